package com.elrolix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.ag;
import android.support.v4.app.w;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elrolix.home.HomeFragment;
import com.elrolix.util.LogUtils;

/**
 * Pages come straight from activity.fragments by position. The list must not change while the
 * pager is showing it.
 */
class HomePagerAdapter extends ag {
	final Activityhome activity;

	public HomePagerAdapter(Activityhome activity1, w fm) {
		super(fm);
		this.activity = activity1;
	}
	
	@Override
	public Fragment a(int position) {
		LogUtils.logInfo("Activity_home", "getItem = " + position);
		return (Fragment) activity.fragments.get(position);
	}
	
	/**
	 * The fragment's content view is both added to the pager and returned, so it must be a single,
	 * unparented view.
	 */
	@Override
	public Object a(View container, int position) {
		((ViewPager) container).addView(((HomeFragment) activity.fragments.get(position)).getContentView());
		LogUtils.logInfo("Activity_home", "fragment = " + position);
		return ((HomeFragment) activity.fragments.get(position)).getContentView();
	}

	@Override
	public void a(View container, int position, Object object) {
		((ViewPager) container).removeView(((HomeFragment) activity.fragments.get(position)).getContentView());
	}
	@Override
	public int b() {
		return activity.fragments.size();
	}
}

/*
 * Pager adapter over the home activity's shared fragments list; the View-based instantiate and
 * destroy methods add and remove each HomeFragment's content view directly.
 */
package com.elrolix.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.elrolix.home.HomeFragment;
import com.elrolix.util.LogUtils;

class HomePagerAdapter extends FragmentPagerAdapter {
	final Activityhome activity;

	public HomePagerAdapter(Activityhome activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}
	
	@Override
	public Fragment getItem(int position) {
		LogUtils.logInfo("Activity_home", "getItem = " + position);
		return activity.fragments.get(position);
	}
	
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(((HomeFragment) activity.fragments.get(position)).getContentView());
		LogUtils.logInfo("Activity_home", "fragment = " + position);
		// Returns the content view as the page key; each list element must be a HomeFragment, or
		// the cast throws.
		return ((HomeFragment) activity.fragments.get(position)).getContentView();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(((HomeFragment) activity.fragments.get(position)).getContentView());
	}
	@Override
	public int getCount() {
		// Positions passed to getItem run 0..getCount()-1, matching this list's size.
		return activity.fragments.size();
	}
}

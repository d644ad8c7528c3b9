/*
 * Keeps the home activity's pageIndicator in step with the pager: only page selection moves the
 * indicator, while scroll progress and scroll state changes are ignored.
 */
package com.elrolix.activity;

import android.support.v4.view.ViewPager;

class HomePageChangeListener implements ViewPager.OnPageChangeListener {
	final Activityhome activity;

	HomePageChangeListener(Activityhome activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}
	@Override
	public void onPageSelected(int page) {
		activity.pageIndicator.setNowPage(page);
	}
}

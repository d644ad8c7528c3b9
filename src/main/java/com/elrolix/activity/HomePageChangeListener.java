package com.elrolix.activity;

import android.support.v4.view.dq;

class HomePageChangeListener implements dq {
	final Activityhome activity;

	/**
	 * Only page changes are used, to move the indicator.
	 */
	HomePageChangeListener(Activityhome activity1) {
		super();
		this.activity = activity1;
	}

	@Override
	public void b(int state) {
	}
	@Override
	public void a(int position, float offset, int offsetPixels) {
	}
	@Override
	public void a(int page) {
		activity.pageIndicator.setNowPage(page);
	}
}

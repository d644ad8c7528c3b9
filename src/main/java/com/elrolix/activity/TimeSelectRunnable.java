/*
 * Refreshes the Setting label before applying the captured index; the label reads the type the
 * callback already stored.
 */
package com.elrolix.activity;

class TimeSelectRunnable implements Runnable {
	final TimeSelectCallback callback;
	private final int time;
	TimeSelectRunnable(TimeSelectCallback callback, int time) {
		super();
		this.callback = callback;
		this.time = time;
	}
	@Override
	public void run() {
		callback.setting.refreshTimeText();
		callback.setting.applyTimeout(time);
	}
}

/*
 * Saves the chosen time index at once, then after 200 ms posts a TimeSelectRunnable on the Setting
 * handler to refresh the label and apply the timeout.
 */
package com.elrolix.activity;

import com.elrolix.adapter.OnTimeSelectedListener;
import com.elrolix.guide.LockSettings;

class TimeSelectCallback implements OnTimeSelectedListener {
	final Setting setting;

	TimeSelectCallback(Setting setting) {
		super();
		this.setting=setting;
	}
   
	@Override
	public void onTimeSelected(int i) {
		LockSettings.setSelectTimeType(setting.context, i);
		setting.handler.postDelayed(new TimeSelectRunnable(this, i), 200L);
	}
}

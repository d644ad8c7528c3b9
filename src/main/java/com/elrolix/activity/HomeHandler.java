/*
 * Dispatches home activity messages by what: 1 refreshes data before views, so the views draw
 * fresh data; 2 runs onLoadFinished; other codes are ignored.
 */
package com.elrolix.activity;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
	final Activityhome activity;

	HomeHandler(Activityhome activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.refreshData();
			activity.refreshViews();
			break;
		case 2:
			activity.onLoadFinished();
			break;
		}
	}
}

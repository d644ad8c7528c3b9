/*
 * Routes ActivitySetCode messages: 1 and 2 both refresh the code view, 4 clears input and restarts
 * entry at step 1, 5 closes the dialog and finishes, other codes do nothing.
 */
package com.elrolix.activity;

import android.os.Handler;
import android.os.Message;

class SetCodeHandler extends Handler {
	final ActivitySetCode activity;

	SetCodeHandler(ActivitySetCode activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.refreshCodeView();
			break;
		case 2:
			activity.refreshCodeView();
			break;
		case 4:
			activity.clearInput();
			activity.step = 1;
			activity.updateStepView();
			break;
		case 5:
			activity.dialog.dismiss();
			activity.finish();
			break;
		}
	}
}

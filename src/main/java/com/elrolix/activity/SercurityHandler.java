/*
 * On message 1, closes the dialog, saves the security answer as the question, separator and
 * trimmed answer text joined into one string, then opens Activityhome and finishes this activity;
 * other codes are ignored.
 */
package com.elrolix.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elrolix.guide.LockSettings;

class SercurityHandler extends Handler {
	final ActivitySercurity activity;

	SercurityHandler(ActivitySercurity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.dialog.dismiss();
			LockSettings.setAnswer(activity.context, activity.question + activity.separator + activity.answerEdit.getText().toString().trim());
			Intent accountSaved = new Intent();
			accountSaved.setClass(activity.context, Activityhome.class);
			activity.startActivity(accountSaved);
			activity.finish();
			break;
		}
	}

}

package com.elrolix.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Each message tries to advance. The screen opens only once both the animation and the app-list
 * load are done.
 */
class LoginHandler extends Handler {
	final Login login;

	LoginHandler(Login login1) {
		super();
		this.login = login1;
	}

	@Override
	public void handleMessage(Message msg) {
		if (login.loadFinished && login.loadStarted && !login.isFinishing()) {
			login.openNextScreen();
		}
	}
}

/*
 * Opens the next screen only after both loadFinished and loadStarted are set and login is not
 * finishing; the what code is ignored.
 */
package com.elrolix.activity;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	final Login login;

	LoginHandler(Login login) {
		super();
		this.login = login;
	}

	@Override
	public void handleMessage(Message msg) {
		if (login.loadFinished && login.loadStarted && !login.isFinishing()) {
			login.openNextScreen();
		}
	}
}

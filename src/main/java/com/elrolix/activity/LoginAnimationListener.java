/*
 * When the animation ends, sets loadFinished before sending message 1, so a handler check such as
 * LoginHandler's already sees the flag.
 */
package com.elrolix.activity;

import android.view.animation.Animation;

class LoginAnimationListener implements Animation.AnimationListener {
	final Login login;

	LoginAnimationListener(Login login) {
		this.login = login;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		login.loadFinished = true;
		login.handler.sendEmptyMessage(1);
		animation.cancel();
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
}

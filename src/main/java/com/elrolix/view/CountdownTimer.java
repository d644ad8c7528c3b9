package com.elrolix.view;

import android.os.CountDownTimer;

/**
 * Reports the seconds left and the end of the countdown to the view's TimeListener.
 */
class CountdownTimer extends CountDownTimer {
	final TimeCountdown countdown;

	public CountdownTimer(TimeCountdown countdown, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.countdown = countdown;
	}

	@Override
	public void onFinish() {
		countdown.timeListener.onFinish();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		countdown.timeListener.onTick((int) (millisUntilFinished / 1000));
	}

}

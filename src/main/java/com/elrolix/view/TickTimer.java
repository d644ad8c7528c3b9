/*
 * On each tick, records the remaining time in a TimeCountdown. While its start angle is below 270,
 * it also redraws the view, moves start and rotation up by step and shrinks sweep by step.
 */
package com.elrolix.view;

import android.os.CountDownTimer;

class TickTimer extends CountDownTimer {
	final TimeCountdown countdown;

	public TickTimer(TimeCountdown countdown, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.countdown = countdown;
	}

	@Override
	public void onFinish() {
		
	}

	@Override
	public void onTick(long millisUntilFinished) {
		countdown.ovrDowntime = millisUntilFinished;
		// shrink the sector and turn the pointer by one step per tick
		if (countdown.start < 270) {
			countdown.invalidate();
			countdown.start = countdown.start + countdown.step;
			countdown.sweep = countdown.sweep - countdown.step;
			countdown.rotation = countdown.rotation + countdown.step;
		}else{
			countdown.rotation = 0;
		}
	}

}

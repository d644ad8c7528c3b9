/*
 * Animation listener that sets the home activity's fadeView to GONE when the animation ends, so
 * the faded view no longer takes layout space or touches; start and repeat are ignored.
 */
package com.elrolix.activity;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
	final Activityhome activity;

	HideAnimationListener(Activityhome activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.fadeView.setVisibility(View.GONE);
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}
}

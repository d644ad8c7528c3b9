/*
 * Lets the home activity's parentLayout intercept a gesture on touch down, then blocks
 * interception once the finger moves so the touched child keeps the drag.
 */
package com.elrolix.activity;

import android.view.MotionEvent;
import android.view.View;

class DisallowInterceptTouchListener implements View.OnTouchListener{
	final Activityhome activity;

	DisallowInterceptTouchListener(Activityhome activity) {
		super();
		this.activity = activity;
	}
	//按下时允许父布局拦截触摸事件，移动时禁止拦截
	@Override
	public boolean onTouch(View v, MotionEvent event) {
        switch(event.getAction()){
        case MotionEvent.ACTION_DOWN:
        	activity.parentLayout.requestDisallowInterceptTouchEvent(false);
            break;
        case MotionEvent.ACTION_MOVE:
        	activity.parentLayout.requestDisallowInterceptTouchEvent(true);
            break;
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
	}
}

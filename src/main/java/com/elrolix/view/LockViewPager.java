/*
 * A ViewPager that takes a touch gesture away from its children once the finger has moved more
 * than 5 pixels horizontally from where it went down. Every other event goes through ViewPager's
 * own interception.
 */
package com.elrolix.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LockViewPager extends ViewPager{
    private float downX,downY;
    public LockViewPager(Context context) {
        super(context);
    }

    public LockViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position is kept so each later move can be measured from it. Only its x
                // is used.
                downX = ev.getX();
                downY = ev.getY();
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float distanceX = Math.abs(downX - ev.getX());
                // For example, a move from x=100 to x=94 gives 6, so the pager takes the gesture
                // even if the drag is mostly vertical.
                if (distanceX > 5) {
                    intercept = true;
                }
                else {
                    intercept = super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercept;
    }
}

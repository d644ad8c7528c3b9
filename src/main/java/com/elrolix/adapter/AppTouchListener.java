/*
 * Turns a finger lift on a home list row into a lock toggle: on ACTION_UP it plays the scale
 * animation on the row and hands the rest to an AppAnimationListener bound to the same holder and
 * position, which toggles the lock when the animation ends.
 */
package com.elrolix.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elrolix.safelock.R;
import com.elrolix.util.LogUtils;

class AppTouchListener implements View.OnTouchListener {
    final HomeFragmentAdapter adapter;
    private final AppViewHolder holder;
    private final int position;


    AppTouchListener(HomeFragmentAdapter homeFragmentAdapter, AppViewHolder holder, int position) {
        adapter=homeFragmentAdapter;
        this.holder=holder;
        this.position=position;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.logInfo(adapter.tag, "action down");
                break;
            case MotionEvent.ACTION_UP:

                LogUtils.logInfo(adapter.tag, "action up");
                LogUtils.logInfo(adapter.tag, "action up 符合标志 进行增删");
                Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.appitem_scale);
                holder.itemLayout.startAnimation(animation);
                animation.setAnimationListener(new AppAnimationListener(this,holder,position));
                break;

            // Move events are left unconsumed while down and up return true; consuming ACTION_DOWN
            // is what lets Android deliver the later ACTION_UP to this listener.
            case MotionEvent.ACTION_MOVE:
                return false;
            default:
                break;
        }

        return true;
    }
}

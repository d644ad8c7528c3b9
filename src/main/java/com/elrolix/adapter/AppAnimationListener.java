/*
 * Finishes a lock toggle for one row of the home app list once the row's scale animation ends: it
 * flips the lock button's selected state, persists the new state through the adapter and reports
 * it to the adapter's LockStateListener.
 */
package com.elrolix.adapter;

import android.view.animation.Animation;

class AppAnimationListener implements Animation.AnimationListener {
    final AppTouchListener touchListener;
    private final AppViewHolder holder;
    private final int position;

    AppAnimationListener(AppTouchListener appTouchListener, AppViewHolder holder, int position) {

        touchListener=appTouchListener;
        this.holder=holder;
        this.position=position;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {


        // The button's current selected state decides the direction, so a selected (locked) row
        // becomes unlocked and an unselected one becomes locked.
        if (holder.lockButton.isSelected()) {

            holder.lockButton.setSelected(false);
            touchListener.adapter.updateLockState(false,position);
            touchListener.adapter.listener.onLockChanged(false,position);


        } else {
            holder.lockButton.setSelected(true);
            touchListener.adapter.updateLockState(true,position);
            touchListener.adapter.listener.onLockChanged(true,position);
        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}

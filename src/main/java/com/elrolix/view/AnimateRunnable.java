/*
 * Runs one animation step: it hands the owner's step value to the listener, asks whether to go on,
 * and either reposts itself through the owner's handler after DELAY_MS or stops the owner and
 * reports the end.
 */
package com.elrolix.view;

import android.os.Message;

class AnimateRunnable implements Runnable{

    final ProgressAnimator owner;
    AnimateRunnable(ProgressAnimator owner){
        this.owner = owner;
    }
    @Override
    public void run() {
        // Once the owner is stopped, any message still queued ends the chain here.
        if(!owner.running){
            return;
        }
        beforeStep();
        owner.listener.onStep(owner.step);
        boolean shouldContinue = owner.listener.shouldContinue();
        if(shouldContinue){
            scheduleNext();
        }else{
            owner.stop();
            owner.listener.onEnd();
        }

    }

    private void beforeStep(){

    }

    private void scheduleNext(){
        Message message = owner.handler.obtainMessage();
        message.what = ProgressAnimator.MSG_WHAT;
        message.obj = this;
        owner.handler.sendMessageDelayed(message, ProgressAnimator.DELAY_MS);
    }
}

/*
 * Runs the Runnable carried in messages tagged ProgressAnimator.MSG_WHAT and ignores every other
 * message.
 */
package com.elrolix.view;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler{
    @Override
    public void handleMessage(Message msg) {
        if(msg.what != ProgressAnimator.MSG_WHAT){
            return;
        }
        if(msg.obj != null){
            ((Runnable)msg.obj).run();
        }
    }
}

/*
 * Drives a stepped animation from one value toward another. animate() picks a signed step from
 * speed, calls onStart and runs the first AnimateRunnable step at once. Later steps are posted to
 * the handler every DELAY_MS until the listener declines or stop() clears running.
 */
package com.elrolix.view;

class ProgressAnimator {
    private int from;
    private int to;

    boolean running = false;
    private static int DEFAULT_SPEED = 7;
    private int speed = DEFAULT_SPEED;
    static int DELAY_MS = 16;

    MessageHandler handler = new MessageHandler();
    AnimateListener listener;
    static int MSG_WHAT = 256;

    private ProgressAnimator(){}
    static ProgressAnimator create(){
        return new ProgressAnimator();
    }

    /**
     * A listener must be set before animate(), which calls it with no null check.
     */
    ProgressAnimator setListener(AnimateListener listener){
        if(listener == null){
            throw new IllegalArgumentException("onAnimateListener can not be null");
        }
        this.listener = listener;
        return this;
    }

    public void setSpeed(int speed) {
        if(speed <= 0){
            this.speed = DEFAULT_SPEED;
        }else{
            this.speed = speed;
        }
    }

    int step;
    void animate(int from, int to){
        running = true;
        this.from = from;
        this.to = to;
        step = speed;
        // The sign follows the direction: speed 7 from 0 to 100 gives step 7, and from 100 to 0
        // gives -7.
        if(this.to > this.from){
            step = Math.abs(speed);
        }else if(this.to < this.from){
            step = -Math.abs(speed);
        }else{
            // nothing to animate when both ends are equal
            running = false;
            listener.onEnd();
            return;
        }
        listener.onStart();

        AnimateRunnable animateRunnable = new AnimateRunnable(this);
        animateRunnable.run();
    }

    void stop(){
        running = false;
    }
}

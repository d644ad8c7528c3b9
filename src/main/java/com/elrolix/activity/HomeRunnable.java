/*
 * Runnable whose run shows the home activity's guideView; it keeps no state besides that activity.
 */
package com.elrolix.activity;

class HomeRunnable implements Runnable {
    final Activityhome activity;

    HomeRunnable(Activityhome activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.guideView.show();
    }
}

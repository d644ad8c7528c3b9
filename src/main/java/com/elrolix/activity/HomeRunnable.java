package com.elrolix.activity;

/**
 * Shows the guide view, so it must be run on the UI thread.
 */
class HomeRunnable implements Runnable {
    final Activityhome activity;

    HomeRunnable(Activityhome activityhome) {
        super();
        activity = activityhome;
    }

    @Override
    public void run() {
        activity.guideView.show();
    }
}

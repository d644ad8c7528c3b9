/*
 * Handles the notification's toggle broadcast. When both the action and the token match, it flips
 * the shared lock mode, starts a new monitor thread and redraws the notification.
 */
package com.elrolix.server;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class ButtonBroadcastReceiver extends BroadcastReceiver {
    final LockAppSevice service;

    public ButtonBroadcastReceiver(LockAppSevice service) {
        super();
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts whose TOKEN extra differs from the random value placed in the service's
        // toggle PendingIntent are ignored, and a missing extra simply fails the equals test.
        if ("com.privacy.privacylock.notification.click".equals(intent.getAction())
                && LockAppSevice.toggleToken.equals(intent.getStringExtra("TOKEN"))) {
            LockAppSevice.notifyLockMode = !LockAppSevice.notifyLockMode;
            Toast.makeText(context, "Privacy Lock is running", Toast.LENGTH_SHORT).show();
            service.startMonitor();
            LockAppSevice.updateNotification();
        }
    }
}

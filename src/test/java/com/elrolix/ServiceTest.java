/*
 * Exercises the lock service LockAppSevice, its notification and the app's broadcast receivers
 * under Robolectric. The service watches the app in front on its own thread. front() therefore
 * changes the device's process list and polls in real time, idling the main looper on each pass,
 * until the service starts a screen. Before each test two fake apps are installed, LOCKED is put
 * in the provider before the launch starts the service, and the PIN is set. After each test the
 * monitor threads are told to end.
 */
package com.elrolix;

import static com.elrolix.AppStart.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.admin.DeviceAdminReceiver;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elrolix.activity.ActivityUnlock;
import com.elrolix.activity.Setting;
import com.elrolix.bracast.LockAddApprecever;
import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.guide.LockSettings;
import com.elrolix.receiver.PolicyAdminReceiver;
import com.elrolix.safelock.R;
import com.elrolix.server.LockAppSevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private static final String LOCKED = "com.test.locked";
    private Application app;

    @After
    public void endMonitor() throws InterruptedException {
        AppStart.endMonitor();
    }

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppStart.installApp(LOCKED, "Locked");
        AppStart.installApp("com.test.free", "Free");
        lock(LOCKED);
        AppStart.follow(AppStart.launch());
        // Password type 1 with PIN 1234 is what AppStart.type enters on the unlock screen later.
        LockSettings.setPasswordType(app, 1);
        LockSettings.setPassword(app, "1234");
    }

    private void lock(String pkg) {
        ContentValues v = new ContentValues();
        v.put("pkgname", pkg);
        app.getContentResolver().insert(LockProviderContract.contentUri, v);
    }

    /** Puts pkg in front and waits (real time) for the monitor thread to start a screen. */
    private Intent front(String pkg) throws InterruptedException {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(new ActivityManager.RunningAppProcessInfo(pkg, 1, null)));
        Intent started = null;
        // Up to 40 passes of 50 ms, about 2 s of real time; null means nothing was started in that
        // time, which is how the tests show a package is left alone.
        for (int i = 0; i < 40 && started == null; i++) {
            Thread.sleep(50);
            idle(0);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    private View notificationView() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Inflates the notification's remote views so its title can be read and its click
        // performed like a tap.
        return shadowOf(nm).getNotification(LockAppSevice.notificationId).contentView.apply(app, null);
    }

    private String title(View v) {
        return ((TextView) v.findViewById(R.id.notification_title)).getText().toString();
    }

    /** monitor thread, own package skipped, provider changes picked up, pause after a right PIN. */
    @Test
    public void lockedAppInFrontOpensUnlockUntilRightPin() throws Exception {
        // Locking the app's own package shows that the service still starts nothing for it.
        lock(app.getPackageName());
        assertNull(front("com.test.free"));
        assertNull(front(app.getPackageName()));
        Intent unlock = front(LOCKED);
        assertEquals(ActivityUnlock.class.getName(), unlock.getComponent().getClassName());
        assertEquals(LOCKED, unlock.getStringExtra("PACKAGENAME"));
        // A package locked while the service runs is picked up once the main looper runs, with no
        // restart.
        lock("com.test.later");
        idle(0);
        assertEquals("com.test.later", front("com.test.later").getStringExtra("PACKAGENAME"));
        // After the right PIN with time type 1, lockActive turns off and the same locked app in
        // front starts nothing.
        LockSettings.setSelectTimeType(app, 1);
        Activity a = AppStart.start(unlock);
        AppStart.type(a, "1234");
        assertTrue(a.isFinishing());
        assertFalse(LockAppSevice.lockActive);
        assertNull(front(LOCKED));
    }

    /** From Android 5.1 the process list holds only this app; the usage events tell the app in front. */
    @Test
    public void lockedAppFromUsageEventsOpensUnlock() throws Exception {
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // The process list names this app, yet a foreground event for LOCKED makes the service
        // open the unlock screen for LOCKED.
        shadowOf(usage).addEvent(LOCKED, System.currentTimeMillis(), UsageEvents.Event.MOVE_TO_FOREGROUND);
        assertEquals(LOCKED, front(app.getPackageName()).getStringExtra("PACKAGENAME"));
    }

    /** A second start of a running service registers no second toggle receiver; destroy releases it. */
    @Test
    public void repeatedStartRegistersOnce() {
        Intent click = new Intent("com.privacy.privacylock.notification.click");
        int before = shadowOf(app).getReceiversForIntent(click).size();
        org.robolectric.android.controller.ServiceController<LockAppSevice> service =
                Robolectric.buildService(LockAppSevice.class).create().startCommand(0, 1).startCommand(0, 2);
        assertEquals(before + 1, shadowOf(app).getReceiversForIntent(click).size());
        service.destroy();
        assertEquals(before, shadowOf(app).getReceiversForIntent(click).size());
    }

    /** running/stopped notification, its taps, the token-guarded toggle restarts monitoring. */
    @Test
    public void notificationStopsAndRestartsLockMode() throws Exception {
        LockAppSevice.updateNotification();
        View v = notificationView();
        assertEquals(LockAppSevice.runningTitle, title(v));
        // Tapping the running notification asks for the PIN, marked by OTHER = NOTIFICATION; the
        // right PIN stops lock mode and the title becomes the stopped one.
        v.performClick();
        Intent unlock = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityUnlock.class.getName(), unlock.getComponent().getClassName());
        assertEquals("NOTIFICATION", unlock.getStringExtra("OTHER"));
        AppStart.type(AppStart.start(unlock), "1234");
        assertFalse(LockAppSevice.notifyLockMode);
        v = notificationView();
        assertEquals(LockAppSevice.stoppedTitle, title(v));
        // Real-time pause so the monitor thread sees lock mode off; then a plain broadcast of the
        // toggle action, carrying only the package, leaves lock mode off, while the notification's
        // own click turns it back on.
        Thread.sleep(300);
        app.sendBroadcast(new Intent("com.privacy.privacylock.notification.click").setPackage(app.getPackageName()));
        idle(0);
        assertFalse(LockAppSevice.notifyLockMode);
        v.performClick();
        idle(0);
        assertTrue(LockAppSevice.notifyLockMode);
        assertEquals(LockAppSevice.runningTitle, title(notificationView()));
        // Monitoring works again: LOCKED in front opens the unlock screen.
        assertEquals(LOCKED, front(LOCKED).getStringExtra("PACKAGENAME"));
    }

    private List<View> prompts() {
        List<View> found = new ArrayList<>();
        // Keeps only those views added through the window manager that hold the install prompt's
        // name text.
        for (View v : ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v.findViewById(R.id.layout_addapk_name) != null) {
                found.add(v);
            }
        }
        return found;
    }

    private List<View> install() {
        // Sends the package-added broadcast straight to LockAddApprecever and lets the main looper
        // handle it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.test.fresh"))
                .setClassName(app, LockAddApprecever.class.getName()));
        idle(0);
        return prompts();
    }

    /** overlay only with the prompt setting; Lock, Settings, Cancel. */
    @Test
    public void newInstallPromptLocksOpensSettingsOrCancels() throws Exception {
        // Installed first, so the prompt can show the app's label in its text.
        AppStart.installApp("com.test.fresh", "Fresh");
        // Without the query-lock setting no prompt is added.
        assertTrue(install().isEmpty());
        LockSettings.setQueryLock(app, true);
        View p = install().get(0);
        assertEquals("You have installed Fresh", ((TextView) p.findViewById(R.id.layout_addapk_name)).getText().toString());
        // Lock stores the package in the provider and removes the prompt; Settings opens Setting
        // and Cancel only removes it, so each new install has exactly one prompt at index 0.
        p.findViewById(R.id.lock_app_lock).performClick();
        assertTrue(AppStart.lockedPackages().contains("com.test.fresh"));
        assertTrue(prompts().isEmpty());
        install().get(0).findViewById(R.id.lock_app_setting).performClick();
        assertEquals(Setting.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prompts().isEmpty());
        install().get(0).findViewById(R.id.lock_app_cancle).performClick();
        assertTrue(prompts().isEmpty());
    }

    @Test
    public void deviceAdminEventsAreReported() {
        // Each admin event is logged under the EventReporter tag in the order the broadcasts are
        // sent.
        String[] actions = {DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED, DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLED,
                DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED};
        for (String action : actions) {
            app.sendBroadcast(new Intent(action).setClassName(app, PolicyAdminReceiver.class.getName()));
        }
        idle(0);
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventReporter")) {
            events.add(item.msg);
        }
        assertEquals(java.util.Arrays.asList("admin_active", "admin_deactive", "admin_cancel"), events);
    }
}

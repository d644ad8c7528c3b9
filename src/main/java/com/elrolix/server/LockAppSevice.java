/*
 * Runs the app lock. onStart queries the locked-package list from the content provider, registers
 * a content observer and the notification toggle receiver, builds the two notification
 * PendingIntents and starts a MonitorThread. That thread either polls the foreground package or,
 * on older releases, reads the activity manager log, and it opens ActivityUnlock when a listed
 * package comes to the front. State is shared through static fields: notifyLockMode selects lock
 * or stopped mode and the notification's click target, lockActive pauses checks, and
 * ServiceHandler replaces lockedAppsCursor after provider changes. onStart must run before any
 * notification method, because they use the statics it sets.
 */
package com.elrolix.server;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.elrolix.activity.ActivityUnlock;
import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.util.LogUtils;
import com.elrolix.safelock.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 锁定应用服务
 */
public class LockAppSevice extends Service {
    /**
     * Opens ActivityUnlock with OTHER set to NOTIFICATION, and serves as the notification's click
     * target in lock mode.
     */
    public static PendingIntent unlockIntent;
    /**
     * Broadcast carrying toggleToken, used as the click target in stopped mode so that a tap
     * switches lock mode back on.
     */
    public static PendingIntent toggleIntent;
    public static NotificationCompat.Builder notificationBuilder;
    public static NotificationManager notificationManager;
    private static RemoteViews notificationViews;
    private static boolean monitoring = false;	//是否执行的标识
    public static String runningTitle = "Privacy Lock is running";
    public static String stoppedTitle = "Privacy Lock is stoped";
    public static String runningHint = "Tap to stop Privacy Lock server";
    public static String stoppedHint = "Tap to start Privacy Lock server";
    public static ProviderObserver contentObserver;
    /**
     * Last foreground package seen by pollForeground. The unlock screen opens only when the
     * foreground package differs from this value, so staying inside an unlocked app does not
     * prompt again.
     */
    public static String lastForegroundPackage;
    /**
     * Cleared by LockRestoreScheduler to pause checks and set again by LockRestoreTask after the
     * delay; while it is false, both monitor loops skip their check.
     */
    public static boolean lockActive = true;
    /**
     * True means lock mode, where the poll loop runs and the notification opens the unlock screen.
     * False ends the poll loop and turns the notification into a toggle. ButtonBroadcastReceiver
     * flips it.
     */
    public static boolean notifyLockMode = true;
    /**
     * The start time cast to int, reused as one id for every post, so each showNotification
     * replaces the previous notification and cancelNotification removes it.
     */
    public static int notificationId = (int) System.currentTimeMillis();
    /**
     * Random 64-bit value in hex, created once per process; ButtonBroadcastReceiver acts only on
     * broadcasts that carry it.
     */
    static final String toggleToken = Long.toHexString(new SecureRandom().nextLong());

    private Context appContext;
    private ActivityManager activityManager;
    private MonitorThread monitorThread;
    private ButtonBroadcastReceiver buttonReceiver;
    /**
     * Provider query result with a pkgname column. Both monitor loops walk it on every pass, and
     * ServiceHandler swaps in a fresh query after each change.
     */
    Cursor lockedAppsCursor;
    public static boolean restartOnDestroy = false;
    /**
     * Minimum spacing between checks: if the last check ended 30 ms ago, the loop sleeps 100 − 30
     * = 70 ms before the next one.
     */
    private long pollIntervalMs = 100;
    private long lastPollTime = 0;

    private int retryLimit = 2;
    private int retryStep = 3;
    /**
     * Built with the creating thread's looper, so the observer's messages and the re-query in
     * ServiceHandler run on that thread rather than the monitor thread.
     */
    private Handler handler = new ServiceHandler(this);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (monitorThread != null) {
            // Android has no Thread.stop(); the poll loop ends when its thread is interrupted.
            monitorThread.interrupt();
            monitorThread = null;
        }
        monitoring = false;
        // When the flag is set, a fresh start request for this service is issued before the
        // receiver and observer are unregistered.
        if (restartOnDestroy) {
            startService(new Intent(this, LockAppSevice.class));
        }
        // Matches the registrations made in onStart.
        unregisterReceiver(buttonReceiver);
        getContentResolver().unregisterContentObserver(contentObserver);
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // A repeated start keeps the cursor, observer, receiver and monitor thread of the first.
        if (buttonReceiver != null) {
            return;
        }
        appContext = this;

        // Queried once per service start; later provider changes reach the monitor loops only
        // through the cursor that ServiceHandler replaces.
        lockedAppsCursor = getContentResolver().query(LockProviderContract.contentUri, null, null, null, null);
        contentObserver = new ProviderObserver(this, handler);
        // Passing true also reports changes to URIs below contentUri, and each change leads to a
        // re-query through the handler.
        getContentResolver().registerContentObserver(LockProviderContract.contentUri, true, contentObserver);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(appContext);

        Intent unlockIntentTemp = new Intent(appContext, ActivityUnlock.class);
        unlockIntentTemp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        unlockIntentTemp.putExtra("OTHER", "NOTIFICATION");
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent; request
        // codes 0 and 1 keep the unlock and toggle intents separate.
        unlockIntent = PendingIntent.getActivity(this, 0, unlockIntentTemp, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationViews = new RemoteViews(getPackageName(),R.layout.layout_notification);

        Intent toggleIntentTemp = new Intent("com.privacy.privacylock.notification.click");
        // Limiting the broadcast to this package means only this app's receivers get the toggle.
        toggleIntentTemp.setPackage(getPackageName());
        toggleIntentTemp.putExtra("TOKEN", toggleToken);
        toggleIntent = PendingIntent.getBroadcast(this, 1, toggleIntentTemp,PendingIntent.FLAG_UPDATE_CURRENT);

        // Assigning buttonReceiver here is what the early-return check at the top of onStart tests
        // on later starts.
        registerUnlockReceiver();
        startMonitor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Fills the shared RemoteViews with a click target chosen by notifyLockMode, the image and the
     * two texts, then posts the result as an ongoing notification under notificationId. The id
     * argument becomes the notification's status-bar icon.
     */
    public static void showNotification(int id, int imageId, String title, String trick) {
        if (notifyLockMode) {
            notificationViews.setOnClickPendingIntent( R.id.notification_layout, unlockIntent);
        } else {
            notificationViews.setOnClickPendingIntent( R.id.notification_layout, toggleIntent);
        }
        notificationViews.setImageViewResource(R.id.notification_image, imageId);
        notificationViews.setTextViewText(R.id.notification_title, title);
        notificationViews.setTextViewText(R.id.notification_trick, trick);
        notificationBuilder.setSmallIcon(0);
        notificationBuilder.setOngoing(true);
        Notification notif = notificationBuilder.build();
        // Assigning rather than OR-ing leaves FLAG_ONGOING_EVENT as the only flag on the built
        // notification.
        notif.flags = Notification.FLAG_ONGOING_EVENT;
        notif.icon = id;
        notif.contentView = notificationViews;
        notificationManager.notify(notificationId, notif);
    }


    /**
     * Lock mode shows the running title and hint with the lock icons, stopped mode the stopped
     * ones. Called after each toggle so the click target follows the mode.
     */
    public static void updateNotification() {
        if (notifyLockMode) {
            showNotification(R.drawable.notification_samll_lock,R.drawable.notification_unlock, runningTitle, runningHint);
        } else {
            showNotification(R.drawable.notification_small_unclok, R.drawable.notification_lock, stoppedTitle, stoppedHint);
        }
    }

    public static void cancelNotification() {
        notificationManager.cancel(notificationId);
    }

    /**
     * 通过日志监控启动的应用
     */
    final void watchLogcat() {
        Intent intent;
        String line;
        String cmd[] = {"logcat", "ActivityManager:I *:S"};//通过日志获取当前运行程序
        Process process;
        try {
            process = Runtime.getRuntime().exec(cmd);
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
    
            if (notifyLockMode) {
                // Each pass rebuilds the locked list and then blocks in readLine until logcat
                // writes, so a replaced cursor takes effect on the next log line.
                while (lockActive) {
                    if (monitoring) {
                        List<String> lockedPackages = new ArrayList<String>();
                        if (lockedAppsCursor.getCount() > 0) {
                            lockedAppsCursor.moveToFirst();
                        }
                        for (int i = 0; i < lockedAppsCursor.getCount(); i++) {
                            lockedPackages.add(lockedAppsCursor.getString(lockedAppsCursor
                                    .getColumnIndex("pkgname")));
                            lockedAppsCursor.moveToNext();
                        }

                        line = br.readLine();
                        // A null line means the logcat stream ended, which ends this method and
                        // the monitor thread.
                        if (line == null) {
                            return;
                        }
                        // Only launcher starts are checked. For example, a line holding
                        // "cmp=com.example/.Main}" gives cmp "com.example/.Main" and package
                        // "com.example".
                        if (line.contains("Starting")
                                && line.contains("android.intent.category.LAUNCHER")) {
                            String cmp = line.substring(
                                    line.indexOf("cmp=") + 4, line.indexOf("}"));
                            String packageName = cmp.substring(0,
                                    cmp.indexOf("/"));
                            // Starts of this app itself, including ActivityUnlock, never trigger
                            // the lock screen.
                            if (!packageName.equals(getPackageName())
                                    && lockedPackages.contains(packageName)) {
                                intent = new Intent(this, ActivityUnlock.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("PACKAGENAME", packageName);
                                startActivity(intent);
                            }

                            // Clears the device log buffer after each launcher start has been
                            // handled.
                            Runtime.getRuntime().exec(new String[]{"logcat", "-c"});
                        }
                    }
                }
            }
        } catch (IOException ioe) {

        }
    }
    /**
     * 轮询当前前台应用程序
     */
    final void pollForeground() {
        Intent intent;
        // Ends when notifyLockMode becomes false, or when onDestroy interrupts the thread; the
        // toggle receiver starts a new monitor thread to resume.
        while (notifyLockMode && !Thread.currentThread().isInterrupted()) {
            long now = System.currentTimeMillis();
            long elapsed = now - lastPollTime;

            try {
                // Sleeps only for the part of the interval still remaining; when the interval has
                // already passed, the check runs at once.
                if (elapsed < pollIntervalMs) {
                    Thread.sleep(pollIntervalMs - elapsed);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
            if (lockActive) {
                // The list is rebuilt on every pass so that a cursor swapped by ServiceHandler is
                // picked up within one interval. An empty cursor gives an empty list, and then
                // nothing locks.
                List<String> lockedPackages = new ArrayList<String>();
                if (lockedAppsCursor.getCount() > 0) {
                    lockedAppsCursor.moveToFirst();
                }
                for (int i = 0; i < lockedAppsCursor.getCount(); i++) {
                    lockedPackages.add(lockedAppsCursor.getString(lockedAppsCursor.getColumnIndex("pkgname")));
                    lockedAppsCursor.moveToNext();
                }
                String runningPackage = getForegroundPackage();
                // Because lastForegroundPackage is not updated while this app is in front, opening
                // locked app A shows the unlock screen, and returning to A after unlocking does
                // not prompt again. Switching to B and then back to A prompts again.
                if (!runningPackage.equals(getPackageName()) && !runningPackage.equals(lastForegroundPackage)) {
                    lastForegroundPackage = runningPackage;
                    if (lockedPackages.contains(runningPackage)) {
                        intent = new Intent(this, ActivityUnlock.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("PACKAGENAME", runningPackage);
                        startActivity(intent);
                    }
                }
                // Stamped only after a check, and read by the sleep computation at the top of the
                // loop.
                lastPollTime = System.currentTimeMillis();
            }
        }
    }

    /** 获取当前应用程序包 */
    private String getForegroundPackage() {
        // Stays empty until a foreground event or process entry supplies a package name.
        String currentApp = "";
        //获得当前的Activity管理服务类
        if (activityManager == null) {
            activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        }
        // On Lollipop and later the first running process stands for the foreground app; both
        // branches expect a non-empty list. From 5.1 that list holds only this app, so the last
        // app moved to the front in the past minute comes from the usage events (usage access).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                long now = System.currentTimeMillis();
                // The query covers the last 60000 ms, that is one minute. Each MOVE_TO_FOREGROUND
                // match overwrites currentApp, so the last matching event returned wins.
                UsageEvents events = ((UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE)).queryEvents(now - 60000, now);
                UsageEvents.Event event = new UsageEvents.Event();
                while (events.getNextEvent(event)) {
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        currentApp = event.getPackageName();
                    }
                }
            }
            // Used when the usage events gave no foreground package, or on Lollipop itself, where
            // they are not consulted.
            if (TextUtils.isEmpty(currentApp)) {
                List<ActivityManager.RunningAppProcessInfo> tasks = activityManager.getRunningAppProcesses();
                currentApp = tasks.get(0).processName;
            }

        } else {
            // Before Lollipop, the top activity of the most recent task gives the foreground
            // package.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            currentApp = runningTaskInfos.get(0).topActivity.getPackageName();
            if (TextUtils.isEmpty(currentApp)) {
                currentApp = activityManager.getRunningAppProcesses()
                        .get(0).processName;
            }

        }
        return currentApp;
    }

    /**
     * 启动监视线程
     */
    public void startMonitor() {
        LogUtils.logInfo("LockAppSevice", "检测线程");
        // Each call creates and starts a new thread and overwrites monitorThread, and onDestroy
        // interrupts only the thread stored there.
        monitorThread = new MonitorThread(this);
        monitorThread.start();
    }

    /**
     * 注册通知点击广播接收器
     */
    public void registerUnlockReceiver() {
        buttonReceiver = new ButtonBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.privacy.privacylock.notification.click");
        // The filter matches only the toggle action; the receiver checks the token itself.
        registerReceiver(buttonReceiver, filter);
    }
}

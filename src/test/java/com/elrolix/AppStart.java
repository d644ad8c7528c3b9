package com.elrolix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.server.LockAppSevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the app under Robolectric as the launcher does and prints the screen it ends on, with
 * its visible texts. Run by name (README); the tests use its host helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = follow(launch());
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView());
    }

    @After
    public void end() throws InterruptedException {
        endMonitor();
    }

    /** Resolves the MAIN/LAUNCHER activity from the manifest and launches it, as in a new process. */
    public static Activity launch() throws Exception {
        freshProcess();
        Application app = RuntimeEnvironment.getApplication();
        // The device's running processes: this app in front.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null)));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * The app's static state as in a new process: monitor threads of an earlier run see lock mode
     * off and end.
     */
    public static void freshProcess() throws InterruptedException {
        LockAppSevice.notifyLockMode = false;
        Thread.sleep(250);
        LockAppSevice.notifyLockMode = true;
        LockAppSevice.lockActive = true;
        LockAppSevice.restartOnDestroy = false;
        LockAppSevice.lastForegroundPackage = null;
    }

    /** Ends the monitor threads of a test's service (call it in @After where the test launches the app). */
    public static void endMonitor() throws InterruptedException {
        LockAppSevice.notifyLockMode = false;
        Thread.sleep(200);
    }

    /** Installs a launchable app on the device; its apk file's time is its install time. */
    public static ResolveInfo installApp(String packageName, String label) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = packageName;
        appInfo.nonLocalizedLabel = label;
        appInfo.sourceDir = appInfo.publicSourceDir = File.createTempFile(packageName, ".apk").getPath();
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = appInfo;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.nonLocalizedLabel = label;
        info.activityInfo.applicationInfo = appInfo;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(main, info);
        return info;
    }

    /** Lets background loads, animations and delayed messages finish (simulated time). */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper ms of simulated time. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The package names stored in the locked-app provider. */
    public static List<String> lockedPackages() {
        List<String> out = new ArrayList<>();
        Cursor c = RuntimeEnvironment.getApplication().getContentResolver()
                .query(LockProviderContract.contentUri, null, null, null, null);
        while (c.moveToNext()) out.add(c.getString(c.getColumnIndex("pkgname")));
        c.close();
        return out;
    }

    /** Dispatches one touch event at (x, y) to the view. */
    public static void touch(View v, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Presses the keypad keys showing these digits ('<' deletes), then lets the code be checked (500 ms). */
    public static void type(Activity a, String code) {
        for (char c : code.toCharArray()) {
            for (int i = 0; i < 12; i++) {
                TextView key = (TextView) a.findViewById(2131099814 + 2 * i);
                if (key.getText().toString().equals(c == '<' ? "Del" : "" + c)) {
                    touch(key, MotionEvent.ACTION_DOWN, 0, 0);
                    touch(key, MotionEvent.ACTION_UP, 0, 0);
                }
            }
        }
        idle(500);
    }

    /** Sizes a pattern view 300x300 and draws through the given points (0-8, row by row), then idles. */
    public static void draw(View v, int... p) {
        int exact = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        v.measure(exact, exact);
        v.layout(0, 0, 300, 300);
        for (int i = 0, n = p.length; i <= n; i++) {
            int q = p[Math.min(i, n - 1)];
            touch(v, i == 0 ? MotionEvent.ACTION_DOWN : i == n ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE,
                    50 + 100 * (q % 3), 50 + 100 * (q / 3));
        }
        idle(0);
    }

    /** Starts the services the app asked for and follows the screens it opened, to the last one. */
    public static Activity follow(Activity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = Class.forName(next.getComponent().getClassName()).asSubclass(Service.class);
            Robolectric.buildService(type, next).create().startCommand(0, 1);
        }
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            activity = start(next);
        }
        return activity;
    }

    static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Tests the start path and the code-setting screens. launch() returns the first activity and asks
 * for LockAppSevice; follow() yields the screen it leads to, which is ActivitySetCode when no
 * password is stored and ActivityUnlock when one is, both carrying the LOGIN extra. The app list
 * held in AppListHolder is checked after launch. The PIN and pattern flows must store type 1 or 2
 * together with the code in LockSettings before home opens. endMonitor runs after every test.
 */
package com.elrolix;

import static com.elrolix.AppStart.draw;
import static com.elrolix.AppStart.follow;
import static com.elrolix.AppStart.installApp;
import static com.elrolix.AppStart.launch;
import static com.elrolix.AppStart.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrolix.activity.ActivitySetCode;
import com.elrolix.activity.ActivityUnlock;
import com.elrolix.activity.Activityhome;
import com.elrolix.application.AppListHolder;
import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.guide.LockSettings;
import com.elrolix.model.AppItem;
import com.elrolix.safelock.R;
import com.elrolix.server.LockAppSevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new instance for each test, so this reads the application of the current test
     * run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void endMonitor() throws InterruptedException {
        AppStart.endMonitor();
    }

    // First start: the service is asked for and the set-code screen opens with LOGIN.
    @Test
    public void firstStartOpensSetCode() throws Exception {
        Activity login = launch();
        // peekNextStartedService looks at the service request without consuming it; launch has
        // already sent it before any follow.
        assertEquals(LockAppSevice.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
        Activity a = follow(login);
        assertTrue(a instanceof ActivitySetCode);
        assertEquals("login", a.getIntent().getStringExtra("LOGIN"));
        assertEquals(app.getString(R.string.setcode_step_one), stepText(a));
    }

    // A stored password: the unlock screen opens for this app, with LOGIN.
    @Test
    public void storedPasswordOpensUnlock() throws Exception {
        // Stored before launch, so the start path finds a PIN (type 1) and leads to unlock.
        LockSettings.setPasswordType(app, 1);
        LockSettings.setPassword(app, "1234");
        Activity a = follow(launch());
        assertTrue(a instanceof ActivityUnlock);
        assertEquals("login", a.getIntent().getStringExtra("LOGIN"));
        // The unlock intent names this app's own package as the one to unlock.
        assertEquals(app.getPackageName(), a.getIntent().getStringExtra("PACKAGENAME"));
    }

    // The app list: installed launchable apps, the locked one first and checked, load type 3 by name.
    @Test
    public void appListLockedFirstSortedByName() throws Exception {
        installApp("com.z", "Zulu");
        installApp("com.m", "Mike");
        installApp("com.a", "Alpha");
        // Inserting com.m into the lock provider marks it locked before the list is built.
        ContentValues v = new ContentValues();
        v.put("pkgname", "com.m");
        app.getContentResolver().insert(LockProviderContract.contentUri, v);
        // Load type 3 orders the unlocked apps by label.
        LockSettings.setAppLoadType(app, 3);
        launch();
        List<String> apps = new ArrayList<String>();
        for (AppItem item : AppListHolder.getInstance().getApps()) {
            apps.add(item.getResolveInfo().activityInfo.packageName + (item.isChecked() ? "*" : ""));
        }
        // Worked order: com.m is locked, so it comes first with "*"; then Alpha, this app's own
        // entry, and Zulu by label, with this app placed between Alpha and Zulu.
        assertEquals("[com.m*, com.a, " + app.getPackageName() + ", com.z]", apps.toString());
    }

    // PIN: a mismatch stores nothing and starts over; a match stores type 1 and the PIN and opens home.
    @Test
    public void pinMismatchStartsOverMatchStoresAndOpensHome() throws Exception {
        Activity a = follow(launch());
        // The first entry only advances to step two; nothing is stored yet.
        type(a, "1357");
        assertEquals(app.getString(R.string.setcode_step_two), stepText(a));
        // A different second entry is a mismatch: type stays -1, the password stays "", and the
        // prompt returns to step one.
        type(a, "2460");
        assertEquals(-1, LockSettings.getPasswordType(app));
        assertEquals("", LockSettings.getPassword(app));
        assertEquals(app.getString(R.string.setcode_step_one), stepText(a));
        // Entering the same PIN twice is a match, which stores type 1 and "1357".
        type(a, "1357");
        type(a, "1357");
        assertEquals(1, LockSettings.getPasswordType(app));
        assertEquals("1357", LockSettings.getPassword(app));
        assertTrue(follow(a) instanceof Activityhome);
    }

    // Pattern: switched to, drawn twice, stores type 2 and the pattern and opens home.
    @Test
    public void patternStoredAndOpensHome() throws Exception {
        Activity a = follow(launch());
        // The switch changes views through posted work, so the main looper is idled before the
        // pattern view is looked up.
        a.findViewById(R.id.setcode_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View p = a.findViewById(R.id.pattern_layout_unlock);
        // Cells 0, 1, 2, 5 and 8 are stored as their indices joined in order, "01258".
        draw(p, 0, 1, 2, 5, 8);
        draw(p, 0, 1, 2, 5, 8);
        assertEquals(2, LockSettings.getPasswordType(app));
        assertEquals("01258", LockSettings.getPassword(app));
        assertTrue(follow(a) instanceof Activityhome);
    }

    /**
     * The prompt label tells which step of code entry the screen is on.
     */
    private static String stepText(Activity a) {
        return ((TextView) a.findViewById(R.id.code_layout_textview)).getText().toString();
    }
}

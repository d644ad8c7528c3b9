/*
 * Robolectric tests click the Setting screen's switches and its relock-time dialog, then check
 * what each click left behind: stored LockSettings values, the locked-package list, posted
 * notifications and the static flags on LockAppSevice. Every test first runs the app's start path
 * in startApp and ends the monitor in endMonitor. A setting is checked by opening a second Setting
 * instance, so its checked state must come from storage and not from the view that was clicked.
 */
package com.elrolix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elrolix.activity.Setting;
import com.elrolix.guide.LockSettings;
import com.elrolix.safelock.R;
import com.elrolix.server.LockAppSevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Set in startApp before every test; used for settings reads and for the notification service.
     */
    private Application app;

    @After
    public void endMonitor() throws InterruptedException {
        AppStart.endMonitor();
    }

    @Before
    public void startApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The start path runs, and the screen it leads to is reached, before any test opens
        // Setting.
        AppStart.follow(AppStart.launch());
    }

    /**
     * Each call starts a new Setting activity, which is how the tests see whether a switch is
     * restored from storage.
     */
    private Activity open() throws Exception {
        return AppStart.start(new Intent(app, Setting.class));
    }

    /**
     * The id must name a CompoundButton, or the cast fails; an id missing from the layout gives
     * null and fails on first use.
     */
    private CompoundButton sw(Activity a, int id) {
        return (CompoundButton) a.findViewById(id);
    }

    /** uninstall protection locks the package installer. */
    @Test
    public void uninstallProtectionLocksPackageInstaller() throws Exception {
        Activity s = open();
        // One click from unchecked turns protection on, which adds the installer package to the
        // provider's locked list.
        sw(s, R.id.settinguninstall).performClick();
        assertTrue(AppStart.lockedPackages().contains("com.android.packageinstaller"));
        assertTrue(sw(open(), R.id.settinguninstall).isChecked());
        // Clicking the first instance's switch again turns protection off, removing the package
        // and clearing the stored flag.
        sw(s, R.id.settinguninstall).performClick();
        assertFalse(AppStart.lockedPackages().contains("com.android.packageinstaller"));
        assertFalse(LockSettings.isUninstall(app));
    }

    /** hide icon, new-install prompt, random keypad. */
    @Test
    public void switchesAreStoredAndShownOnReopen() throws Exception {
        Activity s = open();
        // Each switch starts unchecked, so one click per id leaves all three settings true.
        int[] ids = {R.id.settinginvsible, R.id.settinglockprmpt, R.id.settingkeybroad};
        for (int id : ids) {
            sw(s, id).performClick();
        }
        assertTrue(LockSettings.isInvisible(app));
        assertTrue(LockSettings.isQueryLock(app));
        assertTrue(LockSettings.isRandomKeyboard(app));
        Activity again = open();
        for (int id : ids) {
            assertTrue(sw(again, id).isChecked());
        }
    }

    /** notification switch (stored, shows and cancels). */
    @Test
    public void notificationSwitchShowsAndCancels() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        sw(open(), R.id.settingnotification).performClick();
        assertNotNull(shadowOf(nm).getNotification(LockAppSevice.notificationId));
        // A fresh instance shows the stored on state; clicking it there is what cancels the
        // notification.
        CompoundButton again = sw(open(), R.id.settingnotification);
        assertTrue(again.isChecked());
        again.performClick();
        assertNull(shadowOf(nm).getNotification(LockAppSevice.notificationId));
        assertFalse(sw(open(), R.id.settingnotification).isChecked());
    }

    /** relock time dialog; the restore is scheduled 200 ms after the choice. */
    @Test
    public void relockTimeDialogStoresChoiceAndPausesLocking() throws Exception {
        Activity s = open();
        s.findViewById(R.id.settingselecttime).performClick();
        // Runs tasks already due, so the dialog opened by the click is showing before it is read.
        AppStart.idle(0);
        Dialog d = ShadowDialog.getLatestDialog();
        ListView list = (ListView) d.findViewById(R.id.select_time_list);
        assertEquals(6, list.getAdapter().getCount());
        // Row 3 is the fourth choice; its index is the stored type and also the index into
        // select_time_type checked below.
        list.getChildAt(3).findViewById(R.id.select_time_item_layout).performClick();
        assertEquals(3, LockSettings.getSelectTimeType(app));
        // One millisecond short of the 200 ms delay, lockActive is still true.
        AppStart.idle(199);
        assertTrue(LockAppSevice.lockActive);
        // At 200 ms the scheduled task has run: the label shows choice 3, lockActive is false and
        // the dialog is dismissed.
        AppStart.idle(1);
        assertEquals(s.getResources().getStringArray(R.array.select_time_type)[3],
                ((TextView) s.findViewById(R.id.settingSelect_type)).getText().toString());
        assertFalse(LockAppSevice.lockActive);
        assertFalse(d.isShowing());
    }
}

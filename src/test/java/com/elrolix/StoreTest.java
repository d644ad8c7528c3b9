/*
 * Tests the storage and sorting helpers without any screens: the lock content provider's insert,
 * delete, query and change notices, PrefsHelper's rules for each value type, and AppSorter's order
 * by label and by install time. apps() installs fake packages and wraps them as AppItems for the
 * sorters. labels() maps a sorted list back to the labels loaded through the package manager, so
 * each order can be compared as plain strings.
 */
package com.elrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;

import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.model.AppItem;
import com.elrolix.sort.AppSorter;
import com.elrolix.util.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** The provider stores packages, deletes one by its name, lists the rest and tells observers. */
    @Test
    public void providerInsertDeleteQuery() {
        ContentResolver resolver = app.getContentResolver();
        // An array so the anonymous observer can change the count while the local stays
        // effectively final.
        final int[] changes = {0};
        resolver.registerContentObserver(LockProviderContract.contentUri, true, new ContentObserver(null) {
            @Override
            public void onChange(boolean self) {
                changes[0]++;
            }
        });
        for (String pkg : new String[] {"com.a", "com.b", "com.c"}) {
            ContentValues values = new ContentValues();
            values.put("pkgname", pkg);
            resolver.insert(LockProviderContract.contentUri, values);
        }
        // The package name itself is passed as the selection argument, and it removes that one
        // row.
        resolver.delete(LockProviderContract.contentUri, "com.b", null);
        // The remaining rows come back in insertion order.
        assertEquals(Arrays.asList("com.a", "com.c"), AppStart.lockedPackages());
        // Four notices: three inserts and one delete, so each call notified once.
        assertEquals(4, changes[0]);
    }

    /** Each type round-trips; the default's type picks the getter; other types are stored as text. */
    @Test
    public void prefsTypeRules() {
        PrefsHelper.putPreference(app, "s", "text");
        PrefsHelper.putPreference(app, "i", 7);
        PrefsHelper.putPreference(app, "b", true);
        PrefsHelper.putPreference(app, "f", 1.5f);
        PrefsHelper.putPreference(app, "l", 9L);
        // A double has no matching preference type and is stored as its text.
        PrefsHelper.putPreference(app, "d", 2.5);
        assertEquals("text", PrefsHelper.getPreference(app, "s", ""));
        assertEquals(Integer.valueOf(7), PrefsHelper.getPreference(app, "i", 0));
        assertEquals(Boolean.TRUE, PrefsHelper.getPreference(app, "b", false));
        assertEquals(Float.valueOf(1.5f), PrefsHelper.getPreference(app, "f", 0f));
        assertEquals(Long.valueOf(9L), PrefsHelper.getPreference(app, "l", 0L));
        // The stored text "2.5" is read back with a String default.
        assertEquals("2.5", PrefsHelper.getPreference(app, "d", ""));
        // A missing key returns the given default, here 3.
        assertEquals(Integer.valueOf(3), PrefsHelper.getPreference(app, "none", 3));
        // The default's type picks the getter, not the stored value: a Double default gives null,
        // even though "i" holds 7.
        assertNull(PrefsHelper.getPreference(app, "i", 0.0));
    }

    /** Names without Chinese first, case-insensitive; Chinese names in pinyin order. */
    @Test
    public void sortByName() throws Exception {
        ArrayList<AppItem> sorted = AppSorter.sortApps(
                apps("微信", "camera", "支付宝", "apple", "百度", "Bank", "爱奇艺"), app.getPackageManager());
        // Latin labels first, ignoring case (apple, Bank, camera), then Chinese labels by pinyin:
        // ai, bai, wei, zhi.
        assertEquals(Arrays.asList("apple", "Bank", "camera", "爱奇艺", "百度", "微信", "支付宝"), labels(sorted));
    }

    /** Install time (the apk file's time), newest first. */
    @Test
    public void sortByInstallTime() throws Exception {
        ArrayList<AppItem> list = apps("mid", "old", "new");
        // Times one second apart: "mid" gets the middle one, "old" the earliest and "new" the
        // latest, so the expected order is new, mid, old.
        long[] times = {1700000001000L, 1700000000000L, 1700000002000L};
        for (int i = 0; i < times.length; i++) {
            // The apk file's modified time is what sortByInstallTime reads, so setting it decides
            // the order.
            new File(list.get(i).getResolveInfo().activityInfo.applicationInfo.sourceDir).setLastModified(times[i]);
        }
        AppSorter.sortByInstallTime(list);
        assertEquals(Arrays.asList("new", "mid", "old"), labels(list));
    }

    private static ArrayList<AppItem> apps(String... labels) throws Exception {
        ArrayList<AppItem> list = new ArrayList<>();
        for (String label : labels) {
            AppItem item = new AppItem();
            // Package names pkg0, pkg1 and so on come from the list size before each add, so they
            // are distinct within one call.
            item.setResolveInfo(AppStart.installApp("pkg" + list.size(), label));
            list.add(item);
        }
        return list;
    }

    private List<String> labels(List<AppItem> list) {
        List<String> labels = new ArrayList<>();
        for (AppItem item : list) {
            // Labels are loaded through the package manager, which holds the labels given at
            // install.
            labels.add(item.getResolveInfo().activityInfo.loadLabel(app.getPackageManager()).toString());
        }
        return labels;
    }
}

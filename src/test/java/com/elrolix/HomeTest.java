/*
 * Drives the home screen Activityhome under Robolectric: paging of the installed-app grid, the
 * indicator dots, reloading on return, lock marks kept in the provider, the drawer menu and the
 * security-question screen. home() launches the app once so the app list is loaded, then installs
 * fake launchable apps until the list would hold total entries. It launches again so these are
 * loaded, then builds and settles the home screen and clears the activities started so far. Later
 * assertions therefore see only the screens a test itself causes. The @After hook stops the
 * monitor threads each launch starts.
 */
package com.elrolix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;

import com.elrolix.activity.*;
import com.elrolix.application.AppListHolder;
import com.elrolix.contentprovider.LockProviderContract;
import com.elrolix.guide.LockSettings;
import com.elrolix.model.AppItem;
import com.elrolix.safelock.R;
import com.elrolix.view.CustomIndView;
import com.elrolix.view.SuccessDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts fake apps installed within one test, so repeated home() calls get new package names;
     * each call adds only what the current list lacks, e.g. 20 then 21 adds one app.
     */
    private int installed;

    @After
    public void endMonitor() throws InterruptedException {
        AppStart.endMonitor();
    }

    private ActivityController<Activityhome> home(int total) throws Exception {
        AppStart.launch();
        // The first launch above makes the holder's list current, so n starts from what is really
        // loaded.
        for (int n = AppListHolder.getInstance().getApps().size(); n < total; n++) {
            AppStart.installApp("com.t.a" + installed, "A" + installed++);
        }
        AppStart.launch();
        assertEquals(total, AppListHolder.getInstance().getApps().size());
        ActivityController<Activityhome> c =
                Robolectric.buildActivity(Activityhome.class, new Intent(app, Activityhome.class)).setup();
        AppStart.settle();
        shadowOf(app).clearNextStartedActivities();
        return c;
    }

    private static GridView grid(Activityhome a, int page) {
        // getItem must hand back the fragment already on screen; a new fragment would have no view
        // yet and the lookup would fail.
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) a.findViewById(R.id.home_pager)).getAdapter();
        return (GridView) pages.getItem(page).getView().findViewById(R.id.activity_home_fragmentview);
    }

    private static String pkg(Object item) {
        return ((AppItem) item).getResolveInfo().activityInfo.packageName;
    }

    private static int filledDot(View indicator, int dots) {
        final List<Paint.Style> styles = new ArrayList<>();
        // The canvas records the paint style of each circle drawn; the result is the index of the
        // first filled circle, or -1 when none is filled, after checking that one circle is drawn
        // per page.
        indicator.draw(new Canvas() {
            @Override public void drawCircle(float x, float y, float r, Paint p) {
                styles.add(p.getStyle());
            }
        });
        assertEquals(dots, styles.size());
        return styles.indexOf(Paint.Style.FILL);
    }

    /**
     * Touches the item layout at (5, 5) down then up, lets the app settle and returns the lock
     * mark, so true means the tap left the app locked.
     */
    private static boolean tap(View row) throws Exception {
        View v = row.findViewById(R.id.layout_home_fragment_item_layout);
        AppStart.touch(v, MotionEvent.ACTION_DOWN, 5, 5);
        AppStart.touch(v, MotionEvent.ACTION_UP, 5, 5);
        AppStart.settle();
        return mark(row);
    }

    private static boolean mark(View row) {
        return row.findViewById(R.id.layout_home_fragment_item_lock).isSelected();
    }

    // Pages of 20 with 20, 21 and 40 apps, every app once in order; the indicator follows the pager.
    @Test
    public void pages() throws Exception {
        for (int total : new int[]{20, 21, 40}) {
            Activityhome a = home(total).get();
            ViewPager pager = (ViewPager) a.findViewById(R.id.home_pager);
            // Pages round up: 20 apps give 1 page, 21 give 2 with 1 app on the last, and 40 give 2
            // full pages.
            int pages = (total + 19) / 20;
            assertEquals(pages, pager.getAdapter().getCount());
            List<String> shown = new ArrayList<>(), all = new ArrayList<>();
            for (int p = 0; p < pages; p++) {
                GridView grid = grid(a, p);
                assertEquals(p < pages - 1 ? 20 : total - 20 * p, grid.getAdapter().getCount());
                for (int i = 0; i < grid.getAdapter().getCount(); i++) shown.add(pkg(grid.getAdapter().getItem(i)));
            }
            for (AppItem item : AppListHolder.getInstance().getApps()) all.add(pkg(item));
            assertEquals(all, shown);
            if (pages > 1) {
                View indicator = a.findViewById(R.id.home_indicator);
                assertEquals(0, filledDot(indicator, pages));
                pager.setCurrentItem(pages - 1);
                assertEquals(pages - 1, filledDot(indicator, pages));
            }
        }
        // A view made in code, with initPaint called and two pages set, draws two dots with the
        // first filled.
        CustomIndView made = new CustomIndView(app);
        made.initPaint();
        made.setMaxPageCount(2);
        assertEquals(0, filledDot(made, 2));
    }

    // Coming back refills each page's list on the main thread only, where its grid reads it.
    @Test
    public void refreshRefillsPageOnMainThread() throws Exception {
        ActivityController<Activityhome> c = home(3);
        GridView grid = grid(c.get(), 0);
        List<Runnable> background = new ArrayList<>();
        // Background tasks are only collected, so the test chooses when the reload's
        // off-main-thread part runs.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // The holder loses its third app before the return, so the reload should take the grid
        // from 3 to 2.
        AppListHolder.getInstance().getApps().remove(2);
        c.pause().stop().restart();
        AppStart.idle(0);
        background.get(0).run();
        // Running the background part alone leaves the grid at 3; the count drops to 2 only after
        // the main looper runs the posted result.
        assertEquals(3, grid.getAdapter().getCount());
        AppStart.idle(0);
        assertEquals(2, grid.getAdapter().getCount());
    }

    // A tap toggles the package in the provider and the mark; coming back shows the provider's state.
    @Test
    public void lockToggle() throws Exception {
        ActivityController<Activityhome> c = home(3);
        GridView grid = grid(c.get(), 0);
        String p0 = pkg(grid.getAdapter().getItem(0)), p1 = pkg(grid.getAdapter().getItem(1));
        assertTrue(tap(grid.getChildAt(0)));
        assertEquals(Arrays.asList(p0), AppStart.lockedPackages());
        // A row built fresh for position 0 shows the mark, and reusing that row for position 1
        // must clear it.
        View row = grid.getAdapter().getView(0, null, grid);
        assertTrue(mark(row));
        assertFalse(mark(grid.getAdapter().getView(1, row, grid)));
        assertFalse(tap(grid.getChildAt(0)));
        assertTrue(AppStart.lockedPackages().isEmpty());
        tap(grid.getChildAt(0));
        c.pause().stop();
        // While the screen is stopped, p0 is removed and p1 added directly in the provider; after
        // the return the marks must follow the provider, not the earlier taps.
        app.getContentResolver().delete(LockProviderContract.contentUri, p0, null);
        ContentValues v = new ContentValues();
        v.put("pkgname", p1);
        app.getContentResolver().insert(LockProviderContract.contentUri, v);
        c.restart().start().resume();
        AppStart.settle();
        assertFalse(mark(grid.getChildAt(0)));
        assertTrue(mark(grid.getChildAt(1)));
    }

    // Each drawer row opens its target; the toolbar's toggle opens the drawer and fades the toolbar.
    @Test
    public void drawer() throws Exception {
        Activityhome a = home(1).get();
        ListView list = (ListView) a.findViewById(R.id.home_drawer_list);
        // Row targets by index; rows 3 and 4 have none: 3 starts an ACTION_VIEW intent and 4 shows
        // a new SuccessDialog without starting anything.
        Class<?>[] targets = {Setting.class, ActivitySercurity.class, ActivitySetCode.class, null, null, AboutActivity.class};
        for (int i = 0; i < 6; i++) {
            // The latest dialog is taken before each click so row 4 can prove its dialog is a new
            // one.
            Dialog before = ShadowDialog.getLatestDialog();
            list.getChildAt(i).findViewById(R.id.layout_home_drawitem).performClick();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (i == 3) {
                assertEquals(Intent.ACTION_VIEW, next.getAction());
            } else if (i == 4) {
                Dialog d = ShadowDialog.getLatestDialog();
                assertTrue(next == null && d != before && d instanceof SuccessDialog && d.isShowing());
            } else {
                assertEquals(targets[i].getName(), next.getComponent().getClassName());
            }
        }
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.home_toolbar);
        // Each ImageButton in the toolbar is clicked, which includes the drawer toggle.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
        }
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.home_drawer);
        AppStart.settle();
        drawer.computeScroll(); // the frame Robolectric does not draw
        AppStart.settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0.5f, bar.getAlpha(), 0.01f);
    }

    // An empty answer is refused; a question and answer are stored as "index?answer" and home opens.
    @Test
    public void securityQuestion() throws Exception {
        // Resets the app's static state, since this screen is started without a launch.
        AppStart.freshProcess();
        ActivitySercurity a = (ActivitySercurity) AppStart.start(new Intent(app, ActivitySercurity.class));
        ((Spinner) a.findViewById(R.id.sercurity_question)).setSelection(2);
        EditText answer = (EditText) a.findViewById(R.id.sercurity_answer);
        // A whitespace-only answer counts as empty: a toast, nothing stored and no screen started.
        answer.setText("  ");
        a.findViewById(R.id.layout_sercrity_ok).performClick();
        AppStart.settle();
        assertEquals(app.getString(R.string.sercurity_empty_answer), ShadowToast.getTextOfLatestToast());
        assertEquals("", LockSettings.getAnswer(app));
        assertNull(shadowOf(app).getNextStartedActivity());
        answer.setText(" blue ");
        a.findViewById(R.id.layout_sercrity_ok).performClick();
        AppStart.settle();
        // Question index 2 and the answer " blue " trimmed give "2?blue".
        assertEquals("2?blue", LockSettings.getAnswer(app));
        assertEquals(Activityhome.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}

/*
 * Checks, under Robolectric, the guide screen MiuiDetailsActivity, the stored guide flags and the
 * page indicator. Each case opens a fresh activity through open(), which puts the optional int
 * "flag" extra on the intent and runs the full setup. A manufacturer or system property overridden
 * beforehand is therefore in place when the screen picks its content. tip() first asserts that the
 * tip text view is visible, so calling it on a screen that shows a guide layout instead would
 * fail.
 */
package com.elrolix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elrolix.activity.MiuiDetailsActivity;
import com.elrolix.application.PrivacyLockapplication;
import com.elrolix.guide.GuideSettings;
import com.elrolix.safelock.R;
import com.elrolix.util.RomUtils;
import com.elrolix.view.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * System property that the tip choice reads; overriding it switches the flag-2 tip.
     */
    private static final String MIUI = "ro.miui.ui.version.name";
    private final Context app = RuntimeEnvironment.getApplication();

    /** Flag 2: the tip by ROM. */
    @Test
    public void autoStartTipByRom() {
        assertEquals("请允许程序锁开机自启动", tip(open(2)));
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals("请将程序锁设为开机自启动", tip(open(2)));
        // The manufacturer set above stays set for the rest of this test, so these two cases show
        // the ROM property changing the tip while it is still in place.
        ShadowSystemProperties.override(MIUI, RomUtils.miuiVersionName);
        assertEquals("请允许程序锁开机自启动", tip(open(2)));
        ShadowSystemProperties.override(MIUI, "V9");
        assertEquals("1、请打开【我信任该程序】\n2、请允许程序锁自启动", tip(open(2)));
    }

    /** Flags 4, 9: tips; 6, 7, 8: guides; none: layout as is; a tap closes. */
    @Test
    public void otherFlagsAndTapCloses() {
        assertEquals("请在服务中开启“【程序锁】守护服务”", tip(open(4)));
        assertEquals("请在列表中打开“美美搭”的开关", tip(open(9)));
        // Guide layouts for flags 6, 7 and 8 in that order, so open(6 + i) must show guides[i].
        int[] guides = {R.id.activity_guide_main, R.id.activity_guide_theme, R.id.activity_guide_diy};
        for (int i = 0; i < guides.length; i++) {
            Activity a = open(6 + i);
            assertFalse(a.findViewById(R.id.activity_miuidetail_tv).isShown());
            for (int j = 0; j < guides.length; j++) {
                // Only the matching guide is visible; e.g. flag 7 shows activity_guide_theme while
                // the main and diy guides stay hidden.
                assertEquals(i == j, a.findViewById(guides[j]).isShown());
            }
        }
        // Without the extra, the tip view keeps the layout's own text.
        Activity plain = open(null);
        assertEquals("Please allow the app lock to keep running", tip(plain));
        plain.findViewById(R.id.activity_miuidetail).performClick();
        assertTrue(plain.isFinishing());
    }

    /** GuideSettings keeps its flags; the window flag is the overlay app-op. */
    @Test
    public void guideSettings() {
        // Flags set on the application's instance read back from that same instance; autostart
        // starts as not done.
        GuideSettings guide = PrivacyLockapplication.getInstance().getLockManager();
        assertFalse(guide.isAutoStartGuideDone());
        guide.setBootProtectGuideDone(true);
        guide.setAutoStartGuideDone(true);
        guide.setScreenLockGuideDone(true);
        assertTrue(guide.isBootProtectGuideDone() && guide.isAutoStartGuideDone() && guide.isScreenLockGuideDone());
        AppOpsManager ops = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        String pkg = app.getPackageName();
        // The window guide reads the app-op mode for this uid and package rather than a stored
        // flag, so flipping the mode flips the answer.
        shadowOf(ops).setMode(24, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        assertTrue(guide.isWindowManagerGuideDone());
        shadowOf(ops).setMode(24, Process.myUid(), pkg, AppOpsManager.MODE_IGNORED);
        assertFalse(guide.isWindowManagerGuideDone());
    }

    /** The indicator follows the pager. */
    @Test
    public void indicatorFollowsPager() {
        ViewPager pager = new ViewPager(app);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        CirclePageIndicator indicator = new CirclePageIndicator(app);
        indicator.setViewPager(pager);
        // setViewPager comes first so the indicator is connected when the page changes;
        // currentPage is private and read by reflection.
        pager.setCurrentItem(2);
        assertEquals(2, (int) ReflectionHelpers.getField(indicator, "currentPage"));
    }

    private Activity open(Integer flag) {
        Intent intent = new Intent(app, MiuiDetailsActivity.class);
        if (flag != null) {
            intent.putExtra("flag", flag);
        }
        return Robolectric.buildActivity(MiuiDetailsActivity.class, intent).setup().get();
    }

    private static String tip(Activity activity) {
        TextView text = (TextView) activity.findViewById(R.id.activity_miuidetail_tv);
        assertTrue(text.isShown());
        return text.getText().toString();
    }
}

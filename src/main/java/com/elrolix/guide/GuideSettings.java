/*
 * Records which setup guide steps are finished, as booleans and an int in the "settings.cfg"
 * preferences file, which is opened again on each call. The window-manager step differs: from
 * KitKat on it is read from the live app-op state rather than the stored flag. The constructor
 * also reads screen sizes through ScreenUtils.
 */
package com.elrolix.guide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.elrolix.util.AppOpsUtils;
import com.elrolix.util.ScreenUtils;

public class GuideSettings {

    private Context context;
    private int minSize, maxSize;

    public GuideSettings(Context context) {
        this.context = context;
        minSize = ScreenUtils.getDisplayWidth(context);
        maxSize = ScreenUtils.getRealDisplayHeight(context);
        minSize = Math.min(minSize, maxSize);
        maxSize = Math.max(minSize, maxSize);
    }

    private SharedPreferences getPrefs() {
        // From API 11 the file opens in multi-process mode so reads see writes made by other
        // processes; older versions fall back to world-readable and world-writable mode.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) ?
                context.getSharedPreferences("settings.cfg", Context.MODE_MULTI_PROCESS)
                : context.getSharedPreferences("settings.cfg", Context.MODE_WORLD_READABLE | Context.MODE_WORLD_WRITEABLE);
    }

    public void setLastGuideVersion(int ver) {
        // commit() writes synchronously, so a read made right after a set sees the new value.
        getPrefs().edit().putInt("LAST_GUIDE_VER", ver).commit();
    }

    public void setBootProtectGuideDone(boolean done) {
        getPrefs().edit().putBoolean("GUIDE_SETTING_BOOT_PROTECTED_DONE", done).commit();
    }

    public boolean isBootProtectGuideDone() {
        return getPrefs().getBoolean("GUIDE_SETTING_BOOT_PROTECTED_DONE", false);
    }

    public void setAutoStartGuideDone(boolean done) {
        getPrefs().edit().putBoolean("GUIDE_SETTING_AUTO_START_DONE", done).commit();
    }

    public boolean isAutoStartGuideDone() {
        return getPrefs().getBoolean("GUIDE_SETTING_AUTO_START_DONE", false);
    }

    public void setScreenLockGuideDone(boolean done) {
        getPrefs().edit().putBoolean("GUIDE_SETTING_TURN_OFF_SYSTEM_SCREEN_LOCK_DONE", done).commit();
    }

    public boolean isScreenLockGuideDone() {
        return getPrefs().getBoolean("GUIDE_SETTING_TURN_OFF_SYSTEM_SCREEN_LOCK_DONE", false);
    }

    public void setWindowManagerGuideDone(boolean done) {
        getPrefs().edit().putBoolean("GUIDE_SETTING_TURN_ON_WINDOW_MANAGER_DONE", done).commit();
    }

    public boolean isWindowManagerGuideDone() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat the stored flag is ignored and AppOpsUtils.checkOp is asked about op
            // code 24, so setWindowManagerGuideDone has no effect on the result there.
            return AppOpsUtils.checkOp(context, 24);
        }
        // Below KitKat the result is whatever setWindowManagerGuideDone last stored, false if
        // never set.
        return getPrefs().getBoolean("GUIDE_SETTING_TURN_ON_WINDOW_MANAGER_DONE", false);
    }

}

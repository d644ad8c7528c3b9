package com.elrolix.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {

    /** The MIUI version the one-step auto-start tip is written for. */
    public static String miuiVersionName = "V5";

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * Reads a system property through the hidden android.os.SystemProperties; "" on failure.
     */
    public static String getSystemProperty(String key) {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return "";
        }
    }

    /** ROMs that ship their own auto-start manager. */
    public static boolean isAutoStartRom() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return manufacturer.contains("huawei") || manufacturer.contains("oppo")
                || manufacturer.contains("vivo") || manufacturer.contains("meizu");
    }
}

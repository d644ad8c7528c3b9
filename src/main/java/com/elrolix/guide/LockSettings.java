/*
 * Typed getters and setters for the lock options, each pair reading or writing one SettingKeys key
 * through PrefsHelper with a fixed default. Setters accept any Object and store it as given, while
 * getters cast the stored value to int, String or Boolean. A value must therefore be saved with
 * the type its getter expects, or the cast in that getter fails.
 */
package com.elrolix.guide;

import android.content.Context;

import com.elrolix.constant.SettingKeys;
import com.elrolix.util.PrefsHelper;

public class LockSettings {
    //密码类型
    public static int getPasswordType(Context context) {
        // Returns -1 when no type has been saved; the stored value must be an Integer for the int
        // cast to succeed.
        return (int) PrefsHelper.getPreference(context, SettingKeys.KEY_PASSWORD_TYPE, -1);
    }

    public static void setPasswordType(Context context, Object objType) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_PASSWORD_TYPE, objType);
    }
    //获取密码
    public static String getPassword(Context context) {
        // The empty string is the default, returned when no password has been saved.
        return (String) PrefsHelper.getPreference(context, SettingKeys.KEY_PASSWORD, "");
    }

    public static void setPassword(Context context, Object objPassword) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_PASSWORD, objPassword);
    }

    public static String getAnswer(Context context) {
        // Same empty-string default as getPassword when no answer is saved.
        return (String) PrefsHelper.getPreference(context, SettingKeys.KEY_ANSWER, "");
    }

    public static void setAnswer(Context context, Object objAnswer) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_ANSWER, objAnswer);
    }

    public static int getAppLoadType(Context context) {
        // -1 when unset, matching getPasswordType.
        return (int) PrefsHelper.getPreference(context, SettingKeys.KEY_APP_LOAD_TYPE, -1);
    }

    public static void setAppLoadType(Context context, Object value) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_APP_LOAD_TYPE, value);
    }
    //定时器
    public static void setTimerRun(Context context, Object value) {
        // Pass a Boolean here, since isTimerRun casts the stored value back to boolean.
        PrefsHelper.putPreference(context, SettingKeys.KEY_TIMER_RUN, value);
    }

    public static boolean isTimerRun(Context context) {
        // False until setTimerRun has stored true.
        return (boolean) PrefsHelper.getPreference(context, SettingKeys.KEY_TIMER_RUN, false);
    }

    public static void setUninstall(Context context, Object value) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_UNINSTALL, value);
    }

    public static boolean isUninstall(Context context) {
        // Uninstall flag, false until set.
        return (boolean) PrefsHelper.getPreference(context, SettingKeys.KEY_UNINSTALL, false);
    }

    public static void setInvisible(Context context, Object value) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_INVISIBLE, value);
    }

    public static boolean isInvisible(Context context) {
        return (boolean) PrefsHelper.getPreference(context, SettingKeys.KEY_INVISIBLE, false);
    }

    public static void setNotification(Context context, Object value) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_NOTIFICATION, value);
    }

    /**
     * This getter and the next two return a boxed Boolean rather than a primitive, still
     * defaulting to false.
     */
    public static Boolean isNotification(Context context) {
        return (Boolean) PrefsHelper.getPreference(context, SettingKeys.KEY_NOTIFICATION, false);
    }

    public static void setQueryLock(Context context, Object value) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_QUERY_LOCK, value);
    }

    public static Boolean isQueryLock(Context context) {
        return (Boolean) PrefsHelper.getPreference(context, SettingKeys.KEY_QUERY_LOCK, false);
    }

    public static void setRandomKeyboard(Context context, Object value) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_RANDOM_KEYBOARD, value);
    }

    public static Boolean isRandomKeyboard(Context context) {
        return (Boolean) PrefsHelper.getPreference(context, SettingKeys.KEY_RANDOM_KEYBOARD, false);
    }

    public static void setSelectTimeType(Context context, Object objType) {
        PrefsHelper.putPreference(context, SettingKeys.KEY_SELECT_TIME_TYPE, objType);
    }

    public static int getSelectTimeType(Context context) {
        // Defaults to 0, unlike the other type getters here, which default to -1.
        return (int) PrefsHelper.getPreference(context, SettingKeys.KEY_SELECT_TIME_TYPE, 0);
    }

}

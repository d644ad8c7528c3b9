/*
 * Holds the app's shared constants: a request code, a package name, and the preference key strings
 * that LockSettings passes to PrefsHelper, one key per stored setting.
 */
package com.elrolix.constant;

public class SettingKeys {

    public static int REQUEST_CODE = 101;

    public static String PACKAGE_INSTALLER = "com.android.packageinstaller";

    //密码关键字
    public static String KEY_PASSWORD_TYPE = "passwordtype";
    public static String KEY_PASSWORD = "password";
    /**
     * Stored values live under the key string, not the constant name, so changing a string such as
     * "scortrate" leaves earlier saved values under the old key.
     */
    public static String KEY_SCORE_RATE = "scortrate";
    public static String KEY_ANSWER = "answer";
    public static String KEY_APP_LOAD_TYPE = "apploadtype";
    //定时器
    public static String KEY_TIMER_RUN = "timerun";
    /**
     * Three int values 1, 2 and 3 written in hex, grouped with the timer keys.
     */
    public static int VALUE_ONE = 0x0001;
    public static int VALUE_TWO = 0x0002;
    public static int VALUE_THREE = 0x0003;
    public static String KEY_OVERTIME = "OVRTIME";
    public static String KEY_DOWNTIME = "DOWNTIME";
    public static String KEY_VIEW_START = "VIEWSTART";
    public static String KEY_VIEW_OVER = "VIEWOVER";
    public static String KEY_VIEW_DOWNZ = "VIEWDOWNZ";
    public static String KEY_TIME = "TIME";
    /**
     * 卸载防护
     */
    public static String KEY_UNINSTALL = "UNINSTALL";

    public static String KEY_INVISIBLE = "INVISIBLE";

    public static String KEY_NOTIFICATION = "NOTIFICATION";

    public static String KEY_QUERY_LOCK = "QUERLOCK";

    public static String KEY_OPEN_LOCK = "OPENLOCK";

    public static String KEY_TIMER_DOWN_LOCK = "TIMERDOWNLOCK";

    public static String KEY_TIMER_DOWN_TYPE = "TIMERDOWNTYPE";

    /**
     * The string is spelled differently from the constant name; code should refer to the constant,
     * and the string must not change once values are saved.
     */
    public static String KEY_RANDOM_KEYBOARD = "RADROMKEYBOWER";

    public static String KEY_SELECT_TIME_TYPE = "SELECTTIMETYPE";

}

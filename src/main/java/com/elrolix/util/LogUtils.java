/*
 * Writes info log lines under the tag "SD" in the form "title : msg".
 */
package com.elrolix.util;

import android.util.Log;

public class LogUtils {

    private static String TAG = "SD";

    public static void logInfo( String title, String msg) {
        Log.i(TAG, title + " : " + msg);
    }

}

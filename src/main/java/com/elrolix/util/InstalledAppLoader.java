/*
 * Asks the package manager for every launcher activity and returns them in a new list the caller
 * may change.
 */
package com.elrolix.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;

public class InstalledAppLoader {

    /** The device's launchable apps (MAIN + LAUNCHER activities). */
    public static ArrayList<ResolveInfo> loadApps(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // One entry per launcher activity, so an app with two launcher icons appears twice.
        return new ArrayList<ResolveInfo>(context.getPackageManager().queryIntentActivities(intent, 0));
    }
}

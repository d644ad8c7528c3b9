/*
 * Reports screen sizes in pixels for the display's natural orientation. Each method reads the
 * default display's rotation and, at 90 or 270 degrees, swaps width and height. getDisplayWidth
 * and getDisplayHeight use DisplayMetrics. getRealDisplayHeight asks for the physical size,
 * choosing by API level among getRealSize, reflection on hidden raw-size methods, getSize, and
 * finally getDisplayHeight.
 */
package com.elrolix.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class ScreenUtils {

    @SuppressWarnings("deprecation")
    public static int getDisplayWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        boolean isPortraight;
        int orientation = wm.getDefaultDisplay().getRotation();
        // A quarter turn from the natural orientation means the metrics report width and height
        // swapped.
        if (orientation == Surface.ROTATION_270 || orientation == Surface.ROTATION_90) {
            isPortraight = false;
        } else {
            isPortraight = true;
        }

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Example: a 1080x1920 display rotated 90 degrees reports width 1920 and height 1080, so
        // heightPixels, 1080, is returned.
        return isPortraight ? dm.widthPixels : dm.heightPixels;
    }

    @SuppressWarnings("deprecation")
    public static int getDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        boolean isPortraight;
        int orientation = wm.getDefaultDisplay().getRotation();
        if (orientation == Surface.ROTATION_270 || orientation == Surface.ROTATION_90) {
            isPortraight = false;
        } else {
            isPortraight = true;
        }

        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        // Mirror of getDisplayWidth: in the same rotated example, widthPixels, 1920, is returned.
        return isPortraight ? dm.heightPixels : dm.widthPixels;
    }

    /*
     * 获取物理高度
     */
    @SuppressWarnings("deprecation")
    public static int getRealDisplayHeight(Context context) {
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        boolean isPortraight;
        int orientation = wm.getDefaultDisplay().getRotation();
        if (orientation == Surface.ROTATION_270 || orientation == Surface.ROTATION_90) {
            isPortraight = false;
        } else {
            isPortraight = true;
        }

        Point pt = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // getRealSize covers the full panel, including areas such as the navigation bar that
            // DisplayMetrics may leave out.
            wm.getDefaultDisplay().getRealSize(pt);
            return isPortraight ? pt.y : pt.x;
        } else {
            try {
                // Below API 17 the hidden Display methods are called by reflection, and
                // orientation picks which of the two gives the natural-orientation height.
                Method mGetRaw = isPortraight ? Display.class.getMethod("getRawHeight") : Display.class.getMethod("getRawWidth");
                return (Integer) mGetRaw.invoke(wm.getDefaultDisplay());
            } catch (Exception e) {
                // hidden raw size methods unavailable, use the fallbacks below
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
                wm.getDefaultDisplay().getSize(pt);
                return isPortraight ? pt.y : pt.x;
            } else {
                // Before API 13 it falls back to the metrics-based height, which may exclude
                // system bars.
                return getDisplayHeight(context);
            }
        }

    }
}

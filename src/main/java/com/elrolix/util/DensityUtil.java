/*
 * Converts dp to whole pixels, rounding: 10 dp at density 1.5 gives 15.
 */
package com.elrolix.util;

import android.content.Context;

public class DensityUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }
}

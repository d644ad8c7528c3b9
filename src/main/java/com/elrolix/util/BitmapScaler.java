package com.elrolix.util;

import android.graphics.Bitmap;

public class BitmapScaler {

    /**
     * Scales both sides by the same factor.
     */
    public static Bitmap scale(Bitmap bitmap, float factor) {
        return BitmapUtil.scaleBitmap(bitmap, factor, factor);
    }
}

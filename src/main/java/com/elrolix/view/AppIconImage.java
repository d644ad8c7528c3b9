/*
 * An ImageView subclass with no behaviour of its own: each constructor passes its arguments
 * straight to the matching ImageView constructor, so layouts can inflate it with or without a
 * style.
 */
package com.elrolix.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AppIconImage extends ImageView {

    public AppIconImage(Context context) {
        super(context);
    }

    public AppIconImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppIconImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument super constructor exists only from API level 21, so this constructor can
     * be called only on those devices.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppIconImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

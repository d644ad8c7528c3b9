/*
 * Untitled dialog whose whole content is one caller-supplied view; setCustomView must be called
 * before show.
 */
package com.elrolix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Untitled dialog showing the given view.
 */
public class SuccessDialog extends Dialog {

    public SuccessDialog(Context context) {
        super(context);
    }

    public void setCustomView(View view) {
        // The feature request must precede setContentView, or Dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }
}

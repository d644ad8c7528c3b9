package com.elrolix.view;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class BackgroundHelper {

    /**
     * Sets the view's background to a rounded shape filled with the style's colour and edged with a
     * 1 px stroke of strokeColor.
     */
    public static void apply(ShapeStyle style, int strokeColor, View view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(style.color);
        drawable.setCornerRadius(style.radius);
        drawable.setStroke(1, strokeColor);
        view.setBackground(drawable);
    }
}

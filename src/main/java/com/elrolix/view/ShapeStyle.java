package com.elrolix.view;

/**
 * Fill colour and corner radius (px) for BackgroundHelper, set by chained calls.
 */
public class ShapeStyle {
    int color;
    int radius;

    public ShapeStyle color(int color) {
        this.color = color;
        return this;
    }

    public ShapeStyle radius(int radius) {
        this.radius = radius;
        return this;
    }
}

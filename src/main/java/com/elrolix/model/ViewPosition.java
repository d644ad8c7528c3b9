/*
 * A mutable point holding x and y, plus start, end and current indices that all start at 0; the
 * MODE constants name three states, 0, 1 and 2.
 */
package com.elrolix.model;

public class ViewPosition {
    public static int MODE_IDLE = 0;
    public static int MODE_DRAG = 1;
    public static int MODE_DONE = 2;
    public float x;
    public float y;
    public int startIndex = 0;
    public int endIndex = 0;
    public int position = 0;

    public ViewPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Leaves x and y at 0.
     */
    public ViewPosition() {

    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}

/*
 * Reports whether (x2, y2) lies strictly inside the circle of the given radius centred at (x1,
 * y1); a point exactly on the edge returns false.
 */
package com.elrolix.util;

public class CircleUtils {

    public static boolean isInCircle(float x1, float y1, float radius, float x2, float y2) {
        double distance = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        return distance < radius;
    }
}

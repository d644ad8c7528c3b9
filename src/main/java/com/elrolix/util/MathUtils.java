/*
 * Plane geometry helpers plus a generator of ten distinct random values for shuffling digits.
 */
package com.elrolix.util;

import java.util.Random;

public class MathUtils {

    public static double getAngle(double mX, double mY) {
        // atan2 receives x first, so the angle is measured from the +y axis toward +x: (1, 0)
        // gives 90, (0, 1) gives 0, in the range -180 to 180.
        return Math.toDegrees(Math.atan2(mX, mY));
    }


    public static double getDistance(double x1, double y1, double x2, double y2) {
        double x = Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2) * Math.abs(y1 - y2);
        return Math.sqrt(x);
    }

    public static int[] uniqueRandomDigits() {
        int[] r = new int[10];

        int i = 0;
        int j;
        while (i < 10) {
            // A new Random is made for each draw; a candidate is stored only when no earlier slot
            // holds it, so the loop retries until ten distinct values fill the array.
            int candidate = Math.abs(new Random().nextInt()) % 10;
            for (j = 0; j < i; j++)
                if (r[j] == candidate)
                    break;
            // j reaches i only if the inner loop found no match.
            if (j == i)
                r[i++] = candidate;
        }
        return r;
    }
}

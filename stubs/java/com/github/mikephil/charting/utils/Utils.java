// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a small replacement written from this app's calls.
package com.github.mikephil.charting.utils;

/** Chart geometry helpers. */
public final class Utils {
    private Utils() {
    }

    /** Sets outputPoint to the point dist pixels from center at angle degrees (0 = right, clockwise). */
    public static void getPosition(MPPointF center, float dist, float angle, MPPointF outputPoint) {
        double rad = Math.toRadians(angle);
        outputPoint.x = (float) (center.x + dist * Math.cos(rad));
        outputPoint.y = (float) (center.y + dist * Math.sin(rad));
    }
}

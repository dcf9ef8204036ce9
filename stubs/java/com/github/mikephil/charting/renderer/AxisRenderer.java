// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a small replacement written from this app's calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

/** Draws an axis; holds the paint of its labels. */
public abstract class AxisRenderer {
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }
}

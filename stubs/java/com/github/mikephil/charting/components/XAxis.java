// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a small replacement written from this app's calls.
package com.github.mikephil.charting.components;

/** The axis whose labels name the radar's corners. */
public class XAxis extends AxisBase {
    /** Width and height in pixels of the widest and tallest label, set when the chart measures. */
    public int mLabelRotatedWidth = 1;
    public int mLabelRotatedHeight = 1;
    protected float mLabelRotationAngle = 0f;

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }
}

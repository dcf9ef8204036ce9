// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a small replacement written from this app's calls.
package com.github.mikephil.charting.components;

/** The radial value axis of the radar. */
public class YAxis extends AxisBase {
}

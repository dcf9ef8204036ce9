// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a small replacement written from this app's calls.
package com.github.mikephil.charting.renderer;

/** Draws the corner labels of a RadarChart (see RadarChart.onDraw). */
public class XAxisRendererRadarChart extends AxisRenderer {
}

// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting): a small replacement written from this app's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

/** A series of radar values and how it is drawn. */
public interface IRadarDataSet {
    int getEntryCount();

    RadarEntry getEntryForIndex(int index);

    String getLabel();

    int getColor();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    float getLineWidth();

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();

    float getYMin();

    float getYMax();
}

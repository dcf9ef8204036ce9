/*
 * Connects ErrorSubjectAnalyseFragment to its layout: the constructor finds the R.id.radar chart
 * in the root view and assigns it to the fragment, and unbind clears it.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.ly.seventeen_shuoba.R;

public class ErrorSubjectAnalyseFragment_ViewBinding implements Unbinder {
    private ErrorSubjectAnalyseFragment target;

    public ErrorSubjectAnalyseFragment_ViewBinding(ErrorSubjectAnalyseFragment target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a RadarChart.
        target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarChart.class);
    }

    @Override
    public void unbind() {
        ErrorSubjectAnalyseFragment target = this.target;
        // Unbinding twice throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radar = null;
    }
}

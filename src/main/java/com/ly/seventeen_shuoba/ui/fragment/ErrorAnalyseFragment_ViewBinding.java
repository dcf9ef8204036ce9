/*
 * Connects ErrorAnalyseFragment to its layout: the constructor finds the R.id.radar chart in the
 * root view and assigns it to the fragment, and unbind clears it.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.ly.seventeen_shuoba.R;

public class ErrorAnalyseFragment_ViewBinding implements Unbinder {
    private ErrorAnalyseFragment target;

    public ErrorAnalyseFragment_ViewBinding(ErrorAnalyseFragment target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it is not a RadarChart.
        target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarChart.class);
    }

    @Override
    public void unbind() {
        ErrorAnalyseFragment target = this.target;
        // A second unbind throws, since the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radar = null;
    }
}

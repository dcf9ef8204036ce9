/*
 * Draws the error-cause radar chart from a list passed in the fragment arguments instead of
 * fetching it. Each time the fragment becomes visible it reads the serialized list under "list"
 * and, if it is present, uses its order for the axis labels and the values, so vertex i shows
 * list.get(i). Touch is switched off and reLoad does nothing, so the chart changes only when
 * visibility changes.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.ly.seventeen_shuoba.bean.SubjectDataBean;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class ErrorSubjectAnalyseFragment extends BaseFragment {

    @BindView(R.id.radar)
    RadarChart radar;

    @Override
    public View getSuccView() {


        return LayoutInflater.from(mContext).inflate(R.layout.fragment_error_analyse, null, false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            isFirst = true;
            // The custom view is shown before the null check, so a missing list leaves it visible
            // with no new data set on the chart.
            getStateLayout().showCustom();
            Bundle arguments = getArguments();
            // Only the List type is checked at runtime; a wrong element type fails later, when an
            // item is read.
            @SuppressWarnings("unchecked")
            final List<SubjectDataBean.DataBean.ErrorBookCausalAnalysisBean> list = (List<SubjectDataBean.DataBean.ErrorBookCausalAnalysisBean>) arguments.getSerializable("list");
            if (list!=null){


                radar.getYAxis().setAxisMinimum(0);


                radar.setWebColor(Color.parseColor("#FFFCE4CE"));
                radar.setWebColorInner(Color.parseColor("#FFFCE4CE"));
                XAxis xAxis = radar.getXAxis();
                xAxis.setTextColor(Color.parseColor("#333333"));
                xAxis.setTextSize(12);
                xAxis.setValueFormatter(new ValueFormatter() {



                    @Override
                    public String getFormattedValue(float value) {


                        int anInt = (int) value;

                        // Indexes past the list end get an empty label, e.g. 3.0 with three
                        // causes.
                        if (anInt<list.size()){


                            return list.get(anInt).CausalName;
                        }
                        return "";
                    }
                });

                YAxis yAxis = radar.getYAxis();
                yAxis.setDrawLabels(false);
                yAxis.setTextColor(Color.parseColor("#FFFCE4CE"));
                yAxis.setAxisMaximum(100);
                yAxis.setAxisMinimum(0);
                yAxis.setLabelCount(6, true);
                radar.getDescription().setEnabled(false);
                // Touch is disabled because this chart only displays data and has no tap handling.
                radar.setTouchEnabled(false);
                radar.getLegend().setEnabled(false);


                ArrayList<RadarEntry> entries = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    SubjectDataBean.DataBean.ErrorBookCausalAnalysisBean dataBean = list.get(i);

                    // A CausalRate of 0.35 plots as 35 on the 0 to 100 axis.
                    entries.add(new RadarEntry(dataBean.CausalRate*100));


                }


                RadarDataSet dataSet = new RadarDataSet(entries, "");

                dataSet.setColor(Color.parseColor("#FFFF9027"));
                dataSet.setDrawFilled(true);
                dataSet.setFillColor(Color.parseColor("#FFF09240"));
                RadarData data = new RadarData(dataSet);
                dataSet.setDrawValues(false);
                dataSet.setValueTextSize(12);
                dataSet.setValueTextColor(Color.CYAN);


                radar.setData(data);
                radar.invalidate();


            }
        }
    }

    /**
     * Nothing to reload, since all data comes from the arguments.
     */
    @Override
    protected void reLoad() {
    }

    @Override
    protected void initView() {


    }


}

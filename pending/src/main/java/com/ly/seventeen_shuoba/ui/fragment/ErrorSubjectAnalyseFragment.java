package com.ly.seventeen_shuoba.ui.fragment;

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

/**
 * Shows the same kind of radar chart from a list passed in the arguments. There is no request and
 * no tap handling.
 */
public class ErrorSubjectAnalyseFragment extends BaseFragment {

    @BindView(2131297669)
    RadarChart radar;

    @Override
    public View getSuccView() {


        return LayoutInflater.from(mContext).inflate(2131493143, null, false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            isFirst = true;
            // Set before the null check, so a missing list still gets this state with no chart
            // data.
            getStateLayout().h();
            Bundle arguments = getArguments();
            @SuppressWarnings("unchecked")
            final List<SubjectDataBean.DataBean.ErrorBookCausalAnalysisBean> list = (List<SubjectDataBean.DataBean.ErrorBookCausalAnalysisBean>) arguments.getSerializable("list");
            if (list!=null){


                radar.getYAxis().F(0);


                radar.setWebColor(Color.parseColor("#FFFCE4CE"));
                radar.setWebColorInner(Color.parseColor("#FFFCE4CE"));
                XAxis xAxis = radar.getXAxis();
                xAxis.h(Color.parseColor("#333333"));
                xAxis.i(12);
                xAxis.L(new ValueFormatter() {



                    @Override
                    public String f(float value) {


                        int anInt = (int) value;

                        if (anInt<list.size()){


                            return list.get(anInt).CausalName;
                        }
                        return "";
                    }
                });

                YAxis yAxis = radar.getYAxis();
                yAxis.G(false);
                yAxis.h(Color.parseColor("#FFFCE4CE"));
                yAxis.E(100);
                yAxis.F(0);
                yAxis.I(6, true);
                radar.getDescription().g(false);
                // Touch is off, so this chart is display only.
                radar.setTouchEnabled(false);
                radar.getLegend().g(false);


                ArrayList<RadarEntry> arrayList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    SubjectDataBean.DataBean.ErrorBookCausalAnalysisBean dataBean = list.get(i);

                    // Scaled by 100, so a CausalRate of 0.35 is plotted at 35.
                    arrayList.add(new RadarEntry(dataBean.CausalRate*100));


                }


                RadarDataSet dataSet = new RadarDataSet(arrayList, "");

                dataSet.T0(Color.parseColor("#FFFF9027"));
                dataSet.d1(true);
                dataSet.e1(Color.parseColor("#FFF09240"));
                RadarData data = new RadarData(dataSet);
                dataSet.U0(false);
                dataSet.W0(12);
                dataSet.V0(Color.CYAN);


                radar.setData(data);
                radar.invalidate();


            }
        }
    }

    /**
     * Nothing to reload, since the data comes only from the arguments.
     */
    @Override
    protected void reLoad() {
    }

    @Override
    protected void initView() {


    }


}

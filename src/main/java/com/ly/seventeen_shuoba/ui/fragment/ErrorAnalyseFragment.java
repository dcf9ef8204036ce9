/*
 * Fetches the current user's error-cause rates for a category from the server, draws them as a
 * radar chart, and opens the wrong-question list for a cause when its vertex is tapped. Each time
 * the fragment becomes visible it reads category and subjectId from its arguments and userId from
 * shared preferences, then starts the request; reLoad repeats the request with those stored
 * fields. On success, one Data list drives the axis labels, the plotted values and the tap target,
 * all by the same index, so vertex i, label i and Data.get(i) are one cause. The touch listener
 * saves the press position in touchX/touchY and checks it on release.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.ly.seventeen_shuoba.bean.CausalAnalysisBean;
import com.ly.seventeen_shuoba.bean.RadarPointBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewWrongListActivity;
import com.ly.seventeen_shuoba.utils.RadarLabelHelper;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class ErrorAnalyseFragment extends BaseFragment {


    @BindView(R.id.radar)
    RadarChart radar;
    /**
     * These three are filled on each visible change and reused by reLoad; before the first visible
     * change userId is null and the ints are 0.
     */
    private String userId;
    private int category;
    private int subjectId;
    // 按下时的触点坐标，抬起时用来判断点中了哪个顶点
    float touchX = 0f;
    /**
     * The release check uses these press coordinates, not the release position, so a tap that
     * drifts before lifting still resolves at the point first pressed.
     */
    float touchY = 0f;

    @Override
    public View getSuccView() {


        // ErrorSubjectAnalyseFragment inflates this same layout, so both find their chart under
        // R.id.radar.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_error_analyse, null, false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            isFirst = true;

            Bundle arguments = getArguments();

            // getInt returns 0 when a key is absent, so a missing category or subjectId is sent on
            // as 0.
            category = arguments.getInt("category");
            subjectId = arguments.getInt("subjectId");
            userId = SharedPreferencesUtil.getString2(mContext, "userId");
            loadCausalAnalysis();


        }
    }

    @Override
    protected void reLoad() {
        loadCausalAnalysis();
    }

    private void loadCausalAnalysis() {
        // The outcome is handled by onFailure, which shows the error state, or by onNext, which
        // builds the chart.
        sSharedApi.getCausalAnalysis(userId, category)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<CausalAnalysisBean>(null) {


                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getStateLayout().showError();

                    }

                    /**
                     * 错题报告 因果分析雷达图
                     */
                    @Override
                    public void onNext(final CausalAnalysisBean analysis) {
                        // The custom view is shown before Code is checked, so a nonzero Code still
                        // leaves it visible, but no new data is set on the chart.
                        getStateLayout().showCustom();
                        if (analysis.Code == 0) {


                            radar.getYAxis().setAxisMinimum(0);


                            radar.setWebColor(Color.parseColor("#FFFCE4CE"));
                            radar.setWebColorInner(Color.parseColor("#FFFCE4CE"));
                            XAxis xAxis = radar.getXAxis();
                            xAxis.setTextColor(Color.parseColor("#333333"));
                            xAxis.setTextSize(12);
                            // The chart passes each vertex index as a float; it is cast back to an
                            // index into Data, e.g. 2.0 gives Data.get(2).CausalName, and with
                            // three items a value of 3.0 gets the empty label.
                            xAxis.setValueFormatter(new ValueFormatter() {

                                @Override
                                public String getFormattedValue(float value) {


                                    int anInt = (int) value;

                                    if (anInt < analysis.Data.size()) {


                                        return analysis.Data.get(anInt).CausalName;
                                    }
                                    return "";
                                }
                            });

                            YAxis yAxis = radar.getYAxis();
                            yAxis.setDrawLabels(false);
                            yAxis.setTextColor(Color.parseColor("#FFFCE4CE"));
                            // The 0 to 100 range matches the entries, which are rates times 100.
                            yAxis.setAxisMaximum(100);
                            yAxis.setAxisMinimum(0);
                            // Forcing six labels spaces the values evenly at 0, 20, 40, 60, 80 and
                            // 100; the labels are hidden above, so only the web rings show.
                            yAxis.setLabelCount(6, true);
                            radar.getDescription().setEnabled(false);
                            // With rotation off, a drag cannot turn the chart, so vertices stay in
                            // place between press and release.
                            radar.setRotationEnabled(false);
                            radar.getLegend().setEnabled(false);


                            ArrayList<RadarEntry> list = new ArrayList<>();
                            for (int i = 0; i < analysis.Data.size(); i++) {
                                CausalAnalysisBean.DataBean dataBean = analysis.Data.get(i);

                                // Scaling puts the rate on the 0 to 100 axis: a CausalRate of 0.35
                                // plots as 35.
                                list.add(new RadarEntry(dataBean.CausalRate*100));


                            }


                            RadarDataSet dataSet = new RadarDataSet(list, "");

                            dataSet.setColor(Color.parseColor("#FFFF9027"));
                            dataSet.setDrawFilled(true);
                            dataSet.setFillColor(Color.parseColor("#FFF09240"));
                            // The data holds this same dataSet object, so the settings made after
                            // this line still apply.
                            RadarData data = new RadarData(dataSet);
                            dataSet.setDrawValues(false);
                            dataSet.setValueTextSize(12);
                            dataSet.setValueTextColor(Color.CYAN);


                            radar.setData(data);
                            radar.invalidate();



                            // 点击雷达图的某个顶点时打开对应原因的错题列表
                            radar.setOnTouchListener(new View.OnTouchListener() {

                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // The points are rebuilt from the chart on every event; the
                                    // release loop takes point i to be the same cause as
                                    // Data.get(i).
                                    List<RadarPointBean> list = RadarLabelHelper.buildRadarPoints(radar);
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            touchX = event.getX();
                                            touchY = event.getY();
                                            break;

                                        case MotionEvent.ACTION_UP:
                                            for (int i = 0; i < list.size(); i++) {
                                                RadarPointBean bean = list.get(i);
                                                // Only the first point containing the press position
                                                // counts, and it opens that cause's list.
                                                if (bean.isIn(touchX, touchY)) {
                                                    NewWrongListActivity.start(mContext, subjectId, analysis.Data.get(i).CausalName, 0);
                                                    // Returning true consumes a matched release; all
                                                    // other events return false below, so the chart's
                                                    // own touch handling still sees them.
                                                    return true;
                                                }
                                            }
                                            break;


                                        default:
                                            break;
                                    }
                                    return false;
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Nothing to prepare here, since the chart is only configured once data arrives in onNext.
     */
    @Override
    protected void initView() {


    }


}

/*
 * Shows a student's wrong-question summary for the chosen subject: counts and a title at the top,
 * and a ViewPager of analysis tabs below. For English (subject 1) the data loads as a chain.
 * loadWrongTotal fills the counts and on success calls loadRadarChart, which draws student versus
 * class skill rates and then calls loadErrorAnalyse to build one tab per skill category. On this
 * path the state layout switches to content only in that last step. For subjects 2 and 4,
 * loadSubjectData fills the counts and a single tab instead, and both the subject picker and
 * reLoad dispatch on subjectId to pick one of these two paths.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClassErrorReportBean;
import com.ly.seventeen_shuoba.bean.ErrorAnalyseBean;
import com.ly.seventeen_shuoba.bean.RadarPointBean;
import com.ly.seventeen_shuoba.bean.SubjectDataBean;
import com.ly.seventeen_shuoba.bean.SubjectHwBean;
import com.ly.seventeen_shuoba.bean.WrongTotalBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.BaseActivity;
import com.ly.seventeen_shuoba.ui.activity.NewWrongListActivity;
import com.ly.seventeen_shuoba.ui.adapter.TabFragmentPagerAdapter;
import com.ly.seventeen_shuoba.utils.RadarLabelHelper;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WrongLeftFragment extends BaseFragment {
    @BindView(R.id.tv_wrong_count)
    TextView mTvWrongCount;
    @BindView(R.id.tv_right_count)
    TextView mTvRightCount;
    @BindView(R.id.radar)
    RadarChart radar;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.view2)
    TextView mView2;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.tv_subject)
    TextView mTvSubject;
    @BindView(R.id.view3)
    RelativeLayout mView3;
    @BindView(R.id.view4)
    View mView4;
    private String userId;
    /**
     * Read from preferences with a default of 0 in initView, and sent only with the class error
     * report request.
     */
    private int classId;
    /**
     * Starts at 1, matching the first picker entry, so the first load takes the English chain; the
     * load methods, click targets and tab arguments read it, and only the picker changes it.
     */
    private int subjectId = 1;
    /**
     * Set in onAttach, which runs before initView, and passed to each request's scheduler and
     * subscriber.
     */
    private BaseActivity baseActivity;
    /**
     * Backs the picker; its order defines how the picker index maps to a subject id in
     * onOptionsSelect.
     */
    private List<SubjectHwBean> subjectList=new ArrayList<>();
    /**
     * Built once in initSubjectPicker; tv_change only shows it.
     */
    private OptionsPickerView<SubjectHwBean> subjectPicker;
    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_wrong_left, null, false);
    }

    @Override
    protected void initView() {
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        classId = SharedPreferencesUtil.getInt2(mContext, "classId", 0);
        // subjectId is still 1 here, so the initial load is the English chain rather than
        // loadSubjectData.
        loadWrongTotal();
        // Fills subjectList before initSubjectPicker hands it to setPicker, so the picker is built
        // with the three subject entries.
        initSubjects();
        initSubjectPicker();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host activity makes this cast throw
        // ClassCastException.
        baseActivity = (BaseActivity) getActivity();
    }


    @OnClick({R.id.tv_start, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                // Category 0 is the same value the first "全部" (all) tab passes to its fragment.
                NewWrongListActivity.start(mContext, subjectId, "", 0);
                break;
            case R.id.tv_change:
                subjectPicker.show();
                break;
        }
    }

    /**
     * First step of the English chain: requests totals for userId, and on Code 0 shows mView2 and
     * mView3 (which loadSubjectData hides), writes the counts and title, then starts
     * loadRadarChart. Any other Code ends the chain here without changing the state layout; a
     * failure shows the error state.
     */
    private void loadWrongTotal() {
        sSharedApi.getWrongTotalData(userId).compose(RxSchedulers.applySchedulers(baseActivity)).subscribe(
                new ActivitySubscriber<WrongTotalBean>(baseActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getStateLayout().showError();
                    }

                    @Override
                    public void onResult(WrongTotalBean bean) {
                        if (bean.Code == 0) {
                            mView2.setVisibility(View.VISIBLE);
                            mView3.setVisibility(View.VISIBLE);
                            // Concatenating with "" gives setText a String, so a numeric count is
                            // shown as text rather than taken as a resource id.
                            mTvWrongCount.setText(bean.Data.ErrorQuestionCount + "");
                            mTvRightCount.setText(bean.Data.ReviewedQuestionCount + "");
                            mTvTitle.setText(bean.Data.Title);
                            loadRadarChart();
                        }
                    }
                });
    }

    /**
     * Second step: fetches student and class skill predictions for userId and classId, then
     * configures and fills the radar chart, attaches the label touch handler, and calls
     * loadErrorAnalyse. Points are paired by index, so ClassSkillPredictionData needs at least as
     * many entries as StudentSkillPredictionData.
     */
    private void loadRadarChart() {
        sSharedApi.getClassErrorReport(userId, classId).compose(RxSchedulers.applySchedulers(baseActivity))
                .subscribe(new ActivitySubscriber<ClassErrorReportBean>(baseActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getStateLayout().showError();
                    }

                    @Override
                    public void onResult(ClassErrorReportBean bean) {
                        if (bean.Code == 0) {
                            radar.getYAxis().setAxisMinimum(0);
                            radar.setWebColor(Color.parseColor("#FFFCE4CE"));
                            radar.setWebColorInner(Color.parseColor("#FFFCE4CE"));
                            XAxis xAxis = radar.getXAxis();
                            xAxis.setTextColor(Color.parseColor("#333333"));
                            xAxis.setTextSize(16);
                            xAxis.setValueFormatter(new ValueFormatter() {
                                @Override
                                public String getFormattedValue(float value) {
                                    // Each axis label's x value is a category index, truncated to
                                    // int and mapped to the student entry's SkillCategoryName;
                                    // e.g. with 5 categories the value 2.0 names the third one,
                                    // and any index from 5 up gives an empty label.
                                    int index = (int) value;
                                    if (index < bean.Data.StudentSkillPredictionData.size()) {
                                        return bean.Data.StudentSkillPredictionData.get(index).SkillCategoryName;
                                    } else {
                                        return "";
                                    }
                                }
                            });
                            YAxis yAxis = radar.getYAxis();
                            yAxis.setDrawLabels(false);
                            yAxis.setTextColor(Color.parseColor("#FFFCE4CE"));
                            // The 0..100 range matches the rates scaled by 100 below, so a full
                            // rate reaches the outer web.
                            yAxis.setAxisMaximum(100);
                            yAxis.setAxisMinimum(0);
                            // Forcing 6 labels between 0 and 100 puts the y-axis entries at 0, 20,
                            // 40, 60, 80 and 100; the labels are hidden, but the chart draws its
                            // inner web rings at these entries.
                            yAxis.setLabelCount(6, true);
                            radar.getDescription().setEnabled(false);
                            radar.setRotationEnabled(false); //禁止旋转手势
                            radar.getLegend().setEnabled(false);//不可见，下方的标签
                            ArrayList<RadarEntry> valueSet1 = new ArrayList<>();//添加数据
                            ArrayList<RadarEntry> valueSet2 = new ArrayList<>();
                            for (int i = 0; i < bean.Data.StudentSkillPredictionData.size(); i++) {
                                ClassErrorReportBean.DataBean.StudentSkillPredictionDataBean studentBean = bean.Data.StudentSkillPredictionData.get(i);
                                ClassErrorReportBean.DataBean.ClassSkillPredictionDataBean classBean = bean.Data.ClassSkillPredictionData.get(i);
                                // Rates are multiplied by 100 to fit the 0..100 axis, e.g. a
                                // CategoryRate of 0.35 plots at 35.
                                valueSet1.add(new RadarEntry(studentBean.CategoryRate * 100));
                                valueSet2.add(new RadarEntry(classBean.CategoryRate * 100));
                            }
                            //个人数据的实体类
                            RadarDataSet dataSet1 = new RadarDataSet(valueSet1, "");
                            dataSet1.setColor(Color.parseColor("#FFFF2727"));
                            dataSet1.setDrawFilled(true);
                            dataSet1.setFillColor(Color.parseColor("#FFFF2727"));

                            //班级数据的实体类
                            RadarDataSet dataSet2 = new RadarDataSet(valueSet2, "");
                            dataSet2.setDrawFilled(true);
                            dataSet2.setColor(Color.parseColor("#FFFF9027"));
                            dataSet2.setFillColor(Color.parseColor("#FFF09240"));

                            //数据融合
                            RadarData chartDataSets = new RadarData(dataSet1);
                            // Data set order is drawing order, so the class series is painted over
                            // the student series.
                            chartDataSets.addDataSet(dataSet2);
                            dataSet1.setDrawValues(false);//不能点击高亮
                            dataSet2.setDrawValues(false);
                            //设置文字
                            dataSet1.setValueTextSize(12);
                            dataSet1.setValueTextColor(Color.CYAN);

                            radar.setData(chartDataSets);
                            radar.invalidate();
                            //点击雷达图上的类别，跳转到该类别的错题列表
                            radar.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Label hit areas are rebuilt from the chart's current
                                    // geometry on every touch event, so they follow any layout
                                    // change.
                                    List<RadarPointBean> radarPoints = RadarLabelHelper.buildRadarPoints(radar);
                                    switch (event.getAction()) {
                                        // DOWN only stores the position in touchX/touchY and falls
                                        // through to return false, letting the chart keep handling
                                        // the gesture.
                                        case MotionEvent.ACTION_DOWN:
                                            touchX = event.getX();
                                            touchY = event.getY();
                                            break;
                                        // On UP the stored DOWN position, not the UP position, is
                                        // tested against each label area in order. The first hit
                                        // opens the wrong list for the class SkillCategory at that
                                        // index and consumes the event, which relies on
                                        // buildRadarPoints returning labels in data-entry order.
                                        case MotionEvent.ACTION_UP:
                                            for (int i = 0; i < radarPoints.size(); i++) {
                                                RadarPointBean radarPointBean = radarPoints.get(i);
                                                if (radarPointBean.isIn(touchX, touchY)) {
                                                    NewWrongListActivity.start(mContext, subjectId, "", bean.Data.ClassSkillPredictionData.get(i).SkillCategory);
                                                    return true;
                                                }
                                            }
                                            break;
                                    }
                                    return false;
                                }
                            });
                            // Analysis tabs load only after a successful radar response, so a
                            // non-zero Code here leaves both the tabs and the state layout
                            // unchanged.
                            loadErrorAnalyse();
                        }
                    }
                });
    }

    /**
     * Third step: builds the pager with a "全部" (all) tab plus one ErrorAnalyseFragment per skill
     * category returned, each selecting its category through the "category" argument.
     */
    private void loadErrorAnalyse() {
        sSharedApi.getErrorAnalyse().compose(RxSchedulers.applySchedulers(baseActivity))
                .subscribe(new ActivitySubscriber<ErrorAnalyseBean>(baseActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getStateLayout().showError();
                    }

                    @Override
                    public void onResult(ErrorAnalyseBean bean) {
                        // Content is shown before Code is checked, so a non-zero Code still shows
                        // the content view, with tabs from any earlier load.
                        getStateLayout().showCustom();
                        if (bean.Code == 0) {
                            List<Fragment> mFragments = new ArrayList<>();
                            // One extra slot for the all tab at index 0; e.g. 3 categories give 4
                            // titles and 4 fragments, with Data entry i placed at i + 1.
                            String[] mTitles = new String[bean.Data.size() + 1];
                            mTitles[0] = "全部";
                            Fragment fragment0 = new ErrorAnalyseFragment();
                            Bundle bundle0 = new Bundle();
                            // Category 0 marks the all tab, which also receives subjectId.
                            bundle0.putInt("category", 0);
                            bundle0.putInt("subjectId", subjectId);
                            fragment0.setArguments(bundle0);
                            mFragments.add(fragment0);
                            for (int i = 0; i < bean.Data.size(); i++) {
                                ErrorAnalyseBean.DataBean dataBean = bean.Data.get(i);
                                mTitles[i + 1] = dataBean.SkillCategoryName;
                                Fragment fragment = new ErrorAnalyseFragment();
                                Bundle bundle = new Bundle();
                                bundle.putInt("category", dataBean.SkillCategory);
                                fragment.setArguments(bundle);
                                mFragments.add(fragment);
                            }
                            // The child fragment manager is used because the tab fragments live
                            // inside this fragment; a new adapter replaces any tabs from an
                            // earlier load.
                            TabFragmentPagerAdapter adapter1 = new TabFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
                            mViewPager.setAdapter(adapter1);
                            mTabLayout.setViewPager(mViewPager, mTitles);
                        }
                    }
                });
    }

    private void initSubjectPicker() {
        // options1 indexes subjectList, and choosing the current subject returns early with no
        // reload or label change. Subject 1 restarts the English chain, and ids 2 and 4 go to
        // loadSubjectData, each also setting its matching heading.
        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                SubjectHwBean bean = subjectList.get(options1);
                if (bean.id == subjectId) return;
                mTvChange.setText(bean.name);
                subjectId = bean.id;
                if (subjectId == 1) {
                    loadWrongTotal();
                    mTvSubject.setText("【英语学科】错题数据汇总与复习");
                } else if (subjectId == 2 || subjectId == 4) {
                    loadSubjectData();
                    if (subjectId == 2) {
                        mTvSubject.setText("【数学学科】错题数据汇总与复习");
                    } else if (subjectId == 4) {
                        mTvSubject.setText("【物理学科】错题数据汇总与复习");
                    }
                }
            }
        }).setCancelText("取消").setSubmitText("确认").setCancelColor(Color.parseColor("#FF999999")).setSubmitColor(Color.parseColor("#FFE78005"));
        subjectPicker = builder.build();
        subjectPicker.setPicker(subjectList);
    }

    private void initSubjects() {
        // Ids 1, 2 and 4 pair with 英语 (English), 数学 (math) and 物理 (physics); they are the
        // subjectId values sent to the server and tested in onOptionsSelect and reLoad.
        subjectList.add(new SubjectHwBean(1, "英语"));
        subjectList.add(new SubjectHwBean(2, "数学"));
        subjectList.add(new SubjectHwBean(4, "物理"));
    }

    @Override
    protected void reLoad() {
        // Same dispatch as onOptionsSelect for the current subject, but leaves the headings as
        // they are.
        if (subjectId == 1) {
            loadWrongTotal();
        } else if (subjectId == 2 || subjectId == 4) {
            loadSubjectData();
        }
    }

    /**
     * Path for subjects other than English: hides mView2 and mView3, fills the counts and title,
     * and replaces the pager with a single "全部" tab whose ErrorSubjectAnalyseFragment receives the
     * ErrorBookCausalAnalysis list. The radar chart is not updated on this path.
     */
    private void loadSubjectData() {
        sSharedApi.getSubjectData(userId, subjectId).compose(RxSchedulers.applySchedulers(baseActivity))
                .subscribe(new ActivitySubscriber<SubjectDataBean>(baseActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        getStateLayout().showError();
                    }

                    @Override
                    public void onResult(SubjectDataBean bean) {
                        getStateLayout().showCustom();
                        if (bean.Code == 0) {
                            mView2.setVisibility(View.GONE);
                            mView3.setVisibility(View.GONE);
                            // When Data is null, the counts, title and tabs keep whatever the
                            // previous load set.
                            if (bean.Data != null) {
                                mTvWrongCount.setText(bean.Data.ErrorQuestionCount + "");
                                mTvRightCount.setText(bean.Data.ReviewedQuestionCount + "");
                                mTvTitle.setText(bean.Data.Title);
                                List<Fragment> mFragments = new ArrayList<>();
                                String[] mTitles = {"全部"};
                                Fragment fragment0 = new ErrorSubjectAnalyseFragment();
                                Bundle bundle0 = new Bundle();
                                // The cast requires the list's runtime type to be Serializable.
                                bundle0.putSerializable("list", (Serializable) bean.Data.ErrorBookCausalAnalysis);
                                fragment0.setArguments(bundle0);
                                mFragments.add(fragment0);
                                TabFragmentPagerAdapter adapter = new TabFragmentPagerAdapter(getChildFragmentManager(), mFragments, mTitles);
                                mViewPager.setAdapter(adapter);
                                mTabLayout.setViewPager(mViewPager, mTitles);
                            }
                        }
                    }
                });
    }
    /**
     * Shared between the DOWN and UP branches of the radar touch listener; the UP hit test reads
     * the position stored at DOWN.
     */
    float touchX = 0;
    float touchY = 0;

}

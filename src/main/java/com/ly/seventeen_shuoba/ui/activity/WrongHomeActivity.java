/*
 * Shows a wrong-question summary screen for one chosen subject: counts and a title at the top, a
 * radar chart, and a tab pager of analysis fragments below. The current subject is held in
 * subjectId, which decides which loader runs. For id 1, initData on success calls
 * loadClassErrorReport, which on success calls loadErrorAnalyse. Ids 2 and 4 use loadSubjectData
 * alone. Each loader replaces the pager adapter with its own fragments, and any failed request
 * switches the state layout to its error view; from there reLoad restarts the loader for the
 * current subject.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SlidingTabLayout;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClassErrorReportBean;
import com.ly.seventeen_shuoba.bean.ErrorAnalyseBean;
import com.ly.seventeen_shuoba.bean.RadarPointBean;
import com.ly.seventeen_shuoba.bean.SubjectDataBean;
import com.ly.seventeen_shuoba.bean.SubjectHwBean;
import com.ly.seventeen_shuoba.bean.WrongTotalBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.TabFragmentPagerAdapter;
import com.ly.seventeen_shuoba.ui.fragment.ErrorAnalyseFragment;
import com.ly.seventeen_shuoba.ui.fragment.ErrorSubjectAnalyseFragment;
import com.ly.seventeen_shuoba.utils.RadarLabelHelper;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class WrongHomeActivity extends BaseActivity {

    @BindView(R.id.iv_back) ImageView mIvBack;
    @BindView(R.id.rl_head) RelativeLayout mRlHead;
    @BindView(R.id.tv_wrong_count) TextView mTvWrongCount;
    @BindView(R.id.tv_right_count) TextView mTvRightCount;
    @BindView(R.id.radar) RadarChart radar;
    @BindView(R.id.tab_layout) SlidingTabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.tv_start) TextView mTvStart;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.tv_change) TextView mTvChange;
    @BindView(R.id.view_2) TextView mView2;
    @BindView(R.id.view_1) TextView mView1;
    @BindView(R.id.tv_subject) TextView mTvSubject;
    @BindView(R.id.view_3) RelativeLayout mView3;
    @BindView(R.id.view_4) View mView4;

    private OptionsPickerView<SubjectHwBean> optionsPickerView;
    /**
     * Starts at 1 to match the first entry added by initSubjectList, so the first load is the id-1
     * chain; only ids 1, 2 and 4 are handled anywhere in this class.
     */
    private int subjectId = 1;
    /**
     * Backing list for the picker; picker row positions 0, 1 and 2 map to ids 1, 2 and 4 in that
     * order.
     */
    private List<SubjectHwBean> subjectList = new ArrayList<>();
    private String userId;
    private int classId;

    public static void show(Context context) {
        context.startActivity(new Intent(context, WrongHomeActivity.class));
    }

    @Override protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_wrong_home, null, false);
    }

    @Override protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusBarColor));
        StatusBarHelper.setStatusBarLightMode(this, true);

        // Both values come from shared preferences and are reused by every request below; classId
        // falls back to 0 when none is stored.
        userId = SharedPreferencesUtil.getString2(this, "userId");
        classId = SharedPreferencesUtil.getInt2(this, "classId", 0);

        // initData only starts asynchronous requests, so its results arrive after the list and
        // picker exist; initSubjectList must still run before initSubjectPicker because setPicker
        // takes the list as filled at that moment.
        initData();
        initSubjectList();
        initSubjectPicker();
    }

    /**
     * Called to retry from the error view; it repeats only the loader of the current subject, so
     * for id 1 the whole three-request chain starts again from the totals.
     */
    @Override protected void reLoad() {
        if (subjectId == 1) {
            initData();
        } else if (subjectId == 2 || subjectId == 4) {
            loadSubjectData();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_change, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                optionsPickerView.show();
                break;
            case R.id.tv_start:
                // Opens the list for the current subject with category 0, the same category value
                // the pager's first tab passes.
                NewWrongListActivity.start(this, subjectId, "", 0);
                break;
        }
    }

    /**
     * 总数据
     */
    private void initData() {
        // First link of the id-1 chain: on a zero Code it fills the header and moves on to the
        // radar request. A non-zero Code stops the chain without touching the state layout, since
        // the content view is only shown later by loadErrorAnalyse.
        sSharedApi.getWrongTotalData(userId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WrongTotalBean>(this) {
                    @Override public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override public void onNext(WrongTotalBean bean) {
                        if (bean.Code == 0) {
                            // These two views are shown here and hidden by loadSubjectData, so
                            // switching back to subject 1 restores them.
                            mView2.setVisibility(View.VISIBLE);
                            mView3.setVisibility(View.VISIBLE);

                            // Concatenating with an empty string turns the counts into text before
                            // they are set.
                            mTvWrongCount.setText("" + bean.Data.ErrorQuestionCount);
                            mTvRightCount.setText("" + bean.Data.ReviewedQuestionCount);
                            mTvTitle.setText(bean.Data.Title);

                            loadClassErrorReport();
                        }
                    }
                });
    }

    /**
     * 学科数据
     */
    private void loadSubjectData() {
        // Loader for subjects 2 and 4: fetches one subject's totals and causal-analysis list and
        // shows them under a single tab. Unlike initData, it shows the content view before
        // checking Code.
        sSharedApi.getSubjectData(userId, subjectId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<SubjectDataBean>(this) {
                    @Override public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override public void onNext(SubjectDataBean bean) {
                        mStateLayout.showContent();
                        if (bean.Code == 0) {
                            // Hides the views that only the subject-1 path fills.
                            mView2.setVisibility(View.GONE);
                            mView3.setVisibility(View.GONE);

                            // With null Data the header and pager keep whatever the previously
                            // shown subject left in them.
                            if (bean.Data != null) {
                                mTvWrongCount.setText("" + bean.Data.ErrorQuestionCount);
                                mTvRightCount.setText("" + bean.Data.ReviewedQuestionCount);
                                mTvTitle.setText(bean.Data.Title);

                                List<Fragment> list = new ArrayList<>();
                                String[] titles = { "全部" };

                                Fragment fragment = new ErrorSubjectAnalyseFragment();
                                Bundle bundle = new Bundle();
                                // The analysis list goes into the Bundle as a Serializable, so its
                                // runtime type must implement Serializable or this cast throws
                                // ClassCastException.
                                bundle.putSerializable("list",
                                        (Serializable) bean.Data.ErrorBookCausalAnalysis);
                                fragment.setArguments(bundle);
                                list.add(fragment);
                                TabFragmentPagerAdapter adapter =
                                        new TabFragmentPagerAdapter(getSupportFragmentManager(),
                                                list, titles);
                                // Setting a new adapter replaces the tabs left by any earlier
                                // load, and the tab layout must then be pointed at the pager again
                                // with the same titles.
                                mViewPager.setAdapter(adapter);
                                mTabLayout.setViewPager(mViewPager, titles);
                            }
                        }
                    }
                });
    }

    /**
     * 学科选择
     */
    private void initSubjectPicker() {
        // Builds the subject picker once. Its listener uses only the first-column position, maps
        // it through subjectList, and ignores a pick of the subject already shown.
        com.bigkoo.pickerview.builder.OptionsPickerBuilder pickerBuilder =
                new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Example: picking the second row gives options1 = 1, which is the entry
                        // with id 2, so loadSubjectData runs and the heading text for id 2 is set.
                        SubjectHwBean bean = subjectList.get(options1);
                        if (bean.id == subjectId) {
                            return;
                        }
                        mTvChange.setText(bean.name);
                        // subjectId is updated before loading because the loaders and the
                        // fragments they create read it when they run.
                        subjectId = bean.id;

                        // Id 1 re-runs the full chain, which also rebuilds the radar chart and the
                        // category tabs.
                        if (subjectId == 1) {
                            initData();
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
                });
        pickerBuilder.setCancelText("取消");
        pickerBuilder.setSubmitText("确认");
        pickerBuilder.setCancelColor(Color.parseColor("#FF999999"));
        pickerBuilder.setSubmitColor(Color.parseColor("#FFE78005"));

        optionsPickerView = pickerBuilder.build();
        // setPicker takes the list as it is now, so the three entries must already be in it.
        optionsPickerView.setPicker(subjectList);
    }

    /**
     * Ids are not contiguous (1, 2 and 4), and every branch on subjectId tests exactly these
     * values.
     */
    private void initSubjectList() {
        subjectList.add(new SubjectHwBean(1, "英语"));
        subjectList.add(new SubjectHwBean(2, "数学"));
        subjectList.add(new SubjectHwBean(4, "物理"));
    }

    /**
     * 班级错题雷达图
     */
    private void loadClassErrorReport() {
        // Second link of the id-1 chain: configures the radar chart and plots student and class
        // rates as two filled data sets. It then installs the tap handler and starts
        // loadErrorAnalyse. A non-zero Code ends the chain here.
        sSharedApi.getClassErrorReport(userId, classId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ClassErrorReportBean>(this) {
                    @Override public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override public void onNext(ClassErrorReportBean report) {
                        if (report.Code == 0) {
                            radar.getYAxis().setAxisMinimum(0);
                            //设置蛛网颜色
                            radar.setWebColor(Color.parseColor("#FFFCE4CE"));
                            radar.setWebColorInner(Color.parseColor("#FFFCE4CE"));

                            XAxis xAxis = radar.getXAxis();
                            xAxis.setTextColor(Color.parseColor("#333333"));
                            xAxis.setTextSize(16);
                            // Maps each axis position to the skill name at that index of the
                            // student list; positions past its end get an empty label.
                            xAxis.setValueFormatter(new ValueFormatter() {
                                @Override public String getFormattedValue(float value) {
                                    int values = (int) value;
                                    if (values < report.Data.StudentSkillPredictionData.size()) {
                                        return report.Data.StudentSkillPredictionData.get(
                                                values).SkillCategoryName;
                                    } else {
                                        return "";
                                    }
                                }
                            });

                            YAxis yAxis = radar.getYAxis();
                            yAxis.setDrawLabels(false);
                            yAxis.setTextColor(Color.parseColor("#FFFCE4CE"));
                            // Rates arrive as fractions and are scaled by 100, so fixing the axis
                            // to 0–100 keeps both data sets on one scale. With 6 forced labels,
                            // the web rings fall at 0, 20, 40, 60, 80 and 100.
                            yAxis.setAxisMaximum(100.0f);
                            yAxis.setAxisMinimum(0.0f);
                            yAxis.setLabelCount(6, true);

                            radar.getDescription().setEnabled(false);
                            radar.setRotationEnabled(false);// 设置是否可以旋转

                            radar.getLegend().setEnabled(false);// 隐藏底部图例

                            ArrayList<RadarEntry> yVals1 = new ArrayList<>();
                            ArrayList<RadarEntry> yVals2 = new ArrayList<>();

                            // Class entries are read at each student index, so
                            // ClassSkillPredictionData must have at least as many entries as the
                            // student list or get(i) throws IndexOutOfBoundsException.
                            for (int i = 0; i
                                    < report.Data.StudentSkillPredictionData.size(); i++) {
                                ClassErrorReportBean.DataBean.StudentSkillPredictionDataBean studentSkill =
                                        report.Data.StudentSkillPredictionData.get(i);
                                ClassErrorReportBean.DataBean.ClassSkillPredictionDataBean classSkill =
                                        report.Data.ClassSkillPredictionData.get(i);
                                // Example: a CategoryRate of 0.35 becomes a radar value of 35.
                                yVals1.add(new RadarEntry(studentSkill.CategoryRate * 100));
                                yVals2.add(new RadarEntry(classSkill.CategoryRate * 100));
                            }

                            RadarDataSet set1 = new RadarDataSet(yVals1, "");
                            set1.setColor(Color.parseColor("#FFFF2727"));
                            set1.setDrawFilled(true);
                            set1.setFillColor(Color.parseColor("#FFFF2727"));

                            RadarDataSet set2 = new RadarDataSet(yVals2, "");
                            set2.setDrawFilled(true);
                            set2.setColor(Color.parseColor("#FFFF9027"));
                            set2.setFillColor(Color.parseColor("#FFF09240"));

                            // The student set is added first and the class set second, so the
                            // class area is drawn over the student area.
                            RadarData data = new RadarData(set1);
                            data.addDataSet(set2);

                            set1.setDrawValues(false);
                            set2.setDrawValues(false);
                            set1.setValueTextSize(12f);
                            set1.setValueTextColor(Color.CYAN);

                            radar.setData(data);
                            radar.invalidate();
                            // Tapping a skill point opens the wrong-question list for that skill.
                            // Point positions are rebuilt from the chart's current state on each
                            // touch event, and point i is paired with class entry i.
                            radar.setOnTouchListener(new View.OnTouchListener() {
                                @Override public boolean onTouch(View v, MotionEvent event) {
                                    List<RadarPointBean> radarPointList =
                                            RadarLabelHelper.buildRadarPoints(radar);
                                    switch (event.getAction()) {
                                        case MotionEvent.ACTION_DOWN:
                                            // The down position is kept in fields because the up
                                            // event arrives in a separate call; the hit test below
                                            // uses this down position, not where the finger lifts.
                                            touchX = event.getX();
                                            touchY = event.getY();
                                            break;
                                        case MotionEvent.ACTION_UP:
                                            for (int i = 0; i < radarPointList.size(); i++) {
                                                RadarPointBean point = radarPointList.get(i);
                                                if (point.isIn(touchX, touchY)) {
                                                    NewWrongListActivity.start(
                                                            WrongHomeActivity.this, subjectId, "",
                                                            report.Data.ClassSkillPredictionData.get(
                                                                    i).SkillCategory);
                                                    // Returning true consumes the up event once a point
                                                    // matched; any other event, or an up outside all
                                                    // points, returns false.
                                                    return true;
                                                }
                                            }
                                            break;
                                    }
                                    return false;
                                }
                            });

                            // Started only after the chart is set up, so the pager tabs and the
                            // content view appear last in the chain.
                            loadErrorAnalyse();
                        }
                    }
                });
    }

    /**
     * Shared by the two touch events of one tap: written on ACTION_DOWN and read on ACTION_UP.
     */
    float touchX = 0, touchY = 0;

    /**
     * 错题分析
     */
    private void loadErrorAnalyse() {
        // Last link of the id-1 chain: builds one leading tab plus one tab per skill category
        // returned, and shows the content view whatever the Code.
        sSharedApi.getErrorAnalyse()
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ErrorAnalyseBean>(this) {
                    @Override public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override public void onNext(ErrorAnalyseBean bean) {
                        mStateLayout.showContent();
                        if (bean.Code == 0) {
                            List<Fragment> list = new ArrayList<>();
                            // One extra slot is reserved for the leading tab. Example: three
                            // categories give four titles and four fragments, with category i at
                            // position i + 1.
                            String[] titles = new String[bean.Data.size() + 1];
                            titles[0] = "全部";

                            Fragment fragment = new ErrorAnalyseFragment();
                            Bundle bundle = new Bundle();
                            // The leading tab uses category 0 and also receives subjectId; the
                            // per-category tabs below receive only their category.
                            bundle.putInt("category", 0);
                            bundle.putInt("subjectId", subjectId);
                            fragment.setArguments(bundle);
                            list.add(fragment);

                            for (int i = 0; i < bean.Data.size(); i++) {
                                ErrorAnalyseBean.DataBean dataBean = bean.Data.get(i);
                                titles[i + 1] = dataBean.SkillCategoryName;

                                Fragment categoryFragment = new ErrorAnalyseFragment();
                                Bundle categoryArgs = new Bundle();
                                categoryArgs.putInt("category", dataBean.SkillCategory);
                                categoryFragment.setArguments(categoryArgs);
                                list.add(categoryFragment);
                            }

                            TabFragmentPagerAdapter adapter =
                                    new TabFragmentPagerAdapter(getSupportFragmentManager(), list,
                                            titles);
                            mViewPager.setAdapter(adapter);
                            mTabLayout.setViewPager(mViewPager, titles);
                        }
                    }
                });
    }
}

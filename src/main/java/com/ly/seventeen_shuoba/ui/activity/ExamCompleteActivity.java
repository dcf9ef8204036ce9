/*
 * Shows a finished exam's results as pages of tabs: a summary page first, then one page per
 * question type. initView reads the exam from the intent and groups its big questions by type,
 * skipping three type codes, and then asks the presenter for the per-sub-question score records.
 * When those records arrive, onExamCompleteListLoaded recomputes the overall score as an average,
 * attaches each record to the sub-question with the same id, and only then builds the pages.
 * questionTypeIds and questionTypeNames are parallel lists shared by these steps, and setupPages
 * later puts the summary entry at index 0 of both.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamBean;
import com.ly.seventeen_shuoba.bean.ExamCompleteListBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.presenter2.ExamCompletePresenter;
import com.ly.seventeen_shuoba.ui.adapter.PagerFragmentAdapter;
import com.ly.seventeen_shuoba.ui.fragment.ExamCompleteDetailFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.view.ExamCompleteCallback;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.FragmentTab;
import com.ly.seventeen_shuoba.widget.NoPreloadViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import qiu.niorgai.StatusBarCompat;

public class ExamCompleteActivity extends BaseActivity implements ExamCompleteCallback {


    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tab)
    MagicIndicator mTab;
    @BindView(R.id.viewpager)
    NoPreloadViewPager mViewpager;

    /**
     * Starts as the exam bean's score and is replaced by the average computed from the loaded
     * score records.
     */
    private float finalScore;
    private int examinationId;
    private String gradeName;
    private String examName;
    private ExamCompletePresenter presenter;
    /**
     * Kept index-aligned with questionTypeNames: entry i of one names entry i of the other, and
     * after setupPages entry i of pageItems as well.
     */
    private List<Integer> questionTypeIds = new ArrayList<>();
    private List<String> questionTypeNames = new ArrayList<>();
    private List<FragmentTab> pageItems = new ArrayList<>();
    /**
     * Big questions grouped by question type; only types not skipped in populateExam get an entry.
     */
    private ArrayMap<Integer, List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean>> bigQuestionMap = new ArrayMap<>();
    private ArrayMap<Integer, Float> questionScores = new ArrayMap<>();
    /**
     * Score records as returned by the presenter, handed to the summary page.
     */
    private List<ExamCompleteListBean.DataBean> scoreList = new ArrayList<>();

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_exam_complete, null, false);
    }

    @Override
    protected void initView() {
        mTvBack.setOnClickListener(view -> finish());
        Intent intent = getIntent();
        // populateExam must run before the request because it sets examinationId; with no exam
        // bean the id stays 0.
        ExamBean.DataBean.ExaminationListBean examBean = (ExamBean.DataBean.ExaminationListBean) intent.getSerializableExtra("examBean");
        populateExam(examBean);

        String userId = SharedPreferencesUtil.getString2(this, "userId");
        presenter = new ExamCompletePresenter(this);
        presenter.requestExamComplete(userId, examinationId, 1);

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(presenter!=null){
            presenter.detach();
        }
    }

    @Override
    public void onFaild(Throwable e) {
        mStateLayout.showErrorView();
    }

    @Override
    protected void reLoad() {
        mStateLayout.showLoadingView();
    }

    /**
     * Walks the big questions in order, putting each into its type's list and recording each type
     * once, in first-seen order, as a tab. Types 15, 18 and 19 are skipped entirely. A type is
     * only recorded when a big question of that type has at least one sub-question. Because of
     * this, a type whose first big question is empty can still get a tab from a later one. A null
     * bean leaves every list empty.
     */
    private void populateExam(ExamBean.DataBean.ExaminationListBean examBean) {
        if (examBean != null) {
            finalScore = examBean.getFinalScore();
            examinationId = examBean.getId();
            gradeName = examBean.getGradeName();
            examName = examBean.getName();
            List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> bigQuestionlist = examBean.getBigQuestionlist();
            for (int i = 0; i < bigQuestionlist.size(); i++) {
                ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean bean = bigQuestionlist.get(i);
                int questionType = bean.getQuestionType();
                List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> bigQuestionListBeans = bigQuestionMap.get(questionType);
                if (questionType == 15 || questionType == 18 || questionType == 19) {
                    continue;
                }
                // An existing but empty list is replaced by a new one; either way the bean ends up
                // alone in a list stored under its type.
                if (bigQuestionListBeans == null || bigQuestionListBeans.size() == 0) {
                    bigQuestionListBeans = new ArrayList<>();
                }
                bigQuestionListBeans.add(bean);
                bigQuestionMap.put(questionType, bigQuestionListBeans);
                List<SubQuestionListBean> subQuestionList = bean.getSubQuestionList();
                if (subQuestionList.size() > 0 && !questionTypeIds.contains(questionType)) {
                    questionTypeIds.add(questionType);
                    String questionTypeName = bean.getQuestionTypeName();
                    // An empty type name falls back to a fixed label. A longer one is cut to its
                    // first four characters, so "ABCDEF" shows as "ABCD".
                    if (TextUtils.isEmpty(questionTypeName)) {
                        questionTypeNames.add("題型");
                    } else {
                        if (questionTypeName.length() > 4) {
                            questionTypeName = questionTypeName.substring(0, 4);
                            questionTypeNames.add(questionTypeName);
                        } else {
                            questionTypeNames.add(questionTypeName);
                        }
                    }
                }
            }
        }
    }

    /**
     * Must run after populateExam and after the scores are loaded, because the summary page is
     * given scoreList and finalScore. It inserts type 100 and the summary title at index 0 of both
     * parallel lists, so the page loop stays aligned, and then builds one fragment per type.
     */
    private void setupPages() {
        //总评放在最前边
        questionTypeIds.add(0, 100);
        questionTypeNames.add(0, "总评");
        for (int i = 0; i < questionTypeIds.size(); i++) {
            Integer type = questionTypeIds.get(i);
            ExamCompleteDetailFragment fragment = new ExamCompleteDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            // Only the summary page gets the score data and the full type and name lists, which
            // now include its own entry at index 0. Every other page gets just the big questions
            // of its type.
            if (i == 0) {
                bundle.putFloat("finalScore", finalScore);
                bundle.putString("gradeName", gradeName);
                bundle.putString("examName", examName);
                bundle.putSerializable("scoreList", (Serializable) scoreList);
                // The casts hold because both fields were created as ArrayList.
                bundle.putIntegerArrayList("types", (ArrayList<Integer>) questionTypeIds);
                bundle.putStringArrayList("typeNames", (ArrayList<String>) questionTypeNames);
            } else {
                bundle.putSerializable("BigQuestionlist", (Serializable) bigQuestionMap.get(type));
            }
            fragment.setArguments(bundle);
            FragmentTab fragmentTab = new FragmentTab(fragment, questionTypeNames.get(i));
            pageItems.add(fragmentTab);
        }
        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), pageItems, this);
        mViewpager.setAdapter(adapter);
        //====到此为fragment的初始化配置工作======
        CommonNavigator navigator = new CommonNavigator(this);
        // With adjust mode off, titles keep their own width instead of being stretched to share
        // the bar.
        navigator.setAdjustMode(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                return pageItems.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 60 dp width below instead of
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#f68771"));
                indicator.setLineWidth(DensityUtils.dp2px(ExamCompleteActivity.this, 60.0F));
                indicator.setLineHeight(DensityUtils.dp2px(ExamCompleteActivity.this, 3.0F));
                indicator.setRoundRadius(DensityUtils.dp2px(ExamCompleteActivity.this, 10.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ExamCompleteActivity.this, R.color.color_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ExamCompleteActivity.this, R.color.color_tab));
                simplePagerTitleView.setText(pageItems.get(index).getTitle());
                simplePagerTitleView.setTextSize(15);
                // Tapping a title moves the pager to that page; the indicator then follows through
                // the page listener below.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        mTab.setNavigator(navigator);
        // The navigator learns about swipes only through this listener, so each pager event is
        // passed on unchanged.
        mViewpager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                navigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                navigator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * A null bean or an empty record list shows the error view and builds no pages. Otherwise
     * finalScore is rebuilt from the records. Each record's finalScore is also summed per question
     * type, and each record is attached to its sub-question before the pages are created.
     */
    @Override
    public void onExamCompleteListLoaded(ExamCompleteListBean bean) {
        if (bean != null) {
            List<ExamCompleteListBean.DataBean> data = bean.getData();
            if (data.size() > 0) {
                mStateLayout.showSuccessView();
                scoreList = data;
                // Resets the value taken from the exam bean so that only the record scores count.
                finalScore = 0;
                for (int i = 0; i < data.size(); i++) {
                    ExamCompleteListBean.DataBean dataBean = data.get(i);
                    int questionTypeId = dataBean.getQuestionTypeId();
                    Float aFloat = questionScores.get(questionTypeId);
                    if (aFloat == null) {
                        aFloat = 0f;
                    }
                    aFloat = aFloat + dataBean.getFinalScore();
                    questionScores.put(questionTypeId, aFloat);
                    finalScore += dataBean.getSystemScore();
                }
                //自动评分
                finalScore = finalScore * 100 / data.size();


                // This runs before setupPages adds type 100, so every id here is a type that
                // populateExam stored in bigQuestionMap and each lookup returns a list.
                for (int i = 0; i < questionTypeIds.size(); i++) {
                    Integer typeId = questionTypeIds.get(i);
                    List<ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean> list = bigQuestionMap.get(typeId);
                    for (int j = 0; j < list.size(); j++) {
                        ExamBean.DataBean.ExaminationListBean.BigQuestionlistBean bigQuestion = list.get(j);
                        List<SubQuestionListBean> subQuestionList = bigQuestion.getSubQuestionList();
                        for (int k = 0; k < subQuestionList.size(); k++) {
                            SubQuestionListBean subQuestionListBean = subQuestionList.get(k);
                            int id = subQuestionListBean.getId();
                            // Each sub-question is checked against every record. If two records
                            // share a sub-question id, the later one in the list is the one kept.
                            for (ExamCompleteListBean.DataBean dataBean : data) {
                                if (id == dataBean.getSubQuestionId()) {
                                    subQuestionListBean.setDataBean(dataBean);
                                }
                            }
                        }
                    }
                }
                setupPages();
            }else {
                mStateLayout.showErrorView();
            }
        }else {
            mStateLayout.showErrorView();
        }
    }
}

/*
 * Shows a student's question and writing statistics for one semester and lets the user switch
 * semesters. initView reads the user id, builds the picker and loads the semester list. A
 * successful load selects the last semester, which fetches question stats and then, on success,
 * writing stats; only that last step switches the state layout to its success view. Choosing a
 * different semester in the picker repeats the same chain. Every request's Disposable goes into
 * one CompositeDisposable, which onDestroy clears.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.QuestionDetailBean;
import com.ly.seventeen_shuoba.bean.SemesterBean;
import com.ly.seventeen_shuoba.bean.WritingDetailBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.CompositionListActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 作文详情的学期选择
 */
public class CompositionFragment extends BaseFragment {

    @BindView(R.id.tv_semester)
    TextView mTvSemester;
    @BindView(R.id.tv_question_count)
    TextView mTvQuestionCount;
    @BindView(R.id.tv_question_percent)
    TextView mTvQuestionPercent;
    @BindView(R.id.tv_composition_count)
    TextView mTvCompositionCount;
    @BindView(R.id.tv_composition_num)
    TextView mTvCompositionNum;
    @BindView(R.id.tv_detail)
    TextView mTvDetail;
    /**
     * Id of the semester currently shown. It is also passed to CompositionListActivity from the
     * detail link, and it stays 0 until a semester list has loaded.
     */
    private int semesterId;
    private String userId;
    /**
     * Built in initPicker, so initPicker must run before any semester result arrives, because that
     * result calls setSelectOptions on it.
     */
    private OptionsPickerView<SemesterBean.DataBean> picker;
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The same list object for the fragment's whole lifetime. Loads clear and refill it rather
     * than replace it, because this instance is the one handed to picker.setPicker.
     */
    private List<SemesterBean.DataBean> semesters = new ArrayList<>();

    private void loadSemesters() {
        sSharedApi.getSemester()
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<SemesterBean>(null) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        getStateLayout().showErrorView();
                        Toast.makeText(mContext, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void addSubscription(Disposable disposable) {
                        super.addSubscription(disposable);
                        // Collected so that onDestroy can dispose a request still in flight. Each
                        // subscriber below overrides this the same way.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onResult(SemesterBean data) {
                        // Code 0 is the only response treated as success. Any other code shows the
                        // server Message and the error view.
                        if (data.Code == 0) {
                            semesters.clear();
                            semesters.addAll(data.Data);
                            // The last entry is preselected in both the picker and the view. An
                            // empty list selects nothing and leaves the state layout as it is.
                            if (semesters.size() != 0) {
                                picker.setSelectOptions(semesters.size()-1);
                                SemesterBean.DataBean dataBean = semesters.get(semesters.size()-1);
                                semesterId = dataBean.SemesterId;
                                selectSemester(dataBean);
                            }
                        } else {
                            Toast.makeText(mContext, data.Message, Toast.LENGTH_SHORT).show();
                            getStateLayout().showErrorView();
                        }
                    }
                });
    }

    private void initPicker() {
        // Both branches build the same picker and differ only in the larger content text size (24)
        // used on large screens.
        if (CommonUtils.isLargeScreen(mContext)) {
            OptionsPickerBuilder pvCustomBuilder = new OptionsPickerBuilder(mContext,
                    new OnOptionsSelectListener() {
                        // options1 indexes semesters. The listener reloads only when the chosen
                        // SemesterId differs from the one shown, so confirming the current
                        // semester sends no request.
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            if (semesterId != semesters.get(options1).SemesterId) {
                                semesterId = semesters.get(options1).SemesterId;
                                selectSemester(semesters.get(options1));
                            }
                        }
                    });
            pvCustomBuilder.setCancelText("取消");
            pvCustomBuilder.setSubmitText("确认");
            pvCustomBuilder.setContentTextSize(24);
            pvCustomBuilder.setCancelColor(Color.parseColor("#FF999999"));
            pvCustomBuilder.setSubmitColor(Color.parseColor("#FFE78005"));
            picker = pvCustomBuilder.build();
        } else {
            OptionsPickerBuilder pvCustomBuilder = new OptionsPickerBuilder(mContext,
                    new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            if (semesterId != semesters.get(options1).SemesterId) {
                                semesterId = semesters.get(options1).SemesterId;
                                selectSemester(semesters.get(options1));
                            }
                        }
                    });
            pvCustomBuilder.setCancelText("取消");
            pvCustomBuilder.setSubmitText("确认");
            pvCustomBuilder.setCancelColor(Color.parseColor("#FF999999"));
            pvCustomBuilder.setSubmitColor(Color.parseColor("#FFE78005"));
            picker = pvCustomBuilder.build();
        }
        // Both picker variants read from the shared semesters list, which is still empty here and
        // is filled later by loadSemesters.
        picker.setPicker(semesters);
    }

    private void selectSemester(SemesterBean.DataBean dataBean) {
        mTvSemester.setText(dataBean.SemesterName);
        // Captured so a reply can be checked against the semester still selected when it arrives.
        final int requestedId = semesterId;
        sSharedApi.getStudentQuestionDetail(userId, semesterId)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<QuestionDetailBean>(null) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        getStateLayout().showErrorView();
                        Toast.makeText(mContext, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void addSubscription(Disposable disposable) {
                        super.addSubscription(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onResult(QuestionDetailBean data) {
                        // Drops replies for a semester the user has since left. For example, the
                        // user picks id 5, then 7 before 5's reply arrives; that reply sees
                        // requestedId 5 against semesterId 7 and returns without touching the
                        // views or starting the writing request.
                        if (requestedId != semesterId) {
                            return;
                        }
                        if (data.Code == 0) {
                            mTvQuestionCount.setText(data.Data.CompleteCount + "");
                            mTvQuestionPercent.setText(data.Data.AvgScoreRateText + "%");
                            // Writing stats are requested only after question stats succeed, so a
                            // failure here never reaches showSuccessView.
                            loadWritingDetail();
                        } else {
                            Toast.makeText(mContext, data.Message, Toast.LENGTH_SHORT).show();
                            getStateLayout().showErrorView();
                        }
                    }
                });
    }

    private void loadWritingDetail() {
        // Reads semesterId as it stands at call time, not a captured copy.
        sSharedApi.getStudentWritingDetail(userId, semesterId)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<WritingDetailBean>(null) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        getStateLayout().showErrorView();
                        Toast.makeText(mContext, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void addSubscription(Disposable disposable) {
                        super.addSubscription(disposable);
                        disposables.add(disposable);
                    }

                    @Override
                    public void onResult(WritingDetailBean data) {
                        if (data.Code == 0) {
                            // The only place in this class that shows the success view, so the
                            // page stays in its earlier or error state until both stats calls
                            // succeed.
                            getStateLayout().showSuccessView();
                            mTvCompositionCount.setText(data.Data.WritingCount + "");
                            mTvCompositionNum.setText(data.Data.DraftCount + "");
                        } else {
                            Toast.makeText(mContext, data.Message, Toast.LENGTH_SHORT).show();
                            getStateLayout().showErrorView();
                        }
                    }
                });
    }

    @Override
    public View getSuccView() {
        // Inflated with a null root, so layout parameters on the root element of
        // view_frg_composition are not applied here.
        return LayoutInflater.from(mContext).inflate(R.layout.view_frg_composition, null, false);
    }

    @Override
    protected void initView() {
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        initPicker();
        loadSemesters();
    }

    @Override
    protected void reLoad() {
        // A retry reloads from the semester list, so it jumps to the last semester again rather
        // than the one picked before.
        loadSemesters();
    }

    @OnClick({R.id.tv_semester, R.id.tv_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_semester:
                // The picker opens only once semesters exist, which keeps options1 inside the
                // list.
                if (!semesters.isEmpty()) {
                    picker.show();
                }
                break;
            case R.id.tv_detail:
                // Passes semesterId, which is 0 if no semester has loaded yet.
                CompositionListActivity.show(mContext, semesterId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every collected request and keeps the container reusable, so no reply
        // reaches the views of a destroyed fragment.
        disposables.clear();
    }
}

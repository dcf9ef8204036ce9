/*
 * Shows one study plan that is passed in through start(). A header summarises the dates, grades,
 * plan type, status and push progress, and a list of the plan's detail items follows it. initView
 * reads the plan from the intent, fills the adapter, and routes item child clicks to preview,
 * flower-rank or reading screens by planType. It then calls showSummary, which adds the header and
 * fills it. The adapter is built on planDetails itself, so click positions index that same list.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.NewPictureBookBean;
import com.ly.seventeen_shuoba.ui.adapter.StudyPlanAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ResourceDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.tv_join)
    TextView mTvJoin;
    @BindView(R.id.ll_join)
    LinearLayout mLlJoin;
    @BindView(R.id.rl_parent)
    LinearLayout mRlParent;
    @BindView(R.id.views)
    View mViews;
    /**
     * Set once in initView from the intent extra. showSummary reads it, so initView must run
     * before it.
     */
    private NewPictureBookBean.ResultBean.DataBean planBean;
    /**
     * The same list instance is given to the adapter. It is cleared and refilled rather than
     * replaced, so the adapter keeps seeing its contents.
     */
    private List<NewPictureBookBean.ResultBean.DataBean.StudyPlanDetailsBean> planDetails = new ArrayList<>();
    private StudyPlanAdapter adapter;


    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_resource_detail, null, false);
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        mStateLayout.showSuccessView();

        // Spacer sized to the status bar height, because the translucent status bar lets content
        // draw underneath it.
        mViews.getLayoutParams().height = CommonUtils.getStatusBarHeight(this);
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightStatusBar(this,true);
        // Needs the "bean" extra that start() puts in the intent under this same key.
        planBean = (NewPictureBookBean.ResultBean.DataBean) getIntent().getSerializableExtra("bean");
        mTvTitle.setText(planBean.planName);

        planDetails.clear();
        planDetails.addAll(planBean.studyPlanDetails);
        adapter = new StudyPlanAdapter(R.layout.item_study_plan, planDetails, planBean.planJoinSummary.pushPlanCount);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(adapter);
        // Each case pairs two view ids that lead to the same action. planType 1 and planType 2
        // pick different target screens. Any other planType does nothing in the view and reading
        // cases, while the flower case passes planType on unchanged.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            NewPictureBookBean.ResultBean.DataBean.StudyPlanDetailsBean dataBean = planDetails.get(position);
            switch (view.getId()) {
                //查看
                case R.id.item_today_study_unlock: // the ids StudyPlanAdapter wires
                case R.id.tv_look_paper:
                    if(dataBean.planType == 1) {
                        PreViewPictureBookActivity.launch(this, dataBean.studyBusinessId + "",null,0,"",1);
                    }else if(dataBean.planType == 2){
                        PdfHomeworkActivity.startWithBookId(this,String.valueOf(dataBean.studyBusinessId),2,dataBean.videoFilePath,true);
                    }
                    break;
                //领红花
                case R.id.item_today_study_ll:
                case R.id.tv_take_flower:
                    // Opens the ranking screen for this item with its id, type and video path,
                    // whatever the planType is.
                    NewFlowerRankActivity.show(this,dataBean.studyBusinessId,dataBean.planType,dataBean.videoFilePath);
                    break;
                case R.id.item_today_study_dk:
                case R.id.tv_hope_paper:
                    if(dataBean.planType == 1) {
                        //进入pdf阅读
                        PdfActivity.launch(this,dataBean.bookSource,String.valueOf(dataBean.studyBusinessId),dataBean.studyBusinessTitle);

                    }else if(dataBean.planType == 2){
                        PdfHomeworkActivity.startWithBookId(this,String.valueOf(dataBean.studyBusinessId),2,dataBean.videoFilePath,false);
                    }
                    break;
            }
        });
        showSummary();
    }


    //显示完成情况汇总
    private void showSummary() {
        // The header is added before its fields are filled. Because it is the same view object,
        // the later setText calls still show in the list.
        View summery = LayoutInflater.from(this).inflate(R.layout.layout_resource_summary, null);
        adapter.addHeaderView(summery);
        TextView mTvDate = summery.findViewById(R.id.tv_date);
        TextView tvGrade = summery.findViewById(R.id.tv_grade);
        TextView mTvTypePlan = summery.findViewById(R.id.tv_type_plan);
        TextView mTvStatus = summery.findViewById(R.id.tv_status);
        TextView mTvProgress = summery.findViewById(R.id.tv_progress);
        LinearLayout ll_progress = summery.findViewById(R.id.ll_progress);
        // A single try covers every field. Any exception, for example from a date shorter than ten
        // characters, stops the remaining fields from being filled and is only printed.
        try {
            // Keeps the first ten characters of each date, which is the yyyy-MM-dd part of the
            // yyyy-MM-dd HH:mm:ss form parsed below.
            mTvDate.setText(planBean.beginDate.substring(0, 10) + "~" + planBean.endDate.substring(0, 10));
            tvGrade.setText(planBean.gradeNames);
            // planType 1 shows the reading label. Every other value falls through to the video
            // label.
            if (planBean.planType == 1) {
                mTvTypePlan.setText("阅读计划");
                mTvTypePlan.setTextColor(Color.parseColor("#FF5F24"));
                mTvTypePlan.setBackgroundResource(R.drawable.bg_plan_type_reading);
            } else {
                mTvTypePlan.setText("视频计划");
                mTvTypePlan.setTextColor(Color.parseColor("#008AFF"));
                mTvTypePlan.setBackgroundResource(R.drawable.bg_plan_type_video);

            }

            // When nothing is pushed, the whole "pushed/total" text gets one colour. Otherwise
            // only the pushed number is coloured. For example, "3/10" colours the span from 0 to
            // 1, which is just the "3".
            if (planBean.planJoinSummary.pushPlanCount == 0) {
                mTvProgress.setText(planBean.planJoinSummary.pushPlanCount + "/" + planBean.planJoinSummary.planCount);
                mTvProgress.setTextColor(Color.parseColor("#496082"));
            } else {
                SpannableString spannableString = new SpannableString(planBean.planJoinSummary.pushPlanCount + "/" + planBean.planJoinSummary.planCount);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#19B087")), 0, (planBean.planJoinSummary.pushPlanCount + "").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvProgress.setText(spannableString);
            }
            // Compares now against the begin and end times. Before begin counts as not started,
            // from begin up to but excluding end counts as in progress, and end or later counts as
            // ended.
            long currentTime = System.currentTimeMillis();
            if (currentTime < CommonUtils.parseDateToMillis(planBean.beginDate, "yyyy-MM-dd HH:mm:ss")) {
                mTvStatus.setText("未开始");
                mTvStatus.setTextColor(Color.parseColor("#496082"));
            } else if (currentTime >= CommonUtils.parseDateToMillis(planBean.beginDate, "yyyy-MM-dd HH:mm:ss") && currentTime < CommonUtils.parseDateToMillis(planBean.endDate, "yyyy-MM-dd HH:mm:ss")) {
                mTvStatus.setText("进行中");
                mTvStatus.setTextColor(Color.parseColor("#19B087"));
            } else {
                mTvStatus.setText("已结束");
                mTvStatus.setTextColor(Color.parseColor("#496082"));

            }

            // Posted so that ll_progress has been laid out and getWidth returns its measured width
            // when the cells are sized.
            ll_progress.post(() -> {
                // Returns early when planCount is 0 so the division below never divides by zero.
                if (planBean.planJoinSummary.planCount == 0) return;
                // The row width is split evenly, then 2 px is taken off for the 1 px margin on
                // each side. A 500 px row with planCount 10 gives 50, then 48, and 48 plus the
                // margins fills the row exactly. Widths of 2 or less are kept as they are.
                int width = (ll_progress.getWidth()) / planBean.planJoinSummary.planCount;
                if (width > 2) width = width - 2;
                for (int i = 0; i < planBean.planJoinSummary.planCount; i++) {
                    TextView textView = new TextView(this);
                    // The first pushPlanCount cells use the pushed drawable and the rest use the
                    // pending one. For example, 3 of 10 marks cells 0 to 2.
                    if (i < planBean.planJoinSummary.pushPlanCount) {
                        textView.setBackgroundResource(R.drawable.bg_plan_day_pushed);
                    } else {
                        textView.setBackgroundResource(R.drawable.bg_plan_day_pending);
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, DensityUtils.dp2px(this, 8.0F));
                    lp.setMargins(1, 0, 1, 0);
                    textView.setLayoutParams(lp);
                    ll_progress.addView(textView);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The generated binding calls this for both iv_back and tv_join. Only the back id is handled
     * here.
     */
    @OnClick({R.id.iv_back, R.id.tv_join})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }

    /**
     * Entry point for this screen. putExtra picks the Serializable overload, which matches how
     * initView reads the value back with getSerializableExtra.
     */
    public static void start(Context context, NewPictureBookBean.ResultBean.DataBean planBean){
        Intent intent = new Intent(context, ResourceDetailActivity.class);
        intent.putExtra("bean", planBean);
        context.startActivity(intent);
    }

}

/*
 * Runs the portrait composition screen on top of SmallCompositionActivity, relabelling and
 * restyling its tabs and reacting to parent callbacks for recording, grading, drafts and scores.
 * Drafts arrive through onDraftsLoaded and renderDrafts draws them as a row of numbered chips,
 * highlighting the one whose Id equals selectedId; onDraftSelected only moves that highlight. The
 * grading callbacks hide the tabs while work is graded and restore them afterwards, and success
 * also reveals the draft and submit areas. showScoreReport fills up to three fixed score rows and
 * the total label.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickWriteRequest;
import com.ly.seventeen_shuoba.bean.ClickWritingListBean;
import com.ly.seventeen_shuoba.widget.CompositionReportView;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ZtCompositionActivity extends SmallCompositionActivity {

    private LinearLayout draftContainer;
    /**
     * Starts empty so renderDrafts can run before onDraftsLoaded.
     */
    private List<ClickWritingListBean.DataBean> writings = new ArrayList<>();
    /**
     * Id of the highlighted draft, compared with each writing's Id; it matches no chip until a
     * load or selection sets it.
     */
    private int selectedId;

    public static void show(Context context, ClickWriteRequest params) {
        Intent intent = new Intent(context, ZtCompositionActivity.class);
        // The request travels to the new screen as the lessonParams extra.
        intent.putExtra("lessonParams", params);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_zt_composition, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText("课堂互动");
        mTvTabAnswer.setText("提交作文");
        mTvTabQuestion.setText("查看题目");
        mTvTabAi.setVisibility(View.GONE);
        mTvTabReport.setText("AI 评价");
        draftContainer = (LinearLayout) findViewById(R.id.ll_draft_container);
        // These two links only click the answer and report tabs, so they reuse whatever those tabs
        // do.
        findViewById(R.id.tv_clear).setOnClickListener(v -> mTvTabAnswer.performClick());
        findViewById(R.id.tv_see_all_msg).setOnClickListener(v -> mTvTabReport.performClick());
    }

    @Override
    protected int getTabSelectedTextColor() {
        return Color.parseColor("#FF5426");
    }

    @Override
    protected int getStatusBackground() {
        return R.drawable.shape_rect31_white;
    }

    @Override
    protected int getTabUnselectedBackground() {
        return android.R.color.transparent;
    }

    @Override
    protected int getTabUnselectedTextColor() {
        return Color.parseColor("#53627A");
    }

    /**
     * Style hooks supplying this screen's circle, camera and delete resources, with isZtStyle
     * reporting the Zt style.
     */
    protected int getCircleBackgroundRes() {
        return R.drawable.shape_circle_stroken53527a_1dp;
    }

    protected int getCameraIconRes() {
        return R.drawable.ic_camare_grey;
    }

    protected int getDeleteIconRes() {
        return R.drawable.ic_delete;
    }

    protected boolean isZtStyle() {
        return true;
    }

    @Override
    public boolean getOrientationPortrait() {
        return true;
    }

    @Override
    protected void onRecordStateChanged(boolean expanded) {
        // Upload tips are hidden while the recording area is expanded.
        View tipsContainer = findViewById(R.id.ll_upload_tips_container);
        if (tipsContainer != null) {
            tipsContainer.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
        // The photo area grows only when a photo result is already visible; otherwise it is
        // collapsed back.
        setPhotoExpanded(expanded && mRlPhotoResult.getVisibility() == View.VISIBLE);
    }

    @Override
    protected void onGradingStart() {
        // Tabs stay hidden for the whole grading run; onGradingFailed and onGradingSucceeded bring
        // them back.
        mTvTitle.setText("写作题");
        mTvStatus.setText("● 已提交");
        mLlTabs.setVisibility(View.GONE);
    }

    @Override
    protected void onGradingFailed() {
        mTvTitle.setText("课堂互动");
        mTvStatus.setText("● 在线");
        mLlTabs.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onGradingSucceeded() {
        mTvTitle.setText("课堂互动");
        mTvStatus.setText("● 在线");
        mLlTabs.setVisibility(View.VISIBLE);
        // On success the draft row, document actions, submit button and see-all link appear and
        // the upload tips are hidden.
        findViewById(R.id.ll_draft_area).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_upload_tips_container).setVisibility(View.GONE);
        findViewById(R.id.ll_document_actions).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_submit).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_see_all_msg).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDraftSelected(int order) {
        // order is matched against each draft's Id in renderDrafts, not against its list position.
        selectedId = order;
        renderDrafts();
    }

    @Override
    protected void onDraftsLoaded(List<ClickWritingListBean.DataBean> data, int order) {
        // Copied, so later changes to the caller's list leave the chips alone until the next load;
        // null data would throw here.
        writings = new ArrayList<>(data);
        selectedId = order;
        renderDrafts();
    }

    @Override
    protected void showScoreReport(BigDecimal total, List<CompositionReportView.ScoreItem> scores) {
        // The three arrays are parallel, so row i uses containers[i], scorePoints[i] and
        // scoreLeft[i]. A null total leaves the total label blank.
        int[] containers = new int[]{R.id.ll_foundation, R.id.ll_written_expression, R.id.ll_improvement_guide};
        int[] scorePoints = new int[]{R.id.tv_score_point0, R.id.tv_score_point1, R.id.tv_score_point2};
        int[] scoreLeft = new int[]{R.id.tv_score_left0, R.id.tv_score_left1, R.id.tv_score_left2};
        for (int index = 0; index < containers.length; index++) {
            // Rows past scores.size() are hidden and scores beyond three are ignored, e.g. two
            // scores show two rows and hide the improvement row.
            boolean hasScore = index < scores.size();
            findViewById(containers[index]).setVisibility(hasScore ? View.VISIBLE : View.GONE);
            if (!hasScore) {
                continue;
            }
            // stripTrailingZeros with toPlainString shows 12.50 as 12.5 and 10.00 as 10 rather
            // than 1E+1. A null score shows "--" and a null full score hides its label.
            CompositionReportView.ScoreItem score = scores.get(index);
            ((TextView) findViewById(scorePoints[index])).setText(score.score == null ? "--" : score.score.stripTrailingZeros().toPlainString() + "分");
            TextView left = (TextView) findViewById(scoreLeft[index]);
            left.setVisibility(score.fullScore == null ? View.GONE : View.VISIBLE);
            left.setText(score.fullScore == null ? "" : "满分" + score.fullScore.stripTrailingZeros().toPlainString() + "分");
        }
        ((TextView) findViewById(R.id.tv_total_points)).setText(total == null ? "" : "满分" + total.stripTrailingZeros().toPlainString() + "分");
    }


    /**
     * In a LinearLayout parent, height 0 with weight 1 lets the photo container fill the leftover
     * space, and collapsing restores wrap content with no weight. The result view switches between
     * match parent and wrap content to follow it.
     */
    private void setPhotoExpanded(boolean expanded) {
        ViewGroup.LayoutParams containerParams = mFlPhotoContainer.getLayoutParams();
        if (containerParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) containerParams;
            params.height = expanded ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.weight = expanded ? 1 : 0;
            mFlPhotoContainer.setLayoutParams(params);
        }
        ViewGroup.LayoutParams stageParams = mRlPhotoResult.getLayoutParams();
        stageParams.height = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        mRlPhotoResult.setLayoutParams(stageParams);
    }

    private void renderDrafts() {
        // Skipped until initView has bound the container.
        if (draftContainer == null) {
            return;
        }
        // Chips are rebuilt from scratch each time, so a selection change redraws the whole row.
        draftContainer.removeAllViews();
        // The scroll row is hidden when there are no drafts.
        findViewById(R.id.hsv_drafts).setVisibility(writings.isEmpty() ? View.GONE : View.VISIBLE);
        for (int index = 0; index < writings.size(); index++) {
            ClickWritingListBean.DataBean writing = writings.get(index);
            TextView draft = new TextView(this);
            // Labels are 1-based by list position, e.g. three drafts read 第1稿 to 第3稿, whatever
            // their Ids.
            draft.setText("第" + (index + 1) + "稿");
            draft.setTextSize(18);
            draft.setGravity(Gravity.CENTER);
            draft.setPadding(DensityUtils.dpToPx(this, 18), DensityUtils.dpToPx(this, 6),
                    DensityUtils.dpToPx(this, 18), DensityUtils.dpToPx(this, 6));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtils.dpToPx(this, 15);
            draft.setLayoutParams(params);
            // A chip is highlighted only when its Id equals selectedId; if none match, every chip
            // is drawn unselected.
            boolean checked = writing.Id == selectedId;
            draft.setTextColor(Color.parseColor(checked ? "#FF7D4E" : "#999999"));
            draft.setBackgroundResource(checked ? R.drawable.shape_select_draft_open : R.drawable.shape_draft_close);
            // The click passes that writing to the inherited onDraftClicked.
            draft.setOnClickListener(v -> onDraftClicked(writing));
            draftContainer.addView(draft);
        }
    }
}

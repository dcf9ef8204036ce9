/*
 * Vertical LinearLayout that builds a score report from TextViews created in code: a header with
 * the total and full score, then one row per scoring dimension followed by its child dimensions.
 * renderReport pairs each dimension with the WritingScaleBean item at the same index and takes the
 * full score from that item. Every row is appended directly to this layout, so child dimensions
 * are siblings marked only by indent and text size. Each public render method clears the existing
 * views first.
 */
package com.ly.seventeen_shuoba.widget;


import com.ly.seventeen_shuoba.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.bean.WritingScaleBean;
import com.ly.seventeen_shuoba.utils.ScoreReportParser.ScoreDimension;
import com.ly.seventeen_shuoba.utils.ScoreReportParser.ScoreReport;

import io.noties.markwon.Markwon;

import java.math.BigDecimal;
import java.util.List;

public class CompositionReportView extends LinearLayout {

    public CompositionReportView(Context context) {
        super(context);
        init();
    }

    public CompositionReportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void renderSection(ScoreDimension section, WritingScaleBean.Item item, boolean child) {
        // A missing item means no full score, so the row shows only the earned score.
        BigDecimal score = item == null ? null : item.totalScore();
        LinearLayout sectionView = createScoreRow(section.name, section.getEffectiveScore(), score, child);
        if (section.feedback != null && !section.feedback.isEmpty()) {
            TextView feedback = createTextView("", 16, "#53627A", false);
            feedback.setTextIsSelectable(true);
            feedback.setLineSpacing(dpToPx(3), 1f);

            // The feedback is rendered as Markdown into a selectable TextView inside this row.
            Markwon.create(getContext()).setMarkdown(feedback, section.feedback);
            sectionView.addView(feedback);
        }
        // Children render depth-first right after their parent and are matched to item.Children by
        // index; a child with no matching item still renders, without a full score.
        for (int i = 0; i < section.children.size(); i++) {
            WritingScaleBean.Item childItem = item != null
                    && item.Children != null
                    && i < item.Children.size()
                    ? item.Children.get(i)
                    : null;
            renderSection(section.children.get(i), childItem, true);
        }
    }

    private LinearLayout createScoreRow(String title, BigDecimal score, BigDecimal full, boolean child) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(VERTICAL);
        // Top-level rows get 18 dp above them, children 10 dp above and 12 dp on the left.
        row.setPadding(child ? dpToPx(12) : 0, dpToPx(child ? 10 : 18), 0, 0);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // For title 内容, score 18.50 and full 20.0 the text is 内容  18.5 分 / 20 分; a null score
        // shows 未完成评分 instead.
        String text = title + "  " + (score == null ? "未完成评分" : formatScore(score) + " 分");
        if (full != null) {
            text += " / " + formatScore(full) + " 分";
        }
        row.addView(createTextView(text, child ? 16 : 18, "#172033", true));
        return row;
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; 12 dp at density 2.75 is 33 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void init() {
        setOrientation(VERTICAL);
    }

    private String formatScore(BigDecimal score) {
        // stripTrailingZeros turns 20.0 into 2E+1, and toPlainString prints it back as 20.
        return score.stripTrailingZeros().toPlainString();
    }

    private void showTotalScore(BigDecimal score, BigDecimal full) {
        removeAllViews();
        setBackgroundResource(R.drawable.bg_composition_report);
        setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));

        TextView scoreText = createTextView(
                score == null ? "评分未完成" : formatScore(score) + " 分",
                30, "#FF5426", true);
        scoreText.setGravity(Gravity.CENTER);
        // The accessibility description repeats the shown score after its label.
        scoreText.setContentDescription("总得分：" + scoreText.getText());
        addView(scoreText);

        TextView fullScoreText = createTextView(full == null ? "综合评分" : "满分 " + formatScore(full) + " 分", 14, "#68758B", false);
        fullScoreText.setGravity(Gravity.CENTER);
        addView(fullScoreText);

    }

    private TextView createTextView(String text, int sp, String color, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // The size is in sp; an invalid color string makes Color.parseColor throw.
        view.setTextSize(sp);
        view.setTextColor(Color.parseColor(color));
        if (bold) {
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
        }
        return view;
    }

    public void renderReport(
            ScoreReport report,
            BigDecimal totalScore,
            List<WritingScaleBean.Item> items) {
        // The report's own total is the shown score, and totalScore is passed in as the full
        // score.
        showTotalScore(report.getTotalScore(), totalScore);
        for (int i = 0; i < report.dimensions.size(); i++) {
            WritingScaleBean.Item item = items != null && i < items.size()
                    ? items.get(i)
                    : null;
            renderSection(report.dimensions.get(i), item, false);
        }
    }

    public static final class ScoreItem {
        public final String title;
        public final BigDecimal score;
        public final BigDecimal fullScore;

        public ScoreItem(String title, BigDecimal score, BigDecimal fullScore) {
            this.title = title;
            this.score = score;
            this.fullScore = fullScore;
        }
    }

    public void showScoreItems(List<ScoreItem> items) {
        removeAllViews();
        setBackgroundColor(Color.TRANSPARENT);
        setPadding(0, 0, 0, 0);
        for (ScoreItem item : items) {
            createScoreRow(item.title, item.score, item.fullScore, false);
        }
    }

    public void showScoreSummary(BigDecimal totalScore, BigDecimal totalFullScore, List<ScoreItem> items) {
        showTotalScore(totalScore, totalFullScore);
        for (ScoreItem item : items) {
            createScoreRow(item.title, item.score, item.fullScore, false);
        }
    }
}

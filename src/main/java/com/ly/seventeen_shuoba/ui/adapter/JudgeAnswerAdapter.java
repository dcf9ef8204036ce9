/*
 * Lists true/false options in one of two layouts, fixed at construction. In judge mode each row is
 * a tall card labelled 对 or 错, with selector drawables and colours. Otherwise the row shows the
 * item text. In both modes a row is marked selected when correctAnswers contains the item string,
 * and the selectors use that state to change their look. setCorrectAnswers is the only way to
 * change that state after construction.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;

import java.util.List;

public class JudgeAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean isJudgeMode = false;
    private String correctAnswers;

    public JudgeAnswerAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    public JudgeAnswerAdapter(int layoutResId, List<String> data, boolean isJudgeMode) {
        super(layoutResId, data);
        this.isJudgeMode = isJudgeMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LinearLayout ll_option_bg = helper.getView(R.id.ll_judge_option_bg);
        if (isJudgeMode) {
            TextView judgeTitle = helper.getView(R.id.tv_option_label_judge);
            // 两个选项平分父容器高度，且不低于120dp
            ViewGroup.LayoutParams layoutParams = ll_option_bg.getLayoutParams();
            View parent = (View) ll_option_bg.getParent();
            // Before the parent has been laid out its height is 0, so two thirds of the screen
            // height stand in. On a 1920-pixel screen at density 3 that gives 1280, spacing 48 and
            // (1280 - 48) / 2 = 616, which is above the 360-pixel floor.
            int parentHeight = parent == null ? 0 : parent.getHeight();
            if (parentHeight <= 0) {
                parentHeight = mContext.getResources().getDisplayMetrics().heightPixels * 2 / 3;
            }
            int spacing = (int) (16f * mContext.getResources().getDisplayMetrics().density);
            int totalHeight = Math.max((int) (120f * mContext.getResources().getDisplayMetrics().density), (parentHeight - spacing) / 2);
            layoutParams.height = totalHeight;
            ll_option_bg.setLayoutParams(layoutParams);
            // Only "True" or "对" gives the true card. Every other value, null included, gives the
            // false card.
            if ("True".equals(item) || "对".equals(item)) {
                judgeTitle.setText("对");
                ll_option_bg.setBackgroundResource(R.drawable.judge_true_selector);
                judgeTitle.setTextColor(mContext.getResources().getColorStateList(R.color.judge_true_selector));
            } else {
                judgeTitle.setText("错");
                ll_option_bg.setBackgroundResource(R.drawable.judge_false_selector);
                judgeTitle.setTextColor(mContext.getResources().getColorStateList(R.color.judge_false_selector));
            }
            // The same substring test as in plain mode decides the selected state of the card and
            // its label.
            if (!TextUtils.isEmpty(correctAnswers) && (correctAnswers.contains(item))) {
                ll_option_bg.setSelected(true);
                judgeTitle.setSelected(true);
            } else {
                ll_option_bg.setSelected(false);
                judgeTitle.setSelected(false);
            }
            // Judge mode stops here and never touches tv_option_answer.
            return;
        }

        TextView textView = helper.getView(R.id.tv_option_answer);
        TextView tv_option_label = helper.getView(R.id.tv_option_label_judge);
        textView.setText(item);

        // Plain mode sets the selected state on the background, the text and the label together,
        // so all three selectors change at once.
        if (!TextUtils.isEmpty(correctAnswers) && (correctAnswers.contains(item))) {
            ll_option_bg.setSelected(true);
            textView.setSelected(true);
            tv_option_label.setSelected(true);
        } else {
            ll_option_bg.setSelected(false);
            textView.setSelected(false);
            tv_option_label.setSelected(false);
        }
    }

    /**
     * Stores the answers and calls notifyDataSetChanged(). A null or empty value leaves every row unselected on the
     * next bind.
     */
    public void setCorrectAnswers(String correctAnswers) {
        this.correctAnswers = correctAnswers;
        notifyDataSetChanged();
    }
}

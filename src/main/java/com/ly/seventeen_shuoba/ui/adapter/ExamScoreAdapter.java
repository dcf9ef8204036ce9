/*
 * Binds one numbered cell per sub-question result: the label is the 1-based row position and the
 * background depends on scoreMode. In score mode the cell is cleared and then marked success or
 * error from the system score string; otherwise every cell gets the warning background. A failure
 * while choosing the background is caught, and the label set before it remains.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionExamListBean;

import java.util.List;

public class ExamScoreAdapter extends BaseQuickAdapter<SubQuestionExamListBean, BaseViewHolder> {
    /**
     * Fixed at construction: true picks score-based backgrounds, false the uniform warning
     * background.
     */
    private final boolean scoreMode;

    public ExamScoreAdapter(int layoutResId, List<SubQuestionExamListBean> data, boolean scoreMode) {
        super(layoutResId, data);
        this.scoreMode = scoreMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubQuestionExamListBean item) {
        // The number comes from the row, not the item: position 0 shows "1" and position 4 shows
        // "5".
        helper.setText(R.id.text, (helper.getAdapterPosition() + 1) + "");
        try {
            if (scoreMode) {
                // Only the exact strings "100.00" and "0.00" match; "50.00" or "100.0" show no
                // background. A null score throws here and is swallowed below.
                helper.setBackgroundRes(R.id.text, 0);
                if (item.getSystemScore().equals("100.00")) {
                    helper.setBackgroundRes(R.id.text, R.drawable.ico_success);
                } else if (item.getSystemScore().equals("0.00")) {
                    helper.setBackgroundRes(R.id.text, R.drawable.ico_error);
                }
            } else {
                helper.setBackgroundRes(R.id.text, R.drawable.ico_warning);
            }
        } catch (Throwable ignored) {

        }
    }
}

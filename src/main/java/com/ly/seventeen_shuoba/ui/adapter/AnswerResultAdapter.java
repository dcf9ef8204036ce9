/*
 * Fills each result row with a 1-based number, the student's answer and the right answer, with
 * every '#' in either answer replaced by a space.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;

import java.util.List;

/**
 * The results list of a finished class question (ClickComplexQuestionFragment, type 101): per
 * sub-question its number, the student's answer and the right answer.
 */
public class AnswerResultAdapter extends BaseQuickAdapter<ItemDetailBean.ListBean, BaseViewHolder> {

    public AnswerResultAdapter(int layoutResId, List<ItemDetailBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDetailBean.ListBean item) {
        // Numbering is the raw layout position plus one, so the first row shows "1."; a header
        // would shift this count.
        helper.setText(R.id.tv_num, (helper.getLayoutPosition() + 1) + ".");
        String answer = item.getAnswerContent();
        // A null or empty answer shows the unanswered placeholder text. A null or empty right
        // answer shows an empty field.
        helper.setText(R.id.tv_stu_answer, TextUtils.isEmpty(answer) ? "未作答" : answer.replace("#", " "));
        String right = item.getAnswer();
        helper.setText(R.id.tv_right_answer, TextUtils.isEmpty(right) ? "" : right.replace("#", " "));
    }
}

/*
 * Binds a sub-question number cell that shows questionIndex and sets the view's selected state
 * from whether the item has an option answer.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;

import java.util.List;

public class QuestionNumberAdapter extends BaseQuickAdapter<SubQuestionListBean, BaseViewHolder> {
    public QuestionNumberAdapter(int layoutResId, List<SubQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubQuestionListBean item) {
        helper.setText(R.id.number, item.questionIndex + "");
        TextView textView = helper.getView(R.id.number);
        // TextUtils.isEmpty treats null and "" alike as unanswered; selected is set either way, so
        // a recycled view never keeps the previous state.
        if (TextUtils.isEmpty(item.getMyOptionAnswer())) {
            textView.setSelected(false);
        } else {
            textView.setSelected(true);
        }
    }
}

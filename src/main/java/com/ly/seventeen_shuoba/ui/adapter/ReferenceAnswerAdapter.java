/*
 * Lists reference answer strings, each under a numbered heading built from its adapter position.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;

import java.util.List;

public class ReferenceAnswerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ReferenceAnswerAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Labels count from 1: helper.getAdapterPosition() of 0 gives 参考答案1.
        helper.setText(R.id.text_view, "参考答案" + (helper.getAdapterPosition() + 1));
        // The answer string is shown exactly as given, with no trimming or formatting.
        helper.setText(R.id.item_content, item);
    }
}

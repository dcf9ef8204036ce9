/*
 * Binds a vocabulary book row: its name, a label with the total word count, an active marker, and
 * the study button registered as a child-click target.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VocabularyBookListBean;

import java.util.List;

public class VocabularyBookAdapter extends BaseQuickAdapter<VocabularyBookListBean.DataBean, BaseViewHolder> {
    public VocabularyBookAdapter(int layoutResId, List<VocabularyBookListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VocabularyBookListBean.DataBean item) {
        helper.setText(R.id.title, item.BookName);
        helper.setText(R.id.workCount, "总词数：" + item.WordCount);
        // A child-click listener set on the adapter receives taps on the study button together
        // with the row position.
        helper.addOnClickListener(R.id.study);
        // Any value other than 1 hides the marker; both branches set visibility, so recycled rows
        // stay correct.
        if (item.Active == 1) {
            helper.setGone(R.id.active, true);
        } else {
            helper.setGone(R.id.active, false);
        }
    }
}

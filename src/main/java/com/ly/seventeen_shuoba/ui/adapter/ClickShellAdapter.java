package com.ly.seventeen_shuoba.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickShellResultData;

import java.util.List;

/**
 * One row per past class lesson (ClickShellListActivity): class, time, answered and wrong counts,
 * score rate, and a dot while the lesson has not been opened yet.
 */
public class ClickShellAdapter extends BaseQuickAdapter<ClickShellResultData, BaseViewHolder> {

    public ClickShellAdapter(int layoutResId, List<ClickShellResultData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickShellResultData item) {
        helper.setText(R.id.tv_title, item.getClassName() == null ? "" : item.getClassName());
        helper.setText(R.id.tv_time, item.getStartTime() == null ? "" : item.getStartTime());
        helper.setText(R.id.tv_num, "答题 " + item.getAnswerCount());
        helper.setText(R.id.tv_wrong_num, "错题 " + item.getWrongCount());
        helper.setText(R.id.tv_score, item.getScoreRate() == null ? "--" : item.getScoreRate() + "%");
        helper.getView(R.id.iv_dot).setVisibility(item.getIsRead() ? View.GONE : View.VISIBLE);
    }
}

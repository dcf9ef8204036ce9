/*
 * Binds one attempt per row of a wrong-answer list: a numbered attempt title, the given answer and
 * a hint counter.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WrongListBean;

import java.util.List;

public class WrongListAdapter extends BaseQuickAdapter<WrongListBean.DataBean, BaseViewHolder> {

    public WrongListAdapter(int layoutResId, @Nullable List<WrongListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WrongListBean.DataBean item) {
        // The title number is helper.getAdapterPosition() plus one.
        helper.setText(R.id.tv_mistake_title,"第"+(helper.getAdapterPosition()+1)+"次：");

        helper.setText(R.id.tv_my_answer, item.Answer);
        // The answer text is #2AA347 when IsCorrect is set and #EF2F2E otherwise.
        helper.setTextColor(R.id.tv_my_answer, Color.parseColor(item.IsCorrect?"#2AA347":"#EF2F2E"));
        // Shows SeeCount hints seen out of SummaryCount, both concatenated into the label as they
        // are.
        helper.setText(R.id.tv_check_answer,"查看提示"+item.SeeCount+"条（共"+item.SummaryCount+"条）");
    }
}

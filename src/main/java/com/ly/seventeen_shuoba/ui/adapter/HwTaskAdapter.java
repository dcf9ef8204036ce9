/*
 * Binds one task row of a unit's task list. It draws the timeline connector views above and below
 * according to where the row sits, and shows finished over total question counts.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.HwDirectBean;

import java.util.List;

public class HwTaskAdapter extends BaseQuickAdapter<HwDirectBean.DataBean.TaskListBean, BaseViewHolder> {
    public HwTaskAdapter(int layoutResId, @Nullable List<HwDirectBean.DataBean.TaskListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, HwDirectBean.DataBean.TaskListBean taskListBean) {
        int adapterPosition = baseViewHolder.getAdapterPosition();
        // The first row hides the top connector, and a sole row hides both, so a single task shows
        // no line. The last row hides only the bottom connector, and middle rows show both.
        if (adapterPosition == 0) {
            if (mData.size() == 1) {  //只有一项的时候
                baseViewHolder.setVisible(R.id.topv, false);
                baseViewHolder.setVisible(R.id.bottom, false);
            } else { //多项的第一项
                baseViewHolder.setVisible(R.id.topv, false);
                baseViewHolder.setVisible(R.id.bottom, true);
            }
        } else if (adapterPosition == mData.size() - 1) {// 最后一个
            baseViewHolder.setVisible(R.id.topv, true);
            baseViewHolder.setVisible(R.id.bottom, false);
        } else {
            baseViewHolder.setVisible(R.id.topv, true);
            baseViewHolder.setVisible(R.id.bottom, true);
        }
        // QuestionCount gets a leading slash so the two text views read like "3" followed by
        // "/10".
        baseViewHolder.setText(R.id.tv_content, taskListBean.TrainingContentTask)
                .setText(R.id.tv_bigQuestionCount,"/"+taskListBean.QuestionCount)
                .setText(R.id.tv_timushu,""+taskListBean.FinishedQuestionCount);

        // A finished count of zero keeps the first colour; one or more switches to the second.
        baseViewHolder.setTextColor(R.id.tv_timushu, Color.parseColor(taskListBean.FinishedQuestionCount==0?"#69788E":"#FF8507"));
    }
}

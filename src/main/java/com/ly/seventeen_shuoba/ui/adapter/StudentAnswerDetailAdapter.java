/*
 * Binds a student's name and answer text, or a fixed not-answered label when QuestionList is null
 * or empty. The background follows IsAnswer in the same way as the summary cell.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickOtherBean;

import java.util.List;

public class StudentAnswerDetailAdapter extends BaseQuickAdapter<ClickOtherBean.DataBean.StudentAnswersBean, BaseViewHolder> {
    public StudentAnswerDetailAdapter(int layoutResId, @Nullable List<ClickOtherBean.DataBean.StudentAnswersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ClickOtherBean.DataBean.StudentAnswersBean bean) {

        baseViewHolder.setText(R.id.tv_name, bean.Student.StudentName);

        if (bean.QuestionList != null && !bean.QuestionList.isEmpty()) {
            // Entries after index 0 are ignored, so a student with several answers shows only the
            // first.
            baseViewHolder.setText(R.id.tv_content, bean.QuestionList.get(0).answer);
        } else {
            baseViewHolder.setText(R.id.tv_content, "未做答");
        }

        // The background depends on IsAnswer alone, so answer text and background can disagree if
        // the flags do.
        if (bean.IsAnswer == 1) {
            baseViewHolder.setBackgroundRes(R.id.tv_content, R.drawable.bg_write);
        } else {
            baseViewHolder.setBackgroundRes(R.id.tv_content, R.drawable.bg_write1);
        }

    }
}

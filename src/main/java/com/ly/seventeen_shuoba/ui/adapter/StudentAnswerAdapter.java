/*
 * Binds one student cell with the student number and name; the number's background shows whether
 * that student answered.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickOtherBean;

import java.util.List;

public class StudentAnswerAdapter extends BaseQuickAdapter<ClickOtherBean.DataBean.StudentAnswersBean, BaseViewHolder> {
    public StudentAnswerAdapter(int layoutResId, @Nullable List<ClickOtherBean.DataBean.StudentAnswersBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ClickOtherBean.DataBean.StudentAnswersBean bean) {

        // Student must be non-null for every entry, because both fields are read from it without a
        // check.
        baseViewHolder.setText(R.id.tv_content, bean.Student.StudentNo)
                .setText(R.id.tv_name, bean.Student.StudentName);

        // Only an IsAnswer of 1 counts as answered; 0 or any other value gets the second
        // background.
        if(bean.IsAnswer==1){
            baseViewHolder.setBackgroundRes(R.id.tv_content, R.drawable.bg_write);
        }else {
            baseViewHolder.setBackgroundRes(R.id.tv_content, R.drawable.bg_write1);
        }

    }
}

package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamTypeBean;

import java.util.List;

public class ExamTypeAdapter4 extends b_2<ExamTypeBean.ResultBean, c_2> {
    public ExamTypeAdapter4(int layoutResId, List<ExamTypeBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 holder, ExamTypeBean.ResultBean resultBean) {

        TextView textView = holder.Q(R.id.tv_title);
        holder.X(R.id.tv_title, resultBean.getDictValue());
        // Both branches set the selected state and color explicitly, so a reused view never keeps
        // another item's look. Selected text is #FF7910.
        if (resultBean.isSelect()) {
            textView.setSelected(true);
            textView.setTextColor(Color.parseColor("#FF7910"));
        } else {
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }
}

/*
 * Shows each exam type's dictValue in tv_title and highlights the selected one. isSelect drives
 * both the view's selected state and its text color: #FF7910 when selected, #333333 otherwise.
 * Both branches set both values, so a recycled row never keeps the previous item's highlight.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamTypeBean;

import java.util.List;

public class ExamTypeAdapter4 extends BaseQuickAdapter<ExamTypeBean.ResultBean, BaseViewHolder> {
    public ExamTypeAdapter4(int layoutResId, List<ExamTypeBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExamTypeBean.ResultBean resultBean) {

        TextView textView = holder.getView(R.id.tv_title);
        holder.setText(R.id.tv_title, resultBean.getDictValue());
        if (resultBean.isSelect()) {
            textView.setSelected(true);
            textView.setTextColor(Color.parseColor("#FF7910"));
        } else {
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }
}

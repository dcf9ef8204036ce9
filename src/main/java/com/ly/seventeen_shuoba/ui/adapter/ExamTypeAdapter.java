/*
 * Lists exam types by their dict value. A selected type uses the view's selected state and orange
 * text; the others are unselected and dark grey.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamTypeBean;

import java.util.List;

public class ExamTypeAdapter extends BaseQuickAdapter<ExamTypeBean.ResultBean.ExistsTypesBeanX,BaseViewHolder> {


    public ExamTypeAdapter(int layoutResId, List<ExamTypeBean.ResultBean.ExistsTypesBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamTypeBean.ResultBean.ExistsTypesBeanX item) {
        TextView tv_name= (TextView) helper.getView(R.id.name);
        helper.setText(R.id.name,item.getDictValue());

        // Both branches set the selected state and the colour, so a recycled row never keeps the
        // look of an earlier item.
        if (item.isSelect()){
            tv_name.setSelected(true);
            tv_name.setTextColor(Color.parseColor("#FF7910"));
        }else {
            tv_name.setSelected(false);
            tv_name.setTextColor(Color.parseColor("#333333"));
        }
    }
}

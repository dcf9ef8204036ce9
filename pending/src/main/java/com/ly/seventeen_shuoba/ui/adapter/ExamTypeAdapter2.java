package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.a.a.b_2;
import com.chad.library.a.a.c_2;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamTypeBean;

import java.util.List;

/**
 * Both branches set the selected state and the text color, so a reused view never keeps the look
 * of another item.
 */
public class ExamTypeAdapter2 extends b_2<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean, c_2> {

    public ExamTypeAdapter2(int layoutResId, List<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void J(c_2 helper, ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean item) {
        TextView textView = helper.Q(R.id.tv_name);
        helper.X(R.id.tv_name, item.getDictValue());
        if (item.isSelect()) {
            textView.setSelected(true);
            textView.setTextColor(Color.parseColor("#FF7910"));
        } else {
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }
}

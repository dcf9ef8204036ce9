/*
 * Draws each textbook cell with its dictValue label and switches between two looks based on the
 * item's select flag. A selected cell gets a white background, orange text and the check image. An
 * unselected cell gets a transparent background, dark text and a hidden image. The adapter only
 * reads the flag on each bind, so changing the selection means updating the beans and refreshing
 * the list.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamTypeBean;

import java.util.List;

/**
 * The textbook row of the exam home filter: one cell per textbook, the selected one highlighted
 * (as ExamTypeAdapter5 does for the grades).
 */
public class ExamTypeAdapter3 extends BaseQuickAdapter<ExamTypeBean.ResultBean, BaseViewHolder> {

    public ExamTypeAdapter3(int layoutResId, List<ExamTypeBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamTypeBean.ResultBean item) {
        helper.setText(R.id.tv_student_name, item.getDictValue());
        if (item.isSelect()) {
            helper.setBackgroundColor(R.id.rl_root, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_student_name, Color.parseColor("#FF7E00"));
            helper.setVisible(R.id.iv_select, true);
            helper.setImageResource(R.id.iv_select, R.mipmap.zhiyuanzhong);
        } else {
            helper.setBackgroundColor(R.id.rl_root, Color.parseColor("#00000000"));
            helper.setTextColor(R.id.tv_student_name, Color.parseColor("#333333"));
            helper.setVisible(R.id.iv_select, false);
        }
    }
}

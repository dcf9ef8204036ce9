/*
 * Draws each stage cell of the chosen grade with its dictValue label. The item's select flag picks
 * the look: white background, orange text and a visible check image when selected, or a
 * transparent background, dark text and a hidden image when not. The flag is only read here, so a
 * new selection shows after the beans are updated and the list is refreshed.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamTypeBean;

import java.util.List;

/**
 * The stage row of the exam home filter: one cell per stage of the chosen grade, the selected
 * one highlighted (as ExamTypeAdapter5 does for the grades).
 */
public class ExistsTypeAdapter extends BaseQuickAdapter<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean, BaseViewHolder> {

    public ExistsTypeAdapter(int layoutResId, List<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean item) {
        helper.setText(R.id.tv_student_name, item.getDictValue());
        if (item.isSelect()) {
            helper.setBackgroundColor(R.id.rl_root, Color.parseColor("#FFFFFF"));
            helper.setTextColor(R.id.tv_student_name, Color.parseColor("#FF7E00"));
            helper.setVisible(R.id.iv_select, true);
            // The check image resource is set only in the selected branch; the unselected branch
            // hides the view instead of changing its image.
            helper.setImageResource(R.id.iv_select, R.mipmap.zhiyuanzhong);
        } else {
            // Both branches reset the background, text color and image visibility, so a recycled
            // cell never keeps the look of the stage it showed before.
            helper.setBackgroundColor(R.id.rl_root, Color.parseColor("#00000000"));
            helper.setTextColor(R.id.tv_student_name, Color.parseColor("#333333"));
            helper.setVisible(R.id.iv_select, false);
        }
    }
}

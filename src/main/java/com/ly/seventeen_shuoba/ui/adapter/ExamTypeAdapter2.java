/*
 * Binds each exam type to a name label whose selected state and colour follow the item's own
 * select flag, so callers change the selection by updating items and then refreshing the adapter.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamTypeBean;

import java.util.List;

public class ExamTypeAdapter2 extends BaseQuickAdapter<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean, BaseViewHolder> {

    public ExamTypeAdapter2(int layoutResId, List<ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamTypeBean.ResultBean.ExistsTypesBeanX.ExistsTypesBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.getDictValue());
        // Both branches set the state and the colour, because a recycled view keeps the previous
        // row's styling.
        if (item.isSelect()) {
            textView.setSelected(true);
            textView.setTextColor(Color.parseColor("#FF7910"));
        } else {
            textView.setSelected(false);
            textView.setTextColor(Color.parseColor("#333333"));
        }
    }
}

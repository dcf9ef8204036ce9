/*
 * Labels each hint row "提示 N" using its 1-based adapter position, and styles it from the item's
 * isSelect flag. Selected rows get the selected state and white text, and the others lose it and
 * use orange #FF7301.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;

import java.util.List;

public class ErrorHintAdapter  extends BaseQuickAdapter<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean, BaseViewHolder> {
    public ErrorHintAdapter(int layoutResId, List<ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ErrorBookListBean.DataBean.ResultDataBean.SummaryListBean item) {
        // Position 0 shows "提示 1". The adapter position includes any header views.
        helper.setText(R.id.exam_hint_item_tv, "提示 " + (helper.getAdapterPosition() + 1));

        TextView hint_item_tv = helper.getView(R.id.exam_hint_item_tv);

        // Both branches set the selected state and the text color, so a recycled row never keeps
        // the previous item's look.
        if (item.isSelect){
            hint_item_tv.setSelected(true);
            hint_item_tv.setTextColor(Color.WHITE);
        }else {
            hint_item_tv.setSelected(false);
            hint_item_tv.setTextColor(Color.parseColor("#FF7301"));
        }

    }
}

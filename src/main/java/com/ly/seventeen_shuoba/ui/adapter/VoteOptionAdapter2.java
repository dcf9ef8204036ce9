/*
 * Renders numbered vote options and styles each row by the item's isSelected flag.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VoteBean;

import java.util.List;

public class VoteOptionAdapter2 extends BaseQuickAdapter<VoteBean, BaseViewHolder> {

    public VoteOptionAdapter2(int layoutResId, List<VoteBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteBean item) {

        // tv_order shows one more than getLayoutPosition(), so a position of 0 reads "1".
        helper.setText(R.id.tv_order,String.valueOf(helper.getLayoutPosition()+1));
        helper.setText(R.id.tv_title,item.title);
        LinearLayout ll_parent = helper.getView(R.id.ll_parent);
        TextView tv_order = helper.getView(R.id.tv_order);
        TextView tv_title = helper.getView(R.id.tv_title);
        // Both branches set the same four properties (row background, order circle, order colour
        // and title colour), so a recycled row never keeps the other state's styling. Changing
        // isSelected alone does not restyle a row; the adapter has to be notified so that convert
        // runs again.
        if (item.isSelected) {
            ll_parent.setBackgroundResource(R.drawable.orange_bg);
            tv_order.setBackgroundResource(R.drawable.orange_circle_bg);
            tv_order.setTextColor(Color.parseColor("#FFFFFF"));
            tv_title.setTextColor(Color.parseColor("#E8641B"));
        }else {
            ll_parent.setBackgroundResource(R.drawable.white_bg);
            tv_order.setBackgroundResource(R.drawable.white_circle_bg);
            tv_order.setTextColor(Color.parseColor("#333333"));
            tv_title.setTextColor(Color.parseColor("#333333"));
        }
    }
}

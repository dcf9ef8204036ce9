/*
 * Fills a three-column comparison table with one bean per row, and styles the last row as the
 * table's bottom edge.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VipComparisonBean;

import java.util.List;

public class VipComparisonAdapter extends BaseQuickAdapter<VipComparisonBean, BaseViewHolder> {

    public VipComparisonAdapter(int layoutResId, List<VipComparisonBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipComparisonBean item) {
        helper.setText(R.id.col1, item.col1);
        helper.setText(R.id.col2, item.col2);
        helper.setText(R.id.col3, item.col3);

        // The last row, found by comparing its adapter position with the data size, hides the line
        // view and gives col3 a background with rounded bottom corners. Every other row shows the
        // line and a flat fill. Both branches set the background because recycled holders move
        // between positions.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.line, false);
            helper.getView(R.id.col3).setBackgroundResource(R.drawable.bg_bottom_corners_fff3e5);
        } else {
            helper.setGone(R.id.line, true);
            helper.getView(R.id.col3).setBackgroundColor(Color.parseColor("#FCF5EB"));
        }
    }
}

/*
 * Renders each vote option as a numbered row whose styling follows the item's isSelected flag.
 * Selected rows get a tinted container, a filled number badge and accented text, and unselected
 * rows get neutral backgrounds with dark text.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VoteOptionBean;

import java.util.List;

public class VoteOptionAdapter3 extends BaseQuickAdapter<VoteOptionBean, com.chad.library.adapter.base.BaseViewHolder> {
    public VoteOptionAdapter3(int layoutResId, List<VoteOptionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, VoteOptionBean item) {
        // The shown number is helper.getLayoutPosition() plus one, so 0 displays as "1".
        helper.setText(R.id.tv_num, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tv_content, item.content);
        // These three views are fetched only to restyle them, because their text was already set
        // through the helper above.
        LinearLayout llContainer = helper.getView(R.id.ll_container);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvOption = helper.getView(R.id.tv_content);
        // Both branches set all four styles, so a recycled row that last showed a selected item is
        // fully reset when it is bound to an unselected one.
        if (item.isSelected){
            llContainer.setBackgroundResource(R.drawable.bg_corners_fff7f0_item);
            tvNum.setBackgroundResource(R.drawable.bg_corners_e8641b_icon);
            tvNum.setTextColor(Color.parseColor("#FFFFFF"));
            tvOption.setTextColor(Color.parseColor("#E8641B"));
        }else {
            llContainer.setBackgroundResource(R.drawable.bg_corners_f5f6f7_42);
            tvNum.setBackgroundResource(R.drawable.bg_corners_e4e6eb_48);
            tvNum.setTextColor(Color.parseColor("#333333"));
            tvOption.setTextColor(Color.parseColor("#333333"));
        }
    }
}

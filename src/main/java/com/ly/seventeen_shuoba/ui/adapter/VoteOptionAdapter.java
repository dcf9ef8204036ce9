/*
 * Lists vote options from VoteOptionBean, each with a running number, its content text and its
 * answer count. The row marked isSelected gets the highlighted container, number badge and text
 * colors, and all other rows get the plain ones.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VoteOptionBean;

import java.util.List;

public class VoteOptionAdapter extends BaseQuickAdapter<VoteOptionBean, BaseViewHolder> {
    public VoteOptionAdapter(int layoutResId, @Nullable List<VoteOptionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteOptionBean item) {
        // The number shown is helper.getLayoutPosition() plus one, with the count suffixed by "张".
        helper.setText(R.id.tvId, String.valueOf(helper.getLayoutPosition()+1));
        helper.setText(R.id.tvOption, item.content);
        // An answerCount of 12 gives "12张".
        helper.setText(R.id.tvCount, item.answerCount+"张");
        LinearLayout llContainer = helper.getView(R.id.llContainer);
        TextView tvId = helper.getView(R.id.tvId);
        TextView tvOption = helper.getView(R.id.tvOption);
        TextView tvCount = helper.getView(R.id.tvCount);
        // Both branches set every style, since a recycled row may carry the other state. Only the
        // count color is the same in both branches; the container, the number badge and the option
        // text follow isSelected.
        if(item.isSelected){
            llContainer.setBackgroundResource(R.drawable.tiwen_01);
            tvId.setBackgroundResource(R.drawable.wx_option_01);
            tvId.setTextColor(Color.parseColor("#FFFFFF"));
            tvOption.setTextColor(Color.parseColor("#E8641B"));
            tvCount.setTextColor(Color.parseColor("#E8641B"));
        }else{
            llContainer.setBackgroundResource(R.drawable.tiwen_02);
            tvId.setBackgroundResource(R.drawable.wx_option_02);
            tvId.setTextColor(Color.parseColor("#333333"));
            tvOption.setTextColor(Color.parseColor("#333333"));
            tvCount.setTextColor(Color.parseColor("#E8641B"));
        }
    }
}

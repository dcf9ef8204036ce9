/*
 * Shows one sign-in reward per day. Items with status 1 show a flower count. All other items show
 * the day number, with an image chosen by comparing the day to signedDays, which the caller sets.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SignGiftListBean;

import java.util.List;

/**
 * 签到礼物适配器
 */
public class SignGiftAdapter extends BaseQuickAdapter<
        SignGiftListBean.DataBean, BaseViewHolder> {
    private int signedDays = 0;  // 已签到天数

    public SignGiftAdapter(int layoutResId, List<SignGiftListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignGiftListBean.DataBean item) {
        ImageView imgGiftStatus = helper.getView(R.id.img_gift_status);
        TextView tvGiftStatus = helper.getView(R.id.tv_gift_status);
        TextView tvRewardDays = helper.getView(R.id.tvRewardDays);

        int day = item.getDay();
        int status = item.getStatus();
        int flowerCount = item.getFlowerCount();

        // status 1 wins regardless of signedDays. For other items with signedDays 3, day 3 gets
        // sign_gift_3 and day 4 gets sign_gift_2.
        if (status == 1) {
            // 状态为1：显示鲜花数量
            imgGiftStatus.setImageResource(R.mipmap.sign_gift_1);
            tvGiftStatus.setText("鲜花+" + flowerCount);
            tvGiftStatus.setVisibility(View.VISIBLE);
            tvRewardDays.setVisibility(View.GONE);
        } else {
            // 普通状态：根据签到天数判断是否显示已签到标志
            if (signedDays >= day) {
                // 已签到的天数
                imgGiftStatus.setImageResource(R.mipmap.sign_gift_3);
                tvGiftStatus.setVisibility(View.GONE);
                tvRewardDays.setVisibility(View.VISIBLE);
                tvRewardDays.setText(day + "天");
            } else {
                // 未签到的天数
                imgGiftStatus.setImageResource(R.mipmap.sign_gift_2);
                tvGiftStatus.setVisibility(View.GONE);
                tvRewardDays.setVisibility(View.VISIBLE);
                tvRewardDays.setText(day + "天");
            }
        }
    }

    // 设置已签到天数
    public void setSignedDays(int days) {
        // Only stores the count. Rows change after the caller refreshes the list or they are bound
        // again.
        this.signedDays = days;
    }
}

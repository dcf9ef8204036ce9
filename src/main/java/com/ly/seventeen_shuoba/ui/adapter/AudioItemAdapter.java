package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;

import java.util.List;

public class AudioItemAdapter extends BaseQuickAdapter<ItemDetailBean.ListBean, BaseViewHolder> {
    public AudioItemAdapter(int layoutResId, List<ItemDetailBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDetailBean.ListBean item) {
        // The number shown is one more than getAdapterPosition(), so a position of 0 reads "1".
        helper.setText(R.id.tv_number, "" + (helper.getAdapterPosition() + 1));
        try {
            // No audio path (null or empty) gets circle_green with #437EA6 text. A path gets
            // circle_blue with white text.
            if (TextUtils.isEmpty(item.getAudioPath())) {
                helper.setBackgroundRes(R.id.tv_number, R.drawable.circle_green);
                helper.setTextColor(R.id.tv_number, Color.parseColor("#437EA6"));
            } else {
                helper.setBackgroundRes(R.id.tv_number, R.drawable.circle_blue);
                helper.setTextColor(R.id.tv_number, Color.WHITE);
            }
        } catch (Throwable e) {

        }

    }
}

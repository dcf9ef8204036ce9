/*
 * Binds a purchased resource row. Glide loads the icon URL into iv_icon, with ic_head_man as both
 * the placeholder and the error image. The description is prefixed with the 简介： label, and the buy
 * time is followed by 购买.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PayExamBean;

import java.util.List;

public class PurchasedResourceAdapter extends BaseQuickAdapter<PayExamBean.ResultBean, BaseViewHolder> {
    public PurchasedResourceAdapter(int layoutResId, List<PayExamBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayExamBean.ResultBean item) {
        ImageView headView = helper.getView(R.id.iv_icon);
        com.bumptech.glide.Glide.with(mContext)
                .load(item.getIconPath())
                .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_head_man)
                        .error(R.drawable.ic_head_man)).into(headView);

        String name = item.getResourceDesc();
        // Without this check, a null description would print as "null" after the label. Empty or
        // null shows only the label.
        if (!TextUtils.isEmpty(name)) {
            helper.setText(R.id.tv_description, "简介：" + name);
        } else {
            helper.setText(R.id.tv_description, "简介：");
        }

        helper.setText(R.id.tv_name, item.getResourceName());
        helper.setText(R.id.tv_resource_time, (item.getBuyTime() + " 购买"));


    }
}

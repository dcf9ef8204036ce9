/*
 * Shows answer images: each row loads its item's URL with Glide into iv_pic through a
 * RoundedCornerTransform built with the context and 2.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.Type25AnswerBean;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.List;

public class WisdomAnswerImageAdapter2 extends BaseQuickAdapter<Type25AnswerBean.ResultBean.WisdomScoreResAnswerListBean, BaseViewHolder> {
    public WisdomAnswerImageAdapter2(int layoutResId, List<Type25AnswerBean.ResultBean.WisdomScoreResAnswerListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Type25AnswerBean.ResultBean.WisdomScoreResAnswerListBean item) {
        // The transform runs on the decoded bitmap before Glide places it in the view.
        Glide
                .with(mContext)
                    .load(item.getUrl())//图片地址
                .apply(new RequestOptions().bitmapTransform(new RoundedCornerTransform(mContext,  2)))
                .into((ImageView) helper.getView(R.id.iv_pic));

    }
}

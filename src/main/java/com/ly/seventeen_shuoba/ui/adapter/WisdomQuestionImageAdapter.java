/*
 * Shows one image per question entry, passing each item's getUrl() value to Glide and drawing the
 * result into iv_pic of the row layout.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.bean.Type25PicBean;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.List;

public class WisdomQuestionImageAdapter extends BaseQuickAdapter<Type25PicBean.ResultBean.WisdomScoreResQuestionListBean, BaseViewHolder> {


    public WisdomQuestionImageAdapter(int layoutResId, List<Type25PicBean.ResultBean.WisdomScoreResQuestionListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Type25PicBean.ResultBean.WisdomScoreResQuestionListBean item) {
        ImageView imageView = holder.getView(R.id.iv_pic);
        // The bitmap goes through a RoundedCornerTransform built from the context and 2. No
        // placeholder or error drawable is set, so loading and failed states fall back to Glide's
        // defaults.
        com.bumptech.glide.Glide.with(mContext).load(item.getUrl()).apply(new RequestOptions().bitmapTransform( new RoundedCornerTransform(mContext,2))).into(imageView);
    }
}

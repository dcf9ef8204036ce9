/*
 * Shows a list of image URLs, loading each string with Glide into iv_pic of the row layout.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageUrlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageUrlAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {

        ImageView imageView = holder.getView(R.id.iv_pic);

        // The item string goes straight to load() with no placeholder or error drawable
        // configured; the bitmap passes through RoundedCornerTransform built with the context and
        // 2.
        com.bumptech.glide.Glide.with(mContext).load(item)
                .apply(new RequestOptions().bitmapTransform( new RoundedCornerTransform(mContext,2)))
                .into(imageView);

    }
}

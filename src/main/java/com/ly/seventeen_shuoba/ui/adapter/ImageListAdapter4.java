/*
 * Shows a list of image address strings, each loaded through Glide into the row's iv_pic view.
 */
package com.ly.seventeen_shuoba.ui.adapter;


import com.ly.seventeen_shuoba.R;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ImageListAdapter4 extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageListAdapter4(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_pic));
    }
}

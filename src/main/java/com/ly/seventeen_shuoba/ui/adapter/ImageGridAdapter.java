/*
 * Binds a grid of image sources, sizing each cell so four fit across the screen and loading each
 * through Glide with rounded corners; the delete icon in the item layout is always hidden.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.ActivityStack;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;

import java.util.List;

public class ImageGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {



    public ImageGridAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, String item) {

        int extra = 55;
        if (CommonUtils.isLargeScreen(mContext)) {
            extra = 112;
        }
        //计算每个Item的大小
        int ITEM_SIZE = (CommonUtils.getScreenWidth(ActivityStack.getInstance().peek()) - DensityUtils.dp2px(mContext, extra)) / 4;
        ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
        RelativeLayout rlParent = (RelativeLayout) helper.getView(R.id.rl_parent);
        ViewGroup.LayoutParams layoutParams = ivImg.getLayoutParams();
        layoutParams.width = ITEM_SIZE;
        rlParent.getLayoutParams().width = ITEM_SIZE;
        // Image width, parent width and image height all get the same value, so each cell is
        // square.
        layoutParams.height = ITEM_SIZE;
        helper.setGone(R.id.iv_delete, false);

        com.bumptech.glide.RequestBuilder<Drawable> drawableRequestBuilder = com.bumptech.glide.Glide.with(mContext).load(item);

        RequestOptions requestOptions = new RequestOptions();
        requestOptions = requestOptions.bitmapTransform(new RoundedCornerTransform(mContext, 2));
        //加载图片预览
        drawableRequestBuilder.apply(requestOptions)
                .into(ivImg);
    }
}

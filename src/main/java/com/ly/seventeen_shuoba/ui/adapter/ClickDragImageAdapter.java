/*
 * Shows option images at a fixed width taken from the screen size: a third of the remaining width
 * on large screens and half of it otherwise. An item that already has a bitmap is drawn from it
 * directly. Otherwise its path is loaded as a bitmap, and a copy of the result is stored on the
 * item, so later binds of that item take the first branch.
 */
package com.ly.seventeen_shuoba.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickDragBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import java.util.List;

public class ClickDragImageAdapter extends BaseQuickAdapter<ClickDragBean, BaseViewHolder> {
    private final Activity activity;
    private final int itemWidth;

    public ClickDragImageAdapter(int layoutResId, List<ClickDragBean> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;

        if(CommonUtils.isLargeScreen(activity)) {
            // For example, a 1200px screen minus 204px (102dp at density 2) leaves 996, and 996 /
            // 3 = 332.
            itemWidth = (CommonUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity,102.0F)) / 3;
        } else {
            itemWidth = (CommonUtils.getScreenWidth(activity) - DensityUtils.dpToPx(activity,92.0F)) / 2;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickDragBean item) {
        ImageView imageView = helper.getView(R.id.iv_option_pic);
        // The width is applied on every bind, before the image is loaded.
        imageView.getLayoutParams().width = itemWidth;

        if(item.bitmap != null) {
            Glide.with(mContext).load(item.bitmap).into(imageView);
        } else {
            RequestBuilder<Bitmap> requestBuilder = Glide.with(mContext).asBitmap();
            requestBuilder.load(item.path);
            // Cache the loaded bitmap on the item so later binds can reuse it
            requestBuilder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // A copy is kept because the delivered bitmap belongs to Glide and can be
                    // reused by its pool. When getConfig is null the copy falls back to ARGB_8888,
                    // and false makes the copy immutable.
                    item.bitmap = resource.copy(resource.getConfig() != null ? resource.getConfig() : Bitmap.Config.ARGB_8888, false);
                    // Returning false lets Glide go on and place the image into the target.
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // After a failure item.bitmap stays null, so the next bind loads from path
                    // again.
                    return false;
                }
            });
            requestBuilder.into(imageView);
        }
    }
}

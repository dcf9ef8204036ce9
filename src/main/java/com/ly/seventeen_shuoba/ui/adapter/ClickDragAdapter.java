/*
 * Shows each item's image and caches the decoded Bitmap on the item. A bind whose item already has
 * a bitmap hands it straight to Glide. Otherwise Glide decodes item.path as a Bitmap, and on
 * success a copy is kept in item.bitmap, so later binds of that item skip loading from the path.
 */
package com.ly.seventeen_shuoba.ui.adapter;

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

import java.util.List;

public class ClickDragAdapter extends BaseQuickAdapter<
        ClickDragBean, BaseViewHolder> {

    public ClickDragAdapter(int layoutResId, List<ClickDragBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClickDragBean item) {
        ImageView bottomImg = helper.getView(R.id.iv_image_mid);
        // A bitmap cached by an earlier successful load is reused here, so the path is not decoded
        // again.
        if (item.bitmap != null) {
            Glide.with(mContext).load(item.bitmap).into(bottomImg);
        } else {
            RequestBuilder<Bitmap> builder = Glide.with(mContext).asBitmap();
            builder.load(item.path);
            // The listener stores a copy of the decoded Bitmap on the item. Both callbacks return false so
            // the target still receives the result or the failure.
            builder.listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    // 缓存加载好的图片，下次直接使用
                    Bitmap.Config config = resource.getConfig() != null ? resource.getConfig() : Bitmap.Config.ARGB_8888;
                    // The decoded Bitmap belongs to Glide, which can reuse it, so an immutable
                    // copy is kept instead. A null config falls back to ARGB_8888 because copy
                    // needs one.
                    item.bitmap = resource.copy(config, false);
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // On failure item.bitmap stays null, so the next bind tries the path again.
                    return false;
                }
            });
            // Calling into starts the request and delivers the result through the listener above.
            builder.into(bottomImg);
        }
    }
}

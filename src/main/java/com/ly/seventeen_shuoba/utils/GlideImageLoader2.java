/*
 * Adapts UnicornImageLoader to Glide. loadImage starts an asynchronous bitmap request bound to the
 * application context and passes the outcome to the caller's ImageLoaderListener; loadImageSync
 * returns null without loading anything.
 */
package com.ly.seventeen_shuoba.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼图片加载适配类
 */
public class GlideImageLoader2 implements UnicornImageLoader {

    /**
     * Holds the application context, so requests follow the app's lifetime rather than an Activity
     * that may be destroyed while a load is running.
     */
    private Context appContext;

    public GlideImageLoader2(Context context) {
        this.appContext = context.getApplicationContext();

    }

    @Override
    public void loadImage(String uri, final int width, final int height, final ImageLoaderListener listener) {
        // 宽高未指定时按原始尺寸加载
        int width_t = width <= 0 ? Integer.MIN_VALUE : width;
        int height_t = height <= 0 ? Integer.MIN_VALUE : height;
        RequestBuilder<Bitmap> builder = Glide.with(appContext)
                .asBitmap();
        builder.load(uri);
        // Each call creates its own CustomTarget sized width_t by height_t, so concurrent loads do
        // not replace one another's requests.
        builder.into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>(
                        width_t, height_t) {
                    // The bitmap is not kept by this target, so there is nothing to drop when
                    // Glide clears it.
                    @Override
					public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
					public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                        // The listener is optional. Successful and failed loads reach it; clears
                        // never call it.
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
					public void onLoadFailed(Drawable errorDrawable) {
                        if (listener != null) {
                            // Glide's error drawable is not passed on; the listener only sees a
                            // generic exception.
                            listener.onLoadFailed(new Exception("image load failed"));
                        }
                    }

                    @Override
					public void onLoadStarted(Drawable placeholder) {

                    }
                });
    }

    @Override
	public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}

/*
 * Lets the banner widget load each image through Glide, center-cropping it to the target size and
 * then rounding its corners with a 4 dp radius through RoundedCornerTransform.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(context,4))).into(imageView);
    }
}

/*
 * A Glide bitmap transformation that center-crops the image to the requested size, shrinks it by
 * an integer sample factor and blurs the shrunken copy. transform hands the cropped bitmap to
 * blurBitmap. blurBitmap draws it scaled into a pooled bitmap and blurs that with RenderScript, or
 * with the Java FastBlur routine on older platforms or when RenderScript fails.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private int radius;
    private int sampleSize;
    private Context context;

    /**
     * radius goes straight to the blur routines. sampleSize divides the bitmap dimensions, so it
     * must be at least 1 or blurBitmap fails with a division by zero.
     */
    public BlurTransformation(Context context, int radius, int sampleSize) {
        this.context = context;
        this.radius = radius;
        this.sampleSize = sampleSize;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return blurBitmap(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    private Bitmap blurBitmap(BitmapPool pool, Bitmap bmp) {
        if (bmp == null)
            return null;
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // 将缩小后的图片做为预渲染的图片。
        Bitmap outputBmp = pool.get(width / sampleSize, height / sampleSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBmp);
        canvas.scale(1.0f / sampleSize, 1.0f / sampleSize);
        Paint paint = new Paint();
        // Bitmap filtering makes the downscale blend neighbouring pixels rather than simply
        // dropping them.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bmp, 0.0f, 0.0f, paint);

        //Android Ve.V18以上
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                // If RenderScript throws at runtime, FastBlur blurs the same shrunken bitmap
                // instead, and its result becomes the return value.
                RSBlur.blur(context, outputBmp, radius);
            } catch (RSRuntimeException e) {
                outputBmp = FastBlur.blur(outputBmp, radius, true);
            }
        } else {
            outputBmp = FastBlur.blur(outputBmp, radius, true);
        }

        return outputBmp;
    }
}

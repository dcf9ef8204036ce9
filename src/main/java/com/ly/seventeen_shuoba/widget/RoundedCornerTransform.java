/*
 * Glide transformation that center-crops a bitmap and then draws it into a new bitmap with rounded
 * corners. The radius is its only state. equals, hashCode and updateDiskCacheKey all derive from
 * the radius and the fixed ID, so Glide's caches treat transforms with equal radii as the same.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * @Description: 图片的圆角转换
 */
public class RoundedCornerTransform extends CenterCrop {

    private static final String ID = "com.ly.seventeen_shuoba.widget.RoundedCornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    private float radius = 10f;

    public RoundedCornerTransform(Context context, int radiusDp)
    {
        // Replaces the 10f default with the pixel value that DensityUtils.dpToPx returns for
        // radiusDp; that pixel value is what equals and the cache key compare.
        this.radius = DensityUtils.dpToPx(context, radiusDp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight)
    {
        // Rounding runs on the bitmap returned by super.transform, not on the raw input, so it applies
        // after the parent's resizing to outWidth and outHeight.
        return round(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode()
    {
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
        messageDigest.update(ID_BYTES);
        // Adds the radius as four big-endian float bytes, so a different radius yields a different
        // disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    private Bitmap round(BitmapPool pool, Bitmap source)
    {
        if (source == null) return null;

        // Takes a same-size ARGB_8888 bitmap from the pool, so the output has an alpha channel for
        // the cut-away corners.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps each source pixel to the same coordinates, so drawing the rounded rect
        // paints the image itself, clipped to rounded corners.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }
}

/*
 * Reads each LocalMedia's compressed file into a Bitmap on a new thread and stacks the bitmaps
 * vertically at the first image's width. The result is written as a JPEG into the app's external
 * cache directory, named by the current millisecond time. The outcome reaches the listener on that
 * worker thread: onSuccess gets the file path, while a caught exception or a failed save calls
 * onFailure. Any UI work in the callbacks must therefore be posted to the main thread.
 */
package com.ly.seventeen_shuoba.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.MyApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageMerger {
    public MergeListener listener;

    /**
     * Lets saveBitmap reject a missing or zero-sized bitmap before opening the file.
     */
    public boolean isInvalid(Bitmap bm) {
        return bm == null || bm.getWidth() == 0 || bm.getHeight() == 0;
    }

    /**
     * 异步合并图片
     * @param medias 要合并的图片
     */
    public void mergeAsync(List<LocalMedia> medias){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ArrayList<Bitmap> bps = new ArrayList<>();
                    for (int i = 0; i < medias.size(); i++) {
                        FileInputStream in = new FileInputStream(new File(medias.get(i).getCompressPath()));
                        try {
                            // decodeStream returns null for data it cannot decode. That null, like
                            // an empty media list, then throws inside mergeVertically and ends in
                            // onFailure.
                            bps.add(BitmapFactory.decodeStream(in));
                        } finally {
                            in.close();
                        }
                    }
                    Bitmap bitmap = mergeVertically(bps);
                    File target = new File(MyApplication.getInstance().getExternalCacheDir(),System.currentTimeMillis()+".jpg");
                    if(!target.exists()){
                        target.createNewFile();
                    }

                    // recycle is true, so the merged bitmap is freed after a successful write and
                    // cannot be drawn again.
                    if (saveBitmap(bitmap,target, Bitmap.CompressFormat.JPEG,true)){
                        if (listener != null){
                            listener.onSuccess(target.getAbsolutePath());
                        }
                    }else {
                        if (listener != null){
                            listener.onFailure();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    if (listener != null){
                        listener.onFailure();
                    }
                }
            }
        }).start();
    }



    /**
     * 竖直拼接图片
     */
    public Bitmap mergeVertically(ArrayList<Bitmap> bmd){
        // Requires a non-empty list of non-null bitmaps. The first width becomes the output width,
        // and every other image is scaled to it keeping its aspect ratio. Example: a first width
        // of 1080 and a next image of 540 by 960 give hNew = 1080 * 960 / 540 = 1920.
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        bitmaps.add(bmd.get(0));
        int w = bmd.get(0).getWidth();       //bmd.get(0)的宽度
        int h = bmd.get(0).getHeight();      //bmd.get(0)的高度
        int wNew,hNew;
        for (int i = 1; i<bmd.size(); i++){
            //b的宽度
            wNew = bmd.get(i).getWidth();
            //b的高度
            hNew = bmd.get(i).getHeight();
            if (wNew != w){
                //bmd里的图片宽度不一致：统一宽度(以bmd第一个图片的宽度为准)
                hNew = w * hNew / wNew;
                bitmaps.add(scaleBitmap(bmd.get(i),w,hNew));
                h = h + hNew;
            }
            else{
                bitmaps.add(bmd.get(i));
                h = h + hNew;
            }
        }

        //创建竖直拼接的bitmap：宽度为bmd.get(0)的宽度，高度为上一步得到的高度
        Bitmap bitmapVertical = Bitmap.createBitmap(w,h,Bitmap.Config.ARGB_8888);
        // ARGB_8888 uses 4 bytes per pixel, so a 1080 by 5000 result needs about 21.6 MB for this
        // canvas alone.
        Canvas canvas = new Canvas(bitmapVertical);

        //图片接着图片竖直排列
        int left = 0;
        int top = 0;
        // left stays 0 and top advances by each drawn bitmap's own height, so the images sit edge
        // to edge.
        canvas.drawBitmap(bitmaps.get(0), left, 0, null);
        top = top + bitmaps.get(0).getHeight();
        for (int i = 1; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i), left, top, null);
            top = top + bitmaps.get(i).getHeight();
        }
        return bitmapVertical;
    }

    /**
     * 缩放图片到指定宽度、高度
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Separate x and y factors let the image stretch to any requested size. createBitmap with
        // filter true smooths the scaled pixels.
        float scaleWidth = (float) newWidth / (float) bitmap.getWidth();
        float scaleHeight = (float) newHeight / (float) bitmap.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return newBitmap;
    }

    /**
     * 把Bitmap保存为文件
     *
     * @param src
     *            源Bitmap
     * @param target
     *            目标文件
     * @param format
     *            格式
     * @param recycle
     *            是否回收
     * @return true为成功，其它为失败
     */
    public boolean saveBitmap(Bitmap src, File target, Bitmap.CompressFormat format, boolean recycle) {
        // Returns false without touching the file when the bitmap is null or zero-sized.
        if (isInvalid(src)) {
            return false;
        }

        boolean ret = false;
        try {

            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(target));
            boolean ok;
            try {
                // Quality 100; the stream closes in finally even if compress throws. ret stays
                // false when compress reports failure or an IOException is caught.
                ok = src.compress(format, 100, out);
            } finally {
                out.close();
            }
            ret = ok;
            // 回收该位图所用的内存
            if (recycle && (!src.isRecycled())) {
                // Reached only when no IOException occurred, including when compress returned
                // false.
                src.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;
    }

    public void setListener(MergeListener listener){
        this.listener = listener;
    }

    public interface MergeListener{
        void onSuccess(String path);
        void onFailure();
    }

}

/*
 * Pairs a path string with an Android Bitmap, both set by the constructor.
 */
package com.ly.seventeen_shuoba.bean;

import android.graphics.Bitmap;

public class ClickDragBean {
    public String path;
    public Bitmap bitmap;

    public ClickDragBean(String path, Bitmap bitmap) {
        this.path = path;
        this.bitmap = bitmap;
    }
}

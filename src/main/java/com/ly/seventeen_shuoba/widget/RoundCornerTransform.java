package com.ly.seventeen_shuoba.widget;

import android.content.Context;

/** Glide's centre crop with rounded corners of the given radius in dp (the same as RoundedCornerTransform). */
public class RoundCornerTransform extends RoundedCornerTransform {

    public RoundCornerTransform(Context context, int radiusDp) {
        super(context, radiusDp);
    }
}

package com.ly.seventeen_shuoba.utils;

import android.content.Context;

/** Screen size and dp conversion. */
public class ScaleUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}

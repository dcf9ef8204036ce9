package com.ly.seventeen_shuoba.utils;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Small view helpers for the adapters.
 */
public class ViewUtils {

    /** Sets the drawable resource as the view's background (the tag shapes of the question types). */
    public static void applyDrawable(Context context, int drawableRes, View view) {
        if (context == null || view == null) {
            return;
        }
        view.setBackground(ContextCompat.getDrawable(context, drawableRes));
    }
}

package com.ly.seventeen_shuoba.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Makes a font from the app's assets the default: the font replaces the system's MONOSPACE
 * typeface, so views and themes that ask for monospace get it. A missing font changes nothing.
 */
public class TypefaceUtil {

    public static void setDefaultFont(Context context, String assetPath) {
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Throwable e) {
            Log.w("TypefaceUtil", "default font not set: " + assetPath, e);
        }
    }
}

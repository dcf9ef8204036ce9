package com.ly.seventeen_shuoba.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short toast. One toast is kept and reused, so a new message replaces the one shown.
 */
public class ToastUtil {

    private static Toast sToast;

    public static void show(Context context, CharSequence message) {
        if (context == null || message == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        sToast.show();
    }
}

/*
 * Sets the colour and icon shade of an activity's status bar. setColor and setLightMode only
 * forward to setStatusBarColor and setStatusBarLightMode.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar colour and icon shade for an activity: a solid colour, and dark icons ("light mode")
 * for light colours.
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        setStatusBarColor(activity, color);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // The window must stop using a translucent status bar and draw the system bar backgrounds
        // itself, or the colour set below is not shown.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    public static void setLightMode(Activity activity, boolean light) {
        setStatusBarLightMode(activity, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        // The light status bar flag exists only from Android 6.0 (API 23). On older versions the
        // call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // Only the light-status bit is set or cleared, and the other system UI flags already on
        // the decor view are kept.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}

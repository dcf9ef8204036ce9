package com.ly.seventeen_shuoba.widget;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar helpers: "light mode" means dark icons and text on a light status bar. Every setter
 * takes the activity whose window it changes and whether light mode is on.
 */
public class StatusBarHelper {

    public static void setLightMode(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setStatusBarLightMode(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setStatusBarMode(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setStatusBarStyle(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    public static void setStatusBar(Activity activity, boolean light) {
        setLightMode(activity, light);
    }

    /** The status bar height in pixels from the system dimension, or 0 if there is none. */
    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

/*
 * Decides whether a members-only item should block a click and, when it does, shows the user a
 * notice; it also gives locked views a dimmed look. Locks are read from the stored "vipSource" and
 * "vip" integers through SharedPreferencesUtil. Each blocking check returns true after showing its
 * notice.
 */
package com.ly.seventeen_shuoba.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.ly.seventeen_shuoba.ui.activity.BaseActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog;

/**
 * 统一处理会员权限带来的锁定外观和点击拦截。
 */
public final class VipGateUtils {

    /**
     * From API 23 any View can take a foreground, so a translucent grey overlay is used and alpha
     * is reset to full; older versions fade the view to 55% alpha instead.
     */
    public static void setDimmed(View view, boolean dimmed) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setForeground(dimmed ? new ColorDrawable(Color.argb(112, 144, 144, 144)) : null);
            view.setAlpha(1f);
        } else {
            view.setAlpha(dimmed ? 0.55f : 1f);
        }
    }

    public static boolean needsVipUnlock(BaseActivity activity, int vipSource) {
        // Items with a vipSource of 0 or less are never locked.
        if (vipSource <= 0) {
            return false;
        }

        // A stored vipSource of 1 unlocks the item; otherwise the notice is shown and true tells
        // the caller to stop the click.
        boolean vipSourceActive = SharedPreferencesUtil.getInt2(activity, "vipSource", 0) == 1;
        return vipSourceActive ? false : showVipNotice(activity);
    }

    /**
     * ListeningResourceActivity's name for needsVipUnlock: blocks the click and shows the notice.
     */
    public static boolean isLocked(BaseActivity activity, int vipSource) {
        return needsVipUnlock(activity, vipSource);
    }

    public static boolean needsVipUnlockByFlag(BaseActivity activity, boolean vipRequired) {
        return vipRequired ? showVipNotice(activity) : false;
    }

    public static boolean isVipSourceLocked(BaseActivity activity, int vipSource) {
        // Same test as needsVipUnlock, but shows no dialog or toast.
        return vipSource > 0 && SharedPreferencesUtil.getInt2(activity, "vipSource", 0) != 1;
    }

    private static boolean showVipNotice(BaseActivity activity) {
        // A stored vip of 1 gets only a toast, and any other value gets the unlock dialog; either
        // way the method returns true.
        if (SharedPreferencesUtil.getInt2(activity, "vip", 0) == 1) {
            Toast.makeText(activity, "暂无权限", Toast.LENGTH_SHORT).show();
        } else {
            new VipUnlockDialog()
                    .show(activity.getSupportFragmentManager(), "VipUnlockDialog");
        }
        return true;
    }
}

package com.ly.seventeen_shuoba.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tells its listener (a function of the new state, as the caller writes it) when the soft keyboard
 * opens or closes in an activity: the keyboard counts as open while the visible part of the window is short of the root view by more than a quarter.
 */
public class SoftKeyboardWatcher {

    private boolean open;

    public SoftKeyboardWatcher(Activity activity, Function1<Boolean, Unit> listener) {
        if (activity == null || listener == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                boolean nowOpen = height > 0 && height - visible.bottom > height / 4;
                if (nowOpen != open) {
                    open = nowOpen;
                    listener.invoke(nowOpen);
                }
            }
        });
    }
}

package com.ly.seventeen_shuoba.keyboard;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Puts a KeyboardView at the bottom of an activity's window, over its content. */
public class KeyboardHelper {

    public static void attachKeyboard(Activity activity, KeyboardView keyboardView) {
        if (activity == null || keyboardView == null || keyboardView.getParent() != null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        content.addView(keyboardView, params);
    }
}

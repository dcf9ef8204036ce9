package com.ly.seventeen_shuoba.utils;

import android.view.View;

/**
 * Marks a list row as chosen in the adapters' select mode.
 */
public class SelectionUtils {

    /** Sets the row's selected state, which its state-list background and children follow. */
    public static void applySelected(View itemView, boolean selected) {
        if (itemView != null) {
            itemView.setSelected(selected);
        }
    }
}

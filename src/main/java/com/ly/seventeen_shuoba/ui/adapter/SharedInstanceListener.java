/*
 * One shared PicGridAdapter.Callback; the private constructor prevents any other instance.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class SharedInstanceListener implements PicGridAdapter.Callback {
    public static final SharedInstanceListener instance = new SharedInstanceListener();

    private SharedInstanceListener() {
    }
}

/*
 * Exposes one shared PicGridAdapter.Callback as INSTANCE, and the private constructor keeps other
 * classes from making more.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class SharedListener implements PicGridAdapter.Callback {
    public static final SharedListener INSTANCE = new SharedListener();

    private SharedListener() {
        // 私有构造器
    }
}

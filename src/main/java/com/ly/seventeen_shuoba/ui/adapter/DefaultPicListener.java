/*
 * Supplies one shared PicGridAdapter.Callback, and the private constructor leaves INSTANCE as its
 * only instance.
 */
package com.ly.seventeen_shuoba.ui.adapter;

/**
 * 图片网格适配器的默认回调，以单例 {@link #INSTANCE} 提供。
 */
public final class DefaultPicListener implements PicGridAdapter.Callback {
    public static final DefaultPicListener INSTANCE = new DefaultPicListener();

    private DefaultPicListener() {
    }
}

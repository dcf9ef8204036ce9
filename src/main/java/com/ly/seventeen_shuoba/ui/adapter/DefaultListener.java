/*
 * Provides one shared PicGridAdapter.Callback instance that adds no members of its own.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class DefaultListener implements PicGridAdapter.Callback {
    public static final DefaultListener INSTANCE = new DefaultListener();

    private DefaultListener() {
    }

}

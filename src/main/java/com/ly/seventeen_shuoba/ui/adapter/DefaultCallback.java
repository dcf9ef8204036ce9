/*
 * Single shared PicGridAdapter.Callback; the private constructor keeps INSTANCE the only one.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class DefaultCallback implements PicGridAdapter.Callback {
    public static final DefaultCallback INSTANCE = new DefaultCallback();
    private DefaultCallback() {}

}

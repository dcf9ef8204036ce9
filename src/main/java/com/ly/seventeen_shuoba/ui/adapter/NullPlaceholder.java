package com.ly.seventeen_shuoba.ui.adapter;

/**
 * Single shared instance; the private constructor blocks any others.
 */
public final class NullPlaceholder implements PicGridAdapter.Callback {
    // singleton
    public static final NullPlaceholder INSTANCE = new NullPlaceholder();

    private NullPlaceholder() {
    }
}

/*
 * Stateless PicGridAdapter.Callback whose private constructor leaves INSTANCE as its only object.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class EmptyPlaceholder implements PicGridAdapter.Callback {
    // singleton
    public static final EmptyPlaceholder INSTANCE = new EmptyPlaceholder();

    private EmptyPlaceholder() {
    }
}

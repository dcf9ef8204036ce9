/*
 * A single shared PicGridAdapter.Callback instance that declares no members of its own.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class NoopCallback implements PicGridAdapter.Callback {
    public static final NoopCallback INSTANCE = new NoopCallback();

    private NoopCallback() {}
}

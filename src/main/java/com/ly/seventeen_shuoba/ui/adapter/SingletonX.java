/*
 * Holds one shared PicGridAdapter.Callback instance, INSTANCE, and adds no members.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class SingletonX implements PicGridAdapter.Callback {
    public static final SingletonX INSTANCE = new SingletonX();

    private SingletonX() {}
}

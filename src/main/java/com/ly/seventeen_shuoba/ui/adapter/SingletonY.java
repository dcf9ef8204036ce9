/*
 * Holds one shared PicGridAdapter.Callback instance, INSTANCE, and adds no members.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class SingletonY implements PicGridAdapter.Callback {
    public static final SingletonY INSTANCE = new SingletonY();

    private SingletonY() {}
}

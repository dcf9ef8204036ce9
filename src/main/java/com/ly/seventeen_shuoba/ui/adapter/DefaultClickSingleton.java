/*
 * Shared PicGridAdapter.Callback reachable only through INSTANCE, since the constructor is
 * private.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class DefaultClickSingleton implements PicGridAdapter.Callback{
    static public final DefaultClickSingleton INSTANCE = new DefaultClickSingleton();

    private DefaultClickSingleton() {
    }

}

/*
 * One shared PicGridAdapter.Callback held in INSTANCE; the private constructor blocks other
 * instances.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class DefaultListenerSingleton implements PicGridAdapter.Callback {
    static public final DefaultListenerSingleton INSTANCE = new DefaultListenerSingleton();

    private DefaultListenerSingleton() {
    }

}

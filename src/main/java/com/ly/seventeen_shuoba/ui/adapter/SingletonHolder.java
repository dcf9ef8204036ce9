/*
 * Eager singleton implementing PicGridAdapter.Callback, where the private constructor keeps
 * INSTANCE the only instance.
 */
package com.ly.seventeen_shuoba.ui.adapter;

//单例
public final class SingletonHolder implements PicGridAdapter.Callback {

    public static final SingletonHolder INSTANCE = new SingletonHolder();

    private SingletonHolder() {
    }


}

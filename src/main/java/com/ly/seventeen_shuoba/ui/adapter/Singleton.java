/*
 * A single shared PicGridAdapter.Callback with no members of its own, reached through INSTANCE.
 */
package com.ly.seventeen_shuoba.ui.adapter;

public final class  Singleton implements PicGridAdapter.Callback{
    public static final Singleton INSTANCE=new Singleton();
    private Singleton(){}
}

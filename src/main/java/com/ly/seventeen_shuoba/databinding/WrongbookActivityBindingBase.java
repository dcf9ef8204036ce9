/*
 * Abstract binding base that keeps the image view, the text view and the WrongbookViewmodule that
 * its subclasses render. The constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding and stores the two views. Subclasses set the viewmodel
 * and write click handling and text into these views.
 */
package com.ly.seventeen_shuoba.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.ly.seventeen_shuoba.ui.activity.wrongbook.WrongbookViewmodule;

public abstract class WrongbookActivityBindingBase extends ViewDataBinding {

    public final ImageView imageView;

    /**
     * Assigned only by a subclass's setViewmodel, so it is null before that call.
     */
    protected WrongbookViewmodule viewmodel;

    public final TextView textView;

    protected WrongbookActivityBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView, SlidingTabLayout slidingTabLayout, TextView textView, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }
}

/*
 * Base for the list-row binding: it keeps seven TextViews located by the subclass and the
 * WrongBookItemViewModel they render. The constructor hands the binding component, root and
 * observed-field count to ViewDataBinding and then only stores the views. The subclass decides
 * which layout slot fills each view and writes text, visibility and listeners into them.
 */
package com.ly.seventeen_shuoba.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.ly.seventeen_shuoba.ui.fragment.wrongbook.WrongBookItemViewModel;

public abstract class AbstractWrongbookItemBinding extends ViewDataBinding {

    public final TextView titleView;

    /**
     * Set through the subclass's setter and null until then; the subclass checks for null before
     * reading it.
     */
    protected WrongBookItemViewModel fragmentViewmodel;

    public final TextView contentView;

    public final TextView typeView;

    public final TextView masterView;

    public final TextView timeView;

    public final TextView abstractView;

    public final TextView wrongContentView;

    protected AbstractWrongbookItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, TextView contentView, TextView typeView, TextView masterView, TextView timeView,
        TextView abstractView, TextView wrongContentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.contentView = contentView;
        this.typeView = typeView;
        this.masterView = masterView;
        this.timeView = timeView;
        this.abstractView = abstractView;
        this.wrongContentView = wrongContentView;
    }
}

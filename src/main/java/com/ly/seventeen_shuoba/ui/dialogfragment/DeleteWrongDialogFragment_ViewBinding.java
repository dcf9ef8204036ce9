/*
 * Binds the delete confirmation's title, body and two buttons into DeleteWrongDialogFragment, and
 * sends both button clicks, debounced, to its onViewClicked with the clicked view. unbind nulls
 * the four fields, detaches both listeners and throws IllegalStateException if called twice.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DeleteWrongDialogFragment_ViewBinding implements Unbinder {
    private DeleteWrongDialogFragment target;

    /**
     * Held apart from the fragment's fields so unbind can still detach the listeners after those
     * fields are nulled.
     */
    private View cancelView;
    private View sureView;

    public DeleteWrongDialogFragment_ViewBinding(final DeleteWrongDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, com.qiyukf.unicorn.R.id.content, "field 'mContent'", TextView.class);
        view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.mTvCancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, com.ly.seventeen_shuoba.R.id.mTvCancel, "field 'mTvCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.mTvSure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, com.ly.seventeen_shuoba.R.id.mTvSure, "field 'mTvSure'", TextView.class);
        sureView = view;
        // Debouncing drops a fast second tap on confirm, so one double tap sends one deleteWrong
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DeleteWrongDialogFragment target = this.target;
        // Guards against a second unbind, since target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
        target.mTvCancel = null;
        target.mTvSure = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}

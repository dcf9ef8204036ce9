/*
 * Connects a RetryDialogFragment to its inflated layout. The constructor looks up each view by id,
 * assigns it to the fragment's fields and attaches click listeners to the two buttons. unbind
 * reverses all of this. The constructor needs a source view that already holds the layout, and
 * unbind may run only once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class RetryDialogFragment_ViewBinding implements Unbinder {
    private RetryDialogFragment target;

    private View viewTvCancel;
    private View viewTvSure;

    public RetryDialogFragment_ViewBinding(final RetryDialogFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from source, and the message names the
        // field. A layout that lacks any of these ids therefore fails at bind time rather than
        // later.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mView = Utils.findRequiredView(source, R.id.v, "field 'mView'");
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        // The cancel view is fetched once, cast into the field and kept in viewTvCancel. That same
        // instance gets the listener and is detached later.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        viewTvCancel = view;
        // The debouncing listener drops a click that arrives while an earlier one is still pending
        // in the same frame. A fast double tap therefore calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
        viewTvSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mCl = Utils.findRequiredViewAsType(source, R.id.cl, "field 'mCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        RetryDialogFragment target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mView = null;
        target.mContent = null;
        target.mTvCancel = null;
        target.mTvSure = null;
        target.mCl = null;

        // Removing the listeners lets go of the anonymous handlers that hold the fragment, so the
        // views stop keeping it reachable.
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvSure.setOnClickListener(null);
        viewTvSure = null;
    }
}

/*
 * Binds the notice dialog's title, body, cancel, confirm and container views into
 * CustomerServiceHintDialogFragment. Clicks on both buttons go to its onViewClicked with the
 * clicked view, which the fragment switches on by id. The ids come from more than one R class, so
 * each lookup names its R class explicitly. unbind nulls the five fields, detaches both listeners
 * and throws if the binding was already cleared.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CustomerServiceHintDialogFragment_ViewBinding implements Unbinder {
    private CustomerServiceHintDialogFragment target;

    /**
     * Both button views are held so unbind can remove their listeners after the fragment's fields
     * are cleared.
     */
    private View cancelView;
    private View sureView;

    public CustomerServiceHintDialogFragment_ViewBinding(final CustomerServiceHintDialogFragment target, View source) {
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
        // view is reassigned here, so the cancel view must already be saved in cancelView above.
        view = Utils.findRequiredView(source, com.ly.seventeen_shuoba.R.id.mTvSure, "field 'mTvSure' and method 'onViewClicked'");
        target.mTvSure = Utils.castView(view, com.ly.seventeen_shuoba.R.id.mTvSure, "field 'mTvSure'", TextView.class);
        sureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound last and given no listener; initViews uses it to resize the dialog.
        target.mCl = Utils.findRequiredViewAsType(source, com.ly.seventeen_shuoba.R.id.mCl, "field 'mCl'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        CustomerServiceHintDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mContent = null;
        target.mTvCancel = null;
        target.mTvSure = null;
        target.mCl = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}

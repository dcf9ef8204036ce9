/*
 * Connects ThinkingDialogFragment to its layout. mRvLayout gets the recycler view. The close icon
 * has no field and only gets a debounced listener that calls onViewClicked. unbind clears the
 * field and detaches the listener, and throws if the bindings were already cleared.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class ThinkingDialogFragment_ViewBinding implements Unbinder {
    private ThinkingDialogFragment target;

    private View viewIvClose;

    public ThinkingDialogFragment_ViewBinding(final ThinkingDialogFragment target, View source) {
        this.target = target;

        View view;
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
        // The view is kept in viewIvClose only so unbind can remove its listener. The lookup
        // throws if iv_close is missing.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ThinkingDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvLayout = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}

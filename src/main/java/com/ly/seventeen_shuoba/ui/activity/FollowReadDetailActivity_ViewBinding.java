/*
 * Connects four views of the detail layout to FollowReadDetailActivity.onViewClicked. The
 * constructor looks up each required view, keeps it, and installs a debouncing listener that
 * passes on the clicked view. unbind removes every listener and drops the references; it works
 * once, and a second call throws.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class FollowReadDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private FollowReadDetailActivity target;

    /**
     * These views are kept only so that unbind can detach their listeners.
     */
    private View view2131296788;
    private View view2131298304;
    private View view2131298302;
    private View view2131298726;

    public FollowReadDetailActivity_ViewBinding(final FollowReadDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from the layout; the text names the target
        // method for that error.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked can switch on its id; both near-bot
                // views reach the play/pause case.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_near_bot_3, "method 'onViewClicked'");
        view2131298304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_near_bot_1, "method 'onViewClicked'");
        view2131298302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_jump, "method 'onViewClicked'");
        view2131298726 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FollowReadDetailActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        view2131296788.setOnClickListener(null);
        view2131296788 = null;
        view2131298304.setOnClickListener(null);
        view2131298304 = null;
        view2131298302.setOnClickListener(null);
        view2131298302 = null;
        view2131298726.setOnClickListener(null);
        view2131298726 = null;
    }
}

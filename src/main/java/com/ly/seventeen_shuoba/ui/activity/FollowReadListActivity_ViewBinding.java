/*
 * Connects the back button of the list layout to FollowReadListActivity.onBackClicked through a
 * debouncing listener. unbind detaches the listener once, and a second call throws.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class FollowReadListActivity_ViewBinding implements Unbinder {

    private FollowReadListActivity target;

    private View view2131296788;

    public FollowReadListActivity_ViewBinding(final FollowReadListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        view2131296788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onBackClicked takes no argument, so the clicked view is not passed on.
                target.onBackClicked();
            }
        });
    }

    @Override
    public void unbind() {
        FollowReadListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The listener is removed before the reference is dropped.
        view2131296788.setOnClickListener(null);
        view2131296788 = null;
    }
}

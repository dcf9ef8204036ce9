/*
 * Connects SplashDialogFragment to its layout. The constructor finds the back button, content text
 * and agree button and casts them into the fragment's fields. Both buttons send debounced clicks
 * to onViewClicked(View), passing the clicked view so its id chooses the branch. unbind clears the
 * fields and listeners and may be called only once.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SplashDialogFragment_ViewBinding implements Unbinder {
    private SplashDialogFragment target;

    private View viewIvBack;
    private View viewTvAgree;

    public SplashDialogFragment_ViewBinding(final SplashDialogFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws with this description if iv_back is missing. castView also throws if
        // the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", TextView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree' and method 'onViewClicked'");
        target.mTvAgree = Utils.castView(view, R.id.tv_agree, "field 'mTvAgree'", TextView.class);
        viewTvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        SplashDialogFragment target = this.target;
        // Throws when the bindings were already cleared by an earlier call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvContent = null;
        target.mTvAgree = null;

        // Removing the listeners releases the anonymous handlers that refer to the fragment.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvAgree.setOnClickListener(null);
        viewTvAgree = null;
    }
}

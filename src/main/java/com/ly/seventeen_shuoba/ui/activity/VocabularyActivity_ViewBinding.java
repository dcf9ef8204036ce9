/*
 * Connects VocabularyActivity's annotated view fields to the inflated layout and sends taps on the
 * back image to onViewClicked. unbind clears all of this, and may be called only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;

public class VocabularyActivity_ViewBinding implements Unbinder {
    private VocabularyActivity target;
    private View backView;

    public VocabularyActivity_ViewBinding(final VocabularyActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has the wrong type, and its
        // message names the field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        backView = view;
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPbLayout = Utils.findRequiredViewAsType(source, R.id.pb_layout, "field 'mPbLayout'", ProgressBar.class);
        target.mTvPb = Utils.findRequiredViewAsType(source, R.id.tv_pb, "field 'mTvPb'", TextView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mVpLayout = Utils.findRequiredViewAsType(source, R.id.vp_layout, "field 'mVpLayout'", NoTouchViewPager.class);
    }

    @Override
    public void unbind() {
        VocabularyActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mPbLayout = null;
        target.mTvPb = null;
        target.mRlHead = null;
        target.mVpLayout = null;

        // Removing the listener drops its hold on the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}

/*
 * Binds NewDIYFlowerRankActivity's annotated fields to views found under the given source view and
 * routes clicks on five views to its onViewClicked through debouncing listeners. The constructor
 * must run after the layout holding these ids has been inflated, since each Utils lookup throws,
 * naming the field or method, when an id is missing or has the wrong view type. The clickable
 * views are kept in fields so that unbind can detach their listeners; unbind also nulls every
 * bound field on the activity and may run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ly.seventeen_shuoba.R;

public class NewDIYFlowerRankActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private NewDIYFlowerRankActivity target;
    /**
     * Held so unbind can remove the listener after the activity's own fields are cleared.
     */
    private View ivBackView;
    private View tvShuomingView;
    private View tvContentView;
    private View shuomingCloseView;
    private View shuomingDismissView;

    public NewDIYFlowerRankActivity_ViewBinding(NewDIYFlowerRankActivity target, View source) {
        this.target = target;

        // The view is looked up once and used both as the field value and as the click source, so
        // both refer to the same instance.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores clicks that follow closely on one it has just handled,
        // so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_shuoming, "field 'mTvShuoming' and method 'onViewClicked'");
        target.mTvShuoming = Utils.castView(view, R.id.tv_shuoming, "field 'mTvShuoming'", TextView.class);
        tvShuomingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Views that only need a field, with no click handler, use the single-step typed lookup.
        target.mTvFlowerNum = Utils.findRequiredViewAsType(source, R.id.tv_flower_num, "field 'mTvFlowerNum'", TextView.class);

        view = Utils.findRequiredView(source, R.id.content, "field 'mTvContent' and method 'onViewClicked'");
        target.mTvContent = Utils.castView(view, R.id.content, "field 'mTvContent'", TextView.class);
        tvContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mRvLayout = Utils.findRequiredViewAsType(source, R.id.rv_layout, "field 'mRvLayout'", RecyclerView.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsingToolbarLayout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
        target.mRlXiding = Utils.findRequiredViewAsType(source, R.id.rl_xiding, "field 'mRlXiding'", RelativeLayout.class);
        target.mRlShuoming = Utils.findRequiredViewAsType(source, R.id.rl_shuoming, "field 'mRlShuoming'", RelativeLayout.class);

        // The two close views are looked up only to attach listeners; the activity keeps no field
        // for them.
        view = Utils.findRequiredView(source, R.id.iv_shuoming_close, "method 'onViewClicked'");
        shuomingCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_shuoming_close, "method 'onViewClicked'");
        shuomingDismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewDIYFlowerRankActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvShuoming = null;
        target.mTvFlowerNum = null;
        target.mTvContent = null;
        target.mTvTitle = null;
        target.mToolbar = null;
        target.mRvLayout = null;
        target.mAppBarLayout = null;
        target.mCollapsingToolbarLayout = null;
        target.mRlLayout = null;
        target.mRlXiding = null;
        target.mRlShuoming = null;

        // Listeners are removed through the saved views because the activity fields were nulled
        // above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvShuomingView.setOnClickListener(null);
        tvShuomingView = null;
        tvContentView.setOnClickListener(null);
        tvContentView = null;
        shuomingCloseView.setOnClickListener(null);
        shuomingCloseView = null;
        shuomingDismissView.setOnClickListener(null);
        shuomingDismissView = null;
    }
}

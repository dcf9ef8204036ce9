/*
 * Connects PdfReadActivity's annotated fields and its click handler to views in the inflated
 * layout, and detaches them again. The constructor finds each required view by id and casts it to
 * the field's type. It routes clicks on back, check and commit to onViewClicked through debouncing
 * listeners and keeps those three views so unbind can remove the listeners. unbind nulls every
 * field and may run only once.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class PdfReadActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private PdfReadActivity target;

    private View backView;
    private View checkView;
    private View commitView;

    public PdfReadActivity_ViewBinding(final PdfReadActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails when the id is absent. The description names both the field and
        // the click method bound to this view.
        view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
        backView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap triggers
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.mRlHead, "field 'mRlHead'", RelativeLayout.class);
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.mIvImg, "field 'mIvImg'", ImageView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        target.mRvBottom = Utils.findRequiredViewAsType(source, R.id.mRvBottom, "field 'mRvBottom'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.mTvCheck, "field 'mTvCheck' and method 'onViewClicked'");
        target.mTvCheck = Utils.castView(view, R.id.mTvCheck, "field 'mTvCheck'", TextView.class);
        checkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvCommit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(view, R.id.mTvCommit, "field 'mTvCommit'", TextView.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLlBtn = Utils.findRequiredViewAsType(source, R.id.mLlBtn, "field 'mLlBtn'", LinearLayout.class);
        target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.mRlBottom, "field 'mRlBottom'", RelativeLayout.class);
        target.mSvLayout = Utils.findRequiredViewAsType(source, R.id.mSvLayout, "field 'mSvLayout'", ScrollView.class);
        // mView and mViews are plain View fields, so no cast is needed.
        target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
        target.mViews = Utils.findRequiredView(source, R.id.mViews, "field 'mViews'");
    }

    @Override
    public void unbind() {
        PdfReadActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRlHead = null;
        target.mIvImg = null;
        target.mTvContent = null;
        target.mRvBottom = null;
        target.mTvCheck = null;
        target.mTvCommit = null;
        target.mLlBtn = null;
        target.mRlBottom = null;
        target.mSvLayout = null;
        target.mView = null;
        target.mViews = null;

        // Removing the listeners stops the views from reaching the activity through the anonymous
        // listeners.
        backView.setOnClickListener(null);
        backView = null;
        checkView.setOnClickListener(null);
        checkView = null;
        commitView.setOnClickListener(null);
        commitView = null;
    }
}

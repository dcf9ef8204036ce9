package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SmallClickVoteFragment_ViewBinding implements Unbinder {
    private SmallClickVoteFragment target;

    public SmallClickVoteFragment_ViewBinding(SmallClickVoteFragment target, View source) {
        this.target = target;

        target.mLlLayer1 = Utils.findRequiredViewAsType(source, 2131297209,"field 'mLlLayer1'", LinearLayout.class);
        target.mRvLayer1 = Utils.findRequiredViewAsType(source, 2131297901,"field 'mRvLayer1'", RecyclerView.class);
        target.mLlLayer2 = Utils.findRequiredViewAsType(source, 2131297210,"field 'mLlLayer2'", LinearLayout.class);
        target.mFlBack = Utils.findRequiredViewAsType(source, 2131296676,"field 'mFlBack'", FrameLayout.class);
        target.mTvLayer2Title = Utils.findRequiredViewAsType(source, 2131298438,"field 'mTvLayer2Title'", TextView.class);
        target.mRvLayer2 = Utils.findRequiredViewAsType(source, 2131297902,"field 'mRvLayer2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SmallClickVoteFragment target = this.target;
        // Unbinding is allowed once. A second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLlLayer1 = null;
        target.mRvLayer1 = null;
        target.mLlLayer2 = null;
        target.mFlBack = null;
        target.mTvLayer2Title = null;
        target.mRvLayer2 = null;
    }
}

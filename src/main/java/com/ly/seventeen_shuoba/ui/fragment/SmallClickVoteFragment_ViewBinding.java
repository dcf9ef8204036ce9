/*
 * Butter Knife binding that fills the fragment's six view fields from the inflated layout and
 * clears them again on unbind. Each constructor call must be matched by a single unbind.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SmallClickVoteFragment_ViewBinding implements Unbinder {
    private SmallClickVoteFragment target;

    /**
     * Every lookup is required: a missing id, or a view of another type, makes
     * findRequiredViewAsType throw with the field name in the message.
     */
    public SmallClickVoteFragment_ViewBinding(SmallClickVoteFragment target, View source) {
        this.target = target;

        target.mLlLayer1 = Utils.findRequiredViewAsType(source, R.id.ll_layer1,"field 'mLlLayer1'", LinearLayout.class);
        target.mRvLayer1 = Utils.findRequiredViewAsType(source, R.id.rv_layer1,"field 'mRvLayer1'", RecyclerView.class);
        target.mLlLayer2 = Utils.findRequiredViewAsType(source, R.id.ll_layer2,"field 'mLlLayer2'", LinearLayout.class);
        target.mFlBack = Utils.findRequiredViewAsType(source, R.id.fl_back,"field 'mFlBack'", FrameLayout.class);
        target.mTvLayer2Title = Utils.findRequiredViewAsType(source, R.id.tv_layer2_title,"field 'mTvLayer2Title'", TextView.class);
        target.mRvLayer2 = Utils.findRequiredViewAsType(source, R.id.rv_layer2,"field 'mRvLayer2'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SmallClickVoteFragment target = this.target;
        // A second unbind throws because the first cleared target. Nulling the fields lets the
        // fragment drop its views while the fragment object itself lives on.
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

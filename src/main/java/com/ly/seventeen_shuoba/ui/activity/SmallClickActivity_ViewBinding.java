/*
 * Binds six views of SmallClickActivity's layout into its fields and clears them in unbind. A
 * lookup throws if a view is missing or has another type, and unbinding twice throws
 * IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

public class SmallClickActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind; its null value marks the bindings as already released.
     */
    private SmallClickActivity target;

    /**
     * The IDs and types here must match both the layout and the field declarations in
     * SmallClickActivity.
     */
    public SmallClickActivity_ViewBinding(SmallClickActivity target, View source) {
        this.target = target;
        target.mTvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'mTvTitleTop'", TextView.class);
        target.mLayoutWait = Utils.findRequiredViewAsType(source, R.id.layout_wait, "field 'mLayoutWait'", LinearLayout.class);
        target.mFlAnswerContainer = Utils.findRequiredViewAsType(source, R.id.fl_answer_container, "field 'mFlAnswerContainer'", FrameLayout.class);
        target.mLayoutFinish = Utils.findRequiredViewAsType(source, R.id.layout_finish, "field 'mLayoutFinish'", LinearLayout.class);
        target.mTvConnectState = Utils.findRequiredViewAsType(source, R.id.tv_connect_state, "field 'mTvConnectState'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        SmallClickActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mTvTitleTop = null;
            target.mLayoutWait = null;
            target.mFlAnswerContainer = null;
            target.mLayoutFinish = null;
            target.mTvConnectState = null;
            target.mTvName = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

/*
 * Binds the views of SignActivity's layout into its fields by ID and releases them again. The
 * constructor looks up each required view and casts it to the field's type, and unbind nulls the
 * same thirteen fields. Both lists must stay in step with the @BindView fields declared in
 * SignActivity. Only one unbind is allowed: the first call clears the target, and a second call
 * throws IllegalStateException.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.calender.SignDate;

public class SignActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses its null value to detect a repeated
     * call.
     */
    private SignActivity target;

    /**
     * Each lookup throws, naming the field, when the ID is missing from the inflated view or the
     * view has another type. A layout change therefore fails at bind time rather than later.
     */
    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;
        target.mTvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
        target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mTvMyflowerCount = Utils.findRequiredViewAsType(source, R.id.tv_myflower_count, "field 'mTvMyflowerCount'", TextView.class);
        target.mTvFinishCount = Utils.findRequiredViewAsType(source, R.id.tv_finish_count, "field 'mTvFinishCount'", TextView.class);
        target.mIvSendFlowerHistroy = Utils.findRequiredViewAsType(source, R.id.iv_send_flower_histroy, "field 'mIvSendFlowerHistroy'", ImageView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSignDate = Utils.findRequiredViewAsType(source, R.id.signDate, "field 'mSignDate'", SignDate.class);
        target.mIvSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
        target.mTvSigned = Utils.findRequiredViewAsType(source, R.id.tv_signed, "field 'mTvSigned'", TextView.class);
        target.mIvOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
        target.mTvSignTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_signTotalCount, "field 'mTvSignTotalCount'", TextView.class);
        target.mRecyclerGift = Utils.findRequiredViewAsType(source, R.id.recycler_gift, "field 'mRecyclerGift'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Nulling the fields stops the activity object from keeping the views reachable after
        // unbinding.
        SignActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mTvBack = null;
            target.mTvHead = null;
            target.mRlHead = null;
            target.mTvMyflowerCount = null;
            target.mTvFinishCount = null;
            target.mIvSendFlowerHistroy = null;
            target.mRecycler = null;
            target.mSignDate = null;
            target.mIvSign = null;
            target.mTvSigned = null;
            target.mIvOpen = null;
            target.mTvSignTotalCount = null;
            target.mRecyclerGift = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

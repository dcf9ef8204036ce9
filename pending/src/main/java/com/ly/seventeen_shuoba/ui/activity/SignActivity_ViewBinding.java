package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.calender.SignDate;

public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;
        target.mTvBack = c_2.c(source, R.id.tv_back, "field 'mTvBack'", ImageView.class);
        target.mTvHead = c_2.c(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
        target.mRlHead = c_2.c(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mTvMyflowerCount = c_2.c(source, R.id.tv_myflower_count, "field 'mTvMyflowerCount'", TextView.class);
        target.mTvFinishCount = c_2.c(source, R.id.tv_finish_count, "field 'mTvFinishCount'", TextView.class);
        target.mIvSendFlowerHistroy = c_2.c(source, R.id.iv_send_flower_histroy, "field 'mIvSendFlowerHistroy'", ImageView.class);
        target.mRecycler = c_2.c(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        target.mSignDate = c_2.c(source, R.id.signDate, "field 'mSignDate'", SignDate.class);
        target.mIvSign = c_2.c(source, R.id.iv_sign, "field 'mIvSign'", ImageView.class);
        target.mTvSigned = c_2.c(source, R.id.tv_signed, "field 'mTvSigned'", TextView.class);
        target.mIvOpen = c_2.c(source, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
        target.mTvSignTotalCount = c_2.c(source, R.id.tv_signTotalCount, "field 'mTvSignTotalCount'", TextView.class);
        target.mRecyclerGift = c_2.c(source, R.id.recycler_gift, "field 'mRecyclerGift'", RecyclerView.class);
    }

    /**
     * Nulling the view fields lets the views be released while the activity object may still be
     * referenced.
     */
    @Override
    public void unbind() {
        SignActivity target = this.target;
        if (target != null) {
            // target is cleared first, so a second unbind reaches the throw; only the first call
            // succeeds.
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

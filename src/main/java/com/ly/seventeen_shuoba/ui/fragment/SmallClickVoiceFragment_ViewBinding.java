/*
 * Binds the fragment's fields to views by ID and routes clicks on four views, the stop button,
 * start layout, cancel and confirm, to onViewClicked through debouncing listeners. unbind undoes
 * all of it: it clears the fields, detaches the listeners and drops the target, so it can run only
 * once per binding.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ly.seventeen_shuoba.R;

/**
 * Keeps the target and the four clicked views so unbind can detach their listeners afterwards.
 */
public class SmallClickVoiceFragment_ViewBinding implements Unbinder {
    private SmallClickVoiceFragment target;
    private View view1;
    private View view2;
    private View view3;
    private View view4;

    public SmallClickVoiceFragment_ViewBinding(SmallClickVoiceFragment target, View source) {
        this.target = target;
        target.mLayoutBeforeRecording = Utils.findRequiredViewAsType(source, R.id.ll_before_recording, "field 'mLayoutBeforeRecording'", LinearLayout.class);
        target.mLayoutRecording = Utils.findRequiredViewAsType(source, R.id.ll_recording, "field 'mLayoutRecording'", LinearLayout.class);
        target.mLayoutAfterRecording = Utils.findRequiredViewAsType(source, R.id.ll_after_recording, "field 'mLayoutAfterRecording'", LinearLayout.class);
        target.mFlVoiceArea = Utils.findRequiredViewAsType(source, R.id.fl_voice_area, "field 'mFlVoiceArea'", FrameLayout.class);
        target.mTvRecordTimer = Utils.findRequiredViewAsType(source, R.id.tv_record_timer, "field 'mTvRecordTimer'", TextView.class);
        // One lookup serves both the stop-button field and its click listener.
        View view = Utils.findRequiredView(source, R.id.btn_stop_record, "field 'mBtnStopRecord' and method 'onViewClicked'");
        target.mBtnStopRecord = Utils.castView(view, R.id.btn_stop_record, "field 'mBtnStopRecord'", ImageView.class);
        view1 = view;
        // Butterknife's debouncing listener drops rapid repeat clicks before onViewClicked runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mViewRipple1 = Utils.findRequiredView(source, R.id.view_ripple1, "field 'mViewRipple1'");
        target.mViewRipple2 = Utils.findRequiredView(source, R.id.view_ripple2, "field 'mViewRipple2'");
        // The start-record layout has no field and is looked up only for its click.
        view = Utils.findRequiredView(source, R.id.ll_start_record, "method 'onViewClicked'");
        this.view2 = view;
        this.view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Cancel and confirm are bound only for clicks and share the same handler, which tells
        // them apart by view ID.
        view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        this.view3 = view;
        this.view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_confirm, "method 'onViewClicked'");
        this.view4 = view;
        this.view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmallClickVoiceFragment target = this.target;
        // A second unbind throws because target is nulled the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.mLayoutBeforeRecording = null;
        target.mLayoutRecording = null;
        target.mLayoutAfterRecording = null;
        target.mFlVoiceArea = null;
        target.mTvRecordTimer = null;
        target.mBtnStopRecord = null;
        target.mViewRipple1 = null;
        target.mViewRipple2 = null;
        // Clearing the listeners stops these views from holding references to the fragment.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }
}

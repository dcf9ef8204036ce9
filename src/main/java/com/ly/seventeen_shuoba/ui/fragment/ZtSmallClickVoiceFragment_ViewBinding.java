package com.ly.seventeen_shuoba.ui.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.Utils;

public class ZtSmallClickVoiceFragment_ViewBinding extends SmallClickVoiceFragment_ViewBinding {
    private ZtSmallClickVoiceFragment target;

    public ZtSmallClickVoiceFragment_ViewBinding(ZtSmallClickVoiceFragment target, View source) {
        super(target, source);
        this.target = target;
        target.mSwitchNoiseReduction = Utils.findRequiredViewAsType(source, 2131298080, "field 'mSwitchNoiseReduction'", SwitchCompat.class);
        target.mTvNoiseReductionHint = Utils.findRequiredViewAsType(source, 2131298540, "field 'mTvNoiseReductionHint'", TextView.class);
        target.mSpinnerNoiseLevel = Utils.findRequiredViewAsType(source, 2131298031, "field 'mSpinnerNoiseLevel'", Spinner.class);
    }

    @Override
    public void unbind() {
        ZtSmallClickVoiceFragment target = this.target;
        // The first unbind clears target, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSwitchNoiseReduction = null;
        target.mTvNoiseReductionHint = null;
        target.mSpinnerNoiseLevel = null;
        // Clears this class's fields before the superclass unbinds its own.
        super.unbind();
    }
}

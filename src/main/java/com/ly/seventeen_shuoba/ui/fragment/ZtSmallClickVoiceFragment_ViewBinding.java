/*
 * Binds the three noise-control views of ZtSmallClickVoiceFragment after the base binding has
 * bound the inherited ones, and clears them on unbind. Each lookup requires the view to exist with
 * the expected type, or the binding fails with the quoted field name.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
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
        target.mSwitchNoiseReduction = Utils.findRequiredViewAsType(source, R.id.switch_noise_reduction, "field 'mSwitchNoiseReduction'", SwitchCompat.class);
        target.mTvNoiseReductionHint = Utils.findRequiredViewAsType(source, R.id.tv_noise_reduction_hint, "field 'mTvNoiseReductionHint'", TextView.class);
        target.mSpinnerNoiseLevel = Utils.findRequiredViewAsType(source, R.id.spinner_noise_level, "field 'mSpinnerNoiseLevel'", Spinner.class);
    }

    @Override
    public void unbind() {
        ZtSmallClickVoiceFragment target = this.target;
        if (target == null) {
            // A second unbind throws, because the first one nulls target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Own fields are cleared before the base unbind clears the inherited ones.
        target.mSwitchNoiseReduction = null;
        target.mTvNoiseReductionHint = null;
        target.mSpinnerNoiseLevel = null;
        super.unbind();
    }
}

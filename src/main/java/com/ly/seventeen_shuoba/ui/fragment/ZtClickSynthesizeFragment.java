package com.ly.seventeen_shuoba.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Synthesize variant that swaps only the voice icons and the success layout.
 */
public class ZtClickSynthesizeFragment extends SmallClickSynthesizeFragment {

    @Override
    protected int getIdleVoiceIcon() {
        return 2131231104;
    }

    @Override
    protected int getRecordingVoiceIcon() {
        return 2131231103;
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(2131493228, null, false);
    }
}

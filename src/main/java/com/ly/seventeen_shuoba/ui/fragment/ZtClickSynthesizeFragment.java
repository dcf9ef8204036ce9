/*
 * Synthesize-question variant that only swaps in its own idle and recording voice icons and its
 * own content layout; all behaviour stays in SmallClickSynthesizeFragment.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.LayoutInflater;
import android.view.View;

public class ZtClickSynthesizeFragment extends SmallClickSynthesizeFragment {

    @Override
    protected int getIdleVoiceIcon() {
        return R.drawable.ic_zt_synthesize_voice_idle;
    }

    @Override
    protected int getRecordingVoiceIcon() {
        return R.drawable.ic_zt_synthesize_voice_recording;
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zt_click_synthesize, null, false);
    }
}

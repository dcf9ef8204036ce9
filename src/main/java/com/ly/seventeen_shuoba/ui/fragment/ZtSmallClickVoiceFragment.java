/*
 * Voice-answer variant that adds a noise-reduction switch and level spinner, both kept in
 * SharedPreferences, and tells the base class to suppress noise. Both controls are disabled when
 * isRecordingAllowed is false. Toggling the switch saves the choice, enables or disables the
 * spinner and calls setNoiseSuppression.
 */
package com.ly.seventeen_shuoba.ui.fragment;


import com.ly.seventeen_shuoba.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

public class ZtSmallClickVoiceFragment extends SmallClickVoiceFragment {

    @BindView(R.id.switch_noise_reduction)
    SwitchCompat mSwitchNoiseReduction;
    @BindView(R.id.tv_noise_reduction_hint)
    TextView mTvNoiseReductionHint;
    @BindView(R.id.spinner_noise_level)
    Spinner mSpinnerNoiseLevel;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_zt_small_click_voice, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The layout may lack this panel, so it is hidden only when found.
        View guideView = getStateLayout().findViewById(R.id.layout_noise_controls);
        if (guideView != null) {
            guideView.setVisibility(View.GONE);
        }
        boolean supported = isRecordingAllowed();
        mSwitchNoiseReduction.setEnabled(supported);
        // When unsupported, the switch shows unchecked whatever is stored; a stored value that is
        // missing counts as true.
        mSwitchNoiseReduction.setChecked(supported && SharedPreferencesUtil.getBoolean2(mContext, "zt_voice_noise_reduction", true));
        mTvNoiseReductionHint.setText(supported ? "降低环境噪声" : "当前设备不支持");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, new String[]{"低", "中", "高"});
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpinnerNoiseLevel.setAdapter(adapter);
        // Stored level is clamped to the three spinner entries
        mSpinnerNoiseLevel.setSelection(Math.max(0, Math.min(2, SharedPreferencesUtil.getInt2(mContext, "zt_voice_noise_level", 2))));
        // The level can be changed only when noise reduction is both supported and on.
        mSpinnerNoiseLevel.setEnabled(supported && mSwitchNoiseReduction.isChecked());
        mSpinnerNoiseLevel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Saves the chosen index, 0 to 2, under the key read above.
                SharedPreferencesUtil.putInt(mContext, "zt_voice_noise_level", i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Registered after setChecked, so restoring the saved state neither saves it again nor
        // calls setNoiseSuppression.
        mSwitchNoiseReduction.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SharedPreferencesUtil.putBoolean(mContext, "zt_voice_noise_reduction", isChecked);
            mSpinnerNoiseLevel.setEnabled(isChecked);
            setNoiseSuppression(isChecked);
        });
    }

    @Override
    protected boolean shouldEnableNoiseSuppression() {
        return true;
    }

    @Override
    protected int getSuppressionLevel() {
        // A fixed level of 2, not the spinner's saved index.
        return 2;
    }
}

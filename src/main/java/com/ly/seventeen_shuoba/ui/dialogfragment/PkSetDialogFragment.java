/*
 * Shows two switches, one for PK sound and one for vibration. Each switch reads its starting state
 * from shared preferences and writes every change back at once. A close icon dismisses the dialog.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

public class PkSetDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_title_icon)
    ImageView mIvTitleIcon;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_audio_icon)
    ImageView mIvAudioIcon;
    @BindView(R.id.switch_audio)
    SwitchCompat mSwitchAudio;
    @BindView(R.id.cl_audio)
    ConstraintLayout mClAudio;
    @BindView(R.id.iv_vibrate_icon)
    ImageView mIvVibrateIcon;
    @BindView(R.id.switch_vibrate)
    SwitchCompat mSwitchVibrate;
    @BindView(R.id.cl_vibrate)
    ConstraintLayout mClVibrate;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_pk_set;
    }

    /**
     * Answers true to the base class's outside-touch query. The close icon is the other way out.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    protected void initViews() {
        Context context = getContext();
        // The defaults apply only when a key has never been stored. A fresh install shows sound on
        // and vibration off.
        boolean pkVoice = SharedPreferencesUtil.getBoolean(context, "pk_voice", true);
        boolean pkVibrate = SharedPreferencesUtil.getBoolean(context, "pk_vibrate", false);
        // The checked state is set before the listeners are attached. This way, loading the stored
        // values does not write them straight back.
        mSwitchAudio.setChecked(pkVoice);
        mSwitchVibrate.setChecked(pkVibrate);
        mSwitchAudio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is saved immediately and there is no save or cancel step. Closing
                // the dialog keeps whatever was last switched.
                SharedPreferencesUtil.putBoolean(context, "pk_voice", isChecked);
            }
        });
        mSwitchVibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferencesUtil.putBoolean(context, "pk_vibrate", isChecked);
            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}

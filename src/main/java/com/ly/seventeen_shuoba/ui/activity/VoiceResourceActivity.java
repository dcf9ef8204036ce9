/*
 * Shows a static menu of four pronunciation resources, and each row opens
 * InternationalPhoneticActivity through its own static entry point. Nothing is requested over the
 * network, so initView styles the status bar, calls showCustom on the state layout at once and
 * then wires the click listeners.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

public class VoiceResourceActivity extends BaseActivity implements ActivityMarker {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_international_phonetic)
    RelativeLayout mRlInternationalPhonetic;
    @BindView(R.id.rl_natural_phonics)
    RelativeLayout mRlNaturalPhonics;
    @BindView(R.id.rl_wrong_pronunciation)
    RelativeLayout mRlWrongPronunciation;
    @BindView(R.id.rl_reading_skill)
    RelativeLayout mRlReadingSkill;

    public static void show(Context context) {
        context.startActivity(new Intent(context, VoiceResourceActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_voice_resource, null, false);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        StatusBarHelper.setLightStatusBar(this, true);
        // Called right away because no request is made here whose result would otherwise trigger
        // it.
        getStateLayout().showCustom();
        mIvBack.setOnClickListener(v -> finish());
        mRlInternationalPhonetic.setOnClickListener(v -> {
            InternationalPhoneticActivity.show(this);
        });
        mRlNaturalPhonics.setOnClickListener(v -> {
            InternationalPhoneticActivity.startNaturalPhonics(this);
        });
        // The last two rows reach the same activity through startEasyMix and startSingleFilter, so
        // the four rows differ only in which entry point they call.
        mRlWrongPronunciation.setOnClickListener(v -> InternationalPhoneticActivity.startEasyMix(this));
        mRlReadingSkill.setOnClickListener(v -> InternationalPhoneticActivity.startSingleFilter(this));
    }

    @Override
    protected void reLoad() {

    }
}

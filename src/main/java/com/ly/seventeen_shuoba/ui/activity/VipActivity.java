/*
 * Shows a static screen with a header, whose only behavior is a back button that finishes the
 * activity. On API 23 and above it colors the status bar white and sets the light status bar flag,
 * so the status bar icons are drawn dark and stay visible.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;

public class VipActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vip, null, false);
    }

    @Override
    protected void initView() {
        mStateLayout.showCustom();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check; on
        // older versions the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= 23) {
            qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        mIvBack.setOnClickListener((view) -> {
            finish();
        });
    }

    @Override
    protected void reLoad() {

    }
}

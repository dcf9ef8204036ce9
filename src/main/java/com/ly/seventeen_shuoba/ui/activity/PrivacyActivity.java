/*
 * Shows a static privacy policy page: it sets the status bar colour, shows the content
 * immediately, and closes when the back icon is tapped.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;

/**
 * 隐私政策
 */

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;


    public static void show(Context context) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_privacy, null, false);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_29B8FF));
        // Nothing is loaded, so content is shown at once instead of waiting in a loading state.
        mStateLayout.showCustom();

    }

    /**
     * Left empty because there is no request to retry.
     */
    @Override
    protected void reLoad() {

    }

    /**
     * Back only finishes this screen, returning to whatever launched it.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * A static screen with a back button that closes it and a card that opens
 * ReadingChinaSeriesActivity. initView shows the content at once and styles the status bar, and
 * nothing is loaded from the network.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

public class RecommendReadingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cv_reading_china)
    CardView cvReadingChina;

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        mStateLayout.showSuccessView();
        // Colours the status bar with the app's primary colour and then sets its text mode through
        // StatusBarHelper.
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        StatusBarHelper.setStatusBarMode(this, true);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_recommend_reading, null, false);
    }


    /**
     * Both views share one handler, which branches on the clicked view's id.
     */
    @OnClick({R.id.iv_back, R.id.cv_reading_china})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cv_reading_china:
                startActivity(new Intent(this, ReadingChinaSeriesActivity.class));
                break;
        }
    }
}

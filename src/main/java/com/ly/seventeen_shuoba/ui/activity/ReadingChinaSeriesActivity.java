/*
 * Shows the static reading-series menu: back closes it, the introduction row opens the web intro
 * screen and the map row opens the map screen. Nothing is fetched here, so initView switches the
 * state layout straight to content and reLoad has no work to do.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.fragment.ReadingChinaMapActivity;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import qiu.niorgai.StatusBarCompat;

public class ReadingChinaSeriesActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlIntroduction)
    RelativeLayout rlIntroduction;
    @BindView(R.id.rlMap)
    RelativeLayout rlMap;
    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_reading_china_series,null,false);
    }

    @Override
    protected void initView() {
        // Switched to content at once, because this screen has no request that could fail.
        mStateLayout.showCustom();
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        StatusBarHelper.setStatusBarLightMode(this,true);
    }

    @OnClick({R.id.ivBack,R.id.rlIntroduction, R.id.rlMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlIntroduction:
                ReadChinaWebActivity.show(this);
                break;
            case R.id.rlMap:
                ReadingChinaMapActivity.show(this);
                break;
        }
    }

    /**
     * Left empty because the screen has no load to repeat.
     */
    @Override
    protected void reLoad() {

    }
}

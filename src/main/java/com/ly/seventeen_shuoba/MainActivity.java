package com.ly.seventeen_shuoba;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.bean.ParametersBean;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;

/**
 * The earlier home: the same tab pages as NewMainActivity under a title bar (tv_head in rl_head).
 * MainWebActivity opens it with a "parametersBean" from its page, which picks where to go, as the
 * home banner's parameters do.
 */
public class MainActivity extends NewMainActivity {
    public TextView mTvHead;
    public RelativeLayout mRlHead;
    public TextView mTvMs;

    private static final String[] HEAD_TITLES = {"首页", "作业", "考试", "学习", "消息", "我的"};

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_main, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        openByParameters((ParametersBean) getIntent().getSerializableExtra("parametersBean"));
    }

    @Override
    public void switchTab(int index) {
        super.switchTab(index);
        if (mTvHead != null && index >= 0 && index < HEAD_TITLES.length) {
            mTvHead.setText(HEAD_TITLES[index]);
        }
    }
}

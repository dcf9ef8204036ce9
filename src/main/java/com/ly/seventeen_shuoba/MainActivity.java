package com.ly.seventeen_shuoba;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.bean.ParametersBean;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.ui.activity.SignActivity;
import com.ly.seventeen_shuoba.ui.activity.SummerCheckInActivity;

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
        ParametersBean parametersBean = (ParametersBean) getIntent().getSerializableExtra("parametersBean");
        if (parametersBean != null) {
            switch (parametersBean.getType()) {
                case 1:
                case 2:
                    startActivity(new Intent(this, HomeworkListActivity.class));
                    break;
                case 3:
                case 4:
                    switchTab(2);
                    break;
                case 7:
                    startActivity(new Intent(this, SignActivity.class));
                    break;
                case 19:
                    SummerCheckInActivity.show(this);
                    break;
            }
        }
    }

    @Override
    public void switchTab(int index) {
        super.switchTab(index);
        if (mTvHead != null && index >= 0 && index < HEAD_TITLES.length) {
            mTvHead.setText(HEAD_TITLES[index]);
        }
    }
}

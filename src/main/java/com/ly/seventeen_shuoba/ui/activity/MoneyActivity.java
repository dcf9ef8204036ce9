/*
 * Shows the gold-withdrawal screen. It inflates its layout for BaseActivity, sets the white status
 * bar and the title, and wires the back arrow to close the screen. It then displays the balance
 * string from the "money" extra.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;

import qiu.niorgai.StatusBarCompat;

/**
 * 金币提现: shows the gold balance that MineFrament passes in the "money" extra.
 */
public class MoneyActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tv_money)
    TextView mTvMoney;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_money, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        mStateLayout.showCustom();
        mTvBack.setOnClickListener(v -> finish());
        mTvHead.setText("金币提现");
        String money = getIntent().getStringExtra("money");
        // A missing extra shows "0". The string is shown exactly as passed, with no number
        // parsing, so "12.5" appears as 12.5.
        mTvMoney.setText(money == null ? "0" : money);
    }

    /**
     * Left empty because the balance comes only from the launching intent.
     */
    @Override
    protected void reLoad() {
    }
}

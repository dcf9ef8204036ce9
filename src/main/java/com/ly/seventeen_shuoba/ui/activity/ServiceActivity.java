/*
 * Shows a static page from R.layout.activity_service under a white status bar, with a back image
 * that closes it. It fills BaseActivity's hooks and needs no loading.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.annotation.SuppressLint;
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

public class ServiceActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;

    public static void show(Context context) {
        Intent intent = new Intent(context, ServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Nothing is fetched, so the success view is shown at once, and reLoad has nothing to
        // retry.
        mStateLayout.showSuccessView();
    }

    @Override
    protected void reLoad() {
    }

    @Override
    protected View getSuccView() {
        // Inflated with no parent, so the root element's layout_ attributes are not applied.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(this).inflate(R.layout.activity_service, null, false);
        return view;
    }


    /**
     * Finishing returns to whatever screen launched this one.
     */
    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        finish();
    }
}

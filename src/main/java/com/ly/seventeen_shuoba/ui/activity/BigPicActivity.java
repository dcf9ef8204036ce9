/*
 * Full-screen viewer for one image. show() starts it with the path in the "path" extra and ignores
 * empty values, and initView loads that path into the PhotoView with Glide. A tap on the photo or
 * any ClickEndEvent closes the screen; the event arrives because getEventBusState returns true,
 * which makes BaseActivity register this activity.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.bean.ClickEndEvent;

import org.greenrobot.eventbus.Subscribe;

public class BigPicActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    PhotoView mIvPic;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_big_pic, null, false);
    }

    @Override
    protected void initView() {
        // No data has to load, so the loading state set by BaseActivity is replaced at once.
        mStateLayout.showCustom();

        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        Glide.with(this)
                .load(path)
                .into(mIvPic);

        mIvPic.setOnPhotoTapListener((view, x, y) -> finish());
    }

    @Override
    protected void reLoad() {

    }

    public static void show(Context context, String path) {
        if (TextUtils.isEmpty(path)) return;

        Intent intent = new Intent(context, BigPicActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Subscribe
    public void onEvent(ClickEndEvent event) {
        finish();
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

}

/*
 * Full-screen viewer for one image. show passes the image path as the "path" extra, and initView
 * loads it with Glide into a zoomable PhotoView. A tap on the photo closes the screen.
 * getOrientationPortrait returns false for this activity.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.bluemobi.dylan.photoview.library.PhotoView;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import qiu.niorgai.StatusBarCompat;

public class HBigPicActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    PhotoView mIvPic;

    public static void show(Context context, String path) {
        Intent intent = new Intent(context, HBigPicActivity.class);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_big_pic, null, false);
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        // A translucent status bar lets the image draw behind it.
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarLightMode(this, true);

        mStateLayout.showContentView();
        Intent intent = getIntent();
        // A missing extra yields null, which is handed to Glide unchanged.
        String path = intent.getStringExtra("path");
        Glide.with(this)
                .load(path)
                .into(mIvPic);

        // A tap anywhere on the photo finishes the activity; the tap coordinates are ignored.
        mIvPic.setOnPhotoTapListener((view, x, y) -> finish());
    }


    @Override
    public boolean getOrientationPortrait() {
        return false;
    }
}

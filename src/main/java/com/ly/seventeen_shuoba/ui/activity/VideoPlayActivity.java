/*
 * Plays a single video in a Jzvd player, taking its URL from the "video" extra that show passes
 * in. initView turns off saved progress, makes sensor portrait the normal orientation, encodes
 * Chinese characters in the URL and starts playback at once. Back presses go to the player first,
 * the back icon is hidden in landscape, and all videos are released in onPause.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

public class VideoPlayActivity extends BaseActivity {

    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.iv_back)
    ImageView mIvBack;

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("video", url);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_video_play, null, false);
    }

    @Override
    protected void initView() {
        mStateLayout.showCustom();
        // This is a static Jzvd setting, so it applies to every player in the process, not only
        // this one.
        Jzvd.SAVE_PROGRESS = false;
        mJzPlayer.setVisibility(View.VISIBLE);
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(getIntent().getStringExtra("video")), "", 0);
        mJzPlayer.startVideo();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
            finish();
    }

    @Override
    public void onBackPressed() {
        // When backPress returns true the player has handled the press, for example by leaving
        // full screen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The back icon is hidden in landscape and shown again in any other orientation.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIvBack.setVisibility(View.GONE);
        } else {
            mIvBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }
}

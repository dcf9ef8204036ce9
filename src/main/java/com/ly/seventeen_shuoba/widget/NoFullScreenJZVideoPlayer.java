/*
 * Wraps a JzvdStd video player with its own layout, hides the fullscreen button and passes
 * completion and preparation on to optional listeners. Once a video is prepared, it sets the
 * library-wide static Jzvd.FULLSCREEN_ORIENTATION from the video's size.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

import com.ly.seventeen_shuoba.R;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class NoFullScreenJZVideoPlayer extends JzvdStd {
    private OnCompleteListener completeListener;
    private OnPrepareListener prepareListener;

    public NoFullScreenJZVideoPlayer(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.no_fullscreen_layout_jz_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Runs after super.init, which has inflated the layout, so the button view exists.
        fullscreenButton.setVisibility(GONE);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (completeListener != null)
        completeListener.onComplete();

    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (prepareListener != null)
        prepareListener.onPrepare();
        // Width at least height means landscape, so a 1080 by 1080 video counts as landscape; the
        // setting applies to every player.
        if (textureView.currentVideoWidth>=textureView.currentVideoHeight){
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    public void setCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public void setPrepareListener(OnPrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    public interface OnCompleteListener{
        void onComplete();
    }
    public interface OnPrepareListener{
        void onPrepare();
    }
    public NoFullScreenJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}

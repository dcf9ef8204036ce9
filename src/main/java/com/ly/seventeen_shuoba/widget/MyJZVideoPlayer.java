/*
 * Player built on JzvdStd that uses its own layout and adds two optional callbacks, one for
 * prepared and one for completion, each run after the base class has handled the event. After
 * preparing, it also sets the static fullscreen orientation from the video's aspect ratio.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.R;

public class MyJZVideoPlayer extends JzvdStd {
    private CompleteListener completeListener;
    private PrepareListener prepareListener;
    public MyJZVideoPlayer(Context context) {
        super(context);
    }

    public MyJZVideoPlayer(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_jz_video_start_layout;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onCompletion() {
        // The listener runs only after the base completion handling, so it sees the player already
        // in its completed state.
        super.onCompletion();
        if (completeListener!=null){
            completeListener.onComplete();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (prepareListener!=null){
            prepareListener.onPrepare();
        }
        // For example, 1280x720 gives LANDSCAPE, 720x1280 gives PORTRAIT, and equal sides give
        // LANDSCAPE; the static field affects every player that goes fullscreen later.
        if (textureView.currentVideoWidth >= textureView.currentVideoHeight){  //如果是竖屏要加上宽小于高的判断
            Jzvd.FULLSCREEN_ORIENTATION= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }else{
            Jzvd.FULLSCREEN_ORIENTATION= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    public interface CompleteListener {
        void onComplete();
    }

    public void setCompleteListener(MyJZVideoPlayer.CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface PrepareListener{
        void onPrepare();
    }

    public void setPrepareListener(MyJZVideoPlayer.PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }
}

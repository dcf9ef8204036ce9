/*
 * Extends the Jzvd standard player with its own layout, prepare and completion callbacks, and a
 * fullscreen orientation chosen from the video's shape. onPrepared and onCompletion let the
 * library run first, then notify the optional listener; onPrepared also stores the orientation
 * that gotoFullscreen later requests. gotoFullscreen records the player's place in its parent and
 * adds that parent to CONTAINER_LIST; gotoNormalScreen removes it and reuses the context saved
 * there, so it must follow a gotoFullscreen.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.ly.seventeen_shuoba.R;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 播放video+弹窗播放的封装
 */
public class DialogJZVideoPlayer extends JzvdStd {

    private OnCompleteListener completeListener;
    private OnPrepareListener  prepareListener;

    public DialogJZVideoPlayer(Context context, AttributeSet attrs){
        super(context, attrs);
    }

    public DialogJZVideoPlayer(Context context){
        super(context);
    }

    @Override
    public int getLayoutId(){
        // Layout resource handed to the base player in place of its default one.
        return R.layout.jz_layout_std_dialog;
    }

    @Override
    public void init(Context context){
        super.init(context);
    }

    /**
     * 视频加载到准备状态
     */
    @Override
    public void onPrepared(){
        // super runs first, so the library has done its own prepare work before the listener is
        // told. A square video, with equal width and height, counts as landscape.
        super.onPrepared();
        if(prepareListener != null){
            prepareListener.onPrepare();
        }
        //视频宽高
        if(textureView.currentVideoWidth >= textureView.currentVideoHeight){
            //视频横屏
            FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }else{
            //竖屏
            FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    @Override
    public void onCompletion(){
        super.onCompletion();
        // 处理播放完成的逻辑
        if(completeListener != null){
            completeListener.onComplete();
        }
    }

    /**
     * 进入全屏
     */
    @Override
    public void gotoFullscreen(){
        // Layout params, child index and size are saved so the player can later be put back where
        // it was; this method does not itself remove the view from its parent.
        gotoFullscreenTime = System.currentTimeMillis();
        ViewGroup vg = (ViewGroup) getParent();
        jzvdContext = vg.getContext();
        blockLayoutParams = getLayoutParams();
        blockIndex = vg.indexOfChild(this);
        blockWidth = getWidth();
        blockHeight = getHeight();
        Jzvd.CONTAINER_LIST.add(vg);
        setScreenFullscreen();
        JZUtils.hideStatusBar(jzvdContext);// 隐藏statusBar
        JZUtils.setRequestedOrientation(jzvdContext, FULLSCREEN_ORIENTATION);
        JZUtils.hideSystemUI(jzvdContext);// 隐藏虚拟按键
    }

    /**
     * 退出全屏
     */
    @Override
    public void gotoNormalScreen(){
        gobakFullscreenTime = System.currentTimeMillis();
        // Removes the same parent that gotoFullscreen added, so the player must still sit in that
        // parent; jzvdContext is the one saved by gotoFullscreen.
        Jzvd.CONTAINER_LIST.remove(getParent());
        setScreenNormal();
        JZUtils.showStatusBar(jzvdContext);// 显示statusBar
        JZUtils.setRequestedOrientation(jzvdContext, NORMAL_ORIENTATION);
        JZUtils.showSystemUI(jzvdContext);// 显示虚拟按键
    }

    //播放结束回调
    public interface OnCompleteListener {
        void onComplete();
    }

    /**
     * One listener of each kind is kept; a later set replaces it and null disables it.
     */
    public void setCompleteListener(OnCompleteListener  completeListener){
        this.completeListener = completeListener;
    }

    //播放准备回调
    public interface OnPrepareListener {
        void onPrepare();
    }

    public void setPrepareListener(OnPrepareListener listener){
        this.prepareListener = listener;
    }

}

/*
 * Player built on JzvdStd that uses its own layout and can strip its on-screen controls through
 * hideControls. That call also sets posterHidden, which onCompletion checks so the poster image is
 * not shown again at the end. The completed UI has its replay text removed. onTouch skips the base
 * class's touch handling entirely. Optional prepared and completion listeners run after the base
 * class has handled each event.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JzvdStd;
import cn.jzvd.R;

public class MyJZVideoPlayerStandard extends JzvdStd {
    private RelativeLayout rootLayout;
    private RelativeLayout topLayout;
    private LinearLayout startLayout;
    private LinearLayout bottomLayout;
    private CompleteListener completeListener;
    private PrepareListener prepareListener;
    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.my_jz_video_start_layout;
    }

    //隐藏所有控件
    public void hideControls(){
        topLayout.setVisibility(View.GONE);
        startLayout.setVisibility(View.GONE);
        mRetryLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        this.posterHidden = true;
    }
    @Override
    public void changeUiToComplete() {
        // Runs after super so that it overrides whatever visibility the base complete UI gives
        // replayTextView.
        super.changeUiToComplete();
        replayTextView.setVisibility(GONE);
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void init(final Context context) {
        super.init(context);

        rootLayout=(RelativeLayout)findViewById(R.id.root_rel_layout_my);
        topLayout=(RelativeLayout)findViewById(R.id.top_rel_layout_my);
        startLayout=(LinearLayout) findViewById(R.id.start_layout) ;
        bottomLayout=(LinearLayout)findViewById(R.id.bottom_linear_layout_my);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        // Keeps the poster hidden at the end only when hideControls was called earlier; the
        // completion listener is told either way.
        if (posterHidden){
            posterImageView.setVisibility(View.GONE);
        }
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
    }
    /**
     * Does not call super, so only the poster and root layout take the colour; rootLayout must
     * already be set by init.
     */
    @Override
    public void setBackgroundColor(int color){
        posterImageView.setBackgroundColor(color);
        rootLayout.setBackgroundColor(color);
    }
    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
    private boolean posterHidden;
    public interface CompleteListener{
        void onComplete();
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface PrepareListener{
        void onPrepare();
    }

    public void setPrepareListener(MyJZVideoPlayerStandard.PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

    /**
     * Returning false without calling super skips JzvdStd's touch handling and leaves the event
     * unconsumed, so it passes on to other handlers.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}

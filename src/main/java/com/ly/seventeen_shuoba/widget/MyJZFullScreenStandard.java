/*
 * Video player built on JzvdStd that uses its own layout and shows a reduced control set. init
 * looks up the layout's views, hides the title, seek bar and duration, shows the bottom bar and
 * fullscreen button, and removes the start area. When playback is prepared, an optional listener
 * is called and the library-wide static fullscreen orientation is chosen from the video's width
 * and height. When playback completes, an optional listener is called after the base class has
 * handled completion. setBackgroundColor paints both the poster and the root layout.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.R;

public class MyJZFullScreenStandard extends JzvdStd {

    public MyJZFullScreenStandard(Context context) {
        super(context);
    }

    public MyJZFullScreenStandard(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public int getLayoutId() {
        return  R.layout.my_jz_video_start_layout;
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    /**
     * Filled by init from the custom layout; they stay null until init has run.
     */
    private RelativeLayout rootLayout;
    private LinearLayout startLayout;
    private LinearLayout bottomLayout;
    private TextView titleView,durationView;
    private android.widget.SeekBar seekBar;
    private ImageView fullscreenButton;
    private boolean showPoster;
    private CompleteListener completeListener;
    private PrepareListener prepareListener;
    /**
     * The lookups below need the views of the layout named by getLayoutId to exist, so super.init
     * runs first; a missing id gives null and the setVisibility calls then throw.
     */
    @Override
    public void init(final Context context) {
        super.init(context);
        rootLayout=(RelativeLayout)findViewById(R.id.root_rel_layout_my);
        RelativeLayout topLayout=(RelativeLayout)findViewById(R.id.top_rel_layout_my);
        startLayout=(LinearLayout) findViewById(R.id.start_layout) ;
        bottomLayout=(LinearLayout)findViewById(R.id.bottom_linear_layout_my);
        titleView=(TextView)findViewById(R.id.title_tv_full_layout_my);
        seekBar=(SeekBar)findViewById(R.id.bottom_seek_progress_full_screen);
        durationView=(TextView)findViewById(R.id.total_time_tv_full_screen);
        // clarity is a base-class field, so it is re-pointed here at the full-screen clarity text
        // view.
        clarity=(TextView)findViewById(R.id.tv_clarity_full_screen);
        fullscreenButton=(ImageView)findViewById(R.id.fullscreen_full_screen);

        titleView.setVisibility(View.INVISIBLE);
        seekBar.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.INVISIBLE);
        fullscreenButton.setVisibility(View.VISIBLE);

        startLayout.setVisibility(View.GONE);
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        if (showPoster){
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
        // Because of >=, square video counts as landscape: 1920x1080 or 1080x1080 gives LANDSCAPE,
        // 720x1280 gives PORTRAIT. The field is static, so it applies to every Jzvd that enters
        // fullscreen afterwards.
        if (textureView.currentVideoWidth >= textureView.currentVideoHeight){
            Jzvd.FULLSCREEN_ORIENTATION= ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }else{
            Jzvd.FULLSCREEN_ORIENTATION= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Does not call super, so the view's own background is left as it is; it must only be called
     * after init, or rootLayout is null.
     */
    @Override
    public void setBackgroundColor(int color){
        posterImageView.setBackgroundColor(color);
        rootLayout.setBackgroundColor(color);
    }

    public interface CompleteListener {
        void onComplete();
    }

    public void setCompleteListener(CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface PrepareListener {
        void onPrepare();
    }

    public void setPrepareListener(MyJZFullScreenStandard.PrepareListener prepareListener) {
        this.prepareListener = prepareListener;
    }

}

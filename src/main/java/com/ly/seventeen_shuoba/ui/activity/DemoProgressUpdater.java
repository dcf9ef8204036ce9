package com.ly.seventeen_shuoba.ui.activity;

import android.widget.TextView;

/**
 * Reschedules itself every 200 ms while mMediaPlayer is non-null.
 */
class DemoProgressUpdater implements Runnable {
    final DemoActivity activity;

    DemoProgressUpdater(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.mMediaPlayer != null) {
            int int_CurrentPosition = this.activity.mMediaPlayer.getCurrentPosition();
            // mIsEndQuestion selects which seekbar and time label follow playback. Only one of the
            // two is updated per tick.
            if (this.activity.mIsEndQuestion) {
                this.activity.mLookSeekbar.setProgress(int_CurrentPosition);
                TextView textView = this.activity.mTvLookPlayTime;
                textView.setText("" + this.activity.formatTime(int_CurrentPosition));
            } else {
                this.activity.mSeekbar.setProgress(int_CurrentPosition);
                TextView textView2 = this.activity.mTvPlayTime;
                textView2.setText("" + this.activity.formatTime(int_CurrentPosition));
            }
            this.activity.mHandlerPlay.postDelayed(this, 200L);
        }
    }
}

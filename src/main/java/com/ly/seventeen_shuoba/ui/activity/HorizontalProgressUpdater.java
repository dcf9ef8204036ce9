package com.ly.seventeen_shuoba.ui.activity;

import android.widget.TextView;

/**
 * Reschedules itself every 200 ms while mediaPlayer is non-null. Once it is null the loop ends
 * because nothing reposts it.
 */
class HorizontalProgressUpdater implements Runnable {
    final HorizontalCommentActivity activity;

    HorizontalProgressUpdater(HorizontalCommentActivity horizontalCommentActivity) {
        this.activity = horizontalCommentActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.mediaPlayer != null) {
            int int_CurrentPosition = this.activity.mediaPlayer.getCurrentPosition();
            this.activity.mSeekbar.setProgress(int_CurrentPosition);
            TextView textView = this.activity.mTvPlayTime;
            textView.setText("" + this.activity.formatTime(int_CurrentPosition));
            this.activity.handler.postDelayed(this, 200L);
        }
    }
}

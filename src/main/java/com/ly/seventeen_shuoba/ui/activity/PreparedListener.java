/*
 * Finishes starting answer audio once the activity's shared player is prepared. It schedules a
 * ProgressRunnable 200 ms later, plays from the start, and shows 00:00 next to the total length.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.media.MediaPlayer;
import android.widget.SeekBar;
import android.widget.TextView;

class PreparedListener implements MediaPlayer.OnPreparedListener {
    final PdfHomeworkActivity activity;
    final SeekBar seekBar;
    final TextView currentTimeView;
    final TextView totalTimeView;

    PreparedListener(PdfHomeworkActivity activity, SeekBar seekBar, TextView currentTimeView, TextView totalTimeView) {
        this.activity = activity;
        this.seekBar = seekBar;
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // 开始播放音频
        activity.progressHandler.postDelayed(new ProgressRunnable(this), 200);
        activity.mediaPlayer.seekTo(0);
        activity.mediaPlayer.start();
        int duration = activity.mediaPlayer.getDuration();
        currentTimeView.setText(activity.formatTime(0));
        totalTimeView.setText(activity.formatTime(duration));
        // The seek bar's max is the duration in milliseconds, so positions from getCurrentPosition
        // map onto it directly.
        seekBar.setMax(duration);
    }
}

/*
 * Seek bar listener for DemoActivity: a user drag stores the new value in mCurIndex and seeks
 * mMediaPlayer there, so bar values are playback positions in milliseconds.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.widget.SeekBar;

class DemoProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DemoActivity activity;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    DemoProgressSeekListener(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code reports fromUser false and is ignored, so it never causes a seek.
        if (fromUser) {
            seekBar.setProgress(progress);
            this.activity.mCurIndex = progress;
            this.activity.mMediaPlayer.seekTo(this.activity.mCurIndex);
        }
    }
}

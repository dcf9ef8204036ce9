package com.ly.seventeen_shuoba.ui.activity;

import android.widget.SeekBar;

/**
 * Seek bar listener for DrawHorizontalActivity that seeks the media player only for changes made
 * by the user, so programmatic progress updates never trigger a seek. The chosen position is also
 * stored in playPosition.
 */
class DrawSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DrawHorizontalActivity activity;

    DrawSeekListener(DrawHorizontalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            seekBar.setProgress(progress);
            this.activity.playPosition = progress;
            this.activity.mediaPlayer.seekTo(this.activity.playPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}

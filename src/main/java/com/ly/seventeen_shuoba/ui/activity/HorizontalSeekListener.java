/*
 * Seek bar listener for HorizontalCommentActivity. Only on user drags, it records the dragged
 * value in pausedPosition and seeks the media player to that position.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.widget.SeekBar;

class HorizontalSeekListener implements SeekBar.OnSeekBarChangeListener {
    final HorizontalCommentActivity activity;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    HorizontalSeekListener(HorizontalCommentActivity horizontalCommentActivity) {
        this.activity = horizontalCommentActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as those from HorizontalProgressUpdater, arrive with fromUser
        // false and cause no seek.
        if (fromUser) {
            seekBar.setProgress(progress);
            HorizontalCommentActivity horizontalCommentActivity = this.activity;
            horizontalCommentActivity.pausedPosition = progress;
            // The seek reads the value back from pausedPosition, so after a drag the field and the
            // player position match.
            horizontalCommentActivity.mediaPlayer.seekTo(this.activity.pausedPosition);
        }
    }
}

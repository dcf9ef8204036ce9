/*
 * Self-rescheduling task that copies the media player's current position into the seek bar and the
 * time label every 200 ms. It stops reposting itself once the activity's mediaPlayer is null.
 */
package com.ly.seventeen_shuoba.ui.activity;

class DragProgressUpdater implements Runnable {
    final DragHorizontalActivity activity;

    DragProgressUpdater(DragHorizontalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (this.activity.mediaPlayer != null) {
            int position = this.activity.mediaPlayer.getCurrentPosition();
            this.activity.mSeekbar.setProgress(position);
            this.activity.mTvPlayTime.setText("" + this.activity.formatTime(position));
            this.activity.handler.postDelayed(this, 200L);
        }
    }
}

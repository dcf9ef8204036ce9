/*
 * Repeating task that shows HorizontalCommentActivity's playback position on mSeekbar and
 * mTvPlayTime every 200 ms, stopping once mediaPlayer is null.
 */
package com.ly.seventeen_shuoba.ui.activity;

class HorizontalProgressUpdater implements Runnable {
    final HorizontalCommentActivity activity;

    HorizontalProgressUpdater(HorizontalCommentActivity horizontalCommentActivity) {
        this.activity = horizontalCommentActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.activity.mediaPlayer != null) {
            int position = this.activity.mediaPlayer.getCurrentPosition();
            this.activity.mSeekbar.setProgress(position);
            this.activity.mTvPlayTime.setText("" + this.activity.formatTime(position));
            // Posting itself again on handler keeps the loop running.
            this.activity.handler.postDelayed(this, 200L);
        }
    }
}

/*
 * Repeating task that shows the player's current position every 200 ms, using the look seek bar
 * and label when mIsEndQuestion is set.
 */
package com.ly.seventeen_shuoba.ui.activity;

class DemoProgressUpdater implements Runnable {
    final DemoActivity activity;

    DemoProgressUpdater(DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null mMediaPlayer stops the reposting, which ends the update loop.
        if (this.activity.mMediaPlayer != null) {
            int position = this.activity.mMediaPlayer.getCurrentPosition();
            if (this.activity.mIsEndQuestion) {
                this.activity.mLookSeekbar.setProgress(position);
                this.activity.mTvLookPlayTime.setText("" + this.activity.formatTime(position));
            } else {
                this.activity.mSeekbar.setProgress(position);
                this.activity.mTvPlayTime.setText("" + this.activity.formatTime(position));
            }
            this.activity.mHandlerPlay.postDelayed(this, 200L);
        }
    }
}

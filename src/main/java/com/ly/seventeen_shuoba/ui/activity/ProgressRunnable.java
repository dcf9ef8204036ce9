/*
 * A repeating 200 ms tick that copies the player's current position to the row's seek bar and time
 * label. It reschedules itself until progressHandler's callbacks are removed.
 */
package com.ly.seventeen_shuoba.ui.activity;

class ProgressRunnable implements Runnable {
    final PreparedListener listener;

    ProgressRunnable(PreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int currentPosition = listener.activity.mediaPlayer.getCurrentPosition();
        listener.seekBar.setProgress(currentPosition);
        listener.activity.progressHandler.postDelayed(this, 200);
        listener.currentTimeView.setText(listener.activity.formatTime(currentPosition));
    }
}

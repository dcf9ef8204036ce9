/*
 * Runnable that calls the fragment's playAudio with the stored path and the stored count minus
 * one, so a count of 3 passes 2.
 */
package com.ly.seventeen_shuoba.ui.fragment;

class RetryPlayRunnable implements Runnable {
    final ExamDetailAutoFragment fragment;
    final String path;
    final int retriesLeft;

    RetryPlayRunnable(ExamDetailAutoFragment fragment, String path, int retriesLeft) {
        this.fragment = fragment;
        this.path = path;
        this.retriesLeft = retriesLeft;
    }

    @Override
    public void run() {
        fragment.playAudio(path, retriesLeft - 1);
    }
}

package com.ly.seventeen_shuoba.ui.activity;

/**
 * Posted to the main handler when the connection opens; shows the content state.
 */
class ShowContentRunnable implements Runnable {
    final SocketClient client;

    ShowContentRunnable(SocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.mStateLayout.showContent();
    }
}

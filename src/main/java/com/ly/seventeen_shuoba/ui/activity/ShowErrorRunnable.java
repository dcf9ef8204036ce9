/*
 * Posted when the connection closes; switches the activity's state layout to its error view.
 */
package com.ly.seventeen_shuoba.ui.activity;

class ShowErrorRunnable implements Runnable {
    final SocketClient client;

    ShowErrorRunnable(SocketClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        client.activity.mStateLayout.showError();
    }
}

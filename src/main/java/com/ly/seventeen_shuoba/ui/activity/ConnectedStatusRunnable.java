/*
 * Shows the activity's connected state: displays the success view and network bar, recolours the
 * point and status text, sets the status message and hides the reconnect control.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.graphics.Color;
import android.view.View;

class ConnectedStatusRunnable implements Runnable {

  ConnectedStatusRunnable(final ActivityWebSocketClient client) {
    owner = client;
  }

  public void run() {
    owner.activity.mStateLayout.showSuccessView();
    owner.activity.mLlNet.setVisibility(View.VISIBLE);
    owner.activity.mTvPoint.setTextColor(Color.parseColor("#1DA128"));
    owner.activity.mTvStatus.setTextColor(Color.parseColor("#1DA128"));
    owner.activity.mTvStatus.setText("连接正常");
    owner.activity.mTvReconnect.setVisibility(View.GONE);
  }

  final ActivityWebSocketClient owner;
}

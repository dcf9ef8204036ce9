package com.ly.seventeen_shuoba.ui.activity;

import k.c.f.b_2;

class StopAttendRunnable implements Runnable {

  StopAttendRunnable(final ActivityWebSocketClient client) {
    owner = client;
  }

  /**
   * The attend flag is cleared even when there is no client; an interruption during the call is
   * only printed.
   */
  public void run() {
    owner.activity.mIsAttendClass = false;
    b_2 socketClient = owner.activity.mClient;
    if (socketClient != null) {
      try {
        socketClient.b0();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  final ActivityWebSocketClient owner;
}

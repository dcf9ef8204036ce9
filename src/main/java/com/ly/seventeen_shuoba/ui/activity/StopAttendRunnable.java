/*
 * Clears the activity's attend-class flag, then reconnects its socket client when one exists,
 * blocking the current thread until the reconnect attempt finishes; an interrupt only prints its
 * stack trace.
 */
package com.ly.seventeen_shuoba.ui.activity;

import org.java_websocket.client.WebSocketClient;

class StopAttendRunnable implements Runnable {

  StopAttendRunnable(final ActivityWebSocketClient client) {
    owner = client;
  }

  public void run() {
    owner.activity.mIsAttendClass = false;
    WebSocketClient socketClient = owner.activity.mClient;
    if (socketClient != null) {
      try {
        socketClient.reconnectBlocking();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  final ActivityWebSocketClient owner;
}

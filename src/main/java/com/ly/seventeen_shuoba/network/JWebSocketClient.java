/*
 * Abstract WebSocket client on the RFC 6455 draft that logs open, close and error events;
 * subclasses supply message handling.
 */
package com.ly.seventeen_shuoba.network;

import android.os.Build;
import android.util.Log;

import java.net.URI;

import javax.net.ssl.SSLParameters;

import org.java_websocket.client.WebSocketClient;

public abstract class JWebSocketClient extends WebSocketClient {

    public JWebSocketClient(URI serverUri) {
        super(serverUri, new org.java_websocket.drafts.Draft_6455());
    }

    @Override
    public void onOpen(org.java_websocket.handshake.ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }

    @Override
    protected void onSetSSLParameters(SSLParameters sslParameters) {
        // Below API 24 the parent's SSL parameter setup is skipped, because it sets endpoint
        // identification, which older Android does not support.
        if (Build.VERSION.SDK_INT >= 24) {
            super.onSetSSLParameters(sslParameters);
        }
    }

}

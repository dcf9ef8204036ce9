package com.ly.seventeen_shuoba.network;

import android.os.Build;
import android.util.Log;

import java.net.URI;

import javax.net.ssl.SSLParameters;

import k.c.f.b_2;

public class JWebSocketClient extends b_2 {

    public JWebSocketClient(URI serverUri) {
        super(serverUri, new k.c.g.b_2());
    }

    @Override
    public void X(k.c.l.h_2 handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void R(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void U(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }

    @Override
    protected void Y(SSLParameters sslParameters) {
        // Below API level 24 the base SSL parameter setup is skipped, and the parameters are left
        // as passed in.
        if (Build.VERSION.SDK_INT >= 24) {
            super.Y(sslParameters);
        }
    }

}

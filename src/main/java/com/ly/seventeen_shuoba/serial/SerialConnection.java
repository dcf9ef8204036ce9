package com.ly.seventeen_shuoba.serial;

import java.io.IOException;

/**
 * Plain stand-in for the serial port to the RF receiver: no real port is opened. open() marks the
 * connection open and reports it; send() frames the DATA and drops it; nothing is ever received,
 * so no frame arrives and the caller's own timeout reports the missing receiver.
 */
public class SerialConnection {

    public interface SerialListener {
        void onOpened(String path, int baudRate);

        void onClosed();

        void onReadFailure(Throwable error);

        void onRawData(byte[] rawFrame);

        void onFrame(byte[] data, byte[] rawFrame);

        void onError(String reason, byte[] rawFrame);
    }

    private final SerialListener listener;
    private volatile boolean open;

    public SerialConnection(SerialListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public synchronized void open(String path, int baudRate) throws IOException {
        if (open) {
            return;
        }
        if (path == null || path.trim().isEmpty()) {
            throw new IOException("串口路径为空");
        }
        open = true;
        listener.onOpened(path, baudRate);
    }

    public synchronized void send(byte[] data) throws IOException {
        if (!open) {
            throw new IOException("串口未打开");
        }
        FrameCodec.buildFrame(data);
    }

    public synchronized void close() {
        if (!open) {
            return;
        }
        open = false;
        listener.onClosed();
    }
}

package com.ly.seventeen_shuoba.serial;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Stand-in for the serial port to the RF receiver, which is a device that is not here: the port
 * path names a file or named pipe that the user feeds with the receiver's bytes. open() opens it
 * and a reader thread hands on each chunk read (onRawData) and each frame found in it (onFrame;
 * FrameCodec's frame: 0xA5, length, DATA, XOR of the DATA), or a frame whose check fails
 * (onError); at the end of a plain file it waits for more. send() frames the DATA and drops it,
 * since no receiver takes it. The baud rate is only reported.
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

    private static final int HEADER = 0xA5;

    private final SerialListener listener;
    private volatile boolean open;
    private InputStream input;
    private Thread reader;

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
        input = new FileInputStream(path);
        open = true;
        listener.onOpened(path, baudRate);
        final InputStream in = input;
        reader = new Thread(() -> read(in), "serial-read");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(InputStream in) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            while (open) {
                int n = in.read(buffer);
                if (n < 0) {
                    Thread.sleep(50);
                    continue;
                }
                byte[] chunk = Arrays.copyOf(buffer, n);
                listener.onRawData(chunk);
                pending.write(chunk, 0, n);
                byte[] rest = takeFrames(pending.toByteArray());
                pending.reset();
                pending.write(rest, 0, rest.length);
            }
        } catch (IOException e) {
            if (open) {
                listener.onReadFailure(e);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Hands on every whole frame in bytes and returns what is left for the next read. */
    private byte[] takeFrames(byte[] bytes) {
        int i = 0;
        while (i < bytes.length) {
            if ((bytes[i] & 0xFF) != HEADER) {
                int start = i;
                while (i < bytes.length && (bytes[i] & 0xFF) != HEADER) {
                    i++;
                }
                listener.onError("丢弃帧头前的数据", Arrays.copyOfRange(bytes, start, i));
                continue;
            }
            if (i + 2 > bytes.length || i + 3 + (bytes[i + 1] & 0xFF) > bytes.length) {
                break;
            }
            int length = bytes[i + 1] & 0xFF;
            byte[] raw = Arrays.copyOfRange(bytes, i, i + 3 + length);
            byte[] data = Arrays.copyOfRange(raw, 2, 2 + length);
            if (Arrays.equals(FrameCodec.buildFrame(data), raw)) {
                listener.onFrame(data, raw);
            } else {
                listener.onError("校验错误", raw);
            }
            i += raw.length;
        }
        return Arrays.copyOfRange(bytes, i, bytes.length);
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
        if (reader != null) {
            reader.interrupt();
        }
        try {
            input.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        listener.onClosed();
    }
}

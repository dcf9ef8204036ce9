/*
 * Drives a serial link to an RF receiver from one screen: the user opens a port on a background
 * thread, which then power-cycles the RF module, and SerialConnection callbacks are funnelled
 * through postToUi before they touch views or state. Valid incoming frames are routed by their
 * first data byte to handlers that log decoded fields, answer init frames and acknowledge vote
 * frames. A self-repeating heartbeat on the main handler sends online queries once rfOnline is
 * set, and a one-shot timeout reports when no valid frame arrives within INIT_TIMEOUT_MS of
 * opening. The three handshake flags are only read and written from UI-thread code and are reset
 * on every open, close and read failure.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.serial.FrameCodec;
import com.ly.seventeen_shuoba.serial.PowerControl;
import com.ly.seventeen_shuoba.serial.SerialConnection;

import java.io.IOException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class ZtDemoActivity extends AppCompatActivity implements SerialConnection.SerialListener {

    private static final String TAG = "P5RfDemo";

    /**
     * Passed to serialPort.open on the opening thread.
     */
    private static final int BAUD_RATE = 2_000_000;
    private static final int INIT_TIMEOUT_MS = 3000;
    private static final int HEARTBEAT_INTERVAL_MS = 1000;
    /**
     * Cap on logBuffer; appendLog trims the oldest characters past this, which can cut the first
     * remaining line mid-way.
     */
    private static final int MAX_LOG_CHARS = 50_000;

    private EditText portPathEdit;
    private EditText customDataEdit;
    private TextView serialStatusView;
    private TextView rfStatusView;
    private TextView logView;
    private ScrollView logScroll;
    private Button openButton;
    private CheckBox autoInitBox;
    private CheckBox heartbeatBox;

    private SerialConnection serialPort;
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, here the main
     * thread, so the heartbeat and timeout tasks run on the UI thread.
     */
    private final Handler uiHandler = new Handler();
    private final SimpleDateFormat timeFormat =
            new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA);
    private final StringBuilder logBuffer = new StringBuilder();

    /**
     * Set by a status reply with subcommand 0x07 or by a reply sent after an init frame; gates the
     * heartbeat.
     */
    private boolean rfOnline;
    /**
     * Set by any valid frame, even one with an unimplemented command; makes the pending timeout a
     * no-op.
     */
    private boolean validFrameSeen;
    /**
     * Set by an init frame; decides whether sending an init reply counts as a finished handshake.
     */
    private boolean initReceived;
    /**
     * Volatile because the opening thread reads it while the UI thread writes it.
     */
    private volatile boolean destroyed;
    /**
     * While true, the opening thread owns the port: toggles are ignored and onDestroy leaves
     * closing to that thread's finally block.
     */
    private volatile boolean opening;
    private volatile Thread openThread;

    /**
     * Reschedules itself every second whether or not it sent anything, so ticking the heartbeat
     * box takes effect without re-posting; only destroyed or onDestroy's
     * removeCallbacksAndMessages stops it.
     */
    private final Runnable heartbeatTask = new Runnable() {
        @Override
        public void run() {
            if (destroyed) {
                return;
            }
            if (serialPort != null && serialPort.isOpen() && rfOnline
                    && heartbeatBox.isChecked()) {
                sendOnlineQuery(false);
            }
            if (!destroyed) {
                uiHandler.postDelayed(this, HEARTBEAT_INTERVAL_MS);
            }
        }
    };

    /**
     * One-shot check posted by onOpened; close, read failure and the first valid frame remove it.
     */
    private final Runnable timeoutTask = () -> {
        if (destroyed || serialPort == null || !serialPort.isOpen() || validFrameSeen) {
            return;
        }
        setRfStatus("未检测到 RF，请检查接收器", "#DC2626");
        appendLog("TIMEOUT 串口已打开，但 3 秒内未收到 RF 有效协议帧");
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p5_rf_demo);
        bindViews();

        serialPort = new SerialConnection(this);
        bindClickListeners();

        appendLog("页面初始化完成，等待打开串口");
        appendLog("协议参数：/dev/ttyS1，2000000 bps，8数据位，无校验，1停止位");
        // The loop starts at once but sends nothing until the port is open and rfOnline is set.
        uiHandler.post(heartbeatTask);
    }

    @Override
    protected void onDestroy() {
        // Set before callbacks are removed, so any task or postToUi action already running or
        // queued sees it and returns.
        destroyed = true;
        uiHandler.removeCallbacksAndMessages(null);
        Thread thread = openThread;
        if (thread != null) {
            thread.interrupt();
        }
        // If an open is in progress, the opening thread closes the port itself in its finally
        // block because destroyed is now set.
        if (serialPort != null && !opening) {
            serialPort.close();
        }
        super.onDestroy();
    }

    @Override
    public void onOpened(String path, int baudRate) {
        postToUi(() -> {
            openButton.setEnabled(true);
            openButton.setText("断开串口");
            portPathEdit.setEnabled(false);
            rfOnline = false;
            validFrameSeen = false;
            initReceived = false;
            setSerialStatus("串口已打开", "#F59E0B");
            setRfStatus("等待 RF 初始化指令", "#F59E0B");
            appendLog("OPEN  成功：" + path + " @ " + baudRate + " 8N1");
            // Removing first means a reopen never leaves two timeouts pending.
            uiHandler.removeCallbacks(timeoutTask);
            uiHandler.postDelayed(timeoutTask, INIT_TIMEOUT_MS);
        });
    }

    @Override
    public void onClosed() {
        postToUi(() -> {
            openButton.setEnabled(true);
            openButton.setText("打开串口");
            portPathEdit.setEnabled(true);
            rfOnline = false;
            validFrameSeen = false;
            initReceived = false;
            uiHandler.removeCallbacks(timeoutTask);
            setSerialStatus("串口未连接", "#64748B");
            setRfStatus("未握手", "#64748B");
            appendLog("CLOSE 串口已断开");
        });
    }

    @Override
    public void onReadFailure(Throwable error) {
        // Also called directly by the opening thread when opening fails, which is what re-enables
        // the button that toggleSerialPort disabled.
        postToUi(() -> {
            openButton.setEnabled(true);
            openButton.setText("打开串口");
            portPathEdit.setEnabled(true);
            rfOnline = false;
            validFrameSeen = false;
            initReceived = false;
            uiHandler.removeCallbacks(timeoutTask);
            setSerialStatus("串口异常", "#DC2626");
            setRfStatus("未握手", "#64748B");
            appendLog("ERROR 串口异常：" + error.getClass().getSimpleName()
                    + "：" + error.getMessage());
            showToast("串口异常，请检查路径和接收器连接");
        });
    }


    @Override
    public void onRawData(byte[] rawFrame) {
        postToUi(() -> appendLog("RX-RAW " + FrameCodec.toHex(rawFrame)));
    }

    @Override
    public void onFrame(byte[] data, byte[] rawFrame) {
        postToUi(() -> {
            validFrameSeen = true;
            uiHandler.removeCallbacks(timeoutTask);
            setSerialStatus("RF 已连接", "#16A34A");
            appendLog("RX    收到有效协议帧");
            appendLog("DATA  " + FrameCodec.toHex(data));
            appendLog("FRAME " + FrameCodec.toHex(rawFrame));
            dispatchFrame(data);
        });
    }

    @Override
    public void onError(String reason, byte[] rawFrame) {
        postToUi(() -> {
            appendLog("WARN  " + reason);
            appendLog("RAW   " + FrameCodec.toHex(rawFrame));
        });
    }

    /**
     * Masking with 0xFF makes the command unsigned: (byte) 0xF0 is -16, and -16 & 0xFF gives 240,
     * matching case 0xF0. Missing optional fields log -1 or a placeholder through the helpers
     * instead of throwing.
     */
    private void dispatchFrame(byte[] data) {
        if (data.length == 0) {
            appendLog("WARN  DATA 为空");
            return;
        }
        int cmd = data[0] & 0xFF;
        switch (cmd) {
            case 0x75:
                handleInitFrame(data);
                break;
            case 0xF0:
                handleStatusFrame(data);
                break;
            case 0x72:
                handleVoteFrame(data);
                break;
            case 0x73:
                appendLog("解析  RF 已处理结果，MSGID=" + unsignedByteAt(data, 1));
                break;
            case 0xF3:
                appendLog("解析  RF 已收到结果，MSGID=" + unsignedByteAt(data, 1));
                break;
            case 0xF8:
                appendLog("解析  RF 上电/升级状态，SubCmd=" + unsignedByteAt(data, 1));
                break;
            case 0xF4:
                appendLog("解析  数据流应答，MSGID=" + unsignedByteAt(data, 1)
                        + "，TYPE=" + hexByteAt(data, 2)
                        + "，STATE=" + hexByteAt(data, 3));
                break;
            default:
                appendLog("解析  未实现命令 CMD=" + String.format("0x%02X", cmd));
                break;
        }
    }

    private void handleInitFrame(byte[] data) {
        initReceived = true;
        appendLog("解析  RF 初始化状态 CMD=0x75，SubCmd=" + unsignedByteAt(data, 1));
        // The layout below reads up to index 21, so shorter frames log only the subcommand. KEYID
        // is big-endian: bytes 0x01 0x2C give 300.
        if (data.length >= 22) {
            int keyId = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            String keySn = parseKeySn(data, 4, 6);
            String pairCode = FrameCodec.toHex(Arrays.copyOfRange(data, 10, 14));
            int mcuCacheBytes = ((data[19] & 0xFF) << 8) | (data[20] & 0xFF);
            appendLog("设备  KEYID=" + keyId + "，KEYSN=" + keySn + "，配对码=" + pairCode);
            appendLog("版本  硬件=" + unsignedByteAt(data, 14)
                    + "，软件=" + unsignedByteAt(data, 15)
                    + "." + unsignedByteAt(data, 16)
                    + "." + unsignedByteAt(data, 17));
            appendLog("缓存  MCU最大=" + mcuCacheBytes + "，RF单位=" + unsignedByteAt(data, 21));
        }
        // Without auto reply the user must press the init button, which calls sendInit(true).
        if (autoInitBox.isChecked()) {
            sendInit(false);
        } else {
            setRfStatus("收到初始化，等待手动应答", "#F59E0B");
        }
    }

    private void handleStatusFrame(byte[] data) {
        int subCmd = unsignedByteAt(data, 1);
        // Fields are read up to index 7. RSSI is printed from the signed byte, unlike the other
        // fields.
        if (subCmd == 0x07 && data.length >= 8) {
            rfOnline = true;
            setRfStatus("RF 通信正常", "#16A34A");
            appendLog("状态  RF=" + (unsignedByteAt(data, 2) == 1 ? "在线" : "离线")
                    + "，频点=" + unsignedByteAt(data, 4)
                    + "，RSSI=" + data[5]
                    + "，TX=" + unsignedByteAt(data, 6)
                    + "，RX=" + unsignedByteAt(data, 7));
            // The mode byte at index 51 needs at least 52 bytes; bits 7, 6 and 5 are shown as
            // three flags.
            if (data.length > 51) {
                int mode = data[51] & 0xFF;
                appendLog("模式  中文=" + ((mode & 0x80) != 0)
                        + "，英文=" + ((mode & 0x40) != 0)
                        + "，课堂=" + ((mode & 0x20) != 0));

            }
        } else {
            appendLog("解析  状态应答 CMD=0xF0，SubCmd=" + subCmd);
        }
    }

    private void handleVoteFrame(byte[] data) {
        if (data.length >= 6) {
            // Ticks are 20 ms each: bytes 0x00 0x32 give 50 ticks, logged as 1000ms.
            int countdownTicks = ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
            appendLog("投票  DATAPOS=" + unsignedByteAt(data, 4)
                    + "，MODE=" + unsignedByteAt(data, 5)
                    + "，计时=" + (countdownTicks * 20L) + "ms");
        } else {
            appendLog("投票  0x72 DATA 长度不足，无法解析完整信标");
        }

        // 确认帧：复制原数据并将命令字最高位置 1
        byte[] response = Arrays.copyOf(data, Math.min(10, data.length));
        // Setting the high bit turns 0x72 into 0xF2.
        response[0] = (byte) (response[0] | 0x80);
        sendFrame(response, "自动确认投票变化", false);
    }

    /**
     * Builds an 11-byte reply whose bytes 6 to 10 stay zero; a successful send marks the handshake
     * done only if an init frame has already arrived.
     */
    private void sendInit(boolean manual) {
        byte[] version = getVersionBytes();
        byte[] data = new byte[11];
        data[0] = (byte) 0xF5;
        data[1] = 0x02;
        data[2] = 0x01;
        data[3] = version[0];
        data[4] = version[1];
        data[5] = version[2];
        if (sendFrame(data, manual ? "手动初始化应答" : "自动初始化应答", manual)) {
            if (initReceived) {
                rfOnline = true;
                setRfStatus("RF 握手完成", "#16A34A");
            } else {
                setRfStatus("已发送应答，等待 RF 初始化帧", "#F59E0B");
                appendLog("WAIT  仅发送成功不能证明 RF 已连接，继续等待接收器回包");
            }
        }
    }

    private void sendOnlineQuery(boolean manual) {
        byte[] version = getVersionBytes();
        byte[] data = new byte[11];
        data[0] = (byte) 0x70;
        data[1] = 0x07;
        // Battery level as 0 to 100, which fits the byte without wrapping.
        data[2] = (byte) batteryPercent();
        data[3] = version[0];
        data[4] = version[1];
        data[5] = version[2];
        sendFrame(data, manual ? "手动在线状态查询" : "心跳在线状态查询", manual);
    }

    private void sendCustomData() {
        try {
            // Parse failures surface as a RuntimeException whose message is shown in the toast.
            byte[] data = FrameCodec.parseHex(customDataEdit.getText().toString());
            sendFrame(data, "自定义 DATA", true);
        } catch (RuntimeException e) {
            showToast(e.getMessage());
        }
    }

    /**
     * Returns true only when send returns without an exception; sendInit relies on this. The FRAME
     * line is built again by FrameCodec.buildFrame purely for the log.
     */
    private boolean sendFrame(byte[] data, String title, boolean showFailureToast) {
        try {
            serialPort.send(data);
            appendLog("TX    " + title);
            appendLog("DATA  " + FrameCodec.toHex(data));
            appendLog("FRAME " + FrameCodec.toHex(FrameCodec.buildFrame(data)));
            return true;
        } catch (IOException | RuntimeException e) {
            appendLog("ERROR 发送失败：" + e.getMessage());
            if (showFailureToast) {
                showToast("发送失败：" + e.getMessage());
            }
            return false;
        }
    }

    private void bindClickListeners() {
        findViewById(R.id.button_back).setOnClickListener(v -> finish());
        openButton.setOnClickListener(v -> toggleSerialPort());
        findViewById(R.id.button_send_init).setOnClickListener(v -> sendInit(true));
        findViewById(R.id.button_send_heartbeat).setOnClickListener(v -> sendOnlineQuery(true));
        findViewById(R.id.button_send_vote_query).setOnClickListener(v ->
                sendFrame(buildCommand(0x70, 0x04), "手动查询投票状态 70/04", true));
        findViewById(R.id.button_send_custom).setOnClickListener(v -> sendCustomData());
        findViewById(R.id.button_clear_log).setOnClickListener(v -> {
            logBuffer.setLength(0);
            logView.setText("");
        });
    }

    /**
     * Does nothing while an open is running and closes an open port; otherwise opens and resets
     * the module on a new thread so the UI thread is not held.
     */
    private void toggleSerialPort() {
        if (opening) {
            return;
        }
        if (serialPort.isOpen()) {
            serialPort.close();
            return;
        }
        String path = portPathEdit.getText().toString().trim();
        if (TextUtils.isEmpty(path)) {
            showToast("请输入串口路径");
            return;
        }
        // Stays disabled until onOpened, onClosed or onReadFailure re-enables it.
        openButton.setEnabled(false);
        setSerialStatus("正在打开串口", "#F59E0B");
        appendLog("OPEN  准备打开 " + path);
        opening = true;
        Thread thread = new Thread(() -> {
            try {
                // Checked both before and after open, so a screen closed mid-open does not leave
                // the port open.
                if (destroyed || Thread.currentThread().isInterrupted()) {
                    return;
                }
                serialPort.open(path, BAUD_RATE);
                if (destroyed || Thread.currentThread().isInterrupted()) {
                    serialPort.close();
                    return;
                }
                resetRfModule();
            } catch (Throwable failure) {
                serialPort.close();
                if (!destroyed) {
                    onReadFailure(failure);
                }
            } finally {
                // Cleared here for every exit path. A close is repeated when destroyed because
                // onDestroy skipped closing while opening was true.
                opening = false;
                if (destroyed) {
                    serialPort.close();
                }
                // Cleared only if the field still points at this thread.
                if (openThread == Thread.currentThread()) {
                    openThread = null;
                }
            }
        }, "p5-rf-serial-open");
        openThread = thread;
        // Daemon so a stuck open cannot keep the process alive.
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Runs on the opening thread after the port opens; all logging goes through postToUi. On
     * interruption the interrupt flag is restored before logging.
     */
    private void resetRfModule() {
        postToUi(() -> appendLog("RESET 准备复位 P5 5.8G RF 模块"));
        try {
            PowerControl.runPowerSequence();
            postToUi(() -> appendLog("RESET RF 模块已重新上电，等待初始化帧"));

        } catch (IOException e) {
            postToUi(() -> {
                appendLog("ERROR RF 模块复位失败：" + e.getMessage());
                setRfStatus("RF 模块复位失败", "#DC2626");
            });
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            postToUi(() -> appendLog("WARN  RF 模块复位被中断"));
        }
    }

    private void bindViews() {
        portPathEdit = findViewById(R.id.edit_port_path);
        customDataEdit = findViewById(R.id.edit_custom_data);
        serialStatusView = findViewById(R.id.text_serial_status);
        rfStatusView = findViewById(R.id.text_rf_status);
        logView = findViewById(R.id.text_log);
        logScroll = findViewById(R.id.scroll_log);
        openButton = findViewById(R.id.button_open);
        autoInitBox = findViewById(R.id.check_auto_init_reply);
        heartbeatBox = findViewById(R.id.check_auto_heartbeat);
        portPathEdit.setText("/dev/ttyS1");
    }

    private byte[] buildCommand(int cmd, int subCmd) {
        byte[] data = new byte[11];
        data[0] = (byte) cmd;
        data[1] = (byte) subCmd;
        return data;
    }

    /**
     * Splits "4.0.5" on dots, strips non-digits and clamps each part to 255, giving {4, 0, 5}. A
     * part with no digits makes parseInt throw and becomes 0; missing parts stay 0.
     */
    private byte[] getVersionBytes() {
        byte[] result = new byte[]{0, 0, 0};
        String[] parts = "4.0.5".split("\\.");
        for (int i = 0; i < 3 && i < parts.length; i++) {
            try {
                result[i] = (byte) Math.min(255, Integer.parseInt(parts[i].replaceAll("\\D", "")));
            } catch (NumberFormatException ignored) {
                result[i] = 0;
            }
        }
        return result;
    }

    /**
     * Reads the bytes as one unsigned big-endian number in decimal, left-padded to 10 digits: 00
     * 00 00 00 01 00 gives "0000000256". A range outside the array gives the fallback text.
     */
    private String parseKeySn(byte[] data, int offset, int length) {
        if (offset < 0 || length <= 0 || offset + length > data.length) {
            return "未知";
        }
        String value = new BigInteger(1, Arrays.copyOfRange(data, offset, offset + length))
                .toString();
        while (value.length() < 10) {
            value = "0" + value;
        }
        return value;
    }

    private int batteryPercent() {
        // A null receiver returns the last sticky battery intent without registering anything.
        Intent battery = registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return 100;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (scale <= 0) {
            return 100;
        }
        // Level 45 on scale 50 gives 90; the result is clamped to 0 to 100, and a missing intent
        // or bad scale gives 100.
        return Math.max(0, Math.min(100, level * 100 / scale));
    }

    private int unsignedByteAt(byte[] data, int index) {
        // Returns -1 for an index outside the array, so callers can log it without a bounds check.
        return index < 0 || index >= data.length ? -1 : data[index] & 0xFF;
    }

    private String hexByteAt(byte[] data, int index) {
        return index < 0 || index >= data.length
                ? "缺失"
                : String.format("0x%02X", data[index] & 0xFF);
    }

    private void setSerialStatus(String text, String color) {
        serialStatusView.setText(text);
        serialStatusView.setTextColor(Color.parseColor(color));
    }

    private void setRfStatus(String text, String color) {
        rfStatusView.setText(text);
        rfStatusView.setTextColor(Color.parseColor(color));
    }

    /**
     * Must run on the UI thread because it updates views; background callers go through postToUi.
     */
    private void appendLog(String text) {
        Log.d(TAG, text);
        String line = timeFormat.format(new Date()) + "  " + text + "\n";
        logBuffer.append(line);
        if (logBuffer.length() > MAX_LOG_CHARS) {
            logBuffer.delete(0, logBuffer.length() - MAX_LOG_CHARS);
        }
        logView.setText(logBuffer.toString());
        // Posted so the scroll happens after the new text has been laid out.
        logScroll.post(() -> logScroll.fullScroll(View.FOCUS_DOWN));
    }

    private void postToUi(Runnable action) {
        // Checked once before queueing and again when the action runs, because the activity can be
        // destroyed in between.
        if (destroyed || isFinishing()) {
            return;
        }
        runOnUiThread(() -> {
            if (destroyed || isFinishing()) {
                return;
            }
            action.run();
        });
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Reports screen on, screen off, unlock and home-like system events to one callback. start stores
 * the callback, registers a receiver for four broadcast actions on the stored context, and
 * immediately reports the current screen state from PowerManager. stop unregisters that receiver.
 * Close-system-dialogs broadcasts reach the callback only for a fixed set of reason strings.
 */
package com.ly.seventeen_shuoba.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;
import android.util.Log;

public class ScreenStateListener {
    //定义一个接口，用于回调给调用者自己的一些处理内容
    public interface ScreenStateCallback {
        //开屏
        void onScreenOn();
        //黑屏
        void onScreenOff();
        //用户解锁
        void onUserPresent();
        // 点击主页键、最近任务键等
        void onHomeReason();
    }

    private class ScreenStateReceiver extends BroadcastReceiver {
        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            lastAction = action;
            // The receiver is registered only by start, which sets listener first, so these calls
            // reach the callback that start was given.
            switch (action) {
                case Intent.ACTION_SCREEN_ON:    //开屏
                    listener.onScreenOn();
                    break;
                case Intent.ACTION_SCREEN_OFF:    //锁屏
                    listener.onScreenOff();
                    break;
                case Intent.ACTION_USER_PRESENT:    //解锁
                    listener.onUserPresent();
                    break;
                case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:    //关闭系统对话框，如点击主页键
                    handleReason(intent);
                    break;
                default:
                    break;
            }
        }
    }

    private Context context;
    private ScreenStateReceiver screenReceiver;
    private ScreenStateCallback listener;

    public ScreenStateListener(Context context) {
        this.context = context;
        screenReceiver = new ScreenStateReceiver();
    }

    /**
     * 获取当前屏幕状态并回调
     */
    private void dispatchScreenState() {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The initial state is reported as exactly one of onScreenOn or onScreenOff, so callers
        // get a starting state without waiting for a broadcast.
        if (manager.isScreenOn()) {
            // 代表开屏,(开屏不一定唤醒,也可能是未唤醒)
            if (listener != null) listener.onScreenOn();
        } else {// 代表黑屏
            if (listener != null) listener.onScreenOff();
        }

    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        // These four actions are the ones the switch in onReceive handles.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(screenReceiver, filter);
    }

    /**
     * 处理reason
     */
    private void handleReason(Intent intent) {
        // A missing reason is ignored, and so is any reason not listed below.
        String reason = intent.getStringExtra("reason");
        Log.e("BroadcastReceiverListen","reason: "+reason);
        if (reason == null) {
            return;
        }
        switch (reason){
            case "homekey":// 点击home键
            case "recentapps":// 点击 Recent任务列表键
            case "lock":// 锁屏
            case "assist":// 长按home键（打开Assistant专用按钮）
            case "fs_gesture":// 全面屏手势
                // All five reasons end in the same onHomeReason call, so the callback cannot tell
                // them apart.
                listener.onHomeReason();
                break;
        }
    }

    /**
     * 启动screen状态广播接收者
     */
    public void start(ScreenStateCallback listener) {
        // Set before registering, so broadcasts that arrive right after registration already find
        // the callback.
        this.listener=listener;
        registerReceiver();
        dispatchScreenState();
    }

    /**
     * 停止screen状态广播接收者
     */
    public void stop() {
        // Expects start to have registered the receiver on this same context.
        context.unregisterReceiver(screenReceiver);
    }
}

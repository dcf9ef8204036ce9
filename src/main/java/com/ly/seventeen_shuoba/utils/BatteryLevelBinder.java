/*
 * Keeps a TextView showing the battery percent, with a BatteryDrawable icon on its left, driven by
 * ACTION_BATTERY_CHANGED broadcasts. register subscribes once and fills the display immediately
 * from the sticky intent. Each broadcast then recomputes the percent, charging flag, icon, text
 * colour and accessibility description. unregister ends the subscription, and the registered flag
 * makes repeated calls to either method do nothing.
 */
package com.ly.seventeen_shuoba.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.widget.TextView;

public final class BatteryLevelBinder {
    private final Context context;
    private final TextView textView;
    private final BatteryDrawable drawable;

    // receiver 更新电量文字颜色、图标颜色；根据接收到广播的数据 对应 设置电量百分比、描述
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            updateFromIntent(intent);
        }
    };
    private boolean registered;

    public BatteryLevelBinder(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        this.drawable = new BatteryDrawable(textView.getResources());
        // 在文字左侧显示电池图标
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }


    // 根据接收到广播的数据 对应 设置电量百分比、描述
    private void updateFromIntent(Intent intent) {
        // Missing extras fall back to -1, which the percent check turns into the unknown state.
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        // Example: level 45 with scale 50 becomes round(90.0) = 90. A missing or zero scale, like
        // a missing level, gives -1 and the text --%.
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        int status = intent.getIntExtra(
                BatteryManager.EXTRA_STATUS,
                BatteryManager.BATTERY_STATUS_UNKNOWN);
        // FULL counts as charging, so a full battery on the charger never takes the red text or
        // icon. Red applies only at 0 to 20 percent while not charging, the same rule
        // BatteryDrawable uses.
        boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL;
        // 计算电量百分比，数据无效时为 -1
        int batteryLevel = level < 0 || scale <= 0
                ? -1
                : Math.min(100, Math.round(level * 100f / scale));
        // 电量百分比显示
        textView.setText(batteryLevel < 0 ? "--%" : batteryLevel + "%");

        // 根据充电与否设置电池图标
        drawable.update(batteryLevel, charging);
        // 不同电量、状态设置不同的颜色
        textView.setTextColor(Color.parseColor(
                batteryLevel >= 0 && batteryLevel <= 20 && !charging ? "#D84B4B" : "#68758A"));
        textView.setContentDescription(batteryLevel < 0
                ? "电量未知"
                : "电量 " + batteryLevel + "%" + (charging ? "，充电中" : ""));
    }

    public void register() {
        if (registered) {
            return;
        }
        // 注册 ACTION_BATTERY_CHANGED 的广播
        Intent stickyIntent = context.registerReceiver(
                receiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        registered = true;
        // 用当前的电量信息初始化显示
        if (stickyIntent != null) {
            // For this action, registerReceiver returns the current sticky battery intent, or null
            // when none exists yet.
            updateFromIntent(stickyIntent);
        }
    }

    public void unregister() {
        if (!registered) {
            return;
        }
        // Guarded by registered, since unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        context.unregisterReceiver(receiver);
        registered = false;
    }
}

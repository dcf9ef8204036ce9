/*
 * Screen that shows whether the device is on Wi-Fi, mobile data or neither, and opens the matching
 * system settings page. refreshNetworkStatus turns getNetworkType's 2/1/0 result into the label
 * and the selected option. Live updates come from a default-network callback on API 24+ and
 * otherwise from a connectivity broadcast receiver; they are registered in onStart and removed in
 * onStop. Callback events reach the UI through scheduleNetworkRefresh. onResume re-reads the
 * state, so changes made in the settings app show on return.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import qiu.niorgai.StatusBarCompat;

public class ZtNetworkSettingsActivity extends BaseActivity {

    private TextView networkStatusText;
    private View mobileOption;
    private View wifiOption;
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private BroadcastReceiver networkReceiver;
    /**
     * True only between onStart and onStop; a posted refresh checks it before touching the views.
     */
    private boolean isStarted;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ZtNetworkSettingsActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_network_settings, null, false);
    }

    @Override
    protected void reLoad() {
    }

    @Override
    protected void initView() {
        mStateLayout.showSuccessView();
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_eeeff3));
        StatusBarHelper.setLightStatusBar(this, true);
        networkStatusText = findViewById(R.id.tv_current_network);
        mobileOption = findViewById(R.id.layout_mobile_option);
        wifiOption = findViewById(R.id.layout_wifi_option);

        findViewById(R.id.iv_network_back).setOnClickListener(view -> finish());
        mobileOption.setOnClickListener(view -> openSettingsAction(Settings.ACTION_DATA_ROAMING_SETTINGS));
        wifiOption.setOnClickListener(view -> openWifiSettings());

        // When this is null, every reading is 0 ("not connected") and no listener is registered.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        refreshNetworkStatus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the refresh while initView has not yet assigned the views.
        if (networkStatusText != null) {
            refreshNetworkStatus();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStarted = true;
        registerNetworkListeners();
    }

    @Override
    protected void onStop() {
        isStarted = false;
        unregisterNetworkListeners();
        super.onStop();
    }

    private void openWifiSettings() {
        // Before API 29 the screen first tries to switch Wi-Fi on itself. If the manager is
        // missing, refuses or throws, the general wireless settings open instead. On API 29+, or
        // once Wi-Fi is on, the Wi-Fi settings page opens.
        if (Build.VERSION.SDK_INT < 29) {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                openSettingsAction(Settings.ACTION_WIRELESS_SETTINGS);
                return;
            }
            if (!wifiManager.isWifiEnabled()) {
                try {
                    if (!wifiManager.setWifiEnabled(true)) {
                        openSettingsAction(Settings.ACTION_WIRELESS_SETTINGS);
                        return;
                    }
                } catch (RuntimeException e) {
                    openSettingsAction(Settings.ACTION_WIRELESS_SETTINGS);
                    return;
                }
            }
        }
        openSettingsAction(Settings.ACTION_WIFI_SETTINGS);
    }

    /**
     * Any failure to start the requested screen, such as no activity handling the action, falls
     * back to the top-level settings page.
     */
    private void openSettingsAction(String action) {
        try {
            startActivity(new Intent(action));
        } catch (Exception e) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private void refreshNetworkStatus() {
        int networkType = getNetworkType();
        if (networkType == 2) {
            networkStatusText.setText("当前网络：Wi-Fi");
        } else if (networkType == 1) {
            networkStatusText.setText("当前网络：移动网络");
        } else {
            networkStatusText.setText("当前网络：未连接网络");
        }
        mobileOption.setSelected(networkType == 1);
        wifiOption.setSelected(networkType == 2);
    }

    // 2 = Wi-Fi, 1 = mobile, 0 = not connected
    private int getNetworkType() {
        if (connectivityManager == null) {
            return 0;
        }
        // On API 23+ the active network's capabilities are checked with Wi-Fi first, so a network
        // reporting both transports counts as Wi-Fi. Older releases use NetworkInfo and also
        // require isConnected. Any other transport yields 0 and is shown as not connected.
        if (Build.VERSION.SDK_INT >= 23) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = activeNetwork == null ? null
                    : connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return 2;
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return 1;
                }
            }
        } else {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return 2;
                }
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return 1;
                }
            }
        }
        return 0;
    }

    private void registerNetworkListeners() {
        if (connectivityManager == null) {
            return;
        }
        // Clearing first ensures a repeated onStart never leaves two listeners registered.
        unregisterNetworkListeners();
        if (Build.VERSION.SDK_INT >= 24) {
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    scheduleNetworkRefresh();
                }

                @Override
                public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                    scheduleNetworkRefresh();
                }

                @Override
                public void onLost(Network network) {
                    scheduleNetworkRefresh();
                }
            };
            // A successful registration returns here. If registration throws, the callback is
            // dropped and the broadcast receiver is used, the same path as below API 24.
            try {
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
                return;
            } catch (RuntimeException e) {
                networkCallback = null;
            }
        }
        registerNetworkReceiver();
    }

    private void registerNetworkReceiver() {
        // The receiver is delivered on the main thread, so it refreshes directly rather than
        // through scheduleNetworkRefresh.
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshNetworkStatus();
            }
        };
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void unregisterNetworkListeners() {
        if (networkReceiver != null) {
            // An IllegalArgumentException for a listener that is no longer registered is ignored
            // so teardown cannot crash; the field is cleared either way.
            try {
                unregisterReceiver(networkReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            networkReceiver = null;
        }
        if (connectivityManager != null && networkCallback != null && Build.VERSION.SDK_INT >= 24) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
            }
            networkCallback = null;
        }
    }

    private void scheduleNetworkRefresh() {
        // Network callbacks arrive off the UI thread, so the refresh is posted. By the time it
        // runs the screen may be stopped, finishing or destroyed, and then the views are left
        // alone.
        runOnUiThread(() -> {
            if (isStarted && !isFinishing() && !isDestroyed()) {
                refreshNetworkStatus();
            }
        });
    }
}

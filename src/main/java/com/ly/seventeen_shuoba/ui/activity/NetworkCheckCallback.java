/*
 * OkHttp callback for one step of a network check. On any response it closes the body and, on the
 * UI thread, hides mPro4, shows the elapsed time in mTvActivity and marks mTvFour as succeeded in
 * the success colour. On failure it shows a timeout text and the failure colour instead.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

class NetworkCheckCallback implements Callback {
    final CheckNetworkActivity activity;
    final long startTime;

    NetworkCheckCallback(CheckNetworkActivity checkNetworkActivity, long startTime) {
        this.activity = checkNetworkActivity;
        this.startTime = startTime;
    }

    @Override // okhttp3.Callback
    public void onResponse(Call call, Response response) {
        // Any HTTP status counts as success here; the body is closed at once because only
        // reachability and timing are used.
        response.close();
        Activity activity = this.activity;
        final long start = this.startTime;
        activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // Elapsed time is taken when the UI task runs, so it includes the wait for the
                // main thread; e.g. a start of 1000 and a run at 1250 show 250ms.
                long elapsedMillis = System.currentTimeMillis() - start;
                // OkHttp calls back off the main thread, which is why the views are updated inside
                // runOnUiThread; a null mPro4 skips every update.
                if (NetworkCheckCallback.this.activity.mPro4 != null) {
                    NetworkCheckCallback.this.activity.mPro4.setVisibility(View.GONE);
                    NetworkCheckCallback.this.activity.mTvActivity.setText("www.app.example(" + elapsedMillis + "ms)");
                    NetworkCheckCallback.this.activity.mTvFour.setText("成功");
                    NetworkCheckCallback.this.activity.mTvFour.setTextColor(ContextCompat.getColor(NetworkCheckCallback.this.activity, R.color.color_network_success));
                }
            }
        });
    }

    @Override // okhttp3.Callback
    public void onFailure(Call call, IOException e) {
        this.activity.runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                // The same null check guards the failure path, so neither outcome touches the
                // views once mPro4 is null.
                if (NetworkCheckCallback.this.activity.mPro4 != null) {
                    NetworkCheckCallback.this.activity.mPro4.setVisibility(View.GONE);
                    NetworkCheckCallback.this.activity.mTvActivity.setText("www.app.example(超时)");
                    NetworkCheckCallback.this.activity.mTvFour.setText("失败");
                    NetworkCheckCallback.this.activity.mTvFour.setTextColor(ContextCompat.getColor(NetworkCheckCallback.this.activity, R.color.color_network_fail));
                }
            }
        });
    }
}

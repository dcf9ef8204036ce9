package com.ly.seventeen_shuoba.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ly.seventeen_shuoba.R;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import qiu.niorgai.StatusBarCompat;

/**
 * 网速检测: times one request to the app's site and shows the result (NetworkCheckCallback) next to
 * the site's name. The certificate check is TrustAllCertsManager's, which hands it to the
 * platform's default trust manager.
 */
public class CheckNetworkActivity extends BaseActivity {

    View mPro4;
    TextView mTvActivity;
    TextView mTvFour;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_check_network, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        mStateLayout.showCustom();
        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        mPro4 = findViewById(R.id.pro4);
        mTvActivity = findViewById(R.id.tv_activity);
        mTvFour = findViewById(R.id.tv_four);
        checkSite();
    }

    private void checkSite() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS);
        try {
            TrustAllCertsManager trustManager = new TrustAllCertsManager(this);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request request = new Request.Builder().url("https://www.app.example/").build();
        builder.build().newCall(request).enqueue(new NetworkCheckCallback(this, System.currentTimeMillis()));
    }

    @Override
    protected void reLoad() {
    }
}

/*
 * Shows one student's exam report as a web page in an X5WebView, with a progress bar while it
 * loads. initView takes the student login name, exam process id and title from the Intent, then
 * initWebView builds the report URL and loads it. The WebViewClient hides the progress bar and
 * moves mStateLayout to its custom state when a page finishes, and posts the error state through
 * handler when the page itself fails. reLoad reloads the same URL, and onDestroy drops pending
 * posts and nulls handler.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import qiu.niorgai.StatusBarCompat;

public class ExamReportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.webView)
    X5WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgress;

    private String studentLoginName;
    private int examProcessId;
    private Handler handler = new Handler();

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_ypgc_exam_report, null, false);
    }

    @Override
    protected void initView() {
        mIvBack.setOnClickListener(v -> finish());
        int color = ContextCompat.getColor(this, R.color.color_bg_1a);
        StatusBarCompat.setStatusBarColor(this, color);
        StatusBarHelper.setLightStatusBar(this, true);
        Intent intent = getIntent();
        studentLoginName = intent.getStringExtra("studentLoginName");
        // A missing extra gives -1, which goes into the URL as examProcessId=-1.
        examProcessId = intent.getIntExtra("examProcessId", -1);
        String pName = intent.getStringExtra("pName");
        mTvHead.setText(pName);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // from=app is fixed; studentNo and examProcessId come from the Intent.
        String url = "https://web.example/index.html#/personalReportToApp?studentNo=" + studentLoginName + "&examProcessId=" + examProcessId + "&from=app";
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is hidden after every finished page, so a later reload shows no progress
                // bar.
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
                if (mStateLayout != null) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for images or scripts are ignored; after onDestroy handler is null, so
                // nothing is posted.
                if (request.isForMainFrame() && handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mStateLayout != null) {
                                mStateLayout.showError();
                            }
                        }
                    });
                }
            }
        });
        // Replaces the client set above; newProgress runs from 0 to 100 and is copied straight to
        // the bar.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgress != null) {
                    mProgress.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void reLoad() {
        // mWebView is only nulled by unbinding, so this check guards a reload after the views are
        // cleared.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // Nulling handler makes the check in onReceivedError skip posting once the activity is
            // destroyed.
            handler = null;
        }
    }
}

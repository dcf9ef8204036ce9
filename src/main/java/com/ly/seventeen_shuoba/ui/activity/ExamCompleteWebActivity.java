/*
 * Shows a student's completed-exam report as a web page in an X5WebView. initView reads the
 * container, resource package, report and homework ids from the launching Intent and the user id
 * from shared preferences. It sets the status bar and title, then builds the report URL and loads
 * it. The WebViewClient moves mStateLayout to its custom state when a page finishes and to its
 * error state on main-frame errors, and reLoad reloads the same URL. onPause calls a script
 * function on the page, and onDestroy drops pending handler posts and destroys the web view.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import qiu.niorgai.StatusBarCompat;

/**
 * Suppresses the lint warning for the setJavaScriptEnabled(true) call in initWebView.
 */
@SuppressLint("SetJavaScriptEnabled")
public class ExamCompleteWebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.webView)
    X5WebView mWebView;

    /**
     * Read once in initView and placed in the URL twice, as StudentId and as userId.
     */
    private String userId;
    private int containerId;
    private int resourcePackageId;
    private int reportId;
    private int homeworkId;
    /**
     * Created with the activity, so posted runnables run on the thread that built it; the error
     * callback uses it to change mStateLayout there.
     */
    private Handler handler = new Handler();

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_exam_complete_web, null, false);
    }

    @Override
    protected void initView() {
        int color = ContextCompat.getColor(this, R.color.color_blue_btn_17);
        StatusBarCompat.setStatusBarColor(this, color);
        StatusBarHelper.setLightStatusBar(this, true);

        Intent intent = getIntent();
        // A missing extra falls back to -1 and goes into the URL unchanged, for example
        // ContainerId=-1; homeworkId falls back to 0 instead.
        containerId = intent.getIntExtra("ContainerId", -1);
        resourcePackageId = intent.getIntExtra("ResourcePackageId", -1);
        reportId = intent.getIntExtra("ReportId", -1);
        homeworkId = intent.getIntExtra("homeworkId", 0);
        userId = SharedPreferencesUtil.getString2(this, "userId");
        String examName = intent.getStringExtra("examName");
        mTvHead.setText(examName);
        applyWindowFlags();
        initWebView();

        mIvBack.setOnClickListener(v -> finish());
    }

    private void applyWindowFlags() {
        try {
            // Passing the same value as flags and mask sets only this bit and leaves every other
            // window flag as it was.
            int FLAG_HARDWARE_ACCELERATED = 0x01000000;
            getWindow().setFlags(FLAG_HARDWARE_ACCELERATED,
                    FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            // A failure is only logged, so initView still goes on to set up the web view.
            e.printStackTrace();
        }
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // userType=2 and platform=2 are fixed; every other parameter comes from the fields filled
        // in initView.
        String url = "https://web.example/activity/#/studentReport?ContainerId=" + containerId + "&ResourcePackageId=" + resourcePackageId + "&StudentId=" + userId + "&ReportId=" + reportId + "&userType=2&userId=" + userId + "&platform=2&homeworkId=" + homeworkId;
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mStateLayout != null) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the page itself switches to the error state; failed images or
                // scripts leave the page showing.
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
    }

    @Override
    protected void reLoad() {
        // mWebView is null after onDestroy, so a late retry does nothing.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // Runs the page's global transferPrama function each time the activity is paused.
            mWebView.loadUrl("javascript:window.transferPrama()");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // A null token removes every pending runnable, so a queued showError cannot run after
            // the activity is gone.
            handler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            mWebView.destroy();
            // Nulling the field makes the null checks in reLoad and onPause skip the destroyed
            // view.
            mWebView = null;
        }
    }

}

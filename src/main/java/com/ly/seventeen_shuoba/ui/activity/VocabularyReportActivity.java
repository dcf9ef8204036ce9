/*
 * Shows a web-rendered word report for one homework inside a web view, with a native header whose
 * title comes from the launch intent. start packs the homework id and title into the intent.
 * initView reads them back, takes the user id from shared preferences and builds the page address
 * from both before loading it. The web view client drives the inherited state layout: a finished
 * page calls showCustom, and a main-frame load error posts showError through a handler. onDestroy
 * drops pending posts and destroys the web view, after which reLoad and onPause do nothing.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class VocabularyReportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.web_view)
    X5WebView mWebView;
    private String userId;
    private int homeworkId;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the activity. onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    /**
     * A failure to set the flag is printed and swallowed, so the page still loads without it.
     */
    private void setWindowFlags() {
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The extra keys must match those read in initView, which reads the id back as an int and uses
     * 0 when it is absent.
     */
    public static void start(Context context, int homeworkId, String homeworkTitle) {
        Intent intent = new Intent(context, VocabularyReportActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("homeworkTitle", homeworkTitle);
        context.startActivity(intent);
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());
        // userId and homeworkId are concatenated as they are into the query, so initView must set
        // both before this call.
        mWebView.loadUrl("https://h5.example/sxh5app/#/wordReport?userId=" + userId + "&homeworkId=" + homeworkId);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (mStateLayout != null)
                    mStateLayout.showCustom();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only failures of the top-level page switch to the error state; failed
                // sub-resources such as images are ignored.
                if (webResourceRequest.isForMainFrame()) {
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mStateLayout != null)
                                    mStateLayout.showError();
                            }
                        });
                    }

                }
            }
        });
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vocabulary_report, null, false);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        StatusBarHelper.setLightStatusBar(this, true);
        Intent intent = getIntent();
        String homeworkTitle = intent.getStringExtra("homeworkTitle");
        homeworkId = intent.getIntExtra("homeworkId", 0);
        mTvHead.setText(homeworkTitle);
        userId = SharedPreferencesUtil.getString2(this, "userId");
        setWindowFlags();
        initWebView();
        mIvBack.setOnClickListener(v -> finish());
        mTvBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void reLoad() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops a queued showError so it cannot run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        if (mWebView != null) {
            mWebView.destroy();
            // Nulling the field makes the null checks in reLoad and onPause skip the destroyed
            // view.
            mWebView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs the page's global transferPrama function each time the activity pauses while the
        // web view still exists.
        if (mWebView != null) mWebView.loadUrl("javascript:window.transferPrama()");
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}

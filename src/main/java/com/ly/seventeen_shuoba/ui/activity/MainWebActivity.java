/*
 * Shows the page named by the url extra in an X5WebView with a progress bar, and lets that page
 * hand control back to the native MainActivity. initView reads the url and then calls initWebView.
 * initWebView enables JavaScript, registers JavascriptBridge under the name AndroidWebView, and
 * installs clients that drive the progress bar and the inherited state layout. The error and
 * finish callbacks share mLoadFailed, so a failed main frame stays on the error view until reLoad
 * clears the flag. When the page calls OpenActivity with JSON, the parsed ParametersBean is passed
 * to MainActivity and this activity finishes.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.MainActivity;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ParametersBean;
import com.ly.seventeen_shuoba.utils.GsonHelper;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class MainWebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.pro)
    ProgressBar mProgress;
    @BindView(R.id.web_view)
    X5WebView mWebView;
    /**
     * Set from the url extra in initView, which must happen before initWebView loads it.
     */
    private String mUrl;
    private Handler mHandler = new Handler();
    /**
     * Set by a main-frame error and cleared only by reLoad. While it is true, onPageFinished
     * leaves the error view in place instead of showing the page.
     */
    private boolean mLoadFailed;


    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        JavascriptBridge jsInterface = new JavascriptBridge(this);
        // Page scripts reach the bridge's annotated methods as AndroidWebView.pay() and
        // AndroidWebView.OpenActivity(json).
        mWebView.addJavascriptInterface(jsInterface, "AndroidWebView"); //注入对象
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // The progress bar is hidden after every finished load, whether or not the load
                // failed.
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
                if (mStateLayout != null && !mLoadFailed) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only a failed top-level document sets the flag, so a broken subresource does not
                // replace the page with the error view.
                if (webResourceRequest.isForMainFrame() && mHandler != null) {
                    mLoadFailed = true;
                    mHandler.post(new Runnable() {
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

        // This client replaces the plain one set earlier. It copies each progress value from 0 to
        // 100 straight into the progress bar.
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
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_main_web, null, false);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);
        mIvBack.setOnClickListener(v -> finish());
        mUrl = getIntent().getStringExtra("url");
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending error-view posts, so none run after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void reLoad() {
        // Cleared first, so the next onPageFinished can show the page again unless the reload
        // fails too.
        mLoadFailed = false;
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Finishes this screen first, then starts MainActivity with the bean under the parametersBean
     * extra. ParametersBean must be Serializable or Parcelable for that putExtra overload to
     * compile.
     */
    private void jumpActivity(ParametersBean parametersBean) {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("parametersBean", parametersBean);
        startActivity(intent);
    }

    /**
     * Object exposed to page scripts; the page can call only the methods marked with
     * JavascriptInterface.
     */
    public class JavascriptBridge {
        Context context;

        JavascriptBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface//对 js暴露方法
        public void pay() {
        }

        @JavascriptInterface
        public void OpenActivity(String strJson) {
            Toast.makeText(context, "哈哈",Toast.LENGTH_SHORT).show();
            ParametersBean parametersBean = GsonHelper.fromJson(strJson, ParametersBean.class);
            if (parametersBean != null) {
                jumpActivity(parametersBean);
            }
        }
    }
}

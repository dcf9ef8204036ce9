/*
 * Shows, inside an X5WebView, the page whose URL arrives in the content Intent extra, with a
 * progress bar, a back button and error states through mStateLayout. The Chrome client drives the
 * progress bar and hands the page's file-picker requests to another activity. The answer comes
 * back through onActivityResult and fileCallback. The view client shows the content when a load
 * finishes, unless a main-frame error set mLoadFailed, in which case the error state stays; reLoad
 * clears that flag and reloads.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import qiu.niorgai.StatusBarCompat;

public class BannerWebActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.progress)
    ProgressBar mProgress;
    @BindView(R.id.webView)
    X5WebView mWebView;

    /**
     * Pending answer for a page's file chooser. At most one is kept, and it is answered once,
     * either with the picked Uri or with null.
     */
    private ValueCallback<Uri[]> fileCallback;
    /**
     * Used to post the error state from the error callback; its queue is cleared in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Set by a main-frame load error. It stops onPageFinished, which can still run after a failed
     * load, from replacing the error state with the content.
     */
    private boolean mLoadFailed;


    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_banner_web, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.translate));
        mIvBack.setOnClickListener(v->finish());
        // A missing content extra gives a null URL, which is passed to loadUrl as it is.
        setupWebView(getIntent().getStringExtra("content"));
    }

    private void setupWebView( String url) {
        WebSettings setting = mWebView.getSettings();
        // 允许加载js信息
        setting.setJavaScriptEnabled(true);
        // 允许加载文件
        setting.setAllowFileAccess(true);
        // Pages loaded from file URLs may not read other files or other origins, even though file
        // access itself is allowed above.
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setAllowContentAccess(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Null-checked because WebView callbacks can arrive late, after the bound fields
                // may have been cleared.
                if (mProgress!=null){
                    mProgress.setProgress(newProgress);
                }
            }
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // A request that arrives while another is still pending cancels the old one with
                // null, so that page is not left waiting.
                if (fileCallback != null) {
                    fileCallback.onReceiveValue(null);
                }
                fileCallback = callback;
                Intent intent = params.createIntent();
                try {
                    // Request code 10000 is the one onActivityResult checks; returning true tells
                    // the WebView the callback will be answered later.
                    startActivityForResult(intent, 10000);
                    return true;
                }catch (Exception e){
                    // No activity could handle the intent, so the callback is dropped and false is
                    // returned, leaving the WebView to cancel the request itself.
                    fileCallback = null;
                    return false;
                }
            }
        });
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mProgress!=null){
                    mProgress.setVisibility(View.GONE);
                }
                if (mStateLayout!=null && !mLoadFailed){
                    mStateLayout.showCustom();
                }
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame failures count; a failing image or script inside a loaded page
                // leaves the content visible.
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                }
                if (request.isForMainFrame() && handler != null) {
                    // Posted rather than called directly, so showError runs on the main thread
                    // after this callback returns.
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

    /**
     * 重加载
     */
    @Override
    protected void reLoad() {
        // Cleared first so the next onPageFinished can show the content again. The progress bar,
        // hidden after the last finish, is made visible for the new load.
        mLoadFailed = false;
        if (mProgress != null) {
            mProgress.setVisibility(View.VISIBLE);
        }
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * 内部文件操作
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results meant for other requests.
        if (requestCode != 10000) {
            return;
        }
        if (fileCallback == null) {
            return;
        }
        // Example: a cancelled picker returns a result other than RESULT_OK, so result is null and
        // the page receives null. RESULT_OK with a Uri in data gives a one-element array.
        Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
        if (result != null) {
            fileCallback.onReceiveValue(new Uri[]{result});
        } else {
            fileCallback.onReceiveValue(null);
        }
        // Cleared so a later chooser request does not cancel a callback that has already been
        // answered.
        fileCallback = null;
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Removed from its parent before destroy, so the layout keeps no reference to a
            // destroyed WebView.
            if (mWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroy();
        // Drops any pending showError post so it cannot run after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}

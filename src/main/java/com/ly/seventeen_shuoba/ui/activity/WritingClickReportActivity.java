/*
 * Shows a writing progress report page for one lesson and the stored user in a web view.
 * mLoadFailed links the two web client callbacks: a main-frame error sets it and shows the error
 * view, onPageFinished then leaves that view in place, and reLoad clears the flag before
 * reloading. The activity also closes itself when a WritingClickFinishEvent is posted on the event
 * bus.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.WritingClickFinishEvent;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.Subscribe;

public class WritingClickReportActivity extends BaseActivity {

    @BindView(R.id.webView)
    X5WebView mWebView;

    private Handler mHandler = new Handler();
    private boolean mLoadFailed;

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    /**
     * The flag is cleared first so that, if the retry succeeds, onPageFinished can show the
     * content again.
     */
    @Override
    protected void reLoad() {
        mLoadFailed = false;
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * Returns true for the base class event-bus hook; onEvent below only fires while this activity
     * is registered.
     */
    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * Passes the lesson id as the only extra; initView falls back to 0 when it is missing.
     */
    public static final void show(Context context, int lessonDetailId) {
        Intent intent = new Intent(context, WritingClickReportActivity.class);
        intent.putExtra("lessonDetailId", lessonDetailId);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_writing_click_report, null, false);
    }

    @Override
    protected void initView() {
        int lessonId = getIntent().getIntExtra("lessonDetailId", 0);
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        // Both ids go into the path, lesson first; a missing lesson gives 0, and a null user id is
        // concatenated as the text null.
        final String pageUrl = "https://webapp.example/lygpt/#/h5/writingProgressReport/" + lessonId + "/" + userId;
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                result.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(final PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = request.getOrigin();
                    Uri page = Uri.parse(pageUrl);
                    if (origin != null && page.getHost() != null
                            && page.getHost().equalsIgnoreCase(origin.getHost())
                            && page.getScheme() != null
                            && page.getScheme().equalsIgnoreCase(origin.getScheme())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                if (mStateLayout != null && !mLoadFailed) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                    if (mHandler != null) {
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
            }
        });
        mWebView.loadUrl(pageUrl);
    }

    @Override
    protected void onDestroy() {
        // Pending posts are removed so a queued showError does not run on a finished activity.
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe
    public void onEvent(WritingClickFinishEvent event) {
        finish();
    }
}

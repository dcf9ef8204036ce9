/*
 * Shows the reading-series introduction page in an embedded web view and maps how the load ends
 * onto the inherited state layout. initView styles the status bar and configures the web view. It
 * installs a chrome client that confirms alerts silently and answers permission requests by
 * origin, and a client that tracks main-frame failures, and then starts the load. mLoadFailed is
 * shared by the error and finish callbacks and is cleared by reLoad. mHandler carries the switch
 * to the error view, and onDestroy removes any such post still pending.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.ui.fragment.ReadingChinaMapActivity;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import qiu.niorgai.StatusBarCompat;

public class ReadChinaWebActivity extends BaseActivity {

    /**
     * The first page loaded, and the only origin whose permission requests are granted.
     */
    private static final String INTRO_URL = "https://app.example/h5/intro";

    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.mWebView)
    X5WebView mWebView;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvMap)
    TextView mTvMap;
    @BindView(R.id.mRlHead)
    RelativeLayout mRlHead;
    private Handler mHandler = new Handler();
    /**
     * Set only by a main-frame error; while true, a finished load must not cover the error view
     * with content.
     */
    private boolean mLoadFailed;

    public static void show(Context c) {
        Intent intent = new Intent(c, ReadChinaWebActivity.class);
        c.startActivity(intent);
    }
    @Override
    protected View getSuccView() {
       return LayoutInflater.from(this).inflate(R.layout.activity_read_china_web, null, false);

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        StatusBarHelper.setStatusBarLightMode(this,true);
        // Exposes this activity to the page's scripts under the name AndroidWebView.
        mWebView.addJavascriptInterface(this, "AndroidWebView");

        CommonUtils.configureWebView(mWebView);

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult
                    jsResult) {
                // Confirming at once and returning true means no dialog appears and the page's
                // script carries on as if OK were pressed.
                jsResult.confirm();
                return true;
            }
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // Grants every requested resource only to the intro page's origin; requests
                    // from any other origin are denied.
                    if (isSameOrigin(request.getOrigin(), Uri.parse(INTRO_URL))) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

        });


        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A failed load still ends in this callback, so the flag keeps it from replacing
                // the error view.
                if (mStateLayout!=null && !mLoadFailed)
                    mStateLayout.showCustom();
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed main frame switches the page to the error state
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                    if (mHandler!=null){
                        // The switch to the error view is posted to the handler rather than made
                        // inside the callback.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mStateLayout!=null) mStateLayout.showError();
                            }
                        });
                    }
                }
            }

        });
        mWebView.loadUrl(INTRO_URL);

    }

    /**
     * Compares scheme and host ignoring case and ports exactly. Uri.getPort gives -1 when no port
     * is written, so an origin that spells out port 443 compares 443 with the intro URL's -1 and
     * does not match. A null uri, or an origin missing a scheme or host, never matches.
     */
    private static boolean isSameOrigin(Uri origin, Uri page) {
        if (origin == null || page == null || origin.getScheme() == null || origin.getHost() == null) {
            return false;
        }
        return origin.getScheme().equalsIgnoreCase(page.getScheme())
                && origin.getHost().equalsIgnoreCase(page.getHost())
                && origin.getPort() == page.getPort();
    }
    @Override
    protected void onDestroy() {
        // Drops a pending error post so it cannot touch the state layout after destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void reLoad() {
          // Cleared first so that the finish of the new attempt can show content again.
          mLoadFailed = false;
          if (mWebView!=null){
              mWebView.reload();
          }
    }

    @OnClick({ R.id.ivBack, R.id.mTvMap})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.mTvMap:
                ReadingChinaMapActivity.show(this);
                break;
        }
    }
}

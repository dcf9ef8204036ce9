/*
 * Shows a student's writing history page in an X5 web view and mirrors page loading onto the
 * fragment's state layout. initView registers the fragment as a JavaScript bridge named
 * AndroidWebView and applies shared web view settings. It then installs a client that shows the
 * success view when a page finishes and the error view on a main-frame failure, and loads the page
 * for the stored userId. reLoad reloads the same page, and onDestroy drops any queued error
 * switch.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebCompositionFragment extends BaseFragment {

    @BindView(R.id.web_view)
    X5WebView mWebView;

    /**
     * Queues the error-view switch; onDestroy empties and nulls it, and the error callback checks
     * for null, so nothing is posted after destruction.
     */
    private Handler mHandler = new Handler();

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fra_web_composition, null, false);
    }

    @Override
    protected void initView() {
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        String userId = SharedPreferencesUtil.getString2(mContext, "userId");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (getStateLayout() != null) {
                    getStateLayout().showSuccessView();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only failures of the page itself switch to the error view; a failed image or
                // script inside a loaded page is ignored.
                if (webResourceRequest.isForMainFrame()) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getStateLayout() != null) {
                                    getStateLayout().showErrorView();
                                }
                            }
                        });
                    }

                }
            }
        });
        mWebView.loadUrl("https://writing.example/history?studentId=" + userId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    protected void reLoad() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }
}

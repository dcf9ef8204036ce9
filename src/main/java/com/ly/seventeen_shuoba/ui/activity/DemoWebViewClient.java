/*
 * Web view client for DemoActivity that reloads the page whenever loading the main frame fails;
 * the first constructor argument is ignored.
 */
package com.ly.seventeen_shuoba.ui.activity;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

class DemoWebViewClient extends WebViewClient {
    final DemoActivity activity;

    DemoWebViewClient(ActivityWebSocketClient activityWebSocketClient, DemoActivity demoActivity) {
        this.activity = demoActivity;
    }

    @Override // com.tencent.smtt.sdk.WebViewClient
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Errors for sub-resources such as images cause no reload. The reload is posted to
        // mHandlerClick and skipped when that handler is null, and a page that keeps failing is
        // reloaded after each failure.
        if (webResourceRequest.isForMainFrame() && this.activity.mHandlerClick != null) {
            this.activity.mHandlerClick.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    DemoWebViewClient.this.activity.mWebView.reload();
                }
            });
        }
    }
}

/*
 * Hosts the wrong-question web page in a web view inside the fragment's state layout. initView
 * registers this object as the page's "AndroidWebView" script object, configures the view and
 * loads the page. When a load finishes, it shows the content and passes the saved login info to
 * the page's initStudentInfo function; a main-frame load error shows the error state instead.
 * canGoBack and reLoad act on the same web view, and onDestroy clears the handler used for error
 * posts.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.os.Handler;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.StateLayout;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WrongRightFragment extends BaseFragment {
    @BindView(R.id.webView)
    X5WebView mWebView;
    /**
     * Nulled in onDestroy, which is why the error callback checks it before posting.
     */
    private Handler mHandler = new Handler();
    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_wrong_right, null, false);
    }

    @Override
    protected void initView() {
        mWebView.addJavascriptInterface(this,"AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        String loginInfo = SharedPreferencesUtil.getString2(mContext, "loginInfo");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                StateLayout stateLayout = getStateLayout();
                if (stateLayout != null) {
                    stateLayout.showCustom();
                }
                // NO_WRAP keeps the Base64 text on one line, and its characters (letters, digits,
                // +, / and =) cannot end the single-quoted JS string it is placed in; getBytes
                // uses the platform default charset.
                String data = Base64.encodeToString(loginInfo.getBytes(), Base64.NO_WRAP);
                if (mWebView != null) {
                    mWebView.evaluateJavascript("javascript:window.initStudentInfo('" + data + "')", null);
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Only main-frame failures switch to the error state; a failed subresource leaves
                // the page shown.
                if (request.isForMainFrame()) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getStateLayout() != null) {
                                    getStateLayout().showError();
                                }
                            }
                        });
                    }
                }
            }
        });
        mWebView.loadUrl("https://learn.example/student/#/errorListPage");
    }
    /**
     * Steps the page back one history entry when it can and reports whether it did, so true means
     * the back action was used inside the page.
     */
    public boolean canGoBack(){
        boolean b = mWebView.canGoBack();
        if (b){
            mWebView.goBack();
        }
        return b;
    }

    @Override
    protected void reLoad() {
        if (mWebView!=null){
            mWebView.reload();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Drops any queued error-display runnable so it cannot run after the fragment is
            // destroyed.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}

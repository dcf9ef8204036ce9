/*
 * Shows a vocabulary word-book report as a web page in an X5WebView, while the StateLayout
 * switches between success and error views as the page loads. show() passes the word book id as
 * the "bookId" extra. initView reads it, using 0 when absent, along with the stored userId, and
 * puts both into the report URL as query parameters. mMainFrameFailed is shared by the
 * WebViewClient callbacks and reLoad, so a main-frame error keeps the error view up until a reload
 * clears it.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StateLayout;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class VocabuWebReportActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.web_view)
    X5WebView mWebView;

    private android.os.Handler handler = new android.os.Handler();
    /**
     * Set when the main document fails. onPageFinished can still fire after such an error, and
     * this flag stops it from replacing the error view with the success view.
     */
    private boolean mMainFrameFailed;
    public static void show(Context context, int wordBookTypeId){
        Intent intent=new Intent(context,VocabuWebReportActivity.class);
        intent.putExtra("bookId", wordBookTypeId);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vocabu_web_report, null, false);
    }

    @Override
    protected void reLoad() {
        WebView webView = mWebView;
        if (webView != null) {
            // Cleared before reloading so the next finished page can show the success view again.
            mMainFrameFailed = false;
            webView.reload();
        }
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setStatusBarLightMode(this, true);
        String student_id = SharedPreferencesUtil.getString2(this, "userId");
        int wordBookTypeId = getIntent().getIntExtra("bookId", 0);
        CommonUtils.configureWebView(mWebView);
        mWebView.loadUrl("https://vendor.example/sxh5app/#/totalWordReport?studentId=" + student_id + "&wordBookTypeId=" + wordBookTypeId);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                StateLayout temp = mStateLayout;
                if (temp != null && !mMainFrameFailed) {
                    temp.showSuccessView();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures count; errors for images or scripts inside the page
                // leave the flag and the view unchanged.
                if(webResourceRequest.isForMainFrame()){
                    mMainFrameFailed = true;
                }
                if(webResourceRequest.isForMainFrame() && handler != null){
                    // The switch to the error view is posted to the handler, and onDestroy removes
                    // it if the activity ends first.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if(mStateLayout != null) {
                                mStateLayout.showErrorView();
                            }
                        }
                    });
                }

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Taken before super.onDestroy() so the web view can still be destroyed even if that call
        // unbinds the fields, since unbind sets mWebView to null.
        WebView webView = mWebView;
        super.onDestroy();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        if (webView != null) {
            webView.destroy();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

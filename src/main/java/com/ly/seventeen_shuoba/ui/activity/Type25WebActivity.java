/*
 * Shows the web page for one work item in an X5WebView, with a title bar and a button that opens
 * Type25SubmitActivity in look mode for the same work. The page address is built from the work id
 * and the stored user id. Load state drives the state layout: a main-frame error sets mLoadFailed
 * and shows the error view, and onPageFinished shows the content only when no such error happened.
 * reLoad clears the flag and reloads, and onDestroy drops pending handler callbacks and destroys
 * the web view.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;

public class Type25WebActivity extends BaseActivity {

    private int workId;
    @BindView(R.id.wb_view)
    X5WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    /**
     * Used to post the error view onto the main thread; it is nulled in onDestroy, so the
     * callbacks check it before use.
     */
    private Handler handler = new Handler();
    /**
     * Set by a main-frame load error; it keeps onPageFinished from replacing the error view with
     * the content until reLoad resets it.
     */
    private boolean mLoadFailed;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_type25_web, null, false);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, Color.parseColor("#29B8FF"));
        workId = getIntent().getIntExtra("id", 0);
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        mIvBack.setOnClickListener((view)->{
            finish();
        });
        mTvLook.setOnClickListener((view)->{
            // Opens the submit screen with isLook set to true, so the student's submitted answers
            // appear read-only.
            Type25SubmitActivity.start(this, workId,title,true);
        });
        initWebView();
    }

    private void initWebView() {
        CommonUtils.configureWebView(mWebView);
        // The address ends in workId and the user id read from shared preferences.
        mWebView.loadUrl("https://h5.app.example/ws/sques/" + workId + "/" + SharedPreferencesUtil.getString2(this, "userId"));

        // 设置WebViewClient 监听网页加载情况和错误
        mWebView.setWebViewClient(new com.tencent.smtt.sdk.WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError) {
                super.onReceivedError(view, request, webResourceError);
                // 判断是否是主页面的错误
                if (request.isForMainFrame()) {
                    mLoadFailed = true;
                    // 在这里显示自定义错误页，使用handler执行到主线程中操作
                    if (handler != null) {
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
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // The content is shown only if no main-frame error has been seen since the last
                // reLoad.
                if (mStateLayout != null && !mLoadFailed) {
                    mStateLayout.showCustom();
                }
            }
        });

    }

    @Override
    protected void reLoad() {
        // The flag is reset before reloading so that a successful reload can show the content
        // again.
        mLoadFailed = false;
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    public static void start(Context context, int id, String title) {
        Intent intent = new Intent(context, Type25WebActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending error-view posts are removed before the handler is nulled, and the web view is
        // destroyed to release it.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if(mWebView!=null){
            mWebView.destroy();
            mWebView=null;
        }
    }

}

/*
 * Shows a fixed remote guide page in an X5 web view inside the inherited state layout, with a
 * progress bar that follows loading. initView colours the status bar, makes the back icon finish
 * the activity and calls initWebView, which starts the load and installs the callbacks. When the
 * page finishes, the progress bar is hidden and the state layout switches to its success view. A
 * main-frame load error instead posts a switch to the error view through the shared Handler.
 * reLoad reloads the page, and onDestroy drops any posted callback that is still pending.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import qiu.niorgai.StatusBarCompat;

public class ExamUnLockActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.web_view)
    X5WebView mWebView;
    @BindView(R.id.progress)
    ProgressBar mProgress;

    /** UI 主线程 Handler，用于执行回调 */
    private Handler mHandler = new Handler();

    private void initWebView() {
        // Scripts on the guide page run only with this enabled.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient());


        // 加载远程 URL
        mWebView.loadUrl("https://m.exam-app.example/activity/#/guide");

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成，隐藏 progress 指示器
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
                if (mStateLayout != null) {
                    mStateLayout.showSuccessView();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Errors for images, scripts or other sub-resources are ignored here. A page that
                // loads with a broken asset still ends in the success view through onPageFinished.
                if (request.isForMainFrame()) { // 确保是主框架的错误
                    // 切换到主线程执行 UI 更新，防止异步回调线程不匹配
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mStateLayout != null) {
                                    mStateLayout.showErrorView(); // 显示加载失败状态的 StateLayout
                                }
                            }
                        });
                    }
                }
            }
        });


        // This client replaces the plain one set above, so progress updates come only from here.
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 更新 ProgressBar
                if (mProgress != null) {
                    // newProgress is a percentage from 0 to 100, which matches the bar's default
                    // maximum.
                    mProgress.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_exam_unlock, null, false);
    }

    @Override
    protected void reLoad() {
        // The null check covers a reload requested before view binding has set the field.
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        StatusBarHelper.setLightStatusBar(this, true);

        mIvBack.setOnClickListener(v -> {
            finish();
        });

        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理 Handler，防止内存泄漏
        if (mHandler != null) {
            // Passing null removes every pending runnable, so an error view posted by a late load
            // failure never touches a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}

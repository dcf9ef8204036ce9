/*
 * Hosts a web-based summer check-in page in an X5 web view and connects it to native screens.
 * initView reads the stored login info, registers this activity as the page's JavaScript object
 * AndroidWebView, and sets the state layout to follow page loads and main-frame errors. It then
 * loads the page. The page calls getStudentInfo to get the login info back through
 * window.onStudentInfoReady. It calls startAnswering or viewReport with a JSON task string, which
 * parseTask turns into extras for the exam or report screen. onDestroy clears queued posts and
 * destroys the web view.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import qiu.niorgai.StatusBarCompat;

/**
 * 暑期签到
 */
public class SummerCheckInActivity extends BaseActivity {

    /**
     * Relative page path. initView appends it to the fixed base URL, and getStudentInfo only
     * answers while the web view's URL still starts with that base.
     */
    private static final String SUMMER_CHECK_IN_PATH = "edu-student/#/h5/summerCheckIn";

    @BindView(R.id.web_view)
    X5WebView mWebView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;

    /**
     * Used only to post the main-frame error state. onDestroy clears its queue and sets it to
     * null, which is why the error callback checks it first.
     */
    private Handler mHandler = new Handler();
    private String mLoginInfo;

    /**
     * Reads studentExamId first and falls back to taskId when it is 0, which getIntValue also
     * returns for a missing key. For {"studentExamId":0,"taskId":12} the result is 12; for
     * {"studentExamId":7,"taskId":12} it is 7.
     */
    private int getReportId(JSONObject taskObj) {
        int studentExamId = taskObj.getIntValue("studentExamId");
        return studentExamId != 0 ? studentExamId : taskObj.getIntValue("taskId");
    }

    /**
     * Never returns null. An empty or null string, a parse that yields null, or a parse exception
     * each give an empty object, so callers read missing fields as 0 or null instead of failing.
     */
    private JSONObject parseTask(String taskInfo) {
        if (TextUtils.isEmpty(taskInfo)) {
            return new JSONObject();
        }
        try {
            JSONObject task = JSON.parseObject(taskInfo);
            return task != null ? task : new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    public static void show(Context context) {
        Intent intent = new Intent(context, SummerCheckInActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_summer_check_in, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);
        mLoginInfo = SharedPreferencesUtil.getString2(this, "loginInfo");
        // Registered before the page loads, so the page's calls to getStudentInfo, startAnswering
        // and viewReport reach the annotated methods below.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mStateLayout != null) {
                    mStateLayout.showCustom();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only a failure of the page itself switches to the error state. A failed image or
                // script inside an otherwise loaded page is ignored.
                if (webResourceRequest.isForMainFrame()) {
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
        mWebView.loadUrl("https://learning.example/" + SUMMER_CHECK_IN_PATH);
    }

    /**
     * Makes a value fit inside a single-quoted JavaScript string. Backslashes are doubled first so
     * that the backslashes added for quotes and line breaks are not doubled again; for example
     * it's becomes it\'s. Null gives an empty string.
     */
    private String escapeJsString(String value) {
        if (value == null) {
            return "";
        }
        return value.replace("\\", "\\\\")
                .replace("'", "\\'")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    @Override
    protected void reLoad() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    /**
     * No ids are given here; the binding class attaches this method to the iv_back view.
     */
    @OnClick
    public void onViewClicked() {
        finish();
    }

    /**
     * The page calls bridge methods on a non-UI thread, so the web view work is posted to the web
     * view instead of being done here.
     */
    @JavascriptInterface
    public void getStudentInfo() {
        if (mWebView == null) {
            return;
        }
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                // mLoginInfo is read once in initView, so the page gets the login info as it was
                // when the screen opened. Only the page this screen loads gets it.
                if (mWebView == null || mWebView.getUrl() == null || !mWebView.getUrl().startsWith("https://learning.example/")) {
                    return;
                }
                mWebView.evaluateJavascript("javascript:window.onStudentInfoReady('" + escapeJsString(mLoginInfo) + "')", null);
            }
        });
    }

    @JavascriptInterface
    public void startAnswering(String taskInfo) {
        // Parsing happens on the calling bridge thread; only starting the activity is moved to the
        // UI thread.
        JSONObject task = parseTask(taskInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SummerCheckInActivity.this, ExamDetailActivity.class);
                // Maps page fields to ExamDetailActivity extras: containerId becomes examId and
                // resourcePackageId becomes resourceId. Missing numbers arrive as 0 and a missing
                // containerName as null.
                intent.putExtra("examId", task.getIntValue("containerId"));
                intent.putExtra("resourceId", task.getIntValue("resourcePackageId"));
                intent.putExtra("examName", task.getString("containerName"));
                intent.putExtra("questionCount", task.getIntValue("questionCount"));
                intent.putExtra("taskId", task.getIntValue("taskId"));
                startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void viewReport(String taskInfo) {
        JSONObject task = parseTask(taskInfo);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SummerCheckInActivity.this, ExamCompleteWebActivity.class);
                intent.putExtra("ContainerId", task.getIntValue("containerId"));
                intent.putExtra("ResourcePackageId", task.getIntValue("resourcePackageId"));
                // Uses studentExamId when it is nonzero and otherwise falls back to taskId.
                intent.putExtra("ReportId", getReportId(task));
                intent.putExtra("examName", task.getString("containerName"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing queued posts keeps a late error runnable from touching the state layout.
        // Setting the handler and web view to null turns later getStudentInfo and reLoad calls
        // into no-ops through their null checks.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }
}

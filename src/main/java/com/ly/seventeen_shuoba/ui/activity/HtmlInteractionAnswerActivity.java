/*
 * Hosts a web page where a student answers one interaction question, and links the page to native
 * code. initView stores the four Intent extras, sets up the WebView and loads the page. The page
 * then calls back through the "AndroidWebView" bridge. initData sends it question and student data
 * via window.initQuestionData. getRecordPermission asks for storage and audio permissions and
 * reports the outcome via window.canRecord. submitSuccess posts ClickUploadSuccess and closes the
 * screen. A ClickEndEvent from the bus also closes it, and onDestroy tears down the bridge,
 * WebView and pending handler work.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickEndEvent;
import com.ly.seventeen_shuoba.bean.ClickUploadSuccess;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HtmlInteractionAnswerActivity extends BaseActivity {

    /**
     * Extra keys written by show() and read back in initView(); both sides must use the same
     * constants.
     */
    private static final String EXTRA_QUESTION_JSON = "questionJson";
    private static final String EXTRA_STUDENT_ID = "studentId";
    private static final String EXTRA_STUDENT_NAME = "studentName";
    private static final String EXTRA_STUDENT_NO = "studentNo";
    private static final String HTML_INTERACTION_PATH = "#/h5/htmlInteractionAnswer";

    @BindView(R.id.mWebView)
    X5WebView mWebView;

    private String mQuestionJson;
    private String mStudentId;
    private String mStudentName;
    private String mStudentNo;
    /**
     * Main-thread handler that moves the permission request off the JavaScript bridge thread; its
     * pending work is cleared in onDestroy.
     */
    private Handler mHandler = new Handler();

    /**
     * Any of the four values may be null or empty; buildQuestionData and resolveStudentNo fall
     * back to 0 or "" for them.
     */
    public static void show(Context context, String questionJson, String studentId, String studentName, String studentNo) {
        Intent intent = new Intent(context, HtmlInteractionAnswerActivity.class);
        intent.putExtra(EXTRA_QUESTION_JSON, questionJson);
        intent.putExtra(EXTRA_STUDENT_ID, studentId);
        intent.putExtra(EXTRA_STUDENT_NAME, studentName);
        intent.putExtra(EXTRA_STUDENT_NO, studentNo);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_html_interaction_answer, null, false);
    }

    @Override
    protected void initView() {
        mQuestionJson = getIntent().getStringExtra(EXTRA_QUESTION_JSON);
        mStudentId = getIntent().getStringExtra(EXTRA_STUDENT_ID);
        mStudentName = getIntent().getStringExtra(EXTRA_STUDENT_NAME);
        mStudentNo = getIntent().getStringExtra(EXTRA_STUDENT_NO);

        // The bridge is registered before loadUrl so the page's scripts can find AndroidWebView as
        // soon as they run.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Swaps the base layout's state view to the custom content once the page has
                // loaded; the null check covers a state layout that was never set.
                if (mStateLayout != null) {
                    mStateLayout.showCustom();
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Confirms every JavaScript alert at once, and returning true means no native
                // dialog is shown.
                result.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    request.grant(request.getResources());
                    request.getOrigin();
                }
            }
        });
        // Loading comes last, after both clients are installed, so onPageFinished is seen for this
        // first load.
        mWebView.loadUrl(getHtmlInteractionUrl());
    }

    @Override
    protected void reLoad() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    private String getHtmlInteractionUrl() {
        return "https://app.example/" + HTML_INTERACTION_PATH;
    }

    /**
     * Bridge methods run off the main thread, so the JSON is built here and only the WebView call
     * is posted to the UI thread. quote() turns the data into a JavaScript string literal, so the
     * page receives text, not an object: {"A":1} becomes "{\"A\":1}".
     */
    @JavascriptInterface
    public void initData() {
        final String data = buildQuestionData();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    String script = "window.initQuestionData(" + quote(data) + ");";
                    mWebView.evaluateJavascript(script, null);
                }
            }
        });
    }

    /**
     * Called by the page after it uploads an answer; posts ClickUploadSuccess for other listeners,
     * then finishes on the UI thread.
     */
    @JavascriptInterface
    public void submitSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new ClickUploadSuccess());
                finish();
            }
        });
    }

    /**
     * PermissionX needs the activity on the main thread, so the request is posted through mHandler
     * rather than run on the bridge thread.
     */
    @JavascriptInterface
    public void getRecordPermission() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionBuilder chain = PermissionX.init(HtmlInteractionAnswerActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                // Shows the reason dialog before the system prompt, not only after a first denial.
                chain.explainReasonBeforeRequest();
                chain.onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消");
                    }
                });
                chain.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                chain.request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The page gets true only if storage and audio were all granted; a partial
                        // grant reports false.
                        if (allGranted) {
                            mWebView.evaluateJavascript("javascript:window.canRecord(true)", null);
                        } else {
                            mWebView.evaluateJavascript("javascript:window.canRecord(false)", null);
                        }
                    }
                });
            }
        });
    }

    /**
     * Any ClickEndEvent delivered over EventBus closes this screen.
     */
    @Subscribe
    public void onEvent(ClickEndEvent event) {
        finish();
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The bridge is removed and loading stopped before destroy(), so page scripts cannot reach
        // this activity during teardown.
        if (mWebView != null) {
            mWebView.removeJavascriptInterface("AndroidWebView");
            mWebView.stopLoading();
            mWebView.destroy();
        }
        if (mHandler != null) {
            // Drops a permission request still queued from getRecordPermission, so it never runs
            // against a finishing activity.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the flat object the page expects. A null or empty question JSON becomes an empty
     * object, so every id falls back to 0. StudentId is also used as DeviceId. StudentNo is left
     * out when it resolves to "". QuestionContent becomes "" when absent.
     */
    private String buildQuestionData() {
        JSONObject question = TextUtils.isEmpty(mQuestionJson) ? new JSONObject() : JSON.parseObject(mQuestionJson);
        JSONObject data = new JSONObject();
        data.put("LessonId", valueOrZero(question.get("lessonId")));
        data.put("QuestionId", valueOrZero(question.get("id")));
        data.put("LessonDetailId", valueOrZero(question.get("lessonDetailId")));
        data.put("StudentId", valueOrZero(mStudentId));
        data.put("StudentName", TextUtils.isEmpty(mStudentName) ? "" : mStudentName);
        String studentNo = resolveStudentNo(question);
        if (!TextUtils.isEmpty(studentNo)) {
            data.put("StudentNo", studentNo);
        }
        data.put("DeviceId", valueOrZero(mStudentId));
        data.put("QuestionContent", question.getString("questionContent") == null ? "" : question.getString("questionContent"));
        return data.toJSONString();
    }

    // Missing values become 0, numeric text becomes a Long, any other text is kept as is.
    private Object valueOrZero(Object value) {
        // The text "null" counts as missing too. Numeric text loses leading zeros: "007" becomes
        // 7L. "12a" fails parsing and is returned as the string "12a".
        if (value == null || TextUtils.isEmpty(String.valueOf(value)) || "null".equals(String.valueOf(value))) {
            return 0;
        }
        String text = String.valueOf(value);
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException ignored) {
            return text;
        }
    }

    /**
     * An explicit student number from the Intent wins. Otherwise the first signInList entry whose
     * StudentId or studentId, as text, equals mStudentId supplies it. StudentNo is read first,
     * then studentNo. For example, an entry with StudentId 5 matches mStudentId "5". A null
     * mStudentId never matches, so the result is "".
     */
    private String resolveStudentNo(JSONObject question) {
        if (!TextUtils.isEmpty(mStudentNo)) {
            return mStudentNo;
        }
        JSONArray signInList = question.getJSONArray("signInList");
        if (signInList == null) {
            return "";
        }
        for (Object item : signInList) {
            // Entries that are not JSON objects are skipped rather than failing the lookup.
            if (!(item instanceof JSONObject)) {
                continue;
            }
            JSONObject signIn = (JSONObject) item;
            if (!TextUtils.equals(String.valueOf(signIn.get("StudentId")), mStudentId)
                    && !TextUtils.equals(String.valueOf(signIn.get("studentId")), mStudentId)) {
                continue;
            }
            String studentNo = signIn.getString("StudentNo");
            if (TextUtils.isEmpty(studentNo)) {
                studentNo = signIn.getString("studentNo");
            }
            // The first matching entry ends the search even if its number is empty.
            return studentNo == null ? "" : studentNo;
        }
        return "";
    }

    /**
     * Null is turned into "" first, so the page receives the literal "" rather than null.
     */
    private String quote(String value) {
        return org.json.JSONObject.quote(value == null ? "" : value);
    }
}

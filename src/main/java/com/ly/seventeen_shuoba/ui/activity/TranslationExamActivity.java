/*
 * Runs a translation exam inside an X5 WebView page and keeps the server-side student exam record
 * in step with it. initView reads the launch extras and stored login data, then beginExam
 * optionally checks in to an activity task. It then either opens a new student exam or loads saved
 * answers for an existing one, obtains an AI use record id, and loads the translation page. The
 * page calls back through the AndroidWebView bridge to get student info, request recording
 * permission, pick and upload a photo, leave, or end the exam. Ending re-fetches the answer
 * history to confirm uploads before the end request is sent. The isRequesting and isSubmitting
 * flags keep these chains from overlapping, and showError clears both.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.AiRecordBean;
import com.ly.seventeen_shuoba.bean.EndExamBean;
import com.ly.seventeen_shuoba.bean.EndExamBeanJson;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCountEvent;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.OpenExamBean;
import com.ly.seventeen_shuoba.bean.RefreshExamListEvent;
import com.ly.seventeen_shuoba.bean.RestartBean;
import com.ly.seventeen_shuoba.bean.StartExamBeanJson;
import com.ly.seventeen_shuoba.bean.StartExamBeanJsonNoClassId;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.presenter2.ExamPresenter;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.view.ExamControlCallback;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TranslationExamActivity extends BaseActivity implements ExamControlCallback {

    /**
     * Base of the page URL; openTranslationPage appends the translation question id, a slash and
     * the student exam id, so question 12 and exam 345 give a path ending in translate/12/345.
     */
    private static final String AI_TRANSLATION_PAGE = "https://exam.example/gpt/#/h5/translate/";

    private final Gson gsonUtils = new Gson();

    private X5WebView webView;

    private int examId;
    private int resourceId;
    private int questionCount;
    private int type;
    private int homeworkId;
    private int classId;
    private int taskId;
    private int schoolId;
    /**
     * Stays -1 until an exam is opened or passed in. A value above zero means a student exam
     * already exists, which decides between loading history and opening a new exam.
     */
    private int studentExamId = -1;

    private String userId;
    private String student;
    private String username;

    /**
     * isRequesting is true from beginExam until the page is about to load or an error is shown,
     * and fetchExamHistory refuses to submit while it is set. isSubmitting marks that the next
     * history response is the pre-end check rather than answer loading.
     */
    private boolean isRequesting;
    private boolean isSubmitting;
    private boolean isDestroyed;
    /**
     * Set by a main-frame load error so the onPageFinished that still follows does not replace the
     * error view; reLoad clears it.
     */
    private boolean mLoadFailed;

    private ExamByIdBean.DataBean examBean;
    private ExamByIdBean.DataBean.BigQuestionlistBean translationQuestion;
    private ExamPresenter presenter;
    private MessageDialog messageDialog;
    private Handler handler = new Handler();
    private JsonObject loginInfo;
    /**
     * Zero until the server returns an AI use record. Once it is positive, the page URL is loaded
     * directly, reLoad only reloads the WebView, and showError keeps the page visible instead of
     * switching to the error view.
     */
    private int aiUseRecordId;
    private String fromUrl;
    /**
     * Saved answers for the translation question, rebuilt from the exam history and handed to the
     * page by initStudentInfo.
     */
    private JsonArray userContentList = new JsonArray();
    private PictureFragment pictureFragment;

    /**
     * Serializes with Gson into the UTF-8 JSON request body used by every request in this
     * activity.
     */
    private RequestBody buildJsonBody(Object object) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonUtils.toJson(object));
    }

    /**
     * Needs an opened exam and no start chain in progress. Setting isSubmitting makes
     * onExamHistorySuccess verify the answers and end the exam instead of reloading the page.
     */
    private void fetchExamHistory() {
        if (isDestroyed || isSubmitting || isRequesting || studentExamId <= 0) {
            return;
        }
        isSubmitting = true;
        presenter.getExamHistory(true, userId, studentExamId, false);
    }

    /**
     * fromUrl is rebuilt from the current studentExamId on each call. The AI use record is created
     * only while aiUseRecordId is not positive, so later calls, such as after a history reload,
     * reuse it and load at once.
     */
    private void openTranslationPage() {
        fromUrl = AI_TRANSLATION_PAGE + translationQuestion.getId() + "/" + studentExamId;
        if (aiUseRecordId > 0) {
            isRequesting = false;
            webView.loadUrl(fromUrl);
            return;
        }
        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("userId", userId);
        jsonObj.addProperty("fromUrl", fromUrl);
        // The record is requested with the user id and the exact page URL about to be loaded.
        sSharedApi.getAiRecordId(buildJsonBody(jsonObj))
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<AiRecordBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        showError("创建 AI 使用记录失败，请重试");
                    }

                    @Override
                    public void onResult(AiRecordBean bean) {
                        // The activity may have been destroyed while the request was in flight.
                        if (isDestroyed) {
                            return;
                        }
                        // A non-200 code, a missing result or a non-positive id all count as
                        // failure.
                        if (bean == null || bean.code != 200 || bean.result == null || bean.result.id <= 0) {
                            showError("创建 AI 使用记录失败，请重试");
                            return;
                        }
                        aiUseRecordId = bean.result.id;
                        isRequesting = false;
                        webView.loadUrl(fromUrl);
                    }
                });
    }

    private void beginExam() {
        // Guards against a second start while one is running, and against a missing question or
        // login data, which initView has already reported.
        if (isRequesting || isDestroyed || loginInfo == null || translationQuestion == null) {
            return;
        }
        isRequesting = true;
        mStateLayout.showLoading();
        // A positive taskId means the exam belongs to an activity task, which must be checked in
        // with code 200 before the exam itself is prepared.
        if (taskId > 0) {
            JsonObject jsonObj = new JsonObject();
            jsonObj.addProperty("studentId", userId);
            sSharedApi.startActivityCheckInTask(taskId, buildJsonBody(jsonObj))
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<JsonObject>(this) {
                        @Override
                        public void onFailure(Throwable e) {
                            showError("开始任务失败，请重试");
                        }

                        @Override
                        public void onResult(JsonObject object) {
                            if (object == null || !object.has("code") || object.get("code").getAsInt() != 200) {
                                showError("开始任务失败，请重试");
                                return;
                            }
                            prepareStudentExam();
                        }
                    });
            return;
        }
        prepareStudentExam();
    }

    /**
     * Launches with all exam context as extras. testBean travels as a Serializable extra and is
     * read back by getSerializableExtra in initView.
     */
    public static void start(Context from, int id, int studentResourceId, int questionNumber,
                             ExamByIdBean.DataBean testBean, int testType, int examTaskId,
                             int studentExamId, int classId, int activityTaskId) {
        Intent intent = new Intent(from, TranslationExamActivity.class);
        intent.putExtra("examId", id);
        intent.putExtra("resourceId", studentResourceId);
        intent.putExtra("questionCount", questionNumber);
        intent.putExtra("examBean", testBean);
        intent.putExtra("type", testType);
        intent.putExtra("homeworkId", examTaskId);
        intent.putExtra("studentExamId", studentExamId);
        intent.putExtra("classId", classId);
        intent.putExtra("taskId", activityTaskId);
        from.startActivity(intent);
    }

    /**
     * Central failure handler: it clears both in-progress flags so beginExam, reLoad and endExam
     * can be retried, and shows the toast. It switches to the error view only before an AI record
     * exists, so an error after the page has loaded leaves the page showing.
     */
    private void showError(String message) {
        if (isDestroyed) {
            return;
        }
        isRequesting = false;
        isSubmitting = false;
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (aiUseRecordId <= 0) {
            mStateLayout.showError();
        }
    }

    /**
     * Total score is the sum of every sub-question score across all big questions; sub-questions
     * scored 2, 3 and 5 give 10.
     */
    private void startExamRequest() {
        float testScore = 0;
        for (ExamByIdBean.DataBean.BigQuestionlistBean qBean : examBean.getBigQuestionlist()) {
            if (qBean == null || qBean.getSubQuestionList() == null) {
                continue;
            }
            for (SubQuestionListBean sBean : qBean.getSubQuestionList()) {
                if (sBean != null) {
                    testScore += sBean.getScore();
                }
            }
        }
        // Integer.parseInt on a non-numeric userId throws NumberFormatException, which lands in
        // the catch and shows the start error.
        try {
            Object bean;
            // The class variant is used only when both the class id extra and the stored school id
            // are set. The exam's time total is sent multiplied by 60, so 30 becomes 1800.
            if (classId != -1 && schoolId != -1) {
                bean = new StartExamBeanJson(resourceId, examId, now(), examBean.getTimeTotal() * 60,
                        "1", testScore, questionCount, Integer.parseInt(userId), student, classId,
                        schoolId, username, 2, homeworkId);
            } else {
                bean = new StartExamBeanJsonNoClassId(resourceId, examId, now(), examBean.getTimeTotal() * 60,
                        "1", testScore, questionCount, Integer.parseInt(userId), student, username, homeworkId);
            }
            presenter.openExam(buildJsonBody(bean));
        } catch (Exception e) {
            showError("开始考试失败，请重试");
        }
    }

    /**
     * Returns the text after the last dot, so img.jpg gives jpg. A path without a dot gives the
     * whole path, because lastIndexOf returns -1 and the substring starts at 0.
     */
    private String getFileType(String filePath) {
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    /**
     * The pattern ends in milliseconds, a space and a numeric zone offset such as +0800; it is
     * used for both the start and the end timestamps.
     */
    private String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.CHINA).format(new Date());
    }

    // An already opened exam only needs its saved answers; otherwise a new exam is opened first
    private void prepareStudentExam() {
        if (studentExamId > 0) {
            presenter.getExamHistory(true, userId, studentExamId, false);
        } else {
            startExamRequest();
        }
    }

    /**
     * Shows a progress dialog, reusing one instance, then uploads the image under a key built from
     * today's yyyyMMdd folder, the user id and the current milliseconds, keeping the file's
     * extension.
     */
    private void upOssFile(final String cutPath) {
        if (messageDialog == null) {
            messageDialog = new MessageDialog(this);
        }
        messageDialog.setMessage("图片上传中...");
        if (!messageDialog.isShowing()) {
            messageDialog.showSafely();
        }
        String fileType = getFileType(cutPath);
        final String objectKey = "external/" + (new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis()))) + "/" + userId + "/" + System.currentTimeMillis() + "." + fileType;
        OssUploader.getInstance(this).uploadToOss(this, cutPath, objectKey, new StatusCallback() {
            @Override
            public void onProgress(int currentSize) {
            }

            @Override
            public void onStart() {
                // Posted to the handler, which was created on the main thread, because the dialog
                // and WebView must be touched there; the object key's storage URL is passed to the
                // page's saveImage.
                handler.post(() -> {
                    if (messageDialog != null && messageDialog.isShowing()) {
                        messageDialog.dismiss();
                    }
                    try {
                        String jsFile = "javascript:window.saveImage('https://oss8.storage.example/" + objectKey + "')";
                        webView.evaluateJavascript(jsFile, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }

            @Override
            public void onFinish() {
                if (messageDialog != null && messageDialog.isShowing()) {
                    messageDialog.dismiss();
                }
                Toast.makeText(TranslationExamActivity.this, "图片上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void endExam() {
        runOnUiThread(() -> fetchExamHistory());
    }

    @JavascriptInterface
    public void getRecordPermission() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PermissionBuilder builder = PermissionX.init(TranslationExamActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO);
                builder.explainReasonBeforeRequest();
                builder.onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> deniedList) {
                        String message = "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。";
                        String positiveText = "去开启";
                        String negativeText = "取消";
                        explainScope.showRequestReasonDialog(deniedList, message, positiveText, negativeText);
                    }
                });

                builder.onForwardToSettings((forwardScope, deniedList) -> {
                    String message = "请前往设备设置页面开启录音权限";
                    String positiveText = "去开启";
                    String negativeText = "取消";
                    forwardScope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText);
                });
                builder.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        webView.evaluateJavascript("javascript:window.canRecord(true)", null);
                    } else {
                        webView.evaluateJavascript("javascript:window.canRecord(false)", null);
                    }
                });
            }
        });
    }

    @Override
    protected View getSuccView() {
        View view = getLayoutInflater().inflate(R.layout.activity_ai_webview, null, false);
        // The WebView is captured here because initView configures it afterwards.
        webView = view.findViewById(R.id.webview);
        return view;
    }

    @JavascriptInterface
    public void goBack() {
        runOnUiThread(this::finish);
    }

    @Override
    public void onRestartFailed(Throwable throwable) {
        showError("获取作答记录失败，请检查网络后重试");
    }

    @JavascriptInterface
    public void initStudentInfo() {
        runOnUiThread(() -> {
            if (isDestroyed || aiUseRecordId <= 0 || studentExamId <= 0) {
                return;
            }
            JsonObject jsonObj = new JsonObject();
            jsonObj.add("data", loginInfo);
            jsonObj.addProperty("aiUseRecordId", aiUseRecordId);
            jsonObj.addProperty("isSubmit", false);
            jsonObj.add("userContentList", userContentList);
            webView.evaluateJavascript("window.initStudentInfo(" + JSONObject.quote(gsonUtils.toJson(jsonObj)) + ");", null);
        });
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // Missing extras default to -1 for ids and 0 for counts and homeworkId; schoolId comes
        // from preferences with a -1 default.
        examId = intent.getIntExtra("examId", -1);
        resourceId = intent.getIntExtra("resourceId", -1);
        questionCount = intent.getIntExtra("questionCount", 0);
        homeworkId = intent.getIntExtra("homeworkId", 0);
        classId = intent.getIntExtra("classId", -1);
        type = intent.getIntExtra("type", 0);
        taskId = intent.getIntExtra("taskId", -1);
        studentExamId = intent.getIntExtra("studentExamId", -1);
        examBean = (ExamByIdBean.DataBean) intent.getSerializableExtra("examBean");
        userId = SharedPreferencesUtil.getString2(this, "userId");
        student = SharedPreferencesUtil.getString2(this, "student");
        username = SharedPreferencesUtil.getString2(this, "username");
        schoolId = SharedPreferencesUtil.getInt2(this, "schoolId", -1);
        presenter = new ExamPresenter(this);
        // The first big question with question type 201 is the one shown on the page; null entries
        // are skipped.
        if (examBean != null && examBean.getBigQuestionlist() != null) {
            for (ExamByIdBean.DataBean.BigQuestionlistBean bean : examBean.getBigQuestionlist()) {
                if (bean != null && bean.getQuestionType() == 201) {
                    translationQuestion = bean;
                    break;
                }
            }
        }
        if (translationQuestion == null) {
            showError("未获取到翻译题目");
            return;
        }
        try {
            // loginInfo is stored as JSON text. Malformed text throws from Gson and is caught,
            // while an absent value parses to null and is reported by the check below.
            String loginInfoString = SharedPreferencesUtil.getString2(this, "loginInfo");
            loginInfo = gsonUtils.fromJson(loginInfoString, JsonObject.class);
            if (loginInfo == null || TextUtils.isEmpty(userId)) {
                showError("未获取到学生登录信息，请重新登录");
                return;
            }
        } catch (Exception e) {
            showError("学生登录信息无效，请重新登录");
            return;
        }
        CommonUtils.configureWebView(webView);
        // The page reaches the methods marked JavascriptInterface under the name AndroidWebView.
        webView.addJavascriptInterface(this, "AndroidWebView");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed at once, so the page never waits on a dialog.
                result.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Web permission requests are granted for every resource the page asks for.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    request.grant(request.getResources());
                    request.getOrigin();
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (isDestroyed || mLoadFailed) {
                    return;
                }
                // Reveals the page only if no main-frame error occurred during this load.
                mStateLayout.showCustom();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Sub-resource failures are ignored. For main-frame failures the error view is
                // shown explicitly, because showError skips it once an AI record exists.
                if (request.isForMainFrame() && !isDestroyed) {
                    mLoadFailed = true;
                    showError("网页加载失败，请重试");
                    mStateLayout.showError();
                }
            }
        });
        beginExam();
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @Override
    public void onRestartSuccess(RestartBean bean) {
    }

    @Override
    public void onOpenExamSuccess(OpenExamBean bean) {
        if (isDestroyed) {
            return;
        }
        if (bean == null || bean.getCode() != 200 || bean.getResult() <= 0) {
            showError("开始考试失败，请重试");
            return;
        }
        studentExamId = bean.getResult();
        EventBus.getDefault().post(new RefreshExamListEvent());
        openTranslationPage();
    }

    @Override
    public void onEndExamFailed(Throwable throwable) {
        showError("结束考试失败，请检查网络后重试");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 902 and 903 are the choose and camera request codes given to PictureFragment in
        // openCamera; only the first selected item's compressed path is uploaded.
        if ((requestCode == 902 || requestCode == 903) && resultCode == RESULT_OK) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            upOssFile((localMedia.get(0).getCompressPath()));
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so that callbacks still in flight see the activity as gone and return early.
        isDestroyed = true;
        if (presenter != null) {
            presenter.detach();
        }
        if (webView != null) {
            webView.removeJavascriptInterface("AndroidWebView");
            webView.destroy();
            webView = null;
        }
        if (handler != null) {
            // Drops pending posted runnables, such as an upload result or a permission request.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onFaild(Throwable throwable) {
        showError("开始考试失败，请检查网络后重试");
    }

    @JavascriptInterface
    public void openCamera() {
        // Reuses one PictureFragment and passes it the two request codes that onActivityResult
        // listens for, with a limit of one picture.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pictureFragment == null) {
                    pictureFragment = new PictureFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("choose", 902);
                bundle.putInt("camera", 903);
                bundle.putInt("number", 1);
                pictureFragment.setArguments(bundle);
                pictureFragment.show(getSupportFragmentManager(), null);
            }
        });
    }

    @Override
    public void onEndExamSuccess(EndExamBean bean) {
        if (isDestroyed) {
            return;
        }
        if (bean == null || bean.getCode() != 200) {
            showError("结束考试失败，请重试");
            return;
        }
        for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion : examBean.getBigQuestionlist()) {
            if (bigQuestion == null || bigQuestion.getSubQuestionList() == null) {
                continue;
            }
            for (SubQuestionListBean subQuestion : bigQuestion.getSubQuestionList()) {
                if (subQuestion != null) {
                    SharedPreferencesUtil.putString(this, "" + userId + subQuestion.getId() + "myOptionAnswer", "");
                }
            }
        }
        EventBus.getDefault().post(new ExamCountEvent());
        EventBus.getDefault().post(1);
        finish();
    }

    @Override
    protected void reLoad() {
        mLoadFailed = false;
        if (aiUseRecordId > 0) {
            webView.reload();
            return;
        }
        beginExam();
    }

    @Override
    public void onExamHistorySuccess(ExamHistroyBean bean) {
        if (isDestroyed) {
            return;
        }
        if (bean == null || bean.getCode() != 200 || bean.getResult() == null || bean.getResult().getData() == null) {
            showError("获取作答记录失败，请重试");
            return;
        }
        List<ExamHistroyBean.ResultBean.DataBean> data = bean.getResult().getData();
        if (isSubmitting) {
            // Before ending the exam every sub-question needs an uploaded answer (except for type 1)
            Set<Integer> answeredIds = new HashSet<>();
            for (ExamHistroyBean.ResultBean.DataBean historyBean : data) {
                if (historyBean != null) {
                    answeredIds.add(historyBean.getQuestionId());
                }
            }
            if (type != 1) {
                for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion : examBean.getBigQuestionlist()) {
                    if (bigQuestion == null || bigQuestion.getSubQuestionList() == null) {
                        continue;
                    }
                    for (SubQuestionListBean subQuestion : bigQuestion.getSubQuestionList()) {
                        // The first unanswered sub-question stops the end request and resets
                        // isSubmitting through showError, so the page can ask again.
                        if (subQuestion == null || answeredIds.contains(subQuestion.getId())) {
                            continue;
                        }
                        showError("答案未上传成功，请检查网络后重试");
                        return;
                    }
                }
            }
            // Ends the exam with its id and the current time; onEndExamSuccess or onEndExamFailed
            // follows.
            presenter.endExam(studentExamId, buildJsonBody(new EndExamBeanJson(studentExamId, now())));
            return;
        }
        // Only history entries of the translation big question are passed on, and a missing answer
        // is sent as an empty string.
        userContentList = new JsonArray();
        for (ExamHistroyBean.ResultBean.DataBean value : data) {
            if (value == null || value.getBigQuestionId() != translationQuestion.getId()) {
                continue;
            }
            JsonObject obj = new JsonObject();
            obj.addProperty("questionId", value.getQuestionId());
            obj.addProperty("answerContent", TextUtils.isEmpty(value.getAnswerContent()) ? "" : value.getAnswerContent());
            userContentList.add(obj);
        }
        // isRequesting stays set until openTranslationPage is about to load the page.
        openTranslationPage();
    }
}

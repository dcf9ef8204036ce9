/*
 * Hosts a reading-composite exam page in an X5WebView and connects it to the native exam APIs.
 * initView reads the launch extras and the stored user fields. startActivityCheckInTask checks in
 * to a task when there is one, then initWebView loads the page and prepareStudentExam starts or
 * restarts the student exam to get mStudentExamId. The page calls the @JavascriptInterface methods
 * to fetch exam data, read or save an answer draft, pick an image or submit, and callJs sends
 * replies to window callbacks. Submitting uploads the answers one at a time, then ends the exam,
 * clears the draft and closes the activity.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.bean.EndExamBean;
import com.ly.seventeen_shuoba.bean.EndExamBeanJson;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCountEvent;
import com.ly.seventeen_shuoba.bean.OpenExamBean;
import com.ly.seventeen_shuoba.bean.RestartBean;
import com.ly.seventeen_shuoba.bean.StartExamBeanJson;
import com.ly.seventeen_shuoba.bean.StartExamBeanJsonNoClassId;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBeanJson;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.widget.StateLayout;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class ReadingCompositeExamActivity extends BaseActivity {

    private static final String TAG = "ReadingCompositeExamAct";
    /**
     * Loaded once by initWebView; after that, reLoad reloads the WebView rather than loading this
     * again.
     */
    private static final String READING_COMPOSITE_URL =
            "https://appwebview.sample-school.example/#/study/reading-composite";
    /**
     * Request codes given to PictureFragment and matched again in onActivityResult.
     */
    private static final int CHOOSE_QUEST = 902;
    private static final int CAMERA_QUEST = 903;
    /**
     * Sent as the question type with every uploaded answer.
     */
    private static final int QUESTION_TYPE_READING_COMPOSITE = 207;

    /**
     * Created during activity construction, so it posts to the main thread. JavascriptInterface
     * methods are called off the main thread, and this handler moves their WebView and UI work
     * back. onDestroy clears its pending callbacks.
     */
    private final Handler mHandler = new Handler();
    private final Gson mGson = new Gson();

    @BindView(R.id.web_view)
    X5WebView mWebView;

    private PictureFragment mPictureFragment;

    private int mExamId;
    private int mResourceId;
    private int mQuestionCount;
    private int mHomeworkId;
    private int mDeleteExam;
    private int mStudentExamId;
    private int mClassId;
    private int mSchoolId;
    private int mTaskId;
    private String mUserId;
    private String mStudentName;
    private String mUserName;
    /**
     * openCamera increments this and uploadImage captures the value, so a result whose id no
     * longer matches is dropped.
     */
    private long mImageRequestId;
    /**
     * Set once loadUrl has been called, and reLoad uses it to choose between repeating the
     * check-in and reloading the page.
     */
    private boolean mPageRequested;
    /**
     * Set by a main-frame load error so that onPageFinished does not replace the error view with
     * the content; reLoad resets it.
     */
    private boolean mPageLoadFailed;
    private String mImageAnswerPayload;
    private ExamByIdBean.DataBean mExamBean;

    public static void show(Context context, int examId, int resourceId, int questionCount,
                            ExamByIdBean.DataBean examBean, int questionType, int homeworkId,
                            int deleteExam, int studentExamId, int classId, String studentName,
                            int taskId) {
        // Extras are read back in initView, and an id that is missing falls back to -1 there.
        Intent intent = new Intent(context, ReadingCompositeExamActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("questionCount", questionCount);
        intent.putExtra("examBean", examBean);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("deleteExam", deleteExam);
        intent.putExtra("studentExamId", studentExamId);
        intent.putExtra("classId", classId);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        // A default of -1 marks an id as absent. homeworkId and deleteExam default to 0.
        mExamId = intent.getIntExtra("examId", -1);
        mResourceId = intent.getIntExtra("resourceId", -1);
        mQuestionCount = intent.getIntExtra("questionCount", -1);
        mHomeworkId = intent.getIntExtra("homeworkId", 0);
        mDeleteExam = intent.getIntExtra("deleteExam", 0);
        mStudentExamId = intent.getIntExtra("studentExamId", -1);
        mClassId = intent.getIntExtra("classId", -1);
        mTaskId = intent.getIntExtra("taskId", -1);
        mExamBean = (ExamByIdBean.DataBean) intent.getSerializableExtra("examBean");
        mUserId = SharedPreferencesUtil.getString(this, "userId");
        mStudentName = SharedPreferencesUtil.getString(this, "student");
        mUserName = SharedPreferencesUtil.getString(this, "username");
        // A schoolId or classId of -1 makes prepareStudentExam send the body type without class
        // and school.
        mSchoolId = SharedPreferencesUtil.getInt(this, "schoolId", -1);
        startActivityCheckInTask();
    }

    @Override
    protected android.view.View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_reading_composite_exam, null, false);
    }

    @Override
    public boolean getOrientationPortrait() {
        return !CommonUtils.isLargeScreen(this);
    }

    @Override
    protected void reLoad() {
        // If the page was never requested, for example because check-in failed, the whole chain is
        // repeated. Otherwise only the page is reloaded, and the failure flag is cleared first.
        if (!mPageRequested) {
            startActivityCheckInTask();
            return;
        }
        if (mWebView != null) {
            mPageLoadFailed = false;
            mWebView.reload();
        }
    }

    private void startActivityCheckInTask() {
        // A taskId of 0 or less, including the -1 default, skips the check-in request.
        if (mTaskId <= 0) {
            initWebView();
            prepareStudentExam();
            return;
        }

        Map<String, String> body = new HashMap<>();
        body.put("studentId", mUserId);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                mGson.toJson(body));
        BaseActivity.sSharedApi.startActivityCheckInTask(mTaskId, requestBody)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<JsonObject>(this) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        showLoadError("网络异常，请重试");
                    }

                    @Override
                    public void onResult(JsonObject result) {
                        // Only a JSON body whose code is 200 counts as success. A null result or
                        // any other code shows the error view, and the page is not loaded.
                        if (result != null && result.has("code") && result.get("code").getAsInt() == 200) {
                            initWebView();
                            prepareStudentExam();
                        } else {
                            showLoadError("开始任务失败");
                        }
                    }
                });
    }

    private void initWebView() {
        // Registers the activity itself under the name that the injected bridge script reads from
        // window.
        mWebView.addJavascriptInterface(this, "ReadingCompositeNative");
        CommonUtils.configureWebView(mWebView);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Content is shown only when no main-frame error occurred during this load.
                if (mStateLayout != null && !mPageLoadFailed) {
                    mStateLayout.showCustom();
                }
                // Runs after every finished load, so the bridge globals are set up again after a
                // reload.
                installJavascriptBridge();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors for subresources are ignored; only a failed main document marks the load
                // as failed.
                if (request.isForMainFrame()) {
                    mPageLoadFailed = true;
                }
                if (request.isForMainFrame() && mStateLayout != null) {
                    mStateLayout.showError();
                }
            }
        });
        mWebView.loadUrl(READING_COMPOSITE_URL);
        // Set right after the call returns, whether or not the page then loads.
        mPageRequested = true;
    }

    private void showLoadError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        if (mStateLayout != null) {
            mStateLayout.showError();
        }
    }

    // Exposes the native interface to the page under several global bridge names.
    private void installJavascriptBridge() {
        // toJson passes strings through unchanged and stringifies anything else, so null or
        // undefined becomes "{}", because the Java methods take one String. The guard returns
        // quietly if the native object is missing. The same bridge object is assigned to three
        // globals so that the page can call any of those names.
        String script =
                "javascript:(function(){"
                        + "var nativeBridge=window.ReadingCompositeNative;"
                        + "if(!nativeBridge){return;}"
                        + "var toJson=function(value){if(typeof value==='string'){return value;}return JSON.stringify(value||{});};"
                        + "var bridge={"
                        + "getReadingCompositeData:function(value){nativeBridge.getReadingCompositeData(toJson(value));},"
                        + "getReadingCompositeAnswerDraft:function(value){nativeBridge.getReadingCompositeAnswerDraft(toJson(value));},"
                        + "saveReadingCompositeAnswerDraft:function(value){nativeBridge.saveReadingCompositeAnswerDraft(toJson(value));},"
                        + "submitReadingCompositeAnswers:function(value){nativeBridge.submitReadingCompositeAnswers(toJson(value));},"
                        + "openCamera:function(value){nativeBridge.openCamera(toJson(value));},"
                        + "goBack:function(){nativeBridge.goBack();}"
                        + "};"
                        + "window.AppH5Bridge=bridge;"
                        + "window.NativeBridge=bridge;"
                        + "window.Android=bridge;"
                        + "})();";
        mWebView.evaluateJavascript(script, null);
    }

    @JavascriptInterface
    public void getReadingCompositeData(String params) {
        // The exam bean is serialized with Gson; without a bean the page receives an empty object.
        mHandler.post(() -> callJs("window.onReadingCompositeDataReady",
                mExamBean == null ? "{}" : mGson.toJson(mExamBean)));
    }

    @JavascriptInterface
    public void getReadingCompositeAnswerDraft(String params) {
        mHandler.post(() -> {
            // The key is specific to this user and exam, so each exam keeps its own draft.
            String draft = SharedPreferencesUtil.getString(ReadingCompositeExamActivity.this, getAnswerCacheKey());
            if (TextUtils.isEmpty(draft)) {
                // This literal stays in place only if building the JSON object below throws.
                // Normally the page gets an object with examId as a string, source "native" and an
                // empty answers array.
                draft = "{\"answers\":[]}";
                try {
                    JSONObject empty = new JSONObject();
                    empty.put("examId", String.valueOf(mExamId));
                    empty.put("source", "native");
                    empty.put("answers", new JSONArray());
                    draft = empty.toString();
                } catch (Exception ignored) {
                }
            }
            callJs("window.onReadingCompositeAnswerDraftReady", draft);
        });
    }

    @JavascriptInterface
    public void saveReadingCompositeAnswerDraft(String params) {
        // An empty save is ignored, so it cannot wipe a stored draft. This runs directly on the
        // bridge thread without going through the handler.
        if (TextUtils.isEmpty(params)) {
            return;
        }
        SharedPreferencesUtil.putString(this, getAnswerCacheKey(), params);
    }

    @JavascriptInterface
    public void submitReadingCompositeAnswers(String params) {
        // Posted because submitAnswers starts network requests and replies through the WebView.
        mHandler.post(() -> submitAnswers(params));
    }

    @JavascriptInterface
    public void goBack() {
        mHandler.post(this::finish);
    }

    @JavascriptInterface
    public void openCamera(String params) {
        // The payload and request id are updated before the dialog is posted. This makes any
        // upload still in flight stale.
        mImageAnswerPayload = params;
        mImageRequestId++;
        mHandler.post(() -> {
            mPictureFragment = new PictureFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("choose", CHOOSE_QUEST);
            bundle.putInt("camera", CAMERA_QUEST);
            // Asks for a single image; onActivityResult uses only the first selected item.
            bundle.putInt("number", 1);
            mPictureFragment.setArguments(bundle);
            mPictureFragment.show(getSupportFragmentManager(), "reading_composite_picture");
        });
    }

    private void submitAnswers(String answerPayload) {
        // An empty payload, or an exam with no student exam id yet (the start request may still be
        // pending or may have failed), is rejected through the page callback.
        if (TextUtils.isEmpty(answerPayload)) {
            notifySubmitResult(false, "EMPTY_ANSWER", "答案为空");
            return;
        }
        if (mStudentExamId <= 0) {
            notifySubmitResult(false, "EXAM_NOT_READY", "考试未开始，请稍后再提交");
            return;
        }
        try {
            // Cached as the draft before parsing, so the payload is kept even when it turns out
            // not to be valid JSON.
            SharedPreferencesUtil.putString(this, getAnswerCacheKey(), answerPayload);
            JSONObject payload = new JSONObject(answerPayload);
            // Either "answers" or "Answers" is accepted. Anything else, or a parse exception,
            // reports INVALID_ANSWER.
            JSONArray answers = payload.optJSONArray("answers");
            if (answers == null) {
                answers = payload.optJSONArray("Answers");
            }
            if (answers == null) {
                notifySubmitResult(false, "INVALID_ANSWER", "答案格式错误");
                return;
            }
            uploadAnswerAt(answers, 0);
        } catch (Exception e) {
            e.printStackTrace();
            notifySubmitResult(false, "INVALID_ANSWER", "答案格式错误");
        }
    }

    // Uploads answers one after another; ends the exam once all have been saved.
    private void uploadAnswerAt(JSONArray answers, int index) {
        // The next upload starts only from the previous one's success callback, so requests never
        // overlap. The first failure stops the chain with SAVE_FAIL and endExam is not called.
        // Reaching the end, including with an empty array, ends the exam.
        if (index >= answers.length()) {
            endExam();
            return;
        }

        JSONObject answer = answers.optJSONObject(index);
        // Entries that are not JSON objects are skipped.
        if (answer == null) {
            uploadAnswerAt(answers, index + 1);
            return;
        }

        // optInt gives 0 when a key is missing, and the check below then skips that entry.
        int subQuestionId = answer.optInt("questionId");
        int sourceBigQuestionId = answer.optInt("taskId");
        // The fallback index is the 1-based position in the array, and the fallback score is the
        // entry's own "score" (0 if absent). Example: a third entry whose questionId is not in the
        // exam bean gets its bigQuestionId from "taskId" and questionIndex 3.
        AnswerMeta answerMeta = findAnswerMeta(subQuestionId, sourceBigQuestionId, index + 1,
                (float) answer.optDouble("score", 0));
        if (subQuestionId <= 0 || answerMeta.bigQuestionId <= 0) {
            uploadAnswerAt(answers, index + 1);
            return;
        }

        // One timestamp fills both time fields of the upload.
        String submitTime = now();
        UpStudentScoreBeanJson body = new UpStudentScoreBeanJson(
                mStudentExamId,
                answerMeta.bigQuestionId,
                subQuestionId,
                QUESTION_TYPE_READING_COMPOSITE,
                "",
                answer.optString("answer"),
                submitTime,
                submitTime,
                answerMeta.questionIndex,
                answerMeta.score,
                mUserId,
                mStudentName,
                mUserName);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                mGson.toJson(body));
        BaseActivity.sSharedApi.againUpStudentScore(requestBody)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<UpStudentScoreBean>(this) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        notifySubmitResult(false, "SAVE_FAIL", "保存失败，请重试");
                    }

                    @Override
                    public void onResult(UpStudentScoreBean result) {
                        if (result == null || result.getCode() != 200) {
                            notifySubmitResult(false, "SAVE_FAIL", "保存失败，请重试");
                            return;
                        }
                        // Move to the next entry, carrying the same array forward.
                        uploadAnswerAt(answers, index + 1);
                    }
                });
    }

    private void endExam() {
        String endTime = now();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                mGson.toJson(new EndExamBeanJson(mStudentExamId, endTime)));
        BaseActivity.sSharedApi.EndExamBean(mStudentExamId, requestBody)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<EndExamBean>(this) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        notifySubmitResult(false, "SUBMIT_FAIL", "提交失败，请重试");
                    }

                    @Override
                    public void onResult(EndExamBean result) {
                        if (result == null || result.getCode() != 200) {
                            notifySubmitResult(false, "SUBMIT_FAIL", "提交失败，请重试");
                            return;
                        }
                        // Writing an empty string clears the draft, because
                        // getReadingCompositeAnswerDraft treats an empty value as no draft.
                        // Listeners get an ExamCountEvent, and the page gets the success result
                        // before the activity finishes.
                        SharedPreferencesUtil.putString(ReadingCompositeExamActivity.this, getAnswerCacheKey(), "");
                        EventBus.getDefault().post(new ExamCountEvent());
                        notifySubmitResult(true, "0", "提交成功");
                        finish();
                    }
                });
    }

    private void prepareStudentExam() {
        // A deleteExam of 2 with an existing student exam id reuses that record and sends no
        // request.
        if (mDeleteExam == 2 && mStudentExamId > 0) {
            return;
        }

        String startTime = now();
        float totalScore = getTotalScore();
        String body;
        // Both class and school known selects the full body; otherwise the body type without class
        // and school is used.
        if (mClassId != -1 && mSchoolId != -1) {
            body = mGson.toJson(new StartExamBeanJson(
                    mResourceId,
                    mExamId,
                    startTime,
                    mExamBean == null ? 0 : mExamBean.getTimeTotal() * 60,
                    "1",
                    totalScore,
                    mQuestionCount,
                    Integer.parseInt(mUserId),
                    mStudentName,
                    mClassId,
                    mSchoolId,
                    mUserName,
                    2,
                    mHomeworkId));
        } else {
            body = mGson.toJson(new StartExamBeanJsonNoClassId(
                    mResourceId,
                    mExamId,
                    startTime,
                    mExamBean == null ? 0 : mExamBean.getTimeTotal() * 60,
                    "1",
                    totalScore,
                    mQuestionCount,
                    Integer.parseInt(mUserId),
                    mStudentName,
                    mUserName,
                    mHomeworkId));
        }

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                body);

        // A deleteExam of 1 with an existing id restarts that record; every other case starts a
        // new one. mStudentExamId changes only on a code of 200. Until then it keeps its launch
        // value, and with the -1 default submitAnswers refuses with EXAM_NOT_READY.
        if (mDeleteExam == 1 && mStudentExamId > 0) {
            BaseActivity.sSharedApi.reStartExam(mStudentExamId, requestBody)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<RestartBean>(this) {
                        @Override
                        public void onResult(RestartBean result) {
                            if (result.getCode() == 200) {
                                mStudentExamId = result.getResult();
                            }
                        }
                    });
        } else {
            BaseActivity.sSharedApi.startExam(requestBody)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<OpenExamBean>(this) {
                        @Override
                        public void onResult(OpenExamBean result) {
                            if (result.getCode() == 200) {
                                mStudentExamId = result.getResult();
                            }
                        }
                    });
        }
    }

    private void uploadImage(String filePath, long requestId) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // Takes the text after the last dot. With no dot, lastIndexOf returns -1 and the whole
        // path comes back, which the equals check catches. Example: "/x/photo.png" gives "png" and
        // "/x/photo" gives "jpg".
        String extension = filePath.substring(filePath.lastIndexOf('.') + 1);
        if (TextUtils.isEmpty(extension) || extension.equals(filePath)) {
            extension = "jpg";
        }
        // The object name is built from the current day, the user id and the millisecond clock,
        // followed by the extension.
        String objectName = "external/"
                + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date())
                + "/" + mUserId + "/"
                + System.currentTimeMillis()
                + "." + extension;
        OssUploader.getInstance(this).uploadToOss(this, filePath, objectName, new StatusCallback() {
            @Override
            public void onStart() {
                // In this callback the page's saveImage receives the image URL built from
                // objectName. onFinish only shows a failure toast.
                mHandler.post(() -> {
                    // Ignore results of an outdated image request.
                    if (requestId != mImageRequestId || mWebView == null) {
                        return;
                    }
                    String imageUrl = "https://oss8.sample-school.example/" + objectName;
                    // The URL is placed inside single quotes in the script text.
                    mWebView.evaluateJavascript("javascript:window.saveImage({imageUrl:'" + imageUrl + "'})", null);
                });
            }

            @Override
            public void onFinish() {
                mHandler.post(() -> Toast.makeText(ReadingCompositeExamActivity.this,
                        "图片上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show());
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the two picture request codes count, and only when they succeed with
        // data.
        if ((requestCode == CHOOSE_QUEST || requestCode == CAMERA_QUEST)
                && resultCode == Activity.RESULT_OK && data != null) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && !selectList.isEmpty()) {
                LocalMedia media = selectList.get(0);
                // The compressed path is preferred; the original path is used when there is none.
                String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
                // Passes the current id, so a later openCamera makes this upload's result stale.
                uploadImage(path, mImageRequestId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending posted work is dropped. With mWebView set to null, callJs and the upload
        // callback do nothing if they run later.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
    }

    private void callJs(String method, String payload) {
        if (mWebView == null) {
            return;
        }
        // The payload is inserted as a raw JavaScript expression, so it must be JSON or another
        // JavaScript literal. An empty payload becomes an empty object.
        String argument = TextUtils.isEmpty(payload) ? "{}" : payload;
        String script = "javascript:" + method + "(" + argument + ")";
        mWebView.evaluateJavascript(script, null);
        Log.e(TAG, "callJs: " + script);
    }

    private void notifySubmitResult(boolean success, String code, String message) {
        try {
            // The page receives success, a code string, a message and the time of the reply.
            JSONObject result = new JSONObject();
            result.put("success", success);
            result.put("code", code);
            result.put("message", message);
            result.put("submittedAt", now());
            callJs("window.onReadingCompositeSubmitResult", result.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the big question id, the display index and the score that one uploaded answer is saved
     * with.
     */
    private static class AnswerMeta {
        final int bigQuestionId;
        final int questionIndex;
        final float score;

        AnswerMeta(int bigQuestionId, int questionIndex, float score) {
            this.bigQuestionId = bigQuestionId;
            this.questionIndex = questionIndex;
            this.score = score;
        }
    }

    /**
     * Searches every big question and returns the first sub-question whose id matches. It uses
     * that sub-question's big question id, its questionIndex when positive (otherwise the
     * fallback) and its score, so the exam bean's score overrides the page's. If there is no bean
     * or no match, all three fallbacks are used.
     */
    private AnswerMeta findAnswerMeta(int subQuestionId, int fallbackBigQuestionId,
                                      int fallbackQuestionIndex, float fallbackScore) {
        if (mExamBean != null && mExamBean.getBigQuestionlist() != null) {
            for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion : mExamBean.getBigQuestionlist()) {
                if (bigQuestion == null || bigQuestion.getSubQuestionList() == null) {
                    continue;
                }
                for (SubQuestionListBean subQuestion : bigQuestion.getSubQuestionList()) {
                    if (subQuestion == null || subQuestion.getId() != subQuestionId) {
                        continue;
                    }
                    int questionIndex = subQuestion.questionIndex > 0
                            ? subQuestion.questionIndex
                            : fallbackQuestionIndex;
                    return new AnswerMeta(bigQuestion.getId(), questionIndex, (float) subQuestion.getScore());
                }
            }
        }
        return new AnswerMeta(fallbackBigQuestionId, fallbackQuestionIndex, fallbackScore);
    }

    /**
     * Sums the scores of every non-null sub-question and skips null entries. Example: big
     * questions with scores 2 and 3, and 5, give 10. Without a bean the total is 0.
     */
    private float getTotalScore() {
        float total = 0;
        if (mExamBean == null || mExamBean.getBigQuestionlist() == null) {
            return total;
        }
        for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion : mExamBean.getBigQuestionlist()) {
            if (bigQuestion == null || bigQuestion.getSubQuestionList() == null) {
                continue;
            }
            for (SubQuestionListBean subQuestion : bigQuestion.getSubQuestionList()) {
                if (subQuestion != null) {
                    total = (float) (total + subQuestion.getScore());
                }
            }
        }
        return total;
    }

    private String getAnswerCacheKey() {
        // Example: user "12" and exam 34 give "12_34readingCompositeAnswerDraft". A null user id
        // becomes the text "null".
        return mUserId + "_" + mExamId + "readingCompositeAnswerDraft";
    }

    private String now() {
        // Local time with milliseconds and a numeric zone offset such as +0800.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.CHINA).format(new Date());
    }
}

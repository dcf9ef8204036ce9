/*
 * Runs a full-screen exam screen for one summary-completion question group inside an X5 WebView,
 * bridging the page and the exam service. On creation it reads launch extras and stored user data,
 * then collects the type-205 question plus every question whose ParentId points at it. After an
 * optional task check-in, it loads the page and opens or restarts a student exam attempt. The page
 * pulls question data through the App/AndroidWebView JavaScript bridge, stores draft answers in a
 * per-user preference cache, and submits answers. Submitted answers are uploaded one sub-question
 * at a time before the exam is ended.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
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
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.StateLayout;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SummaryCompletionExamActivity extends BaseActivity {

    /**
     * Question type that marks the summary-completion parent question; sub-questions without their
     * own type also receive it.
     */
    private static final int QUESTION_TYPE_SUMMARY = 205;

    @BindView(R.id.webView)
    X5WebView mWebView;

    /**
     * Created with the activity, so posted work runs on the UI thread; the JavaScript bridge
     * methods post here before touching views or fields.
     */
    private final Handler mHandler = new Handler();
    private final Gson mGson = new Gson();

    private int mExamId;
    private int mResourceId;
    private int mQuestionCount;
    private int mType;
    private int mHomeworkId;
    private int mDeleteExam;
    /**
     * Server id of this student's exam attempt: -1 when not supplied, replaced by the id returned
     * from the start or restart call, and saveAnswers refuses to submit while it is not positive.
     */
    private int mStudentExamId;
    private int mClassId;
    private int mTaskId;
    private int mSchoolId;
    private String mExamName;
    private String mUserId;
    private String mStudentName;
    private String mUserName;
    /**
     * Latest answer JSON from the page, seeded from preferences so a reopened exam can restore
     * drafts; an empty value means no draft.
     */
    private String mAnswerCache;

    private ExamByIdBean.DataBean mExamBean;
    private ExamByIdBean.DataBean.BigQuestionlistBean mSummaryQuestion;
    /**
     * The summary question followed by its children in exam order; this list is what the page
     * receives and what the index and score lookups search.
     */
    private ArrayList<ExamByIdBean.DataBean.BigQuestionlistBean> mRelatedQuestions = new ArrayList<>();
    /**
     * Set once the WebView is configured, so reLoad can tell whether to retry the task check-in or
     * only reload the page.
     */
    private boolean mWebViewStarted;
    /**
     * Set when the main frame fails, which stops onPageFinished from replacing the error view with
     * the content view.
     */
    private boolean mPageLoadFailed;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.sliding_act_layout_summary_completion_exam, null, false);
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @Override
    protected void initView() {
        hideStatusBar();

        Intent intent = getIntent();
        // Missing int extras fall back to -1 or 0; a classId of -1 later selects the start request
        // body that carries no class or school.
        mExamId = intent.getIntExtra("examId", -1);
        mResourceId = intent.getIntExtra("resourceId", -1);
        mQuestionCount = intent.getIntExtra("questionCount", -1);
        mType = intent.getIntExtra("type", 0);
        mHomeworkId = intent.getIntExtra("homeworkId", 0);
        mDeleteExam = intent.getIntExtra("deleteExam", 0);
        mStudentExamId = intent.getIntExtra("studentExamId", -1);
        mClassId = intent.getIntExtra("classId", -1);
        mExamName = intent.getStringExtra("examName");
        mTaskId = intent.getIntExtra("taskId", -1);
        mExamBean = (ExamByIdBean.DataBean) intent.getSerializableExtra("examBean");

        mUserId = SharedPreferencesUtil.getString2(this, "userId");
        mStudentName = SharedPreferencesUtil.getString2(this, "student");
        mUserName = SharedPreferencesUtil.getString2(this, "username");
        mSchoolId = SharedPreferencesUtil.getInt2(this, "schoolId", -1);
        // The key is built from the student exam id as read from the intent, so a launch without
        // one looks up the key containing "-1".
        mAnswerCache = SharedPreferencesUtil.getString2(this, getAnswerCacheKey());

        // Questions are collected before check-in so the data is ready whenever the page asks for
        // it.
        findSummaryQuestions();
        startActivityCheckInTask();
    }

    public static void show(Context context, int examId, int resourceId, int questionCount,
                            ExamByIdBean.DataBean examBean, int type, int homeworkId, int deleteExam,
                            int studentExamId, int classId, String examName, int taskId) {
        Intent intent = new Intent(context, SummaryCompletionExamActivity.class);
        intent.putExtra("examId", examId);
        intent.putExtra("resourceId", resourceId);
        intent.putExtra("questionCount", questionCount);
        intent.putExtra("examBean", examBean);
        intent.putExtra("type", type);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("deleteExam", deleteExam);
        intent.putExtra("studentExamId", studentExamId);
        intent.putExtra("classId", classId);
        intent.putExtra("examName", examName);
        intent.putExtra("taskId", taskId);
        context.startActivity(intent);
    }

    private void initWebView() {
        mWebViewStarted = true;
        // Both bridge names expose this same activity, so the page may call either window.App or
        // window.AndroidWebView.
        mWebView.addJavascriptInterface(this, "App");
        mWebView.addJavascriptInterface(this, "AndroidWebView");

        CommonUtils.configureWebView(mWebView);

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Content is shown only if no main-frame error has been recorded since the last
                // reload.
                if (mStateLayout != null && !mPageLoadFailed) {
                    mStateLayout.showContentView();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                // Errors for subresources such as images or scripts are ignored; only a main-frame
                // failure marks the page as failed.
                if (request.isForMainFrame()) {
                    mPageLoadFailed = true;
                }
                if (request.isForMainFrame() && mStateLayout != null) {
                    mStateLayout.showErrorView();
                }
            }
        });
        // The URL is fixed; everything specific to this exam reaches the page later through
        // getQuestionData.
        mWebView.loadUrl(getSummaryUrl());
    }

    private String getSummaryUrl() {
        return "https://exam-portal.example/edu-student/#/h5/tabletExam";
    }

    /**
     * Picks the first type-205 question, then appends each question whose ParentId equals its id.
     * For example, [A(201), S(205, id 9), C(parent 9), D(parent 9)] yields [S, C, D]. Without a
     * summary question the list stays empty, and the page receives "[]".
     */
    private void findSummaryQuestions() {
        if (mExamBean == null || mExamBean.getBigQuestionlist() == null) {
            return;
        }

        for (ExamByIdBean.DataBean.BigQuestionlistBean questionBean : mExamBean.getBigQuestionlist()) {
            if (questionBean != null && questionBean.getQuestionType() == QUESTION_TYPE_SUMMARY) {
                mSummaryQuestion = questionBean;
                break;
            }
        }
        if (mSummaryQuestion == null) {
            return;
        }

        fillSubQuestionType(mSummaryQuestion);
        mRelatedQuestions.add(mSummaryQuestion);
        int parentId = mSummaryQuestion.getId();
        for (ExamByIdBean.DataBean.BigQuestionlistBean questionBean : mExamBean.getBigQuestionlist()) {
            if (questionBean != null && questionBean.ParentId == parentId) {
                fillSubQuestionType(questionBean);
                mRelatedQuestions.add(questionBean);
            }
        }
    }

    /**
     * Sub-questions whose type id is 0 inherit the parent's question type, so the page sees a
     * concrete type; non-zero types are kept.
     */
    private void fillSubQuestionType(ExamByIdBean.DataBean.BigQuestionlistBean questionBean) {
        if (questionBean == null || questionBean.getSubQuestionList() == null) {
            return;
        }
        for (SubQuestionListBean subQuestionBean : questionBean.getSubQuestionList()) {
            if (subQuestionBean != null && subQuestionBean.getQuestionTypeId() == 0) {
                subQuestionBean.setQuestionTypeId(questionBean.getQuestionType());
            }
        }
    }

    @Override
    protected void reLoad() {
        // If check-in never succeeded, it is retried; otherwise the failure flag is cleared before
        // reloading so onPageFinished can show the content again.
        if (!mWebViewStarted) {
            startActivityCheckInTask();
            return;
        }
        if (mWebView != null) {
            mPageLoadFailed = false;
            mWebView.reload();
        }
    }

    @JavascriptInterface
    public void getQuestionData() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                String data = buildQuestionData();
                callJs("window.onPageReady", data);
            }
        });
    }

    @JavascriptInterface
    public void setAnswerCache(String answerJson) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Empty strings are dropped so that an empty call cannot wipe an existing draft.
                if (TextUtils.isEmpty(answerJson)) {
                    return;
                }
                mAnswerCache = answerJson;
                SharedPreferencesUtil.putString(SummaryCompletionExamActivity.this, getAnswerCacheKey(), answerJson);
            }
        });
    }

    @JavascriptInterface
    public void saveUserAnswer(String answerJson) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                saveAnswers(answerJson);
            }
        });
    }

    @JavascriptInterface
    public void goBack(String reason) {
        finish();
    }

    /**
     * On any failure the page receives an empty array rather than partial data.
     */
    private String buildQuestionData() {
        try {
            fillCachedUserAnswer();
            return mGson.toJson(mRelatedQuestions);
        } catch (Exception e) {
            e.printStackTrace();
            return "[]";
        }
    }

    /**
     * Expects an array of objects, each holding a SubQuestionList of {SubQuestionId, UserAnswer}.
     * Entries with non-positive ids or empty answers are skipped, and a later entry for the same
     * id overwrites an earlier one. For example,
     * [{"SubQuestionList":[{"SubQuestionId":12,"UserAnswer":"B"}]}] sets UserAnswer to "B" on
     * sub-question 12.
     */
    private void fillCachedUserAnswer() {
        if (TextUtils.isEmpty(mAnswerCache)) {
            return;
        }

        try {
            Map<Integer, String> answerMap = new HashMap<>();
            JSONArray answerArray = new JSONArray(mAnswerCache);
            for (int i = 0; i < answerArray.length(); i++) {
                JSONObject answerItem = answerArray.optJSONObject(i);
                if (answerItem == null) {
                    continue;
                }
                JSONArray subQuestionList = answerItem.optJSONArray("SubQuestionList");
                if (subQuestionList == null) {
                    continue;
                }
                for (int j = 0; j < subQuestionList.length(); j++) {
                    JSONObject subAnswer = subQuestionList.optJSONObject(j);
                    if (subAnswer == null) {
                        continue;
                    }
                    int subQuestionId = subAnswer.optInt("SubQuestionId");
                    String userAnswer = subAnswer.optString("UserAnswer");
                    if (subQuestionId > 0 && !TextUtils.isEmpty(userAnswer)) {
                        answerMap.put(subQuestionId, userAnswer);
                    }
                }
            }

            if (answerMap.isEmpty()) {
                return;
            }

            // Answers are written into the shared beans in mRelatedQuestions, so they stay there
            // for later serialization and lookups.
            for (ExamByIdBean.DataBean.BigQuestionlistBean questionBean : mRelatedQuestions) {
                if (questionBean == null || questionBean.getSubQuestionList() == null) {
                    continue;
                }
                for (SubQuestionListBean subQuestionBean : questionBean.getSubQuestionList()) {
                    if (subQuestionBean != null && answerMap.containsKey(subQuestionBean.getId())) {
                        subQuestionBean.UserAnswer = answerMap.get(subQuestionBean.getId());
                    }
                }
            }
        } catch (Exception e) {
            // Parsing finishes before any bean is touched, so a malformed cache leaves the
            // questions unchanged.
            e.printStackTrace();
        }
    }

    private void callJs(String functionName, String data) {
        if (mWebView == null) {
            return;
        }
        // quote turns the payload into a JavaScript string literal, escaping quotes and line
        // breaks, so the page receives a string it must parse itself; for example, [] arrives as
        // "[]".
        String encodedData = JSONObject.quote(data);
        mWebView.evaluateJavascript("javascript:" + functionName + "(" + encodedData + ")", null);
    }

    private void saveAnswers(String answerJson) {
        if (TextUtils.isEmpty(answerJson)) {
            Toast.makeText(this, "答案为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mStudentExamId <= 0) {
            Toast.makeText(this, "考试未开始，请稍后再提交", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The submission is cached before uploading, so the draft survives if the upload chain
            // stops partway; an empty array is cached but neither uploaded nor used to end the
            // exam.
            mAnswerCache = answerJson;
            SharedPreferencesUtil.putString(this, getAnswerCacheKey(), answerJson);
            JSONArray jsonArray = new JSONArray(answerJson);
            if (jsonArray.length() == 0) {
                return;
            }
            uploadAnswerAt(jsonArray, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "答案格式错误", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Walks the answers sequentially: each top-level item recurses through its sub-answers, and
     * every response, success or failure, advances to the next, so one request is in flight at a
     * time. Past the last item, endExam runs. For example, two items with 2 and 1 sub-answers make
     * three upload calls and then one end call.
     */
    private void uploadAnswerAt(JSONArray jsonArray, int index) {
        if (index >= jsonArray.length()) {
            endExam();
            return;
        }
        try {
            JSONObject answerItem = jsonArray.getJSONObject(index);
            int questionId = answerItem.optInt("QuestionId");
            // A missing QuestionType falls back to the type launch extra.
            int questionType = answerItem.optInt("QuestionType", mType);
            JSONArray subQuestionList = answerItem.optJSONArray("SubQuestionList");
            uploadSubAnswerAt(jsonArray, index, questionId, questionType, subQuestionList, 0);
        } catch (Exception e) {
            // An unreadable item is skipped instead of aborting the remaining uploads.
            e.printStackTrace();
            uploadAnswerAt(jsonArray, index + 1);
        }
    }

    private void uploadSubAnswerAt(JSONArray answerArray, int answerIndex, int questionId, int questionType,
                                   JSONArray subQuestionList, int subIndex) {
        // A missing SubQuestionList counts as empty and moves on to the next top-level item.
        if (subQuestionList == null || subIndex >= subQuestionList.length()) {
            uploadAnswerAt(answerArray, answerIndex + 1);
            return;
        }

        try {
            JSONObject subAnswerItem = subQuestionList.getJSONObject(subIndex);
            int subQuestionId = subAnswerItem.optInt("SubQuestionId");
            String studentAnswer = subAnswerItem.optString("UserAnswer");
            // Position and score come from the loaded question beans; an id that is not found gets
            // position subIndex + 1 and score 0.
            int questionIndex = findSubQuestionIndex(subQuestionId, subIndex);
            float score = findSubQuestionScore(subQuestionId);
            // One timestamp serves as both the start time and the end time of the answer.
            String time = now();

            UpStudentScoreBeanJson bean = new UpStudentScoreBeanJson(
                    mStudentExamId,
                    questionId,
                    subQuestionId,
                    questionType,
                    "",
                    studentAnswer,
                    time,
                    time,
                    questionIndex,
                    score,
                    mUserId,
                    mStudentName,
                    mUserName
            );
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(bean));
            sSharedApi.againUpStudentScore(requestBody).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<UpStudentScoreBean>(this) {
                @Override
                public void onResult(UpStudentScoreBean upStudentScoreBean) {
                    uploadSubAnswerAt(answerArray, answerIndex, questionId, questionType, subQuestionList, subIndex + 1);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    // The base subscriber handles the error, but the chain continues and this
                    // sub-answer is simply skipped.
                    super.onFailure(throwable);
                    uploadSubAnswerAt(answerArray, answerIndex, questionId, questionType, subQuestionList, subIndex + 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            uploadSubAnswerAt(answerArray, answerIndex, questionId, questionType, subQuestionList, subIndex + 1);
        }
    }

    /**
     * Searches the related questions in order and returns the questionIndex of the first
     * sub-question with a matching id.
     */
    private int findSubQuestionIndex(int subQuestionId, int fallbackIndex) {
        for (ExamByIdBean.DataBean.BigQuestionlistBean questionBean : mRelatedQuestions) {
            if (questionBean == null || questionBean.getSubQuestionList() == null) {
                continue;
            }
            for (SubQuestionListBean subQuestionBean : questionBean.getSubQuestionList()) {
                if (subQuestionBean != null && subQuestionBean.getId() == subQuestionId) {
                    return subQuestionBean.questionIndex;
                }
            }
        }
        return fallbackIndex + 1;
    }

    private float findSubQuestionScore(int subQuestionId) {
        for (ExamByIdBean.DataBean.BigQuestionlistBean questionBean : mRelatedQuestions) {
            if (questionBean == null || questionBean.getSubQuestionList() == null) {
                continue;
            }
            for (SubQuestionListBean subQuestionBean : questionBean.getSubQuestionList()) {
                if (subQuestionBean != null && subQuestionBean.getId() == subQuestionId) {
                    return (float) subQuestionBean.getScore();
                }
            }
        }
        return 0F;
    }

    private void endExam() {
        // Only a 200 code clears the draft, posts an ExamCountEvent and closes the screen; any
        // other result keeps the screen open with the cache intact.
        String json = mGson.toJson(new EndExamBeanJson(mStudentExamId, now()));
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        sSharedApi.EndExamBean(mStudentExamId, requestBody).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<EndExamBean>(this) {
            @Override
            public void onResult(EndExamBean endExamBean) {
                if (endExamBean != null && endExamBean.getCode() == 200) {
                    // Writing an empty string clears the draft, because both cache readers treat
                    // an empty value as no draft.
                    SharedPreferencesUtil.putString(SummaryCompletionExamActivity.this, getAnswerCacheKey(), "");
                    Toast.makeText(SummaryCompletionExamActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new ExamCountEvent());
                    SummaryCompletionExamActivity.this.finish();
                }
            }
        });
    }

    private void prepareStudentExam() {
        // With deleteExam 2 and an existing attempt id, that attempt is reused without any
        // request.
        if (mDeleteExam == 2 && mStudentExamId > 0) {
            return;
        }

        String startTime = now();
        // Sums the sub-questions of the whole exam, not only the related ones.
        float score = getTotalScore();
        // If either the class or the school is unknown, the body without them is sent; otherwise
        // both are included.
        if (mClassId == -1 || mSchoolId == -1) {
            StartExamBeanJsonNoClassId bean = new StartExamBeanJsonNoClassId(mResourceId, mExamId, startTime,
                    mExamBean == null ? 0 : mExamBean.getTimeTotal() * 60, "1", score, mQuestionCount,
                    Integer.parseInt(mUserId), mStudentName, mUserName, mHomeworkId);
            String json = mGson.toJson(bean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            startExam(requestBody);
        } else {
            StartExamBeanJson bean = new StartExamBeanJson(mResourceId, mExamId, startTime,
                    mExamBean == null ? 0 : mExamBean.getTimeTotal() * 60, "1", score, mQuestionCount,
                    Integer.parseInt(mUserId), mStudentName, mClassId, mSchoolId, mUserName, 2, mHomeworkId);
            String json = mGson.toJson(bean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            startExam(requestBody);
        }
    }

    private void startExam(RequestBody requestBody) {
        // With deleteExam 1 and an existing id, that attempt is restarted; in any other case a new
        // attempt is opened. In both branches mStudentExamId changes only on code 200, and
        // submitting stays blocked until it is positive.
        if (mDeleteExam == 1 && mStudentExamId > 0) {
            sSharedApi.reStartExam(mStudentExamId, requestBody).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<RestartBean>(this) {
                @Override
                public void onResult(RestartBean restartBean) {
                    if (restartBean.getCode() == 200) {
                        mStudentExamId = restartBean.getResult();
                    }
                }
            });
            return;
        }

        sSharedApi.startExam(requestBody).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<OpenExamBean>(this) {
            @Override
            public void onResult(OpenExamBean openExamBean) {
                if (openExamBean.getCode() == 200) {
                    mStudentExamId = openExamBean.getResult();
                }
            }
        });
    }

    /**
     * For example, three sub-questions scoring 2, 2 and 1.5 give 5.5; null questions, null
     * sub-question lists and null sub-questions are skipped.
     */
    private float getTotalScore() {
        float totalScore = 0F;
        if (mExamBean == null || mExamBean.getBigQuestionlist() == null) {
            return totalScore;
        }
        for (ExamByIdBean.DataBean.BigQuestionlistBean questionBean : mExamBean.getBigQuestionlist()) {
            if (questionBean == null || questionBean.getSubQuestionList() == null) {
                continue;
            }
            for (SubQuestionListBean subQuestionBean : questionBean.getSubQuestionList()) {
                if (subQuestionBean != null) {
                    totalScore = (float) (totalScore + subQuestionBean.getScore());
                }
            }
        }
        return totalScore;
    }

    private String now() {
        // Produces an ISO-like timestamp with milliseconds and a numeric zone offset such as
        // +0800, using a fixed locale.
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z", Locale.CHINA).format(new Date());
    }

    private String getAnswerCacheKey() {
        // The key combines the user id and the exam attempt id, so each user's drafts for each
        // attempt are stored separately.
        return mUserId + "_" + mStudentExamId + "summaryCompletionAnswerCache";
    }

    private void hideStatusBar() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    private void startActivityCheckInTask() {
        // Without a positive task id, the page loads and the exam starts at once. Otherwise both
        // wait for check-in to return code 200, and any failure shows the error view, from which
        // reLoad retries.
        if (mTaskId <= 0) {
            initWebView();
            prepareStudentExam();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", mUserId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mGson.toJson(map));
        sSharedApi.startActivityCheckInTask(mTaskId, body).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<JsonObject>(this) {
            @Override
            public void onResult(JsonObject result) {
                if (result != null && result.has("code") && result.get("code").getAsInt() == 200) {
                    initWebView();
                    prepareStudentExam();
                } else {
                    Toast.makeText(SummaryCompletionExamActivity.this, "开始任务失败", Toast.LENGTH_SHORT).show();
                    if (mStateLayout != null) {
                        mStateLayout.showErrorView();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Toast.makeText(SummaryCompletionExamActivity.this, "网络异常，请重试", Toast.LENGTH_SHORT).show();
                if (mStateLayout != null) {
                    mStateLayout.showErrorView();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending bridge runnables so that none of them run against the destroyed WebView.
        mHandler.removeCallbacksAndMessages(null);
        if (mWebView != null) {
            mWebView.destroy();
            // Nulling the field makes callJs and reLoad no-ops from now on.
            mWebView = null;
        }
    }
}

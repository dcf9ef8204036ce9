/*
 * Shows the entry screen for one timed practice exam: it loads the exam detail, downloads the
 * paper PDF and optional audio, and then either opens the answering screen or submits stored
 * answers. initData picks the screen state from the finished extra, the server's exam status, the
 * allowed time window and a locally saved start time. downloadFile chains the PDF and audio
 * downloads and ends in showDownloadSuccess or showDownloadFailed. Submission runs submitExam,
 * then the re-entrant uploadPendingPictures scan with uploadPicture and an ImageMerger for
 * multi-picture answers, then commitExam, which uploads the answers and closes the attempt. Much
 * of the state lives in label texts, so click and back handling compare against those exact
 * strings.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.bean.CreatePracticeBean;
import com.ly.seventeen_shuoba.bean.CreatePracticeJson;
import com.ly.seventeen_shuoba.bean.EasyPracticeBean;
import com.ly.seventeen_shuoba.bean.EasyPracticeCommitEvent;
import com.ly.seventeen_shuoba.bean.HomeExamRefreshEvent;
import com.ly.seventeen_shuoba.bean.PicBean;
import com.ly.seventeen_shuoba.bean.PracticeCommitBean;
import com.ly.seventeen_shuoba.bean.StartPracticeBean;
import com.ly.seventeen_shuoba.bean.SubmitSuccessEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.FileUtil;
import com.ly.seventeen_shuoba.utils.ImageMerger;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;

import qiu.niorgai.StatusBarCompat;

/**
 * Subclass of BaseActivity that supplies the content view, the reload hook and the EventBus and
 * orientation flags; mStateLayout and sSharedApi are inherited, since neither is declared here.
 */
public class EasyPracticeHomeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_class)
    TextView mTvClass;
    @BindView(R.id.tv_exam_name)
    TextView mTvExamName;
    @BindView(R.id.tv_exam_legend)
    TextView mTvExamLegend;
    /**
     * Main action button whose text picks the click path in onViewClicked: the ready text starts
     * the exam and the re-download text restarts downloads; with any other text a click only
     * disables it.
     */
    @BindView(R.id.tv_btn)
    TextView mTvBtn;
    /**
     * Shown while the exam is open; hidden in favour of mRlFinish once the finished or submitting
     * state is entered.
     */
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_progress)
    TextView mTvProgress;
    @BindView(R.id.rl_finish)
    RelativeLayout mRlFinish;
    /**
     * Status label of the finished panel; its text doubles as state, since onBackPressed tests it
     * for the submitting text and every failure path writes the failure text into it.
     */
    @BindView(R.id.view1)
    TextView mView1;
    /**
     * Its text selects the action on click: the view-answers text opens the answers in finished
     * mode, the re-upload text restarts submitExam.
     */
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.tv_exam_time)
    TextView mTvExamTime;
    @BindView(R.id.tv_failed)
    TextView mTvFailed;
    /**
     * Read from preferences and joined with examId to key every per-exam preference entry, such as
     * userId + examId + sub-question id for a saved answer.
     */
    private String userId;
    private String examId;
    /**
     * Starts from the isfinish extra and becomes true after a successful close or before viewing
     * answers; startExam passes it to the answering screen.
     */
    private boolean isFinished;
    /**
     * Server id of this student's attempt; refreshed from every getEasyPracticeId response and
     * replaced by the created record's id when a new attempt has to be created.
     */
    private int studentExamId;
    private int subjectId;
    /**
     * Copied from the exam detail and passed unchanged to AllSubjectActivity.
     */
    private int imageCount;
    /**
     * Window bounds as yyyy-MM-dd HH:mm:ss strings from the intent; a parse failure is only
     * logged, which leaves the time label or the screen state unset.
     */
    private String startTime;
    private String endTime;
    /**
     * Created on the first start click and reused for later clicks.
     */
    private MessageDialog loadingDialog;
    /**
     * Set to the app files directory plus /exam/download/ before every download chain;
     * downloadFile builds its target paths from it, so it must be set first.
     */
    private String downloadDir;
    /**
     * Exam detail from initData; null until that request succeeds, and read by the downloads, the
     * auto-submit path, commitExam and startExam.
     */
    private EasyPracticeBean.ResultBean examResult;
    /**
     * Holds only the most recently started download, which onDestroy cancels; each new download
     * replaces the reference.
     */
    private HttpHandler<File> downloadHandler;
    private int homeworkId;
    private String returnFlag;
    /**
     * Created on the first multi-picture merge and reused; its single listener reads
     * pendingQuestionIndex and pendingChildIndex when a merge ends.
     */
    private ImageMerger uploader;

    /**
     * Flat list of sub-questions across all big questions. It is filled from saved preferences
     * when an overdue exam is auto-submitted, or replaced by the list in EasyPracticeCommitEvent;
     * uploadPendingPictures, uploadPicture and commitExam all address it by the same index.
     */
    private List<EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean> questionList = new ArrayList<>();

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_easy_practice_home, null, false);
    }

    @Override
    protected void initView() {
        // Shows loading until initData's detail request answers with showCustom or showError.
        mStateLayout.showLoading();
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarMode(this, true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mTvName.setText(SharedPreferencesUtil.getString2(this, "student"));
        mTvClass.setText(SharedPreferencesUtil.getString2(this, "clazz"));
        userId = SharedPreferencesUtil.getString2(this, "userId");
        Intent intent = getIntent();
        // Extras use the keys written by launch; missing ints default to 0 and the finished flag
        // to false.
        examId = intent.getStringExtra("id");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        returnFlag = intent.getStringExtra("returnFlag");
        homeworkId = intent.getIntExtra("homeworkId", 0);
        subjectId = intent.getIntExtra("subjectId", 0);
        isFinished = intent.getBooleanExtra("isfinish", false);
        initData();
    }

    /**
     * 提交试卷中返回时先弹出确认框
     */
    @Override
    public void onBackPressed() {
        // The label text is the only submitting flag, so the string tested here must stay
        // identical to the one set by onEvent, submitExam and the overdue branch of initData.
        if (!TextUtils.equals("考卷提交中...", mView1.getText().toString())) {
            super.onBackPressed();
        } else {
            showExitConfirm();
        }
    }

    /**
     * Confirming finishes the activity even while uploads are still running; cancelling only
     * closes the dialog and leaves the submission going.
     */
    private void showExitConfirm() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogStyle);
        builder.setTitle("提示");
        builder.setMessage("正在上传作答记录，如果退出，可能导致您本次上传无效！");
        builder.setCancelable(true);
        builder.setPositiveButton("确定退出", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.setNegativeButton("取消", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Loads the exam detail first, because every later branch needs examResult, such as
     * examDuration and the question tree, and then chooses the screen state. reLoad also calls it,
     * so the whole sequence repeats from the detail request.
     */
    private void initData() {
        sSharedApi.getEasyPracticeDetail(examId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<EasyPracticeBean>(this) {
                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onNext(EasyPracticeBean bean) {
                        // Any successful response switches to the content view, even with a
                        // non-200 code; with such a code nothing else is filled in.
                        mStateLayout.showCustom();
                        if (bean.code == 200) {
                            examResult = bean.result;
                            mTvExamName.setText(examResult.examTitle);
                            mTvExamLegend.setText(examResult.examDescription);
                            // Turns the yyyy-MM-dd HH:mm:ss bounds into month-day hour:minute text
                            // for the window sentence, which also carries examDuration in minutes.
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
                            try {
                                Date start = formatter.parse(startTime);
                                Date end = formatter.parse(endTime);
                                mTvExamTime.setText("可在" + format.format(start) + "—" + format.format(end) + "进入考试，考试时长为" + examResult.examDuration + "分钟");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            imageCount = examResult.imageCount;
                            // Per-user, per-exam start time in milliseconds; -1 means none is
                            // stored, and commitExam writes -1 back after a successful close.
                            long examStartTime = SharedPreferencesUtil.getLong2(EasyPracticeHomeActivity.this, userId + examId + "examStartTime", -1);
                            // A finished exam shows the success state at once and downloads the
                            // files only when the per-exam download flag is still false.
                            if (isFinished) {
                                mRlUnfinish.setVisibility(View.GONE);
                                mRlFinish.setVisibility(View.VISIBLE);
                                mView1.setText("提交成功");
                                mView1.setTextColor(Color.parseColor("#06AE5F"));
                                CommonUtils.setLeftDrawable(EasyPracticeHomeActivity.this, R.drawable.ic_checked, mView1);
                                if (!SharedPreferencesUtil.getBoolean2(EasyPracticeHomeActivity.this, "isDownSuccess" + examId, false)) {
                                    downloadDir = getFilesDir() + "/exam/download/";
                                    File file = new File(downloadDir);
                                    if (!file.exists()) {
                                        file.mkdirs();
                                    }
                                    // Removes any earlier homeworkId entry under the download
                                    // folder before downloadFile(1) starts the PDF-then-audio
                                    // chain.
                                    FileUtil.deleteDirectory(downloadDir + homeworkId);
                                    downloadFile(1);
                                }
                            } else {
                                // An unfinished exam asks the server for the attempt's status
                                // before anything else is shown.
                                sSharedApi.getEasyPracticeId(examId, userId, "android", CommonUtils.getAppVersionName(EasyPracticeHomeActivity.this))
                                        .compose(RxSchedulers.applySchedulers(EasyPracticeHomeActivity.this))
                                        .subscribe(new ActivitySubscriber<StartPracticeBean>(EasyPracticeHomeActivity.this) {
                                            @Override
                                            public void onNext(StartPracticeBean startPracticeBean) {
                                                if (startPracticeBean.getCode() == 200) {
                                                    studentExamId = startPracticeBean.getResult().getOnlineStudentExamId();
                                                    int examStatus = startPracticeBean.getResult().getExamStatus();
                                                    // Not started: the window check is inclusive on both
                                                    // ends, so a current time equal to the start or end
                                                    // still counts as inside.
                                                    if (examStatus == 0) {//未开始
                                                        try {
                                                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                            Date date = new Date(System.currentTimeMillis());
                                                            Date start = formatter.parse(startTime);
                                                            Date end = formatter.parse(endTime);
                                                            if (date.getTime() >= start.getTime() && date.getTime() <= end.getTime()) {
                                                                // A stored download flag skips the download and
                                                                // shows the ready button directly.
                                                                if (SharedPreferencesUtil.getBoolean2(EasyPracticeHomeActivity.this, "isDownSuccess" + examId, false)) {
                                                                    showDownloadSuccess();
                                                                } else {
                                                                    downloadDir = getFilesDir() + "/exam/download/";
                                                                    File file = new File(downloadDir);
                                                                    if (!file.exists()) {
                                                                        file.mkdirs();
                                                                    }
                                                                    FileUtil.deleteDirectory(downloadDir + homeworkId);
                                                                    downloadFile(1);
                                                                    mTvProgress.setVisibility(View.VISIBLE);
                                                                }
                                                            } else {
                                                                // Outside the window the button shows the
                                                                // not-in-time text, which onViewClicked matches to
                                                                // no action, and progress is hidden.
                                                                mTvBtn.setText("未在考试时间内");
                                                                mTvBtn.setBackgroundResource(R.drawable.shape_rect_btn1);
                                                                mTvBtn.setTextColor(Color.parseColor("#718AAE"));
                                                                mTvBtn.setVisibility(View.VISIBLE);
                                                                mTvProgress.setVisibility(View.GONE);
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else if (examStatus == 1) {//考试中
                                                        // In progress: it continues only if no start time is
                                                        // stored or fewer than examDuration minutes have
                                                        // passed since it. For a 40-minute exam the limit is
                                                        // 40 * 60 * 1000 = 2,400,000 ms; at or past it the
                                                        // saved answers are submitted automatically. Other
                                                        // status values change nothing here.
                                                        if (examStartTime == -1 || System.currentTimeMillis() - examStartTime < examResult.examDuration * 60 * 1000) {
                                                            if (SharedPreferencesUtil.getBoolean2(EasyPracticeHomeActivity.this, "isDownSuccess" + examId, false)) {
                                                                showDownloadSuccess();
                                                            } else {
                                                                downloadDir = getFilesDir() + "/exam/download/";
                                                                File file = new File(downloadDir);
                                                                if (!file.exists()) {
                                                                    file.mkdirs();
                                                                }
                                                                FileUtil.deleteDirectory(downloadDir + homeworkId);
                                                                downloadFile(1);
                                                                mTvProgress.setVisibility(View.VISIBLE);
                                                            }
                                                        } else {
                                                            // Time is up: enter the submitting state, rebuild
                                                            // the answers from preferences and submit them
                                                            // without the answering screen.
                                                            mRlUnfinish.setVisibility(View.GONE);
                                                            mRlFinish.setVisibility(View.VISIBLE);
                                                            mView1.setText("考卷提交中...");
                                                            mView1.setTextColor(Color.parseColor("#FFFF4F10"));
                                                            CommonUtils.setLeftDrawable(EasyPracticeHomeActivity.this, R.drawable.ic_clock, mView1);
                                                            // Flattens each big question's sub-questions in
                                                            // order, skipping a null sub-list; this order is the
                                                            // index space used by the upload scan and by
                                                            // commitExam.
                                                            questionList.clear();
                                                            for (int i = 0; i < examResult.onlineQuestionList.size(); i++) {
                                                                EasyPracticeBean.ResultBean.OnlineQuestionListBean bigQuestion = examResult.onlineQuestionList.get(i);
                                                                if (bigQuestion.onlineSubQuestionList != null)
                                                                    questionList.addAll(bigQuestion.onlineSubQuestionList);
                                                            }
                                                            for (int i = 0; i < questionList.size(); i++) {
                                                                // The saved answer is keyed userId + examId +
                                                                // sub-question id, and the picture paths use the
                                                                // same key plus piclist; commitExam clears both
                                                                // after a successful close.
                                                                questionList.get(i).localAnswer = SharedPreferencesUtil.getString2(EasyPracticeHomeActivity.this, userId + examId + questionList.get(i).id);
                                                                List<String> imageList = SharedPreferencesUtil.getSerializableList(EasyPracticeHomeActivity.this, userId + examId + questionList.get(i).id + "piclist");
                                                                // Each saved path becomes a LocalMedia with the same
                                                                // path and compress path, because the upload scan
                                                                // reads getCompressPath.
                                                                if (!imageList.isEmpty()) {
                                                                    ArrayList<LocalMedia> localMedias = new ArrayList<>();
                                                                    for (int j = 0; j < imageList.size(); j++) {
                                                                        LocalMedia localMedia = new LocalMedia();
                                                                        localMedia.setCompressPath(imageList.get(j));
                                                                        localMedia.setPath(imageList.get(j));
                                                                        localMedias.add(localMedia);
                                                                    }
                                                                    questionList.get(i).picList = localMedias;
                                                                }
                                                            }
                                                            submitExam();
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                                mStateLayout.showError();
                                                CommonUtils.showNetworkError(EasyPracticeHomeActivity.this, t);
                                            }
                                        });
                            }
                        }
                    }
                });
    }

    /**
     * Type -1 downloads the audio to downloadDir + examId + "/audio" plus the URL's extension; any
     * other type downloads the PDF to downloadDir + homeworkId + ".pdf". A PDF success chains into
     * the audio step, and only that step, or an empty audio URL, reports success, so the ready
     * state needs both. For example an audio URL ending in .mp3 is saved as audio.mp3 in the
     * exam's folder.
     */
    private void downloadFile(int type) {
        String url;
        String downloadPath;
        if (type == -1) { // 下载录音文件
            url = examResult.audioUrl;
            // An empty audio URL ends the chain as a success once the PDF is in place.
            if (TextUtils.isEmpty(url)) {
                showDownloadSuccess();
                return;
            }
            downloadPath = downloadDir + examId + "/audio" + url.substring(url.lastIndexOf("."));
        } else { // 下载试卷pdf
            url = examResult.pdfUrl;
            downloadPath = downloadDir + homeworkId + ".pdf";
        }
        // Cancellation and failure both end in the failed state with the re-download button.
        downloadHandler = new HttpUtils().download(url, downloadPath, true, true, new RequestCallBack<File>() {

            @Override
            public void onCancelled() {
                super.onCancelled();
                showDownloadFailed();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                showDownloadFailed();
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                if (type == -1) {
                    showDownloadSuccess();
                } else {
                    downloadFile(-1);
                }
            }
        });
    }

    /**
     * Sets the re-download text, which routes the next button click to the retry branch; a
     * NullPointerException from these view calls is caught and logged instead of thrown.
     */
    private void showDownloadFailed() {
        try {
            mTvProgress.setVisibility(View.GONE);
            mTvBtn.setVisibility(View.VISIBLE);
            mTvBtn.setText("重新下载试卷");
            mTvFailed.setVisibility(View.VISIBLE);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the ready text that onViewClicked matches to start the exam, and stores the download
     * flag so later visits skip downloading; that flag is keyed by examId alone, not by user.
     */
    private void showDownloadSuccess() {
        mTvProgress.setVisibility(View.GONE);
        mTvBtn.setVisibility(View.VISIBLE);
        mTvBtn.setText("下载完成，开始作答");
        mTvBtn.setTextColor(Color.parseColor("#8B572A"));
        mTvBtn.setBackgroundResource(R.drawable.shape_rect_btn);
        SharedPreferencesUtil.putBoolean(EasyPracticeHomeActivity.this, "isDownSuccess" + examId, true);
    }

    @Override
    protected void reLoad() {
        // Repeats the whole initData sequence, starting again with the detail request.
        initData();
    }

    @OnClick({R.id.iv_back, R.id.tv_btn, R.id.tv_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn:
                // Disabled first so repeated taps cannot send a second request while one is
                // running.
                mTvBtn.setClickable(false);
                String btnText = mTvBtn.getText().toString();
                // Before opening the answering screen the status is fetched again: status 0 needs
                // an attempt record created first, while any other status reuses the returned
                // attempt id.
                if (TextUtils.equals("下载完成，开始作答", btnText)) {
                    if (loadingDialog == null) {
                        loadingDialog = new MessageDialog(this);
                    }
                    loadingDialog.showSafely();
                    sSharedApi.getEasyPracticeId(examId, userId, "android", CommonUtils.getAppVersionName(EasyPracticeHomeActivity.this))
                            .compose(RxSchedulers.applySchedulers(this))
                            .subscribe(new ActivitySubscriber<StartPracticeBean>(this) {
                                @Override
                                public void onFailure(Throwable error) {
                                    super.onFailure(error);
                                    mTvBtn.setClickable(true);
                                    if (loadingDialog != null) {
                                        loadingDialog.dismissSafely();
                                    }
                                    CommonUtils.showNetworkError(EasyPracticeHomeActivity.this, error);
                                }

                                @Override
                                public void onNext(StartPracticeBean startPracticeBean) {
                                    if (startPracticeBean.getCode() == 200) {
                                        studentExamId = startPracticeBean.getResult().getOnlineStudentExamId();
                                        if (startPracticeBean.getResult().getExamStatus() == 0) {//未开始
                                            // The create payload is built on a new thread from the
                                            // current time and the stored grade, class, user and
                                            // student values, with the user id joined to the
                                            // stored username.
                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    try {
                                                        long time = System.currentTimeMillis();
                                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                                        CreatePracticeJson createPracticeJson = new CreatePracticeJson(dateFormat.format(time), SharedPreferencesUtil.getString2(EasyPracticeHomeActivity.this, "gradeName"), SharedPreferencesUtil.getString2(EasyPracticeHomeActivity.this, "classname"), examId, userId + SharedPreferencesUtil.getString2(EasyPracticeHomeActivity.this, "username"), userId, SharedPreferencesUtil.getString2(EasyPracticeHomeActivity.this, "student"), SharedPreferencesUtil.getInt2(EasyPracticeHomeActivity.this, "classId", 0));
                                                        Gson gsonUtils = new Gson();
                                                        createPracticeJson.ipAddress = "";
                                                        createPracticeJson.ipCityName = "";
                                                        String json = gsonUtils.toJson(createPracticeJson);
                                                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                                                        sSharedApi.createPracticeExam(requestBody)
                                                                .compose(RxSchedulers.applySchedulers(EasyPracticeHomeActivity.this))
                                                                .subscribe(new ActivitySubscriber<CreatePracticeBean>(EasyPracticeHomeActivity.this) {
                                                                    @Override
                                                                    public void onFailure(Throwable error) {
                                                                        super.onFailure(error);
                                                                        mTvBtn.setClickable(true);
                                                                        if (loadingDialog != null) {
                                                                            loadingDialog.dismissSafely();
                                                                        }
                                                                        CommonUtils.showNetworkError(EasyPracticeHomeActivity.this, error);
                                                                    }

                                                                    @Override
                                                                    public void onNext(CreatePracticeBean createPracticeBean) {
                                                                        mTvBtn.setClickable(true);
                                                                        if (loadingDialog != null) {
                                                                            loadingDialog.dismissSafely();
                                                                        }
                                                                        if (createPracticeBean.getCode() == 200) {
                                                                            // The created record's id replaces the id from the
                                                                            // status call before startExam passes it on.
                                                                            studentExamId = createPracticeBean.getResult().getId();
                                                                            startExam();
                                                                        }
                                                                    }
                                                                });
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }).start();
                                        } else {
                                            // The attempt already exists, so the dialog closes and
                                            // the answering screen opens straight away.
                                            mTvBtn.setClickable(true);
                                            if (loadingDialog != null) {
                                                loadingDialog.dismissSafely();
                                            }
                                            startExam();
                                        }
                                    }
                                }
                            });
                } else if (TextUtils.equals("重新下载试卷", btnText)) {
                    // Retry deletes downloadDir + examId and restarts the PDF-then-audio chain,
                    // hiding the button and failure note until a result arrives; the button is
                    // re-enabled while hidden so it works when shown again.
                    downloadDir = getFilesDir() + "/exam/download/";
                    File file = new File(downloadDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    FileUtil.deleteDirectory(downloadDir + examId);
                    downloadFile(1);
                    mTvProgress.setVisibility(View.VISIBLE);
                    mTvFailed.setVisibility(View.GONE);
                    mTvBtn.setVisibility(View.GONE);
                    mTvBtn.setClickable(true);
                }
                break;
            case R.id.tv_look:
                // Dispatched by text like mTvBtn; any other text does nothing.
                String lookText = mTvLook.getText().toString();
                if (TextUtils.equals("查看答卷", lookText)) {
                    sSharedApi.getEasyPracticeId(examId, userId, "android", CommonUtils.getAppVersionName(EasyPracticeHomeActivity.this))
                            .compose(RxSchedulers.applySchedulers(this))
                            .subscribe(new ActivitySubscriber<StartPracticeBean>(this) {
                                @Override
                                public void onNext(StartPracticeBean startPracticeBean) {
                                    if (startPracticeBean.getCode() == 200) {
                                        studentExamId = startPracticeBean.getResult().getOnlineStudentExamId();
                                        // Set before startExam so the answering screen opens in
                                        // finished mode.
                                        isFinished = true;
                                        startExam();
                                    }
                                }

                                @Override
                                public void onError(Throwable t) {
                                    super.onError(t);
                                    CommonUtils.showNetworkError(EasyPracticeHomeActivity.this, t);
                                }
                            });
                } else if (TextUtils.equals("重新上传", lookText)) {
                    // Restarts submission from the status request; questions whose answers already
                    // hold upload results are skipped by uploadPendingPictures.
                    submitExam();
                }
                break;
        }
    }

    /**
     * Hands the detail and current attempt state to AllSubjectActivity; examResult must already be
     * loaded and studentExamId must come from the latest status or create call.
     */
    private void startExam() {
        AllSubjectActivity.start(EasyPracticeHomeActivity.this, imageCount, examResult, examId, isFinished, studentExamId, homeworkId, returnFlag, subjectId);
    }

    @Subscribe
    public void onEvent(EasyPracticeCommitEvent event) {
        mRlUnfinish.setVisibility(View.GONE);
        mRlFinish.setVisibility(View.VISIBLE);
        mView1.setText("考卷提交中...");
        mView1.setTextColor(Color.parseColor("#FFFF4F10"));
        CommonUtils.setLeftDrawable(EasyPracticeHomeActivity.this, R.drawable.ic_clock, mView1);
        // The event's list object is used directly, so upload results written into its items are
        // visible to any other holder of that list.
        questionList = event.list;
        submitExam();
    }

    /**
     * Refreshes studentExamId from the server and then starts the picture scan at index 0;
     * commitExam runs only when the scan reaches the end. A failed status request sets the failure
     * texts so the user can press re-upload.
     */
    private void submitExam() {
        // Set again here because the re-upload click enters without going through onEvent.
        mView1.setText("考卷提交中...");
        sSharedApi.getEasyPracticeId(examId, userId, "android", CommonUtils.getAppVersionName(EasyPracticeHomeActivity.this))
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<StartPracticeBean>(this) {
                    @Override
                    public void onNext(StartPracticeBean startPracticeBean) {
                        if (startPracticeBean.getCode() == 200) {
                            studentExamId = startPracticeBean.getResult().getOnlineStudentExamId();
                            // The scan always restarts at the first question; finished questions
                            // are passed over by their own checks.
                            uploadPendingPictures(0);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mView1.setText("提交失败,请重新上传");
                        mTvLook.setText("重新上传");
                        CommonUtils.showNetworkError(EasyPracticeHomeActivity.this, t);
                    }
                });
    }

    // 异步上传或下载图片时记录的题目和子题位置，回调后从此处继续
    int pendingQuestionIndex = 0;
    /**
     * Read by the shared merge listener only when a merge finishes, so both indices must be set
     * before each mergeAsync call.
     */
    int pendingChildIndex = 0;

    /**
     * 从指定题目开始逐个上传本地图片，全部处理完后提交答卷
     */
    private void uploadPendingPictures(int questionIndex) {
        // Each pass either starts one asynchronous step and returns, or moves to the next
        // question; the step's callback calls back into this method with its question index, so
        // uploads and downloads run strictly one at a time.
        for (int i = questionIndex; i < questionList.size(); i++) {
            EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean onlineSubQuestionListBean = questionList.get(i);
            // Type 3 keeps a single picture path in localAnswer; a value that contains http counts
            // as uploaded.
            if (onlineSubQuestionListBean.questionType == 3) {
                if (!TextUtils.isEmpty(onlineSubQuestionListBean.localAnswer) && !onlineSubQuestionListBean.localAnswer.contains("http")) {
                    // uploadPicture writes the server result into localAnswer, and the next scan
                    // from this index skips the question only if that value contains http.
                    uploadPicture(onlineSubQuestionListBean.localAnswer, i, 0);
                    return;
                }
            } else if (onlineSubQuestionListBean.questionType == 10) {
                for (int j = 0; j < onlineSubQuestionListBean.onlineChildSubQuestionList.size(); j++) {
                    EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean onlineChildSubQuestionListBean = onlineSubQuestionListBean.onlineChildSubQuestionList.get(j);
                    if (TextUtils.isEmpty(onlineChildSubQuestionListBean.handWritingExamImage)) {
                        List<LocalMedia> picList = onlineChildSubQuestionListBean.picList;
                        // A single picture is uploaded as is, unless its getCompressPath() already
                        // contains "http".
                        if (picList.size() == 1) {
                            if (!picList.get(0).getCompressPath().contains("http")) {
                                uploadPicture(picList.get(0).getCompressPath(), i, j);
                                return;
                            }
                        } else if (picList.size() > 1) {
                            final List<LocalMedia> localMedias = picList;
                            // With several pictures, any entry whose getCompressPath() contains
                            // "http" is downloaded first, one per pass. The merge only runs once
                            // no such entry is left.
                            for (int x = 0; x < picList.size(); x++) {
                                if (picList.get(x).getCompressPath().contains("http")) {
                                    final int p = x;
                                    // Downloaded copies keep the URL's extension and carry
                                    // question, child and picture indices in the name, such as
                                    // audio2_1_0.jpg for picture 0 of child 1 of question 2.
                                    String path = getFilesDir() + "/exam/download/" + examId + "/audio" + i + "_" + j + "_" + x + picList.get(x).getCompressPath().substring(picList.get(x).getCompressPath().lastIndexOf("."));
                                    pendingQuestionIndex = i;
                                    downloadHandler = new HttpUtils().download(picList.get(x).getCompressPath(), path, true, true, new RequestCallBack<File>() {

                                        @Override
                                        public void onCancelled() {
                                            super.onCancelled();
                                        }

                                        @Override
                                        public void onFailure(HttpException error, String msg) {
                                            mView1.setText("提交失败,请重新上传");
                                            mTvLook.setText("重新上传");
                                        }

                                        @Override
                                        public void onSuccess(ResponseInfo<File> responseInfo) {
                                            // Pointing the compress path at the local copy leaves
                                            // one fewer URL, so the next scan either downloads the
                                            // next one or reaches the merge.
                                            localMedias.get(p).setCompressPath(path);
                                            // Resumes at this question instead of the first one.
                                            uploadPendingPictures(pendingQuestionIndex);
                                        }
                                    });
                                    return;
                                }
                            }
                            // Indices go into fields rather than being captured, because the one
                            // merge listener is created once and reused for later questions.
                            pendingQuestionIndex = i;
                            pendingChildIndex = j;
                            if (uploader == null) {
                                uploader = new ImageMerger();
                                uploader.setListener(new ImageMerger.MergeListener() {
                                    @Override
                                    public void onSuccess(String mergePath) {
                                        uploadPicture(mergePath, pendingQuestionIndex, pendingChildIndex);
                                    }

                                    @Override
                                    public void onFailure() {
                                        mView1.setText("提交失败,请重新上传");
                                        mTvLook.setText("重新上传");
                                    }
                                });
                            }
                            // The listener's onSuccess uploads the returned path for the stored
                            // indices, and its onFailure sets the failure texts.
                            uploader.mergeAsync(picList);
                            return;
                        }
                    }
                }
            } else if (onlineSubQuestionListBean.questionType == 9
                    || onlineSubQuestionListBean.questionType == 11
                    || onlineSubQuestionListBean.questionType == 12) {
                // Types 9, 11 and 12 use the question's own picList and handWritingExamImage, with
                // the same single, download and merge steps as a type 10 child.
                if (TextUtils.isEmpty(onlineSubQuestionListBean.handWritingExamImage)) {
                    List<LocalMedia> picList = questionList.get(i).picList;
                    if (picList.size() == 1) {
                        if (!picList.get(0).getCompressPath().contains("http")) {
                            uploadPicture(picList.get(0).getCompressPath(), i, 0);
                            return;
                        }
                    } else if (picList.size() > 1) {
                        final List<LocalMedia> localMedias = picList;
                        for (int x = 0; x < picList.size(); x++) {
                            if (picList.get(x).getCompressPath().contains("http")) {
                                final int p = x;
                                // Names here have no child index, such as audio2_0.png for picture
                                // 0 of question 2.
                                String path = getFilesDir() + "/exam/download/" + examId + "/audio" + i + "_" + x + picList.get(x).getCompressPath().substring(picList.get(x).getCompressPath().lastIndexOf("."));
                                pendingQuestionIndex = i;
                                downloadHandler = new HttpUtils().download(picList.get(x).getCompressPath(), path, true, true, new RequestCallBack<File>() {

                                    @Override
                                    public void onCancelled() {
                                        super.onCancelled();
                                    }

                                    @Override
                                    public void onFailure(HttpException error, String msg) {
                                        mView1.setText("提交失败,请重新上传");
                                        mTvLook.setText("重新上传");
                                    }

                                    @Override
                                    public void onSuccess(ResponseInfo<File> responseInfo) {
                                        localMedias.get(p).setCompressPath(path);
                                        uploadPendingPictures(pendingQuestionIndex);
                                    }
                                });
                                return;
                            }
                        }
                        pendingQuestionIndex = i;
                        // Child index 0 only fills the parameter; uploadPicture reads it for type
                        // 10 alone.
                        pendingChildIndex = 0;
                        if (uploader == null) {
                            uploader = new ImageMerger();
                            uploader.setListener(new ImageMerger.MergeListener() {
                                @Override
                                public void onSuccess(String mergePath) {
                                    uploadPicture(mergePath, pendingQuestionIndex, pendingChildIndex);
                                }

                                @Override
                                public void onFailure() {
                                    mView1.setText("提交失败,请重新上传");
                                    mTvLook.setText("重新上传");
                                }
                            });
                        }
                        uploader.mergeAsync(picList);
                        return;
                    }
                }
            }
            // Reached only when the last question needed no upload step; every earlier return
            // leaves the commit to the scan that its callback restarts.
            if (i == questionList.size() - 1) {
                commitExam();
            }
        }
    }

    /**
     * Builds one answer entry per sub-question, or per child for type 10, and sends them with
     * uploadPracticeExam. Only after a 200 reply is the attempt closed with closePracticeExam, and
     * only a closed attempt clears the stored answers and posts the refresh events.
     */
    private void commitExam() {
        try {
            PracticeCommitBean bean = new PracticeCommitBean();
            bean.id = studentExamId;
            List<PracticeCommitBean.SubQuestionExamListBean> list = new ArrayList<>();
            for (int i = 0; i < questionList.size(); i++) {
                EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean onlineSubQuestionListBean = questionList.get(i);
                if (onlineSubQuestionListBean.questionType == 10) {
                    for (int j = 0; j < onlineSubQuestionListBean.onlineChildSubQuestionList.size(); j++) {
                        PracticeCommitBean.SubQuestionExamListBean submitBean = new PracticeCommitBean.SubQuestionExamListBean();
                        EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.OnlineChildSubQuestionListBean answerListBean = onlineSubQuestionListBean.onlineChildSubQuestionList.get(j);
                        if (answerListBean.questionType == 7) {
                            if (!TextUtils.isEmpty(answerListBean.localAnswer)) {
                                // For type 7, localAnswer is a JSON array paired by position with
                                // rightAnswerList. For example, ["x","y"] with two right answers
                                // yields (answerIndex0, "x") and (answerIndex1, "y"). A shorter
                                // array sends "" for the answers it lacks; a malformed one throws
                                // JSONException and shows the re-upload label.
                                JSONArray array = new JSONArray(answerListBean.localAnswer);
                                submitBean.subQuestionExamAnswerList = new ArrayList<>();
                                for (int k = 0; k < answerListBean.rightAnswerList.size(); k++) {
                                    EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.RightAnswerListBean rightAnswerListBean = answerListBean.rightAnswerList.get(k);
                                    PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean submitAnswer = new PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean(rightAnswerListBean.answerIndex, array.optString(k), answerListBean.handWritingExamImage);
                                    submitBean.subQuestionExamAnswerList.add(submitAnswer);
                                }
                            } else {
                                submitBean.subQuestionExamAnswerList = new ArrayList<>();
                                for (int k = 0; k < answerListBean.rightAnswerList.size(); k++) {
                                    EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.RightAnswerListBean rightAnswerListBean = answerListBean.rightAnswerList.get(k);
                                    PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean submitAnswer = new PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean(rightAnswerListBean.answerIndex, "", answerListBean.handWritingExamImage);
                                    submitBean.subQuestionExamAnswerList.add(submitAnswer);
                                }
                            }
                        } else if (answerListBean.questionType == 9) {
                            // Type 9 sends the same localAnswer for every answer slot, each tagged
                            // with that slot's answerIndex and the child's handwriting image.
                            submitBean.subQuestionExamAnswerList = new ArrayList<>();
                            for (int k = 0; k < answerListBean.rightAnswerList.size(); k++) {
                                EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.RightAnswerListBean rightAnswerListBean = answerListBean.rightAnswerList.get(k);
                                PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean submitAnswer = new PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean(rightAnswerListBean.answerIndex, answerListBean.localAnswer, answerListBean.handWritingExamImage);
                                submitBean.subQuestionExamAnswerList.add(submitAnswer);
                            }
                        } else if (answerListBean.questionType == 6) {//多选
                            // Choice letters are sorted by char value so the same set always gives
                            // the same string, for example "CA" becomes "AC".
                            char[] array = answerListBean.localAnswer.toCharArray();
                            Arrays.sort(array);
                            StringBuilder builder = new StringBuilder();
                            for (int k = 0; k < array.length; k++) {
                                builder.append(array[k]);
                            }
                            submitBean.answer = builder.toString();
                        } else {
                            // Other types send localAnswer as it stands; for type 3 this is the
                            // upload result written by uploadPicture.
                            submitBean.answer = answerListBean.localAnswer;
                        }
                        // Each entry is stamped with the time it was built, in the same format as
                        // the other request times.
                        long time = System.currentTimeMillis();
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        submitBean.examTime = formatter.format(time);
                        submitBean.onlineExamId = examId;
                        submitBean.onlineQuestionId = answerListBean.onlineQuestionId; // 父题id
                        submitBean.onlineSubQuestionId = answerListBean.id;
                        submitBean.onlineStudentExamId = studentExamId; // 练题id
                        submitBean.questionType = answerListBean.questionType;
                        submitBean.scored = 0;
                        submitBean.handWritingExamImage = answerListBean.handWritingExamImage;
                        submitBean.causalTags = answerListBean.causalTags;
                        list.add(submitBean);
                    }
                } else {
                    PracticeCommitBean.SubQuestionExamListBean submitBean = new PracticeCommitBean.SubQuestionExamListBean();
                    // Same pairing as for type 10 children: the JSON array is matched to
                    // rightAnswerList by position.
                    if (onlineSubQuestionListBean.questionType == 7) {
                        if (!TextUtils.isEmpty(onlineSubQuestionListBean.localAnswer)) {
                            JSONArray array = new JSONArray(onlineSubQuestionListBean.localAnswer);
                            submitBean.subQuestionExamAnswerList = new ArrayList<>();
                            for (int j = 0; j < onlineSubQuestionListBean.rightAnswerList.size(); j++) {
                                EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.RightAnswerListBean rightAnswerListBean = onlineSubQuestionListBean.rightAnswerList.get(j);
                                PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean answerListBean = new PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean(rightAnswerListBean.answerIndex, array.optString(j), onlineSubQuestionListBean.handWritingExamImage);
                                submitBean.subQuestionExamAnswerList.add(answerListBean);
                            }
                        } else {
                            submitBean.subQuestionExamAnswerList = new ArrayList<>();
                            for (int j = 0; j < onlineSubQuestionListBean.rightAnswerList.size(); j++) {
                                EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.RightAnswerListBean rightAnswerListBean = onlineSubQuestionListBean.rightAnswerList.get(j);
                                PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean answerListBean = new PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean(rightAnswerListBean.answerIndex, "", onlineSubQuestionListBean.handWritingExamImage);
                                submitBean.subQuestionExamAnswerList.add(answerListBean);
                            }
                        }
                    } else if (onlineSubQuestionListBean.questionType == 9) {
                        submitBean.subQuestionExamAnswerList = new ArrayList<>();
                        for (int k = 0; k < onlineSubQuestionListBean.rightAnswerList.size(); k++) {
                            EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean.RightAnswerListBean rightAnswerListBean = onlineSubQuestionListBean.rightAnswerList.get(k);
                            PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean submitAnswer = new PracticeCommitBean.SubQuestionExamListBean.SubQuestionExamAnswerListBean(rightAnswerListBean.answerIndex, onlineSubQuestionListBean.localAnswer, onlineSubQuestionListBean.handWritingExamImage);
                            submitBean.subQuestionExamAnswerList.add(submitAnswer);
                        }
                    } else if (onlineSubQuestionListBean.questionType == 6) {//多选
                        char[] array = onlineSubQuestionListBean.localAnswer.toCharArray();
                        Arrays.sort(array);
                        StringBuilder builder = new StringBuilder();
                        for (int k = 0; k < array.length; k++) {
                            builder.append(array[k]);
                        }
                        submitBean.answer = builder.toString();
                    } else {
                        submitBean.answer = onlineSubQuestionListBean.localAnswer;
                    }
                    long time = System.currentTimeMillis();
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    submitBean.examTime = formatter.format(time);
                    submitBean.onlineExamId = examId;
                    submitBean.onlineQuestionId = onlineSubQuestionListBean.onlineQuestionId; // 父题id
                    submitBean.onlineSubQuestionId = onlineSubQuestionListBean.id;
                    submitBean.onlineStudentExamId = studentExamId; // 练题id
                    submitBean.questionType = onlineSubQuestionListBean.questionType;
                    submitBean.handWritingExamImage = onlineSubQuestionListBean.handWritingExamImage;
                    submitBean.scored = 0;
                    submitBean.causalTags = onlineSubQuestionListBean.causalTags;
                    list.add(submitBean);
                }
            }
            bean.subQuestionExamList = list;
            // The stored audio position is sent as the listening duration, or 0 when none is
            // stored.
            bean.audioListenDuration = SharedPreferencesUtil.getInt2(EasyPracticeHomeActivity.this, userId + examId + "currentPosition", 0);
            Gson gsonUtils = new Gson();
            String json = gsonUtils.toJson(bean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            sSharedApi.uploadPracticeExam(studentExamId, requestBody)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<BaseData>(this) {
                        @Override
                        public void onNext(BaseData baseData) {
                            if (baseData.code == 200) {
                                JSONObject object = new JSONObject();
                                object.put("id", studentExamId);
                                // Uses the first sub-question's drawingTime when non-zero,
                                // otherwise examDuration * 60, for example 2400 for a 40-minute
                                // exam; questionList must hold at least one item here.
                                object.put("duration", questionList.get(0).drawingTime == 0 ? examResult.examDuration * 60 : questionList.get(0).drawingTime);
                                long time = System.currentTimeMillis();
                                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                object.put("submitTime", formatter.format(time));
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
                                sSharedApi.closePracticeExam(studentExamId, requestBody)
                                        .compose(RxSchedulers.applySchedulers(EasyPracticeHomeActivity.this))
                                        .subscribe(new ActivitySubscriber<BaseData>(EasyPracticeHomeActivity.this) {
                                            @Override
                                            public void onNext(BaseData baseData) {
                                                if (baseData.code == 200) {
                                                    // The labels switch to success and view answers, so
                                                    // the next look click opens the answers instead of
                                                    // re-uploading.
                                                    mView1.setText("提交成功");
                                                    mTvLook.setText("查看答卷");
                                                    mView1.setTextColor(Color.parseColor("#06AE5F"));
                                                    CommonUtils.setLeftDrawable(EasyPracticeHomeActivity.this, R.drawable.ic_checked, mView1);
                                                    isFinished = true;
                                                    // Clears every saved answer, the ios entry, the
                                                    // picture list and the label list of each
                                                    // sub-question, then resets the start time to -1 and
                                                    // the audio position to 0, so a later visit does not
                                                    // treat the attempt as overdue.
                                                    for (int i = 0; i < questionList.size(); i++) {
                                                        SharedPreferencesUtil.putString(EasyPracticeHomeActivity.this, userId + examId + questionList.get(i).id, "");
                                                        SharedPreferencesUtil.putString(EasyPracticeHomeActivity.this, userId + examId + questionList.get(i).id + "ios", "");
                                                        SharedPreferencesUtil.putSerializableList(EasyPracticeHomeActivity.this, userId + examId + questionList.get(i).id + "piclist", null);
                                                        SharedPreferencesUtil.putSerializableList(EasyPracticeHomeActivity.this, userId + examId + questionList.get(i).id + "label_list", null);
                                                    }
                                                    SharedPreferencesUtil.putLong(EasyPracticeHomeActivity.this, userId + examId + "examStartTime", -1);
                                                    SharedPreferencesUtil.putInt(EasyPracticeHomeActivity.this, userId + examId + "currentPosition", 0);
                                                    // Posts the string "true1", a HomeExamRefreshEvent
                                                    // and a SubmitSuccessEvent carrying homeworkId for
                                                    // any subscribers.
                                                    EventBus.getDefault().post("true1");
                                                    EventBus.getDefault().post(new HomeExamRefreshEvent());
                                                    EventBus.getDefault().post(new SubmitSuccessEvent(0, homeworkId));
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                                super.onError(t);
                                                mView1.setText("提交失败,请重新上传");
                                                mTvLook.setText("重新上传");
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            mView1.setText("提交失败,请重新上传");
                            mTvLook.setText("重新上传");
                        }
                    });
        } catch (JSONException e) {
            // A malformed type 7 answer ends up here; nothing is sent, and the re-upload label lets
            // the user try again.
            e.printStackTrace();
            mView1.setText("提交失败,请重新上传");
            mTvLook.setText("重新上传");
        }
    }

    /**
     * description：上传图片
     */
    private void uploadPicture(String path, int index, int childIndex) {
        // Uploads one local file as the multipart field file and writes the result into the
        // question: type 10 into the child's handWritingExamImage, type 3 into localAnswer, other
        // types into handWritingExamImage. Each outcome then resumes uploadPendingPictures at the
        // same index, which now passes this picture over.
        File file = new File(path);
        if (!file.exists()) {
            // A missing file clears localAnswer and the picture list that pointed to it, then
            // resumes the scan without uploading anything.
            questionList.get(index).localAnswer = "";
            // Type 3 has only localAnswer to clear; for other types the picture list is emptied,
            // which makes the single and multi checks pass the question over.
            if (questionList.get(index).questionType == 10) {
                questionList.get(index).onlineChildSubQuestionList.get(childIndex).picList = new ArrayList<>();
            } else if (questionList.get(index).questionType != 3) {
                questionList.get(index).picList = new ArrayList<>();
            }
            uploadPendingPictures(index);
            return;
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        sSharedApi.uploadPic(part)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PicBean>(this) {
                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        mView1.setText("提交失败,请重新上传");
                        mTvLook.setText("重新上传");
                    }

                    @Override
                    public void onNext(PicBean picBean) {
                        // A non-200 code stops the chain with the failure texts; re-upload then
                        // restarts from the status request.
                        if (picBean.getCode() == 200) {
                            EasyPracticeBean.ResultBean.OnlineQuestionListBean.OnlineSubQuestionListBean subQuestionListBean = questionList.get(index);
                            if (subQuestionListBean.questionType == 10) {
                                subQuestionListBean.onlineChildSubQuestionList.get(childIndex).handWritingExamImage = picBean.getResult();
                            } else if (subQuestionListBean.questionType == 3) {
                                subQuestionListBean.localAnswer = picBean.getResult();
                            } else {
                                subQuestionListBean.handWritingExamImage = picBean.getResult();
                            }
                            uploadPendingPictures(index);
                        } else {
                            mView1.setText("提交失败,请重新上传");
                            mTvLook.setText("重新上传");
                        }
                    }
                });
    }

    /**
     * Extras written here are read back in initView under the same keys; isFinished travels under
     * isfinish.
     */
    public static void launch(Context context, String id, int subjectId, boolean isFinished, String startTime, String endTime, int homeworkId, String returnFlag) {
        Intent intent = new Intent(context, EasyPracticeHomeActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("subjectId", subjectId);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        intent.putExtra("isfinish", isFinished);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("returnFlag", returnFlag);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the download held in downloadHandler is cancelled here.
        if (downloadHandler != null) downloadHandler.cancel();
    }

    @Override
    public boolean getEventBusState() {
        // onEvent only receives commit events while this activity is registered with EventBus.
        return true;
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }
}

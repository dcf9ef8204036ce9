/*
 * Shows one mock exam's detail page: it fetches the exam's structure, shows its big and sub
 * question counts, and decides which answering screen to open and with what progress flags.
 * initView reads the launch extras and picks a path. With no homework it calls loadExamDetail
 * directly. With a homework it first calls loadPushExamDetail, which fills examId, resourceId and
 * the question filter, then chains into loadExamDetail. A successful loadExamDetail stores
 * examBean and calls setupViews, which binds the list and the start and report buttons. The start
 * button goes through checkExamModeAndStart, and then showResumeDialog or showModeChoice.
 * tryLaunchSpecialMode takes precedence at every launch point, and EventBus events update
 * completedCount and the finish flags on the shared examBean.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCountEvent;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.ExamModeBean;
import com.ly.seventeen_shuoba.bean.ExamRecodersBean;
import com.ly.seventeen_shuoba.bean.ExamRefreshEvent;
import com.ly.seventeen_shuoba.bean.PushExamDetailBean;
import com.ly.seventeen_shuoba.bean.RefreshExamListEvent;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.SubmitSuccessEvent;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.BigQuestionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2;
import com.ly.seventeen_shuoba.ui.dialogfragment.WaitScoreDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.widget.ChoiceDialog;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.ExamRecordDialog;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.ly.seventeen_shuoba.widget.TwoButtonDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 简述:模考详情
 */

public class ExamDetailActivity extends BaseActivity {
    /**
     * Root of the page; it is only bound and not changed anywhere in this activity.
     */
    @BindView(R.id.mRlBg)
    RelativeLayout mRlBg;
    /**
     * Header row whose layout params are replaced by adjustHeadTopMargin so it sits below the
     * translucent status bar.
     */
    @BindView(R.id.mRlHead)
    RelativeLayout mRlHead;
    @BindView(R.id.mTvBack)
    ImageView mTvBack;
    /**
     * Badge for the exam type: text and colour for type 1 and for unlisted types, hidden for 22
     * and 23.
     */
    @BindView(R.id.mTvBookType)
    TextView mTvBookType;
    /**
     * Filled from the launch extra "bookVersion", then overwritten by the push detail's teaching
     * material name for homework; hidden whenever the value is empty.
     */
    @BindView(R.id.mTvBookVersion)
    TextView mTvBookVersion;
    @BindView(R.id.mTvBookGrande)
    TextView mTvBookGrande;
    @BindView(R.id.mTvName)
    TextView mTvName;
    /**
     * Total number of sub-questions, the same figure as questionCount.
     */
    @BindView(R.id.mTvSubjectNum)
    TextView mTvSubjectNum;
    /**
     * Number of big questions, not the number of units.
     */
    @BindView(R.id.mTvUnit)
    TextView mTvUnit;
    /**
     * Start button whose background and text follow completedCount against the limit: 3 for a
     * standalone exam, 1 for homework.
     */
    @BindView(R.id.mTvStudy)
    TextView mTvStudy;
    @BindView(R.id.mTvReport)
    TextView mTvReport;
    @BindView(R.id.mTvQuestionNum)
    TextView mTvQuestionNum;
    @BindView(R.id.mLlQuestions)
    LinearLayout mLlQuestions;
    @BindView(R.id.mLlTop)
    LinearLayout mLlTop;
    /**
     * List of big questions; its adapter is rebuilt each time progress or a record id arrives.
     */
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mViewLine)
    View mViewLine;
    @BindView(R.id.mRvExamQuestionImages)
    RecyclerView mRvExamQuestionImages; // 显示原始的大题图片列表
    /**
     * 从上个页面传来的值
     */
    private int examId;
    /**
     * Comes from the launch extra, default -1, and is replaced by the push detail's resource
     * package id for homework.
     */
    private int resourceId;
    /**
     * Sum of sub-question sizes over all big questions, computed in setupViews and forwarded to
     * every launched screen.
     */
    private int questionCount;
    /**
     * Null until loadExamDetail succeeds. Every launch path and the progress refresh read it
     * without a null check, so they must run after that.
     */
    private ExamByIdBean.DataBean examBean;
    /**
     * Id of the first entry returned by getExamMode, taken as the latest exam record; it is passed
     * on as "studentExamId" when resuming.
     */
    private int examRecordId;
    /**
     * Copied from ExaminationType. 1, 22 and 23 pick fixed screens, and any other value goes
     * through the auto/manual choice dialog.
     */
    private int examType;
    private BigQuestionAdapter questionAdapter;//题目适配器
    private String userId;
    /**
     * Number of submitted records. It is set from loadStudentRecords and incremented by
     * ExamCountEvent, then compared with 3 for exams and 1 for homework.
     */
    private int completedCount;
    private SoundPool soundPool;
    /**
     * Maps a label to the sample id returned by SoundPool.load; only the click sound is stored.
     */
    private ArrayMap<String, Integer> soundIds = new ArrayMap<>();
    /**
     * Despite its name, this holds the auto/manual mode chooser; it is created lazily and reused
     * by showModeChoice and the restart button.
     */
    private ChoiceDialog loadingDialog;
    private TwoButtonDialog resumeDialog;
    /**
     * Shared busy indicator, created lazily by checkExamModeAndStart or loadReport and dismissed
     * on their responses or errors.
     */
    private MessageDialog progressDialog;
    /**
     * Reused record dialog; onDestroy cancels its pending refresh.
     */
    private ExamRecordDialog reportDialog;
    private String examName;
    private int taskId;
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Collects most request subscriptions here so onDestroy can dispose them together.
     */
    CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * 如果是布置的模考作业，那么该属性不为0
     */
    private int homeworkId;
    /**
     * The value 201 sends every launch to the translation screen in tryLaunchSpecialMode.
     */
    private int subHomeworkType;
    /**
     * Big questions and the sub-questions chosen for a homework. When filled, loadExamDetail keeps
     * only those sub-questions.
     */
    private List<PushExamDetailBean.ResultBean.QuestionListBean> pushQuestions = new ArrayList<PushExamDetailBean.ResultBean.QuestionListBean>();
    /**
     * Fallback filter of big question ids, used when the homework lists no sub-questions; matching
     * big questions are kept whole.
     */
    private List<Integer> questionIds = new ArrayList<Integer>();
    /**
     * Taken from the push detail and forwarded unchanged to the answering screens; 0 otherwise.
     */
    private int homeworkReadType = 0;
    private int classId;

    @Override
    protected View getSuccView() {
        // Inflates with a null parent and false, so the base class decides where the returned view
        // is attached.
        View mRoot = LayoutInflater.from(this).inflate(R.layout.activity_exam_detail, null, false);
        return mRoot;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // 0 means a standalone exam. Any other value marks homework and switches the loading path,
        // the attempt limit and the report handling.
        homeworkId = intent.getIntExtra("homeworkId", 0);
        subHomeworkType = intent.getIntExtra("subHomeworkType", 0);
        examName = intent.getStringExtra("examName");
        // -1 is the default for both ids when the extras are absent; for homework both are
        // replaced after loadPushExamDetail.
        examId = intent.getIntExtra("examId", -1);
        resourceId = intent.getIntExtra("resourceId", -1);
        classId = intent.getIntExtra("classId", 0);
        taskId = intent.getIntExtra("taskId", -1);
        String bookVersion = intent.getStringExtra("bookVersion");
        String gradeName = intent.getStringExtra("gradeName");
        // Labels are shown only when the extra is non-empty and hidden otherwise, so an empty
        // string leaves no blank badge.
        if (!TextUtils.isEmpty(bookVersion)) {
            mTvBookVersion.setText(bookVersion);
            mTvBookVersion.setVisibility(View.VISIBLE);
        } else {
            mTvBookVersion.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(gradeName)) {
            mTvBookGrande.setText(gradeName);
            mTvBookGrande.setVisibility(View.VISIBLE);
        } else {
            mTvBookGrande.setVisibility(View.GONE);
        }
        // The stored user id goes into every request and into the preference keys built from
        // examId and userId.
        userId = SharedPreferencesUtil.getString(this, "userId");
        // At most two streams play at once. The click sample is loaded asynchronously and its id
        // is kept in soundIds for the play calls.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        soundIds.put("点击", soundPool.load(this, R.raw.detail, 1));
        mTvBack.setOnClickListener(view -> finish());
        // Makes the status bar translucent, so content can draw under it; adjustHeadTopMargin
        // pushes the header back down by the bar's height.
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightStatusBar(this, true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        // The navigation icon depends on the viewing-mode setting, the same setting that picks the
        // viewing screen for exam type 23.
        if (CommonUtils.isViewingMode(this)) {
            toolbar.setNavigationIcon(R.mipmap.red_arrow);
        } else {
            toolbar.setNavigationIcon(R.mipmap.btn);
        }
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up navigation posts ExamRefreshEvent before finishing, matching onBackPressed so the
        // previous screen is told either way.
        toolbar.setNavigationOnClickListener(view -> {
            EventBus.getDefault().post(new ExamRefreshEvent());
            finish();
        });

        AppBarLayout appBarLayout = findViewById(R.id.mAppBarLayout);
        collapsingToolbar = findViewById(R.id.collapsingToolbarLayout);
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);
        // The collapsed title is enabled only in the fully collapsed state. Both expanded and
        // in-between states hide it, so the title never overlaps the expanded header.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    collapsingToolbar.setTitleEnabled(false);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    collapsingToolbar.setTitleEnabled(true);
                } else {
                    //中间状态
                    collapsingToolbar.setTitleEnabled(false);
                }
            }
        });
        // The header margin is adjusted only from KitKat up, where the translucent status bar can
        // overlap it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            adjustHeadTopMargin();
        }
        // Homework first resolves examId and the question selection, then loads the exam; a
        // standalone exam loads at once with the extras.
        if (homeworkId == 0) {
            loadExamDetail();
        } else {
            loadPushExamDetail();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the refresh event is posted afterwards so listeners reload
        // when the user leaves by back.
        super.onBackPressed();
        EventBus.getDefault().post(new ExamRefreshEvent());
    }

    @Override
    public boolean getEventBusState() {
        // Returns true; this activity declares three @Subscribe handlers.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending responses from reaching views of a destroyed activity. The sound
        // pool and any pending report refresh are released with it.
        subscriptions.dispose();
        if (soundPool != null) {
            soundPool.release();
        }
        if (reportDialog != null) {
            reportDialog.cancelPendingRefresh();
        }
    }

    @Override
    protected void reLoad() {
        // Retries loadExamDetail with the current examId and resourceId.
        loadExamDetail();
    }

    @Subscribe
    public void onEvent(Integer state) {
        if (homeworkId == 0) {
            if (state == 1) {
                loadReport(1);
                if (homeworkId != 0) {
                    EventBus.getDefault().post("true1");
                    EventBus.getDefault().post(new SubmitSuccessEvent(0, homeworkId));
                } else {
                    EventBus.getDefault().post(new SubmitSuccessEvent(1, examId));
                }
            }
        }
    }

    @Subscribe
    public void onEvent(RefreshExamListEvent event) {
        try {
            // Same record query as checkExamModeAndStart; only the first entry is used, and an
            // empty list leaves everything unchanged.
            ApiClient.baseUrl("https://gwapi.exam-api.example/").create(ExamApiService.class).getExamMode(true, false, resourceId, examId, userId, "normal", homeworkId)
                    .compose(ApiClient.SCHEDULER_TRANSFORMER)
                    .subscribe(new Observer<ExamModeBean>() {
                        @Override
                        public void onNext(ExamModeBean mode) {
                            if (mode.getCode() == 200) {
                                ExamModeBean.ResultBean result = mode.getResult();
                                List<ExamModeBean.ResultBean.DataBean> data = result.getData();
                                if (data != null && data.size() > 0) {
                                    examRecordId = data.get(0).getId();
                                    // This is examBean's own list, so the finish flags set below
                                    // stay on the bean that is later passed to ExamActivity.
                                    List<ExamByIdBean.DataBean.BigQuestionlistBean> bigQuestionlist = examBean.getBigQuestionlist();
                                    // Fetches up to 1000 history entries for the record, a cap
                                    // well above any one exam's sub-question count.
                                    ApiClient.baseUrl("https://gwapi.exam-api.example/").create(ExamApiService.class).getExamHistroyList(true, userId, examRecordId, 1000)
                                            .compose(ApiClient.SCHEDULER_TRANSFORMER)
                                            .subscribe(new Observer<ExamHistroyBean>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                    subscriptions.add(d);
                                                }

                                                @Override
                                                public void onNext(ExamHistroyBean histroyBean) {
                                                    if (histroyBean != null) {
                                                        if (histroyBean.getCode() == 200) {
                                                            ExamHistroyBean.ResultBean result = histroyBean.getResult();
                                                            List<ExamHistroyBean.ResultBean.DataBean> histroyData = result.getData();
                                                            // For each history entry, the matching sub-question
                                                            // is marked finished.
                                                            for (int i = 0; i < histroyData.size(); i++) {
                                                                ExamHistroyBean.ResultBean.DataBean dataBean = histroyData.get(i);
                                                                int questionId = dataBean.getQuestionId();
                                                                int questionType = dataBean.getQuestionType();
                                                                // The labelled break leaves both loops after the
                                                                // first sub-question with the entry's question id.
                                                                // For example, id 58 found in the second big
                                                                // question ends the search there.
                                                                outer:
                                                                for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean : bigQuestionlist) {
                                                                    List<SubQuestionListBean> subQuestionList = bigQuestionlistBean.getSubQuestionList();
                                                                    for (SubQuestionListBean subQuestionListBean : subQuestionList) {
                                                                        if (questionId == subQuestionListBean.getId()) {
                                                                            subQuestionListBean.setFinish(true);
                                                                            // For these question types, the big question is
                                                                            // marked finished only once every one of its
                                                                            // sub-questions is finished. Other types never get
                                                                            // the big-question flag set here.
                                                                            if (questionType == 12 || questionType == 22 || questionType==35 || questionType==36 || questionType==37 || questionType==43 || questionType==50 || questionType==49) {
                                                                                boolean isFinish = true;
                                                                                for (int q = 0; q < subQuestionList.size(); q++) {
                                                                                    SubQuestionListBean sub = subQuestionList.get(q);
                                                                                    if (!sub.isFinish()) {
                                                                                        isFinish = false;
                                                                                        break;
                                                                                    }
                                                                                }
                                                                                if (isFinish) {
                                                                                    bigQuestionlistBean.setFinish(true);
                                                                                }
                                                                            }
                                                                            break outer;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // An empty history clears every big and sub finish
                                                            // flag, so an exam restarted since the last load
                                                            // shows nothing as done.
                                                            if (histroyData.size() == 0) {
                                                                for (int k = 0; k < bigQuestionlist.size(); k++) {
                                                                    ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion = bigQuestionlist.get(k);
                                                                    bigQuestion.setFinish(false);
                                                                    List<SubQuestionListBean> subQuestionList = bigQuestion.getSubQuestionList();
                                                                    for (int i = 0; i < subQuestionList.size(); i++) {
                                                                        SubQuestionListBean subQuestionListBean = subQuestionList.get(i);
                                                                        subQuestionListBean.setFinish(false);
                                                                    }
                                                                }
                                                            }
                                                            // A fresh adapter over the same list shows the
                                                            // updated flags.
                                                            questionAdapter = new BigQuestionAdapter(R.layout.item_bigquestions, bigQuestionlist);
                                                            mRecycler.setLayoutManager(new LinearLayoutManager(ExamDetailActivity.this));
                                                            mRecycler.setAdapter(questionAdapter);
                                                            // Only full-paper exams (type 1) get tap-to-jump.
                                                            // The tapped position is sent as "page", so the
                                                            // answering screen opens at that big question.
                                                            if (examType == 1) {
                                                                questionAdapter.setOnItemClickListener((adapter, view, position) -> {
                                                                    if (tryLaunchSpecialMode(2, examRecordId)) {
                                                                        return;
                                                                    }
                                                                    Intent intent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                                                                    //考试Id
                                                                    intent.putExtra("examId", examBean.getId());
                                                                    //资源包Id
                                                                    intent.putExtra("resourceId", resourceId);
                                                                    //总题目数
                                                                    intent.putExtra("questionCount", questionCount);
                                                                    intent.putExtra("examBean", examBean);
                                                                    // Sends the same deleteExam value of 2 as the resume
                                                                    // dialog's continue button, with the current record
                                                                    // id as "studentExamId".
                                                                    intent.putExtra("deleteExam", 2);
                                                                    intent.putExtra("studentExamId", examRecordId);
                                                                    intent.putExtra("type", examType);
                                                                    intent.putExtra("page", position);
                                                                    intent.putExtra("homeworkReadType", homeworkReadType);
                                                                    intent.putExtra("classId", classId);
                                                                    startActivity(intent);
                                                                    // The mode label is saved under "examMode" + examId
                                                                    // + userId, the same key each launch path writes.
                                                                    SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                                                                });
                                                            }
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // Only the history failure dismisses the busy
                                                    // dialog; a failure of the outer record query is
                                                    // ignored.
                                                    if (progressDialog != null) {
                                                        progressDialog.dismissSafely();
                                                    }
                                                }

                                                @Override
                                                public void onComplete() {

                                                }
                                            });
                                }
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            subscriptions.add(d);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        } catch (Exception e) {
            // Catches only exceptions thrown while building and subscribing the request; errors
            // delivered later go to the observers' onError.
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEvent(ExamCountEvent event) {
        completedCount = completedCount + 1;
        if (homeworkId == 0) {
            // Standalone exams allow three attempts; at 3 or more only the background turns grey
            // and the text is kept.
            if (completedCount >= 3) {
                mTvStudy.setBackgroundResource(R.drawable.gary_round_bg);
            } else {
                if (completedCount == 0) {
                    mTvStudy.setBackgroundResource(R.drawable.blue_round_bg);
                    mTvStudy.setText("开始练习");
                } else {
                    mTvStudy.setBackgroundResource(R.drawable.blue_round_bg);
                    mTvStudy.setText("再次练习");
                }
            }
        } else {
            // Homework allows one attempt, so any completion greys the button.
            if (completedCount >= 1) {
                mTvStudy.setBackgroundResource(R.drawable.gary_round_bg);
            } else {
                mTvStudy.setBackgroundResource(R.drawable.blue_round_bg);
                mTvStudy.setText("开始练习");
            }
        }
    }

    /**
     * 获取上个界面传递的数据，初始化界面
     */
    private void setupViews() {
        // examName may come from the extra or from the loaded exam, since loadExamDetail replaces
        // it with the bean's name first.
        collapsingToolbar.setTitle(examName);
        mTvName.setText(examName);

        // 判断如果打开的是报告,那么直接弹出来
        Intent intent = getIntent();
        boolean openReport = intent.getBooleanExtra("openReport", false);
        if (openReport) {
            // Opens the report dialog at once when the caller asked for it, while the rest of the
            // page is still being bound.
            loadReport(0);
        }

        List<ExamByIdBean.DataBean.BigQuestionlistBean> bigQuestionlist = examBean.getBigQuestionlist();
        // Counts big questions; sub-questions are totalled below.
        mTvUnit.setText(bigQuestionlist.size() + "");
        // Reset first so a repeated call does not add to the old sum. For example, big questions
        // with 5, 4 and 1 sub-questions give 10 and "共10题".
        questionCount = 0;
        for (int i = 0; i < bigQuestionlist.size(); i++) {
            ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = bigQuestionlist.get(i);
            List<SubQuestionListBean> subQuestionList = bigQuestionlistBean.getSubQuestionList();
            questionCount += subQuestionList.size();
        }
        mTvSubjectNum.setText(questionCount + "");
        mTvQuestionNum.setText("共" + questionCount + "题");
        //设置适配器
        questionAdapter = new BigQuestionAdapter(R.layout.item_bigquestions, bigQuestionlist);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(questionAdapter);

        // Only standalone full-paper exams look for a record to resume by tapping a big question.
        if (examType == 1 && homeworkId == 0) {
            ApiClient.baseUrl("https://gwapi.exam-api.example/").create(ExamApiService.class)
                    .getExamMode(true, false, resourceId, examId, userId, "normal", homeworkId)
                    .compose(ApiClient.SCHEDULER_TRANSFORMER)
                    .subscribe(new Observer<ExamModeBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            subscriptions.add(d);
                        }

                        @Override
                        public void onNext(ExamModeBean mode) {
                            if (mode.getCode() == 200) {
                                ExamModeBean.ResultBean result = mode.getResult();
                                List<ExamModeBean.ResultBean.DataBean> data = result.getData();
                                if (data != null && data.size() > 0) {
                                    // Records the latest record id so a tapped item can continue
                                    // that record with deleteExam 2.
                                    examRecordId = data.get(0).getId();
                                    questionAdapter = new BigQuestionAdapter(R.layout.item_bigquestions, bigQuestionlist);
                                    mRecycler.setLayoutManager(new LinearLayoutManager(ExamDetailActivity.this));
                                    mRecycler.setAdapter(questionAdapter);
                                    questionAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        if (tryLaunchSpecialMode(2, examRecordId)) {
                                            return;
                                        }
                                        Intent examIntent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                                        //考试Id
                                        examIntent.putExtra("examId", examBean.getId());
                                        //资源包Id
                                        examIntent.putExtra("resourceId", resourceId);
                                        //总题目数
                                        examIntent.putExtra("questionCount", questionCount);
                                        examIntent.putExtra("examBean", examBean);
                                        examIntent.putExtra("deleteExam", 2);
                                        examIntent.putExtra("studentExamId", examRecordId);
                                        examIntent.putExtra("type", examType);
                                        examIntent.putExtra("page", position);
                                        examIntent.putExtra("homeworkReadType", homeworkReadType);
                                        examIntent.putExtra("classId", classId);
                                        startActivity(examIntent);
                                        SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                                    });
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        // Start button styling by attempt count, the same rules as the ExamCountEvent handler and
        // loadStudentRecords.
        if (homeworkId == 0) {
            if (completedCount >= 3) {
                mTvStudy.setBackgroundResource(R.drawable.gary_round_bg);
            } else {
                if (completedCount == 0) {
                    mTvStudy.setBackgroundResource(R.drawable.blue_round_bg);
                    mTvStudy.setText("开始练习");
                } else {
                    mTvStudy.setBackgroundResource(R.drawable.blue_round_bg);
                    mTvStudy.setText("再次练习");
                }
            }
        } else {
            if (completedCount >= 1) {
                mTvStudy.setBackgroundResource(R.drawable.gary_round_bg);
            } else {
                mTvStudy.setBackgroundResource(R.drawable.blue_round_bg);
                mTvStudy.setText("开始练习");
            }
        }

        // completedCount starts at 0, so on first setup this fetches the submitted records; the
        // response repaints the button.
        if (completedCount == 0) {
            loadStudentRecords();
        }
        // The report button is enabled unconditionally; whether a report can be shown is decided
        // in loadReport from the server records.
        mTvReport.setTextColor(ContextCompat.getColor(this, R.color.blue_color));
        mTvReport.setEnabled(true);
        mTvReport.setClickable(true);
        // The click sound plays only when sound is enabled in settings; then the report is loaded
        // with firstLoad 0, so no wait-score dialog.
        mTvReport.setOnClickListener(v -> {
            if (CommonUtils.isSoundEnabled(this)) {
                soundPool.play(soundIds.get("点击"), 1, 1, 0, 0, 1);
            }
            loadReport(0);
        });

        // The limit is checked against the local count before any request. For example, a
        // standalone exam at 3 shows the limit dialog, and homework at 1 shows a toast.
        mTvStudy.setOnClickListener(v -> {
            //点击音效
            if (CommonUtils.isSoundEnabled(this)) {
                soundPool.play(soundIds.get("点击"), 1, 1, 0, 0, 1);
            }
            if (homeworkId == 0) {
                if (completedCount >= 3) {
                    showSubmitLimitDialog();
                    return;
                }
            } else {
                if (completedCount >= 1) {
                    Toast.makeText(ExamDetailActivity.this, "已完成作业无法作答哦~", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            checkExamModeAndStart();
        });
    }

    /**
     * 检查模式
     */
    private void checkExamModeAndStart() {
        // Shows the busy dialog while the latest record is fetched. It is dismissed on a response
        // or an error, and also on a history failure.
        if (progressDialog == null) {
            progressDialog = new MessageDialog(ExamDetailActivity.this);
        }
        progressDialog.showSafely();
        // Decides how to start: with an existing record it asks to resume or restart; without one
        // it launches a fresh attempt or a special screen.
        ApiClient.baseUrl("https://gwapi.exam-api.example/").create(ExamApiService.class)
                .getExamMode(true, false, resourceId, examId, userId, "normal", homeworkId)
                .compose(ApiClient.SCHEDULER_TRANSFORMER)
                .subscribe(new Observer<ExamModeBean>() {
                    @Override
                    public void onNext(ExamModeBean mode) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismissSafely();
                        }
                        if (mode.getCode() == 200) {
                            ExamModeBean.ResultBean result = mode.getResult();
                            List<ExamModeBean.ResultBean.DataBean> data = result.getData();
                            if (data != null && data.size() > 0) {
                                // A lastExamType of 0 is labelled as auto mode and any other value
                                // as manual; that label picks the screen on continue.
                                int lastExamType = data.get(0).getExamType();
                                examRecordId = data.get(0).getId();
                                int testCount = data.get(0).getQuestionCount();//试题总数
                                int examCount = data.get(0).getExamQuestionCount();//考到哪题了
                                // History of the existing record, up to 1000 answered entries,
                                // used to estimate how far the user got.
                                ApiClient.baseUrl("https://gwapi.exam-api.example/").create(ExamApiService.class).getExamHistroyList(true, userId, examRecordId, 1000)
                                        .compose(ApiClient.SCHEDULER_TRANSFORMER)
                                        .subscribe(new Observer<ExamHistroyBean>() {
                                            @Override
                                            public void onNext(ExamHistroyBean historyBean) {
                                                if (historyBean != null) {
                                                    if (historyBean.getCode() == 200) {
                                                        ExamHistroyBean.ResultBean result = historyBean.getResult();
                                                        List<ExamHistroyBean.ResultBean.DataBean> data = result.getData();
                                                        List<ExamByIdBean.DataBean.BigQuestionlistBean> bigQuestionlistBeans = examBean.getBigQuestionlist();
                                                        // Flattens every sub-question of every big question
                                                        // into one list, in exam order; null entries are
                                                        // added as well.
                                                        List<SubQuestionListBean> bigQuestions = new ArrayList<>();
                                                        String status = lastExamType == 0 ? "自动模式" : "手动模式";
                                                        for (int i = 0; i < bigQuestionlistBeans.size(); i++) {
                                                            ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = bigQuestionlistBeans.get(i);
                                                            int questionType = bigQuestionlistBean.getQuestionType();
                                                            List<SubQuestionListBean> subQuestionList = bigQuestionlistBean.getSubQuestionList();
                                                            for (int k = 0; k < subQuestionList.size(); k++) {
                                                                SubQuestionListBean subQuestionListBean = subQuestionList.get(k);
                                                                if (subQuestionListBean != null) {
                                                                    // For grouped types, only the first sub-question
                                                                    // gets its big-question index. For other types every
                                                                    // sub-question gets it, along with the count of its
                                                                    // siblings.
                                                                    if (questionType == 12 || questionType == 22 || questionType == 35 || questionType == 36 || questionType == 37 || questionType == 43 || questionType == 50 || questionType == 49) {
                                                                        if (k == 0) {
                                                                            subQuestionListBean.setBigQuestionIndex(i);
                                                                        }
                                                                    } else {
                                                                        subQuestionListBean.setBigQuestionIndex(i);
                                                                    }
                                                                    if (questionType != 12 && questionType != 22 && questionType != 35 && questionType != 36 && questionType != 37 && questionType != 43 && questionType != 50 && questionType != 49) {
                                                                        subQuestionListBean.setQuestionCount(subQuestionList.size());
                                                                    }
                                                                }
                                                                bigQuestions.add(subQuestionListBean);
                                                            }
                                                        }
                                                        // Special screens bypass the resume dialog and open
                                                        // directly with the found record id.
                                                        if (tryLaunchSpecialMode(2, examRecordId)) {
                                                            return;
                                                        }
                                                        // When fewer entries were answered than exist,
                                                        // answered ones are removed and the rest are scanned
                                                        // for answers saved only on the device under userId
                                                        // + id + "myOptionAnswer".
                                                        if (bigQuestions.size() > data.size()) {
                                                            Iterator<SubQuestionListBean> iterator = bigQuestions.iterator();
                                                            while (iterator.hasNext()) {
                                                                SubQuestionListBean next = iterator.next();
                                                                for (int j = 0; j < data.size(); j++) {
                                                                    int id = data.get(j).getQuestionId();
                                                                    if (next.getId() == id) {
                                                                        iterator.remove();
                                                                        break;
                                                                    }
                                                                }
                                                            }
                                                            int count = 0;
                                                            for (int m = 0; m < bigQuestions.size(); m++) {
                                                                SubQuestionListBean subQuestionListBean = bigQuestions.get(m);
                                                                int questionTypeId = subQuestionListBean.getQuestionTypeId();
                                                                // Sub-questions with these type ids are not counted
                                                                // even when a local answer exists.
                                                                if (questionTypeId == 41 || questionTypeId == 42 ||
                                                                        questionTypeId == 6 || questionTypeId == 2 ||
                                                                        questionTypeId == 19 || questionTypeId == 3 ||
                                                                        questionTypeId == 1 || questionTypeId == 5) {
                                                                    //不做处理
                                                                } else {
                                                                    String myOptionAnswer = SharedPreferencesUtil.getString(ExamDetailActivity.this, userId + subQuestionListBean.getId() + "myOptionAnswer");
                                                                    if (!TextUtils.isEmpty(myOptionAnswer)) {
                                                                        count++;
                                                                    }
                                                                }
                                                            }
                                                            // The position shown adds locally saved answers to
                                                            // the server's count. For example, examCount 7 plus
                                                            // 2 local answers of 20 reads "第9/20题".
                                                            showResumeDialog("您上次使用" + status + "考到第" + (examCount + count) + "/" + testCount + "题，请问是否要放弃考试进度，重新开始模拟训练？", status, examRecordId);
                                                        } else {
                                                            // With as many history entries as sub-questions or
                                                            // more, the server's count is shown as is.
                                                            showResumeDialog("您上次使用" + status + "考到第" + examCount + "/" + testCount + "题，请问是否要放弃考试进度，重新开始模拟训练？", status, examRecordId);
                                                        }
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onSubscribe(Disposable d) {
                                                subscriptions.add(d);
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                if (progressDialog != null) {
                                                    progressDialog.dismissSafely();
                                                }
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            } else {//data为空
                                // No earlier record. Special screens get examMode 0 and record id
                                // -1; otherwise the screen is picked from examType with deleteExam
                                // 0.
                                if (tryLaunchSpecialMode(0, -1)) {
                                    return;
                                }
                                // Type 1 opens ExamActivity, type 22 opens ExamViewingActivity,
                                // type 23 opens either one by the viewing-mode setting, and any
                                // other type asks for auto or manual.
                                if (examType == 1) {
                                    Intent intent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                                    //考试Id
                                    intent.putExtra("examId", examBean.getId());
                                    //资源包Id
                                    intent.putExtra("resourceId", resourceId);
                                    //总题目数
                                    intent.putExtra("questionCount", questionCount);
                                    intent.putExtra("examBean", examBean);
                                    intent.putExtra("type", examType);
                                    intent.putExtra("homeworkId", homeworkId);
                                    intent.putExtra("deleteExam", 0);
                                    intent.putExtra("homeworkReadType", homeworkReadType);
                                    intent.putExtra("classId", classId);
                                    startActivity(intent);
                                    SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                                } else if (examType == 22) {
                                    Intent intent = new Intent(ExamDetailActivity.this, ExamViewingActivity.class);
                                    //考试Id
                                    intent.putExtra("examId", examBean.getId());
                                    //资源包Id
                                    intent.putExtra("resourceId", resourceId);
                                    //总题目数
                                    intent.putExtra("questionCount", questionCount);
                                    intent.putExtra("examBean", examBean);
                                    intent.putExtra("type", examType);
                                    intent.putExtra("homeworkId", homeworkId);
                                    intent.putExtra("deleteExam", 0);
                                    intent.putExtra("classId", classId);
                                    startActivity(intent);
                                    SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                                } else if (examType == 23) {
                                    if (CommonUtils.isViewingMode(ExamDetailActivity.this)) {
                                        Intent intent = new Intent(ExamDetailActivity.this, ExamViewingActivity.class);
                                        //考试Id
                                        intent.putExtra("examId", examBean.getId());
                                        //资源包Id
                                        intent.putExtra("resourceId", resourceId);
                                        //总题目数
                                        intent.putExtra("questionCount", questionCount);
                                        intent.putExtra("examBean", examBean);
                                        intent.putExtra("type", examType);
                                        intent.putExtra("homeworkId", homeworkId);
                                        intent.putExtra("deleteExam", 0);
                                        intent.putExtra("classId", classId);
                                        startActivity(intent);
                                        SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                                    } else {
                                        Intent intent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                                        //考试Id
                                        intent.putExtra("examId", examBean.getId());
                                        //资源包Id
                                        intent.putExtra("resourceId", resourceId);
                                        //总题目数
                                        intent.putExtra("questionCount", questionCount);
                                        intent.putExtra("examBean", examBean);
                                        intent.putExtra("type", examType);
                                        intent.putExtra("homeworkId", homeworkId);
                                        intent.putExtra("deleteExam", 0);
                                        intent.putExtra("homeworkReadType", homeworkReadType);
                                        intent.putExtra("classId", classId);
                                        startActivity(intent);
                                        SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                                    }
                                } else {
                                    showModeChoice();
                                }
                            }

                        } else {
                            // A non-200 code shows a generic failure; the busy dialog was already
                            // dismissed above.
                            Toast.makeText(ExamDetailActivity.this, "抱歉获取数据失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismissSafely();
                        }
                        Toast.makeText(ExamDetailActivity.this, "抱歉，网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 加载学生做模考的结果
     */
    private void loadStudentRecords() {
        // Counts the submitted records into completedCount and repaints the start button; records
        // not yet submitted do not count.
        ApiClient.baseUrl("https://gwapi.exam-api.example/").create(ExamApiService.class).getStudentExamRecords(resourceId, examId, userId, homeworkId)
                .compose(ApiClient.SCHEDULER_TRANSFORMER)
                .subscribe(new Observer<ExamRecodersBean>() {
                    @Override
                    public void onNext(ExamRecodersBean examList) {
                        if (examList != null) {
                            if (examList.getCode() == 200) {
                                List<ExamRecodersBean.ResultBean> result = examList.getResult();
                                int count = 0;
                                for (int i = 0; i < result.size(); i++) {
                                    ExamRecodersBean.ResultBean recodersBean = result.get(i);
                                    boolean isSubmit = recodersBean.isIsSubmit();
                                    if (isSubmit) {
                                        count++;
                                    }
                                }
                                // This replaces any count built up by ExamCountEvent with the
                                // server's figure.
                                completedCount = count;
                                //判断，作业或模考
                                if (homeworkId == 0) {
                                    if (completedCount >= 3) {

                                        mTvStudy.setBackgroundResource(R.drawable.gary_round_bg);
                                    } else {
                                        if (completedCount == 0) {
                                            mTvStudy.setBackgroundResource(R.drawable.blue_round_bg);
                                            mTvStudy.setText("开始练习");
                                        } else {
                                            mTvStudy.setBackgroundResource(R.drawable.blue_round_bg);
                                            mTvStudy.setText("再次练习");
                                        }

                                    }
                                } else {
                                    if (completedCount >= 1) {
                                        mTvStudy.setBackgroundResource(R.drawable.gary_round_bg);
                                    } else {
                                        mTvStudy.setBackgroundResource(R.drawable.blue_round_bg);
                                        mTvStudy.setText("开始练习");
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismissSafely();
                        }
                        // A network failure leaves completedCount as it was and only shows a
                        // timeout toast.
                        ToastUtil.show(ExamDetailActivity.this, "网络超时");
                    }
                });
    }

    /**
     * 加载报告
     */
    private void loadReport(final int firstLoad) {
        if (progressDialog == null) {
            progressDialog = new MessageDialog(ExamDetailActivity.this);
        }
        progressDialog.showSafely();
        ApiClient.baseUrl("https://gwapi.exam-api.example/").create(ExamApiService.class).getStudentExamRecords(resourceId, examId, userId, homeworkId)
                .compose(ApiClient.SCHEDULER_TRANSFORMER)
                .subscribe(new Observer<ExamRecodersBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // This request is tracked in the inherited mCompositeSubscription rather
                        // than in subscriptions.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(ExamRecodersBean examList) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismissSafely();
                        }
                        if (examList != null) {
                            if (examList.getCode() == 200) {
                                List<ExamRecodersBean.ResultBean> result = examList.getResult();
                                // A standalone exam lists every record in the dialog. Tapping one
                                // opens the web report when answering is complete, or else shows a
                                // scoring or please-finish toast.
                                if (homeworkId == 0) {
                                    if (reportDialog == null) {
                                        reportDialog = new ExamRecordDialog(ExamDetailActivity.this);
                                    }
                                    reportDialog.show();
                                    reportDialog.showExamRecords(result, resourceId, examId, userId, examName);
                                    if (firstLoad == 1) {
                                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                                        new WaitScoreDialogFragment().show(supportFragmentManager, null);
                                    }
                                    reportDialog.setListener((isScoring, answerCompleted, reportId) -> {
                                        if (answerCompleted) {
                                            Intent intent = new Intent(ExamDetailActivity.this, ExamCompleteWebActivity.class);
                                            //模考id
                                            intent.putExtra("ContainerId", examId);
                                            //资源包id
                                            intent.putExtra("ResourcePackageId", resourceId);
                                            //报告id
                                            intent.putExtra("ReportId", reportId);
                                            intent.putExtra("examName", examName);
                                            startActivity(intent);
                                        } else if (isScoring) {
                                            ToastUtil.show(ExamDetailActivity.this, "抱歉，本次模考正在评分中");
                                        } else {
                                            ToastUtil.show(ExamDetailActivity.this, "请完成练习后才能查看报告");
                                        }
                                    });

                                } else {
                                    // Homework reads only the first record. Scored opens the
                                    // report with its studentExamId, submitted but not scored says
                                    // scoring is in progress, and anything else asks to finish
                                    // first.
                                    if (result == null || result.isEmpty()) {
                                        ToastUtil.show(ExamDetailActivity.this, "请完成练习后才能查看报告");
                                    } else {
                                        ExamRecodersBean.ResultBean recodersBean = result.get(0);
                                        boolean isSubmited = recodersBean.isIsSubmit();
                                        boolean isScored = recodersBean.isIsScored();
                                        int studentExamId = recodersBean.getStudentExamId();
                                        if (isScored) {
                                            Intent intent = new Intent(ExamDetailActivity.this, ExamCompleteWebActivity.class);
                                            //模考id
                                            intent.putExtra("ContainerId", examId);
                                            //资源包id
                                            intent.putExtra("ResourcePackageId", resourceId);
                                            intent.putExtra("homeworkId", homeworkId);
                                            //报告id
                                            intent.putExtra("ReportId", studentExamId);
                                            intent.putExtra("examName", examName);
                                            startActivity(intent);
                                        } else {
                                            if (isSubmited) {
                                                ToastUtil.show(ExamDetailActivity.this, "抱歉，本次模考正在评分中");
                                            } else {
                                                ToastUtil.show(ExamDetailActivity.this, "请完成练习后才能查看报告");
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (examList != null) {
                                    // A non-200 response shows the raw code as the toast text.
                                    ToastUtil.show(ExamDetailActivity.this, examList.getCode() + "");
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismissSafely();
                        }
                        ToastUtil.show(ExamDetailActivity.this, "网络超时");
                    }
                });
    }

    /**
     * 高版本调用的方法
     */
    private void adjustHeadTopMargin() {
        // Sets the 44dp header's top margin to the status bar height. For example, a 72px bar
        // moves the header down 72px.
        int statusBarHeight = getStatusBarHeight();
        int statusHeight = statusBarHeight;
        //整个mRlHead的高为44dp
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(ExamDetailActivity.this, 44f));
        params.topMargin = statusHeight;
        mRlHead.setLayoutParams(params);
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度，取不到时为60
     */
    private int getStatusBarHeight() {
        // 获得状态栏高度
        int result = 0;
        // This local resourceId shadows the field. getIdentifier returns 0 when the system
        // dimension is not found, which the > 0 check guards.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        // The fallback also covers a resource that exists but resolves to 0 pixels.
        if (result == 0) {
            result = 60;
        }
        return result;
    }

    /**
     * 展示模式选择器
     */
    private void showModeChoice() {
        // 如果是特殊模式则直接开启特殊模式并返回
        if (tryLaunchSpecialMode(0, -1)) {
            return;
        }
        // Choice 0 starts auto mode through ExamAutoPreActivity; any other choice starts manual
        // ExamActivity. Both use deleteExam 0 and save the matching mode label.
        if (loadingDialog == null) {
            loadingDialog = new ChoiceDialog(ExamDetailActivity.this);
        }
        loadingDialog.show();
        loadingDialog.setChoiceListener(choice -> {
            loadingDialog.dismiss();
            if (choice == 0) {//自动模式
                Intent intent = new Intent(ExamDetailActivity.this, ExamAutoPreActivity.class);
                //考试Id
                intent.putExtra("examId", examBean.getId());
                //资源包Id
                intent.putExtra("resourceId", resourceId);
                //总题目数
                intent.putExtra("questionCount", questionCount);
                intent.putExtra("examBean", examBean);
                intent.putExtra("homeworkId", homeworkId);
                intent.putExtra("deleteExam", 0);
                intent.putExtra("classId", classId);
                intent.putExtra("homeworkReadType", homeworkReadType);
                startActivity(intent);
                SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "自动模式");
            } else {//手动模式
                Intent intent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                //考试Id
                intent.putExtra("examId", examBean.getId());
                //资源包Id
                intent.putExtra("resourceId", resourceId);
                //总题目数
                intent.putExtra("questionCount", questionCount);
                intent.putExtra("examBean", examBean);
                intent.putExtra("type", examType);
                intent.putExtra("homeworkId", homeworkId);
                intent.putExtra("deleteExam", 0);
                intent.putExtra("homeworkReadType", homeworkReadType);
                intent.putExtra("classId", classId);
                startActivity(intent);
                SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
            }

        });
    }

    /**
     * 询问是继续之前的考试还是重新开始的对话框
     *
     * @param message         弹框显示的信息
     * @param done            上次的考试模式（手动模式或自动模式）
     * @param studentExamId   考试记录id
     */
    private void showResumeDialog(String message, final String done, final int studentExamId) {
        // Checked again here because the restart and continue buttons must not be offered when a
        // special screen handles the exam.
        if (tryLaunchSpecialMode(2, studentExamId)) {
            return;
        }
        if (resumeDialog == null) {
            resumeDialog = new TwoButtonDialog(ExamDetailActivity.this);
        }
        resumeDialog.show();
        // The fixed question is set as the message, while the long progress text passed in is
        // shown as the title.
        resumeDialog.setMessage("您是否要继续之前的考试？");
        resumeDialog.setTitle(message);
        //让用户选择重新开始，继续考试
        resumeDialog.setLeftButton("重新开始", view1 -> {
            resumeDialog.dismiss();
            if (examType == 1) {//手动
                Intent intent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                //考试Id
                intent.putExtra("examId", examBean.getId());
                //资源包Id
                intent.putExtra("resourceId", resourceId);
                //总题目数
                intent.putExtra("questionCount", questionCount);
                intent.putExtra("examBean", examBean);
                intent.putExtra("deleteExam", 1);
                intent.putExtra("studentExamId", studentExamId);
                intent.putExtra("type", examType);
                intent.putExtra("homeworkReadType", homeworkReadType);
                intent.putExtra("classId", classId);
                SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                SharedPreferencesUtil.putLong(ExamDetailActivity.this, SharedPreferencesUtil.getString(ExamDetailActivity.this, "userId") + examId + "examtime", 0L);
                startActivity(intent);
            } else if (examType == 22) {
                Intent intent = new Intent(ExamDetailActivity.this, ExamViewingActivity.class);
                //考试Id
                intent.putExtra("examId", examBean.getId());
                //资源包Id
                intent.putExtra("resourceId", resourceId);
                //总题目数
                intent.putExtra("questionCount", questionCount);
                intent.putExtra("examBean", examBean);
                intent.putExtra("deleteExam", 1);
                intent.putExtra("studentExamId", studentExamId);
                intent.putExtra("type", examType);
                intent.putExtra("classId", classId);
                startActivity(intent);
                SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
            } else if (examType == 23) {
                if (CommonUtils.isViewingMode(ExamDetailActivity.this)) {
                    Intent intent = new Intent(ExamDetailActivity.this, ExamViewingActivity.class);
                    //考试Id
                    intent.putExtra("examId", examBean.getId());
                    //资源包Id
                    intent.putExtra("resourceId", resourceId);
                    //总题目数
                    intent.putExtra("questionCount", questionCount);
                    intent.putExtra("examBean", examBean);
                    intent.putExtra("deleteExam", 1);
                    intent.putExtra("studentExamId", studentExamId);
                    intent.putExtra("type", examType);
                    intent.putExtra("classId", classId);
                    startActivity(intent);
                    SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                } else {
                    Intent intent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                    //考试Id
                    intent.putExtra("examId", examBean.getId());
                    //资源包Id
                    intent.putExtra("resourceId", resourceId);
                    //总题目数
                    intent.putExtra("questionCount", questionCount);
                    intent.putExtra("examBean", examBean);
                    intent.putExtra("deleteExam", 1);
                    intent.putExtra("studentExamId", studentExamId);
                    intent.putExtra("type", examType);
                    intent.putExtra("homeworkReadType", homeworkReadType);
                    intent.putExtra("classId", classId);
                    SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                    SharedPreferencesUtil.putLong(ExamDetailActivity.this, SharedPreferencesUtil.getString(ExamDetailActivity.this, "userId") + examId + "examtime", 0L);
                    startActivity(intent);
                }
            } else {
                if (loadingDialog == null) {
                    loadingDialog = new ChoiceDialog(ExamDetailActivity.this);
                }
                loadingDialog.show();
                loadingDialog.setChoiceListener(choice -> {
                    loadingDialog.dismiss();
                    if (choice == 0) {//自动模式

                        Intent intent = new Intent(ExamDetailActivity.this, ExamAutoPreActivity.class);
                        //考试Id
                        intent.putExtra("examId", examBean.getId());
                        //资源包Id
                        intent.putExtra("resourceId", resourceId);
                        //总题目数
                        intent.putExtra("questionCount", questionCount);
                        intent.putExtra("homeworkId", homeworkId);
                        intent.putExtra("examBean", examBean);
                        intent.putExtra("deleteExam", 1);
                        intent.putExtra("studentExamId", studentExamId);
                        intent.putExtra("classId", classId);
                        intent.putExtra("homeworkReadType", homeworkReadType);
                        startActivity(intent);
                        SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "自动模式");
                    } else {//手动模式
                        Intent intent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                        //考试Id
                        intent.putExtra("examId", examBean.getId());
                        //资源包Id
                        intent.putExtra("resourceId", resourceId);
                        //总题目数
                        intent.putExtra("questionCount", questionCount);
                        intent.putExtra("examBean", examBean);
                        intent.putExtra("deleteExam", 1);
                        intent.putExtra("studentExamId", studentExamId);
                        intent.putExtra("type", examType);
                        intent.putExtra("homeworkReadType", homeworkReadType);
                        intent.putExtra("classId", classId);
                        startActivity(intent);
                        SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                    }

                });
            }

        });
        //继续考试
        resumeDialog.setRightButton("继续考试", view12 -> {
            resumeDialog.dismiss();
            if (done.equals("手动模式")) {//手动
                if (examType == 22) {
                    Intent intent = new Intent(ExamDetailActivity.this, ExamViewingActivity.class);
                    //考试Id
                    intent.putExtra("examId", examBean.getId());
                    //资源包Id
                    intent.putExtra("resourceId", resourceId);
                    //总题目数
                    intent.putExtra("questionCount", questionCount);
                    intent.putExtra("examBean", examBean);
                    intent.putExtra("deleteExam", 2);
                    intent.putExtra("studentExamId", studentExamId);
                    intent.putExtra("type", examType);
                    intent.putExtra("classId", classId);
                    startActivity(intent);
                    SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                } else if (examType == 23) {
                    if (CommonUtils.isViewingMode(ExamDetailActivity.this)) {
                        Intent intent = new Intent(ExamDetailActivity.this, ExamViewingActivity.class);
                        //考试Id
                        intent.putExtra("examId", examBean.getId());
                        //资源包Id
                        intent.putExtra("resourceId", resourceId);
                        //总题目数
                        intent.putExtra("questionCount", questionCount);
                        intent.putExtra("examBean", examBean);
                        intent.putExtra("deleteExam", 2);
                        intent.putExtra("studentExamId", studentExamId);
                        intent.putExtra("type", examType);
                        intent.putExtra("classId", classId);
                        startActivity(intent);
                        SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                    } else {
                        Intent intent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                        //考试Id
                        intent.putExtra("examId", examBean.getId());
                        //资源包Id
                        intent.putExtra("resourceId", resourceId);
                        //总题目数
                        intent.putExtra("questionCount", questionCount);
                        intent.putExtra("examBean", examBean);
                        intent.putExtra("deleteExam", 2);
                        intent.putExtra("studentExamId", studentExamId);
                        intent.putExtra("type", examType);
                        intent.putExtra("homeworkReadType", homeworkReadType);
                        intent.putExtra("classId", classId);
                        startActivity(intent);
                        SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                    }
                } else {
                    Intent intent = new Intent(ExamDetailActivity.this, ExamActivity.class);
                    //考试Id
                    intent.putExtra("examId", examBean.getId());
                    //资源包Id
                    intent.putExtra("resourceId", resourceId);
                    //总题目数
                    intent.putExtra("questionCount", questionCount);
                    intent.putExtra("examBean", examBean);
                    intent.putExtra("deleteExam", 2);
                    intent.putExtra("studentExamId", studentExamId);
                    intent.putExtra("type", examType);
                    intent.putExtra("homeworkReadType", homeworkReadType);
                    intent.putExtra("classId", classId);
                    startActivity(intent);
                    SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "手动模式");
                }
            } else {//自动模式
                Intent intent = new Intent(ExamDetailActivity.this, ExamAutoPreActivity.class);
                //考试Id
                intent.putExtra("examId", examBean.getId());
                //资源包Id
                intent.putExtra("resourceId", resourceId);
                //总题目数
                intent.putExtra("questionCount", questionCount);
                intent.putExtra("homeworkId", homeworkId);
                intent.putExtra("examBean", examBean);
                intent.putExtra("deleteExam", 2);
                intent.putExtra("studentExamId", studentExamId);
                intent.putExtra("classId", classId);
                intent.putExtra("homeworkReadType", homeworkReadType);
                startActivity(intent);
                SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "自动模式");

            }

        });
    }

    /**
     * 提交次数不能超过三次
     */
    private void showSubmitLimitDialog() {

        // A cancelable notice with one button that only closes it; the start flow ends here.
        AlertDialog.Builder builder = new AlertDialog.Builder(ExamDetailActivity.this);
        builder.setTitle("提示");
        builder.setMessage("抱歉，您的做题次数已达3次上限");
        builder.setCancelable(true);
        builder.setPositiveButton("确定", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void loadExamDetail() {
        // Loads the exam structure. Unlike the other requests, success here is code 0, and any
        // other code shows the server's message.
        ApiClient.baseUrl("https://mobileapi.exam-api.example//").create(ExamApiService.class)
                .GetExaminationByExam(examId)
                .compose(ApiClient.SCHEDULER_TRANSFORMER)
                .subscribe(new Observer<ExamByIdBean>() {
                    @Override
                    public void onNext(ExamByIdBean bean) {
                        // The content state is shown before the code is checked, so a failing code
                        // leaves the content layout visible with a toast.
                        mStateLayout.showContent();
                        int code = bean.getCode();
                        if (code == 0) {
                            ExamByIdBean.DataBean dataBean = bean.getData();
                            examBean = dataBean;
                            examName = examBean.getName();
                            examType = examBean.ExaminationType;
                            if (examType == 1) {
                                mTvBookType.setText("全卷");
                                mTvBookType.setBackgroundResource(R.drawable.green_round_bg);
                            } else if (examType == 22) {
                                mTvBookType.setVisibility(View.GONE);
                                // 显示原始的大题图片
                                String examQuestionImage = examBean.getBigQuestionlist().get(0).ExamQuestionImage;
                                ImageListAdapter2.bindList(mRvExamQuestionImages, examQuestionImage);
                            } else if (examType == 23) {
                                mTvBookType.setVisibility(View.GONE);
                            } else {
                                mTvBookType.setText("听说");
                                mTvBookType.setBackgroundResource(R.drawable.orange_round_bg);
                            }
                            // Homework narrows the exam to the assigned questions before binding.
                            // The filtered list replaces examBean's own, so every later count and
                            // launch sees only the assigned part.
                            if (homeworkId != 0) {
                                List<ExamByIdBean.DataBean.BigQuestionlistBean> list = new ArrayList<ExamByIdBean.DataBean.BigQuestionlistBean>();
                                // The id-list path keeps whole big questions in the order of
                                // questionIds. For example, ids [31, 12] give big question 31
                                // first, then 12; ids not found are skipped.
                                if (!questionIds.isEmpty()) {
                                    for (int i = 0; i < questionIds.size(); i++) {
                                        Integer questionId = questionIds.get(i);
                                        for (int j = 0; j < examBean.getBigQuestionlist().size(); j++) {
                                            ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = examBean.getBigQuestionlist().get(j);
                                            int bigQuestionId = bigQuestionlistBean.getId();
                                            if (questionId == bigQuestionId) {
                                                list.add(examBean.getBigQuestionlist().get(j));
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // The push-list path keeps each assigned big question and
                                    // replaces its sub-questions with only the assigned ones. For
                                    // example, assigned subs 5 and 7 of a big question with 1 to 8
                                    // leave two.
                                    for (int i = 0; i < pushQuestions.size(); i++) {
                                        PushExamDetailBean.ResultBean.QuestionListBean questionListBean = pushQuestions.get(i);
                                        for (int j = 0; j < examBean.getBigQuestionlist().size(); j++) {
                                            ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = examBean.getBigQuestionlist().get(j);
                                            int bigQuestionId = bigQuestionlistBean.getId();
                                            if (questionListBean.bigQuestionId == bigQuestionId) {
                                                List<SubQuestionListBean> subQuestionListBeans = new ArrayList<>();
                                                for (int k = 0; k < questionListBean.subQuestionList.size(); k++) {
                                                    PushExamDetailBean.ResultBean.QuestionListBean.SubBean subBean = questionListBean.subQuestionList.get(k);
                                                    for (int l = 0; l < bigQuestionlistBean.SubQuestionList.size(); l++) {
                                                        SubQuestionListBean subQuestion = bigQuestionlistBean.SubQuestionList.get(l);
                                                        if (subBean.subQuestionId == subQuestion.Id) {
                                                            subQuestionListBeans.add(subQuestion);
                                                        }
                                                    }
                                                }
                                                // This overwrites the sub-question list on the bean
                                                // itself, so the unassigned sub-questions are gone
                                                // for this activity.
                                                bigQuestionlistBean.SubQuestionList = subQuestionListBeans;
                                                list.add(bigQuestionlistBean);
                                                break;
                                            }
                                        }
                                    }
                                }
                                examBean.setBigQuestionlist(list);
                            }
                            // Binding runs only on a successful code, after examBean, examName and
                            // examType are set.
                            setupViews();
                        } else {
                            Toast.makeText(ExamDetailActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscriptions.add(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request failure switches the page to the error state.
                        mStateLayout.showError();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * True when any big question has type 207; a missing bean or list gives false, and null
     * entries are skipped.
     */
    private boolean hasReadingComposite() {
        if (examBean == null || examBean.getBigQuestionlist() == null) {
            return false;
        }
        for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean : examBean.getBigQuestionlist()) {
            if (bigQuestionlistBean != null && bigQuestionlistBean.getQuestionType() == 207) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as hasReadingComposite, for type 205, which routes to the summary completion
     * screen.
     */
    private boolean hasSummaryCompletion() {
        if (examBean == null || examBean.getBigQuestionlist() == null) {
            return false;
        }
        for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean : examBean.getBigQuestionlist()) {
            if (bigQuestionlistBean != null && bigQuestionlistBean.getQuestionType() == 205) {
                return true;
            }
        }
        return false;
    }

    /**
     * Order of precedence: a homework subtype of 201 opens translation, otherwise a 207 big
     * question opens reading composite, then a 205 one opens summary completion. It returns true
     * once a screen is started so callers stop. examMode is 0 for a fresh start and 2 with an
     * existing record.
     */
    private boolean tryLaunchSpecialMode(int examMode, int studentExamId) {
        if (subHomeworkType == 201) {
            // The translation screen gets the record id and task id but not examMode. Like the
            // other branches it needs examBean to be set.
            TranslationExamActivity.start(this, examBean.getId(), resourceId, questionCount, examBean, examType, homeworkId, studentExamId, classId, taskId);
            SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "翻译模式");
            return true;
        }
        if (hasReadingComposite()) {
            ReadingCompositeExamActivity.show(this, examBean.getId(), resourceId, questionCount, examBean, examType, homeworkId, examMode, studentExamId, classId, examName, taskId);
            SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "阅读复合模式");
            return true;
        }
        if (hasSummaryCompletion()) {
            launchSummaryCompletion(examMode, studentExamId);
            return true;
        }
        return false;
    }

    /**
     * Opens the summary completion screen with the same arguments as the reading composite screen
     * and saves its mode label.
     */
    private void launchSummaryCompletion(int examMode, int studentExamId) {
        SummaryCompletionExamActivity.show(this, examBean.getId(), resourceId, questionCount, examBean, examType, homeworkId, examMode, studentExamId, classId, examName, taskId);
        SharedPreferencesUtil.putString(ExamDetailActivity.this, "examMode" + examId + userId, "概要补全模式");
    }

    private void loadPushExamDetail() {
        // Runs first for homework. It replaces examId and resourceId with the homework's exam,
        // refreshes the book labels and stores the question selection, then loads the exam.
        BaseActivity.sSharedApi.getPushExamDetail(homeworkId, userId).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<PushExamDetailBean>(this) {
            @Override
            public void onResult(PushExamDetailBean bean) {
                if (bean.code == 200) {
                    examId = bean.result.containerId;
                    resourceId = bean.result.resourcePackageId;
                    if (!TextUtils.isEmpty(bean.result.teachingMaterialName)) {
                        mTvBookVersion.setText(bean.result.teachingMaterialName);
                        mTvBookVersion.setVisibility(View.VISIBLE);
                    } else {
                        mTvBookVersion.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(bean.result.gradeName)) {
                        mTvBookGrande.setText(bean.result.gradeName);
                        mTvBookGrande.setVisibility(View.VISIBLE);
                    } else {
                        mTvBookGrande.setVisibility(View.GONE);
                    }
                    pushQuestions.clear();
                    // If the question list is empty or its first entry has no sub-questions, the
                    // plain id list is used and whole big questions are kept; otherwise the
                    // detailed list is used.
                    if (bean.result.questionList.isEmpty() || bean.result.questionList.get(0).subQuestionList == null || bean.result.questionList.get(0).subQuestionList.isEmpty()) {
                        questionIds.addAll(bean.result.questionIds);
                    } else {
                        pushQuestions.addAll(bean.result.questionList);
                    }

                    homeworkReadType = bean.result.homeworkReadType;
                    // Chained here so the exam loads only after examId and the selection come from
                    // the homework; a non-200 code stops the chain.
                    loadExamDetail();
                }
            }
        });
    }

    /**
     * Turns the app bar's continuous offset into three states and calls onStateChanged only when
     * the state changes. The first state is IDLE, so an in-between starting offset is not
     * reported.
     */
    public abstract static class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
        private State state = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // Offset 0 is fully expanded and an absolute offset of the total scroll range or more
            // is collapsed. For example, with a range of 300, -150 is IDLE and -300 is COLLAPSED.
            if (verticalOffset == 0) {
                if (state != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                state = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (state != State.COLLAPSED)
                    onStateChanged(appBarLayout, State.COLLAPSED);
                state = State.COLLAPSED;
            } else {
                if (state != State.IDLE) onStateChanged(appBarLayout, State.IDLE);
                state = State.IDLE;
            }
        }

        /**
         * Called on the listener's thread with the new state, never twice in a row for the same
         * state.
         */
        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

        public enum State {
            EXPANDED, COLLAPSED, IDLE
        }
    }
}

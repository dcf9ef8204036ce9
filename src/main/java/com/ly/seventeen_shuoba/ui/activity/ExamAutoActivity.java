/*
 * Runs an automatically paced exam. It gets the paper from the intent or fetches it, then flattens
 * its big questions into parallel page lists. Depending on deleteExam it opens a session, restarts
 * one, or restores progress from the answer history, and then builds one fragment page per list
 * entry. Submission waits two seconds, compares the server history with every sub question,
 * uploads whatever is missing (voice files go to OSS first), counts successful uploads under a
 * lock, and then ends the exam or posts the home exam end state. prepareQuestions must fill
 * bigQuestionList and the page lists before init or any start or upload call reads them.
 * studentExamId is replaced when an open or restart call succeeds.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.CommitSuccessEvent;
import com.ly.seventeen_shuoba.bean.EndExamBean;
import com.ly.seventeen_shuoba.bean.EndExamBeanJson;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCommitErrorEvent;
import com.ly.seventeen_shuoba.bean.ExamCompleteBean;
import com.ly.seventeen_shuoba.bean.ExamCountEvent;
import com.ly.seventeen_shuoba.bean.ExamErrBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.ExamReloadEvent;
import com.ly.seventeen_shuoba.bean.HomeExamRefreshEvent;
import com.ly.seventeen_shuoba.bean.OpenExamBean;
import com.ly.seventeen_shuoba.bean.RefreshExamListEvent;
import com.ly.seventeen_shuoba.bean.RestartBean;
import com.ly.seventeen_shuoba.bean.StartExamBeanJson;
import com.ly.seventeen_shuoba.bean.StartExamBeanJsonNoClassId;
import com.ly.seventeen_shuoba.bean.StopUploadEvent;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBeanJson;
import com.ly.seventeen_shuoba.bean.UpdateProgressEvent;
import com.ly.seventeen_shuoba.presenter2.ExamPresenter;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PagerFragmentAdapter;
import com.ly.seventeen_shuoba.ui.fragment.ExamDetailAutoFragment;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.PingExecutor;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.TextSegment;
import com.ly.seventeen_shuoba.view.ExamControlCallback;
import com.ly.seventeen_shuoba.widget.FragmentTab;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExamAutoActivity extends BaseActivity implements ExamControlCallback{
    /**
     * Monitor for onOneAnswerUploaded, so the counter increment and the completion check run as
     * one step.
     */
    private static final Object LOCK = new Object();
    /**
     * Created in initView with room for 10 streams and released in onDestroy.
     */
    public SoundPool soundPool;
    private ExamPresenter presenter;
    /**
     * One FragmentTab per page. Its index equals the ViewPager position and the index into
     * questionTypes, titles and subQuestions. init replaces the list each time it runs.
     */
    private List<FragmentTab> pageItems = new ArrayList<>();
    /**
     * Number of history records matched to a sub question in onExamHistorySuccess, clamped to at
     * most the last page index before init reads it.
     */
    private int answeredPages = 0;
    private List<String> titles = new ArrayList<>();
    private List<Integer> questionTypes = new ArrayList<>();
    private List<SubQuestionListBean> subQuestions = new ArrayList<>();
    /**
     * Page to open on when resuming: the count of leading pages whose questions are finished or
     * have a locally saved answer.
     */
    private int resumePosition;
    /**
     * Maps a page index to the index in bigQuestionList for combined types 12, 22, 49 and 125,
     * whose whole big question sits on one page. init needs it to find that big question again.
     */
    private ArrayMap<Integer, Integer> bigQuestionIndexMap = new ArrayMap<>();
    public int homeworkId;
    public int studentExamId;
    /**
     * Read from the intent with default -1. The value 0 opens a session (or posts home state 3), 1
     * restarts through startExam, and any other value loads the answer history instead.
     */
    private int deleteExam;
    /**
     * Count of answer uploads answered with code 200 since uploadUnsyncedAnswers last reset it to
     * 0.
     */
    private int submittedCount;
    /**
     * First filled with every sub question of the paper, then narrowed to the ones the server
     * history lacks. Its size is the target that onOneAnswerUploaded compares against.
     */
    private List<SubQuestionListBean> pendingQuestions = new ArrayList<>();
    /**
     * Holds the upload and history subscriptions so onDestroy can clear them.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Runs the delayed uploadUnsyncedAnswers posted by submitExam. onDestroy drops any pending
     * run.
     */
    private Handler mainHandler = new Handler();
    /**
     * Set by submitExam. onOneAnswerUploaded ends the exam only while this is true.
     */
    private boolean isSubmitting;
    /**
     * Number of history records seen when uploading began. It is added to both sides of the
     * progress events so they cover the whole paper.
     */
    private int historyCount;
    private ExamByIdBean.DataBean examBean;
    private List<ExamByIdBean.DataBean.BigQuestionlistBean> bigQuestionList;
    public int examinationId;
    private int questionCount;
    public boolean isHomeExam;
    private String studentCode;
    public int studentId;
    private int resourceId;
    private MessageDialog loadingDialog;
    private File voiceFile;
    private String userId;
    private String username;
    private int schoolId;
    private int classId;
    public int examId;
    /**
     * Sound name to SoundPool id. It is public so other code can look up the id of a loaded sound.
     */
    public ArrayMap<String,Integer> soundIds = new ArrayMap<String,Integer>();
    private int examClassInfoId;
    /**
     * Fires every second on its own background thread and is cancelled in onDestroy.
     */
    private Timer pingTimer = new Timer();
    /**
     * Created lazily on the timer thread and then reused. pingHandler reads its label on the main
     * thread.
     */
    private TextSegment pingTask;

    @BindView(R.id.iv_ping)
    ImageView mIvPing;
    @BindView(R.id.tv_ms)
    TextView mTvMs;
    @BindView(R.id.tv_nonet)
    TextView mTvNonet;

    @BindView(R.id.viewpager)
    NoTouchViewPager mViewpager;
    @BindView(R.id.ll_bottom)
    LinearLayout mllBottom;
    /**
     * Id of the big question whose direction data init last wrote into a bundle. Only the first
     * page of each new big question gets those keys.
     */
    private int lastBigQuestionId = -1;
    public int homeworkReadType = 0;
    public boolean pendingSubmit = false;

    @Override
    protected void initView() {
        // SoundPool.Builder exists from API 21. Older devices use the constructor with
        // STREAM_MUSIC and a source quality of 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            SoundPool.Builder builder = new SoundPool.Builder();
            // 传入音频数量
            builder.setMaxStreams(10);
            // 创建SoundPool,并赋值于唯一全局soundPool
            soundPool = builder.build();
        } else {
            // 5.0以前的创建SoundPool方式
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);
        }
        // load returns the sound id at once while decoding continues in the background, so the id
        // can be stored before the sound is playable.
        int clickId = soundPool.load(this, R.raw.click, 1);
        soundIds.put("点击", clickId);
        Intent intent = getIntent();
        // Defaults of -1 mark values the caller did not supply. homeworkId defaults to 0 and
        // deleteExam's -1 selects the history branch.
        deleteExam = intent.getIntExtra("deleteExam",-1);
        studentExamId = intent.getIntExtra("studentExamId",-1);
        homeworkId = intent.getIntExtra("homeworkId",0);
        resourceId = intent.getIntExtra("resourceId",-1);
        questionCount = intent.getIntExtra("questionCount",-1);
        examinationId = intent.getIntExtra("examinationId",-1);
        examClassInfoId = intent.getIntExtra("examClassInfoId", -1);
        studentId = intent.getIntExtra("studentId", -1);
        homeworkReadType = intent.getIntExtra("homeworkReadType", 0);
        isHomeExam = intent.getBooleanExtra("isHomeExam",false);
        userId = SharedPreferencesUtil.getString2(this, "userId");
        // The intent's classId is used only when the user has more than one stored class and the
        // intent gives a non-zero id. Two classes with classId 7 gives 7; a single class falls
        // back to the stored classId or -1.
        List classList = SharedPreferencesUtil.getSerializableList(this, "classList");
        int intentClassId = intent.getIntExtra("classId", 0);
        if (classList.size() > 1 && intentClassId != 0) {
            //有多个班级转到具体班级
            classId = intentClassId;
        } else {
            classId = SharedPreferencesUtil.getInt2(this,"classId",-1);
        }
        // Home exams take the school from the intent, other exams from preferences. A -1 in either
        // classId or schoolId makes the start payload omit both.
        if (isHomeExam) {
            schoolId = intent.getIntExtra("schoolId",-1);
        } else {
            schoolId = SharedPreferencesUtil.getInt2(this,"schoolId",-1);
        }
        studentCode = SharedPreferencesUtil.getString2(this, "student");
        username = SharedPreferencesUtil.getString2(this, "username");
        presenter = new ExamPresenter(this);
        // With a paper in the intent no fetch is needed. Its big questions are flattened first
        // because every branch below reads bigQuestionList.
        ExamByIdBean.DataBean examBeanData = (ExamByIdBean.DataBean)intent.getSerializableExtra("examBean");
        if (examBeanData!=null) {
            prepareQuestions(examBeanData);
            if(deleteExam == 0) {
                if (isHomeExam) {
                uploadExamState(3);//上传居家测评进度
                } else {
                    startExamOnline();//开始考试
                }
            } else if (deleteExam == 1) {
                startExam();
            } else {
                // History is keyed by userId, or by studentId for home exams.
                String token = userId;
                if (isHomeExam) {
                    token = "" + studentId;
                }
                presenter.getExamHistory(true, token,studentExamId,isHomeExam);
            }
        } else {
            // With no paper in the intent, fetchExamination loads it and then runs the same
            // dispatch on deleteExam.
            fetchExamination();
        }
        //ping测试
        pingTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (pingTask == null) {
                    pingTask = new TextSegment("www.baidu.com", 1, 5, new StringBuffer());
                }
                PingExecutor.ping(pingTask);
                pingHandler.sendEmptyMessage(291);
            }
        }, 0, 1000);
        // The bottom strip works as a progress bar. Selecting page 3 shows bars 0 to 3 and hides
        // the rest, and fullscreen is reapplied on each selection.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mllBottom.getChildCount(); i++) {
                    View childAt = mllBottom.getChildAt(i);
                    if (i <= position) {
                        childAt.setVisibility(View.VISIBLE);
                    } else {
                        childAt.setVisibility(View.INVISIBLE);
                    }
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        addProgressViewsHook();
    }

    private void addProgressViewsHook() {

    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_exam_detail_auto, null, false);
    }

    @Override
    protected void reLoad() {
        // The page lists and the index map are cleared because prepareQuestions only appends to
        // them. Without this, a reload would duplicate every page.
        mStateLayout.showLoading();
        titles.clear();
        questionTypes.clear();
        subQuestions.clear();
        bigQuestionIndexMap.clear();
        Intent intent = getIntent();
        ExamByIdBean.DataBean examBeanData = (ExamByIdBean.DataBean)intent.getSerializableExtra("examBean");
        if (examBeanData!=null) {
            prepareQuestions(examBeanData);
            if(deleteExam == 0) {
                if (isHomeExam) {
                    uploadExamState(3);//上传居家测评进度
                } else {
                    startExamOnline();//开始考试
                }
            } else if (deleteExam == 1) {
                startExam();
            } else {
                String token = userId;
                if (isHomeExam) {
                    token = "" + studentId;
                }
                presenter.getExamHistory(true, token,studentExamId,isHomeExam);
            }
        } else {
            fetchExamination();
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper. It reacts only
     * to what 291, the code the ping timer sends.
     */
    final Handler pingHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 291) {
                try {
                    // The label is parsed after stripping "ms". 400ms hides the warning, 750ms
                    // shows the yellow icon and 1500ms the red one. An empty label shows the
                    // no-network text instead.
                    String result = pingTask.getLabel();
                    if (!TextUtils.isEmpty(result)) {
                        float parseFloat = Float.parseFloat(result.replace("ms", ""));
                        mTvNonet.setVisibility(View.GONE);
                        if (parseFloat <= 600) {
                            mIvPing.setVisibility(View.INVISIBLE);
                            mTvMs.setText("");
                        } else if (parseFloat > 600 && parseFloat <= 1000) {
                            mIvPing.setVisibility(View.VISIBLE);
                            mIvPing.setImageResource(R.mipmap.ic_warning_ping_yellow);
                            mTvMs.setText("信号弱");
                        } else {
                            mIvPing.setVisibility(View.VISIBLE);
                            mIvPing.setImageResource(R.mipmap.ic_warning_ping_red);
                            mTvMs.setText("信号差");
                        }
                    } else {
                        mIvPing.setVisibility(View.INVISIBLE);
                        mTvMs.setText("");
                        mTvNonet.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // A label that does not parse as a number lands here and leaves the indicator
                    // views as they were.
                    e.printStackTrace();
                }
            }
        }



    };


    /**
     * Flattens the big questions into the parallel page lists titles, questionTypes and
     * subQuestions. All three always grow together, so index i is the same page in each. The lists
     * are appended to; reLoad clears them first.
     */
    private void prepareQuestions(ExamByIdBean.DataBean body){
        if (body!=null) {
            examBean = body;
            examId = body.getId();//examId
            bigQuestionList = body.getBigQuestionlist();
            // Running count of sub questions in earlier big questions, so questionIndex numbers
            // run across the whole paper. If big question 0 has 3 sub questions, those of big
            // question 1 get questionIndex 4, 5 and so on. A null sub question adds no page but
            // still counts here.
            int subqIndex = 0;
            for (int j = 0; j < bigQuestionList.size(); j++) {
                ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = bigQuestionList.get(j);
                if (j != 0) {
                    subqIndex += bigQuestionList.get(j - 1).getSubQuestionList().size();
                }
                String questionTitle = bigQuestionlistBean.getQuestionTitle();
                List<SubQuestionListBean> subQuestionListBeans = bigQuestionlistBean.getSubQuestionList();
                // The bean itself is changed, so history matching, resume and init later all treat
                // type 127 as the combined type 12.
                if (bigQuestionlistBean.getQuestionType() == 127) {
                    bigQuestionlistBean.setQuestionType(12);
                }
                int bigQuestionType = bigQuestionlistBean.getQuestionType();
                // For type 15 every sub question gets the big question's sub-question audio.
                if (bigQuestionType == 15) {
                    //听力,提升大题音频到小题
                    String subQuestionAudio = bigQuestionlistBean.getSubQuestionAudio();
                    for (SubQuestionListBean subQuestionListBean : subQuestionListBeans) {
                        subQuestionListBean.setQuestionAudio(subQuestionAudio);
                    }
                }
                // For type 41 the sub question contents are joined into bigContent with a
                // separator between entries and none after the last, so "a", "b", "c" become a,
                // separator, b, separator, c.
                if (bigQuestionType == 41) {
                    //拼接小题目作为bigContent
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < subQuestionListBeans.size(); i++) {
                        String questionContent = subQuestionListBeans.get(i).getQuestionContent();
                        if (i == subQuestionListBeans.size() - 1) {
                            sb.append(questionContent);
                        } else {
                            sb.append(questionContent).append("\r\n\n\n\n");
                        }
                    }
                    bigQuestionlistBean.setBigContent(sb.toString());
                }
                for (int i = 0; i < subQuestionListBeans.size(); i++) {
                    SubQuestionListBean subQuestionListBean = subQuestionListBeans.get(i);
                    if (subQuestionListBean!=null) {
                        // The sub question takes the big question's (possibly remapped) type
                        // before the page type is chosen below.
                        subQuestionListBean.setQuestionTypeId(bigQuestionlistBean.getQuestionType());//小题添加大题的questionTypeId
                        int questionTypeId = subQuestionListBean.getQuestionTypeId();
                        // questionIndex is 1-based across the paper, while questionOrder is
                        // 1-based within its big question. init checks questionOrder 1 for type
                        // 67.
                        subQuestionListBean.questionIndex = (subqIndex + i + 1);
                        subQuestionListBean.setQuestionOrder(i + 1);
                        subQuestionListBean.bigQuestionTitle = questionTitle;
                        // Types 12, 22, 49 and 125 add only the first sub question as a page. Their
                        // other sub questions reach that page through the bundle built in init.
                        if (bigQuestionType == 12 || bigQuestionType == 22 || bigQuestionType == 49 || bigQuestionType == 125) {
                            //综合题大题,只添加第一个小题
                            if (i == 0) {
                                titles.add(questionTitle);
                                if (questionTypeId == 0) {
                                    questionTypes.add(bigQuestionType);
                                } else {
                                    questionTypes.add(questionTypeId);
                                }
                                subQuestions.add(subQuestionListBeans.get(i));
                            }
                        } else {
                            titles.add(questionTitle);
                            if (questionTypeId == 0) {
                                questionTypes.add(bigQuestionType);
                            } else {
                                questionTypes.add(questionTypeId);
                            }
                            // Type 54 gives every sub question the shared content and the
                            // direction image, but only the first one gets the audio.
                            if (bigQuestionType == 54) {
                                subQuestionListBeans.get(i).SubQuestionContent = bigQuestionlistBean.getSubQuestionContent();
                                subQuestionListBeans.get(i).SubQuestionImage = bigQuestionlistBean.getDirectionImage();
                                if(i == 0){
                                    subQuestionListBeans.get(i).setSubQuestionAudio(bigQuestionlistBean.getSubQuestionAudio());//只给第一个小题显示音频
                                }
                            }
                            subQuestions.add(subQuestionListBeans.get(i));
                        }
                        // questionTypes.size()-1 is the page just added for sub question 0. If
                        // pages 0 to 4 already exist and big question 2 is combined, the map gets
                        // 5 to 2.
                        if (bigQuestionType == 12 || bigQuestionType == 22 || bigQuestionType == 49 || bigQuestionType == 125) {
                            if (i == 0) {
                                bigQuestionIndexMap.put(questionTypes.size()-1, j);
                            }
                        }
                    }
                }
            }
        }
    }

    private void fetchExamination() {
        // A Retrofit client is built for this base URL on each call.
        String apiUrl = "https://mobile-api.example//";
        ExamApiService examApiService = ApiClient.getRetrofit(apiUrl).create(ExamApiService.class);
        examApiService.GetExaminationByExam(examinationId).compose(ApiClient.ioToMain).subscribe(new Observer<ExamByIdBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(ExamByIdBean examByIdBean) {
                // Content is shown before the code is checked, so a non-zero code leaves the
                // content visible with only a toast.
                mStateLayout.showContent();
                // This endpoint signals success with code 0, while the history and start endpoints
                // use 200.
                if(examByIdBean.getCode() == 0){
                    examBean = examByIdBean.getData();
                    prepareQuestions(examBean);
                    // Unlike the intent path, this path posts home state 3 for deleteExam 0
                    // without checking isHomeExam.
                    if(deleteExam == 0) {
                        uploadExamState(3);//上传居家测评进度
                    } else if (deleteExam == 1) {
                        startExam();
                    } else {
                        String token = userId;
                        if (isHomeExam) {
                            token = "" + studentId;
                        }
                        presenter.getExamHistory(true, token,studentExamId,isHomeExam);
                    }
                }else{
                    Toast.makeText(ExamAutoActivity.this,examByIdBean.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                mStateLayout.showError();
            }
        });
    }

    @Override
    public void onExamHistorySuccess(ExamHistroyBean bean) {
        if(bean != null) {
            if (bean.getCode() == 200) {
                mStateLayout.showContent();
                List<ExamHistroyBean.ResultBean.DataBean> dataBeanList = bean.getResult().getData();
                int answerCount = 0;
                for (int i = 0; i < dataBeanList.size(); i++) {
                    ExamHistroyBean.ResultBean.DataBean dataBean = dataBeanList.get(i);
                    int questionId = dataBean.getQuestionId();
                    int questionType = dataBean.getQuestionType();
                    // The label lets a match leave both loops at once, so each history record
                    // marks at most one sub question.
                    found:
                    for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean : bigQuestionList) {
                        List<SubQuestionListBean> subQuestionListBeans = bigQuestionlistBean.getSubQuestionList();
                        for (SubQuestionListBean subQuestionListBean : subQuestionListBeans) {
                            if (questionId == subQuestionListBean.getId()) {
                                subQuestionListBean.setFinish(true);
                                // For a combined type, the big question is finished only when
                                // every sub question is finished or has a saved answer under
                                // userId + id + "myOptionAnswer". An incomplete group leaves
                                // through break found before answerCount++, so that record is not
                                // counted.
                                if (questionType == 12 || questionType == 22 || questionType == 49 || questionType == 125) {
                                    for (int j = 0; j < subQuestionListBeans.size(); j++) {
                                        String s = SharedPreferencesUtil.getString2(this,
                                                userId + subQuestionListBeans.get(j).getId() + "myOptionAnswer");
                                        if (!subQuestionListBeans.get(j).isFinish() && TextUtils.isEmpty(s)) {
                                            break found;
                                        }
                                    }
                                    bigQuestionlistBean.setFinish(true);
                                }
                                answerCount++;
                                break found;
                            }
                        }
                    }
                }

                // Counts pages from the start until the first unfinished one. A normal big
                // question with 3 finished sub questions adds 3. A following unfinished combined
                // big question then stops the count at 3, which is its page index.
                resumePosition = 0;
                outter:
                for (int i = 0; i < bigQuestionList.size(); i++) {
                    ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = bigQuestionList.get(i);
                    int questionType = bigQuestionlistBean.getQuestionType();
                    List<SubQuestionListBean> subQuestionListBeans = bigQuestionlistBean.getSubQuestionList();
                    // A combined big question counts as one page. It is finished if the history
                    // already marked it, or if every sub question has a saved answer here.
                    // Otherwise the break leaves the outer loop.
                    if (questionType == 12 || questionType == 22 || questionType == 49 || questionType == 125) {
                        for (int j = 0; j < subQuestionListBeans.size(); j++) {
                            String s = SharedPreferencesUtil.getString2(this,
                                    userId + subQuestionListBeans.get(j).getId() + "myOptionAnswer");
                            if (!TextUtils.isEmpty(s)) {
                                if (j == subQuestionListBeans.size() - 1) {
                                    bigQuestionlistBean.setFinish(true);
                                }
                            } else {
                                break;
                            }
                        }
                        if (bigQuestionlistBean.isFinish()) {
                            resumePosition++;
                        } else {
                            break;
                        }
                    } else {
                        for (int j = 0; j < subQuestionListBeans.size(); j++) {
                            boolean finish = subQuestionListBeans.get(j).isFinish();
                            String s = SharedPreferencesUtil.getString2(this,
                                    userId + subQuestionListBeans.get(j).getId() + "myOptionAnswer");
                            // A sub question with neither a history record nor a saved answer ends
                            // the whole scan.
                            if (!finish && TextUtils.isEmpty(s)) {
                                break outter;
                            }
                            resumePosition++;
                        }
                    }
                }

                answeredPages = answerCount;
                //answeredPages为>=questionTypes.size()时回到最后一页
                if (answeredPages >= questionTypes.size()) {
                    answeredPages = questionTypes.size() - 1;
                }
                init();
            } else {
                mStateLayout.showError();
            }
        } else {
            mStateLayout.showError();
        }
    }

    @Override
    public void onEndExamSuccess(EndExamBean bean) {
        // The dialog is dismissed whatever the code. The screen is closed and the events are
        // posted only on code 200.
        if(loadingDialog !=null && loadingDialog.isShowing()){
            loadingDialog.dismissSafely();
        }
        if(bean.getCode() == 200) {
            finish();
            // The Integer 1 is posted as a plain event, next to the success event, for other
            // screens to react to.
            EventBus.getDefault().post(1);//传递界面跳转
            EventBus.getDefault().post(new CommitSuccessEvent());
        }
    }

    @Override
    public void onEndExamFailed(Throwable e) {
        if(loadingDialog !=null && loadingDialog.isShowing()){
            loadingDialog.dismissSafely();
        }
        // On a network failure the activity stays open. The commit error event lets listeners
        // restore their state.
        Toast.makeText(ExamAutoActivity.this, "网络错误，请稍后重试", Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new ExamCommitErrorEvent());

    }

    private void init() {
        // Adds one bar per page to the bottom strip. Each call appends more bars without removing
        // the old ones.
        addProgressViews();
        // With no pages the dialog closes the activity on confirm, but the code still goes on to
        // build an empty adapter.
        if (subQuestions.size() == 0) {
            //没有可做的题目，弹窗提示选择其他试卷
            showUnsupportedDialog();
        }
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryDark));//设置状态栏颜色
        // A fresh list and a fresh adapter on each call, so pages from an earlier init are
        // replaced.
        pageItems = new ArrayList<>();
        Bundle bundle;
        for (int i = 0; i < questionTypes.size(); i++) {
            Fragment fragment = new ExamDetailAutoFragment();
            bundle = new Bundle();
            bundle.putInt("type", questionTypes.get(i));
            bundle.putInt("pageIndex", i + 1);
            bundle.putInt("pageNum", questionTypes.size());
            bundle.putString("titleName", titles.get(i));
            int questionType = questionTypes.get(i);
            // A combined page gets the whole big question under "type_12" and each sub question
            // under "type_12" + j, with the count under "type_12_size". Three sub questions give
            // the keys type_120, type_121 and type_122.
            if (questionType == 12 || questionType == 22 || questionType == 49 || questionType == 125) {
                Integer integer = bigQuestionIndexMap.get(i);
                ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = bigQuestionList.get(integer);
                bundle.putInt("type_12_size", bigQuestionlistBean.getSubQuestionList().size());
                for (int j = 0; j < bigQuestionlistBean.getSubQuestionList().size(); j++) {
                    bundle.putSerializable("type_12" + j, bigQuestionlistBean.getSubQuestionList().get(j));
                }
                bundle.putSerializable("type_12", bigQuestionlistBean);
            } else {
                // For type 67, only the page whose sub question has questionOrder 1 also receives
                // its big question.
                if (questionType == 67) {
                    //大题只传递给第一个小题的fragment
                    for (int j = 0; j < bigQuestionList.size(); j++) {
                        if (bigQuestionList.get(j).getId() == subQuestions.get(i).getBigQuestionId() && subQuestions.get(i).getQuestionOrder() == 1) {
                            bundle.putSerializable("type_12", bigQuestionList.get(j));
                            break;
                        }
                    }
                }
                bundle.putSerializable("test", subQuestions.get(i));
            }
            // Only the first page of each big question, found by id change, gets the direction,
            // audio, video and part data. partIndex is the 1-based position in bigQuestionList.
            int bigId = subQuestions.get(i).getBigQuestionId();
            if (lastBigQuestionId != bigId) {
                for (int j = 0; j < bigQuestionList.size(); j++) {
                    ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = bigQuestionList.get(j);
                    if (bigId == bigQuestionlistBean.getId()) {
                        String questionTypeName = bigQuestionlistBean.getQuestionTitle();
                        String directionAudio = bigQuestionlistBean.getDirectionAudio();
                        String directionVideo = bigQuestionlistBean.getDirectionVideo();
                        String subQuestionAudio = bigQuestionlistBean.getSubQuestionAudio();
                        String bigContent = bigQuestionlistBean.getBigContent();
                        int prepareTime = bigQuestionlistBean.getPrepareTime();
                        String directionTitle = bigQuestionlistBean.getSubTitle();
                        bundle.putString("questionTypeName", questionTypeName);
                        bundle.putString("directionVideo", directionVideo);
                        bundle.putString("directionAudio", directionAudio);
                        bundle.putString("subQuestionAudio", subQuestionAudio);
                        bundle.putString("bigContent", bigContent);
                        bundle.putString("directionTitle", directionTitle);
                        bundle.putString("directionImage", bigQuestionlistBean.getDirectionImage());
                        bundle.putInt("partIndex", j + 1);
                        bundle.putInt("prepareTime", prepareTime);
                        bundle.putString("count", "本题共" + bigQuestionlistBean.getSubQuestionList().size() + "小题");
                        bundle.putSerializable("directionParts", (Serializable) bigQuestionlistBean.DirectionParts);
                    }
                }
                lastBigQuestionId = bigId;
            }
            fragment.setArguments(bundle);
            FragmentTab item = new FragmentTab(fragment, "test" + i);
            pageItems.add(item);
        }

        PagerFragmentAdapter adapter = new PagerFragmentAdapter(getSupportFragmentManager(), pageItems, this);
        mViewpager.setAdapter(adapter);
        // When every page was found finished, ViewPager clamps the out-of-range resumePosition to
        // the last page. resumePosition is then stepped back to that page, its fragment is
        // stopped, and the exam is submitted at once.
        if (answeredPages == questionTypes.size()) {
            mViewpager.setCurrentItem(answeredPages - 1, false);
        } else {
            mViewpager.setCurrentItem(resumePosition, false);
            if (resumePosition == questionTypes.size()) {
                resumePosition--;
                ExamDetailAutoFragment fragmentWithoutHide = (ExamDetailAutoFragment) pageItems.get(resumePosition).getFragment();
                fragmentWithoutHide.stopAll();
                submitExam();
            }
        }
        // Makes the landing page's bar visible directly, since no page-selected callback is
        // guaranteed for this initial position.
        int currentItem = mViewpager.getCurrentItem();
        View childAt = mllBottom.getChildAt(currentItem);
        if (childAt != null) {
            childAt.setVisibility(View.VISIBLE);
        }
    }

    private void startExam() {
        //开始考试
        float fullScore = 0;
        // The full score is the sum of every sub question score, including those on combined
        // pages. Scores of 2.5, 2.5 and 5 give 10.
        for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean : bigQuestionList) {
            for (SubQuestionListBean subQuestionListBean : bigQuestionlistBean.getSubQuestionList()) {
                double score = subQuestionListBean.getScore();
                fullScore += score;
            }
        }
        // The timestamp format includes milliseconds and a zone offset. The same pattern is used
        // for every start and end time sent by this activity.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String date = sdf.format(new Date());
        Gson g = new Gson();
        String json = "";
        // When classId or schoolId is -1, the payload type without class and school is used.
        // userId must parse as an int, or parseInt throws.
        if(classId == -1 || schoolId == -1){
            json = g.toJson(new StartExamBeanJsonNoClassId(
                    resourceId, examId, date, examBean.getTimeTotal() * 60,
                    "0", fullScore, questionCount, Integer.parseInt(userId), studentCode, username,
                    homeworkId));

        } else {
            json = g.toJson(new StartExamBeanJson(
                    resourceId, examId, date, examBean.getTimeTotal() * 60,
                    "0", fullScore, questionCount, Integer.parseInt(userId), studentCode, classId, schoolId, username, 2, homeworkId));
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Restarts the session under the current studentExamId. onRestartSuccess then replaces
        // that id with the one from the result.
        presenter.restartExam(studentExamId,body);
    }

    @Override
    public void onRestartSuccess(RestartBean bean) {
        if (bean.getCode() == 200) {
            // Later uploads and the end call use the new session id.
            studentExamId = bean.getResult();
            mStateLayout.showContent();
            init();
            // After a restart every locally saved answer is blanked, so resume and upload logic no
            // longer treat them as answered.
            if (deleteExam == 1) {
                //去除保存的答案
                for (int i = 0; i < bigQuestionList.size(); i++) {
                    ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = bigQuestionList.get(i);
                    for (int j = 0; j < bigQuestionlistBean.getSubQuestionList().size(); j++) {
                        SharedPreferencesUtil.putString(this,userId
                                + bigQuestionlistBean.getSubQuestionList().get(j).getId() + "myOptionAnswer","");
                    }
                }
            }
            EventBus.getDefault().post(new RefreshExamListEvent());//刷新列表
        }
    }

    private void showUnsupportedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("暂不支持该题型试卷，请选择其他试卷练习。");
        // Not cancelable, so the only way out is the button, which closes the activity.
        builder.setCancelable(false);
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            finish();
        });
        builder.create().show();
    }

    /**
     * Builds the same payload as startExam but calls openExam, which creates a session instead of
     * restarting an existing one.
     */
    private void startExamOnline(){
        //开始考试
        float fullScore = 0;
        for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean : bigQuestionList) {
            for (SubQuestionListBean subQuestionListBean : bigQuestionlistBean.getSubQuestionList()) {
                double score = subQuestionListBean.getScore();
                fullScore += score;
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String date = sdf.format(new Date());
        Gson g = new Gson();
        String json = "";
        if(classId == -1 || schoolId == -1){
            json = g.toJson(new StartExamBeanJsonNoClassId(
                    resourceId, examId, date, examBean.getTimeTotal() * 60,
                    "0", fullScore, questionCount, Integer.parseInt(userId), studentCode, username,
                    homeworkId));

        } else {
            json = g.toJson(new StartExamBeanJson(
                    resourceId, examId, date, examBean.getTimeTotal() * 60,
                    "0", fullScore, questionCount, Integer.parseInt(userId), studentCode, classId, schoolId, username, 2, homeworkId));
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.openExam(body);
    }

    @Override
    public void onOpenExamSuccess(OpenExamBean bean) {
        if (bean.getCode() == 200) {
            // Stores the new session id before init builds the pages. Any other code leaves the
            // loading state in place.
            studentExamId = bean.getResult();
            mStateLayout.showContent();
            init();
        }
    }

    private void addProgressViews() {
        for (int i = 0; i < subQuestions.size(); i++) {
            View v = new View(this);
            v.setBackgroundResource(R.color.progress_color);
            // Zero width with weight 1 shares the strip equally among the bars. With 8 pages each
            // bar takes one eighth.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1f;
            v.setLayoutParams(params);
            v.setVisibility(View.INVISIBLE);
            mllBottom.addView(v);
        }
    }

    /**
     * Resumes the fragment of the visible page. pageItems must already have been built by init, or
     * the lookup fails.
     */
    public void startCurrentFragment() {
        int currentItem = mViewpager.getCurrentItem();
        ExamDetailAutoFragment fragmentWithoutHide = (ExamDetailAutoFragment) pageItems.get(currentItem).getFragment();
        fragmentWithoutHide.resumeExam();
    }


    private void uploadUnsyncedAnswers(){
        String token = userId;
        String apiUrl = "https://gateway-api.example/";
        if (isHomeExam) {
            token = "" + studentId;
            apiUrl = "https://mobile-api.example//";
        }
        ExamApiService examApiService = ApiClient.getRetrofit(apiUrl).create(ExamApiService.class);
        // Asks for up to 1000 history records in one page for the current session. The comparison
        // below relies on that single page holding all of them.
        examApiService.getExamHistroyList(true,token,studentExamId, 1000).compose(ApiClient.ioToMain).subscribe(new Observer<ExamHistroyBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ExamHistroyBean examHistroyBean) {
                if(examHistroyBean != null && examHistroyBean.getCode() == 200) {
                    List<ExamHistroyBean.ResultBean.DataBean> data = examHistroyBean.getResult().getData();
                    // Rebuilt from every sub question. Any with type 0 get their big question's
                    // type, so the type check below can choose text or voice upload.
                    pendingQuestions.clear();
                    for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean : bigQuestionList) {
                        int bigQuestionType = bigQuestionlistBean.getQuestionType();
                        for (SubQuestionListBean subQuestionListBean : bigQuestionlistBean.getSubQuestionList()) {
                            if (subQuestionListBean.getQuestionTypeId() == 0) {
                                subQuestionListBean.setQuestionTypeId(bigQuestionType);
                            }
                            pendingQuestions.add(subQuestionListBean);
                        }
                    }
                    // Progress starts at history records out of all sub questions, for example 7
                    // of 10.
                    EventBus.getDefault().post(new UpdateProgressEvent(data.size(), pendingQuestions.size()));
                    submittedCount = 0;
                    historyCount = data.size();
                    // The decision rests on counts alone. With 10 sub questions and 7 records, the
                    // 7 matched ones are removed and 3 are uploaded. With 10 and 10, the exam ends
                    // at once.
                    boolean isUploading = pendingQuestions.size() > data.size();
                    if (isUploading) {
                        for (Iterator<SubQuestionListBean> iterator = pendingQuestions.iterator(); iterator.hasNext(); ) {
                            int questionId = iterator.next().getId();
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getQuestionId() == questionId) {
                                    iterator.remove();
                                    break;
                                }
                            }
                        }

                        EventBus.getDefault().post(new StopUploadEvent());

                        for (int k = 0; k < pendingQuestions.size(); k++) {
                            SubQuestionListBean subQuestionListBean = pendingQuestions.get(k);
                            int questionTypeId = subQuestionListBean.getQuestionTypeId();
                            // These types upload a text answer: the bean's answer, or the saved
                            // answer when that is empty. Every other type uploads a recorded voice
                            // file.
                            if (questionTypeId == 12 || questionTypeId == 16 || questionTypeId == 15 ||
                                    questionTypeId == 21 || questionTypeId == 20 || questionTypeId == 22 ||
                                    questionTypeId == 45 || questionTypeId == 49 || questionTypeId == 125) {
                                String myOptionAnswer = subQuestionListBean.getMyOptionAnswer();
                                if (TextUtils.isEmpty(myOptionAnswer)) {
                                    myOptionAnswer = SharedPreferencesUtil
                                            .getString2(ExamAutoActivity.this,
                                                    userId + subQuestionListBean.getId() + "myOptionAnswer");
                                }

                                ExamErrBean examErrBean = new ExamErrBean(null,
                                        myOptionAnswer, subQuestionListBean.getRightAnswer(),
                                        3, userId, examId,
                                        subQuestionListBean.getId(), questionTypeId,
                                        subQuestionListBean.getBigQuestionId(), subQuestionListBean.getScoreInterType(),
                                        (float) subQuestionListBean.getScore(), subQuestionListBean.getPageIndex());
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                                String date = sdf.format(new Date());
                                uploadAnswer(examErrBean,null,myOptionAnswer,date);
                            } else {
                                // The path is cache/voice/ + userId + question id + ".wav".
                                // Missing folders and an empty file are created, so a question
                                // with no recording still gets an upload attempt.
                                voiceFile = new File(getExternalCacheDir().getAbsolutePath()
                                        + "/voice/" + userId + subQuestionListBean.getId() + ".wav");

                                File voicePicture = voiceFile.getParentFile();
                                if (!voicePicture.exists()) {
                                    voicePicture.mkdirs();
                                }

                                if (!voiceFile.exists()) {
                                    try {
                                        voiceFile.createNewFile();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                if (voiceFile.exists()) {
                                    // A file-based bean with no text answer. uploadVoiceAnswer
                                    // rebuilds the same path from the question id, so the shared
                                    // voiceFile field is not what gets uploaded.
                                    ExamErrBean examErrBean = new ExamErrBean(voiceFile,
                                            null,subQuestionListBean.getRightAnswer(),
                                            3, userId, examId,
                                            subQuestionListBean.getId(), questionTypeId,
                                            subQuestionListBean.getBigQuestionId(),
                                            subQuestionListBean.getScoreInterType(),
                                            (float)subQuestionListBean.getScore(), subQuestionListBean.getPageIndex());
                                    uploadVoiceAnswer(examErrBean);
                                }
                            }
                        }
                    } else {
                        // With nothing missing, the session ends directly: the home state is
                        // posted for home exams, otherwise the exam is ended after a history
                        // check.
                        if(isHomeExam) {
                            uploadExamState(1);//上传居家测评进度
                        } else {
                            endExamFromHistory();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new ExamCommitErrorEvent());

            }
        });
    }

    private void uploadVoiceAnswer(ExamErrBean bean) {
        // Captured before the OSS transfer begins and sent as the answer's start time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String date = sdf.format(new Date());
        File voiceFile = new File(getExternalCacheDir().getAbsolutePath() + "/voice/" + userId
                + bean.getQuestionId() + ".wav");
        if (isHomeExam) {
            String tag = "" + studentId;
        }
        SimpleDateFormat requestSdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        long time = System.currentTimeMillis();
        String requestDate = requestSdf.format(new Date(time));
        // OSS object key is Upload/date/userId/session/bigQuestionId-questionId-millis.wav. Big
        // question 5 and question 42 give a name ending in 5-42- followed by the current time in
        // ms and .wav.
        String fileName = "Upload/" + requestDate + "/" + userId
                + "/" +  studentExamId + "/" + bean.getBigQuestionId()
                + "-" + bean.getQuestionId() + "-" + time + ".wav";
        OssUploader uploader = OssUploader.getInstance(this);

        uploader.uploadToOss(this, voiceFile.getAbsolutePath(), fileName,
                new StatusCallback() {

                    @Override
                    public void onFinish() {
                        // Every call to onFinish posts a commit error event.
                        EventBus.getDefault().post(new ExamCommitErrorEvent());
                    }

                    @Override
                    public void onStart() {
                        // The answer record is posted with the object's URL as soon as the
                        // transfer reports a start.
                        uploadAnswer(bean, "https://oss.example/" + fileName, null, date);
                    }

                    @Override
                    public void onProgress(int currentSize) {
                    }
                });
    }

    /**
     * Called once for each upload that returned code 200. When the count reaches the pending size
     * and a submit is in progress, it finishes the session.
     */
    private void onOneAnswerUploaded() {
        synchronized (LOCK) {
            submittedCount++;
            // With 7 history records and 3 pending, the first success posts 8 of 10.
            EventBus.getDefault().post(new UpdateProgressEvent(submittedCount + historyCount, pendingQuestions.size() + historyCount));
            if (pendingQuestions.size() == submittedCount) {
                if (isSubmitting) {
                    //成功提交所有试题
                    if(loadingDialog !=null && loadingDialog.isShowing()){
                        loadingDialog.dismissSafely();
                    }
                    if(isHomeExam) {
                        uploadExamState(1);//上传居家测评进度
                    } else {
                        endExamFromHistory();//根据历史记录接口调用结束考试
                    }
                }
            }
        }
    }

    private void uploadExamState(int type){
        // Body for the home exam state call. Type 3 carries a begin time, any other type an end
        // time. Shown callers use 3 when starting and 1 when finishing.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ExamProcessId",studentExamId);
        jsonObject.put("ExamStudentId", studentId);
        jsonObject.put("ExaminationId",examinationId);
        jsonObject.put("SchoolId",schoolId);
        jsonObject.put("ExamClassInfoId",examClassInfoId);
        // This call uses a plain date-time pattern without zone or milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(System.currentTimeMillis());
        if(type == 3){
            jsonObject.put("ExamBeginTime", date);
        }else{
            jsonObject.put("ExamEndTime", date);
        }
        jsonObject.put("ExamState", type);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        BaseActivity.sSharedApi.setHomeExamState(body)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<BaseBean>(null) {
                    @Override
                    public void onResult(BaseBean result) {
                        // This API signals success with Code 0. Saved answers are blanked for both
                        // start and end, so a home exam always begins without local answers.
                        if(result.Code == 0){
                            //清除保存的答案
                            for (int i = 0; i < bigQuestionList.size(); i++) {
                                ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = bigQuestionList.get(i);
                                for (int j = 0; j < bigQuestionlistBean.getSubQuestionList().size(); j++) {
                                    SharedPreferencesUtil.putString(ExamAutoActivity.this,userId
                                            + bigQuestionlistBean.getSubQuestionList().get(j).getId() + "myOptionAnswer","");
                                }
                            }
                            // Starting (3) builds the pages. Ending closes the screen and posts
                            // the events that switch and refresh other screens.
                            if(type == 3){
                                init();
                            }else{
                                finish();//关闭当前界面
                                EventBus.getDefault().post(1);//传递主界面跳转
                                EventBus.getDefault().post(new CommitSuccessEvent());//提交测评成功
                            }
                            EventBus.getDefault().post(new HomeExamRefreshEvent());//刷新列表数据
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        // A failed start shows the error layout, from which reLoad can retry. A
                        // failed end only posts a commit error event.
                        if(type == 3){
                            mStateLayout.showError();
                        }else{
                            EventBus.getDefault().post(new ExamCommitErrorEvent());
                        }

                    }

                    @Override
                    public void addSubscription(Disposable disposable) {
                        super.addSubscription(disposable);
                        ExamAutoActivity.this.addSubscription(disposable);
                    }
                });
    }

    /**
     * Posts one answer with the caller's start time and the current time as the end time. Only
     * code 200 counts toward completion. Other codes are reported as commit errors.
     */
    private void uploadAnswer(ExamErrBean bean, String url, String myAnswer, String startDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        String endDate = sdf.format(new Date());
        String apiUrl = "https://gateway-api.example/";
        // Answers are tagged with userId, or with studentId for home exams, which also use the
        // other base URL.
        String studentIdTag = userId;
        if (isHomeExam) {
            studentIdTag = "" + studentId;
            apiUrl = "https://mobile-api.example//";
        }
        UpStudentScoreBeanJson upStudentScoreBeanJson = new UpStudentScoreBeanJson(studentExamId,
                bean.getBigQuestionId(), bean.getQuestionId(),
                bean.getType(), url,
                myAnswer, startDate, endDate,
                bean.getQuestionNum(), bean.getScore(), studentIdTag, studentCode, username);
        Gson g = new Gson();
        String json = g.toJson(upStudentScoreBeanJson);
        RequestBody score = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        ExamApiService apiService = ApiClient.getRetrofit(apiUrl).create(ExamApiService.class);
        apiService.upStudentScore(score).compose(ApiClient.ioToMain).subscribe(new Observer<UpStudentScoreBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(UpStudentScoreBean upStudentScoreBean) {
                if (upStudentScoreBean.getCode() == 200) {
                    onOneAnswerUploaded();
                } else {
                    EventBus.getDefault().post(new ExamCommitErrorEvent());
                }
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new ExamCommitErrorEvent());
            }
        });
    }

    //根据历史记录接口调用结束考试
    private void endExamFromHistory() {
        String token = userId;
        String apiUrl = "https://gateway-api.example/";
        if (isHomeExam) {
            token = "" + studentId;
            apiUrl = "https://mobile-api.example//";
        }
        ExamApiService examApiService = ApiClient.getRetrofit(apiUrl).create(ExamApiService.class);
        examApiService.getExamHistroyList(true,token,studentExamId, 1000).compose(ApiClient.ioToMain).subscribe(new Observer<ExamHistroyBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(ExamHistroyBean examHistroyBean) {
                if(examHistroyBean != null && examHistroyBean.getCode() == 200) {
                    //清除保存的答案
                    for (int i = 0; i < bigQuestionList.size(); i++) {
                        ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean = bigQuestionList.get(i);
                        for (int j = 0; j < bigQuestionlistBean.getSubQuestionList().size(); j++) {
                            SharedPreferencesUtil.putString(ExamAutoActivity.this,userId
                                    + bigQuestionlistBean.getSubQuestionList().get(j).getId() + "myOptionAnswer","");
                        }
                    }
                    List<ExamHistroyBean.ResultBean.DataBean> data = examHistroyBean.getResult().getData();
                    // Refilled with every sub question, which replaces the narrowed list
                    // uploadUnsyncedAnswers left for onOneAnswerUploaded.
                    pendingQuestions.clear();
                    for (ExamByIdBean.DataBean.BigQuestionlistBean bigQuestionlistBean : bigQuestionList) {
                        int bigQuestionType = bigQuestionlistBean.getQuestionType();
                        for (SubQuestionListBean subQuestionListBean : bigQuestionlistBean.getSubQuestionList()) {
                            if (subQuestionListBean.getQuestionTypeId() == 0) {
                                subQuestionListBean.setQuestionTypeId(bigQuestionType);
                            }
                            pendingQuestions.add(subQuestionListBean);
                        }
                    }
                    boolean isUploading = pendingQuestions.size() > data.size();
                    if (!isUploading) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
                        String date = sdf.format(new Date());
                        EndExamBeanJson json = new EndExamBeanJson(studentExamId, date);
                        Gson g = new Gson();
                        String j = g.toJson(json);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), j);
                        presenter.endExam(studentExamId,body);
                    } else {
                        Toast.makeText(ExamAutoActivity.this, "答案未上传成功，请检查网络~", Toast.LENGTH_SHORT).show();
                        if(loadingDialog !=null && loadingDialog.isShowing()){
                            loadingDialog.dismissSafely();
                        }
                    }
                    // Posted after any response with code 200, whether or not the exam was ended.
                    EventBus.getDefault().post(new ExamCountEvent());
                }
            }
            @Override
            public void onError(Throwable e) {
                // A failed history request only posts a commit error event. The loading dialog
                // stays up for listeners to handle.
                EventBus.getDefault().post(new ExamCommitErrorEvent());
            }
        });
    }


    /**
     * Shows a loading dialog, created once and reused, and marks the submit. The upload pass runs
     * 2000 ms later on the main handler. Each call schedules another pass.
     */
    public void submitExam(){
        if(loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("提交试卷中");
        loadingDialog.showSafely();
        isSubmitting = true;
        mainHandler.postDelayed(this::uploadUnsyncedAnswers, 2000);
    }

    /**
     * Returns 0 before the view pager is bound.
     */
    public int getCurrentPageIndex() {
        if (mViewpager != null) {
            return mViewpager.getCurrentItem();
        }
        return 0;
    }

    public void stopCurrentFragment() {
        int currentItem = mViewpager.getCurrentItem();
        ExamDetailAutoFragment fragmentWithoutHide = (ExamDetailAutoFragment) pageItems.get(currentItem).getFragment();
        fragmentWithoutHide.stopAll();
    }

    @Override
    public void onFaild(Throwable e) {
        mStateLayout.showError();
    }

    @Override
    public void onRestartFailed(Throwable e) {
        mStateLayout.showError();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape puts the window back into fullscreen.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Closes this screen first, then opens the preview screen with the current paper, its id and
     * deleteExam set to 1.
     */
    public void openPreviewActivity(){
        finish();
        Intent intent = new Intent(this, ExamAutoPreActivity.class);
        intent.putExtra("examBean",examBean);
        intent.putExtra("examId",examId);
        intent.putExtra("deleteExam",1);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases video players on every pause. The visible page's fragment is paused only once
        // init has built the pages.
        Jzvd.releaseAllVideos();//切换界面释放视频资源
        int currentItem = mViewpager.getCurrentItem();
        if (pageItems != null && pageItems.size() > 0) {
            ExamDetailAutoFragment fragmentWithoutHide = (ExamDetailAutoFragment) pageItems.get(currentItem).getFragment();
            fragmentWithoutHide.pauseExam();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and clears network subscriptions so late callbacks find no
        // screen. The timer and handler callbacks are then removed so no ping or delayed upload
        // runs after destruction.
        presenter.detach();
        if (disposables != null) {
            disposables.clear();
        }
        if (soundPool!=null){
            soundPool.release();
        }
        pingTimer.cancel();
        pingHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean getEventBusState() {
        // Always true; the @Subscribe handlers below rely on event bus registration.
        return true;
    }

    @Subscribe
    public void onEvent(ExamCompleteBean examCompleteBean) {
        // A completed page advances to the next one. On the last page the commit screen is shown
        // and the exam is submitted.
        if (examCompleteBean.isComplete()) {
            int currentItem = mViewpager.getCurrentItem();
            if (currentItem < questionTypes.size() - 1) {
                mViewpager.setCurrentItem(currentItem + 1);
            } else {
                ExamCommitActivity.show(this);
                submitExam();
            }
        }
    }

    @Subscribe
    public void onEvent(ExamReloadEvent examReloadEvent) {
        // Runs another delayed upload pass, which retries only the answers still missing from the
        // history.
        submitExam();
    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }
}

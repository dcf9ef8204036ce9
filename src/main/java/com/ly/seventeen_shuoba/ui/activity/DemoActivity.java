package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.AiFeedbackBean;
import com.ly.seventeen_shuoba.bean.AiModel;
import com.ly.seventeen_shuoba.bean.ClassifyBean;
import com.ly.seventeen_shuoba.bean.ClassifyOptionBean;
import com.ly.seventeen_shuoba.bean.ClickConversationBean;
import com.ly.seventeen_shuoba.bean.ClickDragBean;
import com.ly.seventeen_shuoba.bean.ClickFillStudentBean;
import com.ly.seventeen_shuoba.bean.ClickGroupBean;
import com.ly.seventeen_shuoba.bean.ClickLinkBean;
import com.ly.seventeen_shuoba.bean.ClickSignSuccessBean;
import com.ly.seventeen_shuoba.bean.EvaluateBean;
import com.ly.seventeen_shuoba.bean.LinkDataBean;
import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.RequestPicGroupBean;
import com.ly.seventeen_shuoba.bean.SelfStudyBean;
import com.ly.seventeen_shuoba.bean.SubjectsListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.AnswerRecordAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ClassifyAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ClassifyOptionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.SelfStudyAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.ThinkingDialogFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickAIFeedbackFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.DecalView;
import com.ly.seventeen_shuoba.widget.DrawingView;
import com.ly.seventeen_shuoba.widget.LinkLineView;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.ViewingLinkLineView;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The phone and tablet classroom screen (written for this port from its callers:
 * ActivityWebSocketClient, which handles every socket message on this screen's views and state,
 * and the listeners, callbacks and adapters around it). It holds the views and the per-question
 * state, connects the socket, plays the question and answer audio, and shows the AI feedback.
 * Screen sharing (startshare) needs an RTC engine that the code does not name: engine stays null,
 * and the share methods only say so.
 */
public class DemoActivity extends BaseActivity {
    private static final String TAG = "DemoActivity";

    X5WebView mAiWebView;
    LinearLayout mClSign;
    DecalView mDvDragLayout;
    DecalView mDvLayout;
    EditText mEtBarrage;
    FrameLayout mFlAnswerContainer;
    ImageView mIvCanvasImg;
    ImageView mIvImg;
    ImageView mIvLookPlay;
    ImageView mIvNewDrag;
    ImageView mIvPic1;
    ImageView mIvPic2;
    ImageView mIvRecord;
    ImageView mIvShowPic;
    ImageView mIvStart1;
    ImageView mIvStart2;
    ImageView mIvStartPlay;
    JzvdStd mJzPlayer;
    JzvdStd mJzPlayerClick;
    LinearLayout mLlAfter;
    LinearLayout mLlAi;
    LinearLayout mLlAiComment;
    LinearLayout mLlAiFeedback;
    LinearLayout mLlAnswer1;
    LinearLayout mLlAudio;
    LinearLayout mLlComment;
    LinearLayout mLlCommit;
    LinearLayout mLlJudge;
    LinkLineView mLlLine;
    LinearLayout mLlLook;
    LinearLayout mLlNet;
    LinearLayout mLlPic;
    LinearLayout mLlPlay;
    LinearLayout mLlSelf;
    LinearLayout mLlSelfComment;
    ViewingLinkLineView mLlShowLine;
    LinearLayout mLlStu;
    LinearLayout mLlStuComment;
    SeekBar mLookSeekbar;
    DrawingView mPalette;
    RelativeLayout mRlAnswer;
    RelativeLayout mRlAudio1;
    RelativeLayout mRlAudio2;
    RelativeLayout mRlAudioScore;
    RelativeLayout mRlBarrage;
    RelativeLayout mRlBottom;
    RelativeLayout mRlCamera;
    RelativeLayout mRlChildComplete;
    RelativeLayout mRlClassify;
    RelativeLayout mRlComplete;
    RelativeLayout mRlNewDrag;
    RelativeLayout mRlOption;
    RelativeLayout mRlPaint;
    RelativeLayout mRlPaintHead;
    RelativeLayout mRlSub;
    RecyclerView mRvAi;
    RecyclerView mRvAnswer;
    RecyclerView mRvClassifyShow;
    RecyclerView mRvComment;
    RecyclerView mRvConversation;
    RecyclerView mRvDragOption;
    RecyclerView mRvFill;
    RecyclerView mRvNewDragOption;
    RecyclerView mRvOption;
    RecyclerView mRvSelf;
    RecyclerView mRvShowComment;
    RecyclerView mRvTop;
    SeekBar mSeekbar;
    ScrollView mSvLine;
    ScrollView mSvShowLayout;
    ScrollView mSvWriteLayout;
    TextView mTvA;
    TextView mTvAfterListen;
    TextView mTvAiContent;
    TextView mTvAnswer;
    TextView mTvB;
    TextView mTvBack;
    TextView mTvC;
    TextView mTvCamera;
    TextView mTvChooseContent;
    TextView mTvClear;
    TextView mTvCommentTitle;
    TextView mTvCommit;
    TextView mTvContent;
    TextView mTvD;
    TextView mTvDelete;
    TextView mTvDragOption;
    TextView mTvE;
    TextView mTvF;
    TextView mTvFalse;
    TextView mTvG;
    TextView mTvH;
    TextView mTvI;
    TextView mTvJ;
    TextView mTvK;
    TextView mTvL;
    TextView mTvLinkTitle;
    TextView mTvLookAgain;
    TextView mTvLookPlayTime;
    TextView mTvLookTotalTime;
    TextView mTvName2;
    TextView mTvPlayTime;
    TextView mTvPoint;
    TextView mTvReconnect;
    TextView mTvRecordAgain;
    TextView mTvRecordTime;
    TextView mTvScore;
    TextView mTvStatus;
    TextView mTvThinking;
    TextView mTvTime1;
    TextView mTvTime2;
    TextView mTvTitle;
    TextView mTvTitleTop;
    TextView mTvTotalTime;
    TextView mTvTrue;
    View mVLeft;
    View mVRight;
    View mView12;
    TextView mView7;
    View mView9;
    View mViewAi;
    View mViewCanvas;
    View mViewStu;
    X5WebView mWebView;
    X5WebView mWebViewDraw;

    final CompositeDisposable mAiCompositeSubscription = new CompositeDisposable();
    String mAiFeedbackContent = "";
    AiModel mAiModel;
    int mAiQuestionType;
    AnimationDrawable mAnimationDrawable;
    String mAnswerAudio = "";
    String mAnswerPath = "";
    String mAnswerRule = "";
    String mAssignmentId = "";
    File mAudioFile;
    String mAudioPath = "";
    int mBarrageIndex;
    int mBottom;
    List<ClassifyOptionBean> mBottomClassifyList = new ArrayList<>();
    List<ClassifyOptionBean> mBottomClassifyResetList = new ArrayList<>();
    List<Integer> mClassList = new ArrayList<>();
    ClassifyAdapter mClassifyAdapter;
    ClassifyOptionAdapter mClassifyOptionAdapter;
    ActivityWebSocketClient mClient;
    String mCommentAudio = "";
    public int mContainerPosition;
    int mCurIndex;
    public int mCurrentDragItem;
    List<EvaluateBean.DetailsBean> mDetailsList = new ArrayList<>();
    List<ClickDragBean> mDragList = new ArrayList<>();
    EvaluateBean mEvaluateBean;
    List<ClickFillStudentBean> mFillList = new ArrayList<>();
    int mFromDetailId;
    final Handler mHandlerClick = new Handler(Looper.getMainLooper());
    final Handler mHandlerPlay = new Handler(Looper.getMainLooper());
    String mId = "";
    boolean mIsAttendClass;
    public boolean mIsBottom;
    boolean mIsCommentBottomPlaying;
    boolean mIsCommentTopPlaying;
    boolean mIsEndQuestion;
    boolean mIsFinish;
    public boolean mIsLeave;
    boolean mIsMoreQuestion;
    boolean mIsPlaying;
    boolean mIsRecoderPlaying;
    boolean mIsRecorder;
    boolean mIsShowSelfComment;
    int mLessonDetailId;
    int mLessonId;
    List<LinkDataBean> mLinkLineList = new ArrayList<>();
    List<ClickLinkBean> mLinkList = new ArrayList<>();
    int mMaxLatter;
    MediaPlayer mMediaPlayer;
    StringBuilder mMutliBarrage = new StringBuilder();
    String mMutliContent = "";
    MessageDialog mMyProgressDialog;
    DialogFragment mOtherDialogFragment;
    String mQuestionAudio = "";
    int mQuestionId;
    int mQuestionType;
    int mRealQuestionType;
    RequestPicGroupBean mRequestPicGroupBean;
    int mScoreType;
    int mSendFlowerUserId;
    final Handler mSocketHandler = new Handler(Looper.getMainLooper());
    List<ClickSignSuccessBean.BaseInfoBean.SubListBean> mSubList = new ArrayList<>();
    List<SubjectsListBean> mSubjects;
    String mTargetName = "";
    ThinkingDialogFragment mThinkingDialogFragment;
    int mTop;
    List<ClassifyBean> mTopClassifyList = new ArrayList<>();
    String mUserId = "";
    String mUserName = "";
    int mWebDataQuestionType;
    List<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean> sQuestions = new ArrayList<>();
    /** Screen-sharing engine; no RTC SDK is part of the app, so it stays null. */
    Object engine;

    public static void show(Context context) {
        context.startActivity(new Intent(context, DemoActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_demo, null, false);
    }

    @Override
    protected void initView() {
        bindViews();
        mStateLayout.showCustom();
        mUserId = SharedPreferencesUtil.getString2(this, "userId");
        mUserName = SharedPreferencesUtil.getString2(this, "student");
        List<Integer> classes = SharedPreferencesUtil.getSerializableList(this, "classList");
        if (classes != null) {
            mClassList.addAll(classes);
        }
        // The class's brainstorm ideas, asked for during an in-class composition.
        mTvThinking.setOnClickListener(v -> {
            mThinkingDialogFragment = new ThinkingDialogFragment();
            Bundle args = new Bundle();
            args.putInt("lessonId", mLessonId);
            mThinkingDialogFragment.setArguments(args);
            mThinkingDialogFragment.show(getSupportFragmentManager(), null);
        });
        // The objective questions' taps (true/false, the option letters, 提交): the chosen answer
        // is kept in mMutliContent (endquestion shows it) and sent as the small devices send theirs.
        mTvTrue.setOnClickListener(v -> chooseJudge(true));
        mTvFalse.setOnClickListener(v -> chooseJudge(false));
        TextView[] letters = {mTvA, mTvB, mTvC, mTvD, mTvE, mTvF, mTvG, mTvH, mTvI, mTvJ, mTvK, mTvL};
        for (TextView letter : letters) {
            letter.setOnClickListener(v -> chooseLetter(letters, (TextView) v));
        }
        mTvDelete.setOnClickListener(v -> {
            if (!mMutliContent.isEmpty()) {
                mMutliContent = mMutliContent.substring(0, mMutliContent.length() - 1);
                mTvChooseContent.setText(mMutliContent);
            }
        });
        mTvCommit.setOnClickListener(v -> sendChoice());
        new ConnectWebSocketThread().start();
    }

    private void chooseJudge(boolean right) {
        mTvTrue.setSelected(right);
        mTvFalse.setSelected(!right);
        mMutliContent = right ? "True" : "False";
    }

    /** A single choice keeps one letter, a multiple choice toggles each, a batch (7) appends in order. */
    private void chooseLetter(TextView[] letters, TextView letter) {
        String option = letter.getText().toString();
        for (TextView other : letters) {
            other.setSelected(other.isSelected() && !mMutliContent.isEmpty()); // a new question starts unchosen
        }
        if (mQuestionType == 7) {
            mMutliContent += option;
            mTvChooseContent.setText(mMutliContent);
            return;
        }
        if (mQuestionType == 6) {
            letter.setSelected(!letter.isSelected());
        } else {
            for (TextView other : letters) {
                other.setSelected(other == letter);
            }
        }
        StringBuilder chosen = new StringBuilder();
        for (TextView other : letters) {
            if (other.isSelected()) {
                chosen.append(other.getText());
            }
        }
        mMutliContent = chosen.toString();
    }

    private void sendChoice() {
        if (mQuestionType != 1 && mQuestionType != 2 && mQuestionType != 6 && mQuestionType != 7) {
            return;
        }
        if (TextUtils.isEmpty(mMutliContent)) {
            Toast.makeText(this, "请输入选项~", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mClient == null || mClient.getReadyState() != org.java_websocket.enums.ReadyState.OPEN) {
            return;
        }
        com.google.gson.JsonObject click = new com.google.gson.JsonObject();
        click.addProperty("action", "click");
        click.addProperty("deviceId", mUserId);
        click.addProperty("content", mMutliContent);
        mClient.send(click.toString());
        mLlCommit.setVisibility(View.GONE);
    }

    private void bindViews() {
        mAiWebView = findViewById(R.id.ai_web_view);
        mClSign = findViewById(R.id.cl_sign);
        mDvDragLayout = findViewById(R.id.dv_drag_layout);
        mDvLayout = findViewById(R.id.dv_layout);
        mEtBarrage = findViewById(R.id.et_barrage);
        mFlAnswerContainer = findViewById(R.id.fl_answer_container);
        mIvCanvasImg = findViewById(R.id.iv_canvas_img);
        mIvImg = findViewById(R.id.iv_img);
        mIvLookPlay = findViewById(R.id.iv_look_play);
        mIvNewDrag = findViewById(R.id.iv_new_drag);
        mIvPic1 = findViewById(R.id.iv_pic1);
        mIvPic2 = findViewById(R.id.iv_pic2);
        mIvRecord = findViewById(R.id.iv_record);
        mIvShowPic = findViewById(R.id.iv_show_pic);
        mIvStart1 = findViewById(R.id.iv_start1);
        mIvStart2 = findViewById(R.id.iv_start2);
        mIvStartPlay = findViewById(R.id.iv_start_play);
        mJzPlayer = findViewById(R.id.jz_player);
        mJzPlayerClick = findViewById(R.id.jz_player_click);
        mLlAfter = findViewById(R.id.ll_after);
        mLlAi = findViewById(R.id.ll_ai);
        mLlAiComment = findViewById(R.id.ll_ai_comment);
        mLlAiFeedback = findViewById(R.id.ll_ai_feedback);
        mLlAnswer1 = findViewById(R.id.ll_answer1);
        mLlAudio = findViewById(R.id.ll_audio);
        mLlComment = findViewById(R.id.ll_comment);
        mLlCommit = findViewById(R.id.ll_commit);
        mLlJudge = findViewById(R.id.ll_judge);
        mLlLine = findViewById(R.id.ll_line);
        mLlLook = findViewById(R.id.ll_look);
        mLlNet = findViewById(R.id.ll_net);
        mLlPic = findViewById(R.id.ll_pic);
        mLlPlay = findViewById(R.id.ll_play);
        mLlSelf = findViewById(R.id.ll_self);
        mLlSelfComment = findViewById(R.id.ll_self_comment);
        mLlShowLine = findViewById(R.id.ll_show_line);
        mLlStu = findViewById(R.id.ll_stu);
        mLlStuComment = findViewById(R.id.ll_stu_comment);
        mLookSeekbar = findViewById(R.id.look_seekbar);
        mPalette = findViewById(R.id.palette);
        mRlAnswer = findViewById(R.id.rl_answer);
        mRlAudio1 = findViewById(R.id.rl_audio1);
        mRlAudio2 = findViewById(R.id.rl_audio2);
        mRlAudioScore = findViewById(R.id.rl_audio_score);
        mRlBarrage = findViewById(R.id.rl_barrage);
        mRlBottom = findViewById(R.id.rl_bottom);
        mRlCamera = findViewById(R.id.rl_camera);
        mRlChildComplete = findViewById(R.id.rl_child_complete);
        mRlClassify = findViewById(R.id.rl_classify);
        mRlComplete = findViewById(R.id.rl_complete);
        mRlNewDrag = findViewById(R.id.rl_new_drag);
        mRlOption = findViewById(R.id.rl_option);
        mRlPaint = findViewById(R.id.rl_paint);
        mRlPaintHead = findViewById(R.id.rl_paint_head);
        mRlSub = findViewById(R.id.rl_sub);
        mRvAi = findViewById(R.id.rv_ai);
        mRvAnswer = findViewById(R.id.rv_answer);
        mRvClassifyShow = findViewById(R.id.rv_classify_show);
        mRvComment = findViewById(R.id.rv_comment);
        mRvConversation = findViewById(R.id.rv_conversation);
        mRvDragOption = findViewById(R.id.rv_drag_option);
        mRvFill = findViewById(R.id.rv_fill);
        mRvNewDragOption = findViewById(R.id.rv_new_drag_option);
        mRvOption = findViewById(R.id.rv_option);
        mRvSelf = findViewById(R.id.rv_self);
        mRvShowComment = findViewById(R.id.rv_show_comment);
        mRvTop = findViewById(R.id.rv_top);
        mSeekbar = findViewById(R.id.seekbar);
        mSvLine = findViewById(R.id.sv_line);
        mSvShowLayout = findViewById(R.id.sv_show_layout);
        mSvWriteLayout = findViewById(R.id.sv_write_layout);
        mTvA = findViewById(R.id.tv_a);
        mTvAfterListen = findViewById(R.id.tv_after_listen);
        mTvAiContent = findViewById(R.id.tv_ai_content);
        mTvAnswer = findViewById(R.id.tv_answer);
        mTvB = findViewById(R.id.tv_b);
        mTvBack = findViewById(R.id.tv_back);
        mTvC = findViewById(R.id.tv_c);
        mTvCamera = findViewById(R.id.tv_camera);
        mTvChooseContent = findViewById(R.id.tv_choose_content);
        mTvClear = findViewById(R.id.tv_clear);
        mTvCommentTitle = findViewById(R.id.tv_comment_title);
        mTvCommit = findViewById(R.id.tv_commit);
        mTvContent = findViewById(R.id.tv_content);
        mTvD = findViewById(R.id.tv_d);
        mTvDelete = findViewById(R.id.tv_delete);
        mTvDragOption = findViewById(R.id.tv_drag_option);
        mTvE = findViewById(R.id.tv_e);
        mTvF = findViewById(R.id.tv_f);
        mTvFalse = findViewById(R.id.tv_false);
        mTvG = findViewById(R.id.tv_g);
        mTvH = findViewById(R.id.tv_h);
        mTvI = findViewById(R.id.tv_i);
        mTvJ = findViewById(R.id.tv_j);
        mTvK = findViewById(R.id.tv_k);
        mTvL = findViewById(R.id.tv_l);
        mTvLinkTitle = findViewById(R.id.tv_link_title);
        mTvLookAgain = findViewById(R.id.tv_look_again);
        mTvLookPlayTime = findViewById(R.id.tv_look_play_time);
        mTvLookTotalTime = findViewById(R.id.tv_look_total_time);
        mTvName2 = findViewById(R.id.tv_name2);
        mTvPlayTime = findViewById(R.id.tv_play_time);
        mTvPoint = findViewById(R.id.tv_point);
        mTvReconnect = findViewById(R.id.tv_reconnect);
        mTvRecordAgain = findViewById(R.id.tv_record_again);
        mTvRecordTime = findViewById(R.id.tv_record_time);
        mTvScore = findViewById(R.id.tv_score);
        mTvStatus = findViewById(R.id.tv_status);
        mTvThinking = findViewById(R.id.tv_thinking);
        mTvTime1 = findViewById(R.id.tv_time1);
        mTvTime2 = findViewById(R.id.tv_time2);
        mTvTitle = findViewById(R.id.tv_title);
        mTvTitleTop = findViewById(R.id.tv_title_top);
        mTvTotalTime = findViewById(R.id.tv_total_time);
        mTvTrue = findViewById(R.id.tv_true);
        mVLeft = findViewById(R.id.v_left);
        mVRight = findViewById(R.id.v_right);
        mView12 = findViewById(R.id.view12);
        mView7 = findViewById(R.id.view7);
        mView9 = findViewById(R.id.view9);
        mViewAi = findViewById(R.id.view_ai);
        mViewCanvas = findViewById(R.id.view_canvas);
        mViewStu = findViewById(R.id.view_stu);
        mWebView = findViewById(R.id.web_view);
        mWebViewDraw = findViewById(R.id.web_view_draw);
    }

    @Override
    protected void reLoad() {
        if (mClient == null) {
            new ConnectWebSocketThread().start();
        }
    }

    @Override
    protected void onDestroy() {
        synchronized (this) {
            mIsLeave = true;
        }
        mSocketHandler.removeCallbacksAndMessages(null);
        mHandlerPlay.removeCallbacksAndMessages(null);
        mHandlerClick.removeCallbacksAndMessages(null);
        mAiCompositeSubscription.dispose();
        releasePlayer();
        if (mClient != null) {
            mClient.close();
            mClient = null; // the close's StopAttendRunnable then finds no client to reconnect
        }
        super.onDestroy();
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    /** The drag screen hands in its answer picture: it is sent as this device's answer, and shown when the question ends. */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.ly.seventeen_shuoba.bean.DragHorizontalEvent event) {
        mAnswerPath = event.imagePath;
        sendAnswer(answer(event.imagePath));
    }

    /** The drawing screen hands in its picture and voice: sent as "picture|voice", as the small devices send a drawing. */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.ly.seventeen_shuoba.bean.DrawHorizontalEvent event) {
        mAnswerPath = event.imagePath;
        sendAnswer(answer(event.imagePath + "|" + (event.audioPath == null ? "" : event.audioPath)));
    }

    /**
     * The peer comment's rubric hands in its picture, voice, letters and the voice's length, as the
     * small devices' rubric sends them; the rubric shows when the question ends.
     */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.ly.seventeen_shuoba.bean.ClickCommentEvent event) {
        if (event.details != null) {
            mDetailsList = new ArrayList<>(event.details);
        }
        com.google.gson.JsonObject click = answer(event.imagePath + "|" + (event.audioPath == null ? "" : event.audioPath));
        click.addProperty("comment", event.comment);
        click.addProperty("AudioDuration", event.AudioDuration);
        sendAnswer(click);
    }

    /** An in-class page (writing, role-play, interactive task) has handed in its answer: the teacher hears that this device is done. */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.ly.seventeen_shuoba.bean.ClickUploadSuccess event) {
        sendAnswer(answer(null));
    }

    private com.google.gson.JsonObject answer(String content) {
        com.google.gson.JsonObject click = new com.google.gson.JsonObject();
        click.addProperty("action", "click");
        click.addProperty("deviceId", mUserId);
        if (content != null) {
            click.addProperty("content", content);
        }
        return click;
    }

    private void sendAnswer(com.google.gson.JsonObject click) {
        if (mClient != null && mClient.getReadyState() == org.java_websocket.enums.ReadyState.OPEN) {
            mClient.send(click.toString());
            sendLog(114, click.has("content") ? click.get("content").getAsString() : "");
        }
    }

    /** Opens the classroom socket off the main thread. */
    class ConnectWebSocketThread extends Thread {
        @Override
        public void run() {
            ActivityWebSocketClient client = new ActivityWebSocketClient(this, URI.create(ExamApiService.BASEURL_CLICK_SOCKET), DemoActivity.this);
            synchronized (DemoActivity.this) {
                if (mIsLeave) {
                    return;
                }
                mClient = client;
            }
            try {
                client.connectBlocking();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            synchronized (DemoActivity.this) {
                if (mIsLeave) {
                    client.close();
                }
            }
        }
    }

    /**
     * Writes one classroom event to the log (111 signed in, 112/113 question started/ended, 114
     * answer sent, 115 class finished, 122 score shown).
     */
    public void sendLog(int type, String content) {
        Log.i(TAG, "log " + type + " lesson " + mLessonId + "/" + mLessonDetailId + ": " + content);
    }

    /** mm:ss of a position in milliseconds. */
    public String formatTime(long msTime) {
        long seconds = msTime / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public void showHint(String content, boolean show) {
        mTvThinking.setText(content);
        mTvThinking.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the question's picture, direction and text. */
    public void updateQuestionUi(String image, String direction, String content) {
        if (!TextUtils.isEmpty(image)) {
            mIvImg.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(this).load(image).into(mIvImg);
        } else {
            mIvImg.setVisibility(View.GONE);
        }
        mTvChooseContent.setText(direction == null ? "" : direction);
        mTvContent.setText(content == null ? "" : content);
    }

    /** Puts the canvas into drawing mode (1) or leaves it read-only. */
    static void drawPaint(int mode, DemoActivity activity) {
        activity.mPalette.setTouchEnable(mode == 1);
        activity.mPalette.clear();
    }

    private void releasePlayer() {
        mHandlerPlay.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mIsPlaying = false;
    }

    private MediaPlayer play(String path, Runnable onDone) {
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> onDone.run());
            player.setOnErrorListener((mp, what, extra) -> {
                onDone.run();
                return true;
            });
            player.setOnPreparedListener(mp -> {
                mp.start();
                mIsPlaying = true;
            });
            player.prepareAsync();
            mMediaPlayer = player;
        } catch (IOException | RuntimeException e) {
            player.release();
            onDone.run();
            Toast.makeText(this, "音频播放失败", Toast.LENGTH_SHORT).show();
        }
        return player;
    }

    /** Plays one classmate's recorded answer of the group conversation. */
    public void startPlay(ClickGroupBean.DataBean.AnswerRecordsBean record, AnswerRecordAdapter adapter) {
        play(record.AnswerAudio, () -> {
            record.isPlaying = false;
            adapter.notifyDataSetChanged();
        });
    }

    /** Plays a self-study question's audio. */
    public void startPlaySelf(SelfStudyBean.QuestionListBean question, SelfStudyAdapter adapter) {
        play(question.AudioUrl, () -> {
            question.isPlaying = false;
            adapter.notifyDataSetChanged();
        });
    }

    /** A self-study question without audio gets its spoken audio from the speech service (TTS) first. */
    public void getTTS(SelfStudyBean.QuestionListBean question, SelfStudyAdapter adapter) {
        sSharedApi.getNetworkVoice_New(question.Name, "ly", SharedPreferencesUtil.getInt2(this, "StudentLevel", 0))
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<NewNetworkVoiceBean>(this) {
                    @Override
                    public void onResult(NewNetworkVoiceBean bean) {
                        if (bean != null && bean.getData() != null && !TextUtils.isEmpty(bean.getData().getVoiceUrlNormal())) {
                            question.AudioUrl = bean.getData().getVoiceUrlNormal();
                            startPlaySelf(question, adapter);
                        } else {
                            question.isPlaying = false;
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /** Plays a downloaded question audio from position, with the speaker animation running. */
    private void playQuestionAudio(String path, int position) {
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
        MediaPlayer player = play(path, this::stopAnim);
        if (position > 0 && player == mMediaPlayer) {
            player.setOnPreparedListener(mp -> {
                mp.seekTo(position);
                mp.start();
                mIsPlaying = true;
            });
        }
    }

    /** Lets DemoDownloadCallback play the question audio, which is private here. */
    static void playQuestionAudio(DemoActivity activity, String path, int position) {
        activity.playQuestionAudio(path, position);
    }

    public void stopAnim() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
        mIsPlaying = false;
    }

    /** Ends the voice answer when the question ends. */
    public void socketStopRecord() {
        mIsRecorder = false;
        mIvRecord.setVisibility(View.VISIBLE);
    }

    /** AI feedback of types 0, 1, 2 and 6: the feedback screen in the answer area. */
    public void showFeedback(int questionType, int answerMode) {
        Bundle bundle = new Bundle();
        bundle.putInt("questionType", questionType);
        bundle.putInt("answerMode", answerMode);
        bundle.putInt("lessonId", mLessonId);
        bundle.putInt("lessonDetailId", mLessonDetailId);
        bundle.putInt("questionId", mQuestionId);
        SmallClickAIFeedbackFragment fragment = new SmallClickAIFeedbackFragment();
        fragment.setArguments(bundle);
        mLlAiFeedback.setVisibility(View.VISIBLE);
        mFlAnswerContainer.setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_answer_container, fragment).commitAllowingStateLoss();
    }

    public void getAiFeedback() {
        showFeedback(mAiQuestionType, 0);
    }

    public void getAiGroupFeedback() {
        showFeedback(mAiQuestionType, 1);
    }

    /** The AI comment on this student's answer to a lesson question. */
    public void getStudentReport(int lessonDetailId) {
        mAiCompositeSubscription.clear();
        sSharedApi.getAiFeedback(lessonDetailId, mUserId, mQuestionId)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<AiFeedbackBean>(null) {
                    @Override
                    public void addSubscription(io.reactivex.disposables.Disposable disposable) {
                        mAiCompositeSubscription.add(disposable);
                    }

                    @Override
                    public void onResult(AiFeedbackBean bean) {
                        if (bean != null && bean.Code == 0 && bean.Data != null && !TextUtils.isEmpty(bean.Data.EvaluateResult)) {
                            mTvAiContent.setText(bean.Data.EvaluateResult);
                        } else {
                            mTvAiContent.setText("AI评价：无");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mTvAiContent.setText("网络异常，请检查网络~");
                    }
                });
    }

    /** Peer review of writing, switched on by the teacher. */
    public void showWritingPeerReviewPage() {
        DemoWritingPeerReviewActivity.launch(this, mUserId, mUserName, SharedPreferencesUtil.getString2(this, "student_num"),
                mLessonId, mLessonDetailId, mQuestionId);
    }

    public void initEngineAndUser() {
        Log.w(TAG, "screen sharing needs an RTC engine, which this app does not include");
    }

    public void prepareScreenCapture() {
    }

    public void startScreen(String roomId) {
        Toast.makeText(this, "当前设备不支持共享屏幕", Toast.LENGTH_SHORT).show();
    }

    public void stopScreen(String roomId) {
    }
}

/*
 * Runs one speaking question of a homework as a dialog. It shows the prompt text, image and audio,
 * records the student's answer under a countdown, uploads the take for scoring, and then shows
 * stars, spoken feedback and a perfect-answer streak. initViews builds the screen from the
 * fragment arguments. The start button calls startRecording and startCountdown, and a worker
 * thread feeds microphone volume to the voice line through volumeHandler. When recording stops,
 * the recorder's finish listener calls submitRecording, which picks uploadAudio, uploadSoonScore
 * or uploadSentenceForScore by vip level and question type; scored results pass through
 * showStarResult and then updateStudent. One MediaPlayer is shared by prompt and answer playback,
 * the recording and submitting flags gate closing and the back key, and the host must be
 * NewHomeworkActivity, whose sound pool and homework fields are read directly.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NeedWaitEvent;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.ly.seventeen_shuoba.bean.StopLabaEvent;
import com.ly.seventeen_shuoba.bean.Type32Event;
import com.ly.seventeen_shuoba.bean.Type32UpdateEvent;
import com.ly.seventeen_shuoba.bean.UpStudentBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.bean.WordScoreBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.JudgeBarAdapter;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.recorder.AudioRecorder;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Runnable so that startRecording can start run() on a new Thread, which polls
 * microphone volume while a take is in progress. The host activity must be NewHomeworkActivity.
 * Its soundPool, soundIds, homeworkId, wrongBookId, wrongBookData and isFinished fields are read
 * throughout without null checks.
 */
public class Type32DialogFragment extends BaseDialogFragment implements Runnable {
    @BindView(R.id.mRlHead)
    RelativeLayout mRlHead; //返回区域
    @BindView(R.id.mRlBottom)
    RelativeLayout mRlBottom; //底部区域
    @BindView(R.id.mRlStar)
    RelativeLayout mRlStar; //星星布局
    @BindView(R.id.mIvStarBg)
    ImageView mIvStarBg;
    @BindView(R.id.mIvPerfect)
    ImageView mIvPerfect;
    @BindView(R.id.mTvStart)
    TextView mTvStart; //底部按钮提示
    @BindView(R.id.mTvContent) //句子文字
            TextView mTvContent;
    @BindView(R.id.mIvImage)
    ImageView mIvImage;//图片
    @BindView(R.id.mTvOpen)
    TextView mTvOpen;// 查看详情按钮
    @BindView(R.id.mLlAnalysis)
    LinearLayout mLlAnalysis; // 查看详情布局
    @BindView(R.id.mLlAnalysisDetail)
    LinearLayout mLlAnalysisDetail; // 查看详情布局
    @BindView(R.id.mTvAnalysisAnswer)
    TextView mTvAnalysisAnswer; // 答案
    @BindView(R.id.mTvAnalysis)
    TextView mTvAnalysis; // 答案解析
    @BindView(R.id.mTvWrong)
    TextView mTvWrong; // 错因分析
    @BindView(R.id.mTvUnReply)
    TextView mTvUnReply; //尚未回复
    @BindView(R.id.mIvLaba)
    ImageView mIvLaba;
    @BindView(R.id.mIvGif)
    ImageView mIvGif;
    @BindView(R.id.mVoiceLine)
    VoiceLineView mVoiceLine;
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mIvPlay)
    ImageView mIvPlay;
    @BindView(R.id.mRvProgress)
    RecyclerView mRvProgress;
    @BindView(R.id.mIvPerfectNum)
    ImageView mIvPerfectNum;
    @BindView(R.id.mRlPerfect)
    ConstraintLayout mRlPerfect;
    @BindView(R.id.mTvComments)
    TextView mTvComments;
    @BindView(R.id.mView1)
    TextView mView1;
    @BindView(R.id.mView2)
    TextView mView2;
    @BindView(R.id.mIvNovip)
    ImageView mIvNovip;
    @BindView(R.id.mIvStar1)
    ImageView mIvStar1;
    @BindView(R.id.mIvStar2)
    ImageView mIvStar2;
    @BindView(R.id.mIvStar3)
    ImageView mIvStar3;
    @BindView(R.id.mTvComment)
    TextView mTvComment;
    @BindView(R.id.mLlBtn)
    LinearLayout mLlBtn;
    @BindView(R.id.mRlUnfinish)
    RelativeLayout mRlUnfinish;

    /**
     * Exists only between startRecording and stopRecoder or onDestroy. While it is null, volume
     * updates are skipped.
     */
    private AudioRecorder voiceRecorder;
    /**
     * Stream id returned by soundPool.play for the latest feedback phrase. Start and retry pause
     * it so the feedback voice does not run into the new recording.
     */
    public int soundStreamId;
    private AnimationDrawable speakerAnimation;
    /**
     * Local answer file, named from the question id and homework id written one after the other.
     * For example, question 12 and homework 34 give voice/1234.mp3 in the external cache. Answer
     * replay tries it before the server path.
     */
    private File recordFile;
    private ItemDetailBean.ListBean question;
    /**
     * Seconds shown during a take. The countdown runnable lowers it once a second and stops the
     * recorder when it reaches 0.
     */
    private int remainingSeconds;
    private CompositeDisposable disposables;
    /**
     * Set by startRecording and cleared by stopRecoder and onDestroy. While true, closing the
     * dialog and playing the prompt are refused, and it is also the loop condition of run().
     */
    public boolean recording;
    /**
     * Allowed take length after the scaling in initViews. startCountdown caps it before display.
     */
    private int countdownSeconds;
    /**
     * Attempt limit read from preferences. Once the question's status reaches it, retry opens
     * HomeWorkDialogFragment instead of recording again.
     */
    private int vipCount;
    private long recordStartTime;
    private long recordEndTime;
    /**
     * True from submitRecording until an upload callback finishes. While true, the close button
     * and the back key ask for confirmation first.
     */
    public boolean submitting;
    /**
     * True while the prompt audio plays through the shared player. The speaker and play buttons
     * read it to decide whether a tap must stop that playback first.
     */
    private boolean isPlayingQuestion;
    /**
     * A value of 0 sends takes through uploadAudio without scoring and shows mIvNovip in place of
     * the three stars.
     */
    private int vipLevel;
    private Context context;
    private NewHomeworkActivity homeworkActivity;
    String downloadPath;
    /**
     * JSON built once in initViews and sent as the ExtensionData part of each scoring request.
     */
    private String extensionData;
    /**
     * Dismissed on the failure paths here, and only if it is showing.
     */
    public MessageDialog loadingDialog;

    /**
     * Runs the delayed hiding of the perfect-answer overlays. Its callbacks are removed in
     * onDestroy.
     */
    private Handler uiHandler = new Handler();
    /**
     * 播放相关
     */
    private MediaPlayer mediaPlayer;
    /**
     * True from onPrepared until completion, an error or a user stop. The play button uses it to
     * tell a running answer playback from an idle player.
     */
    private boolean audioPrepared;
    private String playUrl;
    private String downloadDir;

    /**
     * A value of -1 makes buildRequestParams fall back to the question's own homework id.
     */
    private int homeworkId;

    /**
     * 录音相关
     */
    private Handler volumeHandler = new Handler() {
        // Each empty message from run() pulls the recorder's current volume into mVoiceLine,
        // divided by 10 with integer division, so 85 becomes 8. The handler is created without a
        // Looper argument, so it is bound to the thread that constructs the fragment. Messages
        // sent from the worker thread are therefore handled there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                if (voiceRecorder == null) {
                    return;
                }
                int value = voiceRecorder.getVolume();
                mVoiceLine.setVolume(value / 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Holds the one-second countdown runnable. stopRecoder and onDestroy remove it, so a manual
     * stop also ends the countdown.
     */
    private Handler countdownHandler = new Handler();
    /**
     * Score from the instant-score response, clamped to at most 1.0.
     */
    private Float answerScore; //分数
    private String userId;
    private String audioPath; //录音文件地址
    /**
     * Holds the question's score from before uploadSoonScore overwrote it. In showStarResult, a
     * one-star result whose previous score is below 0.6 uses phrase group 4 instead of group 1.
     */
    private Float lastScore; //当前分数
    /**
     * Starts false and no method in this class assigns it, so showStarResult takes its
     * random-phrase branch.
     */
    private boolean perfectMode = false;
    /**
     * Ids of the questions already counted in the current perfect streak. They are mirrored to
     * preferences under "list", alongside the counter stored as "mPerfectCount".
     */
    private List<String> perfectIds = new ArrayList<>();

    /**
     * Reads the vip level, user id and attempt limit from preferences, then builds the screen from
     * the "data", "position", "homeworkId", "isFinish", "isClick" and "size" arguments. If the
     * question has no answer audio, it stops after computing the countdown and leaves the start
     * button showing. If answer audio exists, it switches to the result view with stars.
     * homeworkActivity is dereferenced here, so onAttach must have found a NewHomeworkActivity.
     */
    @Override
    protected void initViews() {
        vipLevel = SharedPreferencesUtil.getInt2(context, "vip", 0);
        userId = SharedPreferencesUtil.getString2(context, "userId");
        vipCount = SharedPreferencesUtil.getInt2(context, "vipCount", 0);
        disposables = new CompositeDisposable();
        // Uses the same guards as the mRlHead case of onViewClicked: confirm while submitting,
        // ignore the tap while recording, otherwise close.
        mRlHead.setOnClickListener(v -> {
            if (submitting) {
                showExitConfirm();//显示退出确认对话框
                return;
            }
            if (recording) {
                return;
            }
            dismiss();
        });
        Bundle data = getArguments();
        if (data != null) {
            question = (ItemDetailBean.ListBean) data.getSerializable("data"); // 获取传递过来的数据
            int position = data.getInt("position");
            homeworkId = data.getInt("homeworkId");
            boolean isFinish = data.getBoolean("isFinish");
            boolean isClick = data.getBoolean("isClick");
            if (isFinish) {//如果完成
                mRlUnfinish.setVisibility(View.GONE);
            } else {
                mRlUnfinish.setVisibility(View.VISIBLE);
            }
            int size = data.getInt("size");
            if (question != null) {
                JSONObject jsonObject = new JSONObject();
                // This HomeworkId comes from the activity field, while the request parts in
                // buildRequestParams use the homeworkId argument.
                jsonObject.put("HomeworkId", homeworkActivity.homeworkId);
                jsonObject.put("UserId", SharedPreferencesUtil.getString2(context, "userId"));
                jsonObject.put("QuestionId", question.getId());
                jsonObject.put("GradeName", SharedPreferencesUtil.getString2(context, "classname"));
                // The answer section shows when the activity's wrong book id is not 1 or the
                // homework is finished. The cause list also needs a wrong book id other than 1 and
                // a non-empty Analyses list; otherwise it is hidden together with its divider.
                if (homeworkActivity.wrongBookId != 1 || homeworkActivity.isFinished) {
                    mLlAnalysis.setVisibility(View.VISIBLE);
                    mTvAnalysisAnswer.setText(question.getAnswerContent());
                    if (homeworkActivity.wrongBookId != 1) {
                        jsonObject.put("ErrorBookId", homeworkActivity.wrongBookId);
                        List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = homeworkActivity.wrongBookData.Analyses;
                        if (analyses != null && !analyses.isEmpty()) {
                            // Names are joined with "、" between items and nothing after the last
                            // one. For example, causes A, B and C give "A、B、C".
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < analyses.size(); i++) {
                                if (i == analyses.size() - 1) {
                                    builder.append(analyses.get(i).CausalAnalysisName);
                                } else {
                                    builder.append(analyses.get(i).CausalAnalysisName);
                                    builder.append("、");
                                }
                            }
                            mTvWrong.setText(builder.toString());
                        } else {
                            mView2.setVisibility(View.GONE);
                            mTvWrong.setVisibility(View.GONE);
                        }
                    } else {
                        mView2.setVisibility(View.GONE);
                        mTvWrong.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(question.errorAnalysis)) {
                        mTvAnalysis.setText(question.errorAnalysis);
                    } else {
                        mView1.setVisibility(View.GONE);
                        mTvAnalysis.setVisibility(View.GONE);
                    }
                }
                // Serialized once here and reused by every later scoring request from this dialog.
                extensionData = jsonObject.toString();
                // A question opened by a tap (isClick) that has no answer audio yet shows the
                // not-answered hint.
                if (isClick && TextUtils.isEmpty(question.getAudioPath())) {
                    mTvUnReply.setVisibility(View.VISIBLE);
                }

                CommonUtils.setHtmlText(question.getQuestionContent(), mTvContent);
                if (!TextUtils.isEmpty(question.getQuestionImage())) {
                    mIvImage.setVisibility(View.VISIBLE);
                    Glide.with(context).load(question.getQuestionImage())
                            .apply(new RequestOptions().placeholder(R.mipmap.icon_deful).error(R.mipmap.icon_deful)).into(mIvImage);
                } else {
                    mIvImage.setVisibility(View.GONE);
                }
                if (TextUtils.isEmpty(question.getQuestionAudio())) {
                    mIvLaba.setVisibility(View.GONE);
                } else {
                    mIvLaba.setVisibility(View.VISIBLE);
                    // The prompt plays automatically only while the question is still unanswered.
                    // StopLabaEvent is posted before playback so that other speakers stop first.
                    if (TextUtils.isEmpty(question.getAudioPath())) {
                        //自动播放题目
                        EventBus.getDefault().post(new StopLabaEvent());
                        mIvLaba.setImageResource(R.drawable.ic_laba_playing);
                        speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        //开始帧动画
                        if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                            speakerAnimation.start();
                        }
                        startPlay(question.getQuestionAudio());
                    }
                }
                // Builds one empty entry per question in the homework (size), giving the progress
                // bar one cell each. The current position is handed to JudgeBarAdapter.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    String s = "";
                    list.add(s);
                }
                JudgeBarAdapter adapter = new JudgeBarAdapter(R.layout.item_judge_progress, list, position);
                mRvProgress.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                mRvProgress.setAdapter(adapter);
                countdownSeconds = question.getRecordTime();
                /**
                 * 时间策略：录制时间小于5s，录制时间*2，大于5s，录制时间*1.5
                 */
                if (countdownSeconds < 5) {
                    // For example, a 3 s record time becomes 6 s.
                    countdownSeconds = countdownSeconds * 2;
                } else {
                    // For example, 7 s becomes 10 s because 10.5 is truncated by the int cast.
                    // startCountdown later caps anything above 60.
                    countdownSeconds = (int) ((double) countdownSeconds * 1.5);
                }
                // An unanswered question stops here in the ready-to-record state. Everything after
                // this restores the previous result view.
                if (TextUtils.isEmpty(question.getAudioPath())) {
                    return;
                }
                mRlBottom.setVisibility(View.GONE);
                mRlStar.setVisibility(View.VISIBLE);
                mTvStart.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.VISIBLE);
                if (vipLevel == 0) {
                    mIvNovip.setVisibility(View.VISIBLE);
                    mIvStar1.setVisibility(View.INVISIBLE);
                    mIvStar2.setVisibility(View.INVISIBLE);
                    mIvStar3.setVisibility(View.INVISIBLE);
                } else {
                    mIvNovip.setVisibility(View.GONE);
                    mIvStar1.setVisibility(View.VISIBLE);
                    mIvStar2.setVisibility(View.VISIBLE);
                    mIvStar3.setVisibility(View.VISIBLE);
                    // Values 0 to 3 light that many stars from the left. Any other value leaves
                    // the star images as the layout set them.
                    switch (question.starCount) {
                        case 0:
                            mIvStar1.setImageResource(R.mipmap.hw_star_grey);
                            mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                            mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                            break;
                        case 1:
                            mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                            mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                            break;
                        case 2:
                            mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                            break;
                        case 3:
                            mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                            mIvStar3.setImageResource(R.mipmap.hw_star_yellow);
                            break;
                        default:
                            break;
                    }
                }
            }
        }


    }

    /**
     * Dispatches taps by view id. The start button's text is its state: "点击开始录音" means idle and
     * "点击结束" means a take is running. Changing those strings in one place but not in the others
     * breaks the toggle and the failure resets.
     */
    @OnClick({R.id.mRlHead, R.id.mTvStart, R.id.mIvImage, R.id.mTvOpen,
            R.id.mIvLaba, R.id.mVoiceLine, R.id.mIvPlay, R.id.mTvNext, R.id.mTvRetry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRlHead:
                if (submitting) {//如果正在提交中就先确认是否退出
                    showExitConfirm();//显示退出确认对话框
                    return;
                }
                if (recording) {//如果正在录制中就不能关闭
                    return;
                }
                dismiss();//关闭
                break;
            // Opens the question image full screen through BigPicActivity.
            case R.id.iv_image:
                BigPicActivity.show(context, question.getQuestionImage());
                break;
            // Posts Type32Event and then closes this dialog.
            case R.id.mTvNext:
                EventBus.getDefault().post(new Type32Event());
                dismiss();
                break;
            case R.id.tv_open:
                // The link text doubles as the expanded or collapsed state, so the two label
                // strings must stay identical wherever they are set.
                if (TextUtils.equals("查看答案解析", mTvOpen.getText().toString())) {
                    mTvOpen.setText("收起答案解析");
                    mLlAnalysisDetail.setVisibility(View.VISIBLE);
                } else {
                    mTvOpen.setText("查看答案解析");
                    mLlAnalysisDetail.setVisibility(View.GONE);
                }
                break;
            case R.id.iv_laba:
                // A tap while the prompt plays stops and resets the shared player and restores the
                // speaker icon, instead of restarting the prompt.
                if (isPlayingQuestion) {
                    isPlayingQuestion = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    return;
                }
                // The answer play button goes back to its idle icon because the prompt is about to
                // take over the shared player.
                mIvPlay.setImageResource(R.mipmap.new_start);
                if (recording) {//如果正在录制中，则不能播放题目
                    Toast.makeText(context, "录音中~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only a question with prompt audio posts StopLabaEvent, starts playback and runs
                // the speaker animation.
                if (!TextUtils.isEmpty(question.getQuestionAudio())) {
                    EventBus.getDefault().post(new StopLabaEvent());
                    startPlay(question.getQuestionAudio());
                    mIvLaba.setImageResource(R.drawable.ic_laba_playing);
                    speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                    //开始帧动画
                    if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                        speakerAnimation.start();
                    }
                }
                break;
            case R.id.voice_line:
                // The end time is stamped before stopRecoder. A take of 500 ms or less is rejected
                // here, and the finish listener in startRecording uses the same threshold, so such
                // a take is never uploaded.
                recordEndTime = System.currentTimeMillis();
                stopRecoder();
                if ((recordEndTime - recordStartTime) > 500) {
                    mTvTime.setText("正在评分…");
                    mVoiceLine.setVisibility(View.INVISIBLE);
                    mIvGif.setVisibility(View.VISIBLE);
                    Glide.with(context).asGif().load(R.drawable.gif_scoring).into(mIvGif);
                } else {
                    Toast.makeText(context, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                    mRlBottom.setVisibility(View.GONE);
                    mTvStart.setText("点击开始录音");
                    mTvTime.setText("");
                }
                break;
            case R.id.mTvRetry:
                // Status counts finished attempts; updateStudent and uploadAudio increment it.
                // Once it reaches vipCount, retry opens HomeWorkDialogFragment. For example, with
                // vipCount 3 and status 3 the dialog opens and no recording starts.
                if (question.getStatus() >= vipCount) {
                    showHomeworkDialog();
                    return;
                }
                mRlStar.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.GONE);
                mTvStart.setVisibility(View.VISIBLE);
                // Plain setText replaces any red-marked word spans left by uploadSentenceForScore.
                mTvContent.setText(question.getQuestionContent());
                //暂停音乐播放
                homeworkActivity.soundPool.pause(soundStreamId);
                // The player is released rather than only stopped, so the next playback creates a
                // fresh one. Errors from stop or release are swallowed.
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                isPlayingQuestion = false;
                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                    speakerAnimation.stop();
                    mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                }
                // Recording starts immediately here, without passing through the idle state that
                // the start button needs.
                recordStartTime = System.currentTimeMillis();
                startRecording(question.getId(), homeworkId);
                mTvStart.setText("点击结束");
                mRlBottom.setVisibility(View.VISIBLE);
                mVoiceLine.setVisibility(View.VISIBLE);
                mIvGif.setVisibility(View.INVISIBLE);
                EventBus.getDefault().post(new StopLabaEvent());
                startCountdown();
                break;
            case R.id.tv_start:
                String text = mTvStart.getText().toString();
                if (TextUtils.equals("点击开始录音", text)) {
                    // Starting a take: stop the prompt animation, pause the feedback sound and
                    // release the player. The start time is stamped before startRecording, so the
                    // 500 ms check measures from this point.
                    isPlayingQuestion = false;
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    //暂停音乐播放
                    homeworkActivity.soundPool.pause(soundStreamId);
                    if (mediaPlayer != null) {
                        try {
                            mediaPlayer.stop();
                            mediaPlayer.release();
                            mediaPlayer = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    recordStartTime = System.currentTimeMillis();
                    startRecording(question.getId(), homeworkId);
                    mTvStart.setText("点击结束");
                    mRlBottom.setVisibility(View.VISIBLE);
                    mVoiceLine.setVisibility(View.VISIBLE);
                    mIvGif.setVisibility(View.INVISIBLE);
                    //发送停止播放声音的事件
                    EventBus.getDefault().post(new StopLabaEvent());
                    startCountdown();
                } else if (TextUtils.equals("点击结束", text)) {
                    // Ending a take works as in the voice line case. Only a take longer than 500
                    // ms moves to the scoring view; submission itself happens in the recorder's
                    // finish listener.
                    recordEndTime = System.currentTimeMillis();
                    stopRecoder();
                    if ((recordEndTime - recordStartTime) > 500) {
                        mTvTime.setText("正在评分…");
                        mVoiceLine.setVisibility(View.INVISIBLE);
                        mIvGif.setVisibility(View.VISIBLE);
                        Glide.with(context).asGif().load(R.drawable.gif_scoring).into(mIvGif);
                    } else {
                        Toast.makeText(context, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                        mRlBottom.setVisibility(View.GONE);
                        mTvStart.setText("点击开始录音");
                        mTvTime.setText("");
                    }
                }
                break;
            case R.id.iv_play:
                // If the prompt is playing, the tap switches to the answer. The sources are tried
                // in order: this session's recordFile, then the file at the path startRecording
                // would use if it exists, then the server audio path.
                if (isPlayingQuestion) {
                    isPlayingQuestion = false;
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    mIvPlay.setImageResource(R.mipmap.new_stop);
                    EventBus.getDefault().post(new StopLabaEvent());
                    if (recordFile != null) {
                        playAudio(recordFile.getAbsolutePath());
                        return;
                    }
                    // Rebuilds the same path as startRecording, so a take from an earlier opening
                    // of this question is still found on disk.
                    recordFile = new File(context.getExternalCacheDir().getAbsolutePath() + "/voice/" + question.getId() + homeworkId + ".mp3");
                    if (recordFile.exists()) {
                        playAudio(recordFile.getAbsolutePath());
                    } else {
                        playAudio(question.getAudioPath());
                    }
                } else {
                    // While answer playback is prepared and running, this tap stops it and resets
                    // the icon instead of starting again.
                    if (audioPrepared) {
                        if (mediaPlayer != null) mediaPlayer.stop();
                        mIvPlay.setImageResource(R.mipmap.new_start);
                        audioPrepared = false;
                        return;
                    }
                    mIvPlay.setImageResource(R.mipmap.new_stop);
                    EventBus.getDefault().post(new StopLabaEvent());
                    // Without a local file, the server audio path stored on the question is
                    // played.
                    playAudio(recordFile == null ? question.getAudioPath() : recordFile.getAbsolutePath());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Maps a perfect-streak count to its image. Counts -1 and 0 hide it, 1 shows bx2, 9 shows
     * bx10, and any larger count stays on bx10. In between, the resource suffix is the count plus
     * one.
     */
    private void showPerfectNum(int num) {
        mIvPerfectNum.setVisibility(View.VISIBLE);
        switch (num) {
            case -1:
                mIvPerfectNum.setVisibility(View.GONE);
                break;
            case 0:
                mIvPerfectNum.setVisibility(View.GONE);
                break;
            case 1:
                mIvPerfectNum.setImageResource(R.mipmap.bx2);
                break;
            case 2:
                mIvPerfectNum.setImageResource(R.mipmap.bx3);
                break;
            case 3:
                mIvPerfectNum.setImageResource(R.mipmap.bx4);
                break;
            case 4:
                mIvPerfectNum.setImageResource(R.mipmap.bx5);
                break;
            case 5:
                mIvPerfectNum.setImageResource(R.mipmap.bx6);
                break;
            case 6:
                mIvPerfectNum.setImageResource(R.mipmap.bx7);
                break;
            case 7:
                mIvPerfectNum.setImageResource(R.mipmap.bx8);
                break;
            case 8:
                mIvPerfectNum.setImageResource(R.mipmap.bx9);
                break;
            case 9:
                mIvPerfectNum.setImageResource(R.mipmap.bx10);
                break;
            default:
                mIvPerfectNum.setImageResource(R.mipmap.bx10);
                break;
        }
    }

    /**
     * @Description 提交答案分数
     */
    private void uploadSoonScore() {
        // Both stop controls stay disabled until a callback re-enables them, so another stop tap
        // cannot start a parallel upload.
        mTvStart.setClickable(false);
        mVoiceLine.setClickable(false);
        // The take is sent as the multipart "file" part, together with the text fields from
        // buildRequestParams.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), recordFile);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", recordFile.getName(), requestBody);
        ArrayMap<String, RequestBody> requestBodyMap = buildRequestParams();
        BaseDialogFragment.sSharedApi.upSoonForScore(
                body, requestBodyMap)
                .compose(RxSchedulers.<SoonScoreBean>applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<SoonScoreBean>(homeworkActivity) {
                    // HTTP and connection failures go to handleError, which resets the UI and
                    // reports an error type.
                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        handleError(error);
                    }

                    @Override
                    public void onSuccess(SoonScoreBean result) {
                        submitting = false;
                        mTvStart.setClickable(true);
                        mVoiceLine.setClickable(true);
                        // Code 0 with an empty audio path counts as a failed take. The UI goes
                        // back to idle and the question is marked as needing a wait, but no
                        // NeedWaitEvent is posted on this path.
                        if (result.getCode() == 0) {
                            if (TextUtils.isEmpty(result.getData().getAudioPath())) {
                                Toast.makeText(homeworkActivity, "录音失败请再试一次", Toast.LENGTH_SHORT).show();
                                mTvStart.setText("点击开始录音");
                                mRlBottom.setVisibility(View.GONE);
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismissSafely();
                                }
                                question.setNeedWait(true);
                                return;
                            }
                            mRlBottom.setVisibility(View.GONE);
                            mRlStar.setVisibility(View.VISIBLE);
                            mTvStart.setVisibility(View.GONE);
                            mLlBtn.setVisibility(View.VISIBLE);
                            SoonScoreBean.DataBean data = result.getData();
                            audioPath = data.getAudioPath();
                            question.setAudioPath(audioPath);

                            answerScore = data.getAnswerScore();
                            data.getAnswerText(); //文本评测
                            // For example, 1.3 becomes 1.0, while values of 1 or less pass
                            // unchanged.
                            if (answerScore > 1) {
                                answerScore = 1.0f;
                            }
                            // Saved before the new score overwrites it, so showStarResult can
                            // compare with the previous attempt.
                            lastScore = question.getScore();
                            question.setScore(answerScore);
                            if (vipLevel == 0) {
                                mIvNovip.setVisibility(View.VISIBLE);
                                mIvStar1.setVisibility(View.INVISIBLE);
                                mIvStar2.setVisibility(View.INVISIBLE);
                                mIvStar3.setVisibility(View.INVISIBLE);
                            } else {
                                mIvNovip.setVisibility(View.GONE);
                                mIvStar1.setVisibility(View.VISIBLE);
                                mIvStar2.setVisibility(View.VISIBLE);
                                mIvStar3.setVisibility(View.VISIBLE);
                                // The star count comes from the response's star field, not from
                                // answerScore.
                                showStarResult(data.star);
                            }
                            // Posts Type32UpdateEvent after the result is stored on the question,
                            // then clears needWait.
                            EventBus.getDefault().post(new Type32UpdateEvent());
                            question.setNeedWait(false);
                        } else {
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
                            question.setNeedWait(true);
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                        }
                    }
                });
    }

    /**
     * Every value becomes a text/plain part through toRequestBody. Values built by concatenating
     * with "" turn a null into the text "null". Values passed directly, such as the answer content
     * and extensionData, turn null or empty into an empty part.
     */
    private ArrayMap<String, RequestBody> buildRequestParams() {
        ArrayMap<String, RequestBody> requestBodyMap = new ArrayMap<>();
        requestBodyMap.put("RightAnswer", toRequestBody(question.getAnswerContent()));
        requestBodyMap.put("requestSource", toRequestBody("3"));
        requestBodyMap.put("Phonetic", toRequestBody("" + question.getPhonetic()));
        requestBodyMap.put("StudentLevel", toRequestBody("" + SharedPreferencesUtil.getInt2(MyApplication.getAppContext(), "StudentLevel",0)));
        // For example, homeworkId -1 with a question whose homework id is 58 sends "58".
        requestBodyMap.put("HomeworkId", toRequestBody((homeworkId == -1 ? question.getHomeworkId() : homeworkId) + ""));
        requestBodyMap.put("UserId", toRequestBody("" + userId));
        requestBodyMap.put("QuestionId", toRequestBody("" + question.getId()));
        requestBodyMap.put("requestType", toRequestBody("" + question.getScoreInterType()));
        requestBodyMap.put("LYScoreType", toRequestBody("78"));
        requestBodyMap.put("ExtensionData", toRequestBody(extensionData));
        return requestBodyMap;
    }

    /**
     * @Description 显示退出确认对话框
     */
    private void showExitConfirm() {
        // Shown when the user tries to leave during submission. Confirming dismisses both this
        // alert and the fragment. Cancel, or an outside tap (the builder is cancelable), keeps the
        // dialog open while the upload continues.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, 2131886645);
        builder.setTitle("提示");
        builder.setMessage("正在评分，如果退出，可能导致您本次评分无效！");
        builder.setCancelable(true);

        builder.setPositiveButton("确定退出", (arg0, arg1) -> {
            arg0.dismiss();
            this.dismiss();
        });

        builder.setNegativeButton("取消", (arg0, arg1) -> arg0.dismiss());
        builder.create().show();
    }


    /**
     * @Description 显示作业对话框
     */
    private void showHomeworkDialog() {
        // Shown as a child of this dialog. lastAudioUrl prefers the audio path from this session's
        // scoring over the one stored on the question. With no question, it is shown without
        // arguments.
        HomeWorkDialogFragment workDialogFragment = new HomeWorkDialogFragment();
        if (question != null) {
            Bundle data = new Bundle();
            data.putString("questionId", "" + question.getId());
            data.putString("homeworkId", "" + homeworkId);
            data.putString("lastAudioUrl", TextUtils.isEmpty(audioPath) ? question.getAudioPath() : audioPath);
            data.putString("score", question.getScore() + "");
            workDialogFragment.setArguments(data);
        }
        workDialogFragment.show(getChildFragmentManager(), null);
    }

    /**
     * 评论
     */
    private void showStarResult(int star) {
        // Applies a star count: stores it on the question, paints the stars, picks a phrase and an
        // optional voice clip, maintains the perfect streak in preferences, and finally calls
        // updateStudent. Voice clips and the perfect overlays appear only when CommonUtils reports
        // that score voice is on.
        boolean scoreVoiceOn = CommonUtils.isScoreVoiceOn(context);
        question.starCount = star;
        // This branch uses fixed phrases whose text is also the key into soundIds.
        if (perfectMode) {
            if (star == 0) {
                if (scoreVoiceOn) {
                    soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("再试一次哦"), 1.0f, 1.0f, 0, 0, 1);
                }
                mTvComment.setText("再试一次哦");
                mIvStar1.setImageResource(R.mipmap.hw_star_grey);
                mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                // Any result below three stars ends the streak. The counter goes back to -1 and
                // the id list is cleared, both in memory and in preferences.
                SharedPreferencesUtil.putInt(context, "mPerfectCount", -1);
                perfectIds.clear();
                SharedPreferencesUtil.putSerializableList(context, "list", perfectIds);
            } else if (star == 1) {
                if (scoreVoiceOn) {
                    soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("不错哦"), 1.0f, 1.0f, 0, 0, 1);
                }
                mTvComment.setText("不错哦");
                mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                SharedPreferencesUtil.putInt(context, "mPerfectCount", -1);
                perfectIds.clear();
                SharedPreferencesUtil.putSerializableList(context, "list", perfectIds);
            } else if (star == 2) {
                if (scoreVoiceOn) {
                    soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("干得漂亮"), 1.0f, 1.0f, 0, 0, 1);
                }
                mTvComment.setText("干得漂亮");
                mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                SharedPreferencesUtil.putInt(context, "mPerfectCount", -1);
                perfectIds.clear();
                SharedPreferencesUtil.putSerializableList(context, "list", perfectIds);
            } else {
                mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar3.setImageResource(R.mipmap.hw_star_yellow);
                // The counter -1 means no streak, and a question already in the list is not
                // counted again. For example, starting at -1, three stars on new questions A, B
                // and C give 0, 1 and 2, and at 2 the combo clip plays. Scoring C with three stars
                // again leaves the count at 2.
                int perfectCount = SharedPreferencesUtil.getInt2(context, "mPerfectCount", -1);
                perfectIds = SharedPreferencesUtil.getSerializableList(context, "list");
                if (!perfectIds.contains(question.getId() + "")) {
                    perfectCount += 1;
                }
                if (scoreVoiceOn) {
                    if (perfectCount >= 2) {
                        soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f, 0, 0, 1);
                    } else {
                        soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("简直完美"), 1.0f, 1.0f, 0, 0, 1);
                    }
                }
                SharedPreferencesUtil.putInt(context, "mPerfectCount", perfectCount);
                // The id is appended even when it is already present, so the list can hold
                // duplicates; contains() still behaves the same.
                perfectIds.add(question.getId() + "");
                SharedPreferencesUtil.putSerializableList(context, "list", perfectIds);
                // 星星动画
                if (scoreVoiceOn) {
                    mIvStarBg.setVisibility(View.VISIBLE);
                    mIvPerfect.setVisibility(View.VISIBLE);
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(mIvPerfect, "scaleX", 0.5f, 1f, 1.1f, 1f);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(mIvPerfect, "scaleY", 0.5f, 1f, 1.1f, 1f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(animator1).with(animator2);
                    set.setDuration(700);
                    set.start();
                    // Hides the star background and badge 1500 ms later. The null check skips the
                    // hide if the view reference has been cleared by then.
                    uiHandler.postDelayed(() -> {
                        if (mIvStarBg != null) {
                            mIvStarBg.setVisibility(View.GONE);
                            mIvPerfect.setVisibility(View.GONE);

                        }
                    }, 1500);
                }
            }
        } else {
            if (star == 0) {
                // Phrases come from groups 0 to 4 of CommonUtils.getRandomPhrase. The chosen text
                // is also used as the soundIds key, so every phrase in a group needs a loaded
                // sound under the same text.
                question.comment = CommonUtils.getRandomPhrase(0);
                mTvComment.setText(question.comment);
                if (scoreVoiceOn) {
                    soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(question.comment), 1.0f, 1.0f, 0, 0, 1);
                }
                mIvStar1.setImageResource(R.mipmap.hw_star_grey);
                mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                SharedPreferencesUtil.putInt(context, "mPerfectCount", -1);
                perfectIds.clear();
                SharedPreferencesUtil.putSerializableList(context, "list", perfectIds);
            } else if (star == 1) {
                mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                SharedPreferencesUtil.putInt(context, "mPerfectCount", -1);
                perfectIds.clear();
                SharedPreferencesUtil.putSerializableList(context, "list", perfectIds);
                // A null lastScore, meaning no earlier instant score, uses group 1. For example, a
                // previous score of 0.45 picks group 4 and 0.8 picks group 1.
                if (lastScore != null && lastScore < 0.6) {
                    question.comment = CommonUtils.getRandomPhrase(4);
                } else {
                    question.comment = CommonUtils.getRandomPhrase(1);
                }
                mTvComment.setText(question.comment);
                if (scoreVoiceOn) {
                    soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(question.comment), 1.0f, 1.0f, 0, 0, 1);
                }
            } else if (star == 2) {
                question.comment = CommonUtils.getRandomPhrase(2);
                mTvComment.setText(question.comment);
                SharedPreferencesUtil.putInt(context, "mPerfectCount", -1);
                perfectIds.clear();
                SharedPreferencesUtil.putSerializableList(context, "list", perfectIds);
                if (scoreVoiceOn) {
                    soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(question.comment), 1.0f, 1.0f, 0, 0, 1);
                }
                mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar3.setImageResource(R.mipmap.hw_star_grey);
            } else {
                mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                mIvStar3.setImageResource(R.mipmap.hw_star_yellow);
                int perfectCount;
                // Both branches read the same preference keys, so the homework id does not change
                // how the streak is stored.
                if (homeworkId == -1) {
                    perfectCount = SharedPreferencesUtil.getInt2(context, "mPerfectCount", -1);
                    perfectIds = SharedPreferencesUtil.getSerializableList(context, "list");
                } else {
                    perfectCount = SharedPreferencesUtil.getInt2(context, "mPerfectCount", -1);
                    perfectIds = SharedPreferencesUtil.getSerializableList(context, "list");
                }
                if (!perfectIds.contains(question.getId() + "")) {
                    perfectCount += 1;
                }
                // At 2 or more, which is the third new perfect in a row, the "星星3连击" clip plays
                // instead of the phrase's own clip. The text comes from group 3 either way.
                if (perfectCount >= 2) {
                    question.comment = CommonUtils.getRandomPhrase(3);
                    mTvComment.setText(question.comment);
                    if (scoreVoiceOn) {
                        soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f, 0, 0, 1);
                    }
                } else {
                    question.comment = CommonUtils.getRandomPhrase(3);
                    mTvComment.setText(question.comment);
                    if (scoreVoiceOn) {
                        soundStreamId = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(question.comment), 1.0f, 1.0f, 0, 0, 1);
                    }
                }
                SharedPreferencesUtil.putInt(context, "mPerfectCount", perfectCount);
                perfectIds.add(question.getId() + "");
                SharedPreferencesUtil.putSerializableList(context, "list", perfectIds);
                // Shows the perfect overlay with the phrase and the streak image, then hides it
                // after 2000 ms.
                if (scoreVoiceOn) {
                    mRlPerfect.setVisibility(View.VISIBLE);
                    mTvComments.setText(question.comment);
                    showPerfectNum(perfectCount);
                    uiHandler.postDelayed(() -> {
                        if (mRlPerfect != null) {
                            mRlPerfect.setVisibility(View.GONE);
                        }
                    }, 2000);
                }
            }
        }

        // Runs for every scored result and passes the question's record time as the status
        // argument. On success, updateStudent raises the local attempt count that retry compares
        // with vipCount.
        updateStudent(userId, question.getRecordTime());

    }


    /**
     * 播放音频
     *
     * @param url
     */
    final void playAudio(final String url) {
        // Plays an answer recording through the shared player: it prepares asynchronously and
        // starts in onPrepared. After any playback error other than the expired case, it falls
        // back to a copy cached under voice/download, downloading it first when absent.
        if (TextUtils.isEmpty(url)) {//如果参数为空，就弹框提醒
            Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show();//弹框显示音频文件已过期
            return;
        }
        // Spaces and special characters are encoded only for the data source. The raw url is still
        // used for the download and for the self-check in the error listener.
        playUrl = CommonUtils.encodeUrlSpaces(url);
        playUrl = CommonUtils.encodeSpecialChars(playUrl);
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            // isPlaying throws IllegalStateException when the player is uninitialized or released,
            // and the player is then replaced with a new one.
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();/*创建音频播放器*/
            }
            if (isPlaying) {
                mediaPlayer.stop();/*停止播放*/
            }
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();/*创建音频播放器*/
        }
        // reset returns the player to the idle state, which a reused player must be in before
        // setDataSource.
        mediaPlayer.reset();/*重置音频播放器*/
        try {
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.setOnCompletionListener(mp -> {
                mIvPlay.setImageResource(R.mipmap.new_start);
                audioPrepared = false;
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // This error pair is reported as expired and not retried or downloaded.
                if (what == 1 && extra == -1005) {
                    Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    audioPrepared = false;
                    return true;
                } else {
                    downloadDir = context.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File downloadDirFile = new File(downloadDir);
                if (!downloadDirFile.exists()) {//如果文件夹不存在
                    downloadDirFile.mkdirs();//创建文件夹
                }
                // The cache name is the user id, question id and homework id joined. For example,
                // user u, question 12 and homework 34 give u1234.mp3.
                String prefix = question.getId() + "" + homeworkId;
                downloadPath = downloadDir + SharedPreferencesUtil.getString2(context, "userId") + prefix + ".mp3";
                File downloadPathFile = new File(downloadPath);
                // If the failing source is the cached file itself, it is deleted and playback
                // ends. This stops playAudio from calling itself again on the same bad file.
                if (downloadPath.equals(url)) {
                    downloadPathFile.delete();
                    audioPrepared = false;
                    return true;
                }
                if (downloadPathFile.exists()) {//如果文件存在
                    // An existing cached copy is played by calling playAudio again. Otherwise
                    // HttpUtils downloads the url to that path and hands the result to
                    // Type32FileDownloadCallback.
                    playAudio(downloadPath);// 播放语音
                } else {
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.download(url, downloadPath, true, true,
                            new Type32FileDownloadCallback(this));
                }
                return true;
            });
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                audioPrepared = true;
                mediaPlayer.start();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the user id and a status value; showStarResult passes the record time. Only the code
     * "0000" increments the question's status, which is the attempt count checked by retry. No
     * failure handler is overridden.
     */
    private void updateStudent(final String userId, int status) {
        BaseDialogFragment.sSharedApi.updateStudent(userId, status)
                .compose(RxSchedulers.<UpStudentBean>applySchedulers(null))
                .subscribe(new ActivitySubscriber<UpStudentBean>(null) {
                    @Override
                    public void onSuccess(UpStudentBean result) {
                        if (TextUtils.equals("0000", result.getCode())) {
                            question.setStatus(question.getStatus() + 1);
                        }
                    }
                });
    }

    /**
     * recording is set first, since run() loops on it. The parent folder and file are created if
     * absent, the recorder is started, and then the volume thread is launched. The recorder's
     * finish listener is the only place a take gets submitted.
     */
    private void startRecording(int questionId, int homeworkId) {
        recording = true;
        try {
            recordFile = new File(context.getExternalCacheDir().getAbsolutePath() +"/voice/" + questionId + homeworkId + ".mp3");
            File parentFile = recordFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!recordFile.exists()) {
                recordFile.createNewFile();
            }
            voiceRecorder = new AudioRecorder(recordFile);
            voiceRecorder.setOnFinishListener(() -> {
                // The listener submits only when the activity is not destroyed, the take lasted
                // more than 500 ms, and disposables is still non-null. onDestroy sets disposables
                // to null, so a finish after destruction uploads nothing.
                if (homeworkActivity.isDestroyed()) {
                    return;
                }
                if ((recordEndTime - recordStartTime) <= 500) {
                    return;
                }
                if (disposables != null) {
                    submitRecording();
                }
            });
            voiceRecorder.startRecord();
            // The new thread runs run(), which keeps posting volume messages until recording turns
            // false.
            new Thread(this).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void startCountdown() {
        // Caps the display so that anything above 60 starts at 59. For example, 90 becomes 59,
        // while 60 stays 60.
        if (countdownSeconds > 60) {
            remainingSeconds = 59;
        } else {
            remainingSeconds = countdownSeconds;
        }
        SpannableString stringBuilder = new SpannableString("录音时间剩余 " + remainingSeconds + "s");
        // Offset 7 is the length of "录音时间剩余 ", six characters plus the space, so only the digits
        // are colored. For example, 10 seconds colors indices 7 to 9.
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_countdown)), 7, 7 + ("" + remainingSeconds).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvTime.setText(stringBuilder);
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remainingSeconds -= 1;
                SpannableString stringBuilder = new SpannableString("录音时间剩余 " + remainingSeconds + "s");
                stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_countdown)), 7, 7 + ("" + remainingSeconds).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTime.setText(stringBuilder);
                // At zero the recorder stops and the scoring animation shows. Here the end time is
                // stamped after stopRecoder, and the finish listener compares it with the start
                // time before submitting.
                if (remainingSeconds == 0) {
                    stopRecoder();
                    recordEndTime = System.currentTimeMillis();
                    mTvTime.setText("正在评分…");
                    mVoiceLine.setVisibility(View.INVISIBLE);
                    mIvGif.setVisibility(View.VISIBLE);
                    Glide.with(context)
                            .asGif()
                            .load(R.drawable.gif_scoring)
                            .into(mIvGif);
                } else {
                    // Reposts itself each second until the count reaches zero or stopRecoder
                    // removes it.
                    countdownHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);

    }

    /**
     * Clearing recording ends the loop in run(). The recorder is stopped and dropped, and all
     * countdown callbacks are removed, so a manual stop cannot be followed by a later countdown
     * tick.
     */
    private void stopRecoder() {
        recording = false;

        if (voiceRecorder != null) {
            voiceRecorder.stopRecord();
            voiceRecorder = null;
        }

        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A null or empty value becomes an empty text/plain part instead of being passed to
     * RequestBody.create.
     */
    private RequestBody toRequestBody(String value) {
        if (TextUtils.isEmpty(value)) {
            return RequestBody.create(MediaType.parse("text/plain"), "");
        }
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Clearing disposables and setting it to null cancels pending subscriptions and also makes the
     * recorder's finish listener skip submitRecording. The handlers are emptied, recording is
     * cleared so the volume thread exits, and the recorder and player are released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposables != null) {
            disposables.clear();
            disposables = null;
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (volumeHandler != null) {
            volumeHandler.removeCallbacksAndMessages(null);
        }
        if (countdownHandler != null) {
            countdownHandler.removeCallbacksAndMessages(null);
        }
        recording = false;
        if (voiceRecorder != null) {
            voiceRecorder.stopRecord();
            voiceRecorder = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    /**
     * Stores the context used by every toast, preference and Glide call. homeworkActivity is set
     * only when the host is NewHomeworkActivity; otherwise it stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            homeworkActivity = (NewHomeworkActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back while submitting is consumed on both key down and key up, and the confirmation
        // opens on key up only, so it appears once per press.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                if (submitting) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        showExitConfirm();
                    }
                    return true;
                }
            } else {
                // Keys other than back are not consumed.
                return false;
            }
            // Back while recording is consumed and does nothing. Otherwise false lets the dialog's
            // default back handling close it.
            return recording;
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void run() {
        // Posts a volume message about every millisecond. The flag is read again on each pass, so
        // the loop ends soon after stopRecoder or onDestroy clears it.
        try {
            while (recording) {
                volumeHandler.sendEmptyMessage(0);
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the question prompt and sets isPlayingQuestion before preparing. The error fallback
     * works like playAudio's, but caches under a "_question.mp3" name so prompt and answer copies
     * do not overwrite each other. Completion clears the flag and restores the speaker icon.
     */
    final void startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        isPlayingQuestion = true;
        playUrl = CommonUtils.encodeUrlSpaces(url);
        playUrl = CommonUtils.encodeSpecialChars(playUrl);
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();/*创建音频播放器*/
            }
            if (isPlaying) {
                mediaPlayer.stop();/*停止播放*/
            }
        }
        // If setDataSource throws IOException, the player is reset and released, and the next
        // playback creates a new one.
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();/*创建音频播放器*/
            }
            mediaPlayer.reset();/*重置音频播放器*/
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (what == 1 && extra == -1005) {
                    Toast.makeText(context, "音频文件已过期", Toast.LENGTH_SHORT).show();

                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    isPlayingQuestion = false;
                    return true;
                } else {
                    downloadDir = context.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File downloadDirFile = new File(downloadDir);
                if (!downloadDirFile.exists()) {//如果文件夹不存在
                    downloadDirFile.mkdirs();//创建文件夹
                }
                String prefix = question.getId() + "" + homeworkId;
                downloadPath = downloadDir + SharedPreferencesUtil.getString2(context, "userId") + prefix + "_question.mp3";
                File downloadPathFile = new File(downloadPath);
                // As in playAudio, a failing cached copy is deleted and not retried. The speaker
                // animation and flag are reset so the UI shows idle.
                if (downloadPath.equals(url)) {
                    downloadPathFile.delete();
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    isPlayingQuestion = false;
                    return true;
                }
                if (downloadPathFile.exists()) {//如果文件存在
                    startPlay(downloadPath);// 播放语音
                } else {
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.download(url, downloadPath, true, true,
                            new Type32PlayCallback(this));
                }

                return true;
            });
            // Playback starts in onPrepared because prepareAsync returns before the source is
            // ready.
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());//开始播放
            mediaPlayer.setOnCompletionListener(mp -> {

                isPlayingQuestion = false;
                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                    speakerAnimation.stop();
                    mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                }
            });

        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

        }
    }

    /**
     * The UI is reset so the user can record again, and the question is marked as needing a wait.
     * The reported error type is code() of HttpException errors, -1 for a timeout and 0 for anything
     * else.
     */
    public void handleError(Throwable error) {
        // submitting is cleared first so the close button and the back key behave normally again.
        submitting = false;
        mTvStart.setText("点击开始录音");
        mRlBottom.setVisibility(View.GONE);
        mTvStart.setClickable(true);
        mVoiceLine.setClickable(true);
        question.setNeedWait(true);
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
        if (error instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            try {
                // For example, an HTTP 500 reply is reported as "500".
                reportScoreError(((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) error).code() + "");
                Toast.makeText(homeworkActivity, "请检查网络状况后重试", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (error instanceof SocketTimeoutException) {
            reportScoreError(-1 + "");
            Toast.makeText(homeworkActivity, "连接超时请再试一次", Toast.LENGTH_SHORT).show();
        } else {
            reportScoreError(0 + "");
            Toast.makeText(homeworkActivity, "请检查网络状况后重试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 提交得分异常
     */
    private void reportScoreError(String type) {
        // Sends the homework id, question id, user id, the constant 3 and the type string.
        // subscribe() is called with no observer, so the reply is not used.
        BaseDialogFragment.sSharedApi.upStudentScore(
                homeworkId, question.getId(), userId, 3, type)
                .compose(RxSchedulers.applySchedulers(null)).subscribe();
    }


    /**
     * Called from the recorder's finish listener. Vip level 0 only uploads the audio, types 52 and
     * 54 use the instant-score endpoint, and every other type uses sentence scoring.
     */
    public void submitRecording() {
        submitting = true;
        if (vipLevel == 0) {//如果vip等级是0
            uploadAudio(recordFile);//上传音频
        } else if (question.getType() == 52 || question.getType() == 54) {
            uploadSoonScore();//上传即时分数
        } else {
            uploadSentenceForScore();//上传跟读
        }

    }

    /**
     * Used for vip level 0: uploads the file through OssUploader without scoring. The subscription
     * joins disposables so onDestroy can cancel it. On success it stores the returned audio path,
     * sets score -10.0 and zero stars, and records them through updateIseScore.
     */
    private void uploadAudio(File file) {
        mTvStart.setClickable(false);
        mVoiceLine.setClickable(false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(file)
                .compose(RxSchedulers.<NoVipBean>applySchedulers(null))
                .subscribe(new ActivitySubscriber<NoVipBean>(null) {

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        submitting = false;
                        mTvStart.setClickable(true);
                        mVoiceLine.setClickable(true);
                        mTvStart.setText("点击开始录音");
                        mRlBottom.setVisibility(View.GONE);
                        Toast.makeText(homeworkActivity, "音频上传失败~", Toast.LENGTH_SHORT).show();
                        question.setNeedWait(true);
                        EventBus.getDefault().post(new NeedWaitEvent());
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                    }

                    @Override
                    public void onSuccess(NoVipBean result) {
                        submitting = false;
                        mTvStart.setClickable(true);
                        mVoiceLine.setClickable(true);
                        // Status rises on every success callback, before the response code is
                        // checked.
                        question.setStatus(question.getStatus() + 1);
                        if (result.getCode() == 0) {
                            mRlBottom.setVisibility(View.GONE);
                            mRlStar.setVisibility(View.VISIBLE);
                            mTvStart.setVisibility(View.GONE);
                            mLlBtn.setVisibility(View.VISIBLE);
                            mIvNovip.setVisibility(View.VISIBLE);
                            mIvStar1.setVisibility(View.INVISIBLE);
                            mIvStar2.setVisibility(View.INVISIBLE);
                            mIvStar3.setVisibility(View.INVISIBLE);
                            question.starCount = 0;
                            question.setScore(-10.0f);
                            question.setAudioPath(result.getData());
                            updateIseScore(homeworkId, userId, question.getId(), -10.0f, 1, result.getData(),
                                    null, null, 0);
                        } else {
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            Toast.makeText(homeworkActivity, "音频上传失败~", Toast.LENGTH_SHORT).show();
                            question.setNeedWait(true);
                            EventBus.getDefault().post(new NeedWaitEvent());
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                        }
                    }
                });
    }

    /**
     * @Description 提交答案分数
     */
    private void uploadSentenceForScore() {
        // Same upload shape as uploadSoonScore but sent to the sentence endpoint. A successful
        // reply can also mark mispronounced words in red in the question text.
        mTvStart.setClickable(false);
        mVoiceLine.setClickable(false);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), recordFile);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", recordFile.getName(), requestBody);
        ArrayMap<String, RequestBody> requestBodyMap = buildRequestParams();
        BaseDialogFragment.sSharedApi.upSentenceForScore(
                body, requestBodyMap)
                .compose(RxSchedulers.<WordScoreBean>applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<WordScoreBean>(homeworkActivity) {
                    @Override
                    public void onSuccess(WordScoreBean result) {
                        submitting = false;
                        mTvStart.setClickable(true);
                        mVoiceLine.setClickable(true);
                        if (result.getCode() == 0) {
                            mRlBottom.setVisibility(View.GONE);
                            mRlStar.setVisibility(View.VISIBLE);
                            mTvStart.setVisibility(View.GONE);
                            mLlBtn.setVisibility(View.VISIBLE);
                            WordScoreBean.DataBean data = result.getData();
                            audioPath = data.getAudioPath();
                            question.setAudioPath(audioPath);
                            answerScore = data.getAnswerScore();

                            if (vipLevel == 0) {
                                mIvNovip.setVisibility(View.VISIBLE);
                                mIvStar1.setVisibility(View.INVISIBLE);
                                mIvStar2.setVisibility(View.INVISIBLE);
                                mIvStar3.setVisibility(View.INVISIBLE);
                            } else {
                                mIvNovip.setVisibility(View.GONE);
                                mIvStar1.setVisibility(View.VISIBLE);
                                mIvStar2.setVisibility(View.VISIBLE);
                                mIvStar3.setVisibility(View.VISIBLE);
                                try {
                                    // 处理跟读字体标红效果
                                    String strContent = question.getAnswerContent();
                                    if (!TextUtils.isEmpty(strContent)){
                                        String strLowerContent = question.getAnswerContent().toLowerCase();
                                        List<WordScoreBean.DataBean.WordListBean> wordList = data.getWordList();
                                        if (wordList != null && wordList.size() > 0) {
                                            SpannableString styledText = new SpannableString(strContent);
                                            int start = 0;
                                            for (int j = 0; j < wordList.size(); j++) {
                                                WordScoreBean.DataBean.WordListBean word = wordList.get(j);
                                                String lowerCase = word.getWord().toLowerCase();
                                                if (!word.flag && strLowerContent.contains(lowerCase)) {
                                                    if (strLowerContent.indexOf(lowerCase, start) != -1)
                                                        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), strLowerContent.indexOf(lowerCase, start),//改变颜色的起始位置
                                                                strLowerContent.indexOf(lowerCase, start) + lowerCase.length(),  //改变颜色的结束位置
                                                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                }
                                                // The search always moves forward, so a repeated
                                                // word marks its next occurrence instead of the
                                                // first one again.
                                                start = strLowerContent.indexOf(lowerCase, start) + lowerCase.length();
                                            }
                                            mTvContent.setText(styledText);
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                }
                                // Placed after the catch, so a null word text, which throws
                                // NullPointerException in toLowerCase, skips only the highlighting
                                // and not the stars.
                                showStarResult(data.getStar());
                            }
                            EventBus.getDefault().post(new Type32UpdateEvent());
                            question.setNeedWait(false);
                        } else {
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                            question.setNeedWait(true);
                            EventBus.getDefault().post(new NeedWaitEvent());
                        }
                    }

                    // Transport errors go to handleError, which restores the idle button state.
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        handleError(error);
                    }
                });
    }

    /**
     * Saves the attempt with the activity's wrongBookId added as the last argument. A "0000" reply
     * posts Type32UpdateEvent and clears needWait. Any other reply or a failure sets needWait,
     * posts NeedWaitEvent, dismisses the loading dialog and shows a network toast.
     */
    private void updateIseScore(int homeworkId, String userId, int questionId, Float score, int type, String audioPath, String resultid,
                                String extensionData, int isTest) {
        BaseDialogFragment.sSharedApi
                .UpDateIseScore(homeworkId, userId, questionId, score, type, audioPath, resultid, extensionData, isTest,
                        homeworkActivity.wrongBookId)
                .compose(RxSchedulers.<UpdateSentenceBean>applySchedulers(null))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(null) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        disposables.add(d);
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        super.onFailure(error);
                        question.setNeedWait(true);
                        EventBus.getDefault().post(new NeedWaitEvent());
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(UpdateSentenceBean result) {
                        if (!result.getCode().equals("0000")) {
                            question.setNeedWait(true);
                            EventBus.getDefault().post(new NeedWaitEvent());
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                            Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        } else {
                            EventBus.getDefault().post(new Type32UpdateEvent());
                            question.setNeedWait(false);
                        }
                    }
                });
    }


    /**
     * dialog_type32 supplies every view bound by the fields above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_type32;
    }
}

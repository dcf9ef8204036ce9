package com.ly.seventeen_shuoba.ui.fragment;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.CloseExamBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.OffLineErrorEvent;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.OffLineResultEvent;
import com.ly.seventeen_shuoba.bean.RefreshExamListEvent;
import com.ly.seventeen_shuoba.bean.SentenceScoreBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UpFileBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBeanJson;
import com.ly.seventeen_shuoba.bean.UpdateAnalysesEvent;
import com.ly.seventeen_shuoba.presenter2.ExamUploadPresenter;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One exam question page. EventBus handlers here act only when mPosition equals the activity's
 * current page index, so fragments for other pages ignore the same events.
 */
public class ExamDetailFragment extends BaseFragment implements ExamScoreCallback, Runnable {

    @BindView(R.id.ll_recoder)
    LinearLayout mLlRecoder;
    @BindView(R.id.ll_recoder_again)
    LinearLayout mLlRecoderAgain;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_have_audio_haspic)
    ImageView mIvHaveAudioHaspic;
    @BindView(R.id.iv_have_audio_type4_1)
    ImageView mIvHaveAudioType41;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_recoder_text)
    ImageView mIvRecoderText;
    @BindView(R.id.iv_replay_text)
    ImageView mIvReplayText;
    @BindView(R.id.progress_recode_time)
    MyProgressBar mProgressRecodeTime;
    @BindView(R.id.progress_replay)
    MyProgressBar mProgressReplay;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    private AnimationDrawable mPlayDrawableAnimation;
    private AnimationDrawable mPlayDrawableAnimation2;
    private int mCount = 0;
    private boolean mIsComplete = true;
    private boolean mCanRecorder = false;
    private Handler mHandlerCountdown = new Handler();
    private List<SubQuestionListBean> mSubQuestionList = new ArrayList<>();
    private SubQuestionListBean mQuestionListBean;
    private int mBottomPosition;
    private int mType;
    private String mAnswerAudio;
    public boolean mIsRecoder;
    private ValueAnimator mValueAnimator;
    private ValueAnimator mValueAnimator1;
    private int mPosition;
    private boolean mIsPlaying;
    private Handler mHandlerPlay = new Handler();
    private boolean mIsStop;
    private boolean mIsReplaying;
    @BindView(R.id.ll_replay)
    LinearLayout mLlReplay;
    private String mUserId;
    private int mBigQuestionId;
    private String mStartTime;
    private String mEndTime;
    private String mStudentNeam;
    private String mUsername;
    private List<NewHwBean.AnalysesBean> mAnalyses = new ArrayList<>();
    /**
     * -1 means no sub-question position has been chosen yet.
     */
    private int mLayoutPosition = -1;
    private File mAudioFile;
    private ExamActivity mExamActivity;
    private ExamUploadPresenter mExamDetailPersenterImp;
    private boolean mIsClick;
    private boolean mIsResume;
    private MediaPlayer mMediaPlayer;
    private Mp3Recorder mMp3Recorder;
    private MessageDialog mMyprogressdialog;
    private OffLineResultBean mOffLineResultBean;
    private Handler mHandler = new Handler();
    private List<Integer> mCompleteList = new ArrayList<>();
    private Handler mHandlerClick = new Handler();
    List<String> mAnswerAudioList = new ArrayList<>();

    /**
     * Returns playback, recording, timers, animators and the bottom bar to idle. Most view fields
     * are checked for null before use.
     */
    public void stopAll() {
        mIsReplaying = false;
        mCanRecorder = false;
        mIsClick = false;
        if (mProgressReplay != null) {
            mProgressReplay.setVisibility(View.INVISIBLE);
        }
        if (mIvReplayText != null) {
            mIvReplayText.setImageResource(R.drawable.icon_replayview);
            mRlBottom.setVisibility(View.GONE);
            // Without answer audio, re-record and replay appear only if a local recording file
            // exists. Otherwise the record button is shown.
            if (TextUtils.isEmpty(mAnswerAudio)) {
                if (mAudioFile != null && mAudioFile.exists()) {
                    mLlRecoderAgain.setVisibility(View.VISIBLE);
                    mLlReplay.setVisibility(View.VISIBLE);
                } else {
                    mLlRecoder.setVisibility(View.VISIBLE);
                }
            } else {
                mLlRecoderAgain.setVisibility(View.VISIBLE);
                mLlReplay.setVisibility(View.VISIBLE);
            }
        }
        mCompleteList.clear();
        mIsComplete = true;
        mIsStop = false;
        mIsPlaying = false;
        if (mSeekbar != null) {
            mSeekbar.setProgress(0);
        }
        mIsResume = false;
        mCount = 0;
        mAnswerAudioList.clear();
        try {
            // The player is stopped only while it is playing and released in every case. The field
            // is then set to null so later calls skip it.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } else if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            } else {
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Passing null removes every pending callback and message on the handler, so no queued
        // step runs after the reset.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerPlay != null) {
            mHandlerPlay.removeCallbacksAndMessages(null);
        }
        mHandlerCountdown.removeCallbacksAndMessages(null);
        mHandlerClick.removeCallbacksAndMessages(null);
        if (mPlayDrawableAnimation != null && mPlayDrawableAnimation.isRunning()) {
            mPlayDrawableAnimation.stop();
        }
        if (mIvHaveAudioHaspic != null) {
            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.icon_play_04);
        }
        // The second icon is reset only if its animation was running.
        if (mPlayDrawableAnimation2 != null && mPlayDrawableAnimation2.isRunning()) {
            mPlayDrawableAnimation2.stop();
            if (mIvHaveAudioType41 != null) {
                mIvHaveAudioType41.setBackgroundResource(R.drawable.icon_play_04);
            }
        }
        if (mTvContent != null) {
            mTvContent.setTextColor(getResources().getColor(R.color.c_ff8325));
        }
        if (mIvPlay != null) {
            mIvPlay.setImageResource(R.drawable.icon_play_audio);
        }
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (mValueAnimator1 != null) {
            mValueAnimator1.cancel();
            mValueAnimator1 = null;
        }
        if (mProgressRecodeTime != null) {
            mProgressRecodeTime.setVisibility(View.INVISIBLE);
        }
        if (mIvRecoderText != null) {
            mIvRecoderText.setImageResource(R.drawable.icon_speechview);
        }
        // The recorder is dropped, so the next recording needs a new instance.
        if (mMp3Recorder != null) {
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
        mIsRecoder = false;
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
    }

    /**
     * Stops only audio playback and the play animations. Recording, animators and the countdown
     * and click handlers are left as they are.
     */
    public void stopMedia() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mPlayDrawableAnimation != null && mPlayDrawableAnimation.isRunning()) {
            mPlayDrawableAnimation.stop();
        }
        if (mIvHaveAudioHaspic != null) {
            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.icon_play_04);
        }
        if (mPlayDrawableAnimation2 != null && mPlayDrawableAnimation2.isRunning()) {
            mPlayDrawableAnimation2.stop();
        }
        if (mIvHaveAudioType41 != null) {
            mIvHaveAudioType41.setBackgroundResource(R.drawable.icon_play_04);
        }
        if (mTvContent != null) {
            mTvContent.setTextColor(getResources().getColor(R.color.c_ff8325));
        }
        if (mHandlerPlay != null) {
            mHandlerPlay.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Ends the record and replay display and stops the recorder. The views are not checked for
     * null, so call this only while they are bound.
     */
    public void stopRecoderShow() {
        mIsReplaying = false;
        mIvReplayText.setImageResource(R.drawable.icon_replayview);
        mIsRecoder = false;
        mIvRecoderText.setImageResource(R.drawable.icon_speechview);
        mProgressRecodeTime.setVisibility(View.INVISIBLE);
        mProgressReplay.setVisibility(View.INVISIBLE);
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (mValueAnimator1 != null) {
            mValueAnimator1.cancel();
            mValueAnimator1 = null;
        }
        if (mMp3Recorder != null) {
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
    }

    public void onUpFileSuccess(UpFileBean s) {

    }

    public void onSuccessGetSentence(SentenceScoreBean sentenceScoreBean) {

    }

    @Override
    public void getScoreOnError() {

    }

    public void onCloseSuccess(CloseExamBean closeExamBean) {

    }

    /**
     * Builds this question's answer as JSON and sends it through the presenter. mLayoutPosition
     * must hold a valid index before the listed types reach here, because its initial -1 would
     * make get() throw.
     */
    public void upListenerAnswer() {
        Log.e("ExamDetailFragment", "upListenerAnswer: 是否走到过这里");
        // The pattern gives milliseconds and a numeric zone offset after a space, such as "+0800".
        mEndTime = (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")).format(new Date());
        int type = mType;
        SubQuestionListBean listBean;
        // These types take the sub-question at mLayoutPosition, type 129 takes the one at
        // mBottomPosition, and every other type uses mQuestionListBean.
        if (type == 12 || type == 22 || type == 35 || type == 36 || type == 37 || type == 43
                || type == 50 || type == 49 || type == 54 || type == 56 || type == 97 || type == 125
                || type == 127 || type == 134) {
            listBean = mSubQuestionList.get(mLayoutPosition);
        } else if (type == 129) {
            listBean = mSubQuestionList.get(mBottomPosition);
        } else {
            listBean = mQuestionListBean;
        }
        int id = listBean.getId();

        String myOptionAnswer = listBean.getMyOptionAnswer();
        // For type 45 the answer comes from the text view, not from the bean.
        if (mType == 45) {
            myOptionAnswer = mTvAnswer.getText().toString();
        } else if (mType == 97 || (mType == 129 && listBean.getQuestionTypeId() == 97)) {
            // Multiple-choice answers are stored with their letters sorted
            if (!TextUtils.isEmpty(myOptionAnswer) && myOptionAnswer.length() != 1) {
                // Letters are sorted one character at a time, so "DBA" becomes "ABD". Empty and
                // single-letter answers are left unchanged. The sorted value is also written back
                // to the bean.
                List<String> list = new ArrayList<>();
                char[] chars = myOptionAnswer.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    list.add(chars[i] + "");
                }
                Collections.sort(list);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    builder.append(list.get(i));
                }
                myOptionAnswer = builder.toString();
                listBean.mMyOptionAnswer = myOptionAnswer;
            }
        }
        listBean.setPageIndex(listBean.questionIndex);
        UpStudentScoreBeanJson jsonBody = new UpStudentScoreBeanJson(
                mExamActivity.examId,
                mBigQuestionId,
                id,
                mType,
                "",
                myOptionAnswer,
                mStartTime,
                mEndTime,
                listBean.questionIndex,
                (float) listBean.getScore(),
                mUserId,
                mStudentNeam,
                mUsername
        );
        Gson gson = new Gson();
        // 再把Java对象转换成String类型的Json字符串
        String json = gson.toJson(jsonBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The answer is stored locally before the upload, whatever its result. The key is user id,
        // then question id, then the suffix, so "u1" and 7 give "u17myOptionAnswer".
        SharedPreferencesUtil.putString(mContext, mUserId + id + "myOptionAnswer", myOptionAnswer);
        // The list refresh is posted before the upload request is sent.
        EventBus.getDefault().post(new RefreshExamListEvent());
        mExamDetailPersenterImp.upStudentScore(requestBody, false, false);

    }

    /**
     * 更新解析信息
     *
     * @param updateAnalysesEvent updateAnalysesEvent
     */
    @Subscribe
    public void onEvent(UpdateAnalysesEvent updateAnalysesEvent) {
        // All pages receive this event, and only the visible page replaces its analyses and
        // rebuilds the tag adapter.
        if (mPosition == mExamActivity.getCurrentPageIndex()) {
            mAnalyses = updateAnalysesEvent.list;
            initTagAdapter();
        }
    }

    /**
     * 本地评分回调
     *
     * @param offLineResultEvent offLineResultEvent
     */
    @Subscribe
    public void onEvent(OffLineResultEvent offLineResultEvent) {
        if (mPosition == mExamActivity.getCurrentPageIndex()) {
            if (offLineResultEvent.result != null) {
                // The local scoring result is kept as a bean. The upload starts only if the
                // activity has a pending submit.
                mOffLineResultBean = new Gson().fromJson(offLineResultEvent.result, OffLineResultBean.class);

                if (mExamActivity.hasPendingSubmit) {
                    upOssFile();
                }
            } else {
                // A null result is treated as a scoring failure.
                showErrorDialog();
            }
        }
    }

    /**
     * 本地评测错误
     *
     * @param offLineErrorEvent offLineErrorEvent
     */
    @Subscribe
    public void onEvent(OffLineErrorEvent offLineErrorEvent) {
        if (mPosition == mExamActivity.getCurrentPageIndex()) {
            // Recording is stopped before the error dialog is shown.
            stopRecoder();
            showErrorDialog();
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

}

package com.ly.seventeen_shuoba.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;

import d.d.b.f_2;
import d.d.b.o;

import e.a.o.b_2;

import i.b0;
import i.v;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class Type1Fragment extends BaseFragment implements Runnable {


    @BindView(R.id.tv_tag1)
    TextView mTvOne;
    @BindView(R.id.tv_tag2)
    TextView mTvTwo;
    @BindView(R.id.tv_tag3)
    TextView mTvThree;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.tv_wait)
    TextView mTvWait;
    @BindView(R.id.voicLine)
    VoiceLineView mVoicLine;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;

    //当前题目
    private ItemDetailBean.ListBean currentItem;
    private int duration2;
    private Mp3Recorder loadingDialog;
    private String answerJson;
    private long startTime2;
    public boolean isRecording;
    public boolean isScoring;
    private Handler countdownHandler = new Handler();
    private int remainingSeconds;
    private String userId;
    private b_2 audioEngine;
    //题目类型错误标识
    private NewHwBean.QuestionTypeAnalysesBean questionAnalyses;
    private NewHomeworkActivity homeworkActivity;
    private AnimationDrawable speakerAnimation;
    private boolean isPlaying;
    private MediaPlayer mediaPlayer;
    private String audioPath;
    //本地缓存音频路径
    String answerText;
    private String audioUrl;

    private float answerScore;

    private Handler handler = new Handler();
    boolean isFinished = false;

    private boolean hasScored=false;


    /**
     * 引擎识别评分
     */
    private void scoreAudio(String audio_url) {
        o params = new o();
        params.n("audio_url", audio_url);
        int index = currentItem.getScoreInterType();
        // Scoring types 1, 2 and 3 map to word, sentence and paragraph. Any other type sends no
        // score_type.
        if (index == 1) {
            params.n("score_type", "word");
        } else if (index == 2) {
            params.n("score_type", "sentence");
        } else if (index == 3) {
            params.n("score_type", "paragraph");
        }

        params.n("reference_text", currentItem.getAnswerContent());
        params.n("application_id", "YOUR_APPLICATION_ID");
        params.n("score_strictness", homeworkActivity.scoreStrictness);
        b0 requestBody = b0.create(v.d("application/json; charset=utf-8"), params.toString());
        sSharedApi.getCaoCaoIse(requestBody).f(RxSchedulers.applySchedulers(homeworkActivity)).c(new ActivitySubscriber<OffLineResultBean>(homeworkActivity) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Toast.makeText(homeworkActivity, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                isScoring = false;
                mTvStart.setText("点击开始录音");
                mRlBottom.setVisibility(View.GONE);
                mTvStart.setClickable(true);
                mVoicLine.setClickable(true);
                currentItem.setNeedWait(true);
                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissDialog();
                }
            }

            @Override
            public void onResult(OffLineResultBean result) {
                // A non-empty error in the result is treated like a network failure: the same
                // reset, with the server's message in the toast.
                if (!TextUtils.isEmpty(result.error)) {
                    Toast.makeText(homeworkActivity, result.error, Toast.LENGTH_SHORT).show();
                    isScoring = false;
                    mTvStart.setText("点击开始录音");
                    mRlBottom.setVisibility(View.GONE);
                    mTvStart.setClickable(true);
                    mVoicLine.setClickable(true);
                    currentItem.setNeedWait(true);
                    if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                        homeworkActivity.loadingDialog.dismissDialog();
                    }
                } else {
                    answerScore = result.result.overall;
                    int state=0;
                    // With hasScored set, the star bands are below 30, 30–59, 60–79 and 80 and up.
                    // Otherwise they are below 60, 60–79, 80–95 and above 95. So a score of 85
                    // gives three stars here but two stars in the other branch.
                    if (hasScored) {//开启过滤
                        if (answerScore < 30) {
                            state=0;
                            mIvStar1.setImageResource(R.drawable.icon_star);
                            mIvStar2.setImageResource(R.drawable.icon_star);
                            mIvStar3.setImageResource(R.drawable.icon_star);
                        } else if (answerScore >= 30 && answerScore < 60) {
                            state = 1;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star);
                            mIvStar3.setImageResource(R.drawable.icon_star);

                        } else if (answerScore >= 60 && answerScore < 80) {
                            state = 2;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star2);
                            mIvStar3.setImageResource(R.drawable.icon_star);
                        } else {
                            state = 3;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star2);
                            mIvStar3.setImageResource(R.drawable.icon_star2);
                        }
                    } else {

                        if (answerScore < 60) {
                            state=0;
                            mIvStar1.setImageResource(R.drawable.icon_star);
                            mIvStar2.setImageResource(R.drawable.icon_star);
                            mIvStar3.setImageResource(R.drawable.icon_star);

                        } else if (answerScore >= 60 && answerScore < 80) {
                            state=1;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star);
                            mIvStar3.setImageResource(R.drawable.icon_star);
                        } else if (answerScore >= 80 && answerScore <= 95) {
                            state=2;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star2);
                            mIvStar3.setImageResource(R.drawable.icon_star);
                        } else {
                            state=3;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star2);
                            mIvStar3.setImageResource(R.drawable.icon_star2);
                        }
                    }

                    f_2 gson = new f_2();

                    // The score is sent divided by 100, so an overall score of 85 goes out as
                    // 0.85. The star count (0–3) goes in state.
                    updateIseScore(homeworkActivity.homeworkId, userId, currentItem.getId(), answerScore / 100, currentItem.getMaxScore(), audio_url, currentItem.getAnswer(), gson.t(result.result), state);


                }
            }
        });
    }

    private void loadNetworkVoice(String contentName) {
        sSharedApi.getNetworkVoice_New(contentName, "ly", SharedPreferencesUtil.getInt2(MyApplication.getAppContext(), "StudentLevel", 0))
                .f(RxSchedulers.applySchedulers(homeworkActivity)).c(new ActivitySubscriber<NewNetworkVoiceBean>(homeworkActivity) {
            @Override
            public void onSubscribe(b_2 d) {
                super.onSubscribe(d);
                // Keeps the object handed to onSubscribe in audioEngine.
                audioEngine = d;
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Toast.makeText(mContext, "音频播放错误，请检查网络是否连接正常！", Toast.LENGTH_SHORT).show();
                if (speakerAnimation != null
                        && speakerAnimation.isRunning()) {
                    speakerAnimation.stop();
                    mIvLaba.setImageResource(R.drawable.default_laba);
                }
            }

            @Override
            public void onResult(NewNetworkVoiceBean result) {
                // The returned URL is stored on the item only when the code is 0. Other codes
                // leave the item unchanged and show nothing.
                if (result.getCode() == 0) {
                    String voiceUrlNormal = result.getData().getVoiceUrlNormal();
                    currentItem.setQuestionAudio(voiceUrlNormal);

                    if (homeworkActivity.homeworkMode == 1 && currentItem.getType() == 6) {
                        //此类题目不自动播放
                    } else {
                        // Auto-play happens only when the item's status is 0. Items in homework
                        // mode 1 with type 6 never auto-play; they only get the URL stored.
                        if (currentItem.getStatus() == 0) {
                            startPlay(voiceUrlNormal);

                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the multipart text fields for scoring. A null answer content or answerJson becomes an
     * empty body through toRequestBody. Values appended with + "" turn a null into the text
     * "null".
     */
    private ArrayMap<String, b0> buildScoreParams() {
        ArrayMap<String, b0> map = new ArrayMap<>();
        map.put("RightAnswer", toRequestBody(currentItem.getAnswerContent()));
        map.put("requestSource", toRequestBody("3"));
        map.put("Phonetic", toRequestBody(currentItem.getPhonetic() + ""));
        map.put("StudentLevel", toRequestBody(SharedPreferencesUtil.getInt2(MyApplication.getAppContext(), "StudentLevel", 0) + ""));
        //作业ID
        map.put("HomeworkId", toRequestBody(homeworkActivity.homeworkId + ""));
        //用户ID
        map.put("UserId", toRequestBody(userId + ""));
        //题目ID
        map.put("QuestionId", toRequestBody(currentItem.getId() + ""));
        map.put("requestType", toRequestBody(currentItem.getScoreInterType() + ""));
        map.put("LYScoreType", toRequestBody("78"));
        map.put("ExtensionData", toRequestBody(answerJson));
        return map;
    }

    private void initTag() {
        // Cause-of-error tags are shown only in wrong-book mode (wrongBookId 1) and while the
        // homework is not finished.
        if (homeworkActivity.wrongBookId == 1 && !homeworkActivity.isFinished) {//错题本跟读错因
            int currentType = currentItem.getType();
            if (null != homeworkActivity.questionTypeAnalyses) {
                for (int i = 0; i < homeworkActivity.questionTypeAnalyses.size(); i++) {
                    NewHwBean.QuestionTypeAnalysesBean itemType = homeworkActivity.questionTypeAnalyses.get(i);
                    // A question with a video matches the analysis entry whose type id is 0. Other
                    // questions match the entry with their own question type.
                    if (!TextUtils.isEmpty(currentItem.getQuestionVideo())) {
                        if (itemType.QuestionTypeId == 0) {
                            questionAnalyses = itemType;
                            List<NewHwBean.AnalysesBean> analyses = itemType.Analyses;
                            // The tag row is shown only when exactly three analyses exist, one per
                            // tag view. Any other count leaves the row hidden.
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                if (null != homeworkActivity.homeworkAnalyses) {
                                    for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                        if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == currentItem.getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
                                                // Highlights the tag whose analysis id matches the
                                                // cause already recorded for this question.
                                                if (analyses.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
                                                    if (k == 0) {
                                                        mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvOne.setSelected(true);
                                                    } else if (k == 1) {
                                                        mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvTwo.setSelected(true);
                                                    } else if (k == 2) {
                                                        mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvThree.setSelected(true);
                                                    }
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                            // Only the first matching analysis entry is used.
                            break;
                        }
                    } else {
                        if (itemType.QuestionTypeId == currentType) {
                            questionAnalyses = itemType;
                            List<NewHwBean.AnalysesBean> analyses = itemType.Analyses;
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                if (null != homeworkActivity.homeworkAnalyses) {
                                    for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                        if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == currentItem.getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
                                                if (analyses.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
                                                    if (k == 0) {
                                                        mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvOne.setSelected(true);
                                                        break;
                                                    }
                                                    if (k == 1) {
                                                        mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvTwo.setSelected(true);
                                                        break;
                                                    }
                                                    if (k == 2) {
                                                        mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvThree.setSelected(true);
                                                        break;
                                                    }
                                                }
                                            }

                                        }
                                    }

                                }
                            }
                            break;
                        }
                    }


                }
            }
        }
    }

    /**
     * Caps the recording time by scoring type: type 1 at 10 s, types 2 and 4 at 30 s, other types
     * at 59 s. Type 18 has no cap and uses duration2 as it is.
     */
    private void startCountdown() {
        int index = currentItem.getScoreInterType();
        if (index == 1) {//单词
            if (duration2 > 10) {
                remainingSeconds = 10;
            } else {
                remainingSeconds = duration2;
            }
        } else if (index == 2 || index == 4) {
            if (duration2 > 30) {
                remainingSeconds = 30;
            } else {
                remainingSeconds = duration2;
            }
        } else if (index == 18) {
            remainingSeconds = duration2;
        } else {
            if (duration2 > 59) {
                remainingSeconds = 59;
            } else {
                remainingSeconds = duration2;
            }
        }
        SpannableString spannableString = new SpannableString("录音时间剩余 " + remainingSeconds + "s");
        ForegroundColorSpan numberSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.dominant_color));
        // The number span starts at 7, the length of "录音时间剩余 " (six characters plus a space), and
        // covers only the digits. For example, 30 seconds colours characters 7 to 9.
        spannableString.setSpan(numberSpan, 7, (remainingSeconds + "").length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvTime.setText(spannableString);
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remainingSeconds--;
                SpannableString spannableString = new SpannableString("录音时间剩余 " + remainingSeconds + "s");
                ForegroundColorSpan numberSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.dominant_color));
                spannableString.setSpan(numberSpan, 7, (remainingSeconds + "").length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvTime.setText(spannableString);
                // When the count reaches zero the recording stops. startTime2 marks when scoring
                // began, and no further tick is posted.
                if (remainingSeconds == 0) {
                    stopRecoder();
                    // 记录下时间差开始值
                    startTime2 = System.currentTimeMillis();
                    mTvTime.setText("正在评分…");
                    mVoicLine.setVisibility(View.INVISIBLE);
                    mIvGif.setVisibility(View.VISIBLE);
                    if (currentItem.getScoreInterType() == 18) {
                        mTvWait.setVisibility(View.VISIBLE);
                    }
                    Glide.with(mContext).l().E0(R.drawable.playing).A0(mIvGif);
                } else {
                    // Posts itself again every second until zero. stopRecoder clears this handler,
                    // which ends the chain early.
                    countdownHandler.postDelayed(this, 1000); // 间隔1秒渲染一次
                }

            }
        }, 1000);
    }


    private int maxVolume = 0;

    /**
     * 开始播放本地
     */
    final void startPlay(String questionUrl) {
        // An empty URL counts as expired audio, and nothing is played.
        if (TextUtils.isEmpty(questionUrl)) {
            stopAnim();
            return;
        }
        isPlaying = true;
        // Spaces are encoded first, then the other special characters, on the already
        // space-encoded string.
        audioPath = CommonUtils.encodeUrlSpaces(questionUrl);
        audioPath = CommonUtils.encodeSpecialChars(audioPath);

        if (mediaPlayer != null) {
            boolean isPlay = false;
            try {
                // isPlaying() can throw IllegalStateException when the player is in a bad state.
                // In that case a fresh player replaces it.
                isPlay = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer=null;
                mediaPlayer=new MediaPlayer();
            }

            if (isPlay) {
                mediaPlayer.stop();

            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset() brings a reused player back to the idle state so setDataSource is allowed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.prepareAsync();
            // Returning true marks the error as handled, so the completion listener is not called
            // for a failed play. Error code 1 with extra -1005 only stops the animation. Any other
            // error falls back to a cached copy under the external cache dir, in
            // "/voice/download/".
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (what == 1 && extra == -1005) {
                    stopAnim();
                } else {
                    audioUrl = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File dirs = new File(audioUrl);
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                // The leading "" makes this string concatenation, not addition. Question id 12 and
                // homework id 345 give "12345", not 357.
                String name = "" + currentItem.getId() + homeworkActivity.homeworkId;
                answerText = audioUrl + SharedPreferencesUtil.getString2(mContext, "userId") + name + "subQuestion.mp3";
                File file = new File(answerText);
                // A cached file that exists but is empty counts as unplayable. A non-empty file is
                // played by calling startPlay again with the local path.
                if(file.exists()){

                    if (file.length() != 0) {
                        startPlay(answerText);
                    } else {
                        stopAnim();
                    }
                }else {
                    HttpUtils httpUtils = new HttpUtils();
                    // No cached file yet, so the question audio is downloaded to the cache path.
                    httpUtils.download(questionUrl, answerText, true, true, new VoiceDownloadCallback(this));
                }


                return true;
            });
            // Playback starts only once async preparation finishes.
            mediaPlayer.setOnPreparedListener((mp) -> mediaPlayer.start());
            mediaPlayer.setOnCompletionListener((mp) -> {
                isPlaying = false;
                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                    speakerAnimation.stop();
                    mIvLaba.setImageResource(R.drawable.default_laba);
                }
            });


        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.stop();
            mediaPlayer.release();
        }

    }


    /**
     * Shows the "expired" toast on every call, then resets the speaker icon and clears isPlaying.
     */
    final void stopAnim() {
        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
        if (speakerAnimation != null && speakerAnimation.isRunning()) {
            speakerAnimation.stop();
            mIvLaba.setImageResource(R.drawable.default_laba);
        }
        isPlaying = false;
    }


    /**
     * Stopping twice is harmless because the recorder is nulled after stop. All pending countdown
     * ticks are removed as well.
     */
    private void stopRecoder() {
        isRecording = false;
        if (loadingDialog != null) {
            loadingDialog.stop();
            loadingDialog = null;
        }
        countdownHandler.removeCallbacksAndMessages(null);
    }

    /**
     * A null value is sent as an empty plain-text body.
     */
    private b0 toRequestBody(String value) {
        b0 body = null;
        if (value == null) {
            body = b0.create(v.d("text/plain"), "");
        } else {
            body = b0.create(v.d("text/plain"), value);
        }
        return body;
    }
}

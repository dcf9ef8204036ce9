/*
 * Shows an evaluation screen for one student's answer. initView unpacks the launch extras and a
 * JSON payload, sets a highlighted prompt, and then either fetches the student's written answers
 * or shows a picture. Written answers come from getWritingContent; when there are two or more, the
 * first and last are sent to contrastContent and the returned markup is rendered with its
 * insertions marked. The question audio plays through one shared MediaPlayer, with playing and
 * pausedPosition tracking state and a download-to-cache fallback on errors. The commit button
 * opens a dialog carrying the parsed evaluation bean, and a ClickEndEvent closes the screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ClickEndEvent;
import com.ly.seventeen_shuoba.bean.ClickWritingListBean;
import com.ly.seventeen_shuoba.bean.EvaluateBean;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.fragment.ClickCommentDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.HtmlDiffHelper;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * ClassName: com.ly.seventeen_shuoba.ui.activity.HorizontalCommentActivity
 * Desc: 评价页面
 */

public class HorizontalCommentActivity extends BaseActivity {

    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.iv_rePlay)
    ImageView mIvRePlay;
    @BindView(R.id.ll_play)
    LinearLayout mLlPlay;
    @BindView(R.id.iv_img)
    ImageView mIvImg;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.sv_layout)
    NestedScrollView mSvLayout;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * URL of the question audio from the launch payload; when it is empty the play bar is hidden
     * and the play button does nothing.
     */
    private String questionAudio;
    /**
     * Parsed from the Evaluate key of the payload's webData and handed to the comment dialog on
     * commit.
     */
    private EvaluateBean evaluate;
    private int questionId;
    private String toStudentId;
    /**
     * Runs the progress updater posted once playback is prepared; all its callbacks are removed on
     * pause, completion and destroy.
     */
    Handler handler = new Handler();
    /**
     * Single player reused across plays; it is null before the first play, after an IOException in
     * startPlay and after onDestroy.
     */
    MediaPlayer mediaPlayer;
    private String audioPath;
    private String cacheDir;
    /**
     * Cache file the error fallback checks or downloads into; its name includes the stored userId
     * and the current time.
     */
    String localAudioPath;
    /**
     * Launch type: "33" selects the written-answer view, and any other value, null included,
     * selects the picture view.
     */
    private String commentType;
    private int lessonDetailId;
    int pausedPosition;//暂停时的进度


    /**
     * Sends lastContent before firstContent to the comparison call. On Code 0 a non-empty Data
     * string is rendered with insertions marked and an empty one shows the no-record text. Any
     * other code shows the success view but leaves the text unchanged, and a failure switches to
     * the error view.
     */
    private void loadContrastContent(String firstContent, String lastContent) {
        sSharedApi.contrastContent(lastContent, firstContent)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(BaseBean baseBean) {
                        mStateLayout.showSuccessView();
                        if (baseBean.Code == 0) {
                            if (!TextUtils.isEmpty(baseBean.Data)) {
                                Spanned spanned = HtmlDiffHelper.markInsertions(baseBean.Data);
                                mTvContent.setText(spanned);
                            } else {
                                mTvContent.setText("暂无作答记录");
                            }
                        }
                    }
                });
    }


    /**
     * Fetches this student's answers to the question. With more than one entry, only the first and
     * last go to loadContrastContent, which then picks the success or error view. A single entry
     * is shown as plain text, a null or empty list shows the no-record text, and a non-zero Code
     * shows the error view.
     */
    private void loadWritingContent() {
        sSharedApi.getWritingContent(lessonDetailId, toStudentId, questionId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ClickWritingListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(ClickWritingListBean clickWritingListBean) {
                        if (clickWritingListBean.Code == 0) {
                            List<ClickWritingListBean.DataBean> list = clickWritingListBean.Data;
                            if (list != null && !list.isEmpty()) {
                                if (clickWritingListBean.Data.size() > 1) {
                                    loadContrastContent(clickWritingListBean.Data.get(0).AnswerContent, clickWritingListBean.Data.get(clickWritingListBean.Data.size() - 1).AnswerContent);
                                } else {
                                    mStateLayout.showSuccessView();
                                    mTvContent.setText(clickWritingListBean.Data.get(0).AnswerContent);
                                }
                            } else {
                                mStateLayout.showSuccessView();
                                mTvContent.setText("暂无作答记录");
                            }
                        } else {
                            mStateLayout.showErrorView();
                        }
                    }
                });
    }


    /**
     * data is the JSON payload that initView parses into SocketStartQuestionData, and the extra
     * keys here must match the ones initView reads back.
     */
    public static void start(Context mContext, String data, String commentType, String toStudentId, int questionId, int lessonDetailId) {
        Intent intent = new Intent(mContext, HorizontalCommentActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("type", commentType);
        intent.putExtra("toStudentId", toStudentId);
        intent.putExtra("questionId", questionId);
        intent.putExtra("toStudentLessonDetailId", lessonDetailId);
        mContext.startActivity(intent);
    }


    /**
     * Set to true at the start of startPlay and cleared by pause, completion or stopAnim; the play
     * button reads it to choose between pausing and starting.
     */
    private boolean playing;

    /**
     * Plays audioPath from position milliseconds by preparing the shared player asynchronously.
     * The listeners set here finish the job: prepare seeks and starts, completion resets the UI,
     * and an error falls back to a cached copy. An empty path only shows the toast.
     */
    final void startPlay(String audioPath, final int position) {
        if (TextUtils.isEmpty(audioPath)) {
            stopAnim();
            return;
        }
        playing = true;
        // Spaces and special characters are encoded before the path is used as the data source;
        // the raw argument is still what the download fallback uses.
        this.audioPath = CommonUtils.encodeSpecialChars(CommonUtils.encodeUrlSpaces(audioPath));

        // Stops any current playback first. If isPlaying throws, the player is in an invalid
        // state, so it is released and replaced before the reset below.
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (isPlaying) {
                mediaPlayer.stop();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this.audioPath);
            mediaPlayer.setVolume(1, 1);
            // Preparation is asynchronous, so seeking and starting happen only in the prepared
            // listener.
            mediaPlayer.prepareAsync();

            // 在线播放出错时，下载到本地缓存后再播放
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // For this one what/extra pair the cache fallback is skipped: the user sees the
                // toast and the error is reported as handled.
                if (what == 1 && extra == -1005) {
                    stopAnim();
                    return true;
                } else {
                    cacheDir = getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File file = new File(cacheDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                localAudioPath = cacheDir + SharedPreferencesUtil.getString(this, "userId") + System.currentTimeMillis() + "clickAudio.mp3";
                File audioFile = new File(localAudioPath);
                // An existing non-empty file is played from zero through a recursive startPlay; an
                // empty file is treated as unusable.
                if (audioFile.exists()) {
                    long size = audioFile.length();
                    if (size != 0) {
                        startPlay(localAudioPath, 0);
                    } else {
                        stopAnim();
                    }
                } else {
                    // Downloads from the unencoded audioPath argument into localAudioPath, and the
                    // callback object receives the outcome.
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.download(audioPath, localAudioPath, true, true, new HorizontalCommentDownloadCallback(this));
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mediaPlayer.setOnPreparedListener(mp ->
            {
                // Progress updates start 200 ms after preparation and continue through the handler
                // until it is cleared.
                handler.postDelayed(new HorizontalProgressUpdater(this), 200);
                //指定播放的位置
                if (position == 0) {
                    int duration = mediaPlayer.getDuration();
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    mSeekbar.setMax(duration);
                    mSeekbar.setProgress(currentPosition);
                    mTvTotalTime.setText("" + formatTime(duration));
                    mTvPlayTime.setText("" + formatTime(currentPosition));
                }
                mSeekbar.setOnSeekBarChangeListener(new HorizontalSeekListener(this));
                // seekTo runs before start, so a resume continues at pausedPosition.
                mediaPlayer.seekTo(position);
                mediaPlayer.start();
            });
            //设置播放结束时的监听器
            mediaPlayer.setOnCompletionListener(mp ->
            {
                // Stops the progress updates, then returns the bar, time label and button to idle;
                // pausedPosition is cleared so the next play starts at zero.
                handler.removeCallbacksAndMessages(null);
                // 播放结束关闭动画
                mSeekbar.setProgress(0);
                mTvPlayTime.setText("00:00");
                mIvPlay.setImageResource(R.mipmap.ic_start);
                playing = false;
                pausedPosition = 0;
            });
        } catch (IOException e) {
            // If setDataSource fails the player is discarded, and the next startPlay creates a
            // fresh one because mediaPlayer is null.
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Shows the expired-audio toast and puts the idle icon back. It is used for an empty path, for
     * the error pair checked in the error listener, and for an empty cached file.
     */
    final void stopAnim() {
        Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
        // 播放结束关闭动画
        mIvPlay.setImageResource(R.mipmap.ic_start);
        playing = false;
    }

    // 格式化为 mm:ss，舍去天和小时
    public String formatTime(long time) {
        long day = time / (1000 * 60 * 60 * 24);
        time = time - day * (1000 * 60 * 60 * 24);
        long hour = time / (1000 * 60 * 60);
        time = time - hour * (1000 * 60 * 60);
        long min = time / (1000 * 60);
        time = time - min * (1000 * 60);
        long second = time / 1000;

        // Each part is padded to two digits: 3725000 ms leaves 125000 ms once one hour is removed,
        // which gives 2 min 5 s and so "02:05".
        return (min < 10 ? "0" + min : "" + min) + ":" + (second < 10 ? "0" + second : "" + second);
    }


    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_horizontal_comment, null, false);
    }

    @Override
    protected void initView() {
        /**设置状态栏*/
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightStatusBar(this, true);

        Intent i = getIntent();
        String data = i.getStringExtra("data");
        commentType = i.getStringExtra("type");
        toStudentId = i.getStringExtra("toStudentId");
        questionId = i.getIntExtra("questionId", 0);
        lessonDetailId = i.getIntExtra("toStudentLessonDetailId", 0);
        Gson gson = new Gson();
        // A null or malformed data extra breaks this parse or the line after it, so start must
        // always supply it.
        SocketStartQuestionData socketStartQuestionData = gson.fromJson(data, SocketStartQuestionData.class);
        questionAudio = socketStartQuestionData.questionAudio;
        if (!TextUtils.isEmpty(questionAudio)) {
            mLlPlay.setVisibility(View.VISIBLE);
        } else {
            mLlPlay.setVisibility(View.GONE);
        }
        String webData = socketStartQuestionData.webData;
        // webData is itself JSON; its Evaluate value is read as text and parsed again by Gson into
        // the bean.
        com.alibaba.fastjson.JSONObject json = JSON.parseObject(webData);
        String Evaluate = json.getString("Evaluate");
        evaluate = gson.fromJson(Evaluate, EvaluateBean.class);
        if (!TextUtils.isEmpty(socketStartQuestionData.toStudentName)) {
            String name = "请完成对" + socketStartQuestionData.toStudentName + "同学的评价";
            SpannableString spannableString = new SpannableString(name);
            // The colour span starts after the four-character lead-in and covers the name plus the
            // two characters after it; for a two-character name it spans indices 4 to 8.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF691E")), 4, ((6 + socketStartQuestionData.toStudentName.length())), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvDesc.setText(spannableString);
        } else {
            SpannableString spannableString = new SpannableString("请完成对同学的评价");
            // Without a name, the same span covers only indices 4 to 6, the two characters after
            // the lead-in.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF691E")), 4, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvDesc.setText(spannableString);
        }

        // Type "33" shows the scrolling text and loads the written answers, and that request
        // drives the state layout; other types show the picture and mark success at once.
        if (TextUtils.equals("33", commentType)) {
            mIvImg.setVisibility(View.GONE);
            mSvLayout.setVisibility(View.VISIBLE);
            loadWritingContent();
        } else {
            mStateLayout.showSuccessView();
            RequestBuilder<Bitmap> load = Glide.with(this).asBitmap();
            load.load(socketStartQuestionData.pic);
            load.into(mIvImg);
        }

    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queued progress updates are removed after the player is released so that they do not
        // run after destroy.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Subscribe
    public void onEvent(ClickEndEvent clickEndEvent) {
        finish();
    }

    @OnClick({R.id.iv_play, R.id.iv_rePlay, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // Pausing records the position and clears the progress updates. Resuming calls
                // startPlay with pausedPosition, which resets and re-prepares the player instead
                // of restarting the paused one.
                if (playing) {
                    playing = false;
                    try {
                        // isPlaying can throw on a player in an invalid state; the exception is
                        // caught so that the button still returns to idle.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            pausedPosition = mediaPlayer.getCurrentPosition();
                            mediaPlayer.pause();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                    mIvPlay.setImageResource(R.mipmap.ic_start);
                    handler.removeCallbacksAndMessages(null);
                } else {
                    if (!TextUtils.isEmpty(questionAudio)) {
                        startPlay(questionAudio, pausedPosition);
                        mIvPlay.setImageResource(R.mipmap.ic_stop);
                    }
                }
                break;
            case R.id.iv_rePlay:
                // Replay does nothing until a first play has created the player. While playing it
                // rewinds in place; otherwise it restarts from zero through startPlay.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else {
                        startPlay(questionAudio, 0);
                        mIvPlay.setImageResource(R.mipmap.ic_stop);
                    }
                }
                break;
            case R.id.tv_commit:
                // The evaluation bean parsed in initView goes to the dialog as a Serializable
                // under the "bean" key.
                ClickCommentDialogFragment clickCommentDialogFragment = new ClickCommentDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", evaluate);
                clickCommentDialogFragment.setArguments(bundle);
                clickCommentDialogFragment.show(getSupportFragmentManager(), null);
                break;
        }
    }

    @Override
    protected void reLoad() {
        loadWritingContent();
    }
}

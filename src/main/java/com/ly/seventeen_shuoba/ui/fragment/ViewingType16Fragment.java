/*
 * Runs a timed audio sequence for one big question that has audio. It plays the direction audio,
 * runs a preparation countdown, may play a shared sub-question audio, and then for each
 * sub-question plays its audio and runs a recording countdown. playAudio, startCountdown and the
 * MediaPlayer listeners hand control to one another, sharing subIndex, countdown, the single
 * mediaPlayer and the running speaker animation. onPageStart enters the chain through
 * resumeQuestion, and onPageEnd releases the player, stops the animation and drops pending ticks.
 * When the sub-questions run out, or the next one has no audio, a NextQuestionEvent is posted on
 * the EventBus.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.NextQuestionEvent;
import com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter8;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/***
 * 大题类型：大题有音频
 */
public class ViewingType16Fragment extends BaseFragment {
    @BindView(R.id.view1)
    ImageView mView1;
    @BindView(R.id.iv_laba_big)
    ImageView mIvLabaBig;
    @BindView(R.id.iv_laba_sub)
    ImageView mIvLabaSub;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.view3)
    ImageView mView3;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.ll_prepare_time)
    LinearLayout mLlPrepareTime;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_sub_record_time)
    LinearLayout mLlSubRecordTime;
    @BindView(R.id.tv_sub_time)
    TextView mTvSubTime;

    /**
     * Deserialized from the "data" argument in initView; the isSelect flags of its SubQuestionList
     * are changed here to mark the current sub-question for the adapter.
     */
    private ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion;

    private SubQuestionAdapter8 adapter;
    private ExamViewingActivity activity;
    /**
     * Every countdown tick is posted to this handler, so removing its callbacks in onPageEnd halts
     * the whole chain.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left, shared by both countdown runnables, so starting either countdown overwrites
     * the other's value.
     */
    private int countdown;//准备时间、录音时间
    /**
     * One player reused for every clip; it is set to null after release in onPageEnd, and
     * playAudio recreates it when it is null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The AnimationDrawable currently attached to whichever speaker icon is active; stopAnim and
     * onPageEnd stop it.
     */
    private AnimationDrawable animation;
    /**
     * Position in SubQuestionList of the sub-question being played or recorded; the recording
     * countdown advances it by one when it ends.
     */
    private int subIndex;
    private String audioUrl;

    /**
     * The flags choose what runs after the clip: isPrepare (direction audio) leads to the
     * preparation countdown, isSub (shared sub-question audio) leads to sub-question 0's audio,
     * and neither (a sub-question's own audio) leads to that sub-question's recording countdown.
     * isPrepare or isSub animates the big speaker; otherwise the small one is animated.
     */
    private void playAudio(String url, boolean isPrepare, boolean isSub) {
        // Only the escaped copy is used as the data source; the raw url is kept so the error
        // listener can retry with the same input.
        audioUrl = CommonUtils.encodeUrlSpaces(url);
        audioUrl = CommonUtils.encodeSpecialChars(audioUrl);


        // isPlaying throws IllegalStateException when the player is in an error or released state;
        // in that case the player is replaced by a fresh one instead of being stopped.
        if (mediaPlayer != null) {
            boolean isPlaying = false;//判断音频是否在播放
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
            // reset puts the player back to idle, the only state in which setDataSource is
            // allowed, whether it last played a clip or failed.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioUrl);
            mediaPlayer.setVolume(1, 1);
            Log.e("Type16Fragment", "prepareAsync");
            // prepareAsync returns at once; playback begins only in the prepared listener below.
            mediaPlayer.prepareAsync();
            // On any playback error the clip is reloaded by calling playAudio again with the same
            // arguments; returning true tells MediaPlayer the error is handled, so the completion
            // listener is not called for the failed clip.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Toast.makeText(mContext, "音频出错~重新加载中", Toast.LENGTH_SHORT).show(); // 显示错误提示
                playAudio(url, isPrepare, isSub);
                // 返回true表示错误已被处理，建议再次播放
                return true;
            });

            mediaPlayer.setOnPreparedListener(mp -> {
                            Log.e("Type16Fragment", "Prepared ok");
                // The direction and shared audio use the big speaker, and the small one is hidden
                // and reset to its static image.
                if (isPrepare || isSub) {
                    mIvLabaBig.setVisibility(View.VISIBLE);
                    mIvLabaBig.setImageResource(R.drawable.player_animation);

                    animation = (AnimationDrawable) mIvLabaBig.getDrawable();
                    if (animation != null && !animation.isRunning()) {
                        animation.start();
                    }

                    mIvLabaSub.setVisibility(View.GONE);
                    mIvLabaSub.setImageResource(R.mipmap.player_laba_3x);
                } else {
                    // The animation still running from the previous clip is stopped before the
                    // small speaker takes over, so only one icon animates.
                    if (animation != null && animation.isRunning()) {
                        animation.stop();
                        mIvLabaBig.setImageResource(R.mipmap.player_laba_3x);
                    }
                    mIvLabaBig.setVisibility(View.GONE);

                    mIvLabaSub.setVisibility(View.VISIBLE);
                    mIvLabaSub.setImageResource(R.drawable.player_animation);

                    animation = (AnimationDrawable) mIvLabaSub.getDrawable();
                    if (animation != null && !animation.isRunning()) {
                        animation.start();
                    }
                }
                // Playback starts only after the icon is set up, so the animation and the audio
                // begin together.
                mediaPlayer.start();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                stopAnim();
                if (isPrepare) {//播放准备音频完成 -> 开始小题1的准备计时 & 判断小题1有没有音频即播放小题音频
                    //准备计时
                    startCountdown(bigQuestion.PrepareTime, true);
                } else if (isSub) {//播放小题音频完成 -> 判断小题是否有音频即播放
                    // This always restarts at sub-question 0, not at subIndex; if that
                    // sub-question has no audio the chain stops here with no recording countdown.
                    if (!TextUtils.isEmpty(bigQuestion.SubQuestionList.get(0).QuestionAudio)) {
                        bigQuestion.SubQuestionList.get(0).isSelect = true;
                        playAudio(bigQuestion.SubQuestionList.get(0).QuestionAudio, false, false);
                        adapter.notifyDataSetChanged();
                    } else {
                        stopAnim();
                    }
                } else {//播放小题音频完成 -> 小题录音计时 & 停止播放大喇叭动画
                    //小题录音计时
                    startCountdown(bigQuestion.SubQuestionList.get(subIndex).RecordTime, false);
                }
            });
        } catch (IOException e) {
            // setDataSource failed, so the player is stopped if its state allows and then
            // released, and no listener will run for this clip.
            e.printStackTrace();
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            Toast.makeText(mContext, "音频出错~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 恢复题目
     */
    private void resumeQuestion() {
        // Ends as the position of the last sub-question with a non-empty mMyOptionAnswer, e.g.
        // answers at 0 and 2 of 4 give 2. It stays 0 both when nothing is answered and when only
        // the first is answered.
        int index = 0;
        for (int i = 0; i < bigQuestion.SubQuestionList.size(); i++) {
            if (!TextUtils.isEmpty(bigQuestion.SubQuestionList.get(i).mMyOptionAnswer)) {
                index = i;
            }
        }

        // Index 0 replays the full sequence from the start, beginning with the direction audio
        // when there is one.
        if (0 == index) {
            this.subIndex = 0;
            if (!TextUtils.isEmpty(bigQuestion.DirectionAudio)) {
                playAudio(bigQuestion.DirectionAudio, true, false);
            } else {
                // Only types 125 and 12 check the shared sub-question audio here; other types go
                // straight to sub-question 0's own audio.
                if (bigQuestion.QuestionType == 125 || bigQuestion.QuestionType == 12) {
                    if (!TextUtils.isEmpty(bigQuestion.SubQuestionAudio)) {
                        playAudio(bigQuestion.SubQuestionAudio, false, true);
                    } else {
                        if (!TextUtils.isEmpty(bigQuestion.SubQuestionList.get(0).QuestionAudio)) {
                            bigQuestion.SubQuestionList.get(0).isSelect = true;
                            playAudio(bigQuestion.SubQuestionList.get(0).QuestionAudio, false, false);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Nothing to play: only the static speaker icon is shown, and no
                            // countdown starts.
                            mIvLabaBig.setImageResource(R.mipmap.laba_1);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(bigQuestion.SubQuestionList.get(0).QuestionAudio)) {
                        bigQuestion.SubQuestionList.get(0).isSelect = true;
                        playAudio(bigQuestion.SubQuestionList.get(0).QuestionAudio, false, false);
                        adapter.notifyDataSetChanged();
                    } else {
                        mIvLabaBig.setImageResource(R.mipmap.laba_1);
                    }
                }
            }
        } else {
            // When the last sub-question is already answered nothing starts. For example, with 4
            // sub-questions, index 3 does nothing, and index 1 resumes at subIndex 2.
            if (index != (bigQuestion.SubQuestionList.size() - 1)) {//有答，且没有全部完成 -> 继续下一个
                this.subIndex = index + 1;
                bigQuestion.SubQuestionList.get(this.subIndex).isSelect = true;
                // A resumed sub-question with no audio is highlighted but gets no recording
                // countdown, because that countdown is started only when audio completes.
                if (!TextUtils.isEmpty(bigQuestion.SubQuestionList.get(this.subIndex).QuestionAudio)) {
                    playAudio(bigQuestion.SubQuestionList.get(this.subIndex).QuestionAudio, false, false);
                }
                adapter.notifyDataSetChanged();
                mRvLayout.scrollToPosition(this.subIndex);
            }
        }
    }

    /**
     * 开启倒计时  标记：PrepareTime小题准备时间  RecordTime小题录音时间
     *
     * @param enterTime
     */
    private void startCountdown(int enterTime, boolean isPrepare) {
        // Each tick lowers countdown by one and redisplays it, and the ending branch runs on the
        // tick that reaches -1. With enterTime 3, the label shows 3, 2, 1, 0, then -1 as the
        // layout is hidden, so the end comes enterTime + 1 seconds after the start.
        this.countdown = enterTime;
        if (isPrepare) {
            mLlPrepareTime.setVisibility(View.VISIBLE);
            mTvTime.setText(this.countdown + "");
            // The runnable reposts itself (this) for as long as countdown stays at or above 0.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    mTvTime.setText(countdown + "");
                    if (countdown >= 0) {
                        handler.postDelayed(this, 1000);
                    } else {
                        mLlPrepareTime.setVisibility(View.GONE);
                        //准备计时 & 判断小题1有没有音频即播放小题音频
                        if (!TextUtils.isEmpty(bigQuestion.SubQuestionAudio)) {
                            playAudio(bigQuestion.SubQuestionAudio, false, true);
                        } else {
                            if (!TextUtils.isEmpty(bigQuestion.SubQuestionList.get(0).QuestionAudio)) {
                                bigQuestion.SubQuestionList.get(0).isSelect = true;
                                playAudio(bigQuestion.SubQuestionList.get(0).QuestionAudio, false, false);
                                adapter.notifyDataSetChanged();
                            } else {
                                stopAnim();
                            }
                        }
                    }
                }
            }, 1000);
        } else {
            mLlSubRecordTime.setVisibility(View.VISIBLE);
            mTvSubTime.setText(this.countdown + "");
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    countdown--;
                    mTvSubTime.setText(countdown + "");
                    if (countdown >= 0) {
                        handler.postDelayed(this, 1000);
                    } else {
                        mLlSubRecordTime.setVisibility(View.GONE);
                        //录音计时 & 判断下一题有没有音频即播放下一题音频
                        subIndex++;
                        // Past the last sub-question, the speaker is stopped and the event asks
                        // the host to move to the next big question.
                        if (bigQuestion.SubQuestionList.size() <= subIndex) {
                            stopAnim();
                            EventBus.getDefault().post(new NextQuestionEvent());
                            return;
                        }
                        // If the next sub-question has no audio, the page ends and moves on
                        // instead of running its recording countdown.
                        if (!TextUtils.isEmpty(bigQuestion.SubQuestionList.get(subIndex).QuestionAudio)) {
                            // The previous sub-question is unmarked before the next is marked, so
                            // only one row shows as selected.
                            bigQuestion.SubQuestionList.get(subIndex - 1).isSelect = false;
                            bigQuestion.SubQuestionList.get(subIndex).isSelect = true;
                            adapter.notifyDataSetChanged();
                            playAudio(bigQuestion.SubQuestionList.get(subIndex).QuestionAudio, false, false);
                        } else {
                            stopAnim();
                            EventBus.getDefault().post(new NextQuestionEvent());
                        }
                    }
                }
            }, 1000);
        }
    }

    /**
     * 停止播放动画
     */
    private void stopAnim() {
        // Both icons are reset together because the caller may not know which speaker was
        // animating; nothing changes if no animation is running.
        if (animation != null && animation.isRunning()) {
            animation.stop();
            mIvLabaBig.setImageResource(R.mipmap.player_laba_3x);
            mIvLabaSub.setImageResource(R.mipmap.player_laba_3x);
        }
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_viewing_16, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();

        // 获取传递过来的数据
        Bundle arguments = getArguments();
        // Assumes arguments is not null and that "data" holds a serialized BigQuestionlistBean; a
        // missing value fails at the SubTitle access below.
        bigQuestion = (ExamByIdBean.DataBean.BigQuestionlistBean) arguments.getSerializable("data");
        arguments.getInt("position");

        CommonUtils.setHtmlText(bigQuestion.SubTitle, mTvContent);

        SharedPreferencesUtil.getString2(getContext(), "userId");

        //(不同题型)布局
        adapter = new SubQuestionAdapter8(R.layout.item_sub_question_answer_8, bigQuestion.SubQuestionList, bigQuestion.Id, bigQuestion.QuestionTitle);
        // activity was set in onAttach, which runs before the view is created and before initView.
        mRvLayout.setLayoutManager(new LinearLayoutManager(activity));
        mRvLayout.setAdapter(adapter);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Throws ClassCastException if the host is not an ExamViewingActivity.
        this.activity = (ExamViewingActivity) getActivity();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();

        // stop throws when the player was never prepared; that is caught so release and the null
        // assignment still run.
        try {
            if (mediaPlayer != null) {
                Log.e("Type16Fragment", "onPageEnd: release");
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (animation != null && animation.isRunning()) {
            animation.stop();
            mIvLabaBig.setImageResource(R.mipmap.player_laba_3x);
            mIvLabaSub.setImageResource(R.mipmap.player_laba_3x);
        }
        // Passing null removes every pending tick from either countdown, so no countdown resumes
        // the chain after the page is left.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageStart() {
        // Each time the page becomes current, the sequence restarts from the point resumeQuestion
        // computes from the saved answers.
        resumeQuestion();
    }
}

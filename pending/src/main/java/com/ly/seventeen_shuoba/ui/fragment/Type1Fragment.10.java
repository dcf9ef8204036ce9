package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import com.bumptech.glide.Glide;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.ListenRecorderDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.NoteDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import e.a.o.b_2;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements Runnable so run() can poll volumeHandler in a loop while isRecording stays true; the
 * loop sleeps between messages, so it belongs on a worker thread and never on the main thread.
 */
public class Type1Fragment extends BaseFragment implements Runnable {

    @BindView(R.id.tv_short_content)
    TextView mTvShortContent;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_direction)
    TextView mTvDirection;
    @BindView(R.id.tv_long_content)
    TextView mTvLongContent;
    @BindView(R.id.tv_phonogram)
    TextView mTvPhonogram;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_listen)
    TextView mTvListen;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_wait)
    TextView mTvWait;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.rl_star)
    RelativeLayout mRlStar;
    @BindView(R.id.tv_notes1)
    TextView mTvNotes1;
    @BindView(R.id.voice_line)
    VoiceLineView mVoicLine;

    @BindView(R.id.ll_offline_ise_container)
    LinearLayout mLlOfflineIseContainer;

    private int requiredStatus;
    private NewHomeworkActivity homeworkActivity;

    private b_2 audioEngine;

    private long startTime, startTime2;

    private File audioFile;
    private ItemDetailBean.ListBean currentItem;

    // 播放声音器材
    private MediaPlayer mediaPlayer;

    private boolean isPlaying;//是否在播放

    private boolean mediaPlaying;

    // 声音动画
    private AnimationDrawable speakerAnimation;
    private Handler handler = new Handler();

    /**
     * Guards against a double start of recording; it does not mark the homework as finished.
     */
    boolean isFinished = false;

    /**
     * run() keeps looping for as long as this is true.
     */
    public boolean isRecording;//是否正在录制

    @OnClick({R.id.tv_start, 2131296919, 2131297768, R.id.tv_listen, R.id.tv_next, R.id.tv_notes, R.id.tv_open, R.id.tv_look, R.id.tv_notes1, R.id.tv_one, R.id.tv_two, R.id.tv_three, 2131298664, 2131299036})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look:
                String buttonText = mTvLook.getText().toString();
                // The label decides the action. Labels other than these two do nothing.
                if (TextUtils.equals("查看答案", buttonText)) {
                    //查看答案
                    showAnswer();
                } else if (TextUtils.equals("查看我的笔记", buttonText)) {
                    //拍照笔记
                    upNoteDialog();
                }
                break;
            case R.id.tv_notes:
                String buttonText1 = mTvNotes.getText().toString();
                // Unlike tv_look, any label other than "查看答案" opens the note dialog.
                if (TextUtils.equals("查看答案", buttonText1)) {
                    //查看答案
                    showAnswer();
                } else {
                    //拍照笔记
                    upNoteDialog();
                }
                break;
            case R.id.tv_notes1:
                //拍照笔记
                upNoteDialog();
                break;
            //查看答案解析
            case R.id.tv_open:
                // The label doubles as the expanded state of the analysis panel, so the text and
                // visibility must change together.
                String string = mTvOpen.getText().toString();
                if (TextUtils.equals("查看答案解析", string)) {
                    mTvOpen.setText("收起答案解析");
                    mLlAnalysisDetail.setVisibility(View.VISIBLE);
                } else {
                    mTvOpen.setText("查看答案解析");
                    mLlAnalysisDetail.setVisibility(View.GONE);
                }
                break;
            //下一题
            case R.id.tv_next:
                String s = mTvNext.getText().toString();
                if (TextUtils.equals("提交", s)) {
                    // For scoreInterType 18 with an empty answer, the note dialog is shown instead
                    // of moving on. Its "content" argument names the action the user tried: "提交作业"
                    // here, "下一题" below.
                    if (currentItem.getScoreInterType() == 18) {
                        if (TextUtils.isEmpty(currentItem.getAnswer())) {
                            NoteDialogFragment fragment = new NoteDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", "提交作业");
                            fragment.setArguments(bundle);
                            fragment.show(getChildFragmentManager(), null);
                        } else {
                            homeworkActivity.submitHomework();
                        }
                    } else {
                        homeworkActivity.submitHomework();
                    }
                } else {
                    if (currentItem.getScoreInterType() == 18) {
                        if (TextUtils.isEmpty(currentItem.getAnswer())) {
                            NoteDialogFragment fragment = new NoteDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", "下一题");
                            fragment.setArguments(bundle);
                            fragment.show(getChildFragmentManager(), null);
                        } else {
                            EventBus.getDefault().j(new NextEvent());
                        }
                    } else {
                        EventBus.getDefault().j(new NextEvent());
                    }
                }
                break;
            case R.id.tv_two:
                // Selection state and text colour are flipped together, and upTag() runs after
                // every change, whether selecting or clearing.
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvTwo.setSelected(false);
                }

                upTag();

                break;
            case R.id.tv_one:
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvOne.setSelected(false);
                }

                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvThree.setSelected(false);
                }

                upTag();

                break;
            case 2131298664:

                // Once the item's status reaches requiredStatus and wrongBookId is 1, a dialog is
                // shown and no permission request or recording happens.
                if (currentItem.getStatus() >= requiredStatus && homeworkActivity.wrongBookId == 1) {
                    showHomeworkDialog();
                    return;
                }

                //暂停视频播放
                Jzvd.goOnPlayOnPause();

                PermissionBuilder request = PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                // Shows the reason dialog before the system prompt as well as after a denial.
                request.explainReasonBeforeRequest();
                //解释原因
                request.onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消");
                });

                //转到设置
                request.onForwardToSettings(((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                }));

                //成功失败
                request.request(((allGranted, grantedList, deniedList) -> {
                    //都授权成功
                    if (allGranted) {
                        // This fragment flag only guards against a second start from repeated taps
                        // or callbacks. While it is true, a granted callback does nothing. The
                        // delayed task is queued 1000 ms after the flag is set.
                        if (isFinished)
                            return;
                        isFinished = true;
                        handler.postDelayed(new Type1FragmentClearFlagTask(this), 1000);
                        mRlStar.setVisibility(View.GONE);
                        mLlBtn.setVisibility(View.GONE);
                        mTvListen.setVisibility(View.GONE);
                        mTvStart.setVisibility(View.VISIBLE);
                        // For scoreInterType 18 the note button is shown here, but it is hidden
                        // again further down once recording starts.
                        if (currentItem.getScoreInterType() == 18) {
                            mTvNotes1.setVisibility(View.VISIBLE);
                        }
                        mTvPhonogram.setText("");
                        int type = currentItem.getType();
                        String questionContent = currentItem.getQuestionContent();
                        // Type 6 uses the short content view. When homeworkMode is not 0, a
                        // non-empty direction replaces the question text, and the direction line
                        // and speaker icon are hidden.
                        if (type == 6) {
                            mTvShortContent.setVisibility(View.VISIBLE);
                            if (homeworkActivity.homeworkMode == 0) {
                                CommonUtils.setHtmlText(questionContent, mTvShortContent);
                            } else {
                                if (TextUtils.isEmpty(currentItem.getDirection())) {
                                    CommonUtils.setHtmlText(questionContent, mTvShortContent);
                                } else {
                                    CommonUtils.setHtmlText(currentItem.getDirection(), mTvShortContent);
                                }
                                mTvDirection.setText("");
                                mIvLaba.setVisibility(View.GONE);
                            }
                        } else {
                            mTvLongContent.setVisibility(View.VISIBLE);
                            CommonUtils.setHtmlText(questionContent, mTvLongContent);
                        }

                        // Stops question audio, the engine and any MediaPlayer before the
                        // microphone starts, so no earlier playback keeps running during the
                        // recording.
                        homeworkActivity.soundPool.pause(homeworkActivity.lastPosition);
                        if (audioEngine != null) {
                            audioEngine.e();
                        }
                        // mediaPlayer is set to null only when both stop() and release() return
                        // without throwing.
                        if (mediaPlayer != null) {
                            try {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        isPlaying = false;
                        if (speakerAnimation != null && speakerAnimation.isRunning()) {
                            speakerAnimation.stop();
                            mIvLaba.setImageResource(2131624358);
                        }


                        // startTime must be taken before recording starts, because the stop path
                        // measures the 500 ms minimum from it.
                        startTime = System.currentTimeMillis();
                        mLlOfflineIseContainer.setVisibility(View.GONE);
                        startRecording(currentItem.getId(), homeworkActivity.homeworkId);
                        mTvStart.setText("点击结束");
                        mRlBottom.setVisibility(View.VISIBLE);
                        mVoicLine.setVisibility(View.VISIBLE);
                        mIvGif.setVisibility(View.INVISIBLE);
                        mTvWait.setVisibility(View.GONE);
                        mTvNotes1.setVisibility(View.GONE);
                        startCountdown();
                        return;
                    }

                    // Recording needs all three permissions; denying any one ends here with a
                    // toast.
                    Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                }));

                break;
            case R.id.tv_start:
                //暂停视频播放
                Jzvd.goOnPlayOnPause();
                PermissionBuilder requestListen = PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                requestListen.explainReasonBeforeRequest();
                //解释原因
                requestListen.onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消");
                });

                //转到设置
                requestListen.onForwardToSettings(((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                }));

                //成功失败
                requestListen.request(((allGranted, grantedList, deniedList) -> {
                    //都授权成功
                    if (allGranted) {
                        String s1 = mTvStart.getText().toString();
                        // The button label is the recording state: "点击开始录音" starts, "点击结束" stops,
                        // and a label containing "拍照上传笔记" opens the note dialog. Renaming these
                        // strings anywhere changes which branch runs.
                        if (TextUtils.equals("点击开始录音", s1)) {
                            // homeworkActivity.isFinished marks the whole homework as done. It is
                            // a different flag from this fragment's isFinished, which only guards
                            // against a double start.
                            if (homeworkActivity.isFinished) {
                                homeworkActivity.showMessageDialog("提示", "作业已完成，请勿再次答题");
                            } else {
                                homeworkActivity.soundPool.pause(homeworkActivity.lastPosition);
                                if (isFinished)
                                    return;
                                isFinished = true;
                                handler.postDelayed(new Type1FragmentUnlockTask(this), 1000);
                                if (audioEngine != null) {
                                    audioEngine.e();
                                }
                                if (mediaPlayer != null) {
                                    try {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                isPlaying = false;
                                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                                    speakerAnimation.stop();
                                    mIvLaba.setImageResource(2131624358);
                                }
                                startTime = System.currentTimeMillis();
                                startRecording(currentItem.getId(), homeworkActivity.homeworkId);
                                mTvStart.setText("点击结束");
                                mRlBottom.setVisibility(View.VISIBLE);
                                mVoicLine.setVisibility(View.VISIBLE);
                                mIvGif.setVisibility(View.INVISIBLE);
                                mTvWait.setVisibility(View.GONE);
                                mTvNotes1.setVisibility(View.GONE);
                                startCountdown();
                            }
                        } else if (TextUtils.equals("点击结束", s1)) {
                            startTime2 = System.currentTimeMillis();
                            stopRecoder();

                            // Recordings of 500 ms or less are dropped, and the UI goes back to
                            // the start label. For example, start 10000 and stop 10400 gives 400,
                            // which is too short; exactly 500 is also too short.
                            if (startTime2 - startTime > 500) {
                                mTvTime.setText("正在评分…");
                                mVoicLine.setVisibility(View.INVISIBLE);
                                mIvGif.setVisibility(View.VISIBLE);
                                // For scoreInterType 18 the waiting text is shown while scoring
                                // runs.
                                if (currentItem.getScoreInterType() == 18) {
                                    mTvWait.setVisibility(View.VISIBLE);
                                }
                                Glide.with(mContext).l().E0(2131231109).A0(mIvGif);
                            } else {
                                Toast.makeText(mContext, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                                mRlBottom.setVisibility(View.GONE);
                                mTvStart.setText("点击开始录音");
                                mTvTime.setText("");
                            }
                        } else if (s1.contains("拍照上传笔记")) {
                            upNoteDialog();
                        }

                        return;
                    }

                    Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                }));

                break;
            // This is the same stop path as the "点击结束" label of tv_start, but it runs without a
            // permission request.
            case 2131299036:
                startTime2 = System.currentTimeMillis();
                stopRecoder();

                if (startTime2 - startTime > 500) {
                    mTvTime.setText("正在评分…");

                    mVoicLine.setVisibility(View.INVISIBLE);
                    mIvGif.setVisibility(View.VISIBLE);
                    if (currentItem.getScoreInterType() == 18) {
                        mTvWait.setVisibility(View.VISIBLE);
                    }
                    Glide.with(mContext).l().E0(2131231109).A0(mIvGif);
                } else {
                    Toast.makeText(mContext, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                    mRlBottom.setVisibility(View.GONE);
                    mTvStart.setText("点击开始录音");
                    mTvTime.setText("");
                }
                break;
            //播放
            case 2131296919:
                Jzvd.goOnPlayOnPause();

                // isPlaying tracks question audio, not the recording. If question audio is on, it
                // is marked stopped and playback switches to the recording.
                if (isPlaying) {
                    isPlaying = false;
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(2131624358);
                    }
                    mIvPlay.setImageResource(2131624503);
                    // The local recording is played when it exists; otherwise the item's audio
                    // path is played instead.
                    if (audioFile != null) {
                        if (audioFile.exists()) {
                            playAudioFile(audioFile.getAbsolutePath());
                        } else {
                            playAudioFile(currentItem.getAudioPath());
                        }
                    } else {
                        // The file name joins the question id and homeworkId with no separator.
                        // For example, id 12 and homeworkId 345 give .../voice/12345.wav. The File
                        // is then cached in audioFile for later taps.
                        String path = mContext.getExternalCacheDir().getAbsolutePath()
                                + "/voice/" + currentItem.getId() + homeworkActivity.homeworkId + ".wav";
                        audioFile = new File(path);
                        if (audioFile.exists()) {
                            playAudioFile(audioFile.getAbsolutePath());
                        } else {
                            playAudioFile(currentItem.getAudioPath());
                        }
                    }
                } else {
                    // mediaPlaying toggles playback of the recording: the first tap stops it and
                    // the next tap plays it again.
                    if (mediaPlaying) {
                        if (mediaPlayer != null) {
                            try {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }

                        mIvPlay.setImageResource(2131624502);
                        mediaPlaying = false;
                    } else {
                        mIvPlay.setImageResource(2131624503);
                        if (audioFile != null) {
                            if (audioFile.exists()) {
                                playAudioFile(audioFile.getAbsolutePath());
                            } else {
                                playAudioFile(currentItem.getAudioPath());
                            }
                        } else {
                            String path = mContext.getExternalCacheDir().getAbsolutePath()
                                    + "/voice/" + currentItem.getId() + homeworkActivity.homeworkId + ".wav";
                            audioFile = new File(path);
                            if (audioFile.exists()) {
                                playAudioFile(audioFile.getAbsolutePath());
                            } else {
                                playAudioFile(currentItem.getAudioPath());
                            }
                        }
                    }


                }
                break;
            //播放题目音频
            case 2131297768:
                Jzvd.goOnPlayOnPause();
                // stop() and reset() are called only when the player reports it is playing; an
                // IllegalStateException from a player in the wrong state is caught and logged.
                if (isPlaying) {
                    isPlaying = false;
                    try {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                mediaPlayer.reset();
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(2131624358);
                    }
                } else {
                    mIvPlay.setImageResource(2131624502);

                    // While recording, question audio is refused and a toast is shown instead.
                    if (isRecording) {
                        Toast.makeText(mContext, "录音中~", Toast.LENGTH_SHORT).show();
                    } else {
                        // A question audio URL is used when present; otherwise text is chosen to
                        // be spoken.
                        if (!TextUtils.isEmpty(currentItem.getQuestionAudio())) {
                            startPlay(currentItem.getQuestionAudio());
                        } else {
                            String text;
                            // This reads getType(), not getScoreInterType(). Types 1, 2, 6 and 13
                            // speak the answer content, and every other type speaks the question
                            // content.
                            int scoreInterType = currentItem.getType();
                            if (scoreInterType == 1 || scoreInterType == 2 || scoreInterType == 6 || scoreInterType == 13) {
                                text = currentItem.getAnswerContent();
                            } else {
                                text = currentItem.getQuestionContent();
                            }

                            // loadNetworkVoice runs only when stopSpeakerIfSpeech returns false.
                            if (!stopSpeakerIfSpeech(text)) {
                                loadNetworkVoice(text);
                            }
                        }

                        mIvLaba.setImageResource(2131231171);
                        // The drawable is read back after setImageResource, and the cast expects
                        // that image to be an AnimationDrawable. The animation starts only if it
                        // is not already running.
                        speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        if (speakerAnimation != null) {
                            if (!speakerAnimation.isRunning()) {
                                speakerAnimation.start();
                            }
                        }
                    }
                }
                break;
            case R.id.tv_listen:
                // Both the question audio and the recording playback are stopped before the
                // listening dialog opens, so that only one audio source plays.
                if (isPlaying) {
                    isPlaying = false;
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(2131624358);
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                }
                if (mediaPlaying) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    mIvPlay.setImageResource(2131624502);
                    mediaPlaying = false;
                }
                ListenRecorderDialogFragment recorderDialog = new ListenRecorderDialogFragment();
                Bundle arguments = new Bundle();
                // The dialog receives homeworkId and questionId, the same pair used in the local
                // recording file name.
                arguments.putInt("homeworkId", homeworkActivity.homeworkId);
                arguments.putInt("questionId", currentItem.getId());
                recorderDialog.setArguments(arguments);
                recorderDialog.show(getChildFragmentManager(), null);
                break;
            default:
        }
    }

    private int maxVolume = 0;

    @Override
    public void run() {
        try {
            // Sends message 0 about once per millisecond and exits only when isRecording turns
            // false or the thread is interrupted.
            while (isRecording) {
                volumeHandler.sendEmptyMessage(0);
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}

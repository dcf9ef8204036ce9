package com.ly.seventeen_shuoba.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.OffLineErrorEvent;
import com.ly.seventeen_shuoba.bean.OffLineFileEvent;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.OffLineResultEvent;
import com.ly.seventeen_shuoba.bean.OpenNoteDialogEvent;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.SubjectiveDetailAnswerDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.UploadNotesDialogFragment;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

/**
 * One question page of the homework pager. EventBus delivers every event to all page instances, so
 * each handler acts only when this page is the one currently shown.
 */
public class Type1Fragment extends BaseFragment implements Runnable{
    /**
     * Holds this fragment's page index; handlers compare it with homeworkActivity.getCurrentPage()
     * to decide whether an event is for this page.
     */
    private int duration;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    @BindView(R.id.voiceLineView)
    VoiceLineView mVoicLine;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    /**
     * 离线评分结果
     */
    private OffLineResultBean offlineResult;

    private MediaPlayer mediaPlayer;
    private boolean mediaPlaying;
    private boolean isPlaying;
    public boolean isScoring;
    private File audioFile;
    private NewHomeworkActivity homeworkActivity;

    private AnimationDrawable speakerAnimation;

    @Override
    protected void reLoad() {
    }

    @Override
    public boolean getEventBusState() {
        return true
                ;
    }

    public void stopAll() {
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (speakerAnimation != null && speakerAnimation.isRunning()) {
            speakerAnimation.stop();
            // Puts back the static speaker frame so a stopped animation doesn't freeze on a middle
            // frame.
            mIvLaba.setImageResource(R.mipmap.ic_scan_speaker_three);
        }

        if (mIvPlay != null) mIvPlay.setImageResource(R.mipmap.ic_play);
        isPlaying = false;
        mediaPlaying = false;
        // Also stops any video players so no page keeps sounding after stopAll.
        Jzvd.releaseAllVideos();
    }


    public void upNoteDialog() {
        UploadNotesDialogFragment recordUpload = new UploadNotesDialogFragment();
        Bundle bundle = new Bundle();

        // currentItem must be Serializable to go through the Bundle.
        bundle.putSerializable("data", currentItem);
        bundle.putBoolean("isFinish", homeworkActivity.isFinished);
        bundle.putInt("homeworkId", homeworkActivity.homeworkId);
        recordUpload.setArguments(bundle);
        recordUpload.show(getChildFragmentManager(), null);
    }

    public void showSubjectiveAnswerDialog() {
        SubjectiveDetailAnswerDialogFragment subjectiveDetailAnswerDialogFragment = new SubjectiveDetailAnswerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("questionId", currentItem.getId() + "");
        bundle.putInt("source", homeworkActivity.source);
        subjectiveDetailAnswerDialogFragment.setArguments(bundle);
        subjectiveDetailAnswerDialogFragment.show(getChildFragmentManager(), null);
    }

    private ItemDetailBean.ListBean currentItem;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Nothing is auto-played for type 6 in homeworkMode 1 or for follow-reading items in
            // homeworkReadType 1.
            if (currentItem == null) return;
            if (currentItem.getType() == 6 && homeworkActivity.homeworkMode == 1) return;
            if (homeworkActivity.homeworkReadType == 1 && !TextUtils.isEmpty(currentItem.trainingContent)
                    && (currentItem.trainingContent.contains("词汇跟读")
                    || currentItem.trainingContent.contains("单词跟读")
                    || currentItem.trainingContent.contains("课文跟读")
            )) return;
            int type = currentItem.getType();
            // A question audio URL wins; without one, only the listed types fall back to speaking
            // text.
            boolean canPlayQuestionVoice = false;
            String questionAudio = currentItem.getQuestionAudio();
            if (!TextUtils.isEmpty(questionAudio)) {
                canPlayQuestionVoice = true;
            } else {
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 13:
                    case 19:
                    case 31:
                    case 53:
                        String questionContent;
                        // Types 1, 2, 6 and 13 speak the answer content; the others speak the
                        // question content.
                        if (type == 1 || type == 2 || type == 6 || type == 13) {
                            questionContent = currentItem.getAnswerContent();
                        } else {
                            questionContent = currentItem.getQuestionContent();
                        }
                        if (!TextUtils.isEmpty(questionContent) && !stopSpeakerIfSpeech(questionContent)) {
                            canPlayQuestionVoice = true;
                        }
                        break;
                    default:
                        canPlayQuestionVoice = false;
                        break;
                }
            }
            // Auto-play happens only while the item's status is 0; other statuses leave the
            // speaker untouched.
            if (currentItem.getStatus() == 0) {
                if (canPlayQuestionVoice) {
                    mIvLaba.setImageResource(R.drawable.banner_bar_music);
                    // The cast needs banner_bar_music to be an animation-list drawable, or it
                    // throws ClassCastException.
                    speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                    if (speakerAnimation != null && !speakerAnimation.isRunning())
                        speakerAnimation.start();
                    if (!TextUtils.isEmpty(questionAudio)) {
                        startPlay(questionAudio);
                    } else {
                        String questionContent;
                        if (type == 1 || type == 2 || type == 6 || type == 13) {
                            questionContent = currentItem.getAnswerContent();
                        } else {
                            questionContent = currentItem.getQuestionContent();
                        }
                        if (!stopSpeakerIfSpeech(questionContent)) {
                            loadNetworkVoice(questionContent);
                        }
                    }
                } else {
                    // With nothing to play, the speaker is hidden and its tap area disabled.
                    mRlLong.setClickable(false);
                    mIvLaba.setVisibility(View.GONE);
                }
            }
        }
    }


    @Subscribe
    public void onEvent(OpenNoteDialogEvent event) {
        if (duration == homeworkActivity.getCurrentPage()) {
            upNoteDialog();
        }
    }

    @Subscribe
    public void onEvent(OffLineResultEvent event) {
        if (duration == homeworkActivity.getCurrentPage()) {
            if (null != event.result) {
                // Upload follows only when isIseEnabled; otherwise the parsed result is just kept.
                offlineResult = new Gson().fromJson(event.result, OffLineResultBean.class);
                if (homeworkActivity.isIseEnabled) {
                    upOssFile();
                }
            } else {
                // A null result resets the recording UI to idle, marks the item as waiting for a
                // resubmit and closes the loading dialog.
                Toast.makeText(homeworkActivity, "评分异常，请稍后重试", Toast.LENGTH_SHORT).show();
                isScoring = false;
                mTvStart.setText("点击开始录音");
                mRlBottom.setVisibility(View.GONE);
                mTvStart.setClickable(true);
                mVoicLine.setClickable(true);

                // 显示等待提交录音
                currentItem.setNeedWait(true);
                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissLoading();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(OffLineErrorEvent event) {
        if (duration == homeworkActivity.getCurrentPage()) {
            // Recording is stopped before the UI is reset to idle.
            stopRecoder();
            Toast.makeText(homeworkActivity, "评分异常，请稍后重试", Toast.LENGTH_SHORT).show();
            isScoring = false;
            mTvStart.setText("点击开始录音");
            mRlBottom.setVisibility(View.GONE);
            mTvStart.setClickable(true);
            mVoicLine.setClickable(true);

            // 显示等待提交录音
            currentItem.setNeedWait(true);
            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                homeworkActivity.loadingDialog.dismissLoading();
            }
        }
    }

    @Subscribe
    public void onEvent(OffLineFileEvent event) {
        if (duration == homeworkActivity.getCurrentPage()) {
            if (audioFile == null)
                Toast.makeText(homeworkActivity, "暂未发现录音文件", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Fills the comment-viewing screen from a PeerData message in the "data" field. It first resets
 * the recording, playback and label state as AiCommentRunnable does. It then picks an AI layout,
 * which requests the report by FromDetailId, or a student-only layout. Next it loads the
 * commenter's picture and audio. It also finds the answer recording and clicked picture cached on
 * this device under a key built from user id, lesson id and FromDetailId. The answer row is hidden
 * when neither is found.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PeerData;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import com.google.gson.Gson;

import java.io.File;

class CommentDisplayRunnable implements Runnable {
    final DemoActivity activity;
    final JSONObject jsonData;
    CommentDisplayRunnable(ActivityWebSocketClient client,
                           DemoActivity activity, JSONObject jsonData) {
        this.activity = activity;
        this.jsonData = jsonData;
    }

    @Override
    public void run() {
        activity.mAudioFile = null;
        activity.mAudioPath = "";
        activity.mTvLookAgain.setVisibility(View.GONE);

        activity.mTvCommit.setText("提交");
        if (activity.mIsRecoderPlaying) {
            if (activity.mMediaPlayer != null) {
                activity.mMediaPlayer.stop();
                activity.mMediaPlayer.reset();
            }

            if (activity.mAnimationDrawable != null && activity.mAnimationDrawable.isRunning()) {
                activity.mAnimationDrawable.stop();
                activity.mIvStartPlay.setImageResource(R.mipmap.voice_pause);
            }
            activity.mIsRecoderPlaying = false;
        }

        activity.mTvScore.setText("");
        activity.mTvRecordTime.setText("");
        activity.mTvTime1.setText("");
        activity.mTvTime2.setText("");
        activity.mBottom = 0;
        activity.mTop = 0;

        // This title is replaced at the name check below when fromStudentName is non-empty.
        activity.mTvTitleTop.setText("查看评论");
        activity.mLlAi.setVisibility(View.VISIBLE);

        String dataStr = this.jsonData.getString("data");
        PeerData peerData = new Gson().fromJson(dataStr, PeerData.class);
        // The AI path also sets mIsShowSelfComment to true and stores both ids before showing the
        // AI and student comment panels.
        if (peerData.extend.UseAiModel) {
            activity.mIsShowSelfComment = true;
            activity.mFromDetailId = peerData.extend.FromDetailId;
            activity.mLessonDetailId = peerData.extend.LessonDetailId;
            activity.getStudentReport(peerData.extend.FromDetailId);
            activity.mLlAiComment.setVisibility(View.VISIBLE);
            activity.mLlStuComment.setVisibility(View.VISIBLE);
            activity.mViewAi.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the view's space in the layout, where GONE would remove it.
            activity.mViewStu.setVisibility(View.INVISIBLE);
            activity.mRvAi.setVisibility(View.VISIBLE);
            activity.mLlStu.setVisibility(View.GONE);
            activity.mLlSelfComment.setVisibility(View.VISIBLE);
        } else {
            activity.mLlAiComment.setVisibility(View.GONE);
            activity.mLlStuComment.setVisibility(View.VISIBLE);
            activity.mViewAi.setVisibility(View.GONE);
            activity.mViewStu.setVisibility(View.GONE);
            activity.mRvAi.setVisibility(View.GONE);
            activity.mLlStu.setVisibility(View.VISIBLE);
        }

        // mTvLinkTitle is hidden in both branches. A non-empty name also retitles the screen and
        // labels mTvName2 with the name.
        if (TextUtils.isEmpty(peerData.fromStudentName)) {
            activity.mTvLinkTitle.setVisibility(View.GONE);
        } else {
            activity.mTvLinkTitle.setVisibility(View.GONE);
            activity.mTvTitleTop.setText("生生互评");
            activity.mTvName2.setText(peerData.fromStudentName + "的评价");
        }

        // The picture is loaded as a bitmap from answerPic, and tapping it opens BigPicActivity
        // with the same address.
        if (!TextUtils.isEmpty(peerData.answerPic)) {
            activity.mIvPic2.setVisibility(View.VISIBLE);
            com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                    .asBitmap();
            requestBuilder.load(peerData.answerPic);
            requestBuilder.into(activity.mIvPic2);
            activity.mIvPic2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigPicActivity.show(activity, peerData.answerPic);
                }
            });
        } else {
            activity.mIvPic2.setVisibility(View.GONE);
        }

        // mCommentAudio is stored even when empty; the audio row is shown only when it has a
        // value.
        activity.mCommentAudio = peerData.answerAudio;
        if (!TextUtils.isEmpty(activity.mCommentAudio)) {
            activity.mRlAudio2.setVisibility(View.VISIBLE);
        } else {
            activity.mRlAudio2.setVisibility(View.GONE);
        }


        // Recorded answer: try the .mp3 file first, then the .wav file
        File audioFile = new File(activity.getExternalCacheDir() + "/voice/" +
                activity.mUserId + activity.mLessonId + peerData.extend.FromDetailId + ".mp3");
        // The name joins the parts with no separator, so userId "u1", lessonId "L2" and
        // FromDetailId 7 give voice/u1L27.mp3 under the external cache directory.
        if (audioFile.exists()) {
            // mAnswerAudio is assigned only when a file exists; if neither file is found it keeps
            // its previous value.
            activity.mAnswerAudio = audioFile.getAbsolutePath();
            activity.mRlAudio1.setVisibility(View.VISIBLE);
        } else {
            audioFile = new File(activity.getExternalCacheDir() + "/voice/" +
                    activity.mUserId + activity.mLessonId + peerData.extend.FromDetailId + ".wav");
            if (audioFile.exists()) {
                activity.mAnswerAudio = audioFile.getAbsolutePath();
                activity.mRlAudio1.setVisibility(View.VISIBLE);
            } else {
                activity.mRlAudio1.setVisibility(View.GONE);
            }
        }

        // The key is the same user, lesson and FromDetailId join followed by "click_pic". The
        // stored path is used only if the file still exists.
        String picPath = SharedPreferencesUtil.getString2(activity, activity.mUserId +
                activity.mLessonId + peerData.extend.FromDetailId + "click_pic");
        if (!TextUtils.isEmpty(picPath)) {
            // final lets the click listener below capture the file.
            final File picFile = new File(picPath);
            if (picFile.exists()) {
                activity.mIvPic1.setVisibility(View.VISIBLE);
                com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = Glide.with(activity)
                        .asBitmap();
                requestBuilder.load(picFile.getAbsolutePath());
                requestBuilder.into(activity.mIvPic1);
                activity.mIvPic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BigPicActivity.show(activity, picFile.getAbsolutePath());
                    }
                });
            } else {
                activity.mIvPic1.setVisibility(View.GONE);
            }
        } else {
            activity.mIvPic1.setVisibility(View.GONE);
        }

        // Every branch above sets both children to VISIBLE or GONE, so this check always sees
        // current values.
        if (activity.mRlAudio1.getVisibility() == View.GONE &&
                activity.mIvPic1.getVisibility() == View.GONE) {
            activity.mLlAnswer1.setVisibility(View.GONE);
        } else {
            activity.mLlAnswer1.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * Puts DemoActivity into AI-comment mode from a JSON message whose "data" field holds a
 * PeerData.ExtendBean, and changes nothing when UseAiModel is false. Otherwise it drops any
 * pending answer recording, stops a playing recording and its animation, and blanks the score and
 * time labels. It then shows the AI comment panels, hides the student ones, stores both detail ids
 * and asks the activity for the report. It writes activity fields and views directly, so it must
 * run on the UI thread.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PeerData;

import com.google.gson.Gson;

class AiCommentRunnable implements Runnable {
    final DemoActivity activity;
    final JSONObject jsonData;

    AiCommentRunnable(ActivityWebSocketClient client, JSONObject jsonData,
                      DemoActivity activity) {
        this.jsonData = jsonData;
        this.activity = activity;
    }

    @Override
    public void run() {
        //Ai评语
        String dataStr = this.jsonData.getString("data");
        PeerData.ExtendBean extendBean = new Gson().fromJson(dataStr,
                PeerData.ExtendBean.class);
        if (!extendBean.UseAiModel)
            return;

        // Clearing the file and path keeps an earlier recording from being submitted with the next
        // answer.
        activity.mAudioFile = null;
        activity.mAudioPath = "";
        activity.mTvCommit.setText("提交");
        // stop() followed by reset() returns the MediaPlayer to its idle state, so it can be given
        // a new data source later.
        if (activity.mIsRecoderPlaying) {
            if (activity.mMediaPlayer != null) {
                activity.mMediaPlayer.stop();
                activity.mMediaPlayer.reset();
            }

            // The icon goes back to voice_pause only when the animation was actually running.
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

        activity.mLlAi.setVisibility(View.VISIBLE);
        activity.mLlAiComment.setVisibility(View.VISIBLE);
        activity.mLlStuComment.setVisibility(View.GONE);
        activity.mViewAi.setVisibility(View.GONE);
        activity.mViewStu.setVisibility(View.GONE);
        activity.mRvAi.setVisibility(View.VISIBLE);
        activity.mLlStu.setVisibility(View.GONE);
        activity.mTvLookAgain.setVisibility(View.GONE);

        // False here marks the AI-only view; CommentDisplayRunnable sets it to true on its AI
        // path.
        activity.mIsShowSelfComment = false;
        activity.mLessonDetailId = extendBean.LessonDetailId;
        activity.mFromDetailId = extendBean.FromDetailId;
        // The report is requested by LessonDetailId, while CommentDisplayRunnable requests it by
        // FromDetailId.
        activity.getStudentReport(extendBean.LessonDetailId);
    }
}

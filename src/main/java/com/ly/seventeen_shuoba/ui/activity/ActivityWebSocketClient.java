/*
 * Turns classroom WebSocket traffic into state and screen changes on a DemoActivity. When the
 * connection opens it sends a connection notice and a sign-in message. One second later it asks
 * for class info unless a class has already started, and a close posts a stop runnable after one
 * second. Each text frame is parsed with fastjson, its action is read, and one runnable is posted
 * to activity.mSocketHandler that branches on that action, so all view work runs on that handler's
 * thread. The startquestion branch resets the activity and builds the answering screen for the
 * question type, and endquestion tears it down and shows what the student answered; activity
 * fields such as mQuestionType, mFillList, mDetailsList, mLinkLineList, mTopClassifyList and
 * mMutliContent carry the answer from the first branch to the second.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebSettings;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.bean.AiContentBean;
import com.ly.seventeen_shuoba.bean.AiConversationBean;
import com.ly.seventeen_shuoba.bean.ClassTeachBean;
import com.ly.seventeen_shuoba.bean.ClassifyBean;
import com.ly.seventeen_shuoba.bean.ClassifyOptionBean;
import com.ly.seventeen_shuoba.bean.ClickConversationBean;
import com.ly.seventeen_shuoba.bean.ClickDragBean;
import com.ly.seventeen_shuoba.bean.ClickEndEvent;
import com.ly.seventeen_shuoba.bean.ClickFillStudentBean;
import com.ly.seventeen_shuoba.bean.ClickLinkBean;
import com.ly.seventeen_shuoba.bean.ClickShowScoreBean;
import com.ly.seventeen_shuoba.bean.ClickSignSuccessBean;
import com.ly.seventeen_shuoba.bean.ClickSubQuestionBean;
import com.ly.seventeen_shuoba.bean.ClickWriteRequest;
import com.ly.seventeen_shuoba.bean.EvaluateBean;
import com.ly.seventeen_shuoba.bean.LinkDataBean;
import com.ly.seventeen_shuoba.bean.PostAudioUrlEvent;
import com.ly.seventeen_shuoba.bean.RequestPicGroupBean;
import com.ly.seventeen_shuoba.bean.SelfStudyBean;
import com.ly.seventeen_shuoba.bean.SocketSetContentData;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.bean.SubjectsListBean;
import com.ly.seventeen_shuoba.bean.WritingClickFinishEvent;
import com.ly.seventeen_shuoba.network.JWebSocketClient;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ClickFillAnswerAdapter;
import com.ly.seventeen_shuoba.ui.adapter.OptionLetterAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ClassifyAdapter;
import com.ly.seventeen_shuoba.ui.adapter.SelfStudyAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ClassifyOptionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ClickDragImageAdapter;
import com.ly.seventeen_shuoba.ui.adapter.StringAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.EvaluateDetailAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ConversationAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.ClickFillAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Keeps no state besides the activity reference; every branch below reads and writes that
 * activity's fields and views directly, so renaming or retyping any of them affects this class
 * too. Sends go through activity.mClient, which is checked for an OPEN ready state before each
 * send, rather than through this instance.
 */
class ActivityWebSocketClient extends JWebSocketClient {
    /**
     * Activity whose fields and views every callback updates; each lambda and helper runnable
     * below captures it.
     */
    final DemoActivity activity;

    /**
     * Only the URI reaches the base client; the activity is kept for the callbacks, which can fire
     * as soon as the connection opens.
     */
    ActivityWebSocketClient(DemoActivity.ConnectWebSocketThread connectWebSocketThread, URI uri, DemoActivity activity) {
        super(uri);
        this.activity = activity;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        super.onOpen(handshakedata);
        // Connection callbacks come from the socket library's own thread, so the connected-status
        // update is posted to mSocketHandler instead of touching views here.
        activity.mSocketHandler.post(new ConnectedStatusRunnable(this));
        // Messages are sent only when activity.mClient exists and reports OPEN; otherwise nothing
        // is announced and no class-info request is scheduled from this open.
        if (activity.mClient != null && activity.mClient.getReadyState() == ReadyState.OPEN) {
            // The connection notice carries the classId read from shared preferences (0 when none
            // is saved), the saved userId as deviceId and a fixed deviceType of 2.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("action", "connectioned");
            jsonObject.put("classId", SharedPreferencesUtil.getInt2(activity, "classId", 0));
            jsonObject.put("deviceId", SharedPreferencesUtil.getString2(activity, "userId"));
            jsonObject.put("deviceType", 2);
            // classIds is added only when the activity's class list is non-empty, so for a device
            // with no classes the server sees no classIds key at all rather than an empty array.
            if (!activity.mClassList.isEmpty()) {
                new Gson();
                jsonObject.put("classIds", activity.mClassList);
            }
            // The connection notice and the sign-in message are sent back to back on the same
            // socket, so the server receives the notice first.
            activity.mClient.send(jsonObject.toString());
            Log.e("StudentClickActivity", "开始连接: " + jsonObject.toString());

            // Sign-in uses a Gson JsonObject, while the notice above uses a fastjson one, and the
            // version name gets a V prefix. The signin action branch in onMessage rebuilds and
            // resends exactly this payload.
            JsonObject signinMessage = new JsonObject();
            signinMessage.addProperty("action", "signin");
            signinMessage.addProperty("versionName", "V" + CommonUtils.getVersionName(activity));
            signinMessage.addProperty("deviceId", SharedPreferencesUtil.getString2(activity, "userId"));
            activity.mClient.send(signinMessage.toString());
            Log.e("StudentClickActivity", "开始签到: " + signinMessage.toString());

            // Runs on mHandlerClick one second later and reads mIsAttendClass only then. A
            // setsigncontext or startquestion message handled within that second sets the flag and
            // so suppresses the class-info request. The socket state is checked again because the
            // connection may have closed during the delay.
            activity.mHandlerClick.postDelayed(() -> {
                if (!activity.mIsAttendClass) {
                    if (activity.mClient != null && activity.mClient.getReadyState() == ReadyState.OPEN) {
                        // The request body is a literal with single-quoted keys and values, sent
                        // as it is rather than built through a JSON object.
                        activity.mClient.send("{'action':'getClassInfo'}");
                        Log.e("StudentClickActivity", "{'action':'getClassInfo'}");
                    }
                }
            }, 1000);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        super.onClose(code, reason, remote);
        Log.e("StudentClickActivity", "onClose: " + reason);
        // The stop runnable waits one second on mSocketHandler, so UI work already queued from
        // earlier messages runs before it.
        activity.mSocketHandler.postDelayed(new StopAttendRunnable(this), 1000);
    }

    @Override
    public void onError(Exception ex) {
        // Errors are passed to the base class and logged; this override does not reconnect or
        // change any activity state.
        super.onError(ex);
        Log.e("StudentClickActivity", "onError: " + ex.getMessage());
    }

    /**
     * Every server frame enters here on the socket library's thread; only parsing happens on this
     * thread, and all state changes are deferred to mSocketHandler.
     */
    @Override
    public void onMessage(final String socketResult) {
        Log.e("StudentClickActivity", "onMessage: " + socketResult);
        // A frame that is not a JSON object makes parseObject throw here, before anything is
        // posted, so no runnable is queued for it.
        final JSONObject jsonObject = JSON.parseObject(socketResult);
        // The action is read once and compared with TextUtils.equals in every branch, so a frame
        // with no action, or with an action no branch names, posts a runnable that does nothing.
        String action = jsonObject.getString("action");

        // One runnable per frame keeps frames handled in arrival order. Several branches post a
        // second runnable from inside this one, which places their work behind anything already
        // queued, such as a later frame's runnable that arrived in the meantime.
        activity.mSocketHandler.post(() -> {
            if (TextUtils.equals("startevaluate", action)) {
                // data is itself a JSON string and is parsed a second time. The peer review page
                // opens only for settingKey peerEvaluation with enabled true, and getBooleanValue
                // yields false when enabled is absent. Any parsing failure is printed and
                // otherwise ignored.
                try {
                    String data = jsonObject.getString("data");
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jData = JSON.parseObject(data);
                        String settingKey = jData.getString("settingKey");
                        boolean enabled = jData.getBooleanValue("enabled");
                        if (TextUtils.equals(settingKey, "peerEvaluation") && enabled) {
                            activity.showWritingPeerReviewPage();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals("transfer", action)) {
                // The whole data string is treated as an audio URL and broadcast on the default
                // EventBus; this class does not play it.
                String audioUrl = jsonObject.getString("data");
                EventBus.getDefault().post(new PostAudioUrlEvent(audioUrl));
            } else if (TextUtils.equals("startshare", action)) {
                // The room id is read before permissions are requested. PermissionX then asks for
                // microphone and foreground-service access, explains the reason before the system
                // prompt, and offers a settings dialog for permissions that can no longer be
                // requested directly.
                JSONObject shareData = JSON.parseObject(jsonObject.getString("data"));
                String roomId = shareData.getString("roomId");
                PermissionBuilder requestList = PermissionX.init(activity).permissions("android.permission.RECORD_AUDIO", "android.permission.FOREGROUND_SERVICE");
                requestList.explainReasonBeforeRequest();
                requestList.onExplainRequestReason(new TeacherViewPermissionExplainer(this));
                requestList.onForwardToSettings((scope, deniedPermissions) -> scope.showForwardToSettingsDialog(deniedPermissions, "请前往设备设置页面开启共享屏幕权限", "去开启", "取消"));
                requestList.request((allGranted, grantedList, deniedList) -> {
                    // Only the foreground service permission being denied still allows sharing
                    boolean foregroundOnlyDenied = deniedList != null
                            && deniedList.size() == 1
                            && deniedList.contains("android.permission.FOREGROUND_SERVICE");
                    Log.e("StudentClickActivity", "startshare permission result"
                            + ", allGranted=" + allGranted
                            + ", grantedList=" + grantedList
                            + ", deniedList=" + deniedList
                            + ", sdkInt=" + Build.VERSION.SDK_INT);
                    // The engine is created and screen capture prepared only while engine is null,
                    // so later shares reuse them and go straight to startScreen with the new room
                    // id. Any denial that includes the microphone shows a long toast and starts
                    // nothing.
                    if (allGranted || foregroundOnlyDenied) {
                        if (activity.engine == null) {
                            activity.initEngineAndUser();
                            activity.prepareScreenCapture();
                        }
                        activity.startScreen(roomId);
                    } else {
                        Toast.makeText(activity, "您未给予共享屏幕权限,无法共享屏幕", Toast.LENGTH_LONG).show();
                    }
                });
            } else if (TextUtils.equals("stopshare", action)) {
                // Stopping is skipped when no engine was ever created, so a stopshare without an
                // earlier startshare does not read its data at all.
                if (activity.engine != null) {
                    JSONObject stopShareData = JSON.parseObject(jsonObject.getString("data"));
                    String roomId = stopShareData.getString("roomId");
                    activity.stopScreen(roomId);
                }
            } else if (TextUtils.equals("setsigncontext", action)) { //开始上课
                // Posting again from inside the outer runnable queues the sign-in screen behind
                // anything already waiting on mSocketHandler.
                activity.mSocketHandler.post(() -> {
                    // Setting mIsAttendClass here also cancels the effect of the one-second
                    // class-info request scheduled in onOpen, if that request has not run yet.
                    activity.mIsAttendClass = true;
                    activity.mClSign.setVisibility(View.VISIBLE);
                    // The sign badge grows from zero to full size on both axes together over 1000
                    // ms.
                    ObjectAnimator animator1 = ObjectAnimator.ofFloat(activity.mView12, "scaleX", 0f, 1.0f);
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(activity.mView12, "scaleY", 0f, 1.0f);
                    AnimatorSet set = new AnimatorSet();
                    set.play(animator1).with(animator2);
                    set.setDuration(1000);
                    set.start();
                    // The question, answer, completion, commit and review panels are hidden so
                    // that only the sign-in layout remains visible.
                    activity.mRlSub.setVisibility(View.GONE);
                    activity.mRlAnswer.setVisibility(View.GONE);
                    activity.mRlComplete.setVisibility(View.GONE);
                    activity.mLlCommit.setVisibility(View.GONE);
                    activity.mTvLookAgain.setVisibility(View.GONE);
                    activity.mLlLook.setVisibility(View.GONE);
                    // Only lessonId is read from the payload. A data value that Gson cannot map to
                    // ClickSignSuccessBean throws here, and sendLog is then never reached.
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    ClickSignSuccessBean clickSignSuccessBean = gson.fromJson(data, ClickSignSuccessBean.class);
                    activity.mLessonId = clickSignSuccessBean.lessonId;
                    activity.sendLog(111, "");
                });
            } else if (TextUtils.equals("classInfo", action)) {
                // The class info payload is mapped only to check baseInfo; a missing baseInfo is
                // logged, and this branch changes no activity field.
                String classInfoData = jsonObject.getString("data");
                Gson gson = new Gson();
                ClickSignSuccessBean classInfoBean = gson.fromJson(classInfoData, ClickSignSuccessBean.class);
                if (classInfoBean.baseInfo == null) {
                    Log.e("StudentClickActivity", "onMessage: baseInfo为null");
                }
            } else if (TextUtils.equals("showscore", action)) {
                // sendLog(122) runs before the stars are drawn. Values 0 to 3 fill that many of
                // three stars, so 2 shows two filled stars and one empty star; any other value
                // leaves mTvScore unchanged.
                String scoreData = jsonObject.getString("data");
                Gson scoreGson = new Gson();
                ClickShowScoreBean clickShowScoreBean = scoreGson.fromJson(scoreData, ClickShowScoreBean.class);
                activity.sendLog(122, "");
                switch (clickShowScoreBean.star) {
                    case 0:
                        activity.mTvScore.setText("☆☆☆");
                        break;
                    case 1:
                        activity.mTvScore.setText("★☆☆");
                        break;
                    case 2:
                        activity.mTvScore.setText("★★☆");
                        break;
                    case 3:
                        activity.mTvScore.setText("★★★");
                        break;
                }
            } else if (TextUtils.equals("showReport", action)) {
                // Both report branches hand the raw message object to helper runnables that do
                // their own parsing, queued behind any work already on mSocketHandler.
                activity.mSocketHandler.post(new AiCommentRunnable(this, jsonObject, activity));
            } else if (TextUtils.equals("peerEvaluation", action)) {
                activity.mSocketHandler.post(new CommentDisplayRunnable(this, activity, jsonObject));
            } else if (TextUtils.equals("startquestion", action)) { //开始做题
                // The question screen is built in a second queued runnable. It first resets
                // everything left from the previous question and reads the payload. It then shows
                // content by source (sub-question, question JSON, or picture only), and finally
                // sets up the answer area by answerType. Several sources return early after
                // opening another screen, so the answer switch never runs for them.
                activity.mSocketHandler.post(() -> {
                    // Clearing mIsEndQuestion and mSendFlowerUserId marks a question as active
                    // again before any UI is rebuilt.
                    activity.mIsEndQuestion = false;
                    activity.mSendFlowerUserId = 0;

                    // Clearing both subscription sets unsubscribes requests still running for the
                    // previous question, so their results cannot reach the new screen; dialogs
                    // left open by that question are dismissed between the two clears.
                    activity.mCompositeSubscription.clear();
                    if (activity.mOtherDialogFragment != null)
                        activity.mOtherDialogFragment.dismiss();
                    if (activity.mThinkingDialogFragment != null)
                        activity.mThinkingDialogFragment.dismiss();
                    if (activity.mMyProgressDialog != null && activity.mMyProgressDialog.isShowing()) {
                        activity.mMyProgressDialog.dismiss();
                    }
                    activity.mAiCompositeSubscription.clear();

                    activity.mIsAttendClass = true;
                    // On tablets the sub-question area is fixed at 272 dp and the camera block is
                    // pushed 70 dp down; the video and composition cases below resize the same
                    // views again to 400 dp.
                    if (CommonUtils.isPad(activity)) {
                        RelativeLayout.LayoutParams subParams = (RelativeLayout.LayoutParams) activity.mRlSub.getLayoutParams();
                        subParams.height = DensityUtils.dp2px(activity, 272);
                        activity.mRlSub.setLayoutParams(subParams);
                        RelativeLayout.LayoutParams cameraParams = (RelativeLayout.LayoutParams) activity.mRlCamera.getLayoutParams();
                        cameraParams.topMargin = DensityUtils.dp2px(activity, 70);
                        activity.mRlCamera.setLayoutParams(cameraParams);
                    }
                    // Comment audio is stopped only when one of the two comment players is flagged
                    // as playing. MediaPlayer.isPlaying throws IllegalStateException in some
                    // player states, and that exception is caught so both play icons are still
                    // reset.
                    if (activity.mIsCommentTopPlaying || activity.mIsCommentBottomPlaying) {
                        activity.mIsCommentTopPlaying = false;
                        activity.mIsCommentBottomPlaying = false;
                        try {
                            if (activity.mMediaPlayer != null) {
                                if (activity.mMediaPlayer.isPlaying()) {
                                    activity.mMediaPlayer.stop();
                                }
                            }
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                        activity.mIvStart1.setImageResource(R.mipmap.white_start);
                        activity.mIvStart2.setImageResource(R.mipmap.white_start);
                    }

                    // WritingClickFinishEvent goes to subscribers of the default EventBus before
                    // any of the new question is set up.
                    EventBus.getDefault().post(new WritingClickFinishEvent());

                    // Clearing mIsFinish re-arms the endquestion branch, which returns at once
                    // while the flag is still true.
                    activity.mIsFinish = false;
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    // lessonId and lessonDetailId are first taken from the top-level payload; the
                    // question JSON below may replace them.
                    SocketStartQuestionData socketStartQuestionData = gson.fromJson(data, SocketStartQuestionData.class);
                    activity.mAiModel = socketStartQuestionData.aiModel;
                    activity.mLessonId = socketStartQuestionData.lessonId;
                    activity.mLessonDetailId = socketStartQuestionData.lessonDetailId;
                    activity.mAnswerRule = socketStartQuestionData.answerRule;
                    // When questionJson is present, its id, lessonId and lessonDetailId take
                    // priority over the top-level values. An empty id or lessonId becomes 0, which
                    // even overwrites the top-level lessonId, while an empty lessonDetailId keeps
                    // the top-level one. For example, id "57" with lessonId "" gives mQuestionId
                    // 57 and mLessonId 0. A non-numeric value makes Integer.parseInt throw, and
                    // the rest of the setup is skipped.
                    if (!TextUtils.isEmpty(socketStartQuestionData.questionJson)) {
                        JSONObject jQuestionObject = JSON.parseObject(socketStartQuestionData.questionJson);
                        String id = jQuestionObject.getString("id");
                        if (TextUtils.isEmpty(id)) {
                            activity.mQuestionId = 0;
                        } else {
                            activity.mQuestionId = Integer.parseInt(id);
                        }

                        String lessonId = jQuestionObject.getString("lessonId");
                        if (TextUtils.isEmpty(lessonId)) {
                            activity.mLessonId = 0;
                        } else {
                            activity.mLessonId = Integer.parseInt(lessonId);
                        }

                        String lessonDetailId = jQuestionObject.getString("lessonDetailId");
                        if (!TextUtils.isEmpty(lessonDetailId)) {
                            activity.mLessonDetailId = Integer.parseInt(lessonDetailId);
                        }
                    } else {
                        // Without question JSON, the question id comes from the top-level
                        // questionId field.
                        activity.mQuestionId = socketStartQuestionData.questionId;
                    }


                    activity.mTvLookAgain.setVisibility(View.GONE);
                    activity.mLlLook.setVisibility(View.GONE);

                    activity.sendLog(112, "");

                    // Per-question answer state is cleared before any view is shown: recorded
                    // audio, sub-question list, multi-question flag, assignment id, barrage index,
                    // and a fresh mMutliBarrage that the 126 summary in endquestion later reads.
                    activity.mAudioFile = null;
                    activity.mAudioPath = "";
                    activity.mSubjects = null;
                    activity.mIsMoreQuestion = false;
                    activity.mAssignmentId = "";
                    activity.mBarrageIndex = 0;
                    activity.mMutliBarrage = new StringBuilder();
                    // Every content view is hidden, so only the views that the branches below
                    // choose for the new question become visible; those branches assume this blank
                    // starting state.
                    activity.mIvImg.setVisibility(View.GONE);
                    activity.mTvTitle.setVisibility(View.GONE);
                    activity.mTvContent.setVisibility(View.GONE);
                    activity.mRvOption.setVisibility(View.GONE);
                    activity.mWebView.setVisibility(View.GONE);
                    activity.mTvThinking.setVisibility(View.GONE);
                    activity.mRvAnswer.setVisibility(View.GONE);
                    activity.mRvShowComment.setVisibility(View.GONE);
                    activity.mRvConversation.setVisibility(View.GONE);
                    activity.mLlSelf.setVisibility(View.GONE);
                    activity.mRlPaint.setVisibility(View.GONE);
                    activity.mRlPaintHead.setVisibility(View.GONE);
                    activity.mLlAi.setVisibility(View.GONE);
                    activity.mLlSelfComment.setVisibility(View.GONE);

                    activity.mTvCommit.setText("提交");

                    //停止播放录音
                    if (activity.mIsRecoderPlaying) {
                        if (activity.mMediaPlayer != null) {
                            activity.mMediaPlayer.stop();
                            activity.mMediaPlayer.reset();
                        }
                        if (activity.mAnimationDrawable != null && activity.mAnimationDrawable.isRunning()) {
                            activity.mAnimationDrawable.stop();
                            activity.mIvStartPlay.setImageResource(R.mipmap.click_play_3);
                        }
                        activity.mIsRecoderPlaying = false;
                    }
                    //停止个人听力播放
                    if (activity.mMediaPlayer != null) {
                        try {
                            try {
                                activity.mMediaPlayer.stop();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            activity.mMediaPlayer.release();
                            activity.mMediaPlayer = null;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Listening progress, score and recording time return to their empty display.
                    activity.mIsPlaying = false;
                    activity.mTvLookPlayTime.setText("00:00");
                    activity.mTvLookTotalTime.setText("00:00");
                    activity.mLookSeekbar.setProgress(0);
                    activity.mIvLookPlay.setImageResource(R.mipmap.answer_play);
                    activity.mTvScore.setText("");
                    activity.mTvRecordTime.setText("");

                    // mBottom and mTop are zeroed here and set again only for a picture-only
                    // answerType 6 question that carries an answerRule.
                    activity.mBottom = 0;
                    activity.mTop = 0;

                    // The question and answer panels are shown and the completion and sign panels
                    // hidden; specific branches hide the question panel again where they replace
                    // it.
                    activity.mRlSub.setVisibility(View.VISIBLE);
                    activity.mRlAnswer.setVisibility(View.VISIBLE);
                    activity.mRlComplete.setVisibility(View.GONE);
                    activity.mClSign.setVisibility(View.GONE);

                    // mQuestionType keeps answerType and drives both the answer switch below and
                    // the summary switch in endquestion. mRealQuestionType may still be replaced
                    // further down by the type field inside questionJson.
                    activity.mQuestionType = socketStartQuestionData.answerType;
                    activity.mRealQuestionType = socketStartQuestionData.realQuestionType;

                    // A group request bean is prepared only when mRealQuestionType equals 110 at
                    // this point. It uses the top-level ids, the activity's user id and name, and
                    // the student number, with the remaining arguments fixed.
                    if (activity.mRealQuestionType == 110) {
                        activity.mRequestPicGroupBean = new RequestPicGroupBean(socketStartQuestionData.lessonId, socketStartQuestionData.lessonDetailId,
                                activity.mUserId, socketStartQuestionData.questionId, 5,
                                activity.mUserName, socketStartQuestionData.studentNo, 0L, -1, "", "", 1, 0);
                    }

                    // maxLetter sets how many blanks a picture-only fill question gets.
                    activity.mMaxLatter = socketStartQuestionData.maxLetter;
                    // All twelve letter buttons are hidden; the option branches later reveal the
                    // first N of them by falling through a switch.
                    activity.mTvA.setVisibility(View.GONE);
                    activity.mTvB.setVisibility(View.GONE);
                    activity.mTvC.setVisibility(View.GONE);
                    activity.mTvD.setVisibility(View.GONE);
                    activity.mTvE.setVisibility(View.GONE);
                    activity.mTvF.setVisibility(View.GONE);
                    activity.mTvG.setVisibility(View.GONE);
                    activity.mTvH.setVisibility(View.GONE);
                    activity.mTvL.setVisibility(View.GONE);
                    activity.mTvK.setVisibility(View.GONE);
                    activity.mTvJ.setVisibility(View.GONE);
                    activity.mTvI.setVisibility(View.GONE);
                    activity.mTvChooseContent.setVisibility(View.GONE);
                    activity.mView7.setText("请作答：");
                    ClickSubQuestionBean subQuestionBean = socketStartQuestionData.subQuestion;

                    // An answerType 999 whose webData has no comma is handed entirely to
                    // CompositionWebActivity, and nothing else is set up. With a comma, setup
                    // continues, and the 999 case below splits webData into a homework id and a
                    // flag.
                    if (activity.mQuestionType == 999 && !socketStartQuestionData.webData.contains(",")) {
                        CompositionWebActivity.show(activity, socketStartQuestionData.webData);
                        return;
                    }

                    // Only the last pass of this loop does anything: when the incoming subQuestion
                    // has a non-zero id and the socket is open, class info is requested again.
                    // With an empty mSubList no request is sent.
                    for (int i = 0; i < activity.mSubList.size(); i++) {
                        ClickSignSuccessBean.BaseInfoBean.SubListBean listBean = activity.mSubList.get(i);

                        if (i == activity.mSubList.size() - 1) {
                            if (socketStartQuestionData.subQuestion != null && socketStartQuestionData.subQuestion.id != 0) {
                                if (activity.mClient != null && activity.mClient.getReadyState() == ReadyState.OPEN) {
                                    activity.mClient.send("{'action':'getClassInfo'}");
                                    Log.e("StudentClickActivity", "{'action':'getClassInfo'}");
                                }
                            }

                        }

                    }

                    // Set when the question has neither a sub-question nor question JSON
                    boolean picOnly;
                    // With a sub-question, its subjects become mSubjects, and more than one
                    // subject sets mIsMoreQuestion, which later hides the look-again button. A
                    // single subject is shown from its own fields. With several, the subject whose
                    // questionId matches the sub-question's is shown from the ImgUrl, Option and
                    // Name keys of its jsonDataContent; when none matches, nothing is drawn.
                    if (socketStartQuestionData.subQuestion != null) {
                        activity.mSubjects = socketStartQuestionData.subQuestion.subjects;
                        if (activity.mSubjects != null && activity.mSubjects.size() > 1) {
                            activity.mIsMoreQuestion = true;
                        }
                        if (activity.mSubjects != null && !activity.mSubjects.isEmpty()) {
                            if (activity.mSubjects.size() == 1) {
                                activity.updateQuestionUi(activity.mSubjects.get(0).questionImage, activity.mSubjects.get(0).direction, activity.mSubjects.get(0).questionContent);
                            } else {
                                for (int i = 0; i < activity.mSubjects.size(); i++) {
                                    SubjectsListBean subjectsListBean = activity.mSubjects.get(i);
                                    if (subjectsListBean.questionId == socketStartQuestionData.subQuestion.questionId) {
                                        if (!TextUtils.isEmpty(subjectsListBean.jsonDataContent)) {
                                            JSONObject dataObj = JSON.parseObject(subjectsListBean.jsonDataContent);
                                            activity.updateQuestionUi(dataObj.getString("ImgUrl"), dataObj.getString("Option"), dataObj.getString("Name"));
                                        }
                                        break;
                                    }
                                }

                            }
                        }
                        picOnly = false;
                    } else if (!TextUtils.isEmpty(socketStartQuestionData.questionJson)) {
                        JSONObject jQuestionObject = JSON.parseObject(socketStartQuestionData.questionJson);
                        ClickConversationBean questionBean = gson.fromJson(socketStartQuestionData.questionJson, ClickConversationBean.class);

                        String Evaluate = jQuestionObject.getString("Evaluate");
                        String type = jQuestionObject.getString("type");
                        String evaluateAudio = jQuestionObject.getString("questionAudio");
                        String bigQuestionAudio = jQuestionObject.getString("bigQuestionAudio");
                        // bigQuestionAudio takes priority over questionAudio, and the play bar
                        // appears only when the chosen audio is non-empty.
                        if (TextUtils.isEmpty(bigQuestionAudio)) {
                            activity.mQuestionAudio = evaluateAudio;
                        } else {
                            activity.mQuestionAudio = bigQuestionAudio;
                        }
                        activity.mId = jQuestionObject.getString("id");
                        if (!TextUtils.isEmpty(activity.mQuestionAudio)) {
                            activity.mLlPlay.setVisibility(View.VISIBLE);
                        } else {
                            activity.mLlPlay.setVisibility(View.GONE);
                        }
                        // A non-empty type field replaces mRealQuestionType, which endquestion
                        // uses to decide on the look-again button; a non-numeric type throws.
                        if (!TextUtils.isEmpty(type)) {
                            activity.mRealQuestionType = Integer.parseInt(type);
                        }
                        // Types 206, 133 and 135 open separate screens with the whole question
                        // JSON and return, so none of the answer setup below runs for them.
                        if (TextUtils.equals("206", type)) {
                            HtmlInteractionAnswerActivity.show(activity, socketStartQuestionData.questionJson, activity.mUserId, activity.mUserName, socketStartQuestionData.studentNo);
                            return;
                        } else if (TextUtils.equals("133", type) || TextUtils.equals("135", type)) {
                            AiConversationHorizontalActivity.show(activity, socketStartQuestionData.questionJson);
                            return;
                        } else if (TextUtils.equals("127", type)) {
                            activity.mTvTitleTop.setText("看视频");
                            activity.mLlCommit.setVisibility(View.GONE);
                            activity.mView7.setText("请看视频");
                            activity.mJzPlayerClick.setVisibility(View.VISIBLE);
                            Jzvd.SAVE_PROGRESS = false;
                            String videoFilePath = jQuestionObject.getString("videoFilePath");
                            String url = videoFilePath;
                            activity.mJzPlayerClick.setUp(url, "");
                            activity.mJzPlayerClick.startVideo();
                            if (CommonUtils.isPad(activity)) {
                                RelativeLayout.LayoutParams subParams = (RelativeLayout.LayoutParams) activity.mRlSub.getLayoutParams();
                                subParams.height = DensityUtils.dp2px(activity, 400.0f);
                                activity.mRlSub.setLayoutParams(subParams);
                            }
                            return;
                        } else if (TextUtils.equals("132", type)) {
                            activity.mTvTitleTop.setText("核心圈画");
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvClear.setVisibility(View.GONE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            activity.mTvBack.setVisibility(View.GONE);
                            activity.mRlSub.setVisibility(View.GONE);
                            activity.mView7.setText("请同学们长按文字选中做圈画");

                            activity.mWebViewDraw.setVisibility(View.VISIBLE);
                            activity.mWebViewDraw.addJavascriptInterface(activity, "AndroidWebView");
                            activity.mWebViewDraw.init();

                            // JavaScript, DOM storage and zoom without on-screen controls are
                            // enabled, and text zoom is pinned at 100. Mixed HTTP and HTTPS
                            // content is allowed in compatibility mode on API 21 and above. File
                            // access is on, but file URLs may not reach other files or origins.
                            WebSettings webSettings = activity.mWebViewDraw.getSettings();
                            webSettings.setJavaScriptEnabled(true);
                            webSettings.setUseWideViewPort(true);
                            webSettings.setLoadWithOverviewMode(true);
                            webSettings.setBuiltInZoomControls(true);
                            webSettings.setSupportZoom(true);
                            webSettings.setDisplayZoomControls(false);
                            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                            webSettings.setDomStorageEnabled(true);
                            webSettings.setTextZoom(100); //防止字体太大
                            webSettings.setBlockNetworkImage(false); //是否显示图片
                            if (Build.VERSION.SDK_INT >= 21) {
                                webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                            }
                            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                            webSettings.setAllowFileAccess(true);
                            webSettings.setAllowFileAccessFromFileURLs(false);
                            webSettings.setAllowUniversalAccessFromFileURLs(false);
                            activity.mWebViewDraw.loadUrl("https://school-app.example/#/h5/readingAnalysis/" + Uri.encode(activity.mId) +
                                    "?temp=" + System.currentTimeMillis());
                            return;
                        } else if (TextUtils.equals("123", type)) {
                            DragHorizontalActivity.start(activity, socketStartQuestionData.questionJson, socketStartQuestionData.questionAudio, activity.mLessonId, activity.mLessonDetailId);
                            activity.mTvTitleTop.setText("拖拽题");
                            activity.mRlNewDrag.setVisibility(View.VISIBLE);
                            activity.mRlSub.setVisibility(View.GONE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvClear.setVisibility(View.VISIBLE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            activity.mTvBack.setVisibility(View.GONE);
                            ClickConversationBean bigQuestionBean = gson.fromJson(socketStartQuestionData.questionJson, ClickConversationBean.class);
                            if (!TextUtils.isEmpty(bigQuestionBean.BigQuestionContent)) {
                                activity.mTvLinkTitle.setVisibility(View.VISIBLE);
                                CommonUtils.setHtmlText(bigQuestionBean.BigQuestionContent, activity.mTvLinkTitle);
                            }
                            // An image URL containing .gif is loaded as an animated GIF and any
                            // other URL as a bitmap; questionImage must be non-null for the
                            // contains check.
                            if (bigQuestionBean.questionImage.contains(".gif")) {
                                Glide.with(activity)
                                        .asGif().load(bigQuestionBean.questionImage)
                                        .into(activity.mIvNewDrag);
                            } else {
                                Glide.with(activity)
                                        .asBitmap().load(bigQuestionBean.questionImage)
                                        .into(activity.mIvNewDrag);
                            }
                            // mDragList is cleared and refilled with one entry per sub-question
                            // content, in order, so strip positions match sQuestions indexes.
                            activity.sQuestions = bigQuestionBean.sQuestions;
                            activity.mDragList.clear();
                            for (int i = 0; i < bigQuestionBean.sQuestions.size(); i++) {
                                activity.mDragList.add(new ClickDragBean(bigQuestionBean.sQuestions.get(i).questionContent, null));
                            }
                            ClickDragImageAdapter drageMatchAdapter = new ClickDragImageAdapter(R.layout.item_image, activity.mDragList, activity);
                            activity.mRvNewDragOption.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                            activity.mRvNewDragOption.setAdapter(drageMatchAdapter);
                            // The same adapter instance goes to the item-click listener and to the
                            // delete listener on mDvDragLayout, so both act on the one list the
                            // strip displays.
                            drageMatchAdapter.setOnItemClickListener(new DragItemClickListener(this, activity, drageMatchAdapter));
                            activity.mDvDragLayout.setOnDeleteListener(new DecalAddListener(this, activity, drageMatchAdapter));
                            return;
                        } else if (TextUtils.equals("120", type)) {
                            activity.mTvTitleTop.setText("归类题");
                            activity.mRlClassify.setVisibility(View.VISIBLE);
                            activity.mRlSub.setVisibility(View.GONE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvClear.setVisibility(View.VISIBLE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            activity.mTvBack.setVisibility(View.GONE);
                            ClickConversationBean bigQuestionBean = gson.fromJson(socketStartQuestionData.questionJson, ClickConversationBean.class);
                            if (!TextUtils.isEmpty(bigQuestionBean.BigQuestionContent)) {
                                activity.mTvLinkTitle.setVisibility(View.VISIBLE);
                                CommonUtils.setHtmlText(bigQuestionBean.BigQuestionContent, activity.mTvLinkTitle);
                            }
                            String direction = bigQuestionBean.BigQuestionInfoData.direction;
                            activity.sQuestions = bigQuestionBean.BigQuestionInfoData.sQuestions;
                            if (!TextUtils.isEmpty(direction)) {
                                String[] split = direction.split("\\|");
                                String top = split[0];
                                String bottom = split[1];
                                String[] topArray = top.split("#");
                                // This path clears the existing category and option lists and
                                // refills them in place, while the 120 case of the answer switch
                                // assigns new lists instead.
                                activity.mTopClassifyList.clear();
                                for (int i = 0; i < topArray.length; i++) {
                                    ClassifyBean classifyBean = new ClassifyBean(activity.sQuestions.get(i).id,
                                            topArray[i], new ArrayList<>(), activity.sQuestions.get(i).answerContent);
                                    activity.mTopClassifyList.add(classifyBean);
                                }
                                activity.mClassifyAdapter = new ClassifyAdapter(R.layout.item_classify, activity.mTopClassifyList, activity, false);
                                activity.mRvTop.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                activity.mRvTop.setAdapter(activity.mClassifyAdapter);
                                String[] bottomArray = bottom.split("#");
                                activity.mBottomClassifyList.clear();
                                for (int i = 0; i < bottomArray.length; i++) {
                                    // Adding 65 turns the option index into a capital letter: 0
                                    // gives A and 2 gives C. The reset list then receives the same
                                    // option objects, so it records the initial order before any
                                    // drag.
                                    char word = (char) (i + 65);
                                    activity.mBottomClassifyList.add(new ClassifyOptionBean(word, bottomArray[i]));
                                }
                                activity.mBottomClassifyResetList.clear();
                                activity.mBottomClassifyResetList.addAll(activity.mBottomClassifyList);
                                activity.mClassifyOptionAdapter = new ClassifyOptionAdapter(R.layout.item_classify_option, activity.mBottomClassifyList,
                                        activity, true, -1, false, "");
                                activity.mRvDragOption.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                activity.mRvDragOption.setAdapter(activity.mClassifyOptionAdapter);
                                // A drop on category posT does one of two things. When mIsBottom
                                // is set, it takes option mCurrentDragItem out of the bottom list.
                                // Otherwise it moves item mCurrentDragItem from category
                                // mContainerPosition into posT. Dropping onto the category the
                                // item came from changes nothing, and each changed list's adapter
                                // is refreshed.
                                activity.mClassifyAdapter.setDropListener(posT -> {
                                    if (activity.mIsBottom) {
                                        List contentBeanList = activity.mTopClassifyList.get(posT).contentList;
                                        contentBeanList.add(activity.mBottomClassifyList.get(activity.mCurrentDragItem));
                                        activity.mTopClassifyList.get(posT).contentList = contentBeanList;
                                        activity.mClassifyAdapter.notifyDataSetChanged();
                                        activity.mBottomClassifyList.remove(activity.mCurrentDragItem);
                                        activity.mClassifyOptionAdapter.notifyDataSetChanged();
                                    } else if (posT != activity.mContainerPosition) {
                                        if (activity.mTopClassifyList.get(posT).contentList == null) {
                                            activity.mTopClassifyList.get(posT).contentList = new ArrayList<>();
                                        }
                                        activity.mTopClassifyList.get(posT).contentList.add(activity.mTopClassifyList.get(activity.mContainerPosition).contentList.get(activity.mCurrentDragItem));
                                        activity.mTopClassifyList.get(activity.mContainerPosition).contentList.remove(activity.mCurrentDragItem);
                                        activity.mClassifyAdapter.notifyDataSetChanged();
                                    }
                                });
                                // Drags over the option strip are handled by a separate listener
                                // that receives the activity.
                                activity.mTvDragOption.setOnDragListener(new ClassifyDragListener2(this, activity));
                            }

                            return;
                        } else if (TextUtils.equals("119", type)) {
                            activity.mTvTitleTop.setText("连线题");
                            activity.mSvLine.setVisibility(View.VISIBLE);
                            activity.mRlSub.setVisibility(View.GONE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvBack.setVisibility(View.VISIBLE);
                            activity.mTvClear.setVisibility(View.VISIBLE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            ClickConversationBean bigQuestionBean = gson.fromJson(socketStartQuestionData.questionJson, ClickConversationBean.class);
                            String direction = bigQuestionBean.BigQuestionInfoData.direction;
                            if (!TextUtils.isEmpty(bigQuestionBean.BigQuestionContent)) {
                                activity.mTvLinkTitle.setVisibility(View.VISIBLE);
                                CommonUtils.setHtmlText(bigQuestionBean.BigQuestionContent, activity.mTvLinkTitle);
                            }
                            activity.sQuestions = bigQuestionBean.BigQuestionInfoData.sQuestions;
                            if (!TextUtils.isEmpty(direction)) {
                                String[] split = direction.split("\\|");
                                String titleContent = split[0];
                                String content = split[1];
                                activity.mLinkLineList = new ArrayList<>();
                                String[] titleSplit = titleContent.split("#");
                                for (int i = 0; i < titleSplit.length; i++) {
                                    LinkDataBean linkDataBean = new LinkDataBean();
                                    linkDataBean.content = titleSplit[i].trim();
                                    linkDataBean.q_num = activity.sQuestions.get(i).answerContent;
                                    // The length check keeps substring(0, 4) from throwing on
                                    // texts shorter than four characters.
                                    if (!TextUtils.isEmpty(linkDataBean.content) && linkDataBean.content.length() >= 4 && TextUtils.equals((linkDataBean.content.substring(0, 4)), "http")) {
                                        linkDataBean.type = "1";
                                    } else {
                                        linkDataBean.type = "0";
                                    }
                                    linkDataBean.col = 0;
                                    linkDataBean.row = i;
                                    activity.mLinkLineList.add(linkDataBean);
                                }
                                String[] contentSplit = content.split("#");
                                for (int i = 0; i < contentSplit.length; i++) {
                                    LinkDataBean linkDataBean = new LinkDataBean();
                                    linkDataBean.content = contentSplit[i].trim();
                                    char word = (char) (i + 65);
                                    linkDataBean.q_num = "" + word;
                                    if (!TextUtils.isEmpty(linkDataBean.content) && linkDataBean.content.length() >= 4 && TextUtils.equals((linkDataBean.content.substring(0, 4)), "http")) {
                                        linkDataBean.type = "1";
                                    } else {
                                        linkDataBean.type = "0";
                                    }
                                    linkDataBean.col = 1;
                                    linkDataBean.row = i;
                                    activity.mLinkLineList.add(linkDataBean);
                                }
                                // mLinkList is cleared so links from the previous question do not
                                // carry over; the listener below fills it as the student draws
                                // lines.
                                activity.mLlLine.setData(activity.mLinkLineList);
                                activity.mLinkList.clear();
                                // Each drawn line links left row pos to right letter option. The
                                // letter is first removed from every existing entry, so a right
                                // item belongs to at most one left item. The letter is then
                                // appended to the entry for sQuestions[pos].id, or a new entry is
                                // added when no entry has that id. With [{1, "A,B"}] and a line
                                // from id 2 to B, entry 1 becomes "A" and {2, "B"} is added.
                                activity.mLlLine.setOnUpoptionListener((pos, option) -> {
                                    if (activity.mLinkList.isEmpty()) {
                                        activity.mLinkList.add(new ClickLinkBean(activity.sQuestions.get(pos).id, option));
                                    } else {
                                        boolean isEmpty = false;
                                        for (int i = 0; i < activity.mLinkList.size(); i++) {
                                            ClickLinkBean clickLinkBean = activity.mLinkList.get(i);
                                            if (clickLinkBean.answer.contains(option)) {
                                                String answer = clickLinkBean.answer.replace(option, "");
                                                // After the letter is removed, commas are stripped
                                                // and the remaining characters are rejoined with
                                                // commas, so "A,B,C" minus B becomes "A,C"; this
                                                // rebuild treats each remaining character as one
                                                // letter.
                                                char[] letters = answer.replace(",", "").toCharArray();
                                                StringBuilder newAnswer = new StringBuilder();
                                                for (int j = 0; j < letters.length; j++) {
                                                    if (j == letters.length - 1) {
                                                        newAnswer.append(letters[j]);
                                                    } else {
                                                        newAnswer.append(letters[j]).append(",");
                                                    }
                                                }
                                                clickLinkBean.answer = newAnswer.toString();

                                            }
                                            if (activity.sQuestions.get(pos).id == activity.mLinkList.get(i).id) {
                                                if (TextUtils.isEmpty(activity.mLinkList.get(i).answer)) {
                                                    activity.mLinkList.get(i).answer = option;
                                                } else {
                                                    activity.mLinkList.get(i).answer += "," + option;
                                                }
                                                isEmpty = true;
                                            }
                                            // The break after adding stops the loop from visiting
                                            // the entry it has just appended.
                                            if (activity.mLinkList.size() - 1 == i && !isEmpty) {
                                                activity.mLinkList.add(new ClickLinkBean(activity.sQuestions.get(pos).id, option));
                                                break;
                                            }
                                        }
                                    }
                                });
                            }
                            return;
                        } else if (TextUtils.equals("112", type)) {
                            activity.mTvTitleTop.setText("朗读对话");
                            activity.mRvConversation.setVisibility(View.VISIBLE);
                            ClickConversationBean bigQuestionBean = gson.fromJson(socketStartQuestionData.questionJson, ClickConversationBean.class);
                            List<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean> sQuestionsBeanList = bigQuestionBean.BigQuestionInfoData.sQuestions;
                            ArrayList<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean> shownLines = new ArrayList<>();
                            ArrayList<Integer> images = new ArrayList<>();
                            images.add(R.mipmap.photo_img1);
                            images.add(R.mipmap.photo_img2);
                            images.add(R.mipmap.photo_img3);
                            images.add(R.mipmap.photo_img4);
                            images.add(R.mipmap.photo_img5);
                            images.add(R.mipmap.photo_img6);
                            ArrayMap<String, Integer> arrayMap = new ArrayMap<>();
                            for (int i = 0; i < sQuestionsBeanList.size(); i++) {
                                ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean sQuestionsBean = sQuestionsBeanList.get(i);
                                if (i % 2 == 0) {
                                    sQuestionsBean.itemType = 1;
                                } else {
                                    sQuestionsBean.itemType = 2;
                                }
                                if (!arrayMap.containsKey(sQuestionsBean.role)) {
                                    if (images.isEmpty()) {
                                        images.add(R.mipmap.photo_img1);
                                        images.add(R.mipmap.photo_img2);
                                        images.add(R.mipmap.photo_img3);
                                        images.add(R.mipmap.photo_img4);
                                        images.add(R.mipmap.photo_img5);
                                        images.add(R.mipmap.photo_img6);
                                    }
                                    arrayMap.put(sQuestionsBean.role, images.get(0));
                                    sQuestionsBean.avatar = images.get(0);
                                    images.remove(0);
                                } else {
                                    sQuestionsBean.avatar = arrayMap.get(sQuestionsBean.role);
                                }
                                shownLines.add(sQuestionsBean);
                                if (sQuestionsBean.id == bigQuestionBean.id) {
                                    break;
                                }
                            }
                            activity.mRvConversation.setLayoutManager(new LinearLayoutManager(activity));
                            ConversationAdapter2 lookConversationAdapter = new ConversationAdapter2(shownLines);
                            activity.mRvConversation.setAdapter(lookConversationAdapter);
                            activity.mRvConversation.scrollToPosition(shownLines.size() - 1);
                        } else if (socketStartQuestionData.answerType == 998) {  //自主学习
                            activity.mLlSelf.setVisibility(View.VISIBLE);
                            activity.mRlSub.setVisibility(View.GONE);
                            SelfStudyBean selfStudyBean = gson.fromJson(socketStartQuestionData.questionJson, SelfStudyBean.class);
                            List<SelfStudyBean.QuestionListBean> questionListBeanList = selfStudyBean.questionList;
                            SelfStudyAdapter selfStudyAdapter = new SelfStudyAdapter(R.layout.item_self_study, questionListBeanList);
                            activity.mRvSelf.setLayoutManager(new GridLayoutManager(activity, 2));
                            activity.mRvSelf.setAdapter(selfStudyAdapter);
                            selfStudyAdapter.setOnItemClickListener(new QuestionPlayListener(this, questionListBeanList, activity, selfStudyAdapter));
                            return;
                        } else if (socketStartQuestionData.answerType == 33) {
                            ClassTeachBean bigQuestionBean = gson.fromJson(socketStartQuestionData.questionJson, ClassTeachBean.class);
                            String studentNo = "";
                            if (bigQuestionBean.signInList != null && !bigQuestionBean.signInList.isEmpty()) {
                                for (int i = 0; i < bigQuestionBean.signInList.size(); i++) {
                                    AiConversationBean.SignInListBean signInListBean = bigQuestionBean.signInList.get(i);
                                    if (TextUtils.equals(activity.mUserId, signInListBean.StudentId)) {
                                        studentNo = signInListBean.StudentNo;
                                    }
                                }
                            }
                            ClickWriteActivity.show(activity, new ClickWriteRequest(bigQuestionBean.id, activity.mLessonDetailId, activity.mLessonId, activity.mUserId, activity.mUserName, studentNo, activity.mUserId, bigQuestionBean.againAmendWriting));
                            return;
                        } else {
                            // An Evaluate field turns the question into a rating form. Its details
                            // are numbered from 1, mScoreType is kept for the summary, and the
                            // top-level pic is shown in preference to questionImage. The method
                            // returns before the answer switch, and endquestion later shows
                            // mDetailsList when no choice was made.
                            if (!TextUtils.isEmpty(Evaluate)) {
                                EvaluateBean evaluateBean = gson.fromJson(Evaluate, EvaluateBean.class);
                                activity.mLlComment.setVisibility(View.VISIBLE);
                                activity.mLlCommit.setVisibility(View.VISIBLE);
                                activity.mLlAudio.setVisibility(View.VISIBLE);
                                activity.mIvRecord.setVisibility(View.VISIBLE);
                                activity.mLlAfter.setVisibility(View.GONE);
                                activity.mTvDelete.setVisibility(View.GONE);
                                activity.mTvCommentTitle.setText(evaluateBean.Title);
                                activity.mDetailsList = evaluateBean.Details;
                                for (int i = 0; i < activity.mDetailsList.size(); i++) {
                                    activity.mDetailsList.get(i).Index = i + 1;
                                }
                                activity.mScoreType = evaluateBean.ScoreType;
                                EvaluateDetailAdapter evaluateDetailAdapter = new EvaluateDetailAdapter(R.layout.item_evaluate_detail, activity.mDetailsList, activity.mScoreType);
                                activity.mRvComment.setLayoutManager(new LinearLayoutManager(activity));
                                activity.mRvComment.setAdapter(evaluateDetailAdapter);
                                if (!TextUtils.isEmpty(socketStartQuestionData.pic)) {
                                    activity.mIvImg.setVisibility(View.VISIBLE);
                                    Glide.with(activity)
                                            .asBitmap().load(socketStartQuestionData.pic)
                                            .into(activity.mIvImg);
                                } else {
                                    String questionImage = jQuestionObject.getString("questionImage");
                                    if (!TextUtils.isEmpty(questionImage)) {
                                        activity.mIvImg.setVisibility(View.VISIBLE);
                                        Glide.with(activity)
                                                .asBitmap().load(questionImage)
                                                .into(activity.mIvImg);
                                    } else {
                                        activity.mIvImg.setVisibility(View.GONE);
                                    }
                                }
                                // Tapping a star or a yes/no view stores a letter on that detail:
                                // one star or yes gives A, two stars or no gives B, three C, four
                                // D and five E. Other views change nothing, and the whole list is
                                // refreshed after each tap.
                                evaluateDetailAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
                                    EvaluateBean.DetailsBean bean = activity.mDetailsList.get(position);
                                    switch (view.getId()) {
                                        case R.id.iv_start_five:
                                            bean.Answer = "E";
                                            break;
                                        case R.id.iv_start_four:
                                            bean.Answer = "D";
                                            break;
                                        case R.id.iv_start_one:
                                        case R.id.tv_yes:
                                            bean.Answer = "A";
                                            break;
                                        case R.id.iv_start_three:
                                            bean.Answer = "C";
                                            break;
                                        case R.id.iv_start_two:
                                        case R.id.tv_no:
                                            bean.Answer = "B";
                                            break;
                                        default:
                                            break;
                                    }
                                    evaluateDetailAdapter.notifyDataSetChanged();
                                });
                                return;
                            }

                            // Any other question JSON is treated as a plain question; more than
                            // one sub-question sets mIsMoreQuestion, which hides the look-again
                            // button at the end.
                            ClassTeachBean bigQuestionBean = gson.fromJson(socketStartQuestionData.questionJson, ClassTeachBean.class);

                            if (bigQuestionBean.BigQuestionInfoData != null &&
                                    bigQuestionBean.BigQuestionInfoData.sQuestions != null &&
                                    bigQuestionBean.BigQuestionInfoData.sQuestions.size() > 1) {
                                activity.mIsMoreQuestion = true;
                            }

                            // typeName goes into mTvTitle first. With answerMode 72 and a
                            // non-empty answerContent, the answer content fills mTvContent and the
                            // question text replaces the title; otherwise the question text fills
                            // mTvContent. hideSteam shows a fixed notice instead of the question
                            // text in either place.
                            if (!TextUtils.isEmpty(bigQuestionBean.typeName)) {
                                activity.mTvTitle.setVisibility(View.VISIBLE);
                                CommonUtils.setHtmlText(bigQuestionBean.typeName, activity.mTvTitle);
                            }
                            if (bigQuestionBean.answerMode == 72 && !TextUtils.isEmpty(bigQuestionBean.answerContent)) {
                                activity.mTvContent.setVisibility(View.VISIBLE);
                                activity.mTvContent.setText(bigQuestionBean.answerContent);
                                if (!TextUtils.isEmpty(bigQuestionBean.questionContent)) {
                                    activity.mTvTitle.setVisibility(View.VISIBLE);
                                    if (bigQuestionBean.hideSteam) {
                                        activity.mTvTitle.setText("题干已隐藏，请仔细听完题干描述内容后作答");
                                    } else {
                                        CommonUtils.setHtmlText(bigQuestionBean.questionContent, activity.mTvTitle);
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(bigQuestionBean.questionContent)) {
                                    activity.mTvContent.setVisibility(View.VISIBLE);
                                    if (bigQuestionBean.hideSteam) {
                                        activity.mTvContent.setText("题干已隐藏，请仔细听完题干描述内容后作答");
                                    } else {
                                        CommonUtils.setHtmlText(bigQuestionBean.questionContent, activity.mTvContent);
                                    }
                                }
                            }
                            activity.mRvOption.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(bigQuestionBean.questionImage)) {
                                activity.mIvImg.setVisibility(View.VISIBLE);
                                Glide.with(activity)
                                        .asBitmap().load(bigQuestionBean.questionImage)
                                        .into(activity.mIvImg);
                            } else {
                                activity.mIvImg.setVisibility(View.GONE);
                            }
                            // Options come from direction, or from OptionalAnswer when direction
                            // is empty, split on '#'. Each case shows its own letter and falls
                            // through to the smaller ones, so four options show D, C, B and A. A
                            // count above twelve shows no letters.
                            if (!TextUtils.isEmpty(bigQuestionBean.direction) || !TextUtils.isEmpty(bigQuestionBean.OptionalAnswer)) {
                                activity.mRvOption.setVisibility(View.VISIBLE);

                                List<String> options = new ArrayList<>();
                                if (!TextUtils.isEmpty(bigQuestionBean.direction)) {
                                    options = Arrays.asList(bigQuestionBean.direction.split("#"));
                                } else if (!TextUtils.isEmpty(bigQuestionBean.OptionalAnswer)) {
                                    options = Arrays.asList(bigQuestionBean.OptionalAnswer.split("#"));
                                }
                                OptionLetterAdapter contentSelectContentAdapter = new OptionLetterAdapter(R.layout.item_option_letter, options);
                                activity.mRvOption.setLayoutManager(new LinearLayoutManager(activity));
                                activity.mRvOption.setAdapter(contentSelectContentAdapter);
                                switch (options.size()) {
                                    case 12:
                                        activity.mTvL.setVisibility(View.VISIBLE);
                                    case 11:
                                        activity.mTvK.setVisibility(View.VISIBLE);
                                    case 10:
                                        activity.mTvJ.setVisibility(View.VISIBLE);
                                    case 9:
                                        activity.mTvI.setVisibility(View.VISIBLE);
                                    case 8:
                                        activity.mTvH.setVisibility(View.VISIBLE);
                                    case 7:
                                        activity.mTvG.setVisibility(View.VISIBLE);
                                    case 6:
                                        activity.mTvF.setVisibility(View.VISIBLE);
                                    case 5:
                                        activity.mTvE.setVisibility(View.VISIBLE);
                                    case 4:
                                        activity.mTvD.setVisibility(View.VISIBLE);
                                    case 3:
                                        activity.mTvC.setVisibility(View.VISIBLE);
                                    case 2:
                                        activity.mTvB.setVisibility(View.VISIBLE);
                                    case 1:
                                        activity.mTvA.setVisibility(View.VISIBLE);
                                        break;
                                    default:
                                        break;
                                }
                            } else {
                                // Without listed options, only answerType 7 shows a letter row,
                                // and that row is fixed at A to D.
                                if (activity.mQuestionType == 7) {
                                    activity.mRvOption.setVisibility(View.VISIBLE);

                                    activity.mTvL.setVisibility(View.GONE);
                                    activity.mTvK.setVisibility(View.GONE);
                                    activity.mTvJ.setVisibility(View.GONE);
                                    activity.mTvI.setVisibility(View.GONE);
                                    activity.mTvH.setVisibility(View.GONE);
                                    activity.mTvG.setVisibility(View.GONE);
                                    activity.mTvF.setVisibility(View.GONE);
                                    activity.mTvE.setVisibility(View.GONE);
                                    activity.mTvD.setVisibility(View.VISIBLE);
                                    activity.mTvC.setVisibility(View.VISIBLE);
                                    activity.mTvB.setVisibility(View.VISIBLE);
                                    activity.mTvA.setVisibility(View.VISIBLE);
                                } else {
                                    activity.mRvOption.setVisibility(View.GONE);
                                }
                            }
                        }
                        picOnly = false;
                    } else {
                        activity.mTvTitle.setText("");
                        activity.mTvContent.setText("");
                        activity.mRvOption.setVisibility(View.GONE);
                        if (activity.mRealQuestionType == 110 && activity.mAiModel != null) {
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvBack.setVisibility(View.GONE);
                            activity.mTvClear.setVisibility(View.GONE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            activity.mTvCommit.setText("go");
                            activity.mJzPlayer.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(activity.mAiModel.aiRounds.get(0).videoUrl).into(activity.mJzPlayer.posterImageView);
                        } else {
                            // The picture is loaded into both the content image and the canvas
                            // image. Without a picture, the canvas image is made INVISIBLE rather
                            // than GONE, so it keeps its place in the layout.
                            if (!TextUtils.isEmpty(socketStartQuestionData.pic)) {
                                activity.mIvImg.setVisibility(View.VISIBLE);
                                Glide.with(activity)
                                        .asBitmap().load(socketStartQuestionData.pic)
                                        .into(activity.mIvImg);

                                activity.mIvCanvasImg.setVisibility(View.VISIBLE);
                                Glide.with(activity)
                                        .asBitmap().load(socketStartQuestionData.pic)
                                        .into(activity.mIvCanvasImg);
                            } else {
                                activity.mIvImg.setVisibility(View.GONE);

                                activity.mIvCanvasImg.setVisibility(View.INVISIBLE);
                            }
                        }

                        // In this branch the audio comes from the top-level questionAudio; picOnly
                        // records this source so the answer switch can size options and blanks
                        // from top-level fields.
                        activity.mQuestionAudio = socketStartQuestionData.questionAudio;
                        if (!TextUtils.isEmpty(activity.mQuestionAudio)) {
                            activity.mLlPlay.setVisibility(View.VISIBLE);
                        } else {
                            activity.mLlPlay.setVisibility(View.GONE);
                        }
                        picOnly = true;
                    }

                    // Sets up the answer area by answerType for every source that did not return
                    // above.
                    switch (socketStartQuestionData.answerType) {
                        case 9:
                            activity.mTvTitleTop.setText("拍照题");
                            activity.mRlCamera.setVisibility(View.VISIBLE);
                            activity.mTvCamera.setVisibility(View.VISIBLE);
                            activity.mLlPic.setVisibility(View.GONE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            break;
                        // Fill questions get one empty blank per expected answer. The count is
                        // maxLetter for a picture-only question; otherwise it is the number of
                        // '#'-separated parts of subQuestion.answer or of the JSON answerContent,
                        // so "red#blue#green" gives three. String.split drops trailing empty
                        // parts, so "red##" gives one. endquestion reads mFillList back.
                        case 15:
                        case 22:
                        case 121: {
                            activity.mTvTitleTop.setText("填空题");
                            activity.mRvFill.setVisibility(View.VISIBLE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            if (picOnly) {
                                activity.mFillList.clear();
                                for (int i = 0; i < activity.mMaxLatter; i++) {
                                    activity.mFillList.add(new ClickFillStudentBean(""));
                                }
                                ClickFillAdapter fillAdapter = new ClickFillAdapter(R.layout.item_fill_edit_content, activity.mFillList);
                                activity.mRvFill.setLayoutManager(new LinearLayoutManager(activity));
                                activity.mRvFill.setAdapter(fillAdapter);
                            } else if (subQuestionBean != null) {
                                String answer = subQuestionBean.answer;
                                String[] split = answer.split("#");
                                activity.mFillList.clear();
                                for (int i = 0; i < split.length; i++) {
                                    activity.mFillList.add(new ClickFillStudentBean(""));
                                }
                                ClickFillAdapter fillAdapter = new ClickFillAdapter(R.layout.item_fill_edit_content, activity.mFillList);
                                activity.mRvFill.setLayoutManager(new LinearLayoutManager(activity));
                                activity.mRvFill.setAdapter(fillAdapter);
                            } else if (!TextUtils.isEmpty(socketStartQuestionData.questionJson)) {
                                JSONObject jQuestionObject = JSON.parseObject(socketStartQuestionData.questionJson);
                                String answerContent = jQuestionObject.getString("answerContent");
                                String[] split = answerContent.split("#");
                                activity.mFillList.clear();
                                for (int i = 0; i < split.length; i++) {
                                    activity.mFillList.add(new ClickFillStudentBean(""));
                                }
                                ClickFillAdapter fillAdapter = new ClickFillAdapter(R.layout.item_fill_edit_content, activity.mFillList);
                                activity.mRvFill.setLayoutManager(new LinearLayoutManager(activity));
                                activity.mRvFill.setAdapter(fillAdapter);
                            }
                            break;
                        }
                        // Brainstorm answers go through the barrage box with the commit button
                        // relabelled; endquestion later lists the lines held in mMutliBarrage.
                        case 126:
                            activity.mTvTitleTop.setText("思维风暴");
                            activity.mRlOption.setVisibility(View.VISIBLE);
                            activity.mRlBarrage.setVisibility(View.VISIBLE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvBack.setVisibility(View.GONE);
                            activity.mTvClear.setVisibility(View.GONE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            activity.mTvCommit.setText("发送");
                            break;
                        // webData holds a homework id and a flag separated by a comma, and only
                        // flag 1 shows the composition page. For "88,1" the page loads with the
                        // student id and homework id 88, and on tablets the question area grows to
                        // 400 dp with the camera 20 dp from the top. Any other flag leaves this
                        // case without visible changes.
                        case 999: {
                            String answer = socketStartQuestionData.webData;
                            String[] split = answer.split(",");
                            if (split.length >= 2 && TextUtils.equals("1", split[1])) {
                                if (CommonUtils.isPad(activity)) {
                                    RelativeLayout.LayoutParams subParams = (RelativeLayout.LayoutParams) activity.mRlSub.getLayoutParams();
                                    subParams.height = DensityUtils.dp2px(activity, 400);
                                    activity.mRlSub.setLayoutParams(subParams);
                                    RelativeLayout.LayoutParams cameraParams = (RelativeLayout.LayoutParams) activity.mRlCamera.getLayoutParams();
                                    cameraParams.topMargin = DensityUtils.dp2px(activity, 20);
                                    activity.mRlCamera.setLayoutParams(cameraParams);
                                }
                                activity.mTvTitleTop.setText("我的作文");
                                activity.mRlCamera.setVisibility(View.VISIBLE);
                                activity.mTvCamera.setVisibility(View.VISIBLE);
                                activity.mLlPic.setVisibility(View.GONE);
                                activity.mLlCommit.setVisibility(View.VISIBLE);
                                activity.mTvDelete.setVisibility(View.GONE);
                                activity.mWebView.setVisibility(View.VISIBLE);
                                activity.mTvThinking.setVisibility(View.VISIBLE);
                                activity.mWebView.addJavascriptInterface(activity, "AndroidWebView");
                                CommonUtils.initWebView(activity.mWebView);
                                activity.mWebView.setWebViewClient(new DemoWebViewClient(this, activity));
                                activity.mWebView.loadUrl("https://school-app.example//?time=" + System.currentTimeMillis() +
                                        "#/writing/compositionMarks?studentId=" + activity.mUserId +
                                        "&homeworkId=" + Uri.encode(split[0]));
                            }
                            break;
                        }
                        case 1:
                            activity.mTvTitleTop.setText("判断题");
                            activity.mLlJudge.setVisibility(View.VISIBLE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            activity.mTvChooseContent.setVisibility(View.GONE);
                            break;
                        // Answer types 2, 6 and 7 share one layout. They differ in title, in the
                        // range rule read for 6, and in the delete button and chosen-content line,
                        // which are shown only for 7.
                        case 2:
                        case 6:
                        case 7: {
                            if (socketStartQuestionData.answerType == 2) {
                                activity.mTvTitleTop.setText("单选题");
                            } else if (socketStartQuestionData.answerType == 6) {
                                activity.mTvTitleTop.setText("多选题");
                            } else {
                                activity.mTvTitleTop.setText("批量单选题");
                            }
                            // Letters are set here only for picture-only questions; the JSON path
                            // already set them while building its option list.
                            if (picOnly) {
                                if (!TextUtils.isEmpty(socketStartQuestionData.answerOption)) {
                                    // For answerType 6 with a rule, every "2|" is removed and the
                                    // rest is split on '#' into mBottom and mTop, so "2|1#3" gives
                                    // 1 and 3. The barrage opens only when both are non-zero and
                                    // isBarrage is set. A rule with fewer than two parts makes
                                    // split[1] fail.
                                    if (!TextUtils.isEmpty(socketStartQuestionData.answerRule) && socketStartQuestionData.answerType == 6) {
                                        String[] split = socketStartQuestionData.answerRule.replace("2|", "").split("#");
                                        activity.mBottom = Integer.parseInt(split[0]);
                                        activity.mTop = Integer.parseInt(split[1]);
                                        if (activity.mTop != 0 && activity.mBottom != 0) {
                                            if (socketStartQuestionData.isBarrage) {
                                                activity.mRlBarrage.setVisibility(View.VISIBLE);
                                            }
                                        }

                                    } else {
                                        // For a question without a rule, or for types 2 and 7, the
                                        // barrage opens only for realQuestionType 107 with
                                        // isBarrage set.
                                        if (activity.mRealQuestionType == 107 && socketStartQuestionData.isBarrage) {
                                            activity.mRlBarrage.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    List<String> options = Arrays.asList(socketStartQuestionData.answerOption.split("#"));
                                    // The option count picks the letters. Cases fall through
                                    // downward, so three options show C, B and A, and the 2 case
                                    // also shows A. A count above twelve shows no letters.
                                    switch (options.size()) {
                                        case 1:
                                            activity.mTvA.setVisibility(View.VISIBLE);
                                            break;
                                        case 12:
                                            activity.mTvL.setVisibility(View.VISIBLE);
                                        case 11:
                                            activity.mTvK.setVisibility(View.VISIBLE);
                                        case 10:
                                            activity.mTvJ.setVisibility(View.VISIBLE);
                                        case 9:
                                            activity.mTvI.setVisibility(View.VISIBLE);
                                        case 8:
                                            activity.mTvH.setVisibility(View.VISIBLE);
                                        case 7:
                                            activity.mTvG.setVisibility(View.VISIBLE);
                                        case 6:
                                            activity.mTvF.setVisibility(View.VISIBLE);
                                        case 5:
                                            activity.mTvE.setVisibility(View.VISIBLE);
                                        case 4:
                                            activity.mTvD.setVisibility(View.VISIBLE);
                                        case 3:
                                            activity.mTvC.setVisibility(View.VISIBLE);
                                        case 2:
                                            activity.mTvB.setVisibility(View.VISIBLE);
                                            activity.mTvA.setVisibility(View.VISIBLE);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    activity.mTvA.setVisibility(View.VISIBLE);
                                    activity.mTvB.setVisibility(View.VISIBLE);
                                    activity.mTvC.setVisibility(View.VISIBLE);
                                    activity.mTvD.setVisibility(View.VISIBLE);
                                    activity.mTvL.setVisibility(View.GONE);
                                    activity.mTvK.setVisibility(View.GONE);
                                    activity.mTvJ.setVisibility(View.GONE);
                                    activity.mTvI.setVisibility(View.GONE);
                                    if (socketStartQuestionData.answerType == 7) {
                                        activity.mTvE.setVisibility(View.GONE);
                                        activity.mTvF.setVisibility(View.GONE);
                                        activity.mTvG.setVisibility(View.GONE);
                                        activity.mTvH.setVisibility(View.GONE);
                                    } else {
                                        activity.mTvE.setVisibility(View.VISIBLE);
                                        activity.mTvF.setVisibility(View.VISIBLE);
                                        activity.mTvG.setVisibility(View.VISIBLE);
                                        activity.mTvH.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                            activity.mRlOption.setVisibility(View.VISIBLE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            if (socketStartQuestionData.answerType == 2 || socketStartQuestionData.answerType == 6 ||
                                    socketStartQuestionData.answerType == 7) {
                                if (socketStartQuestionData.answerType == 7) {
                                    activity.mTvDelete.setVisibility(View.VISIBLE);
                                    activity.mTvChooseContent.setVisibility(View.VISIBLE);
                                } else {
                                    activity.mTvDelete.setVisibility(View.GONE);
                                    activity.mTvChooseContent.setVisibility(View.GONE);
                                }
                            }
                            break;
                        }
                        case 3:
                        case 4:
                        case 5:
                            // For 3 to 5, only the title changes when mRealQuestionType is 110
                            // with an AI model. Otherwise the recording block is shown, 74 dp from
                            // the top on tablets and 59 dp on phones. realQuestionType 110 also
                            // shows the camera, whether or not a model came.
                            if (activity.mRealQuestionType == 110 && activity.mAiModel != null) {
                                activity.mTvTitleTop.setText("AI分组活动");
                            } else {
                                activity.mTvTitleTop.setText("语音题");
                                RelativeLayout.LayoutParams audioParams = (RelativeLayout.LayoutParams) activity.mLlAudio.getLayoutParams();
                                if (CommonUtils.isPad(activity)) {
                                    audioParams.topMargin = DensityUtils.dp2px(activity, 74);
                                } else {
                                    audioParams.topMargin = DensityUtils.dp2px(activity, 59);
                                }
                                activity.mLlAudio.setLayoutParams(audioParams);
                                activity.mLlAudio.setVisibility(View.VISIBLE);
                                activity.mIvRecord.setVisibility(View.VISIBLE);
                                activity.mTvRecordAgain.setVisibility(View.GONE);
                                activity.mRlBottom.setVisibility(View.GONE);
                            }
                            if (activity.mRealQuestionType == 110) {
                                activity.mRlCamera.setVisibility(View.VISIBLE);
                                activity.mTvCamera.setVisibility(View.VISIBLE);
                                activity.mLlPic.setVisibility(View.GONE);
                            }
                            break;
                        // Link setup from a sub-question mirrors the JSON version above but reads
                        // subjects[0]; without a sub-question, only the visibility changes apply.
                        case 119: {
                            activity.mTvTitleTop.setText("连线题");
                            activity.mSvLine.setVisibility(View.VISIBLE);
                            activity.mRlSub.setVisibility(View.GONE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvBack.setVisibility(View.VISIBLE);
                            activity.mTvClear.setVisibility(View.VISIBLE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            if (subQuestionBean != null) {
                                String direction = subQuestionBean.subjects.get(0).direction;
                                if (!TextUtils.isEmpty(subQuestionBean.subjects.get(0).questionContent)) {
                                    activity.mTvLinkTitle.setVisibility(View.VISIBLE);
                                    CommonUtils.setHtmlText(subQuestionBean.subjects.get(0).questionContent, activity.mTvLinkTitle);
                                }
                                activity.sQuestions = subQuestionBean.subjects.get(0).sQuestions;
                                if (!TextUtils.isEmpty(direction)) {
                                    String[] split = direction.split("\\|");
                                    String titleContent = split[0];
                                    String content = split[1];
                                    activity.mLinkLineList = new ArrayList<>();
                                    String[] titleSplit = titleContent.split("#");
                                    for (int i = 0; i < titleSplit.length; i++) {
                                        LinkDataBean linkDataBean = new LinkDataBean();
                                        linkDataBean.content = titleSplit[i].trim();
                                        linkDataBean.q_num = activity.sQuestions.get(i).answerContent;
                                        if (!TextUtils.isEmpty(linkDataBean.content) && linkDataBean.content.length() >= 4 && TextUtils.equals((linkDataBean.content.substring(0, 4)), "http")) {
                                            linkDataBean.type = "1";
                                        } else {
                                            linkDataBean.type = "0";
                                        }
                                        linkDataBean.col = 0;
                                        linkDataBean.row = i;
                                        activity.mLinkLineList.add(linkDataBean);
                                    }
                                    String[] contentSplit = content.split("#");
                                    for (int i = 0; i < contentSplit.length; i++) {
                                        LinkDataBean linkDataBean = new LinkDataBean();
                                        linkDataBean.content = contentSplit[i].trim();
                                        char word = (char) (i + 65);
                                        linkDataBean.q_num = "" + word;
                                        if (!TextUtils.isEmpty(linkDataBean.content) && linkDataBean.content.length() >= 4 && TextUtils.equals((linkDataBean.content.substring(0, 4)), "http")) {
                                            linkDataBean.type = "1";
                                        } else {
                                            linkDataBean.type = "0";
                                        }
                                        linkDataBean.col = 1;
                                        linkDataBean.row = i;
                                        activity.mLinkLineList.add(linkDataBean);
                                    }
                                    activity.mLlLine.setData(activity.mLinkLineList);
                                    activity.mLinkList.clear();
                                    activity.mLlLine.setOnUpoptionListener((pos, option) -> {
                                        if (activity.mLinkList.isEmpty()) {
                                            activity.mLinkList.add(new ClickLinkBean(activity.sQuestions.get(pos).id, option));
                                        } else {
                                            boolean isEmpty = false;
                                            for (int i = 0; i < activity.mLinkList.size(); i++) {
                                                ClickLinkBean clickLinkBean = activity.mLinkList.get(i);
                                                if (clickLinkBean.answer.contains(option)) {
                                                    String answer = clickLinkBean.answer.replace(option, "");
                                                    char[] letters = answer.replace(",", "").toCharArray();
                                                    StringBuilder newAnswer = new StringBuilder();
                                                    for (int j = 0; j < letters.length; j++) {
                                                        if (j == letters.length - 1) {
                                                            newAnswer.append(letters[j]);
                                                        } else {
                                                            newAnswer.append(letters[j]).append(",");
                                                        }
                                                    }
                                                    clickLinkBean.answer = newAnswer.toString();

                                                }
                                                if (activity.sQuestions.get(pos).id == activity.mLinkList.get(i).id) {
                                                    if (TextUtils.isEmpty(activity.mLinkList.get(i).answer)) {
                                                        activity.mLinkList.get(i).answer = option;
                                                    } else {
                                                        activity.mLinkList.get(i).answer += "," + option;
                                                    }
                                                    isEmpty = true;
                                                }
                                                if (activity.mLinkList.size() - 1 == i && !isEmpty) {
                                                    activity.mLinkList.add(new ClickLinkBean(activity.sQuestions.get(pos).id, option));
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                }
                            }


                            break;
                        }
                        // Classify setup from a sub-question mirrors the JSON version, but it
                        // assigns new category and option lists and uses ClassifyDragListener for
                        // the option strip. Without a sub-question, the runnable ends after the
                        // visibility changes.
                        case 120: {
                            activity.mTvTitleTop.setText("归类题");
                            activity.mRlClassify.setVisibility(View.VISIBLE);
                            activity.mRlSub.setVisibility(View.GONE);
                            activity.mLlCommit.setVisibility(View.VISIBLE);
                            activity.mTvClear.setVisibility(View.VISIBLE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            activity.mTvBack.setVisibility(View.GONE);
                            if (subQuestionBean == null) {
                                return;
                            }
                            String direction = subQuestionBean.subjects.get(0).direction;
                            if (!TextUtils.isEmpty(subQuestionBean.subjects.get(0).questionContent)) {
                                activity.mTvLinkTitle.setVisibility(View.VISIBLE);
                                CommonUtils.setHtmlText(subQuestionBean.subjects.get(0).questionContent, activity.mTvLinkTitle);
                            }
                            activity.sQuestions = subQuestionBean.subjects.get(0).sQuestions;
                            if (!TextUtils.isEmpty(direction)) {
                                String[] split = direction.split("\\|");
                                String top = split[0];
                                String bottom = split[1];
                                String[] topArray = top.split("#");
                                activity.mTopClassifyList = new ArrayList<>();
                                for (int i = 0; i < topArray.length; i++) {
                                    ClassifyBean classifyBean = new ClassifyBean(activity.sQuestions.get(i).id, topArray[i], new ArrayList<>(), activity.sQuestions.get(i).answerContent);
                                    activity.mTopClassifyList.add(classifyBean);
                                }
                                activity.mClassifyAdapter = new ClassifyAdapter(R.layout.item_classify, activity.mTopClassifyList, activity, false);
                                activity.mRvTop.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                activity.mRvTop.setAdapter(activity.mClassifyAdapter);
                                String[] bottomArray = bottom.split("#");
                                activity.mBottomClassifyList = new ArrayList<>();
                                for (int i = 0; i < bottomArray.length; i++) {
                                    char word = (char) (i + 65);
                                    activity.mBottomClassifyList.add(new ClassifyOptionBean(word, bottomArray[i]));
                                }
                                activity.mBottomClassifyResetList.clear();
                                activity.mBottomClassifyResetList.addAll(activity.mBottomClassifyList);
                                activity.mClassifyOptionAdapter = new ClassifyOptionAdapter(R.layout.item_classify_option, activity.mBottomClassifyList,
                                        activity, true, -1, false, "");
                                activity.mRvDragOption.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                activity.mRvDragOption.setAdapter(activity.mClassifyOptionAdapter);
                                activity.mClassifyAdapter.setDropListener(posT -> {
                                    if (activity.mIsBottom) {
                                        List contentBeanList = activity.mTopClassifyList.get(posT).contentList;
                                        contentBeanList.add(activity.mBottomClassifyList.get(activity.mCurrentDragItem));
                                        activity.mTopClassifyList.get(posT).contentList = contentBeanList;
                                        activity.mClassifyAdapter.notifyDataSetChanged();
                                        activity.mBottomClassifyList.remove(activity.mCurrentDragItem);
                                        activity.mClassifyOptionAdapter.notifyDataSetChanged();
                                    } else if (posT != activity.mContainerPosition) {
                                        if (activity.mTopClassifyList.get(posT).contentList == null) {
                                            activity.mTopClassifyList.get(posT).contentList = new ArrayList<>();
                                        }
                                        activity.mTopClassifyList.get(posT).contentList.add(activity.mTopClassifyList.get(activity.mContainerPosition).contentList.get(activity.mCurrentDragItem));
                                        activity.mTopClassifyList.get(activity.mContainerPosition).contentList.remove(activity.mCurrentDragItem);
                                        activity.mClassifyAdapter.notifyDataSetChanged();
                                    }
                                });
                                activity.mTvDragOption.setOnDragListener(new ClassifyDragListener(this, activity));
                            }

                            break;
                        }
                        // For 122, the extra webData JSON may carry an Evaluate rubric and a
                        // fromType. mAnswerRule, read from the payload at the start, then picks
                        // the layout: "1" shows only the camera with the commit bar hidden, "0"
                        // launches DrawHorizontalActivity and shows the drawing tools, and "2"
                        // builds an evaluation screen.
                        case 122: {
                            activity.mVLeft.setVisibility(View.VISIBLE);
                            activity.mVRight.setVisibility(View.VISIBLE);
                            activity.mRlPaint.setVisibility(View.VISIBLE);
                            activity.mIvRecord.setVisibility(View.VISIBLE);
                            activity.mTvRecordAgain.setVisibility(View.GONE);
                            activity.mRlBottom.setVisibility(View.GONE);
                            activity.mTvBack.setVisibility(View.GONE);
                            activity.mTvClear.setVisibility(View.GONE);
                            activity.mTvDelete.setVisibility(View.GONE);
                            JSONObject webDataObject = JSON.parseObject(socketStartQuestionData.webData);
                            String fromType;
                            // When webData does not yield an object, fromType stays empty and no
                            // rubric is read, so rule 2 falls to the picture branch.
                            if (webDataObject != null) {
                                String evaluate = webDataObject.getString("Evaluate");
                                fromType = webDataObject.getString("fromType");
                                if (!TextUtils.isEmpty(evaluate)) {
                                    activity.mEvaluateBean = gson.fromJson(evaluate, EvaluateBean.class);
                                    activity.mScoreType = activity.mEvaluateBean.ScoreType;
                                }
                            } else {
                                fromType = "";
                            }
                            // mWebDataQuestionType is reset to 0 and set from webData's
                            // questionType only under rules 0 and 2; endquestion opens the writing
                            // report when its value is 33.
                            activity.mWebDataQuestionType = 0;
                            if (TextUtils.equals("1", activity.mAnswerRule)) {
                                activity.mRlSub.setVisibility(View.GONE);
                                activity.mView9.setVisibility(View.GONE);
                                activity.mPalette.setVisibility(View.GONE);
                                activity.mSvWriteLayout.setVisibility(View.GONE);
                                activity.mRlCamera.setVisibility(View.VISIBLE);
                                activity.mTvCamera.setVisibility(View.VISIBLE);
                                activity.mLlPic.setVisibility(View.GONE);
                                activity.mLlAudio.setVisibility(View.GONE);
                                activity.mLlCommit.setVisibility(View.GONE);
                                activity.mRlPaintHead.setVisibility(View.GONE);
                                activity.mDvLayout.setVisibility(View.GONE);
                            } else if (TextUtils.equals("0", activity.mAnswerRule)) {
                                String questionType = "";
                                int questionId;
                                int lessonDetailId;
                                // questionId and lessonDetailId come from getInteger and are
                                // unboxed to int, so a webData object without them throws here.
                                // Without webData, both are 0 and questionType stays empty.
                                if (!TextUtils.isEmpty(socketStartQuestionData.webData) && webDataObject != null) {
                                    questionType = webDataObject.getString("questionType");
                                    questionId = webDataObject.getInteger("questionId");
                                    lessonDetailId = webDataObject.getInteger("lessonDetailId");
                                    activity.mWebDataQuestionType = Integer.parseInt(questionType);
                                } else {
                                    questionId = 0;
                                    lessonDetailId = 0;
                                }
                                DrawHorizontalActivity.launch(activity, socketStartQuestionData.pic, socketStartQuestionData.questionAudio,
                                        socketStartQuestionData.toStudentName, activity.mLessonId, activity.mLessonDetailId,
                                        questionType, socketStartQuestionData.toStudentId, questionId, lessonDetailId);
                                activity.mRlSub.setVisibility(View.GONE);
                                activity.mView9.setVisibility(View.VISIBLE);
                                activity.mPalette.setVisibility(View.VISIBLE);
                                activity.mSvWriteLayout.setVisibility(View.VISIBLE);
                                activity.mRlCamera.setVisibility(View.GONE);
                                activity.mLlAudio.setVisibility(View.VISIBLE);
                                activity.mLlCommit.setVisibility(View.VISIBLE);
                                activity.mRlPaintHead.setVisibility(View.VISIBLE);
                                activity.mViewCanvas.setVisibility(View.VISIBLE);
                                activity.mDvLayout.setVisibility(View.VISIBLE);
                                // drawPaint is called with 1 only after the drawing views have
                                // been made visible.
                                DemoActivity.drawPaint(1, activity);
                            } else if (TextUtils.equals("2", activity.mAnswerRule)) {
                                activity.mRlSub.setVisibility(View.VISIBLE);
                                activity.mRlPaint.setVisibility(View.GONE);
                                activity.mRlCamera.setVisibility(View.GONE);
                                activity.mLlAudio.setVisibility(View.GONE);
                                activity.mLlCommit.setVisibility(View.VISIBLE);
                                activity.mRlPaintHead.setVisibility(View.GONE);
                                activity.mViewCanvas.setVisibility(View.GONE);
                                activity.mDvLayout.setVisibility(View.GONE);
                                // fromType "1" loads the group conversation through the shared API
                                // and hands the result to ClickGroupCallback.
                                if (TextUtils.equals("1", fromType)) {
                                    activity.mTvTitleTop.setText("生生互评");
                                    activity.mRvConversation.setVisibility(View.VISIBLE);
                                    BaseActivity.sSharedApi.getClickGroupConvasation(activity.mUserId, activity.mLessonDetailId)
                                            .compose(RxSchedulers.applySchedulers(activity))
                                            .subscribe(new ClickGroupCallback(this, activity, activity));
                                } else {
                                    // Without fromType 1 the picture is shown. When a target
                                    // student name is present, the prompt highlights that name and
                                    // HorizontalCommentActivity opens with the raw data string;
                                    // without a name, only the title changes.
                                    activity.mIvImg.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(socketStartQuestionData.toStudentName)) {
                                        activity.mTvLinkTitle.setVisibility(View.GONE);
                                        String tip = "请完成对" + socketStartQuestionData.toStudentName + "同学的评价";
                                        SpannableString spannableString = new SpannableString(tip);
                                        // The span covers the name and the two characters after
                                        // it; with a three-character name it runs from 4 to 9.
                                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF691E")),
                                                4, socketStartQuestionData.toStudentName.length() + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        activity.mView7.setText(spannableString);
                                        activity.mTvTitleTop.setText("生生互评");
                                        String questionType;
                                        int questionId;
                                        int lessonDetailId;
                                        if (!TextUtils.isEmpty(socketStartQuestionData.webData) && webDataObject != null) {
                                            questionType = webDataObject.getString("questionType");
                                            questionId = webDataObject.getInteger("questionId");
                                            lessonDetailId = webDataObject.getInteger("lessonDetailId");
                                            activity.mWebDataQuestionType = Integer.parseInt(questionType);
                                        } else {
                                            questionType = "";
                                            questionId = 0;
                                            lessonDetailId = 0;
                                        }
                                        HorizontalCommentActivity.start(activity, data, questionType,
                                                socketStartQuestionData.toStudentId, questionId, lessonDetailId);
                                    } else {
                                        activity.mTvTitleTop.setText("创意画话");
                                    }
                                }
                                // Under rule 2 the commit button is relabelled, whichever
                                // evaluation path was taken.
                                activity.mTvCommit.setText("开始评价");
                            }
                            // The recording block margin for 122 is 26 dp on tablets and 16 dp on
                            // phones, applied whatever the rule.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.mLlAudio.getLayoutParams();
                            if (CommonUtils.isPad(activity)) {
                                layoutParams.topMargin = DensityUtils.dp2px(activity, 26.0F);
                            } else {
                                layoutParams.topMargin = DensityUtils.dp2px(activity, 16.0F);
                            }
                            activity.mLlAudio.setLayoutParams(layoutParams);
                            break;
                        }
                        default:
                            break;
                    }
                });
            } else if (TextUtils.equals("setcontext", action)) {
                activity.mSocketHandler.post(() -> {
                    String data = jsonObject.getString("data");
                    Gson gson = new Gson();
                    SocketSetContentData socketStartQuestionData = gson.fromJson(data, SocketSetContentData.class);
                    if (TextUtils.equals(socketStartQuestionData.topContent, "999")) {
                        activity.mVLeft.setVisibility(View.GONE);
                        activity.mViewCanvas.setVisibility(View.GONE);
                        activity.mVRight.setVisibility(View.GONE);
                        activity.mRlSub.setVisibility(View.GONE);
                        activity.mRlAnswer.setVisibility(View.GONE);
                        activity.mClSign.setVisibility(View.GONE);
                        activity.mRlComplete.setVisibility(View.VISIBLE);
                        activity.mTvAnswer.setVisibility(View.GONE);
                        activity.mRlAudioScore.setVisibility(View.GONE);
                        activity.mIvShowPic.setVisibility(View.GONE);
                        activity.mRlPaintHead.setVisibility(View.GONE);
                        activity.mRlPaint.setVisibility(View.GONE);
                        activity.mRvAnswer.setVisibility(View.GONE);
                        activity.mRvShowComment.setVisibility(View.GONE);
                        activity.mLlSelf.setVisibility(View.GONE);
                        activity.mLlPlay.setVisibility(View.GONE);
                        activity.mSvShowLayout.setVisibility(View.GONE);
                        activity.mRvClassifyShow.setVisibility(View.GONE);
                        activity.mLlAiFeedback.setVisibility(View.GONE);
                        activity.mFlAnswerContainer.setVisibility(View.GONE);
                        activity.mRlBarrage.setVisibility(View.GONE);
                        activity.mLlAfter.setVisibility(View.GONE);
                        activity.mJzPlayer.setVisibility(View.GONE);
                        activity.mJzPlayerClick.setVisibility(View.GONE);
                        activity.mLlLook.setVisibility(View.GONE);
                        activity.mTvTitleTop.setText("AI反馈");
                        String aiContent = socketStartQuestionData.centerContent;
                        AiContentBean aiContentBean = gson.fromJson(aiContent, AiContentBean.class);
                        activity.mLessonDetailId = aiContentBean.lessonDetailId;
                        int lessonId = aiContentBean.lessonId;
                        if (lessonId != 0) {
                            activity.mLessonId = lessonId;
                        }
                        activity.mQuestionId = aiContentBean.questionId;
                        activity.mAiQuestionType = aiContentBean.questionType;
                        activity.mTvAiContent.setText("");
                        activity.mAiWebView.setVisibility(View.GONE);
                        activity.mAiFeedbackContent = "";
                        if (aiContentBean.questionType == 0 || aiContentBean.questionType == 1 ||
                                aiContentBean.questionType == 2 || aiContentBean.questionType == 6) {
                            activity.showFeedback(aiContentBean.questionType, aiContentBean.answerMode);
                            return;
                        } else if (aiContentBean.questionType == 133 || aiContentBean.questionType == 135) {
                            activity.getAiGroupFeedback();
                        } else {
                            activity.getAiFeedback();
                        }
                        return;
                    }

                    // Any other context text that contains the score label is shown without its
                    // first three characters, so "得分：85" displays 85, and sendLog(122) follows.
                    if (!TextUtils.isEmpty(socketStartQuestionData.centerContent)) {
                        if (socketStartQuestionData.centerContent.contains("得分：")) {
                            activity.mTvScore.setText(socketStartQuestionData.centerContent.substring(3));
                            activity.sendLog(122, "");
                        }
                    }


                });
            } else if (TextUtils.equals("endquestion", action)) { //结束做题

                // mIsEndQuestion is set at once on the handler thread, while the teardown waits in
                // a second queued runnable.
                activity.mIsEndQuestion = true;

                activity.mSocketHandler.post(() -> {
                    // mIsFinish makes the teardown run once per question: a repeated endquestion
                    // returns here until startquestion clears the flag.
                    if (activity.mIsFinish) {
                        return;
                    }
                    activity.sendLog(113, "");
                    // Media stop errors are caught so the teardown continues; every Jzvd player is
                    // then backed out and released.
                    if (activity.mMediaPlayer != null) {
                        try {
                            activity.mMediaPlayer.stop();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Jzvd.backPress();
                    Jzvd.releaseAllVideos();
                    activity.mIsPlaying = false;
                    activity.mIsFinish = true;
                    activity.mVLeft.setVisibility(View.GONE);
                    activity.mViewCanvas.setVisibility(View.GONE);
                    activity.mVRight.setVisibility(View.GONE);
                    activity.mRlSub.setVisibility(View.GONE);
                    activity.mRlAnswer.setVisibility(View.GONE);
                    activity.mClSign.setVisibility(View.GONE);
                    activity.mRlComplete.setVisibility(View.VISIBLE);
                    activity.mTvAnswer.setVisibility(View.GONE);
                    activity.mRlAudioScore.setVisibility(View.GONE);
                    activity.mIvShowPic.setVisibility(View.GONE);
                    activity.mRlPaintHead.setVisibility(View.GONE);
                    activity.mRlPaint.setVisibility(View.GONE);
                    activity.mRvAnswer.setVisibility(View.GONE);
                    activity.mRvShowComment.setVisibility(View.GONE);
                    activity.mLlSelf.setVisibility(View.GONE);
                    activity.mLlPlay.setVisibility(View.GONE);
                    activity.mSvShowLayout.setVisibility(View.GONE);
                    activity.mRvClassifyShow.setVisibility(View.GONE);
                    activity.mLlAiFeedback.setVisibility(View.GONE);
                    activity.mFlAnswerContainer.setVisibility(View.GONE);
                    activity.mRlBarrage.setVisibility(View.GONE);
                    activity.mLlAfter.setVisibility(View.GONE);

                    activity.mJzPlayer.setVisibility(View.GONE);
                    activity.mJzPlayerClick.setVisibility(View.GONE);

                    CommonUtils.setTextViewDrawable(activity, R.mipmap.click_listen, activity.mTvAfterListen);

                    // The look-again button appears only for a single-question task with a
                    // non-zero lessonDetailId, a real type outside the listed ones, an answerType
                    // other than 999, and a title other than the peer review title.
                    if (activity.mRealQuestionType != 33 && activity.mRealQuestionType != 132 && activity.mRealQuestionType != 110 && activity.mRealQuestionType != 112
                            && activity.mRealQuestionType != 113 && activity.mRealQuestionType != 119 &&
                            activity.mRealQuestionType != 120 && !activity.mIsMoreQuestion && !TextUtils.equals("生生互评", activity.mTvTitleTop.getText().toString())
                            && activity.mLessonDetailId != 0 && activity.mRealQuestionType != 126 && activity.mRealQuestionType != 133 &&
                            activity.mRealQuestionType != 135 && activity.mRealQuestionType != 206
                            && activity.mQuestionType != 999) {
                        activity.mTvLookAgain.setVisibility(View.VISIBLE);
                    } else {
                        activity.mTvLookAgain.setVisibility(View.GONE);
                    }
                    // ClickEndEvent goes to EventBus subscribers after the panels are hidden and
                    // before the summary is built.
                    EventBus.getDefault().post(new ClickEndEvent());
                    activity.mEtBarrage.setText("");
                    // Every letter button and both true/false buttons are deselected, so the next
                    // question starts without a choice.
                    activity.mTvA.setSelected(false);
                    activity.mTvB.setSelected(false);
                    activity.mTvC.setSelected(false);
                    activity.mTvD.setSelected(false);
                    activity.mTvE.setSelected(false);
                    activity.mTvF.setSelected(false);
                    activity.mTvG.setSelected(false);
                    activity.mTvH.setSelected(false);
                    activity.mTvH.setSelected(false);
                    activity.mTvI.setSelected(false);
                    activity.mTvJ.setSelected(false);
                    activity.mTvK.setSelected(false);
                    activity.mTvL.setSelected(false);
                    activity.mTvTrue.setSelected(false);
                    activity.mTvFalse.setSelected(false);
                    activity.mLlJudge.setVisibility(View.GONE);
                    activity.mRlOption.setVisibility(View.GONE);
                    activity.mLlAudio.setVisibility(View.GONE);
                    activity.mRvFill.setVisibility(View.GONE);
                    activity.mLlCommit.setVisibility(View.GONE);
                    activity.mRlCamera.setVisibility(View.GONE);
                    activity.mLlComment.setVisibility(View.GONE);
                    activity.mSvLine.setVisibility(View.GONE);
                    activity.mRlClassify.setVisibility(View.GONE);
                    activity.mRlNewDrag.setVisibility(View.GONE);
                    activity.mTvLinkTitle.setVisibility(View.GONE);
                    activity.mTvBack.setVisibility(View.GONE);
                    activity.mTvClear.setVisibility(View.GONE);
                    activity.mTvDelete.setVisibility(View.GONE);
                    activity.mWebViewDraw.setVisibility(View.GONE);
                    // Stickers are removed from both the drawing layout and the drag layout.
                    activity.mDvLayout.clearDecals();
                    activity.mDvDragLayout.clearDecals();

                    // The summary is chosen by mQuestionType, the answerType from startquestion.
                    // Most cases set the completion panel to 350 dp with a 180 dp inner panel,
                    // while link, classify and picture answers fill the parent.
                    switch (activity.mQuestionType) {
                        case 126:
                            activity.mRlComplete.getLayoutParams().height = DensityUtils.dp2px(activity, 350f);
                            activity.mRlChildComplete.getLayoutParams().height = DensityUtils.dp2px(activity, 180f);
                            // Each barrage line becomes one row, and an empty builder shows the
                            // not-answered text.
                            if (TextUtils.isEmpty(activity.mMutliBarrage)) {
                                activity.mTvAnswer.setVisibility(View.VISIBLE);
                                activity.mTvAnswer.setText("未做答");
                            } else {
                                String[] split = activity.mMutliBarrage.toString().split("\n");
                                ArrayList<String> answers = new ArrayList<>();
                                for (int i = 0; i < split.length; i++) {
                                    answers.add(split[i]);
                                }
                                activity.mTvAnswer.setVisibility(View.GONE);
                                activity.mRvAnswer.setVisibility(View.VISIBLE);
                                StringAdapter2 fillAdapter = new StringAdapter2(R.layout.item_click_fill_answer, answers);
                                activity.mRvAnswer.setLayoutManager(new LinearLayoutManager(activity));
                                activity.mRvAnswer.setAdapter(fillAdapter);
                            }
                            break;
                        case 1:
                        case 2:
                        case 6:
                        case 7:
                            // Choice answers show mMutliContent after a label. With no choice, a
                            // rating form's details are shown from a copy, because mDetailsList is
                            // cleared at the end of this runnable and the adapter would otherwise
                            // lose its rows. With neither, the not-answered text appears.
                            // realQuestionType 118 uses full height.
                            if (activity.mRealQuestionType != 118) {
                                activity.mRlComplete.getLayoutParams().height = DensityUtils.dp2px(activity, 350f);
                                activity.mRlChildComplete.getLayoutParams().height = DensityUtils.dp2px(activity, 180f);
                            } else {
                                activity.mRlComplete.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                                activity.mRlChildComplete.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            }
                            if (TextUtils.isEmpty(activity.mMutliContent)) {
                                if (!activity.mDetailsList.isEmpty()) {
                                    activity.mRvShowComment.setVisibility(View.VISIBLE);
                                    List<EvaluateBean.DetailsBean> detailsBeans = new ArrayList<>(activity.mDetailsList);
                                    EvaluateDetailAdapter evaluateDetailAdapter = new EvaluateDetailAdapter(R.layout.item_evaluate_detail, detailsBeans, activity.mScoreType);
                                    activity.mRvShowComment.setLayoutManager(new LinearLayoutManager(activity));
                                    activity.mRvShowComment.setAdapter(evaluateDetailAdapter);
                                } else {
                                    activity.mTvAnswer.setVisibility(View.VISIBLE);
                                    activity.mTvAnswer.setText("未做答");
                                }
                            } else {
                                activity.mTvAnswer.setVisibility(View.VISIBLE);
                                activity.mTvAnswer.setText("你的答案： " + activity.mMutliContent);
                            }
                            break;
                        case 3:
                        case 4:
                        case 5:
                            activity.mRlComplete.getLayoutParams().height = DensityUtils.dp2px(activity, 350f);
                            activity.mRlChildComplete.getLayoutParams().height = DensityUtils.dp2px(activity, 180f);
                            activity.mRlAudioScore.setVisibility(View.VISIBLE);
                            break;
                        case 119:
                            activity.mRlComplete.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            activity.mRlChildComplete.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            // The link summary redraws mLinkLineList, built at startquestion, at a
                            // 0.2777778 width ratio, and the layout listener runs once the view
                            // has been laid out.
                            activity.mSvShowLayout.setVisibility(View.VISIBLE);
                            activity.mLlShowLine.setRatioW(0.2777778f);
                            activity.mLlShowLine.setData(activity.mLinkLineList);
                            activity.mLlShowLine.getViewTreeObserver().addOnGlobalLayoutListener(new LinkLineLayoutListener(this, activity));
                            break;
                        case 120: {
                            activity.mRlComplete.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            activity.mRlChildComplete.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                            // The classify summary reuses mTopClassifyList, with the placed items
                            // still attached, through an adapter created with its last flag set to
                            // true.
                            activity.mRvClassifyShow.setVisibility(View.VISIBLE);
                            ClassifyAdapter classifyAdapter = new ClassifyAdapter(R.layout.item_classify, activity.mTopClassifyList, activity, true);
                            activity.mRvClassifyShow.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                            activity.mRvClassifyShow.setAdapter(classifyAdapter);
                            break;
                        }
                        case 15:
                        case 22:
                        case 121: {
                            activity.mRlComplete.getLayoutParams().height = DensityUtils.dp2px(activity, 350f);
                            activity.mRlChildComplete.getLayoutParams().height = DensityUtils.dp2px(activity, 180f);
                            activity.mTvAnswer.setVisibility(View.VISIBLE);
                            // Each blank's text is copied before mFillList is cleared below, and
                            // the empty blanks are counted. Only when every blank is empty does
                            // the not-answered text show, so three blanks with one filled show the
                            // list. An empty mFillList also shows it, since a count of 0 equals a
                            // size of 0.
                            ArrayList<ClickFillStudentBean> fillAnswers = new ArrayList<>();
                            int flag = 0;
                            for (int i = 0; i < activity.mFillList.size(); i++) {
                                fillAnswers.add(new ClickFillStudentBean(activity.mFillList.get(i).getAnswerContent()));
                                if (TextUtils.isEmpty(activity.mFillList.get(i).getAnswerContent())) {
                                    flag += 1;
                                }
                            }
                            if (flag == activity.mFillList.size()) {
                                activity.mTvAnswer.setText("未做答");
                            } else {
                                activity.mTvAnswer.setVisibility(View.GONE);
                                activity.mRvAnswer.setVisibility(View.VISIBLE);
                                ClickFillAnswerAdapter fillAdapter = new ClickFillAnswerAdapter(R.layout.item_click_fill_answer, fillAnswers);
                                activity.mRvAnswer.setLayoutManager(new LinearLayoutManager(activity));
                                activity.mRvAnswer.setAdapter(fillAdapter);
                            }
                            break;
                        }
                        case 9:
                        case 122:
                        case 123:
                        case 999:
                            // For 122 with rule 2, the rating details are shown from a copy; for
                            // 122 whose webData type was 33, the writing report opens; all others
                            // show the image at mAnswerPath, which is read here before it is
                            // cleared below. The drawing palette is cleared for 122 unless the
                            // rule was 1.
                            if (activity.mQuestionType == 122 && TextUtils.equals("2", activity.mAnswerRule)) {
                                activity.mRvShowComment.setVisibility(View.VISIBLE);
                                List<EvaluateBean.DetailsBean> detailsBeans = new ArrayList<>(activity.mDetailsList);
                                EvaluateDetailAdapter evaluateDetailAdapter = new EvaluateDetailAdapter(R.layout.item_evaluate_detail, detailsBeans, activity.mScoreType);
                                activity.mRvShowComment.setLayoutManager(new LinearLayoutManager(activity));
                                activity.mRvShowComment.setAdapter(evaluateDetailAdapter);
                            } else if (activity.mQuestionType == 122 && activity.mWebDataQuestionType == 33) {
                                WritingClickReportActivity.show(activity, activity.mLessonDetailId);
                            } else {
                                activity.mRlComplete.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                                activity.mRlChildComplete.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                                activity.mIvShowPic.setVisibility(View.VISIBLE);
                                Glide.with(activity)
                                        .asBitmap()
                                        .load(activity.mAnswerPath)
                                        .into(activity.mIvShowPic);
                                if (activity.mQuestionType == 122 && !TextUtils.equals("1", activity.mAnswerRule)) {
                                    activity.mPalette.clear();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // A recording that is still running is stopped through socketStopRecord.
                    if (activity.mIsRecorder) {
                        activity.socketStopRecord();
                    }
                    // Answer state is cleared only after every summary above has read it: chosen
                    // content, blanks with their adapter refreshed, answer path, rating details
                    // and score type, index, id and the playback display. The soft keyboard is
                    // hidden along the way.
                    if (!TextUtils.isEmpty(activity.mMutliContent)) {
                        activity.mMutliContent = "";
                    }
                    activity.mTvChooseContent.setText("");
                    activity.mFillList.clear();
                    if (activity.mRvFill.getAdapter() != null) {
                        activity.mRvFill.getAdapter().notifyDataSetChanged();
                    }
                    CommonUtils.hideSoftInput(activity, MyApplication.getInstance());
                    activity.mAnswerPath = "";
                    activity.mDetailsList.clear();
                    activity.mScoreType = 0;
                    activity.mCurIndex = 0;
                    activity.mId = "";
                    activity.mTvPlayTime.setText("00:00");
                    activity.mTvTotalTime.setText("00:00");
                    activity.mSeekbar.setProgress(0);
                });
            } else if (TextUtils.equals("signin", action)) {
                // A signin request from the server is answered, while the socket is open, with the
                // same payload that was sent after opening.
                if (activity.mClient != null && activity.mClient.getReadyState() == ReadyState.OPEN) {
                    JsonObject signinMessage = new JsonObject();
                    signinMessage.addProperty("action", "signin");
                    signinMessage.addProperty("versionName", "V" + CommonUtils.getVersionName(activity));
                    signinMessage.addProperty("deviceId", SharedPreferencesUtil.getString2(activity, "userId"));
                    activity.mClient.send(signinMessage.toString());
                    Log.e("StudentClickActivity", "开始签到: " + signinMessage.toString());
                }
            } else if (TextUtils.equals("finishClass", action)) {
                // finishClass clears mIsAttendClass, empties the saved topContent preference and
                // logs code 115; while the flag is false, the delayed check after a new open sends
                // the class-info request again.
                activity.mIsAttendClass = false;
                SharedPreferencesUtil.putString(activity, "topContent", "");
                activity.sendLog(115, "");
            }
        });

    }
}

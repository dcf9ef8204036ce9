/*
 * Runs a clicker answer screen that is driven by a classroom WebSocket. initView reads the
 * student's id, name and number from preferences, shows the waiting view and connects. Socket
 * callbacks arrive on the client's thread and are posted to mSocketHandler on the main looper,
 * where onSocketMessage dispatches on the message's action field. A startquestion stores the
 * lesson, detail and question ids in shared fields and picks an answer fragment by answerType, or
 * the evaluate fragment when a rubric is present; endquestion and finishClass swap that fragment
 * for the waiting or finished view. Answers go back as click messages, either directly or, for
 * photos, after an upload through OssUploader.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ClickSignSuccessBean;
import com.ly.seventeen_shuoba.bean.ClickWriteRequest;
import com.ly.seventeen_shuoba.bean.EvaluateBean;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.SocketStartQuestionData;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.JWebSocketClient;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickBrainstormFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickChoiceFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickClassifyFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickEvaluateFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickFillBlankFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickLinkLineFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickPeerReviewFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickPhotoFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickSynthesizeFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickVoiceFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickVoteFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import org.java_websocket.enums.ReadyState;
import org.java_websocket.handshake.ServerHandshake;

import java.io.File;
import java.net.URI;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Classroom answer screen of the small and Zt clicker devices (written for this port from its
 * callers: ZtClickActivity, DemoWritingPeerReviewActivity, the SmallClick* fragments and the
 * _ViewBinding). It keeps one socket to the classroom server, signs in as on the phone screen, and
 * shows one answer fragment per startquestion in fl_answer_container; endquestion brings the
 * waiting view back and finishClass the finished view.
 */
public class SmallClickActivity extends BaseActivity {
    private static final String TAG = "SmallClickActivity";

    /**
     * Bound from the layout outside this class. The show methods use them unchecked; only mTvName,
     * mTvTitleTop and mFlAnswerContainer are null-checked at their uses.
     */
    TextView mTvTitleTop;
    LinearLayout mLayoutWait;
    FrameLayout mFlAnswerContainer;
    LinearLayout mLayoutFinish;
    TextView mTvConnectState;
    TextView mTvName;

    /** The classroom socket; the fragments send their answers through it. */
    public ActivitySocketClient mClient;
    /**
     * Read once in initView. mUserId also serves as the socket deviceId and fills two of the
     * composition request's ids.
     */
    public String mUserId;
    public String mUserName;
    public String mStudentNo;
    /**
     * Set by setsigncontext and by every accepted startquestion, then copied into each answer
     * fragment's arguments. mLessonId still being 0 one second after opening triggers a
     * getClassInfo request.
     */
    public int mLessonId;
    public int mLessonDetailId;
    public int mQuestionId;

    /**
     * All socket callbacks, the delayed getClassInfo and the reconnect run through this
     * main-looper handler. onDestroy empties it so none of them runs after teardown.
     */
    private final Handler mSocketHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    /**
     * The fragment last placed by showAnswerFragment, or null; only this one is removed on wait or
     * finish.
     */
    private Fragment mAnswerFragment;
    /** The answer fragments this screen placed (a removed one may still be found until its removal runs). */
    private final java.util.Set<Fragment> mPlacedFragments = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
    /**
     * Created on the first upload and reused for later ones.
     */
    private MessageDialog mLoadingDialog;
    /**
     * Set in onDestroy before the socket is closed, so the onClose that the close causes does not
     * schedule a reconnect.
     */
    private boolean mClosing;

    public static void show(Context context) {
        context.startActivity(new Intent(context, SmallClickActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_small_click, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showCustom();
        mUserId = SharedPreferencesUtil.getString2(this, "userId");
        mUserName = SharedPreferencesUtil.getString2(this, "student");
        mStudentNo = SharedPreferencesUtil.getString2(this, "student_num");
        if (mTvName != null) mTvName.setText(mUserName);
        showWait();
        connect();
    }

    @Override
    protected void reLoad() {
    }

    private void connect() {
        // A new client is built for each connect; signing in waits for its open callback.
        mClient = new ActivitySocketClient(URI.create(ExamApiService.BASEURL_CLICK_SOCKET), this);
        mClient.connect();
    }

    @Override
    protected void onDestroy() {
        // The flag must be set before close so that onSocketClosed sees it.
        mClosing = true;
        mSocketHandler.removeCallbacksAndMessages(null);
        if (mClient != null) {
            mClient.close();
        }
        super.onDestroy();
    }

    /**
     * Protected factories a subclass can override to supply its own fragment for that answer type.
     * The link-line and classify fragments have no factory and are created directly in
     * startQuestion.
     */
    protected SmallClickVoiceFragment createVoiceFragment() {
        return new SmallClickVoiceFragment();
    }

    protected SmallClickPhotoFragment createPhotoFragment() {
        return new SmallClickPhotoFragment();
    }

    protected SmallClickFillBlankFragment createFillBlankFragment() {
        return new SmallClickFillBlankFragment();
    }

    protected SmallClickChoiceFragment createChoiceFragment() {
        return new SmallClickChoiceFragment();
    }

    protected SmallClickBrainstormFragment createBrainstormFragment() {
        return new SmallClickBrainstormFragment();
    }

    protected SmallClickVoteFragment createVoteFragment() {
        return new SmallClickVoteFragment();
    }

    protected SmallClickPeerReviewFragment createPeerReviewFragment() {
        return new SmallClickPeerReviewFragment();
    }

    protected SmallClickEvaluateFragment createEvaluateFragment() {
        return new SmallClickEvaluateFragment();
    }

    protected SmallClickSynthesizeFragment createSynthesizeFragment() {
        return new SmallClickSynthesizeFragment();
    }

    /** In-class composition (answerType 33). */
    protected void showComposition(ClickWriteRequest params) {
        // Opens a separate activity instead of a fragment, so the answer area keeps what it
        // showed; the hand-in is reported through the ClickUploadSuccess event below.
        SmallCompositionActivity.show(this, params);
    }

    /** Connection badge of the header. */
    protected void updateConnectState(boolean connected) {
        // The same two colours mark the state on every open and close.
        mTvConnectState.setText(connected ? "● 在线" : "● 离线");
        mTvConnectState.setTextColor(getResources().getColor(connected ? R.color.color_FF7D4E : R.color.color_FF4646));
    }

    private void showWait() {
        // Returns early so that a subclass-held page is never hidden or removed by a question
        // ending or by sign-in.
        if (holdsOwnPage()) {
            return;
        }
        removeAnswerFragment();
        mFlAnswerContainer.setVisibility(View.GONE);
        mLayoutFinish.setVisibility(View.GONE);
        mLayoutWait.setVisibility(View.VISIBLE);
    }

    /** A page that a subclass put in the answer area itself (DemoWritingPeerReviewActivity): it stays, and no question replaces it. */
    private boolean holdsOwnPage() {
        // Finds whatever sits in the container, which can include a fragment whose removal was
        // committed but has not run yet.
        Fragment held = getSupportFragmentManager().findFragmentById(R.id.fl_answer_container);
        // After showAnswerFragment the held fragment is in the set, so this gives false; a
        // fragment a subclass added itself is not in the set, so it gives true.
        return held != null && !mPlacedFragments.contains(held);
    }

    /** A fragment put in the answer area shows there in place of the waiting view. */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Reacts only to fragments in the answer container, and only once the container view is
        // set.
        if (fragment.getId() == R.id.fl_answer_container && mFlAnswerContainer != null) {
            mLayoutWait.setVisibility(View.GONE);
            mLayoutFinish.setVisibility(View.GONE);
            mFlAnswerContainer.setVisibility(View.VISIBLE);
        }
    }

    /** The class is over: the finished view replaces the answer area. */
    public void showFinish() {
        // Unlike showWait, this does not check for a subclass page: only this screen's own
        // fragment is removed, but the container is hidden either way.
        removeAnswerFragment();
        mFlAnswerContainer.setVisibility(View.GONE);
        mLayoutWait.setVisibility(View.GONE);
        mLayoutFinish.setVisibility(View.VISIBLE);
    }

    /** Ends the current question on this device: the answer fragment goes, the waiting view comes back. */
    public void endQuestionFunction() {
        showWait();
    }

    private void removeAnswerFragment() {
        // The removal is skipped while the activity finishes. commitAllowingStateLoss lets it run
        // even after the state was saved.
        if (mAnswerFragment != null && !isFinishing()) {
            getSupportFragmentManager().beginTransaction().remove(mAnswerFragment).commitAllowingStateLoss();
        }
        // Cleared even when the removal was skipped, so a later call never removes the same
        // fragment twice.
        mAnswerFragment = null;
    }

    private void showAnswerFragment(Fragment fragment, Bundle bundle) {
        // Any previous answer fragment goes first, so at most one is ever tracked.
        removeAnswerFragment();
        // The caller's bundle gains the student identity and the current lesson, detail and
        // question ids before it becomes the fragment's arguments.
        bundle.putString("userId", mUserId);
        bundle.putString("userName", mUserName);
        bundle.putString("studentNo", mStudentNo);
        bundle.putInt("lessonId", mLessonId);
        bundle.putInt("lessonDetailId", mLessonDetailId);
        bundle.putInt("questionId", mQuestionId);
        fragment.setArguments(bundle);
        mAnswerFragment = fragment;
        // Registered before the commit, so holdsOwnPage counts it as this screen's own as soon as
        // it appears in the container.
        mPlacedFragments.add(fragment);
        mLayoutWait.setVisibility(View.GONE);
        mLayoutFinish.setVisibility(View.GONE);
        mFlAnswerContainer.setVisibility(View.VISIBLE);
        // replace also drops any other fragment in the container; startQuestion has already
        // returned if a subclass page was there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_answer_container, fragment).commitAllowingStateLoss();
    }

    /**
     * Writes one classroom event to the log (111 signed in, 113 question ended, 114 answer sent,
     * 115 class finished, 122 score shown, 131 camera opened).
     */
    public void sendLog(int type, String content) {
        // Only writes to logcat; nothing is sent to the server.
        Log.i(TAG, "log " + type + " lesson " + mLessonId + "/" + mLessonDetailId + ": " + content);
    }

    /** Uploads the photo answer and sends its address as this device's answer. */
    public void uploadFile(File file, boolean isFinish) {
        // Once the upload succeeds, its address is sent as the click content; isFinish only adds
        // the success toast.
        upload(file, url -> {
            sendClick(url);
            sendLog(114, url);
            if (isFinish) {
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Uploads the photo answer, records it with the teacher's server, then sends it as the answer. */
    public void uploadFileNew(File file) {
        upload(file, url -> {
            // The field names are the server's. The click is sent only after this submit succeeds,
            // so a failed submit sends nothing over the socket.
            JsonObject body = new JsonObject();
            body.addProperty("LessonId", mLessonId);
            body.addProperty("LessonDetailId", mLessonDetailId);
            body.addProperty("QuestionId", mQuestionId);
            body.addProperty("StudentId", mUserId);
            body.addProperty("StudentName", mUserName);
            body.addProperty("StudentNo", mStudentNo);
            body.addProperty("ImageUrl", url);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            sSharedApi.uploadClickerPhotoSubmit(requestBody)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<BaseBean>(this) {
                        @Override
                        public void onResult(BaseBean bean) {
                            sendClick(url);
                            sendLog(114, url);
                            Toast.makeText(SmallClickActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            Toast.makeText(SmallClickActivity.this, "提交失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                        }
                    });
        });
    }

    /**
     * Receives the address of the uploaded file.
     */
    private interface UrlCallback {
        void onUrl(String url);
    }

    private void upload(File file, UrlCallback callback) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new MessageDialog(this);
        }
        mLoadingDialog.setMessage("上传中...");
        // The dialog is dismissed in both outcomes below before anything else happens.
        mLoadingDialog.showSafely();
        OssUploader.getInstance(MyApplication.getAppContext()).uploadFile(file)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<NoVipBean>(this) {
                    @Override
                    public void onResult(NoVipBean bean) {
                        mLoadingDialog.dismissSafely();
                        // Success means code 0 with non-empty data; the data string is taken as
                        // the file's address.
                        if (bean == null || bean.getCode() != 0 || TextUtils.isEmpty(bean.getData())) {
                            Toast.makeText(SmallClickActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        callback.onUrl(bean.getData());
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        mLoadingDialog.dismissSafely();
                        Toast.makeText(SmallClickActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean getEventBusState() {
        // Turned on because onEvent below subscribes to ClickUploadSuccess.
        return true;
    }

    /** The composition page (answerType 33) has handed in its answer: the teacher hears that this device is done. */
    @org.greenrobot.eventbus.Subscribe
    public void onEvent(com.ly.seventeen_shuoba.bean.ClickUploadSuccess event) {
        // Sent only while the socket is open, otherwise the event is dropped. Unlike sendClick,
        // this click carries no content.
        if (mClient != null && mClient.getReadyState() == ReadyState.OPEN) {
            JsonObject click = new JsonObject();
            click.addProperty("action", "click");
            click.addProperty("deviceId", mUserId);
            mClient.send(click.toString());
            sendLog(114, "");
        }
    }

    private void sendClick(String content) {
        // An answer given while the socket is not open is dropped, not queued.
        if (mClient != null && mClient.getReadyState() == ReadyState.OPEN) {
            JsonObject click = new JsonObject();
            click.addProperty("action", "click");
            click.addProperty("deviceId", mUserId);
            click.addProperty("content", content);
            mClient.send(click.toString());
        }
    }

    private void onSocketOpen() {
        // The badge is updated first because this also runs for a server signin message, after
        // which the open check is repeated.
        updateConnectState(true);
        if (mClient == null || mClient.getReadyState() != ReadyState.OPEN) {
            return;
        }
        // On each open, connectioned (class id, device id, deviceType 2) goes out first and signin
        // with the app version second; the classId preference defaults to 0.
        JSONObject connect = new JSONObject();
        connect.put("action", "connectioned");
        connect.put("classId", SharedPreferencesUtil.getInt2(this, "classId", 0));
        connect.put("deviceId", mUserId);
        connect.put("deviceType", 2);
        mClient.send(connect.toString());
        JsonObject signin = new JsonObject();
        signin.addProperty("action", "signin");
        signin.addProperty("versionName", "V" + CommonUtils.getVersionName(this));
        signin.addProperty("deviceId", mUserId);
        mClient.send(signin.toString());
        // One second later, if neither setsigncontext nor startquestion has set mLessonId, the
        // client asks for the class info, and only while the socket is still open.
        mSocketHandler.postDelayed(() -> {
            if (mClient != null && mClient.getReadyState() == ReadyState.OPEN && mLessonId == 0) {
                mClient.send("{'action':'getClassInfo'}");
            }
        }, 1000);
    }

    private void onSocketClosed() {
        updateConnectState(false);
        // Schedules a single reconnect a second later; the flag is checked again when it fires, in
        // case the screen was destroyed meanwhile.
        if (!mClosing) {
            mSocketHandler.postDelayed(() -> {
                if (!mClosing && mClient != null) {
                    mClient.reconnect();
                }
            }, 1000);
        }
    }

    private void onSocketMessage(String message) {
        // A malformed message or a missing field throws here; the client's onMessage catches
        // RuntimeException, so it is only logged.
        JSONObject jsonObject = JSON.parseObject(message);
        String action = jsonObject.getString("action");
        String data = jsonObject.getString("data");
        if (TextUtils.equals("setsigncontext", action)) {
            ClickSignSuccessBean sign = mGson.fromJson(data, ClickSignSuccessBean.class);
            // A sign-in context without data leaves the previous lesson id in place.
            if (sign != null) mLessonId = sign.lessonId;
            showWait();
            sendLog(111, "");
        } else if (TextUtils.equals("signin", action)) {
            // A server signin repeats the whole handshake, connectioned included.
            onSocketOpen();
        } else if (TextUtils.equals("startquestion", action)) {
            startQuestion(mGson.fromJson(data, SocketStartQuestionData.class));
        } else if (TextUtils.equals("endquestion", action)) {
            sendLog(113, "");
            endQuestionFunction();
        } else if (TextUtils.equals("finishClass", action)) {
            // Clears the stored top title once the class finishes.
            SharedPreferencesUtil.putString(this, "topContent", "");
            sendLog(115, "");
            showFinish();
        }
    }

    private void startQuestion(SocketStartQuestionData question) {
        // Ignored while a subclass page holds the area; the stored ids then stay as they were.
        if (question == null || holdsOwnPage()) {
            return;
        }
        // Stored before a fragment is chosen, so that showAnswerFragment and the composition
        // request read the new ids.
        mLessonId = question.lessonId;
        mLessonDetailId = question.lessonDetailId;
        mQuestionId = question.questionId;
        if (!TextUtils.isEmpty(question.topContent) && mTvTitleTop != null) {
            mTvTitleTop.setText(question.topContent);
        }
        Bundle bundle = new Bundle();
        // By default data is the whole question; the evaluate path replaces it with the parsed
        // rubric.
        bundle.putSerializable("data", question);
        // A question carrying an Evaluate rubric is scored, whatever its answer type.
        if (!TextUtils.isEmpty(question.questionJson)) {
            JSONObject json = JSON.parseObject(question.questionJson);
            String evaluate = json == null ? null : json.getString("Evaluate");
            // The rubric's id: the evaluate fragment's and the peer review's (122) scale detail.
            if (json != null) bundle.putInt("scaleId", json.getIntValue("ScaleId"));
            if (!TextUtils.isEmpty(evaluate)) {
                bundle.putSerializable("data", mGson.fromJson(evaluate, EvaluateBean.class));
                // fastjson's getBooleanValue gives false when IsFree is missing.
                bundle.putBoolean("isFree", json.getBooleanValue("IsFree"));
                showAnswerFragment(createEvaluateFragment(), bundle);
                return;
            }
        }
        // Codes that share a case share a fragment, e.g. answerType 6 shows the choice fragment
        // and 110 the photo fragment. An unlisted code is only logged, and whatever the area
        // showed stays.
        switch (question.answerType) {
            case 1:
            case 2:
            case 6:
            case 7:
                showAnswerFragment(createChoiceFragment(), bundle);
                break;
            case 3:
            case 4:
            case 5:
            case 112:
                showAnswerFragment(createVoiceFragment(), bundle);
                break;
            case 9:
            case 110:
            case 999:
                showAnswerFragment(createPhotoFragment(), bundle);
                break;
            case 15:
            case 22:
            case 121:
                showAnswerFragment(createFillBlankFragment(), bundle);
                break;
            case 119:
                showAnswerFragment(new SmallClickLinkLineFragment(), bundle);
                break;
            case 120:
                showAnswerFragment(new SmallClickClassifyFragment(), bundle);
                break;
            case 122:
                showAnswerFragment(createPeerReviewFragment(), bundle);
                break;
            case 126:
                showAnswerFragment(createBrainstormFragment(), bundle);
                break;
            case 33:
                // Combines the question's own id with the lesson ids stored above; mUserId fills
                // two of the request's slots.
                showComposition(new ClickWriteRequest(question.questionId, mLessonDetailId, mLessonId, mUserId, mUserName, mStudentNo, mUserId, false));
                break;
            default:
                Log.e(TAG, "unhandled answerType " + question.answerType);
                break;
        }
    }

    /** The classroom socket of this screen; every callback is handed to the main thread. */
    public static class ActivitySocketClient extends JWebSocketClient {
        /**
         * Every callback posts onto activity.mSocketHandler, so the activity's handlers run on the
         * main thread in arrival order.
         */
        final SmallClickActivity activity;

        ActivitySocketClient(URI uri, SmallClickActivity activity) {
            super(uri);
            this.activity = activity;
        }

        @Override
        public void onOpen(ServerHandshake handshakedata) {
            super.onOpen(handshakedata);
            activity.mSocketHandler.post(activity::onSocketOpen);
        }

        @Override
        public void onMessage(String message) {
            Log.e(TAG, "onMessage: " + message);
            activity.mSocketHandler.post(() -> {
                // A failure in one message is logged and does not affect the messages that follow.
                try {
                    activity.onSocketMessage(message);
                } catch (RuntimeException e) {
                    Log.e(TAG, "bad message: " + message, e);
                }
            });
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            super.onClose(code, reason, remote);
            // The close is handled on the main thread, where the mClosing check decides whether to
            // reconnect.
            activity.mSocketHandler.post(activity::onSocketClosed);
        }
    }
}

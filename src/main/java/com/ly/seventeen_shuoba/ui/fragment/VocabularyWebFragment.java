/*
 * Shows one vocabulary question inside an X5 web page and drives its audio, navigation, answer
 * upload and homework submission. initView reads the question bean from the fragment arguments,
 * labels the bottom buttons by practice mode and position, and loads the page. Once the page
 * finishes, it receives the question as Base64 JSON through window.initWordData. onPageStart
 * begins autoplay and the answer timer, and onPageEnd stops audio and calls the page's switch
 * hook. Button clicks upload answers or submit over the shared API and move between questions by
 * posting EventBus events, while the page calls back through the AndroidWebView bridge to mark the
 * answer done, vibrate or ask for recording permission.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.FinishActivityEvent;
import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.SubmitSuccessEvent;
import com.ly.seventeen_shuoba.bean.UploadVocaRequest;
import com.ly.seventeen_shuoba.bean.VocaLastEvent;
import com.ly.seventeen_shuoba.bean.VocaNextEvent;
import com.ly.seventeen_shuoba.bean.VocabuPlanSuccessEvent;
import com.ly.seventeen_shuoba.bean.VocabularyListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyReportActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.ZanDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

/**
 * Depends on being hosted by VocabularyActivity: onAttach casts getActivity(), and most methods
 * read that activity's homeworkId, isFinish, wordStudyPlanId and studyCount fields.
 */
public class VocabularyWebFragment extends BaseFragment {

    /**
     * Loaded for every question; its scheme and host are also the only origin whose web permission
     * requests are granted in onPermissionRequest.
     */
    private static final String PAGE_URL = "https://web.example/sxh5app/#/wordMainPage";

    @BindView(R.id.tv_grasp)
    TextView mTvGrasp;
    @BindView(R.id.tv_last)
    TextView mTvLast;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.web_view)
    X5WebView mWebView;
    /**
     * Handler bound to the thread that constructs the fragment, used to move bridge calls and load
     * errors onto it; onDestroy clears its queue.
     */
    private Handler mHandler = new Handler();

    /**
     * Progress dialog shared by submit and uploadAnswer, created on first use and then reused.
     */
    private MessageDialog mMyprogressdialog;
    private String mUserId;
    /**
     * Audio URL after space and special-character encoding, set on each startPlay.
     */
    private String mUrl;
    /**
     * One player reused for every clip on this page; startPlay resets it, and onPageEnd releases
     * it and sets it to null.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Subscription of the latest TTS lookup, disposed in onPageEnd so a late reply does not start
     * audio after the question is left.
     */
    private Disposable mTtsDisposable;
    /**
     * Makes autoPlay start at most once per visit; onPageEnd clears it so the next visit plays
     * again.
     */
    private boolean mIsAutoPlay;
    /**
     * Question shown on this page; AnswerState becomes true when the page reports an answer
     * through the bridge or a grasp upload succeeds.
     */
    private VocabularyListBean.DataBean.QuestionListBean mData;
    private VocabularyActivity mVocabularyActivity;
    /**
     * Set once onPageFinished has run, so onPageStart only autoplays when the page has already
     * received its data; before that, onPageFinished starts playback itself.
     */
    private boolean mIsLoadSuccess;
    /**
     * Time of the last onPageStart, read by uploadAnswer to report whole seconds spent on the
     * question.
     */
    private long mStartTime;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_vocabulary_web, null, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException under any other activity; the field is used from
        // initView onward.
        mVocabularyActivity = (VocabularyActivity) getActivity();
    }

    @Override
    protected void initView() {
        // Exposes this fragment's @JavascriptInterface methods (uploadAnswer with a String,
        // vibrate, getRecordPermission) to page script as window.AndroidWebView.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        //获取Activity传递过来的参数
        Bundle arguments = getArguments();
        // The arguments must hold the question under the key data; it is dereferenced
        // unconditionally just below.
        mData = (VocabularyListBean.DataBean.QuestionListBean) arguments.getSerializable("data");

        boolean isLast = arguments.getBoolean("isLast");
        boolean isFirst = arguments.getBoolean("isFirst");

        mUserId = SharedPreferencesUtil.getString2(getContext(), "userId");

        // PracticeMode 1 shows the grasp button with item-style labels; any other mode hides grasp
        // and uses question-style labels. onViewClicked later picks its action by comparing these
        // exact label strings.
        if (mData.PracticeMode == 1) {
            if (mData.Master == 0) {
                mTvGrasp.setText("掌握");
            } else {
                mTvGrasp.setText("已掌握");
            }
            // On a finished homework the first page hides the previous button; if a next button
            // remains, its weight is cleared and it gets half the screen less a margin (54dp
            // large, 81dp otherwise), e.g. 1080px at density 3 gives (1080 - 243) / 2 = 418px.
            if (isFirst) {
                if (mVocabularyActivity.isFinish) {
                    mTvLast.setVisibility(View.GONE);
                    if (!isLast) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvNext.getLayoutParams();
                        layoutParams.weight = 0;
                        int screenWidth = CommonUtils.getScreenWidth(mVocabularyActivity);
                        if (CommonUtils.isLargeScreen(mContext)) {
                            layoutParams.width = (screenWidth - DensityUtils.dp2px(mContext, 54f)) / 2;
                        } else {
                            layoutParams.width = (screenWidth - DensityUtils.dp2px(mContext, 81f)) / 2;
                        }
                    }
                }
            }

            // The last page shows the submit label, hidden on a finished homework; then the
            // previous button gets the same fixed width with rightMargin zeroed because it stands
            // alone.
            if (isLast) {
                mTvNext.setText("提交");
                if (mVocabularyActivity.isFinish) {
                    mTvNext.setVisibility(View.GONE);
                    if (!isFirst) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvLast.getLayoutParams();
                        layoutParams.weight = 0;
                        layoutParams.rightMargin = 0;
                        int screenWidth = CommonUtils.getScreenWidth(mVocabularyActivity);
                        if (CommonUtils.isLargeScreen(mContext)) {
                            layoutParams.width = (screenWidth - DensityUtils.dp2px(mContext, 54f)) / 2;
                        } else {
                            layoutParams.width = (screenWidth - DensityUtils.dp2px(mContext, 81f)) / 2;
                        }
                    }
                }
            } else {
                mTvNext.setText("下一个");
            }
            mTvLast.setText("上一个");
            mTvGrasp.setVisibility(View.VISIBLE);
        } else {
            mTvLast.setText("上一题");
            mTvGrasp.setVisibility(View.GONE);
            if (isLast) {
                // A nonzero wordStudyPlanId selects the finish label, which onViewClicked handles
                // by posting VocabuPlanSuccessEvent and closing the activity instead of
                // submitting.
                if (mVocabularyActivity.wordStudyPlanId != 0) {
                    mTvNext.setText("完成");
                } else {
                    mTvNext.setText("提交");
                }
            } else {
                mTvNext.setText("下一题");
            }
        }
        mWebView.loadUrl(PAGE_URL);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    if (getStateLayout() != null) {
                        getStateLayout().showCustom();
                    }
                    mIsLoadSuccess = true;
                    Gson gson = new Gson();
                    // isPlan is set on the bean before serialising so the page receives it inside
                    // the same JSON.
                    if (mVocabularyActivity.wordStudyPlanId != 0) {
                        mData.isPlan = true;
                    }
                    String json = gson.toJson(mData);
                    // NO_WRAP keeps the Base64 on one line; its alphabet of letters, digits, +, /
                    // and = cannot contain a backtick or ${, so it cannot end or break the
                    // template literal below.
                    String base64Data = Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
                    mWebView.evaluateJavascript("javascript:window.initWordData(`" + base64Data + "`)", null);
                    // If the fragment was already visible when the page finished, onPageStart ran
                    // while mIsLoadSuccess was false, so autoplay has to start here.
                    if (isFragmentVisible) {
                        autoPlay();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only main-frame failures switch to the error view; failed subresources are
                // ignored. The post runs the view change on the handler's thread.
                if (webResourceRequest.isForMainFrame()) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getStateLayout() != null) {
                                getStateLayout().showError();
                            }
                        }
                    });
                }
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                // Alerts are confirmed at once without a dialog, so page script continues
                // immediately.
                jsResult.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest permissionRequest) {
                // Grants every requested resource only when the origin's scheme and host both
                // match PAGE_URL; a null or different origin is denied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Uri origin = permissionRequest.getOrigin();
                    Uri page = Uri.parse(PAGE_URL);
                    if (origin != null
                            && TextUtils.equals(page.getScheme(), origin.getScheme())
                            && TextUtils.equals(page.getHost(), origin.getHost())) {
                        permissionRequest.grant(permissionRequest.getResources());
                    } else {
                        permissionRequest.deny();
                    }
                }
            }
        });
        // A finished homework never shows the grasp button, overriding the mode-1 visibility set
        // above.
        if (mVocabularyActivity.isFinish) {
            mTvGrasp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // Progress comes from this question's bean, so the activity's indicator follows whichever
        // question became active.
        mVocabularyActivity.updateProgress(mData.Progress);
        // Before the first onPageFinished, autoplay is left to that callback.
        if (mIsLoadSuccess) {
            autoPlay();
        }
        // Restarted on every visit, so uploadAnswer reports only the time of the latest visit.
        mStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        // Calls the page's window.switchQuestion hook as this question is left.
        mWebView.evaluateJavascript("javascript:window.switchQuestion()", null);
        try {
            // IllegalStateException from stop is caught so the TTS request is still disposed and
            // the autoplay flag still cleared.
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (mTtsDisposable != null) {
            mTtsDisposable.dispose();
        }
        mIsAutoPlay = false;
    }

    private void autoPlay() {
        if (mIsAutoPlay) {
            return;
        }
        // An answered question never autoplays.
        if (mData.AnswerState) {
            return;
        }
        // Non-1 modes play a prompt clip chosen by DisplayMode, e.g. DisplayMode 3 plays
        // DisplayMode3.mp3; passing false lets the completion listener chain the word audio for
        // modes 2 and 5.
        if (mData.PracticeMode != 1) {
            String autoUrl = "https://cdn.example/teaching/WordQuestion/DisplayMode" + mData.DisplayMode + ".mp3";
            startPlay(autoUrl, false);
        } else {
            // Mode 1 plays the stored phonetic audio, or fetches a TTS URL for RightAnswer when
            // none is stored.
            if (!TextUtils.isEmpty(mData.EnglishPhoneticAudio)) {
                startPlay(mData.EnglishPhoneticAudio, true);
            } else {
                getTtsUrl(mData.RightAnswer);
            }
        }
        // Set as soon as playback is requested, not on success, so a failed clip is not retried
        // until onPageEnd clears the flag.
        mIsAutoPlay = true;
    }

    @OnClick({R.id.tv_grasp, R.id.tv_last, R.id.tv_next})
    public void onViewClicked(View view) {
        // Vibrates on every button, even when the click then does nothing.
        mVocabularyActivity.vibratePattern(1);
        switch (view.getId()) {
            case R.id.tv_grasp:
                if (mVocabularyActivity.isFinish) {
                    return;
                }
                // Only the unmastered label triggers an upload; after the label changes to
                // mastered, clicks do nothing, as do all clicks on a finished homework.
                String text = mTvGrasp.getText().toString();
                if (TextUtils.equals("掌握", text)) {
                    uploadAnswer(1, false);
                }
                break;
            case R.id.tv_last:
                EventBus.getDefault().post(new VocaLastEvent());
                break;
            case R.id.tv_next:
                // The action follows the label text set in initView; a label matching none of the
                // four branches does nothing.
                String view2Text = mTvNext.getText().toString();
                if (TextUtils.equals("下一个", view2Text)) {
                    // In mode 1 an unanswered item is uploaded with grasp 0 and the upload's
                    // success moves on; an item already answered moves on at once.
                    if (!mData.AnswerState) {
                        uploadAnswer(0, false);
                    } else {
                        EventBus.getDefault().post(new VocaNextEvent());
                    }
                } else if (TextUtils.equals("下一题", view2Text)) {
                    // Answer mode needs the page to have reported an answer through the bridge
                    // before moving on.
                    if (mData.AnswerState) {
                        EventBus.getDefault().post(new VocaNextEvent());
                    } else {
                        Toast.makeText(mVocabularyActivity, "做完本题才能回答下一题", Toast.LENGTH_SHORT).show();
                    }
                } else if (TextUtils.equals("提交", view2Text)) {
                    if (mVocabularyActivity.isFinish) {
                        return;
                    }
                    // On the last page an answered question submits directly; an unanswered mode-1
                    // item is first uploaded with grasp 0 and submitted from the upload callback;
                    // otherwise submission is refused.
                    if (mData.AnswerState) {
                        submit();
                    } else if (mData.PracticeMode == 1) {
                        uploadAnswer(0, true);
                    } else {
                        Toast.makeText(mVocabularyActivity, "做完本题才能提交作业", Toast.LENGTH_SHORT).show();
                    }
                } else if (TextUtils.equals("完成", view2Text)) {
                    // The success event is posted before finish so listeners receive it while this
                    // activity is still closing.
                    EventBus.getDefault().post(new VocabuPlanSuccessEvent());
                    mVocabularyActivity.finish();
                }
                break;

        }
    }

    /**
     * Requests a spoken-audio URL for the text with the stored StudentLevel, 0 when unset. A reply
     * with code 0 plays getVoiceUrlNormal with isEnglishPhonetic true, so no further chaining
     * follows; other codes play nothing.
     */
    private void getTtsUrl(String data) {
        sSharedApi.getNetworkVoice_New(data, "ly", SharedPreferencesUtil.getInt2(MyApplication.getAppContext(), "StudentLevel", 0))
                .compose(RxSchedulers.applySchedulers(mVocabularyActivity))
                .subscribe(new ActivitySubscriber<NewNetworkVoiceBean>(mVocabularyActivity) {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        super.onSubscribe(disposable);
                        // Kept so onPageEnd can cancel a reply still in flight.
                        mTtsDisposable = disposable;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(mContext, "音频获取失败，请检查网络是否连接正常！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(NewNetworkVoiceBean newNetworkVoiceBean) {
                        if (newNetworkVoiceBean.getCode() == 0) {
                            startPlay(newNetworkVoiceBean.getData().getVoiceUrlNormal(), true);
                        }
                    }
                });
    }

    private void startPlay(String url, boolean isEnglishPhonetic) {
        // Spaces and special characters are encoded before the URL reaches MediaPlayer.
        mUrl = CommonUtils.encodeUrlSpaces(url);
        mUrl = CommonUtils.encodeSpecialChars(mUrl);
        // isPlaying throws IllegalStateException when the player is in its error state; then the
        // player is replaced by a new one and playing stays false, so stop is skipped.
        if (mMediaPlayer != null) {
            boolean playing = false;
            try {
                playing = mMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mMediaPlayer.release();
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
            }
            if (playing) {
                mMediaPlayer.stop();
            }
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // reset returns the player to idle so a new data source can be set whatever it played
            // before.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(mUrl);// 地址指音频URL
            mMediaPlayer.setVolume(1, 1);// 声音 左右声道
            // Preparation is asynchronous and playback starts in the prepared listener; the
            // listeners are set later in this same block, before any player callback reaches the
            // looper.
            mMediaPlayer.prepareAsync();
            // Returning true marks the error as handled, so the completion listener is not called
            // after it.
            mMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                Toast.makeText(mContext, "音频出错~", Toast.LENGTH_SHORT).show();
                return true;
            });
            // 音频缓冲完成后自动调用播放
            mMediaPlayer.setOnPreparedListener(mediaPlayer -> mMediaPlayer.start());
            // After the DisplayMode clip in modes 2 and 5 the word audio follows; because that
            // follow-up is played with isEnglishPhonetic true, the chain stops after one step.
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                if (!isEnglishPhonetic && (mData.DisplayMode == 2 || mData.DisplayMode == 5)) {
                    if (!TextUtils.isEmpty(mData.EnglishPhoneticAudio)) {
                        startPlay(mData.EnglishPhoneticAudio, true);
                    } else {
                        getTtsUrl(mData.RightAnswer);
                    }
                }
            });
        } catch (IOException e) {
            // setDataSource throws IOException when the source cannot be opened.
            e.printStackTrace();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            Toast.makeText(mContext, "音频出错~", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Submits the whole homework with only homeworkId and userId as JSON; the dialog is dismissed
     * here on failure and in submitSuccess on any reply.
     */
    private void submit() {
        if (mMyprogressdialog == null) {
            mMyprogressdialog = new MessageDialog(mVocabularyActivity);
        }
        mMyprogressdialog.showSafely();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("homeworkId", mVocabularyActivity.homeworkId);
        jsonObject.put("userId", mUserId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        sSharedApi.submitVocabulary(requestBody)
                .compose(RxSchedulers.applySchedulers(mVocabularyActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(mVocabularyActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
                            mMyprogressdialog.dismissSafely();
                        }
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        submitSuccess(entity);
                    }
                });
    }

    private void submitSuccess(BaseBean entity) {
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
        // Code 0 notifies other screens through EventBus with a plain string, a SubmitSuccessEvent
        // carrying the homework id and a FinishActivityEvent, then opens the homework list in mode
        // 1 or the report otherwise and closes this activity; any other code shows the server
        // message.
        if (entity.Code == 0) {
            EventBus.getDefault().post("true1");
            EventBus.getDefault().post(new SubmitSuccessEvent(0, mVocabularyActivity.homeworkId));
            EventBus.getDefault().post(new FinishActivityEvent());
            Toast.makeText(mVocabularyActivity, "提交成功", Toast.LENGTH_SHORT).show();
            if (mData.PracticeMode == 1) {
                startActivity(new Intent(mVocabularyActivity, HomeworkListActivity.class));
            } else {
                VocabularyReportActivity.start(getContext(), mVocabularyActivity.homeworkId, mVocabularyActivity.currentData.HomeworkTitle);
            }
            mVocabularyActivity.finish();
        } else {
            Toast.makeText(mVocabularyActivity, entity.Message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void reLoad() {
        if (mWebView != null) {
            // Retry path for the error view: reloading runs onPageFinished again, which resends
            // the question data.
            mWebView.reload();
        }
    }

    /**
     * Called by page script when the question is answered; the argument is ignored and only the
     * flag changes, which unlocks the next and submit buttons.
     */
    @JavascriptInterface
    public void uploadAnswer(String data) {
        mData.AnswerState = true;
    }

    /**
     * Uploads this question's result: grasp is 1 when marked mastered and 0 otherwise, and
     * submitAfter chains submit once the upload succeeds.
     */
    private void uploadAnswer(int grasp, boolean submitAfter) {
        if (mMyprogressdialog == null) {
            mMyprogressdialog = new MessageDialog(mVocabularyActivity);
        }
        mMyprogressdialog.showSafely();

        // Whole seconds since onPageStart, truncated; e.g. 12,900 ms gives 12.
        long l = (System.currentTimeMillis() - mStartTime) / 1000;
        UploadVocaRequest model = new UploadVocaRequest(mUserId, mVocabularyActivity.homeworkId, mData.QuestionId
                , mData.DisplayMode, mData.PracticeMode, grasp, mData.SubId, mData.WordHomeworkQuestionId, l);
        Gson json = new Gson();
        String data = json.toJson(model);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);
        sSharedApi.uploadVocaQuestion(requestBody)
                .compose(RxSchedulers.applySchedulers(mVocabularyActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(mVocabularyActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(mVocabularyActivity, "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
                            mMyprogressdialog.dismissSafely();
                        }
                    }

                    @Override
                    public void onNext(BaseBean entity) {
                        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
                            mMyprogressdialog.dismissSafely();
                        }
                        // On success without submitAfter, grasp 1 also marks the question answered
                        // and relabels the button, while grasp 0 leaves AnswerState unchanged.
                        if (entity.Code == 0) {
                            if (submitAfter) {
                                submit();
                            } else {
                                // With studyCount 10, position 10 shows the ZanDialogFragment with
                                // num 10 and posts no VocaNextEvent; any other position moves to
                                // the next question.
                                int currentPosition = mVocabularyActivity.getCurrentPosition();
                                if (grasp == 1) {
                                    Toast.makeText(mVocabularyActivity, "已掌握", Toast.LENGTH_SHORT).show();
                                    mTvGrasp.setText("已掌握");
                                    mData.AnswerState = true;
                                    if (currentPosition != mVocabularyActivity.studyCount) {
                                        EventBus.getDefault().post(new VocaNextEvent());
                                    }
                                } else {
                                    if (currentPosition != mVocabularyActivity.studyCount) {
                                        EventBus.getDefault().post(new VocaNextEvent());
                                    }
                                }
                                if (currentPosition == mVocabularyActivity.studyCount) {    //表示学习了最后一题
                                    ZanDialogFragment zanDialogFragment = new ZanDialogFragment();
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("num", mVocabularyActivity.studyCount);
                                    zanDialogFragment.setArguments(bundle);
                                    zanDialogFragment.show(getChildFragmentManager(), null);
                                }
                            }
                        } else {
                            Toast.makeText(mVocabularyActivity, entity.Message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @JavascriptInterface
    public void vibrate(int pattern) {
        // Posted to the handler so the activity's vibration runs on the handler's thread rather
        // than the bridge caller's.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mVocabularyActivity.vibratePattern(pattern);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending bridge and error posts so none run after the fragment is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Asks for storage and recording permissions, explaining first and offering settings for ones
     * denied for good, and reports the outcome to the page through window.canRecord either way.
     */
    @JavascriptInterface
    public void getRecordPermission() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionBuilder permissionBuilder = PermissionX.init(mVocabularyActivity)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                // Makes the reason dialog appear before the system prompt, not only after a first
                // denial.
                permissionBuilder.explainReasonBeforeRequest();
                permissionBuilder.onExplainRequestReason((chain, deniedList) -> chain.showRequestReasonDialog(
                        deniedList,
                        "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。",
                        "去开启",
                        "取消"
                ));
                permissionBuilder.onForwardToSettings((chain, deniedList) -> chain.showForwardToSettingsDialog(
                        deniedList,
                        "请前往设备设置页面开启录音权限",
                        "去开启",
                        "取消"
                ));
                // canRecord receives true only when all three permissions are granted.
                permissionBuilder.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        mWebView.evaluateJavascript("javascript:window.canRecord(true)", null);
                    } else {
                        mWebView.evaluateJavascript("javascript:window.canRecord(false)", null);
                    }
                });
            }
        });
    }
}

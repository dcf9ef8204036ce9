/*
 * Shows one vocabulary question in a web page and plays its audio natively. The question comes in
 * through the fragment arguments. When the page finishes loading, the question is turned into
 * JSON, Base64-encoded and handed to window.initWordData, and playback starts if the fragment is
 * visible. onPageStart and onPageEnd start and stop playback as the page is shown and hidden, and
 * mIsAutoPlay and mData.AnswerState decide whether the prompt plays. The page calls back through
 * the AndroidWebView bridge to vibrate, to ask for recording permissions and to report an answer.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import butterknife.BindView;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.ly.seventeen_shuoba.bean.VocabularyListBean.DataBean.QuestionListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.VocabularyPkActivity;
import com.ly.seventeen_shuoba.ui.bean.PkAnswerBean;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StateLayout;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class VocabularyPkWebFragment extends BaseFragment {

    /**
     * Used both as the address to load and as the origin that isPageOrigin compares against.
     */
    private static final String PAGE_URL = "https://h5.vendor.example/sxh5app/#/wordMainPage";

    @BindView(R.id.mWebView)
    X5WebView mWebView;
    //题目数据
    private QuestionListBean mData;

    /**
     * Filled in onAttach by casting the host activity, so the host must be a VocabularyPkActivity
     * or attaching throws ClassCastException.
     */
    private VocabularyPkActivity mVocabularyActivity;
    /**
     * Set only after the question data has been injected, so onPageStart never plays audio for a
     * page that has not received its data.
     */
    private boolean mIsLoadSuccess;
    //播放
    private MediaPlayer mMediaPlayer;
    private long mStartTime;
    /**
     * The bridge methods post their UI work to this handler instead of touching views from the
     * caller's thread.
     */
    private Handler mHandler = new Handler();
    private String mUserId;
    private String mUrl;
    /**
     * Holds the pending TTS request so that onPageEnd can cancel it.
     */
    private Disposable mTtsDisposable;
    /**
     * Set when autoPlay starts the prompt, so later calls play nothing until onPageEnd clears it
     * for the next time the page is shown.
     */
    private boolean mIsAutoPlay;
    private MessageDialog mMyprogressdialog;


    @Override
    public View getSuccView() {
        return View.inflate(mContext,R.layout.fragment_vocabularypk_web,null);
    }

    @Override
    protected void initView() {
        // Exposes this fragment to page scripts as window.AndroidWebView; only methods marked
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mWebView);
        // The arguments must hold a serializable "data" entry; without it mData is null and the
        // next line throws.
        mData = (QuestionListBean) getArguments().getSerializable("data");
        // The voice setting (default true) is copied into the question so the page receives it
        // inside the injected JSON.
        mData.canVoice = SharedPreferencesUtil.getBoolean2(mContext, "pk_voice", true);

        mUserId = SharedPreferencesUtil.getString2(getContext(), "userId");

        mWebView.loadUrl(PAGE_URL);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                try {
                    StateLayout stateLayout = getStateLayout();
                    if(stateLayout != null){
                        stateLayout.showCustom();
                    }
                    mIsLoadSuccess = true;
                    Gson gson = new Gson();
                    String result = gson.toJson(mData);
                    // Base64 with NO_WRAP gives a single line with no backtick, quote or "${", so
                    // the data cannot end or interpolate the JavaScript template literal it is
                    // placed in.
                    result = Base64.encodeToString(result.getBytes(),Base64.NO_WRAP);
                    mWebView.evaluateJavascript("javascript:window.initWordData(`"+ result +"`)", null);
                    // If the fragment is hidden now, onPageStart starts playback later because
                    // mIsLoadSuccess is already true.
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
                // Only a failure of the main document shows the error state; failed images or
                // scripts are ignored.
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
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Alerts are confirmed at once without a dialog, so page scripts waiting on them
                // carry on.
                result.confirm();
                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                if (Build.VERSION.SDK_INT >= 21) {
                    // Microphone or camera requests are granted only for PAGE_URL's own origin; on
                    // SDK levels below 21 the request is neither granted nor denied.
                    if (isPageOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            //接收返回的log内容
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }
        });
    }

    private static boolean isPageOrigin(Uri origin) {
        if (origin == null || origin.getScheme() == null || origin.getHost() == null) {
            return false;
        }
        Uri page = Uri.parse(PAGE_URL);
        return page.getScheme().equalsIgnoreCase(origin.getScheme())
                && page.getHost().equalsIgnoreCase(origin.getHost())
                && page.getPort() == origin.getPort();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mVocabularyActivity = (VocabularyPkActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops runnables that are still queued so they do not run against a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        //停止播放
        mWebView.evaluateJavascript("javascript:window.switchQuestion()", null);
        mWebView.evaluateJavascript("javascript:window.stopPlay()", null);
        mWebView.evaluateJavascript("javascript:window.stopRecordNoScore()", null);
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                // Nulling the player makes the next startPlay create a fresh one.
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

    @Override
    public void onPageStart() {
        super.onPageStart();
        mVocabularyActivity.setTitle(mData.Progress);
        if (mIsLoadSuccess) {
            autoPlay();
        }
        mStartTime = System.currentTimeMillis();
    }

    /**
     * Plays nothing once the question is answered. Outside practice mode 1 it plays the clip for
     * the display mode as the first step of a chain. Example: DisplayMode 2 plays the DisplayMode2
     * clip, and when that finishes the word's audio follows. In mode 1 it plays the phonetic audio
     * directly, or fetches TTS for RightAnswer. The flag is set even when the audio is still being
     * fetched.
     */
    private void autoPlay() {
        if(mIsAutoPlay){
            return;
        }
        if(!mData.AnswerState){
            if (mData.PracticeMode != 1) {
                startPlay("https://upload.vendor.example/teaching/WordQuestion/DisplayMode" + mData.DisplayMode + ".mp3", false);
            }else {
                if(!TextUtils.isEmpty(mData.EnglishPhoneticAudio)){
                    startPlay(mData.EnglishPhoneticAudio, true);
                }else{
                    getTtsUrl(mData.RightAnswer);
                }
            }
            mIsAutoPlay = true;
        }
    }

    //调用TTS接口
    private void getTtsUrl(String text) {
        // The stored student level (default 0) is sent along with the text to the voice service.
        int StudentLevel = SharedPreferencesUtil.getInt2(MyApplication.getAppContext(),"StudentLevel",0);
        sSharedApi.getNetworkVoice_New(text, "ly",StudentLevel).compose(RxSchedulers.applySchedulers(mVocabularyActivity))
                .subscribe(new ActivitySubscriber<NewNetworkVoiceBean>(mVocabularyActivity) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        mTtsDisposable = d;
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(mContext, "音频获取失败，请检查网络是否连接正常！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(NewNetworkVoiceBean newNetworkVoiceBean) {
                        // Any code other than 0 is ignored without a message.
                        if(newNetworkVoiceBean.getCode() == 0){
                            startPlay(newNetworkVoiceBean.getData().getVoiceUrlNormal(),true);
                        }
                    }

                });
    }

    /**
     * isFallback true marks the last clip of a chain; false marks a prompt clip whose completion
     * may chain the word's audio.
     */
    private void startPlay(String url,boolean isFallback) {
        url  = CommonUtils.encodeUrlSpaces(url);
        mUrl = CommonUtils.encodeSpecialChars(url);
        // 重置音乐播放器
        if (mMediaPlayer != null) {
            boolean playing = false;
            try {
                // isPlaying throws IllegalStateException when the player is in an error state, so
                // a new player is created instead.
                playing = mMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mMediaPlayer.release();
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
                playing = false;
            }
            if (playing) {
                mMediaPlayer.stop();
            }
        }

        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // reset returns the player to idle, which setDataSource requires whether the player is
            // new or reused.
            mMediaPlayer.reset();

            mMediaPlayer.setDataSource(mUrl);
            mMediaPlayer.setVolume(1.0f, 1.0f);
            // Preparation runs asynchronously and start is called only from the onPrepared
            // listener.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {

                Toast.makeText(mContext, "音频出错~", Toast.LENGTH_SHORT).show();

                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and start the chain.
                return true;
            });
            mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
            mMediaPlayer.setOnCompletionListener(mediaPlayer -> {
                if(!isFallback){
                    // Only display modes 2 and 5 follow the prompt clip with the word's audio.
                    if(mData.DisplayMode == 2 || mData.DisplayMode == 5 ){
                        if(!TextUtils.isEmpty(mData.EnglishPhoneticAudio)){
                            startPlay(mData.EnglishPhoneticAudio,true);
                        }else{
                            getTtsUrl(mData.RightAnswer);
                        }
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            Toast.makeText(mContext, "音频出错~", Toast.LENGTH_SHORT).show();

        }
    }

    @JavascriptInterface
    public void vibrate(int i) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mVocabularyActivity.vibrate(i);
            }
        });
    }


    @JavascriptInterface
    public void getRecordPermission() {

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionBuilder permissionRequest = com.permissionx.guolindev.PermissionX.init(mVocabularyActivity)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                        );
                // Shows the reason dialog before the system prompt and a settings dialog for
                // permissions that were denied permanently.
                permissionRequest.explainReasonBeforeRequest();
                permissionRequest.onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n" +
                            "请允许使用录音权限，以便录音做题。", "去开启", "取消");
                });
                permissionRequest.onForwardToSettings((scope, forwardList) -> {
                    scope.showForwardToSettingsDialog(forwardList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                });
                permissionRequest.request((allGranted, grantedList, deniedList) -> {

                    if (allGranted) {
                        mWebView.evaluateJavascript("javascript:window.canRecord(true)", null);
                    } else {
                        mWebView.evaluateJavascript("javascript:window.canRecord(false)", null);
                    }
                });
            }
        });

    }

    @JavascriptInterface
    public void uploadAnswer(String s) {
        // The question is marked answered before parsing, so autoPlay skips it even if the JSON is
        // malformed. A star value of 2 or more counts as correct; for example, star 1 reports a
        // wrong answer.
        mData.AnswerState = true;
        try {
            Gson gson = new Gson();
            PkAnswerBean pkAnswerBean = gson.fromJson(s, PkAnswerBean.class);
            if (mVocabularyActivity != null)
                mVocabularyActivity.runOnUiThread(() -> mVocabularyActivity.onUserAnswer(pkAnswerBean.star >= 2));
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    protected void reLoad() {
        // Called to retry after the error state, and does nothing if the view is not bound.
        if(mWebView != null){
            mWebView.reload();
        }
    }
}

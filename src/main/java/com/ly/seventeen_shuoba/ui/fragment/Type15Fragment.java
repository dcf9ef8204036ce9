/*
 * Shows one cloze question group, with several blanks, in a WebView page loaded from the app's
 * assets. The sub-questions come from the "data" argument, whose readContent JSON is parsed into
 * mTypeListBean and copied into mList. The page calls back into this fragment through the
 * "AndroidWebView" JavaScript bridge. Focusing a blank opens a popup with a custom keyboard, and
 * the typed text is mirrored into the page. When the popup closes or the keyboard callback fires,
 * the text is stored in that sub-question and uploaded through updateIseScore. The bottom button
 * submits, grades locally with "check", or posts NextEvent. The checkUpdate chain re-uploads
 * pending answers one by one, and the fragment also plays question audio and records
 * cause-analysis tags.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.PaintDrawable;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.Type42WebBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.SoftKeyboardHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Expects to be hosted by NewHomeworkActivity, because most methods read homework state such as
 * homeworkId, isFinished and wrongBookId through mActivity.
 */
public class Type15Fragment extends BaseFragment {

    /**
     * Set in onAttach only when the host is a NewHomeworkActivity; otherwise it stays null, and
     * the many dereferences below would throw.
     */
    private NewHomeworkActivity mActivity;
    @BindView(R.id.cloze_webview)
    X5WebView mClozeWebview;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;

    /**
     * The homework item from the "data" argument. Its status becomes 1 once every blank has an
     * answer and 0 while one is empty; non-VIP uploads set its score to -10.
     */
    private ItemDetailBean.ListBean mData;
    /**
     * Read from preferences in initView; only the value 1 makes upLoadAnswer score an answer
     * against the key before uploading it.
     */
    private int mVip;
    private int mPosition;
    private MediaPlayer mMediaPlayer;
    /**
     * Decides whether a tap on the speaker icon stops playback or starts it.
     */
    private boolean mIsPlaying;
    private AnimationDrawable mLabaAnim;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    /**
     * Local cache path of the question audio, built inside the player's error listener as dir +
     * userId + item id + homeworkId + ".mp3".
     */
    String mTargetName;
    private String mApkDir;
    private String mUserId;
    /**
     * Sub-questions in page order; indexes from the page (mLayoutPosition) and from checkUpdate
     * point into this list.
     */
    private List<ItemDetailBean.ListBean> mList = new ArrayList<>();
    /**
     * Kept across getFocus calls only while mIsNext is true; nextBigQuestion and getFocus set it
     * to null so the next focus builds a fresh popup.
     */
    private PopupWindow mPopupWindow;
    public EditText mEtInput;
    /**
     * Index of the blank the page last focused, set by getFocus; it stays -1 until the first
     * focus, and the popup callbacks use it to pick the sub-question to write.
     */
    private int mLayoutPosition = -1;
    /**
     * JavaScript bridge methods run off the UI thread, so their view work is posted through this
     * handler; onDestroy clears what is still queued.
     */
    private Handler mHandlerChangeUI = new Handler();
    /**
     * Set when the keyboard callback moves the page to the next blank, so that the following
     * getFocus reuses the open popup instead of dropping it.
     */
    private boolean mIsNext;
    /**
     * Payload serialized with Gson and passed to window.initData; initTestData and
     * initCheckTestData rebuild it.
     */
    private Type42WebBean mType42WebBean;
    private NewHwBean.TypeListBean mTypeListBean;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    @BindView(R.id.tv_analysis_answer)
    TextView mTvAnalysisAnswer;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.view2)
    TextView mView2;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    /**
     * Chosen in initTag; its Analyses at indexes 0, 1 and 2 back the three tag buttons, and upTag
     * reads them by those indexes.
     */
    private NewHwBean.QuestionTypeAnalysesBean mQuestionTypeAnalysesBean;
    /**
     * Cursor of the checkUpdate upload chain; -1 means no chain is running, and updateIseScore
     * advances the cursor only while it is not -1.
     */
    private int mCheckPosition = -1;


    @Override
    protected void initView() {
        // The layout is inflated locally by getSuccView, so no loading state is needed and the
        // content view is shown at once.
        getStateLayout().showSuccessView();

        mVip = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
        mUserId = SharedPreferencesUtil.getString2(mContext, "userId");

        // This page's index in the homework; onPageStart reports the same argument back to the
        // activity.
        mPosition = getArguments().getInt("position", 0);
        // Summaries are shown outside error-book mode (wrongBookId != 1) when any exist. Two
        // summaries A and B give "摘要1：A\n摘要2：B", with no newline after the last one.
        if (mActivity.wrongBookId!=1&&!mActivity.errorBookSummaries.isEmpty()){
            mSvZy.setVisibility(View.VISIBLE);
            StringBuilder summaries = new StringBuilder();
            for (int i=0;i<mActivity.errorBookSummaries.size();i++){
                if (i==mActivity.errorBookSummaries.size()-1){
                    summaries.append("摘要").append(i + 1).append("：").append(mActivity.errorBookSummaries.get(i).ContentText);
                }else {
                    summaries.append("摘要").append(i + 1).append("：").append(mActivity.errorBookSummaries.get(i).ContentText).append("\n");
                }
            }
            mTvZy.setText(summaries.toString());
        }
    }

    @Override
    public View getSuccView() {
        // Inflated without a parent; the state layout supplies the container.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_type_15, null, false);
    }


    @Override
    protected void reLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        final FragmentActivity activity = getActivity();
        // The cast is guarded, so another host leaves mActivity null rather than throwing here.
        if (activity instanceof NewHomeworkActivity){
            mActivity = (NewHomeworkActivity) activity;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released and nulled, so nothing later reuses a released instance.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Drops posted bridge and keyboard runnables, so none of them touches views after the
        // fragment is gone.
        mHandlerChangeUI.removeCallbacksAndMessages(null);

    }

    /**
     * One handler for the speaker, the three cause tags, the analysis toggle and the bottom action
     * button.
     */
    @OnClick({R.id.iv_laba, R.id.tv_open, R.id.tv_start, R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_laba:
                // A tap while playing stops the player and resets it for reuse, then returns the
                // icon to its still frame.
                if (mIsPlaying) {
                    mIsPlaying = false;
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.laba_3);
                    }
                } else {
                    // Playback and the icon animation start only when the group has question
                    // audio; otherwise the tap does nothing.
                    if (!TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionAudio())){
                        startPlay(mTypeListBean.getSubject().getQuestionAudio());
                        mIvLaba.setImageResource(R.drawable.laba_anim);
                        mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                        if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                            mLabaAnim.start();
                        }
                    }

                }
                break;
            case R.id.tv_one:
                // Each tag button toggles its selected flag, shown by a blue or white text colour.
                // upTag then sends the whole current selection, not just this change.
                if (!mTvOne.isSelected()){
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                }else {
                    mTvOne.setTextColor(Color.WHITE);
                    mTvOne.setSelected(false);
                }
                upTag();

                break;
            case R.id.tv_two:
                if (!mTvTwo.isSelected()){
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                }else {
                    mTvTwo.setTextColor(Color.WHITE);
                    mTvTwo.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()){
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                }else {
                    mTvThree.setTextColor(Color.WHITE);
                    mTvThree.setSelected(false);
                }
                upTag();
                break;

            case R.id.tv_open:
                // The toggle state is read from the button label itself: "查看答案解析" opens the detail
                // panel and relabels the button, and any other label closes it.
                if (TextUtils.equals("查看答案解析",mTvOpen.getText().toString())){
                    mTvOpen.setText("收起答案解析");
                    mLlAnalysisDetail.setVisibility(View.VISIBLE);
                }else {
                    mTvOpen.setText("查看答案解析");
                    mLlAnalysisDetail.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_start:
                // The label picks the mode. "提交" submits the homework, "check" grades locally, and
                // any other label, such as "下一题" set after a check, moves on.
                String text = mTvStart.getText().toString();
                if (TextUtils.equals("提交", text)) {
                    // Every blank needs a server answer or a local answer. The status becomes 1
                    // only when the loop reaches the last index without returning; with three
                    // blanks and the second empty, the toast shows at i = 1 and the status is left
                    // alone.
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer())&&TextUtils.isEmpty(mList.get(i).localAnswer)){
                            Toast.makeText(mActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (i == mList.size() - 1) {
                            mData.setStatus(1);
                        }
                    }
                    mActivity.submitHomework();
                }else if (TextUtils.equals("check", text)){
                    // Check mode accepts only getAnswer; a blank that has only localAnswer still
                    // blocks the check.
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer())){
                            Toast.makeText(mActivity, "请做完后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Rebuilds the payload with per-blank correctness and pushes it to the page;
                    // the label then changes so that the next tap takes the move-on branch.
                    initCheckTestData();

                    if (mClozeWebview != null) {
                        Gson gsonUtils = new Gson();
                        String json = gsonUtils.toJson(mType42WebBean);
                        mClozeWebview.evaluateJavascript("javascript:window.initData(" + json + ")", null);
                    }
                    mTvStart.setText("下一题");
                } else {
                    // Same completeness rule as submit, but the message is shown as a dialog;
                    // moving to the next question is left to the NextEvent subscribers.
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer())&&TextUtils.isEmpty(mList.get(i).localAnswer)){
                            mActivity.showMessageDialog("提示", "做完本题才能回答下一题");
                            return;
                        }
                        if (i == mList.size() - 1) {
                            mData.setStatus(1);
                        }
                    }
                    EventBus.getDefault().post(new NextEvent());
                }

                break;

        }
    }
    /**
     * 下一题
     */
    @JavascriptInterface
    public void nextBigQuestion() {
        // Called by the page on the bridge thread, so the popup is dismissed on the UI thread.
        // Nulling it makes the next getFocus build a fresh popup.
        mHandlerChangeUI.post(new Runnable() {
            @Override
            public void run() {
                if (mPopupWindow != null && mPopupWindow.isShowing()){
                    mPopupWindow.dismiss();
                }
                mPopupWindow = null;
            }
        });


        // This completeness check runs directly in the bridge call, not on the handler, and uses
        // the same rule as the bottom button's move-on branch.
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.isEmpty(mList.get(i).getAnswer())&& TextUtils.isEmpty(mList.get(i).localAnswer)){
                mActivity.showMessageDialog("提示", "做完本题才能回答下一题");
                return;
            }
            if (i == mList.size() - 1) {
                mData.setStatus(1);
            }
        }
        EventBus.getDefault().post(new NextEvent());
    }

    /**
     * Plays a remote URL or a cached local path. An error listener falls back to a cached or
     * downloaded file, which re-enters this method with the local path.
     */
    final void startPlay(String audioUrl) {
        // A null URL shows the expired-audio toast; only a non-null URL sets mIsPlaying.
        if (audioUrl == null) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        } else {
            mIsPlaying = true;
        }

        String videourl = audioUrl;
        // Spaces and special characters are encoded for the player only; the download fallback
        // below still uses the raw audioUrl.
        videourl = CommonUtils.encodeUrlSpaces(videourl);
        videourl = CommonUtils.encodeSpecialChars(videourl);

        // isPlaying throws IllegalStateException when the player is in an error state, so that
        // case swaps in a new player rather than calling stop on the broken one.
        if (mMediaPlayer != null) {
            boolean playing = false;
            try {
                playing = mMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mMediaPlayer = ((MediaPlayer) null);
                mMediaPlayer = new MediaPlayer();
            }
            if (playing) {
                mMediaPlayer.stop();
            }
        }
        try {
            // 重置多媒体
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // reset returns the player to its idle state, which setDataSource requires, whether
            // the player is new or reused.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(videourl);
            // 设置音量
            mMediaPlayer.setVolume(1, 1);
            // Preparation runs asynchronously, and playback starts in the prepared listener set
            // below.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // This specific error and extra pair is treated as expired audio: the animation
                // stops and nothing is downloaded. Any other error builds the cache path and tries
                // the local copy.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();

                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.laba_3);
                    }
                    mIsPlaying = false;
                    return true;
                } else {
                    mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/"
                            + "voice/download/";
                }

                // 创建保存的路径
                File dir = new File(mApkDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // For example, userId "u1", item id 12 and homeworkId 34 give
                // ".../voice/download/u11234.mp3".
                String strTime = String.valueOf(mData.getId())+mActivity.homeworkId;
                mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + strTime + ".mp3";

                File file = new File(mTargetName);
                // A cached file is replayed through startPlay with its local path. Otherwise it is
                // downloaded from the raw, unencoded URL, and Type15FragmentDownloadCallback takes over from there.
                if (TextUtils.equals(audioUrl, mTargetName)) {
                    // If the failing source was already the cached file, playback is abandoned
                    // here; without this check a broken cached file would call startPlay again.
                    mIsPlaying = false;
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.laba_3);
                    }
                } else if (file.exists()) {
                    // 存在文件
                    startPlay(mTargetName);
                } else {
                    // 文件不存在 则创建文件开始下载
                    HttpUtils httpUtils = new HttpUtils();
                    // 把文件下载到指定的目录
                    httpUtils.download(audioUrl,
                            mTargetName, true, true, new Type15FragmentDownloadCallback(this));
                }

                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
            // When playback finishes, mIsPlaying is cleared and the icon returns to its still
            // frame.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mIsPlaying = false;
                if (mLabaAnim != null && mLabaAnim.isRunning()) {
                    mLabaAnim.stop();
                    mIvLaba.setImageResource(R.mipmap.laba_3);
                }

            });

        } catch (IOException e) {
            e.printStackTrace();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mIsPlaying = false;
        }
    }

    /**
     * 数据初始化
     */
    private void initType15() {

        //交互
        mClozeWebview.addJavascriptInterface(this, "AndroidWebView");

        //配置webview相关参数
        CommonUtils.configureWebView(mClozeWebview);

        // Graded data is used when the homework is finished or the first blank is already marked
        // as checked; otherwise the page gets ungraded data with status -1.
        if (mActivity.isFinished||mList.get(0).getIsCheck()==1) {
            initCheckTestData();
        } else {
            initTestData();
        }

        mClozeWebview.getSettings().setTextZoom(120);
        // Only the page is loaded here; the page pulls the payload by calling getData.
        mClozeWebview.loadUrl("file:///android_asset/examQuestionModel/question49.html");
    }

    @JavascriptInterface
    public void getFocus(String layoutPosition) {
        mHandlerChangeUI.post(() -> {

            // The page sends the blank index as a string; non-numeric text would throw
            // NumberFormatException on the UI thread.
            mLayoutPosition = Integer.parseInt(layoutPosition);

            // A fresh popup is built unless the previous blank was left through the keyboard
            // callback, which set mIsNext.
            if (!mIsNext){
                mPopupWindow = null;
            }
            mIsNext = false;
            showKeyboard();
        });

    }

    /**
     * Builds the input popup on first use, or shows it again if it was hidden. It then fills the
     * field with the focused blank's answer and mirrors every edit into the page.
     */
    public void showKeyboard() {
        if (mPopupWindow == null){
            View mContentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window, null);
            mEtInput = mContentView.findViewById(R.id.et_input);
            KeyboardView mKeyboardView = mContentView.findViewById(R.id.keyboard_view);

            mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            // A background drawable is set so the focusable popup can be closed by touching
            // outside it, which triggers the dismiss listener.
            mPopupWindow.setBackgroundDrawable(new PaintDrawable());
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.showAtLocation(mClozeWebview, Gravity.BOTTOM, 0, 0);
            // On dismiss the focused blank takes the field's text and is uploaded. On the UI
            // thread, the item status is recomputed (0 at the first empty blank, 1 with the action
            // bar shown when all are filled), and the page is told the keyboard closed.
            mPopupWindow.setOnDismissListener(() -> {
                mList.get(mLayoutPosition).setAnswer(mEtInput.getText().toString());
                upLoadAnswer(mList.get(mLayoutPosition));
                mHandlerChangeUI.post(() -> {
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer())) {
                            mData.setStatus(0);
                            break;
                        } else {
                            if (i == mList.size() - 1) {
                                mData.setStatus(1);
                                mRlUnfinish.setVisibility(View.VISIBLE);
                                mTvStart.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    if (mClozeWebview != null) {
                        mClozeWebview.evaluateJavascript("javascript:window.keyboardChange(" + "{type:'close'}" + ")", null);
                    }
                });
            });
            // Binds the custom KeyboardView to the input field.
            SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(getActivity(), mEtInput, mKeyboardView);
            softKeyboardHelper.showKeyboardView();
            // Same store, upload and status pass as the dismiss listener, but it keeps the popup
            // open and asks the page to focus the next blank; the page answers with getFocus.
            softKeyboardHelper.setCallback(() -> {
                mList.get(mLayoutPosition).setAnswer(mEtInput.getText().toString());
                upLoadAnswer(mList.get(mLayoutPosition));
                for (int i = 0; i < mList.size(); i++) {
                    if (TextUtils.isEmpty(mList.get(i).getAnswer())) {
                        mData.setStatus(0);
                        break;
                    } else {
                        if (i == mList.size() - 1) {
                            mData.setStatus(1);
                            mRlUnfinish.setVisibility(View.VISIBLE);
                            mTvStart.setVisibility(View.VISIBLE);
                        }
                    }
                }

                mIsNext = true;
                mClozeWebview.evaluateJavascript("javascript:window.nextSubQuestion()", null);
            });

            // One-element array, because the posted lambda below needs an effectively final
            // holder.
            final float[] kbHeight = {0};
            // Posted so the content view has been measured and getHeight returns a real height.
            mContentView.post(() -> {
                int height = mContentView.getHeight();
                int screenHeight = DensityUtils.dpToPx(mContext, 88.0F);
                // A fraction of the WebView height. For example, a 900 px popup, 88 dp = 264 px at
                // density 3 and an 1800 px WebView give (900 - 264) / 1800 ≈ 0.353.
                kbHeight[0] = (height - screenHeight) / (float) mClozeWebview.getHeight();

                mHandlerChangeUI.post(() -> {
                    if (mClozeWebview != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "open");
                        jsonObject.put("kbHeight", kbHeight[0]);
                        mClozeWebview.evaluateJavascript("javascript:window.keyboardChange(" + jsonObject.toString() + ")", null);
                    }
                });
            });
        } else if (!mPopupWindow.isShowing()){
            mPopupWindow.showAtLocation(mClozeWebview, Gravity.BOTTOM, 0, 0);
        }
        // Prefills the blank's current answer and places the cursor at its end.
        mEtInput.setText(mList.get(mLayoutPosition).getAnswer());

        if (!TextUtils.isEmpty(mEtInput.getText().toString())){
            mEtInput.setSelection(mEtInput.getText().toString().length());
        }
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After each edit the whole field text is sent to the page through
                // window.editContent.
                mHandlerChangeUI.post(() -> {
                    if (mClozeWebview != null) {
                        JSONObject jsonObject = new JSONObject();
                        // Spaces become &nbsp; so the page keeps them when it shows the text.
                        jsonObject.put("content", mEtInput.getText().toString().replace(" ", "&nbsp;"));
                        mClozeWebview.evaluateJavascript("javascript:window.editContent(" + jsonObject.toString() + ")", null);
                    }
                });
            }
        });
    }


    @JavascriptInterface
    public void getData() {
        // The page calls this once loaded to pull the payload; the work is posted because bridge
        // calls arrive off the UI thread.
        mHandlerChangeUI.post(() -> {
            if (mClozeWebview != null) {
                Gson gsonUtils = new Gson();
                String json = gsonUtils.toJson(mType42WebBean);
                mClozeWebview.evaluateJavascript("javascript:window.initData(" + json + ")", null);
            }
        });
    }

    /**
     * Lets the host silence audio. The player is released only while it is playing; the icon
     * animation is stopped in every case.
     */
    public void stopAll() {
        mIsPlaying = false;
        try {
            // isPlaying can throw IllegalStateException in an error state; the exception is caught
            // so the animation below still stops.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (mLabaAnim != null && mLabaAnim.isRunning()) {
            mLabaAnim.stop();
            mIvLaba.setImageResource(R.mipmap.laba_3);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Autoplay runs only when no blank has any answer: the loop breaks at the first
            // answered blank, so reaching the last index means all are empty. With three empty
            // blanks, i = 2 starts the animation and the audio.
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.isEmpty(mList.get(i).getAnswer())&& TextUtils.isEmpty(mList.get(i).localAnswer)){

                } else {
                    break;
                }
                if (i==mList.size()-1){
                    mIvLaba.setImageResource(R.drawable.laba_anim);
                    mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                    if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                        mLabaAnim.start();
                    }

                    String audioUrl = mTypeListBean.getSubject().getQuestionAudio();
                    if (!TextUtils.isEmpty(audioUrl)){
                        startPlay(audioUrl);
                    }
                }
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        if (isVisible) {
            // Flag inherited from BaseFragment, set on each visible call.
            isFirst=true;
            Bundle arguments = getArguments();
            if (arguments != null) {
                mData = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                // A finished homework hides the action bar; INVISIBLE keeps its space in the
                // layout.
                if (mActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.VISIBLE);
                }
                // On the last page of an unfinished homework the label becomes "提交" in error-book
                // mode (wrongBookId 1) and "check" otherwise; other pages keep the layout's label.
                if (arguments.getBoolean("last", false)) {
                    if (!mActivity.isFinished) {
                        if (mActivity.wrongBookId==1){
                            mTvStart.setText("提交");
                        } else {
                            mTvStart.setText("check");
                        }
                    }
                }



                String readContent = mData.readContent;
                Gson gsonUtils = new Gson();
                // The group's JSON is parsed here, and the parsed list is appended to mList;
                // everything below reads these two.
                mTypeListBean = gsonUtils.fromJson(readContent, NewHwBean.TypeListBean.class);
                mList.addAll(mTypeListBean.getList());
                if (!TextUtils.isEmpty(mTypeListBean.getSubject().directionId)){
                    mTvDesc.setVisibility(View.VISIBLE);
                    mTvDesc.setText(mTypeListBean.getSubject().directionId);
                }

                if (mData != null) {
                    mTvNum.setText(mData.desc);
                    initTag();
                    // The analysis section appears outside error-book mode or once the homework is
                    // finished. It lists answer keys as "1.a\n2.b", without a trailing newline.
                    if (mActivity.wrongBookId!=1||mActivity.isFinished){
                        mLlAnalysis.setVisibility(View.VISIBLE);
                        StringBuilder answer = new StringBuilder();
                        for (int i = 0; i < mList.size(); i++) {
                            if (i==mList.size()-1){
                                answer.append(i + 1).append(".").append(mList.get(i).getAnswerContent());
                            }else {
                                answer.append(i + 1).append(".").append(mList.get(i).getAnswerContent()).append("\n");
                            }
                        }

                        mTvAnalysisAnswer.setText(answer.toString());
                        // Cause names come from the activity's wrong-book data and are joined with
                        // "、". The cause row and its divider are hidden when there are none or in
                        // error-book mode.
                        if (mActivity.wrongBookId!=1){
                            List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = mActivity.wrongBookData.Analyses;
                            if (analyses != null && !analyses.isEmpty()) {
                                StringBuilder name = new StringBuilder();
                                for (int i = 0; i<analyses.size(); i++){
                                    if (i==analyses.size()-1){
                                        name.append(analyses.get(i).CausalAnalysisName);
                                    }else {
                                        name.append(analyses.get(i).CausalAnalysisName).append("、");
                                    }
                                }
                                mTvWrong.setText(name.toString());
                            } else {
                                mView2.setVisibility(View.GONE);
                                mTvWrong.setVisibility(View.GONE);
                            }
                        }else {
                            mView2.setVisibility(View.GONE);
                            mTvWrong.setVisibility(View.GONE);
                        }

                        // The per-blank analysis is built only when the first blank has one;
                        // otherwise the row and its divider are hidden.
                        if (!TextUtils.isEmpty(mList.get(0).errorAnalysis)) {

                            StringBuilder analysis = new StringBuilder();
                            for (int i = 0; i < mList.size(); i++) {
                                if (i==mList.size()-1){
                                    analysis.append(i + 1).append(".").append(mList.get(i).errorAnalysis);
                                }else {
                                    analysis.append(i + 1).append(".").append(mList.get(i).errorAnalysis).append("\n");
                                }
                            }

                            mTvAnalysis.setText(analysis.toString());
                        } else {
                            mView1.setVisibility(View.GONE);
                            mTvAnalysis.setVisibility(View.GONE);
                        }
                    }


                    String audioUrl = mTypeListBean.getSubject().getQuestionAudio();
                    if (TextUtils.isEmpty(audioUrl)) {
                        mIvLaba.setVisibility(View.GONE);
                    } else {
                        mIvLaba.setVisibility(View.VISIBLE);
                    }

                    // Same rule as setUserVisibleHint: the audio autoplays only when every blank
                    // is still unanswered.
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer())&& TextUtils.isEmpty(mList.get(i).localAnswer)){
                            if (i==mList.size()-1){
                                String bigAudioUrl = mTypeListBean.getSubject().getQuestionAudio();
                                if (!TextUtils.isEmpty(bigAudioUrl)) {
                                    mIvLaba.setImageResource(R.drawable.laba_anim);
                                    mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                                    if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                                        mLabaAnim.start();
                                    }

                                    startPlay(bigAudioUrl);
                                }
                            }
                        } else {
                            break;
                        }
                    }

                    // Runs last, because it needs mList and mTypeListBean to be filled.
                    initType15();
                }


            }
        }

    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // Reports this page's position to the activity whenever the page starts.
        mActivity.jumpToQuestion(getArguments().getInt("position", 0));
    }

    private void upTag() {
        Gson gsonUtils = new Gson();
        ArrayList<UpTagBean.CausalAnalysesBean> causalAnalyses = new ArrayList<>();
        // Button k maps to Analyses index k. initTag shows the buttons only when exactly three
        // analyses exist, which keeps indexes 0 to 2 in range.
        if (mTvOne.isSelected()){
            causalAnalyses.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(0).Name,mQuestionTypeAnalysesBean.Analyses.get(0).Id));
        }
        if (mTvTwo.isSelected()){
            causalAnalyses.add(new UpTagBean.CausalAnalysesBean( mQuestionTypeAnalysesBean.Analyses.get(1).Name,mQuestionTypeAnalysesBean.Analyses.get(1).Id ));
        }
        if (mTvThree.isSelected()){
            causalAnalyses.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(2).Name,mQuestionTypeAnalysesBean.Analyses.get(2).Id ));
        }

        // Sends the full current selection as JSON, with the group id, the item type and the
        // homework id.
        UpTagBean upTagBean = new UpTagBean(mTypeListBean.getId(), mData.getType(),
                1, mData.trainingContent,
                0,mUserId,
                mActivity.homeworkId,
                causalAnalyses
        );
        String json = gsonUtils.toJson(upTagBean);

        RequestBody mRequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        sSharedApi.upTag(mRequestBody)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(mActivity) {
                    @Override
                    public void onNext(BaseBean result) {
                        int code = result.Code;
                    }
                });
    }

    private void initTag() {
        // Tags are set up only in error-book mode (wrongBookId 1) while the homework is
        // unfinished.
        if (mActivity.wrongBookId==1&&!mActivity.isFinished){
            int type = mData.getType();
            if (mActivity.questionTypeAnalyses!=null){
                for (int i = 0; i<mActivity.questionTypeAnalyses.size(); i++){
                    NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = mActivity.questionTypeAnalyses.get(i);
                    // A group without video takes the first analyses entry whose QuestionTypeId
                    // equals the item type. A group with video takes the first entry with
                    // QuestionTypeId 0; in both cases the loop stops there.
                    if (TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionVideo())){
                        if (questionTypeAnalysesBean.QuestionTypeId == type){
                            mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                            List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                            if (analyses.size()==3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);

                                if (mActivity.homeworkAnalyses!=null){
                                    for (int j = 0; j<mActivity.homeworkAnalyses.size(); j++){
                                        NewHwBean.HomeworkAnalysesBean homeworkAnalysesBean = mActivity.homeworkAnalyses.get(j);

                                        // Saved rows for this subject preselect tags by matching
                                        // CausalAnalysisId to an analysis Id. For example, Ids [5,
                                        // 7, 9] and a saved CausalAnalysisId of 7 select the
                                        // second button.
                                        if (homeworkAnalysesBean.QuestionId==mTypeListBean.getSubject().getId()){
                                            for (int k = 0; k<analyses.size(); k++){
                                                if (analyses.get(k).Id==homeworkAnalysesBean.CausalAnalysisId) {
                                                    if (k == 0) {
                                                        mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvOne.setSelected(true);
                                                    } else if (k == 1) {
                                                        mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvTwo.setSelected(true);
                                                    } else if (k == 2) {
                                                        mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvThree.setSelected(true);
                                                    }
                                                    break;
                                                }
                                            }
                                        }

                                    }
                                }

                            }
                            break;
                        }
                    } else if (questionTypeAnalysesBean.QuestionTypeId==0){
                        mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                        List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                        if (analyses.size()==3) {
                            mLlTag.setVisibility(View.VISIBLE);
                            mTvOne.setText(analyses.get(0).Name);
                            mTvTwo.setText(analyses.get(1).Name);
                            mTvThree.setText(analyses.get(2).Name);

                            if (mActivity.homeworkAnalyses!=null){
                                for (int j = 0; j<mActivity.homeworkAnalyses.size(); j++){
                                    NewHwBean.HomeworkAnalysesBean homeworkAnalysesBean = mActivity.homeworkAnalyses.get(j);

                                    if (homeworkAnalysesBean.QuestionId==mTypeListBean.getSubject().getId()){
                                        for (int k = 0; k<analyses.size(); k++){
                                            if (analyses.get(k).Id==homeworkAnalysesBean.CausalAnalysisId) {
                                                if (k == 0) {
                                                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvOne.setSelected(true);
                                                } else if (k == 1) {
                                                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvTwo.setSelected(true);
                                                } else if (k == 2) {
                                                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvThree.setSelected(true);
                                                }
                                            }
                                        }
                                    }

                                }
                            }

                        }
                        break;

                    }
                }
            }

        }

    }

    /**
     * Ungraded page data: every sub-question gets status -1, and spaces in answers become &nbsp;.
     */
    private void initTestData() {
        mType42WebBean = new Type42WebBean();
        mType42WebBean.SubQuestionContent = mList.get(0).getDirection();
        mType42WebBean.Title = mTypeListBean.getSubject().getQuestionContent();
        mType42WebBean.QuestionImage =  mTypeListBean.getSubject().getQuestionImage();
        ArrayList<Type42WebBean.SubQuestionListBean> list = new ArrayList<>();
        // Reads the parsed group's list, the same items that fill mList; local answers are not
        // included here.
        for (int i = 0; i < mTypeListBean.getList().size(); i++) {
            ItemDetailBean.ListBean data = mTypeListBean.getList().get(i);
            String answer;
            if (TextUtils.isEmpty(data.getAnswer())){
                answer = "";
            }else {
                // For example, "a b" is sent as "a&nbsp;b", and an empty answer is sent as "".
                answer = data.getAnswer().replace(" ", "&nbsp;");
            }
            list.add(new Type42WebBean.SubQuestionListBean(answer, data.getAnswerContent(), data.getQuestionContent(), -1));
        }
        mType42WebBean.SubQuestionList = list;
    }

    /**
     * Graded page data: each blank gets status 1 when its answer matches the key and 0 otherwise.
     * A blank with an empty key stays 0.
     */
    private void initCheckTestData() {
        mType42WebBean = new Type42WebBean();
        mType42WebBean.SubQuestionContent = mList.get(0).getDirection();
        mType42WebBean.Title = mTypeListBean.getSubject().getQuestionContent();
        mType42WebBean.QuestionImage = mTypeListBean.getSubject().getQuestionImage();
        ArrayList<Type42WebBean.SubQuestionListBean> list = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ItemDetailBean.ListBean data = mList.get(i);
            // Grading falls back to localAnswer when there is no server answer.
            String answer = TextUtils.isEmpty(mList.get(i).getAnswer()) ? mList.get(i).localAnswer : mList.get(i).getAnswer();
            String answerContent = mList.get(i).getAnswerContent();

            int status = 0;
            if (!TextUtils.isEmpty(answerContent)) {
                // For multi-blank keys every blank whose key is non-empty must match, so any
                // wrong blank makes the result 0.
                if (answerContent.contains("#")) {
                    // Keys with '#' hold one segment per blank, and each segment lists
                    // alternatives separated by '|'.
                    String[] split = answer.split("#");
                    String[] split1 = answerContent.split("#");

                    status = 1;

                    // Key "go|went#home" with answer "went#home" matches on both blanks, so status
                    // is 1; answer "go#house" fails on the second blank, so status is 0.
                    for (int j = 0; j < split.length; j++) {
                        if (!TextUtils.isEmpty(split1[j])){
                            String[] split2 = split1[j].split("\\|");
                            for (int k = 0; k < split2.length; k++) {
                                if (TextUtils.equals(split2[k].trim(), split[j].trim())) {
                                    break;
                                } else if (k == split2.length - 1) {
                                    status = 0;
                                }
                            }
                        }
                    }

                } else {
                    // A single-blank key lists alternatives with '|', compared after trimming. Key
                    // "color|colour" with answer " colour " gives 1.
                    String[] splitContent = answerContent.split("\\|");
                    for (int p = 0; p < splitContent.length; p++) {
                        if (TextUtils.equals(answer.trim(), splitContent[p].trim())) {
                            status = 1;
                            break;
                        } else if (p == splitContent.length - 1) {
                            status = 0;
                        }
                    }
                }
            }

            String htmlAnswer;
            // The page shows only the server answer; a local-only answer is graded above but
            // displayed as empty.
            if (TextUtils.isEmpty(data.getAnswer())){
                htmlAnswer = "";
            }else {
                htmlAnswer = data.getAnswer().replace(" ", "&nbsp;");
            }

            list.add(new Type42WebBean.SubQuestionListBean(htmlAnswer, data.getAnswerContent(), data.getQuestionContent(), status));
        }
        mType42WebBean.SubQuestionList = list;
    }

    /**
     * Uploads the group's answers one at a time. Each successful upload in updateIseScore advances
     * the cursor and calls this again; past the last item the cursor resets to -1 and
     * NextCheckEvent is posted. With three items, positions 0, 1 and 2 upload, and the call at 3
     * posts the event.
     */
    public void checkUpdate(){
        List<ItemDetailBean.ListBean> list = mTypeListBean.getList();

        if (mCheckPosition==-1){
            mCheckPosition = 0;
        }

        if (mCheckPosition<list.size()){
            upLoadAnswer2(list.get(mCheckPosition));
        }else {
            mCheckPosition = -1;
            EventBus.getDefault().post(new NextCheckEvent());
        }


    }

    /**
     * For VIP users the score is 1 when the trimmed answer equals any '|' alternative and 0
     * otherwise. Formatting with "#.00" and parsing back gives 1.0 or 0.0, so only accuracy levels
     * 3 and 0 occur. Other users upload -10 with level 0.
     */
    public void upLoadAnswer(ItemDetailBean.ListBean listBeanX){
        if (mVip == 1) {
            float score = 0;
            String answerContent = listBeanX.getAnswerContent();
            String[] split = answerContent.split("\\|");
            for (int i = 0; i < split.length; i++) {
                if (TextUtils.equals(listBeanX.getAnswer().trim(), split[i].trim())) {
                    score = 1;
                }
            }
            float score1 = Float.parseFloat(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(score));
            int accuracyLevel = 0;
            if (score1 < 0.6) {
                accuracyLevel = 0;
            } else if (score1 >= 0.6 && score1 < 0.8) {
                accuracyLevel = 1;
            } else if (score1 >= 0.8 && score1 < 0.95){
                accuracyLevel = 2;
            }else {
                accuracyLevel = 3;
            }

            updateIseScore(mActivity.homeworkId, mUserId, listBeanX.getId(), score1, listBeanX.getMaxScore(), null,
                    listBeanX.getAnswer(), null, accuracyLevel, listBeanX);
        } else {
            mData.setScore(-10);
            updateIseScore(mActivity.homeworkId, mUserId, listBeanX.getId(), -10, listBeanX.getMaxScore(), null,
                    listBeanX.getAnswer(), null, 0, listBeanX);
        }
    }

    /**
     * Used by the checkUpdate chain. Items still flagged needWait are uploaded with the same
     * scoring as upLoadAnswer; other items are skipped by advancing the cursor directly.
     */
    public void upLoadAnswer2(ItemDetailBean.ListBean listBeanX){
        if (listBeanX.isNeedWait()){
            if (mVip == 1) {
                float score = 0;
                String answerContent = listBeanX.getAnswerContent();
                String[] split = answerContent.split("\\|");
                for (int i = 0; i < split.length; i++) {
                    if (TextUtils.equals(listBeanX.getAnswer().trim(), split[i].trim())) {
                        score = 1;
                    }
                }
                float score1 = Float.parseFloat(new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US)).format(score));
                int accuracyLevel = 0;
                if (score1 < 0.6) {
                    accuracyLevel = 0;
                } else if (score1 >= 0.6 && score1 < 0.8) {
                    accuracyLevel = 1;
                } else if (score1 >= 0.8 && score1 < 0.95){
                    accuracyLevel = 2;
                }else {
                    accuracyLevel = 3;
                }

                updateIseScore(mActivity.homeworkId, mUserId, listBeanX.getId(), score1, listBeanX.getMaxScore(), null,
                        listBeanX.getAnswer(), null, accuracyLevel, listBeanX);
            } else {
                mData.setScore(-10);
                updateIseScore(mActivity.homeworkId, mUserId, listBeanX.getId(), -10, listBeanX.getMaxScore(), null,
                        listBeanX.getAnswer(), null, 0, listBeanX);
            }
        } else {
            mCheckPosition++;
            checkUpdate();
        }
    }

    /**
     * Sends one blank's score. On failure, or on any code other than "0000", the item and the
     * blank are flagged needWait, the loading dialog is closed and the chain stops at -1.
     */
    public void updateIseScore(int homeworkId, String mUserId, int Id, float score,
                               int maxScore, String readSentence, String answer, String recordId, int accuracyLevel, ItemDetailBean.ListBean data) {
        sSharedApi.UpDateIseScore(homeworkId, mUserId, Id, score, maxScore, readSentence, answer, recordId, accuracyLevel,mActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(mActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(Type15Fragment.this.mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        if (Type15Fragment.this.mActivity.loadingDialog != null && Type15Fragment.this.mActivity.loadingDialog.isShowing()) {
                            Type15Fragment.this.mActivity.loadingDialog.dismissDialog();
                        }
                        mCheckPosition = -1;

                        mData.setNeedWait(true);
                        data.setNeedWait(true);
                    }

                    @Override
                    public void onNext(UpdateSentenceBean result) {

                        if (!result.getCode().equals("0000")) {
                            // 评测失败
                            Toast.makeText(Type15Fragment.this.mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            if (Type15Fragment.this.mActivity.loadingDialog != null && Type15Fragment.this.mActivity.loadingDialog.isShowing()) {
                                Type15Fragment.this.mActivity.loadingDialog.dismissDialog();
                            }

                            mData.setNeedWait(true);
                            data.setNeedWait(true);

                            mCheckPosition = -1;
                        } else {

                            // On success the blank is no longer pending. The chain advances only
                            // while a check run is active, so single uploads from upLoadAnswer
                            // start nothing.
                            data.setNeedWait(false);
                            if (mCheckPosition!=-1){
                                mCheckPosition++;
                                checkUpdate();
                            }
                        }

                    }
                });
    }

}

/*
 * Runs one fill-in-the-blank exercise page inside NewHomeworkActivity. It parses the page item's
 * readContent JSON into a question group, builds a Type44WebBean and serves it to a local HTML
 * page in an X5WebView, which calls back through the AndroidWebView bridge. A focused blank opens
 * a popup keyboard; the typed text is merged into that entry's '#'-separated answer, mirrored into
 * the page and uploaded with a locally computed score. The bottom button submits, shows marks or
 * posts NextEvent, and checkUpdate re-uploads entries still flagged needWait. onAttach must find
 * the host activity before the other methods run.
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
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.Type44WebBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.SoftKeyboardHelper;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Shares its state between the click handlers, the JavaScript bridge methods and the keyboard
 * callbacks. mList holds the entries whose answers are edited, mData is the page item whose status
 * and needWait flags are updated, and mLayoutPosition with mLayoutChildPosition name the blank
 * being edited.
 */
public class Type44Fragment extends BaseFragment {
    @BindView(R.id.cloze_webview)
    X5WebView mClozeWebview;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    @BindView(R.id.ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.tv_analysis_answer)
    TextView mTvAnalysisAnswer;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.view2)
    TextView mView2;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    /**
     * Created lazily by showKeyboard and then reused; nextBigQuestion and getFocus set it back to
     * null, which makes the next showKeyboard call build a fresh popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * True from the moment startPlay begins preparing until completion, a handled error or a stop;
     * the speaker click reads it to choose between stopping and starting.
     */
    private boolean mIsPlaying;
    /**
     * Bridge methods and listeners post their view work through this handler, so that work runs on
     * the thread that created the fragment and not on the thread that called the bridge. onDestroy
     * clears its queue.
     */
    private Handler mHandlerChangeUI = new Handler();
    /**
     * Rebuilt by initTestData or initCheckTestData and serialized with Gson each time the page
     * needs data, through getData or after the check action.
     */
    private Type44WebBean mType44WebBean;
    private NewHomeworkActivity mActivity;
    private MediaPlayer mMediaPlayer;
    /**
     * Path of the cached copy of the question audio, built in the player's error listener from the
     * cache directory, the user id, the item id and the homework id.
     */
    String mTargetName;
    private String mApkDir;
    private AnimationDrawable mLabaAnim;
    private String mUserId;
    /**
     * Read once in initView with a default of 0; only the value 1 makes upLoadAnswer compute a
     * real score, and every other value sends -10.
     */
    private int mVip;
    ItemDetailBean.ListBean mData;
    /**
     * Parsed from mData.readContent in onFragmentVisibleChange; most methods dereference it, so
     * they rely on that call having run first.
     */
    private NewHwBean.TypeListBean mTypeListBean;
    /**
     * Filled with the same entry objects that mTypeListBean.getList() returns, so an answer set
     * through mList is also seen by initTestData and checkUpdate, which read the parsed list
     * directly.
     */
    List<ItemDetailBean.ListBean> mList = new ArrayList<>();
    /**
     * Zero-based index into mList of the sub-question whose blank has focus, set by getFocus; it
     * stays -1 until the page reports a first focus.
     */
    int mLayoutPosition = -1;
    /**
     * Zero-based index of the focused blank among the '#'-separated pieces of that sub-question's
     * answer.
     */
    private int mLayoutChildPosition;
    /**
     * -1 while no check walk is running; otherwise the index in the parsed list of the entry that
     * checkUpdate is uploading.
     */
    private int mCheckPosition = -1;
    /**
     * Set to true when a keyboard confirmation asks the page to move to the next blank, so that
     * the getFocus call that follows keeps the existing popup open instead of discarding it.
     */
    private boolean mIsNext;
    public EditText mEtInput;
    /**
     * The tag group picked by initTag; upTag reads its Analyses at positions 0 to 2, and initTag
     * only shows the tags when that list has exactly three items.
     */
    private NewHwBean.QuestionTypeAnalysesBean mQuestionTypeAnalysesBean;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_type44, null, false);
    }

    @Override
    protected void initView() {
        // Switches straight to the content view, because this page gets its data from the fragment
        // arguments rather than from a request of its own.
        getStateLayout().showContentView();
        // The vip flag and userId are read here and used later for scoring and for every upload
        // request.
        mVip = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
        mUserId = SharedPreferencesUtil.getString2(mContext, "userId");
        // Lists the error-book summaries only when wrongBookId is not 1 and the list is not empty.
        // Each line reads "摘要n：text", with no newline after the last one, so two summaries give
        // "摘要1：a\n摘要2：b".
        if (!(mActivity.wrongBookId == 1)) {
            if (!(mActivity.errorBookSummaries.isEmpty())) {
                mSvZy.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mActivity.errorBookSummaries.size(); i++) {
                    if (i == mActivity.errorBookSummaries.size() - 1) {
                        sb.append("摘要");
                        sb.append(i + 1);
                        sb.append("：");
                        sb.append(mActivity.errorBookSummaries.get(i).ContentText);
                    } else {
                        sb.append("摘要");
                        sb.append(i + 1);
                        sb.append("：");
                        sb.append(mActivity.errorBookSummaries.get(i).ContentText);
                        sb.append("\n");
                    }
                }
                mTvZy.setText(sb.toString());
            }
        }
    }

    /**
     * The start button's action depends on its current label: onFragmentVisibleChange sets it to
     * "提交" or "check" on the last page, and the check branch changes it to "下一题". Any other label
     * falls through to the next-page branch.
     */
    @OnClick({R.id.iv_laba, R.id.tv_start, R.id.tv_open, R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                String startText = mTvStart.getText().toString();
                if (TextUtils.equals("提交", startText)) {
                    // Stops at the first entry that has neither a server answer nor a localAnswer.
                    // setStatus(1) is reached only when the loop gets to the last index, which
                    // means every entry is filled. With an empty list the loop does not run and
                    // the submit goes ahead with the status unchanged.
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                            Toast.makeText(mActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (i == mList.size() - 1) {
                                mData.setStatus(1);
                            }
                        }
                    }
                    mActivity.submitHomework();
                } else if (TextUtils.equals("check", startText)) {
                    // Here the check only validates; marks are built afterwards from the answers
                    // already stored on the entries.
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                            Toast.makeText(mActivity, "请做完后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Rebuilds the bean with the 1/0 correctness marks and pushes it into the page
                    // through window.initData, then relabels the button so that the next tap moves
                    // on.
                    initCheckTestData();
                    if (mClozeWebview != null) {
                        Gson mInstance = new Gson();
                        String s = mInstance.toJson(mType44WebBean);
                        mClozeWebview.evaluateJavascript("javascript:window.initData(" + s + ")", null);
                    }
                    mTvStart.setText("下一题");
                } else {
                    // Applies the same all-filled rule as the submit branch, but the failure is
                    // shown as a dialog and success posts NextEvent to the activity.
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                            mActivity.showMessageDialog("提示", "做完本题才能回答下一题");
                            return;
                        } else {
                            if (i == mList.size() - 1) {
                                mData.setStatus(1);
                            }
                        }
                    }
                    EventBus.getDefault().post(new NextEvent());
                }
                break;
            case R.id.tv_open:
                // Toggles the analysis panel; the button's own label records whether the panel is
                // open, so the label text and the visibility change together.
                String openText = mTvOpen.getText().toString();
                if (TextUtils.equals("查看答案解析", openText)) {
                    mTvOpen.setText("收起答案解析");
                    mLlAnalysisDetail.setVisibility(View.VISIBLE);
                } else {
                    mTvOpen.setText("查看答案解析");
                    mLlAnalysisDetail.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_one:
                // The TextView's selected flag is the only record of a tag's state; upTag reads
                // it, and the color only reflects it. Every toggle re-posts the whole selected
                // set, not just the change.
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvOne.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_two:
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvTwo.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvThree.setSelected(false);
                }
                upTag();
                break;
            case R.id.iv_laba:
                // stop followed by reset returns the player to its idle state, so that the next
                // startPlay can call setDataSource on the same instance.
                if (mIsPlaying) {
                    mIsPlaying = false;
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.ic_sound_3);
                    }
                } else {
                    // Plays only when the subject has an audio URL; the animation drawable is
                    // taken back from the ImageView after it is set, so the cast depends on
                    // animation_sound being an animation-list.
                    if (!TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionAudio())) {
                        startPlay(mTypeListBean.getSubject().getQuestionAudio());
                        mIvLaba.setImageResource(R.drawable.animation_sound);
                        mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                        if (mLabaAnim != null) {
                            if (!mLabaAnim.isRunning()) {
                                mLabaAnim.start();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Collects the selected tags by their fixed positions 0 to 2 in the chosen group and posts
     * them as JSON, along with the question id, the item type, trainingContent, the user id and
     * the homework id. The response is received, but no view changes follow it.
     */
    private void upTag() {
        Gson mInstance = new Gson();
        List<UpTagBean.CausalAnalysesBean> causalAnalysesBeans = new ArrayList<>();
        if (mTvOne.isSelected()) {
            causalAnalysesBeans.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(0).Name, mQuestionTypeAnalysesBean.Analyses.get(0).Id));
        }
        if (mTvTwo.isSelected()) {
            causalAnalysesBeans.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(1).Name, mQuestionTypeAnalysesBean.Analyses.get(1).Id));
        }
        if (mTvThree.isSelected()) {
            causalAnalysesBeans.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(2).Name, mQuestionTypeAnalysesBean.Analyses.get(2).Id));
        }
        String json = mInstance.toJson(new UpTagBean(mTypeListBean.getId(), mData.getType(), 1, mData.trainingContent, 0, mUserId, mActivity.homeworkId, causalAnalysesBeans));
        // The body is sent as UTF-8 JSON, because the endpoint receives the serialized UpTagBean
        // as-is.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        sSharedApi.upTag(body)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(mActivity) {
                    @Override
                    public void onResult(BaseBean data) {
                        int code = data.Code;
                    }
                });
    }

    /**
     * Encodes the spaces and special characters in the path, then reuses the player or replaces
     * it. Preparation is asynchronous, and playback begins in the prepared listener. A null path
     * only shows the expired-audio message.
     */
    final void startPlay(String path) {
        if (path == null) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        // Set before preparation so that a second tap on the speaker, arriving while preparing,
        // takes the stop branch.
        mIsPlaying = true;
        String encode = CommonUtils.encodeSpecialChars(CommonUtils.encodeUrlSpaces(path));
        if (mMediaPlayer != null) {
            boolean isPlaying = false;
            // isPlaying throws IllegalStateException when the player is in an error state; in that
            // case the player is released and replaced, because a player in that state cannot be
            // reused.
            try {
                isPlaying = mMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mMediaPlayer.release();
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
            }
            if (isPlaying) {
                mMediaPlayer.stop();
            }
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            // reset brings the player back to idle, the only state in which setDataSource is
            // accepted, whatever it played before.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(encode);
            mMediaPlayer.setVolume(1.0f, 1.0f);
            // prepareAsync returns immediately; the listeners are attached right after it and fire
            // later, once preparation finishes or fails.
            mMediaPlayer.prepareAsync();
            // The -1005 case with MEDIA_ERROR_UNKNOWN shows the expired message and stops the
            // speaker animation. Any other error sets the download directory under the external
            // cache, and the handler then plays the cached file if it exists and otherwise
            // downloads the original path to that file. Returning true marks the error as handled,
            // so MediaPlayer does not also call the completion listener.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.ic_sound_3);
                    }
                    mIsPlaying = false;
                    return true;
                } else {
                    mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File destDir = new File(mApkDir);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
                // The leading "" makes this string concatenation rather than integer addition:
                // item id 12 and homework id 345 give "12345", so the file becomes
                // "<dir>/<userId>12345.mp3".
                String targetId = "" + mData.getId() + mActivity.homeworkId;
                mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + targetId + ".mp3";
                // When the failing path is already the cached file, the listener stops instead of
                // retrying, so a broken cached file cannot make startPlay call itself without end.
                if (mTargetName.equals(path)) {
                    mIsPlaying = false;
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.ic_sound_3);
                    }
                } else if (new File(mTargetName).exists()) {
                    // Plays the cached file by calling startPlay again, which resets the same
                    // player and attaches fresh listeners.
                    startPlay(mTargetName);
                } else {
                    // Downloads into mTargetName; the callback object receives this fragment so
                    // that it can act once the file exists.
                    new HttpUtils().download(path, mTargetName, true, true, new Type44FragmentDownloadCallback(this));
                }
                return true;
            });
            mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
            // Clears the playing flag and restores the static speaker icon once playback ends, so
            // that the next tap starts playback again.
            mMediaPlayer.setOnCompletionListener(mp -> {
                mIsPlaying = false;
                if (mLabaAnim != null && mLabaAnim.isRunning()) {
                    mLabaAnim.stop();
                    mIvLaba.setImageResource(R.mipmap.ic_sound_3);
                }
            });
        } catch (IOException e) {
            // setDataSource failed, so the player is dropped completely and the next startPlay
            // creates a new one.
            e.printStackTrace();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mIsPlaying = false;
        }
    }

    /**
     * Registers the bridge before loadUrl so that the page's script can reach AndroidWebView as
     * soon as it runs. An unfinished homework shows marks only when the first entry's isCheck is
     * 1, while a finished one always shows marks. The page then pulls the bean through getData.
     */
    private void initType44() {
        mClozeWebview.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mClozeWebview);
        if (!mActivity.isFinished) {
            if (mList.get(0).getIsCheck() == 1) {
                initCheckTestData();
            } else {
                initTestData();
            }
        } else {
            initCheckTestData();
        }
        // Text zoom is set as a percentage of the default, so 120 renders the page text 20 percent
        // larger.
        mClozeWebview.getSettings().setTextZoom(120);
        mClozeWebview.loadUrl("file:///android_asset/examQuestionModel/question22.html");
    }

    /**
     * Builds the page data with a correctness mark for each blank. Answers are compared
     * case-insensitively and trimmed against the '|'-separated alternatives. Content without '#'
     * is a single blank: content "color|colour" with answer "Colour " gives "1". Otherwise the two
     * strings are split on '#' and the marks are joined with '#'.
     */
    private void initCheckTestData() {
        mType44WebBean = new Type44WebBean();
        mType44WebBean.Title = mTypeListBean.getSubject().getQuestionContent();
        mType44WebBean.questionContent = mTypeListBean.getSubject().getDirection();
        mType44WebBean.QuestionImage = mTypeListBean.getSubject().getQuestionImage();
        mType44WebBean.questionVideo = mTypeListBean.getSubject().getQuestionVideo();
        List<Type44WebBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ItemDetailBean.ListBean rsParty = mList.get(i);
            String answer = mList.get(i).getAnswer();
            String answerContent = mList.get(i).getAnswerContent();
            StringBuilder sb = new StringBuilder();
            // When either the answer or the answer content is empty, the mark string stays empty,
            // and the page gets no marks for that sub-question.
            if ((!TextUtils.isEmpty(answerContent)) && (!TextUtils.isEmpty(answer))) {
                if (!answerContent.contains("#")) {
                    String[] split = answerContent.split("\\|");
                    for (int j = 0; j < split.length; j++) {
                        if (TextUtils.equals(answer.toLowerCase().trim(), split[j].toLowerCase().trim())) {
                            sb.append("1");
                            break;
                        } else if (j == split.length - 1) {
                            sb.append("0");
                        }
                    }
                } else {
                    // split("#") without a limit drops trailing empty pieces, so answer "a#"
                    // yields only ["a"] and produces one mark. A blank whose content piece is
                    // empty gets no mark at all.
                    String[] answers = answer.split("#");
                    String[] strings = answerContent.split("#");
                    for (int o = 0; o < answers.length; o++) {
                        if (!TextUtils.isEmpty(strings[o])) {
                            String[] split = strings[o].split("\\|");
                            for (int l = 0; l < split.length; l++) {
                                // Example: answer "a#b" with content "a#c|d" marks the first blank
                                // "1" and, after testing both "c" and "d", the second blank "0",
                                // giving "1#0".
                                if (TextUtils.equals(split[l].toLowerCase().trim(), answers[o].toLowerCase().trim())) {
                                    sb.append("1");
                                    if (o != answers.length - 1) {
                                        sb.append("#");
                                    }
                                    break;
                                } else if (l == split.length - 1) {
                                    sb.append("0");
                                    if (o != answers.length - 1) {
                                        sb.append("#");
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Spaces become &nbsp; so the page does not collapse them.
            String stringBuilder = TextUtils.isEmpty(rsParty.getAnswer()) ? "" : rsParty.getAnswer().replace(" ", "&nbsp;");
            // The row is numbered "(i+1). ", so the first sub-question shows "1. ".
            Type44WebBean.SubQuestionListBean sub = new Type44WebBean.SubQuestionListBean(stringBuilder, rsParty.getAnswerContent(), rsParty.getQuestionContent(), sb.toString(), (i + 1) + ". ");
            sub.questionImage = rsParty.getQuestionImage();
            subQuestionList.add(sub);
        }
        mType44WebBean.SubQuestionList = subQuestionList;
    }

    /**
     * Builds the page data for an unanswered view: every blank is marked -1. It reads the parsed
     * list directly, but the entries are the same objects that mList holds.
     */
    private void initTestData() {
        mType44WebBean = new Type44WebBean();
        mType44WebBean.Title = mTypeListBean.getSubject().getQuestionContent();
        mType44WebBean.questionContent = mTypeListBean.getSubject().getDirection();
        mType44WebBean.QuestionImage = mTypeListBean.getSubject().getQuestionImage();
        mType44WebBean.questionVideo = mTypeListBean.getSubject().getQuestionVideo();
        List<Type44WebBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mTypeListBean.getList().size(); i++) {
            ItemDetailBean.ListBean rsParty = mTypeListBean.getList().get(i);
            String stringBuilder = TextUtils.isEmpty(rsParty.getAnswer()) ? "" : rsParty.getAnswer().replace(" ", "&nbsp;");
            // The -1 limit keeps trailing empty pieces, so content "a#b#" yields three pieces and
            // the marks "-1#-1#-1": one mark per blank, including a final blank with an empty
            // answer key.
            String[] split = rsParty.getAnswerContent().split("#", -1);
            StringBuilder sb = new StringBuilder();
            for (int j = 0; j < split.length; j++) {
                if (j == split.length - 1) {
                    sb.append("-1");
                } else {
                    sb.append("-1");
                    sb.append("#");
                }
            }
            Type44WebBean.SubQuestionListBean sub = new Type44WebBean.SubQuestionListBean(stringBuilder, rsParty.getAnswerContent(), rsParty.getQuestionContent(), sb.toString(), (i + 1) + ". ");
            sub.questionImage = rsParty.getQuestionImage();
            subQuestionList.add(sub);
        }
        mType44WebBean.SubQuestionList = subQuestionList;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            this.mActivity = ((NewHomeworkActivity) activity);
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        super.onFragmentVisibleChange(visible);
        if (visible) {
            isFirst = true;
            Bundle arguments = getArguments();
            if (arguments != null) {
                mData = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                if (mActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.VISIBLE);
                }
                // Only the last page of an unfinished homework changes the label: wrongBookId 1
                // gets the submit label, and any other value gets "check".
                if (arguments.getBoolean("last", false)) {
                    if (!mActivity.isFinished) {
                        if (mActivity.wrongBookId == 1) {
                            mTvStart.setText("提交");
                        } else {
                            mTvStart.setText("check");
                        }
                    }
                }
                String content = mData.readContent;
                Gson mInstance = new Gson();
                // Gson turns the item's readContent JSON into the question group that every later
                // step reads.
                mTypeListBean = mInstance.fromJson(content, NewHwBean.TypeListBean.class);
                mList.addAll(mTypeListBean.getList());
                if (mData != null) {
                    initTag();
                    // The analysis block is hidden only when wrongBookId is 1 and the homework is
                    // unfinished. The answer keys are listed as "1.key1\n2.key2", with no newline
                    // after the last one.
                    if (!(mActivity.wrongBookId == 1 && !mActivity.isFinished)) {
                        mLlAnalysis.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == mList.size() - 1) {
                                sb.append(i + 1);
                                sb.append(".");
                                sb.append(mList.get(i).getAnswerContent());
                            } else {
                                sb.append(i + 1);
                                sb.append(".");
                                sb.append(mList.get(i).getAnswerContent());
                                sb.append("\n");
                            }
                        }
                        mTvAnalysisAnswer.setText(sb.toString());
                        if (mActivity.wrongBookId != 1) {
                            // Cause names come from the activity's wrong-book data and are joined
                            // with "、". With no causes, both the cause row and its label view are
                            // hidden.
                            List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = mActivity.wrongBookData.Analyses;
                            if (analyses == null || analyses.isEmpty()) {
                                mView2.setVisibility(View.GONE);
                                mTvWrong.setVisibility(View.GONE);
                            } else {
                                StringBuilder causeNames = new StringBuilder();
                                for (int i = 0; i < analyses.size(); i++) {
                                    if (i == analyses.size() - 1) {
                                        causeNames.append(analyses.get(i).CausalAnalysisName);
                                    } else {
                                        causeNames.append(analyses.get(i).CausalAnalysisName);
                                        causeNames.append("、");
                                    }
                                }
                                mTvWrong.setText(causeNames.toString());
                            }
                        } else {
                            mView2.setVisibility(View.GONE);
                            mTvWrong.setVisibility(View.GONE);
                        }
                        // Whether the analysis text is shown depends on the first entry alone;
                        // when that entry has one, every entry's errorAnalysis is listed in
                        // numbered form, even if some are empty.
                        if (TextUtils.isEmpty(mList.get(0).errorAnalysis)) {
                            mView1.setVisibility(View.GONE);
                            mTvAnalysis.setVisibility(View.GONE);
                        } else {
                            StringBuilder errorAnalyses = new StringBuilder();
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == mList.size() - 1) {
                                    errorAnalyses.append(i + 1);
                                    errorAnalyses.append(".");
                                    errorAnalyses.append(mList.get(i).errorAnalysis);
                                } else {
                                    errorAnalyses.append(i + 1);
                                    errorAnalyses.append(".");
                                    errorAnalyses.append(mList.get(i).errorAnalysis);
                                    errorAnalyses.append("\n");
                                }
                            }
                            mTvAnalysis.setText(errorAnalyses.toString());
                        }
                    }
                    mTvNum.setText(mData.desc);
                    if (TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionAudio())) {
                        mIvLaba.setVisibility(View.GONE);
                    } else {
                        mIvLaba.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(mTypeListBean.getSubject().directionId)) {
                        mTvDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(mTypeListBean.getSubject().directionId);
                    }
                    // The loop breaks at the first entry that has any answer, so the last index is
                    // reached only when no entry is answered. Audio and its animation therefore
                    // start automatically only on an untouched page.
                    for (int i = 0; i < mList.size(); i++) {
                        if (!TextUtils.isEmpty(mList.get(i).getAnswer()) || !TextUtils.isEmpty(mList.get(i).localAnswer)) {
                            break;
                        }
                        if (i == mList.size() - 1) {
                            String audioUrl = mTypeListBean.getSubject().getQuestionAudio();
                            if (!TextUtils.isEmpty(audioUrl)) {
                                mIvLaba.setImageResource(R.drawable.animation_sound);
                                mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                                if (mLabaAnim != null) {
                                    if (!mLabaAnim.isRunning()) {
                                        mLabaAnim.start();
                                    }
                                }
                                startPlay(audioUrl);
                            }
                        }
                    }
                    // Called last because initType44 reads mList.get(0) and the page's getData
                    // call needs mType44WebBean.
                    initType44();
                }
            }
        }
    }

    /**
     * Shows the three cause tags only when wrongBookId is 1 and the homework is unfinished. It
     * takes the first group whose QuestionTypeId matches, then pre-selects the tags already
     * recorded for this question in homeworkAnalyses.
     */
    private void initTag() {
        if (mActivity.wrongBookId == 1 && !mActivity.isFinished) {
            int type = mData.getType();
            //根据是否是视频选择打标的Id
            if (mActivity.questionTypeAnalyses != null) {
                for (int i = 0; i < mActivity.questionTypeAnalyses.size(); i++) {
                    NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = mActivity.questionTypeAnalyses.get(i);
                    if (!TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionVideo())) {
                        // Video questions use the group with QuestionTypeId 0; the else branch
                        // matches the group against the item type instead.
                        if (questionTypeAnalysesBean.QuestionTypeId == 0) {
                            mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                            List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                            // Any size other than exactly three leaves the tag row hidden, yet the
                            // group is still kept, and the break below still ends the search.
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                if (mActivity.homeworkAnalyses != null) {
                                    for (int j = 0; j < mActivity.homeworkAnalyses.size(); j++) {
                                        int questionId = mActivity.homeworkAnalyses.get(j).QuestionId;
                                        if (questionId == mTypeListBean.getSubject().getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
                                                // Pre-selection marks a tag by its position k in the
                                                // group, which is the same position that upTag later
                                                // reads back.
                                                if (analyses.get(k).Id == mActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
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
                    } else {
                        if (questionTypeAnalysesBean.QuestionTypeId == type) {
                            mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                            List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                if (mActivity.homeworkAnalyses != null) {
                                    for (int j = 0; j < mActivity.homeworkAnalyses.size(); j++) {
                                        int questionId = mActivity.homeworkAnalyses.get(j).QuestionId;
                                        if (questionId == mTypeListBean.getSubject().getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
                                                if (analyses.get(k).Id == mActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
                                                    // This branch stops the inner scan at the first tag
                                                    // that matches the recorded cause id.
                                                    if (k == 0) {
                                                        mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvOne.setSelected(true);
                                                        break;
                                                    } else if (k == 1) {
                                                        mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvTwo.setSelected(true);
                                                        break;
                                                    } else if (k == 2) {
                                                        mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvThree.setSelected(true);
                                                        break;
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
    }

    /**
     * Called by the page to move on. Dismissing the popup runs its dismiss listener, which stores
     * the typed blank, and the reference is cleared so that the next focus builds a new popup. It
     * then applies the same all-filled rule as the start button.
     */
    @JavascriptInterface
    public void nextBigQuestion() {
        mHandlerChangeUI.post(() -> {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        });
        for (int i = 0; i < mList.size(); i++) {
            if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                mActivity.showMessageDialog("提示", "做完本题才能回答下一题");
                return;
            } else {
                if (i == mList.size() - 1) {
                    mData.setStatus(1);
                }
            }
        }
        EventBus.getDefault().post(new NextEvent());
    }

    @JavascriptInterface
    public void getData() {
        mHandlerChangeUI.post(() -> {
            if (mClozeWebview != null) {
                Gson mInstance = new Gson();
                String mS = mInstance.toJson(mType44WebBean);
                mClozeWebview.evaluateJavascript("javascript:window.initData(" + mS + ")", null);
            }
        });
    }

    @JavascriptInterface
    public void getFocus(String data) {
        mHandlerChangeUI.post(() -> {
            if (!TextUtils.isEmpty(data)) {
                String[] split = data.split(",");
                mLayoutPosition = Integer.parseInt(split[0]);
                mLayoutChildPosition = Integer.parseInt(split[1]);
                // Unless this focus follows a keyboard confirmation, the popup reference is
                // dropped and a new popup is built; mIsNext is then cleared so that only one focus
                // reuses the popup.
                if (!mIsNext) {
                    mPopupWindow = null;
                }
                mIsNext = false;
                showKeyboard();
            }
        });
    }

    @JavascriptInterface
    public void showBigPicture(String url) {
        BigPicActivity.show(mContext, url);
    }

    /**
     * Shows the popup keyboard for the focused blank, builds it on first use, then loads that
     * blank's stored text into the input. Three paths merge typed text into the answer: the
     * dismiss listener, the keyboard callback and the text watcher.
     */
    public void showKeyboard() {
        if (mPopupWindow == null) {
            View conentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_window2, null);
            mEtInput = (EditText) conentView.findViewById(R.id.et_input);
            KeyboardView keyboardView = (KeyboardView) conentView.findViewById(R.id.keyboard_view);
            mPopupWindow = new PopupWindow(conentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A focusable popup with a background closes when the user touches outside it, and
            // that close runs the dismiss listener below.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new PaintDrawable());
            // ADJUST_RESIZE lets the window resize around the soft input instead of being covered
            // by it.
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.showAtLocation(mClozeWebview, Gravity.BOTTOM, 0, 0);
            mPopupWindow.setOnDismissListener(() -> {
                String answerText = mEtInput.getText().toString();
                String answer = mList.get(mLayoutPosition).getAnswer();
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(answer)) {
                    // Padding each '#' with spaces keeps empty blanks through a split that has no
                    // limit: "a##c" becomes ["a ", "  ", " c"], and "a#" becomes ["a ", " "]
                    // rather than ["a"]. The pieces are trimmed when they are joined again.
                    String replace = answer.replace("#", " # ");
                    String[] split = replace.split("#");
                    split[mLayoutChildPosition] = answerText;
                    for (int i = 0; i < split.length; i++) {
                        if (i == split.length - 1) {
                            if (i == mLayoutChildPosition) {
                                sb.append(answerText);
                            } else {
                                sb.append(split[i].trim());
                            }
                        } else {
                            if (i == mLayoutChildPosition) {
                                sb.append(answerText);
                                sb.append("#");
                            } else {
                                sb.append(split[i].trim());
                                sb.append("#");
                            }
                        }
                    }
                } else {
                    // With no answer yet, the blank count is one more than the number of matches
                    // that findAllMatches reports. If it reports two, typing "hi" into blank 1
                    // gives "#hi#".
                    String content = mList.get(mLayoutPosition).getAnswerContent();
                    List<String> WSs = CommonUtils.findAllMatches(content, "#");
                    int size = WSs.size() + 1;
                    for (int i = 0; i < size; i++) {
                        if (i == size - 1) {
                            if (i == mLayoutChildPosition) {
                                sb.append(answerText);
                            }
                        } else {
                            if (i == mLayoutChildPosition) {
                                sb.append(answerText);
                                sb.append("#");
                            } else {
                                sb.append("#");
                            }
                        }
                    }
                }
                mList.get(mLayoutPosition).setAnswer(sb.toString());
                // The -1 limit keeps trailing empty blanks, so "a#" counts as unfinished. Any
                // empty blank marks both the page item and the entry needWait, and one of the
                // posted tasks runs.
                String[] split = sb.toString().split("#", -1);
                for (int i = 0; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i])) {
                        mData.setNeedWait(true);
                        mList.get(mLayoutPosition).setNeedWait(true);
                        mHandlerChangeUI.post(new Type44FragmentKeyboardCloseTask(this));
                        return;
                    }
                }
                mHandlerChangeUI.post(new Type44FragmentAnswerCheckTask(this));
            });
            // The helper ties the custom KeyboardView to the input; its callback merges the text
            // the same way the dismiss listener does, then decides whether to upload.
            SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(getActivity(), mEtInput, keyboardView);
            softKeyboardHelper.showKeyboardView();
            softKeyboardHelper.setCallback(() -> {
                String answerText = mEtInput.getText().toString();
                String answer = mList.get(mLayoutPosition).getAnswer();
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(answer)) {
                    String replace = answer.replace("#", " # ");
                    String[] split = replace.split("#");
                    split[mLayoutChildPosition] = answerText;
                    for (int i = 0; i < split.length; i++) {
                        if (i == split.length - 1) {
                            if (i == mLayoutChildPosition) {
                                sb.append(answerText);
                            } else {
                                sb.append(split[i].trim());
                            }
                        } else {
                            if (i == mLayoutChildPosition) {
                                sb.append(answerText);
                                sb.append("#");
                            } else {
                                sb.append(split[i].trim());
                                sb.append("#");
                            }
                        }
                    }
                } else {
                    String content = mList.get(mLayoutPosition).getAnswerContent();
                    List<String> WSs = CommonUtils.findAllMatches(content, "#");
                    int size = WSs.size() + 1;
                    for (int i = 0; i < size; i++) {
                        if (i == size - 1) {
                            if (i == mLayoutChildPosition) {
                                sb.append(answerText);
                            }
                        } else {
                            if (i == mLayoutChildPosition) {
                                sb.append(answerText);
                                sb.append("#");
                            } else {
                                sb.append("#");
                            }
                        }
                    }
                }
                mList.get(mLayoutPosition).setAnswer(sb.toString());
                // An empty blank leaves the entry flagged needWait and moves the page to the next
                // blank without uploading anything; checkUpdate picks these entries up later.
                String[] split = sb.toString().split("#", -1);
                for (int i = 0; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i])) {
                        mData.setNeedWait(true);
                        mList.get(mLayoutPosition).setNeedWait(true);
                        mIsNext = true;
                        mClozeWebview.evaluateJavascript("javascript:window.nextSubQuestion()", null);
                        return;
                    }
                }
                // setStatus(1) is reached only when every entry has a server answer, and then the
                // bottom button is shown. localAnswer is not consulted here.
                for (int i = 0; i < mList.size(); i++) {
                    if (TextUtils.isEmpty(mList.get(i).getAnswer())) {
                        mData.setStatus(0);
                        break;
                    }
                    if (i == mList.size() - 1) {
                        mData.setStatus(1);
                        mRlUnfinish.setVisibility(View.VISIBLE);
                        mTvStart.setVisibility(View.VISIBLE);
                    }
                }
                // Uploads only the edited entry, then sets mIsNext before asking the page for the
                // next blank, so the getFocus call that follows keeps this popup.
                upLoadAnswer(mList.get(mLayoutPosition));
                mIsNext = true;
                mClozeWebview.evaluateJavascript("javascript:window.nextSubQuestion()", null);
            });
            // Runs after layout, so getHeight is measured. The ratio sent as kbHeight is the popup
            // height minus 88dp, divided by the webview height: a 900px popup at density 3 loses
            // 264px, and 636/1800 gives about 0.353.
            conentView.post(() -> {
                int height = conentView.getHeight() - DensityUtils.dp2px(mContext, 88.0f);
                float mWindowHeight = mClozeWebview.getHeight();
                float kbHeight = (float) height / mWindowHeight;
                mHandlerChangeUI.post(() -> {
                    if (mClozeWebview != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("type", "open");
                        jsonObject.put("kbHeight", kbHeight);
                        mClozeWebview.evaluateJavascript("javascript:window.keyboardChange(" + jsonObject.toString() + ")", null);
                    }
                });
            });
        } else if (!mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(mClozeWebview, Gravity.BOTTOM, 0, 0);
        }
        // The -1 limit keeps trailing empty pieces, so with answer "a#" and blank 1 the index
        // exists and the input is cleared.
        if (!TextUtils.isEmpty(mList.get(mLayoutPosition).getAnswer())) {
            String[] split = mList.get(mLayoutPosition).getAnswer().split("#", -1);
            mEtInput.setText(split[mLayoutChildPosition].trim());
        } else {
            mEtInput.setText("");
        }
        // Puts the cursor after the prefilled text so that typing appends to it.
        if (!TextUtils.isEmpty(mEtInput.getText().toString())) {
            mEtInput.setSelection(mEtInput.getText().toString().length());
        }
        // Mirrors each edit into the page as it is typed. Unlike the dismiss merge, this merge
        // keeps pieces untrimmed and keeps empty blanks through the -1 limit. Spaces are sent as
        // &nbsp;.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mHandlerChangeUI.post(() -> {
                    if (mClozeWebview != null) {
                        String inputText = mEtInput.getText().toString();
                        String answer = mList.get(mLayoutPosition).getAnswer();
                        StringBuilder sb = new StringBuilder();
                        if (!TextUtils.isEmpty(answer)) {
                            String[] split = answer.split("#", -1);
                            split[mLayoutChildPosition] = inputText;
                            for (int i = 0; i < split.length; i++) {
                                if (i == split.length - 1) {
                                    if (i == mLayoutChildPosition) {
                                        sb.append(inputText);
                                    } else {
                                        sb.append(split[i]);
                                    }
                                } else {
                                    if (i == mLayoutChildPosition) {
                                        sb.append(inputText);
                                        sb.append("#");
                                    } else {
                                        sb.append(split[i]);
                                        sb.append("#");
                                    }
                                }
                            }
                        } else {
                            String content = mList.get(mLayoutPosition).getAnswerContent();
                            List<String> WSs = CommonUtils.findAllMatches(content, "#");
                            int size = WSs.size() + 1;
                            for (int i = 0; i < size; i++) {
                                if (i == size - 1) {
                                    if (i == mLayoutChildPosition) {
                                        sb.append(inputText);
                                    }
                                } else {
                                    if (i == mLayoutChildPosition) {
                                        sb.append(inputText);
                                        sb.append("#");
                                    } else {
                                        sb.append("#");
                                    }
                                }
                            }
                        }
                        // The merged text is stored on the entry at once, so the dismiss and
                        // confirm merges start from what the user has just typed.
                        mList.get(mLayoutPosition).setAnswer(sb.toString());
                        String replace = sb.toString().replace(" ", "&nbsp;");
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("content", replace);
                        mClozeWebview.evaluateJavascript("javascript:window.editContent(" + jsonObject.toString() + ")", null);
                    }
                });
            }
        });
    }

    /**
     * Steps through the parsed list one upload at a time: upLoadAnswer2 skips entries that are not
     * waiting, a successful upload advances mCheckPosition, and a failed one resets it to -1,
     * which ends the walk. Going past the end resets the walk and posts NextCheckEvent; an empty
     * list posts it at once.
     */
    public void checkUpdate() {
        List<ItemDetailBean.ListBean> list = mTypeListBean.getList();
        if (mCheckPosition == -1) {
            mCheckPosition = 0;
        }
        if (mCheckPosition < list.size()) {
            upLoadAnswer2(list.get(mCheckPosition));
        } else {
            mCheckPosition = -1;
            EventBus.getDefault().post(new NextCheckEvent());
        }
    }

    /**
     * Releases the player only when it is playing; a paused or idle player is kept. The
     * IllegalStateException from isPlaying on a broken player is caught, so the animation is still
     * reset.
     */
    public void stopAll() {
        mIsPlaying = false;
        try {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (mLabaAnim != null && mLabaAnim.isRunning()) {
            mLabaAnim.stop();
            mIvLaba.setImageResource(R.mipmap.ic_sound_3);
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        Bundle arguments = getArguments();
        int position = arguments.getInt("position", 0);
        mActivity.updateExplainButton(position);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            for (int i = 0; i < mList.size(); i++) {
                if (!TextUtils.isEmpty(mList.get(i).getAnswer())) {
                    break;
                }
                if (!TextUtils.isEmpty(mList.get(i).localAnswer)) {
                    break;
                }
                if (i == mList.size() - 1) {
                    mIvLaba.setImageResource(R.drawable.animation_sound);
                    mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                    if (mLabaAnim != null) {
                        if (!mLabaAnim.isRunning()) {
                            mLabaAnim.start();
                        }
                    }
                    String audioUrl = mTypeListBean.getSubject().getQuestionAudio();
                    if (!TextUtils.isEmpty(audioUrl)) {
                        startPlay(audioUrl);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mHandlerChangeUI.removeCallbacksAndMessages(null);
    }

    /**
     * For vip users the score is the share of blanks that match one of their '|' alternatives,
     * trimmed but case-sensitive, divided by the number of content pieces. Answer "cat#dog" with
     * content "cat|kitty#Dog" scores 1/2 = 0.5, which is level 0. Other users send -10 with level
     * 0.
     */
    public void upLoadAnswer(ItemDetailBean.ListBean bean) {
        if (mVip == 1) {
            float score;
            float percent = 0f;
            String content = bean.getAnswerContent();
            if (!TextUtils.isEmpty(bean.getAnswer()) && !TextUtils.isEmpty(content)) {
                String[] split1 = bean.getAnswer().split("#");
                String[] split2 = content.split("#");
                int count = 0;
                for (int i = 0; i < split1.length; i++) {
                    if (!TextUtils.isEmpty(split2[i])) {
                        String[] split = split2[i].split("\\|");
                        for (int j = 0; j < split.length; j++) {
                            if (TextUtils.equals(split[j].trim(), split1[i].trim())) {
                                count++;
                                break;
                            }
                        }
                    }
                }
                percent = (float) count / split2.length;
            }
            // Locale.US makes the separator a '.', so parseFloat can read it back. 2/3 formats as
            // "0.67", and 0 formats as ".00", which parses to 0.0.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            String format = df.format(percent);
            score = Float.parseFloat(format);
            int level;
            // Levels use the rounded score: below 0.6 gives 0, below 0.8 gives 1, below 0.95 gives
            // 2, and anything else gives 3. So 0.67 gives 1, and 0.95 gives 3.
            if (score < 0.6) {
                level = 0;
            } else if (score >= 0.6 && score < 0.8) {
                level = 1;
            } else if (score >= 0.8 && score < 0.95) {
                level = 2;
            } else {
                level = 3;
            }
            updateIseScore(mActivity.homeworkId, mUserId, bean.getId(), score, bean.getMaxScore(), null, bean.getAnswer(), null, level, bean);
        } else {
            mData.setScore(-10);
            updateIseScore(mActivity.homeworkId, mUserId, bean.getId(), -10, bean.getMaxScore(), null, bean.getAnswer(), null, 0, bean);
        }
    }

    /**
     * Does the same scoring as upLoadAnswer, but only for an entry still flagged needWait. Any
     * other entry is skipped by advancing mCheckPosition and calling checkUpdate again, so several
     * skips in a row recurse once per entry.
     */
    public void upLoadAnswer2(ItemDetailBean.ListBean bean) {
        if (bean.isNeedWait()) {
            if (mVip == 1) {
                float score;
                float percent = 0f;
                String content = bean.getAnswerContent();
                if (!TextUtils.isEmpty(bean.getAnswer()) && !TextUtils.isEmpty(content)) {
                    String[] split1 = bean.getAnswer().split("#");
                    String[] split2 = content.split("#");
                    int count = 0;
                    for (int i = 0; i < split1.length; i++) {
                        if (!TextUtils.isEmpty(split2[i])) {
                            String[] split = split2[i].split("\\|");
                            for (int j = 0; j < split.length; j++) {
                                if (TextUtils.equals(split[j].trim(), split1[i].trim())) {
                                    count++;
                                    break;
                                }
                            }
                        }
                    }
                    percent = (float) count / split2.length;
                }
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                String format = df.format(percent);
                score = Float.parseFloat(format);
                int level;
                if (score < 0.6) {
                    level = 0;
                } else if (score >= 0.6 && score < 0.8) {
                    level = 1;
                } else if (score >= 0.8 && score < 0.95) {
                    level = 2;
                } else {
                    level = 3;
                }
                updateIseScore(mActivity.homeworkId, mUserId, bean.getId(), score, bean.getMaxScore(), null, bean.getAnswer(), null, level, bean);
            } else {
                mData.setScore(-10);
                updateIseScore(mActivity.homeworkId, mUserId, bean.getId(), -10, bean.getMaxScore(), null, bean.getAnswer(), null, 0, bean);
            }
        } else {
            mCheckPosition++;
            checkUpdate();
        }
    }

    /**
     * Sends one entry's result along with the activity's wrongBookId. A transport failure or any
     * code other than "0000" closes the loading dialog, keeps both flags needWait and resets
     * mCheckPosition, which ends a check walk. Success clears the entry's flag and continues the
     * walk only if one is running.
     */
    public void updateIseScore(int paperWorkId, String userId, int questionId, float score, int maxScore, String readContent, String answer, String readData, int level, ItemDetailBean.ListBean wrap) {
        sSharedApi.UpDateIseScore(paperWorkId, userId, questionId, score, maxScore, readContent, answer, readData, level, mActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(mActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(Type44Fragment.this.mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        if (Type44Fragment.this.mActivity.loadingDialog != null) {
                            if (Type44Fragment.this.mActivity.loadingDialog.isShowing()) {
                                Type44Fragment.this.mActivity.loadingDialog.dismissDialog();
                            }
                        }
                        Type44Fragment.this.mCheckPosition = -1;
                        Type44Fragment.this.mData.setNeedWait(true);
                        wrap.setNeedWait(true);
                    }

                    @Override
                    public void onResult(UpdateSentenceBean o) {
                        if (!o.getCode().equals("0000")) {
                            Toast.makeText(Type44Fragment.this.mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            if (Type44Fragment.this.mActivity.loadingDialog != null) {
                                if (Type44Fragment.this.mActivity.loadingDialog.isShowing()) {
                                    Type44Fragment.this.mActivity.loadingDialog.dismissDialog();
                                }
                            }
                            Type44Fragment.this.mData.setNeedWait(true);
                            wrap.setNeedWait(true);
                            Type44Fragment.this.mCheckPosition = -1;
                        } else {
                            wrap.setNeedWait(false);
                            if (Type44Fragment.this.mCheckPosition != -1) {
                                Type44Fragment.this.mCheckPosition++;
                                Type44Fragment.this.checkUpdate();
                            }
                        }
                    }
                });
    }

    @Override
    protected void reLoad() {

    }
}

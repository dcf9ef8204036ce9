/*
 * Shows one fill-in-the-blank question of a homework run hosted by NewHomeworkActivity, drawing it
 * in a bundled HTML page and exchanging data with that page through a JavaScript bridge. Becoming
 * visible reads the question bean from the arguments, fills the analysis panel, tags and audio,
 * builds mType44WebBean and loads the page, which receives that bean as JSON through getData.
 * Tapping a blank arrives through getFocus and opens a popup keyboard, and every edit rewrites one
 * slot of the "#"-separated answer held in mData and echoes the whole string back to the page.
 * Once every slot is filled, the special key scores and uploads the answer, and a successful
 * upload posts NextCheckEvent. Bridge and keyboard work is posted through mHandlerChangeUI, and
 * mActivity, set in onAttach, supplies the shared homework state.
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
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Question state lives in mData and mType44WebBean. Homework-wide flags such as isFinished,
 * wrongBookId and homeworkId are read from mActivity, so the fragment needs a NewHomeworkActivity
 * host before initView or onFragmentVisibleChange run.
 */
public class Type22Fragment extends BaseFragment {

    private static final String TAG = "Type22Fragment";

    @BindView(R.id.cloze_webview)
    X5WebView mClozeWebview;

    /**
     * Frame animation taken from mIvLaba after its image is swapped to viplaba. Completion,
     * playback errors and stopAll stop it and put back the still viplaba3 image.
     */
    private AnimationDrawable mLabaAnim;
    /**
     * One player is reused for every clip. startPlay creates or resets it, and onDestroy and
     * stopAll release it and null the reference.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Local cache path of the clip, built in the player's error listener from the user id,
     * question id and homework id.
     */
    String mTargetName;
    /**
     * Created as a field, so it posts to the looper of the thread that constructs the fragment.
     * Bridge calls, keyboard callbacks and page updates are all funnelled through it, and
     * onDestroy drops whatever is still queued.
     */
    private Handler mHandlerChangeUI = new Handler();
    /**
     * Read from preferences in initView with default 0. Only the value 1 makes upLoadAnswer
     * compute a real mark; any other value uploads -10.
     */
    private int mVip;
    private String mApkDir;
    private String mUserId;
    /**
     * Question bean from the "data" argument. Its answer is a single string holding one slot per
     * blank separated by "#", and the keyboard callbacks rewrite one slot of it in place.
     */
    ItemDetailBean.ListBean mData;
    private int mPosition;
    /**
     * Popup that hosts the custom keyboard. A null reference makes showKeyboard inflate a new
     * popup, and nextBigQuestion and getFocus clear it to force that.
     */
    private PopupWindow mPopupWindow;
    /**
     * Hidden edit text inside the popup that receives the keyboard's keys; its text is the value
     * of the focused blank.
     */
    public EditText mEtInput;
    /**
     * Entry of questionTypeAnalyses matched in initTag. upTag reads its Analyses by index 0 to 2,
     * so it has to be set before any tag is clicked.
     */
    private NewHwBean.QuestionTypeAnalysesBean mQuestionTypeAnalysesBean;
    /**
     * Holds an Arrays.asList view after the first split, so it is fixed-size from then on.
     */
    List<String> mAnswerList=new ArrayList<>();
    /**
     * Assigned only in onAttach when the host is a NewHomeworkActivity; almost every method
     * dereferences it.
     */
    private NewHomeworkActivity mActivity;
    /**
     * Zero-based index of the focused blank, parsed in getFocus. It indexes the arrays produced by
     * splitting the answer on "#".
     */
    private int mLayoutChildPosition;
    /**
     * Set true when the special key moves the page to the next blank, so the getFocus that follows
     * keeps the current popup. getFocus resets it to false.
     */
    private boolean mIsNext;
    /**
     * Payload serialized with Gson and handed to the page's initData. It is rebuilt by
     * initTestData or initCheckTestData.
     */
    private Type44WebBean mType44WebBean;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.tv_analysis_answer)
    TextView mTvAnalysisAnswer;
    /**
     * Row holding the start button. It is shown for unfinished homework and made invisible once
     * the homework is finished.
     */
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    /**
     * mView1 and mView2 are hidden together with mTvAnalysis and mTvWrong respectively when those
     * have nothing to show.
     */
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.view2)
    TextView mView2;

    /**
     * Runs on every visibility change but does work only when becoming visible. The views are
     * therefore refreshed from the arguments, and the page is loaded again, each time the question
     * comes back on screen.
     */
    @Override
    protected void onFragmentVisibleChange(boolean visible) {
        if (visible){
            isFirst=true;
            Bundle arguments=getArguments();
            if (arguments!=null){
                mData =(ItemDetailBean.ListBean) arguments.getSerializable("data");
                // INVISIBLE rather than GONE keeps the row's space in the layout for finished
                // homework.
                if (mActivity.isFinished){
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                }else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.VISIBLE);

                }
                // Only the last question of unfinished homework gets a new label: wrongBookId 1
                // gives the submit label and any other value gives "check". Other questions keep
                // the layout's label. onViewClicked dispatches on this text, so the strings must
                // match exactly.
                if (getArguments().getBoolean("last",false)&&!mActivity.isFinished){
                    if (mActivity.wrongBookId==1){
                        mTvStart.setText("提交");
                    }else{
                        mTvStart.setText("check");

                    }
                }
                if (mData!=null){
                    // The answer panel is hidden only when wrongBookId is 1 and the homework is
                    // unfinished; in every other case the reference answer is shown.
                    if (mActivity.wrongBookId!=1||mActivity.isFinished){
                        mLlAnalysis.setVisibility(View.VISIBLE);
                        mTvAnalysisAnswer.setText(mData.getAnswerContent());
                        if (mActivity.wrongBookId!=1) {
                            // Cause names are joined with "、" between them, never after the last:
                            // names A, B and C give "A、B、C". wrongBookData is dereferenced here,
                            // so it must be set whenever wrongBookId is not 1.
                            List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> list = mActivity.wrongBookData.Analyses;

                            if (list!=null&&!list.isEmpty()) {
                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < list.size(); i++) {
                                    if (i == list.size() - 1) {
                                        stringBuilder.append(list.get(i).CausalAnalysisName);
                                    } else {
                                        stringBuilder.append(list.get(i).CausalAnalysisName).append("、");
                                    }
                                }
                                mTvWrong.setText(stringBuilder.toString());
                            }else{
                                mView2.setVisibility(View.GONE);
                                mTvWrong.setVisibility(View.GONE);
                            }
                        }else{
                            mView2.setVisibility(View.GONE);
                            mTvWrong.setVisibility(View.GONE);
                        }

                        // Same pattern for the written analysis: empty text hides the text view
                        // and mView1.
                        if (!TextUtils.isEmpty(mData.errorAnalysis)) {

                            mTvAnalysis.setText(mData.errorAnalysis);
                        }else{
                            mView1.setVisibility(View.GONE);

                            mTvAnalysis.setVisibility(View.GONE);
                        }
                    }
                    initTag();
                    if (!TextUtils.isEmpty(mData.directionId)){
                        mTvDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(mData.directionId);
                    }
                    // Speaker visibility follows getAudioPath, while playback below and in the
                    // click handler uses getQuestionAudio.
                    if (TextUtils.isEmpty(mData.getAudioPath())) {

                        mIvLaba.setVisibility(View.INVISIBLE);
                    }else{
                        mIvLaba.setVisibility(View.VISIBLE);

                    }
                    mTvNum.setText(mData.desc);
                    // Builds the page data and starts loading the page before any autoplay, so
                    // audio and page loading run side by side.
                    initType22();
                    // Status 0 marks an unanswered question, which plays its audio at once; any
                    // other status shows the start button instead. The nested check skips playback
                    // when there is no question audio.
                    if (mData.getStatus()==0){
                    if (!TextUtils.isEmpty(mData.getQuestionAudio()))

                    {
                        startPlay(mData.getQuestionAudio());
                        // Setting viplaba and reading the drawable back yields the frame
                        // animation. The cast requires viplaba to be an animation drawable.
                        mIvLaba.setImageResource(R.drawable.viplaba);
                        mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                        if (mLabaAnim != null) {
                            if (!mLabaAnim.isRunning()) {
                                mLabaAnim.start();
                            }
                        }
                    }}else{
                        mTvStart.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_vipexplain2, null, false);
    }
    @Override
    protected void initView() {
        mVip= SharedPreferencesUtil.getInt2(mContext,"vip",0);
        mUserId = SharedPreferencesUtil.getString2(mContext,"userId");
        mPosition=getArguments().getInt("position",0);
        if (mActivity.wrongBookId!=1){
            if (!mActivity.errorBookSummaries.isEmpty()) {
                mSvZy.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < mActivity.errorBookSummaries.size(); i++) {
                    if (i == mActivity.errorBookSummaries.size() - 1) {
                        stringBuilder.append("摘要" + (i + 1) + "：").append(mActivity.errorBookSummaries.get(i).ContentText);
                    } else {
                        stringBuilder.append("摘要" + (i + 1) + "：").append(mActivity.errorBookSummaries.get(i).ContentText).append("\n");
                    }
                }
                mTvZy.setText(stringBuilder.toString());
            }
        }
    }

    private void initType22() {
        // The bridge is registered under "AndroidWebView" before the page loads, so the page's
        // script can call the @JavascriptInterface methods of this fragment.
        mClozeWebview.addJavascriptInterface(Type22Fragment.this, "AndroidWebView");
        CommonUtils.configureWebView(mClozeWebview);
        // A finished page shows the content state. Only main-frame errors switch to the error
        // state, posted to the handler; failures of images or scripts inside the page are ignored.
        mClozeWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (getStateLayout() != null) {
                    getStateLayout().showContentView();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (webResourceRequest.isForMainFrame() && mHandlerChangeUI != null) {
                    mHandlerChangeUI.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getStateLayout() != null) {
                                getStateLayout().showErrorView();
                            }
                        }
                    });
                }
            }
        });

        // An unfinished, not yet checked question builds blank statuses. Finished homework or an
        // already checked question builds graded statuses instead.
        if (!mActivity.isFinished&&mData.getIsCheck()!=1){
            initTestData();
        }else{
            initCheckTestData();
        }
 // Enlarges the page text to 120 percent of the default.
 mClozeWebview.getSettings().setTextZoom(120);

        // mType44WebBean is built just above, before the load, because getData serializes it
        // whenever the page asks.
        mClozeWebview.loadUrl("file:///android_asset/examQuestionModel/question22.html");
    }

    /**
     * Builds one sub question only, whatever the number of blanks. getAnswerContent must be
     * non-null because it is split directly.
     */
    private void initTestData() {
        mType44WebBean = new Type44WebBean();
        mType44WebBean.QuestionImage = mData.getQuestionImage();
        ArrayList<Type44WebBean.SubQuestionListBean> subQuestionList = new ArrayList<Type44WebBean.SubQuestionListBean>();
        String htmlAnswer = "";
        String answer = mData.getAnswer();
        if (TextUtils.isEmpty(answer)) {
            htmlAnswer = "";
        } else {
            // The page renders the answer as HTML, so spaces become &nbsp; to keep them visible.
            htmlAnswer = mData.getAnswer().replace(" ", "&nbsp;");
        }
        String answerContent = mData.getAnswerContent();
        // Limit -1 keeps trailing empty strings, so every "#" counts as a blank boundary: "a#b|c#"
        // splits into three parts and yields status "-1#-1#-1".
        String[] split = answerContent.split("#", -1);
        // 每个空的状态都标记为-1
        StringBuilder status = new StringBuilder();
        for (int j = 0; j < split.length; j++) {
            if (j == split.length - 1) {
                status.append("-1");
            } else {
                status.append("-1");
                status.append("#");
            }

        }

        // Same five-argument shape as in initCheckTestData; only the status string differs between
        // the two builders.
        subQuestionList.add(new Type44WebBean.SubQuestionListBean(htmlAnswer, answerContent, mData.getQuestionContent(), status.toString(), ""));
        mType44WebBean.SubQuestionList = subQuestionList;
    }
    /**
     * Grades the stored answer blank by blank into a status string for the page, "1" for correct
     * and "0" for wrong, with "#" between blanks. A blank is correct when its trimmed answer
     * equals any trimmed "|" alternative of the reference. A null answer is treated as empty.
     */
    private void initCheckTestData() {
        mType44WebBean = new Type44WebBean();
        mType44WebBean.QuestionImage = mData.getQuestionImage();
        ArrayList<Type44WebBean.SubQuestionListBean> subQuestionList = new ArrayList<Type44WebBean.SubQuestionListBean>();
       String answer = mData.getAnswer() == null ? "" : mData.getAnswer();
        String answerContent = mData.getAnswerContent();
        // 每个空答对记1，答错记0，以#分隔
        StringBuilder status = new StringBuilder();
        // An empty reference leaves the status empty, so the page gets no grades.
        if (TextUtils.isEmpty(answerContent)) {
        } else if (!answerContent.contains("#")) {
            String[] split = answerContent.split("\\|");
            for (int j = 0; j < split.length; j++) {
                if (TextUtils.equals(answer.trim(), (split[j]).trim())) {
                    status.append("1");
                    break;
                }
            }
        } else {
            // Several blanks: the loop runs over the answer's slots and indexes answerContents
            // with the same j, so the reference needs at least as many slots. Example: reference
            // "a|an#the" with answer "an#this": slot 0 matches on "an", giving "1#"; slot 1 misses
            // its only alternative, giving "0"; result "1#0". A slot with an empty reference adds
            // neither a digit nor a separator.
            String[] answers = answer.split("#", -1);
            String[] answerContents = answerContent.split("#", -1);
            for (int j = 0; j < answers.length; j++) {
                if (!TextUtils.isEmpty(answerContents[j])) {
                    String[] split = answerContents[j].split("\\|");
                    for (int k = 0; k < split.length; k++) {
                        if (TextUtils.equals(split[k].trim(), answers[j].trim())) {
                            status.append("1");
                            if (j != answers.length - 1) {
                                status.append("#");
                            }
                            break;
                        } else {
                            // "0" is written only after the last alternative has failed, so each
                            // graded slot gets exactly one digit.
                            if (k == split.length - 1) {
                                status.append("0");
                                if (j != answers.length - 1) {
                                    status.append("#");
                                }
                            }
                        }
                    }
                }
            }
        }

        String htmlAnswer = "";
        // Built from the raw stored answer rather than the trimmed slots used for grading.
        if (TextUtils.isEmpty(mData.getAnswer())) {
            htmlAnswer = "";
        } else {
            htmlAnswer = mData.getAnswer().replace(" ", "&nbsp;");
        }
        subQuestionList.add(new Type44WebBean.SubQuestionListBean(htmlAnswer, answerContent, mData.getQuestionContent(), status.toString(), ""));
        mType44WebBean.SubQuestionList = subQuestionList;
    }

    @Override
    protected void reLoad() {
        if (mClozeWebview != null) {
            mClozeWebview.reload();
        }
    }

    @Override
    public void onDestroy() {
        // Removing every callback and message (null token) stops queued bridge and keyboard
        // runnables from touching views after destruction. The player is then released and
        // cleared.
        super.onDestroy();

        if (mHandlerChangeUI !=null){
            mHandlerChangeUI. removeCallbacksAndMessages(null);

        }
        if (mMediaPlayer!=null){
            mMediaPlayer.release();
            mMediaPlayer=null;
        }
    }


    @Override
    public void onAttach(Context context) {
        // mActivity stays null under any other host, and later calls that read it would then fail.
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            this.mActivity = (NewHomeworkActivity) activity;
        }
    }


    @JavascriptInterface
    public void showBigPicture(String imageUrl) {
        BigPicActivity.show(mContext, imageUrl);

    }

    @JavascriptInterface
    public void nextBigQuestion() {
        mHandlerChangeUI.post(new Runnable() {
            @Override
            public void run() {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                mPopupWindow = null;
            }
        });
        EventBus.getDefault().post(new NextEvent());
    }

    @JavascriptInterface
    public void getData() {
        mHandlerChangeUI.post(new Runnable() {
            @Override
            public void run() {
                if (mClozeWebview != null) {
                    Gson gson = new Gson();
                    String json = gson.toJson(mType44WebBean);
                    mClozeWebview.evaluateJavascript("javascript:window.initData(" + json + ")", null);
                }
            }
        });
    }

    @JavascriptInterface
    public void getFocus(final String s) {
        mHandlerChangeUI.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(s)) {
                    String[] split = s.split(",");
                    mLayoutChildPosition = Integer.parseInt(split[1]);
                    if (!mIsNext) {
                        mPopupWindow = null;
                    }
                    mIsNext = false;
                    showKeyboard();
                }

            }
        });
    }

    @OnClick({R.id.iv_laba, R.id.tv_one, R.id.tv_open, R.id.tv_start, R.id.tv_three, R.id.tv_two})
    public void onViewClicked(View view) {

        int id = view.getId();
        switch (id) {
            case R.id.tv_one:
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
            case R.id.tv_open:
                // The label text is the only state for the detail panel, so these two strings must
                // match the layout's initial text.
                String openstr = mTvOpen.getText().toString();
                if (TextUtils.equals("查看答案解析", openstr)) {
                    mTvOpen.setText("收起答案解析");
                    mLlAnalysisDetail.setVisibility(View.VISIBLE);
                } else {
                    mTvOpen.setText("查看答案解析");
                    mLlAnalysisDetail.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_start:
                String s = mTvStart.getText().toString();
                // Submit requires every slot filled. "a##c" splits into "a", "" and "c" and is
                // rejected at the empty middle slot; the -1 limit also catches a trailing empty
                // slot, as in "a#b#".
                if (TextUtils.equals("提交", s)) {
                    if (TextUtils.isEmpty(mData.getAnswer())) {
                        Toast.makeText(mActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String[] split = mData.getAnswer().split("#", -1);
                    for (int i = 0; i < split.length; i++) {
                        if (TextUtils.isEmpty(split[i])) {
                            Toast.makeText(mActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    mActivity.submitHomework();
                } else if (TextUtils.equals("check", s)) {
                    // Checking is allowed when either the stored answer or localAnswer is present.
                    // With only localAnswer set, grading runs on an empty answer.
                    if (TextUtils.isEmpty(mData.getAnswer()) && TextUtils.isEmpty(mData.localAnswer)) {
                        Toast.makeText(mActivity, "请做完后check答案~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Rebuilds the graded statuses and pushes them to the page the same way
                    // getData does, replacing the page's data in place.
                    initCheckTestData();
                    if (mClozeWebview != null) {
                        Gson gson = new Gson();
                        String json = gson.toJson(mType44WebBean);
                        mClozeWebview.evaluateJavascript("javascript:window.initData(" + json + ")", null);
                    }
                    // The new label matches neither earlier case, so the next click falls through
                    // to posting NextEvent.
                    mTvStart.setText("下一题");
                } else {
                    EventBus.getDefault().post(new NextEvent());
                }
                break;
            case R.id.iv_laba:
                if (!TextUtils.isEmpty(mData.getQuestionAudio())) {

                    startPlay(mData.getQuestionAudio());
                    mIvLaba.setImageResource(R.drawable.viplaba);
                    mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                    if (mLabaAnim != null) {
                        if (!mLabaAnim.isRunning()) {
                            mLabaAnim.start();
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        mActivity.updateExplainButton(getArguments().getInt("position", 0));

    }

    /**
     * Plays a clip by URL or local path; a null path shows the expired toast. The path is encoded
     * by two CommonUtils helpers. An existing player is stopped, or replaced if querying it throws
     * IllegalStateException. The player is then reset and prepared asynchronously, onPrepared
     * starts playback, and completion stops the speaker animation.
     */
    final void startPlay(final String path) {
        if (null == path) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        String before = CommonUtils.encodeUrlSpaces(path);
        String after = CommonUtils.encodeSpecialChars(before);
        if (mMediaPlayer != null) {
            boolean isPlaying = false;
            try {
                // isPlaying throws IllegalStateException when the player is in an error state, so
                // that player is released and swapped for a new one instead of being reused.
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
            mMediaPlayer.reset();// 把各项参数恢复到初始状态
            mMediaPlayer.setDataSource(after);
            //设置音量
            mMediaPlayer.setVolume(1.0f,1.0f);

            // Preparation is asynchronous, so playback starts later in onPrepared rather than
            // right after this call.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // This combination only shows the expired toast and stops the animation; every
                    // other error falls back to a local copy of the clip. Returning true marks the
                    // error as handled, so the completion listener is not called for it.
                    if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {//播放网络音频失败
                        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                        if (mLabaAnim != null && mLabaAnim.isRunning()) {
                            mLabaAnim.stop();
                            mIvLaba.setImageResource(R.mipmap.viplaba3);
                        }
                        return true;

                    } else {
                        // The cache folder lives under the app's external cache directory in
                        // "voice/download/" and is created if missing.
                        mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";

                    }
                    File file = new File(mApkDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }

                    // The file name concatenates user id, question id and homework id with no
                    // separator: user "u", question 12 and homework 345 give "u12345.mp3".
                    String name = mData.getId() + "" + mActivity.homeworkId;//fileName是我们自己定义的名字

                    mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + name + ".mp3";
                    // A cached file is replayed by calling startPlay again with its local path.
                    // Otherwise the clip is downloaded to that path and
                    // Type22FragmentDownloadCallback takes over.
                    if (new File(mTargetName).exists()) {
                        startPlay(mTargetName);
                    } else {
                        new HttpUtils().download(path, mTargetName, true, true, new Type22FragmentDownloadCallback(Type22Fragment.this));
                    }


                    return true;
                }
            });
            //设置监听事件
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // Playback starts only once preparation has completed.
                    mMediaPlayer.start();
                }
            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Only a running animation is stopped, and the still image then replaces the
                    // animated one.
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.viplaba3);

                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // A failed setDataSource resets and releases the player.
            mMediaPlayer.reset();
            mMediaPlayer.release();
        }
    }

    private void initTag() {
        // Tags apply only in wrong-book mode 1 on unfinished homework. The first entry matching
        // the question is stored in mQuestionTypeAnalysesBean and the method returns, even when
        // that entry lacks exactly three analyses; in that case the tag row stays hidden.
        if (mActivity.wrongBookId==1&&!mActivity.isFinished){
            int type = mData.getType();
            if (mActivity.questionTypeAnalyses!=null){
                for (int i = 0; i< mActivity.questionTypeAnalyses.size(); i++) {
                    NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = mActivity.questionTypeAnalyses.get(i);
                    // Questions with a video match the entry whose QuestionTypeId is 0, regardless
                    // of their own type; other questions match on their type. Non-matching entries
                    // are skipped.
                    if (!TextUtils.isEmpty(mData.getQuestionVideo())) {
                        if (questionTypeAnalysesBean.QuestionTypeId == 0) {
                            mQuestionTypeAnalysesBean=questionTypeAnalysesBean;
                            List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                            // The three chips map one-to-one onto Analyses indexes 0, 1 and 2, so
                            // any other count leaves them hidden.
                            if (analyses.size()==3){
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                // Preselects every chip whose analysis id appears in
                                // homeworkAnalyses for this question, restoring earlier choices.
                                if (mActivity.homeworkAnalyses!=null){
                                    for (int j = 0; j < mActivity.homeworkAnalyses.size(); j++) {
                                        if (mActivity.homeworkAnalyses.get(j).QuestionId==mData.getId()){
                                            for (int k = 0; k < analyses.size(); k++) {
                                                if (analyses.get(k).Id==mActivity.homeworkAnalyses.get(j).CausalAnalysisId){
                                                    if (k==0){
                                                        mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvOne.setSelected(true);
                                                    }else if (k==1){
                                                        mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvTwo.setSelected(true);

                                                    }else if (k==2){
                                                        mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvThree.setSelected(true);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            return;
                        }
                    } else if (questionTypeAnalysesBean.QuestionTypeId==type){
                        mQuestionTypeAnalysesBean=questionTypeAnalysesBean;
                        List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                        if (analyses.size()==3){
                            mLlTag.setVisibility(View.VISIBLE);
                            mTvOne.setText(analyses.get(0).Name);
                            mTvTwo.setText(analyses.get(1).Name);
                            mTvThree.setText(analyses.get(2).Name);
                            if (mActivity.homeworkAnalyses!=null){
                                for (int j = 0; j < mActivity.homeworkAnalyses.size(); j++) {
                                    if (mActivity.homeworkAnalyses.get(j).QuestionId==mData.getId()){
                                        // Unlike the video branch, this loop stops at the first
                                        // analysis whose id matches.
                                        for (int k = 0; k < analyses.size(); k++) {
                                            if (analyses.get(k).Id==mActivity.homeworkAnalyses.get(j).CausalAnalysisId){
                                                if (k==0){
                                                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvOne.setSelected(true);
                                                    break;
                                                }else if (k==1){
                                                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                    mTvTwo.setSelected(true);
                                                    break;

                                                }else if (k==2){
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
                        return;
                    }
                }
            }
        }
    }

    private void upTag() {
            // Sends the full current tag selection rather than the change. Chips are read in order
            // one, two, three, and each selected chip adds the analysis at the same index: with
            // one and three selected, the list holds indexes 0 and 2. With none selected, an empty
            // list is sent.
            Gson gson = new Gson();

        ArrayList<UpTagBean.CausalAnalysesBean> causalAnalysesBeans = new ArrayList<>();
                if (mTvOne.isSelected()){
                    causalAnalysesBeans.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(0).Name,mQuestionTypeAnalysesBean.Analyses.get(0).Id));
                }
                if (mTvTwo.isSelected()){
                    causalAnalysesBeans.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(1).Name,mQuestionTypeAnalysesBean.Analyses.get(1).Id));
                }
                if (mTvThree.isSelected()){
                    causalAnalysesBeans.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(2).Name,mQuestionTypeAnalysesBean.Analyses.get(2).Id));
                }
            UpTagBean homeworkAnalysesBean = new UpTagBean(mData.getId(),mData.getType(),0,mData.trainingContent,0,mUserId,mActivity.homeworkId,causalAnalysesBeans);
            String json = gson.toJson(homeworkAnalysesBean);
            // The bean is sent as a UTF-8 JSON body.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Scheduling and error handling come from RxSchedulers and ActivitySubscriber, tied to the
        // host activity.
        sSharedApi.upTag(requestBody).compose(RxSchedulers.applySchedulers(mActivity)).subscribe(new ActivitySubscriber<BaseBean>(mActivity) {

            @Override
            public void onResult(BaseBean homeworkAnalysesBean) {
                if (homeworkAnalysesBean.Code==0000){
                } }});


    }

    public void showKeyboard() {
        // The popup is inflated once and reused while mPopupWindow is kept; a kept but hidden
        // popup is just shown again. Focusable plus a background lets a touch outside dismiss it,
        // which triggers onDismiss.
        if (mPopupWindow == null) {
            View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.keyboard_eteer, null);

            mEtInput = rootView.findViewById(R.id.invisible_editText);
            KeyboardView keyboardView = rootView.findViewById(R.id.kv_keyboard);

            mPopupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            //点击PopWindow以外的区域消失
            mPopupWindow.setBackgroundDrawable(new PaintDrawable());
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Anchored to the bottom of the window through the web view.
            mPopupWindow.showAtLocation(mClozeWebview, Gravity.BOTTOM, 0, 0);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Stores the focused blank's text into the answer when the popup closes,
                    // trimming every other slot, then posts Type22FragmentAnswerCheckTask.
                    // mLayoutChildPosition must be a valid slot index of the stored answer.
                    String popString = mEtInput.getText().toString();
                    String answer = mData.getAnswer();
                    StringBuilder sb = new StringBuilder();
                    if (!TextUtils.isEmpty(answer)) {
                        String[] split = answer.split("#", -1);
                        //传回之前答案使用
                        split[mLayoutChildPosition] = popString;
                        for (int i = 0; i < split.length; i++) {
                                if (i == split.length - 1) {
                                    if (i == mLayoutChildPosition) {
                                        sb.append(popString);
                                    } else {
                                        sb.append(split[i].trim());
                                    }
                                } else {
                                    if (i == mLayoutChildPosition) {
                                        sb.append(popString).append("#");
                                    } else {
                                        sb.append(split[i].trim()).append("#");
                                    }
                                }
                        }
                    }
                    else{
                        // With no answer yet, the slot count is the number of "#" in the reference
                        // plus one, and only the focused slot gets text. Reference "x#y#z" with
                        // focus 1 and text "go" gives "#go#"; focus 2 gives "##go".
                        String content = mData.getAnswerContent();
                        List<String> allMatches = CommonUtils.findAllMatches(content, "#");
                        int size = allMatches.size() + 1;
                        for (int i = 0; i < size; i++) {
                            if (i == size - 1) {
                                if (i == mLayoutChildPosition) {
                                    sb.append(popString);
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    sb.append(popString).append("#");
                                } else {
                                    sb.append("#");
                                }
                            }

                        }
                    }
                    mData.setAnswer(sb.toString());
                    // Posted rather than run inline, so the check runs after onDismiss returns.
                    Type22FragmentAnswerCheckTask answerCheckTask = new Type22FragmentAnswerCheckTask(Type22Fragment.this);
                    mHandlerChangeUI.post(answerCheckTask);
                }
            });

            // Connects the hidden edit text to the KeyboardView so that keys edit mEtInput.
            SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(getActivity(), mEtInput, keyboardView);
            softKeyboardHelper.showKeyboardView();
            softKeyboardHelper.setCallback(new SoftKeyboardHelper.KeyboardCallback() {

                @Override
                public void onSpecialKey() {

                    String popString = mEtInput.getText().toString();
                    String answer = mData.getAnswer();
                    StringBuilder sb = new StringBuilder();

                    if (!TextUtils.isEmpty(answer)) {
                        String[] split1 = answer.split("#", -1);
                        //传回之前答案使用
                        split1[mLayoutChildPosition] = popString;
                        for (int i = 0; i < split1.length; i++) {
                            {
                                if (i == split1.length - 1) {
                                    if (i == mLayoutChildPosition) {
                                        sb.append(popString);
                                    } else {
                                        sb.append(split1[i].trim());
                                    }
                                } else {
                                    if (i == mLayoutChildPosition) {
                                        sb.append(popString).append("#");
                                    } else {
                                        sb.append(split1[i].trim()).append("#");
                                    }
                                }
                            }
                        }
                    }else{
                        String content = mData.getAnswerContent();
                        List<String> allMatches = CommonUtils.findAllMatches(content, "#");
                        int size = allMatches.size() + 1;
                        for (int i = 0; i < size; i++) {
                            if (i == size - 1) {
                                if (i == mLayoutChildPosition) {
                                    sb.append(popString);
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    sb.append(popString).append("#");
                                } else {
                                    sb.append("#");
                                }
                            }
                        }
                    }


                    mData.setAnswer(sb.toString());
                    // "a##c" stops at index 1 with status 0, while "a#b#c" reaches index 2 and
                    // uploads.
                    mAnswerList = Arrays.asList(mData.getAnswer().split("#", -1));
                    for (int i = 0; i < mAnswerList.size(); i++) {
                        if (TextUtils.isEmpty(mAnswerList.get(i))){
                            mData.setStatus(0);
                            break;
                        }else{
                            if (i == mAnswerList.size() - 1){
                                mTvStart.setVisibility(View.VISIBLE);
                                mRlUnfinish.setVisibility(View.VISIBLE);
                                mData.setStatus(1);
                                upLoadAnswer();
                            }
                        }
                        }
                    // Marks the focus move as keyboard-driven before asking the page for the next
                    // blank, so getFocus keeps this popup.
                    mIsNext = true;
                    mClozeWebview.evaluateJavascript("javascript:window.nextSubQuestion()", null);
                }

            });
            // Posted to the popup's root view so that its height is read after layout instead of
            // as 0.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    // Sends as a fraction the popup height minus 88dp over the web view height.
                    // Example: an 800px popup, 88dp as 264px at density 3 and a 1600px web view
                    // give (800 − 264) / 1600 = 0.335.
                    final float percent = (rootView.getHeight() - DensityUtils.dip2px(mContext, 88)) / (float) (mClozeWebview.getHeight());

                    mHandlerChangeUI.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mClozeWebview != null) {
                                // Tells the page that the keyboard is open, together with that
                                // fraction.
                                JSONObject jo = new JSONObject();
                                jo.put("type", "open");
                                jo.put("kbHeight", percent);
                                mClozeWebview.evaluateJavascript("javascript:window.keyboardChange(" + jo.toString() + ")", null);
                            }
                        }
                    });
                }
            });

        } else {
            // A kept popup is only shown again if it is hidden.
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAtLocation(mClozeWebview, Gravity.BOTTOM, 0, 0);
            }
        }
        // Prefills the editor with the focused slot, trimmed, or leaves it empty when there is no
        // answer yet, and puts the cursor at the end of any text.
        if (!TextUtils.isEmpty(mData.getAnswer())){
            String[] split1 = mData.getAnswer().split("#", -1);
            mEtInput.setText(split1[mLayoutChildPosition].trim());
        }else{
            mEtInput.setText("");
        }
        int length = 0;
        if (!TextUtils.isEmpty(mEtInput.getText().toString())) {
            length = mEtInput.getText().toString().length();
            mEtInput.setSelection(length);
        }
        // afterTextChanged writes every keystroke back into the focused slot without trimming the
        // other slots. It sends the whole answer to the page with spaces turned into &nbsp; so the
        // HTML keeps them.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Rebuilds the answer on the handler thread from the editor text. With no answer yet,
            // it starts from empty slots counted from the reference's "#" marks, as in onDismiss.
            @Override
            public void afterTextChanged(Editable editable) {
                mHandlerChangeUI.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mClozeWebview != null) {
                            String text = mEtInput.getText().toString();

                            String answer = mData.getAnswer();
                            StringBuilder sb = new StringBuilder();
                            if (!TextUtils.isEmpty(answer)) {
                                String[] split1 = answer.split("#", -1);
                                split1[mLayoutChildPosition] = text;
                                for (int i = 0; i < split1.length; i++) {
                                    if (i == split1.length - 1) {
                                        if (i == mLayoutChildPosition) {
                                            sb.append(text);
                                        } else {
                                            sb.append(split1[i]);
                                        }
                                    } else {
                                        if (i == mLayoutChildPosition) {
                                            sb.append(text).append("#");
                                        } else {
                                            sb.append(split1[i]).append("#");
                                        }
                                    }
                                }
                            } else {
                                String content = mData.getAnswerContent();
                                List<String> allMatches = CommonUtils.findAllMatches(content, "#");
                                int size = allMatches.size() + 1;
                                for (int i = 0; i < size; i++) {
                                    if (i == size - 1) {
                                        if (i == mLayoutChildPosition) {
                                            sb.append(text);
                                        }
                                    } else {
                                        if (i == mLayoutChildPosition) {
                                            sb.append(text).append("#");
                                        } else {
                                            sb.append("#");
                                        }
                                    }
                                }
                            }
                            mData.setAnswer(sb.toString());
                            String s = sb.toString();
                            String content = s.replace(" ", "&nbsp;");
                            JSONObject jo = new JSONObject();
                            // The fastjson object wraps the content, so quotes and other special
                            // characters are escaped before the content is placed into the script
                            // call.
                            jo.put("content", content);
                            mClozeWebview.evaluateJavascript("javascript:window.editContent(" + jo.toString() + ")", null);
                        }
                    }
                });
            }
        });


    }

    public void stopAll() {
        // Only a playing player is stopped and released; a paused or merely prepared one is left
        // as is. An IllegalStateException from a player in a bad state is caught and printed.
        try {
            if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (null != mLabaAnim && mLabaAnim.isRunning()) {
            mLabaAnim.stop();
            mIvLaba.setImageResource(R.mipmap.viplaba3);
        }
    }
    /**
     * Sends a question's score. Failure and any code other than "0000" both show a toast, close
     * the host's loading dialog and set needWait true. Success increments the question status, so
     * the 1 set by the special key becomes 2, then clears needWait and posts NextCheckEvent.
     */
    public void updateIseScore(int homeworkId, final String userId, int questionId, final float iseScore, int maxScore, String localVoiceUrl,
                               String ocrUrl, String detail, int star) {
        sSharedApi.UpDateIseScore(homeworkId, userId, questionId, iseScore, maxScore, localVoiceUrl, ocrUrl, detail, star, mActivity.wrongBookId).compose(RxSchedulers.<UpdateSentenceBean>applySchedulers(mActivity)).subscribe(new ActivitySubscriber<UpdateSentenceBean>(mActivity) {

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                if (mActivity.loadingDialog != null) {
                    if (mActivity.loadingDialog.isShowing()) {
                        mActivity.loadingDialog.dismissDialog();
                    }
                }
                mData.setNeedWait(true);

            }

            @Override
            public void onResult(UpdateSentenceBean baseBean) {
                if (!baseBean.getCode().equals("0000")) {
                    Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                    if (mActivity.loadingDialog != null) {
                        if (mActivity.loadingDialog.isShowing()) {
                            mActivity.loadingDialog.dismissDialog();
                        }
                    }
                    mData.setNeedWait(true);

                } else {
                    int status = mData.getStatus();
                    status = status + 1;
                    mData.setStatus(status);
                    mData.setNeedWait(false);
                        NextCheckEvent messageEvent = new NextCheckEvent(  );
                        EventBus.getDefault().post(messageEvent);
                }
            }
        });

    }

    //传答案
    public void upLoadAnswer() {
        // Computes the score from the "#" slots and uploads it. Splitting with -1 and joining with
        // "#" gives back the same string, so sb equals the current answer.
        float mark = 0f;
        mAnswerList = Arrays.asList(mData.getAnswer().split("#", -1));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i <mAnswerList.size(); i++) {
            String s = mAnswerList.get(i);
            if (i== mAnswerList.size()-1){
                sb.append(s);

            }else {
                sb.append(s).append("#");
            }
        }
          if (mVip == 1) {
            int maxScore = mData.getMaxScore();
            List<String> answerList = new ArrayList<>();
            if (!TextUtils.isEmpty(mData.getAnswerContent())){
                answerList = Arrays.asList(mData.getAnswerContent().split("\\|"));

            }
            // Single blank: mark is 1 when the trimmed answer equals any trimmed "|" alternative
            // of the reference, else 0; maxScore is not applied here.
            if (mAnswerList.size()==1){
            for (int i = 0; i < answerList.size(); i++) {
                if (TextUtils.equals(mAnswerList.get(0).trim(), answerList.get(i).trim())){
                    mark=(float)(1);
                    break;
                }
            }
            }else{
                if (!TextUtils.isEmpty(mData.getAnswerContent())){
                    // Several blanks: matches are counted per reference slot and scaled by
                    // maxScore. Reference "a|an#the#is" with answer "an#the#are" and maxScore 10
                    // gives two matches of three slots, so 2 / 3 * 10 = 6.666…. This split has no
                    // limit, so it drops trailing empty slots.
                    String[] split = mData.getAnswerContent().split("#");
                    int count=0;
                    for (int i = 0; i <split.length; i++) {
                        if (!TextUtils.isEmpty(split[i])){
                            String[] split1 = split[i].split("\\|");

                            for (int j = 0; j <split1.length; j++) {
                                if (TextUtils.equals(split1[j].trim(), mAnswerList.get(i).trim())) {
                                    count += 1;
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(mData.getAnswerContent())){

                    mark=(float) count/mAnswerList.size()*maxScore;
                    }

                }
            }

            // Locale.US fixes the decimal point, so parseFloat can read the result. "#.00" rounds
            // to two places with DecimalFormat's default half-even rounding: 6.666… becomes
            // "6.67", and 0 becomes ".00", which parses to 0.0.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            mark = Float.parseFloat(df.format(mark));
            mData.setScore(mark);


            // 按得分划分星级
            double score = mAnswerList.size() == 1 ? mark : (maxScore > 0 ? mark / maxScore : 0);
            // Levels: below 0.6 is 0, 0.6 to under 0.8 is 1, 0.8 to under 0.95 is 2, and anything
            // else is 3. A single blank uses the mark itself, so 1 gives level 3 and 0 gives level
            // 0. Several blanks use mark over maxScore, so 6.67 of 10 gives 0.667 and level 1, and
            // maxScore 0 gives 0.
            int level;
            {
                if (score < 0.6) {
                    level = 0;
                } else if (score >= 0.6 && score < 0.8) {
                    level = 1;
                } else if (score >= 0.8 && score < 0.95) {
                    level = 2;
                } else {
                    level = 3;
                }
            }
            mData.setAnswer(sb.toString());


            // The joined answer travels in the ocrUrl argument; the voice URL and detail are null.
            updateIseScore(mActivity.homeworkId, mUserId, mData.getId(), mark, mData.getMaxScore(), null, sb.toString(), null, level);
        } else {

            // Non-VIP users get the fixed score -10 and level 0, with the answer sent the same
            // way.
            mData.setScore(-10);
            mData.setAnswer(sb.toString());
            updateIseScore(mActivity.homeworkId, mUserId, mData.getId(), -10, mData.getMaxScore(), null, sb.toString(), null, 0);
        }
    }
}

/*
 * Shows one fill-in-the-blank question group inside NewHomeworkActivity. When the fragment becomes
 * visible, it parses the group's JSON from the "data" argument, fills the header and
 * answer-analysis views, may autoplay the question audio, and loads a local HTML page into the web
 * view. The page calls back through the "AndroidWebView" bridge: getData sends the serialized
 * Type42WebBean into window.initData, and getFocus opens a popup with a custom keyboard for the
 * focused blank. Keyboard edits are mirrored into the page, and on dismiss or "next" the text is
 * written into mList and scored through updateIseScore. The bottom button submits, checks or posts
 * NextEvent depending on its label, while checkUpdate and upLoadAnswer2 upload sub-answers one by
 * one through the shared cursor mCheckPosition.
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
import android.text.InputFilter;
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
import com.ly.seventeen_shuoba.bean.Type42WebBean;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 需要填空的题型
 */
public class Type42Fragment extends BaseFragment {

    /**
     * Index into mList of the blank the page last reported as focused. getFocus sets it, and the
     * keyboard callbacks use it to choose which sub-question receives the typed text. It is -1
     * until the first focus.
     */
    private int mLayoutPosition = -1;
    @BindView(R.id.cloze_webview)
    X5WebView mClozeWebview;
    /**
     * Sub-questions of this group, copied from mTypeListBean in onFragmentVisibleChange. Their
     * answers are written by the keyboard callbacks and read by every completeness check.
     */
    private List<ItemDetailBean.ListBean> mList = new ArrayList<>();
    /**
     * Created with no explicit looper, so it posts to the thread that constructs the fragment.
     * Bridge methods and keyboard callbacks route their view and web-view work through it, and
     * onDestroy clears its queue.
     */
    private Handler mHandlerChangeUI = new Handler();
    /**
     * Item passed in the "data" argument. It carries the group JSON in readContent and the status,
     * score and needWait flags that the upload code updates.
     */
    private ItemDetailBean.ListBean mData;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    private AnimationDrawable mLabaAnim;
    /**
     * Keyboard popup. A null value means the next showKeyboard call builds a new popup, and a
     * non-null value is re-shown as is.
     */
    private PopupWindow mPopupWindow;
    /**
     * Input field inside the current popup, replaced each time a new popup is built.
     */
    public EditText mEtInput;
    /**
     * Payload sent to the page, rebuilt by initTestData (ungraded) or initCheckTestData (graded).
     */
    private Type42WebBean type42WebBean;
    /**
     * Cursor for the sequential upload run by checkUpdate. -1 means no run is in progress, and a
     * failed upload sets it back to -1, which stops the chain.
     */
    private int mCheckPosition = -1;
    /**
     * Set by the keyboard's "next" callback so that the following getFocus keeps the existing
     * popup instead of discarding it. getFocus clears it again, so only one focus event is
     * affected.
     */
    private boolean mIsNext;
    private NewHomeworkActivity mActivity;
    private NewHwBean.TypeListBean mTypeListBean;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.tv_analysis_answer)
    TextView mTvAnalysisAnswer;
    @BindView(R.id.ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.view2)
    TextView mView2;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    /**
     * Analysis group picked by initTag. upTag reads entries 0 to 2 of its Analyses for the
     * selected tag views.
     */
    private NewHwBean.QuestionTypeAnalysesBean mQuestionTypeAnalysesBean;
    /**
     * Read from preferences in initView. A value of 1 makes uploads compute a real score; any
     * other value sends -10.
     */
    private int mVip;
    private String mUserId;
    private MediaPlayer mMediaPlayer;
    /**
     * True from startPlay until completion, error handling or a manual stop. The speaker click
     * reads it to choose between stopping and starting.
     */
    private boolean mIsPlaying;
    String mTargetName;
    private String mApkDir;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_type42, null, false);
    }


    @Override
    protected void reLoad() {

    }

    /**
     * Reads the vip flag and user id that the upload methods send. When wrongBookId is not 1, it
     * lists the activity's error-book summaries as numbered lines.
     */
    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        //判断是不是vip
        mVip = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
        mUserId = SharedPreferencesUtil.getString2(mContext, "userId");
        if (mActivity.wrongBookId != 1) {
            if (!mActivity.errorBookSummaries.isEmpty()) {
                mSvZy.setVisibility(View.VISIBLE);
                StringBuilder zy = new StringBuilder();
                for (int i = 0; i < mActivity.errorBookSummaries.size(); i++) {
                    // The last summary gets no trailing newline. For example, two summaries A and
                    // B give "摘要1：A\n摘要2：B".
                    if (i == mActivity.errorBookSummaries.size() - 1) {
                        zy.append("摘要").append(i + 1).append("：").append(mActivity.errorBookSummaries.get(i).ContentText);
                    } else {
                        zy.append("摘要").append(i + 1).append("：").append(mActivity.errorBookSummaries.get(i).ContentText).append("\n");
                    }
                }
                mTvZy.setText(zy.toString());
            }
        }

    }

    /**
     * Runs only when wrongBookId is 1 and the homework is unfinished. It takes the first analysis
     * group that matches this question and returns right after handling it, whether or not that
     * group has three entries.
     */
    private void initTag() {
        if (mActivity.wrongBookId == 1) {
            if (!mActivity.isFinished) {
                int createType = mData.getType();
                List<NewHwBean.QuestionTypeAnalysesBean> questionTypeAnalyses = mActivity.questionTypeAnalyses;
                if (questionTypeAnalyses != null) {
                    for (int i = 0; i < questionTypeAnalyses.size(); i++) {
                        NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = questionTypeAnalyses.get(i);
                        // With a question video, the group whose QuestionTypeId is 0 is used.
                        // Otherwise the group whose id equals mData's type is used.
                        if (!TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionVideo())) {
                            //判断是不是视频解析
                            if (questionTypeAnalysesBean.QuestionTypeId != 0) continue;
                            mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                            List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                            // There are exactly three tag views, so the tag row appears only for a
                            // group with exactly three analyses.
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                //查询标签
                                if (mActivity.homeworkAnalyses != null) {
                                    // Highlights the tags already recorded for this question id by
                                    // matching each stored CausalAnalysisId against the three
                                    // analysis ids.
                                    for (int j = 0; j < mActivity.homeworkAnalyses.size(); j++) {
                                        if (mActivity.homeworkAnalyses.get(j).QuestionId == mTypeListBean.getSubject().getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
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
                                return;
                            }
                            return;
                        } else {
                            // Same matching as the video branch, keyed on the question's own type.
                            // Each break stops the scan of analyses once a tag is highlighted.
                            if (questionTypeAnalysesBean.QuestionTypeId != createType) continue;
                            mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                            List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                //查询标签
                                if (mActivity.homeworkAnalyses != null) {
                                    for (int j = 0; j < mActivity.homeworkAnalyses.size(); j++) {
                                        if (mActivity.homeworkAnalyses.get(j).QuestionId == mTypeListBean.getSubject().getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
                                                if (analyses.get(k).Id == mActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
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
                                return;
                            }
                            return;
                        }
                    }
                }
            }
        }


    }


    /**
     * Builds the ungraded payload from the parsed group in its original order. Empty answers
     * become "" so the page never receives null.
     */
    private void initTestData() {
        type42WebBean = new Type42WebBean();
        type42WebBean.SubQuestionContent = mTypeListBean.getSubject().getDirection();
        type42WebBean.Title = mTypeListBean.getSubject().getQuestionContent();
        type42WebBean.QuestionImage = mTypeListBean.getSubject().getQuestionImage();
        ArrayList<Type42WebBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mTypeListBean.getList().size(); i++) {
            ItemDetailBean.ListBean listBean = mTypeListBean.getList().get(i);
            String answer;
            if (TextUtils.isEmpty(listBean.getAnswer())) {
                answer = "";
            } else {
                // Spaces become &nbsp; so the HTML page does not collapse them.
                answer = listBean.getAnswer().replace(" ", "&nbsp;");
            }
            // The final -1 marks the sub-question as not graded, in contrast to the 1 or 0 that
            // initCheckTestData sets.
            subQuestionList.add(new Type42WebBean.SubQuestionListBean(answer, listBean.getAnswerContent(),
                    listBean.getQuestionContent(), -1));
        }
        type42WebBean.SubQuestionList = subQuestionList;
    }

    /**
     * Builds the graded payload. Each sub-question is compared with its answerContent, where "#"
     * separates blanks and "|" separates accepted alternatives, and both sides are trimmed. An
     * empty answerContent leaves the item marked wrong.
     */
    private void initCheckTestData() {
        type42WebBean = new Type42WebBean();
        type42WebBean.SubQuestionContent = mTypeListBean.getSubject().getDirection();
        type42WebBean.Title = mTypeListBean.getSubject().getQuestionContent();
        type42WebBean.QuestionImage = mTypeListBean.getSubject().getQuestionImage();
        ArrayList<Type42WebBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            ItemDetailBean.ListBean listBean = mList.get(i);
            String answer = mList.get(i).getAnswer();
            String answerContent = mList.get(i).getAnswerContent();
            // Stays false unless a branch below proves a match, so an item with no reference
            // answer is reported as wrong (0).
            boolean isTrue = false;
            if (!TextUtils.isEmpty(answerContent)) {
                //包含#说明是两空的
                if (answerContent.contains("#")) {
                    // Multi-blank case: the item starts out correct and is marked wrong by any
                    // non-empty reference slot with no matching alternative. For example, the
                    // answer "go#went" against "go|goes#went" matches both slots and scores 1.
                    isTrue = true;
                    String[] sameTag = answer.split("#");
                    String[] sameTag2 = answerContent.split("#");
                    for (int j = 0; j < sameTag.length; j++) {
                        //分开判断正确答案
                        if (!TextUtils.isEmpty(sameTag2[j])) {
                            String[] split = sameTag2[j].split("\\|");
                            // The loop breaks on the first matching alternative. Reaching the last
                            // index without a match clears isTrue, and empty reference slots are
                            // skipped.
                            for (int k = 0; k < split.length; k++) {
                                if (TextUtils.equals(split[k].trim(), sameTag[j].trim())) {
                                    break;
                                }
                                if (k == split.length - 1) {
                                    isTrue = false;
                                }
                            }

                        }
                    }

                } else {
                    //判断正确答案
                    String[] split = answerContent.split("\\|");
                    // Single-blank case: any alternative equal to the trimmed answer marks the
                    // item correct. For example, "goes " matches "go|goes".
                    for (int j = 0; j < split.length; j++) {
                        if (TextUtils.equals(answer.trim(), split[j].trim())) {
                            isTrue = true;
                            break;
                        }
                        if (j == split.length - 1) {
                            isTrue = false;
                        }
                    }
                }

            }
            // Spaces are escaped to &nbsp;, as in initTestData, so the page shows them unchanged.
            String answerStr;
            if (TextUtils.isEmpty(listBean.getAnswer())) {
                answerStr = "";
            } else {
                answerStr = listBean.getAnswer().replace(" ", "&nbsp;");
            }
            // The flag is 1 for a correct item and 0 for a wrong one.
            subQuestionList.add(new Type42WebBean.SubQuestionListBean(answerStr, listBean.getAnswerContent(),
                    listBean.getQuestionContent(), isTrue ? 1 : 0));
        }
        type42WebBean.SubQuestionList = subQuestionList;
    }

    /**
     * 加载填空题网页
     */
    private void initType42() {
        // The bridge is registered before loadUrl because a WebView exposes added interfaces only
        // to pages loaded afterwards. The page needs the bridge to pull its data through getData.
        mClozeWebview.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mClozeWebview);
        // Shows the graded view when the homework is finished or when the first sub-question
        // already has isCheck set to 1.
        if (mActivity.isFinished || mList.get(0).getIsCheck() == 1) {
            initCheckTestData();
        } else {
            initTestData();
        }
        // Text zoom of 120 percent enlarges the page text relative to its default size.
        mClozeWebview.getSettings().setTextZoom(120);
        mClozeWebview.loadUrl("file:///android_asset/examQuestionModel/question50.html");
    }


    /**
     * Called by the page once it is ready. Bridge calls can arrive off the main thread, so the
     * work is posted to the handler. The JSON is inlined into the script as an object literal for
     * window.initData.
     */
    @JavascriptInterface
    public void getData() {
        mHandlerChangeUI.post(() -> {
            if (mClozeWebview != null) {
                Gson gson = new Gson();
                String s = gson.toJson(type42WebBean);
                mClozeWebview.evaluateJavascript("javascript:window.initData(" + s + ")", null);
            }
        });
    }

    /**
     * Page-side request for the next group. The popup is dismissed through the handler, which also
     * fires its dismiss listener and uploads the current blank. The group is then advanced only if
     * every sub-question has a server or local answer.
     */
    @JavascriptInterface
    public void nextBigQuestion() {
        mHandlerChangeUI.post(() -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
        });
        // The status is set to 1 only when the loop reaches the last index without returning,
        // meaning every sub-question was answered.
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

    /**
     * The page sends the focused blank index as a string, which is parsed on the handler thread
     * before the keyboard is shown.
     */
    @JavascriptInterface
    public void getFocus(String position) {
        mHandlerChangeUI.post(() -> {
            mLayoutPosition = Integer.parseInt(position);
            // When the focus did not come from the keyboard's "next" key, the popup reference is
            // cleared so that showKeyboard builds a new one.
            if (!mIsNext) {
                mPopupWindow = null;
            }
            mIsNext = false;
            //弹出键盘
            showKeyboard();
        });
    }

    /**
     * Opens the full-screen image viewer for a picture URL supplied by the page. It runs directly
     * on the bridge thread without going through the handler.
     */
    @JavascriptInterface
    public void showBigPicture(String url) {
        BigPicActivity.show(mContext, url);
    }


    /**
     * mActivity is set only for a NewHomeworkActivity host. The rest of the fragment dereferences
     * it without checks, so it must be hosted by that activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            mActivity = (NewHomeworkActivity) activity;
        }
    }

    /**
     * Main setup, run each time the fragment becomes visible. It parses the group, configures the
     * button label and analysis panel, starts audio for untouched groups, and finally loads the
     * page.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            isFirst = true;
            Bundle arguments = getArguments();
            if (arguments != null) {
                mData = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                // INVISIBLE hides the bottom bar but keeps its space, so the layout does not shift
                // for finished homework.
                if (mActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.VISIBLE);
                }
                // On the last question of unfinished homework, the label becomes "提交" in
                // wrongBookId-1 mode and "check" otherwise. onViewClicked branches on this exact
                // text.
                if (arguments.getBoolean("last", false)) {
                    if (!mActivity.isFinished) {
                        if (mActivity.wrongBookId == 1) {
                            mTvStart.setText("提交");
                        } else {
                            mTvStart.setText("check");
                        }
                    }
                }
                //拿到json串解析
                String json = mData.readContent;
                Gson gson = new Gson();

                mTypeListBean = gson.fromJson(json, NewHwBean.TypeListBean.class);
                // Appends the parsed sub-questions to mList, which initType42, the completeness
                // checks and the keyboard callbacks all read.
                mList.addAll(mTypeListBean.getList());
                if (mData != null) {
                    initTag();
                    // The answer panel appears outside wrongBookId-1 mode, or once the homework is
                    // finished. Reference answers are numbered one per line, for example
                    // "1.go\n2.went".
                    if (mActivity.wrongBookId != 1 || mActivity.isFinished) {
                        mLlAnalysis.setVisibility(View.VISIBLE);
                        StringBuilder answer = new StringBuilder();
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == mList.size() - 1) {
                                answer.append(i + 1).append(".").append(mList.get(i).getAnswerContent());
                            } else {
                                answer.append(i + 1).append(".").append(mList.get(i).getAnswerContent()).append("\n");
                            }
                        }
                        mTvAnalysisAnswer.setText(answer.toString());
                        //判断是否是错题集
                        if (mActivity.wrongBookId != 1) {
                            // Error-book causes are joined with "、". When there are none, the
                            // cause row and its divider are hidden.
                            List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = mActivity.wrongBookData.Analyses;
                            if (analyses != null && !analyses.isEmpty()) {
                                StringBuilder wrong = new StringBuilder();
                                for (int i = 0; i < analyses.size(); i++) {
                                    if (i == analyses.size() - 1) {
                                        wrong.append(analyses.get(i).CausalAnalysisName);
                                    } else {
                                        wrong.append(analyses.get(i).CausalAnalysisName).append("、");
                                    }
                                }
                                mTvWrong.setText(wrong.toString());
                            } else {
                                mView2.setVisibility(View.GONE);
                                mTvWrong.setVisibility(View.GONE);
                            }
                        } else {
                            mView2.setVisibility(View.GONE);
                            mTvWrong.setVisibility(View.GONE);
                        }

                        // Error analysis is shown only when the first sub-question has one, and
                        // then every sub-question's analysis is numbered. Otherwise the row and
                        // divider are hidden.
                        if (!TextUtils.isEmpty(mList.get(0).errorAnalysis)) {
                            StringBuilder analysis = new StringBuilder();
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == mList.size() - 1) {
                                    analysis.append(i + 1).append(".").append(mList.get(i).errorAnalysis);
                                } else {
                                    analysis.append(i + 1).append(".").append(mList.get(i).errorAnalysis).append("\n");
                                }
                            }
                            mTvAnalysis.setText(analysis.toString());
                        } else {
                            mView1.setVisibility(View.GONE);
                            mTvAnalysis.setVisibility(View.GONE);
                        }

                    }
                    mTvNum.setText(mData.desc);
                    // The direction text view is hidden by default and appears only when
                    // directionId is non-empty.
                    if (!TextUtils.isEmpty(mTypeListBean.getSubject().directionId)) {
                        mTvDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(mTypeListBean.getSubject().directionId);
                    }

                    // Hides the speaker icon when the group has no audio.
                    if (TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionAudio())) {
                        mIvLaba.setVisibility(View.GONE);
                    } else {
                        mIvLaba.setVisibility(View.VISIBLE);
                    }

                    // Autoplay happens only when every sub-question is still blank. The loop
                    // breaks at the first answered item, and playback starts only when the last
                    // index is reached. For example, with three items where item 1 is answered,
                    // the loop stops at i=1 and nothing plays.
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                            if (i == mList.size() - 1) {
                                //播放音频
                                String mp3 = mTypeListBean.getSubject().getQuestionAudio();
                                if (!TextUtils.isEmpty(mp3)) {
                                    mIvLaba.setImageResource(R.drawable.bofang_anim);
                                    mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                                    if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                                        mLabaAnim.start();
                                    }
                                    startPlay(mp3);
                                }
                            }
                        } else {
                            break;
                        }
                    }
                    // The page is loaded last, after mList and mTypeListBean are filled, because
                    // getData and the payload builders read them.
                    initType42();
                }
            }
        }
    }


    /**
     * Applies the same all-blank autoplay rule when the pager shows this page again. Before the
     * first visible change, mList is empty, so nothing plays.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            for (int i = 0; i < mList.size(); i++) {
                if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                    if (i == mList.size() - 1) {
                        //播放音频
                        String mp3 = mTypeListBean.getSubject().getQuestionAudio();
                        if (!TextUtils.isEmpty(mp3)) {
                            mIvLaba.setImageResource(R.drawable.bofang_anim);
                            mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                            if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                                mLabaAnim.start();
                            }
                            startPlay(mp3);
                        }
                    }
                } else {
                    break;
                }
            }

        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // Tells the activity which question index this page is, taken from the "position" argument
        // with 0 as the default.
        mActivity.jumpToQuestion(getArguments().getInt("position", 0));
    }

    /**
     * Plays the given URL or local path. A new call stops any current playback first. A null path
     * only shows the expired toast.
     */
    final void startPlay(String mp3) {
        if (mp3 == null) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        // The flag is set before preparation, so a speaker tap during buffering stops playback
        // instead of starting a second stream.
        mIsPlaying = true;
        String audioUrl = CommonUtils.encodeUrlSpaces(mp3);
        audioUrl = CommonUtils.encodeSpecialChars(audioUrl);
        // isPlaying throws IllegalStateException on a player in an invalid state. In that case the
        // player is replaced with a fresh one instead of being stopped.
        if (mMediaPlayer != null) {
            boolean isPlaying = false;
            try {
                isPlaying = mMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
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
            // reset returns the player to the idle state, which setDataSource requires even after
            // earlier use.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(audioUrl);
            mMediaPlayer.setVolume(1, 1);
            mMediaPlayer.prepareAsync();
            // Listeners are attached right after prepareAsync. Player callbacks are delivered
            // through the looper, so they run after this method returns. Returning true marks the
            // error as handled, so the completion listener is not called for it.
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                //播放异常时的监听
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.bofang);
                    }
                    mIsPlaying = false;
                    return true;
                } else {
                    // For errors other than the expired case, playback falls back to a cached copy
                    // under the external cache directory at "/voice/download/".
                    mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File file = new File(mApkDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The file name is the user id, then item id, then homework id, joined without
                // separators. For example, user "u", item 12 and homework 7 give "u127.mp3".
                String targetId = "" + mData.getId() + mActivity.homeworkId;
                mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + targetId + ".mp3";
                File targetFile = new File(mTargetName);
                // When the failing source is already the cached file, playback stops here instead
                // of calling startPlay again, which ends the retry loop.
                if (TextUtils.equals(mp3, mTargetName)) {
                    mIsPlaying = false;
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.bofang);
                    }
                } else if (targetFile.exists()) {
                    // An existing cached copy is replayed directly. Otherwise it is downloaded to
                    // mTargetName, and the result is handed to Type42FragmentDownloadCallback.
                    startPlay(mTargetName);
                } else {
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.download(mp3, mTargetName, true, true, new Type42FragmentDownloadCallback(this));
                }
                // Returns true on every fallback path as well, so an error never also triggers the
                // completion listener.
                return true;
            });
            // Starts playback only once asynchronous preparation has finished.
            mMediaPlayer.setOnPreparedListener(mp -> {
                //缓冲完成后的监听
                mMediaPlayer.start();
            });

            //********************播放完毕
            mMediaPlayer.setOnCompletionListener(mp -> {
                //播放完成后的监听
                mIsPlaying = false;
                // Puts the speaker back to its static icon only if the animation is still running.
                if (mLabaAnim != null && mLabaAnim.isRunning()) {
                    mLabaAnim.stop();
                    mIvLaba.setImageResource(R.mipmap.bofang);
                }
            });


        } catch (IOException e) {
            // setDataSource throws IOException for an unreadable source. The player is then
            // released and nulled, so the next startPlay creates a new one.
            e.printStackTrace();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mIsPlaying = false;
        }
    }

    /**
     * Handles the three tag toggles, the speaker, the analysis expander and the main action
     * button. Tag and expander state is held in the views themselves: the selected flag and the
     * label text.
     */
    @OnClick({R.id.tv_start, R.id.tv_open, R.id.iv_laba, R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                // The selected flag is the stored tag choice, and upTag reads it for all three
                // tags.
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.parseColor("#FFFFFFFF"));
                    mTvOne.setSelected(false);
                }
                // After each toggle, upTag sends the full current selection, not just the tag that
                // changed.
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
                // stop followed by reset leaves the player idle, so startPlay can reuse it with
                // setDataSource.
                if (mIsPlaying) {
                    mIsPlaying = false;
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.bofang);
                    }
                } else {
                    // Does nothing when the group has no audio URL. Otherwise the animation starts
                    // right after playback is requested.
                    if (!TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionAudio())) {
                        startPlay(mTypeListBean.getSubject().getQuestionAudio());
                        mIvLaba.setImageResource(R.drawable.bofang_anim);
                        mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                        if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                            mLabaAnim.start();
                        }
                    }
                }
                break;
            case R.id.tv_open:
                // The label text is the expander's state, so it must match one of these two exact
                // strings.
                if (TextUtils.equals("查看答案解析", mTvOpen.getText().toString())) {
                    mTvOpen.setText("收起答案解析");
                    mLlAnalysisDetail.setVisibility(View.VISIBLE);
                } else {
                    mTvOpen.setText("查看答案解析");
                    mLlAnalysisDetail.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_start:
                //按钮文字决定提交、check或进入下一题
                String buttonTxt = mTvStart.getText().toString();
                // Submit requires every sub-question to have a server answer or a localAnswer. The
                // status is set to 1 only after the last item passes.
                if (TextUtils.equals("提交", buttonTxt)) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                            // 部分提交，无法提交，弹吐司
                            Toast.makeText(mActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (i == mList.size() - 1) {
                                mData.setStatus(1);
                            }
                        }
                    }
                    //全部做完之后进行提交
                    mActivity.submitHomework();

                } else if (TextUtils.equals("check", buttonTxt)) {
                    // "check" uses the same completeness rule, then grades the answers with
                    // initCheckTestData, pushes the graded payload to the page and switches the
                    // label to "下一题".
                    for (int i = 0; i < mList.size(); i++) {
                        if (TextUtils.isEmpty(mList.get(i).getAnswer()) && TextUtils.isEmpty(mList.get(i).localAnswer)) {
                            Toast.makeText(mActivity, "请做完后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Pushes the graded payload directly through window.initData, because the page
                    // will not call getData again.
                    initCheckTestData();
                    if (mClozeWebview != null) {
                        Gson gson = new Gson();
                        String s = gson.toJson(type42WebBean);
                        mClozeWebview.evaluateJavascript("javascript:window.initData(" + s + ")", null);
                    }
                    mTvStart.setText("下一题");

                } else {
                    // Any other label, in practice "下一题", behaves like nextBigQuestion: it checks
                    // completeness, sets status 1 and posts NextEvent.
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
            default:
        }
    }

    //显示软键盘的方法
    public void showKeyboard() {
        // Builds a popup when mPopupWindow is null and re-shows the existing one otherwise. In
        // both cases, the input is then prefilled with the focused blank's stored answer.
        boolean isNull = (mPopupWindow == null);
        if (isNull) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.keyboard_pop, null);
            mEtInput = (EditText) view.findViewById(R.id.et_input);
            // Typed answers are capped at 20 characters.
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
            KeyboardView keyboardView = (KeyboardView) view.findViewById(R.id.keyboard_view);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置点击外部消失
            mPopupWindow.setFocusable(true);
            // A background drawable is set so that a focusable PopupWindow can be dismissed by
            // tapping outside it.
            mPopupWindow.setBackgroundDrawable(new PaintDrawable());
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Anchored to the bottom of the window, with the web view used only to obtain a window
            // token.
            mPopupWindow.showAtLocation(mClozeWebview, Gravity.BOTTOM, 0, 0);
            //当pop消失的时候自动上传答案
            mPopupWindow.setOnDismissListener(() -> {
                // Dismissing the popup saves the current text into the focused sub-question and
                // uploads it. mLayoutPosition must therefore point at a valid mList index by the
                // time of dismissal.
                mList.get(mLayoutPosition).setAnswer(mEtInput.getText().toString());
                upLoadAnswer(mList.get(mLayoutPosition));
                mHandlerChangeUI.post(() -> {
                    //查看是否都填了答案，如果都填了设置为做完本题状态
                    for (int i = 0; i < mList.size(); i++) {
                        // The group's status becomes 0 at the first empty answer. Only when every
                        // sub-question is filled does it become 1 and the action bar appear.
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
                    // Tells the page the keyboard has closed so it can restore its layout.
                    if (mClozeWebview != null) {
                        mClozeWebview.evaluateJavascript("javascript:window.keyboardChange(" + "{type:'close'}" + ")", null);
                    }
                });

            });


            // SoftKeyboardHelper connects the custom KeyboardView to the input field, and its
            // callback fires on the keyboard's "next" action.
            SoftKeyboardHelper helper = new SoftKeyboardHelper(getActivity(), mEtInput, keyboardView);
            helper.showKeyboardView();
            // Saves and uploads the current blank in the same way as the dismiss listener, updates
            // the status, then asks the page to move to the next blank. The page answers with
            // getFocus, and mIsNext keeps this popup alive through that call.
            helper.setCallback(() -> { //监听下一项回调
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

            view.post(() -> {
                // Runs after layout so that the heights are real. The value is the fraction of the
                // web view covered by the keyboard, not counting 88dp. For example, a 900px popup
                // at 3x density (264px) over an 1800px web view gives (900-264)/1800 ≈ 0.353.
                float size = (float) (view.getHeight() - DensityUtils.dp2px(mContext, 88.0F)) / (float) mClozeWebview.getHeight();
                float finalSize = size;
                mHandlerChangeUI.post(() -> {
                    if (mClozeWebview != null) {
                        JSONObject object = new JSONObject();
                        object.put("type", "open");
                        object.put("kbHeight", finalSize);
                        mClozeWebview.evaluateJavascript("javascript:window.keyboardChange(" + object.toString() + ")", null);
                    }
                });
            });
        } else {
            // A reused popup is shown again only if it is not already visible.
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAtLocation(mClozeWebview, Gravity.BOTTOM, 0, 0);
            }
        }
        // The cursor is moved to the end only when there is text, since setSelection needs a valid
        // index.
        mEtInput.setText(mList.get(mLayoutPosition).getAnswer());
        if (!TextUtils.isEmpty(mEtInput.getText().toString())) {
            mEtInput.setSelection(mEtInput.getText().toString().length());
        }
        // The watcher is added only to a newly built input field, so re-showing a popup never
        // stacks a second watcher on the same field.
        if (isNull) mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is mirrored into the page, with spaces sent as &nbsp;.
                mHandlerChangeUI.post(() -> {
                    if (mClozeWebview != null) {
                        JSONObject object = new JSONObject();
                        String content = mEtInput.getText().toString().replace(" ", "&nbsp;");
                        object.put("content", content);
                        mClozeWebview.evaluateJavascript("javascript:window.editContent(" + object.toString() + ")", null);
                    }
                });
            }
        });
    }

    //上传答案
    public void upLoadAnswer(ItemDetailBean.ListBean data) {
        // Vip users get a score equal to the fraction of "#" slots that match an accepted
        // alternative. Each reference slot may list "|" alternatives, and both sides are trimmed.
        // An empty answer or reference scores 0.
        if (mVip == 1) {
            String result = data.getAnswer();
            String standardAnswer = data.getAnswerContent();
            float score = 0.0f;
            if (!TextUtils.isEmpty(data.getAnswer()) && !TextUtils.isEmpty(standardAnswer)) {
                String[] sameTag = result.split("#");
                String[] sameTag2 = standardAnswer.split("#");
                int count = 0;
                for (int i = 0; i < sameTag.length; i++) {
                    //分开判断正确答案
                    if (!TextUtils.isEmpty(sameTag2[i])) {
                        String[] split = sameTag2[i].split("\\|");
                        for (int j = 0; j < split.length; j++) {
                            if (TextUtils.equals(split[j].trim(), sameTag[i].trim())) {
                                count++;
                                break;
                            }
                        }
                    }
                }
                // The denominator is the number of reference slots. For example, "a#x" against
                // "a|b#c" matches one of two slots, giving 0.5.
                score = (float) count / sameTag2.length;
            }
            // The value is rounded to two decimals and parsed back. Locale.US guarantees a '.'
            // separator, which Float.parseFloat requires. For example, 0.5 formats as ".50" and
            // parses as 0.5.
            DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            float finalScore = Float.parseFloat(decimalFormat.format(score));
            int finalColor = 0;
            // Colour band: below 0.6 is 0, below 0.8 is 1, below 0.95 is 2, and anything else is
            // 3. A score of 0.5 falls in band 0.
            if (finalScore < 0.6) {
                finalColor = 0;
            } else if (finalScore >= 0.6 && finalScore < 0.8) {
                finalColor = 1;
            } else if (finalScore >= 0.8 && finalScore < 0.95) {
                finalColor = 2;
            } else if (finalScore >= 0.95) {
                finalColor = 3;
            }
            updateIseScore(mActivity.homeworkId, mUserId, data.getId(), finalScore, data.getMaxScore(),
                    null, data.getAnswer(), null, finalColor, data);
        } else {
            //如果不是vip的话 分数为-10
            mData.setScore(-10.0F);
            // Non-vip uploads send a score of -10 and band 0, and also store -10 on mData.
            updateIseScore(mActivity.homeworkId, mUserId, data.getId(), -10, data.getMaxScore(),
                    null, data.getAnswer(), null, 0, data);
        }

    }

    //上传答案
    public void upLoadAnswer2(ItemDetailBean.ListBean data) {
        // Called by checkUpdate for the sub-question under the cursor. Items whose needWait is
        // false are skipped: the cursor advances without a request. Otherwise the answer is
        // uploaded and the chain continues from updateIseScore's success callback.
        if (data.isNeedWait()) {
            if (mVip == 1) {
                // Scores the whole answer as 1 or 0 against the "|" alternatives, with no "#"
                // splitting. The comparison is case-sensitive, so "Go" does not match "go|goes".
                String[] split = data.getAnswerContent().split("\\|");
                float score = 0.0f;
                for (int i = 0; i < split.length; i++) {
                    if (TextUtils.equals(data.getAnswer().trim(), split[i].trim())) {
                        score = 1.0f;
                    }
                }
                DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                float finalScore = Float.parseFloat(decimalFormat.format(score));
                int finalColor = 0;
                if (finalScore < 0.6) {
                    finalColor = 0;
                } else if (finalScore >= 0.6 && finalScore < 0.8) {
                    finalColor = 1;
                } else if (finalScore >= 0.8 && finalScore < 0.95) {
                    finalColor = 2;
                } else if (finalScore >= 0.95) {
                    finalColor = 3;
                }
                updateIseScore(mActivity.homeworkId, mUserId, data.getId(), finalScore, data.getMaxScore(),
                        null, data.getAnswer(), null, finalColor, data);
            } else {
                //如果不是vip的话 分数为-10
                mData.setScore(-10.0F);
                updateIseScore(mActivity.homeworkId, mUserId, data.getId(), -10, data.getMaxScore(),
                        null, data.getAnswer(), null, 0, data);
            }
        } else {
            // Skipping an item advances the cursor synchronously and recurses into checkUpdate.
            mCheckPosition++;
            checkUpdate();
        }

    }

    //逐个上传子题答案，全部完成后发送事件
    public void checkUpdate() {
        // Walks mTypeListBean's list, not mList. The run ends when the cursor passes the last
        // item.
        List<ItemDetailBean.ListBean> list = mTypeListBean.getList();
        // -1 marks a new run, which starts at the first sub-question.
        if (mCheckPosition == -1) {
            mCheckPosition = 0;
        }
        // Each step uploads one item. The next step is triggered either by upLoadAnswer2 directly
        // or by updateIseScore's success callback.
        if (mCheckPosition < list.size()) {
            upLoadAnswer2(list.get(mCheckPosition));
        } else {
            //归零
            mCheckPosition = -1;
            // After the last item, the cursor resets to -1 and NextCheckEvent is posted so the
            // host can continue.
            EventBus.getDefault().post(new NextCheckEvent());
        }

    }

    /**
     * Releases the player and drops pending handler tasks, so no queued lambda touches the web
     * view or popup after destruction.
     */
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
     * 更新得分
     */
    public void updateIseScore(int id, String userId, int mediaId, float score, int maxScore, String wav, String result,
                               String tag, int color, final ItemDetailBean.ListBean data) {
        // Sends one sub-question's answer, score, maximum score and colour band, with the
        // activity's wrongBookId. Scheduling is applied through the activity.
        sSharedApi.UpDateIseScore(id, userId, mediaId, score, maxScore, wav, result, tag, color, mActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(mActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        // A failed request shows a toast, closes any loading dialog and marks the
                        // item and the group as still needing upload. It also resets the cursor,
                        // which stops a running checkUpdate chain.
                        super.onFailure(e);
                        Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                            mActivity.loadingDialog.dismissLoading();
                        }
                        mCheckPosition = -1;
                        mData.setNeedWait(true);
                        data.setNeedWait(true);
                    }

                    @Override
                    public void onSuccess(UpdateSentenceBean ratedWord) {
                        // Any response code other than "0000" is treated like a network failure.
                        if (!ratedWord.getCode().equals("0000")) {
                            Toast.makeText(mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            if (mActivity.loadingDialog != null && mActivity.loadingDialog.isShowing()) {
                                mActivity.loadingDialog.dismissLoading();
                            }
                            mData.setNeedWait(true);
                            data.setNeedWait(true);
                            mCheckPosition = -1;
                        } else {
                            // A successful upload clears needWait, so a later checkUpdate run
                            // skips this item.
                            data.setNeedWait(false);
                            // The chain advances only during a checkUpdate run. Outside a run, the
                            // cursor is -1, so uploads from the keyboard only update needWait.
                            if (mCheckPosition != -1) {
                                mCheckPosition++;
                                checkUpdate();
                            }
                        }
                    }
                });
    }

    //上传标签的方法
    private void upTag() {
        // Collects every currently selected tag as a name and id pair, taken from the analysis
        // group chosen by initTag in positions 0 to 2. The result is sent as a JSON request body.
        Gson gson = new Gson();
        ArrayList<UpTagBean.CausalAnalysesBean> list = new ArrayList<>();
        if (mTvOne.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(0).Name,
                    mQuestionTypeAnalysesBean.Analyses.get(0).Id));
        }
        if (mTvTwo.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(1).Name,
                    mQuestionTypeAnalysesBean.Analyses.get(1).Id));
        }
        if (mTvThree.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(2).Name,
                    mQuestionTypeAnalysesBean.Analyses.get(2).Id));
        }
        // The request identifies the group by mTypeListBean's id, mData's type and
        // trainingContent, plus the user and homework ids.
        UpTagBean upTagBean = new UpTagBean(mTypeListBean.getId(), mData.getType(), 1, mData.trainingContent,
                0, mUserId, mActivity.homeworkId, list);
        String json = gson.toJson(upTagBean);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        sSharedApi.upTag(requestBody).compose(RxSchedulers.applySchedulers(mActivity)).subscribe(new ActivitySubscriber<BaseBean>(mActivity) {
            @Override
            public void onSuccess(BaseBean getCodeBean) {
                int code = getCodeBean.Code;
            }
        });
    }

    //停止音频播放
    public void stopAll() {
        // The flag is cleared even when nothing is playing, so the next speaker tap starts
        // playback.
        mIsPlaying = false;
        try {
            // The player is stopped and released only when it reports playing, and isPlaying can
            // throw IllegalStateException, which is caught below.
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Puts the speaker icon back to its static image whenever the animation is still running.
        if (mLabaAnim != null && mLabaAnim.isRunning()) {
            mLabaAnim.stop();
            mIvLaba.setImageResource(R.mipmap.bofang);
        }
    }
}

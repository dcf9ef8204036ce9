/*
 * Shows one fill-in-the-blank question group inside the homework pager and keeps its answers in
 * sync with the server. When the page becomes visible, the group is parsed from the fragment
 * arguments, and a Type43WebBean is built and fed to a local HTML page in an X5WebView. That page
 * pulls the bean through getData and pushes each answer back through dataChange. Each answer is
 * graded locally when mVip is 1 and sent by updateIseScore. Failed uploads are flagged needWait,
 * and checkUpdate, upLoadAnswer2 and updateIseScore walk the blanks by mCheckPosition to resend
 * them before posting NextCheckEvent. Question audio, the analysis panels and three toggleable
 * cause tags (sent by upTag) share the same mActivity and mTypeListBean state set up in onAttach
 * and onFragmentVisibleChange.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ClozeOptionBean;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.Type43WebBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.X5WebView;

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

public class Type43Fragment extends BaseFragment {


    @BindView(R.id.cloze_webview)
    X5WebView mClozeWebview;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.tv_num)
    TextView mTvNum;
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
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.tv_analysis_answer)
    TextView mTvAnalysisAnswer;
    @BindView(R.id.view2)
    TextView mView2;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    /**
     * Read from preferences with default 0; only the value 1 makes upLoadAnswer grade answers
     * locally, any other value sends a fixed score instead.
     */
    private int mVip;
    private NewHomeworkActivity mActivity;
    /**
     * The question group taken from the "data" argument; its status, score and needWait flag are
     * updated as blanks are answered and uploaded.
     */
    private ItemDetailBean.ListBean mData;
    /**
     * Set true as soon as startPlay accepts a url and cleared on completion, on the handled error,
     * on a failed data source and by stopAll; the horn click uses it to decide between stopping
     * and starting playback.
     */
    private boolean mIsPlaying;
    private String mUserId;
    private AnimationDrawable mLabaAnim;
    private MediaPlayer mMediaPlayer;
    private NewHwBean.TypeListBean mTypeListBean;
    private NewHwBean.QuestionTypeAnalysesBean mQuestionTypeAnalysesBean;//只有分析标签用到
    /**
     * The blanks of the group, filled from mTypeListBean in onFragmentVisibleChange; dataChange
     * writes answers into it by the index the page reports.
     */
    private List<ItemDetailBean.ListBean> mList = new ArrayList<>();
    private int mLayoutPosition;
    /**
     * Local path of the cached audio file, built inside the MediaPlayer error listener and used
     * again by the download callback.
     */
    String mTargetName;
    /**
     * Created in the constructor, so it runs on the Looper of the thread that builds the fragment;
     * JavaScript callbacks post through it before touching views or mList.
     */
    private Handler mHandlerChangeUI;
    /**
     * -1 means no resend walk is running; otherwise it is the index into mTypeListBean.getList()
     * of the blank being checked by checkUpdate.
     */
    private int mCheckPosition = -1;
    /**
     * Payload serialized to JSON and passed to the page's window.initData; rebuilt by initTestData
     * (ungraded) or initCheckTestData (graded).
     */
    private Type43WebBean mType43WebBean;
    private String mApkDir;

    public Type43Fragment() {
        mHandlerChangeUI = new Handler();
    }


    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.type_43, null, false);
    }

    @Override
    protected void initView() {
        // Builds the summary block only outside wrongBookId 1, numbering entries from 1 with a
        // newline between them; for two summaries A and B the text is "摘要1：A" then "摘要2：B" on the
        // next line, with no trailing newline.
        getStateLayout().showSuccessView();
        mVip = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
        mUserId = SharedPreferencesUtil.getString2(mContext, "userId");

        if (mActivity.wrongBookId != 1) {
            if (!mActivity.errorBookSummaries.isEmpty()) {//摘要
                mSvZy.setVisibility(View.VISIBLE);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < mActivity.errorBookSummaries.size(); i++) {
                    if (i == mActivity.errorBookSummaries.size() - 1) {
                        sb.append("摘要").append(i + 1).append("：").append(mActivity.errorBookSummaries.get(i).ContentText);
                    } else {
                        sb.append("摘要").append(i + 1).append("：").append(mActivity.errorBookSummaries.get(i).ContentText).append("\n");
                    }
                }
                mTvZy.setText(sb.toString());
            }
        }
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            mActivity = (NewHomeworkActivity) activity;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing and nulling the player lets nothing keep the decoder after the fragment is
        // gone.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Drops any dataChange or getData work still queued, so it cannot reach views after
        // destruction.
        mHandlerChangeUI.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Preferences are read again on every show so a vip change made elsewhere affects
            // grading here.
            isFirst = true;
            mVip = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
            Bundle arguments = getArguments();
            if (arguments != null) {
                mData = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                boolean last = arguments.getBoolean("last", false);
                // Only the last page of an unfinished homework relabels the next button;
                // onViewClicked later chooses its action by comparing this label text.
                if (last && !mActivity.isFinished) {
                    if (mActivity.wrongBookId == 1) {
                        mTvNext.setText("提交");
                    } else {
                        mTvNext.setText("check");
                    }
                }
                if (mData != null) {
                    mTvNum.setText(mData.desc);
                    String readContent = mData.readContent;
                    Gson gsonUtils = new Gson();
                    // readContent holds the group as JSON; its list supplies the blanks and its
                    // subject supplies content, image, audio and direction.
                    mTypeListBean = gsonUtils.fromJson(readContent, NewHwBean.TypeListBean.class);
                    mList.addAll(mTypeListBean.getList());
                    initTag();
                    // Analysis stays hidden only while an unfinished wrong-book run (wrongBookId
                    // 1) is in progress; every other case shows the numbered answers, e.g. answers
                    // a and b give "1.a" and "2.b" on two lines.
                    if (mActivity.wrongBookId == 1 && !mActivity.isFinished) {//不显示

                    } else {//显示基本解析
                        mLlAnalysis.setVisibility(View.VISIBLE);
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == mList.size() - 1) {
                                sb.append(i + 1).append(".").append(mList.get(i).getAnswerContent());
                            } else {
                                sb.append(i + 1).append(".").append(mList.get(i).getAnswerContent()).append("\n");
                            }
                        }
                        mTvAnalysisAnswer.setText(sb.toString());
                        if (mActivity.wrongBookId != 1) {
                            //我的错题要显示知识点
                            List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = mActivity.wrongBookData.Analyses;
                            if (analyses != null && !analyses.isEmpty()) {
                                // Cause names are joined with "、" and no trailing separator, e.g.
                                // X, Y, Z become "X、Y、Z".
                                StringBuilder causeNames = new StringBuilder();
                                for (int i = 0; i < analyses.size(); i++) {
                                    if (i == analyses.size() - 1) {
                                        causeNames.append(analyses.get(i).CausalAnalysisName);
                                    } else {
                                        causeNames.append(analyses.get(i).CausalAnalysisName).append("、");
                                    }
                                }
                                mTvWrong.setText(causeNames.toString());
                            } else {
                                mView2.setVisibility(View.GONE);
                                mTvWrong.setVisibility(View.GONE);
                            }
                        } else {
                            mView2.setVisibility(View.GONE);
                            mTvWrong.setVisibility(View.GONE);
                        }
                        // Only the first blank's errorAnalysis decides whether the analysis text
                        // appears; if it is non-empty, every blank's analysis is listed with the
                        // same numbering as the answers.
                        String errorAnalysis = mList.get(0).errorAnalysis;
                        if (!TextUtils.isEmpty(errorAnalysis)) {
                            StringBuilder errorAnalyses = new StringBuilder();
                            for (int i = 0; i < mList.size(); i++) {
                                if (i == mList.size() - 1) {
                                    errorAnalyses.append(i + 1).append(".").append(mList.get(i).errorAnalysis);
                                } else {
                                    errorAnalyses.append(i + 1).append(".").append(mList.get(i).errorAnalysis).append("\n");
                                }
                            }
                            mTvAnalysis.setText(errorAnalyses.toString());
                        } else {
                            mView1.setVisibility(View.GONE);
                            mTvAnalysis.setVisibility(View.GONE);
                        }
                    }
                    if (mActivity.isFinished) {
                        // INVISIBLE rather than GONE keeps the bar's space in the layout for
                        // finished homework.
                        mRlUnfinish.setVisibility(View.INVISIBLE);
                    } else {
                        mRlUnfinish.setVisibility(View.VISIBLE);
                        mTvNext.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(mTypeListBean.getSubject().directionId)) {
                        mTvDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(mTypeListBean.getSubject().directionId);
                    }
                    String questionAudio = mTypeListBean.getSubject().getQuestionAudio();
                    if (!TextUtils.isEmpty(questionAudio)) {
                        if (TextUtils.isEmpty(mData.getAnswer())) {//做完题的时候，不自动播放
                            //自动播放
                            startPlay(questionAudio);
                            mIvLaba.setImageResource(R.drawable.laba_roation);
                            mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                            if (mLabaAnim != null && !mLabaAnim.isRunning())
                                mLabaAnim.start();
                            mIvLaba.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mIvLaba.setVisibility(View.GONE);
                    }
                    // Must run after mList and mTypeListBean are filled, because initType43 reads
                    // the first blank and builds the page payload from them.
                    initType43();
                }
            }
        }
    }

    /**
     * Builds the graded payload: a blank counts as right (1) only when both strings are non-empty
     * and equal after trimming, with no "|" alternatives, so " apple " against "apple" gives 1 and
     * an empty answer gives 0.
     */
    private void initCheckTestData() {
        mType43WebBean = new Type43WebBean();
        mType43WebBean.SubQuestionContent = mTypeListBean.getSubject().getQuestionContent();
        mType43WebBean.QuestionImage = mTypeListBean.getSubject().getQuestionImage();
        mType43WebBean.OptionalAnswer = mTypeListBean.getSubject().getDirection();

        ArrayList<Type43WebBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            String answer = mList.get(i).getAnswer();
            String answerContent = mList.get(i).getAnswerContent();
            boolean isRight;
            if (!TextUtils.isEmpty(answer) && !TextUtils.isEmpty(answerContent)) {
                isRight = TextUtils.equals(answer.trim(), answerContent.trim());
            } else {
                isRight = false;
            }
            // Spaces become &nbsp; as in initTestData so the page shows them as typed; an empty or
            // null answer becomes "".
            String htmlAnswer = TextUtils.isEmpty(mList.get(i).getAnswer()) ? "" : mList.get(i).getAnswer().replace(" ", "&nbsp;");
            subQuestionList.add(new Type43WebBean.SubQuestionListBean(htmlAnswer, mList.get(i).getAnswerContent(), isRight ? 1 : 0));
        }
        mType43WebBean.SubQuestionList = subQuestionList;
    }

    /**
     * Builds the ungraded payload that the page receives while the blanks are still being filled
     * in.
     */
    private void initTestData() {
        mType43WebBean = new Type43WebBean();
        mType43WebBean.SubQuestionContent = mTypeListBean.getSubject().getQuestionContent();
        mType43WebBean.QuestionImage = mTypeListBean.getSubject().getQuestionImage();
        mType43WebBean.OptionalAnswer = mTypeListBean.getSubject().getDirection();
        ArrayList<Type43WebBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mTypeListBean.getList().size(); i++) {
            ItemDetailBean.ListBean list = mTypeListBean.getList().get(i);
            // Spaces become &nbsp; so the page keeps them instead of collapsing them. The -1 marks
            // a blank as not graded.
            String answer = TextUtils.isEmpty(list.getAnswer()) ? "" : list.getAnswer().replace(" ", "&nbsp;");
            subQuestionList.add(new Type43WebBean.SubQuestionListBean(answer, list.getAnswerContent(), -1));
        }
        mType43WebBean.SubQuestionList = subQuestionList;
    }

    private void initType43() {
        mClozeWebview.addJavascriptInterface(this, "AndroidWebView");
        CommonUtils.configureWebView(mClozeWebview);
        // Only the first blank's isCheck is consulted; an unfinished homework whose first blank is
        // unchecked gets the ungraded payload, everything else shows results directly.
        if (!mActivity.isFinished && mList.get(0).getIsCheck() != 1) {
            initTestData();
        } else {//直接显示结果
            initCheckTestData();
        }
        // Text zoom is a percentage, so 120 enlarges page text by a fifth.
        mClozeWebview.getSettings().setTextZoom(120);
        mClozeWebview.loadUrl("file:///android_asset/examQuestionModel/question43.html");
    }


    /**
     * Plays remote audio and, if the stream fails, falls back to a cached local copy, downloading
     * it when absent. The download success callback calls back into this method with the local
     * path.
     */
    final void startPlay(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        mIsPlaying = true;
        //地址编码转换
        String encodedUrl = CommonUtils.encodeUrlSpaces(url);
        encodedUrl = CommonUtils.encodeSpecialChars(encodedUrl);

        // isPlaying throws IllegalStateException when the player is in a bad state; in that case a
        // fresh player replaces it before reset and prepare.
        if (mMediaPlayer != null) {
            boolean isPlaying;
            try {
                isPlaying = mMediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mMediaPlayer = null;
                mMediaPlayer = new MediaPlayer();
                isPlaying = false;
            }
            if (isPlaying) {
                mMediaPlayer.stop();
            }
        }
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(encodedUrl);
            mMediaPlayer.setVolume(1, 1);
            // prepareAsync returns at once; playback starts only from the prepared listener below.
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // This one error/extra pair is treated as expired audio: toast, reset the horn and
                // consume the error without trying the cache.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.laba);
                    }
                    mIsPlaying = false;
                    return true;
                } else {
                    mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File dir = new File(mApkDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // The cache name joins userId, the group id and homeworkId as strings, e.g. userId
                // u1, id 12, homeworkId 34 give ".../voice/download/u11234.mp3".
                String fileName = "" + mData.getId() + mActivity.homeworkId;
                mTargetName = mApkDir + SharedPreferencesUtil.getString2(mContext, "userId") + fileName + ".mp3";
                File apk = new File(mTargetName);
                // If the failing source is already the cached file, playback stops here; this ends
                // the fallback instead of calling startPlay on the same file again.
                if (TextUtils.equals(url, mTargetName)) {
                    mIsPlaying = false;
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.laba);
                    }
                } else if (apk.exists()) {
                    // A cached copy from an earlier download is played by calling startPlay again
                    // with the local path.
                    startPlay(mTargetName);
                } else {
                    //下载
                    HttpUtils http = new HttpUtils();
                    http.download(url, mTargetName,
                            true,
                            true,
                            new RequestCallBack<File>() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onLoading(long total, long current, boolean isUploading) {
                                }

                                @Override
                                public void onSuccess(ResponseInfo<File> responseInfo) {
                                    startPlay(mTargetName);
                                }

                                @Override
                                public void onFailure(HttpException error, String msg) {
                                    Log.e("TAG", "语音下载失败");
                                }

                            });
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener for it.
                return true;
            });
            mMediaPlayer.setOnPreparedListener(mp -> mMediaPlayer.start());
            mMediaPlayer.setOnCompletionListener(mp -> {
                mIsPlaying = false;
                if (mLabaAnim != null && mLabaAnim.isRunning()) {
                    mLabaAnim.stop();
                    mIvLaba.setImageResource(R.mipmap.laba);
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

    @OnClick({R.id.iv_laba, R.id.tv_next, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_laba://播放语音
                if (mIsPlaying) {
                    mIsPlaying = false;
                    if (mMediaPlayer != null) {
                        mMediaPlayer.stop();
                        mMediaPlayer.reset();
                    }
                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.laba);
                    }
                } else {
                    if (!TextUtils.isEmpty(mTypeListBean.getSubject().getQuestionAudio())) {
                        startPlay(mTypeListBean.getSubject().getQuestionAudio());
                        mIvLaba.setImageResource(R.drawable.laba_roation);
                        mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                        if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                            mLabaAnim.start();
                        }
                    }
                }
                break;
            case R.id.tv_next://下一步
                String s = mTvNext.getText().toString();
                if (TextUtils.equals("提交", s)) {
                    mActivity.submitHomework();
                } else if (TextUtils.equals("check", s)) {
                    for (int i = 0; i < mList.size(); i++) {
                        // Checking needs every blank answered; the first empty one shows a toast
                        // and leaves the label unchanged.
                        if (TextUtils.isEmpty(mList.get(i).getAnswer())) {//该题未做完
                            Toast.makeText(mActivity, "请做完后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    initCheckTestData();//检测答案
                    //刷新webview
                    if (mClozeWebview != null) {
                        Gson gsonUtils = new Gson();
                        String json = gsonUtils.toJson(mType43WebBean);
                        // The payload JSON is inlined as the argument, producing a call such as
                        // javascript:window.initData({...}) that replaces the page's data with the
                        // graded view.
                        String call = "javascript:" + "window.initData" + "(" + json + ")";
                        mClozeWebview.evaluateJavascript(call, null);
                    }
                    mTvNext.setText("下一题");
                } else {
                    EventBus.getDefault().post(new NextEvent());
                }
                break;
            case R.id.tv_one:
                // Each tag toggles its selected state and color, and upTag then sends the full
                // current selection, not just the change.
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
                String code = mTvOpen.getText().toString();
                // The label text itself records whether the detail panel is open.
                if (TextUtils.equals("查看答案解析", code)) {
                    mTvOpen.setText("收起答案解析");
                    mLlAnalysisDetail.setVisibility(View.VISIBLE);
                } else {
                    mTvOpen.setText("查看答案解析");
                    mLlAnalysisDetail.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Maps the three tag views to Analyses entries 0, 1 and 2 of mQuestionTypeAnalysesBean, which
     * initTag sets only when exactly three analyses exist and the tags are shown.
     */
    private void upTag() {
        Gson gsonUtils = new Gson();
        ArrayList<UpTagBean.CausalAnalysesBean> list = new ArrayList<>();
        if (mTvOne.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(0).Name, mQuestionTypeAnalysesBean.Analyses.get(0).Id));
        }
        if (mTvTwo.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(1).Name, mQuestionTypeAnalysesBean.Analyses.get(1).Id));
        }
        if (mTvThree.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(mQuestionTypeAnalysesBean.Analyses.get(2).Name, mQuestionTypeAnalysesBean.Analyses.get(2).Id));
        }
        String json = gsonUtils.toJson(new UpTagBean(mTypeListBean.getId(), mData.getType(), 1, mData.trainingContent, 0, mUserId, mActivity.homeworkId, list));
        // The selection is posted as a UTF-8 JSON body; the callback only reads the returned code.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        sSharedApi.upTag(body)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(mActivity) {
                    @Override
                    public void onResult(BaseBean baseBean) {
                        int code = baseBean.Code;
                    }
                });
    }

    private void initTag() {
        // Tags exist only during an unfinished wrong-book run. With a question video, the entry
        // whose QuestionTypeId is 0 is used; otherwise the entry matching mData's type is used.
        // The loop stops at the first match.
        if (mActivity.wrongBookId == 1 && !mActivity.isFinished) {//显示分析标签
            int type = mData.getType();
            if (mActivity.questionTypeAnalyses != null) {
                for (int i = 0; i < mActivity.questionTypeAnalyses.size(); i++) {
                    NewHwBean.QuestionTypeAnalysesBean bean = mActivity.questionTypeAnalyses.get(i);
                    String questionVideo = mTypeListBean.getSubject().getQuestionVideo();
                    if (!TextUtils.isEmpty(questionVideo)) {//视频
                        if (bean.QuestionTypeId == 0) {
                            mQuestionTypeAnalysesBean = bean;
                            List<NewHwBean.AnalysesBean> analyses = bean.Analyses;
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                // Preselects tags already stored for this question: a
                                // homeworkAnalyses entry with the subject's id marks the tag at
                                // the index whose Id equals its CausalAnalysisId.
                                if (mActivity.homeworkAnalyses != null) {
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
                            }
                            break;
                        }
                    } else if (bean.QuestionTypeId == type) {
                        mQuestionTypeAnalysesBean = bean;
                        List<NewHwBean.AnalysesBean> analyses = bean.Analyses;
                        if (analyses.size() == 3) {
                            mLlTag.setVisibility(View.VISIBLE);
                            mTvOne.setText(analyses.get(0).Name);
                            mTvTwo.setText(analyses.get(1).Name);
                            mTvThree.setText(analyses.get(2).Name);
                            if (mActivity.homeworkAnalyses != null) {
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
                                                break;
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // mData is set only by onFragmentVisibleChange, so before that there is nothing to
            // play.
            if (mData == null) return;
            String questionAudio = mTypeListBean.getSubject().getQuestionAudio();
            for (int i = 0; i < mList.size(); i++) {
                String answer = mList.get(i).getAnswer();
                if (!TextUtils.isEmpty(answer)) {//已经做过，就不自动播放音频
                    return;
                }
                if (i == mList.size() - 1) {
                    if (!TextUtils.isEmpty(questionAudio)) {
                        //自动播放
                        startPlay(questionAudio);
                        mIvLaba.setImageResource(R.drawable.laba_roation);
                        mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                        if (mLabaAnim != null && !mLabaAnim.isRunning())
                            mLabaAnim.start();
                        mIvLaba.setVisibility(View.VISIBLE);
                    } else {
                        mIvLaba.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    @JavascriptInterface
    public void dataChange(String string) {
        if (!TextUtils.isEmpty(string)) {
            Gson gsonUtils = new Gson();
            ClozeOptionBean bean = gsonUtils.fromJson(string, ClozeOptionBean.class);
            mHandlerChangeUI.post(() -> {
                mLayoutPosition = bean.index;
                mList.get(mLayoutPosition).setAnswer(bean.answer);//不用改状态，只要已做就行
                //上传答案
                upLoadAnswer(mList.get(mLayoutPosition));

                int cancelIndex = bean.cancelIndex;
                if (cancelIndex != -1) {//要清除答案
                    mLayoutPosition = cancelIndex;
                    mList.get(mLayoutPosition).setAnswer("");//不用改状态，只要已做就行
                    //上传答案
                    upLoadAnswer(mList.get(mLayoutPosition));
                }
                // Group status becomes 0 if any blank is still empty and 1 once all are filled,
                // e.g. answers a, empty, c give 0; reaching 1 also shows the next bar.
                for (int i = 0; i < mList.size(); i++) {
                    if (TextUtils.isEmpty(mList.get(i).getAnswer())) {
                        mData.setStatus(0);
                        break;
                    }
                    if (i == mList.size() - 1) {
                        mData.setStatus(1);
                        mRlUnfinish.setVisibility(View.VISIBLE);
                        mTvNext.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void getData() {
        mHandlerChangeUI.post(() -> {
            if (mClozeWebview != null) {
                Gson gsonUtils = new Gson();
                String json = gsonUtils.toJson(mType43WebBean);
                String call = "javascript:" + "window.initData" + "(" + json + ")";
                mClozeWebview.evaluateJavascript(call, null);
            }
        });
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // Requires a "position" argument; the activity uses it to update its explain button for
        // this page.
        mActivity.updateExplainButton( getArguments().getInt("position"));
    }

    /**
     * 更新答案
     *
     * @param bean
     */
    public void upLoadAnswer(ItemDetailBean.ListBean bean) {
        if (mVip == 1) {
            float correct = 0;
            String answerContent = bean.getAnswerContent();
            if (!TextUtils.isEmpty(bean.getAnswer()) && !TextUtils.isEmpty(answerContent)) {
                String[] split = bean.getAnswer().split("#");
                String[] split1 = answerContent.split("#");
                int correctCount = 0;
                for (int i = 0; i < split.length && i < split1.length; i++) {
                    if (!TextUtils.isEmpty(split1[i])) {
                        String[] contentSplit = split1[i].split("\\|");
                        for (int i1 = 0; i1 < contentSplit.length; i1++) {
                            String alternative = contentSplit[i1].trim();//答案内容有空格
                            if (TextUtils.equals(alternative, split[i].trim())) {
                                correctCount++;
                                break;
                            }
                        }
                    }
                }
                // Example: answer "cat#dog" against content "cat|kitty#puppy#bird" matches only
                // the first part, so correct is 1/3.
                correct = (float) correctCount / split1.length;
            }
            // Locale.US fixes "." as the decimal mark so parseFloat can read the result; "#.00"
            // drops the leading zero, so 1/3 formats as ".33" and parses back to 0.33.
            DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            float roundedScore = Float.parseFloat(df.format(correct));
            int rating;
            // Ratings use the rounded score: below 0.6 gives 0, below 0.8 gives 1, below 0.95
            // gives 2, anything else 3; 0.33 gives 0.
            if (roundedScore < 0.6) {
                rating = 0;
            } else if (0.6 <= roundedScore && roundedScore < 0.8) {
                rating = 1;
            } else if (0.8 <= roundedScore && roundedScore < 0.95) {
                rating = 2;
            } else {
                rating = 3;
            }
            updateIseScore(mActivity.homeworkId, mUserId, bean.getId(), roundedScore, bean.getMaxScore(), null, bean.getAnswer(), null, rating);
        } else {
            mData.setScore(-10);
            updateIseScore(mActivity.homeworkId, mUserId, bean.getId(), -10, bean.getMaxScore(), null, bean.getAnswer(), null, 0);
        }
    }

    /**
     * 补传未上传成功的答案
     *
     * @param bean
     */
    public void upLoadAnswer2(ItemDetailBean.ListBean bean) {
        if (bean.isNeedWait()) {//请求失败的题目要补偿提交
            if (mVip == 1) {
                float correct = 0;
                String answerContent = bean.getAnswerContent();
                if (!TextUtils.isEmpty(bean.getAnswer()) && !TextUtils.isEmpty(answerContent)) {
                    String[] split = bean.getAnswer().split("#");
                    String[] split1 = answerContent.split("#");
                    int correctCount = 0;
                    for (int i = 0; i < split.length && i < split1.length; i++) {
                        if (!TextUtils.isEmpty(split1[i])) {
                            String[] contentSplit = split1[i].split("\\|");
                            for (int i1 = 0; i1 < contentSplit.length; i1++) {
                                String alternative = contentSplit[i1].trim();//答案内容有空格
                                if (TextUtils.equals(alternative, split[i].trim())) {
                                    correctCount++;
                                    break;
                                }
                            }
                        }
                    }
                    correct = (float) correctCount / split1.length;
                }
                DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
                float roundedScore = Float.parseFloat(df.format(correct));
                int rating;
                if (roundedScore < 0.6) {
                    rating = 0;
                } else if (0.6 <= roundedScore && roundedScore < 0.8) {
                    rating = 1;
                } else if (0.8 <= roundedScore && roundedScore < 0.95) {
                    rating = 2;
                } else {
                    rating = 3;
                }
                updateIseScore(mActivity.homeworkId, mUserId, bean.getId(), roundedScore, bean.getMaxScore(), null, bean.getAnswer(), null, rating);
            } else {
                mData.setScore(-10);
                updateIseScore(mActivity.homeworkId, mUserId, bean.getId(), -10, bean.getMaxScore(), null, bean.getAnswer(), null, 0);
            }
        } else {
            mCheckPosition++;
            checkUpdate();
        }
    }

    //更新分数和答案等内容
    public void updateIseScore(int homeworkId, String mUserId, int questionId, float score, int maxscore, String recordContent, String directAnswer, String voiceUrl, int rating) {
        sSharedApi.UpDateIseScore(homeworkId, mUserId, questionId, score, maxscore, recordContent, directAnswer, voiceUrl, rating, mActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(mActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(mActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        Toast.makeText(Type43Fragment.this.mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        if (Type43Fragment.this.mActivity.loadingDialog != null && Type43Fragment.this.mActivity.loadingDialog.isShowing()) {
                            Type43Fragment.this.mActivity.loadingDialog.dismissLoading();
                        }
                        // Any failure resets mCheckPosition to -1, which ends a running resend
                        // walk. It also flags mData and the failed blank so that a later checkUpdate
                        // sends it again.
                        mCheckPosition = -1;
                        mData.setNeedWait(true);
                        setBlankNeedWait(questionId, true);
                    }

                    @Override
                    public void onResult(UpdateSentenceBean bean) {
                        // Only code "0000" counts as success; any other code is handled like a
                        // network failure, clearing the walk and flagging the blank for resend.
                        if (!bean.getCode().equals("0000")) {
                            Toast.makeText(Type43Fragment.this.mActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            if (Type43Fragment.this.mActivity.loadingDialog != null && Type43Fragment.this.mActivity.loadingDialog.isShowing()) {
                                Type43Fragment.this.mActivity.loadingDialog.dismissLoading();
                            }
                            mData.setNeedWait(true);
                            setBlankNeedWait(questionId, true);
                            mCheckPosition = -1;
                        } else {
                            mData.setNeedWait(false);
                            setBlankNeedWait(questionId, false);
                            // Any successful upload advances the walk while mCheckPosition is not
                            // -1, including one started from dataChange.
                            if (mCheckPosition != -1) {
                                mCheckPosition++;
                                checkUpdate();
                            }
                        }
                    }
                });
    }

    /**
     * 提交更新答案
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
     * Matches by id over every blank of the group, so every item sharing that id gets the same
     * flag.
     */
    private void setBlankNeedWait(int questionId, boolean needWait) {
        for (ItemDetailBean.ListBean item : mTypeListBean.getList()) {
            if (item.getId() == questionId) {
                item.setNeedWait(needWait);
            }
        }
    }

    /**
     * A playing player is stopped and released, an idle one is only reset; startPlay creates a new
     * player if this leaves it null.
     */
    public void stopAll() {
        mIsPlaying = false;
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } else if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (mLabaAnim != null && mLabaAnim.isRunning()) {
            mLabaAnim.stop();
            mIvLaba.setImageResource(R.mipmap.laba);
        }
    }


    @JavascriptInterface
    public void showBigPicture(String url) {
        BigPicActivity.show(mContext, url);
    }


}

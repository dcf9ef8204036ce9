/*
 * Shows one matching question inside the homework pager. The left column lists the sub-items
 * parsed from the question JSON, the right column lists lettered options, and the LinkLineView
 * draws links between them. Each new link goes to upOption, which moves the option onto one row,
 * rescores the rows it touched and saves each one through submitScore; back and clear edit the
 * same per-row answers the other way. A save that fails leaves the row flagged with needWait, and
 * nextQuestion walks the rows by currentIndex to resend those before posting NextCheckEvent. Most
 * of the code reads and writes state on the host NewHomeworkActivity: its homework id, finished
 * and wrong-book flags, and the shared loading dialog.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.CheckBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.LinkDataBean;
import com.ly.seventeen_shuoba.bean.LinkLineBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.SubjectBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.StringTextAdapter;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.LinkLineView;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Two levels of beans are kept in step here. item is the bean for the whole question, and items
 * holds its sub-items, one per left-hand row. Changing a row's answer always updates the row's
 * needWait and score, and also the question's needWait. Views are bound through ButterKnife, and
 * onViewClicked takes every tap.
 */
public class LinkLineFragment extends BaseFragment {
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.tv_clear)
    TextView mTvClear;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.ll_line)
    LinkLineView mLlLine;
    @BindView(R.id.rv_answer)
    RecyclerView mRvAnswer;
    @BindView(R.id.rl_answer)
    RelativeLayout mRlAnswer;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    /**
     * Set in onAttach only when the host is a NewHomeworkActivity. It is then dereferenced without
     * null checks in almost every method, so the fragment has to be hosted by that activity.
     */
    private NewHomeworkActivity homeworkActivity;
    /**
     * Local cache file for the question audio. The player's error listener builds this path, and
     * the download callback reads it to play the file once it has arrived.
     */
    String voiceFilePath;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.rl_unfinish)
    LinearLayout mRlUnfinish;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;

    /**
     * Speaker icon animation. Every place that stops it also swaps the icon back to the still
     * image icon_laba, so stopping and resetting must stay paired.
     */
    private AnimationDrawable speakerAnimation;
    /**
     * Question payload parsed from item.readContent each time the page becomes visible. It holds
     * the subject (content, audio, direction text) and the list of sub-items.
     */
    private NewHwBean.TypeListBean typeData;
    private String userId;
    /**
     * Bean from the "data" argument, standing for the whole question. Its needWait is set on every
     * edit and save failure. It is cleared, with status set to 1, only after a successful save
     * when every sub-item has an answer.
     */
    private ItemDetailBean.ListBean item;
    /**
     * Read from preferences on each visibility change. In checkItem a value of 1 scores rows
     * locally. In the restored checked state, 0 hides the check button.
     */
    private int vipLevel;
    /**
     * Toggle flag for the speaker button. It is set as soon as playback is requested, before
     * preparation finishes. It is cleared on completion, on the stopping tap, on the handled error
     * and on a failed download.
     */
    private boolean isPlaying;
    private MediaPlayer mediaPlayer;
    private String voiceDir;
    /**
     * Cause-analysis group chosen by initTag. upTag indexes its Analyses at 0, 1 and 2, so tag
     * taps depend on initTag having set it to a group of three.
     */
    private NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysis;
    /**
     * Sub-items of this question, in the same order as the left rows. Each localAnswer holds the
     * option letters linked to that row, joined with commas, e.g. "A,C".
     */
    private List<ItemDetailBean.ListBean> items = new ArrayList<>();
    /**
     * -1 means no resend walk is running. nextQuestion moves it to 0, and submitScore advances it
     * after each successful save. A failed save leaves the walk stopped on that row, with the
     * index still set.
     */
    private int currentIndex = -1;


    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.frag_link_line, null, false);
    }

    @Override
    protected void initView() {
        // The content view is shown at once, since nothing is loaded before the page is drawn; the
        // real setup waits for onFragmentVisibleChange.
        getStateLayout().showSuccessView();
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        if (getArguments() != null) {
            // Only the fragment flagged "last" relabels the next button, and only while the
            // homework is still open. Wrong-book mode (wrongBookId 1) gets the submit text "提交"
            // and any other mode gets "下一题". The tv_next case later tells submit from next by
            // comparing this exact text.
            boolean aLast = getArguments().getBoolean("last", false);
            if (aLast) {
                if (!homeworkActivity.isFinished) {
                    if (homeworkActivity.wrongBookId == 1) {
                        mTvNext.setVisibility(View.VISIBLE);
                        mTvNext.setText("提交");
                    } else {
                        mTvNext.setVisibility(View.VISIBLE);
                        mTvNext.setText("下一题");
                    }
                }
            }
        }
    }


    /**
     * Resends rows whose last save did not go through, one at a time. checkItem either resubmits a
     * flagged row, after which submitScore's success callback advances currentIndex and calls back
     * here, or skips an unflagged row straight away. Example with three rows where only row 1 is
     * flagged: row 0 is skipped, row 1 is submitted, on success row 2 is skipped, and index 3
     * posts NextCheckEvent.
     */
    public void nextQuestion() {
        // A fresh walk starts at the first row. A walk already in progress, re-entered from
        // submitScore, keeps its index.
        if (currentIndex == -1) {
            currentIndex = 0;
        }
        if (currentIndex < items.size()) {
            checkItem(currentIndex);
        } else {
            // Resetting to -1 before posting means saves made after the walk no longer advance
            // anything.
            currentIndex = -1;
            EventBus.getDefault().post(new NextCheckEvent());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getActivity is read here rather than casting context, and the cast is skipped for any
        // other host, which leaves homeworkActivity null.
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            homeworkActivity = (NewHomeworkActivity) activity;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the player's native resources with the fragment. Nulling the field lets a later
        // startPlay build a new player instead of using a released one.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 初始化错因分析标签
     */
    private void initTag() {
        // Tags show only in wrong-book mode on an unfinished homework. The group is picked by
        // QuestionTypeId: 0 when the subject has a question video, otherwise the question's own
        // type, and the first group that matches ends the search. The tag row is shown and named
        // only when that group has exactly three analyses, and the tags already saved for this
        // question are then preselected.
        if (!homeworkActivity.isFinished && homeworkActivity.wrongBookId == 1) {
            int type = item.getType();
            if (homeworkActivity.questionTypeAnalyses != null) {
                for (int i = 0; i < homeworkActivity.questionTypeAnalyses.size(); i++) {
                    NewHwBean.QuestionTypeAnalysesBean itemTag = homeworkActivity.questionTypeAnalyses.get(i);
                    // The video test is repeated for each group, so with a video only a group with
                    // id 0 can match, and without one only the group whose id equals
                    // item.getType().
                    if (!TextUtils.isEmpty(typeData.getSubject().getQuestionVideo())) {
                        if (itemTag.QuestionTypeId == 0) {
                            questionTypeAnalysis = itemTag;
                            List<NewHwBean.AnalysesBean> analyses = itemTag.Analyses;
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);

                                if (homeworkActivity.homeworkAnalyses != null) {
                                    for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                        // A saved record applies when its QuestionId equals this
                                        // subject's id. Its CausalAnalysisId then picks the tag to
                                        // highlight, e.g. an id equal to analyses.get(1).Id
                                        // selects the second tag in blue.
                                        if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == typeData.getSubject().getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
                                                if (analyses.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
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
                            // The break sits outside the size check, so a matching group of any
                            // size ends the search even when no tags are shown.
                            break;
                        }
                    } else {
                        if (itemTag.QuestionTypeId == type) {
                            questionTypeAnalysis = itemTag;
                            List<NewHwBean.AnalysesBean> analyses = itemTag.Analyses;
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);

                                if (homeworkActivity.homeworkAnalyses != null) {
                                    for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                        if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == typeData.getSubject().getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
                                                if (analyses.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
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
                                                    // This branch stops at the first analysis that
                                                    // matches the record; the video branch above goes on
                                                    // through all three.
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
    }

    @Override
    protected void reLoad() {
    }

    /**
     * Asks the server to check the whole question. The ids of all sub-items are joined with commas
     * and no trailing comma, e.g. 11, 12 and 13 give "11,12,13". When the activity's homework id
     * is -1, the first sub-item's own homework id is sent instead, so items must not be empty.
     * Both callbacks dismiss the loading dialog that the check button opened.
     */
    private void checkAnswers() {
        StringBuilder idStr = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            int id = items.get(i).getId();
            if (i == items.size() - 1) {
                idStr.append(id);
            } else {
                idStr.append(id).append(",");
            }
        }
        sSharedApi.checkScore(homeworkActivity.homeworkId == -1 ? items.get(0).getHomeworkId() : homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(mContext, "userId"), idStr.toString())
                .compose(RxSchedulers.applySchedulers(homeworkActivity)).subscribe(new ActivitySubscriber<CheckBean>(homeworkActivity) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissSafely();
                }
                // On a transport failure nothing is marked checked, so the line view stays
                // editable and the user can try the check again.
                Toast.makeText(homeworkActivity, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResult(CheckBean baseBean) {
                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissSafely();
                }
                if (baseBean != null) {
                    // "0000" is the success code. It marks every sub-item checked, greys the check
                    // button and locks the line view. The isCheck of the first sub-item is what
                    // onFragmentVisibleChange later reads to restore this locked state.
                    if (baseBean.getCode().equals("0000")) {
                        for (ItemDetailBean.ListBean listBean : items) {
                            listBean.setIsCheck(1);
                        }
                        mTvCheck.setTextColor(Color.parseColor("#88A0C3"));
                        mTvCheck.setBackgroundResource(R.drawable.btn_check_bg);
                        mLlLine.disableEditing();
                    } else {
                        // Any other code shows the server message and leaves the rows unchecked
                        // and editable.
                        ToastUtil.show(mContext, baseBean.getMessage());
                    }
                }
            }
        });
    }

    /**
     * The parameter shadows the field, which is why the skip branch writes this.currentIndex. A
     * flagged row is rescored and resent, and its needWait is set again before the call, because
     * only submitScore's success clears it. With vipLevel 1 the score comes from compareAnswers: a
     * match gives 3 stars and 1.0, anything else 0 and 0. Any other level sends 0 stars and a
     * score of -10.
     */
    private void checkItem(int currentIndex) {
        ItemDetailBean.ListBean listBean1 = items.get(currentIndex);
        if (listBean1.isNeedWait()) {
            if (vipLevel == 1) {
                if (compareAnswers(listBean1.localAnswer, listBean1.getAnswerContent()) == 1) {
                    listBean1.starCount = 3;
                    listBean1.setScore(1.0f);
                } else {
                    listBean1.starCount = 0;
                    listBean1.setScore(0f);
                }
                listBean1.setNeedWait(true);
                item.setNeedWait(true);
                submitScore(homeworkActivity.homeworkId == -1 ? listBean1.getHomeworkId() : homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), listBean1.getId(), listBean1.getScore(), listBean1.getMaxScore(), listBean1.localAnswer, listBean1.starCount, listBean1);
            } else {
                listBean1.starCount = 0;
                listBean1.setScore(-10f);
                listBean1.setNeedWait(true);
                item.setNeedWait(true);
                submitScore(homeworkActivity.homeworkId == -1 ? listBean1.getHomeworkId() : homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), listBean1.getId(), listBean1.getScore(), listBean1.getMaxScore(), listBean1.localAnswer, listBean1.starCount, listBean1);
            }
        } else {
            // Nothing to resend for this row, so the walk moves on at once without a network call.
            this.currentIndex++;
            nextQuestion();
        }
    }

    /**
     * 比较答案
     */
    private float compareAnswers(String answer, String answerContent) {
        // Returns 1.0 for a match and 0.0 otherwise, which is why callers test == 1. An empty or
        // null side never matches. Each whole string is trimmed, split on the ASCII or full-width
        // comma, and the parts go through CommonUtils.sortAndJoin before a plain string compare.
        // Example: " A " and "A" both trim to "A", split into one part and match. Parts are not
        // trimmed on their own, so a space after a comma stays inside its part.
        if (TextUtils.isEmpty(answerContent) || TextUtils.isEmpty(answer)) {
            return 0.0f;
        }
        String trimmedAnswer = answer.trim();
        String trimmedContent = answerContent.trim();
        String[] answerParts = trimmedAnswer.split("[,，]");
        String[] contentParts = trimmedContent.split("[,，]");
        return TextUtils.equals(CommonUtils.sortAndJoin(Arrays.asList(answerParts)), CommonUtils.sortAndJoin(Arrays.asList(contentParts))) ? 1.0F : 0.0F;
    }


    /**
     * Plays question audio from a URL or a local path. A null path only shows the expired-audio
     * toast and leaves isPlaying as it was. Preparation is asynchronous, and start happens in the
     * prepared listener. The error listener can call startPlay again with the cached file path, so
     * the method also serves the local fallback.
     */
    final void startPlay(String audioSrcPath) {
        if (audioSrcPath == null) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        isPlaying = true;
        boolean isPlay = false;
        // The path given to the player has its spaces and special characters encoded, while the
        // download in the error listener still uses the raw audioSrcPath.
        String playPath = CommonUtils.encodeSpecialChars(CommonUtils.encodeUrlSpaces(audioSrcPath));
        if (mediaPlayer != null) {
            try {
                // When isPlaying throws IllegalStateException the old player is released and
                // replaced. isPlay then stays false, so stop is not called on the new player.
                isPlay = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (isPlay) {
                mediaPlayer.stop();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the player to the idle state, where setDataSource is allowed, whether
            // it is new, stopped or finished.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(playPath);
            mediaPlayer.setVolume(1.0F, 1.0F);
            mediaPlayer.prepareAsync();
            // Apart from the error pair handled first, any error falls back to a local copy. The
            // file lives under the external cache directory in voice/download/ and is named user
            // id, item id and homework id joined with nothing between them, e.g. user "u1", item
            // 12 and homework 34 give "u11234.mp3". Returning true marks the error as handled, so
            // the player does not go on to call the completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // This error pair only shows the expired-audio toast and resets the speaker icon.
                if (what == 1 && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba);
                    }
                    isPlaying = false;
                    return true;
                } else {
                    // The cache directory is worked out again on every fallback, so voiceDir holds
                    // nothing until the first error.
                    voiceDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File dir = new File(voiceDir);
                // mkdirs creates any missing parents too, so the download has a directory to write
                // into.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                String fileName = "" + item.getId() + homeworkActivity.homeworkId;
                voiceFilePath = voiceDir + SharedPreferencesUtil.getString2(mContext, "userId") + fileName + ".mp3";
                File file = new File(voiceFilePath);
                // A cached copy is played straight away. Otherwise the raw URL is downloaded into
                // voiceFilePath and played from onSuccess, with the icon animation still running
                // from the original tap.
                if (file.exists()) {
                    startPlay(voiceFilePath);
                } else {
                    // 音频路径 存储路径 是否断点续传 是否重命名下载文件格式
                    new HttpUtils().download(audioSrcPath, voiceFilePath, true, true, new RequestCallBack<File>() {
                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            startPlay(voiceFilePath);
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            // A failed download resets the same state that completion does and
                            // shows the network toast, so the next tap starts playback again.
                            isPlaying = false;
                            if (speakerAnimation != null && speakerAnimation.isRunning()) {
                                speakerAnimation.stop();
                                mIvLaba.setImageResource(R.mipmap.icon_laba);
                            }
                            Toast.makeText(mContext, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                return true;
            });

            // The only place playback starts; it runs once prepareAsync has finished.
            mediaPlayer.setOnPreparedListener((MediaPlayer mp) -> mediaPlayer.start());

            // Completion clears the toggle flag and the icon but keeps the player, so the next
            // startPlay resets and reuses it.
            mediaPlayer.setOnCompletionListener(mp -> {
                isPlaying = false;
                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                    speakerAnimation.stop();
                    mIvLaba.setImageResource(R.mipmap.icon_laba);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // A data source that cannot be set drops the player entirely, and the next startPlay
            // creates a fresh one.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Saves one row's score and answer. A transport error and a code other than "0000" are handled
     * alike: the row and the whole question stay flagged with needWait and the answer is kept on
     * the bean, which is what nextQuestion later resends. On success the row's flag clears and a
     * running walk moves on. The question's flag clears, and its status becomes 1, only when every
     * row has a local or server answer.
     */
    private void submitScore(int homeworkId, String userId, int itemId, Float score, int maxscore, String answer, int starCount, ItemDetailBean.ListBean listBean) {
        sSharedApi.UpDateIseScore(homeworkId, userId, itemId, score, maxscore, null, answer, null, starCount, homeworkActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(homeworkActivity)).subscribe(new ActivitySubscriber<UpdateSentenceBean>(homeworkActivity) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissSafely();
                }
                Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                // The answer is stored even on failure, so the row keeps what the user linked
                // while it waits for a resend.
                listBean.setNeedWait(true);
                item.setNeedWait(true);
                listBean.setAnswer(answer);
            }

            @Override
            public void onResult(UpdateSentenceBean baseBean) {
                if (!baseBean.getCode().equals("0000")) {
                    listBean.setNeedWait(true);
                    item.setNeedWait(true);
                    listBean.setAnswer(answer);

                    if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                        homeworkActivity.loadingDialog.dismissSafely();
                    }
                    Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    listBean.setNeedWait(false);
                    listBean.setAnswer(answer);
                    // currentIndex is -1 outside a walk, so saves started by links, back or clear
                    // do not advance anything.
                    if (currentIndex != -1) {
                        currentIndex++;
                        nextQuestion();
                    }
                    // The loop reaches the last index only if no row is unanswered, because the
                    // first unanswered row breaks out. Example with three rows and answers on rows
                    // 0 and 1: j stops at 2 and the question stays flagged.
                    for (int j = 0; j < items.size(); j++) {
                        if (TextUtils.isEmpty(items.get(j).localAnswer) && TextUtils.isEmpty(items.get(j).getAnswer())) {
                            break;
                        }
                        if (j == items.size() - 1) {
                            item.setNeedWait(false);
                            item.setStatus(1);
                        }
                    }
                }
            }
        });
    }

    @OnClick({R.id.iv_laba, R.id.tv_back, R.id.tv_clear, R.id.tv_check, R.id.tv_next, R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The speaker button is a toggle. While isPlaying is set it stops and resets the
            // player and puts back the still icon. Otherwise it starts the question audio and the
            // icon animation, and does nothing when the subject has no audio.
            case R.id.iv_laba:
                if (isPlaying) {
                    isPlaying = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba);
                    }
                    return;
                }
                if (!TextUtils.isEmpty(typeData.getSubject().getQuestionAudio())) {
                    startPlay(typeData.getSubject().getQuestionAudio());
                    mIvLaba.setImageResource(R.drawable.anim_laba);
                    // getDrawable is read right after setImageResource, so the cast gets the
                    // animation just set, and that animation is the one every stop path later
                    // halts.
                    speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                    if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                        speakerAnimation.start();
                    }
                }
                break;
            // Undo works only while the view is editable. removeLastLine returns the removed link
            // as "row,letter", e.g. "1,B". An empty result and a row index of -1 are both ignored.
            case R.id.tv_back:
                if (mLlLine.isEditable()) {
                    String last = mLlLine.removeLastLine();
                    if (!TextUtils.isEmpty(last)) {
                        String[] s = last.split(",");
                        int index = Integer.parseInt(s[0]);
                        if (index != -1) {
                            ItemDetailBean.ListBean listBean = items.get(Integer.parseInt(s[0]));
                            // The letter is removed only if the row's local answer contains it. A
                            // one-part answer just empties. A longer one drops "B," and then ",B":
                            // "A,B" minus B stays "A,B" after the first replace and becomes "A"
                            // after the second, while minus A it becomes "B". The row is then
                            // rescored and saved like any other edit.
                            if (!TextUtils.isEmpty(listBean.localAnswer) && listBean.localAnswer.contains(s[1])) {
                                String[] split = listBean.localAnswer.split("[,，]");
                                if (split.length == 1) {
                                    listBean.localAnswer = listBean.localAnswer.replace(s[1], "");
                                } else {
                                    listBean.localAnswer = listBean.localAnswer.replace(s[1] + ",", "").replace("," + s[1], "");
                                }
                                // Both branches score the same way. They differ only in sending
                                // the row's own homework id when the activity holds -1, which is
                                // the same rule used in upOption and checkAnswers.
                                if (homeworkActivity.homeworkId == -1) {
                                    if (compareAnswers(listBean.localAnswer, listBean.getAnswerContent()) == 1) {
                                        listBean.starCount = 3;
                                        listBean.setScore(1.0f);
                                    } else {
                                        listBean.starCount = 0;
                                        listBean.setScore(0f);
                                    }
                                    listBean.setNeedWait(true);
                                    item.setNeedWait(true);
                                    submitScore(listBean.getHomeworkId(), userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer, listBean.starCount, listBean);
                                } else {
                                    if (compareAnswers(listBean.localAnswer, listBean.getAnswerContent()) == 1) {
                                        listBean.starCount = 3;
                                        listBean.setScore(1.0f);
                                    } else {
                                        listBean.starCount = 0;
                                        listBean.setScore(0f);
                                    }
                                    listBean.setNeedWait(true);
                                    item.setNeedWait(true);
                                    submitScore(homeworkActivity.homeworkId, userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer, listBean.starCount, listBean);
                                }
                            }
                        }
                    }
                }
                break;
            // Lines are removed only while the view is editable, but the loop below empties every
            // row that has a local answer anyway, and saves each with score 0, 0 stars and an
            // empty answer. Rows without a local answer send no request.
            case R.id.tv_clear:
                if (mLlLine.isEditable()) {
                    mLlLine.clearLines();
                }
                for (int i = 0; i < items.size(); i++) {
                    ItemDetailBean.ListBean listBean = items.get(i);
                    if (!TextUtils.isEmpty(listBean.localAnswer)) {
                        listBean.localAnswer = "";
                        if (homeworkActivity.homeworkId == -1) {
                            submitScore(listBean.getHomeworkId(), userId, listBean.getId(), 0f, listBean.getMaxScore(), "", 0, listBean);
                        } else {
                            submitScore(homeworkActivity.homeworkId, userId, listBean.getId(), 0f, listBean.getMaxScore(), "", 0, listBean);
                        }
                    }
                }
                break;
            case R.id.tv_check:
                // Every sub-item needs a server or local answer before checking. Editing is locked
                // once the check succeeds, and checkAnswers dismisses the dialog.
                if (mLlLine.isEditable()) {
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.isEmpty(items.get(i).getAnswer()) && TextUtils.isEmpty(items.get(i).localAnswer)) {
                            Toast.makeText(homeworkActivity, "请做完后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Reaching the last index means every row is answered, so the question's
                        // status becomes 1 before the check request goes out.
                        if (i == items.size() - 1) {
                            item.setStatus(1);
                        }
                    }
                    // The loading dialog belongs to the activity and is created on first use, so
                    // every fragment in the pager shares the same one.
                    if (homeworkActivity.loadingDialog == null) {
                        homeworkActivity.loadingDialog = new MessageDialog(homeworkActivity);
                    }
                    homeworkActivity.loadingDialog.setMessage("检查中");
                    homeworkActivity.loadingDialog.showSafely();
                    checkAnswers();
                }
                break;
            // The label set in initView picks the action: the submit text hands the whole homework
            // to the activity, and any other text posts NextEvent for the pager. Both require
            // every row to be answered and set the question's status to 1 first. An unanswered row
            // shows a toast on submit and a message dialog on next.
            case R.id.tv_next:
                if (TextUtils.equals("提交", mTvNext.getText().toString())) {
                    for (int j = 0; j < items.size(); j++) {
                        if (TextUtils.isEmpty(items.get(j).getAnswer()) && TextUtils.isEmpty(items.get(j).localAnswer)) {
                            Toast.makeText(homeworkActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (j == items.size() - 1) {
                            item.setStatus(1);
                        }
                    }
                    homeworkActivity.submitHomework();
                } else {
                    for (int j = 0; j < items.size(); j++) {
                        if (TextUtils.isEmpty(items.get(j).getAnswer()) && TextUtils.isEmpty(items.get(j).localAnswer)) {
                            homeworkActivity.showMessageDialog("提示", "做完本题才能回答下一题");
                            return;
                        }
                        if (j == items.size() - 1) {
                            item.setStatus(1);
                        }
                    }
                    EventBus.getDefault().post(new NextEvent());
                }
                break;
            // Each tag toggles its selected state between blue and white text. upTag then sends
            // the whole current selection, not just the tag that changed.
            case R.id.tv_one:
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.parseColor("#ffffffff"));
                    mTvOne.setSelected(false);
                }
                upTag();

                break;
            case R.id.tv_two:
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.parseColor("#ffffffff"));
                    mTvTwo.setSelected(false);
                }

                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.parseColor("#ffffffff"));
                    mTvThree.setSelected(false);
                }
                upTag();
                break;
        }
    }

    /**
     * When the page becomes visible with no row answered at all, this starts the speaker animation
     * and plays the question audio. The loop breaks at the first answered row, so only a list with
     * every row empty reaches the last index. Here the animation starts even when the subject has
     * no audio, unlike the same check in onFragmentVisibleChange.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.isEmpty(items.get(i).getAnswer()) && TextUtils.isEmpty(items.get(i).localAnswer)) {
                    if (i == items.size() - 1) {
                        mIvLaba.setImageResource(R.drawable.anim_laba);
                        speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                            speakerAnimation.start();
                        }
                        String questionAudio = typeData.getSubject().getQuestionAudio();
                        if (!TextUtils.isEmpty(questionAudio)) {
                            startPlay(questionAudio);
                        }
                    }
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Links option to the row at currentSelect. If the row already has that option, nothing
     * changes. Otherwise the option is first taken off every other row that has it, so each option
     * ends up on a single row, and each row changed that way is rescored and saved. Then the
     * option is added to the chosen row, which is rescored and saved too. One link can therefore
     * start several submitScore calls.
     */
    public void upOption(int currentSelect, String option) {
        if (!TextUtils.isEmpty(items.get(currentSelect).localAnswer) && items.get(currentSelect).localAnswer.contains(
                option)) {
            return;
        }
        //全部删一遍
        for (int i = 0; i < items.size(); i++) {
            if (currentSelect == i) {
                continue;
            }
            ItemDetailBean.ListBean listBean = items.get(i);
            if (!TextUtils.isEmpty(listBean.localAnswer) && listBean.localAnswer.contains(option)) {
                // Rebuilds the list one character at a time: every comma and the option are
                // removed, and commas go back between the remaining characters. Example: "A,B,C"
                // minus "B" becomes "AC" and then "A,C". This depends on each option being a
                // single character.
                listBean.localAnswer = listBean.localAnswer.replace(option, "").replace(",", "");
                char[] chars = listBean.localAnswer.toCharArray();
                StringBuilder sb = new StringBuilder();
                for (int j = 0; j < chars.length; j++) {
                    if (j == chars.length - 1) {
                        sb.append(chars[j]);
                    } else {
                        sb.append(chars[j]).append(",");
                    }
                }
                listBean.localAnswer = sb.toString();
                if (homeworkActivity.homeworkId == -1) {
                    if (compareAnswers(listBean.localAnswer, listBean.getAnswerContent()) == 1) {
                        listBean.starCount = 3;
                        listBean.setScore(1.0f);
                    } else {
                        listBean.starCount = 0;
                        listBean.setScore(0f);
                    }
                    listBean.setNeedWait(true);
                    item.setNeedWait(true);
                    submitScore(listBean.getHomeworkId(), userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer, listBean.starCount, listBean);
                } else {
                    if (compareAnswers(listBean.localAnswer, listBean.getAnswerContent()) == 1) {
                        listBean.starCount = 3;
                        listBean.setScore(1.0f);
                    } else {
                        listBean.starCount = 0;
                        listBean.setScore(0f);
                    }
                    listBean.setNeedWait(true);
                    item.setNeedWait(true);
                    submitScore(homeworkActivity.homeworkId, userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer, listBean.starCount, listBean);
                }
            } else if (!TextUtils.isEmpty(listBean.getAnswer()) && listBean.getAnswer().contains(option)) {
                listBean.localAnswer = listBean.getAnswer().replace(option, "");

                if (homeworkActivity.homeworkId == -1) {
                    if (compareAnswers(listBean.localAnswer, listBean.getAnswerContent()) == 1) {
                        listBean.starCount = 3;
                        listBean.setScore(1.0f);
                    } else {
                        listBean.starCount = 0;
                        listBean.setScore(0f);
                    }
                    listBean.setNeedWait(true);
                    item.setNeedWait(true);
                    submitScore(listBean.getHomeworkId(), userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer, listBean.starCount, listBean);
                } else {
                    if (compareAnswers(listBean.localAnswer, listBean.getAnswerContent()) == 1) {
                        listBean.starCount = 3;
                        listBean.setScore(1.0f);
                    } else {
                        listBean.starCount = 0;
                        listBean.setScore(0f);
                    }
                    listBean.setNeedWait(true);
                    item.setNeedWait(true);
                    submitScore(homeworkActivity.homeworkId, userId, listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer, listBean.starCount, listBean);
                }
            }
        }
        //再加当前选中的
        ItemDetailBean.ListBean selectedBean = items.get(currentSelect);
        // A new option is added with an ASCII comma, e.g. "A" plus "C" gives "A,C". compareAnswers
        // splits on either comma form, so this matches keys written with full-width commas.
        if (TextUtils.isEmpty(selectedBean.localAnswer)) {
            selectedBean.localAnswer = option;
        } else {
            if (!selectedBean.localAnswer.contains(option)) {
                selectedBean.localAnswer += ("," + option);
            }
        }

        if (homeworkActivity.homeworkId == -1) {
            if (compareAnswers(selectedBean.localAnswer, selectedBean.getAnswerContent()) == 1) {
                selectedBean.starCount = 3;
                selectedBean.setScore(1.0f);
            } else {
                selectedBean.starCount = 0;
                selectedBean.setScore(0f);
            }
            selectedBean.setNeedWait(true);
            item.setNeedWait(true);
            submitScore(selectedBean.getHomeworkId(), userId, selectedBean.getId(), selectedBean.getScore(), selectedBean.getMaxScore(), selectedBean.localAnswer, selectedBean.starCount, selectedBean);
        } else {
            if (compareAnswers(selectedBean.localAnswer, selectedBean.getAnswerContent()) == 1) {
                selectedBean.starCount = 3;
                selectedBean.setScore(1.0f);
            } else {
                selectedBean.starCount = 0;
                selectedBean.setScore(0f);
            }
            selectedBean.setNeedWait(true);
            item.setNeedWait(true);
            submitScore(homeworkActivity.homeworkId, userId, selectedBean.getId(), selectedBean.getScore(), selectedBean.getMaxScore(), selectedBean.localAnswer, selectedBean.starCount, selectedBean);
        }
    }

    /**
     * Posts the selected cause tags as JSON. Each selected view maps to the same index in
     * questionTypeAnalysis.Analyses, e.g. only the second tag selected sends one entry with the
     * name and id of Analyses.get(1). Nothing selected sends an empty list, which is how
     * deselecting the last tag is saved.
     */
    private void upTag() {
        Gson simpleGson = new Gson();
        ArrayList<UpTagBean.CausalAnalysesBean> list = new ArrayList<>();
        if (mTvOne.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(questionTypeAnalysis.Analyses.get(0).Name, questionTypeAnalysis.Analyses.get(0).Id));
        }
        if (mTvTwo.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(questionTypeAnalysis.Analyses.get(1).Name, questionTypeAnalysis.Analyses.get(1).Id));

        }
        if (mTvThree.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(questionTypeAnalysis.Analyses.get(2).Name, questionTypeAnalysis.Analyses.get(2).Id));
        }
        UpTagBean base = new UpTagBean(typeData.getId(), item.getType(), 1, item.trainingContent, 0, userId, homeworkActivity.homeworkId, list);
        String object = simpleGson.toJson(base);
        // The body is built by hand as a JSON request body, since upTag takes a RequestBody rather
        // than a bean.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object);
        sSharedApi.upTag(body)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(homeworkActivity) {
                    @Override
                    public void onResult(BaseBean baseBean) {
                        int code = baseBean.Code;
                    }
                });
    }

    /**
     * Rebuilds the whole page each time it becomes visible and does nothing without arguments. It
     * reads vipLevel, parses typeData from item.readContent, refills items, and fills the texts,
     * the speaker and the tags. It then builds the key list and both link columns and connects the
     * line view to upOption. Restoring the saved links waits for layout in the listener below.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            vipLevel = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
            isFirst = true;
            if (getArguments() != null) {
                item = (ItemDetailBean.ListBean) getArguments().getSerializable("data");
                if (homeworkActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                    mTvNext.setVisibility(View.VISIBLE);
                }
                // items is cleared before it is refilled, so repeated visibility changes do not
                // add the same rows twice.
                items.clear();
                mContent.setVisibility(View.VISIBLE);
                String readContent = item.readContent;
                typeData = new Gson().fromJson(readContent, NewHwBean.TypeListBean.class);
                mTvNum.setText(item.desc);
                items.addAll(typeData.getList());
                SubjectBean subject = typeData.getSubject();
                if (!TextUtils.isEmpty(subject.getQuestionContent())) {
                    mContent.setText(subject.getQuestionContent());
                }
                if (!TextUtils.isEmpty(subject.directionId)) {
                    mTvDesc.setVisibility(View.VISIBLE);
                    mTvDesc.setText(subject.directionId);
                }

                if (TextUtils.isEmpty(typeData.getSubject().getQuestionAudio())) {
                    mIvLaba.setVisibility(View.GONE);
                } else {
                    mIvLaba.setVisibility(View.VISIBLE);
                }
                initTag();
                // The status becomes 1 only if every row already has a server answer; the first
                // empty row stops the loop.
                for (int i = 0; i < items.size(); i++) {
                    ItemDetailBean.ListBean itemDetailBean = items.get(i);
                    if (TextUtils.isEmpty(itemDetailBean.getAnswer())) {
                        break;
                    }
                    if (i == items.size() - 1) {
                        item.setStatus(1);
                    }
                }

                // The key list shows each row's correct answer as "n. answer", e.g. "1. B". The
                // same loop seeds each localAnswer from the server answer, so later edits start
                // from what was saved.
                List<String> rightDatas = new ArrayList<>();
                for (int i = 0; i < items.size(); i++) {
                    ItemDetailBean.ListBean itemDetailBean = items.get(i);
                    rightDatas.add((i + 1) + ". " + itemDetailBean.getAnswerContent());
                    items.get(i).localAnswer = items.get(i).getAnswer();

                }
                StringTextAdapter adapter = new StringTextAdapter(R.layout.item_explain_one, rightDatas);
                mRvAnswer.setLayoutManager(new LinearLayoutManager(getContext()));
                mRvAnswer.setAdapter(adapter);

                //未作答时自动播放题目音频
                for (int i = 0; i < items.size(); i++) {
                    ItemDetailBean.ListBean itemDetailBean = items.get(i);
                    if (TextUtils.isEmpty(itemDetailBean.getAnswer()) && TextUtils.isEmpty(itemDetailBean.localAnswer)) {
                        if (i == items.size() - 1) {
                            String questionAudio = typeData.getSubject().getQuestionAudio();
                            if (!TextUtils.isEmpty(questionAudio)) {
                                mIvLaba.setImageResource(R.drawable.anim_laba);
                                speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                                if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                                    speakerAnimation.start();
                                }
                                startPlay(questionAudio);
                            }

                        }
                    } else {
                        break;
                    }
                }
                // direction holds both columns as "left|right", each side split on "#". For
                // example "cat#dog|B1#B2" gives left rows cat and dog and right rows B1 and B2.
                // The text must contain the bar, and the left side must not have more entries than
                // items, because each left row reads items.get(j).
                String direction = subject.getDirection();
                if (!TextUtils.isEmpty(direction)) {
                    String[] split = direction.split("\\|");
                    String left = split[0];
                    String right = split[1];
                    ArrayList<LinkDataBean> linkDataBeans = new ArrayList<>();
                    String[] leftItems = left.split("#");
                    for (int j = 0; j < leftItems.length; j++) {
                        LinkDataBean linkDataBean = new LinkDataBean();
                        linkDataBean.q_num = items.get(j).getAnswerContent();
                        // An entry counts as an image (type "1", the bare URL) when its trimmed
                        // text is at least four characters long and starts with "http". Anything
                        // else is text (type "0") with its number in front, e.g. "cat" in row 0
                        // becomes "1. cat". A left row stores its row's correct answer in q_num.
                        if (TextUtils.isEmpty(leftItems[j].trim()) || leftItems[j].trim().length() < 4 || !TextUtils.equals(
                                leftItems[j].trim().substring(0, 4), "http")) {
                            linkDataBean.type = "0";
                            linkDataBean.content = (j + 1) + ". " + leftItems[j].trim();
                        } else {
                            linkDataBean.type = "1";
                            linkDataBean.content = leftItems[j].trim();
                        }
                        linkDataBean.col = 0;
                        linkDataBean.row = j;
                        linkDataBean.serialNumber = (j + 1) + ". ";
                        linkDataBeans.add(linkDataBean);
                    }

                    String[] rightItems = right.split("#");
                    for (int j = 0; j < rightItems.length; j++) {
                        LinkDataBean linkDataBean = new LinkDataBean();
                        // Right rows are lettered from 'A' by adding the row index to 65, e.g. row
                        // 2 gives 'C'. The letter is the option id that upOption, the saved
                        // answers and the key all use.
                        char c = (char) (j + 65);
                        linkDataBean.q_num = c + "";
                        if (TextUtils.isEmpty(rightItems[j].trim()) || rightItems[j].trim().length() < 4 || !TextUtils.equals(
                                rightItems[j].trim().substring(0, 4), "http")) {
                            linkDataBean.type = "0";
                            linkDataBean.content = c + ". " + rightItems[j].trim();
                        } else {
                            linkDataBean.type = "1";
                            linkDataBean.content = rightItems[j].trim();
                        }
                        linkDataBean.col = 1;
                        linkDataBean.row = j;
                        linkDataBean.serialNumber = c + ". ";
                        linkDataBeans.add(linkDataBean);
                    }
                    mLlLine.setData(linkDataBeans);
                    // Runs on every layout pass until every image cell in both columns has a
                    // drawable. Line coordinates taken before the images load would be wrong, so
                    // each early return waits for a later pass. Once every image is ready the
                    // listener removes itself, so the lines are built from the server answers once.
                    mLlLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            for (int i = 0; i < mLlLine.leftViews.size(); i++) {
                                View view = mLlLine.leftViews.get(i);
                                if (view instanceof ImageView) {
                                    if (((ImageView) view).getDrawable() == null) {
                                        return;
                                    }
                                }
                            }
                            for (int i = 0; i < mLlLine.rightViews.size(); i++) {
                                View view = mLlLine.rightViews.get(i);
                                if (view instanceof ImageView) {
                                    if (((ImageView) view).getDrawable() == null) {
                                        return;
                                    }
                                }
                            }
                            mLlLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            ArrayList<LinkLineBean> list = new ArrayList<>();
                            // Saved links are rebuilt from server answers only. Each letter maps
                            // back to a right row by subtracting 65, e.g. "A,C" on row 1 draws
                            // lines from left row 1 to right rows 0 and 2. A line runs from the
                            // left view's right edge to the right view's left edge, both at their
                            // vertical middles.
                            for (int i = 0; i < items.size(); i++) {
                                ItemDetailBean.ListBean listBean = items.get(i);
                                if (!TextUtils.isEmpty(listBean.getAnswer())) {
                                    String[] right = listBean.getAnswer().split("[,，]");
                                    for (int j = 0; j < right.length; j++) {

                                        View startView = mLlLine.leftViews.get(i);
                                        // An empty part returns from the whole callback, which
                                        // skips setLineDataList and the button setup below.
                                        if (TextUtils.isEmpty(right[j])) {
                                            return;
                                        }
                                        View endView = mLlLine.rightViews.get(right[j].trim().charAt(0) - 65);
                                        LinkLineBean linkLineBean = new LinkLineBean(startView.getRight(), (startView.getTop() + startView.getBottom()) / 2f, endView.getLeft(), ((endView.getTop() + endView.getBottom())) / 2f);
                                        linkLineBean.setLeftIndex(i);
                                        linkLineBean.setRightIndex((right[j].trim().charAt(0) - 65));
                                        list.add(linkLineBean);
                                    }

                                }
                            }
                            mLlLine.setLineDataList(list);
                            // The first row's isCheck stands for the whole question, since
                            // checkAnswers marks every row together. A checked question is locked,
                            // its action buttons are hidden and the key is shown. The check button
                            // is hidden for vipLevel 0, shown for other levels unless the type is
                            // 41, and greyed as after a check.
                            if (items.get(0).getIsCheck() == 1) {
                                if (vipLevel == 0) {
                                    mTvCheck.setVisibility(View.GONE);
                                } else {
                                    if (item.getType() != 41) {
                                        mTvCheck.setVisibility(View.VISIBLE);
                                    }
                                }
                                mLlLine.disableEditing();
                                mLlBtn.setVisibility(View.GONE);
                                mRlAnswer.setVisibility(View.VISIBLE);
                                mTvCheck.setTextColor(Color.parseColor("#88A0C3"));
                                mTvCheck.setBackgroundResource(R.drawable.btn_check_bg);
                            } else {
                                mLlBtn.setVisibility(View.VISIBLE);
                                mRlAnswer.setVisibility(View.GONE);
                            }
                            // A finished homework stays read-only even if it was never checked.
                            if (homeworkActivity.isFinished) {
                                mLlLine.disableEditing();
                            }
                        }
                    });

                    mLlLine.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });

                }
                // Every link made in the view arrives here. upOption uses currentSelect as an
                // index into items, and option as the right-hand letter to store in that row's
                // answer.
                mLlLine.setOnUpoptionListener((currentSelect, option) -> {
                    upOption(currentSelect, option);
                });
            }
        }
    }

}

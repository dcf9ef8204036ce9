/*
 * Renders one homework question page and handles its answers. The question is a single item for
 * types 35 and 109, or a list of sub-items parsed from the item's readContent JSON for types 12
 * and 102. The page auto-plays the question audio or offers a video, and sends each answer chosen
 * in the QuestionAdapter2 list to the score endpoint. A currentIndex-driven pass re-sends items
 * still flagged needWait before posting NextCheckEvent. Review mode adds local star grading and
 * redo, and wrong-book mode adds three cause-analysis tags uploaded as JSON. Every method reads
 * flags from the host NewHomeworkActivity, which onAttach must capture first.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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

import cn.jzvd.Jzvd;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.SubjectBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.QuestionAdapter2;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Question page whose answer state lives in the items list and in listItem's status and needWait
 * flags. The host activity, the adapter callbacks, the network callbacks and the media callbacks
 * all read and change that state.
 */
public class Type35Fragment extends BaseFragment {
    /**
     * Shows listItem.desc, refreshed each time the page becomes visible.
     */
    @BindView(R.id.desc)
    TextView mTvNum;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    /**
     * Area holding the start button, made invisible once the homework is finished.
     */
    @BindView(R.id.rl_unfinish)
    LinearLayout mRlUnfinish;
    /**
     * The text of this button selects what a click does: the submit label submits the homework,
     * "check" grades local answers, and any other text moves to the next question.
     */
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.iv_star_1)
    ImageView mIvStar1;
    @BindView(R.id.iv_star_2)
    ImageView mIvStar2;
    @BindView(R.id.iv_star_3)
    ImageView mIvStar3;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    /**
     * Star result panel, shown only by updateStars and hidden again by resetAnswers.
     */
    @BindView(R.id.rl_star)
    RelativeLayout mRlStar;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    /**
     * Analysis toggle; its current label is compared on click to decide whether to show or hide
     * the analysis.
     */
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    /**
     * Scroll area for the error-book summaries, shown by initView only when there are summaries
     * and wrongBookId is not 1.
     */
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    /**
     * Row of three analysis tags, made visible by initTag only when the matched analysis group has
     * exactly three entries.
     */
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    /**
     * Redo button, visible only in review mode.
     */
    @BindView(R.id.tv_redo)
    TextView mTvRedo;
    /**
     * Answerable entries for this page: listItem itself for types 35/109, or the parsed sub-list
     * for 12/102. It is cleared and rebuilt every time the page becomes visible.
     */
    private List<ItemDetailBean.ListBean> items = new ArrayList<>();
    /**
     * Position of the sequential scoring pass; -1 means no pass is running, so a successful single
     * submit does not advance anything.
     */
    private int currentIndex = -1;
    private QuestionAdapter2 adapter;
    private MediaPlayer mediaPlayer;
    /**
     * Set only for types 12 and 102 when readContent is parsed; initTag and upTag read its subject
     * and id for those types.
     */
    private NewHwBean.TypeListBean typeBean;
    private String userId;
    private NewHomeworkActivity homeworkActivity;
    /**
     * The question this page shows, read from the "data" argument on each visibility change.
     */
    private ItemDetailBean.ListBean listItem;
    private AnimationDrawable speakerAnimation;
    private String voiceDir;
    private String voiceFilePath;
    /**
     * True from startPlay until the audio completes, fails, is stopped by the speaker button, or
     * stopAll runs; the speaker button uses it as its toggle state.
     */
    private boolean isPlaying;
    /**
     * Analysis group chosen by initTag; upTag reads its Analyses at indexes 0 to 2 for the three
     * tag views.
     */
    private NewHwBean.QuestionTypeAnalysesBean selectedAnalysis;
    /**
     * Reread from preferences on each visibility change; the value 1 makes scoreItem grade answers
     * locally before sending them.
     */
    private int vipStatus;
    /**
     * When true, answers are graded locally into stars and the redo button is offered.
     */
    private boolean isReviewMode;

    @Override
    public View getSuccView() {
        // Inflated with no parent; the base class decides where the view is attached.
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_type_jsf, null, false);
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        // Static Jzvd setting, so it applies to every Jzvd player in the process, not just this
        // page's.
        Jzvd.NORMAL_ORIENTATION = 1;
        getStateLayout().showSuccessView();
        // Read once here and reused by submitItem and upTag; scoreItem rereads it from preferences
        // instead.
        userId = SharedPreferencesUtil.getString2(mContext, "userId");

        // 本地判分模式：可重做，并显示星级
        isReviewMode = homeworkActivity.homeworkId == 390000
                || homeworkActivity.homeworkId == 390002
                || homeworkActivity.internationalPhonetic;
        // Redo stays hidden outside review mode, and resetAnswers also returns early there, so the
        // two checks agree.
        mTvRedo.setVisibility(isReviewMode ? View.VISIBLE : View.GONE);

        Bundle arguments = getArguments();
        // Only the page flagged "last" relabels the start button, and only while the homework is
        // unfinished. Wrong-book mode (wrongBookId 1) gets the submit label and other modes get
        // "check"; every other page keeps the layout's text.
        if (arguments != null && arguments.getBoolean("last", false)) {
            if (!homeworkActivity.isFinished) {
                if (homeworkActivity.wrongBookId == 1) {
                    mTvStart.setText("提交");
                } else {
                    mTvStart.setText("check");
                }


            }
        }
        // Summaries are joined as numbered lines. For example, two summaries A and B become
        // "摘要1：A", a newline, then "摘要2：B".
        if (homeworkActivity.wrongBookId != 1&&!homeworkActivity.errorBookSummaries.isEmpty()) {
            mSvZy.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < homeworkActivity.errorBookSummaries.size(); i++) {
                // The last summary gets no trailing newline, so the text view ends without a blank
                // line.
                if (i == homeworkActivity.errorBookSummaries.size() - 1) {
                    sb.append("摘要").append(i + 1).append("：").append(homeworkActivity.errorBookSummaries.get(i).ContentText);
                } else {
                    sb.append("摘要").append(i + 1).append("：").append(homeworkActivity
                            .errorBookSummaries.get(i).ContentText).append("\n");
                }
            }
            mTvZy.setText(sb.toString());

        }
    }

    /**
     * The host is kept only when it is a NewHomeworkActivity. Every other method dereferences
     * homeworkActivity without a check, so this fragment must be hosted by that activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            homeworkActivity = (NewHomeworkActivity) activity;
        }
    }

    /**
     * Releases the audio player and every Jzvd video so nothing keeps playing after the page is
     * gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Jzvd.releaseAllVideos();
    }

    /**
     * Rebuilds the whole page each time it becomes visible: reads the item from the arguments,
     * fills items, sets up media, tags and the adapter, and restores the finished or star state.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            vipStatus = SharedPreferencesUtil.getInt2(mContext, "vip", 0);

            isFirst = true;
            mRvLayout.setNestedScrollingEnabled(false);
            Bundle arguments = getArguments();
            if (arguments != null) {
                // The question is re-read from the arguments on every visibility change, so any
                // in-memory changes made to listItem while visible start from the arguments'
                // object again.
                listItem = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                if (homeworkActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                    mTvStart.setVisibility(View.VISIBLE);
                }
                // Cleared before refilling so repeated visibility changes do not append duplicate
                // entries.
                items.clear();
                switch (listItem.getType()) {
                    // Types 35 and 109 are a single question, so listItem itself is the only
                    // answerable entry and the shared content text is hidden.
                    case 35:
                    case 109:
                        items.add(listItem);
                        mContent.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(listItem.directionId)) {
                            mTvDesc.setVisibility(View.VISIBLE);
                            mTvDesc.setText(listItem.directionId);
                        }
                        if (!TextUtils.isEmpty(listItem.getQuestionVideo())) {
                            mJzPlayer.setVisibility(View.VISIBLE);
                            // Static Jzvd flag; the video always starts from the beginning instead
                            // of a saved position.
                            Jzvd.SAVE_PROGRESS = false;
                            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(listItem.getQuestionVideo()), "", 0);
                            // The callback registered here clears isPlaying and restores the
                            // static speaker icon, so the audio indicator does not keep animating
                            // alongside the video.
                            mJzPlayer.setPrepareListener(() -> {
                                if (isPlaying) {
                                    isPlaying = false;
                                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                                        speakerAnimation.stop();
                                        mIvLaba.setImageResource(R.mipmap.laba_icon);
                                    }
                                }
                            });
                        }

                        break;
                    // Types 12 and 102 carry a JSON TypeListBean in readContent. Its list becomes
                    // the answerable entries, and its subject supplies the content text, direction
                    // and video.
                    case 12:
                    case 102:
                        mContent.setVisibility(View.VISIBLE);
                        String s = listItem.readContent;
                        typeBean = new Gson().fromJson(s, NewHwBean.TypeListBean.class);
                        items.addAll(typeBean.getList());
                        SubjectBean subject = typeBean.getSubject();
                        if (!TextUtils.isEmpty(subject.getQuestionContent())) {
                            mContent.setText(subject.getQuestionContent());
                        }
                        if (!TextUtils.isEmpty(subject.directionId)) {
                            mTvDesc.setVisibility(View.VISIBLE);
                            mTvDesc.setText(subject.directionId);
                        }
                        if (!TextUtils.isEmpty(subject.getQuestionVideo())) {
                            mJzPlayer.setVisibility(View.VISIBLE);
                            Jzvd.SAVE_PROGRESS = false;
                            mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(subject.getQuestionVideo()), "", 0);
                            mJzPlayer.setPrepareListener(() -> {
                                if (isPlaying) {
                                    isPlaying = false;
                                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                                        speakerAnimation.stop();
                                        mIvLaba.setImageResource(R.mipmap.laba_icon);
                                    }
                                }
                            });
                        }
                        break;
                }

                // The speaker icon is shown only when the question has audio, whatever the type.
                if (listItem != null) {
                    initTag();
                    mTvNum.setText(listItem.desc);
                    if (TextUtils.isEmpty(listItem.getQuestionAudio())) {
                        mIvLaba.setVisibility(View.GONE);
                    } else {
                        mIvLaba.setVisibility(View.VISIBLE);
                    }
                    // Auto-play rule: the loop breaks at the first entry with a server or local
                    // answer, so audio starts only when every entry is unanswered. For example,
                    // with three entries and none answered, audio starts at i == 2; if entry 1 is
                    // answered, the loop breaks at i == 1 and nothing plays.
                    a:
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.isEmpty(items.get(i).getAnswer()) && TextUtils.isEmpty(items.get(i).localAnswer)) {
                            if (i == items.size() - 1) {
                                String questionAudio = listItem.getQuestionAudio();
                                if (!TextUtils.isEmpty(questionAudio)) {
                                    mIvLaba.setImageResource(R.drawable.speaker_anim);
                                    speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                                    if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                                        speakerAnimation.start();
                                    }
                                    startPlay(questionAudio);
                                }
                            }
                        } else {
                            //已有作答
                            break a;
                        }
                    }

                }

                // A new adapter is built on each visibility change with the current finished flag;
                // local mode follows review mode.
                adapter = new QuestionAdapter2(R.layout.item_quest_jsf, items, homeworkActivity.isFinished);
                adapter.setLocalMode(isReviewMode);
                mRvLayout.setLayoutManager(new LinearLayoutManager(mContext));
                mRvLayout.setAdapter(adapter);
                // The analysis toggle is offered outside wrong-book mode, or once finished. The
                // error-book analyses are handed to the adapter only outside wrong-book mode.
                if (homeworkActivity.wrongBookId != 1 || homeworkActivity.isFinished) {
                    if (homeworkActivity.wrongBookId != 1) {
                        adapter.setAnalyses(homeworkActivity.wrongBookData.Analyses);

                    }

                    mTvOpen.setVisibility(View.VISIBLE);
                }
                // Choosing an answer in the list calls submitItem with that entry's position,
                // sending it to the server at once.
                adapter.setOnItemSelectListener(this::submitItem);
                // Only server answers count here, not local ones. When every entry has one, the
                // page is marked done (status 1) and the stars are drawn; an empty list skips the
                // loop.
                for (int i = 0; i < items.size(); i++) {

                    if (TextUtils.isEmpty(items.get(i).getAnswer())) {
                        break;
                    } else if (i == items.size() - 1) {
                        listItem.setStatus(1);
                        updateStars();
                    }
                }

            }
        }
    }

    /**
     * Reports this page's "position" argument (default 0) so the host can update its explain
     * button.
     */
    @Override
    public void onPageStart() {
        super.onPageStart();
        homeworkActivity.updateExplainButton(getArguments().getInt("position", 0));
    }

    /**
     * Works only in review mode with at least one entry. An unanswered entry hides the panel and
     * returns. Otherwise result is 3 unless some entry's answer differs from its answerContent, or
     * answerContent is empty, in which case it drops to 0.
     */
    private void updateStars() {
        if (isReviewMode && !items.isEmpty()) {
            int result = 3;
            for (int i = 0; i < items.size(); i++) {
                ItemDetailBean.ListBean item = items.get(i);
                // A local answer takes precedence over the server answer when both exist.
                String answer = TextUtils.isEmpty(item.localAnswer) ? item.getAnswer() : item.localAnswer;
                if (TextUtils.isEmpty(answer)) {
                    mRlStar.setVisibility(View.GONE);
                    return;
                }
                // The comparison is exact apart from surrounding spaces: "A " matches "A", but "a"
                // does not match "A".
                if (TextUtils.isEmpty(item.getAnswerContent())
                        || !TextUtils.equals(answer.trim(), item.getAnswerContent().trim())) {
                    result = 0;
                }
            }
            mRlStar.setVisibility(View.VISIBLE);
            // Result can only be 3 or 0, so the three stars are either all yellow with one comment
            // or all grey with the other.
            mTvComment.setText(result == 3 ? "Good try!" : "you can do it!");
            mIvStar1.setImageResource(result >= 1 ? R.mipmap.hw_star_yellow : R.mipmap.hw_star_grey);
            mIvStar2.setImageResource(result >= 2 ? R.mipmap.hw_star_yellow : R.mipmap.hw_star_grey);
            mIvStar3.setImageResource(result >= 3 ? R.mipmap.hw_star_yellow : R.mipmap.hw_star_grey);
        }
    }

    /**
     * Clears answers, stars, score, needWait and status in memory only; nothing is sent to the
     * server here. Outside review mode it does nothing.
     */
    private void resetAnswers() {
        if (!isReviewMode) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            ItemDetailBean.ListBean item = items.get(i);
            item.localAnswer = "";
            item.setAnswer("");
            item.starCount = 0;
            item.setScore(0.0F);
            item.setNeedWait(false);
            item.setStatus(0);
        }
        listItem.setStatus(0);
        listItem.setNeedWait(false);
        mRlStar.setVisibility(View.GONE);
        if (adapter != null) {
            // The adapter becomes editable again, undoing the read-only state set by the check
            // step.
            adapter.setReadOnly(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only in wrong-book mode (wrongBookId 1) on an unfinished homework: picks one analysis group,
     * shows its three tags and highlights those already recorded for this question.
     */
    private void initTag() {
        if (homeworkActivity.wrongBookId == 1 && !homeworkActivity.isFinished) {
            switch (listItem.getType()) {
                case 12:
                case 102:
                    if (homeworkActivity.questionTypeAnalyses != null) {
                        // The labelled break leaves the outer loop at the first matching group.
                        // selectedAnalysis is set even when that group does not have three entries
                        // and the tags stay hidden.
                        b:
                        for (int i = 0; i < homeworkActivity.questionTypeAnalyses.size(); i++) {
                            NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = homeworkActivity.questionTypeAnalyses.get(i);
                            // Without a video, the group whose QuestionTypeId equals the item type
                            // is used; with a video, the group with QuestionTypeId 0 is used.
                            if (TextUtils.isEmpty(typeBean.getSubject().getQuestionVideo())) {
                                if (questionTypeAnalysesBean.QuestionTypeId == listItem.getType()) {
                                    selectedAnalysis = questionTypeAnalysesBean;
                                    List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                                    if (analyses.size() == 3) {
                                        mLlTag.setVisibility(View.VISIBLE);
                                        mTvOne.setText(analyses.get(0).Name);
                                        mTvTwo.setText(analyses.get(1).Name);
                                        mTvThree.setText(analyses.get(2).Name);
                                        if (homeworkActivity.homeworkAnalyses != null) {
                                            for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                                // For types 12 and 102, the recorded analyses are
                                                // matched on the subject's id, not on the sub-items'
                                                // ids.
                                                if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == typeBean.getSubject().getId()) {
                                                    for (int k = 0; k < analyses.size(); k++) {
                                                        // The inner break stops at the first analysis whose
                                                        // Id matches the recorded CausalAnalysisId,
                                                        // highlighting at most one tag per recorded entry.
                                                        if (analyses.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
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
                                    break b;
                                }
                            } else {
                                //小题是听力
                                if (questionTypeAnalysesBean.QuestionTypeId == 0) {
                                    selectedAnalysis = questionTypeAnalysesBean;
                                    List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                                    if (analyses.size() == 3) {
                                        mLlTag.setVisibility(View.VISIBLE);
                                        mTvOne.setText(analyses.get(0).Name);
                                        mTvTwo.setText(analyses.get(1).Name);
                                        mTvThree.setText(analyses.get(2).Name);
                                        if (homeworkActivity.homeworkAnalyses != null) {
                                            for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                                if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == typeBean.getSubject().getId()) {
                                                    for (int k = 0; k < analyses.size(); k++) {
                                                        if (analyses.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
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
                                    break b;

                                }
                            }

                        }
                    }

                    break;
                // Types 35 and 109 use listItem's own video to pick the group and listItem's own
                // id to match the recorded analyses.
                case 35:
                case 109:
                    if (homeworkActivity.questionTypeAnalyses != null) {
                        b:
                        for (int i = 0; i < homeworkActivity.questionTypeAnalyses.size(); i++) {
                            NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = homeworkActivity.questionTypeAnalyses.get(i);
                            if (TextUtils.isEmpty(listItem.getQuestionVideo())) {
                                if (questionTypeAnalysesBean.QuestionTypeId == listItem.getType()) {
                                    selectedAnalysis = questionTypeAnalysesBean;
                                    List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                                    if (analyses.size() == 3) {
                                        mLlTag.setVisibility(View.VISIBLE);
                                        mTvOne.setText(analyses.get(0).Name);
                                        mTvTwo.setText(analyses.get(1).Name);
                                        mTvThree.setText(analyses.get(2).Name);
                                        if (homeworkActivity.homeworkAnalyses != null) {
                                            for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                                if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == listItem.getId()) {
                                                    for (int k = 0; k < analyses.size(); k++) {
                                                        if (analyses.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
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
                                    break b;
                                }
                            } else {
                                //小题是听力
                                if (questionTypeAnalysesBean.QuestionTypeId == 0) {
                                    selectedAnalysis = questionTypeAnalysesBean;
                                    List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                                    if (analyses.size() == 3) {
                                        mLlTag.setVisibility(View.VISIBLE);
                                        mTvOne.setText(analyses.get(0).Name);
                                        mTvTwo.setText(analyses.get(1).Name);
                                        mTvThree.setText(analyses.get(2).Name);
                                        if (homeworkActivity.homeworkAnalyses != null) {
                                            for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                                if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == listItem.getId()) {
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
                                    break b;
                                }
                            }

                        }
                    }
                    break;

            }
        }

    }

    /**
     * Single click handler for all bound buttons, dispatched by view id.
     */
    @OnClick({R.id.iv_laba, R.id.tv_start, R.id.tv_open, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_redo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                // The current label is the toggle state. Any text other than the "view" label,
                // including the layout's initial text if it differs, is treated as expanded and
                // collapses on click.
                if (TextUtils.equals("查看答案解析", mTvOpen.getText().toString())) {
                    mTvOpen.setText("收起答案解析");
                    adapter.setShowAnalysis(true);
                    adapter.notifyDataSetChanged();
                } else {
                    mTvOpen.setText("查看答案解析");
                    adapter.setShowAnalysis(false);
                    adapter.notifyDataSetChanged();

                }
                break;
            case R.id.iv_laba:
                // Pauses any current Jzvd video first, so the video and the question audio do not
                // play together.
                Jzvd.goOnPlayOnPause();
                // Stop branch: the player is stopped and reset but kept, so the next startPlay
                // reuses the same instance.
                if (isPlaying) {
                    isPlaying = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.laba_icon);
                    }
                } else {
                    // 题目语音存在时才播放
                    if (!TextUtils.isEmpty(listItem.getQuestionAudio())) {
                        startPlay(listItem.getQuestionAudio());
                        mIvLaba.setImageResource(R.drawable.speaker_anim);
                        speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                            speakerAnimation.start();
                        }
                    }
                }
                break;
            // Each tag click flips that tag's selection and color, then upTag sends the full set
            // of currently selected tags, not only the change.
            case R.id.tv_one:
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.WHITE);
                    mTvOne.setSelected(false);

                }
                upTag();
                break;
            case R.id.tv_two:
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.WHITE);
                    mTvTwo.setSelected(false);
                }
                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.WHITE);
                    mTvThree.setSelected(false);

                }
                upTag();
                break;
            // Redo has effect only in review mode, because resetAnswers returns early otherwise.
            case R.id.tv_redo:
                resetAnswers();
                break;
            case R.id.tv_start:
                String s = mTvStart.getText().toString();
                // Every entry must have a server or local answer; the first unanswered one shows a
                // toast and stops before anything is submitted.
                if (TextUtils.equals("提交", s)) {
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.isEmpty(items.get(i).getAnswer()) && TextUtils.isEmpty(items.get(i).localAnswer)) {
                            Toast.makeText(homeworkActivity, "请完成当前题目~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // Status 1 is set only when the loop reaches the last entry, which
                            // means every entry was answered.
                            if (i == items.size() - 1) {
                                listItem.setStatus(1);
                            }
                        }


                    }
                    // Submission of the whole homework is left to the host activity.
                    homeworkActivity.submitHomework();

                } else if (TextUtils.equals("check", s)) {
                    // Check needs a local answer on every entry; a server answer alone is not
                    // enough. Entries before the first empty one have already had their local
                    // answer copied when the toast returns.
                    for (int i = 0; i < items.size(); i++) {
                        if (TextUtils.isEmpty(items.get(i).localAnswer)) {
                            Toast.makeText(homeworkActivity, "请做完后check答案~", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            items.get(i).setAnswer(items.get(i).localAnswer);
                        }
                    }

                    // After a successful check the list is frozen and the button is relabelled, so
                    // the next click takes the final branch and moves on.
                    adapter.setReadOnly(true);
                    adapter.notifyDataSetChanged();
                    mTvStart.setText("下一题");
                } else {
                    // Any other label means "next": all entries must be answered, after which the
                    // page is marked done and NextEvent is posted.
                    for (int i = 0; i < items.size(); i++) {
                        if (!TextUtils.isEmpty(items.get(i).getAnswer()) || !TextUtils.isEmpty(items.get(i).localAnswer)) {
                            //做完了
                            if (i == items.size() - 1) {
                                listItem.setStatus(1);
                            }
                        } else {

                            homeworkActivity.showMessageDialog("提示", "做完本题才能回答下一题");
                            return;
                        }
                    }

                    //走下一题
                    EventBus.getDefault().post(new NextEvent());
                }
                break;
        }
    }

    /**
     * Sends one entry's local answer with its current score and star count. A host homeworkId of
     * -1 means the entry's own homework id is used instead.
     */
    public void submitItem(int position) {
        ItemDetailBean.ListBean item = items.get(position);
        if (homeworkActivity.homeworkId == -1) {
            submitScore(item.getHomeworkId(), userId, item.getId(), item.getScore(), item.getMaxScore(), item.localAnswer, item.starCount, item);
        } else {
            submitScore(homeworkActivity.homeworkId, userId, item.getId(), item.getScore(), item.getMaxScore(), item.localAnswer, item.starCount, item);
        }
    }

    /**
     * Drives a sequential pass over items. Starting from -1 it begins at 0, scores entries until
     * the index passes the end, then resets to -1 and posts NextCheckEvent. For example, with two
     * entries where only the first needs wait: index 0 is sent, success raises it to 1, entry 1 is
     * skipped to index 2, and the event is posted. A failed send leaves the index in place and the
     * pass stops.
     */
    public void nextItem() {
        if (currentIndex == -1) currentIndex = 0;
        if (currentIndex < items.size()) {
            scoreItem(currentIndex);
        } else {
            currentIndex = -1;
            EventBus.getDefault().post(new NextCheckEvent());
        }
    }

    /**
     * Only entries flagged needWait are sent again; the rest are skipped by advancing the index
     * and recursing.
     */
    private void scoreItem(int currentIndex) {
        ItemDetailBean.ListBean listBean = items.get(currentIndex);
        if (listBean.isNeedWait()) {
            // With vipStatus 1, the answer is graded locally. A trimmed match with answerContent
            // gives 3 stars and score 1.0, and anything else gives 0 stars and 0.0.
            if (vipStatus == 1) {
                if (!TextUtils.isEmpty(listBean.getAnswerContent()) && TextUtils.equals(listBean.localAnswer.trim(), listBean.getAnswerContent().trim())) {
                    listBean.starCount = 3;
                    listBean.setScore(1.0F);
                } else {
                    listBean.starCount = 0;
                    listBean.setScore(0.0F);
                }
                // needWait is set on both the entry and the page before sending; only a successful
                // response clears the entry's flag.
                listBean.setNeedWait(true);
                listItem.setNeedWait(true);
                submitScore(homeworkActivity.homeworkId == -1 ? listBean.getHomeworkId() : homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer, listBean.starCount, listBean);

            } else {
                // Other vip values send 0 stars with score -10.0 instead of grading locally.
                listBean.starCount = 0;
                listBean.setScore(-10.0F);
                listBean.setNeedWait(true);
                listItem.setNeedWait(true);
                submitScore(homeworkActivity.homeworkId == -1 ? listBean.getHomeworkId() : homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), listBean.getId(), listBean.getScore(), listBean.getMaxScore(), listBean.localAnswer, listBean.starCount, listBean);
            }
        } else {
            // Skipping recurses once per skipped entry, so a long run of entries without needWait
            // means a recursion of the same depth.
            this.currentIndex++;
            nextItem();
        }

    }

    /**
     * Posts the score to UpDateIseScore along with the host's wrongBookId. The response code
     * "0000" is the only success, and every other outcome marks the entry as still waiting so a
     * later pass re-sends it.
     */
    private void submitScore(int homeworkId, String userId, int questionId, Float score, int maxScore, String answer, int starcount, ItemDetailBean.ListBean listBean) {
        sSharedApi.UpDateIseScore(homeworkId, userId, questionId, score, maxScore, null, answer, null, starcount, homeworkActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(homeworkActivity) {
                    @Override
                    public void onResult(UpdateSentenceBean bean) {
                        if (bean.getCode().equals("0000")) {
                            // On success the sent answer becomes the server answer and the wait
                            // flag is cleared.
                            listBean.setNeedWait(false);
                            listBean.setAnswer(answer);
                            // The pass advances only while one is running, so single submits from
                            // submitItem do not start one.
                            if (currentIndex != -1) {
                                currentIndex++;
                                nextItem();
                            }
                            // When every entry has a server or local answer, the page is marked
                            // done, its wait flag cleared and the stars refreshed.
                            for (int i = 0; i < items.size(); i++) {
                                if (TextUtils.isEmpty(items.get(i).localAnswer) && TextUtils.isEmpty(items.get(i).getAnswer())) {
                                    break;
                                } else {
                                    if (i == items.size() - 1) {
                                        listItem.setNeedWait(false);
                                        listItem.setStatus(1);
                                        updateStars();
                                    }
                                }
                            }
                        } else {
                            // A non-success code still stores the answer locally but flags entry
                            // and page as waiting, closes the host's loading dialog if it is
                            // showing, and warns about the network.
                            listBean.setNeedWait(true);
                            listItem.setNeedWait(true);

                            listBean.setAnswer(answer);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissDialog();

                            }
                            Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();

                        }
                    }

                    // Transport failure is handled like a non-success code after the base
                    // subscriber's own handling.
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissDialog();

                        }
                        Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        listBean.setNeedWait(true);
                        listItem.setNeedWait(true);
                        listBean.setAnswer(answer);
                    }
                });
    }


    /**
     * Plays the given URL or file path through the shared MediaPlayer. On a playback error other
     * than one specific code, the original audio is downloaded to a cache file and played again
     * from there.
     */
    private void startPlay(String audio) {
        // A null audio is reported as expired and nothing plays; isPlaying stays as it was.
        if (audio == null) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        isPlaying = true;

        String url = audio;
        // The URL goes through encodeUrlSpaces and then encodeSpecialChars before being used as
        // the data source.
        url = CommonUtils.encodeUrlSpaces(url);
        String encoded = CommonUtils.encodeSpecialChars(url);
        final String path = encoded;

        // If isPlaying throws IllegalStateException, the old instance is replaced by a fresh one
        // instead of being reused.
        if (mediaPlayer != null) {
            boolean playing = false;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (playing) {
                mediaPlayer.stop();
            }
        }
        try {
            // Reset runs before setDataSource so a reused player is back in its idle state.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // 先初始化mediaPlayer，再进行其它操作：
            mediaPlayer.reset();

            mediaPlayer.setDataSource(path);
            // 设置播放的声音大小
            mediaPlayer.setVolume(1.f, 1.f);

            // 准备开始播放：
            mediaPlayer.prepareAsync();
            // 播放失败时下载到本地缓存后再播放
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // MEDIA_ERROR_UNKNOWN with extra code -1005 ends playback with the expired message
                // and no download attempt.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.laba_icon);
                    }
                    isPlaying = false;
                    return true;

                } else {
                    // Every other error falls back to the app's external cache directory under
                    // voice/download.
                    voiceDir = mContext.getExternalCacheDir().getAbsolutePath() + "/" + "voice" + "/" + "download" + "/";
                }
                File file = new File(voiceDir);
                if (!file.exists()) {
                    file.mkdirs();
                }

                String localFileName;
                // The cache name joins userId, question id and host homeworkId with no separator.
                // For example, userId "u1", question 57 and homework 8 give "u1578.mp3".
                localFileName = listItem.getId() + "" + homeworkActivity.homeworkId;
                voiceFilePath = voiceDir + SharedPreferencesUtil.getString2(mContext, "userId") + localFileName + ".mp3";

                boolean exists = new File(voiceFilePath).exists();
                if (!exists) {
                    new HttpUtils().download(audio, voiceFilePath, true, true, new RequestCallBack<File>() {
                        @Override
                        public void onFailure(HttpException e, String s) {
                            System.out.println(s);
                            // Only this exact failure message is treated as an already-complete
                            // file and played from the cache path; other failures are printed and
                            // playback stays flagged as playing.
                            if (s.equals("maybe the file has downloaded completely")) {
                                startPlay(voiceFilePath);
                            }
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> fileResponseInfo) {
                            // Plays the downloaded file through startPlay again. If that file also
                            // fails, the error reaches the final branch below, because the audio
                            // then equals voiceFilePath.
                            String filePath = fileResponseInfo.result.getPath();
                            startPlay(filePath);
                        }
                    });
                } else if (!TextUtils.equals(audio, voiceFilePath)) {
                    startPlay(voiceFilePath);
                } else {
                    isPlaying = false;
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.laba_icon);
                    }
                }

                return true;
            });
            // Playback starts only once asynchronous preparation finishes.
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());

            // Natural completion clears the playing flag and restores the static speaker icon.
            mediaPlayer.setOnCompletionListener(mp -> {
                isPlaying = false;
                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                    speakerAnimation.stop();
                    mIvLaba.setImageResource(R.mipmap.laba_icon);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // 释放播放资源
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            isPlaying = false;

        }
    }

    /**
     * Applies the same all-unanswered auto-play rule when the page becomes visible to the user.
     * Before the page's first visibility change items is empty, so nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            a:
            for (int i = 0; i < items.size(); i++) {
                if (TextUtils.isEmpty(items.get(i).getAnswer()) && TextUtils.isEmpty(items.get(i).localAnswer)) {
                    if (i == items.size() - 1) {
                        mIvLaba.setImageResource(R.drawable.speaker_anim);
                        speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                            speakerAnimation.start();
                        }
                        // 仅在音频存在时播放
                        String questionAudio = listItem.getQuestionAudio();
                        if (!TextUtils.isEmpty(questionAudio)) {
                            startPlay(questionAudio);
                        }
                    }
                } else {
                    //已有作答
                    break a;
                }
            }
        }
    }

    /**
     * Uploads the full set of selected tags as a JSON body. Types 12 and 102 use typeBean's id
     * with the third argument 1, and types 35 and 109 use listItem's id with 0. It relies on
     * initTag having set selectedAnalysis with at least three analyses.
     */
    private void upTag() {
        switch (listItem.getType()) {
            case 12:
            case 102:
                Gson gson = new Gson();
                ArrayList<UpTagBean.CausalAnalysesBean> causalAnalysesBeans = new ArrayList<>();
                // Tag views map by position: tv_one to Analyses index 0, tv_two to 1, tv_three to
                // 2.
                if (mTvOne.isSelected()) {
                    causalAnalysesBeans.add(new UpTagBean.CausalAnalysesBean(selectedAnalysis.Analyses.get(0).Name, selectedAnalysis.Analyses.get(0).Id));
                }
                if (mTvTwo.isSelected()) {
                    causalAnalysesBeans.add(new UpTagBean.CausalAnalysesBean(selectedAnalysis.Analyses.get(1).Name, selectedAnalysis.Analyses.get(1).Id));
                }
                if (mTvThree.isSelected()) {
                    causalAnalysesBeans.add(new UpTagBean.CausalAnalysesBean(selectedAnalysis.Analyses.get(2).Name, selectedAnalysis.Analyses.get(2).Id));
                }
                UpTagBean tagBean = new UpTagBean(typeBean.getId(), listItem.getType(), 1, listItem.trainingContent, 0, userId, homeworkActivity.homeworkId,
                        causalAnalysesBeans);
                String json = gson.toJson(tagBean);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                sSharedApi.upTag(body)
                        .compose(RxSchedulers.applySchedulers(homeworkActivity))
                        .subscribe(new ActivitySubscriber<BaseBean>(homeworkActivity) {
                            @Override
                            public void onResult(BaseBean bean) {
                                int code = bean.Code;
                            }
                        });
                break;
            case 35:
            case 109:
                Gson gson1 = new Gson();
                ArrayList<UpTagBean.CausalAnalysesBean> causalAnalysesBeans1 = new ArrayList<>();
                if (mTvOne.isSelected()) {
                    causalAnalysesBeans1.add(new UpTagBean.CausalAnalysesBean(selectedAnalysis.Analyses.get(0).Name, selectedAnalysis.Analyses.get(0).Id));
                }
                if (mTvTwo.isSelected()) {
                    causalAnalysesBeans1.add(new UpTagBean.CausalAnalysesBean(selectedAnalysis.Analyses.get(1).Name, selectedAnalysis.Analyses.get(1).Id));
                }
                if (mTvThree.isSelected()) {
                    causalAnalysesBeans1.add(new UpTagBean.CausalAnalysesBean(selectedAnalysis.Analyses.get(2).Name, selectedAnalysis.Analyses.get(2).Id));
                }
                UpTagBean tagBean1 = new UpTagBean(listItem.getId(), listItem.getType(), 0, listItem.trainingContent, 0, userId, homeworkActivity.homeworkId,
                        causalAnalysesBeans1);
                String json2 = gson1.toJson(tagBean1);
                RequestBody body2 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json2);
                sSharedApi.upTag(body2)
                        .compose(RxSchedulers.applySchedulers(homeworkActivity))
                        .subscribe(new ActivitySubscriber<BaseBean>(homeworkActivity) {
                            @Override
                            public void onResult(BaseBean bean) {
                                int code = bean.Code;
                            }
                        });
                break;
        }

    }

    /**
     * Stops question audio, the speaker animation and every Jzvd video. The MediaPlayer is
     * released only if it was playing at that moment; otherwise the instance is kept.
     */
    public void stopAll() {
        isPlaying = false;
        try {
            // isPlaying can throw IllegalStateException on a player in a bad state; that is caught
            // so the animation and video cleanup below still run.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (speakerAnimation != null && speakerAnimation.isRunning()) {
            speakerAnimation.stop();
            mIvLaba.setImageResource(R.mipmap.laba_icon);
        }
        Jzvd.releaseAllVideos();
    }
}

/*
 * Shows one homework question page, built from the JSON carried in the page's argument item. The
 * page has an auto-playing speaker audio, an optional video, the question text, an answer line
 * with an underlined segment, images and a five-column grid of sub-items. Tapping a grid cell
 * opens Type32DialogFragment for that sub-item, and later Type32Event broadcasts step the dialog
 * to the following cell or move on to the next page. checkUpdate, submitIfNeeded and uploadScore
 * upload any pending sub-item scores strictly one at a time. In wrong-book mode, three
 * cause-analysis chips are shown and their selection is posted by upTag. The MediaPlayer,
 * isAudioPlaying and labaAnimation are shared by the speaker click, startPlay, the video prepare
 * listener and the stop events. homeworkActivity must be set in onAttach before any other callback
 * runs.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NeedWaitEvent;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.bean.StopLabaEvent;
import com.ly.seventeen_shuoba.bean.SubjectBean;
import com.ly.seventeen_shuoba.bean.Type32Event;
import com.ly.seventeen_shuoba.bean.Type32UpdateEvent;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ItemDetailAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.Type32DialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;

import com.google.gson.Gson;

import okhttp3.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Reacts to broadcast events only when the host's current page equals this fragment's position,
 * except StopLabaEvent, which every instance handles.
 */
public class Type32Fragment extends BaseFragment {
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.rv_question_images)
    RecyclerView mRvQuestionImages;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.rv_bottom)
    RecyclerView mRvBottom;
    @BindView(R.id.view)
    View mView;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.ll_unfinish)
    LinearLayout mRlUnfinish;
    @BindView(R.id.tv_zy)
    TextView mTvZy;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.sv_layout)
    ScrollView mSvLayout;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    /**
     * Frame animation taken from the speaker icon each time its image is switched to
     * animation_sound, so stop and start checks always act on the drawable currently shown.
     */
    private AnimationDrawable labaAnimation;
    /**
     * Assigned only when the host is a NewHomeworkActivity; almost every method dereferences it,
     * so the fragment depends on being hosted by that activity.
     */
    private NewHomeworkActivity homeworkActivity;
    /**
     * The page's item from the "data" argument; its status and needWait flags are written here and
     * read by the commit button and by Type32Event.
     */
    private ItemDetailBean.ListBean currentItem;
    /**
     * Parsed from currentItem.readContent; its subject drives the question display, and its list
     * is the same list object held in listItems.
     */
    private NewHwBean.TypeListBean homeworkData;
    /**
     * Page index from the arguments, compared with homeworkActivity.getCurrentPage() so that
     * events broadcast to all pages are handled only by the visible one.
     */
    private int position;
    /**
     * Index of the sub-item whose dialog was opened last; a grid click sets it, and each
     * Type32Event advances it by one.
     */
    private int currentIndex;
    private ItemDetailAdapter bottomAdapter;
    private String voiceCacheDir;
    /**
     * Reread on every visibility change with a default of 0; submitIfNeeded uses it to pick which
     * score values are uploaded.
     */
    private int vipLevel;
    /**
     * Analysis group chosen by initTag; upTag reads its Analyses entries at indexes 0, 1 and 2,
     * matching the three chips.
     */
    private NewHwBean.QuestionTypeAnalysesBean currentTypeAnalyses;

    @Override
    public View getSuccView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_type32, null, false);
        return view;
    }

    /**
     * In wrong-book mode (wrongBookId == 1) the summary panel stays hidden. Otherwise, each
     * summary is numbered from 1, and only the last one has no trailing newline, e.g. two
     * summaries give "摘要1：A\n摘要2：B".
     */
    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        if (homeworkActivity.wrongBookId == 1) {
            return;
        }
        if (!homeworkActivity.errorBookSummaries.isEmpty()) {
            mSvZy.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < homeworkActivity.errorBookSummaries.size(); i++) {
                if (i == (homeworkActivity.errorBookSummaries.size() - 1)) {
                    builder.append("摘要").append(i + 1).append("：").append(homeworkActivity.errorBookSummaries.get(i).ContentText);
                } else {
                    builder.append("摘要").append(i + 1).append("：").append(homeworkActivity.errorBookSummaries.get(i).ContentText).append("\n");
                }
            }
            mTvZy.setText(builder.toString());
        }
    }

    /**
     * Rebuilds the whole page from its arguments every time the fragment becomes visible, so state
     * set by dialogs or events is re-derived from the item data here.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible) {
            vipLevel = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
            isFirst = true;
            Bundle bundle = getArguments();
            if (bundle != null) {
                currentItem = (ItemDetailBean.ListBean) bundle.getSerializable("data");
                // A finished homework hides the unfinished bar up front; the audio-path loop
                // further down can change this again.
                if (homeworkActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.GONE);
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                }
                // Only the last page relabels the commit button. The label "提交" matters, because
                // onViewClicked compares the button text with it to choose submitting the homework
                // over posting NextEvent.
                boolean isLast = bundle.getBoolean("last", false);
                position = bundle.getInt("position");
                if (isLast)
                    if (!homeworkActivity.isFinished) {
                        if (homeworkActivity.wrongBookId == 1) {
                            mTvCommit.setText("提交");
                        } else {
                            mTvCommit.setText("下一题");
                        }
                    }
                if (currentItem != null) {
                    mTvNum.setText(currentItem.desc);
                    String s = currentItem.readContent;
                    // initTag and all of the code below read homeworkData, so this parse has to
                    // come before them.
                    homeworkData = new Gson().fromJson(s, NewHwBean.TypeListBean.class);
                    initTag();
                    SubjectBean subjectBean = homeworkData.getSubject();
                    if (!TextUtils.isEmpty(subjectBean.directionId)) {
                        mTvDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(subjectBean.directionId);
                    }
                    // The speaker icon is shown only when the subject has question audio; the
                    // autoplay loop below also checks the same path before playing.
                    if (TextUtils.isEmpty(subjectBean.getQuestionAudio())) {
                        mIvLaba.setVisibility(View.GONE);
                    } else {
                        mIvLaba.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(subjectBean.getQuestionVideo())) {
                        mJzPlayer.setVisibility(View.VISIBLE);
                        // These are static Jzvd settings, so they apply to every Jzvd player in
                        // the process, not only this one; SAVE_PROGRESS false means playback does
                        // not resume from a saved position.
                        Jzvd.SAVE_PROGRESS = false;
                        Jzvd.NORMAL_ORIENTATION = 1;
                        mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(subjectBean.getQuestionVideo()), "", 0);
                        // When the video starts preparing, the audio is marked stopped and the
                        // speaker animation is reset. The audio player is reset to stop playback.
                        mJzPlayer.setPrepareListener(() -> {
                            if (isAudioPlaying) {
                                isAudioPlaying = false;
                                if (mediaPlayer != null) {
                                    mediaPlayer.reset();
                                }
                                if (labaAnimation != null && labaAnimation.isRunning()) {
                                    labaAnimation.stop();
                                    mIvLaba.setImageResource(R.drawable.sound);
                                }
                            }
                        });
                    }
                    CommonUtils.setHtmlText(subjectBean.getQuestionContent(), mTvTitle);
                    // The answer text uses "##" for a line break and single "#" around the segment
                    // to underline. "##" must be replaced first, or the split would treat it as
                    // two delimiters and produce empty pieces.
                    String answerContent = subjectBean.getAnswerContent();
                    if (!TextUtils.isEmpty(answerContent)) {
                        if (answerContent.contains("##")) {
                            answerContent = answerContent.replace("##", "\n");
                        }
                        String[] strings = answerContent.split("#");
                        if (strings.length > 1) {
                            String content = strings[1];
                            String text = answerContent.replace("#", "");
                            SpannableString spannableString = new SpannableString(text);
                            spannableString.setSpan(new UnderlineSpan(), text.indexOf(content), text.indexOf(content) + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            mTvContent.setText(spannableString);
                        } else {
                            mTvContent.setText(answerContent);
                        }
                    }
                    ImageListAdapter.bindImages(mRvQuestionImages, subjectBean.getQuestionImage(),subjectBean.paragraphPosition, homeworkActivity);

                    // From here on, listItems and homeworkData.getList() are the same list, so
                    // changes made to the items elsewhere are visible to both.
                    listItems = homeworkData.getList();
                    bottomAdapter = new ItemDetailAdapter(R.layout.item_bottom, listItems);
                    mRvBottom.setLayoutManager(new GridLayoutManager(homeworkActivity, 5));
                    mRvBottom.setAdapter(bottomAdapter);
                    // Autoplay runs only when every sub-item has neither answer nor localAnswer:
                    // the loop breaks at the first answered item and plays only on reaching the
                    // last index. Example: with three items and item 1 answered, it stops at i = 1
                    // with no playback. An empty list plays nothing.
                    for (int i = 0; i < listItems.size(); i++) {
                        if (TextUtils.isEmpty(listItems.get(i).getAnswer()) && TextUtils.isEmpty(listItems.get(i).localAnswer)) {
                            if (i == (listItems.size() - 1)) {
                                String audioPath = homeworkData.getSubject().getQuestionAudio();
                                if (!TextUtils.isEmpty(audioPath)) {
                                    mIvLaba.setImageResource(R.drawable.animation_sound);
                                    labaAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                                    if (labaAnimation != null && !labaAnimation.isRunning()) {
                                        labaAnimation.start();
                                    }
                                    startPlay(audioPath);
                                }
                            }
                        } else break;
                    }
                    // Sets currentIndex before opening the dialog, so a later Type32Event
                    // continues from the tapped cell.
                    bottomAdapter.setOnItemClickListener((adapter, view, i) -> {
                        currentIndex = i;
                        Type32DialogFragment type32DialogFragment = new Type32DialogFragment();
                        Bundle data = new Bundle();
                        data.putSerializable("data", homeworkData.getList().get(i));
                        data.putInt("position", i);
                        data.putInt("size", homeworkData.getList().size());
                        data.putInt("homeworkId", homeworkActivity.homeworkId);
                        data.putBoolean("isFinish", homeworkActivity.isFinished);
                        type32DialogFragment.setArguments(data);
                        type32DialogFragment.show(getChildFragmentManager(), null);
                    });
                    // The first sub-item without an audio path counts as unfinished: the bar is
                    // hidden, and the spacer becomes 75dp only when there are more than five
                    // items. If all items have audio, then at the last index an unfinished
                    // homework shows the bar, with 150dp for more than five items (two or more
                    // grid rows) or 75dp otherwise.
                    for (int i = 0; i < homeworkData.getList().size(); i++) {
                        if (TextUtils.isEmpty(homeworkData.getList().get(i).getAudioPath())) {
                            if (mRlUnfinish != null) {
                                mRlUnfinish.setVisibility(View.GONE);
                            }
                            ViewGroup.LayoutParams linearParams = mView.getLayoutParams();
                            if (listItems.size() > 5)
                                linearParams.height = DensityUtils.dp2px(homeworkActivity, 75f);
                            mView.setLayoutParams(linearParams);
                            break;
                        }
                        if (i == homeworkData.getList().size() - 1)
                            if (mRlUnfinish != null) {
                                if (homeworkActivity.isFinished) {
                                    mRlUnfinish.setVisibility(View.GONE);
                                } else {
                                    mRlUnfinish.setVisibility(View.VISIBLE);
                                    mRlBottom.setBackgroundResource(R.drawable.layer_back);
                                    ViewGroup.LayoutParams linearParams = mView.getLayoutParams();
                                    if (listItems.size() > 5) {
                                        linearParams.height = DensityUtils.dp2px(homeworkActivity, 150f);
                                    } else {
                                        linearParams.height = DensityUtils.dp2px(homeworkActivity, 75f);
                                    }
                                    mView.setLayoutParams(linearParams);
                                }
                                // Status 1 is set whenever every sub-item has audio, even for
                                // finished homework; the commit path and Type32Event rely on it to
                                // allow moving to the next page.
                                currentItem.setStatus(1);
                            }
                    }
                }
            }
        }
    }

    /**
     * Runs only in unfinished wrong-book mode. A question without video uses the analysis group
     * whose QuestionTypeId equals the item type, and one with video uses the group with
     * QuestionTypeId 0. Only the first matching group is used, and chips appear only when it has
     * exactly three analyses. Saved homeworkAnalyses entries for this subject id then preselect
     * the matching chips.
     */
    private void initTag() {
        if (homeworkActivity.wrongBookId != 1 || homeworkActivity.isFinished) {
            return;
        }
        int type = currentItem.getType();
        if (homeworkActivity.questionTypeAnalyses != null) {
            for (int i = 0; i < homeworkActivity.questionTypeAnalyses.size(); i++) {
                NewHwBean.QuestionTypeAnalysesBean t = homeworkActivity.questionTypeAnalyses.get(i);
                if (TextUtils.isEmpty(homeworkData.getSubject().getQuestionVideo())) {
                    if (t.QuestionTypeId == type) {
                        currentTypeAnalyses = t;
                        List<NewHwBean.AnalysesBean> analysesBeans = t.Analyses;
                        if (analysesBeans.size() == 3) {
                            // Raises the top block by a 150dp bottom margin to make room for the
                            // chip row shown beneath it.
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mRlTop.getLayoutParams();
                            linearParams.bottomMargin = DensityUtils.dp2px(mContext, 150f);
                            mRlTop.setLayoutParams(linearParams);
                            mLlTag.setVisibility(View.VISIBLE);
                            mTvOne.setText(analysesBeans.get(0).Name);
                            mTvTwo.setText(analysesBeans.get(1).Name);
                            mTvThree.setText(analysesBeans.get(2).Name);
                            if (homeworkActivity.homeworkAnalyses != null) {
                                for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                    if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == homeworkData.getSubject().getId()) {
                                        for (int k = 0; k < analysesBeans.size(); k++) {
                                            if (analysesBeans.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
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
                } else {
                    // Same steps as the no-video branch, but the inner search does not stop at a
                    // match; selecting a chip twice leaves it in the same state.
                    if (t.QuestionTypeId == 0) {
                        currentTypeAnalyses = t;
                        List<NewHwBean.AnalysesBean> analysesBeans = t.Analyses;
                        if (analysesBeans.size() == 3) {
                            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) mRlTop.getLayoutParams();
                            linearParams.bottomMargin = DensityUtils.dp2px(mContext, 150f);
                            mRlTop.setLayoutParams(linearParams);
                            mLlTag.setVisibility(View.VISIBLE);
                            mTvOne.setText(analysesBeans.get(0).Name);
                            mTvTwo.setText(analysesBeans.get(1).Name);
                            mTvThree.setText(analysesBeans.get(2).Name);
                            if (homeworkActivity.homeworkAnalyses != null) {
                                for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                    if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == homeworkData.getSubject().getId()) {
                                        for (int k = 0; k < analysesBeans.size(); k++) {
                                            if (analysesBeans.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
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

    @Override
    protected void reLoad() {

    }

    /**
     * Any later use of homeworkActivity depends on this cast; with another host activity it stays
     * null.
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
     * The speaker click pauses any video first, then toggles between stopping the audio (with the
     * static icon restored) and replaying the question audio with the animation. Chip clicks flip
     * the selected state and color (blue when selected, white when not), then post the full
     * current selection.
     */
    @OnClick({R.id.iv_laba, R.id.tv_commit, R.id.tv_one, R.id.tv_two, R.id.tv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_laba:
                Jzvd.goOnPlayOnPause();
                if (isAudioPlaying) {
                    isAudioPlaying = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    if (labaAnimation != null && labaAnimation.isRunning()) {
                        labaAnimation.stop();
                        mIvLaba.setImageResource(R.drawable.sound);
                    }
                } else {
                    if (!TextUtils.isEmpty(homeworkData.getSubject().getQuestionAudio())) {
                        startPlay(homeworkData.getSubject().getQuestionAudio());
                        mIvLaba.setImageResource(R.drawable.animation_sound);
                        labaAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        if (labaAnimation != null && !labaAnimation.isRunning()) {
                            labaAnimation.start();
                        }
                    }
                }
                break;
            case R.id.tv_commit:
                // The decision rests on the literal label set in onFragmentVisibleChange: "提交"
                // submits the whole homework, and any other label marks this item done and asks
                // for the next page.
                if (TextUtils.equals("提交", mTvCommit.getText().toString())) {
                    homeworkActivity.submitHomework();
                } else {
                    currentItem.setStatus(1);
                    EventBus.getDefault().post(new NextEvent());
                }
                break;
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
            default:
                break;
        }
    }

    /**
     * Repeats the visibility autoplay rule. Here the animation starts before the audio path is
     * checked, and before data is loaded listItems is the empty initial list, so the loop does
     * nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            for (int i = 0; i < listItems.size(); i++) {
                if (TextUtils.isEmpty(listItems.get(i).getAnswer()) && TextUtils.isEmpty(listItems.get(i).localAnswer)) {
                    if (i == (listItems.size() - 1)) {
                        mIvLaba.setImageResource(R.drawable.animation_sound);
                        labaAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        if (labaAnimation != null && !labaAnimation.isRunning()) {
                            labaAnimation.start();
                        }
                        String audioPath = homeworkData.getSubject().getQuestionAudio();
                        if (!TextUtils.isEmpty(audioPath)) {
                            startPlay(audioPath);
                        }
                    }
                } else break;
            }
        }
    }

    /**
     * True from the moment startPlay is called until completion, an error or a stop; the speaker
     * toggle and the video prepare listener read it to decide whether audio is active.
     */
    private boolean isAudioPlaying;
    private MediaPlayer mediaPlayer;
    /**
     * Cache file path built by the error listener from the user id, the item id and the homework
     * id; the download writes to it and a retry plays from it.
     */
    String localAudioPath;

    /**
     * A null path only shows the expired toast. If the existing player is in a state where
     * isPlaying throws IllegalStateException, it is released and replaced; otherwise a playing
     * player is stopped. The player is then reset and prepared asynchronously, and the prepared
     * listener starts playback.
     */
    final void startPlay(String path) {
        if (path == null) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        isAudioPlaying = true;
        String s = CommonUtils.encodeUrlSpaces(path);
        String dataSource = CommonUtils.encodeSpecialChars(s);
        if (mediaPlayer != null) {
            boolean playing = false;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (playing) {
                mediaPlayer.stop();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            mediaPlayer.reset();
            mediaPlayer.setDataSource(dataSource);
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // The error pair MEDIA_ERROR_UNKNOWN / -1005 is treated as expired audio: the
                // toast is shown, the animation is stopped and playback is marked over. Any other
                // error falls back to a local cached copy, which is played if present and
                // downloaded from the original path otherwise.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    if (labaAnimation != null && labaAnimation.isRunning()) {
                        labaAnimation.stop();
                        mIvLaba.setImageResource(R.drawable.sound);
                    }
                    isAudioPlaying = false;
                    return true;
                } else {
                    voiceCacheDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File dir = new File(voiceCacheDir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // String concatenation, not addition: an item id of 12 and a homework id of 345
                // give "12345". The file name then becomes userId + "12345" + ".mp3".
                String targetId = "" + currentItem.getId() + homeworkActivity.homeworkId;
                localAudioPath = (voiceCacheDir + SharedPreferencesUtil.getString2(mContext, "userId") + targetId + ".mp3");
                File imageFile = new File(localAudioPath);
                if (imageFile.exists()) {
                    startPlay(localAudioPath);
                } else {
                    HttpUtils httpUtils = new HttpUtils();
                    httpUtils.download(path, localAudioPath, true, true, new Type32FragmentDownloadCallback(this));
                }
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener for this failure.
                return true;
            });
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
            mediaPlayer.setOnCompletionListener(mp -> {
                isAudioPlaying = false;
                if (labaAnimation != null && labaAnimation.isRunning()) {
                    labaAnimation.stop();
                    mIvLaba.setImageResource(R.drawable.sound);
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
            // An IOException from setDataSource leaves no usable player, so it is released and
            // nulled, and the next startPlay creates a fresh one.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * A response code of "0000" clears the item's needWait flag and, while a chain is running
     * (updateIndex != -1), moves on to the next item. A failure or any other code marks both the
     * item and the page as needing a wait, dismisses the loading dialog and ends the chain by
     * setting updateIndex to -1.
     */
    private void uploadScore(int id, String userId, int questionId, Float score, int maxScore, String path, String stuAudioContent, int type, ItemDetailBean.ListBean listBean) {
        sSharedApi.UpDateIseScore(id, userId, questionId, score, maxScore, path, stuAudioContent, null, type, homeworkActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissLoading();
                        }
                        updateIndex = -1;
                        listBean.setNeedWait(true);
                        currentItem.setNeedWait(true);
                        Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UpdateSentenceBean bean) {
                        if (TextUtils.equals("0000", bean.getCode())) {
                            listBean.setNeedWait(false);
                            if (updateIndex != -1) {
                                updateIndex++;
                                checkUpdate();
                            }
                        } else {
                            Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            listBean.setNeedWait(true);
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissLoading();
                            }
                            updateIndex = -1;
                        }
                    }
                });
    }

    private List<ItemDetailBean.ListBean> listItems = new ArrayList<>();
    /**
     * -1 means no upload chain is running; otherwise it is the index of the sub-item being checked
     * or uploaded.
     */
    private int updateIndex = -1;

    /**
     * 如果有等待提交的语音，上传语音
     */
    public void checkUpdate() {
        // Walks the sub-items one at a time: each successful upload calls back into this method,
        // and passing the end resets the index and posts NextCheckEvent. Example: with three items
        // where only item 1 is pending, index 0 is skipped, item 1 is uploaded, success moves on
        // to 2, which is skipped, and 3 ≥ size ends the chain.
        List<ItemDetailBean.ListBean> homeworkQuestions = homeworkData.getList();
        if (updateIndex == -1) {
            updateIndex = 0;
        }
        if (updateIndex < homeworkQuestions.size()) {
            submitIfNeeded(homeworkQuestions.get(updateIndex));
        } else {
            updateIndex = -1;
            EventBus.getDefault().post(new NextCheckEvent());
        }
    }

    /**
     * VIP level 1 uploads a score of 0 with the item's own max score, and other levels upload -10
     * with a max of 1. Items that are not pending advance the chain immediately through recursion.
     */
    public void submitIfNeeded(ItemDetailBean.ListBean needWaitQuestion) {
        if (needWaitQuestion.isNeedWait()) {
            if (vipLevel == 1) {
                needWaitQuestion.setNeedWait(true);
                currentItem.setNeedWait(true);
                uploadScore(homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), needWaitQuestion.getId(), 0f, needWaitQuestion.getMaxScore(), needWaitQuestion.getAudioPath(), needWaitQuestion.getAnswerContent(), 0, needWaitQuestion);
            } else {
                needWaitQuestion.setNeedWait(true);
                currentItem.setNeedWait(true);
                uploadScore(homeworkActivity.homeworkId, SharedPreferencesUtil.getString2(homeworkActivity, "userId"), needWaitQuestion.getId(), -10f, 1, needWaitQuestion.getAudioPath(), needWaitQuestion.getAnswerContent(), 0, needWaitQuestion);
            }
        } else {
            updateIndex++;
            checkUpdate();
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // Reads "position" from the arguments with a default of 0 rather than using the field, so
        // it works before onFragmentVisibleChange has set position.
        homeworkActivity.updateExplainButton(getArguments().getInt("position", 0));
    }

    /**
     * The player is released only while it is actually playing; a paused or prepared player is
     * kept for reuse. The animation is reset, and every Jzvd video is released.
     */
    public void stopAll() {
        isAudioPlaying = false;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (labaAnimation != null && labaAnimation.isRunning()) {
            labaAnimation.stop();
            mIvLaba.setImageResource(R.drawable.sound);
        }
        Jzvd.releaseAllVideos();
    }


    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * On the current page, if the last cell's dialog was the one opened last, it goes to the next
     * page when status is 1 and otherwise shows the unfinished toast. Otherwise it advances
     * currentIndex and opens the dialog for that cell. Example: with size 4 and currentIndex 3,
     * the end branch runs. Exceptions are printed and ignored.
     */
    @Subscribe
    public void onEvent(Type32Event event) {
        try {
            if (homeworkActivity.getCurrentPage() == position) {
                if (currentIndex == homeworkData.getList().size() - 1) {
                    if (currentItem.getStatus() == 1) {
                        EventBus.getDefault().post(new NextEvent());
                    } else {
                        Toast.makeText(homeworkActivity, "有题目未完成，请完成后操作", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Type32DialogFragment type32DialogFragment = new Type32DialogFragment();
                    Bundle data = new Bundle();
                    currentIndex++;
                    data.putSerializable("data", homeworkData.getList().get(currentIndex));
                    data.putInt("position", currentIndex);
                    data.putInt("size", homeworkData.getList().size());
                    data.putInt("homeworkId", homeworkActivity.homeworkId);
                    // Unlike the grid click, this dialog also receives the wrong-book id.
                    data.putInt("wrongbookId", homeworkActivity.wrongBookId);
                    data.putBoolean("isFinish", homeworkActivity.isFinished);
                    type32DialogFragment.setArguments(data);
                    type32DialogFragment.show(getChildFragmentManager(), null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(NeedWaitEvent event) {
        if (homeworkActivity.getCurrentPage() == position) {
            currentItem.setNeedWait(true);
        }
    }


    /**
     * Not filtered by position, so every page stops its animation and audio and pauses video
     * playback.
     */
    @Subscribe
    public void onEvent(StopLabaEvent event) {
        if (labaAnimation != null && labaAnimation.isRunning()) {
            labaAnimation.stop();
            mIvLaba.setImageResource(R.drawable.sound);
        }
        isAudioPlaying = false;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        Jzvd.goOnPlayOnPause();
    }

    /**
     * Refreshes the grid after a dialog changes a sub-item, then recomputes the unfinished bar,
     * the spacer height and the status with the same rule used when the page becomes visible.
     */
    @Subscribe
    public void onEvent(Type32UpdateEvent event) {
        if (homeworkActivity.getCurrentPage() == position) {
            if (bottomAdapter != null) {
                bottomAdapter.notifyDataSetChanged();
                List<ItemDetailBean.ListBean> listBeans = homeworkData.getList();
                for (int i = 0; i < listBeans.size(); i++) {
                    if (TextUtils.isEmpty(listBeans.get(i).getAudioPath())) {
                        if (mRlUnfinish != null) {
                            mRlUnfinish.setVisibility(View.GONE);
                        }
                        ViewGroup.LayoutParams linearParams = mView.getLayoutParams();
                        if (listBeans.size() > 5) {
                            linearParams.height = DensityUtils.dp2px(homeworkActivity, 75f);
                        }
                        mView.setLayoutParams(linearParams);
                        break;
                    }
                    if (i == listBeans.size() - 1) {
                        if (mRlUnfinish != null) {
                            if (homeworkActivity.isFinished) {
                                mRlUnfinish.setVisibility(View.GONE);
                            } else {
                                mRlUnfinish.setVisibility(View.VISIBLE);
                                mRlBottom.setBackgroundResource(R.drawable.layer_back);
                                ViewGroup.LayoutParams linearParams = mView.getLayoutParams();
                                if (listBeans.size() > 5) {
                                    linearParams.height = DensityUtils.dp2px(homeworkActivity, 150f);
                                } else {
                                    linearParams.height = DensityUtils.dp2px(homeworkActivity, 75f);
                                }
                                mView.setLayoutParams(linearParams);
                            }
                            currentItem.setStatus(1);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released without checking its state, so it is freed whether it was playing
        // or not.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Jzvd.releaseAllVideos();
    }

    /**
     * Sends the whole current chip selection each time rather than only the change. Chips map to
     * analysis entries 0, 1 and 2, and an empty list is sent when nothing is selected.
     */
    private void upTag() {
        Gson gsonUtils = new Gson();
        ArrayList<UpTagBean.CausalAnalysesBean> list = new ArrayList<>();
        if (mTvOne.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(currentTypeAnalyses.Analyses.get(0).Name, currentTypeAnalyses.Analyses.get(0).Id));
        }
        if (mTvTwo.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(currentTypeAnalyses.Analyses.get(1).Name, currentTypeAnalyses.Analyses.get(1).Id));
        }
        if (mTvThree.isSelected()) {
            list.add(new UpTagBean.CausalAnalysesBean(currentTypeAnalyses.Analyses.get(2).Name, currentTypeAnalyses.Analyses.get(2).Id));
        }
        String json = gsonUtils.toJson(new UpTagBean(homeworkData.getId(), currentItem.getType(), 1, currentItem.trainingContent, 0, homeworkActivity.userId, homeworkActivity.homeworkId, list));
        // The selection is sent as a UTF-8 JSON body to the upTag endpoint.
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
        sSharedApi.upTag(body)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(homeworkActivity) {
                    @Override
                    public void onNext(BaseBean bean) {
                        int code = bean.Code;
                    }
                });
    }
}

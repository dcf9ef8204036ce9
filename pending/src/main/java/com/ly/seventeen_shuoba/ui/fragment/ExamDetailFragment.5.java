package com.ly.seventeen_shuoba.ui.fragment;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClozeBean;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.LinkDataBean;
import com.ly.seventeen_shuoba.bean.LinkLineBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;
import com.ly.seventeen_shuoba.widget.ViewingLinkLineView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 考试详情
 */
public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.iv_play_audio)
    ImageView mIvPlay;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.tv_listener_pic_content)
    TextView mTvListenerPicContent;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.iv_replay)
    ImageView mIvRePlay;
    private MediaPlayer mMediaPlayer;
    @BindView(R.id.rv_pic_listener)
    RecyclerView mRvPicListener;
    private String[] mLeftList;
    private ExamActivity mExamActivity;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private List<SubQuestionListBean> mSubQuestionList = new ArrayList<>();
    private SubQuestionAdapter mAnswerAdapter;
    private int mExamId;
    private SubQuestionListBean mQuestionListBean;
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    private int mType;
    private Handler mHandlerPlay = new Handler();
    private boolean mIsPlaying, mIsSubPlaying;
    private boolean mIsStop;
    /**
     * Playback position in milliseconds. It is passed to seekTo when resuming.
     */
    private int mCurIndex;
    @BindView(R.id.ll_option)
    LinearLayout mLlOption;
    /**
     * Stays -1 until the adapter listener records a row. Until then, closing the option panel
     * passes -1.
     */
    private int mLayoutPosition = -1;
    private boolean mIsUp;
    public boolean mIsRecoder;
    private String mSubQuestionAudio;
    private String mQuestionImage;
    @BindView(R.id.ll_play)
    LinearLayout mLlPlay;
    @BindView(R.id.jz_desc)
    MyJZVideoPlayer mJzDesc;
    @BindView(R.id.ll_line)
    ViewingLinkLineView mLlLine;
    private ClozeBean mClozeBean;
    boolean mCanClick = true;

    @BindView(R.id.ll_back)
    LinearLayout mLlBack;
    @BindView(R.id.ll_clear)
    LinearLayout mLlClear;

    private void initLinkLine(int pos){
        SubQuestionListBean bean = mType12Bean.getSubQuestionList().get(pos);
        if (TextUtils.isEmpty(bean.getQuestionIamge())) {
            mIvBg.setVisibility(View.GONE);
        } else {
            mIvBg.setVisibility(View.VISIBLE);

            //圆角
            RequestOptions options = new RequestOptions().c().k0(new RoundedCornerTransform(mExamActivity, 21));
            Glide.with(mExamActivity).load(ImageListAdapter2.firstUrl(bean.getQuestionIamge())).apply(options).into(mIvBg);
        }
        mTvNum.setText(bean.QuestionOrder + ".");

        String optionAnswer = bean.OptionalAnswer;
        if (!TextUtils.isEmpty(optionAnswer)) {
            // Expects the form "left|right". The right half is read from index 1, so a value
            // without '|' has no right half to read.
            String[] optionLines = optionAnswer.split("\\|");

            String leftContents = optionLines[0];
            String rightContents = optionLines[1];
            ArrayList<LinkDataBean> listData = new ArrayList<>();
            mLeftList = leftContents.split("#");
            for (int i = 0; i < mLeftList.length; i++) {
                LinkDataBean bean1 = new LinkDataBean();
                // An entry starting with "http" is shown as an image (type "1"). Anything else is
                // text (type "0"). Entries are trimmed before the check and before storing.
                if (!TextUtils.isEmpty(mLeftList[i].trim()) && mLeftList[i].trim().length() >= 4 && TextUtils.equals(mLeftList[i].trim().substring(0, 4), "http")) {
                    bean1.type = "1";
                    bean1.content = mLeftList[i].trim();
                } else {
                    bean1.type = "0";
                    bean1.content = mLeftList[i].trim();
                }
                bean1.col = 0;
                bean1.row = i;
                bean1.serialNumber = (i + 1) + ". ";
                listData.add(bean1);
            }

            String[] rightContLines = rightContents.split("#");
            for (int i = 0; i < rightContLines.length; i++) {
                LinkDataBean bean1 = new LinkDataBean();
                // Right items are lettered from 'A' by position, so the third item is "C. ". Left
                // rows are numbered from 1.
                char c = (char) ('A' + i);
                bean1.q_num = "" + c;
                if (!TextUtils.isEmpty(rightContLines[i].trim()) && rightContLines[i].trim().length() >= 4 && TextUtils.equals(rightContLines[i].trim().substring(0, 4), "http")) {
                    bean1.type = "1";
                    bean1.content = rightContLines[i].trim();
                } else {
                    bean1.type = "0";
                    bean1.content = rightContLines[i].trim();
                }
                bean1.col = 1;
                bean1.row = i;
                bean1.serialNumber = c + ". ";
                listData.add(bean1);
            }
            mLlLine.setData(listData);

            // Line coordinates exist only after layout. This listener stays registered and retries
            // on each layout pass until every ImageView on both sides has a drawable, then removes
            // itself.
            mLlLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //左侧的View
                    for (int i = 0; i < mLlLine.leftViews.size(); i++) {
                        View v = mLlLine.leftViews.get(i);
                        if (v instanceof ImageView) {
                            if (((ImageView) v).getDrawable() == null) {
                                return;
                            }
                        }
                    }
                    //右侧
                    for (int i = 0; i < mLlLine.rightViews.size(); i++) {
                        View v = mLlLine.rightViews.get(i);
                        if (v instanceof ImageView) {
                            if (((ImageView) v).getDrawable() == null) {
                                return;
                            }
                        }
                    }
                    //已经选择答案了
                    ArrayList<LinkLineBean> lineDataList = new ArrayList<>();
                    // mMyOptionAnswer is a JSON array with one string per left row, holding the
                    // letters of the right items linked to that row, separated by an ASCII or
                    // full-width comma. For example, ["B", "A,C"] links row 0 to B, and row 1 to A
                    // and C.
                    String myAnswer = bean.mMyOptionAnswer;
                    if (!TextUtils.isEmpty(myAnswer)) {
                        try {
                            JSONArray jsV = new JSONArray(myAnswer);
                            for (int i = 0; i < jsV.length(); i++) {
                                String myString = (String) jsV.get(i);
                                if (!TextUtils.isEmpty(myString)) {
                                    String[] splits = myString.split("[,，]");
                                    for (int j = 0; j < splits.length; j++) {
                                        View viewLeft = mLlLine.leftViews.get(i);
                                        if (TextUtils.isEmpty(splits[j])) {
                                            // An empty piece between commas returns before the
                                            // lines are set and before the listener is removed.
                                            return;
                                        }
                                        // Subtracting 65 ('A') turns the letter into a
                                        // right-column index, so "C" gives 2.
                                        View viewRight = mLlLine.rightViews.get(splits[j].trim().charAt(0) - 65);

                                        // Each line runs from the left view's right edge to the
                                        // right view's left edge, at each view's vertical centre.
                                        // For example, top 100 and bottom 160 give y = 130.
                                        LinkLineBean single = new LinkLineBean(viewLeft.getRight(), (viewLeft.getTop() + viewLeft.getBottom()) / 2f, viewRight.getLeft(), (viewRight.getTop() + viewRight.getBottom()) / 2f);
                                        single.setLeftIndex(i);
                                        single.setRightIndex(splits[j].trim().charAt(0) - 65);
                                        single.setColorString("#FF64BDFD");

                                        lineDataList.add(single);
                                    }
                                }
                            }
                            mLlLine.setLineDataList(lineDataList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    mLlLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        mLlLine.setOnUpoptionListener((pos1, answerString) -> {
            upOption(pos1,answerString);
        });
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a result that splits into exactly "leftIndex,letter" is handled. Anything
                // else leaves the stored answer unchanged.
                String[] TagStrings = mLlLine.undoLastLink().split(",");
                if (TagStrings.length == 2) {
                    int leftIndex = Integer.parseInt(TagStrings[0]);
                    String rightString = TagStrings[1];

                    String myAnswer = bean.mMyOptionAnswer;
                    try {
                        JSONArray jsV = new JSONArray(myAnswer);
                        // The -1 limit keeps trailing empty pieces. Every copy of the undone
                        // letter is dropped from that row, so "A,C" with C undone becomes "A".
                        String[] myRightSign = ((String) jsV.get(leftIndex)).split(",", -1);

                        StringBuilder builder = new StringBuilder();
                        for (int j = 0; j < myRightSign.length; j++) {
                            if (!TextUtils.equals(myRightSign[j], rightString)) {
                                builder.append(myRightSign[j]).append(",");
                            }
                        }
                        String finalString = builder.toString();
                        if (!TextUtils.isEmpty(finalString)) {
                            // This removes the trailing comma that the loop always appends.
                            finalString = finalString.substring(0, builder.length() - 1);
                        }
                        jsV.put(leftIndex, finalString);
                        bean.mMyOptionAnswer = jsV.toString();
                        upListenerAnswer();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

        mLlClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLlLine.clearLinks();
                // The cleared answer gets one empty string per entry of the right-answer array, so
                // three entries give ["","",""]. The layout expects one slot per left row.
                JsonArray optionData = new Gson().fromJson(bean.getRightAnswer(), JsonArray.class);
                JSONArray jsVs = new JSONArray();
                for (int i = 0; i < optionData.size(); i++) {
                    jsVs.put("");
                }
                bean.mMyOptionAnswer = jsVs.toString();
                upListenerAnswer();
            }
        });
    }

    private void initListener() {
        initMusic();
        // The direction video replaces the audio bar only for these types, and only when
        // CommonUtils.isDebuggable is true and a video is set.
        if ((mType == 12 ||mType == 97 || mType == 125 || mType == 127) && CommonUtils.isDebuggable(mContext) && !TextUtils.isEmpty(mType12Bean.getDirectionVideo())) {
            mJzDesc.setVisibility(View.VISIBLE);
            mLlPlay.setVisibility(View.GONE);
            // SAVE_PROGRESS is static, so this setting applies to every Jzvd player, not just this
            // one.
            Jzvd.SAVE_PROGRESS = false;
            mJzDesc.setUp(CommonUtils.encodeChineseInUrl(mType12Bean.getDirectionVideo()), "");
        }
        // The audio bar is hidden when the question has no audio. Type 16 checks the question
        // audio, and type 97 checks the big question's sub-question audio.
        if (mType == 16) {
            if (TextUtils.isEmpty(mQuestionListBean.getQuestionAudio())) {
                mLlPlay.setVisibility(View.GONE);
            } else {
                mLlPlay.setVisibility(View.VISIBLE);
            }
        } else if (mType == 97) {
            if (TextUtils.isEmpty(mType12Bean.getSubQuestionAudio())) {
                mLlPlay.setVisibility(View.GONE);
            } else {
                mLlPlay.setVisibility(View.VISIBLE);
            }
        }
        if (mType == 21) {
            mTvListenerPicContent.setVisibility(View.VISIBLE);
            CommonUtils.setHtmlText(mQuestionListBean.getQuestionContent(), mTvListenerPicContent);
        } else {
            mTvListenerPicContent.setVisibility(View.GONE);
        }
        mAnswerAdapter = new SubQuestionAdapter(R.layout.item_sub_answer, mSubQuestionList);
        mAnswerAdapter.setQuestionType(mType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAnswerAdapter);

        SimpleItemAnimator animator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        if (animator != null) {
            // Turning off change animations stops a crossfade each time a row is refreshed after
            // an answer or play-state change.
            animator.setSupportsChangeAnimations(false);
        }
        // The lambda parameter shadows the field, so the field is written through "this". The
        // answer is stored, the completion state is updated, and the answer is uploaded on every
        // change.
        mAnswerAdapter.setListener((mLayoutPosition, optionAnswer) -> {
            this.mLayoutPosition = mLayoutPosition;
            SubQuestionListBean bean = mSubQuestionList.get(this.mLayoutPosition);
            bean.setMyOptionAnswer(optionAnswer);
            mAnswerAdapter.h(mLayoutPosition);
            updateLocalChoicePageCompletion();
            upListenerAnswer();
        });

        mAnswerAdapter.D0(new BaseQuickAdapter.f_2() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                SubQuestionListBean bean = mSubQuestionList.get(position);
                if (view.getId() == R.id.iv_play) {
                    if (bean.isPlay) {
                        bean.isPlay = false;
                        stopMedia();
                    } else {
                        // Only one sub-question plays at a time. When the main audio is playing,
                        // its seek bar, time and position are reset to zero before the
                        // sub-question audio starts.
                        for (int i = 0; i < mSubQuestionList.size(); i++) {
                            mSubQuestionList.get(i).isPlay = false;
                        }
                        bean.isPlay = true;
                        if (mIsPlaying) {
                            mHandlerPlay.removeCallbacksAndMessages(null);
                            mSeekbar.setProgress(0);
                            mTvPlayTime.setText("00:00");
                            mIsStop = false;
                            mIsPlaying = false;
                            mIvPlay.setImageResource(R.mipmap.icon_play);
                            mCurIndex = 0;
                            stopMedia();
                        }
                        startSubPlay(bean);
                    }
                    mAnswerAdapter.g();
                }
            }
        });

    }

    private void initMixTestData(int pos) {
        mClozeBean = new ClozeBean();
        ArrayList<ClozeBean.SubQuestionListBean> consistsBeans = new ArrayList<>();
        SubQuestionListBean bean = mType12Bean.getSubQuestionList().get(pos);
        String myString;
        if (TextUtils.isEmpty(bean.getMyOptionAnswer())) {
            myString = "";
        } else {
            // Spaces become &nbsp; so they survive when the answer is rendered as HTML. A missing
            // answer becomes "".
            myString = bean.getMyOptionAnswer().replace(" ", "&nbsp;");
        }
        consistsBeans.add(new ClozeBean.SubQuestionListBean(myString,
                bean.getRightAnswer(),
                bean.getOptionalAnswer(),
                bean.getQuestionContent(), bean.questionIndex + ".", -1, bean.getQuestionIamge()));
        mClozeBean.SubQuestionList = consistsBeans;
    }

    private void initMusic() {
        mSubQuestionAudio = "";
        mQuestionImage = "";
        // The big question's direction image takes precedence over the question image, and type 16
        // never uses the question image.
        if (mQuestionListBean != null && mType != 16) {
            mQuestionImage = mQuestionListBean.getQuestionIamge();
        }
        if (mType12Bean != null) {
            mQuestionImage = mType12Bean.getDirectionImage();
        }
        ImageListAdapter2.bind(mRvPicListener, mQuestionImage);
        // These types never show the picture list, even when an image is bound.
        if (mType == 22 || mType == 37 || mType == 43 || mType == 49 || mType == 50 || mType == 56) {
            mRvPicListener.setVisibility(View.GONE);
        }
        mIvPlay.setOnClickListener(view -> {
            // While the option panel is open and clickable, a click on the play button only closes
            // the panel and returns, without touching audio. For type 54 the panel stays open
            // during recording.
            if (mLlOption.getVisibility() == View.VISIBLE && mCanClick) {
                if (mType == 54) {
                    if (mIsRecoder) {
                        Toast.makeText(mExamActivity, "录音中，请勿关闭弹窗~", Toast.LENGTH_SHORT).show();
                    } else {
                        mLlOption.setVisibility(View.GONE);
                        mCanClick = true;
                        mIsUp = false;
                        closeOption(mLayoutPosition, false);
                    }
                } else {
                    mLlOption.setVisibility(View.GONE);
                    mCanClick = true;
                    mIsUp = false;
                    closeOption(mLayoutPosition, false);
                }
                return;
            }
            // These types take the id and audio from the big-question bean. Every other type reads
            // the single question, and type 41 uses its sub-question audio instead of the question
            // audio.
            if (mType == 12 ||
                    mType == 22 ||
                    mType == 35 ||
                    mType == 36 ||
                    mType == 37 ||
                    mType == 43 ||
                    mType == 50 ||
                    mType == 49 ||
                    mType == 54 ||
                    mType == 56
                    || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                mExamId = mType12Bean.getId();
                mSubQuestionAudio = mType12Bean.getSubQuestionAudio();
            } else {
                mExamId = mQuestionListBean.getId();
                if (mType == 41) {
                    mSubQuestionAudio = mQuestionListBean.getSubQuestionAudio();
                } else {
                    mSubQuestionAudio = mQuestionListBean.getQuestionAudio();
                }
            }
            if (mIsPlaying) {
                mIsPlaying = false;
                pause();
                mIvPlay.setImageResource(R.mipmap.icon_play);
            } else {
                // Sub-question audio and the main audio share one player, so any sub-question
                // playback is stopped and its play icons reset before the main audio starts.
                if ((mType == 12 || mType == 97 || mType == 125 || mType == 127) && mIsSubPlaying) {
                    stopMedia();
                    mIsSubPlaying = false;
                    for (int i = 0; i < mSubQuestionList.size(); i++) {
                        mSubQuestionList.get(i).isPlay = false;
                    }
                    mAnswerAdapter.g();
                }
                // A stopped player resumes in place from mCurIndex. Without a player, or when it
                // is not stopped, the audio is loaded again starting at mCurIndex.
                if (mMediaPlayer != null && mIsStop) {
                    mIsPlaying = true;
                    mMediaPlayer.seekTo(mCurIndex);
                    mMediaPlayer.start();
                } else {
                    startPlay(mCurIndex, mSubQuestionAudio, false);
                }
                mIvPlay.setImageResource(R.mipmap.icon_zt);
            }

        });
        mIvRePlay.setOnClickListener(view -> {


            if (mLlOption.getVisibility() == View.VISIBLE && mCanClick) {
                if (mType == 54) {
                    if (mIsRecoder) {
                        Toast.makeText(mExamActivity, "录音中，请勿关闭弹窗~", Toast.LENGTH_SHORT).show();
                    } else {
                        mLlOption.setVisibility(View.GONE);
                        mCanClick = true;
                        mIsUp = false;
                        closeOption(mLayoutPosition, false);
                    }
                } else {
                    mLlOption.setVisibility(View.GONE);
                    mCanClick = true;
                    mIsUp = false;
                    closeOption(mLayoutPosition, false);
                }
                return;
            }

            // Replay acts only while the main audio is marked as playing. If the player has
            // already finished, playback is started fresh from 0.
            if (mMediaPlayer != null && mIsPlaying) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.seekTo(0);
                    mMediaPlayer.start();
                } else {
                    startPlay(0, mSubQuestionAudio, false);
                    mIvPlay.setImageResource(R.mipmap.icon_zt);
                }
            }
        });
        mSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags by the user seek. The progress value goes straight to seekTo, which
                // takes milliseconds, and is kept in mCurIndex so a later resume starts there.
                if (fromUser) {
                    if (mMediaPlayer != null) {
                        mSeekbar.setProgress(progress);
                        mCurIndex = progress;
                        mMediaPlayer.seekTo(mCurIndex);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}

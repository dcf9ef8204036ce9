package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCompleteBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.ui.activity.ItemViewHolder;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.OptionTagAdapter;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.AudioHelper;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {

    private AnimationDrawable mLabaAnim;
    private PopupWindow mPopupWindow;

    public boolean mIsRecoder;
    private String mUserId;
    private File mAudioFile;
    private Handler mHandler = new Handler();
    //判断当前点击是没有选的状态进行切换上下动画
    private int mLayoutPosition = -1;
    //装记录点击item的集合,也方便更改对应视图样式
    List<ItemViewHolder> mClickList = new ArrayList<>();
    //用来标记动画是上还是下
    private boolean mIsUp;
    private OptionTagAdapter mComprehensionOptionAdapter;
    //底部是否可以进行点击
    boolean mCanClick = true;

    private ValueAnimator mValueAnimator1;
    private ValueAnimator mValueAnimator;
    /**
     * Static, so one lock is shared by every instance of this fragment.
     */
    private static final Object sLock = new Object();
    private int mBottomPosition;

    private boolean mIsReplaying;
    private boolean mIsNext;
    private boolean mIsClick;
    private int mType;
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    private List<String> mStrings = new ArrayList<>();

    @BindView
    EditText mEtType36;
    @BindView
    ImageView mIvLaba;
    @BindView
    ImageView mIvLabaBottom;
    @BindView
    ImageView mIvRecoderAgainBottom;
    @BindView
    ImageView mIvRecoderTextBottom;
    @BindView
    ImageView mIvRecoderTextType36;
    @BindView
    ImageView mIvReplayTextBottom;
    @BindView
    LinearLayout mLlLinkLine;
    @BindView
    LinearLayout mLlOption;
    @BindView
    LinearLayout mLlRecoderAgainBottom;
    @BindView
    LinearLayout mLlRecoderAgainType36;
    @BindView
    LinearLayout mLlRecoderBottom;
    @BindView
    LinearLayout mLlRecoderType36;
    @BindView
    LinearLayout mLlReplayBottom;
    @BindView
    LinearLayout mLlReplayType36;
    @BindView
    LinearLayout mLlType54;
    @BindView
    X5WebView mMixWebView;
    @BindView
    MyProgressBar mProgressRecodeTimeBottom;
    @BindView
    MyProgressBar mProgressReplayBottom;
    @BindView
    RecyclerView mRecyclerOption;
    @BindView
    RelativeLayout mRlBottomType36;
    @BindView
    RelativeLayout mRlClassify;
    @BindView
    RelativeLayout mRlRecorderType36;
    @BindView
    RecyclerView mRvImg35Images;
    @BindView
    RecyclerView mRvType54Images;
    @BindView
    TextView mTvQuestionComprehension;

    /**
     * Fills the shared bottom panel for the sub-question at bottomPosition of mType12Bean. It
     * shows only the views that fit this question type and hides the rest. It also stores the
     * position in mBottomPosition so the click listeners read the current sub-question.
     */
    private void setBottomOptionContent(final int bottomPosition) {
        this.mBottomPosition = bottomPosition;
        final SubQuestionListBean bean = mType12Bean.getSubQuestionList().get(bottomPosition);

        final int questionTypeId = bean.getQuestionTypeId();
        //音频
        if (TextUtils.isEmpty(bean.getQuestionAudio())) {
            mIvLabaBottom.setVisibility(View.GONE);
        } else {
            mIvLabaBottom.setVisibility(View.VISIBLE);
            // While a recording is running, the question audio is refused. Otherwise any replay
            // progress is cancelled, so only one playback drives the UI, then the speaker
            // animation starts.
            mIvLabaBottom.setOnClickListener(v -> {
                if (mIsRecoder) {
                    showDialod("正在录音");
                    return;
                }
                mIvReplayTextBottom.setImageResource(R.mipmap.icon_chongzhuy_replay);
                mIsReplaying = false;
                mProgressReplayBottom.setVisibility(View.INVISIBLE);
                if (mValueAnimator1 != null) {
                    mValueAnimator1.cancel();
                    mValueAnimator1 = null;
                }
                startPlay(0, bean.getQuestionAudio(), true);
                mIvLabaBottom.setImageResource(R.drawable.voice_gif);
                mLabaAnim = (AnimationDrawable) mIvLabaBottom.getDrawable();
                if (mLabaAnim != null && !mLabaAnim.isRunning()) {
                    mLabaAnim.start();
                }
            });
        }
        //内容
        if (!TextUtils.isEmpty(bean.QuestionContent)) {
            mTvQuestionComprehension.setVisibility(View.VISIBLE);
            CommonUtils.setHtmlText(bean.QuestionContent, mTvQuestionComprehension);
        } else {
            mTvQuestionComprehension.setVisibility(View.GONE);
        }

        // Choice questions: types 35 and 134, or type 129 with sub-type 16 or 97. Sub-type 97 is
        // multi-select and the rest are single-select; the option click listener below handles the
        // two differently.
        if (mType == 35 || mType == 134 || (mType == 129 && (questionTypeId == 16
                || questionTypeId == 97))) {
            mEtType36.setVisibility(View.GONE);
            mRecyclerOption.setVisibility(View.VISIBLE);
            mLlType54.setVisibility(View.GONE);
            mRlRecorderType36.setVisibility(View.GONE);
            mMixWebView.setVisibility(View.GONE);
            mLlLinkLine.setVisibility(View.GONE);
            mRlClassify.setVisibility(View.GONE);
            mTvQuestionComprehension.setVisibility(View.VISIBLE);
            mRecyclerOption.setNestedScrollingEnabled(false);
            mStrings.clear();
            String optionalAnswer = bean.getOptionalAnswer();
            if (TextUtils.isEmpty(optionalAnswer)) {
                // An empty answer list falls back to four options. "#" or "##" split to a
                // zero-length array, because trailing empty strings are dropped, so the second
                // fallback covers them. Inner empties are skipped below: "A#B##C" gives A, B, C.
                optionalAnswer = "A#B#C#D";
            }
            String[] split = optionalAnswer.split("#");
            if (split.length == 0) {
                split = new String[]{"A", "B", "C", "D"};
            }
            List<String> list = Arrays.asList(split);
            for (int i = 0; i < list.size(); i++) {
                String s = list.get(i);
                if (!TextUtils.isEmpty(s)) {
                    mStrings.add(s);
                }
            }
            CommonUtils.setHtmlText(bean.getQuestionContent(), mTvQuestionComprehension);
            ImageListAdapter2.bind(mRvImg35Images, "");
            // Exactly two options use the item_option2 layout in a two-column grid, whatever their
            // content.
            if (mStrings.size() == 2) {
                mComprehensionOptionAdapter = new OptionTagAdapter(R.layout.item_option2, mStrings);
                mRecyclerOption.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                mComprehensionOptionAdapter = new OptionTagAdapter(R.layout.item_option, mStrings);
                // Options whose first entry starts with "pic:" are images. Type 35 lays them out
                // in a grid of 4 on large screens and 2 otherwise. Other types, and text options,
                // use a single-column list. Only the first option is checked, so all options are
                // assumed to share one kind.
                if (mStrings.get(0).length() >= 4) {
                    mStrings.size();
                    String substring = mStrings.get(0).substring(0, 4);
                    if (TextUtils.equals("pic:", substring)) {
                        if (mType == 35) {
                            if (CommonUtils.isLargeScreen(mContext)) {
                                mRecyclerOption.setLayoutManager(new GridLayoutManager(mContext, 4));
                            } else {
                                mRecyclerOption.setLayoutManager(new GridLayoutManager(mContext, 2));
                            }
                        } else {
                            mRecyclerOption.setLayoutManager(new LinearLayoutManager(mContext));
                        }
                    } else {
                        mRecyclerOption.setLayoutManager(new LinearLayoutManager(mContext));
                    }
                } else {
                    mRecyclerOption.setLayoutManager(new LinearLayoutManager(mContext));
                }
            }
            mComprehensionOptionAdapter.setViewType(mType);
            mRecyclerOption.setAdapter(mComprehensionOptionAdapter);
            mComprehensionOptionAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
                // Debounce: taps within 1000 ms of an accepted tap are rejected with a toast.
                if (mIsClick) {
                    showDialod("请勿频繁操作");
                    return;
                }
                mIsClick = true;
                mHandler.postDelayed(() -> mIsClick = false, 1000L);
                // Multi-select toggle. If the stored answer already contains this option's answer,
                // the letter 'A' + i is removed (i = 2 removes "C"). Otherwise the option's answer
                // is appended. With no stored answer, this option's answer becomes the whole
                // answer.
                if (mType == 129 && questionTypeId == 97) {
                    String myOptionAnswer = mType12Bean.getSubQuestionList().get(mBottomPosition).getMyOptionAnswer();
                    if (TextUtils.isEmpty(myOptionAnswer)) {
                        mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer = getStringAnswer(i);
                    } else {
                        if (myOptionAnswer.contains(getStringAnswer(i))) {
                            mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer =
                                    mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer.replace(
                                            (char) (i + 65) + "", "");
                        } else {
                            mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer =
                                    mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer + getStringAnswer(i);
                        }
                    }
                    upListenerAnswer();
                    // The bottom item is marked answered only while at least one option stays
                    // selected. Clearing every option leaves its previous style as it was.
                    if (!TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer)) {
                        mClickList.get(mBottomPosition).getView().setBackgroundResource(R.drawable.bg_ex);
                        mClickList.get(mBottomPosition).getTextView().setTextColor(Color.WHITE);
                        initBottomLine();
                    }
                    mComprehensionOptionAdapter.setSelection(mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer
                            , 97);
                    setOption();
                } else {
                    // Single-select. Picking the option already stored changes nothing. A new pick
                    // is saved and the bottom item is marked answered.
                    if (TextUtils.equals(
                            mType12Bean.getSubQuestionList().get(mLayoutPosition).getMyOptionAnswer(), getStringAnswer(i))) {
                        //点击的和之前选择的一样就不干活
                    } else {
                        mType12Bean.getSubQuestionList().get(mLayoutPosition).setMyOptionAnswer(getStringAnswer(i));
                        upListenerAnswer();

                        mComprehensionOptionAdapter.setSelectedPosition(i);
                        mComprehensionOptionAdapter.refreshOptions();
                        mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.bg_ex);
                        mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                        initBottomLine();
                        // After 500 ms the option panel collapses if this is the last sub-question
                        // or the next one is still unanswered. If the next one already has an
                        // answer, the panel stays open. mCanClick is cleared so the bottom bar
                        // ignores taps while the animation runs.
                        mHandler.postDelayed(() -> {
                            if (mLayoutPosition + 1 < mType12Bean.getSubQuestionList().size()) {
                                if (TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(mLayoutPosition + 1).getMyOptionAnswer())) {
                                    mLlOption.setVisibility(View.GONE);
                                    mIsUp = false;
                                    mCanClick = false;
                                    downAnimation(mLayoutPosition);
                                }
                            } else {
                                mLlOption.setVisibility(View.GONE);
                                mIsUp = false;
                                mCanClick = false;
                                downAnimation(mLayoutPosition);
                            }
                        }, 500L);
                    }

                }
            });
            setOption();
        } else if (mType == 36 || (mType == 129 && questionTypeId == 36)) {
            //填空题
            mEtType36.setVisibility(View.VISIBLE);
            mRlRecorderType36.setVisibility(View.VISIBLE);
            mRecyclerOption.setVisibility(View.GONE);
            mLlType54.setVisibility(View.GONE);
            mTvQuestionComprehension.setVisibility(View.VISIBLE);
            mMixWebView.setVisibility(View.GONE);
            mLlLinkLine.setVisibility(View.GONE);
            mRlClassify.setVisibility(View.GONE);
            String questionContent = bean.getQuestionContent();
            try {
                //去掉题目末尾的填空下划线
                if (mType == 36 || (mType == 129 && questionTypeId == 36)) {
                    String substring = questionContent.substring(questionContent.length() - 3);
                    if (TextUtils.equals("___", substring)) {
                        questionContent = questionContent.substring(
                                0, questionContent.length() - 3);
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
            String myOptionAnswer = bean.getMyOptionAnswer();
            if (!TextUtils.isEmpty(myOptionAnswer)) {
                // A stored answer containing "http" or "/storage/" is treated as a recording,
                // either a remote URL or a local file path. The text box is cleared and re-record
                // and replay are shown instead. Any other answer is typed text and goes back into
                // the box.
                if (myOptionAnswer.contains("http") || myOptionAnswer.contains("/storage/")) {
                    mEtType36.setText("");
                    mLlRecoderAgainType36.setVisibility(View.VISIBLE);
                    mLlReplayType36.setVisibility(View.VISIBLE);
                    mLlRecoderType36.setVisibility(View.GONE);
                    mRlBottomType36.setVisibility(View.GONE);
                    mIvRecoderTextType36.setImageResource(R.mipmap.icon_exam_recording2);
                } else {
                    mEtType36.setText(myOptionAnswer);
                    mLlRecoderAgainType36.setVisibility(View.GONE);
                    mLlReplayType36.setVisibility(View.GONE);
                    mLlRecoderType36.setVisibility(View.VISIBLE);
                }
            } else {
                mEtType36.setText("");
                //填空题没有录音就隐藏掉
                mLlRecoderAgainType36.setVisibility(View.GONE);
                mLlReplayType36.setVisibility(View.GONE);
                mLlRecoderType36.setVisibility(View.VISIBLE);
            }
            // Each focus change drops the popup reference unless mIsNext is set. The flag is then
            // reset, so it affects only one focus change. Gaining focus also calls initKeyboard.
            mEtType36.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    if (!mIsNext) {
                        mPopupWindow = null;
                    }
                    mIsNext = false;
                    initKeyboard();
                } else {
                    if (!mIsNext) {
                        mPopupWindow = null;
                    }
                    mIsNext = false;
                }
            });
            CommonUtils.setHtmlText(questionContent, mTvQuestionComprehension);
            ImageListAdapter2.bind(mRvType54Images, bean.getQuestionIamge());

        } else if (mType == 54) {
            //跟读题：题目内容以图片展示，作答为录音
            mEtType36.setVisibility(View.GONE);
            mRecyclerOption.setVisibility(View.GONE);
            mLlType54.setVisibility(View.VISIBLE);
            mMixWebView.setVisibility(View.GONE);
            mLlLinkLine.setVisibility(View.GONE);
            mTvQuestionComprehension.setVisibility(View.VISIBLE);
            mRlClassify.setVisibility(View.GONE);
            ImageListAdapter2.bind(mRvType54Images, bean.getQuestionIamge());
            if (TextUtils.isEmpty(bean.getMyOptionAnswer())) {
                //显示的是录音
                mLlRecoderBottom.setVisibility(View.VISIBLE);
                mLlReplayBottom.setVisibility(View.GONE);
                mLlRecoderAgainBottom.setVisibility(View.GONE);
            } else {
                //显示的是重录重听
                mLlRecoderBottom.setVisibility(View.GONE);
                mLlReplayBottom.setVisibility(View.VISIBLE);
                mLlRecoderAgainBottom.setVisibility(View.VISIBLE);
            }
            //题目内容
            if (bean.ShowQuestionContent == 1) {
                mTvQuestionComprehension.setVisibility(View.GONE);
            } else {
                mTvQuestionComprehension.setVisibility(View.VISIBLE);
                CommonUtils.setHtmlText(bean.getQuestionContent(), mTvQuestionComprehension);
            }
            //跟读教学的录音
            mIvRecoderTextBottom.setOnClickListener(v -> {
                //如果正在播放就先停止掉
                if (mLabaAnim != null && mLabaAnim.isRunning()) {
                    mLabaAnim.stop();
                    mIvLaba.setImageResource(R.mipmap.icon_laba_tone);
                    mIvLabaBottom.setImageResource(R.mipmap.icon_laba_tone2);
                }
                if (mIsRecoder) {
                    showDialod("正在录音");
                    return;
                }
                // Needs storage read/write and RECORD_AUDIO. The reason is explained before
                // asking. Permanent denial offers a jump to the system settings page.
                PermissionBuilder request = PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason(new RecordPermissionRationaleOne(this));
                request.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                request.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // mIsRecoder is set before recording starts, so the speaker and record
                        // buttons refuse taps until the time runs out.
                        mIsRecoder = true;
                        stopMedia();
                        startRecoder(bean.getId());
                        Glide.with(mContext).load(R.drawable.exam_yes_rec).into(mIvRecoderTextBottom);
                        mProgressRecodeTimeBottom.setVisibility(View.VISIBLE);
                        mProgressRecodeTimeBottom.setMax(100);
                        // Recording progress runs from 5 to 100 over getRecordTime() seconds. A
                        // record time of 10 gives 10000 ms. Recording has no manual stop here; it
                        // ends when the bar reaches 100.
                        mValueAnimator = ValueAnimator.ofInt(5, 100);
                        mValueAnimator.setDuration(bean.getRecordTime() * 1000L);
                        mValueAnimator.addUpdateListener(animation -> {
                            Integer value = (Integer) animation.getAnimatedValue();
                            mProgressRecodeTimeBottom.setProgress(value);
                            // Both the value == 100 check and mIsRecoder must pass, and mIsRecoder
                            // is cleared inside the block. So the stop steps run once even if more
                            // frames report 100.
                            synchronized (sLock) {
                                if (value == 100 && mIsRecoder) {
                                    mValueAnimator.cancel();
                                    mIsRecoder = false;
                                    mProgressRecodeTimeBottom.setVisibility(View.INVISIBLE);
                                    stopRecoder();
                                    mLlRecoderAgainBottom.setVisibility(View.VISIBLE);
                                    mLlReplayBottom.setVisibility(View.VISIBLE);
                                    mLlRecoderBottom.setVisibility(View.GONE);
                                    mIvRecoderTextBottom.setImageResource(R.mipmap.icon_exam_recording2);
                                    // 500 ms after the recording stops, every sub-question is
                                    // checked. isLastNotNull becomes true only if all have an
                                    // answer. The scan stops at the first empty one, and an empty
                                    // list leaves it false. The result is posted on EventBus as
                                    // ExamCompleteBean.
                                    mHandler.postDelayed(() -> {
                                        boolean isLastNotNull = false;
                                        for (int i = 0; i < mType12Bean.getSubQuestionList().size(); i++) {
                                            if (TextUtils.isEmpty(
                                                    mType12Bean.getSubQuestionList().get(i).getMyOptionAnswer())) {
                                                break;
                                            }
                                            if (i == mType12Bean.getSubQuestionList().size() - 1) {
                                                isLastNotNull = true;
                                            }
                                        }
                                        EventBus.getDefault().post(new ExamCompleteBean(isLastNotNull));
                                        // The recording file is <external cache>/voice/ + mUserId
                                        // + id + ".wav", joined with no separator. This must match
                                        // the path used by the replay button below. If the file
                                        // exists, it is played back at once.
                                        mAudioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + mUserId + bean.getId() + ".wav");
                                        if (mAudioFile.exists()) {
                                            mIvReplayTextBottom.setImageResource(R.mipmap.icon_chongzhuy_replay_stop);
                                            mProgressReplayBottom.setVisibility(View.VISIBLE);
                                            mProgressReplayBottom.setVisibility(View.VISIBLE);
                                            mProgressReplayBottom.setMax(100);
                                            mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                                            // The replay bar uses the configured record time, not
                                            // the length of the audio file.
                                            mValueAnimator1.setDuration(bean.getRecordTime() * 1000L);
                                            mValueAnimator1.addUpdateListener(animation1 -> {
                                                Integer value1 = (Integer) animation1.getAnimatedValue();
                                                if (mProgressReplayBottom != null) {
                                                    mProgressReplayBottom.setProgress(value1);
                                                    if (value1 == 100) {
                                                        mProgressReplayBottom.setVisibility(View.INVISIBLE);
                                                        mIvReplayTextBottom.setImageResource(R.mipmap.icon_chongzhuy_replay);
                                                    }
                                                }
                                            });
                                            mValueAnimator1.start();
                                            mIsReplaying = true;
                                            startPlay(0, mAudioFile.getAbsolutePath(), true);
                                        }
                                    }, 500L);
                                }
                            }
                        });
                        // AudioHelper.onRecordStart runs before the progress animator starts,
                        // after the recorder has been started.
                        AudioHelper.onRecordStart();
                        mValueAnimator.start();
                    } else {
                        Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                });
            });
            //再录一次
            mIvRecoderAgainBottom.setOnClickListener(v -> {
                //如果正在播放就先停止掉
                if (mLabaAnim != null && mLabaAnim.isRunning()) {
                    mLabaAnim.stop();
                    mIvLaba.setImageResource(R.mipmap.icon_laba_tone);
                    mIvLabaBottom.setImageResource(R.mipmap.icon_laba_tone2);
                }
                // Re-record only stops playback and brings back the record button. The stored
                // answer and file stay until a new recording replaces them.
                stopMedia();
                mLlRecoderBottom.setVisibility(View.VISIBLE);
                mLlRecoderAgainBottom.setVisibility(View.GONE);
                mLlReplayBottom.setVisibility(View.GONE);
            });
            //重新听一次
            mIvReplayTextBottom.setOnClickListener(v -> {
                // The replay button toggles. A tap during replay stops audio, hides the bar and
                // drops the animator.
                if (mIsReplaying) {
                    mIsReplaying = false;
                    stopMedia();
                    mProgressReplayBottom.setVisibility(View.INVISIBLE);
                    mIvReplayTextBottom.setImageResource(R.mipmap.icon_chongzhuy_replay);
                    if (mValueAnimator1 != null) {
                        mValueAnimator1.cancel();
                        mValueAnimator1 = null;
                    }
                    return;
                }
                if (mLabaAnim != null && mLabaAnim.isRunning()) {
                    mLabaAnim.stop();
                    mIvLaba.setImageResource(R.mipmap.icon_laba_tone);
                    mIvLabaBottom.setImageResource(R.mipmap.icon_laba_tone2);
                }
                mIvReplayTextBottom.setImageResource(R.mipmap.icon_chongzhuy_replay_stop);
                mProgressReplayBottom.setVisibility(View.VISIBLE);
                mProgressReplayBottom.setVisibility(View.VISIBLE);
                mProgressReplayBottom.setMax(100);
                mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                mValueAnimator1.setDuration(bean.getRecordTime() * 1000L);
                mValueAnimator1.addUpdateListener(animation1 -> {
                    Integer value1 = (Integer) animation1.getAnimatedValue();
                    if (mProgressReplayBottom != null) {
                        mProgressReplayBottom.setProgress(value1);
                        if (value1 == 100) {
                            mProgressReplayBottom.setVisibility(View.INVISIBLE);
                            mIvReplayTextBottom.setImageResource(R.mipmap.icon_chongzhuy_replay);
                        }
                    }
                });
                mValueAnimator1.start();

                // The local recording file is preferred. Without it, the stored answer is played
                // instead, which may be a URL.
                mAudioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + mUserId + bean.getId() + ".wav");
                if (mAudioFile.exists()) {
                    mIsReplaying = true;
                    startPlay(0, mAudioFile.getAbsolutePath(), true);
                } else if (!TextUtils.isEmpty(bean.getMyOptionAnswer())) {
                    mIsReplaying = true;
                    startPlay(0, bean.getMyOptionAnswer(), true);
                }
            });

        } else if (mType == 129 && questionTypeId == 128) {
            //连线题
            mEtType36.setVisibility(View.GONE);
            mRecyclerOption.setVisibility(View.GONE);
            mLlType54.setVisibility(View.GONE);
            mRvImg35Images.setVisibility(View.GONE);
            mMixWebView.setVisibility(View.GONE);
            mRlClassify.setVisibility(View.GONE);
            mLlLinkLine.setVisibility(View.VISIBLE);
            initLinkLine(bottomPosition);
        } else if (mType == 129 && questionTypeId == 130) {
            //分类题
            mEtType36.setVisibility(View.GONE);
            mRecyclerOption.setVisibility(View.GONE);
            mLlType54.setVisibility(View.GONE);
            mRvImg35Images.setVisibility(View.GONE);
            mMixWebView.setVisibility(View.GONE);
            mLlLinkLine.setVisibility(View.GONE);
            mRlClassify.setVisibility(View.VISIBLE);
            initClassify(bottomPosition);
        } else if (mType == 129 && questionTypeId == 37) {
            //网页形式的题目
            mEtType36.setVisibility(View.GONE);
            mRecyclerOption.setVisibility(View.GONE);
            mLlType54.setVisibility(View.GONE);
            mTvQuestionComprehension.setVisibility(View.GONE);
            mRvImg35Images.setVisibility(View.GONE);
            mLlLinkLine.setVisibility(View.GONE);
            mRlClassify.setVisibility(View.GONE);
            mMixWebView.setVisibility(View.VISIBLE);

            // The page can reach this fragment's JavaScript-exposed methods under the name
            // "AndroidWebView". The interface and client are set before loadUrl so the loaded page
            // sees them.
            mMixWebView.addJavascriptInterface(this, "AndroidWebView");
            CommonUtils.configureWebView(mMixWebView);
            mMixWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    if (getStateLayout() != null) {
                        getStateLayout().showContent();
                    }
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    // Only a main-frame failure switches to the error state. Failed subresources
                    // such as images are ignored.
                    if (webResourceRequest.isForMainFrame()) {
                        if (mHandler != null) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    getStateLayout().showError();
                                }
                            });
                        }
                    }
                }
            });
            // Test data is prepared before the bundled question page loads.
            initMixTestData(bottomPosition);
            mMixWebView.loadUrl("file:///android_asset/examQuestionModel/question22.html");
        }

    }

}

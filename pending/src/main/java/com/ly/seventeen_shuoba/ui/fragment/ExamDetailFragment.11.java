package com.ly.seventeen_shuoba.ui.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import com.google.gson.Gson;
import com.lidroid.xutils.http.HttpHandler;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClozeBean;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCompleteBean;
import com.ly.seventeen_shuoba.bean.JustNextEvent;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.StopUploadEvent;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.presenter2.ExamUploadPresenter;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.ExamTagFragment;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayerStandard;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {
    @BindView(R.id.nestedScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.cloze_webView)
    X5WebView mClozeWebView;
    @BindView(R.id.mix_webView)
    X5WebView mMixWebView;
    @BindView(R.id.jc_play_content)
    MyJZVideoPlayerStandard mJcPlayerContent;
    @BindView(R.id.rl_bottom_type_36)
    RelativeLayout mRlBottomType36;
    @BindView(R.id.ll_recoder_again_type_36)
    LinearLayout mLlRecoderAgainType36;
    @BindView(R.id.ll_replay_type_36)
    LinearLayout mLlReplayType36;
    @BindView(R.id.ll_recoder_type_36)
    LinearLayout mLlRecoderType36;
    @BindView(R.id.iv_replay_text_type_36)
    ImageView mIvReplayTextType36;
    @BindView(R.id.progress_replay_type_36)
    MyProgressBar mProgressReplayType36;
    @BindView(R.id.iv_recoder_text_type_36)
    ImageView mIvRecoderTextType36;
    @BindView(R.id.progress_recodeTime_type_36)
    MyProgressBar mProgressRecodeTimeType36;

    @BindView(R.id.ll_text)
    LinearLayout mLlText;
    @BindView(R.id.ll_listener)
    LinearLayout mLlListener;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.recycler_input_table_text)
    RecyclerView mRecyclerInputTableText;
    @BindView(R.id.recycler_inputtext)
    RecyclerView mRecyclerInputtext;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_comprehension)
    RelativeLayout mRlComprehension;
    @BindView(R.id.rl_word_tiankong)
    NestedScrollView mRlWordTiankong;
    private boolean mIsNext;
    private boolean mIsUp;

    private SubQuestionAdapter mAnswerAdapter;
    private File mAudioFile;
    private int mBigQuestionId;
    private ClozeBean mClozeBean;
    boolean mComprehensionAnimationRunning;
    private int mCurIndex;
    private HttpHandler<File> mDownload;
    private ExamActivity mExamActivity;
    private ExamUploadPresenter mExamDetailPersenterImp;
    private File mFile;
    public boolean mIsRecoder;
    private boolean mIsReplaying;
    private MediaPlayer mMediaPlayer;
    private Mp3Recorder mMp3Recorder;
    private MessageDialog mMyprogressdialog;
    private int mPageIndex;
    private int mPageNum;
    private PopupWindow mPopupWindow;
    private int mPosition;
    private int mQuestionId;
    private SubQuestionListBean mQuestionListBean;
    private long mRecordEndTime;
    private long mRecordStartTime;
    private String mStudentNeam;
    private int mTopY;
    private int mType;
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    private int mType12Size;
    private String mUserId;
    private String mUsername;
    private ValueAnimator mValueAnimator;
    private ValueAnimator mValueAnimator1;
    private Handler mHandler = new Handler();
    private Handler mHandlerPlay = new Handler();
    private List<Integer> mQuestionIds = new ArrayList<>();
    private List<SubQuestionListBean> mSubQuestionList = new ArrayList<>();
    private int mLayoutPosition = -1;
    private int mLayoutChildPosition = -1;
    boolean mCanClick = true;
    private Handler mHandlerCountdown = new Handler();
    private Handler mHandlerChangeUI = new Handler();
    private boolean mLoadSuccess = false;
    private List<NewHwBean.AnalysesBean> mAnalyses = new ArrayList<>();
    private boolean mDownLoadSuccess = false;

    public void finishType36Recoder() {
        mIsRecoder = false;
        mProgressRecodeTimeType36.setVisibility(View.INVISIBLE);
        stopRecoder();
        mLlRecoderAgainType36.setVisibility(View.VISIBLE);
        mLlReplayType36.setVisibility(View.VISIBLE);
        mLlRecoderType36.setVisibility(View.GONE);
        mRlBottomType36.setVisibility(View.GONE);
        mIvRecoderTextType36.setImageResource(R.drawable.exam_btn_press);
        mType12Size--;
        ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);

        // mType12Size starts as the number of sub-questions, so the completion event goes out once
        // every sub-question of the big question has been recorded.
        if (mType12Size <= 0) {
            EventBus.getDefault().post(examCompleteBean);
        }
        // The replay is looked up 500 ms after stopRecoder() and posted on mHandler, so
        // onDestroy's removeCallbacksAndMessages drops it if the fragment goes first. The path
        // joins user id and sub-question id with no separator: user "42" with id 7 gives
        // ".../voice/427.wav".
        mHandler.postDelayed(() -> {
            mAudioFile = new File(
                    mContext.getExternalCacheDir()
                    .getAbsolutePath()
                    + "/voice/"
                    + mUserId
                    + mType12Bean.getSubQuestionList().get(mLayoutPosition).getId() + ".wav");

            // Replay runs only when the file exists and the recording took a positive time, since
            // that time becomes the animator duration.
            if (mAudioFile.exists() && mRecordEndTime - mRecordStartTime > 0) {
                String wavPath = mAudioFile.getAbsolutePath();
                startPlay(0, wavPath, false);
                mIvReplayTextType36.setImageResource(R.drawable.exam_btn_playing);
                mProgressReplayType36.setVisibility(View.VISIBLE);
                mProgressReplayType36.setMax(100);
                mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                // The bar runs from 0 to 100 over the length of the recording, so a 4000 ms take
                // fills it in 4 s.
                mValueAnimator1.setDuration(mRecordEndTime - mRecordStartTime);
                mValueAnimator1.addUpdateListener(valueAnimator -> {
                    Integer integer = (Integer) valueAnimator.getAnimatedValue();
                    // Frames are skipped once the bound view is null.
                    if (mProgressReplayType36 != null) {
                        mProgressReplayType36.setProgress(integer);
                        // Reaching 100 ends the replay state in the UI: the bar hides and the icon
                        // switches.
                        if (integer == 100) {
                            mProgressReplayType36.setVisibility(View.INVISIBLE);
                            mIvReplayTextType36.setImageResource(R.drawable.exam_btn_quit);
                        }
                    }
                });
                mValueAnimator1.start();
                mIsReplaying = true;
            }
        }, 500);


    }

    /**
     * Days and hours are worked out but left out of the result, so only minutes and seconds of the
     * remainder show. For 3,723,000 ms (1 h 2 min 3 s) this returns "02:03".
     */
    public String formatTime(long time) {
        long day = time / (24 * 60 * 60 * 1000);
        long hour = (time - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        long minmute = (time - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (time - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minmute * 60 * 1000) / 1000;

        String strMin = "";
        String strSecond = "";
        if (minmute < 10) {
            strMin = "0" + minmute;
        } else {
            strMin = "" + minmute;
        }

        if (second < 10) {
            strSecond = "0" + second;
        } else {
            strSecond = "" + second;
        }
        return strMin + ":" + strSecond;

    }

    /**
     * Maps an option letter to a zero-based index, case-insensitive: "a" or "A" gives 0, "C" gives
     * 2. Null or empty gives -1. Only the first character counts.
     */
    public int getAnswerOption(String answer) {
        return TextUtils.isEmpty(answer) ? -1 : answer.toUpperCase().charAt(0) - 65;
    }

    /**
     * The type groups here match the layout branches in initView. If the content has not reported
     * loading, the jump is retried once after 1000 ms.
     */
    public void jumpIndex(int i) {
        if (mType == 22 || mType == 37 || mType == 43 || mType == 49 || mType == 50 || mType == 56) {
            if (mLoadSuccess) {
                jumpToCloze(i);
            } else {
                mHandlerChangeUI.postDelayed(() -> jumpToCloze(i), 1000);
            }
        } else if (mType == 12 || mType == 97 || mType == 125 || mType == 127) {

            if (mLoadSuccess) {
                jumpToChoose(i);
            } else {
                mHandlerChangeUI.postDelayed(() -> jumpToChoose(i), 1000);
            }
        } else if (mType == 35 || mType == 36 || mType == 54 || mType == 129 || mType == 134) {

            // A jump is ignored while the comprehension animation runs. The same check is repeated
            // inside the delayed task, since an animation may have started in the meantime.
            if (mComprehensionAnimationRunning) {
                return;
            }
            mLayoutPosition = i;
            if (mLoadSuccess) {
                mIsUp = true;
                mCanClick = false;
                upAnimation(i);
            } else {
                // mLoadSuccess is set before the delay, so later calls animate at once instead of
                // queuing more delayed jumps.
                mLoadSuccess = true;
                mHandlerChangeUI.postDelayed(() -> {
                    if (mComprehensionAnimationRunning) {
                        return;
                    }
                    mIsUp = true;
                    mCanClick = false;
                    upAnimation(i);
                }, 1000);
            }

        }
    }

    /**
     * Scrolls the outer NestedScrollView so sub-question i lines up where the first child sits.
     */
    public void jumpToChoose(int i) {
        mLoadSuccess = true;
        if (mAnswerAdapter != null) {
            //滑动到内部子题
            int[] location = new int[2];
            mRecyclerView.getChildAt(i).getLocationInWindow(location);
            // mTopY is measured once, from the first child's window position minus the 44 dp bar
            // and the status bar, and is reused for every later jump.
            if (mTopY == 0) {
                int[] location1 = new int[2];
                mRecyclerView.getChildAt(0).getLocationInWindow(location1);
                mTopY = location1[1] - DensityUtils.dp2px(mContext, 44.0F) - CommonUtils.getStatusBarHeight(mContext);
            }
            int diyTop = location[1] - mTopY;
            mNestedScrollView.scrollBy(0, diyTop);
        }
    }

    public void jumpToCloze(int i) {
        if (mClozeWebView != null) {
            // The index is passed as is to the page's window.jumpTo.
            mClozeWebView.evaluateJavascript("javascript:window.jumpTo(" + i + ")", null);
        }
    }

    /**
     * Called from page script. JavascriptInterface calls do not arrive on the main thread, so all
     * WebView work is posted to mHandlerChangeUI.
     */
    @JavascriptInterface
    public void getData() {
        mHandlerChangeUI.post(() -> {
            // Type 129 is shown in the mix WebView and every other type in the cloze WebView. The
            // bean is passed to initData as a JSON object literal.
            if (mType == 129) {
                if (mMixWebView != null) {
                    Gson gson = new Gson();
                    String bean = gson.toJson(mClozeBean);
                    mMixWebView.evaluateJavascript("javascript:window.initData(" + bean + ")", null);
                }
            } else {
                if (mClozeWebView != null) {
                    Gson gson = new Gson();
                    String bean = gson.toJson(mClozeBean);
                    mClozeWebView.evaluateJavascript("javascript:window.initData(" + bean + ")", null);
                }
            }
        });
    }

    /**
     * For types 22, 37 and 129, data is "parent,child": "3,1" sets position 3, child 1. For other
     * types it is a single index. Bad input lands in the catch block.
     */
    @JavascriptInterface
    public void getFocus(final String data) {
        mHandlerChangeUI.post(() -> {
            try {
                if (mType == 22 || mType == 37 || mType == 129) {
                    if (!TextUtils.isEmpty(data)) {
                        String[] dataList = data.split(",");
                        mLayoutPosition = Integer.parseInt(dataList[0]);
                        mLayoutChildPosition = Integer.parseInt(dataList[1]);
                        // The popup is dropped unless this focus came from a "next" step, so
                        // showKeyboard builds a fresh one. The flag is cleared either way.
                        if (!mIsNext) {
                            mPopupWindow = null;
                        }
                        mIsNext = false;
                        showKeyboard();
                    }

                } else {
                    mLayoutPosition = Integer.parseInt(data);
                    if (!mIsNext) {
                        mPopupWindow = null;
                    }
                    mIsNext = false;
                    showKeyboard();
                }
            } catch (Exception e) {
                upLogScore();
            }
        });
    }

    @JavascriptInterface
    public void nextBigQuestion() {
        mHandlerChangeUI.post(() -> {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mPopupWindow = null;
            EventBus.getDefault().post(new JustNextEvent());
        });

    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_exam_detail, null, false);
    }

    @Override
    protected void initView() {
        // This is a static setting, so it applies to every Jzvd player in the process, not just
        // this one.
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mCurIndex = 0;
        mLoadSuccess = false;
        mIsRecoder = false;
        mMyprogressdialog = new MessageDialog(mContext);
        mMyprogressdialog.setMessage("提交中");
        mUserId = SharedPreferencesUtil.getString(mContext, "userId");
        mStudentNeam = SharedPreferencesUtil.getString(mContext, "student");
        mUsername = SharedPreferencesUtil.getString(mContext, "username");
        mExamDetailPersenterImp = new ExamUploadPresenter(this);
        getStateLayout().showSuccessView();
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getInt("type");
            mPageIndex = arguments.getInt("pageIndex");
            mPageNum = arguments.getInt("pageNum");
            mPosition = arguments.getInt("position");
            mSubQuestionList.clear();
            mQuestionIds.clear();
            int currentPage = arguments.getInt("bigQuestionIndex", -1);

            // A bigQuestionIndex of -1 means a single sub-question chosen by questionIndex.
            // Otherwise there is no single sub-question and the big question's list is used.
            mQuestionListBean = currentPage == -1 ? mExamActivity.getSubQuestion(arguments.getInt("questionIndex", -1)) : null;
            if (mQuestionListBean != null) {
                mQuestionId = mQuestionListBean.getId();
                mSubQuestionList.add(mQuestionListBean);
            }

            mType12Bean = mExamActivity.getBigQuestion(currentPage);
            if (mType12Bean != null) {
                mType12Size = mType12Bean.getSubQuestionList().size();
                mSubQuestionList.addAll(mType12Bean.getSubQuestionList());
                // mQuestionIds is filled only here, but it covers both the single sub-question and
                // the big question's list.
                for (SubQuestionListBean questionListBean : mSubQuestionList) {
                    mQuestionIds.add(questionListBean.getId());
                }
            }

            // All sub-questions are taken to share the first one's big-question id.
            if (!mSubQuestionList.isEmpty()) {
                mBigQuestionId = mSubQuestionList.get(0).getBigQuestionId();
            }
        }

        if (mType == 12
                || mType == 16
                || mType == 20
                || mType == 21
                || mType == 97
                || mType == 125
                || mType == 127
        ) {
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            mRlWordTiankong.setVisibility(View.GONE);
            initListener();
        } else if (mType == 15) {
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.GONE);
            initTableInputText();
        } else if (mType == 45) {
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.VISIBLE);
            initWordInput();
        } else if (mType == 35 || mType == 36 || mType == 54 || mType == 129 || mType == 134) {
            mLlText.setVisibility(View.GONE);
            mRlComprehension.setVisibility(View.VISIBLE);
            mLlListener.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            initComprehension();
        } else if (mType == 22 || mType == 37 || mType == 43 || mType == 49 || mType == 50 || mType == 56) {
            mLlText.setVisibility(View.GONE);
            mClozeWebView.setVisibility(View.VISIBLE);
            // Cloze types show the listening area only when the big question has audio. The scroll
            // view is then set to wrap its content so the WebView gets the rest of the space.
            if (!TextUtils.isEmpty(mType12Bean.getSubQuestionAudio())) {
                mNestedScrollView.setVisibility(View.VISIBLE);
                mLlListener.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                mNestedScrollView.setLayoutParams(layoutParams);
                initMusic();
            }
            initCloze();
        } else {
            mLlText.setVisibility(View.VISIBLE);
            mLlListener.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRlWordTiankong.setVisibility(View.GONE);
            initText();
        }
        // A studentExamId of -1 means there is no earlier attempt, so no history is requested.
        // Otherwise there is one request per sub-question.
        if (mExamActivity.studentExamId != -1) {
            for (SubQuestionListBean subQuestionListBean : mSubQuestionList) {
                mExamDetailPersenterImp.getStudentHistory(true, mUserId, mExamActivity.studentExamId, subQuestionListBean.getId());
            }
        }
        // The player is made 16:9 across the screen, less 32 dp on each side. On a 360 px screen
        // at density 1 that is 296 px wide and 166 px high (296 × 0.5625 = 166.5, truncated).
        int screenWidth = CommonUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32.0F) * 2;
        ViewGroup.LayoutParams layoutParams = mJcPlayerContent.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth * 0.5625f);
        mJcPlayerContent.setLayoutParams(layoutParams);
        initBottomLine();
        initTagList();

        mLlTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int questionId = 0;
                int bigQuestionFlag = 0;
                int itemType = 0;
                // The tag targets the single sub-question when there is one. Otherwise it targets
                // the big question, with bigQuestionFlag 1. If neither is set, the ids stay 0.
                if (mQuestionListBean != null) {
                    questionId = mQuestionListBean.getId();
                    itemType = mQuestionListBean.getQuestionTypeId();
                } else if (mType12Bean != null) {
                    questionId = mType12Bean.getId();
                    itemType = mType12Bean.getQuestionType();
                    bigQuestionFlag = 1;
                }
                ExamTagFragment fragment = new ExamTagFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", (Serializable) mAnalyses);
                bundle.putSerializable("data", new UpTagBean(questionId, itemType, bigQuestionFlag, mExamActivity.getCurrentTypeName(), 1, mUserId, mExamActivity.studentExamId, null));
                fragment.setArguments(bundle);
                fragment.show(getChildFragmentManager(), null);
            }
        });
    }

    private Handler mHandlerClick = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to ExamActivity. Any other host throws ClassCastException.
        mExamActivity = (ExamActivity) getActivity();
    }

    @Override
    public void onFaild(Throwable error) {
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
        showErrorDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (mValueAnimator1 != null) {
            mValueAnimator1.cancel();
            mValueAnimator1 = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // All handlers are cleared so that delayed jumps, replays and countdowns never run on a
        // destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        mHandlerPlay.removeCallbacksAndMessages(null);
        mHandlerChangeUI.removeCallbacksAndMessages(null);
        if (mMp3Recorder != null) {
            mMp3Recorder.release();
            mMp3Recorder = null;
        }
        if (mHandlerClick != null) {
            mHandlerClick.removeCallbacksAndMessages(null);
        }
        if (mHandlerCountdown != null) {
            mHandlerCountdown.removeCallbacksAndMessages(null);
        }
        // Only an unfinished download is cancelled. Its partial file is deleted, while a completed
        // file is kept.
        if (mDownload != null && !mDownLoadSuccess) {
            mDownload.cancel();
            if (mFile.exists() && mFile.isFile()) {
                mFile.delete();
            }
        }

    }

    @Override
    public void onPageEnd() {
        super.onPageEnd();
        // Leaving the page stops playback and recording, and releases every Jzvd video.
        stopAll();
        Jzvd.releaseAllVideos();
    }

    @Subscribe
    public void onEvent(StopUploadEvent event) {
        if (mExamDetailPersenterImp != null) {
            mExamDetailPersenterImp.detach();
        }
    }


}

package com.ly.seventeen_shuoba.ui.fragment;

import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import com.bumptech.glide.p.f_2;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.github.barteksc.pdfviewer.PDFView;
import com.lidroid.xutils.http.HttpHandler;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClassifyBean;
import com.ly.seventeen_shuoba.bean.ClassifyOptionBean;
import com.ly.seventeen_shuoba.bean.ClozeBean;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.InputBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.presenter.impl.ExamDetailPresenter;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.activity.ItemViewHolder;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.WordOptionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.OptionTagAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ExamClassifyAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ClassifyOptionAdapter2;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayerStandard;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.ViewingLinkLineView;
import com.ly.seventeen_shuoba.widget.SoftKeyboardHelper;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.inputtext.FillBlankView;
import com.ly.seventeen_shuoba.widget.selecttext.DragFillBlankView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one exam question. The layout and the controls it fills in depend on the question type
 * held in mType.
 */
public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 101;
    private static final String TAG = "ExamDetailFragment";
    private static final Object sLock = new Object();
    private SubQuestionAdapter mAnswerAdapter;
    private String mAnswerAudio;
    private String mApkDir;
    private File mAudioFile;
    private int mBigQuestionId;
    private int mBottomPosition;
    private ExamClassifyAdapter mClassifyAdapter;
    private ClassifyOptionAdapter2 mClassifyOptionAdapter;
    private ClozeBean mClozeBean;
    @BindView(R.id.cloze_webView)
    X5WebView mClozeWebView;
    boolean mComprehensionAnimationRunning;
    private int mComprehensionHeight;
    private OptionTagAdapter mComprehensionOptionAdapter;
    public int mContainerPosition;
    @BindView(R.id.content)
    TextView mContent;
    private int mCurIndex;
    public int mCurrentDragItem;
    @BindView(R.id.dfbv_content)
    DragFillBlankView mDfbvContent;
    private HttpHandler<File> mDownload;
    private String mEndTime;
    public EditText mEtInput;
    @BindView(R.id.et_type36)
    EditText  mEtType36;
    private ExamActivity mExamActivity;
    private ExamDetailPresenter mExamDetailPersenterImp;
    private int mExamId;
    @BindView(2131429088)
    FillBlankView mFbvContent;
    private File mFile;
    @BindView(R.id.fl_layout)
    TagFlowLayout mFlLayout;
    public boolean mIsBottom;
    private boolean mIsClick;
    public boolean mIsLeave;
    private boolean mIsNext;
    private boolean mIsPlaying;
    public boolean mIsRecoder;
    private boolean mIsReplaying;
    private boolean mIsResume;
    private boolean mIsStop;
    private boolean mIsSubPlaying;
    private boolean mIsUp;
    @BindView(R.id.iv_bg)
    ImageView  mIvBg;
    @BindView(R.id.iv_bottom_left)
    ImageView  mIvBottomLeft;
    @BindView(R.id.iv_bottom_right)
    ImageView  mIvBottomRight;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_delet)
    ImageView  mIvDelet;
    @BindView(R.id.iv_haveAudio_haspic)
    ImageView  mIvHaveAudioHaspic;
    @BindView(R.id.iv_haveAudio_type41)
    ImageView  mIvHaveAudioType41;
    @BindView(R.id.iv_laba)
    ImageView  mIvLaba;
    @BindView(R.id.iv_laba_bottom)
    ImageView  mIvLabaBottom;
    @BindView(R.id.iv_play)
    ImageView  mIvPlay;
    @BindView(R.id.iv_re_play)
    ImageView  mIvRePlay;
    @BindView(R.id.iv_recoder_again)
    ImageView  mIvRecoderAgain;
    @BindView(R.id.iv_recoder_again_bottom)
    ImageView  mIvRecoderAgainBottom;
    @BindView(R.id.iv_recoder_again_type36)
    ImageView  mIvRecoderAgainType36;
    @BindView(R.id.iv_recoder_text)
    ImageView  mIvRecoderText;
    @BindView(R.id.iv_recoder_text_bottom)
    ImageView  mIvRecoderTextBottom;
    @BindView(R.id.iv_recoder_text_type36)
    ImageView  mIvRecoderTextType36;
    @BindView(R.id.iv_replay_text)
    ImageView  mIvReplayText;
    @BindView(R.id.iv_replay_text_bottom)
    ImageView  mIvReplayTextBottom;
    @BindView(R.id.iv_replay_text_type36)
    ImageView  mIvReplayTextType36;
    @BindView(R.id.iv_top_left)
    ImageView  mIvTopLeft;
    @BindView(R.id.iv_top_right)
    ImageView  mIvTopRight;
    @BindView(R.id.iv_type37)
    ImageView  mIvType37;
    @BindView(R.id.iv_type43)
    ImageView  mIvType43;
    @BindView(R.id.jc_play_player)
    MyJZVideoPlayerStandard mJcPlayerContent;
    @BindView(R.id.jz)
    MyJZVideoPlayer mJzDesc;
    private int mKeyboardHeight;
    private SoftKeyboardHelper mKeyboardUtil;
    private AnimationDrawable mLabaAnim;
    private String[] mLeftList;
    @BindView(R.id.ll_back)
    LinearLayout  mLlBack;
    @BindView(R.id.ll_bottom)
    LinearLayout  mLlBottom;
    @BindView(R.id.ll_bottom_tag)
    LinearLayout  mLlBottomTag;
    @BindView(R.id.ll_clear)
    LinearLayout  mLlClear;
    @BindView(R.id.ll_content_haspic)
    LinearLayout  mLlContentHaspic;
    @BindView(R.id.ll_content_type41)
    LinearLayout  mLlContentType41;
    @BindView(R.id.ll_hasPic)
    LinearLayout  mLlHaspic;
    @BindView(R.id.voiceLine)
    ViewingLinkLineView  mLlLine;
    @BindView(R.id.ll_linkLine)
    LinearLayout  mLlLinkLine;
    @BindView(R.id.ll_listener)
    LinearLayout  mLlListener;
    @BindView(R.id.ll_option)
    LinearLayout  mLlOption;
    @BindView(R.id.ll_play)
    LinearLayout  mLlPlay;
    @BindView(R.id.ll_recoder)
    LinearLayout  mLlRecoder;
    @BindView(R.id.llRecoderAgain)
    LinearLayout  mLlRecoderAgain;
    @BindView(R.id.ll_recoder_again_bottom)
    LinearLayout  mLlRecoderAgainBottom;
    @BindView(R.id.ll_recoder_again_type36)
    LinearLayout  mLlRecoderAgainType36;
    @BindView(R.id.ll_recoder_bottom)
    LinearLayout  mLlRecoderBottom;
    @BindView(R.id.ll_recoder_type36)
    LinearLayout  mLlRecoderType36;
    @BindView(R.id.ll_replay)
    LinearLayout  mLlReplay;
    @BindView(R.id.ll_replay_bottom)
    LinearLayout  mLlReplayBottom;
    @BindView(R.id.ll_replay_type36)
    LinearLayout  mLlReplayType36;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.ll_text)
    LinearLayout  mLlText;
    @BindView(R.id.ll_type54)
    LinearLayout mLlType54;
    private MediaPlayer mMediaPlayer;
    @BindView(R.id.mix_web_view)
    X5WebView mMixWebView;
    private Mp3Recorder mMp3Recorder;
    private MessageDialog mMyprogressdialog;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView  mNestedScrollView;
    private OffLineResultBean mOffLineResultBean;
    private int mPageIndex;
    private int mPageNum;
    @BindView(R.id.pdf_comprehension)
    PDFView mPdfComprehension;
    private ArrayList<Object> mPermissionList;
    private AnimationDrawable mPlayDrawableAnimation;
    private AnimationDrawable mPlayDrawableAnimation2;
    private PopupWindow mPopupWindow;
    private int mPosition;
    @BindView(R.id.progressRecodeTime)
    MyProgressBar mProgressRecodeTime;
    @BindView(R.id.progressRecodeTime_bottom)
    MyProgressBar mProgressRecodeTimeBottom;
    @BindView(R.id.progressRecodeTime_type36)
    MyProgressBar mProgressRecodeTimeType36;
    @BindView(R.id.progressReplay)
    MyProgressBar mProgressReplay;
    @BindView(R.id.progressReplay_bottom)
    MyProgressBar mProgressReplayBottom;
    @BindView(R.id.progressReplay_type36)
    MyProgressBar mProgressReplayType36;
    private int mQuestionId;
    private String mQuestionImage;
    private SubQuestionListBean mQuestionListBean;
    private NewHwBean.QuestionTypeAnalysesBean mQuestionTypeAnalysesBean;
    private long mRecordEndTime;
    private long mRecordStartTime;
    @BindView(R.id.recycler)
    RecyclerView  mRecycler;
    @BindView(R.id.rv_bottom)
    RecyclerView mRecyclerBottom;
    @BindView(R.id.rv_inputTableText)
    RecyclerView mRecyclerInputTableText;
    @BindView(R.id.recyclerInputtext)
    RecyclerView mRecyclerInputtext;
    @BindView(R.id.rv_option)
    RecyclerView mRecyclerOption;
    @BindView(R.id.rv_type42)
    RecyclerView mRecyclerType42;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_bottom)
    RelativeLayout  mRlBottom;
    @BindView(R.id.rl_bottom_type36)
    RelativeLayout  mRlBottomType36;
    @BindView(R.id.rl_classify)
    RelativeLayout mRlClassify;
    @BindView(R.id.rl_comprehension)
    RelativeLayout  mRlComprehension;
    @BindView(R.id.rl_recoder_type36)
    RelativeLayout  mRlRecorderType36;
    @BindView(R.id.rl_word_tiankong)
    NestedScrollView  mRlWordTiankong;
    @BindView(R.id.rv_drag_option)
    RecyclerView mRvDragOption;
    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.rv_img_35_images)
    RecyclerView mRvImg35Images;
    @BindView(R.id.rv_pic_listener)
    RecyclerView mRvPicListener;
    @BindView(R.id.rv_src_images)
    RecyclerView  mRvSrcImages;
    @BindView(R.id.rv_top)
    RecyclerView mRvTop;
    @BindView(R.id.rv_type_35_images)
    RecyclerView mRvType35Images;
    @BindView(R.id.rv_type54_images)
    RecyclerView mRvType54Images;
    @BindView(R.id.nestedScrollView)
    NestedScrollView  mScrollview;
    @BindView(R.id.seekbar)
    SeekBar  mSeekbar;
    private String mStartTime;
    private String mStudentNeam;
    private String mSubQuestionAudio;
    String mTargetName;
    private int mTime;
    private int mTopY;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.tv_close_audio)
    TextView mTvCloseAudio;
    @BindView(R.id.tv_comprehension)
    TextView mTvComprehension;
    @BindView(R.id.tv_comprehension_title)
    TextView mTvComprehensionTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_dragOption)
    TextView mTvDragOption;
    @BindView(R.id.tv_listener_pic_content)
    TextView mTvListenerPicContent;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_play_recoder)
    TextView mTvPlayRecoder;
    @BindView(R.id.tv_play_recoder_type36)
    TextView mTvPlayRecoderType36;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(2131428932)
    TextView mTvQuestionComprehension;
    @BindView(R.id.tv_recoder)
    TextView  mTvRecoder;
    @BindView(R.id.tv_recoder_type36)
    TextView  mTvRecoderType36;
    @BindView(R.id.tv_time)
    TextView  mTvTime;
    @BindView(R.id.tv_time_type36)
    TextView  mTvTimeType36;
    @BindView(2131428603)
    TextView mTvTitle;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    private int mType;
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    private int mType12Size;
    private String mUserId;
    private String mUsername;
    private ValueAnimator mValueAnimator;
    private ValueAnimator mValueAnimator1;
    @BindView(R.id.voiceLineView)
    VoiceLineView  mVoiceLineView;
    @BindView(R.id.voiceLineView_type36)
    VoiceLineView  mVoiceLineViewType36;
    @BindView(R.id.web_comprehension)
    X5WebView mWebComprehension;
    private WordOptionAdapter mWordInputAdapter;
    /**
     * These handlers are created without a Looper, so they post to the thread that builds the
     * fragment (normally the main thread) and may touch views.
     */
    private Handler mHandler = new Handler();
    private Handler mHandlerPlay = new Handler();
    private List<Integer> mQuestionIds = new ArrayList<>();
    private List<Integer> mCompleteList = new ArrayList<>();
    private List<SubQuestionListBean> mSubQuestionList = new ArrayList<>();
    private int mCount = 0;
    private int mLayoutPosition = -1;
    private int mLayoutChildPosition = -1;
    private boolean mIsComplete = true;
    private List<Integer> mLineList = new ArrayList<>();
    private List<InputBean> mList = new ArrayList<>();
    List<ItemViewHolder> mClickList = new ArrayList<>();
    boolean mCanClick = true;
    private boolean mCanRecorder = false;
    private List<String> mStrings = new ArrayList<>();
    private Handler mHandlerClick = new Handler();
    private Handler mHandlerCountdown = new Handler();
    private Handler mHandlerChangeUI = new Handler();
    // Shows the recorder's current volume on the waveform of the active layout
    private Handler mVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // A volume message can arrive after the recorder has been released and nulled; such
            // messages are dropped.
            if (mMp3Recorder == null) {
                return;
            }
            int volume = mMp3Recorder.getVolume();
            // Types 36 and 129 record through their own panel, so the volume goes to that panel's
            // waveform and not the shared one.
            if (mType != 36 && mType != 129) {
                // The raw recorder volume is scaled down by ten before it is drawn, e.g. 70
                // becomes 7. Integer division truncates, so anything under 10 draws as 0.
                mVoiceLineView.setVolume(volume / 10);
            } else {
                mVoiceLineViewType36.setVolume(volume / 10);
            }
        }
    };
    private boolean mLoadSuccess = false;
    private List<NewHwBean.AnalysesBean> mAnalyses = new ArrayList<>();
    private boolean mDownLoadSuccess = false;
    private ArrayList<ClassifyBean> mTopClassifyList = new ArrayList<>();
    private List<ClassifyOptionBean> mBottomClassifyList = new ArrayList<>();
    private List<ClassifyOptionBean> mBottomClassifyResetList = new ArrayList<>();
    List<String> mAnswerAudioList = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor so the system can recreate them after a
     * configuration change or process death.
     */
    public ExamDetailFragment() {
        System.out.println();
    }

    /**
     * Binds the bottom question's images only once mLlOption has been laid out, so the
     * RecyclerView has a size when it is filled.
     */
    private void bindBottomQuestionImagesAfterLayout(final int position) {
        mLlOption.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs exactly once. If it stayed
                // registered, every later layout pass would rebind the images.
                mLlOption.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The user may have moved to another bottom question before layout finished. A
                // callback for a stale position, or one with no type 12 data loaded, does nothing.
                if (mType12Bean == null || position != mBottomPosition) {
                    return;
                }
                // Guards against a position outside the current sub-question list, which may have
                // changed since the callback was queued.
                if (position < 0 || position >= mType12Bean.getSubQuestionList().size()) {
                    return;
                }
                SubQuestionListBean subQuestionListBean = mType12Bean.getSubQuestionList().get(position);
                int type_id = subQuestionListBean.getQuestionTypeId();
                // Only types 35 and 134 show these images, and type 129 does so only for
                // sub-question types 16 and 97.
                if (mType == 35 || mType == 134 || (mType == 129 && (type_id == 16 || type_id == 97))) {
                    ImageListAdapter2.bind(mRvImg35Images, subQuestionListBean.getQuestionIamge());
                }
            }
        });
    }
    /**
     * Fills the content, description, image, audio icon and video areas from mQuestionListBean,
     * which must be set beforehand. When the question has audio, mExamActivity must also be set.
     */
    private void checkHasAudioOrPic() {
        SubQuestionListBean dataBean = mQuestionListBean;
        // mExamId takes the sub-question's own id.
        mExamId = dataBean.getId();

        // Type 41 plays the sub-question audio. Every other type plays the question-level audio.
        if (mType == 41) {
            mSubQuestionAudio = dataBean.getSubQuestionAudio();
        } else {
            mSubQuestionAudio = dataBean.getQuestionAudio();
        }
        String imgUrl = dataBean.getQuestionIamge();
        String videoUrl = dataBean.getQuestionVideo();
        if (mType == 5) {
            // For type 5, a ShowQuestionContent value of 1 hides the question text. Any other
            // value shows it.
            if (mQuestionListBean.ShowQuestionContent == 1) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
            }
        }
        if (mType == 6) {
            // setTextSize(float) is in sp, so type 6 text follows the user's font scale.
            mTvContent.setTextSize(30f);
        }

        String content = dataBean.getQuestionContent();
        String desc = dataBean.getContentDescription();
        // An empty description leaves the TextView's existing text in place rather than clearing
        // it.
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
        }
        // An empty content string leaves mTvContent untouched, and the type 6 centring is skipped
        // with it.
        if (!TextUtils.isEmpty(content)) {
            CommonUtils.setHtmlText(content, mTvContent);
            if (mType == 6) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
            }

        }

        // Images are bound and the picture area is shown regardless of type. The video branch
        // below hides that area again when a video exists.
        ImageListAdapter2.bind(mRvSrcImages, imgUrl);
        mLlHaspic.setVisibility(View.VISIBLE);
        mLlContentHaspic.setVisibility(View.VISIBLE);
        // Without question audio, the speaker icon is hidden.
        if (!TextUtils.isEmpty(mSubQuestionAudio)) {
            // Follow-read questions in this read mode hide the audio icon and show the close-audio text instead
            if (mExamActivity.homeworkReadType == 1 && !TextUtils.isEmpty(mQuestionListBean.bigQuestionTitle) &&
                    (mQuestionListBean.bigQuestionTitle.contains("词汇跟读") ||
                            mQuestionListBean.bigQuestionTitle.contains("单词跟读") ||
                            mQuestionListBean.bigQuestionTitle.contains("课文跟读"))) {
                mIvHaveAudioHaspic.setVisibility(View.GONE);
                mTvCloseAudio.setVisibility(View.VISIBLE);
            } else {
                mIvHaveAudioHaspic.setVisibility(View.VISIBLE);
                mIvHaveAudioHaspic.setBackgroundResource(2131624178);
            }
        } else {
            mIvHaveAudioHaspic.setVisibility(View.GONE);
        }
        // A video takes the place of the picture area. Only one of the player and mLlHaspic ends
        // up visible.
        if (!TextUtils.isEmpty(videoUrl)) {
            mJcPlayerContent.setVisibility(View.VISIBLE);
            mLlHaspic.setVisibility(View.GONE);
            // SAVE_PROGRESS is a static Jzvd flag, so this turns off resume-from-last-position for
            // every Jzvd player in the process, not just this one.
            Jzvd.SAVE_PROGRESS = false;
            // The video URL may contain Chinese characters, so it passes through
            // encodeChineseInUrl before it is handed to the player.
            mJcPlayerContent.setUp(CommonUtils.encodeChineseInUrl(mQuestionListBean.getQuestionVideo()), "");
            // The poster frame is loaded from the question's image field.
            com.bumptech.glide.c_2.y(this)
                    .u(ImageListAdapter2.firstUrl(imgUrl)).a(new f_2().a0(2131099721).k(2131099725)).c().A0(mJcPlayerContent.posterImageView);
        } else {
            mJcPlayerContent.setVisibility(View.GONE);
            mLlHaspic.setVisibility(View.VISIBLE);
        }
    }
}

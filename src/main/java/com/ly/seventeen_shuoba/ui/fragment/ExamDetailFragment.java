/*
 * Shows one exam page and collects the student's answers. initView reads the question type and
 * data from the host ExamActivity and builds one layout: choice lists, table blanks, letter tiles,
 * a passage whose sub-questions open in a sliding panel, a cloze web view that calls back through
 * JavaScript, or a recorder. Answers are stored on each SubQuestionListBean and sent by
 * upListenerAnswer, and finished recordings go to getScoreNew. All handlers share one MediaPlayer,
 * one Mp3Recorder and the mLayoutPosition and mBottomPosition indexes, and onAttach must run
 * before initView. Completion is posted as ExamCompleteBean events on EventBus.
 */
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
import com.bumptech.glide.request.RequestOptions;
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
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.util.Log;
import android.view.animation.OvershootInterpolator;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.presenter2.ExamUploadPresenter;
import com.ly.seventeen_shuoba.ui.adapter.ProgressSegmentAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.view.DragEvent;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import android.Manifest;
import android.graphics.drawable.PaintDrawable;
import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;
import com.ly.seventeen_shuoba.utils.FileUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import androidx.recyclerview.widget.SimpleItemAnimator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.ly.seventeen_shuoba.bean.LinkDataBean;
import com.ly.seventeen_shuoba.bean.LinkLineBean;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;
import com.ly.seventeen_shuoba.bean.TableBean;
import com.ly.seventeen_shuoba.ui.adapter.TableAdapter;
import com.ly.seventeen_shuoba.ui.adapter.SelectedTagAdapter;
import java.util.Arrays;
import androidx.recyclerview.widget.GridLayoutManager;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ly.seventeen_shuoba.bean.ExamCompleteBean;
import com.ly.seventeen_shuoba.bean.IconPathListBean;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.adapter.IconPathAdapter;
import com.ly.seventeen_shuoba.utils.GsonHelper;
import org.greenrobot.eventbus.EventBus;
import com.ly.seventeen_shuoba.utils.AudioHelper;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import com.afollestad.materialdialogs.MaterialDialog;
import java.io.IOException;
import android.webkit.JavascriptInterface;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ClozeOptionBean;
import com.ly.seventeen_shuoba.bean.FluencyBean;
import com.ly.seventeen_shuoba.bean.UpStudentOfflineScoreBeanJson;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import okhttp3.RequestBody;
import java.util.Locale;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import com.ly.seventeen_shuoba.bean.JustNextEvent;
import com.ly.seventeen_shuoba.bean.StopUploadEvent;
import com.ly.seventeen_shuoba.ui.dialogfragment.ExamTagFragment;
import org.greenrobot.eventbus.Subscribe;
import java.io.Serializable;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.ExamSingleBean;
import com.ly.seventeen_shuoba.bean.GetScoreReadWordsBean;
import com.ly.seventeen_shuoba.bean.ParagraphScoreBean;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.ly.seventeen_shuoba.bean.UpAnswerBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import android.text.Editable;
import android.text.TextWatcher;
import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.bean.CloseExamBean;
import com.ly.seventeen_shuoba.bean.OffLineErrorEvent;
import com.ly.seventeen_shuoba.bean.OffLineResultEvent;
import com.ly.seventeen_shuoba.bean.RefreshExamListEvent;
import com.ly.seventeen_shuoba.bean.SentenceScoreBean;
import com.ly.seventeen_shuoba.bean.UpFileBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBeanJson;
import com.ly.seventeen_shuoba.bean.UpdateAnalysesEvent;
import java.util.Collections;

/**
 * Runnable drives the volume-polling loop that startRecoder starts. This fragment is handed to
 * ExamUploadPresenter in initView, and the overridden callback methods react to upload and scoring
 * results. The host must be an ExamActivity, because onAttach casts it and nearly every path reads
 * its fields.
 */
public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {
    private static final int MY_PERMISSIONS_REQUEST_CALL_CAMERA = 101;
    private static final String TAG = "ExamDetailFragment";
    /**
     * Lock held while the type 54 recording progress listener checks for the end of the recording
     * and stops it, so that the stop runs once per recording.
     */
    private static final Object sLock = new Object();
    private SubQuestionAdapter mAnswerAdapter;
    /**
     * Audio path of the student's earlier answer, as returned by the history and scoring
     * callbacks. Replay buttons fall back to it when no local recording file exists.
     */
    private String mAnswerAudio;
    private String mApkDir;
    /**
     * Most recent recording or playback file. startRecoder, the replay buttons and the finish
     * methods all reassign it, so getScoreNew uploads whichever file was set last.
     */
    private File mAudioFile;
    /**
     * Big-question id copied from the first entry of mSubQuestionList in initView and sent with
     * every score upload.
     */
    private int mBigQuestionId;
    /**
     * Index of the sub-question whose content setBottomOptionContent last placed in the option
     * panel. Type 129 pages read and write answers through this index rather than through
     * mLayoutPosition.
     */
    private int mBottomPosition;
    private ExamClassifyAdapter mClassifyAdapter;
    private ClassifyOptionAdapter2 mClassifyOptionAdapter;
    /**
     * Data handed to the cloze page through getData. initTestData fills it for a whole big
     * question, and initMixTestData fills it for a single type 129 sub-question.
     */
    private ClozeBean mClozeBean;
    @BindView(R.id.cloze_webView)
    X5WebView mClozeWebView;
    /**
     * True while a tab slide in upAnimation or downAnimation is running. Tab clicks, the close
     * button and jumpIndex do nothing while it is set.
     */
    boolean mComprehensionAnimationRunning;
    /**
     * Distance in dp that a sub-question tab slides up when its option panel opens. upAnimation
     * derives it from the panel's measured height and clamps it to 247.
     */
    private int mComprehensionHeight;
    private OptionTagAdapter mComprehensionOptionAdapter;
    /**
     * Index in mTopClassifyList of the box that a dragged item was taken from. The classify drop
     * handlers read it together with mCurrentDragItem.
     */
    public int mContainerPosition;
    @BindView(R.id.content)
    TextView mContent;
    /**
     * Playback position in milliseconds, used to resume audio. pause and the seek bar set it, and
     * playback completion resets it to 0.
     */
    private int mCurIndex;
    /**
     * Index of the dragged classify item inside the list it came from: mBottomClassifyList when
     * mIsBottom is true, otherwise the contentList of box mContainerPosition.
     */
    public int mCurrentDragItem;
    @BindView(R.id.dfbv_content)
    DragFillBlankView mDfbvContent;
    /**
     * Handle of the PDF download started by loadPdf. onDestroy cancels it and deletes the partial
     * file while mDownLoadSuccess is still false.
     */
    private HttpHandler<File> mDownload;
    private String mEndTime;
    /**
     * Text field inside the popup keyboard that showKeyboard builds for cloze blanks. Its text is
     * written back into the current blank.
     */
    public EditText mEtInput;
    @BindView(R.id.et_type36)
    EditText  mEtType36;
    private ExamActivity mExamActivity;
    private ExamUploadPresenter mExamDetailPersenterImp;
    private int mExamId;
    @BindView(R.interpolator.fbv_content)
    FillBlankView mFbvContent;
    private File mFile;
    @BindView(R.id.fl_layout)
    TagFlowLayout mFlLayout;
    /**
     * True when the current drag started in the bottom option list of a classify question, false
     * when it started in one of the top boxes.
     */
    public boolean mIsBottom;
    /**
     * One-second debounce flag. A click sets it and a delayed post on mHandler clears it, so a
     * second click within that second is ignored.
     */
    private boolean mIsClick;
    /**
     * Set when a drag leaves mTvDragOption and cleared when it enters. A drop there returns an
     * item to the bottom list only while the drag is still inside.
     */
    public boolean mIsLeave;
    /**
     * Set when the keyboard's next action moves to another blank. In that case the focus and
     * getFocus handlers keep the existing popup; otherwise they drop mPopupWindow so that a new
     * popup is built.
     */
    private boolean mIsNext;
    /**
     * True while the main question audio is playing. The play button uses it to choose between
     * pause and start.
     */
    private boolean mIsPlaying;
    /**
     * True while the microphone is recording. The volume loop in run continues only while it is
     * set, and every record button checks it to refuse a second recording.
     */
    public boolean mIsRecoder;
    /**
     * True while a recorded answer is playing back. Replay buttons use it to toggle between
     * stopping and starting.
     */
    private boolean mIsReplaying;
    private boolean mIsResume;
    /**
     * Set by pause once the player is paused, so the play button resumes with seekTo(mCurIndex)
     * instead of preparing the audio again.
     */
    private boolean mIsStop;
    /**
     * True while a row's own audio, started by startSubPlay, is playing. Starting the main audio
     * on types 12, 97, 125 and 127 stops it first.
     */
    private boolean mIsSubPlaying;
    /**
     * True while a sub-question's option panel is open. A tab click closes the panel when this is
     * set and opens it when it is clear.
     */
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
    /**
     * Height in pixels by which initKeyboard lifts the option panel: the keyboard layout's height
     * less 48 dp.
     */
    private int mKeyboardHeight;
    private SoftKeyboardHelper mKeyboardUtil;
    /**
     * Animation of whichever speaker icon last started playing. Several speakers share it, so
     * stopping it must also reset the icon images.
     */
    private AnimationDrawable mLabaAnim;
    /**
     * Left-column items of the current link-line question. Its length sets the number of entries
     * in that question's JSON answer array.
     */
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
    /**
     * Single player shared by all audio on the page. startPlay and startSubPlay reuse or recreate
     * it, while stopMedia, stopAll and onDestroy release it and set it to null, so each use checks
     * for null first.
     */
    private MediaPlayer mMediaPlayer;
    @BindView(R.id.mix_web_view)
    X5WebView mMixWebView;
    /**
     * Recorder for the current answer. stopRecoder stops it and drops the reference, so the next
     * startRecoder builds a new recorder on the new file.
     */
    private Mp3Recorder mMp3Recorder;
    /**
     * Progress dialog with the fixed message set in initView. Each result and error callback
     * dismisses it if it is showing.
     */
    private MessageDialog mMyprogressdialog;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView  mNestedScrollView;
    /**
     * Result parsed from the latest OffLineResultEvent. upOfflineData reads its overall, accuracy,
     * fluency and integrity scores.
     */
    private OffLineResultBean mOffLineResultBean;
    /**
     * Page index from the arguments. Together with mPageNum it marks the last page, the one whose
     * index equals mPageNum minus 1. Only there does a fully restored history post a true
     * completion event.
     */
    private int mPageIndex;
    private int mPageNum;
    @BindView(R.id.pdf_comprehension)
    PDFView mPdfComprehension;
    private ArrayList<Object> mPermissionList;
    /**
     * Animation on mIvHaveAudioHaspic while the question audio plays. mPlayDrawableAnimation2 is
     * the same for the type 41 icon.
     */
    private AnimationDrawable mPlayDrawableAnimation;
    private AnimationDrawable mPlayDrawableAnimation2;
    /**
     * Popup holding the custom keyboard. It is kept while moving between blanks and set to null so
     * that showKeyboard or initKeyboard builds a new one.
     */
    private PopupWindow mPopupWindow;
    /**
     * Position of this page, taken from the arguments. EventBus handlers act only when it equals
     * the activity's current page index, so pages that the pager keeps alive ignore events meant
     * for the visible one.
     */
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
    /**
     * Id of the question that getScoreNew and the scoring callbacks report on. initView sets it
     * for single-question pages, and getScoreNew sets it from the sub-question on type 36, 54 and
     * 129 fill-in pages.
     */
    private int mQuestionId;
    private String mQuestionImage;
    /**
     * Question shown on a single-question page. initView leaves it null when the arguments name a
     * big question, but getScoreNew assigns it the current sub-question on recording sub-question
     * pages.
     */
    private SubQuestionListBean mQuestionListBean;
    private NewHwBean.QuestionTypeAnalysesBean mQuestionTypeAnalysesBean;
    /**
     * Wall-clock start and end of the current recording, in milliseconds. A gap of 500 ms or less
     * counts as too short and the recording is discarded.
     */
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
    /**
     * Local cache path used when streamed audio fails and the file is played from disk instead.
     */
    String mTargetName;
    /**
     * Seconds left on the recording countdown. The countdown finishes the recording when this
     * reaches 0.
     */
    private int mTime;
    /**
     * Cached window y coordinate that jumpToChoose scrolls each row to. A value of 0 means it has
     * not been computed yet.
     */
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
    @BindView(R.interpolator.tv_question_comprehension)
    TextView mTvQuestionComprehension;
    @BindView(R.id.tv_recoder)
    TextView  mTvRecoder;
    @BindView(R.id.tv_recoder_type36)
    TextView  mTvRecoderType36;
    @BindView(R.id.tv_time)
    TextView  mTvTime;
    @BindView(R.id.tv_time_type36)
    TextView  mTvTimeType36;
    @BindView(R.interpolator.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    /**
     * Question type id from the arguments. It selects the layout in initView and the branch that
     * almost every handler takes.
     */
    private int mType;
    /**
     * Big question whose sub-questions this page shows, or null on single-question pages.
     */
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    /**
     * Remaining count towards completion. It starts at the number of sub-questions, and finished
     * recordings and successful single uploads lower it. Success callbacks also compare the size
     * of mCompleteList against it.
     */
    private int mType12Size;
    private String mUserId;
    private String mUsername;
    /**
     * mValueAnimator drives the recording progress bar and mValueAnimator1 drives the replay
     * progress bar. stopAll and onDestroy cancel and clear both.
     */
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
     * Handler used for debounce resets, delayed playback and posting web view errors. stopAll and
     * onDestroy clear it.
     */
    private Handler mHandler = new Handler();
    /**
     * Runs the 200 ms seek bar updates during playback. Each new playback and each stop clears it
     * first, so only one update loop runs.
     */
    private Handler mHandlerPlay = new Handler();
    /**
     * Ids of mSubQuestionList in the same order, filled only when a big question is present.
     * indexOf maps a question id from a server response back to its list position.
     */
    private List<Integer> mQuestionIds = new ArrayList<>();
    /**
     * Ids of the sub-questions known to be answered. Success callbacks compare its size with
     * mType12Size to decide when to post a completion event, and stopAll clears it.
     */
    private List<Integer> mCompleteList = new ArrayList<>();
    /**
     * Questions on this page: either the single question or all sub-questions of the big question.
     * On big-question pages its indexes match the big question's sub-question list and mClickList.
     */
    private List<SubQuestionListBean> mSubQuestionList = new ArrayList<>();
    /**
     * Number of history or score responses handled so far. When it reaches mQuestionIds.size(),
     * the page posts its completion state.
     */
    private int mCount = 0;
    /**
     * Index of the current sub-question, -1 until one is chosen. Tab clicks, adapters and the
     * JavaScript bridge set it before an answer is saved or uploaded.
     */
    private int mLayoutPosition = -1;
    /**
     * Index of the blank inside the current sub-question, taken from the second number that
     * getFocus receives on cloze pages.
     */
    private int mLayoutChildPosition = -1;
    /**
     * Cleared when any history or score response for this page has no answer, so that the final
     * completion event is false.
     */
    private boolean mIsComplete = true;
    /**
     * One code per progress segment, as built by initBottomLine: 0 before the current question, 1
     * for current or answered, 2 for still open.
     */
    private List<Integer> mLineList = new ArrayList<>();
    /**
     * Letter tiles of the type 45 spelling question, each with a selected flag.
     */
    private List<InputBean> mList = new ArrayList<>();
    /**
     * One tab per sub-question, in sub-question order. Each holds the view that slides and the
     * label that shows its number.
     */
    List<ItemViewHolder> mClickList = new ArrayList<>();
    /**
     * False while the option panel is opening or chaining to the next tab. Taps that would close
     * the panel are ignored until it is true again.
     */
    boolean mCanClick = true;
    /**
     * Guard against starting two recordings from a double tap. It is set when a recording starts
     * and cleared one second later by mHandlerClick.
     */
    private boolean mCanRecorder = false;
    private List<String> mStrings = new ArrayList<>();
    private Handler mHandlerClick = new Handler();
    /**
     * Runs the once-per-second recording countdown. stopRecoder clears it so that a finished
     * recording stops counting.
     */
    private Handler mHandlerCountdown = new Handler();
    /**
     * Posts JavaScript bridge work and deferred jumps to the thread this handler was created on,
     * where the views can be touched.
     */
    private Handler mHandlerChangeUI = new Handler();
    // Shows the recorder's current volume on the waveform of the active layout
    private Handler mVoiceHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (mMp3Recorder == null) {
                return;
            }
            // Volume is read once per message. Type 36 and 129 pages have their own waveform view,
            // and all other types use the shared one. The value is divided by 10 with integer
            // division, so a reading of 57 shows as 5.
            int volume = mMp3Recorder.getVolume();
            if (mType != 36 && mType != 129) {
                mVoiceLineView.setVolume(volume / 10);
            } else {
                mVoiceLineViewType36.setVolume(volume / 10);
            }
        }
    };
    /**
     * Set when the cloze page finishes loading, or by jumpIndex itself on comprehension pages.
     * While it is false, jumpIndex waits one second before jumping.
     */
    private boolean mLoadSuccess = false;
    /**
     * Copies of the analysis tags for this question's type, with Selected marking the ones chosen
     * for this question. initTagList fills it, and UpdateAnalysesEvent replaces it.
     */
    private List<NewHwBean.AnalysesBean> mAnalyses = new ArrayList<>();
    /**
     * Set when the PDF download succeeds, so that onDestroy leaves the finished file in place.
     */
    private boolean mDownLoadSuccess = false;
    /**
     * Classify boxes shown on top, each holding the options placed in it.
     */
    private ArrayList<ClassifyBean> mTopClassifyList = new ArrayList<>();
    /**
     * Options not yet placed in a box. Letters are assigned by position when the list is built,
     * with A for the first.
     */
    private List<ClassifyOptionBean> mBottomClassifyList = new ArrayList<>();
    /**
     * Copy of the full bottom list as initClassify first built it.
     */
    private List<ClassifyOptionBean> mBottomClassifyResetList = new ArrayList<>();
    /**
     * Cleared by stopAll along with the rest of the page state.
     */
    List<String> mAnswerAudioList = new ArrayList<>();

    /**
     * Fragments need a public no-argument constructor so the system can recreate them. This one
     * only prints an empty line.
     */
    public ExamDetailFragment() {
        System.out.println();
    }

    /**
     * Binds the sub-question's images only after the option panel has been laid out, so the image
     * list gets its final size. The listener removes itself on the first layout pass. It does
     * nothing if the panel has since moved to another sub-question or if the index is out of
     * range.
     */
    private void bindBottomQuestionImagesAfterLayout(final int position) {
        mLlOption.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mLlOption.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mType12Bean == null || position != mBottomPosition) {
                    return;
                }
                if (position < 0 || position >= mType12Bean.getSubQuestionList().size()) {
                    return;
                }
                SubQuestionListBean subQuestionListBean = mType12Bean.getSubQuestionList().get(position);
                int type_id = subQuestionListBean.getQuestionTypeId();
                // Only choice sub-questions show this image list: types 35 and 134, plus type 129
                // sub-questions of type 16 or 97.
                if (mType == 35 || mType == 134 || (mType == 129 && (type_id == 16 || type_id == 97))) {
                    ImageListAdapter2.bind(mRvImg35Images, subQuestionListBean.getQuestionIamge());
                }
            }
        });
    }
    /**
     * Fills the text, image, audio icon and video areas of a single-question page from
     * mQuestionListBean, and sets mSubQuestionAudio, which playSentence reads later.
     * mQuestionListBean must be non-null.
     */
    private void checkHasAudioOrPic() {
        SubQuestionListBean dataBean = mQuestionListBean;
        mExamId = dataBean.getId();

        // Type 41 questions keep their audio in the sub-question audio field; every other type
        // uses the question audio.
        if (mType == 41) {
            mSubQuestionAudio = dataBean.getSubQuestionAudio();
        } else {
            mSubQuestionAudio = dataBean.getQuestionAudio();
        }
        String imgUrl = dataBean.getQuestionIamge();
        String videoUrl = dataBean.getQuestionVideo();
        // Type 5 hides the question text when ShowQuestionContent is 1, and type 6 shows it larger
        // and centred.
        if (mType == 5) {
            if (mQuestionListBean.ShowQuestionContent == 1) {
                mTvContent.setVisibility(View.GONE);
            } else {
                mTvContent.setVisibility(View.VISIBLE);
            }
        }
        if (mType == 6) {
            mTvContent.setTextSize(30f);
        }

        String content = dataBean.getQuestionContent();
        String desc = dataBean.getContentDescription();
        if (!TextUtils.isEmpty(desc)) {
            mTvDesc.setText(desc);
        }
        if (!TextUtils.isEmpty(content)) {
            CommonUtils.setHtmlText(content, mTvContent);
            if (mType == 6) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvContent.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
            }

        }

        // Images are bound even when the URL string is empty, so a previous question's images are
        // replaced.
        ImageListAdapter2.bind(mRvSrcImages, imgUrl);
        mLlHaspic.setVisibility(View.VISIBLE);
        mLlContentHaspic.setVisibility(View.VISIBLE);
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
                mIvHaveAudioHaspic.setBackgroundResource(R.mipmap.exam_play_1);
            }
        } else {
            mIvHaveAudioHaspic.setVisibility(View.GONE);
        }
        // A video replaces the picture area. SAVE_PROGRESS is turned off so the video starts from
        // the beginning, and the first image URL serves as the poster.
        if (!TextUtils.isEmpty(videoUrl)) {
            mJcPlayerContent.setVisibility(View.VISIBLE);
            mLlHaspic.setVisibility(View.GONE);
            Jzvd.SAVE_PROGRESS = false;
            mJcPlayerContent.setUp(CommonUtils.encodeChineseInUrl(mQuestionListBean.getQuestionVideo()), "");
            com.bumptech.glide.Glide.with(this)
                    .load(ImageListAdapter2.firstUrl(imgUrl)).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).error(R.color.color_gray_text)).centerCrop().into(mJcPlayerContent.posterImageView);
        } else {
            mJcPlayerContent.setVisibility(View.GONE);
            mLlHaspic.setVisibility(View.VISIBLE);
        }
    }


    // 关闭选项  包含处理前一个选项关闭时的动画
    private void closeOption(final int layoutPosition, final boolean isContinue) {
        // Stops any playing audio before the panel closes. A player in a bad state throws
        // IllegalStateException, which is only logged.
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.reset();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Puts both speaker icons back to their idle images.
        if (null != mLabaAnim) {
            mLabaAnim.stop();
            mIvLaba.setImageResource(R.mipmap.a_3_laba_3);
            mIvLabaBottom.setImageResource(R.mipmap.ic_laba_3_green);
        }
        // Fill-in sub-questions commit the typed text when the panel closes. Text in the box is
        // saved and uploaded; if the box is empty but an earlier answer exists, only the tab is
        // restyled. In both cases the tab turns answered, the keyboard is hidden and the progress
        // bar is rebuilt.
        if (mType == 36 || (mType == 129 && mType12Bean.getSubQuestionList().get(layoutPosition).getQuestionTypeId() == 36)) {
            String input = mEtType36.getText().toString();
            if (!TextUtils.isEmpty(input)) {
                mType12Bean.getSubQuestionList().get(layoutPosition).setMyOptionAnswer(input);// 记录答案
                mLayoutPosition = layoutPosition;
                // The box is cleared only when another tab follows, so on the last sub-question
                // the typed text stays visible.
                if (mLayoutPosition + 1 < mClickList.size())
                    mEtType36.setText("");
                // upListenerAnswer reads the answer through mLayoutPosition, or through
                // mBottomPosition on type 129, which is why mLayoutPosition is set first.
                upListenerAnswer();
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                CommonUtils.hideActivityKeyboard(mExamActivity, MyApplication.getInstance());
                initBottomLine();
            } else if (!TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(layoutPosition).getMyOptionAnswer())) {// 之前答过
                mLayoutPosition = layoutPosition;
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                CommonUtils.hideActivityKeyboard(mExamActivity, MyApplication.getInstance());
                initBottomLine();
            }
        } else if (mType == 129) {
            // Other type 129 sub-questions save their answers as soon as they are chosen, so
            // closing only restyles the tab when an answer exists.
            mLayoutPosition = layoutPosition;
            if (!TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(layoutPosition).getMyOptionAnswer())) {
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                initBottomLine();
            }
        } else if (mType == 54) {
            // Type 54 answers are recordings saved elsewhere, so closing only restyles the tab
            // when a recording exists.
            if (!TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(layoutPosition).getMyOptionAnswer())) {
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                initBottomLine();
            }
        }
        // Type 54 also stops the replay progress and fully releases the player, so a recording
        // that plays inside the panel cannot continue after it closes.
        if (mType == 54) {
            mIvReplayTextBottom.setImageResource(R.mipmap.xiao_laba);
            mIsReplaying = false;
            mProgressReplayBottom.setVisibility(View.INVISIBLE);
            if (mValueAnimator1 != null) {
                mValueAnimator1.cancel();
                mValueAnimator1 = null;
            }
            if (mLabaAnim != null) {
                mLabaAnim.stop();
                mIvLaba.setImageResource(R.mipmap.a_3_laba_3);
                mIvLabaBottom.setImageResource(R.mipmap.ic_laba_3_green);
            }
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                    mMediaPlayer = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Slides the tab from its raised offset back to 0 over 400 ms with a small overshoot.
        mClickList.get(layoutPosition).getView().setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(mClickList.get(layoutPosition).getView(),
                "translationY", -DensityUtil.dp2px(mContext, mComprehensionHeight), 0);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim);
        set.setDuration(400);
        set.setInterpolator(new OvershootInterpolator(1));
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // With isContinue, the next tab opens once this one is down, stepping from one
                // sub-question to the next. On the last tab, clicks are unlocked instead.
                if (isContinue) {
                    if (mLayoutPosition + 1 < mClickList.size()) {
                        mIsUp = true;
                        mLayoutPosition += 1;
                        upAnimation(mLayoutPosition);
                    } else {
                        mCanClick = true;
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


    }


    /**
     * Closes the panel for position, then opens the next tab or unlocks clicks on the last one.
     * Unlike closeOption it does not stop audio, and it always continues. Both flags are set at
     * the start so that no other tab or jump runs during the slide.
     */
    private void downAnimation(final int position) {
        mComprehensionAnimationRunning = true;
        mCanClick = false;

        int type12 = mType12Bean.getSubQuestionList().get(position).getQuestionTypeId();

        // A fill-in sub-question commits the typed text, or keeps its earlier answer, before the
        // tab goes down. The upload is sent only when new text was typed.
        if (mType == 36 || (mType == 129 && type12 == 36)) {
            String input = mEtType36.getText().toString();
            if (!TextUtils.isEmpty(input) || !TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(position).getMyOptionAnswer())) {
                if (!TextUtils.isEmpty(input)) {
                    mType12Bean.getSubQuestionList().get(position).setMyOptionAnswer(input);// 记录答案
                }
                mLayoutPosition = position;
                mEtType36.setText("");
                if (!TextUtils.isEmpty(input)) {
                    upListenerAnswer();
                }
                mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.f1_kuang_qianlv);
                mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                initBottomLine();
                CommonUtils.hideActivityKeyboard(mExamActivity, MyApplication.getInstance());
            }
        }


        mClickList.get(position).getView().setVisibility(View.VISIBLE);
        ObjectAnimator anim = ObjectAnimator.ofFloat(mClickList.get(position).getView(),
                "translationY", -DensityUtil.dp2px(mContext, mComprehensionHeight), 0);
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(anim);
        set.setDuration(400);
        set.setInterpolator(new OvershootInterpolator(1));
        set.start();
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Opening the next tab is chained to the end of this animation. A cancelled
                // animation also unlocks clicks, so the page cannot stay blocked.
                if (position + 1 < mClickList.size()) {
                    mIsUp = true;
                    mLayoutPosition = position + 1;
                    upAnimation(position + 1);
                } else {
                    mComprehensionAnimationRunning = false;
                    mCanClick = true;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mComprehensionAnimationRunning = false;
                mCanClick = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });


    }



    /**
     * Uploads the finished recording for scoring. The end time uses the pattern in the code: an
     * ISO-style date and time with milliseconds and a zone offset. On recording sub-question
     * pages, the current sub-question becomes mQuestionListBean and its answer is set to the local
     * file path, so the page shows a recorded state before the server replies.
     */
    private void getScoreNew() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        mEndTime = df.format(new Date());
        Log.e("ExamDetailFragment", "getScoreNew: mEndTime=" + mEndTime);
        // Whenever a big question is present, mLayoutPosition must be a valid sub-question index
        // here.
        int type12 = 0;
        if (null != mType12Bean) {
            type12 = mType12Bean.getSubQuestionList().get(mLayoutPosition).getQuestionTypeId();
        }
        if (mType == 36 || mType == 54 || (mType == 129 && type12 == 36)) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mAudioFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("Audio", mAudioFile.getName(), requestFile);

            // The sub-question's index is set to mPageIndex and that same value is sent, while the
            // single-question branch below sends the question's own questionIndex.
            mType12Bean.getSubQuestionList().get(mLayoutPosition).questionIndex = mPageIndex;
            mQuestionListBean = mType12Bean.getSubQuestionList().get(mLayoutPosition);
            mQuestionListBean.setPageIndex(mPageIndex);
            mQuestionListBean.setMyOptionAnswer(mAudioFile.getAbsolutePath());
            mEtType36.setText("");
            mQuestionId = mQuestionListBean.getId();
            mExamDetailPersenterImp.uploadScore(mUserId,
                    mExamActivity.studentExamId,
                    mBigQuestionId, mQuestionId,
                    body,
                    mAudioFile.getAbsolutePath(),
                    mType, mStartTime, mEndTime, mPageIndex,
                    (float) mQuestionListBean.getScore(),
                    mStudentNeam, mUsername, false);

        } else {
            // Without a question bean there is nothing to attach the recording to, so an error
            // dialog is shown instead.
            if (mQuestionListBean != null) {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), mAudioFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData("Audio", mAudioFile.getName(), requestFile);
                mQuestionListBean.setPageIndex(mPageIndex);
                mExamDetailPersenterImp.uploadScore(mUserId,
                        mExamActivity.studentExamId,
                        mBigQuestionId, mQuestionId,
                        body, mAudioFile.getAbsolutePath(),
                        mType, mStartTime, mEndTime,
                        mQuestionListBean.questionIndex,
                        (float) mQuestionListBean.getScore(),
                        mStudentNeam, mUsername, false);
            } else {
                showError2("抱歉出现未知错误");
            }

        }
        // The local path is also kept in shared preferences under the user id, the question id and
        // a fixed suffix. For user "u1" and question 7 the key is "u17myOptionAnswer".
        SharedPreferencesUtil.putString(mContext, mUserId + mQuestionId + "myOptionAnswer", mAudioFile.getAbsolutePath());
    }


    /**
     * Turns an option index into its letter: 0 gives "A" and 2 gives "C".
     */
    private String getStringAnswer(int answer) {
        return "" + (char) ('A' + answer);
    }


    /**
     * Rebuilds the bottom progress bar from scratch. Types 12, 97, 125 and 127 show one segment.
     * Sub-question pages count the answered sub-questions and fill that many leading segments,
     * whichever ones were answered: 2 answered out of 5 gives 1,1,2,2,2. Other pages mark segments
     * before, at and after the current question: order 3 of 5 gives 0,0,1,2,2 and scrolls to
     * segment 3.
     */
    private void initBottomLine() {
        mLineList.clear();
        int scrollPosition = 1;
        if (mType == 12 || mType == 97 || mType == 125 || mType == 127) {
            mLineList.add(1);
        } else if (mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 49 || mType == 50 || mType == 54 || mType == 56 || mType == 129 || mType == 134) {
            int answerNumber = 0;
            for (int i = 0; i < mSubQuestionList.size(); i++) {
                if (!TextUtils.isEmpty(mSubQuestionList.get(i).getMyOptionAnswer())) {
                    answerNumber++;
                }
            }
            for (int i = 1; i <= mSubQuestionList.size(); i++) {
                if (i <= answerNumber) {
                    mLineList.add(1);
                } else {
                    mLineList.add(2);
                }
            }
        } else {
            int quesitonOrder = mQuestionListBean.getQuestionOrder();
            int questionCount = mQuestionListBean.getQuestionCount();
            for (int i = 1; i <= questionCount; i++) {
                if (i < quesitonOrder) {
                    mLineList.add(0);
                } else if (i == quesitonOrder) {
                    mLineList.add(1);
                } else {
                    mLineList.add(2);
                }
            }
            scrollPosition = quesitonOrder;
        }

        ProgressSegmentAdapter adapter = new ProgressSegmentAdapter(R.layout.item_progress_segment, mLineList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerBottom.setLayoutManager(linearLayoutManager);
        mRecyclerBottom.setAdapter(adapter);
        mRecyclerBottom.scrollToPosition(scrollPosition);
    }



    /**
     * Builds the classify sub-question at index i: the top boxes, the bottom options, drag
     * handling and the arrow buttons, then restores a saved answer. The saved answer is a JSON
     * array with one string per box, each a comma-separated list of option letters.
     */
    private void initClassify(int i) {
        SubQuestionListBean obj = mType12Bean.getSubQuestionList().get(i);

        String OptionalAnswer = obj.OptionalAnswer;
        if (!TextUtils.isEmpty(OptionalAnswer)) {
            // OptionalAnswer must contain a "|". The part before it names the boxes and the part
            // after it lists the options, each separated by "#". For example,
            // "Fruit#Animal|apple#cat#pear" gives two boxes and the options A apple, B cat and C
            // pear.
            String[] split = OptionalAnswer.split("\\|");
            String topOption = split[0];
            String bottomOption = split[1];
            String[] top = topOption.split("#");
            mTopClassifyList.clear();

            for (int j = 0; j < top.length; j++) {
                ClassifyBean classifyBean = new ClassifyBean(j, top[j], new ArrayList<>(), "");
                mTopClassifyList.add(classifyBean);
            }
            mClassifyAdapter = new ExamClassifyAdapter(R.layout.item_dui_ying_leibie, mTopClassifyList, this, false);
            mRvTop.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRvTop.setAdapter(mClassifyAdapter);

            String[] bottom = bottomOption.split("#");
            mBottomClassifyList.clear();
            for (int j = 0; j < bottom.length; j++) {
                // Option letters come from position, so the letter stored in an answer is also the
                // index in the original bottom list.
                mBottomClassifyList.add(new ClassifyOptionBean((char) ('A' + j), bottom[j]));
            }

            mBottomClassifyResetList.clear();
            mBottomClassifyResetList.addAll(mBottomClassifyList);
            mClassifyOptionAdapter = new ClassifyOptionAdapter2(R.layout.item_dui_ying_leibie_option, mBottomClassifyList, this, true, -1, false, "");
            mRvDragOption.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRvDragOption.setAdapter(mClassifyOptionAdapter);

            // A drop on a box either moves an option up from the bottom list or moves it over from
            // another box. The source item must be read before it is removed, and upClassifyOption
            // then rewrites the answer with the moved letter.
            mClassifyAdapter.setDropListener(new ExamClassifyAdapter.ItemDropListener() {
                @Override
                public void onItemDrop(int position) {
                    String dropOption = "";
                    if (mIsBottom) {
                        List<ClassifyOptionBean> contentList = mTopClassifyList.get(position).contentList;
                        contentList.add(mBottomClassifyList.get(mCurrentDragItem));
                        mTopClassifyList.get(position).contentList = contentList;
                        mClassifyAdapter.notifyDataSetChanged();
                        dropOption = mBottomClassifyList.get(mCurrentDragItem).option + "";
                        mBottomClassifyList.remove(mCurrentDragItem);
                        mClassifyOptionAdapter.notifyDataSetChanged();
                    } else {
                        //上一个框
                        if (position != mContainerPosition) {
                            // Dropping an item on the box it came from changes nothing and leaves
                            // dropOption empty.
                            if (mTopClassifyList.get(position).contentList == null) {
                                mTopClassifyList.get(position).contentList = new ArrayList<>();
                            }
                            mTopClassifyList.get(position).contentList.add(mTopClassifyList.get(mContainerPosition).contentList.get(mCurrentDragItem));
                            dropOption = mTopClassifyList.get(mContainerPosition).contentList.get(mCurrentDragItem).option + "";
                            mTopClassifyList.get(mContainerPosition).contentList.remove(mCurrentDragItem);
                            mClassifyAdapter.notifyDataSetChanged();
                        }

                    }
                    upClassifyOption(position, dropOption);
                }
            });

            // Dropping on the bottom area returns an item from a box to the bottom list. The
            // letter is cut out of the saved JSON text and each entry is tidied: ["A,B",""]
            // without A becomes [",B",""], whose first entry then becomes "B".
            mTvDragOption.setOnDragListener(new View.OnDragListener() {
                @Override
                public boolean onDrag(View view, DragEvent dragEvent) {
                    int action = dragEvent.getAction();
                    switch (action) {
                        case DragEvent.ACTION_DRAG_ENTERED:
                            mIsLeave = false;
                            Log.d("aaa", "拖拽的view进入监听的view时");
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            mIsLeave = true;
                            Log.d("aaa", "拖拽的view离开监听的view时");
                            break;
                        case DragEvent.ACTION_DROP:
                            if (!mIsLeave) {
                                if (!mIsBottom) {
                                    String option = mTopClassifyList.get(mContainerPosition).contentList.get(mCurrentDragItem).option + "";
                                    String replace = obj.mMyOptionAnswer.replace(option, "");
                                    if (!TextUtils.isEmpty(replace)) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(replace);
                                            for (int j = 0; j < jsonArray.length(); j++) {
                                                String answer = (String) jsonArray.get(j);
                                                if (!TextUtils.isEmpty(answer)) {
                                                    // Both ASCII and full-width commas separate letters.
                                                    // Empty pieces are dropped, and the rest are
                                                    // rejoined with ASCII commas.
                                                    String[] split1 = answer.split("[,，]");
                                                    StringBuilder stringBuilder = new StringBuilder();
                                                    for (int k = 0; k < split1.length; k++) {
                                                        if (TextUtils.isEmpty(split1[k])) {
                                                            continue;
                                                        }
                                                        if (stringBuilder.length() > 0) {
                                                            stringBuilder.append(",");
                                                        }
                                                        stringBuilder.append(split1[k]);
                                                    }
                                                    jsonArray.put(j, stringBuilder.toString());
                                                }
                                            }
                                            obj.mMyOptionAnswer = jsonArray.toString();
                                            upListenerAnswer();
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // The item is added back to the bottom list before it is
                                    // removed from the box, because both calls read it through
                                    // mCurrentDragItem.
                                    mBottomClassifyList.add(mTopClassifyList.get(mContainerPosition).contentList.get(mCurrentDragItem));
                                    mClassifyOptionAdapter.notifyDataSetChanged();
                                    mTopClassifyList.get(mContainerPosition).contentList.remove(mCurrentDragItem);
                                    mClassifyAdapter.notifyDataSetChanged();

                                }
                            }
                            break;
                    }
                    return true;
                }
            });


            // Restoring maps each letter to its original bottom index ('C' minus 'A' is 2) and
            // places that option in its box. Options are only flagged during the loop and removed
            // afterwards, because removing them at once would shift the indexes that later letters
            // map to.
            String answer = obj.mMyOptionAnswer;
            if (!TextUtils.isEmpty(answer)) {
                try {
                    JSONArray jsonArray = new JSONArray(answer);
                    for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                        String s = (String) jsonArray.get(i1);
                        if (!TextUtils.isEmpty(s)) {
                            String[] split1 = s.split("[,，]");
                            for (int j = 0; j < split1.length; j++) {
                                if (mTopClassifyList.get(i1).contentList == null) {
                                    mTopClassifyList.get(i1).contentList = new ArrayList<>();
                                }
                                mTopClassifyList.get(i1).contentList.add(mBottomClassifyList.get(split1[j].charAt(0) - 'A'));
                                mBottomClassifyList.get(split1[j].charAt(0) - 'A').isDelete = true;

                            }
                        }
                    }
                    Iterator<ClassifyOptionBean> iterator = mBottomClassifyList.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().isDelete) {
                            iterator.remove();
                        }
                    }
                    mClassifyAdapter.notifyDataSetChanged();
                    mClassifyOptionAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        // Each arrow scrolls its list by one item and stays at the first or last item once it gets
        // there.
        mIvTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int firstVisibleItemPosition = ((LinearLayoutManager) mRvTop.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    mRvTop.scrollToPosition(--firstVisibleItemPosition);
                } else {
                    mRvTop.scrollToPosition(0);
                }
            }
        });
        mIvTopRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int endPosition = ((LinearLayoutManager) mRvTop.getLayoutManager()).findLastVisibleItemPosition();
                if (endPosition != mTopClassifyList.size() - 1) {
                    mRvTop.scrollToPosition(++endPosition);
                } else {
                    mRvTop.scrollToPosition(mTopClassifyList.size() - 1);
                }
            }
        });
        mIvBottomLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int firstVisibleItemPosition = ((LinearLayoutManager) mRvDragOption.getLayoutManager()).findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    mRvDragOption.scrollToPosition(--firstVisibleItemPosition);
                } else {
                    mRvDragOption.scrollToPosition(0);
                }
            }
        });
        mIvBottomRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int endPosition = ((LinearLayoutManager) mRvDragOption.getLayoutManager()).findLastVisibleItemPosition();
                if (endPosition != mBottomClassifyList.size() - 1) {
                    mRvDragOption.scrollToPosition(++endPosition);
                } else {
                    mRvDragOption.scrollToPosition(mBottomClassifyList.size() - 1);
                }
            }
        });

    }


    /**
     * Sets up the cloze web view. This fragment is exposed to the page as AndroidWebView, so the
     * page can call getData, getFocus, dataChange and the other bridge methods. The page file
     * depends on the type: question22 for types 22 and 37, question<type> otherwise.
     */
    private void initCloze() {
        mClozeWebView.addJavascriptInterface(ExamDetailFragment.this, "AndroidWebView");

        CommonUtils.configureWebView(mClozeWebView);
        mClozeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Marks the page ready, so jumpIndex calls jumpToCloze at once.
                mLoadSuccess = true;
                if (getStateLayout() != null) {
                    getStateLayout().showSuccessView();
                }
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                // Only a failure of the page itself shows the error view; failed sub-resources are
                // ignored.
                if (webResourceRequest.isForMainFrame()) {
                    if (mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getStateLayout() != null) {
                                    getStateLayout().showErrorView();
                                }
                            }
                        });
                    }
                }
            }
        });

        // mClozeBean is built before the page loads, so it is ready when the page asks for it
        // through getData.
        initTestData();
        // 题型37复用question22页面
        if (mType == 37) {
            mClozeWebView.loadUrl("file:///android_asset/examQuestionModel/question22.html");
        } else {
            mClozeWebView.loadUrl("file:///android_asset/examQuestionModel/question" + mType + ".html");
        }
    }


    /**
     * 设置阅读理解部分
     */
    private void initComprehension() {
        // Builds a comprehension page: direction images, the optional audio player, the passage as
        // text, HTML, a web page or a PDF, the title, one tab per sub-question, and touch handlers
        // that close the open option panel. Type 36 and 129 pages also get the fill-in recording
        // controls.
        if (mType12Bean == null) {
            return;
        }
        // Type 54 binds an empty string, so no direction images are shown.
        ImageListAdapter2.bind(mRvType35Images,mType == 54 ? "" : mType12Bean.getDirectionImage());
        if (TextUtils.isEmpty(mType12Bean.getSubQuestionAudio())) {
            mNestedScrollView.setVisibility(View.GONE);
            mLlText.setVisibility(View.GONE);
        } else {
            mNestedScrollView.setVisibility(View.VISIBLE);
            mLlListener.setVisibility(View.VISIBLE);
            mLlPlay.setVisibility(View.VISIBLE);
            mRvPicListener.setVisibility(View.GONE);
            // 初始化音频播放
            initMusic();
            // When there is audio, the scroll view wraps its content and the passage sits directly
            // beneath it with no top margin.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mNestedScrollView.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams comprehensionLayoutParams = (LinearLayout.LayoutParams) mRlComprehension.getLayoutParams();
            comprehensionLayoutParams.topMargin = 0;
            mRlComprehension.setLayoutParams(comprehensionLayoutParams);

        }



        String title = mType12Bean.getPartSubName();
        String comprehension = mType12Bean.getSubQuestionContent();

        // Types 134 and 129 render the passage as HTML in a web view, wrapped in a fixed page with
        // a mobile viewport and spacing rules for paragraphs and floated images. Other types use a
        // text view.
        if (mType == 134 || mType == 129) {
            mTvComprehension.setVisibility(View.GONE);
            mWebComprehension.setVisibility(View.VISIBLE);
            CommonUtils.configureWebView(mWebComprehension);
            mWebComprehension.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    resizeComprehensionWebView();
                    if (getStateLayout() != null) {
                        getStateLayout().showContent();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (request.isForMainFrame() && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getStateLayout().showError();
                            }
                        });

                    }
                }
            });
            String htmlData = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, " +
                    "user-scalable=no\">" +
                    "<style>" +
                    "   body { font-size: 16px; line-height: 1.5; color: #333; padding: 15px; }" +
                    "   img {\n" +
                    "        margin-top: 10px !important;\n" +
                    "        margin-bottom: 10px !important;\n" +
                    "      }\n" +
                    "      img[style*='float: left'] {\n" +
                    "        float: left;\n" +
                    "        margin-right: 12px !important;\n" +
                    "      }\n" +
                    "      img[style*='float: right'] {\n" +
                    "        float: right;\n" +
                    "        margin-left: 12px !important;\n" +
                    "      }" +
                    "   p { margin-bottom: 10px; }" +
                    "</style></head><body>" + comprehension + "</body></html>";

            mWebComprehension.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        } else {
            CommonUtils.setHtmlText(comprehension, mTvComprehension);
        }

        // 判断类型
        if (!TextUtils.isEmpty(mType12Bean.ArticleHtml)) {
            // An ArticleHtml URL replaces the passage with that web page. Otherwise, an ArticlePdf
            // URL shows the PDF in place of the scroll view.
            mTvComprehension.setVisibility(View.GONE);
            mWebComprehension.setVisibility(View.VISIBLE);
            CommonUtils.configureWebView(mWebComprehension);
            mWebComprehension.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    resizeComprehensionWebView();
                    if (getStateLayout() != null) {
                        getStateLayout().showContent();
                    }
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (request.isForMainFrame() && mHandler != null) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                getStateLayout().showError();
                            }
                        });

                    }
                }
            });

            mWebComprehension.loadUrl(mType12Bean.ArticleHtml);
        } else if (!TextUtils.isEmpty(mType12Bean.ArticlePdf)) {
            // 短文章判断类型 ArticlePdf
            mScrollview.setVisibility(View.GONE);
            mPdfComprehension.setVisibility(View.VISIBLE);
            String Url = mType12Bean.ArticlePdf;
            try {
                // Only the file-name part is URL-encoded. URLEncoder writes spaces as "+", which
                // is changed to "%20", so ".../my file.pdf" becomes ".../my%20file.pdf". If
                // encoding fails, the URL is used unchanged.
                Url = Url.substring(0, Url.lastIndexOf("/") + 1) + URLEncoder.encode(Url.substring(Url.lastIndexOf("/") +
                        1), "UTF-8").replace("+", "%20");

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The cache file name is derived from the last path segment, including its leading
            // slash, so the same PDF maps to the same cached file.
            String lastName = Url.substring(Url.lastIndexOf("/"));
            loadPdf(Url, CommonUtils.md5FileName(lastName));
        }

        if (TextUtils.isEmpty(title)) {
            mTvComprehensionTitle.setVisibility(View.GONE);
        } else {
            mTvComprehensionTitle.setVisibility(View.VISIBLE);
            CommonUtils.setHtmlText(title, mTvComprehensionTitle);
        }

        // 滚动回顶部
        mScrollview.scrollTo(0, 0);

        // 添加下方的小题选项
        mLlBottom.removeAllViews();
        // Tabs are rebuilt from scratch here, so mClickList matches the current sub-question list
        // position for position.
        mClickList.clear();

        List<SubQuestionListBean> sonList = mType12Bean.getSubQuestionList();

        for (int i = 0; i < sonList.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.option_item_data_layout, null, false);
            LinearLayout linearLayout = view.findViewById(R.id.ll_item);
            TextView textView = view.findViewById(R.id.tv_option);
            // A width of 0 with weight 1 gives every tab an equal share of the row, with 4 dp on
            // each side.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams
                    .MATCH_PARENT);
            layoutParams.setMargins(DensityUtil.dp2px(mContext, 4), 0,
                    DensityUtil.dp2px(mContext, 4), 0);
            layoutParams.weight = 1;
            view.setLayoutParams(layoutParams);
            mLlBottom.addView(view);
            ItemViewHolder itemViewHolder = new ItemViewHolder();
            itemViewHolder.setView(linearLayout);
            itemViewHolder.setTextView(textView);
            // The tab shows the sub-question's exam number, not its position on the page.
            itemViewHolder.index = sonList.get(i).questionIndex;
            mClickList.add(itemViewHolder);
        }

        for (int i = 0; i < mClickList.size(); i++) {
            ItemViewHolder itemViewHolder = mClickList.get(i);
            itemViewHolder.getTextView().setText(itemViewHolder.index + "");
            int finalI = i;
            itemViewHolder.getView().setOnClickListener(v -> {

                // A click is dropped while a slide runs, within a second of the last click, or
                // while the panel is locked. The debounce is armed before the lock check, so a
                // blocked click still starts the one-second wait.
                if (mComprehensionAnimationRunning) return;

                if (mIsClick) return;
                mIsClick = true;
                mHandler.postDelayed(() -> mIsClick = false, 1000);

                if (!mCanClick) {
                    return;
                }
                // An open panel is closed with downAnimation, which then opens the next tab; a
                // closed panel opens this tab.
                mLayoutPosition = finalI;
                if (mIsUp) {
                    // 已展开
                    mIsUp = false;
                    // 现在就要收起来
                    downAnimation(finalI);
                } else {
                    // 未展开
                    mCanClick = false;
                    mIsUp = true;
                    // 现在就要展开
                    upAnimation(finalI);
                }
            });
        }

        initComprehensionOption();

        // 关闭选择的弹窗
        mScrollview.setOnTouchListener((view, motionEvent) -> {
            // Touching either scroll view while the panel is open closes the panel instead of
            // scrolling, and returning true consumes the touch. On type 54 the panel stays open
            // during recording.
            if (mLlOption.getVisibility() == View.VISIBLE && mCanClick) {
                if (mType == 54) {
                    if (mIsRecoder) {
                        Toast.makeText(mExamActivity, "录音中，请勿关闭弹窗~", Toast.LENGTH_SHORT).show();
                    } else {
                        // 关闭弹窗
                        mLlOption.setVisibility(View.GONE);
                        mCanClick = true;
                        // 是否已展开 未展开
                        mIsUp = false;
                        closeOption(mLayoutPosition, false);
                    }
                } else {
                    // 关闭弹窗
                    mLlOption.setVisibility(View.GONE);
                    mCanClick = true;
                    // 是否已展开 未展开
                    mIsUp = false;
                    closeOption(mLayoutPosition, false);
                }
                return true;
            }
            return false;
        });

        // 关闭选择的弹窗
        mNestedScrollView.setOnTouchListener((view, motionEvent) -> {
            if (mLlOption.getVisibility() == View.VISIBLE && mCanClick) {
                if (mType == 54) {
                    if (mIsRecoder) {
                        Toast.makeText(mExamActivity, "录音中，请勿关闭弹窗~", Toast.LENGTH_SHORT).show();
                    } else {
                        // 关闭弹窗
                        mLlOption.setVisibility(View.GONE);
                        mCanClick = true;
                        // 是否已展开 未展开
                        mIsUp = false;
                        closeOption(mLayoutPosition, false);
                    }
                } else {
                    // 关闭弹窗
                    mLlOption.setVisibility(View.GONE);
                    mCanClick = true;
                    // 是否已展开 未展开
                    mIsUp = false;
                    closeOption(mLayoutPosition, false);
                }
                return true;
            }
            return false;
        });

        // 部分直录， 使用该部分功能
        if (mType == 36 || mType == 129) {
            // 初始化显示
            mRlBottomType36.setOnClickListener(v -> {
                mRecordEndTime = System.currentTimeMillis();
                // 录音时长超过500毫秒才算完成，否则丢弃
                if (mRecordEndTime - mRecordStartTime > 500) {
                    // 完成录音
                    finishType36Recoder();
                } else {
                    // A recording of 500 ms or less is stopped and its file deleted, and the
                    // record button comes back.
                    Toast.makeText(mContext, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                    mRlBottomType36.setVisibility(View.GONE);
                    mLlRecoderType36.setVisibility(View.VISIBLE);
                    // 结束正在录音
                    mIsRecoder = false;
                    // 结束小话筒动画
                    if (mValueAnimator != null) {
                        mValueAnimator.cancel();
                    }
                    // 结束录音
                    stopRecoder();
                    // 删除录音文件
                    FileUtil.deleteFile(mAudioFile.getAbsolutePath());
                }

            });

            mIvRecoderTextType36.setOnClickListener(v -> {
                // Recording needs storage and microphone permissions. A rationale is shown before
                // asking, and a permanently denied permission leads to the settings dialog.
                if (mIsRecoder) {
                    showDialod("正在录音");
                } else {
                    PermissionBuilder permissions = PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

                    permissions.explainReasonBeforeRequest();
                    permissions.onExplainRequestReason(new RecordPermissionRationaleFour(this));
                    permissions.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                    permissions.request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    // At most one recording starts per second: mCanRecorder is set
                                    // here and cleared after 1000 ms.
                                    if (mCanRecorder) {
                                        return;
                                    }
                                    mCanRecorder = true;
                                    mHandlerClick.postDelayed(() -> mCanRecorder = false, 1000);
                                    // 表示现在正在录音
                                    mIsRecoder = true;
                                    // 停止所有播放
                                    stopMedia();
                                    // 开始录音
                                    startRecoder(mType12Bean.getSubQuestionList().get(mLayoutPosition).Id);
                                    // The start time is taken after the recorder starts, so the
                                    // 500 ms minimum is measured from this point.
                                    mRecordStartTime = System.currentTimeMillis();
                                    // 修改部分布局显示
                                    mRlBottomType36.setVisibility(View.VISIBLE);
                                    mLlRecoderType36.setVisibility(View.GONE);
                                    // The countdown ends the recording after the sub-question's
                                    // record time, or after 300 seconds if none is set.
                                    startType36Countdown();
                                } else {
                                    Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                                }
                            }
                    );

                }
            });


            // 重新录制
            mIvRecoderAgainType36.setOnClickListener(v -> {
                // Re-recording hides the replay controls first, then goes through the same
                // permission and start steps as the record button.
                stopMedia();
                mLlRecoderAgainType36.setVisibility(View.GONE);
                mLlReplayType36.setVisibility(View.GONE);
                if (mIsRecoder) {
                    showDialod("正在录音");
                } else {
                    PermissionBuilder permissions = PermissionX.init(this)
                            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.RECORD_AUDIO);

                    permissions.explainReasonBeforeRequest();
                    permissions.onExplainRequestReason(new RecordPermissionRationale(this));
                    permissions.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                    permissions.request((allGranted, grantedList, deniedList) -> {
                                if (allGranted) {
                                    if (mCanRecorder) {
                                        return;
                                    }
                                    mCanRecorder = true;
                                    mHandlerClick.postDelayed(() -> mCanRecorder = false, 1000);
                                    // 表示现在正在录音
                                    mIsRecoder = true;
                                    // 停止所有播放
                                    stopMedia();
                                    // 开始录音
                                    startRecoder(mType12Bean.getSubQuestionList().get(mLayoutPosition).Id);
                                    mRecordStartTime = System.currentTimeMillis();
                                    // 修改底部布局显示
                                    mRlBottomType36.setVisibility(View.VISIBLE);
                                    mLlRecoderType36.setVisibility(View.GONE);
                                    // 开始计时器
                                    startType36Countdown();
                                } else {
                                    Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                                }
                            }
                    );

                }
            });


            // 播放
            mIvReplayTextType36.setOnClickListener(v -> {
                // Replay toggles: a second tap stops playback and cancels the progress animation.
                // A local recording is preferred; otherwise the server copy in mAnswerAudio plays,
                // if there is one.
                if (mIsReplaying) {
                    mIsReplaying = false;
                    stopMedia();
                    mProgressReplayType36.setVisibility(View.INVISIBLE);
                    mIvReplayTextType36.setImageResource(R.drawable.listener_replay);
                    // 结束计时器
                    if (mValueAnimator1 != null) {
                        mValueAnimator1.cancel();
                        mValueAnimator1 = null;
                    }
                } else {
                    SubQuestionListBean subQuestionListBean =
                            mType12Bean.getSubQuestionList().get(mLayoutPosition);
                    mIvReplayTextType36.setImageResource(R.drawable.audio_play_stop);
                    // 录音文件路径：外部缓存目录/voice/用户id+题目id.wav
                    mAudioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + mUserId + subQuestionListBean.getId() + ".wav");
                    if (mAudioFile.exists()) {
                        mIsReplaying = true;
                        startPlay(0, mAudioFile.getAbsolutePath(), false);
                    } else {
                        if (!TextUtils.isEmpty(mAnswerAudio)) {
                            mIsReplaying = true;
                            startPlay(0, mAnswerAudio, false);
                        }
                    }
                }
            });

        }

    }


    /**
     * 设置关闭选项弹窗的点击事件
     */
    private void initComprehensionOption() {
        // 关闭选项弹窗
        mIvClose.setOnClickListener(v -> {
            // The close button closes the panel and, because closeOption is called with
            // isContinue, moves on to the next tab. Type 129 closes the sub-question whose content
            // the panel shows, mBottomPosition.
            if (mComprehensionAnimationRunning) return;

            if (mIsClick) return;
            mIsClick = true;
            mHandler.postDelayed(() -> mIsClick = false, 1000);

            // 关闭弹窗
            mLlOption.setVisibility(View.GONE);
            mCanClick = true;
            // 是否已展开 未展开的
            mIsUp = false;
            // 关闭动画
            if (mType == 129) {
                closeOption(mBottomPosition, true);
            } else {
                closeOption(mLayoutPosition, true);
            }
        });

    }


    /**
     * 弹出自定义键盘
     */
    private void initKeyboard() {
        // Shows the custom keyboard for the type 36 fill-in box. The popup is built once and
        // reshown later; setting mPopupWindow to null forces a rebuild.
        if (mPopupWindow == null) {
            View keyboardLayout = LayoutInflater.from(getActivity()).inflate(R.layout.keyboard_layout, null);
            KeyboardView keyboardView = keyboardLayout.findViewById(R.id.keyboardView2);
            mPopupWindow = new PopupWindow(keyboardLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new PaintDrawable());
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.showAtLocation(
                    mEtType36,
                    Gravity.BOTTOM,
                    0, 0);
            mKeyboardUtil = new SoftKeyboardHelper(getActivity(), mEtType36, keyboardView);
            // The system keyboard is turned off for this field, so only the custom keyboard
            // appears.
            mKeyboardUtil.disableSystemKeyboard();
            mKeyboardUtil.showKeyboardView();
            mKeyboardUtil.setCallback(() -> {
                        // 跳转下一项
                        if (mLayoutPosition + 1 < mClickList.size()) {
                            // The keyboard's done action moves to the next sub-question when one
                            // follows, setting mIsNext so that the focus change keeps the popup.
                            // On the last sub-question it closes the panel and hides the keyboard.
                            // closeOption then commits the text and, with isContinue, opens the
                            // next tab.
                            mIsNext = true;
                        } else {
                            // 关闭弹窗
                            mLlOption.setVisibility(View.GONE);
                            mCanClick = true;
                            // 是否已展开 未展开
                            mIsUp = false;
                            mKeyboardUtil.hideKeyboard();
                        }
                        closeOption(mLayoutPosition, true);
                    }
            );

            keyboardLayout.post(() -> {
                        // Runs after layout, once the height is known. The panel is raised by the
                        // keyboard height less 48 dp so it stays above the keyboard, and
                        // dismissing the popup sets the margin back to 0.
                        mKeyboardHeight = keyboardLayout.getHeight() - DensityUtil.dp2px(mContext, 48);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlOption.getLayoutParams();
                        layoutParams.bottomMargin = mKeyboardHeight;
                        mLlOption.setLayoutParams(layoutParams);
                    }
            );

            mPopupWindow.setOnDismissListener(() -> {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlOption.getLayoutParams();
                layoutParams.bottomMargin = 0;
                mLlOption.setLayoutParams(layoutParams);
                mLlOption.setFocusable(true);
                mLlOption.setFocusableInTouchMode(true);
                mEtType36.clearFocus();
            });

        } else {
            mPopupWindow.showAtLocation(
                    mEtType36,
                    Gravity.BOTTOM,
                    0, 0);
        }

    }


    /**
     * Builds the link-line sub-question at pos: an optional background image, the number, two
     * columns of items and any saved lines. The saved answer is a JSON array with one string per
     * left item, listing the right letters it links to.
     */
    private void initLinkLine(int pos){
        SubQuestionListBean bean = mType12Bean.getSubQuestionList().get(pos);
        if (TextUtils.isEmpty(bean.getQuestionIamge())) {
            mIvBg.setVisibility(View.GONE);
        } else {
            mIvBg.setVisibility(View.VISIBLE);

            //圆角
            RequestOptions options = new RequestOptions().centerCrop().transform(new RoundedCornerTransform(mExamActivity, 21));
            Glide.with(mExamActivity).load(ImageListAdapter2.firstUrl(bean.getQuestionIamge())).apply(options).into(mIvBg);
        }
        mTvNum.setText(bean.QuestionOrder + ".");

        String optionAnswer = bean.OptionalAnswer;
        if (!TextUtils.isEmpty(optionAnswer)) {
            // OptionalAnswer holds the left and right columns separated by "|", and each column's
            // entries are separated by "#". Entries starting with "http" become images (type "1")
            // and the rest become text (type "0").
            String[] optionLines = optionAnswer.split("\\|");

            String leftContents = optionLines[0];
            String rightContents = optionLines[1];
            ArrayList<LinkDataBean> listData = new ArrayList<>();
            mLeftList = leftContents.split("#");
            for (int i = 0; i < mLeftList.length; i++) {
                LinkDataBean linkDataBean = new LinkDataBean();
                if (!TextUtils.isEmpty(mLeftList[i].trim()) && mLeftList[i].trim().length() >= 4 && TextUtils.equals(mLeftList[i].trim().substring(0, 4), "http")) {
                    linkDataBean.type = "1";
                    linkDataBean.content = mLeftList[i].trim();
                } else {
                    linkDataBean.type = "0";
                    linkDataBean.content = mLeftList[i].trim();
                }
                linkDataBean.col = 0;
                linkDataBean.row = i;
                // Left items are numbered "1. ", "2. " and right items are lettered "A. ", "B. ".
                // The letter is what answers store.
                linkDataBean.serialNumber = (i + 1) + ". ";
                listData.add(linkDataBean);
            }

            String[] rightContLines = rightContents.split("#");
            for (int i = 0; i < rightContLines.length; i++) {
                LinkDataBean linkDataBean = new LinkDataBean();
                char c = (char) ('A' + i);
                linkDataBean.q_num = "" + c;
                if (!TextUtils.isEmpty(rightContLines[i].trim()) && rightContLines[i].trim().length() >= 4 && TextUtils.equals(rightContLines[i].trim().substring(0, 4), "http")) {
                    linkDataBean.type = "1";
                    linkDataBean.content = rightContLines[i].trim();
                } else {
                    linkDataBean.type = "0";
                    linkDataBean.content = rightContLines[i].trim();
                }
                linkDataBean.col = 1;
                linkDataBean.row = i;
                linkDataBean.serialNumber = c + ". ";
                listData.add(linkDataBean);
            }
            mLlLine.setData(listData);

            // Saved lines can be drawn only once every image in both columns has a drawable,
            // because the line ends come from view positions. Until then the listener returns
            // early and stays registered, so it retries on the next layout pass.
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
                    String myAnswer = bean.mMyOptionAnswer;
                    if (!TextUtils.isEmpty(myAnswer)) {
                        try {
                            // Each left index i links to right index letter minus 65, since 'A' is
                            // 65. ["B","A,C"] links the first left item to B and the second to A
                            // and C. Each line runs from the right edge and vertical centre of the
                            // left view to the left edge and centre of the right view.
                            JSONArray jsV = new JSONArray(myAnswer);
                            for (int i = 0; i < jsV.length(); i++) {
                                String myString = (String) jsV.get(i);
                                if (!TextUtils.isEmpty(myString)) {
                                    String[] splits = myString.split("[,，]");
                                    for (int j = 0; j < splits.length; j++) {
                                        View viewLeft = mLlLine.leftViews.get(i);
                                        // An empty entry stops the restore before setLineDataList
                                        // runs and before the listener removes itself.
                                        if (TextUtils.isEmpty(splits[j])) {
                                            return;
                                        }
                                        View viewRight = mLlLine.rightViews.get(splits[j].trim().charAt(0) - 65);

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

        // A new link from the view is saved through upOption with the left position and the right
        // letter.
        mLlLine.setOnUpoptionListener((position, answerString) -> {
            upOption(position,answerString);
        });
        mLlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // undoLastLink returns "left,right" for the removed link, and that letter is taken
                // out of the left item's list. Undoing "1,A" when entry 1 holds "A,C" leaves "C".
                String[] TagStrings = mLlLine.undoLastLink().split(",");
                if (TagStrings.length == 2) {
                    int leftIndex = Integer.parseInt(TagStrings[0]);
                    String rightString = TagStrings[1];

                    String myAnswer = bean.mMyOptionAnswer;
                    try {
                        JSONArray jsV = new JSONArray(myAnswer);
                        String[] myRightSign = ((String) jsV.get(leftIndex)).split(",", -1);

                        StringBuilder builder = new StringBuilder();
                        for (int j = 0; j < myRightSign.length; j++) {
                            if (!TextUtils.equals(myRightSign[j], rightString)) {
                                builder.append(myRightSign[j]).append(",");
                            }
                        }
                        String finalString = builder.toString();
                        if (!TextUtils.isEmpty(finalString)) {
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
                // Clearing resets the answer to one empty string per entry of the RightAnswer JSON
                // array, so the array length still matches.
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


    /**
     * Builds a listening page whose sub-questions are shown as rows. The direction video appears
     * only on types 12, 97, 125 and 127 when CommonUtils.isDebuggable returns true and a video
     * exists. Rows report answers through the adapter listener and their own play buttons through
     * the child click listener.
     */
    private void initListener() {
        initMusic();
        if ((mType == 12 ||mType == 97 || mType == 125 || mType == 127) && CommonUtils.isDebuggable(mContext) && !TextUtils.isEmpty(mType12Bean.getDirectionVideo())) {
            mJzDesc.setVisibility(View.VISIBLE);
            mLlPlay.setVisibility(View.GONE);
            Jzvd.SAVE_PROGRESS = false;
            mJzDesc.setUp(CommonUtils.encodeChineseInUrl(mType12Bean.getDirectionVideo()), "");
        }
        // Type 16 hides the player when the question has no audio, and type 97 does the same based
        // on the big question's audio.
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
            // Change animations are turned off, so notifyItemChanged redraws the row in place
            // without a cross-fade.
            animator.setSupportsChangeAnimations(false);
        }
        // The lambda's first parameter shadows the field, so the field is written through this.
        // The row's answer is stored, that row is redrawn, completion is rechecked and the answer
        // is uploaded.
        mAnswerAdapter.setListener((mLayoutPosition, optionAnswer) -> {
            this.mLayoutPosition = mLayoutPosition;
            SubQuestionListBean bean = mSubQuestionList.get(this.mLayoutPosition);
            bean.setMyOptionAnswer(optionAnswer);
            mAnswerAdapter.notifyItemChanged(mLayoutPosition);
            updateLocalChoicePageCompletion();
            upListenerAnswer();
        });

        mAnswerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SubQuestionListBean bean = mSubQuestionList.get(position);
                if (view.getId() == R.id.iv_play) {
                    // A row's play button toggles its audio. Starting one clears the flag on every
                    // row and first stops the main audio and its seek bar, so only one source
                    // plays.
                    if (bean.isPlay) {
                        bean.isPlay = false;
                        stopMedia();
                    } else {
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
                    mAnswerAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Builds a one-item ClozeBean for the type 129 web sub-question at pos; getData then sends it
     * to the mixed web view.
     */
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


    /**
     * Sets up the main audio player: the picture list, the play and replay buttons and the seek
     * bar. When present, the big question's direction image takes precedence over the single
     * question's image.
     */
    private void initMusic() {
        mSubQuestionAudio = "";
        mQuestionImage = "";
        if (mQuestionListBean != null && mType != 16) {
            mQuestionImage = mQuestionListBean.getQuestionIamge();
        }
        if (mType12Bean != null) {
            mQuestionImage = mType12Bean.getDirectionImage();
        }
        ImageListAdapter2.bind(mRvPicListener, mQuestionImage);
        if (mType == 22 || mType == 37 || mType == 43 || mType == 49 || mType == 50 || mType == 56) {
            mRvPicListener.setVisibility(View.GONE);
        }
        mIvPlay.setOnClickListener(view -> {
            // While an option panel is open, the play and replay buttons close it instead of
            // playing, except that on type 54 a recording in progress keeps it open.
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
            // Big-question types take their audio from the big question. Single questions use the
            // question audio, or the sub-question audio for type 41.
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
                if ((mType == 12 || mType == 97 || mType == 125 || mType == 127) && mIsSubPlaying) {
                    stopMedia();
                    mIsSubPlaying = false;
                    for (int i = 0; i < mSubQuestionList.size(); i++) {
                        mSubQuestionList.get(i).isPlay = false;
                    }
                    mAnswerAdapter.notifyDataSetChanged();
                }
                // After a pause, the same player resumes from mCurIndex. Otherwise the audio is
                // prepared again from mCurIndex, which is 0 after completion.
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

            // Replay restarts from 0, but only while the main audio is marked as playing. When the
            // player is not actually playing, the audio is prepared again and the play icon
            // switches to pause.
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
                // Only user drags move playback; progress set by the 200 ms update loop is ignored
                // here.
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


    /**
     * Builds the table fill-in page. The saved answer is one string of blanks joined by "#", and
     * each table row takes as many answers as it has "___" blanks, in order.
     */
    private void initTableInputText() {
        initMusic();
        List<String> listAnswer = new ArrayList<>();


        String myOptionAnswer = mQuestionListBean.getMyOptionAnswer();
        String QuestionContent = mQuestionListBean.getQuestionContent();

        if (!TextUtils.isEmpty(myOptionAnswer)) {
            // The -1 limit keeps empty trailing answers, so a blank left empty still takes its
            // slot: "a##c" splits into a, an empty string and c.
            String[] split = myOptionAnswer.split("#", -1);
            for (int i = 0; i < split.length; i++) {
                split[i] = split[i].trim();
            }
            listAnswer = Arrays.asList(split);
        }

        CommonUtils.setHtmlText(QuestionContent, mContent);


        String optionalAnswer = mQuestionListBean.getOptionalAnswer();
        if (!TextUtils.isEmpty(optionalAnswer)) {
            String[] split = optionalAnswer.split("#");
            List<String> asList = Arrays.asList(split);
            List<TableBean> tableBeans = new ArrayList<>();
            for (int i = 0; i < asList.size(); i++) {
                String s = asList.get(i);
                // count the "___" blanks in this row
                int count = 0;
                // Counts non-overlapping "___" runs, so "___ and ___" has 2 blanks.
                int fromIndex = 0;
                while ((fromIndex = s.indexOf("___", fromIndex)) != -1) {
                    count++;
                    fromIndex += 3;
                }
                // Answers are handed out row by row: with "x#y#z" and rows of 2 and 1 blanks, the
                // rows get [x,y] and [z]. A row that finds too few answers left gets empty blanks,
                // and the remaining answers go unused.
                if (listAnswer.size() >= count) {
                    List<String> rowAnswers = listAnswer.subList(0, count);

                    TableBean tableBean = new TableBean(s, rowAnswers);
                    tableBeans.add(tableBean);
                    List<String> remainingAnswers = listAnswer.subList(count, listAnswer.size());
                    listAnswer = remainingAnswers;
                } else {
                    List<String> rowAnswers = new ArrayList<>();
                    for (int j = 0; j < count; j++) {
                        rowAnswers.add("");
                    }
                    TableBean tableBean = new TableBean(s, rowAnswers);
                    tableBeans.add(tableBean);
                }
            }

            mRecyclerInputTableText.setLayoutManager(new LinearLayoutManager(mContext));
            TableAdapter tableAdapter = new TableAdapter(R.layout.item_exam_input_text_table, tableBeans);
            mRecyclerInputTableText.setAdapter(tableAdapter);
            tableAdapter.setListener((list, Pos, deletePosition) -> {
                tableBeans.get(Pos).setMyAnswer(list);
                tableAdapter.notifyDataSetChanged();

                // join all blank answers with "#", without a trailing separator
                StringBuilder stringBuilder = new StringBuilder();
                // Rejoins every blank with "#" and no trailing separator, keeping empty blanks as
                // empty slots. Rows [a, empty] and [c] give "a##c". A final empty blank adds
                // nothing, so [a] and [empty] give "a#", which splits back into two slots.
                for (int i = 0; i < tableBeans.size(); i++) {
                    List<String> myAnswer = tableBeans.get(i).getMyAnswer();
                    for (int j = 0; j < myAnswer.size(); j++) {
                        String answer = myAnswer.get(j);
                        if (!TextUtils.isEmpty(answer)) {
                            if (i == tableBeans.size() - 1 && j == myAnswer.size() - 1) {
                                stringBuilder.append(answer);
                            } else {
                                stringBuilder.append(answer);
                                stringBuilder.append("#");
                            }
                        } else {
                            if (i == tableBeans.size() - 1 && j == myAnswer.size() - 1) {

                            } else {
                                stringBuilder.append("#");
                            }
                        }
                    }
                }

                mQuestionListBean.setMyOptionAnswer(stringBuilder.toString());
                upListenerAnswer();

            });
        }
    }



    /**
     * Shows the selected analysis tags as removable chips. Deleting one hides the bar when no
     * chips remain in the list given to the adapter, and sends the new selection with upTag.
     */
    private void initTagAdapter() {
        ArrayList<NewHwBean.AnalysesBean> selectedAnalyses = new ArrayList<>();

        for (int i = 0; i < mAnalyses.size(); i++) {
            NewHwBean.AnalysesBean analysesBean = mAnalyses.get(i);
            if (analysesBean.Selected) {
                selectedAnalyses.add(analysesBean);
            }
        }

        SelectedTagAdapter selectedTagAdapter = new SelectedTagAdapter(selectedAnalyses);

        if (selectedAnalyses.isEmpty()) {
            mFlLayout.setVisibility(View.GONE);
        } else {
            mFlLayout.setVisibility(View.VISIBLE);
        }

        mFlLayout.setAdapter(selectedTagAdapter);
        selectedTagAdapter.setOnDeleteListener(new SelectedTagAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                if (selectedAnalyses.isEmpty()) {
                    mFlLayout.setVisibility(View.GONE);
                }
                upTag();
            }
        });
    }



    /**
     * Picks this question's analysis tags from the activity. A question with a video uses the
     * group with type id 0; others use the group matching their type id, and only the first match
     * counts. Each tag is copied, so selections here leave the activity's list unchanged, and tags
     * already recorded for this question id are marked selected.
     */
    private void initTagList() {
        if (mExamActivity.questionTypeAnalyses == null) {
            return;
        }
        for (int i = 0; i < mExamActivity.questionTypeAnalyses.size(); i++) {
            NewHwBean.QuestionTypeAnalysesBean questionTypeAnalysesBean = mExamActivity.questionTypeAnalyses.get(i);
            int typeId = 0;
            String QuestionVideo = "";
            int Id = 0;
            if (mQuestionListBean != null) {
                typeId = mQuestionListBean.getQuestionTypeId();
                QuestionVideo = mQuestionListBean.getQuestionVideo();
                Id = mQuestionListBean.getId();
            } else {
                typeId = mType12Bean.getQuestionType();
                QuestionVideo = mType12Bean.getDirectionVideo();
                Id = mType12Bean.getId();
            }

            if (!TextUtils.isEmpty(QuestionVideo)) {
                // questions with a video use the analyses of type 0
                if (questionTypeAnalysesBean.QuestionTypeId == 0) {
                    mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                    List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                    mAnalyses.clear();
                    for (int j = 0; j < analyses.size(); j++) {
                        NewHwBean.AnalysesBean analysesBean = analyses.get(j);
                        NewHwBean.AnalysesBean analysesBeanNew = new NewHwBean.AnalysesBean();
                        analysesBeanNew.Name = analysesBean.Name;
                        analysesBeanNew.ParentId = analysesBean.ParentId;
                        analysesBeanNew.Sort = analysesBean.Sort;
                        analysesBeanNew.CategoryId = analysesBean.CategoryId;
                        analysesBeanNew.Selected = analysesBean.Selected;
                        analysesBeanNew.Id = analysesBean.Id;
                        mAnalyses.add(analysesBeanNew);
                    }
                    if (mExamActivity.homeworkAnalyses != null) {
                        for (int i1 = 0; i1 < mExamActivity.homeworkAnalyses.size(); i1++) {
                            if (mExamActivity.homeworkAnalyses.get(i1).QuestionId == Id) {
                                for (int i2 = 0; i2 < mAnalyses.size(); i2++) {
                                    if (mAnalyses.get(i2).Id == mExamActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                        mAnalyses.get(i2).Selected = true;
                                    }
                                }
                            }
                        }
                    }
                    break;
                }
            } else {
                if (questionTypeAnalysesBean.QuestionTypeId == typeId) {
                    mQuestionTypeAnalysesBean = questionTypeAnalysesBean;
                    List<NewHwBean.AnalysesBean> analyses = questionTypeAnalysesBean.Analyses;
                    mAnalyses.clear();
                    for (int j = 0; j < analyses.size(); j++) {
                        NewHwBean.AnalysesBean analysesBean = analyses.get(j);
                        NewHwBean.AnalysesBean analysesBeanNew = new NewHwBean.AnalysesBean();
                        analysesBeanNew.Name = analysesBean.Name;
                        analysesBeanNew.ParentId = analysesBean.ParentId;
                        analysesBeanNew.Sort = analysesBean.Sort;
                        analysesBeanNew.CategoryId = analysesBean.CategoryId;
                        analysesBeanNew.Selected = analysesBean.Selected;
                        analysesBeanNew.Id = analysesBean.Id;
                        mAnalyses.add(analysesBeanNew);
                    }

                    if (mExamActivity.homeworkAnalyses != null) {
                        for (int i1 = 0; i1 < mExamActivity.homeworkAnalyses.size(); i1++) {
                            if (mExamActivity.homeworkAnalyses.get(i1).QuestionId == Id) {
                                for (int i2 = 0; i2 < mAnalyses.size(); i2++) {
                                    if (mAnalyses.get(i2).Id == mExamActivity.homeworkAnalyses.get(i1).CausalAnalysisId) {
                                        mAnalyses.get(i2).Selected = true;
                                    }
                                }
                            }
                        }
                    }

                    break;
                }
            }

        }
        // The tag bar appears only when the chosen group has tags.
        if (mAnalyses.isEmpty()) {
            mLlBottomTag.setVisibility(View.GONE);
        } else {
            mLlBottomTag.setVisibility(View.VISIBLE);
        }
        initTagAdapter();
    }



    /**
     * Builds the ClozeBean for the whole big question. Type 49 takes the passage from the first
     * sub-question's optional answers instead of from the big question's content.
     */
    private void initTestData() {
        mClozeBean = new ClozeBean();
        if (mType == 49) {
            mClozeBean.SubQuestionContent = mType12Bean.getSubQuestionList().get(0).getOptionalAnswer();
        } else {
            mClozeBean.SubQuestionContent = mType12Bean.getSubQuestionContent();
        }
        mClozeBean.Title = mType12Bean.getPartSubName();
        mClozeBean.OptionalAnswer = mType12Bean.getSubAnswerContent();
        mClozeBean.QuestionImage = mType12Bean.getDirectionImage();
        List<ClozeBean.SubQuestionListBean> subQuestionList = new ArrayList<>();
        for (int i = 0; i < mType12Bean.getSubQuestionList().size(); i++) {
            SubQuestionListBean subQuestionListBean = mType12Bean.getSubQuestionList().get(i);
            String myOptionAnswer = "";
            if (TextUtils.isEmpty(subQuestionListBean.getMyOptionAnswer())) {
                myOptionAnswer = "";
            } else {
                // Spaces become &nbsp; so that the answer keeps its spacing when shown as HTML.
                myOptionAnswer = subQuestionListBean.getMyOptionAnswer().replace(" ", "&nbsp;");
            }
            ClozeBean.SubQuestionListBean clozeSubQuestion = new ClozeBean.SubQuestionListBean(myOptionAnswer, subQuestionListBean.getRightAnswer(), subQuestionListBean.getOptionalAnswer(), subQuestionListBean.getQuestionContent(),
                    subQuestionListBean.questionIndex+".", -1, subQuestionListBean.getQuestionIamge());
            subQuestionList.add(clozeSubQuestion);
        }
        mClozeBean.SubQuestionList = subQuestionList;
    }


    /**
     * Builds the text-and-record page for single questions of the remaining types: question text,
     * images and audio, extra layouts for types 41 and 42, and the record, re-record and replay
     * buttons. Recordings are saved under the question id and scored when the recorder completes.
     */
    private void initText() {
        /**
         * 恢复作答时显示录制完成后的样式
         */
        if (mIsResume) {
            mLlRecoderAgain.setVisibility(View.VISIBLE);
            mLlReplay.setVisibility(View.VISIBLE);
            mLlRecoder.setVisibility(View.GONE);
        }
        // Type 42 shows its options as a two-column grid of icons parsed from the OptionalAnswer
        // JSON, and tapping one opens it full screen.
        if (mType == 42) {
            mRecyclerType42.setVisibility(View.VISIBLE);
            mLlHaspic.setVisibility(View.GONE);
            final List<IconPathListBean> iconPaths = GsonHelper.fromJsonList(mQuestionListBean.getOptionalAnswer(), IconPathListBean.class);
            final IconPathAdapter adapter = new IconPathAdapter(R.layout.item_exam_icon_pic, iconPaths, false);
            mRecyclerType42.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerType42.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    if (view.getId() == R.id.rl_pic) {
                        BigPicActivity.show(mContext, iconPaths.get(position).getUrl());
                    }
                }
            });
        }

        if (mType == 41) {
            mLlContentType41.setVisibility(View.VISIBLE);
            mIvHaveAudioType41.setVisibility(View.VISIBLE);
            mIvHaveAudioType41.setBackgroundResource(R.drawable.audio3);
        } else {
            mLlContentType41.setVisibility(View.GONE);
            mIvHaveAudioType41.setVisibility(View.GONE);
        }
        checkHasAudioOrPic();
        /**
         * 点击自定义布局
         */
        mLlContentType41.setOnClickListener(view -> {
            // This audio area toggles. A tap while its own animation runs stops the animation and
            // the player. Otherwise, the other area's animation is stopped and this audio starts
            // from 0.
            if (mIsRecoder) {
                showDialod("正在录音");
            } else {
                //音频题目,判断是否有音频
                if (!TextUtils.isEmpty(mQuestionListBean.getQuestionAudio())) {
                    if (mPlayDrawableAnimation != null) {
                        if (mPlayDrawableAnimation.isRunning()) {
                            mPlayDrawableAnimation.stop();
                            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.audio3);
                        }
                    }
                    if (mPlayDrawableAnimation2 != null) {
                        if (mPlayDrawableAnimation2.isRunning()) {
                            mPlayDrawableAnimation2.stop();
                            mIvHaveAudioType41.setBackgroundResource(R.drawable.audio3);
                            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                mMediaPlayer.stop();
                            }
                            return;
                        }
                    }
                    mIvHaveAudioType41.setVisibility(View.VISIBLE);
                    mTvContent.setTextColor(getResources().getColor(R.color.color_066dfd));
                    mIvHaveAudioType41.setBackgroundResource(R.drawable.audio_anim);
                    mPlayDrawableAnimation2 = (AnimationDrawable) mIvHaveAudioType41.getBackground();
                    if (mPlayDrawableAnimation2 != null) {
                        if (!mPlayDrawableAnimation2.isRunning()) {
                            mPlayDrawableAnimation2.start();
                        }
                    }
                    startPlay(0, mQuestionListBean.getQuestionAudio(), false);
                }
            }
        });
        mLlContentHaspic.setOnClickListener(view -> {
            if (mIsRecoder) {
                showDialod("正在录音");

            } else {
                //音频题目,判断是否有音频
                if (!TextUtils.isEmpty(mSubQuestionAudio)) {
                    if (mPlayDrawableAnimation2 != null) {
                        if (mPlayDrawableAnimation2.isRunning()) {
                            mPlayDrawableAnimation2.stop();
                            mIvHaveAudioType41.setBackgroundResource(R.drawable.audio3);
                        }
                    }
                    if (mPlayDrawableAnimation != null) {
                        if (mPlayDrawableAnimation.isRunning()) {
                            mPlayDrawableAnimation.stop();
                            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.audio3);
                            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                                mMediaPlayer.stop();
                            }
                            return;
                        }
                    }
                    mIvHaveAudioHaspic.setVisibility(View.VISIBLE);
                    mTvContent.setTextColor(getResources().getColor(R.color.color_066dfd));
                    mIvHaveAudioHaspic.setBackgroundResource(R.drawable.audio_anim);
                    mPlayDrawableAnimation = (AnimationDrawable) mIvHaveAudioHaspic.getBackground();
                    if (mPlayDrawableAnimation != null) {
                        if (!mPlayDrawableAnimation.isRunning()) {
                            mPlayDrawableAnimation.start();
                        }
                    }
                    startPlay(0, mSubQuestionAudio, false);
                }
            }
        });
        mLlHaspic.setOnClickListener(view -> {
            if (mIsRecoder) {
                showDialod("正在录音");

            } else {
                //音频题目,判断是否有音频
                if (!TextUtils.isEmpty(mSubQuestionAudio)) {
                    mIvHaveAudioHaspic.setVisibility(View.VISIBLE);
                    mTvContent.setTextColor(getResources().getColor(R.color.color_066dfd));
                    mIvHaveAudioHaspic.setBackgroundResource(R.drawable.audio_anim);
                    mPlayDrawableAnimation = (AnimationDrawable) mIvHaveAudioHaspic.getBackground();
                    if (mPlayDrawableAnimation != null) {
                        if (!mPlayDrawableAnimation.isRunning()) {
                            mPlayDrawableAnimation.start();
                        }
                    }
                    startPlay(0, mSubQuestionAudio, false);
                }
            }
        });
        /**
         * 结束录音
         */
        mRlBottom.setOnClickListener(view -> {
            mRecordEndTime = System.currentTimeMillis();
            // A recording of 500 ms or less is discarded: the recorder stops, the file is deleted
            // and the record button returns. Longer recordings go to finishRecoder.
            if (mRecordEndTime - mRecordStartTime > 500) {

                //已经录制了
                finishRecoder();
            } else {
                Toast.makeText(mContext, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                mRlBottom.setVisibility(View.GONE);
                mLlRecoder.setVisibility(View.VISIBLE);
                mIsRecoder = false;
                if (mValueAnimator != null) {
                    mValueAnimator.cancel();
                }
                stopRecoder();
                FileUtil.deleteFile(mAudioFile.getAbsolutePath());
            }
        });
        /**
         * 录音按钮
         */
        mIvRecoderText.setOnClickListener(v -> {
            if (mIsRecoder) {
                showDialod("正在录音");

            } else {
                // Starts a recording under the question id after the same permission steps as the
                // other record buttons.
                PermissionBuilder permissionRequest = PermissionX
                        .init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                permissionRequest.explainReasonBeforeRequest();
                // 在第一次请求某个权限被用户拒绝后，没有勾选不再询问，再次请求权限时，就会执行这个方法
                permissionRequest.onExplainRequestReason(new RecordPermissionRationaleTwo(this));
                // 权限被永久拒绝时提示前往设置页面开启
                permissionRequest.onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                permissionRequest.request(
                        (allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // 防止短时间内重复触发
                                if (mCanRecorder) {
                                    return;
                                }
                                mCanRecorder = true;
                                mHandlerClick.postDelayed(() -> mCanRecorder = false, 1000);
                                mIsRecoder = true;
                                stopMedia();
                                //开始录音
                                startRecoder(mQuestionListBean.getId());
                                //设置录音开始时间
                                mRecordStartTime = System.currentTimeMillis();
                                mRlBottom.setVisibility(View.VISIBLE);
                                mLlRecoder.setVisibility(View.GONE);
                                startCountdown();
                            } else {
                                Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                            }
                        }
                );

            }
        });
        /**
         * 再次录音
         */
        mIvRecoderAgain.setOnClickListener(v -> {
            // Re-recording stops playback and hides the replay controls before asking to record
            // again.
            stopMedia();
            mLlRecoderAgain.setVisibility(View.GONE);
            mLlReplay.setVisibility(View.GONE);
            if (mIsRecoder) {
                showDialod("正在录音");

            } else {
                PermissionBuilder permissionRequest = PermissionX
                        .init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                permissionRequest.explainReasonBeforeRequest();
                // 在第一次请求某个权限被用户拒绝后，没有勾选不再询问，再次请求权限时，就会执行这个方法
                permissionRequest.onExplainRequestReason(new RecordPermissionRationaleThree(this));
                // 权限被永久拒绝时提示前往设置页面开启
                permissionRequest.onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                permissionRequest.request(
                        (allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // 防止短时间内重复触发
                                if (mCanRecorder) {
                                    return;
                                }
                                mCanRecorder = true;
                                mHandlerClick.postDelayed(() -> mCanRecorder = false, 1000);
                                mIsRecoder = true;
                                stopMedia();
                                //开始录音
                                startRecoder(mQuestionListBean.getId());
                                //设置录音开始时间
                                mRecordStartTime = System.currentTimeMillis();
                                mRlBottom.setVisibility(View.VISIBLE);
                                mLlRecoder.setVisibility(View.GONE);
                                startCountdown();
                            } else {
                                Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                            }
                        }
                );

            }
        });
        /**
         * 录音回放
         */
        mIvReplayText.setOnClickListener(v -> {
            if (mIsReplaying) {
                //是否在回放录音
                mIsReplaying = false;
                stopMedia();
                mProgressReplay.setVisibility(View.INVISIBLE);
                mIvReplayText.setImageResource(R.drawable.replay_text);
                if (mValueAnimator1 != null) {
                    mValueAnimator1.cancel();
                    mValueAnimator1 = null;
                }
            } else {
                // The progress bar runs for the question's record time, not the file's length, so
                // a record time of 15 gives a 15000 ms bar.
                mIvReplayText.setImageResource(R.drawable.replay_text1);
                mProgressReplay.setVisibility(View.VISIBLE);
                mProgressReplay.setVisibility(View.VISIBLE);
                mProgressReplay.setMax(100);
                //第一个参数是动画变化的开始值，第二个参数是结束值
                mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                //动画属性
                mValueAnimator1.setDuration(mQuestionListBean.getRecordTime() * 1000L);
                //添加动画的监听事件
                mValueAnimator1.addUpdateListener(animation -> {
                    //当值变化时则调用此方法
                    int currentValue = (int) animation.getAnimatedValue();
                    //更新动画的当前值
                    if (mProgressReplay != null) {
                        mProgressReplay.setProgress(currentValue);
                        if (currentValue == 100) {
                            mProgressReplay.setVisibility(View.INVISIBLE);
                            mIvReplayText.setImageResource(R.drawable.replay_text);
                        }
                    }
                });
                //启动
                mValueAnimator1.start();
                //是否有上一次录音记录
                mAudioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + mUserId + mQuestionListBean.getId() + ".wav");
                if (mAudioFile.exists()) {
                    mIsReplaying = true;
                    startPlay(0, mAudioFile.getAbsolutePath(), false);
                } else {
                    /**
                     * 没有上次音频记录的情况下,判断是否有音频地址
                     */
                    if (TextUtils.isEmpty(mAnswerAudio)) {
                        return;
                    }
                    mIsReplaying = true;
                    startPlay(0, mAnswerAudio, false);
                }
            }
        });

    }


    /**
     * 初始化答题数据
     */
    private void initWordInput() {
        // Builds the type 45 spelling page. Each character of OptionalAnswer becomes a tile, with
        // spaces moved to the end, so "a b" gives tiles a, b and a space. Tapping a tile appends
        // its character, and the delete key removes the last one. OptionalAnswer must not be null.
        String optionalAnswer = mQuestionListBean.getOptionalAnswer();
        mList.clear();
        int space = 0;//空格
        for (int i = 0; i < optionalAnswer.length(); i++) {
            String word = optionalAnswer.substring(i, i + 1);
            InputBean inputBean = new InputBean(word, false);
            //答案中的空格放到最后
            if (TextUtils.equals(" ", word)) {
                space++;
            } else {
                mList.add(inputBean);
            }
        }
        for (int i = 0; i < space; i++) {
            InputBean inputBean = new InputBean(" ", false);
            mList.add(inputBean);
        }
        mWordInputAdapter = new WordOptionAdapter(R.layout.item_input, mList);
        //区分一下屏幕大小
        if (CommonUtils.isLargeScreen(mContext)) {
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 6));
        } else {
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        }
        mRecycler.setAdapter(mWordInputAdapter);
        //选项点击事件
        mWordInputAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!mList.get(position).select) {
                mList.get(position).select = true;
                mTvAnswer.setText(mTvAnswer.getText().toString() + mList.get(position).word);
                ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                EventBus.getDefault().post(examCompleteBean);
                // The first character takes the answer from empty to non-empty, so the activity's
                // pending count is lowered and the submit check runs. Deleting back to empty
                // raises the count again.
                if (mTvAnswer.getText().toString().length() == 1) {
                    mExamActivity.addPendingAnswer(-1);
                    mExamActivity.onEventSubmitCheck();
                }
                mWordInputAdapter.notifyDataSetChanged();
            }
        });
        /**
         * 图片设置
         */
        ImageListAdapter2.bind(mRvImg, mQuestionListBean.getQuestionIamge());
        //文字说明设置
        CommonUtils.setHtmlText(mQuestionListBean.getQuestionContent(), mTvName);
        /**
         * 删除键
         */
        mIvDelet.setOnClickListener(v -> {
            String currentContent = mTvAnswer.getText().toString();
            if (TextUtils.isEmpty(currentContent)) return;
            // The delete key frees the first selected tile whose character matches the last one
            // typed. Tiles with equal characters are interchangeable, so the set of free tiles
            // still matches the typed text.
            String lastWord = currentContent.substring(currentContent.length() - 1);
            for (int x = 0; x < mList.size(); x++) {
                InputBean item = mList.get(x);
                if (TextUtils.equals(item.word, lastWord) && item.select) {
                    item.select = false;
                    mWordInputAdapter.notifyDataSetChanged();
                    mTvAnswer.setText(currentContent.substring(0, currentContent.length() - 1));
                    if (TextUtils.isEmpty(mTvAnswer.getText().toString())) {
                        ExamCompleteBean examCompleteBean = new ExamCompleteBean(false);
                        EventBus.getDefault().post(examCompleteBean);
                        mExamActivity.addPendingAnswer(1);
                        mExamActivity.hideSubmitButton();
                    }
                    break;
                }
            }
        });
        /**
         * 喇叭播放题目音频
         */
        mIvLaba.setOnClickListener(v -> {
            // The speaker plays the question audio from 0 and animates its icon.
            if (mQuestionListBean != null) {
                if (!TextUtils.isEmpty(mQuestionListBean.getQuestionAudio())) {
                    startPlay(0, mQuestionListBean.getQuestionAudio(), false);
                    mIvLaba.setImageResource(R.drawable.spd_laba_anim);
                    mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                    if (mLabaAnim != null) {
                        if (!mLabaAnim.isRunning()) {
                            mLabaAnim.start();
                        }
                    }
                }
            }
        });
    }


    /**
     * 获取pdf
     */
    private void loadPdf(String url, String path) {
        // Shows the PDF from the cache file when it exists; otherwise downloads it to that path
        // and shows it on success. The path string starts with "/" and is appended to the cache
        // directory.
        mFile = new File(mExamActivity.getExternalCacheDir().getAbsolutePath() + path);
        if (mFile.exists()) {
            // 本地文件
            PDFView.Configurator configurator = mPdfComprehension.fromFile(mFile);

            configurator.spacing(10);
            configurator.onPageChange((page, pageCount) -> {
            });
            configurator.onLoad(System.out::println);
            configurator.onError(t -> System.out.println(t.getMessage()));

            configurator.load();

        } else {
            mDownload = new HttpUtils().download(
                    url,
                    mExamActivity.getExternalCacheDir().getAbsolutePath() + path,
                    true,
                    true,
                    new RequestCallBack<File>() {
                        @Override
                        public void onCancelled() {
                            super.onCancelled();
                        }

                        @Override
                        public void onFailure(HttpException e, String s) {
                            Log.e("ExamDetailFragment", "onFailure: " + s);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<File> responseInfo) {
                            // 本地文件
                            mDownLoadSuccess = true;
                            // The finished file is loaded the same way as a cached one.
                            String uristring = responseInfo.result.getAbsolutePath();
                            File file = new File(uristring);
                            PDFView.Configurator configurator = mPdfComprehension.fromFile(file);
                            configurator.spacing(10);
                            configurator.onPageChange((page, pageCount) -> {
                            });
                            configurator.onLoad(System.out::println);
                            configurator.onError(t -> System.out.println(t.getMessage()));

                            configurator.load();
                        }
                    }
            );
        }


    }


    /**
     * 暂停播放并记录进度
     */
    private void pause() {
        /**
         * 播放器状态异常时 isPlaying 可能抛出异常,所以使用try catch
         */
        if (mMediaPlayer != null) {
            try {
                if (mMediaPlayer.isPlaying()) {
                    mCurIndex = mMediaPlayer.getCurrentPosition();
                    mMediaPlayer.pause();
                    mIsStop = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sets the passage web view's height from its content now and again 500 ms later, so a height
     * that only becomes known later is still applied.
     */
    private void resizeComprehensionWebView() {
        updateComprehensionWebViewHeight();
        mWebComprehension.postDelayed(this::updateComprehensionWebViewHeight, 500);
    }


    /**
     * Fills the option panel for the sub-question at bottomPosition according to its kind. The
     * kinds are choices (types 35 and 134, or type 129 sub-questions of type 16 or 97), fill-in
     * with recording (type 36, or type 129 of type 36), and read-aloud recording (type 54). Type
     * 129 sub-questions of types 128, 130 and 37 get link lines, classify or a web page. Each
     * branch shows its own views and hides the others.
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
            // The panel's speaker first stops any replay, then plays the sub-question audio in
            // automatic mode, which skips the seek bar updates.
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
            // Without option text, four plain options A to D are shown. Empty entries are dropped.
            if (TextUtils.isEmpty(optionalAnswer)) {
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
            // Two options use a two-column layout. Otherwise, for type 35, a first option starting
            // with "pic:" gives a grid of four columns on large screens and two elsewhere;
            // everything else is a single column.
            if (mStrings.size() == 2) {
                mComprehensionOptionAdapter = new OptionTagAdapter(R.layout.item_option2, mStrings);
                mRecyclerOption.setLayoutManager(new GridLayoutManager(mContext, 2));
            } else {
                mComprehensionOptionAdapter = new OptionTagAdapter(R.layout.item_option, mStrings);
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
                // Taps within a second of the last one show a warning and are ignored.
                if (mIsClick) {
                    showDialod("请勿频繁操作");
                    return;
                }
                mIsClick = true;
                mHandler.postDelayed(() -> mIsClick = false, 1000L);
                // Multiple choice toggles letters in the saved string. With "AC", tapping C (index
                // 2) gives "A" and tapping B gives "ACB", which upListenerAnswer stores sorted as
                // "ABC".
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
                    if (!TextUtils.isEmpty(mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer)) {
                        mClickList.get(mBottomPosition).getView().setBackgroundResource(R.drawable.bg_ex);
                        mClickList.get(mBottomPosition).getTextView().setTextColor(Color.WHITE);
                        initBottomLine();
                    }
                    mComprehensionOptionAdapter.setSelection(mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer
                            , 97);
                    setOption();
                } else {
                    // Single choice: tapping the chosen option again does nothing. A new choice is
                    // saved and uploaded, and its tab is marked answered. 500 ms later the panel
                    // closes and moves on if the next sub-question is still unanswered or if this
                    // is the last one.
                    if (TextUtils.equals(
                            mType12Bean.getSubQuestionList().get(mLayoutPosition).getMyOptionAnswer(), getStringAnswer(i))) {
                        //点击的和之前选择的一样就不干活
                    } else {
                        mType12Bean.getSubQuestionList().get(mLayoutPosition).setMyOptionAnswer(getStringAnswer(i));
                        upListenerAnswer();

                        mComprehensionOptionAdapter.setSelectedPosition(i);
                        mComprehensionOptionAdapter.notifyDataSetChanged();
                        mClickList.get(mLayoutPosition).getView().setBackgroundResource(R.drawable.bg_ex);
                        mClickList.get(mLayoutPosition).getTextView().setTextColor(Color.WHITE);
                        initBottomLine();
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
                // An answer containing "http" or "/storage/" is a recording, so the box is emptied
                // and the replay and re-record controls are shown. Any other answer is typed text
                // and is put back in the box.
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
            // Gaining focus opens the custom keyboard. Unless the keyboard has just moved to the
            // next blank, the old popup is dropped so that initKeyboard builds a new one. mIsNext
            // is cleared either way.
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
            // With no answer yet the record button is shown; with an answer, replay and re-record
            // are shown.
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
                // After the permission check, recording starts under the sub-question id. The
                // progress bar runs from 5 to 100 over the record time in seconds, and reaching
                // 100 ends the recording; there is no separate stop button.
                PermissionBuilder request = PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                                , Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason(new RecordPermissionRationaleOne(this));
                request.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                request.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        mIsRecoder = true;
                        stopMedia();
                        startRecoder(bean.getId());
                        Glide.with(mContext).load(R.drawable.exam_yes_rec).into(mIvRecoderTextBottom);
                        mProgressRecodeTimeBottom.setVisibility(View.VISIBLE);
                        mProgressRecodeTimeBottom.setMax(100);
                        mValueAnimator = ValueAnimator.ofInt(5, 100);
                        mValueAnimator.setDuration(bean.getRecordTime() * 1000L);
                        mValueAnimator.addUpdateListener(animation -> {
                            Integer value = (Integer) animation.getAnimatedValue();
                            mProgressRecodeTimeBottom.setProgress(value);
                            // The flag check and reset happen under the lock, so this stop branch
                            // runs at most once per recording even if the value 100 is reported
                            // again.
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
                                    mHandler.postDelayed(() -> {
                                        // After 500 ms the page reports completion only if every
                                        // sub-question has an answer: the loop breaks at the first
                                        // empty one and sets the flag only on reaching the last.
                                        // It then plays the new recording back with its own
                                        // progress bar.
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
                                        mAudioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + mUserId + bean.getId() + ".wav");
                                        if (mAudioFile.exists()) {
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
                                            mIsReplaying = true;
                                            startPlay(0, mAudioFile.getAbsolutePath(), true);
                                        }
                                    }, 500L);
                                }
                            }
                        });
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
                // Re-recording stops playback and shows the record button again. The old answer
                // stays until a new recording replaces it.
                stopMedia();
                mLlRecoderBottom.setVisibility(View.VISIBLE);
                mLlRecoderAgainBottom.setVisibility(View.GONE);
                mLlReplayBottom.setVisibility(View.GONE);
            });
            //重新听一次
            mIvReplayTextBottom.setOnClickListener(v -> {
                // Replay toggles, and a second tap stops playback and its progress bar. The local
                // file is preferred, with the stored answer URL as the fallback.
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
                mValueAnimator1.addUpdateListener(animation -> {
                    Integer value = (Integer) animation.getAnimatedValue();
                    if (mProgressReplayBottom != null) {
                        mProgressReplayBottom.setProgress(value);
                        if (value == 100) {
                            mProgressReplayBottom.setVisibility(View.INVISIBLE);
                            mIvReplayTextBottom.setImageResource(R.mipmap.icon_chongzhuy_replay);
                        }
                    }
                });
                mValueAnimator1.start();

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

            // The panel's web view also exposes this fragment as AndroidWebView and loads the
            // question22 page, which reads its data from mClozeBean through getData.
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
            // mClozeBean must be set for this sub-question before the page loads and asks for it.
            initMixTestData(bottomPosition);
            mMixWebView.loadUrl("file:///android_asset/examQuestionModel/question22.html");
        }

    }



    /**
     * 选择器
     */
    private void setOption() {
        // Marks the saved answer in the option list. Type 129 multiple choice passes the whole
        // letter string; otherwise getAnswerOption gives a single index, with -1 for none.
        if (mType == 129 && mType12Bean.getSubQuestionList().get(mBottomPosition).getQuestionTypeId() == 97) {
            String myOptionAnswer = mType12Bean.getSubQuestionList().get(mBottomPosition).getMyOptionAnswer();
            mComprehensionOptionAdapter.setSelection(myOptionAnswer, 97);
            mComprehensionOptionAdapter.notifyDataSetChanged();
        } else {
            String myOptionAnswer = mType12Bean.getSubQuestionList().get(mLayoutPosition).getMyOptionAnswer();
            if (TextUtils.isEmpty(myOptionAnswer)) {
                mComprehensionOptionAdapter.setSelectedPosition(-1);
            } else {
                int option = getAnswerOption(myOptionAnswer);
                mComprehensionOptionAdapter.setSelectedPosition(option);
            }
            mComprehensionOptionAdapter.notifyDataSetChanged();
        }

    }


    //提示dialog
    private void showDialod(String content) {
        // show can throw when the activity's window is no longer valid, so the error is only
        // logged.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(content);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //提示dialog
    private void showError2(String content) {
        // An open progress dialog is dismissed first so that the error is not hidden behind it.
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
        MaterialDialog.Builder jhDialog = new MaterialDialog.Builder(mContext);
        jhDialog.title("提示");
        jhDialog.titleColor(getResources().getColor(R.color.color_text_dark));
        jhDialog.backgroundColor(getResources().getColor(R.color.white));
        jhDialog.content(content);
        jhDialog.contentColor(getResources().getColor(R.color.color_dialog_negative));
        jhDialog.positiveText("好的");
        jhDialog.onPositive((dialog, which) -> {
        });
        jhDialog.show();
    }


    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("请检查网络连接是否正常");
        builder.setCancelable(true);
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //计时器
    private void startCountdown() {
        // Counts down the question's record time, using 300 seconds when it is 0, and finishes the
        // recording at 0. The span colours the number, which starts after the seven-character
        // prefix; for 60 it covers characters 7 and 8.
        mTime = mQuestionListBean.getRecordTime();
        if (mTime == 0) {
            mTime = 300;
        }
        SpannableString string = new SpannableString("录音时间剩余 " + mTime + "s");
        string.setSpan(new ForegroundColorSpan(mContext.getResources()
                .getColor(R.color.color_countdown)), 7, (mTime + "").length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvTime.setText(string);
        mHandlerCountdown.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTime--;
                // Later ticks add a space before "s"; the span still starts at 7 and covers only
                // the digits.
                SpannableString string = new SpannableString("录音时间剩余 " + mTime + " s");
                string.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.color_countdown)), 7, (mTime + "").length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                mTvTime.setText(string);
                // Each tick reschedules itself 1000 ms later until mTime reaches 0, and
                // stopRecoder removes the pending tick.
                if (mTime != 0) {
                    mHandlerCountdown.postDelayed(this, 1000);
                } else {
                    mRecordEndTime = System.currentTimeMillis();
                    finishRecoder();
                }
            }
        }, 1000);
    }


    //视音频播放 true为自动播放  false为手动播放
    final void startPlay(final int position, String currentUrlPath, final boolean isAutoPlay) {
        // Plays a URL or local path from position. Manual playback, with isAutoPlay false, also
        // drives the seek bar and time labels. An empty path shows an expired-audio toast instead.
        if (!TextUtils.isEmpty(currentUrlPath)) {
            // Stops any seek bar update loop still running from the previous playback.
            mHandlerPlay.removeCallbacksAndMessages(null);
            String paffes = CommonUtils.encodeUrlSpaces(currentUrlPath);
            String encodedUrl = CommonUtils.encodeSpecialChars(paffes);
            if (mMediaPlayer != null) {
                boolean isPlaying = false;
                // isPlaying throws on a player in an error state, and such a player is replaced
                // with a new one before reuse.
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
                // reset returns the player to its idle state so that a new data source can be set.
                // Preparation is asynchronous, and playback starts in the prepared listener.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(encodedUrl);
                mMediaPlayer.setVolume(1.0f, 1.0f);
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Two extra error codes are treated as network failures and only show the
                        // network dialog and reset the icons. Any other error releases the player
                        // and falls back to a local copy.
                        if (extra == -1005 || extra == -1003) {
                            //网络未连接提示dialog
                            showErrorDialog();
                            mIvPlay.setImageResource(R.mipmap.answer_play);
                            mIsPlaying = false;
                            if (mLabaAnim != null && mLabaAnim.isRunning()) {
                                mLabaAnim.stop();
                                mIvLaba.setImageResource(R.mipmap.auto_laba3);
                            }
                        } else {

                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                            mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                            File file = new File(mApkDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // The local copy is named from the user id and the audio's URL. When it
                            // already exists, playback restarts from the file at position 0;
                            // otherwise the URL is downloaded there first.
                            mTargetName = mApkDir + mUserId + Integer.toHexString(currentUrlPath.hashCode()) + ".mp3";
                            File audioFile = new File(mTargetName);
                            boolean b = audioFile.exists();
                            // If the copy is already on disk, startPlay runs again with that path
                            // at position 0. Otherwise the download callback takes over with the
                            // same auto-play flag.
                            if (b) {//加载本地

                                startPlay(0, mTargetName, isAutoPlay);

                            } else {//网络下载后加载
                                HttpUtils httpUtils = new HttpUtils();
                                httpUtils.download(currentUrlPath, mTargetName, true, true, new ExamDetailPlayCallback(ExamDetailFragment.this, isAutoPlay));

                            }
                        }

                        return true;
                    }
                });

                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Manual playback updates the seek bar and time every 200 ms while a
                        // player exists, and sets the seek bar's range to the duration.
                        if (!isAutoPlay) {

                            mHandlerPlay.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mMediaPlayer != null) {
                                        int currentPosition = mMediaPlayer.getCurrentPosition();
                                        mSeekbar.setProgress(currentPosition);
                                        mTvPlayTime.setText("" + formatTime(currentPosition));
                                        mHandlerPlay.postDelayed(this, 200);
                                    }

                                }
                            }, 200);
                            int duration = mMediaPlayer.getDuration();
                            int currentPosition = mMediaPlayer.getCurrentPosition();
                            mSeekbar.setMax(duration);
                            mSeekbar.setProgress(currentPosition);
                            mTvTotalTime.setText("" + formatTime(duration));
                            mTvPlayTime.setText("" + formatTime(currentPosition));

                        }
                        // Playback starts at the requested position. The fill-in types also run
                        // the replay progress bar over the audio's duration.
                        mMediaPlayer.seekTo(position);
                        mMediaPlayer.start();
                        mIsPlaying = true;
                        // On type 129 the sub-question type comes from mBottomPosition, which must
                        // index a sub-question.
                        int questionTypeId = 0;
                        if (mType12Bean != null && mType == 129) {
                            questionTypeId = mType12Bean.getSubQuestionList().get(mBottomPosition).getQuestionTypeId();
                        }
                        if (mType == 36 || (mType == 129 && questionTypeId == 36)) {
                            mProgressReplayType36.setVisibility(View.VISIBLE);
                            mProgressReplayType36.setMax(100);
                            mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                            mValueAnimator1.setDuration(mMediaPlayer.getDuration());
                            mValueAnimator1.addUpdateListener(animation -> {

                                Integer currentValue = (Integer) animation.getAnimatedValue();
                                if (mProgressReplayType36 != null) {
                                    mProgressReplayType36.setProgress(currentValue.intValue());
                                    if (currentValue.intValue() == 100) {
                                        mProgressReplayType36.setVisibility(View.INVISIBLE);

                                        mIvReplayTextType36.setImageResource(R.mipmap.exam_play_recoder);
                                    }

                                }

                            });
                            mValueAnimator1.start();

                        }

                    }

                });

                // On completion every playing indicator is reset and the seek position returns to
                // 0, so the next play starts from the beginning.
                mMediaPlayer.setOnCompletionListener(mp -> {
                    mHandlerPlay.removeCallbacksAndMessages(null);
                    mSeekbar.setProgress(0);
                    mTvPlayTime.setText("00:00");
                    mIsStop = false;
                    mIsPlaying = false;
                    mIvPlay.setImageResource(R.mipmap.answer_play);
                    mCurIndex = 0;
                    if (mPlayDrawableAnimation != null && mPlayDrawableAnimation.isRunning()) {
                        mPlayDrawableAnimation.stop();
                    }

                    if(mPlayDrawableAnimation2 != null && mPlayDrawableAnimation2.isRunning()){
                        mPlayDrawableAnimation2.stop();
                    }

                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(R.mipmap.auto_laba3);
                        mIvLabaBottom.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    mIvHaveAudioHaspic.setBackgroundResource(R.mipmap.exam_play_1);

                    mIvHaveAudioType41.setBackgroundResource(R.mipmap.exam_play_1);
                    mTvContent.setTextColor(getResources().getColor(R.color.color_gray_text));
                    mIsReplaying = false;
                    mSeekbar.setProgress(0);
                    mProgressReplay.setVisibility(View.INVISIBLE);
                    int questionTypeId = 0;
                    if (mType12Bean != null && mType == 129) {
                        questionTypeId = mType12Bean.getSubQuestionList().get(mBottomPosition).getQuestionTypeId();
                    }
                    if (mType == 36 || (mType == 129 && questionTypeId == 36)) {
                        mIvReplayTextType36.setImageResource(R.mipmap.exam_play_recoder);
                    } else {
                        mIvReplayText.setImageResource(R.mipmap.exam_play_recoder);
                    }
                    if (mValueAnimator1 != null && mValueAnimator1.isRunning()) {
                        mValueAnimator1.cancel();
                    }
                });

            } catch (IOException e) {
                // If the data source cannot be set, the player is released so that the next call
                // builds a fresh one.
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;

            }
        } else {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Starts recording to <external cache>/voice/<user id><position>.wav, where position is a
     * question id. Callers set mIsRecoder to true first, because the volume thread started here
     * loops only while it is true. When the recorder reports completion, scoring runs on the main
     * thread.
     */
    private void startRecoder(int position) {
        try {
            mAudioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + mUserId + position + ".wav");
            // The voice directory and the file are created when missing.
            File audioPath = mAudioFile.getParentFile();  // 得到录音文件的目录
            if (!audioPath.exists()) {  // 若目录不存在，则创建目录
                audioPath.mkdirs();
            }
            // 创建录音文件
            if (!mAudioFile.exists()) {
                mAudioFile.createNewFile();
            }
            // 实例化录音对象，注意：mAudioFile是全局变量
            if (mMp3Recorder == null) {
                // A recorder left over from an earlier start keeps its original file. stopRecoder
                // clears it, so after a stop a new recorder gets the new file.
                mMp3Recorder = new Mp3Recorder(mAudioFile);
            }
            mMp3Recorder.startRecording();
            //评分接口并带回调函数
            mMp3Recorder.setOnRecordCompleteListener(() -> {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(() -> {

                    // The fragment may be gone by the time the recorder completes, so nothing runs
                    // if it is no longer added.
                    if (!isAdded()) return;
                    //处于主动交卷且为1，2，3号题型时 不请求评分接口
                    if (mExamActivity.hasPendingSubmit && (mType == 1 || mType == 2 || mType == 3)) {
                       // During a pending submit, types 1, 2 and 3 are not scored here.
                       return;
                    }

                    getScoreNew();

                });
            });
            new Thread(this).start();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }


    //子题音频播放
    final void startSubPlay(final SubQuestionListBean bean) {
        // Plays a row's own audio. On a non-network error the file is fetched into <external
        // cache>/voice/download/<user id><question id>.mp3. When that file exists, the row's audio
        // URL is replaced with the local path and playback is retried.
        if (!TextUtils.isEmpty(bean.getQuestionAudio())) {
            mHandlerPlay.removeCallbacksAndMessages(null);
            String paffes = CommonUtils.encodeUrlSpaces(bean.getQuestionAudio());
            String encodedUrl = CommonUtils.encodeSpecialChars(paffes);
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
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(encodedUrl);
                mMediaPlayer.setVolume(1.0f, 1.0f);
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // For the network error codes, the row's play flag is cleared and the list
                        // redrawn so that its icon stops.
                        if (extra == -1005 || extra == -1003) {
                            //网络未连接提示dialog
                            showErrorDialog();
                            bean.isPlay = false;
                            mAnswerAdapter.notifyDataSetChanged();
                        } else {

                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                            mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                            File file = new File(mApkDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            mTargetName = mApkDir + mUserId + bean.getId() + ".mp3";
                            if (new File(mTargetName).exists()) {//加载本地
                                bean.setQuestionAudio(mTargetName);
                                startSubPlay(bean);
                            } else {//网络下载后加载
                                HttpUtils httpUtils = new HttpUtils();
                                httpUtils.download(bean.getQuestionAudio(), mTargetName, true, true, new ExamDetailSubPlayCallback(ExamDetailFragment.this, bean));
                            }
                        }

                        return true;
                    }
                });

                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mMediaPlayer.start();
                        mIsSubPlaying = true;
                    }
                });

                mMediaPlayer.setOnCompletionListener(mp -> {
                    mIsSubPlaying = false;
                    bean.isPlay = false;
                    mAnswerAdapter.notifyDataSetChanged();
                });

            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                mMediaPlayer = null;

            }
        } else {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();

        }
    }


    //36号题型计时器，未设置录音时长时默认300秒
    private void startType36Countdown() {
        // Same countdown as startCountdown, but for the fill-in recording controls: it uses the
        // current sub-question's record time and mTvTimeType36.
        mTime = mType12Bean.getSubQuestionList().get(mLayoutPosition).getRecordTime();
        if (mTime == 0) {
            mTime = 300;
        }
        SpannableString string = new SpannableString("录音时间剩余 " + mTime + "s");
        string.setSpan(new ForegroundColorSpan(mContext.getResources()
                .getColor(R.color.color_countdown)), 7, (mTime + "").length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvTimeType36.setText(string);
        mHandlerCountdown.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTime--;
                SpannableString string = new SpannableString("录音时间剩余 " + mTime + " s");
                string.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(R.color.color_countdown)), 7, (mTime + "").length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                mTvTimeType36.setText(string);
                if (mTime != 0) {
                    mHandlerCountdown.postDelayed(this, 1000);
                } else {
                    mRecordEndTime = System.currentTimeMillis();
                    finishType36Recoder();
                }
            }
        }, 1000);
    }



    /**
     * Stops and drops the recorder and removes pending countdown ticks. It leaves mIsRecoder
     * unchanged; callers clear that themselves.
     */
    private void stopRecoder() {
        if (mMp3Recorder != null) {
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
        if (mExamActivity.hasPendingSubmit && mType != 1) {
        }
        mHandlerCountdown.removeCallbacksAndMessages(null);
    }



    /**
     * Opens the option panel for the tab at position: it fills the panel's content, measures it
     * and slides the tab up by that height. The panel stays INVISIBLE while it is measured. The
     * animator listener receives this fragment and the position for the steps that follow the
     * slide.
     */
    private void upAnimation(int position) {
        mComprehensionAnimationRunning = true;
        mCanClick = false;
        mLlOption.setVisibility(View.INVISIBLE);
        setBottomOptionContent(position);
        // Images are bound after layout because they need the panel's final size.
        bindBottomQuestionImagesAfterLayout(position);
        mLlOption.measure(0, 0);
        int height = mLlOption.getMeasuredHeight();
        // The height is converted to dp and reduced by 80 dp, and a zero measurement keeps the
        // previous value. Results above 247, or not above 0, become 247: a measured 300 dp gives
        // 220, while 400 dp gives 320, which is capped at 247.
        if (height > 0) {
            mComprehensionHeight = DensityUtils.px2dp(mContext, height);
            mComprehensionHeight = mComprehensionHeight - 80;
        }
        if (mComprehensionHeight > 247 || mComprehensionHeight <= 0) {
            mComprehensionHeight = 247;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(mClickList.get(position).getView(), "translationY", new float[]{0.0f, (-DensityUtils.dp2px(mContext, mComprehensionHeight))});
        AnimatorSet set = new AnimatorSet();
        set.playSequentially(animator);
        set.setDuration(400);
        set.start();
        set.addListener(new OptionAnimatorListener(this, position));

    }


    /**
     * Puts option letter answer into box position of the classify answer, a JSON array holding one
     * comma list per box, and removes it from every other box. With ["A","B,C"], dropping C into
     * box 0 gives ["A,C","B"]. If the box already holds the letter, the method returns before
     * saving, so nothing changes and nothing is uploaded.
     */
    private void upClassifyOption(int position, String answer) {
        String option = mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer;
        if (!TextUtils.isEmpty(option)) {
            try {
                JSONArray jsonArray = new JSONArray(option);
                for (int i = 0; i < mTopClassifyList.size(); i++) {
                    String myAnswer = (String) jsonArray.get(i);
                    if (i == position) {
                        if (TextUtils.isEmpty(myAnswer)) {
                            jsonArray.put(i, answer);
                        } else {
                            if (myAnswer.contains(answer)) {
                                return;
                            }
                            jsonArray.put(i, myAnswer + "," + answer);
                        }
                    } else {
                        if (!TextUtils.isEmpty(myAnswer)) {
                            if (myAnswer.contains(answer)) {
                                String[] strings = myAnswer.split(",", -1);
                                StringBuilder answerBuilder = new StringBuilder();
                                for (int j = 0; j < strings.length; j++) {
                                    if (!TextUtils.equals(strings[j], answer)) {
                                        answerBuilder.append(strings[j]);
                                        answerBuilder.append(",");
                                    }
                                }
                                String result = answerBuilder.toString();
                                if (!TextUtils.isEmpty(result)) {
                                    result = result.substring(0, answerBuilder.length() - 1);
                                }
                                jsonArray.put(i, result);
                            }

                        }
                    }

                }
                mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no saved answer, a new array is made with one entry per box: the letter in its
            // box and empty strings elsewhere.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mTopClassifyList.size(); i++) {
                if (i == position) {
                    jsonArray.put(answer);
                } else {
                    jsonArray.put("");
                }
            }

            mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer = jsonArray.toString();
        }
        upListenerAnswer();

    }


    /**
     * Sends a fixed record, with the arguments 3 and "100", for the current question. The
     * JavaScript bridge calls this when handling a call throws, and the result is ignored.
     */
    private void upLogScore() {
        int id;
        if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43||
                mType == 50 || mType == 49|| mType == 54|| mType == 56|| mType == 97|| mType == 125|| mType == 127|| mType == 129|| mType == 134) {
            id = mSubQuestionList.get(mLayoutPosition).getId();
        } else {
            id = mQuestionListBean.getId();
        }
        sSharedApi.upStudentScore(mExamActivity.studentExamId, id, mUserId, 3, "100")
                .compose(RxSchedulers.applySchedulers(mExamActivity))
                .subscribe(new ActivitySubscriber<com.google.gson.JsonObject>(mExamActivity) {
                    @Override
                    public void onResult(com.google.gson.JsonObject bean) {

                    }
                });
    }



    /**
     * Sends the on-device scoring result along with the uploaded file's address. Scores are
     * divided by 100, so an overall score of 85 is sent as 0.85. Type 2 reads fluency as a number,
     * and type 1 reads it as an object and takes its overall field. Other types send 0 for
     * fluency, accuracy and integrity.
     */
    private void upOfflineData(String url) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
        mEndTime = formatter.format(new Date());
        Log.e("ExamDetailFragment", "getScoreNew: mEndTime=" + mEndTime);
        float accuracy = 0, fluency = 0, integrity = 0;
        if (mType == 2) {
            accuracy = mOffLineResultBean.result.accuracy;
            fluency = Float.parseFloat(mOffLineResultBean.result.fluency.toString());
            integrity = mOffLineResultBean.result.integrity;
        } else if (mType == 1) {
            accuracy = mOffLineResultBean.result.accuracy;
            fluency = new com.google.gson.Gson().fromJson(mOffLineResultBean.result.fluency.toString(), FluencyBean.class).overall;
            integrity = mOffLineResultBean.result.integrity;
        }

        UpStudentOfflineScoreBeanJson bean = new UpStudentOfflineScoreBeanJson(mExamActivity.studentExamId, mBigQuestionId, mQuestionId, mType, url, "", mStartTime, mEndTime,
                mQuestionListBean.questionIndex, (float) mQuestionListBean.getScore(), mUserId, mStudentNeam, mUsername, mOffLineResultBean.result.overall / 100.0f,
                integrity / 100, accuracy / 100, fluency / 100);
        String jsonString = new com.google.gson.Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonString);
        SharedPreferencesUtil.putString(mContext, mUserId + mQuestionId + "myOptionAnswer", mAudioFile.getAbsolutePath());
        sSharedApi.againUpOfflineScore(requestBody)
                .compose(RxSchedulers.applySchedulers(mExamActivity))
                .subscribe(new ActivitySubscriber<com.ly.seventeen_shuoba.bean.UpStudentScoreBean>(mExamActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onFaild(e);
                    }

                    @Override
                    public void onResult(com.ly.seventeen_shuoba.bean.UpStudentScoreBean bean) {
                        onSuccessUpStudentScore(bean);
                    }
                });
    }


    /**
     * Link-line version of upClassifyOption. The letter answer is added to left item position and
     * removed from every other left item, with one array entry per item of mLeftList.
     */
    private void upOption(int position, String answer) {
        String option = mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer;
        if (!TextUtils.isEmpty(option)) {
            try {
                JSONArray jsonArray = new JSONArray(option);
                for (int i = 0; i < mLeftList.length; i++) {
                    String myAnswer = (String) jsonArray.get(i);
                    if (i == position) {
                        if (TextUtils.isEmpty(myAnswer)) {
                            jsonArray.put(i, answer);
                        } else {
                            if (myAnswer.contains(answer)) {
                                return;
                            }
                            jsonArray.put(i, myAnswer + "," + answer);
                        }
                    } else {
                        if (!TextUtils.isEmpty(myAnswer)) {
                            if (myAnswer.contains(answer)) {
                                String[] strings = myAnswer.split(",", -1);
                                StringBuilder answerBuilder = new StringBuilder();
                                for (int j = 0; j < strings.length; j++) {
                                    if (!TextUtils.equals(strings[j], answer)) {
                                        answerBuilder.append(strings[j]);
                                        answerBuilder.append(",");
                                    }
                                }
                                String result = answerBuilder.toString();
                                if (!TextUtils.isEmpty(result)) {
                                    result = result.substring(0, answerBuilder.length() - 1);
                                }
                                jsonArray.put(i, result);
                            }

                        }
                    }

                }
                mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer = jsonArray.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mLeftList.length; i++) {
                if (i == position) {
                    jsonArray.put(answer);
                } else {
                    jsonArray.put("");
                }
            }

            mType12Bean.getSubQuestionList().get(mBottomPosition).mMyOptionAnswer = jsonArray.toString();
        }
        upListenerAnswer();

    }


    /**
     * Uploads the current recording as OffLineScore/<yyyyMMdd>/<user id>/check_work_<millis>.wav.
     * The score record is sent from the uploader's onStart callback, posted on mHandler, and
     * onFinish shows the network error dialog.
     */
    private void upOssFile() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = format.format(new Date());
        String millis = String.valueOf(System.currentTimeMillis());
        String objectKey = "OffLineScore/" + date + "/" + mUserId + "/check_work_" + millis + ".wav";

        OssUploader.getInstance(mContext).uploadToOss(mContext, mAudioFile.getAbsolutePath(), objectKey, new StatusCallback() {
            @Override
            public void onStart() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String url = "https://storage.example/" + objectKey;
                        upOfflineData(url);
                    }
                });
            }

            @Override
            public void onProgress(int currentSize) {

            }

            @Override
            public void onFinish() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog();
                    }
                });
            }
        });
    }


    /**
     * Sends the selected analysis tags. A single question sends its own id and type with flag 0; a
     * big question sends the big question's id and type with flag 1. The response is ignored.
     */
    private void upTag() {
        int questionId = 0;
        int questionTypeId = 0;
        int isBigQuestion = 0;
        if (mQuestionListBean != null) {
            questionId = mQuestionListBean.getId();
            questionTypeId = mQuestionListBean.getQuestionTypeId();
        } else {
            if (mType12Bean != null) {
                questionId = mType12Bean.getId();
                questionTypeId = mType12Bean.getQuestionType();
                isBigQuestion = 1;
            }
        }

        ArrayList<UpTagBean.CausalAnalysesBean> analysesBeans = new ArrayList<>();
        for (int i1 = 0; i1 < mAnalyses.size(); i1++) {
            NewHwBean.AnalysesBean bean = mAnalyses.get(i1);
            if (bean.Selected) {
                analysesBeans.add(new UpTagBean.CausalAnalysesBean(bean.Name, bean.Id));
            }
        }
        UpTagBean bean = new UpTagBean(questionId, questionTypeId, isBigQuestion, mExamActivity.getCurrentTypeName(),
                1, mUserId, mExamActivity.examId, analysesBeans);
        String jsonString = new com.google.gson.Gson().toJson(bean);
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonString);
        sSharedApi.upTag(requestBody)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<BaseBean>(null) {
                    @Override
                    public void onResult(BaseBean baseBean) {

                    }
                });
    }


    /**
     * Sizes the web view to its content: content height times scale, so a content height of 800 at
     * scale 1.5 gives 1200 px. Nothing changes while the content height is still 0 or already
     * matches.
     */
    private void updateComprehensionWebViewHeight() {
        if (mWebComprehension == null || mWebComprehension.getContentHeight() <= 0) {
            return;
        }
        int contentHeight = Math.round((float) mWebComprehension.getContentHeight()
                * mWebComprehension.getScale());
        ViewGroup.LayoutParams params = mWebComprehension.getLayoutParams();
        if (contentHeight > 0 && params.height != contentHeight) {
            params.height = contentHeight;
            mWebComprehension.setLayoutParams(params);
        }
    }


    /**
     * Applies only to types 12, 97, 125 and 127. It keeps mCompleteList in step with which
     * sub-questions have an answer and posts completion once all of them have one. It never posts
     * false, so clearing an answer leaves an earlier true event standing.
     */
    private void updateLocalChoicePageCompletion() {
        if (mType != 12 && mType != 97 && mType != 125 && mType != 127) {
            return;
        }

        boolean allFinished = true;

        boolean hasQuestions = !mSubQuestionList.isEmpty();

        for (SubQuestionListBean question : mSubQuestionList) {
            Integer questionId = question.getId();

            if (TextUtils.isEmpty(question.getMyOptionAnswer())) {
                allFinished = false;
                // questionId is an Integer, so this removes the id by value rather than by index.
                mCompleteList.remove(questionId);
                continue;
            }

            if (!mCompleteList.contains(questionId)) {
                mCompleteList.add(questionId);
            }
        }
        if (hasQuestions && allFinished) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new ExamCompleteBean(true));
        }
    }


    /**
     * Type 45 check before leaving the page. With no letters, the empty answer is uploaded and the
     * move is refused. With letters, the move is allowed, and the answer is uploaded when the move
     * came from a click.
     */
    public boolean canMove(boolean isClick) {
        if (mTvAnswer == null) {
            return false;
        }
        if (TextUtils.isEmpty(mTvAnswer.getText().toString())) {
            upListenerAnswer();
            return false;
        }
        if (isClick) {
            upListenerAnswer();
        }
        return true;
    }


    // Called from the page's JavaScript with the chosen option as JSON
    @JavascriptInterface
    public void dataChange(String json) {
        // Bridge calls arrive off the main thread, so the work is posted to mHandlerChangeUI. The
        // JSON carries a sub-question index and its answer and, for type 43, an index whose answer
        // is cleared. Out-of-range indexes are ignored, and any exception goes to upLogScore.
        mHandlerChangeUI.post(() -> {
            try {
                if (!TextUtils.isEmpty(json)) {
                    ClozeOptionBean bean = new com.google.gson.Gson().fromJson(json, ClozeOptionBean.class);
                    if (bean == null || !isSubQuestionIndex(bean.index)) {
                        return;
                    }
                    mLayoutPosition = bean.index;
                    mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(bean.answer);
                    upListenerAnswer();
                    if (mType == 43) {
                        if (bean.cancelIndex != -1 && isSubQuestionIndex(bean.cancelIndex)) {
                            mLayoutPosition = bean.cancelIndex;
                            mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer("");
                            upListenerAnswer();
                        }

                    }

                    initBottomLine();

                }
            } catch (Exception e) {
                upLogScore();
            }
        });
    }


    /**
     * Valid positions run from 0 to mSubQuestionList.size() minus 1.
     */
    private boolean isSubQuestionIndex(int index) {
        return index >= 0 && index < mSubQuestionList.size();
    }



    /**
     * Ends a recording on a single-question page. It stops the recorder, shows replay and
     * re-record, and counts the question towards completion. 500 ms later it plays the new file
     * back with a progress bar that lasts as long as the recording.
     */
    public void finishRecoder() {
        mIsRecoder = false;
        mProgressRecodeTime.setVisibility(View.INVISIBLE);
        stopRecoder();
        mLlRecoderAgain.setVisibility(View.VISIBLE);
        mLlReplay.setVisibility(View.VISIBLE);
        mLlRecoder.setVisibility(View.GONE);
        mRlBottom.setVisibility(View.GONE);
        mIvRecoderText.setImageResource(R.mipmap.icon_big_recoder);
        mType12Size--;
        ExamCompleteBean bean = new ExamCompleteBean(true);
        if (mType12Size <= 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(bean);
        }
        mHandler.postDelayed(() -> {
            mAudioFile = new File(mContext.getExternalCacheDir()
                    .getAbsolutePath() + "/voice/" + mUserId + mQuestionListBean.getId() + ".wav");
            if (mAudioFile.exists()) {
                // A recording from 1000 ms to 4500 ms gives a 3500 ms progress bar.
                if (mRecordEndTime - mRecordStartTime > 0) {
                    startPlay(0, mAudioFile.getAbsolutePath(), false);
                    mIvReplayText.setImageResource(R.mipmap.icon_small_text_stop);
                    mProgressReplay.setVisibility(View.VISIBLE);
                    mProgressReplay.setMax(100);
                    mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                    mValueAnimator1.setDuration(mRecordEndTime - mRecordStartTime);
                    mValueAnimator1.addUpdateListener(animation -> {
                        Integer value = (Integer) animation.getAnimatedValue();
                        if (mProgressReplay != null) {
                            mProgressReplay.setProgress(value);
                            if (value == 100) {
                                mProgressReplay.setVisibility(View.INVISIBLE);
                                mIvReplayText.setImageResource(R.mipmap.icon_small_text);

                            }
                        }

                    });
                    mValueAnimator1.start();
                    mIsReplaying = true;


                }
            }
        }, 500);


    }


    /**
     * Fill-in version of finishRecoder for the current sub-question. The completion count drops
     * only when the sub-question had no recording yet, so recording again does not count twice.
     */
    public void finishType36Recoder() {
        mIsRecoder = false;
        mProgressRecodeTimeType36.setVisibility(View.INVISIBLE);
        stopRecoder();
        mLlRecoderAgainType36.setVisibility(View.VISIBLE);
        mLlReplayType36.setVisibility(View.VISIBLE);
        mLlRecoderType36.setVisibility(View.GONE);
        mRlBottomType36.setVisibility(View.GONE);
        mIvRecoderTextType36.setImageResource(R.drawable.exam_btn_press);
        String recordedAnswer = mType12Bean.getSubQuestionList().get(mLayoutPosition).getMyOptionAnswer();
        if (TextUtils.isEmpty(recordedAnswer) || !(recordedAnswer.contains("http") || recordedAnswer.contains("/storage/"))) {
            mType12Size--;
        }
        ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);

        if (mType12Size <= 0) {
            EventBus.getDefault().post(examCompleteBean);
        }
        mHandler.postDelayed(() -> {
            mAudioFile = new File(
                    mContext.getExternalCacheDir()
                    .getAbsolutePath()
                    + "/voice/"
                    + mUserId
                    + mType12Bean.getSubQuestionList().get(mLayoutPosition).getId() + ".wav");

            if (mAudioFile.exists() && mRecordEndTime - mRecordStartTime > 0) {
                String wavPath = mAudioFile.getAbsolutePath();
                startPlay(0, wavPath, false);
                mIvReplayTextType36.setImageResource(R.drawable.exam_btn_playing);
                mProgressReplayType36.setVisibility(View.VISIBLE);
                mProgressReplayType36.setMax(100);
                mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                mValueAnimator1.setDuration(mRecordEndTime - mRecordStartTime);
                mValueAnimator1.addUpdateListener(valueAnimator -> {
                    Integer integer = (Integer) valueAnimator.getAnimatedValue();
                    if (mProgressReplayType36 != null) {
                        mProgressReplayType36.setProgress(integer);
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
     * Formats milliseconds as mm:ss; days and hours are computed but not shown. 75000 gives
     * "01:15", and 3725000 (1 h 2 min 5 s) gives "02:05".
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
     * Maps the first letter to an index: "b" gives 1 and "" gives -1.
     */
    public int getAnswerOption(String answer) {
        return TextUtils.isEmpty(answer) ? -1 : answer.toUpperCase().charAt(0) - 65;
    }


    /**
     * Moves to sub-question i. Cloze pages call the page's jumpTo, types 12, 97, 125 and 127
     * scroll to the row, and comprehension pages open tab i. If the page has not loaded yet, the
     * jump is retried once after one second.
     */
    public void jumpIndex(int i) {
        if (mType == 22 || mType == 37 || mType == 43 || mType == 49 || mType == 50 || mType == 56) {
            if (mLoadSuccess) {
                jumpToCloze(i);
            } else {
                // jumpToCloze runs after one second whether or not the page has loaded by then.
                mHandlerChangeUI.postDelayed(() -> jumpToCloze(i), 1000);
            }
        } else if (mType == 12 || mType == 97 || mType == 125 || mType == 127) {

            if (mLoadSuccess) {
                jumpToChoose(i);
            } else {
                mHandlerChangeUI.postDelayed(() -> jumpToChoose(i), 1000);
            }
        } else if (mType == 35 || mType == 36 || mType == 54 || mType == 129 || mType == 134) {

            if (mComprehensionAnimationRunning) {
                return;
            }
            mLayoutPosition = i;
            if (mLoadSuccess) {
                mIsUp = true;
                mCanClick = false;
                upAnimation(i);
            } else {
                // The flag is set before the delayed jump, so later jumps open tabs at once.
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
     * Scrolls the row list so that row i lands where row 0 first was. mTopY is the first row's
     * window y less 44 dp and the status bar height, computed once, and the scroll distance is row
     * i's y minus mTopY. Row i must be a laid-out child of mRecyclerView.
     */
    public void jumpToChoose(int i) {
        mLoadSuccess = true;
        if (mAnswerAdapter != null) {
            //滑动到内部子题
            int[] location = new int[2];
            mRecyclerView.getChildAt(i).getLocationInWindow(location);
            if (mTopY == 0) {
                int[] firstChildLocation = new int[2];
                mRecyclerView.getChildAt(0).getLocationInWindow(firstChildLocation);
                mTopY = firstChildLocation[1] - DensityUtils.dp2px(mContext, 44.0F) - CommonUtils.getStatusBarHeight(mContext);
            }
            int diyTop = location[1] - mTopY;
            mNestedScrollView.scrollBy(0, diyTop);
        }
    }


    public void jumpToCloze(int i) {
        if (mClozeWebView != null) {
            // Calls the page's jumpTo with the index.
            mClozeWebView.evaluateJavascript("javascript:window.jumpTo(" + i + ")", null);
        }
    }


    /**
     * Bridge call from the page asking for its data. mClozeBean is sent as JSON to the page's
     * initData: in the mixed web view on type 129, and in the cloze web view otherwise.
     */
    @JavascriptInterface
    public void getData() {
        mHandlerChangeUI.post(() -> {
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


    @JavascriptInterface
    public void getFocus(final String data) {
        // Bridge call made when a blank gains focus. On types 22, 37 and 129 the data is
        // "sub-question,blank", such as "2,1"; otherwise it is only the sub-question index. A
        // number that does not parse goes to upLogScore.
        mHandlerChangeUI.post(() -> {
            try {
                if (mType == 22 || mType == 37 || mType == 129) {
                    if (!TextUtils.isEmpty(data)) {
                        String[] dataList = data.split(",");
                        mLayoutPosition = Integer.parseInt(dataList[0]);
                        mLayoutChildPosition = Integer.parseInt(dataList[1]);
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


    /**
     * Bridge call to leave the question: it closes the keyboard popup and posts JustNextEvent.
     */
    @JavascriptInterface
    public void nextBigQuestion() {
        mHandlerChangeUI.post(() -> {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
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


    /**
     * Reads user data from shared preferences and the page's arguments, loads the question or big
     * question from the activity, builds the layout for mType and asks the server for earlier
     * answers. It needs the mExamActivity set in onAttach.
     */
    @Override
    protected void initView() {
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
            // A bigQuestionIndex of -1 means a single question, taken from questionIndex;
            // otherwise mQuestionListBean stays null.
            int currentPage = arguments.getInt("bigQuestionIndex", -1);

            mQuestionListBean = currentPage == -1 ? mExamActivity.getSubQuestion(arguments.getInt("questionIndex", -1)) : null;
            if (mQuestionListBean != null) {
                mQuestionId = mQuestionListBean.getId();
                mSubQuestionList.add(mQuestionListBean);
            }

            mType12Bean = mExamActivity.getBigQuestion(currentPage);
            if (mType12Bean != null) {
                mType12Size = mType12Bean.getSubQuestionList().size();
                mSubQuestionList.addAll(mType12Bean.getSubQuestionList());
                for (SubQuestionListBean questionListBean : mSubQuestionList) {
                    mQuestionIds.add(questionListBean.getId());
                }
            }

            // mBigQuestionId comes from the first question on the page.
            if (!mSubQuestionList.isEmpty()) {
                mBigQuestionId = mSubQuestionList.get(0).getBigQuestionId();
            }
        }

        // Choice and listening types share the row-list layout built by initListener.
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
            // Type 15 uses the table fill-in layout.
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.GONE);
            initTableInputText();
        } else if (mType == 45) {
            // Type 45 uses the letter-tile layout.
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.VISIBLE);
            initWordInput();
        } else if (mType == 35 || mType == 36 || mType == 54 || mType == 129 || mType == 134) {
            // Passage types with sliding option panels.
            mLlText.setVisibility(View.GONE);
            mRlComprehension.setVisibility(View.VISIBLE);
            mLlListener.setVisibility(View.VISIBLE);
            mNestedScrollView.setVisibility(View.VISIBLE);
            initComprehension();
        } else if (mType == 22 || mType == 37 || mType == 43 || mType == 49 || mType == 50 || mType == 56) {
            // Web-view cloze types; the audio player is shown only when the big question has
            // audio.
            mLlText.setVisibility(View.GONE);
            mClozeWebView.setVisibility(View.VISIBLE);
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
            // All remaining types use the text-and-record layout.
            mLlText.setVisibility(View.VISIBLE);
            mLlListener.setVisibility(View.GONE);
            mNestedScrollView.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRlWordTiankong.setVisibility(View.GONE);
            initText();
        }
        // With a student exam id, earlier answers are requested once per question on the page.
        if (mExamActivity.studentExamId != -1) {
            for (SubQuestionListBean subQuestionListBean : mSubQuestionList) {
                mExamDetailPersenterImp.getStudentHistory(true, mUserId, mExamActivity.studentExamId, subQuestionListBean.getId());
            }
        }
        // The video player is the screen width less 32 dp on each side, with a height of 9/16 of
        // that width. A 1080 px screen where 32 dp is 96 px gives 888 by 499 px.
        int screenWidth = CommonUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 32.0F) * 2;
        ViewGroup.LayoutParams layoutParams = mJcPlayerContent.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = (int) (screenWidth * 0.5625f);
        mJcPlayerContent.setLayoutParams(layoutParams);
        initBottomLine();
        initTagList();

        // Opens the tag dialog with the current tags and an UpTagBean naming the question, or the
        // big question with flag 1.
        mLlTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int questionId = 0;
                int bigQuestionFlag = 0;
                int itemType = 0;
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


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ExamActivity; the cast fails otherwise.
        mExamActivity = (ExamActivity) getActivity();
    }


    @Override
    public void onFaild(Throwable error) {
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
        showErrorDialog();
    }


    /**
     * Releases the animators, the player, the handlers and the recorder. An unfinished PDF
     * download is cancelled and its partial file deleted.
     */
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
        if (mDownload != null && !mDownLoadSuccess) {
            mDownload.cancel();
            if (mFile.exists() && mFile.isFile()) {
                mFile.delete();
            }
        }

    }


    /**
     * Leaving the page stops all audio and recording and releases every video player.
     */
    @Override
    public void onPageEnd() {
        super.onPageEnd();
        stopAll();
        Jzvd.releaseAllVideos();
    }


    /**
     * Detaches the presenter so that no further upload results reach this page.
     */
    @Subscribe
    public void onEvent(StopUploadEvent event) {
        if (mExamDetailPersenterImp != null) {
            mExamDetailPersenterImp.detach();
        }
    }


    /**
     * Entering the page records the start time that is sent with answers, then starts the question
     * video or plays the question audio. Type 45 plays its question audio with the speaker
     * animation.
     */
    @Override
    public void onPageStart() {
        super.onPageStart();
        mStartTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").format(new Date());
        if (!TextUtils.isEmpty(mQuestionListBean != null ? mQuestionListBean.getQuestionVideo() : "")) {
            mJcPlayerContent.setVisibility(View.VISIBLE);
            mLlHaspic.setVisibility(View.GONE);
            mJcPlayerContent.startVideo();

        } else {
            //内容播放
            playSentence();
        }
        if (mType==45){
            if (!TextUtils.isEmpty(mQuestionListBean.getQuestionAudio())) {
                startPlay(0, mQuestionListBean.getQuestionAudio(), false);
                mIvLaba.setImageResource(R.drawable.act_paly_anim_icon);
                mLabaAnim = (AnimationDrawable) mIvLaba.getDrawable();
                if (mLabaAnim != null) {
                    if (!mLabaAnim.isRunning()) {
                        mLabaAnim.start();
                    }
                }
            }
        }
    }


    /**
     * Restores one answer from a score reply. Sub-question pages count replies in mCount and post
     * completion once every id has replied. The event is true only on the last page and only when
     * every reply had an answer.
     */
    public void onSingleScoreSuccess(ExamSingleBean examSingleBean) {
        int size = mQuestionIds.size();
        if (examSingleBean != null && examSingleBean.getCode() == 0) {
            ExamSingleBean.DataBean data = examSingleBean.getData();
            mAnswerAudio = data.getAnswerAudio();
            String answerContent = data.getAnswerContent();
            if (mType == 16 || mType == 20 || mType == 21) {
                if (mSubQuestionList.size() > 0) {
                    mSubQuestionList.get(0).setMyOptionAnswer(answerContent);
                }
                mAnswerAdapter.notifyDataSetChanged();
            } else if (mType == 15) {
                mQuestionListBean.setMyOptionAnswer(answerContent);
            } else if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                int subQuestionId = data.getSubQuestionId();
                if (!mCompleteList.contains(subQuestionId)) {
                    mCompleteList.add(subQuestionId);
                }
                // The reply's question id is mapped back to its position through mQuestionIds.
                int index = mQuestionIds.indexOf(subQuestionId);
                if (mSubQuestionList.size() > index) {
                    mSubQuestionList.get(index).setMyOptionAnswer(answerContent);
                }
                mCount++;
                if (mCount == size) {
                    mAnswerAdapter.notifyDataSetChanged();
                    if (mIsComplete) {
                        if (mPageIndex == mPageNum - 1) {
                            ExamCompleteBean event = new ExamCompleteBean(true);
                            EventBus.getDefault().post(event);
                        } else {
                            ExamCompleteBean event = new ExamCompleteBean(false);
                            EventBus.getDefault().post(event);
                        }
                    } else {
                        ExamCompleteBean event = new ExamCompleteBean(false);
                        EventBus.getDefault().post(event);
                    }
                }
            } else {
                mLlRecoderAgain.setVisibility(View.VISIBLE);
                mLlReplay.setVisibility(View.VISIBLE);
                mLlRecoder.setVisibility(View.GONE);
            }

        } else {
            if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                mIsComplete = false;
                mCount++;
                if (mCount == size) {
                    mAnswerAdapter.notifyDataSetChanged();
                    ExamCompleteBean event = new ExamCompleteBean(false);
                    EventBus.getDefault().post(event);
                }
            }
        }
    }



    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Forwards a paragraph score to upAnswer with the audio path, the score and the recognised
     * text. A non-zero code shows a scoring error.
     */
    public void onSuccessGetParagraph(ParagraphScoreBean paragraphScoreBean) {
        if (paragraphScoreBean != null) {
            if (paragraphScoreBean.getCode() == 0) {
                ParagraphScoreBean.DataBean data = paragraphScoreBean.getData();
                float answerScore = data.getAnswerScore();
                String answerText = data.getAnswerText();
                mAnswerAudio = data.getAudioPath();
                mExamDetailPersenterImp.upAnswer(mUserId, mExamActivity.examId, mQuestionId, mType, mBigQuestionId, data.getAudioPath(), null, answerScore, answerText, 1, false);
            } else {
                showError2("抱歉，评分失败");
            }
        }
    }


    /**
     * Same as onSuccessGetParagraph, but for a sentence score.
     */
    public void onSuccessGetScoreAnswerSentence(SoonScoreBean bean) {
        if (bean != null) {
            if (bean.getCode() == 0) {
                SoonScoreBean.DataBean data = bean.getData();
                float answerScore = data.getAnswerScore();
                String answerText = data.getAnswerText();
                mAnswerAudio = data.getAudioPath();
                mExamDetailPersenterImp.upAnswer(mUserId, mExamActivity.examId, mQuestionId, mType, mBigQuestionId, data.getAudioPath(), null, answerScore, answerText, 1, false);

            } else {
                showError2("抱歉，评分失败");
            }
        }
    }



    /**
     * Restores an earlier answer from a history reply for one question, shown in a way that
     * depends on the type. Sub-question pages also count replies and post completion once all have
     * arrived. On those pages, a reply without data or with another code counts as unanswered.
     */
    @Override
    public void onSuccessGetStudentHistroySignScore(ExamHistroyBean bean) {
        int size = mQuestionIds.size();
        if (bean != null) {
            if (bean.getCode() == 200) {
                ExamHistroyBean.ResultBean result = bean.getResult();
                List<ExamHistroyBean.ResultBean.DataBean> data = result.getData();
                if (data != null && data.size() > 0) {
                    ExamHistroyBean.ResultBean.DataBean dataBean = data.get(0);
                    mAnswerAudio = dataBean.getAnswerAudio();
                    String answerContent = dataBean.getAnswerContent();
                    if (mType == 16 || mType == 20 || mType == 21) {
                        if (!TextUtils.isEmpty(answerContent)) {
                            if (mSubQuestionList.size() > 0) {
                                mSubQuestionList.get(0).setMyOptionAnswer(answerContent);
                            }
                            mAnswerAdapter.notifyDataSetChanged();
                        }
                    } else if (mType == 15) {
                        if (!TextUtils.isEmpty(answerContent)) {
                            mQuestionListBean.setMyOptionAnswer(answerContent);
                            // The table is rebuilt so that the restored answers fill its blanks.
                            initTableInputText();
                        }
                    } else if (mType == 12 || mType == 97 || mType == 125 || mType == 127) {
                        if (!TextUtils.isEmpty(answerContent)) {
                            int questionId = dataBean.getQuestionId();
                            if (!mCompleteList.contains(questionId)) {
                                mCompleteList.add(questionId);
                            }
                            int index = mQuestionIds.indexOf(questionId);
                            if (mSubQuestionList.size() > index) {
                                mSubQuestionList.get(index).setMyOptionAnswer(answerContent);
                            }
                            mCount++;
                            if (mCount == size) {
                                if (mAnswerAdapter != null) {
                                    mAnswerAdapter.notifyDataSetChanged();
                                }
                                if (mIsComplete) {
                                    if (mPageIndex == mPageNum - 1) {
                                        ExamCompleteBean event = new ExamCompleteBean(true);
                                        EventBus.getDefault().post(event);
                                    } else {
                                        ExamCompleteBean event = new ExamCompleteBean(false);
                                        EventBus.getDefault().post(event);
                                    }
                                } else {
                                    ExamCompleteBean event = new ExamCompleteBean(false);
                                    EventBus.getDefault().post(event);
                                }
                            }
                        }
                    } else if (mType == 35 || mType == 36 || mType == 54 || mType == 129 || mType == 134) {
                        if (!TextUtils.isEmpty(answerContent)) {
                            List<SubQuestionListBean> subQuestionList = mType12Bean.getSubQuestionList();
                            for (int i = 0; i < subQuestionList.size(); i++) {
                                if (subQuestionList.get(i).getId() == dataBean.getQuestionId()) {
                                    String answerContent1 = dataBean.getAnswerContent();
                                    // Fill-in sub-questions restore the typed text, or the
                                    // recording URL when there is no text; other kinds restore
                                    // text only. The tab is then marked answered.
                                    if (mType == 36 || (mType == 129 && subQuestionList.get(i).getQuestionTypeId() == 36)) {
                                        if (!TextUtils.isEmpty(answerContent1)) {
                                            subQuestionList.get(i).setMyOptionAnswer(answerContent1);
                                            mClickList.get(i).getView().setBackgroundResource(R.drawable.btn_10dp_nomal_bg);
                                            mClickList.get(i).getTextView().setTextColor(Color.WHITE);
                                            initBottomLine();
                                        } else {
                                            String answerAudio = dataBean.getAnswerAudio();
                                            if (!TextUtils.isEmpty(answerAudio)) {
                                                subQuestionList.get(i).setMyOptionAnswer(answerAudio);
                                                mClickList.get(i).getView().setBackgroundResource(R.drawable.btn_10dp_nomal_bg);
                                                mClickList.get(i).getTextView().setTextColor(Color.WHITE);
                                                initBottomLine();
                                            }
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(answerContent1)) {
                                            subQuestionList.get(i).setMyOptionAnswer(answerContent1);
                                            mClickList.get(i).getView().setBackgroundResource(R.drawable.btn_10dp_nomal_bg);
                                            mClickList.get(i).getTextView().setTextColor(Color.WHITE);
                                            initBottomLine();
                                        }
                                    }
                                    break;
                                }
                            }
                        } else {
                            if (!TextUtils.isEmpty(dataBean.getAnswerAudio())) {
                                List<SubQuestionListBean> subQuestionList = mType12Bean.getSubQuestionList();
                                for (int i = 0; i < subQuestionList.size(); i++) {
                                    if (subQuestionList.get(i).getId() == dataBean.getQuestionId()) {
                                        String answerAudio = dataBean.getAnswerAudio();
                                        if (!TextUtils.isEmpty(answerAudio)) {
                                            subQuestionList.get(i).setMyOptionAnswer(answerAudio);
                                            mClickList.get(i).getView().setBackgroundResource(R.drawable.btn_10dp_nomal_bg);
                                            mClickList.get(i).getTextView().setTextColor(Color.WHITE);
                                            initBottomLine();
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // Completion is true only when every sub-question has an answer, and each
                        // reply posts it again.
                        boolean isComplete = false;
                        for (int i = 0; i < mType12Bean.getSubQuestionList().size(); i++) {
                            String myOptionAnswer = mType12Bean.getSubQuestionList().get(i).getMyOptionAnswer();
                            if (!TextUtils.isEmpty(myOptionAnswer)) {
                                if (i == mType12Bean.getSubQuestionList().size() - 1) {
                                    isComplete = true;
                                }
                            } else {
                                isComplete = false;
                                break;
                            }
                        }
                        ExamCompleteBean event = new ExamCompleteBean(isComplete);
                        EventBus.getDefault().post(event);
                    } else if (mType == 45) {
                        // Each restored letter marks the first tile with that letter as used.
                        if (!TextUtils.isEmpty(answerContent)) {
                            mTvAnswer.setText(answerContent);
                            if (!TextUtils.isEmpty(answerContent)) {
                                List<String> mAnswerList = new ArrayList<>();
                                for (int i = 0; i < answerContent.length(); i++) {
                                    mAnswerList.add(answerContent.substring(i, i + 1));
                                }
                                for (int i = 0; i < mAnswerList.size(); i++) {
                                    for (int j = 0; j < mList.size(); j++) {
                                        if (TextUtils.equals(mAnswerList.get(i), mList.get(j).word)) {
                                            mList.get(j).select = true;
                                            break;
                                        }
                                    }
                                }
                                mWordInputAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {
                        mLlRecoderAgain.setVisibility(View.VISIBLE);
                        mLlReplay.setVisibility(View.VISIBLE);
                        mLlRecoder.setVisibility(View.GONE);
                    }
                } else {
                    if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                        mIsComplete = false;
                        mCount++;
                        if (mCount == size) {
                            if (mAnswerAdapter != null) {
                                mAnswerAdapter.notifyDataSetChanged();
                            }
                            ExamCompleteBean event = new ExamCompleteBean(false);
                            EventBus.getDefault().post(event);
                        }
                    }
                }
            } else {
                if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                    mIsComplete = false;
                    mCount++;
                    if (mCount == size) {
                        if (mAnswerAdapter != null) {
                            mAnswerAdapter.notifyDataSetChanged();
                        }
                        ExamCompleteBean event = new ExamCompleteBean(false);
                        EventBus.getDefault().post(event);
                    }
                }
            }
        } else {
            if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                mIsComplete = false;
                mCount++;
                if (mCount == size) {
                    if (mAnswerAdapter != null) {
                        mAnswerAdapter.notifyDataSetChanged();
                    }
                    ExamCompleteBean event = new ExamCompleteBean(false);
                    EventBus.getDefault().post(event);
                }
            }
        }
    }


    /**
     * Uploads a word score, with the word segments serialised as JSON.
     */
    public void onSuccessGetWord(GetScoreReadWordsBean getScoreReadWordsBean) {
        if (getScoreReadWordsBean != null) {
            if (getScoreReadWordsBean.getCode() == 0) {
                GetScoreReadWordsBean.DataBean data;
                try {
                    data = getScoreReadWordsBean.getData();
                } catch (Throwable throwable) {
                    showError2("抱歉，评分失败");
                    return;
                }
                String userWord = data.getUserWord();
                mAnswerAudio = data.getAudioPath();
                Float answerScore = data.getAnswerScore();
                List<GetScoreReadWordsBean.DataBean.WordSegmentListBean> wordSegmentList = data.getWordSegmentList();
                String replace = new Gson().toJson(wordSegmentList);
                mExamDetailPersenterImp.upAnswer(mUserId, mExamActivity.examId, mQuestionId, mType, mBigQuestionId, mAnswerAudio, replace, answerScore, userWord, 1, false);
            } else {
                showError2("抱歉，评分失败");
            }
        }
    }


    @Override
    public void onSuccessUpStudentScore(UpStudentScoreBean upStudentScoreBean) {
        // A null result stops here, so no completion event is posted.
        int code = upStudentScoreBean.getCode();
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
        UpStudentScoreBean.ResultBean result = upStudentScoreBean.getResult();
        if (result == null) {
            return;
        }
        if (code == 200) {
            if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                // Sub-question pages add the answered id and report completion once the count
                // reaches mType12Size; types 15, 16, 20 and 21 count down mType12Size instead.
                Integer questionId = upStudentScoreBean.getResult().getQuestionId();
                if (!mCompleteList.contains(questionId)) {
                    mCompleteList.add(questionId);
                }
                if (mCompleteList.size() >= mType12Size) {
                    ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                    EventBus.getDefault().post(examCompleteBean);
                }
            } else if (mType == 16 || mType == 15 || mType == 20 || mType == 21) {
                mType12Size--;
                ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                if (mType12Size <= 0) {
                    EventBus.getDefault().post(examCompleteBean);
                }
            }
        }
    }


    @Override
    public void onUpAnswerSuccess(UpAnswerBean upAnswerBean) {
        int code = upAnswerBean.getCode();
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
        if (code == 0) {
            if (mType == 12 || mType == 22 || mType == 35 || mType == 36 || mType == 37 || mType == 43 || mType == 50 || mType == 49 || mType == 54 || mType == 56 || mType == 97 || mType == 125 || mType == 127 || mType == 129 || mType == 134) {
                // The answered id is the one at mLayoutPosition, so that index must still point at
                // the uploaded sub-question.
                Integer questionId = mQuestionIds.get(mLayoutPosition);
                if (!mCompleteList.contains(questionId)) {
                    mCompleteList.add(questionId);
                }
                if (mCompleteList.size() >= mType12Size) {
                    ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                    EventBus.getDefault().post(examCompleteBean);
                }
            } else if (mType == 16 || mType == 15 || mType == 20 || mType == 21) {
                mType12Size--;
                ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                if (mType12Size <= 0) {
                    EventBus.getDefault().post(examCompleteBean);
                }
            }
        }
    }


    @Override
    protected void reLoad() {
        // Retry reloads every web view that exists.
        if (mClozeWebView != null) {
            mClozeWebView.reload();
        }
        if (mWebComprehension != null) {
            mWebComprehension.reload();
        }
        if (mMixWebView != null) {
            mMixWebView.reload();
        }
    }


    /**
     * Plays the question audio when the page opens. Types 12, 16, 18, 20, 21, 97, 125 and 127 skip
     * it, as do pages without a single question or without audio. In read mode 1, when the title
     * contains one of three fixed phrases, the speaker is hidden and the close-audio text is shown
     * instead.
     */
    public void playSentence() {
        // 这些题型不朗读
        if (mType == 12 ||
                mType == 16 ||
                mType == 18 ||
                mType == 20 ||
                mType == 21 ||
                mType == 97 ||
                mType == 125 ||
                mType == 127 ||
                mQuestionListBean == null ||
                TextUtils.isEmpty(mSubQuestionAudio)) {
            return;
        }
        if (mExamActivity.homeworkReadType == 1 && !TextUtils.isEmpty(mQuestionListBean.bigQuestionTitle) && (
                mQuestionListBean.bigQuestionTitle.contains("\u8bcd\u6c47\u8ddf\u8bfb")
                        || mQuestionListBean.bigQuestionTitle.contains("\u5355\u8bcd\u8ddf\u8bfb")
                        || mQuestionListBean.bigQuestionTitle.contains("\u8bfe\u6587\u8ddf\u8bfb"))) {
            mIvHaveAudioHaspic.setVisibility(View.GONE);
            mTvCloseAudio.setVisibility(View.VISIBLE);
        } else {
            mIvHaveAudioHaspic.setVisibility(View.VISIBLE);
            mTvContent.setTextColor(getResources().getColor(R.color.play_text_color));
            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.play_sentence);
            mPlayDrawableAnimation = (AnimationDrawable) mIvHaveAudioHaspic.getBackground();
            if (mPlayDrawableAnimation != null && !mPlayDrawableAnimation.isRunning()) {
                mPlayDrawableAnimation.start();
            }
            if (mType == 41) {
                startPlay(0, mQuestionListBean.getSubQuestionAudio(), false);
            } else {
                startPlay(0, mSubQuestionAudio, false);
            }
        }
    }


    /**
     * Volume loop started by startRecoder. While recording it sends a message to mVoiceHandler,
     * sleeping 1 ms between messages, and it ends once mIsRecoder is false.
     */
    @Override
    public void run() {
        try {
            while (mIsRecoder) {
                mVoiceHandler.sendEmptyMessage(0);
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void showBigPicture(String url) {
        // Bridge call to open a picture full screen.
        BigPicActivity.show(mContext, url);
    }


    /**
     * 显示看内容结束后显示键盘
     */
    public void showKeyboard() {
        // Shows the cloze keyboard popup for the focused blank. The popup is built once and
        // reshown for as long as mPopupWindow is kept; building it also wires the dismiss,
        // next-blank and height-reporting handlers. The blank is then prefilled from the saved
        // answer.
        if (mPopupWindow == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_input_edittext, null);
            mEtInput = view.findViewById(R.id.et_input);
            KeyboardView keyBoardView = view.findViewById(R.id.keyBoardView);
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setBackgroundDrawable(new PaintDrawable());
            //设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            mPopupWindow.showAtLocation(mClozeWebView, Gravity.BOTTOM, 0, 0);
            // On dismiss, the typed text is written into its blank and uploaded, then the page is
            // told that the keyboard closed. Blank answers are joined by "#", so "cat##dog" with
            // "sat" in blank 1 becomes "cat#sat#dog".
            mPopupWindow.setOnDismissListener(() -> {
                String inputContent = mEtInput.getText().toString();
                //缓存 填空题 上一次的输入内容
                String previousAnswer;
                if (mType == 129) {
                    previousAnswer = mSubQuestionList.get(mBottomPosition).getMyOptionAnswer();
                } else {
                    previousAnswer = mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer();
                }
                StringBuilder stringBuilder = new StringBuilder();
                if (mType == 37 ||
                        mType == 22 ||
                        mType == 129) {
                    if (!TextUtils.isEmpty(previousAnswer)) {
                        String[] split = previousAnswer.split("#", -1);
                        split[mLayoutChildPosition] = inputContent;
                        for (int i = 0; i < split.length; i++) {
                            if (i == (split.length - 1)) {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent);
                                } else {
                                    stringBuilder.append(split[i].trim());
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent).append("#");
                                } else {
                                    stringBuilder.append(split[i].trim()).append("#");
                                }
                            }
                        }
                    } else {
                        // With no saved answer, the blank count is one more than the number of
                        // matches CommonUtils.findAllMatches returns for "#" in RightAnswer. With
                        // 3 blanks and "x" in blank 0 the result is "x##".
                        List<String> tempList = new ArrayList<>();
                        int size;
                        if (mType == 129) {
                            tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mBottomPosition).getRightAnswer(), "#");
                            size = tempList.size() + 1;
                        } else {
                            tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mLayoutPosition).getRightAnswer(), "#");
                            size = tempList.size() + 1;
                        }
                        for (int i = 0; i < size; i++) {
                            if (i == (size - 1)) {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent);
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent).append("#");
                                } else {
                                    stringBuilder.append("#");
                                }
                            }
                        }
                    }
                    if (mType == 129) {
                        mSubQuestionList.get(mBottomPosition).setMyOptionAnswer(stringBuilder.toString());
                    } else {
                        mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(stringBuilder.toString());
                    }
                } else {
                    mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(inputContent);
                }
                upListenerAnswer();

                mHandlerChangeUI.post(() -> {
                    if (mType == 129) {
                        if (mMixWebView != null) {
                            mMixWebView.evaluateJavascript("javascript:window.keyboardChange(" + "{type:'close'}" + ")", null);
                            initBottomLine();
                        }
                    } else {
                        if (mClozeWebView != null) {
                            mClozeWebView.evaluateJavascript("javascript:window.keyboardChange(" + "{type:'close'}" + ")", null);
                            initBottomLine();
                        }
                    }
                });
            });

            mKeyboardUtil = new SoftKeyboardHelper(getActivity(), mEtInput, keyBoardView);
            mKeyboardUtil.showKeyboardView();

            // This uses the same storage rule as the dismiss listener, then sets mIsNext and asks
            // the shown page to go to the next sub-question.
            mKeyboardUtil.setCallback(() -> {
                // The next action saves the blank the same way dismiss does, sets mIsNext so that
                // the next getFocus keeps this popup, and asks the page for the next sub-question.
                String inputContent = mEtInput.getText().toString();
                //缓存 填空题 上一次的输入内容
                String previousAnswer;
                if (mType == 129) {
                    previousAnswer = mSubQuestionList.get(mBottomPosition).getMyOptionAnswer();
                } else {
                    previousAnswer = mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer();
                }
                StringBuilder stringBuilder = new StringBuilder();
                if (mType == 37 ||
                        mType == 22 ||
                        mType == 129) {
                    if (!TextUtils.isEmpty(previousAnswer)) {
                        String[] split = previousAnswer.split("#", -1);
                        split[mLayoutChildPosition] = inputContent;
                        for (int i = 0; i < split.length; i++) {
                            if (i == (split.length - 1)) {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent);
                                } else {
                                    stringBuilder.append(split[i].trim());
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent).append("#");
                                } else {
                                    stringBuilder.append(split[i].trim()).append("#");
                                }
                            }
                        }
                    } else {
                        List<String> tempList = new ArrayList<>();
                        int size;
                        if (mType == 129) {
                            tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mBottomPosition).getRightAnswer(), "#");
                            size = tempList.size() + 1;
                        } else {
                            tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mLayoutPosition).getRightAnswer(), "#");
                            size = tempList.size() + 1;
                        }
                        for (int i = 0; i < size; i++) {
                            if (i == (size - 1)) {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent);
                                }
                            } else {
                                if (i == mLayoutChildPosition) {
                                    stringBuilder.append(inputContent).append("#");
                                } else {
                                    stringBuilder.append("#");
                                }
                            }
                        }
                    }
                    if (mType == 129) {
                        mSubQuestionList.get(mBottomPosition).setMyOptionAnswer(stringBuilder.toString());
                    } else {
                        mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(stringBuilder.toString());
                    }
                } else {
                    mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(inputContent);
                }
                upListenerAnswer();
                initBottomLine();
                mIsNext = true;
                if (mType == 129) {
                    mMixWebView.evaluateJavascript("javascript:window.nextSubQuestion()", null);
                } else {
                    mClozeWebView.evaluateJavascript("javascript:window.nextSubQuestion()", null);
                }
            });
            // After layout, the keyboard height less a fixed margin is sent to the page as a
            // fraction of the web view's height: a 600 px popup less 159 px over a 1470 px web
            // view gives 0.3. The margin is 53 dp, or 5 dp on the cloze view when the activity's
            // examType is not 1.
            view.post(() -> {
                int bottomKeyboardHeight = view.getHeight();
                float percent = 0.0f;
                if (mType == 129) {
                    float keyboardHeight = bottomKeyboardHeight - DensityUtils.dp2px(mContext, 53.0f);
                    float webViewHeight = mMixWebView.getHeight();
                    percent = keyboardHeight / webViewHeight;
                } else {
                    float keyboardHeight;
                    if (mExamActivity.examType == 1) {
                        keyboardHeight = bottomKeyboardHeight - DensityUtils.dp2px(mContext, 53.0f);
                    } else {
                        keyboardHeight = bottomKeyboardHeight - DensityUtils.dp2px(mContext, 5.0f);
                    }
                    float webViewHeight = mClozeWebView.getHeight();
                    percent = keyboardHeight / webViewHeight;
                }
                float finalPercent = percent;
                mHandlerChangeUI.post(() -> {
                    if (mType == 129) {
                        if (mMixWebView != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "open");
                            jsonObject.put("kbHeight", finalPercent);
                            Log.e("ExamDetailFragment", "run: percent=" + finalPercent);
                            mMixWebView.evaluateJavascript("javascript:window.keyboardChange(" + jsonObject.toString() + ")", null);
                        }
                    } else {
                        if (mClozeWebView != null) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("type", "open");
                            jsonObject.put("kbHeight", finalPercent);
                            Log.e("ExamDetailFragment", "run: percent=" + finalPercent);
                            mClozeWebView.evaluateJavascript("javascript:window.keyboardChange(" + jsonObject.toString() + ")", null);
                        }
                    }
                });
            });
        } else {
            if (!mPopupWindow.isShowing()) {
                mPopupWindow.showAtLocation(mClozeWebView, Gravity.BOTTOM, 0, 0);
            }
        }

        //缓存 填空题 上一次的输入内容
        if (mType == 22 || mType == 37) {
            // The field is prefilled from the saved blank, trimmed, or from the whole answer on
            // other types.
            if (!TextUtils.isEmpty(mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer())) {
                String s = mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer();
                String[] split = s.split("#", -1);
                mEtInput.setText(split[mLayoutChildPosition].trim());
            } else {
                mEtInput.setText("");
            }
        } else if (mType == 129) {
            if (!TextUtils.isEmpty(mSubQuestionList.get(mBottomPosition).getMyOptionAnswer())) {
                String s = mSubQuestionList.get(mBottomPosition).getMyOptionAnswer();
                String[] split = s.split("#", -1);
                mEtInput.setText(split[mLayoutChildPosition].trim());
            } else {
                mEtInput.setText("");
            }
        } else {
            mEtInput.setText(mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer());
        }
        // The cursor moves to the end of any prefilled text.
        if (!TextUtils.isEmpty(mEtInput.getText().toString())) {
            mEtInput.setSelection(mEtInput.getText().toString().length());
        }

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit updates the stored answer the same way, without trimming the other
                // blanks. It then sends the page's editContent the whole joined answer, or just
                // the typed text on other types.
                mHandlerChangeUI.post(() -> {
                    if (mClozeWebView != null) {
                        String inputContent = mEtInput.getText().toString();
                        //缓存 填空题 上一次的输入内容
                        String previousAnswer;
                        if (mType == 129) {
                            previousAnswer = mSubQuestionList.get(mBottomPosition).getMyOptionAnswer();
                        } else {
                            previousAnswer = mSubQuestionList.get(mLayoutPosition).getMyOptionAnswer();
                        }
                        StringBuilder stringBuilder = new StringBuilder();
                        if (mType == 22 ||
                                mType == 37 ||
                                mType == 129) {
                            if (!TextUtils.isEmpty(previousAnswer)) {
                                String[] split = previousAnswer.split("#", -1);
                                split[mLayoutChildPosition] = inputContent;
                                for (int i = 0; i < split.length; i++) {
                                    if (i == (split.length - 1)) {
                                        if (i == mLayoutChildPosition) {
                                            stringBuilder.append(inputContent);
                                        } else {
                                            stringBuilder.append(split[i]);
                                        }
                                    } else {
                                        if (i == mLayoutChildPosition) {
                                            stringBuilder.append(inputContent).append("#");
                                        } else {
                                            stringBuilder.append(split[i]).append("#");
                                        }
                                    }
                                }
                            } else {
                                List<String> tempList = new ArrayList<>();
                                int size;
                                if (mType == 129) {
                                    tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mBottomPosition).getRightAnswer(), "#");
                                    size = tempList.size() + 1;
                                } else {
                                    tempList = CommonUtils.findAllMatches(mSubQuestionList.get(mLayoutPosition).getRightAnswer(), "#");
                                    size = tempList.size() + 1;
                                }
                                for (int i = 0; i < size; i++) {
                                    if (i == (size - 1)) {
                                        if (i == mLayoutChildPosition) {
                                            stringBuilder.append(inputContent);
                                        }
                                    } else {
                                        if (i == mLayoutChildPosition) {
                                            stringBuilder.append(inputContent).append("#");
                                        } else {
                                            stringBuilder.append("#");
                                        }
                                    }
                                }
                            }
                            if (mType == 129) {
                                mSubQuestionList.get(mBottomPosition).setMyOptionAnswer(stringBuilder.toString());
                            } else {
                                mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(stringBuilder.toString());
                            }
                            inputContent = stringBuilder.toString();
                        } else {
                            mSubQuestionList.get(mLayoutPosition).setMyOptionAnswer(inputContent);
                        }
                        JSONObject jsonObject = new JSONObject();
                        // Spaces become &nbsp; so the page's HTML keeps them instead of collapsing
                        // runs of spaces.
                        jsonObject.put("content", inputContent.replace(" ", "&nbsp;"));
                        if (mType == 129) {
                            mMixWebView.evaluateJavascript("javascript:window.editContent(" + jsonObject.toString() + ")", null);
                        } else {
                            mClozeWebView.evaluateJavascript("javascript:window.editContent(" + jsonObject.toString() + ")", null);
                        }
                    }
                });
            }
        });
    }


    /**
     * Resets the page when it is left: playback, recording, animations, timers, debounce flags and
     * completion counters. The record area shows the replay controls when a server answer or a
     * local file exists, and the record button otherwise.
     */
    public void stopAll() {
        mIsReplaying = false;
        mCanRecorder = false;
        mIsClick = false;
        if (mProgressReplay != null) {
            mProgressReplay.setVisibility(View.INVISIBLE);
        }
        if (mIvReplayText != null) {
            mIvReplayText.setImageResource(R.drawable.icon_replayview);
            mRlBottom.setVisibility(View.GONE);
            if (TextUtils.isEmpty(mAnswerAudio)) {
                if (mAudioFile != null && mAudioFile.exists()) {
                    mLlRecoderAgain.setVisibility(View.VISIBLE);
                    mLlReplay.setVisibility(View.VISIBLE);
                } else {
                    mLlRecoder.setVisibility(View.VISIBLE);
                }
            } else {
                mLlRecoderAgain.setVisibility(View.VISIBLE);
                mLlReplay.setVisibility(View.VISIBLE);
            }
        }
        mCompleteList.clear();
        mIsComplete = true;
        mIsStop = false;
        mIsPlaying = false;
        if (mSeekbar != null) {
            mSeekbar.setProgress(0);
        }
        mIsResume = false;
        mCount = 0;
        mAnswerAudioList.clear();
        // Both branches release the player; the try only guards against isPlaying or stop
        // throwing.
        try {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } else if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            } else {
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerPlay != null) {
            mHandlerPlay.removeCallbacksAndMessages(null);
        }
        mHandlerCountdown.removeCallbacksAndMessages(null);
        mHandlerClick.removeCallbacksAndMessages(null);
        if (mPlayDrawableAnimation != null && mPlayDrawableAnimation.isRunning()) {
            mPlayDrawableAnimation.stop();
        }
        if (mIvHaveAudioHaspic != null) {
            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.icon_play_04);
        }
        if (mPlayDrawableAnimation2 != null && mPlayDrawableAnimation2.isRunning()) {
            mPlayDrawableAnimation2.stop();
            if (mIvHaveAudioType41 != null) {
                mIvHaveAudioType41.setBackgroundResource(R.drawable.icon_play_04);
            }
        }
        if (mTvContent != null) {
            mTvContent.setTextColor(getResources().getColor(R.color.c_ff8325));
        }
        if (mIvPlay != null) {
            mIvPlay.setImageResource(R.drawable.icon_play_audio);
        }
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (mValueAnimator1 != null) {
            mValueAnimator1.cancel();
            mValueAnimator1 = null;
        }
        if (mProgressRecodeTime != null) {
            mProgressRecodeTime.setVisibility(View.INVISIBLE);
        }
        if (mIvRecoderText != null) {
            mIvRecoderText.setImageResource(R.drawable.icon_speechview);
        }
        if (mMp3Recorder != null) {
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
        mIsRecoder = false;
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
    }


    /**
     * Stops and releases the player and resets the sentence icons and text colour; the next
     * playback builds a new player.
     */
    public void stopMedia() {
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mPlayDrawableAnimation != null && mPlayDrawableAnimation.isRunning()) {
            mPlayDrawableAnimation.stop();
        }
        if (mIvHaveAudioHaspic != null) {
            mIvHaveAudioHaspic.setBackgroundResource(R.drawable.icon_play_04);
        }
        if (mPlayDrawableAnimation2 != null && mPlayDrawableAnimation2.isRunning()) {
            mPlayDrawableAnimation2.stop();
        }
        if (mIvHaveAudioType41 != null) {
            mIvHaveAudioType41.setBackgroundResource(R.drawable.icon_play_04);
        }
        if (mTvContent != null) {
            mTvContent.setTextColor(getResources().getColor(R.color.c_ff8325));
        }
        if (mHandlerPlay != null) {
            mHandlerPlay.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Resets the single-question record and replay controls and stops the recorder, the progress
     * animation and the replay animation.
     */
    public void stopRecoderShow() {
        mIsReplaying = false;
        mIvReplayText.setImageResource(R.drawable.icon_replayview);
        mIsRecoder = false;
        mIvRecoderText.setImageResource(R.drawable.icon_speechview);
        mProgressRecodeTime.setVisibility(View.INVISIBLE);
        mProgressReplay.setVisibility(View.INVISIBLE);
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
            mValueAnimator = null;
        }
        if (mValueAnimator1 != null) {
            mValueAnimator1.cancel();
            mValueAnimator1 = null;
        }
        if (mMp3Recorder != null) {
            mMp3Recorder.stop();
            mMp3Recorder = null;
        }
    }


    /**
     * Presenter result that this page takes no action on.
     */
    public void onUpFileSuccess(UpFileBean s) {

    }


    public void onSuccessGetSentence(SentenceScoreBean sentenceScoreBean) {

    }


    @Override
    public void getScoreOnError() {

    }


    public void onCloseSuccess(CloseExamBean closeExamBean) {

    }


    /**
     * Uploads the current answer as JSON. The question depends on the type: the sub-question at
     * mLayoutPosition, the one at mBottomPosition on type 129, or the single question. Before the
     * upload, the answer is saved in shared preferences and a list refresh event is posted.
     */
    public void upListenerAnswer() {
        Log.e("ExamDetailFragment", "upListenerAnswer: 是否走到过这里");
        mEndTime = (new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")).format(new Date());
        int type = mType;
        SubQuestionListBean listBean;
        if (type == 12 || type == 22 || type == 35 || type == 36 || type == 37 || type == 43
                || type == 50 || type == 49 || type == 54 || type == 56 || type == 97 || type == 125
                || type == 127 || type == 134) {
            listBean = mSubQuestionList.get(mLayoutPosition);
        } else if (type == 129) {
            listBean = mSubQuestionList.get(mBottomPosition);
        } else {
            listBean = mQuestionListBean;
        }
        int id = listBean.getId();

        String myOptionAnswer = listBean.getMyOptionAnswer();
        // Type 45 sends the letters shown on screen rather than the stored answer.
        if (mType == 45) {
            myOptionAnswer = mTvAnswer.getText().toString();
        } else if (mType == 97 || (mType == 129 && listBean.getQuestionTypeId() == 97)) {
            // Multiple-choice answers are stored with their letters sorted
            if (!TextUtils.isEmpty(myOptionAnswer) && myOptionAnswer.length() != 1) {
                // Multiple-choice letters are sorted and stored back, so "CA" becomes "AC".
                List<String> list = new ArrayList<>();
                char[] chars = myOptionAnswer.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    list.add(chars[i] + "");
                }
                Collections.sort(list);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    builder.append(list.get(i));
                }
                myOptionAnswer = builder.toString();
                listBean.mMyOptionAnswer = myOptionAnswer;
            }
        }
        // The page index sent is the question's exam number.
        listBean.setPageIndex(listBean.questionIndex);
        UpStudentScoreBeanJson jsonBody = new UpStudentScoreBeanJson(
                mExamActivity.studentExamId,
                mBigQuestionId,
                id,
                mType,
                "",
                myOptionAnswer,
                mStartTime,
                mEndTime,
                listBean.questionIndex,
                (float) listBean.getScore(),
                mUserId,
                mStudentNeam,
                mUsername
        );
        Gson gson = new Gson();
        // 再把Java对象转换成String类型的Json字符串
        String json = gson.toJson(jsonBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // Same key format as getScoreNew: the user id, the question id, then "myOptionAnswer".
        SharedPreferencesUtil.putString(mContext, mUserId + id + "myOptionAnswer", myOptionAnswer);
        EventBus.getDefault().post(new RefreshExamListEvent());
        mExamDetailPersenterImp.upStudentScore(requestBody, false, false);

    }


    /**
     * 更新解析信息
     *
     * @param updateAnalysesEvent updateAnalysesEvent
     */
    @Subscribe
    public void onEvent(UpdateAnalysesEvent updateAnalysesEvent) {
        // Only the visible page applies the new tags.
        if (mPosition == mExamActivity.getCurrentPageIndex()) {
            mAnalyses = updateAnalysesEvent.list;
            initTagAdapter();
        }
    }


    /**
     * 本地评分回调
     *
     * @param offLineResultEvent offLineResultEvent
     */
    @Subscribe
    public void onEvent(OffLineResultEvent offLineResultEvent) {
        // On the visible page, an on-device scoring result is parsed and, during a pending submit,
        // the recording is uploaded and scored. A null result shows the network error dialog.
        if (mPosition == mExamActivity.getCurrentPageIndex()) {
            if (offLineResultEvent.result != null) {
                mOffLineResultBean = new Gson().fromJson(offLineResultEvent.result, OffLineResultBean.class);

                if (mExamActivity.hasPendingSubmit) {
                    upOssFile();
                }
            } else {
                showErrorDialog();
            }
        }
    }


    /**
     * 本地评测错误
     *
     * @param offLineErrorEvent offLineErrorEvent
     */
    @Subscribe
    public void onEvent(OffLineErrorEvent offLineErrorEvent) {
        // An on-device scoring error on the visible page stops the recorder and shows the error
        // dialog.
        if (mPosition == mExamActivity.getCurrentPageIndex()) {
            stopRecoder();
            showErrorDialog();
        }
    }


    @Override
    public boolean getEventBusState() {
        return true;
    }
}

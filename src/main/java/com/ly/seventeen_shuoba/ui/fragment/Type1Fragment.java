/*
 * Runs one question page of a spoken-homework pager. It plays the prompt audio or video, records
 * the learner's answer to a WAV file, and sends that file to a scoring endpoint chosen by the
 * item's score-interface type. It then shows stars, a comment and per-word or per-phoneme
 * feedback. Clicks go through onViewClicked to startRecording and startCountdown; the recorder's
 * finish callback calls uploadOfflineAudio or startScoring, whose network callbacks end in
 * showScoreResult(WordScoreBean), onScoreReceived, showOfflineResult, onScoreError or an inline
 * handler. State is shared through fields such as currentItem, answerScore, previousScore,
 * isScoring, mediaPlaying and offlineResult, and through the host NewHomeworkActivity, whose items
 * list, sound pool, loading dialog and flags this page reads and writes. onFragmentVisibleChange
 * must run before the click handlers, because it loads currentItem and the answer JSON that every
 * scoring request sends.
 */
package com.ly.seventeen_shuoba.ui.fragment;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.network.JWebSocketClient;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.PcmToWavConverter;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import java.io.IOException;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.widget.Toast;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.bean.NextCheckEvent;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.ParagraphScoreBean;
import com.ly.seventeen_shuoba.bean.UpStudentBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.bean.WordScoreBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.google.gson.JsonObject;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.greenrobot.eventbus.EventBus;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import com.lcodecore.tkrefreshlayout.utils.DensityUtil;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.bean.SoonScoreBean;
import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.bean.NewNetworkVoiceBean;
import com.google.gson.Gson;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import com.ly.seventeen_shuoba.bean.FluencyBean;
import com.ly.seventeen_shuoba.utils.PhonemeTable;
import android.app.Dialog;
import android.os.Bundle;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.UpTagBean;
import com.ly.seventeen_shuoba.ui.dialogfragment.HomeWorkDialogFragment;
import com.ly.seventeen_shuoba.utils.PhonemeToIpa;
import java.net.SocketTimeoutException;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentActivity;
import cn.jzvd.Jzvd;
import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.UpdateNoteEvent;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter;
import org.greenrobot.eventbus.Subscribe;
import android.Manifest;
import butterknife.OnClick;
import com.ly.seventeen_shuoba.bean.NextEvent;
import com.ly.seventeen_shuoba.ui.dialogfragment.ListenRecorderDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.NoteDialogFragment;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.ly.seventeen_shuoba.bean.OffLineErrorEvent;
import com.ly.seventeen_shuoba.bean.OffLineFileEvent;
import com.ly.seventeen_shuoba.bean.OffLineResultEvent;
import com.ly.seventeen_shuoba.bean.OpenNoteDialogEvent;
import com.ly.seventeen_shuoba.ui.dialogfragment.SubjectiveDetailAnswerDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.UploadNotesDialogFragment;

/**
 * Implements Runnable only for the volume pump: startRecording hands this object to a new Thread,
 * and run() keeps sending messages to volumeHandler while isRecording stays true. The rest of the
 * work is driven by view clicks, Rx subscribers, EventBus handlers and several Handler fields,
 * which onDestroy clears.
 */
public class Type1Fragment extends BaseFragment implements Runnable {
    /**
     * Shows the item's direction text. For type 6 items in homework mode 1,
     * showScoreResult(WordScoreBean) and showOfflineResult restore it after a result, and
     * tv_restart blanks it again in that mode.
     */
    @BindView(R.id.tv_direction)
    TextView mTvDirection;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    /**
     * Listen button, shown after a result only in error-book mode (wrongBookId 1) and never for
     * score-interface types 4, 15 or 18. Its click opens ListenRecorderDialogFragment.
     */
    @BindView(R.id.tv_listen)
    TextView mTvListen;
    /**
     * Re-record button. Its handler asks for the same permissions as tv_start and starts recording
     * the same way, but it first hides the previous result and restores the question text.
     */
    @BindView(R.id.tv_restart)
    TextView mTvRestart;
    /**
     * Extra waiting hint that is made visible only for score-interface type 18, once recording
     * stops and the scoring animation appears.
     */
    @BindView(R.id.tv_wait)
    TextView mTvWait;
    /**
     * Button on finished homework whose label decides its action in onViewClicked: "查看答案" opens
     * the answer dialog and "查看我的笔记" opens the notes dialog.
     */
    @BindView(R.id.tv_look)
    TextView mTvLook;
    /**
     * Row that holds the post-result buttons. Every success path makes it visible and the restart
     * path hides it.
     */
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    /**
     * Scroll area for the error-book summaries that initView fills outside error-book mode.
     */
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;

    /**
     * Three-bar panel for integrity, fluency and accuracy. Server paragraph results fill it, and
     * updateStarLayout hides it when the engine detail layout is used.
     */
    @BindView(R.id.ll_paragraph)
    LinearLayout mLlParagraph;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_notes1)
    TextView mTvNotes1;
    /**
     * Question area; a click toggles prompt playback. It is made unclickable when there is nothing
     * to play or in homework mode 1. On smaller screens its gravity is forced to TOP for video,
     * paragraph and engine items.
     */
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    /**
     * Recording panel with the voice line, timer and scoring animation. It is visible from the
     * start of a recording until a result or an error hides it.
     */
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    /**
     * Praise text written by showScoreResult(int, boolean). initView gives it the bundled heavy
     * font.
     */
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    /**
     * Live volume line during recording. Scoring paths also disable it, together with mTvStart,
     * while a request is in flight, and every result or error path re-enables both.
     */
    @BindView(R.id.mVoicLine)
    VoiceLineView mVoicLine;
    /**
     * Shown in place of the three stars whenever vipType is 0.
     */
    @BindView(R.id.iv_no_vip)
    ImageView mIvNovip;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.iv_star1)
    ImageView mIvStar1;
    @BindView(R.id.progress_left)
    MyProgressBar mProgressLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.iv_star2)
    ImageView mIvStar2;
    @BindView(R.id.progress_middle)
    MyProgressBar mProgressMiddle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_star3)
    ImageView mIvStar3;
    @BindView(R.id.progress_right)
    MyProgressBar mProgressRight;
    /**
     * Background flash shown with mIvPerfect for 1500 ms after a perfect result in the band table
     * used when hasScored is true.
     */
    @BindView(R.id.iv_star_bg)
    ImageView mIvStarBg;
    /**
     * Result area holding the stars and comment. Each success path sets it visible and tv_restart
     * hides it.
     */
    @BindView(R.id.rl_star)
    RelativeLayout mRlStar;
    @BindView(R.id.tv_comments)
    TextView mTvComments;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    /**
     * Engine single-word section that holds the correction advice for the weakest phoneme.
     * showResult hides it when no phoneme has pherr 1 or a score under 60.
     */
    @BindView(R.id.ll_ai_correction_container)
    LinearLayout mLlAiCorrectionContainer;
    /**
     * Holds up to three low-scoring word cards built by showResult. It is hidden when no word or
     * sentence scores below 60.
     */
    @BindView(R.id.ll_weak_words_container)
    LinearLayout mLlWeakWordsContainer;
    @BindView(R.id.ll_syllables_container)
    LinearLayout mLlSyllablesContainer;
    /**
     * Holds the sense-group and tone feedback cards. It is hidden when the engine result has no
     * rhythm object.
     */
    @BindView(R.id.ll_intonation_container)
    LinearLayout mLlIntonationContainer;
    @BindView(R.id.ll_phonemes_container)
    LinearLayout mLlPhonemesContainer;
    /**
     * Bracketed phonetic line, for example "[hələʊ]", whose spans mark weak syllables or phonemes.
     * tv_restart clears it before a new attempt.
     */
    @BindView(R.id.tv_phonogram)
    TextView mTvPhonogram;
    @BindView(R.id.tv_syllables_issue_count)
    TextView mTvSyllablesIssueCount;
    /**
     * Holds the three score bars that showResult rebuilds with addScoreBar on every render.
     */
    @BindView(R.id.ll_multi_dimension_container)
    LinearLayout mLlMultiDimensionContainer;
    @BindView(R.id.ll_weak_words_list)
    LinearLayout mLlWeakWordsList;
    @BindView(R.id.ll_syllables_list)
    LinearLayout mLlSyllablesList;
    @BindView(R.id.ll_intonation_list)
    LinearLayout mLlIntonationList;
    @BindView(R.id.ll_phonemes_list)
    LinearLayout mLlPhonemesList;
    @BindView(R.id.ll_multi_dimension_list)
    LinearLayout mLlMultiDimensionList;
    /**
     * Answer-analysis block. It is shown except in error-book mode on unfinished homework; tv_open
     * toggles mLlAnalysisDetail inside it.
     */
    @BindView(R.id.ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    /**
     * Taken from mIvLaba's drawable right after an animated resource is set on it. Each stop path
     * swaps mIvLaba's image, so this field can still refer to a drawable that is no longer shown;
     * calls only stop or query it.
     */
    private AnimationDrawable speakerAnimation;
    @BindView(R.id.tv_long_content)
    TextView mTvLongContent;
    @BindView(R.id.tv_short_content)
    TextView mTvShortContent;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    /**
     * Row of three cause tags that initView's initTag fills in error-book mode. Each tap toggles
     * one tag and posts the whole selection through upTag.
     */
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    /**
     * Play/stop toggle for the learner's own recording. Its icon switches between new_stop and
     * new_start, and stopAll resets it to ic_play.
     */
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_close_audio)
    TextView mTvCloseAudio;
    /**
     * Engine detail container. updateStarLayout shows it only when ISE is enabled and the item
     * carries a stored result JSON, and tv_restart hides it before re-recording.
     */
    @BindView(R.id.ll_offline_ise_container)
    LinearLayout mLlOfflineIseContainer;
    @BindView(R.id.tv_ai_correction_desc)
    TextView mTvAiCorrectionDesc;
    @BindView(R.id.ll_offline_sentence_box)
    LinearLayout mLlOfflineSentenceBox;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    /**
     * Streak digit image inside mRlPerfect, chosen by setPerfectNumImage.
     */
    @BindView(R.id.iv_perfect_num)
    ImageView mIvPerfectNum;
    /**
     * Perfect-result overlay for the band table used when hasScored is false. It shows the stored
     * comment and the streak digit for 2000 ms.
     */
    @BindView(R.id.rl_perfect)
    ConstraintLayout mRlPerfect;
    /**
     * Dual-use button. After showViewAnswerButton it reads "查看答案"; otherwise it is the note-photo
     * label for type 18. onViewClicked reads its text to choose the action.
     */
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.iv_perfect)
    ImageView mIvPerfect;
    /**
     * Speaker icon. Animated resources are set on it and its drawable is cast to
     * AnimationDrawable, so ic_laba_playing and banner_bar_music must stay animation-list
     * drawables or the cast throws.
     */
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    /**
     * Visible while the homework is unfinished. It is set INVISIBLE once the host reports the
     * homework finished.
     */
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    @BindView(R.id.tv_analysis_answer)
    TextView mTvAnalysisAnswer;
    @BindView(R.id.tv_zy)
    TextView mTvZy;

    /**
     * Filled by ImageListAdapter.bindImages with the item's question images and paragraph
     * position.
     */
    @BindView(R.id.rv_question_images)
    RecyclerView mRvQuestionImages;

    /**
     * Question video player. Its prepare listener stops prompt or own-recording playback, and it
     * pauses the video while a recording is running.
     */
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;

    /**
     * First of the three tag views. upTag reads its selected state, not its text.
     */
    @BindView(R.id.tv_one)
    TextView mTvOne;
    /**
     * Bound as a TextView but only its visibility is used: it is hidden with mTvAnalysis when the
     * item has no error analysis.
     */
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    /**
     * Hidden together with mTvWrong when no error causes are listed.
     */
    @BindView(R.id.view2)
    TextView mView2;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    /**
     * Toggle whose label flips between "查看答案解析" and "收起答案解析". The click handler compares that text
     * to decide which way to go.
     */
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    /**
     * Engine view of the whole answer text, coloured word by word or sentence by sentence in
     * showResult.
     */
    @BindView(R.id.tv_offline_long_content)
    TextView mTvOfflineLongContent;
    /**
     * Shared by startPlay (prompt audio) and playAudioFile (the learner's recording). Each call
     * stops or rebuilds and then resets it, so only one of the two sounds at a time. Recording
     * start, stopAll and onDestroy release it and set it to null.
     */
    private MediaPlayer mediaPlayer;


    /**
     * True while prompt audio started by startPlay is playing. mediaPlaying is the separate flag
     * for the learner's own recording; several click handlers branch on which of the two is set.
     */
    private boolean isPlaying;
    /**
     * Recording target built in startRecording from item id and homework id. Every upload, the
     * offline OSS upload and own-recording playback read this same file.
     */
    private File audioFile;
    /**
     * Start and stop timestamps in milliseconds. A gap of 500 ms or less counts as too short: the
     * UI shows a toast and the recorder listener drops the result.
     */
    private long startTime, startTime2;
    /**
     * Read from the "userId" preference in initView. It is sent with every score request and is
     * part of OSS keys and cache file names.
     */
    private String userId;
    /**
     * duration holds this page's index: initView copies position into it, and it indexes
     * homeworkActivity.items and is matched against getCurrentPage() in the event handlers.
     * duration2 is the recording length in seconds derived from the item's record time.
     */
    private int duration, duration2;
    /**
     * Deserialized from the "data" argument in onFragmentVisibleChange. Almost every handler
     * dereferences it.
     */
    private ItemDetailBean.ListBean currentItem;
    /**
     * Created lazily the first time playAudioFile receives a path containing ".pcm".
     */
    private PcmToWavConverter audioHelper;
    private JWebSocketClient audioRecorder;
    /**
     * Read by run() on the volume thread; the loop ends when stopRecoder sets it false.
     */
    public boolean isRecording;
    /**
     * Last playback path after the space and special-character encoding, shared by startPlay and
     * playAudioFile.
     */
    private String audioPath;
    /**
     * startPlay's error listener stores the download directory path here before building the
     * cached file name.
     */
    private String audioUrl;
    /**
     * JSON string with homework, user, question, grade and, outside error-book mode, error-book
     * ids. It is built in onFragmentVisibleChange and sent as ExtensionData by buildScoreParams.
     */
    private String answerJson;
    /**
     * The Mp3Recorder for the current recording. stopRecoder stops it and sets it to null, which
     * is why volumeHandler checks for null.
     */
    private Mp3Recorder loadingDialog;
    /**
     * Posts the once-a-second countdown ticks. stopRecoder removes all of its callbacks, which
     * ends the countdown.
     */
    private Handler countdownHandler = new Handler();
    /**
     * Posts the one-second delayed tasks that tv_start and tv_restart schedule after setting
     * isFinished.
     */
    private Handler handler = new Handler();
    /**
     * Click debounce for the record buttons. It is set true when a recording starts from tv_start
     * or tv_restart, and later presses return early while it stays true.
     */
    boolean isFinished = false;
    /**
     * Local path of the fallback download that the error listeners of startPlay and playAudioFile
     * build.
     */
    String answerText;
    /**
     * Chooses the score band table. When true, bands split at 0.3, 0.6 and 0.8 (30, 60, 80 on the
     * engine scale) with fixed comments; when false, at 0.6, 0.8 and 0.95 (60, 80, 95) with random
     * phrases. In showOfflineResult a parameter of the same name shadows it, so that method reads
     * this field as this.hasScored.
     */
    private boolean hasScored = false;
    /**
     * Ids of items in the current perfect streak, mirrored to the "list" preference. Every page
     * writes the same key, so the stored list is reloaded before it is extended.
     */
    private List<String> answerList = new ArrayList<>();

    /**
     * Largest volume seen during the current recording; it is only logged when the recorder
     * finishes.
     */
    private int maxVolume = 0; // 记录最大音量
    /**
     * Runs on the thread that created this fragment. Each empty message from run() polls the
     * recorder and redraws the voice line, and post() is also used to move UI work out of the
     * recorder callback and startScoring.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // stopRecoder can null the recorder while messages from run() are still queued, so
            // late messages do nothing.
            if (loadingDialog == null) {
                return;
            }
            int volume = loadingDialog.getVolume();
            if (volume > maxVolume) {
                maxVolume = volume;
            }
            // Integer division scales the volume for the line: a volume of 57 becomes 5.
            mVoicLine.setVolume(volume / 10);
        }
    };
    /**
     * The item's score before the current attempt, saved just before the new score is stored. In
     * the middle band it picks phrase group 4 (previous below 0.6) or group 1.
     */
    private float previousScore;
    /**
     * Delivers OSS callbacks on the view thread and hides the perfect overlays after their delay;
     * onDestroy clears it.
     */
    private Handler uiHandler = new Handler();
    /**
     * Parsed engine result. OffLineResultEvent fills it, and showOfflineResult and
     * onFragmentVisibleChange rebuild its result from the item's stored JSON.
     */
    private OffLineResultBean offlineResult;
    /**
     * The analyses entry that initTag matched for this item. upTag reads Analyses at indices 0 to
     * 2 from it.
     */
    private NewHwBean.QuestionTypeAnalysesBean questionAnalyses;
    /**
     * Seconds left in the countdown. The recording stops when a tick brings it to exactly 0.
     */
    private int remainingSeconds;
    /**
     * True from startScoring until a result or error handler resets it.
     */
    public boolean isScoring;
    /**
     * Disposable of the pending synthesized-voice request, kept so that starting a recording can
     * cancel it.
     */
    private Disposable audioEngine;
    /**
     * True while the learner's recording plays through playAudioFile. It is also set before
     * scoring types 3 and 15, whose recording plays back during upload; onScoreReceived skips the
     * result layout while it is true.
     */
    private boolean mediaPlaying;
    /**
     * Latest score. Server results use 0 to 1 (clamped at 1); engine results store overall on a 0
     * to 100 scale and send overall/100.
     */
    private float answerScore;
    /**
     * Set in onAttach when the host is a NewHomeworkActivity. Nearly every method dereferences it.
     */
    private NewHomeworkActivity homeworkActivity;
    /**
     * Compared with currentItem's status in the tv_restart handler: in error-book mode, a status
     * at or above it opens the history dialog instead of recording.
     */
    private int requiredStatus;
    /**
     * Re-read from the "vip" preference on every visibility change. 0 sends scoring through
     * uploadAudio and shows mIvNovip instead of stars.
     */
    private int vipType;
    /**
     * Audio path of the most recent scored recording. showHomeworkDialog passes it as lastAudioUrl
     * and falls back to the item's stored path when it is empty.
     */
    private String audioPath2;
    /**
     * Rebuilt each time the page becomes visible with question types 3, 5, 19, 31, 52 and 53.
     * Items of these types get the "查看答案" button after a result.
     */
    private ArrayList<Integer> autoNextTypes = new ArrayList<>();
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    boolean isFirst = false;


    /**
     * Paints the three star images, sets mTvComment, may play a clip through the host's SoundPool,
     * and updates the persisted perfect streak, then always calls updateStudentStatus. grade 0 to
     * 3 is a ready star count; -1 derives the band from answerScore on the 0 to 1 scale.
     * onlyMarked, used for redisplay, skips the clip and leaves the streak preferences and list
     * untouched in cases 0 to 3; case -1 ignores it. Random phrases are written to
     * homeworkActivity.items at index duration so the overlay can show them later.
     */
    private void showScoreResult(int grade, boolean onlyMarked) {
        //分值_评论
        boolean isScoreVoiceOn = CommonUtils.isScoreVoiceOn(mContext);

        // Streak count taken from "mPerfectCount" with -1 as default; every non-perfect fresh
        // result writes -1 back. Trace: -1 becomes 0 on the first perfect item, 1 on the second,
        // and 2 on the third, which is the first to play "星星3连击".
        int perfectKeyTag;
        switch (grade) {
            // Raw-score path, used by playAudioFile's completion listener for type 53.
            case -1:
                // grade derived from the raw score
                if (hasScored) {//是否仅评分
                    // Band table for hasScored true. For example, 0.25 gives no stars and "再试一次哦",
                    // and 0.45 gives one star and "不错哦".
                    if (answerScore < 0.3) {
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("再试一次哦"), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mTvComment.setText("再试一次哦");
                        mIvStar1.setImageResource(R.mipmap.ic_offer);
                        mIvStar2.setImageResource(R.mipmap.ic_offer);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        // Resetting to -1 rather than 0 means the next perfect item only brings
                        // the count to 0, which setPerfectNumImage hides.
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                    } else if (answerScore >= 0.3 && answerScore < 0.6) {
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("不错哦"), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mTvComment.setText("不错哦");
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_offer);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                    } else if (answerScore >= 0.6 && answerScore < 0.8) {
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("干得漂亮"), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mTvComment.setText("干得漂亮");
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_get);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                    } else {
                        // 0.8 and above: three stars. The streak is then extended from the stored
                        // values, not from this fragment's fields.
                        mTvComment.setText("简直完美");
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_get);
                        mIvStar3.setImageResource(R.mipmap.ic_get);
                        perfectKeyTag = SharedPreferencesUtil.getInt2(mContext, "mPerfectCount", -1);
                        // Reloaded because all pages share these preference keys; a null list
                        // means nothing is stored yet, and it is replaced by a new one that counts
                        // this item.
                        answerList = SharedPreferencesUtil.getSerializableList(mContext, "list");
                        if (answerList != null) {
                            // An item already in the list does not raise the count, so perfectly
                            // re-recording the same question keeps the streak where it is.
                            if (!answerList.contains("" + currentItem.getId())) {
                                perfectKeyTag++;
                            }
                        } else {
                            answerList = new ArrayList<>();
                            perfectKeyTag++;
                        }
                        if (isScoreVoiceOn) {
                            // With the -1 reset value, the third consecutive new perfect item is
                            // the first to reach 2 and get the combo clip.
                            if (perfectKeyTag >= 2) {
                                homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f,
                                        0, 0, 1.0f);
                            } else {
                                homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("简直完美"), 1.0f, 1.0f,
                                        0, 0, 1.0f);
                            }
                        }
                        // The count and list are written back before the animation so the next
                        // page reads the updated streak.
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", perfectKeyTag);
                        answerList.add("" + currentItem.getId());
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                        // The star pop is shown only when score sounds are on. The badge scales
                        // 0.5, 1.0, 1.1, 1.0 over 700 ms and is hidden after 1500 ms.
                        if (isScoreVoiceOn) {
                            mIvStarBg.setVisibility(View.VISIBLE);
                            mIvPerfect.setVisibility(View.VISIBLE);
                            ObjectAnimator starXAnimator = ObjectAnimator.ofFloat(mIvPerfect, "scaleX", 0.5f, 1.0f, 1.1f, 1.0f);
                            ObjectAnimator starYAnimator = ObjectAnimator.ofFloat(mIvPerfect, "scaleY", 0.5f, 1.0f, 1.1f, 1.0f);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.play(starXAnimator).with(starYAnimator);
                            animatorSet.setDuration(700);
                            animatorSet.start();
                            // Checks a view field before hiding, because the delayed task can run
                            // after the views are gone.
                            uiHandler.postDelayed(() -> {
                                if (mIvStarBg != null) {
                                    mIvStarBg.setVisibility(View.GONE);
                                    mIvPerfect.setVisibility(View.GONE);
                                }
                            },1500L);
                        }
                    }
                }else {
                    // Band table for hasScored false. The phrase picked from group 0 is also the
                    // soundIds key, so each phrase CommonUtils.getRandomPhrase can return needs a
                    // loaded clip of the same name.
                    if (answerScore < 0.6) {
                        // The same text goes to items[duration].comment, which the perfect overlay
                        // and later redisplays read.
                        String comment = CommonUtils.getRandomPhrase(0);
                        homeworkActivity.items.get(duration).comment = comment;
                        mTvComment.setText(comment);
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mIvStar1.setImageResource(R.mipmap.ic_offer);
                        mIvStar2.setImageResource(R.mipmap.ic_offer);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                    } else if (answerScore >= 0.6 && answerScore < 0.8) {
                        // 0.6 up to but excluding 0.8: one star. Unlike the hasScored table, the
                        // star count here lags one band behind the comment tier.
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_offer);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                        String comment;
                        // An improvement from below 0.6 uses phrase group 4, otherwise group 1.
                        // Example: previous 0.5, now 0.7 gives group 4; previous 0.65, now 0.7
                        // gives group 1.
                        if (previousScore < 0.6) {
                            comment =CommonUtils.getRandomPhrase(4);
                            homeworkActivity.items.get(duration).comment = comment;
                        }else {
                            comment =CommonUtils.getRandomPhrase(1);
                            homeworkActivity.items.get(duration).comment = comment;
                        }
                        mTvComment.setText(comment);
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                    } else if (answerScore >= 0.8 && answerScore <= 0.95) {
                        // Covers 0.8 through 0.95 inclusive: 0.95 gets two stars and only scores
                        // above it get three.
                        String comment = CommonUtils.getRandomPhrase(2);
                        homeworkActivity.items.get(duration).comment = comment;
                        mTvComment.setText(comment);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_get);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                    } else {
                        // Above 0.95: three stars, and the streak is extended as in the other
                        // table.
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_get);
                        mIvStar3.setImageResource(R.mipmap.ic_get);
                        // Same streak logic as the hasScored branch: reload, count the item once,
                        // then store both values.
                        perfectKeyTag = SharedPreferencesUtil.getInt2(mContext, "mPerfectCount", -1);
                        answerList = SharedPreferencesUtil.getSerializableList(mContext, "list");
                        if (answerList != null) {
                            if (!answerList.contains("" + currentItem.getId())) {
                                perfectKeyTag++;
                            }
                        } else {
                            answerList = new ArrayList<>();
                            perfectKeyTag++;
                        }
                        // Both branches take the comment from phrase group 3; they differ only in
                        // the clip, the combo clip or the phrase's own clip.
                        if (perfectKeyTag >= 2) {
                            String comment = CommonUtils.getRandomPhrase(3);
                            homeworkActivity.items.get(duration).comment = comment;
                            mTvComment.setText(comment);
                            if (isScoreVoiceOn) {
                                homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f,
                                        0, 0, 1.0f);
                            }
                        } else {
                            String comment = CommonUtils.getRandomPhrase(3);
                            homeworkActivity.items.get(duration).comment = comment;
                            mTvComment.setText(comment);
                            if (isScoreVoiceOn) {
                                homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f,
                                        0, 0, 1.0f);
                            }
                        }
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", perfectKeyTag);
                        answerList.add("" + currentItem.getId());
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                        // The overlay shows the stored comment and the streak digit for 2000 ms. A
                        // count of 0 or -1 hides the digit.
                        if (isScoreVoiceOn) {
                            mRlPerfect.setVisibility(View.VISIBLE);
                            mTvComments.setText(homeworkActivity.items.get(duration).comment);
                            setPerfectNumImage(perfectKeyTag);
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mRlPerfect != null) {
                                        mRlPerfect.setVisibility(View.GONE);
                                    }
                                }
                            },2000L);
                        }
                    }
                }
                break;
            // A ready star count of 0. The comment source follows the hasScored table: a fixed
            // "再试一次哦" or a random group-0 phrase.
            case 0:
                // Fixed comments are not stored in homeworkActivity.items; only random phrases
                // are.
                if (hasScored) {//是否仅评分
                    mTvComment.setText("再试一次哦");
                    if (isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("再试一次哦"), 1.0f, 1.0f, 0, 0, 1.0f);
                    }

                }else {
                    String comment = CommonUtils.getRandomPhrase(0);
                    homeworkActivity.items.get(duration).comment = comment;
                    mTvComment.setText(comment);
                    if (isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment),  1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                mIvStar1.setImageResource(R.mipmap.ic_offer);
                mIvStar2.setImageResource(R.mipmap.ic_offer);
                mIvStar3.setImageResource(R.mipmap.ic_offer);
                // A fresh zero-star result breaks the streak; a redisplay leaves it alone.
                if (!onlyMarked) {
                    SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                    answerList.clear();
                    SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                }
                break;
            case 1:
                if (hasScored) {//是否仅评分
                    mTvComment.setText("不错哦");
                    if (isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("不错哦"), 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }else {
                    // Same phrase rule as the raw-score path: previousScore below 0.6 selects
                    // group 4, otherwise group 1.
                    String comment;
                    if (previousScore < 0.6) {
                        comment =CommonUtils.getRandomPhrase(4);
                        homeworkActivity.items.get(duration).comment = comment;
                    }else {
                        comment =CommonUtils.getRandomPhrase(1);
                        homeworkActivity.items.get(duration).comment = comment;
                    }
                    mTvComment.setText(comment);
                    if (isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                mIvStar1.setImageResource(R.mipmap.ic_get);
                mIvStar2.setImageResource(R.mipmap.ic_offer);
                mIvStar3.setImageResource(R.mipmap.ic_offer);
                if (!onlyMarked) {
                    SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                    answerList.clear();
                    SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                }
                break;
            case 2:
                if (hasScored) {//是否仅评分
                    mTvComment.setText("干得漂亮");
                    if(isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("干得漂亮"), 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }else {
                    String comment = CommonUtils.getRandomPhrase(2);
                    homeworkActivity.items.get(duration).comment = comment;
                    mTvComment.setText(comment);
                    if(isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                mIvStar1.setImageResource(R.mipmap.ic_get);
                mIvStar2.setImageResource(R.mipmap.ic_get);
                mIvStar3.setImageResource(R.mipmap.ic_offer);
                if (!onlyMarked) {
                    SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                    answerList.clear();
                    SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                }
                break;
            case 3:
                // Three stars in the hasScored table, with the fixed "简直完美" comment.
                if (hasScored) {//是否仅评分
                    mTvComment.setText("简直完美");
                    // When onlyMarked is true the stored count is read but not raised or written,
                    // so the clip choice reflects the streak as it is.
                    perfectKeyTag = SharedPreferencesUtil.getInt2(mContext, "mPerfectCount", -1);
                    if (!onlyMarked) {
                        answerList = SharedPreferencesUtil.getSerializableList(mContext, "list");
                        if (answerList != null) {
                            if (!answerList.contains("" + currentItem.getId())) {
                                perfectKeyTag++;
                            }
                        } else {
                            answerList = new ArrayList<>();
                            perfectKeyTag++;
                        }
                    }
                    if (isScoreVoiceOn && !onlyMarked) {
                        if (perfectKeyTag >= 2) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f,
                                    0, 0, 1.0f);
                        } else {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("简直完美"), 1.0f, 1.0f,
                                    0, 0, 1.0f);
                        }
                    }
                    // Only a fresh result stores the raised count.
                    if (!onlyMarked) {
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", perfectKeyTag);
                    }
                }else {
                    // hasScored false: same streak handling, with a group-3 phrase as the comment.
                    perfectKeyTag = SharedPreferencesUtil.getInt2(mContext, "mPerfectCount", -1);
                    if (!onlyMarked) {
                        answerList = SharedPreferencesUtil.getSerializableList(mContext, "list");
                        if (answerList != null) {
                            if (!answerList.contains("" + currentItem.getId())) {
                                perfectKeyTag++;
                            }
                        } else {
                            answerList = new ArrayList<>();
                            perfectKeyTag++;
                        }
                    }
                    // Both branches use group 3; only the clip differs, the combo clip from a
                    // count of 2.
                    if (perfectKeyTag >= 2) {
                        String comment = CommonUtils.getRandomPhrase(3);
                        homeworkActivity.items.get(duration).comment = comment;
                        mTvComment.setText(comment);
                        if (isScoreVoiceOn && !onlyMarked) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f,
                                    0, 0, 1.0f);
                        }
                    } else {
                        String comment = CommonUtils.getRandomPhrase(3);
                        homeworkActivity.items.get(duration).comment = comment;
                        mTvComment.setText(comment);
                        if (isScoreVoiceOn && !onlyMarked) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f,
                                    0, 0, 1.0f);
                        }
                    }
                    if (!onlyMarked) {
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", perfectKeyTag);
                    }
                }
                mIvStar1.setImageResource(R.mipmap.ic_get);
                mIvStar2.setImageResource(R.mipmap.ic_get);
                mIvStar3.setImageResource(R.mipmap.ic_get);
                // The item id joins the streak list only on a fresh result; the list was reloaded
                // above in that case.
                if (!onlyMarked) {
                    answerList.add("" + currentItem.getId());
                    SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                }
                // Only fresh results with sound on animate. The hasScored table uses the star pop
                // and the other table uses the overlay with digit.
                if (isScoreVoiceOn && !onlyMarked) {
                    if (hasScored) {
                        mIvStarBg.setVisibility(View.VISIBLE);
                        mIvPerfect.setVisibility(View.VISIBLE);
                        ObjectAnimator starXAnimator = ObjectAnimator.ofFloat(mIvPerfect, "scaleX", 0.5f, 1.0f, 1.1f, 1.0f);
                        ObjectAnimator starYAnimator = ObjectAnimator.ofFloat(mIvPerfect, "scaleY", 0.5f, 1.0f, 1.1f, 1.0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(starXAnimator).with(starYAnimator);
                        animatorSet.setDuration(700);
                        animatorSet.start();
                        uiHandler.postDelayed(() -> {
                            if (mIvStarBg != null) {
                                mIvStarBg.setVisibility(View.GONE);
                                mIvPerfect.setVisibility(View.GONE);
                            }
                        },1500L);
                    }else {
                        mRlPerfect.setVisibility(View.VISIBLE);
                        mTvComments.setText(homeworkActivity.items.get(duration).comment);
                        setPerfectNumImage(perfectKeyTag);
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mRlPerfect != null) {
                                    mRlPerfect.setVisibility(View.GONE);
                                }
                            }
                        },2000L);
                    }
                }
                break;
        }

        // 表扬
        if (hasScored) {
            if (answerScore < 0.3) {//再试一次哦
            }else if (answerScore >= 0.3 && answerScore < 0.6) {//不错哦
            }else if (answerScore >= 0.6) {
                if (answerScore < 0.8) {//干得漂亮
                }else if (answerScore == 0.8) {//简直完美
                }
            }
        }else {
            if (answerScore < 0.6) {//小于0.6分
            }else if (answerScore >= 0.6 && answerScore < 0.8) {//小于0.8，大于0.6分
            }else if(answerScore >= 0.8) {
                if (answerScore < 0.95) {
                }else if (answerScore == 0.95) {
                }
            }
        }
        // Sends userId and the item's record time to updateStudentStatus, whose success handler
        // raises the status of homeworkActivity.items[duration] by one.
        updateStudentStatus(userId, currentItem.getRecordTime());

    }



    /**
     * Called with the item id and homework id. Both are joined as decimal text to form the file
     * name (item 12 and homework 345 give "12345.wav") under the external cache's voice folder. It
     * starts an Mp3Recorder on that file and a Thread running run() for volume updates. The
     * recorder's finish listener decides how the recording is scored.
     */
    private void startRecording(int currentPosition, int currentType) {
        // Must be set before the volume thread starts, or run() sees false and exits at once.
        isRecording = true;

        try {
            // Two recordings of the same item in the same homework use the same path, so a retry
            // records into the file of the previous attempt.
            audioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + currentPosition+currentType + ".wav");
            File parentFile = audioFile.getParentFile();
            // Creates the voice folder on first use.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            // An existing file from an earlier attempt is kept and handed to the recorder as it
            // is.
            if (!audioFile.exists()) {
                audioFile.createNewFile();
            }
            // The new recorder replaces any previous one; stopRecoder stops and nulls this
            // reference.
            loadingDialog = new Mp3Recorder(audioFile);
            loadingDialog.setListener(new Mp3Recorder.OnFinishListener() {

                @Override
                public void onFinish() {
                    // A result that arrives after the host activity is destroyed is dropped.
                    if (homeworkActivity.isDestroyed()) {
                        return;
                    }
                    // ignore recordings that are too short
                    if (startTime2 - startTime <= 500) {

                        // No scoring request is made for a short clip; the stop paths have already
                        // reset the UI and shown the too-short toast.
                        return;
                    }

                    Log.e("Type1Fragment", "onFinish: mMaxVolume" + "=" + maxVolume);

                    // Posted through volumeHandler so the button label changes on the thread that
                    // created the views.
                    volumeHandler.post(() -> {

                        int scoreInterType = currentItem.getScoreInterType();
                        // For type 18 the button shows how many note photos are stored. answer
                        // "a.jpg|b.jpg" splits on "|" into 2 parts and shows "拍照上传笔记(2)".
                        if (scoreInterType == 18) {
                            int number = 0;
                            String answer = currentItem.getAnswer();

                            if (!TextUtils.isEmpty(answer)) {
                                number = answer.split("\\|").length;

                            }
                            if (number != 0) {
                                mTvStart.setText("拍照上传笔记(" + number + ")");
                            }else {
                                mTvStart.setText("拍照上传笔记");
                            }

                        }

                    });

                    int scoreInterType = currentItem.getScoreInterType();
                    // With ISE enabled, only word (1) and sentence (2) items take the OSS plus
                    // engine path; every other type, and all types when ISE is off, go through
                    // startScoring.
                    if (homeworkActivity.isIseEnabled && (scoreInterType == 1 || scoreInterType == 2)) {
                        uploadOfflineAudio();
                    }else {
                        startScoring();

                    }


                }

            });
            // The volume thread is started right after the recorder, while isRecording is already
            // true.
            loadingDialog.start();
            new Thread(this).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows "下一题", or "提交" on the last page. The tv_next click branches on this text, and success
     * paths set "下一题" again.
     */
    @BindView(R.id.tv_next)
    TextView mTvNext;//下一题



    //上传音频文件
    private void uploadOfflineAudio() {
        // Uploads the recording to OSS under
        // OffLineScore/<yyyyMMdd>/<userId>/check_work_<millis>.wav. The StatusCallback's onStart
        // posts scoreAudio with the public URL built from the same key, and its onFinish posts the
        // upload-failed reset. Both run through uiHandler because they touch views.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String currentDate = sdf.format(new Date());
        // The millisecond timestamp keeps keys distinct between attempts by the same user on the
        // same day.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String ossPath = "OffLineScore/" + currentDate + "/" + userId + "/check_work_" + timestamp + ".wav";

        OssUploader.getInstance(mContext).uploadToOss(mContext, audioFile.getAbsolutePath(), ossPath, new StatusCallback() {
            @Override
            public void onStart() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The public URL is built by prefixing the host to the same ossPath passed
                        // to uploadToOss; both must use the same key.
                        String ossUrl = "https://oss.example/" + ossPath;
                        scoreAudio(ossUrl);
                    }

                });

            }

            @Override
            public void onProgress(int progress) {
            }


            @Override
            public void onFinish() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The same reset as the other failure paths: scoring off, the start button
                        // back to "点击开始录音" and clickable, the panel hidden, needWait set, and the
                        // host's loading dialog dismissed.
                        Toast.makeText(homeworkActivity, "音频文件上传失败，请检测网络", Toast.LENGTH_SHORT).show();
                        isScoring = false;
                        mTvStart.setText("点击开始录音");
                        mRlBottom.setVisibility(View.GONE);
                        mTvStart.setClickable(true);
                        mVoicLine.setClickable(true);
                        currentItem.setNeedWait(true);
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissDialog();
                        }
                    }

                });

            }

        });

    }


    /**
     * 离线发送作业成绩
     */
    private void submitScore(String url) {
        // Sends upStudentScore with the homework, item and user ids, the fixed value 3, and the
        // url argument. onScoreError passes an HTTP status code, "-1" or "0" here, and the
        // response body is ignored.
        sSharedApi.upStudentScore(homeworkActivity.homeworkId, currentItem.getId(), userId, 3, url)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<JsonObject>(homeworkActivity) {

                    @Override
                    public void onNext(JsonObject jsonObject) {
                    }

                });

    }


    // 上传录音文件并提交成绩
    private void uploadAudio(File file) {
        // Path used when vipType is 0: it uploads the raw recording, then on code 0 shows the
        // result area with mIvNovip instead of stars and saves the upload with updateIseScore
        // using score -10. For type 18 the start button stays clickable during the upload so the
        // notes dialog can still be opened.
        if (currentItem.getScoreInterType() != 18) {
            mTvStart.setClickable(false);
        }
        mVoicLine.setClickable(false);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(file)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<NoVipBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onScoreError(e);
                    }

                    @Override
                    public void onNext(NoVipBean noVipBean1) {
                        isScoring = false;
                        mTvStart.setClickable(true);
                        mVoicLine.setClickable(true);
                        if (noVipBean1.getCode() == 0) {
                            // The item's status is raised locally on success, without waiting for
                            // updateIseScore.
                            currentItem.setStatus(currentItem.getStatus() + 1);
                            mRlBottom.setVisibility(View.GONE);
                            mRlStar.setVisibility(View.VISIBLE);
                            mTvStart.setVisibility(View.GONE);
                            mTvNotes1.setVisibility(View.GONE);
                            mLlBtn.setVisibility(View.VISIBLE);
                            if (currentItem.getScoreInterType() == 18) {
                                mTvNotes.setVisibility(View.VISIBLE);
                            }
                            // The button rule repeated by every success path: in error-book mode
                            // the listen button appears unless the type is 4, 15 or 18; otherwise
                            // the "next" button appears, plus "查看答案" for types in autoNextTypes.
                            if (homeworkActivity.wrongBookId == 1) {
                                int scoreType = currentItem.getScoreInterType();
                                if (scoreType != 4 && scoreType != 15 && scoreType != 18) {
                                    mTvListen.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (autoNextTypes.contains(currentItem.getType())) {
                                    showViewAnswerButton();
                                }
                                mTvNext.setVisibility(View.VISIBLE);
                                mTvNext.setText("下一题");
                            }
                            // Stars stay hidden and mIvNovip shows, matching the vipType 0 display
                            // used elsewhere.
                            mIvNovip.setVisibility(View.VISIBLE);
                            mIvStar1.setVisibility(View.INVISIBLE);
                            mIvStar2.setVisibility(View.INVISIBLE);
                            mIvStar3.setVisibility(View.INVISIBLE);
                            // Score -10 tells updateIseScore that this is an upload-only save: on
                            // failure it leaves the controls as they are, and on success it does
                            // not call showOfflineResult. humeRead is 1 and the server's data
                            // field is passed as the answer URL.
                            updateIseScore(homeworkActivity.homeworkId, userId, currentItem.getId(), -10f, 1, noVipBean1.getData(), null, null, 0);
                        } else {
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            Toast.makeText(homeworkActivity, "音频上传失败~", Toast.LENGTH_SHORT).show();
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissDialog();
                            }
                        }
                    }
                });
    }


    // 短文评测
    private void scoreParagraph() {
        // Scoring for interface type 3. It posts the recording with the common fields plus
        // MultiDimension=true. On code 0 with an audio path it stops any running playback, clamps
        // the score at 1 and shows the result buttons. When vipType is not 0 it also shows stars,
        // integrity, fluency and accuracy bars scaled by 100, and marks misread words red.
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", audioFile.getName(), requestFile);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        // The only request that adds MultiDimension; the bars below read integrity, fluency and
        // accuracy from this reply.
        params.put("MultiDimension", toRequestBody("true"));
        sSharedApi.upParagraphForScore(fileBody, params)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<ParagraphScoreBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onScoreError(e);
                    }

                    @Override
                    public void onNext(ParagraphScoreBean scoreBean) {
                        isScoring = false;
                        mTvStart.setClickable(true);
                        mVoicLine.setClickable(true);
                        if (scoreBean.getCode() == 0) {
                            // startScoring begins playing the recording for type 3 just before
                            // this upload, so that playback is stopped once the score arrives.
                            if (mediaPlaying == true) {
                                try {
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                                mediaPlaying = false;
                            }
                            // A success code without an audio path is handled as a failed
                            // recording: the controls are reset and needWait is set.
                            if (TextUtils.isEmpty(scoreBean.getData().getAudioPath())) {
                                Toast.makeText(homeworkActivity, "录音失败请再试一次", Toast.LENGTH_SHORT).show();
                                mTvStart.setText("点击开始录音");
                                mRlBottom.setVisibility(View.GONE);
                                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                    homeworkActivity.loadingDialog.dismissDialog();
                                }
                                currentItem.setNeedWait(true);
                                return;
                            }
                            mRlBottom.setVisibility(View.GONE);
                            mRlStar.setVisibility(View.VISIBLE);
                            mTvStart.setVisibility(View.GONE);
                            mTvNotes1.setVisibility(View.GONE);
                            mLlBtn.setVisibility(View.VISIBLE);
                            if (currentItem.getScoreInterType() == 18) {
                                mTvNotes.setVisibility(View.VISIBLE);
                            }
                            if (homeworkActivity.wrongBookId == 1) {
                                int scoreType = currentItem.getScoreInterType();
                                if (scoreType != 4 && scoreType != 15 && scoreType != 18) {
                                    mTvListen.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (autoNextTypes.contains(currentItem.getType())) {
                                    showViewAnswerButton();
                                }
                                mTvNext.setVisibility(View.VISIBLE);
                                mTvNext.setText("下一题");
                            }
                            ParagraphScoreBean.DataBean data = scoreBean.getData();
                            answerScore = data.getAnswerScore();
                            data.getAnswerText();
                            // Scores above 1 are capped, e.g. 1.2 becomes 1, before they are saved
                            // to the item.
                            if (answerScore > 1) {
                                answerScore = 1;
                            }
                            // Must be read before setScore overwrites it; showScoreResult uses it
                            // to pick phrase group 4 or 1.
                            previousScore = currentItem.getScore();
                            currentItem.setScore(answerScore);
                            // vipType 0 gets no stars and no bars, only mIvNovip.
                            if (vipType == 0) {
                                mIvNovip.setVisibility(View.VISIBLE);
                                mIvStar1.setVisibility(View.INVISIBLE);
                                mIvStar2.setVisibility(View.INVISIBLE);
                                mIvStar3.setVisibility(View.INVISIBLE);
                            } else {
                                mIvNovip.setVisibility(View.GONE);
                                mIvStar1.setVisibility(View.VISIBLE);
                                mIvStar2.setVisibility(View.VISIBLE);
                                mIvStar3.setVisibility(View.VISIBLE);
                                showScoreResult(data.star, false);
                            }
                            if (vipType != 0) {
                                mLlParagraph.setVisibility(View.VISIBLE);
                                float accuracy = data.getAccuracy();
                                float fluency = data.getFluency();
                                float integrity = data.getIntegrity();
                                // Values arrive on a 0 to 1 scale and are truncated to whole
                                // percent: integrity 0.874 shows as 87.
                                mTvLeft.setText(((int) (integrity * 100)) + "");
                                mProgressLeft.setProgress((int) (integrity * 100));
                                mTvMiddle.setText(((int) (fluency * 100)) + "");
                                mProgressMiddle.setProgress((int) (fluency * 100));
                                mTvRight.setText(((int) (accuracy * 100)) + "");
                                mProgressRight.setProgress((int) (accuracy * 100));
                                try {
                                    String answerContent = currentItem.getAnswerContent();
                                    // Colouring uses the item's answer text. Words are searched in
                                    // its lower-case copy, so span indexes stay valid only while
                                    // lower-casing keeps the length, as it does for ASCII letters.
                                    if (!TextUtils.isEmpty(answerContent)) {
                                        String answerContentToLowCase = currentItem.getAnswerContent().toLowerCase();
                                        List<ParagraphScoreBean.DataBean.WordListBean> wordList = data.getWordList();
                                        if (wordList != null && wordList.size() > 0) {
                                            // Words are matched in order from fromIndex, so
                                            // repeated words map to successive occurrences: in
                                            // "the cat the", the second "the" is found after
                                            // "cat".
                                            int fromIndex = 0;
                                            SpannableString style = new SpannableString(answerContent);
                                            // 读错的单词标红
                                            for (int i = 0; i < wordList.size(); i++) {
                                                ParagraphScoreBean.DataBean.WordListBean wordListBean = wordList.get(i);
                                                String word = wordListBean.getWord().toLowerCase();
                                                // A word that is not found leaves fromIndex where it
                                                // was, so the next word is still searched from the
                                                // last match.
                                                int index = answerContentToLowCase.indexOf(word, fromIndex);
                                                if (index != -1) {
                                                    // Only words whose flag is false are painted red;
                                                    // matched words keep the default colour.
                                                    if (!wordListBean.isFlag()) {
                                                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                    }
                                                    fromIndex = index + word.length();
                                                }
                                            }
                                            // Written to the long content view only; short-content
                                            // items are not recoloured here.
                                            mTvLongContent.setText(style);
                                        }
                                    }
                                } catch (NullPointerException e) {
                                    // A null word or a null field stops the colouring, and the
                                    // text from before stays on screen.
                                    e.printStackTrace();
                                }

                            }
                        } else {
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissDialog();
                            }

                        }
                    }
                });
    }


    // 句子评测
    private void scoreSentence() {
        // Scoring for interface type 2. It posts the recording and the common fields to
        // upSentenceForScore; results go to showScoreResult(WordScoreBean) and errors to
        // onScoreError. This subscriber overrides onError, while the other uploads override
        // onFailure.
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", audioFile.getName(), requestFile);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        sSharedApi.upSentenceForScore(fileBody, params)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<WordScoreBean>(homeworkActivity) {
                    @Override
                    public void onNext(WordScoreBean scoreBean) {
                        showScoreResult(scoreBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onScoreError(e);
                    }
                });
    }


    // 单词评测
    private void scoreWord() {
        // Scoring for interface type 1. The recording is sent as application/octet-stream, unlike
        // the multipart/form-data type of the other uploads; results and errors take the same
        // handlers as sentence scoring.
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        RequestBody requestFile = RequestBody.create(MediaType.parse("application/octet-stream"), audioFile);
        MultipartBody.Part fileBody = MultipartBody.Part.createFormData("file", audioFile.getName(), requestFile);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        sSharedApi.upWordForScore(fileBody, params)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<WordScoreBean>(homeworkActivity) {
                    @Override
                    public void onNext(WordScoreBean scoreBean) {
                        showScoreResult(scoreBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onScoreError(e);
                    }
                });
    }



    // 修改作业成绩
    private void updateIseScore(int id, String userId, int itemId, Float score, int humeRead,
                                String answerUrl, String answerText, String jsonObject, int type) {
        // Saves a score for the item, passing the host's wrongBookId as well. Score -10, sent by
        // uploadAudio, marks an upload-only save: its failure keeps the controls as they are and
        // its success does not render. Any other score resets the controls on failure, and on
        // success stores jsonObject on the item and calls showOfflineResult(false). Every success
        // posts NextCheckEvent and clears needWait.
        sSharedApi.UpDateIseScore(id, userId, itemId, score, humeRead, answerUrl, answerText, jsonObject, type, homeworkActivity.wrongBookId)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(homeworkActivity) {
                    // Network failure: needWait is set and the dialog dismissed for every score;
                    // the controls are reset only for a real score.
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        currentItem.setNeedWait(true);
                        if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                            homeworkActivity.loadingDialog.dismissDialog();
                        }
                        Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                        // score is a boxed Float, so this comparison unboxes it and checks the
                        // value; a null score would throw here.
                        if (score != -10f) {
                            isScoring = false;
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            mTvStart.setClickable(true);
                            mVoicLine.setClickable(true);
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissDialog();
                            }
                        }
                    }

                    @Override
                    public void onNext(UpdateSentenceBean updateSentenceBean) {
                        // Success is the string code "0000", not a numeric 0 as in the upload
                        // replies.
                        if (updateSentenceBean.getCode().equals("0000")) {
                            EventBus.getDefault().post(new NextCheckEvent());
                            currentItem.setNeedWait(false);
                            // The stored JSON is what showOfflineResult parses into offlineResult,
                            // so it must be set first.
                            if (score != -10f) {
                                currentItem.jsonObject = jsonObject;
                                showOfflineResult(false);
                            }
                        } else {
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissDialog();
                            }
                            Toast.makeText(homeworkActivity, "网络异常~请检查网络", Toast.LENGTH_SHORT).show();
                            if (score != -10f) {
                                isScoring = false;
                                mTvStart.setText("点击开始录音");
                                mRlBottom.setVisibility(View.GONE);
                                mTvStart.setClickable(true);
                                mVoicLine.setClickable(true);
                                currentItem.setNeedWait(true);
                                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                                    homeworkActivity.loadingDialog.dismissDialog();
                                }
                            }
                        }
                    }
                });
    }


    /**
     * Reports a status value for the student. On code "0000" it raises the status of
     * homeworkActivity.items at index duration, the page this fragment shows.
     */
    private void updateStudentStatus(String studentNo, int status) {
        sSharedApi.updateStudent(studentNo, status)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<UpStudentBean>(homeworkActivity) {

                    @Override
                    public void onNext(UpStudentBean upStudentBean) {
                        if (TextUtils.equals("0000", upStudentBean.getCode())) {
                            homeworkActivity.items.get(duration).setStatus(homeworkActivity.items.get(duration).getStatus() + 1);
                        }
                    }
                });
    }

    private boolean isPaused;

    public boolean isLoaded;

    /**
     * Folder for fallback downloads of the learner's recording; playAudioFile's error listener
     * assigns it before using it.
     */
    private String downloadDir;

    private boolean isStopped = false;


    /**
     * Appends a labelled bar to container: a coloured dot and label on the left, the value as a
     * whole number on the right, and a 6 dp bar below with max 100. The value is truncated, so
     * 87.9 shows as 87 and fills 87 percent; values above 100 fill the bar.
     */
    private void addScoreBar(LinearLayout container, String label, float value, String colorHex) {
        LinearLayout barWrap = new LinearLayout(mContext);
        barWrap.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        wrapParams.bottomMargin = DensityUtil.dp2px(mContext, 15);
        barWrap.setLayoutParams(wrapParams);

        RelativeLayout labelLayout = new RelativeLayout(mContext);
        labelLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout labelContent = new LinearLayout(mContext);
        labelContent.setOrientation(LinearLayout.HORIZONTAL);
        labelContent.setGravity(Gravity.CENTER_VERTICAL);

        View dot = new View(mContext);
        android.graphics.drawable.GradientDrawable dotShape = new android.graphics.drawable.GradientDrawable();
        dotShape.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        dotShape.setColor(Color.parseColor(colorHex));
        dot.setBackground(dotShape);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 6));
        dotParams.rightMargin = DensityUtil.dp2px(mContext, 6);
        dot.setLayoutParams(dotParams);
        labelContent.addView(dot);

        TextView labelView = new TextView(mContext);
        labelView.setText(label);
        labelView.setTextColor(Color.parseColor("#666666"));
        labelView.setTextSize(12);
        labelContent.addView(labelView);

        RelativeLayout.LayoutParams labelCenterParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        labelCenterParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        labelCenterParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelLayout.addView(labelContent, labelCenterParams);

        TextView valView = new TextView(mContext);
        // The same truncated number is used for the text and the progress so both agree.
        int scoreVal = (int) value;
        valView.setText(String.valueOf(scoreVal));
        valView.setTextColor(Color.parseColor(colorHex));
        valView.setTextSize(14);
        valView.setTypeface(null, android.graphics.Typeface.BOLD);
        RelativeLayout.LayoutParams valParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        valParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        valParams.addRule(RelativeLayout.CENTER_VERTICAL);
        labelLayout.addView(valView, valParams);

        barWrap.addView(labelLayout);

        // A horizontal-style ProgressBar, so setMax and setProgress drive a filled track instead
        // of a spinner.
        android.widget.ProgressBar pb = new android.widget.ProgressBar(mContext, null,
                android.R.attr.progressBarStyleHorizontal);
        pb.setMax(100);
        pb.setProgress(scoreVal);

        android.graphics.drawable.GradientDrawable bgShape = new android.graphics.drawable.GradientDrawable();
        bgShape.setCornerRadius(DensityUtil.dp2px(mContext, 4));
        bgShape.setColor(Color.parseColor("#E5E7EB"));

        android.graphics.drawable.GradientDrawable progShape = new android.graphics.drawable.GradientDrawable();
        progShape.setCornerRadius(DensityUtil.dp2px(mContext, 4));
        progShape.setColor(Color.parseColor(colorHex));

        // The ClipDrawable shows the coloured shape in proportion to the progress level, clipped
        // from the left.
        android.graphics.drawable.ClipDrawable clip = new android.graphics.drawable.ClipDrawable(progShape,
                Gravity.LEFT, android.graphics.drawable.ClipDrawable.HORIZONTAL);

        android.graphics.drawable.LayerDrawable layers = new android.graphics.drawable.LayerDrawable(
                new Drawable[]{bgShape, clip});
        // The background and progress ids let the ProgressBar find the track and the clipped fill
        // in the layer list.
        layers.setId(0, android.R.id.background);
        layers.setId(1, android.R.id.progress);
        pb.setProgressDrawable(layers);

        LinearLayout.LayoutParams pbParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(mContext, 6));
        pbParams.topMargin = DensityUtil.dp2px(mContext, 8);
        pb.setLayoutParams(pbParams);

        barWrap.addView(pb);
        container.addView(barWrap);
    }


    /**
     * Adds a rhythm feedback card. isGood (score at least 80) picks a green or red palette, the
     * icon, the title wording and which text is shown. A title containing "意群" gives "意群停顿合理/不当
     * (Sense: N分)"; any other gives "句末语调完美/平淡 (Tone: N分)". Example: "升降调分析" with 72.6 gives
     * "句末语调平淡 (Tone: 72分)" in red with badText.
     */
    private void addFeedbackCard(LinearLayout container, String title, float score, String goodText, String badText) {
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        cardParams.bottomMargin = DensityUtil.dp2px(mContext, 10);
        card.setLayoutParams(cardParams);
        card.setPadding(DensityUtil.dp2px(mContext, 15), DensityUtil.dp2px(mContext, 15), DensityUtil.dp2px(mContext, 15), DensityUtil.dp2px(mContext, 15));

        // The threshold is on the 0 to 100 scale: 79.9 counts as bad and 80 as good.
        boolean isGood = score >= 80;

        android.graphics.drawable.GradientDrawable bgShape = new android.graphics.drawable.GradientDrawable();
        bgShape.setCornerRadius(DensityUtil.dp2px(mContext, 8));
        if (isGood) {
            bgShape.setColor(Color.parseColor("#F0FDF4"));
            bgShape.setStroke(DensityUtil.dp2px(mContext, 1), Color.parseColor("#A7F3D0"));
        } else {
            bgShape.setColor(Color.parseColor("#FEF2F2"));
            bgShape.setStroke(DensityUtil.dp2px(mContext, 1), Color.parseColor("#FECACA"));
        }
        card.setBackground(bgShape);

        LinearLayout titleRow = new LinearLayout(mContext);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout iconContainer = new LinearLayout(mContext);
        iconContainer.setGravity(Gravity.CENTER);
        android.graphics.drawable.GradientDrawable iconBg = new android.graphics.drawable.GradientDrawable();
        iconBg.setCornerRadius(DensityUtil.dp2px(mContext, 6));
        iconBg.setColor(isGood ? Color.parseColor("#D1FAE5") : Color.parseColor("#FEE2E2"));
        iconContainer.setBackground(iconBg);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                DensityUtil.dp2px(mContext, 32), DensityUtil.dp2px(mContext, 32));
        iconParams.rightMargin = DensityUtil.dp2px(mContext, 10);
        iconContainer.setLayoutParams(iconParams);

        TextView iconTv = new TextView(mContext);
        iconTv.setText(isGood ? "📈" : "🚨");
        iconTv.setTextSize(16);
        iconContainer.addView(iconTv);
        titleRow.addView(iconContainer);

        TextView titleTv = new TextView(mContext);
        String statusLabel;
        if (title.contains("意群")) {
            statusLabel = "意群停顿" + (isGood ? "合理" : "不当");
        } else {
            statusLabel = "句末语调" + (isGood ? "完美" : "平淡");
        }
        // %d needs an int, so the score is truncated with a cast before formatting.
        String fullTitle = String.format("%s (%s: %d分)", statusLabel,
                title.contains("意群") ? "Sense" : "Tone", (int) score);

        titleTv.setText(fullTitle);
        titleTv.setTextColor(Color.parseColor(isGood ? "#059669" : "#DC2626"));
        titleTv.setTextSize(15);
        titleTv.setTypeface(null, android.graphics.Typeface.BOLD);
        titleRow.addView(titleTv);

        card.addView(titleRow);

        TextView contentTv = new TextView(mContext);
        contentTv.setText(isGood ? goodText : badText);
        contentTv.setTextColor(Color.parseColor(isGood ? "#059669" : "#DC2626"));
        contentTv.setTextSize(13);
        contentTv.setLineSpacing(DensityUtil.dp2px(mContext, 4), 1.0f);

        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = DensityUtil.dp2px(mContext, 8);
        // 42 dp equals the 32 dp icon plus its 10 dp right margin, so the body text lines up under
        // the title.
        contentParams.leftMargin = DensityUtil.dp2px(mContext, 42);
        card.addView(contentTv, contentParams);

        container.addView(card);
    }


    /**
     * Returns true when text contains a character that CommonUtils.isCjkChar accepts, and in that
     * case stops the speaker animation and resets the icon. Callers treat true as "do not fetch
     * synthesized voice". Null or empty text returns false without touching the icon.
     */
    private boolean stopSpeakerIfSpeech(String text) {
        // Null and empty text count as "not Chinese"; callers check emptiness themselves before
        // autoplay.
        if (TextUtils.isEmpty(text)) return false;
        char[] chars = text.toCharArray();
        int index = -1;
        for (int i = 0; i < chars.length; i++) {
            if (CommonUtils.isCjkChar(chars[i])) {
                index = i;
                break;
            }
        }
        // Any single matching character is enough; its position is not used beyond the test.
        if (index != -1) {
            if (mIvLaba != null) {
                if (speakerAnimation != null) {
                    speakerAnimation.stop();
                }
                mIvLaba.setImageResource(R.mipmap.icon_laba);
            }
            return true;
        }
        return false;
    }


    /**
     * Maps the streak count to a digit image: 1 to 9 use new_yan_1 to new_yan_9, and anything
     * above 9 reuses new_yan_9. The view is made visible first, so only the hiding cases need to
     * change visibility.
     */
    private void setPerfectNumImage(int score) {
        mIvPerfectNum.setVisibility(View.VISIBLE);
        switch (score) {
            // -1 falls through into case 0, so both the reset value and the first perfect item
            // hide the digit.
            case -1:
                mIvPerfectNum.setVisibility(View.GONE);
            case 0:
                mIvPerfectNum.setVisibility(View.GONE);
                break;
            case 1:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_1);
                break;
            case 2:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_2);
                break;
            case 3:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_3);
                break;
            case 4:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_4);
                break;
            case 5:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_5);
                break;
            case 6:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_6);
                break;
            case 7:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_7);
                break;
            case 8:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_8);
                break;
            case 9:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_9);
                break;
            // Counts of 10 and more show the same image as 9.
            default:
                mIvPerfectNum.setImageResource(R.mipmap.new_yan_9);
                break;
        }
    }


    /**
     * Plays the learner's recording from a local WAV path or a remote URL; an empty path shows the
     * expired toast. The player is stopped or rebuilt, reset, given the encoded path and prepared
     * asynchronously, and it starts in the prepared listener. For type 53 its completion can
     * reveal the result area, and errors other than -1005 fall back to a cached download.
     */
    final void playAudioFile(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        audioPath = audioUrl;
        // A ".pcm" source is converted to a ".wav" beside it and the WAV is played: "a/rec.pcm"
        // becomes "a/rec.wav". String.replace changes every ".pcm" in the path.
        if (audioPath.contains(".pcm")) {
            if (null == audioHelper) {
                audioHelper = new PcmToWavConverter();
            }
            // The converter writes to wavPath; the player is then pointed at that file.
            String wavPath = audioPath.replace(".pcm", ".wav");
            audioHelper.convert(audioPath, wavPath);
            audioPath = wavPath;
        }
        // Spaces and special characters are encoded before setDataSource.
        audioPath = CommonUtils.encodeUrlSpaces(audioPath);
        audioPath = CommonUtils.encodeSpecialChars(audioPath);

        // isPlaying() throws IllegalStateException on a released or errored player; that case
        // releases it and builds a new one instead of failing.
        if (mediaPlayer != null) {
            boolean playing;
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException exception) {
                playing = false;
                mediaPlayer.release();
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (playing) {
                mediaPlayer.stop();
            }
        }
        if (null == mediaPlayer) mediaPlayer = new MediaPlayer();
        // reset() brings the player back to the Idle state, where setDataSource is allowed.
        mediaPlayer.reset();

        try {
            mediaPlayer.setDataSource(audioPath);
            // The completion handler turns the play icon back and clears mediaPlaying, so the
            // iv_play toggle knows playback ended.
            mediaPlayer.setOnCompletionListener(mp -> {
                mIvPlay.setImageResource(R.mipmap.icon_play);
                mediaPlaying = false;

                // Only type 53 items whose result area is still hidden react here. needWait
                // decides between going back to "点击开始录音" and showing the result now.
                if (currentItem.getType() == 53
                        && mRlStar.getVisibility() != View.VISIBLE) {
                    // needWait is set by failure paths, so the learner is sent back to recording.
                    if (currentItem.isNeedWait()) {
                        mTvStart.setText("点击开始录音");
                        mRlBottom.setVisibility(View.GONE);
                    } else {
                        // Show the star layout
                        mRlBottom.setVisibility(View.GONE);
                        mRlStar.setVisibility(View.VISIBLE);
                        mTvStart.setVisibility(View.GONE);
                        mTvNotes1.setVisibility(View.GONE);
                        mLlBtn.setVisibility(View.VISIBLE);
                        if (currentItem.getScoreInterType() == 18) {
                            mTvNotes.setVisibility(View.VISIBLE);
                        }
                        // The usual button rule, with one more check: the listen button is not
                        // shown on finished homework.
                        if (homeworkActivity.wrongBookId == 1) {
                            int t = currentItem.getScoreInterType();
                            if (t != 4 && t != 15 && t != 18
                                    && !homeworkActivity.isFinished) {
                                mTvListen.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (autoNextTypes.contains(currentItem.getType())) {
                                showViewAnswerButton();
                            }
                            mTvNext.setVisibility(View.VISIBLE);
                            mTvNext.setText("下一题");
                        }
                        // Update stars display
                        if (vipType == 0) {
                            mIvNovip.setVisibility(View.VISIBLE);
                            mIvStar1.setVisibility(View.INVISIBLE);
                            mIvStar2.setVisibility(View.INVISIBLE);
                            mIvStar3.setVisibility(View.INVISIBLE);
                        } else {
                            mIvNovip.setVisibility(View.GONE);
                            mIvStar1.setVisibility(View.VISIBLE);
                            mIvStar2.setVisibility(View.VISIBLE);
                            mIvStar3.setVisibility(View.VISIBLE);
                            // -1 makes showScoreResult derive the band from answerScore, which the
                            // last scoring reply set.
                            showScoreResult(-1, false);
                        }
                    }
                }
            });
            // Error handler: returning true marks the error handled, so the player does not go on
            // to call the completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Extra code -1005 gives the expired toast and no download.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
                    if (null != speakerAnimation && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba);
                    }
                    mediaPlaying = false;
                    return true;
                } else {
                    // Any other error switches to a local copy under the cache's voice/download
                    // folder.
                    downloadDir = mContext.getExternalCacheDir().getAbsolutePath()
                            + "/voice/download/";
                }
                File audioDir = new File(downloadDir);
                if (!audioDir.exists()) audioDir.mkdirs();
                // The file name joins user id, item id and homework id as text: user "u1", item
                // 12, homework 345 give "u112345record.mp3".
                String recordName = "" + currentItem.getId() + homeworkActivity.homeworkId;
                answerText = downloadDir + SharedPreferencesUtil.getString2(mContext, "userId") + recordName
                        + "record.mp3";
                // An existing cached file is played through startPlay, so it is tracked by
                // isPlaying rather than mediaPlaying.
                if (new File(answerText).exists()) {
                    startPlay(answerText);
                } else {
                    new HttpUtils().download(audioUrl, answerText, true, true,
                            new Type1FragmentPlayCallback(this));
                }
                // The download callback receives this fragment and the original audioUrl argument,
                // not the encoded path.
                return true;
            });
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
            // mediaPlaying turns true as soon as preparation is queued, before playback actually
            // starts.
            mediaPlaying = true;
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scoring for interface type 4 and for any type without its own branch in startScoring. It
     * uploads to upSoonForScore and handles the reply inline. It matches onScoreReceived except
     * that it shows the result layout even during playback and dismisses with dismissLoading.
     */
    private void uploadForScore() {
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part fileField = MultipartBody.Part.createFormData("file", audioFile.getName(), body);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        BaseFragment.sSharedApi.upSoonForScore(fileField, params)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<SoonScoreBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        onScoreError(t);
                    }

                    @Override
                    public void onResult(SoonScoreBean data) {
                        isScoring = false;
                        mTvStart.setClickable(true);
                        mVoicLine.setClickable(true);
                        // code 0 without an audio path is a failed recording; with a path it is a
                        // success.
                        if (data.getCode() == 0) {
                            if (TextUtils.isEmpty(data.getData().getAudioPath())) {
                                // Score result without audio - retry recording
                                Toast.makeText(homeworkActivity, "录音失败请再试一次", Toast.LENGTH_SHORT)
                                        .show();
                                mTvStart.setText("点击开始录音");
                                mRlBottom.setVisibility(View.GONE);
                                if (homeworkActivity.loadingDialog != null
                                        && homeworkActivity.loadingDialog.isShowing()) {
                                    homeworkActivity.loadingDialog.dismissLoading();
                                }
                                currentItem.setNeedWait(true);
                            } else {
                                // Score success - show star layout
                                mRlBottom.setVisibility(View.GONE);
                                // Same visibility sequence and button rule as the other success
                                // paths.
                                mRlStar.setVisibility(View.VISIBLE);
                                mTvStart.setVisibility(View.GONE);
                                mTvNotes1.setVisibility(View.GONE);
                                mLlBtn.setVisibility(View.VISIBLE);
                                if (currentItem.getScoreInterType() == 18) {
                                    mTvNotes.setVisibility(View.VISIBLE);
                                }
                                if (homeworkActivity.wrongBookId == 1) {
                                    int t = currentItem.getScoreInterType();
                                    if (t != 4 && t != 15 && t != 18) {
                                        mTvListen.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    if (autoNextTypes.contains(currentItem.getType())) {
                                        showViewAnswerButton();
                                    }
                                    mTvNext.setVisibility(View.VISIBLE);
                                    mTvNext.setText("下一题");
                                }
                                SoonScoreBean.DataBean scoreData = data.getData();
                                answerScore = scoreData.getAnswerScore();
                                scoreData.getAnswerText();
                                // The score is capped at 1 before it is stored on the item.
                                if (answerScore > 1) answerScore = 1;

                                scoreData.getAudioPath();
                                // Saved before setScore so that showScoreResult can compare the
                                // new score with it.
                                previousScore = currentItem.getScore();
                                currentItem.setScore(answerScore);
                                currentItem.getStatus();
                                // Update star display
                                if (vipType == 0) {
                                    mIvNovip.setVisibility(View.VISIBLE);
                                    mIvStar1.setVisibility(View.INVISIBLE);
                                    mIvStar2.setVisibility(View.INVISIBLE);
                                    mIvStar3.setVisibility(View.INVISIBLE);
                                } else {
                                    mIvNovip.setVisibility(View.GONE);
                                    mIvStar1.setVisibility(View.VISIBLE);
                                    mIvStar2.setVisibility(View.VISIBLE);
                                    mIvStar3.setVisibility(View.VISIBLE);
                                    showScoreResult(scoreData.star, false);
                                }
                            }
                        } else {
                            // Server returned error code
                            mTvStart.setText("点击开始录音");
                            mRlBottom.setVisibility(View.GONE);
                            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT)
                                    .show();
                            currentItem.setNeedWait(true);
                            if (homeworkActivity.loadingDialog != null
                                    && homeworkActivity.loadingDialog.isShowing()) {
                                homeworkActivity.loadingDialog.dismissLoading();
                            }
                        }
                    }
                });
    }


    /**
     * Scoring for interface type 15. It posts to upSoonForScoreLong and passes both reply and
     * error to the shared handlers. startScoring begins playback before this call, so
     * onScoreReceived will skip the result layout if that playback is still running.
     */
    private void uploadForLongScore() {
        mTvStart.setClickable(false);
        mVoicLine.setClickable(false);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part fileField = MultipartBody.Part.createFormData("file", audioFile.getName(), body);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        BaseFragment.sSharedApi.upSoonForScoreLong(fileField, params)
                .compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<SoonScoreBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        onScoreError(t);
                    }

                    @Override
                    public void onResult(SoonScoreBean data) {
                        // Reply handling is shared with uploadRepeatScore through onScoreReceived.
                        onScoreReceived(data);
                    }
                });
    }



    /**
     * 引擎识别评分
     */
    private void scoreAudio(String audio_url) {
        // Sends the uploaded audio URL to the evaluation endpoint as JSON. Interface types 1, 2
        // and 3 map to score_type "word", "sentence" and "paragraph"; other types send no
        // score_type. On success it converts overall (0 to 100) to a state of 0 to 3 and star
        // icons, then saves through updateIseScore, which in turn calls showOfflineResult. A reply
        // with a non-empty error field is handled like a network failure.
        JsonObject params = new JsonObject();
        params.addProperty("audio_url", audio_url);
        int index = currentItem.getScoreInterType();
        if (index == 1) {
            params.addProperty("score_type", "word");
        } else if (index == 2) {
            params.addProperty("score_type", "sentence");
        } else if (index == 3) {
            params.addProperty("score_type", "paragraph");
        }

        // The item's answer content is the reference text the engine scores against.
        params.addProperty("reference_text", currentItem.getAnswerContent());
        params.addProperty("application_id", "YOUR_APPLICATION_ID");
        // Strictness comes from the host activity, not from the item.
        params.addProperty("score_strictness", homeworkActivity.scoreStrictness);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params.toString());
        sSharedApi.getCaoCaoIse(requestBody).compose(RxSchedulers.applySchedulers(homeworkActivity)).subscribe(new ActivitySubscriber<OffLineResultBean>(homeworkActivity) {
            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Toast.makeText(homeworkActivity, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
                isScoring = false;
                mTvStart.setText("点击开始录音");
                mRlBottom.setVisibility(View.GONE);
                mTvStart.setClickable(true);
                mVoicLine.setClickable(true);
                currentItem.setNeedWait(true);
                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissDialog();
                }
            }

            @Override
            public void onResult(OffLineResultBean result) {
                // Error replies show the engine's own message and reset the controls exactly as
                // the failure handler does.
                if (!TextUtils.isEmpty(result.error)) {
                    Toast.makeText(homeworkActivity, result.error, Toast.LENGTH_SHORT).show();
                    isScoring = false;
                    mTvStart.setText("点击开始录音");
                    mRlBottom.setVisibility(View.GONE);
                    mTvStart.setClickable(true);
                    mVoicLine.setClickable(true);
                    currentItem.setNeedWait(true);
                    if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                        homeworkActivity.loadingDialog.dismissDialog();
                    }
                } else {
                    // overall is on the 0 to 100 scale, unlike the 0 to 1 server scores.
                    answerScore = result.result.overall;
                    int state=0;
                    // Same bands as showScoreResult, on the 0 to 100 scale. Example: 72 gives
                    // state 2 when hasScored is true and state 1 when it is false.
                    if (hasScored) {//开启过滤
                        if (answerScore < 30) {
                            state=0;
                            mIvStar1.setImageResource(R.drawable.icon_star);
                            mIvStar2.setImageResource(R.drawable.icon_star);
                            mIvStar3.setImageResource(R.drawable.icon_star);
                        } else if (answerScore >= 30 && answerScore < 60) {
                            state = 1;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star);
                            mIvStar3.setImageResource(R.drawable.icon_star);

                        } else if (answerScore >= 60 && answerScore < 80) {
                            state = 2;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star2);
                            mIvStar3.setImageResource(R.drawable.icon_star);
                        } else {
                            state = 3;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star2);
                            mIvStar3.setImageResource(R.drawable.icon_star2);
                        }
                    } else {

                        // hasScored false: 60, 80 and 95 bounds, with 95 itself still two stars.
                        if (answerScore < 60) {
                            state=0;
                            mIvStar1.setImageResource(R.drawable.icon_star);
                            mIvStar2.setImageResource(R.drawable.icon_star);
                            mIvStar3.setImageResource(R.drawable.icon_star);

                        } else if (answerScore >= 60 && answerScore < 80) {
                            state=1;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star);
                            mIvStar3.setImageResource(R.drawable.icon_star);
                        } else if (answerScore >= 80 && answerScore <= 95) {
                            state=2;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star2);
                            mIvStar3.setImageResource(R.drawable.icon_star);
                        } else {
                            state=3;
                            mIvStar1.setImageResource(R.drawable.icon_star2);
                            mIvStar2.setImageResource(R.drawable.icon_star2);
                            mIvStar3.setImageResource(R.drawable.icon_star2);
                        }
                    }

                    // The whole result object is stored as JSON so that showOfflineResult can
                    // rebuild the detail view later.
                    Gson gson = new Gson();

                    // The score is sent on the 0 to 1 scale (72 gives 0.72), with the item's max
                    // score as humeRead and state as the star count. updateIseScore then calls
                    // showOfflineResult, which repaints these stars with the hw_star icons.
                    updateIseScore(homeworkActivity.homeworkId, userId, currentItem.getId(), answerScore / 100, currentItem.getMaxScore(), audio_url, currentItem.getAnswer(), gson.toJson(result.result), state);


                }
            }
        });
    }


    /**
     * Asks getNetworkVoice_New for synthesized audio of contentName, passing "ly" and the stored
     * StudentLevel. The subscription is kept in audioEngine so starting a recording can cancel it.
     * On code 0 the URL becomes the item's question audio, and it is played only while the item's
     * status is 0, except in homework mode 1 for type 6.
     */
    private void loadNetworkVoice(String contentName) {
        sSharedApi.getNetworkVoice_New(contentName, "ly", SharedPreferencesUtil.getInt2(MyApplication.getAppContext(), "StudentLevel", 0))
                .compose(RxSchedulers.applySchedulers(homeworkActivity)).subscribe(new ActivitySubscriber<NewNetworkVoiceBean>(homeworkActivity) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept so the record buttons can dispose the request before recording starts.
                audioEngine = d;
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                Toast.makeText(mContext, "音频播放错误，请检查网络是否连接正常！", Toast.LENGTH_SHORT).show();
                if (speakerAnimation != null
                        && speakerAnimation.isRunning()) {
                    speakerAnimation.stop();
                    mIvLaba.setImageResource(R.drawable.default_laba);
                }
            }

            @Override
            public void onResult(NewNetworkVoiceBean result) {
                // Storing the URL lets later rl_long taps play it directly through startPlay
                // instead of requesting it again.
                if (result.getCode() == 0) {
                    String voiceUrlNormal = result.getData().getVoiceUrlNormal();
                    currentItem.setQuestionAudio(voiceUrlNormal);

                    // Homework mode 1 never autoplays type 6 items.
                    if (homeworkActivity.homeworkMode == 1 && currentItem.getType() == 6) {
                        //此类题目不自动播放
                    } else {
                        // Answered items only cache the URL; onFragmentVisibleChange calls this
                        // for them too without expecting playback.
                        if (currentItem.getStatus() == 0) {
                            startPlay(voiceUrlNormal);

                        }
                    }
                }
            }
        });
    }


    /**
     * Common text fields for every server scoring upload. Null strings become empty bodies through
     * toRequestBody; Phonetic and UserId are built by string concatenation, so a null there
     * becomes the text "null". answerJson must already be built by onFragmentVisibleChange.
     */
    private ArrayMap<String, RequestBody> buildScoreParams() {
        ArrayMap<String, RequestBody> map = new ArrayMap<>();
        // The answer content is sent as RightAnswer, the text the server compares the recording
        // with.
        map.put("RightAnswer", toRequestBody(currentItem.getAnswerContent()));
        map.put("requestSource", toRequestBody("3"));
        map.put("Phonetic", toRequestBody(currentItem.getPhonetic() + ""));
        map.put("StudentLevel", toRequestBody(SharedPreferencesUtil.getInt2(MyApplication.getAppContext(), "StudentLevel", 0) + ""));
        //作业ID
        map.put("HomeworkId", toRequestBody(homeworkActivity.homeworkId + ""));
        //用户ID
        map.put("UserId", toRequestBody(userId + ""));
        //题目ID
        map.put("QuestionId", toRequestBody(currentItem.getId() + ""));
        map.put("requestType", toRequestBody(currentItem.getScoreInterType() + ""));
        map.put("LYScoreType", toRequestBody("78"));
        // ExtensionData carries answerJson, the JSON of homework, user, question and grade ids.
        map.put("ExtensionData", toRequestBody(answerJson));
        return map;
    }


    /**
     * Only in error-book mode on unfinished homework. It finds the analyses entry for this
     * question (type id 0 when the item has a video, otherwise the item's own type), stores it in
     * questionAnalyses, and, if it has exactly three analyses, shows the three tags. Tags already
     * recorded for this question in homeworkAnalyses are preselected. The scan stops at the first
     * matching entry.
     */
    private void initTag() {
        if (homeworkActivity.wrongBookId == 1 && !homeworkActivity.isFinished) {//错题本跟读错因
            int currentType = currentItem.getType();
            if (null != homeworkActivity.questionTypeAnalyses) {
                for (int i = 0; i < homeworkActivity.questionTypeAnalyses.size(); i++) {
                    NewHwBean.QuestionTypeAnalysesBean itemType = homeworkActivity.questionTypeAnalyses.get(i);
                    // Video items use the entry with QuestionTypeId 0 instead of their own type.
                    if (!TextUtils.isEmpty(currentItem.getQuestionVideo())) {
                        if (itemType.QuestionTypeId == 0) {
                            questionAnalyses = itemType;
                            List<NewHwBean.AnalysesBean> analyses = itemType.Analyses;
                            // Exactly three entries are required because there are three fixed tag
                            // views and upTag reads indices 0, 1 and 2.
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                if (null != homeworkActivity.homeworkAnalyses) {
                                    for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                        // Only analyses recorded for this question are considered
                                        // for preselection.
                                        if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == currentItem.getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
                                                // A preselected tag turns blue and selected; upTag
                                                // reads the selected state when the next tag is
                                                // tapped.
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
                            // Stops after the first matching entry, so later entries for the same
                            // type are ignored.
                            break;
                        }
                    } else {
                        if (itemType.QuestionTypeId == currentType) {
                            questionAnalyses = itemType;
                            List<NewHwBean.AnalysesBean> analyses = itemType.Analyses;
                            if (analyses.size() == 3) {
                                mLlTag.setVisibility(View.VISIBLE);
                                mTvOne.setText(analyses.get(0).Name);
                                mTvTwo.setText(analyses.get(1).Name);
                                mTvThree.setText(analyses.get(2).Name);
                                if (null != homeworkActivity.homeworkAnalyses) {
                                    for (int j = 0; j < homeworkActivity.homeworkAnalyses.size(); j++) {
                                        if (homeworkActivity.homeworkAnalyses.get(j).QuestionId == currentItem.getId()) {
                                            for (int k = 0; k < analyses.size(); k++) {
                                                if (analyses.get(k).Id == homeworkActivity.homeworkAnalyses.get(j).CausalAnalysisId) {
                                                    if (k == 0) {
                                                        mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvOne.setSelected(true);
                                                        // In the type-matched branch the scan of analyses
                                                        // ends as soon as one matches the recorded cause.
                                                        break;
                                                    }
                                                    if (k == 1) {
                                                        mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                                                        mTvTwo.setSelected(true);
                                                        break;
                                                    }
                                                    if (k == 2) {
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
                            break;
                        }
                    }


                }
            }
        }
    }


    private void startCountdown() {
        // Recording limit by interface type: 1 caps at 10 seconds, 2 and 4 at 30, 18 is not
        // capped, and all others cap at 59. Example: duration2 45 on a type 2 item starts the
        // countdown at 30.
        int index = currentItem.getScoreInterType();
        if (index == 1) {//单词
            if (duration2 > 10) {
                remainingSeconds = 10;
            } else {
                remainingSeconds = duration2;
            }
        } else if (index == 2 || index == 4) {
            if (duration2 > 30) {
                remainingSeconds = 30;
            } else {
                remainingSeconds = duration2;
            }
        } else if (index == 18) {
            // Note-photo items record for their full computed time.
            remainingSeconds = duration2;
        } else {
            if (duration2 > 59) {
                remainingSeconds = 59;
            } else {
                remainingSeconds = duration2;
            }
        }
        // The first frame is drawn at once; ticks then follow every second.
        SpannableString spannableString = new SpannableString("录音时间剩余 " + remainingSeconds + "s");
        ForegroundColorSpan numberSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.dominant_color));
        // The prefix "录音时间剩余 " is 7 characters, so the number starts at index 7: for 30 the span
        // covers 7 to 9.
        spannableString.setSpan(numberSpan, 7, (remainingSeconds + "").length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvTime.setText(spannableString);
        // Each tick counts down, redraws, and either stops the recording at zero or posts itself
        // again a second later.
        countdownHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                remainingSeconds--;
                SpannableString spannableString = new SpannableString("录音时间剩余 " + remainingSeconds + "s");
                ForegroundColorSpan numberSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.dominant_color));
                spannableString.setSpan(numberSpan, 7, (remainingSeconds + "").length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mTvTime.setText(spannableString);
                // Ending is triggered only when the value is exactly zero after the decrement.
                if (remainingSeconds == 0) {
                    // The recorder is stopped before the stop time is taken; stopRecoder also
                    // removes this handler's callbacks.
                    stopRecoder();
                    // 记录下时间差开始值
                    startTime2 = System.currentTimeMillis();
                    mTvTime.setText("正在评分…");
                    mVoicLine.setVisibility(View.INVISIBLE);
                    mIvGif.setVisibility(View.VISIBLE);
                    if (currentItem.getScoreInterType() == 18) {
                        mTvWait.setVisibility(View.VISIBLE);
                    }
                    Glide.with(mContext).asGif().load(R.drawable.playing).into(mIvGif);
                } else {
                    // Reposts itself as the next tick; stopRecoder removes it when recording ends.
                    countdownHandler.postDelayed(this, 1000); // 间隔1秒渲染一次
                }

            }
        }, 1000);
    }


    /**
     * 开始播放本地
     */
    final void startPlay(String questionUrl) {
        // Plays prompt audio from a URL or a local path through the shared player and sets
        // isPlaying until completion or stopAnim. Empty input goes straight to stopAnim. Errors
        // other than -1005 fall back to the cached file
        // <cache>/voice/download/<userId><itemId><homeworkId>subQuestion.mp3: an existing
        // non-empty file is played, an empty one counts as expired, and a missing one is
        // downloaded.
        if (TextUtils.isEmpty(questionUrl)) {
            stopAnim();
            return;
        }
        // Set before preparation so that clicks during buffering already see a prompt as playing.
        isPlaying = true;
        audioPath = CommonUtils.encodeUrlSpaces(questionUrl);
        audioPath = CommonUtils.encodeSpecialChars(audioPath);

        // Same stop-or-rebuild step as playAudioFile: a player in an illegal state is released and
        // replaced.
        if (mediaPlayer != null) {
            boolean isPlay = false;
            try {
                isPlay = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer=null;
                mediaPlayer=new MediaPlayer();
            }

            if (isPlay) {
                mediaPlayer.stop();

            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset() returns the player to Idle so setDataSource is allowed even after a previous
            // source.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setVolume(1, 1);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // -1005 is handled as expired audio and no download is attempted.
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    stopAnim();
                    return true;
                } else {
                    // Any other error redirects to the cache folder, whose path is kept in
                    // audioUrl.
                    audioUrl = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File dirs = new File(audioUrl);
                if (!dirs.exists()) {
                    dirs.mkdirs();
                }
                // Item id and homework id are joined as text to form part of the cached file name.
                String name = "" + currentItem.getId() + homeworkActivity.homeworkId;
                answerText = audioUrl + SharedPreferencesUtil.getString2(mContext, "userId") + name + "subQuestion.mp3";
                File file = new File(answerText);
                if(file.exists()){

                    // A zero-length cached file is treated as expired instead of being played.
                    if (file.length() != 0) {
                        startPlay(answerText);
                    } else {
                        stopAnim();
                    }
                }else {
                    HttpUtils httpUtils = new HttpUtils();
                    // The download callback receives this fragment and the original questionUrl.
                    httpUtils.download(questionUrl, answerText, true, true, new Type1FragmentDownloadCallback(this));
                }


                // true marks the error handled, so the completion listener does not run for it.
                return true;
            });
            // Playback starts only once asynchronous preparation finishes.
            mediaPlayer.setOnPreparedListener((mp) -> mediaPlayer.start());
            // Completion clears isPlaying and resets the speaker icon to default_laba.
            mediaPlayer.setOnCompletionListener((mp) -> {
                isPlaying = false;
                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                    speakerAnimation.stop();
                    mIvLaba.setImageResource(R.drawable.default_laba);
                }
            });


        } catch (IOException e) {
            // setDataSource failed: the player is released and set to null so the next call builds
            // a fresh one.
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }



    final void stopAnim() {
        // Shows the expired toast on every call, including empty URLs passed to startPlay, then
        // stops the speaker and clears isPlaying.
        Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
        if (speakerAnimation != null && speakerAnimation.isRunning()) {
            speakerAnimation.stop();
            mIvLaba.setImageResource(R.drawable.default_laba);
        }
        isPlaying = false;
    }



    private void stopRecoder() {
        // Clearing this flag ends the loop in run() on the volume thread.
        isRecording = false;
        if (loadingDialog != null) {
            loadingDialog.stop();
            loadingDialog = null;
        }
        // Removing all callbacks stops the countdown even when it has not reached zero.
        countdownHandler.removeCallbacksAndMessages(null);
    }


    private RequestBody toRequestBody(String value) {
        RequestBody body = null;
        // A null value becomes an empty text/plain body, so a field is always present in the
        // request.
        if (value == null) {
            body = RequestBody.create(MediaType.parse("text/plain"), "");
        } else {
            body = RequestBody.create(MediaType.parse("text/plain"), value);
        }
        return body;
    }


    private void showResult(int answerRecognise) {
        // Draws the detailed engine feedback only when ISE is on, the item has stored JSON and
        // offlineResult has at least one detail. answerRecognise is the interface type: 1 builds
        // the single-word view (per-letter colours, phonetic line, phoneme cards, advice). Other
        // values colour the whole text and build bars, rhythm cards and weak-word cards; types 3
        // and 18 read sentence entries from snt_details and the rest read details as words.
        if (homeworkActivity.isIseEnabled && currentItem != null && !TextUtils.isEmpty(currentItem.jsonObject) && offlineResult != null && offlineResult.result != null && offlineResult.result.details != null && !offlineResult.result.details.isEmpty()) {
            OffLineResultBean.ResultBean.DetailsBean firstDetail = offlineResult.result.details.get(0);
            String originalResultText = currentItem.getAnswerContent();

            // Single-word view: only the first detail is used.
            if (answerRecognise == 1) {
                // The topScore view is looked up by tag and hidden in both views.
                TextView tvTopScore = (TextView) mLlOfflineIseContainer.findViewWithTag("topScore");
                if (tvTopScore != null) tvTopScore.setVisibility(View.GONE);

                // Each phoneme colours the letters listed in its phid, so one phoneme can cover
                // several letters.
                if (firstDetail.phone != null && !firstDetail.phone.isEmpty()) {
                    String word = firstDetail.charX;
                    SpannableStringBuilder spannable = new SpannableStringBuilder(word);
                    for (int k = 0; k < firstDetail.phone.size(); k++) {
                        OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = firstDetail.phone.get(k);
                        // The colour comes from PhonemeTable from the phoneme's score and error
                        // flag.
                        String phColor = PhonemeTable.scoreColor(phoneBean.score, phoneBean.pherr);
                        if (!TextUtils.isEmpty(phoneBean.phid)) {
                            // phid lists 1-based letter positions separated by "_": "1_2" colours
                            // letters 1 and 2 (indexes 0 and 1). Positions outside the word and
                            // non-numeric parts are skipped.
                            String[] indexesArr = phoneBean.phid.split("_");
                            for (String idxStr : indexesArr) {
                                try {
                                    int charIdx = Integer.parseInt(idxStr) - 1;
                                    if (charIdx >= 0 && charIdx < word.length()) {
                                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(phColor)), charIdx, charIdx + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    }
                                } catch (NumberFormatException e) { e.printStackTrace(); }
                            }
                        }
                    }
                    mTvShortContent.setText(spannable);

                    // 2. 设置音标颜色
                    SpannableStringBuilder spannablePh = new SpannableStringBuilder("[");
                    for (int k = 0; k < firstDetail.phone.size(); k++) {
                        OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = firstDetail.phone.get(k);
                        String phColor = PhonemeTable.scoreColor(phoneBean.score, phoneBean.pherr);
                        
                        String phText = phoneBean.charX;
                        // A phoneme without a table entry keeps its raw code.
                        PhonemeTable.PhonemeInfo info = PhonemeTable.findPhoneme(phoneBean.charX);
                        if (info != null && info.symbol != null) {
                            phText = info.symbol.replace("/", "");
                        }
                        
                        int startIdx = spannablePh.length();
                        spannablePh.append(phText);
                        spannablePh.setSpan(new ForegroundColorSpan(Color.parseColor(phColor)), startIdx, spannablePh.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                    spannablePh.append("]");
                    mTvPhonogram.setText(spannablePh);
                }

                // The cards are rebuilt on each render, so nothing remains from an earlier result.
                mLlPhonemesList.removeAllViews();
                
                // The phoneme that drives the correction advice; it stays null when every phoneme
                // passes.
                OffLineResultBean.ResultBean.DetailsBean.PhoneBean lowestScorePhoneme = null;
                
                if (firstDetail.phone != null && !firstDetail.phone.isEmpty()) {
                    for (int k = 0; k < firstDetail.phone.size(); k++) {
                        OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = firstDetail.phone.get(k);
                        String phColor = PhonemeTable.scoreColor(phoneBean.score, phoneBean.pherr);
                        
                        // 寻找最差音素
                        if (phoneBean.pherr == 1 || phoneBean.score < 60f) {
                            // Among phonemes with pherr 1 or a score under 60, the lowest score
                            // wins; on a tie the first stays.
                            if (lowestScorePhoneme == null || phoneBean.score < lowestScorePhoneme.score) {
                                lowestScorePhoneme = phoneBean;
                            }
                        }
                        
                        // Each phoneme card is 50 by 60 dp with a 6 dp gap, showing the symbol
                        // above the score.
                        LinearLayout phCard = new LinearLayout(mContext);
                        phCard.setOrientation(LinearLayout.VERTICAL);
                        phCard.setGravity(android.view.Gravity.CENTER);
                        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                                DensityUtil.dp2px(mContext, 50), DensityUtil.dp2px(mContext, 60));
                        cardParams.rightMargin = DensityUtil.dp2px(mContext, 6);
                        phCard.setLayoutParams(cardParams);
                        
                        // The red card background depends on PhonemeTable.scoreColor returning
                        // exactly "#F87171"; if that palette changes, these cards lose their
                        // highlight.
                        if (phColor.equals("#F87171")) {
                            GradientDrawable cardBg = new GradientDrawable();
                            cardBg.setCornerRadius(DensityUtil.dp2px(mContext, 6));
                            cardBg.setColor(Color.parseColor("#FEF2F2"));
                            cardBg.setStroke(DensityUtil.dp2px(mContext, 1), Color.parseColor("#FECACA"));
                            phCard.setBackground(cardBg);
                        }
                        
                        TextView tvSymbol = new TextView(mContext);
                        String displaySymbol = phoneBean.charX;
                        PhonemeTable.PhonemeInfo info = PhonemeTable.findPhoneme(phoneBean.charX);
                        if (info != null && info.symbol != null) {
                            displaySymbol = info.symbol.replace("/", "");
                        }
                        tvSymbol.setText(displaySymbol);
                        tvSymbol.setTextSize(16);
                        if (phColor.equals("#F87171")) {
                            tvSymbol.setTypeface(null, Typeface.BOLD);
                        } else {
                            tvSymbol.setTypeface(null, Typeface.NORMAL);
                        }
                        tvSymbol.setTextColor(Color.parseColor(phColor));
                        tvSymbol.setGravity(android.view.Gravity.CENTER);
                        phCard.addView(tvSymbol);
                        
                        TextView tvScore = new TextView(mContext);
                        tvScore.setText(String.valueOf((int)phoneBean.score));
                        tvScore.setTextSize(12);
                        tvScore.setTextColor(Color.parseColor(phColor));
                        tvScore.setGravity(android.view.Gravity.CENTER);
                        LinearLayout.LayoutParams scoreParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        scoreParams.topMargin = DensityUtil.dp2px(mContext, 4);
                        phCard.addView(tvScore, scoreParams);
                        
                        mLlPhonemesList.addView(phCard);
                    }
                }
                
                // AI矫正指导
                if (lowestScorePhoneme != null) {
                    // The advice combines the table's symbol, mouth shape and practice tip; a
                    // phoneme without a table entry gets a generic line.
                    mLlAiCorrectionContainer.setVisibility(View.VISIBLE);
                    PhonemeTable.PhonemeInfo info = PhonemeTable.findPhoneme(lowestScorePhoneme.charX);
                    if (info != null) {
                        String advice = String.format("系统检测到该音素发音存在偏差。标准发 %s 音时，%s。建议您%s。", info.symbol, info.mouthShape, info.practiceTip);
                        mTvAiCorrectionDesc.setText(advice);
                    } else {
                        mTvAiCorrectionDesc.setText("系统检测到该音素发音存在偏差，请注意发音口型和舌位。");
                    }
                } else {
                    mLlAiCorrectionContainer.setVisibility(View.GONE);
                }

            } else {
                // Multi-word view for every other interface type.
                TextView tvTopScore = (TextView) mLlOfflineIseContainer.findViewWithTag("topScore");
                if (tvTopScore != null) tvTopScore.setVisibility(View.GONE);

                // Section list from the engine: words for sentences, or entries holding
                // snt_details for types 3 and 18.
                List<OffLineResultBean.ResultBean.DetailsBean> sections = offlineResult.result.details;
                if (sections != null && !sections.isEmpty()) {
                    SpannableStringBuilder spannable = new SpannableStringBuilder(originalResultText);
                    // 长文模式下，默认将所有文本设为深灰色，保证非字母标点的可读性
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, originalResultText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    
                    // Matching uses the lower-case copy and the spans go on the original text, so
                    // indexes line up only while lower-casing keeps the length.
                    String lowerResult = originalResultText.toLowerCase();
                    // Search moves forward after each hit, so repeated words take later
                    // occurrences.
                    int currentSearchIndex = 0;
                    for (int j = 0; j < offlineResult.result.details.size(); j++) {
                        OffLineResultBean.ResultBean.DetailsBean detail = offlineResult.result.details.get(j);
                        // Types other than 3 and 18 treat each detail as one word and colour it by
                        // score alone (error flag 0).
                        if (answerRecognise != 3 && answerRecognise != 18) {
                            String word = detail.charX;
                            String wColor = PhonemeTable.scoreColor(detail.score, 0);
                            String lowerWord = word.toLowerCase();
                            int startIdx = lowerResult.indexOf(lowerWord, currentSearchIndex);
                            if (startIdx != -1) {
                                spannable.setSpan(new ForegroundColorSpan(Color.parseColor(wColor)), startIdx, startIdx + word.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                currentSearchIndex = startIdx + word.length();
                            }
                        } else {
                            // Types 3 and 18 colour each sentence entry in order; a detail without
                            // snt_details is skipped.
                            if (detail.snt_details != null) {
                                for (int m = 0; m < detail.snt_details.size(); m++) {
                                    OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean sntDetail = detail.snt_details.get(m);
                                    String sntWord = sntDetail.charX;
                                    String sntColor = PhonemeTable.scoreColor(sntDetail.score, 0);
                                    String lowerSntWord = sntWord.toLowerCase();
                                    int startIdx = lowerResult.indexOf(lowerSntWord, currentSearchIndex);
                                    if (startIdx != -1) {
                                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor(sntColor)), startIdx, startIdx + sntWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        currentSearchIndex = startIdx + sntWord.length();
                                    }
                                }
                            }
                        }
                    }
                    // The engine text view shows the whole answer, including the default-grey
                    // parts that matched nothing.
                    mTvOfflineLongContent.setText(spannable);
                }

                // 多维度评分
                mLlMultiDimensionList.removeAllViews();
                // Integrity is read directly, fluency may be a number or a JSON string, and
                // missing values stay 0.
                float fluency = 0f, accuracyScore = 0f;
                float fluencyScore = 0f, integrityScore = offlineResult.result.integrity;
                
                // A JSON string is parsed as FluencyBean and its overall is used; any other type
                // leaves fluency at 0.
                if (offlineResult.result.fluency != null) {
                    if (offlineResult.result.fluency instanceof Number) {
                        fluency = ((Number) offlineResult.result.fluency).floatValue();
                        fluencyScore = fluency;
                    } else if (offlineResult.result.fluency instanceof String) {
                        FluencyBean fluencyBean = new Gson().fromJson((String) offlineResult.result.fluency, FluencyBean.class);
                        fluency = fluencyBean.overall;
                        fluencyScore = fluency;
                    }
                }
                accuracyScore = offlineResult.result.accuracy;
                
                // Bars use the 0 to 100 engine scale directly, with no multiplication.
                addScoreBar(mLlMultiDimensionList, "完整度", integrityScore, "#34D399");
                addScoreBar(mLlMultiDimensionList, "流利度", fluencyScore, "#60A5FA");
                addScoreBar(mLlMultiDimensionList, "准确度", accuracyScore, "#FB923C");

                // 声调分析
                mLlIntonationList.removeAllViews();
                // Both cards are built only when rhythm exists; otherwise the section is hidden.
                if (offlineResult.result.rhythm != null) {
                    mLlIntonationContainer.setVisibility(View.VISIBLE);
                    // sense and tone go through addFeedbackCard, where 80 decides good or bad.
                    float senseScore = offlineResult.result.rhythm.sense;
                    float toneScore = offlineResult.result.rhythm.tone;
                    
                    String senseGood = "你在长句中的断句自然，节奏把握得很好。";
                    String senseAdvice = "系统检测到你在意群交界处（如标点符号处）没有进行合理的断句，或者出现了异常的碎读，导致句子显得仓促。";
                    addFeedbackCard(mLlIntonationList, "意群分析", senseScore, senseGood, senseAdvice);
                    
                    String toneGood = "你完美处理了句子的升降调，感情饱满。";
                    String toneAdvice = "句末的升降调处理不够明显，听起来像是在平铺直叙，建议模仿原声的语气起伏。";
                    addFeedbackCard(mLlIntonationList, "升降调分析", toneScore, toneGood, toneAdvice);
                } else {
                    mLlIntonationContainer.setVisibility(View.GONE);
                }


                // 系统重点提醒
                mLlWeakWordsList.removeAllViews();
                // Weak items are cards laid out two per row, at most three in total. Example
                // scores 50, 40, 70, 30, 20: 50 and 40 fill row one, 70 is skipped, 30 starts row
                // two, and the loop stops.
                int cardCount = 0;
                LinearLayout currentRow = null;
                
                // Sentence-level items from types 3 and 18 are flattened first, so cards never mix
                // words and sentences.
                if (offlineResult.result.details != null) {
                    // Holds word details or sentence entries; their class is checked below.
                    java.util.List<Object> allItems = new java.util.ArrayList<>();
                    for (int j = 0; j < offlineResult.result.details.size(); j++) {
                        OffLineResultBean.ResultBean.DetailsBean d = offlineResult.result.details.get(j);
                        // Types 3 and 18 contribute their sentence entries; other types contribute
                        // the word details.
                        if (answerRecognise == 3 || answerRecognise == 18) {
                            if (d.snt_details != null) allItems.addAll(d.snt_details);
                        } else {
                            allItems.add(d);
                        }
                    }
                    
                    // The loop condition stops the scan as soon as three cards exist.
                    for (int j = 0; j < allItems.size() && cardCount < 3; j++) {
                        Object item = allItems.get(j);
                        float wordScore = 0f;
                        String wordText = "";
                        java.util.List<OffLineResultBean.ResultBean.DetailsBean.PhoneBean> phoneList = null;
                        
                        if (item instanceof OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean) {
                            OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean snt = (OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean) item;
                            wordScore = snt.score;
                            wordText = snt.charX;
                        } else if (item instanceof OffLineResultBean.ResultBean.DetailsBean) {
                            OffLineResultBean.ResultBean.DetailsBean d = (OffLineResultBean.ResultBean.DetailsBean) item;
                            wordScore = d.score;
                            wordText = d.charX;
                            phoneList = d.phone;
                        }
                        
                        // Only items under 60 get a card.
                        if (wordScore < 60f) {
                            // A new row starts at card counts 0 and 2, so the third card begins
                            // the second row.
                            if (cardCount % 2 == 0) {
                                currentRow = new LinearLayout(mContext);
                                currentRow.setOrientation(LinearLayout.HORIZONTAL);
                                currentRow.setWeightSum(2);
                                LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                rowParams.bottomMargin = DensityUtil.dp2px(mContext, 10);
                                currentRow.setLayoutParams(rowParams);
                                mLlWeakWordsList.addView(currentRow);
                            }
                            // Counted before the margin choice below, so odd counts mean left
                            // cards.
                            cardCount++;
                            
                            // Sentence entries carry no phoneme list, so their cards have no
                            // description line.
                            OffLineResultBean.ResultBean.DetailsBean.PhoneBean worstPhone = null;
                            // The worst phoneme is the lowest score, the first one on ties.
                            if (phoneList != null) {
                                for (OffLineResultBean.ResultBean.DetailsBean.PhoneBean p : phoneList) {
                                    if (worstPhone == null || p.score < worstPhone.score) {
                                        worstPhone = p;
                                    }
                                }
                            }
                            
                            LinearLayout cardLayout = new LinearLayout(mContext);
                            cardLayout.setOrientation(LinearLayout.VERTICAL);
                            GradientDrawable bg = new GradientDrawable();
                            bg.setCornerRadius(DensityUtil.dp2px(mContext, 8));
                            bg.setColor(Color.parseColor("#F9FAFB"));
                            bg.setStroke(DensityUtil.dp2px(mContext, 1), Color.parseColor("#F3F4F6"));
                            cardLayout.setBackground(bg);
                            // Weight 1 in a row of weight sum 2 makes each card half the width, so
                            // a lone third card still takes only half.
                            LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(
                                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                            // Left cards get a 5 dp right margin and right cards a 5 dp left
                            // margin, which makes a 10 dp gap.
                            if (cardCount % 2 == 1) {
                                cardParams.rightMargin = DensityUtil.dp2px(mContext, 5);
                            } else {
                                cardParams.leftMargin = DensityUtil.dp2px(mContext, 5);
                            }
                            cardLayout.setLayoutParams(cardParams);
                            cardLayout.setPadding(
                                    DensityUtil.dp2px(mContext, 15),
                                    DensityUtil.dp2px(mContext, 15),
                                    DensityUtil.dp2px(mContext, 15),
                                    DensityUtil.dp2px(mContext, 15));
                            
                            RelativeLayout rlHeader = new RelativeLayout(mContext);
                            rlHeader.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            
                            TextView tvW = new TextView(mContext);
                            tvW.setText(wordText);
                            tvW.setTextSize(18);
                            tvW.setTypeface(null, Typeface.BOLD);
                            tvW.setTextColor(Color.parseColor("#111827"));
                            RelativeLayout.LayoutParams rlWParams = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            rlWParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            rlWParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            rlHeader.addView(tvW, rlWParams);
                            
                            TextView tvS = new TextView(mContext);
                            tvS.setText((int)wordScore + "分");
                            tvS.setTextSize(12);
                            tvS.setTextColor(Color.parseColor("#EA580C"));
                            tvS.setPadding(
                                    DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 2),
                                    DensityUtil.dp2px(mContext, 6), DensityUtil.dp2px(mContext, 2));
                            GradientDrawable badgeBg = new GradientDrawable();
                            badgeBg.setCornerRadius(DensityUtil.dp2px(mContext, 4));
                            badgeBg.setColor(Color.parseColor("#FFF7ED"));
                            if (wordScore < 60f) {
                                tvS.setTextColor(Color.parseColor("#EF4444"));
                                badgeBg.setColor(Color.parseColor("#FEF2F2"));
                            }
                            tvS.setBackground(badgeBg);
                            RelativeLayout.LayoutParams rlSParams = new RelativeLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            rlSParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            rlSParams.addRule(RelativeLayout.CENTER_VERTICAL);
                            rlHeader.addView(tvS, rlSParams);
                            
                            cardLayout.addView(rlHeader);
                            
                            // The description is only built for word cards with phonemes.
                            if (worstPhone != null) {
                                TextView tvDesc = new TextView(mContext);
                                tvDesc.setTextSize(12);
                                tvDesc.setTextColor(Color.parseColor("#6B7280"));
                                tvDesc.setLineSpacing(DensityUtil.dp2px(mContext, 2), 1.0f);
                                LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT);
                                descParams.topMargin = DensityUtil.dp2px(mContext, 12);
                                
                                String descContent = "";
                                PhonemeTable.PhonemeInfo info = PhonemeTable.findPhoneme(worstPhone.charX);
                                // A phoneme under 30 is labelled "致命错误：" and "发音严重偏离"; otherwise
                                // "主要失分：" and "发音不够饱满".
                                String errorPrefix = worstPhone.score < 30f ? "致命错误：" : "主要失分：";
                                if (info != null) {
                                    String symbol = info.symbol.replace("/", "");
                                    descContent = String.format("%s/%s/ %s发音不够饱满 (%d分)", errorPrefix, symbol, info.category, (int)worstPhone.score);
                                    if (worstPhone.score < 30f) {
                                        descContent = String.format("%s/%s/ %s发音严重偏离 (%d分)", errorPrefix, symbol, info.category, (int)worstPhone.score);
                                    }

                                } else {
                                    descContent = String.format("%s音素 %s 得分偏低 (%d分)", errorPrefix, worstPhone.charX, (int)worstPhone.score);
                                }
                                
                                SpannableStringBuilder ssb = new SpannableStringBuilder(descContent);
                                // The symbol between the first two slashes is painted red and
                                // bold. The fallback text has no slashes, so it gets no span.
                                int slashIndex1 = descContent.indexOf("/");
                                int slashIndex2 = descContent.indexOf("/", slashIndex1 + 1);
                                // Both slashes must be found, or the text stays plain.
                                if (slashIndex1 != -1 && slashIndex2 != -1) {
                                    ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#EF4444")), slashIndex1, slashIndex2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ssb.setSpan(new StyleSpan(Typeface.BOLD), slashIndex1, slashIndex2 + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                tvDesc.setText(ssb);
                                
                                cardLayout.addView(tvDesc, descParams);
                            }
                            // currentRow is set on the first card, before any card is added here.
                            if (currentRow != null) {
                                currentRow.addView(cardLayout);
                            }
                        }
                    }
                }
                // The section is hidden when no item scored under 60.
                mLlWeakWordsContainer.setVisibility(cardCount > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    private String recordPath;

    /**
     * Page index read from the "position" argument. onEvent(UpdateNoteEvent) compares it with the
     * host's current position, while the other event handlers compare duration, which holds the
     * same value, with getCurrentPage().
     */
    private int position;


    /**
     * Reply handler for the long (type 15) and repeat (type 18) uploads. A missing audio path
     * sends the learner back to recording. Otherwise the score is capped and stored. The result
     * layout, buttons and stars appear only while mediaPlaying is false, so a reply that arrives
     * during playback updates the score but leaves the layout hidden.
     */
    public void onScoreReceived(SoonScoreBean bean) {
        // Scoring ends and both controls are re-enabled before the reply is examined, for success
        // and failure alike.
        isScoring = false;
        mTvStart.setClickable(true);
        mVoicLine.setClickable(true);
        if (bean.getCode() == 0) {
            // code 0 without an audio path is treated as a failed recording.
            if (TextUtils.isEmpty(bean.getData().getAudioPath())) {
                Toast.makeText(homeworkActivity, "录音失败请再试一次", Toast.LENGTH_SHORT).show();
                mTvStart.setText("点击开始录音");
                mRlBottom.setVisibility(View.GONE);
                Dialog dialog = homeworkActivity.loadingDialog;
                if (dialog != null && dialog.isShowing())
                    homeworkActivity.loadingDialog.dismissDialog();
                currentItem.setNeedWait(true);
                return;
            }
            SoonScoreBean.DataBean data = bean.getData();
            // Capped at 1 as in the other server paths.
            answerScore = data.getAnswerScore();
            if (answerScore > 1) answerScore = 1f;
            // Saved before the new score replaces it, for showScoreResult's phrase choice.
            previousScore = currentItem.getScore();
            currentItem.setScore(answerScore);
            // While startScoring's playback of a type 15 recording is still running, nothing
            // becomes visible here.
            if (!mediaPlaying) {
                mRlBottom.setVisibility(View.GONE);
                mRlStar.setVisibility(View.VISIBLE);
                mTvStart.setVisibility(View.GONE);
                mTvNotes1.setVisibility(View.GONE);
                mLlBtn.setVisibility(View.VISIBLE);
                if (currentItem.getScoreInterType() == 18) {
                    mTvNotes.setVisibility(View.VISIBLE);
                }
                if (homeworkActivity.wrongBookId == 1) {
                    int interType = currentItem.getScoreInterType();
                    if (interType != 4 && interType != 15 && interType != 18) {
                        mTvListen.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (autoNextTypes.contains(currentItem.getType())) {
                        showViewAnswerButton();
                    }
                    mTvNext.setVisibility(View.VISIBLE);
                    mTvNext.setText("下一题");
                }
                if (vipType == 0) {
                    mIvNovip.setVisibility(View.VISIBLE);
                    mIvStar1.setVisibility(View.INVISIBLE);
                    mIvStar2.setVisibility(View.INVISIBLE);
                    mIvStar3.setVisibility(View.INVISIBLE);
                } else {
                    mIvNovip.setVisibility(View.GONE);
                    mIvStar1.setVisibility(View.VISIBLE);
                    mIvStar2.setVisibility(View.VISIBLE);
                    mIvStar3.setVisibility(View.VISIBLE);
                    //装星星
                    showScoreResult(data.star, false);
                }
            }
        } else {
            mTvStart.setText("点击开始录音");
            mRlBottom.setVisibility(View.GONE);
            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
            currentItem.setNeedWait(true);
            Dialog dialog = homeworkActivity.loadingDialog;
            if (dialog != null && dialog.isShowing()) homeworkActivity.loadingDialog.dismissDialog();
        }

    }

    /**
     * Engine path started by OffLineResultEvent. It uploads the WAV under the same key pattern as
     * uploadOfflineAudio. Its onStart maps offlineResult.result.overall to stars with the bands of
     * scoreAudio and saves through updateIseScore; its onFinish resets the controls. offlineResult
     * must be set before this is called.
     */
    private void upOssFile() {
        //生成文件名称
        String day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        // The millisecond timestamp keeps keys distinct between attempts.
        String timestamp = String.valueOf(System.currentTimeMillis());
        String ossKey = "OffLineScore/"+day+"/" + userId + "/check_work_" +timestamp + ".wav";
        // OssUploader's callback drives both outcomes; each is posted to uiHandler before touching
        // views.
        OssUploader.getInstance(mContext).uploadToOss(
                mContext, //context
                audioFile.getAbsolutePath(),  //本地文件
                ossKey,//oss key
                new StatusCallback() {
                    @Override
                    public void onStart() {
                        // Scoring goes ahead from onStart, using the URL built from the key.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The URL is built by prefixing the host to the same key that was
                                // uploaded.
                                String ossFullOath = "https://oss.example/" + ossKey;
                                // overall is on the 0 to 100 scale; below it is sent divided by
                                // 100.
                                answerScore = offlineResult.result.overall;
                                int star = 0;
                                // Same bands as scoreAudio, drawn with the icon_star1 and
                                // icon_star_back drawables.
                                if (hasScored){
                                    if (answerScore < 30){//小于30无星  30-60一颗 60-80 两颗  80以上 3颗
                                        mIvStar1.setImageResource(R.drawable.icon_star_back);
                                        mIvStar2.setImageResource(R.drawable.icon_star_back);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else  if (answerScore >= 30 && answerScore < 60) {
                                        star = 1;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star_back);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else if (answerScore >= 60 && answerScore < 80){
                                        star = 2;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star1);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else{
                                        star = 3;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star1);
                                        mIvStar3.setImageResource(R.drawable.icon_star1);
                                    }
                                }else{

                                    if (answerScore < 60){//小于60无星
                                        mIvStar1.setImageResource(R.drawable.icon_star_back);
                                        mIvStar2.setImageResource(R.drawable.icon_star_back);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else  if (answerScore >= 60 && answerScore < 80) {//60-80   1颗星
                                        star = 1;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star_back);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else if (answerScore >= 80 && answerScore <= 95){
                                        star = 2;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star1);
                                        mIvStar3.setImageResource(R.drawable.icon_star_back);
                                    }else{
                                        star = 3;
                                        mIvStar1.setImageResource(R.drawable.icon_star1);
                                        mIvStar2.setImageResource(R.drawable.icon_star1);
                                        mIvStar3.setImageResource(R.drawable.icon_star1);
                                    }
                                }

                                Gson gson = new Gson();
                                // Saves the score on the 0 to 1 scale with the engine JSON;
                                // updateIseScore then renders it through showOfflineResult.
                                updateIseScore(homeworkActivity.homeworkId, userId, currentItem.getId(), answerScore/100f, currentItem.getMaxScore(), ossFullOath, currentItem.getAnswer(), gson.toJson(offlineResult.result), star);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onFinish() {
                        // Upload failure resets the controls as the other failure paths do.
                        uiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(homeworkActivity, "音频文件上传失败，请检测网络", Toast.LENGTH_SHORT).show();
                                isScoring = false;
                                mTvStart.setText("点击开始录音");
                                mRlBottom.setVisibility(View.GONE);
                                mTvStart.setClickable(true);
                                mVoicLine.setClickable(true);
                                currentItem.setNeedWait(true);
                                Dialog dialog = homeworkActivity.loadingDialog;
                                if (dialog != null && dialog.isShowing()) {
                                    homeworkActivity.loadingDialog.dismissDialog();
                                }
                            }
                        });
                    }
                });

    }

    private void upTag() {//上传题目评价
        // Posts the current tag selection for this item as JSON. Every toggle sends the full list,
        // so clearing a tag sends the shorter list. Requires questionAnalyses from initTag with
        // three analyses.
        Gson gsonvalue = new Gson();
        ArrayList<UpTagBean.CausalAnalysesBean> bean = new ArrayList<>();
        // A selected view adds the name and id of the analysis at the same index.
        if (mTvOne.isSelected()){
            bean.add(new UpTagBean.CausalAnalysesBean(questionAnalyses.Analyses.get(0).Name,questionAnalyses.Analyses.get(0).Id));
        }
        if (mTvTwo.isSelected()){
            bean.add(new UpTagBean.CausalAnalysesBean(questionAnalyses.Analyses.get(1).Name,questionAnalyses.Analyses.get(1).Id));
        }
        if (mTvThree.isSelected()){
            bean.add(new UpTagBean.CausalAnalysesBean(questionAnalyses.Analyses.get(2).Name,questionAnalyses.Analyses.get(2).Id));
        }
        // Item id, type, training content, user and homework are sent with the tags; the two zero
        // arguments are fixed.
        String createJson = gsonvalue.toJson(new UpTagBean(currentItem.getId(),currentItem.getType(),0,currentItem.trainingContent,0,userId,homeworkActivity.homeworkId,bean));
        final RequestBody valueBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), createJson);
        // The reply code is read into a local and nothing more is done with it.
        sSharedApi.upTag(valueBody).compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<BaseBean>(homeworkActivity) {
                    @Override
                    public void onResult(BaseBean info) {
                        int code = info.Code;
                    }
                });
    }


    private void uploadRepeatScore() {
        // Scoring for type 18. Only the voice line is disabled, so the start button stays usable
        // for its note-photo label. The reply goes to onScoreReceived and failures to
        // onScoreError.
        mVoicLine.setClickable(false);
        final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", audioFile.getName(), requestBody);
        ArrayMap<String, RequestBody> params = buildScoreParams();
        // Uses the common fields; repeat-upload replies share SoonScoreBean with the long upload.
        sSharedApi.upRepeatForScore(part, params).compose(RxSchedulers.applySchedulers(homeworkActivity))
                .subscribe(new ActivitySubscriber<SoonScoreBean>(homeworkActivity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onScoreError(e);
                    }

                    @Override
                    public void onResult(SoonScoreBean bean) {
                        onScoreReceived(bean);
                    }
                });
    }

    private void updateStarLayout() {
        // Chooses the result layout. With ISE on and stored JSON, the engine container shows: type
        // 1 gets the phoneme and advice sections, and other types get the sentence box, bars,
        // intonation and weak-word sections while the long and short content views hide. Otherwise
        // only the star area shows.
        if (homeworkActivity.isIseEnabled && currentItem!=null && !TextUtils.isEmpty(currentItem.jsonObject)){
            mRlStar.setVisibility(View.VISIBLE);
            if (mLlParagraph != null) mLlParagraph.setVisibility(View.GONE);
            // Adds 120 dp of bottom padding to the question area while the engine layout is in
            // use.
            mRlLong.setPadding(mRlLong.getPaddingLeft(), mRlLong.getPaddingTop(), mRlLong.getPaddingRight(), DensityUtil.dp2px(mContext, 120.0F));
            if (mLlOfflineIseContainer != null) {
                mLlOfflineIseContainer.setVisibility(View.VISIBLE);
                // Single-word layout: phonemes and advice visible, multi-word sections hidden.
                if (currentItem.getScoreInterType() == 1) {
                    mLlOfflineSentenceBox.setVisibility(View.GONE);
                    mLlPhonemesContainer.setVisibility(View.VISIBLE);
                    mLlAiCorrectionContainer.setVisibility(View.VISIBLE);
                    mLlMultiDimensionContainer.setVisibility(View.GONE);
                    mLlIntonationContainer.setVisibility(View.GONE);
                    mLlWeakWordsContainer.setVisibility(View.GONE);
                } else {
                    // Multi-word layout: the plain content views are hidden because
                    // mTvOfflineLongContent holds the coloured text.
                    mTvLongContent.setVisibility(View.GONE);
                    mTvShortContent.setVisibility(View.GONE);
                    mLlOfflineSentenceBox.setVisibility(View.VISIBLE);
                    mLlSyllablesContainer.setVisibility(View.GONE);
                    mLlPhonemesContainer.setVisibility(View.GONE);
                    mLlAiCorrectionContainer.setVisibility(View.GONE);
                    mLlMultiDimensionContainer.setVisibility(View.VISIBLE);
                    mLlIntonationContainer.setVisibility(View.VISIBLE);
                    mLlWeakWordsContainer.setVisibility(View.VISIBLE);
                }
            }
        }else{
            // Plain results: the star area shows and the engine container is hidden.
            mRlStar.setVisibility(View.VISIBLE);
            if (mLlOfflineIseContainer != null) {
                mLlOfflineIseContainer.setVisibility(View.GONE);
            }
        }
    }

    private void showHomeworkDialog() {
        // Opens the history dialog with question id, homework id, last audio and score as strings;
        // the arguments are skipped when no item is loaded.
        HomeWorkDialogFragment homeWorkDialogFragment = new HomeWorkDialogFragment();
        if (currentItem != null) {
            Bundle bundle = new Bundle();
            bundle.putString("questionId", "" + currentItem.getId());
            bundle.putString("homeworkId", "" + homeworkActivity.homeworkId);
            // The fresh recording's path wins over the item's stored path.
            bundle.putString("lastAudioUrl", TextUtils.isEmpty(audioPath2) ? currentItem.getAudioPath() : audioPath2);
            bundle.putString("score", "" + currentItem.getScore());
            homeWorkDialogFragment.setArguments(bundle);
        }
        homeWorkDialogFragment.show(getChildFragmentManager(), null);
    }


    private void showViewAnswerButton() {
        // Reuses mTvNotes as the answer button; the tv_notes click checks this exact text to open
        // the answer dialog instead of notes.
        mTvNotes.setVisibility(View.VISIBLE);
        mTvNotes.setText("查看答案");
    }



    /**
     * Reply handler for word and sentence scoring. A missing audio path sends the learner back to
     * recording. Type 6 items in homework mode 1 get their direction, speaker and question text
     * back. When vipType is not 0, type 6 builds a syllable line with unmatched syllables in red,
     * and other types colour misread words of standardWord in whichever content view has text.
     * showScoreResult then paints the stars.
     */
    public void showScoreResult(final WordScoreBean scoreResultBean) {
        // Scoring ends and both controls come back before the reply is examined.
        isScoring = false;
        mTvStart.setClickable(true);
        mVoicLine.setClickable(true);
        if (scoreResultBean.getCode() == 0) {
            // code 0 without an audio path is a failed recording.
            if (TextUtils.isEmpty(scoreResultBean.getData().getAudioPath())) {
                Toast.makeText(homeworkActivity, "录音失败请再试一次", Toast.LENGTH_SHORT).show();
                mTvStart.setText("点击开始录音");
                mRlBottom.setVisibility(View.GONE);
                if(homeworkActivity.loadingDialog!=null&&homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissLoading();
                }
                currentItem.setNeedWait(true);
                return;
            }
            // In homework mode 1, type 6 hides the question while answering, so it is shown again
            // once scored.
            if (currentItem.getType() == 6 && homeworkActivity.homeworkMode == 1) {
                if (!TextUtils.isEmpty(currentItem.getDirection())) {
                    mTvDirection.setText(currentItem.getDirection());
                }
                if (!TextUtils.isEmpty(currentItem.getQuestionAudio())) {
                    mRlLong.setClickable(true);
                    mIvLaba.setVisibility(View.VISIBLE);
                }
                CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvShortContent);
            }
            // Shows the result area and its buttons in the same order as the other success paths.
            mRlBottom.setVisibility(View.GONE);
            mRlStar.setVisibility(View.VISIBLE);
            mTvStart.setVisibility(View.GONE);
            mTvNotes1.setVisibility(View.GONE);
            mLlBtn.setVisibility(View.VISIBLE);
            if (currentItem.getScoreInterType() == 18) {
                mTvNotes.setVisibility(View.VISIBLE);
            }
            if (homeworkActivity.wrongBookId == 1) {
                int scoreInterType = currentItem.getScoreInterType();
                if (scoreInterType != 4 && scoreInterType != 15 && scoreInterType != 18) {
                    mTvListen.setVisibility(View.VISIBLE);
                }
            } else {
                if (autoNextTypes.contains(currentItem.getType())) {
                    showViewAnswerButton();
                }
                mTvNext.setVisibility(View.VISIBLE);
                mTvNext.setText("下一题");
            }
            WordScoreBean.DataBean data = scoreResultBean.getData();
            // vipType 0 gets no stars and no word colouring.
            if (vipType == 0) {
                mIvNovip.setVisibility(View.VISIBLE);
                mIvStar1.setVisibility(View.INVISIBLE);
                mIvStar2.setVisibility(View.INVISIBLE);
                mIvStar3.setVisibility(View.INVISIBLE);
            } else {
                mIvNovip.setVisibility(View.GONE);
                mIvStar1.setVisibility(View.VISIBLE);
                mIvStar2.setVisibility(View.VISIBLE);
                mIvStar3.setVisibility(View.VISIBLE);
                // Type 6 shows the syllables of the whole answer as a phonetic line instead of
                // colouring text.
                if (currentItem.getType() == 6) {
                    // The line is "[" plus every syllable in order plus "]": syllables "hə" and
                    // "ləʊ" give "[hələʊ]".
                    String start = "[";
                    String end = "]";
                    answerScore = data.getAnswerScore();
                    audioPath2 = data.getAudioPath();
                    previousScore = currentItem.getScore();
                    currentItem.setScore(answerScore);
                    try {
                        List<WordScoreBean.DataBean.WordListBean> wordList = data.getWordList();
                        if (wordList != null && wordList.size() > 0) {
                            // Syllables of all words are joined without separators.
                            for (int i = 0; i < wordList.size(); i++) {
                                List<WordScoreBean.DataBean.WordListBean.SyllablesBean> syllables = wordList.get(i).getSyllables();
                                if (syllables != null) {
                                    for (int j = 0; j < syllables.size(); j++) {
                                        start = start + syllables.get(j).getSyllable();
                                    }
                                }
                                // The closing bracket is added after the last word even if it has
                                // no syllables.
                                if (i == wordList.size() - 1) {
                                    start = start + end;
                                }
                            }
                            SpannableString spannableString = new SpannableString(start);
                            // Matching starts at 1 to skip the opening bracket.
                            int startPos = 1;
                            String lowerCase = start.toLowerCase();
                            for (int i = 0; i < wordList.size(); i++) {
                                List<WordScoreBean.DataBean.WordListBean.SyllablesBean> syllables = wordList.get(i).getSyllables();
                                if (syllables != null) {
                                    for (int j = 0; j < syllables.size(); j++) {
                                        WordScoreBean.DataBean.WordListBean.SyllablesBean syllablesBean = syllables.get(j);
                                        String syllable = syllablesBean.getSyllable().toLowerCase();
                                        boolean flag = syllablesBean.isIsMatched();
                                        // Syllables are matched in order from startPos, so a
                                        // repeated syllable maps to its next occurrence.
                                        int index = lowerCase.indexOf(syllable, startPos);
                                        // Unmatched syllables that are found are painted red;
                                        // matched ones only move the search forward.
                                        if (!flag) {
                                            if (lowerCase.contains(syllable) && index != -1) {
                                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + syllable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                            }
                                        }
                                        // Any found syllable moves the search past itself, whether
                                        // or not it was painted.
                                        if (index != -1) {
                                            startPos = index + syllable.length();
                                        }
                                    }
                                }
                            }
                            mTvPhonogram.setText(spannableString);
                        } else {
                            SpannableString spannableString = new SpannableString("[");
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), 1, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvPhonogram.setText(spannableString);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // Other types colour the server's standardWord instead of the item's
                        // answer content.
                        String standardWord = scoreResultBean.getData().standardWord;
                        if (!TextUtils.isEmpty(standardWord)) {
                            String lowerCase = scoreResultBean.getData().standardWord.toLowerCase();
                            List<WordScoreBean.DataBean.WordListBean> wordList = data.getWordList();
                            if (wordList != null && wordList.size() > 0) {
                                SpannableString spannableString = new SpannableString(standardWord);
                                // Same forward matching as the paragraph path: a word not found
                                // leaves startPos unchanged.
                                int startPos = 0;
                                for (int i = 0; i < wordList.size(); i++) {
                                    WordScoreBean.DataBean.WordListBean wordListBean = wordList.get(i);
                                    String word = wordListBean.getWord().toLowerCase();
                                    int index = lowerCase.indexOf(word, startPos);
                                    if (index != -1) {
                                        if (!wordListBean.flag) {
                                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                        startPos = index + word.length();
                                    }
                                }
                                // The long view wins when both have text; the coloured copy
                                // replaces whichever view is already showing content.
                                if (!TextUtils.isEmpty(mTvLongContent.getText().toString())) {
                                    mTvLongContent.setText(spannableString);
                                } else if (!TextUtils.isEmpty(mTvShortContent.getText().toString())) {
                                    mTvShortContent.setText(spannableString);
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
                showScoreResult(data.getStar(), false);
            }
            // Stored for every success, so showHomeworkDialog can offer the new recording even
            // when vipType is 0.
            audioPath2 = data.getAudioPath();
            answerScore = data.getAnswerScore();
        } else {
            mTvStart.setText("点击开始录音");
            mRlBottom.setVisibility(View.GONE);
            Toast.makeText(homeworkActivity, "评分失败，请检查网络~", Toast.LENGTH_SHORT).show();
            currentItem.setNeedWait(true);
            if(homeworkActivity.loadingDialog!=null&&homeworkActivity.loadingDialog.isShowing()) {
                homeworkActivity.loadingDialog.dismissLoading();
            }
        }
    }



    public void showOfflineResult(boolean hasScored) {
        // Shows a stored or freshly saved engine result. The parameter is passed to
        // showScoreResult as onlyMarked, while the star bands read the field this.hasScored.
        // Without stored JSON it shows the item's starCount. With JSON it re-parses the result and
        // lays out via updateStarLayout; when vipType is not 0 it renders through showResult if
        // ISE is on, or otherwise colours the phonetic line or the text by type.
        isScoring = false;
        mTvStart.setClickable(true);
        mVoicLine.setClickable(true);
        if(homeworkActivity.loadingDialog!=null&&homeworkActivity.loadingDialog.isShowing()) {
            homeworkActivity.loadingDialog.dismissLoading();
        }
        // Type 6 in homework mode 1 gets its direction and question text back, as in the server
        // result handler.
        if (currentItem.getType() == 6 && homeworkActivity.homeworkMode == 1) {
            if (!TextUtils.isEmpty(currentItem.getDirection())) {
                mTvDirection.setText(currentItem.getDirection());
            }
            if (!TextUtils.isEmpty(currentItem.getQuestionAudio())) {
                mRlLong.setClickable(true);
                mIvLaba.setVisibility(View.VISIBLE);
            }
            CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvShortContent);
        }
        mRlBottom.setVisibility(View.GONE);
        // No stored JSON: the saved star count is shown as a ready grade.
        if (currentItem == null || TextUtils.isEmpty(currentItem.jsonObject)) {
            mRlStar.setVisibility(View.VISIBLE);
            showScoreResult(currentItem.starCount, hasScored);
        } else {//本地有存储离线评分结果的走这
            // The result is rebuilt from the item's JSON so that reopening a page does not need
            // the original event.
            if (offlineResult == null) {
                offlineResult = new OffLineResultBean();
            }
            try {
                // A parse failure is logged and the previous result object, if any, is kept.
                offlineResult.result = new Gson().fromJson(currentItem.jsonObject, OffLineResultBean.ResultBean.class);
            }catch (Exception e){
                e.printStackTrace();
            }
            // Switches to the engine or plain layout before any detail is drawn.
            updateStarLayout();
        }
        // Same button sequence as the server success paths.
        mTvStart.setVisibility(View.GONE);
        mTvNotes1.setVisibility(View.GONE);
        mLlBtn.setVisibility(View.VISIBLE);
        if (currentItem.getScoreInterType() == 18) {
            mTvNotes.setVisibility(View.VISIBLE);
        }
        if (homeworkActivity.wrongBookId == 1) {
            int scoreInterType = currentItem.getScoreInterType();
            if (scoreInterType != 4 && scoreInterType != 15 && scoreInterType != 18) {
                mTvListen.setVisibility(View.VISIBLE);
            }
        } else {
            if (autoNextTypes.contains(currentItem.getType())) {
                showViewAnswerButton();
            }
            mTvNext.setVisibility(View.VISIBLE);
            mTvNext.setText("下一题");
        }

        if (vipType == 0) {
            mIvNovip.setVisibility(View.VISIBLE);
            mIvStar1.setVisibility(View.INVISIBLE);
            mIvStar2.setVisibility(View.INVISIBLE);
            mIvStar3.setVisibility(View.INVISIBLE);
        } else {
            mIvNovip.setVisibility(View.GONE);
            mIvStar1.setVisibility(View.VISIBLE);
            mIvStar2.setVisibility(View.VISIBLE);
            mIvStar3.setVisibility(View.VISIBLE);
            int scoreType = currentItem.getScoreInterType();
            // With ISE on and stored JSON, the full detail view replaces the simple colouring
            // below.
            if (homeworkActivity.isIseEnabled && currentItem != null && !TextUtils.isEmpty(currentItem.jsonObject)) {
                showResult(scoreType);
            } else if (scoreType == 1) {
                // Type 1 without the detail view: a phonetic line built from PhonemeToIpa symbols,
                // with weak phonemes in red.
                String start = "[";
                try {
                    List<OffLineResultBean.ResultBean.DetailsBean.PhoneBean> phone = offlineResult.result.details.get(0).phone;
                    if (phone != null && phone.size() > 0) {
                        for (int i = 0; i < phone.size(); i++) {
                            OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = phone.get(i);
                            if (i == phone.size() - 1) {
                                // The closing bracket is added after the last phoneme; an empty
                                // list takes the else branch, which shows only "[".
                                start = start + PhonemeToIpa.toIpa(phoneBean.charX) + "]";
                            } else {
                                start = start + PhonemeToIpa.toIpa(phoneBean.charX);
                            }
                        }
                        SpannableString spannableString = new SpannableString(start);
                        // Matching starts after the opening bracket and moves forward past each
                        // symbol found.
                        int startPos = 1;
                        String lowerCase = start.toLowerCase();
                        for (int i = 0; i < phone.size(); i++) {
                            OffLineResultBean.ResultBean.DetailsBean.PhoneBean phoneBean = phone.get(i);
                            String word = PhonemeToIpa.toIpa(phoneBean.charX);
                            int index = lowerCase.indexOf(word, startPos);
                            if (index != -1) {
                                // A phoneme is painted red when its score is below
                                // homeworkActivity.timeLimit.
                                if (phoneBean.score < homeworkActivity.timeLimit) {
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                startPos = index + word.length();
                            }
                        }
                        mTvPhonogram.setText(spannableString);
                    } else {
                        SpannableString spannableString = new SpannableString("[");
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), 1, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        mTvPhonogram.setText(spannableString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (scoreType != 3 && scoreType != 18) {
                // Types other than 3 and 18: bars on the engine's 0 to 100 scale and word-level
                // colouring.
                if (!homeworkActivity.isIseEnabled) {
                    mLlParagraph.setVisibility(View.VISIBLE);
                }
                // Only type 2 parses fluency, as a FluencyBean JSON; other types in this branch
                // show 0 in the middle bar.
                float accuracy = offlineResult.result.accuracy;
                String typeNumber = offlineResult.result.fluency.toString();
                float fluency = 0;
                if (scoreType == 3 || scoreType == 18) {
                    fluency = Float.parseFloat(typeNumber);//flunecy
                } else if (scoreType == 2) {
                    fluency = new Gson().fromJson(typeNumber, FluencyBean.class).overall;
                }
                float integrity = offlineResult.result.integrity;//integrity
                mTvLeft.setText("" + (int) integrity);
                mProgressLeft.setProgress((int) integrity);
                mTvMiddle.setText("" + (int) fluency);
                mProgressMiddle.setProgress((int) fluency);
                mTvRight.setText("" + (int) accuracy);
                mProgressRight.setProgress((int) accuracy);

                // Words are matched case-sensitively in the answer content, unlike the lower-case
                // matching elsewhere.
                String contentText = currentItem.getAnswerContent();
                try {
                    SpannableString spannableString = new SpannableString(contentText);
                    int startPos = 0;
                    for (int i = 0; i < offlineResult.result.details.size(); i++) {
                        OffLineResultBean.ResultBean.DetailsBean detailsBean = offlineResult.result.details.get(i);
                        String word = detailsBean.charX;
                        int index = contentText.indexOf(word, startPos);
                        if (index != -1) {
                            // Words scoring below homeworkActivity.scoreThreshold are painted red;
                            // others only move the search forward.
                            if (detailsBean.score < homeworkActivity.scoreThreshold) {
                                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                            startPos = index + word.length();
                        }
                    }
                    // As in the server path, the long view is preferred when both have text.
                    if (!TextUtils.isEmpty(mTvLongContent.getText().toString())) {
                        mTvLongContent.setText(spannableString);
                    } else if (!TextUtils.isEmpty(mTvShortContent.getText().toString())) {
                        mTvShortContent.setText(spannableString);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Types 3 and 18: fluency is read as a plain number and colouring uses sentence
                // entries.
                if (!homeworkActivity.isIseEnabled) {
                    mLlParagraph.setVisibility(View.VISIBLE);
                }
                float accuracy = offlineResult.result.accuracy;
                String typeNumber = offlineResult.result.fluency.toString();
                // fluency must be a number in text form here, for example "85.0" giving 85; a JSON
                // object would fail to parse.
                float fluency = Float.parseFloat(typeNumber);//flunecy
                float integrity = offlineResult.result.integrity;//integrity
                mTvLeft.setText("" + (int) integrity);
                mProgressLeft.setProgress((int) integrity);
                mTvMiddle.setText("" + (int) fluency);
                mProgressMiddle.setProgress((int) fluency);
                mTvRight.setText("" + (int) accuracy);
                mProgressRight.setProgress((int) accuracy);

                String contentText = currentItem.getAnswerContent();
                try {
                    SpannableString spannableString = new SpannableString(contentText);
                    int startPos = 0;
                    for (int i = 0; i < offlineResult.result.details.size(); i++) {
                        OffLineResultBean.ResultBean.DetailsBean detailsBean = offlineResult.result.details.get(i);
                        // paragraph results carry one entry per sentence
                        for (int j = 0; j < detailsBean.snt_details.size(); j++) {
                            OffLineResultBean.ResultBean.DetailsBean.SntDetailsBean sntDetailsBean = detailsBean.snt_details.get(j);
                            String word = sntDetailsBean.charX;
                            int index = contentText.indexOf(word, startPos);
                            if (index != -1) {
                                if (sntDetailsBean.score < homeworkActivity.scoreThreshold) {
                                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), index, index + word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                startPos = index + word.length();
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(mTvLongContent.getText().toString())) {
                        mTvLongContent.setText(spannableString);
                    } else if (!TextUtils.isEmpty(mTvShortContent.getText().toString())) {
                        mTvShortContent.setText(spannableString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Stars are recomputed from the stored overall score instead of being read from the
            // saved star count.
            int star = 0;
            answerScore = offlineResult.result.overall;
            // The field, not the parameter, chooses the band table, with the same bounds as
            // scoreAudio.
            if (this.hasScored) {
                if (answerScore < 30) {
                    // The first `star` images get R.mipmap.hw_star_yellow and the rest get R.mipmap.hw_star_grey, so the
                    // two ids must stay paired with these bands.
                    mIvStar1.setImageResource(R.mipmap.hw_star_grey);
                    mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                    mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                    star = 0;
                } else if (answerScore >= 30 && answerScore < 60) {
                    star = 1;
                    mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                    mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                } else if (answerScore >= 60 && answerScore < 80) {
                    star = 2;
                    mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                } else {
                    star = 3;
                    mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar3.setImageResource(R.mipmap.hw_star_yellow);
                }
            } else {
                // hasScored false: 60, 80 and 95 bounds, with 95 itself still two stars.
                if (answerScore < 60) {
                    mIvStar1.setImageResource(R.mipmap.hw_star_grey);
                    mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                    mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                    star = 0;
                } else if (answerScore >= 60 && answerScore < 80) {
                    star = 1;
                    mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                    mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                } else if (answerScore >= 80 && answerScore <= 95) {
                    star = 2;
                    mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                } else {
                    star = 3;
                    mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                    mIvStar3.setImageResource(R.mipmap.hw_star_yellow);
                }
            }
            // The parameter goes through as onlyMarked: a fresh save passes false and gets sound
            // and streak updates, while a page reopen passes true and only redraws.
            showScoreResult(star, hasScored);
        }
    }



    /**
     * This resets the recording controls the same way as a failed result and reports an error code
     * through submitScore. An HttpException sends the value of its code(), a SocketTimeoutException sends
     * "-1", and anything else sends "0".
     */
    public void onScoreError(Throwable e) {
        // Scoring ends and both controls are re-enabled with the start label, so the learner can
        // record again at once.
        isScoring = false;
        mTvStart.setText("点击开始录音");
        mRlBottom.setVisibility(View.GONE);

        mTvStart.setClickable(true);
        mVoicLine.setClickable(true);
        // needWait marks that this item has no accepted result yet.
        currentItem.setNeedWait(true);
        if(homeworkActivity.loadingDialog!=null&&homeworkActivity.loadingDialog.isShowing()) {
            homeworkActivity.loadingDialog.dismissLoading();
        }
        // The HTTP status goes into the report; a failure while reporting is caught so the toast
        // logic cannot crash the handler.
        if (e instanceof com.jakewharton.retrofit2.adapter.rxjava2.HttpException) {
            try {
                submitScore("" + ((com.jakewharton.retrofit2.adapter.rxjava2.HttpException) e).code());
                Toast.makeText(homeworkActivity, "请检查网络状况后重试", Toast.LENGTH_SHORT).show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (e instanceof SocketTimeoutException) {
            // Timeouts report "-1" and show the retry-specific toast.
            submitScore("-1");
            Toast.makeText(homeworkActivity, "连接超时请再试一次", Toast.LENGTH_SHORT).show();
        } else {
            // Any other error reports "0".
            submitScore("0");
            Toast.makeText(homeworkActivity, "请检查网络状况后重试", Toast.LENGTH_SHORT).show();
        }
    }


    public void startScoring() {
        // Routes the recording to a scorer. vipType 0 uses uploadAudio for every type. Otherwise
        // interface type 1 goes to word, 2 to sentence, 3 to paragraph, 4 to uploadForScore, 15 to
        // the long upload, 18 to the repeat upload, and anything else to uploadForScore. isScoring
        // is set first and each reply or error handler resets it.
        isScoring = true;
        if (vipType == 0) {// 如果不是VIP用户
            uploadAudio(audioFile);
        } else {
            int scoreType = currentItem.getScoreInterType();
            if (scoreType == 1) {
                scoreWord();
            } else if (scoreType == 2) {
                scoreSentence();
            } else if (scoreType == 3) {
                // Types 3 and 15 play the recording back while it uploads. The playback is posted,
                // so the upload below starts first; scoreParagraph stops it when its score
                // arrives.
                volumeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (audioFile.exists()) {
                            mediaPlaying = true;
                            playAudioFile(audioFile.getAbsolutePath());
                        }
                    }
                });
                scoreParagraph();
            } else if (scoreType == 4) {
                // Type 4 and the default branch share uploadForScore.
                uploadForScore();
            } else if (scoreType == 15) {
                volumeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (audioFile.exists()) {
                            mediaPlaying = true;
                            playAudioFile(audioFile.getAbsolutePath());
                        }
                    }
                });
                uploadForLongScore();
            } else if (scoreType == 18) {
                uploadRepeatScore();
            } else {
                uploadForScore();
            }
        }
    }

    /**
     * Read from the "vipCount" preference in initView.
     */
    private int vipCount;

    /**
     * Closed in onDestroy; the finally block sets it to null even if close throws.
     */
    private JWebSocketClient webSocketClient;

    /**
     * Released in onDestroy when set; answers are recorded with loadingDialog instead.
     */
    private Mp3Recorder mp3Recorder;

    /**
     * Cleared in onDestroy.
     */
    private Handler animHandler = new Handler();

    /**
     * Cleared in onDestroy.
     */
    private Handler delayHandler = new Handler();

    /**
     * Set in initView when the stored class name is 一年级, 二年级 or 三年级.
     */
    private boolean isLowGrade = false;

    /**
     * Cleared in onDestroy.
     */
    private Handler timerHandler = new Handler();

    /**
     * Shut down with shutdownNow in onDestroy.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();


    /**
     * Inflates the page layout without attaching it to a parent; the base class decides where it
     * goes.
     */
    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_type1, null, false);
    }


    /**
     * One-time setup: reads userId, gives the comment view the bundled font, flags low grades,
     * copies the page position into position and duration, labels the last page's button "提交", and
     * lists the error-book summaries. It reads homeworkActivity, so onAttach must have run.
     */
    @Override
    protected void initView() {
        // The success view is shown at once; this page has no loading state of its own.
        getStateLayout().showSuccessView();
        userId = SharedPreferencesUtil.getString2(this.mContext, "userId");
        // The font file is loaded from assets on every initView call.
        Typeface typeface = Typeface.createFromAsset(this.mContext.getAssets(), "VisbyRoundCF-Heavy-2.otf");
        mTvComment.setTypeface(typeface);
        String className = SharedPreferencesUtil.getString2(this.mContext, "classname");
        SharedPreferencesUtil.getInt(this.mContext, "schoolId", 0);
        // Exact matches only: class names are compared with TextUtils.equals, not contains.
        if (TextUtils.equals("一年级", className) || TextUtils.equals("二年级", className)
                || TextUtils.equals("三年级", className)) {
            isLowGrade = true;
        }
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            duration = position; // the page index that the event handlers and items.get(duration) read
            // On the last page of unfinished homework the button reads "提交"; outside error-book
            // mode it stays hidden until a result shows it again.
            if (getArguments().getBoolean("last", false)) {
                if (!homeworkActivity.isFinished) {
                    if (homeworkActivity.wrongBookId != 1) {
                        mTvNext.setVisibility(View.GONE);
                    }
                    mTvNext.setText("提交");
                }
            }
        }
        vipCount = SharedPreferencesUtil.getInt(this.mContext, "vipCount", 0);
        // Summaries appear only outside error-book mode and when the host has at least one.
        if (homeworkActivity.wrongBookId != 1 && !homeworkActivity.errorBookSummaries.isEmpty()) {
            mSvZy.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            // Builds "摘要1：A\n摘要2：B": each entry is numbered from 1 and newlines go only between
            // entries.
            for (int i = 0; i < homeworkActivity.errorBookSummaries.size(); i++) {
                if (i == homeworkActivity.errorBookSummaries.size() - 1) {
                    builder.append("摘要");
                    builder.append(i + 1);
                    builder.append("：");
                    builder.append(homeworkActivity.errorBookSummaries.get(i).ContentText);
                } else {
                    builder.append("摘要");
                    builder.append(i + 1);
                    builder.append("：");
                    builder.append(homeworkActivity.errorBookSummaries.get(i).ContentText);
                    builder.append("\n");
                }
            }
            mTvZy.setText(builder.toString());
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // homeworkActivity stays unset if the host is another activity.
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            homeworkActivity = (NewHomeworkActivity) activity;
        }
    }


    @Override
    public void onDestroy() {
        // Shuts down everything this page started: the executor, the handlers, the recorder, both
        // players and the socket, then releases all videos.
        super.onDestroy();
        ExecutorService service = executorService;
        if (service != null) {
            service.shutdownNow();
        }
        uiHandler.removeCallbacksAndMessages(null);
        animHandler.removeCallbacksAndMessages(null);
        // stopRecoder runs before volumeHandler is cleared, so the volume loop ends and no new
        // messages follow the clear.
        stopRecoder();
        volumeHandler.removeCallbacksAndMessages(null);
        Mp3Recorder recorder = mp3Recorder;
        if (recorder != null) {
            recorder.release();
            mp3Recorder = null;
        }
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.release();
            mediaPlayer = null;
        }
        Handler handler = timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Handler delay = delayHandler;
        if (delay != null) {
            delay.removeCallbacksAndMessages(null);
        }
        // Closing the socket may throw; the error is logged and the field is cleared in either
        // case.
        try {
            if (webSocketClient != null) {
                webSocketClient.close();
                webSocketClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocketClient = null;
        }
        // Releases every Jzvd player in the app, not only this page's.
        Jzvd.releaseAllVideos();
    }


    /**
     * Note count updates from the notes dialog. Only the page matching the host's current position
     * applies them: the item's answer is replaced and the note labels show the photo count.
     */
    @Subscribe
    public void onEvent(UpdateNoteEvent event) {
        if (position == homeworkActivity.getCurrentPosition()) {
            currentItem.setAnswer(event.getAnswer());
            if (event.getNumber() != 0) {
                mTvNotes.setText("拍照上传笔记(" + event.getNumber() + ")");
                mTvNotes1.setText("拍照上传笔记(" + event.getNumber() + ")");
                // The start button is relabelled only when it already shows the note-photo label,
                // so "点击结束" during recording is left alone.
                if (mTvStart.getText().toString().contains("拍照上传笔记")) {
                    mTvStart.setText("拍照上传笔记(" + event.getNumber() + ")");
                }
            } else {
                mTvNotes.setText("拍照上传笔记");
                mTvNotes1.setText("拍照上传笔记");
            }
        }
    }


    /**
     * Main setup, run every time the page becomes visible. It rebuilds autoNextTypes, rereads
     * vipType, loads currentItem, and configures tags, analysis, answer JSON, video, recording
     * time, text views, autoplay and, for answered items, the stored result. Later clicks and
     * uploads depend on the fields set here.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Rebuilt on each visibility change so that repeated calls do not add duplicates.
            autoNextTypes.clear();
            autoNextTypes.add(3);
            autoNextTypes.add(5);
            autoNextTypes.add(19);
            autoNextTypes.add(31);
            autoNextTypes.add(52);
            autoNextTypes.add(53);
            // Re-read so a change made elsewhere takes effect on the next page shown.
            vipType = SharedPreferencesUtil.getInt(mContext, "vip", 0);
            isFirst = true;
            Bundle arguments = getArguments();
            if (arguments != null) {
                // The item comes from the "data" argument the host attached when creating this
                // page.
                currentItem = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                // Finished homework hides the unfinished area and can offer the notes or answer
                // button through mTvLook.
                if (homeworkActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                    if (currentItem.getScoreInterType() == 18) {
                        mTvLook.setText("查看我的笔记");
                        mTvLook.setVisibility(View.VISIBLE);
                    }
                    // The answer button on finished work needs error-book mode, an answer-view
                    // type and publishAnswer 2.
                    if (homeworkActivity.wrongBookId == 1 && autoNextTypes.contains(currentItem.getType())
                            && homeworkActivity.publishAnswer == 2) {
                        mTvLook.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                }
                // Note-photo items show the stored photo count on both note buttons.
                if (currentItem.getScoreInterType() == 18) {
                    String answer = currentItem.getAnswer();
                    if (!TextUtils.isEmpty(answer)) {
                        String[] photos = answer.split("\\|");
                        // String.split never returns an empty array for a non-empty answer, so the
                        // count label is the branch taken.
                        if (photos.length != 0) {
                            mTvNotes.setText("拍照上传笔记(" + photos.length + ")");
                            mTvNotes1.setText("拍照上传笔记(" + photos.length + ")");
                        } else {
                            mTvNotes.setText("拍照上传笔记");
                            mTvNotes1.setText("拍照上传笔记");
                        }
                    }
                }
                // Tags, analysis text and answer JSON are built only for a loaded item.
                if (currentItem != null) {
                    initTag();
                    // This JSON becomes answerJson, which every server upload sends as
                    // ExtensionData.
                    JSONObject answerJsonObj = new JSONObject();
                    answerJsonObj.put("HomeworkId", homeworkActivity.homeworkId);
                    answerJsonObj.put("UserId", SharedPreferencesUtil.getString2(mContext, "userId"));
                    answerJsonObj.put("QuestionId", currentItem.getId());
                    answerJsonObj.put("GradeName", SharedPreferencesUtil.getString2(mContext, "classname"));

                    // Error-book mode on unfinished homework leaves the analysis block as laid
                    // out.
                    if (homeworkActivity.wrongBookId == 1 && !homeworkActivity.isFinished) {

                    } else {
                        // Elsewhere the analysis block shows the answer content.
                        mLlAnalysis.setVisibility(View.VISIBLE);
                        mTvAnalysisAnswer.setText(currentItem.getAnswerContent());

                        List<String> causal = new ArrayList<>();
                        // Outside error-book mode the JSON also carries ErrorBookId, and the
                        // recorded causes are listed as "A、B" from the host's wrong-book data.
                        if (homeworkActivity.wrongBookId != 1) {
                            answerJsonObj.put("ErrorBookId", homeworkActivity.wrongBookId);
                            List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = homeworkActivity.wrongBookData.Analyses;
                            // No causes: the cause row and its divider are hidden.
                            if (analyses == null || analyses.isEmpty()) {
                                mView2.setVisibility(View.GONE);
                                mTvWrong.setVisibility(View.GONE);
                            } else {
                                StringBuilder stringBuilder = new StringBuilder();
                                // Joins the cause names with "、" and adds none after the last.
                                for (int i = 0; i < analyses.size(); i++) {
                                    if (i == analyses.size() - 1) {
                                        stringBuilder.append(analyses.get(i).CausalAnalysisName);
                                    } else {
                                        stringBuilder.append(analyses.get(i).CausalAnalysisName).append("、");
                                    }
                                }
                                mTvWrong.setText(stringBuilder.toString());
                            }
                        } else {
                            mView2.setVisibility(View.GONE);
                            mTvWrong.setVisibility(View.GONE);
                        }
                        // No error analysis: the text and its divider are hidden.
                        if (!TextUtils.isEmpty(currentItem.errorAnalysis)) {
                            mTvAnalysis.setText(currentItem.errorAnalysis);
                        } else {
                            mView1.setVisibility(View.GONE);
                            mTvAnalysis.setVisibility(View.GONE);
                        }
                    }
                    // Written after ErrorBookId is added, so uploads include it outside error-book
                    // mode.
                    answerJson = answerJsonObj.toString();

                    // Decided below from the read type, audio and content, then used for the
                    // speaker.
                    boolean autoPlay = false;
                    // Items with a video show the player, which opens in portrait without saved
                    // progress; the URL's Chinese characters are encoded first.
                    if (!TextUtils.isEmpty(currentItem.getQuestionVideo())) {
                        mJzPlayer.setVisibility(View.VISIBLE);
                        Jzvd.SAVE_PROGRESS = false;
                        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(currentItem.getQuestionVideo()), "", 0);
                        // When the video prepares, a playing prompt is reset, a playing recording
                        // is stopped, and during recording the video is paused with a toast.
                        mJzPlayer.setPrepareListener(() -> {
                            // Prompt audio gives way to the video: the player is reset and the
                            // speaker icon returns to its idle image.
                            if (isPlaying) {
                                isPlaying = false;
                                if (mediaPlayer != null) {
                                    mediaPlayer.reset();
                                }
                                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                                    speakerAnimation.stop();
                                    mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                                }
                            } else if (mediaPlaying) {
                                // isPlaying() can throw on a released player; the exception is
                                // logged and the flag is still cleared below.
                                try {
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                                mIvPlay.setImageResource(R.mipmap.new_start);
                                mediaPlaying = false;
                            } else if (isRecording) {
                                // The video cannot play over a recording, so it is paused
                                // immediately.
                                Jzvd.goOnPlayOnPause();
                                Toast.makeText(homeworkActivity, "录音中，无法播放视频哦", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    // The optional description text from directionId is shown when present.
                    if (!TextUtils.isEmpty(currentItem.directionId)) {
                        mTvDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(currentItem.directionId);
                    }
                    // Starts as the stored audio; the first scored recording replaces it.
                    audioPath2 = currentItem.getAudioPath();
                    duration2 = currentItem.getRecordTime();
                    // Short record times are doubled (3 becomes 6); longer ones are multiplied by
                    // 1.5, except for type 18.
                    if (duration2 < 5) {
                        duration2 *= 2;
                    } else if (currentItem.getScoreInterType() != 18) {//不是拍照上传笔记的情况
                        // Compound assignment truncates back to int: 7 becomes 10 and 10 becomes
                        // 15.
                        duration2 *= 1.5;
                    }
                    mTvNum.setText(currentItem.desc);

                    // Type 6 uses the short content view; every other type uses the long one.
                    int type = currentItem.getType();
                    // Homework mode 1 shows the direction, when present, in place of the question.
                    if (type == 6) {
                        if (homeworkActivity.homeworkMode == 0) {
                            CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvShortContent);
                        } else {
                            if (TextUtils.isEmpty(currentItem.getDirection())) {
                                CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvShortContent);
                            } else {
                                CommonUtils.setHtmlText(currentItem.getDirection(), mTvShortContent);
                            }
                        }
                    } else {
                        CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvLongContent);
                    }

                    // Paragraph, video, type 53 and engine items are pinned to the top on screens
                    // that are not large.
                    if (type == 53 || type == 2 || !TextUtils.isEmpty(currentItem.getQuestionVideo()) || homeworkActivity.isIseEnabled || !TextUtils.isEmpty(currentItem.jsonObject)) {
                        // Only the gravity in the existing FrameLayout params is changed; the
                        // params object is not replaced.
                        if (!CommonUtils.isLargeScreen(mContext)) {
                            ((FrameLayout.LayoutParams) mRlLong.getLayoutParams()).gravity = Gravity.TOP;
                        }
                    }

                    // Binds the question images together with the item's paragraph position.
                    ImageListAdapter.bindImages(mRvQuestionImages, currentItem.getQuestionImage(), currentItem.paragraphPosition, homeworkActivity);
                    String voice = currentItem.getQuestionAudio();
                    String trainingContent = currentItem.trainingContent;
                    // Follow-read training in read type 1 never autoplays and shows the
                    // close-audio label instead.
                    if (homeworkActivity.homeworkReadType == 1 && !TextUtils.isEmpty(trainingContent) && (trainingContent.contains("词汇跟读") || trainingContent.contains("单词跟读") || trainingContent.contains("课文跟读"))) {
                        autoPlay = false;
                        mTvCloseAudio.setVisibility(View.VISIBLE);
                    } else {
                        // Without recorded audio, synthesized voice is used for types 1, 2, 3, 5,
                        // 6, 13, 19, 31 and 53.
                        if (TextUtils.isEmpty(voice)) {
                            // Types 1, 2, 6 and 13 read the answer content; the other listed types
                            // read the question content.
                            if (type != 14 && type != 18 && type != 30
                                    && (type == 1 || type == 2 || type == 6 || type == 13 || type == 3 || type == 5 || type == 19 || type == 31 || type == 53)) {
                                String content = type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent();
                                // text without recorded audio is read aloud unless stopSpeakerIfSpeech rejects it
                                autoPlay = !TextUtils.isEmpty(content) && !stopSpeakerIfSpeech(content);
                            }
                        } else {
                            // Recorded audio always allows autoplay.
                            autoPlay = true;
                        }
                    }

                    // Homework mode 1 hides the speaker regardless of autoPlay.
                    if (homeworkActivity.homeworkMode == 1) {
                        mRlLong.setClickable(false);
                        mIvLaba.setVisibility(View.GONE);
                    }

                    // Unanswered item: show the start button and, when allowed, play the prompt
                    // with the speaker animating.
                    if (currentItem.getStatus() == 0) {
                        mTvStart.setVisibility(View.VISIBLE);
                        if (currentItem.getScoreInterType() == 18) {//拍照上传笔记的情况
                            mTvNotes1.setVisibility(View.VISIBLE);
                        }
                        // The speaker animates before the audio is even requested.
                        if (autoPlay) {
                            mIvLaba.setImageResource(R.drawable.ic_laba_playing);
                            // The animated drawable must be an AnimationDrawable for this cast to
                            // succeed.
                            speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                            if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                                speakerAnimation.start();
                            }
                            // Recorded audio plays directly; otherwise synthesized voice is
                            // requested unless the text has Chinese characters.
                            if (!TextUtils.isEmpty(voice)) {
                                startPlay(voice);
                            } else {
                                // Chinese text stops the speaker and skips the request.
                                if (!stopSpeakerIfSpeech(type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent())){
                                    loadNetworkVoice(type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent());
                                }
                            }
                        } else {
                            mRlLong.setClickable(false);
                            mIvLaba.setVisibility(View.GONE);
                        }
                    } else {
                        // Answered item with no recorded audio: the synthesized URL is fetched and
                        // cached, and loadNetworkVoice does not play it because the status is no
                        // longer 0.
                        if (TextUtils.isEmpty(voice)){
                            if (!stopSpeakerIfSpeech(type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent())){
                                loadNetworkVoice(type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent());
                            }
                        }
                        // Answered items go straight to their saved result, so the recording panel
                        // is hidden.
                        mRlBottom.setVisibility(View.GONE);

                        // A stored engine result is re-parsed and shown with onlyMarked true, so
                        // no clip plays and the streak is untouched.
                        if (currentItem != null && !TextUtils.isEmpty(currentItem.jsonObject) && homeworkActivity.isIseEnabled) {
                            try {
                                if (offlineResult == null) {
                                    offlineResult = new OffLineResultBean();
                                }
                                offlineResult.result = new Gson().fromJson(currentItem.jsonObject, OffLineResultBean.ResultBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Passing true keeps redisplay quiet.
                            showOfflineResult(true);
                        } else {
                            // Without engine data the saved star count is redrawn, also with
                            // onlyMarked true.
                            mRlStar.setVisibility(View.VISIBLE);
                            showScoreResult(currentItem.starCount, true);
                        }
                        mTvStart.setVisibility(View.GONE);
                        mTvNotes1.setVisibility(View.GONE);
                        mLlBtn.setVisibility(View.VISIBLE);

                        if (currentItem.getScoreInterType() == 18) {//拍照上传笔记的情况
                            mTvNotes.setVisibility(View.VISIBLE);
                        }

                        if (homeworkActivity.wrongBookId == 1) {
                            int scoreInterType = currentItem.getScoreInterType();
                            if (scoreInterType != 4 && scoreInterType != 15 && scoreInterType != 18 && !homeworkActivity.isFinished) {
                                mTvListen.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (autoNextTypes.contains(currentItem.getType())) {
                                showViewAnswerButton();
                            }
                            mTvNext.setVisibility(View.VISIBLE);
                            mTvNext.setText("下一题");
                        }
                        // Nothing to play: the speaker is hidden and the question area made
                        // unclickable.
                        if (!autoPlay) {
                            mRlLong.setClickable(false);
                            mIvLaba.setVisibility(View.GONE);
                        }

                        // vipType 0 still shows mIvNovip for answered items.
                        if (vipType == 0) {
                            mIvNovip.setVisibility(View.VISIBLE);
                            mIvStar1.setVisibility(View.INVISIBLE);
                            mIvStar2.setVisibility(View.INVISIBLE);
                            mIvStar3.setVisibility(View.INVISIBLE);
                        } else {
                            mIvNovip.setVisibility(View.GONE);
                            mIvStar1.setVisibility(View.VISIBLE);
                            mIvStar2.setVisibility(View.VISIBLE);
                            mIvStar3.setVisibility(View.VISIBLE);
                            // Runs after showScoreResult, so its hw_star icons replace the ic_get
                            // and ic_offer images for the saved count. Counts outside 0 to 3 keep
                            // showScoreResult's images.
                            switch (currentItem.starCount) {
                                case 0:
                                    mIvStar1.setImageResource(R.mipmap.hw_star_grey);
                                    mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                                    mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                                    break;
                                case 1:
                                    mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                                    mIvStar2.setImageResource(R.mipmap.hw_star_grey);
                                    mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                                    break;
                                case 2:
                                    mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                                    mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                                    mIvStar3.setImageResource(R.mipmap.hw_star_grey);
                                    break;
                                case 3:
                                    mIvStar1.setImageResource(R.mipmap.hw_star_yellow);
                                    mIvStar2.setImageResource(R.mipmap.hw_star_yellow);
                                    mIvStar3.setImageResource(R.mipmap.hw_star_yellow);
                                    break;
                            }
                            //段落朗读得分
                            if (type == 2 && vipType != 0) {
                                // Paragraph items when vipType is not 0 show their saved bars
                                // unless ISE is on; stored scores are 0 to 1 and are multiplied by
                                // 100.
                                if (!homeworkActivity.isIseEnabled) {
                                    mLlParagraph.setVisibility(View.VISIBLE);
                                }
                                float accuracyScore = currentItem.getAccuracyScore();
                                float fluencyScore = currentItem.getFluencyScore();
                                float integrityScore = currentItem.getIntegrityScore();
                                // Truncation matches the fresh-result path: 0.874 shows as 87.
                                mTvLeft.setText("" + (int) (integrityScore * 100));
                                mProgressLeft.setProgress((int) (integrityScore * 100));
                                mTvMiddle.setText("" + (int) (fluencyScore * 100));
                                mProgressMiddle.setProgress((int) (fluencyScore * 100));
                                mTvRight.setText("" + (int) (accuracyScore * 100));
                                mProgressRight.setProgress((int) (accuracyScore * 100));
                            }
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onPageStart() {
        super.onPageStart();
        // Tells the host which page is showing; getArguments must be set or this throws.
        homeworkActivity.updateCurrentPosition(getArguments().getInt("position", 0));
    }


    @OnClick({R.id.tv_start, R.id.iv_play, R.id.rl_long, R.id.tv_listen, R.id.tv_next, R.id.tv_notes, R.id.tv_open, R.id.tv_look, R.id.tv_notes1, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_restart, R.id.voice_stop})
    public void onViewClicked(View view) {
        // Click dispatcher for the bound views. Several buttons choose their action from their
        // current label, so the label strings set elsewhere act as state.
        switch (view.getId()) {
            // Finished-homework button: its label picks the answer dialog or the notes dialog.
            case R.id.tv_look:
                String buttonText = mTvLook.getText().toString();
                // Any other label does nothing.
                if (TextUtils.equals("查看答案", buttonText)) {
                    //查看答案
                    showSubjectiveAnswerDialog();
                } else if (TextUtils.equals("查看我的笔记", buttonText)) {
                    //拍照笔记
                    upNoteDialog();
                }
                break;
            // Answer button when labelled "查看答案", otherwise the notes dialog.
            case R.id.tv_notes:
                String notesText = mTvNotes.getText().toString();
                if (TextUtils.equals("查看答案", notesText)) {
                    //查看答案
                    showSubjectiveAnswerDialog();
                } else {
                    //拍照笔记
                    upNoteDialog();
                }
                break;
            // Note photo button shown before an answer for type 18.
            case R.id.tv_notes1:
                //拍照笔记
                upNoteDialog();
                break;
            //查看答案解析
            case R.id.tv_open:
                // Flips the label and the detail block together, so both stay in step.
                String openText = mTvOpen.getText().toString();
                if (TextUtils.equals("查看答案解析", openText)) {
                    mTvOpen.setText("收起答案解析");
                    mLlAnalysisDetail.setVisibility(View.VISIBLE);
                } else {
                    mTvOpen.setText("查看答案解析");
                    mLlAnalysisDetail.setVisibility(View.GONE);
                }
                break;
            //下一题
            case R.id.tv_next:
                // "提交" submits the homework and any other label moves to the next question. A type
                // 18 item without note photos first shows NoteDialogFragment, whose "content"
                // tells it which action was attempted.
                String s = mTvNext.getText().toString();
                // The label, not the page index, decides between submitting and moving on.
                if (TextUtils.equals("提交", s)) {
                    if (currentItem.getScoreInterType() == 18) {
                        if (TextUtils.isEmpty(currentItem.getAnswer())) {
                            NoteDialogFragment fragment = new NoteDialogFragment();
                            Bundle bundle = new Bundle();
                            // "提交作业" marks the submit attempt for the dialog.
                            bundle.putString("content", "提交作业");
                            fragment.setArguments(bundle);
                            fragment.show(getChildFragmentManager(), null);
                        } else {
                            homeworkActivity.submitHomework();
                        }
                    } else {
                        homeworkActivity.submitHomework();
                    }
                } else {
                    // The next-question path has the same note check.
                    if (currentItem.getScoreInterType() == 18) {
                        if (TextUtils.isEmpty(currentItem.getAnswer())) {
                            NoteDialogFragment fragment = new NoteDialogFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("content", "下一题");
                            fragment.setArguments(bundle);
                            fragment.show(getChildFragmentManager(), null);
                        } else {
                            // NextEvent goes over EventBus; the host is left to move the pager.
                            EventBus.getDefault().post(new NextEvent());
                        }
                    } else {
                        EventBus.getDefault().post(new NextEvent());
                    }
                }
                break;
            // Each tag tap flips its colour and selected state, then posts the whole selection.
            case R.id.tv_two:
                if (!mTvTwo.isSelected()) {
                    mTvTwo.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvTwo.setSelected(true);
                } else {
                    mTvTwo.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvTwo.setSelected(false);
                }

                // Sent on every toggle, including deselection.
                upTag();

                break;
            case R.id.tv_one:
                if (!mTvOne.isSelected()) {
                    mTvOne.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvOne.setSelected(true);
                } else {
                    mTvOne.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvOne.setSelected(false);
                }

                upTag();
                break;
            case R.id.tv_three:
                if (!mTvThree.isSelected()) {
                    mTvThree.setTextColor(Color.parseColor("#FF4BABF8"));
                    mTvThree.setSelected(true);
                } else {
                    mTvThree.setTextColor(Color.parseColor("#FFFFFF"));
                    mTvThree.setSelected(false);
                }

                upTag();

                break;
            case R.id.tv_restart:

                // In error-book mode an item already at or above requiredStatus opens the history
                // dialog instead of recording again.
                if (currentItem.getStatus() >= requiredStatus && homeworkActivity.wrongBookId == 1) {
                    showHomeworkDialog();
                    return;
                }

                //暂停视频播放
                Jzvd.goOnPlayOnPause();

                // Storage and microphone permissions are requested on every tap; explanation and
                // settings dialogs are configured before the request.
                PermissionBuilder request = PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                // The reason dialog is shown before the system prompt.
                request.explainReasonBeforeRequest();
                //解释原因
                request.onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消");
                });

                //转到设置
                request.onForwardToSettings(((scope, deniedList) -> {
                    // Permanently denied permissions send the learner to settings through this
                    // dialog.
                    scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                }));

                //成功失败
                request.request(((allGranted, grantedList, deniedList) -> {
                    //都授权成功
                    if (allGranted) {
                        // Debounce: a second tap while the flag is set does nothing.
                        if (isFinished)
                            return;
                        // The task posted below receives this fragment one second later.
                        isFinished = true;
                        handler.postDelayed(new Type1FragmentClearFlagTask(this), 1000);
                        mRlStar.setVisibility(View.GONE);
                        mLlBtn.setVisibility(View.GONE);
                        mTvListen.setVisibility(View.GONE);
                        mTvStart.setVisibility(View.VISIBLE);
                        if (currentItem.getScoreInterType() == 18) {
                            mTvNotes1.setVisibility(View.VISIBLE);
                        }
                        // The previous result's marks are cleared and the question text put back,
                        // as before the first attempt.
                        mTvPhonogram.setText("");
                        int type = currentItem.getType();
                        String questionContent = currentItem.getQuestionContent();
                        // Type 6 uses the short view; outside mode 0 the direction replaces the
                        // question and the speaker is hidden.
                        if (type == 6) {
                            mTvShortContent.setVisibility(View.VISIBLE);
                            if (homeworkActivity.homeworkMode == 0) {
                                CommonUtils.setHtmlText(questionContent, mTvShortContent);
                            } else {
                                if (TextUtils.isEmpty(currentItem.getDirection())) {
                                    CommonUtils.setHtmlText(questionContent, mTvShortContent);
                                } else {
                                    CommonUtils.setHtmlText(currentItem.getDirection(), mTvShortContent);
                                }
                                // The direction line is blanked until a result restores it.
                                mTvDirection.setText("");
                                mIvLaba.setVisibility(View.GONE);
                            }
                        } else {
                            mTvLongContent.setVisibility(View.VISIBLE);
                            CommonUtils.setHtmlText(questionContent, mTvLongContent);
                        }

                        // Any running praise clip is paused, the synthesized-voice request
                        // cancelled and the player released, so no audio overlaps the recording.
                        homeworkActivity.soundPool.pause(homeworkActivity.lastPosition);
                        // Disposing cancels a still-pending synthesized-voice request.
                        if (audioEngine != null) {
                            audioEngine.dispose();
                        }
                        // Released rather than reset, so the next playback builds a new player.
                        if (mediaPlayer != null) {
                            try {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The prompt flag and speaker animation are cleared along with the player.
                        isPlaying = false;
                        if (speakerAnimation != null && speakerAnimation.isRunning()) {
                            speakerAnimation.stop();
                            mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                        }


                        // Taken before the recorder starts; the stop paths compare against it for
                        // the 500 ms minimum.
                        startTime = System.currentTimeMillis();
                        // The engine details of the previous attempt are hidden while recording.
                        mLlOfflineIseContainer.setVisibility(View.GONE);
                        // Same file naming as tv_start, so a re-record reuses the item's WAV path.
                        startRecording(currentItem.getId(), homeworkActivity.homeworkId);
                        mTvStart.setText("点击结束");
                        mRlBottom.setVisibility(View.VISIBLE);
                        mVoicLine.setVisibility(View.VISIBLE);
                        mIvGif.setVisibility(View.INVISIBLE);
                        mTvWait.setVisibility(View.GONE);
                        mTvNotes1.setVisibility(View.GONE);
                        // The countdown stops the recording by itself if the learner does not.
                        startCountdown();
                        return;
                    }

                    Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                }));

                break;
            // The start button acts as a small state machine over its label: "点击开始录音" starts,
            // "点击结束" stops, and a note-photo label opens the notes dialog.
            case R.id.tv_start:
                //暂停视频播放
                Jzvd.goOnPlayOnPause();
                // Same permission flow as tv_restart.
                PermissionBuilder requestListen = PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                requestListen.explainReasonBeforeRequest();
                //解释原因
                requestListen.onExplainRequestReason((scope, deniedList) -> {
                    scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消");
                });

                //转到设置
                requestListen.onForwardToSettings(((scope, deniedList) -> {
                    scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
                }));

                //成功失败
                requestListen.request(((allGranted, grantedList, deniedList) -> {
                    //都授权成功
                    if (allGranted) {
                        // The label is read inside the permission callback, after the grant.
                        String startText = mTvStart.getText().toString();
                        if (TextUtils.equals("点击开始录音", startText)) {
                            // Finished homework cannot be answered again; the host shows a message
                            // instead.
                            if (homeworkActivity.isFinished) {
                                homeworkActivity.showMessageDialog("提示", "作业已完成，请勿再次答题");
                            } else {
                                homeworkActivity.soundPool.pause(homeworkActivity.lastPosition);
                                // Debounce against double taps, cleared by the task posted next.
                                if (isFinished)
                                    return;
                                isFinished = true;
                                // The task posted here receives this fragment one second later.
                                handler.postDelayed(new Type1FragmentUnlockTask(this), 1000);
                                if (audioEngine != null) {
                                    audioEngine.dispose();
                                }
                                if (mediaPlayer != null) {
                                    try {
                                        mediaPlayer.stop();
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                isPlaying = false;
                                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                                    speakerAnimation.stop();
                                    mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                                }
                                // The start time is taken just before the recorder starts, as in
                                // tv_restart.
                                startTime = System.currentTimeMillis();
                                startRecording(currentItem.getId(), homeworkActivity.homeworkId);
                                mTvStart.setText("点击结束");
                                mRlBottom.setVisibility(View.VISIBLE);
                                mVoicLine.setVisibility(View.VISIBLE);
                                mIvGif.setVisibility(View.INVISIBLE);
                                mTvWait.setVisibility(View.GONE);
                                mTvNotes1.setVisibility(View.GONE);
                                startCountdown();
                            }
                        } else if (TextUtils.equals("点击结束", startText)) {
                            // The stop time is taken before stopping, so the length check uses the
                            // tap time.
                            startTime2 = System.currentTimeMillis();
                            // Stopping triggers the recorder's finish listener, which starts
                            // scoring or drops a short clip.
                            stopRecoder();

                            // Longer than 500 ms: show the scoring state while the listener
                            // uploads. Example: 420 ms gives the too-short reset instead.
                            if (startTime2 - startTime > 500) {
                                mTvTime.setText("正在评分…");
                                mVoicLine.setVisibility(View.INVISIBLE);
                                mIvGif.setVisibility(View.VISIBLE);
                                if (currentItem.getScoreInterType() == 18) {
                                    mTvWait.setVisibility(View.VISIBLE);
                                }
                                // The scoring GIF replaces the volume line until a result or error
                                // hides the panel.
                                Glide.with(mContext).asGif().load(R.drawable.gif_scoring).into(mIvGif);
                            } else {
                                // Too short: the panel is reset here; the recorder listener
                                // returns without scoring.
                                Toast.makeText(mContext, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                                mRlBottom.setVisibility(View.GONE);
                                mTvStart.setText("点击开始录音");
                                mTvTime.setText("");
                            }
                        } else if (startText.contains("拍照上传笔记")) {
                            // Note-photo label on the start button opens the notes dialog.
                            upNoteDialog();
                        }

                        return;
                    }

                    // Any denied permission blocks recording with a long toast.
                    Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                }));

                break;
            // Stop control inside the recording panel. It behaves like the "点击结束" branch, without
            // a permission check.
            case R.id.voice_stop:
                // The same 500 ms rule applies here.
                startTime2 = System.currentTimeMillis();
                stopRecoder();

                if (startTime2 - startTime > 500) {
                    mTvTime.setText("正在评分…");

                    mVoicLine.setVisibility(View.INVISIBLE);
                    mIvGif.setVisibility(View.VISIBLE);
                    if (currentItem.getScoreInterType() == 18) {
                        mTvWait.setVisibility(View.VISIBLE);
                    }
                    Glide.with(mContext).asGif().load(R.drawable.gif_scoring).into(mIvGif);
                } else {
                    Toast.makeText(mContext, "录音时间过短，请重新录制~", Toast.LENGTH_SHORT).show();
                    mRlBottom.setVisibility(View.GONE);
                    mTvStart.setText("点击开始录音");
                    mTvTime.setText("");
                }
                break;
            //播放
            case R.id.iv_play:
                // Toggles the learner's own recording. Prompt audio is only marked stopped here,
                // because playAudioFile stops the shared player itself. It plays the local WAV
                // when it exists and otherwise the item's stored audio path.
                Jzvd.goOnPlayOnPause();

                // A running prompt is switched over to the recording in a single tap.
                if (isPlaying) {
                    isPlaying = false;
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    // new_stop shows that the recording is now playing.
                    mIvPlay.setImageResource(R.mipmap.new_stop);
                    // Prefers this session's file and falls back to the server copy when it was
                    // removed.
                    if (audioFile != null) {
                        if (audioFile.exists()) {
                            playAudioFile(audioFile.getAbsolutePath());
                        } else {
                            playAudioFile(currentItem.getAudioPath());
                        }
                    } else {
                        // No file yet on this page: the path startRecording would use is rebuilt
                        // from item id and homework id.
                        String path = mContext.getExternalCacheDir().getAbsolutePath()
                                + "/voice/" + currentItem.getId() + homeworkActivity.homeworkId + ".wav";
                        audioFile = new File(path);
                        if (audioFile.exists()) {
                            playAudioFile(audioFile.getAbsolutePath());
                        } else {
                            playAudioFile(currentItem.getAudioPath());
                        }
                    }
                } else {
                    // A second tap during playback stops it and resets the icon.
                    if (mediaPlaying) {
                        if (mediaPlayer != null) {
                            try {
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }

                        // new_start shows that playback is idle.
                        mIvPlay.setImageResource(R.mipmap.new_start);
                        mediaPlaying = false;
                    } else {
                        // Starts playback when nothing is playing.
                        mIvPlay.setImageResource(R.mipmap.new_stop);
                        if (audioFile != null) {
                            if (audioFile.exists()) {
                                playAudioFile(audioFile.getAbsolutePath());
                            } else {
                                playAudioFile(currentItem.getAudioPath());
                            }
                        } else {
                            String path = mContext.getExternalCacheDir().getAbsolutePath()
                                    + "/voice/" + currentItem.getId() + homeworkActivity.homeworkId + ".wav";
                            audioFile = new File(path);
                            if (audioFile.exists()) {
                                playAudioFile(audioFile.getAbsolutePath());
                            } else {
                                playAudioFile(currentItem.getAudioPath());
                            }
                        }
                    }


                }
                break;
            //播放题目音频
            case R.id.rl_long:
                // Toggles prompt playback. A running prompt is stopped and reset; otherwise,
                // unless recording, it plays the question audio or requests synthesized voice, and
                // animates the speaker.
                Jzvd.goOnPlayOnPause();
                // Only prompt audio is stopped here; own-recording playback is handled by iv_play.
                if (isPlaying) {
                    isPlaying = false;
                    try {
                        if (mediaPlayer != null) {
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                // reset() after stop() leaves the player ready for a new source.
                                mediaPlayer.reset();
                            }
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }

                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                } else {
                    // The recording's play icon is set to idle because the prompt takes over the
                    // shared player.
                    mIvPlay.setImageResource(R.mipmap.new_start);

                    // No prompt playback during recording; a toast explains.
                    if (isRecording) {
                        Toast.makeText(mContext, "录音中~", Toast.LENGTH_SHORT).show();
                    } else {
                        // Recorded or already synthesized audio plays directly.
                        if (!TextUtils.isEmpty(currentItem.getQuestionAudio())) {
                            startPlay(currentItem.getQuestionAudio());
                        } else {
                            String text;
                            // Holds the question type, which picks the answer or question content
                            // as text.
                            int scoreInterType = currentItem.getType();
                            if (scoreInterType == 1 || scoreInterType == 2 || scoreInterType == 6 || scoreInterType == 13) {
                                text = currentItem.getAnswerContent();
                            } else {
                                text = currentItem.getQuestionContent();
                            }

                            // Chinese text skips synthesis; stopSpeakerIfSpeech also resets the
                            // icon.
                            if (!stopSpeakerIfSpeech(text)) {
                                loadNetworkVoice(text);
                            }
                        }

                        // The animation starts even when stopSpeakerIfSpeech has just reset the
                        // icon, because the animated drawable is set again here.
                        mIvLaba.setImageResource(R.drawable.ic_laba_playing);
                        speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                        if (speakerAnimation != null) {
                            if (!speakerAnimation.isRunning()) {
                                speakerAnimation.start();
                            }
                        }
                    }
                }
                break;
            // Opens the listen dialog for this homework and question after stopping any prompt or
            // recording playback.
            case R.id.tv_listen:
                // The shared player is stopped without reset, so the next use goes through reset
                // in startPlay or playAudioFile.
                if (isPlaying) {
                    isPlaying = false;
                    if (speakerAnimation != null && speakerAnimation.isRunning()) {
                        speakerAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.icon_laba_normal);
                    }
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                }
                // Own-recording playback is stopped too, and its icon reset.
                if (mediaPlaying) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                    }
                    mIvPlay.setImageResource(R.mipmap.new_start);
                    mediaPlaying = false;
                }
                // The dialog receives homework and question ids as ints.
                ListenRecorderDialogFragment recorderDialog = new ListenRecorderDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("homeworkId", homeworkActivity.homeworkId);
                arguments.putInt("questionId", currentItem.getId());
                recorderDialog.setArguments(arguments);
                recorderDialog.show(getChildFragmentManager(), null);
                break;
            default:
        }
    }


    @Override
    public void run() {
        // Volume pump run on the thread started by startRecording. It posts about one message per
        // millisecond while isRecording is true; each message makes volumeHandler poll the
        // recorder and redraw the line.
        try {
            // Ends when stopRecoder clears the flag.
            while (isRecording) {
                // Only an empty message is sent; the handler reads the volume itself.
                volumeHandler.sendEmptyMessage(0);
                // One millisecond between messages; an interrupt ends the loop through the catch.
                Thread.sleep(1);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void reLoad() {
    }


    @Override
    public boolean getEventBusState() {
        return true
                ;
    }


    /**
     * Stops playback from outside this page. The player is stopped and released only if it is
     * playing; an idle player is kept. It then resets the speaker and play icons, clears both
     * playback flags and releases all videos.
     */
    public void stopAll() {
        try {
            // isPlaying() can throw on a released player; the exception is logged and the cleanup
            // below still runs.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // The speaker goes back to ic_scan_speaker_three, a different idle image from the click
        // handlers.
        if (speakerAnimation != null && speakerAnimation.isRunning()) {
            speakerAnimation.stop();
            mIvLaba.setImageResource(R.mipmap.ic_scan_speaker_three);
        }

        // Checked for null because this can run when the views are not bound.
        if (mIvPlay != null) mIvPlay.setImageResource(R.mipmap.ic_play);
        isPlaying = false;
        mediaPlaying = false;
        // Releases every Jzvd video, as onDestroy does.
        Jzvd.releaseAllVideos();
    }



    /**
     * Opens the note upload dialog with the item, the homework's finished flag and the homework
     * id.
     */
    public void upNoteDialog() {
        UploadNotesDialogFragment recordUpload = new UploadNotesDialogFragment();
        Bundle bundle = new Bundle();

        // The item is passed as a Serializable argument.
        bundle.putSerializable("data", currentItem);
        bundle.putBoolean("isFinish", homeworkActivity.isFinished);
        bundle.putInt("homeworkId", homeworkActivity.homeworkId);
        recordUpload.setArguments(bundle);
        recordUpload.show(getChildFragmentManager(), null);
    }


    /**
     * Opens the subjective answer dialog with the question id as a string and the host's source
     * value.
     */
    public void showSubjectiveAnswerDialog() {
        SubjectiveDetailAnswerDialogFragment subjectiveDetailAnswerDialogFragment = new SubjectiveDetailAnswerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("questionId", currentItem.getId() + "");
        bundle.putInt("source", homeworkActivity.source);
        subjectiveDetailAnswerDialogFragment.setArguments(bundle);
        subjectiveDetailAnswerDialogFragment.show(getChildFragmentManager(), null);
    }


    /**
     * Autoplay when the page becomes visible to the user. It returns early when no item is loaded,
     * for type 6 in homework mode 1, and for follow-read training in read type 1. Otherwise it
     * follows the same content rules as onFragmentVisibleChange and plays only for unanswered
     * items.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Before onFragmentVisibleChange has loaded the item there is nothing to play.
            if (currentItem == null) return;
            // Homework mode 1 never autoplays type 6.
            if (currentItem.getType() == 6 && homeworkActivity.homeworkMode == 1) return;
            // Follow-read training in read type 1 never autoplays, matching
            // onFragmentVisibleChange.
            if (homeworkActivity.homeworkReadType == 1 && !TextUtils.isEmpty(currentItem.trainingContent)
                    && (currentItem.trainingContent.contains("词汇跟读")
                    || currentItem.trainingContent.contains("单词跟读")
                    || currentItem.trainingContent.contains("课文跟读")
            )) return;
            // Recorded audio is always playable; without it, the listed types can use synthesized
            // voice from non-Chinese text.
            int type = currentItem.getType();
            boolean canPlayQuestionVoice = false;
            String questionAudio = currentItem.getQuestionAudio();
            if (!TextUtils.isEmpty(questionAudio)) {
                canPlayQuestionVoice = true;
            } else {
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                    case 13:
                    case 19:
                    case 31:
                    case 53:
                        String questionContent;
                        // Types 1, 2, 6 and 13 read the answer content; 3, 5, 19, 31 and 53 read
                        // the question content.
                        if (type == 1 || type == 2 || type == 6 || type == 13) {
                            questionContent = currentItem.getAnswerContent();
                        } else {
                            questionContent = currentItem.getQuestionContent();
                        }
                        // Empty or Chinese text means nothing to play.
                        if (!TextUtils.isEmpty(questionContent) && !stopSpeakerIfSpeech(questionContent)) {
                            canPlayQuestionVoice = true;
                        }
                        break;
                    default:
                        canPlayQuestionVoice = false;
                        break;
                }
            }
            // Answered items are not autoplayed here.
            if (currentItem.getStatus() == 0) {
                if (canPlayQuestionVoice) {
                    // Uses banner_bar_music as the animated speaker, unlike ic_laba_playing in the
                    // other paths; both are cast to AnimationDrawable.
                    mIvLaba.setImageResource(R.drawable.banner_bar_music);
                    speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                    if (speakerAnimation != null && !speakerAnimation.isRunning())
                        speakerAnimation.start();
                    if (!TextUtils.isEmpty(questionAudio)) {
                        startPlay(questionAudio);
                    } else {
                        String questionContent;
                        if (type == 1 || type == 2 || type == 6 || type == 13) {
                            questionContent = currentItem.getAnswerContent();
                        } else {
                            questionContent = currentItem.getQuestionContent();
                        }
                        if (!stopSpeakerIfSpeech(questionContent)) {
                            loadNetworkVoice(questionContent);
                        }
                    }
                } else {
                    // Nothing to play: the speaker is hidden and the question area made
                    // unclickable.
                    mRlLong.setClickable(false);
                    mIvLaba.setVisibility(View.GONE);
                }
            }
        }
    }



    @Subscribe
    public void onEvent(OpenNoteDialogEvent event) {
        // Notes dialog request over EventBus; only the page whose index matches the host's current
        // page reacts.
        if (duration == homeworkActivity.getCurrentPage()) {
            upNoteDialog();
        }
    }


    @Subscribe
    public void onEvent(OffLineResultEvent event) {
        // Engine result delivered over EventBus for the current page. A non-null result is parsed
        // into offlineResult and, with ISE on, uploaded and saved through upOssFile. A null result
        // resets the controls.
        if (duration == homeworkActivity.getCurrentPage()) {
            if (null != event.result) {
                // The event carries JSON text, parsed as a whole OffLineResultBean.
                offlineResult = new Gson().fromJson(event.result, OffLineResultBean.class);
                // With ISE off, the parsed result is stored but nothing more happens.
                if (homeworkActivity.isIseEnabled) {
                    upOssFile();
                }
            } else {
                // A null result is handled like a failed scoring: controls reset, needWait set and
                // dialog dismissed.
                Toast.makeText(homeworkActivity, "评分异常，请稍后重试", Toast.LENGTH_SHORT).show();
                isScoring = false;
                mTvStart.setText("点击开始录音");
                mRlBottom.setVisibility(View.GONE);
                mTvStart.setClickable(true);
                mVoicLine.setClickable(true);

                // 显示等待提交录音
                currentItem.setNeedWait(true);
                if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                    homeworkActivity.loadingDialog.dismissLoading();
                }
            }
        }
    }


    @Subscribe
    public void onEvent(OffLineErrorEvent event) {
        // Engine error for the current page: the recorder is stopped and the controls reset.
        if (duration == homeworkActivity.getCurrentPage()) {
            // The recording is stopped first so that no recorder outlives the failed attempt.
            stopRecoder();
            Toast.makeText(homeworkActivity, "评分异常，请稍后重试", Toast.LENGTH_SHORT).show();
            isScoring = false;
            mTvStart.setText("点击开始录音");
            mRlBottom.setVisibility(View.GONE);
            mTvStart.setClickable(true);
            mVoicLine.setClickable(true);

            // 显示等待提交录音
            currentItem.setNeedWait(true);
            if (homeworkActivity.loadingDialog != null && homeworkActivity.loadingDialog.isShowing()) {
                homeworkActivity.loadingDialog.dismissLoading();
            }
        }
    }


    @Subscribe
    public void onEvent(OffLineFileEvent event) {
        // Only the current page reports, and only when this page has never recorded a file.
        if (duration == homeworkActivity.getCurrentPage()) {
            // audioFile is set by startRecording or the iv_play path rebuild, so a page with no
            // recording shows this toast.
            if (audioFile == null)
                Toast.makeText(homeworkActivity, "暂未发现录音文件", Toast.LENGTH_SHORT).show();
        }
    }
}

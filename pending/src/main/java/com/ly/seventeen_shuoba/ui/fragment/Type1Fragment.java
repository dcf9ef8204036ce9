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

import e.a.o.b_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Type1Fragment extends BaseFragment implements Runnable {
    @BindView(R.id.tv_direction)
    TextView mTvDirection;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_listen)
    TextView mTvListen;
    @BindView(R.id.tv_restart)
    TextView mTvRestart;
    @BindView(R.id.tv_wait)
    TextView mTvWait;
    @BindView(R.id.tv_look)
    TextView mTvLook;
    @BindView(R.id.ll_btn)
    LinearLayout mLlBtn;
    @BindView(R.id.sv_zy)
    ScrollView mSvZy;

    @BindView(R.id.ll_paragraph)
    LinearLayout mLlParagraph;
    @BindView(R.id.iv)
    ImageView mIv;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_notes1)
    TextView mTvNotes1;
    @BindView(R.id.rl_long)
    RelativeLayout mRlLong;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.iv_gif)
    ImageView mIvGif;
    @BindView(R.id.mVoicLine)
    VoiceLineView mVoicLine;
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
    @BindView(R.id.iv_star_bg)
    ImageView mIvStarBg;
    @BindView(R.id.rl_star)
    RelativeLayout mRlStar;
    @BindView(R.id.tv_comments)
    TextView mTvComments;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.ll_ai_correction_container)
    LinearLayout mLlAiCorrectionContainer;
    @BindView(R.id.ll_weak_words_container)
    LinearLayout mLlWeakWordsContainer;
    @BindView(R.id.ll_syllables_container)
    LinearLayout mLlSyllablesContainer;
    @BindView(R.id.ll_intonation_container)
    LinearLayout mLlIntonationContainer;
    @BindView(R.id.ll_phonemes_container)
    LinearLayout mLlPhonemesContainer;
    @BindView(R.id.tv_phonogram)
    TextView mTvPhonogram;
    @BindView(R.id.tv_syllables_issue_count)
    TextView mTvSyllablesIssueCount;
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
    @BindView(R.id.ll_analysis)
    LinearLayout mLlAnalysis;
    @BindView(R.id.tv_analysis)
    TextView mTvAnalysis;
    @BindView(R.id.ll_analysis_detail)
    LinearLayout mLlAnalysisDetail;
    private AnimationDrawable speakerAnimation;
    @BindView(R.id.tv_long_content)
    TextView mTvLongContent;
    @BindView(R.id.tv_short_content)
    TextView mTvShortContent;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.ll_tag)
    LinearLayout mLlTag;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.tv_close_audio)
    TextView mTvCloseAudio;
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
    @BindView(R.id.iv_perfect_num)
    ImageView mIvPerfectNum;
    @BindView(R.id.rl_perfect)
    ConstraintLayout mRlPerfect;
    @BindView(R.id.tv_notes)
    TextView mTvNotes;
    @BindView(R.id.iv_perfect)
    ImageView mIvPerfect;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.rl_unfinish)
    RelativeLayout mRlUnfinish;
    @BindView(R.id.tv_analysis_answer)
    TextView mTvAnalysisAnswer;
    @BindView(R.id.tv_zy)
    TextView mTvZy;

    @BindView(R.id.rv_question_images)
    RecyclerView mRvQuestionImages;

    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;

    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.view1)
    TextView mView1;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.view2)
    TextView mView2;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_open)
    TextView mTvOpen;
    @BindView(R.id.tv_offline_long_content)
    TextView mTvOfflineLongContent;
    private MediaPlayer mediaPlayer;


    private boolean isPlaying;
    private File audioFile;
    private long startTime, startTime2;
    private String userId;
    private int duration, duration2;
    private ItemDetailBean.ListBean currentItem;
    private PcmToWavConverter audioHelper;
    private JWebSocketClient audioRecorder;
    /**
     * Public so other classes can read the recording state directly.
     */
    public boolean isRecording;
    private String audioPath;
    private String audioUrl;
    private String answerJson;
    private Mp3Recorder loadingDialog;
    /**
     * The separate handlers let one of them be cleared with removeCallbacksAndMessages without
     * cancelling work queued on the others.
     */
    private Handler countdownHandler = new Handler();
    private Handler handler = new Handler();
    /**
     * Package-private, like answerText, so classes in this package can read it without an
     * accessor.
     */
    boolean isFinished = false;
    String answerText;
    private boolean hasScored = false;
    private List<String> answerList = new ArrayList<>();

    /**
     * Only grows inside volumeHandler, so it holds the peak raw volume of the recording.
     */
    private int maxVolume = 0; // 记录最大音量
    /**
     * Each message samples the recorder's current volume and keeps the highest value seen in
     * maxVolume. It returns early while loadingDialog is null, so messages that arrive when there
     * is no recorder change nothing. Like the other no-argument handlers here, it runs on the
     * looper of the thread that builds the fragment.
     */
    private Handler volumeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (loadingDialog == null) {
                return;
            }
            int volume = loadingDialog.getVolume();
            if (volume > maxVolume) {
                maxVolume = volume;
            }
            // Integer division scales the level for the voice line. For example, 57 shows as 5,
            // and anything below 10 shows as 0. Only the displayed value is scaled; maxVolume
            // keeps the raw reading.
            mVoicLine.setVolume(volume / 10);
        }
    };
    private float previousScore;
    private Handler uiHandler = new Handler();
    private OffLineResultBean offlineResult;
    private NewHwBean.QuestionTypeAnalysesBean questionAnalyses;
    private int remainingSeconds;
    /**
     * Public for the same reason as isRecording, for the scoring state.
     */
    public boolean isScoring;
    private b_2 audioEngine;
    private boolean mediaPlaying;
    private float answerScore;
    private NewHomeworkActivity homeworkActivity;
    private int requiredStatus;
    private int vipType;
    private String audioPath2;
    /**
     * Starts empty, so no type is in this list until entries are added.
     */
    private ArrayList<Integer> autoNextTypes = new ArrayList<>();
    /**
     * Tasks run one at a time, in the order they are submitted. The worker thread stays alive
     * until the executor is shut down.
     */
    private final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
}

/*
 * Runs one short writing task: it loads a question, takes an answer spoken into the microphone or
 * photographed, grades it, and then shows a score report and the list of drafts. The two answer
 * paths join at submitAnswer. Voice is transcribed segment by segment into answerText while the
 * raw PCM samples are saved as a WAV file for playback. A photo is uploaded, read by OCR, and its
 * text is then submitted. Grading and draft saving run through WritingRepository, and afterwards
 * the drafts are fetched and each can be shown with its own report. The flow is tied together by
 * recordState, the scoring flag and the requestId counter, which makes late network callbacks drop
 * their results; the startup calls must run in the order initData, then loadTxAsr, then
 * initAudioRecognizer.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.R2;
import com.ly.seventeen_shuoba.api.ExamApiService;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ClickEndEvent;
import com.ly.seventeen_shuoba.bean.ClickUploadSuccess;
import com.ly.seventeen_shuoba.bean.ClickWriteRequest;
import com.ly.seventeen_shuoba.bean.ClickWritingChartBean;
import com.ly.seventeen_shuoba.bean.ClickWritingListBean;
import com.ly.seventeen_shuoba.bean.CompositionQuestionBean;
import com.ly.seventeen_shuoba.bean.OcrResultBean;
import com.ly.seventeen_shuoba.bean.TxAsrBean;
import com.ly.seventeen_shuoba.bean.WritingScaleBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.RadarHtmlBuilder;
import com.ly.seventeen_shuoba.utils.ScoreReportParser;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.WritingPromptUtils;
import com.ly.seventeen_shuoba.utils.WritingRepository;
import com.ly.seventeen_shuoba.widget.CompositionReportView;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.tencent.aai.AAIClient;
import com.tencent.aai.audio.data.AudioRecordDataSource;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.exception.ServerException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.log.AAILogger;
import com.tencent.aai.log.LoggerListener;
import com.tencent.aai.model.AudioRecognizeConfiguration;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.AudioRecognizeResult;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;

/**
 * Protected empty or simple methods near the end are call points that a subclass can override to
 * change icons, colours, draft loading and grading reactions without touching the flow.
 */
public class SmallCompositionActivity extends BaseActivity {

    // ==================== UI 绑定 ====================
    @BindView(R2.id.cv_question_content)
    CardView mCvQuestionContent;
    @BindView(R2.id.cv_answer_content)
    CardView mCvAnswerContent;
    @BindView(R2.id.cv_report_content)
    CardView mCvReportContent;
    @BindView(R2.id.web_radar_chart)
    WebView mWebRadarChart;
    @BindView(R2.id.nsv_report_content)
    NestedScrollView mNsvReportContent;
    @BindView(R2.id.ll_scoring_loading)
    LinearLayout mLlScoringLoading;
    @BindView(R2.id.cv_ai_content)
    ConstraintLayout mCvAiContent;
    @BindView(R2.id.rl_header)
    RelativeLayout mRlHeader;
    @BindView(R2.id.ll_ai_bottom_btns)
    LinearLayout mLlAiBottomBtns;
    @BindView(R.id.ll_ai_chat_container)
    LinearLayout mLlAiChatContainer;
    @BindView(R2.id.iv_back)
    ImageView mIvBack;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_status)
    TextView mTvStatus;
    @BindView(R2.id.tv_tab_question)
    TextView mTvTabQuestion;
    @BindView(R2.id.tv_tab_answer)
    TextView mTvTabAnswer;
    @BindView(R2.id.tv_tab_ai)
    TextView mTvTabAi;
    @BindView(R2.id.tv_tab_report)
    TextView mTvTabReport;
    @BindView(R2.id.tv_question_title)
    TextView mTvQuestionTitle;
    @BindView(R2.id.tv_composition_type)
    TextView mTvCompositionType;
    @BindView(R2.id.tv_class)
    TextView mTvClass;
    @BindView(R2.id.tv_question_desc)
    TextView mTvQuestionDesc;
    @BindView(R2.id.fl_photo_container)
    FrameLayout mFlPhotoContainer;
    @BindView(R2.id.fl_voice_container)
    FrameLayout mFlVoiceContainer;
    @BindView(R2.id.ll_add_photo)
    LinearLayout mLlAddPhoto;
    @BindView(R2.id.rl_photo_result)
    RelativeLayout mRlPhotoResult;
    @BindView(R2.id.iv_photo_result)
    ImageView mIvPhotoResult;
    @BindView(R2.id.tv_add_voice)
    TextView mTvAddVoice;
    @BindView(R2.id.iv_add_voice)
    ImageView mIvAddVoice;
    @BindView(R2.id.btn_photo_retake)
    TextView mBtnPhotoRetake;
    @BindView(R2.id.btn_photo_submit)
    TextView mBtnPhotoSubmit;
    @BindView(R2.id.btn_voice_retake)
    TextView mBtnVoiceRetake;
    @BindView(R2.id.btn_voice_submit)
    TextView mBtnVoiceSubmit;
    @BindView(R2.id.ll_voice_record_ui)
    LinearLayout mLlVoiceRecordUi;
    @BindView(R2.id.ll_voice_play_ui)
    LinearLayout mLlVoicePlayUi;
    @BindView(R2.id.iv_voice_play_btn)
    ImageView mIvVoicePlayBtn;
    @BindView(R2.id.seekbar_voice)
    SeekBar mSeekbarVoice;
    @BindView(R2.id.tv_voice_play_time)
    TextView mTvVoicePlayTime;
    @BindView(R2.id.tv_voice_total_time)
    TextView mTvVoiceTotalTime;
    @BindView(R2.id.tv_report_score)
    TextView mTvReportScore;
    @BindView(R2.id.tv_report_comment)
    TextView mTvReportComment;
    @BindView(R2.id.ll_report_score_container)
    LinearLayout mLlReportScoreContainer;
    @BindView(R2.id.btn_analyze_topic)
    TextView mBtnAnalyzeTopic;
    @BindView(R2.id.btn_analyze_keywords)
    TextView mBtnAnalyzeKeywords;
    @BindView(R2.id.btn_good_words)
    TextView mBtnGoodWords;
    @BindView(R2.id.ll_tabs)
    LinearLayout mLlTabs;
    
    // ==================== 数据 ====================
    private ClickWriteRequest writeRequest;
    /**
     * Read from shared preferences in initView, then reused in the voice file name, the uploaded
     * object key and the repository.
     */
    private String userId;
    private int questionId;
    /**
     * First sub-question of the loaded detail; it is also the fallback source of the full-mark
     * total when a draft or chart reports no question score.
     */
    private CompositionQuestionBean.DataBean.SubQuestionListBean subQuestion;
    /**
     * Stays null until the question detail loads, so submitAnswer and loadWritingList both refuse
     * to run before then.
     */
    private WritingRepository repository;
    /**
     * Kept so onDestroy can dispose of a grading call that is still in flight.
     */
    private Disposable scoreSubscription;
    /**
     * Generation counter: each submission and onDestroy increase it, and every callback compares
     * the value it captured through isRequestValid, so a reply to an older request is ignored.
     */
    private int requestId;

    /**
     * Fixed at submit time from whether a photo path exists; updateSubmitButtons uses it to choose
     * between the photo buttons and the voice buttons after a failure.
     */
    private boolean fromPhoto;
    private boolean submitted;
    /**
     * True from the start of submitAnswer until the draft is saved or grading fails; while it is
     * true, another submit, a draft switch or a chart reply is ignored.
     */
    private boolean scoring;
    private MessageDialog loadingDialog;
    private PictureFragment pictureFragment;
    /**
     * Shared answer text: recognized speech is appended here segment by segment, OCR output
     * replaces it, and it is cleared when recording starts or the answer is reset.
     */
    private String answerText;
    private String photoPath;
    
    // ==================== 语音录制 ====================
    // 语音文件
    private File voiceFile;
    // 录音播放
    private MediaPlayer mediaPlayer;
    /**
     * Moves 0 to 1 in clickSocketRecorder, 1 to 2 in socketStopRecord, 2 to 3 in playRecording, 3
     * back to 2 when playback stops or completes, and any state to 0 in resetAnswer.
     */
    private int recordState = 0; // 0:未录音 1:录音中 2:录音完成 3:播放中
    /**
     * recordSeconds counts up while recording; socketStopRecord copies it into totalRecordSeconds,
     * which the playback UI shows as the fixed length.
     */
    private int recordSeconds = 0;
    private int totalRecordSeconds = 0;
    /**
     * Set on the background thread at the start of recording and cleared on stop, so a second
     * start is refused and resetAnswer knows whether it must stop a live recording first.
     */
    private boolean recording = false;
    /**
     * Created with the no-argument constructor during construction on the main thread, so the
     * timers posted here touch views on that thread.
     */
    private Handler mainHandler = new Handler();
    /**
     * Self-rescheduling one-second tick that refreshes the "recording mm:ss" label; it runs until
     * socketStopRecord or onDestroy removes it.
     */
    private Runnable recordTimer = new Runnable() {
        @Override
        public void run() {
            recordSeconds++;
            refreshRecordUi();
            mainHandler.postDelayed(this, 1000);
        }
    };
    /**
     * Polls playback every 100 ms and stops rescheduling itself as soon as the player is no longer
     * playing or the state has left 3.
     */
    private Runnable playProgressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying() && recordState == 3) {
                int currentPos = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    // The multiply is done in long so that position times 100 cannot overflow int;
                    // at position 4500 ms of 9000 ms the progress is 50 and the label reads 00:04.
                    int progress = (int) ((long) currentPos * 100 / duration);
                    mSeekbarVoice.setProgress(progress);
                    int sec = currentPos / 1000;
                    mTvVoicePlayTime.setText(String.format(Locale.getDefault(), "%02d:%02d", sec / 60, sec % 60));
                }
                mainHandler.postDelayed(this, 100);
            }
        }
    };
    
    // 防抖处理
    private Handler debounceHandler = new Handler();
    /**
     * Set for one second after a recording starts so that a quick double tap cannot launch two
     * recordings.
     */
    private boolean clickDebounce = false;
    /**
     * Ids 1, 2 and 3 stand for the topic, keyword and good-words buttons; setAnalyzeButtonsEnabled
     * keeps any id in this set disabled when it re-enables the buttons.
     */
    private Set<Integer> disabledFeatures = new HashSet<>();
    /**
     * Copied from the sub-question; 0 selects the built-in three-dimension scale and the plain
     * score layout, and any other value selects the scale report with a radar chart.
     */
    private int scaleType;

    // ==================== 录音 ====================
    // 腾讯云 ASR AppId
    private static final int ASR_APP_ID = 0;
    /**
     * Stays null if the recognition config never loads or construction fails; start and stop then
     * skip recognition, so recording produces neither text nor a WAV file.
     */
    private AAIClient aaiClient;
    private AudioRecognizeRequest recognizeRequest;
    private AudioRecognizeConfiguration recognizeConfig;
    /**
     * A fresh buffer is created for each recording in socketStartRecord, filled by
     * onNextAudioData, then written out and closed in onStopRecord.
     */
    private ByteArrayOutputStream pcmBuffer;
    /**
     * Used to bring object-storage callbacks back to the main thread; it is cleared in onDestroy
     * so that no posted work runs after the page is gone.
     */
    private Handler uiHandler = new Handler();
    // 录音状态监听
    AudioRecognizeStateListener stateListener = new AudioRecognizeStateListener() {
        @Override
        public void onStartRecord(AudioRecognizeRequest request) {
            Log.e("SmallComposition", "开始录音");
        }

        @Override
        public void onVoiceDb(float db) {
        }

        @Override
        public void onNextAudioData(short[] data, int size) {
            if (pcmBuffer != null && data != null) {
                // Each 16-bit sample is split little-endian, low byte first; sample 0x1234 becomes
                // 0x34 then 0x12, and -1 becomes 0xFF, 0xFF.
                byte[] bytes = new byte[size * 2];
                for (int i = 0; i < size; i++) {
                    bytes[2 * i] = (byte) (data[i] & 0xFF);
                    bytes[2 * i + 1] = (byte) ((data[i] & 0xFF00) >> 8);
                }
                try {
                    pcmBuffer.write(bytes);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onStopRecord(AudioRecognizeRequest request) {
            Log.e("SmallComposition", "结束录音");
            // Prepends a WAV header sized to the PCM byte count, so the file can be played by
            // MediaPlayer in playRecording.
            if (pcmBuffer != null && voiceFile != null) {
                try {
                    byte[] pcmData = pcmBuffer.toByteArray();
                    try (FileOutputStream fos = new FileOutputStream(voiceFile)) {
                        fos.write(CommonUtils.buildWavHeader(pcmData.length));
                        fos.write(pcmData);
                    }
                    pcmBuffer.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onSilentDetectTimeOut() {
        }

        @Override
        public void onVoiceVolume(AudioRecognizeRequest request, int volume) {
        }
    };
    // 录音结果监听
    final AudioRecognizeResultListener resultListener = new AudioRecognizeResultListener() {
        @Override
        public void onSliceSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            Log.e("SmallComposition", "分片识别中间态：" + new Gson().toJson(result));
        }

        @Override
        public void onSegmentSuccess(AudioRecognizeRequest request, AudioRecognizeResult result, int seq) {
            Log.e("SmallComposition", "稳定态结果：" + new Gson().toJson(result));
            // answerText can be null before any recording or reset has set it, and appending to
            // null would produce the text "null".
            if (answerText == null) answerText = "";
            answerText += result.getText();
        }

        @Override
        public void onSuccess(AudioRecognizeRequest request, String completeResult) {
            Log.e("SmallComposition", "识别结束：" + completeResult);
        }

        @Override
        public void onFailure(AudioRecognizeRequest request, ClientException clientException, ServerException serverException, String message) {
            Log.e("SmallComposition", "识别失败：" + message);
        }
    };

    // ==================== 草稿 ====================
    private final List<ClickWritingListBean.DataBean> draftList = new ArrayList<>();
    /**
     * Maps a draft id to its ordinal label; the label is also the name used to find that draft's
     * chart in loadChartData.
     */
    private final SparseArray<String> draftLabels = new SparseArray<>();
    private int selectedDraftId;
    /**
     * Label of the draft being shown, passed on as the chart name to match.
     */
    private String currentDraftLabel;

    // =========================== UI 切换 ===========================

    @OnClick({R2.id.iv_back, R2.id.tv_tab_question, R2.id.tv_tab_answer, R2.id.tv_tab_report, R2.id.iv_add_voice, R2.id.btn_voice_retake, R2.id.btn_voice_submit, R2.id.iv_photo_result, R2.id.btn_photo_retake, R2.id.btn_photo_submit, R2.id.ll_add_photo, R2.id.iv_voice_play_btn})
    public void onViewClicked(View view) {
        // The handler compares ids with R.id while the annotation binds through R2; both must
        // refer to the same views for any branch to fire.
        if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_tab_question) {
            showQuestionTab();
            CommonUtils.hideActivityKeyboard(this, getApplication());
        } else if (view.getId() == R.id.tv_tab_answer) {
            showAnswerTab();
        } else if (view.getId() == R.id.tv_tab_report) {
            showReportTab();
            CommonUtils.hideActivityKeyboard(this, getApplication());
        } else if (view.getId() == R.id.iv_add_voice) {
            onVoiceButtonClick();
        } else if (view.getId() == R.id.iv_voice_play_btn) {
            togglePlayback();
        } else if (view.getId() == R.id.ll_add_photo) {
            // The picker fragment is reused between taps; 902 and 903 are the request codes that
            // onActivityResult checks, and "number" 1 limits the choice to one image.
            if (pictureFragment == null) pictureFragment = new PictureFragment();
            Bundle b = new Bundle();
            b.putInt("choose", 902);
            b.putInt("camera", 903);
            b.putInt("number", 1);
            pictureFragment.setArguments(b);
            pictureFragment.show(getSupportFragmentManager(), null);
        } else if (view.getId() == R.id.btn_voice_retake || view.getId() == R.id.btn_photo_retake) {
            // One reset serves both answer modes, because it clears the voice file and the photo
            // together.
            resetAnswer();
        } else if (view.getId() == R.id.btn_voice_submit) {
            // Voice submit needs recognized text, not only a recording; speech that produced no
            // stable segment leaves answerText empty.
            if (TextUtils.isEmpty(answerText) || answerText.trim().isEmpty()) {
                Toast.makeText(this, "请先录音或等待识别结果", Toast.LENGTH_SHORT).show();
                return;
            }
            submitAnswer(answerText);
        } else if (view.getId() == R.id.btn_photo_submit) {
            if (TextUtils.isEmpty(photoPath)) {
                Toast.makeText(this, "请先添加照片", Toast.LENGTH_SHORT).show();
                return;
            }
            // Photo answers are not graded directly: upload, then OCR, then submitAnswer with the
            // extracted text.
            upOssFile(photoPath);
        } else if (view.getId() == R.id.iv_photo_result) {
            if (!TextUtils.isEmpty(photoPath)) {
                BigPicActivity.show(this, photoPath);
            }
        }
    }

    /**
     * 显示题目Tab
     */
    private void showQuestionTab() {
        // The first argument is the selected tab and the other three are styled unselected.
        setTabStyles(mTvTabQuestion, mTvTabAnswer, mTvTabAi, mTvTabReport);
        mCvAnswerContent.setVisibility(View.GONE);
        mCvQuestionContent.setVisibility(View.VISIBLE);
        mCvAiContent.setVisibility(View.GONE);
        mCvReportContent.setVisibility(View.GONE);
        mLlAiBottomBtns.setVisibility(View.GONE);
    }

    /**
     * 显示作文Tab
     */
    private void showAnswerTab() {
        setTabStyles(mTvTabAnswer, mTvTabQuestion, mTvTabAi, mTvTabReport);
        mCvAnswerContent.setVisibility(View.VISIBLE);
        mCvQuestionContent.setVisibility(View.GONE);
        mCvAiContent.setVisibility(View.GONE);
        mCvReportContent.setVisibility(View.GONE);
        mLlAiBottomBtns.setVisibility(View.GONE);
    }

    /**
     * 显示报告Tab
     */
    private void showReportTab() {
        setTabStyles(mTvTabReport, mTvTabAnswer, mTvTabQuestion, mTvTabAi);

        mCvAnswerContent.setVisibility(View.GONE);
        mCvQuestionContent.setVisibility(View.GONE);
        mCvAiContent.setVisibility(View.GONE);
        mCvReportContent.setVisibility(View.VISIBLE);
        mLlAiBottomBtns.setVisibility(View.GONE);
        // Each time the report is shown it starts at the top rather than at the previous scroll
        // position.
        scrollReportToTop();
    }

    // =========================== 评分 ===========================

    /**
     * 提交答案
     */
    private void submitAnswer(String content) {
        // Check order matters: empty text is rejected first, a running grade silently ignores the
        // tap, and a missing repository means the detail request has not finished yet.
        if (TextUtils.isEmpty(content) || content.trim().isEmpty()) {
            Toast.makeText(this, "请输入作文内容", Toast.LENGTH_SHORT).show();
            return;
        }
        if (scoring) return;
        if (repository == null) {
            Toast.makeText(this, "题目信息尚未加载，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        answerText = content;
        // Decided from photoPath rather than from the button that was tapped, so any text
        // submitted while a photo path is set counts as a photo answer.
        fromPhoto = !TextUtils.isEmpty(photoPath);
        scoring = true;
        // The new id makes every earlier request's callbacks stale from this point on.
        final int currentRequestId = ++requestId;

        // All panels are hidden and tabs and analysis buttons are disabled, so only the loading
        // view remains until a result or failure restores the UI.
        mCvAnswerContent.setVisibility(View.GONE);
        mCvQuestionContent.setVisibility(View.GONE);
        mCvAiContent.setVisibility(View.GONE);
        mCvReportContent.setVisibility(View.GONE);
        mLlScoringLoading.setVisibility(View.VISIBLE);
        mLlAiBottomBtns.setVisibility(View.GONE);
        mTvStatus.setText("● 智能批改中");
        mTvStatus.setBackgroundResource(getStatusBackground());
        setAnalyzeButtonsEnabled(false);
        setTabsEnabled(false);
        onGradingStart();
        mTvReportComment.setText("");
        // Grading and draft saving are chained: the draft is only submitted after a graded result
        // with a total score arrives.
        addSubscription(scoreSubscription = repository.gradeEssay(content).compose(RxSchedulers.applySchedulers(this)).subscribe(result -> {
            if (!isRequestValid(currentRequestId)) return;
            showReport(result.result, result.questionScore, result.scaleItems, result.comment);
            // Without a total the partial report stays visible on the report tab, but the state is
            // rolled back to unsubmitted so the user can try again.
            if (!result.result.hasTotalScore()) {
                onScoreFailed();
                showReportTab();
                mTvStatus.setText("● 评分未完成");
                Toast.makeText(this, "评分未完成，请核对作文后重新提交", Toast.LENGTH_LONG).show();
                return;
            }
            submitDraft(result, currentRequestId);
        }, error -> {
            if (!isRequestValid(currentRequestId)) return;
            onScoreFailed();
            Toast.makeText(this, getErrorMessage(error, "评分请求出错，请重试"), Toast.LENGTH_LONG).show();
        }));
    }

    /**
     * 提交草稿
     */
    private void submitDraft(WritingRepository.WritingResult r, int currentRequestId) {
        // scoring stays true across this second call, so the UI stays locked until the draft is
        // stored or the save fails.
        repository.submitDraft(r).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<BaseBean>(this) {
            @Override
            public void onResult(BaseBean bean) {
                if (!isRequestValid(currentRequestId)) return;
                scoring = false;
                submitted = true;
                Toast.makeText(SmallCompositionActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                // Broadcast on the default EventBus so other screens listening for
                // ClickUploadSuccess can react to a finished submission.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ClickUploadSuccess());
                mTvStatus.setText("● 已结束");
                onScoreSuccess();
            }

            @Override
            public void onFailure(Throwable error) {
                if (!isRequestValid(currentRequestId)) return;
                onScoreFailed();
                Toast.makeText(SmallCompositionActivity.this, getErrorMessage(error, "提交出错，请重试"), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 评分失败，恢复作答状态
     */
    private void onScoreFailed() {
        // Restores answering mode: the loading view hides, the answer tab returns, and submit
        // buttons reappear according to the current answer mode.
        scoring = false;
        mLlScoringLoading.setVisibility(View.GONE);
        showAnswerTab();
        setAnalyzeButtonsEnabled(true);
        setTabsEnabled(true);
        updateSubmitButtons();
        mTvStatus.setText("未提交");
        mTvStatus.setBackgroundResource(getStatusBackground());
        onGradingFailed();
    }

    /**
     * 显示报告
     */
    private void showReport(ScoreReportParser.ScoreReport report, BigDecimal questionScore, List<WritingScaleBean.Item> scaleItems, String comment) {
        // chartHtml stays null on the default scale, which makes loadRadarChart hide the radar
        // chart.
        String chartHtml = null;
        if (scaleType == 0) {
            List<WritingScaleBean.Item> items = WritingPromptUtils.createDefaultScaleItems(questionScore);
            List<CompositionReportView.ScoreItem> scoreItems = new ArrayList<>();
            for (int i = 0; i < report.dimensions.size(); i++) {
                ScoreReportParser.ScoreDimension item = report.dimensions.get(i);
                // Full marks per dimension are paired by position only when the default scale and
                // the report have the same number of dimensions; otherwise every item gets a null
                // total.
                BigDecimal total = items.size() == report.dimensions.size() ? items.get(i).totalScore() : null;
                scoreItems.add(new CompositionReportView.ScoreItem(item.name, item.getEffectiveScore(), total));
            }
            showReportScore(report.getTotalScore(), questionScore, scoreItems);
        } else {
            mLlReportScoreContainer.setVisibility(View.GONE);
            reportView.renderReport(report, questionScore, scaleItems);
            reportView.setVisibility(View.VISIBLE);
            chartHtml = RadarHtmlBuilder.buildScaleHtml(report, scaleItems);
        }
        loadRadarChart(chartHtml);
        // The grader's comment is rendered as Markdown in the text view.
        io.noties.markwon.Markwon.create(this).setMarkdown(mTvReportComment, comment);
        scrollReportToTop();
    }

    /**
     * 加载雷达图
     */
    private void loadRadarChart(String html) {
        // Null or empty HTML hides the chart instead of loading a blank page.
        if (TextUtils.isEmpty(html)) {
            mWebRadarChart.setVisibility(View.GONE);
        } else {
            mWebRadarChart.setVisibility(View.VISIBLE);
            mWebRadarChart.getSettings().setJavaScriptEnabled(true);
            mWebRadarChart.setBackgroundColor(Color.TRANSPARENT);
            // The asset folder is the base URL, so relative references in the chart HTML resolve
            // to files bundled in the app's assets.
            mWebRadarChart.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        }
    }

    /**
     * 显示报告分数
     */
    private void showReportScore(BigDecimal score, BigDecimal total, List<CompositionReportView.ScoreItem> scoreItems) {
        reportView.setVisibility(View.GONE);
        mLlReportScoreContainer.setVisibility(View.VISIBLE);
        // A null score prints "--"; otherwise trailing zeros are dropped, so 18.50 shows as 18.5
        // and 20.0 as 20.
        mTvReportScore.setText(score == null ? "--" : score.stripTrailingZeros().toPlainString());
        mTvReportScore.setContentDescription(score == null ? "评分未完成" : "总得分：" + score.stripTrailingZeros().toPlainString() + "分");
        showScoreReport(total, scoreItems);
    }

    // =========================== 录音 ===========================

    /**
     * 切换播放
     */
    private void togglePlayback() {
        // Only states 2 and 3 respond; while idle or recording the play button does nothing.
        if (recordState == 2) playRecording();
        else if (recordState == 3) stopPlayback();
    }

    /**
     * 点击录音按钮
     */
    private void onVoiceButtonClick() {
        // The same button starts and stops recording: state 0 asks for permissions and then
        // starts, state 1 stops, and in states 2 and 3 it is ignored.
        if (recordState == 0) {
            PermissionBuilder permissionBuilder = com.permissionx.guolindev.PermissionX.init(this)
                    .permissions("android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.RECORD_AUDIO");
            permissionBuilder.explainReasonBeforeRequest();
            permissionBuilder.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                @Override
                public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                    scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音交流。", "去开启", "取消");
                }
            });
            permissionBuilder.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
            permissionBuilder.request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    // Checked again inside the asynchronous permission result, because a recording
                    // may have started while the dialogs were open.
                    if (!recording) {
                        if (clickDebounce) return;
                        clickDebounce = true;
                        debounceHandler.postDelayed(() -> clickDebounce = false, 1000);
                        clickSocketRecorder();
                    }
                } else {
                    Toast.makeText(SmallCompositionActivity.this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                }
            });
        } else if (recordState == 1) {        // 录音中点击：结束录音
            socketStopRecord();
        }
    }

    /**
     * 开始录音
     */
    private void clickSocketRecorder() {
        // The UI switches to recording at once and the one-second tick is scheduled before the
        // recognizer starts on a worker thread.
        recordSeconds = 0;
        recordState = 1;
        answerText = "";
        refreshRecordUi();
        mainHandler.postDelayed(recordTimer, 1000);
        new Thread(() -> socketStartRecord()).start();
    }

    /**
     * 创建录音文件并启动识别
     */
    private void socketStartRecord() {
        recording = true;
        try {
            // The file name is built from the user and lesson ids, so each new recording for the
            // same lesson overwrites the same file.
            voiceFile = new File(getExternalCacheDir() + "/voice/" + userId + writeRequest.lessonId + writeRequest.lessonDetailId
                    + "_composition.wav");
            if (!voiceFile.getParentFile().exists()) {
                voiceFile.getParentFile().mkdirs();
            }
            if (!voiceFile.exists()) {
                voiceFile.createNewFile();
            }
            // The buffer must exist before recognition starts, or onNextAudioData would discard
            // the first audio blocks.
            pcmBuffer = new ByteArrayOutputStream();
            if (aaiClient != null) {
                aaiClient.startAudioRecognize(recognizeRequest, resultListener, stateListener, recognizeConfig);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止录音
     */
    private void socketStopRecord() {
        // The timer is removed and the elapsed seconds frozen before the UI moves to the playback
        // state.
        mainHandler.removeCallbacks(recordTimer);
        recording = false;
        recordState = 2;
        totalRecordSeconds = recordSeconds;
        runOnUiThread(this::refreshRecordUi);
        // The client is stopped on a worker thread; its onStopRecord callback then writes the WAV
        // file, so the file may not be complete the moment state 2 appears.
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (aaiClient != null) {
                            aaiClient.stopAudioRecognize();
                        }
                    }
                })
        .start();
    }

    /**
     * 重置答案
     */
    private void resetAnswer() {
        // A live recording is stopped first so that its timer and recognizer do not keep running
        // into the cleared state.
        if (recording) {
            socketStopRecord();
        }
        stopPlayback();
        recordState = 0;
        recordSeconds = 0;
        totalRecordSeconds = 0;
        // The WAV file is deleted so that playRecording reports it missing until a new recording
        // is made.
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        photoPath = null;
        answerText = "";
        mFlPhotoContainer.setVisibility(View.VISIBLE);
        mFlVoiceContainer.setVisibility(View.VISIBLE);
        mLlAddPhoto.setVisibility(View.VISIBLE);
        mRlPhotoResult.setVisibility(View.GONE);
        refreshRecordUi();
        // Called with false to tell the hook that the answer area is back to its empty input
        // state.
        onRecordStateChanged(false);
    }

    // =========================== 音频录制 ===========================

    /**
     * 播放录音
     */
    private void playRecording() {
        if (voiceFile == null || !voiceFile.exists()) {
            Toast.makeText(this, "录音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // One player is reused; reset returns it to the idle state so that a new data source
            // can be set.
            if (mediaPlayer == null) mediaPlayer = new MediaPlayer();
            else mediaPlayer.reset();
            mediaPlayer.setDataSource(voiceFile.getAbsolutePath());
            // prepare is synchronous, so a failure here lands in the catch block and shows the
            // playback-failed toast.
            mediaPlayer.prepare();
            mediaPlayer.start();
            recordState = 3;
            refreshRecordUi();
            mainHandler.post(playProgressUpdater);
            // When playback finishes on its own, it returns to state 2 and the progress polling
            // stops.
            mediaPlayer.setOnCompletionListener(mp -> {
                recordState = 2;
                mainHandler.removeCallbacks(playProgressUpdater);
                refreshRecordUi();
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Does nothing unless audio is currently playing, so it can be called unconditionally from
        // resetAnswer and onDestroy.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mainHandler.removeCallbacks(playProgressUpdater);
            recordState = 2;
            refreshRecordUi();
        }
    }

    /**
     * 刷新录音UI
     */
    private void refreshRecordUi() {
        // Any state other than idle hides the photo area, so the photo and voice answers never
        // appear together.
        if (recordState != 0) {
            mFlPhotoContainer.setVisibility(View.GONE);
            mFlVoiceContainer.setVisibility(View.VISIBLE);
        }
        if (recordState == 0) {
            mLlVoiceRecordUi.setVisibility(View.VISIBLE);
            mLlVoicePlayUi.setVisibility(View.GONE);
            mIvAddVoice.setImageResource(getIdleIconRes());
            mTvAddVoice.setText("添加录音");
            mTvAddVoice.setTextColor(Color.parseColor("#222C3D"));
        } else if (recordState == 1) {
            mLlVoiceRecordUi.setVisibility(View.VISIBLE);
            mLlVoicePlayUi.setVisibility(View.GONE);
            mIvAddVoice.setImageResource(getRecordingIconRes());
            mTvAddVoice.setText(String.format(Locale.getDefault(), "录音中 %02d:%02d", recordSeconds / 60, recordSeconds % 60));
            mTvAddVoice.setTextColor(Color.parseColor("#FF8F00"));
        } else if (recordState == 2) {
            mLlVoiceRecordUi.setVisibility(View.GONE);
            mLlVoicePlayUi.setVisibility(View.VISIBLE);
            mIvVoicePlayBtn.setImageResource(R.mipmap.ic_write_voice_play);
            mSeekbarVoice.setProgress(0);
            mTvVoicePlayTime.setText("00:00");
            // The total comes from the counted seconds, not from the player's duration.
            mTvVoiceTotalTime.setText(String.format(Locale.getDefault(), "%02d:%02d", totalRecordSeconds / 60, totalRecordSeconds % 60));
            onRecordStateChanged(true);
        } else if (recordState == 3) {
            mLlVoiceRecordUi.setVisibility(View.GONE);
            mLlVoicePlayUi.setVisibility(View.VISIBLE);
            mIvVoicePlayBtn.setImageResource(R.mipmap.ic_write_voice_playing);
            mTvVoiceTotalTime.setText(String.format(Locale.getDefault(), "%02d:%02d", totalRecordSeconds / 60, totalRecordSeconds % 60));
            onRecordStateChanged(true);
        }
    }

    // 加载TxAsr配置
    private void loadTxAsr() {
        // Fetches recognition credentials. The content is shown whatever the result code, but the
        // recognizer is only built on code 200.
        sSharedApi.getTxAsr().compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<TxAsrBean>(this) {
            @Override
            public void onResult(TxAsrBean result) {
                mStateLayout.showCustom();
                if (result.code == 200) {
                    initAudioRecognizer(result.result);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                mStateLayout.showError();
            }
        });
    }

    /**
     * 设置Tab样式
     */
    private void setTabStyles(TextView first, TextView second, TextView third, TextView fourth) {
        // setTabStyles selects the first tab and styles the other three as unselected.
        first.setBackgroundResource(getTabSelectedBackground());
        first.setTextColor(getTabSelectedTextColor());
        second.setBackgroundResource(getTabUnselectedBackground());
        second.setTextColor(getTabUnselectedTextColor());
        third.setBackgroundResource(getTabUnselectedBackground());
        third.setTextColor(getTabUnselectedTextColor());
        fourth.setBackgroundResource(getTabUnselectedBackground());
        fourth.setTextColor(getTabUnselectedTextColor());
    }

    // 刷新草稿标签页
    private void refreshDraftTabs() {
        // If the draft tab views are missing from the layout, nothing is drawn.
        LinearLayout fl_leaderboard_tabs = findViewById(R.id.ll_draft_tabs);
        View fl_leaderboard_shadow = findViewById(R.id.view_draft_shadow);
        if (fl_leaderboard_tabs == null || fl_leaderboard_shadow == null){
            return;
        }
        fl_leaderboard_tabs.removeAllViews();
        // The shadow under the tab strip shows only when there is at least one draft.
        fl_leaderboard_shadow.setVisibility(draftList.isEmpty() ? View.GONE : View.VISIBLE);
        for (ClickWritingListBean.DataBean draft : draftList) {
            TextView tab = new TextView(this);
            tab.setText(draftLabels.get(draft.Id));
            tab.setTextSize(18);
            tab.setPadding(DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 10), DensityUtils.dp2px(this, 18), DensityUtils.dp2px(this, 10));
            // The selected tab gets the selected background and an orange text colour; the others
            // get the unselected ones.
            boolean selected = draft.Id == selectedDraftId;
            tab.setTextColor(Color.parseColor(selected ? "#FF5426" : "#68758B"));
            tab.setBackgroundResource(selected ? getTabSelectedBackground() : getTabUnselectedBackground());
            tab.setOnClickListener(v -> onDraftClicked(draft));
            fl_leaderboard_tabs.addView(tab);
        }
    }

    // 根据作答方式显示重答/提交按钮
    private void updateSubmitButtons() {
        // If neither branch matches (no photo, no text, no recording), the button visibility is
        // left as it was.
        if (fromPhoto && !TextUtils.isEmpty(photoPath)) {
            mBtnPhotoRetake.setVisibility(View.VISIBLE);
            mBtnPhotoSubmit.setVisibility(View.VISIBLE);
            mBtnVoiceRetake.setVisibility(View.GONE);
            mBtnVoiceSubmit.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(answerText) || recordState == 2 || recordState == 3) {
            mBtnPhotoRetake.setVisibility(View.GONE);
            mBtnPhotoSubmit.setVisibility(View.GONE);
            mBtnVoiceRetake.setVisibility(View.VISIBLE);
            mBtnVoiceSubmit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 将报告滚动至顶部
     */
    private void scrollReportToTop() {
        // Scrolls once now and again after the next layout pass, so content that is still being
        // laid out does not leave the view scrolled down.
        NestedScrollView scrollView = mNsvReportContent;
        scrollView.requestFocus();
        scrollView.scrollTo(0, 0);
        scrollView.post(() -> scrollView.scrollTo(0, 0));
    }

    /**
     * 隐藏提交按钮
     */
    private void hideSubmitButtons() {
        // After a successful grade the answer can no longer be retaken or submitted from this
        // screen.
        mBtnPhotoRetake.setVisibility(View.GONE);
        mBtnPhotoSubmit.setVisibility(View.GONE);
        mBtnVoiceRetake.setVisibility(View.GONE);
        mBtnVoiceSubmit.setVisibility(View.GONE);
    }

    // =========================== OCR识别 ===========================

    /**
     * 识别OCR
     */
    private void recognizeOcr(String fileUrl) {
        // Sends the uploaded image URL with the language set to English as a JSON body.
        JSONObject json = new JSONObject();
        json.put("image", fileUrl);
        json.put("lang", "ENG");
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json.toString());
        sSharedApi.getPhotoOcrContent(requestBody).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<OcrResultBean>(this) {
            @Override
            public void onResult(OcrResultBean bean) {
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                // state 1 means the OCR succeeded; a blank result is rejected before it reaches
                // submitAnswer.
                if (bean.state == 1) {
                    answerText = bean.data;
                    if (TextUtils.isEmpty(answerText) || answerText.trim().isEmpty()) {
                        Toast.makeText(SmallCompositionActivity.this, "未能从图片中解析出文字，请重试", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The OCR text goes straight into grading without being shown for editing.
                    submitAnswer(answerText);
                } else {
                    Toast.makeText(SmallCompositionActivity.this, "图片解析失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                Toast.makeText(SmallCompositionActivity.this, "图片内容解析失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示照片结果
     */
    private void showPhotoResult() {
        // Switches the answer area to the photo preview and hides the voice controls.
        if (photoPath != null) {
            mFlVoiceContainer.setVisibility(View.GONE);
            mFlPhotoContainer.setVisibility(View.VISIBLE);
            mLlAddPhoto.setVisibility(View.GONE);
            mRlPhotoResult.setVisibility(View.VISIBLE);
            onRecordStateChanged(true);
        }
    }

    /**
     * 打开页面
     */
    public static void show(Context context, ClickWriteRequest request) {
        // The request travels as a Serializable extra under "lessonParams", which initView reads
        // back.
        Intent i = new Intent(context, SmallCompositionActivity.class);
        i.putExtra("lessonParams", request);
        context.startActivity(i);
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        // reportView is inserted at the container's own index, which puts it directly before the
        // plain score container in the same parent.
        showAnswerTab();
        ViewGroup parent = (ViewGroup) mLlReportScoreContainer.getParent();
        reportView = new CompositionReportView(this);
        reportView.setVisibility(View.GONE);
        parent.addView(
                reportView,
                parent.indexOfChild(mLlReportScoreContainer),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Keeps the screen on while this page is open; the flag is cleared in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        userId = SharedPreferencesUtil.getString2(this, "userId");
        writeRequest = (ClickWriteRequest) getIntent().getSerializableExtra("lessonParams");
        mSeekbarVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking only applies while playing, which is state 3; a drag in any other state
                // moves just the bar.
                if (mediaPlayer != null && recordState == 3) {
                    int duration = mediaPlayer.getDuration();
                    if (duration > 0) {
                        // The bar is in percent; dragging to 50 on a 9000 ms recording seeks to
                        // 4500 ms.
                        int newPos = (int) (duration * (seekBar.getProgress() / 100.0F));
                        mediaPlayer.seekTo(newPos);
                    }
                }
            }
        });
        initData();
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Without the launch parameters nothing can be loaded, so the error state is shown.
        if (writeRequest == null) {
            mStateLayout.showError();
            return;
        }
        getApiService().getCompositionDetail(writeRequest.lessonDetailId, writeRequest.questionId).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<CompositionQuestionBean>(this) {
            @Override
            public void onResult(CompositionQuestionBean result) {
                // Only the first sub-question is used, and a failed code or an empty list shows
                // the error state.
                if (result.Code == 0 && result.Data != null && result.Data.SubQuestionList != null && !result.Data.SubQuestionList.isEmpty() && result.Data.SubQuestionList.get(0) != null) {
                    subQuestion = result.Data.SubQuestionList.get(0);
                    repository = new WritingRepository(getApiService(), "https://gateway.example/AiTools/", userId, writeRequest, subQuestion);
                    mTvQuestionTitle.setText(subQuestion.OptionalAnswer);
                    mTvCompositionType.setText(subQuestion.LiteraryForm);
                    mTvClass.setText(subQuestion.GradeName);
                    mTvQuestionDesc.setText(subQuestion.QuestionContent);
                    questionId = subQuestion.Id;
                    scaleType = subQuestion.ScaleType;
                    // Recognition config is loaded only after the question succeeds, so the
                    // recorder cannot exist without a question.
                    loadTxAsr();
                } else {
                    mStateLayout.showError();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                mStateLayout.showError();
            }
        });
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void reLoad() {
        // Retrying from the error state repeats the whole chain: question detail, then recognition
        // config.
        initData();
    }

    /**
     * Protected so that a subclass can supply another API service to the detail request and the
     * repository.
     */
    protected ExamApiService getApiService() {
        return sSharedApi;
    }

    /**
     * 初始化录音识别器
     */
    private void initAudioRecognizer(TxAsrBean.ResultBean txAsrBean) {
        try {
            AAIClient.getVersion();
            // Built from the temporary credentials returned by the server; the request streams
            // microphone PCM to the 16k English model.
            aaiClient = new AAIClient(this, ASR_APP_ID, 0, txAsrBean.tmpSecretId, txAsrBean.tmpSecretKey, txAsrBean.token);
            recognizeRequest = new AudioRecognizeRequest.Builder()
                    .pcmAudioDataSource(new AudioRecordDataSource(true))
                    .setEngineModelType("16k_en")
                    .setFilterDirty(0)
                    .setFilterModal(0)
                    .setFilterPunc(0)
                    .setConvert_num_mode(1)
                    .setNeedvad(1)
                    .build();
            recognizeConfig = new AudioRecognizeConfiguration.Builder()
                    .setSilentDetectTimeOut(false)
                    .audioFlowSilenceTimeOut(5000)
                    .minVolumeCallbackTime(80)
                    .build();
            //设置日志保存到本地
            AAILogger.setNeedLogFile(true, getApplicationContext());
            //设置日志等级
            AAILogger.setLogLevel(4);
            AAILogger.setLoggerListener(new LoggerListener() {
                @Override
                public void onLogInfo(String info) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * 接收结束事件
     */
    @Subscribe
    public void onEvent(ClickEndEvent event) {
        // Any ClickEndEvent posted on the bus closes this page.
        finish();
    }

    /**
     * 上传ossfile
     */
    private void upOssFile(String filePath) {
        // The loading dialog is created once and reused across uploads.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("图片上传中...");
        if (!loadingDialog.isShowing()) loadingDialog.showSafely();
        String filePre = "external";
        String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        String fileType = getFileType(filePath);
        String time = String.valueOf(System.currentTimeMillis());
        // Key layout is external/yyyyMMdd/<userId>/<millis>.<ext>, so two uploads by the same user
        // never share a key.
        String objectKey = filePre + "/" + date + "/" + userId + "/" + time + "." + fileType;
        OssUploader.getInstance(this).uploadToOss(this, filePath, objectKey, new StatusCallback() {
            @Override
            public void onStart() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            recognizeOcr("https://oss8.app.example/" + objectKey);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onFinish() {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                        Toast.makeText(SmallCompositionActivity.this, "图片上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress) {
            }
        });
    }

    /**
     * 获取文件后缀
     */
    private String getFileType(String filePath) {
        // Takes the text after the last dot: "a/b/img.jpg" gives "jpg"; with no dot, lastIndexOf
        // is -1 and the whole path is returned.
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    /**
     * 页面布局
     */
    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_small_composition, null, false);
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        // The counter is increased first so that every callback arriving after destruction fails
        // isRequestValid.
        requestId++;
        if (scoreSubscription != null) scoreSubscription.dispose();
        uiHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        debounceHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (aaiClient != null) {
            try {
                aaiClient.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The player is stopped before it is released so that the progress runnable is also
        // removed.
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 选择照片结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 902 and 903 are the request codes passed to PictureFragment; only a successful result is
        // used.
        if ((requestCode == 902 || requestCode == 903) && resultCode == Activity.RESULT_OK) {
            List<com.luck.picture.lib.entity.LocalMedia> localMedias = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
            if (localMedias != null && !localMedias.isEmpty()) {
                // The compressed copy is used for both the preview and the later upload.
                photoPath = localMedias.get(0).getCompressPath();
                RequestBuilder<Bitmap> request = com.bumptech.glide.Glide.with(this).asBitmap();
                request.load(photoPath);
                request.apply(new com.bumptech.glide.request.RequestOptions()
                                .transform(new RoundedCorners(DensityUtils.dp2px(this, 13.0F))))
                        .into(mIvPhotoResult);
                showPhotoResult();
            }
        }
    }

    /**
     * 评分提交成功
     */
    private void onScoreSuccess() {
        // Leaves grading mode: the report tab becomes visible and selected, inputs unlock, and the
        // retake and submit buttons go away.
        mLlScoringLoading.setVisibility(View.GONE);
        mTvTabReport.setVisibility(View.VISIBLE);
        showReportTab();
        mLlAiBottomBtns.setVisibility(View.GONE);
        setTabsEnabled(true);
        setAnalyzeButtonsEnabled(true);
        hideSubmitButtons();
        onGradingSucceeded();
        // The draft list loads after each successful grade, so the new draft appears among the
        // tabs.
        if (shouldLoadDrafts()) loadWritingList();
    }

    /**
     * 获取稿次列表
     */
    private void loadWritingList() {
        if (repository == null) return;
        // The current id is captured without increasing it, so a later submission or onDestroy
        // makes this reply stale.
        final int currentRequestId = requestId;
        repository.fetchDrafts().compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<List<ClickWritingListBean.DataBean>>(this) {
            @Override
            public void onResult(List<ClickWritingListBean.DataBean> drafts) {
                if (!isRequestValid(currentRequestId)) return;
                draftList.clear();
                draftList.addAll(drafts);
                draftLabels.clear();
                for (int i = 0; i < drafts.size(); i++) {
                    // Labels follow list position: drafts with ids 41, 57 and 63 become "第1稿",
                    // "第2稿" and "第3稿".
                    draftLabels.put(drafts.get(i).Id, "第" + (i + 1) + "稿");
                }
                // With no drafts the tabs are cleared and nothing is selected; the id 0 passed on
                // marks that there is no selection.
                if (drafts.isEmpty()) {
                    onDraftsLoaded(drafts, 0);
                    return;
                }
                // The last draft is taken as the newest and shown right away.
                ClickWritingListBean.DataBean latest = drafts.get(drafts.size() - 1);
                selectedDraftId = latest.Id;
                onDraftsLoaded(drafts, latest.Id);
                showDraft(latest);
            }

            @Override
            public void onFailure(Throwable e) {
                if (!isRequestValid(currentRequestId)) return;
                Toast.makeText(SmallCompositionActivity.this, "稿次信息获取失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 显示稿次报告
     */
    private void showDraft(ClickWritingListBean.DataBean draft) {
        currentDraftLabel = draftLabels.get(draft.Id);
        // Values go through their decimal string form so a fractional score keeps its printed
        // digits; a zero or negative question score falls back to the sub-question total.
        BigDecimal total = draft.QuestionScore > 0 ? new BigDecimal(String.valueOf(draft.QuestionScore)) : WritingPromptUtils.getTotalScore(subQuestion, null);
        if (TextUtils.isEmpty(draft.Comment)) {
            io.noties.markwon.Markwon.create(this).setMarkdown(mTvReportComment, "");
        } else {
            io.noties.markwon.Markwon.create(this).setMarkdown(mTvReportComment, draft.Comment);
        }
        reportView.setVisibility(View.GONE);
        // On a non-default scale a summary with no dimensions is shown at once, and loadChartData
        // fills in the chart and dimensions when it returns.
        if (scaleType != 0) {
            mWebRadarChart.setVisibility(View.GONE);
            reportView.showScoreSummary(new BigDecimal(String.valueOf(draft.FinalScore)), total, Collections.emptyList());
            reportView.setVisibility(View.VISIBLE);
            mLlReportScoreContainer.setVisibility(View.GONE);
            scrollReportToTop();
            loadChartData(draft.Id, currentDraftLabel);
            return;
        }

        mWebRadarChart.setVisibility(View.GONE);

        // The three default dimensions are sized to the total and matched by position to the
        // content, language and structure scores.
        List<WritingScaleBean.Item> items = WritingPromptUtils.createDefaultScaleItems(total);
        BigDecimal[] scores = new BigDecimal[]{
                new BigDecimal(String.valueOf(draft.ContentScore)),
                new BigDecimal(String.valueOf(draft.LanguageScore)),
                new BigDecimal(String.valueOf(draft.StructureScore))
        };
        BigDecimal finalScore = new BigDecimal(String.valueOf(draft.FinalScore));
        BigDecimal sum = BigDecimal.ZERO;
        List<CompositionReportView.ScoreItem> scoreItems = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            WritingScaleBean.Item item = items.get(i);
            scoreItems.add(new CompositionReportView.ScoreItem(item.Dimension, scores[i], item.totalScore()));
            sum = sum.add(scores[i]);
        }
        // Dimensions are shown only if they add up to the final score: 8 + 7 + 5 with a final of
        // 20 is kept, but with a final of 19 the list is cleared and only the total shows.
        if (sum.compareTo(finalScore) != 0) scoreItems.clear();
        showReportScore(finalScore, total, scoreItems);
        scrollReportToTop();
    }

    /**
     * 设置分析按钮可用状态
     */
    private void setAnalyzeButtonsEnabled(boolean enabled) {
        // Disabling always covers all three buttons, while enabling skips any feature listed in
        // disabledFeatures.
        if (!enabled) {
            mBtnAnalyzeTopic.setEnabled(false);
            mBtnAnalyzeKeywords.setEnabled(false);
            mBtnGoodWords.setEnabled(false);
        } else {
            if (!disabledFeatures.contains(1)) mBtnAnalyzeTopic.setEnabled(true);
            if (!disabledFeatures.contains(2)) mBtnAnalyzeKeywords.setEnabled(true);
            if (!disabledFeatures.contains(3)) mBtnGoodWords.setEnabled(true);
        }
    }

    /**
     * 设置Tab可用状态
     */
    private void setTabsEnabled(boolean enabled) {
        mTvTabAnswer.setEnabled(enabled);
        mTvTabQuestion.setEnabled(enabled);
        mTvTabAi.setEnabled(enabled);
        mTvTabReport.setEnabled(enabled);
    }

    /**
     * 加载稿次雷达图数据
     */
    private void loadChartData(int currentDraftId, String targetLabel) {
        final int currentRequestId = requestId;
        repository.fetchChart(currentDraftId).compose(RxSchedulers.applySchedulers(this)).subscribe(new ActivitySubscriber<ClickWritingChartBean>(this) {
            @Override
            public void onResult(ClickWritingChartBean result) {
                // The reply is dropped if it belongs to an older request, if grading has started
                // since, or if the user switched to another draft meanwhile.
                if (!isRequestValid(currentRequestId) || scoring || currentDraftId != selectedDraftId) return;
                if (result.Code == 0) {
                    mLlScoringLoading.setVisibility(View.GONE);
                    mTvTabReport.setVisibility(View.VISIBLE);
                    showReportTab();
                    mLlAiBottomBtns.setVisibility(View.GONE);
                    if (result.Data == null) {
                        Toast.makeText(SmallCompositionActivity.this, "未获取到稿次报告", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    io.noties.markwon.Markwon.create(SmallCompositionActivity.this).setMarkdown(mTvReportComment, TextUtils.isEmpty(result.Data.Comment) ? "" : result.Data.Comment);
                    mLlReportScoreContainer.setVisibility(View.GONE);
                    ClickWritingChartBean.DataBean.DraftChartsBean chart = null;
                    // The chart for this draft is found by comparing its name with the draft
                    // label; if none matches, the dimension list and radar stay empty.
                    if (result.Data.DraftCharts != null && !TextUtils.isEmpty(targetLabel)) {
                        for (ClickWritingChartBean.DataBean.DraftChartsBean item : result.Data.DraftCharts) {
                            if (item != null && TextUtils.equals(targetLabel, item.Name)) {
                                chart = item;
                                break;
                            }
                        }
                    }
                    List<CompositionReportView.ScoreItem> scoreItems = new ArrayList<>();
                    List<ClickWritingChartBean.DataBean.DraftChartsBean.RadarsBean> radarList = new ArrayList<>();
                    if (chart != null && chart.Radars != null) {
                        for (ClickWritingChartBean.DataBean.DraftChartsBean.RadarsBean radar : chart.Radars) {
                            // Dimensions with no full marks are skipped, so they appear neither in
                            // the radar nor in the score list.
                            if (radar == null || radar.TotalScore <= 0) continue;
                            radarList.add(radar);
                            scoreItems.add(new CompositionReportView.ScoreItem(radar.Name, BigDecimal.valueOf(radar.Score), BigDecimal.valueOf(radar.TotalScore)));
                        }
                    }
                    loadRadarChart(RadarHtmlBuilder.buildRadarHtml(radarList));
                    // A zero question score falls back to the sub-question total, as in showDraft.
                    BigDecimal total = result.Data.QuestionScore > 0 ? BigDecimal.valueOf(result.Data.QuestionScore) : WritingPromptUtils.getTotalScore(subQuestion, null);
                    reportView.showScoreSummary(BigDecimal.valueOf(result.Data.FinalScore), total, scoreItems);
                    reportView.setVisibility(View.VISIBLE);
                    scrollReportToTop();
                    setTabsEnabled(true);
                    setAnalyzeButtonsEnabled(true);
                    mBtnPhotoRetake.setVisibility(View.GONE);
                    mBtnPhotoSubmit.setVisibility(View.GONE);
                    mBtnVoiceRetake.setVisibility(View.GONE);
                    mBtnVoiceSubmit.setVisibility(View.GONE);
                    onGradingSucceeded();
                } else {
                    Toast.makeText(SmallCompositionActivity.this, result.Message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                if (isRequestValid(currentRequestId) && !scoring && currentDraftId == selectedDraftId) {
                    Toast.makeText(SmallCompositionActivity.this, "雷达图数据获取出错", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 是否应该加载草稿
     */
    protected boolean shouldLoadDrafts() {
        // Hook: a subclass can return false to skip loading drafts after a successful grade.
        return true;
    }

    /**
     * 判断草稿id是否改变及是否正在评分
     */
    protected final void onDraftClicked(ClickWritingListBean.DataBean draft) {
        // Taps are ignored during grading or on the draft already shown, so the same report is not
        // fetched twice.
        if (scoring || draft == null || draft.Id == selectedDraftId) return;
        selectedDraftId = draft.Id;
        onDraftSelected(draft.Id);
        showDraft(draft);
    }

    /**
     * 草稿选择(更新标签)
     */
    protected void onDraftSelected(int draftId) {
        // Default reaction to a selection is to redraw the tabs so the highlight moves.
        refreshDraftTabs();
    }

    /**
     * 草稿加载
     */
    protected void onDraftsLoaded(List<ClickWritingListBean.DataBean> drafts, int selectedDraftId) {
        // Default reaction to a loaded list is to rebuild the tabs from draftList.
        refreshDraftTabs();
    }


    /**
     * 检查请求
     */
    private boolean isRequestValid(int currentRequestId) {
        // A callback is valid only if it is for the newest request and the activity is still
        // alive.
        return currentRequestId == requestId && !isFinishing() && !isDestroyed();
    }

    /**
     * 获取错误提示
     */
    private String getErrorMessage(Throwable error, String fallback) {
        // Only I/O, illegal-state and illegal-argument errors show their own message, so an
        // IOException with message "timeout" shows "timeout"; any other type, or an empty message,
        // shows the fallback.
        if (error instanceof java.io.IOException || error instanceof IllegalStateException || error instanceof IllegalArgumentException) {
            return !TextUtils.isEmpty(error.getMessage()) ? error.getMessage() : fallback;
        }
        return fallback;
    }

    /**
     * 录音状态变化
     */
    protected void onRecordStateChanged(boolean isPreview) {
    }

    /**
     * 评分开始
     */
    protected void onGradingStart() {
    }

    /**
     * Hook called at the end of onScoreFailed, after the answer UI is restored.
     */
    protected void onGradingFailed() {
    }

    /**
     * Hook called after a successful grade and again each time a draft chart is shown.
     */
    protected void onGradingSucceeded() {
    }

    /**
     * 获取图标资源与颜色
     */
    protected int getRecordingIconRes() {
        // Icon shown while recording; the next getters give the idle icon, tab and status
        // backgrounds, and tab text colours used throughout the UI.
        return R.mipmap.ic_write_recording;
    }

    protected int getIdleIconRes() {
        return R.mipmap.ic_write_record;
    }

    protected int getTabSelectedBackground() {
        return R.drawable.shape_small_composition_tab_selected;
    }

    protected int getTabUnselectedBackground() {
        return R.drawable.shape_small_composition_tab_unselected;
    }

    protected int getStatusBackground() {
        return R.drawable.shape_small_composition_status_bg;
    }

    protected int getTabSelectedTextColor() {
        return Color.WHITE;
    }

    protected int getTabUnselectedTextColor() {
        return Color.parseColor("#FF9F40");
    }

    /**
     * The dimension view is created once, tagged, and inserted at child index 2, or at the end if
     * there are fewer children; later calls find it by tag and reuse it.
     */
    protected void showScoreReport(BigDecimal total, List<CompositionReportView.ScoreItem> scoreItems) {
        View existed = mLlReportScoreContainer.findViewWithTag(DEFAULT_WRITING_DIMENSIONS_TAG);
        CompositionReportView dimensionReportView = existed instanceof CompositionReportView ? (CompositionReportView) existed : null;
        if (dimensionReportView == null) {
            dimensionReportView = new CompositionReportView(this);
            dimensionReportView.setTag(DEFAULT_WRITING_DIMENSIONS_TAG);
            mLlReportScoreContainer.addView(dimensionReportView, Math.min(2, mLlReportScoreContainer.getChildCount()));
        }
        dimensionReportView.showScoreItems(scoreItems);
        // With no dimensions, for example when the draft scores did not add up, the view is hidden
        // rather than left empty.
        dimensionReportView.setVisibility(scoreItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Tag used to find the dimension view inside the score container again.
     */
    private static final String DEFAULT_WRITING_DIMENSIONS_TAG = "default-writing-dimensions";
    // 评分报告控件
    private CompositionReportView reportView;

}

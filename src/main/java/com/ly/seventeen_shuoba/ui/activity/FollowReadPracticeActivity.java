/*
 * Runs a follow-read practice screen: it loads the sentences of one resource, plays their
 * reference audio in sequence, records the learner reading the selected sentence, and sends each
 * valid take off for scoring. Startup first asks the server whether ISE is enabled; that answer
 * decides whether per-dimension star rows are built and whether takes go through an object-storage
 * upload followed by a JSON scoring request, or through a direct multipart upload. Maps keyed by
 * question id hold the latest recording file, an attempt counter that lets stale scoring replies
 * be dropped, processing and done markers, and cached dimension scores. Recording blocks
 * navigation, and starting playback or recording stops the other.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.bean.CcIsePermissionBean;
import com.ly.seventeen_shuoba.bean.FluencyBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.QuestionStarLevelRequestBean;
import com.ly.seventeen_shuoba.bean.QuestionStarLevelResponseBean;
import com.ly.seventeen_shuoba.bean.ResourceDiscourseBean;
import com.ly.seventeen_shuoba.bean.UpdateSentenceBean;
import com.ly.seventeen_shuoba.bean.WordScoreBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ArticleQuestionAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.TeachingVideoAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import qiu.niorgai.StatusBarCompat;

/**
 * Relies on the inherited mStateLayout and sSharedApi; getSuccView, initView and reLoad are the
 * hooks it fills in.
 */
public class FollowReadPracticeActivity extends BaseActivity {
    /**
     * Key under which start3 stores the serializable resource and initView reads it back.
     */
    private static final String EXTRA_RESOURCE = "extra_resource";
    /**
     * Matched in onRequestPermissionsResult to resume a recording that waited on the microphone
     * permission.
     */
    private static final int REQUEST_RECORD = 2001;

    /**
     * The adapter is built over this same list instance, so it is cleared and refilled in place
     * and followed by notifyDataSetChanged rather than replaced.
     */
    private final List<ArticleQuestionListBean.QuestionData> questions = new ArrayList<>();
    /**
     * Latest recording file per question id; clearTempFile keeps the file stored here and deletes
     * any other file handed to it.
     */
    private final Map<String, File> audioFiles = new HashMap<>();
    /**
     * Per-question counter, bumped when a take starts and again when it is sent for scoring; each
     * scoring callback compares the value it captured with this one and ignores its reply if a
     * newer attempt exists.
     */
    private final Map<String, Integer> attemptCounts = new HashMap<>();
    /**
     * Questions with a valid take this session; they count toward progress even before a star
     * level arrives, and a question leaves this set when it is re-recorded.
     */
    private final Set<String> doneIds = new HashSet<>();
    /**
     * Questions whose recorder was stopped but whose file has not yet been checked in
     * onRecordingFinished; while any entry exists no new take may start.
     */
    private final Set<String> processingIds = new HashSet<>();
    /**
     * ISE dimension scores by question id, read by refreshStars for the selected question.
     */
    private final Map<String, IseScores> scoreMap = new HashMap<>();
    /**
     * Player for the reference audio; pendingIndex names the row it belongs to.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Separate player for replaying the learner's own take, so it never shares state with the
     * reference player.
     */
    private MediaPlayer playbackPlayer;

    private ImageView playIcon;
    private TextView timeText;
    private TextView statusText;
    private View recordControl;
    private TextView nextButton;
    private Mp3Recorder recorder;
    private CountDownTimer countDownTimer;
    private ArticleQuestionAdapter2 questionAdapter;
    private RecyclerView questionList;
    private ResourceDiscourseBean.ResourceData resource;
    private TextView progressText;
    private ProgressBar progressBar;
    private MyProgressBar recordProgress;
    private LinearLayout scoreContainer;
    private MessageDialog scoringDialog;
    /**
     * Selected row, or -1 when the list is empty or not loaded.
     */
    private int currentIndex = -1;
    /**
     * Row whose reference audio is loading or playing; stopPlayback resets it to -1, and
     * togglePlayback resumes from it when it still has audio.
     */
    private int pendingIndex = -1;
    /**
     * When true, completion or an error moves on to the next row that has audio instead of
     * stopping.
     */
    private boolean continuousPlay;
    private boolean playerPrepared;
    private boolean playerPreparing;
    /**
     * Read by the prepared listener; togglePlayback sets it during preparation so a tap made
     * before the clip is ready still starts it.
     */
    private boolean autoPlayOnPrepare;
    /**
     * True from a successful recorder start until finishRecording; it gates clicks, list taps and
     * the back key.
     */
    private boolean recording;
    /**
     * False until the permission reply sets it, and stays false on failure.
     */
    private boolean iseEnabled;
    private RecordingTask currentRecording;
    /**
     * Countdown length for the current take, from parseAnswerTime.
     */
    private int recordSeconds;
    /**
     * Sent as score_strictness in scoreOnline; replaced by the server value when the permission
     * reply has Code 0.
     */
    public String scoreStrictness="normal";
    /**
     * Snapshot of one take: the question and file are fixed when it starts, so a late stop
     * callback still refers to its own question even after the selection has moved.
     */
    private static class RecordingTask {
        final ArticleQuestionListBean.QuestionData question;
        final File file;
        final long startTime = System.currentTimeMillis();
        /**
         * Fields read back in onRecordingFinished; finishRecording sets completed from its
         * argument, and a failed start sets it to false.
         */
        volatile boolean completed = true;
        volatile long endTime;
        RecordingTask(ArticleQuestionListBean.QuestionData question, File file) {
            this.question = question;
            this.file = file;
        }
    }
    /**
     * Raw dimension scores; refreshStars turns each into stars through starLevelFromScore.
     */
    private static class IseScores {
        final float accuracy;
        final float fluency;
        final float integrity;
        IseScores(float accuracy, float fluency, float integrity) {
            this.accuracy = accuracy;
            this.fluency = fluency;
            this.integrity = integrity;
        }
    }
    /**
     * Star views of the three dynamic rows, emptied and refilled by rebuildScoreRows so updates
     * only touch views that are attached.
     */
    private final List<android.widget.ImageView> accuracyStars = new ArrayList<>();
    private final List<android.widget.ImageView> fluencyStars = new ArrayList<>();
    private final List<android.widget.ImageView> integrityStars = new ArrayList<>();

    /**
     * Launches the screen with the resource passed as a serializable extra.
     */
    public static void start3(Context context, ResourceDiscourseBean.ResourceData resourceData) {
        Intent intent = new Intent(context, FollowReadPracticeActivity.class);
        intent.putExtra(EXTRA_RESOURCE, resourceData);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(
                R.layout.activity_follow_read,
                null,
                false
        );
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
        // May be null; bindHeader skips the header and loadQuestions shows the empty state in that
        // case.
        resource = (ResourceDiscourseBean.ResourceData) getIntent().getSerializableExtra(EXTRA_RESOURCE);
        playIcon = (ImageView) findViewById(R.id.playIcon);
        timeText = (TextView) findViewById(R.id.timeText);
        statusText = (TextView) findViewById(R.id.statusText);
        recordControl = findViewById(R.id.recordControl);
        nextButton = (TextView) findViewById(R.id.nextButton);
        progressText = (TextView) findViewById(R.id.progressText);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recordProgress = (MyProgressBar) findViewById(R.id.recordProgress);
        scoreContainer = (LinearLayout) findViewById(R.id.scoreContainer);
        // iseEnabled is still false here, so this only strips the dynamic rows; they are rebuilt
        // once checkIseEnabled answers.
        refreshScores();
        initRecycler();
        bindHeader();
        // Content is shown at once; questions arrive later through checkIseEnabled and then
        // loadQuestions.
        mStateLayout.showSuccessView();
        checkIseEnabled();
    }

    @Override
    public void onBackPressed() {
        // Leaving mid-take is refused; the user must stop the recording first.
        if (recording) {
            showFinishRecordingHint();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before teardown; the timer is cancelled here too, which also
        // covers the case where no recorder is active.
        dismissScoringDialog();
        CountDownTimer timer = countDownTimer;
        if (timer != null) {
            timer.cancel();
            countDownTimer = null;
        }
        // Stops an active take; its onRecordingFinished then sees the activity finishing and skips
        // the upload.
        finishRecording(true);
        resetRecordingState();
        // Both players are released so neither keeps a native resource after the activity is gone.
        releasePlaybackPlayer();
        releaseMediaPlayer();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_RECORD) {
            // Only one permission is requested, so the first result decides; on denial a toast
            // explains that recording needs it.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startRecording();
            } else {
                ToastUtil.show(this, "需要录音权限才能跟读");
            }
        }
    }

    @OnClick({
            R.id.leftButton,
            R.id.playButton,
            R.id.previousButton,
            R.id.nextButton,
            R.id.replayButton,
            R.id.recordButton,
            R.id.recordControl
    })
    public void onViewClicked(View view) {
        // While recording, only recordButton is accepted, and on it the recording branch below
        // stops the take.
        if (recording && view.getId() != R.id.recordButton) {
            showFinishRecordingHint();
            return;
        }
        switch (view.getId()) {
            case R.id.leftButton:
                finish();
                break;
            case R.id.playButton:
                togglePlayback();
                break;
            case R.id.previousButton:
                if (currentIndex > 0) {
                    selectQuestion(currentIndex - 1);
                }
                break;
            case R.id.nextButton:
                // With an empty list currentIndex is -1, which equals size - 1 = -1, so the button
                // then acts as back, matching the label showEmptyState sets.
                if (currentIndex >= 0 && currentIndex < questions.size() - 1) {
                    selectQuestion(currentIndex + 1);
                } else if (currentIndex == questions.size() - 1) {
                    finish();
                }
                break;
            case R.id.replayButton:
                replayCurrent();
                break;
            // recordButton works as a cycle: ignored while the take is processing, stops an active
            // take, plays back an existing take, otherwise starts one.
            case R.id.recordButton:
                if (isProcessing()) {
                    return;
                } else if (recording) {
                    finishRecording(true);
                } else if (hasRecording()) {
                    playRecordedVoice();
                } else {
                    checkAndStartRecording();
                }
                break;
            // recordControl always starts a fresh take, which replaces the question's stored
            // recording.
            case R.id.recordControl:
                checkAndStartRecording();
                break;
        }
    }

    @Override
    protected void reLoad() {
        // Retrying reruns the whole startup chain: permission check, score rows, then questions.
        checkIseEnabled();
    }

    /**
     * Both callbacks rebuild the score rows and then load the questions, so the list is only
     * fetched after ISE availability is known; a reply with nonzero Code keeps iseEnabled and
     * scoreStrictness unchanged.
     */
    private void checkIseEnabled() {
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        sSharedApi.getEnableISE(userId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<CcIsePermissionBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        iseEnabled = false;
                        rebuildScoreRows();
                        loadQuestions();
                    }

                    @Override
                    public void onResult(CcIsePermissionBean data) {
                        if(data.Code==0){
                            iseEnabled = data.Data.EnableISE == 1;
                            scoreStrictness=data.Data.ScoreStrictness;
                        }
                        rebuildScoreRows();
                        loadQuestions();
                    }
                });
    }

    private void rebuildScoreRows() {
        if (scoreContainer == null) {
            return;
        }
        // The first child is the fixed header; score rows follow it
        while (scoreContainer.getChildCount() > 1) {
            scoreContainer.removeViewAt(1);
        }
        // Old star views are dropped with their rows so refreshStars does not update detached
        // views.
        accuracyStars.clear();
        fluencyStars.clear();
        integrityStars.clear();
        // Rows exist only in ISE mode; refreshStars then fills them for the current question.
        if (!iseEnabled) {
            return;
        }
        addScoreRow("准确度", accuracyStars);
        addScoreRow("流利度", fluencyStars);
        addScoreRow("完整度", integrityStars);
        refreshStars();
    }

    private void initRecycler() {
        questionList = (RecyclerView) findViewById(R.id.questionList);
        questionList.setLayoutManager(new LinearLayoutManager(this));
        questionAdapter = new ArticleQuestionAdapter2(questions);
        questionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // List taps follow the same rule as the buttons: no switching while a take is active.
            if (recording) {
                showFinishRecordingHint();
                return;
            }
            selectQuestion(position);
        });
        questionList.setAdapter(questionAdapter);
    }

    private void bindHeader() {
        if (resource == null) {
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(firstNonEmpty(
                resource.UnitName,
                resource.TrainName,
                resource.TaskName,
                resource.DiscourseName
        ));
        ImageView cover = (ImageView) findViewById(R.id.cover);
        // No image URL hides the cover rather than leaving an empty slot.
        if (TextUtils.isEmpty(resource.DetailImageUrl)) {
            cover.setVisibility(View.GONE);
        } else {
            cover.setVisibility(View.VISIBLE);
            Glide.with(this).load(resource.DetailImageUrl).into(cover);
        }
    }

    private void loadQuestions() {
        // Without a resource there is nothing to request, so the screen goes straight to the empty
        // state.
        if (resource == null) {
            showEmptyState();
            return;
        }
        int schoolId = SharedPreferencesUtil.getInt2(this, "schoolId", 0);
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        sSharedApi.getArticleQuestionList(
                        resource.ArticleId,
                        1,
                        resource.Type,
                        userId,
                        schoolId,
                        1,
                        String.valueOf(resource.StageId),
                        String.valueOf(resource.UnitId),
                        String.valueOf(resource.TrainId),
                        String.valueOf(resource.TaskId),
                        "222"
                )
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ArticleQuestionListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Playback is stopped before clearing because pendingIndex and the
                        // listeners' captured indexes refer to the old list.
                        stopPlayback();
                        questions.clear();
                        questionAdapter.notifyDataSetChanged();
                        showEmptyState();
                    }

                    @Override
                    public void onResult(ArticleQuestionListBean data) {
                        stopPlayback();
                        questions.clear();
                        // Only Code "0000" with a non-null List is accepted; anything else leaves
                        // the list empty and shows the empty state.
                        if (data != null && "0000".equals(data.Code) && data.List != null) {
                            for (ArticleQuestionListBean.QuestionData question : data.List) {
                                // ScoreInterType is derived here from QType and overwrites any
                                // incoming value; for example QType 18 gives 1, which
                                // scoreTypeName sends as "word".
                                question.ScoreInterType=scoreInterType(question.QType);
                            }
                            questions.addAll(data.List);
                        }
                        questionAdapter.notifyDataSetChanged();
                        if (questions.isEmpty()) {
                            showEmptyState();
                        } else {
                            // selectQuestion calls stopPlayback, so it must run before
                            // playFirstAudio or it would undo the player just set up.
                            selectQuestion(0);
                            playFirstAudio();
                            // Star levels are fetched only after the list is filled, because
                            // replies are matched against its ids.
                            loadStarLevels();
                        }
                    }
                });
    }

    private void loadStarLevels() {
        if (questions.isEmpty() || resource == null) {
            return;
        }
        // Ids that are not integers are skipped; if none parse, no request is made.
        List<Integer> questionIds = new ArrayList<>();
        for (ArticleQuestionListBean.QuestionData question : questions) {
            try {
                questionIds.add(Integer.parseInt(question.Id));
            } catch (NumberFormatException ignored) {
            }
        }
        if (questionIds.isEmpty()) {
            return;
        }
        int userId = 0;
        try {
            // A missing or non-numeric user id falls back to 0 rather than aborting the request.
            userId = Integer.parseInt(SharedPreferencesUtil.getString2(this, "userId"));
        } catch (NumberFormatException ignored) {
        }
        QuestionStarLevelRequestBean requestBean = new QuestionStarLevelRequestBean(
                450000 + resource.Id,
                userId,
                questionIds
        );
        sSharedApi.getQuestionStarLevels(requestBean)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<QuestionStarLevelResponseBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        refreshProgress();
                    }

                    @Override
                    public void onResult(QuestionStarLevelResponseBean data) {
                        if (data != null && data.Code == 0 && data.Data != null) {
                            // Each returned level is matched to a question by comparing its id as
                            // a string; unmatched entries are ignored and the first match wins.
                            for (QuestionStarLevelResponseBean.StarLevelData starLevelData : data.Data) {
                                for (ArticleQuestionListBean.QuestionData question : questions) {
                                    if (String.valueOf(starLevelData.QuestionId).equals(question.Id)) {
                                        question.StarLevel = starLevelData.StarLevel;
                                        break;
                                    }
                                }
                            }
                        }
                        // Progress is recounted in both callbacks so the bar reflects levels that
                        // did arrive.
                        questionAdapter.notifyDataSetChanged();
                        refreshProgress();
                    }
                });
    }

    private void playFirstAudio() {
        // The first clip is prepared without autoPlay, so the duration shows and a play tap can
        // start it at once; continuousPlay makes it run on through the list once started.
        int firstAudioIndex = nextAudioIndex(-1);
        if (firstAudioIndex >= 0) {
            continuousPlay = true;
            playAudio(firstAudioIndex, false);
        } else {
            timeText.setText("00:00");
        }
    }

    private void selectQuestion(int index) {
        // Out-of-range indexes are ignored, so callers may pass currentIndex ± 1 without checks.
        if (index < 0 || index >= questions.size()) {
            return;
        }
        // An active take is stopped as a normal completion, so it can still be checked and scored
        // after the selection moves.
        finishRecording(true);
        releasePlaybackPlayer();
        stopPlayback();
        currentIndex = index;
        ArticleQuestionListBean.QuestionData question = questions.get(index);
        // stopPlayback just cleared pendingIndex, so the playing highlight is cleared to match.
        questionAdapter.setPlayingId(null);
        questionAdapter.setSelectedId(question.Id);
        refreshStarImages();
        // The last row relabels the next button as back, which onViewClicked then handles with
        // finish.
        nextButton.setText(index == questions.size() - 1 ? "返回" : "下一句");
        updateRecordButton();
        // Shows the listed duration until a prepared player reports the real one.
        showAudioDuration(question.AudTimes);
        refreshStars();
        questionList.smoothScrollToPosition(index);
    }

    private void togglePlayback() {
        releasePlaybackPlayer();
        finishRecording(true);
        // Pause and resume apply only to a prepared player in a continuous session; after
        // replayCurrent's single play (continuousPlay false) a tap starts a new continuous session
        // instead.
        if (continuousPlay && mediaPlayer != null && playerPrepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                setPlayIcon(false);
            } else {
                mediaPlayer.start();
                setPlayIcon(true);
            }
            return;
        }
        continuousPlay = true;
        // A tap during preparation only arms auto-start; a second player is not created.
        if (playerPreparing) {
            autoPlayOnPrepare = true;
            return;
        }
        // After stopPlayback pendingIndex is -1, so the session restarts at the first row with
        // audio; otherwise it continues from the row that was loading.
        int startIndex = hasAudio(pendingIndex) ? pendingIndex : nextAudioIndex(-1);
        if (startIndex >= 0) {
            playAudio(startIndex, true);
        } else {
            showNoAudioToast();
        }
    }

    private void playAudio(int index, boolean autoPlay) {
        // Releasing first also clears the prepared, preparing and autoPlay flags, so they always
        // describe the new player.
        releaseMediaPlayer();
        ArticleQuestionListBean.QuestionData question = questions.get(index);
        String audioUrl = TeachingVideoAdapter.cleanTitle(question.AudioUrl);
        // An empty cleaned URL is treated like a failed clip and skipped in continuous mode.
        if (TextUtils.isEmpty(audioUrl)) {
            playNextOrFail(index, autoPlay);
            return;
        }
        pendingIndex = index;
        playerPreparing = true;
        // Kept in a field rather than a local so togglePlayback can switch it on while the clip is
        // still preparing.
        autoPlayOnPrepare = autoPlay;
        showAudioDuration(question.AudTimes);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(CommonUtils.encodeChineseInUrl(audioUrl));
            mediaPlayer.setOnPreparedListener(player -> {
                playerPreparing = false;
                playerPrepared = true;
                // getDuration is in milliseconds, e.g. 7400 gives 7 and shows "00:07"; a negative
                // value is clamped to 0.
                showDuration(Math.max(0, player.getDuration() / 1000));
                if (autoPlayOnPrepare) {
                    player.start();
                    setPlayIcon(true);
                }
            });
            // The listener captures this row's index, so advancing continues from the clip that
            // actually finished.
            mediaPlayer.setOnCompletionListener(player -> onPlaybackCompleted(index));
            // Returning true marks the error as handled, so the player does not also fire its
            // completion listener and skip twice.
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                playNextOrFail(index, autoPlayOnPrepare);
                return true;
            });
            // Preparation is asynchronous; failures in setDataSource or setup land in the catch
            // and are treated like a bad clip.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            playNextOrFail(index, autoPlay);
        }
    }

    private void playNextOrFail(int index, boolean autoPlay) {
        // In continuous mode a failed clip is skipped: with audio on rows 1 and 4 only, an error
        // on row 1 moves straight to row 4.
        if (continuousPlay) {
            int nextIndex = nextAudioIndex(index);
            if (nextIndex >= 0) {
                playAudio(nextIndex, autoPlay);
                return;
            }
        }
        // With nothing left to try, the session ends and the user is told no audio is available.
        stopPlayback();
        showNoAudioToast();
    }

    private void onPlaybackCompleted(int index) {
        // Completion advances with autoPlay true so a continuous session keeps playing without
        // further taps.
        if (continuousPlay) {
            int nextIndex = nextAudioIndex(index);
            if (nextIndex >= 0) {
                playAudio(nextIndex, true);
                return;
            }
        }
        // After the last clip, or in a single replay, the session is reset so the next play tap
        // starts over.
        stopPlayback();
    }

    private void stopPlayback() {
        releaseMediaPlayer();
        // Clearing pendingIndex makes the next togglePlayback start from the first row with audio.
        pendingIndex = -1;
        continuousPlay = false;
        setPlayIcon(false);
    }

    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            // reset before release stops any playback or preparation still under way.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Flags are cleared even when no player exists, so a stale preparing state cannot block
        // togglePlayback.
        playerPrepared = false;
        playerPreparing = false;
        autoPlayOnPrepare = false;
    }

    private int nextAudioIndex(int startIndex) {
        // Searches strictly after startIndex, so -1 finds the first row with a non-empty AudioUrl;
        // returns -1 when none remains.
        for (int i = startIndex + 1; i < questions.size(); i++) {
            if (!TextUtils.isEmpty(questions.get(i).AudioUrl)) {
                return i;
            }
        }
        return -1;
    }

    private boolean hasAudio(int index) {
        return index >= 0 && index < questions.size()
                && !TextUtils.isEmpty(questions.get(index).AudioUrl);
    }

    private void setPlayIcon(boolean playing) {
        playIcon.setImageResource(playing ? R.drawable.icon_video_stop : R.drawable.icon_video_start);
        // The playing row is highlighted only while playing and when pendingIndex is in range;
        // otherwise the highlight is cleared.
        if (playing && pendingIndex >= 0 && pendingIndex < questions.size()) {
            questionAdapter.setPlayingId(questions.get(pendingIndex).Id);
        } else {
            questionAdapter.setPlayingId(null);
        }
    }

    private void showNoAudioToast() {
        ToastUtil.show(this, "暂无可播放音频");
    }

    private void replayCurrent() {
        if (currentIndex < 0 || currentIndex >= questions.size()) {
            return;
        }
        releasePlaybackPlayer();
        finishRecording(true);
        // Turning off continuous mode makes onPlaybackCompleted stop after this one clip.
        continuousPlay = false;
        if (!hasAudio(currentIndex)) {
            showNoAudioToast();
            return;
        }
        playAudio(currentIndex, true);
    }

    private void checkAndStartRecording() {
        if (currentIndex < 0 || currentIndex >= questions.size()) {
            return;
        }
        // Any take still being checked blocks a new one, even on another question, and a toast
        // asks the user to wait.
        if (!processingIds.isEmpty()) {
            ToastUtil.show(this, "录音处理中，请稍候");
            return;
        }
        // Runtime permission is needed only from API 23; on request the flow resumes in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD);
            return;
        }
        startRecording();
    }

    private void startRecording() {
        // Both players stop first so reference audio or a replay is not captured in the take.
        stopPlayback();
        releasePlaybackPlayer();
        File file = createRecordFile();
        if (file == null) {
            return;
        }
        String questionId = currentQuestionId();
        // The question stops counting as done until this take proves valid.
        doneIds.remove(questionId);
        // Worked counter: first take moves 0 to 1 and its upload to 2; a second take moves it to
        // 3, so a reply still carrying 2 is dropped as stale.
        int attempt = attemptCounts.containsKey(questionId) ? attemptCounts.get(questionId) : 0;
        attemptCounts.put(questionId, attempt + 1);
        ArticleQuestionListBean.QuestionData question = questions.get(currentIndex);
        RecordingTask task = new RecordingTask(question, file);
        try {
            recorder = new Mp3Recorder(file);
            // The listener receives this task object, so onRecordingFinished checks the right file
            // even if newer state has replaced currentRecording.
            recorder.setOnStopListener(() -> onRecordingFinished(task));
            recorder.start();
            // State is set only after start succeeds, so a failed start leaves recording false.
            currentRecording = task;
            recording = true;
            recordSeconds = parseAnswerTime(question);
            startCountdown();
        } catch (IOException | RuntimeException e) {
            // A failed start marks the task unusable, resets state and deletes the empty file
            // before telling the user.
            task.completed = false;
            task.endTime = System.currentTimeMillis();
            resetRecordingState();
            if (file.exists()) {
                file.delete();
            }
            ToastUtil.show(this, "录音启动失败");
        }
    }

    private void startCountdown() {
        // recordSeconds is at least 1 from parseAnswerTime, so totalMillis is never zero in the
        // division below.
        long totalMillis = recordSeconds * 1000L;
        recordProgress.setMax(100);
        recordProgress.setProgress(0);
        recordProgress.setVisibility(View.VISIBLE);
        recordControl.setVisibility(View.GONE);
        statusText.setText("录音中 " + recordSeconds + "秒");
        // 50 ms ticks keep the progress bar smooth.
        countDownTimer = new CountDownTimer(totalMillis, 50) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Percent elapsed: for 10000 ms with 7500 ms left, (2500 × 100) / 10000 = 25.
                int finished = (int) Math.min(100, ((totalMillis - millisUntilFinished) * 100L) / totalMillis);
                // Seconds left rounded up and never below 1: 7500 ms shows 8, and the last partial
                // second shows 1 rather than 0.
                int remainSeconds = Math.max(1, (int) Math.ceil(millisUntilFinished / 1000.0));
                recordProgress.setProgress(finished);
                statusText.setText("录音中 " + remainSeconds + "秒");
            }

            @Override
            public void onFinish() {
                recordProgress.setProgress(100);
                // When time runs out the take is stopped as a normal completion.
                finishRecording(true);
            }
        }.start();
    }

    private void finishRecording(boolean normalCompletion) {
        // Returns early when no take is active, so the repeated calls from selectQuestion,
        // playback, onDestroy and the timer are harmless.
        if (!recording || recorder == null || currentRecording == null) {
            return;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        RecordingTask task = currentRecording;
        task.completed = normalCompletion;
        task.endTime = System.currentTimeMillis();
        Mp3Recorder currentRecorder = recorder;
        // Fields are cleared before stopping so a re-entrant call during stop hits the guard
        // above.
        recording = false;
        recorder = null;
        currentRecording = null;
        // Marked as processing before stop because stop leads to onRecordingFinished, which
        // removes the mark.
        processingIds.add(task.question.Id);
        currentRecorder.stop();
        // The status keeps saying processing until onRecordingFinished calls updateRecordButton.
        recordProgress.setVisibility(View.INVISIBLE);
        recordProgress.setProgress(0);
        statusText.setText("录音处理中");
        recordControl.setVisibility(View.GONE);
    }

    private void onRecordingFinished(RecordingTask task) {
        // Moved onto the UI thread since it touches views and shared sets; processing is cleared
        // first, even when the activity is finishing.
        runOnUiThread(() -> {
            processingIds.remove(task.question.Id);
            if (isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed())) {
                return;
            }
            // Longer than 500 ms and more than a bare 44-byte WAV header
            boolean validRecording = task.completed
                    && task.endTime - task.startTime > 500
                    && task.file.exists()
                    && task.file.length() > 44;
            // Invalid takes are deleted and not marked done, so progress and the record button
            // fall back to their earlier state.
            if (!validRecording) {
                if (task.file.exists()) {
                    task.file.delete();
                }
                // The button is refreshed only if the take's question is still selected; otherwise
                // it would show another row's state.
                if (TextUtils.equals(currentQuestionId(), task.question.Id)) {
                    updateRecordButton();
                }
                refreshProgress();
                return;
            }
            // A valid take counts toward progress at once, before any score arrives.
            doneIds.add(task.question.Id);
            if (TextUtils.equals(currentQuestionId(), task.question.Id)) {
                updateRecordButton();
            }
            refreshProgress();
            uploadAndScore(task.question, task.file);
        });
    }

    private void uploadAndScore(
            ArticleQuestionListBean.QuestionData question,
            File audioFile
    ) {
        // Silently ignores a missing resource, question or file and an empty file.
        if (resource == null || question == null || audioFile == null || !audioFile.exists() || audioFile.length() == 0) {
            return;
        }
        // In ISE mode the take goes through object storage and the JSON scoring request instead of
        // the multipart upload below.
        if (iseEnabled) {
            uploadToOss(question, audioFile);
            return;
        }
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                "file",
                audioFile.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), audioFile)
        );
        ArrayMap<String, RequestBody> params = buildScoreParams(question);
        // Second bump for this take; finalAttempt captures it so the callbacks can tell whether a
        // newer take has replaced this one.
        int attempt = attemptCounts.containsKey(question.Id) ? attemptCounts.get(question.Id) + 1 : 1;
        attemptCounts.put(question.Id, attempt);
        showScoringDialog();
        int finalAttempt = attempt;
        sSharedApi.upWordForScore(filePart, params)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<WordScoreBean>(this) {
                    @Override
                    public void onResult(WordScoreBean data) {
                        dismissScoringDialog();
                        // A superseded reply only cleans up its file; the star level and toasts
                        // are left to the newer attempt.
                        if (!isLatestAttempt(question.Id, finalAttempt)) {
                            clearTempFile(question.Id, audioFile);
                            return;
                        }
                        if (data != null && data.getCode() == 0 && data.getData() != null) {
                            // Star level is taken from the reply and shown through the adapter and
                            // progress bar.
                            question.StarLevel = String.valueOf(data.getData().getStar());
                            questionAdapter.notifyDataSetChanged();
                            refreshProgress();
                        } else {
                            ToastUtil.show(FollowReadPracticeActivity.this,
                                    data == null || TextUtils.isEmpty(data.getMessage())
                                            ? "评分失败，请稍后重试"
                                            : data.getMessage());
                        }
                        // clearTempFile keeps the file still stored for the question, so the
                        // latest take stays available for replay.
                        clearTempFile(question.Id, audioFile);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        dismissScoringDialog();
                        // Errors are shown only for the latest attempt; the file is cleaned up
                        // either way.
                        if (isLatestAttempt(question.Id, finalAttempt)) {
                            ToastUtil.show(FollowReadPracticeActivity.this, "评分失败，请检查网络");
                        }
                        clearTempFile(question.Id, audioFile);
                    }
                });
    }

    private void uploadToOss(
            ArticleQuestionListBean.QuestionData question,
            File audioFile
    ) {
        // Same attempt bump as in uploadAndScore, captured as finalAttempt for the scoring
        // callbacks.
        int attempt = attemptCounts.containsKey(question.Id) ? attemptCounts.get(question.Id) + 1 : 1;
        attemptCounts.put(question.Id, attempt);
        showScoringDialog();
        // Key has the form OffLineScore/<yyyyMMdd>/<userId>/follow_read_<millis>.wav, so each
        // upload gets its own object.
        String ossKey = "OffLineScore/"
                + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date())
                + "/"
                + SharedPreferencesUtil.getString2(this, "userId")
                + "/follow_read_" + System.currentTimeMillis() + ".wav";
        int finalAttempt = attempt;
        // Callbacks are moved onto the UI thread: onStart proceeds to scoreOnline with an address
        // built from the same key, and onFinish reports an upload failure; progress is ignored.
        OssUploader.getInstance(this).uploadToOss(
                this,
                audioFile.getAbsolutePath(),
                ossKey,
                new StatusCallback() {
                    @Override
                    public void onStart() {
                        runOnUiThread(() -> scoreOnline(
                                question,
                                audioFile,
                                "https://files.example/" + ossKey,
                                finalAttempt
                        ));
                    }

                    @Override
                    public void onFinish() {
                        runOnUiThread(() -> {
                            onScoreFailed(question.Id, finalAttempt, audioFile, "音频文件上传失败，请检查网络");
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                }
        );
    }

    private void scoreOnline(
            ArticleQuestionListBean.QuestionData question,
            File audioFile,
            String audioUrl,
            int attempt
    ) {
        JsonObject params = new JsonObject();
        params.addProperty("audio_url", audioUrl);
        // ScoreInterType 1 is sent as "word", 3 as "paragraph", anything else as "sentence"; the
        // reference text is the question's Answer.
        params.addProperty("score_type", scoreTypeName(question.ScoreInterType));
        params.addProperty("reference_text", question.Answer);
        params.addProperty("application_id", "YOUR_APPLICATION_ID");
        params.addProperty("score_strictness", scoreStrictness);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                params.toString()
        );
        sSharedApi.getCaoCaoIse(requestBody)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<OffLineResultBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // onScoreFailed dismisses the dialog and shows the message only for the
                        // latest attempt.
                        onScoreFailed(question.Id, attempt, audioFile, "评分失败，请检查网络");
                    }

                    @Override
                    public void onResult(OffLineResultBean data) {
                        dismissScoringDialog();
                        // Stale replies are dropped after the dialog closes, keeping only the file
                        // cleanup.
                        if (!isLatestAttempt(question.Id, attempt)) {
                            clearTempFile(question.Id, audioFile);
                            return;
                        }
                        // Success needs a non-null reply with an empty error and a result;
                        // otherwise the server's error text, if any, is shown.
                        if (data != null
                                && TextUtils.isEmpty(data.error)
                                && data.result != null) {
                            // The result is cached for the screen first, then saved to the server
                            // independently of the UI.
                            cacheResult(question, data.result);
                            saveScoreResult(question, audioUrl, data.result);
                            clearTempFile(question.Id, audioFile);
                        } else {
                            onScoreFailed(
                                    question.Id,
                                    attempt,
                                    audioFile,
                                    data == null || TextUtils.isEmpty(data.error)
                                            ? "评分失败，请稍后重试"
                                            : data.error
                            );
                        }
                    }
                });
    }

    private void cacheResult(
            ArticleQuestionListBean.QuestionData question,
            OffLineResultBean.ResultBean result
    ) {
        // fluency may come in several shapes, so it is normalised by parseFluency before caching.
        float fluencyScore = parseFluency(result.fluency);
        // The overall score sets the row's star level, e.g. 75 gives 2 stars at StudentLevel 0.
        question.StarLevel = String.valueOf(starLevelFromScore(result.overall));
        scoreMap.put(
                question.Id,
                new IseScores(result.accuracy, fluencyScore, result.integrity)
        );
        questionAdapter.notifyDataSetChanged();
        refreshProgress();
        refreshStars();
    }

    private void saveScoreResult(
            ArticleQuestionListBean.QuestionData question,
            String audioUrl,
            OffLineResultBean.ResultBean result
    ) {
        // Questions with a non-integer id are not saved, since the API takes the id as an int.
        int questionId;
        try {
            questionId = Integer.parseInt(question.Id);
        } catch (NumberFormatException ignored) {
            return;
        }
        // Overall is sent as a fraction, e.g. 86 becomes 0.86, while the star level uses the raw
        // 86.
        float overall=result.overall/100f;
        int starLevel = starLevelFromScore(result.overall);
        sSharedApi.UpDateIseScore(
                450000 + (resource == null ? 0 : resource.Id),
                SharedPreferencesUtil.getString2(this, "userId"),
                questionId,
                overall,
                1,
                audioUrl,
                question.Answer,
                new Gson().toJson(result),
                starLevel,
                1
        ).compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<UpdateSentenceBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        ToastUtil.show(FollowReadPracticeActivity.this, "评分结果保存失败，请检查网络");
                    }

                    @Override
                    public void onResult(UpdateSentenceBean data) {
                        // Any code other than "0000" counts as a failed save and only shows a
                        // toast; the local score stays.
                        if (data == null || !"0000".equals(data.getCode())) {
                            ToastUtil.show(FollowReadPracticeActivity.this, "评分结果保存失败，请稍后重试");
                        }
                    }
                });
    }

    private void onScoreFailed(
            String questionId,
            int attempt,
            File audioFile,
            String message
    ) {
        // The dialog closes for every attempt, but the message is shown only for the latest one.
        dismissScoringDialog();
        if (isLatestAttempt(questionId, attempt)) {
            ToastUtil.show(this, message);
        }
        clearTempFile(questionId, audioFile);
    }

    private ArrayMap<String, RequestBody> buildScoreParams(ArticleQuestionListBean.QuestionData question) {
        // Callers must ensure resource is non-null; uploadAndScore checks it before reaching here.
        int homeworkId = 450000 + resource.Id;
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        ArrayMap<String, RequestBody> params = new ArrayMap<>();
        params.put("RightAnswer", textBody(question.Answer));
        params.put("requestSource", textBody("3"));
        params.put("Phonetic", textBody(""));
        // StudentLevel comes from preferences with default 0, the same key starLevelFromScore uses
        // for its thresholds.
        params.put("StudentLevel", textBody(String.valueOf(SharedPreferencesUtil.getInt2(MyApplication.getAppContext(),"StudentLevel",0))));
        params.put("HomeworkId", textBody(String.valueOf(homeworkId)));
        params.put("UserId", textBody(userId));
        params.put("QuestionId", textBody(question.Id));
        params.put("requestType", textBody(String.valueOf(question.ScoreInterType)));
        params.put("LYScoreType", textBody("78"));
        // ExtensionData repeats the ids as a JSON string along with the class name from
        // preferences.
        params.put("ExtensionData", textBody(buildExtensionData(homeworkId, userId, question.Id)));
        return params;
    }

    private String buildExtensionData(int homeworkId, String userId, String questionId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("HomeworkId", homeworkId);
            jsonObject.put("UserId", userId);
            jsonObject.put("QuestionId", questionId);
            jsonObject.put("GradeName", SharedPreferencesUtil.getString2(this,"classname"));
        } catch (JSONException ignored) {
        }
        return jsonObject.toString();
    }

    private RequestBody textBody(String value) {
        // Null or empty values are sent as empty text parts rather than left out.
        return RequestBody.create(MediaType.parse("text/plain"), TextUtils.isEmpty(value) ? "" : value);
    }

    private void showScoringDialog() {
        // Created once and reused; it cannot be cancelled by back or outside taps, so it stays up
        // until a callback dismisses it.
        if (scoringDialog == null) {
            scoringDialog = new MessageDialog(this);
            scoringDialog.setCancelable(false);
            scoringDialog.setCanceledOnTouchOutside(false);
        }
        scoringDialog.setMessage("评分中");
        scoringDialog.showSafely();
    }

    private void dismissScoringDialog() {
        if (scoringDialog != null && scoringDialog.isShowing()) {
            scoringDialog.dismissSafely();
        }
    }

    // Only the most recent recording attempt of a question may report its result
    private boolean isLatestAttempt(String questionId, int attempt) {
        Integer currentAttempt = attemptCounts.get(questionId);
        // A question with no counter never matches; e.g. a reply captured at 2 is accepted only
        // while the counter is still 2.
        return currentAttempt != null && currentAttempt == attempt;
    }

    private int parseAnswerTime(ArticleQuestionListBean.QuestionData question) {
        // Defaults to 10 seconds; " 15 " gives 15, while "0", negatives or non-numbers keep 10.
        int seconds = 10;
        if (question != null && !TextUtils.isEmpty(question.AnsTimes)) {
            try {
                int parsed = Integer.parseInt(question.AnsTimes.trim());
                if (parsed > 0) {
                    seconds = parsed;
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return seconds;
    }

    private void resetRecordingState() {
        recording = false;
        recordProgress.setVisibility(View.INVISIBLE);
        // After finishRecording the recorder is already null, so this mainly clears flags and
        // hides the progress bar.
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
        currentRecording = null;
    }

    private boolean hasRecording() {
        // A file counts only if it exists and is non-empty.
        File file = currentRecordFile();
        return file != null && file.exists() && file.length() > 0;
    }

    private void playRecordedVoice() {
        File file = currentRecordFile();
        if (file == null || !file.exists()) {
            updateRecordButton();
            return;
        }
        // Reference audio stops first so both players do not sound together.
        stopPlayback();
        // A second tap during replay stops it rather than restarting.
        if (playbackPlayer != null && playbackPlayer.isPlaying()) {
            releasePlaybackPlayer();
            return;
        }
        releasePlaybackPlayer();
        try {
            playbackPlayer = new MediaPlayer();
            playbackPlayer.setDataSource(file.getAbsolutePath());
            // Playback starts once prepared, and the player releases itself on completion or
            // error.
            playbackPlayer.setOnPreparedListener(player -> player.start());
            playbackPlayer.setOnCompletionListener(player -> releasePlaybackPlayer());
            playbackPlayer.setOnErrorListener((player, what, extra) -> {
                releasePlaybackPlayer();
                ToastUtil.show(this, "录音回放失败");
                return true;
            });
            playbackPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            releasePlaybackPlayer();
            ToastUtil.show(this, "录音回放失败");
        }
    }

    private void releasePlaybackPlayer() {
        if (playbackPlayer != null) {
            playbackPlayer.reset();
            playbackPlayer.release();
            playbackPlayer = null;
        }
    }

    private File createRecordFile() {
        String questionId = currentQuestionId();
        // With no selected question the id is "", so no file is created and startRecording
        // returns.
        if (TextUtils.isEmpty(questionId)) {
            return null;
        }
        File dir = recordDir();
        if (dir == null) {
            return null;
        }
        // A timestamp in the name gives each take its own file; storing it makes it the question's
        // latest, so clearTempFile removes older takes.
        File file = new File(dir, sanitizeFileName(questionId) + "_" + System.currentTimeMillis() + ".wav");
        audioFiles.put(questionId, file);
        return file;
    }

    private File currentRecordFile() {
        String questionId = currentQuestionId();
        if (TextUtils.isEmpty(questionId)) {
            return null;
        }
        // Returns the stored take when there is one; otherwise a fixed fallback path is
        // registered, which usually does not exist so hasRecording stays false.
        File recordFile = audioFiles.get(questionId);
        if (recordFile != null) {
            return recordFile;
        }
        File dir = recordDir();
        if (dir == null) {
            return null;
        }
        File file = new File(dir, sanitizeFileName(questionId) + ".wav");
        audioFiles.put(questionId, file);
        return file;
    }

    // Deletes the file unless it is still the stored recording of the question
    private void clearTempFile(String questionId, File file) {
        File storedFile = audioFiles.get(questionId);
        // Deletes only files that are no longer the stored take, e.g. an older take whose reply
        // arrives after a re-record.
        if (file != null && !file.equals(storedFile) && file.exists()) {
            file.delete();
        }
    }

    private File recordDir() {
        // External cache is preferred, with internal cache as the fallback; takes go into a voice
        // subfolder.
        File baseDir = getExternalCacheDir() == null ? getCacheDir() : getExternalCacheDir();
        File dir = new File(baseDir, "voice");
        // If the folder cannot be created the user is told and null stops the take from starting.
        if (!dir.exists() && !dir.mkdirs()) {
            ToastUtil.show(this, "无法创建录音文件");
            return null;
        }
        return dir;
    }

    private String sanitizeFileName(String value) {
        // Anything outside letters, digits, underscore and hyphen becomes "_", e.g. "a/b 1" gives
        // "a_b_1".
        return value.replaceAll("[^A-Za-z0-9_-]", "_");
    }

    private void refreshProgress() {
        int finished = 0;
        for (ArticleQuestionListBean.QuestionData question : questions) {
            // A row counts as read when it has a valid star level or a valid take this session;
            // e.g. 3 of 8 sets the bar to 300 / 8 = 37.
            if (isValidStarLevel(question.StarLevel) || doneIds.contains(question.Id)) {
                finished++;
            }
        }
        int total = questions.size();
        progressText.setText("已读 " + finished + "/" + total + " 段");
        progressBar.setProgress(total == 0 ? 0 : finished * 100 / total);
        refreshStarImages();
    }

    private boolean isValidStarLevel(String starLevel) {
        // The literal "null" is treated as missing; "0" is valid, so a zero-star row still counts
        // as read.
        if (TextUtils.isEmpty(starLevel) || "null".equalsIgnoreCase(starLevel)) {
            return false;
        }
        try {
            return Integer.parseInt(starLevel.trim()) >= 0;
        } catch (NumberFormatException ignored) {
            return false;
        }
    }

    private void refreshScores() {
        rebuildScoreRows();
    }

    private void refreshStars() {
        // Without ISE or a selection all dimension stars are cleared.
        if (!iseEnabled || currentIndex < 0 || currentIndex >= questions.size()) {
            updateStars(accuracyStars, 0);
            updateStars(fluencyStars, 0);
            updateStars(integrityStars, 0);
            return;
        }
        // A question scored without ISE or not yet scored has no entry, so its rows show zero
        // stars.
        IseScores scores = scoreMap.get(currentQuestionId());
        updateStars(accuracyStars, scores == null ? 0 : starLevelFromScore(scores.accuracy));
        updateStars(fluencyStars, scores == null ? 0 : starLevelFromScore(scores.fluency));
        updateStars(integrityStars, scores == null ? 0 : starLevelFromScore(scores.integrity));
    }

    private void refreshStarImages() {
        // The three fixed header stars show the selected row's level.
        int starLevel = currentStarLevel();
        ((ImageView) findViewById(R.id.star1)).setImageResource(starLevel >= 1 ? R.drawable.score_star_on : R.drawable.score_star_off);
        ((ImageView) findViewById(R.id.star2)).setImageResource(starLevel >= 2 ? R.drawable.score_star_on : R.drawable.score_star_off);
        ((ImageView) findViewById(R.id.star3)).setImageResource(starLevel >= 3 ? R.drawable.score_star_on : R.drawable.score_star_off);
    }

    private int currentStarLevel() {
        if (currentIndex < 0 || currentIndex >= questions.size()) {
            return 0;
        }
        String starLevel = questions.get(currentIndex).StarLevel;
        if (TextUtils.isEmpty(starLevel) || "null".equalsIgnoreCase(starLevel)) {
            return 0;
        }
        try {
            // Clamped to 0–3, so "5" shows three stars and "-1" none.
            return Math.max(0, Math.min(3, Integer.parseInt(starLevel)));
        } catch (NumberFormatException ignored) {
            return 0;
        }
    }

    private void updateStars(List<android.widget.ImageView> stars, int count) {
        // Turns on the first count stars, e.g. 2 lights the first two of three.
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(
                    i < count ? R.drawable.score_star_on : R.drawable.score_star_off
            );
        }
    }

    private void addScoreRow(String label, List<android.widget.ImageView> target) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER);
        row.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 lets the rows share the container width equally.
        row.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        TextView text = new TextView(this);
        text.setText(label);
        text.setTextColor(Color.parseColor("#747984"));
        text.setTextSize(10);
        text.setGravity(Gravity.CENTER);
        row.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(20)
        ));
        LinearLayout stars = new LinearLayout(this);
        stars.setGravity(Gravity.CENTER);
        // Exactly three stars per row, matching the 0–3 range of starLevelFromScore.
        for (int i = 0; i < 3; i++) {
            ImageView star = new ImageView(this);
            star.setImageResource(R.drawable.score_star_off);
            stars.addView(star, new LinearLayout.LayoutParams(dpToPx(15), dpToPx(15)));
            target.add(star);
        }
        row.addView(stars, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                dpToPx(20)
        ));
        scoreContainer.addView(row);
    }

    // The fluency value may be a number, a numeric string or a JSON object
    private float parseFluency(Object fluency) {
        if (fluency == null) {
            return 0;
        }
        if (fluency instanceof Number) {
            return ((Number) fluency).floatValue();
        }
        // Plain numbers or numeric strings such as "72.5" are handled here.
        try {
            return Float.parseFloat(fluency.toString());
        } catch (NumberFormatException ignored) {
        }
        try {
            // Otherwise the text is read as a FluencyBean and its overall value used; anything
            // unreadable gives 0.
            FluencyBean bean = new Gson().fromJson(fluency.toString(), FluencyBean.class);
            return bean == null ? 0 : bean.overall;
        } catch (RuntimeException ignored) {
        }
        return 0;
    }

    private int starLevelFromScore(float score) {
        // StudentLevel 0 uses lower cut-offs: 29 gives 0, 59 gives 1, 79 gives 2, 80 and up gives
        // 3.
        if (SharedPreferencesUtil.getInt2(this,"StudentLevel",0) == 0) {
            if (score < 30) {
                return 0;
            }
            if (score < 60) {
                return 1;
            }
            if (score < 80) {
                return 2;
            }
            return 3;
        }
        // Other levels are stricter: 59 gives 0, 79 gives 1, 95 still gives 2 and only above 95
        // gives 3.
        if (score < 60) {
            return 0;
        }
        if (score < 80) {
            return 1;
        }
        if (score <= 95) {
            return 2;
        }
        return 3;
    }

    private int dpToPx(int dp) {
        // Rounded to the nearest pixel, e.g. 15 dp at density 2.75 is 41.25 + 0.5, truncated to
        // 41.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private boolean isProcessing() {
        // With no selection the id is "", so this is false unless "" is in the set.
        return processingIds.contains(currentQuestionId());
    }

    private void updateRecordButton() {
        recordProgress.setVisibility(View.INVISIBLE);
        recordProgress.setProgress(0);
        // While processing, the re-record control is hidden so a second take cannot start.
        if (isProcessing()) {
            statusText.setText("录音处理中");
            recordControl.setVisibility(View.GONE);
            return;
        }
        boolean hasRecord = hasRecording();
        statusText.setText(hasRecord ? "录音回放" : "点击开始录音");
        // The re-record control is shown only when a take exists; otherwise the record button
        // starts the first one.
        recordControl.setVisibility(hasRecord ? View.VISIBLE : View.GONE);
    }

    private void showFinishRecordingHint() {
        ToastUtil.show(this, "请结束录音后操作");
    }

    private String currentQuestionId() {
        // Returns "" rather than null when nothing is selected, so map lookups and comparisons
        // stay null-free.
        if (currentIndex < 0 || currentIndex >= questions.size()) {
            return "";
        }
        return questions.get(currentIndex).Id;
    }

    private void showDuration(int seconds) {
        // Minutes and seconds, e.g. 125 shows "02:05".
        timeText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    private void showAudioDuration(String duration) {
        if (TextUtils.isEmpty(duration)) {
            timeText.setText("00:00");
            return;
        }
        // Text that already contains a colon is shown as given; a number such as "12.6" rounds to
        // 13 and shows "00:13".
        if (duration.contains(":")) {
            timeText.setText(duration);
            return;
        }
        try {
            int seconds = Math.max(0, Math.round(Float.parseFloat(duration)));
            showDuration(seconds);
        } catch (NumberFormatException ignored) {
            timeText.setText("00:00");
        }
    }

    private void showEmptyState() {
        // currentIndex -1 makes the record and replay actions no-ops and the next button act as
        // back.
        currentIndex = -1;
        progressText.setText("已读 0/0 段");
        progressBar.setProgress(0);
        timeText.setText("00:00");
        nextButton.setText("返回");
        updateRecordButton();
        refreshStarImages();
    }
    private String firstNonEmpty(String... values) {
        // Returns "" when all values are empty.
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }
    private String scoreTypeName(int questionType) {
        // Any value other than 1 and 3 is sent as "sentence".
        if (questionType == 1) {
            return "word";
        }
        if (questionType == 3) {
            return "paragraph";
        }
        return "sentence";
    }
    private int scoreInterType(int questionType) {
        // Maps QType to the scoring type: 18, 6 and 30 give 1; 2, 97, 102, 125, 16 and 12 give 3;
        // anything else gives 2.
        switch (questionType) {
            case 18:
            case 6:
            case 30:
                return 1;
            case 2:
                return 3;
            case 97:
            case 102:
            case 125:
            case 16:
            case 12:
                return 3;
            default:
                return 2;
        }
    }
}

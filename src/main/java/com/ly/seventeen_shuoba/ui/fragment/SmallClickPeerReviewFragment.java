/*
 * Drives a four-layer peer-review screen. Layer 1 shows the chosen vote and option with their
 * students, layer 2 the votes, layer 3 one vote's options, and layer 4 one student's work with
 * scale answers, a message and a voice note. GuardedCallback subclasses write their results
 * straight into this fragment's package-visible fields and call back into its methods. recordState
 * holds the voice state (0 idle, 1 recording, 2 recorded, 3 playing), and updateRecordUi and
 * updateSubmitState must run after it or the scale changes. A worker thread tied to sessionId does
 * the recording, so bumping sessionId or setting destroyed makes late recorder and permission
 * results do nothing.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;

import com.ly.seventeen_shuoba.R;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.audio.AudioRecorder;
import com.ly.seventeen_shuoba.bean.EvaluateBean;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.PeerReviewStudentsBean;
import com.ly.seventeen_shuoba.bean.VoteBean;
import com.ly.seventeen_shuoba.bean.VoteOptionBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.adapter.DimensionEvaluateAdapter;
import com.ly.seventeen_shuoba.ui.adapter.PeerReviewAdapter;
import com.ly.seventeen_shuoba.ui.adapter.VoteAdapter;
import com.ly.seventeen_shuoba.ui.adapter.VoteOptionAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SmallClickPeerReviewFragment extends BaseFragment {

    // Drops results that arrive after the view has been torn down.
    protected abstract class GuardedCallback<T> extends ActivitySubscriber<T> {
        // Subclasses take each result in onSuccess.
        public abstract void onSuccess(T t);

        @Override
        public void onResult(T t) {
            onSuccess(t);
        }

        protected GuardedCallback() {
            super(null);
        }

        @Override
        public void onNext(T bean) {
            // destroyed is set by release from onDestroyView, so results that arrive after
            // teardown never reach onResult and never touch unbound views.
            if (!destroyed) {
                super.onNext(bean);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (!destroyed) {
                super.onError(e);
            }
        }

        @Override
        public void addSubscription(Disposable disposable) {
            // Collects each subscription in disposables, which onDestroyView clears, disposing any
            // request still in flight.
            disposables.add(disposable);
        }
    }

    protected final CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.rv_students)
    RecyclerView mRvStudents;
    @BindView(R.id.rv_layer2)
    RecyclerView mRvLayer2;
    @BindView(R.id.rv_layer3)
    RecyclerView mRvLayer3;
    @BindView(R.id.rv_peer_scale)
    RecyclerView mRvPeerScale;
    @BindView(R.id.ll_layer1)
    LinearLayout mLlLayer1;
    @BindView(R.id.ll_layer2)
    LinearLayout mLlLayer2;
    @BindView(R.id.ll_layer3)
    LinearLayout mLlLayer3;
    @BindView(R.id.ll_layer4)
    LinearLayout mLlLayer4;
    @BindView(R.id.tv_tab_detail)
    TextView mTvTabDetail;
    @BindView(R.id.tv_tab_eval)
    TextView mTvTabEval;
    @BindView(R.id.ll_tab_detail_content)
    LinearLayout mLlTabDetailContent;
    @BindView(R.id.ll_tab_eval_content)
    LinearLayout mLlTabEvalContent;
    @BindView(R.id.tv_scale_status)
    TextView mTvScaleStatus;
    @BindView(R.id.ll_selected_vote)
    LinearLayout mLlSelectedVote;
    @BindView(R.id.iv_layer4_student_photo)
    ImageView mIvLayer4StudentPhoto;
    @BindView(R.id.tv_layer1_category)
    TextView mTvLayer1Category;
    @BindView(R.id.tv_layer1_option)
    TextView mTvLayer1Option;
    @BindView(R.id.tv_layer3_title)
    TextView mTvLayer3Title;
    @BindView(R.id.tv_layer4_student_answer)
    TextView mTvLayer4StudentAnswer;
    @BindView(R.id.tv_layer4_student_name)
    TextView mTvLayer4StudentName;
    @BindView(R.id.tv_layer4_category)
    TextView mTvLayer4Category;
    @BindView(R.id.tv_layer4_option)
    TextView mTvLayer4Option;
    @BindView(R.id.tv_student_count)
    protected TextView mTvStudentCount;
    @BindView(R.id.tv_message_count)
    TextView mTvMessageCount;
    @BindView(R.id.tv_voice_play_time)
    TextView mTvVoicePlayTime;
    @BindView(R.id.tv_voice_total_time)
    TextView mTvVoiceTotalTime;
    @BindView(R.id.tv_voice_status)
    TextView mTvVoiceStatus;
    @BindView(R.id.fl_back_layer2)
    FrameLayout mFlBackLayer2;
    @BindView(R.id.fl_back_layer3)
    FrameLayout mFlBackLayer3;
    @BindView(R.id.fl_back_layer4)
    FrameLayout mFlBackLayer4;
    @BindView(R.id.iv_add_voice)
    ImageView mIvAddVoice;
    @BindView(R.id.btn_submit_synthesize)
    TextView mBtnSubmitSynthesize;
    @BindView(R.id.tv_add_voice)
    TextView mTvAddVoice;
    @BindView(R.id.ll_voice_record_ui)
    LinearLayout mLlVoiceRecordUi;
    @BindView(R.id.ll_voice_play_ui)
    LinearLayout mLlVoicePlayUi;
    @BindView(R.id.iv_voice_play_btn)
    ImageView mIvVoicePlayBtn;
    @BindView(R.id.seekbar_voice)
    SeekBar mSeekbarVoice;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    VoteAdapter layer2Adapter;
    DimensionEvaluateAdapter peerScaleAdapter;
    VoteBean selectedVote;
    VoteOptionBean selectedOption;
    protected PeerReviewStudentsBean.DataBean.StudentBean selectedStudent;
    protected SmallClickActivity activity;
    private String userId;
    /**
     * Shared with layer2Adapter and refilled in place by ScaleDimensionsCallback.
     */
    List<VoteBean> votes = new ArrayList();
    MessageDialog loadingDialog;
    protected PeerReviewAdapter studentsAdapter;
    private VoteOptionAdapter layer3Adapter;
    /**
     * Shared with studentsAdapter and refilled in place by StudentsCallback.
     */
    protected List<PeerReviewStudentsBean.DataBean.StudentBean> students = new ArrayList();
    /**
     * One entry per scale item. Answer holds a letter, or "0" after showStudentDetail clears it,
     * and both "0" and an empty value count as unanswered.
     */
    List<EvaluateBean.DetailsBean> scaleDetails = new ArrayList();
    /**
     * 0 is idle, 1 recording, 2 recorded and 3 playing, as drawn by updateRecordUi. togglePlayback
     * and requestRecordPermission branch on this value.
     */
    int recordState = 0;
    /**
     * Non-null from startRecording until writeRecording's final post on uiHandler clears it, or
     * until release. While it is set, submit and playback wait through pendingAction.
     */
    private volatile AudioRecorder recorder;
    File recordFile;
    private volatile boolean recording = false;
    /**
     * Bumped by initView and release. The recording thread, its final UI post and the permission
     * callback each capture this value and stop once it has changed.
     */
    private volatile int sessionId;
    private int recordSeconds = 0;
    private int totalSeconds = 0;
    /**
     * Runs tickRunnable and playbackRunnable, while uiHandler runs the recorder's result and the
     * debounce reset. onDestroyView empties both handlers.
     */
    private Handler handler = new Handler();
    private volatile boolean destroyed;
    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts whole seconds since startRecording, and stopRecording copies the count into
            // totalSeconds.
            recordSeconds++;
            updateRecordUi();
            handler.postDelayed(this, 1000L);
        }
    };
    private MediaPlayer mediaPlayer;
    private Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    // Progress is a percentage of the duration: 4500 ms of 9000 ms gives 50 and
                    // the label 00:04. The update is skipped while the duration is not positive.
                    mSeekbarVoice.setProgress((int) (((float) currentPosition / duration) * 100));
                    int seconds = currentPosition / 1000;
                    mTvVoicePlayTime.setText(String.format("%02d:%02d", Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)));
                }
                // Reschedules only while the player is playing, so the loop ends by itself after a
                // stop or on completion.
                handler.postDelayed(this, 100L);
            }
        }
    };
    /**
     * Raised around changes made by code, so the text watcher and the scale listeners do not treat
     * them as user edits.
     */
    boolean programmaticUpdate = false;
    /**
     * Set by user edits and cleared by loads and by a successful submit. In the recorded state
     * with no local file, updateSubmitState allows a submit only while this is true.
     */
    boolean hasUnsavedChanges = false;
    /**
     * Server audio address set by LatestEvaluationCallback. It is used for playback and for
     * resubmission when there is no local recordFile.
     */
    String audioUrl;

    private Handler uiHandler = new Handler();
    /**
     * Action deferred until the running recorder finishes. writeRecording runs it only if the
     * recording was kept.
     */
    private Runnable pendingAction;

    /**
     * Debounce flag for permission grants, cleared one second after it is set.
     */
    private boolean recordStarting = false;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_peer_review, null, false);
    }

    /**
     * The protected methods from here to onStudentCountLoaded are hooks that a subclass can
     * override to change layouts, icons, the audio requirement, and the reactions to submit, layer
     * and count events.
     */
    protected void onSubmitSuccess() {
    }

    /**
     * Returning false lets updateSubmitState enable submit without any recording.
     */
    protected boolean isAudioRequired() {
        return true;
    }

    /**
     * When this returns false, picking an option in layer 3 only updates the selection flags and
     * stays on that layer without loading students.
     */
    protected boolean isVoteSelectable() {
        return true;
    }

    protected int getVoteLayoutId() {
        return R.layout.item_peer_review_vote;
    }

    protected int getStudentLayoutId() {
        return R.layout.item_peer_review_student;
    }

    protected int getStudentSpanCount() {
        return 3;
    }

    protected int getPeerScaleLayoutId() {
        return R.layout.item_peer_review_scale;
    }

    protected int getIdleVoiceIcon() {
        return R.mipmap.small_click_record_start;
    }

    protected int getRecordingVoiceIcon() {
        return R.mipmap.small_click_record_stop;
    }

    protected int getEmptyLayoutId() {
        return R.layout.layout_peer_review_empty;
    }

    protected void onLayerChanged(int layer, String studentName) {
    }

    protected void onStudentCountLoaded(int studentCount) {
    }

    /**
     * Runs on the recorder thread. It reads PCM in 4096-byte chunks until the recorder stops, the
     * view is destroyed or the session changes, then writes a WAV header and the bytes to
     * outputFile. The try-with-resources closes the recorder on every path. The finally block
     * always posts to uiHandler, which applies the result only if this recorder is still current
     * and the session is unchanged.
     */
    private void writeRecording(AudioRecorder audioRecorder, File outputFile, int sessionIdForRecording) {
        boolean saved = false;
        boolean failed = false;
        try (AudioRecorder activeRecorder = audioRecorder;
             ByteArrayOutputStream byteOut = new ByteArrayOutputStream()) {
            // A stop, a teardown or a new session between thread start and this point abandons the
            // take before the directory is touched.
            if (this.destroyed || this.sessionId != sessionIdForRecording || activeRecorder.isStopped()) {
                return;
            }
            File parentDir = outputFile.getParentFile();
            if (!parentDir.exists() && !parentDir.mkdirs()) throw new IOException("无法创建录音目录");

            // A failed start returns with nothing saved and nothing failed, so the UI post below
            // resets to idle without a toast.
            if (!activeRecorder.start(4096)) {
                return;
            }

            byte[] buf = new byte[4096];
            while (!activeRecorder.isStopped() && !this.destroyed && this.sessionId == sessionIdForRecording) {
                int read = activeRecorder.read(buf);
                if (read > 0) {
                    byteOut.write(buf, 0, read);
                }
            }

            // Write WAV file
            if (!destroyed && sessionId == sessionIdForRecording) {
                byte[] pcm = byteOut.toByteArray();
                try (FileOutputStream out = new FileOutputStream(outputFile)) {
                    // buildWavHeader gets the PCM byte count, and the file is that header followed
                    // by the raw samples.
                    out.write(CommonUtils.buildWavHeader(pcm.length));
                    out.write(pcm);
                }
                // Zero bytes, for example when the recording is stopped before any read returned
                // data, count as not saved, so the file is deleted in the UI post.
                saved = pcm.length > 0;
            }
        } catch (IOException | RuntimeException e) {
            failed = true;
            if (!destroyed && sessionId == sessionIdForRecording) e.printStackTrace();
        } finally {
            boolean keepFile = saved;
            boolean showError = failed;
            uiHandler.post(() -> {
                // A newer recorder has replaced this one, so this late result must not clear its
                // state.
                if (recorder != audioRecorder) return;
                recorder = null; recording = false;
                // recorder and recording are cleared even after teardown, but the UI work below is
                // skipped then.
                if (destroyed || sessionId != sessionIdForRecording || getStateLayout() == null) return;
                handler.removeCallbacks(tickRunnable);
                // pendingAction is taken and cleared here, so a deferred submit or playback runs
                // at most once.
                Runnable deferred = pendingAction; pendingAction = null;
                // An unkept take, whether empty, failed or abandoned, deletes the file and returns
                // to idle, with a toast only on an exception. A kept take refreshes the submit
                // state and runs any deferred action, and with none deferred the recorded UI set
                // by stopRecording stays.
                if (!keepFile) { recordFile = null; outputFile.delete(); recordState = 0;
                    updateRecordUi();
                    if (showError) Toast.makeText(mContext, "无法完成录音，请重试", Toast.LENGTH_SHORT).show();
                } else if (deferred != null) { updateSubmitState(); deferred.run(); }
            });
        }
    }

    /**
     * Moves the UI to the recorded state at once and fixes totalSeconds from the tick count, then
     * asks the recorder to stop. The worker thread sees isStopped, writes the file and posts the
     * final result, which moves back to idle if the take was empty.
     */
    private void stopRecording() {
        handler.removeCallbacks(tickRunnable);
        recording = false; recordState = 2; totalSeconds = recordSeconds;
        if (!destroyed) {
            updateRecordUi();
        }
        AudioRecorder activeRecorder = recorder;
        if (activeRecorder != null) activeRecorder.stop();
    }

    /**
     * Prefers the local recordFile when it exists, and otherwise uses audioUrl. Playback starts
     * asynchronously: the prepared listener starts it, sets state 3 and begins the progress loop,
     * and the completion listener returns to state 2. Both listeners ignore a destroyed view and a
     * player that is no longer the current one.
     */
    private void startPlayback() {
        File file = this.recordFile;
        if ((file != null && file.exists()) || !TextUtils.isEmpty(this.audioUrl)) {
            try {
                if (this.mediaPlayer == null) {
                    this.mediaPlayer = new MediaPlayer();
                } else {
                    // A reused MediaPlayer must be reset before a new data source can be set.
                    this.mediaPlayer.reset();
                }
                if (this.recordFile != null && this.recordFile.exists()) {
                    this.mediaPlayer.setDataSource(this.recordFile.getAbsolutePath());
                } else {
                    this.mediaPlayer.setDataSource(this.audioUrl);
                }

                this.mediaPlayer.prepareAsync();
                this.mediaPlayer.setOnPreparedListener(mp -> {
                    if (destroyed || mp != mediaPlayer) return;
                    mp.start(); recordState = 3; updateRecordUi(); handler.post(playbackRunnable);
                });
                this.mediaPlayer.setOnCompletionListener(mp -> {
                    if (destroyed || mp != mediaPlayer) return;
                    recordState = 2; handler.removeCallbacks(playbackRunnable); updateRecordUi();
                });
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this.mContext, "播放失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.mContext, "录音文件不存在", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stops rather than pauses, so the next togglePlayback prepares the source again and plays
     * from the start. The state falls back to 2 only if it was 3.
     */
    private void pausePlayback() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.stop();
        }
        this.handler.removeCallbacks(this.playbackRunnable);
        if (this.recordState == 3) {
            this.recordState = 2;
            updateRecordUi();
        }
    }

    /**
     * Requests the selected student's latest evaluation. The student id goes to
     * LatestEvaluationCallback so that a reply for a student the user has left is ignored.
     */
    private void loadLatestEvaluation() {
        if (getArguments() == null) {
            return;
        }
        PeerReviewStudentsBean.DataBean.StudentBean studentBean = this.selectedStudent;
        if (studentBean == null) {
            return;
        }
        int lessonDetailId = getArguments().getInt("lessonDetailId");
        String argUserId = getArguments().getString("userId");
        int studentId = studentBean.StudentId;
        sSharedApi.getPeerReviewLatest(studentId, lessonDetailId, argUserId).compose(RxSchedulers.applySchedulers(this.activity)).subscribe(new LatestEvaluationCallback(this, studentId));
    }

    /**
     * Setting destroyed and bumping sessionId makes the recorder thread leave its loop. Clearing
     * recorder first makes that thread's final post fail its identity check and return early.
     */
    private void release() {
        this.destroyed = true; this.sessionId++; this.pendingAction = null; this.recording = false;
        AudioRecorder activeRecorder = this.recorder; this.recorder = null;
        if (activeRecorder != null) activeRecorder.stop();
    }

    /**
     * Enables submit only when audio is present or not required, every scale item has a non-empty
     * answer other than "0", and the session rule holds. The session rule fails in state 2 with no
     * local file and no edits, for example right after LatestEvaluationCallback loads an audioUrl.
     * An empty scale list always leaves the button disabled.
     */
    private void updateSubmitState() {
        boolean hasAudio = !isAudioRequired()
                || recordState == 2 || recordState == 3;
        boolean hasScores = false;
        if (scaleDetails != null && !scaleDetails.isEmpty()) {
            hasScores = true;
            for (EvaluateBean.DetailsBean detail : scaleDetails) {
                if (TextUtils.isEmpty(detail.Answer) || "0".equals(detail.Answer)) {
                    hasScores = false;
                    break;
                }
            }
        }
        boolean sessionControlValid = recordState != 2
                || hasUnsavedChanges
                || recordFile != null;
        mBtnSubmitSynthesize.setEnabled(hasAudio && hasScores && sessionControlValid);
    }

    /**
     * While a recorder is active, this method queues itself as pendingAction and stops recording,
     * so the upload waits for the finished WAV, and writeRecording runs it only if the file was
     * kept. Otherwise a local file is uploaded first and the returned address is submitted. A
     * loaded audioUrl is submitted directly, and with neither an empty audio value is sent.
     */
    private void submitEvaluation() {
        if (this.recorder != null) {
            this.pendingAction = () -> submitEvaluation();
            stopRecording();
            mBtnSubmitSynthesize.setEnabled(false);
            return;
        }
        // Disabled while the request runs. The failure paths in uploadAudio and
        // SubmitEvaluateCallback enable it again.
        mBtnSubmitSynthesize.setEnabled(false);
        if (this.recording) {
            stopRecording();
        }
        File file = this.recordFile;
        if (file != null && file.exists()) {
            uploadAudio(this.recordFile.getAbsolutePath());
        } else if (!TextUtils.isEmpty(this.audioUrl)) {
            submitClickerEvaluate(this.audioUrl);
        } else {
            submitClickerEvaluate("");
        }
    }

    /**
     * Does nothing when the fragment is destroyed or detached, has no view, or already has a
     * recorder. The file name concatenates the userId, lessonId and lessonDetailId arguments with
     * a nanoTime stamp, so each take gets a new file in the external cache's voice folder. State
     * and tick start on the main thread before the worker begins, and the worker gets the current
     * sessionId.
     */
    private void startRecording() {
        if (destroyed || !isAdded() || getView() == null || recorder != null) return;
        File externalCacheDir = mContext.getExternalCacheDir();
        if (externalCacheDir == null || getArguments() == null) return;
        File file = new File(externalCacheDir, "voice/" + getArguments().getString("userId")
                + getArguments().getInt("lessonId")
                + getArguments().getInt("lessonDetailId")
                + "_" + System.nanoTime() + "_peer_review.wav");
        AudioRecorder newRecorder = new AudioRecorder();
        recorder = newRecorder; recordFile = file; recording = true; recordSeconds = 0;
        recordState = 1; updateRecordUi();
        handler.postDelayed(tickRunnable, 1000);
        int recordingSession = sessionId;
        new Thread(() -> writeRecording(newRecorder, file, recordingSession), "zt-classroom-recorder").start();
    }

    /**
     * 0 shows the detail tab, and any other value shows the evaluation tab.
     */
    private void showTab(int action) {
        if (action == 0) {
            styleTab(mTvTabDetail, true);
            styleTab(mTvTabEval, false);
            mLlTabDetailContent.setVisibility(View.VISIBLE);
            mLlTabEvalContent.setVisibility(View.GONE);
            return;
        }
        styleTab(mTvTabEval, true);
        styleTab(mTvTabDetail, false);
        mLlTabDetailContent.setVisibility(View.GONE);
        mLlTabEvalContent.setVisibility(View.VISIBLE);
    }

    /**
     * Counts answered items the same way updateSubmitState does: answers A, 0 and C give "2/3"
     * plus a unit character, and no answered items give the empty-status text. It always ends by
     * calling updateSubmitState.
     */
    final void refreshScoreStatus() {
        if (scaleDetails == null || scaleDetails.isEmpty()) {
            mTvScaleStatus.setText("未评分");
            updateSubmitState();
            return;
        }
        int filled = 0;
        for (EvaluateBean.DetailsBean detail : scaleDetails) {
            if (!TextUtils.isEmpty(detail.Answer) && !"0".equals(detail.Answer)) filled++;
        }
        if (filled == 0) mTvScaleStatus.setText("未评分");
        else mTvScaleStatus.setText(filled + "/" + scaleDetails.size() + "项");
        updateSubmitState();
    }

    /**
     * Sends the current vote and option ids, 0 when there are none, so that
     * ScaleDimensionsCallback can restore the selection after it rebuilds the list. openVoteList
     * is true from the selected-vote bar, and the callback then opens layer 2.
     */
    private void loadScaleDimensions(boolean openVoteList) {
        if (getArguments() == null) {
            return;
        }
        int lessonDetailId = getArguments().getInt("lessonDetailId");
        VoteBean voteBean = this.selectedVote;
        int voteId = voteBean != null ? voteBean.id : 0;
        VoteOptionBean voteOptionBean = this.selectedOption;
        int optionId = voteOptionBean != null ? voteOptionBean.id : 0;
        sSharedApi.getPeerScaleDimensions(lessonDetailId, userId).compose(RxSchedulers.applySchedulers(this.activity)).subscribe(new ScaleDimensionsCallback(this, voteId, optionId, openVoteList));
    }

    /**
     * Needs both a vote and an option, and with either one missing the prompt texts are shown.
     */
    final void refreshSelectedLabels() {
        if (this.selectedVote != null && this.selectedOption != null) {
            this.mTvLayer1Category.setText(this.selectedVote.title);
            this.mTvLayer1Option.setText(this.selectedOption.content);
        } else {
            this.mTvLayer1Category.setText("请选择问题大类别");
            this.mTvLayer1Option.setText("点击选择对应的筛选条件...");
        }
    }

    /**
     * A missing or non-positive scaleId skips the request, which leaves the empty scale list and
     * the adapter from initView.
     */
    private void loadScaleDetail() {
        if (getArguments() == null) {
            return;
        }
        int scaleId = getArguments().getInt("scaleId", 0);
        if (scaleId <= 0) {
            return;
        }
        sSharedApi.getScaleDetail(scaleId).compose(RxSchedulers.applySchedulers(this.activity)).subscribe(new ScaleDetailCallback(this));
    }

    /**
     * Redraws the voice panel for recordState: states 0 and 1 show the record control, and states
     * 2 and 3 show the player. State 1 shows the elapsed time from recordSeconds, so 75 seconds
     * reads 01:15. State 2 resets the seek bar and the position label, while state 3 leaves them
     * to playbackRunnable. Any other state changes nothing here, but the submit button is still
     * refreshed.
     */
    final void updateRecordUi() {
        int state = this.recordState;
        if (state == 0) {
            this.mLlVoiceRecordUi.setVisibility(View.VISIBLE);
            this.mLlVoicePlayUi.setVisibility(View.GONE);
            this.mIvAddVoice.setImageResource(getIdleVoiceIcon());
            this.mTvAddVoice.setText("点击开始录音");
            this.mTvAddVoice.setTextColor(Color.parseColor("#333333"));
            this.mTvVoiceStatus.setText("未录音");
            this.mTvVoiceStatus.setTextColor(Color.parseColor("#999999"));
        } else if (state == 1) {
            this.mLlVoiceRecordUi.setVisibility(View.VISIBLE);
            this.mLlVoicePlayUi.setVisibility(View.GONE);
            this.mIvAddVoice.setImageResource(getRecordingVoiceIcon());
            this.mTvAddVoice.setText(String.format("录音中 %02d:%02d", Integer.valueOf(this.recordSeconds / 60), Integer.valueOf(this.recordSeconds % 60)));
            this.mTvAddVoice.setTextColor(Color.parseColor("#FF9933"));
            this.mTvVoiceStatus.setText("录音中");
            this.mTvVoiceStatus.setTextColor(Color.parseColor("#FF9933"));
        } else if (state == 2) {
            this.mLlVoiceRecordUi.setVisibility(View.GONE);
            this.mLlVoicePlayUi.setVisibility(View.VISIBLE);
            this.mIvVoicePlayBtn.setImageResource(R.mipmap.small_record_play_start);
            this.mSeekbarVoice.setProgress(0);
            this.mTvVoicePlayTime.setText("00:00");
            this.mTvVoiceTotalTime.setText(String.format("%02d:%02d", Integer.valueOf(this.totalSeconds / 60), Integer.valueOf(this.totalSeconds % 60)));
            this.mTvVoiceStatus.setText("已录音");
            this.mTvVoiceStatus.setTextColor(Color.parseColor("#F27733"));
        } else if (state == 3) {
            this.mLlVoiceRecordUi.setVisibility(View.GONE);
            this.mLlVoicePlayUi.setVisibility(View.VISIBLE);
            this.mIvVoicePlayBtn.setImageResource(R.mipmap.small_record_play_stop);
            this.mTvVoiceTotalTime.setText(String.format("%02d:%02d", Integer.valueOf(this.totalSeconds / 60), Integer.valueOf(this.totalSeconds % 60)));
            this.mTvVoiceStatus.setText("已录音");
            this.mTvVoiceStatus.setTextColor(Color.parseColor("#F27733"));
        }
        updateSubmitState();
    }

    /**
     * Shows the loading dialog and uploads the file through OssUploader. On code 0 it submits the
     * returned data as the audio value and leaves the dialog for SubmitEvaluateCallback to
     * dismiss. A bad code or an error dismisses the dialog and re-enables submit.
     */
    private void uploadAudio(String filePath) {
        if (this.loadingDialog == null) {
            this.loadingDialog = new MessageDialog(getActivity());
        }
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.showLoading();
        }
        File file = new File(filePath);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(file).compose(ApiClient.rxTransformer).subscribe(new Observer<NoVipBean>() {
            @Override
            public void onNext(NoVipBean bean) {
                if (bean != null && bean.getCode() == 0) {
                    submitClickerEvaluate(bean.getData());
                    return;
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
                mBtnSubmitSynthesize.setEnabled(true);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // Tracked in disposables so that onDestroyView disposes an upload that is still
                // running.
                disposables.add(disposable);
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(mContext, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                mBtnSubmitSynthesize.setEnabled(true);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds the JSON body from the arguments, the selected student and the scale answers, then
     * posts it with SubmitEvaluateCallback. Answers are turned back into the numeric form that
     * LatestEvaluationCallback parses: a single letter becomes its position in the alphabet,
     * anything else is sent unchanged, and the items are joined by '#'. Answers B, 0 and D give
     * "2#0#4".
     */
    private void submitClickerEvaluate(String evaluateAudio) {
        JsonObject json = new JsonObject();
        json.addProperty("LessonId", this.getArguments().getInt("lessonId"));
        json.addProperty("LessonDetailId", this.getArguments().getInt("lessonDetailId"));
        json.addProperty("StudentId", this.getArguments().getString("userId"));
        json.addProperty("StudentName", this.getArguments().getString("userName"));
        json.addProperty("StudentNo", this.getArguments().getString("studentNo"));
        json.addProperty("ToStudentId", this.selectedStudent.StudentId);
        json.addProperty("ToStudentName", this.selectedStudent.StudentName);
        json.addProperty("ToStudentNo", "");
        json.addProperty("EvaluateAudio", evaluateAudio);

        String evaluateText = "";
        if (this.scaleDetails != null) {
            for (int i = 0; i < this.scaleDetails.size(); i++) {
                String answer = this.scaleDetails.get(i).Answer;
                if (!TextUtils.isEmpty(answer) && answer.length() == 1) {
                    char letter = answer.charAt(0);
                    if (letter >= 'A' && letter <= 'Z') {
                        answer = String.valueOf((letter - 'A') + 1);
                    } else if (letter >= 'a' && letter <= 'z') {
                        answer = String.valueOf((letter - 'a') + 1);
                    }
                }
                if (i == this.scaleDetails.size() - 1) {
                    evaluateText = evaluateText + answer;
                } else {
                    evaluateText = evaluateText + answer + "#";
                }
            }
        }
        json.addProperty("EvaluateText", evaluateText);
        json.addProperty("EvaluateMessage", this.mEtMessage.getText().toString().trim());
        json.addProperty("StudentEvaluateType", 1);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        sSharedApi.submitClickerStudentEvaluate(requestBody).compose(RxSchedulers.applySchedulers(this.activity)).subscribe(new SubmitEvaluateCallback(this, evaluateAudio));
    }

    /**
     * In state 2 this starts playback, deferring it through pendingAction while a recorder is
     * still finishing. In state 3 it stops playback, and in states 0 and 1 it does nothing.
     */
    private void togglePlayback() {
        int state = this.recordState;
        if (state == 2) {
            if (this.recorder != null) {
                this.pendingAction = this::startPlayback;
                return;
            }
            startPlayback();
        } else if (state == 3) {
            pausePlayback();
        }
    }

    /**
     * Stops playback, clears the counters, any local file and the loaded audioUrl, and shows the
     * idle UI. It then goes straight into the permission request, which starts a new recording
     * once permission is granted.
     */
    private void resetRecording() {
        pausePlayback(); this.recordState = 0; this.recordSeconds = 0; this.totalSeconds = 0;
        if (recordFile != null && recordFile.exists()) recordFile.delete();
        this.audioUrl = null; mBtnSubmitSynthesize.setVisibility(View.VISIBLE); updateRecordUi();
        requestRecordPermission();
    }

    /**
     * In state 0 this asks for the storage and record permissions and starts recording once they
     * are granted. In state 1 the tap stops recording, and in states 2 and 3 it does nothing. The
     * grant callback can arrive later, so it checks the destroyed flag and the captured session
     * first.
     */
    private void requestRecordPermission() {
        int currentSession = this.sessionId;
        int state = this.recordState;
        if (state == 0) {
            PermissionBuilder builder = PermissionX.init(this).permissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO");
            builder.explainReasonBeforeRequest();
            builder.onExplainRequestReason((scope, deniedList) -> {
                scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音交流。", "去开启", "取消");
            });
            builder.onForwardToSettings((scope, deniedList) -> {
                scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
            });
            builder.request((granted, grantedList, deniedList) -> {
                if (destroyed || sessionId != currentSession || getStateLayout() == null) return;
                if (granted) {
                    if (!recording) {
                        // Ignore repeated grants within a second so only one recording starts
                        if (recordStarting) return;
                        recordStarting = true;
                        // initView resets this flag in case onDestroyView removed this post before
                        // it ran.
                        uiHandler.postDelayed(() -> recordStarting = false, 1000);
                        startRecording();
                    }
                } else Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
            });
        } else if (state == 1) stopRecording();
    }

    /**
     * Wires the layer navigation. The selected-vote bar reloads the dimensions and opens layer 2,
     * a student tap opens layer 4 only after a vote and an option are chosen, a vote tap opens its
     * options, and an option tap records the choice.
     */
    private void setupListeners() {
        this.mLlSelectedVote.setOnClickListener(view -> this.loadScaleDimensions(true));
        this.studentsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.selectedVote == null || this.selectedOption == null) {
                Toast.makeText(this.mContext, "请先选择顶部的作品筛选条件", Toast.LENGTH_SHORT).show();
                return;
            }
            // position indexes students, the list studentsAdapter was built on.
            this.selectedStudent = this.students.get(position);
            this.showStudentDetail();
        });
        this.mFlBackLayer2.setOnClickListener(view -> this.showLayer1());
        this.layer2Adapter.setOnItemClickListener((adapter, view, position) -> {
            this.selectedVote = this.votes.get(position);
            this.showOptionList(this.selectedVote);
        });
        this.mFlBackLayer3.setOnClickListener(view -> this.showVoteList());
        this.layer3Adapter.setOnItemClickListener((adapter, view, position) -> {
            this.selectedOption = this.layer3Adapter.getData().get(position);
            // Clears every vote and option flag before marking the picked pair, so only one vote
            // and one option show as chosen.
            for (VoteBean vote : this.votes) {
                vote.isSelected = false;
                if (vote.options != null) {
                    for (VoteOptionBean option : vote.options) {
                        option.isSelected = false;
                    }
                }
            }

            this.selectedOption.isSelected = true;
            if (this.selectedVote != null) {
                this.selectedVote.isSelected = true;
            }

            this.layer3Adapter.notifyDataSetChanged();
            this.layer2Adapter.notifyDataSetChanged();
            // When this returns false the user stays on layer 3 with the flags already updated,
            // and confirmSelection does the label, layer and load steps.
            if (!this.isVoteSelectable()) return;
            this.refreshSelectedLabels();
            this.showLayer1();
            this.loadStudents();
        });
        this.mFlBackLayer4.setOnClickListener(view -> this.showLayer1());
    }

    private void setupTextWatcher() {
        this.mEtMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every change updates the counter, so 12 characters show 12/80. Only changes made
                // outside programmaticUpdate mark the form unsaved and show submit.
                mTvMessageCount.setText(editable.length() + "/80");
                if (!programmaticUpdate) {
                    hasUnsavedChanges = true;
                    mBtnSubmitSynthesize.setVisibility(View.VISIBLE);
                    updateSubmitState();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void setupSeekBar() {
        this.mSeekbarVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null) {
                    // Maps the 0 to 100 progress to a track position: 25 on a 60000 ms track seeks
                    // to 15000 ms and shows 00:15. The fromUser check keeps the progress updates
                    // made by playbackRunnable from seeking.
                    int duration = (int) ((progress / 100.0f) * mediaPlayer.getDuration());
                    mediaPlayer.seekTo(duration);
                    int seconds = duration / 1000;
                    mTvVoicePlayTime.setText(String.format("%02d:%02d", Integer.valueOf(seconds / 60), Integer.valueOf(seconds % 60)));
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
     * Each show method makes exactly one layer visible and reports its number, 1 to 4, through
     * onLayerChanged.
     */
    protected void showLayer1() {
        this.mLlLayer1.setVisibility(View.VISIBLE);
        this.mLlLayer2.setVisibility(View.GONE);
        this.mLlLayer3.setVisibility(View.GONE);
        this.mLlLayer4.setVisibility(View.GONE);
        onLayerChanged(1, null);
    }

    final void showVoteList() {
        this.mLlLayer1.setVisibility(View.GONE);
        this.mLlLayer2.setVisibility(View.VISIBLE);
        this.mLlLayer3.setVisibility(View.GONE);
        this.mLlLayer4.setVisibility(View.GONE);
        onLayerChanged(2, null);
    }

    private void showOptionList(VoteBean voteBean) {
        this.mLlLayer1.setVisibility(View.GONE);
        this.mLlLayer2.setVisibility(View.GONE);
        this.mLlLayer3.setVisibility(View.VISIBLE);
        this.mLlLayer4.setVisibility(View.GONE);
        onLayerChanged(3, null);
        this.mTvLayer3Title.setText(voteBean.title);
        this.layer3Adapter.setNewData(voteBean.options);
    }

    /**
     * Fills layer 4 for selectedStudent and relies on the student listener having checked
     * selectedVote and selectedOption. It shows the first image if there is one, and otherwise the
     * answer texts joined by newlines in a scrolling view. It then stops any recording or
     * playback, clears the message and sets every scale answer to "0" under programmaticUpdate.
     * Finally it requests the saved evaluation to fill the form back in.
     */
    private void showStudentDetail() {
        this.mLlLayer1.setVisibility(View.GONE);
        this.mLlLayer2.setVisibility(View.GONE);
        this.mLlLayer3.setVisibility(View.GONE);
        this.mLlLayer4.setVisibility(View.VISIBLE);
        this.onLayerChanged(4, selectedStudent.StudentName);
        this.showTab(0);
        this.mTvLayer4StudentName.setText(this.selectedStudent.StudentName);
        this.mTvLayer4Category.setText(this.selectedVote.title);
        this.mTvLayer4Option.setText(this.selectedOption.content);

        List<String> list = this.selectedStudent.ImageUrls;
        if (list != null && !list.isEmpty()) {
            this.mIvLayer4StudentPhoto.setVisibility(View.VISIBLE);
            this.mTvLayer4StudentAnswer.setVisibility(View.GONE);
            Glide.with(this.mContext).load(this.selectedStudent.ImageUrls.get(0)).into(this.mIvLayer4StudentPhoto);
        } else {
            this.mIvLayer4StudentPhoto.setVisibility(View.GONE);
            this.mTvLayer4StudentAnswer.setVisibility(View.VISIBLE);
            this.mTvLayer4StudentAnswer.setMovementMethod(ScrollingMovementMethod.getInstance());
            this.mTvLayer4StudentAnswer.setText(this.selectedStudent.AnswerTexts == null ? "" : TextUtils.join("\n", this.selectedStudent.AnswerTexts));
        }

        // Reset audio tab
        if (recording) stopRecording();
        pausePlayback();

        // Clear previous scores and message
        programmaticUpdate = true;
        hasUnsavedChanges = false;
        mEtMessage.setText("");
        if (this.scaleDetails != null) {
            for (EvaluateBean.DetailsBean detail : this.scaleDetails) detail.Answer = "0";
            this.peerScaleAdapter.notifyDataSetChanged();
            refreshScoreStatus();
        }
        programmaticUpdate = false;

        // Load latest evaluation from server
        loadLatestEvaluation();
    }

    /**
     * Background resource 0 removes the background from the unselected tab.
     */
    protected void styleTab(TextView textView, boolean selected) {
        textView.setBackgroundResource(selected ? R.drawable.bg_peer_tab_selected : 0);

        textView.setTextColor(Color.parseColor(selected ? "#FFFFFF" : "#666666"));
    }

    /**
     * Does nothing until an option is chosen, then updates the labels, returns to layer 1 and
     * loads students.
     */
    protected void confirmSelection() {
        if (this.selectedOption == null) {
            return;
        }
        this.refreshSelectedLabels();
        showLayer1();
        loadStudents();
    }

    /**
     * Passes the option id to StudentsCallback, which drops the reply if the selection has changed
     * in the meantime.
     */
    protected void loadStudents() {
        if (getArguments() == null) {
            return;
        }
        if (this.selectedOption == null) {
            return;
        }
        final int lessonDetailId = getArguments().getInt("lessonDetailId");
        final String argUserId = getArguments().getString("userId");
        final int optionId = this.selectedOption.id;

        Observable<PeerReviewStudentsBean> studentsRequest = fetchPeerReviewStudents(lessonDetailId, optionId, argUserId);
        studentsRequest.compose(RxSchedulers.applySchedulers(this.activity)).subscribe(new StudentsCallback(this, optionId));
    }

    /**
     * Overridable source of the student list, and loadStudents applies its scheduling and callback
     * to whatever this returns.
     */
    protected Observable<PeerReviewStudentsBean> fetchPeerReviewStudents(int lessonDetailId, int lessonOptionId, String userId) {
        return sSharedApi.getPeerReviewStudents(lessonDetailId, lessonOptionId, userId);
    }

    /**
     * activity stays null outside SmallClickActivity, and SubmitEvaluateCallback checks it before
     * using the client.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SmallClickActivity) {
            this.activity = (SmallClickActivity) getActivity();
        }
    }

    /**
     * Resets destroyed and bumps sessionId, so a view rebuilt after onDestroyView starts a fresh
     * session. It then builds the four lists on the shared fields and starts the two loads. The
     * scale adapter starts with score type 3 until ScaleDetailCallback replaces it with one built
     * for the server's type.
     */
    @Override
    protected void initView() {
        this.destroyed = false; this.recordStarting = false;
        this.sessionId++;
        this.userId = SharedPreferencesUtil.getString2(this.mContext, "userId");
        this.mRvStudents.setLayoutManager(new GridLayoutManager(this.getActivity(), getStudentSpanCount()));
        this.studentsAdapter = new PeerReviewAdapter(this.getStudentLayoutId(), this.students);
        this.mRvStudents.setAdapter(this.studentsAdapter);
        this.mRvLayer2.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.layer2Adapter = new VoteAdapter(this.getVoteLayoutId(), this.votes);
        this.mRvLayer2.setAdapter(this.layer2Adapter);
        this.mRvLayer3.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.layer3Adapter = new VoteOptionAdapter(this.getVoteLayoutId(), new ArrayList());
        this.mRvLayer3.setAdapter(this.layer3Adapter);
        this.mRvPeerScale.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.peerScaleAdapter = new DimensionEvaluateAdapter(this.getPeerScaleLayoutId(), this.scaleDetails, 3);
        this.mRvPeerScale.setAdapter(this.peerScaleAdapter);
        // Uses the same option-to-letter mapping as ScaleDetailCallback and serves until that
        // callback installs its own adapter.
        this.peerScaleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EvaluateBean.DetailsBean detailsBean = this.scaleDetails.get(position);
            int id = view.getId();
            if (id == R.id.iv_star5_1 || id == R.id.iv_star3_1 || id == R.id.ll_yes_option || id == R.id.rating_famliy_item_1 || id == R.id.rating_famliy_item_1_two || id == R.id.ll_answer_a) {
                detailsBean.Answer = "A";
            } else if (id == R.id.iv_star5_2 || id == R.id.iv_star3_2 || id == R.id.ll_option_b || id == R.id.rating_famliy_item_2 || id == R.id.rating_famliy_item_2_two || id == R.id.ll_answer_b) {
                detailsBean.Answer = "B";
            } else if (id == R.id.iv_star5_3 || id == R.id.iv_star3_3 || id == R.id.rating_famliy_item_3 || id == R.id.rating_famliy_item_3_two) {
                detailsBean.Answer = "C";
            } else if (id == R.id.iv_star5_4 || id == R.id.rating_famliy_item_4) {
                detailsBean.Answer = "D";
            } else if (id == R.id.iv_star5_5 || id == R.id.rating_famliy_item_5) {
                detailsBean.Answer = "E";
            }
            this.peerScaleAdapter.notifyDataSetChanged();
            this.refreshScoreStatus();
            if (!this.programmaticUpdate) {
                this.hasUnsavedChanges = true;
                this.mBtnSubmitSynthesize.setVisibility(View.VISIBLE);
                this.updateSubmitState();
            }
        });
        this.setupListeners();
        this.setupSeekBar();
        this.setupTextWatcher();
        // Draws the idle voice panel, and leaves submit disabled because the scale list is still
        // empty.
        this.updateRecordUi();
        this.loadScaleDimensions(false);
        this.loadScaleDetail();
    }

    /**
     * Clears the subscriptions and sets destroyed through release before anything else, so that
     * late callbacks and recorder posts do nothing. It then removes pending handler work, releases
     * the player and detaches the adapters before the bindings are released.
     */
    @Override
    public void onDestroyView() {
        this.disposables.clear();
        this.release();
        this.uiHandler.removeCallbacksAndMessages(null);
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
        this.handler.removeCallbacksAndMessages(null);
        if (this.mediaPlayer != null) {
            try {
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Voice state is reset so that a rebuilt view starts idle.
        this.recordState = 0; this.recordSeconds = 0; this.totalSeconds = 0; this.recordFile = null;
        if (this.mRvStudents != null) this.mRvStudents.setAdapter(null);
        if (this.mRvLayer2 != null) this.mRvLayer2.setAdapter(null);
        if (this.mRvLayer3 != null) this.mRvLayer3.setAdapter(null);
        if (this.mRvPeerScale != null) this.mRvPeerScale.setAdapter(null);
        this.studentsAdapter = null; this.layer2Adapter = null; this.layer3Adapter = null;
        this.peerScaleAdapter = null;
        this.releaseViewBindings();
        super.onDestroyView();
    }

    /**
     * Routes the clicks bound by the annotation. The record panel goes through
     * requestRecordPermission, which starts or stops recording, and re-record resets first.
     */
    @OnClick({R.id.btn_submit_synthesize, R.id.iv_layer4_student_photo, R.id.iv_voice_play_btn, R.id.ll_voice_record_ui, R.id.tv_re_record, R.id.tv_tab_detail, R.id.tv_tab_eval})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_synthesize:
                submitEvaluation();
                break;
            case R.id.tv_peer_scale:
            case R.id.tv_re_record:
                resetRecording();
                break;
            case R.id.tv_tab_detail:
                showTab(0);
                break;
            case R.id.tv_tab_eval:
                showTab(1);
                break;
            case R.id.iv_layer4_student_photo:
                if (this.selectedStudent != null && this.selectedStudent.ImageUrls != null && !this.selectedStudent.ImageUrls.isEmpty()) {
                    BigPicActivity.show(this.mContext, this.selectedStudent.ImageUrls.get(0));
                }
                break;
            case R.id.iv_voice_play_btn:
                togglePlayback();
                break;
            case R.id.ll_voice_record_ui:
                this.requestRecordPermission();
                break;
            default:
                break;
        }
    }

    /**
     * A retry reloads only the dimensions, and a selected option then leads on to loadStudents.
     */
    @Override
    protected void reLoad() {
        this.loadScaleDimensions(false);
    }

    /**
     * Clears the option flags only within the selected vote and drops selectedOption, so
     * loadStudents and confirmSelection do nothing until a new option is picked.
     */
    protected void clearSelectedOptions() {
        if (this.selectedVote == null || this.selectedVote.options == null) {
            return;
        }
        Iterator<VoteOptionBean> it = this.selectedVote.options.iterator();
        while (it.hasNext()) {
            it.next().isSelected = false;
        }
        this.selectedOption = null;
        this.layer3Adapter.notifyDataSetChanged();
    }
}

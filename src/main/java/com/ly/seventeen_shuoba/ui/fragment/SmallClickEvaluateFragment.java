/*
 * Shows a list of rating questions and lets the user pick a letter answer for each one, record an
 * optional voice note as a WAV file, play it back and submit. The questions come from the
 * arguments, or from a fetch by scale id when the arguments carry none. Recording runs on its own
 * thread, which buffers PCM in memory and writes the file. A session counter, a destroyed flag and
 * the recorder identity let the main-thread callbacks drop work from a recording that no longer
 * belongs to the current view. How answers are submitted depends on the free flag and scaleId: a
 * server post, a websocket "click" message through the host activity, or a screenshot-and-audio
 * upload chain that ends in a socket message. recordState (0 to 3) drives the voice UI and decides
 * which taps take effect.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.audio.AudioRecorder;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.EvaluateBean;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.ScaleBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.adapter.EvaluateDetailsAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.disposables.CompositeDisposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.java_websocket.enums.ReadyState;

/**
 * 小点击评估Fragment
 */
public class SmallClickEvaluateFragment extends BaseFragment {
    /**
     * Set in onAttach only when the host is SmallClickActivity. Each websocket send checks it for
     * null first.
     */
    SmallClickActivity activity;
    @BindView(R.id.iv_add_photo)
    ImageView mIvAddPhoto;
    @BindView(R.id.tv_add_voice)
    TextView mTvAddVoice;
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.ll_add_photo)
    LinearLayout mLlAddPhoto;
    @BindView(R.id.iv_add_voice)
    ImageView mIvAddVoice;
    @BindView(R.id.ll_add_voice)
    LinearLayout mLlAddVoice;
    @BindView(R.id.rv_evaluate)
    RecyclerView mRvEvaluate;
    @BindView(R.id.btn_submit_evaluate)
    LinearLayout mBtnSubmitEvaluate;
    /**
     * Its ScoreType picks the adapter's answer style. When no bean is present, 3 is passed
     * instead.
     */
    EvaluateBean evaluateBean;
    @BindView(R.id.iv_voice_play_btn)
    ImageView mIvVoicePlayBtn;
    @BindView(R.id.tv_voice_play_time)
    TextView mTvVoicePlayTime;
    @BindView(R.id.seekbar_voice)
    SeekBar mSeekbarVoice;
    @BindView(R.id.tv_voice_total_time)
    TextView mTvVoiceTotalTime;
    @BindView(R.id.ll_voice_play_ui)
    LinearLayout mLlVoicePlayUi;
    @BindView(R.id.tv_re_record)
    TextView mTvReRecord;
    @BindView(R.id.ll_voice_record_ui)
    LinearLayout mLlVoiceRecordUi;
    /**
     * Holds the subscriptions of the network and upload observers. It is cleared first in
     * onDestroyView, so late responses are disposed before they can touch unbound views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private EvaluateDetailsAdapter adapter;
    private File recordFile;
    private MediaPlayer mediaPlayer;
    private int scaleId;
    /**
     * Incremented by initView and by cancelRecording. The recorder thread and the permission
     * callback capture its value and drop their work when it has changed, so a recording started
     * for an older view never updates a newer one.
     */
    private volatile int session;
    /**
     * Set by cancelRecording during onDestroyView and reset in initView. It is volatile because
     * the recorder thread polls it.
     */
    private volatile boolean destroyed;
    /**
     * One-second debounce after a permission grant, so two quick grants cannot both reach
     * startRecording.
     */
    private boolean clickLocked = false;
    /**
     * URL of the uploaded screenshot from step 1 of uploadFile. It becomes the part before the '|'
     * in the socket content.
     */
    private String audioUrl;
    /**
     * True from startRecording until stopRecording, cancelRecording or the thread's completion
     * post clears it.
     */
    private volatile boolean recording;
    /**
     * Bound to the looper of the thread that constructs the fragment. refreshVoiceUi and the
     * recorder completion post run through it.
     */
    private Handler mainHandler = new Handler();
    /**
     * Non-null while a recorder thread owns the instance. startRecording refuses to start while it
     * is set, and the completion post clears it only if it still holds that thread's own recorder.
     */
    private volatile AudioRecorder recorder;
    /**
     * Work that needs the finished file (playback or submit), deferred while the recorder thread
     * is still writing. The completion post runs it only when audio was captured.
     */
    private Runnable pendingAction;
    // 0=未录音 1=录音中 2=录音完成（暂停播放） 3=播放中
    private int recordState = 0;
    /**
     * Counted up once a second by RecordTimer while recording, and copied into audioSeconds on
     * stop.
     */
    int recordSeconds = 0;
    /**
     * Recorded length in whole seconds. It is shown as the total time and sent as AudioDuration.
     */
    private int audioSeconds = 0;
    /**
     * Carries both the one-second record timer and the 100 ms playback poll. onDestroyView empties
     * it completely.
     */
    Handler timerHandler = new Handler();
    private Runnable recordTimer = new RecordTimer(this);
    /**
     * Polls the player every 100 ms while it plays, and stops rescheduling itself once isPlaying
     * turns false. Example: at 4500 ms of 9000 ms the bar shows 50 and the label shows 00:04.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int current = mediaPlayer.getCurrentPosition();
                int total = mediaPlayer.getDuration();
                if (total > 0) {
                    // The multiply happens before the divide so integer math keeps precision: 4500
                    // * 100 / 9000 = 50.
                    mSeekbarVoice.setProgress(current * 100 / total);
                    int sec = current / 1000;
                    mTvVoicePlayTime.setText(String.format("%02d:%02d", sec / 60, sec % 60));
                }
                timerHandler.postDelayed(this, 100);
            }
        }
    };
    // 保存 message dialog
    MessageDialog messageDialog;

    /**
     * The same list instance is handed to the adapter. Answers are written into its beans in
     * place, and the adapter's positions index this list directly.
     */
    List<EvaluateBean.DetailsBean> details = new ArrayList<>();

    @Override
    public View getSuccView() {
        // Inflated with no parent. The view shown for the success state.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_voice_evaluate,
                null, false);
    }

    @Override
    protected void initView() {
        // Clears the flags that the previous onDestroyView left set. Bumping session makes
        // callbacks from an earlier view ignore this one.
        destroyed = false;
        clickLocked = false;
        session++;
        readArguments();
    }

    /**
     * Keeps a typed reference to the host only when it is SmallClickActivity. Otherwise activity
     * stays null and the socket paths send nothing.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SmallClickActivity) {
            this.activity = (SmallClickActivity) getActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Order matters here. Subscriptions are disposed first. cancelRecording then sets
        // destroyed and bumps session, so the recorder thread skips writing. Pending handler work
        // is dropped next, then the player is released, and only then are the bindings released.
        disposables.clear();
        cancelRecording();

        if (messageDialog != null) {
            messageDialog.dismiss();
            messageDialog = null;
        }

        // A completion post that the recorder thread makes after this point still runs, but it
        // returns at its identity check, because cancelRecording has already set recorder to null.
        timerHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mediaPlayer = null;
        }
        recordState = 0;
        recordSeconds = 0;
        audioSeconds = 0;
        recordFile = null;
        recording = false;
        clickLocked = false;
        audioUrl = null;
        if (mRvEvaluate != null) {
            mRvEvaluate.setAdapter(null);
        }
        adapter = null;
        releaseViewBindings();
        super.onDestroyView();
    }

    /**
     * Each button id and its m-prefixed twin take the same branch. The add-photo tap only shows a
     * toast.
     */
    @OnClick({R.id.btn_submit_evaluate, R.id.iv_voice_play_btn,
            R.id.tv_re_record, R.id.ll_add_photo, R.id.ll_add_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_evaluate:
            case R.id.mBtn_submit_evaluate:
                onSubmitClicked();
                break;
            case R.id.iv_voice_play_btn:
            case R.id.mIv_voice_play_btn:
                togglePlayback();
                break;
            case R.id.tv_re_record:
            case R.id.mTv_re_record:
                reRecord();
                break;
            case R.id.ll_add_voice:
            case R.id.mLl_add_voice:
                onRecordClicked();
                break;
            case R.id.ll_add_photo:
            case R.id.mLl_add_photo:
                Toast.makeText(mContext, "功能开发中", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Inner base observer that sends its Disposable to the fragment's disposables and swallows
     * onNext and onError once destroyed is set. The static subclasses build it with a qualified
     * fragment.super() call because it is an inner class.
     */
    private abstract class ActiveObserver<T> extends ActivitySubscriber<T> {

        ActiveObserver() {
            super(null);
        }

        @Override
        public void onNext(T value) {
            if (destroyed) return;
            super.onNext(value);
        }

        @Override
        public void addSubscription(io.reactivex.disposables.Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onError(Throwable e) {
            if (destroyed) {
                return;
            }
            super.onError(e);
        }
    }

    /**
     * Retry hook. It simply fetches the scale again.
     */
    @Override
    protected void reLoad() {
        loadScaleDetail();
    }

    /**
     * Fetches the questions for scaleId. ScaleLoadObserver then fills details, builds the adapter
     * and refreshes the submit button.
     */
    private void loadScaleDetail() {
        BaseFragment.sSharedApi.getScaleDetail(scaleId)
                .compose(RxSchedulers.applySchedulers(activity))
                .subscribe(new ScaleLoadObserver(this));
    }

    /**
     * A preloaded EvaluateBean that has Details wins. Otherwise the scale is fetched when scaleId
     * is nonzero, and with neither the list stays empty. The seek listener is attached on each
     * call.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            evaluateBean = (EvaluateBean) bundle.getSerializable("data");
            scaleId = bundle.getInt("scaleId");
            free = bundle.getBoolean("isFree");
            if (evaluateBean != null && evaluateBean.Details != null) {
                getStateLayout().showSuccessView();
                details.clear();
                details.addAll(evaluateBean.Details);
                setupAdapter();
                refreshSubmitState();
            } else if (scaleId != 0) {
                loadScaleDetail();
            }
        }
        if (mSeekbarVoice != null) {
            mSeekbarVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Seeks only during playback (state 3) and only for user drags, mapping
                    // progress 0-100 to milliseconds: 25 of 8000 ms seeks to 2000.
                    if (fromUser && mediaPlayer != null && recordState == 3) {
                        int total = mediaPlayer.getDuration();
                        if (total > 0) {
                            mediaPlayer.seekTo(progress * total / 100);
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

    /**
     * Subclass hook for the row layout. The two icon getters below are hooks too and are read by
     * refreshVoiceUi.
     */
    protected int getAdapterLayoutId() {
        return R.layout.item_evaluate_clicker_details;
    }

    protected int getAddVoiceIcon() {
        return R.mipmap.icon_mic;
    }

    protected int getRecordingIcon() {
        return R.mipmap.icon_mic_recording;
    }

    /**
     * Called at the end of each refreshSubmitState with the answered count, the total and whether
     * all items are answered. It does nothing here.
     */
    protected void onSubmitStateChanged(int answeredCount, int total, boolean isAllAnswered) {
    }

    /**
     * Needs mRvEvaluate bound. It replaces any earlier adapter and registers the child-click
     * handler that writes answers into details.
     */
    final void setupAdapter() {
        adapter = new EvaluateDetailsAdapter(
                getAdapterLayoutId(),
                details,
                evaluateBean != null ? evaluateBean.ScoreType : 3);
        mRvEvaluate.setLayoutManager(new LinearLayoutManager(mContext));
        mRvEvaluate.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter quickAdapter, View view, int position) {
                // view里面哪个被点击了
                EvaluateBean.DetailsBean bean = details.get(position);
                int viewId = view.getId();

                // View ids map to answer letters, as the adapter shows them: the n-th star or face
                // is the n-th letter, ll_answer_A/B are A and B. answer_true_or_false maps to B and
                // answer_a maps to A.
                if (viewId == R.id.answer_a || viewId == R.id.ll_answer_A) {
                    bean.Answer = "A";
                } else if (viewId == R.id.answer_true_or_false || viewId == R.id.ll_answer_B) {
                    bean.Answer = "B";
                } else if (viewId == R.id.radio_true || viewId == R.id.answer_radio_true || viewId == R.id.iv_star1 || viewId == R.id.iv_smile_yituo) {
                    bean.Answer = "A";
                } else if (viewId == R.id.radio_false || viewId == R.id.answer_radio_false || viewId == R.id.iv_star2 || viewId == R.id.iv_smile_yiban) {
                    bean.Answer = "B";
                } else if (viewId == R.id.radio_C || viewId == R.id.answer_radio_c || viewId == R.id.iv_star3 || viewId == R.id.iv_smile_nanguo) {
                    bean.Answer = "C";
                } else if (viewId == R.id.radio_D || viewId == R.id.iv_star4) {
                    bean.Answer = "D";
                } else if (viewId == R.id.radio_E || viewId == R.id.iv_star5) {
                    bean.Answer = "E";
                }

                // A full redraw shows the new selection. The submit button is then re-evaluated.
                // Example: tapping iv_star3 stores "C".
                adapter.notifyDataSetChanged();
                refreshSubmitState();
            }
        });
    }

    /**
     * An item counts as unanswered when its Answer is empty or "0". Example: 5 items with 3
     * answered gives answeredCount 3 and a disabled button. An empty list leaves isAllAnswered
     * true and enables the button with 0 of 0.
     */
    final void refreshSubmitState() {
        int answeredCount = 0;
        boolean isAllAnswered = true;
        for (EvaluateBean.DetailsBean bean : details) {
            if (TextUtils.isEmpty(bean.Answer) || "0".equals(bean.Answer)) {
                isAllAnswered = false;
            } else {
                answeredCount++;
            }
        }
        mBtnSubmitEvaluate.setEnabled(isAllAnswered);
        onSubmitStateChanged(answeredCount, details.size(), isAllAnswered);
    }

    /**
     * Read from "isFree". It chooses between the direct-submit paths and the screenshot upload
     * chain in onSubmitClicked.
     */
    private boolean free;

    /**
     * In state 0 it asks for the storage and microphone permissions and starts recording on a full
     * grant. In state 1 it stops. States 2 and 3 are ignored, because reRecord resets to 0 before
     * calling here.
     */
    private void onRecordClicked() {
        final int recordSession = session;
        if (recordState == 0) {
            PermissionBuilder requester = PermissionX.init(this).permissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO);
            requester.explainReasonBeforeRequest();
            requester.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                @Override
                public void onExplainReason(com.permissionx.guolindev.request.ExplainScope scope, List<String> deniedList) {
                    scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音交流。", "去开启", "取消");
                }
            });
            requester.onForwardToSettings((forwardScope, deniedList) ->
                    forwardScope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
            requester.request((allGranted, grantedList, deniedList) -> {
                // A grant that arrives after the view was torn down or rebuilt is dropped by
                // comparing the captured session.
                if (destroyed || session != recordSession || getStateLayout() == null) return;
                if (allGranted) {
                    if (recording) return;
                    if (clickLocked) return;
                    clickLocked = true;
                    mainHandler.postDelayed(() -> clickLocked = false, 1000);
                    startRecording();
                } else {
                    Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                }
            });
        } else if (recordState == 1) {
            stopRecording();
        }
    }

    /**
     * At most one recorder runs at a time. The file name joins userId, lessonId and lessonDetailId
     * with no separator, then adds nanoTime so the names stay distinct. State 1 is set before the
     * thread starts, so the UI shows recording at once. The first timer tick comes after one
     * second.
     */
    private void startRecording() {
        if (destroyed || !isAdded() || getView() == null) return;
        if (recorder != null) return;
        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir == null || getArguments() == null) return;

        final File outputFile = new File(cacheDir, "voice/" +
                getArguments().getString("userId") +
                getArguments().getInt("lessonId") +
                getArguments().getInt("lessonDetailId") +
                "_" + System.nanoTime() + "_eval.wav");
        final AudioRecorder currentRecorder = new AudioRecorder();
        recorder = currentRecorder;
        recordFile = outputFile;
        recording = true;
        recordSeconds = 0;
        recordState = 1;
        refreshVoiceUi();
        timerHandler.postDelayed(recordTimer, 1000);
        final int recordSession = session;

        new Thread(() -> writeRecording(currentRecorder, outputFile, recordSession), "zt-classroom-recorder").start();
    }

    /**
     * Runs on the recorder thread. It reads 4096-byte chunks until the recorder is stopped or the
     * session changes, keeps all the PCM in memory, then writes a WAV header sized to the data
     * followed by the data. Each exit, early returns included, reaches the finally block, which
     * posts the result to the main thread.
     */
    private void writeRecording(AudioRecorder currentRecorder, File outputFile, int recordSession) {
        boolean failed = false;
        boolean hasAudio = false;
        try (AudioRecorder closingRecorder = currentRecorder;
             ByteArrayOutputStream pcm = new ByteArrayOutputStream()) {
            // Returning here leaves hasAudio false, so the main-thread post resets to state 0 and
            // deletes any file.
            if (destroyed || session != recordSession || currentRecorder.isStopped()) return;
            File parentFile = outputFile.getParentFile();
            if (!parentFile.exists() && !parentFile.mkdirs()) {
                throw new IOException("无法创建录音目录");
            }
            // A failed start returns without setting failed, so the state resets with no error
            // toast.
            if (!currentRecorder.start(4096)) return;
            byte[] buffer = new byte[4096];

            while (!currentRecorder.isStopped() &&
                    !destroyed && session == recordSession) {
                int read = currentRecorder.read(buffer);
                if (read > 0) {
                    pcm.write(buffer, 0, read);
                }
            }
            if (destroyed || session != recordSession) return;
            byte[] data = pcm.toByteArray();
            // WAV 头 + PCM 数据
            try (FileOutputStream fos = new FileOutputStream(outputFile)) {
                fos.write(CommonUtils.wavHeader(data.length));
                fos.write(data);
            }
            // A zero-byte capture still writes a header-only file, but it counts as no audio and
            // the post deletes that file.
            hasAudio = data.length > 0;
        } catch (IOException | RuntimeException e) {
            failed = true;
            if (!destroyed && session == recordSession) {
                e.printStackTrace();
            }
        } finally {
            boolean finalFailed = failed;
            boolean finalHasAudio = hasAudio;
            // The identity check means only the thread that owns recorder may clear it. A stale
            // post from a cancelled or replaced recorder returns before touching any state.
            mainHandler.post(() -> {
                if (recorder != currentRecorder) return;
                recorder = null;
                recording = false;
                if (destroyed || session != recordSession || getStateLayout() == null) return;
                timerHandler.removeCallbacks(recordTimer);
                Runnable action = pendingAction;
                pendingAction = null;
                // With no audio, for example when stop is tapped before any bytes arrive, it
                // returns to state 0. A deferred play or submit is dropped, and refreshSubmitState
                // re-enables the button that onSubmitClicked disabled.
                if (!finalHasAudio) {
                    recordFile = null;
                    outputFile.delete();
                    recordState = 0;
                    refreshVoiceUi();
                    refreshSubmitState();
                    if (finalFailed) {
                        Toast.makeText(mContext, "无法完成录音，请重试", Toast.LENGTH_SHORT).show();
                    }
                } else if (action != null) {
                    refreshSubmitState();
                    action.run();
                }
            });
        }
    }

    /**
     * Switches to state 2 at once while the thread may still be writing the file. Until the
     * completion post clears recorder, togglePlayback and onSubmitClicked defer through
     * pendingAction.
     */
    private void stopRecording() {
        timerHandler.removeCallbacks(recordTimer);
        recording = false;
        recordState = 2;
        audioSeconds = recordSeconds;
        if (!destroyed) {
            refreshVoiceUi();
        }
        AudioRecorder currentRecorder = recorder;
        if (currentRecorder != null) {
            currentRecorder.stop();
        }
    }

    /**
     * Called only from onDestroyView. Setting destroyed and bumping session make the thread skip
     * writing. Clearing recorder first makes its later completion post return at the identity
     * check.
     */
    private void cancelRecording() {
        destroyed = true;
        session++;
        pendingAction = null;
        recording = false;
        AudioRecorder currentRecorder = recorder;
        recorder = null;
        if (currentRecorder != null) {
            currentRecorder.stop();
        }
    }

    /**
     * In state 2, while the file is still being written, playback is queued through pendingAction
     * rather than started.
     */
    private void togglePlayback() {
        if (recordState == 2) {
            if (recorder != null) {
                pendingAction = this::playRecording;
                return;
            }
            playRecording();
        } else if (recordState == 3) {
            stopPlayback();
        }
    }

    /**
     * One MediaPlayer is reused. It is reset before each setDataSource and prepared synchronously
     * on the main thread. Completion and errors both go to stopPlayback, which returns the state
     * to 2.
     */
    private void playRecording() {
        if (recordFile == null || !recordFile.exists()) {
            Toast.makeText(mContext, "录音文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(mp -> stopPlayback());
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopPlayback();
                return true;
            });
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(recordFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            recordState = 3;
            refreshVoiceUi();
            timerHandler.post(progressRunnable);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "播放失败", Toast.LENGTH_SHORT).show();
            stopPlayback();
        }
    }

    /**
     * Returns to state 2 only from state 3, so calling it from other states just cancels the
     * progress poll.
     */
    private void stopPlayback() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        timerHandler.removeCallbacks(progressRunnable);
        if (recordState == 3) {
            recordState = 2;
            refreshVoiceUi();
        }
    }

    /**
     * Deletes the current file, returns to state 0 and goes straight back into the permission and
     * record flow.
     */
    private void reRecord() {
        if (recordState == 2 || recordState == 3) {
            if (recordState == 3) stopPlayback();
            recordState = 0;
            recordSeconds = 0;
            audioSeconds = 0;
            if (recordFile != null && recordFile.exists()) {
                recordFile.delete();
            }
            recordFile = null;
            refreshVoiceUi();
            onRecordClicked();
        }
    }

    /**
     * Posts to mainHandler, so callers on any thread reach the views on the handler's looper. It
     * skips the update when the views are unbound. Example for state 1: 75 seconds shows 01:15.
     */
    final void refreshVoiceUi() {
        mainHandler.post(() -> {
            if (mIvAddVoice == null || mTvAddVoice == null) return;
            switch (recordState) {
                case 0:
                    mLlVoiceRecordUi.setVisibility(View.VISIBLE);
                    mLlVoicePlayUi.setVisibility(View.GONE);
                    mIvAddVoice.setImageResource(getAddVoiceIcon());
                    mTvAddVoice.setText("附加语音");
                    mTvAddVoice.setTextColor(Color.parseColor("#8F96A6"));
                    break;
                case 1:
                    mLlVoiceRecordUi.setVisibility(View.VISIBLE);
                    mLlVoicePlayUi.setVisibility(View.GONE);
                    mIvAddVoice.setImageResource(getRecordingIcon());
                    mTvAddVoice.setText(String.format("录音中 %02d:%02d", recordSeconds / 60, recordSeconds % 60));
                    mTvAddVoice.setTextColor(Color.parseColor("#FF9933"));
                    break;
                case 2:
                    mLlVoiceRecordUi.setVisibility(View.GONE);
                    mLlVoicePlayUi.setVisibility(View.VISIBLE);
                    mIvVoicePlayBtn.setImageResource(R.mipmap.icon_play);
                    if (mSeekbarVoice != null) {
                        mSeekbarVoice.setProgress(0);
                    }
                    if (mTvVoicePlayTime != null) {
                        mTvVoicePlayTime.setText("00:00");
                    }
                    if (mTvVoiceTotalTime != null) {
                        mTvVoiceTotalTime.setText(String.format("%02d:%02d", audioSeconds / 60, audioSeconds % 60));
                    }
                    break;
                case 3:
                    mLlVoiceRecordUi.setVisibility(View.GONE);
                    mLlVoicePlayUi.setVisibility(View.VISIBLE);
                    mIvVoicePlayBtn.setImageResource(R.mipmap.icon_pause);
                    break;
            }
        });
    }

    // 提交相关回调
    private void onSubmitClicked() {
        // When recorder is non-null the file is not finished. The method queues itself and
        // disables the button, then runs again from the completion post once recorder is cleared.
        if (recorder != null) {
            // 录音中：先停止录音，录音结束后再提交
            pendingAction = () -> onSubmitClicked();
            stopRecording();
            mBtnSubmitEvaluate.setEnabled(false);
            return;
        }
        // free with a scaleId posts to the server, uploading the audio first when it exists. free
        // without a scaleId sends over the socket. Not free, it uploads a screenshot and the
        // audio, in that order.
        if (free) {
            if (scaleId != 0) {
                if (recordFile == null) {
                    submitClickerEvaluate("");
                } else {
                    uploadAudio(recordFile);
                }
            } else {
                if (recordFile == null) {
                    // Answers are joined with no separator, so A, C, B becomes "ACB". Any "0"
                    // answer aborts with a toast.
                    StringBuilder content = new StringBuilder();
                    for (int i = 0; i < details.size(); i++) {
                        if (TextUtils.equals("0", details.get(i).Answer)) {
                            Toast.makeText(mContext, "请全部作答后提交~", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        content.append(details.get(i).Answer);
                    }
                    // When the socket is not open, nothing is sent and no message is shown.
                    if (activity != null && activity.mClient != null && activity.mClient.getReadyState() == ReadyState.OPEN) {
                        com.google.gson.JsonObject action = new com.google.gson.JsonObject();
                        action.addProperty("action", "click");
                        action.addProperty("deviceId", getArguments().getString("userId"));
                        action.addProperty("content", content.toString());
                        activity.mClient.send(action.toString());
                        if (activity != null) {
                            activity.sendLog(114, content.toString());
                        }
                        Log.e("SmallClickActivity", "按键命令发送: " + action.toString());
                    }
                } else {
                    uploadAudio(recordFile);
                }
            }
        } else {
            // Disables the button for the length of the upload chain. Each failure branch in
            // uploadFile turns it back on.
            mBtnSubmitEvaluate.setEnabled(false);
            if (recording) {
                stopRecording();
            }
            saveBitmapAndUpload(CommonUtils.captureViews(mLlHead, mRvEvaluate));
        }
    }

    /**
     * Writes the captured header-and-list bitmap as a PNG into a cache subfolder and starts upload
     * step 1. The quality argument has no effect for lossless PNG. An IOException re-enables the
     * button.
     */
    private void saveBitmapAndUpload(Bitmap bitmap) {
        File dir = new File(getActivity().getExternalCacheDir(), "Boohee");
        if (!dir.exists()) {
            dir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".png";
        File outFile = new File(dir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(outFile);
            // 读取bitmap存入图片文件
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            uploadFile(outFile.getAbsolutePath(), 1);
        } catch (IOException e) {
            e.printStackTrace();
            mBtnSubmitEvaluate.setEnabled(true);
        }
    }

    /**
     * Two-step chain. Step 1 uploads the screenshot and stores audioUrl. Then, when a recording
     * file exists, step 2 uploads it and sends "imageUrl|audioUrl". Otherwise it sends
     * "imageUrl|". The comment field carries the joined answer letters. The dialog is shown once
     * and kept up between steps.
     */
    private void uploadFile(String filePath, int step) {
        // 弹出 message dialog
        if (messageDialog == null)
            messageDialog = new MessageDialog(getActivity());
        if (!messageDialog.isShowing()) {
            messageDialog.showSafely();
        }

        File file = new File(filePath);
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part imageBodyPart = MultipartBody.Part.createFormData("file", file.getName(), imageRequestBody);
        OssUploader.getInstance(MyApplication.getAppContext())
                .uploadAudio(file)
                .compose(ApiClient.SCHEDULERS)
                .subscribe(new io.reactivex.Observer<NoVipBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(NoVipBean noVipBean) {
                        // A code of 0 means the upload worked. getData holds the URL of the
                        // uploaded file.
                        if (noVipBean != null && noVipBean.getCode() == 0) {
                            if (step == 1) {
                                audioUrl = noVipBean.getData();
                                if (recordFile != null && recordFile.exists()) {
                                    uploadFile(recordFile.getAbsolutePath(), 2);
                                } else {
                                    StringBuilder content = new StringBuilder();
                                    for (int i = 0; i < details.size(); i++) {
                                        content.append(details.get(i).Answer);
                                    }
                                    if (activity != null && activity.mClient != null && activity.mClient.getReadyState() == ReadyState.OPEN) {
                                        com.google.gson.JsonObject action = new com.google.gson.JsonObject();
                                        action.addProperty("action", "click");
                                        action.addProperty("deviceId", getArguments().getString("userId"));
                                        action.addProperty("content", audioUrl + "|");
                                        action.addProperty("comment", content.toString());
                                        action.addProperty("AudioDuration", audioSeconds);
                                        activity.mClient.send(action.toString());
                                        Log.e("SmallClickActivity", "画笔题量表互评路径上传: " + action.toString());
                                        if (activity != null) {
                                            activity.sendLog(114, audioUrl + "|");
                                        }
                                    } else {
                                        Toast.makeText(mContext, "连接已断开，请稍后重试", Toast.LENGTH_SHORT).show();
                                        mBtnSubmitEvaluate.setEnabled(true);
                                    }
                                    if (messageDialog != null && messageDialog.isShowing()) {
                                        messageDialog.dismiss();
                                    }
                                }
                            } else if (step == 2) {
                                String url = noVipBean.getData();
                                StringBuilder content = new StringBuilder();
                                for (int i = 0; i < details.size(); i++) {
                                    content.append(details.get(i).Answer);
                                }
                                if (activity != null && activity.mClient != null && activity.mClient.getReadyState() == ReadyState.OPEN) {
                                    com.google.gson.JsonObject action = new com.google.gson.JsonObject();
                                    action.addProperty("action", "click");
                                    action.addProperty("deviceId", getArguments().getString("userId"));
                                    action.addProperty("content", audioUrl + "|" + url);
                                    action.addProperty("comment", content.toString());
                                    action.addProperty("AudioDuration", audioSeconds);
                                    activity.mClient.send(action.toString());
                                    Log.e("SmallClickActivity", "画笔题量表互评路径上传: " + action.toString());
                                    if (activity != null) {
                                        activity.sendLog(114, audioUrl + "|" + url);
                                    }
                                } else {
                                    Toast.makeText(mContext, "连接已断开，请稍后重试", Toast.LENGTH_SHORT).show();
                                    mBtnSubmitEvaluate.setEnabled(true);
                                }
                                if (messageDialog != null && messageDialog.isShowing()) {
                                    messageDialog.dismiss();
                                }
                            }
                        } else {
                            // A non-zero code, or a null bean, ends the chain: the button is
                            // re-enabled and the dialog dismissed.
                            Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
                            mBtnSubmitEvaluate.setEnabled(true);
                            if (messageDialog != null && messageDialog.isShowing()) {
                                messageDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                        mBtnSubmitEvaluate.setEnabled(true);
                        Toast.makeText(mContext, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Builds a JSON body in which the evaluated student and the evaluator are the same user, from
     * the arguments. Single-letter answers become 1-based numbers joined by '#': A, C, B gives
     * "1#3#2". Longer strings pass through unchanged. Any "0" aborts before the request.
     */
    private void submitClickerEvaluate(String fileUrl) {
        if (activity != null && getArguments() != null) {
            com.google.gson.JsonObject paramMap = new com.google.gson.JsonObject();
            paramMap.addProperty("LessonId", getArguments().getInt("lessonId"));
            paramMap.addProperty("LessonDetailId", getArguments().getInt("lessonDetailId"));
            paramMap.addProperty("StudentId", getArguments().getString("userId"));
            paramMap.addProperty("StudentName", getArguments().getString("userName"));
            paramMap.addProperty("StudentNo", getArguments().getString("studentNo"));
            paramMap.addProperty("ToStudentId", getArguments().getString("userId"));
            paramMap.addProperty("ToStudentName", getArguments().getString("userName"));
            paramMap.addProperty("ToStudentNo", getArguments().getString("studentNo"));
            paramMap.addProperty("EvaluateAudio", fileUrl);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < details.size(); i++) {
                if (TextUtils.equals("0", details.get(i).Answer)) {
                    Toast.makeText(mContext, "请全部作答后提交~", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 单个字母答案转为序号（A/a -> 1）
                String numStr = details.get(i).Answer;
                if (!TextUtils.isEmpty(numStr) && numStr.length() == 1) {
                    char c = numStr.charAt(0);
                    if (c >= 'A' && c <= 'Z') {
                        int number = c - 'A' + 1;
                        numStr = number + "";
                    } else if (c >= 'a' && c <= 'z') {
                        int number = c - 'a' + 1;
                        numStr = number + "";
                    }
                }
                if (i == details.size() - 1) {
                    builder.append(numStr);
                } else {
                    builder.append(numStr).append("#");
                }
            }
            paramMap.addProperty("EvaluateText", builder.toString());
            paramMap.addProperty("StudentEvaluateType", 0);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                    , paramMap.toString());
            // SubmitObserver handles the reply. Its subscription joins disposables through
            // ActiveObserver.
            BaseFragment.sSharedApi.submitClickerStudentEvaluate(body)
                    .compose(RxSchedulers.applySchedulers(activity))
                    .subscribe(new SubmitObserver(this));
        }
    }

    /**
     * Used by both free paths. With a scaleId, the returned URL goes to submitClickerEvaluate.
     * Otherwise the answers go over the socket with the URL in Data. An empty URL is treated as a
     * failure.
     */
    public void uploadAudio(File audioFile) {
        // 上传中提示框
        {
            if (messageDialog == null) {
                messageDialog = new MessageDialog(mContext);
            }
            messageDialog.setMessage("上传中...");
            if (!messageDialog.isShowing()) {
                messageDialog.showSafely();
            }
        }
        RequestBody imageRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData("file", audioFile.getName(), imageRequestBody);
        OssUploader.getInstance(MyApplication.getAppContext())
                .uploadAudio(audioFile)
                .compose(ApiClient.SCHEDULERS)
                .subscribe(new io.reactivex.Observer<NoVipBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(NoVipBean value) {
                        // 上传信息提示框
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                        // A code of 0 alone is not enough. An empty URL also falls to the failure
                        // toast.
                        if (value != null && value.getCode() == 0 &&
                                !TextUtils.isEmpty(value.getData())) {
                            if (scaleId != 0) {
                                submitClickerEvaluate(value.getData());
                            } else {
                                if (activity != null && activity.mClient != null && activity.mClient.getReadyState() == ReadyState.OPEN) {
                                    StringBuilder content = new StringBuilder();
                                    for (int i = 0; i < details.size(); i++) {
                                        content.append(details.get(i).Answer);
                                    }
                                    com.google.gson.JsonObject action = new com.google.gson.JsonObject();
                                    action.addProperty("action", "click");
                                    action.addProperty("deviceId", getArguments().getString("userId"));
                                    action.addProperty("content", content.toString());
                                    action.addProperty("Data", value.getData());
                                    activity.mClient.send(action.toString());
                                    if (activity != null) {
                                        activity.sendLog(114, content.toString());
                                    }
                                    Log.e("SmallClickActivity", "按键命令发送: " + action.toString());
                                }
                            }
                        } else {
                            // 上传失败
                            Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
                            if (messageDialog != null && messageDialog.isShowing()) {
                                messageDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (messageDialog != null && messageDialog.isShowing()) {
                            messageDialog.dismiss();
                        }
                        Toast.makeText(mContext, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Static nested class that holds an explicit fragment reference. It ticks every second until
     * stopRecording, the completion post or onDestroyView removes it from timerHandler.
     */
    private static class RecordTimer implements Runnable {
        final SmallClickEvaluateFragment fragment;

        RecordTimer(SmallClickEvaluateFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.recordSeconds++;
            fragment.refreshVoiceUi();
            fragment.timerHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Shows the success view whatever the Code. When Code is 0 it numbers the items from 1 before
     * storing them, then rebuilds the adapter. Otherwise it shows the server message and leaves
     * the list unchanged.
     */
    private static class ScaleLoadObserver extends SmallClickEvaluateFragment.ActiveObserver<ScaleBean> {
        final SmallClickEvaluateFragment fragment;

        ScaleLoadObserver(SmallClickEvaluateFragment fragment) {
            // The qualified superclass call supplies the enclosing fragment that the inner
            // ActiveObserver needs.
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            Toast.makeText(fragment.activity, "网络异常，请检查网络", Toast.LENGTH_SHORT).show();
            fragment.getStateLayout().showErrorView();
        }

        @Override
        public void onResult(ScaleBean scaleBean) {
            fragment.getStateLayout().showSuccessView();
            if (scaleBean.Code == 0) {
                for (int i = 0; i < scaleBean.Data.Details.size(); i++) {
                    EvaluateBean.DetailsBean bean = scaleBean.Data.Details.get(i);
                    bean.Index = i + 1;
                }
                fragment.details.clear();
                fragment.details.addAll(scaleBean.Data.Details);
                fragment.evaluateBean = scaleBean.Data;
                fragment.setupAdapter();
                fragment.refreshSubmitState();
            } else {
                Toast.makeText(fragment.activity, scaleBean.Message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * On Code 0 it sends a bare click action when the socket is open, dismisses the dialog and
     * calls endQuestionFunction on the host. Any other code shows the server message.
     */
    private static class SubmitObserver extends SmallClickEvaluateFragment.ActiveObserver<BaseBean> {
        final SmallClickEvaluateFragment fragment;

        SubmitObserver(SmallClickEvaluateFragment fragment) {
            fragment.super();
            this.fragment = fragment;
        }

        @Override
        public void onFailure(Throwable e) {
            super.onFailure(e);
            if (fragment.messageDialog != null && fragment.messageDialog.isShowing()) {
                fragment.messageDialog.dismiss();
            }
            Toast.makeText(fragment.mContext, "提交失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(BaseBean baseBean) {
            if (baseBean != null && baseBean.Code == 0) {
                if (fragment.activity != null && fragment.activity.mClient != null && fragment.activity.mClient.getReadyState() == ReadyState.OPEN) {
                    com.google.gson.JsonObject action = new com.google.gson.JsonObject();
                    action.addProperty("action", "click");
                    action.addProperty("deviceId", fragment.getArguments().getString("userId"));
                    fragment.activity.mClient.send(action.toString());
                    Log.e("SmallClickActivity", "画笔题量表互评路径上传: " + action.toString());
                }
                if (fragment.messageDialog != null && fragment.messageDialog.isShowing()) {
                    fragment.messageDialog.dismiss();
                }
                fragment.activity.endQuestionFunction();
            } else {
                Toast.makeText(fragment.mContext, baseBean.Message, Toast.LENGTH_SHORT).show();
                if (fragment.messageDialog != null && fragment.messageDialog.isShowing()) {
                    fragment.messageDialog.dismiss();
                }
            }
        }
    }
}

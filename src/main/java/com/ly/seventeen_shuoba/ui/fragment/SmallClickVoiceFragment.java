/*
 * Records a take from the start-record click through to a WAV file. The click asks for storage and
 * audio permissions, and the granted callback starts one recording. startRecording then drives a
 * per-second timer and a ripple animation on timerHandler, and spawns a worker thread that runs
 * runRecordingLoop. The stop click calls stopRecording, which stops the recorder so the worker's
 * loop ends, saves the file and posts UI cleanup. The session counter and the viewDestroyed flag
 * are shared by the main thread and the worker, so callbacks from a replaced or destroyed view do
 * nothing.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.audio.AudioFrameProcessor;
import com.ly.seventeen_shuoba.audio.AudioRecorder;
import com.ly.seventeen_shuoba.audio.WebRtcNoiseSuppressor;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.java_websocket.enums.ReadyState;

/**
 * Records microphone audio on a worker thread. It buffers the whole take in memory and writes it
 * as a WAV file under the external cache dir once stopped. While recording, each chunk is passed
 * to activity.mClient when its getReadyState() is ReadyState.OPEN.
 */
public class SmallClickVoiceFragment extends BaseFragment {

    @BindView(R.id.ll_before_recording)
    LinearLayout mLayoutBeforeRecording;
    @BindView(R.id.ll_recording)
    LinearLayout mLayoutRecording;
    @BindView(R.id.ll_after_recording)
    LinearLayout mLayoutAfterRecording;
    @BindView(R.id.fl_voice_area)
    FrameLayout mFlVoiceArea;
    @BindView(R.id.tv_record_timer)
    TextView mTvRecordTimer;
    @BindView(R.id.btn_stop_record)
    ImageView mBtnStopRecord;
    @BindView(R.id.view_ripple1)
    View mViewRipple1;
    @BindView(R.id.view_ripple2)
    View mViewRipple2;

    /**
     * Set when a start is accepted and cleared by mainHandler one second later, so a second
     * granted callback inside that window is ignored.
     */
    private boolean clickDebounced = false;
    /**
     * Non-null while a take is running, which makes startRecording refuse another take; only the
     * worker that owns this instance sets it back to null.
     */
    private volatile AudioRecorder recorder;
    public volatile boolean recording;
    private volatile boolean viewDestroyed;
    /**
     * Bumped by initView and onDestroyView; permission callbacks and the worker capture it and
     * give up when it has changed.
     */
    private volatile int session;
    private volatile WebRtcNoiseSuppressor noiseSuppressor;
    private AudioFrameProcessor frameProcessor;
    /**
     * Read by the worker on every read to choose between the raw path and the fixed-frame path.
     */
    private volatile boolean noiseSuppressEnabled;
    private SmallClickActivity activity;
    private Handler mainHandler = new Handler();

    // Timer for recording duration
    private int elapsedSeconds = 0;
    /**
     * Carries both the timer and the ripple task, so removeCallbacksAndMessages(null) in
     * onDestroyView cancels both.
     */
    private Handler timerHandler = new Handler();
    private Runnable timerTask = new Runnable() {
        @Override
        public void run() {
            // Counts up from the zero set by startRecording, so the first tick shows 00:01; after
            // 125 ticks it shows 02:05.
            elapsedSeconds++;
            int min = elapsedSeconds / 60;
            int sec = elapsedSeconds % 60;
            if (mTvRecordTimer != null) {
                mTvRecordTimer.setText(String.format("%02d:%02d", min, sec));
            }
            // Reposts itself until removed by stopRecording, the worker's posted cleanup or
            // onDestroyView.
            timerHandler.postDelayed(this, 1000);
        }
    };

    // Ripple animation for recording
    private Runnable rippleTask;
    private int rippleStep = 0;

    {
        // Cycles rippleStep 0, 1, 2 every 400 ms, showing no ripple view, then one, then both, and
        // stops rescheduling once recording is false.
        rippleTask = new Runnable() {
            @Override
            public void run() {
                if (!recording) return;
                // showRecordingUi sets the step to 2, so the first run wraps to 0 and keeps both
                // views hidden.
                rippleStep = (rippleStep + 1) % 3;
                if (mViewRipple1 != null && mViewRipple2 != null) {
                    switch (rippleStep) {
                        case 0:
                            mViewRipple1.setVisibility(View.INVISIBLE);
                            mViewRipple2.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            mViewRipple1.setVisibility(View.VISIBLE);
                            mViewRipple2.setVisibility(View.INVISIBLE);
                            break;
                        case 2:
                            mViewRipple1.setVisibility(View.VISIBLE);
                            mViewRipple2.setVisibility(View.VISIBLE);
                            break;
                    }
                }
                timerHandler.postDelayed(this, 400);
            }
        };
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_voice, null, false);
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        viewDestroyed = false;
        clickDebounced = false;
        // Opens a new session so results from an earlier view's callbacks or worker are discarded.
        session++;
        getStateLayout().showSuccessView();
        showBeforeRecordingUi();
        initData();
    }

    private void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if ((getActivity() instanceof SmallClickActivity)) {
            activity = (SmallClickActivity) getActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Set before stopping so the worker treats the take as abandoned and skips writing the
        // file and the UI reset.
        viewDestroyed = true;
        session++;
        stopRecording();
        timerHandler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        // While a worker still holds the recorder, its finally block releases the suppressor, so
        // release happens here only when none is running.
        if (recorder == null) {
            releaseNoiseSuppressor();
        }
        clickDebounced = false;
        elapsedSeconds = 0;
        releaseViewBindings();
        super.onDestroyView();
    }

    @OnClick
    public void onViewClicked(View v) {
        // Captured so the asynchronous permission result can tell whether the view was recreated
        // in the meantime.
        final int currentSession = session;
        int id = v.getId();
        if (id == R.id.btn_stop_record) {
            // The UI resets at once, while the worker finishes saving the file in the background.
            showBeforeRecordingUi();
            stopRecording();
        } else if (id == R.id.ll_start_record) {
            PermissionBuilder request = PermissionX
                    .init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
            // Shows the explanation dialog before the system prompt as well as after a denial.
            request.explainReasonBeforeRequest();
            request.onExplainRequestReason((ExplainScope scope, List<String> deniedList) -> {
                scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音交流。", "去开启", "取消");
            });
            request.onForwardToSettings((scope, deniedList) -> {
                scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消");
            });
            request.request((allGranted, grantedList, deniedList) -> {
                // The permission result may arrive after the view was destroyed or recreated, and
                // is then dropped.
                if (viewDestroyed || session != currentSession || getStateLayout() == null) {
                    return;
                }
                if (allGranted) {
                    if (!recording) {
                        if (clickDebounced)
                            return;
                        clickDebounced = true;
                        mainHandler.postDelayed(() -> clickDebounced = false, 1000);
                        startRecording();
                    }
                } else {
                    Toast.makeText(
                            mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void showBeforeRecordingUi() {
        mLayoutBeforeRecording.setVisibility(View.VISIBLE);
        mLayoutRecording.setVisibility(View.GONE);
        mLayoutAfterRecording.setVisibility(View.GONE);
        timerHandler.removeCallbacks(rippleTask);
        if (mViewRipple1 != null && mViewRipple2 != null) {
            mViewRipple1.clearAnimation();
            mViewRipple2.clearAnimation();
            mViewRipple1.setVisibility(View.INVISIBLE);
            mViewRipple2.setVisibility(View.INVISIBLE);
        }
    }

    private void showRecordingUi() {
        mLayoutBeforeRecording.setVisibility(View.GONE);
        mLayoutRecording.setVisibility(View.VISIBLE);
        mLayoutAfterRecording.setVisibility(View.GONE);
        rippleStep = 2;
        if (mViewRipple1 != null && mViewRipple2 != null) {
            mViewRipple1.setVisibility(View.INVISIBLE);
            mViewRipple2.setVisibility(View.INVISIBLE);
        }
        timerHandler.post(rippleTask);
    }

    private void startRecording() {
        if (viewDestroyed || !isAdded() || getView() == null)
            return;
        // Only one take at a time; the field is cleared only when the worker finishes.
        if (recorder != null)
            return;

        // getExternalCacheDir returns null when external storage is unavailable, and the arguments
        // are needed to build the name.
        File savePathFile = mContext.getExternalCacheDir();
        if (savePathFile == null || getArguments() == null)
            return;

        // The ids are joined without separators: userId "u1", lessonId 3 and lessonDetailId 7 give
        // "voice/u137_<nanoTime>.wav", and nanoTime keeps the names of separate takes distinct.
        File audioFile = new File(savePathFile,
                "voice/" + getArguments().getString("userId")
                + getArguments().getInt("lessonId") + getArguments().getInt("lessonDetailId")
                + "_" + System.nanoTime() + ".wav");

        // Stored in the field before the thread starts, so a stop click during startup reaches it
        // through stopRecording.
        AudioRecorder newRecorder = new AudioRecorder();
        recorder = newRecorder;
        recording = true;
        elapsedSeconds = 0;
        mTvRecordTimer.setText("00:00");
        showRecordingUi();

        timerHandler.postDelayed(timerTask, 1000);

        // The worker gets its own recorder and session, so it can tell whether it has been
        // replaced.
        int currentSession = session;
        new Thread(() -> runRecordingLoop(newRecorder, audioFile, currentSession),
                "zt-voice-recorder").start();
    }

    /**
     * Runs on the worker thread. A failed start() also marks failure. IO and runtime
     * errors set failed, which deletes the file and resets the UI on the main thread.
     */
    private void runRecordingLoop(AudioRecorder activeRecorder, File audioFile, int currentSession) {
        boolean failed = false;
        // the recorder is closed together with the buffer when recording ends
        try (AudioRecorder closingRecorder = activeRecorder;
             ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            // Covers a stop or a destroy that happened between thread creation and this point.
            if (viewDestroyed || session != currentSession || activeRecorder.isStopped()) {
                return;
            }
            File parent = audioFile.getParentFile();
            if (!parent.exists() && !parent.mkdirs()) {
                throw new java.io.IOException("无法创建录音目录");
            }
            if (!activeRecorder.start(4096)) {
                failed = true;
                return;
            }

            // With the false returned here this takes the raw path; an override returning true
            // creates the suppressor and frame processor.
            setNoiseSuppression(shouldEnableNoiseSuppression());

            if (activity != null && activity.mClient != null
                    && activity.mClient.getReadyState() == ReadyState.OPEN
                    && !viewDestroyed && session == currentSession) {
                // Sent with a zero length because the total is not known while streaming; the
                // saved file later gets a header built from the real byte count.
                activity.mClient.send(CommonUtils.buildWavHeader(0L));
            }

            // noise suppression works on fixed-size frames
            int frameSize = 320;
            byte[] buffer = new byte[4096];
            byte[] audioChunk = new byte[frameSize];
            int chunkSize = 0;
            // Ends when stopRecording stops the recorder, the view is destroyed or the session
            // changes.
            while (!activeRecorder.isStopped() && !viewDestroyed && session == currentSession) {
                int size = activeRecorder.read(buffer);
                // Empty or negative reads are skipped and the loop polls again instead of failing.
                if (size <= 0) {
                    continue;
                }
                if (!noiseSuppressEnabled) {
                    // Copied so the send gets an array of exactly size bytes.
                    writeAndSendAudio(Arrays.copyOf(buffer, size), size, outputStream);
                    continue;
                }
                // Regroups reads into 320-byte frames: a 4096-byte read fills 12 frames (3840
                // bytes), and the other 256 bytes wait in audioChunk until the next read adds 64
                // more.
                int inputOffset = 0;
                while (inputOffset < size) {
                    int copySize = Math.min(size - inputOffset, frameSize - chunkSize);
                    System.arraycopy(buffer, inputOffset, audioChunk, chunkSize, copySize);
                    chunkSize += copySize;
                    inputOffset += copySize;
                    if (chunkSize == frameSize) {
                        processAudioChunk(audioChunk, frameSize, outputStream);
                        chunkSize = 0;
                    }
                }
            }
            // An abandoned take writes nothing, although the finally block still runs.
            if (viewDestroyed || session != currentSession) {
                return;
            }
            // A leftover partial frame is zero-padded for processing, but only its real bytes are
            // kept: with 256 left over, 64 zeros are added and 256 bytes are written.
            if (noiseSuppressEnabled && chunkSize > 0) {
                Arrays.fill(audioChunk, chunkSize, frameSize, (byte) 0);
                processAudioChunk(audioChunk, chunkSize, outputStream);
            }
            // The whole take is kept in memory, and the header carries its real length before the
            // data.
            byte[] audioData = outputStream.toByteArray();
            try (FileOutputStream fileOutputStream = new FileOutputStream(audioFile)) {
                fileOutputStream.write(CommonUtils.buildWavHeader(audioData.length));
                fileOutputStream.write(audioData);
            }
            if (activity != null && activity.mClient != null
                    && activity.mClient.getReadyState() == ReadyState.OPEN) {
                // Sent only after the file has been written.
                activity.mClient.send("{'action':'uploaded'}");
            }
        } catch (IOException | RuntimeException throwable) {
            // A failed take has its file deleted and the UI reset by the task posted below.
            failed = true;
            if (!viewDestroyed && session == currentSession) {
                throwable.printStackTrace();
            }
        } finally {
            // Only the worker whose recorder is still current clears the shared state, so a newer
            // take's fields are left alone.
            if (recorder == activeRecorder) {
                releaseNoiseSuppressor();
                recording = false;
                recorder = null;
            }
            boolean finalFailed = failed;
            // UI work is moved to the main thread and skipped if the view is gone, the session
            // changed or a new take has started.
            mainHandler.post(() -> {
                if (viewDestroyed || session != currentSession
                        || getStateLayout() == null || recorder != null) {
                    return;
                }
                // Also covers takes that ended without a stop click, since stopRecording already
                // removes the timer.
                timerHandler.removeCallbacks(timerTask);
                if (finalFailed) {
                    // A successful take gets no UI change here; the stop click has already shown
                    // the layout used before recording.
                    audioFile.delete();
                    showBeforeRecordingUi();
                    Toast.makeText(mContext, "无法完成录音，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void writeAndSendAudio(byte[] audioData, int length, ByteArrayOutputStream outputStream) {
        // Always buffered, even when the socket is closed, so the file holds the full take.
        outputStream.write(audioData, 0, length);
        // Trims the array when only part of it is valid, as with the padded last frame of 320
        // bytes holding 256 real ones.
        if (length != audioData.length) {
            audioData = Arrays.copyOf(audioData, length);
        }
        if (!viewDestroyed && activity != null && activity.mClient != null
                && activity.mClient.getReadyState() == ReadyState.OPEN) {
            // Chunks read while the socket is not OPEN are missing from the stream but still kept
            // in the file.
            activity.mClient.send(audioData);
        }
    }

    private void stopRecording() {
        // The recorder field stays set until the worker's finally block clears it, so a new take
        // cannot start before the old one has been saved.
        timerHandler.removeCallbacks(timerTask);
        recording = false;
        AudioRecorder currentRecorder = recorder;
        if (currentRecorder != null) {
            currentRecorder.stop();
        }
    }

    private void processAudioChunk(byte[] audioData, int length, ByteArrayOutputStream outputStream) {
        // Fields are read once into locals because releaseNoiseSuppressor can null them from the
        // main thread or the worker.
        WebRtcNoiseSuppressor suppressor = noiseSuppressor;
        AudioFrameProcessor processor = frameProcessor;
        if (processor != null) {
            // The frame processor runs first, then the suppressor, and then the same array is
            // written and sent.
            processor.process(audioData);
        }
        if (suppressor != null) {
            suppressor.process(audioData);
        }
        writeAndSendAudio(audioData, length, outputStream);
    }

    protected boolean shouldEnableNoiseSuppression() {
        return false;
    }

    /**
     * Passed to the WebRtcNoiseSuppressor constructor when suppression is turned on.
     */
    protected int getSuppressionLevel() {
        return 2;
    }

    protected boolean isRecordingAllowed() {
        return true;
    }

    /**
     * Enabling again keeps the existing suppressor, disabling releases it, and the flag the worker
     * reads is set last.
     */
    protected void setNoiseSuppression(boolean enable) {
        if (enable && noiseSuppressor == null) {
            noiseSuppressor = new WebRtcNoiseSuppressor(getSuppressionLevel());
            frameProcessor = new AudioFrameProcessor();
        } else if (!enable) {
            releaseNoiseSuppressor();
        }
        noiseSuppressEnabled = enable;
    }

    private void releaseNoiseSuppressor() {
        // Cleared first so the worker's next read takes the raw path before the suppressor is
        // closed.
        noiseSuppressEnabled = false;
        WebRtcNoiseSuppressor suppressor = noiseSuppressor;
        noiseSuppressor = null;
        if (suppressor != null) {
            suppressor.close();
        }
        frameProcessor = null;
    }
}

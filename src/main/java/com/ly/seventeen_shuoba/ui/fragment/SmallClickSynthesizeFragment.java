/*
 * Lets a user attach one photo and record one voice clip, uploads them, and sends the resulting
 * URLs as a "click" JSON message over the host SmallClickActivity's socket client. Recording runs
 * on a worker thread that buffers audio from AudioRecorder and then writes a WAV file. Meanwhile
 * the UI thread runs a one-second timer and the recordState machine, which decides the panel, icon
 * and labels that updateVoiceUi shows. The generation counter and the cancelled flag let late
 * callbacks (worker completion, permission results, picker results) see that the view was torn
 * down or rebuilt, and then do nothing. Submission uploads the type-1 file first and the type-2
 * file second, starting the second upload from the first one's success callback, and joins both
 * results with "|".
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.audio.AudioRecorder;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.RoundedCornerTransform;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.java_websocket.enums.ReadyState;

public class SmallClickSynthesizeFragment extends BaseFragment {

    @Override
    public View getSuccView() {
        // Inflated without a parent, so the layout's root layout params are not applied against a
        // container here.
        return LayoutInflater.from(getActivity()).inflate(R.layout.fragment_small_click_synthesize, null, false);
    }


    @BindView(R.id.ll_add_photo)
    LinearLayout mLlAddPhoto;
    @BindView(R.id.rl_photo_result)
    RelativeLayout mRlPhotoResult;
    @BindView(R.id.iv_photo_result)
    ImageView mIvPhotoResult;
    @BindView(R.id.btn_submit_synthesize)
    TextView mBtnSubmitSynthesize;
    @BindView(R.id.iv_add_voice)
    ImageView mIvAddVoice;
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
    @BindView(R.id.tv_voice_play_time)
    TextView mTvVoicePlayTime;
    @BindView(R.id.tv_voice_total_time)
    TextView mTvVoiceTotalTime;
    @BindView(R.id.iv_add_photo)
    ImageView mIvAddPhoto;

    /**
     * Collects upload subscriptions so onDestroyView can cancel in-flight uploads before their
     * callbacks touch released views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only in onAttach when the host is a SmallClickActivity and stays null otherwise, which
     * is why every send and log path checks it first.
     */
    private SmallClickActivity smallClickActivity;
    private PictureFragment pictureFragment;
    /**
     * Created lazily on the first upload and shared by the whole upload chain, so the second
     * upload of a chain reuses the open dialog.
     */
    private MessageDialog loadingDialog;

    // 0 idle, 1 recording, 2 recorded, 3 playing
    private int recordState = 0;
    /**
     * Non-null only while a worker thread owns a recording. The UI reads non-null as "the WAV is
     * not written yet" and defers playback and submit. It is volatile because the worker thread
     * reads it.
     */
    private volatile AudioRecorder recorder;
    private volatile boolean recording = false;
    private int recordSeconds = 0;
    private int totalSeconds = 0;
    /**
     * handler drives the recording timer and playback polling; uiHandler receives worker results
     * and the permission debounce reset. Both are bound to the thread that constructs the
     * fragment, and onDestroyView clears both.
     */
    private Handler handler = new Handler();
    private Handler uiHandler = new Handler();
    /**
     * A UI action queued while the worker is still finalizing. It runs once after a successful
     * save and is dropped if no audio was saved or the take was cancelled.
     */
    private Runnable pendingAction;
    /**
     * Bumped by initView and cancelRecording; async work captures it at start and aborts if it has
     * changed since.
     */
    private volatile int generation;
    private volatile boolean cancelled;
    /**
     * Re-posts itself every 1000 ms, so recordSeconds counts whole elapsed seconds. pauseRecording
     * and the worker's completion post remove it.
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            recordSeconds++;
            updateVoiceUi();
            handler.postDelayed(this, 1000);
        }
    };

    private MediaPlayer mediaPlayer;
    private File voiceFile;
    private Runnable playbackRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop only continues while the player is playing, so completion or stopPlayback
            // end it without explicit removal.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                int totalDuration = mediaPlayer.getDuration();

                if (totalDuration > 0) {
                    // Position 4500 ms of 9000 ms gives 0.5, so progress 50 of the seekbar's 100,
                    // and the label reads 00:04.
                    float progressFraction = (float) currentPosition / totalDuration;
                    int progress = (int) (progressFraction * 100);
                    mSeekbarVoice.setProgress(progress);
                    int seconds = currentPosition / 1000;
                    mTvVoicePlayTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));

                }
                handler.postDelayed(this, 100);
            }
        }
    };

    /**
     * The idle and recording icons are overridable hooks; updateVoiceUi uses them for states 0 and
     * 1.
     */
    protected int getIdleVoiceIcon() {
        return R.mipmap.small_click_record_start;
    }

    protected int getRecordingVoiceIcon() {
        return R.mipmap.small_click_record_stop;
    }

    private void cancelRecording() {
        // Setting cancelled and bumping generation make the worker's loop return without writing a
        // file. Nulling recorder before stop makes the worker's UI post see a different recorder,
        // so it leaves the shared state alone.
        cancelled = true;
        generation++;
        pendingAction = null;
        recording = false;
        AudioRecorder activeRecorder = recorder;
        recorder = null;
        if (activeRecorder != null) {
            activeRecorder.stop();
        }
    }

    private void startRecording() {
        // The recorder check prevents a second concurrent recording, and the view checks stop a
        // start after teardown.
        if (cancelled || !isAdded() || getView() == null || recorder != null) {
            return;
        }
        File cacheDir = mContext.getExternalCacheDir();
        Bundle arguments = getArguments();
        if (cacheDir == null || arguments == null) {
            return;
        }
        // The name joins userId, lessonId and lessonDetailId with no separators, then a nanoTime
        // stamp so each take gets a new file. The voice subdirectory is created later by the
        // worker.
        File recordingFile = new File(cacheDir, "voice/" + arguments.getString("userId") +
                getArguments().getInt("lessonId") +
                getArguments().getInt("lessonDetailId") +
                "_" +
                System.nanoTime() +
                "_synthesize.wav"
        );
        // Captured so the worker and its completion post can tell whether this take was superseded
        // or cancelled.
        final int taskGeneration = generation;
        final AudioRecorder audioRecorder = new AudioRecorder();
        recorder = audioRecorder;
        voiceFile = recordingFile;
        recording = true;
        recordSeconds = 0;
        recordState = 1;
        updateVoiceUi();
        // The first tick arrives after one second, so the label shows 00:00 and then 00:01.
        handler.postDelayed(timerRunnable, 1000);
        // The read loop blocks until the recorder is stopped, so it must run off the UI thread.
        new Thread(() -> recordToFile(audioRecorder, recordingFile, taskGeneration), "zt-classroom-recorder").start();
    }

    /**
     * Runs on the worker thread. It reads until stop, writes a WAV only if the take is still
     * current, and always posts one completion back to the UI thread through the finally block.
     */
    private void recordToFile(AudioRecorder audioRecorder, File recordingFile, int taskGeneration) {
        boolean hasAudio = false;
        boolean failed = false;
        // Try-with-resources closes the recorder and the buffer on every exit, including the early
        // returns.
        try (AudioRecorder activeRecorder = audioRecorder;
             ByteArrayOutputStream audioData = new ByteArrayOutputStream()) {
            // A cancelled or superseded recording is discarded
            if (cancelled || generation != taskGeneration || audioRecorder.isStopped()) {
                return;
            }
            File voiceDir = recordingFile.getParentFile();
            if (!voiceDir.exists() && !voiceDir.mkdirs()) {
                throw new IOException("无法创建录音目录");
            }
            // A failed start returns with hasAudio false and failed false, so the completion post
            // resets to state 0 without a toast.
            if (!audioRecorder.start(4096)) {
                return;
            }
            byte[] buffer = new byte[4096];
            // The whole take stays in memory until pauseRecording or cancelRecording calls stop.
            while (!audioRecorder.isStopped()) {
                if (cancelled || generation != taskGeneration) {
                    return;
                }
                int read = audioRecorder.read(buffer);
                if (read > 0) {
                    audioData.write(buffer, 0, read);
                }
            }
            if (cancelled || generation != taskGeneration) {
                return;
            }
            byte[] rawAudioData = audioData.toByteArray();
            try (FileOutputStream outputStream = new FileOutputStream(recordingFile)) {
                // The header is built from the final raw length, so the file can only be written
                // once recording has ended.
                outputStream.write(CommonUtils.buildWavHeader(rawAudioData.length));
                outputStream.write(rawAudioData);
            }
            // An empty capture counts as no audio; a file is still written, but the completion
            // post deletes it.
            hasAudio = rawAudioData.length > 0;
        } catch (IOException | RuntimeException e) {
            failed = true;
            // Errors from a stale run are swallowed without printing.
            if (!cancelled && generation == taskGeneration) {
                e.printStackTrace();
            }
        } finally {
            // Copied into effectively-final locals so the posted lambda can read them.
            boolean audioSaved = hasAudio;
            boolean showError = failed;
            uiHandler.post(() -> {
                // Only the worker whose recorder is still current may clear the shared state.
                // After cancelRecording, or after a newer start, this post returns at once.
                if (recorder != audioRecorder) {
                    return;
                }
                recorder = null;
                recording = false;
                // A null state layout means the view is gone, so no views are touched.
                if (cancelled || generation != taskGeneration || getStateLayout() == null) {
                    return;
                }
                handler.removeCallbacks(timerRunnable);
                Runnable action = pendingAction;
                pendingAction = null;
                // Failure path: discard the file and return to state 0. The toast appears only
                // when an exception occurred.
                if (!audioSaved) {
                    voiceFile = null;
                    recordingFile.delete();
                    recordState = 0;
                    updateVoiceUi();
                    if (showError) {
                        Toast.makeText(mContext, "无法完成录音，请重试", Toast.LENGTH_SHORT).show();
                    }
                } else if (action != null) {
                    updateSubmitButton();
                    action.run();
                }
            });
        }
    }

    private void togglePlayback() {
        // In state 2 with the recorder still set, the WAV is not yet written, so playback is
        // queued for the worker's completion post.
        if (recordState == 2) {
            if (recorder != null) {
                pendingAction = this::startPlayback;
                return;
            }
            startPlayback();
        } else if (recordState == 3) {
            stopPlayback();
        }
    }

    private void pauseRecording() {
        // totalSeconds comes from the timer, not the file. Stopping at 3.7 s shows 00:03.
        handler.removeCallbacks(timerRunnable);
        recording = false;
        recordState = 2;
        totalSeconds = recordSeconds;
        // Skips view updates after teardown.
        if (!cancelled) {
            updateVoiceUi();
        }
        // Stopping ends the worker's read loop. recorder stays non-null until the worker posts
        // back after writing the file.
        AudioRecorder activeRecorder = recorder;
        if (activeRecorder != null) {
            activeRecorder.stop();
        }
    }

    private void startPlayback() {
        if (voiceFile == null || !voiceFile.exists()) {
             Toast.makeText(mContext, "录音文件不存在", Toast.LENGTH_SHORT).show();
             return;
        }
        try {
            // One player is reused; reset clears the previous source before the new one is set.
            // prepare is synchronous.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setDataSource(voiceFile.getAbsolutePath());
            mediaPlayer.prepare();
            mediaPlayer.start();
            recordState = 3;
            updateVoiceUi();
            handler.post(playbackRunnable);

            // On completion the state returns to 2, and updateVoiceUi puts the seekbar back to 0
            // and the label back to 00:00.
            mediaPlayer.setOnCompletionListener(mp -> {
                recordState = 2;
                handler.removeCallbacks(playbackRunnable);
                updateVoiceUi();
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Can be called in any state; the UI changes only if playback was active.
     */
    private void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        handler.removeCallbacks(playbackRunnable);
        if (recordState == 3) {
            recordState = 2;
            updateVoiceUi();
        }
    }

    /**
     * Deletes the clip and returns to state 0. Because the state is then 0, the final
     * onVoiceButtonClicked starts the permission request and a new recording right away.
     */
    private void resetVoice() {
        stopPlayback();
        recordState = 0;
        recordSeconds = 0;
        totalSeconds = 0;
        if (voiceFile != null && voiceFile.exists()) {
            voiceFile.delete();
        }
        updateVoiceUi();
        onVoiceButtonClicked();
    }

    private void onVoiceButtonClicked() {
        // Permission results can arrive after the view was rebuilt, so the callback compares
        // against this value.
        final int taskGeneration = generation;
        if (recordState == 0) {
            // State 0 requests storage and record permissions, with an explanation dialog first
            // and a settings dialog for permanently denied ones.
            PermissionBuilder permissionRequest = PermissionX.init(this)
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                );
            permissionRequest.explainReasonBeforeRequest();
            permissionRequest.onExplainRequestReason((dialogScope, deniedList) -> dialogScope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音交流。", "去开启", "取消"));

            permissionRequest.onForwardToSettings((dialogScope, deniedList) -> dialogScope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
            permissionRequest.request((granted, grantedList, deniedList) -> {
                if (!cancelled && generation == taskGeneration && getStateLayout() != null) {
                    if (granted) {
                        if (recording) {
                            return;
                        }
                        // Blocks a second startRecording within 1000 ms, for example when two
                        // quick taps each get a granted result.
                        if (requestingPermission) {
                            return;
                        }
                        requestingPermission = true;
                        uiHandler.postDelayed(() -> requestingPermission = false, 1000);
                        startRecording();
                    } else {
                        Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else if (recordState == 1) {
            pauseRecording();
        }
    }

    private boolean requestingPermission = false;

    private void updatePhotoUi() {
        // Shows either the add-photo prompt or the picked thumbnail, then re-evaluates the submit
        // button.
        if (photoPath == null) {
            mLlAddPhoto.setVisibility(View.VISIBLE);
            mRlPhotoResult.setVisibility(View.GONE);
        } else {
            mLlAddPhoto.setVisibility(View.GONE);
            mRlPhotoResult.setVisibility(View.VISIBLE);
        }
        updateSubmitButton();
    }

    /**
     * Each case swaps the record and play panels. State 2 resets progress to 0, while state 3
     * leaves progress to playbackRunnable. At recordSeconds 75, state 1 shows 01:15.
     */
    private void updateVoiceUi() {
        switch (recordState) {
            case 0:
                mLlVoiceRecordUi.setVisibility(View.VISIBLE);
                mLlVoicePlayUi.setVisibility(View.GONE);
                mIvAddVoice.setImageResource(getIdleVoiceIcon());
                mTvAddVoice.setText("添加录音");
                mTvAddVoice.setTextColor(Color.parseColor("#222C3D"));
                break;
            case 1:
                mLlVoiceRecordUi.setVisibility(View.VISIBLE);
                mLlVoicePlayUi.setVisibility(View.GONE);
                mIvAddVoice.setImageResource(getRecordingVoiceIcon());
                mTvAddVoice.setText(String.format("录音中 %02d:%02d", recordSeconds / 60, recordSeconds % 60));
                mTvAddVoice.setTextColor(Color.parseColor("#FF9933"));
                break;
            case 2:
                mLlVoiceRecordUi.setVisibility(View.GONE);
                mLlVoicePlayUi.setVisibility(View.VISIBLE);
                mIvVoicePlayBtn.setImageResource(R.mipmap.small_record_play_start);
                mSeekbarVoice.setProgress(0);
                mTvVoicePlayTime.setText("00:00");
                mTvVoiceTotalTime.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
                break;
            case 3:
                mLlVoiceRecordUi.setVisibility(View.GONE);
                mLlVoicePlayUi.setVisibility(View.VISIBLE);
                mIvVoicePlayBtn.setImageResource(R.mipmap.small_record_play_stop);
                mTvVoiceTotalTime.setText(String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60));
                break;
        }
        updateSubmitButton();
    }

    private void updateSubmitButton() {
        // Enabled when a photo is picked or a finished clip exists; state 1 alone keeps it
        // disabled.
        mBtnSubmitSynthesize.setEnabled(photoPath != null || recordState == 2 || recordState == 3);
    }

    private String photoPath;
    private String voiceUrl;

    private void submit() {
        // While the worker is still finalizing, submit queues itself and stops the recorder. The
        // worker's UI post then calls submit again once the WAV is written and recorder is null.
        if (recorder != null) {
            pendingAction = this::submit;
            pauseRecording();
            mBtnSubmitSynthesize.setEnabled(false);
            return;
        }
        mBtnSubmitSynthesize.setEnabled(false);
        if (recording) {
            pauseRecording();
        }
        // The photo goes up first as type 1 and its success handler chains the clip as type 2. A
        // clip alone goes up directly as type 2.
        if (photoPath != null) {
            uploadFile(photoPath, 1);
        } else if (voiceFile != null && voiceFile.exists()) {
            uploadFile(voiceFile.getAbsolutePath(), 2);
        }
    }

    /**
     * Shows the shared loading dialog, uploads one file, and lets type pick the onNext branch: 1
     * may chain a type-2 upload, 2 sends the socket message.
     */
    private void uploadFile(String filePath, int type) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.showSafely();
        }
        File file = new File(filePath);

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        OssUploader.getInstance(MyApplication.getAppContext())
            .uploadAudio(file)
            .url(ApiClient.UPLOAD_URL)
            .subscribe(new Observer<NoVipBean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }
                @Override
                public void onNext(NoVipBean response) {
                    // Only code 0 counts as success; anything else toasts, re-enables the button
                    // and closes the dialog.
                    if (response != null && response.getCode() == 0) {
                        if (type == 1) {
                            // The type-1 result is stored in voiceUrl. The chain either uploads
                            // the clip next, keeping the dialog open, or sends the message at
                            // once.
                            voiceUrl = response.getData();
                            if (voiceFile != null && voiceFile.exists()) {
                                uploadFile(voiceFile.getAbsolutePath(), 2);
                            } else {
                                // No voice file, submit photo only
                                if (smallClickActivity != null && smallClickActivity.mClient != null && smallClickActivity.mClient.getReadyState() == ReadyState.OPEN) {
                                    JsonObject jsonObject = new JsonObject();
                                    jsonObject.addProperty("action", "click");
                                    jsonObject.addProperty("deviceId", getArguments().getString("userId"));
                                    // With no clip the content is the type-1 URL followed by "|"
                                    // and nothing after it.
                                    jsonObject.addProperty("content", voiceUrl + "|");
                                    smallClickActivity.mClient.send(jsonObject.toString());
                                    Log.e("SmallClickActivity", "画笔题综合互评路径上传: " + jsonObject.toString());
                                    if (smallClickActivity != null) {
                                        smallClickActivity.sendLog(114, voiceUrl + "|");
                                    }
                                } else {
                                    // The upload succeeded but nothing was sent; re-enabling lets
                                    // the user retry, which uploads again from the start.
                                    Toast.makeText(mContext, "连接已断开，请稍后重试", Toast.LENGTH_SHORT).show();
                                    mBtnSubmitSynthesize.setEnabled(true);
                                }
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        } else if (type == 2) {
                            String photoUrl = response.getData();
                            if (smallClickActivity != null && smallClickActivity.mClient != null && smallClickActivity.mClient.getReadyState() == ReadyState.OPEN) {
                                JsonObject jsonObject = new JsonObject();
                                jsonObject.addProperty("action", "click");
                                jsonObject.addProperty("deviceId", getArguments().getString("userId"));
                                // Joins the stored type-1 result and this result. With no type-1
                                // upload, a clip URL u gives "|u".
                                String content = (voiceUrl != null ? voiceUrl : "") + "|" + photoUrl;
                                jsonObject.addProperty("content", content);
                                smallClickActivity.mClient.send(jsonObject.toString());
                                Log.e("SmallClickActivity", "画笔题综合互评路径上传: " + jsonObject.toString());
                                if (smallClickActivity != null) {
                                    smallClickActivity.sendLog(114, content);
                                }
                            } else {
                                Toast.makeText(mContext, "连接已断开，请稍后重试", Toast.LENGTH_SHORT).show();
                                mBtnSubmitSynthesize.setEnabled(true);
                            }
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
                        mBtnSubmitSynthesize.setEnabled(true);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    mBtnSubmitSynthesize.setEnabled(true);
                    Toast.makeText(mContext, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                }
            });
    }

    @Override
    protected void initView() {
        // Clears the teardown flags and bumps generation, so callbacks started for an earlier view
        // instance are ignored.
        cancelled = false;
        requestingPermission = false;
        generation++;
        getStateLayout().showSuccessView();
        updatePhotoUi();
        updateVoiceUi();

        mSeekbarVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null) {
                    int duration = mediaPlayer.getDuration();
                    // Progress 25 of a 8000 ms clip seeks to 2000 ms and shows 00:02. Only user
                    // drags seek; programmatic updates pass fromUser false.
                    int newPosition = (int) (((float)progress / 100) * duration);
                    mediaPlayer.seekTo(newPosition);
                    int seconds = newPosition / 1000;
                    mTvVoicePlayTime.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    @OnClick({R.id.ll_add_photo, R.id.iv_photo_result, R.id.btn_submit_synthesize, R.id.iv_voice_play_btn, R.id.iv_voice_delete_btn, R.id.iv_add_voice, R.id.iv_add_photo})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_add_photo:
            case R.id.iv_add_photo:
                if (smallClickActivity != null) {
                    smallClickActivity.sendLog(131, "");
                }
                if (pictureFragment == null) {
                    pictureFragment = new PictureFragment();
                }
                Bundle bundle = new Bundle();
                // 902 and 903 are the request codes that onActivityResult matches; number 1 limits
                // the pick to a single image.
                bundle.putInt("choose", 902);
                bundle.putInt("camera", 903);
                bundle.putInt("number", 1);
                pictureFragment.setArguments(bundle);
                // The dialog fragment is reused across taps, with its arguments replaced each
                // time.
                pictureFragment.show(getChildFragmentManager(), null);
                break;
            case R.id.iv_photo_result:
                // The result image is only visible once photoPath is set.
                BigPicActivity.show(mContext, photoPath);
                break;
            case R.id.btn_submit_synthesize:
                submit();
                break;
            case R.id.iv_add_voice:

                onVoiceButtonClicked();
                break;
            case R.id.iv_voice_play_btn:
                togglePlayback();
                break;
            case R.id.iv_voice_delete_btn:
                resetVoice();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive after teardown are ignored.
        if (cancelled || getStateLayout() == null) return;
        if(resultCode == Activity.RESULT_OK){
            if (requestCode == 902 || requestCode == 903) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && !selectList.isEmpty()) {
                    // Takes the compressed path of the first item; a new pick replaces the earlier
                    // photo.
                    photoPath = selectList.get(0).getCompressPath();
                    RequestBuilder<Bitmap> thumbnail = Glide.with(mContext)
                            .asBitmap();
                    thumbnail.load(photoPath);
                    RequestOptions options = new RequestOptions()
                            .bitmapTransform(new RoundedCornerTransform(mContext, 13));
                    thumbnail.apply(options).into(mIvPhotoResult);
                    updatePhotoUi();
                }
            }
        }
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host leaves smallClickActivity null, which disables sending.
        if (getActivity() instanceof SmallClickActivity) {
            smallClickActivity = (SmallClickActivity) getActivity();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Uploads are cancelled first, then the recording, so the worker sees cancelled before the
        // handlers are cleared.
        disposables.clear();
        cancelRecording();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Removes the timer, playback polling, any pending worker completion post and the debounce
        // reset.
        handler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        recording = false;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // State is reset so a recreated view starts idle with no photo, clip or URL.
        recordState = 0;
        recordSeconds = 0;
        totalSeconds = 0;
        voiceFile = null;
        photoPath = null;
        voiceUrl = null;
        // Bindings are released before the superclass call, after every view reference above has
        // been used.
        releaseViewBindings();
        super.onDestroyView();
    }
}

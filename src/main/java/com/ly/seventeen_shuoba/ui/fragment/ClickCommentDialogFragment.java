/*
 * A dialog that lists the questions of the EvaluateBean passed under the "bean" argument, lets the
 * user pick a letter answer for each, and can record microphone audio to a WAV file on a
 * background thread. On commit it stops any recording, screenshots the header and question list
 * into a PNG, uploads it, then uploads the audio when the bean has an audio path, and finally
 * posts a ClickCommentEvent on the default EventBus and dismisses itself. The recording thread and
 * the main thread share the recording flag, audioRecord, voiceFile and the start and stop times;
 * the recording thread changes views only by posting to uiHandler. Uploads run image first, with
 * the audio upload chained from the image upload's callback.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.carlos.voiceline.mylibrary.VoiceLineView;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.ClickCommentEvent;
import com.ly.seventeen_shuoba.bean.EvaluateBean;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.EvaluateDetailAdapter;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClickCommentDialogFragment extends BaseDialogFragment {

    /**
     * Written on the main thread by stopRecording and onDestroy, and read by the recording
     * thread's loop, which ends when this becomes false. The recording thread clears it when
     * recording fails.
     */
    public volatile boolean recording;
    @BindView(R.id.mIvClose)
    ImageView mIvClose;
    @BindView(R.id.mIvRecord)
    ImageView mIvRecord;
    @BindView(R.id.mLlAudio)
    LinearLayout mLlAudio;
    @BindView(R.id.mLlComment)
    LinearLayout mLlComment;
    @BindView(R.id.mRlBottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.mRlHead)
    RelativeLayout mRlHead;
    @BindView(R.id.mRvComment)
    RecyclerView mRvComment;
    @BindView(R.id.mTvCommentTitle)
    TextView mTvCommentTitle;
    @BindView(R.id.mTvCommit)
    TextView mTvCommit;
    @BindView(R.id.mTvRecordAgain)
    TextView mTvRecordAgain;
    @BindView(R.id.mTvTime)
    TextView mTvTime;
    @BindView(R.id.mView9)
    View mView9;
    @BindView(R.id.mVoiceLine)
    VoiceLineView mVoiceLine;
    /**
     * Holds one 4096-byte read chunk while recording and is then replaced by the whole recording,
     * which is why startRecording allocates it anew each time.
     */
    private byte[] audioBuffer;
    private MessageDialog loadingDialog;
    private FileOutputStream outputStream;
    private AudioRecord audioRecord;
    private File voiceFile;
    private Activity activity;
    /**
     * The start time is taken on the recording thread and the end time on the main thread; their
     * difference becomes the duration in seconds sent with the event.
     */
    private long recordStartTime, recordEndTime;
    private EvaluateBean evaluateBean;
    /**
     * Replaced in initViews by the bean's own list, so answers chosen in the adapter are written
     * straight into the bean whose Details are posted.
     */
    private List<EvaluateBean.DetailsBean> details = new ArrayList<>();
    private int scoreType = 0;
    /**
     * Set on a record click and cleared one second later through handler, so repeated taps within
     * that second start no second recording.
     */
    private boolean clickLocked = false; // 防误触标志

    /**
     * Set by the image upload and read when the event is built, which may happen later in the
     * audio upload's callback.
     */
    private String imageUrl;
    private File imageFile;

    /**
     * handler only carries the click-lock reset, while uiHandler carries view updates posted from
     * the recording thread; both use the looper of the thread that created the fragment.
     */
    private Handler handler = new Handler();
    private Handler uiHandler=new Handler();

    // 启动异步录音
    private void startRecording() {
        // A new chunk buffer is needed because the previous recording replaced audioBuffer with
        // its full data.
        audioBuffer = new byte[4096];
        new Thread(this::recordAudio).start();
    }


    // 保存 bitmap 到文件并上传
    private void saveBitmap(Bitmap bitmap) {
        // Screenshots go to a "Boohee" folder in the external cache; mkdir creates only that last
        // folder level.
        File filesDir = new File(getActivity().getExternalCacheDir(), "Boohee");
        if (!filesDir.exists()) {
            filesDir.mkdir();
        }

        // Naming by current milliseconds keeps successive commits from overwriting each other's
        // image.
        String photoName = System.currentTimeMillis() + ".png";
        imageFile = new File(filesDir, photoName);

        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Flag 1 marks the image upload; its success callback decides whether the audio upload
            // follows.
            uploadFile(imageFile.getAbsolutePath(), 1);
        } catch (IOException e) {
            e.printStackTrace();
            // Re-enabled because onViewClicked disabled the button before saving; without this the
            // user could not retry.
            mTvCommit.setEnabled(true);
        }
    }

    // 录制音频
    private void recordAudio() {
        // The start time is stamped when the thread actually runs, slightly after the tap.
        recordStartTime = System.currentTimeMillis();
        recording = true;

        // View changes go through uiHandler because this method runs on the recording thread.
        uiHandler.post(()->{
            mRlBottom.setVisibility(View.VISIBLE);
            mVoiceLine.setVisibility(View.VISIBLE);
            mIvRecord.setVisibility(View.GONE);
            mTvRecordAgain.setVisibility(View.GONE);
        });
        // 在新线程中初始化和使用AudioRecord对象进行录音
        try {
            // 创建音频文件
            voiceFile = new File(getActivity().getExternalCacheDir().getAbsolutePath() + "/voice/" + System.currentTimeMillis() +".wav");
            if (!voiceFile.getParentFile().exists()) {
                voiceFile.getParentFile().mkdirs();
            }
            if (!voiceFile.exists()) {
                voiceFile.createNewFile();
            }

            // 创建输出流
            outputStream = new FileOutputStream(voiceFile);

            // 创建AudioRecord对象
            int bufferSize = AudioRecord.getMinBufferSize(16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(4096, bufferSize));

            // 开始录音
            audioRecord.startRecording();
            // Samples collect in memory first because the WAV header needs the total data length,
            // which is known only when the loop ends.
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // 录制音频
            while (recording) {
                int read = audioRecord.read(audioBuffer, 0, 4096);
                // A read returning zero or a negative error code adds nothing to the recording.
                if (read > 0) {
                    byteArrayOutputStream.write(audioBuffer, 0, read);
                }
            }
            audioBuffer = byteArrayOutputStream.toByteArray();
            // 写入WAV文件头信息和录制的数据
            outputStream.write(CommonUtils.buildWavHeader(audioBuffer.length));
            outputStream.write(audioBuffer);
            // 停止录音
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;

            byteArrayOutputStream.close();
            outputStream.close();
        } catch (IOException | RuntimeException e) {
            // On an error the recording is abandoned, so the file may be left empty or partial.
            e.printStackTrace();
            // Clearing the flag lets a later record click start a new recording.
            recording = false;
            releaseRecorder();
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            uiHandler.post(() -> {
                // The post may run after the dialog's view is gone, so it returns without touching
                // views.
                if (getView() == null) {
                    return;
                }
                mRlBottom.setVisibility(View.GONE);
                mIvRecord.setVisibility(View.VISIBLE);
            });
        }
    }

    private void releaseRecorder() {
        // The field is cleared before release so code reading audioRecord afterwards sees null
        // rather than a released recorder.
        AudioRecord record = audioRecord;
        audioRecord = null;
        if (record != null) {
            record.release();
        }
    }

    // 停止录音
    private void stopRecording() {
        // The end time is stamped here on the main thread at the moment the user stops.
        recordEndTime = System.currentTimeMillis();
        recording = false;
        // A null audioRecord means the recorder was never created or was already released, so the
        // views are left as they are.
        if (audioRecord != null) {
            audioRecord.stop();
            mRlBottom.setVisibility(View.GONE);
            mTvRecordAgain.setVisibility(View.VISIBLE);
            // A non-empty audioPath is what makes a later commit upload the audio after the image.
            evaluateBean.audioPath = voiceFile.getAbsolutePath();

        }
    }
    /**
     * Stays empty when there is no audio, and that empty value is what the event then carries.
     */
    private String audioUrl = "";
    // 上传文件
    private void uploadFile(String filePath, int flag) {
        // The loading dialog is created once and reused for both the image and the audio upload.
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(getActivity());
        }
        loadingDialog.showSafely();
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // Image and audio both go through this same uploader call; the flag only decides what is
        // done with the returned data.
        OssUploader.getInstance(MyApplication.getAppContext())
                .uploadAudio(file)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<NoVipBean>(null) {

                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        Toast.makeText(getActivity(), "网络异常，请检查网络~", Toast.LENGTH_SHORT).show();
                        mTvCommit.setEnabled(true);
                    }

                    @Override
                    public void onNext(NoVipBean response) {
                        // Code 0 means success; the returned data is stored as imageUrl or
                        // audioUrl depending on the flag.
                        if (response.getCode() == 0) {
                            if (flag == 1) {
                                imageUrl = response.getData();
                                // With no recorded audio, the event is posted right after the
                                // image upload; otherwise the audio upload is chained and the
                                // event waits for it.
                                if (TextUtils.isEmpty(evaluateBean.audioPath)) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    // Answers are joined in list order, for example answers A, C
                                    // and B give "ACB".
                                    for (int i = 0; i < details.size(); i++) {
                                        stringBuilder.append(details.get(i).Answer);
                                    }
                                    // Integer division truncates here, so 2500 ms gives 2; if
                                    // nothing was recorded both times stay 0 and the duration is
                                    // 0.
                                    EventBus.getDefault().post(new ClickCommentEvent(imageUrl, audioUrl, stringBuilder.toString(), evaluateBean.Details, (int) ((recordEndTime-recordStartTime)/1000)));
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismissSafely();
                                    }
                                    dismiss();
                                } else {
                                    //上传音频文件
                                    uploadFile(evaluateBean.audioPath, 2);
                                }
                            } else if (flag == 2) {
                                audioUrl = response.getData();

                                StringBuilder stringBuilder = new StringBuilder();
                                for (int i = 0; i < details.size(); i++) {
                                    stringBuilder.append(details.get(i).Answer);
                                }
                                // Here the duration is rounded up instead: 2500 ms gives 2.5f and
                                // then 3.
                                EventBus.getDefault().post(new ClickCommentEvent(imageUrl, audioUrl, stringBuilder.toString(), evaluateBean.Details,(int) Math.ceil((recordEndTime-recordStartTime)/1000f)));
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismissSafely();
                                }
                                dismiss();
                            }
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                            mTvCommit.setEnabled(true);
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_click_comment;
    }

    @OnClick({R.id.iv_close, R.id.iv_record, R.id.replayButton, R.id.tv_commit, R.id.voice_stop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_record:
            // Both ids lead to a fresh recording after the permission request; a recording already
            // in progress makes the click do nothing.
            case R.id.replayButton: {
                    PermissionBuilder builder = PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
                    // Asks PermissionX to show the reason dialog before the system permission
                    // prompt.
                    builder.explainReasonBeforeRequest();
                    builder.onExplainRequestReason(new ExplainReasonCallback() {
                        @Override
                        public void onExplainReason(ExplainScope scope, List<String> list) {
                            scope.showRequestReasonDialog(list, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音交流。", "去开启", "取消");
                        }
                    });
                    builder.onForwardToSettings((scope, list) ->
                            scope.showForwardToSettingsDialog(list, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                    // Storage and microphone permissions must all be granted; any denial shows a
                    // toast and records nothing.
                    builder.request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            if (!recording) {
                                if (clickLocked) return;
                                clickLocked = true;
                                handler.postDelayed(() -> clickLocked = false, 1000); // 1秒内防重复点击
                                startRecording();
                            }
                        } else {
                            Toast.makeText(getActivity(), "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                        }
                    });

                }
                break;
            case R.id.tv_commit:
                // Disabled at once so a second tap cannot start a second upload; each failure path
                // enables it again.
                mTvCommit.setEnabled(false);
                // A running recording is stopped first so its path is on the bean before the
                // uploads begin.
                if (recording) {
                    stopRecording();
                }
                // One image captures the header and the question list together.
                Bitmap bitmapVertica = CommonUtils.captureRelativeScreenshot(mRlHead, mRvComment);
                saveBitmap(bitmapVertica);
                break;
            case R.id.voice_stop:
                if (recording) {
                    stopRecording();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        // Without a bean or its Details, the dialog stays open with an empty list after the toast.
        evaluateBean = (EvaluateBean) getArguments().getSerializable("bean");
        if (evaluateBean == null || evaluateBean.Details == null) {
            Toast.makeText(activity, "量表数据获取异常~请检查网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // A bean that already carries audio opens with the record button hidden and the re-record
        // button shown.
        if (!TextUtils.isEmpty(evaluateBean.audioPath)) {
            mRlBottom.setVisibility(View.GONE);
            mIvRecord.setVisibility(View.GONE);
            mTvRecordAgain.setVisibility(View.VISIBLE);
        }
        mTvCommentTitle.setText(evaluateBean.Title);
        details = evaluateBean.Details;

        // Numbers the questions from 1, so the third item gets Index 3.
        for (int i = 0; i < details.size(); i++) {
            EvaluateBean.DetailsBean detailsBean = details.get(i);
            detailsBean.Index = i + 1;
        }


        scoreType = evaluateBean.ScoreType;
        EvaluateDetailAdapter evaluateDetailAdapter = new EvaluateDetailAdapter(R.layout.item_evaluate_detail, details, scoreType);
        mRvComment.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvComment.setAdapter(evaluateDetailAdapter);
        evaluateDetailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EvaluateBean.DetailsBean detailsBean = details.get(position);
            switch (view.getId()) {
                // 根据控件ID设置所选答案 (the ids the adapter registers: the n-th box or the 是/否 mark is the letter it shows)
                case R.id.item_evaluate_detail_first_rb:
                case R.id.item_evaluate_detail_self_mark_tv:
                    detailsBean.Answer = "A";
                    break;
                case R.id.item_evaluate_detail_second_rb:
                case R.id.item_evaluate_detail_mark_tv:
                    detailsBean.Answer = "B";
                    break;
                case R.id.item_evaluate_detail_third_rb:
                    detailsBean.Answer = "C";
                    break;
                case R.id.item_evaluate_detail_four_rb:
                    detailsBean.Answer = "D";
                    break;
                case R.id.item_evaluate_detail_five_rb:
                    detailsBean.Answer = "E";
                    break;
                default:
                    break;
            }
            // Redraws the rows so the list shows the newly chosen answer.
            evaluateDetailAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toast in initViews.
        activity = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops and releases a recording that is still running when the dialog is destroyed;
        // clearing the flag below ends the thread's loop.
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        if (handler != null) {
            // Drops a pending click-lock reset.
            handler.removeCallbacksAndMessages(null);
        }
        // Drops view updates the recording thread has queued, since the views they touch are being
        // torn down.
        uiHandler.removeCallbacksAndMessages(null);
        recording = false;
    }
}

/*
 * Runs the student side of an interactive classroom session: the server pushes questions over a
 * WebSocket, and the student answers by tapping options, filling blanks, recording audio or
 * sending a picture. initView starts SocketThread, which creates a SocketClient once and stores it
 * in webSocket. That client then changes the views through mainHandler and sets the shared fields
 * answerType, maxLetter, answerList and picPath, and endquestion clears answerContent.
 * onViewClicked builds answers from those fields and sends them as click messages only while the
 * socket is OPEN. Audio is recorded on a worker thread that streams PCM chunks over the socket and
 * writes a WAV file for playback; the volatile recording flag and the audioRecord field stop it.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.bean.ClickFillStudentBean;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.network.JWebSocketClient;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.Observer;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.java_websocket.enums.ReadyState;

import qiu.niorgai.StatusBarCompat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 互动课堂
 */
public class StudentClickActivity extends BaseActivity {


    /**
     * Bound from activity_studentclick with Butter Knife; SocketClient changes the visibility of
     * these views directly from posted runnables.
     */
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_true)
    Button mBtnTrue;
    @BindView(R.id.btn_false)
    Button mBtnFalse;
    @BindView(R.id.btn_a)
    Button mBtnA;
    @BindView(R.id.btn_b)
    Button mBtnB;
    @BindView(R.id.btn_c)
    Button mBtnC;
    @BindView(R.id.btn_d)
    Button mBtnD;
    @BindView(R.id.btn_e)
    Button mBtnE;
    @BindView(R.id.btn_f)
    Button mBtnF;
    @BindView(R.id.btn_record)
    Button mBtnRecord;
    @BindView(R.id.btn_play)
    Button mBtnPlay;
    @BindView(R.id.btn_send)
    Button mBtnSend;
    @BindView(R.id.btn_pic)
    Button mBtnPic;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;

    /**
     * Set by SocketThread off the main thread, then read by SocketClient, the click handlers and
     * the recorder thread; closeWebSocket nulls it.
     */
    public JWebSocketClient webSocket;
    /**
     * Allocated for each recording by clickSocketRecorder and reused for every read in that
     * recording.
     */
    private byte[] buffer;
    private FileOutputStream fileOutput;
    /**
     * The recorder currently used by the loop; the loop runs only while this still equals its own
     * local recorder, so nulling it in onDestroy also ends the loop.
     */
    private AudioRecord audioRecord;
    /**
     * Written on the main thread by socketStopRecord and onDestroy and read by the recorder
     * thread's loop, hence volatile.
     */
    public volatile boolean recording;
    /**
     * Decides whether a play tap starts or stops playback; true from prepareAsync until completion
     * or a stop tap.
     */
    private boolean playing;
    private MediaPlayer mediaPlayer;
    /**
     * One WAV file per user under the external cache voice folder; each new recording overwrites
     * it.
     */
    private File recordFile;

    /**
     * Set by startquestion. Types 6 and 7 collect letters, 8 sends the blanks, 9 sends a picture,
     * and any other type sends each tap at once.
     */
    public volatile int answerType;  //答案类型
    /**
     * Letters collected for types 6 and 7; null before the first letter, which TextUtils.isEmpty
     * treats like empty.
     */
    String answerContent;
    /**
     * Shared with ClickFillAdapter for type 8; entries are created empty by startquestion, one per
     * blank.
     */
    public List<ClickFillStudentBean> answerList = new ArrayList<>();   //填空答案
    /**
     * Compressed path of the picked picture; emptied by endquestion.
     */
    String picPath;
    private PictureFragment pictureFragment;
    private MessageDialog loadingDialog;
    private String playPath;
    /**
     * Blocks a second recording start within one second of a start.
     */
    private boolean clickLocked = false;
    private Handler delayHandler = new Handler();
    /**
     * Created while the activity is constructed, so it posts to that thread's looper; SocketClient
     * sends all its view work through it.
     */
    Handler mainHandler = new Handler();
    /**
     * Cap on collected letters for type 7, checked only once at least one letter exists.
     */
    int maxLetter;

    static class SocketThread extends Thread {

        /**
         * Weak so the thread does not keep the activity alive.
         */
        private final WeakReference<StudentClickActivity> activityRef;

        public SocketThread(StudentClickActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            StudentClickActivity activity = activityRef.get();
            // Only a run with no stored client creates one; later runs with a client already
            // stored do nothing.
            if (activity.webSocket == null) {
                URI uri = URI.create("wss://ws.example/q");
                JWebSocketClient client = new SocketClient(this, uri, activity);
                activity.webSocket = client;
                try {
                    // Connection failures are only printed here; the state layout changes only
                    // through the client's callbacks.
                    client.connect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     * Shows a reused loading dialog, uploads the file through OssUploader with the exam service,
     * and on success sends the returned data as the click content.
     */
    private void uploadImage(File file) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("上传中...");
        loadingDialog.showSafely();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(file).withService(ApiClient.EXAM_API_SERVICE)
                .subscribe(new Observer<NoVipBean>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                    }

                    @Override
                    public void onNext(NoVipBean bean) {
                        // The dialog is dismissed on both the success and error paths; onComplete
                        // does nothing.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Only the data string returned by the upload is sent, never the local
                        // path; if the socket is not OPEN at that moment, the upload still counts
                        // but nothing is sent and no message is shown.
                        if (bean != null && bean.getCode() == 0 && !TextUtils.isEmpty(bean.getData())) {
                            if (webSocket != null && webSocket.getReadyState() == ReadyState.OPEN) {
                                JsonObject object = new JsonObject();
                                object.addProperty("action", "click");
                                object.addProperty("deviceId", SharedPreferencesUtil.getString2(StudentClickActivity.this, "userId"));
                                object.addProperty("content", bean.getData());
                                webSocket.send(object.toString());
                                Log.e("StudentClickActivity", "图片路径上传: " + object.toString());
                            }
                        } else {
                            Toast.makeText(StudentClickActivity.this, "上传图片失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(StudentClickActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开始录音，边录边通过WebSocket发送
     */
    private void clickSocketRecorder() {
        // 4096 bytes is 2048 16-bit mono samples, about 128 ms of audio at 16 kHz. A fresh buffer
        // is allocated for each recording.
        int bufferSize = 4096;
        buffer = new byte[bufferSize];
        // socketStartRecord blocks in its read loop until stopped, so it runs on a new thread. The
        // label changes to the stop label at once, and btn_record reads that label to decide what
        // the next tap does.
        new Thread(this::socketStartRecord).start();
        mBtnRecord.setText("点击结束");

    }

    /**
     * The finally block always nulls webSocket, including when the state is CLOSING or CLOSED and
     * close() is not called.
     */
    private void closeWebSocket() {
        try {
            if (webSocket != null && (webSocket.getReadyState() == ReadyState.OPEN
                    || webSocket.getReadyState() == ReadyState.NOT_YET_CONNECTED)) {
                // The inner null assignment is repeated by the finally block.
                webSocket.close();
                webSocket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocket = null;
        }
    }

    /**
     * 播放
     *
     * @param recodepath 本地URL路径
     */
    private void doRecoderPlay(final String recodepath) {
        // An empty path shows the expired-audio toast and plays nothing.
        if (TextUtils.isEmpty(recodepath)) {
            Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        playPath = recodepath;
        // Spaces and special characters are encoded before the path is used as the data source.
        playPath = CommonUtils.encodeUrlSpaces(playPath);
        playPath = CommonUtils.encodeSpecialChars(playPath);
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            try {
                // isPlaying throws IllegalStateException when the player is in the error state;
                // that player is then replaced with a fresh one.
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (isPlaying) {
                mediaPlayer.stop();
            }
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns the player to idle, which setDataSource requires whether the player is new
        // or reused.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(playPath);
            mediaPlayer.setOnCompletionListener(mediaPlayer -> playing = false);
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.setLooping(false);
            mediaPlayer.prepareAsync();
            // playing becomes true before preparation finishes, so a play tap during preparation
            // takes the stop-and-reset path.
            playing = true;
            // Playback starts only when asynchronous preparation completes.
            mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebSocket() {
        SocketThread socketThread = new SocketThread(this);
        socketThread.start();
    }


    private void socketStartRecord() {
        // The socket first gets a WAV header with length 0, because the total size is unknown
        // while streaming; the local file gets a header with the real length after the loop.
        byte[] wavHeader = CommonUtils.buildWavHeader(0);
        JWebSocketClient client = webSocket;
        if (client != null && client.getReadyState() == ReadyState.OPEN) {
            client.send(wavHeader);
        }
        Log.e("StudentClickActivity", "加wav头文件: " + Arrays.toString(wavHeader));
        // 16 kHz mono 16-bit PCM; the WAV headers from CommonUtils.buildWavHeader must match this
        // format.
        int mSampleRate = 16000;
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        recording = true;
        byte[] readBuffer = buffer;
        FileOutputStream output = null;
        AudioRecord record = null;
        try {
            // FileOutputStream truncates any existing file, so the previous recording for this
            // user is replaced.
            recordFile = new File(getExternalCacheDir().getAbsolutePath() + "/voice/" + userId + ".wav");
            if (!recordFile.getParentFile().exists()) {
                recordFile.getParentFile().mkdirs();
            }
            if (!recordFile.exists()) {
                recordFile.createNewFile();
            }
            output = new FileOutputStream(recordFile);
            fileOutput = output;
            int channelConfig = AudioFormat.CHANNEL_IN_MONO;
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            int minBufferSize = AudioRecord.getMinBufferSize(mSampleRate, channelConfig, audioFormat);
            // The recorder buffer is 4096 bytes or the device minimum, whichever is larger.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, mSampleRate, channelConfig, audioFormat, Math.max(4096, minBufferSize));
            audioRecord = record;
            record.startRecording();

            ByteArrayOutputStream pcmData = new ByteArrayOutputStream();
            // Ends when socketStopRecord clears recording or when onDestroy replaces audioRecord.
            while (recording && audioRecord == record) {
                // Each positive read is kept for the file and also sent as a binary frame trimmed
                // to bytesRead; for example, a 3000-byte read sends a 3000-byte frame, not the
                // full 4096.
                int bytesRead = record.read(readBuffer, 0, readBuffer.length);
                if (bytesRead > 0) {
                    pcmData.write(readBuffer, 0, bytesRead);
                    if (webSocket != null && webSocket.getReadyState() == ReadyState.OPEN) {
                        webSocket.send(Arrays.copyOf(readBuffer, bytesRead));
                        Log.e("StudentClickActivity", "mBuffer: " + Arrays.toString(readBuffer));
                    } else {
                        Log.e("StudentClickActivity", "mClient = null");
                    }

                }
            }
            // pcm holds the full recording; the 4096-byte read buffer is left as it is.
            byte[] pcm = pcmData.toByteArray();
            // Example: 5 s of audio is 16000 × 2 × 5 = 160000 PCM bytes, so the header is built
            // with 160000 and those bytes follow it.
            output.write(CommonUtils.buildWavHeader(pcm.length));
            output.write(pcm);
            record.stop();
            record.release();
            if (audioRecord == record) {
                audioRecord = null;
            }
            pcmData.close();
            output.close();
            // The text message marks the end of the audio stream once the local file is complete.
            webSocket.send("{'action':'uploaded'}");
            Log.e("StudentClickActivity", "{'action':'uploaded'}");
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (record != null) {
                record.release();
                if (audioRecord == record) {
                    audioRecord = null;
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }


    /**
     * 结束录音
     */
    final void socketStopRecord() {
        // Clearing the flag first lets the worker loop exit after its current read; the label is
        // restored only when a recorder exists.
        recording = false;
        AudioRecord record = audioRecord;
        if (record != null) {
            record.stop();
            mBtnRecord.setText("开始录音");
        }
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_studentclick, null,
                false);
    }

    @Override
    protected void initView() {
        // Keeps the screen on for the session, an effect onDestroy reverses, and starts
        // connecting.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black_share));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initWebSocket();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 902 and 903 are the choose and camera codes that btn_pic passes to PictureFragment.
        if (requestCode == 902 || requestCode == 903) {
            if (resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first picked item is used; its compressed path is kept in picPath and
                // shown center-cropped, with the placeholder on error.
                LocalMedia localMedia = selectList.get(0);
                picPath = localMedia.getCompressPath();
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .error(R.drawable.img_bk_loading);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext()).asBitmap();
                requestBuilder.load(picPath);
                requestBuilder.apply(requestOptions)
                        .into(mIvPic);
            }
        }
    }

    @Override
    protected void reLoad() {
        // Reconnects the existing client, which then runs onOpen again and sends the connect and
        // sign-in messages.
        webSocket.reconnect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The socket is closed first, then the player is released and the recorder stopped.
        closeWebSocket();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        AudioRecord record = audioRecord;
        if (record != null) {
            record.stop();
            // Nulling audioRecord ends the worker loop through its identity check, even if the
            // worker is still inside a read.
            audioRecord = null;
        }
        if (delayHandler != null) {
            // Drops a pending click-lock unlock.
            delayHandler.removeCallbacksAndMessages(null);
        }
        recording = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @OnClick({R.id.tv_back, R.id.btn_true, R.id.btn_false, R.id.btn_a, R.id.btn_b, R.id.btn_c,
            R.id.btn_d, R.id.btn_e, R.id.btn_f, R.id.btn_cancel, R.id.btn_record, R.id.btn_play,
            R.id.btn_send, R.id.btn_signin, R.id.btn_pic, R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the full-size picture only once a picture has been picked.
            case R.id.iv_pic:
                if (!TextUtils.isEmpty(picPath)) {
                    BigPicActivity.show(this, picPath);
                }
                break;
            case R.id.btn_pic: //上传图片
                // The same fragment instance is reused; its arguments carry request codes 902 and
                // 903, which onActivityResult checks, and a limit of one picture.
                if (pictureFragment == null) {
                    pictureFragment = new PictureFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("choose", 902);
                bundle.putInt("camera", 903);
                bundle.putInt("number", 1);
                pictureFragment.setArguments(bundle);
                pictureFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.btn_a:
                // Letter and True/False taps are either collected or sent at once, depending on
                // answerType; see sendSocketClickContent.
                sendSocketClickContent("A");
                break;
            case R.id.btn_b:
                sendSocketClickContent("B");
                break;
            case R.id.btn_c:
                sendSocketClickContent("C");
                break;
            case R.id.btn_d:
                sendSocketClickContent("D");
                break;
            case R.id.btn_e:
                sendSocketClickContent("E");
                break;
            case R.id.btn_f:
                sendSocketClickContent("F");
                break;
            case R.id.btn_true:
                sendSocketClickContent("True");
                break;
            case R.id.btn_false:
                sendSocketClickContent("False");
                break;
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_cancel:
                // Removes the last collected letter and does nothing when none exists. Type 6
                // shows the raw string; any other type uses the same five-letter grouping as
                // sendSocketClickContent.
                if (!TextUtils.isEmpty(answerContent)) {
                    answerContent = answerContent.substring(0, answerContent.length() - 1);
                    if (answerType == 6) { //多选
                        mTvTitle.setText(answerContent);
                    } else {
                        char[] newChar = answerContent.toCharArray();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < newChar.length; i++) {
                            // Groups of five, two groups per line: "ABCDEFGHIJKL" displays as
                            // "ABCDE    FGHIJ", a line break, then "KL".
                            if (i % 5 == 0 && i % 10 != 0) {
                                sb.append("    ").append(newChar[i]);
                            } else if (i != 0 && i % 10 == 0) {
                                sb.append("\n").append(newChar[i]);
                            } else {
                                sb.append(newChar[i]);
                            }
                        }
                        mTvTitle.setText(sb.toString());
                    }
                }
                break;
            case R.id.btn_record:
                // Both starting and stopping a recording go through this permission request; once
                // it is granted, the button's current label chooses the action.
                PermissionBuilder options = PermissionX.init(this)
                        .permissions("android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.RECORD_AUDIO");
                options.explainReasonBeforeRequest();
                options.onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音交流。", "去开启", "取消"));
                options.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                options.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        String buttonText = mBtnRecord.getText().toString();
                        if (TextUtils.equals("开始录音", buttonText)) {
                            // Only starts are locked; a stop tap within the second still goes
                            // through.
                            if (clickLocked) return;
                            clickLocked = true;
                            delayHandler.postDelayed(() -> clickLocked = false, 1000);
                            // The player is stopped and released before recording so that playback
                            // does not overlap it; the next play tap creates a new player.
                            if (mediaPlayer != null) {
                                try {
                                    mediaPlayer.stop();
                                    mediaPlayer.release();
                                    mediaPlayer = null;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            clickSocketRecorder();
                        } else if (TextUtils.equals("点击结束", buttonText)) {
                            socketStopRecord();
                        }
                    } else {
                        Toast.makeText(this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.btn_play:
                // A tap while playing stops and resets the player instead of restarting playback.
                if (playing) {
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                    }
                    playing = false;
                } else {
                    if (recordFile != null) {
                        if (recordFile.exists()) {
                            doRecoderPlay(recordFile.getAbsolutePath());
                        } else {
                            Toast.makeText(this, "暂无音频可以播放", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // With no recording made in this run, the per-user path is rebuilt so that
                        // a file left by an earlier recording can still be played.
                        recordFile = new File(getExternalCacheDir().getAbsolutePath() + "/voice/"
                                + SharedPreferencesUtil.getString2(this, "userId")
                                + ".wav");
                        if (recordFile.exists()) {
                            doRecoderPlay(recordFile.getAbsolutePath());
                        } else {
                            Toast.makeText(this, "暂无音频可以播放", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.btn_send:
                if (answerType == 8) {
                    // Type 8 joins every blank with '#'; for example, blanks "x", "" and "y" give
                    // "x##y".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < answerList.size(); i++) {
                        if (i == answerList.size() - 1) {
                            sb.append(answerList.get(i).getAnswerContent());
                        } else {
                            sb.append(answerList.get(i).getAnswerContent());
                            sb.append("#");
                        }
                    }
                    String content = sb.toString();
                    // Removing the separators checks whether every blank is empty; "##" counts as
                    // no answer.
                    String replace = content.replace("#", "");
                    if (TextUtils.isEmpty(replace)) {
                        Toast.makeText(this, "请输入答案~", Toast.LENGTH_SHORT).show();
                    } else {
                        if (webSocket != null && webSocket.getReadyState() == ReadyState.OPEN) {
                            JsonObject object = new JsonObject();
                            object.addProperty("action", "click");
                            object.addProperty("deviceId", SharedPreferencesUtil.getString2(this, "userId"));
                            object.addProperty("content", content);
                            webSocket.send(object.toString());
                            Log.e("StudentClickActivity", "按键命令发送: " + object.toString());
                            // The keyboard is hidden only after a send; answerList is kept, so
                            // typed text stays until endquestion.
                            CommonUtils.hideActivityKeyboard(this, MyApplication.getInstance());
                        }
                    }
                } else if (answerType == 9) {
                    if (TextUtils.isEmpty(picPath)) {
                        Toast.makeText(this, "请上传图片~", Toast.LENGTH_SHORT).show();
                    } else {
                        // A picture is sent through the upload, which sends the click itself on
                        // success.
                        uploadImage(new File(picPath));
                    }
                } else {
                    // Only types 6 and 7 fill answerContent; it is cleared only after a send while
                    // OPEN, so a failed send keeps the letters.
                    if (TextUtils.isEmpty(answerContent)) {
                        Toast.makeText(this, "请输入选项~", Toast.LENGTH_SHORT).show();
                    } else {
                        if (webSocket != null && webSocket.getReadyState() == ReadyState.OPEN) {
                            JsonObject object = new JsonObject();
                            object.addProperty("action", "click");
                            object.addProperty("deviceId", SharedPreferencesUtil.getString2(this, "userId"));
                            object.addProperty("content", answerContent);
                            webSocket.send(object.toString());
                            Log.e("StudentClickActivity", "按键命令发送: " + object.toString());
                            answerContent = "";
                        }
                    }
                }
                break;
            case R.id.btn_signin:
                // A manual sign-in sends the same message that onOpen sends automatically.
                if (webSocket != null && webSocket.getReadyState() == ReadyState.OPEN) {
                    JsonObject object = new JsonObject();
                    object.addProperty("action", "signin");
                    object.addProperty("deviceId", SharedPreferencesUtil.getString2(this, "userId"));
                    webSocket.send(object.toString());
                    Log.e("StudentClickActivity", "开始签到: " + object.toString());
                }
                break;

        }
    }


    /**
     * socket发送选择答案
     *
     * @param answer 所选选项
     */
    public void sendSocketClickContent(String answer) {
        // Type 6 keeps each letter once, in tap order: taps A, C, A give "AC".
        if (answerType == 6) {
            if (TextUtils.isEmpty(answerContent)) {
                answerContent = answer;
            } else {
                if (!answerContent.contains(answer)) {
                    answerContent = answerContent + answer;
                }
            }
            mTvTitle.setText(answerContent);
        } else if (answerType == 7) {
            if (TextUtils.isEmpty(answerContent)) {
                answerContent = answer;
            } else {
                if (answerContent.length() < maxLetter) {
                    answerContent = answerContent + answer;
                }
            }
            char[] newChar = answerContent.toCharArray();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < newChar.length; i++) {
                if (i % 5 == 0 && i % 10 != 0) {
                    sb.append("    ").append(newChar[i]);
                } else if (i != 0 && i % 10 == 0) {
                    sb.append("\n").append(newChar[i]);
                } else {
                    sb.append(newChar[i]);
                }
            }
            mTvTitle.setText(sb.toString());
        } else {
            // Any other type shows the choice and sends it immediately, with no collecting.
            mTvTitle.setText(answer);
            if (webSocket != null && webSocket.getReadyState() == ReadyState.OPEN) {
                JsonObject object = new JsonObject();
                object.addProperty("action", "click");
                object.addProperty("deviceId", SharedPreferencesUtil.getString2(this, "userId"));
                object.addProperty("content", answer);
                webSocket.send(object.toString());
                Log.e("StudentClickActivity", "按键命令发送: " + object.toString());
            }
        }
    }
}

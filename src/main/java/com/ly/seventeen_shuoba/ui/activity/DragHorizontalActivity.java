/*
 * Runs a placement exercise: each sub-question in the JSON extra becomes a list entry, a tap turns
 * it into a labelled decal on the DecalView, and deleting a decal puts it back in the list. The
 * dragOptions list is changed by the item clicks, the delete listener and the reset button, and
 * each change is followed by notifyDataSetChanged. Optional question audio plays through one
 * reused MediaPlayer that drives the seek bar and time labels. Commit asks for storage
 * permissions, crops a screen capture to the paint area, saves it as a JPEG and uploads it. It
 * then posts the returned data in a DragHorizontalEvent and finishes, and a ClickEndEvent also
 * finishes the screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.bean.ClickConversationBean;
import com.ly.seventeen_shuoba.bean.ClickDragBean;
import com.ly.seventeen_shuoba.bean.ClickEndEvent;
import com.ly.seventeen_shuoba.bean.DragHorizontalEvent;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.ui.adapter.ClickDragAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DecalView;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class DragHorizontalActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_new_drag)
    ImageView mIvNewDrag;
    @BindView(R.id.dv_drag_layout)
    DecalView mDvDragLayout;
    @BindView(R.id.rl_paint)
    RelativeLayout mRlPaint;
    @BindView(R.id.rl_left)
    RelativeLayout mRlLeft;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.iv_rePlay)
    ImageView mIvRePlay;
    @BindView(R.id.ll_play)
    LinearLayout mLlPlay;
    @BindView(R.id.view7)
    TextView mView7;
    @BindView(R.id.rv_new_drag_option)
    RecyclerView mRvNewDragOption;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    private int lessonId;
    private int lessonDetailId;
    private String userId;
    /**
     * Created while the activity is constructed, so its posts run on the main thread; the download
     * thread in the item click uses it to touch the list and views.
     */
    private Handler mainHandler = new Handler();
    /**
     * Kept after initView so the reset button can rebuild the option list from the original
     * sub-questions.
     */
    private List<ClickConversationBean.BigQuestionInfoDataBean.SQuestionsBean> questions = new ArrayList<>();
    /**
     * Options still available to place; entries leave on tap and come back, with their bitmap,
     * when a decal is deleted.
     */
    private ArrayList<ClickDragBean> dragOptions = new ArrayList<>();
    /**
     * Carries the progress updater posts; every pause, completion and onDestroy clears all its
     * callbacks so no update runs against a stopped player.
     */
    Handler handler = new Handler();
    private boolean playing;
    private String audioPath;
    MediaPlayer mediaPlayer;
    /**
     * Millisecond offset saved on pause and passed to startPlay on the next play; completion
     * resets it to 0.
     */
    int playPosition;
    /**
     * One dialog shared by capture, save and upload, so each step only changes its message and
     * shows it if hidden.
     */
    private MessageDialog progressDialog;
    private String downloadDir;
    String audioFilePath;
    private String questionAudio;

    /**
     * The extra keys written here are the ones initView reads; a missing lessonId or
     * lessonDetailId is read back as 0.
     */
    public static void start(Context context, String questionJson, String questionAudio, int lessonId, int lessonDetailId) {
        Intent starter = new Intent(context, DragHorizontalActivity.class);
        starter.putExtra("questionJson", questionJson);
        starter.putExtra("questionAudio", questionAudio);
        starter.putExtra("lessonId", lessonId);
        starter.putExtra("lessonDetailId", lessonDetailId);
        context.startActivity(starter);
    }

    @Override
    protected View getSuccView() {
        return View.inflate(this, R.layout.activity_drag_horizontal, null);
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        mStateLayout.showSuccessView();
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightMode(this, true);
        Intent intent = getIntent();
        String questionJson = intent.getStringExtra("questionJson");
        questionAudio = intent.getStringExtra("questionAudio");
        lessonId = intent.getIntExtra("lessonId", 0);
        lessonDetailId = intent.getIntExtra("lessonDetailId", 0);
        userId = SharedPreferencesUtil.getString(this, "userId");
        Gson gson = new Gson();
        // questionJson must be present and valid JSON, because the result is dereferenced straight
        // away on the next line.
        ClickConversationBean clickConversationBean = gson.fromJson(questionJson, ClickConversationBean.class);
        // The decoder is chosen by a substring test, so a URL such as "a.gif?x=1" is loaded as an
        // animated GIF and any URL without ".gif" is loaded as a still bitmap.
        if (clickConversationBean.questionImage.contains(".gif")) {
            RequestBuilder<GifDrawable> preBuilder = Glide.with(this).asGif();
            preBuilder.load(clickConversationBean.questionImage).into(mIvNewDrag);
        } else {
            RequestBuilder<Bitmap> preBuilder =  Glide.with(this).asBitmap();
            preBuilder.load(clickConversationBean.questionImage).into(mIvNewDrag);
        }
        questions = clickConversationBean.sQuestions;
        dragOptions.clear();
        // One option per sub-question, in order, each starting with no bitmap so its first tap
        // triggers a download.
        for (int i = 0 ; i < clickConversationBean.sQuestions.size() ; i++) {
            dragOptions.add(new ClickDragBean(clickConversationBean.sQuestions.get(i).questionContent, null));
        }
        ClickDragAdapter adapter = new ClickDragAdapter(R.layout.item_drag_option, dragOptions);
        mRvNewDragOption.setLayoutManager(new LinearLayoutManager(this));

        mRvNewDragOption.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter quickAdapter, @NonNull View view, int position) {
                try {
                    ClickDragBean clickDragBean = dragOptions.get(position);
                    if (clickDragBean.bitmap != null) {
                        mDvDragLayout.addDecalWithLabel(clickDragBean.bitmap, clickDragBean.path);
                        dragOptions.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        // The bitmap is fetched on a new thread. The list and the view are
                        // updated through mainHandler on the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Bitmap bitmap = CommonUtils.downloadBitmap(clickDragBean.path);
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Removing by object rather than by the tapped
                                            // position matters because the list may have changed
                                            // while downloading; if the same entry was tapped
                                            // twice, or reset replaced the list, remove returns
                                            // false and no duplicate decal is added.
                                            if (dragOptions.remove(clickDragBean)) {
                                                mDvDragLayout.addDecalWithLabel(bitmap, clickDragBean.path);
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                } catch (IndexOutOfBoundsException e) {
                                    e.printStackTrace();
                                }
                            }
                        }).start();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            }
        });
        // A deleted decal goes back at the end of the list with its bitmap, so tapping it again
        // skips the download branch.
        mDvDragLayout.setOnDeleteListener(new DecalView.OnDecalDeleteListener() {
            @Override
            public void onDelete(String path, Bitmap bitmap) {
                dragOptions.add(new ClickDragBean(path, bitmap));
                adapter.notifyDataSetChanged();
            }
        });
        // The player row is shown only when an audio URL was passed; startPlay is also guarded by
        // the same emptiness test.
        if (!TextUtils.isEmpty(questionAudio)) {
            mLlPlay.setVisibility(View.VISIBLE);
        } else {
            mLlPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    @Subscribe
    public void onEvent(ClickEndEvent event) {
        finish();
    }

    @OnClick({R.id.iv_play, R.id.iv_rePlay, R.id.tv_commit, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                // Pausing saves the current offset before pause and drops pending progress
                // updates, so the next play resumes at playPosition.
                if (playing) {
                    playing = false;
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            playPosition = mediaPlayer.getCurrentPosition();
                            mediaPlayer.pause();
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mIvPlay.setImageResource(R.mipmap.play_yu);
                    handler.removeCallbacksAndMessages(null);
                } else {
                    if (!TextUtils.isEmpty(questionAudio)) {
                        startPlay(questionAudio, playPosition);
                        mIvPlay.setImageResource(R.mipmap.pause_yu);
                    }
                }
                break;
            case R.id.iv_rePlay:
                // Replay does nothing until play has created a player; a playing track is rewound
                // to 0, otherwise the track is prepared again from 0.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else {
                        startPlay(questionAudio, 0);
                        mIvPlay.setImageResource(R.mipmap.pause_yu);
                    }
                }
                break;
            case R.id.tv_reset:
                // Decals are cleared and options rebuilt from questions with null bitmaps, so
                // every option is downloaded again on its next tap.
                mDvDragLayout.clearDecals();
                dragOptions.clear();
                for (int i = 0 ; i < questions.size() ; i++) {
                    dragOptions.add(new ClickDragBean(questions.get(i).questionContent, null));
                }
                if (mRvNewDragOption.getAdapter() != null) {
                    mRvNewDragOption.getAdapter().notifyDataSetChanged();
                }
                break;
            case R.id.tv_commit:
                // Both storage permissions are asked for, with a reason dialog before the request
                // and a settings dialog when a permission can no longer be asked for in-app.
                PermissionBuilder permissionBuilder = PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionBuilder.explainReasonBeforeRequest();
                permissionBuilder.onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便获取作答内容的截图。", "去开启", "取消");
                    }
                });
                permissionBuilder.onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启存储权限", "去开启", "取消"));
                permissionBuilder.request((allGranted, grantedList, deniedList) -> {
                    // The decal selection is cleared and a redraw requested before the capture;
                    // the broad catch also covers a crop rectangle that falls outside the captured
                    // bitmap.
                    if (allGranted) {
                        try {
                            mDvDragLayout.clearSelection();
                            mDvDragLayout.invalidate();
                            Bitmap bitmap = getBitmap(mRlPaint);
                            if (bitmap != null) {
                                onSaveBitmap(bitmap);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(DragHorizontalActivity.this, "您未给予存储权限无法保存截图", Toast.LENGTH_LONG).show();
                    }
                });
                break;
        }
    }

    /**
     * 上传图片文件
     */
    private void uploadImage(File file) {
        // getBitmap normally created and showed the dialog already; this reuses it and only swaps
        // the message.
        if (progressDialog == null) {
            progressDialog = new MessageDialog(this);
        }
        progressDialog.setMessage("上传中...");
        if (!progressDialog.isShowing()) {
            progressDialog.showSafely();
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(file)
                .compose(ApiClient.threadTransformer)
                .subscribe(new Observer<NoVipBean>() {
                    @Override
                    public void onNext(NoVipBean o) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (o == null || o.getCode() != 0 || TextUtils.isEmpty(o.getData())) {
                            Toast.makeText(DragHorizontalActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        } else {
                            EventBus.getDefault().post(new DragHorizontalEvent(o.getData()));
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(DragHorizontalActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });

    }

    /**
     * 获取 bitmap
     */
    private Bitmap getBitmap(View view) {
        // Showing the capture dialog here means callers must dismiss it themselves on later
        // failures, as onSaveBitmap and the upload callbacks do.
        if (progressDialog == null) {
            progressDialog = new MessageDialog(this);
        }
        progressDialog.setMessage("截图中...");
        if (!progressDialog.isShowing()) {
            progressDialog.showSafely();
        }
        // The whole window is captured and then cropped to the passed view's rectangle, for
        // example a view 800×600 with left 100 and top 50 gives pixels x 100–900 and y 50–650 of
        // the capture.
        View screenView = getWindow().getDecorView();
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        //获取屏幕整张图片
        Bitmap bitmap = screenView.getDrawingCache();
        if (bitmap != null) {
            //需要截取的长和宽
            int outWidth = view.getWidth();
            int outHeight = view.getHeight();
            //截取出指定 view 区域的 bitmap
            bitmap = Bitmap.createBitmap(bitmap, view.getLeft(), view.getTop(), outWidth, outHeight);
            screenView.setDrawingCacheEnabled(false);
        } else {
            // With no capture the dialog is dismissed and null is returned, which makes the caller
            // skip saving.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        return bitmap;
    }

    /**
     * 保存图片的方法
     */
    private void onSaveBitmap(Bitmap bitmap) {
        // Only one directory level is created, inside the app's external cache directory.
        File extFilesDir = new File(getExternalCacheDir(), "Boohee");
        if (!extFilesDir.exists()) {
            extFilesDir.mkdir();
        }
        // userId is a String, so the ints are appended as text: userId "u7", lessonId 12,
        // lessonDetailId 3 give "u7123.jpg"; a missing userId yields "null123.jpg".
        String fileName = userId + lessonId + lessonDetailId + ".jpg";
        File file = new File(extFilesDir, fileName);
        // The path is stored under the same prefix plus "click_pic" before the file is written.
        SharedPreferencesUtil.putString(this, userId + lessonId + lessonDetailId + "click_pic",
                file.getAbsolutePath());

        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(file);
            // Quality 100 is the highest JPEG setting; the upload starts only after the stream is
            // flushed and closed without an IOException.
            bitmap.compress(Bitmap.CompressFormat.JPEG,100,outputStream);
            outputStream.flush();
            outputStream.close();

            uploadImage(file);

        } catch (IOException e) {
            // A write failure ends the flow here, so the dialog shown by getBitmap is dismissed.
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * @param url      播放地址
     * @param position Seekbar播放进度
     */
    final void startPlay(String url, int position) {
        // An empty URL shows the expired-audio toast and resets the play icon instead of starting
        // playback.
        if (TextUtils.isEmpty(url)) {
            stopAnim();
            return;
        }
        // Set before preparation finishes, so a pause tap during loading takes the pause branch.
        playing = true;
        audioPath = CommonUtils.encodeUrlSpaces(url);
        audioPath = CommonUtils.encodeSpecialChars(audioPath);
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            // isPlaying throws IllegalStateException in some player states; the player is then
            // replaced with a fresh one rather than reused.
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (isPlaying) {
                mediaPlayer.stop();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the player to idle, which setDataSource requires, whether it was new,
            // stopped or finished.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.prepareAsync();
            // For errors other than the lost connection, the audio is downloaded to a local cache
            // file and played from there; returning true marks the error as handled, so the
            // completion listener is not called for it.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // -1005: connection to the audio source was lost
                if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN && extra == -1005) {
                    stopAnim();
                    return true;
                } else {
                    downloadDir = getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                }
                File file = new File(downloadDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The name includes the current time, so each error builds a fresh path.
                audioFilePath = downloadDir + SharedPreferencesUtil.getString(this, "userId") + System.currentTimeMillis() + "clickAudio.mp3";
                File f = new File(audioFilePath);
                // An existing non-empty local copy is played from 0; an empty one is treated as
                // expired audio.
                if (f.exists()) {
                    if (f.length() != 0) {
                        startPlay(audioFilePath, 0);
                    } else {
                        stopAnim();
                    }
                } else {
                    HttpUtils http = new HttpUtils();
                    http.download(url, audioFilePath, true, true, new DragDownloadCallback(this));
                }
                return true;
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                // Progress updates begin 200 ms after preparation. The seek bar maximum and both
                // time labels are set only when starting from 0, so a resume keeps the values from
                // the earlier start.
                handler.postDelayed(new DragProgressUpdater(this), 200);
                if (position == 0) {
                    int dur = mediaPlayer.getDuration();
                    int current = mediaPlayer.getCurrentPosition();
                    mSeekbar.setMax(dur);
                    mSeekbar.setProgress(current);
                    mTvTotalTime.setText("" + formatTime(dur));
                    mTvPlayTime.setText("" + formatTime(current));
                }
                mSeekbar.setOnSeekBarChangeListener(new DragSeekListener(this));
                // Seeking before start makes a resumed track continue at the saved offset, for
                // example 15000 ms.
                mediaPlayer.seekTo(position);
                mediaPlayer.start();
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                // Finishing resets the seek bar, label, icon, playing flag and offset, so the next
                // play tap starts from the beginning.
                handler.removeCallbacksAndMessages(null);
                mSeekbar.setProgress(0);
                mTvPlayTime.setText("00:00");
                mIvPlay.setImageResource(R.mipmap.play_yu);
                playing = false;
                playPosition = 0;
            });
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Pending progress updates are removed before the player is released, so none of them runs
        // against a released player.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    final void stopAnim() {
        // Every caller shows the same expired-audio toast, including the empty-URL case in
        // startPlay.
        Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
        mIvPlay.setImageResource(R.mipmap.play_yu);
        playing = false;
    }

    public String formatTime(long time) {
        // Days and hours are computed but only minutes and seconds are shown: 125000 ms gives
        // "02:05", and 3725000 ms (1 h 2 min 5 s) also gives "02:05".
        long day = time / (24 * 60 * 60 * 1000);
        long hour = (time / (60 * 60 * 1000) - day * 24);
        long min = ((time / (60 * 1000)) - day * 24 * 60 - hour * 60);
        long s = (time / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);
        return (min < 10 ? "0" + "" + min : min + "") + ":" + (s < 10 ? "0" + "" + s : s + "");
    }
}

/*
 * Screen listing a picture book's homework rows, as PDF homework (type 1) or video homework (type
 * 2), either for the signed-in user or for a student passed in through startWithStudent. initView
 * reads the intent extras, builds the adapter over homeworkList and wires click handling. For type
 * 2, loadVideo also adds a teaching-video player as the list header. initData fetches the rows and
 * runs again from onResume, the "true1" event and reLoad. One row's answer audio plays at a time
 * through the shared mediaPlayer, tracked by playPosition, isVoicePlaying, isPaused and
 * selectedPosition, while progressHandler moves that row's seek bar every 200 ms.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.FlowerListBean;
import com.ly.seventeen_shuoba.bean.PdfHomeworkBean;
import com.ly.seventeen_shuoba.bean.PlanDetailBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PdfHomeworkAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.ReportDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.JzvdStdSpeed;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

public class PdfHomeworkActivity extends BaseActivity {


    @BindView(R.id.mIvBack)
    ImageView mIvBack;
    @BindView(R.id.mRlHead)
    RelativeLayout mRlHead;
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mTvBaogao)
    TextView mTvBaogao;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    private String bookId;//绘本id
    private PdfHomeworkAdapter adapter;
    private int type;//1PDF   2视频

    /**
     * Created only in loadVideo's success path, so it stays null for type 1 and for student views;
     * onBackPressed checks it before letting Jzvd handle back presses.
     */
    private JzvdStdSpeed videoPlayer;
    /**
     * Non-null only when opened through startWithStudent. It then supplies the student id to
     * initData and shows the report button, and the teaching video and row navigation are left
     * out.
     */
    private FlowerListBean.ResultBean.StuExamFlowLikesBean studentBean;
    /**
     * Runs the once-a-second progress saver posted by loadVideo; onDestroy clears it.
     */
    private Handler videoHandler = new Handler();

    /**
     * The same list instance is given to the adapter, so initData refreshes rows by clearing and
     * refilling it in place and calling notifyDataSetChanged, never by replacing the reference.
     */
    private List<PdfHomeworkBean.ResultBean.DataBean> homeworkList = new ArrayList<>();


    /**
     * Fetches the book's teaching video. On a 200 response it inflates the player layout as the
     * adapter header, loads its poster, starts a progress saver and reports a finished viewing
     * through lookVideo.
     */
    private void loadVideo() {
        // Student views show no teaching video.
        if (studentBean != null) return;
        sSharedApi.getVideo(bookId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PlanDetailBean>(this) {

                    @Override
                    public void onFailure(Throwable ex) {
                        super.onFailure(ex);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onNext(PlanDetailBean bean) {
                        if (bean.getCode() == 200) {
                            View view = LayoutInflater.from(PdfHomeworkActivity.this).inflate(R.layout.activity_jzvdplayer_speed, null);
                            videoPlayer = view.findViewById(R.id.videoPlayer);
                            Glide.with(PdfHomeworkActivity.this)
                                    .load(bean.getResult().getVideoFilePath())
                                    .into(videoPlayer.posterImageView);
                            adapter.setHeaderView(view);
                            // The player lives in the header, so scrolling to position 0 brings it
                            // into view.
                            mRecycler.scrollToPosition(0);

                            // Playback goes through the proxy URL from the app's cache server, not
                            // the raw video path.
                            String proxyUrl = MyApplication.getProxyCacheServer(PdfHomeworkActivity.this)
                                    .getProxyUrl(bean.getResult().getVideoFilePath());
                            Jzvd.SAVE_PROGRESS = false;
                            Jzvd.NORMAL_ORIENTATION = 1;
                            videoPlayer.setUp(CommonUtils.encodeChineseInUrl(proxyUrl), "");
                            // Every second, stores the progress-bar value under bookId +
                            // "planProgress", but only when it exceeds the stored value (default
                            // -1). The saved value is therefore a high-water mark: readings 10, 25
                            // and 18 leave 25 stored. The task reposts itself until onDestroy
                            // clears videoHandler.
                            videoHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    int planProgress = SharedPreferencesUtil.getInt2(PdfHomeworkActivity.this, bookId + "planProgress", -1);
                                    int currentPosition = videoPlayer.progressBar.getProgress();
                                    if (currentPosition > planProgress) {
                                        SharedPreferencesUtil.putInt(PdfHomeworkActivity.this, bookId + "planProgress", currentPosition);
                                    }
                                    videoHandler.postDelayed(this, 1000);
                                }
                            }, 1000);

                            // When the video finishes, posts teachingVideoId and the stored userId
                            // as a JSON body to lookVideo.
                            videoPlayer.setCompleteListener(() -> {
                                JSONObject object = new JSONObject();
                                object.put("teachingVideoId", bean.getResult().getId());
                                object.put("userId", SharedPreferencesUtil.getString2(PdfHomeworkActivity.this, "userId"));
                                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8")
                                        , object.toString());
                                sSharedApi.lookVideo(requestBody)
                                        .compose(RxSchedulers.applySchedulers(PdfHomeworkActivity.this))
                                        .subscribe(new RefreshPictureBookSubscriber(this, PdfHomeworkActivity.this));
                            });

                        }
                    }
                });
    }

    /**
     * Opens the screen for one student's work. The int bookId is stored as a string, and
     * isFromPreView is not put, so initView reads false.
     */
    public static void startWithStudent(Context mContext, FlowerListBean.ResultBean.StuExamFlowLikesBean bean, int bookId, int type, String videoPath) {
        Intent intent = new Intent(mContext, PdfHomeworkActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("bookId", bookId + "");
        intent.putExtra("type", type);
        intent.putExtra("videoPath", videoPath);
        mContext.startActivity(intent);
    }

    private boolean isFromPreView;

    /**
     * Opens the screen for the current user's own work. With isFromPreView true, rows get no tap
     * navigation, the same as in a student view.
     */
    public static void startWithBookId(Context mContext, String bookId, int type, String videoPath, boolean isFromPreView) {
        Intent intent = new Intent(mContext, PdfHomeworkActivity.class);
        intent.putExtra("bookId", bookId);
        intent.putExtra("type", type);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("isFromPreView", isFromPreView);
        mContext.startActivity(intent);
    }

    /**
     * Loads homework rows for the student in studentBean, or for the stored userId when there is
     * none.
     */
    private void initData() {
        String studentId;
        if (studentBean != null) {
            studentId = studentBean.getStudentId() + "";
        } else {
            studentId = SharedPreferencesUtil.getString2(this, "userId");
        }
        // Only the student id, bookId and type vary between calls; the other arguments are fixed
        // strings passed as they stand.
        sSharedApi
                .getPdfHomework(studentId, "normal", bookId, "9999", "sequence", "Asc", type)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PdfHomeworkBean>(this) {
                    @Override
                    public void onFailure(Throwable ex) {
                        super.onFailure(ex);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onNext(PdfHomeworkBean bean) {
                        // The custom layout is shown on any response. A non-200 response then
                        // leaves the list unchanged.
                        mStateLayout.showCustom();
                        if (bean.getCode() == 200) {
                            homeworkList.clear();
                            homeworkList.addAll(bean.getResult().getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_homework_pdf, null, false);
    }


    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * A posted "true1" string reloads the list; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (TextUtils.equals("true1", msg)) {//刷新
            initData();
        }
    }

    @Override
    public void onBackPressed() {
        // With a player present, Jzvd.backPress gets the first chance, and when it returns true
        // the activity stays open.
        if (videoPlayer != null && Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    /**
     * Package-private so PreparedListener and ProgressRunnable can drive the same player. One
     * instance is reused across rows and is created anew only after it has been nulled or has
     * failed a state check.
     */
    MediaPlayer mediaPlayer;
    private boolean isVoicePlaying;//正在播放
    /**
     * Posts the 200 ms seek-bar ticker. Removing its callbacks is how stop, pause, error and
     * completion halt the ticker.
     */
    Handler progressHandler = new Handler();
    /**
     * Playback offset in milliseconds, used to resume after a pause or a user drag. It is reset to
     * 0 on a row switch and on completion.
     */
    private int playPosition;
    /**
     * Together with isVoicePlaying it picks the ivVoice action: not playing starts playback,
     * playing and paused resumes it, and playing but not paused pauses it.
     */
    private boolean isPaused;
    private Handler delayHandler = new Handler();
    private io.reactivex.disposables.Disposable disposable;
    private int dataId;
    private int exerciseId;
    /**
     * Local copy of a row's answer audio; it is played instead of answerVideoPath when it exists.
     */
    private File voiceFile;
    private String answerVideoPath;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tickers are cleared before releaseAudio nulls mediaPlayer, because a pending tick reads
        // mediaPlayer directly.
        progressHandler.removeCallbacksAndMessages(null);
        videoHandler.removeCallbacksAndMessages(null);
        releaseAudio();
        if (disposable != null) {
            disposable.dispose();
        }
        delayHandler.removeCallbacksAndMessages(null);
        Jzvd.releaseAllVideos();
    }

    /**********************************音视频播放********************************************/

    // 释放MediaPlayer
    private void releaseAudio() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        // initView already loads the list, so only later resumes reload it, such as after
        // returning from PdfDiyDetailActivity or PdfReadActivity.
        if (!isFirstResume) {
            initData();
        }
        isFirstResume = false;
    }

    private boolean isFirstResume = true;


    @Override
    protected void initView() {
        Jzvd.NORMAL_ORIENTATION = 1;
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#28a7ff"));
        // The launch extras are read first, because the title, the adapter and the click wiring
        // below all depend on bookId, type, studentBean and isFromPreView.
        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        // A missing type means PDF homework.
        type = intent.getIntExtra("type", 1);
        isFromPreView = intent.getBooleanExtra("isFromPreView", false);
        if (type == 1) {
            mTvTitle.setText("绘本作业");
        } else {
            mTvTitle.setText("视频作业");
        }
        studentBean = (FlowerListBean.ResultBean.StuExamFlowLikesBean) intent.getSerializableExtra("bean");
        // The adapter is told whether the screen is in student mode or preview mode.
        adapter = new PdfHomeworkAdapter(R.layout.item_homework_pdf, homeworkList, studentBean != null || isFromPreView);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        // Row taps open the exercise only for the user's own work. Types 1 to 4 go to
        // PdfDiyDetailActivity, type 5 goes to PdfReadActivity, and any other type does nothing.
        if (studentBean == null && !isFromPreView) {
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                PdfHomeworkBean.ResultBean.DataBean bean = homeworkList.get(position);
                int exerciseType = bean.getExerciseType();
                if (exerciseType == 1 || exerciseType == 2 || exerciseType == 3 || exerciseType == 4) {
                    PdfDiyDetailActivity.start(this, bean);
                } else if (exerciseType == 5) {
                    PdfReadActivity.launch(this, bean);
                }
            });
        }
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // position indexes homeworkList, but getViewByPosition takes adapter positions that
            // include headers, so with one header the row at 2 is looked up at 3. These lookups
            // can return null, hence the null checks below.
            int headViewCount = adapter.getHeaderLayoutCount() + position;
            TextView tvProgress = (TextView) quickAdapter.getViewByPosition(mRecycler, headViewCount, R.id.tvProgress);
            TextView tvTotalTime = (TextView) quickAdapter.getViewByPosition(mRecycler, headViewCount, R.id.tvTotalTime);
            SeekBar seekBar = (SeekBar) quickAdapter.getViewByPosition(mRecycler, headViewCount, R.id.seekBar);
            ImageView ivVoice = (ImageView) quickAdapter.getViewByPosition(mRecycler, headViewCount, R.id.ivVoice);
            PdfHomeworkBean.ResultBean.DataBean bean = homeworkList.get(position);
            dataId = bean.getId();
            exerciseId = bean.getPictureBookExerciseId();
            answerVideoPath = bean.getAnswerVideoPath();
            // The file name joins the two ids as digits; for example, dataId 12 and exerciseId 3
            // give voice/123.mp3.
            voiceFile = new File(getExternalCacheDir().getAbsolutePath() + "/voice/" + dataId + exerciseId + ".mp3");

            // Tapping a different row stops the old audio, resets that row's seek bar, icon and
            // time label, and clears the ticker. isVoicePlaying ends up false, so the next tap
            // takes the fresh-start branch.
            if (selectedPosition != -1 && selectedPosition != position) {
                playPosition = 0;
                isVoicePlaying = false;
                isPaused = true;
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                int previousPosition = selectedPosition + adapter.getHeaderLayoutCount();
                SeekBar previousSeekBar = (SeekBar) quickAdapter.getViewByPosition(mRecycler, previousPosition, R.id.seekBar);
                ImageView playButton = (ImageView) quickAdapter.getViewByPosition(mRecycler, previousPosition, R.id.ivVoice);
                TextView progressView = (TextView) quickAdapter.getViewByPosition(mRecycler, previousPosition, R.id.tvProgress);
                if (previousSeekBar != null) {
                    previousSeekBar.setProgress(0);
                }
                if (playButton != null) {
                    playButton.setImageResource(R.mipmap.ic_play_voice);
                }
                if (progressView != null) {
                    progressView.setText("00:00");
                }
                progressHandler.removeCallbacksAndMessages(null);
            }
            selectedPosition = position;
            // 设置SeekBar的拖动监听器
            if (seekBar != null) {
                // The listener is attached on each tap, and only to the tapped row. A user drag
                // records playPosition and immediately seeks an existing player.
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (fromUser) {
                            seekBar.setProgress(progress);
                            playPosition = progress;
                            if (mediaPlayer != null) {
                                mediaPlayer.seekTo(playPosition);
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
            switch (view.getId()) {
                case R.id.ivVoice://播放
                    if (!isVoicePlaying) {
                        isVoicePlaying = true;
                        isPaused = false;
                        if (ivVoice != null) {
                            ivVoice.setImageResource(R.mipmap.ic_pause);
                        }
                        if (voiceFile != null && voiceFile.exists()) {
                            playAudio(voiceFile.getAbsolutePath(), ivVoice, seekBar, tvProgress, tvTotalTime);
                        } else {
                            playAudio(answerVideoPath, ivVoice, seekBar, tvProgress, tvTotalTime);
                        }
                    } else if (isPaused) {
                        isPaused = false;
                        mediaPlayer.seekTo(playPosition);
                        if (ivVoice != null) {
                            ivVoice.setImageResource(R.mipmap.ic_pause);
                        }
                        mediaPlayer.start();
                        progressHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                if (seekBar != null) {
                                    seekBar.setProgress(currentPosition);
                                }
                                if (tvProgress != null) {
                                    tvProgress.setText(formatTime(currentPosition));
                                }
                                progressHandler.postDelayed(this, 200);
                            }
                        }, 200);
                    } else {//暂停
                        if (ivVoice != null) {
                            ivVoice.setImageResource(R.mipmap.ic_play_voice);
                        }
                        pauseAudio();
                    }
                    break;
                case R.id.ivImage://大图查看
                    // Only type 2 exercises open the full-size viewer, which is given the answer
                    // path.
                    if(homeworkList.get(position).getExerciseType()==2){
                        BigPicActivity.show(this, homeworkList.get(position).getAnswerVideoPath());
                    }
                    break;
            }
        });
        // Video homework loads the teaching-video header. PDF homework for a student instead
        // titles the screen with the student's name.
        if (type == 2) {
            if (studentBean != null) {
                mTvBaogao.setVisibility(View.VISIBLE);
            }
            loadVideo();
        } else {
            if (studentBean != null) {
                mTvBaogao.setVisibility(View.VISIBLE);
                mTvTitle.setText(studentBean.getStudentName());
                // recommendState 1 adds a header row that opens LookPictureBookActivity for this
                // student and their teacher.
                if (studentBean.recommendState == 1) {
                    View view = LayoutInflater.from(this).inflate(R.layout.item_pdf_more, null);
                    TextView textView = (TextView) view.findViewById(R.id.tvTitle);
                    textView.setText("查看" + studentBean.getStudentName() + "的绘本跟读");
                    view.setOnClickListener(v -> {
                        LookPictureBookActivity.start(PdfHomeworkActivity.this,
                                bookId, "" + studentBean.getStudentId()
                                , studentBean.getStudentName(), studentBean.teacherId, studentBean.teacherName);
                    });
                    adapter.setHeaderView(view);
                }
            }
        }
        initData();
    }


    /**
     * Data index of the row whose audio controls are active; -1 before any row is tapped.
     */
    private int selectedPosition = -1;

    /**
     * Plays a URL or local path through the shared player, resetting it each time and preparing
     * asynchronously. Playback start and the time labels are handled in PreparedListener once
     * preparation finishes.
     */
    private void playAudio(String audioUrl, ImageView playButton, SeekBar seekBar, TextView currentTimeTextView, TextView totalTimeTextView) {
        // With nothing to play, the playing state set by the caller is undone and the play icon
        // restored.
        if (TextUtils.isEmpty(audioUrl)) {
            isVoicePlaying = false;
            if (playButton != null) {
                playButton.setImageResource(R.mipmap.ic_play_voice);
            }
            return;
        }
        // Spaces are encoded first, and special characters are then encoded on the space-encoded
        // string.
        String mp3Url = CommonUtils.encodeUrlSpaces(audioUrl);
        String encodeSpecialChars = CommonUtils.encodeSpecialChars(mp3Url);
        // 如果已经有一个 MediaPlayer，先停止它
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            // isPlaying can throw IllegalStateException on a player in a bad state. That case
            // swaps in a fresh instance before the reset below.
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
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
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(encodeSpecialChars);
            mediaPlayer.setVolume(1.0f, 1.0f);
            mediaPlayer.prepareAsync();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener; the ticker, icon and isVoicePlaying are reset here instead.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                progressHandler.removeCallbacksAndMessages(null);
                Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
                if (playButton != null) {
                    playButton.setImageResource(R.mipmap.ic_play_voice);
                }
                // 重置播放状态
                isVoicePlaying = false;
                return true; // 返回 true 表示错误已处理
            });
            mediaPlayer.setOnPreparedListener(new PreparedListener(this, seekBar, currentTimeTextView, totalTimeTextView));
            // After completion the next tap starts from zero: playPosition, the seek bar and the
            // time label all return to the start.
            mediaPlayer.setOnCompletionListener(mp -> {
                progressHandler.removeCallbacksAndMessages(null);
                playPosition = 0;
                if (playButton != null) {
                    playButton.setImageResource(R.mipmap.ic_play_voice);
                }
                isVoicePlaying = false;
                seekBar.setProgress(0);
                currentTimeTextView.setText("00:00");
            });
        } catch (IOException e) {
            // setDataSource failed, so the player is discarded and the next playAudio call builds
            // a new one.
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    //暂停
    private void pauseAudio() {
        // Acts only while playing. The offset is saved first so the resume branch can seek back to
        // it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playPosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            isPaused = true;
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Splits milliseconds into parts but prints only mm:ss. For example, 65,000 gives 01:05, and
     * 3,725,000 (1 h 2 min 5 s) gives 02:05 because hours are not printed.
     */
    public String formatTime(long millis) {
        long days = millis / (24 * 60 * 60 * 1000);
        millis -= days * (24 * 60 * 60 * 1000);
        long hours = millis / (60 * 60 * 1000);
        millis -= hours * (60 * 60 * 1000);
        long minutes = millis / (60 * 1000);
        millis -= minutes * (60 * 1000);
        long seconds = millis / 1000;
        return ((minutes < 10 ? "0" : "") + minutes) + ":"
                + ((seconds < 10) ? "0" + seconds : "" + seconds);
    }


    @OnClick({R.id.mIvBack, R.id.mTvBaogao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The report button is shown only when studentBean is set, and the bundle below reads
            // from it.
            case R.id.mTvBaogao:
                ReportDialogFragment dialogFragment = new ReportDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("pictureBookId", bookId);
                bundle.putString("studentId", studentBean.getStudentId() + "");
                bundle.putString("studentName", studentBean.getStudentName());
                bundle.putString("teacherId", studentBean.teacherId);
                bundle.putString("teacherName", studentBean.teacherName);
                bundle.putInt("type", type);
                dialogFragment.setArguments(bundle);
                dialogFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.mIvBack:
                finish();
                break;
        }
    }

    /**
     * Reloads the teaching video for type 2, then the list.
     */
    @Override
    protected void reLoad() {
        if (type == 2) {
            loadVideo();
        }
        initData();
    }
}

/*
 * Shows one homework item and lets a student answer it, or lets a viewer look at and comment on an
 * answer that was already checked. initView reads the intent extras and wires the adapters.
 * initData then fetches the item and picks the layout: the question attachments go into
 * `questions`, and either the checked answer with its scores or the editable attachment list
 * `files` is shown. `files` is mirrored into SharedPreferences under userId + homeworkId + "hwurl"
 * after each change, so picked media survive a restart until a submit succeeds. Submission runs in
 * a chain of asynchronous steps: the NewDiyCommitEvent handler, then uploadFileAt over each file,
 * then submitBeisongAudio or uploadHomework, then submitHomework, which finishes the screen. Three
 * media outputs share the screen: the comment audio in a MediaPlayer, the question audio in a
 * WebView and the video in a Jzvd player, so each start path first pauses the others.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bluemobi.dylan.photoview.library.PhotoView;
import cn.jzvd.Jzvd;

import com.github.barteksc.pdfviewer.PDFView;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.AllModeContentBean;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.ChooseVideoEvent;
import com.ly.seventeen_shuoba.bean.DiyCommentEvent;
import com.ly.seventeen_shuoba.bean.DiyDetailBean;
import com.ly.seventeen_shuoba.bean.DiyFileBean;
import com.ly.seventeen_shuoba.bean.GetScoreReadWordsBean2;
import com.ly.seventeen_shuoba.bean.NewDiyCommitEvent;
import com.ly.seventeen_shuoba.bean.QuestionContentBean;
import com.ly.seventeen_shuoba.bean.RecorderAudioEvent;
import com.ly.seventeen_shuoba.bean.RecorderVideoEvent;
import com.ly.seventeen_shuoba.bean.SubmitSuccessEvent;
import com.ly.seventeen_shuoba.bean.UpDiyHomeworkBean;
import com.ly.seventeen_shuoba.bean.UpEnterBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.DiyFileAdapter;
import com.ly.seventeen_shuoba.ui.adapter.QuestionContentAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.LookCommentDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.NewDiyCommitDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.NewDiyHintDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.ReportDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.GlideImageLoader;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.X5WebView;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.ScrollPdfView;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.ly.seventeen_shuoba.widget.recorder.AudioRecorder;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import pl.droidsonroids.gif.GifImageView;

public class NewDiyActivity extends BaseActivity {

    @BindView(R.id.root_view)
    LinearLayout mRootView;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.rl_question)
    RelativeLayout mRlQuestion;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.sv_bottom)
    NestedScrollView mSvBottom;
    @BindView(R.id.iv_recorder)
    GifImageView mIvRecorder;
    @BindView(R.id.tv_recorder)
    TextView mTvRecorder;
    @BindView(R.id.ll_recorder)
    LinearLayout mLlRecorder;
    @BindView(R.id.ll_camera)
    LinearLayout mLlCamera;
    @BindView(R.id.ll_video)
    LinearLayout mLlVideo;
    @BindView(R.id.ll_audio)
    LinearLayout mLlAudio;
    @BindView(R.id.ll_pic)
    LinearLayout mLlPic;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.iv_complete)
    ImageView mIvComplete;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.ll_recording)
    LinearLayout mLlRecording;
    @BindView(R.id.ll_start)
    LinearLayout mLlStart;
    @BindView(R.id.ll_start_comment)
    LinearLayout mLlStartComment;
    @BindView(R.id.iv_comment_recorder)
    GifImageView mIvCommentRecorder;
    @BindView(R.id.tv_comment_recorder)
    TextView mTvCommentRecorder;
    @BindView(R.id.rl_self)
    RelativeLayout mRlSelf;
    @BindView(R.id.rv_file)
    RecyclerView mRvFile;

    /**
     * Shows `files` as a horizontal strip; its iv_more child removes an entry and its item click
     * opens a preview.
     */
    private DiyFileAdapter fileAdapter;
    /**
     * Passed in as an intent extra. The value "72" selects the video recitation path everywhere:
     * the title, the one-video limits, the forced AnswerTypes of [2] and the final submit through
     * submitBeisongAudio.
     */
    private String homeworkType;

    /**
     * Answer attachments in the order they were added. The shown code uses type 1 for images, 2
     * for video and 3 for audio recordings. fileUrl stays empty until uploadFileAt uploads the
     * local filePath, and entries restored from the server already carry a fileUrl.
     */
    private List<DiyFileBean> files = new ArrayList<>();
    /**
     * The most recent recording target. The recorder's stop listener and uploadCommentAudio read
     * it after stopRecorder, so a new startRecorder replaces it only once the previous upload has
     * been started.
     */
    private File recordFile;
    /**
     * Attempt counter stored under "exerciseNumber" + homeworkId + userId; note the key order
     * differs from the other keys. It rises by one on each own-answer stopRecorder and on every
     * onActivityResult, is sent with both submit requests, and is reset to 1 after a submit
     * succeeds.
     */
    private int exerciseNumber;
    private int homeworkId;

    /**
     * True from startRecorder until stopRecorder; several click handlers refuse to open previews
     * or media while it is set.
     */
    private boolean recording;
    /**
     * The user whose answer is loaded and submitted: the "userId" extra when present, otherwise
     * the logged-in id from SharedPreferences.
     */
    private String userId;
    private AudioRecorder audioRecorder;
    /**
     * Created lazily and shared by both upload chains; each failure path and each final success
     * dismisses it, while intermediate successes leave it showing.
     */
    private MessageDialog loadingDialog;
    /**
     * Read by the recorder's stop listener. iv_hide clears it before stopping so that recording is
     * dropped instead of added or uploaded; startRecorder sets it back to true.
     */
    private boolean keepRecording = true;
    /**
     * True when the first list item has isCheck == 1; this selects the read-only result layout
     * instead of the editable one.
     */
    private boolean checked;
    /**
     * True only when a "userId" extra is present and differs from the logged-in id. Recording then
     * produces a voice comment for that user instead of an answer attachment.
     */
    private boolean viewingOthers;
    @BindView(R.id.iv_xx1)
    ImageView mIvXx1;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.rl_right)
    RelativeLayout mRlRight;
    @BindView(R.id.tv_right_answer)
    TextView mTvRightAnswer;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.progress_left)
    MyProgressBar mProgressLeft;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.progress_middle)
    MyProgressBar mProgressMiddle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.progress_right)
    MyProgressBar mProgressRight;
    @BindView(R.id.ll_paragraph)
    LinearLayout mLlParagraph;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    /**
     * Answer time limit in seconds from the detail response. It drives the audio countdown and
     * caps camera video recording length.
     */
    private int recordTime;
    @BindView(R.id.view_1)
    RelativeLayout mView1;
    @BindView(R.id.sv_top)
    NestedScrollView mSvTop;
    @BindView(R.id.view_2)
    View mView2;
    @BindView(R.id.iv_xx2)
    ImageView mIvXx2;
    @BindView(R.id.iv_xx3)
    ImageView mIvXx3;
    @BindView(R.id.iv_hide)
    ImageView mIvHide;
    @BindView(R.id.tv_bottom_desc)
    TextView mTvBottomDesc;
    @BindView(R.id.view_8)
    LinearLayout mView8;
    @BindView(R.id.view_9)
    View mView9;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.rl_open_question)
    RelativeLayout mRlOpenQuestion;
    @BindView(R.id.rv_answer)
    RecyclerView mRvAnswer;
    @BindView(R.id.rl_open_answer)
    RelativeLayout mRlOpenAnswer;
    @BindView(R.id.view_4)
    LinearLayout mView4;
    @BindView(R.id.iv_rep_lay_comment)
    ImageView mIvRePlayComment;
    @BindView(R.id.iv_play_comment)
    ImageView mIvPlayComment;
    @BindView(R.id.seekbar_comment)
    SeekBar mSeekbarComment;
    @BindView(R.id.tv_play_time_comment)
    TextView mTvPlayTimeComment;
    @BindView(R.id.tv_total_time_comment)
    TextView mTvTotalTimeComment;
    @BindView(R.id.ll_audio_comment)
    LinearLayout mLlAudioComment;
    @BindView(R.id.view_5)
    View mView5;
    @BindView(R.id.tv_comment_desc)
    TextView mTvCommentDesc;
    @BindView(R.id.rl_student)
    RelativeLayout mRlStudent;
    @BindView(R.id.ll_look)
    LinearLayout mLlLook;
    @BindView(R.id.view_6)
    View mView6;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.tv_detail_name)
    TextView mTvDetailName;
    @BindView(R.id.pv_img)
    PhotoView mPvImg;
    @BindView(R.id.pdfView)
    ScrollPdfView mPdfView;
    @BindView(R.id.ll_detail)
    LinearLayout mLlDetail;
    /**
     * Comment audio position in milliseconds. pausePlayback and seek-bar drags set it,
     * iv_play_comment resumes from it, and completion or resetCommentPlayer sets it back to 0.
     */
    private int playPosition;
    /**
     * Set when playback was paused in place, so the next play tap resumes the prepared player with
     * seekTo instead of calling playComment again.
     */
    private boolean paused;
    private boolean playing;
    /**
     * Plays only the comment audio at commentAudioUrl. It is created lazily in playComment, kept
     * and reset by resetCommentPlayer, and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Main-thread handler shared by the 200 ms seek-bar ticker and the recorder's stop listener.
     * removeCallbacksAndMessages(null) on it clears both kinds of pending work.
     */
    private Handler handler = new Handler();
    private String commentAudioUrl;
    /**
     * Index of the last tapped attachment. The ChooseVideoEvent, RecorderVideoEvent and
     * RecorderAudioEvent handlers remove this index before adding a replacement.
     */
    private int selectedIndex = 0;
    private QuestionContentAdapter questionAdapter;
    private List<QuestionContentBean> questions = new ArrayList<>();
    /**
     * Minutes spent on the item. It is restored in startElapsedTimer, grows once a minute, is
     * saved in onDestroy and is sent as seconds by submitHomework.
     */
    private int elapsedMinutes;
    /**
     * Last detail response; later code reads List.get(0) and AnswerTypes from it, so click
     * handlers that use it assume initData has succeeded.
     */
    private DiyDetailBean homeworkDetail;
    private CountDownTimer elapsedTimer;
    @BindView(R.id.view_hide_jz)
    View mViewHideJz;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.web_audio)
    X5WebView mWebAudio;
    /**
     * Seconds left in the own-answer recording countdown; the recordHandler runnable decrements it
     * and stops at 0.
     */
    private int remainingSeconds;
    /**
     * Used only for the countdown, so stopRecorder can cancel it without touching the playback
     * ticker on `handler`.
     */
    private Handler recordHandler = new Handler();

    /**
     * Pauses the comment audio in place and remembers the position. It leaves `playing` to the
     * callers, which clear it themselves. Exceptions from a player in a state that rejects
     * isPlaying are printed and ignored.
     */
    private void pausePlayback() {
        if (mediaPlayer == null) {
            return;
        }

        try {
            if (mediaPlayer.isPlaying()) {
                playPosition = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
                paused = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays question audio by loading the inline page from buildAudioHtml, with the encoded URL
     * also used as the base URL. The page's autoplay attribute starts playback, which initWebAudio
     * allows without a user gesture. An empty URL only shows a toast.
     */
    private void playAudioInWebView(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }

        String fixedUrl = CommonUtils.encodeSpecialChars(CommonUtils.encodeUrlSpaces(audioUrl));
        mWebAudio.onResume();
        mWebAudio.loadDataWithBaseURL(fixedUrl, buildAudioHtml(fixedUrl), "text/html", "utf-8", null);
    }

    /**
     * Called from onDestroy. It pauses the page audio first, then blanks the page, removes child
     * views and destroys the WebView. Any exception is printed so teardown continues.
     */
    private void releaseWebAudio() {
        if (mWebAudio == null) {
            return;
        }

        try {
            pauseWebAudio();
            mWebAudio.loadUrl("about:blank");
            mWebAudio.removeAllViews();
            mWebAudio.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the detail viewer the same height as rl_question's current laid-out height. Before the
     * first layout that height is 0, which is why it is only called from item clicks.
     */
    private void fitDetailHeight() {
        ViewGroup.LayoutParams params = mLlDetail.getLayoutParams();
        params.height = mRlQuestion.getHeight();
        mLlDetail.setLayoutParams(params);
    }

    /**
     * Opens the screen for the logged-in user; without a "userId" extra, initView falls back to
     * the stored id.
     */
    public static void launch(Context context, int homeworkId, String homeworkType) {
        Intent intent = new Intent(context, NewDiyActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("homeworkType", homeworkType);
        context.startActivity(intent);
    }

    /**
     * Opens a specific user's answer. RealName labels the screen and the comment text, and
     * TeacherId and TeacherName only feed the report dialog. If userId equals the logged-in id,
     * viewingOthers stays false and the screen behaves as in launch.
     */
    public static void launchWithUser(
            Context context,
            int homeworkId,
            String homeworkType,
            String userId,
            int teacherId,
            String teacherName,
            String realName
    ) {
        Intent intent = new Intent(context, NewDiyActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("homeworkType", homeworkType);
        intent.putExtra("userId", userId);
        intent.putExtra("TeacherId", teacherId);
        intent.putExtra("TeacherName", teacherName);
        intent.putExtra("RealName", realName);
        context.startActivity(intent);
    }

    /**
     * Hands the elapsed minutes to the confirmation dialog as "time".
     */
    private void showCommitDialog() {
        NewDiyCommitDialogFragment dialog = new NewDiyCommitDialogFragment();
        Bundle args = new Bundle();
        args.putInt("time", elapsedMinutes);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Starts the comment audio from startPosition milliseconds. It clears any old ticker, stops a
     * playing instance, resets the player, then prepares it asynchronously. The prepared callback
     * starts a 200 ms ticker for the seek bar, seeks and starts. For example, a seek-bar drag to
     * 30000 followed by a play tap with no paused player arrives here with startPosition 30000, so
     * playback begins at 00:30.
     */
    private void playComment(final int startPosition, String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }

        // Without this, a second call would leave the first ticker running, and two tickers would
        // update the seek bar.
        handler.removeCallbacksAndMessages(null);
        String fixedAudioUrl = CommonUtils.encodeSpecialChars(CommonUtils.encodeUrlSpaces(audioUrl));
        // Stop the previously playing audio before switching playback.
        if (mediaPlayer != null) {
            boolean wasPlaying = false;
            try {
                // isPlaying throws IllegalStateException in some player states. In that case the
                // instance is replaced by a new player and wasPlaying stays false, so stop is
                // skipped.
                wasPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();
            }
            if (wasPlaying) {
                mediaPlayer.stop();
            }
        }

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }

            // reset returns even a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(fixedAudioUrl);

            mediaPlayer.setVolume(1, 1);

            mediaPlayer.prepareAsync();

            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Toast.makeText(this, "音频文件异常，请联系客服", Toast.LENGTH_SHORT).show();
                return true;
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared (MediaPlayer player){
                    // Repeats every 200 ms while mediaPlayer is non-null. Only
                    // removeCallbacksAndMessages on `handler` stops it: at completion, in
                    // resetCommentPlayer, in the next playComment or in onDestroy.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run () {
                            if (mediaPlayer != null) {
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                mSeekbarComment.setProgress(currentPosition);
                                mTvPlayTimeComment.setText(formatTime(currentPosition) + "");
                                handler.postDelayed(this, 200);
                            }
                        }
                    }, 200);
                    int duration = mediaPlayer.getDuration();
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // The seek bar's range is the duration in milliseconds, so its progress values
                    // are the positions that seekTo takes.
                    mSeekbarComment.setMax(duration);
                    mSeekbarComment.setProgress(currentPosition);
                    mTvTotalTimeComment.setText("/" + formatTime(duration));
                    mTvPlayTimeComment.setText(formatTime(currentPosition) + "");
                    mediaPlayer.seekTo(startPosition);
                    mediaPlayer.start();
                    playing = true;
                }
            });

            // At the end of playback the UI and the state go back to the start: progress 0,
            // "00:00", the play icon, and both flags cleared. The next tap therefore calls
            // playComment from position 0.
            mediaPlayer.setOnCompletionListener(mp -> {
                handler.removeCallbacksAndMessages(null);
                mSeekbarComment.setProgress(0);
                mTvPlayTimeComment.setText("00:00");
                paused = false;
                playing = false;
                mIvPlayComment.setImageResource(R.mipmap.diy_start_recorder);
                playPosition = 0;
            });
        } catch (IOException e) {
            e.printStackTrace();

            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The stored value is read with a default of 1 and reduced by 1. CountDownTimer delivers its
     * first onTick right after start, which adds that minute back. For example, a stored 5 becomes
     * 4 and then 5 at once, 6 a minute later, and so on. The timer runs for at most 24 hours,
     * after which the count stops growing.
     */
    private void startElapsedTimer() {
        elapsedMinutes = SharedPreferencesUtil.getInt2(this, userId + homeworkId + "timer", 1) - 1;

        elapsedTimer = new CountDownTimer(86400000, 60000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    elapsedMinutes++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
            }

        }.start();
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_new_diy, null, false);
    }

    /**
     * Reads the extras, decides whose answer is shown, sets up both adapters and the seek bar,
     * restores exerciseNumber, then loads the data and starts the minute timer.
     */
    @Override
    protected void initView() {
        // White status bar with dark icons to match the white title bar.
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);

        Intent intent = getIntent();
        homeworkId = intent.getIntExtra("homeworkId", 0);
        homeworkType = intent.getStringExtra("homeworkType");
        String linkedUserId = intent.getStringExtra("userId");

        if (TextUtils.isEmpty(linkedUserId)) {
            userId = SharedPreferencesUtil.getString2(this, "userId");
        } else {
            // viewingOthers is set only when the passed id differs from the stored one; opening
            // one's own answer through launchWithUser keeps the normal mode.
            if (!TextUtils.equals(linkedUserId, SharedPreferencesUtil.getString2(this, "userId"))) {
                viewingOthers = true;
                mTvName.setText(getIntent().getStringExtra("RealName") + "的作答");
            }

            userId = linkedUserId;
        }

        if (TextUtils.equals("72", homeworkType)) {
            mTvTitle.setText("视频背诵作业");
        } else {
            mTvTitle.setText("多模态作业");
        }

        // The adapter wraps the `questions` list itself, so initData fills that list in place and
        // only notifies the adapter.
        questionAdapter = new QuestionContentAdapter(questions);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(questionAdapter);

        // Must run before any question audio is loaded, so that the autoplay setting is already
        // active.
        initWebAudio();

        // Opens a question attachment in the detail area. Types come from initData: 1 PDF, 2
        // audio, 3 video and anything else 4 as an image. Each branch shows one viewer and hides
        // the others, and every branch except audio pauses the WebView audio.
        questionAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (recording) {
                Toast.makeText(this, "请录音结束后再操作~", Toast.LENGTH_SHORT).show();
                return;
            }

            QuestionContentBean questionContentBean = questions.get(position);
            mTvDetailName.setText(getFileName(questionContentBean.content));

            switch (questionContentBean.type) {
                case 1:
                    mLlDetail.setVisibility(View.VISIBLE);
                    mPdfView.setVisibility(View.VISIBLE);
                    mJzPlayer.setVisibility(View.GONE);
                    mPvImg.setVisibility(View.GONE);
                    mLlAudio.setVisibility(View.GONE);
                    pauseWebAudio();
                    fitDetailHeight();

                    // Encode only the file name part of the URL
                    String pdfUrl = questionContentBean.content;
                    try {
                        int index = pdfUrl.lastIndexOf("/");
                        pdfUrl = pdfUrl.substring(0, index + 1)
                                + URLEncoder.encode(pdfUrl.substring(index + 1), "UTF-8")
                                .replace("+", "%20");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Cached PDFs live under the external cache dir, in a folder per homeworkId,
                    // with an MD5-derived name from CommonUtils. An existing file is rendered
                    // directly with 10 spacing between pages; otherwise HttpUtils downloads it to
                    // that path and PdfDownloadCallback receives the result.
                    String urlPath = getExternalCacheDir().getAbsolutePath() + "/" + homeworkId
                            + "/" + CommonUtils.md5FileName(getFileName(pdfUrl));
                    File file = new File(urlPath);
                    if (file.exists()) {
                        PDFView.Configurator configurator = mPdfView.fromFile(file);
                        configurator.spacing(10);
                        configurator.onPageChange((page, pageCount) -> {
                        });
                        configurator.onLoad(page -> System.out.println("" + page));
                        configurator.onError(throwable -> System.out.println(throwable.getMessage()));
                        configurator.load();
                    } else {
                        new HttpUtils().download(pdfUrl, urlPath, true, true, new PdfDownloadCallback(this));
                    }
                    break;
                case 2:
                    mLlDetail.setVisibility(View.VISIBLE);
                    mPdfView.setVisibility(View.GONE);
                    mJzPlayer.setVisibility(View.GONE);
                    mPvImg.setVisibility(View.GONE);
                    mLlAudio.setVisibility(View.VISIBLE);
                    fitDetailHeight();
                    // Stops the comment audio first, so it does not overlap the question audio
                    // that starts next in the WebView.
                    resetCommentPlayer();
                    playAudioInWebView(questionContentBean.content);
                    break;
                case 3:
                    mLlDetail.setVisibility(View.VISIBLE);
                    mPdfView.setVisibility(View.GONE);
                    mJzPlayer.setVisibility(View.VISIBLE);
                    mPvImg.setVisibility(View.GONE);
                    mLlAudio.setVisibility(View.GONE);
                    pauseWebAudio();
                    fitDetailHeight();
                    resetCommentPlayer();
                    // These are static Jzvd settings, so they apply to every Jzvd player in the
                    // process: no saved progress, and a portrait orientation when leaving full
                    // screen.
                    Jzvd.SAVE_PROGRESS = false;
                    Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    mJzPlayer.setUp(questionContentBean.content, "");
                    mJzPlayer.startVideo();
                    break;
                case 4:
                    mLlDetail.setVisibility(View.VISIBLE);
                    mPdfView.setVisibility(View.GONE);
                    mJzPlayer.setVisibility(View.GONE);
                    mPvImg.setVisibility(View.VISIBLE);
                    mLlAudio.setVisibility(View.GONE);
                    pauseWebAudio();
                    fitDetailHeight();
                    com.bumptech.glide.Glide.with(this).load(questionContentBean.content)
                            .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_image_placeholder).error(R.drawable.ic_image_placeholder)).into(mPvImg);
                    break;
                default:
            }
        });

        // Only user drags seek. The new position is also stored in playPosition so that a later
        // resume after a pause starts there. Drags before any player exists are ignored.
        mSeekbarComment.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged (SeekBar seekBar,int progress, boolean fromUser){
                if (fromUser) {
                    if (mediaPlayer != null) {
                        mSeekbarComment.setProgress(progress);
                        playPosition = progress;
                        mediaPlayer.seekTo(playPosition);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch (SeekBar seekBar){
            }

            @Override
            public void onStopTrackingTouch (SeekBar seekBar){
            }
        });

        fileAdapter = new DiyFileAdapter(R.layout.item_diy_file, files);
        mRvFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvFile.setAdapter(fileAdapter);
        // Removing an attachment also rewrites the saved list, so the deleted file does not come
        // back on the next restore.
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_more) {
                files.remove(position);
                fileAdapter.notifyDataSetChanged();

                SharedPreferencesUtil.putSerializableList(this, userId + homeworkId + "hwurl", files);
            }
        });

        // selectedIndex is kept so the replace events sent back from the preview act on this
        // entry. The boolean tells FileShowActivity whether the entry is a video (type 2).
        fileAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (recording) {
                Toast.makeText(this, "请录音结束后再操作~", Toast.LENGTH_SHORT).show();
                return;
            }

            selectedIndex = position;
            FileShowActivity.start(this, files.get(position).filePath, files.get(position).type == 2);
        });

        exerciseNumber = SharedPreferencesUtil.getInt2(this, "exerciseNumber" + homeworkId + userId, 0);
        // initData runs asynchronously; startElapsedTimer does not wait for it.
        initData();
        startElapsedTimer();
    }

    /**
     * Asks whether the logged-in user has already commented on `userId`'s answer. Code 0 means a
     * comment exists: its URL is stored and the player row replaces the record button. Any other
     * code shows the record button. The student row is shown either way.
     */
    private void loadCommentStatus() {
        sSharedApi.getCommentData(homeworkId, SharedPreferencesUtil.getString2(this, "userId"), userId).compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseBean>(this) {
                    @Override
                    public void onSuccess(BaseBean uploadAliResponse) {
                        mRlStudent.setVisibility(View.VISIBLE);

                        if (uploadAliResponse.Code == 0) {
                            commentAudioUrl = uploadAliResponse.Data;
                            mLlStartComment.setVisibility(View.GONE);
                            mLlAudioComment.setVisibility(View.VISIBLE);
                            mTvCommentDesc.setText("我对" + getIntent().getStringExtra("RealName") + "同学的评价音频");
                        } else {
                            mLlStartComment.setVisibility(View.VISIBLE);
                            mLlAudioComment.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Text after the last "/"; a string without "/" is returned whole.
     */
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Fetches the item from a fixed base URL through its own Retrofit instance. The disposable
     * goes to addSubscription. Only a code of "0000" fills the screen, and then only from the
     * first entry of List. The checked branch builds the read-only result view; the unchecked
     * branch restores the editable attachments. Both then fill the question text, the time limit
     * and the question attachments.
     */
    private void initData() {
        ApiClient.getRetrofit("https://studentapi.example/").create(ApiService.class)
                .getDiyDetail(userId, homeworkId).compose(ApiClient.schedulerTransformer)
                .subscribe(new io.reactivex.Observer<DiyDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addSubscription(disposable);
                    }

                    @Override
                    public void onNext(DiyDetailBean diyDetailBean) {
                        mStateLayout.showSuccessView();
                        homeworkDetail = diyDetailBean;
                        if (TextUtils.equals("0000", homeworkDetail.code)) {
                            DiyDetailBean.ListBean listBean = homeworkDetail.List.get(0);
                            Gson gsonUtils = new Gson();

                            checked = listBean.getIsCheck() == 1;
                            if (checked) {
                                // Viewing another student's answer
                                if (viewingOthers) {
                                    // Comment status and the look button appear only when the
                                    // viewed answer has content in answerAudio.
                                    if (!TextUtils.isEmpty(listBean.answerAudio)) {
                                        loadCommentStatus();
                                        mLlLook.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    // The student's own checked answer can no longer be submitted,
                                    // so the commit button is hidden.
                                    mTvCommit.setVisibility(View.GONE);
                                }

                                mRlBottom.setVisibility(View.GONE);
                                mRlSelf.setVisibility(View.VISIBLE);

                                if (TextUtils.isEmpty(listBean.TeacherComment)) {
                                    mRlComment.setVisibility(View.GONE);
                                    mRlRight.setVisibility(View.GONE);
                                } else {
                                    mRlComment.setVisibility(View.VISIBLE);
                                    mTvComment.setText(listBean.TeacherComment);
                                    mRlRight.setVisibility(View.VISIBLE);

                                    if (!TextUtils.equals("72", homeworkType)) {
                                        mTvBottomDesc.setText("教师评语");
                                    }
                                }

                                // Answer content
                                if (TextUtils.equals("72", homeworkType)) {
                                    // A "72" answer is a single video: answerAudio is used as a
                                    // type 3 entry in the question adapter, which opens
                                    // FileShowActivity as a video.
                                    mTvAnswer.setVisibility(View.GONE);

                                    List<QuestionContentBean> list = new ArrayList<>();
                                    list.add(new QuestionContentBean(3, listBean.answerAudio));
                                    com.chad.library.adapter.base.BaseQuickAdapter answerAdapter = new QuestionContentAdapter(list);
                                    mRvAnswer.setLayoutManager(new LinearLayoutManager(NewDiyActivity.this));
                                    mRvAnswer.setAdapter(answerAdapter);
                                    answerAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        if (recording) {
                                            Toast.makeText(NewDiyActivity.this, "请录音结束后再操作~", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        FileShowActivity.start(NewDiyActivity.this, list.get(position).content,
                                                list.get(position).type == 3);
                                    });

                                    // Posted so that the heights are measured after layout. If the
                                    // answer list plus 50 dp is taller than about 0.545 of sv_top,
                                    // rl_self is capped and the expand row is shown. For example,
                                    // with sv_top at 1100 px the cap is 600 px; a list of 500 px
                                    // plus 150 px (50 dp at density 3) gives 650 and is capped.
                                    mRvAnswer.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            int height = mRvAnswer.getHeight() + DensityUtils.dp2px(NewDiyActivity.this, 50f);
                                            float max = mSvTop.getHeight() * 0.545454545454545454545f;
                                            if (height > max) {
                                                mRlSelf.getLayoutParams().height = (int) max;
                                                mRlOpenAnswer.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });

                                    // With a stored "vip" of 0, only the answer text is shown and
                                    // the paragraph score bars are hidden. In other cases the
                                    // scoring JSON in answer drives the highlighting and the three
                                    // scores.
                                    if (SharedPreferencesUtil.getInt2(NewDiyActivity.this, "vip", -1) == 0) {
                                        mTvRightAnswer.setText(listBean.getAnswerContent());
                                        mRlRight.setVisibility(View.VISIBLE);
                                        mLlParagraph.setVisibility(View.GONE);
                                    } else {
                                        String answer = listBean.getAnswer();
                                        if (!TextUtils.isEmpty(answer)) {
                                            mRlRight.setVisibility(View.VISIBLE);
                                            try {
                                                String answerContent = listBean.getAnswerContent();
                                                // answer holds scoring JSON; only its word list is
                                                // used here.
                                                List<GetScoreReadWordsBean2.ResultBean.WordListBean> wordList = gsonUtils.fromJson(answer,
                                                        GetScoreReadWordsBean2.class).getResult().getWordList();
                                                if (wordList != null) {
                                                    SpannableString spannable = new SpannableString(answerContent);
                                                    String lowerContent = answerContent.toLowerCase();
                                                    int searchFrom = 0;
                                                    for (int i = 0; i < wordList.size(); i++) {
                                                        GetScoreReadWordsBean2.ResultBean.WordListBean wordBean = wordList.get(i);
                                                        String word = wordBean.getWord();
                                                        int index = lowerContent.indexOf(word, searchFrom);
                                                        // Mark poorly scored words in red
                                                        if (wordBean.getAnswerScore() < 0.4 && !wordBean.isIsPunctuation()
                                                                && lowerContent.contains(word) && index != -1) {
                                                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF3700")),
                                                                    index, word.length() + index, 17);
                                                        }
                                                        // The cursor moves past every word that was found,
                                                        // coloured or not; a word that is not found leaves
                                                        // it in place.
                                                        if (index != -1) {
                                                            searchFrom = index + word.length();
                                                        }
                                                    }
                                                    mTvRightAnswer.setText(spannable);
                                                } else {
                                                    mTvRightAnswer.setText(answerContent);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // Scores are fractions scaled to 0–100 and truncated;
                                            // for example, 0.876 shows as 87.
                                            mTvLeft.setText("" + (int) (listBean.getIntegrityScore() * 100.0F));
                                            mProgressLeft.setProgress((int) (listBean.getIntegrityScore() * 100.0F));
                                            mTvMiddle.setText("" + (int) (listBean.getFluencyScore() * 100.0F));
                                            mProgressMiddle.setProgress((int) (listBean.getFluencyScore() * 100.0F));
                                            mTvRight.setText("" + (int) (listBean.getAccuracyScore() * 100.0F));
                                            mProgressRight.setProgress((int) (listBean.getAccuracyScore() * 100.0F));
                                        } else {
                                            mRlRight.setVisibility(View.GONE);
                                            mLlParagraph.setVisibility(View.GONE);
                                        }
                                    }
                                } else if (homeworkDetail.AnswerTypes.contains(6)) {
                                    mRlBottom.setVisibility(View.GONE);
                                    mRlSelf.setVisibility(View.GONE);
                                    mTvTime.setVisibility(View.GONE);
                                } else {
                                    // Other checked answers are the JSON that buildAnswerJson
                                    // produces: the text plus a list of attachment URLs.
                                    AllModeContentBean myExercisesContentBean = gsonUtils.fromJson
                                            (listBean.answerAudio, AllModeContentBean.class);

                                    if (TextUtils.isEmpty(myExercisesContentBean.questionContent)) {
                                        mTvAnswer.setVisibility(View.GONE);
                                    } else {
                                        mTvAnswer.setText(myExercisesContentBean.questionContent);
                                    }

                                    List<QuestionContentBean> list = new ArrayList<>();
                                    for (int i = 0; i < myExercisesContentBean.attachments.size(); i++) {
                                        String voiceUrl = myExercisesContentBean.attachments.get(i);

                                        int type;
                                        // The extension is mapped into the question adapter's
                                        // types: images and unknown extensions to 4, mp4 to 3, and
                                        // mp3 and wav to 2. The match is case-sensitive, so "JPG"
                                        // also lands on 4 through the default.
                                        switch (getFileType(voiceUrl)) {
                                            case "png":
                                                type = 0;
                                                break;
                                            case "jpg":
                                                type = 1;
                                                break;
                                            case "jpeg":
                                                type = 2;
                                                break;
                                            case "mp4":
                                                type = 3;
                                                break;
                                            case "mp3":
                                                type = 4;
                                                break;
                                            case "wav":
                                                type = 5;
                                                break;
                                            default:
                                                type = -1;
                                                break;
                                        }

                                        switch (type) {
                                            case 0:
                                            case 1:
                                            case 2:
                                                type = 4;
                                                break;
                                            case 3:
                                                type = 3;
                                                break;
                                            case 4:
                                            case 5:
                                                type = 2;
                                                break;
                                            default:
                                                type = 4;
                                                break;
                                        }

                                        list.add(new QuestionContentBean(type, voiceUrl));
                                    }

                                    com.chad.library.adapter.base.BaseQuickAdapter answerAdapter = new QuestionContentAdapter(list);
                                    mRvAnswer.setLayoutManager(new LinearLayoutManager(NewDiyActivity.this));
                                    mRvAnswer.setAdapter(answerAdapter);
                                    // Opens an answer attachment full screen; only type 3 entries
                                    // are flagged as video.
                                    answerAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        if (recording) {
                                            Toast.makeText(NewDiyActivity.this, "请录音结束后再操作~", Toast.LENGTH_SHORT).show();
                                            return;
                                        }

                                        FileShowActivity.start(NewDiyActivity.this, list.get(position).content,
                                                list.get(position).type == 3);
                                    });

                                    // Uses the same cap as the video answer above: about 0.545 of
                                    // sv_top's height, with 50 dp added to the list height.
                                    mRvAnswer.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            int height = mRvAnswer.getHeight() + DensityUtils.dp2px(NewDiyActivity.this, 50f);
                                            float max = mSvTop.getHeight() * 0.545454545454545454545f;
                                            if (height > max) {
                                                mRlSelf.getLayoutParams().height = (int) max;
                                                mRlOpenAnswer.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }

                                // Score
                                String score = listBean.getScore();
                                // uploadHomework sends -10f as the score. A score that is null or
                                // equal to "-10.00" counts as unscored: the stars and the level
                                // badge are hidden and the complete mark is shown.
                                if (score == null || TextUtils.equals("-10.00", score)) {
                                    mIvXx1.setVisibility(View.GONE);
                                    mIvXx2.setVisibility(View.GONE);
                                    mIvXx3.setVisibility(View.GONE);
                                    mIvType.setVisibility(View.GONE);
                                    mIvComplete.setVisibility(View.VISIBLE);
                                } else {
                                    mIvXx1.setVisibility(View.VISIBLE);
                                    mIvXx2.setVisibility(View.VISIBLE);
                                    mIvXx3.setVisibility(View.VISIBLE);
                                    mIvType.setVisibility(View.VISIBLE);
                                    mIvComplete.setVisibility(View.GONE);

                                    // Assumes any other score string parses as a float. The stored
                                    // "classname" then picks one of the two threshold sets
                                    // described below.
                                    float scoreLevel = Float.parseFloat(score);
                                    String classname = SharedPreferencesUtil.getString2(NewDiyActivity.this, "classname");
                                    boolean isFirstSecond;
                                    // Only these three grade names select the lower thresholds;
                                    // any other value, or none, uses the higher set.
                                    if (TextUtils.equals("一年级", classname) || TextUtils.equals("二年级", classname)
                                            || TextUtils.equals("三年级", classname)) {
                                        isFirstSecond = true;
                                    } else {
                                        isFirstSecond = false;
                                    }

                                    // Grades one to three use lower star thresholds
                                    if (isFirstSecond) {
                                        // For grades one to three the bands are below 0.3, 0.3 to
                                        // 0.6, 0.6 to 0.8, and 0.8 or more. For other grades they
                                        // are below 0.6, 0.6 to 0.8, 0.8 to 0.95, and 0.95 or
                                        // more. Each higher band sets one more of the three star
                                        // views to R.mipmap.xingxing. For example, 0.65 sets two stars
                                        // for the second grade but only one for the fourth.
                                        if (scoreLevel < 0.3) {
                                            mIvXx1.setImageResource(R.mipmap.xingxing_gray);
                                            mIvXx2.setImageResource(R.mipmap.xingxing_gray);
                                            mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                            mIvType.setImageResource(R.mipmap.nuli);
                                        } else if (scoreLevel >= 0.3 && scoreLevel < 0.6) {
                                            mIvXx1.setImageResource(R.mipmap.xingxing);
                                            mIvXx2.setImageResource(R.mipmap.xingxing_gray);
                                            mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                            mIvType.setImageResource(R.mipmap.yiban);
                                        } else if (scoreLevel >= 0.6 && scoreLevel < 0.8) {
                                            mIvXx1.setImageResource(R.mipmap.xingxing);
                                            mIvXx2.setImageResource(R.mipmap.xingxing);
                                            mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                            mIvType.setImageResource(R.mipmap.liang);
                                        } else {
                                            mIvXx1.setImageResource(R.mipmap.xingxing);
                                            mIvXx2.setImageResource(R.mipmap.xingxing);
                                            mIvXx3.setImageResource(R.mipmap.xingxing);
                                            mIvType.setImageResource(R.mipmap.you);
                                        }
                                    } else {
                                        if (scoreLevel < 0.6) {
                                            mIvXx1.setImageResource(R.mipmap.xingxing_gray);
                                            mIvXx2.setImageResource(R.mipmap.xingxing_gray);
                                            mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                            mIvType.setImageResource(R.mipmap.nuli);
                                        } else if (scoreLevel >= 0.6 && scoreLevel < 0.8) {
                                            mIvXx1.setImageResource(R.mipmap.xingxing);
                                            mIvXx2.setImageResource(R.mipmap.xingxing_gray);
                                            mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                            mIvType.setImageResource(R.mipmap.yiban);
                                        } else if (scoreLevel >= 0.8 && scoreLevel < 0.95) {
                                            mIvXx1.setImageResource(R.mipmap.xingxing);
                                            mIvXx2.setImageResource(R.mipmap.xingxing);
                                            mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                            mIvType.setImageResource(R.mipmap.liang);
                                        } else {
                                            mIvXx1.setImageResource(R.mipmap.xingxing);
                                            mIvXx2.setImageResource(R.mipmap.xingxing);
                                            mIvXx3.setImageResource(R.mipmap.xingxing);
                                            mIvType.setImageResource(R.mipmap.you);
                                        }
                                    }
                                }

                                // Sets the complete mark's final visibility from the same unscored
                                // test as above.
                                if (checked) {
                                    if (score == null || TextUtils.equals("-10.00", score)) {
                                        mIvComplete.setVisibility(View.VISIBLE);
                                    } else {
                                        mIvComplete.setVisibility(View.GONE);
                                    }
                                } else {
                                    mIvComplete.setVisibility(View.GONE);
                                }
                            } else {
                                // Not checked yet: restore locally saved attachments or the previous answer
                                List<DiyFileBean> list = SharedPreferencesUtil.getSerializableList
                                        (NewDiyActivity.this, "" + userId + homeworkId + "hwurl");

                                // A locally saved list wins over the server answer; the server
                                // answer is used only when nothing was saved.
                                if (!list.isEmpty()) {
                                    files.addAll(list);
                                    fileAdapter.notifyDataSetChanged();
                                } else if (!TextUtils.isEmpty(listBean.answerAudio)) {
                                    // For "72" the saved answer is one video. Its fileUrl is
                                    // already set, so uploadFileAt will not upload it again.
                                    if (TextUtils.equals("72", homeworkType)) {
                                        DiyFileBean bean = new DiyFileBean(listBean.answerAudio, 2);
                                        bean.fileUrl = listBean.answerAudio;
                                        files.add(bean);
                                    } else {
                                        // Restored attachments use the file-list types, which
                                        // differ from the adapter types above: images and unknown
                                        // extensions become 1, mp4 becomes 2, and mp3 and wav
                                        // become 3. Each entry keeps its URL as both the path and
                                        // fileUrl.
                                        AllModeContentBean myExercisesContentBean = gsonUtils.fromJson
                                                (listBean.answerAudio, AllModeContentBean.class);

                                        mTvAnswer.setText(myExercisesContentBean.questionContent);

                                        for (int i = 0; i < myExercisesContentBean.attachments.size(); i++) {
                                            String fileUrl = myExercisesContentBean.attachments.get(i);

                                            int type;
                                            switch (getFileType(fileUrl)) {
                                                case "png":
                                                    type = 0;
                                                    break;
                                                case "jpg":
                                                    type = 1;
                                                    break;
                                                case "jpeg":
                                                    type = 2;
                                                    break;
                                                case "mp4":
                                                    type = 3;
                                                    break;
                                                case "mp3":
                                                    type = 4;
                                                    break;
                                                case "wav":
                                                    type = 5;
                                                    break;
                                                default:
                                                    type = -1;
                                                    break;
                                            }

                                            switch (type) {
                                                case 0:
                                                case 1:
                                                case 2:
                                                    type = 1;
                                                    break;
                                                case 3:
                                                    type = 2;
                                                    break;
                                                case 4:
                                                case 5:
                                                    type = 3;
                                                    break;
                                                default:
                                                    type = 1;
                                                    break;
                                            }

                                            DiyFileBean bean = new DiyFileBean(fileUrl, type);
                                            bean.fileUrl = fileUrl;
                                            files.add(bean);
                                        }
                                    }

                                    fileAdapter.notifyDataSetChanged();
                                }

                                // "72" hides the text field and overwrites AnswerTypes with [2].
                                // As a result, ll_pic, tv_commit and the commit event all take
                                // their video-only branches.
                                if (TextUtils.equals("72", homeworkType)) {
                                    mEtContent.setVisibility(View.GONE);

                                    mLlVideo.setVisibility(View.VISIBLE);
                                    mLlPic.setVisibility(View.VISIBLE);

                                    ArrayList<Integer> videoOnlyTypes = new ArrayList<>();
                                    videoOnlyTypes.add(2);
                                    homeworkDetail.AnswerTypes = videoOnlyTypes;
                                } else {
                                    // Each answer type turns on its own input: 1 the recorder, 2
                                    // video plus gallery, 3 camera plus gallery. Type 6 hides the
                                    // bottom bar and the time hint, and other values are ignored.
                                    for (int i = 0; i < homeworkDetail.AnswerTypes.size(); i++) {
                                        Integer type = homeworkDetail.AnswerTypes.get(i);
                                        if (type == 1) {
                                            mLlRecorder.setVisibility(View.VISIBLE);
                                        } else if (type == 2) {
                                            mLlVideo.setVisibility(View.VISIBLE);
                                            mLlPic.setVisibility(View.VISIBLE);
                                        } else if (type == 3) {
                                            mLlCamera.setVisibility(View.VISIBLE);
                                            mLlPic.setVisibility(View.VISIBLE);
                                        } else if (type == 6) {
                                            mRlBottom.setVisibility(View.GONE);
                                            mTvTime.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }

                            // Questions
                            AllModeContentBean allModeContentBean = gsonUtils.fromJson
                                    (listBean.questionContent, AllModeContentBean.class);

                            // Question text and attachments come from questionContent, in the same
                            // JSON shape as the answers.
                            if (TextUtils.isEmpty(allModeContentBean.questionContent)) {
                                mTvContent.setVisibility(View.GONE);
                            } else {
                                mTvContent.setText(allModeContentBean.questionContent);
                            }

                            recordTime = listBean.getRecordTime();
                            // The hint shows the same limit that the audio countdown and video
                            // recording use.
                            mTvTime.setText("本题的回答时间最长不超过" + recordTime + "秒");

                            // The list is cleared first so that reLoad does not duplicate the
                            // questions. Extensions map to the types used by the item click
                            // handler: pdf to 1, mp3 and wav to 2, mp4 to 3, anything else to 4.
                            questions.clear();
                            for (int i = 0; i < allModeContentBean.attachments.size(); i++) {
                                String fileUrl = allModeContentBean.attachments.get(i);

                                int type;
                                switch (getFileType(fileUrl)) {
                                    case "pdf":
                                        type = 0;
                                        break;
                                    case "mp3":
                                        type = 1;
                                        break;
                                    case "wav":
                                        type = 2;
                                        break;
                                    case "mp4":
                                        type = 3;
                                        break;
                                    default:
                                        type = -1;
                                        break;
                                }

                                switch (type) {
                                    case 0:
                                        questions.add(new QuestionContentBean(1, fileUrl));
                                        break;
                                    case 1:
                                    case 2:
                                        questions.add(new QuestionContentBean(2, fileUrl));
                                        break;
                                    case 3:
                                        questions.add(new QuestionContentBean(3, fileUrl));
                                        break;
                                    default:
                                        questions.add(new QuestionContentBean(4, fileUrl));
                                        break;
                                }
                            }
                            questionAdapter.notifyDataSetChanged();

                            // For a checked item the question area is capped at about 0.273 of
                            // sv_top's height. Its height is measured as the list plus 72 dp plus
                            // the question text. For example, with sv_top at 1100 px the cap is
                            // 300 px; a 200 px list, 216 px (72 dp at density 3) and 60 px of text
                            // give 476 and are capped.
                            if (checked) {
                                mRvLayout.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        int height = mRvLayout.getHeight() + DensityUtils.dp2px(NewDiyActivity.this, 72f) + mTvContent.getHeight();
                                        float max = mSvTop.getHeight() * 0.272727272727272727272f;
                                        if (height > max) {
                                            mRlQuestion.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                            mRlQuestion.getLayoutParams().height = (int) max;
                                            mRlOpenQuestion.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // reLoad calls initData again from the error view.
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the page for question audio: an autoplaying audio element whose controls omit
     * download, playback rate and remote playback, plus buttons for 0.8x, 0.9x and 1.0x speed.
     * setRate applies the rate and moves the "active" class to the tapped button. The element id
     * audioPlayer must match the script in pauseWebAudio. The URL is HTML-escaped because it sits
     * inside an attribute.
     */
    private String buildAudioHtml(String audioUrl) {
        return "<!DOCTYPE html><html><head>"
                + "<meta charset='utf-8' />"
                + "<meta name='viewport' content='width=device-width,initial-scale=1.0,user-scalable=no' />"
                + "<style>"
                + "html,body{margin:0;padding:0;background:#ffffff;}"
                + "body{padding:16px 20px 24px;box-sizing:border-box;overflow:hidden;}"
                + "audio{width:100%;height:42px;display:block;}"
                + ".speed-wrap{margin-top:14px;display:flex;align-items:center;gap:10px;flex-wrap:wrap;}"
                + ".speed-label{font-size:16px;color:#666666;line-height:22px;}"
                + ".speed-btn{min-width:62px;height:36px;line-height:36px;padding:0 12px;border-radius:18px;"
                + "border:1px solid #FF9C54;background:#FFFFFF;color:#FF9C54;font-size:15px;text-align:center;box-sizing:border-box;}"
                + ".speed-btn.active{background:#FF8A00;border-color:#FF8A00;color:#FFFFFF;}"
                + "audio::-webkit-media-controls-overflow-button{display:none !important;}"
                + "audio::-webkit-media-controls-download-button{display:none !important;}"
                + "audio::-internal-media-controls-overflow-button{display:none !important;}"
                + "</style></head><body>"
                + "<audio id=\"audioPlayer\" src=\"" + TextUtils.htmlEncode(audioUrl) + "\" controls "
                + "controlsList='nodownload noplaybackrate noremoteplayback' disablePictureInPicture "
                + "oncontextmenu='return false;' autoplay></audio>"
                + "<div class='speed-wrap'>"
                + "<span class='speed-label'>播放速度</span>"
                + "<div class='speed-btn' onclick='setRate(0.8,this)'>0.8x</div>"
                + "<div class='speed-btn' onclick='setRate(0.9,this)'>0.9x</div>"
                + "<div class='speed-btn active' onclick='setRate(1.0,this)'>1.0x</div>"
                + "</div>"
                + "<script>"
                + "function setRate(rate,el){"
                + "var audio=document.getElementById('audioPlayer');"
                + "if(audio){audio.playbackRate=rate;}"
                + "var btns=document.getElementsByClassName('speed-btn');"
                + "for(var i=0;i<btns.length;i++){btns[i].className='speed-btn';}"
                + "if(el){el.className='speed-btn active';}"
                + "}"
                + "</script></body></html>";
    }

    private void initWebAudio() {
        CommonUtils.configureWebView(mWebAudio);
        // Lets the page's autoplay start without a tap.
        mWebAudio.getSettings().setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Runs a script that pauses the page audio and rewinds it to 0. If no audio page is loaded,
     * the script finds no element and does nothing. Most other media actions call this first.
     */
    private void pauseWebAudio() {
        if (mWebAudio == null) {
            return;
        }

        try {
            mWebAudio.loadUrl("javascript:(function(){"
                    + "var audio=document.getElementById('audioPlayer');"
                    + "if(audio){audio.pause();audio.currentTime=0;}"
                    + "})()");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts recording to a new file. The video overlay blocks taps on a visible player. When
     * viewingOthers, the comment button switches to its recording look; otherwise a 1 s countdown
     * from recordTime runs until stopRecorder. For example, with recordTime 60 the label reads 60,
     * then 59 after one second, and recording stops when it reaches 0.
     */
    private void startRecorder() {
        if (mJzPlayer.getVisibility() == View.VISIBLE) {
            mViewHideJz.setVisibility(View.VISIBLE);
        }

        // Counter
        remainingSeconds = recordTime;
        if (viewingOthers) {
            mTvCommentRecorder.setText("结束录音");
            com.bumptech.glide.Glide.with(this).asGif().load(R.drawable.gif_comment_recording).into(mIvCommentRecorder);
            mLlStartComment.setBackgroundResource(R.drawable.bg_start_comment_recording);
        } else {
            mTvRecorder.setText("录音时间剩余 " + remainingSeconds + "s");
            com.bumptech.glide.Glide.with(this).asGif().load(R.drawable.gif_comment_recording).into(mIvCommentRecorder);
            mLlStartComment.setBackgroundResource(R.drawable.bg_start_comment_recording);
            recordHandler.postDelayed(new Runnable() {
                @Override
                public void run () {
                    remainingSeconds--;

                    mTvRecorder.setText("录音时间剩余 " + remainingSeconds + "s");
                    if (remainingSeconds > 0) {
                        recordHandler.postDelayed(this, 1000);
                    } else {
                        stopRecorder();
                    }
                }
            }, 1000);
        }

        recording = true;
        keepRecording = true;
        try {
            // Each recording gets its own file under files/voice, named from userId, homeworkId
            // and the current time in milliseconds. The folder and an empty file are created
            // before the recorder opens it.
            recordFile = new File(getFilesDir() + "/voice/" + userId + homeworkId + System.currentTimeMillis() + ".mp3");

            File parent = recordFile.getParentFile();
            if (!parent.exists()) {
                parent.mkdirs();
            }

            if (!recordFile.exists()) {
                recordFile.createNewFile();
            }

            audioRecorder = new AudioRecorder(recordFile);
            audioRecorder.start();
            // The stop listener re-posts to the main handler before touching views. With
            // keepRecording true, a comment recording is uploaded; an own recording is appended as
            // type 3 and saved.
            audioRecorder.setOnStopListener(() -> handler.post(() -> {
                if (keepRecording) {
                    // Upload the comment recording
                    if (viewingOthers) {
                        uploadCommentAudio();
                    } else {
                        files.add(new DiyFileBean(recordFile.getAbsolutePath(), 3));
                        fileAdapter.notifyDataSetChanged();

                        SharedPreferencesUtil.putSerializableList(NewDiyActivity.this, userId + homeworkId + "hwurl", files);
                    }
                }
            }));
        } catch (IOException e) {
            // If the file cannot be created, the error is printed and no recorder is started.
            e.printStackTrace();
        }
    }

    /**
     * Ends a recording: removes the video overlay, cancels the countdown, stops the recorder and
     * restores the idle UI. For an own answer it also shows the bottom bar again and bumps and
     * saves exerciseNumber.
     */
    private void stopRecorder() {
        mViewHideJz.setVisibility(View.GONE);
        recordHandler.removeCallbacksAndMessages(null);
        recording = false;
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder = null;
        }

        if (viewingOthers) {
            mTvCommentRecorder.setText("开始录音");
            mIvCommentRecorder.setImageResource(R.mipmap.diy_1);
            mLlStartComment.setBackgroundResource(R.drawable.bg_start_comment_normal);
        } else {
            mLlBottom.setVisibility(View.VISIBLE);
            mLlRecording.setVisibility(View.GONE);

            exerciseNumber = exerciseNumber + 1;
            SharedPreferencesUtil.putInt(NewDiyActivity.this, "exerciseNumber" + homeworkId + userId, exerciseNumber);
        }
    }

    /**
     * Sends the answer JSON with -10f as the score and 1f as the other float, together with
     * exerciseNumber and the first entry's question id. A "0000" reply continues to submitHomework
     * with the dialog still showing; any other reply or a network failure dismisses the dialog and
     * shows a toast.
     */
    private void uploadHomework(String answerContent) {
        sSharedApi.upDiyHomework(homeworkId, userId, homeworkDetail.List.get(0).getId(), -10f, 1f, answerContent, exerciseNumber).compose(RxSchedulers.applySchedulers(NewDiyActivity.this))
                .subscribe(new ActivitySubscriber<UpDiyHomeworkBean>(NewDiyActivity.this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(NewDiyActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(UpDiyHomeworkBean uploadAliResponse) {
                        if (uploadAliResponse != null && TextUtils.equals("0000", uploadAliResponse.getCode())) {
                            submitHomework();
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (uploadAliResponse != null) {
                                Toast.makeText(NewDiyActivity.this, uploadAliResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Uploads the comment recording under "external/<yyyyMMdd>/<userId>/<millis>.mp3". The chain
     * continues from onStart, which records the public URL and calls updateCommentAudio; onFinish
     * is treated as failure.
     */
    private void uploadCommentAudio() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("上传中");
        loadingDialog.showSafely();

        String dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
        String fileName = "external/" + dateFormat + "/" + userId + "/" + System.currentTimeMillis() + ".mp3";
        OssUploader.getInstance(this).uploadToOss(this, recordFile.getAbsolutePath(), fileName, new StatusCallback() {
            @Override
            public void onStart() {
                commentAudioUrl = "https://oss.example/" + fileName;
                updateCommentAudio();
            }

            @Override
            public void onProgress(int percent) {
            }

            @Override
            public void onFinish() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(NewDiyActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Saves the comment URL on the server together with the logged-in id, the stored "student"
     * value, the viewed userId and RealName. On Code 0 it posts DiyCommentEvent and swaps the
     * record button for the player row, the same view loadCommentStatus shows for an existing
     * comment.
     */
    private void updateCommentAudio() {
        sSharedApi.updateDiyAudio(homeworkId, SharedPreferencesUtil.getString2(this, "userId")
                , SharedPreferencesUtil.getString2(this, "student"), commentAudioUrl, userId, getIntent
                        ().getStringExtra("RealName")).compose(RxSchedulers.applySchedulers(NewDiyActivity.this))
                .subscribe(new ActivitySubscriber<BaseBean>(NewDiyActivity.this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean uploadAliResponse) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        if (uploadAliResponse.Code == 0) {
                            Toast.makeText(NewDiyActivity.this, "评价上传成功", Toast.LENGTH_SHORT).show();
                            org.greenrobot.eventbus.EventBus.getDefault().post(new DiyCommentEvent());

                            mLlStartComment.setVisibility(View.GONE);
                            mLlAudioComment.setVisibility(View.VISIBLE);
                            mTvCommentDesc.setText("我对" + getIntent().getStringExtra("RealName") + "同学的评价音频");
                        } else {
                            Toast.makeText(NewDiyActivity.this, "评价上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the elapsed time in seconds; for example, 7 minutes are sent as 420. On any successful
     * response it resets exerciseNumber to 1, clears the saved attachment list, finishes the
     * screen and posts "true1" and a SubmitSuccessEvent. The success toast appears only for code
     * "0000".
     */
    private void submitHomework() {
        sSharedApi.SubmitQuestion(homeworkId, userId, elapsedMinutes * 60).compose(RxSchedulers.applySchedulers(NewDiyActivity.this))
                .subscribe(new ActivitySubscriber<UpEnterBean>(NewDiyActivity.this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(NewDiyActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(UpEnterBean uploadAliResponse) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        SharedPreferencesUtil.putInt(NewDiyActivity.this, "exerciseNumber" + homeworkId + userId, 1);
                        SharedPreferencesUtil.putSerializableList(NewDiyActivity.this, userId + homeworkId + "hwurl", null);

                        finish();
                        org.greenrobot.eventbus.EventBus.getDefault().post("true1");
                        org.greenrobot.eventbus.EventBus.getDefault().post(new SubmitSuccessEvent(0, homeworkId));
                        if (uploadAliResponse != null && uploadAliResponse.getCode().equals("0000")) {
                            Toast.makeText(NewDiyActivity.this, "作业提交成功", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Text after the last "."; for example, ".../clip.mp4" gives "mp4". A string without "." is
     * returned whole.
     */
    private String getFileType(String url) {
        return url.substring(url.lastIndexOf(".") + 1);
    }

    /**
     * Uploads `files` one at a time by recursing on index; files that already have a fileUrl are
     * skipped. After the last file, "72" submits that last file's URL through submitBeisongAudio,
     * and other types submit the JSON answer. For example, with three files where only index 1
     * already has a URL, index 0 is uploaded, index 1 is skipped, index 2 is uploaded, and then
     * the answer is submitted. Callers must pass a valid index into a non-empty list.
     */
    private void uploadFileAt(int index) {
        DiyFileBean diyFileBean = files.get(index);
        if (TextUtils.isEmpty(diyFileBean.fileUrl)) {
            String dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date(System.currentTimeMillis()));
            // The object key keeps the local file's extension, so getFileType in initData can map
            // the stored URL back to a media type.
            String fileName = "external/" + dateFormat + "/" + userId + "/" + System.currentTimeMillis() + "."
                    + getFileType(diyFileBean.filePath);

            OssUploader.getInstance(this).uploadToOss(this, diyFileBean.filePath, fileName, new StatusCallback() {
                @Override
                public void onStart() {
                    // onStart stores the URL and moves on; onFinish below is treated as the
                    // failure path. URLs stored before a failure remain, so a retry skips those
                    // files.
                    diyFileBean.fileUrl = "https://oss.example/" + fileName;
                    if (index < files.size() - 1) {
                        uploadFileAt(index + 1);
                    } else if (TextUtils.equals("72", homeworkType)) {
                        submitBeisongAudio(diyFileBean.fileUrl);
                    } else {
                        String answerContent = buildAnswerJson();
                        uploadHomework(answerContent);
                    }
                }

                @Override
                public void onProgress(int percent) {
                }

                @Override
                public void onFinish() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    Toast.makeText(NewDiyActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            if (index < files.size() - 1) {
                uploadFileAt(index + 1);
            } else if (TextUtils.equals("72", homeworkType)) {
                submitBeisongAudio(diyFileBean.fileUrl);
            } else {
                String answerContent = buildAnswerJson();
                uploadHomework(answerContent);
            }
        }
    }

    /**
     * Wraps a value as a text/plain multipart part; with no charset in the type, OkHttp encodes
     * the string as UTF-8.
     */
    private RequestBody createTextBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /**
     * Submits a "72" video answer as multipart fields, with a maxscore of "1". A "0000" reply
     * continues to submitHomework; other replies dismiss the dialog and show the server message.
     */
    private void submitBeisongAudio(String audioUrl) {
        final ArrayMap<String, RequestBody> arrayMap = new ArrayMap<>();
        arrayMap.put("questionid", createTextBody(homeworkDetail.List.get(0).getId() + ""));
        arrayMap.put("homeworkid", createTextBody(homeworkId + ""));
        arrayMap.put("maxscore", createTextBody("1"));
        arrayMap.put("userId", createTextBody(userId + ""));
        arrayMap.put("exerciseNumber", createTextBody(exerciseNumber + ""));
        arrayMap.put("audioPath", createTextBody(audioUrl));

        sSharedApi.SubmitBeisong(arrayMap).compose(RxSchedulers.applySchedulers(NewDiyActivity.this))
                .subscribe(new ActivitySubscriber<UpEnterBean>(NewDiyActivity.this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(NewDiyActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(UpEnterBean uploadAliResponse) {
                        if (uploadAliResponse != null && uploadAliResponse.getCode().equals("0000")) {
                            submitHomework();
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            if (uploadAliResponse != null) {
                                Toast.makeText(NewDiyActivity.this, uploadAliResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Combines the typed text with every attachment's fileUrl, in list order, into the JSON that
     * initData later parses from answerAudio. Run it only after uploadFileAt has filled each
     * fileUrl; with no files the list is empty.
     */
    private String buildAnswerJson() {
        // Build answers
        String answerText = mEtContent.getText().toString();

        ArrayList<String> filesAnswers = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            filesAnswers.add(files.get(i).fileUrl);
        }

        AllModeContentBean answer = new AllModeContentBean(answerText, filesAnswers);
        Gson gson = new Gson();
        return gson.toJson(answer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The counter rises for every result, including cancelled picks and request codes not
        // handled below.
        exerciseNumber = exerciseNumber + 1;
        SharedPreferencesUtil.putInt(NewDiyActivity.this, "exerciseNumber" + homeworkId + userId, exerciseNumber);
        switch (requestCode) {
            case 902:
            case 903:
                if (resultCode == RESULT_OK) {
                    // Picked media returned from the selector
                    List<com.luck.picture.lib.entity.LocalMedia> localMedias = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < localMedias.size(); i++) {
                        com.luck.picture.lib.entity.LocalMedia localMedia = localMedias.get(i);
                        // Items whose getMimeType() contains "video" become type 2, with a path
                        // resolved from getPath(); all others become type 1 using
                        // getCompressPath().
                        if (localMedia.getMimeType().contains("video")) {
                            String path = CommonUtils.getPathFromUri(this,
                                    Uri.parse(localMedia.getPath()),
                                    localMedia.getPath());

                            files.add(new DiyFileBean(path, 2));
                        } else {
                            files.add(new DiyFileBean(localMedia.getCompressPath(), 1));
                        }

                    }

                    fileAdapter.notifyDataSetChanged();

                    SharedPreferencesUtil.putSerializableList(NewDiyActivity.this, userId + homeworkId + "hwurl", files);
                }
                break;
            case 904:
                if (resultCode == RESULT_OK) {
                    // The 904 camera video result uses only the first returned item, added as type
                    // 2.
                    List<com.luck.picture.lib.entity.LocalMedia> localMedias = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);

                    String path = CommonUtils.getPathFromUri(this,
                            Uri.parse(localMedias.get(0).getPath()),
                            localMedias.get(0).getPath());

                    files.add(new DiyFileBean(path, 2));

                    SharedPreferencesUtil.putSerializableList(NewDiyActivity.this, userId + homeworkId + "hwurl", files);
                    fileAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Saves the minute count before anything is torn down, so startElapsedTimer can resume from
     * it. Then it cancels the timer, stops the recorder, releases the comment player, destroys the
     * WebView and clears both handlers.
     */
    @Override
    protected void onDestroy() {
        SharedPreferencesUtil.putInt(NewDiyActivity.this, userId + homeworkId + "timer", elapsedMinutes);
        super.onDestroy();
        if (elapsedTimer != null) {
            elapsedTimer.cancel();
            elapsedTimer = null;
        }

        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        releaseWebAudio();

        Jzvd.releaseAllVideos();
        handler.removeCallbacksAndMessages(null);
        recordHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void reLoad() {
        initData();
    }

    /**
     * Handles all clicks bound through ButterKnife. Most branches pause other media before
     * starting their own, and the attachment buttons check the current counts in `files` against
     * fixed limits before opening the picker.
     */
    @OnClick({R.id.iv_back, R.id.iv_close, R.id.iv_hide, R.id.iv_play_comment, R.id.iv_rep_lay_comment, R.id.ll_camera, R.id.ll_look, R.id.ll_pic, R.id.ll_recorder, R.id.ll_recording, R.id.ll_start_comment, R.id.ll_video, R.id.rl_open_answer, R.id.rl_open_question, R.id.tv_commit, R.id.view_hide_jz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.iv_close:
                // Closing the detail area also stops any question video and question audio.
                mLlDetail.setVisibility(View.GONE);
                Jzvd.releaseAllVideos();
                pauseWebAudio();

                break;
            case R.id.iv_hide:
                // Clearing keepRecording first makes the stop listener drop this recording.
                if (recording) {
                    keepRecording = false;

                    stopRecorder();
                }

                mLlBottom.setVisibility(View.VISIBLE);
                mLlRecording.setVisibility(View.GONE);

                break;
            case R.id.iv_play_comment:
                pauseWebAudio();

                // Toggles the comment audio. A playing player is paused; a paused player resumes
                // at playPosition; otherwise playComment prepares the audio from playPosition.
                if (playing) {
                    playing = false;
                    pausePlayback();
                    mIvPlayComment.setImageResource(R.mipmap.diy_start_recorder);
                } else {
                    if (mediaPlayer != null && paused) {
                        playing = true;
                        mediaPlayer.seekTo(playPosition);
                        mediaPlayer.start();
                    } else {
                        playComment(playPosition, commentAudioUrl);
                    }

                    mIvPlayComment.setImageResource(R.mipmap.diy_stop_recorder);
                }
                break;
            case R.id.iv_rep_lay_comment:
                pauseWebAudio();

                // Restarts the comment audio from 0: by seeking when it is really playing,
                // otherwise by preparing it again.
                if (mediaPlayer != null && playing) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.seekTo(0);
                        mediaPlayer.start();
                    } else {
                        playComment(0, commentAudioUrl);

                        mIvPlayComment.setImageResource(R.mipmap.diy_stop_recorder);
                    }
                } else {
                    playComment(0, commentAudioUrl);

                    mIvPlayComment.setImageResource(R.mipmap.diy_stop_recorder);
                }

                break;
            case R.id.ll_camera:
                int imageCount = 0;
                if (!files.isEmpty()) {
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i).type == 1) {
                            imageCount++;
                        }
                    }
                }

                // The limit is an exact match on ten type 1 entries; anything below opens the
                // camera for one capture with compression.
                if (imageCount == 10) {
                    Toast.makeText(this, "图片最多上传10张~", Toast.LENGTH_SHORT).show();
                    return;
                }

                com.luck.picture.lib.PictureSelectionModel cameraSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                        .openCamera(com.luck.picture.lib.config.PictureMimeType.ofAll());
                cameraSelectionModel.maxSelectNum(1);
                cameraSelectionModel.imageEngine(GlideImageLoader.getInstance());
                cameraSelectionModel.isCompress(true);
                cameraSelectionModel.forResult(902);

                break;
            case R.id.ll_look:
                pauseWebAudio();
                LookCommentDialogFragment dialog = new LookCommentDialogFragment();
                Bundle args = new Bundle();
                args.putInt("homeworkId", homeworkId);
                args.putString("commentUserId", userId);
                dialog.setArguments(args);
                dialog.show(getSupportFragmentManager(), null);

                break;
            case R.id.ll_pic:
                // Count selected images and videos
                int imgSize = 0;
                int videoSize = 0;
                if (!files.isEmpty()) {
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i).type == 1) {
                            imgSize++;
                        } else if (files.get(i).type == 2) {
                            videoSize++;
                        }
                    }
                }

                // Limits are 10 images and 5 videos, and each picker allows only the remaining
                // count. For example, with 3 images and 5 videos only images can be picked, up to
                // 7. If neither answer type 2 nor 3 is present, nothing opens.
                if (homeworkDetail.AnswerTypes.contains(2) && homeworkDetail.AnswerTypes.contains(3)) {
                    if (imgSize == 10 && videoSize == 5) {
                        Toast.makeText(this, "图片最多上传10张，视频最多上传5份~", Toast.LENGTH_SHORT).show();
                    } else if (imgSize == 10) {
                        com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo());

                        pictureSelectionModel.maxSelectNum(5 - videoSize);
                        pictureSelectionModel.maxVideoSelectNum(5 - videoSize);
                        pictureSelectionModel.imageEngine(GlideImageLoader.getInstance());
                        pictureSelectionModel.forResult(902);
                    } else if (videoSize == 5) {
                        com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());

                        pictureSelectionModel.maxSelectNum(10 - imgSize);
                        pictureSelectionModel.imageEngine(GlideImageLoader.getInstance());
                        pictureSelectionModel.isCompress(true);
                        pictureSelectionModel.forResult(902);
                    } else {
                        com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofAll());

                        pictureSelectionModel.maxSelectNum(10 - imgSize);
                        pictureSelectionModel.maxVideoSelectNum(5 - videoSize);
                        pictureSelectionModel.imageEngine(GlideImageLoader.getInstance());
                        pictureSelectionModel.isCompress(true);
                        pictureSelectionModel.forResult(902);
                    }
                } else if (homeworkDetail.AnswerTypes.contains(2) && !homeworkDetail.AnswerTypes.contains(3)) {
                    // "72" allows a single video in total.
                    if (TextUtils.equals("72", homeworkType)) {
                        // Video recitation homework
                        if (videoSize == 1) {
                            Toast.makeText(this, "视频背诵最多仅支持选择1个视频", Toast.LENGTH_SHORT).show();
                        } else {
                            com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                                    .openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo());

                            pictureSelectionModel.maxSelectNum(1);
                            pictureSelectionModel.maxVideoSelectNum(1);
                            pictureSelectionModel.imageEngine(GlideImageLoader.getInstance());
                            pictureSelectionModel.isCompress(true);
                            pictureSelectionModel.forResult(902);
                        }
                    } else if (videoSize == 5) {
                        Toast.makeText(this, "视频最多上传5份~", Toast.LENGTH_SHORT).show();
                    } else {
                        com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo());

                        pictureSelectionModel.maxSelectNum(5 - videoSize);
                        pictureSelectionModel.maxVideoSelectNum(5 - videoSize);
                        pictureSelectionModel.imageEngine(GlideImageLoader.getInstance());
                        pictureSelectionModel.isCompress(true);
                        pictureSelectionModel.forResult(902);
                    }
                } else if (!homeworkDetail.AnswerTypes.contains(2) && homeworkDetail.AnswerTypes.contains(3)) {
                    if (imgSize == 10) {
                        Toast.makeText(this, "图片最多上传10张~", Toast.LENGTH_SHORT).show();
                    } else {
                        com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage());

                        pictureSelectionModel.maxSelectNum(10 - imgSize);
                        pictureSelectionModel.imageEngine(GlideImageLoader.getInstance());
                        pictureSelectionModel.isCompress(true);
                        pictureSelectionModel.forResult(902);
                    }
                }

                break;
            case R.id.ll_recorder:
                PermissionBuilder request = com.permissionx.guolindev.PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO);
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList,
                                "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。",
                                "去开启",
                                "取消"
                        );
                    }
                });
                request.onForwardToSettings((explainScope, deniedList) -> explainScope.showForwardToSettingsDialog(deniedList,
                        "请前往设备设置页面开启录音权限",
                        "去开启",
                        "取消"
                ));
                // Only after every permission is granted: at most five type 3 recordings are
                // allowed. The bottom bar becomes INVISIBLE so it keeps its space while the
                // recording panel shows.
                request.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        int size = 0;
                        if (!files.isEmpty()) {
                            for (int i = 0; i < files.size(); i++) {
                                if (files.get(i).type == 3) {
                                    size++;
                                }
                            }
                        }

                        if (size == 5) {
                            Toast.makeText(this, "录音最多上传5份~", Toast.LENGTH_SHORT).show();
                        } else {
                            mLlBottom.setVisibility(View.INVISIBLE);
                            mLlRecording.setVisibility(View.VISIBLE);

                            pauseWebAudio();
                            if (playing) {
                                playing = false;
                                pausePlayback();
                                mIvPlayComment.setImageResource(R.mipmap.diy_start_recorder);
                            }

                            Jzvd.releaseAllVideos();
                            startRecorder();
                        }
                    } else {
                        Toast.makeText(NewDiyActivity.this,
                                "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.ll_recording:
                stopRecorder();

                break;
            case R.id.ll_start_comment:
                request = com.permissionx.guolindev.PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO);
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList,
                                "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。",
                                "去开启",
                                "取消"
                        );
                    }
                });
                request.onForwardToSettings((explainScope, deniedList) -> explainScope.showForwardToSettingsDialog(deniedList,
                        "请前往设备设置页面开启录音权限",
                        "去开启",
                        "取消"
                ));
                // The comment button toggles recording, after stopping the web audio, the comment
                // audio and any video.
                request.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        pauseWebAudio();
                        if (playing) {
                            playing = false;
                            pausePlayback();
                            mIvPlayComment.setImageResource(R.mipmap.diy_start_recorder);
                        }

                        Jzvd.releaseAllVideos();
                        if (recording) {
                            stopRecorder();
                        } else {
                            startRecorder();
                        }
                    } else {
                        Toast.makeText(NewDiyActivity.this,
                                "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                });

                break;
            case R.id.ll_video:
                int recordSize = 0;
                if (!files.isEmpty()) {
                    for (int i = 0; i < files.size(); i++) {
                        if (files.get(i).type == 2) {
                            recordSize++;
                        }
                    }
                }

                // Camera videos are capped at recordTime seconds and come back with code 904; "72"
                // allows one video and other types allow five.
                if (TextUtils.equals("72", homeworkType)) {
                    // Video recitation homework
                    if (recordSize == 1) {
                        Toast.makeText(this, "视频背诵最多仅支持拍摄1个视频", Toast.LENGTH_SHORT).show();
                    } else {
                        com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofVideo());
                        pictureSelectionModel.imageEngine(GlideImageLoader.getInstance()); // as the gallery path sets it
                        pictureSelectionModel.recordVideoSecond(recordTime);
                        pictureSelectionModel.videoQuality(1);
                        pictureSelectionModel.forResult(904);
                    }
                } else if (recordSize == 5) {
                    Toast.makeText(this, "视频最多上传5份~", Toast.LENGTH_SHORT).show();
                } else {
                    com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                            .openCamera(com.luck.picture.lib.config.PictureMimeType.ofVideo());
                    pictureSelectionModel.recordVideoSecond(recordTime);
                    pictureSelectionModel.videoQuality(1);
                    pictureSelectionModel.forResult(904);
                }

                break;
            case R.id.rl_open_answer:
                // Returns the capped answer area to WRAP_CONTENT and hides the expand row;
                // rl_open_question below does the same for the question area.
                mRlSelf.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRlOpenAnswer.setVisibility(View.GONE);

                break;
            case R.id.rl_open_question:
                mRlQuestion.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                mRlOpenQuestion.setVisibility(View.GONE);

                break;
            case R.id.tv_commit:
                // A button whose text reads "报告老师" opens the report dialog with the student,
                // teacher and homework ids instead of submitting.
                if (TextUtils.equals(mTvCommit.getText().toString(), "报告老师")) {
                    ReportDialogFragment dialogFragment = new ReportDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("pictureBookId", "" + homeworkId);
                    bundle.putString("studentId", "" + userId);
                    bundle.putString("studentName", getIntent().getStringExtra("RealName"));
                    bundle.putString("teacherId", "" + getIntent().getIntExtra("TeacherId", 0));
                    bundle.putString("teacherName", getIntent().getStringExtra("TeacherName"));
                    bundle.putInt("type", 3);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.show(getSupportFragmentManager(), null);
                    return;
                }

                // Before confirming, "72" needs at least one file, type 6 needs nothing, and other
                // types need text or at least one attachment; otherwise a hint dialog shows.
                if (TextUtils.equals("72", homeworkType)) {
                    if (files.isEmpty()) {
                        NewDiyHintDialogFragment diyHintDialogFragment = new NewDiyHintDialogFragment();
                        diyHintDialogFragment.show(getSupportFragmentManager(), null);
                    } else {
                        showCommitDialog();
                    }
                } else if (homeworkDetail.AnswerTypes.contains(6)) {
                    showCommitDialog();
                } else {
                    // Require text or at least one attachment
                    if (TextUtils.isEmpty(mEtContent.getText().toString())
                            && files.isEmpty()) {
                        NewDiyHintDialogFragment diyHintDialogFragment = new NewDiyHintDialogFragment();
                        diyHintDialogFragment.show(getSupportFragmentManager(), null);
                    } else {
                        showCommitDialog();
                    }
                }

                break;
            case R.id.view_hide_jz:
                // The overlay that covers the video while recording swallows taps and explains
                // why.
                if (recording) {
                    Toast.makeText(this, "请录音结束后再操作~", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * Formats milliseconds as mm:ss and leaves hours and days out. For example, 65000 gives
     * "01:05", and 3725000 (1 h 2 min 5 s) gives "02:05".
     */
    public String formatTime(long time) {
        long ss = 1000;
        long mi = ss * 60;
        long hh = mi * 60;
        long dd = hh * 24;

        long day = time / dd;
        long hour = (time - day * dd) / hh;
        long minute = (time - day * dd - hour * hh) / mi;
        long second = (time - day * dd - hour * hh - minute * mi) / ss;

        StringBuilder sb = new StringBuilder();
        sb.append(minute < 10 ? "0" + minute : minute);
        sb.append(":");
        sb.append(second < 10 ? "0" + second : second);

        return sb.toString();
    }

    /**
     * Replaces the selected attachment: the entry at selectedIndex is removed and a gallery video
     * pick is appended at the end of the list, not at the old position.
     */
    @Subscribe
    public void onEvent(ChooseVideoEvent event) {
        files.remove(selectedIndex);
        fileAdapter.notifyDataSetChanged();

        com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofVideo());
        pictureSelectionModel.imageEngine(GlideImageLoader.getInstance());
        pictureSelectionModel.isCompress(true);
        pictureSelectionModel.forResult(902);
    }

    /**
     * Replaces the selected attachment with a new camera video, capped at recordTime seconds.
     */
    @Subscribe
    public void onEvent(RecorderVideoEvent event) {
        files.remove(selectedIndex);
        fileAdapter.notifyDataSetChanged();

        com.luck.picture.lib.PictureSelectionModel pictureSelectionModel = com.luck.picture.lib.PictureSelector.create(NewDiyActivity.this)
                .openCamera(com.luck.picture.lib.config.PictureMimeType.ofVideo());
        pictureSelectionModel.recordVideoSecond(recordTime);
        pictureSelectionModel.videoQuality(1);
        pictureSelectionModel.forResult(904);
    }

    @Subscribe
    public void onEvent(RecorderAudioEvent event) {
        PermissionBuilder request = com.permissionx.guolindev.PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO);
        request.explainReasonBeforeRequest();
        request.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                scope.showRequestReasonDialog(deniedList,
                        "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。",
                        "去开启",
                        "取消"
                );
            }
        });
        request.onForwardToSettings((explainScope, deniedList) -> explainScope.showForwardToSettingsDialog(deniedList,
                "请前往设备设置页面开启录音权限",
                "去开启",
                "取消"
        ));
        // The selected entry is removed only once the permissions are granted; the new recording
        // is then appended when its stop listener fires.
        request.request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                files.remove(selectedIndex);
                fileAdapter.notifyDataSetChanged();

                pauseWebAudio();
                Jzvd.releaseAllVideos();
                if (recording) {
                    stopRecorder();
                } else {
                    startRecorder();
                }
            } else {
                Toast.makeText(NewDiyActivity.this,
                        "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Starts submission with a "提交中" dialog. "72" uploads its files, and does nothing further when
     * there are none. Type 6 submits an empty answer. Other types upload their files first, or
     * submit the text-only JSON directly.
     */
    @Subscribe
    public void onEvent(NewDiyCommitEvent event) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("提交中");
        loadingDialog.showSafely();

        if (TextUtils.equals("72", homeworkType)) {
            if (!files.isEmpty()) {
                uploadFileAt(0);
            }
        } else if (homeworkDetail.AnswerTypes.contains(6)) {
            uploadHomework("");
        } else {
            if (!files.isEmpty()) {
                uploadFileAt(0);
            } else {
                String answerContent = buildAnswerJson();
                uploadHomework(answerContent);
            }
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * Stops the video and the page audio, and pauses the comment audio in place, so a later tap
     * resumes from the saved position.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
        pauseWebAudio();

        // Stop playing the audio
        if (playing) {
            playing = false;
            pausePlayback();
            mIvPlayComment.setImageResource(R.mipmap.diy_start_recorder);
        }
    }

    /**
     * Stops and resets the comment player but keeps it for reuse, then clears the state and
     * labels. The next play tap therefore prepares the audio again from 0 instead of resuming.
     */
    private void resetCommentPlayer() {
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.reset();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }

        playing = false;
        paused = false;
        playPosition = 0;
        mSeekbarComment.setProgress(0);
        mTvPlayTimeComment.setText("00:00");
        mTvTotalTimeComment.setText("/00:00");
        mIvPlayComment.setImageResource(R.mipmap.diy_start_recorder);
    }
}

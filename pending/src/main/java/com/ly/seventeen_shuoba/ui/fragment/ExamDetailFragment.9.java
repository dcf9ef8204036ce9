package com.ly.seventeen_shuoba.ui.fragment;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.OptionTagAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import java.io.File;
import java.io.IOException;

/**
 * This screen shows one exam question. It plays the question audio, records the spoken answer
 * against a countdown, and receives scoring results through ExamScoreCallback.
 */
public class ExamDetailFragment extends BaseFragment implements Runnable, ExamScoreCallback {

    private int mType;
    private Handler mHandlerPlay = new Handler();
    private ExamByIdBean.DataBean.BigQuestionlistBean mType12Bean;
    private int mTime;
    @BindView(R.id.iv_play)
    ImageView mIvPlay;
    private int mLayoutPosition = -1;
    private OptionTagAdapter mComprehensionOptionAdapter;
    private Handler mHandlerCountdown = new Handler();
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.progress_replay)
    MyProgressBar mProgressReplay;
    @BindView(R.id.tv_time_type36)
    TextView mTvTimeType36;
    @BindView(R.id.iv_replay_text_type36)
    ImageView mIvReplayTextType36;
    @BindView(R.id.progress_replay_type36)
    MyProgressBar mProgressReplayType36;
    private int mCurIndex;
    private AnimationDrawable mLabaAnim;
    private boolean mIsPlaying;
    @BindView(R.id.seekbar)
    SeekBar mSeekbar;
    private long mRecordEndTime;
    private int mBottomPosition;
    private AnimationDrawable mPlayDrawableAnimation;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.tv_play_time)
    TextView mTvPlayTime;
    private MediaPlayer mMediaPlayer;
    private boolean mIsStop;
    private ValueAnimator mValueAnimator1;
    private boolean mIsReplaying;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_replay_text)
    ImageView mIvReplayText;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.iv_have_audio_haspic)
    ImageView mIvHaveAudioHaspic;
    @BindView(R.id.iv_have_audio_type41)
    ImageView mIvHaveAudioType41;
    @BindView(R.id.iv_laba_bottom)
    ImageView mIvLabaBottom;
    private MessageDialog mMyprogressdialog;
    private SubQuestionAdapter mAnswerAdapter;
    private AnimationDrawable mPlayDrawableAnimation2;
    private ExamActivity mExamActivity;
    private File mAudioFile;
    private Mp3Recorder mMp3Recorder;
    private SubQuestionListBean mQuestionListBean;


    /**
     * 选择器
     */
    private void setOption() {
        // A type 97 sub-question under type 129 reads the answer at mBottomPosition and passes it
        // as is. Every other case reads mLayoutPosition and converts the answer to an option
        // index.
        if (mType == 129 && mType12Bean.getSubQuestionList().get(mBottomPosition).getQuestionTypeId() == 97) {
            String myOptionAnswer = mType12Bean.getSubQuestionList().get(mBottomPosition).getMyOptionAnswer();
            mComprehensionOptionAdapter.setSelection(myOptionAnswer, 97);
            mComprehensionOptionAdapter.g();
        } else {
            String myOptionAnswer = mType12Bean.getSubQuestionList().get(mLayoutPosition).getMyOptionAnswer();
            // An empty answer clears the selection with -1.
            if (TextUtils.isEmpty(myOptionAnswer)) {
                mComprehensionOptionAdapter.setSelectedPosition(-1);
            } else {
                int option = getAnswerOption(myOptionAnswer);
                mComprehensionOptionAdapter.setSelectedPosition(option);
            }
            mComprehensionOptionAdapter.g();
        }

    }

    //提示dialog
    private void showDialod(String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage(content);
        builder.setCancelable(true);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        // Exceptions from show() are caught and printed, so a failed display does not end the
        // screen.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提示dialog
    private void showError2(String content) {
        // Any open progress dialog is dismissed first, so the message is not shown behind it.
        if (mMyprogressdialog != null && mMyprogressdialog.isShowing()) {
            mMyprogressdialog.dismissSafely();
        }
        MaterialDialog.Builder jhDialog = new MaterialDialog.Builder(mContext);
        jhDialog.w("提示");
        jhDialog.x(getResources().getColor(2131099720));
        jhDialog.b(getResources().getColor(2131100023));
        jhDialog.g(content);
        jhDialog.h(getResources().getColor(2131099730));
        jhDialog.s("好的");
        jhDialog.r((dialog, which) -> {
        });
        jhDialog.v();
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("请检查网络连接是否正常");
        builder.setCancelable(true);
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //计时器
    private void startCountdown() {
        mTime = mQuestionListBean.getRecordTime();
        // The highlight starts at 7, the length of "录音时间剩余 " (six characters plus a space), and
        // covers only the digits. For example, mTime = 60 gives "录音时间剩余 60s" with the span over
        // 7..9.
        SpannableString string = new SpannableString("录音时间剩余 " + mTime + "s");
        string.setSpan(new ForegroundColorSpan(mContext.getResources()
                .getColor(2131099756)), 7, (mTime + "").length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvTime.setText(string);
        mHandlerCountdown.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTime--;
                // The tick text has a space before "s", but the span still covers only the digits
                // of mTime.
                SpannableString string = new SpannableString("录音时间剩余 " + mTime + " s");
                string.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(2131099756)), 7, (mTime + "").length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                mTvTime.setText(string);
                // The countdown ticks once a second and re-posts itself until mTime reaches 0. At
                // that point it records the end time and ends the recording.
                if (mTime != 0) {
                    mHandlerCountdown.postDelayed(this, 1000);
                } else {
                    mRecordEndTime = System.currentTimeMillis();
                    finishRecoder();
                }
            }
        }, 1000);
    }

    private boolean mIsSubPlaying;
    private String mUserId;
    private String mApkDir;
    String mTargetName;

    //视音频播放 true为自动播放  false为手动播放
    final void startPlay(final int position, String currentUrlPath, final boolean isAutoPlay) {
        if (!TextUtils.isEmpty(currentUrlPath)) {
            // This drops the seek bar updater and any other pending playback callbacks from a
            // previous track, so they cannot touch the new one.
            mHandlerPlay.removeCallbacksAndMessages(null);
            String paffes = CommonUtils.encodeUrlSpaces(currentUrlPath);
            String encodedUrl = CommonUtils.encodeSpecialChars(paffes);
            if (mMediaPlayer != null) {
                boolean isPlaying = false;
                try {
                    isPlaying = mMediaPlayer.isPlaying();
                } catch (IllegalStateException e) {
                    mMediaPlayer = null;
                    mMediaPlayer = new MediaPlayer();
                }
                if (isPlaying) {
                    mMediaPlayer.stop();
                }
            }
            try {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                // reset() returns a reused player to the idle state, which setDataSource requires.
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(encodedUrl);
                mMediaPlayer.setVolume(1.0f, 1.0f);
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // Only extra codes -1005 and -1003 are treated as a lost connection: the
                        // user is told, and the play button and speaker animation are reset. Any
                        // other error falls back to a local copy of the audio.
                        if (extra == -1005 || extra == -1003) {
                            //网络未连接提示dialog
                            showErrorDialog();
                            mIvPlay.setImageResource(2131623958);
                            mIsPlaying = false;
                            if (mLabaAnim != null && mLabaAnim.isRunning()) {
                                mLabaAnim.stop();
                                mIvLaba.setImageResource(2131623971);
                            }
                        } else {

                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                            mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                            File file = new File(mApkDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            // The local copy is named from the user id and exam id only. When it
                            // already exists, playback restarts from the file at position 0;
                            // otherwise the URL is downloaded there first.
                            mTargetName = mApkDir + mUserId + mExamId + ".mp3";
                            File audioFile = new File(mTargetName);
                            boolean b = audioFile.exists();
                            if (b) {//加载本地

                                startPlay(0, mTargetName, isAutoPlay);

                            } else {//网络下载后加载
                                HttpUtils httpUtils = new HttpUtils();
                                httpUtils.download(currentUrlPath, mTargetName, true, true, new ExamDetailPlayCallback(ExamDetailFragment.this, isAutoPlay));

                            }
                        }

                        // Returning true marks the error as handled, so MediaPlayer does not go on
                        // to call the completion listener for this failed playback.
                        return true;
                    }
                });

                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // For manual play, the seek bar and time labels are set up, and the
                        // position is polled every 200 ms until the player is released.
                        if (!isAutoPlay) {

                            mHandlerPlay.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mMediaPlayer != null) {
                                        int currentPosition = mMediaPlayer.getCurrentPosition();
                                        mSeekbar.setProgress(currentPosition);
                                        mTvPlayTime.setText("" + formatTime(currentPosition));
                                        mHandlerPlay.postDelayed(this, 200);
                                    }

                                }
                            }, 200);
                            int duration = mMediaPlayer.getDuration();
                            int currentPosition = mMediaPlayer.getCurrentPosition();
                            mSeekbar.setMax(duration);
                            mSeekbar.setProgress(currentPosition);
                            mTvTotalTime.setText("" + formatTime(duration));
                            mTvPlayTime.setText("" + formatTime(currentPosition));

                        }
                        // Playback starts from the caller's position. Error recovery passes 0.
                        mMediaPlayer.seekTo(position);
                        mMediaPlayer.start();
                        mIsPlaying = true;
                        int questionTypeId = 0;
                        // Under type 129 the effective question type comes from the sub-question
                        // at mBottomPosition. Under any other type, questionTypeId stays 0.
                        if (mType12Bean != null && mType == 129) {
                            questionTypeId = mType12Bean.getSubQuestionList().get(mBottomPosition).getQuestionTypeId();
                        }
                        // For type 36 questions, a 0..100 animator lasting the track's duration
                        // drives the replay progress bar. The bar is hidden and the replay icon
                        // restored when it reaches 100.
                        if (mType == 36 || (mType == 129 && questionTypeId == 36)) {
                            mProgressReplayType36.setVisibility(View.VISIBLE);
                            mProgressReplayType36.setMax(100);
                            mValueAnimator1 = ValueAnimator.ofInt(0, 100);
                            mValueAnimator1.setDuration(mMediaPlayer.getDuration());
                            mValueAnimator1.addUpdateListener(animation -> {

                                Integer currentValue = (Integer) animation.getAnimatedValue();
                                if (mProgressReplayType36 != null) {
                                    mProgressReplayType36.setProgress(currentValue.intValue());
                                    if (currentValue.intValue() == 100) {
                                        mProgressReplayType36.setVisibility(View.INVISIBLE);

                                        mIvReplayTextType36.setImageResource(2131624184);
                                    }

                                }

                            });
                            mValueAnimator1.start();

                        }

                    }

                });

                // On completion, every play indicator is returned to its idle state: seek bar,
                // time label, play icon, speaker and drawable animations, replay bar and text
                // colour.
                mMediaPlayer.setOnCompletionListener(mp -> {
                    mHandlerPlay.removeCallbacksAndMessages(null);
                    mSeekbar.setProgress(0);
                    mTvPlayTime.setText("00:00");
                    mIsStop = false;
                    mIsPlaying = false;
                    mIvPlay.setImageResource(2131623958);
                    mCurIndex = 0;
                    if (mPlayDrawableAnimation != null && mPlayDrawableAnimation.isRunning()) {
                        mPlayDrawableAnimation.stop();
                    }

                    if(mPlayDrawableAnimation2 != null && mPlayDrawableAnimation2.isRunning()){
                        mPlayDrawableAnimation2.stop();
                    }

                    if (mLabaAnim != null && mLabaAnim.isRunning()) {
                        mLabaAnim.stop();
                        mIvLaba.setImageResource(2131623971);
                        mIvLabaBottom.setImageResource(2131624358);
                    }
                    mIvHaveAudioHaspic.setBackgroundResource(2131624178);

                    mIvHaveAudioType41.setBackgroundResource(2131624178);
                    mTvContent.setTextColor(getResources().getColor(2131099725));
                    mIsReplaying = false;
                    mSeekbar.setProgress(0);
                    mProgressReplay.setVisibility(View.INVISIBLE);
                    int questionTypeId = 0;
                    if (mType12Bean != null && mType == 129) {
                        questionTypeId = mType12Bean.getSubQuestionList().get(mBottomPosition).getQuestionTypeId();
                    }
                    if (mType == 36 || (mType == 129 && questionTypeId == 36)) {
                        mIvReplayTextType36.setImageResource(2131624184);
                    } else {
                        mIvReplayText.setImageResource(2131624184);
                    }
                    // The progress animator is cancelled in case the track ended before the
                    // animation did.
                    if (mValueAnimator1 != null && mValueAnimator1.isRunning()) {
                        mValueAnimator1.cancel();
                    }
                });

            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.stop();
                mMediaPlayer.release();

            }
        } else {
            // An empty audio URL is reported to the user as expired audio.
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();

        }
    }

    private void startRecoder(int position) {
        try {
            // The recording file is named from the user id and the given position, under the cache
            // "voice" folder.
            mAudioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + mUserId + position + ".wav");
            File audioPath = mAudioFile.getParentFile();  // 得到录音文件的目录
            if (!audioPath.exists()) {  // 若目录不存在，则创建目录
                audioPath.mkdirs();
            }
            // 创建录音文件
            if (!mAudioFile.exists()) {
                mAudioFile.createNewFile();
            }
            // 实例化录音对象，注意：mAudioFile是全局变量
            if (mMp3Recorder == null) {
                mMp3Recorder = new Mp3Recorder(mAudioFile);
            }
            mMp3Recorder.startRecording();
            //评分接口并带回调函数
            mMp3Recorder.setOnRecordCompleteListener(() -> {
                Handler mHandler = new Handler(Looper.getMainLooper());
                mHandler.post(() -> {

                    // If the fragment is no longer attached, the completed recording is not
                    // scored.
                    if (!isAdded()) return;
                    //处于主动交卷且为1，2，3号题型时 不请求评分接口
                    if (mExamActivity.hasPendingSubmit && (mType == 1 || mType == 2 || mType == 3)) {
                       return;
                    }

                    getScoreNew();

                });
            });
            // This fragment's run() is executed on a new thread after recording starts.
            new Thread(this).start();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    //子题音频播放
    final void startSubPlay(final SubQuestionListBean bean) {
        // Sub-question playback follows the same reset, prepare and error-fallback steps as
        // startPlay. Completion only clears the bean's playing flag and refreshes the list.
        if (!TextUtils.isEmpty(bean.getQuestionAudio())) {
            mHandlerPlay.removeCallbacksAndMessages(null);
            String paffes = CommonUtils.encodeUrlSpaces(bean.getQuestionAudio());
            String encodedUrl = CommonUtils.encodeSpecialChars(paffes);
            if (mMediaPlayer != null) {
                boolean isPlaying = false;
                try {
                    isPlaying = mMediaPlayer.isPlaying();
                } catch (IllegalStateException e) {
                    mMediaPlayer = null;
                    mMediaPlayer = new MediaPlayer();
                }
                if (isPlaying) {
                    mMediaPlayer.stop();
                }
            }
            try {
                if (mMediaPlayer == null) {
                    mMediaPlayer = new MediaPlayer();
                }
                mMediaPlayer.reset();
                mMediaPlayer.setDataSource(encodedUrl);
                mMediaPlayer.setVolume(1.0f, 1.0f);
                mMediaPlayer.prepareAsync();
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        if (extra == -1005 || extra == -1003) {
                            //网络未连接提示dialog
                            showErrorDialog();
                            // After a connection error, the bean's playing flag is cleared so the
                            // list stops showing it as playing.
                            bean.isPlay = false;
                            mAnswerAdapter.g();
                        } else {

                            mMediaPlayer.stop();
                            mMediaPlayer.release();
                            mMediaPlayer = null;
                            mApkDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                            File file = new File(mApkDir);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            mTargetName = mApkDir + mUserId + mExamId + ".mp3";
                            if (new File(mTargetName).exists()) {//加载本地
                                // The bean's audio is pointed at the local file so that the retry
                                // reads the cached copy, not the URL that just failed.
                                bean.setQuestionAudio(mTargetName);
                                startSubPlay(bean);
                            } else {//网络下载后加载
                                HttpUtils httpUtils = new HttpUtils();
                                httpUtils.download(bean.getQuestionAudio(), mTargetName, true, true, new ExamDetailSubPlayCallback(ExamDetailFragment.this, bean));
                            }
                        }

                        return true;
                    }
                });

                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mMediaPlayer.start();
                        mIsSubPlaying = true;
                    }
                });

                mMediaPlayer.setOnCompletionListener(mp -> {
                    mIsSubPlaying = false;
                    bean.isPlay = false;
                    mAnswerAdapter.g();
                });

            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.stop();
                mMediaPlayer.release();

            }
        } else {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();

        }
    }

    private int mExamId;

    //36号题型计时器，未设置录音时长时默认300秒
    private void startType36Countdown() {
        mTime = mType12Bean.getSubQuestionList().get(mLayoutPosition).getRecordTime();
        // A record time of 0 means none was set, and 300 seconds is used instead.
        if (mTime == 0) {
            mTime = 300;
        }
        SpannableString string = new SpannableString("录音时间剩余 " + mTime + "s");
        string.setSpan(new ForegroundColorSpan(mContext.getResources()
                .getColor(2131099756)), 7, (mTime + "").length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvTimeType36.setText(string);
        mHandlerCountdown.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTime--;
                SpannableString string = new SpannableString("录音时间剩余 " + mTime + " s");
                string.setSpan(new ForegroundColorSpan(mContext.getResources()
                        .getColor(2131099756)), 7, (mTime + "").length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                mTvTimeType36.setText(string);
                if (mTime != 0) {
                    mHandlerCountdown.postDelayed(this, 1000);
                } else {
                    mRecordEndTime = System.currentTimeMillis();
                    finishType36Recoder();
                }
            }
        }, 1000);
    }
}

/*
 * Shows one picture-book homework exercise passed in through the Intent and lets the user answer
 * it, choosing audio recording, video recording or photo capture from the exercise type. initView
 * reads the bean and sets layout visibility from the submitted flag and from any local draft it
 * finds. updateUi then fills in the time, score stars, comment, highlighted answer text and the
 * playback source. Submitting runs three steps in order: uploadFile sends the local file to OSS,
 * uploadAnswerJson posts a JSON record carrying the returned URL and keeps the new homework id,
 * and submitHomework marks that id submitted and closes the screen. Drafts are found again through
 * SharedPreferences keys and file names built from book id, user id and exercise id.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.jzvd.Jzvd;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.BaseData;
import com.ly.seventeen_shuoba.bean.GetScoreReadWordsBean2;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.PdfHomeworkBean;
import com.ly.seventeen_shuoba.bean.PdfHomeworkJson;
import com.ly.seventeen_shuoba.bean.UpPicHomeworkBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.FileUtil;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.StatusBarUtils;
import com.ly.seventeen_shuoba.widget.recorder.AudioRecorder;
import com.permissionx.guolindev.request.PermissionBuilder;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PdfDiyDetailActivity extends BaseActivity {

    /**
     * Formatted "yyyy-MM-dd HH:mm:ss". It is set when record permission is granted and when the
     * picture is tapped, and set again in uploadAnswerJson just before the JSON is built, so the
     * uploaded record carries the upload moment.
     */
    private String submitTime;
    /**
     * Same format as submitTime. It is stamped when the countdown ends, when recording is stopped
     * by tap and in onEvent, and uploadAnswerJson overwrites it with the current time before
     * sending.
     */
    private String recordTime;
    @BindView(R.id.btn_enter)
    TextView mBtnEnter;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.rl_no_recoder)
    RelativeLayout mRlNoRecoder;
    @BindView(R.id.tv_naver_recoder)
    TextView mTvNaverRecoder;
    @BindView(R.id.iv_recoder)
    ImageView mIvRecoder;
    @BindView(R.id.tv_recoder_text)
    TextView mTvRecoderText;
    @BindView(R.id.tv_recoder_time)
    TextView mTvRecoderTime;
    @BindView(R.id.iv_xx_1)
    ImageView mIvXx1;
    @BindView(R.id.iv_xx_2)
    ImageView mIvXx2;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.iv_xx_3)
    ImageView mIvXx3;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.rl_recoding)
    RelativeLayout mRlRecoding;
    @BindView(R.id.iv_recoding)
    ImageView mIvRecoding;
    @BindView(R.id.count_time)
    CountdownView mCountTime;
    @BindView(R.id.linearLayout)
    LinearLayout mLinearLayout;
    @BindView(R.id.ll_recoder_botom)
    RelativeLayout mLlRecoderBotom;
    @BindView(R.id.iv_complete)
    ImageView mIvComplete;
    @BindView(R.id.ll_has_recoder)
    LinearLayout mLlHasRecoder;
    @BindView(R.id.iv_play_listener)
    ImageView mIvPlayListener;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.ll_tijiao)
    LinearLayout mLlTijiao;
    @BindView(R.id.ll_video_voice)
    LinearLayout mLlVideoVoice;
    @BindView(R.id.ll_daan)
    LinearLayout mLlDaan;
    @BindView(R.id.tv_daan)
    TextView mTvDaan;
    @BindView(R.id.progress_left)
    MyProgressBar mProgressLeft;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.progress_middle)
    MyProgressBar mProgressMiddle;
    @BindView(R.id.tv_middle)
    TextView mTvMiddle;
    @BindView(R.id.progress_right)
    MyProgressBar mProgressRight;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.jc_player)
    MyJZVideoPlayer mJcPlayer;
    // ======================内部成员变量========================
    private String userId;
    /**
     * Read from the "bean" Serializable extra in initView; nearly every method dereferences it for
     * ids, durations and answer data.
     */
    private PdfHomeworkBean.ResultBean.DataBean dataBean;
    /**
     * Copied from getPictureBookExerciseId; it forms part of every cache key and local file name,
     * together with the book id and userId.
     */
    private int exerciseId;
    /**
     * The bean's int type as a string. "1" selects audio recording, "3" and "4" select video
     * recording, and every other value, "2" included, selects a photo answer. After submission,
     * "4" also shows the answer text with per-word scoring.
     */
    private String exerciseType;
    /**
     * From the bean's isSubmit; it switches between the review layout (stars, comment, answer) and
     * the record-and-submit layout.
     */
    private boolean submitted;
    /**
     * Starts as the bean's id and is replaced by the id that upPictureBookHomework returns;
     * submitHomework sends whichever value is current.
     */
    private int homeworkId;
    /**
     * Created on first use and kept; its arguments are replaced with a fresh Bundle each time it
     * is shown.
     */
    private PictureFragment pictureFragment;
    /**
     * Local compressed path of the chosen photo, or the draft restored from the "hwurl" key;
     * btn_enter uploads it for photo exercises.
     */
    private String picUrl;
    /**
     * Local video path, taken from the "hwurl" draft, from the camera result, or built in onEvent.
     * After a successful JSON upload it is stored under the "pdfurl" key for later playback.
     */
    private String videoPath;
    /**
     * Starts as the bean's remote answer path. After an OSS upload it holds the returned URL, and
     * audio playback falls back to it when no local voice file exists.
     */
    private String answerVideoUrl;

    /**
     * One dialog shared by the upload and submit steps; each callback dismisses it only if it is
     * showing.
     */
    private MessageDialog loadingDialog;
    /**
     * Non-null only between startRecording and stopRecording or onDestroy, which release it and
     * clear the field.
     */
    private AudioRecorder recorder;
    /**
     * True from startRecording until stopRecording. onDestroy deletes voiceFile while it is still
     * true, so a recording cut off by leaving the screen is discarded.
     */
    private boolean recording;
    /**
     * Together with paused, this selects one of three actions for the play button: start fresh,
     * resume, or pause. Completion, error and resetPlayerUi set it back to false.
     */
    private boolean playing;
    private boolean paused;
    /**
     * Position in milliseconds. Pausing saves it, dragging the seek bar sets it, and completion
     * resets it to 0; resume seeks here.
     */
    private int pausePosition;
    /**
     * Runs the 200 ms seek-bar refresh loop. Every stop path calls
     * removeCallbacksAndMessages(null), which cancels the self-reposting Runnable.
     */
    private Handler progressHandler = new Handler();
    /**
     * Holds the 200 ms delayed uploads so onDestroy can cancel any that are still pending.
     */
    private Handler delayHandler = new Handler();
    /**
     * The recorder's finish callback posts through this Handler, so its view updates run on the
     * thread that built the activity.
     */
    private Handler postHandler = new Handler();
    private MediaPlayer mediaPlayer;
    /**
     * Named files/voice/<bookId><userId><exerciseId>.mp3. initView, startRecording and the play
     * tap build the same name, so a recording made on an earlier visit is found again.
     */
    private File voiceFile;

    /**
     * Reads MediaStore's DATA column for the uri. currentPath is returned only when the query
     * returns no cursor or no row. The cursor is always closed.
     */
    public static String getFilePathFromUri(Context context, Uri uri, String currentPath) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Video.Media.DATA };
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (cursor == null) return currentPath;
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no DATA
            // column. That exception reaches the caller, and finally still closes the cursor.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            if (!cursor.moveToFirst()) return currentPath;
            // May return null when the row stores no path; the fallback applies only to the
            // no-cursor and no-row cases.
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Sizes the player to the screen width minus 26 dp of margin, with a height of 0.5625 (9/16)
     * of that width. For example, on a 1080 px screen where 26 dp is 78 px, the player is 1002 px
     * wide and (int) 563.625 = 563 px high.
     */
    private void setupPlayerSize() {
        // 1. 获取屏幕宽度
        Point screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);
        int screenWidth = screenSize.x;

        // 2. 设置16:9比例
        ViewGroup.LayoutParams params = mJcPlayer.getLayoutParams();
        params.width = screenWidth - DensityUtils.dp2px(this, 26.0F);
        params.height = (int) (params.width * 0.5625f);
        mJcPlayer.setLayoutParams(params);
        // This is a static Jzvd flag, so clearing it affects every Jzvd player in the process, not
        // just this one.
        Jzvd.SAVE_PROGRESS  = false;

    }

    /**
     * Fills the screen from dataBean and the submitted flag. It runs after initView has set its
     * visibility defaults, so decisions made here override them. If the bean has no answer path,
     * it returns before the submit bar and player source are touched.
     */
    private void updateUi() {
        if (dataBean == null) {
            mStateLayout.showEmptyView();
            return;
        }
        mStateLayout.showSuccessView();

        // The bean's submit time is epoch milliseconds held as a string. A value that does not
        // parse is caught and leaves the label as it was.
        String submitTimeStr = dataBean.getSubmitTime();
        if (!TextUtils.isEmpty(submitTimeStr)) {
            String time;
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                Date date = new Date(Long.parseLong(submitTimeStr));
                time = sdf.format(date);
                mTvCreateTime.setText("创建时间:" + time);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // For a photo exercise, the submitted image is loaded from the same answer path field that
        // video exercises use for playback.
        if (exerciseType.equals("2") && !TextUtils.isEmpty(dataBean.getAnswerVideoPath())) {
            com.bumptech.glide.Glide.with(this).load(dataBean.getAnswerVideoPath()).apply(new RequestOptions().centerCrop()).into(mIvPic);
        }
        if (submitted) {

            if (TextUtils.isEmpty(dataBean.getScoredComments())) {
                mRlComment.setVisibility(View.GONE);
            } else {
                mRlComment.setVisibility(View.VISIBLE);
                mTvComment.setText(dataBean.getScoredComments());
            }

            // 设置评分
            float score = dataBean.getAnswerScore();

            // Stars and grade icon appear only when scored equals 1; every other value shows the
            // plain completion icon instead.
            if (dataBean.getScored() != 1) {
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

                // The score falls into one of four bands: below 0.6, 0.6 up to 0.8, 0.8 up to
                // 0.95, and 0.95 or above. Each band moves one more of the three icons from
                // R.mipmap.xingxing_gray to R.mipmap.xingxing. For example, 0.85 changes the first two icons. A NaN
                // score fails every comparison and lands in the top band.
                if (score < 0.6) {
                    mIvXx1.setImageResource(R.mipmap.xingxing_gray);
                    mIvXx2.setImageResource(R.mipmap.xingxing_gray);

                    mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                    mIvType.setImageResource(R.mipmap.nuli);
                } else if (score >= 0.6 && score < 0.8) {
                    mIvXx1.setImageResource(R.mipmap.xingxing);
                    mIvXx2.setImageResource(R.mipmap.xingxing_gray);

                    mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                    mIvType.setImageResource(R.mipmap.yiban);
                } else if (score >= 0.8 && score < 0.95) {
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

        if (exerciseType.equals("4") && submitted) {
            // The "vip" preference defaults to -1, so a missing value takes the highlighting
            // branch just as any non-zero value does.
            int vip = SharedPreferencesUtil.getInt2(this, "vip", -1);
            if (vip == 0) {
                mTvDaan.setText(dataBean.rightAnswer);
                mLinearLayout.setVisibility(View.GONE);
            } else {

                // 3. 处理错误单词高亮
                if (dataBean.getScored() == 1 && !TextUtils.isEmpty(dataBean.answerJson)) {
                    String answerJson = dataBean.answerJson;

                    if (!TextUtils.isEmpty(answerJson)) {
                        try {
                            // 获取原句
                            String originalSentence = dataBean.rightAnswer;

                            // 解析JSON获取单词列表
                            GetScoreReadWordsBean2 getScoreReadWordsBean = new com.google.gson.Gson().fromJson(answerJson,
                                    GetScoreReadWordsBean2.class);

                            // A null result or other parse failure throws into the catch below,
                            // leaving mTvDaan unchanged. The three score bars further down are
                            // still filled.
                            List<GetScoreReadWordsBean2.ResultBean.WordListBean> wordListBeans = getScoreReadWordsBean.getResult().getWordList();

                            if (wordListBeans != null) {
                                // 创建SpannableString对象以便进行高亮显示
                                SpannableString spannableString = new SpannableString(originalSentence);

                                // 遍历单词列表
                                String lowerCaseSentence = originalSentence.toLowerCase();
                                int start = 0;
                                for (int i = 0; i < wordListBeans.size(); i++) {
                                    GetScoreReadWordsBean2.ResultBean.WordListBean wordListBean = wordListBeans.get(i);
                                    String word = wordListBean.getWord();
                                    int index = lowerCaseSentence.indexOf(word, start); // String.indexOf是从0开始计数的
                                    // A word is marked red when its score is below 0.4 and it is
                                    // not punctuation. It is still used to advance start either
                                    // way.
                                    if (wordListBean.getAnswerScore() < 0.4 && !wordListBean.isIsPunctuation()) {
                                        // 如果单词得分低于0.4，则视为错误单词
                                        if (lowerCaseSentence.contains(word) && index != -1) {
                                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#E2000E"));
                                            // The span covers exactly the matched word's
                                            // characters, from index up to index + word.length().
                                            spannableString.setSpan(redSpan, index, (index + word.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    // A word that is not found leaves start unchanged, so later
                                    // words are still searched from just after the last match.
                                    if (index != -1) {
                                        start = index + word.length();
                                    }
                                    // 得分不低于0.4的单词将保持默认颜色
                                }

                                // 将高亮显示后的文本设置到TextView中
                                mTvDaan.setText(spannableString);
                            } else {
                                // 如果wordListBeans为null，则显示原文
                                mTvDaan.setText(originalSentence);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The bean holds fractions. Multiplying by 100 and casting truncates them,
                        // so 0.876 is shown and drawn as 87.
                        mTvLeft.setText(((int) (dataBean.integrity * 100.0) + ""));
                        mProgressLeft.setProgress((int) (dataBean.integrity * 100.0));
                        mTvMiddle.setText(((int) (dataBean.fluency * 100.0) + ""));
                        mProgressMiddle.setProgress((int) (dataBean.fluency * 100.0));
                        mTvRight.setText(((int) (dataBean.accuracy * 100.0) + ""));
                        mProgressRight.setProgress((int) (dataBean.accuracy * 100.0));
                    }


                } else {
                    // Reached for a type "4" submission with the highlighting branch when there is
                    // no score or no word JSON. The result is shown only as completed, and the
                    // answer area is hidden.
                    mIvXx1.setVisibility(View.GONE);
                    mIvXx2.setVisibility(View.GONE);
                    mIvXx3.setVisibility(View.GONE);
                    mIvType.setVisibility(View.GONE);
                    mIvComplete.setVisibility(View.VISIBLE);
                    mLlDaan.setVisibility(View.GONE);
                }
            }

        }

        mTvTitle.setText(dataBean.getExerciseContent());

        mTvRecoderTime.setText("本题的回答时间最长不超过" + dataBean.getExerciseDuration() + "秒");

        //音频图片跟作业录制状态显示逻辑，是否提交的显示逻辑
        if (TextUtils.isEmpty(answerVideoUrl = dataBean.getAnswerVideoPath())) {
            return;
        }
        if (submitted) {
            mLlTijiao.setVisibility(View.GONE);
        } else {
            mLlTijiao.setVisibility(View.VISIBLE);
        }
        // Once an answer path exists, the record or capture button bar is hidden in both the
        // submitted and unsubmitted states.
        mLlRecoderBotom.setVisibility(View.GONE);
        if (exerciseType.equals("1")) {
            mRlNoRecoder.setVisibility(View.VISIBLE);
            mTvNaverRecoder.setVisibility(View.GONE);
            mLlHasRecoder.setVisibility(View.VISIBLE);

        } else if (exerciseType.equals("3")|| exerciseType.equals("4")) {
            mRlNoRecoder.setVisibility(View.GONE);
            mJcPlayer.setVisibility(View.VISIBLE);
            // Reads the "pdfurl" key that uploadAnswerJson writes on success. Because exerciseId
            // equals getPictureBookExerciseId, the id appears twice, for example exercise 57 and
            // user "u1" give "57u157pdfurl". A local file that still exists is played in
            // preference to the remote URL.
            String pdvUrl = SharedPreferencesUtil.getString2(this, dataBean.getPictureBookExerciseId() + userId + exerciseId + "pdfurl");
            if (!TextUtils.isEmpty(pdvUrl)){
                File file = new File(pdvUrl);
                if (file.exists()){
                    mJcPlayer.setUp(CommonUtils.encodeChineseInUrl(pdvUrl), "");
                }else{
                    mJcPlayer.setUp(CommonUtils.encodeChineseInUrl(answerVideoUrl), "");
                }

            }else{
                mJcPlayer.setUp(CommonUtils.encodeChineseInUrl(answerVideoUrl), "");
            }
        }


    }


    /**
     * Acts only while the player is actually playing. It saves the position for the resume branch
     * in onViewClicked and stops the refresh loop so the seek bar holds still.
     */
    private void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            pausePosition = mediaPlayer.getCurrentPosition();
            mediaPlayer.pause();
            paused = true;
            progressHandler.removeCallbacksAndMessages(null); // 停止进度条更新
        }
    }

    /**
     * Clears the field after release so playAudio creates a new MediaPlayer instead of reusing a
     * released one.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 重置播放和停止的时候，页面状态
     */
    private void resetPlayerUi() {
        // Stops playback but does not release the player; playAudio later reuses it through
        // reset(). The record tap calls this before a new recording starts.
        mTvCurrentTime.setText("");
        mTvTotalTime.setText("");
        stopPlayback();
        mSeekBar.setProgress(0);
        mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
        progressHandler.removeCallbacksAndMessages(null); // 停止进度条更新
        paused = false;
        playing = false;


    }

    /**
     * initView reads the bean back with getSerializableExtra under the same "bean" key.
     */
    public static void start(Context context, PdfHomeworkBean.ResultBean.DataBean dataBean) {
        Intent starter = new Intent(context, PdfDiyDetailActivity.class);
        starter.putExtra("bean", dataBean);
        context.startActivity(starter);
    }
    /**
     * Gives the countdown one extra second beyond the exercise duration; for example, 60 seconds
     * gives (60 + 1) * 1000 = 61000 ms. When it ends, it does the same UI restore and recorder
     * stop as a manual stop, and removes the keep-screen-on flag that the record tap added.
     */
    private void startCountdown() {
        // 2.设置倒计时时长
        long totalTimeInMillis = (dataBean.getExerciseDuration()+1) * 1000L;
        mCountTime.start(totalTimeInMillis);

        // 4. 设置倒计时结束监听器
        mCountTime.setOnCountdownEndListener(cv -> {
            // 倒计时结束后的处理逻辑
            mRlNoRecoder.setVisibility(View.VISIBLE);
            mLlRecoderBotom.setVisibility(View.VISIBLE);
            mRlRecoding.setVisibility(View.GONE);
            mIvRecoding.setImageResource(0);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            recordTime = sdf.format(currentTimeMillis);
            stopRecording();
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });

    }


    /**
     * Plays a local file path or a remote URL. The source first gets spaces encoded, then special
     * characters. An empty source only resets the button and shows the expired-file toast.
     */
    private void playAudio(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) {
            Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
            mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
            playing = false;
            return;
        }
        audioUrl = CommonUtils.encodeUrlSpaces(audioUrl);
        //对应url是中文的编码格式：
        String urlAudioEncoded = CommonUtils.encodeSpecialChars(audioUrl);

        // isPlaying throws IllegalStateException for a player in an invalid state. That case swaps
        // in a fresh MediaPlayer before it can be used.
        if (mediaPlayer != null) {
            boolean isPlaying = false;
            try {
                isPlaying = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer = null;
                mediaPlayer = new MediaPlayer();

            }
            if (isPlaying) {
                mediaPlayer.stop(); // 停止播放
            }
        }

        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns any reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setDataSource(urlAudioEncoded);
            mediaPlayer.setVolume(1f, 1f);
            mediaPlayer.prepareAsync();

            // Returning true marks the error as handled, so MediaPlayer does not go on to call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                progressHandler.removeCallbacksAndMessages(null);
                Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
                if (mIvPlayListener != null) {
                    mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
                }
                playing = false;
                return true;
            });

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Refreshes the seek bar and current-time label every 200 ms, and reposts
                    // itself until a stop path clears progressHandler. Progress is in milliseconds
                    // because the max below is set to the duration.
                    progressHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int currentPosition = mediaPlayer.getCurrentPosition();
                            mSeekBar.setProgress(currentPosition);
                            progressHandler.postDelayed(this, 200);
                            mTvCurrentTime.setText(formatTime(currentPosition));
                        }
                    }, 200);
                    // Each fresh play starts at 0; only the resume branch in onViewClicked uses
                    // pausePosition.
                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    int mDuration = mediaPlayer.getDuration();
                    mTvCurrentTime.setText(formatTime(0));
                    mTvTotalTime.setText(formatTime(mDuration));
                    mSeekBar.setMax(mDuration);
                }
            });

            // Natural end: stops the refresh loop and resets the position, button and seek bar, so
            // the next tap replays from the start through playAudio.
            mediaPlayer.setOnCompletionListener(mp -> {
                progressHandler.removeCallbacksAndMessages(null); // 停止进度条更新
                pausePosition = 0; // 重置暂停位置
                if(mIvPlayListener != null) {
                    mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
                }
                playing = false;

                mSeekBar.setProgress(0);
            });
        } catch (IOException e) {
            e.printStackTrace();
            releasePlayer();
            mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
            playing = false;
        }
    }


    /**
     * 开始录制
     */
    private void startRecording(int id, int exerciseId) {
        recording = true;
        try {
            // id is the picture book id, matching the name initView and the play tap build, so the
            // recording can be found on return.
            voiceFile = new File(this.getFilesDir() + "/voice/" + id + userId + exerciseId + ".mp3");
            File parentFile = voiceFile.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!voiceFile.exists()) {
                voiceFile.createNewFile();
            }
            recorder = new AudioRecorder(voiceFile);
            recorder.start();
            // On finish, stamps the creation time on screen and under the "diycreatetime" key,
            // which initView reads to restore the label. It then switches to the
            // recorded-and-ready-to-submit layout.
            recorder.setOnFinishListener(() -> {
                postHandler.post(() -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                    String time = sdf.format(new Date());
                    mTvCreateTime.setText("创建时间" + time);
                    SharedPreferencesUtil.putString(PdfDiyDetailActivity.this, dataBean.getPictureBookId() + userId + PdfDiyDetailActivity.this.exerciseId + "diycreatetime", "创建时间" + time);
                    mTvNaverRecoder.setVisibility(View.GONE);
                    mLlHasRecoder.setVisibility(View.VISIBLE);
                    mIvRecoder.setVisibility(View.GONE);
                    mLlTijiao.setVisibility(View.VISIBLE);
                });
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止播放
     */
    private void stopPlayback() {
        // Only a player that is playing is stopped, so a paused one stays paused. playAudio resets
        // the player before reuse either way.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * 停止录音
     */
    private void stopRecording() {
        recording = false;
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * 上传作业json
     */
    private void uploadAnswerJson(String answerVideoUrl) {
        // All three timestamps and createTime come from the current clock at upload time.
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String createTime = sdf.format(currentTimeMillis);
        long recordMillis = System.currentTimeMillis();
        recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(recordMillis);

        long submitMillis = System.currentTimeMillis();
        submitTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(submitMillis);

        // The record combines the uploaded URL, book title, times, exercise and book ids, and the
        // exercise type from the bean with schoolId (default 0), userId, student, username and
        // school from preferences, plus a constant 1 and a null last field.
        PdfHomeworkJson udBeans = new PdfHomeworkJson(answerVideoUrl, dataBean.getBookTitle(), submitTime, recordTime, exerciseId, dataBean.getPictureBookId(), SharedPreferencesUtil.getInt2(this, "schoolId", 0), createTime, SharedPreferencesUtil.getString2(this, "userId"), SharedPreferencesUtil.getString2(this, "student"), 1, SharedPreferencesUtil.getString2(this, "username"), SharedPreferencesUtil.getString2(this, "school"), dataBean.getExerciseType(), null);

        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json = gson.toJson(udBeans);
        // Gson serialises the record, and OkHttp sends it as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);


        ApiClient.getRetrofit("https://api.example/").create(ApiService.class).upPictureBookHomework(requestBody).compose(ApiClient.IO_MAIN_TRANSFORMER).subscribe(new Observer<UpPicHomeworkBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(UpPicHomeworkBean response) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                // Success here requires code 200. The local videoPath is saved under "pdfurl", the
                // server's id becomes homeworkId, and submitHomework is chained, so that step
                // depends on this one.
                if (response != null && response.getCode() == 200) {
                    SharedPreferencesUtil.putString(PdfDiyDetailActivity.this, dataBean.getPictureBookExerciseId() + userId + exerciseId + "pdfurl", videoPath);
                    homeworkId = response.getResult().getId();
                    if (exerciseType.equals("2")) {
                        RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.xiangce);
                        RequestBuilder<Bitmap> bitmapRequestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap();
                        bitmapRequestBuilder.load(picUrl);
                        bitmapRequestBuilder.apply(options).into(mIvPic);
                    }
                    if (exerciseType.equals("1")) {
                        mTvNaverRecoder.setVisibility(View.GONE);
                        mLlHasRecoder.setVisibility(View.VISIBLE);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                        String time = sdf.format(new Date());
                        mTvCreateTime.setText("创建时间" + time);
                        mIvRecoder.setVisibility(View.GONE);
                        mLlTijiao.setVisibility(View.VISIBLE);
                    } else {
                        mRlNoRecoder.setVisibility(View.GONE);
                        mJcPlayer.setVisibility(View.VISIBLE);
                        mTvRecoderText.setVisibility(View.GONE);
                        mIvRecoder.setVisibility(View.GONE);
                        mLlTijiao.setVisibility(View.VISIBLE);
                    }
                    submitHomework();
                } else if (response != null) {
                    Toast.makeText(PdfDiyDetailActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                Toast.makeText(PdfDiyDetailActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 上传作业文件
     */
    private void uploadFile(File file) {
        // 显示加载框
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("上传中...");
        loadingDialog.showSafely();

        // Sends the local file through OssUploader.uploadAudio, which is used for audio, video and
        // photo answers alike. On success it hands the returned URL to uploadAnswerJson.
        RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        OssUploader.getInstance(MyApplication.getAppContext()).uploadAudio(file).compose(ApiClient.IO_MAIN_TRANSFORMER).subscribe(new Observer<NoVipBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(NoVipBean bean) {
                // OSS success is code 0 with non-empty data, unlike the 200 checked by the next
                // two steps.
                if (bean != null && bean.getCode() == 0 && !TextUtils.isEmpty(bean.getData())) {
                    answerVideoUrl = bean.getData();
                    // The player is pointed at the local videoPath, so the recording stays
                    // playable on this screen.
                    mJcPlayer.setUp(CommonUtils.encodeChineseInUrl(videoPath), "");
                    uploadAnswerJson(answerVideoUrl);

                } else {
                    if (loadingDialog != null) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    Toast.makeText(PdfDiyDetailActivity.this, "上传作业失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (loadingDialog != null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
                Toast.makeText(PdfDiyDetailActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 提交作业
     */
    private void submitHomework() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("提交中");
        loadingDialog.showSafely();
        // Marks homeworkId submitted. finish and the "true1" EventBus post happen for any result
        // delivered to onResult; only the success toast depends on code 200. onEvent here takes
        // Boolean, so it does not receive this String post.
        sSharedApi.submitHb(homeworkId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BaseData>(this) {
                    @Override
                    public void onResult(BaseData data) {
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                        finish();

                        org.greenrobot.eventbus.EventBus.getDefault().post("true1");

                        if (data == null || data.code != 200) {
                            return;
                        }
                        Toast.makeText(PdfDiyDetailActivity.this, "作业提交成功", Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }

                        Toast.makeText(PdfDiyDetailActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Turns milliseconds into "mm:ss". Days and hours are computed but left out of the text. For
     * example, 125000 gives 2 minutes and 5 seconds, shown as "02:05", and 3725000 (1 h 2 min 5 s)
     * also shows as "02:05".
     */
    public String formatTime(long time) {
        long days = time / (1000 * 60 * 60 * 24);
        long hours = (time - (days * (1000 * 60 * 60 * 24))) / (1000 * 60 * 60);
        long minutes = (time - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60))) / (1000 * 60);
        long seconds = (time - (days * (1000 * 60 * 60 * 24)) - (hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / (1000);
        String min = null;
        String sec = null;
        if (minutes < 10) {
            min = "0" + minutes;
        } else {
            min = "" + minutes;
        }
        if (seconds < 10) {
            sec = "0" + seconds;
        } else {
            sec = "" + seconds;
        }

        return min + ":" + sec;
    }


    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_pdf_diy_detail, null, false);
    }

    @Override
    protected void initView() {

        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#f3684e"));
        StatusBarUtils.setStatusBarLightMode(this, true);
        // This static Jzvd setting affects every player; it fixes the orientation used when the
        // player is not full screen.
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        dataBean = (PdfHomeworkBean.ResultBean.DataBean) getIntent().getSerializableExtra("bean");


        homeworkId = dataBean.getId();

        exerciseId = dataBean.getPictureBookExerciseId();
        // Converts the int type to the string form that every later equals check compares against.
        exerciseType = dataBean.getExerciseType() + "";
        submitted = dataBean.isSubmit;
        userId = SharedPreferencesUtil.getString2(this, "userId");
        // 根据是否提交过显示不同UI布局
        if (submitted) {
            mLlTijiao.setVisibility(View.GONE);
            mLlRecoderBotom.setVisibility(View.GONE);
            mIvType.setVisibility(View.VISIBLE);
            mIvXx1.setVisibility(View.VISIBLE);
            mIvXx2.setVisibility(View.VISIBLE);
            mIvXx3.setVisibility(View.VISIBLE);
            mRlComment.setVisibility(View.VISIBLE);
            mIvComplete.setVisibility(View.VISIBLE);
            if (exerciseType.equals("2")) {
                mLlVideoVoice.setVisibility(View.GONE);
            }
            if (exerciseType.equals("4")) {
                mLlDaan.setVisibility(View.VISIBLE);
            }

        }else{
            mIvType.setVisibility(View.GONE);
            mIvXx1.setVisibility(View.GONE);
            mIvXx2.setVisibility(View.GONE);
            mIvXx3.setVisibility(View.GONE);
            mRlComment.setVisibility(View.GONE);
            mLlRecoderBotom.setVisibility(View.VISIBLE);
            mIvComplete.setVisibility(View.GONE);
            if (exerciseType.equals("2")) {
                mLlVideoVoice.setVisibility(View.GONE);
            }
        }

        // 根据类型设置标题和提示文本
        if (exerciseType.equals("1")) {
            mTvHead.setText("录制音频作业");
            mTvNaverRecoder.setText("您还没录制音频");
            mTvRecoderText.setText("点击下方按钮开始录制音频");
            mIvRecoder.setImageResource(R.mipmap.icon_recoder_diy);
            mIvPic.setVisibility(View.GONE);
            if (!submitted) {
                // For an unsubmitted audio exercise, an existing voice file restores the recorded
                // state and the creation text saved under "diycreatetime".
                voiceFile = new File(this.getFilesDir() + "/voice/" + dataBean.getPictureBookId() + userId + exerciseId + ".mp3");
                if (voiceFile.exists()) {
                    String audioPath = SharedPreferencesUtil.getString2(this, dataBean.getPictureBookId() + userId + exerciseId + "diycreatetime");
                    mTvCreateTime.setText(audioPath);
                    mTvNaverRecoder.setVisibility(View.GONE);
                    mLlHasRecoder.setVisibility(View.VISIBLE);
                    mIvRecoder.setVisibility(View.GONE);
                    mLlTijiao.setVisibility(View.VISIBLE);
                    mTvRecoderText.setVisibility(View.GONE);
                }
            }

        } else {
            if (exerciseType.equals("3") || exerciseType.equals("4")) {
                if (exerciseType.equals("3")) {
                    mTvHead.setText("录制视频作业");
                }else{
                    mTvHead.setText("视频背诵作业");
                }
                mTvNaverRecoder.setText("您还没录制视频");
                mTvRecoderText.setText("点击下方按钮开始录制视频");
                mIvRecoder.setImageResource(R.mipmap.icon_recoder_video);
                mIvPic.setVisibility(View.GONE);
                // 数据未提交过，检查SharePre有没缓存视频
                if (!submitted) {
                    // Video and photo drafts share the "hwurl" key. The player is set up only if
                    // the cached path still names an existing file.
                    videoPath = SharedPreferencesUtil.getString2(this, dataBean.getPictureBookId() + userId + exerciseId + "hwurl");
                    File videoFile = new File(videoPath);
                    if (videoFile.exists()){
                        mRlNoRecoder.setVisibility(View.GONE);
                        mJcPlayer.setVisibility(View.VISIBLE);
                        mTvRecoderText.setVisibility(View.GONE);
                        mIvRecoder.setVisibility(View.GONE);
                        mLlTijiao.setVisibility(View.VISIBLE);
                        mJcPlayer.setUp(CommonUtils.encodeChineseInUrl(videoPath), "");
                    }
                }
            } else {
                mTvHead.setText("图片答题作业");
                mTvRecoderText.setText("点击下方按钮开始拍照");
                mIvPic.setVisibility(View.VISIBLE);
                mIvRecoder.setImageResource(R.mipmap.icon_recoder_video);
                mTvRecoderTime.setVisibility(View.GONE);
                if (!submitted) {
                    // A non-empty cached photo path restores the thumbnail and shows the submit
                    // bar without checking that the file still exists.
                    String cachedPicUrl = SharedPreferencesUtil.getString2(this, dataBean.getPictureBookId() + userId + exerciseId + "hwurl");
                    if (!TextUtils.isEmpty(cachedPicUrl)) {
                        picUrl = cachedPicUrl;
                        com.bumptech.glide.Glide.with(this).load(picUrl).apply(new RequestOptions().centerCrop()).into(mIvPic);
                        mLlRecoderBotom.setVisibility(View.GONE);
                        mLlTijiao.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // 显示数据
        updateUi();

        // 设置拖动条拖动监听器
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player. The refresh loop's own setProgress calls arrive
                // with fromUser false and are ignored here.
                if (fromUser) {
                    mSeekBar.setProgress(progress);
                    pausePosition = progress;
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(pausePosition);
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

        setupPlayerSize();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 902 and 903 are the codes passed to PictureFragment under "choose" and "camera", and 904
        // is the code for the video camera launched from onViewClicked. Only the first selected
        // item is used in each case.
        switch (requestCode) {
            case 902:
            case 903:
                if (resultCode == RESULT_OK) {
                    List<com.luck.picture.lib.entity.LocalMedia> obtainMultipleResult = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    // The compressed path is cached under "hwurl" so initView can restore the
                    // photo draft on a later visit.
                    String availablePath = obtainMultipleResult.get(0).getCompressPath();
                    picUrl = availablePath;
                    SharedPreferencesUtil.putString(PdfDiyDetailActivity.this, dataBean.getPictureBookId() + userId + exerciseId + "hwurl", picUrl);
                    mLlTijiao.setVisibility(View.VISIBLE);
                    mLlRecoderBotom.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions().centerCrop().error(R.mipmap.xiangce);
                    RequestBuilder<Bitmap> bitmapRequestBuilder = com.bumptech.glide.Glide.with(getApplicationContext()).asBitmap();
                    bitmapRequestBuilder.load(picUrl);
                    bitmapRequestBuilder.apply(options).into(mIvPic);
                }
                break;
            case 904:
                if (resultCode == RESULT_OK) {
                    List<com.luck.picture.lib.entity.LocalMedia> obtainMultipleResult = com.luck.picture.lib.PictureSelector.obtainMultipleResult(data);
                    videoPath = obtainMultipleResult.get(0).getPath();
                    // The selector may return a content URI. It is resolved to a file path through
                    // MediaStore, and the original string is kept when the lookup finds no row.
                    String actualPath = getFilePathFromUri(PdfDiyDetailActivity.this, Uri.parse(videoPath), videoPath);
                    videoPath = actualPath;
                    SharedPreferencesUtil.putString(PdfDiyDetailActivity.this, dataBean.getPictureBookId() + userId + exerciseId + "hwurl", videoPath);
                    mJcPlayer.setUp(CommonUtils.encodeChineseInUrl(videoPath), "");
                    mRlNoRecoder.setVisibility(View.GONE);
                    mJcPlayer.setVisibility(View.VISIBLE);
                    mTvRecoderText.setVisibility(View.GONE);
                    mIvRecoder.setVisibility(View.GONE);
                    mLlTijiao.setVisibility(View.VISIBLE);

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //如果全屏，则backPress事件先让视频专注于推出全屏处理
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onDestroy() {
        // Cancels the refresh loop and recorder posts, releases the player, deletes a recording
        // that was still in progress, releases the recorder, cancels pending delayed uploads and
        // releases Jzvd videos.
        super.onDestroy();
        progressHandler.removeCallbacksAndMessages(null); // 移除更新消息
        postHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        // 释放录音资源
        if (recording) {
            FileUtil.deleteFile(voiceFile.getAbsolutePath());
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        delayHandler.removeCallbacksAndMessages(null);
        Jzvd.releaseAllVideos();
    }

    /**
     * A true post starts a video upload. With vip 0 the file is
     * files/video/<exerciseId><exerciseId>.mp4, uploaded at once. Otherwise, after 200 ms, it is
     * files/video/<bookId><userId><exerciseId>.mp4. videoPath keeps the first form in both cases,
     * and uploadFile's success handler plays that path.
     */
    @Subscribe
    public void onEvent(Boolean bean) {
        if (bean) {
            videoPath = this.getFilesDir() + "/video/" + dataBean.getPictureBookExerciseId() + exerciseId + ".mp4";
            long currentTimeMillis = System.currentTimeMillis();
            recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(currentTimeMillis);
            int vip = SharedPreferencesUtil.getInt2(this, "vip", -1);
            if (vip==0){
                uploadFile(new File(videoPath));
            }else{
                delayHandler.postDelayed(() -> {
                    uploadFile(new File(PdfDiyDetailActivity.this.getFilesDir() + "/video/" + dataBean.getPictureBookId() + userId + exerciseId + ".mp4"));
                },200);
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the current Jzvd video when the activity leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    @SuppressLint("WrongConstant")
    @OnClick({R.id.iv_back, R.id.iv_recoder, R.id.tv_recoder_text, R.id.iv_recoding, R.id.iv_play_listener, R.id.btn_enter, R.id.iv_pic})
    public void onViewClicked(View view) {

        // Handles the ids listed in @OnClick: back, the record or capture trigger, the play
        // button, submit and the picture.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_recoder_text:
            case R.id.iv_recoder:
                // Storage and record-audio permissions are requested for every exercise type
                // before recording, video capture or photo choice.
                PermissionBuilder request = com.permissionx.guolindev.PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);

                request.explainReasonBeforeRequest();
                request.onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消"));
                request.onForwardToSettings((forwardScope, deniedList) -> forwardScope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                request.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        long submitMillis = System.currentTimeMillis();
                        submitTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(submitMillis);
                        // Audio path: shows the recording animation, stops any playback, starts
                        // recording into voiceFile, starts the countdown and keeps the screen on.
                        // The countdown end or a stop tap undoes these steps.
                        if (exerciseType.equals("1")) {
                            mRlNoRecoder.setVisibility(View.GONE);
                            mLlRecoderBotom.setVisibility(View.GONE);
                            mRlRecoding.setVisibility(View.VISIBLE);
                            mLlTijiao.setVisibility(View.GONE);
                            mTvRecoderText.setVisibility(View.GONE);
                            com.bumptech.glide.Glide.with(PdfDiyDetailActivity.this).load(R.drawable.gif_recording).into(mIvRecoding);
                            mTvRecoderText.setVisibility(View.GONE);
                            resetPlayerUi();
                            startRecording(dataBean.getPictureBookId(), exerciseId);
                            startCountdown();
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } else {
                            if (exerciseType.equals("3") || exerciseType.equals("4")) {
                                // Opens the video camera limited to the exercise duration in
                                // seconds; the result comes back to onActivityResult under 904.
                                com.luck.picture.lib.PictureSelectionModel selectionModel = com.luck.picture.lib.PictureSelector.create(PdfDiyDetailActivity.this).openCamera(com.luck.picture.lib.config.PictureMimeType.ofVideo());
                                selectionModel.isCamera(true);
                                selectionModel.recordVideoSecond(dataBean.getExerciseDuration());
                                selectionModel.videoQuality(1);
                                selectionModel.forResult(904);
                            } else {
                                // Photo path: opens the chooser with 902 and 903 as its pick and
                                // camera result codes and a limit of one picture.
                                if (pictureFragment == null) {
                                    pictureFragment = new PictureFragment();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putInt("choose", 902);
                                bundle.putInt("camera", 903);
                                bundle.putInt("number", 1);
                                pictureFragment.setArguments(bundle);
                                pictureFragment.show(getSupportFragmentManager(), null);
                            }
                        }
                    } else {
                        Toast.makeText(this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                });


                break;
            case R.id.rl_recoding:
                mRlNoRecoder.setVisibility(View.VISIBLE);
                long currentTimeMillis = System.currentTimeMillis();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                recordTime = sdf.format(currentTimeMillis);
                mIvRecoding.setImageResource(0);
                mLlRecoderBotom.setVisibility(View.VISIBLE);
                mRlRecoding.setVisibility(View.GONE);
                stopRecording();
                mCountTime.stop();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                break;
            case R.id.iv_play_listener:

                // Three states. If not playing, a fresh play starts. If playing and paused,
                // playback resumes from pausePosition with its own refresh loop. If playing and
                // not paused, it pauses.
                if (!playing) {
                    playing = true;
                    paused = false;
                    mIvPlayListener.setImageResource(R.mipmap.icon_pause_diy);
                    // A local voice file is preferred, and the remote answer URL is the fallback;
                    // an empty fallback makes playAudio show the expired toast.
                    if (voiceFile != null) {
                        if (voiceFile.exists()) {
                            playAudio(voiceFile.getAbsolutePath());
                        } else {
                            playAudio(answerVideoUrl);
                        }
                    } else {
                        voiceFile = new File(this.getFilesDir() + "/voice/" + dataBean.getPictureBookId() + userId + exerciseId + ".mp3");
                        if (voiceFile.exists()) {
                            playAudio(voiceFile.getAbsolutePath());
                        } else {
                            playAudio(answerVideoUrl);
                        }
                    }
                } else {
                    if (paused) {
                        paused = false;
                        mediaPlayer.seekTo(pausePosition);
                        mIvPlayListener.setImageResource(R.mipmap.icon_pause_diy);
                        mediaPlayer.start();
                        progressHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                mSeekBar.setProgress(currentPosition);
                                mTvCurrentTime.setText(formatTime(currentPosition));
                                progressHandler.postDelayed(this, 200);
                            }
                        }, 200);
                    } else {
                        mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
                        pausePlayback();
                    }
                }

                break;
            case R.id.btn_enter:
                // Submit dispatch by type: the voice file, the video file (type "3" after a 200 ms
                // delay), or the photo for every other type.
                if (exerciseType.equals("1")) {
                    uploadFile(voiceFile);
                } else if (exerciseType.equals("3")|| exerciseType.equals("4")) {
                    if (exerciseType.equals("3")){
                        delayHandler.postDelayed(() -> uploadFile(new File(videoPath)), 200);
                    }else{
                        uploadFile(new File(videoPath));
                    }

                } else {
                    uploadFile(new File(picUrl));
                }

                break;
            case R.id.iv_pic:
                // The picture shows the chosen photo, else the remote answer, in full view; only
                // when both are empty does it open the chooser.
                long submitMillis = System.currentTimeMillis();
                submitTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(submitMillis);
                if (!TextUtils.isEmpty(picUrl)) {
                    BigPicActivity.show(this, picUrl);
                    return;
                }

                if (!TextUtils.isEmpty(answerVideoUrl)) {
                    BigPicActivity.show(this, answerVideoUrl);
                    return;
                }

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
        }
    }

    @Override
    protected void reLoad() {
        updateUi();
        mStateLayout.hideLoadingView();
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }
}

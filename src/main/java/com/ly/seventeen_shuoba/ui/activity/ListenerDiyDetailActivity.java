/*
 * Shows one homework question to a student, lets them answer it by recording audio, choosing a
 * video or choosing pictures, and submits the answer. When the screen is opened for another user's
 * work, it plays that answer instead and records a comment audio. initView reads the intent,
 * decides between own work and look mode, and calls loadDiyDetail; the response then picks the
 * layout from homeworkType, the checked flag, the score and any locally saved draft. Drafts live
 * in SharedPreferences and app files under keys built from the question id, studentId and
 * homeworkId, so a reopened screen restores them. Submitting chains an OssUploader upload into
 * submitAnswerAudio and then submitHomework, or into uploadCommentFile and submitComment in look
 * mode; one MediaPlayer serves both the answer and the comment play controls.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;
import cn.jzvd.Jzvd;

import com.luck.picture.lib.PictureSelector;
import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.BaseBean;
import com.ly.seventeen_shuoba.bean.DiyCommentEvent;
import com.ly.seventeen_shuoba.bean.DiyDetailBean;
import com.ly.seventeen_shuoba.bean.GetScoreReadWordsBean2;
import com.ly.seventeen_shuoba.bean.NoVipBean;
import com.ly.seventeen_shuoba.bean.SubmitSuccessEvent;
import com.ly.seventeen_shuoba.bean.UpDiyHomeworkBean;
import com.ly.seventeen_shuoba.bean.UpEnterBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ImageUrlAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ImageSelectAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.LookCommentDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.ReportDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.VideoFragment;
import com.ly.seventeen_shuoba.utils.FileUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.FullyGridLayoutManager;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarUtils;
import com.ly.seventeen_shuoba.widget.recorder.AudioRecorder;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * loadDiyDetail switches the inherited mStateLayout to showCustom on a good response and to
 * showError otherwise. The bound views form four groups: the question area, the answer players,
 * the recorder controls and the look-mode comment player.
 */
public class ListenerDiyDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.iv_type)
    ImageView mIvType;
    @BindView(R.id.iv_xx1)
    ImageView mIvXx1;
    @BindView(R.id.iv_xx2)
    ImageView mIvXx2;
    @BindView(R.id.iv_xx3)
    ImageView mIvXx3;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Plays the answer video for types 20 and 22. loadDiyDetail, onActivityResult and
     * uploadAnswerFile point it at either a local file or the server URL, and
     * adjustVideoPlayerSize gives it a 16:9 box.
     */
    @BindView(R.id.jc_player)
    MyJZVideoPlayer mJcPlayer;
    @BindView(R.id.iv_pic)
    RecyclerView mIvPic;
    @BindView(R.id.ll_paragraph)
    LinearLayout mLlParagraph;
    @BindView(R.id.tv_daan)
    TextView mTvDaan;
    @BindView(R.id.ll_daan)
    LinearLayout mLlDaan;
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
    @BindView(R.id.ll_video_voice)
    LinearLayout mLlVideoVoice;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.rl_comment)
    RelativeLayout mRlComment;
    @BindView(R.id.iv_play_listener)
    ImageView mIvPlayListener;
    @BindView(R.id.seekBar)
    SeekBar mSeekBar;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_total_time)
    TextView mTvTotalTime;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.ll_has_recoder)
    LinearLayout mLlHasRecoder;
    @BindView(R.id.tv_naver_recoder)
    TextView mTvNaverRecoder;
    @BindView(R.id.iv_recoder)
    ImageView mIvRecoder;
    @BindView(R.id.tv_recoder_text)
    TextView mTvRecoderText;
    @BindView(R.id.rl_no_recoder)
    RelativeLayout mRlNoRecoder;
    @BindView(R.id.tv_recoder_time)
    TextView mTvRecoderTime;
    @BindView(R.id.iv_complete)
    ImageView mIvComplete;
    @BindView(R.id.ll_recoder_botom)
    RelativeLayout mLlRecoderBotom;
    @BindView(R.id.iv_recoding)
    ImageView mIvRecoding;
    @BindView(R.id.rl_recoding)
    RelativeLayout mRlRecoding;
    /**
     * Bound to tv_recoding but typed as CountdownView. startCountdown runs it for the answer time
     * limit, and its end listener finishes the recording.
     */
    @BindView(R.id.tv_recoding)
    CountdownView mCountTime;
    @BindView(R.id.tv_complete)
    TextView mTvComplete;
    @BindView(R.id.ll_tijiao)
    LinearLayout mLlTijiao;
    @BindView(R.id.ll_look)
    LinearLayout mLlLook;
    @BindView(R.id.iv_play_listener_look)
    ImageView mIvPlayListenerLook;
    @BindView(R.id.seekBar_look)
    SeekBar mSeekBarLook;
    @BindView(R.id.tv_current_time_look)
    TextView mTvCurrentTimeLook;
    @BindView(R.id.tv_total_time_look)
    TextView mTvTotalTimeLook;
    @BindView(R.id.ll_has_recoder_look)
    LinearLayout mLlHasRecoderLook;
    @BindView(R.id.tv_comment_name)
    TextView mTvCommentName;
    @BindView(R.id.tv_baogao)
    TextView mTvBaogao;
    /**
     * Plays the question's own video when the response carries questionVideo. Its completion
     * listener writes the flag that the tv_complete and btn_enter checks read.
     */
    @BindView(R.id.jz_question)
    MyJZVideoPlayer mJzQuestion;
    @BindView(R.id.rl_bottom)
    RelativeLayout mRlBottom;
    @BindView(R.id.btn_enter)
    TextView mBtnEnter;

    /**
     * Carries the 200 ms progress refresh runnables. Every pause, stop and completion clears it
     * with removeCallbacksAndMessages(null), which would also drop anything else posted here.
     */
    private Handler mainHandler = new Handler();

    /**
     * Answer audio control state: false means idle; true with isPaused false means playing; true
     * with isPaused true means paused.
     */
    private boolean isPlaying;
    /**
     * Created lazily in playAudio and shared by both play controls. It is null again after
     * releaseMediaPlayer or a failed data source.
     */
    private MediaPlayer mediaPlayer;
    /**
     * First entry of the detail response, assigned in loadDiyDetail. Recording file names,
     * startCountdown, the draft keys and every upload read it, so they need the detail to have
     * loaded or been restored.
     */
    private DiyDetailBean.ListBean listBean;
    /**
     * Answer audio position in ms, saved on pause and by seek bar drags, and used when playback
     * resumes. It is reset to 0 when playback completes.
     */
    private int seekPosition;
    /**
     * True only while the answer audio is paused mid-way. Together with isPlaying, it makes the
     * next play click resume from seekPosition instead of starting over.
     */
    private boolean isPaused;

    /**
     * True between startRecording and finishRecording. onDestroy uses it to delete a recording
     * that was cut off by closing the screen.
     */
    private boolean isRecording;
    /**
     * Non-null only while recording. finishRecording and onDestroy stop it and drop the reference.
     */
    private AudioRecorder audioRecorder;
    /**
     * The local recording, named voice/<question id><studentId><homeworkId>.mp3 under the app
     * files dir. It holds the owner's answer audio, or the comment audio in look mode.
     */
    private File recordFile;
    /**
     * Read from the intent in initView. It is part of every preference key and server call here.
     */
    private int homeworkId;
    /**
     * Type code that steers layout and submission: 19 audio recording, 20 and 22 video, 21
     * pictures. Code 71 is rewritten from AnswerType after loading.
     */
    private String homeworkType;

    /**
     * Either the userId extra or the logged-in user. The owner of the work shown, whose id goes
     * into every key and request.
     */
    private String studentId;//学生ID
    /**
     * The Look fields mirror isPlaying, seekPosition and isPaused for the comment audio control.
     * playAudio's progress runnable and completion listener read isPlayingLook to decide which
     * seek bar and icon they drive.
     */
    private boolean isPlayingLook;
    private int seekPositionLook;
    private boolean isPausedLook;
    /**
     * Created on first use and reused by every upload and submit path. Each path dismisses it on
     * failure, and each submit step shows it again with its own message.
     */
    private MessageDialog loadingDialog;
    /**
     * Holds the server answer string: an audio or video URL, or picture URLs joined by semicolons.
     * After uploadAnswerFile succeeds it holds the uploaded file's returned data string instead.
     */
    private String answerAudioUrl;
    /**
     * Set by loadComment when a comment already exists. When it is empty, the comment play button
     * plays recordFile.
     */
    private String commentAudioUrl;
    /**
     * Starts as the server's IsCheck == 1. Look mode forces it true when an answer exists.
     */
    private boolean isChecked;
    /**
     * The last source handed to MediaPlayer, after getFullUrl and encodeUrl.
     */
    private String playUrl;

    //图片答题
    private PictureFragment pictureFragment;
    /**
     * Reused across clicks. Each show gets fresh arguments carrying the video request codes 905
     * and 904.
     */
    private VideoFragment videoFragment;
    /**
     * Read-only grid used when the server marks the work as checked. Items open BigPicActivity
     * with their URL.
     */
    private ImageUrlAdapter pictureGridAdapter;
    /**
     * Editable grid used otherwise. Its add tile opens showPictureChooser, and its delete callback
     * rewrites the saved picture draft.
     */
    private ImageSelectAdapter pictureSelectAdapter;
    /**
     * Backs the editable grid. Each compress path is either a local file path or a URL restored
     * from the server answer; uploadPictures tells them apart by the text "http".
     */
    private List<com.luck.picture.lib.entity.LocalMedia> pictureList = new ArrayList<>();
    /**
     * Backs the read-only grid. It is filled from the semicolon-separated server answer.
     */
    private List<String> pictureUrls = new ArrayList<>();
    /**
     * Accumulates uploaded picture URLs joined with semicolons. Index 0 of uploadPictures resets
     * it.
     */
    private String uploadUrls;//上传图片用
    /**
     * Path of the chosen answer video. It is set by onActivityResult or restored from the hwurl
     * draft, and read by the video uploads.
     */
    private String videoPath;
    /**
     * Persisted under "exerciseNumber" + homeworkId + studentId, e.g. exerciseNumber3s7. It grows
     * on each finished recording and each activity result, is sent with the answer, and is reset
     * to 1 by submitHomework.
     */
    private int exerciseCount;//做题次数++

    /**
     * Set only in initView, when the userId extra differs from the logged-in user. Recording then
     * produces a comment, and btn_enter uploads it.
     */
    private boolean isLookMode;//是否是看别人的做题数据
    /**
     * Carries the 200 ms delayed video upload for type 20. onDestroy cancels a pending one.
     */
    private Handler cleanupHandler=new Handler();
    /**
     * The AudioRecorder finish callback posts its view updates here. The Handler is bound to the
     * looper of the thread that constructs the activity.
     */
    private Handler uiHandler=new Handler();

    /**
     * Picture limit, 9 by default. With revertStatus 1 it becomes oldLength + 9, e.g. 13 for four
     * fixed pictures; it is also saved and restored with the instance state.
     */
    private int maxPictureCount=9;
    /**
     * True only for type 71. btn_enter then refuses to submit until the question video completion
     * flag is stored.
     */
    private boolean needsVideoWatch;


    /**
     * Fetches the detail and builds the answer area from it; initView and reLoad call it. The
     * handler's steps run in a fixed order that later steps depend on: map type 71, choose the
     * checked or unchecked layout, install the picture adapter, assign listBean, fill the checked
     * view or restore the unchecked draft, then adjust the look-mode recorder area. A non-success
     * response or a request error shows the error layout.
     */
    private void loadDiyDetail() {
        ApiClient.getInstance("https://studentapi.app-server.example/")
                .create(ApiService.class)
                .getDiyDetail(studentId, homeworkId)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<DiyDetailBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @SuppressLint("SimpleDateFormat")
                    @Override
                    public void onNext(DiyDetailBean diyDetailBean) {
                        // Success needs code "0000" and at least one list entry. Only the first
                        // entry is ever used.
                        if (diyDetailBean != null && diyDetailBean.getCode().equals("0000")
                                && diyDetailBean.getList() != null && diyDetailBean.getList().size() > 0) {
                                mStateLayout.showCustom();
                                // Read from the first entry before listBean is assigned further
                                // down, because the type mapping and the layout choice below
                                // already need it.
                                isChecked = diyDetailBean.getList().get(0).getIsCheck() == 1;

                                String questionVideo = diyDetailBean.getList().get(0).getQuestionVideo();
                                // An empty or missing questionVideo hides the question player.
                                if (!TextUtils.isEmpty(questionVideo)) {
                                    mJzQuestion.setVisibility(View.VISIBLE);
                                    mJzQuestion.setUp(CommonUtils.getPlayUrl(questionVideo), "");
                                    // The flag key concatenates homeworkId, studentId and a
                                    // suffix, e.g. homeworkId 3 and studentId s7 give
                                    // 3s7isVideoComplete. tv_complete and btn_enter read this same
                                    // key.
                                    mJzQuestion.setCompleteListener(() -> {
                                        SharedPreferencesUtil.putBoolean(ListenerDiyDetailActivity.this,
                                                homeworkId + studentId + "isVideoComplete", true);
                                    });
                                } else {
                                    mJzQuestion.setVisibility(View.GONE);
                                }
                                //变更作业类型
                                if (TextUtils.equals("71", homeworkType)) {//71看视频 按类型进行作业设置
                                    // Type 71 is rewritten from AnswerType: 1 becomes 19, 2
                                    // becomes 20, 3 becomes 21. AnswerType 6 and any other value
                                    // leave homeworkType at 71, so none of the type checks below
                                    // match it.
                                    switch (diyDetailBean.AnswerType) {
                                        case 1:
                                            homeworkType = "19";
                                            break;
                                        case 2:
                                            homeworkType = "20";
                                            break;
                                        case 3:
                                            homeworkType = "21";
                                            break;
                                        case 6://仅看视频
                                            // For AnswerType 6 the picture grid, time hint, submit
                                            // area, recorder bottom and bottom bar are hidden.
                                            // When checked, tv_complete and mRlNoRecoder go too;
                                            // otherwise mRlNoRecoder keeps a prompt and
                                            // tv_complete is shown.
                                            if (isChecked) {//已批改:无录音 无题目
                                                mTvComplete.setVisibility(View.GONE);
                                                mRlNoRecoder.setVisibility(View.GONE);
                                                mIvPic.setVisibility(View.GONE);
                                                mTvRecoderTime.setVisibility(View.GONE);
                                                mLlTijiao.setVisibility(View.GONE);
                                                mLlRecoderBotom.setVisibility(View.GONE);
                                                mRlBottom.setVisibility(View.GONE);
                                            } else {//未批改:无录音 有完成按钮
                                                mTvNaverRecoder.setText("请观看视频，自主学习");
                                                mTvComplete.setVisibility(View.VISIBLE);
                                                mIvPic.setVisibility(View.GONE);
                                                mTvRecoderTime.setVisibility(View.GONE);
                                                mLlTijiao.setVisibility(View.GONE);
                                                mLlRecoderBotom.setVisibility(View.GONE);
                                                mRlBottom.setVisibility(View.GONE);
                                            }
                                            break;
                                    }
                                    // Repeats the header and prompt setup from initView for the
                                    // mapped type, since initView only saw 71 and set none of it.
                                    if (homeworkType.equals("19")) {
                                        mTvHead.setText("录制音频作业");
                                        mTvNaverRecoder.setText("您还没录制音频");
                                        mTvRecoderText.setText("点击下方按钮开始录制音频");
                                        mIvRecoder.setImageResource(R.mipmap.icon_recoder_diy);
                                        mIvPic.setVisibility(View.GONE);
                                    } else if (homeworkType.equals("20")||homeworkType.equals("22")) {
                                        if(homeworkType.equals("20")){
                                            mTvHead.setText("录制视频作业");
                                        }else {
                                            mTvHead.setText("视频背诵作业");
                                        }

                                        mTvNaverRecoder.setText("您还没录制视频");
                                        mTvRecoderText.setText("点击下方按钮开始录制视频");
                                        mIvRecoder.setImageResource(R.mipmap.icon_recoder_video);
                                        mIvPic.setVisibility(View.GONE);
                                    } else if (homeworkType.equals("21")) {
                                        mTvHead.setText("图片答题作业");
                                        mTvRecoderText.setText("点击下方按钮开始拍照");
                                        mIvPic.setVisibility(View.VISIBLE);
                                        mIvRecoder.setImageResource(R.mipmap.icon_recoder_video);
                                        mTvRecoderTime.setVisibility(View.GONE);
                                    }
                                }
                                //变更布局
                                if (isChecked) {//如果为已批改 【仅看视频同样】
                                    mLlTijiao.setVisibility(View.GONE);
                                    mLlRecoderBotom.setVisibility(View.GONE);
                                    mIvType.setVisibility(View.VISIBLE);
                                    mIvXx1.setVisibility(View.VISIBLE);
                                    mIvXx2.setVisibility(View.VISIBLE);
                                    mIvXx3.setVisibility(View.VISIBLE);
                                    mRlComment.setVisibility(View.VISIBLE);
                                    mIvComplete.setVisibility(View.VISIBLE);
                                    mLlLook.setVisibility(View.VISIBLE);
                                    if (homeworkType.equals("21")) {
                                        mLlVideoVoice.setVisibility(View.GONE);
                                    }

                                    if (homeworkType.equals("22")) {
                                        mLlDaan.setVisibility(View.VISIBLE);
                                    }

                                } else {//如果为未批改或其他
                                    mLlLook.setVisibility(View.GONE);
                                    mIvType.setVisibility(View.GONE);
                                    mIvXx1.setVisibility(View.GONE);
                                    mIvXx2.setVisibility(View.GONE);
                                    mIvXx3.setVisibility(View.GONE);
                                    mRlComment.setVisibility(View.GONE);
                                    mLlRecoderBotom.setVisibility(View.VISIBLE);
                                    mIvComplete.setVisibility(View.GONE);
                                    if (homeworkType.equals("21")) {
                                        mLlVideoVoice.setVisibility(View.GONE);
                                    }
                                }
                                //图片列表
                                if (isChecked) {
                                    // The adapter choice also follows the server flag: checked
                                    // work gets the read-only grid over pictureUrls, and
                                    // everything else gets the editable grid over pictureList.
                                    pictureGridAdapter = new ImageUrlAdapter(R.layout.item_image_url, pictureUrls);
                                    mIvPic.setLayoutManager(new GridLayoutManager(ListenerDiyDetailActivity.this, 3));
                                    mIvPic.setAdapter(pictureGridAdapter);
                                    pictureGridAdapter.setOnItemClickListener((adapter, view, position) -> {
                                        BigPicActivity.show(ListenerDiyDetailActivity.this, pictureUrls.get(position));
                                    });
                                } else {
                                    // Three columns, the same as the checked grid.
                                    FullyGridLayoutManager manager = new FullyGridLayoutManager(ListenerDiyDetailActivity.this,
                                            3, GridLayoutManager.VERTICAL, false);
                                    mIvPic.setLayoutManager(manager);
                                    pictureSelectAdapter = new ImageSelectAdapter(ListenerDiyDetailActivity.this,  () -> {
                                    // In look mode the add tile does nothing, so another user's
                                    // picture answer can't be extended from here.
                                    if(isLookMode){
                                        return;
                                    }
                                        showPictureChooser(pictureList, maxPictureCount);
                                });
                                    pictureSelectAdapter.setMediaList(pictureList);
                                    pictureSelectAdapter.setMaxSelectCount(maxPictureCount);
                                    mIvPic.setAdapter(pictureSelectAdapter);
                                    pictureSelectAdapter.setItemClickListener((position, v) -> {
                                        // Opens the compress path, which is either a local file or
                                        // a remote URL restored from the server answer.
                                        BigPicActivity.show(ListenerDiyDetailActivity.this, pictureList.get(position).getCompressPath());

                                    });
                                    pictureSelectAdapter.setReadOnly(isLookMode);
                                    // Rewrites the draft from whatever pictureList holds when the
                                    // callback runs, as compress paths joined by commas with a
                                    // trailing comma; a.jpg and b.jpg give "a.jpg,b.jpg,". Readers
                                    // split on commas, and String.split drops the trailing empty
                                    // entry. The key is question id + studentId + homeworkId +
                                    // "hwurl".
                                    pictureSelectAdapter.setDeleteListener(position -> {
                                        StringBuilder builderUrls = new StringBuilder();
                                        for (int i = 0; i < pictureList.size(); i++) {
                                            builderUrls.append(pictureList.get(i).getCompressPath());
                                            builderUrls.append(",");
                                        }
                                        SharedPreferencesUtil.putString(ListenerDiyDetailActivity.this, listBean.getId() + studentId + homeworkId + "hwurl",
                                                builderUrls.toString());
                                        // The builder is empty only when no pictures remain. The
                                        // submit area then gives way to the recorder controls
                                        // again.
                                        if (TextUtils.isEmpty(builderUrls.toString())) {
                                            mLlTijiao.setVisibility(View.GONE);
                                            mLlRecoderBotom.setVisibility(View.VISIBLE);
                                        }
                                    });
                                }
                                List<DiyDetailBean.ListBean> list = diyDetailBean.getList();
                                // From here on listBean is set, and the listeners installed above
                                // may rely on it.
                                listBean = list.get(0);
                                mTvTitle.setText(listBean.getQuestionContent());//题目名称
                                // getRecordTime is in seconds; startCountdown turns the same value
                                // into the countdown length.
                                mTvRecoderTime.setText("本题的回答时间最长不超过" + listBean.getRecordTime() + "秒");

                                // Someone viewing an existing answer in look mode gets the checked
                                // presentation (submit time, answer media) even when the server
                                // has not checked it.
                                if (isLookMode && !TextUtils.isEmpty(listBean.getAnswerAudio())) {//看别人的作业且已有答案时按已批改展示
                                    isChecked = true;
                                }
                                if (isChecked) {//批改
                                    // The submit time is taken as epoch milliseconds and formatted
                                    // with two spaces between date and time. A formatting failure
                                    // only logs and leaves the old text.
                                    long submitTime = listBean.getSubmitTime();
                                    try {
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
                                        String time = sdf.format(new Date(submitTime));
                                        mTvCreateTime.setText("作业音频:" + time);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    //已批改 图片 获取答案url
                                    if (homeworkType.equals("21")) {
                                        // Picture answers arrive as one string of URLs separated
                                        // by semicolons.
                                        if (!TextUtils.isEmpty(listBean.getAnswerAudio())) {
                                            List<String> stringList = Arrays.asList(listBean.getAnswerAudio().split(";"));
                                            // The grid adapter exists only when the server flag
                                            // was set. Otherwise this is look mode forced to
                                            // checked, whose editable grid is filled through
                                            // pictureList instead.
                                            if (pictureGridAdapter != null && mIvPic.getAdapter() == pictureGridAdapter) {//已经批改
                                                pictureUrls.clear();
                                                pictureUrls.addAll(stringList);
                                                pictureGridAdapter.notifyDataSetChanged();
                                            } else {//未批改
                                                pictureList.clear();
                                                for (int i = 0; i < stringList.size(); i++) {
                                                    com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                                                    localMedia.setCompressPath(stringList.get(i));
                                                    localMedia.setPath(stringList.get(i));
                                                    pictureList.add(localMedia);
                                                }
                                                // With revertStatus 1 the first oldLength pictures
                                                // are fixed and the limit grows by nine, e.g.
                                                // oldLength 4 allows 13 pictures in all.
                                                if(listBean.revertStatus==1){
                                                    maxPictureCount=listBean.oldLength+9;
                                                    pictureSelectAdapter.setMaxSelectCount(maxPictureCount);
                                                    pictureSelectAdapter.setFixedCount(listBean.oldLength);
                                                }
                                                pictureSelectAdapter.notifyDataSetChanged();

                                            }
                                        }
                                    }
                                    // TextUtils.isEmpty also treats a null TeacherComment as
                                    // empty, hiding the whole comment row.
                                    if (TextUtils.isEmpty(listBean.TeacherComment)) {//无评论 隐藏评论区
                                        mRlComment.setVisibility(View.GONE);

                                    } else {
                                        mRlComment.setVisibility(View.VISIBLE);
                                        mTvComment.setText(listBean.TeacherComment);//评论

                                    }
                                    //已批改 的分数进度显示
                                    String score = listBean.getScore();
                                    // A null score or exactly "-10.00" means not rated yet, so
                                    // mIvComplete replaces the rating views. -10 is also the value
                                    // submitAnswerAudio passes as its fourth argument with a new
                                    // answer.
                                    if (score == null || TextUtils.equals("-10.00", score)) {//未评分
                                        mIvXx1.setVisibility(View.GONE);
                                        mIvXx2.setVisibility(View.GONE);
                                        mIvXx3.setVisibility(View.GONE);
                                        mIvType.setVisibility(View.GONE);
                                        mIvComplete.setVisibility(View.VISIBLE);
                                    } else {//已评分
                                        mIvXx1.setVisibility(View.VISIBLE);
                                        mIvXx2.setVisibility(View.VISIBLE);
                                        mIvXx3.setVisibility(View.VISIBLE);
                                        mIvType.setVisibility(View.VISIBLE);
                                        mIvComplete.setVisibility(View.GONE);
                                        // The score is read as a fraction and mapped to a rating
                                        // of zero to three. The rating shows as how many of mIvXx1
                                        // to mIvXx3 get xingxing rather than xingxing_gray, plus a
                                        // matching mIvType image (nuli, yiban, liang or you).
                                        float scoreValue = Float.parseFloat(score);
                                        // The class name stored under "classname" picks the
                                        // thresholds; the three names listed below get the lower
                                        // table.
                                        String className = SharedPreferencesUtil.getString(ListenerDiyDetailActivity.this, "classname");
                                        boolean isGrade = false;
                                        if (TextUtils.equals("一年级", className) ||
                                                TextUtils.equals("二年级", className) ||
                                                TextUtils.equals("三年级", className)) {
                                            isGrade = true;
                                        }
                                        // Lower table: below 0.3 rates zero, below 0.6 one, below
                                        // 0.8 two, otherwise three. For example, 0.75 rates two
                                        // here but only one in the other table.
                                        if (isGrade) {
                                            if (scoreValue < 0.3) {//0
                                                mIvXx1.setImageResource(R.mipmap.xingxing_gray);
                                                mIvXx2.setImageResource(R.mipmap.xingxing_gray);
                                                mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                                mIvType.setImageResource(R.mipmap.nuli);
                                            } else if (scoreValue >= 0.3 && scoreValue < 0.6) {//1星
                                                mIvXx1.setImageResource(R.mipmap.xingxing);
                                                mIvXx2.setImageResource(R.mipmap.xingxing_gray);
                                                mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                                mIvType.setImageResource(R.mipmap.yiban);


                                            } else if (scoreValue >= 0.6 && scoreValue < 0.8) {//2星
                                                mIvXx1.setImageResource(R.mipmap.xingxing);
                                                mIvXx2.setImageResource(R.mipmap.xingxing);
                                                mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                                mIvType.setImageResource(R.mipmap.liang);

                                            } else {//三星
                                                mIvXx1.setImageResource(R.mipmap.xingxing);
                                                mIvXx2.setImageResource(R.mipmap.xingxing);
                                                mIvXx3.setImageResource(R.mipmap.xingxing);
                                                mIvType.setImageResource(R.mipmap.you);

                                            }
                                        } else {
                                            // Other classes: below 0.6 rates zero, below 0.8 one,
                                            // below 0.95 two, otherwise three; 0.95 itself rates
                                            // three.
                                            if (scoreValue < 0.6) {//0
                                                mIvXx1.setImageResource(R.mipmap.xingxing_gray);
                                                mIvXx2.setImageResource(R.mipmap.xingxing_gray);
                                                mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                                mIvType.setImageResource(R.mipmap.nuli);
                                            } else if (scoreValue >= 0.6 && scoreValue < 0.8) {//1星
                                                mIvXx1.setImageResource(R.mipmap.xingxing);
                                                mIvXx2.setImageResource(R.mipmap.xingxing_gray);
                                                mIvXx3.setImageResource(R.mipmap.xingxing_gray);
                                                mIvType.setImageResource(R.mipmap.yiban);

                                            } else if (scoreValue >= 0.8 && scoreValue < 0.95) {//2星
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

                                    if (isChecked) {//已评分
                                        if (score == null || TextUtils.equals("-10.00", score)) {//未评分
                                            mIvComplete.setVisibility(View.VISIBLE);
                                        } else {
                                            mIvComplete.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mIvComplete.setVisibility(View.GONE);
                                    }
                                    //视频背诵答题内容处理
                                    if (homeworkType.equals("22") && isChecked) {
                                        // vip is read with -1 as the default. Only 0 shows the
                                        // plain answer text; any other value, including a missing
                                        // entry, goes to the scored display.
                                        int vip = SharedPreferencesUtil.getInt(ListenerDiyDetailActivity.this, "vip", -1);
                                        if (vip == 0) {//没有vip就只显示答案
                                            mTvDaan.setText(listBean.getAnswerContent());
                                            mLlParagraph.setVisibility(View.GONE);
                                        } else  {//有vip
                                            String answer = listBean.getAnswer();
                                            // An empty evaluation means there is nothing to score.
                                            // The rating views give way to mIvComplete, and the
                                            // answer block is hidden.
                                            if(TextUtils.isEmpty(answer)) {//没有答案
                                                mIvXx1.setVisibility(View.GONE);
                                                mIvXx2.setVisibility(View.GONE);
                                                mIvXx3.setVisibility(View.GONE);
                                                mIvType.setVisibility(View.GONE);
                                                mIvComplete.setVisibility(View.VISIBLE);
                                                mLlDaan.setVisibility(View.GONE);
                                            }else {

                                                try {
                                                    String answerContent = listBean.getAnswerContent();
                                                    // 标出得分低的单词
                                                    Gson gsonUtils = new Gson();
                                                    // answer holds the evaluation as JSON. Any parsing
                                                    // or null failure in this block is caught and only
                                                    // logged, leaving mTvDaan's earlier text.
                                                    GetScoreReadWordsBean2 fromBean = gsonUtils.fromJson(answer, GetScoreReadWordsBean2.class);
                                                    List<GetScoreReadWordsBean2.ResultBean.WordListBean> wordListList = fromBean.getResult().getWordList();
                                                    // With no word list, the content is shown without
                                                    // colouring.
                                                    if (wordListList != null) {
                                                        SpannableString str = new SpannableString(answerContent);
                                                        // Matches are searched in a lowercased copy while
                                                        // spans go on the original text. lastMactherIndex
                                                        // moves past each found word, so repeated words map
                                                        // to successive occurrences: in "The cat and the
                                                        // dog" the second "the" is searched from index 11
                                                        // and found at 12, not at 0.
                                                        String lowerCase = answerContent.toLowerCase();
                                                        int lastMactherIndex=0;
                                                        //循环便利单词数组
                                                        for (int i = 0; i < wordListList.size(); i++) {
                                                            GetScoreReadWordsBean2.ResultBean.WordListBean wordListBean = wordListList.get(i);
                                                            //答案得分<0.4 && 不是标点
                                                            String word = wordListBean.getWord();
                                                            int matchIndex = lowerCase.indexOf(word,lastMactherIndex);
                                                            // Words scoring under 0.4 that are not punctuation
                                                            // get a red span. A word that is not found leaves
                                                            // the search cursor where it was.
                                                            if (wordListBean.getAnswerScore() < 0.4 && !wordListBean.isIsPunctuation() && lowerCase.contains(word) && matchIndex!=-1) {
                                                                str.setSpan(new ForegroundColorSpan(Color.parseColor("#E2000E")), matchIndex, matchIndex+word.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                                            }
                                                            if(matchIndex!=-1){
                                                                lastMactherIndex=matchIndex+word.length();
                                                            }


                                                        }
                                                        mTvDaan.setText(str);
                                                    } else {
                                                        mTvDaan.setText(answerContent);
                                                    }
                                                } catch (Exception exception) {
                                                    exception.printStackTrace();
                                                }

                                                //完整度
                                                mTvLeft.setText("" + (int) (listBean.getIntegrityScore() * 100));
                                                // Integrity, fluency and accuracy are fractions
                                                // shown as truncated percentages, e.g. 0.876 shows
                                                // 87 and fills the bar to 87.
                                                mProgressLeft.setProgress((int) (listBean.getIntegrityScore() * 100));
                                                //流利度
                                                mTvMiddle.setText("" + (int) (listBean.getFluencyScore() * 100));
                                                mProgressMiddle.setProgress((int) (listBean.getFluencyScore() * 100));
                                                //准确率
                                                mTvRight.setText("" + (int) (listBean.getAccuracyScore() * 100));
                                                mProgressRight.setProgress((int) (listBean.getAccuracyScore() * 100));
                                            }
                                        }
                                    }
                                    //已批改 的 音频
                                    answerAudioUrl = listBean.getAnswerAudio();
                                    // A non-empty answer replaces the recorder controls with the
                                    // answer player: the audio row for type 19, the video player
                                    // for types 20 and 22.
                                    if (!TextUtils.isEmpty(answerAudioUrl)) {
                                        if (isChecked) {
                                            mLlTijiao.setVisibility(View.GONE);
                                        } else {
                                            mLlTijiao.setVisibility(View.VISIBLE);
                                        }
                                        mLlRecoderBotom.setVisibility(View.GONE);
                                        if (homeworkType.equals("19")) {
                                            mRlNoRecoder.setVisibility(View.VISIBLE);
                                            mTvNaverRecoder.setVisibility(View.GONE);
                                            mLlHasRecoder.setVisibility(View.VISIBLE);
                                        } else if (homeworkType.equals("20")||homeworkType.equals("22")) {
                                            mRlNoRecoder.setVisibility(View.GONE);
                                            mJcPlayer.setVisibility(View.VISIBLE);
                                            // Look mode always plays the server copy. The owner's
                                            // screen prefers the saved local video path while that
                                            // file still exists.
                                            if (isLookMode) {
                                                mJcPlayer.setUp(CommonUtils.getPlayUrl(answerAudioUrl), "");
                                            } else {
                                                String savedPath = SharedPreferencesUtil.getString(ListenerDiyDetailActivity.this, listBean.getId() + studentId + homeworkId + "hwurl");
                                                if (!TextUtils.isEmpty(savedPath)) {
                                                    boolean exists = new File(savedPath).exists();
                                                    if (exists) {
                                                        mJcPlayer.setUp(CommonUtils.getPlayUrl(savedPath), "");
                                                    } else {
                                                        mJcPlayer.setUp(CommonUtils.getPlayUrl(answerAudioUrl), "");
                                                    }
                                                } else {
                                                    mJcPlayer.setUp(CommonUtils.getPlayUrl(answerAudioUrl), "");
                                                }
                                            }

                                        }
                                    }
                                } else {//未批改
                                    // Unchecked work restores what the owner already has,
                                    // preferring local drafts over the server answer. In look
                                    // mode, types 19, 20 and 22 restore nothing here.
                                    if (homeworkType.equals("19")) {
                                        if (!isLookMode) {
                                            //匹配本地录音,如果有则展示

                                            recordFile = new File(getFilesDir() + "/voice/" + listBean.getId() + studentId + homeworkId + ".mp3");
                                            // The local recording uses the same file name scheme
                                            // as startRecording. Its creation text comes back from
                                            // the "diycreatetime" key.
                                            if (recordFile.exists()) {
                                                String savedCreateTime = SharedPreferencesUtil.getString(ListenerDiyDetailActivity.this, listBean.getId() + studentId + homeworkId + "diycreatetime");
                                                mTvCreateTime.setText(savedCreateTime);
                                                mTvNaverRecoder.setVisibility(View.GONE);
                                                mLlHasRecoder.setVisibility(View.VISIBLE);
                                                mIvRecoder.setVisibility(View.GONE);
                                                mLlTijiao.setVisibility(View.VISIBLE);
                                                mTvRecoderText.setVisibility(View.GONE);
                                            } else {
                                                // Without a local file, a server answer still counts
                                                // as recorded. The creation time comes from the
                                                // submit time, and answerAudioUrl is set so the play
                                                // button falls back to it.
                                                if (!TextUtils.isEmpty(listBean.getAnswerAudio())) {
                                                    long submitTime = listBean.getSubmitTime();
                                                    String time = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date(submitTime));
                                                    mTvCreateTime.setText("创建时间" + time);
                                                    answerAudioUrl = listBean.getAnswerAudio();
                                                    mTvNaverRecoder.setVisibility(View.GONE);
                                                    mLlHasRecoder.setVisibility(View.VISIBLE);
                                                    mIvRecoder.setVisibility(View.GONE);
                                                    mLlTijiao.setVisibility(View.VISIBLE);
                                                    mTvRecoderText.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } else if (homeworkType.equals("20")||homeworkType.equals("22")) {
                                        if (!isLookMode) {
                                            // This is the path onActivityResult stored for the
                                            // chosen video.
                                            videoPath = SharedPreferencesUtil.getString(ListenerDiyDetailActivity.this,
                                                    listBean.getId() + studentId + homeworkId + "hwurl");
                                            boolean savedVideoExists = new File(videoPath).exists();
                                            if (savedVideoExists) {
                                                mRlNoRecoder.setVisibility(View.GONE);
                                                mJcPlayer.setVisibility(View.VISIBLE);
                                                mTvRecoderText.setVisibility(View.GONE);
                                                mIvRecoder.setVisibility(View.GONE);
                                                mLlTijiao.setVisibility(View.VISIBLE);
                                                mJcPlayer.setUp(CommonUtils.getPlayUrl(videoPath), "");
                                            } else {
                                                if (!TextUtils.isEmpty(listBean.getAnswerAudio())) {
                                                    mRlNoRecoder.setVisibility(View.GONE);
                                                    mJcPlayer.setVisibility(View.VISIBLE);
                                                    mTvRecoderText.setVisibility(View.GONE);
                                                    mIvRecoder.setVisibility(View.GONE);
                                                    mLlTijiao.setVisibility(View.VISIBLE);
                                                    mJcPlayer.setUp(CommonUtils.getPlayUrl(listBean.getAnswerAudio()), "");
                                                }
                                            }
                                        }
                                    } else {
                                        // Picture answers, in both modes, rebuild pictureList from
                                        // either the comma-separated draft or the
                                        // semicolon-separated server list. The draft wins only
                                        // when it has strictly more entries; equal counts keep the
                                        // server list.
                                        if(isLookMode){
                                            if (homeworkType.equals("21") && !TextUtils.isEmpty(listBean.getAnswerAudio())) {
                                                List<String> stringList = Arrays.asList(listBean.getAnswerAudio().split(";"));
                                                if(stringList.size()!=0){
                                                    mLlTijiao.setVisibility(View.VISIBLE);
                                                mLlRecoderBotom.setVisibility(View.GONE);
                                                }
                                                String savedUrls = SharedPreferencesUtil.getString(ListenerDiyDetailActivity.this, listBean.getId() + studentId + homeworkId + "hwurl");
                                                pictureList.clear();
                                                if (!TextUtils.isEmpty(savedUrls)) {
                                                    List<String> tempList = Arrays.asList(savedUrls.split(","));
                                                    if(tempList.size()!=0){
                                                        mLlTijiao.setVisibility(View.VISIBLE);
                                                    mLlRecoderBotom.setVisibility(View.GONE);
                                                    }
                                                    // Example: two server URLs and a three-entry draft
                                                    // restore the draft. Two and two restore the server
                                                    // URLs.
                                                    if(tempList.size()>stringList.size()){
                                                        for (int i = 0; i < tempList.size(); i++) {
                                                            com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                                                            localMedia.setCompressPath(tempList.get(i));
                                                            localMedia.setPath(tempList.get(i));
                                                            pictureList.add(localMedia);
                                                        }
                                                    }else {
                                                        for (int i = 0; i < stringList.size(); i++) {
                                                            com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                                                            localMedia.setCompressPath(stringList.get(i));
                                                            localMedia.setPath(stringList.get(i));
                                                            pictureList.add(localMedia);
                                                        }

                                                    }
                                                } else {
                                                    for (int i = 0; i < stringList.size(); i++) {
                                                        com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                                                        localMedia.setCompressPath(stringList.get(i));
                                                        localMedia.setPath(stringList.get(i));
                                                        pictureList.add(localMedia);
                                                    }
                                                }

                                                // Same fixed-count rule as the checked branch:
                                                // oldLength pictures locked and the limit raised to
                                                // oldLength + 9.
                                                if(listBean.revertStatus==1){
                                                    maxPictureCount=listBean.oldLength + 9;
                                                    pictureSelectAdapter.setMaxSelectCount(maxPictureCount);
                                                    pictureSelectAdapter.setFixedCount(listBean.oldLength);
                                                }
                                                pictureSelectAdapter.notifyDataSetChanged();
                                            }
                                        }else {
                                            // The owner's screen makes the same
                                            // server-versus-draft choice as look mode.
                                            if (homeworkType.equals("21") && !TextUtils.isEmpty(listBean.getAnswerAudio())) {
                                                List<String> stringList = Arrays.asList(listBean.getAnswerAudio().split(";"));
                                                if(stringList.size()!=0){
                                                    mLlTijiao.setVisibility(View.VISIBLE);
                                                    mLlRecoderBotom.setVisibility(View.GONE);
                                                }
                                                String savedUrls = SharedPreferencesUtil.getString(ListenerDiyDetailActivity.this, listBean.getId() + studentId + homeworkId + "hwurl");
                                                pictureList.clear();
                                                if (!TextUtils.isEmpty(savedUrls)) {
                                                    List<String> tempList = Arrays.asList(savedUrls.split(","));
                                                    if(tempList.size()!=0){
                                                        mLlTijiao.setVisibility(View.VISIBLE);
                                                        mLlRecoderBotom.setVisibility(View.GONE);
                                                    }
                                                    if(tempList.size()>stringList.size()){
                                                        for (int i = 0; i < tempList.size(); i++) {
                                                            com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                                                            localMedia.setCompressPath(tempList.get(i));
                                                            localMedia.setPath(tempList.get(i));
                                                            pictureList.add(localMedia);
                                                        }
                                                    }else {
                                                        for (int i = 0; i < stringList.size(); i++) {
                                                            com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                                                            localMedia.setCompressPath(stringList.get(i));
                                                            localMedia.setPath(stringList.get(i));
                                                            pictureList.add(localMedia);
                                                        }

                                                    }
                                                } else {
                                                    for (int i = 0; i < stringList.size(); i++) {
                                                        com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                                                        localMedia.setCompressPath(stringList.get(i));
                                                        localMedia.setPath(stringList.get(i));
                                                        pictureList.add(localMedia);
                                                    }
                                                }

                                                if(listBean.revertStatus==1){
                                                    maxPictureCount=listBean.oldLength + 9;
                                                    pictureSelectAdapter.setMaxSelectCount(maxPictureCount);
                                                    pictureSelectAdapter.setFixedCount(listBean.oldLength);
                                                }
                                                pictureSelectAdapter.notifyDataSetChanged();
                                            } else {
                                                String savedUrls = SharedPreferencesUtil.getString(ListenerDiyDetailActivity.this, listBean.getId() + studentId + homeworkId + "hwurl");
                                                // With no server answer the draft alone is restored,
                                                // and a non-empty draft brings up the submit area.
                                                if (!TextUtils.isEmpty(savedUrls)) {
                                                    pictureList.clear();
                                                    List<String> stringList = Arrays.asList(savedUrls.split(","));

                                                    for (int i = 0; i < stringList.size(); i++) {
                                                        com.luck.picture.lib.entity.LocalMedia localMedia = new com.luck.picture.lib.entity.LocalMedia();
                                                        localMedia.setCompressPath(stringList.get(i));
                                                        localMedia.setPath(stringList.get(i));
                                                        pictureList.add(localMedia);
                                                    }
                                                    pictureSelectAdapter.notifyDataSetChanged();
                                                    if(stringList.size()!=0){
                                                        mLlTijiao.setVisibility(View.VISIBLE);
                                                        mLlRecoderBotom.setVisibility(View.GONE);
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }


                                // Look mode ends on the comment area. With an answer present, the
                                // recorder controls are shown and loadComment checks whether a
                                // comment already exists; with none, there is nothing to comment
                                // on.
                                if(isLookMode){
                                    if(!TextUtils.isEmpty(answerAudioUrl)){
                                        mLlRecoderBotom.setVisibility(View.VISIBLE);
                                        loadComment();
                                    }else {
                                        mLlRecoderBotom.setVisibility(View.GONE);
                                    }
                                }
                        } else {
                            //切换到错误布局
                            mStateLayout.showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //请求失败-切换到错误布局
                        mStateLayout.showError();
                    }
                });

    }

    /**
     * 释放媒体播放器实例以释放资源
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes playAudio build a new player on its next call.
            mediaPlayer = null;
        }
    }

    /**
     * 重置播放状态，清空进度显示
     */
    private void resetPlayState() {
        // 清空时间文本
        mTvCurrentTime.setText("");
        mTvTotalTime.setText("");

        // 停止正在播放的音频
        stopMediaPlayer();

        // 重置进度条
        mSeekBar.setProgress(0);

        // 更新播放图标为开始状态
        mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);

        // 停止进度刷新
        mainHandler.removeCallbacksAndMessages(null);

        // 重置播放状态标志
        isPaused = false;
        // Only the answer audio flags are reset. isPlayingLook and isPausedLook keep their values.
        isPlaying = false;
    }
    /**
     * 保存错误日志
     */
    private void saveErrorLog(String studentId, int pageType,String content, String message, int pictureBookId, int homeworkId) {
        // Subscribed without callbacks, so neither the result nor an error comes back here.
        sSharedApi.saveError(studentId, pageType, content, message, pictureBookId, homeworkId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe();
    }

    /**
     * 选择拍照还是相册选择
     *
     * @param localMedia 已选的图片
     * @param number 最多可选数量
     */

    private void showPictureChooser(List<com.luck.picture.lib.entity.LocalMedia> localMedia, int number) {
        // The fragment instance is reused between clicks.
        if (pictureFragment == null) {
            pictureFragment = new PictureFragment();
        }

        Bundle bundle = new Bundle();
        // 902 and 903 are the request codes onActivityResult treats as picture results.
        bundle.putInt("choose", 902);
        bundle.putInt("camera", 903);
        // Passes the remaining slots, e.g. a limit of 9 with 4 pictures already chosen leaves 5.
        bundle.putInt("number", number - localMedia.size());
        pictureFragment.setArguments(bundle);
        pictureFragment.show(getSupportFragmentManager(), null);
    }
    /**
     * 启动倒计时，倒计时结束后恢复录音按钮状态
     */
    private void startCountdown() {
        // Runs one second longer than the answer limit, e.g. a 60 second limit counts 61,000 ms.
        mCountTime.start((listBean.getRecordTime() + 1) * 1000L);
        // When the countdown ends on its own, it performs the same view reset and finishRecording
        // as a tap on rl_recoding, and also clears the keep-screen-on flag set when recording
        // began.
        mCountTime.setOnCountdownEndListener((cv) -> {
            // 录制完成，恢复UI状态
            mRlNoRecoder.setVisibility(View.VISIBLE);
            mLlRecoderBotom.setVisibility(View.VISIBLE);
            mRlRecoding.setVisibility(View.GONE);
            mIvRecoding.setImageResource(0);

            // 停止录制
            finishRecording();

            // 清除屏幕常亮标志
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        });
    }

    /**
     * 播放语音
     */
    private void playAudio(String url) {
        // Empty or null input returns at once without touching the player.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Local recordings and remote URLs alike are completed by getFullUrl and then encoded
        // before reaching setDataSource.
        playUrl = CommonUtils.getFullUrl(url);
        playUrl = CommonUtils.encodeUrl(playUrl);
        if (mediaPlayer != null) {
            boolean playing = false;
            // isPlaying throws IllegalStateException when the player is in an invalid state. Such
            // a player is released and replaced rather than reused.
            try {
                playing = mediaPlayer.isPlaying();
            } catch (IllegalStateException e) {
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            if (playing)//如果有音频在播放
            {
                mediaPlayer.stop();
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset returns the player to the idle state that setDataSource requires, whether it
            // was new, stopped or finished.
            mediaPlayer.reset();//把各项参数恢复到初始状态
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // A failing data source throws IOException, and the catch at the end discards the
            // player.
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.setVolume(1, 1);
            //准备播放  异步
            mediaPlayer.prepareAsync();
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener. Either control may own the playback, so both icons and both
            // playing flags are cleared.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mainHandler.removeCallbacksAndMessages(null);
                Toast.makeText(this, "音频文件已过期", Toast.LENGTH_SHORT).show();
                if (mIvPlayListener != null) {
                    mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
                }
                isPlaying = false;
                if (mIvPlayListenerLook != null) {
                    mIvPlayListenerLook.setImageResource(R.mipmap.icon_play_diy);
                }
                isPlayingLook = false;
                return true;
            });
            // Once prepared, playback always starts from position 0. Resuming mid-way happens in
            // onViewClicked through seekTo, not through this method.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    //开始播放
                    //定时刷新当前进度
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each tick reads isPlayingLook again, so it drives whichever seek bar
                            // currently owns playback. It reposts itself every 200 ms until
                            // mainHandler is cleared.
                            int currentPosition = mediaPlayer.getCurrentPosition();
                            if(isPlayingLook){
                                mSeekBarLook.setProgress(currentPosition);
                                String current = formatTime(currentPosition);
                                mTvCurrentTimeLook.setText(current);

                            }else {
                                mSeekBar.setProgress(currentPosition);
                                String current = formatTime(currentPosition);
                                mTvCurrentTime.setText(current);
                            }
                            //自己发消息 实现每隔一段时间刷新一次当前进度+格式化的字符串
                            mainHandler.postDelayed(this, 200);
                        }
                    }, 200);

                    mediaPlayer.seekTo(0);
                    mediaPlayer.start();
                    // The seek bar max is the duration in ms, so progress values are positions in
                    // ms that the drag listener can pass straight to seekTo.
                    if(isPlayingLook){
                        int duration = mediaPlayer.getDuration();
                        String current = formatTime(0);
                        mTvCurrentTimeLook.setText(current);
                        String total = formatTime(duration);
                        mTvTotalTimeLook.setText(total);
                        mSeekBarLook.setMax(duration);
                    }else {
                        int duration = mediaPlayer.getDuration();
                        String current = formatTime(0);
                        mTvCurrentTime.setText(current);
                        String total = formatTime(duration);
                        mTvTotalTime.setText(total);
                        mSeekBar.setMax(duration);
                    }


                }
            });

            //设置完成回调
            mediaPlayer.setOnCompletionListener(mp -> {
                // On completion the refresh loop stops, and whichever control was active goes back
                // to its idle state at position 0.
                mainHandler.removeCallbacksAndMessages(null);

                if (isPlayingLook){
                    seekPositionLook = 0;
                    if (mIvPlayListenerLook != null) {
                        mIvPlayListenerLook.setImageResource(R.mipmap.icon_play_diy);
                    }
                    isPlayingLook = false;
                    mSeekBarLook.setProgress(0);
                }else {
                    seekPosition = 0;
                    if (mIvPlayListener != null) {
                        mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
                    }
                    isPlaying = false;
                    mSeekBar.setProgress(0);
                }

            });

        } catch (IOException e) {
            // setDataSource failed, so the player is discarded and the next call starts with a new
            // one.
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
    /**
     * 开始录音
     */
    private void startRecording(int questionId, int homeworkId) {
        // Set before any file work, so onDestroy deletes the file if the screen closes during
        // recording.
        isRecording = true;
        try {
            // The name concatenates question id, studentId and homeworkId with no separators, e.g.
            // 12, s7 and 3 give voice/12s73.mp3. Each recording for the same question reuses this
            // file.
            recordFile = new File(getFilesDir() + "/voice/" + questionId + this.studentId + homeworkId + ".mp3");
            File parentFile = recordFile.getParentFile();
            // The voice directory is created on first use.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!recordFile.exists()) {
                recordFile.createNewFile();
            }
            audioRecorder = new AudioRecorder(recordFile);
            audioRecorder.start();
            // View updates are posted to uiHandler. The owner's screen saves the creation text
            // under the "diycreatetime" key that loadDiyDetail restores, while look mode shows the
            // comment player row instead.
            audioRecorder.setOnFinishListener(() -> {
                uiHandler.post(() -> {
                    @SuppressLint("SimpleDateFormat")
                    String time = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date());
                    if (!isLookMode) {
                        SharedPreferencesUtil.putString(ListenerDiyDetailActivity.this, listBean.getId() + studentId + this.homeworkId + "diycreatetime", "创建时间" + time);
                        mTvCreateTime.setText("创建时间" + time);
                        mTvNaverRecoder.setVisibility(View.GONE);
                        mLlHasRecoder.setVisibility(View.VISIBLE);
                        mIvRecoder.setVisibility(View.GONE);
                        mLlTijiao.setVisibility(View.VISIBLE);
                    } else {
                        mTvNaverRecoder.setVisibility(View.GONE);
                        mLlHasRecoderLook.setVisibility(View.VISIBLE);
                        mIvRecoder.setVisibility(View.GONE);
                        mLlTijiao.setVisibility(View.VISIBLE);
                        mRlNoRecoder.setVisibility(View.VISIBLE);
                        mLlVideoVoice.setVisibility(View.VISIBLE);
                    }
                });
            });
        } catch (IOException e) {
            // On IOException only the stack trace is logged. isRecording stays true, and no
            // recorder is kept.
            e.printStackTrace();
        }
    }

    private void stopMediaPlayer() {
        // Only a playing player is stopped; a paused one is left as it is.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * 完成录音后的收尾操作：停止录音、增加并保存练习次数
     */
    private void finishRecording() {
        // Reached from the rl_recoding tap and from the countdown end.
        isRecording = false;
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder = null;
        }
        // Each finished recording counts as one more exercise. The count is written at once, so it
        // survives the screen and is sent later by submitAnswerAudio or uploadVideoAndSubmit.
        exerciseCount++;
        SharedPreferencesUtil.putInt(this, "exerciseNumber" + homeworkId + studentId, exerciseCount);
    }
    /**
     * Path for type 22 when vip is not 0. The video at videoPath goes to OssUploader.uploadObject
     * under a generated key; a form carrying that object's address is posted to SubmitBeisong, and
     * a "0000" reply leads to submitHomework.
     */
    private void uploadVideoAndSubmit() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("文件上传中");
        loadingDialog.showDialog();
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String time = format.format(new Date(System.currentTimeMillis()));
        // Key layout is external/<yyyyMMdd>/<studentId>/<millis>.mp4. The date and the millisecond
        // part come from two separate currentTimeMillis reads.
        String objectKey = "external/" + time + "/" + studentId + "/" + System.currentTimeMillis() + ".mp4";
        OssUploader.getInstance(this).uploadObject(this, videoPath, objectKey, new StatusCallback() {
            @Override
            public void onStart() {
                //上传AI
                boolean isExits = new File(videoPath).exists();
                // With no local file, nothing is posted for scoring and the homework is submitted
                // directly.
                if (!isExits) {
                    submitHomework();
                } else {
                    // Every part is a text/plain body from createTextBody. maxscore is the
                    // constant 1, and exerciseNumber is the current exerciseCount.
                    ArrayMap<String, RequestBody> map = new ArrayMap<>();
                    map.put("questionid", createTextBody(listBean.getId() + ""));
                    map.put("homeworkid", createTextBody(homeworkId + ""));
                    map.put("maxscore", createTextBody("1" + ""));
                    map.put("userId", createTextBody(studentId + ""));
                    map.put("exerciseNumber", createTextBody(exerciseCount + ""));
                    // audioPath is built from a fixed host plus the same objectKey given to
                    // uploadObject.
                    map.put("audioPath", createTextBody("https://oss.app-files.example/" + objectKey));
                    ApiClient.getInstance("https://studentapi.app-server.example/")
                            .create(ApiService.class)
                            .SubmitBeisong(map)
                            .compose(ApiClient.schedulersTransformer)
                            .subscribe(new Observer<UpEnterBean>() {
                                @Override
                                public void onComplete() {
                                }

                                @Override
                                public void onNext(UpEnterBean upScreenShotBean) {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    // A reply other than "0000" only closes the dialog, and the
                                    // user stays on the screen.
                                    if (upScreenShotBean != null && upScreenShotBean.getCode().equals("0000")) {
                                        submitHomework();
                                    }
                                }

                                @Override
                                public void onSubscribe(Disposable d) {
                                    addSubscription(d);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (loadingDialog != null && loadingDialog.isShowing()) {
                                        loadingDialog.dismiss();
                                    }
                                    Toast.makeText(ListenerDiyDetailActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                                    // Logs with pageType 4, putting the question id where
                                    // saveErrorLog expects pictureBookId.
                                    saveErrorLog(studentId, 4, "视频背诵上传失败", e.getMessage() + "/" + e.toString() + "/mVideoUrl=" + videoPath, listBean.getId(), homeworkId);
                                }
                            });

                }

            }

            @Override
            public void onProgress(int i) {
                // The dialog text, e.g. "...45%", is changed through runOnUiThread so the view is
                // touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingDialog.setMessage("文件上传中" + i + "%");
                    }
                });
            }

            @Override
            public void onFinish() {
                // onFinish dismisses the dialog, shows the failure toast and logs the video path
                // without any exception text.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(ListenerDiyDetailActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                saveErrorLog(studentId, 4, "视频背诵上传失败","/mVideoUrl=" + videoPath, listBean.getId(), homeworkId);
            }
        });

    }

    /**
     * Wraps a string as a text/plain request body for the multipart form map.
     */
    private RequestBody createTextBody(String text) {
        return RequestBody.create(MediaType.parse("text/plain"), text);
    }
    /**
     * Records the answer on the server. The string (an audio or video URL, semicolon-joined
     * picture URLs, or empty when there are no pictures) goes with the question id, exerciseCount
     * and the constants -10 and 1. Only "0000" continues to submitHomework; other replies show the
     * server message and keep the screen open.
     */
    private void submitAnswerAudio(String answerAudioUrl) {//音频回答
        ApiClient.getInstance("https://studentapi.app-server.example/")
                .create(ApiService.class)
                .upDiyHomework(homeworkId, studentId, listBean.getId(), -10.0F, 1.0F, answerAudioUrl,
                        exerciseCount)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<UpDiyHomeworkBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(UpDiyHomeworkBean upDiyHomeworkBean) {
                        // Dismissed first because submitHomework shows it again with its own
                        // message.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (upDiyHomeworkBean != null && upDiyHomeworkBean.getCode().equals("0000")) {
                            submitHomework();
                        } else if (upDiyHomeworkBean != null) {
                            Toast.makeText(ListenerDiyDetailActivity.this, upDiyHomeworkBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(ListenerDiyDetailActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //提交评论
    private void submitComment(String data) {
        // Saves a look-mode comment. The uploaded data string goes with homeworkId, the logged-in
        // userId, the "student" preference value, the viewed studentId and the RealName extra.
        // Code 0 posts DiyCommentEvent and closes the screen; any other code shows a failure toast
        // and keeps it open.
        sSharedApi.updateDiyAudio(homeworkId,
                SharedPreferencesUtil.getString(this, "userId"), SharedPreferencesUtil.getString(this, "student"),
                data, studentId, getIntent().getStringExtra("RealName"))
                .compose(RxSchedulers.applySchedulers(ListenerDiyDetailActivity.this))
                .subscribe(new ActivitySubscriber<BaseBean>(ListenerDiyDetailActivity.this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (baseBean.Code == 0) {
                            Toast.makeText(ListenerDiyDetailActivity.this, "评价上传成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new DiyCommentEvent());
                            finish();
                        } else {
                            Toast.makeText(ListenerDiyDetailActivity.this, "评价上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Look-mode submit: uploads the comment recording in recordFile and passes the returned data
     * string to submitComment. On success the dialog stays up, and submitComment closes it when
     * its own call returns.
     */
    private void uploadCommentFile() {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("提交中");
        loadingDialog.showDialog();
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), recordFile);
        MultipartBody.Part.createFormData("file", recordFile.getName()
                , requestFile);
        OssUploader.getInstance(MyApplication.getInstance()).uploadFile(recordFile)
                .compose(RxSchedulers.applySchedulers(ListenerDiyDetailActivity.this))
                .subscribe(new ActivitySubscriber<NoVipBean>(ListenerDiyDetailActivity.this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(NoVipBean uploadPicBean) {
                        // Only code 0 continues to submitComment; other codes end with a toast.
                        if (uploadPicBean.getCode() == 0) {
                            submitComment(uploadPicBean.getData());
                        } else {
                            Toast.makeText(ListenerDiyDetailActivity.this, "评价上传失败", Toast.LENGTH_SHORT).show();
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    }
                });
    }

    /**
     * One handler for every bound click. Recording and picture choosing share a permission
     * request, and the two play buttons share mediaPlayer through their flag sets.
     */
    @OnClick({R.id.btn_enter, R.id.iv_back, R.id.iv_pic, R.id.iv_recoder, R.id.iv_play_listener, R.id.iv_play_listener_look,
            R.id.ll_look, R.id.rl_recoding, R.id.tv_baogao, R.id.tv_complete})
    @SuppressLint("WrongConstant")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The picture grid and the recorder icon go through the same permission check and the
            // same type-based action.
            case R.id.iv_pic:
            case R.id.iv_recoder:
                // Storage and audio permissions are requested together, and the action runs only
                // when all are granted, so choosing pictures also needs the audio permission.
                PermissionBuilder request = com.permissionx.guolindev.PermissionX.init(this)
                        .permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                        );
                // A rationale dialog comes before the system prompt. Permanently denied
                // permissions get a dialog that points to the settings page.
                request.explainReasonBeforeRequest();
                request.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消");
                    }
                });
                request.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
                request.request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        // Look mode always records an audio comment, whatever the homework type,
                        // and returns before the type dispatch.
                        if(isLookMode){
                            //录制开始动画
                            mLlRecoderBotom.setVisibility(View.GONE);
                            mRlRecoding.setVisibility(View.VISIBLE);
                            mTvRecoderText.setVisibility(View.GONE);
                            mLlTijiao.setVisibility(View.GONE);
                            com.bumptech.glide.Glide.with(this).load(R.drawable.gif_recording).into(mIvRecoding);
                            // Stops and resets the answer audio before the recorder starts.
                            resetPlayState();
                            startRecording(listBean.getId(), homeworkId);
                            startCountdown();
                            // The screen is kept on during recording; the countdown end and the
                            // rl_recoding tap clear the flag again.
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 添加保持屏幕常亮标志

                            return;
                        }
                        // Type 19 records the answer audio with the same sequence: recording view,
                        // startRecording, countdown, keep-screen-on.
                        if (homeworkType.equals("19")) {
                            mRlNoRecoder.setVisibility(View.GONE);

                            //录制开始动画
                            mLlRecoderBotom.setVisibility(View.GONE);
                            mRlRecoding.setVisibility(View.VISIBLE);
                            mTvRecoderText.setVisibility(View.GONE);
                            mLlTijiao.setVisibility(View.GONE);
                            com.bumptech.glide.Glide.with(this).load(R.drawable.gif_recording).into(mIvRecoding);
                            resetPlayState();
                            startRecording(listBean.getId(), homeworkId);
                            startCountdown();
                            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 添加保持屏幕常亮标志
                        } else if (!homeworkType.equals("20") && !homeworkType.equals("22")) {
                            // Pictures: the chooser opens only while pictureList is below
                            // maxPictureCount.
                            if (pictureList.size() >= maxPictureCount) {
                                Toast.makeText(this, "上传图片已达上限", Toast.LENGTH_SHORT).show();
                            } else {
                                showPictureChooser(pictureList, maxPictureCount);
                            }
                        } else {
                            if(isLookMode){
                                //录制开始动画
                                mLlRecoderBotom.setVisibility(View.GONE);
                                mRlRecoding.setVisibility(View.VISIBLE);
                                mTvRecoderText.setVisibility(View.GONE);
                                mLlTijiao.setVisibility(View.GONE);
                                com.bumptech.glide.Glide.with(this).load(R.drawable.gif_recording).into(mIvRecoding);
                                resetPlayState();
                                startRecording(listBean.getId(), homeworkId);
                                startCountdown();
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 添加保持屏幕常亮标志

                                return;
                            }
                            if (homeworkType.equals("19")) {
                                mRlNoRecoder.setVisibility(View.GONE);

                                //录制开始动画
                                mLlRecoderBotom.setVisibility(View.GONE);
                                mRlRecoding.setVisibility(View.VISIBLE);
                                mTvRecoderText.setVisibility(View.GONE);
                                mLlTijiao.setVisibility(View.GONE);
                                com.bumptech.glide.Glide.with(this).load(R.drawable.gif_recording).into(mIvRecoding);
                                resetPlayState();
                                startRecording(listBean.getId(), homeworkId);
                                startCountdown();
                                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 添加保持屏幕常亮标志
                            } else if (!homeworkType.equals("20") && !homeworkType.equals("22")) {
                                if (pictureList.size() >= maxPictureCount) {
                                    Toast.makeText(this, "上传图片已达上限", Toast.LENGTH_SHORT).show();
                                } else {
                                    showPictureChooser(pictureList, maxPictureCount);
                                }
                            } else {
                                // Video types open VideoFragment with request codes 905 and 904,
                                // the answer limit in seconds and a single item; the chosen video
                                // arrives in onActivityResult.
                                if (videoFragment == null) {
                                    videoFragment = new VideoFragment();
                                }
                                Bundle bundle = new Bundle();
                                bundle.putInt("choose", 905);
                                bundle.putInt("camera", 904);
                                bundle.putInt("recordTime", listBean.getRecordTime());
                                bundle.putInt("number", 1);
                                videoFragment.setArguments(bundle);
                                videoFragment.show(getSupportFragmentManager(), null);
                            }
                        }



                    } else {
                        // Any denied permission stops the action with a toast.
                        Toast.makeText(this, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
                    }
                });
                break;
            case R.id.iv_play_listener://收听音频
                // Not playing yet, or stopped after completion or error, so playback starts from
                // the beginning.
                if (!isPlaying) {//point1未开始状态 | 未暂停状态
                    // The comment audio is paused first and its position kept in seekPositionLook,
                    // since both controls share mediaPlayer.
                    if (isPlayingLook){//正在播放批改的
                        isPlayingLook = false;
                        isPausedLook = true;
                        if (mIvPlayListenerLook != null) {
                            mIvPlayListenerLook.setImageResource(R.mipmap.icon_play_diy);
                        }
                        mainHandler.removeCallbacksAndMessages(null);
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            seekPositionLook = mediaPlayer.getCurrentPosition();
                            mediaPlayer.pause();
                        }
                    }
                    isPlaying = true;
                    isPaused = false;
                    mIvPlayListener.setImageResource(R.mipmap.icon_pause_diy);
                    // Look mode plays the server answer. The owner plays the local recording when
                    // its file exists, and answerAudioUrl otherwise.
                    if (isLookMode) {
                        playAudio(listBean.getAnswerAudio());
                    } else {
                        if (recordFile != null) {
                            if (recordFile.exists()) {
                                playAudio(recordFile.getAbsolutePath());
                            } else {
                                playAudio(answerAudioUrl);
                            }
                        } else {
                            // A null recordFile is rebuilt with the name scheme from
                            // startRecording.
                            recordFile = new File(getFilesDir() + "/voice/" + listBean.getId() + studentId + homeworkId + ".mp3");
                            if (recordFile.exists()) {
                                playAudio(recordFile.getAbsolutePath());
                            } else {
                                playAudio(answerAudioUrl);
                            }
                        }
                    }

                } else {//正在播放状态
                    // Resume: seek back to seekPosition and restart the 200 ms refresh for the
                    // answer seek bar only.
                    if (isPaused) {//暂停状态 继续播放
                        isPaused = false;
                        mediaPlayer.seekTo(seekPosition);
                        mIvPlayListener.setImageResource(R.mipmap.icon_pause_diy);
                        mediaPlayer.start();//开始播放
                        //定时刷新当前进度
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                //更新进度条
                                mSeekBar.setProgress(currentPosition);
                                //格式化字符串
                                String current = formatTime(currentPosition);
                                mTvCurrentTime.setText(current);
                                //自己发消息 实现每隔一段时间刷新一次当前进度+格式化的字符串
                                mainHandler.postDelayed(this, 200);
                            }
                        }, 200);
                    } else {//播放状态 点击暂停
                        mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
                        //暂停 pause
                        //保存当前播放进度
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            // The position is saved and the refresh loop stopped only when the
                            // player is actually playing.
                            seekPosition = mediaPlayer.getCurrentPosition();
                            mediaPlayer.pause();
                            isPaused = true;
                            mainHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }


                break;
            // Comment audio control, using the same three states as the answer control but on the
            // Look fields.
            case R.id.iv_play_listener_look://批注音频
                if (!isPlayingLook) {//point1未开始状态 | 未暂停状态
                    isPlayingLook = true;
                    isPausedLook = false;
                    // The answer audio is paused first and its position kept in seekPosition.
                    if (isPlaying){//正在播放作业的
                        isPlaying = false;
                        isPaused = true;
                        if (mIvPlayListener != null) {
                            mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
                        }
                        mainHandler.removeCallbacksAndMessages(null);
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            seekPosition = mediaPlayer.getCurrentPosition();
                            mediaPlayer.pause();
                        }
                    }
                    mIvPlayListenerLook.setImageResource(R.mipmap.icon_pause_diy);
                    // Plays the loaded comment when loadComment found one, and otherwise the
                    // comment just recorded into recordFile.
                    if (TextUtils.isEmpty(commentAudioUrl)){
                        playAudio(recordFile.getAbsolutePath());
                    }else{
                        playAudio(commentAudioUrl);
                    }
                } else {//正在播放状态
                    // Resume from seekPositionLook and restart the refresh for the comment seek
                    // bar.
                    if (isPausedLook) {//暂停状态 继续播放
                        isPausedLook = false;
                        mediaPlayer.seekTo(seekPositionLook);
                        mIvPlayListenerLook.setImageResource(R.mipmap.icon_pause_diy);
                        mediaPlayer.start();//开始播放
                        //定时刷新当前进度
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int currentPosition = mediaPlayer.getCurrentPosition();
                                //更新进度条
                                mSeekBarLook.setProgress(currentPosition);
                                //格式化字符串
                                String current = formatTime(currentPosition);
                                mTvCurrentTimeLook.setText(current);
                                //自己发消息 实现每隔一段时间刷新一次当前进度+格式化的字符串
                                mainHandler.postDelayed(this, 200);
                            }
                        }, 200);
                    } else {//播放状态 点击暂停
                        mIvPlayListenerLook.setImageResource(R.mipmap.icon_play_diy);
                        //暂停 pause
                        //保存当前播放进度
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            // Saved position is reused by the resume branch above.
                            seekPositionLook = mediaPlayer.getCurrentPosition();
                            mediaPlayer.pause();
                            isPausedLook = true;
                            mainHandler.removeCallbacksAndMessages(null);
                        }
                    }
                }
                break;
            // Submit: look mode uploads the comment recording. Otherwise the answer goes out by
            // type, after the video-watch check when it applies.
            case R.id.btn_enter://提交
                if(isLookMode){
                    uploadCommentFile();

                }else {
                    // For type 71 the question video must have played to the end at least once, as
                    // recorded by the mJzQuestion completion listener.
                    if (needsVideoWatch) {
                        boolean isVideoCompleted = SharedPreferencesUtil.getBoolean(this, homeworkId + studentId
                                + "isVideoComplete", false);
                        if (!isVideoCompleted) {
                            Toast.makeText(this, "请观看视频，自主学习", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Type 19 uploads the recording. uploadAnswerFile submits without uploading
                    // when the file is missing.
                    if(homeworkType.equals("19")){
                        uploadAnswerFile(recordFile);
                    }else if (homeworkType.equals("20")||homeworkType.equals("22")) {//视频 录屏
                        if(homeworkType.equals("20")){
                            // Type 20 uploads the chosen video 200 ms later through
                            // cleanupHandler, and onDestroy removes a pending post.
                            cleanupHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    uploadAnswerFile(new File(videoPath));
                                }
                            }, 200);

                        }
                        else {
                            //视频背诵 区分付费用户
                            int vip = SharedPreferencesUtil.getInt(this, "vip", -1);
                            // Type 22 with vip 0 takes the plain upload path. Any other vip value,
                            // including a missing one, goes through uploadVideoAndSubmit.
                            if(vip==0){//原流程
                                uploadAnswerFile(new File(videoPath));
                            }else {
                                uploadVideoAndSubmit();
                            }
                        }
                    }else {
                        // All other types upload pictureList one picture at a time, starting at
                        // index 0.
                        uploadPictures(0);
                    }
                }

                break;
            case R.id.tv_complete://完成 仅看视频
                // Watch-only completion submits directly, without any answer upload, once the
                // question video completion flag is stored.
                boolean isVideoCompleted = SharedPreferencesUtil.getBoolean(this, homeworkId + studentId
                        + "isVideoComplete", false);
                if (isVideoCompleted) {
                   submitHomework();
                }else {
                    Toast.makeText(this, "请观看视频，自主学习", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_recoding:
                // Manual stop performs the same view reset as the countdown end.
                mRlNoRecoder.setVisibility(View.VISIBLE);
                mIvRecoding.setImageResource(0);
                mLlRecoderBotom.setVisibility(View.VISIBLE);
                mRlRecoding.setVisibility(View.GONE);
                // Stops the countdown, whose end listener would otherwise run the same finishing
                // steps later.
                mCountTime.stop();
                finishRecording();
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 清除保持屏幕常亮标志
                break;
            case R.id.ll_look:
                //点区域 打开批注区域
                if (isPlaying){//正在播放作业
                    // Opening the comment dialog pauses both audio controls and keeps each
                    // position for a later resume.
                    isPlaying = false;
                    isPaused = true;
                    if (mIvPlayListener != null) {
                        mIvPlayListener.setImageResource(R.mipmap.icon_play_diy);
                    }
                    mainHandler.removeCallbacksAndMessages(null);
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        seekPosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                    }
                }
                if (isPlayingLook){//正在播放点评的
                    isPlayingLook = false;
                    isPausedLook = true;
                    if (mIvPlayListenerLook != null) {
                        mIvPlayListenerLook.setImageResource(R.mipmap.icon_play_diy);
                    }
                    mainHandler.removeCallbacksAndMessages(null);
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        seekPositionLook = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                    }
                }
                // LookCommentDialogFragment gets homeworkId, and the viewed studentId as
                // commentUserId.
                LookCommentDialogFragment lookCommentDialogFragment = new LookCommentDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("homeworkId", homeworkId);
                bundle.putString("commentUserId", studentId);
                lookCommentDialogFragment.setArguments(bundle);
                lookCommentDialogFragment.show(getSupportFragmentManager(), null);
                break;
            case R.id.tv_baogao:
                ReportDialogFragment reportDialogFragment = new ReportDialogFragment();
                Bundle reportArgs = new Bundle();
                // ReportDialogFragment receives homeworkId under the pictureBookId key, the
                // student and teacher from the intent (TeacherId defaulting to 0), and type 3.
                reportArgs.putString("pictureBookId", homeworkId + "");
                reportArgs.putString("studentId", studentId + "");
                reportArgs.putString("studentName", getIntent().getStringExtra("RealName"));
                reportArgs.putString("teacherId", getIntent().getIntExtra("TeacherId", 0) + "");
                reportArgs.putString("teacherName", getIntent().getStringExtra("TeacherName"));
                reportArgs.putInt("type", 3);
                reportDialogFragment.setArguments(reportArgs);
                reportDialogFragment.show(getSupportFragmentManager(), null);
                break;

        }
    }

    /**
     * Final submit step for every answer path and for watch-only completion. Any reply reaching
     * onNext, successful or not, resets the stored exercise count to 1, closes the screen and
     * posts "true1" plus a SubmitSuccessEvent for homeworkId. Only code "0000" adds the success
     * toast, and a request error keeps the screen open.
     */
    private void submitHomework(){
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("提交中");
        loadingDialog.showDialog();
        ApiClient.getInstance("https://studentapi.app-server.example/")
                .create(ApiService.class)
                .SubmitQuestion(homeworkId, studentId)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<UpEnterBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(UpEnterBean upEnterBean) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        SharedPreferencesUtil.putInt(ListenerDiyDetailActivity.this, "exerciseNumber" + homeworkId + studentId, 1);
                        finish();
                        EventBus.getDefault().post("true1");
                        EventBus.getDefault().post(new SubmitSuccessEvent(0, homeworkId));
                        if (upEnterBean != null && upEnterBean.getCode().equals("0000")) {
                            Toast.makeText(ListenerDiyDetailActivity.this, "作业提交成功", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(ListenerDiyDetailActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Uploads one answer file (a recording or a video) through OssUploader.uploadFile, stores the
     * returned data string in answerAudioUrl and hands it to submitAnswerAudio.
     */
    private void uploadAnswerFile(File file) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("上传中...");
        loadingDialog.showDialog();
        boolean exists = file.exists();
        // A missing file skips both the upload and submitAnswerAudio and goes straight to
        // submitHomework.
        if(!exists){
            submitHomework();
            return;
        }
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName()
                , requestFile);
        OssUploader.getInstance(MyApplication.getInstance()).uploadFile(file)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<NoVipBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(NoVipBean uploadPicBean) {
                        // Continues only with code 0 and a non-empty data string; anything else
                        // ends with a failure toast.
                        if (uploadPicBean != null && uploadPicBean.getCode() == 0 && !TextUtils.isEmpty(uploadPicBean.getData())) {
                            answerAudioUrl = uploadPicBean.getData();
                            mJcPlayer.setUp(CommonUtils.getPlayUrl(videoPath), "");
                            submitAnswerAudio(answerAudioUrl);
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(ListenerDiyDetailActivity.this, "上传作业失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(ListenerDiyDetailActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Uploads pictureList one picture at a time by recursion: each call handles index i and calls
     * itself for i + 1 from the upload callback, so at most one upload is in flight. Results are
     * joined with semicolons, with no trailing separator, and the full string goes to
     * submitAnswerAudio.
     */
    private void uploadPictures(int i) {
        if (loadingDialog == null) {
            loadingDialog = new MessageDialog(this);
        }
        loadingDialog.setMessage("上传中...");
        loadingDialog.showDialog();
        // Index 0 starts a new result string, so a chain that failed part-way leaves nothing
        // behind for the next attempt.
        if (i == 0) {
            uploadUrls = "";
        }
        // No pictures: an empty answer string is submitted.
        if (i == 0 && pictureList.size() == 0) {
            submitAnswerAudio(uploadUrls);
            return;
        }
        String path = pictureList.get(i).getCompressPath();
        // Paths containing "http" came from the server and are reused as they are. Example: for
        // [A, B] with A remote and B local, A is appended as "A;", then B is uploaded and its
        // returned URL U gives "A;U".
        if(!TextUtils.isEmpty(path)&&path.contains("http")){
            if (i < pictureList.size() - 1) {
                uploadUrls += path + ";";
                uploadPictures(i + 1);
            } else {
                uploadUrls += path;
                submitAnswerAudio(uploadUrls);
            }
            return;
        }
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part.createFormData("file", file.getName()
                , requestFile);
        OssUploader.getInstance(MyApplication.getInstance()).uploadFile(file)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<NoVipBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(NoVipBean uploadPicBean) {
                        // A failed upload at any index stops the chain with a toast, and nothing
                        // is submitted.
                        if (uploadPicBean != null && uploadPicBean.getCode() == 0 && !TextUtils.isEmpty(uploadPicBean.getData())) {
                            // Earlier indexes append a separator and recurse, which shows the
                            // dialog again. The last index closes the dialog before
                            // submitAnswerAudio.
                            if (i < pictureList.size() - 1) {
                                uploadUrls += uploadPicBean.getData() + ";";
                                uploadPictures(i + 1);
                            } else {
                                uploadUrls += uploadPicBean.getData();
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                submitAnswerAudio(uploadUrls);
                            }
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            Toast.makeText(ListenerDiyDetailActivity.this, "上传作业失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(ListenerDiyDetailActivity.this, "上传失败，请检查网络情况后再试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Asks whether the logged-in user has already commented on this student's homework. Code 0
     * means a comment exists: its Data becomes commentAudioUrl, and the comment player replaces
     * the recorder and submit controls. Any other code switches the prompt to recording a comment.
     */
    private void loadComment(){
        sSharedApi.getCommentData(homeworkId, SharedPreferencesUtil.getString(this, "userId"), studentId)
                .compose(RxSchedulers.applySchedulers(ListenerDiyDetailActivity.this))
                .subscribe(new ActivitySubscriber<BaseBean>(ListenerDiyDetailActivity.this) {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.Code == 0) {
                            commentAudioUrl=baseBean.Data;
                            mLlHasRecoderLook.setVisibility(View.VISIBLE);
                            mRlNoRecoder.setVisibility(View.VISIBLE);
                            mLlTijiao.setVisibility(View.GONE);
                            mLlRecoderBotom.setVisibility(View.GONE);
                            mTvNaverRecoder.setVisibility(View.GONE);
                            mLlVideoVoice.setVisibility(View.VISIBLE);
                        }else {
                            mLlHasRecoderLook.setVisibility(View.GONE);
                            mTvRecoderText.setText("点击下方按钮开始评价录音");
                            mIvRecoder.setImageResource(R.mipmap.icon_recoder_diy);
                        }
                    }
                } );
    }
    /**
     * Returns the passed path unchanged when the resolver gives no cursor or no row. The cursor is
     * closed on every path.
     */
    public static String getFilePathFromUri(Context context, Uri uri, String path) {
        String filePath = null;
        Cursor cursor = null;
        try {
            String[] filePathColumn = {MediaStore.MediaColumns.DATA};
            // Asks the content resolver for the DATA column of the given Uri.
            cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
            if (cursor == null) {
                return path;
            }
            // getColumnIndexOrThrow throws IllegalArgumentException when the column is absent, and
            // the finally block still closes the cursor.
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            if (!cursor.moveToFirst()) {
                return path;
            }
            // A null stored value is returned as null, not replaced by path.
            filePath = cursor.getString(columnIndex);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePath;
    }
    /**
     * Sizes the answer player to the screen width minus 26 dp with a 16:9 height; a screen 1080 px
     * wide at density 3 gives 1002 by 563. It also turns off Jzvd.SAVE_PROGRESS, a static setting
     * that applies to every Jzvd player in the process.
     */
    private void adjustVideoPlayerSize() {
        // 获取屏幕宽度
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        // 获取视频播放器布局参数
        ViewGroup.LayoutParams layoutParams = mJcPlayer.getLayoutParams();

        // 设置宽度为屏幕宽度减去边距
        layoutParams.width = screenWidth - DensityUtils.dp2px(this, 26);

        // 根据宽高比计算高度
        layoutParams.height = (int) ((layoutParams.width) * 0.5625f);

        // 应用布局参数
        mJcPlayer.setLayoutParams(layoutParams);

        // 禁用进度缓存功能
        Jzvd.SAVE_PROGRESS = false;
    }
    /**
     * Formats milliseconds as two-digit mm:ss. Days and hours are removed and not shown, so
     * 3,725,000 ms (1 h 2 min 5 s) prints 02:05 and 59,999 ms prints 00:59.
     */
    public String formatTime(long time) {
        long day = time / (1000 * 60 * 60 * 24);
        time -= day * (1000 * 60 * 60 * 24);
        long hour = time / (1000 * 60 * 60);
        time -= hour * (1000 * 60 * 60);
        long minute = time / (1000 * 60);
        time -= minute * (1000 * 60);
        long second = time / 1000;

        //格式化为 分:秒，各两位
        String even = "";
        if (minute < 10) {
            even += "0" + minute + ":";
        } else {
            even += minute + ":";
        }

        if (second < 10) {
            even += "0" + second;
        } else {
            even += second;
        }
        return even;
    }

    @Override
    protected View getSuccView() {
        // Layout for the content state; the bound views above come from it.
        return LayoutInflater.from(this).inflate(R.layout.activity_listener_diy_detail, null, false);
    }

    @Override
    protected void reLoad() {
        // Retry hook from BaseActivity: repeats the detail request and shows the loading state.
        loadDiyDetail();
        mStateLayout.showLoading();
    }

    /**
     * Reads the intent, settles studentId and look mode, restores the exercise count, sets headers
     * for the known types, starts loadDiyDetail, wires the answer seek bar and sizes the video
     * player.
     */
    @Override
    protected void initView() {
        StatusBarUtils.setColor(this, Color.parseColor("#f3684e"));
        StatusBarUtils.setLightMode(this, true);
        // Jzvd.NORMAL_ORIENTATION is a static setting shared by all Jzvd players.
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        Intent intent = getIntent();
        homeworkId = intent.getIntExtra("homeworkId", 0);//练习题目id
        homeworkType = intent.getStringExtra("homeworkType");//作业类型
        String userId=intent.getStringExtra("userId");
        // With no userId extra, the logged-in user views their own work. A userId different from
        // the logged-in one turns on look mode, with the report button and a comment title built
        // from RealName; an equal one counts as own work.
        if (TextUtils.isEmpty(userId)) {
            studentId=SharedPreferencesUtil.getString(this, "userId");
        } else {
            if(!TextUtils.equals(userId,SharedPreferencesUtil.getString(this, "userId"))){
                mTvBaogao.setVisibility(View.VISIBLE);
                mTvCommentName.setText("我给"+getIntent().getStringExtra("RealName")+"的评价音频");
                isLookMode=true;
            }
            studentId=userId;
        }
        // Must follow the studentId choice, since the key includes it.
        exerciseCount=SharedPreferencesUtil.getInt(this, "exerciseNumber" + homeworkId + studentId, 0);
        // Type 71 gets no header here; it is set after loadDiyDetail maps the type.
        if (homeworkType.equals("19")) {
            mTvHead.setText("录制音频作业");
            mTvNaverRecoder.setText("您还没录制音频");
            mTvRecoderText.setText("点击下方按钮开始录制音频");
            mIvRecoder.setImageResource(R.mipmap.icon_recoder_diy);
            mIvPic.setVisibility(View.GONE);
        } else if (homeworkType.equals("20")||homeworkType.equals("22")) {
            if(homeworkType.equals("20")){
                mTvHead.setText("录制视频作业");
            }else {
                mTvHead.setText("视频背诵作业");
            }
            mTvNaverRecoder.setText("您还没录制视频");
            mTvRecoderText.setText("点击下方按钮开始录制视频");
            mIvRecoder.setImageResource(R.mipmap.icon_recoder_video);
            mIvPic.setVisibility(View.GONE);
        } else if (homeworkType.equals("21")) {
            mTvHead.setText("图片答题作业");
            mTvRecoderText.setText("点击下方按钮开始拍照");
            mIvPic.setVisibility(View.VISIBLE);
            mIvRecoder.setImageResource(R.mipmap.icon_recoder_video);
            mTvRecoderTime.setVisibility(View.GONE);
        }else if(homeworkType.equals("71")){
            // Only type 71 requires the question video to be watched before btn_enter submits.
            needsVideoWatch=true;
        }
        loadDiyDetail();
        // 设置SeekBar的进度改变监听器
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set by the refresh runnable is ignored. The
                // dragged value stays in seekPosition so a later resume continues from it, and
                // mSeekBarLook gets no such listener.
                if (fromUser) {
                    // 如果是用户拖动进度条引起的改变
                    mSeekBar.setProgress(progress);
                    seekPosition = progress;
                    if (mediaPlayer != null) {
                        mediaPlayer.seekTo(seekPosition);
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
        // Runs after views are bound, since it reads mJcPlayer's layout params.
        adjustVideoPlayerSize();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result counts as one more exercise, whatever the request code and even when
        // cancelled.
        exerciseCount++;
        SharedPreferencesUtil.putInt(this, "exerciseNumber" + homeworkId + studentId, exerciseCount);
        switch (requestCode) {
            // 904 and 905 come from VideoFragment. The first chosen item's path, resolved through
            // MediaStore where possible, becomes videoPath, is saved as the draft and is loaded
            // into the player.
            case 904:
            case 905:
                if (resultCode == RESULT_OK) {
                    //视频
                    List<com.luck.picture.lib.entity.LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    //用户选择的视频
                    videoPath = localMedia.get(0).getPath();
                    videoPath = getFilePathFromUri(this,Uri.parse(videoPath),videoPath);
                    // The same hwurl key holds a single video path for video types and a comma
                    // list for pictures.
                    SharedPreferencesUtil.putString(this, listBean.getId() + studentId + homeworkId + "hwurl", videoPath);
                    mRlNoRecoder.setVisibility(View.GONE);
                    mJcPlayer.setVisibility(View.VISIBLE);
                    mTvRecoderText.setVisibility(View.GONE);
                    mIvRecoder.setVisibility(View.GONE);
                    mLlTijiao.setVisibility(View.VISIBLE);
                    mJcPlayer.setUp(CommonUtils.getPlayUrl(videoPath), "");
                }
                break;
            // 902 and 903 come from PictureFragment. New pictures are appended to pictureList, and
            // the whole list is saved as the comma-separated draft with a trailing comma.
            case 902:
            case 903:
                if (resultCode == RESULT_OK) {
                    //图片答题
                    List<com.luck.picture.lib.entity.LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
                    //用户选择的图片
                    pictureList.addAll(localMedia);
                    pictureSelectAdapter.setMediaList(pictureList);
                    pictureSelectAdapter.notifyDataSetChanged();
                    StringBuilder builderUrls = new StringBuilder();
                    for (int i = 0; i < pictureList.size(); i++) {
                        builderUrls.append(pictureList.get(i).getCompressPath());
                        builderUrls.append(",");
                    }
                    // An empty string is never saved, so an empty result can't erase an existing
                    // draft.
                    if (!TextUtils.isEmpty(builderUrls.toString())) {
                        SharedPreferencesUtil.putString(this, listBean.getId() + studentId + homeworkId + "hwurl",
                                builderUrls.toString());

                    }
                    mLlTijiao.setVisibility(View.VISIBLE);
                    mLlRecoderBotom.setVisibility(View.GONE);
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true, a player has handled the press, e.g. by leaving
        // fullscreen, and the activity stays.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Queued refresh and recorder callbacks are removed before the player is released, so none
        // of them reads a released or null player afterwards.
        mainHandler.removeCallbacksAndMessages(null);
        uiHandler.removeCallbacksAndMessages(null);
        //释放 mediaPlayer
        releaseMediaPlayer();
        //如果录音未结束，删除已录的文件
        if (isRecording) {//录音状态 退出界面
            // A recording still running is treated as abandoned: its partial file is deleted
            // before the recorder is stopped.
            FileUtil.deleteFile(recordFile.getAbsolutePath());
        }
        //停止录音
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder=null;
        }
        // Cancels a pending delayed video upload from btn_enter.
        cleanupHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases all Jzvd players whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // studentId is restored from the userId extra, or from the logged-in user when there is
        // none, and isLookMode is not part of the saved state.
        String userId = getIntent().getStringExtra("userId");
        studentId = TextUtils.isEmpty(userId) ? SharedPreferencesUtil.getString(this, "userId") : userId;
        // Keys match onSaveInstanceState. Fields such as isChecked, pictureList, recordFile and
        // videoPath are not restored here.
        homeworkId = savedInstanceState.getInt("mHomeworkId");
        homeworkType = savedInstanceState.getString("mHomeworkType");
        listBean = (DiyDetailBean.ListBean) savedInstanceState.getSerializable("mListBean");
        answerAudioUrl = savedInstanceState.getString("mAnswerAudio");
        maxPictureCount = savedInstanceState.getInt("mMaxNumber");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the values the restore hook reads back; listBean goes in as a Serializable.
        outState.putInt("mHomeworkId", homeworkId);
        outState.putString("mHomeworkType", homeworkType);
        outState.putSerializable("mListBean", listBean);
        outState.putString("mAnswerAudio", answerAudioUrl);
        outState.putInt("mMaxNumber", maxPictureCount);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

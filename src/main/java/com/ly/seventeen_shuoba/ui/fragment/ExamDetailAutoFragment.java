/*
 * Runs one page of an automatically paced exam. It loads a single sub-question or a big question
 * with its sub-questions from the fragment arguments, picks a layout from the numeric question
 * type, and then runs a timed sequence: an optional part introduction, the question video or
 * audio, a preparation countdown and an answer countdown. Spoken answers are recorded to a WAV
 * file and sent for scoring through ExamUploadPresenter. Chosen or typed answers are kept on the
 * SubQuestionListBean objects and sent as JSON by uploadAnswers. Each step is chained through
 * MediaPlayer and video completion callbacks and two Handlers, and timerHandler holds the current
 * phase's pending step. The host ExamAutoActivity drives the page through onPageStart, onPageEnd,
 * pauseExam and resumeExam, and offline scoring results arrive as EventBus events matched by page
 * index.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ExamByIdBean;
import com.ly.seventeen_shuoba.bean.ExamCompleteBean;
import com.ly.seventeen_shuoba.bean.ExamHistroyBean;
import com.ly.seventeen_shuoba.bean.ExamRefreshEvent;
import com.ly.seventeen_shuoba.bean.FluencyBean;
import com.ly.seventeen_shuoba.bean.IconPathListBean;
import com.ly.seventeen_shuoba.bean.ImageBean;
import com.ly.seventeen_shuoba.bean.InputBean;
import com.ly.seventeen_shuoba.bean.OffLineErrorEvent;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.OffLineResultEvent;
import com.ly.seventeen_shuoba.bean.StopUploadEvent;
import com.ly.seventeen_shuoba.bean.SubQuestionListBean;
import com.ly.seventeen_shuoba.bean.TableBean;
import com.ly.seventeen_shuoba.bean.UpAnswerBean;
import com.ly.seventeen_shuoba.bean.UpStudentOfflineScoreBeanJson;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBean;
import com.ly.seventeen_shuoba.bean.UpStudentScoreBeanJson;
import com.ly.seventeen_shuoba.presenter2.ExamUploadPresenter;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.ExamAutoActivity;
import com.ly.seventeen_shuoba.ui.adapter.IconPathAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ImageChoiceAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter3;
import com.ly.seventeen_shuoba.ui.adapter.NumberedStringAdapter;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.SubQuestionChoiceAdapter;
import com.ly.seventeen_shuoba.ui.adapter.TableAdapter;
import com.ly.seventeen_shuoba.ui.adapter.WordOptionAdapter;
import com.ly.seventeen_shuoba.utils.AudioHelper;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.GsonHelper;
import com.ly.seventeen_shuoba.utils.OssUploader;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.StatusCallback;
import com.ly.seventeen_shuoba.view.ExamScoreCallback;
import com.ly.seventeen_shuoba.widget.ActionButtonsDialog;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.MyJZFullScreenStandard;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayerStandard;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements ExamScoreCallback, so the presenter reports upload outcomes back through
 * onSuccessUpStudentScore, onUpAnswerSuccess, onFaild and getScoreOnError.
 */
public class ExamDetailAutoFragment extends BaseFragment implements ExamScoreCallback {
    /**
     * Set while the pause or network-error dialog is up. playAudioIfAllowed and initPart check it
     * so that no audio or intro video starts behind a dialog. stopAll, resumeExam and the pause
     * dialog buttons clear it.
     */
    public boolean dialogShowing;
    /**
     * Numeric question type read from the arguments, and nearly every branch in this class keys
     * off it. Types 12, 16, 20, 21 and 125 use the listening layout, 15 and 49 the table, 22 the
     * input list and 45 the letter tiles. Any type without its own branch falls to the text
     * layout.
     */
    private int type;
    /**
     * Letter tiles for type 45, rebuilt by initWordInput. A tile's select flag marks it as already
     * used in the answer typed into mTvAnswer.
     */
    private List<InputBean> inputBeans = new ArrayList<>();
    /**
     * Single sub-question passed under the "test" argument. It is null when the page carries only
     * a big question and its sub-questions, and several methods check for that.
     */
    private SubQuestionListBean subQuestion;
    private List<ImageBean> imageBeans = new ArrayList<>();
    /**
     * All sub-questions on this page: the single one first, followed by any loaded from the
     * "type_12"+i arguments. Answers are written onto these beans, and uploadAnswers and the
     * countdown sums iterate over them.
     */
    private List<SubQuestionListBean> subQuestions = new ArrayList<>();
    private List<Integer> subQuestionIds = new ArrayList<>();

    /**
     * Current recorder. stopRecoder, stopAll and onDestroy set it to null, so the next
     * startRecoder builds a fresh recorder bound to the new WAV file.
     */
    private Mp3Recorder recorder;
    /**
     * Shared player for question, direction and part audio. stopMedia, stopAll and onDestroy
     * release it and set it to null, and playAudio recreates it on demand.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable animation;
    /**
     * Animated speaker drawable taken from mIvLaba. The completion and error handlers in playAudio
     * stop it and restore the static speaker icon.
     */
    private AnimationDrawable audioAnimation;
    private AnimationDrawable pendingAnimation;
    private ExamUploadPresenter presenter;
    /**
     * Loading dialog. stopAll, onFaild, onUpAnswerSuccess and showError2 each dismiss it if it is
     * showing.
     */
    private MessageDialog loadingDialog;
    /**
     * Read from preferences in initView. userId also prefixes local recording file names and the
     * "myOptionAnswer" preference keys.
     */
    private String userId, student, username;
    private ExamAutoActivity activity;
    /**
     * Keyed by sub-question position; initView fills it with one null entry per sub-question and
     * stopAll clears it.
     */
    ArrayMap<Integer, String> answerMap = new ArrayMap<>(); // 存放答案
    List<String> pendingAnswers = new ArrayList<>();
    /**
     * Each phase (media playback, preparation, answering) replaces this with a new animator, so
     * stopAll can cancel only the one running most recently.
     */
    private ValueAnimator progressAnimator; // 进度条属性动画
    private String titleName; // 子题目名称
    /**
     * Used for the 1 s intro and click delays, for repeats of audio and for main-thread posts from
     * upload callbacks. Unlike timerHandler, it is cleared only in stopAll and onDestroy.
     */
    private Handler delayHandler = new Handler();
    /**
     * Index of the next entry of directionParts to play. playNextDirectionPart advances it before
     * playback, so the completion callback picks up the following part.
     */
    private int partIndex = 0;
    /**
     * Parsed from the latest OffLineResultEvent for this page and read by upOfflineData when it
     * builds the score request.
     */
    private OffLineResultBean offlineResult;
    private int imageIndex;
    /**
     * Timestamps sent with each upload. startTime is stamped in onPageStart, and endTime is
     * stamped just before each upload.
     */
    private String startTime, endTime;

    @BindView(R.id.mRv_question_images)
    RecyclerView mRvQuestionImages;
    @BindView(R.id.iv_laba)
    ImageView mIvLaba;
    @BindView(R.id.iv_laba_type54)
    ImageView mIvLabaType54;
    @BindView(R.id.ll_top_listener)
    LinearLayout mLlTopListener;
    @BindView(R.id.iv_delet)
    ImageView mIvDelet;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.rl_word_tiankong)
    RelativeLayout mRlWordTiankong;
    @BindView(R.id.mRv_ListenerImages)
    RecyclerView mRvListenerImages;
    @BindView(R.id.recycler_pic)
    RecyclerView mRecyclerPic;
    @BindView(R.id.tv_listener_pic_content)
    TextView mTvListenerPicContent;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.ll_listener)
    LinearLayout mLlListener;
    @BindView(R.id.ll_text)
    LinearLayout mLlText;
    @BindView(R.id.tv_textword)
    TextView mTvTextword;
    @BindView(R.id.mRv_content_images)
    RecyclerView mRvContentImages;
    @BindView(R.id.jcPlayer_content)
    MyJZVideoPlayerStandard mJcPlayerContent;
    @BindView(R.id.iv_bottom_state)
    ImageView mIvBottomState;
    @BindView(R.id.jcPlayer)
    MyJZFullScreenStandard mJcPlayer;
    @BindView(R.id.mRv_direction_images)
    RecyclerView mRvDirectionImages;
    @BindView(R.id.ll_part)
    LinearLayout mLlPart;
    @BindView(R.id.tv_textword_type41)
    TextView mTvTextwordType41;
    @BindView(R.id.ll_type_41)
    LinearLayout mLlType41;
    @BindView(R.id.recycler_type_42)
    RecyclerView mRecyclerType42;
    @BindView(R.id.ll_type_54)
    LinearLayout mLlType54;
    @BindView(R.id.view_type54)
    View mViewType54;
    @BindView(R.id.tv_content_type54)
    TextView mTvContentType54;
    @BindView(R.id.iv_type_54)
    ImageView mIvType54;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_normal)
    LinearLayout mLlNormal;
    @BindView(R.id.recycler_input_table_text)
    RecyclerView mRecyclerInputTableText;
    @BindView(R.id.mRv_type22_direction_images)
    RecyclerView mRvType22DirectionImages;
    @BindView(R.id.recycler_inputtext)
    RecyclerView mRecyclerInputtext;
    @BindView(R.id.mRv_type67)
    RecyclerView mRvType67;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_preper_time)
    TextView mTvPreperTime;
    @BindView(R.id.tv_count)
    TextView mTvCount;
    @BindView(R.id.tv_bottom_desc)
    TextView mTvBottomDesc;
    @BindView(R.id.tv_close_audio)
    TextView mTvCloseAudio;
    @BindView(R.id.tv_small_type_54)
    TextView mTvSmallType54;
    @BindView(R.id.mProgress_title)
    MyProgressBar mProgressTitle;
    @BindView(R.id.tv_jump)
    TextView mTvJump;
    @BindView(R.id.tv_part)
    TextView mTvPart;
    @BindView(R.id.tv_part_content)
    TextView mTvPartContent;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    /**
     * Compared with activity.getCurrentPageIndex() plus one in the offline-result handlers, so it
     * is one-based relative to that index.
     */
    private int pageIndex; // 第几页
    /**
     * Argument strings for the intro and for grouped audio. subQuestionAudio is played by
     * refreshQuestion for type 41 and by playQuestionAudio for type 42.
     */
    private String subQuestionAudio, bigContent, directionTitle, directionImage;
    /**
     * Ordered intro parts. Their PartText builds the intro text when directionTitle is empty, and
     * their PartAudio values play in sequence through playNextDirectionPart.
     */
    private List<ExamByIdBean.DataBean.BigQuestionlistBean.DirectionPartsBean> directionParts;
    private SubQuestionChoiceAdapter choiceAdapter;
    /**
     * Position of the sub-question last answered through a choice, input or table callback; it
     * stays -1 until one fires.
     */
    private int currentIndex = -1;
    /**
     * recordTime is shared between startPrepare and the playback completion handler, which
     * recompute it before each answer phase.
     */
    private int questionId, subQuestionId, bigQuestionId, recordTime;
    /**
     * Holds the pending step of the current phase, such as the next audio, the answer start or a
     * slideshow frame. playQuestionAudio, resetLayout, stopAll and several countdown ends clear
     * it, so a step scheduled in one phase cannot fire in a later one.
     */
    private Handler timerHandler = new Handler();
    private ExamByIdBean.DataBean.BigQuestionlistBean bigQuestion;
    /**
     * A non-empty questionTypeName is what makes onPageStart and resumeExam show the part intro
     * before the question.
     */
    private String questionTypeName, count, directionVideo, directionAudio;
    /**
     * downloadDir and downloadPath locate the local MP3 copy that playAudio falls back to when
     * streaming fails.
     */
    private String downloadDir;
    String downloadPath;
    /**
     * WAV file read by getScoreNew and upOssFile. It is assigned when the spoken-answer countdown
     * reaches zero; until then getScoreNew does nothing.
     */
    private File audioFile;
    /**
     * Created once in showPauseDialog and reused. startRecordWithPermission refuses to start
     * recording while it is showing.
     */
    public ActionButtonsDialog pauseDialog;
    /**
     * True while the part intro is on screen; onPageStart sets it. playAudio then keeps the
     * progress UI hidden, and completion of intro audio goes to resetLayout instead of starting a
     * countdown.
     */
    private boolean isPending;
    /**
     * Set by pauseExam so that onPageStart does not restart the sequence while paused. It is
     * cleared by resumeExam and by the pause dialog's exit buttons.
     */
    private boolean isStopped;
    private String listenerImage;
    /**
     * Type 45 plays its audio automatically only once. The completion handler sets this to false
     * after the first play, and stopAll resets it to true for the next visit.
     */
    public boolean canAutoPlay = true;

    /**
     * Fills the common question body. It shows HTML content text, then either the question video
     * with the first image as its poster, or the image list. Home exams load video and poster from
     * CommonUtils.getExamDownloadPath instead of the remote URL.
     */
    private void checkHasAudioOrPic() {
        questionId = subQuestion.getId();
        String questionImage = subQuestion.getQuestionIamge();
        String contentText = subQuestion.getQuestionContent();
        String subQuestionVideo = subQuestion.getQuestionVideo();

        if (!TextUtils.isEmpty(contentText)) {
            CommonUtils.setHtmlText(contentText, mTvTextword);
            // Type 6 shows the content as large 40-size text in its own color; every other type
            // uses size 16 in the dark text color.
            if (type == 6) {
                mTvTextword.setTextColor(mContext.getResources().getColor(R.color.color_text_large));
                mTvTextword.setTextSize(40);
            } else {
                mTvTextword.setTextColor(mContext.getResources().getColor(R.color.color_text_dark));
                mTvTextword.setTextSize(16);
            }
        }

        // For types 5, 54 and 66, a ShowQuestionContent value of 1 hides the text and any other
        // value shows it. Other types keep the view's current visibility.
        if (type == 5 || type == 54 || type == 66) {
            if (subQuestion.ShowQuestionContent == 1) {
                mTvTextword.setVisibility(View.GONE);
            } else {
                mTvTextword.setVisibility(View.VISIBLE);
            }
        }

        if (!TextUtils.isEmpty(subQuestionVideo)) {
            mJcPlayerContent.setVisibility(View.VISIBLE);
            mIvPic.setVisibility(View.GONE);
            mRvContentImages.setVisibility(View.GONE);
            // Turns off the player's saved resume position, so each play of the question video
            // starts from the beginning.
            Jzvd.SAVE_PROGRESS = false;

            // 取首图作为视频封面
            String firstImage = ImageListAdapter3.firstItem(questionImage);

            // Both branches encode Chinese characters in the video URL. Only home exams first map
            // the URL to the downloaded copy.
            if (activity.isHomeExam) {
                mJcPlayerContent.setUp(CommonUtils.encodeChineseInUrl(CommonUtils.getExamDownloadPath(getContext(), subQuestion.getQuestionVideo())), "");
                Glide.with(this).load(CommonUtils.getExamDownloadPath(getContext(), firstImage))
                        .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).error(R.color.color_gray_text)).centerCrop().into(mJcPlayerContent.posterImageView);
            } else {
                mJcPlayerContent.setUp(CommonUtils.encodeChineseInUrl(subQuestion.getQuestionVideo()), "");
                Glide.with(this).load(firstImage)
                        .apply(new RequestOptions().placeholder(R.color.color_image_placeholder).error(R.color.color_gray_text)).centerCrop().into(mJcPlayerContent.posterImageView);
            }

            // 视频准备完成后显示播放进度
            mJcPlayerContent.setPrepareListener(() -> {
                // The progress bar counts in tenths of a second: a 12345 ms video gives a max of
                // 123 and an animator from 0 to 123 over 12345 ms. A duration of 0 skips the
                // animation but still shows the green playing state.
                mProgressTitle.setVisibility(View.VISIBLE);
                Log.e("ExamDetailAutoFragment", "视频播放时间: " + mJcPlayerContent.getDuration());
                if (mJcPlayerContent.getDuration() != 0) {
                    mProgressTitle.setMax((int) (mJcPlayerContent.getDuration() / 100));
                    progressAnimator = ValueAnimator.ofInt(0, (int) (mJcPlayerContent.getDuration() / 100));
                    progressAnimator.setDuration(mJcPlayerContent.getDuration());
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.addUpdateListener(animation -> {
                        Integer progressValue = (Integer) animation.getAnimatedValue();
                        if (mProgressTitle != null) {
                            mProgressTitle.setProgress(progressValue);
                        }
                    });
                    AudioHelper.prepareAnimation();
                    progressAnimator.start();
                }
                mTvBottomDesc.setText("正在播放题目视频");
                mIvBottomState.setImageResource(R.mipmap.new_exam_green);
                mProgressTitle.setCircleProgressColor(Color.parseColor("#3ED470"));
            });

            // When the question video ends, the start button is hidden and times are summed over
            // every sub-question on the page. For example, preparation 5 + 3 and recording 20 + 10
            // give startPrepareAndAnswer(8, 30).
            mJcPlayerContent.setCompleteListener(() -> {
                mJcPlayerContent.startButton.setVisibility(View.INVISIBLE);
                int preppareTime = 0;
                int overAllRecordTime = 0;
                for (SubQuestionListBean subQuestion : subQuestions) {
                    overAllRecordTime += subQuestion.getRecordTime();
                    preppareTime += subQuestion.getPrepareTime();
                }
                startPrepareAndAnswer(preppareTime, overAllRecordTime);
            });
        } else {
            mJcPlayerContent.setVisibility(View.GONE);
            mIvPic.setVisibility(View.GONE);
            ImageListAdapter3.showImages(mRvContentImages, questionImage, activity.isHomeExam);
        }
    }


    /**
     * Sends the recorded WAV as the multipart part "Audio" for scoring. It returns at once while
     * no recording has been set. It is called from the recorder's completion callback on the main
     * thread.
     */
    private void getScoreNew() {
        if (audioFile == null) return;

        // Local time with milliseconds and a numeric zone offset, the same pattern used for
        // startTime, so both ends of the answer are comparable.
        endTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z").format(new Date());

        if (subQuestion != null) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), audioFile);
            MultipartBody.Part audioPart = MultipartBody.Part.createFormData("Audio", audioFile.getName(), body);

            // Stores only the audio file name under userId + sub-question id + "myOptionAnswer",
            // the same key that uploadAnswers uses for text answers.
            SharedPreferencesUtil.putString(mContext, userId + subQuestion.getId() + "myOptionAnswer", audioFile.getName());
            subQuestion.setPageIndex(pageIndex);

            // Home exams report under the activity's student id; otherwise the logged-in userId is
            // used.
            String currentUserId = activity.isHomeExam ? "" + activity.studentId : userId;

            // The presenter gets the multipart part and the absolute file path, together with the
            // type, times, page index, the sub-question's score value and the identity strings.
            presenter.uploadScore(currentUserId, activity.studentExamId, bigQuestionId, subQuestionId, audioPart,
                    audioFile.getAbsolutePath(), type, startTime, endTime,
                    pageIndex, (float) subQuestion.getScore(), student, username, activity.isHomeExam);
        } else {
            showError2("抱歉出现未知错误");
        }
    }


    /**
     * Maps an option position to its letter by ASCII arithmetic: 0 gives "A" and 2 gives "C".
     */
    private String getStringAnswer(int position) {
        return "" + (char) (position + 65);
    }

    /**
     * Sets up the listening layout. Type 21 shows picture options in a two-column grid and records
     * a single letter answer on the first sub-question. Every other listening type shows one
     * choice row per sub-question through SubQuestionChoiceAdapter.
     */
    private void initListener() {
        if (type == 21) {
            mRecyclerPic.setVisibility(View.VISIBLE);
            mTvListenerPicContent.setVisibility(View.VISIBLE);
            mRvListenerImages.setVisibility(View.GONE);

            mTvListenerPicContent.setText(subQuestion.getQuestionContent());
            String optionalAnswer = subQuestion.getOptionalAnswer();
            if (!TextUtils.isEmpty(optionalAnswer)) {
                // Option images are separated by "#": "a.png#b.png" yields two tiles, answered as
                // "A" or "B". An empty optionalAnswer leaves the grid without an adapter.
                String[] split = optionalAnswer.split("#");
                imageBeans.clear();
                for (String s : split) {
                    ImageBean imageBean = new ImageBean(s, false);
                    imageBeans.add(imageBean);
                }
                ImageChoiceAdapter imageChoiceAdapter = new ImageChoiceAdapter(R.layout.item_image_choice, imageBeans, activity.isHomeExam);
                mRecyclerPic.setLayoutManager(new GridLayoutManager(mContext, 2));
                mRecyclerPic.setAdapter(imageChoiceAdapter);
                imageChoiceAdapter.setOnItemClickListener((adapter, view, position) -> {
                    String answer = getStringAnswer(position);

                    subQuestions.get(0).setMyOptionAnswer(answer);
                    // Keeps exactly one tile selected: the tapped one is set, all others are
                    // cleared, and the whole grid is redrawn.
                    for (int j = 0; j < imageBeans.size(); j++) {
                        ImageBean imageBean = imageBeans.get(j);
                        if (position == j) {
                            imageBean.setSelect(true);
                        } else {
                            imageBean.setSelect(false);
                        }
                    }
                    imageChoiceAdapter.notifyDataSetChanged();
                });
            }
        } else {
            mRecyclerPic.setVisibility(View.GONE);
            mTvListenerPicContent.setVisibility(View.GONE);

            // When a big question exists, its direction image replaces the sub-question image.
            // With neither, an empty string is passed to showImages.
            listenerImage = "";
            if (subQuestion != null) {
                listenerImage = subQuestion.getQuestionIamge();
            }
            if (bigQuestion != null) {
                listenerImage = bigQuestion.getDirectionImage();
            }
            ImageListAdapter3.showImages(mRvListenerImages, listenerImage, activity.isHomeExam);
            choiceAdapter = new SubQuestionChoiceAdapter(R.layout.item_sub_question_choice, subQuestions, activity.isHomeExam);
            choiceAdapter.setQuestionType(type); // 传入 type
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(choiceAdapter);
            // Turning off change animations stops notifyItemChanged from cross-fading the row each
            // time an option is picked.
            SimpleItemAnimator defaultItemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
            if (defaultItemAnimator != null) {
                defaultItemAnimator.setSupportsChangeAnimations(false);
            }
            // Stores the picked option id on that sub-question and redraws only its row.
            choiceAdapter.setListener((position, answerId) -> {
                currentIndex = position;
                subQuestions.get(position).setMyOptionAnswer(answerId);
                choiceAdapter.notifyItemChanged(currentIndex);
            });
        }
    }

    /**
     * Builds the fill-in table for type 15 from the "#"-separated rows of optionalAnswer. Each row
     * gets one answer slot per "___" blank, seeded from any saved "#"-separated answer. An empty
     * optionalAnswer returns without setting an adapter.
     */
    private void initTableInputText() { // 类型15
        List<String> myAnswers = new ArrayList<>();
        String myOptionAnswer = subQuestion.getMyOptionAnswer();
        if (!TextUtils.isEmpty(myOptionAnswer)) {
            myAnswers = Arrays.asList(myOptionAnswer.split("#"));
        }

        String optionalAnswer = subQuestion.getOptionalAnswer();
        if (TextUtils.isEmpty(optionalAnswer)) return;

        // 按 # 拆分为多行
        List<String> optionalArray = Arrays.asList(optionalAnswer.split("#"));
        List<TableBean> tabelBeans = new ArrayList<TableBean>();
        for (int i = 0; i < optionalArray.size(); i++) {
            String col = optionalArray.get(i);
            // 计算下划线个数
            int nums = 0;
            // Counts non-overlapping "___" runs. Five underscores count as 1 because the search
            // resumes three characters later, while six underscores count as 2.
            int position = col.indexOf("___");
            while (position != -1) {
                nums++;
                position = col.indexOf("___", position + 3);
            }
            // Saved answers are taken row by row only while more remain than the row's blank
            // count; otherwise the row gets that many empty strings. For 2 blanks and saved
            // ["Tom","12","x"], the row takes ["Tom","12"] and ["x"] carries on to the next row.
            if (myAnswers.size() > nums) {
                List<String> a = myAnswers.subList(0, nums);
                tabelBeans.add(new TableBean(col, a));
                List<String> b = myAnswers.subList(nums, myAnswers.size());
                myAnswers = b;
            } else {
                List<String> a = new ArrayList<String>();
                for (int j = 0; j < nums; j++) {
                    a.add("");
                }
                tabelBeans.add(new TableBean(col, a));
            }
        }

        // 展示UI
        mRecyclerInputTableText.setLayoutManager(new LinearLayoutManager(mContext));
        TableAdapter tableAdapter = new TableAdapter(R.layout.item_exam_input_text_table, tabelBeans);
        mRecyclerInputTableText.setAdapter(tableAdapter);
        // After any row changes, all rows are flattened into one "#"-joined string with no
        // trailing "#" and stored on the sub-question. For example, rows ["a","b"] and ["c"] give
        // "a#b#c".
        tableAdapter.setListener((myAnswer, line, column) -> {
            // line：作答的行，从 0 开始计数
            tabelBeans.get(line).setMyAnswer(myAnswer);
            tableAdapter.notifyDataSetChanged();

            // 全部重新拼接答案，以 # 分隔
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < tabelBeans.size(); i++) {
                List<String> rowAnswers = tabelBeans.get(i).getMyAnswer();
                for (int j = 0; j < rowAnswers.size(); j++) {
                    String s = rowAnswers.get(j);
                    if (i == tabelBeans.size() - 1 && j == rowAnswers.size() - 1) { // 最后一个
                        builder.append(s);
                    } else {
                        builder.append(s).append("#");
                    }
                }
            }
            subQuestion.setMyOptionAnswer(builder.toString());

        });
    }

    /**
     * Adds type-specific content before checkHasAudioOrPic fills the common body. Type 42 shows
     * the JSON icon list stored in optionalAnswer as a two-column grid. Type 54 shows the
     * sub-question's HTML text and an optional image.
     */
    private void initText() {
        if (type == 42) {  // 42

            String icon_questionImage = subQuestion.getOptionalAnswer();
            ArrayList<IconPathListBean> iconPathListBeans = GsonHelper.fromJsonList(icon_questionImage, IconPathListBean.class);
            IconPathAdapter iconPathAdapter = new IconPathAdapter(R.layout.item_exam_icon_pic, iconPathListBeans, activity.isHomeExam);
            mRecyclerType42.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerType42.setAdapter(iconPathAdapter);
        } else if (type == 54) { // 54

            mViewType54.setVisibility(View.VISIBLE);
            mTvContentType54.setVisibility(View.VISIBLE);
            CommonUtils.setHtmlText(subQuestion.SubQuestionContent, mTvContentType54);

            // With no sub-question image, the image view is hidden. The placeholder and the error
            // image use the same color.
            if (TextUtils.isEmpty(subQuestion.SubQuestionImage)) {
                mIvType54.setVisibility(View.GONE);
            } else {
                mIvType54.setVisibility(View.VISIBLE);
                if (activity.isHomeExam) {
                    String urlOne = CommonUtils.getExamDownloadPath(getContext(), subQuestion.SubQuestionImage);
                    Glide.with(mContext).load(urlOne).apply(new RequestOptions().placeholder(R.color.color_type54_placeholder).error(R.color.color_type54_placeholder)).into(mIvType54);
                } else {
                    Glide.with(mContext).load(subQuestion.SubQuestionImage).apply(new RequestOptions().placeholder(R.color.color_type54_placeholder).error(R.color.color_type54_placeholder)).into(mIvType54);
                }
            }
        }

        checkHasAudioOrPic();
    }

    /**
     * Builds letter tiles for type 45 from optionalAnswer, one per character, with every space
     * moved to the end: "ab c" gives tiles a, b, c and a space. Tapping an unused tile appends its
     * character to mTvAnswer, and the delete button removes the last character and frees one
     * matching used tile.
     */
    private void initWordInput() {
        String answer = subQuestion.getOptionalAnswer();
        inputBeans.clear();
        int numbers = 0;
        for (int i = 0; i < answer.length(); i++) {
            String word = answer.substring(i, i + 1);
            InputBean inputBean = new InputBean(word, false);
            if (TextUtils.equals(" ", word)) {
                numbers++;
                continue;
            }
            inputBeans.add(inputBean);
        }

        for (int i = 0; i < numbers; i++) {
            InputBean inputBean = new InputBean(" ", false);
            inputBeans.add(inputBean);
        }

        WordOptionAdapter wordOptionAdapter = new WordOptionAdapter(R.layout.item_input, inputBeans);
        // Large screens get six tile columns; all others get five.
        if (CommonUtils.isLargeScreen(mContext)) {
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 6));
        } else {
            mRecycler.setLayoutManager(new GridLayoutManager(mContext, 5));
        }
        mRecycler.setAdapter(wordOptionAdapter);
        wordOptionAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tile can be used only once until a deletion frees it again.
            if (!inputBeans.get(position).select) {
                inputBeans.get(position).select = true;
                mTvAnswer.setText(mTvAnswer.getText().toString() + inputBeans.get(position).word);
                wordOptionAdapter.notifyDataSetChanged();
            }
        });
        ImageListAdapter3.showImages(mRvQuestionImages, subQuestion.getQuestionIamge(), activity.isHomeExam);
        mTvName.setText(subQuestion.getQuestionContent());
        mIvDelet.setOnClickListener(v -> {
            String s = mTvAnswer.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                // Frees the first selected tile whose character matches the removed one. If no
                // selected tile matches, the displayed text is left unchanged.
                String word = s.substring(s.length() - 1);
                for (int i = 0; i < inputBeans.size(); i++) {
                    InputBean inputBean = inputBeans.get(i);
                    if (TextUtils.equals(inputBean.word, word) && inputBean.select) {
                        inputBean.select = false;
                        wordOptionAdapter.notifyDataSetChanged();
                        String substring = s.substring(0, s.length() - 1);
                        mTvAnswer.setText(substring);
                        break;
                    }
                }
            }
        });
        // The speaker button replays the question audio, using its AudioFrequency as jumpCount,
        // and starts the animated speaker. The completion or error handler later stops it.
        mIvLaba.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(subQuestion.getQuestionAudio())) {
                playAudio(subQuestion.getQuestionAudio(), subQuestion.AudioFrequency);
                mIvLaba.setImageResource(R.drawable.gif_laba_playing);
                audioAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                if (audioAnimation != null && !audioAnimation.isRunning()) {
                    audioAnimation.start();
                }
            }
        });
    }

    /**
     * Requests storage and recording permissions, then records the spoken answer against a
     * countdown in tenths of a second. For example, 15 s gives a max of 150 animated down to 0
     * over 15000 ms, with the label showing whole seconds left. A denied request only shows a
     * toast.
     */
    private void startRecordWithPermission(int recordTime) {
        int i = recordTime * 1000;
        PermissionBuilder rxPermissions = PermissionX.init(this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        rxPermissions.explainReasonBeforeRequest();
        rxPermissions.onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "请允许使用存储文件权限，以便保存录音文件。\n请允许使用录音权限，以便录音做题。", "去开启", "取消"));
        rxPermissions.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启录音权限", "去开启", "取消"));
        rxPermissions.request((granted, permissionList, declinedList) -> {
            if (granted) {
                // If the pause dialog opened while the permission request was pending, recording
                // is not started; resumeExam later restarts the question from the beginning.
                if (pauseDialog != null && pauseDialog.isShowing()) {
                    return;
                }
                startRecoder(subQuestion.getId());
                mIvBottomState.setImageResource(R.mipmap.new_exam_red);
                mProgressTitle.setCircleProgressColor(Color.parseColor("#FF5B5E"));

                Log.e("ExamDetailAutoFragment", "答题时间: " + recordTime);
                if (recordTime != 0) {
                    mProgressTitle.setMax(recordTime * 10);
                    progressAnimator = ValueAnimator.ofInt(recordTime * 10, 0);
                    progressAnimator.setDuration(i);
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.addUpdateListener(animation -> {
                        Integer progressValue = (Integer) animation.getAnimatedValue();
                        if (mProgressTitle != null) {
                            mProgressTitle.setProgress(progressValue);
                            mTvBottomDesc.setText("请作答 " + progressValue / 10 + "s");
                        }
                        // At zero, the countdown stops, pending timer steps are dropped, and
                        // audioFile is set before stopRecoder. The recorder's completion callback,
                        // posted to the main looper, therefore finds the file when it calls
                        // getScoreNew. ExamCompleteBean is posted 500 ms later.
                        if (progressValue == 0) {
                            progressAnimator.cancel();
                            timerHandler.removeCallbacksAndMessages(null);
                            // This path must match the one startRecoder writes to: external cache,
                            // then voice/, then userId, then the sub-question id, then .wav.
                            audioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + userId + subQuestion.getId() + ".wav");
                            stopRecoder();
                            timerHandler.postDelayed(() -> {
                                ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                                EventBus.getDefault().post(examCompleteBean);
                            }, 500);
                        }
                    });
                    AudioHelper.prepareAnimation();
                    progressAnimator.start();
                }
            } else {
                Toast.makeText(mContext, "您未给予录音权限无法录音", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Plays the direction parts one after another. Parts without audio are skipped recursively,
     * and each played part uses jumpCount -3 so that its completion calls this method again. Once
     * partIndex passes the end, resetLayout leaves the intro. With parts [audio, none, audio], it
     * plays part 0, skips part 1, plays part 2 and then resets.
     */
    private void playNextDirectionPart() {
        if (directionParts == null || partIndex >= directionParts.size()) {
            resetLayout();
            return;
        }

        ExamByIdBean.DataBean.BigQuestionlistBean.DirectionPartsBean part = directionParts.get(partIndex);
        if (!TextUtils.isEmpty(part.PartAudio)) {
            playAudio(part.PartAudio, -3);
            partIndex++;
        } else {
            partIndex++;
            playNextDirectionPart();
        }
    }

    /**
     * Shows type 22's direction images and one input row per sub-question. A row's entries are
     * joined with "#" into that sub-question's answer only once every entry is filled: ["x","y"]
     * stores "x#y", while ["x",""] returns before storing.
     */
    private void initInputText() {
        String bigQuestionImage = bigQuestion.getDirectionImage();
        ImageListAdapter3.showImages(mRvType22DirectionImages, bigQuestionImage, activity.isHomeExam);
        SubQuestionAdapter2 subQuestionAdapter2 = new SubQuestionAdapter2(R.layout.item_sub_question2, subQuestions);
        mRecyclerInputtext.setAdapter(subQuestionAdapter2);
        mRecyclerInputtext.setLayoutManager(new LinearLayoutManager(mContext));
        subQuestionAdapter2.setListener((choiceStrs, position) -> {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < choiceStrs.size(); i++) {
                String s = choiceStrs.get(i);
                if (i == choiceStrs.size() - 1) {
                    builder.append(s);
                } else {
                    builder.append(s).append("#");
                }
                if (TextUtils.isEmpty(s)) {
                    return;
                }
            }

            currentIndex = position;
            subQuestions.get(position).setMyOptionAnswer(builder.toString());
        });
    }

    /**
     * Shows type 42's images full size one after another, each for its own prepareTime in seconds,
     * then hides the large image and shows the icon grid. With times [3, 5], the first image shows
     * for 3 s and the second for 5 s, and the grid appears at 8 s. The frames run on timerHandler,
     * so playQuestionAudio and stopAll cancel the slideshow.
     */
    private void startImageSlideshow() {
        // 展示大图并启动图片轮播
        mLlNormal.setVisibility(View.VISIBLE);
        mRvContentImages.setVisibility(View.GONE);
        mIvPic.setVisibility(View.VISIBLE);
        String optionalAnswer = subQuestion.getOptionalAnswer();
        mRecyclerType42.setVisibility(View.GONE);
        ArrayList<IconPathListBean> iconPathListBeans = GsonHelper.fromJsonList(optionalAnswer, IconPathListBean.class);
        // 展示UI
        imageIndex = 0;
        // An empty list schedules nothing, so the large image area stays visible without a picture
        // and the grid is not shown.
        if (iconPathListBeans.size() > 0) {
            if (activity.isHomeExam) {
                Glide.with(mContext).load(CommonUtils.getExamDownloadPath(getContext(), iconPathListBeans.get(imageIndex).getUrl())).into(mIvPic);
            } else {
                Glide.with(mContext).load(iconPathListBeans.get(imageIndex).getUrl()).into(mIvPic);
            }
            timerHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imageIndex++;
                    if (iconPathListBeans.size() > imageIndex) {
                        if (activity.isHomeExam) {
                            Glide.with(mContext).load(CommonUtils.getExamDownloadPath(getContext(), iconPathListBeans.get(imageIndex).getUrl())).into(mIvPic);
                        } else {
                            Glide.with(mContext).load(iconPathListBeans.get(imageIndex).getUrl()).into(mIvPic);
                        }
                        timerHandler.postDelayed(this, iconPathListBeans.get(imageIndex).getPrepareTime() * 1000L);
                    } else {
                        mRecyclerType42.setVisibility(View.VISIBLE);
                        mLlNormal.setVisibility(View.GONE);
                    }
                }
            }, iconPathListBeans.get(imageIndex).getPrepareTime() * 1000L); // 每张图片按其准备时间切换
        }
    }

    /**
     * Shows the part intro: the type name, either the HTML direction title or the PartText of
     * every part joined together, the count and the direction images. Unless a dialog is up, it
     * then plays the direction video, the direction audio or the direction parts, whichever comes
     * first, or waits 1 s. Each path ends by switching to the question layout and calling
     * refreshQuestion.
     */
    private void initPart() {
        mProgressTitle.setVisibility(View.GONE);
        mTvPart.setText(questionTypeName);
        if (!TextUtils.isEmpty(directionTitle)) {
            CommonUtils.setHtmlText(directionTitle, mTvPartContent);
        } else {
            if (directionParts != null && !directionParts.isEmpty()) {
                StringBuilder f = new StringBuilder();
                for (ExamByIdBean.DataBean.BigQuestionlistBean.DirectionPartsBean dpb : directionParts) {
                    if (!TextUtils.isEmpty(dpb.PartText)) {
                        f.append(dpb.PartText);
                    }
                }
                // 文本内容含有html标签，按html显示
                CommonUtils.setHtmlText(f.toString(), mTvPartContent);
            }
        }

        mTvCount.setText(count);
        ImageListAdapter3.showImages(mRvDirectionImages, directionImage, activity.isHomeExam);
        // While a dialog is showing, nothing is played; resumeExam calls initPart again after the
        // dialog closes.
        if (!dialogShowing) {
            if (!TextUtils.isEmpty(directionVideo)) {
                mJcPlayer.setVisibility(View.VISIBLE);
                Jzvd.SAVE_PROGRESS = false; // 不保存播放进度
                if (activity.isHomeExam) {
                    mJcPlayer.setUp(CommonUtils.encodeChineseInUrl(CommonUtils.getExamDownloadPath(getContext(), directionVideo)), "");
                } else {
                    mJcPlayer.setUp(CommonUtils.encodeChineseInUrl(directionVideo), "");
                }
                mJcPlayer.startVideo();
                Glide.with(mContext).load("").apply(new RequestOptions().placeholder(R.color.color_image_placeholder).error(R.color.color_gray_text)).into(mJcPlayer.posterImageView);
                mJcPlayer.setCompleteListener(() -> {
                    resetLayout();
                });
            } else {
                if (!TextUtils.isEmpty(directionAudio)) {
                    mJcPlayer.setVisibility(View.GONE);
                    // jumpCount 1 plays the direction audio once. Because isPending is still true,
                    // its completion goes to resetLayout.
                    playAudio(directionAudio, 1);
                } else {
                    if (directionParts != null && !directionParts.isEmpty()) {
                        mJcPlayer.setVisibility(View.GONE);
                        partIndex = 0;
                        playNextDirectionPart();
                    } else {
                        // With no video, audio or parts, the intro stays on screen for 1 s before
                        // the layout switch.
                        delayHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mLlPart.setVisibility(View.GONE);
                                // Uses the same type-to-layout mapping as resetLayout and the skip
                                // button. Listening types show the listener panel, 15 and 49 the
                                // table, 22 the input list, 45 the letter tiles, 67 a numbered
                                // list of sub-question texts, and any other type the text layout.
                                if (type == 12 || type == 16 || type == 21 || type == 20 || type == 125) {
                                    mLlText.setVisibility(View.GONE);
                                    mLlListener.setVisibility(View.VISIBLE);
                                    mRlWordTiankong.setVisibility(View.GONE);
                                } else if (type == 15) {
                                    mLlText.setVisibility(View.GONE);
                                    mLlListener.setVisibility(View.GONE);
                                    mRecyclerInputtext.setVisibility(View.GONE);
                                    mRecyclerInputTableText.setVisibility(View.VISIBLE);
                                    mRlWordTiankong.setVisibility(View.GONE);
                                } else if (type == 22) {
                                    mLlText.setVisibility(View.GONE);
                                    mLlListener.setVisibility(View.GONE);
                                    mRecyclerInputtext.setVisibility(View.VISIBLE);
                                    mRecyclerInputTableText.setVisibility(View.GONE);
                                    mRlWordTiankong.setVisibility(View.GONE);
                                } else if (type == 45) {
                                    mLlText.setVisibility(View.GONE);
                                    mLlListener.setVisibility(View.GONE);
                                    mRecyclerInputtext.setVisibility(View.GONE);
                                    mRecyclerInputTableText.setVisibility(View.GONE);
                                    mRlWordTiankong.setVisibility(View.VISIBLE);
                                } else if (type == 49) {
                                    mLlText.setVisibility(View.GONE);
                                    mLlListener.setVisibility(View.GONE);
                                    mRecyclerInputtext.setVisibility(View.GONE);
                                    mRecyclerInputTableText.setVisibility(View.VISIBLE);
                                    mRlWordTiankong.setVisibility(View.GONE);
                                } else if (type == 67) { // 精讲精练
                                    if (bigQuestion != null) {
                                        mLlText.setVisibility(View.VISIBLE);
                                        mRvType67.setVisibility(View.VISIBLE);
                                        mRvType67.setLayoutManager(new LinearLayoutManager(mContext));
                                        ArrayList<String> strings = new ArrayList<>();
                                        List<SubQuestionListBean> subQuestionList = bigQuestion.getSubQuestionList();
                                        for (int i = 0; i < subQuestionList.size(); i++) {
                                            strings.add(subQuestionList.get(i).getQuestionContent());
                                        }

                                        NumberedStringAdapter numberedStringAdapter = new NumberedStringAdapter(R.layout.item_numbered_string, strings);
                                        mRvType67.setAdapter(numberedStringAdapter);

                                    }
                                } else {
                                    mLlText.setVisibility(View.VISIBLE);
                                    mLlListener.setVisibility(View.GONE);
                                    mRlWordTiankong.setVisibility(View.GONE);
                                }
                                refreshQuestion();
                                isPending = false;
                            }
                        }, 1000);
                    }
                }
            }
        }
        // The skip button stops any video and audio, switches to the question layout and starts
        // the question at once through refreshQuestion.
        mTvJump.setOnClickListener(view -> {
            Jzvd.releaseAllVideos();
            mContext.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            stopMedia();
            mLlPart.setVisibility(View.GONE);
            if (type == 12 || type == 16 || type == 21 || type == 20 || type == 125) {
                mLlText.setVisibility(View.GONE);
                mLlListener.setVisibility(View.VISIBLE);
                mRlWordTiankong.setVisibility(View.GONE);
            } else if (type == 15) {
                mLlText.setVisibility(View.GONE);
                mLlListener.setVisibility(View.GONE);
                mRecyclerInputtext.setVisibility(View.GONE);
                mRecyclerInputTableText.setVisibility(View.VISIBLE);
                mRlWordTiankong.setVisibility(View.GONE);
            } else if (type == 22) {
                mLlText.setVisibility(View.GONE);
                mLlListener.setVisibility(View.GONE);
                mRecyclerInputtext.setVisibility(View.VISIBLE);
                mRecyclerInputTableText.setVisibility(View.GONE);
                mRlWordTiankong.setVisibility(View.GONE);
            } else if (type == 45) {
                mLlText.setVisibility(View.GONE);
                mLlListener.setVisibility(View.GONE);
                mRecyclerInputtext.setVisibility(View.GONE);
                mRecyclerInputTableText.setVisibility(View.GONE);
                mRlWordTiankong.setVisibility(View.VISIBLE);
            } else if (type == 49) {
                mLlText.setVisibility(View.GONE);
                mLlListener.setVisibility(View.GONE);
                mRecyclerInputtext.setVisibility(View.GONE);
                mRecyclerInputTableText.setVisibility(View.VISIBLE);
                mRlWordTiankong.setVisibility(View.GONE);
            } else if (type == 67) { // 精讲精练
                if (bigQuestion != null) {
                    mLlText.setVisibility(View.VISIBLE);
                    mRvType67.setVisibility(View.VISIBLE);
                    mRvType67.setLayoutManager(new LinearLayoutManager(mContext));
                    ArrayList<String> subQuestionTexts = new ArrayList<>();
                    List<SubQuestionListBean> subQuestionList = bigQuestion.getSubQuestionList();
                    for (int i = 0; i < subQuestionList.size(); i++) {
                        subQuestionTexts.add(subQuestionList.get(i).getQuestionContent());
                    }

                    NumberedStringAdapter numberedStringAdapter = new NumberedStringAdapter(R.layout.item_numbered_string, subQuestionTexts);
                    mRvType67.setAdapter(numberedStringAdapter);
                }
            } else {
                mLlText.setVisibility(View.VISIBLE);
                mLlListener.setVisibility(View.GONE);
                mRlWordTiankong.setVisibility(View.GONE);
            }
            refreshQuestion();
            isPending = false;
        });
    }

    /**
     * Replaces the loading dialog with an alert that shows the given message; its only button
     * closes it. An exception from show() is caught and printed, so it does not crash the page.
     */
    private void showError2(String content) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(mContext);
        dialogBuilder.title("提示");
        dialogBuilder.titleColor(getResources().getColor(R.color.color_text_dark));
        dialogBuilder.backgroundColor(getResources().getColor(R.color.white));
        dialogBuilder.content(content);
        dialogBuilder.contentColor(getResources().getColor(R.color.color_dialog_negative));
        dialogBuilder.positiveText("好的");
        dialogBuilder.onPositive((dialog, which) -> {

        });
        try {
            dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the user to check the network in a dialog that cannot be cancelled. It first marks
     * dialogShowing and has the activity stop the current page. The only button asks the activity
     * to start the page again.
     */
    private void showErrorDialog() {
        dialogShowing = true;
        ExamAutoActivity fragment = (ExamAutoActivity) getActivity();
        if (fragment != null) {
            fragment.stopCurrentFragment();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("请检查网络连接是否正常");
        builder.setCancelable(false);
        builder.setPositiveButton("好的", (dialog, which) -> {
            if (fragment != null) {
                fragment.startCurrentFragment();
            }
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records to the external cache under voice/, in a file named userId + id + ".wav"; userId
     * "u7" and id 42 give "u742.wav". The folder and file are created when absent. An existing
     * recorder is reused; otherwise a new one is bound to this file. The completion callback hops
     * to the main thread and requests scoring unless the fragment is detached.
     */
    private void startRecoder(int id) {
        try {
            File wavFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + userId + id + ".wav");
            File path = wavFile.getParentFile();
            if (!path.exists()) {
                path.mkdirs();
            }
            if (!wavFile.exists()) {
                wavFile.createNewFile();
            }
            if (recorder == null) {
                recorder = new Mp3Recorder(wavFile);
            }
            recorder.startRecording();
            recorder.setOnRecordCompleteListener(() -> new Handler(Looper.getMainLooper()).post(() -> {
                if (!isAdded()) return;
                // During a pending submit, types 1 to 3 skip the online upload here; the offline
                // result events drive upOfflineData for that case.
                if (activity.pendingSubmit && (type == 1 || type == 2 || type == 3)) {
                    return;
                }
                getScoreNew();
            }));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the shared player and clears the field, so the next playAudio builds a
     * new one.
     */
    private void stopMedia() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clearing the field makes the next startRecoder create a recorder for the new sub-question's
     * file.
     */
    private void stopRecoder() {
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
    }

    /**
     * Chooses the preparation and record times and then hands over to playQuestionAudio. The
     * sub-question's values come first, a big question's preparation time overrides them, and type
     * 42 goes back to the sub-question's value.
     */
    private void startPrepare() {
        mTvTitle.setText(titleName);
        mProgressTitle.setVisibility(View.VISIBLE);
        recordTime = 0;
        int prepareTime = 0;
        if (subQuestion != null) {
            prepareTime = subQuestion.getPrepareTime();
            recordTime = subQuestion.getRecordTime();
        }
        if (bigQuestion != null) {
            prepareTime = bigQuestion.getPrepareTime();
        }
        if (type == 42) { // 42 图文
            if (subQuestion != null) {
                prepareTime = subQuestion.getPrepareTime();
            }
            mLlNormal.setVisibility(View.GONE);
            mRecyclerType42.setVisibility(View.VISIBLE);

            // Type 42 shows the icon grid at once and reports the sub-question's own preparation
            // time; this needs a non-null subQuestion.
            mTvPreperTime.setText("本小题你共有" + subQuestion.getPrepareTime() + "s的准备时间");

        } else {
            // Type 67 first runs a preparation countdown for the whole big question, using 5 s
            // when its time is zero or less. At zero, it drops bigQuestion and calls startPrepare
            // again, which then takes the ordinary sub-question path.
            if (type == 67) { // 精讲精练(准备时间在大题上)
                if (bigQuestion != null) {
                    int time = bigQuestion.getPrepareTime();
                    if (time <= 0) {
                        time = 5;
                    }
                    mTvPreperTime.setText("本大题你共有" + time + "s的准备时间");
                    Log.e("ExamDetailAutoFragment", "大题准备时间: " + time);
                    mProgressTitle.setMax(time * 10);
                    progressAnimator = ValueAnimator.ofInt(time * 10, 0);
                    progressAnimator.setDuration(time * 1000);
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.addUpdateListener(animation -> {
                        Integer progressValue = (Integer) animation.getAnimatedValue();
                        if (mProgressTitle != null) {
                            mProgressTitle.setProgress(progressValue);
                            mTvBottomDesc.setText("准备中 " + (progressValue / 10) + "s");
                        }
                        if (progressValue == 0) {
                            progressAnimator.cancel();
                            mRvType67.setVisibility(View.GONE);
                            bigQuestion = null;
                            startPrepare();
                        }
                    });
                    AudioHelper.prepareAnimation();
                    progressAnimator.start();
                    mIvBottomState.setImageResource(R.mipmap.new_exam_green);
                    mProgressTitle.setCircleProgressColor(Color.parseColor("#3ED470"));
                    return;
                }
            }
            mLlNormal.setVisibility(View.VISIBLE);
            mRecyclerType42.setVisibility(View.GONE);
            // For types 12 and 125, a preparation time of zero is replaced by the sum over the big
            // question's sub-questions; 5 and 3 give 8. This branch needs a non-null bigQuestion.
            if (type == 12 || type == 125) { // 12，125 大题时候准备时间总值
                if (prepareTime == 0) {
                    for (int i = 0; i < bigQuestion.getSubQuestionList().size(); i++) {
                        prepareTime = prepareTime + bigQuestion.getSubQuestionList().get(i).getPrepareTime();
                    }
                }
                mTvPreperTime.setText("本小题你共有" + prepareTime + "s的准备时间");
            } else {
                mTvPreperTime.setText("本小题你共有" + prepareTime + "s的准备时间");
            }
        }
        String questionAudio = "";
        if (subQuestion != null) {
            questionAudio = subQuestion.getQuestionAudio();
        }
        if (bigQuestion != null) {
            questionAudio = bigQuestion.getSubQuestionAudio();
        }
        playQuestionAudio(prepareTime, recordTime);
    }

    /**
     * Runs the preparation countdown and then the answer phase. Types 12, 15, 16, 21, 22 and 125
     * have their preparation forced to 0 here. The answer step is scheduled on timerHandler after
     * prepareTime seconds, so clearing that handler cancels it.
     */
    private void startPrepareAndAnswer(int prepareTime, int recordTime) {
        int i = recordTime * 1000;
        if (type == 12 || type == 15 || type == 16 || type == 21 || type == 22 || type == 125) {
            prepareTime = 0;
        }
        mTvBottomDesc.setText("准备中 " + prepareTime + "s");
        Log.e("ExamDetailAutoFragment", "小题准备时间: " + prepareTime);
        // Preparation is counted in tenths of a second: 8 s gives a max of 80, animated from 80 to
        // 0 over 8000 ms. With 0, no animation runs and the answer step is posted with no delay.
        if (prepareTime != 0) {
            mProgressTitle.setMax(prepareTime * 10);
            progressAnimator = ValueAnimator.ofInt(prepareTime * 10, 0);
            progressAnimator.setDuration(prepareTime * 1000);
            progressAnimator.setInterpolator(new LinearInterpolator());
            progressAnimator.addUpdateListener(animation -> {
                Integer progressValue = (Integer) animation.getAnimatedValue();
                if (mProgressTitle != null) {
                    mProgressTitle.setProgress(progressValue);
                    mTvBottomDesc.setText("准备中 " + (progressValue / 10) + "s");
                }
            });
            AudioHelper.prepareAnimation();
            progressAnimator.start();
        }
        mIvBottomState.setImageResource(R.mipmap.new_exam_green);
        mProgressTitle.setCircleProgressColor(Color.parseColor("#3ED470"));

        timerHandler.postDelayed(() -> {
            // The answer step clears any other pending timer step before it starts, so only one
            // countdown drives the page.
            timerHandler.removeCallbacksAndMessages(null);
            // These types are answered on screen rather than by recording. Their countdown, at
            // zero, uploads every sub-question's answer and posts ExamCompleteBean.
            if (type == 12 || type == 15 || type == 16 || type == 21 || type == 20
                    || type == 22 || type == 45 || type == 49 || type == 125) {
                mIvBottomState.setImageResource(R.mipmap.new_exam_red);
                mProgressTitle.setCircleProgressColor(Color.parseColor("#FF5B5E"));
                Log.e("ExamDetailAutoFragment", "答题时间: " + recordTime);
                if (recordTime != 0) {
                    mProgressTitle.setMax(recordTime * 10);
                    progressAnimator = ValueAnimator.ofInt(recordTime * 10, 0);
                    progressAnimator.setDuration(i);
                    progressAnimator.setInterpolator(new LinearInterpolator());
                    progressAnimator.addUpdateListener(animation -> {
                        Integer progressValue = (Integer) animation.getAnimatedValue();
                        if (mProgressTitle != null) {
                            mProgressTitle.setProgress(progressValue);
                            mTvBottomDesc.setText("请作答 " + progressValue / 10 + "s");
                        }
                        if (progressValue == 0) {
                            progressAnimator.cancel();
                            uploadAnswers(); // 上传所有答案
                            ExamCompleteBean examCompleteBean = new ExamCompleteBean(true);
                            EventBus.getDefault().post(examCompleteBean);
                        }
                    });
                    AudioHelper.prepareAnimation();
                    progressAnimator.start();
                }
                mTvPreperTime.setText("本小题你共有" + recordTime + "s的答题时间");
                mTvBottomDesc.setText("请作答 " + recordTime + "s");
            } else {
                // Spoken types play the activity's click sound, update the labels and start
                // recording 1 s later through startRecordWithPermission.
                activity.soundPool.play(activity.soundIds.get("点击"), 1, 1, 0, 0, 1);
                delayHandler.postDelayed(() -> {
                    mTvPreperTime.setText("本小题你共有" + recordTime + "s的答题时间");
                    mTvBottomDesc.setText("请作答 " + recordTime + "s");
                    startRecordWithPermission(recordTime);
                }, 1000);
            }
        }, prepareTime * 1000L);
    }

    /**
     * 上传离线得分
     */
    private void upOfflineData(String wavUrl) {
        // Builds the offline scoring JSON from offlineResult and the uploaded WAV URL and sends it
        // through againUpOfflineScore. The outcome goes to onFaild or onSuccessUpStudentScore.
        // Only types 1 and 2 extract fluency, accuracy and integrity; for other types these stay
        // 0. Every score is divided by 100, so an overall of 85 is sent as 0.85.
        endTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
                .format(new Date()); // 答题结束时间
        Log.e("ExamDetailAutoFragment", "getScoreNew: mEndTime=" + endTime);
        float fluency = 0, accuracy = 0, integrity = 0;

        switch (type) {
            case 2:
                // 解析 result，提取数据
                accuracy = offlineResult.result.accuracy;
                // For type 2, fluency is a plain number, parsed from its string form.
                fluency = Float.parseFloat(offlineResult.result.fluency.toString());
                integrity = offlineResult.result.integrity;
                break;
            case 1:
                // 解析 result，流利度为 JSON
                accuracy = offlineResult.result.accuracy;
                // For type 1, fluency is a JSON object, and its overall field is used.
                fluency = new Gson().fromJson(offlineResult.result.fluency.toString(), FluencyBean.class).overall;
                integrity = offlineResult.result.integrity;
                break;
            default:
                break;
        }

        UpStudentOfflineScoreBeanJson upStudentOfflineScoreBeanJson = new UpStudentOfflineScoreBeanJson(activity.studentExamId, bigQuestionId,
                subQuestionId, type, wavUrl, "", startTime, endTime, subQuestion.questionIndex, (float) subQuestion.getScore(),
                userId, student, username, offlineResult.result.overall / 100.0F, integrity / 100.0F, accuracy / 100.0F, fluency / 100.0F);

        String json = new Gson().toJson(upStudentOfflineScoreBeanJson);
        RequestBody body = RequestBody.create(MediaType
                .parse("application/json; charset=utf-8"), json);
        // The preference for this sub-question stores the full audio path, whereas getScoreNew
        // stores only the file name under the same key pattern.
        SharedPreferencesUtil.putString(mContext, userId + subQuestionId + "myOptionAnswer", audioFile.getAbsolutePath());
        sSharedApi.againUpOfflineScore(
                        body).compose(RxSchedulers.applySchedulers(activity))
                .subscribe(new ActivitySubscriber<UpStudentScoreBean>(activity) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        ExamDetailAutoFragment.this.onFaild(e);
                    }

                    @Override
                    public void onResult(UpStudentScoreBean response) {
                        ExamDetailAutoFragment.this.onSuccessUpStudentScore(response);
                    }
                });
    }

    /**
     * Uploads audioFile through OssUploader to OffLineScore/, then a yyyyMMdd date folder, then
     * userId, then check_work_ plus the current time in milliseconds and .wav. The millisecond
     * stamp keeps repeated uploads from one user on the same day under different names.
     */
    private void upOssFile() {
        String datePath = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        String fileName = String.valueOf(System.currentTimeMillis());
        String remotePath = "OffLineScore/" + datePath + "/" + userId + "/check_work_" + fileName + ".wav";
        OssUploader.getInstance(mContext).uploadToOss(mContext, audioFile.getAbsolutePath(), remotePath, new StatusCallback() {
            @Override
            public void onStart() {
                delayHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String wavUrl = "https://storage.example/" + remotePath;
                        upOfflineData(wavUrl);
                    }
                });
            }

            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onFinish() {
                delayHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        showErrorDialog();
                    }
                });
            }
        });
    }

    /**
     * Entry point of a question. Type 41 with an intro audio first plays that audio in its own
     * panel, and the playback completion detects that panel and calls startPrepare. Every other
     * case calls startPrepare directly.
     */
    private void refreshQuestion() {
        if (type == 41 && !TextUtils.isEmpty(subQuestionAudio)) {
            mTvTitle.setText(titleName);
            mProgressTitle.setVisibility(View.VISIBLE);
            mLlType41.setVisibility(View.VISIBLE);
            mLlText.setVisibility(View.GONE);
            mTvTextwordType41.setText(bigContent);
            // The sub-question's AudioFrequency is passed as jumpCount, so a value above 1 goes
            // through the repeat path before the panel swap happens.
            playAudio(subQuestionAudio, subQuestion.AudioFrequency);
        } else {
            startPrepare();
        }
    }

    /**
     * Starts the question's media. A question video takes priority; otherwise the chosen audio is
     * played through playAudioIfAllowed, and with no audio the countdowns start at once. The big
     * question's sub-question audio overrides the sub-question audio, and type 42 plays the audio
     * passed in the arguments.
     */
    private void playQuestionAudio(int prepareTime, int recordTime) {
        // Drops any step left over from the previous phase before new steps are scheduled.
        timerHandler.removeCallbacksAndMessages(null);
        String audioUrl = "";
        String videoUrl = "";
        if (subQuestion != null) {
            audioUrl = subQuestion.getQuestionAudio();
            videoUrl = subQuestion.getQuestionVideo();
        }
        if (bigQuestion != null) {
            audioUrl = bigQuestion.getSubQuestionAudio();
        }
        if (type == 42) { // 图文类型42
            audioUrl = subQuestionAudio; // 播放大题传入的小题音频
            timerHandler.postDelayed(() -> startImageSlideshow(), 10000); // 10秒后开始图片轮播
        }

        if (!TextUtils.isEmpty(videoUrl)) {
            mJcPlayerContent.setVisibility(View.VISIBLE);
            mIvPic.setVisibility(View.GONE);
            // The video's own completion listener, set in checkHasAudioOrPic, starts the
            // countdowns once it ends.
            mJcPlayerContent.startVideo();
            mContext.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            if (TextUtils.isEmpty(audioUrl)) {
                startPrepareAndAnswer(prepareTime, recordTime);
            } else {
                // In read-along homework mode, sub-questions whose big-question title names word
                // or text follow-reading skip the audio, show the close-audio label and go
                // straight to the countdowns.
                if (activity.homeworkReadType == 1) {
                    if (subQuestion != null) {
                        if (!TextUtils.isEmpty(subQuestion.bigQuestionTitle) && (subQuestion.bigQuestionTitle.contains("词汇跟读") || subQuestion.bigQuestionTitle.contains("单词跟读") || subQuestion.bigQuestionTitle.contains("课文跟读"))) {
                            mTvCloseAudio.setVisibility(View.VISIBLE);
                            startPrepareAndAnswer(prepareTime, recordTime);
                            return;
                        }
                    }
                }
                if (type == 12 || type == 15 || type == 16 || type == 21 || type == 22 || type == 125) {
                    playAudioIfAllowed(audioUrl);
                } else if (type == 54 && subQuestion != null) {
                    String subAudio = subQuestion.getSubQuestionAudio();
                    if (TextUtils.isEmpty(subAudio)) {
                        subAudio = audioUrl;
                    }
                    playAudioIfAllowed(subAudio);
                } else {
                    playAudioIfAllowed(audioUrl);
                }

            }
        }
    }

    /**
     * Plays a local or remote audio file, and on completion moves to the next step; jumpCount
     * selects that step. A value above 1 posts RetryPlayRunnable with the same URL and count after
     * 2 s, and -3 continues the direction parts. -2 marks a type 12/125 sub-question audio, and
     * any other value runs the normal completion path. An empty URL only shows a toast, and the
     * chain stops there.
     */
    final void playAudio(String audioUrl, int jumpCount) {

        if (TextUtils.isEmpty(audioUrl)) {
            Toast.makeText(mContext, "音频文件已过期", Toast.LENGTH_SHORT).show();
            return;
        }
        String tempUrl = "";
        // Home exams play the downloaded copy. Otherwise, spaces and special characters in the URL
        // are encoded, and a player that throws on isPlaying is released and replaced.
        if (activity.isHomeExam) {
            tempUrl = CommonUtils.getExamDownloadPath(getContext(), audioUrl);
        } else {
            tempUrl = CommonUtils.encodeSpecialChars(CommonUtils.encodeUrlSpaces(audioUrl));
            if (mediaPlayer != null) {
                boolean playing = false;
                try {
                    playing = mediaPlayer.isPlaying();
                } catch (IllegalStateException e) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                    mediaPlayer = new MediaPlayer(); // 播放器状态异常时重新创建
                }
                if (playing) {
                    mediaPlayer.stop();
                }
            }
        }
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            }
            // reset() returns a reused player to its idle state so that a new data source can be
            // set.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(tempUrl);
            mediaPlayer.setVolume(1, 1);
            // Preparation is asynchronous, and playback starts in the prepared listener.
            mediaPlayer.prepareAsync();
            final String finalAudioUrl = audioUrl;
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                // Error extras -1005 and -1003 only stop the speaker animation. Any other error
                // releases the player and plays a cached copy named userId + questionId + ".mp3"
                // under voice/download/, downloading it first through AutoDownloadCallback when it
                // is missing. Returning true marks the error as handled, so the completion
                // listener does not also run.
                if (extra == -1005 || extra == -1003) {
                    if (audioAnimation != null && audioAnimation.isRunning()) {
                        audioAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.auto_laba3);
                    }
                } else {
                    // 在线播放失败时先下载到本地再播放
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    downloadDir = mContext.getExternalCacheDir().getAbsolutePath() + "/voice/download/";
                    File file = new File(downloadDir);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    downloadPath = downloadDir + userId + questionId + ".mp3";
                    File cachedFile = new File(downloadPath);
                    if (cachedFile.exists()) {
                        playAudio(downloadPath, jumpCount);
                    } else {
                        HttpUtils httpUtils = new HttpUtils();
                        httpUtils.download(finalAudioUrl, downloadPath, true, true, new AutoDownloadCallback(this, jumpCount));
                    }
                }
                return true;
            });
            String finalAudioUrl1 = audioUrl;
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.seekTo(0);
                mediaPlayer.start();
                // While the intro is pending, the progress UI stays hidden. Otherwise the bar
                // tracks playback in tenths of a second; a 9000 ms audio gives a max of 90
                // animated over 9000 ms.
                if (!isPending) {
                    mProgressTitle.setVisibility(View.VISIBLE);
                    Log.e("ExamDetailAutoFragment", "音频播放时间: " + mediaPlayer.getDuration());
                    if (mediaPlayer.getDuration() != 0) {
                        mProgressTitle.setMax(mediaPlayer.getDuration() / 100);
                        progressAnimator = ValueAnimator.ofInt(0, mediaPlayer.getDuration() / 100);
                        progressAnimator.setDuration(mediaPlayer.getDuration());
                        progressAnimator.setInterpolator(new LinearInterpolator());
                        progressAnimator.addUpdateListener(animation -> {
                            Integer progressValue = (Integer) animation.getAnimatedValue();
                            if (mProgressTitle != null) {
                                mProgressTitle.setProgress(progressValue);
                            }
                        });
                        AudioHelper.prepareAnimation();
                        progressAnimator.start();
                    }
                    mTvBottomDesc.setText("正在播放题目音频");
                    mIvBottomState.setImageResource(R.mipmap.new_exam_green);
                    mProgressTitle.setCircleProgressColor(Color.parseColor("#3ED470"));
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {

                // Counts above 1 post the repeat after 2 s and skip every step below, so no
                // countdown starts from this completion.
                if (jumpCount > 1) {
                    delayHandler.postDelayed(new RetryPlayRunnable(this, finalAudioUrl1, jumpCount), 2000);
                } else {
                    if (jumpCount == -3) {
                        playNextDirectionPart();
                        return;
                    }
                    // The rest of this path starts a new step, so pending timer steps are dropped
                    // first. Audio finishing during the intro goes to resetLayout instead.
                    if (timerHandler != null) {
                        timerHandler.removeCallbacksAndMessages(null);
                    }
                    if (isPending) {
                        resetLayout();
                        return;
                    }
                    // The speaker animation is stopped so the icon returns to its idle image once
                    // the audio ends.
                    if (animation != null && animation.isRunning()) {
                        animation.stop();
                    }
                    if (audioAnimation != null && audioAnimation.isRunning()) {
                        audioAnimation.stop();
                        mIvLaba.setImageResource(R.mipmap.auto_laba3);
                    }

                    // 类型45只自动播放一次
                    if (type == 45 && !canAutoPlay) {
                        return;
                    }

                    if (type == 54 && !TextUtils.equals(finalAudioUrl, subQuestion.getQuestionAudio())) {
                        // 类型54先播放小题音频，再播放题目音频
                        playAudio(subQuestion.getQuestionAudio(), subQuestion.AudioFrequency);
                        return;
                    }

                    // From here the question audio is finished and the next countdown is set up.
                    // Type 45 marks its single automatic play as used.
                    if (!isPending) {
                        if (type == 45) {
                            canAutoPlay = false;
                        }

                        if (type == 42) {  // 42图文
                            startImageSlideshow(); // 开始显示图片轮播
                        } else {

                            // The type 41 intro panel is still showing, so this completion ends
                            // the intro: the panel is swapped for the text layout and startPrepare
                            // runs.
                            if (mLlType41.getVisibility() == View.VISIBLE && mLlText.getVisibility() == View.GONE) { // 类型41
                                mLlType41.setVisibility(View.GONE);
                                mLlText.setVisibility(View.VISIBLE);
                                startPrepare();
                                return;
                            }
                            recordTime = 0;
                            int prepareTime = 0;
                            String hasNextQuestionAudio = "";
                            // For types 12 and 125, the group's audio files are chained. The
                            // finished URL sets the wait: a sub-question's audio (jumpCount -2)
                            // uses that sub-question's PrepareTime, and the big question's audio
                            // uses the big question's. The next sub-question with audio after it
                            // is then found, and recordTime is summed over all sub-questions.
                            if (type == 12 || type == 125) { // 大题12,125播放逻辑
                                int index = -1;
                                if (jumpCount == -2) {
                                    // There is no break, so the last sub-question whose audio URL
                                    // matches wins.
                                    for (int i = 0; i < subQuestions.size(); i++) {
                                        SubQuestionListBean subQuestionListBean = subQuestions.get(i);
                                        if (TextUtils.equals(finalAudioUrl1, subQuestionListBean.getQuestionAudio())) {
                                            prepareTime = subQuestionListBean.PrepareTime;
                                            index = i;
                                        }
                                    }
                                }
                                if (index == -1 && TextUtils.equals(finalAudioUrl1, bigQuestion.getSubQuestionAudio())) {
                                    if (bigQuestion != null) {
                                        prepareTime = bigQuestion.PrepareTime;
                                    }
                                }
                                if (index == -1) {
                                    index = 0;
                                }
                                // Example: sub-questions A (audio, prep 5), B (audio, prep 3) and
                                // C (no audio). The big audio leads to A's audio, A's audio leads
                                // to B's after 5 s, and B's finds no further audio. So after 3 s
                                // the answer phase starts with the summed record time.
                                for (int i = index; i < subQuestions.size(); i++) {
                                    SubQuestionListBean subQuestionListBean = subQuestions.get(i);
                                    if (jumpCount == -2) {
                                        if (i == index) {
                                            continue;
                                        }
                                        if (type == 12 || type == 125) {
                                            if (!TextUtils.isEmpty(subQuestionListBean.getQuestionAudio())) {
                                                hasNextQuestionAudio = subQuestionListBean.getQuestionAudio();
                                                break;
                                            }
                                        }
                                    } else {
                                        if (type == 12 || type == 125) {
                                            if (!TextUtils.isEmpty(subQuestionListBean.getQuestionAudio())) {
                                                hasNextQuestionAudio = subQuestionListBean.getQuestionAudio();
                                                break;
                                            }
                                        }
                                    }
                                }
                                for (SubQuestionListBean subQuestionListBean : subQuestions) {
                                    recordTime = recordTime + subQuestionListBean.getRecordTime();
                                }
                            } else {
                                // Other types sum both times over the page's sub-questions; a
                                // single sub-question with prep 4 and record 30 gives those values
                                // unchanged.
                                for (SubQuestionListBean subQuestionListBean : subQuestions) {
                                    recordTime = recordTime + subQuestionListBean.getRecordTime();
                                    prepareTime = prepareTime + subQuestionListBean.getPrepareTime();
                                }
                            }

                            // With no wait, the next audio or the answer phase starts at once. The
                            // answer phase always gets 0 preparation here, since any wait has
                            // already run on timerHandler.
                            if ((type == 12 || type == 125) && prepareTime == 0) {
                                if (TextUtils.isEmpty(hasNextQuestionAudio)) {
                                    startPrepareAndAnswer(0, recordTime);
                                } else {
                                    playAudio(hasNextQuestionAudio, -2);
                                }
                                return;
                            }
                            if ((type == 12 || type == 125) && prepareTime != 0) {
                                String finalHasNextQuestionAudio = hasNextQuestionAudio;
                                timerHandler.postDelayed(() -> {
                                    if (TextUtils.isEmpty(finalHasNextQuestionAudio)) {
                                        startPrepareAndAnswer(0, recordTime);
                                    } else {
                                        playAudio(finalHasNextQuestionAudio, -2);
                                    }
                                }, prepareTime * 1000L);
                                mTvBottomDesc.setText("准备中 " + prepareTime + "s");
                                Log.e("ExamDetailAutoFragment", "准备时间: " + prepareTime);
                                mProgressTitle.setMax(prepareTime * 10);
                                progressAnimator = ValueAnimator.ofInt(prepareTime * 10, 0);
                                progressAnimator.setDuration(prepareTime * 1000);
                                progressAnimator.setInterpolator(new LinearInterpolator());
                                progressAnimator.addUpdateListener(animation -> {
                                    Integer progressValue = (Integer) animation.getAnimatedValue();
                                    if (mProgressTitle != null) {
                                        mProgressTitle.setProgress(progressValue);
                                        mTvBottomDesc.setText("准备中 " + (progressValue / 10) + "s");
                                    }
                                });
                                AudioHelper.prepareAnimation();
                                progressAnimator.start();
                                mIvBottomState.setImageResource(R.mipmap.new_exam_green);
                                mProgressTitle.setCircleProgressColor(Color.parseColor("#3ED470"));
                                return;
                            }
                            // Other types wait the summed preparation time on timerHandler before
                            // the answer phase; the countdown UI is shown only when that time is
                            // non-zero.
                            timerHandler.postDelayed(() -> {
                                startPrepareAndAnswer(0, recordTime);
                            }, prepareTime * 1000L);
                            mTvBottomDesc.setText("准备中 " + prepareTime + "s");
                            Log.e("ExamDetailAutoFragment", "准备时间: " + prepareTime);
                            if (prepareTime != 0) {
                                mProgressTitle.setMax(prepareTime * 10);
                                progressAnimator = ValueAnimator.ofInt(prepareTime * 10, 0);
                                progressAnimator.setDuration(prepareTime * 1000);
                                progressAnimator.setInterpolator(new LinearInterpolator());
                                progressAnimator.addUpdateListener(animation -> {
                                    Integer progressValue = (Integer) animation.getAnimatedValue();
                                    if (mProgressTitle != null) {
                                        mProgressTitle.setProgress(progressValue);
                                        mTvBottomDesc.setText("准备中 " + (progressValue / 10) + "s");
                                    }
                                });
                                AudioHelper.prepareAnimation();
                                progressAnimator.start();
                                mIvBottomState.setImageResource(R.mipmap.new_exam_green);
                                mProgressTitle.setCircleProgressColor(Color.parseColor("#3ED470"));
                            }
                        }
                    }
                }
            });
        } catch (IOException e) {
            // If setting the source fails, the player is reset, released and cleared, so the next
            // call builds a new one.
            e.printStackTrace();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Needs at least one sub-question, and at least as many sub-questions as "___" blanks in the
     * table. Answers are split with subList, which throws IndexOutOfBoundsException when a row
     * asks for more answers than remain.
     */
    private void initTableInputTextGroup() {
        // 类型49：所有小题的答案按题号顺序依次对应表格中的空

        // 收集所有小题的答案
        List<String> myAnswers = new ArrayList<>();
        // One slot per sub-question in order, with empty strings for unanswered ones, so slot
        // positions match sub-question positions.
        for (int i = 0; i < bigQuestion.getSubQuestionList().size(); i++) {
            String myOptionAnswer = bigQuestion.getSubQuestionList().get(i).getMyOptionAnswer();
            if (TextUtils.isEmpty(myOptionAnswer)) {
                myAnswers.add("");
            } else {
                myAnswers.add(myOptionAnswer);
            }
        }

        // 表格内容取第一题的 optionalAnswer 字段
        String optionalAnswer = bigQuestion.getSubQuestionList().get(0).getOptionalAnswer();
        if (TextUtils.isEmpty(optionalAnswer)) return;
        List<String> optionalArray = Arrays.asList(optionalAnswer.split("#"));
        List<TableBean> tabelBeans = new ArrayList<TableBean>();
        for (int i = 0; i < optionalArray.size(); i++) {
            String col = optionalArray.get(i);
            // 计算下划线个数
            int nums = 0;
            int position = col.indexOf("___");
            while (position != -1) {
                nums++;
                position = col.indexOf("___", position + 3);
            }
            // Unlike type 15, rows always take their blanks from the running list: blanks 2 then 1
            // over answers [p, q, r] give rows [p, q] and [r].
            List<String> a = myAnswers.subList(0, nums);
            tabelBeans.add(new TableBean(col, a));

            List<String> b = myAnswers.subList(nums, myAnswers.size());
            myAnswers = b;
        }

        // 展示UI
        mRecyclerInputTableText.setLayoutManager(new LinearLayoutManager(mContext));
        TableAdapter tableAdapter = new TableAdapter(R.layout.item_exam_input_text_table, tabelBeans);
        mRecyclerInputTableText.setAdapter(tableAdapter);
        // A change in a row is mapped back to sub-questions by counting the blanks in earlier
        // rows. If rows 0 and 1 have 2 and 3 blanks, blank 1 of row 2 belongs to the sub-question
        // at index 6.
        tableAdapter.setListener((myAnswer, line, column) -> {
            tabelBeans.get(line).setMyAnswer(myAnswer);
            tableAdapter.notifyDataSetChanged();

            // 计算本行第一个空对应的小题序号
            int count = 0;
            for (int i = 0; i < line; i++) {
                int size = tabelBeans.get(i).getMyAnswer().size();
                count = count + size;
            }

            for (int i = 0; i < myAnswer.size(); i++) {
                currentIndex = count + i;
                bigQuestion.getSubQuestionList().get(currentIndex).setMyOptionAnswer(myAnswer.get(i));
                // uploadAnswers sends every sub-question on the page, so a row with 3 blanks
                // triggers three full passes.
                uploadAnswers(); // 每题都上传。
            }
        });
    }

    /**
     * Sends one JSON score request per sub-question, with an empty audio field and the stored
     * answer, saving each answer in preferences first. Type 45 sends the text typed into mTvAnswer
     * for every sub-question instead of the stored answer.
     */
    private void uploadAnswers() { // 上传所有子题答案
        endTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
                .format(new Date()); // 答题结束时间
        for (SubQuestionListBean subQuestionListBean : subQuestions) {
            int questionId = subQuestionListBean.getId();
            String myOptionAnswer = subQuestionListBean.getMyOptionAnswer();
            if (type == 45) {
                myOptionAnswer = mTvAnswer.getText().toString();
            }

            SharedPreferencesUtil.putString(mContext, userId + questionId + "myOptionAnswer", myOptionAnswer);
            subQuestionListBean.setPageIndex(pageIndex);
            String tempUserId = userId;
            // Home exams report under the student id, matching getScoreNew.
            if (activity.isHomeExam) {
                tempUserId = "" + activity.studentId;
            }
            UpStudentScoreBeanJson upStudentScoreBeanJson = new UpStudentScoreBeanJson(activity.studentExamId, bigQuestionId,
                    questionId, type, "", myOptionAnswer, startTime, endTime, pageIndex, (float) subQuestionListBean.getScore(), tempUserId, student, username);
            String json = new Gson().toJson(upStudentScoreBeanJson);
            RequestBody body = RequestBody.create(MediaType
                    .parse("application/json; charset=utf-8"), json);
            presenter.upStudentScore(body, true, activity.isHomeExam);
        }
    }

    /**
     * Ends the intro: it drops pending timer steps, switches to the layout for the question type
     * and starts the question. isPending is cleared before refreshQuestion, so the question audio
     * shows its progress and its completion runs the countdowns instead of coming back here.
     */
    private void resetLayout() {
        timerHandler.removeCallbacksAndMessages(null);
        mLlPart.setVisibility(View.GONE);
        if (type == 12 || type == 16 || type == 21 || type == 20 || type == 125) {
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.VISIBLE);
            mRlWordTiankong.setVisibility(View.GONE);
        } else if (type == 15) {
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.VISIBLE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.GONE);
        } else if (type == 22) {
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.VISIBLE);
            mRlWordTiankong.setVisibility(View.GONE);
        } else if (type == 45) {
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.VISIBLE);
        } else if (type == 49) {
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.VISIBLE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.GONE);
        } else if (type == 67) { // 精讲精练
            if (bigQuestion != null) {
                mLlText.setVisibility(View.VISIBLE);
                mRvType67.setVisibility(View.VISIBLE);
                mRvType67.setLayoutManager(new LinearLayoutManager(mContext));
                ArrayList<String> strings = new ArrayList<>();
                List<SubQuestionListBean> subQuestionList = bigQuestion.getSubQuestionList();
                for (int i = 0; i < subQuestionList.size(); i++) {
                    strings.add(subQuestionList.get(i).getQuestionContent());
                }

                NumberedStringAdapter numberedStringAdapter = new NumberedStringAdapter(R.layout.item_numbered_string, strings);
                mRvType67.setAdapter(numberedStringAdapter);

            }
        } else {
            mLlText.setVisibility(View.VISIBLE);
            mLlListener.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.GONE);
        }

        isPending = false;
        refreshQuestion();
    }

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_exam_detail_auto, null, false);
    }

    /**
     * Reads the page from the arguments, picks the starting layout for the type, runs that type's
     * setup, and then sizes both video players to 16:9.
     */
    @Override
    protected void initView() {
        Jzvd.NORMAL_ORIENTATION = 1;
        loadingDialog = new MessageDialog(mContext);
        loadingDialog.setMessage("提交中");
        // Identity strings are read once here and reused for every upload, local file name and
        // preference key.
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        student = SharedPreferencesUtil.getString2(mContext, "student");
        username = SharedPreferencesUtil.getString2(mContext, "username");
        presenter = new ExamUploadPresenter(this);
        getStateLayout().showSuccessView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when "type" is missing, and 0 falls to the text layout branch.
            type = bundle.getInt("type");


            pageIndex = bundle.getInt("pageIndex"); // 获取传入的第几页

            subQuestions.clear();
            subQuestionIds.clear();
            // The single sub-question, when present, comes first in subQuestions, and its answer
            // is cleared to null.
            subQuestion = (SubQuestionListBean) bundle.getSerializable("test");
            if (subQuestion != null) {
                subQuestion.setMyOptionAnswer(null);
                subQuestionId = subQuestion.getId();
                subQuestions.add(subQuestion);
            }
            // A big question stores its sub-questions under "type_12"+i for each i below
            // "type_12_size". Each answer is cleared, and one answerMap slot is created per
            // sub-question.
            bigQuestion = (ExamByIdBean.DataBean.BigQuestionlistBean) bundle.getSerializable("type_12");
            int bigListSize = bundle.getInt("type_12_size");
            if (bigListSize != 0) {
                for (int i = 0; i < bigListSize; i++) {
                    SubQuestionListBean subQuestionListBean = (SubQuestionListBean) bundle.getSerializable("type_12" + i);
                    if (subQuestionListBean != null) {
                        subQuestionListBean.setMyOptionAnswer(null);
                    }
                    subQuestions.add(subQuestionListBean);
                }
                for (SubQuestionListBean subQuestionListBean : subQuestions) {
                    int questionId = subQuestionListBean.getId();
                    subQuestionIds.add(questionId);
                }
                // 初始化答案
                for (int i = 0; i < subQuestionIds.size(); i++) {
                    answerMap.put(i, null);
                }
            }
            // Needs at least one sub-question from either source; with none, get(0) throws.
            bigQuestionId = subQuestions.get(0).getBigQuestionId();
            questionTypeName = bundle.getString("questionTypeName");
            directionVideo = bundle.getString("directionVideo");
            directionAudio = bundle.getString("directionAudio");
            // Unchecked cast: the argument must hold a Serializable list of DirectionPartsBean, or
            // null.
            directionParts = (List<ExamByIdBean.DataBean.BigQuestionlistBean.DirectionPartsBean>) bundle.getSerializable("directionParts");
            subQuestionAudio = bundle.getString("subQuestionAudio");
            bigContent = bundle.getString("bigContent");
            directionTitle = bundle.getString("directionTitle");
            directionImage = bundle.getString("directionImage");
            count = bundle.getString("count");
            bundle.getInt("partIndex");

        }
        if (type == 12 || type == 16 || type == 21 || type == 20 || type == 125) { // 听力类：12 16 20 21 125
            mLlPart.setVisibility(View.GONE);
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.VISIBLE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.GONE);
            initListener();
        } else if (type == 15) {  // 15
            mLlPart.setVisibility(View.GONE);
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.VISIBLE);
            mRlWordTiankong.setVisibility(View.GONE);
            initTableInputText();
        } else if (type == 22) { // 22
            mLlPart.setVisibility(View.GONE);
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.VISIBLE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.GONE);
            initInputText();
        } else if (type == 45) { // 45
            mLlPart.setVisibility(View.GONE);
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.VISIBLE);
            initWordInput();
        } else if (type == 49) { // 49
            mLlPart.setVisibility(View.GONE);
            mLlText.setVisibility(View.GONE);
            mLlListener.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.VISIBLE);
            mRlWordTiankong.setVisibility(View.GONE);
            initTableInputTextGroup();
        } else {
            mLlPart.setVisibility(View.GONE);
            mLlText.setVisibility(View.VISIBLE);
            mLlListener.setVisibility(View.GONE);
            mRecyclerInputtext.setVisibility(View.GONE);
            mRecyclerInputTableText.setVisibility(View.GONE);
            mRlWordTiankong.setVisibility(View.GONE);
            initText();
        }
        if (bundle != null) {
            titleName = bundle.getString("titleName");
        }
        setupHook();

        // 获取屏幕尺寸，视频按 16:9 显示
        Point point = new Point();
        mContext.getWindowManager().getDefaultDisplay().getSize(point);
        int screenWidth = point.x;

        ViewGroup.LayoutParams layoutParams = mJcPlayer.getLayoutParams();
        // Width is the screen width minus 32 dp on each side. On a 1080 px screen at 3x density
        // that is 1080 - 192 = 888 px, giving a height of 499 px.
        layoutParams.width = screenWidth - DensityUtils.dp2px(mContext, 32) * 2;
        layoutParams.height = (int) (layoutParams.width * 9f / 16);
        mJcPlayer.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams contentLayoutParams = mJcPlayerContent.getLayoutParams();
        contentLayoutParams.width = screenWidth - DensityUtils.dp2px(mContext, 32) * 2;
        contentLayoutParams.height = (int) (contentLayoutParams.width * 9f / 16);
        mJcPlayerContent.setLayoutParams(contentLayoutParams);
    }

    /**
     * Stops every player, timer and recording, then shows the pause dialog. isStopped keeps
     * onPageStart from restarting the page meanwhile.
     */
    public void pauseExam() {
        isStopped = true;
        stopAll();
        showPauseDialog();
    }

    private void setupHook() {

    }

    @Override
    protected void reLoad() {

    }

    /**
     * The host must be ExamAutoActivity, or the cast fails. The fields it exposes (isHomeExam,
     * studentId, studentExamId, pendingSubmit and others) are read throughout.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ExamAutoActivity) getActivity();
    }

    /**
     * Frees the player and recorder, detaches the presenter and drops both handlers' pending
     * steps, so no scheduled callback touches released objects.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }

        if (presenter != null) {
            presenter.detach();
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        timerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    /**
     * Detaches the presenter when uploads are told to stop, the same step onDestroy performs.
     */
    @Subscribe
    public void onEvent(StopUploadEvent stopUploadEvent) {
        // 停止上传录音成绩
        if (presenter != null) {
            presenter.detach();
        }
    }

    /**
     * Upload failures only close the loading dialog; nothing is retried here.
     */
    @Override
    public void onFaild(Throwable e) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
    }

    /**
     * Leaving the page halts every media, timer and recording through stopAll.
     */
    @Override
    public void onPageEnd() {
        super.onPageEnd();
        stopAll();
    }

    /**
     * Stamps the start time and, unless paused, starts the page. Without a question type name the
     * question begins at once; otherwise the part intro is shown with isPending set.
     */
    @Override
    public void onPageStart() {
        super.onPageStart();
        startTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z")
                .format(new Date());
        if (!isStopped) {
            if (TextUtils.isEmpty(questionTypeName)) {
                refreshQuestion();
            } else {
                isPending = true;
                mLlText.setVisibility(View.GONE);
                mLlListener.setVisibility(View.GONE);
                mRecyclerInputTableText.setVisibility(View.GONE);
                mRecyclerInputtext.setVisibility(View.GONE);
                mRlWordTiankong.setVisibility(View.GONE);
                mLlPart.setVisibility(View.VISIBLE);
                initPart();
            }
        }
    }

    @Override
    public void onSuccessGetStudentHistroySignScore(ExamHistroyBean response) {
    }

    @Override
    public void onSuccessUpStudentScore(UpStudentScoreBean response) {
    }

    @Override
    public void onUpAnswerSuccess(UpAnswerBean upAnswerBean) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
    }

    @Override
    public void getScoreOnError() {
    }

    /**
     * Closes the pause dialog and restarts the page. If the intro had not finished it is replayed;
     * otherwise the current question restarts from refreshQuestion, since stopAll discarded the
     * running phase.
     */
    public void resumeExam() {
        if (pauseDialog != null) {
            pauseDialog.dismiss();
        }
        dialogShowing = false;
        isStopped = false;

        if (recordTime != 0) {
            mProgressTitle.setMax(recordTime * 1000);
        }
        if (isPending) {
            if (TextUtils.isEmpty(questionTypeName)) {
                refreshQuestion();
            } else {
                isPending = true;
                mLlText.setVisibility(View.GONE);
                mLlListener.setVisibility(View.GONE);
                mRecyclerInputtext.setVisibility(View.GONE);
                mRecyclerInputTableText.setVisibility(View.GONE);
                mRlWordTiankong.setVisibility(View.GONE);
                mLlPart.setVisibility(View.VISIBLE);
                initPart();
            }
        } else {
            refreshQuestion();
        }
    }

    /**
     * Gate in front of playAudio that ignores empty URLs and open dialogs. The repeat value passed
     * as jumpCount is the sub-question's AudioFrequency, or the big question's when there is no
     * single sub-question; in that case bigQuestion must be non-null.
     */
    public void playAudioIfAllowed(String audioUrl) {
        if (TextUtils.isEmpty(audioUrl)) return;
        if (dialogShowing) return;

        if (type == 45) { // 类型45播放时显示喇叭动画
            mIvLaba.setImageResource(R.drawable.gif_laba_playing);
            audioAnimation = (AnimationDrawable) mIvLaba.getDrawable();
            if (audioAnimation != null && !audioAnimation.isRunning()) {
                audioAnimation.start();
            }
        }

        int audioFrequency = 0;
        if (subQuestion != null) {
            audioFrequency = subQuestion.AudioFrequency;
            playAudio(audioUrl, audioFrequency);
        } else {
            audioFrequency = bigQuestion.AudioFrequency;
            playAudio(audioUrl, audioFrequency);
        }
    }

    /**
     * Halts everything the page may be running: videos, audio, animations, the recorder, the
     * loading dialog and both handlers. It also resets canAutoPlay and the answer caches, so a
     * later start begins fresh.
     */
    public void stopAll() {
        canAutoPlay = true;
        Jzvd.releaseAllVideos();
        if (mContext != null) {
            mContext.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        dialogShowing = false;
        pendingAnswers.clear();
        answerMap.clear();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
        if (pendingAnimation != null && pendingAnimation.isRunning()) {
            pendingAnimation.stop();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (recorder != null) {
            recorder.stopRecording();
            recorder = null;
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
        delayHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows the reused pause dialog and wires its actions each time. The icon, cancel and third
     * button resume; the second button opens the preview screen; the first finishes the activity
     * and posts 0 and ExamRefreshEvent on EventBus. Errors while showing are printed.
     */
    public void showPauseDialog() {
        try {
            if (pauseDialog == null) {
                pauseDialog = new ActionButtonsDialog(activity);
            }
            pauseDialog.show();
            dialogShowing = true;
            pauseDialog.setIconClickListener(v -> resumeExam());
            pauseDialog.setOnCancelListener(dialog -> resumeExam());
            pauseDialog.setThirdButtonClickListener(v -> resumeExam());
            pauseDialog.setSecondButtonClickListener(v -> {
                pauseDialog.dismiss();
                dialogShowing = false;
                isStopped = false;
                timerHandler.removeCallbacksAndMessages(null);
                activity.openPreviewActivity();
            });
            pauseDialog.setFirstButtonClickListener(v -> {
                mContext.finish();
                pauseDialog.dismiss();
                dialogShowing = false;
                isStopped = false;
                EventBus.getDefault().post(0);
                EventBus.getDefault().post(new ExamRefreshEvent());
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(OffLineResultEvent examChoiceEvent) {
        // 只处理当前页小题的得分
        if (pageIndex - 1 == activity.getCurrentPageIndex()) {
            if (examChoiceEvent.result != null) {
                // The parsed result is uploaded only while the activity has a pending submit; a
                // null result shows the network dialog instead.
                offlineResult = new Gson().fromJson(examChoiceEvent.result, OffLineResultBean.class);
                // 1.上传录音文件到oss
                // 2.上传结果数据和得分
                if (activity.pendingSubmit) {
                    upOssFile();
                }
            } else {
                showErrorDialog();
            }
        }
    }

    @Subscribe
    public void onEvent(OffLineErrorEvent examChoiceEvent) {
        // An offline scoring error for this page stops the recording and shows the network dialog,
        // which pauses the page through the activity.
        if (pageIndex - 1 == activity.getCurrentPageIndex()) {
            stopRecoder();
            showErrorDialog();
        }
    }
}

package com.ly.seventeen_shuoba.ui.fragment;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.bean.ErrorBookListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.OffLineResultBean;
import com.ly.seventeen_shuoba.bean.UpdateNoteEvent;
import com.ly.seventeen_shuoba.network.JWebSocketClient;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.adapter.ImageListAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.MyProgressBar;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;

import d.d.b.f_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;

/**
 * One question page shown inside NewHomeworkActivity. Its state is rebuilt from the "data"
 * argument each time the page becomes visible.
 */
public class Type1Fragment extends BaseFragment implements Runnable {
    private String answerJson;
    private int position;
    private String userId;
    private int vipCount;
    private JWebSocketClient webSocketClient;
    private OffLineResultBean offlineResult;
    private ItemDetailBean.ListBean currentItem;
    private MediaPlayer mediaPlayer;
    private boolean isPlaying;
    private boolean mediaPlaying;
    public boolean isRecording;
    private AnimationDrawable speakerAnimation;
    private Mp3Recorder mp3Recorder;
    @BindView
    ImageView mIvLaba;
    @BindView
    ImageView mIvNovip;
    @BindView
    ImageView mIvPlay;
    @BindView
    ImageView mIvStar1;
    @BindView
    ImageView mIvStar2;
    @BindView
    ImageView mIvStar3;
    @BindView
    MyJZVideoPlayer mJzPlayer;
    @BindView
    LinearLayout mLlAnalysis;
    @BindView
    LinearLayout mLlBtn;
    @BindView
    LinearLayout mLlParagraph;
    @BindView
    MyProgressBar mProgressLeft;
    @BindView
    MyProgressBar mProgressMiddle;
    @BindView
    MyProgressBar mProgressRight;
    @BindView
    RelativeLayout mRlBottom;
    @BindView
    RelativeLayout mRlLong;
    @BindView
    RelativeLayout mRlStar;
    @BindView
    RelativeLayout mRlUnfinish;
    @BindView
    RecyclerView mRvQuestionImages;
    @BindView
    ScrollView mSvZy;
    @BindView
    TextView mTvAnalysis;
    @BindView
    TextView mTvAnalysisAnswer;
    @BindView
    TextView mTvCloseAudio;
    @BindView
    TextView mTvComment;
    @BindView
    TextView mTvDesc;
    @BindView
    TextView mTvLeft;
    @BindView
    TextView mTvListen;
    @BindView
    TextView mTvLongContent;
    @BindView
    TextView mTvLook;
    @BindView
    TextView mTvMiddle;
    @BindView
    TextView mTvNext;
    @BindView
    TextView mTvNotes;
    @BindView
    TextView mTvNotes1;
    @BindView
    TextView mTvNum;
    @BindView
    TextView mTvRight;
    @BindView
    TextView mTvShortContent;
    @BindView
    TextView mTvStart;
    @BindView
    TextView mTvWrong;
    @BindView
    TextView mTvZy;
    @BindView
    TextView mView1;
    @BindView
    TextView mView2;
    private int vipType;
    private long startTime;
    private int duration2;
    private NewHomeworkActivity homeworkActivity;
    private String audioPath2;
    private Handler animHandler = new Handler();
    private Handler delayHandler = new Handler();
    private boolean isLowGrade = false;
    private Handler timerHandler = new Handler();
    private ArrayList<Integer> autoNextTypes = new ArrayList<>();
    /**
     * Single background thread, so queued tasks run one at a time in order. It is shut down in
     * onDestroy and cannot be reused after that.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public View getSuccView() {
        // Inflated without a parent. The fragment base attaches the view, so attachToRoot stays
        // false.
        return LayoutInflater.from(mContext).inflate(2131493199, null, false);
    }

    @Override
    protected void initView() {
        getStateLayout().showSuccessView();
        userId = SharedPreferencesUtil.getString2(this.mContext, "userId");
        Typeface typeface = Typeface.createFromAsset(this.mContext.getAssets(), "VisbyRoundCF-Heavy-2.otf");
        mTvComment.setTypeface(typeface);
        String className = SharedPreferencesUtil.getString2(this.mContext, "classname");
        SharedPreferencesUtil.getInt(this.mContext, "schoolId", 0);
        // Exact text match on the stored class name. Any other value, or a missing one, leaves
        // isLowGrade false.
        if (TextUtils.equals("一年级", className) || TextUtils.equals("二年级", className)
                || TextUtils.equals("三年级", className)) {
            isLowGrade = true;
        }
        if (getArguments() != null) {
            position = getArguments().getInt("position", 0);
            // Only the last page in an unfinished homework turns the next button into a submit
            // button. Unless wrongBookId is 1, that button is also hidden.
            if (getArguments().getBoolean("last", false)) {
                if (!homeworkActivity.isFinished) {
                    if (homeworkActivity.wrongBookId != 1) {
                        mTvNext.setVisibility(View.GONE);
                    }
                    mTvNext.setText("提交");
                }
            }
        }
        vipCount = SharedPreferencesUtil.getInt(this.mContext, "vipCount", 0);
        // Summaries are joined with a newline between entries and none after the last, e.g. two
        // entries give "摘要1：a\n摘要2：b". An empty list leaves mSvZy in its layout state.
        if (homeworkActivity.wrongBookId != 1 && !homeworkActivity.summaries.isEmpty()) {
            mSvZy.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < homeworkActivity.summaries.size(); i++) {
                if (i == homeworkActivity.summaries.size() - 1) {
                    builder.append("摘要");
                    builder.append(i + 1);
                    builder.append("：");
                    builder.append(homeworkActivity.summaries.get(i).ContentText);
                } else {
                    builder.append("摘要");
                    builder.append(i + 1);
                    builder.append("：");
                    builder.append(homeworkActivity.summaries.get(i).ContentText);
                    builder.append("\n");
                }
            }
            mTvZy.setText(builder.toString());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof NewHomeworkActivity) {
            homeworkActivity = (NewHomeworkActivity) activity;
        }
    }

    @Override
    public void onDestroy() {
        // Background work is stopped and pending handler callbacks are dropped before the recorder
        // and player are released. Otherwise a late task could touch released objects.
        super.onDestroy();
        ExecutorService service = executorService;
        if (service != null) {
            service.shutdownNow();
        }
        mainHandler.removeCallbacksAndMessages(null);
        animHandler.removeCallbacksAndMessages(null);
        Mp3Recorder recorder = mp3Recorder;
        if (recorder != null) {
            recorder.release();
            // Fields are nulled after release so no later path uses a released recorder or player.
            mp3Recorder = null;
        }
        MediaPlayer player = mediaPlayer;
        if (player != null) {
            player.release();
            mediaPlayer = null;
        }
        Handler handler = timerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        Handler delay = delayHandler;
        if (delay != null) {
            delay.removeCallbacksAndMessages(null);
        }
        try {
            if (webSocketClient != null) {
                webSocketClient.close();
                webSocketClient = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocketClient = null;
        }
        // Static call; it releases every Jzvd player, not only mJzPlayer.
        Jzvd.releaseAllVideos();
    }

    @Subscribe
    public void onEvent(UpdateNoteEvent event) {
        // Every page receives the event. Only the page at the activity's current position applies
        // it.
        if (position == homeworkActivity.getCurrentPosition()) {
            currentItem.setAnswer(event.getAnswer());
            if (event.getNumber() != 0) {
                mTvNotes.setText("拍照上传笔记(" + event.getNumber() + ")");
                mTvNotes1.setText("拍照上传笔记(" + event.getNumber() + ")");
                // mTvStart gets the photo count only if it already shows the note label. A zero
                // count resets the two note labels but leaves mTvStart as it is.
                if (mTvStart.getText().toString().contains("拍照上传笔记")) {
                    mTvStart.setText("拍照上传笔记(" + event.getNumber() + ")");
                }
            } else {
                mTvNotes.setText("拍照上传笔记");
                mTvNotes1.setText("拍照上传笔记");
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean z) {
        if (z) {
            // Cleared first so that repeated visibility changes do not add the same types again.
            autoNextTypes.clear();
            autoNextTypes.add(3);
            autoNextTypes.add(5);
            autoNextTypes.add(19);
            autoNextTypes.add(31);
            autoNextTypes.add(52);
            autoNextTypes.add(53);
            vipType = SharedPreferencesUtil.getInt(mContext, "vip", 0);
            // Reset on every visible transition, so first-time handling reruns each time the page
            // is shown.
            isFirst = true;
            Bundle arguments = getArguments();
            if (arguments != null) {
                currentItem = (ItemDetailBean.ListBean) arguments.getSerializable("data");
                if (homeworkActivity.isFinished) {
                    mRlUnfinish.setVisibility(View.INVISIBLE);
                    if (currentItem.getScoreInterType() == 18) {
                        mTvLook.setText("查看我的笔记");
                        mTvLook.setVisibility(View.VISIBLE);
                    }
                    if (homeworkActivity.wrongBookId == 1 && autoNextTypes.contains(currentItem.getType())
                            && homeworkActivity.homeworkState == 2) {
                        mTvLook.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRlUnfinish.setVisibility(View.VISIBLE);
                }
                if (currentItem.getScoreInterType() == 18) {
                    String answer = currentItem.getAnswer();
                    if (!TextUtils.isEmpty(answer)) {
                        // split() takes a regex, so the pipe is escaped. "a.jpg|b.jpg" gives 2. An
                        // answer made only of separators, such as "|", gives an empty array and
                        // the plain label.
                        String[] photos = answer.split("\\|");
                        if (photos.length != 0) {
                            mTvNotes.setText("拍照上传笔记(" + photos.length + ")");
                            mTvNotes1.setText("拍照上传笔记(" + photos.length + ")");
                        } else {
                            mTvNotes.setText("拍照上传笔记");
                            mTvNotes1.setText("拍照上传笔记");
                        }
                    }
                }
                // answerJson is built from the current homework, user, question and grade.
                // ErrorBookId is added only when wrongBookId is not 1.
                if (currentItem != null) {
                    initTag();
                    JSONObject answerJsonObj = new JSONObject();
                    answerJsonObj.put("HomeworkId", homeworkActivity.homeworkId);
                    answerJsonObj.put("UserId", SharedPreferencesUtil.getString2(mContext, "userId"));
                    answerJsonObj.put("QuestionId", currentItem.getId());
                    answerJsonObj.put("GradeName", SharedPreferencesUtil.getString2(mContext, "classname"));

                    if (homeworkActivity.wrongBookId == 1 && !homeworkActivity.isFinished) {

                    } else {
                        // The analysis panel is shown unless wrongBookId is 1 and the homework is
                        // still unfinished.
                        mLlAnalysis.setVisibility(View.VISIBLE);
                        mTvAnalysisAnswer.setText(currentItem.getAnswerContent());

                        List<String> causal = new ArrayList<>();
                        if (homeworkActivity.wrongBookId != 1) {
                            answerJsonObj.put("ErrorBookId", homeworkActivity.wrongBookId);
                            List<ErrorBookListBean.DataBean.ResultDataBean.AnalysesBean> analyses = homeworkActivity.wrongBookData.Analyses;
                            if (analyses == null || analyses.isEmpty()) {
                                mView2.setVisibility(View.GONE);
                                mTvWrong.setVisibility(View.GONE);
                            } else {
                                StringBuilder stringBuilder = new StringBuilder();
                                // Cause names are joined with "、" and no trailing separator, e.g.
                                // [x, y] gives "x、y".
                                for (int i1 = 0; i1 < analyses.size(); i1++) {
                                    if (i1 == analyses.size() - 1) {
                                        stringBuilder.append(analyses.get(i1).CausalAnalysisName);
                                    } else {
                                        stringBuilder.append(analyses.get(i1).CausalAnalysisName).append("、");
                                    }
                                }
                                mTvWrong.setText(stringBuilder.toString());
                            }
                        } else {
                            mView2.setVisibility(View.GONE);
                            mTvWrong.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(currentItem.errorAnalysis)) {
                            mTvAnalysis.setText(currentItem.errorAnalysis);
                        } else {
                            mView1.setVisibility(View.GONE);
                            mTvAnalysis.setVisibility(View.GONE);
                        }
                    }
                    // Serialized only after every put above, so later changes to answerJsonObj
                    // would not appear in answerJson.
                    answerJson = answerJsonObj.toString();

                    boolean autoPlay = false;
                    if (!TextUtils.isEmpty(currentItem.getQuestionVideo())) {
                        mJzPlayer.setVisibility(View.VISIBLE);
                        // These are static Jzvd settings. They apply to every player in the
                        // process, not only this page.
                        Jzvd.SAVE_PROGRESS = false;
                        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                        // Chinese characters in the video URL are encoded before the player
                        // receives it.
                        mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(currentItem.getQuestionVideo()), "", 0);
                        // When the video starts preparing, it takes priority over the speaker
                        // animation and over audio playback. While recording, the video is paused
                        // again instead and a toast is shown.
                        mJzPlayer.setPrepareListener(() -> {
                            if (isPlaying) {
                                isPlaying = false;
                                if (speakerAnimation != null && speakerAnimation.isRunning()) {
                                    speakerAnimation.stop();
                                    mIvLaba.setImageResource(2131624358);
                                }
                            } else if (mediaPlaying) {
                                try {
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                                mIvPlay.setImageResource(2131624502);
                                mediaPlaying = false;
                            } else if (isRecording) {
                                Jzvd.goOnPlayOnPause();
                                Toast.makeText(homeworkActivity, "录音中，无法播放视频哦", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(currentItem.directionId)) {
                        mTvDesc.setVisibility(View.VISIBLE);
                        mTvDesc.setText(currentItem.directionId);
                    }
                    audioPath2 = currentItem.getAudioPath();
                    duration2 = currentItem.getRecordTime();
                    // The recording limit is padded from the item's recordTime. Values under 5 are
                    // doubled (4 gives 8). Other values are multiplied by 1.5 and truncated by the
                    // int compound assignment (7 gives 10), except for note-photo items
                    // (scoreInterType 18), which keep the original value.
                    if (duration2 < 5) {
                        duration2 *= 2;
                    } else if (currentItem.getScoreInterType() != 18) {//不是拍照上传笔记的情况
                        duration2 *= 1.5;
                    }
                    mTvNum.setText(currentItem.desc);

                    int type = currentItem.getType();
                    // Type 6 uses the short content view. In homeworkMode 0 it always shows the
                    // question content. In other modes it shows the direction when one exists.
                    if (type == 6) {
                        if (homeworkActivity.homeworkMode == 0) {
                            CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvShortContent);
                        } else {
                            if (TextUtils.isEmpty(currentItem.getDirection())) {
                                CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvShortContent);
                            } else {
                                CommonUtils.setHtmlText(currentItem.getDirection(), mTvShortContent);
                            }
                        }
                    } else {
                        CommonUtils.setHtmlText(currentItem.getQuestionContent(), mTvLongContent);
                    }

                    // On screens that are not large, these content kinds are pinned to the top of
                    // mRlLong's frame.
                    if (type == 53 || type == 2 || !TextUtils.isEmpty(currentItem.getQuestionVideo()) || homeworkActivity.isIseEnabled || !TextUtils.isEmpty(currentItem.jsonObject)) {
                        if (!CommonUtils.isLargeScreen(mContext)) {
                            ((FrameLayout.LayoutParams) mRlLong.getLayoutParams()).gravity = Gravity.TOP;
                        }
                    }

                    ImageListAdapter.bindImages(mRvQuestionImages, currentItem.getQuestionImage(), currentItem.paragraphPosition, homeworkActivity);
                    String voice = currentItem.getQuestionAudio();
                    String trainingContent = currentItem.trainingContent;
                    // In homeworkReadType 1, follow-reading training content never auto-plays and
                    // shows the close-audio control instead.
                    if (homeworkActivity.homeworkReadType == 1 && !TextUtils.isEmpty(trainingContent) && (trainingContent.contains("词汇跟读") || trainingContent.contains("单词跟读") || trainingContent.contains("课文跟读"))) {
                        autoPlay = false;
                        mTvCloseAudio.setVisibility(View.VISIBLE);
                    } else {
                        if (TextUtils.isEmpty(voice)) {
                            if (type != 14 && type != 18 && type != 30
                                    && (type == 1 || type == 2 || type == 6 || type == 13 || type == 3 || type == 5 || type == 19 || type == 31 || type == 53)) {
                                // Types 1, 2, 6 and 13 read the answer content aloud. The other
                                // listed types read the question content.
                                String content = type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent();
                                // text without recorded audio is read aloud unless stopSpeakerIfSpeech rejects it
                                autoPlay = !TextUtils.isEmpty(content) && !stopSpeakerIfSpeech(content);
                            }
                        } else {
                            autoPlay = true;
                        }
                    }

                    // In homeworkMode 1 the speaker is hidden and tapping mRlLong does nothing,
                    // whatever autoPlay decides.
                    if (homeworkActivity.homeworkMode == 1) {
                        mRlLong.setClickable(false);
                        mIvLaba.setVisibility(View.GONE);
                    }

                    // Status 0 shows the start controls. Any other status shows the stored result
                    // and the bottom buttons.
                    if (currentItem.getStatus() == 0) {
                        mTvStart.setVisibility(View.VISIBLE);
                        if (currentItem.getScoreInterType() == 18) {//拍照上传笔记的情况
                            mTvNotes1.setVisibility(View.VISIBLE);
                        }
                        if (autoPlay) {
                            mIvLaba.setImageResource(2131231171);
                            // The resource set just above must be an AnimationDrawable, or this
                            // cast throws ClassCastException.
                            speakerAnimation = (AnimationDrawable) mIvLaba.getDrawable();
                            if (speakerAnimation != null && !speakerAnimation.isRunning()) {
                                speakerAnimation.start();
                            }
                            // Recorded audio takes precedence. Without it, the chosen text goes to
                            // loadNetworkVoice unless stopSpeakerIfSpeech rejects it.
                            if (!TextUtils.isEmpty(voice)) {
                                startPlay(voice);
                            } else {
                                if (!stopSpeakerIfSpeech(type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent())){
                                    loadNetworkVoice(type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent());
                                }
                            }
                        } else {
                            mRlLong.setClickable(false);
                            mIvLaba.setVisibility(View.GONE);
                        }
                    } else {
                        // Answered pages with no recorded audio still request speech for the text,
                        // even though autoPlay may hide the speaker below.
                        if (TextUtils.isEmpty(voice)){
                            if (!stopSpeakerIfSpeech(type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent())){
                                loadNetworkVoice(type == 1 || type == 2 || type == 6 || type == 13 ? currentItem.getAnswerContent() : currentItem.getQuestionContent());
                            }
                        }
                        mRlBottom.setVisibility(View.GONE);

                        // A stored offline result is used only when jsonObject is present and ISE
                        // is enabled. Otherwise the star score is shown.
                        if (currentItem != null && !TextUtils.isEmpty(currentItem.jsonObject) && homeworkActivity.isIseEnabled) {
                            try {
                                if (offlineResult == null) {
                                    offlineResult = new OffLineResultBean();
                                }
                                // If parsing throws, result keeps its previous value (null on a
                                // fresh bean), and showOfflineResult is still called.
                                offlineResult.result = new f_2().k(currentItem.jsonObject, OffLineResultBean.ResultBean.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showOfflineResult(true);
                        } else {
                            mRlStar.setVisibility(View.VISIBLE);
                            showScoreResult(currentItem.starCount, true);
                        }
                        mTvStart.setVisibility(View.GONE);
                        mTvNotes1.setVisibility(View.GONE);
                        mLlBtn.setVisibility(View.VISIBLE);

                        if (currentItem.getScoreInterType() == 18) {//拍照上传笔记的情况
                            mTvNotes.setVisibility(View.VISIBLE);
                        }

                        // With wrongBookId 1, the listen button appears only on unfinished
                        // homework and not for scoreInterType 4, 15 or 18.
                        if (homeworkActivity.wrongBookId == 1) {
                            int scoreInterType = currentItem.getScoreInterType();
                            if (scoreInterType != 4 && scoreInterType != 15 && scoreInterType != 18 && !homeworkActivity.isFinished) {
                                mTvListen.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (autoNextTypes.contains(currentItem.getType())) {
                                showViewAnswerButton();
                            }
                            mTvNext.setVisibility(View.VISIBLE);
                            mTvNext.setText("下一题");
                        }
                        if (!autoPlay) {
                            mRlLong.setClickable(false);
                            mIvLaba.setVisibility(View.GONE);
                        }

                        // vipType 0 replaces the stars with the no-vip image.
                        if (vipType == 0) {
                            mIvNovip.setVisibility(View.VISIBLE);
                            mIvStar1.setVisibility(View.INVISIBLE);
                            mIvStar2.setVisibility(View.INVISIBLE);
                            mIvStar3.setVisibility(View.INVISIBLE);
                        } else {
                            mIvNovip.setVisibility(View.GONE);
                            mIvStar1.setVisibility(View.VISIBLE);
                            mIvStar2.setVisibility(View.VISIBLE);
                            mIvStar3.setVisibility(View.VISIBLE);
                            // starCount values outside 0 to 3 leave the star images unchanged.
                            switch (currentItem.starCount) {
                                case 0:
                                    mIvStar1.setImageResource(2131624262);
                                    mIvStar2.setImageResource(2131624262);
                                    mIvStar3.setImageResource(2131624262);
                                    break;
                                case 1:
                                    mIvStar1.setImageResource(2131624263);
                                    mIvStar2.setImageResource(2131624262);
                                    mIvStar3.setImageResource(2131624262);
                                    break;
                                case 2:
                                    mIvStar1.setImageResource(2131624263);
                                    mIvStar2.setImageResource(2131624263);
                                    mIvStar3.setImageResource(2131624262);
                                    break;
                                case 3:
                                    mIvStar1.setImageResource(2131624263);
                                    mIvStar2.setImageResource(2131624263);
                                    mIvStar3.setImageResource(2131624263);
                                    break;
                            }
                            //段落朗读得分
                            if (type == 2 && vipType != 0) {
                                // The paragraph breakdown is hidden when ISE is enabled, but its
                                // values are still filled in.
                                if (!homeworkActivity.isIseEnabled) {
                                    mLlParagraph.setVisibility(View.VISIBLE);
                                }
                                float accuracyScore = currentItem.getAccuracyScore();
                                float fluencyScore = currentItem.getFluencyScore();
                                float integrityScore = currentItem.getIntegrityScore();
                                // Scores are fractions scaled to whole percent and truncated, e.g.
                                // 0.876 gives 87.
                                mTvLeft.setText("" + (int) (integrityScore * 100));
                                mProgressLeft.setProgress((int) (integrityScore * 100));
                                mTvMiddle.setText("" + (int) (fluencyScore * 100));
                                mProgressMiddle.setProgress((int) (fluencyScore * 100));
                                mTvRight.setText("" + (int) (accuracyScore * 100));
                                mProgressRight.setProgress((int) (accuracyScore * 100));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPageStart() {
        super.onPageStart();
        // Reports this page as current, so only it reacts to UpdateNoteEvent. Requires the
        // "position" argument bundle to be present.
        homeworkActivity.updateCurrentPosition(getArguments().getInt("position", 0));
    }
}

package com.ly.seventeen_shuoba.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.recorder.Mp3Recorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Homework item fragment that records an answer, then shows stars, a comment and a praise sound.
 * It keeps a perfect streak in shared preferences under "mPerfectCount" and "list".
 */
public class Type1Fragment extends BaseFragment implements Runnable{
    
    private ItemDetailBean.ListBean currentItem;
    private Handler countdownHandler = new Handler();
    private long startTime, startTime2;

    private NewHomeworkActivity homeworkActivity;
    private Handler handler = new Handler();
    private Handler uiHandler = new Handler();

    private String audioUrl;
    private Mp3Recorder loadingDialog;
    private File audioFile;
    private int duration;
    public boolean isRecording;
    private boolean isPlaying;
    private MediaPlayer mediaPlayer;
    private int remainingSeconds;

    @BindView(R.id.iv_start)
    TextView mTvStart;

    @BindView(R.id.iv_star1)
    ImageView mIvStar1;

    @BindView(R.id.iv_star2)
    ImageView mIvStar2;

    @BindView(R.id.iv_star3)
    ImageView mIvStar3;

    @BindView(R.id.tv_comment)
    TextView mTvComment;

    @BindView(R.id.tv_comments)
    TextView mTvComments;

    @BindView(R.id.rl_perfect)
    ConstraintLayout mRlPerfect;

    @BindView(R.id.iv_perfect_num)
    ImageView mIvPerfect;

    @BindView(R.id.iv_perfect_bg)
    ImageView mIvStarBg;
    boolean isFirst = false;
    private boolean hasScored = false;
    private float answerScore, previousScore;
    private String userId;
    private boolean mediaPlaying;
    private List<String> answerList = new ArrayList<>();
    private int maxVolume = 0;

    /**
     * Grade -1 derives the stars from answerScore; grades 0 to 3 give the star count directly.
     * With onlyMarked, stars and text are still drawn, but no sound plays, the saved streak is
     * left alone and no overlay shows. hasScored picks fixed phrases instead of random phrase
     * groups. Any other grade changes nothing, but updateStudentStatus still runs.
     */
    private void showScoreResult(int grade, boolean onlyMarked) {
        //分值_评论
        boolean isScoreVoiceOn = CommonUtils.isScoreVoiceOn(mContext);

        int perfectKeyTag;
        switch (grade) {
            case -1:
                // grade derived from the raw score
                if (hasScored) {//是否仅评分
                    // With hasScored the bands are: below 0.3 no star, 0.3 up to 0.6 one, 0.6 up
                    // to 0.8 two, 0.8 and above three, each with a fixed phrase.
                    if (answerScore < 0.3) {
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("再试一次哦"), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mTvComment.setText("再试一次哦");
                        mIvStar1.setImageResource(R.mipmap.ic_offer);
                        mIvStar2.setImageResource(R.mipmap.ic_offer);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        // Any result below three stars breaks the streak: the count goes back to
                        // -1 and the saved id list is emptied.
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                    } else if (answerScore >= 0.3 && answerScore < 0.6) {
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("不错哦"), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mTvComment.setText("不错哦");
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_offer);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                    } else if (answerScore >= 0.6 && answerScore < 0.8) {
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("干得漂亮"), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mTvComment.setText("干得漂亮");
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_get);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                    } else {
                        // No phrase sound is played here; only the perfect or combo sound below.
                        mTvComment.setText("简直完美");
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_get);
                        mIvStar3.setImageResource(R.mipmap.ic_get);
                        // Perfect streak: mPerfectCount starts at -1, and each perfect on an item
                        // id not yet in the saved list adds one. Three distinct perfects in a row
                        // therefore read -1, 0, 1, 2.
                        perfectKeyTag = SharedPreferencesUtil.getInt2(mContext, "mPerfectCount", -1);
                        answerList = SharedPreferencesUtil.getSerializableList(mContext, "list");
                        if (answerList != null) {
                            // Another perfect on the same item id leaves the count unchanged, so
                            // retrying one item cannot build a streak.
                            if (!answerList.contains("" + currentItem.getId())) {
                                perfectKeyTag++;
                            }
                        } else {
                            // If no list is saved yet, the perfect counts as new. The fresh list
                            // is saved below, so answerList is never null after this block.
                            answerList = new ArrayList<>();
                            perfectKeyTag++;
                        }
                        if (isScoreVoiceOn) {
                            // A value of 2 or more means at least three distinct perfects in a
                            // row, which plays the combo sound instead of the normal praise sound.
                            if (perfectKeyTag >= 2) {
                                homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f,
                                        0, 0, 1.0f);
                            } else {
                                homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("简直完美"), 1.0f, 1.0f,
                                        0, 0, 1.0f);
                            }
                        }
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", perfectKeyTag);
                        answerList.add("" + currentItem.getId());
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                        // The perfect animation runs only when score voice is on. The star scales
                        // 0.5, 1.0, 1.1, 1.0 over 700 ms, a slight overshoot. Both images are
                        // hidden at 1500 ms, about 800 ms after it settles.
                        if (isScoreVoiceOn) {
                            mIvStarBg.setVisibility(View.VISIBLE);
                            mIvPerfect.setVisibility(View.VISIBLE);
                            ObjectAnimator starXAnimator = ObjectAnimator.ofFloat(mIvPerfect, "scaleX", 0.5f, 1.0f, 1.1f, 1.0f);
                            ObjectAnimator starYAnimator = ObjectAnimator.ofFloat(mIvPerfect, "scaleY", 0.5f, 1.0f, 1.1f, 1.0f);
                            AnimatorSet animatorSet = new AnimatorSet();
                            animatorSet.play(starXAnimator).with(starYAnimator);
                            animatorSet.setDuration(700);
                            animatorSet.start();
                            uiHandler.postDelayed(() -> {
                                if (mIvStarBg != null) {
                                    mIvStarBg.setVisibility(View.GONE);
                                    mIvPerfect.setVisibility(View.GONE);
                                }
                            },1500L);
                        }
                    }
                }else {
                    // Without hasScored the bands are stricter and the phrase is random: below 0.6
                    // no star, 0.6 up to 0.8 one, 0.8 to 0.95 inclusive two, above 0.95 three. For
                    // example 0.95 gets two stars and 0.96 gets three.
                    if (answerScore < 0.6) {
                        String comment = CommonUtils.getRandomPhrase(0);
                        // The chosen phrase is stored on homeworkActivity.items at index duration.
                        // The perfect overlay reads it back from there, so it must be written
                        // before that overlay is shown.
                        homeworkActivity.items.get(duration).comment = comment;
                        mTvComment.setText(comment);
                        if (isScoreVoiceOn) {
                            // The phrase text itself is the sound key, so each phrase
                            // getRandomPhrase returns needs a sound loaded under the same text.
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mIvStar1.setImageResource(R.mipmap.ic_offer);
                        mIvStar2.setImageResource(R.mipmap.ic_offer);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                    } else if (answerScore >= 0.6 && answerScore < 0.8) {
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_offer);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                        String comment;
                        // A rise from a previous score below 0.6 picks phrase group 4 instead of
                        // group 1.
                        if (previousScore < 0.6) {
                            comment =CommonUtils.getRandomPhrase(4);
                            homeworkActivity.items.get(duration).comment = comment;
                        }else {
                            comment =CommonUtils.getRandomPhrase(1);
                            homeworkActivity.items.get(duration).comment = comment;
                        }
                        mTvComment.setText(comment);
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                    } else if (answerScore >= 0.8 && answerScore <= 0.95) {
                        String comment = CommonUtils.getRandomPhrase(2);
                        homeworkActivity.items.get(duration).comment = comment;
                        mTvComment.setText(comment);
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                        answerList.clear();
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                        if (isScoreVoiceOn) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                        }
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_get);
                        mIvStar3.setImageResource(R.mipmap.ic_offer);
                    } else {
                        mIvStar1.setImageResource(R.mipmap.ic_get);
                        mIvStar2.setImageResource(R.mipmap.ic_get);
                        mIvStar3.setImageResource(R.mipmap.ic_get);
                        perfectKeyTag = SharedPreferencesUtil.getInt2(mContext, "mPerfectCount", -1);
                        answerList = SharedPreferencesUtil.getSerializableList(mContext, "list");
                        if (answerList != null) {
                            if (!answerList.contains("" + currentItem.getId())) {
                                perfectKeyTag++;
                            }
                        } else {
                            answerList = new ArrayList<>();
                            perfectKeyTag++;
                        }
                        // Both branches pick from phrase group 3; only the sound differs, the
                        // combo sound or the phrase's own sound.
                        if (perfectKeyTag >= 2) {
                            String comment = CommonUtils.getRandomPhrase(3);
                            homeworkActivity.items.get(duration).comment = comment;
                            mTvComment.setText(comment);
                            if (isScoreVoiceOn) {
                                homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f,
                                        0, 0, 1.0f);
                            }
                        } else {
                            String comment = CommonUtils.getRandomPhrase(3);
                            homeworkActivity.items.get(duration).comment = comment;
                            mTvComment.setText(comment);
                            if (isScoreVoiceOn) {
                                homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f,
                                        0, 0, 1.0f);
                            }
                        }
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", perfectKeyTag);
                        answerList.add("" + currentItem.getId());
                        SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                        // The streak overlay with the count image and comment shows only when
                        // score voice is on, and it is hidden after 2 s.
                        if (isScoreVoiceOn) {
                            mRlPerfect.setVisibility(View.VISIBLE);
                            // This reads the comment written just above, so the assignment must
                            // come first.
                            mTvComments.setText(homeworkActivity.items.get(duration).comment);
                            setPerfectNumImage(perfectKeyTag);
                            uiHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The view field is checked because it may be null by the time
                                    // this runs 2 s later.
                                    if (mRlPerfect != null) {
                                        mRlPerfect.setVisibility(View.GONE);
                                    }
                                }
                            },2000L);
                        }
                    }
                }
                break;
            case 0:
                if (hasScored) {//是否仅评分
                    mTvComment.setText("再试一次哦");
                    if (isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("再试一次哦"), 1.0f, 1.0f, 0, 0, 1.0f);
                    }

                }else {
                    String comment = CommonUtils.getRandomPhrase(0);
                    homeworkActivity.items.get(duration).comment = comment;
                    mTvComment.setText(comment);
                    if (isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment),  1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                mIvStar1.setImageResource(R.mipmap.ic_offer);
                mIvStar2.setImageResource(R.mipmap.ic_offer);
                mIvStar3.setImageResource(R.mipmap.ic_offer);
                // With onlyMarked the saved streak and id list are left as they are.
                if (!onlyMarked) {
                    SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                    answerList.clear();
                    SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                }
                break;
            case 1:
                if (hasScored) {//是否仅评分
                    mTvComment.setText("不错哦");
                    if (isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("不错哦"), 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }else {
                    String comment;
                    // Same rule as the derived one-star case: group 4 after a previous score below
                    // 0.6, otherwise group 1.
                    if (previousScore < 0.6) {
                        comment =CommonUtils.getRandomPhrase(4);
                        homeworkActivity.items.get(duration).comment = comment;
                    }else {
                        comment =CommonUtils.getRandomPhrase(1);
                        homeworkActivity.items.get(duration).comment = comment;
                    }
                    mTvComment.setText(comment);
                    if (isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                mIvStar1.setImageResource(R.mipmap.ic_get);
                mIvStar2.setImageResource(R.mipmap.ic_offer);
                mIvStar3.setImageResource(R.mipmap.ic_offer);
                if (!onlyMarked) {
                    SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                    answerList.clear();
                    SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                }
                break;
            case 2:
                if (hasScored) {//是否仅评分
                    mTvComment.setText("干得漂亮");
                    if(isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("干得漂亮"), 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }else {
                    String comment = CommonUtils.getRandomPhrase(2);
                    homeworkActivity.items.get(duration).comment = comment;
                    mTvComment.setText(comment);
                    if(isScoreVoiceOn && !onlyMarked) {
                        homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f, 0, 0, 1.0f);
                    }
                }
                mIvStar1.setImageResource(R.mipmap.ic_get);
                mIvStar2.setImageResource(R.mipmap.ic_get);
                mIvStar3.setImageResource(R.mipmap.ic_offer);
                if (!onlyMarked) {
                    SharedPreferencesUtil.putInt(mContext, "mPerfectCount", -1);
                    answerList.clear();
                    SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                }
                break;
            case 3:
                if (hasScored) {//是否仅评分
                    mTvComment.setText("简直完美");
                    perfectKeyTag = SharedPreferencesUtil.getInt2(mContext, "mPerfectCount", -1);
                    // With onlyMarked the count is read but neither advanced nor saved, and
                    // answerList keeps its in-memory contents.
                    if (!onlyMarked) {
                        answerList = SharedPreferencesUtil.getSerializableList(mContext, "list");
                        if (answerList != null) {
                            if (!answerList.contains("" + currentItem.getId())) {
                                perfectKeyTag++;
                            }
                        } else {
                            answerList = new ArrayList<>();
                            perfectKeyTag++;
                        }
                    }
                    if (isScoreVoiceOn && !onlyMarked) {
                        if (perfectKeyTag >= 2) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f,
                                    0, 0, 1.0f);
                        } else {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("简直完美"), 1.0f, 1.0f,
                                    0, 0, 1.0f);
                        }
                    }
                    if (!onlyMarked) {
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", perfectKeyTag);
                    }
                }else {
                    perfectKeyTag = SharedPreferencesUtil.getInt2(mContext, "mPerfectCount", -1);
                    if (!onlyMarked) {
                        answerList = SharedPreferencesUtil.getSerializableList(mContext, "list");
                        if (answerList != null) {
                            if (!answerList.contains("" + currentItem.getId())) {
                                perfectKeyTag++;
                            }
                        } else {
                            answerList = new ArrayList<>();
                            perfectKeyTag++;
                        }
                    }
                    if (perfectKeyTag >= 2) {
                        String comment = CommonUtils.getRandomPhrase(3);
                        homeworkActivity.items.get(duration).comment = comment;
                        mTvComment.setText(comment);
                        if (isScoreVoiceOn && !onlyMarked) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get("星星3连击"), 1.0f, 1.0f,
                                    0, 0, 1.0f);
                        }
                    } else {
                        String comment = CommonUtils.getRandomPhrase(3);
                        homeworkActivity.items.get(duration).comment = comment;
                        mTvComment.setText(comment);
                        if (isScoreVoiceOn && !onlyMarked) {
                            homeworkActivity.lastPosition = homeworkActivity.soundPool.play(homeworkActivity.soundIds.get(comment), 1.0f, 1.0f,
                                    0, 0, 1.0f);
                        }
                    }
                    if (!onlyMarked) {
                        SharedPreferencesUtil.putInt(mContext, "mPerfectCount", perfectKeyTag);
                    }
                }
                mIvStar1.setImageResource(R.mipmap.ic_get);
                mIvStar2.setImageResource(R.mipmap.ic_get);
                mIvStar3.setImageResource(R.mipmap.ic_get);
                // On this path answerList was re-read above, so adding the id here keeps the saved
                // list in step with the saved count.
                if (!onlyMarked) {
                    answerList.add("" + currentItem.getId());
                    SharedPreferencesUtil.putSerializableList(mContext, "list", answerList);
                }
                // hasScored shows the star animation for 1.5 s; otherwise the streak overlay shows
                // for 2 s.
                if (isScoreVoiceOn && !onlyMarked) {
                    if (hasScored) {
                        mIvStarBg.setVisibility(View.VISIBLE);
                        mIvPerfect.setVisibility(View.VISIBLE);
                        ObjectAnimator starXAnimator = ObjectAnimator.ofFloat(mIvPerfect, "scaleX", 0.5f, 1.0f, 1.1f, 1.0f);
                        ObjectAnimator starYAnimator = ObjectAnimator.ofFloat(mIvPerfect, "scaleY", 0.5f, 1.0f, 1.1f, 1.0f);
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.play(starXAnimator).with(starYAnimator);
                        animatorSet.setDuration(700);
                        animatorSet.start();
                        uiHandler.postDelayed(() -> {
                            if (mIvStarBg != null) {
                                mIvStarBg.setVisibility(View.GONE);
                                mIvPerfect.setVisibility(View.GONE);
                            }
                        },1500L);
                    }else {
                        mRlPerfect.setVisibility(View.VISIBLE);
                        mTvComments.setText(homeworkActivity.items.get(duration).comment);
                        setPerfectNumImage(perfectKeyTag);
                        uiHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mRlPerfect != null) {
                                    mRlPerfect.setVisibility(View.GONE);
                                }
                            }
                        },2000L);
                    }
                }
                break;
        }

        // 表扬
        if (hasScored) {
            if (answerScore < 0.3) {//再试一次哦
            }else if (answerScore >= 0.3 && answerScore < 0.6) {//不错哦
            }else if (answerScore >= 0.6) {
                if (answerScore < 0.8) {//干得漂亮
                }else if (answerScore == 0.8) {//简直完美
                }
            }
        }else {
            if (answerScore < 0.6) {//小于0.6分
            }else if (answerScore >= 0.6 && answerScore < 0.8) {//小于0.8，大于0.6分
            }else if(answerScore >= 0.8) {
                if (answerScore < 0.95) {
                }else if (answerScore == 0.95) {
                }
            }
        }
        // This runs for every grade, including calls with onlyMarked.
        updateStudentStatus(userId, currentItem.getRecordTime());

    }


    /**
     * Records to a file per item. When the recorder finishes, it updates the start label and then
     * either uploads the audio or starts scoring.
     */
    private void startRecording(int currentPosition, int currentType) {
        isRecording = true;

        try {
            // Position and type are joined as text, so position 3 and type 1 give voice/31.wav
            // under the external cache dir. An existing file with that name is reused.
            audioFile = new File(mContext.getExternalCacheDir().getAbsolutePath() + "/voice/" + currentPosition+currentType + ".wav");
            File parentFile = audioFile.getParentFile();
            // The voice folder must exist before createNewFile, which throws IOException when the
            // parent directory is missing.
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!audioFile.exists()) {
                audioFile.createNewFile();
            }
            loadingDialog = new Mp3Recorder(audioFile);
            loadingDialog.setListener(new Mp3Recorder.OnFinishListener() {

                @Override
                public void onFinish() {
                    // The callback can arrive after the activity is destroyed; nothing is touched
                    // then.
                    if (homeworkActivity.isDestroyed()) {
                        return;
                    }
                    // ignore recordings that are too short
                    if (startTime2 - startTime <= 500) {

                        return;
                    }

                    Log.e("Type1Fragment", "onFinish: mMaxVolume" + "=" + maxVolume);

                    volumeHandler.post(() -> {

                        int scoreInterType = currentItem.getScoreInterType();
                        if (scoreInterType == 18) {
                            int number = 0;
                            String answer = currentItem.getAnswer();

                            if (!TextUtils.isEmpty(answer)) {
                                // The label counts '|'-separated parts, so "a|b|c" gives 3. split
                                // drops trailing empty parts, so "a|b|" gives 2. An empty or null
                                // answer keeps the plain label.
                                number = answer.split("\\|").length;

                            }
                            if (number != 0) {
                                mTvStart.setText("拍照上传笔记(" + number + ")");
                            }else {
                                mTvStart.setText("拍照上传笔记");
                            }

                        }

                    });

                    int scoreInterType = currentItem.getScoreInterType();
                    // Offline upload happens only when isIseEnabled is set and scoreInterType is 1
                    // or 2; every other case goes to startScoring.
                    if (homeworkActivity.isIseEnabled && (scoreInterType == 1 || scoreInterType == 2)) {
                        uploadOfflineAudio();
                    }else {
                        startScoring();

                    }


                }

            });
            loadingDialog.start();
            // Runs this fragment's own run() on a separate thread alongside the recorder.
            new Thread(this).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}

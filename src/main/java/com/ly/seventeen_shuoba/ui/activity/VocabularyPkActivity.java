/*
 * Runs a one-on-one vocabulary duel between the user and a simulated opponent, each starting with
 * 10 points. initView reads the book and opponent details, initData requests a game id,
 * loadVocabulary fetches the questions, and onVocabularyLoaded builds one web fragment per
 * question before resetState starts both sides. The user side advances through a per-question
 * CountDownTimer and onUserAnswer. The opponent side is a chain of RobotTask callbacks on the main
 * Handler whose delay and hit chance depend on the tier. Each answer takes a point from one side,
 * and the shared finished flags make the result screen open once and the activity close only after
 * both sides are done.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ly.seventeen_shuoba.bean.VocabularyListBean;
import com.ly.seventeen_shuoba.model.IntLongPair;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.FragmentListPagerAdapter;
import com.ly.seventeen_shuoba.ui.bean.PkBookBean;
import com.ly.seventeen_shuoba.ui.bean.PkMatchBotBean;
import com.ly.seventeen_shuoba.ui.fragment.VocabularyPkWebFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class VocabularyPkActivity extends BaseActivity {
    /**
     * Opponent strength levels; a higher tier answers sooner in computeRobotDelay and hits more
     * often in robotAnswer.
     */
    public enum Tier {
        BRONZE,
        SILVER,
        GOLD,
        DIAMOND,
        GOD}

    private String userId;
    /**
     * Set by onVocabularyLoaded; after sorting, its QuestionList order matches the pager pages,
     * and both sides index it by position.
     */
    public VocabularyListBean.DataBean vocabularyData;
    private PkBookBean pkBook;
    /**
     * Game id returned by matchBot; it is sent with the question request and passed on to the
     * result screen.
     */
    private String gameId;

    @BindView(R.id.tv_timer_value)
    TextView mTvTimerValue;
    @BindView(R.id.ll_timer)
    LinearLayout mLlTimer;
    @BindView(R.id.iv_avatar_left)
    RoundedImageView mIvAvatarLeft;
    @BindView(R.id.tv_name_left)
    TextView mTvNameLeft;
    @BindView(R.id.tv_score_left)
    TextView mTvScoreLeft;
    @BindView(R.id.ll_dots_left)
    LinearLayout mLlDotsLeft;
    @BindView(R.id.iv_avatar_right)
    RoundedImageView mIvAvatarRight;
    @BindView(R.id.tv_name_right)
    TextView mTvNameRight;
    @BindView(R.id.tv_score_right)
    TextView mTvScoreRight;
    @BindView(R.id.ll_dots_right)
    LinearLayout mLlDotsRight;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    /**
     * In this class only nextQuestion moves the pager, so its current item is the index of the
     * user's open question.
     */
    @BindView(R.id.vp_layout)
    NoTouchViewPager mVpLayout;

    /**
     * Set in resetState; both sides' elapsed times are measured from it.
     */
    private long startTime;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentListPagerAdapter pagerAdapter;

    private Tier tier = Tier.BRONZE;

    /**
     * Points left for each side, counting down from 10; a side at 0 ends the game. The left dot
     * row tracks userRemaining and the right row tracks robotRemaining.
     */
    private int userRemaining = 10;
    private int robotRemaining = 10;
    private Handler handler = new Handler();
    /**
     * The most recently posted opponent callback, kept so it can be removed from handler when the
     * opponent finishes or a side runs out.
     */
    private Runnable robotTask;
    private Random random = new Random();

    /**
     * True while the user may still answer the open question; the first of an answer, a timeout or
     * a knockout clears it, so each question is scored only once.
     */
    private boolean questionTimerRunning = false;
    /**
     * userFinished and robotFinished make onUserFinished and onRobotFinished act once each;
     * gameOver is set only when a side reaches 0 and stops any further opponent answers.
     */
    private boolean userFinished = false;
    private boolean robotFinished = false;
    private boolean gameOver = false;
    private CountDownTimer countDownTimer;

    private boolean vibrateEnabled;

    /**
     * Count of questions the opponent has answered; computeRobotDelay also uses it as the index of
     * the opponent's next question.
     */
    private int robotProgress = 0;

    /**
     * Must run after fragments and vocabularyData are filled, because scheduleRobotAnswer reads
     * fragments.size() and startQuestionTimer reads the question list.
     */
    private void resetState() {
        userRemaining = 10;
        robotRemaining = 10;
        startTime = System.currentTimeMillis();
        userFinished = false;
        robotFinished = false;
        gameOver = false;
        robotProgress = 0;

        // With no tier name the tier keeps its previous value, BRONZE at first; a name outside the
        // four listed ones also gives BRONZE.
        if (pkBook != null && pkBook.tierName != null) {
            switch (pkBook.tierName) {
                case "词神":
                    tier = Tier.GOD;
                    break;
                case "钻石":
                    tier = Tier.DIAMOND;
                    break;
                case "黄金":
                    tier = Tier.GOLD;
                    break;
                case "白银":
                    tier = Tier.SILVER;
                    break;
                case "青铜":
                default:
                    tier = Tier.BRONZE;
                    break;
            }
        }
        // Rebuilding both rows with 10 full dots also resets both score texts to 10/10.
        fillDots(mLlDotsLeft, 10, true);
        fillDots(mLlDotsRight, 10, false);
        scheduleRobotAnswer();
        startQuestionTimer();
    }

    /**
     * Example: a GOLD opponent on a 10 s question waits 10*1000*(0.4 + r*0.1) ms, between 4000 and
     * 5000 ms; on a 20 s question the range is 8000 to 10000 ms.
     */
    private long computeRobotDelay() {
        int timeLimitSec = 10;
        // When the data is missing or the index is past the list, the 10 s default is used.
        if (vocabularyData != null && vocabularyData.QuestionList != null && robotProgress < vocabularyData.QuestionList.size()) {
            int displayMode = vocabularyData.QuestionList.get(robotProgress).DisplayMode;
            // The same display modes get 20 s in startQuestionTimer, so both sides work against
            // the same limit for a question.
            if (displayMode == 5 || displayMode == 6 || displayMode == 7 || displayMode == 30 || displayMode == 220) {
                timeLimitSec = 20;
            }
        }
        float minRatio, maxRatio;
        switch (tier) {
            case BRONZE:
                minRatio = 0.6f;
                maxRatio = 0.7f;
                break;
            case SILVER:
                minRatio = 0.5f;
                maxRatio = 0.6f;
                break;
            case GOLD:
                minRatio = 0.4f;
                maxRatio = 0.5f;
                break;
            case DIAMOND:
                minRatio = 0.3f;
                maxRatio = 0.4f;
                break;
            case GOD:
                minRatio = 0.2f;
                maxRatio = 0.3f;
                break;
            // All five tiers are handled above, so this branch is not taken.
            default:
                minRatio = 0;
                maxRatio = 0;
        }
        // nextFloat returns a value in [0, 1), so the delay lies from the minimum ratio up to, but
        // not including, the maximum.
        return (long) (timeLimitSec * 1000 * (minRatio + random.nextFloat() * (maxRatio - minRatio)));
    }

    /**
     * Posts the next RobotTask, or ends the opponent's run once it has answered as many questions
     * as there are pages or has lost all of its points.
     */
    private void scheduleRobotAnswer() {
        if (gameOver || robotFinished) return;
        // The total comes from the fragment list, so with no questions the opponent finishes at
        // once.
        int totalQuestions = fragments.size();
        if (robotProgress >= totalQuestions || robotRemaining <= 0) {
            Log.d("VocabularyPkActivity", "机器人完成所有题目或死亡，结束游戏。计数: " + robotProgress);
            onRobotFinished();
            return;
        }
        long delayMs = computeRobotDelay();
        Log.d("VocabularyPkActivity", "安排机器人在 " + delayMs + "ms 后作答。当前计数: " + robotProgress);
        robotTask = new VocabularyPkActivity.RobotTask();
        handler.postDelayed(robotTask, delayMs);
    }

    /**
     * Publishes the opponent's final points and elapsed time as a sticky IntLongPair, so a
     * subscriber that registers later can still read it; initView clears any earlier one.
     */
    private void onRobotFinished() {
        if (robotFinished) return;
        robotFinished = true;
        if (handler != null) {
            handler.removeCallbacks(robotTask);
        }
        // The values are copied into finals before the thread starts, so the posted pair reflects
        // the moment the opponent finished.
        final int robotRemainingFinal = robotRemaining;
        final long robotTimeFinal = System.currentTimeMillis() - startTime;
        // 子线程发事件，传递 robotRemaining & robotTime
        new Thread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().postSticky(new IntLongPair(robotRemainingFinal, robotTimeFinal));
                // UI 线程判断是否结束
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While the user is still playing the activity stays open; onUserFinished
                        // later closes it because robotFinished is then already true.
                        if (!userFinished) {
                            Log.d("VocabularyPkActivity", "机器人先完成，等待用户完成...");
                            return;
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Stops the user's timer and opens the result screen with the user's points, elapsed time,
     * game id and book; the activity closes here only if the opponent is already done, otherwise
     * the opponent's finish closes it.
     */
    private void onUserFinished() {
        if (userFinished) return;
        userFinished = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long userTime = System.currentTimeMillis() - startTime;
        PkResultActivity.launch(this, userRemaining, userTime, gameId, pkBook);
        if (robotFinished) {
            finish();
        }
    }

    /**
     * Needs pkBook and gameId, so it is called from initData's success path; code 0 shows the
     * content and builds the game, while other codes or a failure show the error state, from which
     * reLoad restarts at initData.
     */
    private void loadVocabulary() {
        sSharedApi.getPkVocabularyList(userId, pkBook.id, pkBook.tierName, gameId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<VocabularyListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onResult(VocabularyListBean bean) {
                        if (bean.Code == 0) {
                            mStateLayout.showCustom();
                            onVocabularyLoaded(bean);
                        } else {
                            mStateLayout.showError();
                        }
                    }
                });
    }

    /**
     * Replaces the container's children with count dots, each 8 dp square with a 2 dp right
     * margin; updateDots later casts these children to ImageView.
     */
    private void fillDots(LinearLayout container, int count, boolean isLeft) {
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(this);
            dot.setImageResource(isLeft ? R.drawable.ic_pk_dot_left : R.drawable.ic_pk_dot_right);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(com.blankj.utilcode.util.SizeUtils.dp2px(8.0F),
                    com.blankj.utilcode.util.SizeUtils.dp2px(8.0F));
            layoutParams.rightMargin = com.blankj.utilcode.util.SizeUtils.dp2px(2.0F);
            container.addView(dot, layoutParams);
        }
        updateScoreText(count, isLeft);
    }

    /**
     * After the last page the user has no questions left, so checkGameEnd, with both sides above
     * 0, marks only the user finished.
     */
    private void nextQuestion() {
        int current = mVpLayout.getCurrentItem();
        if (current < fragments.size() - 1) {
            mVpLayout.setCurrentItem(current + 1);
            startQuestionTimer();
        } else {
            checkGameEnd();
        }
    }

    /**
     * Draws a number from 0 to 99 for each opponent answer; a hit takes a point from the user and
     * a miss takes one from the opponent. Example: SILVER hits when the draw is below 60, about 60
     * of every 100 answers.
     */
    private void robotAnswer() {
        if (gameOver || robotFinished) return;
        Log.d("VocabularyPkActivity", "机器人执行作答");
        robotProgress++;
        boolean robotHits = false;
        int rand = random.nextInt(100);
        switch (tier) {
            case BRONZE:
                robotHits = rand < 50;
                break;
            case SILVER:
                robotHits = rand < 60;
                break;
            case GOLD:
                robotHits = rand < 70;
                break;
            case DIAMOND:
                robotHits = rand < 80;
                break;
            case GOD:
                robotHits = rand < 90;
                break;
        }
        if (robotHits) {
            userRemaining--;
            updateDots(mLlDotsLeft, userRemaining, true);
        } else {
            robotRemaining--;
            updateDots(mLlDotsRight, robotRemaining, false);
        }
        // On a knockout, the user's timer and any pending opponent task are stopped first; the
        // follow-up call in RobotTask then returns because checkGameEnd has set the finished
        // flags.
        if (userRemaining <= 0 || robotRemaining <= 0) {
            questionTimerRunning = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (handler != null) {
                handler.removeCallbacks(robotTask);
            }
            checkGameEnd();
        }
    }

    /**
     * Sorts questions by PracticeMode in ascending order so questions of the same mode sit
     * together, and turns each one into a VocabularyPkWebFragment whose arguments carry the
     * question and, for the final one, the isLast flag.
     */
    private void onVocabularyLoaded(VocabularyListBean bean) {
        vocabularyData = bean.Data;
        if (vocabularyData.QuestionList != null && !vocabularyData.QuestionList.isEmpty()) {
            // 按 PracticeMode 排序
            Collections.sort(vocabularyData.QuestionList, (a, b) -> a.PracticeMode - b.PracticeMode);

            ArrayMap<Integer, Integer> map = new ArrayMap<>();
            for (int i = 0; i < vocabularyData.QuestionList.size(); i++) {
                int practiceMode = vocabularyData.QuestionList.get(i).PracticeMode;
                if (map.containsKey(practiceMode)) {
                    map.put(practiceMode, map.get(practiceMode) + 1);
                } else {
                    map.put(practiceMode, 1);
                }
            }

            for (int i = 0; i < vocabularyData.QuestionList.size(); i++) {
                VocabularyListBean.DataBean.QuestionListBean question = vocabularyData.QuestionList.get(i);
                // Each question is tagged with the user id before it is serialized into its
                // fragment.
                question.UserId = userId;
                Fragment fragment = new VocabularyPkWebFragment();
                Bundle bundle = new Bundle();
                if (i == vocabularyData.QuestionList.size() - 1) {
                    bundle.putSerializable("isLast", true);
                }
                // FactorInfo is copied from the first QuestionBasicList entry with the same
                // QuestionId; when nothing matches, the question keeps its own value.
                for (int j = 0; j < vocabularyData.QuestionBasicList.size(); j++) {
                    if (vocabularyData.QuestionBasicList.get(j).QuestionId == question.QuestionId) {
                        question.FactorInfo = vocabularyData.QuestionBasicList.get(j).FactorInfo;
                        break;
                    }
                }
                bundle.putSerializable("data", question);
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        // An empty or missing list still reaches resetState, which then finishes both sides at
        // once because there are no pages.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mVpLayout.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the current one alive, so nearby questions are
        // prepared ahead.
        mVpLayout.setOffscreenPageLimit(4);
        resetState();
    }

    /**
     * robotAvatar 0 shows the boy picture for the opponent and any other value shows the girl
     * picture; name is the opponent's display name.
     */
    public static void start4(Context context, PkBookBean bookBean, String name, int robotAvatar) {
        Intent intent = new Intent(context, VocabularyPkActivity.class);
        intent.putExtra("book", bookBean);
        intent.putExtra("name", name);
        intent.putExtra("robotAvatar", robotAvatar);
        context.startActivity(intent);
    }

    /**
     * Example: a 10 s question runs for 10500 ms with 1 s ticks, so the display shows about 10
     * down to 1, and onFinish shows 0; the extra 500 ms lets the first tick show the full count.
     */
    private void startQuestionTimer() {
        if (userRemaining <= 0 || robotRemaining <= 0) {
            checkGameEnd();
            return;
        }
        int currentPosition = mVpLayout.getCurrentItem();
        if (vocabularyData.QuestionList == null || currentPosition >= vocabularyData.QuestionList.size()) {
            checkGameEnd();
            return;
        }
        questionTimerRunning = true;
        int timeLimit = 10;
        int displayMode = vocabularyData.QuestionList.get(currentPosition).DisplayMode;
        if (displayMode == 5 || displayMode == 6 || displayMode == 7 || displayMode == 30 || displayMode == 220) {
            timeLimit = 20;
        }
        updateTimerText(timeLimit);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(timeLimit * 1000 + 500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                updateTimerText(seconds);
            }

            @Override
            public void onFinish() {
                updateTimerText(0);
                // A timeout counts as a wrong answer; the flag check keeps a question that was
                // already scored from losing a second point.
                if (questionTimerRunning) {
                    questionTimerRunning = false;
                    userRemaining--;
                    updateDots(mLlDotsLeft, userRemaining, true);
                    if (userRemaining <= 0) {
                        checkGameEnd();
                    } else {
                        nextQuestion();
                    }
                }
            }
        }.start();
    }

    /**
     * With a side at 0, it sets gameOver and finishes both sides, which opens the result and
     * closes the activity. Otherwise the user has run out of questions, so only the user is marked
     * finished and the opponent continues until scheduleRobotAnswer ends it.
     */
    private void checkGameEnd() {
        if (gameOver) return;
        if (robotRemaining <= 0 || userRemaining <= 0) {
            gameOver = true;
            onUserFinished();
            onRobotFinished();
        } else {
            if (!userFinished) {
                onUserFinished();
                Log.d("VocabularyPkActivity", "用户完成游戏，等待机器人...");

            }
        }
    }

    /**
     * The left row lights the first remaining dots and the right row lights the last remaining
     * dots. Example: with 7 points left, the opponent's dots 3 to 9 are lit (i >= 10 - 7) and dots
     * 0 to 2 are empty.
     */
    private void updateDots(LinearLayout container, int remaining, boolean isLeft) {
        int total = 10;
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ImageView dot = (ImageView) container.getChildAt(i);
            boolean active;
            if (isLeft) {
                active = i < remaining;
            } else {
                active = i >= total - remaining;
            }
            if (active) {
                dot.setImageResource(isLeft ? R.drawable.ic_pk_dot_left : R.drawable.ic_pk_dot_right);
            } else {
                dot.setImageResource(R.drawable.ic_pk_dot_none);
            }
        }
        updateScoreText(remaining, isLeft);
        if (isLeft) {
            Log.e("VocabularyPkActivity", "updateDots: 用户扣血");
        } else {
            Log.e("VocabularyPkActivity", "updateDots: 机器人扣血");
        }
    }

    /**
     * Shows text such as 7/10, and is skipped when the view is no longer bound.
     */
    private void updateScoreText(int value, boolean isLeft) {
        TextView view = isLeft ? mTvScoreLeft : mTvScoreRight;
        if (view != null) {
            view.setText(String.format("%d/%d", value, 10));
        }
    }

    private void updateTimerText(int seconds) {
        if (mTvTimerValue != null) {
            mTvTimerValue.setText(String.valueOf(seconds));
        }
    }

    /**
     * First network step and the retry entry point: posts the user id and book id as JSON to
     * matchBot, and on code 0 with data stores gameId and goes on to loadVocabulary.
     */
    private void initData() {
        JSONObject obj = new JSONObject();
        obj.put("userId", userId);
        obj.put("bookId", pkBook.id);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), obj.toString());
        sSharedApi.matchBot(body)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<PkMatchBotBean>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showError();
                    }

                    @Override
                    public void onResult(PkMatchBotBean bean) {
                        if (bean.code == 0 && bean.data != null) {
                            gameId = bean.data.gameId;
                            loadVocabulary();
                        } else {
                            mStateLayout.showError();
                        }
                    }
                });
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vocabulary_pk, null, false);
    }

    @Override
    protected void initView() {
        // Clears any opponent result left from an earlier game before this game can post its own.
        EventBus.getDefault().removeStickyEvent(IntLongPair.class);
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setStatusBarMode(this, true);
        // The vibration setting is read once per screen, so a change takes effect in the next
        // game.
        vibrateEnabled = SharedPreferencesUtil.getBoolean2(this, "pk_vibrate", false);
        String gender = SharedPreferencesUtil.getString2(this, "gender");
        // When no gender is stored, the left avatar keeps its layout default.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                mIvAvatarLeft.setImageResource(R.mipmap.boy_avatar);
            } else if (gender.equals("2")) {
                mIvAvatarLeft.setImageResource(R.mipmap.girl_avatar);
            } else {
                mIvAvatarLeft.setImageResource(R.mipmap.default_avatar);
            }
        }
        Intent intent = getIntent();
        pkBook = (PkBookBean) intent.getSerializableExtra("book");
        String name = intent.getStringExtra("name");
        int robotAvatar = intent.getIntExtra("robotAvatar", 0);
        if (robotAvatar == 0) {
            mIvAvatarRight.setImageResource(R.mipmap.boy_avatar);
        } else {
            mIvAvatarRight.setImageResource(R.mipmap.girl_avatar);
        }
        mTvNameRight.setText(name);
        // From here name holds the user's stored student name for the left side, no longer the
        // opponent's name.
        name = SharedPreferencesUtil.getString2(this, "student");
        userId = SharedPreferencesUtil.getString2(this, "userId");
        mTvNameLeft.setText(name);
        initData();
    }

    /**
     * Removing every pending callback on handler also drops any queued RobotTask, so no opponent
     * step runs after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Entry point for the question pages to report a result; it is ignored when no question is
     * open. A correct answer takes a point from the opponent and a wrong one from the user.
     */
    public void onUserAnswer(boolean isCorrect) {
        if (!questionTimerRunning) return;
        questionTimerRunning = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (isCorrect) {
            robotRemaining--;
            updateDots(mLlDotsRight, robotRemaining, false);
        } else {
            userRemaining--;
            updateDots(mLlDotsLeft, userRemaining, true);
        }
        if (userRemaining <= 0 || robotRemaining <= 0) {
            checkGameEnd();
        } else {
            nextQuestion();
        }
    }

    /**
     * Does nothing unless pk_vibrate is enabled. A count of 1 gives one 10 ms buzz. On API 21 and
     * above a larger count builds count wait and buzz pairs; for example, count 2 gives {300, 10,
     * 300, 10}, a 300 ms wait then a 10 ms buzz, twice.
     */
    public void vibrate(int count) {
        if (!vibrateEnabled) return;
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//获取系统震动服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
            if (count == 1) {
                v.vibrate(10L, audioAttributes);
            } else {
                long[] params = new long[count * 2];
                for (int i = 0; i < params.length; i++) {
                    if (i % 2 == 0) {
                        params[i] = 300;
                    } else {
                        params[i] = 10L;
                    }
                }

                v.vibrate(params, -1, audioAttributes);
            }
        } else {
            if (count == 1) {
                v.vibrate(10L);
            } else {
                long[] params = new long[count * 2];
                for (int i = 0; i < params.length; i++) {
                    params[i] = 10L;
                }
                // Here every entry is 10 ms, and repeat index -1 plays the pattern once.
                v.vibrate(params, -1);
            }
        }
    }

    /**
     * Back presses are ignored, so the player cannot leave a game this way.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Retries from matchBot, so a retry after any failure requests a new game id.
     */
    @Override
    protected void reLoad() {
        initData();
    }

    /**
     * One opponent step: answer, then schedule the next. It checks the flags first because it may
     * already be queued when the game ends.
     */
    private class RobotTask implements Runnable {
        @Override
        public void run() {
            // 检查游戏是否已经结束
            if (gameOver || robotFinished) {
                return;
            }
            // 执行机器人作答
            robotAnswer();
            // 如果游戏还没结束，安排下一个任务
            scheduleRobotAnswer();
        }
    }
}

/*
 * Loads one vocabulary question set and turns it into pager pages. The set comes from a review
 * plan when a plan id is passed, and from a homework otherwise. The first pages are an optional
 * intro page and one web page per word-study question. Then, for each practice mode, an intro page
 * is followed by that mode's test questions. After the adapter is set, the pager jumps to the
 * first unanswered question, or to the last page when every question is answered. EventBus
 * handlers move the pager forward or back, and play a clap sound with a short vibration.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.StartPlayZanEvent;
import com.ly.seventeen_shuoba.bean.VocaLastEvent;
import com.ly.seventeen_shuoba.bean.VocaNextEvent;
import com.ly.seventeen_shuoba.bean.VocabularyListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.FragmentListPagerAdapter;
import com.ly.seventeen_shuoba.ui.fragment.VocabularyDescFragment;
import com.ly.seventeen_shuoba.ui.fragment.VocabularyWebFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.NoTouchViewPager;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class VocabularyActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.pb_layout)
    ProgressBar mPbLayout;
    @BindView(R.id.tv_pb)
    TextView mTvPb;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.vp_layout)
    NoTouchViewPager mVpLayout;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays -1 until a response with word-study questions is rendered, then holds how many of them
     * there are.
     */
    public int studyCount = -1;//学习的题目
    public VocabularyListBean.DataBean currentData;//当前数据
    /**
     * A nonzero value makes initData use the plan request; zero means homework mode.
     */
    public int wordStudyPlanId;//学习计划ID
    private boolean isReview;//是否为复习，复习时所有题目重置为未答
    /**
     * Sent with the plan request; launch puts no date, so it is null in homework mode.
     */
    private String date;//复习日期
    public int homeworkId;//作业id
    private String userId;//用户id
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Created in initView with a single stream and released in onDestroy.
     */
    public SoundPool soundPool;
    /**
     * Maps a sound name to the sample id returned by SoundPool.load; only the clap sample is
     * registered.
     */
    public ArrayMap<String, Integer> soundIds = new ArrayMap<>();
    /**
     * When true, the word-study intro page is left out and the pager is not repositioned after
     * rendering.
     */
    public boolean isFinish;

    /**
     * 启动作业单词练习
     */
    public static void launch(Context context, int homeworkId, boolean isFinish) {
        // No plan id is put here, so wordStudyPlanId reads 0 and initData requests the homework
        // list.
        Intent intent = new Intent(context, VocabularyActivity.class);
        intent.putExtra("homeworkId", homeworkId);
        intent.putExtra("isFinish", isFinish);
        context.startActivity(intent);
    }

    /**
     * planId must be nonzero, or initData falls back to the homework request with homeworkId 0.
     */
    public static void launchReview(Context context, int planId, boolean isReview, String date) {
        Intent intent = new Intent(context, VocabularyActivity.class);
        intent.putExtra("wordStudyPlanId", planId);
        intent.putExtra("isReview", isReview);
        intent.putExtra("date", date);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vocabulary, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.blue_back));
        StatusBarHelper.setLightMode(this, true);
        userId = SharedPreferencesUtil.getString2(this, "userId");
        Intent it = getIntent();
        wordStudyPlanId = it.getIntExtra("wordStudyPlanId", 0);
        isReview = it.getBooleanExtra("isReview", false);
        date = it.getStringExtra("date");
        homeworkId = it.getIntExtra("homeworkId", 0);
        isFinish = it.getBooleanExtra("isFinish", false);
        // maxStreams is 1, so at most one sample plays at a time.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // load returns the sample id at once while decoding continues in the background.
        soundIds.put("点赞", soundPool.load(this, R.raw.singleclap, 1));
        initData();
    }

    @Subscribe
    public void onEvent(StartPlayZanEvent event) {
        // Full volume on both channels, priority 0, no loop, normal rate, followed by one 10 ms
        // vibration.
        soundPool.play(soundIds.get("点赞"), 1, 1, 0, 0, 1f);
        vibratePattern(1);
    }

    private void initData() {
        // Both branches show the error view on failure and pass any result to renderVocabulary.
        if (wordStudyPlanId != 0) {
            sSharedApi.getVocabularyPlanList(wordStudyPlanId, userId, date)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<VocabularyListBean>(this) {
                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            mStateLayout.showErrorView();
                        }

                        @Override
                        public void onResult(VocabularyListBean vocabularyListBean) {
                            // Review clears AnswerState only on test questions, so every test
                            // question is asked again while word-study progress is kept.
                            if (isReview) {
                                for (int i = 0; i < vocabularyListBean.Data.QuestionList.size(); i++) {
                                    vocabularyListBean.Data.QuestionList.get(i).AnswerState = false;
                                }
                            }
                            renderVocabulary(vocabularyListBean);
                        }
                    });

        } else {
            sSharedApi.getVocabularyList(homeworkId, userId)
                    .compose(RxSchedulers.applySchedulers(this))
                    .subscribe(new ActivitySubscriber<VocabularyListBean>(this) {
                        @Override
                        public void onFailure(Throwable e) {
                            super.onFailure(e);
                            mStateLayout.showErrorView();
                        }

                        @Override
                        public void onResult(VocabularyListBean vocabularyListBean) {
                            renderVocabulary(vocabularyListBean);
                        }
                    });
        }
    }

    /**
     * Builds the page list in order and tracks two values: count, the answered questions across
     * both lists, and nu, the page index of the first unanswered question (-1 while none has been
     * found).
     */
    private void renderVocabulary(VocabularyListBean vocabularyListBean) {
        mStateLayout.showContentView();
        // A nonzero Code still swaps in the content view, but no pages or adapter are created.
        if (vocabularyListBean.Code != 0) {
            return;
        }
        currentData = vocabularyListBean.Data;
        int i;
        int count = 0;//已完成题目数
        int nu = -1;//第一个未答题
        if (currentData.StudyQuestionList != null && !currentData.StudyQuestionList.isEmpty()) {//判断单词学习题目是否存在
            // This intro page uses mode 1, and num carries the number of study questions.
            if (!isFinish) {//判断是否显示单词学习
                VocabularyDescFragment fragment = new VocabularyDescFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("mode", 1);
                bundle.putInt("num", currentData.StudyQuestionList.size());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
            for (i = 0; i < currentData.StudyQuestionList.size(); i++) {//单词学习
                VocabularyListBean.DataBean.QuestionListBean bean = currentData.StudyQuestionList.get(i);
                bean.UserId = userId;
                bean.HomeworkId = homeworkId;
                // QuestionBasicList is read without a null check, so it must be present whenever
                // study questions exist; the first entry with a matching QuestionId supplies the
                // memory tip.
                for (int j = 0; j < currentData.QuestionBasicList.size(); j++) {//获取记忆技巧
                    if (currentData.QuestionBasicList.get(j).QuestionId == bean.QuestionId) {
                        bean.FactorInfo = currentData.QuestionBasicList.get(j).FactorInfo;
                        break;
                    }
                }
                // Example: the third of five study questions gets "3/5".
                bean.Progress = (i + 1) + "/" + (currentData.StudyQuestionList.size());
                VocabularyWebFragment fragment = new VocabularyWebFragment();
                Bundle bundle = new Bundle();
                // isFirst is set only when no intro page comes before it, which happens when
                // isFinish is true.
                if (i == 0 && fragments.isEmpty()) {//是否是第一道题目
                    bundle.putSerializable("isFirst", true);
                }
                // The last study question counts as the final page only if there are no test
                // questions after it.
                if (i == currentData.StudyQuestionList.size() - 1) {//是否是最后一道题目
                    if (currentData.QuestionList == null || currentData.QuestionList.isEmpty()) {
                        bundle.putSerializable("isLast", true);
                    }

                }
                bundle.putSerializable("data", bean);
                fragment.setArguments(bundle);
                fragments.add(fragment);
                if (!bean.AnswerState) {//判断是否答题过
                    // An unanswered first question sets nu to 0, which is the intro page when it
                    // exists; later gaps record their own index, e.g. intro plus two answered
                    // questions puts the third at index 3.
                    if (i == 0) {
                        nu = 0;
                    } else if (nu == -1) {
                        nu = fragments.size() - 1;
                    }
                } else {
                    count++;
                }
            }
            studyCount = currentData.StudyQuestionList.size();
        }
        //题目测试
        if (currentData.QuestionList != null && !currentData.QuestionList.isEmpty()) {//判断题目是否存在
            // Sorting by PracticeMode makes each mode's questions contiguous so each mode gets one
            // intro page; the list inside currentData is reordered in place.
            Collections.sort(currentData.QuestionList, (o1, o2) -> o1.PracticeMode - o2.PracticeMode);
            ArrayMap<Integer, Integer> modes = new ArrayMap<>();
            // Counts questions per mode; modes 2, 2, 3 give {2: 2, 3: 1}.
            for (int j = 0; j < currentData.QuestionList.size(); j++) {
                int mode = currentData.QuestionList.get(j).PracticeMode;
                if (modes.containsKey(mode)) {
                    Integer modeCount = modes.get(mode);
                    modes.put(mode, modeCount + 1);
                } else {
                    modes.put(mode, 1);
                }
            }

            int index = 0;
            // Starting at 0 means the first question opens an intro page unless its PracticeMode
            // is itself 0.
            int mode = 0;
            for (i = 0; i < currentData.QuestionList.size(); i++) {//题目测试
                VocabularyListBean.DataBean.QuestionListBean bean = currentData.QuestionList.get(i);
                bean.UserId = userId;
                // In plan mode HomeworkId is left as the bean already holds it.
                if (wordStudyPlanId == 0) {
                    bean.HomeworkId = homeworkId;
                }
                // A change of mode resets the in-mode index and inserts that mode's intro page,
                // with num taken from the per-mode count.
                if (mode != bean.PracticeMode) {
                    mode = bean.PracticeMode;
                    index = 0;
                    VocabularyDescFragment fragmentTest = new VocabularyDescFragment();
                    Bundle bundleTest = new Bundle();
                    bundleTest.putInt("mode", bean.PracticeMode);
                    bundleTest.putInt("num", modes.get(bean.PracticeMode));
                    fragmentTest.setArguments(bundleTest);
                    fragments.add(fragmentTest);
                }
                index++;
                // With modes {2: 2, 3: 1}, plan mode shows "1/3", "2/3", "1/3", while homework
                // mode shows "1/2", "2/2", "1/1".
                if (wordStudyPlanId != 0) {
                    bean.Progress = index + "/" + (currentData.QuestionList.size());

                } else {
                    bean.Progress = index + "/" + (modes.get(bean.PracticeMode));

                }
                VocabularyWebFragment fragment = new VocabularyWebFragment();
                Bundle bundle = new Bundle();
                // Only the final test question is marked isLast.
                if (i == currentData.QuestionList.size() - 1) {//判断是否是最后一道题目
                    bundle.putSerializable("isLast", true);
                }
                for (int j = 0; j < currentData.QuestionBasicList.size(); j++) {
                    if (currentData.QuestionBasicList.get(j).QuestionId == bean.QuestionId) {
                        bean.FactorInfo = currentData.QuestionBasicList.get(j).FactorInfo;
                        break;
                    }
                }
                bundle.putSerializable("data", bean);
                fragment.setArguments(bundle);
                fragments.add(fragment);
                if (!bean.AnswerState) {//判断是否答题过
                    if (i == 0) {
                        // nu still -1 here means no unanswered study question was found. In plan
                        // mode, or with no study list, the target is page 0; otherwise it is
                        // StudyQuestionList.size() + 1, e.g. 5 study questions give intro 0,
                        // questions 1–5 and test intro 6.
                        if (nu == -1) {
                            if (wordStudyPlanId != 0 || currentData.StudyQuestionList == null || currentData.StudyQuestionList.isEmpty()) {
                                nu = 0;
                            } else {
                                nu = currentData.StudyQuestionList.size() + 1;
                            }
                        }
                    } else if (nu == -1) {
                        nu = fragments.size() - 1;
                    }
                } else {
                    count++;
                }
            }
        }
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mVpLayout.setAdapter(pagerAdapter);
        if (!isFinish) {
            int studySize = currentData.StudyQuestionList == null ? 0 : currentData.StudyQuestionList.size();
            int testSize = currentData.QuestionList == null ? 0 : currentData.QuestionList.size();
            // Example: 3 study and 4 test questions all answered give count 7, and the pager moves
            // to the final page; with isFinish true the pager stays on page 0.
            if (count == studySize + testSize) {
                mVpLayout.setCurrentItem(fragments.size() - 1);
            } else if (nu != -1) {
                mVpLayout.setCurrentItem(nu);
            }
        }

    }

    public int getCurrentPosition() {
        return mVpLayout.getCurrentItem();
    }

    /**
     * Expects "done/total"; "3/10" sets max 10 and progress 3 and shows the text. Text without a
     * slash throws on tt[1], and non-numeric parts throw from parseInt.
     */
    public void updateProgress(String error) {
        String[] tt = error.split("/");
        mPbLayout.setMax(Integer.parseInt(tt[1]));
        mPbLayout.setProgress(Integer.parseInt(tt[0]));
        mTvPb.setText(error);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * vibrate
     * pattern为自定义震动模式 :
     * 数组中数字的含义依次是[静止时长，震动时长，静止时长，震动时长，静止时长，震动时长......]时长的单位是毫秒
     */
    public void vibratePattern(int times) {
        //获取系统震动服务
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // 300 ms is only a default; a single vibration lowers it to 10 ms, and multi-vibration
        // patterns use their own fixed slot lengths.
        long milliseconds = 300;
        if (times == 1) {//只震动一次，震动轻量级反馈
            milliseconds = 10;
        }
        // Two slots per vibration, one pause and one buzz.
        long[] pattern = new long[times * 2];
        // API 21 and above attach alarm-usage audio attributes to the vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .build();
            if (times == 1) {//只震动一次
                vib.vibrate(milliseconds, audioAttributes);
            } else {
                //静止300毫秒，震动10毫秒，交替进行
                for (int i = 0; i < times * 2; i++) {
                    // For example, times 3 gives {300, 10, 300, 10, 300, 10}, 930 ms in total.
                    if (i % 2 == 0) {
                        pattern[i] = 300;
                    } else {
                        pattern[i] = 10;
                    }
                }
                vib.vibrate(pattern, -1, audioAttributes); //-1 表示不重复
            }
        } else {
            if (times == 1) { //只震动一次
                // Below API 21 the single vibration keeps the same 10 ms length.
                vib.vibrate(milliseconds);
            } else {
                for (int i = 0; i < times * 2; i++) {
                    // Every slot is 10 ms, and repeat index -1 plays the pattern once.
                    pattern[i] = 10;
                }
                vib.vibrate(pattern, -1); //-1 表示不重复
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing frees the loaded clap sample; the pool cannot play after this.
        if (soundPool != null) {
            soundPool.release();
        }
    }

    @Override
    protected void reLoad() {
        // Repeats the request chosen by wordStudyPlanId after an error view.
        initData();
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Subscribe
    public void onEvent(VocaNextEvent event) {
        // Advances only while a later page exists; with 10 pages it moves from 8 to 9 but never
        // past 9.
        if (mVpLayout.getCurrentItem() <= fragments.size() - 2) {
            mVpLayout.setCurrentItem(mVpLayout.getCurrentItem() + 1);
        }
    }

    @Subscribe
    public void onEvent(VocaLastEvent event) {
        // Steps back one page, the reverse of the VocaNextEvent handler.
        mVpLayout.setCurrentItem(mVpLayout.getCurrentItem() - 1);
    }
}

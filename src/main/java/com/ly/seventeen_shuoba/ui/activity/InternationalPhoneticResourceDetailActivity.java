/*
 * Plays a pronunciation teaching video and, below it, lists the practice resources linked to that
 * video and the questions of the selected resource. The user can play a question's audio or open a
 * one-question homework. initView reads the title, video id and video URL from the intent extras
 * and starts loadResources. loadResources picks the first resource and calls loadQuestions, which
 * in turn calls loadStarLevels to merge each question's star level into the same list. The
 * questions list is shared with the practice adapter, and each response handler checks
 * questionRequestId so that only the latest load can change it.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.QuestionStarLevelRequestBean;
import com.ly.seventeen_shuoba.bean.QuestionStarLevelResponseBean;
import com.ly.seventeen_shuoba.bean.RefreshWordEvent;
import com.ly.seventeen_shuoba.bean.TeachingVideoResourceBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ArticleQuestionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.TeachingResourceAdapter;
import com.ly.seventeen_shuoba.ui.adapter.TeachingVideoAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.VipGateUtils;
import com.ly.seventeen_shuoba.widget.MyJZVideoPlayer;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class InternationalPhoneticResourceDetailActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_resource_title)
    TextView mTvResourceTitle;
    @BindView(R.id.jz_player)
    MyJZVideoPlayer mJzPlayer;
    @BindView(R.id.rv_resource_filter)
    RecyclerView mRvResourceFilter;
    @BindView(R.id.rv_practice)
    RecyclerView mRvPractice;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Backing list owned by resourceAdapter; it is cleared and refilled in place, so the adapter
     * only needs notifyDataSetChanged after a change.
     */
    private final List<TeachingVideoResourceBean.ResourceData> resources = new ArrayList<>();
    /**
     * Backing list owned by practiceAdapter; loadQuestions replaces its contents and
     * loadStarLevels sets StarLevel on its elements.
     */
    private final List<ArticleQuestionListBean.QuestionData> questions = new ArrayList<>();
    private TeachingResourceAdapter resourceAdapter;
    private ArticleQuestionAdapter practiceAdapter;
    /**
     * The single active audio player, or null when nothing is playing; stopAudio releases it and
     * resets it to null.
     */
    private MediaPlayer mediaPlayer;
    private String title;
    /**
     * Is 0 when the extra is missing, and loadResources then skips the request and shows the empty
     * view.
     */
    private int videoId;
    /**
     * Index into resources of the highlighted filter; it is reset to 0 on each resource load and
     * used by onEvent to reload that resource's questions.
     */
    private int selectedIndex = 0;
    /**
     * Bumped by every question load, so responses of an earlier load are ignored.
     */
    private int questionRequestId = 0;

    @Override
    protected View getSuccView() {
        return View.inflate(this, R.layout.activity_international_phonetic_resource_detail, null);
    }

    @Override
    protected void initView() {
        // Content is shown at once; an empty question list is signalled by mTvEmpty in
        // refreshPracticeView.
        mStateLayout.showSuccessView();
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightMode(this, true);
        title = getIntent().getStringExtra("extra_title");
        videoId = getIntent().getIntExtra("extra_video_id", 0);
        // A fixed fallback title is shown when the extra is null or empty.
        mTvResourceTitle.setText(TextUtils.isEmpty(title) ? "前元音 /i:/" : title);

        String playUrl = TeachingVideoAdapter.cleanTitle(getIntent().getStringExtra("extra_video"));
        // These are static Jzvd fields, so they change the behaviour of every Jzvd player in the
        // process, not just this one.
        Jzvd.SAVE_PROGRESS = false;
        Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        mJzPlayer.setUp(CommonUtils.encodeChineseInUrl(playUrl), "", 0);

        // The adapters must exist before loadResources runs, because its callbacks use both
        // resourceAdapter and practiceAdapter.
        initRecyclerViews();
        loadResources();
    }

    @Override
    protected void reLoad() {
        // A retry restarts from the resource list, which then reloads questions for the first
        // resource.
        loadResources();
    }

    private void initRecyclerViews() {
        resourceAdapter = new TeachingResourceAdapter(R.layout.item_teaching_resource, resources);
        mRvResourceFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvResourceFilter.setAdapter(resourceAdapter);
        // Selecting a filter starts a new question load; any load still in flight becomes stale
        // through questionRequestId.
        resourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedIndex = position;
            resourceAdapter.setSelectedPosition(position);
            loadQuestions(resources.get(position));
        });

        practiceAdapter = new ArticleQuestionAdapter(R.layout.item_article_question, questions);
        // The second text is a placeholder that loadQuestions replaces with the selected
        // resource's TaskName.
        practiceAdapter.setDefaultTexts(title, "单词训练");
        // Select mode is on unless the stored vipSource is 1; onResume reads it again in case it
        // changed while away.
        practiceAdapter.setSelectMode(SharedPreferencesUtil.getInt2(this, "vipSource", 0) != 1);
        mRvPractice.setLayoutManager(new LinearLayoutManager(this));
        mRvPractice.setAdapter(practiceAdapter);
        practiceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // If the gate reports that this position needs unlocking, the click is dropped for
            // both buttons.
            if (VipGateUtils.needsVipUnlock(this, position)) return;
            if (view.getId() == R.id.btnSubmit) {
                startHomework(questions.get(position));
            } else if (view.getId() == R.id.iv_play) {
                playAudio(questions.get(position).AudioUrl);
            }
        });
    }

    private void loadResources() {
        if (videoId <= 0) {
            clearQuestions();
            return;
        }
        sSharedApi.getTeachingVideoResourceByVideoId(videoId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<TeachingVideoResourceBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        clearQuestions();
                    }

                    @Override
                    public void onResult(TeachingVideoResourceBean baseBean) {
                        // A non-zero Code or null Data leaves the list empty, which then leads to
                        // the empty question view.
                        resources.clear();
                        if (baseBean != null && baseBean.Code == 0 && baseBean.Data != null) {
                            resources.addAll(baseBean.Data);
                        }
                        // The selection always returns to the first resource after a reload, even
                        // if another one had been chosen.
                        selectedIndex = 0;
                        resourceAdapter.setSelectedPosition(0);
                        resourceAdapter.notifyDataSetChanged();
                        if (resources.isEmpty()) {
                            clearQuestions();
                        } else {
                            loadQuestions(resources.get(0));
                        }
                    }
                });
    }

    private void loadQuestions(TeachingVideoResourceBean.ResourceData resource) {
        // Incrementing before the null check means even a null resource invalidates earlier
        // pending loads. Example: a load for A takes id 3, the user taps B (id 4), and A's late
        // response sees 3 != 4 and is dropped.
        final int requestId = ++questionRequestId;
        if (resource == null) {
            clearQuestions();
            return;
        }
        int schoolId = SharedPreferencesUtil.getInt2(this, "schoolId", 0);
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        practiceAdapter.setDefaultTexts(title, resource.TaskName);
        // StageId, UnitId, TrainId and TaskId are sent as strings, and the literals 1, 1 and "222"
        // are passed unchanged for every resource.
        sSharedApi.getArticleQuestionList(
                        resource.ArticleId, 1, resource.Type, userId, schoolId,
                        1, String.valueOf(resource.StageId), String.valueOf(resource.UnitId),
                        String.valueOf(resource.TrainId), String.valueOf(resource.TaskId), "222")
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ArticleQuestionListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (requestId != questionRequestId) return;
                        questions.clear();
                        refreshPracticeView();
                    }

                    @Override
                    public void onResult(ArticleQuestionListBean baseBean) {
                        if (requestId != questionRequestId) return;
                        questions.clear();
                        // Success here is the string "0000", while the other two responses use the
                        // numeric Code 0.
                        if (baseBean != null && "0000".equals(baseBean.Code) && baseBean.List != null) {
                            questions.addAll(baseBean.List);
                        }
                        // The list is shown at once, so questions appear before their star levels
                        // arrive.
                        refreshPracticeView();
                        loadStarLevels();
                    }
                });
    }

    private void loadStarLevels() {
        if (questions.isEmpty()) {
            refreshPracticeView();
            return;
        }
        List<Integer> questionIds = new ArrayList<>();
        for (ArticleQuestionListBean.QuestionData item : questions) {
            // A question whose Id is not an integer is left out of the request, so its StarLevel
            // stays unchanged.
            try {
                questionIds.add(Integer.parseInt(item.Id));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (questionIds.isEmpty()) {
            refreshPracticeView();
            return;
        }
        // If the stored user id is missing or not numeric, 0 is sent instead.
        int userId = 0;
        try {
            userId = Integer.parseInt(SharedPreferencesUtil.getString2(this, "userId"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Uses the same 400000 offset as startHomework; for example, videoId 12 gives 400012.
        QuestionStarLevelRequestBean requestBean = new QuestionStarLevelRequestBean(videoId + 400_000, userId, questionIds);
        // The current id is captured without incrementing, so a question load that starts after
        // this one makes this response stale.
        final int requestId = questionRequestId;
        sSharedApi.getQuestionStarLevels(requestBean)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<QuestionStarLevelResponseBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (requestId != questionRequestId) return;
                        refreshPracticeView();
                    }

                    @Override
                    public void onResult(QuestionStarLevelResponseBean baseBean) {
                        if (requestId != questionRequestId) return;
                        if (baseBean != null
                                && baseBean.Code == 0
                                && baseBean.Data != null) {
                            // Each star entry updates the first question whose Id string equals
                            // its QuestionId. For example, QuestionId 57 matches Id "57" but not
                            // "057". Entries with no match are ignored.
                            for (QuestionStarLevelResponseBean.StarLevelData item : baseBean.Data) {
                                for (ArticleQuestionListBean.QuestionData questionData : questions) {
                                    if (questionData.Id != null && questionData.Id.equals(String.valueOf(item.QuestionId))) {
                                        questionData.StarLevel = item.StarLevel;
                                        break;
                                    }
                                }
                            }
                        }
                        refreshPracticeView();
                    }
                });
    }

    /**
     * Shows either the list or the empty text, depending on whether questions has any entries.
     */
    private void refreshPracticeView() {
        practiceAdapter.notifyDataSetChanged();
        mRvPractice.setVisibility(questions.isEmpty() ? View.GONE : View.VISIBLE);
        mTvEmpty.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void clearQuestions() {
        questions.clear();
        refreshPracticeView();
    }

    private void startHomework(ArticleQuestionListBean.QuestionData currentQuestion) {
        // The homework screen always receives a list holding exactly this one question.
        ArrayList<ItemDetailBean.ListBean> list = new ArrayList<>();
        list.add(toItemDetailBean(currentQuestion));
        Intent intent = new Intent(this, NewHomeworkActivity.class);
        intent.putExtra("data", list);
        // Practice homework ids are the video id offset by 400000
        intent.putExtra("homeworkId", videoId + 400_000);
        intent.putExtra("moduleType", 1);
        intent.putExtra("extra_international_phonetic_practice", true);
        startActivity(intent);
    }

    private ItemDetailBean.ListBean toItemDetailBean(ArticleQuestionListBean.QuestionData item) {
        ItemDetailBean.ListBean bean = new ItemDetailBean.ListBean();
        try {
            // If the Id does not parse, the bean keeps its default id.
            bean.setId(Integer.parseInt(item.Id));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        bean.setType(item.QType);
        bean.setTypeName(title);
        bean.setQuestionContent(item.Name);
        bean.setQuestionAudio(item.AudioUrl);
        bean.setQuestionVideo(item.VideoUrl);
        bean.setQuestionImage(item.ImgUrl);
        try {
            // A missing or non-numeric AnsTimes falls back to a 10 recording time.
            bean.setRecordTime(Integer.parseInt(item.AnsTimes));
        } catch (NumberFormatException e) {
            bean.setRecordTime(10);
        }
        // QTypes map to scoring types 1, 2 or 3 in groups; any QType not listed leaves the scoring
        // type unset.
        if (item.QType == 30 || item.QType == 18 || item.QType == 6) {
            bean.setScoreInterType(1);
        } else if (item.QType == 1 || item.QType == 13 || item.QType == 14
                || item.QType == 32 || item.QType == 67 || item.QType == 112) {
            bean.setScoreInterType(2);
        } else if (item.QType == 2) {
            bean.setScoreInterType(3);
        }
        bean.setAnswerContent(item.Answer);
        bean.setDirection(getDirectionText(item));
        bean.hint = item.Hint;
        return bean;
    }

    /**
     * Option takes priority; OptionalAnswer is returned as-is, even if it is null or empty.
     */
    private String getDirectionText(ArticleQuestionListBean.QuestionData item) {
        if (!TextUtils.isEmpty(item.Option)) {
            return item.Option;
        }
        return item.OptionalAnswer;
    }

    private void playAudio(String url) {
        String audioUrl = TeachingVideoAdapter.cleanTitle(url);
        if (TextUtils.isEmpty(audioUrl)) {
            Toast.makeText(this, "暂无试听音频", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Any earlier playback is released first, so at most one MediaPlayer exists at a time.
            stopAudio();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(CommonUtils.encodeChineseInUrl(audioUrl));
            // prepareAsync does not block; playback starts only when the prepared callback fires.
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.setOnCompletionListener(mp -> stopAudio());
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                stopAudio();
                Toast.makeText(this, "音频播放失败", Toast.LENGTH_SHORT).show();
                return true;
            });
            // Exceptions from setDataSource or prepareAsync fall into the catch block, which
            // releases the player and shows the same failure toast.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            stopAudio();
            Toast.makeText(this, "音频播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            // stop throws IllegalStateException in some states, such as before preparation
            // finishes; it is ignored so that release still runs.
            try {
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * The extras set here are the ones initView reads; videoId must be positive for resources to
     * load.
     */
    public static void launch(Context context, String playUrl, String title, int videoId) {
        Intent intent = new Intent(context, InternationalPhoneticResourceDetailActivity.class);
        intent.putExtra("extra_video", playUrl);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_video_id", videoId);
        context.startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the key, for example by leaving
        // fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The back button is hidden in landscape and shown again in portrait.
        mIvBack.setVisibility(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the video and any question audio whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos();
        stopAudio();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Guards against the adapter not yet being created by initView.
        if (practiceAdapter != null) {
            practiceAdapter.setSelectMode(SharedPreferencesUtil.getInt2(this, "vipSource", 0) != 1);
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Subscribe
    public void onEvent(RefreshWordEvent event) {
        // Skips the reload when resources is empty or the saved index is out of range.
        if (selectedIndex >= resources.size()) return;
        loadQuestions(resources.get(selectedIndex));
    }
}

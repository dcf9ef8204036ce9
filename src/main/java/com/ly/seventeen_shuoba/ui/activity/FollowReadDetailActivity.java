/*
 * Shows one follow-read resource: its header details, its list of questions with audio, and an
 * overall star rating, and plays question audio through one MediaPlayer. initView reads the
 * resource from the intent, builds the list with a header that switches between the first three
 * questions and all of them, and requests the questions. The answer resets the player, prepares
 * the first audio without playing it, and then requests star levels, which are written into the
 * same question objects. Playback state is held in currentIndex and five flags that the click
 * handlers and MediaPlayer callbacks share. Every new track goes through startPlayback, which
 * releases the old player first. In continuous mode a finished or failed track moves on to the
 * next question with audio.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.bean.QuestionStarLevelRequestBean;
import com.ly.seventeen_shuoba.bean.QuestionStarLevelResponseBean;
import com.ly.seventeen_shuoba.bean.ResourceDiscourseBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ArticleQuestionAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.TeachingVideoAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import qiu.niorgai.StatusBarCompat;

public class FollowReadDetailActivity extends BaseActivity {
    /**
     * Key under which start stores the resource and initView reads it back.
     */
    private static final String EXTRA_RESOURCE = "extra_resource";
    /**
     * Number of questions shown while collapsed; the expand header only appears when there are
     * more questions than this.
     */
    private static final int COLLAPSED_COUNT = 3;

    private ResourceDiscourseBean.ResourceData resource;
    /**
     * Full server list in server order; currentIndex, hasAudioAt and findNextAudioIndex all index
     * into this list.
     */
    private final List<ArticleQuestionListBean.QuestionData> questions = new ArrayList<>();
    /**
     * Backing list of the adapter, refilled by setExpanded with a prefix of questions; adapter
     * positions are mapped back to questions in the item click handler.
     */
    private final List<ArticleQuestionListBean.QuestionData> visibleQuestions = new ArrayList<>();
    private ArticleQuestionAdapter2 adapter;

    private ImageView playButton;
    private TextView timeText;
    private View expandView;
    private TextView expandText;
    private ImageView expandArrow;
    private MediaPlayer mediaPlayer;
    /**
     * True from prepareAsync until onPrepared fires; after that, prepared is true. releasePlayer
     * clears both.
     */
    private boolean preparing;
    private boolean prepared;
    /**
     * Read in onPrepared to decide whether to start playing. A play click made while preparing
     * sets it later.
     */
    private boolean autoStart;
    /**
     * Decides whether a finished or failed track advances to the next audio. The play button sets
     * it and picking a question clears it.
     */
    private boolean continuous;
    /**
     * Set when a question is picked from the list, so the next play click restarts continuous
     * playback instead of pausing or resuming.
     */
    private boolean resumePending;
    private boolean expanded;
    /**
     * -1 means no track; it is set only once a track has a usable URL.
     */
    private int currentIndex = -1;

    /**
     * The resource is passed as a serializable extra and cast back in initView.
     */
    public static void start(Context context, ResourceDiscourseBean.ResourceData resource) {
        Intent intent = new Intent(context, FollowReadDetailActivity.class);
        intent.putExtra(EXTRA_RESOURCE, resource);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_follow_read_detail, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
        // If the extra is missing, resource is null, and showResourceInfo and loadQuestions skip
        // their work.
        resource = (ResourceDiscourseBean.ResourceData) getIntent().getSerializableExtra(EXTRA_RESOURCE);
        playButton = findViewById(R.id.iv_play);
        timeText = findViewById(R.id.tv_time);
        // Must run before showResourceInfo and loadQuestions, because setExpanded and
        // updatePlayState use adapter and expandView.
        initList();
        showResourceInfo();
        mStateLayout.showLoadingView();
        loadQuestions();
    }

    @OnClick({R.id.iv_back, R.id.iv_near_bot_1, R.id.iv_near_bot_3, R.id.tv_jump})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_near_bot_1:
            case R.id.iv_near_bot_3:
                onPlayPauseClicked();
                break;
            case R.id.tv_jump:
                // Stops and releases audio before leaving. Nothing plays again until onRestart
                // reloads the list.
                clearPlayer();
                FollowReadPracticeActivity.start3(this, resource);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down so no callback fires on a dead
        // screen.
        releasePlayer();
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from another screen reloads the questions and star levels. This also resets
        // playback to the prepared first audio.
        loadQuestions();
    }

    @Override
    protected void reLoad() {
        loadQuestions();
    }

    private void initList() {
        RecyclerView recyclerView = findViewById(R.id.rv_List);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ArticleQuestionAdapter2(visibleQuestions);
        expandView = LayoutInflater.from(this).inflate(R.layout.header_article_question_list, recyclerView, false);
        expandText = expandView.findViewById(R.id.tv_expand);
        expandArrow = expandView.findViewById(R.id.iv_expand_arrow);
        // Each header click toggles between the collapsed and full list.
        expandView.setOnClickListener(view -> setExpanded(!expanded));
        adapter.addHeaderView(expandView);
        adapter.setOnItemClickListener((baseAdapter, itemView, position) -> {
            ArticleQuestionListBean.QuestionData question = adapter.getItem(position);
            // The position refers to visibleQuestions, whose items come from questions. With five
            // questions collapsed, tapping the third shown row yields index 2.
            int originalIndex = questions.indexOf(question);
            if (originalIndex >= 0) {
                selectQuestion(originalIndex);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void loadQuestions() {
        // No request without a resource; setExpanded(false) still empties the list and hides the
        // header.
        if (resource == null) {
            mStateLayout.showContentView();
            setExpanded(false);
            return;
        }
        // The user id is sent as a string here, but loadStarLevels parses it to an int.
        int unionId = SharedPreferencesUtil.getInt2(this, "schoolId", 0);
        String accountId = SharedPreferencesUtil.getString2(this, "userId");
        sSharedApi.getArticleQuestionList(resource.ArticleId, 1, resource.Type, accountId, unionId, 1,
                        String.valueOf(resource.StageId),
                        String.valueOf(resource.UnitId),
                        String.valueOf(resource.TrainId),
                        String.valueOf(resource.TaskId),
                        "222")
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ArticleQuestionListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // A failed load leaves no questions and no player, and the time shows
                        // 00:00.
                        clearPlayer();
                        questions.clear();
                        setExpanded(false);
                        timeText.setText("00:00");
                    }

                    @Override
                    public void onResult(ArticleQuestionListBean response) {
                        // The loading view started in initView gives way to the text.
                        mStateLayout.showContentView();
                        // Releasing first means no callback of the old player acts on the new
                        // list.
                        clearPlayer();
                        questions.clear();
                        // Only code "0000" with a list fills the questions; any other answer
                        // leaves the list empty.
                        if (response != null && "0000".equals(response.Code) && response.List != null) {
                            questions.addAll(response.List);
                        }
                        setExpanded(false);
                        // Prepares the first audio with autoPlay false, so nothing sounds until
                        // the play button is pressed.
                        playFirstAudio();
                        // Runs after the list is filled because the star levels are written into
                        // these question objects.
                        loadStarLevels();
                    }
                });
    }

    private void loadStarLevels() {
        if (questions.isEmpty() || resource == null) {
            return;
        }
        List<Integer> questionIds = new ArrayList<>();
        for (ArticleQuestionListBean.QuestionData data : questions) {
            // Ids that are not integers are left out; if none parse, no request is sent.
            try {
                questionIds.add(Integer.parseInt(data.Id));
            } catch (NumberFormatException ignored) {
            }
        }
        if (questionIds.isEmpty()) {
            return;
        }

        int userId = 0;
        try {
            // A missing or non-numeric user id falls back to 0, since parseInt throws
            // NumberFormatException for both.
            userId = Integer.parseInt(SharedPreferencesUtil.getString2(this, "userId"));
        } catch (NumberFormatException ignored) {
        }
        // The star-level service identifies the resource by its id offset by 450000.
        QuestionStarLevelRequestBean request = new QuestionStarLevelRequestBean(resource.Id + 450000, userId, questionIds);
        sSharedApi.getQuestionStarLevels(request)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<QuestionStarLevelResponseBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // On failure the list and stars are redrawn with the star levels the
                        // questions already hold.
                        adapter.notifyDataSetChanged();
                        updateStarViews();
                    }

                    @Override
                    public void onResult(QuestionStarLevelResponseBean response) {
                        // This service signals success with code 0, unlike the "0000" of the
                        // question list.
                        if (response != null && response.Code == 0 && response.Data != null) {
                            for (QuestionStarLevelResponseBean.StarLevelData starData : response.Data) {
                                for (ArticleQuestionListBean.QuestionData localData : questions) {
                                    // Matches by comparing the number as text, so QuestionId 12
                                    // matches local id "12" but not "012".
                                    if (String.valueOf(starData.QuestionId).equals(localData.Id)) {
                                        localData.StarLevel = starData.StarLevel;
                                        break;
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        updateStarViews();
                    }
                });
    }

    private void playFirstAudio() {
        // Searching from -1 starts at index 0.
        currentIndex = findNextAudioIndex(-1);
        if (currentIndex >= 0) {
            startPlayback(currentIndex, false);
        } else {
            timeText.setText("00:00");
        }
    }

    private void selectQuestion(int index) {
        // A single pick stops at the end of its track, and resumePending makes the next play click
        // start over.
        continuous = false;
        resumePending = true;
        // A question without audio stops the current track and shows 00:00.
        if (!hasAudioAt(index)) {
            clearPlayer();
            timeText.setText("00:00");
            return;
        }
        playAt(index);
    }

    private void playAt(int index) {
        startPlayback(index, true);
    }

    // After a single question was picked, the play button restarts continuous playback from the first audio.
    private void onPlayPauseClicked() {
        // The first play click after a pick starts continuous playback from the first question
        // with audio, not from the picked one.
        if (resumePending) {
            resumePending = false;
            continuous = true;
            int audioIndex = findNextAudioIndex(-1);
            if (audioIndex >= 0) {
                playAt(audioIndex);
            }
            return;
        }
        continuous = true;
        // While the player is still preparing, the click only arms autoStart so onPrepared starts
        // it. With no player, it plays the current track if it has audio, otherwise the first one.
        if (mediaPlayer == null || !prepared) {
            if (preparing) {
                autoStart = true;
                return;
            }
            int audioIndex = hasAudioAt(currentIndex) ? currentIndex : findNextAudioIndex(-1);
            if (audioIndex >= 0) {
                playAt(audioIndex);
            }
            return;
        }
        // A prepared player just toggles between pause and play.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            updatePlayState(false);
        } else {
            mediaPlayer.start();
            updatePlayState(true);
        }
    }

    private void startPlayback(int index, boolean autoPlay) {
        // releasePlayer clears autoStart, so autoStart must be assigned after this call and not
        // before.
        updatePlayState(false);
        releasePlayer();
        ArticleQuestionListBean.QuestionData data = questions.get(index);
        // A URL that is empty after cleanTitle counts as a failed track, even though hasAudioAt
        // saw a non-empty raw URL.
        String url = TeachingVideoAdapter.cleanTitle(data.AudioUrl);
        if (TextUtils.isEmpty(url)) {
            handlePlayFailure(index, autoPlay, continuous);
            return;
        }

        currentIndex = index;
        preparing = true;
        autoStart = autoPlay;
        // Shows the server's AudTimes until onPrepared replaces it with the real duration.
        showAudioTime(data.AudTimes);
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(CommonUtils.encodeChineseInUrl(url));
            mediaPlayer.setOnPreparedListener(player -> {
                preparing = false;
                prepared = true;
                // Converts milliseconds to seconds, so 83500 ms becomes 83 and shows 01:23;
                // negative values show 00:00.
                showDuration(Math.max(0, player.getDuration() / 1000));
                if (autoStart) {
                    player.start();
                    updatePlayState(true);
                }
            });
            // Each listener captures the index of its own track, so callbacks refer to the track
            // they were created for.
            mediaPlayer.setOnCompletionListener(player -> onTrackFinished(index));
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                // Uses autoStart as it is at the time of the error, which includes a play click
                // made while preparing. Returning true stops MediaPlayer from also calling the
                // completion listener.
                handlePlayFailure(index, autoStart, continuous);
                return true;
            });
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // setDataSource and prepareAsync can throw; the failure is handled like a playback
            // error.
            handlePlayFailure(index, autoPlay, continuous);
        }
    }

    private void onTrackFinished(int index) {
        // A single picked track ends here and clears resumePending along with the player.
        if (!continuous) {
            resetPlayback();
            return;
        }
        playNextFrom(index);
    }

    /**
     * The flag passed in is the continuous value at the time of failure. In continuous mode a
     * failure at index 1, with the next audio at 3, calls startPlayback(3, autoPlay) and keeps the
     * same autoPlay value.
     */
    private void handlePlayFailure(int index, boolean autoPlay, boolean earlierContinuous) {
        if (!earlierContinuous) {
            resetPlayback();
            return;
        }
        // startPlayback calls back into this method for an empty cleaned URL, so consecutive bad
        // tracks are skipped one by one until one works or none is left.
        int nextIndex = findNextAudioIndex(index);
        if (nextIndex >= 0) {
            startPlayback(nextIndex, autoPlay);
        } else {
            releasePlayer();
            currentIndex = -1;
            updatePlayState(false);
        }
    }

    /**
     * Continuous playback always auto-plays the next track; past the last audio it stops and
     * clears currentIndex.
     */
    private void playNextFrom(int index) {
        int nextIndex = findNextAudioIndex(index);
        if (nextIndex >= 0) {
            playAt(nextIndex);
        } else {
            releasePlayer();
            currentIndex = -1;
            updatePlayState(false);
        }
    }

    /**
     * Unlike clearPlayer, this also clears resumePending.
     */
    private void resetPlayback() {
        releasePlayer();
        currentIndex = -1;
        resumePending = false;
        updatePlayState(false);
    }

    private void clearPlayer() {
        releasePlayer();
        currentIndex = -1;
        updatePlayState(false);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // The player is reset before it is released, and the field is nulled so later checks
            // see no player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The flags are cleared even when there was no player, so a stale preparing or autoStart
        // cannot survive.
        prepared = false;
        preparing = false;
        autoStart = false;
    }

    private boolean hasAudioAt(int index) {
        // Checks the raw AudioUrl and the bounds; an index of -1 gives false.
        return index >= 0 && index < questions.size() && !TextUtils.isEmpty(questions.get(index).AudioUrl);
    }

    /**
     * Returns the first index after the given one with a non-empty AudioUrl. For URLs "", "a", "",
     * "b", starting from 1 gives 3 and starting from 3 gives -1.
     */
    private int findNextAudioIndex(int index) {
        for (int i = index + 1; i < questions.size(); i++) {
            if (!TextUtils.isEmpty(questions.get(i).AudioUrl)) {
                return i;
            }
        }
        return -1;
    }

    private void updatePlayState(boolean playing) {
        playButton.setImageResource(playing ? R.drawable.icon_zanting : R.drawable.rect_xuanzhong);
        // Stops before touching the list when the adapter has not been built.
        if (adapter == null) {
            return;
        }
        if (playing && currentIndex >= 0 && currentIndex < questions.size()) {
            // A playing track at index 3 or later is hidden in the collapsed view, so the list
            // expands to show it.
            if (currentIndex >= COLLAPSED_COUNT && !expanded) {
                setExpanded(true);
            }
            // The adapter highlights the playing row by question id, not by position.
            adapter.setPlayingId(questions.get(currentIndex).Id);
        } else {
            adapter.setPlayingId(null);
        }
    }

    private void showResourceInfo() {
        if (resource == null) {
            return;
        }
        TextView titleText = findViewById(R.id.tv_title1);
        // Uses the first non-empty of unit, train, task and discourse name.
        titleText.setText(firstNonEmpty(resource.UnitName, resource.TrainName, resource.TaskName, resource.DiscourseName));
        TextView countText = findViewById(R.id.tv_lesson_count);
        countText.setText(resource.QuestionCount + "段");
        TextView durationText = findViewById(R.id.tv_duration_text);
        durationText.setText("约" + resource.Duration + "分钟");
        TextView subtitleText = findViewById(R.id.tv_sub_title);
        subtitleText.setText(orEmpty(resource.DiscourseName));
        ImageView detailImageView = findViewById(R.id.iv_detail);
        // With no detail image URL the image view is hidden instead of left empty.
        if (TextUtils.isEmpty(resource.DetailImageUrl)) {
            detailImageView.setVisibility(View.GONE);
        } else {
            detailImageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(resource.DetailImageUrl).into(detailImageView);
        }
    }

    private void showDuration(int seconds) {
        // Formats seconds as mm:ss, so 125 shows 02:05; 100 minutes or more print three minute
        // digits.
        timeText.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    /**
     * A value with a colon is shown as is; otherwise it is read as seconds and rounded, so "65.6"
     * shows 01:06. Empty or unparsable values show 00:00.
     */
    private void showAudioTime(String audioTime) {
        if (TextUtils.isEmpty(audioTime)) {
            timeText.setText("00:00");
            return;
        }
        if (audioTime.contains(":")) {
            timeText.setText(audioTime);
            return;
        }
        try {
            showDuration(Math.max(0, Math.round(Float.parseFloat(audioTime))));
        } catch (NumberFormatException e) {
            timeText.setText("00:00");
        }
    }

    /**
     * With five questions, collapsed shows three and the header is visible. With two questions,
     * both show and the header is hidden.
     */
    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        visibleQuestions.clear();
        int visibleCount = expanded ? questions.size() : Math.min(COLLAPSED_COUNT, questions.size());
        visibleQuestions.addAll(questions.subList(0, visibleCount));
        adapter.notifyDataSetChanged();

        boolean canExpand = questions.size() > COLLAPSED_COUNT;
        expandView.setVisibility(canExpand ? View.VISIBLE : View.GONE);
        if (canExpand) {
            // Sets the header label and turns the arrow to -90 degrees when expanded and 90
            // degrees when collapsed.
            expandText.setText(expanded ? "收起全部" : "展开全部");
            expandArrow.setRotation(expanded ? -90f : 90f);
        }
        // Stars are refreshed here because every reload of the list passes through this method.
        updateStarViews();
    }

    private void updateStarViews() {
        // Both values come from the full questions list, not only from the visible rows.
        int averageStars = ArticleQuestionAdapter2.calculateAverageStars(questions);
        int ratedCount = ArticleQuestionAdapter2.countRatedQuestions(questions);
        ((ImageView) findViewById(R.id.iv_star1))
                .setImageResource(averageStars >= 1 ? R.drawable.xz_yizuowan_1 : R.drawable.xz_yizuowan_2);
        ((ImageView) findViewById(R.id.iv_star2))
                .setImageResource(averageStars >= 2 ? R.drawable.xz_yizuowan_1 : R.drawable.xz_yizuowan_2);
        ((ImageView) findViewById(R.id.iv_star3))
                .setImageResource(averageStars >= 3 ? R.drawable.xz_yizuowan_1 : R.drawable.xz_yizuowan_2);
        TextView countText = findViewById(R.id.tv_question_count);
        // Shows the unanswered label when no question is rated, otherwise rated count over total.
        countText.setText(ratedCount == 0 ? "未作答" : "已读 " + ratedCount + "/" + questions.size() + " 段");
    }

    /**
     * Returns an empty string when every value is null or empty.
     */
    private String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    private String orEmpty(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }
}

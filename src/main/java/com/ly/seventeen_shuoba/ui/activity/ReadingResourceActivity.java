/*
 * Shows two panes under one shared filter bar: a paged list of teaching videos narrowed by one
 * chosen search group, and a list of practice questions narrowed by a four-level selection tree.
 * initView wires both lists, opens the video pane and starts both configuration requests. The
 * search-field response always triggers a page-1 video load, while the question configuration
 * triggers a question load only if the practice pane is showing. Video page requests are
 * serialised through videoLoading and refreshPending, while question requests are tagged with
 * requestSeq so that late responses are dropped. selectedGroup and levelSelections hold the
 * current filter picks, and both chip building and request building read them.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.bean.ArticleSearchBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoListBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoSearchFieldsBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ReadingComprehensionAdapter;
import com.ly.seventeen_shuoba.ui.adapter.TeachingVideoAdapter2;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.VipGateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上部切换两个 Tab（教学视频 / 课堂习题），下部为筛选 + 内容区；
 * 教学视频 Tab：加载搜索字段、筛选、分页加载教学视频，点击条目打开 {@link VideoPlayActivity} 播放；
 * 课堂习题 Tab：按 4 级筛选加载习题列表，点击进入 {@link ReadingPracticeActivity}。
 */
public class ReadingResourceActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_filter_container)
    LinearLayout mLlFilterContainer;
    @BindView(R.id.tv_video_tab)
    TextView mTvVideoTab;
    @BindView(R.id.tv_practice_tab)
    TextView mTvPracticeTab;
    @BindView(R.id.video_content)
    LinearLayout mVideoContent;
    @BindView(R.id.practice_content)
    LinearLayout mPracticeContent;
    @BindView(R.id.tv_practice_message)
    TextView mTvPracticeMessage;
    @BindView(R.id.practice_list)
    RecyclerView mPracticeList;

    /**
     * Looked up with findViewById in initVideoList rather than bound, so it is null until
     * initVideoList runs.
     */
    private SwipeRefreshLayout refreshLayout;
    private TeachingVideoAdapter2 videoAdapter;
    /**
     * The same list instance is handed to TeachingVideoAdapter2, so it is changed in place and
     * followed by notifyDataSetChanged rather than replaced.
     */
    private final List<TeachingVideoListBean.VideoData> videos = new ArrayList<>();
    private ReadingComprehensionAdapter practiceAdapter;
    /**
     * Shared with practiceAdapter. showQuestions refills it and showPracticeMessage empties it.
     */
    private final List<ArticleQuestionListBean.QuestionData> questions = new ArrayList<>();

    /**
     * After applySearchFields, index 0 is always the synthetic "全部" group, which adds no filter
     * parameter; selectedGroup indexes into this list.
     */
    private final List<TeachingVideoSearchFieldsBean.SearchGroup> searchGroups = new ArrayList<>();
    /**
     * Stays null until a configuration response passes the "0000" check; buildLevelFilters and
     * getLevelBean treat null as having nothing to show.
     */
    private ArticleSearchBean searchBean;
    /**
     * Entries may point past a shorter list after the tree changes. Readers clamp them to size -
     * 1, and a change at one level resets every deeper level to 0.
     */
    private final int[] levelSelections = new int[4]; // 4 级筛选的选中下标

    /**
     * Last page loaded successfully, with page numbers starting at 1. Load-more asks for pageIndex
     * + 1, so after a failed load-more the same page is requested again.
     */
    private int pageIndex = 0;
    private int selectedGroup = 0;
    private int currentTab = 0; // 0=教学视频, 1=课堂习题
    /**
     * True while a page request is in flight; loadVideos returns at once while it is set.
     */
    private boolean videoLoading = false;
    /**
     * Set when refresh is called during an in-flight load; onLoadFinished then starts over from
     * page 1 instead of applying the finished request's paging state.
     */
    private boolean refreshPending = false;
    /**
     * Single-flight guard for loadSearchConfig, so switching tabs or calling reLoad cannot start a
     * second configuration request.
     */
    private boolean searchLoading = false;
    /**
     * Incremented for every question load and for every empty-filter reset. A response whose
     * captured value no longer matches is ignored, so only the latest filter's result is shown.
     */
    private int requestSeq = 0;

    /**
     * 入口：拉起资源列表
     */
    public static void show(Context context) {
        // Starts the screen with no extras; all filters start from their defaults.
        context.startActivity(new Intent(context, ReadingResourceActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_reading_resource, null, false);
    }

    @Override
    protected void initView() {
        // -1 is the colour int 0xFFFFFFFF, which is opaque white.
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, -1);
        mStateLayout.showSuccessView();
        mIvBack.setOnClickListener(v -> finish());

        // 上部两个 Tab（教学视频 / 课堂习题）
        mTvVideoTab.setOnClickListener(v -> switchTab(0));
        mTvPracticeTab.setOnClickListener(v -> switchTab(1));

        initVideoList();
        initPracticeList();
        // Runs after both adapters exist because showing the practice pane touches
        // practiceAdapter. At this point searchGroups is empty, so the filter bar shows a lone
        // "全部" chip until the fields arrive.
        switchTab(0);

        // The first video page is requested only from this call's success or failure callback, not
        // directly here.
        loadSearchFields();
        // 预加载课堂习题的搜索配置，Tab 点击时能立即展示筛选器与题目
        loadSearchConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (practiceAdapter != null) {
            // Re-read on every resume so that a vipSource value stored while another screen was in
            // front takes effect on return; select mode is on unless the value is 1.
            practiceAdapter.setSelectMode(SharedPreferencesUtil.getInt2(this, "vipSource", 0) != 1);
        }
    }

    @Override
    protected void reLoad() {
        // Repeats both configuration loads. loadSearchConfig returns early if its request is still
        // running.
        loadSearchFields();
        loadSearchConfig();
    }

    // ---------------------------------------------------------------- Tab 切换
    private void switchTab(int tab) {
        // Only the practice pane reloads on every switch. Returning to the video pane keeps its
        // list and paging as they were.
        currentTab = tab;
        boolean videoTab = tab == 0;
        styleTab(mTvVideoTab, videoTab);
        styleTab(mTvPracticeTab, !videoTab);
        mVideoContent.setVisibility(videoTab ? View.VISIBLE : View.GONE);
        mPracticeContent.setVisibility(videoTab ? View.GONE : View.VISIBLE);

        rebuildFilters();
        if (!videoTab) {
            // With no configuration yet, a placeholder is shown and the request is started.
            // onResult then builds the filters and loads questions, because currentTab is already
            // 1.
            if (searchBean == null) {
                showPracticeMessage("正在加载习题...");
                if (!searchLoading) {
                    loadSearchConfig();
                }
            } else {
                loadQuestions();
            }
        }
    }

    private void styleTab(TextView tab, boolean active) {
        tab.setBackgroundResource(active ? R.drawable.btn_orange : android.R.color.transparent);
        tab.setTextColor(Color.parseColor(active ? "#FFFFFF" : "#555555"));
    }

    // ---------------------------------------------------------------- 筛选
    private void rebuildFilters() {
        // Both builders append rows to this container, so it must be emptied first or rows from
        // the other tab would remain.
        mLlFilterContainer.removeAllViews();
        if (currentTab == 0) {
            buildGroupChips();
        } else {
            buildLevelFilters();
        }
    }

    private void buildGroupChips() {
        LinearLayout row = createFilterRow(null);
        // Before any fields arrive, a single chip with a null index is shown; clicking it only
        // changes the highlight.
        if (searchGroups.isEmpty()) {
            addGroupChip(row, "全部", true, null);
            return;
        }
        for (int i = 0; i < searchGroups.size(); i++) {
            TeachingVideoSearchFieldsBean.SearchGroup group = searchGroups.get(i);
            // Uses the Chinese label when present and falls back to the raw field value.
            String text = TextUtils.isEmpty(group.fieldValueCn) ? group.fieldValue : group.fieldValueCn;
            addGroupChip(row, text, i == selectedGroup, i);
        }
    }

    /**
     * Adds one chip to a group row. A null index marks a chip whose click only highlights.
     * Otherwise, a click on a different group stores the index and reloads videos from page 1.
     */
    private void addGroupChip(LinearLayout row, String text, boolean accent, Integer index) {
        TextView chip = createTextView(text, 11, accent ? "#FF6600" : "#333333");
        chip.setGravity(Gravity.CENTER);
        chip.setBackgroundResource(accent ? R.drawable.btn_biankuang_selected : R.drawable.btn_biankuang);
        chip.setPadding(dpToPx(11), 0, dpToPx(11), 0);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(32));
        p.setMargins(0, 0, dpToPx(8), 0);
        row.addView(chip, p);
        chip.setOnClickListener(v -> {
            // Restyles the chips in place instead of rebuilding the bar, so the row's scroll
            // position is kept.
            highlightChild(row, chip);
            // The null test comes first because comparing a null Integer with the int
            // selectedGroup would unbox it and throw.
            if (index != null && index != selectedGroup) {
                selectedGroup = index;
                refresh();
            }
        });
    }

    /**
     * Walks the tree one level at a time. At each level it clamps the stored selection (for
     * example, a stored 5 with 2 entries becomes 1), writes the clamped value back, and descends
     * into that entry's NextLevels. No row is drawn for level 0, so its selection stays 0 and the
     * first top-level entry always scopes the remaining rows. The walk stops early when a level
     * has no children, which leaves fewer rows.
     */
    private void buildLevelFilters() {
        if (searchBean == null || searchBean.Levels == null) {
            return;
        }
        List<ArticleSearchBean.LevelBean> levelList = searchBean.Levels;
        for (int level = 0; level < 4 && levelList != null && !levelList.isEmpty(); level++) {
            int selected = Math.min(levelSelections[level], levelList.size() - 1);
            levelSelections[level] = selected;
            if (level > 0) {
                addLevelChips(getLevelName(level), levelList, level, selected);
            }
            levelList = levelList.get(selected).NextLevels;
        }
    }

    /**
     * A click on the chip that is already selected is ignored. Any other click stores the index,
     * clears the deeper levels, redraws every row (deeper rows list the children of the new
     * choice) and reloads questions.
     */
    private void addLevelChips(String title, List<ArticleSearchBean.LevelBean> levelList, int level, int selected) {
        LinearLayout row = createFilterRow(title);
        for (int i = 0; i < levelList.size(); i++) {
            int index = i;
            TextView chip = createTextView(levelList.get(i).Name, 11,
                    i == selected ? "#FF6600" : "#333333");
            chip.setGravity(Gravity.CENTER);
            chip.setBackgroundResource(i == selected ? R.drawable.btn_biankuang_selected : R.drawable.btn_biankuang);
            chip.setPadding(dpToPx(11), 0, dpToPx(11), 0);
            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(32));
            p.setMargins(0, 0, dpToPx(8), 0);
            row.addView(chip, p);
            chip.setOnClickListener(v -> {
                if (levelSelections[level] == index) {
                    return;
                }
                levelSelections[level] = index;
                // Without this reset, deeper indices from the old branch would be clamped onto
                // unrelated entries of the new branch.
                resetSelections(level + 1);
                rebuildFilters();
                loadQuestions();
            });
        }
    }

    /**
     * Sets levelSelections[from..3] to 0. With from = 0 the whole path returns to the first entry
     * at every level.
     */
    private void resetSelections(int from) {
        for (int i = from; i < levelSelections.length; i++) {
            levelSelections[i] = 0;
        }
    }

    /**
     * 创建一行筛选行（可带标题），返回放置筛选项的横向容器。
     */
    private LinearLayout createFilterRow(String title) {
        // Returns the inner chip container, not the row. Each row is 44dp tall, with an optional
        // fixed 72dp title followed by a horizontally scrolling strip.
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dpToPx(18), 0, dpToPx(8), dpToPx(8));
        row.setOrientation(LinearLayout.HORIZONTAL);

        if (title != null) {
            row.addView(createTextView(title, 13, "#333333"),
                    new LinearLayout.LayoutParams(dpToPx(72), dpToPx(36)));
        }

        HorizontalScrollView scroll = new HorizontalScrollView(this);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout chips = new LinearLayout(this);
        chips.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(chips, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Zero width with weight 1 lets the scroll strip take whatever width the title leaves.
        row.addView(scroll, new LinearLayout.LayoutParams(0, dpToPx(36), 1));

        mLlFilterContainer.addView(row, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(44)));
        return chips;
    }

    private void highlightChild(LinearLayout row, TextView target) {
        for (int i = 0; i < row.getChildCount(); i++) {
            // Casts every child, so it is only given rows filled by addGroupChip, where every
            // child is a TextView.
            TextView child = (TextView) row.getChildAt(i);
            boolean accent = child == target;
            child.setBackgroundResource(accent ? R.drawable.btn_biankuang_selected : R.drawable.btn_biankuang);
            child.setTextColor(Color.parseColor(accent ? "#FF6600" : "#333333"));
        }
    }

    // ---------------------------------------------------------------- 课堂习题 Tab
    private void initPracticeList() {
        mPracticeList.setLayoutManager(new LinearLayoutManager(this));
        practiceAdapter = new ReadingComprehensionAdapter(questions);
        // A vipSource of 1 turns select mode off; onResume applies the same rule again.
        boolean isJudge = SharedPreferencesUtil.getInt2(this, "vipSource", 0) == 1;
        practiceAdapter.setSelectMode(!isJudge);
        mPracticeList.setAdapter(practiceAdapter);
        practiceAdapter.setOnItemClickListener((adapter, view, position) -> openPractice(position));
        // Both a row click and a child-view click go through openPractice, so the VIP gate and
        // bounds check apply to both.
        practiceAdapter.setOnItemChildClickListener((adapter, view, position) -> openPractice(position));
    }

    private void loadSearchConfig() {
        if (searchLoading) {
            return;
        }
        searchLoading = true;
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        int schoolId = SharedPreferencesUtil.getInt2(this, "schoolId", 0);
        sSharedApi.getArticleSearch2(
                7368,
                103,
                userId,
                schoolId,
                "YOUR_API_TOKEN"
        ).compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ArticleSearchBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        searchLoading = false;
                        // The failure message is set only while the practice pane is showing;
                        // otherwise switchTab shows a loading text and retries later.
                        if (currentTab == 1) {
                            showPracticeMessage("习题筛选加载失败，请稍后重试");
                        }
                    }

                    @Override
                    public void onResult(ArticleSearchBean bean) {
                        searchLoading = false;
                        // A response counts as success only with code "0000" and a non-empty top
                        // level.
                        if (bean == null || !"0000".equals(bean.Code) || bean.Levels == null || bean.Levels.isEmpty()) {
                            showPracticeMessage("暂无习题筛选数据");
                            return;
                        }
                        searchBean = bean;
                        // Old indices refer to the previous tree, so every level restarts at its
                        // first entry.
                        resetSelections(0);
                        if (currentTab == 1) {
                            rebuildFilters();
                            loadQuestions();
                        }
                    }
                });
    }

    private void loadQuestions() {
        // All four levels must resolve. A shallower tree or missing configuration sends no request
        // and shows the empty message.
        ArticleSearchBean.LevelBean level1 = getLevelBean(0);
        ArticleSearchBean.LevelBean level2 = getLevelBean(1);
        ArticleSearchBean.LevelBean level3 = getLevelBean(2);
        ArticleSearchBean.LevelBean level4 = getLevelBean(3);
        if (level1 == null || level2 == null || level3 == null || level4 == null) {
            // Incremented even though no request is sent, so a response still in flight for the
            // previous filter is discarded and cannot replace this message.
            requestSeq++;
            showPracticeMessage("当前筛选条件下暂无习题");
            return;
        }

        showPracticeMessage("正在加载习题...");
        // Captured by the callbacks below, so each response can tell whether a newer load has
        // superseded it.
        int currentRequest = ++requestSeq;
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        int schoolId = SharedPreferencesUtil.getInt2(this, "schoolId", 0);
        sSharedApi.getArticleQuestionList(
                7368,
                1,
                103,
                userId,
                schoolId,
                1,
                level1.Id,
                level2.Id,
                level3.Id,
                level4.Id,
                "YOUR_API_TOKEN"
        ).compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ArticleQuestionListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        if (currentRequest != requestSeq) {
                            return;
                        }
                        showPracticeMessage("习题加载失败，请稍后重试");
                    }

                    @Override
                    public void onResult(ArticleQuestionListBean bean) {
                        if (currentRequest != requestSeq) {
                            return;
                        }
                        if (bean == null || !"0000".equals(bean.Code) || bean.List == null || bean.List.isEmpty()) {
                            showPracticeMessage("当前筛选条件下暂无习题");
                            return;
                        }
                        // The fourth-level name is passed as the adapter's tag text for every row.
                        showQuestions(bean.List, level4.Name);
                    }
                });
    }

    private void showQuestions(List<ArticleQuestionListBean.QuestionData> list, String tag) {
        // Hides the message and swaps the shared list's contents before notifying, so the adapter
        // never sees a half-filled list.
        mTvPracticeMessage.setVisibility(View.GONE);
        questions.clear();
        questions.addAll(list);
        practiceAdapter.setTagText(tag);
        practiceAdapter.notifyDataSetChanged();
        mPracticeList.setVisibility(View.VISIBLE);
    }

    private void showPracticeMessage(String message) {
        // Emptying the list keeps a hidden RecyclerView from holding rows from an earlier filter.
        questions.clear();
        practiceAdapter.notifyDataSetChanged();
        mPracticeList.setVisibility(View.GONE);
        mTvPracticeMessage.setText(message);
        mTvPracticeMessage.setVisibility(View.VISIBLE);
    }

    private void openPractice(int position) {
        // The VIP gate runs before the bounds check and may stop the click for a valid position.
        if (VipGateUtils.needsVipUnlock(this, position)) {
            return;
        }
        if (position < 0 || position >= questions.size()) {
            return;
        }
        ReadingPracticeActivity.start(this, questions.get(position));
    }

    /**
     * Follows the same clamped path as buildLevelFilters without writing back, and returns the
     * node at depth level. For example, level 2 visits levels 0, 1 and 2. It returns null if
     * searchBean is null or any list on the path is null or empty.
     */
    private ArticleSearchBean.LevelBean getLevelBean(int level) {
        if (searchBean == null) {
            return null;
        }
        List<ArticleSearchBean.LevelBean> levelList = searchBean.Levels;
        ArticleSearchBean.LevelBean selectedLevel = null;
        for (int i = 0; i <= level; i++) {
            if (levelList == null || levelList.isEmpty()) {
                return null;
            }
            int selected = Math.min(levelSelections[i], levelList.size() - 1);
            selectedLevel = levelList.get(selected);
            levelList = selectedLevel.NextLevels;
        }
        return selectedLevel;
    }

    /**
     * Level indices are zero-based while the Config names start at 1, so level 0 maps to
     * Level1Name. Any level of 3 or more maps to Level4Name, and a missing config gives "".
     */
    private String getLevelName(int level) {
        if (searchBean == null || searchBean.Config == null) {
            return "";
        }
        if (level == 0) {
            return searchBean.Config.Level1Name;
        }
        if (level == 1) {
            return searchBean.Config.Level2Name;
        }
        if (level == 2) {
            return searchBean.Config.Level3Name;
        }
        return searchBean.Config.Level4Name;
    }

    // ---------------------------------------------------------------- 教学视频 Tab
    private void initVideoList() {
        refreshLayout = findViewById(R.id.refresh_layout);
        RecyclerView videoList = findViewById(R.id.video_list);
        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new TeachingVideoAdapter2(videos);
        videoList.setAdapter(videoAdapter);

        refreshLayout.setColorSchemeResources(R.color.colorAccent);
        refreshLayout.setOnRefreshListener(this::refresh);

        // Load-more always asks for the page after the last successful one.
        videoAdapter.setOnLoadMoreListener(() -> loadVideos(pageIndex + 1), videoList);
        // Both row clicks and child-view clicks read straight from videos at the clicked position.
        videoAdapter.setOnItemClickListener((adapter, view, position) -> playVideo(videos.get(position)));
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> playVideo(videos.get(position)));
    }

    private void playVideo(TeachingVideoListBean.VideoData video) {
        String url = video.getVideoUrlValue();
        // Videos with no URL stop here with a toast and do not open the player.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "视频地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        VideoPlayActivity.show(this, url);
    }

    private void loadSearchFields() {
        // Asks for a single group of search fields.
        List<TeachingVideoSearchFieldsBean.RequestField> requestFields =
                Collections.singletonList(
                        new TeachingVideoSearchFieldsBean.RequestField(
                                0,
                                "技能",
                                "Skill",
                                "PictureBook_Skill"
                        )
                );
        sSharedApi.getTeachingVideoSearchFields(requestFields)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<TeachingVideoSearchFieldsBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // A failure still leaves the "全部" group and loads videos, so the list
                        // appears without filters.
                        applySearchFields(null);
                        refresh();
                    }

                    @Override
                    public void onResult(TeachingVideoSearchFieldsBean bean) {
                        List<TeachingVideoSearchFieldsBean.SearchGroup> searchFields =
                                bean == null || bean.code != 200 ? null : bean.result;
                        applySearchFields(searchFields);
                        refresh();
                    }
                });
    }

    /**
     * Keeps only non-null groups that have a searchField, normalizes each one, and sorts them by
     * sequence; Collections.sort is stable, so equal sequences keep response order. The synthetic
     * "全部" group is then put first. Its empty fieldValue makes buildVideoParams add no filter, and
     * selectedGroup returns to that group.
     */
    private void applySearchFields(List<TeachingVideoSearchFieldsBean.SearchGroup> searchFields) {
        searchGroups.clear();
        if (searchFields != null) {
            for (TeachingVideoSearchFieldsBean.SearchGroup group : searchFields) {
                if (group != null && group.searchField != null) {
                    group.normalize();
                    searchGroups.add(group);
                }
            }
            Collections.sort(searchGroups, Comparator.comparingInt(group -> group.sequence));
        }
        TeachingVideoSearchFieldsBean.SearchGroup allGroup = new TeachingVideoSearchFieldsBean.SearchGroup();
        allGroup.fieldName = "Skill";
        allGroup.fieldValue = "";
        allGroup.fieldValueCn = "全部";
        searchGroups.add(0, allGroup);
        selectedGroup = 0;
        if (currentTab == 0) {
            rebuildFilters();
        }
    }

    private void refresh() {
        // A refresh during a load is deferred rather than dropped; onLoadFinished replays it once
        // the current request ends.
        if (videoLoading) {
            refreshPending = true;
            return;
        }
        // Load-more is switched off while page 1 reloads, and onLoadFinished switches it back on
        // if more pages exist.
        videoAdapter.setEnableLoadMore(false);
        loadVideos(1);
    }

    private void loadVideos(final int targetPage) {
        if (videoLoading) {
            return;
        }
        videoLoading = true;
        sSharedApi.getTeachingVideoList(buildVideoParams(targetPage))
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<TeachingVideoListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        onLoadFinished(targetPage, false, false);
                    }

                    @Override
                    public void onResult(TeachingVideoListBean bean) {
                        // Accepts the page under either result or Result, and success when either
                        // code or Code equals 200.
                        TeachingVideoListBean.PageResult page = bean == null
                                ? null
                                : (bean.result != null ? bean.result : bean.Result);
                        if (bean == null
                                || (bean.code != 200 && bean.Code != 200)
                                || page == null) {
                            onLoadFinished(targetPage, false, false);
                            return;
                        }
                        // Page 1 replaces the list and later pages append to it. pageIndex
                        // advances only on success; for example, a failed request for page 3
                        // leaves pageIndex at 2.
                        if (targetPage == 1) {
                            videos.clear();
                        }
                        if (page.getDataList() != null) {
                            videos.addAll(page.getDataList());
                        }
                        pageIndex = targetPage;
                        videoAdapter.notifyDataSetChanged();
                        onLoadFinished(targetPage, true, page.hasNextPage());
                    }
                });
    }

    private void onLoadFinished(int targetPage, boolean success, boolean hasNextPage) {
        // The loading flag and spinner are always cleared first, so the replay below and later
        // loads can proceed.
        videoLoading = false;
        refreshLayout.setRefreshing(false);
        // A deferred refresh takes precedence, and the finished request's load-more state is not
        // applied.
        if (refreshPending) {
            refreshPending = false;
            videoAdapter.setEnableLoadMore(false);
            loadVideos(1);
            return;
        }
        if (!success) {
            // Only load-more failures mark the footer; a failed page 1 leaves the current list
            // untouched.
            if (targetPage > 1) {
                videoAdapter.loadMoreFail();
            }
            return;
        }
        if (hasNextPage) {
            videoAdapter.setEnableLoadMore(true);
            videoAdapter.loadMoreComplete();
        } else {
            videoAdapter.loadMoreEnd();
        }
    }

    /**
     * 拼接视频列表请求参数：DataState / PageIndex / Take / Sort / Order / CategoryId / Token
     * + 选中筛选组的动态字段（fieldName=fieldValue）。
     */
    private Map<String, Object> buildVideoParams(int targetPage) {
        // Requests pages of 20, sorted by Sequence ascending.
        Map<String, Object> params = new HashMap<>();
        params.put("DataState", "normal");
        params.put("PageIndex", targetPage);
        params.put("Take", 20);
        params.put("Sort", "Sequence");
        params.put("Order", "Asc");
        params.put("CategoryId", 10);
        params.put("Token", "YOUR_API_TOKEN");
        // Group 0 ("全部") and out-of-range indices add nothing. Otherwise one extra entry keyed by
        // the group's fieldName is added when both its name and value are non-empty.
        if (selectedGroup > 0 && selectedGroup < searchGroups.size()) {
            TeachingVideoSearchFieldsBean.SearchGroup group = searchGroups.get(selectedGroup);
            if (!TextUtils.isEmpty(group.fieldName) && !TextUtils.isEmpty(group.fieldValue)) {
                params.put(group.fieldName, group.fieldValue);
            }
        }
        return params;
    }

    // ---------------------------------------------------------------- 工具方法
    private TextView createTextView(String text, int textSize, String color) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // The single-argument setTextSize takes sp units.
        textView.setTextSize(textSize);
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        return textView;
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 11dp at density
        // 2.75 gives 30.25 + 0.5 → 30.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}

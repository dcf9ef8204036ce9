/*
 * Runs a listening-resource screen with two tabs: a video list filtered by one row of topic chips,
 * and a practice list driven by a four-level cascade of topic filters. Startup binds the views,
 * builds adapters over the activity's own lists, then fires three independent requests for the
 * search fields, the videos and the topic tree. The topic tree is stamped with inherited level
 * ids, each level defaults to its first item, and the fourth-level selection's ArticleId decides
 * which questions load. Per-list request counters drop late replies, and tapping a question turns
 * it, with any nested sub-questions, into the item list the homework screen takes.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ArticleQuestionListBean;
import com.ly.seventeen_shuoba.bean.ItemDetailBean;
import com.ly.seventeen_shuoba.bean.ListeningResourceTopicBean;
import com.ly.seventeen_shuoba.bean.NewHwBean;
import com.ly.seventeen_shuoba.bean.SubjectBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoListBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoSearchFieldsBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.ArticleQuestionAdapter3;
import com.ly.seventeen_shuoba.ui.adapter.SearchFieldAdapter2;
import com.ly.seventeen_shuoba.ui.adapter.TeachingVideoAdapter3;
import com.ly.seventeen_shuoba.ui.adapter.TopicAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.VipGateUtils;

import com.google.gson.Gson;

import qiu.niorgai.StatusBarCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 听力资源主页。
 *
 * <p>顶部 tab 在视频和练习之间切换。</p>
 */
public class ListeningResourceActivity extends BaseActivity implements ActivityMarker {

    /**
     * Views filled in by ListeningResourceActivity_ViewBinding; its unbind sets all of them back
     * to null.
     */
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.banner)
    ImageView banner;
    @BindView(R.id.banner_text)
    TextView bannerText;
    @BindView(R.id.video_list)
    RecyclerView videoList;
    @BindView(R.id.practice_list)
    RecyclerView practiceList;
    @BindView(R.id.topic_filter)
    RecyclerView topicFilter;
    @BindView(R.id.practice_filters)
    LinearLayout practiceFilters;
    @BindView(R.id.practice_filter_1)
    RecyclerView practiceFilter1;
    @BindView(R.id.practice_filter_2)
    RecyclerView practiceFilter2;
    @BindView(R.id.practice_filter_3)
    RecyclerView practiceFilter3;
    @BindView(R.id.practice_filter_4)
    RecyclerView practiceFilter4;
    @BindView(R.id.video_tab)
    TextView videoTab;
    @BindView(R.id.practice_tab)
    TextView practiceTab;

    /**
     * 话题 chip。首项为“全部”，其余项来自接口并按 Sequence 排序。
     */
    private final List<TeachingVideoSearchFieldsBean.SearchGroup> searchGroups = new ArrayList<>();
    /**
     * Backing list shared with videoAdapter; loadVideos clears and refills it in place and then
     * calls refresh, because the adapter was built over this same list.
     */
    private final List<TeachingVideoListBean.VideoData> videos = new ArrayList<>();
    /**
     * 四级课程节点树：阶段、单元、专项、任务。
     */
    private final List<ListeningResourceTopicBean.TopicData> stageTopics = new ArrayList<>();
    private final List<ListeningResourceTopicBean.TopicData> unitTopics = new ArrayList<>();
    private final List<ListeningResourceTopicBean.TopicData> trainTopics = new ArrayList<>();
    private final List<ListeningResourceTopicBean.TopicData> taskTopics = new ArrayList<>();
    /**
     * 当前四级筛选选中状态；最后一级决定题目加载参数。
     */
    private final ListeningResourceTopicBean.TopicData[] selectedTopics = new ListeningResourceTopicBean.TopicData[4];
    /**
     * Question rows for the practice tab, shared with practiceAdapter and refilled in place the
     * same way as videos.
     */
    private final List<ArticleQuestionListBean.QuestionData> questions = new ArrayList<>();
    /**
     * One adapter per filter level, with the same index as selectedTopics and getLevelTopics;
     * entries stay null until initFilterViews runs, which setLevelTopics checks for.
     */
    private final TopicAdapter[] filterAdapters = new TopicAdapter[4];

    private SearchFieldAdapter2 topicAdapter;
    private TeachingVideoAdapter3 videoAdapter;
    private ArticleQuestionAdapter3 practiceAdapter;
    /**
     * 请求序号用于丢弃旧结果。
     */
    private int videoRequestSeq;
    /**
     * Counter for question requests; clearQuestions also bumps it, so a reply already in flight is
     * dropped after the list has been emptied.
     */
    private int topicRequestSeq;

    /**
     * Starts this screen from any Context; no extras are passed, so every filter starts at its
     * default.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ListeningResourceActivity.class));
    }

    /**
     * Inflates the page layout with no parent attached and hands the view back to the base class.
     */
    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_listening_resource, null, false);
    }

    /**
     * Order matters here: topicAdapter must exist before switchTab(true) sets it on topicFilter,
     * the filter adapters must exist before the topic reply calls setLevelTopics, and
     * practiceAdapter must exist before clearQuestions refreshes it. The three requests at the end
     * run independently and may finish in any order.
     */
    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        mStateLayout.showContent();
        back.setOnClickListener(v -> finish());
        videoTab.setOnClickListener(v -> switchTab(true));
        practiceTab.setOnClickListener(v -> switchTab(false));

        videoList.setLayoutManager(new LinearLayoutManager(this));
        videoAdapter = new TeachingVideoAdapter3(videos);
        videoList.setAdapter(videoAdapter);

        topicFilter.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        addDefaultTopicGroup();
        topicAdapter = new SearchFieldAdapter2(searchGroups, group -> loadVideos(group.fieldValue));
        initFilterViews();

        practiceList.setLayoutManager(new LinearLayoutManager(this));
        // A tap is ignored when VipGateUtils reports the row at that position as locked; otherwise
        // the question opens as homework.
        practiceAdapter = new ArticleQuestionAdapter3(questions, (question, position) -> {
            if (VipGateUtils.isLocked(this, position)) {
                return;
            }
            startHomework(question);
        });
        // Row numbering is shown unless the stored vipSource equals 1; a missing value reads as 0,
        // so numbering shows.
        practiceAdapter.setShowIndex(SharedPreferencesUtil.getInt(this, "vipSource", 0) != 1);
        practiceList.setAdapter(practiceAdapter);

        switchTab(true);
        loadSearchFields();
        loadVideos("");
        loadTopics();
    }

    /**
     * Re-issues the three startup requests; the current tab is kept, and the topic reply resets
     * each filter level to its first item.
     */
    @Override
    protected void reLoad() {
        loadSearchFields();
        loadVideos("");
        loadTopics();
    }

    /**
     * vipSource is read again on each resume so a value changed while the screen was hidden
     * updates the numbering; the null check covers an adapter that has not been built yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (practiceAdapter != null) {
            practiceAdapter.setShowIndex(SharedPreferencesUtil.getInt(this, "vipSource", 0) != 1);
        }
    }

    /**
     * Toggles every view that differs between the two tabs; the banner stays visible on both and
     * only its image and text change.
     */
    private void switchTab(boolean video) {
        videoList.setVisibility(video ? View.VISIBLE : View.GONE);
        banner.setVisibility(View.VISIBLE);
        practiceList.setVisibility(video ? View.GONE : View.VISIBLE);
        topicFilter.setAdapter(topicAdapter);
        topicFilter.setVisibility(video ? View.VISIBLE : View.GONE);
        practiceFilters.setVisibility(video ? View.GONE : View.VISIBLE);
        banner.setImageResource(video ? R.mipmap.read_video_banner : R.mipmap.read_homework_banner);
        bannerText.setText(video ? "按话题发现适合你的听力视频" : "按能力和话题选择合适的听力练习");
        RelativeLayout.LayoutParams bannerTextParams = (RelativeLayout.LayoutParams) bannerText.getLayoutParams();
        // The rule is removed first so repeated switches leave at most one right-align rule:
        // practice text sits on the right, video text falls back to its layout default.
        bannerTextParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (!video) {
            bannerTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        bannerText.setLayoutParams(bannerTextParams);
        videoTab.setBackgroundResource(video ? R.drawable.bg_listening_tab_selected : android.R.color.transparent);
        practiceTab.setBackgroundResource(video ? android.R.color.transparent : R.drawable.bg_listening_tab_selected);
        videoTab.setTextColor(Color.parseColor(video ? "#FFFFFF" : "#555555"));
        practiceTab.setTextColor(Color.parseColor(video ? "#555555" : "#FFFFFF"));
    }

    /**
     * Adds the "All" chip; it runs at startup and again after each search-field reply, so the chip
     * stays at index 0.
     */
    private void addDefaultTopicGroup() {
        TeachingVideoSearchFieldsBean.SearchGroup all = new TeachingVideoSearchFieldsBean.SearchGroup();
        // 空串表示“全部”，加载视频时不附 Topic 条件。
        all.fieldName = "Topic";
        all.fieldValue = "";
        all.fieldValueCn = "全部";
        searchGroups.add(all);
    }

    /**
     * Creates one horizontal list and TopicAdapter per level; each adapter wraps that level's own
     * list from getLevelTopics, so setLevelTopics can refill it without replacing the adapter.
     */
    private void initFilterViews() {
        RecyclerView[] recyclerViews = new RecyclerView[]{practiceFilter1, practiceFilter2, practiceFilter3, practiceFilter4};
        for (int i = 0; i < recyclerViews.length; i++) {
            RecyclerView recyclerView = recyclerViews[i];
            recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // 点击回调需要知道来自第几级 RecyclerView。
            int level = i;
            filterAdapters[i] = new TopicAdapter(getLevelTopics(i), topic -> onTopicSelected(level, topic));
            recyclerView.setAdapter(filterAdapters[i]);
        }
    }

    /**
     * Requests one topic search field and rebuilds the chip list from the reply; a null body, a
     * code other than 200 or a null result leaves the existing chips unchanged.
     */
    private void loadSearchFields() {
        List<TeachingVideoSearchFieldsBean.RequestField> request = Collections.singletonList(
                new TeachingVideoSearchFieldsBean.RequestField(0, "话题", "Topic", "PictureBook_Topic"));
        sSharedApi.getTeachingVideoSearchFields(request)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<TeachingVideoSearchFieldsBean>(this) {
                    @Override
                    public void onResult(TeachingVideoSearchFieldsBean bean) {
                        if (bean == null || bean.code != 200 || bean.result == null) {
                            return;
                        }
                        List<TeachingVideoSearchFieldsBean.SearchGroup> groups = new ArrayList<>();
                        for (TeachingVideoSearchFieldsBean.SearchGroup item : bean.result) {
                            if (item == null || item.searchField == null) {
                                continue;
                            }
                            item.normalize();
                            groups.add(item);
                        }
                        // Sorts ascending by sequence; Collections.sort is stable, so groups with
                        // equal sequence keep the reply's order, and "All" is re-added ahead of
                        // them.
                        Collections.sort(groups, Comparator.comparingInt(item -> item.sequence));
                        searchGroups.clear();
                        addDefaultTopicGroup();
                        searchGroups.addAll(groups);
                        topicAdapter.refresh();
                    }
                });
    }

    /**
     * Loads up to 50 videos from page 1, ordered by Sequence ascending; a null or empty topic
     * omits the Topic parameter, which is how the "All" chip works.
     */
    private void loadVideos(String topic) {
        // Each call takes a new id, and a reply whose id no longer matches videoRequestSeq is
        // dropped. Example: tapping topic A (id 1) then B (id 2) means A's late reply sees 1 != 2
        // and cannot overwrite B's videos.
        final int requestId = ++videoRequestSeq;
        Map<String, Object> params = new HashMap<>();
        params.put("DataState", "normal");
        params.put("PageIndex", 1);
        params.put("Take", 50);
        params.put("Sort", "Sequence");
        params.put("Order", "Asc");
        params.put("CategoryId", 7);
        params.put("Token", "YOUR_API_TOKEN");
        if (!TextUtils.isEmpty(topic)) {
            params.put("Topic", topic);
        }
        sSharedApi.getTeachingVideoList(params)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<TeachingVideoListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        if (requestId != videoRequestSeq) {
                            return;
                        }
                        Toast.makeText(ListeningResourceActivity.this, "视频列表加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(TeachingVideoListBean bean) {
                        if (requestId != videoRequestSeq) {
                            return;
                        }
                        // A null body or null list empties the view instead of keeping the
                        // previous topic's videos.
                        List<TeachingVideoListBean.VideoData> nextVideos = bean == null ? null : bean.getVideoList();
                        videos.clear();
                        if (nextVideos != null) {
                            videos.addAll(nextVideos);
                        }
                        videoAdapter.refresh();
                    }
                });
    }

    /**
     * Starts the topic-tree fetch with its single retry still available.
     */
    private void loadTopics() {
        fetchTopics(false);
    }

    /**
     * On failure the request is repeated once; a second failure empties all four levels and the
     * question list. Unlike videos and questions, these replies carry no request id.
     */
    private void fetchTopics(boolean retried) {
        sSharedApi.getResourceTopicByResourceType(101)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ListeningResourceTopicBean>(this) {
            @Override
            public void onFailure(Throwable e) {
                if (!retried) {
                    fetchTopics(true);
                    return;
                }
                for (int i = 0; i < 4; i++) {
                    setLevelTopics(i, null);
                }
                clearQuestions();
            }

            @Override
            public void onResult(ListeningResourceTopicBean bean) {
                // Ids are stamped on the whole tree before level 0 is set, so whichever task ends
                // up selected already carries all four ids. Example: level 0 selects its first
                // stage S, level 1 gets S's children and selects the first, and so on down to
                // level 3, whose first task then drives the question load.
                List<ListeningResourceTopicBean.TopicData> topics = bean == null ? null : bean.getTopics();
                assignLevelIds(topics, null, 0);
                setLevelTopics(0, topics);
                for (int level = 1; level < 4; level++) {
                    ListeningResourceTopicBean.TopicData parent = selectedTopics[level - 1];
                    // 上级选中项的 children 是下一级筛选数据源；没有选中父节点就清空下级。
                    setLevelTopics(level, parent == null ? null : parent.getChildren());
                }
                loadQuestionsForSelection();
            }
        });
    }

    /**
     * Records the tapped node and rebuilds every lower level from its new parent's children, each
     * defaulting to its first item. Example: tapping a unit at level 1 refills levels 2 and 3 and
     * leaves level 0 untouched.
     */
    private void onTopicSelected(int level, ListeningResourceTopicBean.TopicData topic) {
        selectedTopics[level] = topic;
        for (int i = level + 1; i < 4; i++) {
            ListeningResourceTopicBean.TopicData parent = selectedTopics[i - 1];
            setLevelTopics(i, parent == null ? null : parent.getChildren());
        }
        // 任一级变化后都按第四级选中项重新加载题目。
        loadQuestionsForSelection();
    }

    /**
     * Only the fourth-level selection triggers a load; when any level above is empty, the cascade
     * leaves level 3 null and the list is cleared.
     */
    private void loadQuestionsForSelection() {
        ListeningResourceTopicBean.TopicData task = selectedTopics[3];
        if (task == null) {
            clearQuestions();
            return;
        }
        loadQuestions(task);
    }

    /**
     * Needs a parseable, positive ArticleId; anything else clears the list without a request. A
     * Type of zero or less is sent as 101, and the four inherited level ids are sent as strings.
     */
    private void loadQuestions(ListeningResourceTopicBean.TopicData topic) {
        int articleId = parseIntOrZero(topic == null ? null : topic.ArticleId);
        if (topic == null || articleId <= 0) {
            clearQuestions();
            return;
        }
        // Same stale-reply guard as loadVideos, using topicRequestSeq.
        final int requestId = ++topicRequestSeq;
        sSharedApi.getArticleQuestionList(
                        articleId,
                        1,
                        topic.Type <= 0 ? 101 : topic.Type,
                        SharedPreferencesUtil.getString(this, "userId"),
                        SharedPreferencesUtil.getInt(this, "schoolId", 0),
                        1,
                        String.valueOf(topic.StageId),
                        String.valueOf(topic.UnitId),
                        String.valueOf(topic.TrainId),
                        String.valueOf(topic.TaskId),
                        "222")
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ArticleQuestionListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        if (requestId != topicRequestSeq) {
                            return;
                        }
                        clearQuestions();
                        Toast.makeText(ListeningResourceActivity.this, "习题列表加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(ArticleQuestionListBean bean) {
                        if (requestId != topicRequestSeq) {
                            return;
                        }
                        questions.clear();
                        // Questions are kept only when Code equals "0000" and a list is present;
                        // any other reply empties the tab.
                        if (bean != null && "0000".equals(bean.Code) && bean.List != null) {
                            questions.addAll(bean.List);
                        }
                        practiceAdapter.refresh();
                    }
                });
    }

    /**
     * Bumping the counter makes any question request still in flight fail the id check, so it
     * cannot refill the list after it has been emptied.
     */
    private void clearQuestions() {
        topicRequestSeq++;
        questions.clear();
        practiceAdapter.refresh();
    }

    /**
     * Maps levels 0 to 2 to their own lists; any other value, 3 or out of range, returns the task
     * list.
     */
    private List<ListeningResourceTopicBean.TopicData> getLevelTopics(int level) {
        if (level == 0) return stageTopics;
        if (level == 1) return unitTopics;
        if (level == 2) return trainTopics;
        return taskTopics;
    }

    /**
     * Refills the level's list in place, selects its first item and resets the adapter's highlight
     * to match; the levels below must be refreshed by the caller.
     */
    private void setLevelTopics(int level, List<ListeningResourceTopicBean.TopicData> data) {
        List<ListeningResourceTopicBean.TopicData> target = getLevelTopics(level);
        target.clear();
        if (data != null) {
            target.addAll(data);
        }
        // 当前级默认选中第一项，无数据时为 null。
        selectedTopics[level] = target.isEmpty() ? null : target.get(0);
        TopicAdapter adapter = filterAdapters[level];
        if (adapter != null) {
            adapter.resetSelection();
            adapter.refresh();
        }
    }

    /**
     * Walks the tree depth first, copying parent ids into blank fields and then writing the node's
     * own Id into its level's field. Example: stage Id 5 gets StageId 5; its unit Id 12 inherits
     * StageId 5 and gets UnitId 12; a task below ends with all four. Nodes deeper than level 3
     * only inherit.
     */
    private void assignLevelIds(List<ListeningResourceTopicBean.TopicData> topics,
                                ListeningResourceTopicBean.TopicData parent,
                                int level) {
        if (topics == null) {
            return;
        }
        for (ListeningResourceTopicBean.TopicData topic : topics) {
            if (topic == null) {
                continue;
            }
            inheritTopicIds(topic, parent);
            // 按层级把当前 Id 写入对应字段。
            if (level == 0) {
                topic.StageId = topic.Id;
            } else if (level == 1) {
                topic.UnitId = topic.Id;
            } else if (level == 2) {
                topic.TrainId = topic.Id;
            } else if (level == 3) {
                topic.TaskId = topic.Id;
            }
            // 递归处理下一级。
            assignLevelIds(topic.getChildren(), topic, level + 1);
        }
    }

    /**
     * Fills only null or empty fields, so values already on the child are kept; a null parent, as
     * at the root, changes nothing.
     */
    private void inheritTopicIds(ListeningResourceTopicBean.TopicData topic,
                                 ListeningResourceTopicBean.TopicData parent) {
        if (parent == null) {
            return;
        }
        if (isBlank(topic.StageId)) topic.StageId = parent.StageId;
        if (isBlank(topic.UnitId)) topic.UnitId = parent.UnitId;
        if (isBlank(topic.TrainId)) topic.TrainId = parent.TrainId;
        if (isBlank(topic.TaskId)) topic.TaskId = parent.TaskId;
    }

    /**
     * Any parse failure yields 0. Example: "42" gives 42, while "abc" or null gives 0.
     */
    private int parseIntOrZero(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception ignored) {
            return 0;
        }
    }

    private boolean isBlank(String value) {
        return value == null || value.isEmpty();
    }

    /**
     * Opens the homework screen with a one-item list holding the tapped question; nested
     * sub-questions travel inside that item's readContent.
     */
    private void startHomework(ArticleQuestionListBean.QuestionData question) {
        ArrayList<ItemDetailBean.ListBean> items = new ArrayList<>();
        items.add(toHomeworkListBean(question));
        Intent intent = new Intent(this, NewHomeworkActivity.class);
        intent.putExtra("data", items);
        intent.putExtra("homeworkId", 390002);
        intent.putExtra("moduleType", 1);
        startActivity(intent);
    }

    /**
     * Copies a question into the homework item shape. Text prefers Name, then Title, then Content;
     * the image prefers ImgUrl, then Cover; max score is fixed at 1.
     */
    private ItemDetailBean.ListBean toListBean(ArticleQuestionListBean.QuestionData data) {
        ItemDetailBean.ListBean item = new ItemDetailBean.ListBean();
        item.setId(parseIntOrZero(data.Id));
        item.setType(data.QType);
        item.setTypeName("听力资源");
        item.setQuestionContent(firstNonEmpty(data.Name, data.Title, data.Content));
        item.setQuestionAudio(data.AudioUrl);
        item.setQuestionVideo(data.VideoUrl);
        item.setQuestionImage(firstNonEmpty(data.ImgUrl, data.Cover));
        item.setAnswerContent(data.Answer);
        item.setDirection(getOptionText(data));
        item.setScoreInterType(data.ScoreInterType);
        item.directionId = data.Direction;
        item.hint = data.Hint;
        item.setMaxScore(1);
        item.errorAnalysis = data.Keyinfo;
        return item;
    }

    /**
     * Depth first, a node with a non-empty List is replaced by its leaves, and each leaf gets its
     * index in out as its position. Example: [a, b[c, d]] yields a at 0, c at 1 and d at 2; b
     * itself is not added.
     */
    private void flattenQuestions(List<ArticleQuestionListBean.QuestionData> source,
                                  List<ItemDetailBean.ListBean> out) {
        if (source == null) {
            return;
        }
        for (ArticleQuestionListBean.QuestionData data : source) {
            if (data == null) {
                continue;
            }
            if (data.List != null && !data.List.isEmpty()) {
                flattenQuestions(data.List, out);
                continue;
            }
            ItemDetailBean.ListBean item = toListBean(data);
            item.position = out.size();
            out.add(item);
        }
    }

    /**
     * Builds the shared stem for a group; its text prefers Content, then Script, Title and Name,
     * an order that differs from toListBean.
     */
    private SubjectBean toSubjectBean(ArticleQuestionListBean.QuestionData data) {
        SubjectBean subject = new SubjectBean();
        subject.setId(parseIntOrZero(data.Id));
        subject.setType(data.QType);
        subject.setTypeName("听力资源");
        subject.setQuestionContent(firstNonEmpty(data.Content, data.Script, data.Title, data.Name));
        subject.setQuestionAudio(data.AudioUrl);
        subject.setQuestionVideo(data.VideoUrl);
        subject.setQuestionImage(firstNonEmpty(data.ImgUrl, data.Cover));
        subject.setAnswerContent(data.Answer);
        subject.setDirection(getOptionText(data));
        subject.directionId = data.Direction;
        subject.hint = data.Hint;
        return subject;
    }

    /**
     * A question without children is passed on as converted. With children, a group bean holding
     * the stem and the flattened leaves is serialised to JSON with Gson and stored in readContent.
     */
    private ItemDetailBean.ListBean toHomeworkListBean(ArticleQuestionListBean.QuestionData data) {
        ItemDetailBean.ListBean item = toListBean(data);
        boolean hasChildren = data.List != null && !data.List.isEmpty();
        if (hasChildren) {
            NewHwBean.TypeListBean typeListBean = new NewHwBean.TypeListBean();
            typeListBean.setId(parseIntOrZero(data.Id));
            typeListBean.setSubType(data.DisplayType);
            typeListBean.setTypeName("听力资源");
            typeListBean.setSubject(toSubjectBean(data));
            ArrayList<ItemDetailBean.ListBean> children = new ArrayList<>();
            flattenQuestions(data.List, children);
            typeListBean.setList(children);
            item.readContent = new Gson().toJson(typeListBean);
        }
        return item;
    }

    /**
     * Prefers Option and falls back to OptionalAnswer when Option is null or empty; the result may
     * still be null.
     */
    private String getOptionText(ArticleQuestionListBean.QuestionData data) {
        if (!TextUtils.isEmpty(data.Option)) {
            return data.Option;
        }
        return data.OptionalAnswer;
    }

    /**
     * Returns the first non-empty value, or an empty string when all are null or empty, so callers
     * never receive null.
     */
    private String firstNonEmpty(String... values) {
        if (values == null) {
            return "";
        }
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }
}

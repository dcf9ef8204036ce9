/*
 * Shows a screen of teaching videos that the user narrows with two rows of filter chips, in one of
 * four modes picked by intent extras. Start-up reads the extras into category and field settings,
 * then asks the server for the filter groups; the reply fills the first row, and the row below is
 * derived from the chosen first-row group. Each chip tap rebuilds the query from both selected
 * entries and reloads the video list, which replaces the shared videos list and switches between
 * the list and an empty-state text. Every row keeps an "all" entry at index 0 that adds no filter.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.TeachingVideoListBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoSearchFieldsBean;
import com.ly.seventeen_shuoba.bean.TeachingVideoSearchFieldsBean.RequestField;
import com.ly.seventeen_shuoba.bean.TeachingVideoSearchFieldsBean.SearchField;
import com.ly.seventeen_shuoba.bean.TeachingVideoSearchFieldsBean.SearchGroup;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.TeachingVideoAdapter;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import qiu.niorgai.StatusBarCompat;

public class InternationalPhoneticActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_rule)
    RecyclerView mRvRule;
    @BindView(R.id.rv_pronunciation)
    RecyclerView mRvPronunciation;
    @BindView(R.id.rv_video)
    RecyclerView mRvVideo;
    @BindView(R.id.tv_empty)
    TextView mTvEmpty;

    /**
     * Filled by applyRuleGroups with the server groups plus a leading "all" entry; loadSubGroups
     * reads each entry's subSearchMaps to build the second row.
     */
    private final List<SearchGroup> ruleGroups = new ArrayList<>();
    /**
     * Rebuilt on every first-row change, so its entries come from ruleGroups and the selection is
     * reset to 0 each time.
     */
    private final List<SearchGroup> pronunciationGroups = new ArrayList<>();
    private final List<TeachingVideoListBean.VideoData> videos = new ArrayList<>();

    private SearchGroupAdapter ruleAdapter;
    private SearchGroupAdapter pronunciationAdapter;
    private TeachingVideoAdapter videoAdapter;
    /**
     * Default mode; readIntentExtras replaces this and the field names below when a mode extra is
     * set.
     */
    private int categoryId = 2;
    private String defaultDesc = "国际音标发音教学";
    private String ruleFieldName = "PronunciationRule";
    private String ruleRequestKey = "TeachingVideo_PronunciationRule";
    private String pronunciationFieldName = "Pronunciation";
    private String pronunciationRequestKey = "TeachingVideo_Pronunciation";
    private boolean isSingleFilter;
    private boolean isEasyMix;
    private boolean isNaturalPhonics;

    /**
     * Orders groups by sequence in ascending order, and a null group counts as sequence 0.
     */
    private final Comparator<SearchGroup> sequenceComparator = new Comparator<SearchGroup>() {
        @Override
        public int compare(SearchGroup o1, SearchGroup o2) {
            return (o1 != null ? o1.sequence : 0) - (o2 != null ? o2.sequence : 0);
        }
    };

    public static void show(Context context) {
        context.startActivity(new Intent(context, InternationalPhoneticActivity.class));
    }

    public static void startNaturalPhonics(Context context) {
        Intent intent = new Intent(context, InternationalPhoneticActivity.class);
        intent.putExtra("extra_natural_phonics", true);
        intent.putExtra("extra_page_title", "自然拼读");
        intent.putExtra("extra_empty_text", "暂无自然拼读资源");
        intent.putExtra("extra_default_desc", "自然拼读发音教学");
        context.startActivity(intent);
    }

    public static void startSingleFilter(Context context) {
        Intent intent = new Intent(context, InternationalPhoneticActivity.class);
        intent.putExtra("extra_single_filter", true);
        intent.putExtra("extra_page_title", "朗读技巧");
        intent.putExtra("extra_empty_text", "暂无朗读技巧资源");
        intent.putExtra("extra_default_desc", "朗读技巧教学");
        context.startActivity(intent);
    }

    public static void startEasyMix(Context context) {
        Intent intent = new Intent(context, InternationalPhoneticActivity.class);
        intent.putExtra("extra_easy_mix", true);
        intent.putExtra("extra_page_title", "易错音纠正");
        intent.putExtra("extra_empty_text", "暂无易错音纠正资源");
        intent.putExtra("extra_default_desc", "易错音纠正发音教学");
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_international_phonetic, null, false);
    }

    /**
     * Runs readIntentExtras before the adapters are built, because defaultDesc must hold its final
     * value when it is handed to the video adapter.
     */
    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusbar_end));
        StatusBarHelper.setStatusBarMode(this, true);
        getStateLayout().showSuccessView();

        readIntentExtras();
        mIvBack.setOnClickListener(v -> finish());
        mRvRule.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRvPronunciation.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRvVideo.setLayoutManager(new LinearLayoutManager(this));
        ruleAdapter = new SearchGroupAdapter(R.layout.item_search_category, ruleGroups);
        pronunciationAdapter = new SearchGroupAdapter(R.layout.item_search_category, pronunciationGroups);
        videoAdapter = new TeachingVideoAdapter(R.layout.item_teaching_video, videos);
        videoAdapter.setDefaultTitle(defaultDesc);
        mRvRule.setAdapter(ruleAdapter);
        mRvPronunciation.setAdapter(pronunciationAdapter);
        mRvVideo.setAdapter(videoAdapter);

        // Picking a first-row chip rebuilds the second row first, which resets its selection to
        // "all", so the video query that follows never carries a second-row value that belongs to
        // a different group.
        ruleAdapter.setOnItemClickListener((adapter, view, position) -> {
            ruleAdapter.setSelectedIndex(position);
            if (!isSingleFilter) {
                loadSubGroups(position);
            }
            requestVideos();
        });
        pronunciationAdapter.setOnItemClickListener((adapter, view, position) -> {
            pronunciationAdapter.setSelectedIndex(position);
            requestVideos();
        });
        // Taps on the whole row and on its child views both open the same video.
        videoAdapter.setOnItemChildClickListener((adapter, view, position) -> openVideo(position));
        videoAdapter.setOnItemClickListener((adapter, view, position) -> openVideo(position));

        requestSearchFields();
    }

    /**
     * Retrying starts the whole chain again, since fetching the filter groups also triggers the
     * video request.
     */
    @Override
    protected void reLoad() {
        requestSearchFields();
    }

    /**
     * Only one mode takes effect: single filter wins over natural phonics, and natural phonics
     * wins over easy mix. With no mode extra, the defaults from the field initialisers stay. In
     * natural phonics mode, both rows use the same request key.
     */
    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        isSingleFilter = getIntent().getBooleanExtra("extra_single_filter", false);
        isNaturalPhonics = getIntent().getBooleanExtra("extra_natural_phonics", false);
        isEasyMix = getIntent().getBooleanExtra("extra_easy_mix", false);
        // Single-filter mode has no second row, so its field name and key are set empty.
        if (isSingleFilter) {
            categoryId = 4;
            ruleFieldName = "TeachContent";
            ruleRequestKey = "TeachingVideo_ReadContent";
            pronunciationFieldName = "";
            pronunciationRequestKey = "";
        } else if (isNaturalPhonics) {
            categoryId = 13;
            ruleFieldName = "BookName";
            ruleRequestKey = "TeachingVideo_BookName";
            pronunciationFieldName = "BookUnitName";
            pronunciationRequestKey = "TeachingVideo_BookName";
        } else if (isEasyMix) {
            categoryId = 3;
            ruleFieldName = "EasyMix";
            ruleRequestKey = "TeachingVideo_EasyMix";
            pronunciationFieldName = "Pronunciation";
            pronunciationRequestKey = "TeachingVideo_Pronunciation";
        }
        String pageTitle = getIntent().getStringExtra("extra_page_title");
        String emptyText = getIntent().getStringExtra("extra_empty_text");
        String desc = getIntent().getStringExtra("extra_default_desc");
        // A missing or empty extra leaves the layout's title, empty text and default description
        // unchanged.
        if (!TextUtils.isEmpty(pageTitle)) {
            mTvTitle.setText(pageTitle);
        }
        if (!TextUtils.isEmpty(emptyText)) {
            mTvEmpty.setText(emptyText);
        }
        if (!TextUtils.isEmpty(desc)) {
            defaultDesc = desc;
        }
    }

    /**
     * The second request field, with index 1, is sent only when the page has two filter rows.
     */
    private void requestSearchFields() {
        List<RequestField> requestFields = new ArrayList<>();
        requestFields.add(new RequestField(0, isNaturalPhonics ? "书名" : "教学内容", ruleFieldName, ruleRequestKey));
        if (!isSingleFilter) {
            requestFields.add(new RequestField(1, isNaturalPhonics ? "单元" : "教学单元", pronunciationFieldName, pronunciationRequestKey));
        }
        sSharedApi.getTeachingVideoSearchFields(requestFields, "123")
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<TeachingVideoSearchFieldsBean>(this) {
                    // Even when the request fails, an "all"-only first row is built and the
                    // unfiltered list is still loaded.
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        applyRuleGroups(null);
                        requestVideos();
                    }

                    @Override
                    public void onResult(TeachingVideoSearchFieldsBean result) {
                        applyRuleGroups(result != null ? result.result : null);
                        requestVideos();
                    }
                });
    }

    /**
     * Null groups and groups without a searchField are dropped. Each kept group is normalized and
     * its sub-groups are sorted by sequence, then the groups themselves are sorted, before the
     * "all" entry is inserted at index 0.
     */
    private void applyRuleGroups(List<SearchGroup> logicGroups) {
        ruleGroups.clear();
        pronunciationGroups.clear();
        if (logicGroups != null) {
            for (SearchGroup group : logicGroups) {
                if (group != null && group.searchField != null) {
                    group.normalize();
                    if (group.subSearchMaps != null) {
                        Collections.sort(group.subSearchMaps, sequenceComparator);
                    }
                    ruleGroups.add(group);
                }
            }
            Collections.sort(ruleGroups, sequenceComparator);
        }
        ruleGroups.add(0, createDefaultGroup(ruleFieldName, 0));
        // The data changed, but setSelectedIndex returns early when the index is already 0, so the
        // full notify on the next line is still needed to redraw the chips.
        ruleAdapter.setSelectedIndex(0);
        ruleAdapter.notifyDataSetChanged();
        if (isSingleFilter) {
            pronunciationGroups.clear();
            pronunciationAdapter.setSelectedIndex(0);
            pronunciationAdapter.notifyDataSetChanged();
            mRvPronunciation.setVisibility(View.GONE);
        } else {
            mRvPronunciation.setVisibility(View.VISIBLE);
            loadSubGroups(0);
        }
    }

    /**
     * For a specific group, its sub-groups are copied in the order they already have. For "all" or
     * an index out of range, the sub-groups of every group are merged, and the result always
     * starts with a new "all" entry.
     */
    private void loadSubGroups(int parentIndex) {
        pronunciationGroups.clear();
        if (parentIndex > 0 && parentIndex < ruleGroups.size()) {
            List<SearchGroup> subGroups = ruleGroups.get(parentIndex).subSearchMaps;
            if (subGroups != null) {
                pronunciationGroups.addAll(subGroups);
            }
        } else {
            // "All" selected: merge the sub groups of every rule group, skipping duplicate values
            Set<String> values = new HashSet<>();
            // The inserted "all" entry has no subSearchMaps and is skipped. For example, if one
            // group has sub values a,b and another has b,c, the merge keeps a, b, c, and the first
            // b found is the one kept.
            for (SearchGroup group : ruleGroups) {
                if (group == null || group.subSearchMaps == null) {
                    continue;
                }
                for (SearchGroup subGroup : group.subSearchMaps) {
                    if (subGroup != null && !TextUtils.isEmpty(subGroup.fieldValue) && !values.contains(subGroup.fieldValue)) {
                        values.add(subGroup.fieldValue);
                        pronunciationGroups.add(subGroup);
                    }
                }
            }
            Collections.sort(pronunciationGroups, sequenceComparator);
        }
        pronunciationGroups.add(0, createDefaultGroup(pronunciationFieldName, 1));
        pronunciationAdapter.setSelectedIndex(0);
        pronunciationAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the "all" chip: an empty field value, so putSelectedFilter adds nothing for it. The
     * index matches the request field order, 0 for the first row and 1 for the second.
     */
    private SearchGroup createDefaultGroup(String fieldName, int index) {
        SearchGroup group = new SearchGroup();
        group.searchField = new SearchField();
        group.searchField.fieldName = fieldName;
        group.searchField.fieldValue = "";
        group.searchField.index = index;
        group.fieldName = fieldName;
        group.fieldValue = "";
        group.fieldValueCn = "全部";
        return group;
    }

    /**
     * Always asks for the first page of up to 50 videos in the current category, then adds at most
     * one filter from each row.
     */
    private void requestVideos() {
        Map<String, Object> params = new HashMap<>();
        params.put("DataState", "normal");
        params.put("PageIndex", 1);
        params.put("Take", 50);
        params.put("Sort", "Sequence");
        params.put("Order", "Asc");
        params.put("CategoryId", categoryId);

        putSelectedFilter(params, ruleGroups, ruleAdapter != null ? ruleAdapter.getSelectedIndex() : -1);
        putSelectedFilter(params, pronunciationGroups, pronunciationAdapter != null ? pronunciationAdapter.getSelectedIndex() : -1);

        sSharedApi.getTeachingVideoList(params)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<TeachingVideoListBean>(this) {
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        videos.clear();
                        refreshVideoState();
                    }

                    @Override
                    public void onResult(TeachingVideoListBean result) {
                        videos.clear();
                        List<TeachingVideoListBean.VideoData> list = result != null ? result.getVideoList() : null;
                        if (list != null) {
                            videos.addAll(list);
                        }
                        // The reply is also sorted by sequence on the client, with null entries
                        // counting as 0.
                        Collections.sort(videos, new Comparator<TeachingVideoListBean.VideoData>() {
                            @Override
                            public int compare(TeachingVideoListBean.VideoData o1, TeachingVideoListBean.VideoData o2) {
                                return (o1 != null ? o1.getSequenceValue() : 0) - (o2 != null ? o2.getSequenceValue() : 0);
                            }
                        });
                        refreshVideoState();
                    }
                });
    }

    // Index 0 is the "all" entry and adds no filter
    private void putSelectedFilter(Map<String, Object> params, List<SearchGroup> sourceGroups, int selectedIndex) {
        // Index 0 and out-of-range indexes add no parameter, and neither does a group whose name
        // or value is empty. The group's own fieldName is used as the query key.
        if (selectedIndex <= 0 || selectedIndex >= sourceGroups.size()) {
            return;
        }
        SearchGroup group = sourceGroups.get(selectedIndex);
        if (group != null && !TextUtils.isEmpty(group.fieldName) && !TextUtils.isEmpty(group.fieldValue)) {
            params.put(group.fieldName, group.fieldValue);
        }
    }

    /**
     * Ignores positions outside the current list. The URL is passed through
     * TeachingVideoAdapter.cleanTitle, and if the result is empty a toast is shown instead of
     * opening the detail screen.
     */
    private void openVideo(int position) {
        if (position < 0 || position >= videos.size()) {
            return;
        }
        String videoUrl = TeachingVideoAdapter.cleanTitle(videos.get(position).getVideoUrlValue());
        if (TextUtils.isEmpty(videoUrl)) {
            Toast.makeText(this, "暂无视频资源", Toast.LENGTH_SHORT).show();
            return;
        }
        InternationalPhoneticResourceDetailActivity.launch(this, videoUrl, videos.get(position).getNameValue(), getVideoId(videos.get(position)));
    }

    /**
     * The list and the empty text are never shown together; an empty result shows only the empty
     * text.
     */
    private void refreshVideoState() {
        videoAdapter.notifyDataSetChanged();
        mTvEmpty.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        mRvVideo.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Uses Id when it is non-zero and otherwise falls back to id, and returns 0 for a null video.
     */
    private int getVideoId(TeachingVideoListBean.VideoData video) {
        return video == null ? 0 : (video.Id != 0 ? video.Id : video.id);
    }

    /**
     * Chip adapter that highlights a single position, selectedIndex, which starts at 0 so the
     * "all" chip is selected by default.
     */
    static class SearchGroupAdapter extends BaseQuickAdapter<SearchGroup, BaseViewHolder> {

        private int selectedIndex;

        SearchGroupAdapter(int layoutResId, List<SearchGroup> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, SearchGroup item) {
            // Selection is matched against the adapter position, so it follows row positions and
            // not particular group objects.
            boolean selected = holder.getAdapterPosition() == selectedIndex;
            TextView tvContent = holder.getView(R.id.tv_content);
            tvContent.setText(TextUtils.isEmpty(item.fieldValueCn) ? "全部" : item.fieldValueCn);
            tvContent.setTextColor(selected ? 0xFFFFFFFF : 0xFFFF9F16);
            tvContent.setBackgroundResource(selected ? R.drawable.bg_filter_tag_selected_expanded : R.drawable.bg_filter_tag_unselected_expanded);
        }

        int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Redraws only the old and the new row, and only when each is within the current item
         * count. Setting the same index again does nothing.
         */
        void setSelectedIndex(int index) {
            if (selectedIndex == index) {
                return;
            }
            int oldIndex = selectedIndex;
            selectedIndex = index;
            if (oldIndex >= 0 && oldIndex < getItemCount()) {
                notifyItemChanged(oldIndex);
            }
            if (index >= 0 && index < getItemCount()) {
                notifyItemChanged(index);
            }
        }
    }
}

/*
 * Lists follow-read resources by category. Categories from a data dictionary fill a horizontal
 * list sorted by sortNo, and picking one loads that category's resources into a second list sorted
 * by Sort. A search box filters the loaded resources by their first non-empty name. When vipSource
 * is not 1, every resource after the first is locked. allResources holds the loaded category,
 * filteredResources backs the adapter, and selectedKey lets late answers for a category that was
 * left be dropped. Tapping an unlocked resource opens FollowReadDetailActivity.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.DataDictionaryBean;
import com.ly.seventeen_shuoba.bean.ResourceDiscourseBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.DictionaryAdapter;
import com.ly.seventeen_shuoba.ui.adapter.ResourceDiscourseAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.VipGateUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import qiu.niorgai.StatusBarCompat;

public class FollowReadListActivity extends BaseActivity implements ActivityMarker {

    private final List<DataDictionaryBean.DictionaryData> dictionaries = new ArrayList<>();
    private final List<ResourceDiscourseBean.ResourceData> allResources = new ArrayList<>();
    private final List<ResourceDiscourseBean.ResourceData> filteredResources = new ArrayList<>();
    /**
     * Ids handed to the adapter as selected; the item click handler treats a selected position as
     * needing a VIP unlock.
     */
    private final Set<Integer> lockedIds = new HashSet<>();
    private DictionaryAdapter dictionaryAdapter;
    private ResourceDiscourseAdapter resourceAdapter;
    /**
     * The key of the latest category request; answers for any other key are dropped.
     */
    private String selectedKey;

    public static void show(Context context) {
        context.startActivity(new Intent(context, FollowReadListActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_follow_read_list, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setLightStatusBar(this, true);
        initDictionaryList();
        initResourceList();
        bindSearchWatcher();
        mStateLayout.showLoadingView();
        loadDictionary();
    }

    @OnClick(R.id.iv_back)
    public void onBackClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the vipSource preference each time the screen returns to the foreground, so the
        // locks follow its current value.
        if (resourceAdapter != null) {
            updateLockState();
        }
    }

    @Override
    protected void reLoad() {
        loadDictionary();
    }

    private void initDictionaryList() {
        RecyclerView recyclerView = findViewById(R.id.rv_fl_l);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dictionaryAdapter = new DictionaryAdapter(dictionaries);
        dictionaryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Highlights the tapped category, then replaces the resource list with that category's
            // resources.
            dictionaryAdapter.setSelectedPosition(position);
            loadResources(dictionaries.get(position).dictKey);
        });
        recyclerView.setAdapter(dictionaryAdapter);
    }

    private void initResourceList() {
        RecyclerView recyclerView = findViewById(R.id.rv_fr_r);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        resourceAdapter = new ResourceDiscourseAdapter(filteredResources);
        // Sets the starting mode from the preference; updateLockState later sets it from whether
        // anything is locked.
        resourceAdapter.setMultiSelect(SharedPreferencesUtil.getInt2(this, "vipSource", 0) != 1);
        resourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A locked row is passed as true; when the check asks for an unlock, the detail screen
            // is not opened.
            if (VipGateUtils.needsVipUnlockByFlag(this, resourceAdapter.isPositionSelected(position))) {
                return;
            }
            ResourceDiscourseBean.ResourceData data = resourceAdapter.getItem(position);
            if (data != null) {
                FollowReadDetailActivity.start(this, data);
            }
        });
        recyclerView.setAdapter(resourceAdapter);
    }

    private void bindSearchWatcher() {
        EditText searchInput = findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke filters the loaded resources again.
                filterResources(s == null ? "" : s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Applies the current search text again after a new load, so the filter survives a category
     * change.
     */
    private void applySearchText() {
        EditText searchInput = findViewById(R.id.et_search);
        filterResources(searchInput == null ? "" : searchInput.getText().toString());
    }

    private void filterResources(String keyword) {
        // Trims and lower-cases with Locale.ROOT, so "  Unit " becomes "unit" and matches "Unit
        // 1". Empty text shows everything.
        String normalizedKeyword = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        filteredResources.clear();
        if (TextUtils.isEmpty(normalizedKeyword)) {
            filteredResources.addAll(allResources);
        } else {
            for (ResourceDiscourseBean.ResourceData data : allResources) {
                if (searchableText(data).toLowerCase(Locale.ROOT).contains(normalizedKeyword)) {
                    filteredResources.add(data);
                }
            }
        }
        resourceAdapter.notifyDataSetChanged();
    }

    /**
     * Only the first non-empty name is searched; with UnitName set, TaskName is never matched.
     */
    private String searchableText(ResourceDiscourseBean.ResourceData data) {
        if (data == null) {
            return "";
        }
        for (String text : new String[]{
                data.UnitName,
                data.TrainName,
                data.TaskName,
                data.DiscourseName
        }) {
            if (!TextUtils.isEmpty(text)) {
                return text;
            }
        }
        return "";
    }

    private void loadDictionary() {
        sSharedApi.getDataDictionary("normal", "ResourceDiscourse")
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<DataDictionaryBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // A failed dictionary load leaves both lists empty.
                        dictionaries.clear();
                        dictionaryAdapter.notifyDataSetChanged();
                        allResources.clear();
                        filteredResources.clear();
                        resourceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResult(DataDictionaryBean response) {
                        // The loading view started in initView gives way to the lists.
                        mStateLayout.showContentView();
                        dictionaries.clear();
                        // This service signals success with code 200 and a nested result.
                        if (response != null
                                && response.code == 200
                                && response.result != null
                                && response.result.data != null) {
                            dictionaries.addAll(response.result.data);
                            Collections.sort(dictionaries, Comparator.comparingInt(data -> data.sortNo));
                        }
                        // Position 0 is selected even when the list is empty.
                        dictionaryAdapter.setSelectedPosition(0);
                        if (dictionaries.isEmpty()) {
                            allResources.clear();
                            filteredResources.clear();
                            resourceAdapter.notifyDataSetChanged();
                        } else {
                            loadResources(dictionaries.get(0).dictKey);
                        }
                    }
                });
    }

    private void loadResources(String key) {
        // Set before parsing and requesting, so answers to earlier keys are dropped even when this
        // key is not numeric.
        selectedKey = key;
        int discourseId;
        try {
            // A non-numeric key empties the list without sending a request.
            discourseId = Integer.parseInt(key);
        } catch (NumberFormatException e) {
            allResources.clear();
            filteredResources.clear();
            resourceAdapter.notifyDataSetChanged();
            return;
        }
        sSharedApi.getResourceDiscourseByDiscourseId(discourseId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<ResourceDiscourseBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // Ignore answers for a category that is no longer selected.
                        if (!key.equals(selectedKey)) {
                            return;
                        }
                        // A failed load for the current category shows an empty list.
                        allResources.clear();
                        updateLockState();
                        applySearchText();
                    }

                    @Override
                    public void onResult(ResourceDiscourseBean response) {
                        if (!key.equals(selectedKey)) {
                            return;
                        }
                        allResources.clear();
                        if (response != null && response.Code == 0 && response.Data != null) {
                            allResources.addAll(response.Data);
                            Collections.sort(allResources, Comparator.comparingInt(data -> data.Sort));
                        }
                        // Locks are computed before filtering, so the adapter has the locked ids
                        // when it is notified.
                        updateLockState();
                        applySearchText();
                    }
                });
    }

    // Without VIP access every resource except the first one is locked.
    private void updateLockState() {
        lockedIds.clear();
        if (SharedPreferencesUtil.getInt2(this, "vipSource", 0) != 1) {
            // Starting at 1 leaves the first resource open; for ids 10, 11, 12 and 13 it locks 11,
            // 12 and 13. Null entries are skipped.
            for (int i = 1; i < allResources.size(); i++) {
                ResourceDiscourseBean.ResourceData data = allResources.get(i);
                if (data != null) {
                    lockedIds.add(data.Id);
                }
            }
        }
        if (resourceAdapter != null) {
            // Multi-select is on only while at least one resource is locked.
            resourceAdapter.setMultiSelect(!lockedIds.isEmpty());
            resourceAdapter.setSelectedIds(lockedIds);
        }
    }
}

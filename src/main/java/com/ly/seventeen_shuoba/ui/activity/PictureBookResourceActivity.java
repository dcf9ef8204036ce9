/*
 * Shows a paged picture-book list filtered by two chip rows and a search box. Startup requests the
 * search fields, puts an "all" entry first in the feature row, fills the grade row from the
 * selected feature's sub fields, and loads page 1. Filter taps, pull-to-refresh and pauses in
 * typing call refreshBooks, which restarts at page 1, while scrolling to the end asks loadBooks
 * for the next page. mLoading lets only one request run at a time, and a refresh asked for
 * meanwhile is saved in mPendingReload and started from onLoadFinished.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PictureBookResourceBean;
import com.ly.seventeen_shuoba.bean.PictureBookSearchFieldsBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PictureBookAdapter4;
import com.ly.seventeen_shuoba.ui.adapter.SearchFieldAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.VipGateUtils;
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

/**
 * 绘本资源列表页。
 */
public class PictureBookResourceActivity extends BaseActivity implements ActivityMarker {

    /**
     * Feature row adapter; its selected index chooses the feature filter that is sent and the sub
     * fields shown in the grade row.
     */
    private SearchFieldAdapter mSearchFieldAdapter;
    /**
     * Grade row adapter, rebuilt and reset to index 0 whenever the feature selection changes.
     */
    private SearchFieldAdapter mGradeAdapter;
    private PictureBookAdapter4 mPictureBookAdapter;
    private SwipeRefreshLayout mRrefreshLayout;
    private EditText mSearchEditText;
    /**
     * Once setSearchFields has run, index 0 holds the createAll entry, which putSearchField
     * ignores, so selecting it adds no filter.
     */
    private final List<PictureBookSearchFieldsBean.SearchMap> mSearchFields = new ArrayList<>();
    private final List<PictureBookSearchFieldsBean.SearchMap> mGradeFields = new ArrayList<>();
    /**
     * The same list object is given to mPictureBookAdapter and changed in place, so it must not be
     * reassigned.
     */
    private final List<PictureBookResourceBean.Book> mBooks = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // Posted with a delay after each text change so the search runs once typing pauses.
    private final Runnable mSearchRunnable = () -> refreshBooks();
    /**
     * The last page that loaded successfully; load-more asks for mPageIndex + 1.
     */
    private int mPageIndex;
    /**
     * True from the start of loadBooks until onLoadFinished, so overlapping page requests are
     * blocked.
     */
    private boolean mLoading;
    // Set when a refresh is requested while a page is still loading.
    private boolean mPendingReload;

    public static void show(Context context) {
        context.startActivity(new Intent(context, PictureBookResourceActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_picture_book_resource, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        StatusBarHelper.setStatusBarLightMode(this, true);
        mStateLayout.showSuccess();
        findViewById(R.id.tv_resource_back).setOnClickListener(v -> finish());
        // The adapters and the search box must exist before loadSearchFields, because its
        // callbacks and buildRequestParams use them.
        setupFilterViews();
        setupBookList();
        setupSearchInput();
        loadSearchFields();
    }

    @Override
    protected void reLoad() {
        // A retry rebuilds the filters and then reloads page 1 through the same callbacks as the
        // first start.
        loadSearchFields();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPictureBookAdapter != null) {
            // The "vipSource" preference is read again on each resume, so a change made while
            // paused takes effect; select mode is on unless the stored value is 1, and a missing
            // value counts as 0.
            mPictureBookAdapter.setSelectMode(SharedPreferencesUtil.getInt2(this, "vipSource", 0) != 1);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops a debounced search that is still pending, so it cannot run after destruction.
        mHandler.removeCallbacks(mSearchRunnable);
        super.onDestroy();
    }

    private void setupFilterViews() {
        RecyclerView featureRv = findViewById(R.id.rv_feature);
        featureRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mSearchFieldAdapter = new SearchFieldAdapter(mSearchFields, false);
        featureRv.setAdapter(mSearchFieldAdapter);
        mSearchFieldAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the chip that is already selected does nothing and does not trigger a
            // reload.
            if (position == mSearchFieldAdapter.getSelectedIndex()) {
                return;
            }
            mSearchFieldAdapter.setSelectedIndex(position);
            // The grade row is rebuilt and reset before the refresh, so the request uses the new
            // feature and no grade filter.
            loadSubFields(position);
            refreshBooks();
        });
        RecyclerView gradeRv = findViewById(R.id.rv_grade);
        gradeRv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mGradeAdapter = new SearchFieldAdapter(mGradeFields, true);
        gradeRv.setAdapter(mGradeAdapter);
        mGradeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position == mGradeAdapter.getSelectedIndex()) {
                return;
            }
            mGradeAdapter.setSelectedIndex(position);
            refreshBooks();
        });
    }

    private void setupBookList() {
        mRrefreshLayout = findViewById(R.id.rrefresh_layout);
        RecyclerView bookRv = findViewById(R.id.rv_books);
        bookRv.setLayoutManager(new LinearLayoutManager(this));
        mPictureBookAdapter = new PictureBookAdapter4(mBooks);
        mPictureBookAdapter.setSelectMode(SharedPreferencesUtil.getInt2(this, "vipSource", 0) != 1);
        bookRv.setAdapter(mPictureBookAdapter);
        mRrefreshLayout.setColorSchemeResources(R.color.colorMainYellow);
        mRrefreshLayout.setOnRefreshListener(this::refreshBooks);
        // Because mPageIndex only advances on success, a failed page is requested again with the
        // same index.
        mPictureBookAdapter.setOnLoadMoreListener(() -> loadBooks(mPageIndex + 1), bookRv);
        mPictureBookAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When VipGateUtils.needsVipUnlock returns true for this position, the book is not
                // opened.
                if (VipGateUtils.needsVipUnlock(PictureBookResourceActivity.this, position)) {
                    return;
                }
                PictureBookResourceBean.Book book = mBooks.get(position);
                PdfActivity.launch(PictureBookResourceActivity.this, book.bookSource, String.valueOf(book.id), book.bookTitle);
            }
        });
    }

    private void setupSearchInput() {
        mSearchEditText = findViewById(R.id.et_search);
        mSearchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Each change cancels the pending search and posts it again, so refreshBooks runs
                // only after 350 ms without edits; typing "cat" quickly leads to one search, not
                // three.
                mHandler.removeCallbacks(mSearchRunnable);
                mHandler.postDelayed(mSearchRunnable, 350);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void loadSearchFields() {
        List<PictureBookSearchFieldsBean.RequestField> fields = new ArrayList<>();
        fields.add(new PictureBookSearchFieldsBean.RequestField(0, "Skill", "PictureBook_Skill"));
        fields.add(new PictureBookSearchFieldsBean.RequestField(1, "EnglishGrade", null));
        sSharedApi.getPictureBookSearchFields(fields)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PictureBookSearchFieldsBean>(this) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        // On failure the filter rows fall back to just their "all" entries, and
                        // the books still load without a filter.
                        super.onFailure(throwable);
                        setSearchFields(null);
                        refreshBooks();
                    }

                    @Override
                    public void onResult(PictureBookSearchFieldsBean bean) {
                        // A reply without code 200 is handled like a failure, with filters left at
                        // "all", but the superclass failure handling does not run.
                        List<PictureBookSearchFieldsBean.SearchMap> fields = bean != null && bean.code == 200 ? bean.result : null;
                        setSearchFields(fields);
                        refreshBooks();
                    }
                });
    }

    private void setSearchFields(List<PictureBookSearchFieldsBean.SearchMap> fields) {
        mSearchFields.clear();
        if (fields != null) {
            for (PictureBookSearchFieldsBean.SearchMap field : fields) {
                // Entries without a searchField are dropped because putSearchField could never
                // send them.
                if (field == null || field.searchField == null) {
                    continue;
                }
                mSearchFields.add(field);
            }
            // Sorting by sequence only happens on API 24 and later, where Comparator.comparingInt
            // exists; older devices keep the server's order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Collections.sort(mSearchFields, Comparator.comparingInt(PictureBookSearchFieldsBean.SearchMap::getSequence));
            }
        }
        // The "all" entry is inserted after sorting so that it stays at index 0.
        mSearchFields.add(0, PictureBookSearchFieldsBean.SearchMap.createAll("Skill", 0));
        mSearchFieldAdapter.setSelectedIndex(0);
        loadSubFields(0);
    }

    private void loadSubFields(int selectedIndex) {
        mGradeFields.clear();
        // Index 0 ("all") and out-of-range indices both take the merging branch below.
        if (selectedIndex > 0 && selectedIndex < mSearchFields.size()) {
            List<PictureBookSearchFieldsBean.SearchMap> childFields = mSearchFields.get(selectedIndex).subSearchMaps;
            if (childFields != null) {
                mGradeFields.addAll(childFields);
            }
        } else {
            // "All" selected: merge the sub fields of every entry, skipping duplicate values.
            Set<String> values = new HashSet<>();
            for (PictureBookSearchFieldsBean.SearchMap field : mSearchFields) {
                if (field == null || field.subSearchMaps == null) {
                    continue;
                }
                for (PictureBookSearchFieldsBean.SearchMap subField : field.subSearchMaps) {
                    // Null sub fields and empty values are skipped, and values.add returns false
                    // for a repeat, so the first occurrence wins; features with values {1,2} and
                    // {2,3} give a grade row of 1, 2, 3.
                    String value = subField == null ? "" : subField.getFieldValue();
                    if (!TextUtils.isEmpty(value) && values.add(value)) {
                        mGradeFields.add(subField);
                    }
                }
            }
        }
        // The list is sorted before the "all" entry is added, which keeps "all" first.
        Collections.sort(mGradeFields, this::compareFieldValues);
        mGradeFields.add(0, PictureBookSearchFieldsBean.SearchMap.createAll("EnglishGrade", 1));
        mGradeAdapter.setSelectedIndex(0);
    }

    private void refreshBooks() {
        // A refresh requested while a request is running is not dropped; several such requests
        // collapse into one page 1 reload after the current request.
        if (mLoading) {
            mPendingReload = true;
            return;
        }
        // Keeps the load-more footer off until page 1 decides whether more pages exist.
        mPictureBookAdapter.setEnableLoadMore(false);
        loadBooks(1);
    }

    private void loadBooks(int pageIndex) {
        // A load-more while a request is running is ignored, not queued; the adapter asks again on
        // a later scroll.
        if (mLoading) {
            return;
        }
        mLoading = true;
        Map<String, Object> params = buildRequestParams(pageIndex);
        sSharedApi.getPictureBookResources(params)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PictureBookResourceBean>(this) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        onLoadFinished(pageIndex, false, false);
                    }

                    @Override
                    public void onResult(PictureBookResourceBean result) {
                        PictureBookResourceBean.PageResult pageResult = result == null ? null : result.result;
                        if (result == null || result.code != 200 || pageResult == null) {
                            onLoadFinished(pageIndex, false, false);
                            return;
                        }
                        // Page 1 replaces the list, and later pages append to it.
                        if (pageIndex == 1) {
                            mBooks.clear();
                        }
                        if (pageResult.data != null) {
                            mBooks.addAll(pageResult.data);
                        }
                        mPageIndex = pageIndex;
                        mPictureBookAdapter.notifyDataSetChanged();
                        onLoadFinished(pageIndex, true, pageResult.hasNextPage);
                    }
                });
    }

    private void onLoadFinished(int pageIndex, boolean success, boolean hasNextPage) {
        mLoading = false;
        // The refresh spinner stops on both success and failure.
        mRrefreshLayout.setRefreshing(false);
        // A pending reload overrides this page's outcome: its books are already applied, but
        // load-more stays off and page 1 is fetched again with the current filters and text.
        if (mPendingReload) {
            mPendingReload = false;
            mPictureBookAdapter.setEnableLoadMore(false);
            loadBooks(1);
            return;
        }
        if (pageIndex == 1) {
            // After page 1, load-more is enabled only if the page loaded and the server reports a
            // next page.
            mPictureBookAdapter.setEnableLoadMore(success && hasNextPage);
        }
        if (!success) {
            // A failed first page leaves the current list in place. Only a failed later page calls
            // loadMoreFail().
            if (pageIndex > 1) {
                mPictureBookAdapter.loadMoreFail();
            }
            return;
        }
        // loadMoreComplete lets the next scroll to the end request another page, and loadMoreEnd
        // marks the list as finished.
        if (hasNextPage) {
            mPictureBookAdapter.setEnableLoadMore(true);
            mPictureBookAdapter.loadMoreComplete();
        } else {
            mPictureBookAdapter.loadMoreEnd();
        }
    }

    private Map<String, Object> buildRequestParams(int pageIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("DataState", "normal");
        params.put("PageIndex", pageIndex);
        // Fixed page size of 10 items per request; PageIndex starts at 1.
        params.put("Take", 10);
        params.put("Sort", "EnglishGrade asc,Lexile");
        params.put("Order", "Asc");
        params.put("ClientType", 1);
        params.put("Token", "YOUR_API_TOKEN");

        // Each row adds its filter only when something other than "all" is selected.
        putSearchField(params, mSearchFields, mSearchFieldAdapter.getSelectedIndex());
        putSearchField(params, mGradeFields, mGradeAdapter.getSelectedIndex());
        // Text is trimmed, so input made only of spaces sends no BookTitle.
        String keyword = mSearchEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            params.put("BookTitle", keyword);
        }
        return params;
    }

    private void putSearchField(Map<String, Object> params, List<PictureBookSearchFieldsBean.SearchMap> fields, int selectedIndex) {
        // Index 0 is the "all" entry, so it adds no filter; the upper bound protects against a
        // selection left over from a longer list.
        if (selectedIndex <= 0 || selectedIndex >= fields.size()) {
            return;
        }
        PictureBookSearchFieldsBean.SearchMap field = fields.get(selectedIndex);
        // Incomplete fields are skipped instead of sending an empty name or value.
        if (field.searchField == null || TextUtils.isEmpty(field.searchField.fieldName) || TextUtils.isEmpty(field.searchField.fieldValue)) {
            return;
        }
        params.put(field.searchField.fieldName, field.searchField.fieldValue);
    }

    // Numeric values compare as numbers, anything else case-insensitively as text.
    private int compareFieldValues(PictureBookSearchFieldsBean.SearchMap left, PictureBookSearchFieldsBean.SearchMap right) {
        // A null entry becomes "", which does not parse, so text order is used; if either side is
        // not numeric, both sides are compared as text, for example "10" against "K".
        String leftValue = left == null ? "" : left.getFieldValue();
        String rightValue = right == null ? "" : right.getFieldValue();
        try {
            return Integer.compare(Integer.parseInt(leftValue), Integer.parseInt(rightValue));
        } catch (NumberFormatException ignored) {
            return leftValue.compareToIgnoreCase(rightValue);
        }
    }

}

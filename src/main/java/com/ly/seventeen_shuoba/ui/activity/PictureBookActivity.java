/*
 * Shows a paged list of picture books, 10 per page, requested for the stored userId and sorted by
 * "sequence" ascending. Pull-to-refresh resets to page 1, and load-more advances one page after a
 * one-second delay, both through initData. Child clicks open a rank screen or a reader chosen by
 * the book's sourceType. A RefreshPictureBookBean event then marks the book that was opened as
 * read.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PictureBookBean;
import com.ly.seventeen_shuoba.bean.RefreshPictureBookBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.PictureBookAdapter3;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

public class PictureBookActivity extends BaseActivity {
    @BindView(R.id.mPictureTvBack)
    ImageView mPictureTvBack;
    @BindView(R.id.mPictureRlHead)
    RelativeLayout mPictureRlHead;
    @BindView(R.id.mPictureRvLayout)
    RecyclerView mPictureRvLayout;
    @BindView(R.id.mPictureSrlLayout)
    SwipeRefreshLayout mPictureSrlLayout;
    @BindView(R.id.mPictureIvNull)
    TextView mPictureIvNull;

    /**
     * Shared with the adapter. Page 1 replaces its contents and later pages append to it.
     */
    List<PictureBookBean.ResultBean.DataBean> bookList = new ArrayList<>();
    private PictureBookAdapter3 bookAdapter;
    /**
     * One-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Position of the book last opened for reading, used by onEvent.
     */
    private int selectedIndex;

    public static void show(Context mContext) {
        mContext.startActivity(new Intent(mContext, PictureBookActivity.class));
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    protected View getSuccView() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.activity_reading_picture_book, null, false);
        return inflate;
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorTheme));
        // The listener is set before the adapter exists, so the refresh callback checks
        // bookAdapter for null.
        initListener();
        setupAdapter();
        initData();
    }

    private void setupAdapter() {
        bookAdapter = new PictureBookAdapter3(R.layout.picture_book_item3, bookList);
        mPictureRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mPictureRvLayout.setAdapter(bookAdapter);
        // Each action accepts two view ids.
        bookAdapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            PictureBookBean.ResultBean.DataBean dataBean = bookList.get(position);
            switch (view.getId()) {
                //排行
                case R.id.tv_picture_book_detail: // the ids PictureBookAdapter3 wires
                case R.id.mTvBoshi:
                    NewFlowerRankActivity.show(this, dataBean.id, dataBean.sourceType, dataBean.videoFilePath);
                    break;
                //答题
                case R.id.ll_picture_book:
                case R.id.mIvReading:
                    this.selectedIndex = position;
                    // sourceType 1 opens the PDF reader with bookSource, and 2 opens the homework
                    // screen. Other values do nothing, though selectedIndex is still recorded.
                    if (dataBean.sourceType == 1) {
                        PdfActivity.launch(this, dataBean.bookSource, String.valueOf(dataBean.id), dataBean.bookTitle);
                    } else if (dataBean.sourceType == 2) {
                        PdfHomeworkActivity.startWithBookId(this, String.valueOf(dataBean.id), 2, dataBean.videoFilePath, false);
                    }
                    break;
            }
        });
    }

    private void initListener() {
        mPictureSrlLayout.setOnRefreshListener(() -> {
            // Load-more is turned off while refreshing, so both cannot append to the list at once.
            if (bookAdapter != null)
                bookAdapter.setEnableLoadMore(false);
            page = 1;
            initData();
        });
    }

    private void initData() {
        sSharedApi
                .getPictureBookList(SharedPreferencesUtil.getString2(this, "userId"), 10, page, "sequence", "Asc")
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<PictureBookBean>(this) {

                    @Override
                    public void onResult(PictureBookBean bean) {
                        // The success view is shown even when the code is not 200.
                        mStateLayout.showSuccessView();
                        // Only a 200 result touches the list.
                        if (bean.code == 200) {
                            // Page 1 clears the list first, so a refresh replaces the data instead
                            // of appending.
                            if (page == 1) {
                                bookList.clear();
                            }
                            List<PictureBookBean.ResultBean.DataBean> data = bean.result.data;
                            bookList.addAll(data);
                            bookAdapter.notifyDataSetChanged();
                            if (bookList.size() == 0) {
                                if (mPictureIvNull != null) {
                                    mPictureIvNull.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (mPictureIvNull != null) {
                                    mPictureIvNull.setVisibility(View.GONE);
                                }
                            }
                            // For example, a full page of 10 completes the load and re-enables
                            // load-more, 4 items complete it and disable it, and 0 items end it
                            // and disable it.
                            if (data.size() != 0) {
                                bookAdapter.loadMoreComplete();
                            }
                            if (data.size() == 0) {
                                bookAdapter.loadMoreEnd();
                            }
                            if (data.size() >= 10) {
                                bookAdapter.setEnableLoadMore(true);
                                // The listener is set again after every full page. It waits 1000
                                // ms, then increments page and loads.
                                bookAdapter.setOnLoadMoreListener(() -> {
                                    mPictureRvLayout.postDelayed(() -> {
                                        page++;
                                        initData();
                                    }, 1000);
                                }, mPictureRvLayout);
                            } else {
                                bookAdapter.setEnableLoadMore(false);
                            }
                            hideRefresh();
                        } else {
                            // A non-200 reply ends the spinners but leaves the list and page
                            // unchanged.
                            bookAdapter.loadMoreComplete();
                            hideRefresh();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error view appears, and reLoad then restarts from page 1.
                        mStateLayout.showErrorView();
                        hideRefresh();
                    }
                });
    }

    @Subscribe
    public void onEvent(RefreshPictureBookBean s) {
        // Marks the entry at the position recorded when the book was opened, then redraws.
        bookList.get(selectedIndex).markRead = 1;
        bookAdapter.notifyDataSetChanged();
    }

    private void hideRefresh() {
        // The null check skips the call once the binding has cleared the views.
        if (mPictureSrlLayout != null) {
            mPictureSrlLayout.setRefreshing(false);
            // Swiping is re-enabled after every response.
            mPictureSrlLayout.setEnabled(true);
        }
    }

    @OnClick(R.id.mPictureTvBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void reLoad() {
        page = 1;
        initData();
    }
}

/*
 * Shows a user's flower counts and a paged log of flower records. initView fills the three
 * counters from intent extras, reads the stored user id, wires the list adapter and loads page
 * one. The adapter's load-more callback advances pageIndex and calls loadFlowerLog again. Each
 * response either replaces the list (page one) or appends to it, and tells the adapter whether
 * more pages remain. Every subscription is collected in disposables and cleared in onDestroy, so
 * responses arriving after the screen closes are dropped.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.MyFlowerListBean;
import com.ly.seventeen_shuoba.ui.adapter.MyFlowerAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FlowerActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.tv_flowerCount)
    TextView mTvFlowerCount;
    @BindView(R.id.tv_getFlowerCount)
    TextView mTvGetFlowerCount;
    @BindView(R.id.tv_giveFlowerCount)
    TextView mTvGiveFlowerCount;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    /**
     * 1-based page number. It is advanced before each load-more request and stepped back when that
     * page fails, so a retry asks for the same page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private MyFlowerAdapter adapter;
    /**
     * Backing list shared with the adapter. It is changed in place, and the adapter shows the
     * changes after notifyDataSetChanged.
     */
    private List<MyFlowerListBean.DataBean.ResultDataBean> flowerList = new ArrayList<>();
    //加载订阅管理
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private String userId;

    @Override
    protected void reLoad() {
        mStateLayout.showLoading();
        pageIndex = 1;
        loadFlowerLog();
    }

    private void loadFlowerLog() {
        ApiClient.getRetrofit("https://api.example/").create(ApiService.class).GetFlowerLog(userId, pageIndex, pageSize)
                .compose(ApiClient.schedulerTransformer)
                .subscribe(new Observer<MyFlowerListBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Kept so onDestroy can dispose the request.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(MyFlowerListBean myFlowerListBean) {
                        // Leaves the loading state on any delivered response, even a failed one,
                        // before the result is checked.
                        mStateLayout.showCustom();
                        if (myFlowerListBean == null) {
                            Toast.makeText(FlowerActivity.this, "出现未知错误，请稍后重试", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            // "0000" is the code this screen treats as success; any other code
                            // takes the failure path below.
                            if (myFlowerListBean.getCode().equals("0000")) {
                                if (myFlowerListBean.getData() == null) {
                                    Toast.makeText(FlowerActivity.this, "出现未知错误，请稍后重试", Toast.LENGTH_SHORT).show();
                                    // Rolling back the page keeps pageIndex at the last page that
                                    // loaded: if page 3 fails, pageIndex drops to 2 and the next
                                    // load-more asks for 3 again. Page 1 is never decremented.
                                    if (pageIndex > 1)
                                        pageIndex--;
                                    adapter.loadMoreFail();
                                    return;
                                }
                                // Page one replaces the list instead of appending, so a reload
                                // does not duplicate entries.
                                if (pageIndex == 1)
                                    flowerList.clear();
                                List<MyFlowerListBean.DataBean.ResultDataBean> resultData = myFlowerListBean.getData().getResultData();
                                // With pageSize 10, a page of 7 items is taken as the last one and
                                // the adapter stops asking for more. Exactly 10 items lets it
                                // request the next page, even if that page turns out empty.
                                flowerList.addAll(resultData);
                                //判断是否够一页
                                if (resultData.size() < pageSize)
                                    adapter.loadMoreEnd();
                                else
                                    adapter.loadMoreComplete();
                                adapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(FlowerActivity.this, "出现未知错误，请稍后重试", Toast.LENGTH_SHORT).show();
                                if (pageIndex > 1)
                                    pageIndex--;
                                adapter.loadMoreFail();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures switch the whole screen to the error state
                        // rather than only failing the load-more footer.
                        mStateLayout.showError();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_flower, null, false);
    }

    @Override
    protected void initView() {
        //设置状态栏
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Read before the first load, because every request sends it.
        userId = SharedPreferencesUtil.getString2(this, "userId");
        Intent intent = getIntent();
        // Counts come from the caller's intent extras; a missing extra shows as -1.
        int sendFlowerCount = intent.getIntExtra("sendFlowerCount", -1);
        int lowerCount = intent.getIntExtra("lowerCount", -1);
        int availableFlower = intent.getIntExtra("availableFlower", -1);
        mTvGetFlowerCount.setText(lowerCount + "");
        mTvGiveFlowerCount.setText(sendFlowerCount + "");
        mTvFlowerCount.setText(availableFlower + "");

        adapter = new MyFlowerAdapter(R.layout.layout_flower_log, flowerList);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(adapter);
        // Load more increments first, then fetches; the failure paths undo the increment.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadFlowerLog();
        }, mRecycler);
        // Initial load of page one.
        loadFlowerLog();
        mTvBack.setOnClickListener((View view) -> {
            this.finish();
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes every collected subscription so no callback touches the views after
        // destruction.
        if (disposables != null)
            disposables.clear();
    }
}

/*
 * Lists the current user's message threads, with a tappable customer-service header,
 * pull-to-refresh and an empty-state image. initView builds the adapter over the shared dataList,
 * adds the header, wires item clicks and refresh, then calls initData. initData requests threads
 * for the stored userId and student values, passing "SendTime", "Desc", 100 and 1. Results replace
 * the contents of dataList in place and the adapter is notified; failures show the inherited error
 * view, and reLoad repeats the request. Each request's Disposable is collected in disposable,
 * which onDestroy clears.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.MsgListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.MsgListAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.CustomerServiceHintDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_null)
    ImageView mIvNull;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout mSrlLayout;
    private MsgListAdapter adapter;
    /**
     * The adapter holds this same list object, so initData must clear and refill it rather than
     * assign a new list.
     */
    List<MsgListBean.ResultBean.DataBean> dataList = new ArrayList<>();
    /**
     * Created lazily in addSubscription on the first request; onDestroy checks it for null before
     * clearing.
     */
    public CompositeDisposable disposable;
    private Handler handler = new Handler();

    private void initHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_message_list, null);
        // Added before any data arrives, so the header shows even while the list is empty.
        adapter.addHeaderView(view);
        view.setOnClickListener(v -> openCustomerService());
    }

    //打开客服聊天界面
    private void openCustomerService() {
        CustomerServiceHintDialogFragment customDialog = new CustomerServiceHintDialogFragment();
        // The chat opens only from the dialog's listener, so the hint dialog must be confirmed
        // first. The ConsultSource passes a fixed class-name string and label as the chat's
        // source.
        customDialog.setListener(() -> Unicorn.openServiceActivity(MessageListActivity.this,
                "客服咨询",
                new ConsultSource("com.ly.seventeen_shuoba_family.ui.activity.MessageListActivity",
                        "消息",
                        "custom information string")));
        customDialog.show(getSupportFragmentManager(), null);
    }

    private void initData() {
        // Every call sends the same fixed arguments after the two stored ids, with no page
        // advance, so a refresh re-fetches the same first page rather than loading more.
        sSharedApi.getMsgList(SharedPreferencesUtil.getString2(this, "userId"),
                SharedPreferencesUtil.getString2(this, "student"),
                "SendTime", "Desc", 100, 1)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<MsgListBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        // After the base handling, stops the refresh spinner and switches to the
                        // error view.
                        super.onFailure(e);
                        mSrlLayout.setRefreshing(false);
                        mStateLayout.showError();
                    }

                    @Override
                    public void addSubscription(Disposable subscription) {
                        // Keeps each request's Disposable so that onDestroy can cancel any request
                        // still running.
                        super.addSubscription(subscription);
                        if (disposable == null) {
                            disposable = new CompositeDisposable();
                        }
                        disposable.add(subscription);
                    }

                    @Override
                    public void onResult(MsgListBean msgListBean) {
                        // The content view and the spinner are reset for every reply, but the list
                        // changes only when the code is 200. Any other code leaves the previous
                        // rows in place.
                        mStateLayout.showCustom();
                        mSrlLayout.setRefreshing(false);
                        if (msgListBean.getCode() == 200) {
                            dataList.clear();
                            dataList.addAll(msgListBean.getResult().getData());
                            adapter.notifyDataSetChanged();

                            // The empty-state image is shown only when a successful reply has no
                            // rows.
                            if (dataList.size() == 0) {
                                mIvNull.setVisibility(View.VISIBLE);
                            } else {
                                mIvNull.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, MessageListActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_message_list, null, false);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        adapter = new MsgListAdapter(R.layout.item_msg_list, dataList);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(adapter);
        initHeaderView();

        // position is used directly as an index into dataList. A getSystemSend value of 1 opens
        // the system message screen, and any other value opens the message detail, both with the
        // relation user's id, picture and name.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MsgListBean.ResultBean.DataBean dataBean = dataList.get(position);
            if (dataBean.getSystemSend() == 1) {
                SystemMsgActivity.start(MessageListActivity.this, dataBean.getRelationUserId(),
                        dataBean.getRelationPic(), dataBean.getRelationName());
            } else {
                MsgDetailActivity.start(MessageListActivity.this, dataBean.getRelationUserId(),
                        dataBean.getRelationPic(), dataBean.getRelationName());
            }
        });
        initData();

        // Sets refreshing explicitly and reruns the same request; onResult or onFailure then
        // clears the spinner.
        mSrlLayout.setOnRefreshListener(() -> {
            mSrlLayout.setRefreshing(true);
            initData();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // clear disposes every pending request, so no callback touches the destroyed views,
            // and the container stays usable.
            disposable.clear();
        }
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void reLoad() {
        // Repeats the initial request without resetting the list first.
        initData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

/*
 * Shows the user's message conversations in a pull-to-refresh list whose header row opens a
 * customer-service chat through the Unicorn SDK. loadMessages fetches the list for the stored user
 * and student ids and refills the shared messages list in place, so the adapter sees the new rows.
 * It runs on first view, on pull-to-refresh and on reLoad. Tapping a row opens either the
 * system-message screen or the private-message screen. Request subscriptions are gathered in
 * disposables and cleared in onDestroy.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.MsgListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.activity.MsgDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.SystemMsgActivity;
import com.ly.seventeen_shuoba.ui.adapter.MsgListAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.srl_layout)
    SwipeRefreshLayout mSrlLayout;
    @BindView(R.id.iv_null)
    ImageView mIvNull;
    /**
     * Backing list handed to the adapter; it is only cleared and refilled, never replaced, so the
     * adapter keeps reading the same object.
     */
    List<MsgListBean.ResultBean.DataBean> messages = new ArrayList<>();
    private Handler handler = new Handler();
    private MsgListAdapter adapter;
    public CompositeDisposable disposables;

    @Override
    public View getSuccView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_message, null, false);
    }

    @Override
    protected void reLoad() {
        loadMessages();
    }

    @Override
    protected void initView() {

        adapter = new MsgListAdapter(R.layout.item_msg_list, messages);
        mRvLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRvLayout.setAdapter(adapter);
        // The header goes onto the adapter created just above, so this call must follow the
        // adapter's creation.
        addServiceEntry();
        adapter.setOnItemClickListener((adapter, view, position) -> {

            MsgListBean.ResultBean.DataBean item = messages.get(position);

            // A getSystemSend of 1 opens the system-message screen; any other value opens the
            // one-to-one detail screen, both with the same user id, picture and name.
            if (item.getSystemSend() == 1) {
                SystemMsgActivity.start(mContext, item.getRelationUserId(), item.getRelationPic(), item.getRelationName());
            } else {
                MsgDetailActivity.start(mContext, item.getRelationUserId(), item.getRelationPic(), item.getRelationName());
            }

        });

        loadMessages();
        mSrlLayout.setOnRefreshListener(() -> {
            mSrlLayout.setRefreshing(true);
            loadMessages();
        });
    }

    private void addServiceEntry() {
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.header_message_list, null);
        adapter.setHeaderView(headerView);
        headerView.setOnClickListener(v -> {
            // The consult source names this fragment's class as its origin when the service chat
            // opens.
            ConsultSource source = new ConsultSource("com.ly.seventeen_shuoba.ui.fragment.MessageFragment",
                    "消息", "custom information string");
            Unicorn.openServiceActivity(mContext, "客服咨询", source);
        });
    }

    public void loadMessages() {

        // Both ids are read from shared preferences.
        String userId = SharedPreferencesUtil.getString2(mContext, "userId");
        String student = SharedPreferencesUtil.getString2(mContext, "student");
        // Requests messages sorted by SendTime in descending order, with 100 and 1 passed as the
        // last two arguments.
        BaseFragment.sSharedApi.getMsgList(userId, student, "SendTime"
                , "Desc"
                , 100
                , 1)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<MsgListBean>(null) {
                    // On failure, the refresh spinner stops and the state layout switches to its
                    // error view; the current list is left as it was.
                    @Override
                    public void onFailure(Throwable t) {
                        super.onFailure(t);
                        mSrlLayout.setRefreshing(false);
                        getStateLayout().showError();
                    }

                    // Each subscription is kept so onDestroy can dispose of it; the container is
                    // created lazily on the first request.
                    @Override
                    public void addSubscription(Disposable disposable) {
                        super.addSubscription(disposable);
                        if (disposables == null) {
                            disposables = new CompositeDisposable();
                        }
                        disposables.add(disposable);
                    }

                    // Any response shows the content and stops the spinner, but only code 200
                    // replaces the list; an empty result then shows mIvNull.
                    @Override
                    public void onResult(MsgListBean msgListBean) {
                        getStateLayout().showContent();
                        mSrlLayout.setRefreshing(false);
                        if (msgListBean.getCode() == 200) {
                            messages.clear();
                            messages.addAll(msgListBean.getResult().getData());
                            adapter.notifyDataSetChanged();
                            if (messages.size() == 0) {
                                mIvNull.setVisibility(View.VISIBLE);
                            } else {
                                mIvNull.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every request still running; disposables is null if no request has
        // started.
        if (disposables != null) {
            disposables.clear();
        }
        handler.removeCallbacksAndMessages(null);
    }

}

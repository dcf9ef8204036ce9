/*
 * Shows the system messages for one related user in a RecyclerView. initView reads relationUserId
 * from the intent, wires the adapter's child clicks and a scroll listener for the new-message bar,
 * then starts a load. Picture clicks log an analytics event, post an ActionEvent on EventBus and
 * close the screen. Link clicks log the same event and open BannerWebActivity when the message has
 * a target. loadMessages replaces the shared message list with the server result. The first
 * successful load jumps to the bottom; later loads either scroll or show the new-message bar.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ActionEvent;
import com.ly.seventeen_shuoba.bean.MsgDetailBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.MessageDetailAdapter2;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class SystemMsgActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.ll_newmsg)
    LinearLayout mLlNewmsg;

    private Handler handler = new Handler();
    private MessageDetailAdapter2 adapter;
    /**
     * Backing list shared with the adapter. loadMessages replaces its contents and then notifies
     * the adapter, and the click and scroll handlers index into it by adapter position.
     */
    private List<MsgDetailBean.ResultBean.DataBean> messages = new ArrayList<>();
    private int relationUserId;

    /**
     * Stays true until the first load that returns messages. That load always jumps to the bottom;
     * later loads choose between scrolling and showing the new-message bar.
     */
    private boolean firstLoad = true;
    private Integer lastMsgId;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_system_msg, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Defaults to 0 when the extra is missing; it is sent to the server as a string.
        relationUserId = getIntent().getIntExtra("relationUserId", 0);
        adapter = new MessageDetailAdapter2(messages);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(adapter);
        adapter.setOnItemChildClickListener((baseAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_pic: // 图片点击
                    ArrayMap<String, String> picParams = new ArrayMap<>();
                    picParams.put("userId", SharedPreferencesUtil.getString2(SystemMsgActivity.this, "userId"));
                    picParams.put("content", messages.get(position).getPic());
                    // Logs an analytics event with the user id, the picture and the click time
                    // formatted as yyyy-MM-dd HH:mm:ss. It then posts the message's linkParams on
                    // the default EventBus and closes this screen.
                    long picClickMillis = System.currentTimeMillis();
                    String picClickTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(picClickMillis);
                    picParams.put("clickTime", picClickTime);
                    MobclickAgent.onEvent(SystemMsgActivity.this, "996", picParams);
                    EventBus.getDefault().post(new ActionEvent(messages.get(position).linkParams));
                    finish();
                    break;
                case R.id.tv_link: // 进入web界面
                    ArrayMap<String, String> map = new ArrayMap<>();
                    map.put("userId", SharedPreferencesUtil.getString2(SystemMsgActivity.this, "userId"));
                    map.put("content", messages.get(position).getMessageContent());
                    long time = System.currentTimeMillis();
                    String str_time_received = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time);
                    map.put("clickTime", str_time_received);
                    MobclickAgent.onEvent(SystemMsgActivity.this, "996", map);
                    // The click is logged even when there is no link target. Only a nonempty
                    // target opens BannerWebActivity, with the target as the content extra.
                    if (!TextUtils.isEmpty(messages.get(position).getLinkTarget())) {
                        Intent intent = new Intent(SystemMsgActivity.this, BannerWebActivity.class);
                        intent.putExtra("content", messages.get(position).getLinkTarget());
                        startActivity(intent);
                    }
                    break;
            }
    });


    // The new-message bar hides once the position from findLastVisibleItemPosition equals the last
    // message index.
    mRvLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView,int dx,int dy){
            super.onScrolled(recyclerView,dx,dy);
            RecyclerView.LayoutManager layoutManager=mRvLayout.getLayoutManager();
            if(layoutManager instanceof LinearLayoutManager){
                int position=((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                // With no messages, size minus one is -1. That also matches the -1 returned when
                // nothing is visible, so the bar is hidden in that case too.
                if(position==messages.size()-1){
                    mLlNewmsg.setVisibility(View.GONE);
                }
            }
        }
    });

        loadMessages(null);
}

    /**
     * Retries with the same null last id as the first load. After any load that returned messages,
     * firstLoad is already false, so a reload no longer forces a jump to the bottom.
     */
    @Override
    protected void reLoad() {
        loadMessages(null);
    }

    private void loadMessages(Integer lastId) {
        // Sends the stored userId and student values, relationUserId as a string, the given lastId
        // and the fixed literal arguments shown. Every caller in this class passes null for
        // lastId.
        sSharedApi.getMsgDetail(SharedPreferencesUtil.getString2(this, "userId"),
                SharedPreferencesUtil.getString2(this, "student"), "1", relationUserId + "", "SendTime", lastId, 10000, "Asc")
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<MsgDetailBean>(this) {
                    @Override
                    public void onFailure(Throwable throwable) {
                        super.onFailure(throwable);
                        // A failed request shows the error state and leaves the current list
                        // untouched.
                        mStateLayout.showError();
                    }

                    @Override
                    public void onResult(MsgDetailBean msgDetailBean) {
                        // Any answer, even one with a non-200 code, switches to the content view.
                        // Only code 200 with nonempty data changes the list, so an empty result
                        // keeps the old messages and the old firstLoad value.
                        mStateLayout.showCustom();
                        if (msgDetailBean.getCode() == 200) {
                            List<MsgDetailBean.ResultBean.DataBean> data = msgDetailBean.getResult().getData();
                            if (data.size() != 0) {
                                //根据messageType设置itemType,方便RecyclerView区分item样式
                                for (int i = 0; i < data.size(); i++) {
                                    MsgDetailBean.ResultBean.DataBean message = data.get(i);
                                    // For example, messageTypes [1, 3, 2] become itemTypes [1, 2,
                                    // 1].
                                    if (message.messageType == 3) {
                                        message.itemType = 2;
                                    } else {
                                        message.itemType = 1;
                                    }
                                }

                                // The list is replaced, not appended to, so after this
                                // messages.size() equals data.size().
                                messages.clear();
                                messages.addAll(data);
                                adapter.notifyDataSetChanged();
                                if (firstLoad) {
                                    mRvLayout.scrollToPosition(messages.size() - 1);
                                } else {
                                    RecyclerView.LayoutManager manager = mRvLayout.getLayoutManager();
                                    if (manager instanceof LinearLayoutManager) {
                                        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                                        // Because messages.size() equals data.size(), this holds
                                        // only when findLastVisibleItemPosition returned -1. For
                                        // example, with 5 messages and -1 the result is 5-1+1=5,
                                        // so it scrolls; with 2 it is 2, not 5, so the bar is
                                        // shown.
                                        if (messages.size() - 1 - last == data.size()) { //没有可见项时直接滚动到底部
                                            mRvLayout.scrollToPosition(messages.size() - 1);
                                        } else { //显示“有新消息”布局
                                            mLlNewmsg.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                firstLoad = false;
                                // Read only after the list is known to be nonempty, so get(size -
                                // 1) cannot go out of range.
                                lastMsgId = messages.get(messages.size() - 1).getId();
                            }
                        }
                    }
                });
    }


@Override
protected void onDestroy(){
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
}


/**
 * Puts relationUserId, relationPic and relationName into the intent; initView reads only
 * relationUserId.
 */
public static void start(Context context,int relationUserId,String relationPic,String relationName){
        Intent intent=new Intent(context,SystemMsgActivity.class);
        intent.putExtra("relationUserId",relationUserId);
        intent.putExtra("relationPic",relationPic);
        intent.putExtra("relationName",relationName);
        context.startActivity(intent);
}

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}

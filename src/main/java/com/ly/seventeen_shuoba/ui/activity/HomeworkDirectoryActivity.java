/*
 * Shows the list of units in one homework and a button that opens the homework, labeled for
 * viewing or answering. initView reads the homework id, answer-publishing flag, read type, title
 * and finish state from the launching Intent, sets up the RecyclerView over dataList, and calls
 * loadHomeworkList. onResume repeats that load on each later resume, so coming back from
 * NewHomeworkActivity refreshes the status. loadHomeworkList overwrites isFinish and scales from
 * the server, and onViewClicked forwards them with the Intent extras to NewHomeworkActivity. A vip
 * flag kept in preferences is requested when the stored value is 0. A FinishActivityEvent closes
 * the screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.FinishActivityEvent;
import com.ly.seventeen_shuoba.bean.HwDirectBean;
import com.ly.seventeen_shuoba.bean.RefreshVipStatus;
import com.ly.seventeen_shuoba.bean.VipStatusBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.HwUnitAdapter;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qiu.niorgai.StatusBarCompat;

/**
 * 作业目录
 *
 */
public class HomeworkDirectoryActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    /**
     * Skips the list request on the first onResume, since initView already makes one; every later
     * resume reloads.
     */
    private boolean reloadOnResume = true;

    /**
     * Shared with the adapter by reference; loadHomeworkList clears and refills this same list, so
     * it must not be reassigned.
     */
    private List<HwDirectBean.DataBean> dataList = new ArrayList<>();
    private HwUnitAdapter adapter;
    /**
     * Starts from the Intent's isFinish extra, then the server's Status overwrites it: 2 sets
     * true, any other value sets false. It picks the button label and is passed on to
     * NewHomeworkActivity.
     */
    private boolean isFinish;
    private int homeworkId;
    private int publishAnswer;
    private int readType;
    /**
     * Replaced only when the server sends non-null Scales, so a response without them keeps the
     * earlier list.
     */
    private List<HwDirectBean.ScalesBean> scales = new ArrayList<>();

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_homework_directory, null, false);
    }

    @Override
    protected void reLoad() {
        loadHomeworkList();
    }

    @Override
    protected void initView() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarLightMode(this, true);

        adapter = new HwUnitAdapter(R.layout.item_hw_unit, dataList);
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        mRvLayout.setAdapter(adapter);
        Intent intent = getIntent();
        // When the launcher omits these extras, the defaults are homeworkId 1, IsPublishAnswer 1
        // and homeworkReadType 0.
        homeworkId = intent.getIntExtra("homeworkId", 1);
        this.publishAnswer = intent.getIntExtra("IsPublishAnswer", 1);
        this.readType = intent.getIntExtra("homeworkReadType", 0);
        String title = intent.getStringExtra("title");
        isFinish = intent.getBooleanExtra("isFinish", false);
        // Initial label from the extra; the server response later replaces it.
        if (isFinish) {
            mTvStart.setText("查看");
        } else {
            mTvStart.setText("开始作答");
        }
        mTvTitle.setText(title);
        loadHomeworkList();
        //加载vip标识
        int vip = SharedPreferencesUtil.getInt2(this,"vip",0);
        // Only a stored 0 triggers the request, so once a non-zero value is saved, later openings
        // skip it.
        if (vip == 0) {
            loadVipStatus();
        }
    }

    /**
     * vip状态
     */

    private void loadVipStatus() {
        String token = SharedPreferencesUtil.getString2(this, "userId");
        sSharedApi.getVipStatus(token)
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(new ActivitySubscriber<VipStatusBean>(this) {
                @Override
                public void onNext(VipStatusBean bean) {
                    // Only Code 0 with non-zero Data is saved; a Data of 0 leaves the preference
                    // at 0, so the request repeats on the next opening.
                    if (bean.Code == 0) {
                        int data = bean.Data;
                        if (data != 0) {
                            SharedPreferencesUtil.putInt(HomeworkDirectoryActivity.this,"vip",data);
                            // Posted only when a new non-zero value was stored, so subscribers can
                            // refresh their vip display.
                            EventBus.getDefault().post(new RefreshVipStatus());
                        }
                    }
                }
            });
    }

    /**
     * Closes this screen when a FinishActivityEvent is posted; getEventBusState below returns true
     * for this class.
     */
    @Subscribe
    public void onEvent(FinishActivityEvent event) {
        finish();
    }

    private void loadHomeworkList() {
        String token = SharedPreferencesUtil.getString2(this, "userId");
        sSharedApi.getHwList(homeworkId, token)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<HwDirectBean>(this) {
                    @Override
                    public void onNext(HwDirectBean bean) {
                        // The content view is shown for any response. With a non-"0000" code, the
                        // previous list and label stay as they were.
                        mStateLayout.showContentView();
                        if (TextUtils.equals("0000", bean.Code)) {

                            if (bean.Scales != null) {
                                scales = bean.Scales;
                            }

                            if (bean.Status == 2) {
                                isFinish = true;
                                mTvStart.setText("查看");
                            } else {
                                isFinish = false;
                                mTvStart.setText("开始作答");
                            }
                            // Clear then addAll keeps the adapter's list instance; bean.Data must
                            // be non-null, or addAll throws after the list has already been
                            // emptied.
                            dataList.clear();
                            dataList.addAll(bean.Data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // Runs the base subscriber's failure handling first, then switches to the
                        // error view; reLoad calls loadHomeworkList again.
                        super.onFailure(error);
                        mStateLayout.showErrorView();
                    }
                });
    }

    @OnClick({R.id.iv_back, R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start:
                // returnFlag is passed through unchanged from this screen's own Intent.
                Intent intent = new Intent(this, NewHomeworkActivity.class);
                intent.putExtra("homeworkId", homeworkId);
                intent.putExtra("isFinish", isFinish);
                intent.putExtra("returnFlag", getIntent().getStringExtra("returnFlag"));
                intent.putExtra("IsPublishAnswer", publishAnswer);
                intent.putExtra("homeworkReadType", readType);
                // The scale extra is left out when the list is empty, so the next screen gets no
                // extra rather than an empty list.
                if (!scales.isEmpty()) {
                    intent.putExtra("scale", (Serializable) scales);
                }
                startActivity(intent);
                break;
        }
    }


    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // False on every resume except the first.
        if (!reloadOnResume) {
            loadHomeworkList();
        }
        reloadOnResume = false;

    }
}

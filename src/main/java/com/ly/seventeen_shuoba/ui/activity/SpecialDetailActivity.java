/*
 * Shows a catalog section as a row of second-level tags above a list of third-level items.
 * initView reads catalogId and parentId from the intent. initData fetches the tags, marks the
 * first one selected and loads its items, and tapping another tag reloads the items for that tag.
 * Tapping an item opens ExamDetailActivity with its HomeworkId unless the item is locked. The lock
 * and unlock-dialog flags come from loadPermissions, which reads stored VIP values and runs in
 * initView and again in every onResume.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.SpecialBottomBean;
import com.ly.seventeen_shuoba.bean.SpecialThirdBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.ui.adapter.SpecialTagAdapter;
import com.ly.seventeen_shuoba.ui.adapter.SpecialThirdAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialDetailActivity extends BaseActivity {

    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_layout)
    TagFlowLayout mFlLayout;
    @BindView(R.id.rv_layout)
    RecyclerView mRvLayout;

    /**
     * Both ids come from intent extras and default to 0 when missing; they are used only for the
     * tag request.
     */
    private int catalogId, parentId;
    private List<SpecialBottomBean.DataBean> bottomList = new ArrayList<>();

    private SpecialTagAdapter bottomAdapter;

    private List<SpecialThirdBean.DataBean> thirdList = new ArrayList<>();
    private SpecialThirdAdapter thirdAdapter;

    private String userId;
    /**
     * mIsLocked gates every item except the first; mIsShowUnlockDialog chooses between the unlock
     * dialog and a toast when a locked item is tapped.
     */
    private boolean mIsLocked;
    private int mVip;
    private int mVipSource;
    private List<String> mPermissionList = new ArrayList<>();
    private boolean mIsShowUnlockDialog;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_special_detail, null, false);
    }

    @Override
    protected void initView() {
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setLightMode(this, true);

        //获取数据
        Intent intent = getIntent();
        catalogId = intent.getIntExtra("catalogId", 0);
        parentId = intent.getIntExtra("parentId", 0);

        // The stored userId is read once here and sent with every third-level request.
        userId = SharedPreferencesUtil.getString2(this, "userId");

        //底部的
        bottomAdapter = new SpecialTagAdapter(bottomList);
        mFlLayout.setAdapter(bottomAdapter);
        mFlLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Tapping the tag that is already selected does nothing; otherwise every flag is
                // cleared, only the tapped tag is marked, and its items are loaded.
                SpecialBottomBean.DataBean dataBean = bottomList.get(position);
                if (!dataBean.isSelect) {
                    for (int i = 0; i < bottomList.size(); i++) {
                        bottomList.get(i).isSelect = false;
                    }
                    dataBean.isSelect = true;
                    bottomAdapter.notifyDataChanged();

                    //加载第三级数据
                    loadThirdData(dataBean.Id);
                }
                return false;
            }
        });

        //第三级的
        mRvLayout.setLayoutManager(new LinearLayoutManager(this));
        thirdAdapter = new SpecialThirdAdapter(R.layout.item_special_third, thirdList);
        // loadPermissions must run before setEditMode; otherwise mIsLocked would still hold its
        // default false and the adapter would receive that.
        loadPermissions();
        thirdAdapter.setEditMode(mIsLocked);
        mRvLayout.setAdapter(thirdAdapter);
        thirdAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Locked items never open: non-VIP users get the unlock dialog, and VIP users
                // without the needed permission get a toast.
                if (isItemLocked(position)) {
                    if (mIsShowUnlockDialog) {
                        new VipUnlockDialog().show(getSupportFragmentManager(), "VipUnlockDialog");
                    } else {
                        Toast.makeText(SpecialDetailActivity.this, "暂无权限", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                SpecialThirdBean.DataBean dataBean = thirdList.get(position);
                Intent intent = new Intent(SpecialDetailActivity.this, ExamDetailActivity.class);
                intent.putExtra("homeworkId", dataBean.HomeworkId);
                startActivity(intent);
            }
        });

        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the stored VIP values each time the screen returns, so the lock state follows
        // changes made while it was away; the null check skips the adapter if it has not been
        // created yet.
        loadPermissions();
        if (thirdAdapter != null) {
            thirdAdapter.setEditMode(mIsLocked);
        }
    }

    @Override
    protected void reLoad() {

    }

    /**
     * 初始化二级标题
     */
    private void initData() {
        // A failure shows the error view; a reply with a non-zero Code leaves the state layout
        // unchanged, and an empty tag list shows the success view with nothing loaded.
        sSharedApi.getSpecialSecondData(catalogId, parentId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<SpecialBottomBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(SpecialBottomBean specialBottomBean) {
                        if (specialBottomBean.Code == 0) {
                            if (specialBottomBean.Data == null || specialBottomBean.Data.isEmpty()) {
                                mStateLayout.showSuccessView();
                                return;
                            }
                            //默认选中第一个
                            specialBottomBean.Data.get(0).isSelect = true;

                            bottomList.clear();
                            bottomList.addAll(specialBottomBean.Data);
                            bottomAdapter.notifyDataChanged();

                            //加载第三级数据
                            loadThirdData(specialBottomBean.Data.get(0).Id);
                        }
                    }
                });
    }

    /**
     * 加载第三级数据
     */
    private void loadThirdData(int secondId) {
        // Any reply shows the success view, but only Code 0 replaces the items; a null Data then
        // leaves an empty list.
        sSharedApi.getSpecialThirdData(secondId, userId)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<SpecialThirdBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mStateLayout.showErrorView();
                    }

                    @Override
                    public void onResult(SpecialThirdBean specialThirdBean) {
                        mStateLayout.showSuccessView();
                        if (specialThirdBean.Code == 0) {
                            thirdList.clear();
                            if (specialThirdBean.Data != null) {
                                thirdList.addAll(specialThirdBean.Data);
                            }
                            thirdAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * The first item stays open even when locked: with mIsLocked true, position 0 opens and
     * position 1 or later is blocked.
     */
    private boolean isItemLocked(int position) {
        return mIsLocked && position > 0;
    }

    /**
     * Unset values read as 0, which counts as non-VIP. A vip other than 1 locks and uses the
     * unlock dialog; vip 1 with vipSource 1 unlocks; vip 1 with another source stays locked unless
     * the stored permission list exists and contains "620", and it uses the toast instead of the
     * dialog.
     */
    private void loadPermissions() {
        mVip = SharedPreferencesUtil.getInt2(this, "vip", 0);
        mVipSource = SharedPreferencesUtil.getInt2(this, "vipSource", 0);
        mPermissionList = SharedPreferencesUtil.getSerializableList(this, "permission_list");
        if (mVip != 1) {
            mIsLocked = true;
            mIsShowUnlockDialog = true;
        } else if (mVipSource == 1) {
            mIsLocked = false;
            mIsShowUnlockDialog = false;
        } else {
            mIsLocked = mPermissionList == null || !mPermissionList.contains("620");
            mIsShowUnlockDialog = false;
        }
    }

    /**
     * 跳转页面
     */
    public static void show(Context context, int catalogId, int parentId) {
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra("catalogId", catalogId);
        intent.putExtra("parentId", parentId);
        context.startActivity(intent);
    }

    /**
     * Only the back icon is bound here, and it closes the screen.
     */
    @OnClick({R.id.tv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}

/*
 * Shows the VIP membership page. initView fills the header from values saved in SharedPreferences,
 * then sets up the package strip, the free-versus-VIP comparison table and the feature cards.
 * Tapping the pay button, when the stored vip flag is not 1, shares a web page link through the
 * ShareSDK WeChat platform so another person can pay for this user. Before sharing it sets
 * showHintOnResume, and onResume consumes that flag once to open VipHintDialogFragment when the
 * user comes back. vipStatus and userId are read only in initView and reused by the click handler,
 * so initView must run before any tap.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.VipComparisonBean;
import com.ly.seventeen_shuoba.bean.VipListBean;
import com.ly.seventeen_shuoba.ui.adapter.FeatureCardAdapter;
import com.ly.seventeen_shuoba.ui.adapter.VipComparisonAdapter;
import com.ly.seventeen_shuoba.ui.adapter.VipListAdapter;
import com.ly.seventeen_shuoba.ui.dialogfragment.VipHintDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VipListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_vipEndTime)
    TextView tvVipEndTime;
    @BindView(R.id.rv_packages)
    RecyclerView rvPackages;
    @BindView(R.id.rv_features)
    RecyclerView rvFeatures;
    @BindView(R.id.rv_comparison)
    RecyclerView rvComparison;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    private VipListAdapter packageAdapter;
    private FeatureCardAdapter featureAdapter;
    private VipComparisonAdapter comparisonAdapter;

    /**
     * Stored "userId", read in initView and placed in the shared link's path so the payment page
     * knows whose membership to open.
     */
    private String userId;
    private Platform.ShareParams shareParams;
    /**
     * Stored "vip" value, default 0. A value of 1 means active membership: it changes the pay
     * button and subtitle text, and it makes the pay tap return at once.
     */
    private int vipStatus;
    /**
     * One-shot flag set just before sharing, so the next onResume, normally the return from
     * WeChat, shows the hint dialog.
     */
    private boolean showHintOnResume;
    /**
     * Nothing is posted to it in this class; onDestroy still removes all its callbacks and
     * messages so none run after the activity ends.
     */
    private Handler handler = new Handler();

    /**
     * Starts the page with no extras, because everything it shows comes from SharedPreferences.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, VipListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_vip_list, null, false);
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        // The success view is shown at once because nothing in this setup waits on a network load.
        mStateLayout.showSuccessView();

        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarLightMode(this, true);

        userId = SharedPreferencesUtil.getString2(this, "userId");
        vipStatus = SharedPreferencesUtil.getInt2(this, "vip", 0);

        String gender = SharedPreferencesUtil.getString2(this, "gender");
        // When gender is empty the avatar keeps whatever the layout sets. Any non-empty value
        // other than "1" or "2" uses the default avatar.
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                ivAvatar.setImageResource(R.mipmap.boy_avatar);
            } else if (gender.equals("2")) {
                ivAvatar.setImageResource(R.mipmap.girl_avatar);
            } else {
                ivAvatar.setImageResource(R.mipmap.default_avatar);
            }
        }
        // Only the active state changes these two labels; for any other value the layout's own
        // texts stay.
        if (vipStatus == 1) {
            tvPay.setText("VIP已生效");
            tvSubtitle.setText("Talk King说霸会员说霸会员已生效");
        }

        showVipEndTime();

        String phone = SharedPreferencesUtil.getString2(this, "phone");
        if (TextUtils.isEmpty(phone)) {
            tvPhone.setText("未绑定手机号");
        } else {
            // Masks the middle digits. An 11-digit value such as 12345678901 becomes 123****8901,
            // keeping the first three characters and everything from index 7 on.
            String mPhone = phone.substring(0, 3) + "****" + phone.substring(7);
            tvPhone.setText(mPhone);
        }

        initPackagesList();
        initComparisonList();
        initFeaturesList();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the dialog is shown, so it appears once per share and not on
        // every later resume.
        if (showHintOnResume) {
            showHintOnResume = false;
            showVipHintDialog();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_pay})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_pay) {
            // 通过微信分享会员购买链接
            if (vipStatus == 1) {
                // Members who are already active get no share link; the tap is simply ignored.
                return;
            }

            // Sharing goes only through WeChat, so without it the user gets a toast and
            // showHintOnResume stays unset.
            if (!CommonUtils.isWeChatInstalled(this)) {
                Toast.makeText(VipListActivity.this, "请先安装微信APP", Toast.LENGTH_SHORT).show();
                return;
            }

            // This is set before share() leaves the app, so the flag is already true when onResume
            // runs on return.
            showHintOnResume = true;

            shareParams = new Platform.ShareParams();
            shareParams.setShareType(Platform.SHARE_WEBPAGE);
            shareParams.setTitle("请帮我开通轻松说霸尊享会员");
            shareParams.setText("点击查看充值权益与支付页面，完成支付后立即开通会员权限。");
            shareParams.setImageUrl("https://cdn.vendor.example/downLoad/app_logo.png");
            // The link carries userId and an expiry of now plus 30 * 60 * 1000 = 1,800,000 ms,
            // that is 30 minutes after the tap, as epoch milliseconds.
            String xml = "http://weixin.vendor.example/activity/#/buyVipDirect/"
                    + userId + "?expireTime=" + (System.currentTimeMillis() + 30 * 60 * 1000) + "&title=轻松说霸";
            shareParams.setUrl(xml);
            Platform mPlatform = ShareSDK.getPlatform(Wechat.NAME);
            // The callbacks only show toasts, and errors produce nothing. None of them touch
            // showHintOnResume, so the hint shows on return whether the share succeeded, failed or
            // was cancelled.
            mPlatform.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    Toast.makeText(VipListActivity.this, "分享成功！", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {
                    Toast.makeText(VipListActivity.this, "取消分享！", Toast.LENGTH_SHORT).show();
                }
            });
            mPlatform.share(shareParams);
        }
    }

    /**
     * Builds eight fixed comparison rows. Each bean holds a feature name, the free-tier text and
     * the VIP text.
     */
    private void initComparisonList() {
        List<VipComparisonBean> list = new ArrayList<>();
        list.add(new VipComparisonBean("老师布置练习", "练习无评分", "智能评分"));
        list.add(new VipComparisonBean("词汇修炼", "不可用", "无限次畅享"));
        list.add(new VipComparisonBean("AI人机对话", "不可用", "专业级评测"));
        list.add(new VipComparisonBean("写/译智批", "不可用", "全智能批改"));
        list.add(new VipComparisonBean("专项提升", "不可用", "海量题库"));
        list.add(new VipComparisonBean("教材跟读", "不可用", "原版发音"));
        list.add(new VipComparisonBean("备考专辑", "不可用", "真题模拟"));
        list.add(new VipComparisonBean("中高考冲刺", "不可用", "独家真题库"));

        comparisonAdapter = new VipComparisonAdapter(R.layout.item_vip_comparison, list);
        // Nested scrolling is turned off for this list, as it is for the feature list below.
        rvComparison.setNestedScrollingEnabled(false);
        rvComparison.setLayoutManager(new LinearLayoutManager(this));
        rvComparison.setAdapter(comparisonAdapter);
    }

    private void initFeaturesList() {
        // Five items, the strings "0" to "4", give one card each; FeatureCardAdapter decides how
        // each string is shown.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            list.add(String.valueOf(i));
        }

        featureAdapter = new FeatureCardAdapter(R.layout.item_feature_card, list);
        rvFeatures.setNestedScrollingEnabled(false);
        rvFeatures.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvFeatures.setAdapter(featureAdapter);
    }

    private void initPackagesList() {
        // The list starts empty, so the horizontal package strip shows no cards until items reach
        // packageAdapter.
        ArrayList<VipListBean.DataBean> beanList = new ArrayList<>();
        packageAdapter = new VipListAdapter(R.layout.item_vip_list, beanList);
        rvPackages.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rvPackages.setAdapter(packageAdapter);

    }

    /**
     * Hides the end-date line when nothing is stored. Otherwise it shows only the text before the
     * first space, so a stored "D T" shows "D". A space at index 0, or no space at all, leaves the
     * whole string.
     */
    private void showVipEndTime() {
        String vipEndTime = SharedPreferencesUtil.getString2(this, "vipEndTime");
        if (TextUtils.isEmpty(vipEndTime)) {
            tvVipEndTime.setVisibility(View.GONE);
        } else {
            int index = vipEndTime.indexOf(' ');
            String date = index > 0 ? vipEndTime.substring(0, index) : vipEndTime;
            tvVipEndTime.setText("会员截止日期：" + date);
            tvVipEndTime.setVisibility(View.VISIBLE);
        }
    }

    private void showVipHintDialog() {
        VipHintDialogFragment dialogFragment = new VipHintDialogFragment();
        // The tag is null and a new fragment is created on each call, so every call adds its own
        // dialog.
        dialogFragment.show(getSupportFragmentManager(), null);
    }

}

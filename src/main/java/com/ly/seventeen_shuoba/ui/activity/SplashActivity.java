/*
 * Runs the launch screen. It picks a layout by screen class, waits two seconds, then either shows
 * SplashDialogFragment or routes at once. A SplashEvent from the event bus starts third-party SDKs
 * and routing when isAgree is set, or closes the activity when it is not. Routing reads the stored
 * login state and opens a login or main screen, or replays a stored login through LoginPresenter.
 * A successful login is saved to SharedPreferences and followed by a user-info fetch through
 * RechargePresenter, whose callback opens the final screen or a VIP status dialog.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.BannerBean;
import com.ly.seventeen_shuoba.bean.ChangGoldBean;
import com.ly.seventeen_shuoba.bean.LoginJson;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.bean.NewUserInfoBean;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;
import com.ly.seventeen_shuoba.bean.SplashEvent;
import com.ly.seventeen_shuoba.bean.UserListBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.presenter.LoginPresenter;
import com.ly.seventeen_shuoba.presenter3.RechargePresenter;
import com.ly.seventeen_shuoba.ui.dialogfragment.SplashDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.GlideImageLoader2;
import com.ly.seventeen_shuoba.utils.LoginModeUtils;
import com.ly.seventeen_shuoba.utils.PushHelper;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.view.LoginCallback;
import com.ly.seventeen_shuoba.view.UserInfoCallback;
import com.ly.seventeen_shuoba.widget.PermissionEventHandler;
import com.ly.seventeen_shuoba.widget.VipStatusDialog;
import com.mob.MobSDK;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

public class SplashActivity extends BaseActivity implements LoginCallback, UserInfoCallback {

    /**
     * Created in initView and handed this activity, which implements LoginCallback; the login
     * result arrives in onLoginSuccess or onFaild.
     */
    private LoginPresenter presenter;
    /**
     * Stored login mode. 0 replays username and password, and 1 replays phone and token. On large
     * screens, 2 opens the main screen without any request.
     */
    private int loginType;
    /**
     * Credentials of the login in flight. onLoginSuccess saves them, and onFaild passes them to
     * the login screen as extras.
     */
    private String username;
    private String password;
    /**
     * Created only after a successful login, to fetch user info; disposed in onDestroy.
     */
    private RechargePresenter classPresenter;

    @BindView(R.id.mIvRandom)
    ImageView mIvRandom;


    /**
     * Posts the two-second routing runnable; onDestroy clears it so the runnable cannot open
     * screens after the activity is gone.
     */
    private Handler handler = new Handler();


    @BindView(R.id.mIvZt)
    ImageView mIvZt;
    @BindView(R.id.mRlSmall)
    RelativeLayout mRlSmall;

    /**
     * Created lazily by showVipDialog and reused if it is shown again.
     */
    private VipStatusDialog privacyDialog;



    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_splash2, null, false);
    }


    /**
     * ===================================
     * 初始化
     * ===================================
     */
    @Override
    protected void initView() {

        // Screen metrics are only logged; the layout branch below relies on CommonUtils' own
        // checks.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Log.e("ScreenInfo", "Density: " + metrics.density
                + ", DensityDPI: " + metrics.densityDpi
                + ", Width: " + metrics.widthPixels
                + ", Height: " + metrics.heightPixels);

        mStateLayout.showCustom();
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);


        presenter = new LoginPresenter(this);

        loginType = SharedPreferencesUtil.getInt2(this, "loginType", 0);

        // Each screen class shows its own view: small screens the mRlSmall block, standard phones
        // the mIvZt image, and anything larger a remote image loaded into mIvRandom.
        if (CommonUtils.isSmallScreen(this)){
            // 小屏设备
            mRlSmall.setVisibility(View.VISIBLE);
        }else if (CommonUtils.isStandardPhoneScreen(this)){
            // 标准屏设备
            mIvZt.setVisibility(View.VISIBLE);
        }else {
            // 大屏设备
            loadSplashImage();
        }

        // Routing waits for the delayed runnable, so the chosen splash view stays up for at least
        // two seconds.
        showSplashThenRoute();
    }

    @Override
    protected void reLoad() {}


    /**
     * ===================================
     * 登录成功回调
     * ===================================
     */
    @Override
    public void onLoginSuccess(NewLoginBean loginBean) {
        // A null result or code "9999" sends the user to this screen class's login screen with
        // nothing saved.
        if (loginBean == null || TextUtils.equals("9999", loginBean.getCode())) {
            startActivity(buildLoginIntent());
            finish();
            return;
        }

        // Registers the user id as a push alias of type "S"; the result callback is ignored.
        PushAgent.getInstance(this).setAlias("" + loginBean.getUserId(), "S", (b,s)->{});
        int oldVip = loginBean.getOldVip();
        int remainDay = loginBean.getRemainDay();
        int userId = loginBean.getUserId();
        int loginDays = loginBean.getLoginDays();

        MobclickAgent.onEvent(this, "1001");
        Gson gson = new Gson();
        // The whole login response is also kept as JSON under "loginInfo", alongside the
        // individual keys below.
        SharedPreferencesUtil.putString(this, "loginInfo", gson.toJson(loginBean));

        List<NewLoginBean.UserClassListBean> userClassList = loginBean.getUserClassList();
        // With several classes, every class id is stored under "classList"; with exactly one,
        // "classList" is stored empty. Either way the first entry supplies classId, gradeId,
        // schoolId and the names. For example, classes 11 and 12 give classList [11, 12] and
        // classId 11.
        if (userClassList != null && userClassList.size() > 0) {
            if (userClassList.size() > 1) {
                List<Integer> classList = new ArrayList<>();
                for (int i = 0; i < userClassList.size(); i++) {
                    classList.add(userClassList.get(i).getClassId());
                }
                SharedPreferencesUtil.putSerializableList(this, "classList", classList);
            }else {
                SharedPreferencesUtil.putSerializableList(this, "classList", new ArrayList<>());
            }

            SharedPreferencesUtil.putInt(this, "classId", loginBean.getUserClassList().get(0).getClassId());
            SharedPreferencesUtil.putInt(this, "gradeId", loginBean.getUserClassList().get(0).getGradeId());
            SharedPreferencesUtil.putInt(this, "schoolId", loginBean.getUserClassList().get(0).getSchoolId());


            String gradeName = loginBean.getUserClassList().get(0).getGradeName();
            String className = loginBean.getUserClassList().get(0).getClassName();

            SharedPreferencesUtil.putString(this, "clazz", gradeName + className);//班级
            SharedPreferencesUtil.putString(this, "classname", gradeName + "");
            SharedPreferencesUtil.putString(this, "gradeName", className);
            SharedPreferencesUtil.putString(this, "school", loginBean.getUserClassList().get(0).getSchoolName());//学校名称

            // Only the six grade names checked here count as level 0. Any other name, including
            // null, stores 1.
            if (TextUtils.equals("一年级", gradeName) || TextUtils.equals("二年级", gradeName)
                    || TextUtils.equals("三年级", gradeName) || TextUtils.equals("四年级", gradeName)
                    || TextUtils.equals("五年级", gradeName) || TextUtils.equals("六年级", gradeName)) {
                SharedPreferencesUtil.putInt(this, "StudentLevel", 0); // 	学生梯队[0:小学, 1：初中]
            } else {
                SharedPreferencesUtil.putInt(this, "StudentLevel", 1);
            }
        } else {
            // With no class, empty names, ids of -1 and an empty class list replace whatever a
            // previous account left.
            SharedPreferencesUtil.putString(this, "clazz", "");//班级
            SharedPreferencesUtil.putString(this, "school", "");//学校名称

            SharedPreferencesUtil.putInt(this, "classId", -1);
            SharedPreferencesUtil.putInt(this, "schoolId",-1);
            SharedPreferencesUtil.putSerializableList(this,  "classList", new ArrayList<>());
        }

        SharedPreferencesUtil.putString(this, "student", loginBean.getUserRealName());//姓名
        SharedPreferencesUtil.putInt(this, "LimitServiceTime", loginBean.LimitServiceTime);
        SharedPreferencesUtil.putInt(this, "vip", loginBean.getVip());
        SharedPreferencesUtil.putInt(this, "vipSource", loginBean.VipSource);
        SharedPreferencesUtil.putInt(this, "oldVip", oldVip);
        SharedPreferencesUtil.putInt(this, "remainDay", remainDay);
        SharedPreferencesUtil.putString(this, "userId", String.valueOf(userId));
        SharedPreferencesUtil.putString(this, "username", username);
        SharedPreferencesUtil.putString(this, "kfUserName", loginBean.getUserName());
        SharedPreferencesUtil.putString(this, "password", password);

        SharedPreferencesUtil.putString(this, "gender", loginBean.HeadImage);
        SharedPreferencesUtil.putInt(this, "isBindPhone", loginBean.getIsBindPhone());
        SharedPreferencesUtil.putString(this, "phone", loginBean.Phone);
        SharedPreferencesUtil.putInt(this, "vipCount", loginBean.getVipCount());

        SharedPreferencesUtil.putInt(this, "loginDays", loginDays);
        SharedPreferencesUtil.putInt(this, "isBindTeacher", loginBean.getIsBind());
        SharedPreferencesUtil.putString(this, "TeachingMaterialName", loginBean.getTeachingMaterialName());
        SharedPreferencesUtil.putString(this, "SystemTag", loginBean.SystemTag);

        SharedPreferencesUtil.putString(this, "auth", loginBean.Auth);
        SharedPreferencesUtil.putString(this, "vipEndTime", loginBean.VipEndTime);

        // Only a non-empty credential pair is added to the remembered account list under
        // "userList".
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            List<UserListBean> userList = SharedPreferencesUtil.getSerializableList(this, "userList");

            // Keeps the list most-recent-first without duplicate user names: an existing entry is
            // removed and a fresh one inserted at index 0. For example, [A, B, C] after logging in
            // as B becomes [B, A, C], with B's password and real name refreshed.
            if (!userList.isEmpty()) {
                //存在同样账号，删除之前的，保持在第一位
                int index = 0;
                boolean isContain = false;
                for (int i = 0; i < userList.size(); i++) {
                    if (TextUtils.equals(userList.get(i).userName, username)) {
                        isContain = true;
                        index = i;
                        break;
                    }
                }

                if (!isContain) {//没有相同账号
                    userList.add(0, new UserListBean(username, password, loginBean.getUserRealName()));
                } else {//有相同账号，移除后放到第一个位置
                    userList.remove(index);
                    userList.add(0, new UserListBean(username, password, loginBean.getUserRealName()));
                }
            } else {
                // An empty stored list is replaced by a one-entry list.
                userList = new ArrayList<>();
                userList.add(new UserListBean(username, password, loginBean.getUserRealName()));
            }
            SharedPreferencesUtil.putSerializableList(this, "userList", userList);
        }


        // User info is fetched next. Its result in onUserInfoLoaded decides which screen opens, so
        // the splash stays until it arrives.
        classPresenter = new RechargePresenter(this);
        classPresenter.loadUserInfo(String.valueOf(userId));
    }

    /**
     * Converts milliseconds into hours and minutes, folding whole days into hours and dropping
     * seconds. For example, 90,061,000 ms gives d=1, h=1, m=1, then h=25, so the result is
     * "25时01分". Values below 10 get a leading zero; hours have no upper bound.
     */
    public String formatTime(long value) {
        long d = value / (1000 * 60 * 60 * 24);
        value = value - d * (1000 * 60 * 60 * 24);
        long h = value / (1000 * 60 * 60);
        value = value - h * (1000 * 60 * 60);
        long m = value / (1000 * 60);
        h += d * 24;

        String mjFormat = "";
        mjFormat += h < 10 ? "0" + h + "" : h + "";
        mjFormat += "" + "时";
        mjFormat += m < 10 ? "0" + m + "" : m + "";
        mjFormat += "" + "分";
        return mjFormat;
    }

    /**
     * Left empty; the splash flow acts only on onUserInfoLoaded.
     */
    @Override
    public void onGoldPriceListLoaded(PayGoldPriceListBean result) {

    }

    /**
     * The vip argument matters only on large screens. There, -1 opens HomeworkListActivity with
     * the "grennVersion" flag and any other value opens NewMainActivity.
     */
    private void showVipDialog(int vip) {
        if (privacyDialog == null) {
            privacyDialog = new VipStatusDialog(this);
        }
        privacyDialog.display();
        privacyDialog.setCanceledOnTouchOutside(false);

        // The panel button clears the stored username and password before opening the login
        // screen, so a later username/password replay finds nothing and goes to login.
        privacyDialog.setOnPanelClickListener((v) -> {
            privacyDialog.dismiss();

            // 跳转到登录界面
            SharedPreferencesUtil.putString(this, "username", "");
            SharedPreferencesUtil.putString(this, "password", "");
            startActivity(buildLoginIntent());
            finish();
        });

        // The action button continues to the main screen for the device class, matching the
        // routing at the end of onUserInfoLoaded.
        privacyDialog.setOnActionClickListener((v) -> {
            if (CommonUtils.isSmallScreen(this)){
                SmallMainActivity.show(this);
                this.finish();
            } else if (CommonUtils.isStandardPhoneScreen(this)){
                ZtMainActivity.show(this);
                this.finish();
            }else {
                boolean isGrenVersion;
                if (vip == -1) {
                    isGrenVersion = true;
                    Intent intent = new Intent(this, HomeworkListActivity.class);
                    intent.putExtra("grennVersion", isGrenVersion);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, NewMainActivity.class);
                    intent.putExtra("type", true);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onFaild(Throwable e) {
        // Any login error sends the user to the login screen with the attempted credentials as
        // "username" and "password" extras.
        Intent intent = buildLoginIntent();
        intent.putExtra("username", username);
        intent.putExtra("password", password);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases both presenters: detach for LoginPresenter, and dispose for RechargePresenter,
        // which exists only after a successful login.
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }

        if (classPresenter != null) {
            classPresenter.dispose();
        }

        // Drops the pending two-second runnable if the activity closes before it fires.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reads this package's versionName. loginWithCredentials sends it and falls back to an empty
     * string if this throws.
     */
    private String getVersionName() throws Exception {
        // 1、获取PackageManager
        PackageManager packageManager = this.getPackageManager();
        // 2、获取PackageInfo
        PackageInfo packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
        // 3、获取版本名
        return packInfo.versionName;
    }

    /**
     * Only large screens call this. mIvRandom is made visible on failure and on every response, so
     * it appears even when no remote image is loaded.
     */
    private void loadSplashImage() {
        // 轮播图
        sSharedApi.getSplashImage("2-7")
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<BannerBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        mIvRandom.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResult(BannerBean bean) {
                        mIvRandom.setVisibility(View.VISIBLE);

                        if (!TextUtils.equals("0000", bean.getCode())){
                            return;
                        }

                        List<BannerBean.DataBean> data = bean.getData();

                        if (data.size() == 0){
                            return;
                        }

                        // One entry is picked at random; with 3 entries, nextInt(3) gives index 0,
                        // 1 or 2. An empty URL leaves the view as it is, and a failed load shows
                        // splash_normal.
                        Random random = new Random();
                        int i = random.nextInt(data.size());
                        String url = data.get(i).getImgUrl();
                        if (!TextUtils.isEmpty(url)) {
                            com.bumptech.glide.Glide.with(SplashActivity.this)
                                    .load(url)
                                    .apply(new com.bumptech.glide.request.RequestOptions()
                                            .error(R.mipmap.splash_normal))
                                    .into(mIvRandom);
                        }
                    }
                });
    }

    @Override
    public void onChangeGoldSuccess(ChangGoldBean bean) {

    }

    @Override
    public void onUserInfoLoaded(NewUserInfoBean result) {
        // Profile values are saved only for a non-null result with code "0000". The routing below
        // runs in every case, so a failed fetch still leaves the splash.
        if (result != null){
            if (result.getCode().equals("0000")) {
                float mGoldNum = result.getGoldNum();
                // Gold is stored with two decimals; for example, 3.5 becomes "3.50".
                String g = new DecimalFormat("0.00").format(mGoldNum);
                SharedPreferencesUtil.putString(this, "mGoldNum", g + "");
                SharedPreferencesUtil.putString(this, "finishTask", result.getFinishTask() + "");//任务个数
                SharedPreferencesUtil.putString(this, "addr", result.getAddr());//所在地区
                SharedPreferencesUtil.putString(this, "formatTime", formatTime(result.getPracticeTime()));

            }
        }

        // Standard phone screens skip the VIP checks and go straight to ZtMainActivity.
        if (CommonUtils.isStandardPhoneScreen(this)) {
            ZtMainActivity.show(this);
            this.finish();
            return;
        }

        // Defaults of -1 apply when nothing was saved. The "showDebug" and "showRelease" flags are
        // keyed by user id, so each account has its own. While the matching flag is unset, vip -1
        // or vip 0 with oldVip -1 shows the VIP dialog; any other combination goes on to the main
        // screen.
        int vip = SharedPreferencesUtil.getInt2(this, "vip", -1);
        int oldVip = SharedPreferencesUtil.getInt2(this, "oldVip", -1);
        String userId = SharedPreferencesUtil.getString2(this, "userId");
        boolean showDebug = SharedPreferencesUtil.getBoolean2(this, userId + "showDebug", false);
        boolean showRelease = SharedPreferencesUtil.getBoolean2(this, userId + "showRelease", false);


        if (vip == -1 && !showDebug) {
            showVipDialog(vip);
        } else if (vip == 0 && oldVip == -1 && !showRelease) {
            showVipDialog(vip);
        } else {
            // Same screen-class routing as the VIP dialog's action button.
            if (CommonUtils.isSmallScreen(this)){
                SmallMainActivity.show(this);
                this.finish();
            }else if (CommonUtils.isStandardPhoneScreen(this)){
                ZtMainActivity.show(this);
                this.finish();
            }else {
                boolean isGrenVersion;
                if (vip == -1) {
                    isGrenVersion = true;
                    Intent intent = new Intent(this, HomeworkListActivity.class);
                    intent.putExtra("grennVersion", isGrenVersion);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, NewMainActivity.class);
                    intent.putExtra("type", true);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * When isAgree is set, SDKs start and routing begins; otherwise the activity closes.
     */
    @Subscribe
    public void onEvent(SplashEvent event){
        // 初始化第三方 SDK
        if (event.isAgree){
            // Push and sharing setup runs on its own thread, so the routing below starts without
            // waiting for it.
            initThirdPartySdks();

            routeByLoginState();

            // 客服 SDK 初始化
            Unicorn.init(
                    SplashActivity.this,
                    "YOUR_UNICORN_APP_KEY",
                    buildYsfOptions(),
                    new GlideImageLoader2(SplashActivity.this)
            );


            //合规检查
            MobSDK.submitPolicyGrantResult(true, null);

            // x5内核初始化
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {

                }

                @Override
                public void onViewInitFinished(boolean b) {

                }
            });
        }else {
            finish();
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }


    /**
     * After 2000 ms, "isShowSplash" (default true) decides between showing SplashDialogFragment
     * and routing directly. In the dialog case, this class routes only from onEvent.
     */
    private void showSplashThenRoute() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (SharedPreferencesUtil.getBoolean2(SplashActivity.this, "isShowSplash", true)){
                    SplashDialogFragment fragment = new SplashDialogFragment();
                    fragment.show(getSupportFragmentManager(), null);
                }else {
                    routeByLoginState();
                }
            }
        }, 2000);
    }

    /**
     * On a plain background thread, sets up push and sharing, then disables push when "pushSwitch"
     * is stored as false (default true). Both disable callbacks are empty, so a failed disable
     * goes unnoticed.
     */
    private void initThirdPartySdks() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 推送初始化
                PushHelper.initPush(getApplicationContext());

                // ShareSDK初始化
                MobSDK.init(SplashActivity.this);


                boolean pushSwitch = SharedPreferencesUtil.getBoolean2(SplashActivity.this, "pushSwitch", true);
                PushAgent mPushAgent = PushAgent.getInstance(SplashActivity.this);
                if (!pushSwitch){
                    mPushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                }
            }
        }).start();
    }

    private YSFOptions buildYsfOptions() {
        YSFOptions options = new YSFOptions();
        // 状态栏配置控制
        StatusBarNotificationConfig statusBarNotificationConfig = new StatusBarNotificationConfig();
        // 设置 SDK 事件处理
        SDKEvents sdkEvents = new SDKEvents();
        // Only event type 5 gets a handler, PermissionEventHandler; every other type returns null.
        // The status bar config keeps its default values.
        sdkEvents.eventProcessFactory = new EventProcessFactory(){
            @Override
            public UnicornEventBase eventOf(int eventType) {
                switch (eventType){
                    case 5:
                        return new PermissionEventHandler();
                }
                return null;
            }
        };
        options.statusBarNotificationConfig = statusBarNotificationConfig;
        options.sdkEvents = sdkEvents;
        return options;
    }

    /**
     * On small and standard screens, free mode opens the main screen without logging in. Otherwise
     * an empty stored "student" name or a missing username or password opens the login screen, and
     * if both are present loginType is forced to 0 and the stored pair is replayed. Large screens
     * use the stored loginType instead.
     */
    private void routeByLoginState() {
        if (CommonUtils.isSmallScreen(this)){
            if (LoginModeUtils.isFreeMode(this)){
                SmallMainActivity.show(this);
                finish();
            }else {
                if (TextUtils.isEmpty(SharedPreferencesUtil.getString2(this, "student"))) {
                    SmallLoginActivity.show(this);
                    finish();
                }else {
                    username = SharedPreferencesUtil.getString2(this, "username");
                    password = SharedPreferencesUtil.getString2(this, "password");
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                        SmallLoginActivity.show(this);
                        finish();
                    }else {
                        loginType = 0;
                        loginWithCredentials(username, password);
                    }
                }
            }
        } else if (CommonUtils.isStandardPhoneScreen(this)){
            if (LoginModeUtils.isFreeMode(this)){
                ZtMainActivity.show(this);
                finish();
            }else {
                if (TextUtils.isEmpty(SharedPreferencesUtil.getString2(this, "student"))) {
                    ZtLoginActivity.show(this);
                    finish();
                }else {
                    username = SharedPreferencesUtil.getString2(this, "username");
                    password = SharedPreferencesUtil.getString2(this, "password");
                    if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                        ZtLoginActivity.show(this);
                        finish();
                    }else {
                        loginType = 0;
                        loginWithCredentials(username, password);
                    }
                }
            }
        }else {
            // 大屏设备登录逻辑
            if (TextUtils.isEmpty(SharedPreferencesUtil.getString2(this, "student"))) {
                startActivity(buildLoginIntent());
                finish();
                return;
            }

            // Type 2 opens NewMainActivity with the stored "threeType" flag and makes no login
            // request.
            if (loginType == 2) {
                if ( CommonUtils.isSmallScreen(this)){
                    SmallMainActivity.show(this);
                }else if (CommonUtils.isStandardPhoneScreen(this)){
                    ZtMainActivity.show(this);
                }else {
                    boolean threeType = SharedPreferencesUtil.getBoolean2(this, "threeType", false);
                    Intent intent = new Intent(this, NewMainActivity.class);
                    intent.putExtra("type", threeType);
                    startActivity(intent);
                }
                finish();
                return;
            }

            // Type 0 replays username and password. Type 1 replays the stored phone and "token"
            // through the same fields, so onLoginSuccess and onFaild see them as username and
            // password.
            if (loginType == 0) {
                username = SharedPreferencesUtil.getString2(this, "username");
                password = SharedPreferencesUtil.getString2(this, "password");
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    startActivity(buildLoginIntent());
                    finish();
                } else {
                    loginWithCredentials(username, password);
                }
            } else if (loginType == 1) {
                username = SharedPreferencesUtil.getString2(this, "phone");
                password = SharedPreferencesUtil.getString2(this, "token");
                if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                    startActivity(buildLoginIntent());
                    finish();
                } else {
                    loginWithCredentials(username, password);
                }
            }
        }
    }

    /**
     * Standard phones are checked first, then small screens; anything else gets LoginActivity.
     */
    Intent buildLoginIntent(){
        Class<?> clazz;
        if (CommonUtils.isStandardPhoneScreen(this)){
            clazz = ZtLoginActivity.class;
        }else if (CommonUtils.isSmallScreen(this)){
            clazz = SmallLoginActivity.class;
        }else {
            clazz = LoginActivity.class;
        }
        return new Intent(this, clazz);
    }

    /**
     * Type 0 serialises LoginJson with the account, password, 2 and the version. Type 1 builds
     * Phone, Verify, LoginType 2 and Version by hand, with password carrying the stored token. Any
     * other loginType sends nothing.
     */
    private void loginWithCredentials(String account, String password) {
        String versionName = "";
        try {
            versionName = getVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loginType == 0) {
            String json = new Gson().toJson(new LoginJson(account, password, 2, versionName));
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.login(body);
        } else if (loginType == 1) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Phone", account);
            jsonObject.addProperty("Verify", password);
            jsonObject.addProperty("LoginType", 2);
            jsonObject.addProperty("Version", versionName);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
            presenter.login(body);
        }
    }
}

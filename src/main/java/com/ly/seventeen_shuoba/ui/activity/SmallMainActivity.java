/*
 * Home screen of the small-device flow. It shows one page with the current student's name or the
 * device's student number, a scan button and a personal-center button, and it checks for an app
 * update when it starts. The update check runs in two network steps: the first request picks which
 * key to read, and the second fetch supplies waitTime integers that are saved to preferences plus
 * version data that may open an update dialog. Scanning a classroom QR code sends the stored
 * student number and the scanned text to log in, and a successful response is written into shared
 * preferences before SmallClickActivity opens. Student info is refreshed in initView and on every
 * resume, and a LoginOutEvent closes the screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.DownLoadBean;
import com.ly.seventeen_shuoba.bean.GrayVersionBean;
import com.ly.seventeen_shuoba.bean.LoginOutEvent;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.bean.UpdateApkBean;
import com.ly.seventeen_shuoba.bean.UserListBean;
import com.ly.seventeen_shuoba.bean.VersionBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.service.DownAPKService;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.LoginModeUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own click listener: bindClickListeners attaches it to buttons found in the page
 * views, and onClick dispatches by view id.
 */
public class SmallMainActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Assigned by SmallMainActivity_ViewBinding from the inflated layout; initView uses both
     * fields and assumes they are already set.
     */
    @BindView(R.id.vp_content)
    ViewPager mVpContent;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;

    private TextView studentView;
    private TextView statusView;

    /**
     * Read from preferences in initView and sent in the gray-version request. saveLoginInfo
     * declares its own local userId, so a login does not change this field.
     */
    private String userId;
    /**
     * Views built once in initView and reused by the pager adapter. Only the first page is added,
     * so the pager has a single item.
     */
    private List<View> pageViews = new ArrayList<>();
    /**
     * Index of the indicator child drawn as selected. switchIndicator compares against it and
     * moves it only after it starts an animation.
     */
    private int currentPage = 0;

    /**
     * Launcher with no extras; the screen reads all its state from shared preferences.
     */
    public static void show(Context context) {
        Intent intent = new Intent(context, SmallMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_small_main, null, false);
    }

    @Override
    protected void initView() {
        // Switches the state layout to the content view. loginByQrCode shows loading and comes
        // back here through showCustom in both callbacks.
        mStateLayout.showCustom();
        qiu.niorgai.StatusBarCompat.translucentStatusBar(this, true);
        StatusBarHelper.setStatusBarMode(this, true);

        // The first page is inflated by hand rather than taken from the activity layout, so its
        // TextViews are looked up on this view. refreshStudentInfo needs them set before it can
        // fill them.
        View first = LayoutInflater.from(this).inflate(R.layout.page_small_first, null);
        studentView = first.findViewById(R.id.tv_student_num);
        statusView = first.findViewById(R.id.tv_student_status);
        refreshStudentInfo();

        pageViews.add(first);
        bindClickListeners(first, null, null);
        // The adapter works over the prebuilt pageViews. instantiateItem attaches the stored view
        // and returns it as the page key, which is why isViewFromObject compares by identity.
        // destroyItem only detaches the view, so scrolling back re-adds the same instance.
        mVpContent.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = pageViews.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The indicator row is hidden, but page changes still call switchIndicator. That method
        // animates only when the row has children at both positions.
        mLlIndicator.setVisibility(View.GONE);
        mVpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchIndicator(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // Must run before checkAppVersion, which reads this field into the request body.
        userId = SharedPreferencesUtil.getString2(this, "userId");
        checkAppVersion();
    }

    @Override
    protected void reLoad() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ZXing returns a non-null result only for its own scan request code, so any other result
        // goes to super. A cancelled scan gives empty contents and is ignored.
        com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (!TextUtils.isEmpty(result.getContents())) {
                loginByQrCode(result.getContents().trim());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * First step of the update check. It posts the school, grade and class ids (0 when unset), the
     * user id, the installed version name and the constant 2, and the response chooses which key
     * checkVersionUpdate reads. On failure or a non-zero Code, the fixed key android_small is
     * used, so the second step runs either way. Only an exception while building the request skips
     * it.
     */
    private void checkAppVersion() {
        try {
            String version = CommonUtils.getAppVersionName(this);
            GrayVersionBean bean = new GrayVersionBean(
                SharedPreferencesUtil.getInt2(this, "schoolId", 0),
                SharedPreferencesUtil.getInt2(this, "gradeId", 0),
                SharedPreferencesUtil.getInt2(this, "classId", 0),
                userId,
                version,
                2);
            // Serialized with Gson, so the JSON field names come from GrayVersionBean.
            String json = new Gson().toJson(bean);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            sSharedApi.getClientVersion(body)
                .compose(RxSchedulers.applySchedulers(null))
                .subscribe(new ActivitySubscriber<UpdateApkBean>(null) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        checkVersionUpdate("android_small");
                    }

                    @Override
                    public void onResult(UpdateApkBean netEntity) {
                        if (netEntity.Code == 0) {
                            checkVersionUpdate(netEntity.Data);
                        } else {
                            checkVersionUpdate("android_small");
                        }
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Written by checkVersionUpdate and read later by showUpdateDialog and its permission
     * callback, so they must be set before the dialog opens.
     */
    private String currentVersion;
    private String downloadUrl;
    private String newVersion;
    private String updateContent;
    private boolean forceUpdate;

    /**
     * Second step. It fetches a JSON object holding a waitTime object and version objects under
     * named keys. The waitTime integers are copied to preferences under the same names. Then the
     * object under dataKey is read into the fields above, and a dialog opens only when its
     * newVersion is strictly greater than the installed version.
     */
    private void checkVersionUpdate(final String dataKey) {
        ApiClient.getRetrofit("http://update.example/downLoad/").create(ApiService.class)
            .requestDownLoadApk()
            .compose(ApiClient.ioMainTransformer)
            .subscribe(new Observer<JsonObject>() {
                @Override
                public void onSubscribe(Disposable disposable) {}

                @Override
                public void onNext(JsonObject json) {
                    if (json != null) {
                        Gson util = new Gson();
                        // The waitTime element is turned back into JSON text so Gson can map it
                        // onto WaitTimeBean.
                        String waitTime = json.get("waitTime").toString();
                        if (!TextUtils.isEmpty(waitTime)) {
                            DownLoadBean.WaitTimeBean bean = util.fromJson(waitTime, DownLoadBean.WaitTimeBean.class);
                            int lddc = bean.getLddc();
                            int ldjz = bean.getLdjz();
                            int ksyd = bean.getKsyd();
                            int lddl = bean.getLddl();
                            int la = bean.la;
                            SharedPreferencesUtil.putInt(SmallMainActivity.this, "lddc", lddc);
                            SharedPreferencesUtil.putInt(SmallMainActivity.this, "ldjz", ldjz);
                            SharedPreferencesUtil.putInt(SmallMainActivity.this, "ksyd", ksyd);
                            SharedPreferencesUtil.putInt(SmallMainActivity.this, "lddl", lddl);
                            SharedPreferencesUtil.putInt(SmallMainActivity.this, "la", la);
                            SharedPreferencesUtil.putInt(SmallMainActivity.this, "fs", bean.fs);
                        }
                        // With no object under this key, nothing is read and no dialog is shown.
                        if (json.get(dataKey) != null) {
                            VersionBean versionBean = util.fromJson(json.get(dataKey).toString(), VersionBean.class);
                            newVersion = versionBean.newVersion;
                            downloadUrl = versionBean.downloadUrl;
                            updateContent = versionBean.updateContent;
                            forceUpdate = versionBean.forcedUpdate;
                            try {
                                currentVersion = CommonUtils.getAppVersionName(SmallMainActivity.this);
                                if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(currentVersion)) {
                                    // Versions are compared part by part, each dot-separated part as a number
                                    if (CommonUtils.compareVersion(newVersion, currentVersion) > 0) {
                                        showUpdateDialog("版本更新", updateContent, downloadUrl);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Errors are only printed, with no retry and no dialog.
                    System.out.println(e);
                }

                @Override
                public void onComplete() {}
            });
    }

    /**
     * Builds a dialog that back presses and outside taps cannot close. The update button asks for
     * storage write permission, with an explanation first. When permission is granted it starts
     * DownAPKService with the apk URL and the newVersion field; a denial only shows a toast.
     */
    private void showUpdateDialog(String title, String message, String apkUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setPositiveButton("立即更新", (DialogInterface dialog, int which) ->
            PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new StoragePermissionExplainer(this))
                .onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启存储权限", "去开启", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        Intent intent = new Intent(this, DownAPKService.class);
                        intent.putExtra("apk", apkUrl);
                        intent.putExtra("apk_version", newVersion);
                        startService(intent);
                        dialog.dismiss();
                    } else {
                        Toast.makeText(this, "您未给予存储权限无法自动更新", Toast.LENGTH_LONG).show();
                    }
                }));
        // A forced update gets no cancel button, so together with setCancelable(false) the update
        // button is the only button offered.
        if (!forceUpdate) {
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        }
        builder.create().show();
    }

    /**
     * Logs in with the scanned text as the class id and the stored student number. The state
     * layout shows loading during the call and returns to content on both success and failure.
     * Only a response whose code equals the string 0000 is saved and opens SmallClickActivity. Any
     * other response shows the server message, or a fallback text when the response is null.
     */
    private void loginByQrCode(String qrContent) {
        if (TextUtils.isEmpty(qrContent)) {
            Toast.makeText(this, "二维码内容无效", Toast.LENGTH_SHORT).show();
            return;
        }
        // Re-checked here because this method is reached from onActivityResult, not only after the
        // check in onClick.
        String studentNo = SharedPreferencesUtil.getString2(this, "student_num");
        if (TextUtils.isEmpty(studentNo)) {
            Toast.makeText(this, "请前往个人中心设置学号", Toast.LENGTH_SHORT).show();
            return;
        }
        mStateLayout.showLoading();
        JsonObject json = new JsonObject();
        json.addProperty("StudentNo", studentNo);
        json.addProperty("ClassId", qrContent);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        sSharedApi.loginByClassStudentNo(body)
            .compose(RxSchedulers.applySchedulers(this))
            .subscribe(new ActivitySubscriber<NewLoginBean>(this) {
                @Override
                public void onFailure(Throwable e) {
                    super.onFailure(e);
                    mStateLayout.showCustom();
                    Toast.makeText(SmallMainActivity.this, "扫码登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResult(NewLoginBean netEntity) {
                    mStateLayout.showCustom();
                    if (netEntity != null && TextUtils.equals("0000", netEntity.getCode())) {
                        saveLoginInfo(netEntity);
                        SmallClickActivity.show(SmallMainActivity.this);
                    } else {
                        String msg = netEntity != null ? netEntity.getMessage() : "登录失败";
                        Toast.makeText(SmallMainActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    /**
     * Writes the login response into shared preferences, overwriting the keys it sets. The full
     * bean is also stored as JSON under loginInfo.
     */
    private void saveLoginInfo(NewLoginBean bean) {
        int oldVip = bean.getOldVip();
        int remainDay = bean.getRemainDay();
        int userId = bean.getUserId();
        int loginDays = bean.getLoginDays();
        SharedPreferencesUtil.putString(this, "loginInfo", new Gson().toJson(bean));

        List<NewLoginBean.UserClassListBean> classList = bean.getUserClassList();
        // With several classes, all their ids are stored; with exactly one, an empty list is
        // stored. Either way the first class fills classId, schoolId, gradeId and the name keys.
        // Example: classes 11 and 12 store [11, 12] and classId 11, while class 11 alone stores []
        // and classId 11.
        if (classList != null && classList.size() > 0) {
            if (classList.size() > 1) {
                List<Integer> classIds = new ArrayList<>();
                for (int i = 0; i < classList.size(); i++) {
                    classIds.add(classList.get(i).getClassId());
                }
                SharedPreferencesUtil.putSerializableList(this, "classList", classIds);
            } else {
                SharedPreferencesUtil.putSerializableList(this, "classList", new ArrayList<Integer>());
            }
            SharedPreferencesUtil.putInt(this, "classId", classList.get(0).getClassId());
            SharedPreferencesUtil.putInt(this, "schoolId", classList.get(0).getSchoolId());
            SharedPreferencesUtil.putInt(this, "gradeId", classList.get(0).getGradeId());
            String gradeName = classList.get(0).getGradeName();
            String className = classList.get(0).getClassName();
            SharedPreferencesUtil.putString(this, "clazz", gradeName + className);
            SharedPreferencesUtil.putString(this, "classname", gradeName);
            SharedPreferencesUtil.putString(this, "gradeName", className);
            // Each of the six listed grade names stores StudentLevel 0. Any other name, including
            // null, stores 1.
            if (TextUtils.equals("一年级", gradeName) || TextUtils.equals("二年级", gradeName)
                || TextUtils.equals("三年级", gradeName) || TextUtils.equals("四年级", gradeName) || TextUtils.equals("五年级", gradeName)) {
                SharedPreferencesUtil.putInt(this, "StudentLevel", 0);
            } else if (TextUtils.equals("六年级", gradeName)) {
                SharedPreferencesUtil.putInt(this, "StudentLevel", 0);
            } else {
                SharedPreferencesUtil.putInt(this, "StudentLevel", 1);
            }
            SharedPreferencesUtil.putString(this, "school", classList.get(0).getSchoolName());
        } else {
            // With no classes, both ids become -1, clazz and school become empty, and classList is
            // emptied. gradeId and the two name keys are left as they were.
            SharedPreferencesUtil.putString(this, "clazz", "");
            SharedPreferencesUtil.putString(this, "school", "");
            SharedPreferencesUtil.putInt(this, "classId", -1);
            SharedPreferencesUtil.putInt(this, "schoolId", -1);
            SharedPreferencesUtil.putSerializableList(this, "classList", new ArrayList<Integer>());
        }

        SharedPreferencesUtil.putString(this, "student", bean.getUserRealName());
        SharedPreferencesUtil.putInt(this, "LimitServiceTime", bean.LimitServiceTime);
        SharedPreferencesUtil.putInt(this, "vip", bean.getVip());
        SharedPreferencesUtil.putInt(this, "oldVip", oldVip);
        SharedPreferencesUtil.putInt(this, "remainDay", remainDay);
        SharedPreferencesUtil.putString(this, "userId", String.valueOf(userId));
        SharedPreferencesUtil.putString(this, "username", bean.getUserName());
        SharedPreferencesUtil.putString(this, "kfUserName", bean.getUserName());
        // No password is kept for this login, and loginType is set to 0.
        SharedPreferencesUtil.putString(this, "password", "");
        SharedPreferencesUtil.putString(this, "gender", bean.HeadImage);
        SharedPreferencesUtil.putString(this, "phone", bean.Phone);
        SharedPreferencesUtil.putString(this, "token", bean.Token);
        SharedPreferencesUtil.putInt(this, "loginType", 0);
        SharedPreferencesUtil.putInt(this, "isBindPhone", bean.getIsBindPhone());
        SharedPreferencesUtil.putInt(this, "vipCount", bean.getVipCount());
        SharedPreferencesUtil.putInt(this, "loginDays", loginDays);
        SharedPreferencesUtil.putInt(this, "isBindTeacher", bean.getIsBind());
        SharedPreferencesUtil.putString(this, "TeachingMaterialName", bean.getTeachingMaterialName());
        SharedPreferencesUtil.putString(this, "SystemTag", bean.SystemTag);
        SharedPreferencesUtil.putString(this, "auth", bean.Auth);

        // Put the logged-in user at the top of the saved user list
        List<UserListBean> userList = SharedPreferencesUtil.getSerializableList(this, "userList");
        // Move-to-front by user name: the list [a, b, c] with c logging in becomes [c, a, b]. An
        // unknown name is inserted at the front, and an empty list becomes a one-item list. Each
        // entry stores an empty password.
        boolean exists = false;
        int index = 0;
        if (!userList.isEmpty()) {
            for (int i = 0; i < userList.size(); i++) {
                if (TextUtils.equals(userList.get(i).userName, bean.getUserName())) {
                    exists = true;
                    index = i;
                    break;
                }
            }
            if (!exists) {
                userList.add(0, new UserListBean(bean.getUserName(), "", bean.getUserRealName()));
            } else {
                userList.remove(index);
                userList.add(0, new UserListBean(bean.getUserName(), "", bean.getUserRealName()));
            }
        } else {
            userList = new ArrayList<>();
            userList.add(new UserListBean(bean.getUserName(), "", bean.getUserRealName()));
        }
        SharedPreferencesUtil.putSerializableList(this, "userList", userList);
    }

    /**
     * Any argument may be null, and each lookup is null-checked, so a layout lacking a button
     * leaves it unbound. initView passes only the first page.
     */
    private void bindClickListeners(View first, View second, View third) {
        if (first != null) {
            View switchIdentity = first.findViewById(R.id.btn_switch_identity);
            View studentScan = first.findViewById(R.id.btn_student_scan);
            View personalCenter = first.findViewById(R.id.btn_personal_center);
            if (switchIdentity != null) switchIdentity.setOnClickListener(this);
            if (studentScan != null) studentScan.setOnClickListener(this);
            if (personalCenter != null) personalCenter.setOnClickListener(this);
        }
        if (second != null) {
            View card = second.findViewById(R.id.ll_entry_card);
            View dubbing = second.findViewById(R.id.ll_entry_com);
            View app = second.findViewById(R.id.ll_entry_app);
            View game = second.findViewById(R.id.ll_entry_game);
            if (card != null) card.setOnClickListener(this);
            if (dubbing != null) dubbing.setOnClickListener(this);
            if (app != null) app.setOnClickListener(this);
            if (game != null) game.setOnClickListener(this);
        }
        if (third != null) {
            View more = third.findViewById(R.id.ll_entry_more);
            if (more != null) more.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the scan and personal-center ids have branches here.
        int id = view.getId();
        if (id == R.id.btn_student_scan) {
            // In account mode the scan button skips the QR login and opens the next screen
            // directly. Otherwise a stored student number is required before the camera is
            // requested.
            if (LoginModeUtils.isAccountMode(this)) {
                SmallClickActivity.show(this);
            } else {
                String num = SharedPreferencesUtil.getString2(this, "student_num");
                if (TextUtils.isEmpty(num)) {
                    Toast.makeText(this, "请前往个人中心设置学号", Toast.LENGTH_SHORT).show();
                } else {
                    startQrScan();
                }
            }
        } else if (id == R.id.btn_personal_center) {
            SmallPersonalCenterActivity.show(this);
        }
    }

    /**
     * Asks for the camera with an explanation first and offers a route to settings after a
     * permanent denial. When permission is granted it launches the ZXing scanner limited to QR
     * codes, silent and free to rotate, and the result arrives in onActivityResult.
     */
    private void startQrScan() {
        PermissionBuilder pendingRequest = PermissionX.init(this)
            .permissions(Manifest.permission.CAMERA);
        pendingRequest.explainReasonBeforeRequest();
        pendingRequest.onExplainRequestReason((scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "请允许相机权限，以便扫描课堂二维码。", "去开启", "取消"));
        pendingRequest.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设置页开启相机权限，以便扫描课堂二维码。", "去开启", "取消"));
        pendingRequest.request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(this);
                integrator.setDesiredBarcodeFormats("QR_CODE");
                integrator.setPrompt("请扫描课堂二维码");
                integrator.setBeepEnabled(false);
                integrator.setOrientationLocked(false);
                integrator.initiateScan();
            } else {
                Toast.makeText(this, "未获取相机权限，无法扫码", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Closes this screen when a LoginOutEvent is delivered.
     */
    @Subscribe
    public void onEvent(LoginOutEvent event) {
        finish();
    }

    /**
     * Fills the first page from preferences: the student's name in account mode, otherwise the
     * device's student number or a notice that none is set. Called from initView and onResume, so
     * edits made on other screens show on return.
     */
    private void refreshStudentInfo() {
        // Guards calls made before initView has found the TextViews.
        if (studentView == null || statusView == null) {
            return;
        }
        if (LoginModeUtils.isAccountMode(this)) {
            studentView.setText(SharedPreferencesUtil.getString2(this, "student"));
            statusView.setText("当前学生");
        } else {
            String num = SharedPreferencesUtil.getString2(this, "student_num");
            if (TextUtils.isEmpty(num)) {
                statusView.setText("当前设备暂未设置学号");
                studentView.setText("");
            } else {
                statusView.setText("当前设备已设置学号");
                studentView.setText(num);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshStudentInfo();
    }

    /**
     * Animates the indicator from currentPage to position. The old dot shrinks to 10dp and fades
     * to 0.5 alpha while the new one widens to 20dp at full alpha, with all four animations
     * running over 300 ms. Example: moving from 0 to 1 animates child 0 down to dp2px(10) and
     * child 1 up to dp2px(20).
     */
    private void switchIndicator(int position) {
        if (currentPage == position) {
            return;
        }
        ImageView oldImg = (ImageView) mLlIndicator.getChildAt(currentPage);
        ImageView newImg = (ImageView) mLlIndicator.getChildAt(position);
        // getChildAt returns null for a missing index. In that case nothing animates and
        // currentPage keeps its old value.
        if (oldImg != null && newImg != null) {
            ValueAnimator oldAnim = ValueAnimator.ofInt(oldImg.getLayoutParams().width, DensityUtils.dp2px(this, 10.0F));
            // Width is changed through LayoutParams on each frame, because a ValueAnimator drives
            // no property by itself; setLayoutParams requests the relayout.
            oldAnim.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) oldImg.getLayoutParams();
                params.width = value;
                oldImg.setLayoutParams(params);
            });
            ObjectAnimator oldAlpha = ObjectAnimator.ofFloat(oldImg, "alpha", oldImg.getAlpha(), 0.5f);

            ValueAnimator newAnim = ValueAnimator.ofInt(newImg.getLayoutParams().width, DensityUtils.dp2px(this, 20.0F));
            newAnim.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) newImg.getLayoutParams();
                params.width = value;
                newImg.setLayoutParams(params);
            });
            ObjectAnimator newAlpha = ObjectAnimator.ofFloat(newImg, "alpha", newImg.getAlpha(), 1.0f);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(oldAnim, oldAlpha, newAnim, newAlpha);
            set.setDuration(300);
            set.start();
            currentPage = position;
        }
    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }
}

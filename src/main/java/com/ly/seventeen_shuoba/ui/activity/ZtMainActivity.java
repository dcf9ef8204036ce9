/*
 * Runs the app's main screen. It shows whether the device is in account mode or login-free mode,
 * the current account or student number, and live network status. The scan button either opens
 * ZtClickActivity directly or runs a camera-permission QR scan, whose class id is posted with the
 * stored student number to log in. SharedPreferencesUtil holds the shared state: a successful
 * login is written there key by key, and refreshAccountView, the mode dialogs and the logout paths
 * read and clear the same keys. onStart registers the network monitor and status helper, onStop
 * removes them, and onDestroy drops the download receiver and update dialog. At startup a
 * gray-release request chooses which version key to read from a download-config JSON, and a newer
 * version there opens an update dialog that starts DownAPKService and follows its progress
 * broadcasts until the APK can be installed.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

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
import com.ly.seventeen_shuoba.utils.BatteryLevelBinder;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.LoginModeUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.permissionx.guolindev.request.ExplainScope;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ZtMainActivity extends BaseActivity {

    /**
     * Largest gap in milliseconds between two taps on the version label for them to count as one
     * run; a longer pause restarts the count at the next tap.
     */
    private static final long DOUBLE_CLICK_TIME_INTERVAL = 1000L;
    /**
     * Number of taps in an unbroken run needed before onSecretTap launches the factory test
     * screen.
     */
    private static final int SECRET_TAP_COUNT = 5;

    private TextView accountLabelView;
    private TextView accountNameView;
    private TextView hintView;
    private View cardView;
    private ImageView iconView;
    private TextView loginModeView;
    private TextView studentNumView;
    private TextView networkStatusView;
    private View accountOptionView;
    private View freeOptionView;

    /**
     * Optional overrides for the scan and settings buttons: when non-null they run instead of the
     * default handling in onScanClick and onSettingsClick.
     */
    private View.OnClickListener primaryClickListener;
    private View.OnClickListener secondaryClickListener;

    private String userId;
    private BatteryLevelBinder statusHelper;
    /**
     * True only between onStart and onStop; network callbacks check it so they refresh the status
     * text only while the screen is started.
     */
    private boolean started;
    /**
     * Tap counter and the elapsed-realtime timestamp of the last tap, used by onSecretTap and
     * reset in onStop so a run never spans a stop.
     */
    private int clickCount;
    private long lastClickTime;

    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private BroadcastReceiver connectivityReceiver;

    /**
     * The update dialog currently built; onDestroy dismisses it if it is still showing, and
     * showUpdateDialog refuses to stack a second one while it shows.
     */
    private AlertDialog updateDialog;
    private BroadcastReceiver downloadReceiver;
    /**
     * Version details copied from the server JSON in checkVersion; forcedUpdate decides whether
     * the update dialog gets a cancel button, and newVersion is passed to the download service.
     */
    private String currentVersion;
    private String newVersion;
    private String downloadUrl;
    private String updateContent;
    private boolean forcedUpdate;
    /**
     * Set when a download starts and cleared by a success or failure status or a
     * storage-permission denial; while it is set, startApkDownload ignores further clicks.
     */
    private boolean downloading;
    /**
     * Path reported by the download service in its broadcasts; once it names an existing file, the
     * update button installs it instead of downloading again, and a failure status clears it.
     */
    private String apkPath;
    /**
     * Views built by createUpdateDialogView and written by updateDownloadProgress; they stay null
     * until the first update dialog is built, which is why the progress method null-checks them.
     */
    private TextView messageView;
    private ProgressBar progressBar;
    private TextView progressTextView;

    /**
     * Static launcher so other screens can open this one with only a Context.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, ZtMainActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_zt_main, null, false);
    }

    @Override
    protected void reLoad() {
    }

    @Override
    protected void initView() {
        // Keeps the display on for as long as this screen is alive; onDestroy clears the same
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        TextView statusTextView = findViewById(R.id.status_text_ztMainActivity);
        // Binds the status text view to the helper; only construction happens here, and onStart
        // and onStop register and unregister it.
        statusHelper = new BatteryLevelBinder(this, statusTextView);
        mStateLayout.showContent();

        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);

        accountLabelView = findViewById(R.id.account_label_ztMainActivity);
        accountNameView = findViewById(R.id.account_text_ztMainActivity);
        hintView = findViewById(R.id.account_hint_ztMainActivity);
        cardView = findViewById(R.id.card_layout_ztMainActivity);
        iconView = findViewById(R.id.card_icon_ztMainActivity);
        loginModeView = findViewById(R.id.current_login_mode_ztMainActivity);
        studentNumView = findViewById(R.id.current_student_num_ztMainActivity);
        networkStatusView = findViewById(R.id.network_status_ztMainActivity);
        accountOptionView = findViewById(R.id.account_option_layout_ztMainActivity);
        freeOptionView = findViewById(R.id.free_option_layout_ztMainActivity);
        // connectivityManager must be set before refreshNetworkStatus and onStart's
        // registerNetworkMonitor, which both return early or report no network while it is null.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        // 显示版本号，并支持连续点击进入工厂模式
        setupVersionView();

        findViewById(R.id.btn_qr_layout_ztMainActivity).setOnClickListener(this::onScanClick);
        findViewById(R.id.btn_settings_layout_ztMainActivity).setOnClickListener(this::onSettingsClick);

        freeOptionView.setOnClickListener(v -> ZtSetStudentNumActivity.show(ZtMainActivity.this));

        findViewById(R.id.current_mode_layout_ztMainActivity).setOnClickListener(v -> showLoginModeDialog());
        accountOptionView.setOnClickListener(v -> showLogoutDialog());

        // Fill the account card and the network label once here; onResume repeats both so changes
        // made on other screens show up on return.
        refreshAccountView();
        refreshNetworkStatus();

        // 检查更新
        userId = SharedPreferencesUtil.getString2(this, "userId");
        // userId has to be read before this call, because checkAppVersion sends it in the
        // gray-release request body.
        checkAppVersion();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes that do not belong to the scanner, so
        // only a non-null result is handled here and everything else falls through to the
        // superclass.
        com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            // A cancelled scan gives empty contents and is ignored silently; otherwise the trimmed
            // text is used as the class id.
            if (!TextUtils.isEmpty(result.getContents())) {
                loginByQrCode(result.getContents().trim());
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        unregisterDownloadReceiver();
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume can run before initView has bound the views, so the null check on one bound
        // view skips the refresh in that case.
        if (accountNameView != null) {
            refreshAccountView();
            refreshNetworkStatus();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Mark the screen as started before registering, so callbacks that fire at once already
        // pass the started check in onNetworkChanged.
        started = true;
        registerNetworkMonitor();
        if (statusHelper != null) {
            statusHelper.register();
        }
    }

    @Override
    protected void onStop() {
        started = false;
        // Clearing the tap run here means taps before and after a stop never combine into the five
        // needed.
        clickCount = 0;
        lastClickTime = 0;
        if (statusHelper != null) {
            statusHelper.unregister();
        }
        unregisterNetworkMonitor();
        super.onStop();
    }

    protected void onScanClick(View view) {
        if (primaryClickListener != null) {
            primaryClickListener.onClick(view);
            return;
        }
        // Account mode needs no scan and opens the click screen directly; login-free mode needs a
        // stored student number before the camera is offered.
        if (LoginModeUtils.isAccountMode(this)) {
            ZtClickActivity.show(this);
            return;
        }
        String studentNum = SharedPreferencesUtil.getString2(this, "student_num");
        if (TextUtils.isEmpty(studentNum)) {
            Toast.makeText(this, "请前往个人中心设置学号", Toast.LENGTH_SHORT).show();
            return;
        }
        startQrScan();
    }

    protected void onSettingsClick(View view) {
        if (secondaryClickListener != null) {
            secondaryClickListener.onClick(view);
            return;
        }
        ZtNetworkSettingsActivity.show(this);
    }

    /**
     * Logs in with the class id read from the QR code plus the locally stored student number. It
     * posts them as JSON and, on a "0000" code, saves the returned profile and opens
     * ZtClickActivity.
     */
    private void loginByQrCode(String classId) {
        if (TextUtils.isEmpty(classId)) {
            Toast.makeText(this, "二维码内容无效", Toast.LENGTH_SHORT).show();
            return;
        }

        String studentNum = SharedPreferencesUtil.getString2(this, "student_num");
        // The student number is checked again here because it may have been cleared by a mode
        // switch or logout since the scan started.
        if (TextUtils.isEmpty(studentNum)) {
            Toast.makeText(this, "请前往个人中心设置学号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The loading state is shown over the content until either callback restores it with
        // showContent.
        mStateLayout.showLoading();

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("StudentNo", studentNum);
        jsonObject.addProperty("ClassId", classId);

        RequestBody body = RequestBody.create(
                okhttp3.MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());

        sSharedApi
                .loginByClassStudentNo(body)
                .compose(RxSchedulers.applySchedulers(this))
                .subscribe(new ActivitySubscriber<NewLoginBean>(this) {
                    @Override
                    public void onFailure(Throwable e) {
                        super.onFailure(e);
                        // The request can finish after the user has left; touching the state
                        // layout or showing a toast on a finishing or destroyed activity is
                        // skipped.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        mStateLayout.showContent();
                        Toast.makeText(ZtMainActivity.this, "扫码登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResult(NewLoginBean bean) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        mStateLayout.showContent();
                        if (bean != null && TextUtils.equals("0000", bean.getCode())) {
                            saveLoginInfo(bean);
                            ZtClickActivity.show(ZtMainActivity.this);
                        } else {
                            // Shows the server's own message when a response arrived with another
                            // code, and a generic failure text only when the body was null.
                            Toast.makeText(ZtMainActivity.this, bean != null ? bean.getMessage() : "登录失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Copies a login response into SharedPreferencesUtil under the keys the rest of the app reads,
     * and moves this user to the front of the saved user list.
     */
    private void saveLoginInfo(NewLoginBean bean) {
        int oldVip = bean.getOldVip();
        int remainDay = bean.getRemainDay();
        int userId = bean.getUserId();
        int loginDays = bean.getLoginDays();

        // The whole response is also kept as JSON under "loginInfo", besides the individual keys
        // written below.
        SharedPreferencesUtil.putString(this, "loginInfo", new Gson().toJson(bean));

        List<NewLoginBean.UserClassListBean> userClassList = bean.getUserClassList();
        if (userClassList != null && !userClassList.isEmpty()) {
            // The full class id list is stored only when the user has more than one class; a
            // single class stores an empty list, and the first class always supplies classId,
            // schoolId and gradeId.
            if (userClassList.size() > 1) {
                List<Integer> classList = new ArrayList<>();
                for (NewLoginBean.UserClassListBean userClassListBean : userClassList) {
                    classList.add(userClassListBean.getClassId());
                }
                SharedPreferencesUtil.putSerializableList(this, "classList", classList);
            } else {
                SharedPreferencesUtil.putSerializableList(this, "classList", new ArrayList<>());
            }

            NewLoginBean.UserClassListBean firstClass = userClassList.get(0);
            SharedPreferencesUtil.putInt(this, "classId", firstClass.getClassId());
            SharedPreferencesUtil.putInt(this, "schoolId", firstClass.getSchoolId());
            SharedPreferencesUtil.putInt(this, "gradeId", firstClass.getGradeId());
            String gradeName = firstClass.getGradeName();
            String className = firstClass.getClassName();
            SharedPreferencesUtil.putString(this, "clazz", gradeName + className);
            SharedPreferencesUtil.putString(this, "classname", gradeName);
            SharedPreferencesUtil.putString(this, "gradeName", className);
            // Grade names for first through sixth grade give StudentLevel 0; any other grade name,
            // including null, gives 1.
            boolean isSmallStudent = TextUtils.equals("一年级", gradeName)
                    || TextUtils.equals("二年级", gradeName)
                    || TextUtils.equals("三年级", gradeName)
                    || TextUtils.equals("四年级", gradeName)
                    || TextUtils.equals("五年级", gradeName)
                    || TextUtils.equals("六年级", gradeName);
            SharedPreferencesUtil.putInt(this, "StudentLevel", isSmallStudent ? 0 : 1);
            SharedPreferencesUtil.putString(this, "school", firstClass.getSchoolName());
        } else {
            SharedPreferencesUtil.putString(this, "clazz", "");
            SharedPreferencesUtil.putString(this, "school", "");
            SharedPreferencesUtil.putInt(this, "classId", -1);
            SharedPreferencesUtil.putInt(this, "schoolId", -1);
            SharedPreferencesUtil.putSerializableList(this, "classList", new ArrayList<>());
        }

        SharedPreferencesUtil.putString(this, "student", bean.getUserRealName());
        SharedPreferencesUtil.putInt(this, "LimitServiceTime", bean.LimitServiceTime);
        SharedPreferencesUtil.putInt(this, "vip", bean.getVip());
        SharedPreferencesUtil.putInt(this, "oldVip", oldVip);
        SharedPreferencesUtil.putInt(this, "remainDay", remainDay);
        SharedPreferencesUtil.putString(this, "userId", String.valueOf(userId));
        SharedPreferencesUtil.putString(this, "username", bean.getUserName());
        SharedPreferencesUtil.putString(this, "kfUserName", bean.getUserName());
        // The password is stored empty because a QR login supplies none, and loginType 0 is
        // written for every login made here.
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

        // Reorders the saved accounts so this user is first: for a list [A, B, C] and a login as
        // B, B is removed and re-added at index 0, giving [B, A, C]; a new user is simply
        // prepended.
        List<UserListBean> userList = SharedPreferencesUtil.getSerializableList(this, "userList");
        if (!userList.isEmpty()) {
            int index = -1;
            for (int i = 0; i < userList.size(); i++) {
                if (TextUtils.equals(userList.get(i).userName, bean.getUserName())) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                userList.remove(index);
            }
            userList.add(0, new UserListBean(bean.getUserName(), "", bean.getUserRealName()));
        } else {
            // When the list is empty a new one is created with this user as its only entry.
            userList = new ArrayList<>();
            userList.add(new UserListBean(bean.getUserName(), "", bean.getUserRealName()));
        }
        SharedPreferencesUtil.putSerializableList(this, "userList", userList);
    }

    private void setupVersionView() {
        TextView tvVersion = findViewById(R.id.version_text_ztMainActivity);
        String versionName = CommonUtils.getAppVersionName(this);
        // Falls back to a fixed unknown-version text when the version name cannot be read.
        tvVersion.setText("当前版本 " + (TextUtils.isEmpty(versionName) ? "未知" : versionName));
        tvVersion.setOnClickListener(this::onSecretTap);
    }

    /**
     * Asks for the camera permission through PermissionX, with an explanation dialog before the
     * request and a settings dialog after a permanent denial, and starts the ZXing scanner only
     * when it is granted.
     */
    private void startQrScan() {
        com.permissionx.guolindev.request.PermissionBuilder permissionBuilder = com.permissionx.guolindev.PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA);
        permissionBuilder.explainReasonBeforeRequest();
        permissionBuilder.onExplainRequestReason((chain, deniedList) ->
                chain.showRequestReasonDialog(deniedList, "请允许相机权限，以便扫描课堂二维码。", "去开启", "取消"));
        permissionBuilder.onForwardToSettings((chain, deniedList) ->
                chain.showForwardToSettingsDialog(deniedList, "请前往设置页开启相机权限，以便扫描课堂二维码。", "去开启", "取消"));
        permissionBuilder.request((allGranted, grantedList, deniedList) -> {
            if (allGranted) {
                // The scanner is limited to QR codes, runs in ZtCaptureActivity with a locked
                // orientation and no beep, and delivers its result to onActivityResult.
                com.google.zxing.integration.android.IntentIntegrator integrator = new com.google.zxing.integration.android.IntentIntegrator(this);
                integrator.setCaptureActivity(ZtCaptureActivity.class);
                integrator.setDesiredBarcodeFormats("QR_CODE");
                integrator.setPrompt("请扫描课堂二维码");
                integrator.setBeepEnabled(false);
                integrator.setOrientationLocked(true);
                integrator.initiateScan();
            } else {
                Toast.makeText(this, "未获取相机权限，无法扫码", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the mode picker with the current mode highlighted. Tapping the mode already active
     * only re-highlights it and leaves the dialog open.
     */
    private void showLoginModeDialog() {
        Dialog dialog = createDialog(R.layout.dialog_zt_login_mode);
        View accountOptionLayout = dialog.findViewById(R.id.account_option_dialog_ztMainActivity);
        View freeOptionLayout = dialog.findViewById(R.id.free_option_dialog_ztMainActivity);
        RadioButton accountOptionButton = dialog.findViewById(R.id.account_option_btn_ztMainActivity);
        RadioButton freeOptionButton = dialog.findViewById(R.id.free_option_btn_ztMainActivity);

        String currentMode = LoginModeUtils.getLoginMode(this);
        updateModeSelection(accountOptionLayout, freeOptionLayout, accountOptionButton, freeOptionButton, currentMode);

        dialog.findViewById(R.id.cancel_btn_ztMainActivity).setOnClickListener(v -> dialog.dismiss());
        accountOptionLayout.setOnClickListener(v -> {
            updateModeSelection(accountOptionLayout, freeOptionLayout, accountOptionButton, freeOptionButton, "account");
            // Picking account mode while in free mode dismisses the dialog and goes through
            // logoutAccount, which ends this screen at the login page.
            if (!LoginModeUtils.isAccountMode(this)) {
                dialog.dismiss();
                logoutAccount();
            }
        });
        freeOptionLayout.setOnClickListener(v -> {
            updateModeSelection(accountOptionLayout, freeOptionLayout, accountOptionButton, freeOptionButton, "free");
            // Picking free mode while in account mode clears the stored login and redraws the card
            // in place without leaving this screen.
            if (!LoginModeUtils.isFreeMode(this)) {
                dialog.dismiss();
                switchToFreeMode();
            }
        });

        dialog.show();
        setupDialogWindow(dialog);
    }

    private void showLogoutDialog() {
        Dialog dialog = createDialog(R.layout.dialog_zt_logout);
        dialog.findViewById(R.id.no_btn_ztMainActivity).setOnClickListener(view -> dialog.dismiss());
        // Confirming logout clears the login keys, opens the login screen, posts LoginOutEvent on
        // the default EventBus and finishes this screen; it does not change the stored login mode.
        dialog.findViewById(R.id.yes_btn_ztMainActivity).setOnClickListener(view -> {
            dialog.dismiss();
            clearLoginPrefs();
            ZtLoginActivity.show(ZtMainActivity.this);
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginOutEvent());
            finish();
        });

        dialog.show();
        setupDialogWindow(dialog);
    }

    /**
     * Sets account mode first, so that the login screen opened next starts in that mode, then
     * clears the login keys, broadcasts LoginOutEvent and closes this screen.
     */
    private void logoutAccount() {
        LoginModeUtils.setAccountMode(this);
        clearLoginPrefs();
        ZtLoginActivity.show(this);
        org.greenrobot.eventbus.EventBus.getDefault().post(new LoginOutEvent());
        finish();
    }

    private void switchToFreeMode() {
        LoginModeUtils.setFreeMode(this);
        clearLoginPrefs();
        refreshAccountView();
    }

    /**
     * Redraws the account card from the stored login mode: account mode shows the logged-in name,
     * and free mode shows the student number with texts for the set and unset cases.
     */
    private void refreshAccountView() {
        boolean accountMode = LoginModeUtils.isAccountMode(this);
        accountOptionView.setVisibility(accountMode ? View.VISIBLE : View.GONE);
        freeOptionView.setVisibility(accountMode ? View.GONE : View.VISIBLE);
        loginModeView.setText(accountMode ? "当前为账号登录" : "当前为免登录使用");

        if (accountMode) {
            cardView.setBackgroundResource(R.drawable.bg_zt_account_card);
            iconView.setBackgroundResource(R.drawable.bg_zt_account_icon);
            accountLabelView.setText("当前账号");
            // The displayed account falls back in order from the real name to the user name and
            // then to the phone number, taking the first that is not empty.
            String currentAccount = SharedPreferencesUtil.getString2(this, "student");
            if (TextUtils.isEmpty(currentAccount)) {
                currentAccount = SharedPreferencesUtil.getString2(this, "kfUserName");
            }
            if (TextUtils.isEmpty(currentAccount)) {
                currentAccount = SharedPreferencesUtil.getString2(this, "phone");
            }
            accountNameView.setText(currentAccount);
            hintView.setText("已登录轻松说霸账号");
        } else {
            cardView.setBackgroundResource(R.drawable.bg_zt_guest_card);
            iconView.setBackgroundResource(R.drawable.bg_zt_guest_icon);
            accountLabelView.setText("当前学号");
            String studentNum = SharedPreferencesUtil.getString2(this, "student_num");
            accountNameView.setText(studentNum);
            studentNumView.setText(TextUtils.isEmpty(studentNum) ? "暂未设置学号" : "当前学号 " + studentNum);
            hintView.setText(TextUtils.isEmpty(studentNum) ? "当前设备暂未设置学号" : "当前设备已设置学号");
        }
    }

    /**
     * Blanks only these five keys, which includes the free-mode student number; token, class and
     * VIP keys are left as they are.
     */
    private void clearLoginPrefs() {
        SharedPreferencesUtil.putString(this, "username", "");
        SharedPreferencesUtil.putString(this, "password", "");
        SharedPreferencesUtil.putString(this, "phone", "");
        SharedPreferencesUtil.putString(this, "student_num", "");
        SharedPreferencesUtil.putString(this, "student", "");
    }

    /**
     * Styles a bottom sheet: transparent window background so the layout draws its own shape,
     * anchored at the bottom, full width, with the screen behind dimmed to 0.45.
     */
    private void setupDialogWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.45f);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Maps getNetworkType's code to a label: 1 shows Wi-Fi, 0 shows mobile data, -1 shows
     * disconnected, and any other value, such as -2 for Ethernet, shows a generic connected text.
     */
    private void refreshNetworkStatus() {
        if (networkStatusView == null) {
            return;
        }
        int type = getNetworkType();
        if (type == 1) {
            networkStatusView.setText("Wi-Fi · 已连接");
        } else if (type == 0) {
            networkStatusView.setText("移动数据 · 已连接");
        } else if (type != -1) {
            networkStatusView.setText("当前网络 · 已连接");
        } else {
            networkStatusView.setText("当前网络 · 未连接");
        }
    }

    /**
     * Returns 1 for Wi-Fi, 0 for cellular, -1 when nothing is connected and -2 for another
     * transport on API 23 and later. Below that it returns NetworkInfo.getType(), whose TYPE_WIFI
     * and TYPE_MOBILE constants are the same 1 and 0.
     */
    private int getNetworkType() {
        if (connectivityManager == null) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = network == null ? null : connectivityManager.getNetworkCapabilities(network);
            if (capabilities == null) {
                return -1;
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return 1;
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return 0;
            }
            return -2;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return -1;
        }
        return networkInfo.getType();
    }

    private void registerNetworkMonitor() {
        if (connectivityManager == null) {
            return;
        }
        // Unregistering first keeps repeated onStart calls from leaving two monitors attached.
        unregisterNetworkMonitor();
        // Below API 24 there is no default-network callback, so the older connectivity broadcast
        // is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            registerConnectivityReceiver();
            return;
        }
        registerNetworkCallback();
    }

    private void unregisterNetworkMonitor() {
        if (connectivityReceiver != null) {
            try {
                // The framework throws IllegalArgumentException for a receiver or callback that is
                // not registered; that case is ignored so cleanup can always run.
                unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            connectivityReceiver = null;
        }
        // networkCallback is only ever set on API 24 and later, and the version check keeps the
        // unregister call off older platforms.
        if (connectivityManager != null && networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
            }
            networkCallback = null;
        }
    }

    private void registerConnectivityReceiver() {
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshNetworkStatus();
            }
        };
        registerReceiver(connectivityReceiver,
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void registerNetworkCallback() {
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                onNetworkChanged();
            }

            @Override
            public void onLost(Network network) {
                onNetworkChanged();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                onNetworkChanged();
            }
        };
        // If the system rejects the callback registration, the field is cleared and the broadcast
        // receiver is used, so the status label still updates.
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } catch (RuntimeException e) {
            networkCallback = null;
            registerConnectivityReceiver();
        }
    }

    /**
     * Network callbacks arrive off the main thread, so the refresh is posted to the UI thread and
     * skipped if the screen has stopped or is closing by the time it runs.
     */
    private void onNetworkChanged() {
        runOnUiThread(() -> {
            if (started && !isFinishing() && !isDestroyed()) {
                refreshNetworkStatus();
            }
        });
    }

    /**
     * Fetches the download-config JSON. It saves the "waitTime" integers into preferences, then
     * reads the version object stored under versionKey and offers an update when its version is
     * newer than the installed one.
     */
    private void checkVersion(String versionKey) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ApiClient.getInstance("http://downloads.example/downLoad/")
                .create(ApiService.class)
                .requestDownLoadApk()
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onComplete() {
                        // no-op
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is handed to the activity's addSubscription so the
                        // request's lifetime can be tied to the activity.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(JsonObject o) {
                        if (isFinishing() || isDestroyed() || o == null) {
                            return;
                        }
                        Gson gson = new Gson();
                        // The timing block is optional; a missing, null or malformed entry is
                        // skipped and logged without blocking the version check below.
                        if (o.has("waitTime") && !o.get("waitTime").isJsonNull()) {
                            try {
                                DownLoadBean.WaitTimeBean waitTimeBean = gson.fromJson(o.get("waitTime"), DownLoadBean.WaitTimeBean.class);
                                if (waitTimeBean != null) {
                                    SharedPreferencesUtil.putInt(ZtMainActivity.this, "lddc", waitTimeBean.getLddc());
                                    SharedPreferencesUtil.putInt(ZtMainActivity.this, "ldjz", waitTimeBean.getLdjz());
                                    SharedPreferencesUtil.putInt(ZtMainActivity.this, "ksyd", waitTimeBean.getKsyd());
                                    SharedPreferencesUtil.putInt(ZtMainActivity.this, "lddl", waitTimeBean.getLddl());
                                    SharedPreferencesUtil.putInt(ZtMainActivity.this, "la", waitTimeBean.la);
                                    SharedPreferencesUtil.putInt(ZtMainActivity.this, "fs", waitTimeBean.fs);
                                }
                            } catch (RuntimeException e) {
                                Log.w("ZtMainActivity", "Ignore invalid update timing metadata", e);
                            }
                        }

                        if (!TextUtils.isEmpty(versionKey) && o.has(versionKey) && !o.get(versionKey).isJsonNull()) {
                            try {
                                VersionBean versionBean = gson.fromJson(o.get(versionKey), VersionBean.class);
                                if (versionBean == null) {
                                    return;
                                }
                                // These fields are copied before the empty checks, so forcedUpdate
                                // and newVersion still reflect the latest response when the dialog
                                // and download service read them.
                                newVersion = versionBean.newVersion;
                                downloadUrl = versionBean.downloadUrl;
                                updateContent = versionBean.updateContent;
                                forcedUpdate = versionBean.forcedUpdate;

                                currentVersion = CommonUtils.getAppVersionName(ZtMainActivity.this);
                                if (TextUtils.isEmpty(newVersion) || TextUtils.isEmpty(currentVersion)) {
                                    return;
                                }
                                // The dialog appears only when compareVersion ranks the server
                                // version above the installed one; equal or older versions do
                                // nothing.
                                if (CommonUtils.compareVersion(newVersion, currentVersion) > 0) {
                                    showUpdateDialog("版本更新", updateContent, downloadUrl);
                                }
                            } catch (RuntimeException e) {
                                Log.w("ZtMainActivity", "Ignore invalid update version metadata", e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        System.out.println(e);
                    }
                });
    }

    /**
     * Builds and shows the update dialog unless the activity is closing, another update dialog is
     * already showing, or there is no download URL.
     */
    private void showUpdateDialog(String title, String message, String url) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        // The dialog cannot be closed with the back key; for a forced update there is also no
        // cancel button, so only the update action remains.
        builder.setCancelable(false);

        builder.setView(createUpdateDialogView(message));

        // The positive button gets a null listener here and its real listener in the show
        // callback; a listener set through the builder would dismiss the dialog on every tap and
        // hide the progress views.
        builder.setPositiveButton("立即更新", null);
        if (!forcedUpdate) {
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        }

        updateDialog = builder.create();
        updateDialog.setOnShowListener(dialog -> {
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> startApkDownload(url));
        });
        updateDialog.show();
    }

    /**
     * The first tap downloads and later taps install. Taps are ignored while a download runs, and
     * an APK already on disk is installed directly.
     */
    private void startApkDownload(String downloadUrl) {
        if (downloading) {
            return;
        }
        if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
            installApk(apkPath);
            return;
        }

        downloading = true;
        apkPath = "";
        // The progress receiver is registered and the progress views switched to 0% before the
        // storage permission is asked for, so a denial can show the failure status in the same
        // dialog.
        registerDownloadReceiver();
        updateDownloadProgress(0, "start");

        com.permissionx.guolindev.request.PermissionBuilder permissionBuilder = com.permissionx.guolindev.PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        permissionBuilder.explainReasonBeforeRequest();
        permissionBuilder.onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                scope.showRequestReasonDialog(deniedList,
                        "请允许使用存储文件权限，以便app内更新。",
                        "去开启",
                        "取消");
            }
        });

        permissionBuilder.onForwardToSettings((scope, deniedList) -> {
            scope.showForwardToSettingsDialog(deniedList,
                    "请前往设备设置页面开启存储权限",
                    "去开启",
                    "取消");
        });

        permissionBuilder.request((allGranted, grantedList, deniedList) -> {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            if (allGranted) {
                // DownAPKService gets the URL and the new version name as extras and reports back
                // through the progress broadcast registered above.
                Intent downloadIntent = new Intent(this, DownAPKService.class);
                downloadIntent.putExtra("apk", downloadUrl);
                downloadIntent.putExtra("apk_version", newVersion);
                startService(downloadIntent);
            } else {
                downloading = false;
                updateDownloadProgress(0, "failure");
                Toast.makeText(this, "您未给予存储权限无法自动更新", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the dialog body: message text, a hidden horizontal progress bar from 0 to 100 and a
     * hidden progress label. It stores them in fields, so each new dialog replaces the views that
     * progress updates write to.
     */
    private LinearLayout createUpdateDialogView(String message) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dpToPx(this, 20.0F);
        layout.setPadding(padding, 0, padding, 0);

        messageView = new TextView(this);
        messageView.setText(message);
        messageView.setTextColor(Color.BLACK);
        layout.addView(messageView);

        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);
        layout.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        progressTextView = new TextView(this);
        progressTextView.setText("下载进度：0%");
        progressTextView.setTextColor(Color.BLACK);
        progressTextView.setVisibility(View.GONE);
        layout.addView(progressTextView);

        return layout;
    }

    /**
     * Registers at most one receiver for the download service's progress broadcasts; each
     * broadcast carries a progress value, a status string and, once known, the APK path.
     */
    private void registerDownloadReceiver() {
        if (downloadReceiver != null) {
            return;
        }
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int progress = intent.getIntExtra("progress", 0);
                String status = intent.getStringExtra("status");
                String latestApkPath = intent.getStringExtra("apk_path");
                // An empty path in a broadcast leaves the last known path in place, so later
                // progress messages do not erase it.
                if (!TextUtils.isEmpty(latestApkPath)) {
                    apkPath = latestApkPath;
                }
                updateDownloadProgress(progress, status);
            }
        };
        registerReceiver(downloadReceiver, new IntentFilter("com.ly.seventeen_shuoba.DOWNLOAD_PROGRESS"));
    }

    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * Shows the progress views and sets the text by status. "success" and "failure" end the
     * download, failure also forgets the APK path, and any other status prints the percentage, for
     * example 42 gives "下载进度：42%".
     */
    private void updateDownloadProgress(int progress, String status) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(progress);
        }
        if (progressTextView != null) {
            progressTextView.setVisibility(View.VISIBLE);
            if (TextUtils.equals(status, "success")) {
                progressTextView.setText("下载完成，请按提示安装");
                downloading = false;
            } else if (TextUtils.equals(status, "failure")) {
                progressTextView.setText("下载失败，请检查网络后重试");
                downloading = false;
                apkPath = "";
            } else {
                progressTextView.setText("下载进度：" + progress + "%");
            }
        }
        if (updateDialog != null && updateDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            // The update button is disabled during a download and enabled again on success or
            // failure: a "start" status with downloading set disables it, while "success" has
            // already cleared downloading and turns it back on.
            updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!downloading || TextUtils.equals(status, "failure"));
        }
    }

    /**
     * Opens the system package installer for the downloaded file, using a FileProvider content URI
     * with read and write grants on API 24 and later and a plain file URI below that.
     */
    private void installApk(String apkPath) {
        Intent intentInstall = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        File file = new File(apkPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(),
                    "com.ly.seventeen_shuoba.Fileprovider", file);
            intentInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intentInstall.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intentInstall.setDataAndType(uri, "application/vnd.android.package-archive");
        intentInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intentInstall);
    }

    /**
     * Asks the server which version key applies to this user, sending the stored school, grade and
     * class ids (0 when unset), the user id and the installed version name; the reply's Data
     * string is passed to checkVersion as that key.
     */
    private void checkAppVersion() {
        try {
            String vnewstr = CommonUtils.getAppVersionName(this);
            GrayVersionBean grayVersionBean = new GrayVersionBean(
                    SharedPreferencesUtil.getInt2(ZtMainActivity.this, "schoolId", 0),
                    SharedPreferencesUtil.getInt2(ZtMainActivity.this, "gradeId", 0),
                    SharedPreferencesUtil.getInt2(ZtMainActivity.this, "classId", 0),
                    userId, vnewstr, 2);
            String json = new Gson().toJson(grayVersionBean);
            RequestBody body = RequestBody.create(
                    okhttp3.MediaType.parse("application/json; charset=utf-8"), json);
            sSharedApi.getClientVersion(body)
                    .compose(RxSchedulers.applySchedulers(null))
                    .subscribe(new ActivitySubscriber<UpdateApkBean>(ZtMainActivity.this) {
                        @Override
                        public void onFailure(Throwable t) {
                            super.onFailure(t);
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            // Any failure, a non-zero Code or an empty Data falls back to the
                            // "android_small" key, so a version check still runs.
                            checkVersion("android_small");
                        }

                        @Override
                        public void onResult(UpdateApkBean result) {
                            if (isFinishing() || isDestroyed()) {
                                return;
                            }
                            if (result == null || result.Code != 0 || TextUtils.isEmpty(result.Data)) {
                                checkVersion("android_small");
                                return;
                            }
                            checkVersion(result.Data);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts taps on the version label, for example five taps each within 1000 ms of the last. A
     * gap longer than that restarts the run at one, and the fifth tap resets the counter and tries
     * to open a factory test activity in a fixed system package.
     */
    private void onSecretTap(View view) {
        long now = SystemClock.elapsedRealtime();
        // lastClickTime starts at 0 and elapsedRealtime counts from boot, so the first tap
        // normally passes this check and starts a new run at one.
        if (now - lastClickTime > DOUBLE_CLICK_TIME_INTERVAL) {
            clickCount = 0;
        }
        lastClickTime = now;
        clickCount++;
        if (clickCount < SECRET_TAP_COUNT) {
            return;
        }
        clickCount = 0;
        lastClickTime = 0;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName("com.mediatek.factorymode", "com.mediatek.factorymode.FactoryMode"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "此设备未安装或未启用工厂测试模式", Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            Toast.makeText(this, "系统不允许当前应用打开工厂测试模式", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Highlights exactly one option: "account" selects the account row and its radio button, and
     * any other mode string selects the free row.
     */
    private void updateModeSelection(View accountOptionLayout, View freeOptionLayout,
                                     RadioButton accountOptionButton, RadioButton freeOptionButton,
                                     String mode) {
        boolean accountSelected = TextUtils.equals("account", mode);
        accountOptionLayout.setBackgroundResource(accountSelected ? R.drawable.bg_zt_account_option_selected : R.drawable.bg_zt_account_option_normal);
        freeOptionLayout.setBackgroundResource(accountSelected ? R.drawable.bg_zt_account_option_normal : R.drawable.bg_zt_account_option_selected);
        accountOptionButton.setChecked(accountSelected);
        freeOptionButton.setChecked(!accountSelected);
    }

    /**
     * Builds a cancelable dialog in DialogStyle that also closes when the user taps outside it;
     * the callers then show it and style its window.
     */
    private Dialog createDialog(int layoutId) {
        Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(layoutId);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}

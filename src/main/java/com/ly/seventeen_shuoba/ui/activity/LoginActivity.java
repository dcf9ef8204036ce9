/*
 * Signs a student in, either by account and password or by phone and SMS code, checks for app
 * updates, and routes the user onward. A login request goes through LoginPresenter. Its success
 * callback stores the session in SharedPreferences and remembers the account, then asks
 * RechargePresenter for user info; that callback picks the next screen. A failure code or an error
 * keeps the user here and runs the update check again. Updates flow from checkVersion to
 * showUpdateDialog and startDownload, then through DownAPKService broadcasts handled by
 * showDownloadProgress, and end in installApk after a signature check.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.AuthCodeBean;
import com.ly.seventeen_shuoba.bean.ChangGoldBean;
import com.ly.seventeen_shuoba.bean.DownLoadBean;
import com.ly.seventeen_shuoba.bean.LoginJson;
import com.ly.seventeen_shuoba.bean.NewLoginBean;
import com.ly.seventeen_shuoba.bean.NewUserInfoBean;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;
import com.ly.seventeen_shuoba.bean.RegistSuccessBean;
import com.ly.seventeen_shuoba.bean.UserListBean;
import com.ly.seventeen_shuoba.bean.VersionBean;
import com.ly.seventeen_shuoba.bean.WebLoginSuccessEvent;
import com.ly.seventeen_shuoba.presenter.LoginPresenter;
import com.ly.seventeen_shuoba.presenter3.RechargePresenter;
import com.ly.seventeen_shuoba.service.DownAPKService;
import com.ly.seventeen_shuoba.ui.adapter.UserListAdapter;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.LoginModeUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.view.LoginCallback;
import com.ly.seventeen_shuoba.view.UserInfoCallback;
import com.ly.seventeen_shuoba.widget.DensityUtils;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;
import com.ly.seventeen_shuoba.widget.VipStatusDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Behaviour depends on the runtime class. isSmallLogin and the ZtLoginActivity checks in goToMain
 * and onUserInfoLoaded change which widgets show and where a successful login leads.
 */
public class LoginActivity extends BaseActivity implements LoginCallback, UserInfoCallback {
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.btn_enter)
    TextView mBtnEnter;
    @BindView(R.id.btn_regist)
    TextView mBtnRegist;
    @BindView(R.id.tv_shanghai)
    TextView mTvShanghai;
    @BindView(R.id.rv_username)
    RecyclerView mRvUsername;
    @BindView(R.id.fl_root)
    FrameLayout mFlRoot;
    @BindView(R.id.iv_arrow)
    ImageView mIvArrow;
    @BindView(R.id.tv_find_password)
    TextView mTvFindPassword;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_yzm)
    EditText mEtYzm;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_pwd)
    LinearLayout mLlPwd;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    private LoginPresenter presenter;

    private MessageDialog loadingDialog;
    private AlertDialog updateDialog;
    private TextView updateContentView;
    private ProgressBar downloadProgressBar;
    private TextView downloadProgressText;
    private BroadcastReceiver downloadReceiver;
    /**
     * True from startDownload until a "success" or "failure" broadcast arrives. While it is true,
     * further taps on the update button are ignored.
     */
    private boolean downloading;
    /**
     * Path of the downloaded package, filled from broadcasts. It is cleared on a failed download
     * or a failed signature check, so the next tap downloads again instead of reinstalling.
     */
    private String apkPath;
    private VipStatusDialog promptDialog;
    private String username;
    private String password;
    private String newVersion;
    private String downloadUrl;
    private String updateContent;
    private boolean forceUpdate;
    private String currentVersion;
    private RechargePresenter classPresenter;
    private double goldNum;
    private CountDownTimer codeTimer;
    /**
     * Counts failure replies for this activity instance only, and nothing here resets it. The
     * first failure shows a toast, the second a dialog, and the third and later ones open
     * FindPasswordActivity.
     */
    private int loginFailCount;

    private String phone;
    /**
     * 0 means account and password, 1 means phone and SMS code. These are the only values set in
     * this class; doLogin sends no request for any other value.
     */
    private int loginType = 0;
    io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Driven both by startDownload and by every download broadcast. The "success" and "failure"
     * statuses end the download; any other status, including null, is shown as a percentage.
     */
    private void showDownloadProgress(int progress, String status) {
        if (downloadProgressBar != null) {
            downloadProgressBar.setVisibility(View.VISIBLE);
            downloadProgressBar.setProgress(progress);
        }
        if (downloadProgressText != null) {
            downloadProgressText.setVisibility(View.VISIBLE);
            if (TextUtils.equals(status, "success")) {
                downloadProgressText.setText("下载完成，请按提示安装");
                downloading = false;
            } else if (TextUtils.equals(status, "failure")) {
                downloadProgressText.setText("下载失败，请检查网络后重试");
                downloading = false;
                // Clearing the path makes the retry in startDownload download afresh instead of
                // installing a partial file.
                apkPath = "";
            } else {
                downloadProgressText.setText("下载进度：" + progress + "%");
            }
        }
        // Example: mid-download, downloading is true and status is null, so the button is
        // disabled. After "success", downloading is false and the button re-enables, so the next
        // tap installs the saved file through startDownload.
        if (updateDialog != null && updateDialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
            updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(!downloading || TextUtils.equals(status, "failure"));
        }
    }

    /**
     * The content text, progress bar and progress label are kept in fields so that
     * showDownloadProgress can update them later. The bar and label stay hidden until the first
     * progress call makes them visible.
     */
    private LinearLayout buildUpdateView(String updateContent) {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(this, 20.0F);
        linearLayout.setPadding(padding, 0, padding, 0);
        updateContentView = new TextView(this);
        updateContentView.setText(updateContent);
        updateContentView.setTextColor(Color.BLACK);
        linearLayout.addView(updateContentView);
        downloadProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        downloadProgressBar.setMax(100);
        downloadProgressBar.setProgress(0);
        downloadProgressBar.setVisibility(View.GONE);
        linearLayout.addView(downloadProgressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        downloadProgressText = new TextView(this);
        downloadProgressText.setText("下载进度：0%");
        downloadProgressText.setTextColor(Color.BLACK);
        downloadProgressText.setVisibility(View.GONE);
        linearLayout.addView(downloadProgressText);
        return linearLayout;
    }

    private String getAppVersionName() throws Exception {
        PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        return packageInfo.versionName;
    }

    /**
     * Accepts the package only if it parses, declares this app's package name, and carries a
     * signature array equal element by element to the installed app's. Any exception, such as an
     * unreadable file, counts as a mismatch.
     */
    private boolean isSignedAsThisApp(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || !TextUtils.equals(getPackageName(), archiveInfo.packageName)) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null
                    && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void installApk(String path) {
        // A rejected file is forgotten, so the user's next tap on the update button starts a new
        // download.
        if (!isSignedAsThisApp(path)) {
            apkPath = "";
            Toast.makeText(this, "安装包校验失败，请重新下载", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getApplicationContext(),
                    "com.ly.seventeen_shuoba.Fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    // This account never gets the update prompt
    private boolean isUpdateExemptAccount() {
        // Uses the name from the last login attempt or the intent, and falls back to whatever is
        // typed in the username box.
        String bindName = TextUtils.isEmpty(username) ? mEtUsername.getText().toString().trim() : username;
        return TextUtils.equals("sample_user", bindName);
    }

    private boolean isSmallLogin() {
        return LoginActivity.this instanceof SmallLoginActivity;
    }

    /**
     * Builds the JSON body for the chosen mode and hands it to LoginPresenter. The reply comes
     * back through onLoginSuccess or onFaild.
     */
    private void doLogin(String username, String password) {
        // If the version lookup throws, the request is still sent, with an empty version string.
        String appVersionName = "";
        try {
            appVersionName = getAppVersionName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (loginType == 0) {
            LoginJson loginJson = new LoginJson(username, password, 2, appVersionName);
            Gson gson = new Gson();
            String json = gson.toJson(loginJson);
            RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), json);

            presenter.login(requestBody);
        } else if (loginType == 1) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("Phone", username);
            jsonObject.addProperty("Verify", password);
            jsonObject.addProperty("LoginType", 2);
            jsonObject.addProperty("Version", appVersionName);
            RequestBody requestBody = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

            presenter.login(requestBody);
        }

    }

    /**
     * Validates the visible inputs, shows the loading dialog and calls doLogin. The dialog is
     * dismissed by whichever callback answers.
     */
    private void login() {
        // The small variant has no phone-login widgets, so it is always forced into account mode,
        // even if loginType was changed earlier.
        if(isSmallLogin()) {
            loginType = 0;
        }
        if(loginType == 0) {
            // Only account mode refreshes the username and password fields. onLoginSuccess later
            // saves these fields and adds them to the remembered-account list.
            username = mEtUsername.getText().toString().trim();
            password = mEtPassword.getText().toString().trim();
            if(TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
                Toast.makeText(this, "请填写用户名和密码", Toast.LENGTH_SHORT).show();
                return ;
            }
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                loadingDialog = new MessageDialog(this);
                loadingDialog.setMessage("正在登录");
                loadingDialog.showSafely();
                doLogin(username, password);

            }
        } else if (loginType == 1) {
            // This local shadows the phone field, which holds the number used for requesting a
            // code and is not changed by a login.
            String phone = mEtPhone.getText().toString().trim();
            String yzm = mEtYzm.getText().toString().trim();
            if(TextUtils.isEmpty(phone) || TextUtils.isEmpty(yzm)){
                Toast.makeText(this, "请填写手机号和验证码", Toast.LENGTH_SHORT).show();
                return ;
            }
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(yzm)) {
                loadingDialog = new MessageDialog(this);
                loadingDialog.setMessage("正在登录");
                loadingDialog.showSafely();
                doLogin(phone, yzm);

            }

        }

    }
    /**
     * Registers at most once per activity, because the null check blocks a second registration.
     * The receiver is released in onDestroy through unregisterDownloadReceiver.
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
                String apkPath = intent.getStringExtra("apk_path");
                // A broadcast without a path leaves any earlier path in place, so progress updates
                // do not wipe a known file.
                if (!TextUtils.isEmpty(apkPath)) {
                    LoginActivity.this.apkPath = apkPath;
                }
                showDownloadProgress(progress, status);
            }
        };
        registerReceiver(downloadReceiver, new IntentFilter("com.ly.seventeen_shuoba.DOWNLOAD_PROGRESS"));
    }
    /**
     * Runs when the view is set up and again after every failed or timed-out login. Besides the
     * version check, it stores the six integer wait-time settings from the reply in
     * SharedPreferences.
     */
    private void checkVersion() {
        ApiClient.getRetrofit("http://update.example/downLoad/").create(ApiService.class)
                .requestDownLoadApk().compose(ApiClient.schedulersTransformer).subscribe(new Observer<JsonObject>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
                compositeDisposable.add(disposable);
            }

            @Override
            public void onNext(JsonObject jsonObject) {
                if (jsonObject != null) {
                    Gson gs = new Gson();
                    // The node is converted back to its JSON text and then parsed into
                    // DownLoadBean.WaitTimeBean.
                    String waitTime = jsonObject.get("waitTime").toString();
                    if (!TextUtils.isEmpty(waitTime)) {
                        DownLoadBean.WaitTimeBean waitTimeBean = gs.fromJson(waitTime, DownLoadBean.WaitTimeBean.class);
                        int lddc = waitTimeBean.getLddc();
                        int ldjz = waitTimeBean.getLdjz();
                        int ksyd = waitTimeBean.getKsyd();
                        int dl = waitTimeBean.getLddl();
                        int la = waitTimeBean.la;
                        int fs = waitTimeBean.fs;

                        SharedPreferencesUtil.putInt(LoginActivity.this, "lddc", lddc);
                        SharedPreferencesUtil.putInt(LoginActivity.this, "ldjz", ldjz);
                        SharedPreferencesUtil.putInt(LoginActivity.this, "ksyd", ksyd);
                        SharedPreferencesUtil.putInt(LoginActivity.this, "lddl", dl);
                        SharedPreferencesUtil.putInt(LoginActivity.this, "la", la);
                        SharedPreferencesUtil.putInt(LoginActivity.this, "fs", fs);
                    }

                    if (jsonObject.get("android") != null) {
                        String json = jsonObject.get("android").toString();
                        VersionBean versionBean = gs.fromJson(json, VersionBean.class);
                        newVersion = versionBean.newVersion;
                        downloadUrl = versionBean.downloadUrl;
                        updateContent = versionBean.updateContent;
                        forceUpdate = versionBean.forcedUpdate;
                        try {
                            currentVersion = CommonUtils.getVersionName(LoginActivity.this);
                            if (!TextUtils.isEmpty(newVersion) && !TextUtils.isEmpty(currentVersion)) {
                                // The dialog is offered only when compareVersion returns a
                                // positive value for the new and current version strings. Exempt
                                // accounts are skipped, and an exception from the version lookup
                                // just skips the prompt.
                                if (CommonUtils.compareVersion(newVersion, currentVersion) > 0){
                                    if (!isUpdateExemptAccount())
                                        showUpdateDialog(updateContent, downloadUrl);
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
                System.out.println(e);

            }
        });
    }

    /**
     * Reads the phone field, which the get-code click handler has already checked for being
     * non-empty and 11 characters long.
     */
    private void requestAuthCode() {
        ApiClient.getRetrofit("https://api.example/usermediate/").create(ApiService.class)
                .getAuthCode(phone,13)
                .map(bean -> bean)
                .compose(ApiClient.schedulersTransformer).subscribe(new Observer<AuthCodeBean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(AuthCodeBean authCodeBean) {

                // Both branches show the server's message. Only code 0 starts the 60-second lock
                // on the get-code button.
                if (authCodeBean.getCode() == 0) {
                    ToastUtil.show(LoginActivity.this,authCodeBean.getMessage());
                    startCountDown();
                }else {
                    ToastUtil.show(LoginActivity.this,authCodeBean.getMessage());

                }


            }


            @Override
            public void onError(Throwable e) {
                System.out.println(e);
                ToastUtil.show(LoginActivity.this, "服务器连接失败，稍后重试");
            }
        });
    }

    /**
     * The dialog is created once and reused. Its listeners are set again on every call, so they
     * always capture the latest vip value.
     */
    private void showPromptDialog(int vip) {
        if (promptDialog == null) {
            promptDialog = new VipStatusDialog(this);
        }
        promptDialog.display();
        // Tapping the panel only closes the dialog and leaves the user on this screen. The action
        // button continues along the same routes as onUserInfoLoaded.
        promptDialog.setOnPanelClickListener(v -> promptDialog.dismiss());
        promptDialog.setOnActionClickListener(v -> {
            if (CommonUtils.isSmallMode(this)) {
                goToMain();
                finish();
            } else {
                if(vip==-1){
                    Intent intent = new Intent(this, HomeworkListActivity.class);
                    intent.putExtra("grennVersion",true);
                    startActivity(intent);
                    finish();
                }else {
                    goToNewMain();
                    finish();
                }

            }
        });
    }

    /**
     * Stores the dialog in updateDialog, which showDownloadProgress and onBackPressed both read. A
     * forced update gets no cancel button and, with setCancelable(false), cannot be dismissed.
     */
    private void showUpdateDialog(String content, String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("版本更新");
        builder.setCancelable(false);
        builder.setView(buildUpdateView(content));
        // The positive button gets no listener here because a builder button closes the dialog on
        // click. The listener is attached to the button itself once the dialog is shown, so the
        // dialog stays open to display progress.
        builder.setPositiveButton("立即更新", null);
        if (!forceUpdate) {
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        }
        updateDialog = builder.create();
        updateDialog.setOnShowListener(dialog -> {
            updateDialog.setCanceledOnTouchOutside(false);
            updateDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> startDownload(url));
        });
        updateDialog.show();
    }

    /**
     * Shown on the second failed login. The user chooses between opening FindPasswordActivity or
     * staying here.
     */
    private void showFindPasswordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("账号/密码错误!");
        builder.setMessage("请输入手机号找回");
        builder.setCancelable(false);
        builder.setPositiveButton("找回", (dialog, which) -> {
            dialog.dismiss();
            startActivity(new Intent(this, FindPasswordActivity.class));
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        AlertDialog findPasswordDialog = builder.create();
        findPasswordDialog.show();
    }

    /**
     * Used by the small mode. Zt runs, whether by class or by mode flag, go to ZtMainActivity; all
     * others go to SmallMainActivity.
     */
    private void goToMain() {
        if (this instanceof ZtLoginActivity || CommonUtils.isZtMode(this)) {
            ZtMainActivity.show(this);
        } else {
            SmallMainActivity.show(this);
        }
    }
    /**
     * Three cases: a download is already running, so do nothing; a file from an earlier download
     * still exists, so install it; otherwise start DownAPKService and follow its broadcasts.
     */
    private void startDownload(String url) {
        if (downloading) {
            return;
        }
        if (!TextUtils.isEmpty(apkPath) && new File(apkPath).exists()) {
            installApk(apkPath);
            return;
        }
        // The flag and the receiver are set before the service starts, so the first broadcast is
        // not missed and repeated taps are ignored.
        downloading = true;
        apkPath = "";
        registerDownloadReceiver();
        showDownloadProgress(0, "start");
        Intent intent = new Intent(this, DownAPKService.class);
        intent.putExtra("apk", url);
        intent.putExtra("apk_version", newVersion);
        startService(intent);
    }

    /**
     * The "type" extra is always true here.
     */
    private void goToNewMain() {
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.putExtra("type", true);
        // When the screen was opened from account management or an account switch, the task is
        // cleared. The user then lands on a fresh main screen with no old stack behind it.
        if (getIntent().getBooleanExtra("fromAccountManageAdd", false) || getIntent().getBooleanExtra("fromAccountSwitch", false)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
    }

    private void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }


    @Override
    protected View getSuccView() {
        return View.inflate(this, R.layout.activity_login, null);
    }

    // The `bean -> bean` step of the request chain, as LoginAuthCodeFunction calls it.
    static AuthCodeBean identity(AuthCodeBean bean) {
        return bean;
    }

    @Override
    protected void reLoad() {
    }

    @Override
    protected void initView() {
        // Sets up the status bar, agreement text, remembered accounts, the mode switch and the
        // click handlers, then starts the version check. An account switch triggers an automatic
        // login at the end.
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bt_color2));
        StatusBarHelper.setLightStatusBar(this, true);
        // The login button follows the agreement checkbox, so it is enabled only while the box is
        // ticked.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    mBtnEnter.setEnabled(isChecked);
                }
            });
        // Spans 7 to 13 cover the first pair of book-title marks and their text, which opens
        // ServiceActivity (type 2). Spans 13 to 19 cover the second pair, which opens
        // PrivacyActivity (type 1). Editing the sentence means recounting these offsets.
        SpannableString str = new SpannableString("我已阅读并同意《服务协议》《隐私政策》");
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#FF7D4E"));
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FF7D4E"));
        AgreementSpan span3 = new AgreementSpan(2);
        AgreementSpan span4 = new AgreementSpan(1);
        str.setSpan(span1, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(span2, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(span3, 7, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(span4, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree.setText(str);
        List<UserListBean> userList = (List<UserListBean>) SharedPreferencesUtil.getList(this, "userList");
        // Two or more saved accounts fill in the newest one and enable the dropdown. Exactly one
        // fills the fields with no arrow. None just hides the arrow.
        if (userList.size() >= 2) {
            mEtUsername.setText(userList.get(0).userName);
            mEtPassword.setText(userList.get(0).pwd);
            mIvArrow.setVisibility(View.VISIBLE);
            mIvArrow.setOnClickListener(v -> {
                if (mRvUsername.getVisibility() == View.VISIBLE) {
                    mIvArrow.setImageResource(R.drawable.ic_login_arrow_down);
                    mRvUsername.setVisibility(View.GONE);
                    mFlRoot.setVisibility(View.GONE);
                } else {
                    mIvArrow.setImageResource(R.drawable.ic_login_arrow_up);
                    mRvUsername.setVisibility(View.VISIBLE);
                    mFlRoot.setVisibility(View.VISIBLE);
                }
            });
            mFlRoot.setOnClickListener(v -> {
                mIvArrow.setImageResource(R.drawable.ic_login_arrow_down);
                mRvUsername.setVisibility(View.GONE);
                mFlRoot.setVisibility(View.GONE);
            });
            // More than three entries cap the list at 120dp so it scrolls. The delete handler
            // returns it to wrap-content once fewer than three remain.
            if (userList.size() > 3) {
                ViewGroup.LayoutParams layoutParams = mRvUsername.getLayoutParams();
                layoutParams.height = DensityUtils.dp2px(this, 120.0F);
                mRvUsername.setLayoutParams(layoutParams);
            }
            UserListAdapter adapter = new UserListAdapter(R.layout.item_user_list, userList);
            mRvUsername.setLayoutManager(new LinearLayoutManager(this));
            mRvUsername.setAdapter(adapter);
            // Deleting an entry rewrites the saved list right away. When the last entry goes, the
            // dropdown, its overlay and the arrow are all hidden.
            adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
                if (view.getId() == R.id.iv_del) {
                    userList.remove(position);
                    SharedPreferencesUtil.putList(LoginActivity.this, "userList", userList);
                    adapter.notifyDataSetChanged();
                    if (userList.isEmpty()) {
                        mRvUsername.setVisibility(View.GONE);
                        mFlRoot.setVisibility(View.GONE);
                        mIvArrow.setVisibility(View.GONE);
                    }
                    if (userList.size() < 3) {
                        ViewGroup.LayoutParams layoutParams = mRvUsername.getLayoutParams();
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        mRvUsername.setLayoutParams(layoutParams);
                    }
                }
            });
            adapter.setOnItemClickListener((quickAdapter, view, position) -> {
                UserListBean userListBean = userList.get(position);
                mEtUsername.setText(userListBean.userName);
                mEtPassword.setText(userListBean.pwd);
                mRvUsername.setVisibility(View.GONE);
                mFlRoot.setVisibility(View.GONE);
                mIvArrow.setImageResource(R.drawable.ic_login_arrow_down);
            });
        } else if (userList.size() == 1) {
            mEtUsername.setText(userList.get(0).userName);
            mEtPassword.setText(userList.get(0).pwd);
            mIvArrow.setVisibility(View.GONE);
        } else {
            mIvArrow.setVisibility(View.GONE);
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Builds a URI for a throwaway path under the external cache, only to check that
                // the FileProvider authority covers that folder. Neither call creates a file, and
                // any failure just shows a toast.
                File apkFile = new File(getExternalCacheDir().getAbsolutePath() + "/Club/download/" + System.currentTimeMillis() + ".apk");
                FileProvider.getUriForFile(getApplicationContext(), "com.ly.seventeen_shuoba.Fileprovider", apkFile);
            }
        } catch (Exception e) {
            Toast.makeText(this, "自动更新配置异常", Toast.LENGTH_SHORT).show();
        }
        presenter = new LoginPresenter(this);
        // Extras from the caller prefill the fields. They are used only when both are non-empty,
        // but the fields are set either way, and onLoginSuccess later saves them.
        username = getIntent().getStringExtra("username");
        password = getIntent().getStringExtra("password");
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            mEtUsername.setText(username);
            mEtPassword.setText(password);
        }
        // The small variant stays in account mode and hides the phone login, mode switch,
        // register, find-password and web-login entries.
        if(isSmallLogin()){
            loginType = 0;
            mLlPhone.setVisibility(View.GONE);
            mLlPwd.setVisibility(View.VISIBLE);
            mTvType.setVisibility(View.GONE);
            mBtnRegist.setVisibility(View.GONE);
            mTvFindPassword.setVisibility(View.GONE);
            mTvShanghai.setVisibility(View.GONE);
        }
        mStateLayout.showSuccessView();
        checkVersion();
        mTvGetcode.setOnClickListener(v -> {
            phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // A number must be exactly 11 characters before a code is requested. The digits
            // themselves are not checked here.
            if (phone.length()!=11) {
                Toast.makeText(this, "输入的手机号有误", Toast.LENGTH_SHORT).show();
                return;
            }
            requestAuthCode();

        });
        mBtnEnter.setOnClickListener(v -> {
            login();
        });
        mTvShanghai.setOnClickListener(v -> {
            LoginWebActivity.show(LoginActivity.this);

        });
        mBtnRegist.setOnClickListener(v -> {
            startActivity(new Intent(this, RegistActivity.class));
        });

        // Any edit to either field hides the previous login error.
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvError.setVisibility(View.GONE);

            }
        });
        mEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvError.setVisibility(View.GONE);

            }
        });
        mTvFindPassword.setOnClickListener(v -> {
            startActivity(new Intent(this, FindPasswordActivity.class));
        });
        // Toggles between the two layouts, and the label always names the mode the next tap
        // switches to. The small variant ignores the tap.
        mTvType.setOnClickListener(v -> {
            if(isSmallLogin()){
                return;
            }
            if(loginType == 0) {
                loginType = 1;
                mLlPhone.setVisibility(View.VISIBLE);
                mLlPwd.setVisibility(View.GONE);
                mTvType.setText("账号密码登录");
            }else {
                loginType = 0;
                mLlPhone.setVisibility(View.GONE);
                mLlPwd.setVisibility(View.VISIBLE);
                mTvType.setText("手机验证码登录");
            }
        });

        // For an account switch the agreement box is ticked so the button is enabled. The login is
        // posted so it runs after initView has finished wiring the views.
        if (getIntent().getBooleanExtra("fromAccountSwitch", false)) {
            checkbox.setChecked(true);
            mBtnEnter.post(() -> login());
        }
    }

    /**
     * Handles the login reply in stages. First the failure code, then rejection of "T" accounts.
     * After that it stores class and session data, updates the remembered-account list, and
     * finally requests user info, whose callback decides the next screen.
     */
    @Override
    public void onLoginSuccess(NewLoginBean newLoginBean) {
        String alias = "" + newLoginBean.getUserId();
        PushAgent mPushAgent = PushAgent.getInstance(LoginActivity.this);
        // The push alias is the numeric user id turned into a string, and its result is ignored.
        mPushAgent.setAlias(alias, "S", (isSuccess, message) -> {
        });
        int oldVip = newLoginBean.getOldVip();
        int remainDay = newLoginBean.getRemainDay();
        int userId = newLoginBean.getUserId();
        int loginDays = newLoginBean.getLoginDays();
        String code = newLoginBean.getMessage();

        // Code "9999" is treated as a failed login. The error shows in place, the loading dialog
        // closes, the update check runs again, and the repeat counter decides the escalation.
        if (newLoginBean.getCode().equals("9999")) {
            mTvError.setVisibility(View.VISIBLE);
            mTvError.setText(code);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismissSafely();
            }
            mStateLayout.showSuccessView();
            checkVersion();
            loginFailCount++;
            if (loginFailCount == 1) {
                ToastUtil.show(this, code);
            } else if (loginFailCount == 2) {
                showFindPasswordDialog();
            } else {
                Intent intent = new Intent(this, FindPasswordActivity.class);
                intent.putExtra("showerror", 1);
                startActivity(intent);
            }
            return;
        } else {
            // The whole reply is stored as JSON. Accounts of type "T" are stopped just below,
            // after this write.
            Gson gson = new Gson();
            SharedPreferencesUtil.putString(this, "loginInfo", gson.toJson(newLoginBean));
        }

        if (TextUtils.equals("T", newLoginBean.getType())) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismissSafely();
            }
            Toast.makeText(LoginActivity.this, "老师账号不能登录学生端~", Toast.LENGTH_SHORT).show();
            return;
        }
        MobclickAgent.onEvent(this, "1001");
        List<NewLoginBean.UserClassListBean> userClassList = newLoginBean.getUserClassList();
        // With two or more classes, every class id is stored; with exactly one, an empty list is
        // stored. In both cases the first class supplies classId, schoolId, gradeId, the combined
        // class label and the school.
        if (userClassList.size() > 0) {
            if (userClassList.size() > 1) {
                ArrayList<Integer> list = new ArrayList<>();
                for (int i = 0; i < userClassList.size(); i++) {
                    list.add(userClassList.get(i).getClassId());
                }
                SharedPreferencesUtil.putList(LoginActivity.this, "classList", list);
            }else {
                SharedPreferencesUtil.putList(LoginActivity.this, "classList", new ArrayList<Integer>());
            }
            SharedPreferencesUtil.putInt(LoginActivity.this, "classId", userClassList.get(0).getClassId());
            SharedPreferencesUtil.putInt(LoginActivity.this, "schoolId", userClassList.get(0).getSchoolId());
            SharedPreferencesUtil.putInt(LoginActivity.this, "gradeId", userClassList.get(0).getGradeId());
            String gradeName = newLoginBean.getUserClassList().get(0).getGradeName();
            String className = newLoginBean.getUserClassList().get(0).getClassName();
            String clazz = gradeName + className;
            SharedPreferencesUtil.putString(this, "clazz", clazz);
            SharedPreferencesUtil.putString(LoginActivity.this, "classname", "" + gradeName);
            SharedPreferencesUtil.putString(LoginActivity.this, "gradeName", className);

            // Grade names one through six give StudentLevel 0; any other grade name gives 1.
            if (TextUtils.equals("一年级", gradeName) || TextUtils.equals("二年级", gradeName)|| TextUtils.equals("三年级", gradeName)
                    || TextUtils.equals("四年级", gradeName) || TextUtils.equals("五年级", gradeName) || TextUtils.equals("六年级", gradeName)) {
                SharedPreferencesUtil.putInt(LoginActivity.this, "StudentLevel", 0);//小学生
            } else {
                SharedPreferencesUtil.putInt(LoginActivity.this, "StudentLevel", 1);//初中生
            }
            SharedPreferencesUtil.putString(this, "school", newLoginBean.getUserClassList().get(0).getSchoolName());

        } else {
            // With no class, ids become -1 and the labels and list are emptied. gradeId and
            // StudentLevel are not written, so they keep their earlier values.
            SharedPreferencesUtil.putString(this, "clazz", "");
            SharedPreferencesUtil.putString(this, "school", "");
            SharedPreferencesUtil.putInt(this, "classId", -1);
            SharedPreferencesUtil.putInt(this, "schoolId", -1);
            SharedPreferencesUtil.putList(this,"classList",new ArrayList<>());

        }

        SharedPreferencesUtil.putString(this, "student", newLoginBean.getUserRealName());
        SharedPreferencesUtil.putInt(this, "LimitServiceTime", newLoginBean.LimitServiceTime);
        SharedPreferencesUtil.putInt(this, "vip", newLoginBean.getVip());
        SharedPreferencesUtil.putInt(this, "vipSource", newLoginBean.VipSource);
        SharedPreferencesUtil.putInt(this, "oldVip", oldVip);
        SharedPreferencesUtil.putInt(this, "remainDay", remainDay);
        SharedPreferencesUtil.putString(LoginActivity.this, "userId", String.valueOf(userId));
        SharedPreferencesUtil.putString(LoginActivity.this, "username", username);
        SharedPreferencesUtil.putString(LoginActivity.this, "kfUserName", newLoginBean.getUserName());
        SharedPreferencesUtil.putString(LoginActivity.this, "password", password);
        SharedPreferencesUtil.putString(LoginActivity.this, "gender", newLoginBean.HeadImage);
        SharedPreferencesUtil.putString(LoginActivity.this, "phone", newLoginBean.Phone);
        SharedPreferencesUtil.putString(LoginActivity.this, "token", newLoginBean.Token);
        SharedPreferencesUtil.putInt(this,"loginType",loginType);
        SharedPreferencesUtil.putInt(this, "isBindPhone", newLoginBean.getIsBindPhone());
        SharedPreferencesUtil.putInt(this, "vipCount", newLoginBean.getVipCount());
        SharedPreferencesUtil.putInt(this, "loginDays", loginDays);
        SharedPreferencesUtil.putInt(this, "isBindTeacher", newLoginBean.getIsBind());
        SharedPreferencesUtil.putString(this, "TeachingMaterialName", newLoginBean.getTeachingMaterialName());
        SharedPreferencesUtil.putString(this, "SystemTag", newLoginBean.SystemTag);
        SharedPreferencesUtil.putString(this, "auth", newLoginBean.Auth);
        SharedPreferencesUtil.putString(this,"vipEndTime",newLoginBean.VipEndTime);

        if (isSmallLogin()) {
            LoginModeUtils.markSmallLogin(LoginActivity.this);
        }
        // Moves the account to the front of the saved list. Example: with [a, b, c], logging in as
        // b removes index 1 and gives [b, a, c]; a new user d gives [d, a, b, c].
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            List<UserListBean> userList = (List<UserListBean>) SharedPreferencesUtil.getList(this, "userList");
            if (!userList.isEmpty()) {
                int index = 0;
                boolean exist = false;
                for (; index < userList.size(); index++) {
                    UserListBean userListBean = userList.get(index);
                    if (TextUtils.equals(userListBean.userName, username)) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    userList.add(0, new UserListBean(username, password, newLoginBean.getUserRealName()));
                } else {
                    userList.remove(index);
                    userList.add(0, new UserListBean(username, password, newLoginBean.getUserRealName()));
                }
            } else {
                userList = new ArrayList<>();
                userList.add(new UserListBean(username, password, newLoginBean.getUserRealName()));
            }
            SharedPreferencesUtil.putList(this, "userList", userList);
        }
        // Login is not finished here. Navigation waits for onUserInfoLoaded, and this presenter is
        // disposed in onDestroy.
        classPresenter = new RechargePresenter(this);
        //查询金币余额
        classPresenter.loadUserInfo(String.valueOf(userId));

    }
    /**
     * Treats the time as milliseconds and returns hours and minutes. Example: 90,060,000 leaves a
     * day remainder of 3,660,000, which gives 1 hour and 1 minute; adding 1 day × 24 makes 25
     * hours, so the result is "25时01分".
     */
    public String formatTime(long time) {
        // Whole days count as 24 hours each, so the hours may pass 24
        long dayRemainder = time - time / (24 * 60 * 60 * 1000) * (24 * 60 * 60 * 1000);
        long hours = dayRemainder / (60 * 60 * 1000);
        long minutes = (dayRemainder - hours * (60 * 60 * 1000)) / (60 * 1000);
        hours += time / (24 * 60 * 60 * 1000) * 24;
        return (hours < 10 ? "0" + hours : "" + hours) + "时" + (minutes < 10 ? "0" + minutes : "" + minutes) + "分";
    }
    /**
     * Any thrown error is reported as a timeout. The loading dialog closes and the update check
     * runs again, just as it does on a failure code.
     */
    @Override
    public void onFaild(Throwable throwable) {

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
        mStateLayout.showSuccessView();
        Toast.makeText(this, "登录超时", Toast.LENGTH_SHORT).show();
        checkVersion();

    }

    /**
     * Releases what this screen started: the presenter, the code countdown, the recharge presenter
     * (present only after a successful login) and the download receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();

        if (codeTimer != null) {//销毁倒计时
            codeTimer.cancel();
            codeTimer = null;
        }
        if (classPresenter != null) {
            classPresenter.dispose();
        }
        unregisterDownloadReceiver();
    }

    /**
     * After registration the screen returns to account mode, with the password and SMS code fields
     * cleared.
     */
    @Subscribe
    public void onEvent(RegistSuccessBean registSuccessBean) {
        loginType = 0;
        mLlPwd.setVisibility(View.VISIBLE);
        mLlPhone.setVisibility(View.GONE);
        mEtPassword.setText("");
        mEtYzm.setText("");
    }

    /**
     * The old timer is cancelled first, so only one countdown drives the button. It runs for 60
     * seconds in 1-second ticks.
     */
    private void startCountDown() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        codeTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    if (mTvGetcode != null) {
                        mTvGetcode.setEnabled(false);
                        // Integer division drops the fraction, so 59,400 ms left shows as "59s".
                        mTvGetcode.setText(millisUntilFinished / 1000 + "s");
                        mTvGetcode.setBackgroundResource(R.drawable.gradient_bg_cccccc_remind);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    if (mTvGetcode != null) {
                        mTvGetcode.setEnabled(true);
                        mTvGetcode.setText("重新获取");
                        mTvGetcode.setBackgroundResource(R.drawable.gradient_bg_common_remind);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        codeTimer.start();
    }
    /**
     * Second half of a successful login. It reads the vip, oldVip and userId values that
     * onLoginSuccess stored, and then either shows the VIP prompt or navigates.
     */
    @Override
    public void onUserInfoLoaded(NewUserInfoBean newUserInfoBean) {
        // Code "0000" stores the gold balance, finished tasks, address and formatted practice
        // time. Any other reply skips these writes, but navigation below still goes ahead.
        if (newUserInfoBean != null && newUserInfoBean.getCode().equals("0000")) {
            goldNum = newUserInfoBean.getGoldNum();
            // The balance is kept with two decimals; for example, 12.5 is stored as "12.50".
            SharedPreferencesUtil.putString(LoginActivity.this, "mGoldNum", "" + new DecimalFormat("0.00").format(goldNum));
            SharedPreferencesUtil.putString(LoginActivity.this, "finishTask", "" + newUserInfoBean.getFinishTask());
            SharedPreferencesUtil.putString(LoginActivity.this, "addr", newUserInfoBean.getAddr());
            SharedPreferencesUtil.putString(LoginActivity.this, "formatTime", formatTime(newUserInfoBean.getPracticeTime()));
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
        if (this instanceof ZtLoginActivity || CommonUtils.isZtMode(this)) {
            ZtMainActivity.show(this);
            finish();
        } else {
            int vip = SharedPreferencesUtil.getInt(this, "vip", -1);
            int oldVip = SharedPreferencesUtil.getInt(this, "oldVip", -1);
            String mUserId = SharedPreferencesUtil.getString(this, "userId");
            // The prompt flags are keyed per user by prefixing the user id. A user whose flag is
            // already true skips the prompt.
            boolean isShow = SharedPreferencesUtil.getBoolean(this, mUserId+"showDebug", false);
            boolean isShowRelease = SharedPreferencesUtil.getBoolean(this, mUserId+"showRelease", false);
            // The prompt appears when vip is -1 and the debug flag is unset, or when vip is 0,
            // oldVip is -1 and the release flag is unset. Every other case navigates straight away
            // by the same rules as the prompt's action button.
            if (vip == -1 && !isShow) {
                showPromptDialog(vip);
            }else if(vip==0 && oldVip==-1 && !isShowRelease){
                showPromptDialog(vip);
            } else {
                if (CommonUtils.isSmallMode(this)) {
                    goToMain();
                    finish();
                } else {
                    if(vip==-1){
                        Intent intent = new Intent(this, HomeworkListActivity.class);
                        intent.putExtra("grennVersion",true);
                        startActivity(intent);
                        finish();
                    }else {
                        goToNewMain();
                        finish();
                    }

                }
            }
        }
    }

    /**
     * A login finished in LoginWebActivity closes this screen as well.
     */
    @Subscribe
    public void onEvent(WebLoginSuccessEvent webLoginSuccessEvent) {
        LoginActivity.this.finish();
    }

    @Override
    public void onChangeGoldSuccess(ChangGoldBean changGoldBean) {

    }

    @Override
    public void onGoldPriceListLoaded(PayGoldPriceListBean payGoldPriceListBean) {

    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // After the permission is granted, the update prompt is shown again when there is
                // a URL and the versions differ. The test here is string inequality, not the
                // compareVersion ordering used in checkVersion.
                if (!TextUtils.isEmpty(downloadUrl) && !newVersion.equals(currentVersion) && !isUpdateExemptAccount()) {
                    showUpdateDialog(updateContent, downloadUrl);
                }
            } else {
                Toast.makeText(this, "权限被拒绝了,可能无法进行app更新", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Clickable part of the agreement sentence. Type 1 opens the privacy page, type 2 the service
     * page, and any other value does nothing.
     */
    class AgreementSpan extends ClickableSpan {
        private int type;

        public AgreementSpan(int type) {
            this.type = type;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (type == 1) {
                PrivacyActivity.show(LoginActivity.this);
            } else if (type == 2) {
                ServiceActivity.show(LoginActivity.this);
            }
        }

        /**
         * Skipping the superclass call removes both the underline and the default link colour; the
         * separate ForegroundColorSpan supplies the colour instead.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    @Override
    public void onBackPressed() {
        // While a forced update dialog is open, Back does nothing, so the user can only update.
        if (forceUpdate && updateDialog != null && updateDialog.isShowing()) {
            return;
        }
        super.onBackPressed();
    }
}

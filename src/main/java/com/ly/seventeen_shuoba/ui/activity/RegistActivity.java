/*
 * Drives a phone-number registration screen: the user requests a verification code, fills in the
 * password twice, a name and a class, then submits. The click handlers and updateEnterButton copy
 * the input text into shared String fields, and requestAuthCode and submitRegister read those
 * fields, so each request depends on a fresh read just before it. A successful code request starts
 * a 60-second countdown that locks the get-code view. A successful registration posts an event and
 * then closes the screen. Both network calls go through ApiClient with its SCHEDULERS transformer,
 * and their results arrive in anonymous Observers.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.AuthCodeBean;
import com.ly.seventeen_shuoba.bean.RegistBean;
import com.ly.seventeen_shuoba.bean.RegistSuccessBean;
import com.ly.seventeen_shuoba.bean.UserRegisterForm;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class RegistActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.et_psw)
    EditText mEtPsw;
    @BindView(R.id.et_psw_again)
    EditText mEtPswAgain;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.tv_login)
    TextView mTvLogin;

    /**
     * Snapshot fields, overwritten from the inputs on every submit click and on every text change
     * through updateEnterButton. submitRegister builds its form from whatever they hold at that
     * moment.
     */
    private String realName;
    private String password;
    private String passwordAgain;
    private String authCode;
    private String phone;

    /**
     * Holds the running countdown, if there is one. startCountDown replaces it and onDestroy
     * cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Created in initView. It is shown only while a registration request is pending and is
     * dismissed on a response or an error.
     */
    private MessageDialog loadingDialog;
    /**
     * Read only on the submit click. It may be empty and is sent as is.
     */
    private String classNumber;
    @BindView(R.id.et_class)
    EditText mEtClass;

    @Override
    protected View getSuccView() {

        // Handed to BaseActivity as the content view. It is inflated without a parent, so
        // attaching it is left to the caller.
        return LayoutInflater.from(this).inflate(R.layout.activity_regist, null, false);
    }

    // The `bean -> bean` step of the request chain, as AuthCodeMapper2 calls it.
    static AuthCodeBean identity(AuthCodeBean bean) {
        return bean;
    }

    // The `bean -> bean` step of the request chain, as RegistResultFunction calls it.
    static RegistBean identity(RegistBean bean) {
        return bean;
    }

    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        // Goes straight to the content state, because the screen has nothing to load first.
        mStateLayout.showSuccessView();
        loadingDialog = new MessageDialog(this);
        // White status bar with light-mode (dark) icons, so the icons stay visible against the
        // white background.
        qiu.niorgai.StatusBarCompat.setStatusBarColor(this, androidx.core.content.ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this,true);

        mTvBack.setOnClickListener(v -> finish());
        // The phone is checked only for being non-empty and exactly 11 characters after trimming.
        // For example, a 12-character entry shows an error toast and sends nothing.
        mTvGetcode.setOnClickListener(v -> {
            // Stored in the shared field because requestAuthCode reads phone instead of taking it
            // as a parameter.
            phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(RegistActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            if (phone.length() != 11) {
                Toast.makeText(RegistActivity.this, "输入的手机号有误", Toast.LENGTH_SHORT).show();
                return;
            }
            requestAuthCode();
        });
        mBtnEnter.setOnClickListener(v -> {
            // Re-reads every input instead of relying on earlier snapshots, so the checks below
            // see the current text.
            password = mEtPsw.getText().toString().trim();
            passwordAgain = mEtPswAgain.getText().toString().trim();
            authCode = mEtAuthCode.getText().toString().trim();
            phone = mEtPhone.getText().toString().trim();
            realName = mEtName.getText().toString().trim();
            classNumber = mEtClass.getText().toString().trim();
            // The checks run in a fixed order and return at the first failure, so only one toast
            // appears. For example, an empty phone together with mismatched passwords reports only
            // the phone.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(RegistActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(RegistActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(passwordAgain)) {
                Toast.makeText(RegistActivity.this, "密码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(authCode)) {
                Toast.makeText(RegistActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
            // Compared after trimming, so two entries that differ only in surrounding spaces count
            // as equal.
            if (!password.equals(passwordAgain)) {
                Toast.makeText(RegistActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(realName)) {
                Toast.makeText(RegistActivity.this, "姓名不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // The dialog is shown before submitRegister so it stays visible while the request
            // runs. The response handlers dismiss it.
            loadingDialog.showSafely();
            loadingDialog.setMessage("正在注册...");
            submitRegister();

        });

        // Each of the five watched inputs recomputes the button look after every edit. Only
        // afterTextChanged does any work.
        mEtPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnterButton();
            }
        });
        mEtPswAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnterButton();
            }
        });
        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnterButton();
            }
        });
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnterButton();
            }
        });
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateEnterButton();
            }
        });
        // Replaces this screen with LoginActivity. finish only schedules the close, so starting
        // the next activity after it still works.
        mTvLogin.setOnClickListener(v -> {
            finish();
            startActivity(new Intent(RegistActivity.this,LoginActivity.class));
        });

    }

    /**
     * Builds the form from the shared snapshot fields, so it must run right after the submit click
     * has refreshed and validated them. userType 1 and regChannel 2 are fixed values sent with
     * every registration.
     */
    private void submitRegister() {
        UserRegisterForm userRegisterForm = new UserRegisterForm();
        userRegisterForm.setPhone(phone);
        userRegisterForm.setPswWord(password);
        userRegisterForm.setPswWord2(passwordAgain);
        userRegisterForm.setVerify(authCode);
        userRegisterForm.setUserType(1);
        userRegisterForm.setRegChannel(2);
        userRegisterForm.setRealName(realName);
        // The class number is written to the public field directly, while the other values go
        // through setters.
        userRegisterForm.ClassNumber = classNumber;
        ApiClient.getInstance("https://user.service.example/usermediate/").create(ApiService.class)
                .regist(userRegisterForm)
                .map(registBean -> registBean)
                .compose(ApiClient.SCHEDULERS)
                .subscribe(new Observer<RegistBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(RegistBean bean) {
                        // Here success is the string code "0000", unlike the auth-code response,
                        // which compares an int with 0.
                        String code = bean.getCode();
                        // The dialog is closed before branching, so both the success path and the
                        // failure path close it.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }
                        if (code.equals("0000")) {
                            Toast.makeText(RegistActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            // Posts on the default EventBus before finishing, so any registered
                            // subscriber hears about the new account while this screen closes.
                            org.greenrobot.eventbus.EventBus.getDefault().post(new RegistSuccessBean());
                            finish();
                        } else {
                            if (loadingDialog != null && loadingDialog.isShowing()) {
                                loadingDialog.dismissSafely();
                            }
                            // On failure, the server's message text is shown as the toast.
                            Toast.makeText(RegistActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {


                        // A transport or parse error only closes the dialog. No toast is shown on
                        // this path.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissSafely();
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });

    }

    /**
     * Only switches the button's background between the enabled and disabled drawables. The button
     * stays clickable, so the submit handler's own checks are what stop incomplete input. As a
     * side effect it overwrites the shared snapshot fields. The class number plays no part in this
     * check.
     */
    public void updateEnterButton() {
        password = mEtPsw.getText().toString().trim();
        passwordAgain = mEtPswAgain.getText().toString().trim();
        authCode = mEtAuthCode.getText().toString().trim();
        phone = mEtPhone.getText().toString().trim();
        realName = mEtName.getText().toString().trim();

        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordAgain) && !TextUtils.isEmpty(authCode) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(realName)) {
            mBtnEnter.setBackgroundResource(R.drawable.bg_btn_enter_enabled);
        } else {
            mBtnEnter.setBackgroundResource(R.drawable.bg_btn_enter_disabled);
        }

    }

    /**
     * Sends the phone from the shared field with a fixed second argument of 1. A code of 0 shows
     * the server message and starts the countdown. Any other code shows the message without
     * locking the view.
     */
    private void requestAuthCode() {
        ApiClient.getInstance("https://user.service.example/usermediate/").create(ApiService.class)
                .getAuthCode(phone, 1)
                .map(authCodeBean -> authCodeBean)
                .compose(ApiClient.SCHEDULERS)
                .subscribe(new Observer<AuthCodeBean>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(AuthCodeBean bean) {
                        if (bean.getCode() == 0) {
                            ToastUtil.show(RegistActivity.this, bean.getMessage());
                            startCountDown();
                        } else {
                            ToastUtil.show(RegistActivity.this, bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // A network or parse failure shows a fixed toast and does not start the
                        // countdown, so the user can try again at once.
                        ToastUtil.show(RegistActivity.this, "验证码获取失败");
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    private void startCountDown() {
        // Cancels any running timer first so that two timers never write the view at once, for
        // example after a second successful request.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 60 000 ms in total with a tick every 1 000 ms.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override

            public void onTick(long millisUntilFinished) {
                try {
                    mTvGetcode.setEnabled(false);
                    // Integer division drops the remainder, so 59 400 ms left shows "59s".
                    mTvGetcode.setText(millisUntilFinished / 1000 + "s");
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_counting_stroke);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    // Re-enables the view and restores its normal stroke so that a new code can be
                    // requested.
                    mTvGetcode.setEnabled(true);
                    mTvGetcode.setText("重新获取");
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_enabled_stroke);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so they do not run against a destroyed screen. Nulling the field
        // lets a later startCountDown begin fresh.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

/*
 * Runs a two-step password reset against a remote account service. The get-code button checks the
 * phone number, shows a shared loading dialog and requests a verification code; a success reply
 * starts a 60-second countdown that keeps the button disabled. The confirm button checks the
 * phone, code and password, then posts them as a JSON body; a success reply finishes the activity.
 * Both requests add their subscriptions to one CompositeDisposable and hide the dialog on reply or
 * error. onDestroy cuts them off together with the countdown.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.AuthCodeBean;
import com.ly.seventeen_shuoba.bean.FindPasswordBean;
import com.ly.seventeen_shuoba.bean.FindPasswordBeanJson;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import qiu.niorgai.StatusBarCompat;

public class FindPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.tv_show_error)
    TextView mTvShowError;

    /**
     * Holds the subscription of every request made here and is disposed in onDestroy, so no reply
     * reaches a destroyed activity.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private CountDownTimer mCountDownTimer;
    /**
     * Created on the first click of either button and reused for both requests.
     */
    private MessageDialog mLoadingDialog;
    /**
     * These three values are read from the inputs at click time and kept here for the request
     * methods, which take no arguments.
     */
    private String mPhone;
    private String mAuthCode;
    private String mPassword;

    // 提交找回密码请求
    private void bindAccount() {
        FindPasswordBeanJson rawData = new FindPasswordBeanJson();
        rawData.setToken("1234");
        rawData.setPassWord(mPassword);
        rawData.setPhone(mPhone);
        rawData.setVerify(mAuthCode);

        String json = new Gson().toJson(rawData);
        // RequestBody 的第二个参数，可以是 String, byte[], File
        RequestBody raw = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        // Builds a client for the account service base URL, passes the response through unchanged
        // and applies the shared TRANSFORMER before subscribing.
        ApiClient.forBaseUrl("https://user.account.example/usermediate/")
                .create(ApiService.class)
                .FindPassword(raw)
                .map(bean -> bean)
                .compose(ApiClient.TRANSFORMER)
                .subscribe(new Observer<FindPasswordBean>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(FindPasswordBean findBean) {
                        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismissSafely();
                        }
                        // Success is the string code "0000"; any other code keeps the user on the
                        // form and shows the server's message. The auth-code reply uses the
                        // integer 0 instead.
                        if (findBean.getCode().equals("0000")) {
                            ToastUtil.show(FindPasswordActivity.this, findBean.getMessage());
                            finish();
                        } else {
                            ToastUtil.show(FindPasswordActivity.this, findBean.getMessage());
                        }
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Adding the disposable here is what lets onDestroy cancel a request that
                        // is still in flight.
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismissSafely();
                        }
                        // Network or parsing failures land here with a generic retry message. The
                        // dialog is hidden first so the form stays usable.
                        ToastUtil.show(FindPasswordActivity.this, "服务器连接失败，稍后重试");
                    }

                });
    }

    private void requestAuthCode() {
        ApiClient.forBaseUrl("https://user.account.example/usermediate/")
                .create(ApiService.class)
                .getAuthCode(mPhone, 2)
                .map(bean -> bean)
                .compose(ApiClient.TRANSFORMER)
                .subscribe(new Observer<AuthCodeBean>() {

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(AuthCodeBean t) {
                        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismissSafely();
                        }
                        // Only code 0 starts the countdown, but the server's message is shown for
                        // success and failure alike.
                        if (t.getCode() == 0) {
                            //开始倒计时
                            startCountdown();
                        }
                        ToastUtil.show(FindPasswordActivity.this, t.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mCompositeDisposable.add(disposable);
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                            mLoadingDialog.dismissSafely();
                        }
                        System.out.println(t);
                        ToastUtil.show(FindPasswordActivity.this, "服务器连接失败，稍后重试");
                    }
                });
    }

    private void startCountdown() {
        // Runs for 60 seconds and ticks once a second. The label shows whole seconds remaining;
        // for example, 42700 ms left gives 42700 / 1000 = 42, shown as "42s".
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 倒计时进行中，按钮不可用，并显示剩余时间
                try {
                    // Disabling the view stops a new code request while the countdown runs.
                    mTvGetcode.setEnabled(false);
                    mTvGetcode.setText((millisUntilFinished / 1000) + "s");
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_counting);
                    // The second setBackgroundResource replaces the first, so the stroke drawable
                    // is the one shown.
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_counting_stroke);
                } catch (Exception t) {
                    // Any exception from updating the view is printed instead of escaping the
                    // timer callback.
                    t.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                // 倒计时结束，按钮可用，文字恢复
                try {
                    // Re-enables the button so the user can ask for another code.
                    mTvGetcode.setEnabled(true);
                    mTvGetcode.setText("重新获取");
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_enabled);
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_enabled_stroke);
                } catch (Exception t) {
                    t.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_find_password, null, false);
    }

    // The `bean -> bean` step of the request chain, as FindPasswordMapper calls it.
    static FindPasswordBean identity(FindPasswordBean bean) {
        return bean;
    }

    // The `bean -> bean` step of the request chain, as FindPasswordAuthCodeFunction calls it.
    static AuthCodeBean identity(AuthCodeBean bean) {
        return bean;
    }

    /**
     * Left empty because initView shows the form as the success view directly, so there is no load
     * here to retry.
     */
    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setLightStatusBar(this, true);
        mStateLayout.showSuccessView();

        // The error notice is shown only when the starter passes showerror = 1. A missing extra
        // reads as -1 and hides it.
        if (getIntent().getIntExtra("showerror", -1) == 1) {
            mTvShowError.setVisibility(View.VISIBLE);
        } else {
            mTvShowError.setVisibility(View.GONE);
        }

        mTvBack.setOnClickListener(v -> {
            finish();
        });
        mTvForget.setOnClickListener(v -> {
            ForgetPwdActivity.show(this);
        });
        mTvGetcode.setOnClickListener(v -> {
            mPhone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mPhone)) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only the length is checked, so any 11-character trimmed input passes, whether or not
            // it is all digits.
            if (mPhone.length() != 11) {
                Toast.makeText(this, "输入的手机号有误", Toast.LENGTH_SHORT).show();
                return;
            }
            if (null == mLoadingDialog) {
                mLoadingDialog = new MessageDialog(this);
            }
            mLoadingDialog.showSafely();
            requestAuthCode();
        });
        // Checks run in a fixed order: phone, code, then password. The first failure shows its
        // message and stops without sending a request.
        mBtnEnter.setOnClickListener(v -> {
            mPhone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mPhone)) {
                ToastUtil.show(this, "请输入手机号");
                return;
            }
            if (mPhone.length() != 11) {
                ToastUtil.show(this, "输入的手机号有误");
                return;
            }
            mAuthCode = mEtAuthCode.getText().toString().trim();
            if (TextUtils.isEmpty(mAuthCode)) {
                ToastUtil.show(this, "请输入验证码");
                return;
            }
            // The password is trimmed like the other fields, so leading or trailing spaces are not
            // sent.
            mPassword = mEtPassword.getText().toString().trim();
            if (TextUtils.isEmpty(mPassword)) {
                ToastUtil.show(this, "请输入登录密码");
                return;
            }
            if (null == mLoadingDialog) {
                mLoadingDialog = new MessageDialog(this);
            }
            // The dialog stays up until onNext or onError in bindAccount dismisses it.
            mLoadingDialog.showSafely();
            bindAccount();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在Activity或Fragment销毁时，记得取消倒计时，防止内存泄漏
        if (null != mCountDownTimer) {
            // Cancelling stops further ticks that would update the label after the activity is
            // destroyed.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        // Disposing cuts off any request still in flight, so its onNext and onError no longer run.
        mCompositeDisposable.dispose();
    }
}

/*
 * Screen that links a phone number to the stored user. The get-code link validates the number and
 * requests a verification code, starting a 60-second countdown on success. The submit button
 * validates the number and the code and posts them as JSON; on a "0000" reply it saves the phone
 * and an isBindPhone value of 1 to preferences, posts a BindPhoneEvent and closes. Both requests
 * share loadingDialog and this class's own compositeSubscription, which onDestroy clears after
 * cancelling the timer.
 */
package com.ly.seventeen_shuoba.ui.activity;


import com.ly.seventeen_shuoba.R;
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

import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.AuthCodeBean;
import com.ly.seventeen_shuoba.bean.BindPhoneBean;
import com.ly.seventeen_shuoba.bean.BindPhoneBeanJson;
import com.ly.seventeen_shuoba.bean.BindPhoneEvent;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.widget.MessageDialog;

import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;

import qiu.niorgai.StatusBarCompat;

/**
 * @desc: 绑定手机
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_authCode)
    EditText mEtAuthCode;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;

    /**
     * Trimmed number from the last click on either button. requestAuthCode, submitBindPhone and
     * the bind success handler read it from this field rather than from the EditText.
     */
    private String phone;
    /**
     * Separate from BaseActivity's mCompositeSubscription; only this class's onDestroy clears it.
     */
    private CompositeDisposable compositeSubscription = new CompositeDisposable();
    private String userId;
    private CountDownTimer countDownTimer;
    private String authCode;
    /**
     * Created on first use by either click handler and reused after that. Both requests dismiss it
     * only if it is showing.
     */
    private MessageDialog loadingDialog;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_bind_phone, null, false);
    }

    @Override
    protected void initView() {
        //设置状态栏的颜色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));

        // The form needs no data, so the loading state from BaseActivity is replaced at once.
        mStateLayout.showCustom();
        // Read once here and sent unchanged as the user id by submitBindPhone.
        userId = SharedPreferencesUtil.getString2(this, "userId");

        //返回
        mTvBack.setOnClickListener(v -> finish());

        //获取验证码
        mTvGetcode.setOnClickListener(v -> {
            phone = mEtPhone.getText().toString().trim();
            // Only emptiness and the trimmed length are checked: a 10-character entry is rejected,
            // and any 11 characters pass.
            if (TextUtils.isEmpty(phone)) {
                Toast.makeText(BindPhoneActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                return;
            } else if (phone.length() != 11) {
                Toast.makeText(BindPhoneActivity.this, "输入的手机号有误", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (loadingDialog == null) {
                    loadingDialog = new MessageDialog(this);
                }
                // The dialog is shown before the request starts and is dismissed in onNext or
                // onError.
                loadingDialog.showDialog();
                requestAuthCode();
            }
        });

        //提交绑定
        mBtnEnter.setOnClickListener(v -> {
            phone = mEtPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show(this, "请输入手机号");
                return;
            } else if (phone.length() != 11) {
                ToastUtil.show(this, "输入的手机号有误");
                return;
            }

            // The code must not be empty, but its length is not checked. The phone is read and
            // validated again because it may have changed since the code was requested.
            authCode = mEtAuthCode.getText().toString().trim();
            if (TextUtils.isEmpty(authCode)) {
                ToastUtil.show(this, "请输入验证码");
                return;
            } else {
                if (loadingDialog == null) {
                    loadingDialog = new MessageDialog(this);
                }
                loadingDialog.showDialog();
                submitBindPhone();
            }
        });
    }

    // The `bean -> bean` step of the request chain, as AuthCodeMapper calls it.
    static AuthCodeBean onAuthCodeResult(AuthCodeBean bean) {
        return bean;
    }

    // The `bean -> bean` step of the request chain, as BindPhoneMapper calls it.
    static BindPhoneBean onBindPhoneResult(BindPhoneBean bean) {
        return bean;
    }

    @Override
    protected void reLoad() {

    }

    private void submitBindPhone() {
        BindPhoneBeanJson phoneBeanJson = new BindPhoneBeanJson();
        phoneBeanJson.setToken("1234");
        phoneBeanJson.setPhone(phone);
        phoneBeanJson.setUserId(userId);
        phoneBeanJson.setVerify(authCode);
        String json = new Gson().toJson(phoneBeanJson);

        // The Gson output is sent as a UTF-8 JSON body.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                json);

        ApiClient.getClient("https://user.example/usermediate/")
                .create(ApiService.class)
                .bindPhone(requestBody)
                .map(bindPhoneBean -> bindPhoneBean)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<BindPhoneBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so that onDestroy's clear disposes a request still in flight,
                        // and its callbacks do not run after the screen is gone.
                        compositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(BindPhoneBean bindPhoneBean) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }

                        // Success here is the string code "0000", while the auth-code reply uses
                        // the number 0. Any other code only shows the server message and keeps the
                        // form open.
                        if (bindPhoneBean.getCode().equals("0000")) {
                            ToastUtil.show(BindPhoneActivity.this, bindPhoneBean.getMessage());
                            SharedPreferencesUtil.putString(BindPhoneActivity.this, "phone", phone);
                            SharedPreferencesUtil.putInt(BindPhoneActivity.this, "isBindPhone", 1);
                            EventBus.getDefault().post(new BindPhoneEvent());
                            finish();
                        } else {
                            ToastUtil.show(BindPhoneActivity.this, bindPhoneBean.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        ToastUtil.show(BindPhoneActivity.this, "服务器连接失败，稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void requestAuthCode() {
        ApiClient.getClient("https://user.example/usermediate/")
                .create(ApiService.class)
                .getAuthCode(phone, 9)
                .map(authCodeBean -> authCodeBean)
                .compose(ApiClient.schedulersTransformer)
                .subscribe(new Observer<AuthCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeSubscription.add(d);
                    }

                    @Override
                    public void onNext(AuthCodeBean authCodeBean) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }

                        // The countdown starts only for code 0, but the server message is shown
                        // either way.
                        if (authCodeBean.getCode() == 0) {
                            startCountDown();
                        }
                        ToastUtil.show(BindPhoneActivity.this, authCodeBean.getMessage());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        System.out.println(throwable);
                        ToastUtil.show(BindPhoneActivity.this, "服务器连接失败，稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void startCountDown() {
        // Runs for 60 seconds with a tick about every second. onTick receives the milliseconds
        // left and shows them as whole seconds by integer division, so 42350 ms shows as
        // "重新获取(42)".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                // View updates are wrapped so that an exception during a tick is only printed and
                // the timer keeps running.
                try {
                    // The link stays disabled while the countdown runs, so it cannot send another
                    // code request until onFinish enables it again.
                    mTvGetcode.setEnabled(false);
                    mTvGetcode.setText("重新获取(" + (l / 1000) + ")");
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_counting);
                    mTvGetcode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_getcode_counting));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    mTvGetcode.setEnabled(true);
                    mTvGetcode.setText("重新获取");
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_enabled);
                    mTvGetcode.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.color_getcode_enabled));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so that no tick touches the views after destruction. This class's
        // own container is cleared after the base one.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        compositeSubscription.clear();
    }
}

/*
 * Lets a user reset the account password with a code sent to the phone number stored in shared
 * preferences. initView shows that number masked and watches the three inputs, so submit is
 * enabled only while each holds text. Tapping the get-code view requests a code and, on a success
 * reply, starts a 60-second countdown that disables the view. Submitting checks that the two new
 * passwords match, posts them with the code as JSON, and on success saves the new password to
 * preferences, including the matching stored user entry, then closes. Both requests add their
 * subscriptions to one CompositeDisposable, which onDestroy clears along with the timer.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.api.ApiClient;
import com.ly.seventeen_shuoba.api.ApiService;
import com.ly.seventeen_shuoba.bean.AuthCodeBean;
import com.ly.seventeen_shuoba.bean.FindPasswordBean;
import com.ly.seventeen_shuoba.bean.FindPasswordBeanJson;
import com.ly.seventeen_shuoba.bean.UserListBean;
import com.ly.seventeen_shuoba.utils.ToastUtil;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.List;

import qiu.niorgai.StatusBarCompat;

public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.et_auth_code)
    EditText mEtAuthCode;
    @BindView(R.id.et_new_password)
    EditText mEtNewPassword;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.et_new_password_again)
    EditText mEtNewPasswordAgain;
    @BindView(R.id.btn_enter)
    Button mBtnEnter;

    /**
     * Set in initView and then reused unchanged as the phone for both the code request and the
     * submit request.
     */
    private String phone;

    /**
     * At most one timer runs: startCountDown cancels any running one before replacing it, and
     * onDestroy cancels it and drops it.
     */
    private CountDownTimer countDownTimer; // 倒计时

    /**
     * Collects the subscription of every request started here so onDestroy can dispose of any that
     * are still pending.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void initView() {

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorWhite));
        mStateLayout.showSuccessView();

        try {
            //从sp中获取手机号，中间四位用*遮住
            phone = SharedPreferencesUtil.getString2(this, "phone");
            // Keeps the first three characters and everything from index 7 on; for example
            // 12345678901 becomes 123****8901. A number shorter than seven characters throws here,
            // the catch below swallows it, and the masked text is never set.
            String phoneStringBuilder = new StringBuilder().append(phone, 0, 3).append("****").append(phone.substring(7)).toString();
            mTvPhone.setText(phoneStringBuilder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 验证码、新密码、重复新密码输入框添加监听
        mEtAuthCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every edit, so the button state always matches the current contents
                // of all three fields; the other two watchers do the same.
                updateSubmitButton();
            }
        });
        mEtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
        mEtNewPasswordAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitButton();
            }
        });
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_change_password, null, false);
    }

    // The `bean -> bean` step of the request chain, as AuthCodeCheckFunction calls it.
    static AuthCodeBean identity(AuthCodeBean bean) {
        return bean;
    }

    // The `bean -> bean` step of the request chain, as FindPasswordCheckFunction calls it.
    static FindPasswordBean identity(FindPasswordBean bean) {
        return bean;
    }

    @Override
    protected void reLoad() {

    }

    @OnClick({R.id.tv_getcode, R.id.btn_enter, R.id.tv_back})
    public void onViewClicked(View view) {
        // Handles all three clicks that the binding class routes here, chosen by the clicked
        // view's id.
        switch (view.getId()) {

            case R.id.tv_getcode:
                requestAuthCode();
                break;

            case R.id.tv_back:
                finish();
                break;

            case R.id.btn_enter:
                // Both entries are trimmed before the comparison, so " abc" and "abc " count as
                // equal, and the trimmed value is what gets sent.
                String newPassword = mEtNewPassword.getText().toString().trim();
                String newPassword_again = mEtNewPasswordAgain.getText().toString().trim();
                if (!TextUtils.equals(newPassword, newPassword_again)) {
                    Toast.makeText(this, "密码不一致，请重新输入", Toast.LENGTH_SHORT).show();
                    // Leaves the switch without submitting; the entered values stay in place for
                    // the user to correct.
                    break;
                }
                submitNewPassword();
                break;
        }
    }

    /**
     * 请求验证码
     */
    private void requestAuthCode() {
        // A new service instance is created for each request.
        ApiService apiService = ApiClient.getClient("https://user.example/usermediate/").create(ApiService.class);
        apiService.getAuthCode(phone, 2)
                .map(authCodeBean -> authCodeBean)
                .compose(ApiClient.transformer)
                .subscribe(new Observer<AuthCodeBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(AuthCodeBean authCodeBean) {
                        // Only code 0 starts the countdown, but the server message is shown either
                        // way, so a refusal reaches the user and the get-code view stays usable.
                        if (authCodeBean.getCode() == 0) {
                            startCountDown();
                        }
                        ToastUtil.show(ChangePasswordActivity.this, authCodeBean.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered so onDestroy can dispose of the request if the activity
                        // closes before the reply arrives.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows the same generic message, and no countdown starts, so
                        // the user can tap again right away.
                        System.out.println(e);
                        ToastUtil.show(ChangePasswordActivity.this, "服务器连接失败，稍后重试");
                    }

                });
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {

        // Cancelling first stops two timers from writing their own seconds into the same label in
        // turn.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60,000 ms in total, with a 1,000 ms interval, gives about one tick per second.
        countDownTimer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    mTvGetcode.setEnabled(false);
                    // Integer division rounds down: with 45,300 ms left, the label shows 45s.
                    mTvGetcode.setText((millisUntilFinished / 1000) + "s");
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_counting);
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_counting_stroke);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinish() {
                try {
                    // Re-enables the view so a new code can be requested; the label now reads as a
                    // retry prompt.
                    mTvGetcode.setEnabled(true);
                    mTvGetcode.setText("重新获取");
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_enabled);
                    mTvGetcode.setBackgroundResource(R.drawable.bg_getcode_enabled_stroke);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 关闭倒计时
        if (countDownTimer != null) {
            // Cancelling stops onTick and onFinish from touching views after the activity is gone.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // clear disposes of every pending request, so no onNext or onError arrives for a destroyed
        // activity, and the container can still be used afterwards.
        compositeDisposable.clear();
    }

    // 更新提交按钮的状态
    public void updateSubmitButton() {
        // Trimming means a field holding only spaces counts as empty and keeps the button
        // disabled.
        String authCode = mEtAuthCode.getText().toString().trim();
        String newPassword = mEtNewPassword.getText().toString().trim();
        String newPasswordAgain = mEtNewPasswordAgain.getText().toString().trim();
        if (TextUtils.isEmpty(authCode) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(newPasswordAgain)) {
            mBtnEnter.setEnabled(false);
        } else {
            mBtnEnter.setEnabled(true);
        }
    }

    /**
     * 提交新密码
     */
    private void submitNewPassword() {

        FindPasswordBeanJson passwordBeanJson = new FindPasswordBeanJson();
        passwordBeanJson.setToken("1234");
        String newPassword = mEtNewPassword.getText().toString().trim();
        passwordBeanJson.setPassWord(newPassword);
        // The phone comes from the value read in initView, not from any input field.
        passwordBeanJson.setPhone(phone);
        String authCode = mEtAuthCode.getText().toString().trim();
        passwordBeanJson.setVerify(authCode);
        // Gson serialises the bean's fields to JSON, and the JSON is sent with a UTF-8 JSON
        // content type.
        String json = new Gson().toJson(passwordBeanJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        ApiService apiService = ApiClient.getClient("https://user.example/usermediate/").create(ApiService.class);

        // The map lambda returns its input unchanged; the shared transformer is then applied
        // before subscribing.
        apiService.FindPassword(body)
                .map(findPasswordBean -> findPasswordBean)
                .compose(ApiClient.transformer)
                .subscribe(new Observer<FindPasswordBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(FindPasswordBean findPasswordBean) {
                        // 网络请求成功
                        if (findPasswordBean.getCode().equals("0000")) {
                            // Success means the string code "0000"; any other code only shows the
                            // server message and keeps the screen open.
                            ToastUtil.show(ChangePasswordActivity.this, findPasswordBean.getMessage());
                            SharedPreferencesUtil.putString(ChangePasswordActivity.this, "password", mEtNewPassword.getText().toString().trim()); // 修改成功，保存密码
                            //保存到userList中
                            List<UserListBean> userListBeans = SharedPreferencesUtil.getSerializableList(ChangePasswordActivity.this, "userList");
                            // The stored list is searched for the entry whose userName equals the
                            // saved username, and only the first match gets the new password.
                            String userName = SharedPreferencesUtil.getString2(ChangePasswordActivity.this, "username");
                            // An empty list is not written back, while a list with no matching
                            // user is written back unchanged.
                            if (!userListBeans.isEmpty()) {
                                for (int i = 0; i < userListBeans.size(); i++) {
                                    if (TextUtils.equals(userName, userListBeans.get(i).userName)) {
                                        userListBeans.get(i).pwd = mEtNewPassword.getText().toString().trim();
                                        break;
                                    }
                                }
                                SharedPreferencesUtil.putSerializableList(ChangePasswordActivity.this, "userList", userListBeans);
                            }
                            // The screen closes only on success, after both preference writes are
                            // done.
                            ChangePasswordActivity.this.finish();
                        } else {
                            // 修改失败
                            ToastUtil.show(ChangePasswordActivity.this, findPasswordBean.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registered in the same way as the code request, so onDestroy can cancel
                        // this one too.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the code request, the error is only shown to the user and is not
                        // printed.
                        ToastUtil.show(ChangePasswordActivity.this, "服务器连接失败，稍后重试");
                    }

                });

    }
}

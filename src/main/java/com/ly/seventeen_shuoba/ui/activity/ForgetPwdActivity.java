/*
 * Screen for finding the phone number tied to a username: the user types a username, taps find,
 * and the number returned by the server is shown in a text view. show starts it from any Context
 * with no extras. getSuccView supplies the layout, and initView styles the status bar and reveals
 * the content at once because nothing loads up front. Clicks on back and find reach onViewClicked.
 * The find branch hides the keyboard, sends the typed text to sSharedApi.getPhoneNumber and
 * handles the reply in an ActivitySubscriber tied to this activity.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.PhoneBean;
import com.ly.seventeen_shuoba.network.ActivitySubscriber;
import com.ly.seventeen_shuoba.network.RxSchedulers;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.widget.StatusBarHelper;

import qiu.niorgai.StatusBarCompat;

public class ForgetPwdActivity extends BaseActivity {
    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.et_username)
    EditText mEtUsername;
    @BindView(R.id.tv_find)
    TextView mTvFind;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    /**
     * The screen reads nothing from its Intent, so a bare Intent is enough.
     */
    public static void show(Context context){
        context.startActivity(new Intent(context,ForgetPwdActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_forget_pwd,null,false);
    }

    /**
     * Empty, because this screen has no initial request to repeat.
     */
    @Override
    protected void reLoad() {

    }

    @Override
    protected void initView() {
        // White status bar with light mode on, so the status bar icons are drawn dark enough to
        // show against it.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarHelper.setStatusBarLightMode(this, true);

        mStateLayout.showContentView();
    }

    @OnClick({R.id.tv_back, R.id.tv_find})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_find:
                CommonUtils.hideActivityKeyboard(this, MyApplication.getInstance());
                // Sent exactly as typed, with no trimming or empty check, so an empty username
                // still makes the request.
                String phone = mEtUsername.getText().toString();
                sSharedApi.getPhoneNumber(phone)
                        .compose(RxSchedulers.applySchedulers(this))
                        .subscribe(new ActivitySubscriber<PhoneBean>(this) {

                            @Override
                            public void onResult(PhoneBean bean) {
                                // Only a code of "0000" shows the phone number; any other code,
                                // including null, which TextUtils.equals accepts, shows the server
                                // message as a toast.
                                if (TextUtils.equals("0000",bean.getCode())){
                                    mTvPhone.setText(bean.getData().getPhone());
                                }else {
                                    Toast.makeText(ForgetPwdActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                break;
        }
    }
}

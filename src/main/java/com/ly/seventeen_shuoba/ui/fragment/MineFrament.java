/*
 * Drives the profile screen: it fills account, VIP, gold balance and phone views from
 * SharedPreferences values and wires each row to an activity, dialog or action. One lazily created
 * RechargePresenter serves every path: it loads user info, loads the gold price list and exchanges
 * gold, and its results come back through the UserInfoCallback methods, which update the balance
 * text and the recharge dialog. Recharging follows a fixed order: tapping the pay text loads
 * prices and opens a GoldPriceDialog, then the inner broadcast receiver handles a "weixin" action.
 * On the first such broadcast it only assigns an order id; on later ones it submits the exchange
 * with an MD5 signature and shows a loading dialog. EventBus events refresh the avatar and VIP
 * badge, and logout blanks the stored credentials and returns to the login screen.
 */
package com.ly.seventeen_shuoba.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.MyApplication;
import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ChangGoldBean;
import com.ly.seventeen_shuoba.bean.ChangeAvatarEvent;
import com.ly.seventeen_shuoba.bean.NewUserInfoBean;
import com.ly.seventeen_shuoba.bean.PayGoldPriceListBean;
import com.ly.seventeen_shuoba.bean.RefreshVipStatus;
import com.ly.seventeen_shuoba.presenter3.RechargePresenter;
import com.ly.seventeen_shuoba.ui.activity.AboutActivity;
import com.ly.seventeen_shuoba.ui.activity.AccountManageActivity;
import com.ly.seventeen_shuoba.ui.activity.BindPhoneActivity;
import com.ly.seventeen_shuoba.ui.activity.ChangePasswordActivity;
import com.ly.seventeen_shuoba.ui.activity.CheckNetworkActivity;
import com.ly.seventeen_shuoba.ui.activity.ClickShellListActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamHistroyActivity;
import com.ly.seventeen_shuoba.ui.activity.ListeningResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.MessageListActivity;
import com.ly.seventeen_shuoba.ui.activity.MoneyActivity;
import com.ly.seventeen_shuoba.ui.activity.PayHistryActivity;
import com.ly.seventeen_shuoba.ui.activity.SetActivity;
import com.ly.seventeen_shuoba.ui.activity.VipListActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.AvatarDialogFragment;
import com.ly.seventeen_shuoba.ui.dialogfragment.CustomerServiceHintDialogFragment;
import com.ly.seventeen_shuoba.utils.CommonUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.view.UserInfoCallback;
import com.ly.seventeen_shuoba.widget.GoldPriceDialog;
import com.ly.seventeen_shuoba.widget.MessageDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.PermissionBuilder;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

import io.reactivex.disposables.CompositeDisposable;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MineFrament extends BaseFragment implements UserInfoCallback {
    /**
     * Request code for the CALL_PHONE permission, matched in onRequestPermissionsResult. callPhone
     * passes the literal 105, so the two values must stay equal.
     */
    private static final int PERMISSION_REQUEST_PHONE_CODE = 105;
    @BindView(R.id.iv_user)
    RoundedImageView mIvUser;
    @BindView(R.id.tv_student)
    TextView mTvStudent;
    @BindView(R.id.tv_school)
    TextView mTvSchool;
    @BindView(R.id.btn_enter)
    TextView mBtnEnter;
    @BindView(R.id.rl_vip)
    RelativeLayout mRlVip;
    @BindView(R.id.tv_vip)
    TextView mTvVip;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.ll_money)
    LinearLayout mLlMoney;
    @BindView(R.id.tv_pay_histroy)
    TextView mTvPayHistroy;
    @BindView(R.id.ll_pay_histroy)
    LinearLayout mLlPayHistroy;
    @BindView(R.id.ll_change_passWord)
    LinearLayout mLlChangPassWord;

    @BindView(R.id.iv_vip)
    ImageView mIvVip;
    @BindView(R.id.rl_user)
    RelativeLayout mRlUser;

    @BindView(R.id.tv_pay)
    TextView mTvPay;
    @BindView(R.id.ll_check_network)
    LinearLayout mLlCheckNetwork;
    @BindView(R.id.ll_exam_histroy)
    LinearLayout mLlExamHistroy;
    @BindView(R.id.ll_phone)
    LinearLayout mLlPhone;
    @BindView(R.id.ll_phone_bind)
    RelativeLayout mLlPhoneBind;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_cv)
    TextView mTvCv;
    /**
     * Created on first use by loadUserInfo or initView. It is disposed when the recharge dialog
     * closes, on logout and in onDestroy, but the field is never cleared, so later calls go to the
     * same instance.
     */
    private RechargePresenter presenter;
    /**
     * A new dialog is created on each tap of the pay text. onGoldPriceListLoaded and
     * onChangeGoldSuccess act on whichever instance is current, so both expect the pay text to
     * have been tapped first.
     */
    private GoldPriceDialog rechargeDialog;
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Read once in initView from the "vip" preference. 0 hides the badge and shows the join text;
     * any other value shows the badge, the card background and the member text.
     */
    private int vipState;
    private MessageDialog loadingDialog;
    private String userId;
    /**
     * Price list kept from onGoldPriceListLoaded; the receiver reads the gold coin amount at
     * selectedPriceIndex when it submits an exchange.
     */
    private List<PayGoldPriceListBean.PricesBean> goldPrices;
    private int selectedPriceIndex;
    /**
     * Stays empty until the first matching broadcast stores the current time in milliseconds as a
     * decimal string. Once set, it is reused for every later exchange request and its signature.
     */
    private String orderId;
    /**
     * The formatted balance shown in mTvMoney and passed to MoneyActivity. It starts from the
     * "mGoldNum" preference and is replaced after user info loads or an exchange succeeds.
     */
    private String goldNumText;

    /**
     * Returns the lowercase hex MD5 of the string's UTF-8 bytes, always 32 characters. Both
     * checked exceptions are rethrown unchecked; the Java platform requires MD5 and UTF-8 to be
     * present, so neither is expected at runtime.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("NoSuchAlgorithmException", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("UnsupportedEncodingException", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking turns the signed byte into 0–255, and values below 16 get a leading zero so
            // each byte takes exactly two digits. For example, byte -1 becomes 255, giving "ff",
            // and byte 10 gives "0" + "a" = "0a".
            int i = b & 0xFF;
            if (i < 0x10) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(i));
        }
        return hex.toString();
    }

    private void showCustomerService() {
        CustomerServiceHintDialogFragment dialogFragment = new CustomerServiceHintDialogFragment();
        // The Unicorn service screen opens only when the hint dialog fires its listener. The
        // ConsultSource it passes names this screen as the entry point.
        dialogFragment.setListener(() -> {
            ConsultSource source = new ConsultSource(
                    "com.ly.seventeen_shuoba.ui.fragment.MineFragment",
                    "我的",
                    "custom information string"
            );
            Unicorn.openServiceActivity(
                    mContext,
                    "客服咨询",
                    source
            );
        });
        dialogFragment.show(getChildFragmentManager(), null);
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("确定退出当前账号么?");
        builder.setCancelable(false);
        // Confirming runs the logout steps in order: stop pending presenter work, blank the stored
        // credentials and student name, open login, post the string "true" on EventBus for other
        // subscribers, finish the host activity, and finally end the Unicorn session.
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            dialogInterface.dismiss();
            presenter.dispose();
            // These keys are overwritten with empty strings rather than removed. "userId",
            // "school" and the other keys are left as they are.
            SharedPreferencesUtil.putString(mContext, "username", "");
            SharedPreferencesUtil.putString(mContext, "password", "");
            SharedPreferencesUtil.putString(mContext, "phone", "");
            SharedPreferencesUtil.putString(mContext, "student", "");
            startActivity(new Intent(mContext, LoginActivity.class));
            EventBus.getDefault().post("true");
            getActivity().finish();
            //退出七鱼
            Unicorn.logout();
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Public so other code can request a refresh. It creates the presenter if initView has not
     * done so yet, then asks for the user stored under "userId"; the answer arrives through the
     * callback methods below.
     */
    public void loadUserInfo() {
        if (presenter == null) {
            presenter = new RechargePresenter(this);
        }
        presenter.loadUserInfo(SharedPreferencesUtil.getString2(mContext, "userId"));
    }

    @Override
    public void onChangeGoldSuccess(ChangGoldBean changGoldBean) {
        // Handles the server result codes: "0000" updates the balance, "0005" and "0004" each have
        // their own message, and any other code is reported as an unknown user.
        String code = changGoldBean.getCode();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
        if (code.equals("0000")) {
            //充值成功
            float goldNum = changGoldBean.getGoldNum(); //金币余额
            // The balance is saved and shown only while the text view and the recharge dialog both
            // exist, but the success toast appears either way. Example: goldNum 12.5 formats with
            // "0.00" as "12.50", which goes to the "mGoldNum" preference, goldNumText and mTvMoney
            // before the dialog is cancelled.
            if (mTvMoney != null && rechargeDialog != null) {
                String format = new DecimalFormat("0.00").format(goldNum);
                SharedPreferencesUtil.putString(
                        MyApplication.getAppContext(),
                        "mGoldNum",
                        format
                );
                goldNumText = format;
                mTvMoney.setText(format);
                rechargeDialog.cancel();
            }
            Toast.makeText(mContext.getApplicationContext(), "充值成功", Toast.LENGTH_SHORT).show();
        } else if (code.equals("0005")) {
            //此定单已经充值过 请求失败
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismissSafely();
                Toast.makeText(mContext.getApplicationContext(), "此定单已经充值过", Toast.LENGTH_SHORT).show();
            }
        } else if (code.equals("0004")) {
            //充值认证失败
            Toast.makeText(mContext, "充值认证失败!", Toast.LENGTH_SHORT).show();
        } else {
            //无此用户
            Toast.makeText(mContext, "无此用户!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFaild(Throwable e) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissSafely();
        }
        if (mContext != null) {
            Toast.makeText(mContext.getApplicationContext(), "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View getSuccView() {
        // Inflated without a parent and not attached, so the caller decides where the content view
        // goes.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_fragment_mine, null, false);
        return view;
    }

    @Override
    protected void initView() {
        // CheckNetworkActivity opens only when both storage and phone-state permissions are
        // granted. PermissionX first shows the rationale, and for permissions that can no longer
        // be requested it offers a dialog leading to the system settings.
        mLlCheckNetwork.setOnClickListener(view -> {
            PermissionBuilder requestList = PermissionX.init(getActivity())
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
            requestList.explainReasonBeforeRequest();
            requestList.onExplainRequestReason(new NetworkPermissionRationale(this));
            requestList.onForwardToSettings((scope, deniedList) -> scope.showForwardToSettingsDialog(deniedList, "请前往设备设置页面开启存储权限", "去开启", "取消"));
            requestList.request((allGranted, grantedList, deniedList) -> {
                if (allGranted) {
                    startActivity(new Intent(mContext, CheckNetworkActivity.class));
                } else {
                    Toast.makeText(
                            getActivity(),
                            "权限被拒绝了,无法进行网速检测",
                            Toast.LENGTH_SHORT).show();
                }
            });
        });
        // Cached here because the receiver sends it with every exchange request.
        userId = SharedPreferencesUtil.getString2(mContext, "userId");
        String kfUserName = SharedPreferencesUtil.getString2(mContext, "kfUserName");
        // Choosing the account label: a stored name shorter than two characters, or one not
        // starting with "ly", is shown as is. A name starting with "ly" is replaced by the stored
        // phone. For example, "ly1234" shows the phone, while "zhang" shows "zhang".
        if (kfUserName.length() < 2 || !TextUtils.equals("ly", kfUserName.substring(0, 2))) {
            mTvUsername.setText("账号：" + kfUserName);
        } else {
            mTvUsername.setText("账号：" + SharedPreferencesUtil.getString2(mContext, "phone"));
        }
        mLlExamHistroy.setOnClickListener(view -> startActivity(new Intent(mContext, ExamHistroyActivity.class)));
        mLlPhone.setOnClickListener(view -> startActivity(new Intent(mContext, AboutActivity.class)));
        mLlPhoneBind.setOnClickListener(view -> startActivity(new Intent(mContext, BindPhoneActivity.class)));
        if (presenter == null) {
            presenter = new RechargePresenter(this);
        }
        // Each tap asks for prices and opens a fresh dialog. The prices arrive later in
        // onGoldPriceListLoaded, and closing the dialog disposes the presenter's pending work.
        mTvPay.setOnClickListener(view -> {
            presenter.loadPayPrices();
            rechargeDialog = new GoldPriceDialog(mContext);
            rechargeDialog.show();
            rechargeDialog.setCloseClickListener(view1 -> {
                rechargeDialog.dismiss();
                presenter.dispose();
            });
        });
        vipState = SharedPreferencesUtil.getInt2(mContext, "vip", 0);
        SharedPreferencesUtil.getInt2(mContext, "isBindTeacher", 0);
        if (vipState == 0) {
            mIvVip.setVisibility(View.GONE);
            mRlUser.setBackgroundResource(0);
        } else {
            mIvVip.setVisibility(View.VISIBLE);
            mRlUser.setBackgroundResource(R.mipmap.img_wd_hyk);
        }
        // The content view is shown at once because every value set below is read from local
        // preferences, not loaded over the network.
        getStateLayout().showSuccessView();
        String student = SharedPreferencesUtil.getString2(mContext, "student");
        String school = SharedPreferencesUtil.getString2(mContext, "school");
        mTvStudent.setText(student);
        mTvSchool.setText(school);
        mBtnEnter.setOnClickListener(view -> showLogoutDialog());
        mRlUser.setOnClickListener(view -> {
            AvatarDialogFragment dialogFragment = new AvatarDialogFragment();
            dialogFragment.show(getChildFragmentManager(), null);
        });
        // The avatar follows the stored gender: "1" shows the boy icon, "2" the girl icon, and any
        // other non-empty value the default icon. An empty value leaves the layout's image
        // unchanged.
        String gender = SharedPreferencesUtil.getString2(mContext, "gender");
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                mIvUser.setImageResource(R.mipmap.icon_avatar_boy);
            } else if (gender.equals("2")) {
                mIvUser.setImageResource(R.mipmap.icon_avatar_girl);
            } else {
                mIvUser.setImageResource(R.mipmap.ic_user);
            }
        }
        // Shows the last saved balance until onUserInfoLoaded or a successful exchange replaces
        // it.
        goldNumText = SharedPreferencesUtil.getString2(mContext, "mGoldNum");
        mTvMoney.setText(goldNumText);
        if (vipState == 0) {
            mTvVip.setText("成为会员获得更多优惠");
        } else {
            mTvVip.setText("已开通会员");
        }
        mRlVip.setOnClickListener(view -> startActivity(new Intent(mContext, VipListActivity.class)));
    }

    /**
     * Places the call directly only when CALL_PHONE is already granted. Otherwise it requests the
     * permission, and onRequestPermissionsResult decides between calling and dialing.
     */
    public void callPhone(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        boolean permission = (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED);
        if (permission) {
            requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 105);
        } else {
            startActivity(intent);
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so it needs no permission. It
     * is the fallback when CALL_PHONE is refused.
     */
    public void dialPhone(String phone) {
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        dialIntent.setData(data);
        startActivity(dialIntent);
    }

    @Override
    protected void reLoad() {

    }

    @Override
    public boolean getEventBusState() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
        if (disposable != null) {
            disposable.clear();
        }
    }

    @Subscribe
    public void onEvent(ChangeAvatarEvent event) {
        // Rereads the stored gender: "1" shows the boy avatar, any other non-empty value shows the
        // girl avatar, and an empty value changes nothing.
        String gender = SharedPreferencesUtil.getString2(mContext, "gender");
        if (!TextUtils.isEmpty(gender)) {
            if (gender.equals("1")) {
                mIvUser.setImageResource(R.mipmap.icon_avatar_boy);
            } else {
                mIvUser.setImageResource(R.mipmap.icon_avatar_girl);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the phone request code is handled here. A grant retries the direct call; a refusal
        // or an empty result array falls back to the dialer with the same number.
        if (requestCode == PERMISSION_REQUEST_PHONE_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //用户同意，执行操作
                callPhone("400-555-0100");
            } else {
                //用户不同意，自行处理即可
                dialPhone("400-555-0100");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a number bound in BindPhoneActivity appears
        // without a reload. A stored number keeps its first 3 characters and everything from index
        // 7 on, with "****" in between, so "12345678901" shows as "123****8901". This assumes at
        // least 7 characters. An empty value shows a red "not bound" label instead.
        String phone = SharedPreferencesUtil.getString2(mContext, "phone");
        if (TextUtils.isEmpty(phone)) {
            mTvPhone.setText("未绑定手机号");
            mTvPhone.setTextColor(Color.parseColor("#f41010"));
        } else {
            String sb = phone.substring(0, 3) + "****" +
                    phone.substring(7);
            mTvPhone.setText(sb);
            mTvPhone.setTextColor(Color.parseColor("#333333"));
        }
    }

    @OnClick({R.id.ll_money, R.id.ll_pay_histroy, R.id.ll_change_passWord, R.id.tv_cv,
            R.id.ll_customer_service,
            R.id.ll_set,
            R.id.ll_shell_list,
            R.id.ll_listening
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改密码
            case R.id.ll_change_passWord:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            //金币提现
            case R.id.ll_money:
                Intent intent = new Intent(mContext, MoneyActivity.class);
                // Passes the displayed text, which is still the preference value if user info has
                // not loaded yet.
                intent.putExtra("money", goldNumText);
                startActivity(intent);
                break;
            //充值明细
            case R.id.ll_pay_histroy:
                startActivity(new Intent(mContext, PayHistryActivity.class));
                break;
            case R.id.tv_cv:
                startActivity(new Intent(mContext, AccountManageActivity.class));
                break;
            case R.id.ll_customer_service:
                showCustomerService();
                break;
            case R.id.ll_set:
                startActivity(new Intent(mContext, SetActivity.class));
                break;
            case R.id.ll_shell_list:
                ClickShellListActivity.show(mContext);
                break;
            case R.id.ll_listening:
                // Debuggable builds open ListeningResourceActivity from this row; other builds
                // open MessageListActivity.
                if (CommonUtils.isDebuggable(mContext)) {
                    ListeningResourceActivity.show(mContext);
                } else {
                    MessageListActivity.show(mContext);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onUserInfoLoaded(NewUserInfoBean newUserInfoBean) {
        // Only a non-null "0000" response updates the balance. The value is formatted as in
        // onChangeGoldSuccess, but unlike that path it is not written back to the "mGoldNum"
        // preference.
        if (newUserInfoBean != null) {
            String userCode = newUserInfoBean.getCode();
            if (userCode.equals("0000")) {
                float goldNum = newUserInfoBean.getGoldNum(); //金币余额
                goldNumText = String.valueOf(new DecimalFormat("0.00").format(goldNum));
                if (mTvMoney != null) {
                    mTvMoney.setText(goldNumText);
                }
            }
        }
    }

    @Override
    public void onGoldPriceListLoaded(PayGoldPriceListBean payGoldPriceListBean) {
        // Keeps the list for the receiver's exchange request, and passes it to the current
        // recharge dialog only when it is non-null.
        goldPrices = payGoldPriceListBean.getPrices();
        if (goldPrices != null) {
            rechargeDialog.setPrices(goldPrices);
        }
    }

    @Subscribe
    public void onEvent(RefreshVipStatus message) {
        // Always shows the badge and the card background, but leaves mTvVip and vipState
        // unchanged.
        mIvVip.setVisibility(View.VISIBLE);
        mRlUser.setBackgroundResource(R.mipmap.img_wd_hyk);
    }

    /**
     * Non-static, so it reads and writes the fragment's orderId, goldPrices, presenter and loading
     * dialog directly.
     */
    public class MyBrodcastReciver extends BroadcastReceiver {
        /**
         * Nothing happens unless this equals "mine".
         */
        private String source;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals("weixin", intent.getAction())) {
                if (TextUtils.equals("mine", source)) {
                    // Works in two stages: a broadcast that finds no order id only creates one,
                    // and only a broadcast that finds one already set sends the exchange and shows
                    // the loading dialog.
                    if (TextUtils.isEmpty(orderId)) {
                        long currentTimeMillis = System.currentTimeMillis();
                        orderId = currentTimeMillis + "";
                    } else {
                        if (goldPrices != null) {
                            // The signature is the MD5 of the order id followed by a fixed suffix.
                            // The request sends the user id, the order id, the selected price's
                            // gold coin amount, the literal "1" and this signature.
                            String md5 = md5(orderId + "YOUR_SIGN_SALT");
                            presenter.exchangeGold(
                                    userId,
                                    "" + orderId,
                                    goldPrices.get(selectedPriceIndex).getGoldCoin(),
                                    "1",
                                    md5);
                        }
                        // The loading dialog is created once and reused. onChangeGoldSuccess or
                        // onFaild hides it when the request ends.
                        if (loadingDialog == null) {
                            loadingDialog = new MessageDialog(mContext);
                        }
                        loadingDialog.showSafely();
                    }
                }
            }
        }
    }
}

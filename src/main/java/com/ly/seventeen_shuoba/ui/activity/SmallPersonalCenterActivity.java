/*
 * Shows a compact personal-center screen whose layout depends on the login mode from
 * LoginModeUtils: account mode shows a stored account name and a logout entry, and any other mode
 * shows the device's student number and an entry to set it. initView and onResume both run
 * refreshStudentNum and then refreshLoginState, which overwrites part of what the first wrote. The
 * mode dialog either switches to free mode in place or sets account mode and hands off to
 * SmallLoginActivity. The logout dialog clears the same cached preference keys before that
 * hand-off, and each hand-off posts a LoginOutEvent on the default EventBus and finishes this
 * screen.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.LoginOutEvent;
import com.ly.seventeen_shuoba.utils.LoginModeUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 迷你版个人中心
 */
public class SmallPersonalCenterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_num)
    TextView mTvNum;
    @BindView(R.id.tv_num_desc)
    TextView mTvNumDesc;
    @BindView(R.id.tv_login_mode)
    TextView mTvLoginMode;
    @BindView(R.id.tv_login_mode_desc)
    TextView mTvLoginModeDesc;
    @BindView(R.id.tv_account_title)
    TextView mTvAccountTitle;
    @BindView(R.id.view1)
    TextView mTvLoginModeTitle;
    @BindView(R.id.tv_set_student_num)
    TextView mTvSetStudentNum;
    @BindView(R.id.tv_logout)
    TextView mTvLogout;
    @BindView(R.id.iv_login_mode_icon)
    ImageView mIvLoginModeIcon;
    @BindView(R.id.view_set_student_num)
    View mViewSetStudentNum;
    @BindView(R.id.view_login_mode)
    View mViewLoginMode;
    @BindView(R.id.view_logout)
    View mViewLogout;

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_small_personal_center, null, false);
    }

    @Override
    protected void initView() {
        mStateLayout.showCustom();

        // The order matters: refreshLoginState runs last, so its mode-specific number text and
        // colours, and in account mode its description, replace what refreshStudentNum set; in
        // free mode the description from refreshStudentNum is kept.
        refreshStudentNum();
        refreshLoginState();
    }

    @Override
    protected void reLoad() {
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads stored values on every return to the foreground, so a number saved in
        // SmallSetStudentNumActivity (which writes student_num and finishes) is shown when this
        // screen resumes.
        refreshStudentNum();
        refreshLoginState();
    }

    /**
     * Blanks five cached login keys by writing empty strings rather than removing them; the
     * readers in this class treat an empty string as unset through TextUtils.isEmpty.
     */
    private void clearLoginCache() {
        SharedPreferencesUtil.putString(this, "username", "");
        SharedPreferencesUtil.putString(this, "password", "");
        SharedPreferencesUtil.putString(this, "phone", "");
        SharedPreferencesUtil.putString(this, "student_num", "");
        SharedPreferencesUtil.putString(this, "student", "");
    }

    /**
     * Highlights exactly one tab and checks exactly one radio button; any mode other than
     * "account", including "free" or null, selects the free tab.
     */
    private void updateLoginModeTabs(View accountTab, View freeTab, RadioButton rbAccount, RadioButton rbFree, String mode) {
        boolean isAccount = TextUtils.equals("account", mode);
        accountTab.setBackgroundResource(isAccount ? R.drawable.bg_account_tab_selected : R.drawable.bg_account_tab_normal);
        freeTab.setBackgroundResource(isAccount ? R.drawable.bg_account_tab_normal : R.drawable.bg_account_tab_selected);
        rbAccount.setChecked(isAccount);
        rbFree.setChecked(!isAccount);
    }

    /**
     * Chooses one of two layouts from LoginModeUtils.isAccountMode: account mode hides the
     * set-number entry and shows logout, free mode does the reverse, and both keep the login-mode
     * entry visible.
     */
    private void refreshLoginState() {
        if (LoginModeUtils.isAccountMode(this)) {
            mViewSetStudentNum.setVisibility(View.GONE);
            mViewLoginMode.setVisibility(View.VISIBLE);
            mViewLogout.setVisibility(View.VISIBLE);
            findViewById(R.id.root).setBackgroundResource(R.mipmap.pc_card_student);
            mIvLoginModeIcon.setImageResource(R.drawable.ic_login_mode_account);
            mTvAccountTitle.setText("当前账号");

            // The displayed account falls back in the order kfUserName, student, phone, then the
            // literal placeholder; for example, with kfUserName and student empty and a stored
            // phone, the phone is shown.
            String account = SharedPreferencesUtil.getString2(this, "kfUserName");
            if (TextUtils.isEmpty(account)) {
                account = SharedPreferencesUtil.getString2(this, "student");
            }
            if (TextUtils.isEmpty(account)) {
                account = SharedPreferencesUtil.getString2(this, "phone");
            }
            // fallback display name when no account is stored
            if (TextUtils.isEmpty(account)) {
                account = "demo-user";
            }

            mTvNum.setText(account);
            mTvNumDesc.setText("已登录轻松说霸账号");
            mTvNum.setTextColor(0xFF3B2AA0);
            mTvNumDesc.setTextColor(0xFF3B2AA0);
            mTvLoginMode.setText("（当前为账号登录）");
        } else {
            mViewSetStudentNum.setVisibility(View.VISIBLE);
            mViewLoginMode.setVisibility(View.VISIBLE);
            mViewLogout.setVisibility(View.GONE);
            findViewById(R.id.root).setBackgroundResource(R.mipmap.pc_card_number);
            mIvLoginModeIcon.setImageResource(R.drawable.ic_login_mode_guest);
            mTvAccountTitle.setText("当前学号");
            // Free mode sets the number again from student_num but keeps the description text that
            // refreshStudentNum chose, changing only its colour, whose 0x66 alpha makes it partly
            // transparent.
            mTvNum.setText(SharedPreferencesUtil.getString2(this, "student_num"));
            mTvNum.setTextColor(0xFF0E7368);
            mTvNumDesc.setTextColor(0x66907880);
            mTvLoginMode.setText("（当前为免登录）");
        }
    }

    /**
     * An empty or missing student_num blanks the number and shows the not-set description;
     * otherwise the number shows the stored value with the has-been-set description.
     */
    private void refreshStudentNum() {
        String studentNum = SharedPreferencesUtil.getString2(this, "student_num");
        if (TextUtils.isEmpty(studentNum)) {
            mTvNumDesc.setText("当前设备暂未设置学号");
            mTvNum.setText("");
        } else {
            mTvNumDesc.setText("当前设备已设置学号");
            mTvNum.setText(studentNum);
        }
    }

    /**
     * Builds the mode dialog sized to its content; tab taps only change the pending choice,
     * nothing is applied until the switch button is pressed, and the close icon discards the
     * choice.
     */
    private void showLoginModeDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_login_mode, null, false);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // A one-element array holds the pending mode because the click lambdas below can only
        // capture effectively final locals; it starts from the stored mode.
        final String[] selectedMode = {LoginModeUtils.getLoginMode(this)};
        View accountTab = dialogView.findViewById(R.id.account_tab);
        View freeTab = dialogView.findViewById(R.id.free_tab);
        RadioButton rbAccount = dialogView.findViewById(R.id.rb_account);
        RadioButton rbFree = dialogView.findViewById(R.id.rb_free);

        updateLoginModeTabs(accountTab, freeTab, rbAccount, rbFree, selectedMode[0]);

        dialogView.findViewById(R.id.iv_close).setOnClickListener(view -> dialog.dismiss());
        accountTab.setOnClickListener(view -> {
            selectedMode[0] = "account";
            updateLoginModeTabs(accountTab, freeTab, rbAccount, rbFree, selectedMode[0]);
        });
        freeTab.setOnClickListener(view -> {
            selectedMode[0] = "free";
            updateLoginModeTabs(accountTab, freeTab, rbAccount, rbFree, selectedMode[0]);
        });
        // Dismisses before acting because the account branch finishes this activity; "free"
        // switches in place, "account" logs out, any other pending value does nothing, and the
        // action runs even when the choice equals the current mode.
        dialogView.findViewById(R.id.tv_switch_login_mode).setOnClickListener(view -> {
            dialog.dismiss();
            if (TextUtils.equals("free", selectedMode[0])) {
                switchToFreeMode();
            } else if (TextUtils.equals("account", selectedMode[0])) {
                logoutAccount();
            }
        });
        dialog.show();
    }

    /**
     * Non-cancelable confirmation, so only its two buttons close it; confirming does the same
     * clear, hand-off, event and finish as logoutAccount, but without changing the stored login
     * mode.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确定退出当前账号么?");
        builder.setCancelable(false);
        builder.setPositiveButton("确定", (dialog, which) -> {
            dialog.dismiss();
            SharedPreferencesUtil.putString(this, "username", "");
            SharedPreferencesUtil.putString(this, "password", "");
            SharedPreferencesUtil.putString(this, "phone", "");
            SharedPreferencesUtil.putString(this, "student_num", "");
            SharedPreferencesUtil.putString(this, "student", "");
            SmallLoginActivity.show(this);
            EventBus.getDefault().post(new LoginOutEvent());
            finish();
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Sets account mode before the cache is cleared and this screen finishes, so the stored mode
     * already reads account when SmallLoginActivity is started.
     */
    private void logoutAccount() {
        LoginModeUtils.setAccountMode(this);
        clearLoginCache();
        SmallLoginActivity.show(this);
        EventBus.getDefault().post(new LoginOutEvent());
        finish();
    }

    /**
     * Stays on this screen: after storing free mode and clearing the cache, both refreshes redraw
     * the free layout, where student_num is now empty, so the not-set description appears.
     */
    private void switchToFreeMode() {
        LoginModeUtils.setFreeMode(this);
        clearLoginCache();
        refreshStudentNum();
        refreshLoginState();
    }

    @Override
    public boolean getOrientationPortrait() {
        return false;
    }

    /**
     * Single Butter Knife handler for the four clickable ids: back finishes, the set-number entry
     * opens SmallSetStudentNumActivity, and the other two open their dialogs.
     */
    @OnClick({R.id.iv_back, R.id.view_set_student_num, R.id.view_login_mode, R.id.view_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_set_student_num:
                SmallSetStudentNumActivity.show(this);
                break;
            case R.id.view_login_mode:
                showLoginModeDialog();
                break;
            case R.id.view_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Expects an Activity context, since no FLAG_ACTIVITY_NEW_TASK is added to the intent.
     */
    public static void show(Context context) {
        context.startActivity(new Intent(context, SmallPersonalCenterActivity.class));
    }
}

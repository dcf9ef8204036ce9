/*
 * Portrait login screen built on SmallLoginActivity that adds a clickable agreement line, a
 * network-settings button, a login-mode chooser and a show/hide password toggle. initView runs the
 * base setup first and then wires these extras onto the views, with the agreement checkbox
 * pre-checked. The mode dialog reads the stored mode from LoginModeUtils to highlight one option.
 * Choosing free mode also blanks the stored login fields and returns to ZtMainActivity.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.LoginModeUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

public class ZtLoginActivity extends SmallLoginActivity {

    /**
     * Builds one agreement link: privacy true opens PrivacyActivity and false opens
     * ServiceActivity. Both links are drawn in the fixed color #687387 with no underline.
     */
    private ClickableSpan createAgreementSpan(final boolean privacy) {
        return new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (privacy) {
                    PrivacyActivity.show(ZtLoginActivity.this);
                } else {
                    ServiceActivity.show(ZtLoginActivity.this);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#687387"));
                ds.setUnderlineText(false);
            }
        };
    }

    private void setupAgreementText() {
        SpannableString spannableString = new SpannableString("登录即表示同意《服务协议》与《隐私政策》");
        // Offsets are char indexes into the 20-char text with an exclusive end: 7–13 covers 《服务协议》
        // and 14–20 covers 《隐私政策》, brackets included. Any change to the text needs new offsets.
        spannableString.setSpan(createAgreementSpan(false), 7, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(createAgreementSpan(true), 14, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the spans get no clicks; highlight color 0 removes the tint
        // on a pressed link.
        tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree.setHighlightColor(0);
        tv_agree.setText(spannableString);
    }

    private void showModeDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_login_mode);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View accountOption = dialog.findViewById(R.id.layout_option_account);
        View freeOption = dialog.findViewById(R.id.layout_option_free);
        RadioButton radioAccount = dialog.findViewById(R.id.radio_account);
        RadioButton radioFree = dialog.findViewById(R.id.radio_free);

        // Only the option that matches the stored mode gets the selected background and the
        // checked radio button.
        boolean accountMode = LoginModeUtils.isAccountMode(this);
        accountOption.setBackgroundResource(accountMode ? R.drawable.shape_login_mode_selected : R.drawable.shape_login_mode_unselected);
        freeOption.setBackgroundResource(accountMode ? R.drawable.shape_login_mode_unselected : R.drawable.shape_login_mode_selected);
        radioAccount.setChecked(accountMode);
        radioFree.setChecked(!accountMode);

        // Closing through the icon, the back key or an outside touch leaves the mode unchanged.
        dialog.findViewById(R.id.iv_close).setOnClickListener(view -> dialog.dismiss());
        accountOption.setOnClickListener(view -> {
            // Account mode only stores the choice and closes the dialog; the login screen stays
            // open.
            LoginModeUtils.setAccountMode(this);
            dialog.dismiss();
        });
        freeOption.setOnClickListener(view -> {
            LoginModeUtils.setFreeMode(this);
            // leaving account mode clears the saved login info
            String[] keys = {"username", "password", "phone", "student_num", "student"};
            for (String key : keys) {
                SharedPreferencesUtil.putString(this, key, "");
            }
            dialog.dismiss();
            // CLEAR_TOP with SINGLE_TOP reuses a ZtMainActivity already in the task and drops the
            // activities above it; finish then closes this screen.
            startActivity(new Intent(this, ZtMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });

        // After show(), the window gets a transparent background, bottom gravity, full width and a
        // dimmed backdrop, so the dialog sits at the bottom like a sheet.
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.45f);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static void show(Context context) {
        context.startActivity(new Intent(context, ZtLoginActivity.class));
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_zt_login, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        checkbox.setChecked(true);
        setupAgreementText();
        findViewById(R.id.btn_zt_network).setOnClickListener(view -> ZtNetworkSettingsActivity.show(this));
        findViewById(R.id.btn_zt_login_mode).setOnClickListener(view -> showModeDialog());
        TextView tvEye = findViewById(R.id.tv_eye);
        tvEye.setOnClickListener(view -> {
            // The password counts as visible when its transformation is
            // HideReturnsTransformationMethod. A tap flips it, sets the label to the word for the
            // next tap's action, and puts the cursor back at the end of the text.
            boolean visible = mEtPassword.getTransformationMethod() instanceof HideReturnsTransformationMethod;
            mEtPassword.setTransformationMethod(visible ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
            tvEye.setText(visible ? "显示" : "隐藏");
            mEtPassword.setSelection(mEtPassword.length());
        });
    }

    @Override
    public boolean getOrientationPortrait() {
        return true;
    }
}

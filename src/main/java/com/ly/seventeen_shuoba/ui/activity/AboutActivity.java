/*
 * Shows the app's about screen: initView colours the status bar, fills the version label and
 * underlines two link labels. Taps on those links open the service-agreement and privacy screens
 * through onViewClicked, while the back icon simply finishes.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;

import qiu.niorgai.StatusBarCompat;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_back)
    ImageView mTvBack;
    @BindView(R.id.tv_head)
    TextView mTvHead;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_service)
    TextView mTvService;
    @BindView(R.id.tv_privacy)
    TextView mTvPrivacy;

    /**
     * Reads versionName from the installed package record for this app's own package name. A
     * failed lookup surfaces as the thrown exception, which initView catches.
     */
    private String getVersionName() throws Exception {
        //获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }


    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_about, null, false);
    }

    @Override
    protected void initView() {
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        mStateLayout.showCustom();
        mTvBack.setOnClickListener(v -> finish());
        // If the version lookup fails, the stack trace is printed and the version label keeps
        // whatever text the layout gives it.
        try {
            mTvVersion.setText("版本号：" + getVersionName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        SpannableString spanServiceText = new SpannableString("服务协议");
        // One UnderlineSpan instance is applied to both strings. The range 0 to 4 covers all four
        // characters of each label, so the whole label is underlined.
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spanServiceText.setSpan(underlineSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvService.setText(spanServiceText);
        SpannableString spanPrivacyText = new SpannableString("隐私政策");
        spanPrivacyText.setSpan(underlineSpan, 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvPrivacy.setText(spanPrivacyText);
    }


    @Override
    protected void reLoad() {
    }

    /**
     * Back is wired separately in initView, so only the two link views route here. Any other id
     * falls through the switch and does nothing.
     */
    @OnClick({R.id.tv_service, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_service:
                ServiceActivity.show(this);
                break;
            case R.id.tv_privacy:
                PrivacyActivity.show(this);
                break;
        }
    }
}

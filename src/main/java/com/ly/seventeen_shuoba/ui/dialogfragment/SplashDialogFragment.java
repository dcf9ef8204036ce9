/*
 * Shows a centered agreement dialog and overrides canBack to return false. The body text gets two
 * colored, underlined, clickable ranges that open the privacy and service pages. The back and
 * agree buttons each post a SplashEvent with the user's choice on the default EventBus and then
 * close the dialog. Agreeing also stores false under isShowSplash in shared preferences.
 */
package com.ly.seventeen_shuoba.ui.dialogfragment;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.base.BaseDialogFragment;
import com.ly.seventeen_shuoba.bean.SplashEvent;
import com.ly.seventeen_shuoba.ui.activity.PrivacyActivity;
import com.ly.seventeen_shuoba.ui.activity.ServiceActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;

public class SplashDialogFragment extends BaseDialogFragment {
    @BindView(R.id.iv_back)
    TextView mIvBack;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_agree)
    TextView mTvAgree;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_splash;
    }


    @Override
    public boolean isCenter() {
        return true;
    }

    @Override
    public boolean canBack() {
        return false;
    }

    @Override
    protected void initViews() {
        // The text comes from the layout, and the spans depend on it. It must be at least 108
        // characters long or setSpan throws. Each range covers six characters, counted from its
        // start inclusive to its end exclusive.
        String content = mTvContent.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        // Each range needs its own span object. Setting the same span instance a second time only
        // moves it, so one object cannot mark both titles.
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF7D4E"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF7D4E"));
        LinkClickableSpan linkClickableSpan1 = new LinkClickableSpan(1);
        LinkClickableSpan linkClickableSpan2 = new LinkClickableSpan(2);
        // Color and link the two agreement titles at fixed positions in the content text
        spannableString.setSpan(foregroundColorSpan1, 95, 101, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(foregroundColorSpan2, 102, 108, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(linkClickableSpan1, 95, 101, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(linkClickableSpan2, 102, 108, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the links would be colored but would not respond.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(spannableString);
    }

    /**
     * Handles a tap on its range according to type. 1 opens the privacy page and 2 the service
     * page; any other value does nothing. It uses the outer fragment's context.
     */
    class LinkClickableSpan extends ClickableSpan {

        private int type;

        public LinkClickableSpan(int type) {
            super();
            this.type = type;
        }

        @Override
        public void onClick(View widget) {
            if (type == 1)
                PrivacyActivity.show(getContext());
            else if (type == 2)
                ServiceActivity.show(getContext());
        }

        /**
         * super is not called, so the default link color is not applied. The text keeps the color
         * from the ForegroundColorSpan, and this only adds the underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(true);
        }
    }




    @OnClick({R.id.iv_back, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                EventBus.getDefault().post(new SplashEvent(false));
                dismiss();
                break;
            // Subscribers get true here and false from the back button. The event is posted before
            // the flag is stored and the dialog is dismissed.
            case R.id.tv_agree:
                EventBus.getDefault().post(new SplashEvent(true));
                SharedPreferencesUtil.putBoolean(getContext(), "isShowSplash", false);
                dismiss();
                break;
        }
    }
}

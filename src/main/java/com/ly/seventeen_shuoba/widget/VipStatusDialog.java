/*
 * Bottom-anchored, screen-wide dialog comparing a trial version and a full version, whose look
 * depends on values read through SharedPreferencesUtil in onCreate. A vip value of -1 selects the
 * trial state; otherwise an oldVip value of -1 selects the release state, and each state writes
 * its own per-user boolean flag. When both values are set, neither branch runs and only the two
 * description texts change from the layout. The listener setters depend on onCreate having found
 * the views.
 */
package com.ly.seventeen_shuoba.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

public class VipStatusDialog extends Dialog {
    private LinearLayout panelLayout;
    private TextView titleText;
    private ImageView topIcon;
    private TextView statusText;
    private TextView descriptionText;
    private ImageView statusIcon;
    private TextView featureTitleText;
    private TextView featureDescriptionText;
    private TextView countdownText;
    private ImageView actionButton;
    private final Context context;
    private ImageView releaseBadge;
    private ImageView trialBadge;
    private int vipState;
    private int oldVipState;
    private RelativeLayout releaseBackground;
    private RelativeLayout trialBackground;

    public VipStatusDialog(Context context) {
        super(context, R.style.dialog_style);
        this.context = context;
        // requestWindowFeature has to come before setContentView, and doing it in the constructor
        // guarantees it runs before onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Both listener setters need the views found in onCreate, so call them after the dialog has
     * been shown once.
     */
    public void setOnPanelClickListener(View.OnClickListener listener) {
        panelLayout.setOnClickListener(listener);
    }

    public void setOnActionClickListener(View.OnClickListener listener) {
        actionButton.setOnClickListener(listener);
    }

    public void display() {
        this.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(true);
        setContentView(R.layout.dialog_vipstatus);
        Display display = this.getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes(); // 获取对话框当前的参数值
        // The width is set to the full display width; the height stays as the style and layout
        // give it.
        layoutParams.width = display.getWidth(); // 宽度设置为屏幕
        this.getWindow().setAttributes(layoutParams);

        releaseBackground = findViewById(R.id.release_background);
        trialBackground = findViewById(R.id.trial_background);
        panelLayout = findViewById(R.id.panel);
        titleText = findViewById(R.id.title);
        topIcon = findViewById(R.id.top_icon);
        statusText = findViewById(R.id.status_text);
        descriptionText = findViewById(R.id.description_text);
        statusIcon = findViewById(R.id.status_icon);
        featureTitleText = findViewById(R.id.feature_title);
        featureDescriptionText = findViewById(R.id.feature_description);
        countdownText = findViewById(R.id.countdown_text);
        actionButton = findViewById(R.id.action_button);
        trialBadge = findViewById(R.id.trial_icon);
        releaseBadge = findViewById(R.id.release_icon);
        // -1 is passed as the fallback for vip and oldVip, and 0 for remainDay.
        vipState = SharedPreferencesUtil.getInt2(context, "vip", -1);
        oldVipState = SharedPreferencesUtil.getInt2(context, "oldVip", -1);
        int remainDay = SharedPreferencesUtil.getInt2(context, "remainDay", 0);
        String userId = SharedPreferencesUtil.getString2(this.context, "userId");
        // These two texts are set for every state, before the branch runs.
        descriptionText.setText("仅可在体验期使用\r\n可完成教师布置的训练任务");
        featureDescriptionText.setText("系统内含海量学习西苑\r\n可进行日常训练、考试备考");
        // In the trial state, the flag key is userId followed by showDebug; the trial column gets
        // the selected background and dark text, the release column is greyed, and the countdown
        // is shown.
        if (vipState == -1) {
            SharedPreferencesUtil.putBoolean(context, userId + "showDebug", true);
            titleText.setText("欢迎您体验轻松说霸\r\n在体验期结束后，可进入正式版");
            topIcon.setImageResource(R.mipmap.tip);
            statusText.setTextColor(Color.parseColor("#333333"));
            descriptionText.setTextColor(Color.parseColor("#666666"));
            statusIcon.setImageResource(R.mipmap.trial_icon);
            featureTitleText.setTextColor(Color.parseColor("#B8B8B8"));
            featureDescriptionText.setTextColor(Color.parseColor("#B8B8B8"));
            trialBadge.setVisibility(View.VISIBLE);
            releaseBadge.setVisibility(View.GONE);
            countdownText.setVisibility(View.VISIBLE);
            // For example, a remainDay of 3 gives the text 3天后才可进入.
            countdownText.setText(remainDay + "天后才可进入");
            releaseBackground.setBackgroundResource(R.drawable.unselect_background);
            trialBackground.setBackgroundResource(R.drawable.selected_background);
        } else {
            // The release state mirrors the trial branch: the flag key is userId plus showRelease,
            // the release column is selected and dark, the trial column is greyed, and the
            // countdown is hidden.
            if (oldVipState == -1) {
                SharedPreferencesUtil.putBoolean(context, userId + "showRelease", true);
                titleText.setText("体验期已结束\r\n请进入完整智能版本，体验更多丰富功能");
                topIcon.setImageResource(R.mipmap.success);
                statusText.setTextColor(Color.parseColor("#B8B8B8"));
                descriptionText.setTextColor(Color.parseColor("#B8B8B8"));
                statusIcon.setImageResource(R.mipmap.release_icon);
                featureTitleText.setTextColor(Color.parseColor("#333333"));
                featureDescriptionText.setTextColor(Color.parseColor("#666666"));
                trialBadge.setVisibility(View.GONE);
                releaseBadge.setVisibility(View.VISIBLE);
                countdownText.setVisibility(View.GONE);
                releaseBackground.setBackgroundResource(R.drawable.selected_background);
                trialBackground.setBackgroundResource(R.drawable.unselect_background);
            }

        }
    }
}

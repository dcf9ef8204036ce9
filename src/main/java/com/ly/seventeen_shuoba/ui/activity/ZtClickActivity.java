/*
 * Runs the portrait classroom-click screen on top of SmallClickActivity, swapping in its own
 * layout, Zt fragment variants and a composition screen that opens ZtCompositionActivity. The
 * header badge is drawn by updateConnectState, where a works count takes priority over a selected
 * mark, and the selected mark over online or offline status. showWorks, setSelected,
 * showChoiceMode and showFinish each set the flags that updateConnectState reads before they
 * refresh the badge or the title. A BatteryLevelBinder tied to tv_time is registered in onStart
 * and released in onStop, and the screen is kept on from initView until onDestroy.
 */
package com.ly.seventeen_shuoba.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ly.seventeen_shuoba.R;
import com.ly.seventeen_shuoba.bean.ClickWriteRequest;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickBrainstormFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickChoiceFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickEvaluateFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickFillBlankFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickPeerReviewFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickPhotoFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickSynthesizeFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickVoiceFragment;
import com.ly.seventeen_shuoba.ui.fragment.SmallClickVoteFragment;
import com.ly.seventeen_shuoba.ui.fragment.ZtClickEvaluateFragment;
import com.ly.seventeen_shuoba.ui.fragment.ZtClickPeerReviewFragment;
import com.ly.seventeen_shuoba.ui.fragment.ZtClickSynthesizeFragment;
import com.ly.seventeen_shuoba.ui.fragment.ZtClickVoteFragment;
import com.ly.seventeen_shuoba.ui.fragment.ZtSmallClickBrainstormFragment;
import com.ly.seventeen_shuoba.ui.fragment.ZtSmallClickChoiceFragment;
import com.ly.seventeen_shuoba.ui.fragment.ZtSmallClickFillBlankFragment;
import com.ly.seventeen_shuoba.ui.fragment.ZtSmallClickPhotoFragment;
import com.ly.seventeen_shuoba.ui.fragment.ZtSmallClickVoiceFragment;
import com.ly.seventeen_shuoba.utils.BatteryLevelBinder;
import com.ly.seventeen_shuoba.utils.LoginModeUtils;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.java_websocket.enums.ReadyState;

public class ZtClickActivity extends SmallClickActivity {

    private BatteryLevelBinder timerHelper;
    /**
     * Set from mUserName in initView and put back into the title whenever the works or choice view
     * is left.
     */
    private String userName = "";
    private ImageView connectIcon;
    private TextView titleView;
    /**
     * When true, updateConnectState shows workCount instead of the selected or connection text;
     * showWorks sets it and showFinish clears it.
     */
    private boolean showingWorks;
    private int workCount;
    /**
     * Checked by updateConnectState only after showingWorks; only setSelected changes it.
     */
    private boolean selected;

    public static void show(Context context) {
        context.startActivity(new Intent(context, ZtClickActivity.class));
    }

    /**
     * Switches the header to a stage title by hiding the connect icon and dropping the title's
     * left margin, then redraws the badge from the live socket state. The count appears only when
     * votingMode is true, e.g. count 3 gives "● 3 份作品".
     */
    public void showWorks(String stage, boolean votingMode, int count) {
        showingWorks = votingMode;
        workCount = count;
        if (connectIcon != null) connectIcon.setVisibility(View.GONE);
        if (titleView != null) {
            titleView.setText(stage);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.leftMargin = 0;
            titleView.setLayoutParams(layoutParams);
        }
        // Connected means mClient is set and getReadyState() returns ReadyState.OPEN. setSelected
        // uses the same test.
        updateConnectState(mClient != null && mClient.getReadyState() == ReadyState.OPEN);
    }

    /**
     * Does nothing until initView has found both header views. Leaving choice mode restores the
     * name with a 10.4dp margin scaled by display density (density 3.0 gives 31.2, truncated to 31
     * px) and clears the selected mark.
     */
    public void showChoiceMode(boolean show) {
        if (connectIcon == null || titleView == null) {
            return;
        }
        connectIcon.setVisibility(show ? View.GONE : View.VISIBLE);
        titleView.setText(show ? "二层选择" : userName);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        layoutParams.leftMargin = show ? 0 : (int) (10.4f * getResources().getDisplayMetrics().density);
        titleView.setLayoutParams(layoutParams);
        if (!show) {
            setSelected(false);
        }
    }

    /**
     * With true the refresh also passes connected as true, though the flag alone already makes
     * updateConnectState show the selected mark unless works are being shown.
     */
    public void setSelected(boolean value) {
        selected = value;
        if (value) {
            updateConnectState(true);
        } else {
            updateConnectState(mClient != null && mClient.getReadyState() == ReadyState.OPEN);
        }
    }

    @Override
    protected View getSuccView() {
        return LayoutInflater.from(this).inflate(R.layout.activity_zt_click, null, false);
    }

    @Override
    protected void initView() {
        super.initView();

        // Created here, so onStart and onStop skip it while it is still null.
        timerHelper = new BatteryLevelBinder(this, (TextView) findViewById(R.id.tv_time));

        // Paired with disableKeepScreenOn in onDestroy.
        KeepScreenOnHelper.enableKeepScreenOn(this);

        connectIcon = (ImageView) findViewById(R.id.iv_connect);

        titleView = (TextView) findViewById(R.id.tv_name);
        // mUserName comes from the parent class; keeping a copy lets later header resets restore
        // it.
        userName = mUserName;
        titleView.setText(userName);

        // In account mode the user name is shown, falling back to the service name and then the phone number
        String proName;
        // Outside account mode the student number is used, and the two account-mode checks below
        // leave it unchanged even when it is empty.
        if(LoginModeUtils.isAccountMode(this))
        {
            proName=userName;
        }else{
            proName = SharedPreferencesUtil.getString2(this, "student_num");
        }
        if(LoginModeUtils.isAccountMode(this))
        {
            if(TextUtils.isEmpty(proName)) {
                proName=SharedPreferencesUtil.getString2(this, "kfUserName");
            }
        }
        if(LoginModeUtils.isAccountMode(this))
        {
            if(TextUtils.isEmpty(proName)) {
                proName=SharedPreferencesUtil.getString2(this, "phone");
            }
        }
        // mTvName receives proName, while titleView keeps the plain user name set above.
        mTvName.setText(proName);
    }

    @Override
    protected void onDestroy() {
        // The finally block turns keep-screen-on off even if the parent teardown throws.
        try {
            super.onDestroy();
        } finally {
            KeepScreenOnHelper.disableKeepScreenOn(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (timerHelper != null) {
            timerHelper.register();
        }
    }

    @Override
    protected void onStop() {
        // Unregistered before super.onStop, mirroring the register after super.onStart.
        if (timerHelper != null) {
            timerHelper.unregister();
        }
        super.onStop();
    }

    /**
     * These factory overrides hand the parent a Zt variant of each fragment type: vote, peer
     * review, evaluate and synthesize use ZtClick classes, the rest use ZtSmallClick classes.
     */
    @Override
    protected SmallClickVoiceFragment createVoiceFragment() {
        return new ZtSmallClickVoiceFragment();
    }

    @Override
    protected SmallClickPhotoFragment createPhotoFragment() {
        return new ZtSmallClickPhotoFragment();
    }

    @Override
    protected SmallClickFillBlankFragment createFillBlankFragment() {
        return new ZtSmallClickFillBlankFragment();
    }

    @Override
    protected SmallClickChoiceFragment createChoiceFragment() {
        return new ZtSmallClickChoiceFragment();
    }

    @Override
    protected SmallClickBrainstormFragment createBrainstormFragment() {
        return new ZtSmallClickBrainstormFragment();
    }

    @Override
    protected SmallClickVoteFragment createVoteFragment() {
        return new ZtClickVoteFragment();
    }

    @Override
    protected SmallClickPeerReviewFragment createPeerReviewFragment() {
        return new ZtClickPeerReviewFragment();
    }

    @Override
    protected SmallClickEvaluateFragment createEvaluateFragment() {
        return new ZtClickEvaluateFragment();
    }

    @Override
    protected SmallClickSynthesizeFragment createSynthesizeFragment() {
        return new ZtClickSynthesizeFragment();
    }

    @Override
    protected void showComposition(ClickWriteRequest params) {
        // Opens the Zt composition screen, which carries params as the lessonParams extra.
        ZtCompositionActivity.show(this, params);
    }

    @Override
    public void showFinish() {
        // The header is reset before super.showFinish runs, and the finish time is stamped after
        // it returns.
        showingWorks = false;
        if (connectIcon != null) connectIcon.setVisibility(View.VISIBLE);
        if (titleView != null) {
            titleView.setText(userName);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.leftMargin = (int) (10.4f * getResources().getDisplayMetrics().density);
            titleView.setLayoutParams(layoutParams);
        }
        super.showFinish();
        TextView timeView = (TextView) findViewById(R.id.tv_finish_time);
        if (timeView != null) {
            // Current hour and minute in the default locale, e.g. 14:05; skipped when the layout
            // has no tv_finish_time.
            timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        }
    }

    @Override
    protected void updateConnectState(boolean connected) {
        // Branch order sets priority: works count, then selected mark, then connection, so the
        // connected argument is ignored in the first two branches.
        if (showingWorks) {
            mTvConnectState.setText("● " + workCount + " 份作品");
            mTvConnectState.setTextColor(getResources().getColor(R.color.color_FF7D4E));
            mTvConnectState.setBackgroundResource(R.drawable.shape_rect31_white);
            return;
        }
        if (selected) {
            mTvConnectState.setText("● 已选择");
            mTvConnectState.setTextColor(getResources().getColor(R.color.color_FF7D4E));
            mTvConnectState.setBackgroundResource(R.drawable.shape_rect31_white);
            return;
        }
        // Offline switches to color_FF4646 text and the shape_rect31_red background; online keeps
        // the same look as the works and selected badges.
        mTvConnectState.setText(connected ? "● 在线" : "● 离线");
        mTvConnectState.setTextColor(getResources().getColor(connected ? R.color.color_FF7D4E : R.color.color_FF4646));
        mTvConnectState.setBackgroundResource(connected ? R.drawable.shape_rect31_white : R.drawable.shape_rect31_red);
    }

    @Override
    public boolean getOrientationPortrait() {
        return true;
    }
}

package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.ui.activity.SplashActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StandInServer;

/**
 * Jobs 01.1 and 01.2: the first start shows the privacy terms; agreeing goes on, declining closes.
 * Job 01.3: a later start logs in with the saved credentials and goes on to the home.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
    }

    private SplashActivity startSplash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        StartExample.settle(Duration.ofSeconds(3));
        return splash;
    }

    private Dialog privacyDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("《隐私政策》和《用户协议》"));
        return dialog;
    }

    @Test
    public void agreeingToThePrivacyTermsGoesOnToLogin() throws Exception {
        SplashActivity splash = startSplash();
        assertFalse(server.received("GetBannerList").isEmpty());

        privacyDialog().findViewById(R.id.tv_agree).performClick();
        StartExample.settle(Duration.ofSeconds(1));

        assertFalse(SharedPreferencesUtil.getBoolean2(splash, "isShowSplash", true));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() throws Exception {
        SplashActivity splash = startSplash();

        privacyDialog().findViewById(R.id.iv_back).performClick();
        StartExample.settle(Duration.ofSeconds(1));

        assertTrue(splash.isFinishing());
        assertTrue(SharedPreferencesUtil.getBoolean2(splash, "isShowSplash", true));
    }

    @Test
    public void aLaterStartLogsInWithTheSavedCredentialsAndGoesHome() throws Exception {
        // What an earlier login and the accepted privacy terms leave (the seeded class_student account of the server's data).
        android.content.Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putBoolean(app, "isShowSplash", false);
        SharedPreferencesUtil.putString(app, "student", "班级学生");
        SharedPreferencesUtil.putString(app, "username", "class_student");
        SharedPreferencesUtil.putString(app, "password", "student1");
        // The account is unpaid on the stand-in; this test's own call makes it a member.
        com.google.gson.JsonObject account = null;
        for (com.google.gson.JsonElement e : server.collection("accounts")) {
            if ("class_student".equals(e.getAsJsonObject().get("UserName").getAsString())) {
                account = e.getAsJsonObject();
            }
        }
        account.addProperty("Vip", 1);
        SplashActivity splash;
        try {
            splash = startSplash();
        } finally {
            account.addProperty("Vip", 0);
        }

        assertTrue(server.received("api/user/userlogin").get(0).body.contains("class_student"));
        assertFalse(server.received("ByUserId").isEmpty());
        assertEquals(1, SharedPreferencesUtil.getInt2(splash, "vip", -1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("type", false));
        assertTrue(splash.isFinishing());
    }
}

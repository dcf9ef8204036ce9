package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/**
 * Jobs 01.1 and 01.2: the first start shows the privacy terms; agreeing goes on, declining closes.
 * Job 01.3: a later start logs in with the saved credentials and goes on to the home.
 * On a phone of 360 by 740 dp, each way in from the start shows its controls and takes their touches.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void agreeingToThePrivacyTermsGoesOnToLogin() throws Exception {
        StartExample start = StartExample.launch();
        assertTrue(start.shows("《隐私政策》和《用户协议》"));
        assertFalse(StandInServer.get().received("GetBannerList").isEmpty());

        start.act("tap:同意");

        assertFalse(SharedPreferencesUtil.getBoolean2(start.top(), "isShowSplash", true));
        assertEquals(LoginActivity.class, start.top().getClass());
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() throws Exception {
        StartExample start = StartExample.launch();

        start.act("tap:不同意");

        assertTrue(SharedPreferencesUtil.getBoolean2(org.robolectric.RuntimeEnvironment.getApplication(), "isShowSplash", true));
        assertFalse(start.shows("同意"));
    }

    @Test
    public void aLaterStartLogsInWithTheSavedCredentialsAndGoesHome() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1");
        StandInServer.get().clearReceived();

        start.act("later");

        assertTrue(StandInServer.get().received("api/user/userlogin").get(0).body.contains("class_student"));
        assertFalse(StandInServer.get().received("ByUserId").isEmpty());
        assertEquals(NewMainActivity.class, start.top().getClass());
        assertTrue(start.top().getIntent().getBooleanExtra("type", false));
    }

    @Test
    public void onAPhoneOf360By740EachControlOnTheWayInShowsAndTakesItsTouch() throws Exception {
        StartExample.forgetExamAttempts(); // another test's unfinished attempt of the walk's paper would bring up the resume dialog
        StartExample start = StartExample.launch("360x740");
        assertEquals("", String.join("\n", start.faults()));
        try {
            for (String action : ("tap:同意;type:et_username=class_student;type:et_password=student1;tap:checkbox;tap:确定"
                    + ";tap:写作;tap:tv_location;tap:确认;tap:翻译;tap:iv_back;tap:作业;tap:学习;tap:消息;tap:考试"
                    + ";swipe:up;tap:Unit 3 视听填空练习;tap:开始练习;tap:iv_scantron;back;back"
                    + ";tap:我的;tap:会员中心;swipe:up;tap:开通会员;back;swipe:up;tap:考试记录;tap:iv_tag#1;back;back"
                    + ";swipe:down;tap:退出登录;tap:确定;type:et_username=desk_student;type:et_password=desk1;tap:checkbox;tap:确定"
                    + ";tap:我的;tap:退出登录;tap:确定;tap:iv_arrow;tap:收起").split(";")) {
                start.act(action); // a control with no size, off the screen or under another view stops it
                assertEquals(action, "", String.join("\n", start.faults()));
            }
        } finally {
            StartExample.forgetExamAttempts(); // the stand-in lives as long as the JVM: the walk's attempt goes with it
        }
    }
}

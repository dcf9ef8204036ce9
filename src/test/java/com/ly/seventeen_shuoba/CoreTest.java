package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;

import com.ly.seventeen_shuoba.service.NotificationClickReceiver;
import com.ly.seventeen_shuoba.ui.activity.AbstractActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.NewWrongListActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.MessageDigest;
import java.time.Duration;

import stubs.server.StandInServer;

/** Jobs of part 01 (core): the update, the usage reminder, re-login, the shortcut, push, the summary. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreTest {
    private static final String BETA_APK = "https://update.example/downLoad/app-beta.apk";
    private static final String SETTINGS = "tap:我的;swipe:up;swipe:up;tap:设置";

    // ---- 01.4 install an update, 01.5 install from the notification ------------------------------

    /**
     * The phone as the update meets it: the installed app signed with installedSigner (null: the
     * release key that the start installs it with), and where DownAPKService keeps the served APK
     * (apk-updates/SHA-256 of its URL); the start's package manager reads the APK itself.
     */
    private static File phoneWithInstalledSigner(Signature installedSigner) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // FileProvider keeps, in a static cache, the folders of the first test's application.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (installedSigner != null) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                    new Signature[]{installedSigner};
        }
        StringBuilder name = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(("url:" + BETA_APK).getBytes("UTF-8"))) {
            name.append(String.format("%02x", b & 0xff));
        }
        return new File(new File(app.getExternalFilesDir(null), "apk-updates"), name + ".apk");
    }

    /** class_student (in the gray release of gray.json) checks for an update in the settings and accepts it. */
    private static StartExample acceptTheUpdateInTheSettings(Signature installedSigner, File[] kept) throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1");
        kept[0] = phoneWithInstalledSigner(installedSigner);
        start.acts(SETTINGS + ";tap:检查更新");
        assertTrue(StandInServer.get().received("api/gray/GetClientVersion").get(0).body.contains("\"UserId\":\"9002\""));
        start.waitFor("新版本：修复已知问题").act("tap:立即更新");
        start.waitUntil("the download", () -> !StandInServer.get().received("downLoad/app-beta.apk").isEmpty());
        return start;
    }

    private static void assertInstallerFor(Intent installer) {
        assertNotNull("the installer did not open", installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.ly.seventeen_shuoba.Fileprovider", installer.getData().getAuthority());
    }

    @Test
    public void job01_4_aNewerVersionIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        File[] kept = new File[1];
        StartExample start = acceptTheUpdateInTheSettings(null, kept);
        start.waitUntil("the installer", () -> start.waitingFor() != null);
        assertInstallerFor(start.waitingFor());
        assertTrue(kept[0].isFile());

        // 01.5 (nothing in the app sends it): the notification's receiver checks the same file and opens the installer.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, NotificationClickReceiver.class))
                .putExtra("url", kept[0].getAbsolutePath()));
        StartExample.settle(Duration.ofMillis(300));
        assertInstallerFor(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void job01_4_anApkSignedByAnotherKeyIsRefusedByTheUpdaterAndTheNotification() throws Exception {
        File[] kept = new File[1];
        StartExample start = acceptTheUpdateInTheSettings(new Signature(new byte[]{1, 2, 3}), kept);
        start.waitUntil("the refusal", () -> "下载失败或安装包校验未通过，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(start.waitingFor());
        assertFalse(kept[0].exists());

        // 01.5: the same APK handed to the notification's receiver is refused too.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        java.nio.file.Files.copy(new File("stubs/server/data/_any/downLoad/app-beta.apk").toPath(), kept[0].toPath());
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, NotificationClickReceiver.class))
                .putExtra("url", kept[0].getAbsolutePath()));
        StartExample.settle(Duration.ofMillis(300));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    // ---- 01.6 usage-time reminder -------------------------------------------------------------

    @Test
    public void job01_6_afterTheStoredLimitInTheForegroundTheAppRemindsTheStudentToRest() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1");
        start.act("wait:3000");
        assertFalse(start.shows("请注意休息"));
        start.act("wait:600");
        assertTrue(start.shown(), start.shows("你今天已经使用了1小时，请注意休息，保护眼睛。"));
    }

    // ---- 01.7 forced re-login on 401/403 ---------------------------------------------------------

    @Test
    public void job01_7_aLoginTheServerNoLongerKnowsSendsTheStudentToTheLoginScreen() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").act("tap:我的");
        StandInServer.get().forgetLogins(); // the server restarted: the phone's token is now unknown

        start.act("tap:充值金币"); // asks the server for the gold prices

        assertTrue(ShadowToast.showedToast("认证已过期，请重新登录"));
        assertEquals(LoginActivity.class, start.top().getClass());
        assertEquals("", SharedPreferencesUtil.getString2(start.top(), "username"));
        assertEquals("", SharedPreferencesUtil.getString2(start.top(), "password"));

        // Logging in again (the login takes no token) gets a new one, with which the gold prices load.
        start.acts("type:et_username=class_student;type:et_password=student1;tap:checkbox;tap:确定;tap:我的;tap:充值金币");
        start.waitFor("￥6.00");
    }

    // ---- 01.8 the homework shortcut ----------------------------------------------------------

    @Test
    public void job01_8_theHomeworkShortcutOpensTheHomeworkList() throws Exception {
        StartExample start = StartExample.loggedIn("", "desk_student", "desk1");
        // The next start of the app after the privacy terms were accepted publishes the shortcut.
        start.act("later");
        StandInServer.get().clearReceived();

        start.act("shortcut:做作业");

        assertEquals(HomeworkListActivity.class, start.top().getClass());
        assertTrue(StandInServer.get().received("smallProgram/getDeFinishedHomeworkList").get(0).body.contains("userId=9003"));
        start.waitFor("Unit 1 单词跟读");
    }

    // ---- 01.10 edit an error-book summary ---------------------------------------------------------

    @Test
    public void job01_10_aSummaryTypedForAWrongQuestionReachesTheServerAndTheListShowsIt() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1");
        start.acts("tap:错题本;tap:tv_start");
        assertEquals(NewWrongListActivity.class, start.top().getClass());
        assertTrue(StandInServer.get().received("ErrorBook/GetErrorBookList").get(0).query.contains("UserId=9002"));
        start.waitFor("摘要1：注意听时间状语");

        start.act("tap:tv_abstract#2");
        assertEquals(AbstractActivity.class, start.top().getClass());
        start.act("tap:tv_complete");
        assertEquals("摘要内容不能为空", ShadowToast.getTextOfLatestToast());
        start.acts("tap:+ 添加;tap:tv_complete");
        assertEquals("请填写摘要", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.get().received("ErrorBook/SaveSummary").isEmpty());

        start.acts("type:etContent=听清地点词;tap:tv_complete");

        String sent = StandInServer.get().received("ErrorBook/SaveSummary").get(0).body;
        assertTrue(sent, sent.contains("\"ErrorBookId\":502") && sent.contains("听清地点词"));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NewWrongListActivity.class, start.top().getClass());
        start.waitFor("摘要1：听清地点词");
    }

    // ---- 01.9 receive push (no push reaches this machine: the SDK's handler gets the message) ------

    @Test
    public void job01_9_aPushMessageHandedToTheSdkShowsItsNotification() throws Exception {
        // A start after the privacy terms were accepted sets up push (PushHelper.initPush).
        StartExample start = StartExample.launch().acts("tap:同意;later");
        Application app = RuntimeEnvironment.getApplication();
        // A notification message as the Umeng SDK hands it to the registered message handler.
        UMessage message = new UMessage(new JSONObject("{\"msg_id\":\"m1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"新作业\",\"text\":\"老师布置了新作业\",\"ticker\":\"新作业\",\"after_open\":\"go_app\"}}"));
        PushAgent.getInstance(app).getMessageHandler().handleMessage(app, message);
        StartExample.settle(Duration.ofMillis(500));

        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("新作业", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("老师布置了新作业", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}

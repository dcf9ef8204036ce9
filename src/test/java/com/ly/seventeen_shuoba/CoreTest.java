package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.content.pm.Signature;

import com.ly.seventeen_shuoba.service.DownAPKService;
import com.ly.seventeen_shuoba.service.NotificationClickReceiver;
import com.ly.seventeen_shuoba.ui.activity.AbstractActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.NewWrongListActivity;
import com.ly.seventeen_shuoba.ui.activity.SetActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.RemindTimeDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import stubs.server.StandInServer;

/** Jobs of part 01 (core): the update, the usage reminder, re-login, the shortcut, push, the summary. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    private static final String BETA_APK = "https://update.example/downLoad/app-beta.apk";
    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
        app = RuntimeEnvironment.getApplication();
    }

    // ---- 01.4 install an update, 01.5 install from the notification ------------------------------

    /**
     * The phone's own signature check (PackageManager.hasSigningCertificate), which Robolectric does
     * not answer: true when the installed package is signed with the certificate.
     */
    @Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
    public static class SigningCheck extends ShadowApplicationPackageManager {
        @Implementation
        protected boolean hasSigningCertificate(String packageName, byte[] certificate, int type) {
            for (Signature s : getInternalMutablePackageInfo(packageName).signatures) {
                if (Arrays.equals(s.toByteArray(), certificate)) return true;
            }
            return false;
        }
    }

    /** The signer of the served APK, read from its JAR signature. */
    private static Signature signerOfServedApk() throws Exception {
        try (JarFile jar = new JarFile("stubs/server/data/_any/downLoad/app-beta.apk", true)) {
            JarEntry manifest = jar.getJarEntry("AndroidManifest.xml");
            try (InputStream in = jar.getInputStream(manifest)) {
                in.readAllBytes();
            }
            return new Signature(manifest.getCertificates()[0].getEncoded());
        }
    }

    /**
     * The phone as the update meets it: the installed app signed with installedSigner, and what the
     * package manager reads from the served APK (package, version 0.0.2, its signer) wherever
     * DownAPKService keeps it (apk-updates/SHA-256 of its URL, .part then .apk).
     */
    private File phoneWithInstalledSigner(Signature installedSigner) throws Exception {
        // FileProvider keeps, in a static cache, the folders of the first test's application.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{installedSigner};
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.versionCode = 2;
        archive.versionName = "0.0.2";
        archive.signatures = new Signature[]{signerOfServedApk()};
        StringBuilder name = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(("url:" + BETA_APK).getBytes("UTF-8"))) {
            name.append(String.format("%02x", b & 0xff));
        }
        File dir = new File(app.getExternalFilesDir(null), "apk-updates");
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(new File(dir, name + ".part").getAbsolutePath(), archive);
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(new File(dir, name + ".apk").getAbsolutePath(), archive);
        return new File(dir, name + ".apk");
    }

    /** The gray-release student (listed in the server's gray.json) checks for an update in the settings and accepts it. */
    private void acceptTheUpdateInTheSettings() throws Exception {
        SharedPreferencesUtil.putString(app, "userId", "9001");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.rl_version).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        assertTrue(server.received("api/gray/GetClientVersion").get(0).body.contains("\"UserId\":\"9001\""));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartExample.settle(Duration.ofMillis(200));
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownAPKService.class.getName(), start.getComponent().getClassName());
        assertEquals(BETA_APK, start.getStringExtra("apk"));
        Robolectric.buildService(DownAPKService.class, start).create().startCommand(0, 1);
        StartExample.settle(Duration.ofSeconds(2));
        assertFalse(server.received("downLoad/app-beta.apk").isEmpty());
    }

    private static void assertInstallerFor(Intent installer) {
        assertNotNull("the installer did not open", installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("com.ly.seventeen_shuoba.Fileprovider", installer.getData().getAuthority());
    }

    @Test
    @Config(shadows = SigningCheck.class)
    public void aNewerVersionIsDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        File kept = phoneWithInstalledSigner(signerOfServedApk());
        acceptTheUpdateInTheSettings();

        assertInstallerFor(shadowOf(app).getNextStartedActivity());
        assertTrue(kept.isFile());

        // 01.5: the notification's receiver checks the same file and opens the installer again.
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, NotificationClickReceiver.class))
                .putExtra("url", kept.getAbsolutePath()));
        StartExample.settle(Duration.ofMillis(300));
        assertInstallerFor(shadowOf(app).getNextStartedActivity());
    }

    @Test
    @Config(shadows = SigningCheck.class)
    public void anApkSignedByAnotherKeyIsRefusedByTheUpdaterAndTheNotification() throws Exception {
        File kept = phoneWithInstalledSigner(new Signature(new byte[]{1, 2, 3}));
        acceptTheUpdateInTheSettings();

        assertEquals("下载失败或安装包校验未通过，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(kept.exists());

        // 01.5: the same APK handed to the notification's receiver is refused too.
        java.nio.file.Files.copy(new File("stubs/server/data/_any/downLoad/app-beta.apk").toPath(), kept.toPath());
        app.sendBroadcast(new Intent().setComponent(new ComponentName(app, NotificationClickReceiver.class))
                .putExtra("url", kept.getAbsolutePath()));
        StartExample.settle(Duration.ofMillis(300));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aStudentOutsideTheGrayReleaseIsAlreadyUpToDate() throws Exception {
        SharedPreferencesUtil.putString(app, "userId", "9002");
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        settings.findViewById(R.id.rl_version).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    private static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    // ---- 01.6 usage-time reminder -------------------------------------------------------------

    /** The reminder the app shows on the screen in front, or null. */
    private static String reminderOn(AppCompatActivity screen) throws InterruptedException {
        StartExample.settle(Duration.ofMillis(100));
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemindTimeDialogFragment) {
                return ((TextView) ((DialogFragment) f).getDialog().findViewById(android.R.id.message)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void afterTheStoredLimitInTheForegroundTheAppRemindsTheStudentToRest() throws Exception {
        ActivityController<SetActivity> screen = Robolectric.buildActivity(SetActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59));
        assertNull(reminderOn(screen.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertEquals("你今天已经使用了1小时，请注意休息，保护眼睛。", reminderOn(screen.get()));
    }

    @Test
    public void timeInTheBackgroundDoesNotCountTowardsTheReminder() throws Exception {
        ActivityController<SetActivity> screen = Robolectric.buildActivity(SetActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(40));
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        screen.start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(19));
        assertNull(reminderOn(screen.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("你今天已经使用了1小时，请注意休息，保护眼睛。", reminderOn(screen.get()));
    }

    // ---- 01.7 forced re-login on 401/403 ---------------------------------------------------------

    /** What an earlier login left: the account, and a token of a session the server no longer knows. */
    private void expiredLogin() {
        SharedPreferencesUtil.putString(app, "userId", "9002");
        SharedPreferencesUtil.putString(app, "username", "class_student");
        SharedPreferencesUtil.putString(app, "password", "student1");
        SharedPreferencesUtil.putString(app, "student", "班级学生");
        SharedPreferencesUtil.putString(app, "auth", "Bearer standin-9002-0");
        SharedPreferencesUtil.putInt(app, "isBindTeacher", 1);
    }

    @Test
    public void anExpiredLoginSendsTheStudentToTheLoginScreenWithTheCredentialsCleared() throws Exception {
        expiredLogin();
        Robolectric.buildActivity(HomeworkListActivity.class).setup();
        StartExample.settle(Duration.ofSeconds(2));

        assertFalse(server.received("smallProgram/getDeFinishedHomeworkList").isEmpty());
        assertEquals("认证已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", SharedPreferencesUtil.getString2(app, "username"));
        assertEquals("", SharedPreferencesUtil.getString2(app, "password"));
    }

    @Test
    public void onTheLoginScreenAnExpiredLoginKeepsTheSavedAccount() throws Exception {
        expiredLogin();
        // The login screen's own update check carries the old token too.
        Robolectric.buildActivity(LoginActivity.class).setup();
        StartExample.settle(Duration.ofSeconds(2));

        assertEquals("认证已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("class_student", SharedPreferencesUtil.getString2(app, "username"));
    }

    // ---- 01.8 the homework shortcut ----------------------------------------------------------

    @Test
    public void theHomeworkShortcutOpensTheHomeworkList() throws Exception {
        SharedPreferencesUtil.putString(app, "userId", "9002");
        SharedPreferencesUtil.putInt(app, "isBindTeacher", 1);
        // The next start of the app after the privacy terms were accepted publishes the shortcut.
        SharedPreferencesUtil.putBoolean(app, "isShowSplash", false);
        app.onCreate();
        ShortcutInfo shortcut = app.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0);
        assertEquals("homework", shortcut.getId());
        assertEquals("做作业", shortcut.getShortLabel().toString());

        Intent intent = shortcut.getIntent();
        Activity list = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        assertTrue(list instanceof HomeworkListActivity);
        assertTrue(server.received("smallProgram/getDeFinishedHomeworkList").get(0).body.contains("userId=9002"));
        assertNotNull("the homework is not listed", findText(list.getWindow().getDecorView(), "Unit 1 单词跟读"));
    }

    // ---- 01.10 edit an error-book summary ---------------------------------------------------------

    /** The row of the list whose question text is question, scrolled into view at position. */
    private static View rowOf(Activity screen, int position, String question) throws InterruptedException {
        ((RecyclerView) screen.findViewById(R.id.rv_layout)).scrollToPosition(position);
        StartExample.settle(Duration.ofMillis(100));
        View text = findText(screen.findViewById(R.id.rv_layout), question);
        assertNotNull("the question is not listed: " + question, text);
        return (View) text.getParent();
    }

    @Test
    public void aSummaryTypedForAWrongQuestionReachesTheServerAndTheListShowsIt() throws Exception {
        SharedPreferencesUtil.putString(app, "userId", "9002");
        // As WrongHomeActivity opens the English wrong-question book.
        Intent book = new Intent(app, NewWrongListActivity.class)
                .putExtra("subjectId", 1).putExtra("causalName", "").putExtra("skillCategory", 0);
        NewWrongListActivity list = Robolectric.buildActivity(NewWrongListActivity.class, book).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        assertTrue(server.received("ErrorBook/GetErrorBookList").get(0).query.contains("UserId=9002"));
        assertNotNull(findText(rowOf(list, 0, "What is the boy going to do this weekend?"), "摘要1：注意听时间状语"));

        rowOf(list, 1, "Where does the conversation take place?").findViewById(R.id.tv_abstract).performClick();
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(AbstractActivity.class.getName(), edit.getComponent().getClassName());
        AbstractActivity editor = Robolectric.buildActivity(AbstractActivity.class, edit).setup().get();
        StartExample.settle(Duration.ofMillis(300));

        editor.findViewById(R.id.tv_complete).performClick();
        assertEquals("摘要内容不能为空", ShadowToast.getTextOfLatestToast());
        findText(editor.findViewById(R.id.rv_layout), "+ 添加").performClick();
        StartExample.settle(Duration.ofMillis(300));
        editor.findViewById(R.id.tv_complete).performClick();
        assertEquals("请填写摘要", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("ErrorBook/SaveSummary").isEmpty());
        StartExample.settle(Duration.ofMillis(100));

        ((EditText) editor.findViewById(R.id.etContent)).setText("听清地点词");
        editor.findViewById(R.id.tv_complete).performClick();
        StartExample.settle(Duration.ofSeconds(1));

        String sent = server.received("ErrorBook/SaveSummary").get(0).body;
        assertTrue(sent, sent.contains("\"ErrorBookId\":502") && sent.contains("听清地点词"));
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertNotNull("the list does not show the new summary",
                findText(rowOf(list, 1, "Where does the conversation take place?"), "摘要1：听清地点词"));
    }

    // ---- 01.9 receive push -------------------------------------------------------------------

    @Test
    public void aPushMessageHandedToTheSdkShowsItsNotification() throws Exception {
        // A start after the privacy terms were accepted sets up push (PushHelper.initPush).
        SharedPreferencesUtil.putBoolean(app, "isShowSplash", false);
        app.onCreate();
        StartExample.settle(Duration.ofSeconds(1));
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

package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.ly.seventeen_shuoba.ui.activity.AvatarContentActivity;
import com.ly.seventeen_shuoba.ui.activity.BindTeacherActivity;
import com.ly.seventeen_shuoba.ui.activity.FlowerExchangeActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginWebActivity;
import com.ly.seventeen_shuoba.ui.activity.MessageListActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallLoginActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallMainActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallPersonalCenterActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallSetStudentNumActivity;
import com.ly.seventeen_shuoba.ui.activity.SplashActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtLoginActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtMainActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtNetworkSettingsActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtSetStudentNumActivity;
import com.ly.seventeen_shuoba.utils.LoginModeUtils;
import org.robolectric.annotation.Config;
import com.ly.seventeen_shuoba.ui.activity.AboutActivity;
import com.ly.seventeen_shuoba.ui.activity.AccountManageActivity;
import com.ly.seventeen_shuoba.ui.activity.BindPhoneActivity;
import com.ly.seventeen_shuoba.ui.activity.ChangePasswordActivity;
import com.ly.seventeen_shuoba.ui.activity.CheckNetworkActivity;
import com.ly.seventeen_shuoba.ui.activity.ForgetPwdActivity;
import com.ly.seventeen_shuoba.ui.activity.PersonalCenterActivity;
import com.ly.seventeen_shuoba.ui.activity.PrivacyActivity;
import com.ly.seventeen_shuoba.ui.activity.ServiceActivity;
import com.ly.seventeen_shuoba.ui.activity.SetActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import org.robolectric.shadows.ShadowDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ly.seventeen_shuoba.ui.activity.FindPasswordActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.ui.activity.RegistActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/**
 * The jobs of part 02 (the account), each driven on the real screens against the stand-in server:
 * registering, logging in (account, SMS code, the sign-in page, small and standard-phone devices),
 * passwords, phones, saved accounts, the profile page and its links, settings, account deletion,
 * the small devices' modes and student number, and joining a teacher's class. Accounts are made
 * through the app's own registration screen; each section names its job.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
    }

    /** A phone number of its own for each account (the server's accounts outlive one test). */
    private static String newPhone() {
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        StartExample.settle(Duration.ofSeconds(2));
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(1));
        return activity;
    }

    /** Job 02.7 on RegistActivity, as LoginActivity's register button opens it. */
    private RegistActivity register(String phone, String password, String name) throws InterruptedException {
        RegistActivity regist = open(RegistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class));
        type(regist, R.id.et_phone, phone);
        click(regist, R.id.tv_getcode);
        String code = server.verifyCode(phone);
        assertNotNull("the server sent no code to " + phone, code);
        type(regist, R.id.et_auth_code, code);
        type(regist, R.id.et_psw, password);
        type(regist, R.id.et_psw_again, password);
        type(regist, R.id.et_name, name);
        type(regist, R.id.et_class, "860301");
        click(regist, R.id.btn_enter);
        return regist;
    }

    private LoginActivity openLogin() throws InterruptedException {
        LoginActivity login = open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        return login;
    }

    private LoginActivity logIn(String user, String password) throws InterruptedException {
        LoginActivity login = openLogin();
        type(login, R.id.et_username, user);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_enter);
        return login;
    }

    /** After a login the app asks for the user's info and goes on to the large-screen home. */
    private void assertWentHome(LoginActivity login) {
        List<StandInServer.Received> info = server.received("api/user/getInfoByUserId");
        assertEquals(1, info.size());
        assertTrue(info.get(0).query.startsWith("userId=1"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen followed the login", next);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    // ---- 02.7 register ---------------------------------------------------------------------

    @Test
    public void registeringSendsTheFormAndClosesTheScreen() throws Exception {
        String phone = newPhone();
        RegistActivity regist = register(phone, "secret1", "李雷");

        List<StandInServer.Received> sent = server.received("api/user/register");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).body.contains(phone));
        assertTrue(sent.get(0).body.contains("李雷"));
        assertTrue(sent.get(0).body.contains("860301"));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(regist.isFinishing());
    }

    @Test
    public void registeringWithAWrongCodeShowsTheServersMessage() throws Exception {
        String phone = newPhone();
        RegistActivity regist = open(RegistActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistActivity.class));
        type(regist, R.id.et_phone, phone);
        click(regist, R.id.tv_getcode);
        type(regist, R.id.et_auth_code, "000000".equals(server.verifyCode(phone)) ? "111111" : "000000");
        type(regist, R.id.et_psw, "secret1");
        type(regist, R.id.et_psw_again, "secret1");
        type(regist, R.id.et_name, "韩梅梅");
        click(regist, R.id.btn_enter);

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(regist.isFinishing());
    }

    // ---- 02.1 log in with account and password ---------------------------------------------

    @Test
    public void loggingInWithAccountAndPasswordGoesHome() throws Exception {
        String phone = newPhone();
        register(phone, "secret1", "李雷");
        server.clearReceived();

        LoginActivity login = logIn(phone, "secret1");

        StandInServer.Received sent = server.received("api/user/userlogin").get(0);
        assertTrue(sent.body.contains("\"UserName\":\"" + phone + "\""));
        assertWentHome(login);
    }

    @Test
    public void aWrongPasswordShowsTheError() throws Exception {
        String phone = newPhone();
        register(phone, "secret1", "李雷");
        server.clearReceived();

        LoginActivity login = logIn(phone, "wrong");

        TextView error = login.findViewById(R.id.tv_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("账号或密码错误", error.getText().toString());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("getInfoByUserId").isEmpty());
        assertFalse(login.isFinishing());
    }

    // ---- 02.2 log in with phone and SMS code -----------------------------------------------

    @Test
    public void loggingInWithPhoneAndSmsCodeGoesHome() throws Exception {
        String phone = newPhone();
        register(phone, "secret1", "李雷");
        server.clearReceived();

        LoginActivity login = openLogin();
        click(login, R.id.tv_type);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_phone).getVisibility());
        type(login, R.id.et_phone, phone);
        click(login, R.id.tv_getcode);
        String code = server.verifyCode(phone);
        assertNotNull("the server sent no code", code);
        type(login, R.id.et_yzm, code);
        click(login, R.id.btn_enter);

        StandInServer.Received sent = server.received("api/user/userlogin").get(0);
        assertTrue(sent.body.contains("\"Verify\":\"" + code + "\""));
        assertWentHome(login);
    }

    // ---- 02.8 reset a forgotten password ---------------------------------------------------

    @Test
    public void resettingThePasswordWithAnSmsCodeLetsTheNewOneLogIn() throws Exception {
        String phone = newPhone();
        register(phone, "secret1", "李雷");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class);
        intent.putExtra("showerror", 1);
        FindPasswordActivity find = open(FindPasswordActivity.class, intent);
        assertEquals(View.VISIBLE, find.findViewById(R.id.tv_showError).getVisibility());
        type(find, R.id.et_phone, phone);
        click(find, R.id.tv_getcode);
        String code = server.verifyCode(phone);
        assertNotNull("the server sent no code", code);
        type(find, R.id.et_authCode, code);
        type(find, R.id.et_password, "newsecret");
        click(find, R.id.btn_enter);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());
        assertNull(server.verifyCode(phone));

        server.clearReceived();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertWentHome(logIn(phone, "newsecret"));
    }

    // ---- part 02 after login: helpers ---------------------------------------------------

    /** A fresh account, registered and logged in through the app's own screens. */
    private String loggedInAccount(String password) throws InterruptedException {
        String phone = newPhone();
        register(phone, password, "李雷");
        logIn(phone, password);
        server.clearReceived();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return phone;
    }

    /** The screen that the last click started, opened from the Intent the app built. */
    private static Activity follow(String screen) throws InterruptedException {
        Intent next = nextScreen();
        assertNotNull("nothing was started, expected " + screen, next);
        assertEquals(screen, next.getComponent().getClassName());
        try {
            return open(Class.forName(screen).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the app starts, waiting a few seconds for it. */
    private static Intent nextScreen() throws InterruptedException {
        for (int i = 0; i < 40 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            StartExample.settle(Duration.ofMillis(200));
        }
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The profile page (MineFrament in PersonalCenterActivity, as NewCompositionFragment opens it). */
    private static PersonalCenterActivity openMine() throws InterruptedException {
        return open(PersonalCenterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalCenterActivity.class));
    }

    private static String pref(String key) {
        return SharedPreferencesUtil.getString2(RuntimeEnvironment.getApplication(), key);
    }

    /** A tap on a view of a dialog; the settling lets butterknife take the next click. */
    private static void tap(View view) throws InterruptedException {
        view.performClick();
        StartExample.settle(Duration.ofSeconds(2));
    }

    private static AlertDialog latestAlert() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog is shown", dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    private static void confirm(AlertDialog dialog) throws InterruptedException {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartExample.settle(Duration.ofSeconds(2));
    }

    private static <T extends View> T first(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- 02.9 look up the phone bound to an account --------------------------------------

    @Test
    public void theForgottenAccountLookupShowsItsPhone() throws Exception {
        FindPasswordActivity find = open(FindPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FindPasswordActivity.class));
        click(find, R.id.tv_forget);
        Activity lookup = follow(ForgetPwdActivity.class.getName());
        type(lookup, R.id.et_username, "class_student");
        click(lookup, R.id.tv_find);

        assertTrue(server.received("api/user/getPhoneByAccount").get(0).query.contains("Account=class_student"));
        assertEquals("13900009002", ((TextView) lookup.findViewById(R.id.tv_phone)).getText().toString());

        type(lookup, R.id.et_username, "nobody_here");
        click(lookup, R.id.tv_find);
        assertEquals("账号不存在或未绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("13900009002", ((TextView) lookup.findViewById(R.id.tv_phone)).getText().toString());
    }

    // ---- 02.10 change password ------------------------------------------------------------

    @Test
    public void changingThePasswordWithACodeLetsTheNewOneLogIn() throws Exception {
        String phone = loggedInAccount("secret1");
        click(openMine(), R.id.ll_change_passWord);
        Activity change = follow(ChangePasswordActivity.class.getName());
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) change.findViewById(R.id.tv_phone)).getText().toString());
        click(change, R.id.tv_getcode);
        String code = server.verifyCode(phone);
        assertNotNull("the server sent no code", code);
        type(change, R.id.et_auth_code, code);
        type(change, R.id.et_new_password, "changed2");
        type(change, R.id.et_new_password_again, "changed2");
        click(change, R.id.btn_enter);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(change.isFinishing());
        assertEquals("changed2", pref("password"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        server.clearReceived();
        assertWentHome(logIn(phone, "changed2"));
    }

    @Test
    public void changingThePasswordChecksTheRepeatAndTheCode() throws Exception {
        String phone = loggedInAccount("secret1");
        ChangePasswordActivity change = open(ChangePasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ChangePasswordActivity.class));
        type(change, R.id.et_auth_code, "123456");
        type(change, R.id.et_new_password, "changed2");
        type(change, R.id.et_new_password_again, "changed3");
        click(change, R.id.btn_enter);
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("api/user/retrievePwd").isEmpty());

        click(change, R.id.tv_getcode);
        String code = server.verifyCode(phone);
        type(change, R.id.et_auth_code, "000000".equals(code) ? "111111" : "000000");
        type(change, R.id.et_new_password_again, "changed2");
        click(change, R.id.btn_enter);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertEquals("secret1", pref("password"));
    }

    // ---- 02.11 bind a phone number ----------------------------------------------------------

    @Test
    public void bindingANewPhoneLetsItLogIn() throws Exception {
        loggedInAccount("secret1");
        click(openMine(), R.id.ll_phone_bind);
        Activity bind = follow(BindPhoneActivity.class.getName());
        String newPhone = newPhone();
        type(bind, R.id.et_phone, newPhone);
        click(bind, R.id.btn_enter);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(bind, R.id.tv_getcode);
        String code = server.verifyCode(newPhone);
        assertNotNull("the server sent no code to the new phone", code);
        type(bind, R.id.et_authCode, code);
        click(bind, R.id.btn_enter);

        StandInServer.Received sent = server.received("api/user/forcebindphone").get(0);
        assertTrue(sent.body.contains("\"UserId\":\"" + pref("userId") + "\""));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
        assertEquals(newPhone, pref("phone"));
        server.clearReceived();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        assertWentHome(logIn(newPhone, "secret1"));
    }

    // ---- 02.20 delete the account ------------------------------------------------------------

    @Test
    public void deletingTheAccountLogsOutAndTheLoginIsRefused() throws Exception {
        String phone = loggedInAccount("secret1");
        click(openMine(), R.id.ll_set);
        Activity settings = follow(SetActivity.class.getName());
        click(settings, R.id.rl_delete_account);
        AlertDialog notice = latestAlert();
        confirm(notice);
        assertEquals("请先勾选确认已阅读注销须知", ShadowToast.getTextOfLatestToast());
        assertNull(server.verifyCode(phone));

        click(settings, R.id.rl_delete_account);
        notice = latestAlert();
        first(notice.getWindow().getDecorView(), CheckBox.class).setChecked(true);
        confirm(notice);
        String code = server.verifyCode(phone);
        assertNotNull("the server sent no code", code);
        AlertDialog verify = latestAlert();
        first(verify.getWindow().getDecorView(), EditText.class).setText(code);
        confirm(verify);
        confirm(latestAlert());

        assertEquals("注销申请已生效，账号已进入30天注销冷静期", ShadowToast.getTextOfLatestToast());
        assertEquals("", pref("username"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        LoginActivity login = logIn(phone, "secret1");
        assertEquals("该账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    // ---- 02.14 switch to or add a saved account ------------------------------------------------

    @Test
    public void switchingToASavedAccountLogsItInAndClearsTheTask() throws Exception {
        String first = newPhone();
        register(first, "secret1", "李雷");
        logIn(first, "secret1");
        String second = loggedInAccount("secret2");
        assertEquals(second, pref("username"));

        click(openMine(), R.id.tv_cv);
        Activity manage = follow(AccountManageActivity.class.getName());
        RecyclerView list = manage.findViewById(R.id.rv_accounts);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_account_username);
            if (first.equals(name.getText().toString())) row = list.getChildAt(i);
        }
        assertNotNull("the first account is not listed", row);
        row.performClick();
        StartExample.settle(Duration.ofSeconds(2));

        assertTrue(server.received("api/user/userlogin").get(0).body.contains(first));
        assertEquals(first, pref("username"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        click(manage, R.id.tv_edit);
        assertEquals(View.GONE, manage.findViewById(R.id.ll_add_account).getVisibility());
        tap(list.getChildAt(1).findViewById(R.id.iv_account_delete));
        android.app.Dialog delete = ShadowDialog.getLatestDialog();
        tap(delete.findViewById(R.id.tv_bind_tip_confirm));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, SharedPreferencesUtil.getSerializableList(manage, "userList").size());
        click(manage, R.id.tv_edit);

        click(manage, R.id.ll_add_account);
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("fromAccountManageAdd", false));
    }

    // ---- 02.18 log out ---------------------------------------------------------------------------

    @Test
    public void loggingOutFromTheProfileClearsTheCredentials() throws Exception {
        loggedInAccount("secret1");
        PersonalCenterActivity mine = openMine();
        click(mine, R.id.btn_enter);
        confirm(latestAlert());

        assertEquals("", pref("username"));
        assertEquals("", pref("password"));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(mine.isFinishing());
    }

    // ---- 02.16 change avatar ---------------------------------------------------------------------

    @Test
    public void choosingTheGirlAvatarTellsTheServer() throws Exception {
        loggedInAccount("secret1");
        PersonalCenterActivity mine = openMine();
        click(mine, R.id.rl_user);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet.findViewById(R.id.tv_sure));
        assertEquals("请选择头像后确认~", ShadowToast.getTextOfLatestToast());

        tap(sheet.findViewById(R.id.ll_girl));
        tap(sheet.findViewById(R.id.tv_sure));

        StandInServer.Received sent = server.received("api/ht/user/ChangeheadImage").get(0);
        assertTrue(sent.query.contains("headimage=2"));
        assertEquals("修改成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("2", pref("gender"));
    }

    // ---- 02.19 settings ----------------------------------------------------------------------------

    @Test
    public void theSettingsSwitchTheSoundAndCopyTheFeedbackAddress() throws Exception {
        loggedInAccount("secret1");
        click(openMine(), R.id.ll_set);
        Activity settings = follow(SetActivity.class.getName());
        click(settings, R.id.iv_click_switch);
        assertFalse(SharedPreferencesUtil.getBoolean2(settings, "voiceSwitch", true));
        click(settings, R.id.iv_push_switch);
        assertFalse(SharedPreferencesUtil.getBoolean2(settings, "pushSwitch", true));
        android.widget.ImageView push = settings.findViewById(R.id.iv_push_switch);
        assertEquals(R.mipmap.voice_button_close, shadowOf(push.getDrawable()).getCreatedFromResId());
        click(settings, R.id.iv_push_switch);
        assertTrue(SharedPreferencesUtil.getBoolean2(settings, "pushSwitch", false));
        assertEquals(R.mipmap.voice_button_open, shadowOf(push.getDrawable()).getCreatedFromResId());
        click(settings, R.id.rl_report);
        assertEquals("邮箱已复制", ShadowToast.getTextOfLatestToast());
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                settings.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("info@mail.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---- 02.21 about, privacy and terms -----------------------------------------------------------

    @Test
    public void theAboutPageOpensThePrivacyPolicy() throws Exception {
        loggedInAccount("secret1");
        click(openMine(), R.id.ll_phone);
        Activity about = follow(AboutActivity.class.getName());
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("版本号："));
        click(about, R.id.tv_privacy);
        follow(PrivacyActivity.class.getName());
        click(about, R.id.tv_service);
        follow(ServiceActivity.class.getName());
    }

    // ---- 02.22 customer service -------------------------------------------------------------------

    @Test
    public void confirmingTheCustomerServiceNoticeOpensTheChat() throws Exception {
        loggedInAccount("secret1");
        PersonalCenterActivity mine = openMine();
        click(mine, R.id.ll_customer_service);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.mTvSure));
        Activity chat = follow("com.qiyukf.unicorn.ui.activity.ServiceMessageActivity");
        assertNotNull(chat);
    }

    // ---- 02.23 network speed -----------------------------------------------------------------------

    @Test
    public void theNetworkCheckTimesTheAppsSite() throws Exception {
        loggedInAccount("secret1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE);
        click(openMine(), R.id.ll_check_network);
        Activity check = follow(CheckNetworkActivity.class.getName());
        StartExample.settle(Duration.ofSeconds(2));
        assertEquals("成功", ((TextView) check.findViewById(R.id.tv_four)).getText().toString());
        assertTrue(((TextView) check.findViewById(R.id.tv_activity)).getText().toString().matches("www\\.app\\.example\\(\\d+ms\\)"));
    }

    // ---- 02.3 log in through the external sign-in page -------------------------------------------

    @Test
    public void theSignInPagesBridgeCallStoresTheLoginAndGoesHome() throws Exception {
        LoginActivity login = openLogin();
        click(login, R.id.tv_shanghai);
        Activity web = follow(LoginWebActivity.class.getName());
        android.webkit.WebView page = first(web.findViewById(R.id.web_view), android.webkit.WebView.class);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://auth.provider.example/auth/proxy?clientId="));

        // The page calls AndroidWebView.getUserInfo(json) on the bridge's own thread.
        Object bridge = shadowOf(page).getJavascriptInterface("AndroidWebView");
        String json = "{\"Code\":\"0000\",\"UserId\":9002,\"UserName\":\"class_student\",\"UserRealName\":\"班级学生\","
                + "\"Phone\":\"13900009002\",\"IsBindThreeAssistants\":true,\"UserClassList\":[{\"ClassId\":3011,"
                + "\"ClassName\":\"1班\",\"GradeName\":\"七年级\",\"SchoolId\":301,\"SchoolName\":\"实验中学\",\"GradeId\":7}]}";
        Thread page_thread = new Thread(() -> {
            try {
                bridge.getClass().getMethod("getUserInfo", String.class).invoke(bridge, json);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        page_thread.start();
        page_thread.join();
        Intent next = nextScreen();

        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("type", false));
        assertEquals(2, SharedPreferencesUtil.getInt2(web, "loginType", 0));
        assertEquals("班级学生", pref("student"));
        assertEquals("9002", pref("userId"));
        assertEquals("实验中学", pref("school"));
        assertTrue(web.isFinishing());
        assertTrue(login.isFinishing());
    }

    // ---- 02.4 / 02.5 small and standard devices ---------------------------------------------------

    /** The start on a device of the qualifiers' screen, the privacy terms accepted earlier. */
    private static Activity startOnDevice(boolean accountMode) throws InterruptedException {
        android.content.Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putBoolean(app, "isShowSplash", false);
        if (accountMode) LoginModeUtils.setAccountMode(app);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return open(SplashActivity.class, new Intent(app, SplashActivity.class));
    }

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void aSmallDeviceInAccountModeLogsInOnItsOwnScreen() throws Exception {
        String phone = newPhone();
        register(phone, "secret1", "李雷");
        server.clearReceived();
        startOnDevice(true);
        Activity login = follow(SmallLoginActivity.class.getName());
        click(login, R.id.btn_enter);
        assertEquals("请填写用户名和密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_enter);

        assertTrue(server.received("api/user/userlogin").get(0).body.contains(phone));
        assertEquals(SmallMainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("account", pref("small_login_mode"));
        assertEquals(phone, pref("username"));
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-port-mdpi")
    public void aStandardPhoneLogsInOnTheZtScreen() throws Exception {
        String phone = newPhone();
        register(phone, "secret1", "李雷");
        server.clearReceived();
        startOnDevice(true);
        Activity login = follow(ZtLoginActivity.class.getName());
        type(login, R.id.et_username, phone);
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_enter);

        assertTrue(server.received("api/user/userlogin").get(0).body.contains(phone));
        assertEquals(ZtMainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-port-mdpi")
    public void choosingFreeModeOnTheZtLoginClearsTheCredentials() throws Exception {
        startOnDevice(true);
        Activity login = follow(ZtLoginActivity.class.getName());
        SharedPreferencesUtil.putString(login, "username", "class_student");
        SharedPreferencesUtil.putString(login, "student_num", "12");
        click(login, R.id.btn_zt_login_mode);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(((android.widget.RadioButton) sheet.findViewById(R.id.radio_account)).isChecked());
        tap(sheet.findViewById(R.id.layout_option_free));

        assertEquals("free", pref("small_login_mode"));
        assertEquals("", pref("username"));
        assertEquals("", pref("student_num"));
        assertEquals(ZtMainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    // ---- 02.24 network state ------------------------------------------------------------------------

    @Test
    @Config(qualifiers = "w480dp-h800dp-port-mdpi")
    public void theZtNetworkSettingsShowTheNetworkAndOpenTheWifiSettings() throws Exception {
        startOnDevice(true);
        Activity login = follow(ZtLoginActivity.class.getName());
        click(login, R.id.btn_zt_network);
        Activity network = follow(ZtNetworkSettingsActivity.class.getName());
        assertTrue(((TextView) network.findViewById(R.id.tv_current_network)).getText().toString().startsWith("当前网络："));
        click(network, R.id.layout_wifi_option);
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, nextScreen().getAction());
    }

    // ---- 02.25 / 02.5 / 02.6 / 02.18 the small personal centre ----------------------------------------

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void theSmallPersonalCentreSetsTheStudentNumberInFreeMode() throws Exception {
        startOnDevice(false);
        Activity home = follow(SmallMainActivity.class.getName());
        click(home, R.id.btn_personal_center);
        Activity centre = follow(SmallPersonalCenterActivity.class.getName());
        assertEquals("当前学号", ((TextView) centre.findViewById(R.id.tv_account_title)).getText().toString());
        assertEquals("当前设备暂未设置学号", ((TextView) centre.findViewById(R.id.tv_num_desc)).getText().toString());
        assertEquals(View.GONE, centre.findViewById(R.id.view_logout).getVisibility());

        click(centre, R.id.view_set_student_num);
        Activity number = follow(SmallSetStudentNumActivity.class.getName());
        click(number, R.id.tv_save);
        assertEquals("请先输入学号", ShadowToast.getTextOfLatestToast());
        type(number, R.id.et_student_num, "12345678901");
        click(number, R.id.tv_save);
        assertEquals("学号仅支持数字", ShadowToast.getTextOfLatestToast());
        type(number, R.id.et_student_num, "007");
        click(number, R.id.tv_save);
        assertTrue(number.isFinishing());
        assertEquals("007", pref("student_num"));

        centre = open(SmallPersonalCenterActivity.class, new Intent(centre, SmallPersonalCenterActivity.class));
        assertEquals("007", ((TextView) centre.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("当前设备已设置学号", ((TextView) centre.findViewById(R.id.tv_num_desc)).getText().toString());

        click(centre, R.id.view_login_mode);
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(sheet.findViewById(R.id.account_tab));
        tap(sheet.findViewById(R.id.tv_switch_login_mode));
        assertEquals("account", pref("small_login_mode"));
        assertEquals("", pref("student_num"));
        assertEquals(SmallLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(centre.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-port-mdpi")
    public void theZtHomeSetsTheStudentNumberInFreeMode() throws Exception {
        startOnDevice(false);
        Activity home = follow(ZtMainActivity.class.getName());
        click(home, R.id.free_option_layout_ztMainActivity);
        Activity number = follow(ZtSetStudentNumActivity.class.getName());
        type(number, R.id.et_student_num, "2024");
        click(number, R.id.tv_save);
        assertTrue(number.isFinishing());
        assertEquals("2024", pref("student_num"));
    }

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void loggingOutOfTheSmallPersonalCentreGoesToTheSmallLogin() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        LoginModeUtils.setAccountMode(app);
        SharedPreferencesUtil.putString(app, "kfUserName", "class_student");
        SharedPreferencesUtil.putString(app, "username", "class_student");
        SharedPreferencesUtil.putString(app, "password", "student1");
        SmallPersonalCenterActivity centre = open(SmallPersonalCenterActivity.class,
                new Intent(app, SmallPersonalCenterActivity.class));
        assertEquals("class_student", ((TextView) centre.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("（当前为账号登录）", ((TextView) centre.findViewById(R.id.tv_login_mode)).getText().toString());
        click(centre, R.id.view_logout);
        confirm(latestAlert());

        assertEquals("", pref("username"));
        assertEquals("", pref("password"));
        assertEquals(SmallLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(centre.isFinishing());
    }

    // ---- 02.12 bind a teacher's class by phone --------------------------------------------------------

    @Test
    public void bindingATeachersClassByPhoneHandsTheClassBack() throws Exception {
        loggedInAccount("secret1");
        // As FlowerRankActivity starts it with the phone the student typed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindTeacherActivity.class);
        intent.putExtra("phone", "13800008001");
        BindTeacherActivity bind = open(BindTeacherActivity.class, intent);
        assertTrue(server.received("api/user/GetClassListByPhone").get(0).query.contains("Phone=13800008001"));
        assertEquals("实验中学", ((TextView) bind.findViewById(R.id.tv_schoolname)).getText().toString());
        click(bind, R.id.btn_bind);
        assertEquals("请选择要绑定的班级", ShadowToast.getTextOfLatestToast());

        click(bind, R.id.tv_gradename);
        RecyclerView classes = bind.findViewById(R.id.recycler);
        assertEquals(2, classes.getAdapter().getItemCount());
        tap(classes.getChildAt(1));
        assertEquals("2班", ((TextView) bind.findViewById(R.id.tv_gradename)).getText().toString());
        click(bind, R.id.btn_bind);

        assertTrue(server.received("api/user/BindTeacher").get(0).body.contains("3012"));
        assertEquals(102, shadowOf(bind).getResultCode());
        assertEquals(3012, shadowOf(bind).getResultIntent().getIntExtra("classId", 0));
        assertEquals("实验中学", shadowOf(bind).getResultIntent().getStringExtra("school"));
        assertTrue(bind.isFinishing());
    }

    @Test
    public void aPhoneWithNoTeacherShowsTheServersMessageAndCloses() throws Exception {
        loggedInAccount("secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindTeacherActivity.class);
        intent.putExtra("phone", "13800009999");
        BindTeacherActivity bind = open(BindTeacherActivity.class, intent);
        AlertDialog message = latestAlert();
        assertEquals("该手机号没有对应的教师",
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        confirm(message);
        assertTrue(bind.isFinishing());
    }

    // ---- 02.13 join a class by code ----------------------------------------------------------------------

    @Test
    public void joiningAClassByItsCodeBindsTheTeacher() throws Exception {
        loggedInAccount("secret1");
        Activity list = open(HomeworkListActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class)
                .putExtra("index", 0).putExtra("subjectId", 0));
        type(list, R.id.et_class_number, "999999");
        click(list, R.id.tv_join_class);
        assertEquals("请确认班级码是否正确~", ShadowToast.getTextOfLatestToast());

        type(list, R.id.et_class_number, "870503");
        click(list, R.id.tv_join_class);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("学校：第二小学\n班级：五年级3班\n教师：李老师",
                ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        tap(dialog.findViewById(R.id.tv_sure));

        assertTrue(server.received("api/user/bindTeacherByClassNumber").get(0).body.contains("classNumber=870503"));
        assertEquals("绑定成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, SharedPreferencesUtil.getInt2(list, "isBindTeacher", 0));
    }

    // ---- 02.15 my profile page ---------------------------------------------------------------------------

    @Test
    public void theProfilePageShowsTheLoggedInStudent() throws Exception {
        String phone = loggedInAccount("secret1");
        PersonalCenterActivity mine = openMine();
        assertEquals("李雷", ((TextView) mine.findViewById(R.id.tv_student)).getText().toString());
        assertEquals("账号：" + phone, ((TextView) mine.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) mine.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("0.00", ((TextView) mine.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("成为会员获得更多优惠", ((TextView) mine.findViewById(R.id.tv_vip)).getText().toString());
        click(mine, R.id.ll_listening);
        assertEquals(MessageListActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    // ---- 02.17 exchange an avatar for flowers --------------------------------------------------------------

    @Test
    public void theAvatarPagesAskBeforeExchangingOrUsingAnAvatar() throws Exception {
        FlowerExchangeActivity flowers = open(FlowerExchangeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FlowerExchangeActivity.class));
        RecyclerView rows = flowers.findViewById(R.id.flower_rv_layout);
        RecyclerView grid = first(rows.getChildAt(1), RecyclerView.class);
        tap(grid.getChildAt(0));
        View preview = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确认要花30朵鲜花兑换该头像吗？", ((TextView) preview.findViewById(R.id.preview_tv_desc)).getText().toString());
        assertEquals(View.GONE, preview.findViewById(R.id.preview_tv_have).getVisibility());
        tap(preview.findViewById(R.id.preview_tv_sure));
        android.app.Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertNull("the exchange notice follows the preview", notice.findViewById(R.id.preview_tv_desc));
        tap(notice.findViewById(R.id.exchange_tv_next));
        assertFalse(notice.isShowing());

        click(flowers, R.id.flower_tv_content);
        Activity owned = follow(AvatarContentActivity.class.getName());
        RecyclerView avatars = owned.findViewById(R.id.avatar_rv_layout);
        assertEquals(4, avatars.getChildCount());
        tap(avatars.getChildAt(3));
        android.app.Dialog use = ShadowDialog.getLatestDialog();
        assertEquals("确认要启用该头像吗？", ((TextView) use.findViewById(R.id.preview_tv_desc)).getText().toString());
        assertEquals(View.VISIBLE, use.findViewById(R.id.preview_tv_have).getVisibility());
        assertEquals(View.GONE, use.findViewById(R.id.preview_tv_num).getVisibility());
        tap(use.findViewById(R.id.preview_tv_sure));
        assertFalse(use.isShowing());
    }
}

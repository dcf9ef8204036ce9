package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
 * Jobs 02.7 (register), 02.1 (log in with account and password), 02.2 (log in with phone and SMS
 * code) and 02.8 (reset a forgotten password with an SMS code), each driven on the real screen
 * against the stand-in server. Accounts are made through the app's own registration screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        StartExample.freshPreferences();
        server = StandInServer.start();
        server.clearReceived();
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
}

/*
 * Runs the account flows under Robolectric. Each test launches the app through StartExample,
 * drives it with a script of semicolon-separated steps such as tap:label, type:field=value,
 * sms:field and swipe:up, and then checks the top activity, the latest toast, saved preferences,
 * and the requests the server from server() recorded. Tests that change an account first register
 * a new one with a fresh phone number, so the seeded accounts such as class_student stay as they
 * are for other tests.
 */
package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ly.seventeen_shuoba.ui.activity.AboutActivity;
import com.ly.seventeen_shuoba.ui.activity.AccountManageActivity;
import com.ly.seventeen_shuoba.ui.activity.CheckNetworkActivity;
import com.ly.seventeen_shuoba.ui.activity.ForgetPwdActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.ui.activity.PrivacyActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallLoginActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallMainActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtLoginActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtMainActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtNetworkSettingsActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * The jobs of part 02 (the account), each from the start by the user's taps against the stand-in
 * server. Jobs that change an account (password, phone, deletion) work on one the test registers
 * through the app's own register screen, so the seeded accounts stay as they are.
 * 02.12 (BindTeacherActivity, started only by FlowerRankActivity), 02.17 (FlowerExchangeActivity)
 * and 02.26 (ChangeContentFragment) have no starter in the app: the start can't reach them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    /** A phone number of its own for each account (the server's accounts outlive one test). */
    private static String newPhone() {
        // Builds an 11-digit number from "139" and the microsecond clock modulo 10^8, zero-padded
        // to eight digits. A clock value ending in 12345 gives 13900012345.
        return "139" + String.format("%08d", (System.nanoTime() / 1000) % 100000000L);
    }

    private static String pref(String key) {
        // Tests compare against "" to check that a stored value has been cleared.
        return SharedPreferencesUtil.getString2(RuntimeEnvironment.getApplication(), key);
    }

    private static int lines(String shown, String text) {
        // Counts only lines equal to the whole text, so a longer line that merely contains it is
        // not counted.
        return (int) java.util.Arrays.stream(shown.split("\n")).filter(text::equals).count();
    }

    private static String toast() {
        // Only the most recent toast. An earlier one needs ShadowToast.showedToast.
        return ShadowToast.getTextOfLatestToast();
    }

    private static StandInServer server() {
        return StandInServer.get();
    }

    /** From the login screen: 注册, the form with the texted code, 确定 (job 02.7); back on the login screen. */
    private static String registerActions(String phone, String password) {
        // The password is typed twice and the same both times, so the confirmation check passes.
        // The script ends on the login screen, where callers go on.
        return "tap:注册;type:et_phone=" + phone + ";tap:获取验证码;sms:et_auth_code;type:et_psw=" + password
                + ";type:et_psw_again=" + password + ";type:et_name=李雷;type:et_class=860301;tap:确定";
    }

    /** A new account, registered and logged in from the start, on the home's 我的 tab. */
    private static StartExample newAccountOnMine(String phone) throws Exception {
        return newAccount(phone).acts("tap:我的");
    }

    /** A new account, registered and logged in from the start, on the home. */
    private static StartExample newAccount(String phone) throws Exception {
        // Every new account uses the password secret1, which the later login steps in these tests
        // rely on.
        return StartExample.launch().acts("tap:同意;" + registerActions(phone, "secret1")
                + ";type:et_username=" + phone + ";type:et_password=secret1;tap:checkbox;tap:确定");
    }

    // ---- 02.7 register, 02.1 log in -------------------------------------------------------

    @Test
    public void job02_7_registeringWithTheTextedCodeMakesAnAccountThatLogsIn() throws Exception {
        String phone = newPhone();
        // Types a fixed code before asking for the texted one, to test the wrong-code path.
        StartExample start = StartExample.launch().acts("tap:同意;tap:注册;type:et_phone=" + phone
                + ";tap:获取验证码;type:et_auth_code=000000;type:et_psw=secret1;type:et_psw_again=secret1;type:et_name=李雷;tap:确定");
        // Only when the server's last issued code differs must the wrong-code toast appear.
        if (!"000000".equals(server().lastVerifyCode())) {
            assertEquals("验证码错误", toast());
        }
        start.acts("sms:et_auth_code;tap:确定");
        assertEquals("注册成功", toast());
        // Checks the body of the second register request the server recorded.
        assertTrue(server().received("api/user/register").get(1).body.contains("李雷"));
        assertEquals(LoginActivity.class, start.top().getClass());

        start.acts("type:et_username=" + phone + ";type:et_password=secret1;tap:checkbox;tap:确定");
        assertEquals(NewMainActivity.class, start.top().getClass());
    }

    @Test
    public void job02_1_aWrongPasswordShowsTheErrorAndTheRightOneGoesHome() throws Exception {
        StartExample start = StartExample.launch().acts("tap:同意;type:et_username=class_student;type:et_password=wrong;tap:checkbox;tap:确定");
        assertTrue(start.shows("账号或密码错误"));
        assertEquals(LoginActivity.class, start.top().getClass());

        // Only the password is retyped, because the username field keeps its text. The user-info
        // request for 9002 shows the login resolved to the seeded account.
        start.acts("type:et_password=student1;tap:确定");
        assertTrue(server().received("api/user/getInfoByUserId").get(0).query.contains("userId=9002"));
        assertEquals(NewMainActivity.class, start.top().getClass());
    }

    // ---- 02.2 log in with phone and SMS code --------------------------------------------

    @Test
    public void job02_2_loggingInWithPhoneAndTextedCodeGoesHome() throws Exception {
        StartExample start = StartExample.launch().acts("tap:同意;tap:手机验证码登录;type:et_phone=13900009002;tap:获取验证码;sms:et_yzm;tap:checkbox;tap:确定");
        // The login request carries the phone as a JSON field, and the user id is then saved in
        // preferences.
        assertTrue(server().received("api/user/userlogin").get(0).body.contains("\"Phone\":\"13900009002\""));
        assertEquals(NewMainActivity.class, start.top().getClass());
        assertEquals("9002", pref("userId"));
    }

    // ---- 02.8 reset a forgotten password, 02.9 look up the phone -------------------------------

    @Test
    public void job02_8_resettingThePasswordWithTheTextedCodeLetsTheNewOneLogIn() throws Exception {
        String phone = newPhone();
        // Registers, then resets the password from the login screen using the texted code.
        StartExample start = StartExample.launch().acts("tap:同意;" + registerActions(phone, "secret1")
                + ";tap:忘记密码;type:et_phone=" + phone + ";tap:获取验证码;sms:et_authCode;type:et_password=newsecret;tap:确定");
        assertEquals("密码修改成功", toast());
        assertEquals(LoginActivity.class, start.top().getClass());

        start.acts("type:et_username=" + phone + ";type:et_password=newsecret;tap:checkbox;tap:确定");
        assertEquals(NewMainActivity.class, start.top().getClass());
    }

    @Test
    public void job02_9_theAccountLookupShowsItsPhone() throws Exception {
        // An unknown account gets the not-found toast. A known one then shows its bound phone.
        StartExample start = StartExample.launch().acts("tap:同意;tap:忘记密码;tap:忘记手机号;type:et_username=nobody_here;tap:tv_find");
        assertEquals("账号不存在或未绑定手机号", toast());
        start.acts("type:et_username=class_student;tap:tv_find");
        assertEquals(ForgetPwdActivity.class, start.top().getClass());
        assertTrue(start.shows("13900009002"));
    }

    // ---- 02.10 change password, 02.11 bind a phone, 02.20 delete the account ------------------

    @Test
    public void job02_10_changingThePasswordKeepsTheNewOneForTheNextStart() throws Exception {
        String phone = newPhone();
        // The two new passwords differ on purpose, so the mismatch toast is checked first.
        StartExample start = newAccountOnMine(phone).acts("swipe:up;tap:修改密码;tap:获取验证码;sms:et_auth_code;"
                + "type:et_new_password=changed2;type:et_new_password_again=changed3;tap:确定");
        assertEquals("密码不一致，请重新输入", toast());
        start.acts("type:et_new_password_again=changed2;tap:确定");
        assertEquals("密码修改成功", toast());
        assertEquals("changed2", pref("password"));
        // Clearing the recorded requests makes get(0) below the login of the next start, not one
        // from earlier.
        server().clearReceived();

        start.act("later");
        // The next start logs in with the saved new password without being typed again.
        assertTrue(server().received("api/user/userlogin").get(0).body.contains("\"PassWord\":\"changed2\""));
        assertEquals(NewMainActivity.class, start.top().getClass());
    }

    @Test
    public void job02_11_bindingANewPhoneLetsItLogIn() throws Exception {
        String phone = newPhone();
        String other = newPhone();
        StartExample start = newAccountOnMine(phone).acts("swipe:up;tap:绑定手机;type:et_phone=" + other
                + ";tap:获取验证码;sms:et_authCode;tap:确定");
        assertEquals("绑定成功", toast());
        assertEquals(other, pref("phone"));

        // Logs out and logs back in with the new phone and the unchanged password.
        start.acts("swipe:down;tap:退出登录;tap:确定;type:et_username=" + other + ";type:et_password=secret1;tap:checkbox;tap:确定");
        assertEquals(NewMainActivity.class, start.top().getClass());
    }

    @Test
    public void job02_20_deletingTheAccountLogsOutAndItsLoginIsRefused() throws Exception {
        String phone = newPhone();
        StartExample start = newAccountOnMine(phone).acts("swipe:up;swipe:up;tap:设置;tap:rl_delete_account;"
                + "tap:我已阅读并了解以上后果;tap:验证手机号;sms:et_auth_code;tap:下一步;tap:确认注销");
        // The deletion request carries the phone verification.
        assertTrue(server().received("api/user/Logout").get(0).body.contains("Verify"));
        // showedToast matches any toast shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("注销申请已生效，账号已进入30天注销冷静期"));
        assertEquals(LoginActivity.class, start.top().getClass());

        // Logging in to the deleted account is refused, and the test stays on the login screen.
        start.acts("type:et_username=" + phone + ";type:et_password=secret1;tap:checkbox;tap:确定");
        assertEquals("该账号已注销", toast());
        assertEquals(LoginActivity.class, start.top().getClass());
    }

    // ---- 02.3 the sign-in page ---------------------------------------------------------------

    @Test
    public void job02_3_theSignInPagesAnswerLogsInAndGoesHome() throws Exception {
        // Hands the sign-in page's getUserInfo call a JSON record for user 9002, as the page would
        // send it.
        StartExample start = StartExample.launch().acts("tap:同意;tap:统一身份认证登录;"
                + "page:AndroidWebView.getUserInfo={\"Code\":\"0000\",\"UserId\":9002,\"UserName\":\"class_student\",\"UserRealName\":\"班级学生\","
                + "\"Phone\":\"13900009002\",\"IsBindThreeAssistants\":true,\"UserClassList\":[{\"ClassId\":3011,"
                + "\"ClassName\":\"1班\",\"GradeName\":\"七年级\",\"SchoolId\":301,\"SchoolName\":\"实验中学\",\"GradeId\":7}]}");
        assertEquals(NewMainActivity.class, start.top().getClass());
        // This route saves login type 2.
        assertEquals(2, SharedPreferencesUtil.getInt2(start.top(), "loginType", 0));
        assertEquals("9002", pref("userId"));
    }

    // ---- 02.14 - 02.19, 02.21 - 02.23 the profile page ----------------------------------------

    @Test
    public void job02_15_theProfilePageShowsTheStudent() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").act("tap:我的");
        assertTrue(start.shows("班级学生"));
        assertTrue(start.shows("账号：class_student"));
        start.acts("swipe:up");
        // The profile masks the middle four digits of the phone.
        assertTrue(start.shows("139****9002"));
    }

    @Test
    public void job02_14_switchingToASavedAccountLogsItIn() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts("tap:我的;tap:切换账号");
        assertEquals(AccountManageActivity.class, start.top().getClass());
        // Adds a second saved account, logs in as it, and returns to the account list.
        start.acts("tap:ll_add_account;type:et_username=desk_student;type:et_password=desk1;tap:checkbox;tap:确定;tap:我的;tap:切换账号");
        // Cleared so that get(0) is the login that switching back sends.
        server().clearReceived();
        start.acts("tap:class_student");
        assertTrue(server().received("api/user/userlogin").get(0).body.contains("class_student"));
        assertEquals("class_student", pref("username"));
        assertEquals(NewMainActivity.class, start.top().getClass());

        // in edit mode the other saved account is deleted
        start.acts("tap:我的;tap:切换账号;tap:编辑;tap:iv_account_delete@desk_student;tap:确定");
        // start.shown() is the failure message, so a failure prints the screen text.
        assertFalse(start.shown(), start.shows("desk_student"));
        assertTrue(start.shows("class_student"));
    }

    @Test
    public void job02_16_choosingTheGirlAvatarTellsTheServer() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts("tap:我的;tap:rl_user;tap:tv_sure");
        // Confirming before choosing an avatar only gives the prompt toast.
        assertEquals("请选择头像后确认~", toast());
        start.acts("tap:ll_girl;tap:tv_sure");
        // The girl avatar is sent as headimage=2.
        assertTrue(server().received("ChangeheadImage").get(0).query.contains("headimage=2"));
        assertEquals("修改成功~", toast());
    }

    @Test
    public void job02_18_loggingOutFromTheProfileClearsTheCredentials() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts("tap:我的;tap:退出登录;tap:确定");
        // Logging out clears both stored credentials to "".
        assertEquals("", pref("username"));
        assertEquals("", pref("password"));
        assertEquals(LoginActivity.class, start.top().getClass());
    }

    @Test
    public void job02_19_theSettingsSwitchTheSoundAndCopyTheFeedbackAddress() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1")
                .acts("tap:我的;swipe:up;swipe:up;tap:设置;tap:iv_click_switch;tap:iv_push_switch");
        // A default of true is passed, so false proves that the switch stored false.
        assertFalse(SharedPreferencesUtil.getBoolean2(start.top(), "voiceSwitch", true));
        assertFalse(SharedPreferencesUtil.getBoolean2(start.top(), "pushSwitch", true));
        start.acts("tap:rl_report");
        assertEquals("邮箱已复制", toast());
    }

    @Test
    public void job02_21_theAboutPageOpensThePrivacyPolicy() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts("tap:我的;swipe:up;swipe:up;tap:关于我们");
        assertEquals(AboutActivity.class, start.top().getClass());
        start.acts("tap:tv_privacy");
        assertEquals(PrivacyActivity.class, start.top().getClass());
    }

    @Test
    public void job02_22_confirmingTheCustomerServiceNoticeOpensTheChat() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts("tap:我的;swipe:up;swipe:up;tap:联系客服;tap:mTvSure");
        // Compared by name, because the chat activity's class is not imported here.
        assertEquals("com.qiyukf.unicorn.ui.activity.ServiceMessageActivity", start.top().getClass().getName());
    }

    @Test
    public void job02_23_theNetworkCheckTimesTheAppsSite() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts("tap:我的;swipe:up;tap:网速检测");
        assertEquals(CheckNetworkActivity.class, start.top().getClass());
        // Waits until the checked site's result line appears on the screen.
        start.waitFor("www.app.example(");
    }

    // ---- 02.13 join a class by its code ---------------------------------------------------------

    @Test
    public void job02_13_joiningClass860301FromTheHomeworkTabBindsTheTeacher() throws Exception {
        // a new account (as class_student, not yet in a class): the seeded one stays out of the class for other tests
        StartExample start = newAccount(newPhone()).acts("tap:作业;type:et_class_number=999999;tap:tv_join_class");
        // An unknown class code gets the check-the-code toast.
        assertEquals("请确认班级码是否正确~", toast());
        start.acts("type:et_class_number=860301;tap:tv_join_class");
        // The class's teacher is shown before the binding is confirmed.
        assertTrue(start.shows("教师：王老师"));
        start.acts("tap:tv_sure");
        assertTrue(server().received("api/user/bindTeacherByClassNumber").get(0).body.contains("classNumber=860301"));
        assertEquals("绑定成功~", toast());
        // Binding saves isBindTeacher as 1.
        assertEquals(1, SharedPreferencesUtil.getInt2(start.top(), "isBindTeacher", 0));
        // Waits for the class's homework to be listed.
        start.waitFor("Unit 1 单词跟读"); // the class's homework
    }

    // ---- 02.4 / 02.5 / 02.6 / 02.18 / 02.25 the small device, 02.24 the standard phone ---------------

    @Test
    public void job02_25_theSmallPersonalCentreSwitchesToAccountModeAndLogsIn() throws Exception {
        // Launched with the fixed 720x540 screen configuration, the app opens its small-device
        // main screen.
        StartExample start = StartExample.launch("720x540:fixed").acts("tap:同意");
        assertEquals(SmallMainActivity.class, start.top().getClass());
        start.acts("tap:btn_personal_center;tap:设置学号;type:et_student_num=007;tap:保存");
        // The saved student number matches what was typed.
        assertEquals("007", pref("student_num"));
        start.act("tap:view_login_mode");
        // The login-mode list holds exactly one line reading the no-login option.
        assertEquals(start.shown(), 1, lines(start.shown(), "免登录")); // the small device's options only
        start.acts("tap:account_tab;tap:切换");
        // Switching stores account mode and opens the small login screen.
        assertEquals("account", pref("small_login_mode"));
        assertEquals(SmallLoginActivity.class, start.top().getClass());
        start.acts("type:et_username=class_student;type:et_password=student1;tap:btn_enter");
        assertEquals(SmallMainActivity.class, start.top().getClass());
        assertEquals("class_student", pref("username"));

        // The login brings an update offer, which is dismissed before the test continues.
        start.waitFor("立即更新").act("tap:取消"); // the update offer (01.4) that the login brings
        start.acts("tap:btn_personal_center;tap:view_logout;tap:确定");
        assertEquals("", pref("username"));
        assertEquals(SmallLoginActivity.class, start.top().getClass());
    }

    @Test
    public void job02_4_theStandardPhoneSwitchesToAccountModeAndLogsInOnItsScreen() throws Exception {
        // Launched with the 480x800 configuration, the app opens its standard-phone main screen.
        StartExample start = StartExample.launch("480x800").acts("tap:同意");
        assertEquals(ZtMainActivity.class, start.top().getClass());
        start.acts("tap:current_mode_layout_ztMainActivity;tap:account_option_dialog_ztMainActivity");
        assertEquals(ZtLoginActivity.class, start.top().getClass());
        start.act("tap:btn_zt_login_mode");
        assertEquals(start.shown(), 1, lines(start.shown(), "免登录")); // the phone's options only
        // Picking account mode stores it and leaves the test on the login screen.
        start.act("tap:layout_option_account"); // stores account mode, stays on the login
        assertEquals(ZtLoginActivity.class, start.top().getClass());
        start.acts("tap:btn_zt_network");
        assertEquals(ZtNetworkSettingsActivity.class, start.top().getClass());
        assertTrue(start.shows("当前网络："));
        // back returns from the network settings to the login screen before logging in.
        start.acts("back;type:et_username=class_student;type:et_password=student1;tap:btn_enter");
        assertTrue(server().received("api/user/userlogin").get(0).body.contains("class_student"));
        assertEquals(ZtMainActivity.class, start.top().getClass());
    }
}

package com.ly.seventeen_shuoba;

import static com.ly.seventeen_shuoba.StartExample.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.seventeen_shuoba.ui.activity.AiConversationActivity;
import com.ly.seventeen_shuoba.ui.activity.BannerWebActivity;
import com.ly.seventeen_shuoba.ui.activity.DemoActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamCompleteWebActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkDirectoryActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.MsgDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.MainWebActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.ui.activity.PkListActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallMainActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallSetStudentNumActivity;
import com.ly.seventeen_shuoba.ui.activity.SplashActivity;
import com.ly.seventeen_shuoba.ui.activity.ScreenshotActivity;
import com.ly.seventeen_shuoba.ui.activity.SignActivity;
import com.ly.seventeen_shuoba.ui.activity.SummerCheckInActivity;
import com.ly.seventeen_shuoba.ui.activity.SystemMsgActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyHegemonyActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtClickActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtDemoActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtMainActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtSetStudentNumActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/** Jobs of part 03 (home and messages), on the screens a logged-in student reaches. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
        // What a login leaves in the preferences for the seeded class_student account of the server's data.
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "student", "班级学生");
    }

    /** The stand-in lives as long as the JVM: what these tests had it keep goes, for the tests after them. */
    @After
    public void forgetWhatTheServerKept() {
        synchronized (server) {
            for (String kept : new String[] {"uploads", "messages", "signs", "packs", "errorBookContent", "answers"}) {
                com.google.gson.JsonArray items = server.collection(kept);
                while (items.size() > 0) items.remove(0);
            }
        }
    }

    /** NewMainActivity as LoginActivity starts it after a login. */
    private NewMainActivity openHome() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class);
        intent.putExtra("type", true);
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return home;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The next activity the app started (earlier ones dropped), checked to be screen. */
    private static Intent started(Class<? extends Activity> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        return intent;
    }

    private static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Opens the screen from the exact Intent the app built, and lets its requests answer. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(1));
        return activity;
    }

    /** Idles the looper (up to 10 s) until done holds: the answer of a stand-in has arrived. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            StartExample.settle(Duration.ofMillis(100));
        }
    }

    /** Taps the list row that holds view (the item view under the RecyclerView). */
    private static void tapRow(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Scrolls the list until a row shows text, and taps that row. */
    private static void tapRowWith(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            TextView found = findText(list, text);
            if (found != null) {
                tapRow(found);
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The page that the WebView inside root (the X5 view hands on to android.webkit.WebView) loaded. */
    private static android.webkit.WebView webView(View root) {
        if (root instanceof android.webkit.WebView) return (android.webkit.WebView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                android.webkit.WebView found = webView(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    // ---- 03.1 large-screen home with tabs ---------------------------------------------------

    @Test
    public void theHomeOpensOnItsFirstTabAndTheTabBarSwitchesPages() throws Exception {
        NewMainActivity home = openHome();
        assertEquals(0, home.mViewPager.getCurrentItem());
        for (String title : new String[] {"首页", "作业", "考试", "学习", "消息", "我的"}) {
            assertNotNull("no tab " + title, findText(home.mTab, title));
        }

        findText(home.mTab, "考试").performClick();
        StartExample.settle(Duration.ofMillis(500));
        assertEquals(2, home.mViewPager.getCurrentItem());
    }

    // ---- 03.7 see my messages ----------------------------------------------------------------

    @Test
    public void theMessagesTabListsTheServersConversations() throws Exception {
        NewMainActivity home = openHome();
        findText(home.mTab, "消息").performClick();
        StartExample.settle(Duration.ofSeconds(1));

        List<StandInServer.Received> sent = server.received("Easy/UserMessageRelation");
        assertFalse(sent.isEmpty());
        assertTrue(sent.get(0).query.contains("Author=9002"));
        assertTrue(sent.get(0).query.contains("Take=100"));
        TextView teacher = findText(root(home), "王老师");
        assertNotNull("the teacher's conversation is not listed", teacher);
        assertTrue(teacher.isShown());
        assertNotNull(findText(root(home), "今天的作业请按时完成"));
    }

    // ---- 03.2 home tab: banner, top-3 exams, tiles ------------------------------------------

    @Test
    public void theHomeTabGreetsTheStudentAndPreviewsThreeExams() throws Exception {
        NewMainActivity home = openHome();

        assertTrue(server.received("student/GetBannerList").get(0).query.contains("Type=2-4"));
        assertFalse(server.received("Easy/ConcurrentExam/ContainerList").isEmpty());
        assertNotNull(findText(root(home), "Hi 班级学生"));
        assertNotNull(findText(root(home), "七年级期中模拟卷"));
        assertNotNull(findText(root(home), "期末冲刺一练"));
        assertNull("only three exams are previewed", findText(root(home), "第四套不显示"));
    }

    // ---- 03.4 see my homework list -----------------------------------------------------------

    @Test
    public void theHomeworkListShowsTheUnfinishedHomework() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "isBindTeacher", 1);
        Activity list = Robolectric.buildActivity(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class)
                        .putExtra("index", 0).putExtra("subjectId", 0)).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        List<StandInServer.Received> sent = server.received("smallProgram/getDeFinishedHomeworkList");
        assertFalse(sent.isEmpty());
        assertTrue(sent.get(0).body.contains("userId=9002"));
        TextView title = findText(root(list), "Unit 1 单词跟读");
        assertNotNull("the homework is not listed", title);
        assertTrue(title.isShown());
    }

    /** Taps the home banner's page at position (the page as the banner's pager makes it). */
    private static void tapBanner(NewMainActivity home, int position) {
        androidx.viewpager.widget.ViewPager pager =
                (androidx.viewpager.widget.ViewPager) ((ViewGroup) home.findViewById(R.id.home_banner)).getChildAt(0);
        ((View) pager.getAdapter().instantiateItem(pager, position)).performClick();
    }

    private NewMainActivity openMessagesTab() throws InterruptedException {
        NewMainActivity home = openHome();
        findText(home.mTab, "消息").performClick();
        StartExample.settle(Duration.ofSeconds(1));
        forgetStarted();
        return home;
    }

    // ---- 03.3 open a banner ------------------------------------------------------------------

    @Test
    public void aBannerOpensItsPageOrTheScreenItsParametersName() throws Exception {
        NewMainActivity home = openHome();
        forgetStarted();
        tapBanner(home, 0);
        Intent page = started(BannerWebActivity.class);
        assertEquals("https://h5.example/activity/winter-reading", page.getStringExtra("content"));
        BannerWebActivity web = open(BannerWebActivity.class, page);
        assertEquals("https://h5.example/activity/winter-reading", shadowOf(webView(root(web))).getLastLoadedUrl());

        tapBanner(home, 1);
        started(SignActivity.class);
        tapBanner(home, 2);
        started(SummerCheckInActivity.class);
    }

    // ---- 03.5 trial mode ---------------------------------------------------------------------

    @Test
    public void inTrialModeBackFromTheHomeworkListAsksAndThenLogsOut() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "username", "trial_student");
        HomeworkListActivity list = open(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class).putExtra("grennVersion", true));

        list.findViewById(R.id.iv_back).performClick();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse("取消 keeps the student here", list.isFinishing());

        list.findViewById(R.id.iv_back).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        started(LoginActivity.class);
        assertTrue(list.isFinishing());
        assertEquals("", SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "username"));
    }

    // ---- 03.8 read a system message ----------------------------------------------------------

    @Test
    public void aSystemMessageOpensFromTheMessagesTabAndItsLinkOpensThePage() throws Exception {
        NewMainActivity home = openMessagesTab();
        tapRow(findText(root(home), "系统消息"));
        Intent intent = started(SystemMsgActivity.class);
        assertEquals(1, intent.getIntExtra("relationUserId", 0));
        SystemMsgActivity system = open(SystemMsgActivity.class, intent);
        until(() -> findText(root(system), "欢迎使用，寒假阅读活动开始了") != null);

        assertTrue(server.received("Easy/UserMessage/Read").get(0).query.contains("Sender=1"));
        assertNotNull(findText(root(system), "欢迎使用，寒假阅读活动开始了"));
        assertNull("a teacher's message is not the system's", findText(root(system), "今天的作业请按时完成"));
        findText(root(system), "https://h5.example/notice/winter-reading").performClick();
        assertEquals("https://h5.example/notice/winter-reading", started(BannerWebActivity.class).getStringExtra("content"));

        // The picture message's parameters (type 7) go back to the home, which opens the check-in.
        ((androidx.recyclerview.widget.RecyclerView) system.findViewById(R.id.rv_layout))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_pic).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(system.isFinishing());
        started(SignActivity.class);
    }

    // ---- 03.9 chat with a teacher / open a homework link -------------------------------------

    @Test
    public void aMessageTypedToTheTeacherReachesTheServerAndShowsInTheConversation() throws Exception {
        NewMainActivity home = openMessagesTab();
        tapRow(findText(root(home), "王老师"));
        MsgDetailActivity chat = open(MsgDetailActivity.class, started(MsgDetailActivity.class));
        until(() -> findText(root(chat), "今天的作业请按时完成") != null);
        assertNotNull(findText(root(chat), "今天的作业请按时完成"));

        EditText input = chat.findViewById(R.id.et_content);
        input.setText("老师，我完成了");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        until(() -> findText(chat.findViewById(R.id.rv_layout), "老师，我完成了") != null);

        StandInServer.Received sent = posted("Easy/UserMessage");
        assertTrue(sent.body.contains("\"messageContent\":\"老师，我完成了\""));
        assertTrue(sent.body.contains("\"receiver\":5001"));
        assertNotNull("the sent message is not in the conversation", findText(chat.findViewById(R.id.rv_layout), "老师，我完成了"));
        assertEquals("", input.getText().toString());

        tapRowWith(chat.findViewById(R.id.rv_layout), "请完成作业：Unit 1 单词跟读");
        assertEquals(301, started(HomeworkDirectoryActivity.class).getIntExtra("homeworkId", 0));
    }

    private StandInServer.Received posted(String path) {
        for (StandInServer.Received r : server.received(path)) {
            if (r.method.equals("POST")) return r;
        }
        throw new AssertionError("nothing was posted to " + path);
    }

    // ---- 03.10 check in for the day, claim packs ---------------------------------------------

    @Test
    public void checkingInAndClaimingAPackAddFlowers() throws Exception {
        NewMainActivity home = openHome();
        forgetStarted();
        tapBanner(home, 1);
        SignActivity sign = open(SignActivity.class, started(SignActivity.class));
        TextView flowers = sign.findViewById(R.id.tv_myflower_count);
        until(() -> flowers.getText().toString().equals("我的鲜花：9"));
        assertEquals("我的鲜花：9", flowers.getText().toString());

        sign.findViewById(R.id.iv_sign).performClick();
        until(() -> flowers.getText().toString().equals("我的鲜花：10"));
        assertTrue(server.received("student/Sign").get(0).query.contains("StudentId=9002"));
        assertEquals("我的鲜花：10", flowers.getText().toString());
        assertEquals("已累计签到3天", ((TextView) sign.findViewById(R.id.tv_signed)).getText().toString());

        androidx.recyclerview.widget.RecyclerView gifts = sign.findViewById(R.id.recycler_gift);
        until(() -> gifts.findViewHolderForAdapterPosition(2) != null);
        gifts.findViewHolderForAdapterPosition(1).itemView.performClick(); // the 3-day pack
        until(() -> flowers.getText().toString().equals("我的鲜花：15"));
        assertTrue(posted("student/ReceivePackage").body.contains("Day=3"));
        assertEquals("我的鲜花：15", flowers.getText().toString());
    }

    // ---- 03.6 study tab (H5 menu) ------------------------------------------------------------

    @Test
    public void theStudyTabLoadsItsMenuAndThePageOpensTheModules() throws Exception {
        NewMainActivity home = openHome();
        findText(home.mTab, "学习").performClick();
        StartExample.settle(Duration.ofMillis(500));
        android.webkit.WebView page = webView(root(home));
        assertEquals("https://webview.example/#/study/derivative", shadowOf(page).getLastLoadedUrl());
        forgetStarted();

        StartExample.pageCalls(page, "AndroidWebView", "pushToSubModule", "1");
        started(PkListActivity.class);
        StartExample.pageCalls(page, "AndroidWebView", "pushToSubModule", "8");
        started(AiConversationActivity.class);
        StartExample.pageCalls(page, "AndroidWebView", "pushToSubModule", "0");
        assertTrue(server.received("Api/WordStudyPlan/Books").get(0).query.contains("userId=9002"));
        assertEquals("the active book", 3, started(VocabularyHegemonyActivity.class).getIntExtra("bookId", 0));
        StartExample.pageCalls(page, "AndroidWebView", "pushToSubModule", "9");
        assertNull("an unknown module opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---- 03.11 summer check-in ---------------------------------------------------------------

    @Test
    public void theSummerCheckInPageGetsTheStudentAndOpensItsTasksAndReports() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "loginInfo", "{\"UserId\":9002,\"UserRealName\":\"班级'学生\"}");
        SummerCheckInActivity checkIn = open(SummerCheckInActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SummerCheckInActivity.class));
        android.webkit.WebView page = webView(root(checkIn));
        assertEquals("https://learning.example/edu-student/#/h5/summerCheckIn", shadowOf(page).getLastLoadedUrl());

        StartExample.pageCalls(page, "AndroidWebView", "getStudentInfo");
        assertEquals("javascript:window.onStudentInfoReady('{\"UserId\":9002,\"UserRealName\":\"班级\\'学生\"}')",
                shadowOf(page).getLastEvaluatedJavascript());

        StartExample.pageCalls(page, "AndroidWebView", "startAnswering",
                "{\"containerId\":11,\"resourcePackageId\":22,\"containerName\":\"暑假第1天\",\"questionCount\":10,\"taskId\":5}");
        Intent exam = started(ExamDetailActivity.class);
        assertEquals(11, exam.getIntExtra("examId", 0));
        assertEquals(22, exam.getIntExtra("resourceId", 0));
        assertEquals("暑假第1天", exam.getStringExtra("examName"));
        assertEquals(10, exam.getIntExtra("questionCount", 0));
        assertEquals(5, exam.getIntExtra("taskId", 0));

        StartExample.pageCalls(page, "AndroidWebView", "viewReport", "{\"containerId\":11,\"resourcePackageId\":22,\"studentExamId\":0,\"taskId\":5}");
        assertEquals("taskId stands in for a missing studentExamId", 5,
                started(ExamCompleteWebActivity.class).getIntExtra("ReportId", 0));
        StartExample.pageCalls(page, "AndroidWebView", "viewReport", "not json");
        assertEquals(0, started(ExamCompleteWebActivity.class).getIntExtra("ContainerId", -1));
    }

    // ---- 03.18 orphan H5 shell ---------------------------------------------------------------

    @Test
    public void theWebShellLoadsItsUrlAndThePageOpensTheHomeWithItsParameters() throws Exception {
        MainWebActivity shell = open(MainWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainWebActivity.class).putExtra("url", "https://h5.example/app/index"));
        android.webkit.WebView page = webView(root(shell));
        assertEquals("https://h5.example/app/index", shadowOf(page).getLastLoadedUrl());

        StartExample.pageCalls(page, "AndroidWebView", "OpenActivity", "{\"type\":7}");
        Intent main = started(MainActivity.class);
        assertEquals(7, ((com.ly.seventeen_shuoba.bean.ParametersBean) main.getSerializableExtra("parametersBean")).getType());
        assertTrue(shell.isFinishing());

        open(MainActivity.class, main);
        started(SignActivity.class);
    }

    /** The start on a device in free mode (no login kept): the splash goes to that device's home. */
    private static Intent startOnDevice(Class<? extends Activity> home) throws InterruptedException {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "student", "");
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "isShowSplash", false);
        open(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        StartExample.settle(Duration.ofSeconds(2));
        return started(home);
    }

    /** The user scans a class's QR code: the scanner the app started answers with the code's text. */
    private static void scanQr(Activity screen, String code) {
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    // ---- 03.12 small-device home -------------------------------------------------------------

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void onTheSmallDeviceTheClassQrCodeLogsTheStudentNumberIn() throws Exception {
        SmallMainActivity small = open(SmallMainActivity.class, startOnDevice(SmallMainActivity.class));
        small.findViewById(R.id.btn_student_scan).performClick();
        assertEquals("请前往个人中心设置学号", ShadowToast.getTextOfLatestToast());

        SmallSetStudentNumActivity number = open(SmallSetStudentNumActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SmallSetStudentNumActivity.class));
        ((EditText) number.findViewById(R.id.et_student_num)).setText("20260301");
        number.findViewById(R.id.tv_save).performClick();
        assertTrue(number.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        small.findViewById(R.id.btn_student_scan).performClick();
        StartExample.settle(Duration.ofMillis(300));
        scanQr(small, "72");
        until(() -> "学号或班级不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("a class the student is not in", "学号或班级不存在", ShadowToast.getTextOfLatestToast());

        small.findViewById(R.id.btn_student_scan).performClick();
        StartExample.settle(Duration.ofMillis(300));
        scanQr(small, " 71 ");
        until(() -> "9003".equals(SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "userId")));
        String body = server.received("api/user/LoginByClassStudentNo").get(1).body;
        assertTrue(body.contains("\"StudentNo\":\"20260301\"") && body.contains("\"ClassId\":\"71\""));
        started(SmallClickActivity.class);
        assertEquals("9003", SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "userId"));
        assertEquals(71, SharedPreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "classId", 0));
    }

    // ---- 03.13 standard-phone home -----------------------------------------------------------

    @Test
    @Config(qualifiers = "w480dp-h800dp-port-mdpi")
    public void onTheStandardPhoneTheStudentSetsANumberAndScansIntoTheClass() throws Exception {
        org.robolectric.android.controller.ActivityController<ZtMainActivity> screen =
                Robolectric.buildActivity(ZtMainActivity.class, startOnDevice(ZtMainActivity.class)).setup();
        ZtMainActivity zt = screen.get();
        assertTrue("the screen is kept on", (zt.getWindow().getAttributes().flags
                & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals("当前为免登录使用", ((TextView) zt.findViewById(R.id.current_login_mode_ztMainActivity)).getText().toString());

        zt.findViewById(R.id.free_option_layout_ztMainActivity).performClick();
        ZtSetStudentNumActivity number = open(ZtSetStudentNumActivity.class, started(ZtSetStudentNumActivity.class));
        ((EditText) number.findViewById(R.id.et_student_num)).setText("");
        number.findViewById(R.id.tv_save).performClick();
        assertEquals("请先输入学号", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) number.findViewById(R.id.et_student_num)).setText("20260301");
        number.findViewById(R.id.tv_save).performClick();
        screen.pause().resume();
        assertEquals("当前学号 20260301", ((TextView) zt.findViewById(R.id.current_student_num_ztMainActivity)).getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        zt.findViewById(R.id.btn_qr_layout_ztMainActivity).performClick();
        StartExample.settle(Duration.ofMillis(300));
        scanQr(zt, "71");
        until(() -> "9003".equals(SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "userId")));
        assertTrue(server.received("api/user/LoginByClassStudentNo").get(0).body.contains("\"ClassId\":\"71\""));
        started(ZtClickActivity.class);

        TextView version = zt.findViewById(R.id.version_text_ztMainActivity);
        for (int i = 0; i < 5; i++) version.performClick();
        assertEquals("com.mediatek.factorymode.FactoryMode",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- 03.14 RF clicker receiver serial debug ----------------------------------------------

    /** Waits (idling the looper) until the screen's log holds text. */
    private static String logWith(Activity screen, String text) throws InterruptedException {
        TextView log = screen.findViewById(R.id.text_log);
        for (int i = 0; i < 50 && !log.getText().toString().contains(text); i++) {
            StartExample.settle(Duration.ofMillis(100));
        }
        assertTrue("no \"" + text + "\" in the log:\n" + log.getText(), log.getText().toString().contains(text));
        return log.getText().toString();
    }

    @Test
    public void theReceiverDebugScreenDecodesTheFramesTheUserFeedsToThePort() throws Exception {
        ZtDemoActivity demo = Robolectric.buildActivity(ZtDemoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZtDemoActivity.class)).setup().get();
        demo.findViewById(R.id.button_open).performClick();
        logWith(demo, "ERROR 串口异常"); // /dev/ttyS1 is no file here
        assertEquals("串口异常，请检查路径和接收器连接", ShadowToast.getTextOfLatestToast());

        // The receiver's init frame (KEYID 258, KEYSN 12345), a frame with a bad check, then the status reply.
        java.io.File port = java.io.File.createTempFile("ttyS1", ".bin");
        byte[] init = com.ly.seventeen_shuoba.serial.FrameCodec.parseHex(
                "75 01 01 02 00 00 00 00 30 39 11 22 33 44 02 01 00 03 00 01 00 08");
        java.nio.file.Files.write(port.toPath(), com.ly.seventeen_shuoba.serial.FrameCodec.buildFrame(init));
        java.nio.file.Files.write(port.toPath(), com.ly.seventeen_shuoba.serial.FrameCodec.parseHex("A5 02 73 01 00"),
                java.nio.file.StandardOpenOption.APPEND);
        ((EditText) demo.findViewById(R.id.edit_port_path)).setText(port.getPath());
        ((android.widget.CheckBox) demo.findViewById(R.id.check_auto_init_reply)).setChecked(true);
        demo.findViewById(R.id.button_open).performClick();

        String log = logWith(demo, "WARN  校验错误");
        assertTrue(log.contains("设备  KEYID=258，KEYSN=0000012345，配对码=11 22 33 44"));
        assertTrue(log.contains("TX    自动初始化应答"));
        assertEquals("RF 握手完成", ((TextView) demo.findViewById(R.id.text_rf_status)).getText().toString());

        java.nio.file.Files.write(port.toPath(), com.ly.seventeen_shuoba.serial.FrameCodec.buildFrame(
                com.ly.seventeen_shuoba.serial.FrameCodec.parseHex("F0 07 01 00 2A F6 03 04")), java.nio.file.StandardOpenOption.APPEND);
        logWith(demo, "状态  RF=在线，频点=42，RSSI=-10，TX=3，RX=4");
        ((EditText) demo.findViewById(R.id.edit_custom_data)).setText("7G 01");
        demo.findViewById(R.id.button_send_custom).performClick();
        assertEquals("十六进制格式错误：7G 01", ShadowToast.getTextOfLatestToast());
        demo.findViewById(R.id.button_open).performClick();
        logWith(demo, "CLOSE 串口已断开");
    }

    // ---- 03.17 classroom demo from the home tile ---------------------------------------------

    @Test
    public void theClassroomTileJoinsTheClassroomSocket() throws Exception {
        NewMainActivity home = openHome();
        forgetStarted();
        home.findViewById(R.id.rl_click).performClick();
        DemoActivity classroom = Robolectric.buildActivity(DemoActivity.class, started(DemoActivity.class)).setup().get();
        TextView status = classroom.findViewById(R.id.tv_status);
        // The status shows on open; the join messages the client sends then reach the server a moment later.
        for (int i = 0; i < 50 && !("连接正常".equals(status.getText().toString())
                && server.received("/q").stream().anyMatch(r -> r.body.contains("\"action\":\"signin\""))); i++) {
            StartExample.settle(Duration.ofMillis(100));
        }
        assertEquals("连接正常", status.getText().toString());
        List<StandInServer.Received> sent = server.received("/q");
        assertTrue(sent.stream().anyMatch(r -> r.body.contains("\"action\":\"connectioned\"") && r.body.contains("\"deviceId\":\"9002\"")));
        assertTrue(sent.stream().anyMatch(r -> r.body.contains("\"action\":\"signin\"")));
    }

    // ---- 03.15 screenshot a question into the error book -------------------------------------

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi") // the classroom tablet the screen is laid out for
    public void aScreenshotOfTheQuestionIsUploadedAndSavedToTheErrorBook() throws Exception {
        ScreenshotActivity shot = open(ScreenshotActivity.class, // the Intent of show(), as the wrong-answer list calls it
                new Intent(RuntimeEnvironment.getApplication(), ScreenshotActivity.class).putExtra("homeworkId", 301).putExtra("id", 55));
        View window = root(shot);
        // The screen draws the crop frame once, which tells the activity where the frame is.
        window.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shot.findViewById(R.id.iv_ok).performClick();
        until(shot::isFinishing);

        assertFalse(server.received("score/UploadFile").isEmpty());
        StandInServer.Received saved = posted("Api/OnlineErrorBook/55/AddContent");
        assertTrue(saved.body.contains("\"QuestionContent\":\"https://oss.sample-school.example/upload/"));
        assertTrue(saved.body.contains("\"UserId\":\"9002\""));
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(shot.isFinishing());
    }

    // ---- 03.16 upload note photos ------------------------------------------------------------

    @Test
    public void theNotePhotosThePupilPicksAreUploadedAndRecordedAsTheAnswer() throws Exception {
        // Shown over an app screen (the homework screens need a homework of part 04; the list stands in).
        HomeworkListActivity homework = open(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class));
        // The arguments Type95Fragment gives the dialog for an unfinished question.
        Bundle arguments = new Bundle();
        arguments.putSerializable("data", new com.google.gson.Gson().fromJson("{\"id\":7}",
                com.ly.seventeen_shuoba.bean.ItemDetailBean.ListBean.class));
        arguments.putBoolean("isFinish", false);
        arguments.putInt("homeworkId", 301);
        arguments.putBoolean("isPic", true);
        com.ly.seventeen_shuoba.ui.dialogfragment.UploadNotesDialogFragment notes =
                new com.ly.seventeen_shuoba.ui.dialogfragment.UploadNotesDialogFragment();
        notes.setArguments(arguments);
        notes.show(homework.getSupportFragmentManager(), null);
        StartExample.settle(Duration.ofMillis(300));
        View commit = notes.getDialog().findViewById(R.id.tv_commit);
        assertFalse("nothing picked yet", commit.isEnabled());

        // The photos the pupil picked, as NewHomeworkActivity hands on the picture selector's result.
        List<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        for (String name : new String[] {"note1", "note2"}) {
            java.io.File photo = java.io.File.createTempFile(name, ".jpg");
            java.nio.file.Files.write(photo.toPath(), new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
            com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
            media.setPath(photo.getPath());
            media.setCompressPath(photo.getPath());
            picked.add(media);
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.ly.seventeen_shuoba.bean.PictureSelectEvent(picked));
        assertTrue(commit.isEnabled());
        commit.performClick();
        until(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(2, server.received("score/UploadFile").size());
        String answer = java.net.URLDecoder.decode(posted("Student/UpdateAnswerContent").body, "UTF-8");
        assertTrue(answer, answer.contains("homeworkId=301") && answer.contains("questionId=7") && answer.contains("userId=9002"));
        com.google.gson.JsonArray pics = com.google.gson.JsonParser.parseString(answer.substring(answer.indexOf("answer=") + 7))
                .getAsJsonObject().getAsJsonArray("pic");
        assertEquals(2, pics.size());
        assertTrue(pics.get(1).getAsString().startsWith("https://oss.sample-school.example/upload/"));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeachersLinksOpenTheirScreensOrSayWhyNotAndAnEmptyMessageIsNotSent() throws Exception {
        MsgDetailActivity chat = open(MsgDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MsgDetailActivity.class)
                .putExtra("relationUserId", 5001).putExtra("relationPic", "").putExtra("relationName", "王老师"));
        EditText input = chat.findViewById(R.id.et_content);
        input.setText("");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        StartExample.settle(Duration.ofMillis(300));
        assertTrue(server.received("Easy/UserMessage").stream().noneMatch(r -> r.method.equals("POST")));

        androidx.recyclerview.widget.RecyclerView list = chat.findViewById(R.id.rv_layout);
        tapRowWith(list, "考试报告已出：七年级期中模拟卷");
        Intent report = started(ExamDetailActivity.class);
        assertEquals(11, report.getIntExtra("examId", 0));
        assertEquals(22, report.getIntExtra("resourceId", 0));
        assertEquals("人教版", report.getStringExtra("bookVersion"));
        assertTrue("a report link opens the report", report.getBooleanExtra("openReport", false));

        tapRowWith(list, "写作作业：My Family");
        assertEquals("该写作作业暂不支持消息跳转", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("GetHomeworkStatus").isEmpty());
    }

    @Test
    public void aPackOpensOnceAndOnlyAfterEnoughDaysAreSigned() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9001");
        SignActivity sign = open(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        androidx.recyclerview.widget.RecyclerView gifts = sign.findViewById(R.id.recycler_gift);
        until(() -> gifts.findViewHolderForAdapterPosition(2) != null);
        gifts.findViewHolderForAdapterPosition(2).itemView.performClick(); // the 7-day pack, 2 days signed
        assertEquals("签到天数不够,无法领取", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("student/ReceivePackage").isEmpty());

        gifts.findViewHolderForAdapterPosition(0).itemView.performClick(); // the 1-day pack
        until(() -> "领取礼包成功,鲜花数+2".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("领取礼包成功,鲜花数+2", ShadowToast.getTextOfLatestToast());
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("此礼包已领取", ShadowToast.getTextOfLatestToast());

        // Opened again, the screen hears from the server that the pack is taken.
        SignActivity again = open(SignActivity.class, new Intent(RuntimeEnvironment.getApplication(), SignActivity.class));
        until(() -> ((TextView) again.findViewById(R.id.tv_myflower_count)).getText().toString().equals("我的鲜花：11"));
        assertEquals("我的鲜花：11", ((TextView) again.findViewById(R.id.tv_myflower_count)).getText().toString());
        ((androidx.recyclerview.widget.RecyclerView) again.findViewById(R.id.recycler_gift))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("此礼包已领取", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.received("student/ReceivePackage").size());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-port-mdpi")
    public void onTheStandardPhoneALoggedInAccountGoesStraightToClassOrLogsOut() throws Exception {
        com.ly.seventeen_shuoba.utils.LoginModeUtils.setAccountMode(RuntimeEnvironment.getApplication());
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "username", "class_student");
        ZtMainActivity zt = open(ZtMainActivity.class, new Intent(RuntimeEnvironment.getApplication(), ZtMainActivity.class));
        assertEquals("当前为账号登录", ((TextView) zt.findViewById(R.id.current_login_mode_ztMainActivity)).getText().toString());
        assertEquals("班级学生", ((TextView) zt.findViewById(R.id.account_text_ztMainActivity)).getText().toString());

        zt.findViewById(R.id.btn_qr_layout_ztMainActivity).performClick();
        started(ZtClickActivity.class); // an account needs no QR code

        zt.findViewById(R.id.account_option_layout_ztMainActivity).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn_ztMainActivity).performClick();
        started(com.ly.seventeen_shuoba.ui.activity.ZtLoginActivity.class);
        assertTrue(zt.isFinishing());
        assertEquals("", SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "username"));
        assertEquals("", SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "student"));
    }
}

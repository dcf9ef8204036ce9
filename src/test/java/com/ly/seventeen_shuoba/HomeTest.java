/*
 * Robolectric tests that drive the app's home, message, banner, check-in and device screens the
 * way a user would, through StartExample steps such as tap, type, scan and back. After each step
 * they check the activity on top, the extras of its Intent, the latest toast and the requests that
 * StandInServer recorded for a path. StandInServer is one object for the whole JVM, so the @After
 * method empties the collections these tests add to before the next test runs. The last tests
 * build the login preferences themselves, open screens directly with an Intent, and read what the
 * app started from the shadow application's queue.
 */
package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ly.seventeen_shuoba.ui.activity.AiConversationActivity;
import com.ly.seventeen_shuoba.ui.activity.BannerWebActivity;
import com.ly.seventeen_shuoba.ui.activity.DemoActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamCompleteWebActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.FollowReadListActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkDirectoryActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.ListeningResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.MainWebActivity;
import com.ly.seventeen_shuoba.ui.activity.MsgDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.ui.activity.PictureBookResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.PkListActivity;
import com.ly.seventeen_shuoba.ui.activity.ReadingResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.ScreenshotActivity;
import com.ly.seventeen_shuoba.ui.activity.SignActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallMainActivity;
import com.ly.seventeen_shuoba.ui.activity.SummerCheckInActivity;
import com.ly.seventeen_shuoba.ui.activity.SystemMsgActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyHegemonyActivity;
import com.ly.seventeen_shuoba.ui.activity.VoiceResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.WriteTranslationActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtClickActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtDemoActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtMainActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/** Jobs of part 03 (home and messages), each run from the start by the user's actions on what shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Gives say() the name of the test method that is about to run.
     */
    @org.junit.Rule
    public org.junit.rules.TestName name = new org.junit.rules.TestName();

    @org.junit.Before
    public void say() {
        // Prints one header line per test, so console output from the app and from StandInServer
        // can be matched to its test.
        System.out.println("=== HomeTest." + name.getMethodName());
    }

    /** The stand-in lives as long as the JVM: what these tests had it keep goes, for the tests after them. */
    @After
    public void forgetWhatTheServerKept() {
        // StandInServer.get() returns the same object in every test, so anything a test added to
        // it stays there unless it is removed here.
        StandInServer server = StandInServer.get();
        // Holds the server's monitor while emptying, so any code that locks the same object sees
        // each collection either untouched or fully emptied.
        synchronized (server) {
            // Only these six collections are emptied. Seeded accounts, exams and messages outside
            // them stay in place for the next test.
            for (String kept : new String[] {"uploads", "messages", "signs", "packs", "errorBookContent", "answers"}) {
                // The JsonArray is emptied in place by removing index 0 until its size is 0, so
                // the array object the server returned is the one that ends up empty.
                com.google.gson.JsonArray items = server.collection(kept);
                while (items.size() > 0) items.remove(0);
            }
        }
        // Runs after the server is cleared, so screens from this test are closed before the next
        // test starts.
        StartExample.closeOpened();
    }

    /** The class_student account logged in on the large screen: its home. */
    private static StartExample home() throws Exception {
        // The first argument is the screen size slot, which the job03_15 tests fill with
        // "1280x800". Passing "" leaves the size to StartExample.
        return StartExample.loggedIn("", "class_student", "student1");
    }

    /**
     * Returns every request recorded for the path, whatever its method. Callers that use get(0)
     * fail with IndexOutOfBoundsException, not an assertion message, when nothing was recorded.
     */
    private static List<StandInServer.Received> received(String path) {
        return StandInServer.get().received(path);
    }

    /**
     * Skips GETs and other methods and returns the first POST. It fails the test with the path in
     * the message when there was none.
     */
    private static StandInServer.Received posted(String path) {
        for (StandInServer.Received r : received(path)) {
            if (r.method.equals("POST")) return r;
        }
        throw new AssertionError("nothing was posted to " + path);
    }

    // ---- 03.1 large-screen home with tabs ---------------------------------------------------

    @Test
    public void job03_1_theHomeOpensOnItsFirstTabAndTheTabBarSwitchesPages() throws Exception {
        StartExample start = home();
        // The logged-in home is a NewMainActivity, and its pager field is read directly so the tab
        // index can be checked without going through the views.
        NewMainActivity main = (NewMainActivity) start.top();
        // A fresh home starts on page 0, and each tab label maps to a fixed pager index: 考试 to 2,
        // 我的 to 5, 首页 back to 0.
        assertEquals(0, main.mViewPager.getCurrentItem());
        start.act("tap:考试");
        assertEquals(2, main.mViewPager.getCurrentItem());
        start.act("tap:我的");
        assertEquals(5, main.mViewPager.getCurrentItem());
        start.act("tap:首页");
        assertEquals(0, main.mViewPager.getCurrentItem());
    }

    // ---- 03.2 home tab: banner, top-3 exams, tiles ------------------------------------------

    @Test
    public void job03_2_theHomeTabPreviewsThreeExamsAndOneOpensItsPaper() throws Exception {
        StartExample start = home();
        // Several banner requests may be recorded, so anyMatch passes if any of them asked with
        // Type=2-4 in its query.
        assertTrue(received("student/GetBannerList").stream().anyMatch(r -> r.query.contains("Type=2-4")));
        assertTrue(start.shows("Hi 班级学生"));
        assertTrue(start.shows("2025 中考听说模拟三"));
        // A fourth exam exists in the seeded data, and its title must not appear, because the
        // preview stops at three.
        assertFalse("only three exams are previewed", start.shows("第四套不显示"));

        // Tapping the second exam's title opens its detail screen. waitFor then lets the paper
        // load before the request body is checked for that exam's id 7002.
        start.act("tap:2025 中考听说模拟二");
        assertEquals(ExamDetailActivity.class, start.top().getClass());
        start.waitFor("共3题");
        assertTrue(received("GetExaminationByExam").get(0).body.contains("Id=7002"));
    }

    // ---- 03.7 see my messages ----------------------------------------------------------------

    @Test
    public void job03_7_theMessagesTabListsTheServersConversations() throws Exception {
        // act returns the same StartExample, so opening the messages tab can be chained onto the
        // login.
        StartExample start = home().act("tap:消息");
        start.waitFor("王老师");
        String query = received("Easy/UserMessageRelation").get(0).query;
        // The query is passed as the failure message, so a mismatch prints it. Author=9002 is the
        // class_student's user id, the same value freshLoggedInPreferences writes for that
        // account.
        assertTrue(query, query.contains("Author=9002") && query.contains("Take=100"));
        assertTrue(start.shows("今天的作业请按时完成"));
        assertTrue(start.shows("系统消息"));
    }

    // ---- 03.8 read a system message ----------------------------------------------------------

    @Test
    public void job03_8_aSystemMessageOpensFromTheMessagesTabAndItsLinkOpensThePage() throws Exception {
        // acts runs semicolon-separated steps in order: first the messages tab, then the system
        // conversation.
        StartExample start = home().acts("tap:消息;tap:系统消息");
        assertEquals(SystemMsgActivity.class, start.top().getClass());
        start.waitFor("欢迎使用，寒假阅读活动开始了");
        // Opening the system conversation reports it as read with Sender=1 in the query.
        assertTrue(received("Easy/UserMessage/Read").get(0).query.contains("Sender=1"));
        assertFalse("a teacher's message is not the system's", start.shows("今天的作业请按时完成"));

        // The URL inside the message text is tappable and opens BannerWebActivity with the URL
        // passed unchanged as the "content" extra.
        start.act("tap:https://h5.example/notice/winter-reading");
        assertEquals(BannerWebActivity.class, start.top().getClass());
        assertEquals("https://h5.example/notice/winter-reading", start.top().getIntent().getStringExtra("content"));
        // The picture message's parameters (type 7) go back to the home, which opens the check-in.
        start.acts("back;tap:iv_pic");
        assertEquals(SignActivity.class, start.top().getClass());
    }

    // ---- 03.9 chat with a teacher / open a homework link -------------------------------------

    @Test
    public void job03_9_aMessageTypedToTheTeacherReachesTheServerAndShowsInTheConversation() throws Exception {
        StartExample start = home().acts("tap:消息;tap:王老师");
        assertEquals(MsgDetailActivity.class, start.top().getClass());
        start.waitFor("今天的作业请按时完成");
        // Pressing enter on an empty field must not post anything, which the next line checks.
        start.acts("enter:et_content"); // nothing typed: nothing is sent
        // Only POSTs count as sends. GETs to the same path come from loading the conversation.
        assertTrue(received("Easy/UserMessage").stream().noneMatch(r -> r.method.equals("POST")));

        start.acts("type:et_content=老师，我完成了;enter:et_content");
        // The double negative is the same as anyMatch: waitUntil keeps idling until at least one
        // POST to Easy/UserMessage has been recorded.
        start.waitUntil("the sent message", () -> !received("Easy/UserMessage").stream().noneMatch(r -> r.method.equals("POST")));
        StandInServer.Received sent = posted("Easy/UserMessage");
        // The posted JSON carries the typed text and the teacher's id 5001 as receiver.
        assertTrue(sent.body, sent.body.contains("\"messageContent\":\"老师，我完成了\"") && sent.body.contains("\"receiver\":5001"));
        start.waitFor("老师，我完成了");
        // After a successful send the input field is cleared to "".
        assertEquals("", ((EditText) start.top().findViewById(R.id.et_content)).getText().toString());

        start.act("tap:请完成作业：Unit 1 单词跟读");
        assertEquals(HomeworkDirectoryActivity.class, start.top().getClass());
        // The homework link's id reaches HomeworkDirectoryActivity as homeworkId 301. The default
        // of 0 makes a missing extra fail.
        assertEquals(301, start.top().getIntent().getIntExtra("homeworkId", 0));
    }

    @Test
    public void job03_9_aTeachersExamReportLinkOpensTheReportAndAWritingLinkSaysWhyNot() throws Exception {
        StartExample start = home().acts("tap:消息;tap:王老师");
        start.waitFor("写作作业：My Family");
        start.act("tap:写作作业：My Family");
        // A writing homework link only shows a toast.
        assertEquals("该写作作业暂不支持消息跳转", ShadowToast.getTextOfLatestToast());
        // The writing link does not ask the server for the homework's status.
        assertTrue(received("GetHomeworkStatus").isEmpty());

        start.act("tap:考试报告已出：2025 中考听说模拟一");
        assertEquals(ExamDetailActivity.class, start.top().getClass());
        Intent report = start.top().getIntent();
        // examId 7001 and resourceId 8001 come from the report link. Defaults of 0 make a missing
        // extra fail.
        assertEquals(7001, report.getIntExtra("examId", 0));
        assertEquals(8001, report.getIntExtra("resourceId", 0));
        // openReport defaults to false, so the extra must be present and true for the assertion to
        // pass.
        assertTrue("a report link opens the report", report.getBooleanExtra("openReport", false));
        // The report screen still loads the exam paper, with Id=7001 in the request body.
        assertTrue(received("GetExaminationByExam").get(0).body.contains("Id=7001"));
    }

    // ---- 03.3 open a banner ------------------------------------------------------------------

    /**
     * The home's banner turns a page every 2 s (0: the winter-reading page, 1: the check-in, 2: the
     * summer check-in): the student waits until the wanted page shows and taps it.
     */
    private static StartExample banner(StartExample start, int page) throws Exception {
        // The first child of the home_banner ViewGroup is the ViewPager that turns the pages.
        android.view.ViewGroup banner = start.top().findViewById(R.id.home_banner);
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) banner.getChildAt(0);
        // Each pass runs one "wait:1" step, for at most 20 steps, and stops early as soon as the
        // wanted page is current.
        for (int waits = 0; waits < 20 && pager.getCurrentItem() != page; waits++) {
            start.act("wait:1");
        }
        // If the steps ran out first, the assertion fails and reports the page that was current
        // instead.
        assertEquals("the banner's page", page, pager.getCurrentItem());
        // The tap goes to the banner view, not the pager, so whichever page is current is the one
        // that opens.
        return start.act("tap:home_banner");
    }

    @Test
    public void job03_3_eachBannerOpensItsPageOrTheScreenItsParametersName() throws Exception {
        // Page 0 opens its web page, with its URL passed as the "content" extra.
        StartExample start = banner(home(), 0);
        assertEquals(BannerWebActivity.class, start.top().getClass());
        assertEquals("https://h5.example/activity/winter-reading", start.top().getIntent().getStringExtra("content"));
        // Back returns to the home before the next banner is waited for. The carousel keeps
        // turning, so page 1 may already be showing or may need more waits.
        banner(start.act("back"), 1);
        assertEquals(SignActivity.class, start.top().getClass()); // parameters type 7
        banner(start.act("back"), 2);
        assertEquals(SummerCheckInActivity.class, start.top().getClass()); // parameters type 19
    }

    // ---- 03.4 see and open my homework -------------------------------------------------------

    @Test
    public void job03_4_theHomeworkTabListsTheHomeworkAndThePushedTestsAndOneOpens() throws Exception {
        // desk_student is in the classes 71, 77, 82 and 83: the list shows (an account in no class is asked to join one first).
        StartExample start = StartExample.loggedIn("", "desk_student", "desk1").act("tap:作业");
        start.waitFor("Unit 1 单词跟读");
        // The finished-homework list is requested with the user id in the body, not in the query.
        assertTrue(received("smallProgram/getDeFinishedHomeworkList").get(0).body.contains("userId=9003"));

        // Swiping left moves the homework tab to its second page, the tests pushed by the teacher.
        start.act("swipe:left");
        start.waitFor("2025 中考听说模拟二");
        // Pushed exams are requested with state=1 in the query.
        assertTrue(received("ResourceContainer/GetTeacherPushExams").get(0).query.contains("state=1"));
        start.act("tap:2025 中考听说模拟一");
        assertEquals(ExamDetailActivity.class, start.top().getClass());
        Intent exam = start.top().getIntent();
        assertEquals(7001, exam.getIntExtra("examId", 0));
        // The default of -1 separates a missing examIndex from the value 0. The seeded data holds
        // one submitted attempt, so the index is 1.
        assertEquals("one attempt submitted: the next is the second", 1, exam.getIntExtra("examIndex", -1));
    }

    // ---- 03.5 trial mode ---------------------------------------------------------------------

    @Test
    public void job03_5_inTrialModeTheBackArrowAsksAndThenLogsOut() throws Exception {
        // The trial account's home shows an action_button that leads straight to the homework
        // list.
        StartExample start = StartExample.loggedIn("", "trial_student", "trial1").act("tap:action_button");
        assertEquals(HomeworkListActivity.class, start.top().getClass());

        // The back arrow does not leave the screen. It opens a logout confirmation instead.
        start.acts("tap:iv_back");
        assertTrue(start.shows("确定退出当前账号么?"));
        // Cancelling closes the dialog and leaves the student on the list, logged in.
        start.act("tap:取消");
        assertFalse(start.shows("确定退出当前账号么?"));
        assertEquals("取消 keeps the student here", HomeworkListActivity.class, start.top().getClass());

        // Confirming logs out, opens LoginActivity and clears the stored username to "".
        start.acts("tap:iv_back;tap:确定");
        assertEquals(LoginActivity.class, start.top().getClass());
        assertEquals("", SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "username"));
    }

    // ---- 03.6 study tab (H5 menu) ------------------------------------------------------------

    @Test
    public void job03_6_theStudyTabLoadsItsMenuAndThePageOpensEachModule() throws Exception {
        StartExample start = home().act("tap:学习");
        // The array index is the number the page passes to pushToSubModule: 0 opens
        // VocabularyHegemonyActivity and 8 opens AiConversationActivity.
        Class<?>[] modules = {VocabularyHegemonyActivity.class, PkListActivity.class, VoiceResourceActivity.class,
                FollowReadListActivity.class, ListeningResourceActivity.class, ReadingResourceActivity.class,
                PictureBookResourceActivity.class, WriteTranslationActivity.class, AiConversationActivity.class};
        for (int module = 0; module < modules.length; module++) {
            // Simulates the study tab's H5 page calling its AndroidWebView bridge with the module
            // index.
            start.act("page:AndroidWebView.pushToSubModule=" + module);
            assertEquals("module " + module, modules[module], start.top().getClass());
            // Only module 0 first asks for the word books with userId=9002 and passes the active
            // book as bookId 3.
            if (module == 0) {
                assertTrue(received("Api/WordStudyPlan/Books").get(0).query.contains("userId=9002"));
                assertEquals("the active book", 3, start.top().getIntent().getIntExtra("bookId", 0));
            }
            // Each module returns to NewMainActivity before the next index is tried, so every
            // module is opened from the home.
            start.act("back");
            assertEquals(NewMainActivity.class, start.top().getClass());
        }
        // 9 is modules.length, one past the last module, so no screen may open.
        start.act("page:AndroidWebView.pushToSubModule=9");
        assertEquals("an unknown module opens nothing", NewMainActivity.class, start.top().getClass());
    }

    // ---- 03.10 check in for the day, claim packs ---------------------------------------------

    @Test
    public void job03_10_checkingInAndClaimingAPackAddFlowers() throws Exception {
        StartExample start = banner(home(), 1);
        assertEquals(SignActivity.class, start.top().getClass());
        // Waits for the flower count the server reports before the check-in, 9.
        start.waitFor("我的鲜花：9");

        // Checking in raises the count by one, from 9 to 10, and sends the student id as
        // StudentId=9002.
        start.act("tap:iv_sign");
        start.waitFor("我的鲜花：10");
        assertTrue(received("student/Sign").get(0).query.contains("StudentId=9002"));
        assertTrue(start.shows("已累计签到3天"));
        assertTrue(start.shows("签到成功")); // the dialog after the check-in, closed by its button
        start.act("tap:确定");
        assertFalse(start.shows("签到成功"));

        // The 7-day pack needs 7 days and the student has 3, so only a toast appears and nothing
        // is claimed.
        start.act("tap:7天"); // 3 days signed
        assertEquals("签到天数不够,无法领取", ShadowToast.getTextOfLatestToast());
        // The 3-day pack is claimed with Day=3 in the posted body and adds 5 flowers, from 10 to
        // 15.
        start.act("tap:3天");
        start.waitFor("我的鲜花：15");
        assertTrue(posted("student/ReceivePackage").body.contains("Day=3"));
        // After claiming, the pack's label reads 鲜花+5. Tapping it again only shows a toast.
        start.act("tap:鲜花+5"); // the claimed pack shows its flowers
        assertEquals("此礼包已领取", ShadowToast.getTextOfLatestToast());
        // The second tap adds no request, so exactly one claim was recorded.
        assertEquals(1, received("student/ReceivePackage").size());
    }

    // ---- 03.11 summer check-in ---------------------------------------------------------------

    @Test
    public void job03_11_theSummerCheckInPageGetsTheStudentAndOpensItsTasksAndReports() throws Exception {
        StartExample start = banner(home(), 2);
        assertEquals(SummerCheckInActivity.class, start.top().getClass());
        // The WebView is found by searching the window's whole view tree from the decor view.
        android.webkit.WebView page = webView(start.top().getWindow().getDecorView());
        // The page loads a fixed URL that has no query, so the student data must come through the
        // bridge.
        assertEquals("https://learning.example/edu-student/#/h5/summerCheckIn", shadowOf(page).getLastLoadedUrl());

        // The page asks for the student through the bridge, and the app answers by evaluating a
        // callback script that carries the student id 9002.
        start.act("page:AndroidWebView.getStudentInfo");
        String js = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:window.onStudentInfoReady('{") && js.contains("9002"));

        // startAnswering takes a JSON string. Its containerId, containerName and taskId reach
        // ExamDetailActivity as examId, examName and taskId.
        start.act("page:AndroidWebView.startAnswering="
                + "{\"containerId\":7001,\"resourcePackageId\":8001,\"containerName\":\"暑假第1天\",\"questionCount\":3,\"taskId\":5}");
        assertEquals(ExamDetailActivity.class, start.top().getClass());
        Intent exam = start.top().getIntent();
        assertEquals(7001, exam.getIntExtra("examId", 0));
        assertEquals("暑假第1天", exam.getStringExtra("examName"));
        assertEquals(5, exam.getIntExtra("taskId", 0));

        // viewReport with studentExamId 0 opens ExamCompleteWebActivity with ReportId 5, the
        // taskId.
        start.acts("back;page:AndroidWebView.viewReport={\"containerId\":7001,\"resourcePackageId\":8001,\"studentExamId\":0,\"taskId\":5}");
        assertEquals(ExamCompleteWebActivity.class, start.top().getClass());
        assertEquals("taskId stands in for a missing studentExamId", 5, start.top().getIntent().getIntExtra("ReportId", 0));
    }

    /** The page that the WebView inside root (the X5 view hands on to android.webkit.WebView) loaded. */
    private static android.webkit.WebView webView(android.view.View root) {
        // The search is depth first in child order, and the first WebView found wins.
        if (root instanceof android.webkit.WebView) return (android.webkit.WebView) root;
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.webkit.WebView found = webView(((android.view.ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        // Returns null when no WebView is in the tree.
        return null;
    }

    // ---- 03.12 small-device home -------------------------------------------------------------

    @Test
    public void job03_12_onTheSmallDeviceTheClassQrCodeLogsTheStudentNumberIn() throws Exception {
        // "720x540:fixed" starts the app on the small-device layout, and accepting the terms lands
        // on SmallMainActivity.
        StartExample start = StartExample.launch("720x540:fixed").act("tap:同意");
        assertEquals(SmallMainActivity.class, start.top().getClass());
        start.act("tap:扫码上课");
        // Scanning is refused with a toast while no student number is stored.
        assertEquals("请前往个人中心设置学号", ShadowToast.getTextOfLatestToast());

        // Stores 20260301 through the personal centre, then backs out to the small home.
        start.acts("tap:个人中心;tap:设置学号;type:et_student_num=20260301;tap:保存;back");
        assertEquals(SmallMainActivity.class, start.top().getClass());
        // Class 72 is rejected by the login request, and waitUntil polls until the refusal toast
        // is shown.
        start.acts("tap:扫码上课;scan:72");
        start.waitUntil("the refusal", () -> "学号或班级不存在".equals(ShadowToast.getTextOfLatestToast()));

        // The scanned text has spaces around 71, and the request below still carries ClassId "71".
        start.acts("tap:扫码上课;scan: 71 ");
        start.waitUntil("the class screen", () -> start.top() instanceof SmallClickActivity);
        // Index 1 is the second login request in the list, the one sent for class 71.
        String body = received("api/user/LoginByClassStudentNo").get(1).body;
        assertTrue(body, body.contains("\"StudentNo\":\"20260301\"") && body.contains("\"ClassId\":\"71\""));
        // A successful class login stores userId 9003 as a string and classId 71 as an int in the
        // preferences.
        assertEquals("9003", SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "userId"));
        assertEquals(71, SharedPreferencesUtil.getInt(RuntimeEnvironment.getApplication(), "classId", 0));
    }

    // ---- 03.13 standard-phone home -----------------------------------------------------------

    @Test
    public void job03_13_onTheStandardPhoneTheStudentSetsANumberAndScansIntoTheClass() throws Exception {
        // "480x800" starts the app as the standard phone, which opens ZtMainActivity.
        StartExample start = StartExample.launch("480x800").act("tap:同意");
        assertEquals(ZtMainActivity.class, start.top().getClass());
        // The window's flags are masked with FLAG_KEEP_SCREEN_ON, and a non-zero result means the
        // flag is set.
        assertTrue("the screen is kept on", (start.top().getWindow().getAttributes().flags
                & android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(start.shows("当前为免登录使用"));

        // Saving an empty student number is refused with a toast.
        start.acts("tap:设置学号;tap:保存");
        assertEquals("请先输入学号", ShadowToast.getTextOfLatestToast());
        // After saving, the home shows the current number.
        start.acts("type:et_student_num=20260301;tap:保存");
        assertTrue(start.shows("当前学号 20260301"));

        // The class login sends ClassId "71" and stores userId 9003, the same as on the small
        // device.
        start.acts("tap:扫码进入课堂;scan:71");
        start.waitUntil("the class screen", () -> start.top() instanceof ZtClickActivity);
        assertTrue(received("api/user/LoginByClassStudentNo").get(0).body.contains("\"ClassId\":\"71\""));
        assertEquals("9003", SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "userId"));

        start.act("back");
        // "*5" repeats the tap five times on the version text.
        start.act("tap:version_text_ztMainActivity*5");
        // waitingFor returns the Intent the app started, which is null if nothing was started.
        Intent factory = start.waitingFor();
        assertNotNull("five taps on the version open the factory mode", factory);
        // The started Intent names that component's class directly.
        assertEquals("com.mediatek.factorymode.FactoryMode", factory.getComponent().getClassName());
    }

    // ---- 03.17 classroom demo from the home tile ---------------------------------------------

    @Test
    public void job03_17_theClassroomTileJoinsTheClassroomSocket() throws Exception {
        // The classroom tile opens DemoActivity, which talks to the /q endpoint.
        StartExample start = home().act("tap:rl_click");
        assertEquals(DemoActivity.class, start.top().getClass());
        // The first message sent to /q is a signin action.
        start.waitUntil("the classroom's sign-in", () -> received("/q").stream().anyMatch(r -> r.body.contains("\"action\":\"signin\"")));
        // StartExample.text reads tv_status, which shows the connected text once the connection is
        // up.
        start.waitUntil("the connection status", () -> "连接正常".equals(StartExample.text(start.top(), R.id.tv_status)));
        // A connectioned message carries the student's id 9002 as deviceId.
        assertTrue(received("/q").stream().anyMatch(r -> r.body.contains("\"action\":\"connectioned\"") && r.body.contains("\"deviceId\":\"9002\"")));
    }

    // ---- screens nothing in the app starts (03.14, 03.18): opened from their manifest entries ----

    private StandInServer server;

    /** A fresh install with what a login of the seeded class_student account leaves in the preferences. */
    private void freshLoggedInPreferences() throws Exception {
        server = StartExample.freshStart();
        // Writes the same userId and student name that a class_student login leaves, so screens
        // opened directly see a logged-in student.
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "student", "班级学生");
    }

    /**
     * Returns the window's decor view, the root used when searching for the screen's WebView.
     */
    private static android.view.View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The next activity the app started (earlier ones dropped), checked to be screen. */
    private static Intent started(Class<? extends Activity> screen) {
        // getNextStartedActivity removes each Intent from the queue as it returns it. Intents for
        // other screens ahead of the wanted one are dropped for good.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // A null Intent means the queue ran out before the wanted screen was found.
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        return intent;
    }

    /** Opens the screen from its manifest entry with the Intent given, and lets its requests answer. */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // setClass replaces whatever component the Intent had, so an empty new Intent() also opens
        // the screen.
        return StartExample.open(intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /** Idles the looper (up to 10 s) until done holds: the answer of a stand-in has arrived. */
    private static void until(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            StartExample.settle(Duration.ofMillis(100));
        }
    }

    // ---- 03.18 orphan H5 shell ---------------------------------------------------------------

    @Test
    public void theWebShellLoadsItsUrlAndThePageOpensTheHomeWithItsParameters() throws Exception {
        // A fresh start with login preferences and nothing else; the shell is opened with its page
        // URL as the "url" extra.
        freshLoggedInPreferences();
        MainWebActivity shell = open(MainWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainWebActivity.class).putExtra("url", "https://h5.example/app/index"));
        android.webkit.WebView page = webView(root(shell));
        assertEquals("https://h5.example/app/index", shadowOf(page).getLastLoadedUrl());

        // Calls the page bridge's OpenActivity with {"type":7}. The shell starts MainActivity with
        // a ParametersBean of type 7 and finishes itself.
        StartExample.pageCalls(page, "AndroidWebView", "OpenActivity", "{\"type\":7}");
        Intent main = started(MainActivity.class);
        assertEquals(7, ((com.ly.seventeen_shuoba.bean.ParametersBean) main.getSerializableExtra("parametersBean")).getType());
        assertTrue(shell.isFinishing());

        // Opening MainActivity with that same Intent makes it start SignActivity, the screen that
        // type 7 names.
        open(MainActivity.class, main);
        started(SignActivity.class);
    }

    // ---- 03.14 RF clicker receiver serial debug ----------------------------------------------

    /** Waits (idling the looper) until the screen's log holds text. */
    private static String logWith(Activity screen, String text) throws InterruptedException {
        // Polls up to 50 times, 100 ms each, for up to 5 s. It fails with the whole log in the
        // message, and on success returns the whole log for further checks.
        TextView log = screen.findViewById(R.id.text_log);
        for (int i = 0; i < 50 && !log.getText().toString().contains(text); i++) {
            StartExample.settle(Duration.ofMillis(100));
        }
        assertTrue("no \"" + text + "\" in the log:\n" + log.getText(), log.getText().toString().contains(text));
        return log.getText().toString();
    }

    @Test
    public void theReceiverDebugScreenDecodesTheFramesTheUserFeedsToThePort() throws Exception {
        freshLoggedInPreferences();
        // An empty Intent is enough here, because open sets the component.
        ZtDemoActivity demo = open(ZtDemoActivity.class, new Intent());
        // The first click opens the default port path.
        demo.findViewById(R.id.button_open).performClick();
        // That path is no file on the test machine, so the open fails, logs an error and shows a
        // toast.
        logWith(demo, "ERROR 串口异常"); // /dev/ttyS1 is no file here
        assertEquals("串口异常，请检查路径和接收器连接", ShadowToast.getTextOfLatestToast());

        // The receiver's init frame (KEYID 258, KEYSN 12345), a frame with a bad check, then the status reply.
        java.io.File port = java.io.File.createTempFile("ttyS1", ".bin");
        // parseHex turns space-separated hex pairs into bytes, and buildFrame wraps them as one
        // frame.
        byte[] init = com.ly.seventeen_shuoba.serial.FrameCodec.parseHex(
                "75 01 01 02 00 00 00 00 30 39 11 22 33 44 02 01 00 03 00 01 00 08");
        java.nio.file.Files.write(port.toPath(), com.ly.seventeen_shuoba.serial.FrameCodec.buildFrame(init));
        // These bytes are appended raw, without buildFrame, to form the frame with the bad check.
        java.nio.file.Files.write(port.toPath(), com.ly.seventeen_shuoba.serial.FrameCodec.parseHex("A5 02 73 01 00"),
                java.nio.file.StandardOpenOption.APPEND);
        ((EditText) demo.findViewById(R.id.edit_port_path)).setText(port.getPath());
        ((android.widget.CheckBox) demo.findViewById(R.id.check_auto_init_reply)).setChecked(true);
        // The second click opens the temp file with the new path.
        demo.findViewById(R.id.button_open).performClick();

        // The bad frame comes after the init frame, so once its warning shows, the init frame's
        // lines are already in the log.
        String log = logWith(demo, "WARN  校验错误");
        assertTrue(log.contains("设备  KEYID=258，KEYSN=0000012345，配对码=11 22 33 44"));
        assertTrue(log.contains("TX    自动初始化应答"));
        // The RF status text changes after the handshake.
        assertEquals("RF 握手完成", ((TextView) demo.findViewById(R.id.text_rf_status)).getText().toString());

        // Appended while the port is open, this frame must be read and logged as a status line
        // with the values shown.
        java.nio.file.Files.write(port.toPath(), com.ly.seventeen_shuoba.serial.FrameCodec.buildFrame(
                com.ly.seventeen_shuoba.serial.FrameCodec.parseHex("F0 07 01 00 2A F6 03 04")), java.nio.file.StandardOpenOption.APPEND);
        logWith(demo, "状态  RF=在线，频点=42，RSSI=-10，TX=3，RX=4");
        ((EditText) demo.findViewById(R.id.edit_custom_data)).setText("7G 01");
        demo.findViewById(R.id.button_send_custom).performClick();
        assertEquals("十六进制格式错误：7G 01", ShadowToast.getTextOfLatestToast());
        // With the port open, the third click closes it and logs the disconnect.
        demo.findViewById(R.id.button_open).performClick();
        logWith(demo, "CLOSE 串口已断开");
    }

    // ---- 03.15 screenshot a question into the error book -------------------------------------

    @Test
    public void job03_15_aScreenshotOfTheQuestionIsUploadedAndSavedToTheErrorBook() throws Exception {
        // The classroom tablet the screen is laid out for; the exam's wrong answers offer 从试卷截取.
        StartExample start = StartExample.loggedIn("1280x800", "class_student", "student1")
                .acts("tap:错题本;tap:开始复习;tap:考试错题;tap:从试卷截取");
        // The exam's wrong answers open ScreenshotActivity.
        assertEquals(ScreenshotActivity.class, start.top().getClass());
        // Confirming uploads the screenshot, saves it to the error book and shows a toast when
        // done.
        start.act("tap:iv_ok");
        start.waitUntil("the saved screenshot", () -> "保存成功~".equals(ShadowToast.getTextOfLatestToast()));

        // The picture goes to score/UploadFile first. The saved content then points at the
        // uploaded URL.
        assertFalse(received("score/UploadFile").isEmpty());
        // 6202 in the path is the error book that the content is added to.
        StandInServer.Received saved = posted("Api/OnlineErrorBook/6202/AddContent");
        assertTrue(saved.body, saved.body.contains("\"QuestionContent\":\"https://oss.sample-school.example/upload/"));
        assertTrue(saved.body, saved.body.contains("\"UserId\":\"9002\""));
    }

    @Test
    public void job03_15_saveBeforeAnyScreenshotAsksForOne() throws Exception {
        // An answer enables save; tapped before the crop was taken, the screen stays and asks for it.
        StartExample start = StartExample.loggedIn("1280x800", "class_student", "student1")
                .acts("tap:错题本;tap:开始复习;tap:考试错题;tap:从试卷截取;tap:True;tap:保存");
        // Saving before any screenshot leaves ScreenshotActivity on top.
        assertEquals(ScreenshotActivity.class, start.top().getClass());
        // The toast asks for a screenshot first.
        assertEquals("请先截图", ShadowToast.getTextOfLatestToast());
        // Nothing was uploaded, because no screenshot was taken.
        assertTrue(received("score/UploadFile").isEmpty());
    }

    // 03.16 (upload note photos) is 04.6's path: the same UploadNotesDialogFragment from the homework's
    // note button, its picked photos uploaded and recorded as the answer (HomeworkKindsTest).
}

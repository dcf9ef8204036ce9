package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamHomeActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.fragment.PushExamListFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Part 05 (exams) on the real screens against the stand-in server: 05.1 browse and open, 05.2 the
 * dashboard, 05.3 a pushed test, 05.4/05.5 scheduled exams and the wait, 05.6 start, resume and
 * restart, 05.7/05.8/05.17 a manual exam submitted and its report, 05.10 spelling, 05.16 the timed
 * mode, 05.18/05.19 the viewing exam, 05.20 the history, 05.21 the result summary (papers in
 * stubs/server/data/_exam, attempts and answers kept by stubs.server.Part05).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ExamTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
        synchronized (server) {
            for (String kept : new String[] {"studentExams", "questionScores"}) {
                while (server.collection(kept).size() > 0) server.collection(kept).remove(0);
            }
        }
    }

    /** What a login leaves in the preferences for the seeded class_student account. */
    private static void loggedIn() {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "student", "班级学生");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "username", "class_student");
    }

    /** ExamDetailActivity as ExamHomeFragment.startExamDetail opens an exam of 05.1. */
    private static ExamDetailActivity openDetail(int examId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class);
        intent.putExtra("examName", "2025 中考听说模拟一");
        intent.putExtra("examId", examId);
        intent.putExtra("type", 1);
        intent.putExtra("resourceId", 8001);
        intent.putExtra("classId", 0);
        intent.putExtra("bookVersion", "人教版");
        intent.putExtra("gradeName", "中考真题");
        intent.putExtra("examIndex", 0);
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return detail;
    }

    /** Starts the screen of the next started Intent of the given class. */
    private static <T extends Activity> T follow(Class<T> screen) throws Exception {
        T activity = Robolectric.buildActivity(screen, nextStarted(screen)).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return activity;
    }

    // ---- 05.7 take an exam in manual mode and submit -------------------------------------------

    /** ExamActivity as 开始练习 opens it for a paper with no attempt yet (05.6). */
    private ExamActivity startExam(ExamDetailActivity detail) throws Exception {
        detail.findViewById(R.id.tv_study).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        return follow(ExamActivity.class);
    }

    /** The page of the exam's pager at the given index (each big question opens with its intro page). */
    private static View page(ExamActivity exam, int index) {
        return exam.getSupportFragmentManager().findFragmentByTag("fragment_" + index).getView();
    }

    private static void next(ExamActivity exam) throws InterruptedException {
        exam.findViewById(R.id.tv_next).performClick();
        StartExample.settle(Duration.ofMillis(600));
    }

    @Test
    public void aManualExamIsAnsweredSubmittedAndItsReportOpens() throws Exception {
        loggedIn();
        ExamDetailActivity detail = openDetail(7002);
        ExamActivity exam = startExam(detail);
        StandInServer.Received started = server.received("Easy/StudentExam").stream()
                .filter(r -> r.method.equals("POST")).findFirst().get();
        assertTrue(started.body, started.body.contains("\"containerId\":7002"));
        assertEquals("一、听对话选答案", ((TextView) exam.findViewById(R.id.tv_typename)).getText().toString());

        // 05.8 listening choice: the page after the part's intro; one option a question.
        next(exam);
        RecyclerView questions = layOut((RecyclerView) page(exam, 1).findViewById(R.id.recycler_view));
        assertNotNull(StartExample.findText(questions, "1. Where is Tom going?"));
        tap(questions, "To school.");
        StartExample.settle(Duration.ofMillis(1100));
        tap(questions, "Seven.");
        StartExample.settle(Duration.ofMillis(600));
        List<StandInServer.Received> answers = server.received("Easy/StudentQuestionScore").stream()
                .filter(r -> r.method.equals("POST")).collect(java.util.stream.Collectors.toList());
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("\"studentExamId\":90001,\"bigQuestionId\":81,\"questionId\":811"));
        assertTrue(answers.get(0).body, answers.get(0).body.contains("\"answerContent\":\"B\""));
        assertTrue(answers.get(1).body, answers.get(1).body.contains("\"questionId\":812"));

        // On to the last page, where the button submits.
        next(exam);
        next(exam);
        assertEquals("提交", ((TextView) exam.findViewById(R.id.tv_next)).getText().toString());
        exam.findViewById(R.id.tv_next).performClick();
        StartExample.settle(Duration.ofMillis(300));
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartExample.settle(Duration.ofSeconds(3));

        // The unanswered read-aloud question is sent empty, then the attempt is submitted.
        assertTrue(server.received("StudentQuestionScore").stream().anyMatch(r -> r.method.equals("POST") && r.body.contains("\"questionId\":821")));
        StandInServer.Received submit = server.received("Easy/StudentExam/90001/Submit").get(0);
        assertEquals("PUT", submit.method);
        assertTrue(exam.isFinishing());

        // 05.17: the detail lists the attempts; the scored one opens its report.
        RecyclerView records = layOut((RecyclerView) org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof com.ly.seventeen_shuoba.widget.ExamRecordDialog).findFirst().get()
                .findViewById(R.id.exam_record_list));
        assertNotNull(StartExample.findText(records, "手动模考模式"));
        records.getChildAt(0).performClick();
        StartExample.settle(Duration.ofMillis(300));
        Intent report = nextStarted(com.ly.seventeen_shuoba.ui.activity.ExamCompleteWebActivity.class);
        assertEquals(90001, report.getIntExtra("ReportId", 0));
        assertEquals(7002, report.getIntExtra("ContainerId", 0));
    }

    // ---- 05.9, 05.11-05.15: the other kinds of a manual exam, each answered as the student does ------

    /** The answers the server received for a question, in order. */
    private List<String> answersTo(int questionId) {
        return server.received("Easy/StudentQuestionScore").stream()
                .filter(r -> r.method.equals("POST") && r.body.contains("\"questionId\":" + questionId + ","))
                .map(r -> r.body).collect(java.util.stream.Collectors.toList());
    }

    /** The views of the given type under root, in layout order. */
    private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) all(((android.view.ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    /** Taps blank {@code blank} of a fill-in text and types the answer into the box that opens. */
    private static void fillBlank(com.ly.seventeen_shuoba.widget.inputtext.FillBlankView text, int blank, String answer) throws Exception {
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        android.text.style.ClickableSpan[] blanks = spanned.getSpans(0, spanned.length(), android.text.style.ClickableSpan.class);
        java.util.Arrays.sort(blanks, java.util.Comparator.comparingInt(spanned::getSpanStart));
        blanks[blank].onClick(text);
        StartExample.settle(Duration.ofMillis(200));
        android.app.AlertDialog box = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        all(box.getWindow().getDecorView(), android.widget.EditText.class, new java.util.ArrayList<>()).get(0).setText(answer);
        box.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartExample.settle(Duration.ofMillis(600));
    }

    private static Fragment fragment(ExamActivity exam, int index) {
        return exam.getSupportFragmentManager().findFragmentByTag("fragment_" + index);
    }

    /** 下一题, and the device turned the way the next page asks (the web pages are landscape). */
    private static void next(ActivityController<ExamActivity> screen) throws InterruptedException {
        next(screen.get());
        boolean asked = screen.get().getRequestedOrientation() == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        if (asked != (screen.get().getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE)) {
            RuntimeEnvironment.setQualifiers(asked ? "+land" : "+port");
            screen.configurationChange();
            StartExample.settle(Duration.ofMillis(600));
        }
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h800dp") // the standard phone: the pages turn by the pager's shape
    public void aPaperOfEveryOtherKindIsAnsweredPageByPageAndSubmitted() throws Exception {
        loggedIn();
        // The student has allowed the microphone and storage (as the start grants them).
        StartExample.allowMicrophoneAndStorage();
        openDetail(7006).findViewById(R.id.tv_study).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        ActivityController<ExamActivity> screen = Robolectric.buildActivity(ExamActivity.class, nextStarted(ExamActivity.class)).setup();
        ExamActivity exam = screen.get();
        StartExample.settle(Duration.ofSeconds(2));

        // 05.9 table fill: each blank of a row is tapped and typed; the whole table goes up.
        next(screen);
        View table = layOut(page(exam, 1).findViewById(R.id.recycler_input_table_text));
        List<com.ly.seventeen_shuoba.widget.inputtext.FillBlankView> rows =
                all(table, com.ly.seventeen_shuoba.widget.inputtext.FillBlankView.class, new java.util.ArrayList<>());
        fillBlank(rows.get(1), 0, "Tom");
        rows = all(layOut(table), com.ly.seventeen_shuoba.widget.inputtext.FillBlankView.class, new java.util.ArrayList<>());
        assertEquals("Tom", rows.get(1).getText().toString().trim());
        fillBlank(rows.get(3), 0, "12");
        List<String> filled = answersTo(1211);
        // A blank not yet filled keeps its slot.
        assertTrue(filled.toString(), filled.get(0).contains("\"answerContent\":\"Tom#\""));
        assertTrue(filled.toString(), filled.get(filled.size() - 1).contains("\"answerContent\":\"Tom#12\""));

        // 05.11 reading: a question's number opens its options; one is tapped.
        next(screen);
        next(screen);
        View reading = page(exam, 3);
        tap(reading.findViewById(R.id.ll_bottom), "3");
        StartExample.settle(Duration.ofMillis(800));
        tap(reading.findViewById(R.id.recycler_option), "By bike.");
        StartExample.settle(Duration.ofMillis(600));
        assertTrue(answersTo(1222).toString(), answersTo(1222).get(0).contains("\"answerContent\":\"C\""));

        // 05.12 web cloze: the page's bridge calls as question22.html makes them (getData on loading,
        // getFocus "1,0" on the second blank), the word typed, the keyboard closed by a tap outside.
        next(screen);
        next(screen);
        Fragment cloze = fragment(exam, 5);
        ReflectionHelpers.callInstanceMethod(cloze, "getData");
        ReflectionHelpers.callInstanceMethod(cloze, "getFocus", ReflectionHelpers.ClassParameter.from(String.class, "1,0"));
        StartExample.settle(Duration.ofMillis(600));
        ((android.widget.EditText) ReflectionHelpers.getField(cloze, "mEtInput")).setText("are");
        ((android.widget.PopupWindow) ReflectionHelpers.getField(cloze, "mPopupWindow")).dismiss();
        StartExample.settle(Duration.ofMillis(600));
        assertTrue(answersTo(1232).toString(), answersTo(1232).get(0).contains("\"answerContent\":\"are\""));

        // 05.13 read aloud: recorded (Robolectric's microphone) and stopped; the recording goes up.
        next(screen);
        next(screen);
        View speaking = page(exam, 7);
        // The recording is played back when it ends (Robolectric's player, a clip of two seconds).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        speaking.findViewById(R.id.iv_recoder_text).performClick();
        StartExample.settle(Duration.ofMillis(1200));
        speaking.findViewById(R.id.rl_bottom).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        assertTrue(server.received("/Upload/").stream().anyMatch(r -> r.method.equals("PUT") && r.path.contains("/124-1241-")));
        assertTrue(answersTo(1241).toString(), answersTo(1241).get(0).contains("/124-1241-"));

        // 05.14 writing, a web page: on loading it asks for the student's info (a new AI use record),
        // and it hands the typed composition back.
        next(screen);
        next(screen);
        Fragment writing = fragment(exam, 9);
        assertEquals(9, ((ViewPager) exam.findViewById(R.id.viewpager)).getCurrentItem());
        ReflectionHelpers.callInstanceMethod(writing, "initStudentInfo");
        StartExample.settle(Duration.ofMillis(600));
        assertEquals(1, server.received("AiTools/AiUseRecord/Create").size());
        ReflectionHelpers.callInstanceMethod(writing, "submitUserAnswer",
                ReflectionHelpers.ClassParameter.from(String.class, "{\"userContent\":\"I played football.\"}"));
        StartExample.settle(Duration.ofMillis(600));
        assertTrue(answersTo(1251).toString(), answersTo(1251).get(0).contains("\"answerContent\":\"I played football.\""));

        // 05.15 web quiz: the page hands back the options ticked.
        next(screen);
        next(screen);
        Fragment quiz = fragment(exam, 11);
        assertEquals(11, ((ViewPager) exam.findViewById(R.id.viewpager)).getCurrentItem());
        ReflectionHelpers.callInstanceMethod(quiz, "uploadAnswer",
                ReflectionHelpers.ClassParameter.from(String.class, "{\"answerContent\":[\"A\",\"C\"]}"));
        StartExample.settle(Duration.ofMillis(600));
        assertTrue(answersTo(1261).toString(), answersTo(1261).get(0).contains("\"answerContent\":\"[\\\"A\\\",\\\"C\\\"]\""));

        // The last page submits.
        assertEquals("提交", ((TextView) exam.findViewById(R.id.tv_next)).getText().toString());
        exam.findViewById(R.id.tv_next).performClick();
        StartExample.settle(Duration.ofMillis(300));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        StartExample.settle(Duration.ofSeconds(3));
        // The questions left unanswered go up empty before the submit.
        assertEquals(1, answersTo(1221).size());
        assertEquals("PUT", server.received("Easy/StudentExam/90001/Submit").get(0).method);
        assertTrue(exam.isFinishing());
    }

    @Test
    public void aRecordingInProgressKeepsThePageAndATooShortOneIsDropped() throws Exception {
        loggedIn();
        // The student has allowed the microphone and storage (as the start grants them).
        StartExample.allowMicrophoneAndStorage();
        ExamActivity exam = startExam(openDetail(7006));
        ViewPager pages = exam.findViewById(R.id.viewpager);
        pages.setCurrentItem(7);
        StartExample.settle(Duration.ofMillis(300));
        View speaking = page(exam, 7);
        speaking.findViewById(R.id.iv_recoder_text).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        exam.findViewById(R.id.tv_next).performClick();
        assertEquals("请完成录音后切题", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(7, pages.getCurrentItem());
        // Stopped at once (under half a second): the recording is dropped, to be made again.
        speaking.findViewById(R.id.rl_bottom).performClick();
        assertEquals("录音时间过短，请重新录制~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, speaking.findViewById(R.id.ll_recoder).getVisibility());
        assertTrue(answersTo(1241).isEmpty());
    }

    // ---- 05.6 exam detail: resume or restart an unfinished attempt ------------------------------

    @Test
    public void anUnfinishedAttemptIsResumedOrRestartedFromTheExamDetail() throws Exception {
        loggedIn();
        ExamActivity exam = startExam(openDetail(7002));
        next(exam);
        tap(layOut((RecyclerView) page(exam, 1).findViewById(R.id.recycler_view)), "To school.");
        StartExample.settle(Duration.ofMillis(600));
        exam.findViewById(R.id.tv_back).performClick();
        StartExample.settle(Duration.ofMillis(300));

        // Back on the detail, 开始练习 finds the attempt (one of three answered) and asks.
        ExamDetailActivity detail = openDetail(7002);
        detail.findViewById(R.id.tv_study).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof com.ly.seventeen_shuoba.widget.TwoButtonDialog);
        assertEquals("您上次使用手动模式考到第1/3题，请问是否要放弃考试进度，重新开始模拟训练？",
                ((TextView) ask.findViewById(R.id.title_view)).getText().toString());
        ask.findViewById(R.id.right_button).performClick();
        StartExample.settle(Duration.ofMillis(300));
        Intent resume = nextStarted(ExamActivity.class);
        assertEquals(2, resume.getIntExtra("deleteExam", -1));
        assertEquals(90001, resume.getIntExtra("studentExamId", 0));
        // The resumed exam loads the answers so far and goes on from them.
        server.clearReceived();
        Robolectric.buildActivity(ExamActivity.class, resume).setup();
        StartExample.settle(Duration.ofSeconds(2));
        String history = server.received("Easy/StudentQuestionScore").get(0).query;
        assertTrue(history, history.contains("StudentExamId=90001"));

        // 重新开始: the attempt's answers are dropped on the server.
        detail.findViewById(R.id.tv_study).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.left_button).performClick();
        StartExample.settle(Duration.ofMillis(300));
        ExamActivity restarted = follow(ExamActivity.class);
        assertEquals(1, restarted.getIntent().getIntExtra("deleteExam", -1));
        assertEquals("PUT", server.received("Easy/StudentExam/90001/ReExam").get(0).method);
        assertEquals(0, server.collection("questionScores").size());
    }

    // ---- 05.2, 05.4, 05.5: the fragments no screen hosts ------------------------------------------

    /** A fragment that no screen of the app hosts (README, Part 05), in a bare activity as its host. */
    private static androidx.fragment.app.FragmentActivity host(Fragment fragment) throws Exception {
        androidx.fragment.app.FragmentActivity host =
                Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StartExample.settle(Duration.ofSeconds(2));
        return host;
    }

    @Test
    public void theExamDashboardCardsOpenTheirScreens() throws Exception {
        com.ly.seventeen_shuoba.ui.fragment.NewExamHomeFragment dashboard = new com.ly.seventeen_shuoba.ui.fragment.NewExamHomeFragment();
        host(dashboard);
        View root = dashboard.getView();
        tap(root, "模拟考试");
        assertEquals(0, nextStarted(ExamHomeActivity.class).getIntExtra("exam_type", -1));
        tap(root, "专项练习");
        assertEquals(1, nextStarted(ExamHomeActivity.class).getIntExtra("exam_type", -1));
        tap(root, "成绩分析");
        nextStarted(com.ly.seventeen_shuoba.ui.activity.SpecialUpActivity.class);
        // The two callback cards do nothing until a host assigns their actions.
        tap(root, "错题本");
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void scheduledExamsListAndOpenTheReportOrTheWaitThatEntersTheExam() throws Exception {
        loggedIn();
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "kfUserName", "class_student");
        com.ly.seventeen_shuoba.ui.fragment.HomeExamFragment list = new com.ly.seventeen_shuoba.ui.fragment.HomeExamFragment();
        host(list);
        String query = server.received("HomeExam/GetStudentExamList").get(0).query;
        assertTrue(query, query.contains("loginName=class_student") && query.contains("studentId=9002"));
        RecyclerView exams = layOut((RecyclerView) list.getView().findViewById(R.id.rv_layout));
        assertNotNull(StartExample.findText(exams, "九年级英语听说期末考试"));
        assertNotNull(StartExample.findText(exams, "听力专项练习"));

        // 05.4: a finished exam asks for its report id and opens the report.
        tap(exams, "九年级英语听说月考");
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("ClickerStudentExamId").get(0).query.contains("ContainerId=7102"));
        Intent report = nextStarted(com.ly.seventeen_shuoba.ui.activity.ExamCompleteWebActivity.class);
        assertEquals(91002, report.getIntExtra("ReportId", 0));

        // 05.5: the exam not yet begun shows the wait; when it begins 开始考试 shows, fetches the paper and enters.
        tap(exams, "九年级英语听说期末考试");
        StartExample.settle(Duration.ofMillis(300));
        View wait = ((androidx.fragment.app.DialogFragment) list.getChildFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        assertTrue(StartExample.findText(wait, "考试尚未开始，请等待").isShown());
        assertTrue(!StartExample.findText(wait, "开始考试").isShown());
        // The wait counts down (on the device's clock) to the begin time; Robolectric's CountDownTimer
        // does not run by itself, so its end is fired here.
        androidx.fragment.app.Fragment hint = list.getChildFragmentManager().getFragments().get(0);
        java.lang.reflect.Field timerField = hint.getClass().getDeclaredField("countDownTimer");
        timerField.setAccessible(true);
        org.robolectric.shadows.ShadowCountDownTimer timer = shadowOf((android.os.CountDownTimer) timerField.get(hint));
        long left = timer.getMillisInFuture();
        long expected = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2035-06-20 09:00:00").getTime() - System.currentTimeMillis();
        assertTrue(left + " / " + expected, Math.abs(left - expected) < 60000);
        timer.invokeFinish();
        TextView start = StartExample.findText(wait, "开始考试");
        assertTrue(start.isShown());
        start.performClick();
        StartExample.settle(Duration.ofSeconds(2));
        assertEquals(1, server.received("exam/7101.zip").size());
        Intent enter = nextStarted(com.ly.seventeen_shuoba.ui.activity.ExamAutoPreActivity.class);
        assertEquals(7101, enter.getIntExtra("examinationId", 0));
        assertEquals(31, enter.getIntExtra("examClassInfoId", 0));
        assertTrue(enter.getBooleanExtra("isHomeExam", false));
        assertEquals(0, enter.getIntExtra("deleteExam", -1));
    }

    // ---- 05.20 exam history and personal report ------------------------------------------------

    @Test
    public void theExamHistoryListsExamsAndOpensAnAllowedReport() throws Exception {
        loggedIn();
        // As MineFrament's 考试记录 row opens it.
        com.ly.seventeen_shuoba.ui.activity.ExamHistroyActivity history =
                Robolectric.buildActivity(com.ly.seventeen_shuoba.ui.activity.ExamHistroyActivity.class).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        assertTrue(server.received("ExamLogList").get(0).path.endsWith("/Easy/Exam/9002/ExamLogList"));
        RecyclerView exams = layOut((RecyclerView) history.findViewById(R.id.recycler));
        List<String> shown = HomeworkTest.texts(exams);
        assertTrue(shown.toString(), shown.contains("2026学年九年级英语听说期中考试") && shown.contains("26.5/30.0"));
        // A mock exam (模考) is left out; a report that is switched off shows no score and does not open.
        assertEquals(2, exams.getAdapter().getItemCount());
        assertTrue(shown.toString(), shown.contains("暂无"));
        exams.getChildAt(1).findViewById(R.id.iv_tag).performClick();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        exams.getChildAt(0).findViewById(R.id.iv_tag).performClick();
        Intent report = nextStarted(com.ly.seventeen_shuoba.ui.activity.ExamReportActivity.class);
        assertEquals(601, report.getIntExtra("examProcessId", 0));
        assertEquals("class_student", report.getStringExtra("studentLoginName"));
    }

    // ---- from the start: 05.1 browse, 05.6 the detail starts a manual exam, 05.16 the timed mode ----

    /** The home's 考试 tab after a password login of the seeded class student. */
    private static StartExample examTab() throws Exception {
        return StartExample.loggedIn("", "class_student", "student1").acts("tap:考试");
    }

    /**
     * Jobs 05.1 and 05.6: the exam tab lists the listening papers first and the full papers behind
     * 全卷; a paper opens its detail (the paper asked for by its id), whose 开始练习 finds no
     * attempt yet and starts a new manual one (type 1) in ExamActivity.
     */
    @Test
    public void job05_1_6_aFullPaperOfTheExamTabStartsAManualExam() throws Exception {
        StartExample start = examTab();
        assertTrue(start.shown(), start.shows("2025 中考听说自动模拟") && !start.shows("2025 中考听说模拟二"));
        start.act("tap:全卷");
        assertTrue(start.shown(), start.shows("2025 中考听说模拟一") && start.shows("2025 中考听说模拟二"));

        start.act("tap:2025 中考听说模拟二");
        assertEquals(ExamDetailActivity.class, start.top().getClass());
        assertTrue(server.received("GetExaminationByExam").get(0).body.contains("Id=7002"));
        assertTrue(start.shown(), start.shows("全卷") && start.shows("共3题"));

        start.act("tap:开始练习");
        assertEquals(ExamActivity.class, start.top().getClass());
        assertTrue(server.received("Easy/StudentExam").stream().anyMatch(r -> r.path.endsWith("/Easy/StudentExam")
                && r.method.equals("GET") && r.query.contains("ContainerId=7002")));
        StandInServer.Received started = server.received("Easy/StudentExam").stream()
                .filter(r -> r.method.equals("POST")).findFirst().get();
        assertTrue(started.body, started.body.contains("\"containerId\":7002") && started.body.contains("\"examType\":\"1\""));
        assertTrue(start.shown(), start.shows("一、听对话选答案"));
    }

    /**
     * Job 05.16: a listening paper asks for the mode; 自动模式 counts down and runs the paper on the
     * clock (the clips and the microphone are Robolectric's), each answer going up when its time
     * runs out, the recording to the file store, then the upload screen (ExamCommitActivity)
     * submits the attempt.
     */
    @Test
    public void job05_16_anAutomaticExamRunsOnTheClockToItsSubmit() throws Exception {
        StartExample start = examTab();
        start.acts("tap:2025 中考听说自动模拟;tap:开始练习;tap:自动模式;tap:确定");
        start.waitUntil("the timed exam", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.ExamAutoActivity);
        StandInServer.Received started = server.received("Easy/StudentExam").stream()
                .filter(r -> r.method.equals("POST")).findFirst().get();
        assertTrue(started.body, started.body.contains("\"containerId\":7003") && started.body.contains("\"examType\":\"0\""));

        start.waitUntil("the submit", () -> !server.received("Easy/StudentExam/90001/Submit").isEmpty());
        List<String> answered = server.received("Easy/StudentQuestionScore").stream().filter(r -> r.method.equals("POST"))
                .map(r -> r.body).collect(java.util.stream.Collectors.toList());
        assertTrue(answered.toString(), answered.stream().anyMatch(b -> b.contains("\"questionId\":911")));
        assertTrue(answered.toString(), answered.stream().anyMatch(b -> b.contains("\"questionId\":921") && b.contains("/90001/92-921-")));
        assertTrue(server.received("/Upload/").stream().anyMatch(r -> r.method.equals("PUT") && r.path.contains("/90001/92-921-")));
        assertEquals("PUT", server.received("Easy/StudentExam/90001/Submit").get(0).method);
    }

    // ---- 05.18, 05.19 viewing exam ----------------------------------------------------------------

    @Test
    public void aViewingExamPagesThroughItsKindsAndSubmits() throws Exception {
        loggedIn();
        // A paper of kind 22 opens the viewing exam straight from 开始练习.
        ExamDetailActivity detail = openDetail(7004);
        detail.findViewById(R.id.tv_study).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity viewing = follow(com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity.class);
        assertTrue(server.received("Easy/StudentExam").stream().anyMatch(r -> r.method.equals("POST") && r.body.contains("\"containerId\":7004")));

        // 05.19 listening page: one option a question.
        View listening = null;
        for (Fragment f : viewing.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.fragment.ViewingType16Fragment) listening = f.getView();
        }
        assertNotNull("no listening page", listening);
        RecyclerView questions = layOut((RecyclerView) listening.findViewById(R.id.rv_layout));
        assertNotNull(StartExample.findText(questions, "To school."));
        tap(questions, "To school.");
        StartExample.settle(Duration.ofMillis(600));

        // On to the read-aloud page, then submit from the answer sheet.
        ViewPager pages = viewing.findViewById(R.id.vp_layout);
        viewing.findViewById(R.id.tv_next).performClick();
        StartExample.settle(Duration.ofMillis(600));
        assertEquals(1, pages.getCurrentItem());
        viewing.findViewById(R.id.tv_submit).performClick();
        StartExample.settle(Duration.ofSeconds(2));

        List<String> answered = server.received("Easy/StudentQuestionScore").stream().filter(r -> r.method.equals("POST"))
                .map(r -> r.body).collect(java.util.stream.Collectors.toList());
        assertTrue(answered.toString(), answered.stream().anyMatch(b -> b.contains("\"questionId\":1011") && b.contains("\"answerContent\":\"B\"")));
        assertTrue(answered.toString(), answered.stream().anyMatch(b -> b.contains("\"questionId\":1021")));
        assertEquals("PUT", server.received("Easy/StudentExam/90001/Submit").get(0).method);
        android.app.Dialog done = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(StartExample.findText(done.getWindow().getDecorView(), "试卷正在评分，15分钟内会给出考试成绩，你可以先去学习其他内容"));
    }

    // ---- 05.10 word spelling (practice: 手动模式 chosen for a paper of another kind) ---------------

    @Test
    public void aSpellingIsBuiltFromLetterTilesAndAnEmptyOneCannotBeLeft() throws Exception {
        loggedIn();
        ExamDetailActivity detail = openDetail(7005);
        detail.findViewById(R.id.tv_study).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        android.app.Dialog choice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.second_option).performClick();
        choice.findViewById(R.id.confirm_button).performClick();
        ExamActivity exam = follow(ExamActivity.class);
        next(exam);
        View spelling = page(exam, 1);
        RecyclerView tiles = layOut((RecyclerView) spelling.findViewById(R.id.recycler));
        assertEquals(java.util.Arrays.asList("o", "l", "h", "e", "l"), HomeworkTest.texts(tiles));
        for (int tile : new int[] {2, 3, 1, 4, 0}) {
            layOut(tiles).getChildAt(tile).performClick();
            StartExample.settle(Duration.ofMillis(200));
        }
        assertTrue(HomeworkTest.texts(spelling).contains("hello"));
        next(exam);
        ViewPager pages = exam.findViewById(R.id.viewpager);
        assertEquals(2, pages.getCurrentItem());
        StandInServer.Received answer = server.received("Easy/StudentQuestionScore").stream()
                .filter(r -> r.method.equals("POST")).findFirst().get();
        assertTrue(answer.body, answer.body.contains("\"questionId\":1111") && answer.body.contains("\"answerContent\":\"hello\""));

        // The next word left empty: the page stays and says why.
        next(exam);
        assertEquals(2, pages.getCurrentItem());
        android.app.AlertDialog hint = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("做完本题才能回答下一题", shadowOf(hint).getMessage().toString());
    }

    // ---- 05.21 result breakdown --------------------------------------------------------------------

    @Test
    public void theResultScreenSumsUpTheScoredAnswers() throws Exception {
        loggedIn();
        // No screen starts it: the Intent its manifest entry allows, with no paper.
        com.ly.seventeen_shuoba.ui.activity.ExamCompleteActivity done =
                Robolectric.buildActivity(com.ly.seventeen_shuoba.ui.activity.ExamCompleteActivity.class).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        StandInServer.Received asked = server.received("ClientUserScore/GetScoreByUseIdAndExamID").get(0);
        assertTrue(asked.body, asked.body.contains("userId=9002"));
        View summary = null;
        for (Fragment f : done.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.fragment.ExamCompleteDetailFragment) summary = f.getView();
        }
        assertNotNull("no summary page", summary);
        // The overall score is the answers' average system score out of 100: (1.0 + 0.5) / 2.
        RecyclerView scores = layOut((RecyclerView) summary.findViewById(R.id.rv_object));
        assertTrue(HomeworkTest.texts(scores).toString(), HomeworkTest.texts(scores).contains("75"));
    }

    @Test
    public void theUnlockGuideShowsItsPageAndBackCloses() throws Exception {
        // No screen starts it: the Intent its manifest entry allows.
        com.ly.seventeen_shuoba.ui.activity.ExamUnLockActivity guide =
                Robolectric.buildActivity(com.ly.seventeen_shuoba.ui.activity.ExamUnLockActivity.class).setup().get();
        StartExample.settle(Duration.ofMillis(300));
        android.webkit.WebView page = all(guide.findViewById(R.id.web_view), android.webkit.WebView.class, new java.util.ArrayList<>()).get(0);
        assertEquals("https://m.exam-app.example/activity/#/guide", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
        guide.findViewById(R.id.iv_back).performClick();
        assertTrue(guide.isFinishing());
    }

    /** The next started Intent for the given screen. */
    private static Intent nextStarted(Class<? extends Activity> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !screen.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no " + screen.getSimpleName() + " was started", next);
        return next;
    }

    /** Lays a view out on its own at a phone's width (the filler layouts stack every view in one column). */
    private static <T extends View> T layOut(T root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, root.getMeasuredHeight());
        return root;
    }

    /** Taps the shown text: its nearest clickable ancestor, as a finger on it would. */
    private static void tap(View root, String text) {
        View view = StartExample.findText(layOut(root), text);
        assertNotNull("no " + text + " on the screen", view);
        while (!view.isClickable() && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    // ---- 05.3 open a teacher-pushed test -------------------------------------------------------

    @Test
    public void aTeacherPushedTestOpensItsExamDetailAfterTheLastAttempt() throws Exception {
        // As HomeworkListActivity.start opens the homework screen; its second tab (试卷) lists the pushed tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class);
        intent.putExtra("index", 0);
        intent.putExtra("subjectId", 0);
        HomeworkListActivity list = Robolectric.buildActivity(HomeworkListActivity.class, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        ((ViewPager) list.findViewById(R.id.vp_layout)).setCurrentItem(1);
        StartExample.settle(Duration.ofSeconds(2));

        String query = server.received("ResourceContainer/GetTeacherPushExams").get(0).query;
        assertTrue(query, query.contains("state=1"));
        View page = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof PushExamListFragment) page = f.getView();
        }
        assertNotNull("no pushed-test tab", page);
        RecyclerView tests = page.findViewById(R.id.rv_push_exam);
        tests.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        tests.layout(0, 0, 480, tests.getMeasuredHeight());
        List<String> shown = HomeworkTest.texts(tests);
        assertTrue(shown.toString(), shown.contains("2025 中考听说模拟一"));

        tests.getChildAt(0).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !ExamDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no exam detail followed the pushed test", next);
        assertEquals(7001, next.getIntExtra("examId", 0));
        assertEquals(3301, next.getIntExtra("classId", 0));
        assertEquals("九年级下", next.getStringExtra("gradeName"));
        // One attempt submitted: the next one is the second.
        assertEquals(1, next.getIntExtra("examIndex", -1));
    }
}

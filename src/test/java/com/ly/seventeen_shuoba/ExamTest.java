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
        StartExample.forgetExamAttempts();
    }

    /** What a login leaves in the preferences for the seeded class_student account. */
    private static void loggedIn() {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "student", "班级学生");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "username", "class_student");
    }

    /**
     * Jobs 05.7, 05.8, 05.17: a full paper taken in the manual mode: the listening-choice page
     * takes one option a question (each goes up), the last page's 提交 (confirmed) sends the
     * unanswered read-aloud question empty and submits; the detail then lists the attempts over
     * the wait for the score, and the submitted attempt opens its report.
     */
    @Test
    public void job05_7_8_17_aManualExamIsAnsweredSubmittedAndItsReportOpens() throws Exception {
        StartExample start = examTab().acts("tap:全卷;tap:2025 中考听说模拟二;tap:开始练习;tap:下一题");
        start.waitFor("To school.").acts("tap:To school.;wait:1").swipeUpTo("Seven.").act("tap:Seven.");
        List<StandInServer.Received> answers = server.received("Easy/StudentQuestionScore").stream()
                .filter(r -> r.method.equals("POST")).collect(java.util.stream.Collectors.toList());
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("\"studentExamId\":90001,\"bigQuestionId\":81,\"questionId\":811"));
        assertTrue(answers.get(0).body, answers.get(0).body.contains("\"answerContent\":\"B\""));
        assertTrue(answers.get(1).body, answers.get(1).body.contains("\"questionId\":812"));

        // The top bar's answer sheet opens and closes; 说明 shows a part's intro.
        start.act("tap:答题卡");
        assertTrue(start.top().findViewById(R.id.rl_answersheet).isShown());
        start.act("tap:iv_dialog_close").waitUntil("the sheet closed", () -> !start.top().findViewById(R.id.rl_answersheet).isShown());
        start.act("tap:说明").waitFor("关闭");
        assertTrue(start.shown(), start.shows("Part"));
        start.acts("tap:关闭;tap:下一题;tap:下一题;tap:提交;tap:确定").waitFor("试卷正在评分");
        // The unanswered read-aloud question goes up with its own type.
        assertTrue(server.received("StudentQuestionScore").stream().anyMatch(r -> r.method.equals("POST")
                && r.body.contains("\"questionId\":821,\"questionType\":2,")));
        assertEquals("PUT", server.received("Easy/StudentExam/90001/Submit").get(0).method);
        assertEquals(ExamDetailActivity.class, start.top().getClass());

        // 05.17: the wait closed, the attempts show; the submitted one opens its report.
        start.act("back").waitFor("手动模考模式").act("tap:手动模考模式");
        assertEquals(com.ly.seventeen_shuoba.ui.activity.ExamCompleteWebActivity.class, start.top().getClass());
        assertEquals(90001, start.top().getIntent().getIntExtra("ReportId", 0));
        assertEquals(7002, start.top().getIntent().getIntExtra("ContainerId", 0));
    }

    /** Job 05.7: 说明 on a part's description page (the paper's first page) shows that part's intro. */
    @Test
    public void job05_7_theDescriptionOnAPartsFirstPageShowsItsIntro() throws Exception {
        StartExample start = examTab().acts("tap:全卷;tap:2025 中考听说模拟二;tap:开始练习;tap:说明").waitFor("关闭");
        assertTrue(start.shown(), start.shows("Part1  一、听对话选答案"));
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

    /**
     * Jobs 05.9, 05.11-05.15 on paper 7006, page by page in ExamActivity (the device turning as the
     * landscape web pages ask): the table's blanks typed, a reading question's option, the web
     * cloze's blank (the page's bridge calls as question22.html makes them: getData on loading,
     * getFocus on the second blank), a read-aloud recording (Robolectric's microphone), the writing
     * page's calls (initStudentInfo, submitUserAnswer) and the quiz page's uploadAnswer; each answer
     * goes up, the unanswered ones go up empty before the submit.
     */
    @Test
    public void job05_9_11_15_aPaperOfEveryOtherKindIsAnsweredPageByPageAndSubmitted() throws Exception {
        StartExample start = examTab().acts("tap:全卷;swipe:up;tap:2025 中考听说模拟三;tap:开始练习;tap:下一题");
        // 05.9 table fill: each blank is tapped and typed; the whole table goes up.
        start.acts("tap:___#1;type:et_input=Tom;tap:OK;tap:___;type:et_input=12;tap:OK");
        List<String> filled = answersTo(1211);
        // A blank not yet filled keeps its slot.
        assertTrue(filled.toString(), filled.get(0).contains("\"answerContent\":\"Tom#\""));
        assertTrue(filled.toString(), filled.get(filled.size() - 1).contains("\"answerContent\":\"Tom#12\""));

        // 05.11 reading: a question's number opens its options; one is tapped.
        start.acts("tap:下一题;tap:下一题;tap:3;tap:By bike.");
        assertTrue(answersTo(1222).toString(), answersTo(1222).get(0).contains("\"answerContent\":\"C\""));

        // 05.12 web cloze: the word typed into the box the second blank opens; the box closed.
        start.acts("tap:下一题;tap:下一题;page:AndroidWebView.getData;page:AndroidWebView.getFocus=1,0;type:et_input=are;back");
        assertTrue(answersTo(1232).toString(), answersTo(1232).get(0).contains("\"answerContent\":\"are\""));

        // 05.13 read aloud: recorded and stopped; the recording goes up.
        // (the question gives 5 s to record: the recording ends by itself when they are over)
        start.acts("tap:下一题;tap:下一题;tap:iv_recoder_text;wait:5");
        assertTrue(server.received("/Upload/").stream().anyMatch(r -> r.method.equals("PUT") && r.path.contains("/124-1241-")));
        assertTrue(answersTo(1241).toString(), answersTo(1241).get(0).contains("/124-1241-"));
        // Its cause tag: 错因标签 opens the tags of the kind, one is ticked and sent.
        start.acts("tap:错因标签;tap:发音不准;tap:确定")
                .waitUntil("the tags sent", () -> "编辑成功~".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        String tag = server.received("CausalAnalysis/Submit").get(0).body;
        assertTrue(tag, tag.contains("\"QuestionId\":1241") && tag.contains("发音不准") && !tag.contains("不够流利"));

        // 05.14 writing: on loading the page asks for the student's info (a new AI use record), and
        // it hands the typed composition back.
        start.acts("tap:下一题;tap:下一题;page:AndroidWebView.initStudentInfo");
        assertEquals(1, server.received("AiTools/AiUseRecord/Create").size());
        start.act("page:AndroidWebView.submitUserAnswer={\"userContent\":\"I played football.\"}");
        assertTrue(answersTo(1251).toString(), answersTo(1251).get(0).contains("\"answerContent\":\"I played football.\""));

        // 05.15 web quiz: the page hands back the options ticked.
        start.acts("tap:下一题;tap:下一题;page:AndroidWebView.uploadAnswer={\"answerContent\":[\"A\",\"C\"]}");
        assertTrue(answersTo(1261).toString(), answersTo(1261).get(0).contains("\"answerContent\":\"[\\\"A\\\",\\\"C\\\"]\""));

        // The last page submits; the questions left unanswered go up empty before it.
        start.acts("tap:提交;tap:确定").waitFor("试卷正在评分");
        assertEquals(1, answersTo(1221).size());
        assertEquals("PUT", server.received("Easy/StudentExam/90001/Submit").get(0).method);
    }

    // ---- 05.6 exam detail: resume or restart an unfinished attempt ------------------------------

    /**
     * Job 05.6: an exam left after one answer (the back key); 开始练习 finds the attempt and asks:
     * 继续考试 resumes it with the answers so far, 重新开始 drops them on the server.
     */
    @Test
    public void job05_6_anUnfinishedAttemptIsResumedOrRestartedFromTheExamDetail() throws Exception {
        StartExample start = examTab().acts("tap:全卷;tap:2025 中考听说模拟二;tap:开始练习;tap:下一题");
        start.waitFor("To school.").acts("tap:To school.;back;tap:开始练习")
                .waitFor("您上次使用手动模式考到第1/3题，请问是否要放弃考试进度，重新开始模拟训练？");
        server.clearReceived();
        start.act("tap:继续考试");
        assertEquals(ExamActivity.class, start.top().getClass());
        assertEquals(2, start.top().getIntent().getIntExtra("deleteExam", -1));
        assertEquals(90001, start.top().getIntent().getIntExtra("studentExamId", 0));
        // The resumed exam loads the answers so far and goes on from them.
        String history = server.received("Easy/StudentQuestionScore").get(0).query;
        assertTrue(history, history.contains("StudentExamId=90001"));

        // 重新开始: the attempt's answers are dropped on the server.
        start.acts("back;tap:开始练习;tap:重新开始");
        assertEquals(ExamActivity.class, start.top().getClass());
        assertEquals(1, start.top().getIntent().getIntExtra("deleteExam", -1));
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

    /**
     * Job 05.20: 我的 → 考试记录 lists the student's exams (a mock exam left out); a report that is
     * switched off shows no score and its icon opens nothing; an allowed one opens its report.
     */
    @Test
    public void job05_20_theExamHistoryListsExamsAndOpensAnAllowedReport() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts("tap:我的;swipe:up;tap:考试记录");
        assertTrue(server.received("ExamLogList").get(0).path.endsWith("/Easy/Exam/9002/ExamLogList"));
        assertTrue(start.shown(), start.shows("2026学年九年级英语听说期中考试") && start.shows("26.5/30.0") && start.shows("暂无"));

        start.act("tap:iv_tag@2026学年九年级英语听说月考");
        assertEquals(com.ly.seventeen_shuoba.ui.activity.ExamHistroyActivity.class, start.top().getClass());
        start.act("tap:iv_tag@2026学年九年级英语听说期中考试");
        assertEquals(com.ly.seventeen_shuoba.ui.activity.ExamReportActivity.class, start.top().getClass());
        assertEquals(601, start.top().getIntent().getIntExtra("examProcessId", 0));
        assertEquals("class_student", start.top().getIntent().getStringExtra("studentLoginName"));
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
        // The grade filter: the chosen grade's papers are asked for.
        start.acts("tap:ll_grade;tap:中考真题;tap:确定");
        assertTrue(server.received("ResourceContainer/StudentList").stream().anyMatch(r -> r.query.contains("GradeSemesterId=G9")));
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
     * Job 05.1: a pull to refresh on the 全卷 list asks for the list again and stays on the full
     * papers (it went back to the listening papers).
     */
    @Test
    public void job05_1_aPullToRefreshOnTheFullPapersKeepsThem() throws Exception {
        StartExample start = examTab().act("tap:全卷");
        assertTrue(start.shown(), start.shows("2025 中考听说模拟二") && !start.shows("2025 中考听说自动模拟"));
        View examTab = null;
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) start.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.fragment.ExamHomeFragment) examTab = f.getView();
        }
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout pull = examTab.findViewById(R.id.srl_layout);
        server.clearReceived();
        start.act("swipe:down:srl_layout");
        assertTrue(pull.isRefreshing());
        // The spinner tells its listener when its move to the refreshing place ends, an end that
        // Robolectric's animation runner does not pass on to the view: it is passed on here.
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        start.waitUntil("the list asked again", () -> server.received("ResourceContainer/StudentList").size() > 0);
        start.act("wait:1");
        assertTrue(!pull.isRefreshing());
        assertTrue(start.shown(), start.shows("2025 中考听说模拟二") && !start.shows("2025 中考听说自动模拟"));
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
        // The first question shows under the progress strip.
        start.waitFor("1. Where is Tom going?");

        start.waitUntil("the submit", () -> !server.received("Easy/StudentExam/90001/Submit").isEmpty());
        List<String> answered = server.received("Easy/StudentQuestionScore").stream().filter(r -> r.method.equals("POST"))
                .map(r -> r.body).collect(java.util.stream.Collectors.toList());
        assertTrue(answered.toString(), answered.stream().anyMatch(b -> b.contains("\"questionId\":911")));
        assertTrue(answered.toString(), answered.stream().anyMatch(b -> b.contains("\"questionId\":921") && b.contains("/90001/92-921-")));
        assertTrue(server.received("/Upload/").stream().anyMatch(r -> r.method.equals("PUT") && r.path.contains("/90001/92-921-")));
        assertEquals("PUT", server.received("Easy/StudentExam/90001/Submit").get(0).method);
    }

    // ---- 05.18, 05.19 viewing exam ----------------------------------------------------------------

    /**
     * Jobs 05.18, 05.19: a paper of kind 22 opens the viewing exam straight from 开始练习; its
     * listening page takes one option a question, 下一题 goes on to the read-aloud page, and 提交
     * sends the answers (the unanswered one empty) and submits the attempt.
     */
    @Test
    public void job05_18_19_aViewingExamPagesThroughItsKindsAndSubmits() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1").acts("tap:考试;tap:2025 中考听说视听模拟;tap:开始练习");
        assertEquals(com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity.class, start.top().getClass());
        assertTrue(server.received("Easy/StudentExam").stream().anyMatch(r -> r.method.equals("POST") && r.body.contains("\"containerId\":7004")));

        // One attempt: the screen takes the turn to landscape without being made anew.
        assertEquals(1, server.received("Easy/StudentExam").stream().filter(r -> r.method.equals("POST")).count());
        // The read-aloud page shows its sentence; the recording goes up, and plays back.
        start.waitFor("To school.").acts("tap:To school.;tap:下一题").waitFor("It is a fine day today. Tom goes to the park with his friends.");
        start.acts("tap:开始录音;wait:3;tap:tv_play;tap:提交");
        List<String> answered = server.received("Easy/StudentQuestionScore").stream().filter(r -> r.method.equals("POST"))
                .map(r -> r.body).collect(java.util.stream.Collectors.toList());
        assertTrue(answered.toString(), answered.stream().anyMatch(b -> b.contains("\"questionId\":1011") && b.contains("\"answerContent\":\"B\"")));
        assertTrue(answered.toString(), answered.stream().anyMatch(b -> b.contains("\"questionId\":1021") && b.contains("/102-1021-")));
        start.waitFor("试卷正在评分，15分钟内会给出考试成绩，你可以先去学习其他内容");
        assertTrue(server.received("/Submit").stream().anyMatch(r -> r.method.equals("PUT") && r.path.contains("Easy/StudentExam/")));
    }

    /** Job 05.18: back on the listening page after its second question, the third (no audio of its own) is taken up. */
    @Test
    public void job05_18_theListeningPageResumesAtAQuestionWithoutAudio() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1").acts("tap:考试;tap:2025 中考听说视听模拟;tap:开始练习");
        start.waitFor("Eight.").acts("tap:Eight.;tap:下一题;tap:上一题");
        assertEquals(0, ((ViewPager) start.top().findViewById(R.id.vp_layout)).getCurrentItem());
        assertTrue(start.shows("His friends."));
    }

    /**
     * Job 05.19: the viewing composition (paper 7031, type 31) typed with the app's own keyboard
     * (on a phone's screen turned sideways, where its keys fit): shift, letters, the space bar, 完成
     * sends the essay.
     */
    @Test
    public void job05_19_aCompositionIsTypedWithTheAppsKeys() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1")
                .acts("tap:考试;tap:Unit 6 书面表达练习;tap:开始练习;tap:et_edit_text;tap:⇧;tap:I;tap:⇧;tap:img_item_key;tap:i;tap:t;tap:.");
        start.waitFor("已写字数:2").act("tap:完成");
        start.waitUntil("the essay sent", () -> server.received("Easy/StudentQuestionScore").stream()
                .anyMatch(r -> r.body.contains("\"questionId\":13101") && r.body.contains("\"answerContent\":\"I it.\"")));
    }

    // ---- 05.10 word spelling (practice: 手动模式 chosen for a paper of another kind) ---------------

    /**
     * Job 05.10: the spelling paper, taken in 手动模式: the word is built from its letter tiles
     * (h, a wrong o taken back with the delete key, e, l, l, o), the speaker plays the word, 下一题
     * sends it; the next word left empty keeps the page and says why.
     */
    @Test
    public void job05_10_aSpellingIsBuiltFromLetterTilesAndAnEmptyOneCannotBeLeft() throws Exception {
        StartExample start = examTab().acts("swipe:up;tap:2025 单词拼写练习;tap:开始练习;tap:手动模式;tap:确定;tap:下一题");
        start.waitFor("你好");
        assertNotNull("the letter tile has no background (white on white)", start.top().findViewById(R.id.tv_word).getBackground());
        start.acts("tap:h;tap:o").waitFor("ho");
        start.acts("tap:iv_delet;tap:e;tap:l#1;tap:l#2;tap:o").waitFor("hello");
        List<org.robolectric.shadows.util.DataSource> played = new java.util.ArrayList<>();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        start.act("tap:iv_laba");
        assertTrue(played.toString(), played.contains(org.robolectric.shadows.util.DataSource.toDataSource("https://oss.sample-school.example/exam/w1111.mp3")));
        start.act("tap:下一题");
        ViewPager pages = start.top().findViewById(R.id.viewpager);
        assertEquals(2, pages.getCurrentItem());
        StandInServer.Received answer = server.received("Easy/StudentQuestionScore").stream()
                .filter(r -> r.method.equals("POST")).findFirst().get();
        assertTrue(answer.body, answer.body.contains("\"questionId\":1111") && answer.body.contains("\"answerContent\":\"hello\""));

        // The next word left empty: the page stays and says why.
        start.act("tap:下一题").waitFor("做完本题才能回答下一题");
        assertEquals(2, pages.getCurrentItem());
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

    /**
     * Job 05.3: the homework tab's 试卷 page lists the tests the teachers pushed (unfinished ones);
     * a row opens its exam detail, where the next attempt follows the one already submitted.
     */
    @Test
    public void job05_3_aTeacherPushedTestOpensItsExamDetailAfterTheLastAttempt() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts("tap:作业;tap:试卷");
        String query = server.received("ResourceContainer/GetTeacherPushExams").get(0).query;
        assertTrue(query, query.contains("state=1"));
        assertTrue(start.shown(), start.shows("2025 中考听说模拟二") && start.shows("剩余:2天"));

        start.act("tap:2025 中考听说模拟一");
        assertEquals(ExamDetailActivity.class, start.top().getClass());
        Intent next = start.top().getIntent();
        assertEquals(7001, next.getIntExtra("examId", 0));
        assertEquals(3301, next.getIntExtra("classId", 0));
        assertEquals("九年级下", next.getStringExtra("gradeName"));
        // One attempt submitted: the next one is the second.
        assertEquals(1, next.getIntExtra("examIndex", -1));
    }
}

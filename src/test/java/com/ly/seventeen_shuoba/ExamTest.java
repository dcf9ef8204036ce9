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

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Jobs 05.1 (browse mock exams by textbook and grade, open one), 05.3 (open a teacher-pushed test)
 * and 05.6 (the exam detail: start) on the real screen against the
 * stand-in server (stubs/server/data/_any/Easy/ResourceContainer/).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        StartExample.freshPreferences();
        server = StandInServer.start();
        server.clearReceived();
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
        assertNotNull(HomeTest.findText(questions, "1. Where is Tom going?"));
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
        assertNotNull(HomeTest.findText(records, "手动模考模式"));
        records.getChildAt(0).performClick();
        StartExample.settle(Duration.ofMillis(300));
        Intent report = nextStarted(com.ly.seventeen_shuoba.ui.activity.ExamCompleteWebActivity.class);
        assertEquals(90001, report.getIntExtra("ReportId", 0));
        assertEquals(7002, report.getIntExtra("ContainerId", 0));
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
        View view = HomeTest.findText(layOut(root), text);
        assertNotNull("no " + text + " on the screen", view);
        while (!view.isClickable() && !(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    // ---- 05.1 browse mock exams by textbook/grade --------------------------------------------

    @Test
    public void browsingAResourceListsItsExamsAndOpensOne() throws Exception {
        // The Intent of ExamHomeActivity.startWithResource, as NewsHomeFragment's 中考真题 card calls it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamHomeActivity.class);
        intent.putExtra("resource_content", "中考真题");
        ActivityController<ExamHomeActivity> controller = Robolectric.buildActivity(ExamHomeActivity.class, intent).setup();
        ExamHomeActivity home = controller.get();
        StartExample.settle(Duration.ofSeconds(3));

        assertEquals(1, server.received("ResourceContainer/GetStudentTeachingCatalog").size());
        // The grade whose name holds the resource is chosen, with its first stage.
        // (The default grade's list is asked for too, in parallel; the two may arrive in either order.)
        List<StandInServer.Received> lists = server.received("ResourceContainer/StudentList");
        String query = lists.stream().map(r -> r.query).filter(q -> q.contains("GradeSemesterId=G9")).findFirst().orElse(lists.toString());
        assertTrue(query, query.contains("TeachContentType=S91"));
        assertTrue(query, query.contains("TeachingMaterialId=T1"));
        // The exam list, laid out on its own (the filler layout stacks every view in one column).
        RecyclerView exams = home.findViewById(R.id.rv_layout);
        exams.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        exams.layout(0, 0, 480, exams.getMeasuredHeight());
        List<String> shown = HomeworkTest.texts(exams);
        assertTrue(shown.toString(), shown.contains("2025 中考听说模拟一"));

        exams.getChildAt(0).performClick();
        StartExample.settle(Duration.ofSeconds(1));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen followed the exam", next);
        assertEquals(ExamDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7001, next.getIntExtra("examId", 0));
        assertEquals(8001, next.getIntExtra("resourceId", 0));
        assertEquals("2025 中考听说模拟一", next.getStringExtra("examName"));
        assertEquals("人教版", next.getStringExtra("bookVersion"));
        assertEquals("中考真题", next.getStringExtra("gradeName"));
    }

    // ---- 05.6 exam detail: start ---------------------------------------------------------------

    @Test
    public void theExamDetailShowsThePaperAndStartsAFreshManualExam() throws Exception {
        // As ExamHomeFragment.startExamDetail opens the exam of 05.1 (no attempts yet).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class);
        intent.putExtra("examName", "2025 中考听说模拟一");
        intent.putExtra("examId", 7001);
        intent.putExtra("type", 1);
        intent.putExtra("resourceId", 8001);
        intent.putExtra("classId", 0);
        intent.putExtra("bookVersion", "人教版");
        intent.putExtra("gradeName", "中考真题");
        intent.putExtra("examIndex", 0);
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(3));

        StandInServer.Received paper = server.received("GetExaminationByExam").get(0);
        assertTrue(paper.body, paper.body.contains("Id=7001"));
        assertEquals("2025 中考听说模拟一", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("全卷", ((TextView) detail.findViewById(R.id.tv_book_type)).getText().toString());
        assertEquals("共3题", ((TextView) detail.findViewById(R.id.tv_question_num)).getText().toString());
        TextView study = detail.findViewById(R.id.tv_study);
        assertEquals("开始练习", study.getText().toString());

        study.performClick();
        StartExample.settle(Duration.ofSeconds(2));
        // The last attempt of this exam is asked for (none yet), so a new one starts.
        StandInServer.Received mode = server.received("Easy/StudentExam").stream()
                .filter(r -> r.path.endsWith("/Easy/StudentExam")).findFirst().orElse(null);
        assertNotNull("the exam's attempts were not asked for", mode);
        assertTrue(mode.query, mode.query.contains("ContainerId=7001"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no exam screen followed 开始练习", next);
        assertEquals(ExamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7001, next.getIntExtra("examId", 0));
        assertEquals(3, next.getIntExtra("questionCount", 0));
        assertEquals(0, next.getIntExtra("deleteExam", -1));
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

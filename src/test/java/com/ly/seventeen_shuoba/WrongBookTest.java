package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ly.seventeen_shuoba.ui.activity.AllSubjectActivity;
import com.ly.seventeen_shuoba.ui.activity.EasyPracticeExamActivity;
import com.ly.seventeen_shuoba.ui.activity.EasyPracticeHomeActivity;
import com.ly.seventeen_shuoba.ui.activity.EasyWrongBookActivity;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.activity.NewWrongListActivity;
import com.ly.seventeen_shuoba.ui.activity.SubmitErrorActivity;
import com.ly.seventeen_shuoba.ui.activity.Type25WebActivity;
import com.ly.seventeen_shuoba.ui.activity.WrongHomeActivity;
import com.ly.seventeen_shuoba.ui.activity.WrongNewActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/** Jobs of part 11 (wrong-answer book and practice), on the screens a logged-in student reaches. */
@RunWith(RobolectricTestRunner.class)
public class WrongBookTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
        // What a login leaves in the preferences for the seeded class_student account.
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 860301);
        // The student allowed the microphone and storage when the redo screen asked.
        StartExample.allowMicrophoneAndStorage();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return activity;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // ---- 11.1 error-book summary ----------------------------------------------------------

    @Test
    public void theSummaryShowsTheTotalsAndSkillTabsAndOpensTheList() throws Exception {
        WrongNewActivity summary = open(WrongNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongNewActivity.class));
        assertEquals("12", text(summary, R.id.tv_wrong_count));
        assertEquals("5", text(summary, R.id.tv_right_count));
        assertEquals("本学期错题", text(summary, R.id.tv_title));
        assertNotNull(server.received("api/ErrorBookStudentReport/SkillPredictionData").get(0));
        assertNotNull(StartExample.findText(summary.getWindow().getDecorView(), "阅读"));
        summary.findViewById(R.id.tv_start).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        Intent list = next();
        assertEquals(NewWrongListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("subjectId", 0));
    }

    // ---- 11.4 browse and filter wrong questions -------------------------------------------

    /** NewWrongListActivity as the summary's 开始复习 opens it for English (subject 1). */
    private NewWrongListActivity openList() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWrongListActivity.class);
        intent.putExtra("subjectId", 1);
        intent.putExtra("causalName", "");
        intent.putExtra("skillCategory", 0);
        return open(NewWrongListActivity.class, intent);
    }

    @Test
    public void theListShowsTheWrongQuestionsAndASkillFilterAsksTheServerAgain() throws Exception {
        NewWrongListActivity list = openList();
        assertEquals("共 2 题", text(list, R.id.tv_num));
        View rows = list.findViewById(R.id.rv_layout);
        assertNotNull(StartExample.findText(rows, "What is the boy going to do this weekend?"));
        assertNotNull(StartExample.findText(rows, "错 因：粗心大意"));
        server.clearReceived();
        list.findViewById(R.id.tv_jn).performClick();
        StartExample.settle(Duration.ofMillis(300));
        ((View) StartExample.findText(list.findViewById(R.id.rv_jn), "阅读").getParent()).performClick();
        list.findViewById(R.id.tv_sure).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        List<StandInServer.Received> asked = server.received("ErrorBook/GetErrorBookList");
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).query, asked.get(0).query.contains("CategoryIds=2&"));
        assertTrue(asked.get(0).query, asked.get(0).query.contains("SchoolYearId=2026"));
    }

    @Test
    public void anOnlineExamWrongQuestionShowsItsAnswerRecordsAndOpensItsSummary() throws Exception {
        NewWrongListActivity list = openList();
        list.findViewById(R.id.tv_easy).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        android.view.ViewGroup rows = list.findViewById(R.id.rv_easy);
        rows.getChildAt(0).findViewById(R.id.tvHistory).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("ErrorBookQuestionExercise/GetExerciseList").get(0).query.startsWith("userId=9002&questionId=4001"));
        assertNotNull(StartExample.findText(rows, "第2次："));
        assertNotNull(StartExample.findText(rows, "查看提示2条（共3条）"));
        rows.getChildAt(0).findViewById(R.id.tvHistory).performClick();
        StartExample.settle(Duration.ofMillis(500));
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.rvWrongList).getVisibility());
        rows.getChildAt(0).findViewById(R.id.btnAddSummary).performClick();
        Intent summary = next();
        assertEquals(com.ly.seventeen_shuoba.ui.activity.AbstractActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(6201, summary.getIntExtra("id", 0));
    }

    // ---- 11.5 redo a homework wrong question, mark it mastered, delete it ------------------

    @Test
    public void aWrongQuestionOpensForRedoAndCanBeMarkedMasteredAndRemoved() throws Exception {
        NewWrongListActivity list = openList();
        ((View) StartExample.findText(list.findViewById(R.id.rv_layout), "What is the boy going to do this weekend?")
                .getParent()).performClick();
        Intent redo = next();
        assertEquals(NewHomeworkActivity.class.getName(), redo.getComponent().getClassName());
        assertEquals(501, redo.getIntExtra("wrongbookId", 0));
        NewHomeworkActivity page = open(NewHomeworkActivity.class, redo);
        assertEquals("501", server.received("ErrorBook/GetErrorBookInfoById").get(0).query.replaceAll("^Id=(\\d+).*", "$1"));
        assertNotNull(StartExample.findText(page.getWindow().getDecorView(), "What is the boy going to do this weekend?"));

        page.findViewById(R.id.tv_grasp).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals("Id=501&State=1", server.received("ErrorBook/SetErrorBookMaster").get(0).body);

        page.findViewById(R.id.tv_delete).performClick();
        StartExample.settle(Duration.ofMillis(500));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(StartExample.findText(confirm.getWindow().getDecorView(), "确定要移除这道错题吗"));
        confirm.findViewById(R.id.mTvSure).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals("Id=501", server.received("ErrorBook/DeleteErrorBook").get(0).body);
        assertEquals("移除成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    // ---- 11.2 the error list as a web page --------------------------------------------------

    @Test
    public void theSecondTabLoadsTheErrorListPageAndHandsItTheStudent() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "loginInfo", "{\"UserId\":9002}");
        WrongNewActivity summary = open(WrongNewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongNewActivity.class));
        StartExample.findText(summary.getWindow().getDecorView(), "卷情通错题本").performClick();
        StartExample.settle(Duration.ofMillis(500));
        WebView page = find(summary.findViewById(R.id.webView), WebView.class);
        assertEquals("https://learn.example/student/#/errorListPage", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertEquals("javascript:window.initStudentInfo('eyJVc2VySWQiOjkwMDJ9')", shadowOf(page).getLastEvaluatedJavascript());
    }

    // ---- 11.3 the older summary screen ------------------------------------------------------

    @Test
    public void theOlderSummaryShowsTheTotalsAndSwitchesToAnotherSubject() throws Exception {
        WrongHomeActivity summary = open(WrongHomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WrongHomeActivity.class));
        assertEquals("12", text(summary, R.id.tv_wrong_count));
        summary.findViewById(R.id.tv_change).performClick();
        StartExample.settle(Duration.ofMillis(300));
        Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker wheel = find(picker.getWindow().getDecorView(), android.widget.NumberPicker.class);
        wheel.setValue(1);
        StartExample.findText(picker.getWindow().getDecorView(), "确认").performClick();
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("Api/OnlineErrorBook/ReportData").get(0).query.contains("SubjectId=2"));
        assertEquals("7", text(summary, R.id.tv_wrong_count));
        assertEquals("【数学学科】错题数据汇总与复习", text(summary, R.id.tv_subject));
    }

    // ---- 11.8 redo an online-exam wrong question ---------------------------------------------

    @Test
    public void anOnlineExamWrongQuestionIsAnsweredCheckedAndTheAnswerReachesTheServer() throws Exception {
        NewWrongListActivity list = openList();
        list.findViewById(R.id.tv_easy).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("Api/OnlineErrorBook/List").get(0).query.contains("SubjectId=1"));
        ((View) StartExample.findText(list.findViewById(R.id.rv_easy), "期中考试 第3题").getParent()).performClick();
        Intent redo = next();
        assertEquals(6201, redo.getIntExtra("wrongbookId", 0));
        EasyWrongBookActivity page = open(EasyWrongBookActivity.class, redo);
        assertEquals("期中考试 第3题", text(page, R.id.tv_title));
        assertEquals("选择题", text(page, R.id.tv_type));
        page.findViewById(R.id.tv_b).performClick();
        StartExample.settle(Duration.ofMillis(300));
        page.findViewById(R.id.tv_check).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        String sent = server.received("Api/OnlineErrorBook/6201/Exercise").get(0).body;
        assertTrue(sent, sent.contains("\"BatchId\":\"b7e1c2d4-0001\"") && sent.contains("\"IsCorrect\":true") && sent.contains("\"Answer\":\"B\""));
        assertEquals("reset", text(page, R.id.tv_check));
    }

    // ---- 11.7 rename an online-exam wrong question ----------------------------------------------

    @Test
    public void anOnlineExamWrongQuestionIsRenamedFromItsNameAndAnEmptyNameIsRefused() throws Exception {
        NewWrongListActivity list = openList();
        list.findViewById(R.id.tv_easy).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        StartExample.findText(list.findViewById(R.id.rv_easy), "期中考试 第3题").performClick();
        StartExample.settle(Duration.ofMillis(500));
        Dialog rename = ShadowDialog.getLatestDialog();
        TextView name = rename.findViewById(R.id.et_name);
        assertEquals("期中考试 第3题", name.getText().toString());
        name.setText(" ");
        rename.findViewById(R.id.mTvSure).performClick();
        StartExample.settle(Duration.ofMillis(300));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("ErrorBook/ChangeName").isEmpty());
        name.setText("期中考试 第3题 时态");
        rename.findViewById(R.id.mTvSure).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals("Id=6201&Name=期中考试 第3题 时态", java.net.URLDecoder.decode(server.received("ErrorBook/ChangeName").get(0).body, "UTF-8"));
        assertTrue(!rename.isShowing());
        assertNotNull(StartExample.findText(list.findViewById(R.id.rv_easy), "期中考试 第3题 时态"));
    }

    @Test
    public void aRowWithoutAPictureOpensItsPaperToCropOrGetsTheUsersPhoto() throws Exception {
        NewWrongListActivity list = openList();
        StartExample.click(list.findViewById(R.id.tv_easy));
        View row = (View) StartExample.findText(list.findViewById(R.id.rv_easy), "期中考试 第7题").getParent();
        // the paper to crop: fetched once for its homework, then opened from the kept file
        row.findViewById(R.id.tv_pdf).performClick();
        Intent crop = null;
        for (int i = 0; i < 50 && crop == null; i++) {
            StartExample.settle(Duration.ofMillis(100));
            crop = next();
        }
        assertEquals(7101, crop.getIntExtra("homeworkId", 0));
        assertEquals(6202, crop.getIntExtra("id", 0));
        assertTrue(new java.io.File(list.getFilesDir(), "exam/download/7101.pdf").length() > 0);
        StartExample.click(row.findViewById(R.id.tv_pdf));
        assertEquals(6202, StartExample.nextStarted(com.ly.seventeen_shuoba.ui.activity.ScreenshotActivity.class).getIntExtra("id", 0));
        assertEquals(1, server.received("OnlineExam/ByHomeworkId").size());

        StartExample.click(row.findViewById(R.id.iv_question));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_album).performClick();
        StartExample.pick(list, StartExample.userPhoto("wrong.png"));
        assertEquals(1, server.received("score/UploadFile").size());
        String saved = server.received("Api/OnlineErrorBook/6202/AddContent").get(0).body;
        assertTrue(saved, saved.contains("\"QuestionContent\":\"https://oss.sample-school.example/upload/"));
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(!row.findViewById(R.id.iv_question).isShown()); // the row has its picture now
    }

    // ---- 11.12 mark a type-25 task's wrong questions, with a picture -------------------------

    @Test
    public void theWrongQuestionsOfAType25TaskAreMarkedWithAPictureAndHandedIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitErrorActivity.class);
        intent.putExtra("id", 8801);
        intent.putExtra("title", "周测订正");
        SubmitErrorActivity marking = open(SubmitErrorActivity.class, intent);
        assertTrue(server.received("Easy/WisdomScoreStuQue/AnswerList").get(0).query.startsWith("WsId=8801&StudentId=9002"));
        View rows = marking.findViewById(R.id.rv_submit);
        assertNotNull(StartExample.findText(rows, "02"));
        // question 1 is marked wrong by its mark; question 2 gets a picture of the mistake
        ((android.view.ViewGroup) rows).getChildAt(0).findViewById(R.id.btn_voice).performClick();
        StartExample.settle(Duration.ofMillis(300));
        ((android.view.ViewGroup) rows).getChildAt(1).findViewById(R.id.tv_photo).performClick();
        StartExample.settle(Duration.ofMillis(300));
        java.io.File photo = java.io.File.createTempFile("mistake", ".png");
        java.nio.file.Files.write(photo.toPath(), new byte[] {1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setCompressPath(photo.getPath());
        marking.onActivityResult(921, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals(1, server.received("Upload/Res").size());
        marking.findViewById(R.id.tv_submit).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        String sent = server.received("Easy/WisdomScoreStuQue").stream().filter(r -> r.method.equals("PUT")).findFirst().get().body;
        assertTrue(sent, sent.contains("\"id\":71") && sent.matches("(?s).*\"errorAnswer\":true.*\"errorAnswer\":true.*"));
        assertTrue(sent, sent.contains("\"errorPic\":\"https://oss.sample-school.example/upload/"));
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(Type25WebActivity.class.getName(), next().getComponent().getClassName());
    }

    // ---- 11.9 take an online practice exam, 11.10 answer its sub-questions --------------------

    /** The Intent of EasyPracticeHomeActivity.launch, as the homework list opens a type-36 task. */
    private static Intent practice(long startsInMinutes, long endsInMinutes) {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyPracticeHomeActivity.class);
        intent.putExtra("id", "3301");
        intent.putExtra("subjectId", 2);
        intent.putExtra("startTime", format.format(now + startsInMinutes * 60000));
        intent.putExtra("endTime", format.format(now + endsInMinutes * 60000));
        intent.putExtra("isfinish", false);
        intent.putExtra("homeworkId", 7301);
        intent.putExtra("returnFlag", "0");
        return intent;
    }

    @Test
    public void aPracticeExamOpensInItsTimeWindowIsAnsweredAndHandedIn() throws Exception {
        org.robolectric.android.controller.ActivityController<EasyPracticeHomeActivity> tooLate =
                Robolectric.buildActivity(EasyPracticeHomeActivity.class, practice(-120, -60)).setup();
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals("未在考试时间内", text(tooLate.get(), R.id.tv_btn));
        tooLate.pause().stop().destroy();

        EasyPracticeHomeActivity home = open(EasyPracticeHomeActivity.class, practice(-30, 30));
        assertEquals("七年级数学周练", text(home, R.id.tv_exam_name));
        for (int i = 0; i < 50 && !"下载完成，开始作答".equals(text(home, R.id.tv_btn)); i++) {
            StartExample.settle(Duration.ofMillis(100));
        }
        assertEquals("下载完成，开始作答", text(home, R.id.tv_btn));
        assertTrue(new java.io.File(home.getFilesDir(), "exam/download/7301.pdf").length() > 100);
        home.findViewById(R.id.tv_btn).performClick();
        Intent exam = null;
        for (int i = 0; i < 50 && exam == null; i++) {
            StartExample.settle(Duration.ofMillis(100));
            exam = next();
        }
        String created = server.received("GeneralExam/OnlineStudentExam").get(0).body;
        assertTrue(created, created.contains("\"onlineExamId\":\"3301\"") && created.contains("\"studentId\":\"9002\""));
        assertEquals(AllSubjectActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(4401, exam.getIntExtra("studentExamId", 0));

        // 11.10: each sub-question answered on the paper's answer sheet, then handed in
        AllSubjectActivity paper = open(AllSubjectActivity.class, exam);
        for (String option : new String[] {"A", "B"}) {
            StartExample.findText(paper.getWindow().getDecorView(), option).performClick();
            StartExample.settle(Duration.ofMillis(300));
            paper.findViewById(R.id.tv_right).performClick();
            StartExample.settle(Duration.ofMillis(500));
        }
        assertTrue(paper.isFinishing());
        for (int i = 0; i < 30 && !"提交成功".equals(text(home, R.id.view1)); i++) {
            StartExample.settle(Duration.ofMillis(100));
        }
        String answers = server.received("OnlineStudentExam/4401/SaveSubExamList").get(0).body;
        assertTrue(answers, answers.contains("\"A\"") && answers.contains("\"B\""));
        assertEquals(1, server.received("OnlineStudentExam/4401/Submit").size());
        assertEquals("提交成功", text(home, R.id.view1));

    }

    // ---- 11.11 review a finished practice exam ------------------------------------------------

    @Test
    public void aFinishedPracticeExamShowsTheScoreAndEachAnswer() throws Exception {
        // The extras AllSubjectActivity.start gives a finished exam (this screen's Intent has the same keys).
        String paper = new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data/_any/GeneralExam/OnlineExam/3301.json")), "UTF-8");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyPracticeExamActivity.class);
        intent.putExtra("imageCount", 1);
        intent.putExtra("data", new com.google.gson.Gson().fromJson(paper, com.ly.seventeen_shuoba.bean.EasyPracticeBean.class).result);
        intent.putExtra("id", "3301");
        intent.putExtra("isfinish", true);
        intent.putExtra("studentExamId", 4400);
        intent.putExtra("homeworkId", 0);
        intent.putExtra("returnFlag", "1");
        EasyPracticeExamActivity review = open(EasyPracticeExamActivity.class, intent);
        assertEquals(1, server.received("OnlineStudentExam/4400/SubQuestionList").size());
        View right = review.findViewById(R.id.recycler_right);
        assertNotNull(StartExample.findText(right, "总分：5.0/10.0"));
        assertNotNull(StartExample.findText(right, "1."));
    }

    /** The first view of the given type under root. */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}

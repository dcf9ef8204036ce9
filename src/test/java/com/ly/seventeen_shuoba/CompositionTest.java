package com.ly.seventeen_shuoba;

import static com.ly.seventeen_shuoba.StartExample.laidOut;
import static com.ly.seventeen_shuoba.StartExample.nextStarted;
import static com.ly.seventeen_shuoba.StartExample.open;
import static com.ly.seventeen_shuoba.StartExample.caller;
import static com.ly.seventeen_shuoba.StartExample.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ly.seventeen_shuoba.ui.activity.CompositionDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.CompositionHomeworkWebActivity;
import com.ly.seventeen_shuoba.ui.activity.CompositionListActivity;
import com.ly.seventeen_shuoba.ui.activity.WriteTranslationActivity;
import com.ly.seventeen_shuoba.ui.activity.WriteTranslationDetailWebActivity;
import com.ly.seventeen_shuoba.ui.activity.WriteTranslationPreviewActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import stubs.server.StandInServer;

/** Jobs of part 08 (composition and writing), each driven on the real screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CompositionTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
        // What a login leaves (the seeded class_student account).
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "1002");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "student", "班级学生");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "loginInfo",
                "{\"UserId\":1002,\"UserName\":\"class_student\",\"RealName\":\"班级学生\"}");
    }

    /** The system web view inside an X5 web view, where the page loads and the bridge lives. */
    private static ShadowWebView web(View x5) {
        return shadowOf((android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) x5).getView());
    }

    /**
     * Job 08.2: the composition book shows the latest semester's counts; 查看详情 lists that
     * semester's compositions, and one opens its graded page.
     */
    @Test
    public void compositionBookShowsTheSemesterAndListsItsCompositions() throws Exception {
        CompositionDetailActivity book = open(
                new Intent(RuntimeEnvironment.getApplication(), CompositionDetailActivity.class), CompositionDetailActivity.class);
        View root = book.getWindow().getDecorView();
        assertEquals("2025-2026学年 第二学期", text(root, R.id.tv_semester));
        assertTrue(server.received("GetStudentQuestionDetail").get(0).query.contains("SemesterId=12"));
        assertEquals("36", text(root, R.id.tv_question_count));
        assertEquals("82%", text(root, R.id.tv_question_percent));
        assertEquals("2", text(root, R.id.tv_composition_count));
        assertEquals("5", text(root, R.id.tv_composition_num));
        root.findViewById(R.id.tv_detail).performClick();

        CompositionListActivity list = open(nextStarted(), CompositionListActivity.class);
        assertTrue(server.received("GetStudentWritingList").get(0).query.contains("SemesterId=12"));
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_layout));
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("A Letter to My Pen Friend", text(row, R.id.tv_title));
        assertEquals("提交日期 04-02 19:05", text(row, R.id.tv_time));
        row.performClick();
        Intent page = nextStarted();
        assertEquals(CompositionHomeworkWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(7702, page.getIntExtra("homeworkId", 0));
        assertEquals(1, page.getIntExtra("isFinishHomework", 0));
    }

    /** Job 08.3: the book's second tab loads the student's 卷情通 history page. */
    @Test
    public void secondTabLoadsTheHistoryPage() throws Exception {
        CompositionDetailActivity book = open(
                new Intent(RuntimeEnvironment.getApplication(), CompositionDetailActivity.class), CompositionDetailActivity.class);
        ((ViewPager) book.findViewById(R.id.vp_layout)).setCurrentItem(1);
        StartExample.settle(Duration.ofMillis(500));
        View webView = null;
        for (androidx.fragment.app.Fragment f : book.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.fragment.WebCompositionFragment) {
                webView = f.getView().findViewById(R.id.web_view);
            }
        }
        assertNotNull("the history tab has no page", webView);
        assertEquals("https://writing.example/history?studentId=1002", web(webView).getLastLoadedUrl());
    }

    /**
     * Job 08.1: the composition page opens the writing view of the homework; the page may record; a
     * photo the page asks for is uploaded and its address handed to the page; when the page submits,
     * the homework goes to the teacher's grading and the screen closes with the server's message.
     */
    @Test
    public void compositionPageSubmitsTheHomeworkForGrading() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CompositionHomeworkWebActivity.class);
        start.putExtra("homeworkId", 7701);
        start.putExtra("isFinishHomework", 0);
        CompositionHomeworkWebActivity page = open(start, CompositionHomeworkWebActivity.class);
        ShadowWebView web = web(page.findViewById(R.id.webView));
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://web.example/app/#/jumpLogin?t=")
                && url.contains("\"id\":\"1002\"") && url.contains("\"query\":{\"id\":\"7701\""));

        CompositionHomeworkWebActivity bridge = (CompositionHomeworkWebActivity) web.getJavascriptInterface("AndroidWebView");
        // The page asks to record (the student has allowed the microphone and storage).
        StartExample.allowMicrophoneAndStorage();
        bridge.getRecordPermission();
        StartExample.settle(Duration.ofMillis(300));
        assertEquals("javascript:window.canRecord(true)", web.getLastEvaluatedJavascript());
        // The page asks for a photo of the handwritten composition; the student picks one.
        bridge.openCamera();
        StartExample.settle(Duration.ofMillis(500));
        androidx.fragment.app.DialogFragment sheet = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment) sheet = (androidx.fragment.app.DialogFragment) f;
        }
        assertNotNull("no photo choice", sheet);
        sheet.getDialog().findViewById(R.id.btn_album).performClick();
        StartExample.settle(Duration.ofMillis(300));
        StartExample.pick(page, StartExample.userPhoto("essay.png"));
        assertEquals("PUT", server.received("external/").get(0).method);
        String saved = web.getLastEvaluatedJavascript();
        assertTrue(saved, saved.startsWith("javascript:window.saveImage('https://oss.example/external/") && saved.endsWith(".png')"));

        bridge.submitHomework();
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("writing/GoToEssayTeacherScore").get(0).query.contains("assignmentId=7701"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    /**
     * Job 08.4: the practice modules become tabs; a member picks an exercise of the first tab,
     * previews it and opens its AI-graded writing page, which gets its use record and title.
     */
    @Test
    public void writingPracticeOpensTheAiGradedPage() throws Exception {
        // The stand-in's accounts are unpaid; this test's own call makes the student a member.
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vipSource", 1);
        WriteTranslationActivity modules = open(
                new Intent(RuntimeEnvironment.getApplication(), WriteTranslationActivity.class), WriteTranslationActivity.class);
        assertEquals(2, ((ViewPager) modules.findViewById(R.id.vp_layout)).getAdapter().getCount());
        // The pager loads both tabs at once: either request may come first.
        assertTrue(server.received("WritingTranslatePractices").stream().anyMatch(r -> r.query.contains("moduleId=41")));
        RecyclerView rv = null;
        for (androidx.fragment.app.Fragment f : modules.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && rv == null) {
                rv = f.getView().findViewById(R.id.rv_bottom);
            }
        }
        assertEquals(2, laidOut(rv).getAdapter().getItemCount());
        View tab = (View) rv.getParent();
        while (tab.findViewById(R.id.et_search) == null) tab = (View) tab.getParent();
        android.widget.EditText search = tab.findViewById(R.id.et_search);
        search.setText("zzz");
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_null).getVisibility());
        search.setText("Invitation");
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("1", text(tab, R.id.tv_summary_count));
        search.setText("");
        laidOut(rv).findViewHolderForAdapterPosition(1).itemView.performClick();

        WriteTranslationPreviewActivity preview = open(nextStarted(), WriteTranslationPreviewActivity.class);
        assertEquals("An Invitation Letter", text(preview.getWindow().getDecorView(), R.id.tv_title));
        preview.findViewById(R.id.tvDetail).performClick();

        WriteTranslationDetailWebActivity page = open(nextStarted(), WriteTranslationDetailWebActivity.class);
        ShadowWebView web = web(page.findViewById(R.id.webView));
        assertEquals("https://webapp.example/lygpt/#/examWriting/5102?questionType=200", web.getLastLoadedUrl());
        ((WriteTranslationDetailWebActivity) web.getJavascriptInterface("AndroidWebView")).initStudentInfo();
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("AiUseRecord/Create").get(0).body.contains("webapp.example"));
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.initStudentInfo(") && js.contains("An Invitation Letter"));
    }

    /** Hears what the screens post on the app's event bus. */
    public static class Heard {
        final java.util.List<Object> events = new java.util.ArrayList<>();

        @org.greenrobot.eventbus.Subscribe
        public void on(com.ly.seventeen_shuoba.bean.ClickUploadSuccess event) {
            events.add(event);
        }
    }

    /**
     * Job 08.5: a writing task pushed in class opens its AI writing page, which gets the use record
     * with the lesson's data; the page's submit tells the classroom the answer is in.
     */
    @Test
    public void classWritingTaskOpensItsPageAndReportsTheSubmit() throws Exception {
        com.ly.seventeen_shuoba.ui.activity.ClickWriteActivity.show(caller(),
                new com.ly.seventeen_shuoba.bean.ClickWriteRequest(612, 3301, 330, "1002", "班级学生", "15", "1002", false));
        com.ly.seventeen_shuoba.ui.activity.ClickWriteActivity page =
                open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.ClickWriteActivity.class);
        ShadowWebView web = web(page.findViewById(R.id.wv_click_write));
        assertEquals("https://site.example/lygpt/#/examWriting?questionType=33", web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("AndroidWebView");
        ((com.ly.seventeen_shuoba.ui.activity.ClickWriteActivity) bridge).initStudentInfo();
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("AiUseRecord/Create").get(0).body.contains("site.example"));
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("lessonParams") && js.contains("3301"));

        Heard heard = new Heard();
        org.greenrobot.eventbus.EventBus.getDefault().register(heard);
        try {
            ((com.ly.seventeen_shuoba.ui.activity.ClickWriteActivity) bridge).studentSubmitSuccess();
        } finally {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(heard);
        }
        assertEquals(1, heard.events.size());
    }

    /** Job 08.7: the in-class composition page opens for the student and the pushed homework. */
    @Test
    public void classCompositionPageOpensForTheHomework() throws Exception {
        com.ly.seventeen_shuoba.ui.activity.CompositionWebActivity.show(caller(), "8801");
        Activity page = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.CompositionWebActivity.class);
        assertEquals("https://learning.example/edu-student/#/writing_m?userId=1002&homeworkId=8801",
                web(page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /** Job 08.8: the class's writing progress report opens for the lesson and the student. */
    @Test
    public void writingProgressReportOpensForTheLesson() throws Exception {
        com.ly.seventeen_shuoba.ui.activity.WritingClickReportActivity.show(caller(), 3301);
        Activity page = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.WritingClickReportActivity.class);
        assertEquals("https://webapp.example/lygpt/#/h5/writingProgressReport/3301/1002",
                web(page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * Job 08.10: in an exam taken in viewing mode, the essay page counts the words as the student
     * types; leaving the field uploads the answer.
     */
    @Test
    public void essayPageCountsWordsAndUploadsTheAnswer() throws Exception {
        // What a login leaves: the student's classes.
        SharedPreferencesUtil.putSerializableList(RuntimeEnvironment.getApplication(), "classList", new java.util.ArrayList<Integer>());
        String exam = "{\"Id\":950,\"Name\":\"期末作文\",\"TimeTotal\":30,\"BigQuestionlist\":[{\"Id\":95,"
                + "\"QuestionType\":31,\"PartSubName\":\"书面表达\",\"SubTitle\":\"Write about your school.\","
                + "\"SubQuestionContent\":\"<p>About 80 words.</p>\",\"SubQuestionList\":[{\"Id\":9501,\"BigQuestionId\":95,"
                + "\"QuestionOrder\":1,\"Score\":15}]}]}";
        com.ly.seventeen_shuoba.bean.ExamByIdBean.DataBean bean =
                new com.google.gson.Gson().fromJson(exam, com.ly.seventeen_shuoba.bean.ExamByIdBean.DataBean.class);
        // The Intent ExamDetailActivity sends for an exam taken in viewing mode.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity.class);
        start.putExtra("examId", 950);
        start.putExtra("resourceId", 3);
        start.putExtra("questionCount", 1);
        start.putExtra("examBean", bean);
        start.putExtra("type", 23);
        start.putExtra("homeworkId", 0);
        start.putExtra("deleteExam", 0);
        start.putExtra("classId", 0);
        androidx.fragment.app.FragmentActivity viewing = open(start, com.ly.seventeen_shuoba.ui.activity.ExamViewingActivity.class);
        assertEquals(1, server.received("Easy/StudentExam").size());
        View essay = null;
        for (androidx.fragment.app.Fragment f : viewing.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.fragment.WritingFragment) essay = f.getView();
        }
        assertNotNull("no essay page", essay);
        android.widget.EditText field = essay.findViewById(R.id.et_edit_text);
        field.setText("My school is big and beautiful");
        assertEquals("已写字数:6", text(essay, R.id.tv_text_num));
        // The student leaves the field (the field hears it lose focus).
        field.getOnFocusChangeListener().onFocusChange(field, false);
        StartExample.settle(Duration.ofSeconds(1));
        String sent = server.received("StudentQuestionScore").get(0).body;
        assertTrue(sent, sent.contains("My school is big and beautiful") && sent.contains("9501"));
    }

    /** Job 08.9: the in-class peer review of writing lists the classmates' works to review. */
    @Test
    public void writingPeerReviewListsTheWorksToReview() throws Exception {
        com.ly.seventeen_shuoba.ui.activity.DemoWritingPeerReviewActivity.launch(caller(), "1002", "班级学生", "15", 330, 3301, 612);
        androidx.fragment.app.FragmentActivity review =
                open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.DemoWritingPeerReviewActivity.class);
        String asked = server.received("GetWritingPeerEvaluationStudents").get(0).query;
        assertTrue(asked, asked.contains("lessonDetailId=3301") && asked.contains("StudentId=1002"));
        View works = null;
        for (androidx.fragment.app.Fragment f : review.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.fragment.ZtSmallClickWritingPeerReviewFragment) works = f.getView();
        }
        assertNotNull("no peer review page", works);
        assertEquals("2张", text(works, R.id.tv_student_count));
        assertEquals(2, ((RecyclerView) works.findViewById(R.id.rv_students)).getAdapter().getItemCount());
    }

    /**
     * Job 08.6 up to its stand-ins: the in-class composition shows the question; with nothing
     * recognised from the voice (speech recognition is a stand-in) or no photo added, submitting
     * says what is missing; a photo is uploaded and read by OCR (a stand-in), and with no text read
     * nothing is graded.
     */
    @Test
    public void classCompositionShowsTheQuestionAndAsksForAnAnswer() throws Exception {
        com.ly.seventeen_shuoba.ui.activity.SmallCompositionActivity.show(caller(),
                new com.ly.seventeen_shuoba.bean.ClickWriteRequest(612, 3301, 330, "1002", "班级学生", "15", "1002", false));
        Activity writing = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.SmallCompositionActivity.class);
        String asked = server.received("TeachWriting/GetWritingQuestionInfo").get(0).query;
        assertTrue(asked, asked.contains("LessonDetailId=3301") && asked.contains("QuestionId=612"));
        assertEquals("My Favourite Festival", text(writing.getWindow().getDecorView(), R.id.tv_question_title));
        assertEquals(1, server.received("Score/ASR/TCSTS").size());

        writing.findViewById(R.id.btn_voice_submit).performClick();
        assertEquals("请先录音或等待识别结果", ShadowToast.getTextOfLatestToast());
        StartExample.settle(Duration.ofMillis(300));
        writing.findViewById(R.id.btn_photo_submit).performClick();
        assertEquals("请先添加照片", ShadowToast.getTextOfLatestToast());

        // A photo of the composition: uploaded, then read by the OCR service (a stand-in that
        // recognises no text), so nothing goes to grading.
        StartExample.settle(Duration.ofMillis(300));
        writing.findViewById(R.id.ll_add_photo).performClick();
        StartExample.settle(Duration.ofMillis(500));
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) writing).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment) {
                ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(R.id.btn_album).performClick();
            }
        }
        StartExample.settle(Duration.ofMillis(300));
        StartExample.pick(writing, StartExample.userPhoto("essay.png"));
        writing.findViewById(R.id.btn_photo_submit).performClick();
        StartExample.settle(Duration.ofSeconds(2));
        assertTrue(server.received("ocr-api-2/ocr-text").get(0).body.contains("oss8.app.example/external/"));
        assertEquals("未能从图片中解析出文字，请重试", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received("CreateAppStream").isEmpty());
    }

    /**
     * Job 08.4's lock: a member whose membership does not include writing practice (permission
     * 600) is told they have no access, and no exercise opens.
     */
    @Test
    public void practiceIsLockedWithoutItsPermission() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vipSource", 2);
        SharedPreferencesUtil.putSerializableList(RuntimeEnvironment.getApplication(), "permission_list",
                new java.util.ArrayList<>(java.util.Collections.singletonList("610")));
        WriteTranslationActivity modules = open(
                new Intent(RuntimeEnvironment.getApplication(), WriteTranslationActivity.class), WriteTranslationActivity.class);
        androidx.fragment.app.Fragment tab = null;
        for (androidx.fragment.app.Fragment f : modules.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && tab == null) tab = f;
        }
        laidOut(tab.getView().findViewById(R.id.rv_bottom)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertEquals(null, nextStarted());
    }
}

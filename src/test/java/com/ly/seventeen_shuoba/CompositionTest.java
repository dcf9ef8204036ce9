package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ly.seventeen_shuoba.ui.activity.ClickWriteActivity;
import com.ly.seventeen_shuoba.ui.activity.CompositionHomeworkWebActivity;
import com.ly.seventeen_shuoba.ui.activity.CompositionWebActivity;
import com.ly.seventeen_shuoba.ui.activity.DemoWritingPeerReviewActivity;
import com.ly.seventeen_shuoba.ui.activity.WriteTranslationActivity;
import com.ly.seventeen_shuoba.ui.activity.WritingClickReportActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StandInServer;

/** Jobs of part 08 (composition and writing), each run from the start by the user's actions on what shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompositionTest {

    private static StandInServer server() {
        return StandInServer.get();
    }

    /** The classroom of the account's class (the mine tab's 贝壳明细, then 进入课堂): its lesson starts at sign-in. */
    static StartExample classroom(String user, String password) throws Exception {
        return StartExample.loggedIn("", user, password).acts("tap:我的;swipe:up;swipe:up;tap:贝壳明细;tap:进入课堂");
    }

    /** Job 08.1: a composition homework opens its writing page; the page's submit sends it to the teacher's grading. */
    @Test
    public void job08_1_aCompositionHomeworkIsSubmittedForGrading() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "desk_student", "desk1").acts("tap:作业");
        HomeworkTest.open(start, "Unit 4 书面表达", "进入");
        assertEquals(CompositionHomeworkWebActivity.class, start.top().getClass());
        start.act("page:AndroidWebView.submitHomework");
        assertTrue(server().received("writing/GoToEssayTeacherScore").get(0).query.contains("assignmentId=7701"));
        start.waitUntil("the page closes", () -> !(start.top() instanceof CompositionHomeworkWebActivity));
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Job 08.4: the practice modules become tabs and list their exercises; for a non-member an exercise stays locked. */
    @Test
    public void job08_4_thePracticesListAndStayLockedForANonMember() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1")
                .acts("tap:学习;page:AndroidWebView.pushToSubModule=7").waitFor("An Invitation Letter");
        assertEquals(WriteTranslationActivity.class, start.top().getClass());
        assertTrue(start.shows("Write a letter to invite a friend to a school party."));
        start.act("tap:My Favourite Season");
        assertEquals(WriteTranslationActivity.class, start.top().getClass());
        assertTrue(server().received("AiUseRecord/Create").isEmpty());
    }

    /** Job 08.5: the lesson pushes a writing task: its page gets the use record; the page's submit is heard. */
    @Test
    public void job08_5_aClassWritingTaskOpensItsPage() throws Exception {
        StartExample start = classroom("writer_student", "writer1");
        start.waitUntil("the writing page", () -> start.top() instanceof ClickWriteActivity);
        start.act("page:AndroidWebView.initStudentInfo");
        start.waitUntil("the use record", () -> !server().received("AiUseRecord/Create").isEmpty());
        assertTrue(server().received("AiUseRecord/Create").get(0).body.contains("site.example"));
    }

    /**
     * Job 08.6: on the Zt device (writer_student's number, class 85's code scanned) the lesson's
     * composition task takes a photo of the essay, which goes to the object store and is read by
     * OCR (the stand-in's text); the drafts are fetched, the AI grading streams its report, the
     * graded draft is saved and listed, and the teacher hears that the student is done.
     */
    @Test
    public void job08_6_aPhotographedEssayIsReadAndSentToGrading() throws Exception {
        StartExample start = StartExample.launch("480x800").acts("tap:同意;tap:设置学号;type:et_student_num=20260404;tap:保存;tap:扫码进入课堂;scan:85");
        start.waitUntil("the composition page", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.ZtCompositionActivity);
        start.acts("tap:提交作文;tap:提交照片");
        assertEquals("请先添加照片", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        start.acts("tap:添加照片;tap:从相册选择;pick:src/main/res/mipmap-xhdpi/vip_13.png;tap:提交照片");
        start.waitUntil("the drafts", () -> !server().received("GetStudentWritingDrafts").isEmpty());
        assertTrue(server().received("ocr-api-2/ocr-text").get(0).body.contains("oss8.app.example/external/"));
        start.waitUntil("the saved draft", () -> "提交成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(server().received("CreateAppStream").get(0).body.contains("\"appInfoId\":0"));
        assertTrue(server().received("TeachWriting/Submit").get(0).body.contains("\"FinalScore\":12"));
        start.waitFor("第3稿");
        assertTrue(server().received("/q").stream().anyMatch(r -> "{\"action\":\"click\",\"deviceId\":\"9004\"}".equals(r.body)));
    }

    /** Job 08.7: the lesson pushes a composition (answerType 999): its page opens for the student and the homework. */
    @Test
    public void job08_7_aClassCompositionPageOpens() throws Exception {
        StartExample start = classroom("essay_student", "essay1");
        start.waitUntil("the composition page", () -> start.top() instanceof CompositionWebActivity);
    }

    /**
     * Job 08.8: a handwritten writing question (122, web type 33): the handed-in writing goes to the
     * teacher, who ends the question: the class's writing report opens.
     */
    @Test
    public void job08_8_theWritingReportOpensWhenTheQuestionEnds() throws Exception {
        StartExample start = classroom("report_student", "report1");
        // its 提交 shows once the drafts (and their comparison) are loaded
        start.waitUntil("the handwriting page", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.DrawHorizontalActivity).waitFor("提交");
        start.act("tap:提交");
        start.waitUntil("the answer sent", () -> server().received("/q").stream().anyMatch(r -> r.body != null
                && r.body.startsWith("{\"action\":\"click\",\"deviceId\":\"9006\",\"content\":\"https://")));
        start.waitUntil("the writing report", () -> start.top() instanceof WritingClickReportActivity);
        assertEquals(8711, start.top().getIntent().getIntExtra("lessonDetailId", 0));
    }

    /**
     * Job 08.9: the student hands in the lesson's writing (its page's submit), the teacher ends it
     * and starts peer review (startevaluate): the classmates' works to review are listed.
     */
    @Test
    public void job08_9_peerReviewListsTheWorksToReview() throws Exception {
        StartExample start = classroom("review_student", "review1");
        start.waitUntil("the writing page", () -> start.top() instanceof ClickWriteActivity);
        start.act("page:AndroidWebView.studentSubmitSuccess");
        start.waitUntil("the peer review", () -> start.top() instanceof DemoWritingPeerReviewActivity);
        start.waitFor("I like the playground best.");
        assertTrue(start.shows("李华"));
        String asked = server().received("GetWritingPeerEvaluationStudents").get(0).query;
        assertTrue(asked, asked.contains("StudentId=9007") && asked.contains("lessonDetailId=8811"));
    }

    /** Job 08.10: the exam list's writing paper (type 31) takes a typed essay, counts its words and hands it in. */
    @Test
    public void job08_10_anEssayIsTypedCountedAndHandedIn() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "writer_student", "writer1").acts("tap:考试")
                .swipeUpTo("Unit 6 书面表达练习").acts("tap:Unit 6 书面表达练习;tap:开始练习");
        start.waitFor("My Weekend").act("type:et_edit_text=My weekend was fun").waitFor("已写字数:4");
        start.act("tap:提交");
        start.waitUntil("the essay handed in", () -> server().received("StudentQuestionScore").stream()
                .anyMatch(r -> r.body != null && r.body.contains("\"answerContent\":\"My weekend was fun\"")));
        start.waitUntil("the paper handed in", () -> !server().received("/Submit").isEmpty());
    }

    /** Job 08.10: the words on the essay's next line count too. */
    @Test
    public void job08_10_theWordsOnANewLineAreCounted() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1") // job08_10 above hands writer_student's paper in
                .acts("tap:考试;tap:Unit 6 书面表达练习;tap:开始练习");
        start.waitFor("My Weekend").act("type:et_edit_text=My weekend\nwas fun").waitFor("已写字数:4");
    }
}

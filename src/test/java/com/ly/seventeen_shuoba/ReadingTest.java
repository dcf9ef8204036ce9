package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.FollowReadPracticeActivity;
import com.ly.seventeen_shuoba.ui.activity.InternationalPhoneticResourceDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.LookPictureBookActivity;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.activity.PdfActivity;
import com.ly.seventeen_shuoba.ui.activity.PdfHomeworkActivity;
import com.ly.seventeen_shuoba.ui.activity.PictureBookActivity;
import com.ly.seventeen_shuoba.ui.activity.PreViewPictureBookActivity;
import com.ly.seventeen_shuoba.ui.activity.ReadChinaWebActivity;
import com.ly.seventeen_shuoba.ui.activity.ReadingPracticeResultActivity;
import com.ly.seventeen_shuoba.ui.activity.ResourceDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StandInServer;

/** Jobs of part 07 (reading), each run from the start by the user's actions on what shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadingTest {

    @Before
    public void freshGlide() {
        // Glide's singleton outlives the application of an earlier test in this JVM, with its
        // executors shut down; a fresh one starts with each test.
        com.bumptech.glide.Glide.tearDown();
    }

    /** The 学习 tab's page opens a module as its own buttons do (0-8, see StudyFragment.pushToSubModule). */
    private static StartExample study(String module) throws Exception {
        return StartExample.loggedIn("", "class_student", "student1").acts("tap:学习;page:AndroidWebView.pushToSubModule=" + module);
    }

    /** The class's reading plans: desk_student is in a class (the large screen shows the home's entries). */
    private static StartExample plans() throws Exception {
        return StartExample.loggedIn("800x1280", "desk_student", "desk1").acts("tap:ll_top_picture_book");
    }

    private static StandInServer server() {
        return StandInServer.get();
    }

    /** Job 07.1: a student with no class joins one by its number; the class's plans list and one opens its books, running as its dates say. */
    @Test
    public void job07_1_theClassPlansListAndOneOpens() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1")
                .acts("tap:ll_top_picture_book;tap:加入班级;type:vip_code_filed=860301;tap:确定");
        assertTrue(server().received("getTeacherInfoByClassNumber").get(0).query.contains("classNumber=860301"));
        start.act("tap:确认").waitFor("十二月绘本共读");
        assertEquals(1, server().received("Easy/StudyPlan/ByStudent").size());
        start.act("tap:十二月绘本共读");
        assertEquals(ResourceDetailActivity.class, start.top().getClass());
        start.waitFor("The Little Red Hen");
        assertTrue(start.shows("进行中"));
    }

    /** Job 07.2: the plans' header leads to the recommended books; one opens for reading and is marked read. */
    @Test
    public void job07_2_aRecommendedBookOpensForReading() throws Exception {
        StartExample start = plans().acts("tap:rl_teacher");
        assertEquals(PictureBookActivity.class, start.top().getClass());
        assertTrue(server().received("PictureBookReadRecommend/ByStudentId").get(0).query.contains("StudentId=9003"));
        start.waitFor("The Lion and the Mouse").act("tap:ll_picture_book#1");
        assertEquals(PdfActivity.class, start.top().getClass());
        assertEquals("601", start.top().getIntent().getStringExtra("bookId"));
        // The book's sentences are asked for once its PDF has downloaded.
        start.waitUntil("the PDF read", () -> server().received("Easy/PictureBookContent").stream().anyMatch(r -> r.query.contains("PictureBookId=601")));
    }

    /** Job 07.3: the library lists the books; a skill and grade filter them, a typed title is searched once typing pauses; a book opens. */
    @Test
    public void job07_3_theLibrarySearchesAndOpensABook() throws Exception {
        StartExample start = study("6").waitFor("The Little Red Hen");
        server().clearReceived();
        start.acts("tap:Sequencing;tap:Level 4#1;type:et_search=Zoo;wait:1");
        String asked = server().received("Easy/PictureBook").get(server().received("Easy/PictureBook").size() - 1).query;
        assertTrue(asked, asked.contains("BookTitle=Zoo") && asked.contains("Skill=Sequencing") && asked.contains("EnglishGrade=4"));
        start.waitUntil("only the found book", () -> !start.shows("The Little Red Hen")).act("tap:去阅读#1");
        assertEquals(PdfActivity.class, start.top().getClass());
        assertEquals("502", start.top().getIntent().getStringExtra("bookId"));
        start.waitUntil("the PDF read", () -> server().received("Easy/PictureBookContent").stream().anyMatch(r -> r.query.contains("PictureBookId=502")));
    }

    /** Job 07.3: a listed book shows its skill under the skill label and its level apart. */
    @Test
    public void job07_3_aBooksSkillShowsUnderTheSkillLabel() throws Exception {
        StartExample start = study("6").waitFor("The Little Red Hen");
        assertTrue(start.shown(), start.shows("技能：Predicting") && !start.shows("技能：Level"));
    }

    /** Job 07.4: a plan's book not yet pushed is previewed on its reading page; its exercise starts from there. */
    @Test
    public void job07_4_aLockedBookIsPreviewedThenItsExerciseStarts() throws Exception {
        StartExample start = plans().acts("tap:十二月绘本共读").waitFor("Zoo Animals").acts("tap:item_today_study_unlock");
        assertEquals(PreViewPictureBookActivity.class, start.top().getClass());
        assertFalse(server().received("Easy/PictureBook/502").isEmpty());
        start.act("tap:pdf_ll_homework");
        assertEquals(PdfHomeworkActivity.class, start.top().getClass());
        assertEquals("502", start.top().getIntent().getStringExtra("bookId"));
    }

    /** Job 07.5: from a book's class rank, a classmate's work leads to their follow-reading; the student reports it. */
    @Test
    public void job07_5_aClassmatesReadingIsShownAndReported() throws Exception {
        StartExample start = plans().acts("tap:rl_teacher").waitFor("The Lion and the Mouse")
                .acts("tap:tv_picture_book_detail#1").waitFor("李明");
        start.acts("tap:看作品#1").waitFor("查看李明的绘本跟读");
        start.act("tap:查看李明的绘本跟读");
        assertEquals(LookPictureBookActivity.class, start.top().getClass());
        start.act("tap:report_iv_icon");
        assertTrue(start.shown(), start.shows("报告给张明老师？"));
        start.act("tap:确定");
        assertTrue(server().received("Easy/PictureBookExerciseMessage").get(0).body.contains("\"studentId\":\"9011\""));
        assertEquals("已报告老师", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Job 07.6: the plans' header leads to the Read China page, and its map button to the series map. */
    @Test
    public void job07_6_theReadChinaPageOpens() throws Exception {
        StartExample start = plans().acts("tap:rl_yuedu");
        assertEquals(ReadChinaWebActivity.class, start.top().getClass());
        start.act("tap:地图");
        assertEquals(com.ly.seventeen_shuoba.ui.fragment.ReadingChinaMapActivity.class, start.top().getClass());
    }

    /** Job 07.7: a teaching video plays; a reading exercise is answered and scored on the device. */
    @Test
    public void job07_7_aVideoPlaysAndAReadingExerciseIsScored() throws Exception {
        StartExample start = study("5").waitFor("如何预测故事情节").acts("tap:如何预测故事情节");
        assertEquals(VideoPlayActivity.class, start.top().getClass());
        start.acts("back;tap:课堂习题").waitFor("My First Day at School");
        start.acts("tap:tv_start").waitFor("第 1/2 题");
        start.acts("tap:Nervous;tap:tv_practice_next").waitFor("Who smiled at the writer?");
        start.acts("tap:A student;tap:tv_practice_next");
        start.waitFor("本次正确率 50%");
        assertEquals(ReadingPracticeResultActivity.class, start.top().getClass());
        assertTrue(start.shows("正确答案    A. The teacher"));
    }

    /** Job 07.8: a listening video plays; the exercise tab opens the first exercise's homework. */
    @Test
    public void job07_8_aListeningVideoPlaysAndAnExerciseOpens() throws Exception {
        StartExample start = study("4").waitFor("如何预测故事情节").acts("tap:如何预测故事情节");
        assertEquals(VideoPlayActivity.class, start.top().getClass());
        start.acts("back;tap:听力练习").waitFor("My First Day at School").act("tap:My First Day at School");
        assertEquals(NewHomeworkActivity.class, start.top().getClass());
        assertEquals(390002, start.top().getIntent().getIntExtra("homeworkId", 0));
    }

    /** Job 07.9: natural phonics lists its teaching videos; one opens with its practice list, whose first practice starts. */
    @Test
    public void job07_9_aPhonicsVideoOpensWithItsPractice() throws Exception {
        StartExample start = study("2").acts("tap:自然拼读").waitFor("如何预测故事情节").acts("tap:如何预测故事情节");
        assertEquals(InternationalPhoneticResourceDetailActivity.class, start.top().getClass());
        start.waitFor("跟读单词");
        assertFalse(server().received("GetTeachingVideoResourceByVideoId").isEmpty());
        assertTrue(server().received("api/teacher/getArticleQuestionList").get(0).query.contains("ArticleId=801"));
        start.act("tap:开始练习#1");
        assertEquals(NewHomeworkActivity.class, start.top().getClass());
        assertEquals(400801, start.top().getIntent().getIntExtra("homeworkId", 0));
        // Article 801's own first word, to read after the video.
        start.waitFor("cat").acts("tap:点击开始录音;tap:点击结束");
        start.waitUntil("the score kept", () -> !server().received("smallProgram/IseScore").isEmpty());
        String kept = server().received("smallProgram/IseScore").get(0).body;
        assertTrue(kept, kept.contains("HomeworkId=400801") && kept.contains("QuestionId=8011"));
    }

    /** Job 07.10: a text's first sentence is read aloud and scored. */
    @Test
    public void job07_10_aFollowReadSentenceIsScored() throws Exception {
        StartExample start = study("3").waitFor("Unit 1 Hello").acts("tap:Unit 1 Hello;tap:开始跟读");
        assertEquals(FollowReadPracticeActivity.class, start.top().getClass());
        assertTrue(server().received("api/teacher/getArticleQuestionList").get(0).query.contains("ArticleId=1301"));
        start.waitFor("Hi, Tom. Nice to meet you.");
        start.acts("tap:录音;wait:1;tap:录音");
        start.waitUntil("the score kept", () -> !server().received("smallProgram/IseScore").isEmpty());
        assertTrue(server().received("ise/api/score").get(0).body.contains("audio_url"));
        assertTrue(server().received("smallProgram/IseScore").get(0).body.contains("Score=0.88"));
        // The recorder's stop callback comes after finishRecording's 录音处理中: the take can be played or taken again.
        start.waitFor("录音回放").waitFor("重录");
    }

    /** Job 07.11: a special topic lists its exams; the second is locked for a non-member; the first opens with its questions. */
    @Test
    public void job07_11_aSpecialTopicsExamOpens() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "desk_student", "desk1").acts("tap:专项提升").waitFor("完形填空");
        start.acts("tap:完形填空").waitFor("完形填空专练二");
        start.act("tap:完形填空专练二");
        assertTrue("the locked exam offers membership", ((androidx.fragment.app.FragmentActivity) start.top())
                .getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog));
        start.acts("back;tap:完形填空专练一");
        assertEquals(ExamDetailActivity.class, start.top().getClass());
        start.waitUntil("the exam's questions", () -> !server().received("GetExamQuestionDetail").isEmpty());
        assertTrue(server().received("GetExamQuestionDetail").get(0).query.contains("homeworkId=6101"));
        start.waitFor("一、听对话选答案");
        // 阅读理解 (parent id 102) lists its own levels and exams
        start.acts("back;back;tap:阅读理解").waitFor("记叙文阅读").waitFor("阅读理解专练二");
        assertFalse(start.shows("完形填空专练一"));
        start.acts("tap:说明文阅读").waitFor("说明文阅读专练一");
    }

    /**
     * Job 07.12: textbook reading shows the first textbook's unit and its texts; a text opens its
     * practice on that text; the textbook and unit dialogs are confirmed and closed.
     */
    @Test
    public void job07_12_textbookReadingShowsTheUnitsTexts() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "desk_student", "desk1").acts("tap:ll_speak_textbook");
        start.waitFor("Unit 1 My name's Gina");
        start.act("tap:tv_next_unit");
        start.waitFor("Unit 2 This is my sister").waitFor("My First Day at School").act("tap:My First Day at School");
        assertEquals(NewHomeworkActivity.class, start.top().getClass());
        start.waitFor("It was my first day at the new school.");
        start.acts("back;tap:切换教材;tap:确定").waitFor("Unit 1 My name's Gina");
        start.acts("tap:tv_current_unit;tap:关闭");
        assertFalse(start.shown(), start.shows("关闭"));
    }

    /** Job 07.13: in a plan's book, the reading exercise's sub-question is answered in its dialog. */
    @Test
    public void job07_13_aReadingSubQuestionIsAnswered() throws Exception {
        StartExample start = plans().acts("tap:十二月绘本共读").waitFor("The Little Red Hen")
                .acts("tap:item_today_study_dk;tap:写作业;tap:Read the story;tap:2;tap:Help");
        assertTrue(server().received("Easy/PictureBookExerciseExam").stream().anyMatch(r -> r.body.contains("subQId")));
    }
}

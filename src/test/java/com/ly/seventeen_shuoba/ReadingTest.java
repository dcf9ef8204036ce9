package com.ly.seventeen_shuoba;

import static com.ly.seventeen_shuoba.StartExample.click;
import static com.ly.seventeen_shuoba.StartExample.laidOut;
import static com.ly.seventeen_shuoba.StartExample.nextStarted;
import static com.ly.seventeen_shuoba.StartExample.open;
import static com.ly.seventeen_shuoba.StartExample.row;
import static com.ly.seventeen_shuoba.StartExample.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.bean.NewPictureBookBean;
import com.ly.seventeen_shuoba.bean.RefreshPictureBookBean;
import com.ly.seventeen_shuoba.bean.ResourceDiscourseBean;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.ui.activity.FollowReadDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.FollowReadListActivity;
import com.ly.seventeen_shuoba.ui.activity.NewPictureBookActivity;
import com.ly.seventeen_shuoba.ui.activity.ResourceDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.PdfActivity;
import com.ly.seventeen_shuoba.ui.activity.PictureBookResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.PictureBookActivity;
import com.ly.seventeen_shuoba.ui.activity.NewFlowerRankActivity;
import com.ly.seventeen_shuoba.ui.activity.PdfHomeworkActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.ListenerDiyDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.FollowReadPracticeActivity;
import com.ly.seventeen_shuoba.ui.activity.InternationalPhoneticActivity;
import com.ly.seventeen_shuoba.ui.activity.InternationalPhoneticResourceDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.VoiceResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.ListeningResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;
import com.ly.seventeen_shuoba.ui.activity.TextbookReadActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.SpecialDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.SpecialUpActivity;
import com.ly.seventeen_shuoba.ui.activity.ReadingPracticeActivity;
import com.ly.seventeen_shuoba.ui.activity.ReadingPracticeResultActivity;
import com.ly.seventeen_shuoba.ui.activity.ReadingResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.VideoPlayActivity;
import com.ly.seventeen_shuoba.ui.activity.ReadChinaWebActivity;
import com.ly.seventeen_shuoba.ui.activity.ReadingChinaSeriesActivity;
import com.ly.seventeen_shuoba.ui.activity.RecommendReadingActivity;
import com.ly.seventeen_shuoba.ui.fragment.ReadingChinaMapActivity;
import com.ly.seventeen_shuoba.ui.activity.LookPictureBookActivity;
import com.ly.seventeen_shuoba.ui.activity.PreViewPictureBookActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/** Jobs of part 07 (reading), each driven on the real screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
        // Glide's singleton outlives the application of an earlier test in this JVM, with its
        // executors shut down; a fresh one starts with each test.
        com.bumptech.glide.Glide.tearDown();
    }

    /**
     * Job 07.3: the library lists the server's books; a typed title is searched once typing pauses;
     * tapping a book opens it for reading.
     */
    @Test
    public void libraryListsSearchesAndOpensABook() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PictureBookResourceActivity.class);
        PictureBookResourceActivity library =
                Robolectric.buildActivity(PictureBookResourceActivity.class, start).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        assertEquals(1, server.received("Easy/PictureBook/SearchFields").size());
        RecyclerView books = laidOut(library.findViewById(R.id.rv_books));
        assertEquals(2, books.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = books.findViewHolderForAdapterPosition(0);
        assertEquals("The Little Red Hen",
                ((TextView) first.itemView.findViewById(R.id.tv_book_title)).getText().toString());

        server.clearReceived();
        ((EditText) library.findViewById(R.id.et_search)).setText("Zoo");
        StartExample.settle(Duration.ofSeconds(1));
        List<StandInServer.Received> search = server.received("Easy/PictureBook");
        assertEquals(1, search.size());
        assertTrue(search.get(0).query, search.get(0).query.contains("BookTitle=Zoo"));

        laidOut(books).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tapping a book opened nothing", next);
        assertEquals(PdfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("501", next.getStringExtra("bookId"));
        assertEquals("The Little Red Hen", next.getStringExtra("title"));
    }

    /**
     * Job 07.10: the follow-read list loads the first category's texts; the search box narrows them
     * and tapping one opens its detail.
     */
    @Test
    public void followReadListLoadsTheFirstCategoryAndOpensAText() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FollowReadListActivity.class);
        FollowReadListActivity list = Robolectric.buildActivity(FollowReadListActivity.class, start).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        List<StandInServer.Received> asked = server.received("GetResourceDiscourseByDiscourseId");
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).query, asked.get(0).query.contains("discourseId=1201"));
        RecyclerView texts = laidOut(list.findViewById(R.id.rv_fr_r));
        assertEquals(2, texts.getAdapter().getItemCount());

        ((EditText) list.findViewById(R.id.et_search)).setText("hello");
        StartExample.settle(Duration.ofMillis(300));
        assertEquals(1, texts.getAdapter().getItemCount());
        laidOut(texts).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tapping a text opened nothing", next);
        assertEquals(FollowReadDetailActivity.class.getName(), next.getComponent().getClassName());
        ResourceDiscourseBean.ResourceData text = null;
        for (String key : next.getExtras().keySet()) {
            if (next.getSerializableExtra(key) instanceof ResourceDiscourseBean.ResourceData) {
                text = (ResourceDiscourseBean.ResourceData) next.getSerializableExtra(key);
            }
        }
        assertNotNull(text);
        assertEquals(31, text.Id);
    }

    /**
     * Job 07.1: a student with a bound class sees the plans they joined (not the others); tapping
     * one opens its detail.
     */
    @Test
    public void classPlansListTheJoinedPlansAndOpenOne() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "isBindTeacher", 1);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), NewPictureBookActivity.class);
        NewPictureBookActivity plans = Robolectric.buildActivity(NewPictureBookActivity.class, start).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        assertEquals(1, server.received("Easy/StudyPlan/ByStudent").size());
        RecyclerView rv = laidOut(plans.findViewById(R.id.picture_rv_layout));
        assertEquals("the header and the one joined plan", 2, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(1);
        assertEquals("十二月绘本共读", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());

        row.itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("tapping a plan opened nothing", next);
        assertEquals(ResourceDetailActivity.class.getName(), next.getComponent().getClassName());
        NewPictureBookBean.ResultBean.DataBean plan =
                (NewPictureBookBean.ResultBean.DataBean) next.getSerializableExtra("bean");
        assertEquals("十二月绘本共读", plan.planName);
    }

    /** The screens a test opened are closed, so that none stays subscribed to the next test's events. */
    @org.junit.After
    public void closeScreens() {
        StartExample.closeOpened();
    }

    /** Job 07.1's header leads to 07.2; the recommended books are listed there. */
    private Activity recommendedBooks() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "isBindTeacher", 1);
        Activity plans = open(new Intent(RuntimeEnvironment.getApplication(), NewPictureBookActivity.class));
        laidOut(plans.findViewById(R.id.picture_rv_layout));
        click(plans.findViewById(R.id.rl_teacher));
        return open(nextStarted(PictureBookActivity.class));
    }

    /**
     * Job 07.2: the recommended books are listed (the unread one marked); tapping one opens it for
     * reading, and a page read there marks it read in the list.
     */
    @Test
    public void recommendedBooksOpenForReadingAndAreMarkedRead() throws Exception {
        Activity books = recommendedBooks();
        assertTrue(server.received("PictureBookReadRecommend/ByStudentId").get(0).query.contains("StudentId=9002"));
        View first = row(books.getWindow().getDecorView(), "The Lion and the Mouse");
        assertNotNull(row(books.getWindow().getDecorView(), "A Day at the Farm"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_tag).getVisibility());

        click(first.findViewById(R.id.ll_picture_book));
        Intent read = nextStarted(PdfActivity.class);
        assertEquals("601", read.getStringExtra("bookId"));
        assertEquals("The Lion and the Mouse", read.getStringExtra("title"));
        // PdfActivity posts this once the server has the page read.
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshPictureBookBean());
        StartExample.settle(Duration.ofMillis(300));
        first = row(books.getWindow().getDecorView(), "The Lion and the Mouse");
        assertEquals(View.GONE, first.findViewById(R.id.iv_tag).getVisibility());
    }

    /**
     * Job 06.12 (from 07.2's rank): the book's class rank lists the classmates; a like and a flower
     * go to a classmate and are posted, none to oneself; a row opens the classmate's work.
     */
    @Test
    public void pictureBookRankTakesLikesAndFlowers() throws Exception {
        Activity books = recommendedBooks();
        click(row(books.getWindow().getDecorView(), "The Lion and the Mouse").findViewById(R.id.tv_picture_book_detail));
        Intent start = nextStarted(NewFlowerRankActivity.class);
        assertEquals(601, start.getIntExtra("picturebookId", 0));
        Activity rank = open(start);

        assertTrue(server.received("PictureBookExam/ClassExamFlowLike").get(0).query.contains("PictureBookId=601"));
        View classmate = row(rank.getWindow().getDecorView(), "李明");
        View me = row(rank.getWindow().getDecorView(), "班级学生");
        click(classmate.findViewById(R.id.like_btn));
        assertEquals("点赞成功~", ShadowToast.getTextOfLatestToast());
        String like = server.received("PicBookStuRcvLikeRecord").get(0).body;
        assertTrue(like, like.contains("\"userId\":9011") && like.contains("\"receiveCount\":1"));

        click(classmate.findViewById(R.id.item_stutas));
        String flower = server.received("PicBookStuRcvFlowerRecord").get(0).body;
        assertTrue(flower, flower.contains("\"userId\":9011") && flower.contains("\"sendUserId\":\"9002\""));
        assertNotNull(row(rank.getWindow().getDecorView(), "7"));
        click(me.findViewById(R.id.item_stutas));
        assertEquals("不能给自己送花~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.received("PicBookStuRcvFlowerRecord").size());

        click(row(rank.getWindow().getDecorView(), "李明").findViewById(R.id.item_root));
        Intent work = nextStarted(PdfHomeworkActivity.class);
        assertEquals("601", work.getStringExtra("bookId"));
    }

    /**
     * Job 07.4: in a joined plan (from the class plans) a book not yet pushed is previewed: its
     * title and reading page show, and its exercise starts from there.
     */
    @Test
    public void aPlansLockedBookIsPreviewedThenItsExerciseStarts() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "isBindTeacher", 1);
        Activity plans = open(new Intent(RuntimeEnvironment.getApplication(), NewPictureBookActivity.class));
        click(row(plans.getWindow().getDecorView(), "十二月绘本共读"));
        Activity plan = open(nextStarted(ResourceDetailActivity.class));
        View locked = row(plan.getWindow().getDecorView(), "Zoo Animals");
        assertEquals(View.VISIBLE, locked.findViewById(R.id.item_today_study_unlock).getVisibility());
        assertFalse(locked.findViewById(R.id.item_today_study_dk).isShown());

        click(locked.findViewById(R.id.item_today_study_unlock));
        Activity preview = open(nextStarted(PreViewPictureBookActivity.class));
        assertFalse(server.received("Easy/PictureBook/502").isEmpty());
        assertEquals("Zoo Animals", text(preview, R.id.pdf_tv_title));
        assertEquals("https://books.example/lyactivity/#/readingBook/502/bookSource?userId=0&from=app",
                ((com.tencent.smtt.sdk.WebView) preview.findViewById(R.id.web_view)).getUrl());
        click(preview.findViewById(R.id.pdf_ll_homework));
        Intent exercise = nextStarted(PdfHomeworkActivity.class);
        assertEquals("502", exercise.getStringExtra("bookId"));
        assertTrue(exercise.getBooleanExtra("isFromPreView", false));
    }

    /**
     * Job 07.5: a classmate's follow-reading (from the Intent the classmate's work screen builds)
     * shows the book and the classmate's reading page; reporting it to the teacher posts the report.
     */
    @Test
    public void aClassmatesReadingIsShownAndReported() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), LookPictureBookActivity.class)
                .putExtra("bookId", "501").putExtra("studentId", "9011").putExtra("studentName", "李明")
                .putExtra("tearcherId", "501").putExtra("tearcherName", "张老师");
        LookPictureBookActivity reading = open(start);
        assertEquals("The Little Red Hen", text(reading, R.id.pdf_tv_title));
        assertEquals("https://h5.readingapp.example/lyactivity/#/readingBook/501/bookSource?userId=9011&from=app",
                ((com.tencent.smtt.sdk.WebView) reading.findViewById(R.id.web_view)).getUrl());

        click(reading.findViewById(R.id.report_iv_icon));
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        String report = server.received("Easy/PictureBookExerciseMessage").get(0).body;
        assertTrue(report, report.contains("\"studentId\":\"9011\"") && report.contains("\"pictureBookId\":\"501\"")
                && report.contains("\"teacherId\":\"501\"") && report.contains("\"userId\":\"9002\""));
        assertEquals("已报告老师", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 07.6: Read China (from its own Intent) leads to the series, whose introduction opens the
     * series page and whose map opens the map.
     */
    @Test
    public void readChinaLeadsToTheSeriesPageAndTheMap() throws Exception {
        Activity recommend = open(new Intent(RuntimeEnvironment.getApplication(), RecommendReadingActivity.class));
        click(recommend.findViewById(R.id.cv_reading_china));
        Activity series = open(nextStarted(ReadingChinaSeriesActivity.class));
        click(series.findViewById(R.id.rlIntroduction));
        Activity intro = open(nextStarted(ReadChinaWebActivity.class));
        assertEquals("https://app.example/h5/intro",
                ((com.tencent.smtt.sdk.WebView) intro.findViewById(R.id.mWebView)).getUrl());
        click(series.findViewById(R.id.rlMap));
        Activity map = open(nextStarted(ReadingChinaMapActivity.class));
        assertEquals("阅读中国地图", text(map, R.id.tv_title));
    }

    /**
     * Job 07.7: the teaching videos of the first skill filter are listed and one opens in the
     * player; the exercise tab loads the first branch of the four-level filter, an article is
     * answered question by question (next only after an answer) and scored on the device.
     */
    @Test
    public void teachingVideosPlayAndAReadingExerciseIsScored() throws Exception {
        Activity resources = open(new Intent(RuntimeEnvironment.getApplication(), ReadingResourceActivity.class));
        assertFalse(server.received("Easy/TeachingVideo/SearchFields").isEmpty());
        View video = row(resources.getWindow().getDecorView(), "如何预测故事情节");
        assertNotNull("the videos are not listed", video);
        click(video);
        assertEquals("https://oss.sample-school.example/video/801.mp4", nextStarted(VideoPlayActivity.class).getStringExtra("video"));

        click(resources.findViewById(R.id.tv_practice_tab));
        String asked = server.received("api/teacher/getArticleQuestionList").get(0).query;
        assertTrue(asked, asked.contains("StageId=s1") && asked.contains("UnitId=g7") && asked.contains("TrainId=t1") && asked.contains("TaskId=k1"));
        click(row(resources.getWindow().getDecorView(), "My First Day at School").findViewById(R.id.tv_start));
        Activity practice = open(nextStarted(ReadingPracticeActivity.class));
        assertEquals("第 1/2 题", text(practice, R.id.tv_practice_progress_text));
        LinearLayout options = practice.findViewById(R.id.ll_practice_options);
        click(practice.findViewById(R.id.tv_practice_next));
        assertEquals("第 1/2 题", text(practice, R.id.tv_practice_progress_text));
        click(options.getChildAt(1));
        click(practice.findViewById(R.id.tv_practice_next));
        assertEquals("Who smiled at the writer?", text(practice, R.id.tv_practice_question));
        click(options.getChildAt(2));
        assertEquals("提交", text(practice, R.id.tv_practice_next));
        click(practice.findViewById(R.id.tv_practice_next));
        Intent scored = nextStarted(ReadingPracticeResultActivity.class);
        assertEquals(1, scored.getIntArrayExtra("extra_answers")[0]);
        Activity result = open(scored);
        assertEquals("本次正确率 50% · 已记录为最近一次练习", text(result, R.id.tv_practice_result_accuracy));
    }

    /**
     * Job 07.11: the special topics of the first grade are listed; a topic opens its kinds and the
     * first kind's exams; without membership the first exam opens and the others are locked.
     */
    @Test
    public void specialTopicsLeadToTheirExamsBehindTheVipLock() throws Exception {
        Activity topics = open(new Intent(RuntimeEnvironment.getApplication(), SpecialUpActivity.class));
        assertTrue(server.received("Directory/GetIndexByCatalogId").get(0).query.contains("catalogId=11"));
        click(row(topics.getWindow().getDecorView(), "完形填空"));
        Intent start = nextStarted(SpecialDetailActivity.class);
        assertEquals(101, start.getIntExtra("parentId", 0));
        androidx.fragment.app.FragmentActivity detail = open(start);

        assertTrue(server.received("GetSecondLevelByCatalogIdAndParentId").get(0).query.contains("parentId=101"));
        assertTrue(server.received("GetExaminationListByDirectoryItemId").get(0).query.contains("directoryItemId=1011"));
        click(row(detail.getWindow().getDecorView(), "完形填空专练二"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        boolean locked = false;
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            locked |= f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog;
        }
        assertTrue("the locked exam did not offer membership", locked);
        click(row(detail.getWindow().getDecorView(), "完形填空专练一"));
        assertEquals(6101, nextStarted(ExamDetailActivity.class).getIntExtra("homeworkId", 0));
    }

    /**
     * Job 07.12: textbook reading (as the home screen opens it) shows the first textbook, its
     * units and tabs, and the texts of the first unit; the next unit asks again; a text opens as
     * a practice, and the multi practice takes the chosen texts.
     */
    @Test
    public void textbookReadingListsUnitTextsAndStartsPractice() throws Exception {
        Activity textbook = open(new Intent(RuntimeEnvironment.getApplication(), TextbookReadActivity.class));
        assertTrue(server.received("Easy/TeachingVideo/TeachContainerInfo").get(0).query.contains("materialId=5"));
        assertEquals("人教版 七年级上册", text(textbook, R.id.tv_title));
        assertEquals("Unit 1 My name's Gina", text(textbook, R.id.tv_current_unit));
        boolean asked = false;
        for (StandInServer.Received r : server.received("api/teacher/getArticleQuestionList")) {
            asked |= r.query.contains("ArticleId=9701") && r.query.contains("UnitId=u1") && r.query.contains("StageId=s1");
        }
        assertTrue("the first unit's texts were not asked for", asked);
        View text = row(textbook.getWindow().getDecorView(), "My First Day at School");
        assertNotNull("the unit's texts are not listed", text);

        click(textbook.findViewById(R.id.tv_next_unit));
        assertEquals("Unit 2 This is my sister", text(textbook, R.id.tv_current_unit));
        List<StandInServer.Received> next = server.received("api/teacher/getArticleQuestionList");
        assertTrue(next.get(next.size() - 1).query.contains("UnitId=u2"));

        click(row(textbook.getWindow().getDecorView(), "My First Day at School"));
        Intent one = nextStarted(NewHomeworkActivity.class);
        assertEquals(9701, one.getIntExtra("homeworkId", 0));
        assertEquals(1, ((List<?>) one.getSerializableExtra("data")).size());

        click(textbook.findViewById(R.id.tv_multi_practice));
        click(row(textbook.getWindow().getDecorView(), "My First Day at School"));
        click(row(textbook.getWindow().getDecorView(), "The Lost Cat"));
        assertEquals("已选 2 题", text(textbook, R.id.tv_selected_count));
        click(textbook.findViewById(R.id.tv_multi_practice));
        assertEquals(2, ((List<?>) nextStarted(NewHomeworkActivity.class).getSerializableExtra("data")).size());
    }

    /**
     * Job 07.8: listening videos are listed and one plays; the exercise tab follows the first
     * branch of the four-level topic tree, lists its exercises and opens one as a homework.
     */
    @Test
    public void listeningVideosPlayAndAnExerciseOpens() throws Exception {
        Activity listening = open(new Intent(RuntimeEnvironment.getApplication(), ListeningResourceActivity.class));
        assertTrue(server.received("GetResourceTopicByResourceType").get(0).query.contains("resourceType=101"));
        click(row(listening.getWindow().getDecorView(), "快速找到文章主旨"));
        assertEquals("https://oss.sample-school.example/video/802.mp4", nextStarted(VideoPlayActivity.class).getStringExtra("video"));

        click(listening.findViewById(R.id.practice_tab));
        assertTrue(server.received("api/teacher/getArticleQuestionList").get(0).query.contains("ArticleId=7301"));
        click(row(listening.getWindow().getDecorView(), "My First Day at School"));
        Intent homework = nextStarted(NewHomeworkActivity.class);
        assertEquals(390002, homework.getIntExtra("homeworkId", 0));
        assertEquals(1, homework.getIntExtra("moduleType", 0));
    }

    /**
     * Job 07.9: the pronunciation course's natural phonics opens its page, lists its teaching
     * videos and opens one in the resource detail with its video id.
     */
    @Test
    public void phonicsVideosOpenTheirResourceDetail() throws Exception {
        Activity course = open(new Intent(RuntimeEnvironment.getApplication(), VoiceResourceActivity.class));
        click(course.findViewById(R.id.rl_natural_phonics));
        Intent start = nextStarted(InternationalPhoneticActivity.class);
        assertTrue(start.getBooleanExtra("extra_natural_phonics", false));
        Activity phonics = open(start);
        assertEquals("自然拼读", text(phonics, R.id.tv_title));
        assertFalse(server.received("Easy/TeachingVideo/SearchFields").isEmpty());
        click(row(phonics.getWindow().getDecorView(), "如何预测故事情节"));
        Intent detail = nextStarted(InternationalPhoneticResourceDetailActivity.class);
        assertEquals("https://oss.sample-school.example/video/801.mp4", detail.getStringExtra("extra_video"));
        assertEquals(801, detail.getIntExtra("extra_video_id", 0));
    }

    /**
     * Job 07.10's score: the opened text's first sentence is read aloud (the microphone's part is
     * a short file written where the recorder records), uploaded, scored by the speech-scoring
     * stand-in, and the score is kept on the server.
     */
    @Test
    public void aFollowReadSentenceIsRecordedAndScored() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), FollowReadListActivity.class));
        click(laidOut(list.findViewById(R.id.rv_fr_r)).findViewHolderForAdapterPosition(0).itemView);
        Activity detail = open(nextStarted(FollowReadDetailActivity.class));
        click(detail.findViewById(R.id.tv_jump));
        Activity practice = open(nextStarted(FollowReadPracticeActivity.class));
        assertFalse(server.received("api/user/getUserScoreSetting").isEmpty());

        practice.findViewById(R.id.recordButton).performClick();
        java.lang.reflect.Field takes = FollowReadPracticeActivity.class.getDeclaredField("audioFiles");
        takes.setAccessible(true);
        java.io.File take = ((java.util.Map<?, java.io.File>) takes.get(practice)).values().iterator().next();
        java.nio.file.Files.write(take.toPath(), new byte[4096]);
        StartExample.settle(Duration.ofMillis(700));
        click(practice.findViewById(R.id.recordButton));
        StartExample.settle(Duration.ofSeconds(2));

        assertFalse("the take was not uploaded", server.received("OffLineScore/").isEmpty());
        String scored = server.received("ise/api/score").get(0).body;
        assertTrue(scored, scored.contains("audio_url"));
        String kept = server.received("smallProgram/IseScore").get(0).body;
        assertTrue(kept, kept.contains("UserId=9002") && kept.contains("QuestionId=3101") && kept.contains("Score=0.88"));
    }

    /** The dialog of that class that shows on screen. */
    private static android.app.Dialog shownDialog(androidx.fragment.app.FragmentActivity screen, Class<?> kind) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                    && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) {
                return ((androidx.fragment.app.DialogFragment) f).getDialog();
            }
        }
        return null;
    }

    /**
     * Job 07.13, ReadDetailFragment: in a plan's book, the exercise list's reading exercise shows its
     * sub-questions; the last one's dialog closes from its header without answering, then a chosen
     * option is uploaded and marked when the sub-question opens again; one left unanswered keeps the
     * commit hidden.
     */
    @Test
    public void aReadingSubQuestionIsAnsweredInItsDialog() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "isBindTeacher", 1);
        Activity plans = open(new Intent(RuntimeEnvironment.getApplication(), NewPictureBookActivity.class));
        click(row(plans.getWindow().getDecorView(), "十二月绘本共读"));
        Activity plan = open(nextStarted(ResourceDetailActivity.class));
        click(row(plan.getWindow().getDecorView(), "The Little Red Hen").findViewById(R.id.item_today_study_dk));
        Activity book = open(nextStarted(PdfActivity.class));
        click(book.findViewById(R.id.pdf_LL_homework));
        Activity exercises = open(nextStarted(PdfHomeworkActivity.class));
        click(row(exercises.getWindow().getDecorView(), "Read the story"));
        androidx.fragment.app.FragmentActivity reading = open(nextStarted(com.ly.seventeen_shuoba.ui.activity.PdfReadActivity.class));
        RecyclerView cells = laidOut(reading.findViewById(R.id.mRvBottom));
        assertEquals(2, cells.getChildCount());

        server.clearReceived();
        click(cells.getChildAt(1));
        android.app.Dialog question = shownDialog(reading, com.ly.seventeen_shuoba.ui.dialogfragment.ReadDetailFragment.class);
        assertEquals("What did she ask for?", ((TextView) question.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(2, ((RecyclerView) question.findViewById(R.id.rv_progress)).getAdapter().getItemCount());
        click(question.findViewById(R.id.rl_head));
        assertFalse(question.isShowing());
        assertTrue(server.received("Easy/PictureBookExerciseExam").isEmpty());

        click(cells.getChildAt(1));
        question = shownDialog(reading, com.ly.seventeen_shuoba.ui.dialogfragment.ReadDetailFragment.class);
        click(laidOut(question.findViewById(R.id.rv_layout)).getChildAt(1));
        String sent = server.received("Easy/PictureBookExerciseExam").get(0).body;
        assertTrue(sent, sent.contains("\"B\"") && sent.contains("\"subQId\":2") && sent.contains("3102"));
        assertNull("the last sub-question opens no next one",
                shownDialog(reading, com.ly.seventeen_shuoba.ui.dialogfragment.ReadDetailFragment.class));
        assertEquals(View.GONE, reading.findViewById(R.id.mLlBtn).getVisibility());

        click(laidOut(reading.findViewById(R.id.mRvBottom)).getChildAt(1));
        RecyclerView options = laidOut(shownDialog(reading, com.ly.seventeen_shuoba.ui.dialogfragment.ReadDetailFragment.class)
                .findViewById(R.id.rv_layout));
        assertEquals(android.graphics.Color.parseColor("#FE9430"),
                ((TextView) options.getChildAt(1).findViewById(R.id.choice_content)).getCurrentTextColor());
        assertEquals(android.graphics.Color.parseColor("#566272"),
                ((TextView) options.getChildAt(0).findViewById(R.id.choice_content)).getCurrentTextColor());
    }

    /**
     * Job 07.13, VideoFragment: a video homework from the homework list opens its question (with the
     * question's video); the record button offers the video chooser, whose gallery asks for one video
     * of the question's length plus five seconds; the picked video shows in the answer player, plays,
     * and is uploaded and handed in.
     */
    @Test
    public void aDiyVideoIsPickedInTheChooserPlayedAndHandedIn() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "isBindTeacher", 1);
        StartExample.allowMicrophoneAndStorage();
        Activity list = open(new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class)
                .putExtra("index", 0).putExtra("subjectId", 0));
        click(row(list.getWindow().getDecorView(), "Unit 3 拍拍我的房间").findViewById(R.id.tv_enter));
        androidx.fragment.app.FragmentActivity work = open(nextStarted(ListenerDiyDetailActivity.class));
        assertEquals("录制视频作业", text(work, R.id.tv_head));
        assertEquals("https://oss.sample-school.example/video/my-room.mp4",
                ((cn.jzvd.Jzvd) work.findViewById(R.id.jz_question)).jzDataSource.getCurrentUrl().toString());

        click(work.findViewById(R.id.iv_recoder));
        android.app.Dialog chooser = shownDialog(work, com.ly.seventeen_shuoba.ui.dialogfragment.VideoFragment.class);
        click(chooser.findViewById(R.id.tv_gallery));
        assertFalse(chooser.isShowing());
        org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadowOf(work).getNextStartedActivityForResult();
        assertEquals(905, gallery.requestCode);
        com.luck.picture.lib.config.PictureSelectionConfig asked = com.luck.picture.lib.config.PictureSelectionConfig.getInstance();
        assertEquals("the question's 30 seconds and 5 more, in ms", 35000, asked.videoMaxSecond);

        java.io.File video = new java.io.File(work.getCacheDir(), "room.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[2048]);
        com.luck.picture.lib.entity.LocalMedia picked = new com.luck.picture.lib.entity.LocalMedia();
        picked.setPath(video.getAbsolutePath());
        picked.setMimeType("video/mp4");
        shadowOf(work).receiveResult(gallery.intent, Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(picked))));
        StartExample.settle(Duration.ofSeconds(1));
        cn.jzvd.Jzvd answer = work.findViewById(R.id.jc_player);
        assertTrue(answer.isShown());
        assertEquals(video.getAbsolutePath(), answer.jzDataSource.getCurrentUrl().toString());
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        click(answer.startButton);
        // The display hands the player its surface (Robolectric draws none by itself).
        answer.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 640, 360);
        // Prepared, the player starts the clip on its own thread.
        android.media.MediaPlayer clip = null;
        for (int i = 0; i < 50 && (clip == null || !clip.isPlaying()); i++) {
            StartExample.settle(Duration.ofMillis(100));
            clip = ((cn.jzvd.JZMediaSystem) answer.mediaInterface).mediaPlayer;
        }
        assertEquals(cn.jzvd.Jzvd.STATE_PREPARED, answer.state);
        assertTrue(clip.isPlaying());

        click(work.findViewById(R.id.btn_enter));
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("score/UploadFile").get(0).body.contains("room.mp4"));
        String handedIn = java.net.URLDecoder.decode(server.received("DIYScore").get(0).body, "UTF-8");
        assertTrue(handedIn, handedIn.contains("questionId=2021") && handedIn.contains("userId=9002")
                && handedIn.contains("audioPath=https://oss.sample-school.example/upload/file"));
        assertTrue(server.received("finishHomework").get(0).body.contains("homeworkId=2001"));
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
    }
}

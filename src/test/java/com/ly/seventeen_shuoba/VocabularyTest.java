package com.ly.seventeen_shuoba;

import static com.ly.seventeen_shuoba.StartExample.open;
import static com.ly.seventeen_shuoba.StartExample.click;
import static com.ly.seventeen_shuoba.StartExample.nextStarted;
import static com.ly.seventeen_shuoba.StartExample.laidOut;
import static com.ly.seventeen_shuoba.StartExample.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ly.seventeen_shuoba.ui.activity.BindTeacherActivity;
import com.ly.seventeen_shuoba.ui.activity.FlowerActivity;
import com.ly.seventeen_shuoba.ui.activity.FlowerRankActivity;
import com.ly.seventeen_shuoba.ui.activity.ListenerDiyDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.NewDIYFlowerRankActivity;
import com.ly.seventeen_shuoba.ui.activity.NewFlowerRankActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyDirectoryActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyReportActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabuWebReportActivity;
import com.ly.seventeen_shuoba.ui.activity.PkResultActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyPkActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.PkSetDialogFragment;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.ui.activity.VocabularyActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyBookListActivity;
import com.ly.seventeen_shuoba.ui.activity.VocabularyHegemonyActivity;
import com.ly.seventeen_shuoba.ui.activity.PkListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StandInServer;

/** Jobs of part 06 (vocabulary, PK), each driven on the real screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class VocabularyTest {
    /** The study tab's page opens the PK books (its script's pushToSubModule(1), as its PK card does). */
    private static final String PK = "tap:学习;page:AndroidWebView.pushToSubModule=1";
    /** The word page's script reports a word answered right (three stars), as its own answer does. */
    private static final String RIGHT = "page:AndroidWebView.uploadAnswer={\"answerText\":\"ok\",\"star\":3}";

    /**
     * Job 06.7: the study tab's PK books, a book's hall, a match against the app's robot (both
     * words answered right) to the result, which reports what the app decided and shows the new RP
     * (the robot's answers and their times are random: a win moves the book's 120 RP by +20, a
     * loss by -10); back on the books the book holds it.
     */
    @Test
    public void job06_7_aPkMatchIsPlayedToItsResult() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1");
        start.acts(PK);
        assertTrue(start.shown(), start.shows("298词汇已收录") && start.shows("120"));
        start.acts("tap:七年级下册核心词;tap:开始匹配;wait:5");
        assertEquals(VocabularyPkActivity.class, start.top().getClass());
        assertTrue(StandInServer.get().received("WordPk/match/bot").get(0).body.contains("\"bookId\":8"));
        assertTrue(StandInServer.get().received("WordPK/GetQuestionList").get(0).query.contains("gameId=pk"));

        start.acts(RIGHT + ";" + RIGHT + ";wait:20").waitUntil("the result", () -> start.shows("+20") || start.shows("-10"));
        assertEquals(PkResultActivity.class, start.top().getClass());
        boolean won = StandInServer.get().received("api/WordPk/finish").get(0).body.contains("\"pkResult\":1");
        assertTrue(start.shown(), won ? start.shows("+20") && start.shows("140 RP") : start.shows("-10") && start.shows("110 RP"));

        start.act("tap:返回");
        assertEquals(PkListActivity.class, start.top().getClass());
        assertTrue(start.shown(), start.shows(won ? "140" : "110") && !start.shows("120"));
    }

    /** Job 06.8: the hall's trophy shows the student's tier and record and the book's tier ladder, highest first. */
    @Test
    public void job06_8_theTrophyShowsTheTierLadder() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1");
        start.acts(PK + ";tap:七年级下册核心词;tap:iv_trophy");
        assertTrue(StandInServer.get().received("api/WordPk/info").get(0).query.contains("bookId=8"));
        String shown = start.shown();
        assertTrue(shown, shown.contains("已对战 13 场") && shown.contains("胜率：69.2%"));
        assertTrue(shown, shown.indexOf("700 - ∞ RP") < shown.indexOf("200 - 399 RP")
                && shown.indexOf("200 - 399 RP") < shown.indexOf("100 - 199 RP") && shown.contains("0 - 99 RP"));
        assertTrue(shown, shown.indexOf("当前段位") > shown.indexOf("100 - 199 RP") && shown.indexOf("当前段位") < shown.indexOf("0 - 99 RP"));
        start.act("tap:iv_close");
        assertFalse(start.shown(), start.shows("当前段位"));
    }

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
        // Glide's singleton outlives the application of an earlier test in this JVM, with its
        // executors shut down; a fresh one starts with each test.
        com.bumptech.glide.Glide.tearDown();
    }

    /**
     * The screens a test opened are closed, so that none stays subscribed to the next test's events;
     * the plan that 06.4 changes on the stand-in (which lives on in the JVM) is the seeded one again.
     */
    @org.junit.After
    public void closeScreens() {
        StartExample.closeOpened();
        synchronized (server) {
            for (com.google.gson.JsonArray plans = server.collection("wordPlans"); plans.size() > 0; ) {
                plans.remove(0);
            }
        }
    }

    /** The study tab's page opens the word plan (its script's pushToSubModule(0)), scrolled to its buttons. */
    private static final String PLAN = "tap:学习;page:AndroidWebView.pushToSubModule=0;swipe:up";

    /**
     * Job 06.3: the plan of the student's active book shows today's tasks and the week's calendar;
     * 开始学习 opens today's session of the plan, its words from the plan's list.
     */
    @Test
    public void job06_3_theStudyPlanStartsTodaysSession() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts(PLAN);
        assertTrue(StandInServer.get().received("Api/WordStudyPlan/Info").get(0).query.contains("wordBookTypeId=3"));
        assertTrue(StandInServer.get().received("WordStatusByDates").get(0).body.contains("\"WordBookTypeId\":3"));
        assertTrue(start.shown(), start.shows("新学单词:  30个") && start.shows("今"));
        // The month calendar and its steps back ask for the dates of the month shown.
        start.acts("tap:月;tap:上个月");
        assertTrue(StandInServer.get().received("WordStatusByDates").stream().anyMatch(r -> r.body.contains("\"2026-11-30\"")));
        start.act("tap:周");

        start.act("tap:开始学习");
        assertEquals(VocabularyActivity.class, start.top().getClass());
        String asked = StandInServer.get().received("WordStudyPlan/HomeworkQuestionList").get(0).query;
        assertTrue(asked, asked.contains("wordStudyPlanId=77") && asked.contains("date=2026-12-15"));
        assertTrue(start.shown(), start.shows("本题共2小题") && start.shows("0/2"));
    }

    /** Job 06.4: 更换词书 lists the books; another one posts the plan change with the plan's amounts and reopens the plan on it. */
    @Test
    public void job06_4_changingTheBookPostsThePlanAndReopensIt() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts(PLAN + ";tap:更换词书");
        assertEquals(VocabularyBookListActivity.class, start.top().getClass());
        assertTrue(start.shown(), start.shows("高考核心词"));
        start.act("tap:高考核心词");
        String body = StandInServer.get().received("WordStudyPlan/ChangePlan").get(0).body;
        assertTrue(body, body.contains("\"WordBookTypeId\":5") && body.contains("\"DailyStudyWords\":30") && body.contains("\"DailyReviewWords\":60"));
        assertEquals(VocabularyHegemonyActivity.class, start.top().getClass());
        assertEquals(5, start.top().getIntent().getIntExtra("bookId", 0));
        start.waitFor("总词数 3500");
        assertTrue(start.shown(), start.shows("高考核心词") && start.shows("总词数 3500") && start.shows("剩余天数:  117天"));
    }

    /** Job 06.6: 查看报告 opens the whole word book's report page for the student and book. */
    @Test
    public void job06_6_thePlanReportOpensTheWordBookReport() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts(PLAN + ";tap:查看报告");
        assertEquals(VocabuWebReportActivity.class, start.top().getClass());
        String url = ((com.tencent.smtt.sdk.WebView) start.top().findViewById(R.id.wv)).getUrl();
        assertEquals("https://vendor.example/sxh5app/#/totalWordReport?studentId=9002&wordBookTypeId=3", url);
    }

    /**
     * Job 06.1: the class member's unfinished vocabulary homework opens its task list; studying
     * goes through the intro, each word (recorded as not yet mastered, the praise after the last
     * word) and the test question, which the page answers; submitting before it is answered says
     * so, after it hands the homework in and opens its report (06.2).
     */
    @Test
    public void job06_1_aVocabularyHomeworkIsStudiedAnsweredAndSubmitted() throws Exception {
        StartExample start = HomeworkTest.homeworkTab();
        HomeworkTest.open(start, "Unit 2 核心词汇", "进入");
        assertEquals(VocabularyDirectoryActivity.class, start.top().getClass());
        assertTrue(StandInServer.get().received("WordHomework/GetTaskList").get(0).query.contains("homeworkId=7066"));
        assertTrue(start.shown(), start.shows("自主学习：单词卡片") && start.shows("基础记背：听音选义"));

        start.acts("tap:开始学习;tap:开始学习;tap:下一个;tap:下一个");
        List<StandInServer.Received> answers = StandInServer.get().received("WordHomework/Submit");
        assertEquals(2, answers.size());
        assertTrue(answers.get(1).body, answers.get(1).body.contains("\"QuestionId\":62") && answers.get(1).body.contains("\"Master\":0"));
        assertTrue(start.shown(), start.shows("今天已学习了2个单词"));

        start.acts("tap:继续;tap:开始测验;tap:提交");
        assertEquals("做完本题才能提交作业", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.get().received("FinishHomework").isEmpty());
        start.acts(RIGHT + ";tap:提交");
        assertTrue(StandInServer.get().received("FinishHomework").get(0).body.contains("\"homeworkId\":7066"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(VocabularyReportActivity.class, start.top().getClass());
    }

    /** Job 06.2: a finished vocabulary homework's 查看 opens its report page for the student and homework. */
    @Test
    public void job06_2_aFinishedVocabularyHomeworkOpensItsReport() throws Exception {
        StartExample start = HomeworkTest.homeworkTab().act("tap:已完成");
        HomeworkTest.open(start, "Unit 2 核心词汇", "查看");
        assertTrue(StandInServer.get().received("GetHomeworkQuestionList").get(0).query.contains("homeworkId=7066"));
        assertEquals(VocabularyReportActivity.class, start.top().getClass());
        assertTrue(start.shown(), start.shows("Unit 2 核心词汇"));
        String url = ((com.tencent.smtt.sdk.WebView) start.top().findViewById(R.id.web_view)).getUrl();
        assertEquals("https://h5.example/sxh5app/#/wordReport?userId=9003&homeworkId=7066", url);
    }

    /**
     * Job 06.5: the plan's 搜索 asks for a word first, shows the card of a known word on the word
     * page, and says when a word has no card.
     */
    @Test
    public void job06_5_theWordSearchShowsTheCardOrSaysThereIsNone() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts(PLAN + ";tap:搜索");
        start.act("tap:查询");
        assertEquals("请输入要查询的单词", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.get().received("WordStudyPlan/WordCard").isEmpty());

        start.acts("type:et_content= Happy ;tap:查询");
        assertTrue(StandInServer.get().received("WordStudyPlan/WordCard").get(0).query.contains("word=Happy"));
        assertTrue(start.shown(), start.shows("重新查询"));

        start.acts("tap:重新查询;type:et_content=zebraish;tap:查询");
        assertTrue(start.shown(), start.shows("没有查到这个单词"));
    }

    /**
     * Job 06.9: the PK settings start with sound on and vibration off; switching them is kept under
     * the keys the match screens read (pk_voice, pk_vibrate) and shown when the settings reopen.
     */
    @Test
    public void job06_9_thePkSettingsAreKept() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts(PK + ";tap:iv_settings");
        View settings = shown((androidx.fragment.app.FragmentActivity) start.top(), PkSetDialogFragment.class).getDialog().getWindow().getDecorView();
        assertTrue(((CompoundButton) settings.findViewById(R.id.switch_audio)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.switch_vibrate)).isChecked());
        start.acts("tap:switch_audio;tap:switch_vibrate;tap:iv_close;tap:iv_settings");
        settings = shown((androidx.fragment.app.FragmentActivity) start.top(), PkSetDialogFragment.class).getDialog().getWindow().getDecorView();
        assertFalse(((CompoundButton) settings.findViewById(R.id.switch_audio)).isChecked());
        assertTrue(((CompoundButton) settings.findViewById(R.id.switch_vibrate)).isChecked());
        assertFalse(SharedPreferencesUtil.getBoolean2(start.top(), "pk_voice", true));
        assertTrue(SharedPreferencesUtil.getBoolean2(start.top(), "pk_vibrate", false));
    }

    /** The dialog fragment of the given type that the screen shows. */
    private static <T extends androidx.fragment.app.DialogFragment> T shown(
            androidx.fragment.app.FragmentActivity screen, Class<T> type) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing()) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    /**
     * Job 06.10: the check-in screen (the system message's picture opens it) hands its counts to
     * my flowers, which lists the flower log the server keeps for the student.
     */
    @Test
    public void job06_10_myFlowersShowTheCountsAndTheLog() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1")
                .acts("tap:消息;tap:系统消息;tap:iv_pic;tap:iv_send_flower_histroy");
        assertEquals(FlowerActivity.class, start.top().getClass());
        assertTrue(StandInServer.get().received("student/GetFlowerLog").get(0).query.contains("StudentId=9002"));
        assertEquals("9", text(start.top(), R.id.tv_flowerCount));
        assertTrue(start.shown(), start.shows("老师奖励：单词作业全对") && start.shows("送给同学 李明") && start.shows("连续签到 7 天"));
    }

    /**
     * Job 06.12: a recommended picture book's rank (07.2's list) takes a like and flowers for a
     * classmate, posted for the book, until the student has none left to give.
     */
    @Test
    public void job06_12_aPictureBookRankTakesLikesAndFlowers() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "desk_student", "desk1")
                .acts("tap:ll_top_picture_book;tap:rl_teacher;tap:tv_picture_book_detail#1");
        assertEquals(NewFlowerRankActivity.class, start.top().getClass());
        assertTrue(StandInServer.get().received("PictureBookExam/ClassExamFlowLike").get(0).query.contains("PictureBookId=601"));
        assertTrue(start.shown(), start.shows("可赠送鲜花数：花  2"));

        start.acts("tap:点赞@李明;tap:送花@李明;tap:送花@李明");
        String like = StandInServer.get().received("Easy/PicBookStuRcvLikeRecord").get(0).body;
        assertTrue(like, like.contains("\"pictureBookId\":601") && like.contains("\"userId\":9011") && like.contains("\"receiveCount\":1"));
        assertEquals(2, StandInServer.get().received("Easy/PicBookStuRcvFlowerRecord").size());
        assertTrue(start.shown(), start.shows("可赠送鲜花数：花  0"));
        start.act("tap:送花@班级学生");
        assertEquals("鲜花不足，无法赠送~", ShadowToast.getTextOfLatestToast());
        assertEquals(2, StandInServer.get().received("Easy/PicBookStuRcvFlowerRecord").size());
    }

    /**
     * Job 06.11: the class flower rank (from the Intent its own show() builds) puts the top three
     * on the podium and the rest in the list; a flower sent to a classmate is counted and posted;
     * none goes to oneself or past the flowers left.
     */
    @Test
    public void classFlowerRankSendsFlowersWithinTheRules() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "isBindTeacher", 1);
        Activity rank = open(new Intent(RuntimeEnvironment.getApplication(), FlowerRankActivity.class));

        assertTrue(server.received("student/GetClassFlowerListByStudentAll").get(0).query.contains("StudentId=9002"));
        assertEquals("李明", text(rank, R.id.tv_first_name));
        assertEquals("鲜花数:30", text(rank, R.id.tv_first_flower));
        assertEquals("2", text(rank, R.id.tv_surplus));
        assertEquals(2, laidOut(rank.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        click(rank.findViewById(R.id.iv_first_send));
        assertEquals("鲜花数:31", text(rank, R.id.tv_first_flower));
        assertEquals("1", text(rank, R.id.tv_surplus));
        String sent = server.received("student/SendFlower").get(0).query;
        assertTrue(sent, sent.contains("Sender=9002") && sent.contains("Receiver=9011") && sent.contains("FlowerCount=1"));

        click(rank.findViewById(R.id.iv_third_send));
        assertEquals("抱歉，您不能给自己送花！", ShadowToast.getTextOfLatestToast());
        click(rank.findViewById(R.id.iv_second_send));
        click(rank.findViewById(R.id.iv_second_send));
        assertEquals("抱歉，您的可送鲜花数量已用尽！", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.received("student/SendFlower").size());
        assertEquals("0", text(rank, R.id.tv_surplus));
    }

    /** Job 06.11 without a bound teacher: the rank asks for the teacher's phone and checks it. */
    @Test
    public void classFlowerRankWithoutATeacherAsksForThePhone() throws Exception {
        Activity rank = open(new Intent(RuntimeEnvironment.getApplication(), FlowerRankActivity.class));
        assertTrue(server.received("GetClassFlowerListByStudentAll").isEmpty());
        click(rank.findViewById(R.id.ll_unbind_teacher));
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.vip_code_filed)).setText("1380013");
        click(phone.findViewById(R.id.btnOK));
        assertEquals("请输入正确的手机号码！", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.vip_code_filed)).setText("13800138000");
        click(phone.findViewById(R.id.btnOK));
        assertEquals("13800138000", nextStarted(BindTeacherActivity.class).getStringExtra("phone"));
    }

    /** Job 06.11's bind screen (02.12): a bind the server refuses shows its message and takes the loading dialog away. */
    @Test
    public void classFlowerRankRefusedBindClosesTheLoadingDialog() throws Exception {
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "8000");
        Activity rank = open(new Intent(RuntimeEnvironment.getApplication(), FlowerRankActivity.class));
        click(rank.findViewById(R.id.ll_unbind_teacher));
        Dialog phone = ShadowDialog.getLatestDialog();
        ((EditText) phone.findViewById(R.id.vip_code_filed)).setText("13800008001");
        click(phone.findViewById(R.id.btnOK));
        Activity bind = open(nextStarted(BindTeacherActivity.class));
        click(bind.findViewById(R.id.tv_gradename));
        click(StartExample.row(bind.getWindow().getDecorView(), "1班"));
        click(bind.findViewById(R.id.btn_bind));
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Job 06.13: a finished DIY homework's 排行榜 lists the class; a like and a flower go to a
     * classmate and are posted; an unanswered classmate's work can't be opened, an answered one
     * opens with the classmate's extras.
     */
    @Test
    public void job06_13_aDiyHomeworkRankTakesLikesAndFlowersAndOpensWork() throws Exception {
        StartExample start = HomeworkTest.homeworkTab().act("tap:已完成");
        HomeworkTest.open(start, "My Family 配音秀", "排行榜");
        assertEquals(NewDIYFlowerRankActivity.class, start.top().getClass());
        assertTrue(StandInServer.get().received("GetClassDIYHomeworkFlowerLike").get(0).query.contains("homeworkId=7019"));

        start.acts("tap:点赞@李明;tap:送花@李明");
        String like = StandInServer.get().received("SeeStudentDIYHomework/Like").get(0).body;
        assertTrue(like, like.contains("sender=9003") && like.contains("receiver=9011") && like.contains("homeworkId=7019"));
        assertTrue(StandInServer.get().received("SeeStudentDIYHomework/SendFlower").get(0).body.contains("receiver=9011"));
        assertTrue(start.shown(), start.shows("可赠送鲜花数：花  1"));

        start.act("tap:查看@王芳");
        assertEquals("该同学暂未作答，无法查看哦~", ShadowToast.getTextOfLatestToast());
        start.act("tap:查看@李明");
        assertEquals(ListenerDiyDetailActivity.class, start.top().getClass());
        assertEquals("9011", start.top().getIntent().getStringExtra("userId"));
        assertEquals("李明", start.top().getIntent().getStringExtra("RealName"));
    }
}

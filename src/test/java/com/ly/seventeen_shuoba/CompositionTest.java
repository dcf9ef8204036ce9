package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.Robolectric;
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
        StartExample.freshPreferences();
        server = StandInServer.start();
        server.clearReceived();
        // What a login leaves (the seeded class_student account).
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "1002");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "student", "班级学生");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "loginInfo",
                "{\"UserId\":1002,\"UserName\":\"class_student\",\"RealName\":\"班级学生\"}");
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static <T extends Activity> T open(Intent intent, Class<T> screen) throws Exception {
        assertNotNull("nothing was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return activity;
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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

        CompositionListActivity list = open(next(), CompositionListActivity.class);
        assertTrue(server.received("GetStudentWritingList").get(0).query.contains("SemesterId=12"));
        RecyclerView rv = laidOut(list.findViewById(R.id.rv_layout));
        assertEquals(2, rv.getAdapter().getItemCount());
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("A Letter to My Pen Friend", text(row, R.id.tv_title));
        assertEquals("提交日期 04-02 19:05", text(row, R.id.tv_time));
        row.performClick();
        Intent page = next();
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
     * Job 08.1: the composition page opens the writing view of the homework; when the page submits,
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

        ((CompositionHomeworkWebActivity) web.getJavascriptInterface("AndroidWebView")).submitHomework();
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
        assertTrue(server.received("WritingTranslatePractices").get(0).query.contains("moduleId=41"));
        RecyclerView rv = null;
        for (androidx.fragment.app.Fragment f : modules.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getView() != null && rv == null) {
                rv = f.getView().findViewById(R.id.rv_bottom);
            }
        }
        assertEquals(2, laidOut(rv).getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();

        WriteTranslationPreviewActivity preview = open(next(), WriteTranslationPreviewActivity.class);
        assertEquals("An Invitation Letter", text(preview.getWindow().getDecorView(), R.id.tv_title));
        preview.findViewById(R.id.tvDetail).performClick();

        WriteTranslationDetailWebActivity page = open(next(), WriteTranslationDetailWebActivity.class);
        ShadowWebView web = web(page.findViewById(R.id.webView));
        assertEquals("https://webapp.example/lygpt/#/examWriting/5102?questionType=200", web.getLastLoadedUrl());
        ((WriteTranslationDetailWebActivity) web.getJavascriptInterface("AndroidWebView")).initStudentInfo();
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("AiUseRecord/Create").get(0).body.contains("webapp.example"));
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.initStudentInfo(") && js.contains("An Invitation Letter"));
    }
}

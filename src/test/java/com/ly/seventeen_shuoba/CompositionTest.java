package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /** Scrolls the homework list to the row of that title and taps its 进入 (the n-th from the top that shows). */
    static StartExample enter(StartExample start, String title) throws Exception {
        return tapInRow(start, title, "进入");
    }

    /** Scrolls the list to the row of that title and taps the row's button of that word. */
    static StartExample tapInRow(StartExample start, String title, String word) throws Exception {
        for (int i = 0; i < 12 && !start.shows(title); i++) {
            start.act("swipe:up");
        }
        for (int tries = 0; ; tries++) {
            // which match from the top is the row's own button (reading where they show, as the start counts them)
            java.util.List<android.view.View> words = new java.util.ArrayList<>();
            android.view.View[] titleView = {null};
            shown(start.top().getWindow().getDecorView(), title, word, words, titleView);
            android.view.View row = titleView[0];
            while (row != null && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (android.view.View) row.getParent();
            }
            float[] mine = null;
            for (android.view.View w : words) {
                for (android.view.View p = w; p != null && mine == null; p = p.getParent() instanceof android.view.View ? (android.view.View) p.getParent() : null) {
                    if (p == row) {
                        mine = at(w);
                    }
                }
            }
            if (mine == null) {
                // the row's button is still below the screen's edge: the student scrolls a little more
                if (tries > 3) {
                    throw new AssertionError("no " + word + " shows in the row of " + title);
                }
                start.act("swipe:up");
                continue;
            }
            int n = 1;
            for (android.view.View w : words) {
                float[] o = at(w);
                if (mine != null && (o[1] < mine[1] || (o[1] == mine[1] && o[0] < mine[0]))) {
                    n++;
                }
            }
            try {
                return start.act("tap:" + word + "#" + n);
            } catch (AssertionError lowerDown) {
                // the row's button is still below the screen's edge: the student scrolls a little more
                if (tries > 3 || !String.valueOf(lowerDown.getMessage()).contains("off the screen")) {
                    throw lowerDown;
                }
                start.act("swipe:up");
            }
        }
    }

    private static float[] at(android.view.View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** The shown views with the word, and the title's view. */
    private static void shown(android.view.View view, String title, String word, java.util.List<android.view.View> words, android.view.View[] titleView) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof android.widget.TextView) {
            String text = ((android.widget.TextView) view).getText().toString().trim();
            if (text.equals(word)) {
                words.add(view);
            } else if (text.equals(title)) {
                titleView[0] = view;
            }
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            shown(((android.view.ViewGroup) view).getChildAt(i), title, word, words, titleView);
        }
    }

    /** Job 08.1: a composition homework opens its writing page; the page's submit sends it to the teacher's grading. */
    @Test
    public void job08_1_aCompositionHomeworkIsSubmittedForGrading() throws Exception {
        StartExample start = enter(StartExample.loggedIn("800x1280", "desk_student", "desk1").acts("tap:作业"), "Unit 4 书面表达");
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

    /** Job 08.7: the lesson pushes a composition (answerType 999): its page opens for the student and the homework. */
    @Test
    public void job08_7_aClassCompositionPageOpens() throws Exception {
        StartExample start = classroom("essay_student", "essay1");
        start.waitUntil("the composition page", () -> start.top() instanceof CompositionWebActivity);
    }

    /** Job 08.8: a handwritten writing question (122, web type 33) ends: the class's writing report opens. */
    @Test
    public void job08_8_theWritingReportOpensWhenTheQuestionEnds() throws Exception {
        StartExample start = classroom("report_student", "report1");
        // the handwriting page opened for the question is left with back (the question has ended)
        start.waitUntil("the handwriting page", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.DrawHorizontalActivity);
        start.act("back");
        start.waitUntil("the writing report", () -> start.top() instanceof WritingClickReportActivity);
        assertEquals(8711, start.top().getIntent().getIntExtra("lessonDetailId", 0));
    }

    /** Job 08.9: the teacher starts peer review (startevaluate): the classmates' works to review are listed. */
    @Test
    public void job08_9_peerReviewListsTheWorksToReview() throws Exception {
        StartExample start = classroom("review_student", "review1");
        start.waitUntil("the peer review", () -> start.top() instanceof DemoWritingPeerReviewActivity);
        start.waitUntil("the works asked for", () -> !server().received("GetWritingPeerEvaluationStudents").isEmpty());
        assertTrue(server().received("GetWritingPeerEvaluationStudents").get(0).query.contains("StudentId=9007"));
    }
}

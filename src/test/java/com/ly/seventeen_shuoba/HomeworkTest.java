package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ly.seventeen_shuoba.ui.activity.HomeworkDirectoryActivity;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Jobs 04.1 (open a homework's unit list and start it) and 04.2 (answer a homework page by page
 * and submit it), from the start: the class member's 作业 tab, its row "Unit 1 单词跟读" (homework
 * 7001, whose pages are the plain stubs/server/data/_any/smallProgram/GetAllHomeworkQuestion.json:
 * two reading-choice pages).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeworkTest {
    /** A screen tall enough for the homework list's rows and a question page. */
    static final String SIZE = "360x1400";

    /** The class member logged in, on the 作业 tab. */
    static StartExample homeworkTab() throws Exception {
        return StartExample.loggedIn(SIZE, "desk_student", "desk1").acts("tap:作业");
    }

    /** The texts of the shown text views under view (other parts' tests read them too). */
    static List<String> texts(android.view.View view) {
        List<String> out = new java.util.ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(android.view.View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    static List<String> lines(StartExample start) {
        return Arrays.asList(start.shown().split("\n"));
    }

    /** Taps the button (进入, 查看) of the shown list row with that title, the list scrolled up to it. */
    static void open(StartExample start, String title, String button) throws Exception {
        start.waitFor(lines(start).contains(title) ? title : "进入".equals(button) ? "进入" : button);
        for (int i = 0; i < 6 && !lines(start).contains(title); i++) {
            start.act("swipe:up");
        }
        for (int i = 0; ; i++) {
            try {
                start.act("tap:" + button + "@" + title);
                return;
            } catch (AssertionError belowTheScreen) { // the row's button lies below the screen's edge
                if (i == 2) throw belowTheScreen;
                start.act("swipe:up");
            }
        }
    }

    // ---- 04.1 open a homework's unit list ----------------------------------------------------

    @Test
    public void job04_1_aHomeworkRowListsItsUnitsAndStartsAnswering() throws Exception {
        StartExample start = homeworkTab();
        open(start, "Unit 1 单词跟读", "进入");

        assertEquals(HomeworkDirectoryActivity.class, start.top().getClass());
        assertTrue(StandInServer.get().received("student/GetTaskList3").get(0).query.contains("HomeworkId=7001"));
        assertTrue(start.shown(), start.shows("Unit 1 Hello") && start.shows("Listen and choose") && start.shows("Read the words aloud"));

        start.act("tap:开始作答");
        assertEquals(NewHomeworkActivity.class, start.top().getClass());
        assertEquals(7001, start.top().getIntent().getIntExtra("homeworkId", 0));
        assertEquals(false, start.top().getIntent().getBooleanExtra("isFinish", true));
        start.waitFor("Which one is a fruit?");
    }

    // ---- 04.2 answer a homework page by page and submit ----------------------------------------

    @Test
    public void job04_2_answeringEachPageThenSubmittingHandsTheHomeworkIn() throws Exception {
        StartExample start = homeworkTab();
        open(start, "Unit 1 单词跟读", "进入");
        start.acts("tap:开始作答").waitFor("阅读选择  1/2");
        StandInServer server = StandInServer.get();

        start.act("tap:apple");
        StandInServer.Received first = server.received("smallProgram/IseScore").get(0);
        assertTrue(first.body, first.body.contains("QuestionId=901") && first.body.contains("Answer=A"));

        start.act("swipe:left"); // the next page, now that this one is answered
        assertTrue(start.shown(), start.shows("Which one can you sit on?") && start.shows("阅读选择  2/2"));
        start.act("tap:chair");
        StandInServer.Received second = server.received("smallProgram/IseScore").get(1);
        assertTrue(second.body, second.body.contains("QuestionId=902") && second.body.contains("Answer=B"));

        start.act("tap:提交");
        assertTrue(server.received("smallProgram/finishHomework").get(0).body.contains("homeworkId=7001"));
        assertEquals("作业提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}

package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ly.seventeen_shuoba.ui.activity.HomeworkDirectoryActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.NewHomeworkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Jobs 04.1 (open a homework's unit list and start it) and 04.2 (answer a homework page by page
 * and submit it), on the real screens against the stand-in server. The homework is 5101 of
 * stubs/server/data/_any/student/GetTaskList3.json and .../smallProgram/GetAllHomeworkQuestion.json:
 * two reading-choice (type 35) pages.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return activity;
    }

    private static void click(View view) throws InterruptedException {
        view.performClick();
        StartExample.settle(Duration.ofSeconds(2));
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    // ---- 04.1 open a homework's unit list ----------------------------------------------------

    @Test
    public void openingAHomeworkListsItsUnitsAndStartsAnswering() throws Exception {
        // As HomeworkListFragment opens an unfinished homework of the other types.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkDirectoryActivity.class);
        intent.putExtra("homeworkId", 5101);
        intent.putExtra("title", "Unit 1 homework");
        intent.putExtra("returnFlag", "0");
        intent.putExtra("homeworkReadType", 0);
        HomeworkDirectoryActivity directory = open(HomeworkDirectoryActivity.class, intent);

        assertTrue(server.received("student/GetTaskList3").get(0).query.contains("HomeworkId=5101"));
        List<String> shown = texts(directory.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Unit 1 homework"));
        assertTrue(shown.toString(), shown.contains("Unit 1 Hello"));
        assertTrue(shown.toString(), shown.contains("Listen and choose"));
        assertTrue(shown.toString(), shown.contains("Read the words aloud"));
        TextView start = directory.findViewById(R.id.tv_start);
        assertEquals("开始作答", start.getText().toString());

        click(start);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen followed 开始作答", next);
        assertEquals(NewHomeworkActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5101, next.getIntExtra("homeworkId", 0));
        assertEquals(false, next.getBooleanExtra("isFinish", true));
        assertEquals("0", next.getStringExtra("returnFlag"));
    }

    // ---- 04.2 answer a homework page by page and submit ----------------------------------------

    /** The root view of the pager's current page (its fragment's "position" argument). */
    private static View currentPage(NewHomeworkActivity homework) {
        int current = ((ViewPager) homework.findViewById(R.id.vp_layout)).getCurrentItem();
        for (Fragment f : homework.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("position", -1) == current && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page at " + current);
    }

    /** Taps option {@code index} (0 = A) of the current page's only question. */
    private static void choose(NewHomeworkActivity homework, int index) throws InterruptedException {
        RecyclerView options = currentPage(homework).findViewById(R.id.rv_question);
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 480, options.getMeasuredHeight());
        click(options.getChildAt(index));
    }

    @Test
    public void answeringEachChoicePageThenSubmittingHandsTheHomeworkIn() throws Exception {
        // As HomeworkDirectoryActivity's 开始作答 opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewHomeworkActivity.class);
        intent.putExtra("homeworkId", 5101);
        intent.putExtra("isFinish", false);
        intent.putExtra("returnFlag", "0");
        intent.putExtra("IsPublishAnswer", 1);
        intent.putExtra("homeworkReadType", 0);
        // The screen asks for the microphone and storage first; the user allows them.
        StartExample.allowMicrophoneAndStorage();
        NewHomeworkActivity homework = open(NewHomeworkActivity.class, intent);
        ViewPager pager = homework.findViewById(R.id.vp_layout);

        assertTrue(server.received("smallProgram/GetAllHomeworkQuestion").get(0).body.contains("homeworkId=5101"));
        assertEquals("Unit 1 Hello", ((TextView) homework.findViewById(R.id.tv_title)).getText().toString());
        List<String> shown = texts(currentPage(homework));
        assertTrue(shown.toString(), shown.contains("Which one is a fruit?"));
        assertTrue(shown.toString(), shown.contains("阅读选择  1/2"));

        // The next page stays closed until this one is answered.
        click(currentPage(homework).findViewById(R.id.tv_start));
        assertEquals(0, pager.getCurrentItem());

        choose(homework, 0);
        StandInServer.Received first = server.received("smallProgram/IseScore").get(0);
        assertTrue(first.body, first.body.contains("QuestionId=901"));
        assertTrue(first.body, first.body.contains("Answer=A"));
        click(currentPage(homework).findViewById(R.id.tv_start));
        assertEquals(1, pager.getCurrentItem());

        shown = texts(currentPage(homework));
        assertTrue(shown.toString(), shown.contains("Which one can you sit on?"));
        choose(homework, 1);
        StandInServer.Received second = server.received("smallProgram/IseScore").get(1);
        assertTrue(second.body, second.body.contains("QuestionId=902"));
        assertTrue(second.body, second.body.contains("Answer=B"));
        TextView submit = currentPage(homework).findViewById(R.id.tv_start);
        assertEquals("提交", submit.getText().toString());
        click(submit);

        StandInServer.Received finished = server.received("smallProgram/finishHomework").get(0);
        assertTrue(finished.body, finished.body.contains("homeworkId=5101"));
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen followed the submission", next);
        assertEquals(HomeworkListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(homework.isFinishing());
    }
}

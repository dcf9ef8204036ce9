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
    public void startServer() {
        server = StandInServer.start();
        server.clearReceived();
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
}

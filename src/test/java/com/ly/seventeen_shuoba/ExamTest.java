package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamHomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Job 05.1 (browse mock exams by textbook and grade, open one) on the real screen against the
 * stand-in server (stubs/server/data/_any/Easy/ResourceContainer/).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    private StandInServer server;

    @Before
    public void startServer() {
        server = StandInServer.start();
        server.clearReceived();
    }

    // ---- 05.1 browse mock exams by textbook/grade --------------------------------------------

    @Test
    public void browsingAResourceListsItsExamsAndOpensOne() throws Exception {
        // The Intent of ExamHomeActivity.startWithResource, as NewsHomeFragment's 中考真题 card calls it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamHomeActivity.class);
        intent.putExtra("resource_content", "中考真题");
        ActivityController<ExamHomeActivity> controller = Robolectric.buildActivity(ExamHomeActivity.class, intent).setup();
        ExamHomeActivity home = controller.get();
        StartExample.settle(Duration.ofSeconds(3));

        assertEquals(1, server.received("ResourceContainer/GetStudentTeachingCatalog").size());
        // The grade whose name holds the resource is chosen, with its first stage.
        List<StandInServer.Received> lists = server.received("ResourceContainer/StudentList");
        String query = lists.get(lists.size() - 1).query;
        assertTrue(query, query.contains("TeachContentType=S91"));
        assertTrue(query, query.contains("TeachingMaterialId=T1"));
        assertTrue(query, query.contains("GradeSemesterId=G9"));
        // The exam list, laid out on its own (the filler layout stacks every view in one column).
        RecyclerView exams = home.findViewById(R.id.rv_layout);
        exams.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        exams.layout(0, 0, 480, exams.getMeasuredHeight());
        List<String> shown = HomeworkTest.texts(exams);
        assertTrue(shown.toString(), shown.contains("2025 中考听说模拟一"));

        exams.getChildAt(0).performClick();
        StartExample.settle(Duration.ofSeconds(1));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen followed the exam", next);
        assertEquals(ExamDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7001, next.getIntExtra("examId", 0));
        assertEquals(8001, next.getIntExtra("resourceId", 0));
        assertEquals("2025 中考听说模拟一", next.getStringExtra("examName"));
        assertEquals("人教版", next.getStringExtra("bookVersion"));
        assertEquals("中考真题", next.getStringExtra("gradeName"));
    }
}

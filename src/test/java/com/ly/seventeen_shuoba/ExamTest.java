package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ly.seventeen_shuoba.ui.activity.ExamActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.ExamHomeActivity;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.fragment.PushExamListFragment;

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
 * Jobs 05.1 (browse mock exams by textbook and grade, open one), 05.3 (open a teacher-pushed test)
 * and 05.6 (the exam detail: start) on the real screen against the
 * stand-in server (stubs/server/data/_any/Easy/ResourceContainer/).
 */
@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        StartExample.freshPreferences();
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

    // ---- 05.6 exam detail: start ---------------------------------------------------------------

    @Test
    public void theExamDetailShowsThePaperAndStartsAFreshManualExam() throws Exception {
        // As ExamHomeFragment.startExamDetail opens the exam of 05.1 (no attempts yet).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamDetailActivity.class);
        intent.putExtra("examName", "2025 中考听说模拟一");
        intent.putExtra("examId", 7001);
        intent.putExtra("type", 1);
        intent.putExtra("resourceId", 8001);
        intent.putExtra("classId", 0);
        intent.putExtra("bookVersion", "人教版");
        intent.putExtra("gradeName", "中考真题");
        intent.putExtra("examIndex", 0);
        ExamDetailActivity detail = Robolectric.buildActivity(ExamDetailActivity.class, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(3));

        StandInServer.Received paper = server.received("GetExaminationByExam").get(0);
        assertTrue(paper.body, paper.body.contains("Id=7001"));
        assertEquals("2025 中考听说模拟一", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("全卷", ((TextView) detail.findViewById(R.id.tv_book_type)).getText().toString());
        assertEquals("共3题", ((TextView) detail.findViewById(R.id.tv_question_num)).getText().toString());
        TextView study = detail.findViewById(R.id.tv_study);
        assertEquals("开始练习", study.getText().toString());

        study.performClick();
        StartExample.settle(Duration.ofSeconds(2));
        // The last attempt of this exam is asked for (none yet), so a new one starts.
        StandInServer.Received mode = server.received("Easy/StudentExam").stream()
                .filter(r -> r.path.endsWith("/Easy/StudentExam")).findFirst().orElse(null);
        assertNotNull("the exam's attempts were not asked for", mode);
        assertTrue(mode.query, mode.query.contains("ContainerId=7001"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no exam screen followed 开始练习", next);
        assertEquals(ExamActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(7001, next.getIntExtra("examId", 0));
        assertEquals(3, next.getIntExtra("questionCount", 0));
        assertEquals(0, next.getIntExtra("deleteExam", -1));
    }

    // ---- 05.3 open a teacher-pushed test -------------------------------------------------------

    @Test
    public void aTeacherPushedTestOpensItsExamDetailAfterTheLastAttempt() throws Exception {
        // As HomeworkListActivity.start opens the homework screen; its second tab (试卷) lists the pushed tests.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class);
        intent.putExtra("index", 0);
        intent.putExtra("subjectId", 0);
        HomeworkListActivity list = Robolectric.buildActivity(HomeworkListActivity.class, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        ((ViewPager) list.findViewById(R.id.vp_layout)).setCurrentItem(1);
        StartExample.settle(Duration.ofSeconds(2));

        String query = server.received("ResourceContainer/GetTeacherPushExams").get(0).query;
        assertTrue(query, query.contains("state=1"));
        View page = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof PushExamListFragment) page = f.getView();
        }
        assertNotNull("no pushed-test tab", page);
        RecyclerView tests = page.findViewById(R.id.rv_push_exam);
        tests.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        tests.layout(0, 0, 480, tests.getMeasuredHeight());
        List<String> shown = HomeworkTest.texts(tests);
        assertTrue(shown.toString(), shown.contains("2025 中考听说模拟一"));

        tests.getChildAt(0).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !ExamDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no exam detail followed the pushed test", next);
        assertEquals(7001, next.getIntExtra("examId", 0));
        assertEquals(3301, next.getIntExtra("classId", 0));
        assertEquals("九年级下", next.getStringExtra("gradeName"));
        // One attempt submitted: the next one is the second.
        assertEquals(1, next.getIntExtra("examIndex", -1));
    }
}

package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/** Jobs of part 03 (home and messages), on the screens a logged-in student reaches. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        StartExample.freshPreferences();
        server = StandInServer.start();
        server.clearReceived();
        // What a login leaves in the preferences for the seeded class_student account of the server's data.
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9002");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "student", "班级学生");
    }

    /** NewMainActivity as LoginActivity starts it after a login. */
    private NewMainActivity openHome() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewMainActivity.class);
        intent.putExtra("type", true);
        NewMainActivity home = Robolectric.buildActivity(NewMainActivity.class, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return home;
    }

    /** The shown TextView under root whose text is exactly text, or null. */
    static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    // ---- 03.1 large-screen home with tabs ---------------------------------------------------

    @Test
    public void theHomeOpensOnItsFirstTabAndTheTabBarSwitchesPages() throws Exception {
        NewMainActivity home = openHome();
        assertEquals(0, home.mViewPager.getCurrentItem());
        for (String title : new String[] {"首页", "作业", "考试", "学习", "消息", "我的"}) {
            assertNotNull("no tab " + title, findText(home.mTab, title));
        }

        findText(home.mTab, "考试").performClick();
        StartExample.settle(Duration.ofMillis(500));
        assertEquals(2, home.mViewPager.getCurrentItem());
    }

    // ---- 03.7 see my messages ----------------------------------------------------------------

    @Test
    public void theMessagesTabListsTheServersConversations() throws Exception {
        NewMainActivity home = openHome();
        findText(home.mTab, "消息").performClick();
        StartExample.settle(Duration.ofSeconds(1));

        List<StandInServer.Received> sent = server.received("Easy/UserMessageRelation");
        assertFalse(sent.isEmpty());
        assertTrue(sent.get(0).query.contains("Author=9002"));
        assertTrue(sent.get(0).query.contains("Take=100"));
        TextView teacher = findText(root(home), "王老师");
        assertNotNull("the teacher's conversation is not listed", teacher);
        assertTrue(teacher.isShown());
        assertNotNull(findText(root(home), "今天的作业请按时完成"));
    }

    // ---- 03.2 home tab: banner, top-3 exams, tiles ------------------------------------------

    @Test
    public void theHomeTabGreetsTheStudentAndPreviewsThreeExams() throws Exception {
        NewMainActivity home = openHome();

        assertTrue(server.received("student/GetBannerList").get(0).query.contains("Type=2-4"));
        assertFalse(server.received("Easy/ConcurrentExam/ContainerList").isEmpty());
        assertNotNull(findText(root(home), "Hi 班级学生"));
        assertNotNull(findText(root(home), "七年级期中模拟卷"));
        assertNotNull(findText(root(home), "期末冲刺一练"));
        assertNull("only three exams are previewed", findText(root(home), "第四套不显示"));
    }

    // ---- 03.4 see my homework list -----------------------------------------------------------

    @Test
    public void theHomeworkListShowsTheUnfinishedHomework() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "isBindTeacher", 1);
        Activity list = Robolectric.buildActivity(HomeworkListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeworkListActivity.class)
                        .putExtra("index", 0).putExtra("subjectId", 0)).setup().get();
        StartExample.settle(Duration.ofSeconds(2));

        List<StandInServer.Received> sent = server.received("smallProgram/getDeFinishedHomeworkList");
        assertFalse(sent.isEmpty());
        assertTrue(sent.get(0).body.contains("userId=9002"));
        TextView title = findText(root(list), "Unit 1 单词跟读");
        assertNotNull("the homework is not listed", title);
        assertTrue(title.isShown());
    }
}

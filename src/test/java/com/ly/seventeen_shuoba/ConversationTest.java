package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.ui.activity.AiConversationActivity;
import com.ly.seventeen_shuoba.ui.activity.AiConversationDetailWebActivity;
import com.ly.seventeen_shuoba.ui.activity.AiConversationPreviewActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import stubs.server.StandInServer;

/** Jobs of part 09 (AI conversation), each driven on the real screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        StartExample.freshPreferences();
        server = StandInServer.start();
        server.clearReceived();
        // What a login leaves (the seeded class_student account).
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "1002");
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

    /** The system web view inside the screen's X5 web view, where the page loads and the bridge lives. */
    static ShadowWebView web(com.tencent.smtt.sdk.WebView x5) {
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    /**
     * Jobs 09.1 and 09.2: the topic list shows the first grade's questions from the server; a
     * member taps one, the preview refreshes it, 开始 opens the role-play page; the page's
     * initStudentInfo call makes the use record on the server and hands the page its id and task.
     */
    @Test
    public void aTopicOpensItsPreviewAndTheRolePlayPage() throws Exception {
        // The stand-in's accounts are unpaid; this test's own call makes the student a member.
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vip", 1);
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "vipSource", 1);
        AiConversationActivity topics = open(
                new Intent(RuntimeEnvironment.getApplication(), AiConversationActivity.class), AiConversationActivity.class);

        assertEquals("七年级", ((TextView) topics.findViewById(R.id.tv_class)).getText().toString());
        assertTrue(server.received("TeacherUnitListByGrade").get(0).query.contains("gradeId=7"));
        RecyclerView rv = laidOut(topics.findViewById(R.id.rv_layout));
        assertEquals(2, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();

        AiConversationPreviewActivity preview = open(next(), AiConversationPreviewActivity.class);
        assertTrue(server.received("PrepareQuestion").get(0).query.contains("rolePlayQuestionId=301"));
        assertEquals("You are a waiter in a small restaurant.",
                ((TextView) preview.findViewById(R.id.tv_task_content)).getText().toString());
        preview.findViewById(R.id.tv_start).performClick();

        AiConversationDetailWebActivity page = open(next(), AiConversationDetailWebActivity.class);
        ShadowWebView web = web(page.findViewById(R.id.web_view));
        assertEquals("https://learning-site.example/aichat/#/h5/rolePlay", web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("AndroidWebView");
        ((AiConversationDetailWebActivity) bridge).initStudentInfo();
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals(1, server.received("AiUseRecord/Create").size());
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.initStudentInfo(") && js.contains("Politeness"));
    }

    /** Job 09.1 for a student who is no member: the topics show locked and a tap offers the unlock. */
    @Test
    public void aNonMemberIsOfferedTheUnlock() throws Exception {
        AiConversationActivity topics = open(
                new Intent(RuntimeEnvironment.getApplication(), AiConversationActivity.class), AiConversationActivity.class);
        laidOut(topics.findViewById(R.id.rv_layout)).findViewHolderForAdapterPosition(1).itemView.performClick();
        StartExample.settle(Duration.ofMillis(300));
        assertTrue(((FragmentActivity) topics).getSupportFragmentManager()
                .findFragmentByTag("VipUnlockDialog") instanceof VipUnlockDialog);
        assertEquals(null, next());
    }
}

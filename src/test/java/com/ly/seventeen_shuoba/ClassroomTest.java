package com.ly.seventeen_shuoba;

import static com.ly.seventeen_shuoba.StartExample.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ly.seventeen_shuoba.ui.activity.ClickDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.ClickQuestionDetailActivity;
import com.ly.seventeen_shuoba.ui.activity.ClickShellListActivity;
import com.ly.seventeen_shuoba.ui.activity.DemoActivity;
import com.ly.seventeen_shuoba.ui.activity.DragHorizontalActivity;
import com.ly.seventeen_shuoba.ui.activity.HtmlInteractionAnswerActivity;
import com.ly.seventeen_shuoba.ui.activity.SmallClickActivity;
import com.ly.seventeen_shuoba.ui.activity.StudentClickActivity;
import com.ly.seventeen_shuoba.ui.activity.ZtClickActivity;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import stubs.server.StandInServer;

/**
 * Jobs of part 10 (the classroom): the stand-in classroom socket plays the teacher's lesson of the
 * class (stubs/server/data/_ws/class-N.json), one step after each of the student's answers. Each
 * test joins from the start as the student does: on the phone through 我的 → 贝壳明细 → 进入课堂 (the
 * login's first class), on a desk device by scanning the class's code.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ClassroomTest {
    private final StandInServer server = StandInServer.start();

    /** The messages the app sent over the classroom socket. */
    private List<String> sent() {
        return server.received("/q").stream().filter(r -> r.method.equals("WS")).map(r -> r.body).collect(Collectors.toList());
    }

    /** The student of the account joins the lesson of its class on the phone. */
    private static StartExample joinOnThePhone(String user, String password) throws Exception {
        return StartExample.loggedIn("", user, password).acts("tap:我的;swipe:up;swipe:up;tap:贝壳明细;tap:进入课堂");
    }

    // ---- 10.1 join a class session on the phone ------------------------------------------------

    @Test
    public void thePhoneJoinsTheClassIsSignedInScoredAndTheLessonEnds() throws Exception {
        StartExample start = joinOnThePhone("class72_student", "student1");
        start.waitUntil("the lesson's end", () -> sent().stream().anyMatch(m -> m.contains("115")) || start.shows("★★☆"));
        start.waitFor("★★☆");

        assertTrue(sent().get(0).contains("\"action\":\"connectioned\"") && sent().get(0).contains("\"classId\":72"));
        assertTrue(sent().get(1).contains("\"action\":\"signin\"") && sent().get(1).contains("\"deviceId\":\"9072\""));
        assertTrue(start.shows("连接正常"));
        assertEquals("", SharedPreferencesUtil.getString2(start.top(), "topContent"));
    }

    // ---- 10.3 the phone answers a true/false and a single choice --------------------------------

    @Test
    public void thePhoneAnswersTheObjectiveQuestionsWithItsTaps() throws Exception {
        StartExample start = joinOnThePhone("desk_student", "desk1").waitFor("判断题");
        start.act("tap:提交");
        assertTrue(start.shows("请输入选项~") || "请输入选项~".equals(ShadowToast.getTextOfLatestToast()));

        start.acts("tap:对;tap:提交").waitFor("单选题");
        assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"True\"}"));
        start.acts("tap:B;tap:提交");
        start.waitUntil("the answer B", () -> sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"B\"}"));
    }

    // ---- 10.6 an interactive task hands the phone on to its own screen --------------------------

    @Test
    public void anInteractiveQuestionOpensItsAnswerScreenOnThePhone() throws Exception {
        StartExample start = joinOnThePhone("class75_student", "student1");
        start.waitUntil("the task's screen", () -> start.top() instanceof HtmlInteractionAnswerActivity);
        assertTrue(start.top().getIntent().getStringExtra("questionJson").contains("\"type\":\"206\""));
        assertEquals("9075", start.top().getIntent().getStringExtra("studentId"));
    }

    // ---- 10.10 the self-study list plays each question, spoken by the TTS service when it has no audio

    @Test
    public void theSelfStudyListSpeaksAQuestionWithoutAudio() throws Exception {
        StartExample start = joinOnThePhone("class76_student", "student1").waitFor("banana");
        assertTrue(start.shows("apple"));

        start.act("tap:banana");
        start.waitUntil("the spoken question", () -> !server.received("tts/GetTTSConvert").isEmpty());
        assertTrue(server.received("tts/GetTTSConvert").get(0).body.contains("text=banana"));
        start.act("wait:1");
        assertTrue(!"音频播放失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- 10.8 the teacher shows the AI's report on my answer ---------------------------------------

    @Test
    public void theTeachersReportShowsTheAiCommentOnMyAnswer() throws Exception {
        StartExample start = joinOnThePhone("class79_student", "student1").waitFor("发音清楚");
        String query = server.received("api/ClickerAi/EvaluateByStudent").get(0).query;
        assertTrue(query.contains("LessonDetailId=7001") && query.contains("StudentId=9079"));
    }

    // ---- 10.9 share my screen: the app's own code runs up to the (absent) screen-sharing engine ----

    @Test
    public void theTeachersShareRequestReachesTheScreenSharingStandIn() throws Exception {
        StartExample start = joinOnThePhone("class78_student", "student1");
        start.waitUntil("the share's answer", () -> "当前设备不支持共享屏幕".equals(ShadowToast.getTextOfLatestToast()));
    }
}

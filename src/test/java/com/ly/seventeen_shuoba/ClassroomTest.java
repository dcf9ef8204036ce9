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
    /**
     * The desk device's student sets the device's student number once (个人中心 → 设置学号) and
     * scans the class's code; WIDTHxHEIGHT: 720x540:fixed the small device, 480x800 the Zt device.
     */
    private static StartExample joinAtTheDesk(String size, int classId) throws Exception {
        String scan = size.startsWith("720") ? "tap:扫码上课" : "tap:扫码进入课堂";
        String center = size.startsWith("720") ? "tap:个人中心;" : "";
        return StartExample.launch(size).acts("tap:同意;" + center + "tap:设置学号;type:et_student_num=20260301;tap:保存;"
                + (center.isEmpty() ? "" : "back;") + scan + ";scan:" + classId);
    }

    // ---- 10.2 / 10.3 the small clicker device: join, answer true/false and single choice ---------

    @Test
    public void theSmallDeviceAnswersThePushedQuestionsUntilTheClassEnds() throws Exception {
        StartExample start = joinAtTheDesk("720x540:fixed", 71).waitFor("判断题");
        assertTrue(start.shows("● 在线"));

        start.acts("tap:对;tap:btn_submit").waitFor("单选题");
        assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"True\"}"));
        start.acts("tap:B;tap:btn_submit");
        start.waitUntil("the answer B", () -> sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"B\"}"));
    }

    @Test
    public void theZtDeviceKeepsAMultipleChoiceWithinTheTeachersCount() throws Exception {
        StartExample start = joinAtTheDesk("480x800", 73).waitFor("请选择答案");
        start.acts("tap:A;tap:C;tap:B;tap:btn_submit");
        assertEquals("请输入1到2长度的选项~", ShadowToast.getTextOfLatestToast());
        start.acts("tap:C;tap:btn_submit");
        start.waitUntil("the answer AB", () -> sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"AB\"}"));
    }

    @Test
    public void theSmallDeviceFillsTheBlanksAndSendsBrainstormIdeas() throws Exception {
        StartExample start = joinAtTheDesk("720x540:fixed", 74).waitFor("第二空");
        start.act("tap:mBtn_submit");
        assertEquals("请输入答案~", ShadowToast.getTextOfLatestToast());
        start.acts("type:et_answer#1=went;type:et_answer#2=saw;tap:mBtn_submit");
        start.waitUntil("the brainstorm", () -> sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"went#saw\"}"));

        start.acts("type:et_brainstorm_answer=Plant more trees;tap:btn_submit");
        start.waitUntil("the idea sent", () -> sent().stream().anyMatch(m -> m.contains("\"barrageNew\":{\"name\":\"课堂学生\",\"content\":\"Plant more trees\"}")));
    }

    @Test
    public void theSmallDeviceLinksEachWordToItsMeaning() throws Exception {
        StartExample start = joinAtTheDesk("720x540:fixed", 81).waitFor("cat");
        start.acts("tap:cat;tap:猫").waitFor("已连线 1/2");
        assertTrue(!start.top().findViewById(R.id.submit).isEnabled()); // a word is still unlinked
        start.acts("tap:dog;tap:狗;tap:submit");
        start.waitUntil("the links sent", () -> sent().stream().anyMatch(m -> m.contains("{\"id\":11,\"answer\":\"B\"}") && m.contains("{\"id\":12,\"answer\":\"A\"}")));
    }

    // ---- 10.7 evaluate in class: a star for each dimension, the letters go to the teacher -------

    @Test
    public void theSmallDeviceRatesEachDimensionWithStarsAndSendsTheRating() throws Exception {
        StartExample start = joinAtTheDesk("720x540:fixed", 82).waitFor("2. 流利度");
        start.act("tap:iv_star3#1");
        assertTrue(!start.top().findViewById(R.id.mBtn_submit_evaluate).isEnabled()); // a dimension is still unrated
        start.acts("tap:iv_star5#2;tap:mBtn_submit_evaluate");
        start.waitUntil("the rating sent", () -> sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"CE\"}"));
    }

    // ---- 10.7 peer review in class: the classmates' works of the rubric's point are listed, a tap shows one, rated and posted

    @Test
    public void theSmallDeviceListsTheWorksToPeerReview() throws Exception {
        StartExample start = joinAtTheDesk("720x540:fixed", 93).waitFor("王芳");
        assertTrue(server.received("PeerReviewStudents").get(0).query.contains("lessonDetailId=9311"));
        start.act("tap:李华");
        start.waitUntil("the work's latest review asked for", () -> !server.received("PeerReviewLatest").isEmpty());
        assertTrue(server.received("PeerReviewLatest").get(0).query.contains("toStudentId=1003"));
        start.acts("tap:评价;tap:rating_famliy_item_3#1;tap:rating_famliy_item_5#2").waitFor("2/2项"); // the rubric's two dimensions (Scale/Get)
        assertTrue(start.shows("未录音")); // the small device's submit waits for the voice comment
        start.acts("tap:ll_voice_record_ui;wait:2;tap:ll_voice_record_ui;tap:提交评价");
        start.waitUntil("the review posted", () -> !server.received("ClickerStudentEvaluate/Submit").isEmpty());
        String posted = server.received("ClickerStudentEvaluate/Submit").get(0).body;
        assertTrue(posted, posted.contains("\"EvaluateText\":\"3#5\"") && posted.contains("\"EvaluateAudio\":\"https://oss.sample-school.example/upload/"));
    }

    @Test
    public void theZtDeviceSubmitsThePeerReviewsRating() throws Exception {
        StartExample start = joinAtTheDesk("480x800", 93).waitFor("王芳");
        start.acts("tap:李华;tap:开始评价;tap:rating_famliy_item_3#1;tap:rating_famliy_item_5#2;tap:提交评价");
        start.waitUntil("the review posted", () -> !server.received("ClickerStudentEvaluate/Submit").isEmpty());
        String posted = server.received("ClickerStudentEvaluate/Submit").get(0).body;
        assertTrue(posted, posted.contains("\"ToStudentId\":1003") && posted.contains("\"EvaluateText\":\"3#5\""));
    }

    // ---- 10.3 classify: each word is placed in its category (a tap on the word, then on the category)

    @Test
    public void theSmallDeviceSortsEachWordIntoItsCategory() throws Exception {
        StartExample start = joinAtTheDesk("720x540:fixed", 83).waitFor("pear");
        start.acts("tap:apple;tap:Fruit;tap:cat;tap:Animal;tap:pear;tap:Fruit").waitFor("已分类 3/3");
        start.act("tap:btn_submit");
        start.waitUntil("the sorting sent", () -> sent().stream().anyMatch(m -> m.contains("{\"id\":21,\"answer\":\"A,C\"}") && m.contains("{\"id\":22,\"answer\":\"B\"}")));
    }

    // ---- 10.4 a voice answer is streamed over the socket ---------------------------------------------

    @Test
    public void theRecordedVoiceIsStreamedToTheTeacher() throws Exception {
        StartExample start = joinAtTheDesk("720x540:fixed", 80).waitFor("开始录音");
        start.act("tap:开始录音");
        start.waitUntil("the streamed voice", () -> server.received("/q").stream().anyMatch(r -> r.method.equals("WS-BIN")));
        start.act("tap:btn_stop_record");
        start.waitUntil("the end of the recording", () -> sent().contains("{'action':'uploaded'}"));
        assertEquals("44", server.received("/q").stream().filter(r -> r.method.equals("WS-BIN")).findFirst().get().body); // the WAV header first
    }

    // ---- 10.5 a photo answer: the picked photo is uploaded and its address sent ------------------

    @Test
    public void thePickedPhotoIsUploadedAndSentAsTheAnswer() throws Exception {
        StartExample start = joinAtTheDesk("720x540:fixed", 77);
        start.acts("tap:album_btn_small_click_photo_fragment;tap:btn_album;pick:stubs/server/data/oss.sample-school.example/banner/banner1.png");
        start.act("tap:btn_submit_small_click_photo_fragment");
        start.waitUntil("the photo sent", () -> sent().stream().anyMatch(m -> m.contains("\"action\":\"click\"") && m.contains("\"content\":\"https://oss.sample-school.example/")));
        assertEquals(1, server.received("score/UploadFile").size());
    }

    // ---- 10.13 the Zt device's own camera screen ------------------------------------------------------

    @Test
    public void theZtDevicesPhotoQuestionOpensItsCameraScreen() throws Exception {
        StartExample start = joinAtTheDesk("480x800", 77);
        start.acts("tap:photo_btn_small_click_photo_fragment;tap:btn_camera");
        // The camera is a device: CameraX finds none here, and the camera screen says so as it closes.
        start.waitUntil("the camera's answer", () -> "无法打开相机".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- 10.3 drag: the phone places a sticker on the picture and drags it by touch ------------------

    @Test
    public void thePhoneDragsAStickerOntoThePictureAndSendsTheUploadedAnswer() throws Exception {
        StartExample start = joinOnThePhone("class84_student", "student1");
        start.waitUntil("the drag screen", () -> start.top() instanceof DragHorizontalActivity);
        start.waitUntil("the stickers", () -> ((androidx.recyclerview.widget.RecyclerView) start.top().findViewById(R.id.rv_new_drag_option)).getChildCount() == 2);
        start.act("tap:rv_new_drag_option");
        start.acts("drag:dv_drag_layout>tv_commit;tap:tv_commit");
        start.waitUntil("the answer sent", () -> sent().stream().anyMatch(m -> m.startsWith("{\"action\":\"click\",\"deviceId\":\"9084\",\"content\":\"https://")));
        assertEquals(1, server.received("score/UploadFile").size());
    }

    // ---- 10.11 review my past class lessons ------------------------------------------------------

    @Test
    public void myPastLessonsOpenTheirQuestionsAndEachAnswerCard() throws Exception {
        StartExample start = StartExample.loggedIn("", "desk_student", "desk1").acts("tap:我的;swipe:up;swipe:up;tap:贝壳明细")
                .waitFor("七年级1班 阅读课");
        assertTrue(server.received("api/clicker/GetPageStudentLessons").get(0).query.contains("userId=9003"));
        assertTrue(start.shows("错题 1"));

        start.act("tap:七年级1班 英语课").waitFor("AI智评：Unit 1 课堂练习");
        assertEquals(5101, start.top().getIntent().getIntExtra("lessonId", 0));
        assertTrue(start.shows("师生互评：小组对话") && start.shows("50%"));

        start.act("tap:2题");
        start.waitUntil("the question", () -> start.top() instanceof ClickQuestionDetailActivity);
        assertEquals("AI智评", start.top().getIntent().getStringExtra("title"));
        assertEquals("3,0", start.top().getIntent().getStringExtra("stars"));
        assertTrue(start.top().getIntent().getStringExtra("questionJson").contains("7102"));
    }

    @Test
    public void aPastLessonsSentenceQuestionShowsItsSentence() throws Exception {
        StartExample start = StartExample.loggedIn("", "desk_student", "desk1").acts("tap:我的;swipe:up;swipe:up;tap:贝壳明细")
                .waitFor("七年级1班 阅读课");
        start.act("tap:七年级1班 英语课").waitFor("AI智评：Unit 1 课堂练习");
        start.act("tap:2题");
        start.waitUntil("the question", () -> start.top() instanceof ClickQuestionDetailActivity);
        // the lesson's last page reads a sentence aloud (several scored words): its sentence shows
        start.waitFor("小组对话").acts("swipe:left;swipe:left").waitFor("I like green apples.");
    }
    // ---- 10.12 the legacy interactive classroom (no caller: opened from its manifest entry) ----------

    @Test
    public void theLegacyClassroomSignsInWhenAskedAndAnswersWithItsButtons() throws Exception {
        StartExample.freshStart();
        SharedPreferencesUtil.putString(org.robolectric.RuntimeEnvironment.getApplication(), "userId", "9003");
        StudentClickActivity clicker = StartExample.open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), StudentClickActivity.class));
        try {
            waitFor(() -> clicker.findViewById(R.id.btn_true).isShown());
            assertTrue(server.received("/q").get(0).host.equals("ws.example"));
            assertTrue(sent().contains("{\"action\":\"signin\",\"deviceId\":\"9003\"}"));
            assertEquals("判断题\nThe sky is blue.\n请作答", ((TextView) clicker.findViewById(R.id.tv_title)).getText().toString());

            StartExample.click(clicker.findViewById(R.id.btn_true));
            waitFor(() -> clicker.findViewById(R.id.btn_b).isShown());
            assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"True\"}"));
            StartExample.click(clicker.findViewById(R.id.btn_b));
            waitFor(() -> "本题已结束".equals(((TextView) clicker.findViewById(R.id.tv_title)).getText().toString()));
            assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"B\"}"));
        } finally {
            StartExample.closeOpened();
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            StartExample.settle(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}

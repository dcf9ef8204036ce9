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
 * class (stubs/server/data/_ws/class-N.json), one step after each of the student's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest {
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "9003");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "student", "班级学生");
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Opens a screen from the Intent its show() builds. */
    private <T extends android.app.Activity> T open(Class<T> screen) {
        org.robolectric.android.controller.ActivityController<T> controller =
                Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Leaves the class: each screen closes its socket, so no later test hears from it. */
    @After
    public void leave() throws InterruptedException {
        for (org.robolectric.android.controller.ActivityController<?> c : opened) c.pause().stop().destroy();
        StartExample.settle(Duration.ofMillis(200));
    }

    /** Idles the looper until done holds (at most ten seconds). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            StartExample.settle(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The messages the app sent over the classroom socket. */
    private List<String> sent() {
        return server.received("/q").stream().filter(r -> r.method.equals("WS")).map(r -> r.body).collect(Collectors.toList());
    }

    /** Taps the list row that shows text. */
    private static void tapRow(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no row shows " + text, view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        view.performClick();
    }

    // ---- 10.1 join a class session on the phone ------------------------------------------------

    @Test
    public void thePhoneJoinsTheClassIsSignedInScoredAndTheLessonEnds() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 72);
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "topContent", "Unit 1");
        DemoActivity classroom = open(DemoActivity.class);
        TextView score = classroom.findViewById(R.id.tv_score);
        waitFor(() -> "★★☆".equals(score.getText().toString())
                && "".equals(SharedPreferencesUtil.getString2(RuntimeEnvironment.getApplication(), "topContent")));

        assertTrue(sent().get(0).contains("\"action\":\"connectioned\"") && sent().get(0).contains("\"classId\":72"));
        assertTrue(sent().get(1).contains("\"action\":\"signin\"") && sent().get(1).contains("\"deviceId\":\"9003\""));
        assertEquals(View.VISIBLE, classroom.findViewById(R.id.cl_sign).getVisibility());
        assertEquals("连接正常", ((TextView) classroom.findViewById(R.id.tv_status)).getText().toString());
    }

    // ---- 10.6 an interactive task hands the phone on to its own screen --------------------------

    @Test
    public void anInteractiveQuestionOpensItsAnswerScreenOnThePhone() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 75);
        open(DemoActivity.class);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent task = started(HtmlInteractionAnswerActivity.class);
        assertTrue(task.getStringExtra("questionJson").contains("\"type\":\"206\""));
        assertEquals("9003", task.getStringExtra("studentId"));
    }

    // ---- 10.10 the self-study list plays each question, spoken by the TTS service when it has no audio

    @Test
    public void theSelfStudyListSpeaksAQuestionWithoutAudio() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 76);
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                "https://oss.sample-school.example/tts/voice.mp3"), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 0));
        DemoActivity classroom = open(DemoActivity.class);
        View root = classroom.getWindow().getDecorView();
        waitFor(() -> findText(root, "banana") != null);
        assertNotNull(findText(root, "apple"));

        tapRow(root, "banana");
        waitFor(() -> !server.received("tts/GetTTSConvert").isEmpty());
        assertTrue(server.received("tts/GetTTSConvert").get(0).body.contains("text=banana"));
        StartExample.settle(Duration.ofMillis(300));
        // (an SDK's own toast of an earlier test may be the latest: only the playback's failure counts)
        assertTrue(!"音频播放失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- 10.8 the teacher shows the AI's report on my answer ---------------------------------------

    @Test
    public void theTeachersReportShowsTheAiCommentOnMyAnswer() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 79);
        DemoActivity classroom = open(DemoActivity.class);
        TextView comment = classroom.findViewById(R.id.tv_ai_content);
        waitFor(() -> comment.getText().toString().startsWith("发音清楚"));
        String query = server.received("api/ClickerAi/EvaluateByStudent").get(0).query;
        assertTrue(query.contains("LessonDetailId=7001") && query.contains("StudentId=9003"));
        assertEquals(View.VISIBLE, classroom.findViewById(R.id.ll_ai).getVisibility());
    }

    // ---- 10.9 share my screen: the app's own code runs up to the (absent) screen-sharing engine ----

    @Test
    public void theTeachersShareRequestReachesTheScreenSharingStandIn() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 78);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.FOREGROUND_SERVICE);
        open(DemoActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前设备不支持共享屏幕", ShadowToast.getTextOfLatestToast());
    }

    // ---- 10.2 / 10.3 the small clicker device: join, answer true/false and single choice ---------

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void theSmallDeviceAnswersThePushedQuestionsUntilTheClassEnds() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 71);
        SmallClickActivity clicker = open(SmallClickActivity.class);
        View root = clicker.getWindow().getDecorView();
        waitFor(() -> findText(root, "对") != null);
        assertEquals("● 在线", ((TextView) clicker.findViewById(R.id.tv_connect_state)).getText().toString());
        assertEquals("判断题", ((TextView) clicker.findViewById(R.id.tv_title_top)).getText().toString());

        tapRow(root, "对");
        clicker.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> findText(root, "B") != null);
        assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"True\"}"));
        assertEquals("单选题", ((TextView) clicker.findViewById(R.id.tv_title_top)).getText().toString());

        tapRow(root, "B");
        clicker.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> clicker.findViewById(R.id.layout_finish).isShown());
        assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"B\"}"));
        assertEquals(View.GONE, clicker.findViewById(R.id.fl_answer_container).getVisibility());
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp-port-mdpi")
    public void theZtDeviceKeepsAMultipleChoiceWithinTheTeachersCount() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 73);
        ZtClickActivity clicker = open(ZtClickActivity.class);
        View root = clicker.getWindow().getDecorView();
        waitFor(() -> findText(root, "C") != null);
        assertNotNull(findText(root, "请选择答案"));

        for (String option : new String[] {"A", "C", "B"}) tapRow(root, option);
        clicker.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入1到2长度的选项~", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the submit button takes taps again
        tapRow(root, "C");
        clicker.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> clicker.findViewById(R.id.layout_finish).isShown());
        assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"AB\"}"));
    }

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void theSmallDeviceFillsTheBlanksAndSendsBrainstormIdeas() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 74);
        SmallClickActivity clicker = open(SmallClickActivity.class);
        View root = clicker.getWindow().getDecorView();
        waitFor(() -> findText(root, "第二空") != null);
        clicker.findViewById(R.id.mBtn_submit).performClick();
        assertEquals("请输入答案~", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        androidx.recyclerview.widget.RecyclerView blanks = clicker.findViewById(R.id.mRv_blanks);
        ((android.widget.EditText) blanks.getChildAt(0).findViewById(R.id.et_answer)).setText("went");
        ((android.widget.EditText) blanks.getChildAt(1).findViewById(R.id.et_answer)).setText("saw");
        clicker.findViewById(R.id.mBtn_submit).performClick();
        waitFor(() -> clicker.findViewById(R.id.et_brainstorm_answer) != null);
        assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"went#saw\"}"));

        ((android.widget.EditText) clicker.findViewById(R.id.et_brainstorm_answer)).setText("Plant more trees");
        clicker.findViewById(R.id.btn_submit).performClick();
        assertEquals("发送成功~", ShadowToast.getTextOfLatestToast());
        assertEquals("已发送内容清单：\n1.Plant more trees", ((TextView) clicker.findViewById(R.id.tv_content)).getText().toString());
        waitFor(() -> clicker.findViewById(R.id.layout_finish).isShown());
        assertTrue(sent().stream().anyMatch(m -> m.contains("\"barrageNew\":{\"name\":\"班级学生\",\"content\":\"Plant more trees\"}")));
    }

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void theSmallDeviceLinksEachWordToItsMeaning() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 81);
        SmallClickActivity clicker = open(SmallClickActivity.class);
        View root = clicker.getWindow().getDecorView();
        waitFor(() -> findText(root, "cat") != null);
        ((View) findText(root, "cat").getParent()).performClick();
        ((View) findText(root, "猫").getParent()).performClick();
        clicker.findViewById(R.id.submit).performClick();
        assertEquals("请完成所有连线后再提交", ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ((View) findText(root, "dog").getParent()).performClick();
        ((View) findText(root, "狗").getParent()).performClick();
        clicker.findViewById(R.id.submit).performClick();
        waitFor(() -> clicker.findViewById(R.id.layout_finish).isShown());
        assertTrue(sent().stream().anyMatch(m -> m.contains("{\"id\":11,\"answer\":\"B\"}") && m.contains("{\"id\":12,\"answer\":\"A\"}")));
    }

    // ---- 10.7 evaluate in class: a star for each dimension, the letters go to the teacher -------

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void theSmallDeviceRatesEachDimensionWithStarsAndSendsTheRating() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 82);
        SmallClickActivity clicker = open(SmallClickActivity.class);
        View root = clicker.getWindow().getDecorView();
        waitFor(() -> findText(root, "2. 流利度") != null);
        View submit = clicker.findViewById(R.id.mBtn_submit_evaluate);
        ((View) findText(root, "1. 发音").getParent()).findViewById(R.id.iv_star3).performClick();
        assertTrue(!submit.isEnabled()); // a dimension is still unrated

        ((View) findText(root, "2. 流利度").getParent()).findViewById(R.id.iv_star5).performClick();
        assertTrue(submit.isEnabled());
        submit.performClick();
        waitFor(() -> clicker.findViewById(R.id.layout_finish).isShown());
        assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"CE\"}"));
    }

    // ---- 10.3 classify: each word is dragged by touch into its category ---------------------------

    /**
     * A finger's long press on view, moved onto target and lifted. The drag itself is carried by the
     * system's window manager, which Robolectric lacks: here it hands the window the drag's events
     * (started, location, drop, ended) at the finger's place, as it would.
     */
    private static void dragByTouch(View view, View target) {
        View root = view.getRootView();
        android.view.ViewRootImpl window = root.getViewRootImpl();
        window.touchModeChanged(true); // a finger on the screen puts the window in touch mode
        shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 50));
        target.getLocationInWindow(at); // where the finger goes: the target as it shows now
        float tx = at[0] + target.getWidth() / 2f, ty = at[1] + target.getHeight() / 2f;
        for (int action : new int[] {android.view.DragEvent.ACTION_DRAG_STARTED, android.view.DragEvent.ACTION_DRAG_LOCATION,
                android.view.DragEvent.ACTION_DROP, android.view.DragEvent.ACTION_DRAG_ENDED}) {
            boolean started = action == android.view.DragEvent.ACTION_DRAG_STARTED;
            window.dispatchDragEvent(org.robolectric.shadows.DragEventBuilder.newBuilder().setAction(action)
                    .setX(started ? x : tx).setY(started ? y : ty).setResult(true).build());
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_CANCEL, tx, ty, 0));
    }

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void theSmallDeviceSortsEachDraggedWordIntoItsCategory() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 83);
        SmallClickActivity clicker = open(SmallClickActivity.class);
        View root = clicker.getWindow().getDecorView();
        waitFor(() -> findText(root, "pear") != null);
        View fruit = (View) findText(root, "Fruit").getParent();
        View animal = (View) findText(root, "Animal").getParent();
        dragByTouch((View) findText(root, "apple").getParent(), fruit);
        dragByTouch((View) findText(root, "cat").getParent(), animal);
        dragByTouch((View) findText(root, "pear").getParent(), fruit);
        assertNotNull(findText(root, "已分类 3/3"));

        clicker.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> clicker.findViewById(R.id.layout_finish).isShown());
        assertTrue(sent().stream().anyMatch(m -> m.contains("{\"id\":21,\"answer\":\"A,C\"}") && m.contains("{\"id\":22,\"answer\":\"B\"}")));
    }

    // ---- 10.3 drag: the phone places a sticker on the picture and drags it by touch ------------------

    @Test
    @Config(qualifiers = "w800dp-h480dp-land-xxhdpi") // a phone's density: the sticker's corner handles take 40 pixels
    public void thePhoneDragsAStickerOntoThePictureAndSendsTheUploadedAnswer() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 84);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        open(DemoActivity.class);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        org.robolectric.android.controller.ActivityController<DragHorizontalActivity> controller =
                Robolectric.buildActivity(DragHorizontalActivity.class, started(DragHorizontalActivity.class)).setup();
        opened.add(controller);
        DragHorizontalActivity task = controller.get();
        androidx.recyclerview.widget.RecyclerView stickers = task.findViewById(R.id.rv_new_drag_option);
        waitFor(() -> stickers.getChildCount() == 2);
        stickers.getChildAt(0).performClick();
        waitFor(() -> stickers.getAdapter().getItemCount() == 1); // the cloud is on the picture
        com.ly.seventeen_shuoba.widget.DecalView picture = task.findViewById(R.id.dv_drag_layout);
        com.ly.seventeen_shuoba.widget.BaseView.BitmapHolder cloud = null;
        for (int y = 0; y < picture.getHeight() && cloud == null; y += 10) {
            for (int x = 0; x < picture.getWidth() && cloud == null; x += 10) cloud = picture.getDecalAt(x, y);
        }
        float[] middle = {cloud.bitmap.getWidth() / 2f, cloud.bitmap.getHeight() / 2f};
        cloud.matrix.mapPoints(middle);

        int[] at = new int[2]; // a finger on the cloud's middle, moved 150 pixels to the left
        picture.getLocationInWindow(at);
        View root = picture.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, at[0] + middle[0], at[1] + middle[1], 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10, android.view.MotionEvent.ACTION_MOVE, at[0] + middle[0] - i * 15, at[1] + middle[1], 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 110, android.view.MotionEvent.ACTION_UP, at[0] + middle[0] - 150, at[1] + middle[1], 0));
        float[] moved = {cloud.bitmap.getWidth() / 2f, cloud.bitmap.getHeight() / 2f};
        cloud.matrix.mapPoints(moved);
        assertEquals(middle[0] - 150, moved[0], 0.5f);
        assertEquals(middle[1], moved[1], 0.5f);

        task.findViewById(R.id.tv_commit).performClick();
        waitFor(() -> task.isFinishing());
        assertEquals(1, server.received("score/UploadFile").size());
        waitFor(() -> sent().stream().anyMatch(m -> m.startsWith("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"https://")));
    }

    // ---- 10.4 a voice answer is streamed over the socket ---------------------------------------------

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void theRecordedVoiceIsStreamedToTheTeacher() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 80);
        StartExample.allowMicrophoneAndStorage();
        SmallClickActivity clicker = open(SmallClickActivity.class);
        waitFor(() -> clicker.findViewById(R.id.ll_start_record) != null);
        clicker.findViewById(R.id.ll_start_record).performClick();
        waitFor(() -> server.received("/q").stream().anyMatch(r -> r.method.equals("WS-BIN")));
        clicker.findViewById(R.id.btn_stop_record).performClick();
        waitFor(() -> clicker.findViewById(R.id.layout_finish).isShown());
        assertTrue(sent().contains("{'action':'uploaded'}"));
        assertEquals("44", server.received("/q").stream().filter(r -> r.method.equals("WS-BIN")).findFirst().get().body); // the WAV header first
    }

    // ---- 10.5 a photo answer: the picked photo is uploaded and its address sent ------------------

    @Test
    @Config(qualifiers = "w720dp-h540dp-land-mdpi")
    public void thePickedPhotoIsUploadedAndSentAsTheAnswer() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 77);
        SmallClickActivity clicker = open(SmallClickActivity.class);
        waitFor(() -> clicker.findViewById(R.id.album_btn_small_click_photo_fragment) != null);
        clicker.findViewById(R.id.album_btn_small_click_photo_fragment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_album).performClick();
        StartExample.pick(clicker, StartExample.userPhoto("answer.png"));
        assertTrue(clicker.findViewById(R.id.btn_submit_small_click_photo_fragment).isShown());

        clicker.findViewById(R.id.btn_submit_small_click_photo_fragment).performClick();
        waitFor(() -> clicker.findViewById(R.id.layout_finish).isShown());
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(sent().stream().anyMatch(m -> m.contains("\"action\":\"click\"") && m.contains("\"content\":\"https://oss.sample-school.example/")));
    }

    // ---- 10.13 the Zt device's own camera screen takes the photo answer ------------------------------

    @Test
    @Config(qualifiers = "w480dp-h800dp-port-mdpi")
    public void theZtDevicesCameraScreenHandsBackThePhotoThatIsSent() throws Exception {
        SharedPreferencesUtil.putInt(RuntimeEnvironment.getApplication(), "classId", 77);
        ZtClickActivity clicker = open(ZtClickActivity.class);
        waitFor(() -> clicker.findViewById(R.id.photo_btn_small_click_photo_fragment) != null);
        clicker.findViewById(R.id.photo_btn_small_click_photo_fragment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(clicker).getNextStartedActivityForResult();
        assertEquals(com.ly.seventeen_shuoba.ui.activity.ZtCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(903, camera.requestCode);

        // The camera is a device (CameraX finds none here): the screen's result is the user's picture, as it returns it.
        com.luck.picture.lib.entity.LocalMedia media = StartExample.userPhoto("ZT_photo.png");
        shadowOf(clicker).receiveResult(camera.intent, android.app.Activity.RESULT_OK,
                com.luck.picture.lib.PictureSelector.putIntentResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media))));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        clicker.findViewById(R.id.btn_submit_small_click_photo_fragment).performClick();
        waitFor(() -> clicker.findViewById(R.id.layout_finish).isShown());
        assertTrue(server.received("score/UploadFile").get(0).body.contains("ZT_photo.png"));
        assertTrue(sent().stream().anyMatch(m -> m.contains("\"action\":\"click\"") && m.contains("\"content\":\"https://")));
    }

    // ---- 10.12 the legacy interactive classroom -------------------------------------------------

    @Test
    public void theLegacyClassroomSignsInWhenAskedAndAnswersWithItsButtons() throws Exception {
        StudentClickActivity clicker = open(StudentClickActivity.class);
        waitFor(() -> clicker.findViewById(R.id.btn_true).isShown());
        assertTrue(server.received("/q").get(0).host.equals("ws.example"));
        assertTrue(sent().contains("{\"action\":\"signin\",\"deviceId\":\"9003\"}"));
        assertEquals("判断题\nThe sky is blue.\n请作答", ((TextView) clicker.findViewById(R.id.tv_title)).getText().toString());

        clicker.findViewById(R.id.btn_true).performClick();
        waitFor(() -> clicker.findViewById(R.id.btn_b).isShown());
        assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"True\"}"));
        assertEquals(View.GONE, clicker.findViewById(R.id.btn_true).getVisibility());

        clicker.findViewById(R.id.btn_b).performClick();
        waitFor(() -> "本题已结束".equals(((TextView) clicker.findViewById(R.id.tv_title)).getText().toString()));
        assertTrue(sent().contains("{\"action\":\"click\",\"deviceId\":\"9003\",\"content\":\"B\"}"));
    }

    // ---- 10.11 review my past class lessons ------------------------------------------------------

    /** The next activity the app started, checked to be screen. */
    private static Intent started(Class<?> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(screen.getSimpleName() + " was not started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void myPastLessonsOpenTheirQuestionsAndEachAnswerCard() throws Exception {
        ClickShellListActivity lessons = open(ClickShellListActivity.class);
        View root = lessons.getWindow().getDecorView();
        waitFor(() -> findText(root, "七年级1班 阅读课") != null);
        assertTrue(server.received("api/clicker/GetPageStudentLessons").get(0).query.contains("userId=9003"));
        assertNotNull(findText(root, "错题 1"));

        tapRow(root, "七年级1班 英语课");
        Intent detailIntent = started(ClickDetailActivity.class);
        assertEquals(5101, detailIntent.getIntExtra("lessonId", 0));
        ClickDetailActivity detail = Robolectric.buildActivity(ClickDetailActivity.class, detailIntent).setup().get();
        View page = detail.getWindow().getDecorView();
        waitFor(() -> findText(page, "AI智评：Unit 1 课堂练习") != null);
        assertTrue(server.received("api/clicker/GetStudentLessonDetail").get(0).query.contains("lessonId=5101"));
        assertNotNull(findText(page, "师生互评：小组对话"));
        assertEquals("50%", ((TextView) detail.findViewById(R.id.tv_score)).getText().toString());

        tapRow(page, "2题");
        Intent question = started(ClickQuestionDetailActivity.class);
        assertEquals("AI智评", question.getStringExtra("title"));
        assertEquals(1, question.getIntExtra("position", -1));
        assertEquals("3,0", question.getStringExtra("stars"));
        assertTrue(question.getStringExtra("questionJson").contains("7102"));
    }
}

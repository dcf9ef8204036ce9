/*
 * Drives the app's homework, exam, picture-book and classroom screens under Robolectric, checking
 * both what they show and the requests that StandInServer records from them. Two tests build a
 * screen or dialog directly and inspect its views or the Intent it starts. The rest log in through
 * StartExample, reach the job by scripted taps, typing, picks and page bridge calls, and then wait
 * for the expected request, socket message or toast. Each test begins with StartExample.freshStart
 * in startServer. Screens built through open are kept in the static opened list so that
 * closeScreens can pause, stop and destroy them after the test.
 */
package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.FileShowActivity;
import com.ly.seventeen_shuoba.ui.activity.Type25SubmitActivity;
import com.ly.seventeen_shuoba.ui.activity.Type25WebActivity;
import com.ly.seventeen_shuoba.utils.X5WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Jobs 04.26-04.47 of part 04 (exam-viewing kinds, DIY homework, picture books and class tasks) on
 * the real screens, each opened with the Intent that its caller's own code builds, against the
 * stand-in server. A picked photo is the user's file, handed back the way PictureSelector hands it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeworkMoreTest {
    /**
     * Holds what StartExample.freshStart returns. The tests themselves reach the record of
     * received requests through StandInServer.get() or stand().
     */
    private StandInServer server;

    /**
     * Runs before every test, so each test starts from its own freshStart call rather than from
     * where the previous test left off.
     */
    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
    }

    /** Screens opened by a test, closed after it (they listen on EventBus, which outlives a test). */
    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /**
     * Runs after every test, including a failed one, so screens built by open are taken down
     * before the next test.
     */
    @After
    public void closeScreens() throws Exception {
        // Leaves no cached preferences of this test's application to the next test class.
        StartExample.freshPreferences();
        // Pause and stop share one try and destroy has its own, so a screen whose pause throws is
        // still destroyed.
        for (org.robolectric.android.controller.ActivityController<?> c : opened) {
            try {
                c.pause().stop();
            } catch (RuntimeException ignored) {
                // a player that the screen stops on pause has no receiver here
            }
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by its own code
            }
        }
        // The list is static, so without clearing it the next test would walk controllers that
        // were already destroyed.
        opened.clear();
    }

    /**
     * setup() takes the activity through create, start and resume with the given Intent, so its
     * extras reach onCreate exactly as a real start would deliver them. The controller is recorded
     * before anything else can fail, so closeScreens still reaches it. StartExample.settle is
     * called before the activity is returned.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        T activity = controller.get();
        StartExample.settle(Duration.ofSeconds(2));
        return activity;
    }

    /**
     * An explicit Intent aimed at the given screen class from the application context; callers add
     * the extras that the screen's real caller would put on it.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * performClick runs the click listener at once on the test thread; the settle afterwards comes
     * before the caller checks what the click caused.
     */
    private static void click(View view) throws InterruptedException {
        view.performClick();
        StartExample.settle(Duration.ofSeconds(2));
    }

    /** The calling screen (the app's callers are activities). */
    private static Activity host() {
        // This plain Activity is not added to opened, so closeScreens never pauses or destroys it.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Intent nextStarted() {
        // Robolectric keeps every startActivity call on the application's shadow. Each call here
        // takes the oldest Intent not yet taken and returns null once none are left, which is how
        // the option-picture test checks that nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String loadedUrl(X5WebView web) {
        // The X5WebView wraps an Android WebView, and Robolectric's shadow of that WebView
        // remembers the last URL passed to loadUrl.
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    // ---- 04.47 one part of a complex class question ---------------------------------------------

    private static int shownImage(View image) {
        // Robolectric's shadow drawable reports the resource id it was built from, so the star
        // checks compare that id against R.mipmap values instead of pixels.
        return shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /**
     * Builds the dialog with the same argument keys ComplexDialogFragment reads and hosts it in a
     * real FragmentActivity, because show needs a support FragmentManager.
     */
    @Test
    public void aPartOfAComplexClassQuestionShowsItsTextStarsAndPicture() throws Exception {
        // The host is one of the app's screens (ChoiceBarAdapter reads the app's screen stack).
        androidx.fragment.app.FragmentActivity screen = open(BigPicActivity.class,
                intent(BigPicActivity.class).putExtra("path", "https://oss.sample-school.example/banner/banner1.png"));
        // As ClickComplexQuestionFragment opens the second of three answered parts.
        com.ly.seventeen_shuoba.bean.ItemDetailBean.ListBean part = new com.ly.seventeen_shuoba.bean.ItemDetailBean.ListBean();
        // The id, text, image and audio path are chosen so that each one can be recognised later
        // in the dialog's views or in the Intent it starts.
        part.setId(812);
        part.setQuestionContent("Read the sentence: I like apples.");
        part.setQuestionImage("https://oss.sample-school.example/banner/banner2.png");
        part.setAudioPath("https://oss.sample-school.example/upload/answer812.mp3");
        // With starCount 2, the first two of the three star views are expected to show the yellow
        // image and the third the grey one.
        part.starCount = 2;
        com.ly.seventeen_shuoba.ui.dialogfragment.ComplexDialogFragment dialog =
                new com.ly.seventeen_shuoba.ui.dialogfragment.ComplexDialogFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putSerializable("data", part);
        // With position 1 and size 3, the rv_progress adapter is expected to hold one item per
        // part, which is three.
        args.putInt("position", 1);
        args.putInt("size", 3);
        dialog.setArguments(args);
        // A null tag is accepted by DialogFragment.show. The dialog is looked up later through
        // getDialog(), not by tag.
        dialog.show(screen.getSupportFragmentManager(), null);
        StartExample.settle(Duration.ofSeconds(1));

        // The dialog's views live in its own window, not the host activity's, so they are searched
        // from the dialog window's decor view.
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals("Read the sentence: I like apples.", ((TextView) root.findViewById(R.id.tv_content)).getText().toString().trim());
        assertEquals(3, ((RecyclerView) root.findViewById(R.id.rv_progress)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_star).getVisibility());
        assertEquals(R.mipmap.hw_star_yellow, shownImage(root.findViewById(R.id.iv_star1)));
        assertEquals(R.mipmap.hw_star_yellow, shownImage(root.findViewById(R.id.iv_star2)));
        assertEquals(R.mipmap.hw_star_grey, shownImage(root.findViewById(R.id.iv_star3)));
        assertEquals("no question audio, no speaker", View.GONE, root.findViewById(R.id.iv_laba).getVisibility());

        // Tapping the question picture is expected to start a screen whose "path" extra is the
        // part's questionImage.
        click(root.findViewById(R.id.iv_image));
        assertEquals("https://oss.sample-school.example/banner/banner2.png", nextStarted().getStringExtra("path"));
    }

    // ---- 04.32 option pictures: only "pic:" entries are shown, the position follows them --------

    @Test
    public void job04_32_anOptionPictureOpensFullScreenAndPagesBack() throws Exception {
        // Paper 7001's first reading question has picture options; the question's number opens them.
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1")
                .acts("tap:考试;tap:全卷;tap:2025 中考听说模拟一;tap:开始练习;tap:下一题;tap:1");
        // Taps the second bk_preview entry and expects the full-screen pager to label it 2 of 3.
        // The prev step then has to land on 1 of 3.
        start.act("tap:bk_preview#2").waitFor("2 / 3");
        start.act("tap:prev").waitFor("1 / 3");
    }

    /**
     * Calls OptionImagePreviewActivity.launch directly from a bare host activity and reads the
     * Intent it starts, without showing the preview screen.
     */
    @Test
    public void optionPicturesSkipTextEntriesAndKeepTheTappedPicture() throws Exception {
        Activity caller = host();
        // The only "pic:" entry has nothing after the prefix, and the test expects no screen to
        // start, so the following nextStarted sees null.
        com.ly.seventeen_shuoba.ui.activity.OptionImagePreviewActivity.launch(caller, java.util.Arrays.asList("A cat", "pic:"), 0);
        assertEquals("no picture, nothing opens", null, nextStarted());

        // The third option is the second picture.
        com.ly.seventeen_shuoba.ui.activity.OptionImagePreviewActivity.launch(caller, java.util.Arrays.asList("A cat",
                "pic:https://oss.sample-school.example/banner/banner1.png", "pic:https://oss.sample-school.example/banner/banner2.png"), 2);
        // Worked case: options [text, pic 1, pic 2] with tapped index 2. The text entry is
        // dropped, leaving the two addresses without their prefix, and the tapped picture becomes
        // index 1 of that list.
        Intent shown = nextStarted();
        assertEquals(java.util.Arrays.asList("https://oss.sample-school.example/banner/banner1.png",
                "https://oss.sample-school.example/banner/banner2.png"), shown.getStringArrayListExtra("option_images"));
        // The default of -1 keeps a missing extra from passing as position 0.
        assertEquals(1, shown.getIntExtra("option_image_position", -1));
    }

    // ==== Through the start: each job from the launcher by taps on what shows ====================

    private static final String PHOTO = "src/main/res/mipmap-xhdpi/vip_13.png";

    /** The desk student's homework list (作业 tab), tall enough that every row shows. */
    private static StartExample homeworkList() throws Exception {
        // Each homework job below starts here, then scrolls to its row by title before tapping
        // that row's 进入.
        return StartExample.loggedIn("360x2400", "desk_student", "desk1").acts("tap:作业");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_28_aDiyHomeworkFromTheListHandsInTextAndAPhoto() throws Exception {
        // The row is picked by its title after "@", so other rows on the list cannot be tapped by
        // mistake.
        StartExample start = homeworkList().swipeUpTo("Unit 4 画画我的家").act("tap:进入@Unit 4 画画我的家");
        start.waitFor("Draw your family and tell us about them.");
        // Nothing written or picked: the screen's own hint, nothing handed in.
        start.acts("tap:提交").waitFor("请同学完成作答后进行提交");
        // The empty hand-in must send nothing to DIYScore; the count is read right after the hint
        // appears.
        assertEquals(0, StandInServer.get().received("DIYScore").size());
        // Two photos picked, one deleted from the list: the other is handed in.
        start.acts("tap:确定;type:et_content=My family has three people.;tap:相册;pick:" + PHOTO + ";tap:相册;pick:" + PHOTO
                + ";tap:删除#1;tap:提交;tap:确认完成");
        // finishHomework is waited for because it comes after the DIYScore post, so by then the
        // DIYScore body the next lines read is there.
        start.waitUntil("the hand-in", () -> !StandInServer.get().received("finishHomework").isEmpty());
        // The body is form-encoded, so it is URL-decoded before searching for the typed sentence
        // and the homework id.
        String handedIn = java.net.URLDecoder.decode(StandInServer.get().received("DIYScore").get(0).body, "UTF-8");
        assertTrue(handedIn, handedIn.contains("My family has three people.") && handedIn.contains("homeworkId=7102"));
        // Counts ".png" by splitting. A body with one ".png" followed by more text splits into two
        // parts, so 2 − 1 = 1. Two handed-in photos would give 2.
        assertEquals(handedIn, 1, handedIn.split("\\.png").length - 1);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_28_aVideoRecitationUploadsTheRecordedVideoAndHandsItIn() throws Exception {
        // Files.write creates the file but not its folder, so this relies on target/ existing and
        // throws NoSuchFileException if it does not.
        java.nio.file.Files.write(java.nio.file.Paths.get("target/recitation.mp4"), new byte[2048]); // what the camera recorded
        StartExample start = homeworkList().swipeUpTo("Spring 视频背诵").act("tap:进入@Spring 视频背诵");
        start.waitFor("Recite the poem 'Spring' on video.").acts("tap:录视频;pick:target/recitation.mp4;tap:提交;tap:确认完成");
        start.waitUntil("the hand-in", () -> !StandInServer.get().received("finishHomework").isEmpty());
        String scored = StandInServer.get().received("VideoRecitationScore").get(0).body;
        // This body is JSON, unlike the form-encoded DIY hand-in, so the id is matched with its
        // quotes and the recorded file only by its ".mp4" ending.
        assertTrue(scored, scored.contains("\"homeworkid\":\"7201\"") && scored.contains(".mp4"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_30_aPhotoDiyHomeworkFromTheListUploadsThePhotoAndHandsItIn() throws Exception {
        StartExample start = homeworkList().swipeUpTo("Unit 5 拍拍英语笔记").act("tap:进入@Unit 5 拍拍英语笔记");
        start.waitFor("图片答题作业");
        // Opens the recorder control, chooses the album, picks PHOTO and submits; exactly one
        // upload must follow.
        start.acts("tap:iv_recoder;tap:从相册选择;pick:" + PHOTO + ";tap:提交");
        start.waitUntil("the hand-in", () -> !StandInServer.get().received("finishHomework").isEmpty());
        assertEquals(1, StandInServer.get().received("score/UploadFile").size());
        // finishHomework is form-encoded here too, so the id is matched as "homeworkId=".
        assertTrue(StandInServer.get().received("finishHomework").get(0).body.contains("homeworkId=2101"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_41_aType25TaskFromTheListAsksForAPhotoBeforeHandingIn() throws Exception {
        StartExample start = homeworkList().swipeUpTo("Unit 2 worksheet").act("tap:进入@Unit 2 worksheet");
        // The Type25 task opens on Type25SubmitActivity, and steps are only sent once it is on
        // top.
        start.waitUntil("the submit screen", () -> start.top() instanceof Type25SubmitActivity);
        start.acts("tap:tv_submit");
        // Submitting without a photo must show this toast and upload nothing.
        assertEquals("请拍照上传~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, StandInServer.get().received("Upload/Res").size());
        // Opening the screen alone has already fetched the task's question by its WsId.
        assertTrue(StandInServer.get().received("WisdomScoreRes/QuestionAnswer").get(0).query.contains("WsId=2501"));
        start.acts("tap:fiv;tap:从相册选择;pick:" + PHOTO + ";tap:tv_submit");
        start.waitUntil("the hand-in", () -> !StandInServer.get().received("WisdomScoreRelation/Submit").isEmpty());
        String handedIn = StandInServer.get().received("WisdomScoreRelation/Submit").get(0).body;
        // String.matches needs the whole body to match, hence the leading and trailing ".*". The
        // url must be an upload address whose file name is digits ending in .png. The wsId is
        // matched as an unquoted number.
        assertTrue(handedIn, handedIn.contains("\"wsId\":2501") && handedIn.matches(".*\"url\":\"https://oss.sample-school.example/upload/\\d+\\.png\".*"));
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_42_aFinishedType25TaskFromTheListShowsItsPage() throws Exception {
        // 已完成 switches to finished homework, where this task's row offers tv_read_or_go instead of
        // 进入.
        StartExample start = homeworkList().acts("tap:已完成");
        start.swipeUpTo("Unit 1 worksheet");
        start.acts("tap:tv_read_or_go@Unit 1 worksheet");
        start.waitUntil("the task's page", () -> start.top() instanceof Type25WebActivity);
        // The finished task loads its page address straight into wb_view; the expected address is
        // the one StandInServer's data leads to.
        assertEquals("https://h5.app.example/ws/sques/2502/9003", loadedUrl(start.top().findViewById(R.id.wb_view)));
        // 04.32: the handed-in answers, a picture of them full screen.
        start.act("tap:查看作答");
        // Waits until rv_answer has laid out two rows, meaning both handed-in answers arrived,
        // before tapping one.
        start.waitUntil("the handed-in answers", () -> start.top() instanceof Type25SubmitActivity
                && ((RecyclerView) start.top().findViewById(R.id.rv_answer)).getChildCount() == 2);
        assertFalse("a handed-in task offers no 提交", start.shows("提交"));
        // Tapping rv_answer is expected to open BigPicActivity with one of the answer pictures as
        // its "path".
        start.act("tap:rv_answer");
        start.waitUntil("the picture full screen", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.BigPicActivity);
        assertTrue(start.top().getIntent().getStringExtra("path").startsWith("https://oss.sample-school.example/"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_29_aClassmatesDiyAnswerFromTheRankShowsItsComments() throws Exception {
        StartExample start = homeworkList().acts("tap:已完成");
        start.swipeUpTo("Unit 3 My family 多模态");
        // 查看#1 opens the first classmate's answer from that homework's ranking.
        start.acts("tap:排行榜@Unit 3 My family 多模态;tap:查看#1");
        start.waitFor("My family has five people.");
        // The question is fetched for the classmate being viewed, so its body carries the
        // classmate's userId.
        assertTrue(StandInServer.get().received("GetDIYHomeworkQuestion").get(0).body.contains("userId=9011"));
        // A voice comment on 李明's answer: recorded, uploaded, kept.
        start.acts("tap:开始录音;wait:2;tap:结束录音").waitFor("我对李明同学的评价音频");
        // URL-decoded for the same reason as the DIY hand-in; it must name the homework, the
        // classmate being commented on and an .mp3 file.
        String comment = java.net.URLDecoder.decode(StandInServer.get().received("SeeStudentDIYHomework/Comment").get(0).body, "UTF-8");
        assertTrue(comment, comment.contains("HomeworkId=7101") && comment.contains("CommentUserId=9011") && comment.contains(".mp3"));
        start.acts("tap:查看评价");
        // Waits for the comment list request, whose query names the same classmate.
        start.waitUntil("the comments", () -> !StandInServer.get().received("GetStudentCommentList").isEmpty());
        assertTrue(StandInServer.get().received("GetStudentCommentList").get(0).query.contains("CommentUserId=9011"));
        // A comment plays (the phone's player is handed the comment's recording).
        java.util.List<org.robolectric.shadows.util.DataSource> played = new java.util.ArrayList<>();
        // Robolectric's ShadowMediaPlayer needs media info for any data source it is given. This
        // provider records every source and reports a 3000 ms length with no preparation delay, so
        // playback can start.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        // Taps the first comment's audio row. The list of played sources must then contain that
        // comment's recording, compared through DataSource equality.
        start.act("tap:ll_audio#1");
        assertTrue(played.contains(org.robolectric.shadows.util.DataSource.toDataSource("https://oss.sample-school.example/diy/comment1.mp3")));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_34_aPlansTeachingVideoShowsAboveItsExercises() throws Exception {
        // Opens the plan's teaching-video course from the desk student's picture-book entry.
        StartExample start = StartExample.loggedIn("800x1280", "desk_student", "desk1")
                .acts("tap:ll_top_picture_book;tap:十二月视频课;tap:item_today_study_dk");
        // Waits for the video player view as well as the screen, since the video part is shown
        // above the exercises.
        start.waitUntil("the teaching video", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.PdfHomeworkActivity
                && start.top().findViewById(R.id.videoPlayer) != null);
        assertTrue(start.shows("视频作业") && start.shows("Read the story"));
        // Opening the screen must request the teaching video exactly once.
        assertEquals(1, StandInServer.get().received("Easy/TeachingVideo/503").size());
        // Watched to its end (the player asks before it uses the mobile network): the video counts as seen.
        start.acts("tap:start;tap:Resume;wait:4");
        // Once playback has run to its end, the read record is posted with the logged-in user's id
        // as a JSON string.
        assertTrue(stand().received("Easy/TeachingVideoUserRead").get(0).body.contains("\"userId\":\"9003\""));
    }

    private static StandInServer stand() {
        // Short form of StandInServer.get(), used by the later tests.
        return StandInServer.get();
    }

    /** What the shown web page's script was last handed (Android's WebView inside the X5 view). */
    private static String pageGot(StartExample start, int webId) {
        // Robolectric's WebView shadow keeps the last string passed to evaluateJavascript, so each
        // bridge reply can be checked after the page call that asked for it.
        return shadowOf((android.webkit.WebView) ((X5WebView) start.top().findViewById(webId)).getView()).getLastEvaluatedJavascript();
    }

    /** A paper of the 考试 tab (class_student), its detail's 开始练习 tapped. */
    private static StartExample examPaper(String size, String title) throws Exception {
        // Waits for ExamDetailActivity before tapping 开始练习, so the tap cannot reach the list
        // screen.
        StartExample start = StartExample.loggedIn(size, "class_student", "student1").acts("tap:考试;tap:" + title);
        start.waitUntil("the exam detail", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity);
        return start.acts("tap:开始练习");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_44_aSummaryCompletionPaperHandsThePagesAnswersIn() throws Exception {
        // The test needs a 360x1400 screen.
        StartExample start = examPaper("360x1400", "Unit 4 概要填空");
        start.waitUntil("the summary page", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.SummaryCompletionExamActivity);
        // One attempt: the screen takes the turn it asks for without being made anew.
        assertEquals(1, stand().received("Easy/StudentExam").stream().filter(r -> r.method.equals("POST")).count());
        // The "page:" step names a bridge method of the web page; the screen's reply is read back
        // with pageGot.
        start.act("page:App.getQuestionData");
        String ready = pageGot(start, R.id.webView);
        // The reply must call onPageReady and carry both sub-question ids of the paper.
        assertTrue(ready, ready.startsWith("javascript:window.onPageReady(") && ready.contains("9801") && ready.contains("9901"));
        // Saves one answer for each of two questions; each question is expected to produce its own
        // score request, then one PUT to Submit.
        start.act("page:App.saveUserAnswer=[{\"QuestionId\":98,\"SubQuestionList\":[{\"SubQuestionId\":9801,\"UserAnswer\":\"happy\"}]},"
                + "{\"QuestionId\":99,\"SubQuestionList\":[{\"SubQuestionId\":9901,\"UserAnswer\":\"tall\"}]}]");
        List<StandInServer.Received> answers = stand().received("StudentQuestionScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("happy") && answers.get(0).body.contains("9801"));
        assertEquals("PUT", stand().received("/Submit").get(0).method);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_45_aReadingCompositePaperTakesAPhotoAnswerAndSubmits() throws Exception {
        StartExample start = examPaper("360x1400", "Unit 5 阅读综合");
        start.waitUntil("the reading page", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.ReadingCompositeExamActivity);
        // One attempt: the screen takes the turn it asks for without being made anew.
        assertEquals(1, stand().received("Easy/StudentExam").stream().filter(r -> r.method.equals("POST")).count());
        // The page asks for the paper through the ReadingCompositeNative bridge; the reply must
        // name the photo question 8802.
        start.act("page:ReadingCompositeNative.getReadingCompositeData={}");
        String data = pageGot(start, R.id.webview);
        assertTrue(data, data.startsWith("javascript:window.onReadingCompositeDataReady(") && data.contains("8802"));
        // The page asks for a photo of the written answer; the student picks one.
        start.acts("page:ReadingCompositeNative.openCamera={\"questionId\":8802};tap:从相册选择;pick:" + PHOTO);
        start.waitUntil("the photo's address handed to the page", () -> pageGot(start, R.id.webview).startsWith("javascript:window.saveImage({imageUrl:'https://"));
        // Two answers, one chosen letter and one photo answer, must produce two score requests;
        // the first carries question 8801 with "B".
        start.act("page:ReadingCompositeNative.submitReadingCompositeAnswers="
                + "{\"answers\":[{\"questionId\":8801,\"answer\":\"B\"},{\"questionId\":8802,\"answer\":\"photo\"}]}");
        List<StandInServer.Received> answers = stand().received("StudentQuestionScore");
        assertEquals(2, answers.size());
        assertTrue(answers.get(0).body, answers.get(0).body.contains("8801") && answers.get(0).body.contains("\"B\""));
        assertEquals("PUT", stand().received("/Submit").get(0).method);
    }

    /** What the translation page itself posts for an answer (the page saves its answers). */
    private static void pageSavesAnswer(int studentExamId, int questionId, String answer) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection)
                new java.net.URL("https://gateway.sample-school.example/Easy/StudentQuestionScore").openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json");
        post.getOutputStream().write(("{\"studentExamId\":" + studentExamId + ",\"bigQuestionId\":77,\"questionId\":" + questionId
                + ",\"answerContent\":\"" + answer + "\",\"questionScore\":0}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // getResponseCode sends the body and waits for the status; anything but 200 fails the test
        // before it goes on.
        assertEquals(200, post.getResponseCode());
        post.disconnect();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_43_aTranslationExamSubmitsOnceThePageSavedTheAnswers() throws Exception {
        StartExample start = homeworkList().swipeUpTo("Unit 6 翻译练习").act("tap:进入@Unit 6 翻译练习");
        start.waitUntil("the exam detail", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.ExamDetailActivity);
        start.acts("tap:开始练习");
        start.waitUntil("the translation page", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.TranslationExamActivity);
        // One attempt: the screen takes the turn it asks for without being made anew.
        assertEquals(1, stand().received("Easy/StudentExam").stream().filter(r -> r.method.equals("POST")).count());
        // Starting the translation exam also creates an AI use record whose body holds the
        // translate path for big question 77.
        assertTrue(stand().received("AiTools/AiUseRecord/Create").get(0).body.contains("translate/77/"));
        String page = loadedUrl(start.top().findViewById(R.id.webview));
        // The attempt id is the last path segment of the loaded page. For example, an address
        // ending in "/1234" gives 1234; a trailing slash or query would make parseInt throw.
        int studentExamId = Integer.parseInt(page.substring(page.lastIndexOf('/') + 1));
        start.act("page:AndroidWebView.initStudentInfo");
        String info = pageGot(start, R.id.webview);
        // Unlike most replies in this class, this one has no "javascript:" prefix, and it must
        // carry an aiUseRecordId.
        assertTrue(info, info.startsWith("window.initStudentInfo(") && info.contains("aiUseRecordId"));
        // Ending before the page saved the answer: the screen's own message, nothing submitted.
        start.act("page:AndroidWebView.endExam");
        assertEquals("答案未上传成功，请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stand().received("/Submit").size());
        // Posts the answer as the page would, so the second endExam finds a saved answer.
        pageSavesAnswer(studentExamId, 7701, "我喜欢苹果");
        start.act("page:AndroidWebView.endExam");
        // The Submit path must end in the attempt id parsed from the page address.
        assertTrue(stand().received("/Submit").get(0).path.endsWith("/" + studentExamId + "/Submit"));
    }

    /** The phone's classroom (我的 → 贝壳明细 → 进入课堂): the lesson of the login's first class pushes its question. */
    private static StartExample classroom(String user) throws Exception {
        // The steps scroll twice to reach 贝壳明细 on 我的 before entering the classroom.
        return StartExample.loggedIn("", user, "student1").acts("tap:我的;swipe:up;swipe:up;tap:贝壳明细;tap:进入课堂");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_40_anHtmlClassQuestionGetsItsDataAndClosesOnSubmit() throws Exception {
        // The login decides which question the lesson pushes; this one opens
        // HtmlInteractionAnswerActivity.
        StartExample start = classroom("class75_student");
        start.waitUntil("the task's page", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.HtmlInteractionAnswerActivity);
        start.act("page:AndroidWebView.initData");
        String data = pageGot(start, R.id.mWebView);
        // The data is JSON placed inside a quoted argument, so its quotes show up
        // backslash-escaped; the Java literal matches a backslash followed by a quote.
        assertTrue(data, data.startsWith("window.initQuestionData(") && data.contains("\\\"StudentId\\\":9075"));
        start.act("page:AndroidWebView.getRecordPermission");
        // Asking for recording permission must get canRecord(true) back from the screen.
        assertEquals("javascript:window.canRecord(true)", pageGot(start, R.id.mWebView));
        start.act("page:AndroidWebView.submitSuccess");
        // submitSuccess must close the page, and the socket must then send a click message with
        // this student's device id.
        start.waitUntil("the page closed", () -> !(start.top() instanceof com.ly.seventeen_shuoba.ui.activity.HtmlInteractionAnswerActivity));
        start.waitUntil("the teacher hears it", () -> socketSent().contains("{\"action\":\"click\",\"deviceId\":\"9075\"}"));
    }

    /** The messages the app sent over the classroom socket. */
    private static List<String> socketSent() {
        // Of the requests recorded under "/q", only those with method "WS" are socket messages;
        // their bodies are the sent texts.
        return stand().received("/q").stream().filter(r -> r.method.equals("WS")).map(r -> r.body).collect(java.util.stream.Collectors.toList());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_38_aDrawingWithAVoiceNoteHandsInBothFiles() throws Exception {
        StartExample start = classroom("class91_student");
        start.waitUntil("the drawing screen", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.DrawHorizontalActivity);
        // Records a voice note and submits, which must upload two files: first the .mp3, then the
        // .jpg, in that order.
        start.waitFor("创意画话").acts("tap:iv_record;tap:提交");
        start.waitUntil("both files", () -> stand().received("score/UploadFile").size() == 2);
        List<StandInServer.Received> uploads = stand().received("score/UploadFile");
        assertTrue(uploads.get(0).body, uploads.get(0).body.contains(".mp3"));
        assertTrue(uploads.get(1).body, uploads.get(1).body.contains(".jpg"));
        // After both uploads the drawing screen must return to DemoActivity.
        start.waitUntil("back in the classroom", () -> start.top() instanceof com.ly.seventeen_shuoba.ui.activity.DemoActivity);
        // the classroom hands the drawing and the voice on to the teacher: "picture|voice"
        start.waitUntil("the answer sent", () -> socketSent().stream().anyMatch(m -> m.matches(
                "\\{\"action\":\"click\",\"deviceId\":\"9091\",\"content\":\"https://[^|\"]+\\|https://[^|\"]+\"}")));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_39_aClassmatesWritingShowsWhatChangedAndOpensTheRubric() throws Exception {
        StartExample start = classroom("class92_student").waitFor("请完成对Tom同学的评价");
        // The shown sentence keeps both the crossed-out and the new word, which is how the draft's
        // change appears.
        assertTrue(start.shows("My mother is a kind nurse. She work works in a big hospital."));
        String asked = stand().received("TeachWriting/GetStudentWritingDrafts").get(0).query;
        // The drafts are asked for by lesson detail, the classmate's student id and the question
        // id.
        assertTrue(asked, asked.contains("lessonDetailId=77") && asked.contains("studentId=3002") && asked.contains("questionId=61"));
        start.act("tap:去评价");
        // The rubric is a dialog fragment, so the check looks at the top screen's support
        // fragments instead of its views.
        start.waitUntil("the rubric", () -> ((androidx.fragment.app.FragmentActivity) start.top()).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f instanceof com.ly.seventeen_shuoba.ui.fragment.ClickCommentDialogFragment));
        // 是 for the first point; the rubric scrolls to the second (否), 提交 stays on the screen
        start.acts("tap:是#1;swipe:up:rv_comment;tap:否#2;tap:提交");
        // The socket message must carry a comment of "AB" for the two rubric answers, next to an
        // https content address.
        start.waitUntil("the comment sent", () -> socketSent().stream().anyMatch(m -> m.startsWith("{\"action\":\"click\",\"deviceId\":\"9092\",\"content\":\"https://")
                && m.contains("\"comment\":\"AB\"")));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_26_27_typedAndDraggedBlanksAreUploaded() throws Exception {
        // Fill in the blanks needs to be shown before any step is sent.
        StartExample start = examPaper("800x1280", "Unit 3 视听填空练习").waitFor("Fill in the blanks");
        // One attempt: the screen takes the turn it asks for without being made anew.
        assertEquals(1, stand().received("Easy/StudentExam").stream().filter(r -> r.method.equals("POST")).count());
        // Types into the first two answer blanks; the first typed answer must be uploaded under
        // question 9601.
        start.acts("type:tv_answerContent#1=am;type:tv_answerContent#2=is");
        start.waitUntil("the first answer", () -> !stand().received("StudentQuestionScore").isEmpty());
        String sent = stand().received("StudentQuestionScore").get(0).body;
        assertTrue(sent, sent.contains("9601") && sent.contains("am"));
        // The text must then show both typed words in their blanks.
        assertTrue(start.shows("I am a student. She is my sister."));
        // 04.27: the next page; a word dragged onto the text's first blank fills it and is uploaded.
        start.act("tap:下一题").waitFor("Put each word in its blank.").act("drag:am>___#1");
        start.waitUntil("the dropped word", () -> stand().received("StudentQuestionScore").stream()
                .anyMatch(r -> r.body.contains("\"questionId\":9701") && r.body.contains("\"answerContent\":\"A\"")));
    }

    /** A picture book of the library (学习 → 绘本), its exercises (写作业). */
    private static StartExample pictureBookHomework() throws Exception {
        // The library is reached through the page's pushToSubModule bridge call with 6 rather than
        // by a tap.
        StartExample start = StartExample.loggedIn("", "class_student", "student1")
                .acts("tap:学习;page:AndroidWebView.pushToSubModule=6").waitFor("The Little Red Hen");
        // 去阅读#1 opens the first book, and 写作业 its exercises.
        return start.acts("tap:去阅读#1;tap:写作业").waitFor("Read the story");
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_35_aRecordedPictureBookExerciseIsUploadedAndSubmitted() throws Exception {
        StartExample start = pictureBookHomework().act("tap:Read page 1 aloud").waitFor("录制音频作业");
        // 提交 must not show until a recording exists; 创建时间 shows once one is saved.
        assertFalse("no 提交 before a recording", start.shows("提交"));
        start.acts("tap:iv_recoder;tap:iv_recoding").waitFor("创建时间");
        start.act("tap:提交");
        start.waitUntil("the submit", () -> !stand().received("/Submit").isEmpty());
        assertTrue(stand().received("score/UploadFile").get(0).body.contains(".mp3"));
        // The Submit path must name a PictureBookExerciseExam id of four digits starting with 5.
        assertTrue(stand().received("/Submit").get(0).path.matches(".*/Easy/PictureBookExerciseExam/5\\d{3}/Submit"));
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_36_aReadingExerciseUploadsEachChoiceAndSubmits() throws Exception {
        StartExample start = pictureBookHomework().act("tap:Read the story").waitFor("读一读，选一选");
        // After 1 is tapped, the two answers are tapped without a step to the next question.
        start.acts("tap:1;tap:The hen;tap:Help;tap:提交"); // the answer panel goes on to question 2 by itself
        start.waitUntil("the submit", () -> !stand().received("/Submit").isEmpty());
        // The second recorded request under this name must carry answer "B".
        assertTrue(stand().received("Easy/PictureBookExerciseExam").get(1).body.contains("\"B\""));
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_33_aPictureBookListsItsSentencesAndScoresAFollowRead() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1")
                .acts("tap:学习;page:AndroidWebView.pushToSubModule=6").waitFor("The Little Red Hen");
        start.act("tap:去阅读#1").waitFor("The little red hen found some wheat.");
        // Opening the book must fetch its content for the logged-in user.
        assertTrue(stand().received("Easy/PictureBookContent").get(0).query.contains("UserId=9002"));
        // Switches to follow-read mode, starts recording and waits 7 seconds before checking for
        // the score.
        start.acts("tap:跟读模式;tap:pdf_iv_luyin;wait:7");
        start.waitUntil("the score", () -> !stand().received("Easy/PictureBookExam").isEmpty());
        // The scoring request must carry the sentence being read.
        assertTrue(stand().received("score/scoreone").get(0).body.contains("The little red hen found some wheat."));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_31_aClassmatesAttachmentOpensInThePage() throws Exception {
        StartExample start = homeworkList().acts("tap:已完成");
        start.swipeUpTo("Unit 3 My family 多模态");
        start.acts("tap:排行榜@Unit 3 My family 多模态;tap:查看#1").waitFor("My family has five people.");
        // The answer's picture must open FileShowActivity with its address loaded into web_view.
        start.act("tap:contentImage");
        start.waitUntil("the attachment", () -> start.top() instanceof FileShowActivity);
        assertEquals("https://oss.sample-school.example/banner/banner1.png", loadedUrl(start.top().findViewById(R.id.web_view)));
        // The answer's video opens in the player, not the loading screen.
        start.acts("tap:iv_back;tap:family");
        start.waitUntil("the video attachment", () -> start.top() instanceof FileShowActivity
                && start.top().findViewById(R.id.jz_player).isShown());
        assertEquals("https://oss.sample-school.example/video/family.mp4", start.top().getIntent().getStringExtra("path"));
    }

    private static boolean keyboardShown(StartExample start) {
        // Only a KeyboardDialogFragment still added counts, so a closed keyboard reads as not
        // shown.
        return ((androidx.fragment.app.FragmentActivity) start.top()).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.KeyboardDialogFragment && f.isAdded());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_46_aFormulaTypedOnTheKeyboardBecomesTheAnswer() throws Exception {
        // Reaches the 2026-12-05 entry in the easy mode of the wrong-question book.
        StartExample start = StartExample.loggedIn("", "class_student", "student1").acts("tap:错题本;tap:tv_start;tap:tv_easy;tap:2026-12-05#1");
        start.waitFor("期中考试 第9题").swipeUpTo("公式键盘").act("tap:公式键盘");
        start.waitUntil("the formula keyboard", () -> keyboardShown(start));
        // saveMathFormula hands the typed formula back; the keyboard must close and the answer be
        // kept.
        start.act("page:AndroidWebView.saveMathFormula={\"detail\":\"x^2+1\"}");
        start.waitUntil("the keyboard closed", () -> !keyboardShown(start));
        // Swipes down at most four times until "check" shows; if it still does not, the later tap
        // is what fails.
        for (int i = 0; i < 4 && !start.shows("check"); i++) {
            start.act("swipe:down");
        }
        java.util.List<com.ly.seventeen_shuoba.bean.EasyWrongDetailBean.DataBean> question =
                org.robolectric.util.ReflectionHelpers.getField(start.top(), "questionList");
        assertEquals("x^2+1", question.get(0).localAnswer);
        // The code checks a formula answer on the device (only type 7 is scored by the server): no hint to answer first.
        start.act("tap:check");
        // ShadowToast gives null when no toast was shown, and null also passes this check.
        assertTrue(!"请作答后check答案~".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_30_anAudioDiyHomeworkUploadsTheRecordingAndHandsItIn() throws Exception {
        StartExample start = homeworkList().swipeUpTo("Unit 5 周末口语录音").act("tap:进入@Unit 5 周末口语录音");
        start.waitFor("Tell us about your weekend.").acts("tap:iv_recoder;tap:结束录音;tap:提交");
        start.waitUntil("the hand-in", () -> !StandInServer.get().received("finishHomework").isEmpty());
        assertTrue(StandInServer.get().received("score/UploadFile").get(0).body.contains(".mp3"));
        String handedIn = java.net.URLDecoder.decode(StandInServer.get().received("DIYScore").get(0).body, "UTF-8");
        // The form-encoded hand-in must name question 1902 and an audio path under the upload
        // address.
        assertTrue(handedIn, handedIn.contains("questionId=1902") && handedIn.contains("audioPath=https://oss.sample-school.example/upload/file"));
    }

    /** Job 04.30: the recording's progress bar, moved before the recording was ever played, only moves. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void job04_30_theRecordingsProgressBarMovesBeforeItIsPlayed() throws Exception {
        StartExample start = homeworkList().swipeUpTo("Unit 5 周末口语录音").act("tap:进入@Unit 5 周末口语录音");
        // Records, stops, then taps the seek bar before playing; the bar's progress must become
        // greater than 0.
        start.waitFor("Tell us about your weekend.").acts("tap:iv_recoder;tap:结束录音;tap:sb_progress");
        assertTrue(((android.widget.SeekBar) start.top().findViewById(R.id.sb_progress)).getProgress() > 0);
    }
}

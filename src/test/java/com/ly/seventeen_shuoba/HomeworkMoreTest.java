package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ly.seventeen_shuoba.ui.activity.BigPicActivity;
import com.ly.seventeen_shuoba.ui.activity.FileShowActivity;
import com.ly.seventeen_shuoba.ui.activity.NewDiyActivity;
import com.ly.seventeen_shuoba.ui.activity.Type25SubmitActivity;
import com.ly.seventeen_shuoba.ui.activity.Type25WebActivity;
import com.ly.seventeen_shuoba.utils.X5WebView;

import pl.droidsonroids.gif.GifImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import stubs.server.StandInServer;

/**
 * Jobs 04.26-04.47 of part 04 (exam-viewing kinds, DIY homework, picture books and class tasks) on
 * the real screens, each opened with the Intent that its caller's own code builds, against the
 * stand-in server. A picked photo is the user's file, handed back the way PictureSelector hands it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "pl.droidsonroids.gif", shadows = HomeworkMoreTest.ShadowGifImageView.class)
public class HomeworkMoreTest {
    /**
     * android-gif-drawable decodes in a native library that has no build for the host JVM: a
     * resource set on a GifImageView is shown as a still picture, as a plain ImageView shows it.
     */
    @Implements(value = GifImageView.class, isInAndroidSdk = false)
    public static class ShadowGifImageView extends ShadowView {
        @RealObject
        private GifImageView real;

        @Implementation
        protected void setImageResource(int resId) {
            real.setImageDrawable(real.getContext().getDrawable(resId));
        }
    }

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start();
        server.clearReceived();
        StartExample.freshPreferences();
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        return activity;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static void click(View view) throws InterruptedException {
        view.performClick();
        StartExample.settle(Duration.ofSeconds(2));
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
    }

    /** The calling screen (the app's callers are activities). */
    private static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String loadedUrl(X5WebView web) {
        return shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl();
    }

    /** The root view of the dialog fragment of the given type that the screen shows. */
    private static View dialogOf(androidx.fragment.app.FragmentActivity screen, Class<?> type) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return ((androidx.fragment.app.DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** A photo of the user's, as the picker hands it back (compressed copy in the app's cache). */
    private static LocalMedia userPhoto(String name) throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(new File("stubs/server/data/oss.sample-school.example/banner/banner1.png").toPath(), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setCompressPath(photo.getAbsolutePath());
        media.setCompressed(true);
        media.setMimeType("image/png");
        return media;
    }

    /** Answers the picker that the screen started last with the given media. */
    private static void pick(Activity screen, List<LocalMedia> media) throws InterruptedException {
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(media)));
        StartExample.settle(Duration.ofSeconds(1));
    }

    // ---- 04.32 pictures full screen ------------------------------------------------------------

    @Test
    public void aPictureOpensFullScreenAndATapClosesIt() throws Exception {
        BigPicActivity.show(host(), "");
        assertEquals("an empty path opens nothing", null, nextStarted());
        BigPicActivity.show(host(), "https://oss.sample-school.example/banner/banner1.png");
        Intent shown = nextStarted();
        BigPicActivity big = open(BigPicActivity.class, shown);
        assertEquals("https://oss.sample-school.example/banner/banner1.png", big.getIntent().getStringExtra("path"));
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.ly.seventeen_shuoba.bean.ClickEndEvent());
        assertTrue(big.isFinishing());
    }

    // ---- 04.31 preview an attachment -------------------------------------------------------------

    @Test
    public void anAttachmentOpensInThePlayerOrThePage() throws Exception {
        FileShowActivity.start(host(), "https://oss.sample-school.example/banner/banner1.png", false);
        FileShowActivity page = open(FileShowActivity.class, nextStarted());
        X5WebView web = page.findViewById(R.id.web_view);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.jz_player).getVisibility());
        assertEquals("https://oss.sample-school.example/banner/banner1.png", loadedUrl(web));

        FileShowActivity.start(host(), "https://oss.sample-school.example/视频/clip.mp4", true);
        FileShowActivity video = open(FileShowActivity.class, nextStarted());
        assertEquals(View.VISIBLE, video.findViewById(R.id.jz_player).getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.web_view).getVisibility());
    }

    // ---- 04.41 hand in type-25 answer photos; 04.42 view the finished task ---------------------

    @Test
    public void type25AnswerPhotosAreUploadedAndHandedIn() throws Exception {
        StartExample.freshPreferences();
        com.ly.seventeen_shuoba.utils.SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "3001");
        Type25SubmitActivity.start(host(), 2501, "Unit 2 worksheet", false);
        Type25SubmitActivity submit = open(Type25SubmitActivity.class, nextStarted());
        String query = server.received("WisdomScoreRes/QuestionAnswer").get(0).query;
        assertTrue(query, query.contains("WsId=2501") && query.contains("StudentId=3001"));
        RecyclerView questions = submit.findViewById(R.id.rv_topic);
        layOut(questions);
        assertEquals(2, questions.getChildCount());

        // Nothing picked: the screen's own hint, no request.
        click(submit.findViewById(R.id.tv_submit));
        assertEquals("请拍照上传~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.received("Upload/Res").size());

        RecyclerView answers = submit.findViewById(R.id.rv_answer);
        layOut(answers);
        click(answers.getChildAt(0).findViewById(R.id.fiv));
        click(dialogOf(submit, com.ly.seventeen_shuoba.ui.dialogfragment.PictureFragment.class).findViewById(R.id.btn_album));
        pick(submit, java.util.Arrays.asList(userPhoto("answer1.png"), userPhoto("answer2.png")));

        click(submit.findViewById(R.id.tv_submit));
        assertEquals(2, server.received("Upload/Res").size());
        StandInServer.Received handedIn = server.received("WisdomScoreRelation/Submit").get(0);
        assertTrue(handedIn.body, handedIn.body.contains("\"wsId\":2501"));
        assertTrue(handedIn.body, handedIn.body.contains("upload/1.png") && handedIn.body.contains("upload/2.png"));
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(submit.isFinishing());
    }

    @Test
    public void aFinishedType25TaskShowsItsPageAndTheHandedInAnswers() throws Exception {
        com.ly.seventeen_shuoba.utils.SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "3001");
        Type25WebActivity.start(host(), 2501, "Unit 2 worksheet");
        Type25WebActivity web = open(Type25WebActivity.class, nextStarted());
        assertEquals("Unit 2 worksheet", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://h5.app.example/ws/sques/2501/3001", loadedUrl(web.findViewById(R.id.wb_view)));

        click(web.findViewById(R.id.tv_look));
        Intent look = nextStarted();
        assertTrue(look.getBooleanExtra("isLook", false));
        Type25SubmitActivity answers = open(Type25SubmitActivity.class, look);
        assertEquals(View.GONE, answers.findViewById(R.id.ll_submit).getVisibility());
        RecyclerView handedIn = answers.findViewById(R.id.rv_answer);
        layOut(handedIn);
        assertEquals(2, handedIn.getChildCount());
        click(handedIn.getChildAt(0));
        assertEquals("https://oss.sample-school.example/banner/banner2.png", nextStarted().getStringExtra("path"));
    }

    // ---- 04.28 DIY homework: hand in text plus files -------------------------------------------

    @Test
    public void aDiyHomeworkHandsInTheTextAndThePickedPhoto() throws Exception {
        com.ly.seventeen_shuoba.utils.SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "3011");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewDiyActivity.launch(host(), 7101, "71");
        NewDiyActivity diy = open(NewDiyActivity.class, nextStarted());
        String asked = server.received("GetDIYHomeworkQuestion").get(0).body;
        assertTrue(asked, asked.contains("userId=3011") && asked.contains("homeworkId=7101"));
        assertEquals("多模态作业", ((TextView) diy.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Draw your family and tell us about them.", ((TextView) diy.findViewById(R.id.tv_content)).getText().toString());
        RecyclerView questionFiles = diy.findViewById(R.id.rv_layout);
        layOut(questionFiles);
        assertEquals(2, questionFiles.getChildCount());
        assertEquals(View.VISIBLE, diy.findViewById(R.id.ll_recorder).getVisibility());
        assertEquals(View.VISIBLE, diy.findViewById(R.id.ll_camera).getVisibility());
        assertEquals(View.GONE, diy.findViewById(R.id.ll_video).getVisibility());

        // Nothing written or picked: the hint dialog, no request.
        click(diy.findViewById(R.id.tv_commit));
        dialogOf(diy, com.ly.seventeen_shuoba.ui.dialogfragment.NewDiyHintDialogFragment.class);
        assertEquals(0, server.received("DIYScore").size());

        ((TextView) diy.findViewById(R.id.et_content)).setText("My family has three people.");
        click(diy.findViewById(R.id.ll_pic));
        pick(diy, Collections.singletonList(userPhoto("family.png")));
        RecyclerView files = diy.findViewById(R.id.rv_file);
        layOut(files);
        assertEquals(1, files.getChildCount());

        click(diy.findViewById(R.id.tv_commit));
        click(dialogOf(diy, com.ly.seventeen_shuoba.ui.dialogfragment.NewDiyCommitDialogFragment.class).findViewById(R.id.tv_sure));
        StartExample.settle(Duration.ofSeconds(2));
        StandInServer.Received stored = server.received("/external/").get(0);
        assertEquals("PUT", stored.method);
        String handedIn = java.net.URLDecoder.decode(server.received("DIYScore").get(0).body, "UTF-8");
        assertTrue(handedIn, handedIn.contains("My family has three people.") && handedIn.contains("https://oss.example/external/"));
        assertTrue(handedIn, handedIn.contains("questionId=7901"));
        String finished = server.received("finishHomework").get(0).body;
        assertTrue(finished, finished.contains("homeworkId=7101"));
        assertEquals("作业提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(diy.isFinishing());
    }

    // ---- 04.29 a classmate's DIY answer: read the comments, comment by voice -------------------

    @Test
    public void aClassmatesDiyAnswerShowsItsCommentsAndTakesAVoiceComment() throws Exception {
        com.ly.seventeen_shuoba.utils.SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "3012");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // As NewDIYFlowerRankActivity opens a classmate's answer.
        NewDiyActivity.launchWithUser(host(), 7101, "71", "3002", 11, "Ms Li", "Tom");
        NewDiyActivity diy = open(NewDiyActivity.class, nextStarted());
        assertTrue(server.received("GetDIYHomeworkQuestion").get(0).body.contains("userId=3002"));
        assertEquals("Tom的作答", ((TextView) diy.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("This is my mother and my father.", ((TextView) diy.findViewById(R.id.tv_answer)).getText().toString());
        assertEquals("Lovely drawing!", ((TextView) diy.findViewById(R.id.tv_comment)).getText().toString());
        String asked = server.received("SeeStudentDIYHomework/GetComment").get(0).query;
        assertTrue(asked, asked.contains("UserId=3012") && asked.contains("CommentUserId=3002"));
        assertEquals(View.VISIBLE, diy.findViewById(R.id.ll_start_comment).getVisibility());

        click(diy.findViewById(R.id.ll_look));
        assertTrue(server.received("GetStudentCommentList").get(0).query.contains("CommentUserId=3002"));
        RecyclerView comments = dialogOf(diy, com.ly.seventeen_shuoba.ui.dialogfragment.LookCommentDialogFragment.class)
                .findViewById(R.id.rv_layout);
        layOut(comments);
        assertEquals(2, comments.getChildCount());

        click(diy.findViewById(R.id.ll_start_comment));
        assertEquals("结束录音", ((TextView) diy.findViewById(R.id.tv_comment_recorder)).getText().toString());
        click(diy.findViewById(R.id.ll_start_comment));
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals("PUT", server.received("/external/").get(0).method);
        String comment = java.net.URLDecoder.decode(server.received("SeeStudentDIYHomework/Comment").get(0).body, "UTF-8");
        assertTrue(comment, comment.contains("UserId=3012") && comment.contains("CommentUserId=3002")
                && comment.contains("Url=https://oss.example/external/"));
        assertEquals("评价上传成功", ShadowToast.getTextOfLatestToast());
        assertEquals("我对Tom同学的评价音频", ((TextView) diy.findViewById(R.id.tv_comment_desc)).getText().toString());
    }
}

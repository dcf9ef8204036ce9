package com.ly.seventeen_shuoba;

import static com.ly.seventeen_shuoba.StartExample.laidOut;
import static com.ly.seventeen_shuoba.StartExample.nextStarted;
import static com.ly.seventeen_shuoba.StartExample.open;
import static com.ly.seventeen_shuoba.StartExample.caller;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
        server = StartExample.freshStart();
        // What a login leaves (the seeded class_student account).
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "1002");
        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "loginInfo",
                "{\"UserId\":1002,\"UserName\":\"class_student\",\"RealName\":\"班级学生\"}");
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

        AiConversationPreviewActivity preview = open(nextStarted(), AiConversationPreviewActivity.class);
        assertTrue(server.received("PrepareQuestion").get(0).query.contains("rolePlayQuestionId=301"));
        assertEquals("You are a waiter in a small restaurant.",
                ((TextView) preview.findViewById(R.id.tv_task_content)).getText().toString());
        preview.findViewById(R.id.tv_start).performClick();

        AiConversationDetailWebActivity page = open(nextStarted(), AiConversationDetailWebActivity.class);
        ShadowWebView web = web(page.findViewById(R.id.web_view));
        assertEquals("https://learning-site.example/aichat/#/h5/rolePlay", web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("AndroidWebView");
        ((AiConversationDetailWebActivity) bridge).initStudentInfo();
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals(1, server.received("AiUseRecord/Create").size());
        String js = web.getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("window.initStudentInfo(") && js.contains("Politeness"));
        ((AiConversationDetailWebActivity) bridge).goBack();
        assertTrue(page.isFinishing());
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
        assertEquals(null, nextStarted());
    }

    /**
     * Job 09.3: a role-play pushed in class opens the page for the signed-in student; a student
     * not on the sign-in list is told so and gets no page.
     */
    @Test
    public void classRolePlayOpensOnlyForASignedInStudent() throws Exception {
        String pushed = "{\"lessonId\":\"330\",\"lessonDetailId\":\"3302\",\"rolePlayQuestionId\":\"301\","
                + "\"rolePlayQuestionMappingId\":\"11\",\"prepareKitId\":\"5\",\"signInList\":["
                + "{\"StudentId\":\"1003\",\"StudentName\":\"李华\",\"StudentNo\":\"16\"},"
                + "{\"StudentId\":\"1002\",\"StudentName\":\"班级学生\",\"StudentNo\":\"15\"}]}";
        com.ly.seventeen_shuoba.ui.activity.AiConversationHorizontalActivity.show(caller(), pushed);
        Activity page = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.AiConversationHorizontalActivity.class);
        String url = web(page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://chat.example/aichat/#/jumpLogin?t=") && url.contains("班级学生")
                && url.contains("\"rolePlay\""));

        SharedPreferencesUtil.putString(RuntimeEnvironment.getApplication(), "userId", "1099");
        com.ly.seventeen_shuoba.ui.activity.AiConversationHorizontalActivity.show(caller(), pushed);
        page = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.AiConversationHorizontalActivity.class);
        assertEquals(null, web(page.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals("该学生未在签到名单内", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** The dialogue's clips as the device's player knows them (each a short recording). */
    private static void clipsPlayable() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(2000, 10));
    }

    private static RecyclerView dialogList(Activity screen) {
        return laidOut(screen.findViewById(R.id.rv_layout));
    }

    /**
     * Job 09.4: the student asks for a partner; the long poll reports the match and the partner's
     * first turn; a recording is sent (uploaded, then posted as a clip) and the partner's answer
     * comes in on the next poll; asking to swap roles sends the request and starts the wait.
     */
    @Test
    public void peerDialogueMatchesAndExchangesTurns() throws Exception {
        StartExample.allowMicrophoneAndStorage();
        clipsPlayable();
        com.ly.seventeen_shuoba.ui.activity.ConversationActivity.show(caller(), 2301);
        Activity dialogue = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.ConversationActivity.class);
        assertEquals("未匹配", ((TextView) dialogue.findViewById(R.id.tv_title)).getText().toString());

        dialogue.findViewById(R.id.tv_startmatch).performClick();
        StartExample.settle(Duration.ofSeconds(3));
        assertTrue(server.received("Student/Submit").get(0).body.contains("Type=0"));
        assertEquals("请与李华完成对话", ((TextView) dialogue.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, dialogList(dialogue).getAdapter().getItemCount());
        dialogue.findViewById(R.id.tv_commit).performClick();
        assertEquals("请至少发送一条录音", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        StartExample.settle(Duration.ofMillis(200));

        dialogue.findViewById(R.id.iv_record).performClick();
        StartExample.settle(Duration.ofMillis(1500));
        dialogue.findViewById(R.id.tv_send).performClick();
        StartExample.settle(Duration.ofSeconds(3));
        assertEquals(1, server.received("score/UploadFile").size());
        String clip = server.received("Student/Submit").get(1).body;
        assertTrue(clip, clip.contains("Type=1") && clip.contains("upload"));
        assertEquals("the partner's turn, mine, the partner's answer", 3, dialogList(dialogue).getAdapter().getItemCount());

        // Asking the partner to swap roles: the request goes out and the wait for the answer starts.
        dialogue.findViewById(R.id.tv_change).performClick();
        StartExample.settle(Duration.ofMillis(500));
        android.app.Dialog swap = null;
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) dialogue).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.ChangeRoleDialogFragment) {
                swap = ((androidx.fragment.app.DialogFragment) f).getDialog();
            }
        }
        assertNotNull("no swap request dialog", swap);
        swap.findViewById(R.id.tv_commit).performClick();
        StartExample.settle(Duration.ofMillis(1500));
        assertTrue(server.received("Student/Submit").get(2).body.contains("Type=3"));
        assertEquals("等待李华同意交换角色", ((TextView) dialogue.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Job 09.5: after the dialogue the student rates the partner on each point of the question
     * (commit stays off until every point has stars), submits, and on return sees the score and
     * its detail.
     */
    @Test
    public void ratingThePartnerSubmitsAndTheScoreShows() throws Exception {
        clipsPlayable();
        com.ly.seventeen_shuoba.ui.activity.ConversationActivity.show(caller(), 2302);
        FragmentActivity dialogue = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.ConversationActivity.class);
        assertEquals(2, dialogList(dialogue).getAdapter().getItemCount());
        dialogue.findViewById(R.id.tv_commit).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        com.ly.seventeen_shuoba.ui.dialogfragment.ConversationCommitDialogFragment rate = null;
        for (androidx.fragment.app.Fragment f : dialogue.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.ConversationCommitDialogFragment) {
                rate = (com.ly.seventeen_shuoba.ui.dialogfragment.ConversationCommitDialogFragment) f;
            }
        }
        assertNotNull("no rating dialog", rate);
        RecyclerView points = laidOut(rate.getDialog().findViewById(R.id.rv_layout));
        assertEquals(3, points.getAdapter().getItemCount());
        int[] stars = {R.id.item_conversation_commit_star_three, R.id.item_conversation_commit_star_two, R.id.item_conversation_commit_star_three};
        for (int i = 0; i < 3; i++) {
            laidOut(points).findViewHolderForAdapterPosition(i).itemView.findViewById(stars[i]).performClick();
            assertEquals(i == 2, rate.getDialog().findViewById(R.id.tv_commit).isEnabled());
        }
        rate.getDialog().findViewById(R.id.tv_commit).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        String sent = server.received("Dialogue/SubmitHomework").get(0).body;
        assertTrue(sent, sent.contains("stars=3%233%232") || sent.contains("stars=3#2#3") || sent.contains("stars=3%232%233"));
        assertEquals("提交成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        assertEquals(com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity.class.getName(), nextStarted().getComponent().getClassName());

        com.ly.seventeen_shuoba.ui.activity.ConversationActivity.show(caller(), 2302);
        FragmentActivity done = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.ConversationActivity.class);
        assertEquals(1, server.received("Dialogue/GetUserScore").size());
        assertEquals(android.view.View.VISIBLE, done.findViewById(R.id.rl_score).getVisibility());
        assertEquals(android.view.View.GONE, done.findViewById(R.id.tv_commit).getVisibility());
        done.findViewById(R.id.rl_score).performClick();
        StartExample.settle(Duration.ofMillis(500));
        boolean detail = false;
        for (androidx.fragment.app.Fragment f : done.getSupportFragmentManager().getFragments()) {
            detail |= f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.ConversationScoreDetailDialogFragment;
        }
        assertTrue("no score detail", detail);
    }

    /**
     * Job 09.6: the class rank lists the finished dialogues; a classmate gets a like, the student
     * can't like themself, and 播放 opens a classmate's dialogue to listen to, read only.
     */
    @Test
    public void rankLikesAClassmateAndOpensTheirDialogue() throws Exception {
        clipsPlayable();
        com.ly.seventeen_shuoba.ui.activity.ConversationRankActivity.show(caller(), 2303);
        Activity rank = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.ConversationRankActivity.class);
        assertTrue(server.received("GetClassHomeworkFlowerLike").get(0).query.contains("homeworkId=2303"));
        RecyclerView rv = laidOut(rank.findViewById(R.id.rv_layout));
        assertEquals(2, rv.getAdapter().getItemCount());
        android.view.View first = rv.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.rl_zan_one).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("SeeStudentDIYHomework/Like").get(0).body.contains("receiver=1004"));
        assertEquals("点赞成功~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("4", ((TextView) laidOut(rv).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_conversation_flower_count1)).getText().toString());

        android.view.View mine = laidOut(rv).findViewHolderForAdapterPosition(1).itemView;
        mine.findViewById(R.id.rl_zan_two).performClick();
        assertEquals("不能给自己点赞~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        mine.findViewById(R.id.tv_play1).performClick();
        Intent play = nextStarted();
        assertEquals("1003", play.getStringExtra("userId"));
        Activity listen = open(play, com.ly.seventeen_shuoba.ui.activity.ConversationActivity.class);
        assertEquals("李华&班级学生(3条)", ((TextView) listen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("two submit lines and the three turns", 5, dialogList(listen).getAdapter().getItemCount());
    }

    /**
     * Job 09.8: in class (the lesson set by the teacher's sign-in message), the brainstorm button
     * shows the class's ideas for the lesson.
     */
    @Test
    public void brainstormShowsTheClassIdeasOfTheLesson() throws Exception {
        com.ly.seventeen_shuoba.ui.activity.DemoActivity.show(caller());
        FragmentActivity classroom = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.DemoActivity.class);
        for (int i = 0; i < 50 && server.received("/q").isEmpty(); i++) StartExample.settle(Duration.ofMillis(100));
        server.socketSend("{\"action\":\"setsigncontext\",\"data\":{\"lessonId\":330}}");
        StartExample.settle(Duration.ofSeconds(1));
        classroom.findViewById(R.id.tv_thinking).performClick();
        StartExample.settle(Duration.ofSeconds(1));
        assertTrue(server.received("api/clicker/Brainstorms").get(0).query.contains("lessonId=330"));
        RecyclerView ideas = null;
        for (androidx.fragment.app.Fragment f : classroom.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.ThinkingDialogFragment) {
                ideas = ((androidx.fragment.app.DialogFragment) f).getDialog().findViewById(R.id.rv_layout);
            }
        }
        assertNotNull("no brainstorm dialog", ideas);
        assertEquals(2, laidOut(ideas).getAdapter().getItemCount());
        assertEquals("teamwork", ((TextView) ideas.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_content)).getText().toString());
    }

    /**
     * Job 09.7: a past in-class group dialogue shows each turn, the student's own on the right;
     * tapping a turn plays it; so does a line of the read dialogue on the next page.
     */
    @Test
    public void pastGroupDialogueShowsTheTurnsAndPlaysOne() throws Exception {
        clipsPlayable();
        com.ly.seventeen_shuoba.ui.activity.ClickQuestionDetailActivity.LAUNCHER.start(caller(),
                "{\"lessonDetailId\":3301,\"studentId\":\"1002\"}", "课堂回顾", 1, 0, "", 0, true);
        FragmentActivity review = open(nextStarted(), com.ly.seventeen_shuoba.ui.activity.ClickQuestionDetailActivity.class);
        View pager = review.findViewById(R.id.vp_layout);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1920);
        StartExample.settle(Duration.ofMillis(300));
        View page = null;
        for (androidx.fragment.app.Fragment f : review.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.fragment.GroupConversationFragment) page = f.getView();
        }
        assertNotNull("no group dialogue page", page);
        assertEquals("小组对话 (1/3)", ((TextView) page.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView turns = laidOut(page.findViewById(R.id.rv_layout));
        assertEquals(2, turns.getAdapter().getItemCount());
        assertEquals(2, turns.getAdapter().getItemViewType(1));
        com.ly.seventeen_shuoba.bean.ClickAnswerRecord first =
                ((com.ly.seventeen_shuoba.ui.adapter.ChatVoiceAdapter) turns.getAdapter()).getData().get(0);
        turns.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content).performClick();
        assertTrue("tapping the turn did not play it", first.isPlay());

        // The next page, a read dialogue: each role's lines on its own side; a tapped line plays.
        ((androidx.viewpager.widget.ViewPager) pager).setCurrentItem(1);
        StartExample.settle(Duration.ofMillis(300));
        View read = null;
        for (androidx.fragment.app.Fragment f : review.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.ly.seventeen_shuoba.ui.fragment.ReadConversationFragment) read = f.getView();
        }
        assertNotNull("no read dialogue page", read);
        assertEquals("朗读对话 (2/3)", ((TextView) read.findViewById(R.id.tv_num)).getText().toString());
        RecyclerView lines = laidOut(read.findViewById(R.id.rv_layout));
        assertEquals(2, lines.getAdapter().getItemCount());
        assertEquals(2, lines.getAdapter().getItemViewType(1));
        lines.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue("tapping the line did not play it",
                ((com.ly.seventeen_shuoba.ui.adapter.VoicePlayAdapter) lines.getAdapter()).getData().get(1).isPlay);
    }

    /** The first view under root that is of the given type and, for text, shows the given text. */
    private static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                V found = find(((android.view.ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Job 09.1's grade choice: picking another grade loads its topics, and the next visit starts on it. */
    @Test
    public void aPickedGradeLoadsItsTopicsAndIsRemembered() throws Exception {
        AiConversationActivity topics = open(
                new Intent(RuntimeEnvironment.getApplication(), AiConversationActivity.class), AiConversationActivity.class);
        topics.findViewById(R.id.tv_class).performClick();
        View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, android.widget.NumberPicker.class, null).setValue(1);
        find(picker, TextView.class, "确认").performClick();
        StartExample.settle(Duration.ofSeconds(1));
        assertEquals("八年级", ((TextView) topics.findViewById(R.id.tv_class)).getText().toString());
        assertTrue(server.received("TeacherUnitListByGrade").get(1).query.contains("gradeId=8"));

        server.clearReceived();
        AiConversationActivity again = open(
                new Intent(RuntimeEnvironment.getApplication(), AiConversationActivity.class), AiConversationActivity.class);
        assertEquals("八年级", ((TextView) again.findViewById(R.id.tv_class)).getText().toString());
        assertTrue(server.received("TeacherUnitListByGrade").get(0).query.contains("gradeId=8"));
    }

    /** A page's request for the microphone, as the web view hands it to the screen. */
    private static class MicRequest extends android.webkit.PermissionRequest {
        final android.net.Uri origin;
        String answer = "none";

        MicRequest(String origin) {
            this.origin = android.net.Uri.parse(origin);
        }

        @Override
        public android.net.Uri getOrigin() {
            return origin;
        }

        @Override
        public String[] getResources() {
            return new String[]{android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            answer = "granted";
        }

        @Override
        public void deny() {
            answer = "denied";
        }
    }

    /** Job 09.2's microphone: the role-play page gets it; a page from another site does not. */
    @Test
    public void onlyTheRolePlayPageGetsTheMicrophone() throws Exception {
        AiConversationDetailWebActivity.show(caller(), "{\"id\":301}");
        AiConversationDetailWebActivity page = open(nextStarted(), AiConversationDetailWebActivity.class);
        android.webkit.WebChromeClient chrome = web(page.findViewById(R.id.web_view)).getWebChromeClient();
        MicRequest own = new MicRequest("https://learning-site.example/");
        chrome.onPermissionRequest(own);
        assertEquals("granted", own.answer);
        MicRequest other = new MicRequest("https://elsewhere.example/");
        chrome.onPermissionRequest(other);
        assertEquals("denied", other.answer);
    }
}

package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.ly.seventeen_shuoba.ui.activity.AiConversationActivity;
import com.ly.seventeen_shuoba.ui.activity.AiConversationHorizontalActivity;
import com.ly.seventeen_shuoba.ui.activity.ConversationActivity;
import com.ly.seventeen_shuoba.ui.activity.NewMainActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.StandInServer;

/** Jobs of part 09 (AI conversation and peer dialogue), each run from the start by the user's actions on what shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ConversationTest {

    private static StandInServer server() {
        return StandInServer.get();
    }

    /** The peer dialogue homework (type 23) opens on a tablet: desk_student on the large screen. */
    private static StartExample dialogue(String title) throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "desk_student", "desk1").acts("tap:作业");
        HomeworkTest.open(start, title, "进入");
        return start;
    }

    /**
     * Jobs 09.1 and 09.2 for a student who is no member: the grade's topics are listed; a tap
     * offers the unlock (the membership gate stays), so the role-play page is not reached.
     */
    @Test
    public void job09_1_theTopicsListAndANonMemberIsOfferedTheUnlock() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1")
                .acts("tap:学习;page:AndroidWebView.pushToSubModule=8").waitFor("Unit 1 Food");
        assertTrue(server().received("TeacherUnitListByGrade").get(0).query.contains("gradeId=7"));
        assertTrue(start.shows("Unit 2 Travel"));
        start.act("tap:Unit 1 Food");
        assertEquals(AiConversationActivity.class, start.top().getClass());
        assertTrue(((FragmentActivity) start.top()).getSupportFragmentManager()
                .findFragmentByTag("VipUnlockDialog") instanceof VipUnlockDialog);
    }

    /** Job 09.3: the lesson pushes a role-play (type 133) for the signed-in student: its page opens. */
    @Test
    public void job09_3_aClassRolePlayOpensForTheSignedInStudent() throws Exception {
        StartExample start = CompositionTest.classroom("roleplay_student", "roleplay1");
        start.waitUntil("the role-play page", () -> start.top() instanceof AiConversationHorizontalActivity);
    }

    /** Job 09.4: on a tablet the student asks for a partner; the match and the partner's first turn come in. */
    @Test
    public void job09_4_thePeerDialogueMatchesAPartner() throws Exception {
        StartExample start = dialogue("Unit 5 餐厅对话");
        assertEquals(ConversationActivity.class, start.top().getClass());
        start.act("tap:开始匹配").waitFor("请与李华完成对话");
        assertTrue(server().received("Student/Submit").get(0).body.contains("Type=0"));
        start.act("tap:提交");
        assertEquals("请至少发送一条录音", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /**
     * Job 09.5: a started dialogue is submitted: the partner's points are rated (提交 waits for a
     * star on each), the stars go to the server; opened again, the dialogue's score opens its detail.
     */
    @Test
    public void job09_5_aStartedDialogueIsRatedAndItsScoreDetailOpens() throws Exception {
        StartExample start = dialogue("Unit 6 问路对话");
        assertEquals(ConversationActivity.class, start.top().getClass());
        start.act("tap:tv_commit").waitFor("礼貌用语");
        start.acts("tap:item_conversation_commit_star_three#1;tap:item_conversation_commit_star_two#2;tap:提交");
        assertTrue(server().received("Dialogue/SubmitHomework").isEmpty()); // a point has no star yet
        start.acts("tap:item_conversation_commit_star_three#3;tap:提交");
        start.waitUntil("the stars sent", () -> !server().received("Dialogue/SubmitHomework").isEmpty());
        assertTrue(server().received("Dialogue/SubmitHomework").get(0).body.contains("stars=3%232%233"));
        HomeworkTest.open(start, "Unit 6 问路对话", "进入");
        assertTrue(!start.waitFor("得分详情").top().findViewById(R.id.iv_record).isShown()); // handed in: no more takes
        start.act("tap:rl_score").waitFor("not bad");
        assertTrue(start.shows("发音清晰"));
    }

    /** Job 09.6: a finished dialogue's 排行榜 lists the class's pairs; a like for a classmate is sent, one for oneself refused. */
    @Test
    public void job09_6_theDialogueRankTakesALike() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "desk_student", "desk1").acts("tap:作业;tap:已完成");
        HomeworkTest.open(start, "Unit 1 购物对话", "排行榜");
        assertTrue(server().received("GetClassHomeworkFlowerLike").get(0).query.contains("homeworkId=2303"));
        start.waitFor("王芳").act("tap:点赞#4");
        assertEquals("不能给自己点赞~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        start.act("tap:点赞#1");
        start.waitUntil("the like", () -> !server().received("SeeStudentDIYHomework/Like").isEmpty());
        assertTrue(server().received("SeeStudentDIYHomework/Like").get(0).body.contains("receiver=1004"));
        assertEquals("点赞成功~", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // A classmate's dialogue opens read-only: no match to start, nothing sent in their name.
        start.act("tap:播放#1").waitFor("提交时间");
        assertTrue(start.shows("王芳&张伟")); // her dialogue, not the student's own
        assertTrue(!start.shows("开始匹配") && server().received("Student/Submit").isEmpty());
    }

    private static android.media.MediaPlayer player(StartExample start, Class<?> page) {
        for (androidx.fragment.app.Fragment f : ((FragmentActivity) start.top()).getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return org.robolectric.util.ReflectionHelpers.getField(f, "mMediaPlayer");
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static boolean playing(android.media.MediaPlayer player) {
        // the clip (3 s) may have played to its end by the time the screen has settled
        org.robolectric.shadows.ShadowMediaPlayer.State state = player == null ? null : org.robolectric.Shadows.shadowOf(player).getState();
        return state == org.robolectric.shadows.ShadowMediaPlayer.State.STARTED || state == org.robolectric.shadows.ShadowMediaPlayer.State.PLAYBACK_COMPLETED;
    }

    /** Job 09.7: a past lesson's group dialogue and read-dialogue (贝壳明细): a line and a classmate's turn play. */
    @Test
    public void job09_7_aPastDialoguesLinesPlay() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1")
                .acts("tap:我的;swipe:up;swipe:up;tap:贝壳明细;tap:七年级1班 英语课;tap:1题#2");
        assertTrue(server().received("GetStudentLessonDetailScore").get(0).body.contains("6103"));
        start.waitFor("李华").act("tap:3‘");
        start.waitUntil("the turn plays", () -> playing(player(start, com.ly.seventeen_shuoba.ui.fragment.GroupConversationFragment.class)));
        start.acts("swipe:left;tap:Tom"); // one tap once the page has turned: the line plays as the screen after it shows
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, org.robolectric.Shadows.shadowOf(
                player(start, com.ly.seventeen_shuoba.ui.fragment.ReadConversationFragment.class)).getState());
    }

    /** Job 09.8: during the class composition, 查看同学想法 shows the class's brainstorm ideas. */
    @Test
    public void job09_8_theClassIdeasShow() throws Exception {
        StartExample start = CompositionTest.classroom("idea_student", "idea1").swipeUpTo("查看同学想法");
        start.act("tap:查看同学想法").waitFor("teamwork");
        assertTrue(start.shows("friendship"));
        assertTrue(server().received("api/clicker/Brainstorms").get(0).query.contains("lessonId=9001"));
    }
}

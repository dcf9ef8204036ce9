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
        return CompositionTest.enter(StartExample.loggedIn("800x1280", "desk_student", "desk1").acts("tap:作业"), title);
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

    /** Job 09.5: a started dialogue is submitted: the rating of the partner's points opens. */
    @Test
    public void job09_5_aStartedDialogueOpensThePartnersRating() throws Exception {
        StartExample start = dialogue("Unit 6 问路对话");
        assertEquals(ConversationActivity.class, start.top().getClass());
        start.act("tap:tv_commit");
        start.waitUntil("the points to rate", () -> ((androidx.fragment.app.FragmentActivity) start.top()).getSupportFragmentManager()
                .getFragments().stream().anyMatch(f -> f instanceof com.ly.seventeen_shuoba.ui.dialogfragment.ConversationCommitDialogFragment));
    }

    /** Job 09.6 (part way): a finished dialogue's 排行榜 opens its class rank, which asks for the class's dialogues. */
    @Test
    public void job09_6_theDialogueRankTakesALike() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "desk_student", "desk1").acts("tap:作业;tap:已完成");
        start = CompositionTest.tapInRow(start, "Unit 1 购物对话", "排行榜");
        assertEquals(com.ly.seventeen_shuoba.ui.activity.ConversationRankActivity.class, start.top().getClass());
        assertTrue(server().received("GetClassHomeworkFlowerLike").get(0).query.contains("homeworkId=2303"));
    }
}

package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.MoneyActivity;
import com.ly.seventeen_shuoba.ui.activity.PayHistryActivity;
import com.ly.seventeen_shuoba.ui.activity.VipActivity;
import com.ly.seventeen_shuoba.ui.activity.VipListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/**
 * Jobs of part 12 (VIP and payment). 12.1: after a login, a trial (non-VIP) account sees the trial
 * notice before anything else; 12.2-12.8: the membership page, the WeChat pay request, the VIP gate,
 * gold prices, balance, payment history and the static VIP page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipTest {
    /**
     * The step that opens the 我的 tab, prefixed to ";"-separated action chains.
     */
    private static final String MINE = "tap:我的";
    /**
     * The account object classStudent last matched; it is null when a test never called it, so
     * restoreTheAccount then does nothing.
     */
    private JsonObject changed;

    /** The stored class_student account, changed by this test's own call (the stand-in makes no one a member). */
    private JsonObject classStudent() throws Exception {
        // Started first so the accounts collection can be read and edited before any login.
        StandInServer.start();
        // Keeps the last account named class_student; if none matches, changed stays null and is
        // returned, and the caller's addProperty would throw.
        for (JsonElement e : StandInServer.get().collection("accounts")) {
            if ("class_student".equals(e.getAsJsonObject().get("UserName").getAsString())) changed = e.getAsJsonObject();
        }
        return changed;
    }

    /**
     * Writes Vip 0 whatever the test set and drops the two optional fields, so later tests in the
     * same JVM log in as a non-member.
     */
    @After
    public void restoreTheAccount() {
        if (changed != null) {
            changed.addProperty("Vip", 0);
            changed.remove("VipEndTime");
            changed.remove("GoldNum");
        }
    }

    // ---- 12.1 the trial notice (and 01.3 for the trial account) ----------------------------------

    @Test
    public void job12_1_aTrialAccountSeesTheTrialNoticeThenOnlyHomework() throws Exception {
        StartExample start = StartExample.loggedIn("", "trial_student", "trial1");
        // The screen's shown text is the failure message, here and in the other shows checks.
        assertTrue(start.shown(), start.shows("7天后才可进入"));

        start.act("tap:action_button");

        assertEquals(HomeworkListActivity.class, start.top().getClass());
        assertTrue(start.top().getIntent().getBooleanExtra("grennVersion", false));
        // 01.3: a later start logs the trial account in by itself; the notice was shown once.
        start.act("later");
        // After a later start the trial account lands straight on the homework list again, and the
        // notice is not repeated.
        assertEquals(HomeworkListActivity.class, start.top().getClass());
        assertTrue(start.top().getIntent().getBooleanExtra("grennVersion", false));
        assertFalse(start.shows("7天后才可进入"));
    }

    // ---- 12.2 the membership page, 12.3 asking someone to pay through WeChat -----------------------

    @Test
    public void job12_2_aMemberSeesItsMembershipItsEndDateAndTheComparison() throws Exception {
        // The fields are set before loggedIn, so the login answer already carries the membership.
        JsonObject account = classStudent();
        account.addProperty("Vip", 1);
        account.addProperty("VipEndTime", "2027-06-30 23:59:59");
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1");

        start.acts(MINE + ";tap:会员中心").swipeUpTo("VIP已生效");

        assertEquals(VipListActivity.class, start.top().getClass());
        assertTrue(start.shown(), start.shows("VIP已生效"));
        // Only the date part of "2027-06-30 23:59:59" is shown; the clock time is dropped.
        assertEquals("会员截止日期：2027-06-30", ((android.widget.TextView) start.top().findViewById(R.id.tv_vipEndTime)).getText().toString());
        assertEquals("139****9002", ((android.widget.TextView) start.top().findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(8, ((androidx.recyclerview.widget.RecyclerView) start.top().findViewById(R.id.rv_comparison))
                .getAdapter().getItemCount());
        // A member's tap on the pay button asks nobody to pay.
        start.act("tap:VIP已生效");
        // A negative check: the install prompt appears only on the non-member path in job12_3.
        assertFalse(ShadowToast.showedToast("请先安装微信APP"));
    }

    @Test
    public void job12_3_aNonMemberWithoutWeChatIsAskedToInstallIt() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1");
        start.acts(MINE + ";tap:会员中心").swipeUpTo("开通会员");
        // The end-date line is absent for a non-member.
        assertFalse(start.shows("会员截止日期"));

        start.act("tap:开通会员");

        assertEquals("请先安装微信APP", ShadowToast.getTextOfLatestToast());
    }

    // ---- 12.4 a VIP-locked item ------------------------------------------------------------------

    @Test
    public void job12_4_aLockedExamAsksANonMemberToJoinAndLeadsToTheMembershipPage() throws Exception {
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1");
        start.acts("tap:考试;tap:全卷;tap:2025 中考听说冲刺卷（会员）");
        assertTrue(start.shown(), start.shows("开通会员"));
        // The locked exam does not open: the unlock prompt shows over NewMainActivity.
        assertEquals("the locked exam opened", "NewMainActivity", start.top().getClass().getSimpleName());

        start.act("tap:unlock_vip_btn");

        assertEquals(VipListActivity.class, start.top().getClass());
    }

    @Test
    public void job12_4_aMembersExamListLeavesOutTheLockedExam() throws Exception {
        // Same order as job12_2: membership first, then the login.
        classStudent().addProperty("Vip", 1);
        StartExample start = StartExample.loggedIn("800x1280", "class_student", "student1");

        start.acts("tap:考试;tap:全卷");

        // Waiting for an unlocked exam first means the list has loaded, so the absence check below
        // cannot pass on a still-empty list.
        start.waitFor("2025 中考听说模拟一");
        assertFalse(start.shows("2025 中考听说冲刺卷（会员）"));
    }

    // ---- 12.5 gold-coin prices, 12.6 gold balance, 12.7 payment history ----------------------------

    @Test
    public void job12_5_theRechargeDialogShowsTheServersGoldPrices() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1");
        start.acts(MINE + ";tap:充值金币");

        // The prices come from this request, not from the app itself.
        assertFalse(StandInServer.get().received("smallProgram/getGoldPrice").isEmpty());
        assertTrue(start.shown(), start.shows("60.00"));
        assertTrue(start.shows("\uffe56.00"));

        start.act("tap:gold_price_close");
        // Closing the dialog removes its prices from the screen.
        assertFalse(start.shows("60.00"));
    }

    @Test
    public void job12_6_theGoldBalanceOfTheLoginShowsOnTheWithdrawPage() throws Exception {
        // A balance of 12.5 is shown with two decimals, as "12.50", on both pages.
        classStudent().addProperty("GoldNum", 12.5);
        StartExample start = StartExample.loggedIn("", "class_student", "student1");
        start.act(MINE);
        assertTrue(start.shown(), start.shows("12.50"));

        start.act("tap:金币");

        assertEquals(MoneyActivity.class, start.top().getClass());
        assertTrue(start.shows("12.50"));
    }

    @Test
    public void job12_7_thePaymentHistoryListsTheBoughtResources() throws Exception {
        StartExample start = StartExample.loggedIn("", "class_student", "student1");
        start.acts(MINE + ";swipe:up;tap:充值明细");

        assertEquals(PayHistryActivity.class, start.top().getClass());
        // The path carries the logged-in student's id, 9002.
        assertFalse(StandInServer.get().received("Easy/ResourcePackage/9002/EasyExamBuyResource").isEmpty());
        // The list fills in asynchronously, so the test waits for an item before checking its
        // purchase line.
        start.waitFor("中考听说真题专辑");
        assertTrue(start.shows("2026-11-02 19:20 购买"));
    }

    // ---- 12.8 the static VIP page (nothing starts VipActivity: it stays as it is) ------------------

    @Test
    public void job12_8_theStaticVipPageOpensAndItsBackButtonClosesIt() throws Exception {
        // Resets the app state, since the page is built directly without a login.
        StartExample.freshStart();
        VipActivity page = Robolectric.buildActivity(VipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VipActivity.class)).setup().get();
        assertTrue(page.findViewById(R.id.rl_head).isShown());
        page.findViewById(R.id.iv_back).performClick();
        // The back button's click finishes the activity.
        assertTrue(page.isFinishing());
    }
}

package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.ui.activity.MoneyActivity;
import com.ly.seventeen_shuoba.ui.activity.PayHistryActivity;
import com.ly.seventeen_shuoba.ui.activity.PdfActivity;
import com.ly.seventeen_shuoba.ui.activity.PersonalCenterActivity;
import com.ly.seventeen_shuoba.ui.activity.PictureBookResourceActivity;
import com.ly.seventeen_shuoba.ui.activity.VipActivity;
import com.ly.seventeen_shuoba.ui.activity.VipListActivity;
import com.ly.seventeen_shuoba.ui.dialogfragment.VipUnlockDialog;
import com.ly.seventeen_shuoba.utils.SharedPreferencesUtil;
import com.ly.seventeen_shuoba.widget.GoldPriceDialog;
import com.ly.seventeen_shuoba.widget.VipStatusDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.StandInServer;

/**
 * Jobs of part 12 (VIP and payment). 12.1: after a login, a trial (non-VIP) account sees the trial
 * notice before anything else; 12.2-12.8: the membership page, the WeChat pay request, the VIP gate,
 * gold prices, balance, payment history and the static VIP page.
 */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    private StandInServer server;
    private Application app;

    @Before
    public void startServer() throws Exception {
        server = StartExample.freshStart();
        app = RuntimeEnvironment.getApplication();
    }

    /** What a login of the seeded class_student account leaves, with the given VIP state. */
    private void loggedIn(int vip) {
        SharedPreferencesUtil.putString(app, "userId", "9002");
        SharedPreferencesUtil.putString(app, "student", "班级学生");
        SharedPreferencesUtil.putString(app, "phone", "13900009002");
        SharedPreferencesUtil.putInt(app, "vip", vip);
        if (vip == 1) SharedPreferencesUtil.putString(app, "vipEndTime", "2027-06-30 23:59:59");
    }

    /** The profile page (PersonalCenterActivity hosts MineFrament). */
    private PersonalCenterActivity openMine() throws InterruptedException {
        PersonalCenterActivity mine = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        StartExample.settle(Duration.ofSeconds(1));
        return mine;
    }

    /** Taps the view and opens the screen it started, which must be of the given class. */
    private <T extends Activity> T tapAndFollow(View view, Class<T> screen) throws InterruptedException {
        view.performClick();
        StartExample.settle(Duration.ofMillis(300));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("nothing was started, expected " + screen.getSimpleName(), next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, next).setup().get();
        StartExample.settle(Duration.ofSeconds(1));
        return opened;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The list laid out on a phone-sized area, so that its rows exist. */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    @Test
    public void aTrialAccountSeesTheTrialNoticeThenOnlyHomework() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        StartExample.settle(Duration.ofSeconds(1));
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        ((EditText) login.findViewById(R.id.et_username)).setText("trial_student");
        ((EditText) login.findViewById(R.id.et_password)).setText("trial1");
        login.findViewById(R.id.btn_enter).performClick();
        StartExample.settle(Duration.ofSeconds(2));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VipStatusDialog && dialog.isShowing());
        assertEquals("7天后才可进入", ((TextView) dialog.findViewById(R.id.countdown_text)).getText().toString());
        assertNull("the notice must come before any screen",
                shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        dialog.findViewById(R.id.action_button).performClick();
        StartExample.settle(Duration.ofMillis(500));

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeworkListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("grennVersion", false));
        assertTrue(login.isFinishing());
    }

    // ---- 12.2 the membership page, 12.3 asking someone to pay through WeChat -----------------------

    @Test
    public void aMemberSeesItsMembershipItsEndDateAndTheComparison() throws Exception {
        loggedIn(1);
        VipListActivity page = tapAndFollow(openMine().findViewById(R.id.rl_vip), VipListActivity.class);

        assertEquals("VIP已生效", text(page, R.id.tv_pay));
        assertEquals("会员截止日期：2027-06-30", text(page, R.id.tv_vipEndTime));
        assertEquals("139****9002", text(page, R.id.tv_phone));
        RecyclerView comparison = laidOut(page.findViewById(R.id.rv_comparison));
        assertEquals(8, comparison.getAdapter().getItemCount());
        assertEquals("老师布置练习", ((TextView) comparison.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.col1)).getText().toString());

        // A member's tap on the pay button asks nobody to pay.
        page.findViewById(R.id.tv_pay).performClick();
        StartExample.settle(Duration.ofMillis(300));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNonMemberWithoutWeChatIsAskedToInstallIt() throws Exception {
        loggedIn(0);
        VipListActivity page = tapAndFollow(openMine().findViewById(R.id.rl_vip), VipListActivity.class);
        assertEquals("开通会员", text(page, R.id.tv_pay));
        assertFalse(page.findViewById(R.id.tv_vipEndTime).isShown());

        page.findViewById(R.id.tv_pay).performClick();
        StartExample.settle(Duration.ofMillis(300));
        assertEquals("请先安装微信APP", ShadowToast.getTextOfLatestToast());
    }

    // ---- 12.4 a VIP-locked item ------------------------------------------------------------------

    /** The picture-book library with the server's two books; taps the book at position. */
    private PictureBookResourceActivity tapBook(int position) throws InterruptedException {
        PictureBookResourceActivity library = Robolectric.buildActivity(PictureBookResourceActivity.class).setup().get();
        StartExample.settle(Duration.ofSeconds(2));
        laidOut(library.findViewById(R.id.rv_books)).findViewHolderForAdapterPosition(position).itemView.performClick();
        StartExample.settle(Duration.ofMillis(300));
        return library;
    }

    @Test
    public void aLockedBookAsksANonMemberToJoinAndLeadsToTheMembershipPage() throws Exception {
        loggedIn(0);
        PictureBookResourceActivity library = tapBook(1);
        assertNull("a locked book opened", shadowOf(app).getNextStartedActivity());
        VipUnlockDialog gate = (VipUnlockDialog) library.getSupportFragmentManager().findFragmentByTag("VipUnlockDialog");
        assertTrue(gate.getDialog().isShowing());

        tapAndFollow(gate.getDialog().findViewById(R.id.unlock_vip_btn), VipListActivity.class);
    }

    @Test
    public void theGateTellsAMemberItHasNoRightAndOpensForAnUnlockedSource() throws Exception {
        loggedIn(1);
        PictureBookResourceActivity library = tapBook(1);
        assertEquals("暂无权限", ShadowToast.getTextOfLatestToast());
        assertNull(library.getSupportFragmentManager().findFragmentByTag("VipUnlockDialog"));
        assertNull(shadowOf(app).getNextStartedActivity());

        SharedPreferencesUtil.putInt(app, "vipSource", 1);
        tapBook(1);
        assertEquals(PdfActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- 12.5 gold-coin prices, 12.6 gold balance, 12.7 payment history ----------------------------

    @Test
    public void theRechargeDialogShowsTheServersGoldPrices() throws Exception {
        loggedIn(0);
        openMine().findViewById(R.id.tv_pay).performClick();
        StartExample.settle(Duration.ofSeconds(1));

        assertFalse(server.received("smallProgram/getGoldPrice").isEmpty());
        Dialog prices = ShadowDialog.getLatestDialog();
        assertTrue(prices instanceof GoldPriceDialog && prices.isShowing());
        GridView grid = prices.findViewById(R.id.pay_price_grids);
        assertEquals(3, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("60.00", ((TextView) first.findViewById(R.id.gold_text)).getText().toString());
        assertEquals("\uffe56.00", ((TextView) first.findViewById(R.id.rmb_text)).getText().toString());

        prices.findViewById(R.id.gold_price_close).performClick();
        assertFalse(prices.isShowing());
    }

    @Test
    public void theGoldBalanceOfTheLoginShowsOnTheWithdrawPage() throws Exception {
        // The stored account's balance, set by this test's own call.
        JsonObject account = null;
        for (JsonElement e : server.collection("accounts")) {
            if ("class_student".equals(e.getAsJsonObject().get("UserName").getAsString())) account = e.getAsJsonObject();
        }
        account.addProperty("GoldNum", 12.5);
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            StartExample.settle(Duration.ofSeconds(1));
            ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
            ((EditText) login.findViewById(R.id.et_username)).setText("class_student");
            ((EditText) login.findViewById(R.id.et_password)).setText("student1");
            login.findViewById(R.id.btn_enter).performClick();
            StartExample.settle(Duration.ofSeconds(2));
        } finally {
            account.remove("GoldNum");
        }
        PersonalCenterActivity mine = openMine();
        assertEquals("12.50", text(mine, R.id.tv_money));

        MoneyActivity withdraw = tapAndFollow(mine.findViewById(R.id.ll_money), MoneyActivity.class);
        assertEquals("12.50", text(withdraw, R.id.tv_money));
    }

    @Test
    public void thePaymentHistoryListsTheBoughtResources() throws Exception {
        loggedIn(0);
        PayHistryActivity history = tapAndFollow(openMine().findViewById(R.id.ll_pay_histroy), PayHistryActivity.class);

        assertFalse(server.received("Easy/ResourcePackage/9002/EasyExamBuyResource").isEmpty());
        RecyclerView bought = laidOut(history.findViewById(R.id.recyclerView));
        assertEquals(2, bought.getAdapter().getItemCount());
        View row = bought.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("中考听说真题专辑", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2026-11-02 19:20 购买", ((TextView) row.findViewById(R.id.tv_resource_time)).getText().toString());
    }

    // ---- 12.8 the static VIP page ----------------------------------------------------------------

    @Test
    public void theStaticVipPageOpensAndItsBackButtonClosesIt() throws Exception {
        VipActivity page = Robolectric.buildActivity(VipActivity.class,
                new Intent(app, VipActivity.class)).setup().get();
        assertTrue(page.findViewById(R.id.rl_head).isShown());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}

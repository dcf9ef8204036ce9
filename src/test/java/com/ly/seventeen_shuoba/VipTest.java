package com.ly.seventeen_shuoba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ly.seventeen_shuoba.ui.activity.HomeworkListActivity;
import com.ly.seventeen_shuoba.ui.activity.LoginActivity;
import com.ly.seventeen_shuoba.widget.VipStatusDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.StandInServer;

/** Job 12.1: after a login, a trial (non-VIP) account sees the trial notice before anything else. */
@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Before
    public void startServer() throws Exception {
        StartExample.freshPreferences();
        StandInServer.start().clearReceived();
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
}

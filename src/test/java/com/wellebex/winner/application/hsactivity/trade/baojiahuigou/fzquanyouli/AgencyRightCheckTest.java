/*
 * Logs account 10000001, which lacks the agency right, in to the quote repurchase menu and tries
 * to open the registration page. It checks that no page is started, that the refusal text and
 * dialog appear, and that the dialog's negative button starts the apply page carrying the
 * registration page as the next step. The account data stays empty throughout, so being sent to
 * apply does not grant the right.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.QuoteRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rule the agency registration 1-21-11-12 rests on: an account whose client info (415) lacks
 * the agency right O is not let in; the menu says so and its button leads to the agency apply page
 * 1-21-11-15, which then goes on to 1-21-11-12.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyRightCheckTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void anAccountWithoutTheRightIsSentToApply() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "agency-right");
        final QuoteRepurchaseActivity menu = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-11", "10000001", "111111"), QuoteRepurchaseActivity.class);
        // A null Intent means the menu started nothing for 1-21-11-12.
        assertEquals(null, TradeSteps.openMenuItem(menu, "1-21-11-12"));
        // The result is not asserted here; the refusal dialog check below is what fails the test
        // if the text never appears.
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(menu).contains("没有泉友利权限!请先开通.");
            }
        }, 15000);
        AlertDialog refused = AgencyApplyTest.titled("泉购通");
        assertNotNull("no refusal; screen:\n" + StartApp.screenText(menu), refused);
        // The way on to the apply page is the negative button, not the positive one.
        refused.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Waits up to 5000 ms for the menu to start another activity, and returns null if none is
        // started.
        Intent apply = TradeSteps.nextStarted(menu, 5000);
        assertNotNull("nothing opened after the refusal", apply);
        assertEquals("1-21-11-15", apply.getStringExtra("activity_id"));
        // The next_activity_id extra is what lets the apply page go on to the registration page
        // afterwards.
        assertEquals("1-21-11-12", apply.getStringExtra("next_activity_id"));
        assertEquals("", standIns.getGateway().getRepo().getAccountData("10000001"));
    }
}

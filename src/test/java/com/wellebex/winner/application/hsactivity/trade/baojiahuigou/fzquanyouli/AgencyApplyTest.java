/*
 * Drives the agency apply job end to end under Robolectric against StandIns services that are
 * started once for the class. The flow logs in through the gate straight to the job, accepts the
 * risk dialog, submits, and then waits for the success text. The repo's account data is read both
 * before and after submitting, which proves that the submit, and not the accepted disclosure, sets
 * it. The static titled helper finds a showing alert by its exact title, and the other tests in
 * this package reuse it.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.wellebex.stubs.RepoDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeEntrustPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "SH quote repurchase agency apply (报价回购业务申请)", 1-21-11-15: the page shows the risk
 * disclosure, which the user accepts, then the agreement; 登记 opens the agency right (225 with
 * account data O), which the stand-in keeps for the account, and the page says 开通成功.
 */
@RunWith(RobolectricTestRunner.class)
public class AgencyApplyTest {
    /**
     * Static so the BeforeClass and AfterClass methods can reach it; every test in the class
     * shares one set of StandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // If startStandIns threw, the field is still null, and calling stop would raise a second
        // exception that hides the first.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theAgencyRightIsOpened() throws Exception {
        RepoDesk repo = standIns.getGateway().getRepo();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "agency-apply");
        final WinnerTradeEntrustPage page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-11-15", "10000001", "111111"), WinnerTradeEntrustPage.class);
        AlertDialog risk = titled("风险揭示书");
        assertNotNull("no risk disclosure; screen:\n" + StartApp.screenText(page), risk);
        risk.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The value is still empty after accepting the disclosure, so accepting alone must not
        // change the account data.
        assertEquals("", repo.getAccountData("10000001"));

        page.findViewById(R.id.trade_submit).performClick();
        ShadowLooper.idleMainLooper();
        // The success text depends on a reply from the gateway, so a single idle of the main
        // looper is not enough; idleUntil keeps checking the screen text for up to 15000 ms.
        assertTrue("not opened; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return StartApp.screenText(page).contains("开通成功");
            }
        }, 15000));
        assertEquals("O", repo.getAccountData("10000001"));
    }

    /** The showing alert with that title; null if none. */
    static AlertDialog titled(String title) {
        // Checks dialogs in the order showingDialogs gives them and returns the first match.
        // String.valueOf turns a missing title into "null", so an untitled alert never matches a
        // real title.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && title.equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}

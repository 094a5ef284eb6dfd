/*
 * Logs account 20000001, whose holder rights for "1" start empty, in to the quote repurchase menu
 * and asks for the registration page. It waits for the agreement dialog and checks that its
 * positive button is disabled, then ticks it and signs. After signing it waits for the toast and
 * reads the book and the repo directly: the holder rights must become "k" and the account data
 * "O". The last value is polled, since it may be written after the toast.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou.fzquanyouli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.CheckBox;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.baojiahuigou.QuoteRepurchaseActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The agency agreement signing (251) that the agency registration 1-21-11-12 leads to for an
 * account whose SH holder account lacks the quote repurchase right k (407): the menu shows the
 * agreement, whose 确定 stays off until it is ticked; signing gives the holder account the right k
 * and opens the agency right O (225).
 */
@RunWith(RobolectricTestRunner.class)
public class AgencySignTest {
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
    public void signingGivesTheRights() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("20000001");
        // Precondition: the rights start empty, so the "k" asserted later can only come from
        // signing.
        assertEquals("", account.getHolderRights("1"));
        HsMainActivity main = TradeSteps.launchToMain(standIns, "agency-sign");
        final QuoteRepurchaseActivity menu = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-11", "20000001", "111111"), QuoteRepurchaseActivity.class);
        // The returned Intent is ignored; for this account the menu answers with the agreement
        // dialog instead.
        TradeSteps.openMenuItem(menu, "1-21-11-12");
        // A one-element array lets the anonymous Check assign the found dialog, since captured
        // locals must be effectively final.
        final AlertDialog[] agreement = new AlertDialog[1];
        assertTrue("no agreement; screen:\n" + StartApp.screenText(menu), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                for (Dialog d : StartApp.showingDialogs()) {
                    // Scans every showing dialog on each poll and keeps the last one that has the
                    // qly_check view.
                    if (d instanceof AlertDialog && d.findViewById(R.id.qly_check) != null) {
                        agreement[0] = (AlertDialog) d;
                    }
                }
                return agreement[0] != null;
            }
        }, 15000));
        assertNotNull(AgencyApplyTest.titled("泉购通"));
        // Before the box is ticked, the positive button must be disabled, so signing cannot go
        // ahead unticked.
        assertFalse(agreement[0].getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        ((CheckBox) agreement[0].findViewById(R.id.qly_check)).setChecked(true);
        agreement[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue("not signed; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return ShadowToast.showedToast("已开通泉友利权限，次日生效");
            }
        }, 15000));
        assertEquals("k", account.getHolderRights("1"));
        // Polled separately, because the account data can be updated after the toast has already
        // shown.
        assertTrue(StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return "O".equals(standIns.getGateway().getRepo().getAccountData("20000001"));
            }
        }, 15000));
    }
}

/*
 * Cancels an SZ-HK vote declaration from the withdraw page of the vote cancel screen. Before
 * login, two declarations are placed straight on the desk, one for 01810 and one for 00700. Only
 * the first may appear in the page's rows, which shows that the list is filtered. The first one's
 * row is clicked and its confirm dialog accepted, after which the screen must report the submitted
 * cancel with the declaration's request number as the entrust number. Afterwards only that
 * declaration is cancelled on the desk.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HkDeclareDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.bus.margin.MarginCancelTest;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "SZ-HK connect vote cancel" (1-21-58-31): the page lists the account's SZ-HK vote
 * declarations from the stand-in counter (not the SH-HK ones); cancelling one there withdraws it
 * on the counter.
 */
@RunWith(RobolectricTestRunner.class)
public class SHVoteWithdrawTest {
    /**
     * Shared by every test in the class; it is set in startStandIns and stopped in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Skips stop when startStandIns threw before the field was assigned.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aVoteDeclarationIsCancelled() throws Exception {
        HkDeclareDesk desk = standIns.getGateway().getHk().declarations;
        // Declared directly on the desk so that the listing does not depend on the declaration
        // screen.
        final HkDeclareDesk.Vote sz = desk.declare(standIns.getGateway().getBook().getAccount("10000001"), "01810", "S2026007", "1",
                "100", "0", "0");
        HkDeclareDesk.Vote sh = desk.declare(standIns.getGateway().getBook().getAccount("10000001"), "00700", "A2026001", "2",
                "100", "0", "0");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-hk-vote-cancel-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-58-31", "10000001", "111111");
        final SHVoteWithdrawActivity screen = TradeSteps.start(next, SHVoteWithdrawActivity.class);
        final TradeWithdrawPage page = MarginCancelTest.findPage(screen.findViewById(R.id.tab_pager), TradeWithdrawPage.class);
        assertNotNull(StartApp.screenText(screen), page);
        // The page shows the declaration's request number as its entrust number, so rows are
        // matched by it.
        final String entrustNo = String.valueOf(sz.requestNo);
        assertTrue("the declaration was not listed; rows:\n" + MarginCancelTest.rowsText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // rowOf gives a negative index while the declaration is not yet listed.
                return MarginCancelTest.rowOf(page, entrustNo) >= 0;
            }
        }, 15000));
        // The 00700 declaration must stay off this page.
        assertTrue(MarginCancelTest.rowOf(page, String.valueOf(sh.requestNo)) < 0);

        ListView list = MarginCancelTest.listOf(page);
        View row = list.getAdapter().getView(MarginCancelTest.rowOf(page, entrustNo), null, list);
        // Clicks the title_list_items child when the row has one and the whole row otherwise.
        View target = row.findViewById(R.id.title_list_items);
        (target != null ? target : row).performClick();
        ShadowLooper.idleMainLooper();
        // Runs after the main looper has idled, so the dialog opened by the row click is already
        // showing.
        final AlertDialog confirm = latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no cancel result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(screen).contains("撤单已提交，委托编号:" + entrustNo);
            }
        }, 15000));
        assertTrue(sz.isCancelled());
        assertFalse(sh.isCancelled());
    }

    /**
     * Package-private so other tests in this package can reuse it, as SHStockTabBuyTest does. It
     * returns the last showing dialog when that dialog is an AlertDialog, and null otherwise.
     */
    static AlertDialog latestAlert() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest instanceof AlertDialog ? (AlertDialog) latest : null;
    }
}

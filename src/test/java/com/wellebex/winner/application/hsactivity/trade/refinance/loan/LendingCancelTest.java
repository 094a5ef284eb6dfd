/*
 * Lends 200 shares of 600000 directly through the refinance desk and confirms that this lowered
 * the holding's enable amount by 200. It then cancels the order from the cancel screen's single
 * list row, using the row's tagged button and the confirm dialog. It waits for the success toast
 * and the cancelled status and checks that the enable amount is back to its starting value.
 * Finally it routes to the day's entrust query and waits for the order's number with the cancelled
 * mark. The holding found at the start is read again after each step, so the changes must show
 * through that same object.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.wellebex.stubs.RefinanceDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trade.bus.margin.MarginMainTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The jobs "Lending cancel" (1-21-22-1-4) and "Today's lending entrusts" (1-21-22-1-6): today's
 * open lending orders are listed (9055); cancelling one (9052) frees the shares it froze, and the
 * day's entrust query then shows it cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LendingCancelTest {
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
    public void cancellingALendingOrderFreesItsShares() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        TradeBook.Holding holding = null;
        for (TradeBook.Holding h : account.getHoldings()) {
            // The loop keeps the last holding whose code is 600000; with none, holding stays null.
            holding = "600000".equals(h.security.code) ? h : holding;
        }
        // The enable amount before lending: it should be 200 lower after lending and back to this
        // value after the cancel.
        long enableBefore = holding.getEnableAmount();
        // Placed through the desk rather than the screen, so the cancel page has one known order
        // to list.
        final RefinanceDesk.Lending lent = standIns.getGateway().getRefinance().lend(account, "600000", "7", "200");
        // For example, 10000 enable becomes 9800.
        assertEquals(enableBefore - 200, holding.getEnableAmount());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "lending-cancel-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-1-4", "10000001", "111111");
        final LoanWithdrawActivity screen = TradeSteps.start(next, LoanWithdrawActivity.class);
        // The page's list uses the platform id android.R.id.list.
        final ListView list = (ListView) screen.findViewById(android.R.id.list);
        assertTrue("the order was not listed; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Waits for exactly one row, and for this order's entrust number to be on the
                // screen.
                return list.getAdapter() != null && list.getAdapter().getCount() == 1
                        && StartApp.screenText(screen).contains(String.valueOf(lent.entrustNo));
            }
        }, 15000));
        // Builds a fresh row view and finds the view tagged with the Integer 0; the tag is matched
        // with equals, so a boxed 0 is needed.
        View button = list.getAdapter().getView(0, null, list).findViewWithTag(Integer.valueOf(0));
        // the row's tag 0 marks the button's holder as well as the button
        while (!(button instanceof Button) && button instanceof ViewGroup) {
            // Each step takes the first child, so on the way down the button must sit first in
            // every holder; the loop stops at a non-group view.
            button = ((ViewGroup) button).getChildAt(0);
        }
        button.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = MarginMainTest.latestAlert();
        // No baseline is taken here; whatever dialog is latest counts as the confirm.
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no cancel result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The toast means "cancel entrust submitted successfully!"; the desk's status must
                // also have reached cancelled.
                return ShadowToast.showedToast("撤单委托提交成功！") && TradeBook.STATUS_CANCELLED.equals(lent.getStatus());
            }
        }, 15000));
        // The freeze is fully released, back to the exact enable amount from the start.
        assertEquals(enableBefore, holding.getEnableAmount());

        // 当日出借委托 (1-21-22-1-6, 9055) lists the order as cancelled
        StartApp.idleFor(600);
        // Routed from the main activity with an empty intent; the page is then found as the next
        // activity main starts.
        ActivityNavigator.routeActivity(main, "1-21-22-1-6", new Intent());
        // Taken as the generic table page type, whatever concrete page the id opens.
        final WinnerTradeTablePage today = TradeSteps.start(TradeSteps.nextStarted(main, 5000), WinnerTradeTablePage.class);
        assertTrue("the order was not listed as cancelled; screen:\n" + StartApp.screenText(today), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String shown = StartApp.screenText(today) + CreditQueriesTest.rowsText(today);
                // 已撤 means cancelled; both fragments are matched anywhere in the joined text, not
                // necessarily in the same row.
                return shown.contains(String.valueOf(lent.entrustNo)) && shown.contains("已撤");
            }
        }, 15000));
    }
}

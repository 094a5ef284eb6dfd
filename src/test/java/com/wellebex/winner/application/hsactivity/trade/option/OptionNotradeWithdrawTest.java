/*
 * Sets up a locked covered position straight at the counters, then cancels it through the
 * non-trade cancel page. Account 10000001 buys 30000 510050 and locks 20000. The page is awaited
 * until a row shows the lock's entrust number, and the first row with 撤单 is clicked and its
 * confirmation accepted. The test then checks the order's cancelled status, the freed shares, and
 * that the row leaves the reloaded list. It borrows rowsText, button and alert from the sibling
 * option tests.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OptionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Stock options: non-trade cancel" (非交易撤单, 1-21-24-1-5): after the trade login the page
 * lists the day's cancellable non-trade orders (module 18, 28730 with action_in 1), here a covered
 * locking of ETF shares; 撤单 and the confirmation send its cancel (28732), the stand-in counter
 * gives the locked shares back, and the page says so and lists the orders again.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionNotradeWithdrawTest {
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
    public void aCoveredLockingIsCancelledAndItsSharesFreed() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        OptionDesk desk = standIns.getGateway().getOptions();
        TradeBook.Account account = book.getAccount("10000001");
        // The purchase supplies the shares the lock below needs; 20000 of these 30000 get locked.
        book.entrust(account, "510050", "1", TradeBook.BUY, "2.761", "30000");
        final OptionDesk.LockOrder order = desk.lock(account, "510050", TradeBook.BUY, "20000");
        // Checked before the page opens, so a later 0 can only come from the cancel.
        assertEquals(20000, desk.lockedShares("10000001", "510050"));

        HsMainActivity main = TradeSteps.launchToMain(standIns, "option-notrade-withdraw");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-24-1-5", "10000001", "111111");
        final WinnerTradeWithdrawPage page = TradeSteps.start(next, WinnerTradeWithdrawPage.class);
        // The rows sit inside the pull-to-refresh wrapper, so they are read from its refreshable
        // view.
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("the order is not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Matching on entrustNo picks this lock out of any other rows the page lists.
                return OptionHoldingsTest.rowsText(page).contains(String.valueOf(order.entrustNo));
            }
        }, 15000));
        StartApp.idleFor(2000);
        Button cancel = null;
        // Stops at the first row that has a 撤单 button; if no row has one, cancel stays null and
        // the assert below fails.
        for (int i = 0; cancel == null && i < list.getAdapter().getCount(); i++) {
            cancel = OptionEntrustTest.button(list.getAdapter().getView(i, null, list), "撤单");
        }
        assertNotNull("no 撤单 on the row", cancel);
        cancel.performClick();
        // Idles 500 so the confirmation is showing before alert looks for it.
        StartApp.idleFor(500);
        OptionWithdrawTest.alert("确认撤单?").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no cancel result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // the reloaded list may toast after it
                return ShadowToast.showedToast("撤单委托提交成功！");
            }
        }, 15000));
        // order is the object lock returned, so its status shows the counter's cancel directly.
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        assertEquals(0, desk.lockedShares("10000001", "510050"));
        // The reload comes after the success toast, so the row's absence is awaited rather than
        // checked at once.
        assertTrue("the cancelled order is still listed", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return !OptionHoldingsTest.rowsText(page).contains(String.valueOf(order.entrustNo));
            }
        }, 15000));
    }
}

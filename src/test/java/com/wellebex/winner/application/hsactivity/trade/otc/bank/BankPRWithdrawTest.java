/*
 * Checks that cancelling a standing bank subscription returns the frozen cash. The test records
 * the available balance and places a 60000 subscription, which must lower that balance by exactly
 * 60000. It then opens the cancel screen, finds the tab's withdraw page and waits for the order's
 * row, keyed by its serial number. It taps the row and accepts the dialog naming the product.
 * Finally it waits for the order's status to turn cancelled and expects the balance to be back
 * where it started.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.trade.bus.margin.MarginCancelTest;
import com.wellebex.winner.trade.query.withdraw.TradeWithdrawPage;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Cancel a bank wealth product order (申赎撤单)", 1-21-21-3-9: the page lists the day's
 * bank product orders (10352); a standing subscription tapped and confirmed is cancelled (10314
 * with its allot_no), and the stand-in counter frees the cash it froze.
 */
@RunWith(RobolectricTestRunner.class)
public class BankPRWithdrawTest {
    /**
     * Shared by the single test; started once before it and stopped after it.
     */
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
    public void aStandingSubscriptionIsCancelledAndItsCashFreed() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // The balance before the order is the reference for both the freeze check and the final
        // check.
        BigDecimal enable = account.getEnableBalance();
        final OtcDesk.Order order = standIns.getGateway().getOtc().buy(account, OtcDesk.BANK, "B00001", null, "60000", OtcDesk.SUBSCRIBE);
        // If the buy did not freeze cash, this fails before any screen opens. For example, a
        // balance of 100000 must drop to 40000.
        assertEquals(enable.subtract(new BigDecimal("60000")), account.getEnableBalance());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-bank-withdraw");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-21-3-9", "10000001", "111111");
        final BankPRWithdrawActivity screen = TradeSteps.start(next, BankPRWithdrawActivity.class);
        // The cancel list sits inside the screen's tab pager, so the page is looked up among the
        // pager's views, not on the activity.
        final TradeWithdrawPage page = MarginCancelTest.findPage(screen.findViewById(R.id.tab_pager), TradeWithdrawPage.class);
        assertNotNull("no cancel list; screen:\n" + StartApp.screenText(screen), page);
        // The row is keyed by the order's serial number as text, the value the page shows as the
        // allot number.
        final String allotNo = String.valueOf(order.serialNo);
        assertTrue("the order was not listed; rows:\n" + MarginCancelTest.rowsText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // A negative rowOf means not yet listed, so polling continues for up to 15000 ms.
                return MarginCancelTest.rowOf(page, allotNo) >= 0;
            }
        }, 15000));

        ListView list = MarginCancelTest.listOf(page);
        // Inflates a fresh view for that row. The index is looked up again because the list may
        // have reloaded since the wait ended.
        View row = list.getAdapter().getView(MarginCancelTest.rowOf(page, allotNo), null, list);
        View target = row.findViewById(R.id.title_list_items);
        (target != null ? target : row).performClick();
        // Runs the queued main-looper work so the confirmation dialog is showing before it is
        // looked up.
        ShadowLooper.idleMainLooper();
        // The dialog is found by the product's name in its text, which ties it to the tapped
        // order.
        final AlertDialog confirm = OtcSteps.alertWith("银行理财周周盈");
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("not cancelled; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Polls the same Order object the desk returned, so the desk updates its status
                // directly and the test needs no further query.
                return TradeBook.STATUS_CANCELLED.equals(order.getStatus());
            }
        }, 15000));
        // Exact equality: freeing less or more than the 60000 frozen fails here.
        assertEquals(enable, account.getEnableBalance());
    }
}

/*
 * Drives the margin short-sell screen and checks that a confirmed order borrows stock instead of
 * using the account's own holding. The lendable amount, the held amount and the cash are read from
 * the gateway before login. The test resolves the code, types the last price and waits for the
 * lendable amount to show. It then enters 300, confirms, and checks the order, the new short
 * contract, the lower lendable pool, the unchanged holding and the cash raised by the proceeds.
 */
package com.wellebex.winner.trade.bus.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.MarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginRQMCActivity;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Short sell" (1-21-9-3-1): the screen shows how much of the stock the stand-in can lend;
 * the confirmed order borrows and sells it, recording a short contract and lowering the lendable
 * stock.
 */
@RunWith(RobolectricTestRunner.class)
public class MarginShortSellTest {
    /**
     * Shared by the class's single test; started in startStandIns and stopped in stopStandIns.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when startStandIns failed, so cleanup skips the stop call.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aShortSellBorrowsLendableStockAndRecordsAShortContract() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        MarginDesk desk = standIns.getGateway().getMargin();
        final BigDecimal last = book.getSecurity("600000").getLastPrice();
        MarginDesk.Credit credit = desk.getCredit("10000001");
        // Read before the order, so the lendable pool's drop can be measured afterwards.
        final long lendable = desk.getLendable("600000");
        // Recorded to prove the short sale leaves the account's own shares untouched.
        long heldBefore = amountHeld(account, "600000");
        BigDecimal cashBefore = account.getCurrentBalance();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "margin-rqmc-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-3-1", "10000001", "111111");
        final MarginRQMCActivity screen = TradeSteps.start(next, MarginRQMCActivity.class);
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) screen.findViewById(R.id.code_et);
        code.setText("600000");
        // Fails with the screen text when the code never resolves to a name within the time limit.
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        ((EditText) screen.findViewById(R.id.price_et)).setText(last.toPlainString());
        // Typing the price is what the screen answers with the lendable amount, so the wait
        // follows the price and compares with the pool read before.
        assertTrue("the lendable amount was not shown; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return String.valueOf(lendable).equals(((android.widget.TextView) screen.findViewById(R.id.enable_tv)).getText().toString());
            }
        }, 15000));
        ((EditText) screen.findViewById(R.id.amount_et)).setText("300");
        // Runs the UI work posted by the amount change before the order button reads it.
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // A null dialog here means the screen refused the order before asking for confirmation.
        final AlertDialog confirm = MarginMainTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(screen), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(screen), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Both the success text and a different newest dialog are needed, so the confirm
                // dialog itself is not taken as the result.
                return StartApp.screenText(screen).contains("委托提交成功") && MarginMainTest.latestAlert() != confirm;
            }
        }, 15000));

        // Assumes the newest order in the account's list is this test's order.
        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertTrue(StartApp.screenText(screen), StartApp.screenText(screen).contains("委托号：" + order.entrustNo));
        assertEquals(TradeBook.SELL, order.bs);
        assertEquals(300, order.getBusinessAmount());
        // The 300 sold now stand as a short contract of 300 on the credit account.
        assertEquals(300, credit.getShortAmount("600000"));
        // With a pool of 10000 before, the sale must leave 9700.
        assertEquals(lendable - 300, desk.getLendable("600000"));
        // Borrowed shares are sold, so the holding must match the amount read before.
        assertEquals(heldBefore, amountHeld(account, "600000"));
        // Cash rises by 300 times the fill price, with nothing deducted, and BigDecimal.equals
        // makes the scales match too.
        assertEquals(cashBefore.add(order.getBusinessPrice().multiply(BigDecimal.valueOf(300))), account.getCurrentBalance());
    }

    /**
     * Returns the current amount of the first holding whose security code matches, or 0 when the
     * account holds none of that code.
     */
    static long amountHeld(TradeBook.Account account, String code) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h.getCurrentAmount();
            }
        }
        return 0;
    }
}

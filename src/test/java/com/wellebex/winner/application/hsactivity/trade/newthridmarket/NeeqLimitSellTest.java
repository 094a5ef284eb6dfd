package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Share-transfer limit sell" (限价卖出, 1-21-30-11): its page is the fixed-price sell page
 * with the limit property; a held NEEQ code at a price not above the last goes out with entrust
 * property d, and the stand-in counter fills it at the last, paying the cash and taking the shares.
 */
@RunWith(RobolectricTestRunner.class)
public class NeeqLimitSellTest {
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
    public void aLimitSellAtTheLastFillsAtOnce() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        final TradeBook.Account account = book.getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        // Read before the sale so the drop can be checked afterwards; it is 0 if the account holds
        // no 430001.
        long heldBefore = held(account);
        final int ordersBefore = account.getOrders().size();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "neeq-limit-sell");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-11", "10000001", "111111");
        final ShareTransferLimitSellActivity sell = TradeSteps.start(next, ShareTransferLimitSellActivity.class);
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) sell.findViewById(R.id.code_et);
        code.setText("430001");
        // Waits until the hint shows the security name, proving the code lookup finished.
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "三板科技".equals(code.getHintText());
            }
        }, 15000));
        ((EditText) sell.findViewById(R.id.price_et)).setText("7.90");
        StartApp.idleFor(1500);
        ((EditText) sell.findViewById(R.id.amount_et)).setText("1000");
        ShadowLooper.idleMainLooper();
        sell.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();

        AlertDialog confirm = null;
        for (Dialog d : StartApp.showingDialogs()) {
            // Picks the last showing AlertDialog with a positive button while the page text
            // contains the code.
            if (d instanceof AlertDialog && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null
                    && StartApp.screenText(sell).contains("430001")) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(sell), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Proceeds only when the book has a new order and the screen shows the 委托号 label.
                return account.getOrders().size() > ordersBefore && StartApp.screenText(sell).contains("委托号");
            }
        }, 15000));

        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertEquals("430001", order.security.code);
        assertEquals("d", standIns.getGateway().getNeeq().propOf(order));
        assertEquals(TradeBook.SELL, order.bs);
        // Filled at once, unlike the fixed-price sell, which stands.
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        // With 5000 held before, 4000 must remain: the filled sell removes the shares rather than
        // freezing them.
        assertEquals(heldBefore - 1000, held(account));
        // Only a rise is checked, via compareTo, because the fill price comes from the counter's
        // last rather than the typed 7.90. compareTo also ignores BigDecimal scale.
        assertTrue(account.getCurrentBalance() + " after " + cashBefore, account.getCurrentBalance().compareTo(cashBefore) > 0);
    }

    /**
     * Returns the current amount of the first holding coded 430001, or 0 when there is none, so a
     * holding emptied and removed by the sale also reads as zero.
     */
    private static long held(TradeBook.Account account) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals("430001")) {
                return h.getCurrentAmount();
            }
        }
        return 0;
    }
}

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
 * The job "Share-transfer fixed-price buy" (定价买入, 1-21-30-3): after the trade login the page takes
 * a NEEQ code, a price and an amount; the confirmed order (entrust property b) goes to the
 * stand-in share-transfer counter under the account's exchange-type-9 stock account and moves cash
 * and holding.
 */
@RunWith(RobolectricTestRunner.class)
public class NeeqFixPriceBuyTest {
    /**
     * Started once before the class and stopped after it. The app and the test's own book checks
     * both go through this one instance, so the test sees exactly what the app sent.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // JUnit runs this even when the start threw and left the field null.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aFixedPriceBuyGoesOutAsPropertyBAndFills() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        final TradeBook.Account account = book.getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        // Comparing against this count lets the wait below detect a new order, however many orders
        // the book already holds.
        final int ordersBefore = account.getOrders().size();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "neeq-fix-buy");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-3", "10000001", "111111");
        final NewthridmarketFixPriceBuyActivity buy = TradeSteps.start(next, NewthridmarketFixPriceBuyActivity.class);
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) buy.findViewById(R.id.code_et);
        code.setText("430001");
        // Waits for the hint to show the security name, which proves the code was looked up before
        // price and amount go in; on timeout the message carries the screen text.
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "三板科技".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) buy.findViewById(R.id.price_et), "8.00");
        StartApp.idleFor(1500);
        ((EditText) buy.findViewById(R.id.amount_et)).setText("1000");
        ShadowLooper.idleMainLooper();
        buy.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();

        AlertDialog confirm = null;
        // Keeps the last showing AlertDialog with a positive button, provided the page text shows
        // the code; if none qualifies, confirm stays null and the next assertion fails.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null
                    && StartApp.screenText(buy).contains("430001")) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(buy), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Needs both a new order in the book and the 委托号 label on screen, so the reply has been
        // shown and not only recorded.
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return account.getOrders().size() > ordersBefore && StartApp.screenText(buy).contains("委托号");
            }
        }, 15000));

        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        String screen = StartApp.screenText(buy);
        assertTrue(screen, screen.contains(String.valueOf(order.entrustNo)));
        assertEquals("430001", order.security.code);
        assertEquals("b", standIns.getGateway().getNeeq().propOf(order));
        assertEquals(TradeBook.BUY, order.bs);
        assertEquals(1000, order.amount);
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        // 8.00 × 1000 = 8000.00 leaves the account. BigDecimal equality also compares scale, so
        // the balance must carry two decimals like the literal.
        assertEquals(cashBefore.subtract(new BigDecimal("8000.00")), account.getCurrentBalance());
    }
}

/*
 * Drives a limit buy on the stock trade screen and checks that what the screen shows matches the
 * gateway's ledger. Cash, holding and last price are read before login, and the gate must send the
 * login to tab index 0. The test resolves the code, waits for the price box to fill, types the
 * last price, and waits for the buy capacity it computes itself from the enable balance. It then
 * buys 200 and confirms. The newest order must be a filled 200-share buy, with cash and holding
 * moved to match. amountHeld and latestAlert are shared with the other tests in this package.
 */
package com.wellebex.winner.trade.bus.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.HsTradeMainActivity;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Buy a stock at a limit" (1-21-4-1): after the trade login the buy tab of 1-21-4 takes
 * a code, whose quote fills the price box, a price, for which it shows the buy capacity, and an
 * amount; the confirmed order goes to the stand-in counter, which fills it at its own last price
 * and moves cash and holdings.
 */
@RunWith(RobolectricTestRunner.class)
public class StockBuyTest {
    /**
     * Shared by the class's single test and started once.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when starting failed, so cleanup skips it.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void aLimitBuyAtTheLastPriceFillsAndMovesCashAndHolding() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        long heldBefore = amountHeld(account, "600000");
        BigDecimal last = book.getSecurity("600000").getLastPrice();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "buy-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-1", "10000001", "111111");
        // Index 0 is the buy tab, so the gate must open the trade screen there; -1 signals a
        // missing extra.
        assertEquals(0, next.getIntExtra("index", -1));
        final HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);

        // the code box draws the name the counter resolved for the code
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) trade.findViewById(R.id.code_et);
        code.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(trade), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The name shows as the code box's hint once the counter answers.
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        // the quote's day average price (均价), which the buy tab takes first, goes into the price box;
        // the user types the last price over it, and the counter's buy capacity at that price shows
        // in whole lots beside the amount box
        final EditText price = (EditText) trade.findViewById(R.id.price_et);
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return price.getText().length() > 0;
            }
        }, 15000);
        // The price box first holds the quote's value, which the test checks before overwriting
        // it.
        assertEquals("10.45", price.getText().toString());
        TradeSteps.typePrice(price, last.toPlainString());
        // The enable balance is divided by the price and rounded down to whole shares, then cut to
        // lots of 100: 100000.00 at 10.50 gives 9523, then 9500.
        final String capacity = String.valueOf(account.getEnableBalance().divide(last, 0, RoundingMode.DOWN).longValue() / 100 * 100);
        final TextView enable = (TextView) trade.findViewById(R.id.enable_tv);
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return capacity.equals(enable.getText().toString());
            }
        }, 15000);
        assertEquals(capacity, enable.getText().toString());
        ((EditText) trade.findViewById(R.id.amount_et)).setText("200");
        ShadowLooper.idleMainLooper();
        trade.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();

        final AlertDialog confirm = latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(trade), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(trade), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Success needs the result text and a newest dialog other than the confirm dialog.
                return StartApp.screenText(trade).contains("委托提交成功")
                        && latestAlert() != confirm;
            }
        }, 15000));
        String screen = StartApp.screenText(trade);

        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        // The screen must show the success text with the order's entrust number, which ties the
        // screen to the newest order in the ledger.
        assertTrue(screen, screen.contains("委托提交成功！ 委托号：" + order.entrustNo));
        assertEquals("600000", order.security.code);
        assertEquals(TradeBook.BUY, order.bs);
        assertEquals(200, order.amount);
        // The order fills at once, so cash and holding can be checked right after it.
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        // At a last price of 10.50, cash drops by exactly 2100.00; no fee is taken, and the scales
        // must match for BigDecimal.equals.
        assertEquals(cashBefore.subtract(last.multiply(BigDecimal.valueOf(200))), account.getCurrentBalance());
        assertEquals(heldBefore + 200, amountHeld(account, "600000"));
    }

    /**
     * Returns the current amount of the first holding with a matching code, or 0 when there is
     * none.
     */
    static long amountHeld(TradeBook.Account account, String code) {
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h.getCurrentAmount();
            }
        }
        return 0;
    }

    /**
     * Takes the last dialog in the showing list; it returns null when no dialog is showing or when
     * that last one is not an AlertDialog, even if an earlier one is.
     */
    static AlertDialog latestAlert() {
        Dialog latest = null;
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        return latest instanceof AlertDialog ? (AlertDialog) latest : null;
    }
}

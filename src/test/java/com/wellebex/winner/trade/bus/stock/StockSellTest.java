/*
 * Tests a limit sell of the whole holding. After the trade login on the sell tab, it types a held
 * code and waits for the price box and the sellable amount to fill. It then presses 全部 to put the
 * whole sellable amount in the amount box and confirms. Finally it checks the gateway's book for a
 * filled sell of that amount, cash raised by the last price times the amount, and nothing left to
 * sell. The sellable and findPage helpers are shared with other tests in the package.
 */
package com.wellebex.winner.trade.bus.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Sell a stock at a limit" (1-21-4-2): after the trade login the sell tab of 1-21-4 takes
 * a held code, fills the price from the quote and shows the holding's sellable amount, which 全部
 * puts in the amount box; the confirmed order goes to the stand-in counter, which fills it at its
 * own last price, takes the shares off the holding and adds the proceeds to the cash.
 */
@RunWith(RobolectricTestRunner.class)
public class StockSellTest {
    /**
     * Set in startStandIns before any test and stopped after all of them.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // Skipped when the start failed and the field is still null.
            standIns.stop();
        }
    }

    @Test
    public void theQuotesPriceAndAllTheSellableSharesGoInAndTheSellFills() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        final TradeBook.Account account = book.getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        // Read from the book before the sell, and later used as both the amount expected on screen
        // and the order's amount.
        final long sellable = sellable(account, "600000");
        // Used in the wait below, so the last order read afterwards is the one this test sent.
        final int ordersBefore = account.getOrders().size();
        // Taken before the sell; the cash check values the fill at this price, not at the price
        // typed in the box.
        BigDecimal last = book.getSecurity("600000").getLastPrice();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "sell-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-2", "10000001", "111111");
        // The login intent must carry index 1, which picks the tab the sell page sits under.
        assertEquals(1, next.getIntExtra("index", -1));
        final HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);
        TradeStockEntrustSellPage sell = findPage(trade.findViewById(R.id.tab_pager), TradeStockEntrustSellPage.class);
        assertNotNull("no sell tab; screen:\n" + StartApp.screenText(trade), sell);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) sell.findViewById(R.id.code_et);
        code.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(trade), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The hint becomes the security's name only once the code is looked up.
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        // the quote's price goes into the price box, and the counter's sellable amount beside it
        final EditText price = (EditText) sell.findViewById(R.id.price_et);
        final TextView enable = (TextView) sell.findViewById(R.id.enable_tv);
        // Not asserted itself, so a timeout falls through to the two asserts below, whose messages
        // show which value never arrived.
        StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return price.getText().length() > 0 && String.valueOf(sellable).equals(enable.getText().toString());
            }
        }, 15000);
        // The price box must hold the security's preClose, written with toPlainString.
        assertEquals(book.getSecurity("600000").preClose.toPlainString(), price.getText().toString());
        assertEquals(String.valueOf(sellable), enable.getText().toString());
        // 全部 puts all of it in the amount box
        sell.findViewById(R.id.trade_all_btn).performClick();
        ShadowLooper.idleMainLooper();
        // 全部 must copy the sellable figure, as text, into the amount box.
        assertEquals(String.valueOf(sellable), ((EditText) sell.findViewById(R.id.amount_et)).getText().toString());
        sell.findViewById(R.id.trade_ok_btn).performClick();
        // Lets the OK click's handler run so the confirm dialog shows.
        ShadowLooper.idleMainLooper();

        final AlertDialog confirm = StockBuyTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(trade), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The wait ends only with a new order in the book, the success text on screen, and a
        // dialog newer than the confirm.
        boolean done = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return account.getOrders().size() > ordersBefore && StartApp.screenText(trade).contains("委托成功")
                        && StockBuyTest.latestAlert() != confirm;
            }
        }, 15000);
        // The failure message reports the order count before and after and the number of open
        // dialogs, so a timeout shows which step stopped.
        assertTrue("no entrust result (orders " + ordersBefore + " -> " + account.getOrders().size() + ", dialogs "
                + StartApp.showingDialogs().size() + "); screen:\n" + StartApp.screenText(trade), done);
        String screen = StartApp.screenText(trade);

        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        // The success text must quote the book's entrust number after a full-width colon.
        assertTrue(screen, screen.contains("委托编号：" + order.entrustNo));
        assertEquals("600000", order.security.code);
        assertEquals(TradeBook.SELL, order.bs);
        assertEquals(sellable, order.amount);
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        // Worked example: selling 300 with last at 10.50 adds 10.50 × 300 = 3150.00 to the current
        // balance; no fee is taken off in this check.
        assertEquals(cashBefore.add(last.multiply(BigDecimal.valueOf(sellable))), account.getCurrentBalance());
        // Selling the whole sellable amount must leave 0 to sell.
        assertEquals(0, sellable(account, "600000"));
    }

    /** The holding's sellable amount on the counter. */
    public static long sellable(TradeBook.Account account, String code) {
        // Returns the first holding whose code matches.
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals(code)) {
                return h.getEnableAmount();
            }
        }
        // 0 when the account holds no such code, which is also what the final assert expects after
        // a full sale.
        return 0;
    }

    /** The first view of the type under root, depth first; null if none. */
    static <T extends View> T findPage(View root, Class<T> type) {
        // The root itself is checked first, so a root of the wanted type is returned at once.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Children are tried in index order, and the first hit returns at once, which
                // makes the search depth first in pre-order.
                T found = findPage(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Tests a market-price sell. After the trade login the flow matches the market buy: resolve the
 * code, pick the second entrust property, enter 200 shares and confirm. It then checks the newest
 * order in the gateway's book: a filled sell of 200 at the last price, with the holding reduced by
 * 200. The account must hold at least 200 shares of 600000 before the test.
 */
package com.wellebex.winner.trade.bus.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.StockMarketSellActivity;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Market-price sell" (1-21-4-4): after the trade login StockMarketSellActivity sends a
 * sell with a market entrust property through the sell page's seat helper; the stand-in counter
 * fills it at the last price.
 */
@RunWith(RobolectricTestRunner.class)
public class StockMarketSellTest {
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
    public void aMarketSellFillsAtTheLastPrice() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        final TradeBook.Account account = book.getAccount("10000001");
        long heldBefore = StockBuyTest.amountHeld(account, "600000");
        // The wait below requires the order count to grow past this, so the last order read
        // afterwards is the one this test sent.
        final int ordersBefore = account.getOrders().size();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "market-sell-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-4-4", "10000001", "111111");
        final StockMarketSellActivity sell = TradeSteps.start(next, StockMarketSellActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) sell.findViewById(R.id.code_et);
        code.setText("600000");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Matching the name shows the code has been looked up.
                return "浦发银行".equals(code.getHintText());
            }
        }, 15000));
        Spinner props = (Spinner) sell.findViewById(R.id.entrustPropSpinner);
        // 五档即成剩转撤, a market entrust property of the Shanghai market
        props.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("五档即成剩转撤", props.getSelectedItem().toString());
        // Lets the main looper idle for a further 1500 ms after the property change, before the
        // amount goes in.
        StartApp.idleFor(1500);
        ((EditText) sell.findViewById(R.id.amount_et)).setText("200");
        ShadowLooper.idleMainLooper();
        // The click only queues work; the idle after it lets the confirm dialog show.
        sell.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();

        final AlertDialog confirm = StockBuyTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(sell), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Three conditions end the wait: a new order in the book, the success text on
                // screen, and a dialog newer than the confirm.
                return account.getOrders().size() > ordersBefore && StartApp.screenText(sell).contains("委托成功")
                        && StockBuyTest.latestAlert() != confirm;
            }
        }, 15000));

        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertEquals(TradeBook.SELL, order.bs);
        // The amount typed, 200, must reach the book unchanged.
        assertEquals(200, order.amount);
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        assertEquals(book.getSecurity("600000").getLastPrice(), order.getBusinessPrice());
        // Selling 200 from, say, 1000 held must leave 800.
        assertEquals(heldBefore - 200, StockBuyTest.amountHeld(account, "600000"));
    }
}

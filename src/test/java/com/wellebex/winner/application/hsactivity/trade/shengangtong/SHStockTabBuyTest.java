/*
 * Buys two lots of 09988 through the buy tab of the connect tab screen. It counts the desk's
 * orders and records cash before login, enters the code and price, waits for the lot size of 100,
 * types 200 and confirms the dialog the tab shows. Success is detected through
 * HKCompanyActionDeclarationTest.alertWith. The new order is found by the earlier count rather
 * than taken as the last one, so exactly one order must have been added. The order's code, side,
 * amount, price and status are then checked, along with the cash drop and the resulting holding of
 * 200.
 */
package com.wellebex.winner.application.hsactivity.trade.shengangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HkConnectDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.hugangtong.HKCompanyActionDeclarationTest;
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "SZ-HK connect trading" through its tab screen (1-21-58): the 买入 tab takes an SZ-HK
 * stock and shows its lot size (7763); the confirmed order carries the entered price and amount
 * (7764, exchange type S) and the stand-in counter fills it at the last price, paid in CNY.
 */
@RunWith(RobolectricTestRunner.class)
public class SHStockTabBuyTest {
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
        // Skips stop when startup failed before the field was assigned.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theBuyTabOrdersALot() throws Exception {
        HkConnectDesk hk = standIns.getGateway().getHk();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        // Indexing by this count finds the new order, and the size check below proves that only
        // one was added.
        int ordersBefore = hk.getOrders().size();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-hk-tab-buy-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-58", "10000001", "111111");
        final SHStockTabActivity tab = TradeSteps.start(next, SHStockTabActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) tab.findViewById(R.id.code_et);
        code.setText("09988");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(tab), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "阿里巴巴-W".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) tab.findViewById(R.id.price_et), "76.500");
        // The 200 typed below is two lots of the 100 shown here.
        assertTrue("the lot size was not shown; screen:\n" + StartApp.screenText(tab), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "100".equals(((TextView) tab.findViewById(R.id.meishougushu)).getText().toString());
            }
        }, 15000));
        ((EditText) tab.findViewById(R.id.amount_et)).setText("200");
        // the price asks the counter for the tradable amount and the price steps; a user taps after they come
        StartApp.idleFor(1500);
        tab.findViewById(R.id.trade_ok_btn).performClick();
        // Runs the posted main-looper work so the confirm dialog is showing before it is looked
        // up.
        ShadowLooper.idleMainLooper();
        // Reuses SHVoteWithdrawTest's package-private helper, which returns the most recently
        // shown dialog when that dialog is an AlertDialog.
        final AlertDialog confirm = SHVoteWithdrawTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(tab), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(tab), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return HKCompanyActionDeclarationTest.alertWith("委托提交成功") != null;
            }
        }, 15000));
        // Exactly one order was added by the flow, so the order read at index ordersBefore is the
        // one the tab sent.
        assertEquals(ordersBefore + 1, hk.getOrders().size());
        HkConnectDesk.HkOrder order = hk.getOrders().get(ordersBefore);
        assertTrue(StartApp.screenText(tab), StartApp.screenText(tab).contains("委托号：" + order.entrustNo));
        assertEquals("09988", order.security.code);
        assertEquals("1", order.bs);
        assertEquals(200, order.amount);
        // BigDecimal.equals also compares scale, so the price must keep the three decimals typed:
        // 76.500, not 76.5.
        assertEquals(new BigDecimal("76.500"), order.price);
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        assertEquals(cashBefore.subtract(order.cny), account.getCurrentBalance());
        assertEquals(200, hk.getHoldings("10000001").get("09988").getAmount());
    }
}

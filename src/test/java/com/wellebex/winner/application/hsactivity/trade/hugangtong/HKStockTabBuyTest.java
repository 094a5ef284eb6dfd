/*
 * Drives a buy on the connect tab screen from login to fill under Robolectric, then checks the
 * HkConnectDesk it traded against. The order count and the 00700 holding are read first, so the
 * final checks are relative to them: one more order and 100 more shares. The test logs in through
 * the gate, types the code, the price and the amount, and answers the confirm dialog. Each wait
 * polls with StartApp.idleUntil for up to 15000 ms, because the screen gets its answers after the
 * typing returns.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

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
import com.wellebex.winner.trade.views.TradeAutoCompleteTextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "SH-HK connect trading" through its tab screen (1-21-39): the 买入 tab takes a connect
 * stock, shows the lots the CNY funds buy (7763) and the lot size, and the confirmed lot is ordered
 * (7764) at the stand-in counter, which fills it at the last price.
 */
@RunWith(RobolectricTestRunner.class)
public class HKStockTabBuyTest {
    /**
     * Started once in startStandIns and stopped once in stopStandIns, so every test in the class
     * shares one gateway and its desks.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null when startStandIns threw, so the skip keeps a NullPointerException from hiding the
        // first failure; JUnit still runs the @AfterClass method in that case.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theBuyTabOrdersALot() throws Exception {
        HkConnectDesk hk = standIns.getGateway().getHk();
        // The desk may already hold orders and shares before the screen acts, which is why these
        // two figures are read before anything else.
        long heldBefore = hk.getHoldings("10000001").get("00700").getAmount();
        int ordersBefore = hk.getOrders().size();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-tab-buy-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39", "10000001", "111111");
        final HKStockTabActivity tab = TradeSteps.start(next, HKStockTabActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) tab.findViewById(R.id.code_et);
        code.setText("00700");
        // The code field's hint changing to the expected name is the only sign used that the code
        // lookup has answered.
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(tab), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "腾讯控股".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) tab.findViewById(R.id.price_et), "368.200");
        // A 100 in the lot-size field shows that the reply to the price has arrived; the amount
        // typed next is exactly one lot.
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "100".equals(((TextView) tab.findViewById(R.id.meishougushu)).getText().toString());
            }
        }, 15000);
        assertTrue("the lot size was not shown; screen:\n" + StartApp.screenText(tab), shown);
        ((EditText) tab.findViewById(R.id.amount_et)).setText("100");
        // the price asks the counter for the tradable amount and the price steps; a user taps after they come
        StartApp.idleFor(1500);
        // The click only asks for confirmation; idling the main looper once lets the dialog show
        // before latestAlert looks for it.
        tab.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = HKStockBuyTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(tab), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        boolean done = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Success is judged by an alert carrying the entrust-success text, because the
                // reply reaches the screen asynchronously after the positive click.
                return HKCompanyActionDeclarationTest.alertWith("委托提交成功") != null;
            }
        }, 15000);
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(tab), done);
        // Exactly one new order is allowed; its index equals the old size, so get(ordersBefore) is
        // the order this test placed.
        assertEquals(ordersBefore + 1, hk.getOrders().size());
        HkConnectDesk.HkOrder order = hk.getOrders().get(ordersBefore);
        // The entrust number on screen must be this order's number, which ties the screen's reply
        // to the desk's record.
        assertTrue(StartApp.screenText(tab), StartApp.screenText(tab).contains("委托号：" + order.entrustNo));
        assertEquals("1", order.bs);
        // The order must be filled, not just reported, for the holding to grow by the full lot:
        // 500 held before would become 600.
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        assertEquals(heldBefore + 100, hk.getHoldings("10000001").get("00700").getAmount());
    }
}

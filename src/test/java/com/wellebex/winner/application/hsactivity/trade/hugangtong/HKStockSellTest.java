/*
 * Sells 100 shares of 00700 on the connect sell screen, opened by its job id after the trade
 * login, and checks the order against the HkConnectDesk and the account. It waits three times: for
 * the code to resolve, for the held amount to appear once the price is typed, and for a result
 * alert newer than the confirm. The holding and current balance are read before launch so the
 * checks are relative to whatever the shared counter held.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.HkConnectDesk;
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
 * The job "SH-HK connect sell" (1-21-39-2): after the trade login the HK sell screen takes a held
 * connect stock, shows what may be sold, and the confirmed lot sells at the stand-in counter's
 * last price, paid in CNY at the day's sell reference rate.
 */
@RunWith(RobolectricTestRunner.class)
public class HKStockSellTest {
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
    public void aLotSellsAtTheLastPriceForCnyAtTheSellRate() throws Exception {
        HkConnectDesk hk = standIns.getGateway().getHk();
        // Its digits are also what the screen must show as sellable once the price is entered.
        final long heldBefore = hk.getHoldings("10000001").get("00700").getAmount();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal cashBefore = account.getCurrentBalance();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-sell-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39-2", "10000001", "111111");
        final HKStockSellActivity sell = TradeSteps.start(next, HKStockSellActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) sell.findViewById(R.id.code_et);
        code.setText("00700");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "腾讯控股".equals(code.getHintText());
            }
        }, 15000));
        ((EditText) sell.findViewById(R.id.price_et)).setText("368.200");
        // The sellable amount arrives only after the price is set, and here it must equal the
        // whole holding.
        assertTrue("the sellable amount was not shown; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return StartApp.screenText(sell).contains(String.valueOf(heldBefore));
            }
        }, 15000));
        ((EditText) sell.findViewById(R.id.amount_et)).setText("100");
        // the price asks the counter for the tradable amount and the price steps; a user taps after they come
        StartApp.idleFor(1500);
        // The click opens a confirm, which shows once idleMainLooper runs the posted work.
        sell.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        final AlertDialog confirm = HKStockBuyTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(sell), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // As in the buy test, the result needs a newer latest alert, not the confirm just
                // pressed.
                return StartApp.screenText(sell).contains("委托提交成功") && HKStockBuyTest.latestAlert() != confirm;
            }
        }, 15000));
        HkConnectDesk.HkOrder order = hk.getOrders().get(hk.getOrders().size() - 1);
        String screen = StartApp.screenText(sell);
        assertTrue(screen, screen.contains("委托提交成功！ 委托号：" + order.entrustNo));
        // The desk records this sell with bs 2.
        assertEquals("2", order.bs);
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        // A fixed expectation for 100 × 368.200 = 36820.00 HKD, converted at the sell reference
        // rate. It is lower than the 33366.29 the buy test pays for the same HKD.
        assertEquals(new BigDecimal("31422.18"), order.cny);
        // A sell adds the CNY to the current balance, where the buy subtracts it.
        assertEquals(cashBefore.add(order.cny), account.getCurrentBalance());
        // The holding drops by the full 100.
        assertEquals(heldBefore - 100, hk.getHoldings("10000001").get("00700").getAmount());
    }
}

/*
 * Sells only the odd part of a 00005 holding on the odd-lot sell screen, opened directly by its
 * job id, and checks that the whole lots stay. The odd amount is computed from the desk's holding
 * before launch and must match what the screen shows as sellable, with 400 shown as the lot size.
 * The test then types that amount, confirms, waits for a newer alert and checks the last order on
 * the HkConnectDesk.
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
 * The job "SH-HK connect odd-lot sell" (1-21-39-21): the odd-lot sell screen shows only the part of
 * a holding short of a lot as sellable, and the confirmed odd lot sells at the stand-in counter,
 * leaving the whole lots held.
 */
@RunWith(RobolectricTestRunner.class)
public class HKFractionSellTest {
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
    public void theOddLotIsSoldAndTheWholeLotsStay() throws Exception {
        HkConnectDesk hk = standIns.getGateway().getHk();
        long heldBefore = hk.getHoldings("10000001").get("00005").getAmount();
        // The lot size of 400 is assumed here and checked on screen below. For example, a holding
        // of 1650 gives an odd part of 250 and leaves 1400 in whole lots; a holding that divides
        // evenly gives "0".
        final String odd = String.valueOf(heldBefore % 400);
        HsMainActivity main = TradeSteps.launchToMain(standIns, "hk-odd-sell-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-39-21", "10000001", "111111");
        final HKFractionSellActivity sell = TradeSteps.start(next, HKFractionSellActivity.class);

        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) sell.findViewById(R.id.code_et);
        code.setText("00005");
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "汇丰控股".equals(code.getHintText());
            }
        }, 15000));
        TradeSteps.typePrice((EditText) sell.findViewById(R.id.price_et), "58.650");
        // Both texts must match at the same time: enable_tv shows only the odd part, not the whole
        // holding, and meishougushu shows 400, which confirms the modulus used above.
        assertTrue("the odd lot was not shown as sellable; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return odd.equals(((TextView) sell.findViewById(R.id.enable_tv)).getText().toString())
                        && "400".equals(((TextView) sell.findViewById(R.id.meishougushu)).getText().toString());
            }
        }, 15000));
        ((EditText) sell.findViewById(R.id.amount_et)).setText(odd);
        // the price asks the counter for the tradable amount and the price steps; a user taps after they come
        StartApp.idleFor(1500);
        sell.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        // latestAlert returns the last showing dialog, so this is the confirm only if nothing else
        // was opened on top of it.
        final AlertDialog confirm = HKStockBuyTest.latestAlert();
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(sell), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(sell), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The result must come with a latest alert other than the confirm just pressed,
                // not only the success text on screen.
                return StartApp.screenText(sell).contains("委托提交成功") && HKStockBuyTest.latestAlert() != confirm;
            }
        }, 15000));
        HkConnectDesk.HkOrder order = hk.getOrders().get(hk.getOrders().size() - 1);
        assertTrue(StartApp.screenText(sell), StartApp.screenText(sell).contains("委托号：" + order.entrustNo));
        // The desk records this sell with bs 2.
        assertEquals("2", order.bs);
        assertEquals(TradeBook.STATUS_FILLED, order.getStatus());
        // Only the odd part leaves the holding; in the 1650 example, 1400 remain.
        assertEquals(heldBefore - Long.parseLong(odd), hk.getHoldings("10000001").get("00005").getAmount());
    }
}

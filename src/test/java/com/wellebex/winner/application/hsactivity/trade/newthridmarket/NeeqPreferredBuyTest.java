/*
 * Opens the preferred-share menu as account 10000002, taps its first grid cell, and checks that
 * the menu starts the order screen. It then buys 100 of 820001 at 100.00 through that screen.
 * Robolectric records the started intent instead of launching it, so the test starts that intent
 * itself. The final checks look only at the new order's code, side and amount.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.wellebex.stockwinner.ajzq.R;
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
 * The job "preferred-share fixed-price buy" (优先股定价买入, 1-21-30-1-2): the account 10000002 holds
 * right "i" on its share-transfer stock account (the 407 reply's holder_rights), so 定价买入 on the
 * preferred-share screen 1-21-30-1-1 opens the order screen; the confirmed order for the preferred
 * share goes to the stand-in share-transfer counter and fills.
 */
@RunWith(RobolectricTestRunner.class)
public class NeeqPreferredBuyTest {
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
    public void withThePreferredRightTheBuyGoesOut() throws Exception {
        final TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        // Comparing against this count detects the new order whatever the account already holds.
        final int ordersBefore = account.getOrders().size();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "neeq-preferred-buy");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-1-1", "10000002", "222222");
        final NeeqStockMainActivity menu = TradeSteps.start(next, NeeqStockMainActivity.class);
        GridView grid = (GridView) menu.findViewById(R.id.ninecase);
        // Builds the cell view for position 0 from the adapter and clicks it; the view's own click
        // listener runs even though the view is not on screen.
        grid.getAdapter().getView(0, null, grid).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the intent the menu asked to start, or null when the menu started nothing, as
        // happens when the rights check refuses.
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertNotNull("nothing opened; screen:\n" + StartApp.screenText(menu), opened);
        // The captured intent is started as the preferred fixed-price buy page, so whatever the
        // menu put in it reaches that page.
        final NeeqNewthridmarketFixPriceBuyActivity buy = TradeSteps.start(opened, NeeqNewthridmarketFixPriceBuyActivity.class);
        final TradeAutoCompleteTextView code = (TradeAutoCompleteTextView) buy.findViewById(R.id.code_et);
        code.setText("820001");
        // Waits for the preferred share's name 三板优1 in the hint, proving the code lookup came
        // back.
        assertTrue("the code was not resolved; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return "三板优1".equals(code.getHintText());
            }
        }, 15000));
        ((EditText) buy.findViewById(R.id.price_et)).setText("100.00");
        StartApp.idleFor(1500);
        ((EditText) buy.findViewById(R.id.amount_et)).setText("100");
        ShadowLooper.idleMainLooper();
        buy.findViewById(R.id.trade_ok_btn).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog confirm = null;
        // Unlike the other page tests, the dialog is chosen by its positive button alone, with no
        // check on the code.
        for (Dialog d : StartApp.showingDialogs()) {
            if (d instanceof AlertDialog && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirm dialog; screen:\n" + StartApp.screenText(buy), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no entrust result; screen:\n" + StartApp.screenText(buy), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Needs a new order in the book and the 委托号 label on screen.
                return account.getOrders().size() > ordersBefore && StartApp.screenText(buy).contains("委托号");
            }
        }, 15000));
        TradeBook.Order order = account.getOrders().get(account.getOrders().size() - 1);
        assertEquals("820001", order.security.code);
        assertEquals(TradeBook.BUY, order.bs);
        // No status or cash is checked. The test rests on the order reaching the counter with the
        // right code, side and amount.
        assertEquals(100, order.amount);
    }
}

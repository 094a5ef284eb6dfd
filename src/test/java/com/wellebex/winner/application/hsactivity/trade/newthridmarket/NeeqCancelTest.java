/*
 * Places a standing sell of 1000 of 430001 at 8.80 on account 10000001 in the book, then cancels
 * it through the share-transfer cancel screen. The test waits for at least one row, builds row 0's
 * view from the adapter, and finds the button labelled 撤单 by a depth-first search. It clicks that
 * button and confirms the newest dialog. It then polls the order until its status is
 * STATUS_CANCELLED. Finally, every 430001 holding must have an enabled amount equal to its current
 * amount.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The job "Share-transfer cancel" (撤单查询, 1-21-30-9): after the trade login the screen lists the
 * account's cancellable share-transfer orders (333); 撤单 on a row and the confirmation send the
 * cancel of that order (334), and the stand-in counter cancels it and frees the shares.
 */
@RunWith(RobolectricTestRunner.class)
public class NeeqCancelTest {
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
    public void aStandingOrderIsCancelledFromItsRow() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        // an order placed at the counter earlier, above the last price, still stands
        final TradeBook.Order order = book.entrust(account, "430001", "9", TradeBook.SELL, "8.80", "1000");
        assertEquals(TradeBook.STATUS_REPORTED, order.getStatus());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "neeq-cancel");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-30-9", "10000001", "111111");
        final NewthridmarketWeiTuoCheDanActivity cancel = TradeSteps.start(next, NewthridmarketWeiTuoCheDanActivity.class);
        final ListView list = (ListView) cancel.findViewById(android.R.id.list);
        assertTrue("the order is not listed; screen:\n" + StartApp.screenText(cancel), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Only a non-empty adapter is required, and row 0 is the row whose button is
                // clicked.
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        }, 15000));
        ListAdapter adapter = list.getAdapter();
        Button cancelButton = button(adapter.getView(0, null, list), "撤单");
        assertNotNull("no 撤单 on the row", cancelButton);
        cancelButton.performClick();
        ShadowLooper.idleMainLooper();
        Dialog latest = null;
        // The newest showing dialog is taken as the confirmation; the cast requires it to be an
        // AlertDialog.
        for (Dialog d : StartApp.showingDialogs()) {
            latest = d;
        }
        ((AlertDialog) latest).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("the order was not cancelled; screen:\n" + StartApp.screenText(cancel), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Polls the order object itself for up to 15000 ms, so the check waits for the
                // book's own status rather than for screen text.
                return TradeBook.STATUS_CANCELLED.equals(order.getStatus());
            }
        }, 15000));
        // Equal enabled and current amounts show that no 430001 shares remain frozen after the
        // cancel.
        for (TradeBook.Holding h : account.getHoldings()) {
            if (h.security.code.equals("430001")) {
                assertEquals(h.getCurrentAmount(), h.getEnableAmount());
            }
        }
    }

    /**
     * Returns root if it is a Button whose text equals text; otherwise returns the first match
     * found depth first among its children, or null. The loop condition stops at once for views
     * that are not ViewGroups.
     */
    private static Button button(View root, String text) {
        if (root instanceof Button && text.equals(((Button) root).getText().toString())) {
            return (Button) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            Button b = button(((ViewGroup) root).getChildAt(i), text);
            if (b != null) {
                return b;
            }
        }
        return null;
    }
}

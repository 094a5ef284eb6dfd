/*
 * Places an open LOF purchase directly in the book, cancels it through the LOF cancel screen, and
 * checks both the order status and the enabled balance. The enable balance is read before the
 * order is entrusted, so after the cancel it must equal that starting value exactly. The screen's
 * list must hold exactly one row. The button helper walks that row's view tree depth first and
 * finds the first Button. Clicking it raises a confirmation that names the order's entrust number.
 */
package com.wellebex.winner.application.hsactivity.trade.loffund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "SH LOF cancel" (1-21-51-11): the LOF orders still open are listed (28903), and the one
 * picked, once confirmed, is cancelled (28902), which frees the cash it froze on the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LofWithdrawTest {
    /**
     * Shared across the class; the order entered below stays in this instance's book until stop.
     */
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
    public void anOpenLofOrderIsCancelled() throws Exception {
        // a LOF purchase below the last price waits open on the counter
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before the entrust, so this is the value that the cancel must restore.
        BigDecimal before = account.getEnableBalance();
        // Entered straight into the book rather than through the screen; the STATUS_REPORTED check
        // confirms it stands open, so there is something to cancel.
        TradeBook.Order order = standIns.getGateway().getBook().entrust(account, "501018", null, TradeBook.BUY, "1.000", "1000");
        assertEquals(TradeBook.STATUS_REPORTED, order.getStatus());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "lof-withdraw");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-51", "10000001", "111111");
        LofFundMainActivity menu = TradeSteps.start(next, LofFundMainActivity.class);
        final LofFundWithdrawActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-51-11"), LofFundWithdrawActivity.class);
        assertTrue("the order was not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Exactly one row is required, so any other open order listed for this account
                // would keep this wait from succeeding.
                return page.getListView().getAdapter() != null && page.getListView().getAdapter().getCount() == 1;
            }
        }, 15000));
        // the screen asks on create and again on resume: the user taps once the list has settled
        StartApp.idleFor(3000);
        // Row 0's view is built fresh from the adapter, and the first Button found inside it is
        // clicked.
        button(page.getListView().getAdapter().getView(0, null, page.getListView())).performClick();
        AlertDialog confirm = null;
        for (Dialog d : StartApp.showingDialogs()) {
            // The confirmation is recognised by a message containing 委托号： followed by this order's
            // entrustNo, which ties the dialog to the order entered above.
            if (d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains("委托号：" + order.entrustNo)) {
                confirm = (AlertDialog) d;
            }
        }
        assertNotNull("no confirmation; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Success is read from Robolectric's toast record for up to 10000 ms; on failure, the
        // message prints the latest toast text.
        assertTrue("no answer; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return ShadowToast.showedToast("撤单委托提交成功！");
            }
        }, 10000));
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        // compareTo is used because BigDecimal.equals also compares scale, and only the amount
        // must match.
        assertEquals(0, before.compareTo(account.getEnableBalance()));
    }

    /**
     * Depth-first search: returns the view itself if it is a Button, otherwise the first Button
     * found among its children in order, or null when there is none.
     */
    private static Button button(View view) {
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

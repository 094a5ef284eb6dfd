/*
 * Cancels a fund order after hours through the withdraw screen and checks that the order's cash
 * comes back. The purchase is placed straight on the gateway before the app starts, so the screen
 * should list exactly one cancellable order. The test taps that row's button, confirms the dialog
 * naming the order's serial number, and waits for the success alert. It then checks that the same
 * FundOrder is marked cancelled and that the enable balance equals its value before the purchase.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.wellebex.stubs.FundDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "after-hours fund cancel (基金盘后撤单)" (1-21-4-41): the screen lists the fund orders the
 * counter can still cancel (7630); a row's button and the prompt's OK cancel one (7607), and the
 * counter frees its cash.
 */
@RunWith(RobolectricTestRunner.class)
public class FundAfterHoursWithdrawTest {
    /**
     * One StandIns per class; the order and account objects checked at the end come from its
     * gateway.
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
    public void anOpenPurchaseIsCancelledAfterHours() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before the purchase, so a full cancel must restore exactly this value.
        BigDecimal before = account.getEnableBalance();
        // Placing the order on the gateway rather than through the app keeps the test on the
        // cancel path alone and gives the list its single row.
        FundDesk.FundOrder order = standIns.getGateway().getFunds().purchase(account, "000011", null, "2000", "1");

        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-after-hours-withdraw");
        final FundPanHouWithdrawActivity page = FundSteps.openAfterLogin(main, "1-21-4-41", "10000001", "111111",
                FundPanHouWithdrawActivity.class);
        assertTrue("the order was not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return page.getListView().getAdapter() != null && page.getListView().getAdapter().getCount() == 1;
            }
        }, 15000));
        // Idles longer after the row appears, so the tap is made on the list once it has stopped
        // changing.
        StartApp.idleFor(3000);
        button(page.getListView().getAdapter().getView(0, null, page.getListView())).performClick();
        // Matching on the order's serial number makes sure the confirmation is for this order and
        // not some other dialog.
        AlertDialog confirm = FundSteps.alertShowing("委托号：" + order.serialNo, 5000);
        assertNotNull(confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(FundSteps.alertShowing("基金撤单成功！", 15000));
        // Checks the FundOrder returned by purchase, which passes only if the gateway updates that
        // instance.
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        // For example, 50000.00 before, 48000.00 while the 2000 purchase is open, and 50000.00
        // again after the cancel.
        assertEquals(before, account.getEnableBalance());
    }

    /**
     * Returns the first Button in a depth-first walk of the row, or null when the row holds none.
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

/*
 * Drives the fund-order cancel screen end to end against the counter that StartApp.startStandIns
 * starts once for the class. The test first places a purchase directly on the gateway's fund desk,
 * so the counter holds one open order and the account's enable balance has dropped by its amount.
 * It then logs in through the main screen, waits for the one-row list, clicks the row's button and
 * checks the confirm text. Once confirmed, it checks the order's status and that the balance is
 * back where it started.
 */
package com.wellebex.winner.application.hsactivity.trade.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;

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
 * The job "Cancel a fund order" (1-21-5-5): after the trade login the screen lists the account's
 * fund orders of the day from the stand-in counter; the cancel button of an open purchase asks to
 * confirm with the order's amount and shares, and once confirmed cancels it there and frees the
 * cash it had frozen.
 */
@RunWith(RobolectricTestRunner.class)
public class FundWithdrawTest {
    /**
     * Shared by every test in the class. It is started before the first test and stopped after the
     * last, so counter state such as placed orders carries across tests.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // Null only if the start in startStandIns threw, so there is nothing to stop.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void cancellingAnOpenPurchaseFreesItsCash() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal before = account.getEnableBalance();
        // Placed before the screen opens so the list query finds it. The 2000 is frozen at once,
        // which the next line checks as before minus 2000.
        FundDesk.FundOrder order = standIns.getGateway().getFunds().purchase(account, "000011", null, "2000", "1");
        assertEquals(before.subtract(new BigDecimal("2000")), account.getEnableBalance());

        HsMainActivity main = FundSteps.launchToMain(standIns, "fund-withdraw");
        final FundWithdrawActivity page = FundSteps.openAfterLogin(main, "1-21-5-5", "10000001", "111111",
                FundWithdrawActivity.class);
        // Requires exactly one row, so row 0 picked below is the order just placed.
        assertTrue("the order was not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return page.getListView().getAdapter() != null && page.getListView().getAdapter().getCount() == 1;
            }
        }, 15000));
        // the screen asks for the list on create and again on resume: the cancel is picked once both
        // answers are in, as a user sees the settled list
        StartApp.idleFor(3000);
        ListAdapter rows = page.getListView().getAdapter();
        button(rows.getView(0, null, page.getListView())).performClick();
        // The confirm is found by its serial number, which ties the dialog to this order and not
        // to any other alert.
        AlertDialog confirm = FundSteps.alertShowing("委托编号：" + order.serialNo, 5000);
        assertNotNull(confirm);
        // the confirm shows the order's amount and its shares at the fund's net value 1.25
        String message = String.valueOf(shadowOf(confirm).getMessage());
        // 1600.00 is 2000 / 1.25, and both values are printed with two decimals.
        assertTrue(message, message.contains("委托价格: 2000.00\n撤单数量: 1600.00"));
        StartApp.pressPositive(confirm);
        assertNotNull(FundSteps.alertShowing("基金撤单成功！", 15000));
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        // Equality with before shows that the whole 2000 frozen by the purchase was freed.
        assertEquals(before, account.getEnableBalance());
    }

    /** The row's cancel button. */
    private static View button(View view) {
        // Depth-first search that tests a view before its children and returns the first Button
        // met, or null if the tree has none.
        if (view instanceof Button) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

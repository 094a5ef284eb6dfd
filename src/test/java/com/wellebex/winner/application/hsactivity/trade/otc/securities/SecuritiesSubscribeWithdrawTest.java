/*
 * Books a reserved purchase of 50000 on product 900001 directly into the reserve desk for account
 * 10000001. It then logs in to the multi-product menu 1-21-21, opens the cancel job 1-21-21-1-26
 * from it and cancels that reservation through the page. The reservation exists before any page
 * does, so the list the page loads must show its allotNo. The test takes the first row with 撤单,
 * accepts the 确认撤单? dialog and waits for the success toast. Afterwards it reads the same
 * Reservation object and the account balance to see the counter's side of the cancel.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.Button;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.OtcReserveDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The job "Cancel a reservation of a securities-firm product (预约撤单)", 1-21-21-1-26, the
 * item of the multi-product menu's securities-firm tab (1-21-21): the page lists the standing
 * reservations (10076, query_mode 1); 撤单 and the confirmation send the row's cancel (10075 with
 * its allot_no), the stand-in counter cancels the reserved purchase and frees the cash it froze,
 * and the page says so.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesSubscribeWithdrawTest {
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
    public void aReservedPurchaseIsCancelledAndItsCashFreed() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        BigDecimal before = account.getEnableBalance();
        // Made on the desk for the product's next open day, so the page under test has one
        // standing reservation to list.
        final OtcReserveDesk.Reservation booked = otc.getReserves().reserve(account, OtcReserveDesk.RESERVE_PURCHASE, "900001",
                null, "50000", OtcReserveDesk.openDate(otc.getProduct("900001")));
        // The freeze is checked before the page opens so the last check proves the cancel freed
        // it: B − 50000 now, back to B at the end.
        assertEquals(before.subtract(new BigDecimal("50000")), account.getEnableBalance());

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-reserve-withdraw");
        // the multi-product menu's securities-firm tab holds the item
        TradeMainActivity menu = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-21", "10000001", "111111"),
                TradeMainActivity.class);
        // The menu item's Intent is run as a WinnerTradeWithdrawPage, because the cancel job is a
        // list page and not an entry form.
        final WinnerTradeWithdrawPage page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-21-1-26"),
                WinnerTradeWithdrawPage.class);
        // The rows live in the ListView inside the PullToRefreshListView, which getRefreshableView
        // returns.
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("the reservation is not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Matching on the allotNo ties the listed row to the reservation booked above.
                return list.getAdapter() != null && RepoSteps.listRowsText(list).contains(String.valueOf(booked.allotNo));
            }
        }, 15000));
        StartApp.idleFor(1000);
        Button cancel = null;
        // getView with a null convertView builds each row anew, and the loop ends at the first row
        // holding a 撤单 button.
        for (int i = 0; cancel == null && i < list.getAdapter().getCount(); i++) {
            cancel = SecuritiesPRWithdrawTest.button(list.getAdapter().getView(i, null, list), "撤单");
        }
        assertNotNull("no 撤单 on the row", cancel);
        cancel.performClick();
        StartApp.idleFor(500);
        // The cancel asks for confirmation first; a null dialog means the click never reached that
        // step.
        AlertDialog confirm = OtcSteps.alertWith("确认撤单?");
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue("no cancel result; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // the reloaded list may toast after it
                return ShadowToast.showedToast("撤单委托成功！");
            }
        }, 15000));
        // booked is the desk's own record, read again after the page's cancel reached the counter,
        // so its status must now be STATUS_CANCELLED.
        assertEquals(TradeBook.STATUS_CANCELLED, booked.getStatus());
        // Cash back to exactly B proves the cancel released the whole 50000 frozen for the
        // reservation.
        assertEquals(before, account.getEnableBalance());
    }
}

package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcSteps;
import com.wellebex.winner.trade.views.listview.TitleListView;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Cancel an OTC order" (认申赎, 1-21-21-5-7): after the trade login its tab 申赎 lists the
 * day's orders of the securities firm's products (10452); the row's 撤单 asks to confirm with the
 * order's fields, and the confirm's 确定 cancels it at the stand-in counter (10414).
 */
@RunWith(RobolectricTestRunner.class)
public class OtcCancelTest {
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
    public void anOpenPurchaseIsCancelledByTheConfirmsShownButton() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        OtcDesk.Order first = standIns.getGateway().getOtc().buy(account, OtcDesk.SECURITIES, "900001", null, "50000",
                OtcDesk.PURCHASE);
        // Only this second order should be cancelled; the first one stays open to catch a cancel
        // of the wrong row.
        final OtcDesk.Order order = standIns.getGateway().getOtc().buy(account, OtcDesk.SECURITIES, "900001", null, "50000",
                OtcDesk.PURCHASE);
        final OtcTransactionQueryActivity page = OtcZoneSteps.open(standIns, "otc-zone-cancel", "1-21-21-5-7",
                OtcTransactionQueryActivity.class);
        // The ListView sits inside a TitleListView's pull-to-refresh list, so row indices count
        // its header views first.
        final ListView list = ((TitleListView) page.findViewById(R.id.trade_titlelist)).getListView().getRefreshableView();
        assertTrue("no orders; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // The count must exceed headers plus one so that index headers+1, the second data
                // row, exists. For example, with one header the adapter needs at least three
                // items.
                return list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 1;
            }
        }, 15000));
        // 撤单 on the second purchase
        list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list).findViewById(R.id.withdrawals).performClick();
        // The anonymous check can only capture final locals, so a one-element array holds the
        // dialog it finds.
        final AlertDialog[] confirm = new AlertDialog[1];
        // The boolean result is not asserted here; the assertNotNull below reports a missing
        // dialog along with the screen text.
        StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                confirm[0] = OtcSteps.latestAlert();
                return confirm[0] != null;
            }
        }, 5000);
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm[0]);
        String message = String.valueOf(shadowOf(confirm[0]).getMessage());
        assertTrue(message, message.contains("稳健收益1号") && message.contains("申请编号:\t\t" + order.serialNo));
        // the confirm shows the order's date, time and the status the list shows
        assertTrue(message, message.contains("发生日期:\t\t" + order.date + "\n")
                && message.contains("发生时间:\t\t" + order.time + "\n") && message.contains("委托状态:\t\t已报\n"));
        // the user cancels by the dialog's shown 确定
        assertEquals("确定", StartApp.pressPositive(confirm[0]));
        assertTrue("not cancelled; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return TradeBook.STATUS_CANCELLED.equals(order.getStatus());
            }
        }, 15000));
        // The first purchase must still be reported, which shows the cancel hit only the tapped
        // row.
        assertEquals(TradeBook.STATUS_REPORTED, first.getStatus());
    }
}

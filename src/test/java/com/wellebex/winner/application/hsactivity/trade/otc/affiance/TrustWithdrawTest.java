package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeWithdrawPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import java.math.BigDecimal;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The trust products' cancel page (1-21-21-2-6): it lists the account's open trust orders
 * (10077), and a row's cancel, confirmed, withdraws the order (14/8112) at the stand-in counter,
 * which frees its frozen cash.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustWithdrawTest {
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
    public void anOpenTrustOrderIsCancelled() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Read before the order is placed, so that after the cancel the balance must return to
        // exactly this value.
        BigDecimal enable = account.getEnableBalance();
        final OtcDesk.Order order = standIns.getGateway().getOtc().buy(account, OtcDesk.TRUST, "100001", "T9", "50000", OtcDesk.SUBSCRIBE);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-trust-withdraw");
        WinnerTradeWithdrawPage page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-2-6", "10000001", "111111"), WinnerTradeWithdrawPage.class);
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("the order is not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Polls until the rows text contains the order's serial number. A null adapter
                // means the query has not answered yet.
                return list.getAdapter() != null && RepoSteps.listRowsText(list).contains(String.valueOf(order.serialNo));
            }
        }, 15000));
        // Scans every row and keeps the last one whose view holds a trade_option view, which
        // serves as its cancel button. A result of -1 means no row has one.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getView(i, null, list).findViewById(R.id.trade_option) != null) {
                row = i;
            }
        }
        assertTrue("no cancel button; rows:\n" + RepoSteps.listRowsText(list), row >= 0);
        // The click goes to a freshly inflated copy of the row, because the views built during the
        // scan were discarded. This relies on getView wiring the button each time it builds the
        // row.
        list.getAdapter().getView(row, null, list).findViewById(R.id.trade_option).performClick();
        StartApp.idleFor(500);
        // Looked up by message text. A null here fails the assertion below with the screen text.
        AlertDialog confirm = alert("确认撤单?");
        assertNotNull("no confirm; screen:\n" + StartApp.screenText(page), confirm);
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // This page reports success with a toast, while the option cancel page reports it with an
        // alert.
        assertTrue("not cancelled; toast " + ShadowToast.getTextOfLatestToast(), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return ShadowToast.showedToast("撤单委托成功！");
            }
        }, 15000));
        assertEquals(TradeBook.STATUS_CANCELLED, order.getStatus());
        // Back to the balance read before the order, which means the 50000 freeze was fully
        // released.
        assertEquals(enable, account.getEnableBalance());
    }

    /**
     * Returns the first showing alert whose message contains the text, or null when none does.
     * Non-alert dialogs are skipped through their null message.
     */
    private static AlertDialog alert(String text) {
        for (Dialog d : StartApp.showingDialogs()) {
            CharSequence m = d instanceof AlertDialog ? shadowOf((AlertDialog) d).getMessage() : null;
            if (m != null && m.toString().contains(text)) {
                return (AlertDialog) d;
            }
        }
        return null;
    }
}

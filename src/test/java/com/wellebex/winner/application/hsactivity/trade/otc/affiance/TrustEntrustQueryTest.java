/*
 * Checks that the trust entrust query shows both an open order and a cancelled order, each with
 * its state. The test places a 70000 subscription and cancels it by serial number, then places a
 * 50000 subscription that stays open. It opens the page through the login gate and polls the rows
 * until both amounts and both state labels appear.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.affiance;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The trust products' entrust query (1-21-21-2-5, 10077) lists the account's trust orders with
 * their state at the stand-in counter: an open one and a cancelled one.
 */
@RunWith(RobolectricTestRunner.class)
public class TrustEntrustQueryTest {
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
    public void theTrustOrdersAreListedWithTheirState() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Places the 70000 order and cancels it in one step, passing the new order's serial number
        // as a string.
        otc.cancel(account, String.valueOf(otc.buy(account, OtcDesk.TRUST, "100001", "T9", "70000", OtcDesk.SUBSCRIBE).serialNo));
        // The open order uses a different amount, so the two rows can be told apart by amount.
        otc.buy(account, OtcDesk.TRUST, "100001", "T9", "50000", OtcDesk.SUBSCRIBE);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-trust-entrusts");
        WinnerTradeTablePage page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-2-5", "10000001", "111111"), WinnerTradeTablePage.class);
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // A list without an adapter counts as empty text, so the poll keeps going until
                // the query has answered.
                String rows = list.getAdapter() == null ? "" : RepoSteps.listRowsText(list);
                // Looks for all four strings anywhere in the rows text: both amounts, 已报 for the
                // open order and 已撤 for the cancelled one.
                return rows.contains("50000.00") && rows.contains("已报") && rows.contains("70000.00") && rows.contains("已撤");
            }
        }, 15000));
    }
}

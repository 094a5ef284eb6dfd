/*
 * Checks that the securities-firm products assets page lists the account's product shares with
 * their values and leaves out other kinds. The app is launched and logged in through the gate to a
 * table page. The list is polled until the expected holding row appears in full, and the same rows
 * text must not name the trust product. No orders are placed, so the rows reflect the desk's
 * starting holdings.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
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
 * The securities-firm products' assets page (资产查询, 1-21-21-1-6, 103/10451) lists the account's product
 * shares the stand-in counter keeps, with their value, and no other kind.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesMoneyTest {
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
    public void theHeldSharesAreListed() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-securities-money");
        WinnerTradeTablePage bank = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-1-6", "10000001", "111111"), WinnerTradeTablePage.class);
        // The expected row holds code, name, amount, enabled amount, price and value. The value is
        // the amount times the price: 60000.00 × 1.0350 = 62100.00.
        assertFalse(waitFor(bank, "900001 稳健收益1号 60000.00 60000.00 1.0350 62100.00").contains("信诚信托稳盈一号"));
    }

    private static String waitFor(WinnerTradeTablePage page, final String name) throws InterruptedException {
        // Takes the list inside the pull-to-refresh wrapper and polls, with a 15000 limit, until
        // an adapter is set and the rows text holds the wanted row. A timeout fails with the
        // screen text attached; otherwise the rows text is returned for the caller's own check.
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("not listed: " + name + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && RepoSteps.listRowsText(list).contains(name);
            }
        }, 15000));
        return RepoSteps.listRowsText(list);
    }
}

/*
 * Checks that the securities-firm products information page lists securities products and leaves
 * out bank products. The app is launched and logged in through the gate to a table page. The list
 * is polled until one known product name appears, then the same rows text is checked for a second
 * securities product and for the absence of a bank product. No orders are placed, so the rows come
 * only from the desk's product list.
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
 * The securities-firm products' information page (1-21-21-1-2, 103/10400) lists the stand-in counter's
 * securities-firm products and no other kind.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesInfoTest {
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
    public void theSecuritiesProductsAreListed() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-securities-info");
        WinnerTradeTablePage bank = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-1-2", "10000001", "111111"), WinnerTradeTablePage.class);
        // Only one name is waited for; the other two checks read the same snapshot of rows, which
        // assumes the whole list arrives in one load.
        String rows = waitFor(bank, "成长精选集合");
        assertTrue(rows, rows.contains("稳健收益1号"));
        assertFalse(rows, rows.contains("银行理财周周盈"));
    }

    private static String waitFor(WinnerTradeTablePage page, final String name) throws InterruptedException {
        // Takes the list inside the pull-to-refresh wrapper and polls, with a 15000 limit, until
        // an adapter is set and the rows text holds the name. It then returns the rows text for
        // further checks; a timeout fails with the screen text attached.
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("not listed: " + name + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && RepoSteps.listRowsText(list).contains(name);
            }
        }, 15000));
        return RepoSteps.listRowsText(list);
    }
}

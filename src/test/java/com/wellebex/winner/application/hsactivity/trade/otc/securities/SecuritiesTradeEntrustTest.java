package com.wellebex.winner.application.hsactivity.trade.otc.securities;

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
 * The day's securities-firm product transfer orders (交易委托查询, 1-21-21-1-10, 10453): the table
 * page lists the account's transfer orders with their state; SecuritiesTradeDealTest the day's deals.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesTradeEntrustTest {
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
    public void theDaysTransferOrdersAreListed() throws Exception {
        WinnerTradeTablePage page = openAfterTrades(standIns, "transfer-entrusts", "1-21-21-1-10");
        waitFor(page, "定价卖出 10000 已成", "意向买入 5000 已报");
    }

    /** A priced sell of 10000001 filled by 10000002's deal buy, and an open intention buy of 10000001; then the page. */
    static WinnerTradeTablePage openAfterTrades(StandIns standIns, String key, String id) throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook book = standIns.getGateway().getBook();
        // Kept so its entrust number can be passed to the matching buy that fills it; 10000 at
        // 1.05 moves 10500.00.
        OtcDesk.TransferOrder sell = otc.transfer(book.getAccount("10000001"), "OS0", "900001", "1.05", "10000", null, "张三", "13800000000");
        otc.transfer(book.getAccount("10000002"), "1B0", "900001", "1.05", "10000", String.valueOf(sell.entrustNo), "李四", "13900000000");
        // Left unmatched, on a different product, so it stays open and is listed as 已报.
        otc.transfer(book.getAccount("10000001"), "HB0", "900002", "1.20", "5000", null, "张三", "13800000000");
        // The orders are placed before launch, so the page's first query already finds them.
        HsMainActivity main = TradeSteps.launchToMain(standIns, key);
        return TradeSteps.start(TradeSteps.loginThroughGate(main, id, "10000001", "111111"), WinnerTradeTablePage.class);
    }

    static String waitFor(WinnerTradeTablePage page, final String one, final String other) throws InterruptedException {
        // The list sits inside the pull-to-refresh wrapper, so rows are read from its inner
        // ListView.
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("not listed: " + one + ", " + other + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Before the adapter is set there are no rows, and the empty string keeps the
                // check false instead of failing.
                String rows = list.getAdapter() == null ? "" : RepoSteps.listRowsText(list);
                return rows.contains(one) && rows.contains(other);
            }
        }, 15000));
        // Read again after the wait, so callers get the rows that satisfied the check and can make
        // further assertions on them.
        return RepoSteps.listRowsText(list);
    }
}

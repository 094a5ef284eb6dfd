/*
 * Checks the day's deal query after the trades are seeded by the shared setup in
 * SecuritiesTradeEntrustTest, which also opens the page. Only the filled sell counts as a deal.
 * Its row must appear with 10500.00, the 1.05 price times the 10000 quantity it was placed with,
 * and the unfilled buy must not appear.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertFalse;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The day's securities-firm product transfer deals (交易成交查询, 1-21-21-1-12, 834021): the filled
 * priced sell is listed with the money it brought in, the open intention buy is not.
 */
@RunWith(RobolectricTestRunner.class)
public class SecuritiesTradeDealTest {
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
    public void theDaysDealsAreListed() throws Exception {
        WinnerTradeTablePage page = SecuritiesTradeEntrustTest.openAfterTrades(standIns, "transfer-deals", "1-21-21-1-12");
        String rows = SecuritiesTradeEntrustTest.waitFor(page, "定价卖出 10000", "10500.00");
        // Passing the rows as the message shows what was listed if the open buy shows up.
        assertFalse(rows, rows.contains("意向买入"));
    }
}

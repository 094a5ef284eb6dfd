/*
 * Opens the transfer deal history after the seeding in TransferHistoryTest and checks that only
 * the filled transfer appears. Its row must show the 定价卖出 side with 10500.00, which is 10000 at
 * 1.05. Once that row is listed, the open 意向买入 order must be absent. The absence check runs only
 * after the wait, so an empty page cannot pass it.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertFalse;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcHistoryTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The deal history of securities-firm product transfers (1-21-21-1-13, 10943) lists only the
 * transfer the stand-in counter filled, with the money it moved.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferDealHistoryTest {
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
    public void onlyTheFilledOrderIsListed() throws Exception {
        WinnerTradeHistroyPage page = TransferHistoryTest.openAfterTrades(standIns, "transfer-deals", "1-21-21-1-13");
        TransferHistoryTest.waitFor(page, "定价卖出", "10500.00");
        assertFalse(OtcHistoryTest.rows(page).contains("意向买入"));
    }
}

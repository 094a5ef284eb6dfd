package com.wellebex.winner.application.hsactivity.trade.otc.securities;

import static org.junit.Assert.assertTrue;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcHistoryTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The history pages of securities-firm product transfers: entrusts (1-21-21-1-11, 10942) list the
 * account's transfer orders of the date range with their state; TransferDealHistoryTest and
 * TransferDeliveryHistoryTest the deals and delivery records.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferHistoryTest {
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
    public void entrustsAreListed() throws Exception {
        WinnerTradeHistroyPage entrusts = openAfterTrades(standIns, "transfer-history", "1-21-21-1-11");
        waitFor(entrusts, "定价卖出 10000 已成", "意向买入 5000 已报");
    }

    /** A priced sell of 10000001 filled by 10000002's deal buy, and an open intention buy of 10000001; then the page. */
    static WinnerTradeHistroyPage openAfterTrades(StandIns standIns, String key, String id) throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook book = standIns.getGateway().getBook();
        OtcDesk.TransferOrder sell = otc.transfer(book.getAccount("10000001"), "OS0", "900001", "1.05", "10000", null, "张三", "13800000000");
        // Passing the sell's entrust number matches this buy to it, which is why the sell is
        // expected as 已成.
        otc.transfer(book.getAccount("10000002"), "1B0", "900001", "1.05", "10000", String.valueOf(sell.entrustNo), "李四", "13900000000");
        // Left unmatched, so it stays 已报; the deal and delivery pages must leave this row out.
        otc.transfer(book.getAccount("10000001"), "HB0", "900002", "1.20", "5000", null, "张三", "13800000000");
        HsMainActivity main = TradeSteps.launchToMain(standIns, key);
        return TradeSteps.start(TradeSteps.loginThroughGate(main, id, "10000001", "111111"), WinnerTradeHistroyPage.class);
    }

    static void waitFor(final WinnerTradeHistroyPage page, final String one, final String other) throws InterruptedException {
        // On failure the message shows the rows as read, because this page's rows come from
        // OtcHistoryTest and not from a ListView.
        assertTrue("not listed: " + one + ", " + other + "; rows:\n" + OtcHistoryTest.rows(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Rows are read twice in each poll, once for each text, and both texts must be
                // found.
                return OtcHistoryTest.rows(page).contains(one) && OtcHistoryTest.rows(page).contains(other);
            }
        }, 15000));
    }
}

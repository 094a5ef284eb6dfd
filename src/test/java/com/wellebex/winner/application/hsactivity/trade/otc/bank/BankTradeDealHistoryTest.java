/*
 * Checks that the deal history page shows confirmed bank orders and leaves out standing ones. The
 * test confirms a subscription with the run day's date and then places a purchase that is never
 * confirmed. It polls the history rows, read by OtcHistoryTest, until the subscription's product
 * and business name show. It then checks that no purchase row appears.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.otc.OtcHistoryTest;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The history page of bank wealth products' deals (历史交易成交查询, 1-21-21-3-13, 10933; 历史交割流水
 * 1-21-21-3-14 runs the same business class) lists the bank orders the TA confirmed within the
 * page's dates, with the shares and money settled; an order still standing has no deal.
 */
@RunWith(RobolectricTestRunner.class)
public class BankTradeDealHistoryTest {
    /**
     * Shared by the single test; started once before it and stopped after it.
     */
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
    public void confirmedBankOrdersAreDeals() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // This subscription is confirmed next, so it is the one that becomes a deal.
        otc.buy(account, OtcDesk.BANK, "B00001", "BK", "50000", OtcDesk.SUBSCRIBE);
        // The confirmation date is today's, formatted yyyyMMdd, so it moves with the day the test
        // runs rather than being fixed.
        otc.confirm(account, new SimpleDateFormat("yyyyMMdd").format(new Date()));
        // The purchase is placed after the confirm and never confirmed, so it stays standing and
        // has no deal.
        otc.buy(account, OtcDesk.BANK, "B00001", "BK", "50000", OtcDesk.PURCHASE);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-bank-deal-history");
        final WinnerTradeHistroyPage deals = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-3-13", "10000001", "111111"), WinnerTradeHistroyPage.class);
        assertTrue("no bank deals; rows:\n" + OtcHistoryTest.rows(deals), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Requires both the product name and the subscription's business name before the
                // rows count as loaded.
                return OtcHistoryTest.rows(deals).contains("银行理财周周盈") && OtcHistoryTest.rows(deals).contains("认购");
            }
        }, 15000));
        // Checked after the wait, on loaded rows: any purchase row would mean an unconfirmed order
        // was listed as a deal.
        assertFalse(OtcHistoryTest.rows(deals).contains("申购"));
    }
}

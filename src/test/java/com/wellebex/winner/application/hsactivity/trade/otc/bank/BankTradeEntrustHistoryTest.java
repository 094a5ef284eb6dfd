/*
 * Checks that the order history page shows only bank product orders. The test places a redemption
 * of a securities-kind product and a bank subscription on the same account. It polls the rows,
 * read by OtcHistoryTest, until the bank product and its 50000.00 amount show. It then checks that
 * the securities product's name is absent.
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The history page of bank wealth products' trade orders (历史交易委托查询, 1-21-21-3-12,
 * 10932) lists the account's bank product orders within the page's date range, from the stand-in
 * counter's orders. Rows are read as OtcHistoryTest reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class BankTradeEntrustHistoryTest {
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
    public void theHistoryPageListsTheOrdersOfItsKind() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // A control order of another kind. It should stay off this page even though it belongs to
        // the same account.
        otc.redeem(account, OtcDesk.SECURITIES, "900001", "A1", "10000");
        // The bank order the page must list; its 50000 amount shows as 50000.00.
        otc.buy(account, OtcDesk.BANK, "B00001", "BK", "50000", OtcDesk.SUBSCRIBE);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-bank-trade-history");
        final WinnerTradeHistroyPage bank = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-3-12", "10000001", "111111"), WinnerTradeHistroyPage.class);
        assertTrue("no bank history; rows:\n" + OtcHistoryTest.rows(bank), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                // Waits for both the name and the two-decimal amount, so a row showing the name
                // alone does not end the wait.
                return OtcHistoryTest.rows(bank).contains("银行理财周周盈") && OtcHistoryTest.rows(bank).contains("50000.00");
            }
        }, 15000));
        // Runs after the bank row has loaded, so the missing securities product name cannot come
        // from an empty list.
        assertFalse(OtcHistoryTest.rows(bank).contains("稳健收益1号"));
    }
}

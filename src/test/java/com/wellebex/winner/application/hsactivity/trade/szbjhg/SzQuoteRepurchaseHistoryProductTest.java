/*
 * Opens one position on the StandIns and checks that the history query page, reached through the
 * gate login, lists it by its product's name and amount. The page asks the counter by itself, so
 * the test only waits, up to 15 seconds, until both texts appear in the rows as OtcHistoryTest
 * reads them.
 */
package com.wellebex.winner.application.hsactivity.trade.szbjhg;

import static org.junit.Assert.assertTrue;

import com.wellebex.stubs.RepoDesk;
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
 * The SZ quote repurchase history product query 1-21-23-11, which reads the same function (28515)
 * as the agency transfer history: it lists the contracts the account bought within the page's date
 * range, from the stand-in's positions; rows are read as OtcHistoryTest reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class SzQuoteRepurchaseHistoryProductTest {
    /**
     * Shared by the whole class: started once before the test and stopped once after it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // Guarded because the class setup may have thrown before the field was set.
            standIns.stop();
        }
    }

    @Test
    public void theHistoryListsTheBoughtContracts() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RepoDesk repo = standIns.getGateway().getRepo();
        // The "8000" given here is expected back in the rows as "8000.00".
        repo.szEntrust(account, "000714", "8000");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "sz-quote-repo-history-product");
        final WinnerTradeHistroyPage page = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-23-11", "10000001", "111111"), WinnerTradeHistroyPage.class);
        // The failure message carries both the rows and the whole screen, so a failure shows what
        // was actually listed.
        assertTrue("no history; rows:\n" + OtcHistoryTest.rows(page) + "\nscreen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return OtcHistoryTest.rows(page).contains("天天利14天") && OtcHistoryTest.rows(page).contains("8000.00");
            }
        }, 15000));
    }
}

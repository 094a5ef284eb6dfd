/*
 * Lends 300 shares of 600000 through the refinance desk, has the desk match the order, then checks
 * that the account's total current amount of that code fell by 300. It opens the lending contracts
 * page by logging in and the day's deals page by routing. On each page it waits until all the
 * expected fragments appear in the screen and row text. showsAll does that wait and, once
 * idleUntil gives up, fails with both texts.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wellebex.stubs.RefinanceDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;
import com.wellebex.winner.helper.ActivityNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs "Lending contracts" (1-21-22-1-5, 9056) and "Today's lending deals" (1-21-22-1-7,
 * 9057): once the securities finance corporation takes a lending order, the lent shares leave the
 * holding and the order is listed as a contract running for its term and as a deal of the day.
 */
@RunWith(RobolectricTestRunner.class)
public class LendingContractsTest {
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
    public void aTakenLendingOrderIsListedAsContractAndDeal() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // Sums the current amount over every holding of the code, so holdings split across several
        // entries are counted together.
        long heldBefore = 0;
        for (TradeBook.Holding h : account.getHoldings()) {
            heldBefore += "600000".equals(h.security.code) ? h.getCurrentAmount() : 0;
        }
        RefinanceDesk refinance = standIns.getGateway().getRefinance();
        // The term and amount given here are what the pages must later show.
        final RefinanceDesk.Lending lent = refinance.lend(account, "600000", "14", "300");
        // Matched before the holdings are read again and before the screens open, so both pages
        // have a contract and a deal to list.
        refinance.match(lent);
        long heldAfter = 0;
        for (TradeBook.Holding h : account.getHoldings()) {
            heldAfter += "600000".equals(h.security.code) ? h.getCurrentAmount() : 0;
        }
        // For example, 5000 held before leaves 4700 after.
        assertEquals(heldBefore - 300, heldAfter);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "lending-contracts-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-1-5", "10000001", "111111");
        // The contract is expected under the entrust number prefixed with C, with the security's
        // name, the 300 shares and the rate 1.80 alongside.
        showsAll(TradeSteps.start(next, WinnerTradeTablePage.class), "C" + lent.entrustNo, "浦发银行", "300", "1.80");

        // Idles before routing so that the page before settles.
        StartApp.idleFor(600);
        ActivityNavigator.routeActivity(main, "1-21-22-1-7", new Intent());
        // The deal is listed under the plain entrust number, without the C prefix.
        showsAll(TradeSteps.start(TradeSteps.nextStarted(main, 5000), WinnerTradeTablePage.class), String.valueOf(lent.entrustNo), "浦发银行", "300");
    }

    private static void showsAll(final WinnerTradeTablePage page, final String... texts) throws Exception {
        assertTrue("not listed; screen:\n" + StartApp.screenText(page) + CreditQueriesTest.rowsText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Rebuilt on each check, since the rows arrive asynchronously.
                String shown = StartApp.screenText(page) + CreditQueriesTest.rowsText(page);
                for (String t : texts) {
                    if (!shown.contains(t)) {
                        return false;
                    }
                }
                return true;
            }
        }, 15000));
    }
}

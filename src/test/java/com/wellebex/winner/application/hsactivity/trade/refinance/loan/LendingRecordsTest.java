/*
 * Seeds two lendings for account 10000001 and matches only the 300-share one. It logs in to the
 * past contracts page and checks that only the matched lending is listed. It then routes from the
 * main activity to the lender information page and checks that the summary counts that one
 * contract. standIns is started once for the class and stopped after the test unless startup left
 * it null. The shows helper polls screen text plus rows, so a check passes however the page splits
 * its text between views and table.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.stubs.RefinanceDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;
import com.wellebex.winner.helper.ActivityNavigator;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs "Past lending contracts" (1-21-22-1-8, 28365) and "Lender information" (1-21-22-1-11,
 * 28364): a lending the securities finance corporation took is listed as a contract of its deal
 * date, and the lender's summary counts it; an order not taken is in neither.
 */
@RunWith(RobolectricTestRunner.class)
public class LendingRecordsTest {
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
    public void aTakenLendingIsAPastContractAndCountsForTheLender() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RefinanceDesk refinance = standIns.getGateway().getRefinance();
        RefinanceDesk.Lending open = refinance.lend(account, "600000", "3", "100");
        // The 28-term lending of 300 is matched, so it becomes a contract. The 3-term lending of
        // 100 stays an open order.
        RefinanceDesk.Lending dealt = refinance.lend(account, "600000", "28", "300");
        refinance.match(dealt);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "lending-records-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-1-8", "10000001", "111111");
        Activity contracts = TradeSteps.start(next, WinnerTradeHistroyPage.class);
        // A contract number is the entrust number prefixed with C. The row carries the name, the
        // amount 300, the end date the desk set on matching, and the not-yet-due status text.
        shows(contracts, "C" + dealt.entrustNo + " 浦发银行 300 " + dealt.getEndDate() + " 未到期");
        // Searches the rows only: the open order must not appear under its C-prefixed number.
        assertTrue(!CreditQueriesTest.rowsText(contracts).contains("C" + open.entrustNo));

        StartApp.idleFor(600);
        ActivityNavigator.routeActivity(main, "1-21-22-1-11", new Intent());
        // The summary counts only the matched lending: 1 contract and 300 shares. With the open
        // order included it would read 2 and 400.
        shows(TradeSteps.start(TradeSteps.nextStarted(main, 5000), WinnerTradeTablePage.class), "C10000001", "张三", "10000001", "出借合约数", "1",
                "出借数量", "300");
    }

    /**
     * Fails unless every text appears in screen text plus rows before the 15000 limit of
     * idleUntil. The message lists the wanted texts, but the screen in it is the one captured
     * before polling began.
     */
    private static void shows(final Activity page, final String... texts) throws Exception {
        assertTrue(Arrays.toString(texts) + " not listed; screen:\n" + StartApp.screenText(page) + CreditQueriesTest.rowsText(page),
                StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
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

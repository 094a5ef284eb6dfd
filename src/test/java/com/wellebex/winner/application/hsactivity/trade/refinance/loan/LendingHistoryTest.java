/*
 * Seeds two lendings of 600000 for account 10000001 through the gateway's refinance desk and
 * matches only one of them. It then drives the app through the login gate to the history entrusts
 * page, and from the main activity on to the history deals page. The standIns field is shared by
 * the whole class: it is started once before the test and stopped after it. The stop is skipped
 * when startup failed and left the field null. showsAll polls a page until every expected text
 * appears, reading both the screen text and the table rows.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.loan;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wellebex.stubs.RefinanceDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;
import com.wellebex.winner.helper.ActivityNavigator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs "History lending entrusts" (1-21-22-1-9, 9092) and "History lending deals"
 * (1-21-22-1-10, 9093): the lending orders and deals whose dates fall in the page's date range.
 */
@RunWith(RobolectricTestRunner.class)
public class LendingHistoryTest {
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
    public void lendingOrdersAndDealsOfTheRangeAreListed() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        RefinanceDesk refinance = standIns.getGateway().getRefinance();
        // The 3-term lending of 100 is never matched, so it is an entrust without a deal. The
        // 182-term lending of 200 is matched below and is expected on both pages.
        RefinanceDesk.Lending open = refinance.lend(account, "600000", "3", "100");
        RefinanceDesk.Lending dealt = refinance.lend(account, "600000", "182", "200");
        refinance.match(dealt);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "lending-history-test");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-22-1-9", "10000001", "111111");
        // Each expected row is the entrust number, the name the desk gives 600000 and the amount,
        // joined by single spaces.
        showsAll(TradeSteps.start(next, WinnerTradeHistroyPage.class), String.valueOf(open.entrustNo) + " 浦发银行 100", String.valueOf(dealt.entrustNo) + " 浦发银行 200");

        StartApp.idleFor(600);
        // The deals job is routed from the main activity, not from the first page. nextStarted
        // then picks up the activity that main starts, waiting at most 5000.
        ActivityNavigator.routeActivity(main, "1-21-22-1-10", new Intent());
        WinnerTradeHistroyPage deals = TradeSteps.start(TradeSteps.nextStarted(main, 5000), WinnerTradeHistroyPage.class);
        showsAll(deals, String.valueOf(dealt.entrustNo) + " 浦发银行 200 182 2.50");
        // Only the rows are searched here, so the unmatched order's entrust number must be absent
        // from the deals table. The screen text serves only as the failure message.
        assertTrue(StartApp.screenText(deals), !CreditQueriesTest.rowsText(deals).contains(String.valueOf(open.entrustNo)));
    }

    /**
     * Returns once every text is a substring of the screen text plus the rows, and fails when
     * idleUntil reports false at its 15000 limit. The message is built before idleUntil runs, so
     * it shows the screen as it was before polling. With no texts the loop is empty and the check
     * passes at once.
     */
    private static void showsAll(final WinnerTradeHistroyPage page, final String... texts) throws Exception {
        assertTrue("not listed; screen:\n" + StartApp.screenText(page) + CreditQueriesTest.rowsText(page), StartApp.idleUntil(new StartApp.Check() {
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

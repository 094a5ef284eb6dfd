/*
 * Logs in to the ETF menu, opens its code information item, and waits up to 15000 ms until both
 * expected ETF rows appear. The text searched is rows(page), which joins the screen text with
 * CreditQueriesTest.rowsText for the same page. StandIns are shared across the class.
 */
package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "ETF code information" (代码信息, 1-21-13-1-1, 6304) of the ETF menu: the ETFs the
 * counter keeps, each with its creation unit, cash component and number of basket shares.
 */
@RunWith(RobolectricTestRunner.class)
public class CodeStateTest {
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
    public void theEtfsAreListedWithTheirUnits() throws Exception {
        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-code-state");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000001", "111111");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);
        final CodeStateActivity page = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-1-1"), CodeStateActivity.class);
        assertTrue("not listed; screen:\n" + rows(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String shown = rows(page);
                // Each row reads code, name, unit, cash component with two decimals and basket
                // count, then a space. The trailing space keeps a count of 1 from matching a
                // longer number such as 10.
                return shown.contains("510050 50ETF 1000 150.00 1 ") && shown.contains("510300 沪深300ETF 1000 80.00 2 ");
            }
        }, 15000));
    }

    /**
     * Searches both the screen text and CreditQueriesTest.rowsText, so a row found in either one
     * counts.
     */
    private static String rows(CodeStateActivity page) {
        return StartApp.screenText(page) + CreditQueriesTest.rowsText(page);
    }
}

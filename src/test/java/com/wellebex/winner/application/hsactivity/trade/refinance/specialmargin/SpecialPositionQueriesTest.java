/*
 * Logs in through the margin gate to the special cash query and checks the amounts from the desk's
 * position. It then routes from the main activity to the special shares query and checks the
 * enable amount of 600000. Expected texts are read from the same Position object the desk serves,
 * so no figures are fixed in the test. standIns is started once for the class and stopped after
 * its only test. The shows helper polls both screen text and table rows.
 */
package com.wellebex.winner.application.hsactivity.trade.refinance.specialmargin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.stubs.SpecialMarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.MarginSteps;
import com.wellebex.winner.helper.ActivityNavigator;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The special position queries (1-21-22-3-3 special cash 740, 1-21-22-3-4 special shares 741): after
 * the credit login each screen lists what the stand-in set aside for the account, less what special
 * orders have drawn.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialPositionQueriesTest {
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
    public void theQueriesListTheSpecialCashAndShares() throws Exception {
        SpecialMarginDesk.Position position = standIns.getGateway().getSpecialMargin().getPosition("10000001");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "special-queries-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-22-3-3", "10000001", "111111");
        // Expects the cash label with the full cash and the enable label with the enable cash,
        // both in plain notation, for example 100000.00 rather than an exponent form.
        shows(TradeSteps.start(next, SpecialMoneyQueryActivity.class), "头寸金额", position.cash.toPlainString(), "可用金额",
                position.getCashEnable().toPlainString());
        StartApp.idleFor(600);
        Intent intent = new Intent();
        // The shares query route is given tradeType 3 in its intent. The cash query was reached
        // through the login gate with no extra.
        intent.putExtra("tradeType", 3);
        ActivityNavigator.routeActivity(main, "1-21-22-3-4", intent);
        // nextStarted waits at most 5000 for the activity that main starts, and start attaches to
        // it as a SpecialStockQueryActivity.
        shows(TradeSteps.start(TradeSteps.nextStarted(main, 5000), SpecialStockQueryActivity.class), "浦发银行", "可用数量",
                String.valueOf(position.getSharesEnable("600000")));
    }

    /**
     * Fails unless every text appears in screen text plus rows before the 15000 limit of
     * idleUntil. The message names the screen's class and the wanted texts, with the screen as it
     * was before polling.
     */
    private static void shows(final Activity screen, final String... texts) throws InterruptedException {
        assertTrue(screen.getClass().getSimpleName() + " lacks " + Arrays.toString(texts) + "; screen:\n" + StartApp.screenText(screen)
                + CreditQueriesTest.rowsText(screen), StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
                        String shown = StartApp.screenText(screen) + CreditQueriesTest.rowsText(screen);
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

package com.wellebex.winner.application.hsactivity.trade.etf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.wellebex.stubs.EtfDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The jobs "money ETF orders (货币基金申赎查询)" (1-21-13-4-10, 28529), "money ETF confirmations
 * (货币基金回报查询)" (1-21-13-4-11, 28530) and "money ETF order history (货币基金历史申赎查询)"
 * (1-21-13-4-12, 28531), each from the ETF menu: all of the day's money ETF orders, with their
 * state; only those not cancelled; and those of the page's date range.
 */
@RunWith(RobolectricTestRunner.class)
public class EtfMoneyQueriesTest {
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
    public void theMoneyOrdersAreListedByStateAndDate() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000002");
        EtfDesk etfs = standIns.getGateway().getEtfs();
        // The cancel takes the entrust number as a string. All three calls run before the app
        // starts, so every page sees the redemption as already cancelled.
        EtfDesk.EtfOrder kept = etfs.moneyPurchase(account, "511880", "500");
        EtfDesk.EtfOrder cancelled = etfs.moneyRedeem(account, "511880", "100");
        etfs.cancel(account, String.valueOf(cancelled.entrustNo));

        HsMainActivity main = TradeSteps.launchToMain(standIns, "etf-money-queries");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-13", "10000002", "222222");
        ETFActivity menu = TradeSteps.start(next, ETFActivity.class);

        Activity orders = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-4-10"), WinnerTradeTablePage.class);
        // Each expected string must occur as one run of the joined text, so it also fixes the
        // order of the cells within a row as they appear there.
        shows(orders, "银华日利 511880 500 " + kept.entrustNo + " 货币基金申购 已报", "100 " + cancelled.entrustNo + " 货币基金赎回 已撤");

        // a user's next tap comes later than the navigators' 500 ms guard against a repeat start
        StartApp.idleFor(600);
        // The confirmations page opens from the same menu activity, after the pause above.
        Activity confirmed = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-4-11"), WinnerTradeTablePage.class);
        shows(confirmed, "500 " + kept.entrustNo);
        // This text is read once, right after the kept order has shown. It checks that the
        // cancelled number is absent from the loaded rows; it does not wait for the number to
        // vanish.
        assertTrue(rows(confirmed), !rows(confirmed).contains(String.valueOf(cancelled.entrustNo)));

        Activity history = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-13-4-12"), WinnerTradeHistroyPage.class);
        shows(history, kept.date + " 银华日利 511880 500 " + kept.entrustNo, kept.date + " 银华日利 511880 100 " + cancelled.entrustNo);
    }

    private static String rows(Activity page) {
        // A text counts as shown if it appears in either the screen text or the rows text that
        // CreditQueriesTest.rowsText gives for the page.
        return StartApp.screenText(page) + com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest.rowsText(page);
    }

    /**
     * Polls for up to 15000 ms until every given text is present. A single missing text keeps the
     * check false, and the failure message dumps the combined text.
     */
    private static void shows(final Activity page, final String... texts) throws Exception {
        assertTrue("not listed; screen:\n" + rows(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String shown = rows(page);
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

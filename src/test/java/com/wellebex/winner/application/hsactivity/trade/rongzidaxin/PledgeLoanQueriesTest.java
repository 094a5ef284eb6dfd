/*
 * Builds one counter state and then opens five query screens from the menu in turn, checking each
 * against that state. Two loans are placed through the loan screen, and the second is repaid
 * directly on PledgeDesk, so one contract is open and one is settled. shows() polls each screen
 * until every expected row text appears. It matches against rows(), which joins the visible screen
 * text with the list rows read by CreditQueriesTest.rowsText, so header text and adapter rows can
 * both be matched.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.wellebex.stubs.PledgeDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.securitiesmargin.CreditQueriesTest;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The queries of the pledge loan menu 新易融 (1-21-33), each from its menu item, listing what the
 * counter holds after two loans through the loan screen, one of them paid back: the day's loan
 * entrusts (1-21-33-7, 7787), the open contracts only (1-21-33-8, 7786), the contracts of a date
 * range, open and settled (1-21-33-9, 7757), the securities taken as collateral at the pledge ratio
 * (1-21-33-10, 7781) and the loan rates of funder 1's products (1-21-33-11, 7785).
 */
@RunWith(RobolectricTestRunner.class)
public class PledgeLoanQueriesTest {
    /**
     * Shared by the single test; null if startup failed, so stopping checks it.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        // spinners tell their listener of a selection as a device does: only once an item is selected
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theQueriesListWhatTheCounterHolds() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        PledgeDesk pledges = standIns.getGateway().getRepo().getPledges();
        RZDXTradeMainActivity menu = PledgeSteps.menu(standIns, "pledge-loan-queries");
        // two loans on the holding of 600000; the second is paid back at the counter
        PledgeSteps.loan(menu, "3000", "600");
        StartApp.idleFor(600);
        PledgeSteps.loan(menu, "2000", "400");
        // The contracts are taken by position, first loan first: the 600-share contract stays open
        // and the 400-share one is repaid with its full 2000 principal.
        PledgeDesk.Contract open = pledges.getContracts(account, false).get(0);
        PledgeDesk.Contract settled = pledges.getContracts(account, false).get(1);
        // The repayment goes straight to PledgeDesk rather than through a screen, so this test
        // covers only how a settled contract is listed.
        pledges.giveBack(account, String.valueOf(settled.contractId), "2000");
        StartApp.idleFor(600);

        Activity orders = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-7"), RZDXNewZhiyaQueryActivity.class);
        // Both of the day's entrusts are listed, the repaid one included, each with its shares,
        // principal and contract id.
        shows(orders, "借款 浦发银行 600 3000.00 " + open.contractId, "借款 浦发银行 400 2000.00 " + settled.contractId);
        StartApp.idleFor(600);
        Activity current = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-8"), RZDXStockCurrentActivity.class);
        shows(current, open.getBackDate() + " 浦发银行 600000 3000.00 600 " + open.contractId);
        // The settled contract's id must not appear anywhere on the open-contract query.
        assertTrue(rows(current), !rows(current).contains(String.valueOf(settled.contractId)));
        StartApp.idleFor(600);
        Activity rates = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-11"), RZDXStockNewRongzitActivity.class);
        shows(rates, "新易融14天 8.00", "新易融30天 8.20");
        StartApp.idleFor(600);
        Activity eligible = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-10"), RZDXNewRateQueryActivity.class);
        // Both eligible securities are listed at the same 50.00 ratio.
        shows(eligible, "600000 浦发银行 50.00", "000001 平安银行 50.00");
        StartApp.idleFor(600);
        Activity history = TradeSteps.start(TradeSteps.openMenuItem(menu, "1-21-33-9"), RZDXHistoryQueryActivity.class);
        // the page asks up to yesterday; the user moves the end to today, when the contracts began
        ((EditText) history.findViewById(R.id.enddateET)).setText(open.beginDate);
        history.findViewById(R.id.search_btn).performClick();
        shows(history, open.beginDate + " 浦发银行 " + open.contractId + " 600 未了结 " + open.getBackDate(),
                "浦发银行 " + settled.contractId + " 400 已了结 " + settled.getBackDate());
    }

    /**
     * Joins the visible screen text with the list row texts, so an expected string may come from
     * either; also used as the failure message.
     */
    private static String rows(Activity page) {
        return StartApp.screenText(page) + CreditQueriesTest.rowsText(page);
    }

    /**
     * Polls for up to 15000 ms until every given text is contained in one reading of rows(page),
     * then fails with the full text if any text is still missing.
     */
    private static void shows(final Activity page, final String... texts) throws Exception {
        boolean listed = StartApp.idleUntil(new StartApp.Check() {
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
        }, 15000);
        assertTrue("not listed; screen:\n" + rows(page), listed);
    }
}

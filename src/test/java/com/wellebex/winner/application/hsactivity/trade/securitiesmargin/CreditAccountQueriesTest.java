package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.CollateralDesk;
import com.wellebex.stubs.MarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.ActivityNavigator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The credit account queries of the 1-21-9-5 menu and the per-security debt lists (1-21-9-5-1 debt
 * flows, 1-21-9-5-10 cash repayments, 1-21-9-5-5 / 1-21-9-5-4 open and finished contracts,
 * 1-21-9-5-14 today's contracts, 1-21-9-5-7 margin money, 1-21-9-5-17 credit summary, 1-21-9-5-13 /
 * 1-21-9-3-6 credit stocks, 1-21-9-2-6 financing debt per security, 1-21-9-5-15 collateral ratios,
 * 1-21-9-5-16 money flows): after the credit login each screen lists what the stand-in's credit
 * account holds after two financing buys, a short sell and a cash repayment of the first buy.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditAccountQueriesTest {
    /**
     * All tests of the class share this gateway. It is set in startStandIns and stopped in
     * stopStandIns.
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
    public void theCreditAccountQueriesListItsContractsFlowsAndStocks() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        MarginDesk desk = standIns.getGateway().getMargin();
        String last = book.getSecurity("600000").getLastPrice().toPlainString();
        // Keeps the entrust number of each buy to tell the contracts apart: repaid is the first
        // and open the second.
        int repaid = desk.financeBuy("10000001", "600000", last, "1000");
        // This is the debt after the first buy only. For example, 1000 shares at a last price of
        // 10 give 10000. The asserts below expect that repaying exactly this amount finishes the
        // first contract and leaves the second open.
        BigDecimal firstDebt = desk.getCredit("10000001").getFinanceDebt();
        int open = desk.financeBuy("10000001", "600000", last, "300");
        desk.shortSell("10000001", "600000", last, "200");
        desk.cashRepay("10000001", firstDebt.toPlainString());
        MarginDesk.Credit credit = desk.getCredit("10000001");
        // The debt is read after all four operations, so it is what remains outstanding.
        String debt = credit.getFinanceDebt().toPlainString();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "credit-account-queries-test");
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-5-1", "10000001", "111111");
        // 信用负债流水 (728): the two borrowings and the repayment
        shows(untilToday(TradeSteps.start(next, FuZBDLSCXActivity.class)), "融资借款", "直接还款", firstDebt.toPlainString(), debt);
        // 现金还款 (728 with business flag 31014): the repayment only
        Activity payments = untilToday(open(main, "1-21-9-5-10", MarginCashPaymentActivity.class));
        shows(payments, "直接还款", firstDebt.toPlainString());
        // The repayment screen must not list the borrowing label as a text of its own.
        assertFalse(lists(payments, "融资借款"));
        // 未了结合约 and 已了结合约 (28501 query_type 0 and 1)
        Activity unfinished = open(main, "1-21-9-5-5", UnFinishContractQueryActivity.class);
        shows(unfinished, String.valueOf(open), debt);
        // lists matches whole texts, so an entrust number contained inside a longer number does
        // not count as listed.
        assertFalse(lists(unfinished, String.valueOf(repaid)));
        Activity finished = open(main, "1-21-9-5-4", UnFinishContractQueryActivity.class);
        shows(finished, String.valueOf(repaid));
        assertFalse(lists(finished, String.valueOf(open)));
        // 当日合约 (28501 for today): both
        shows(open(main, "1-21-9-5-14", TodayContractQueryActivity.class), String.valueOf(repaid), String.valueOf(open));
        // 账号保证金 and 信用综合 (705)
        shows(open(main, "1-21-9-5-7", AccountEarnestMoneyQueryActivity.class), "融资负债", debt);
        shows(open(main, "1-21-9-5-17", CreditComprehenActivity.class), "融资可用额度", credit.getEnableQuota().toPlainString());
        // 授信股票 and 融券个股负债 (722): the holding of 600000 and the 200 shares owed
        long held = 0;
        for (TradeBook.Holding h : credit.account.getHoldings()) {
            // Keeps the amount of the last holding of 600000, and stays 0 if the account holds
            // none.
            held = "600000".equals(h.security.code) ? h.getCurrentAmount() : held;
        }
        shows(open(main, "1-21-9-5-13", CreditStocksActivity.class), "浦发银行", String.valueOf(held), "200");
        shows(open(main, "1-21-9-3-6", CreditStocksActivity.class), "浦发银行", String.valueOf(held), "200");
        // 融资个股负债汇总 (721): the open contract's shares and debt
        shows(open(main, "1-21-9-2-6", FinancStocksActivity.class), "浦发银行", "300", debt);
        // 担保证券折算率 (28502)
        shows(open(main, "1-21-9-5-15", RateQueryUtfActivity.class), "浦发银行", CollateralDesk.ASSURE_RATIO);
        // 资金变动流水 (412): the deals, the borrowings and the repayment
        shows(untilToday(open(main, "1-21-9-5-16", MoneyFlowActivity.class)), "融资借款", "直接还款", firstDebt.toPlainString());
    }

    /**
     * Idles 600 ms, routes the menu id from the main activity with tradeType 3, and starts the
     * activity that routing launches within 5000, as the given type.
     */
    private static <T extends Activity> T open(HsMainActivity main, String id, Class<T> type) throws Exception {
        StartApp.idleFor(600);
        Intent intent = new Intent();
        intent.putExtra("tradeType", 3);
        ActivityNavigator.routeActivity(main, id, intent);
        return TradeSteps.start(TradeSteps.nextStarted(main, 5000), type);
    }

    /**
     * The history screens end their range yesterday: picks today as the end date on the date
     * picker, as a user does, and taps 查询.
     */
    private static Activity untilToday(final Activity screen) throws InterruptedException {
        // the first page of the default range comes first
        assertTrue(StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // The wait ends once the list has an adapter, before the date is changed.
                return ((ListView) screen.findViewById(android.R.id.list)).getAdapter() != null;
            }
        }, 15000));
        screen.findViewById(R.id.enddateET).performClick();
        ShadowLooper.idleMainLooper();
        // Keeps the last dialog still showing and takes it as the newest one.
        Dialog picker = null;
        for (Dialog d : StartApp.showingDialogs()) {
            picker = d;
        }
        assertTrue("no date picker", picker instanceof DatePickerDialog);
        // Calendar months count from 0, as DatePickerDialog.updateDate also expects, so MONTH is
        // passed unchanged.
        Calendar today = Calendar.getInstance();
        ((DatePickerDialog) picker).updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        ((DatePickerDialog) picker).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.search_btn).performClick();
        // Returns without waiting for the new query. Callers wait for its rows through shows.
        return screen;
    }

    /** Whether one of the screen's texts is the given one (not just a part of a longer one). */
    private static boolean lists(Activity screen, String text) {
        // Splits on whitespace and compares whole texts. For example, an entrust number 12 does
        // not match a row reading 123.
        return Arrays.asList(screen(screen).split("\\s+")).contains(text);
    }

    private static String screen(Activity screen) {
        // Adds the list rows' text from CreditQueriesTest.rowsText to the screen text, so both are
        // searched.
        return StartApp.screenText(screen) + CreditQueriesTest.rowsText(screen);
    }

    /**
     * Passes once every given text appears somewhere in the combined text at the same time, as
     * substrings. On timeout, the message names the activity, the texts sought and the whole text.
     */
    private static void shows(final Activity screen, final String... texts) throws InterruptedException {
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String shown = screen(screen);
                for (String t : texts) {
                    if (!shown.contains(t)) {
                        return false;
                    }
                }
                return true;
            }
        }, 15000);
        assertTrue(screen.getClass().getSimpleName() + " lacks " + Arrays.toString(texts) + "; screen:\n" + screen(screen), shown);
    }
}

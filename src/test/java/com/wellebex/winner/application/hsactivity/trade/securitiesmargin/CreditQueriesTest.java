/*
 * Sets up a credit position directly on the stubbed margin desk, logs in once through the margin
 * gate, then opens each credit query page in turn. For each page it waits until the text holds the
 * values read back from the desk. The Credit snapshot is taken after both trades, so every
 * expectation includes the financing buy and the short sell. open routes from the main activity
 * with the margin trade type. shows polls a screen's own text plus the rows its list adapter
 * builds, because the lists lay out no rows here. rowsText is public and is also used by
 * CreditChangeTest.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stubs.CollateralDesk;
import com.wellebex.stubs.MarginDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trade.bus.margin.MarginRiskAnalysisActivity;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The credit query jobs (1-21-9-5-9 credit assets, 1-21-9-5-2 credit contracts, 1-21-9-5-3 credit
 * treaties, 1-21-9-2-7 / 1-21-9-3-7 / 1-21-9-5-6 debt summaries, 1-21-9-1-6 credit funds, 1-21-9-3-8 lendable securities,
 * 1-21-9-5-8 credit limit, 1-21-9-4-4 collateral securities, 1-21-9-7 risk analysis, 1-21-9-5-12 credit
 * shareholder accounts): after the credit login each screen lists what the stand-in's
 * credit account holds after a financing buy and a short sell.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditQueriesTest {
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
    public void theCreditQueriesListTheAccountsAssetsContractsAndLimit() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        MarginDesk desk = standIns.getGateway().getMargin();
        // Both trades are priced at the security's last price, passed as a plain decimal string
        // with no exponent.
        String last = book.getSecurity("600000").getLastPrice().toPlainString();
        // financed and shorted are the numbers the desk returns for the two trades; the contract
        // screens must list them as text.
        int financed = desk.financeBuy("10000001", "600000", last, "1000");
        int shorted = desk.shortSell("10000001", "600000", last, "200");
        // Read after both trades, so its quota and debts include them.
        MarginDesk.Credit credit = desk.getCredit("10000001");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "credit-queries-test");
        // The login lands on the credit-asset page; every later page is opened through open, with
        // no second login.
        Intent next = MarginSteps.loginThroughGate(main, "1-21-9-5-9", "10000001", "111111");
        // 信用资产 (705)
        shows(TradeSteps.start(next, CreditMoneyActivity.class), "融资可用额度", credit.getEnableQuota().toPlainString(),
                "融资负债", credit.getFinanceDebt().toPlainString());
        // 信用合同 (730): the financing contracts
        shows(open(main, "1-21-9-5-2", CreditCompactActivity.class), String.valueOf(financed), "浦发银行",
                credit.getFinanceDebt().toPlainString());
        // 信用合约 (731): financing and short contracts
        shows(open(main, "1-21-9-5-3", CreditTreatyActivity.class), String.valueOf(financed), String.valueOf(shorted), "融资", "融券");
        // 融资负债汇总 and 融券负债汇总 (705)
        shows(open(main, "1-21-9-2-7", FinancAllStocksActivity.class), "融资负债", credit.getFinanceDebt().toPlainString());
        // Expected values come from toPlainString, so the screen must print as many decimals as
        // the desk's BigDecimal carries: a debt held at scale 2 must appear with two decimals.
        shows(open(main, "1-21-9-3-7", CreditAllStocksActivity.class), "融券负债", credit.getShortDebt().toPlainString());
        // 负债总汇 (705)
        shows(open(main, "1-21-9-5-6", CreditDebtActivity.class), "融资负债", credit.getFinanceDebt().toPlainString());
        // 资金查询 (1-21-9-1-6, 405 on the credit account)
        shows(open(main, "1-21-9-1-6", MoneyActivity.class), book.getAccount("10000001").getEnableBalance().toPlainString());
        // 客户可融券标的 (727): what the stand-in can still lend
        shows(open(main, "1-21-9-3-8", ClientCreditStocksObjectActivity.class), "浦发银行", String.valueOf(desk.getLendable("600000")));
        // 信用上限 (28325)
        shows(open(main, "1-21-9-5-8", CreditLimitActivity.class), "融资授信额度", "200000.00", "融资可用额度",
                credit.getEnableQuota().toPlainString());
        // 信用股东查询 (407 on module 112): the credit account's stock accounts
        shows(open(main, "1-21-9-5-12", CreditStockHolderQueryActivity.class), credit.account.getStockAccount("1"),
                credit.account.getStockAccount("2"));
        // 担保物标的查询 (714, paged): the securities that count as collateral, with their ratio
        shows(open(main, "1-21-9-4-4", DanBWBiaoDiChaXunActivity.class), "浦发银行", CollateralDesk.ASSURE_RATIO);
        // 风险分析 (28027): the win rate is the share of holdings above their cost; the other credit
        // account's only holding gains, so none of the others is beaten on it
        int winners = 0;
        for (TradeBook.Holding h : credit.account.getHoldings()) {
            // Only a last price strictly above cost counts; a holding exactly at cost is not a
            // winner.
            winners += h.security.getLastPrice().compareTo(h.getCostPrice()) > 0 ? 1 : 0;
        }
        // Formats to one decimal. For example, 1 winner of 2 holdings gives 100.0 * 1 / 2 = 50.0,
        // shown as "50.0%". With no holdings the division is 0.0/0 and prints "NaN%".
        String winRate = String.format("%.1f%%", 100.0 * winners / credit.account.getHoldings().size());
        shows(open(main, "1-21-9-7", MarginRiskAnalysisActivity.class), winRate, "您战胜了0.00%的客户");
    }

    /**
     * Opens a page as a tile of the margin tab would: it idles, routes the page id with trade type
     * 3, and takes the next screen started from main within 5000 as an activity of the given type.
     */
    private static <T extends Activity> T open(HsMainActivity main, String id, Class<T> type) throws Exception {
        StartApp.idleFor(600);
        Intent intent = new Intent();
        intent.putExtra("tradeType", 3);
        ActivityNavigator.routeActivity(main, id, intent);
        return TradeSteps.start(TradeSteps.nextStarted(main, 5000), type);
    }

    /**
     * Fails unless, within the 15000 limit, every given text appears somewhere in the screen text
     * plus its list rows; order and position do not matter.
     */
    private static void shows(final Activity screen, final String... texts) throws InterruptedException {
        // The failure message is built once, before polling, so it shows the screen as it was when
        // the wait began, not at time-out.
        assertTrue(screen.getClass().getSimpleName() + " lacks " + Arrays.toString(texts) + "; screen:\n" + StartApp.screenText(screen) + rowsText(screen),
                StartApp.idleUntil(new StartApp.Check() {
                    @Override
                    public boolean done() {
                        // Rebuilt on every poll, so text that arrives later is seen.
                        String shown = StartApp.screenText(screen) + rowsText(screen);
                        for (String t : texts) {
                            if (!shown.contains(t)) {
                                return false;
                            }
                        }
                        return true;
                    }
                }, 15000));
    }

    /** The text of each row the screen's list adapter makes (the list lays out no rows here). */
    public static String rowsText(Activity screen) {
        StringBuilder text = new StringBuilder();
        // Gives an empty string when the screen has no android.R.id.list view or that list has no
        // adapter yet.
        View found = screen.findViewById(android.R.id.list);
        if (found instanceof ListView && ((ListView) found).getAdapter() != null) {
            ListView list = (ListView) found;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Each row is built fresh from the adapter with no convert view, one line per row,
                // so the text covers every item even though the list positions none.
                collect(list.getAdapter().getView(i, null, list), text);
                text.append('\n');
            }
        }
        return text.toString();
    }

    /**
     * Walks the view tree depth first and appends each TextView's text followed by a space;
     * buttons and edit fields are included, since they are TextViews.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}

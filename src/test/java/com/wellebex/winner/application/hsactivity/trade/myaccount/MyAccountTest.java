/*
 * Checks the my-account stock and fund pages against account 10000001 in the book. The stock page
 * is reached through the gate login for 1-53-1. Its row count must equal the account's holdings,
 * its first row's name must match the first holding, and its total must equal the market value
 * rounded half up to two places and formatted by StringUtils.formatAmount. The fund page is then
 * routed to 1-53-2 from the main activity without another login. It expects a single fund row and
 * a total of 1000.0, formatted the same way.
 */
package com.wellebex.winner.application.hsactivity.trade.myaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.myaccount.a.FundItem;
import com.wellebex.winner.application.hsactivity.trade.myaccount.a.StockItem;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.helper.StringUtils;

import java.math.RoundingMode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "my account" jobs: the stock page (1-53-1) lists the account's holdings from the counter
 * with the total market value, and the fund page (1-53-2) lists its fund shares with their total.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAccountTest {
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
    public void theStockAndFundPagesShowTheCountersHoldings() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "my-account-test");
        final MineAccountStockActivity stocks = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-53-1", "10000001", "111111"),
                MineAccountStockActivity.class);
        waitForRows(stocks.listView, account.getHoldings().size());
        StockItem first = (StockItem) stocks.listView.getAdapter().getItem(0);
        assertEquals(account.getHoldings().get(0).security.name, first.getName());
        // Builds the expected text the same way the total is shown; for example, a market value of
        // 12345.675 becomes 12345.68 before formatAmount.
        final String total = StringUtils.formatAmount(account.getMarketValue().setScale(2, RoundingMode.HALF_UP).toPlainString());
        assertTrue("total " + stocks.marketValueText.getText(), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return total.equals(stocks.marketValueText.getText().toString());
            }
        }, 20000));

        StartApp.idleFor(600);
        ActivityNavigator.routeActivity(main, "1-53-2", null);
        MineAccountFundFinancingActivity funds = TradeSteps.start(TradeSteps.nextStarted(main, 5000), MineAccountFundFinancingActivity.class);
        waitForRows(funds.listView, 1);
        assertEquals("华夏大盘精选", ((FundItem) funds.listView.getAdapter().getItem(0)).getName());
        assertEquals(StringUtils.formatAmount("1000.0"), funds.totalText.getText().toString());
    }

    /**
     * Polls for up to 20000 ms until the adapter exists and holds exactly rows items; a larger
     * count fails the wait just as a smaller one does.
     */
    private static void waitForRows(final ListView list, final int rows) throws InterruptedException {
        assertTrue("the list did not fill", StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return list.getAdapter() != null && list.getAdapter().getCount() == rows;
            }
        }, 20000));
    }
}

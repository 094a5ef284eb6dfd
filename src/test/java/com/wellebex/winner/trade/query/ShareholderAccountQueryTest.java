package com.wellebex.winner.trade.query;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.HsTradeGeneralQueryActivity;
import com.wellebex.winner.trade.HsTradeMainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The shareholder-account query of the 查询 tab of 1-21-4 (1-21-4-5-6, function 407) opens the
 * general query screen, which lists each shareholder account the stand-in counter keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareholderAccountQueryTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // The null check covers a start that threw, so that teardown does not add a second failure
        // on top of it.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theQueryListsTheShareholderAccounts() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "holder-query-test");
        Intent next = TradeSteps.loginThroughGate(main, "general_stock_query", "10000001", "111111");
        HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);
        TradeQueryListPage page = GeneralQueryTest.findPage(trade.findViewById(R.id.tab_pager));
        // A null page means the query tab is missing; the message carries the screen's text to
        // show what came up instead.
        assertNotNull("no query tab; screen:\n" + StartApp.screenText(trade), page);

        HsTradeGeneralQueryActivity query = GeneralQueryTest.open(trade, page, "1-21-4-5-6");
        assertTrue(GeneralQueryTest.rowsOf(query, account.getStockAccount("1"), account.getStockAccount("2")));
    }
}

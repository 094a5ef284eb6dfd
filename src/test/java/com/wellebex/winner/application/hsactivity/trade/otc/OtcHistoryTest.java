package com.wellebex.winner.application.hsactivity.trade.otc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeHistroyPage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The OTC history page of securities-firm products' subscriptions and redemptions (1-21-21-1-9,
 * 10940) lists the account's orders of that kind within the page's date range (the last month up
 * to today), from the stand-in counter's orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OtcHistoryTest {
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
    public void theHistoryPageListsTheOrdersOfItsKind() throws Exception {
        OtcDesk otc = standIns.getGateway().getOtc();
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        // A redemption, so the securities row should carry 赎回 as well as the product name.
        otc.redeem(account, OtcDesk.SECURITIES, "900001", "A1", "10000");
        // The bank subscription is the order that must stay off this page.
        otc.buy(account, OtcDesk.BANK, "B00001", "BK", "50000", OtcDesk.SUBSCRIBE);

        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-history");
        final WinnerTradeHistroyPage securities = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-1-9", "10000001", "111111"), WinnerTradeHistroyPage.class);
        assertTrue("no securities history; rows:\n" + rows(securities), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return rows(securities).contains("稳健收益1号") && rows(securities).contains("赎回");
            }
        }, 15000));
        // Runs only after the wait has seen the securities row, so the list has loaded before
        // absence is tested.
        assertFalse(rows(securities).contains("银行理财周周盈"));
    }

    /** The rows of the page's table list, one a line. */
    public static String rows(WinnerTradeHistroyPage page) {
        // Searches the whole window's view tree, so it works whatever id the page gives its list.
        // A page with no ListView passes null on to listRowsText.
        return RepoSteps.listRowsText(list(page.getWindow().getDecorView()));
    }

    /**
     * Depth-first, visiting children in order. Returns the view itself if it is a ListView,
     * otherwise the first ListView found among its descendants, and null for a leaf or for a group
     * that holds none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        // The instanceof test sits in the loop condition, so a non-group view ends the loop at
        // once and the cast is only ever applied to groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}

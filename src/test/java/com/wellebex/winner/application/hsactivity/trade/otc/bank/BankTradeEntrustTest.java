/*
 * Checks that the bank product orders page shows bank orders and leaves out other kinds. A bank
 * subscription and a trust subscription are placed for one account straight on the StandIns OTC
 * desk. The app is then launched and logged in through the gate to a table page, and the list is
 * polled until the bank order's row appears. The trust product's name must be absent from the same
 * rows text. The StandIns are started once for the class and shared by its one test.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.bank;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stubs.OtcDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bank wealth products' trade orders page (交易委托查询, 1-21-21-3-11, 103/10353)
 * lists the day's bank product orders the stand-in counter keeps, with their state.
 */
@RunWith(RobolectricTestRunner.class)
public class BankTradeEntrustTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // JUnit still runs @AfterClass when @BeforeClass throws, so the field can be null here and
        // stop must be skipped.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theDaysBankTradesAreListed() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        OtcDesk.Order order = standIns.getGateway().getOtc().buy(account, OtcDesk.BANK, "B00001", null, "50000", OtcDesk.SUBSCRIBE);
        // This trust order is never looked for by its own row; it is placed only so the page's
        // filter can be checked by its name being absent.
        standIns.getGateway().getOtc().buy(account, OtcDesk.TRUST, "100001", null, "50000", OtcDesk.SUBSCRIBE);
        HsMainActivity main = TradeSteps.launchToMain(standIns, "otc-bank-trades");
        WinnerTradeTablePage bank = TradeSteps.start(
                TradeSteps.loginThroughGate(main, "1-21-21-3-11", "10000001", "111111"), WinnerTradeTablePage.class);
        // The whole row is matched as one substring, with single spaces between serial number,
        // code, name, kind, amount and state. Building it from the order's own serialNo ties the
        // match to the order placed above rather than to any similar row.
        String rows = waitFor(bank, order.serialNo + " B00001 银行理财周周盈 认购 50000.00 已报");
        assertFalse(rows, rows.contains("信诚信托稳盈一号"));
    }

    private static String waitFor(WinnerTradeTablePage page, final String name) throws InterruptedException {
        // Takes the list inside the pull-to-refresh wrapper and polls until it has an adapter and
        // its rows text contains the given text, with a 15000 limit. The adapter check keeps
        // listRowsText from running before the first load. On timeout the message carries the
        // screen text. The rows text is returned so the caller can make further checks on it.
        final ListView list = ((PullToRefreshListView) page.findViewById(R.id.trade_list)).getRefreshableView();
        assertTrue("not listed: " + name + "; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && RepoSteps.listRowsText(list).contains(name);
            }
        }, 15000));
        return RepoSteps.listRowsText(list);
    }
}

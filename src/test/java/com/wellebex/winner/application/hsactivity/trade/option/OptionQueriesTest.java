/*
 * Seeds account 10000001 at the counters with one filled and one standing option order and 20000
 * locked 510050 shares. It logs in once for the funds page, then opens the orders, deals,
 * covered-holdings and contract pages from the same main activity. Each page is awaited until its
 * rows contain the text the seeded state should produce. The funds page is read with rows and the
 * table pages with OptionHoldingsTest.rowsText. open spaces the page jumps for the navigator.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.OptionDesk;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeMoneyPage;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.helper.ActivityNavigator;

import java.math.RoundingMode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The option queries, as a user opens them one after another once logged in: 资金查询
 * (1-21-24-2-5) shows the cash the stand-in option counter keeps (9122 without a currency, one tab a
 * currency), 当日委托 (1-21-24-2-1, 9113) lists the day's orders, filled or standing, and 当日成交
 * (1-21-24-2-2, 9114) only the filled ones; 备兑持仓 (1-21-24-2-4, 9130 without a code) the locked
 * underlying shares and 代码查询 (1-21-24-2-6, 9100 without a code) the contracts.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionQueriesTest {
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
    public void fundsOrdersDealsCoveredSharesAndContractsShowTheCountersState() throws Exception {
        TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        OptionDesk desk = standIns.getGateway().getOptions();
        // The test treats the order at 0.0850 as filled and the one at 0.0100 as standing: the
        // deals page must list the first and not the second.
        final OptionDesk.Order filled = desk.entrust(account, "10000001", TradeBook.BUY, "O", false, "0.0850", "1");
        final OptionDesk.Order standing = desk.entrust(account, "10000002", TradeBook.BUY, "O", false, "0.0100", "1");
        // The ETF purchase supplies the 20000 shares the lock on the next line takes.
        standIns.getGateway().getBook().entrust(account, "510050", "1", TradeBook.BUY, "2.761", "20000");
        desk.lock(account, "510050", TradeBook.BUY, "20000");
        // Read after all seeding so it reflects the premium and the ETF purchase; two places
        // rounded half up as a plain string is the form the funds row is matched in.
        final String enable = account.getEnableBalance().setScale(2, RoundingMode.HALF_UP).toPlainString();

        HsMainActivity main = TradeSteps.launchToMain(standIns, "option-queries");
        // Only this first page goes through loginThroughGate; the later pages rely on that login
        // through open.
        final WinnerTradeMoneyPage money = TradeSteps.start(TradeSteps.loginThroughGate(main, "1-21-24-2-5", "10000001", "111111"),
                WinnerTradeMoneyPage.class);
        final ListView details = (ListView) money.findViewById(R.id.trade_list);
        assertTrue("no enable cash " + enable + "; screen:\n" + StartApp.screenText(money), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Rows read "name: value", so a line with 可用资金: and the expected cash must appear.
                return rows(details).contains("可用资金: " + enable);
            }
        }, 15000));

        final WinnerTradeTablePage orders = open(main, "1-21-24-2-1");
        assertTrue("orders not listed: " + OptionHoldingsTest.rowsText(orders), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String rows = OptionHoldingsTest.rowsText(orders);
                // Both orders must be listed, each as its entrust number followed by its contract
                // name.
                return rows.contains(filled.entrustNo + " 50ETF购12月2700") && rows.contains(standing.entrustNo + " 50ETF沽12月2700");
            }
        }, 15000));

        final WinnerTradeTablePage deals = open(main, "1-21-24-2-2");
        assertTrue("deal not listed: " + OptionHoldingsTest.rowsText(deals), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return OptionHoldingsTest.rowsText(deals).contains(filled.entrustNo + " 50ETF购12月2700");
            }
        }, 15000));
        // Checked once the filled deal has appeared, so the list is loaded when the standing
        // order's absence is tested.
        assertFalse(OptionHoldingsTest.rowsText(deals).contains(String.valueOf(standing.entrustNo)));

        final WinnerTradeTablePage covered = open(main, "1-21-24-2-4");
        assertTrue("no locked shares: " + OptionHoldingsTest.rowsText(covered), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Code, name and 20000 twice, all coming from the single lock of 20000.
                return OptionHoldingsTest.rowsText(covered).contains("510050 50ETF 20000 20000");
            }
        }, 15000));

        final WinnerTradeTablePage codes = open(main, "1-21-24-2-6");
        assertTrue("no contracts: " + OptionHoldingsTest.rowsText(codes), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Contract 10000003 must be listed with its 2.800 strike.
                return OptionHoldingsTest.rowsText(codes).contains("10000003 50ETF购12月2800 2.800");
            }
        }, 15000));
    }

    /**
     * Opens a query page through the app's navigator once logged in, half a second after the last
     * (the navigator ignores a second jump to the same screen class within 500 ms).
     */
    private static WinnerTradeTablePage open(HsMainActivity main, String id) throws Exception {
        // 600 leaves a margin over the navigator's 500 window since the previous jump.
        Thread.sleep(600);
        ActivityNavigator.routeActivity(main, id, null);
        // routeActivity makes main start the page; nextStarted picks up that intent within its
        // 5000 limit.
        Intent next = TradeSteps.nextStarted(main, 5000);
        return TradeSteps.start(next, WinnerTradeTablePage.class);
    }

    /** Each detail row as "name: value", one a line. */
    private static String rows(ListView list) {
        // Rows are built by getView with no convertView; a row without rowname or rowvalue throws
        // NullPointerException, and a missing adapter gives an empty string.
        StringBuilder text = new StringBuilder();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            text.append(((TextView) row.findViewById(R.id.rowname)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.rowvalue)).getText()).append('\n');
        }
        return text.toString();
    }
}

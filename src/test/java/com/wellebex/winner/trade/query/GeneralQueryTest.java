/*
 * Tests two query screens opened from the query tab. The test puts two buys in the gateway's book:
 * one below the last price that stays open, and one at the up limit that fills. After the login it
 * taps the query tab's items by function id. It then waits for each opened
 * HsTradeGeneralQueryActivity's rows to show the expected entrust numbers and amounts.
 * HistoryQueryTest reuses open, rowsOf, rowsText and findPage.
 */
package com.wellebex.winner.trade.query;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.stubs.TradeBook;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;
import com.wellebex.winner.trade.HsTradeGeneralQueryActivity;
import com.wellebex.winner.trade.HsTradeMainActivity;
import com.wellebex.winner.trade.views.listview.TitleListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The general queries of the 查询 tab of 1-21-4: today's entrusts (1-21-4-5-1, 401) and today's deals
 * (1-21-4-5-3, 402) each open HsTradeGeneralQueryActivity, whose rows show the stand-in counter's
 * orders and deals.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralQueryTest {
    /**
     * Set in startStandIns before any test and stopped after all of them.
     */
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        if (standIns != null) {
            // Skipped when the start failed and the field is still null.
            standIns.stop();
        }
    }

    @Test
    public void theQueryTabItemsListTheCountersOrdersAndDeals() throws Exception {
        TradeBook book = standIns.getGateway().getBook();
        TradeBook.Account account = book.getAccount("10000001");
        // one order stays open (under the last price), one is filled (at the up limit)
        TradeBook.Order open = book.entrust(account, "600000", "1", TradeBook.BUY, "10.00", "100");
        TradeBook.Security s = book.getSecurity("600000");
        // Priced at the security's upPrice, written with toPlainString, so the book fills it; the
        // other buy, at 10.00, stays open.
        TradeBook.Order filled = book.entrust(account, "600000", "1", TradeBook.BUY, s.upPrice().toPlainString(), "200");

        HsMainActivity main = TradeSteps.launchToMain(standIns, "general-query-test");
        // Logs in under the job id general_stock_query, which opens HsTradeMainActivity with the
        // query tab.
        Intent next = TradeSteps.loginThroughGate(main, "general_stock_query", "10000001", "111111");
        HsTradeMainActivity trade = TradeSteps.start(next, HsTradeMainActivity.class);
        TradeQueryListPage page = findPage(trade.findViewById(R.id.tab_pager));
        assertNotNull("no query tab; screen:\n" + StartApp.screenText(trade), page);

        // The entrust list must show both orders, the open one and the filled one.
        assertTrue(rowsOf(open(trade, page, "1-21-4-5-1"), String.valueOf(open.entrustNo), String.valueOf(filled.entrustNo)));
        // The deal list must show the filled order's number and its 200 shares.
        assertTrue(rowsOf(open(trade, page, "1-21-4-5-3"), String.valueOf(filled.entrustNo), "200"));
    }

    /** Taps the query tab's item of the id and starts the screen it opens. */
    static HsTradeGeneralQueryActivity open(Activity trade, TradeQueryListPage page, String id) throws Exception {
        // the navigator ignores a second jump to the same screen within 500 ms, as a double tap
        Thread.sleep(600);
        // Called on the page before the item is looked up and clicked.
        page.restoreFocus();
        ListView list = (ListView) page.findViewById(com.wellebex.winner.trades.R.id.list);
        // Stays -1 when no item has the id; the loop has no break, so when ids repeat the last
        // match wins.
        int position = -1;
        for (int i = 0; i < page.items.size(); i++) {
            if (id.equals(page.items.get(i).getFunctionId())) {
                position = i;
            }
        }
        assertTrue("no item " + id, position >= 0);
        // Passes the position as the item id too, and builds the clicked view fresh from the
        // adapter.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
        // The tap only asks to start the screen; the intent is taken from what the trade activity
        // started, waiting up to 5000 ms.
        Intent intent = TradeSteps.nextStarted(trade, 5000);
        return TradeSteps.start(intent, HsTradeGeneralQueryActivity.class);
    }

    /** Waits until the screen's rows hold each text; false with no such rows. */
    static boolean rowsOf(final HsTradeGeneralQueryActivity query, final String... texts) throws Exception {
        // Rebuilds the row text on each pass, because the query's rows arrive after the screen
        // opens.
        boolean shown = StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                String rows = rowsText(query);
                for (String t : texts) {
                    if (!rows.contains(t)) {
                        return false;
                    }
                }
                // With no texts given, the check passes at once.
                return true;
            }
        }, 15000);
        if (!shown) {
            // On a timeout, prints the rows and the whole screen so the failing run shows what was
            // there.
            System.out.println("rows:\n" + rowsText(query) + "\nscreen:\n" + StartApp.screenText(query));
        }
        return shown;
    }

    static String rowsText(Activity activity) {
        StringBuilder text = new StringBuilder();
        TitleListView titleList = (TitleListView) activity.findViewById(R.id.trade_titlelist);
        // Each missing piece, whether title list, list or adapter, leaves the text empty instead
        // of throwing.
        ListView list = titleList == null ? null : titleList.getListView().getRefreshableView();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView makes a fresh row from the adapter's current data.
                collect(adapter.getView(i, null, list), text);
                text.append('\n');
            }
        }
        return text.toString();
    }

    /**
     * Checks the root first, then its children in order, returning the first TradeQueryListPage
     * found; null if none.
     */
    static TradeQueryListPage findPage(View root) {
        if (root instanceof TradeQueryListPage) {
            return (TradeQueryListPage) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TradeQueryListPage found = findPage(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends each TextView's text and a space, depth first, so cells stay separate within a row.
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

/*
 * Tests the positions screen. After the trade login it opens TradeStockHoldActivity and reads the
 * list adapter's rows as text. It waits until every holding in the gateway's book for the account
 * shows up there with its name and current amount.
 */
package com.wellebex.winner.trade.bus.stock;

import static org.junit.Assert.assertTrue;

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
import com.wellebex.winner.trade.views.listview.TitleListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "View positions" (8-111): after the trade login the positions screen lists what the
 * stand-in counter holds for the account, each security with its amount.
 */
@RunWith(RobolectricTestRunner.class)
public class StockPositionsTest {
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
    public void thePositionsScreenListsTheAccountsHoldings() throws Exception {
        final TradeBook.Account account = standIns.getGateway().getBook().getAccount("10000001");
        HsMainActivity main = TradeSteps.launchToMain(standIns, "positions-test");
        Intent next = TradeSteps.loginThroughGate(main, "8-111", "10000001", "111111");
        // The holdings come from the counter, so the list starts empty and the check below polls.
        final TradeStockHoldActivity hold = TradeSteps.start(next, TradeStockHoldActivity.class);

        assertTrue("the holdings were not listed; rows:\n" + rowsText(hold), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                // Rebuilt on each pass so rows that arrive later are seen.
                String screen = rowsText(hold);
                for (TradeBook.Holding h : account.getHoldings()) {
                    // Each name and amount is looked for anywhere in the whole text, not within
                    // one row, so a name can match in one row and its amount in another.
                    if (!screen.contains(h.security.name) || !screen.contains(String.valueOf(h.getCurrentAmount()))) {
                        return false;
                    }
                }
                // An account with no holdings passes on the first pass.
                return true;
            }
        }, 15000));
    }

    /** The text of each row the positions list's adapter makes, one row a line. */
    static String rowsText(TradeStockHoldActivity activity) {
        // Gives empty text when the title list, its list view or the adapter is not there yet.
        StringBuilder text = new StringBuilder();
        TitleListView titleList = (TitleListView) activity.findViewById(R.id.trade_titlelist);
        ListView list = titleList == null ? null : titleList.getListView().getRefreshableView();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // A null convertView makes the adapter build a fresh row from its current data.
                collect(adapter.getView(i, null, list), text);
                text.append('\n');
            }
        }
        return text.toString();
    }

    /**
     * Collects TextView text depth first, a space after each, so cells stay separate in the row
     * text.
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

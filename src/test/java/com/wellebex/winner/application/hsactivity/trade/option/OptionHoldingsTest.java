/*
 * Opens the option holdings table for account 10000001 and waits until a row reads as contract
 * 10000003 with the long amount the counter reports. rowsText flattens the table's rows into one
 * text, one row a line. The withdraw and query tests reuse it to look for entries.
 */
package com.wellebex.winner.application.hsactivity.trade.option;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.hsmain.HsMainActivity;
import com.wellebex.winner.application.hsactivity.trade.base.abstractclass.WinnerTradeTablePage;
import com.wellebex.winner.application.hsactivity.trade.base.activity.TradeSteps;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "Stock options: contract holdings" (合约持仓, 1-21-24-2-3): after the trade login the
 * table page asks the stand-in option counter (module 18, 9123) and lists the account's option
 * positions it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionHoldingsTest {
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
    public void theHoldingsListShowsTheLongPositionTheCounterKeeps() throws Exception {
        // Read from the counter instead of fixed, so the expected row follows whatever long amount
        // exists when the test runs.
        long held = standIns.getGateway().getOptions().position("10000001", "10000003").getLongAmount();
        HsMainActivity main = TradeSteps.launchToMain(standIns, "option-holdings");
        Intent next = TradeSteps.loginThroughGate(main, "1-21-24-2-3", "10000001", "111111");
        final WinnerTradeTablePage page = TradeSteps.start(next, WinnerTradeTablePage.class);
        // Matches only if the row's text views come in this order, each followed by one space, as
        // collect writes them.
        final String expected = "10000003 50ETF购12月2800 权利仓 " + held;
        assertTrue("no holding row: " + rowsText(page) + "\nscreen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            @Override
            public boolean done() {
                return rowsText(page).contains(expected);
            }
        }, 15000));
    }

    /** The text of each row the list's adapter makes, one row a line. */
    static String rowsText(WinnerTradeTablePage page) {
        // Any missing step gives an empty string: no trade_list, no inner ListView or no adapter
        // yet. Rows are built by getView with no convertView, so rows off screen are included as
        // well.
        StringBuilder text = new StringBuilder();
        PullToRefreshListView pull = (PullToRefreshListView) page.findViewById(R.id.trade_list);
        ListView list = pull == null ? null : pull.getRefreshableView();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            collect(adapter.getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    /**
     * Appends the text of every TextView in the tree, parent before children, each followed by a
     * space; Button is a TextView, so labels such as 撤单 end up in the text too.
     */
    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}

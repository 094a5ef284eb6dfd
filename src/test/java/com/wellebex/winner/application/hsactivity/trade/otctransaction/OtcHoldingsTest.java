/*
 * Drives the OTC holdings page through the login gate and waits until its list shows the held
 * product's code, name and share. One StandIns is started before the class's tests and stopped
 * after them. The test opens the page with OtcZoneSteps and then polls rowsText. rowsText walks
 * every adapter row and flattens its text views into one line per row.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellebex.stockwinner.ajzq.R;
import com.wellebex.stubs.StandIns;
import com.wellebex.stubs.StartApp;
import com.wellebex.winner.trade.views.listview.TitleListView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The job "OTC holdings (OTC持仓)", 1-21-21-5-1: through the login gate to
 * OtcTransactionHoldPageActivity, whose net value page asks the counter for the account's product
 * shares (5003/10451) and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class OtcHoldingsTest {
    private static StandIns standIns;

    @BeforeClass
    public static void startStandIns() throws Exception {
        standIns = StartApp.startStandIns();
    }

    @AfterClass
    public static void stopStandIns() {
        // The null check lets cleanup run when startup threw before standIns was assigned.
        if (standIns != null) {
            standIns.stop();
        }
    }

    @Test
    public void theHoldingsPageListsTheSharesHeld() throws Exception {
        final OtcTransactionHoldPageActivity page = OtcZoneSteps.open(standIns, "otc-zone-holdings", "1-21-21-5-1",
                OtcTransactionHoldPageActivity.class);
        // The failure message is built once, before polling starts, so it shows the rows as they
        // stood right after the page opened, not at timeout.
        assertTrue("no holdings; rows:\n" + rowsText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                String rows = rowsText(page);
                return rows.contains("900001") && rows.contains("稳健收益1号") && rows.contains("60000.00");
            }
        }, 15000));
    }

    /** The text of each row the list's adapter makes, one row a line. */
    static String rowsText(Activity activity) {
        StringBuilder text = new StringBuilder();
        TitleListView titleList = (TitleListView) activity.findViewById(R.id.trade_titlelist);
        // Each lookup tolerates null, so a page without the title list or its adapter gives an
        // empty string rather than an exception, and the poll simply keeps waiting.
        ListView list = titleList == null ? null : titleList.getListView().getRefreshableView();
        ListAdapter adapter = list == null ? null : list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Passing null as convertView makes the adapter build a fresh row for each index
            // instead of reusing one.
            collect(adapter.getView(i, null, list), text);
            text.append('\n');
        }
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view instanceof TextView) {
            text.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}

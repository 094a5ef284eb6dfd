/*
 * Holds the one step the service record pages share: wait for a row holding given text, find that
 * row's option button and tap it. Its methods are called statically only.
 */
package com.wellebex.winner.application.hsactivity.trade.otc.service;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.wellebex.stubs.StartApp;
import com.wellebex.winner.application.hsactivity.trade.stock.RepoSteps;
import com.wellebex.winner.trades.R;

/** The step the paid-service record pages share: wait for the row, tap its option button. Test code only. */
final class ServiceSteps {

    private ServiceSteps() {
    }

    /** Waits until a row holding the text is listed, then taps that row's option button. */
    static void tapRowOption(Activity page, final ListView list, final String text) throws InterruptedException {
        assertTrue("not listed; screen:\n" + StartApp.screenText(page), StartApp.idleUntil(new StartApp.Check() {
            public boolean done() {
                return list.getAdapter() != null && RepoSteps.listRowsText(list).contains(text);
            }
        }, 15000));
        // -1 means no match yet. The loop has no break, so when several rows qualify, the last one
        // is tapped.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View v = list.getAdapter().getView(i, null, list);
            StringBuilder rowText = new StringBuilder();
            RepoSteps.collect(v, rowText);
            // A row counts only if it holds the text and also has the option view, so a matching
            // row without the button is passed over.
            if (v.findViewById(R.id.trade_option) != null && rowText.toString().contains(text)) {
                row = i;
            }
        }
        assertTrue("no option button; rows:\n" + RepoSteps.listRowsText(list), row >= 0);
        // Builds the chosen row's view again from the adapter and clicks its option view; the
        // half-second idle gives the resulting dialog time to appear.
        list.getAdapter().getView(row, null, list).findViewById(R.id.trade_option).performClick();
        StartApp.idleFor(500);
    }
}

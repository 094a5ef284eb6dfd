/*
 * Carries the expiry rows that QuoteMessageHandler parsed, so that runOnUiThread can hand them to
 * the list view on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

import java.util.ArrayList;

final class ExpireDateTask implements Runnable {

    final ArrayList        list;
    final QuoteMessageHandler handler;

    ExpireDateTask(QuoteMessageHandler handler, ArrayList list) {
        this.handler = handler;
        this.list = list;
    }

    @Override
    public final void run() {
        this.handler.activity.listView.setExpiryItems(list);
    }
}

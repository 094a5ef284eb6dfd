/*
 * Runnable that QuoteMessageHandler posts after sorting, handing the activity's current option
 * items to the list view on the UI thread.
 */
package com.wellebex.winner.application.hsactivity.quote.option;

final class UpdateListTask implements Runnable {
    final QuoteMessageHandler handler;

    UpdateListTask(QuoteMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        this.handler.activity.listView.setDetailItems(this.handler.activity.quoteData
            .getItems());
    }
}

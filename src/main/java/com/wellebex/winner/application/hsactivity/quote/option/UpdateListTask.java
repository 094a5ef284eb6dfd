package com.wellebex.winner.application.hsactivity.quote.option;

/**
 * Hands the parsed contracts to the list view on the UI thread.
 */
final class UpdateListTask implements Runnable {
    final QuoteMessageHandler localQuoteMessageHandler;

    UpdateListTask(QuoteMessageHandler handler) {
        this.localQuoteMessageHandler = handler;
    }

    @Override
    public final void run() {
        this.localQuoteMessageHandler.sa.listView.setDetailItems(this.localQuoteMessageHandler.sa.quoteData
            .getItems());
    }
}

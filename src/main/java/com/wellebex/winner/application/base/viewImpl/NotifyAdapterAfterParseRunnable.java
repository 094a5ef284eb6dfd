/*
 * Posted to the UI thread by QuoteResponseHandler after a non-empty page is set on the adapter, so
 * the new rows redraw.
 */
package com.wellebex.winner.application.base.viewImpl;

final class NotifyAdapterAfterParseRunnable implements Runnable {
    final QuoteResponseHandler owner;

    NotifyAdapterAfterParseRunnable(QuoteResponseHandler owner2) {
        owner = owner2;
    }

    @Override
    public final void run() {
        owner.view.adapter.notifyDataSetChanged();
    }
}

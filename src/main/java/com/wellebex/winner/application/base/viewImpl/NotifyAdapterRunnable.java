/*
 * Posted by QuoteResponseHandler after an empty page is loaded into an adapter that had no data,
 * so the list redraws.
 */
package com.wellebex.winner.application.base.viewImpl;

final class NotifyAdapterRunnable implements Runnable {
    final QuoteResponseHandler owner;

    NotifyAdapterRunnable(QuoteResponseHandler owner2) {
        owner = owner2;
    }

    @Override
    public final void run() {
        owner.view.adapter.notifyDataSetChanged();
    }
}

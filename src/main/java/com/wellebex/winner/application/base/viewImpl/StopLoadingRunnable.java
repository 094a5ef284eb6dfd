/*
 * Posted by QuoteResponseHandler only for replies to the current requestId; it stops the owner
 * list's loading indicator.
 */
package com.wellebex.winner.application.base.viewImpl;

final class StopLoadingRunnable implements Runnable {
    final QuoteResponseHandler owner;

    StopLoadingRunnable(QuoteResponseHandler owner2) {
        owner = owner2;
    }

    @Override
    public final void run() {
        owner.view.hListView.stopLoading();
    }
}

/*
 * Runnable that copies the ladder view's current quote rows into its detail list view;
 * QuoteDataHandler posts it to the UI thread after rebuilding and sorting those rows.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

final class LadderRefreshTask implements Runnable {
    final QuoteDataHandler handler;

    LadderRefreshTask(QuoteDataHandler quoteDataHandler) {
        this.handler = quoteDataHandler;
    }

    @Override
    public final void run() {
        this.handler.ladderView.detailListView.setDetailItems(this.handler.ladderView.quoteList.getItems());
    }
}

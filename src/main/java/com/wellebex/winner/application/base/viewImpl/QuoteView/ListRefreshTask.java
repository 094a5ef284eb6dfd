/*
 * Runnable that hands a ready list of expiry items to the ladder's detail list view;
 * QuoteDataHandler builds the list and posts this task through runOnUiThread.
 */
package com.wellebex.winner.application.base.viewImpl.QuoteView;

import java.util.ArrayList;

final class ListRefreshTask implements Runnable {
    final QuoteDataHandler handler;
    final ArrayList list;

    ListRefreshTask(QuoteDataHandler quoteDataHandler, ArrayList arrayList) {
        this.handler = quoteDataHandler;
        this.list = arrayList;
    }

    @Override
    public final void run() {
        this.handler.ladderView.detailListView.setExpiryItems(this.list);
    }
}

/*
 * Runnable that appends one pushed quote record to whichever trend series the fenshi view is
 * using, then stores that series' point count on the view and redraws it.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.protocol.packet.MainPushDataBase;
import com.wellebex.packet.ItemKey;

final class ColligateFenshiUpdateTask implements Runnable {

    final ColligateFenshiView view;
    final MainPushDataBase quoteData;
    final ItemKey product;

    ColligateFenshiUpdateTask(ColligateFenshiView colligatefenshiview,
            MainPushDataBase mainpushdatabase, ItemKey itemkey) {
        view = colligatefenshiview;
        quoteData = mainpushdatabase;
        product = itemkey;
    }

    @Override
    public final void run() {
        // Nothing happens unless both inputs exist and the push data selects this product's entry,
        // so pushes for other items are ignored.
        if (quoteData != null && product != null
                && quoteData.select(product)) {
            if (view.useIndexTrend && view.indexTrend != null) {
                view.indexTrend.appendPushData(quoteData);
                // pointCount is read back from the series after each append so drawing sees the
                // new length.
                view.pointCount = view.indexTrend.size2();
            }
            else if (!view.useIndexTrend && view.minuteTrend != null) {
                view.minuteTrend.appendPushData(quoteData);
                view.pointCount = view.minuteTrend.size2();
            }
            view.invalidate();
        }
    }
}

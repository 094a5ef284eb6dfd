/*
 * Receives the positions, codes and request id that the stock list loaded, stores them on the
 * owner, refreshes the owner's push subscription and schedules a list redraw.
 */
package com.wellebex.winner.application.hsactivity.home.components;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.autopush.PushManager;
import com.wellebex.winner.application.widget.StockListChangeListener;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

final class StockListCallback implements StockListChangeListener {
    final HomeNewsComponent owner;

    StockListCallback(HomeNewsComponent owner) {
        this.owner = owner;
    }

    @Override
    public final void onStocksLoaded(List<StockPosition> positions, ArrayList<ItemKey> records, int requestId) {
        owner.myStocks = positions;
        owner.stockRecords = records;
        // Runs after the new positions and codes are already stored on the owner.
        PushManager.refreshSubscription(owner);
        // Keeping the id lets onDataReceived accept the reply to this request and drop replies to
        // older ones.
        owner.requestId = requestId;
        owner.notifyDataChanged();
    }
}

/*
 * Builds a fresh MingxiDetailAdapter from a full trade detail model and stock, installs it on the
 * owner's list and sets detailLoaded. Unlike AdapterRefreshTask, which adds single ticks to the
 * adapter already there, this replaces any previous adapter and its rows.
 */
package com.wellebex.winner.application.hsactivity.quote.main.view;

import com.wellebex.protocol.packet.TradeDetailHistoryChart;
import com.wellebex.winner.model.StockPosition;

final class DetailAdapterUpdater implements Runnable {
    final ChengjiaomingxiLayout owner;

    final TradeDetailHistoryChart detailModel;

    final StockPosition stock;

    DetailAdapterUpdater(ChengjiaomingxiLayout owner,
                         TradeDetailHistoryChart detailModel, StockPosition stock) {
        this.owner = owner;
        this.detailModel = detailModel;
        this.stock = stock;
    }

    public final void run() {
        MingxiDetailAdapter adapter = new MingxiDetailAdapter(owner.getContext());
        adapter.setTickData(detailModel, stock);
        owner.listView.setAdapter(adapter);
        // The flag is set only after setAdapter, once the list holds the new data.
        owner.detailLoaded = true;
    }
}

/*
 * Called on every requestStocks, even with empty lists and request id 0; positions and records
 * share one order.
 */
package com.wellebex.winner.application.widget;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

/**
 * Told by IndexStockListView when it has built the stock rows and sent their quote request.
 */
public interface StockListChangeListener {

	void onStocksLoaded(List<StockPosition> positions, ArrayList<ItemKey> records, int requestId);
}

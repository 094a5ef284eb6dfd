/*
 * Lets a listener learn that the linkage lookups loaded a stock, loaded a query record, or cleared
 * the entry.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request.StockInfoRequest;

public interface LinkageCallback {

    void onStockLoaded(StockInfoRequest stockInfo);

    void onRecordLoaded(StockQueryRequest queryResult);

    void onCleared();
}

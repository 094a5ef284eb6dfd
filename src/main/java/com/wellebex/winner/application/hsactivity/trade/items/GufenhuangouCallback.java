/*
 * Links stock lookups to TradeETFgufenhuangouView. A loaded query record is stored as stockOrder
 * and loaded stock info as buyOrder. Either path then rebuilds the account list for its exchange
 * type, passes a StockPosition to the view's callback when one is set, and sends a new
 * GufenhuangouQueryTask that fills enableNumView. onCleared empties the amount views and nulls
 * both order fields.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.model.StockPosition;

final class GufenhuangouCallback implements LinkageCallback {
    final TradeETFgufenhuangouView view;

    GufenhuangouCallback(TradeETFgufenhuangouView view) {
        this.view = view;
    }

    @Override
    public final void onCleared() {
        this.view.enableNumView.setText("");
        this.view.priceAmountEdit.setText("");
        this.view.buyOrder = null;
        this.view.stockOrder = null;
    }

    @Override
    public final void onRecordLoaded(StockQueryRequest stockQueryRequest) {
        this.view.stockOrder = stockQueryRequest;
        this.view.setAccountList(this.view.stockOrder.getExchangeType());
        StockPosition stockPosition = new StockPosition();
        // The quote key is built from both stock code and stock type; setStockCode then receives
        // the stock name.
        stockPosition.setQuote(new ItemKey(this.view.stockOrder.getStockCode(), (int)this.view.stockOrder.getStockType()));
        stockPosition.setStockCode(this.view.stockOrder.getStockName());
        if (this.view.callback != null)
            this.view.callback.onSelect(stockPosition);
        GufenhuangouQueryTask gufenhuangouQueryTask = new GufenhuangouQueryTask(this.view);
        // display is set before sendRequest so the reply's updater has a TextView to write to.
        gufenhuangouQueryTask.display = this.view.enableNumView;
        gufenhuangouQueryTask.sendRequest();
    }

    @Override
    public final void onStockLoaded(StockInfoRequest exchangeRequest) {
        this.view.buyOrder = exchangeRequest;
        this.view.setAccountList(this.view.buyOrder.getExchangeType());
        StockPosition stockPosition = new StockPosition();
        // This key carries only the stock code, set as its name, unlike the code-and-type key in
        // onRecordLoaded.
        ItemKey itemKey = new ItemKey();
        itemKey.setName(this.view.buyOrder.getStockCode());
        stockPosition.setQuote(itemKey);
        stockPosition.setStockCode(this.view.buyOrder.getStockName());
        if (this.view.callback != null)
            this.view.callback.onSelect(stockPosition);
        GufenhuangouQueryTask gufenhuangouQueryTask = new GufenhuangouQueryTask(this.view);
        gufenhuangouQueryTask.display = this.view.enableNumView;
        gufenhuangouQueryTask.sendRequest();
    }
}

/*
 * Links stock lookups to TradeETFrengouView. A query record is stored as stockOrder and stock info
 * as sellOrder. Each path rebuilds the account list for its exchange type and passes a
 * StockPosition to the view's callback when one is set. Only onRecordLoaded also calls
 * requestEnableAmount. onCleared empties enablePriceView and priceAmountEdit and nulls both order
 * fields.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.model.StockPosition;

final class RengouCallback implements LinkageCallback {
    final TradeETFrengouView view;

    RengouCallback(TradeETFrengouView view) {
        this.view = view;
    }

    @Override
    public final void onCleared() {
        this.view.enablePriceView.setText("");
        this.view.priceAmountEdit.setText("");
        this.view.sellOrder = null;
        this.view.stockOrder = null;
    }

    @Override
    public final void onRecordLoaded(StockQueryRequest stockQueryRequest) {
        this.view.stockOrder = stockQueryRequest;
        this.view.setAccountList(this.view.stockOrder.getExchangeType());
        // requestEnableAmount comes after setAccountList, so the request is made once the account
        // list matches the record's exchange type.
        this.view.requestEnableAmount();
        StockPosition stockPosition = new StockPosition();
        stockPosition.setQuote(new ItemKey(this.view.stockOrder.getStockCode(), (int)this.view.stockOrder.getStockType()));
        stockPosition.setStockCode(this.view.stockOrder.getStockName());
        if (this.view.callback != null)
            this.view.callback.onSelect(stockPosition);
    }

    @Override
    public final void onStockLoaded(StockInfoRequest exchangeRequest) {
        this.view.sellOrder = exchangeRequest;
        this.view.setAccountList(this.view.sellOrder.getExchangeType());
        StockPosition stockPosition = new StockPosition();
        ItemKey itemKey = new ItemKey();
        // Only the stock code goes into this key, set as its name; onRecordLoaded builds its key
        // from both code and type.
        itemKey.setName(this.view.sellOrder.getStockCode());
        stockPosition.setQuote(itemKey);
        stockPosition.setStockCode(this.view.sellOrder.getStockName());
        if (this.view.callback != null)
            this.view.callback.onSelect(stockPosition);
    }
}

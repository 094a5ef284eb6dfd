/*
 * Links stock lookups to TradeETFshuhuiView: a query record becomes holdingOrder and stock info
 * becomes sellOrder. Each path rebuilds the account list for its exchange type and passes a
 * StockPosition to the view's callback when one is set. Neither path requests an amount here.
 * onCleared empties redeemAmountEdit and nulls both order fields.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.model.StockPosition;

final class ShuhuiCallback implements LinkageCallback {
    final TradeETFshuhuiView view;

    ShuhuiCallback(TradeETFshuhuiView view) {
        this.view = view;
    }

    @Override
    public final void onCleared() {
            this.view.redeemAmountEdit.setText("");
        this.view.sellOrder = null;
        // Both fields are nulled because each load sets only one, and the other would otherwise
        // keep an earlier selection.
        this.view.holdingOrder = null;
    }

    @Override
    public final void onRecordLoaded(StockQueryRequest stockQueryRequest) {
            this.view.holdingOrder = stockQueryRequest;
        this.view.setAccountList(this.view.holdingOrder.getExchangeType());
        StockPosition stockPosition = new StockPosition();
        // The quote key uses code and type; setStockCode receives the stock name.
        stockPosition.setQuote(new ItemKey(this.view.holdingOrder.getStockCode(), (int) this.view.holdingOrder.getStockType()));
        stockPosition.setStockCode(this.view.holdingOrder.getStockName());
        if (this.view.callback != null)
            this.view.callback.onSelect(stockPosition);
    }

    @Override
    public final void onStockLoaded(StockInfoRequest exchangeRequest) {
            this.view.sellOrder = exchangeRequest;
        this.view.setAccountList(this.view.sellOrder.getExchangeType());
        StockPosition stockPosition = new StockPosition();
        ItemKey itemKey = new ItemKey();
        // This key carries only the stock code, set as its name.
        itemKey.setName(this.view.sellOrder.getStockCode());
        stockPosition.setQuote(itemKey);
        stockPosition.setStockCode(this.view.sellOrder.getStockName());
        if (this.view.callback != null)
            this.view.callback.onSelect(stockPosition);
    }
}

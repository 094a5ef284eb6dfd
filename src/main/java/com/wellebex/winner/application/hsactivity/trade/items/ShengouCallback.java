/*
 * Links stock lookups to TradeETFshengouView: a query record becomes stockOrder and stock info
 * becomes sellOrder. Both paths rebuild the account list for the exchange type, then call
 * requestEnableAmount, then pass a StockPosition to the view's callback when one is set. onCleared
 * empties enablePriceView and priceAmountEdit and nulls both order fields, so no earlier choice
 * remains.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.trade.request.StockInfoRequest;
import com.wellebex.winner.model.StockPosition;

final class ShengouCallback implements LinkageCallback {
    final TradeETFshengouView view;

    ShengouCallback(TradeETFshengouView view) {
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
        // The enable-amount request comes after setAccountList, so it follows the account list for
        // this exchange type.
        this.view.requestEnableAmount();
        StockPosition stockPosition = new StockPosition();
        // The key combines stock code and stock type; setStockCode receives the stock name.
        stockPosition.setQuote(new ItemKey(this.view.stockOrder.getStockCode(), (int) this.view.stockOrder.getStockType()));
        stockPosition.setStockCode(this.view.stockOrder.getStockName());
        if (this.view.callback != null)
            this.view.callback.onSelect(stockPosition);
    }

    @Override
    public final void onStockLoaded(StockInfoRequest exchangeRequest) {
        this.view.sellOrder = exchangeRequest;
        this.view.setAccountList(this.view.sellOrder.getExchangeType());
        this.view.requestEnableAmount();
        StockPosition stockPosition = new StockPosition();
        ItemKey itemKey = new ItemKey();
        // Here the key holds only the stock code, stored as its name.
        itemKey.setName(this.view.sellOrder.getStockCode());
        stockPosition.setQuote(itemKey);
        stockPosition.setStockCode(this.view.sellOrder.getStockName());
        if (this.view.callback != null)
            this.view.callback.onSelect(stockPosition);
    }
}

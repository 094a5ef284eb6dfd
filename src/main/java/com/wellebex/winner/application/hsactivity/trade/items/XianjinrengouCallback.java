/*
 * Offline linkage listener for TradeETFxianjinrengouView. onResult rebuilds the account list for
 * the result's exchange type, requests the enable amount, creates a TradeInfo from the stock code
 * and name, shows the subscribe up and down values, and passes a StockPosition to the view's
 * callback when one is set. onFinished resets the view.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.packet.ItemKey;
import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.sdk.net.packet.biz.trade.etf.TradeInfo;
import com.wellebex.winner.model.StockPosition;

final class XianjinrengouCallback implements OfflineLinkageListener {
    final TradeETFxianjinrengouView view;

    XianjinrengouCallback(TradeETFxianjinrengouView view) {
        this.view = view;
    }

    @Override
    public final void onFinished() {
        // Clears every field that onResult fills, plus tradeInfo.
        this.view.enableNumView.setText("");
        this.view.amountEdit.setText("");
        this.view.subscribeUpView.setText("");
        this.view.subscribeDownView.setText("");
        this.view.tradeInfo = null;
    }

    @Override
    public final void onResult(StockQueryRequest exchangeRequest) {
        // setAccountList runs before requestEnableAmount, so the amount request follows the
        // account list for this exchange type.
        this.view.setAccountList(exchangeRequest.getExchangeType());
        this.view.requestEnableAmount();
        this.view.tradeInfo = new TradeInfo(exchangeRequest.getStockCode(), exchangeRequest.getStockName());
        StockPosition stockPosition = new StockPosition();
        ItemKey itemKey = new ItemKey();
        // The quote key carries only the stock code, set as its name; setStockCode then receives
        // the stock name.
        itemKey.setName(exchangeRequest.getStockCode());
        stockPosition.setQuote(itemKey);
        stockPosition.setStockCode(exchangeRequest.getStockName());
        this.view.subscribeUpView.setText(exchangeRequest.getSubscribeUp());
        this.view.subscribeDownView.setText(exchangeRequest.getSubscribeDown());
        if (this.view.callback != null)
            this.view.callback.onSelect(stockPosition);
    }
}

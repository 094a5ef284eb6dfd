/*
 * Lets the entrust view drive the page by forwarding each callback, with its argument, to a single
 * page method. The adapter keeps no state of its own, so the page handles all ordering and
 * effects.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.winner.model.StockPosition;
import com.wellebex.winner.trade.views.EntrustViewCallback;

/**
 * EntrustViewCallback 适配器 — 回调方法转发到外层页面实现
 */
final class EntrustCallbackAdapter implements EntrustViewCallback {
    final AbstractTradeStockEntrustPage page;

    EntrustCallbackAdapter(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onReset() {
        page.onPageReset();
    }

    @Override
    public final void onInputChanged(String inputText) {
        // The raw input text goes to the page as a price change, without any parsing here.
        page.onPriceChanged(inputText);
    }

    @Override
    public final void onSelectStock(StockPosition stockPos) {
        page.onStockSelected(stockPos);
    }

    @Override
    public final void onDropDownShow() {
        // Showing the drop-down resets the stock with false, and hiding it clears the trade.
        page.resetStock(false);
    }

    @Override
    public final void onDropDownHide() {
        page.onTradeCleared();
    }
}

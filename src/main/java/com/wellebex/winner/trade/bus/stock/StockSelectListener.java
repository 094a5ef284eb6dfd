/*
 * Code-selection callback that copies the selected value into the entrust view as the price. It
 * does this only when the page already has a stock and the value parses as a double.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.winner.application.hsactivity.trade.base.items.CodeSelectListener;

/**
 * 选择回调 — 已有股票且输入为数字时更新委托价格
 */
final class StockSelectListener implements CodeSelectListener {
    final AbstractTradeStockEntrustPage page;

    StockSelectListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onSelected(String value, int index) {
        if (page.stock == null)
            return;
        try {
            // The parse serves only as a check: "10.25" passes and is set as typed, while "abc"
            // throws and the selection is silently dropped.
            Double.parseDouble(value);
            page.entrustView.setPrice(value);
        } catch (Exception e) {
            // invalid number
        }
    }
}

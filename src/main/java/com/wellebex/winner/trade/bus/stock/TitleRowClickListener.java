/*
 * List item listener that forwards a row click's index to the page's selectRow, while sub-item
 * clicks are received and ignored.
 */
package com.wellebex.winner.trade.bus.stock;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

/**
 * 行点击回调 — 转发给页面选中该行
 */
final class TitleRowClickListener implements ItemEventListener {
    final AbstractTradeStockEntrustPage page;

    TitleRowClickListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onSubItemClick(int index, int subIndex) {
    }

    @Override
    public final void onRowClick(int index) {
        page.selectRow(index);
    }
}

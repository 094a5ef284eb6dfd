/*
 * View click handler that starts an entrust submit through the page, but only for the view whose
 * id is trade_ok_btn.
 */
package com.wellebex.winner.trade.bus.stock;

import android.view.View;

import com.wellebex.winner.trades.R;

/**
 * 确定按钮监听器 — 触发 page.onEntrustSubmit
 */
final class OkButtonClickListener implements View.OnClickListener {
    final AbstractTradeStockEntrustPage page;

    OkButtonClickListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any other view that shares this listener are ignored.
        if (view.getId() == R.id.trade_ok_btn) {
            page.onEntrustSubmit();
        }
    }
}

/*
 * Click handler that forwards a fixed page flag to MyStockView.switchPage on every click. Each
 * instance is built with its own flag, so one listener per button is needed.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.view.View;

/**
 * The 自选 / 持仓 buttons at the top of the stock view.
 */
final class PageSwitchListener implements View.OnClickListener {
    final MyStockView stockView;
    final boolean hold;

    PageSwitchListener(MyStockView stockView, boolean hold) {
        this.stockView = stockView;
        this.hold = hold;
    }

    @Override
    public final void onClick(View view) {
        stockView.switchPage(hold);
    }
}

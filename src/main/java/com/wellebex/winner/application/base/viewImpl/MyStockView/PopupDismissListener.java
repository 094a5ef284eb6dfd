/*
 * Restores full window opacity (alpha 1.0) through stockView.setWindowAlpha whenever a popup
 * closes, however it was closed.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.widget.PopupWindow;

final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final MyStockView stockView;

    PopupDismissListener(MyStockView stockView){
        this.stockView = stockView;
    }

    @Override
    public final void onDismiss() {
        stockView.setWindowAlpha(1.0F);
    }
}

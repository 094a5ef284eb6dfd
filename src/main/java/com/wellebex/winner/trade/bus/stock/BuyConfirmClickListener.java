/*
 * Click handler for a button on the buy entrust page's confirm dialog: it first calls the page's
 * loadBundleArgs, then dismisses the dialog it was built with.
 */
package com.wellebex.winner.trade.bus.stock;

import android.app.AlertDialog;
import android.view.View;

final class BuyConfirmClickListener implements View.OnClickListener {

    final TradeStockEntrustBuyPage page;

    final AlertDialog dialog;

    BuyConfirmClickListener(TradeStockEntrustBuyPage page, AlertDialog dialog) {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        page.loadBundleArgs();
        // 消除dialog
        dialog.dismiss();
    }
}

/*
 * Dialog button handler whose click only dismisses the dialog and makes no call into the page.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * 仅关闭 dialog
 */
final class DialogConfirmListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;

    DialogConfirmListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

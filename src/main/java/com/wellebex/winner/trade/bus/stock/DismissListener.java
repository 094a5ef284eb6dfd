/*
 * Cancel-style dialog handler whose click only dismisses the dialog and triggers nothing on the
 * page.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * 取消按钮（普通 dismiss，无动作）
 */
final class DismissListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;

    DismissListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

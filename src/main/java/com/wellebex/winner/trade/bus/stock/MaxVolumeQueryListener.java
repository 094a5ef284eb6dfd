/*
 * Single-use dialog handler: the first click dismisses the dialog and asks the page to query the
 * maximum volume.
 */
package com.wellebex.winner.trade.bus.stock;

import android.content.DialogInterface;

/**
 * 最大可买查询单次触发监听器
 */
final class MaxVolumeQueryListener implements DialogInterface.OnClickListener {
    final AbstractTradeStockEntrustPage page;
    /**
     * Starts false and is set before dismissing, so any later click on this instance does nothing.
     */
    boolean handled;

    MaxVolumeQueryListener(AbstractTradeStockEntrustPage page) {
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (handled)
            return;
        handled = true;
        dialog.dismiss();
        page.queryMaxVolume();
    }
}

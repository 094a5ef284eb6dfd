/*
 * Dialog listener for the new-stock ration screen. On any button, it resets the activity and then
 * reloads its data, with the reset always running before the reload.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

final class RefreshConfirmListener implements DialogInterface.OnClickListener {
    final RZDXNewStockRationActivity activity;

    RefreshConfirmListener(RZDXNewStockRationActivity activity) {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.reset();
        activity.refreshData();
    }
}

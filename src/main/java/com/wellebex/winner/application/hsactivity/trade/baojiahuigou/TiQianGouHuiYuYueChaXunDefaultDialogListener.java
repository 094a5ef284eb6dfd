/*
 * Dialog button handler that dismisses the dialog and then submits the reservation with flag "0"
 * and a null date, unlike the input variant, which sends the typed date.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class TiQianGouHuiYuYueChaXunDefaultDialogListener implements DialogInterface.OnClickListener {
    final TiQianGouHuiYuYueChaXunActivity activity;

    TiQianGouHuiYuYueChaXunDefaultDialogListener(TiQianGouHuiYuYueChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
        TiQianGouHuiYuYueChaXunActivity.submitReservation(activity, "0", null);
    }
}

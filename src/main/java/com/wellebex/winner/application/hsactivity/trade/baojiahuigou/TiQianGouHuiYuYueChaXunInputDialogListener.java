/*
 * Dismisses the dialog and then submits the reservation with flag "0" and the date field's text.
 * The text is read at click time, so the last date picked is the one sent.
 */
package com.wellebex.winner.application.hsactivity.trade.baojiahuigou;

import android.content.DialogInterface;

final class TiQianGouHuiYuYueChaXunInputDialogListener implements DialogInterface.OnClickListener {
    final TiQianGouHuiYuYueChaXunActivity activity;

    TiQianGouHuiYuYueChaXunInputDialogListener(TiQianGouHuiYuYueChaXunActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
        TiQianGouHuiYuYueChaXunActivity.submitReservation(activity, "0", activity.dateEdit.getText().toString());
    }
}

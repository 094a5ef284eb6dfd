/*
 * Dismisses the dialog and copies the chosen item into the stock account field. The which index is
 * looked up in the stored array, so it must match the dialog's item order.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
    final DanBWDActivity activity;
    final String[] items;

    ChoiceClickListener(DanBWDActivity activity, String[] strArr) {
        this.activity = activity;
        this.items = strArr;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.stockAccountEdit.setText(this.items[which]);
    }
}

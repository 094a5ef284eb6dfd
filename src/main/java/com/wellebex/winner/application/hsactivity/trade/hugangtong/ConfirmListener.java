/*
 * Dialog button handler for the company action declaration screen that only closes the dialog;
 * onClick never reads the stored activity.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

final class ConfirmListener implements DialogInterface.OnClickListener {
    final HKCompanyActionDeclarationActivity activity;

    ConfirmListener(HKCompanyActionDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int v) {
        dialogInterface.dismiss();
    }
}

/*
 * OK-button listener for the risk result dialog. Its click does nothing, so pressing it only
 * closes the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

final class ResultDialogListener implements DialogInterface.OnClickListener {
    final QuestionnaireResultRunnable owner;

    ResultDialogListener(QuestionnaireResultRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Dialog button handler that first has the activity dismiss its progress dialog, then closes the
 * dialog whose button was pressed.
 */
package com.wellebex.winner.application.hsactivity.trade.newthridmarket;

import android.content.DialogInterface;

final class ProgressDismissListener implements android.content.DialogInterface.OnClickListener {
    final NewthridmarketEntrustBaseActivity activity;

    ProgressDismissListener(NewthridmarketEntrustBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        activity.dismissProgressDialog();
        dialoginterface.dismiss();
    }
}

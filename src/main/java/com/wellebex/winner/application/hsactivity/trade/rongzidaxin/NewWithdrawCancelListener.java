/*
 * Dialog button listener for the new withdraw screen. Its click does nothing, so pressing the
 * button only lets the dialog close.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

final class NewWithdrawCancelListener implements DialogInterface.OnClickListener {
    final RZDXNewWithdrawActivity activity;

    NewWithdrawCancelListener(RZDXNewWithdrawActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int whichButton) {
    }
}

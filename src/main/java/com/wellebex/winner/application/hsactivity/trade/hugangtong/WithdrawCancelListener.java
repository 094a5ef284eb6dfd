/*
 * Dialog button handler for the withdraw screen whose onClick does nothing, so a press only closes
 * the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import android.content.DialogInterface;

final class WithdrawCancelListener implements DialogInterface.OnClickListener {
    final HKWithdrawActivity activity;

    WithdrawCancelListener(HKWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Close-button listener for the balance error dialog; its click does nothing beyond the dialog's
 * own dismissal, and the stored runnable is never read.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class BankPostBalanceWarningListener implements DialogInterface.OnClickListener {
    final BankPostBalanceResponseRunnable owner;

    BankPostBalanceWarningListener(BankPostBalanceResponseRunnable runnable) {
        this.owner = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}

/*
 * Dialog button listener for the bank balance screen that finishes the activity on any click,
 * without looking at the dialog or button.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class BankPostBalanceFinishListener implements DialogInterface.OnClickListener {
    final BankPostBalanceActivity activity;

    BankPostBalanceFinishListener(BankPostBalanceActivity bankPostBalanceActivity) {
        this.activity = bankPostBalanceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

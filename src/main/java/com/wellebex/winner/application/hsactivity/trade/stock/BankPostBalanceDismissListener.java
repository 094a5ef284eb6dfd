/*
 * Dialog button listener for the bank balance screen whose click, for any button index, simply
 * finishes the owning activity.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class BankPostBalanceDismissListener implements DialogInterface.OnClickListener {
    final BankPostBalanceActivity activity;

    BankPostBalanceDismissListener(BankPostBalanceActivity bankPostBalanceActivity) {
        this.activity = bankPostBalanceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

/*
 * Dialog button listener that exits the bank balance screen: every click finishes the activity,
 * whatever the button index.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class BankPostBalanceExitListener implements DialogInterface.OnClickListener {
    final BankPostBalanceActivity activity;

    BankPostBalanceExitListener(BankPostBalanceActivity bankPostBalanceActivity) {
        this.activity = bankPostBalanceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

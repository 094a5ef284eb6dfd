/*
 * Dialog button listener for the bank-securities screen that finishes the activity on any click,
 * whatever the button index.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class BankSecuritiesExitListener implements DialogInterface.OnClickListener {
    final BankSecuritiesActivity activity;

    BankSecuritiesExitListener(BankSecuritiesActivity bankSecuritiesActivity) {
        this.activity = bankSecuritiesActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

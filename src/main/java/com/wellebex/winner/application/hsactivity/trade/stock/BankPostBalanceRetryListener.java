/*
 * Dialog button listener that retries the balance query by simulating a click on the submit
 * button, then calls disableRetry once that click has run.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class BankPostBalanceRetryListener implements DialogInterface.OnClickListener {
    final BankPostBalanceActivity activity;

    BankPostBalanceRetryListener(BankPostBalanceActivity bankPostBalanceActivity) {
        this.activity = bankPostBalanceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.submitButton.performClick();
        BankPostBalanceActivity.disableRetry(this.activity);
    }
}

/*
 * Dialog button listener that leaves the bank balance screen: whichever button index is passed,
 * the click finishes the activity.
 */
package com.wellebex.winner.application.hsactivity.trade.stock;

import android.content.DialogInterface;

final class BankPostBalanceBackListener implements DialogInterface.OnClickListener {
    final BankPostBalanceActivity activity;

    BankPostBalanceBackListener(BankPostBalanceActivity bankPostBalanceActivity) {
        this.activity = bankPostBalanceActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }
}

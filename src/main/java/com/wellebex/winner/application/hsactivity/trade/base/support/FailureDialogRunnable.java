/*
 * Shows the owning EntrustHandler's collected order outcomes in an alert dialog after a failed
 * batch ends, then clears that text so the next batch starts empty.
 */
package com.wellebex.winner.application.hsactivity.trade.base.support;

import android.app.AlertDialog;

import com.wellebex.winner.trades.R;

final class FailureDialogRunnable implements Runnable {

    final EntrustHandler owner;

    FailureDialogRunnable(EntrustHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new AlertDialog.Builder(owner.context).setTitle(R.string.trade_dialog_title)
                .setNegativeButton("确定", null).setIcon(android.R.drawable.ic_menu_agenda)
                .setMessage(owner.resultMessage).show();
        owner.resultMessage = "";
    }
}

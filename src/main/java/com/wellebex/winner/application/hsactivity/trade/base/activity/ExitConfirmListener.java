/*
 * Confirmation handler that clears the stored accounts in the shared quote store, then finishes
 * the activity held by the owning lock listener.
 */
package com.wellebex.winner.application.hsactivity.trade.base.activity;

import android.content.DialogInterface;

import com.wellebex.winner.application.base.AppContext;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final LockClickListener owner;

    ExitConfirmListener(LockClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Accounts are cleared before the activity finishes.
        AppContext.getInstance().getQuoteStore().clearAccounts();
        this.owner.activity.finish();
    }
}

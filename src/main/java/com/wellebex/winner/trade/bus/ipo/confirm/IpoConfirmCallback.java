/*
 * Callback passed to TradeAccountHelper.requestLoad by IpoConfirmDialog.loadAccount when no market
 * adapter exists yet.
 */
package com.wellebex.winner.trade.bus.ipo.confirm;

import com.wellebex.winner.helper.TaskCallback;

final class IpoConfirmCallback implements TaskCallback {
    final IpoConfirmDialog dialog;

    IpoConfirmCallback(IpoConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDone() {
        // The confirmed flag is shared on the dialog, so only the first completion retries
        // loadAccount; later completions do nothing.
        if (!this.dialog.confirmed) {
            this.dialog.confirmed = true;
            this.dialog.loadAccount();
        }
    }
}

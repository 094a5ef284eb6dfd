/*
 * Keeps the owning CashRegisterActivity and calls its submitRegister on every click; the listener
 * itself does not dismiss the dialog.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

/**
 * Any button of the dialog submits the registration; the button index is ignored.
 */
final class CashRegisterSubmitListener implements android.content.DialogInterface.OnClickListener {
    final CashRegisterActivity activity;

    CashRegisterSubmitListener(CashRegisterActivity cashRegisterActivity) {
        this.activity = cashRegisterActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.submitRegister();
    }
}

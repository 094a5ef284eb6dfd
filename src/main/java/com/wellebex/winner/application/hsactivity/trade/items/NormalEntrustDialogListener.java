/*
 * Dialog click handler that applies the chosen entry of the view's codeList as the account.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

final class NormalEntrustDialogListener implements DialogInterface.OnClickListener {
    final TradeNormalEntrustView view;

    NormalEntrustDialogListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // A null dialog means a choice was already handled, so later clicks are ignored. Setting
        // the field back to null keeps that rule for the next dialog.
        if (this.view.dialog != null) {
            this.view.selectAccount(this.view.codeList[i]);
            this.view.dialog.dismiss();
            this.view.dialog = null;
        }
    }
}

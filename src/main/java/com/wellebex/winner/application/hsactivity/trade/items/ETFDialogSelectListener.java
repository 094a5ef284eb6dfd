/*
 * Click handler for the account dialog: the clicked index picks a name from accountNames, which is
 * passed to selectAccountItem before the dialog is dismissed and its reference cleared.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

final class ETFDialogSelectListener implements DialogInterface.OnClickListener {

    final TradeETFAbstractView view;

    ETFDialogSelectListener(TradeETFAbstractView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        // Clicks after accountDialog was cleared are ignored, so one dialog yields at most one
        // selection.
        if (this.view.accountDialog != null) {
            this.view.selectAccountItem(this.view.accountNames[which]);
            this.view.accountDialog.dismiss();
            this.view.accountDialog = null;
        }
    }
}

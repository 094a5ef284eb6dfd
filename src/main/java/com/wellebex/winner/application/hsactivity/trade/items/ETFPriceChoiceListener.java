/*
 * Click handler that closes the account dialog, stores accountNames[which] as selectedAccount,
 * then sends an empty message to a new ETFRefreshHandler bound to the same view.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.content.DialogInterface;

final class ETFPriceChoiceListener implements DialogInterface.OnClickListener {
    final TradeETFAbstractView view;

    ETFPriceChoiceListener(TradeETFAbstractView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // A null accountDialog means a choice was already handled, so repeat clicks change
        // nothing.
        if (this.view.accountDialog != null) {
            this.view.accountDialog.dismiss();
            this.view.accountDialog = null;
            this.view.selectedAccount = this.view.accountNames[which];
            new ETFRefreshHandler(this.view).sendEmptyMessage(0);
        }
    }
}

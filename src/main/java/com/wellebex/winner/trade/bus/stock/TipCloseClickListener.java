/*
 * Close-button handler for the tip dialog: it dismisses the adapter's dialog only while it is
 * showing. tipDialog must be set already, and showTip assigns it before attaching this listener.
 */
package com.wellebex.winner.trade.bus.stock;

import android.view.View;

final class TipCloseClickListener implements View.OnClickListener {

    final HoldMoneyAdapter adapter;

    TipCloseClickListener(HoldMoneyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.tipDialog.isShowing()) {
            adapter.tipDialog.dismiss();
        }
    }
}

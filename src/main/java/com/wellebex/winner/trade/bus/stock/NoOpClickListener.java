/*
 * Click listener whose onClick does nothing; the adapter it is built with is only stored.
 */
package com.wellebex.winner.trade.bus.stock;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

    final HoldMoneyAdapter adapter;

    NoOpClickListener(HoldMoneyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
    }
}

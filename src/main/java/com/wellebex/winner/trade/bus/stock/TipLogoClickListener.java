/*
 * Tip icon handler shared by all hold-money rows; it calls the adapter's showTip only when the
 * clicked view has the tip_logo id.
 */
package com.wellebex.winner.trade.bus.stock;

import android.view.View;

import com.wellebex.winner.trades.R;

final class TipLogoClickListener implements View.OnClickListener {

    final HoldMoneyAdapter adapter;

    TipLogoClickListener(HoldMoneyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.tip_logo) {
            adapter.showTip();
        }
    }
}

/*
 * Click handler that the adapter attaches only when menu 1-21-7 exists and 1-21-6 does not; it
 * opens activity 1-21-7 with the adapter's context.
 */
package com.wellebex.winner.trade.bus.stock;

import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class GeneralClickListener implements View.OnClickListener {

    final HoldMoneyAdapter adapter;

    GeneralClickListener(HoldMoneyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openActivityById(adapter.mContext, "1-21-7");
    }
}

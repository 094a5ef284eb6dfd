/*
 * Click handler that the adapter attaches whenever menu 1-21-6 exists, including when 1-21-7
 * exists too; it opens activity 1-21-6 with the adapter's context.
 */
package com.wellebex.winner.trade.bus.stock;

import android.view.View;

import com.wellebex.winner.helper.ActivityNavigator;

final class MarginClickListener implements View.OnClickListener {

    final HoldMoneyAdapter adapter;

    MarginClickListener(HoldMoneyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        ActivityNavigator.openActivityById(adapter.mContext, "1-21-6");
    }
}

/*
 * Forwards a tab click to the static ColligateStockInfoView.onTabClick, passing both the owning
 * view and the clicked child view.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import android.view.View;

final class ColligateClickListener implements View.OnClickListener {
    final ColligateStockInfoView view;

    ColligateClickListener(ColligateStockInfoView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        ColligateStockInfoView.onTabClick(this.view, v);
    }
}

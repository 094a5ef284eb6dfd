/*
 * Runnable that sets a given title adapter on a ColligateStockInformationView and then resizes and
 * redraws it, calling adjustHeight only after the new adapter is in place.
 */
package com.wellebex.winner.application.hsactivity.quote.colligate;

import com.wellebex.winner.application.hsactivity.base.adapter2.ColligateInfoTitleAdapter;

final class ColligateAdapterSetter implements Runnable {
    final ColligateInfoTitleAdapter adapter;
    final ColligateStockInformationView view;

    ColligateAdapterSetter(ColligateStockInformationView view, ColligateInfoTitleAdapter colligateInfoTitleAdapter) {
        this.view = view;
        this.adapter = colligateInfoTitleAdapter;
    }

    @Override
    public final void run() {
        this.view.setAdapter(this.adapter);
        this.view.adjustHeight();
        this.view.invalidate();
    }
}

/*
 * Spinner listener that forwards the adapter and the chosen position to
 * TradeEntrustMainView.onItemSelected, dropping the row widget and the id; clearing the selection
 * does nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

final class EntrustSelectionListener implements AdapterView.OnItemSelectedListener {
    final TradeEntrustMainView view;

    EntrustSelectionListener(TradeEntrustMainView view) {
        this.view = view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        this.view.onItemSelected(adapterView, position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

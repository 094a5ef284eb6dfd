/*
 * Spinner listener for a TradeETFAbstractView that sends an empty input to the view's callback on
 * every selection, whatever position was chosen.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

final class ETFSelectionListener implements AdapterView.OnItemSelectedListener {
    final TradeETFAbstractView view;

    ETFSelectionListener(TradeETFAbstractView view) {
        this.view = view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // The parameter named view is the row widget, while this.view is the owning trade view;
        // with no callback set, a selection has no effect.
        if (this.view.callback != null)
            this.view.callback.onInput("");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

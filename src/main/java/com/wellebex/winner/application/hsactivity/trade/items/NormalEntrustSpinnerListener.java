/*
 * Spinner listener that, on any selection, sends empty input to the entry listener, if one is set.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

final class NormalEntrustSpinnerListener implements AdapterView.OnItemSelectedListener {
    final TradeNormalEntrustView view;

    NormalEntrustSpinnerListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        if (this.view.entrustListener != null) {
            this.view.entrustListener.onInput("");
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

/*
 * Spinner listener that, on any selection, clears the view's input through its callback and then
 * has the view query the redeemable amount through queryRedeemable.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

final class ShuhuiSelectionListener implements AdapterView.OnItemSelectedListener {
    final TradeETFshuhuiView view;

    ShuhuiSelectionListener(TradeETFshuhuiView view) {
        this.view = view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Both steps depend on the callback, so with none set no redeemable query is made.
        if (this.view.callback != null) {
            this.view.callback.onInput("");
            TradeETFshuhuiView.queryRedeemable(this.view);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}

/*
 * Forwards a tap on a call or put half of a detail row to the adapter's codeListener. It passes
 * along the StockPosition stored in the view's tag.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.view.View;

import com.wellebex.winner.model.StockPosition;

final class ItemClickListener implements View.OnClickListener {

    final DetailListAdapter adapter;

    ItemClickListener(DetailListAdapter adapter2) {
        adapter = adapter2;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.codeListener != null && !view.getTag().equals("") && view.getTag() != null) {
            StockPosition sip = (StockPosition) view.getTag();
            // A half tagged with an empty string never reaches the cast.
            if (sip != null) {
                adapter.codeListener.onSelect(sip);
            }
        }

    }
}

/*
 * Forwards a long press on a tagged call or put half to the adapter's moreListener. It returns
 * false whenever no listener is set or the half has no StockPosition tag.
 */
package com.wellebex.winner.application.hsactivity.quote.option.view;

import android.view.View;

import com.wellebex.winner.model.StockPosition;

final class ItemLongClickListener implements View.OnLongClickListener {

    final DetailListAdapter adapter;

    ItemLongClickListener(DetailListAdapter adapter2) {
        adapter = adapter2;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (adapter.moreListener == null) {
            return false;
        }
        if (view.getTag().equals("")) {
            return false;
        }
        if (view.getTag() == null) {
            return false;
        }

        StockPosition sip = (StockPosition) view.getTag();
        if (sip == null) {
            return false;
        }

        // Returning true consumes the long press, so Android does not also fire the view's click
        // listener for the same gesture.
        adapter.moreListener.onSelect(sip);
        return true;
    }
}

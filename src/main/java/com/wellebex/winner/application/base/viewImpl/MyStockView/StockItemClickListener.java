/*
 * Row-tap handler that opens the stock at a fixed list position. It then stores the owning view's
 * whole stockPositions list as the app's shared quote list. Both values are read from the
 * adapter's view at click time, not when the listener is built.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

import android.app.Activity;
import android.view.View;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.helper.Navigator;

/**
 * Opens the tapped stock and hands the whole list to the detail screen for paging.
 */
final class StockItemClickListener implements View.OnClickListener {
    final StockListAdapter adapter;
    final int position;

    StockItemClickListener(StockListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // While the view reports swipe blocking, the tap has no effect: no screen opens and the
        // shared quote list is left unchanged.
        if (adapter.view.isSwipeBlocked()) {
            return;
        }
        // position is captured when the listener is created, so it must still be a valid index
        // into stockPositions when the click arrives.
        Navigator.openStockDetailOrSelf((Activity) adapter.view.context, adapter.view.stockPositions.get(position));
        AppContext.getInstance().setQuoteList(adapter.view.stockPositions);
    }
}

/*
 * Moves a row in the adapter only: the item goes from one position to the other, and the row at
 * the target position is hidden before a redraw. StockDragListener is what clears the hidden
 * position and saves the order to the store.
 */
package com.wellebex.winner.application.hsactivity.quote.mystock;

import com.wellebex.winner.application.widget.OnItemSwipeListener;

final class StockSwipeListener implements OnItemSwipeListener {
    final EditMyStockActivity activity;

    StockSwipeListener(EditMyStockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemMoved(int from, int to) {
        if (this.activity.adapter != null) {
            this.activity.adapter.getItem(from);
            this.activity.adapter.moveItem(from, to);
            this.activity.adapter.setHiddenPosition(to);
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}

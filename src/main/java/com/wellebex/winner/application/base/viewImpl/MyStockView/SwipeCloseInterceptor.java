/*
 * Touch gate that closes whichever row is currently open before a different row can react to a
 * touch.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

/**
 * Closes a row that is open when another row is touched; that touch is then consumed.
 */
final class SwipeCloseInterceptor {
    final StockListAdapter adapter;

    SwipeCloseInterceptor(StockListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Returns true only when some other row is open. Touching the open row itself, or any touch
     * while no row is open, returns false so the touch proceeds normally.
     */
    final boolean intercept(HorizontalSwipeView touched) {
        HorizontalSwipeView open = adapter.view.swipeView;
        if (open != null && open != touched && open.isOpen()) {
            adapter.view.closeSwipe();
            return true;
        }
        return false;
    }
}

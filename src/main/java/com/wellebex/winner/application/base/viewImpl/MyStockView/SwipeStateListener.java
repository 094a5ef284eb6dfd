/*
 * Tracks the single open row in the owning view's swipeView field, which SwipeCloseInterceptor
 * reads when a touch arrives.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

/**
 * Keeps the owning view's swipeView pointing at the row that is open, so it can be closed later.
 */
final class SwipeStateListener implements OnSwipeChangeListener {
    final StockListAdapter adapter;

    SwipeStateListener(StockListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSwipeChanged(HorizontalSwipeView swipeView, boolean opened) {
        if (opened) {
            adapter.view.swipeView = swipeView;
        } else if (adapter.view.swipeView == swipeView) {
            adapter.view.swipeView = null;
        }
    }
}

/*
 * Callback through which a swipe row reports each change between its opened and closed states.
 */
package com.wellebex.winner.application.base.viewImpl.MyStockView;

/**
 * Notified when a swipe view opens or closes.
 */
public interface OnSwipeChangeListener {
    void onSwipeChanged(HorizontalSwipeView swipeView, boolean opened);
}

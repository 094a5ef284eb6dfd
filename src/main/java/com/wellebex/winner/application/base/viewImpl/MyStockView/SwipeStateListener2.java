package com.wellebex.winner.application.base.viewImpl.MyStockView;

/**
 * Notified when a swipe view opens or closes.
 */
public interface SwipeStateListener2 {
    void onSwipeChanged(HorizontalSwipeView swipeView, boolean opened);
}

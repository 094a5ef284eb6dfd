/*
 * Callback given a page index; RollTouchListener calls it with the current index when a page is
 * tapped.
 */
package com.wellebex.winner.application.hsactivity.home.components;

public interface PageSelectListener {
    public void onPageSelected(int index);
}

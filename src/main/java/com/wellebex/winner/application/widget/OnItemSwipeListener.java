/*
 * Each call is one step: the to of one call is the from of the next.
 */
package com.wellebex.winner.application.widget;

/**
 * Drag-sort callback of ListViewInterceptor. Called while a row is dragged, each time it passes over another row.
 */
public interface OnItemSwipeListener {
	void onItemMoved(int from, int to);
}

/*
 * from and to are equal when the row is released where it began.
 */
package com.wellebex.winner.application.widget;

/**
 * Drag-sort callback of ListViewInterceptor. Called when a dragged row is released, with its start and final positions.
 */
public interface OnItemDragListener {
	void onItemMoved(int from, int to);
}

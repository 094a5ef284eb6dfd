/*
 * One-method callback that reports a release as two int positions, from and to.
 */
package com.wellebex.winner.application.widget;

/**
 * Drag-sort callback of ListViewInterceptor. Called when a dragged row is released.
 */
public interface DropListener {
	void onDrop(int from, int to);
}

/*
 * Callback interface that receives a page index through onPageIndex.
 */
package com.wellebex.winner.application.widget;

public abstract interface OnPageIndexListener {
	public abstract void onPageIndex(int index);
}

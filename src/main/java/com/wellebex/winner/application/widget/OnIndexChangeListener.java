/*
 * Callback interface that reports a new index through onIndexChanged.
 */
package com.wellebex.winner.application.widget;

public abstract interface OnIndexChangeListener {
	public abstract void onIndexChanged(int index);
}

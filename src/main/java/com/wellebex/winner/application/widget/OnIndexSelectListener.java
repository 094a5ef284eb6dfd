/*
 * Callback interface that asks the implementer to select the given index.
 */
package com.wellebex.winner.application.widget;

public abstract interface OnIndexSelectListener {
	public abstract void selectIndex(int index);
}

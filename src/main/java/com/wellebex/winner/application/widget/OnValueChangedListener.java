/*
 * Callback interface that receives both the old value and the new value when a value changes.
 */
package com.wellebex.winner.application.widget;

public abstract interface OnValueChangedListener {
	public abstract void onValueChanged(int oldValue, int newValue);
}

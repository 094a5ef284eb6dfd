/*
 * One menu button's label, icon and text color. A color of -1 keeps the button's default color.
 */
package com.wellebex.winner.trade.views.listview;

import android.graphics.drawable.Drawable;

public final class MenuAction {
	private String text;
	private Drawable icon;
	private int color = -1;

	public MenuAction(String text, int textColor, Drawable icon) {
		this.text = text;
		this.color = textColor;
		this.icon = icon;
	}

	public final int getColor() {
		return color;
	}

	public final String getText() {
		return text;
	}

	public final Drawable getIcon() {
		return icon;
	}
}

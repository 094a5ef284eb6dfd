/*
 * Holds one cell's text with an optional color and text size. A value of -1 means unset, so
 * bindColumn in TitleListAdapter leaves the TextView's current value in place.
 */
package com.wellebex.winner.trade.views.listview;

public final class ColumnText {
	private String text;
	private int color = -1;
	private int size = -1;

	public ColumnText(String text) {
		this.text = text;
	}

	public ColumnText(String text, int textColor) {
		this.text = text;
		this.color = textColor;
	}

	public final void setColor(int color) {
		this.color = color;
	}

	public final void setSize(int size) {
		this.size = size;
	}

	public final String getText() {
		return text;
	}

	public final int getColor() {
		return color;
	}

	public final int getSize() {
		return size;
	}
}

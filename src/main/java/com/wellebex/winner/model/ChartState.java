/*
 * Holds chart layout settings (size, padding, scale, offset, spacing, number format and a
 * StockPosition style) as plain mutable state; each field is written through its own setter.
 */
package com.wellebex.winner.model;

import java.text.DecimalFormat;

public final class ChartState {
	private int width;
	private int height;
	private int padding;
	private StockPosition style;
	private float scale;
	private float offset;
	private float spacing;
	private DecimalFormat format;

	public final void setFormat(DecimalFormat decimalFormat) { this.format = decimalFormat; }

	public final void setWidth(int w) {
		this.width = w;
	}

	public final void setHeight(int h) {
		this.height = h;
	}

	public final void setPadding(int p) {
		this.padding = p;
	}

	/**
	 * Style is the only field with a getter here, so it is the one setting other code can read
	 * back after setStyle.
	 */
	public final StockPosition getStyle() {
		return this.style;
	}

	public final void setStyle(StockPosition style2) {
		this.style = style2;
	}

	public final void setScale(float s) {
		this.scale = s;
	}

	public final void setOffset(float o) {
		this.offset = o;
	}

	public final void setSpacing(float s) {
		this.spacing = s;
	}
}

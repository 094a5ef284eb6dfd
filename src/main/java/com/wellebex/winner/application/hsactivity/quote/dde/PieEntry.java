/*
 * Holds one pie slice's color and value; ratio is a package-visible field not set in this class.
 */
package com.wellebex.winner.application.hsactivity.quote.dde;

public final class PieEntry {
	private int color;
	private double value;

	float  ratio;
	
	public PieEntry(int color, double value) {
		this.color = color;
		this.value = value;
	}

	public final int getColor() {
		return color;
	}
	
	public final double getValue() {
		return value;
	}
}

/*
 * Mutable pair of a label and its count, with public fields.
 */
package com.wellebex.winner.model;

public final class LabelCount {
	public String label;
	public int count;
}

/*
 * Holds a formatted number and an optional unit suffix, as produced by AmountFormatter.
 */
package com.wellebex.winner.helper;

public final class FormattedAmount {
	public static String UNIT_YI = "亿";
	public static String UNIT_WAN = "万";
	private String unit = "";
	private String value;
	public final String getUnit() {
		return unit;
	}
	public final void setUnit(String unit) {
		this.unit = unit;
	}
	public final String getValue() {
		return value;
	}
	public final void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * The unit defaults to empty, so "1.235" with 亿 shows "1.235亿", and without a unit only the
	 * value shows.
	 */
	public final String getDisplayText(){
		return value+unit;
	}
}

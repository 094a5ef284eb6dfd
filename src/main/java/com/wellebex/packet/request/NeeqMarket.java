/*
 * Enum with the single constant ENUM_NEEQ_FC, whose byte value is always 0.
 */
package com.wellebex.packet.request;

public enum NeeqMarket {
	ENUM_NEEQ_FC;

	private NeeqMarket() {
		value = 0;
	}

	private final byte value;

	public final byte getValue() {
		return value;
	}
}

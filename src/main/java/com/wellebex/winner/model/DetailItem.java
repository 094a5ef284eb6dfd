/*
 * Plain mutable bean; the getters and setters store and return values without checks, and isMapped
 * is its only derived property.
 */
package com.wellebex.winner.model;

import java.util.Map;

/**
 * One row of a detail list: the label shown, the field code read from the data packet, optional
 * alternative keys tried first, and an optional map that turns raw values into display text.
 */
public final class DetailItem {
	private String label;
	private String code;
	private String[] keys;
	private Map<String, String> valueMap;

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final String[] getKeys() {
		return keys;
	}

	public final void setKeys(String[] keys) {
		// The array is stored as given, so later changes to it by the caller show through this
		// row.
		this.keys = keys;
	}

	public final Map<String, String> getValueMap() {
		return valueMap;
	}

	public final void setValueMap(Map<String, String> valueMap) {
		this.valueMap = valueMap;
	}

	/** A row is mapped when it carries a value map. */
	public final boolean isMapped() {
		// Only null counts as unmapped; an empty map still makes the row mapped.
		return valueMap != null;
	}
}

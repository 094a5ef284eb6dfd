/*
 * Immutable pair of an account key and a seat value, created by ClientSession loaders with that
 * session as owner.
 */
package com.wellebex.winner.model;

/**
 * 交易所席位
 */
public final class RiskOption {
	private String key;
	private String value;
	final ClientSession owner;

	public RiskOption(ClientSession owner, String key, String value) {
		this.owner = owner;
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return this.key;
	}

	public String getValue() {
		return this.value;
	}

}

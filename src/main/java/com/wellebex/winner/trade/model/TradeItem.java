/*
 * Holds one entry of the trade query menu: its function id, its display name and an optional URL
 * set after construction. toString returns the name.
 */
package com.wellebex.winner.trade.model;

import java.io.Serializable;

public final class TradeItem implements Serializable {
	
	private String functionId;
	private String name;
	private String url;
	
	public TradeItem(String functionId, String name) {
		this.functionId = functionId;
		this.name = name;
	}
	
	public final String getFunctionId() {
		return functionId;
	}
	public final String getName() {
		return name;
	}
	@Override
	public final String toString() {
		return name;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final String getUrl() {
		return url;
	}
}

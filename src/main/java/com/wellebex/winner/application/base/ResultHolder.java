/*
 * Plain holder pairing an untyped payload with a list of stock positions.
 */
package com.wellebex.winner.application.base;

import com.wellebex.winner.model.StockPosition;

import java.util.List;

public final class ResultHolder {

	public Object payload;
	public List<StockPosition> items;
}

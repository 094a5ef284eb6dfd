/*
 * Supplies the menu entries shown by a query list page.
 */
package com.wellebex.winner.trade.query;

import com.wellebex.winner.trade.model.TradeItem;

import java.util.List;

public interface TradeQueryItemsProvider {
	public List<TradeItem> getItems();
}

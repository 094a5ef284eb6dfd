/*
 * Callback delivering stock positions, the item keys of the requested fields, and the current
 * position.
 */
package com.wellebex.winner.application.widget;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.model.StockPosition;

import java.util.ArrayList;
import java.util.List;

public interface StockListCallback
{
	public abstract void onStockData(List<StockPosition> keys, ArrayList<ItemKey> fields, int nCurrentPosition);
}

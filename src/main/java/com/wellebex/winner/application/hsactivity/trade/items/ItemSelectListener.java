/*
 * Callback that reports a chosen stock position.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.model.StockPosition;

public interface ItemSelectListener {
    void onSelect(StockPosition stockPosition);
}

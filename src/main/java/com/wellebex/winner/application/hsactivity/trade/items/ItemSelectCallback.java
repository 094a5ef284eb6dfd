/*
 * Callback for entry views that report typed text or a chosen stock position.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.model.StockPosition;

public interface ItemSelectCallback {
    void onInput(String str);

    void onSelect(StockPosition stockPosition);
}

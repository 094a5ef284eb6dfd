/*
 * Receives grid taps from ItemClickListener: onItemClick in edit mode, onItemAction otherwise.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

public interface OnItemActionListener {
    void onItemClick(TradeFunctionItem item);
    void onItemAction(TradeFunctionItem item);
}

/*
 * Receives a child TradeMenuItem tapped while ExpandableTradeAdapter is in edit mode, via
 * ChildClickListener.
 */
package com.wellebex.winner.trade.bus.setting.adapter;

import com.wellebex.winner.tradeaccount.TradeMenuItem;

public interface OnItemAddedListener {
    void onChildClick(TradeMenuItem menu);
}

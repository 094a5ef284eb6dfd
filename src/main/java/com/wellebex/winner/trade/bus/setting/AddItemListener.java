/*
 * Receives items added from the expandable function list in TradeMoreSettingActivity. It appends
 * them to the activity's selected list and refreshes both views built from that list.
 */
package com.wellebex.winner.trade.bus.setting;

import com.wellebex.winner.tradeaccount.TradeMenuItem;
import com.wellebex.winner.trade.bus.setting.adapter.OnItemAddedListener;
import com.wellebex.winner.trade.bus.setting.adapter.TradeFunctionItem;

final class AddItemListener implements OnItemAddedListener {
    final TradeMoreSettingActivity activity;

    AddItemListener(TradeMoreSettingActivity tradeMoreSettingActivity) {
        this.activity = tradeMoreSettingActivity;
    }

    @Override
    public final void onChildClick(TradeMenuItem menuItem) {
        // There is no duplicate check here, so the same function can be added twice if the adapter
        // offers it again. Both adapters are notified because the activity gave each of them
        // selectedItems.
        activity.selectedItems.add(new TradeFunctionItem(menuItem.caption, menuItem.name));
        activity.expandableAdapter.notifyDataSetChanged();
        activity.gridAdapter.notifyDataSetChanged();
    }
}

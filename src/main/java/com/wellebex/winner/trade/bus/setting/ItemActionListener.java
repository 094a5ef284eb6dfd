/*
 * Handles taps on the selected-function grid in TradeMoreSettingActivity: removing an item, or
 * opening the function it stands for.
 */
package com.wellebex.winner.trade.bus.setting;

import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trade.bus.setting.adapter.OnItemActionListener;
import com.wellebex.winner.trade.bus.setting.adapter.TradeFunctionItem;

final class ItemActionListener implements OnItemActionListener {
    final TradeMoreSettingActivity activity;

    ItemActionListener(TradeMoreSettingActivity tradeMoreSettingActivity) {
        this.activity = tradeMoreSettingActivity;
    }

    @Override
    public final void onItemClick(TradeFunctionItem tradeFunctionItem) {
        // List.remove(Object) drops only the first equal entry, so a function added twice leaves
        // one copy behind.
        activity.selectedItems.remove(tradeFunctionItem);
        activity.expandableAdapter.notifyDataSetChanged();
        activity.gridAdapter.notifyDataSetChanged();
    }


    @Override
    public final void onItemAction(TradeFunctionItem tradeFunctionItem) {
        // Same routing as ChildClickHandler, but the title comes from getCode(). The activity
        // fills that with the menu caption when it restores saved items.
        Intent intent = new Intent();
        String functionId = tradeFunctionItem.getName();
        if (functionId.equals("1-21-39")) {
            intent.putExtra("tradeType", 1);
            intent.putExtra("title_name", tradeFunctionItem.getCode());
            ActivityNavigator.routeActivity(activity, "1-21-39", intent);
            return;
        }
        intent.putExtra("function_id", functionId);
        intent.putExtra("title_name", tradeFunctionItem.getCode());
        ActivityNavigator.openActivity(activity, "1-21-63", intent);
    }
}

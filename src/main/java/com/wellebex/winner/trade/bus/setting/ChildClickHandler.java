/*
 * Opens the trade function tapped in the expandable list of TradeMoreSettingActivity, unless the
 * activity is in edit mode. Launch extras are built from the child's name and caption.
 */
package com.wellebex.winner.trade.bus.setting;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.wellebex.winner.helper.ActivityNavigator;

final class ChildClickHandler implements ExpandableListView.OnChildClickListener {
    final TradeMoreSettingActivity activity;

    ChildClickHandler(TradeMoreSettingActivity tradeMoreSettingActivity) {
        this.activity = tradeMoreSettingActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i2, long j) {
        // In edit mode the click is not consumed (returns false), so the list's own handling
        // applies. Otherwise the click opens a screen and returns true.
        if (!this.activity.editMode) {
            Intent intent = new Intent();
            String functionId = this.activity.expandableAdapter.getChildItem(i, i2).name;
            // The id "1-21-39" goes through routeActivity with tradeType 1. Every other id is
            // opened as function "1-21-63", with the id passed in "function_id".
            if (functionId.equals("1-21-39")) {
                intent.putExtra("tradeType", 1);
                intent.putExtra("title_name", this.activity.expandableAdapter.getChildItem(i, i2).caption);
                ActivityNavigator.routeActivity(this.activity, "1-21-39", intent);
            } else {
                intent.putExtra("function_id", functionId);
                intent.putExtra("title_name", this.activity.expandableAdapter.getChildItem(i, i2).caption);
                ActivityNavigator.openActivity(this.activity, "1-21-63", intent);
            }
            return true;
        }
        return false;
    }

}

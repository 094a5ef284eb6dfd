/*
 * Group-click handler for the function list. The activity expands every group at creation and
 * installs this handler afterwards to keep them that way.
 */
package com.wellebex.winner.trade.bus.setting;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final TradeMoreSettingActivity activity;

    GroupClickListener(TradeMoreSettingActivity tradeMoreSettingActivity) {
        this.activity = tradeMoreSettingActivity;
    }

    // Consumes the click so groups cannot be collapsed
    @Override
    public final boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long j) {
        return true;
    }
}

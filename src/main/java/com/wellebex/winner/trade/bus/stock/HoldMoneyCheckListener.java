/*
 * Checked-change handler for a hold-money row's checkbox: it shows or hides that row's detail
 * block, records the choice in the adapter's shared expanded flag, then asks the adapter to redraw
 * so every row matches that flag.
 */
package com.wellebex.winner.trade.bus.stock;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

/**
 * CheckBox的点击事件
 */
final class HoldMoneyCheckListener implements CompoundButton.OnCheckedChangeListener {

    final HoldMoneyAdapter adapter;

    final LinearLayout layout;

    HoldMoneyCheckListener(HoldMoneyAdapter adapter, LinearLayout layout) {
        this.adapter = adapter;
        this.layout = layout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            layout.setVisibility(View.GONE);
            adapter.expanded = false;
        } else {
            layout.setVisibility(View.VISIBLE);
            adapter.expanded = true;
        }
        adapter.notifyDataSetChanged();
    }
}

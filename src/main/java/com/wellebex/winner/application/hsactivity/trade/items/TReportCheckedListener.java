/*
 * Loads the option contracts of the type tied to a checked button into the report list. It then
 * passes the same list to the view's listener. The button's tag holds the type name, and monthInfo
 * supplies the contracts for each type.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.widget.CompoundButton;

import com.wellebex.winner.application.hsactivity.trade.base.support.OptionContract;

import java.util.List;

final class TReportCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TradeTReportView view;

    TReportCheckedListener(TradeTReportView tradeTReportView) {
        this.view = tradeTReportView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        String typeName;
        List<OptionContract> contracts;
        // Uncheck events are ignored. When one button replaces another, only the newly checked
        // button reloads the list. Nothing happens before monthInfo has been loaded.
        if (this.view.monthInfo != null && z) {
            typeName = compoundButton.getTag().toString();
            contracts = this.view.monthInfo.getOptions(typeName);
            this.view.listAdapter.setItems(contracts);
            this.view.listAdapter.notifyDataSetChanged();
            if (this.view.listener != null) {
                this.view.listener.onTypeSelected(typeName, contracts);
            }
        }
    }
}

/*
 * Row-click handler for the fixed-investment list that opens route "1-21-54-2" with the row's
 * fund_code and its position; sub-item clicks do nothing.
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.content.Intent;

import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class InvestListItemListener implements ItemEventListener {
    final FundFixedInvestPage page;

    InvestListItemListener(FundFixedInvestPage page) {
        this.page = page;
    }

    @Override
    public final void onSubItemClick(int subTitleIndex, int row) {

    }

    @Override
    public final void onRowClick(int row) {
        // The cursor must move first, since getString reads from the current row of the query
        // result.
        page.queryResult.setIndex(row);
        String fundcode = page.queryResult.getString("fund_code");
        Intent intent = new Intent();
        intent.putExtra("fund_code", fundcode);
        intent.putExtra("position", row);
        ActivityNavigator.openActivity(page.getContext(), "1-21-54-2", intent);
    }
}

/*
 * Row-click handler for the fixed-investment list that opens route "1-21-54-3". It passes the
 * clicked row's fund_code and the page's tag under "TAG".
 */
package com.wellebex.winner.trade.bus.fixedinvest.views;

import android.content.Intent;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.helper.ActivityNavigator;
import com.wellebex.winner.trade.query.TradeQueryPresenter;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class UnInvestItemClickListener implements ItemEventListener {

    final FundFixedUnInvestPage page;

    UnInvestItemClickListener(FundFixedUnInvestPage page) {
        this.page = page;
    }

    @Override
    public final void onSubItemClick(int subTitleIndex, int row) {

    }

    @Override
    public final void onRowClick(int index) {
        // Only a TradeQueryPresenter gives access to the result rows; with any other query helper
        // a row click does nothing.
        if (page.queryHelper instanceof TradeQueryPresenter) {
            QueryResult result = ((TradeQueryPresenter) page.queryHelper).getResult();
            // Moving the cursor first makes getString read the clicked row.
            result.setIndex(index);
            String fundcode = result.getString("fund_code");
            Intent intent = new Intent();
            intent.putExtra("TAG", page.tag);
            intent.putExtra("fund_code", fundcode);
            ActivityNavigator.openActivity(page.getContext(), "1-21-54-3", intent);
        }
    }
}

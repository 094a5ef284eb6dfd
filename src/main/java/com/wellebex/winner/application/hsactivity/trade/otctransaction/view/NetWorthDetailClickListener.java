/*
 * Opens a detail dialog for a tapped row of the net worth page. The StockDetailDialog is created
 * on the first tap, stored on the page and reused later, then titled and filled from page.result
 * at that row. Sub-item taps do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class NetWorthDetailClickListener implements ItemEventListener {
    final NetWorthPage page;

    NetWorthDetailClickListener(NetWorthPage netWorthPage) {
        page = netWorthPage;
    }

    @Override
    public void onSubItemClick(int row, int col) {

    }

    @Override
    public void onRowClick(int position) {
        if (page.detailDialog == null) {
            page.detailDialog = new StockDetailDialog(
                    page.getContext());
        }
        page.detailDialog.setTitleText("详情");
        page.detailDialog.showDetail(page.result, position);
        page.detailDialog.show();
    }
}

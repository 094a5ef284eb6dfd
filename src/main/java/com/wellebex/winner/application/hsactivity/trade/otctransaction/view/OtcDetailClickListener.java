/*
 * Shows a detail dialog for a tapped query row. The StockDetailDialog is built on the first tap,
 * kept on the page and reused afterwards, then titled and filled from page.result at the tapped
 * position. Sub-item taps do nothing.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction.view;

import com.wellebex.common.net.packet.core.request.QueryResult;
import com.wellebex.winner.application.hsactivity.trade.base.items.StockDetailDialog;
import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class OtcDetailClickListener implements ItemEventListener {

    OtcDetailClickListener(BaseOtcQueryPage baseOtcQueryPage) {
        this.page = baseOtcQueryPage;
    }

    final BaseOtcQueryPage page;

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
        page.detailDialog.showDetail((QueryResult) page.result, position);
        page.detailDialog.show();
    }
}

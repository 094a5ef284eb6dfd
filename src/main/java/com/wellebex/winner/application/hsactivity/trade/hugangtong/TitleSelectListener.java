/*
 * Row click handler for the company action list: it selects the clicked row in the stored reply
 * and copies that row's stock code and action code into the two input fields.
 */
package com.wellebex.winner.application.hsactivity.trade.hugangtong;

import com.wellebex.winner.trade.views.listview.ItemEventListener;

final class TitleSelectListener implements ItemEventListener {
    final HKCompanyActionDeclarationActivity activity;

    TitleSelectListener(HKCompanyActionDeclarationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSubItemClick(int itemIndex, int subIndex) {
    }

    @Override
    public final void onRowClick(int rowIndex) {
        // Needs stockRequest to have been set by CompanyRefreshTask first, and rowIndex is taken
        // as an index into that reply's rows.
        activity.stockRequest.selectRow(rowIndex);
        String stockCode = activity.stockRequest.getValue("stock_code");
        String actionCode = activity.stockRequest.getValue("hkdc_corpbehavior_code");
        activity.companyCodeEt.setText(actionCode);
        activity.securityCodeEt.setText(stockCode);
    }
}

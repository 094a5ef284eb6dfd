/*
 * Turns a tapped suggestion into the owner's selected stock, then either refreshes the accounts or
 * reports a bad code.
 */
package com.wellebex.winner.trade.views;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.model.StockPosition;

final class StockSuggestItemClickListener implements AdapterView.OnItemClickListener {
    final HsTradeNormalEntrustView owner;

    StockSuggestItemClickListener(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        owner.setSubmitEnabled(false);

        // The getters below take no position, so they rely on setIndex having moved the query
        // result to the tapped row.
        owner.queryResult.setIndex(position);
        owner.stockModel = new StockPosition();
        owner.stockModel.setQuote(new ItemKey(owner.queryResult.getStockCode(),
                (short) owner.queryResult.getCodeType()));
        owner.stockModel.setStockCode(owner.queryResult.getStockCode());
        owner.stockType = owner.queryResult.getExchangeType();
        owner.codeEdit.setText(owner.queryResult.getStockCode());

        // Both the code and the exchange type must be non-blank before accounts are refreshed;
        // otherwise checkCodeError receives the code type.
        if (owner.queryResult.getStockCode().trim().length() > 0
                && owner.stockType.trim().length() > 0)
            owner.refreshAccount();
        else
            HsTradeNormalEntrustView.checkCodeError((short) owner.queryResult
                    .getCodeType());
    }
}

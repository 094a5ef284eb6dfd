/*
 * Handles a tap on a stock search result in the normal entry view. It clears the form, moves
 * queryResult to the tapped row and builds a fresh stockInfo from that row's symbol and code type.
 * It copies the row's code into stockCode. With autoSubmit on it always calls onResultReady.
 * Otherwise it fills the name field and calls onStockSelected, or shows "无此证券代码" (no such security
 * code) when the name or code is blank.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.view.View;
import android.widget.AdapterView;

import com.wellebex.packet.ItemKey;
import com.wellebex.winner.model.StockPosition;

final class NormalEntrustItemClickListener implements AdapterView.OnItemClickListener {
    final TradeNormalEntrustView view;

    NormalEntrustItemClickListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.view.clearAll();
        this.view.queryResult.setIndex(position);
        this.view.stockInfo = new StockPosition();
        // The code type is narrowed to short to fit the ItemKey constructor.
        this.view.stockInfo.setQuote(new ItemKey(this.view.queryResult.getSymbol(), (short) this.view.queryResult.getCodeType()));
        this.view.stockInfo.setStockCode(this.view.queryResult.getStockName());
        this.view.stockCode = this.view.queryResult.getStockCode();
        if (!this.view.autoSubmit) {
            this.view.nameEdit.setText(this.view.queryResult.getStockName());
        }
        // A name or code made only of spaces counts as missing. In auto-submit mode this check
        // does not change the outcome.
        if (this.view.queryResult.getStockName().trim().length() <= 0 || this.view.stockCode.trim().length() <= 0) {
            if (this.view.autoSubmit) {
                this.view.onResultReady();
            } else {
                TradeNormalEntrustView.showMessage("无此证券代码");
            }
        } else if (this.view.autoSubmit) {
            this.view.onResultReady();
        } else {
            this.view.onStockSelected();
        }
    }
}

/*
 * Reacts to submitted stock code text. If initialized is set, the call is swallowed and the flag
 * cleared. A six-character code unlike the loaded stock starts a new lookup, and outside submit
 * mode it also fills the amount from cachedResult. Any other nonzero length clears the stock
 * fields, and the first empty text after that resets all inputs.
 */
package com.wellebex.winner.application.hsactivity.trade.securitiesmargin;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class StockCodeWatcher implements TextSubmitListener {
    final DanBWDActivity activity;

    StockCodeWatcher(DanBWDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextSubmit(CharSequence textView) {
        if (this.activity.initialized) {
            this.activity.initialized = false;
            return;
        }
        String stockCode;
        if (textView.length() == 6 && (this.activity.stockInfo == null || !this.activity.stockInfo.getCode().equals(textView))) {
            DanBWDActivity.prepareStockQuery(this.activity);
            this.activity.marketType = "";
            TradeRequests2.queryHistoryByType(this.activity.responseHandler, 4, textView.toString());
            if (!this.activity.isSubmitMode && this.activity.guaranteeType != 4 && this.activity.cachedResult != null) {
                // The scan runs to the last row without breaking, so when several rows share the
                // stock_code, the last match's enable_amount is the value left shown.
                for (int i = 0; i < this.activity.cachedResult.getRowCount(); i++) {
                    this.activity.cachedResult.setRowIndex(i);
                    if (textView.equals(this.activity.cachedResult.getString("stock_code"))) {
                        stockCode = this.activity.cachedResult.getString("enable_amount");
                        if (!this.activity.isSubmitMode) {
                            this.activity.buySellAmountView.setText(stockCode);
                        }
                    }
                }
            }
        }
        // Lengths 1 to 5, or 7 and above, count as a partial entry. Setting confirmed here lets
        // the next empty text do the full reset once, after which confirmed is cleared again.
        if (textView.length() != 0 && textView.length() != 6) {
            this.activity.confirmed = true;
            this.activity.nameView.setText("");
            this.activity.quantityEdit.setText("");
            DanBWDActivity.clearStockFields(this.activity);
            if (!this.activity.isSubmitMode) {
                this.activity.buySellAmountView.setText("");
            }
            this.activity.commonStockAccountEdit.setText("");
            this.activity.seatNoEdit.setText("");
            this.activity.codeEdit.setDropDownHeight(0);
        } else if (this.activity.confirmed && textView.length() == 0) {
            this.activity.confirmed = false;
            DanBWDActivity.clearInputs(this.activity);
        }
    }
}

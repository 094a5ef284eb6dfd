/*
 * Drives stock code lookup as the user types. It skips one submission after
 * NormalEntrustMinusListener sets loadingFlag. It also ignores text when notifications are
 * suppressed, when the text equals the current stock's symbol, or when the trimmed text is longer
 * than maxCodeLength. Otherwise it queries for the text and closes the entry listener.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.trade2.TradeDispatcher;

final class NormalEntrustTextListener implements TextSubmitListener {
    final TradeNormalEntrustView view;

    NormalEntrustTextListener(TradeNormalEntrustView tradeNormalEntrustView) {
        this.view = tradeNormalEntrustView;
    }

    @Override
    public final void onTextSubmit(CharSequence charSequence) {
        if (this.view.loadingFlag) {
            this.view.loadingFlag = false;
        } else if (!this.view.suppressNotify && ((this.view.stockInfo == null || !this.view.stockInfo.getQuoteSymbol().equals(charSequence.toString())) && charSequence.toString().trim().length() <= this.view.maxCodeLength)) {
            // With maxCodeLength 6, the text "600519" takes this branch. Suggestions are removed,
            // the form is reset and stockCode is emptied ahead of the query. The text "60051"
            // instead keeps a visible dropdown.
            if (charSequence.length() == this.view.maxCodeLength) {
                this.view.queryPending = true;
                TradeNormalEntrustView.clearCodeSuggestions(this.view);
                this.view.codeEdit.setAdapter(null);
                this.view.codeEdit.setDropDownHeight(0);
                this.view.resetView(false);
                this.view.stockCode = "";
                // Put the cursor at the end, since the adapter change and form reset above happen
                // while the user is still typing.
                this.view.codeEdit.setSelection(charSequence.length());
            } else {
                this.view.codeEdit.setDropDownHeight(TradeDispatcher.mode / 4);
            }
            // Empty text still reaches the listener's onClose below, but no query is sent for it.
            if (charSequence.length() > 0) {
                this.view.sendQuery(charSequence);
            }
            if (this.view.entrustListener != null) {
                this.view.entrustListener.onClose();
            }
        }
    }
}

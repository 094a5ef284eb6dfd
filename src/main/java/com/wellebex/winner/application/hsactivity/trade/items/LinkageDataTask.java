/*
 * Applies the first row of a status 217 reply to the linkage view after LinkageQueryHandler posts
 * it. With a non-blank name and a non-blank exchange type (passed in as code), a shorter code
 * fills the drop-down with matches. A pending full-length code instead gets its name filled and
 * the record reported. Any other case submits a new lookup for currentCode.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import android.os.Handler;

import com.wellebex.packet.request.StockQueryRequest;
import com.wellebex.winner.network.TradeRequests2;

final class LinkageDataTask implements Runnable {

    final LinkageQueryHandler owner;

    final StockQueryRequest info;

    final String code;

    LinkageDataTask(final LinkageQueryHandler ownerHandler, final StockQueryRequest queryResult,
            final String stockCode) {
        this.owner = ownerHandler;
        this.info = queryResult;
        this.code = stockCode;
    }

    @Override
    public final void run() {
        // A blank name or a blank exchange type counts as no usable match.
        if (this.info.getStockName().trim().length() > 0 && this.code.trim().length() > 0) {
            // A pending full-length code only gets its name and the record callback; a shorter code
            // gets the matching rows in the drop-down.
            if (!this.owner.owner.pending) {
                LinkageViewGroup.showCodeSuggestions(this.owner.owner, this.info);
            } else {
                this.owner.owner.nameEdit.setText(this.info.getStockName());
                if (this.owner.owner.codeSelectListener != null) {
                    this.owner.owner.codeSelectListener.onRecordLoaded(this.info);
                }
            }
        } else if (LinkageViewGroup.currentCode != null) {
            // Storing the new request id in lookupResult makes replies to earlier requests fail
            // the id check in LinkageQueryHandler.onSuccess.
            this.owner.owner.lookupResult =
                    TradeRequests2.submitMessageTextAlt((CharSequence) LinkageViewGroup.currentCode,
                            (Handler) this.owner.owner.handler);
        }
    }
}

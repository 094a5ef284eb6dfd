/*
 * Reacts to each submitted stock-code text in one of three ways. It swallows one submit after the
 * text was a lone "-". It hides the suggestion drop-down when the text matches the chosen stock.
 * Otherwise it sizes the drop-down and sends a lookup request. The owner's loaded, notifying,
 * pendingQuery and stockType fields are shared with other listeners, such as MinusInputListener,
 * which sets loaded.
 */
package com.wellebex.winner.trade.views;

import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class CodeInputWatcher implements TextSubmitListener {
    final HsTradeNormalEntrustView owner;

    CodeInputWatcher(HsTradeNormalEntrustView entrustView) {
        super();
        owner = entrustView;
    }

    @Override
    public final void onTextSubmit(CharSequence text) {
        // loaded is consumed here, so only the single submit right after it was set is ignored.
        if (owner.loaded) {
            owner.loaded = false;
        } else {
            if (owner.notifying
                    || (owner.stockModel != null && owner.stockModel
                            .getQuoteSymbol().equals(text.toString()))) {
                HsTradeNormalEntrustView.clearCodeSuggestions(owner);
                owner.codeEdit.setAdapter(null);
                owner.codeEdit.setDropDownHeight(0);
            } else {
                // Text whose trimmed length exceeds amountLimit does nothing. This test trims but
                // the equality below does not, so with amountLimit 6 the text "60051 " passes here
                // and also counts as a full-length code.
                if (text.toString().trim().length() <= owner.amountLimit) {
                    if (text.length() == owner.amountLimit) {
                        owner.pendingQuery = true;
                        HsTradeNormalEntrustView.clearCodeSuggestions(owner);
                        owner.codeEdit.setAdapter(null);
                        owner.codeEdit.setDropDownHeight(0);
                        owner.setSubmitEnabled(false);
                        owner.stockType = "";
                    } else {
                        // Shorter input keeps the list open at a quarter of the screen height,
                        // e.g. 480 px on a 1920 px screen.
                        owner.codeEdit
                                .setDropDownHeight(AppContext.screenHeight / 4);
                    }
                    if (text.length() > 0)
                        owner.sendRequest(text);
                    else
                        owner.setSubmitEnabled(false);
                    if (owner.callback != null)
                        owner.callback.onDropDownShow();

                }
            }
        }
    }
}

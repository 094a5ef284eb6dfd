/*
 * Handles each submission of the code entry: it resets currentCode, forwards non-empty input to
 * onCodeInput, and sets pending only when the input length equals maxCodeLength.
 */
package com.wellebex.winner.application.hsactivity.trade.items;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.trade2.TradeDispatcher;

final class LinkageTextChangeListener implements TextSubmitListener {

    final LinkageViewGroup owner;

    LinkageTextChangeListener(final LinkageViewGroup ownerView) {
        this.owner = ownerView;
    }

    @Override
    public final void onTextSubmit(CharSequence hint) {
        // When the input is empty, onCodeInput is skipped and currentCode stays null, so the
        // fallback lookups in LinkageDataTask and LinkageQueryHandler are not sent.
        LinkageViewGroup.currentCode = null;
        if (hint.length() > 0) {
            this.owner.onCodeInput(hint);
        }

        this.owner.pending = false;
        // A full-length code hides the drop-down by giving it zero height. Any other length
        // restores the drop-down, blanks the name and reports onCleared. For example, with
        // maxCodeLength 6, the sixth digit sets pending.
        if (hint.length() == this.owner.maxCodeLength) {
            this.owner.pending = true;
            this.owner.codeEdit.setDropDownHeight(0);
        } else {
            this.owner.codeEdit.setDropDownHeight(TradeDispatcher.mode / 4);
            this.owner.nameEdit.setText("");
            if (this.owner.codeSelectListener != null) {
                this.owner.codeSelectListener.onCleared();
            }
        }
    }
}

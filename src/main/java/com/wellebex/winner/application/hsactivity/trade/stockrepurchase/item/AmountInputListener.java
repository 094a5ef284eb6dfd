/*
 * Handles a submitted amount for one row of FinanceEditItemAdapter. Text that does not parse as a
 * number is dropped. Accepted text is recorded in the adapter's shared inputs map and reported to
 * its listener. A message keyed by the row position is then posted to the adapter's delayHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.stockrepurchase.item;

import android.os.Message;
import android.text.TextUtils;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;

final class AmountInputListener implements TextSubmitListener {
    final FinanceEditItemAdapter owner;
    final int position;

    AmountInputListener(FinanceEditItemAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onTextSubmit(CharSequence charSequence) {
        // Empty text skips the parse check and still goes on to be recorded and posted. Non-empty
        // text that Double.valueOf rejects, such as "1.2.3", ends the call with nothing changed.
        if (!TextUtils.isEmpty(charSequence)) {
            try {
                Double.valueOf(charSequence.toString());
            } catch (Exception e) {
                return;
            }
        }
        this.owner.queryResult.setIndex(this.position);
        // The input is stored only when the row's money value is nonzero. For a row whose value
        // parses to 0, the old entry stays, but the listener and the delayed message still run.
        if (Double.valueOf(this.owner.queryResult.getString(FinanceEditItemAdapter.getMoneyKey())).doubleValue() != 0.0d) {
            this.owner.inputs.put(Integer.valueOf(this.position), charSequence.toString());
        }
        if (this.owner.listener != null) {
            this.owner.listener.onInputsChanged(this.owner.inputs);
        }
        // Restart the one-second delay before querying the amount for this row
        if (this.owner.delayHandler.hasMessages(this.position)) {
            this.owner.delayHandler.removeMessages(this.position);
        }
        // The message's what is the row position and its obj is the text; DelayedSubmitHandler
        // reads both back.
        Message obtainMessage = this.owner.delayHandler.obtainMessage(this.position, charSequence.toString());
        this.owner.delayHandler.sendMessageDelayed(obtainMessage, 1000);
    }
}

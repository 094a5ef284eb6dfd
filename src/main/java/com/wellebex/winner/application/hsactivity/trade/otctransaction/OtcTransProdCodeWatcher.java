/*
 * Handles a submitted product code on an OTC transaction screen. Codes of six or more characters
 * show the progress dialog and start a product query answered through the activity's dataCallback,
 * while shorter codes clear the name and all order inputs.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class OtcTransProdCodeWatcher implements TextSubmitListener {
    final AbstractOtcTransActivity otcTransActivity;

    OtcTransProdCodeWatcher(AbstractOtcTransActivity abstractOtcTransActivity) {
        this.otcTransActivity = abstractOtcTransActivity;
    }

    @Override
    public final void onTextSubmit(CharSequence text) {
        // For example, a five-character code empties the name, price, amount, contact, phone and
        // agreed fields, so no earlier product's data is left beside a partial code.
        if (text.length() >= 6) {
            this.otcTransActivity.showProgressDialog();
            TradeRequests2.queryProdCode(text.toString(), this.otcTransActivity.dataCallback);
            return;
        }
        this.otcTransActivity.nameView.setText("");
        this.otcTransActivity.priceInput.setText("");
        this.otcTransActivity.amountInput.setText("");
        this.otcTransActivity.contactsInput.setText("");
        this.otcTransActivity.phoneInput.setText("");
        this.otcTransActivity.agreedInput.setText("");
    }
}

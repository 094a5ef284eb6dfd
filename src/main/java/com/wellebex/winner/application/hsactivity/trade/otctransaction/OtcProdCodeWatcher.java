/*
 * Reacts to a submitted product code on an OTC screen. Codes of six or more characters start a
 * product query, while shorter ones clear the shown net-value, balance, name and redeem fields.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import com.wellebex.winner.application.hsactivity.base.listener.TextSubmitListener;
import com.wellebex.winner.network.TradeRequests2;

final class OtcProdCodeWatcher implements TextSubmitListener {
    final AbstractOtcActivity otcActivity;

    OtcProdCodeWatcher(AbstractOtcActivity abstractOtcActivity) {
        this.otcActivity = abstractOtcActivity;
    }

    @Override
    public final void onTextSubmit(CharSequence text) {
        // Only the length is checked: "12345" clears the fields, while "123456" or "1234567" is
        // queried. The progress dialog is shown before the request is sent.
        if (text.length() >= 6) {
            this.otcActivity.showProgressDialog();
            TradeRequests2.queryProdCode(text.toString(), this.otcActivity.dataCallback);
            return;
        }
        this.otcActivity.navInput.setText("");
        this.otcActivity.balanceInput.setText("");
        this.otcActivity.nameView.setText("");
        this.otcActivity.redeemBalanceInput.setText("");
    }
}

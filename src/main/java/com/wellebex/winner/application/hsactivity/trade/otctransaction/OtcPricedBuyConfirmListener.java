/*
 * Confirm button of the priced-buy dialog. It closes the dialog, then sends one trade request
 * built from the activity's account, risk-read result and product code, plus the amount, price,
 * contact-name and phone texts. The activity's dataCallback receives the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;

final class OtcPricedBuyConfirmListener implements DialogInterface.OnClickListener {
    final OtcPricedBuyActivity otcPricedBuyActivity;

    OtcPricedBuyConfirmListener(OtcPricedBuyActivity otcPricedBuyActivity) {
        this.otcPricedBuyActivity = otcPricedBuyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the request is built, so it is already closed even if
        // reading the inputs or sending the request fails.
        dialog.dismiss();
        BaseRequest req = new BaseRequest(5003, 10492);
        req.setString("secum_account", this.otcPricedBuyActivity.contractManager.secumAccount);
        req.setString("elig_confirm_type", this.otcPricedBuyActivity.riskReadResult);
        req.setString("prod_code", this.otcPricedBuyActivity.productCode);
        req.setString("entrust_amount", this.otcPricedBuyActivity.amountInput.getText().toString());
        req.setString("entrust_price", this.otcPricedBuyActivity.priceInput.getText().toString());
        req.setString("relation_name", this.otcPricedBuyActivity.contactsInput.getText().toString());
        req.setString("relation_tel", this.otcPricedBuyActivity.phoneInput.getText().toString());
        req.setString("prod_prop", "OB0");
        TradeRequests2.sendCommandNoForce(req, this.otcPricedBuyActivity.dataCallback);
    }
}

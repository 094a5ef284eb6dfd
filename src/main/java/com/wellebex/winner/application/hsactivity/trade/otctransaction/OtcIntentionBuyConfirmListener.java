/*
 * Confirm button of the intention-buy dialog. It dismisses the dialog, then sends one trade
 * request built from the activity's account, risk-read result and product code, plus the amount,
 * price, contact-name and phone texts. The activity's dataCallback receives the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;

final class OtcIntentionBuyConfirmListener implements DialogInterface.OnClickListener {
    final OtcIntenionBuyActivity otcIntentionBuyActivity;

    OtcIntentionBuyConfirmListener(OtcIntenionBuyActivity otcIntenionBuyActivity) {
        this.otcIntentionBuyActivity = otcIntenionBuyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaseRequest req = new BaseRequest(5003, 10492);
        req.setString("secum_account", this.otcIntentionBuyActivity.contractManager.secumAccount);
        req.setString("elig_confirm_type", this.otcIntentionBuyActivity.riskReadResult);
        req.setString("prod_code", this.otcIntentionBuyActivity.productCode);
        // Input texts are taken at confirmation time and sent as they stand, with no trimming or
        // checks here; an empty field goes out as an empty string.
        req.setString("entrust_amount", this.otcIntentionBuyActivity.amountInput.getText().toString());
        req.setString("entrust_price", this.otcIntentionBuyActivity.priceInput.getText().toString());
        req.setString("relation_name", this.otcIntentionBuyActivity.contactsInput.getText().toString());
        req.setString("relation_tel", this.otcIntentionBuyActivity.phoneInput.getText().toString());
        req.setString("prod_prop", "HB0");
        TradeRequests2.sendCommandNoForce(req, this.otcIntentionBuyActivity.dataCallback);
    }
}

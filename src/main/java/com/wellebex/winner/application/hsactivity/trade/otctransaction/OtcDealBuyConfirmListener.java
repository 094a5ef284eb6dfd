/*
 * Confirm button of the deal-buy dialog. It closes the dialog, then builds one trade request from
 * the activity's account, risk-read result and product code, plus the current texts of its amount,
 * price and promise-number inputs. The request is sent with the activity's dataCallback, which
 * receives the reply.
 */
package com.wellebex.winner.application.hsactivity.trade.otctransaction;

import android.content.DialogInterface;

import com.wellebex.common.net.packet.core.request.BaseRequest;
import com.wellebex.winner.network.TradeRequests2;

final class OtcDealBuyConfirmListener implements DialogInterface.OnClickListener {
    final OtcDealBuyActivity otcDealBuyActivity;

    OtcDealBuyConfirmListener(OtcDealBuyActivity otcDealBuyActivity) {
        this.otcDealBuyActivity = otcDealBuyActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        BaseRequest req = new BaseRequest(5003, 10492);
        req.setString("secum_account", this.otcDealBuyActivity.contractManager.secumAccount);
        req.setString("elig_confirm_type", this.otcDealBuyActivity.riskReadResult);
        req.setString("prod_code", this.otcDealBuyActivity.productCode);
        req.setString("entrust_amount", this.otcDealBuyActivity.amountInput.getText().toString());
        req.setString("entrust_price", this.otcDealBuyActivity.priceInput.getText().toString());
        req.setString("inv_promise_no", this.otcDealBuyActivity.agreedInput.getText().toString());
        // The fixed product-property value is what sets this screen apart; the intention-buy and
        // priced-buy confirm listeners send the same request type with their own values and other
        // input fields.
        req.setString("prod_prop", "1B0");
        TradeRequests2.sendCommandNoForce(req, this.otcDealBuyActivity.dataCallback);
    }
}

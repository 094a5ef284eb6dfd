/*
 * When the confirm dialog's positive button is pressed, this listener shows the activity's
 * progress dialog and sends a FundEntrustRequest. The request is built from the activity's
 * selected product code, fund company and redeemAmount, and the reply goes to the activity's
 * responseHandler.
 */
package com.wellebex.winner.application.hsactivity.trade.xianjinbao;

import android.content.DialogInterface;

import com.wellebex.trade.message.FundEntrustRequest;
import com.wellebex.winner.application.base.AppContext;
import com.wellebex.winner.network.TradeRequests2;

final class CashRedeemConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CashRedeemActivity activity;

    CashRedeemConfirmListener(CashRedeemActivity cashRedeemActivity) {
        this.activity = cashRedeemActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Other buttons do nothing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            this.activity.showProgressDialog();
            FundEntrustRequest fundEntrustRequest = new FundEntrustRequest();
            fundEntrustRequest.setFundCode(this.activity.selectedProductCode);
            fundEntrustRequest.setFundCompany(this.activity.fundCompany);
            // For the "sczq" app type only, entrust_no is added from productAlias.
            // CashRedeemHandler fills productAlias from the 7470 reply; until that reply arrives,
            // productAlias keeps its earlier value.
            if ("sczq".equals(AppContext.getInstance().getAppType())) {
                fundEntrustRequest.setString("entrust_no", this.activity.productAlias);
            }
            fundEntrustRequest.setEntrustAmount(this.activity.redeemAmount);
            TradeRequests2.sendCommandNoForce(fundEntrustRequest, this.activity.responseHandler);
        }
    }
}

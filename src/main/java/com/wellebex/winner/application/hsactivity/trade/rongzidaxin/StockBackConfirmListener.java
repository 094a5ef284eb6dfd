/*
 * Sends a JoinContractRequest for the currently selected response row when the back dialog's
 * positive button is clicked. A progress dialog is shown first, and the reply goes to
 * responseCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.trade.query2.JoinContractRequest;
import com.wellebex.winner.network.TradeRequests2;

final class StockBackConfirmListener implements
        android.content.DialogInterface.OnClickListener {
    final RZDXStockBackActivity activity;

    StockBackConfirmListener(RZDXStockBackActivity rzdxStockBackActivity) {
        activity = rzdxStockBackActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // -1 is DialogInterface.BUTTON_POSITIVE, so any other button does nothing.
        if (i == -1) {
            activity.showProgressDialog();
            // handleResponse takes the next reply as the repay answer
            activity.currentIndex = 7798;
            JoinContractRequest joincontractrequest = new JoinContractRequest();
            // Exchange type, back date and contract id come from whatever row the response was
            // last moved to; EntrustCancelClickListener moves it when a row is tapped.
            joincontractrequest.setExchangeType(activity.response
                    .getString("exchange_type"));
            joincontractrequest.setDateBack(activity.response
                    .getString("date_back"));
            joincontractrequest.setJoinContractId(activity.response
                    .getString("join_contract_id"));
            TradeRequests2.sendCommandNoForce(joincontractrequest,
                    activity.responseCallback);
        }
    }
}

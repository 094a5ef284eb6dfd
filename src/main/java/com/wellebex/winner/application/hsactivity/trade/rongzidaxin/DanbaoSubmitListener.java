/*
 * Sends an EntrustBackRequest filled from the Danbao activity's on-screen state when its dialog
 * button is clicked, with the reply going to the activity's networkCallback.
 */
package com.wellebex.winner.application.hsactivity.trade.rongzidaxin;

import android.content.DialogInterface;

import com.wellebex.trade.query2.EntrustBackRequest;
import com.wellebex.winner.network.TradeRequests2;

final class DanbaoSubmitListener implements
        android.content.DialogInterface.OnClickListener {
    final RZDXStockDanbaoActivity activity;

    DanbaoSubmitListener(RZDXStockDanbaoActivity rzdxStockDanbaoActivity) {
        activity = rzdxStockDanbaoActivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i) {
        // Set on the activity before the request is built and sent, so the value is already in
        // place when any reply comes back.
        activity.queryFunctionId = 7797;
        EntrustBackRequest entrustbackrequest = new EntrustBackRequest();
        // The join contract id is the priceTypes entry at the account spinner's current position,
        // so priceTypes must line up item for item with that spinner.
        entrustbackrequest.setJoinContractId(activity.priceTypes
                .get(activity.accountSpinner.getSelectedItemPosition()));
        // currentStock is read without a null check, so a stock must already be chosen before this
        // dialog can be confirmed.
        entrustbackrequest.setStockCode(activity.currentStock.getCode());
        entrustbackrequest.setExchangeType(activity.lastStockCode);
        entrustbackrequest.setFunderNo(activity.bizType);
        entrustbackrequest
                .setEntrustAmount(activity.amountEditText.getText().toString());
        entrustbackrequest.setEntrustBalance(activity.defaultValue);
        entrustbackrequest.setDateBack(activity.availableTextView.getText()
                .toString());
        entrustbackrequest.setSrpKind("1");
        TradeRequests2.sendCommandNoForce(entrustbackrequest,
                activity.networkCallback);
    }
}
